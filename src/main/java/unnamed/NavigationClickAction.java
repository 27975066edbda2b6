/*
 * View click handler whose behaviour and target type are picked by kind. Kind 0 navigates to the
 * group conversation properties screen with a bundle built from a ConversationScope, kind 1 asks a
 * ProfileContext host to show an add-contact dialog, kind 2 navigates to the search screen, kind 3
 * opens bookmarks through the context's properties, and kind 4 shows a not-yet-implemented message
 * naming a ButtonType. Each branch needs a non-null view and returns Unit.INSTANCE; a null view
 * ends in throw null after Intrinsics.g, and an unknown kind throws NullPointerException.
 */
package unnamed;

import app.core.SessionHolder;
import app.alert.AlertParams;
import app.alert.DialogHelper;
import app.article.detail.ProfileContext;
import app.article.detail.ContactInsertClickListener;
import app.article.detail.Context2;
import app.article.detail.ConversationScope;
import app.i18n.StringKey;
import app.navbar.ButtonType;
import app.content.navigation.ContentNavigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;
import android.view.View;

import com.renmetix.albertschweitzer.R;

public final class NavigationClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final int kind;
    /**
     * Its type depends on kind: ConversationScope for 0, Context2 for 1 to 3, ButtonType for 4; it
     * is cast on each call, so a mismatch fails only when the click runs.
     */
    public final Object target;

    public NavigationClickAction(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Unit invoke(View obj) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                if (((View) obj) != null) {
                    Context2 context = (Context2) this.target;
                    // A Context2 that is not a ProfileContext becomes null, so the click does
                    // nothing visible yet still returns Unit.INSTANCE.
                    ProfileContext host = (ProfileContext) (context instanceof ProfileContext ? context : null);
                    if (host != null) {
                        DialogHelper dialogHelper = host.getDialogHelper();
                        // Title, message, confirm and cancel texts are looked up by key through
                        // the host's locale config.
                        AlertParams alertParams = AlertParams.Factory.fromLocalized(host.getLocaleConfig(), StringKey.CONTACTS_ADD_CONTACT_TITLE,
                                StringKey.CONTACTS_ADD_CONTACT_MESSAGE, StringKey.CONTACTS_ADD_CONTACT_CONFIRM,
                                StringKey.CANCEL);
                        ContactInsertClickListener listener = new ContactInsertClickListener(host);
                        SessionHolder session = dialogHelper.host;
                        // The show action bundles the helper, the alert texts and the
                        // contact-insert listener created for this host.
                        DialogHelper.DialogShowAction showAction = new DialogHelper.DialogShowAction(dialogHelper, alertParams, listener);
                        // The dialog is not shown directly here; the show action is passed to
                        // publishLogout on the helper's host session, and when it runs depends on
                        // that method.
                        session.publishLogout(showAction);
                    }
                    return Unit.INSTANCE;
                }
                Intrinsics.g("view");
                throw null;
            } else if (kind == 2) {
                View view = (View) obj;
                if (view != null) {
                    ((Context2) this.target).getProperties();
                    Context2 context22 = (Context2) this.target;
                    if (context22 != null) {
                        // The search screen's arguments are built from the whole context object.
                        Bundle bundle = ContentNavigation.createBundle(context22);
                        // findNavController searches the clicked view's hierarchy for a
                        // NavController, so the view must sit under a navigation host or this
                        // throws.
                        androidx.navigation.Navigation.findNavController(view).navigate(R.id.searchFragment, bundle);
                        return Unit.INSTANCE;
                    }
                    Intrinsics.g("context");
                    throw null;
                }
                Intrinsics.g("it");
                throw null;
            } else if (kind == 3) {
                View view2 = (View) obj;
                // Bookmarks are opened by the context's properties, which receive both the clicked
                // view and the context itself.
                if (view2 != null) {
                    ((Context2) this.target).getProperties().openBookmarks(view2, (Context2) this.target);
                    return Unit.INSTANCE;
                }
                Intrinsics.g("it");
                throw null;
            } else if (kind != 4) {
                throw null;
            } else if (((View) obj) != null) {
                // The text is "Opening ", the ButtonType's toString, then " is not yet
                // implemented"; a value that prints as X gives "Opening X is not yet implemented".
                e.d.a.b.c.q.d.i3((View) obj, "Opening " + ((ButtonType) this.target) + " is not yet implemented");
                return Unit.INSTANCE;
            } else {
                Intrinsics.g("view");
                throw null;
            }
        } else if (((View) obj) != null) {
            // For kind 0 the target must be a ConversationScope, otherwise this cast throws
            // ClassCastException.
            Bundle bundle = ContentNavigation.createBundle((ConversationScope) this.target);
            androidx.navigation.Navigation.findNavController((View) obj).navigate(R.id.to_editGroupConversationPropertiesFragment, bundle);
            return Unit.INSTANCE;
        } else {
            Intrinsics.g("view");
            throw null;
        }
    }
}
