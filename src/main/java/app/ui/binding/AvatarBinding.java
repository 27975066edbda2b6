/*
 * Binds a profile avatar image and its ConstraintLayout to two variables: a ProfileCellItem view
 * model (id 1) and a ProfileRow state (id 6). Each setter ORs its own bit into dirtyFlags and
 * requests a rebind. executeBindings then takes the flags under the lock and refreshes only the
 * views whose inputs changed. A view-model change updates the avatar value and the layout's click
 * listener, and a state change updates the avatar image and the layout background. One
 * ClickHandler is kept across passes and is pointed at the current item each time.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.grid.profile.ProfileCellItem;
import app.profiles2.ProfileRow;
import app.theme.LocalImageResource;
import com.renmetix.androidcore.android.CircularImageView;

public class AvatarBinding extends ProfileHeaderBinding {

    /**
     * Created on the first pass that has a non-null view model and reused after that, so a rebind
     * only changes the handler's item, never the listener object itself.
     */
    public AvatarBinding.ClickHandler clickHandler;

    /**
     * Bits: 0x1 means the view model changed, 0x2 means the state changed and 0x4 means everything
     * is invalid. The field starts at -1 until the constructor's invalidateAll narrows it to 0x4.
     */
    public long dirtyFlags = -1L;


    public AvatarBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped from the layout, the ConstraintLayout at index 0 and the
        // CircularImageView at index 1, and both go to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private AvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (CircularImageView) bindings[1], (ConstraintLayout) bindings[0]
        );
        // Clearing the tags removes the markers mapBindings used to find these views. The root
        // then stores this binding under the dataBinding id so it can be looked up from the view.
        this.avatar.setTag(null);
        this.layout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Schedules the first full pass, so the views are bound even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both the 0x5 and the 0x6 checks in executeBindings, so a full
                // invalidation refreshes every view.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 marks only 0x1, which passes the 0x5 checks but not the 0x6 ones, so the avatar
        // image and background are not recomputed. A value of the wrong type fails the cast.
        if (1 == variableId) {
            this.viewModel = (ProfileCellItem) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else if (6 == variableId) {
            this.state = (ProfileRow) variable;
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock so that a setter running during this pass
        // sets fresh bits and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LocalImageResource stateBuildAvatar = null;
        int stateNBackground = 0;
        AvatarBinding.ClickHandler viewModelOnClickAndroidViewViewOnClickListener = null;
        int viewModelShowCheckMarkJavaLangBooleanFalseAvatarLayoutPaddingAvatarLayoutPadding48 = 0;
        ProfileRow state = this.state;
        ProfileCellItem viewModel = this.viewModel;

        // A null view model leaves the check mark false, so the value becomes 16 and a null
        // listener goes to the layout. safeUnbox also turns a null LiveData value into false. A
        // value of true gives 48.
        if ((dirtyFlags & 0x5L) != 0) {
            boolean viewModelShowCheckMark = false;
            if (viewModel != null) {
                // read viewModel.showCheckMark
                viewModelShowCheckMark = safeUnbox(viewModel.showCheckMark.getValue());
                viewModelOnClickAndroidViewViewOnClickListener = this.clickHandler;
                if (viewModelOnClickAndroidViewViewOnClickListener == null) {
                    viewModelOnClickAndroidViewViewOnClickListener = new ClickHandler();
                    this.clickHandler = viewModelOnClickAndroidViewViewOnClickListener;
                }
                viewModelOnClickAndroidViewViewOnClickListener.item = viewModel;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if(viewModelShowCheckMark) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // larger padding while the check mark is shown
            viewModelShowCheckMarkJavaLangBooleanFalseAvatarLayoutPaddingAvatarLayoutPadding48 = ((viewModelShowCheckMark)) ? (48) : (16);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // A null state leaves the image null and the color 0, and a ColorDrawable of 0 is
                // fully transparent.
                if (state != null) {
                    // read state.buildAvatar()
                    stateBuildAvatar = state.buildAvatar();
                    stateNBackground = state.getRowBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
                e.d.a.b.c.q.d.C(this.avatar, viewModelShowCheckMarkJavaLangBooleanFalseAvatarLayoutPaddingAvatarLayoutPadding48);
                e.d.a.b.c.q.d.H(this.layout, viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                e.d.a.b.c.q.d.x(this.avatar, stateBuildAvatar, null);
                // A new ColorDrawable is built on every pass in which a state bit is set.
                this.layout.setBackground(new ColorDrawable(stateNBackground));
        }
    }

    public static class ClickHandler implements View.OnClickListener  {

        public ProfileCellItem item;

        @Override
        public void onClick(View view) {
            // Forwards to whichever item the most recent binding pass stored.
            item.onClick(view);
        }

    }

}
