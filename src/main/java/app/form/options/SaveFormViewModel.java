/*
 * Backs an editable profile form screen with a save button in the navigation bar. The constructor
 * sets up three things from the launch parameters: a TopBarScreen as the bar source, an
 * EditUserProfileTable for the fields (given the tag and single-select flag), and one save
 * BarButton whose handler starts the save. buildForm shows the bar with save appended, and
 * showSubmitAction rebuilds it with no extra buttons. Both go through addActions, which builds a
 * fresh bar, takes the table's localized title and hands the result to the session repository's
 * items.
 */
package app.form.options;

import android.view.View;
import app.article.detail.Context2;
import app.navbar.BarButton;
import app.navbar.NavigationBarConfig;
import app.navbar.TopBarScreen;
import app.observe.BaseViewModel;
import app.theme.IconName;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.KDeclarationContainer;

public final class SaveFormViewModel extends BaseViewModel {
    public final EditUserProfileTable fieldsConfig;
    public final BarButton saveAction;
    public final Context2 session;
    public final boolean singleSelect;
    public final androidx.databinding.ObservableBoolean events;
    public final TopBarScreen formModel;

    /**
     * str and z go only to the field table; z is also kept as singleSelect.
     */
    public SaveFormViewModel(Context2 context2, Map<String, ? extends Object> map, String str, boolean z) {
        this.session = context2;
        this.singleSelect = z;
        this.events = new androidx.databinding.ObservableBoolean(false);
        this.formModel = new TopBarScreen(this.session, map);
        this.fieldsConfig = new EditUserProfileTable(map, str, this.session.getRoot(), this.singleSelect);
        // A single save button is created per view model and the same instance is reused on every
        // buildForm call.
        this.saveAction = new BarButton.Create(IconName.SAVE, "save", new SaveButtonHandler(this), null, true);
    }

    /**
     * Function reference that lets the save BarButton call into this view model; super(1,
     * saveFormViewModel) stores the view model as the receiver.
     */
    private static final class SaveButtonHandler extends FunctionReference implements Function1 {
        SaveButtonHandler(SaveFormViewModel saveFormViewModel) {
            super(1, saveFormViewModel);
        }

        @Override // kotlin.jvm.internal.CallableReference
        public final String getName() {
            return "saveButtonHandler";
        }

        @Override // kotlin.jvm.internal.CallableReference
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(SaveFormViewModel.class);
        }

        @Override // kotlin.jvm.internal.CallableReference
        public final String getSignature() {
            return "saveButtonHandler(Landroid/view/View;)V";
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(Object view) {
            // A null view is reported as "p1", and a null receiver ends in throw null, which
            // raises a NullPointerException.
            if (view != null) {
                SaveFormViewModel saveFormViewModel = (SaveFormViewModel) this.receiver;
                if (saveFormViewModel != null) {
                    // launches the save coroutine in the view model's scope
                    SaveButtonCoroutineKt.launchSave(saveFormViewModel, (View) view);
                    return Unit.INSTANCE;
                }
                throw null;
            }
            Intrinsics.throwParameterIsNullException("p1");
            throw null;
        }
    }

    public void buildForm() {
        // Puts the save button after the base bar's own buttons.
        addActions(this.saveAction);
        this.session.getAnalytics().hideLoginPrompt();
    }

    /** While the form is being saved the bar shows no buttons. */
    public final void showSubmitAction() {
        addActions();
    }

    /**
     * Each call starts again from createTopBar(null), so buttons added by earlier calls are not
     * kept. For example, buildForm followed by showSubmitAction leaves only the base buttons,
     * without save.
     */
    public final void addActions(BarButton... barButtonArr) {
        NavigationBarConfig nbcCreateTopBar = this.formModel.createTopBar(null);
        String title = this.fieldsConfig.getLocalizedTitle();
        // The given buttons are appended after the base ones; an empty array appends nothing.
        List<BarButton> plus = CollectionsKt.plus(nbcCreateTopBar.getButtons(), barButtonArr);
        // The title is always replaced by the field table's localized title; all other config
        // fields are copied from the base bar.
        e.d.a.b.c.q.d.i(this.session.getRepository().items, nbcCreateTopBar.copy(title, nbcCreateTopBar.getConfiguredTitle(), nbcCreateTopBar.getLogo(), nbcCreateTopBar.getHideTitle(), plus, nbcCreateTopBar.getStyle(), nbcCreateTopBar.getHideBar(), nbcCreateTopBar.getImageStyle()));
    }
}
