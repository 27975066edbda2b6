/*
 * View model for a single contact profile screen. It keeps the profile context and font styles and
 * builds the phone and email table on first use through the lazy ItemsProvider. At construction it
 * adds an export-contact button to the top bar. The click handlers handed to ContactItemsBuilder
 * use this view model as their receiver and publish dial or email actions through the profile
 * context's account.
 */
package app.profile.contact;

import app.article.detail.ProfileContext;
import app.article.entity.ContactProfile;
import app.navbar.BarButton;
import app.navbar.ButtonConfig;
import app.navbar.ButtonType;
import app.navbar.NavigationBarConfig;
import app.observe.BaseViewModel;

import java.util.Map;

public final class ContactProfileViewModel extends BaseViewModel
{

    public final ProfileContext profileContext;
    public final kotlin.Lazy itemsProvider;
    public final ProfileFontStyles displayConfig;

    public final ContactProfile contactInfo;

    // Builds the contact item list on first use.
    final class ItemsProvider extends kotlin.jvm.internal.Lambda<ContactItemsBuilder> implements kotlin.jvm.functions.Function0<ContactItemsBuilder>
    {

        @Override
        public ContactItemsBuilder invoke()
        {
            // New handlers are created for each build, each bound to the enclosing view model,
            // which they read back as their receiver.
            ContactItemsBuilder contactItemsBuilder = new ContactItemsBuilder(profileContext, new PhoneClickHandler(ContactProfileViewModel.this), new EmailClickHandler(ContactProfileViewModel.this));
            return contactItemsBuilder;
        }

        ItemsProvider()
        {
            super(0);
        }
    }

    public ContactProfileViewModel(ProfileContext external, Map<String, ? extends Object> map, ProfileFontStyles displayConfig)
    {
        this.profileContext = external;
        this.displayConfig = displayConfig;
        this.contactInfo = external.getProfile();
        this.itemsProvider = e.d.a.b.c.q.d.N1(new ContactProfileViewModel.ItemsProvider());

        // This runs last, so the context and font styles are already set when the top bar is
        // built.
        this.addExportContact();
    }

    public void addExportContact()
    {
        NavigationBarConfig navigationBar = this.displayConfig.createTopBar(this.profileContext.getTitle2());

        ButtonConfig buttonConfig = new ButtonConfig(
                ButtonType.EXPORT_CONTACT.getCode(), null);
        BarButton barButton = buttonConfig.createButton(this.profileContext);

        // createButton may return null, and then no updated bar is built or handed on.
        if (barButton != null) {
            // Every other bar setting is copied unchanged; only the buttons argument is rebuilt
            // from the existing buttons and barButton.
            NavigationBarConfig updatedNavigationBar = navigationBar.copy(navigationBar.getDefaultTitle(), navigationBar.getConfiguredTitle(), navigationBar.getLogo(), navigationBar.getHideTitle(),
                    a0.q.f.u(navigationBar.getButtons(), barButton), navigationBar.getStyle(), navigationBar.getHideBar(), navigationBar.getImageStyle());

            e.d.a.b.c.q.d.i(profileContext.getRepository().items, updatedNavigationBar);
        }
    }
}
