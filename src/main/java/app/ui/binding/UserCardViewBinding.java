/*
 * Binds a user card. The ConversationBar view state supplies LiveData for the avatar url and the
 * name, and the PersonalScreen view model supplies whether the avatar shows, the name font and the
 * style that may replace the default fallback avatar. Setters and LiveData changes set bits in
 * dirtyFlags and request a rebind; executeBindings takes the bits under a lock and refreshes only
 * the affected views. A tap on the card goes to ProfileClickListener, which acts only for personal
 * conversations.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.article.entity.ConversationType;
import app.navbar.ConversationBarOnClick;
import app.navbar.PersonalScreen;
import app.navbar.BarButton.ConversationBar;
import app.theme.FontSpec;
import app.theme.LocalImageResource;
import app.theme.StyleKey;

import com.renmetix.androidcore.android.CircularImageView;

public class UserCardViewBinding extends UserCardBinding {

    /**
     * Created on the first bind with a view state and reused; each bind points it at the current
     * state.
     */
    public ProfileClickListener listener;
    /**
     * Bit 1 avatar url changed, 2 name changed (LiveData slots 0 and 1), 4 new view state, 8 new
     * view model, 16 full refresh.
     */
    public long dirtyFlags;
    public final ConstraintLayout layout;

    public UserCardViewBinding(DataBindingComponent bindingComponent, View root) {
        // Three tagged views: the layout at 0, the avatar at 1 and the name at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private UserCardViewBinding(DataBindingComponent bindingComponent, View root, Object[] objs) {
        // 2 is the number of LiveData slots, one for the avatar url and one for the name.
        super(bindingComponent, root, 2, (CircularImageView) objs[1], (TextView) objs[2]);
        this.dirtyFlags = -1;
        this.avatar.setTag(null);
        this.layout = ((ConstraintLayout) objs[0]);
        this.layout.setTag(null);
        this.name.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Leaves dirtyFlags at 16 so the first pass runs every step.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        PersonalScreen viewModel;
        ConversationBar viewState;
        long dirtyFlags;
        ProfileClickListener profileClickListener;
        // Bits set while this pass runs stay in place for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        viewState = this.viewState;
        viewModel = this.viewModel;

        FontSpec valueSubject = null;
        LocalImageResource avatar_default = null;
        String pictureValue;
        String value;
        if ((0x1fL & dirtyFlags) != 0L) {
            // picture
            if ((dirtyFlags & 0x1dL) != 0L) {
                LiveData<String> pictureLive;
                if (viewState != null) {
                    pictureLive = viewState.avatarUrl;
                } else {
                    pictureLive = null;
                }
                // Moves slot 0 to the current state's LiveData; LiveData is observed only once a
                // lifecycle owner is set on the binding, so without one, url changes never reach
                // onFieldChange.
                this.updateLiveDataRegistration(0, pictureLive);
                if (pictureLive != null) {
                    pictureValue = pictureLive.getValue();
                } else {
                    pictureValue = null;
                }
            } else {
                pictureValue = null;
            }
            // text
            if ((dirtyFlags & 0x16L) != 0L) {
                LiveData<String> nameLive;
                if (viewState != null) {
                    nameLive = viewState.name;
                } else {
                    nameLive = null;
                }
                this.updateLiveDataRegistration(1, nameLive);
                if (nameLive != null) {
                    value = nameLive.getValue();
                } else {
                    value = null;
                }
            } else {
                value = null;
            }
            // 0x14 = view state or refresh.
            if ((dirtyFlags & 0x14L) != 0L && viewState != null) {
                profileClickListener = this.listener;
                if (profileClickListener == null) {
                    profileClickListener = new ProfileClickListener();
                    this.listener = profileClickListener;
                }
                profileClickListener.viewState = viewState;
            } else {
                profileClickListener = null;
            }
        } else {
            value = null;
            profileClickListener = null;
            pictureValue = null;
        }

        // Same mask as the url read, so pictureValue is current whenever the avatar is loaded.
        long avatarFlags = 0x1dL & dirtyFlags;
        boolean size_4;
        if (avatarFlags != 0L) {
            // 0x18 = view model or refresh; avatar visibility and name font come only from the
            // model.
            if ((dirtyFlags & 0x18L) != 0L && viewModel != null) {
                size_4 = viewModel.showAvatar;
                valueSubject = viewModel.getNameFont();
            } else {
                valueSubject = null;
                size_4 = false;
            }
            // fallback image, replaced by the styled one when the style defines it
            if (viewModel != null) {
                // Built anew on every pass that loads the avatar, from the model's current style.
                avatar_default = new LocalImageResource("avatar_fallback", null, 2, null);
                String newName = viewModel.getString(StyleKey.AVATAR_FALL_BACK);
                if (newName != null) {
                    LocalImageResource styledAvatar = viewModel.getStyleSource().lookup(newName);
                    if (styledAvatar != null) {
                        avatar_default = styledAvatar.copy(styledAvatar.getFilename(), avatar_default);
                    }
                }
            }
        } else {
            avatar_default = null;
            size_4 = false;
        }

        // Example: setViewModel alone gives dirtyFlags 8, so this step and the avatar load (0x1d)
        // run, while the listener (0x14) and the name text (0x16) keep their values.
        if ((dirtyFlags & 0x18L) != 0L) {
            e.d.a.b.c.q.d.P(this.avatar, size_4);
            e.d.a.b.c.q.d.n(this.name, valueSubject);
        }
        if (avatarFlags != 0L) {
            e.d.a.b.c.q.d.y(this.avatar, pictureValue, avatar_default, null, null, null);
        }
        if ((0x14L & dirtyFlags) != 0L) {
            // Without a view state the listener is null, and the layout receives null.
            e.d.a.b.c.q.d.H(this.layout, profileClickListener);
        }
        if ((dirtyFlags & 0x16L) != 0L) {
            w.b.k.o.o1(this.name, value);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }

        requestRebind();
    }

    /**
     * Id 1 is the view state and id 6 the view model; both go through the setters, so dirty bits
     * and notifications match a direct call.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            this.setViewState(((ConversationBar) variable));
        } else if (6 == variableId) {
            this.setViewModel(((PersonalScreen) variable));
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int index, Object localFieldId, int fieldId) {
        // index is the LiveData slot (0 url, 1 name); only field id 0 marks a change.
        switch (index) {
            case 0: {
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2L;
                        changed = true;
                    }
                }
                return changed;
            }
        }
        return false;
    }


    @Override
    public void setViewState(ConversationBar viewState) {
        this.viewState = viewState;
        synchronized (this) {
            // Bit 4 makes the next pass re-read both LiveData values and rebind the click
            // listener.
            dirtyFlags = dirtyFlags | 4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(PersonalScreen viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 makes the next pass redo the model step and reload the avatar with a newly
            // built fallback.
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Holds the view state of the last bind and reads it on each click.
     */
    public static class ProfileClickListener implements View.OnClickListener {
        public ConversationBar viewState;

        @Override
        public void onClick(View view) {
            ConversationBar viewState = this.viewState;
            // A null view ends with a thrown exception before the state is read.
            if (view == null) {
                a0.v.c.h.g("view");
                throw null;
            }
            // only personal conversations react to a tap on the card
            if (viewState.getConversation().getConversation().getType() == ConversationType.PERSONAL) {
                a0.v.c.k.M(kotlinx.coroutines.GlobalScope.INSTANCE, null, null, new ConversationBarOnClick(viewState, view), 3, null);
            }
        }
    }
}
