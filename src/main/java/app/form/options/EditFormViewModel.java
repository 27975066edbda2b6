/*
 * Backs a read-only profile form screen. The constructor turns the launch parameters into a
 * TopBarScreen for the navigation bar and a SectionsViewModel for the table rows, and keeps the
 * session, title and refresh flag for later use. buildForm starts from the base bar. When the
 * parameters carry an "editable" map, it swaps in the sections model's localized title and appends
 * an edit button. That button's handler opens the edit-profile destination, passing the map, the
 * title and the refresh flag in a bundle.
 */
package app.form.options;

import android.os.Bundle;
import android.view.View;
import app.article.detail.Context2;
import app.content.navigation.ContentNavigation;
import app.json.RawJsonUtils;
import app.navbar.BarButton;
import app.navbar.ChannelStateHolder;
import app.navbar.NavigationBarConfig;
import app.navbar.TopBarScreen;
import app.observe.BaseViewModel;
import app.theme.IconName;
import com.renmetix.albertschweitzer.R;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class EditFormViewModel extends BaseViewModel {
    public final boolean initiateFullRefresh;
    /**
     * May be null; getEditable then returns null and buildForm adds no edit button.
     */
    public final Map<String, Object> params;
    public final String title;
    public final Context2 session;
    public final TopBarScreen formModel;
    public final SectionsViewModel sectionsViewModel;

    public EditFormViewModel(Context2 context2, Map<String, ? extends Object> map, String str, boolean z) {
        this.session = context2;
        this.params = (Map<String, Object>) map;
        this.title = str;
        this.initiateFullRefresh = z;
        this.formModel = new TopBarScreen(this.session, map);
        // Both models read the same params map; the sections model is also given the session's
        // root context.
        this.sectionsViewModel = new SectionsViewModel(this.params, this.title, this.session.getRoot());
    }

    /**
     * Function reference that lets a BarButton call back into this view model; super(1,
     * editFormViewModel) stores the view model as the receiver that invoke reads.
     */
    private static final class EditButtonHandler extends FunctionReference implements Function1 {
        EditButtonHandler(EditFormViewModel editFormViewModel) {
            super(1, editFormViewModel);
        }

        @Override // kotlin.jvm.internal.CallableReference
        public final String getName() {
            return "editButtonHandler";
        }

        @Override // kotlin.jvm.internal.CallableReference
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(EditFormViewModel.class);
        }

        @Override // kotlin.jvm.internal.CallableReference
        public final String getSignature() {
            return "editButtonHandler(Landroid/view/View;)V";
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(Object view) {
            // A null view goes to throwParameterIsNullException under the name "p1", and the throw
            // null after it ensures invoke never returns normally.
            if (view != null) {
                EditFormViewModel editFormViewModel = (EditFormViewModel) this.receiver;
                if (editFormViewModel != null) {
                    // The bundle is built when the button is clicked, from the session and the
                    // "editable" map as getEditable returns it at that moment.
                    Bundle bundleCreate = ContentNavigation.createBundle(editFormViewModel.session, editFormViewModel.getEditable());
                    bundleCreate.putString("title", editFormViewModel.title);
                    bundleCreate.putBoolean("initiateFullRefreshIfNeeded", editFormViewModel.initiateFullRefresh);
                    // The clicked view is passed to d.V0, and the object it returns navigates to
                    // editUserProfileFragment with the bundle.
                    e.d.a.b.c.q.d.V0((View) view).navigate(R.id.editUserProfileFragment, bundleCreate);
                    return Unit.INSTANCE;
                }
                throw null;
            }
            Intrinsics.throwParameterIsNullException("p1");
            throw null;
        }
    }

    public void buildForm() {
        this.session.getAnalytics().hideLoginPrompt();
        NavigationBarConfig nbcCreateTopBar = this.formModel.createTopBar(null);
        ChannelStateHolder channelState = this.session.getRepository();
        // Without an "editable" map the base config is used unchanged, including its own title and
        // button list.
        if (getEditable() != null) {
            BarButton companion = new BarButton.Create(IconName.EDIT, "edit", new EditButtonHandler(this), null, true);
            List plus = CollectionsKt.plus(nbcCreateTopBar.getButtons(), companion);
            // copy keeps every other field of the base config but replaces the title with the
            // localized one and the buttons with the base list plus the edit button at the end.
            nbcCreateTopBar = nbcCreateTopBar.copy(this.sectionsViewModel.getLocalizedTitle(), nbcCreateTopBar.getConfiguredTitle(), nbcCreateTopBar.getLogo(), nbcCreateTopBar.getHideTitle(), plus, nbcCreateTopBar.getStyle(), nbcCreateTopBar.getHideBar(), nbcCreateTopBar.getImageStyle());
        }
        // Either config, edited or not, is passed together with the repository's items field to
        // d.i.
        e.d.a.b.c.q.d.i(channelState.items, nbcCreateTopBar);
    }

    public final Map<String, Object> getEditable() {
        Map<String, Object> map = this.params;
        if (map != null) {
            // Reads the value under "editable" as a Map; a null params map short-circuits to null
            // before any lookup.
            return RawJsonUtils.valueAt(map, "editable").castTo(Map.class, true);
        }
        return null;
    }
}
