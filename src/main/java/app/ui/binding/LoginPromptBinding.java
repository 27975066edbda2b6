/*
 * Binds a LoginViewModel to a login prompt with a title, body text, a login button and a skip
 * button, and routes the two buttons' clicks back to the view model. Dirty bits are 0x1 for the
 * observed login-state flag, 0x2 for a new view model and 0x4 for a full invalidation.
 * executeBindings snapshots and clears them, reads the prompt texts from the view model's auth
 * state, hides the login button while the flag is true and attaches the click relays. onItemClick
 * reads this.viewModel at click time, so a later setViewModel needs no new listeners.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.auth.login.LoginCoroutine;
import app.auth.login.LoginViewModel;
import app.i18n.StringKey;
import e.a.a.listeners.ItemClickRelay;
import e.d.a.b.c.q.d;
import w.b.k.o;

import com.renmetix.albertschweitzer.R;

public class LoginPromptBinding extends LoginFragmentBinding implements ItemClickRelay.ItemClickCallback {

    /**
     * Puts the button_area view in slot 5 of the six-slot array, which is handed to the parent
     * constructor; slots 0 to 4 become this class's own views.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_area, 5);
    }

    // Click listeners for the login and skip buttons
    public final View.OnClickListener loginClickListener;
    /**
     * The ids given to the relays, 1 and 2, are the itemId values onItemClick switches on.
     */
    public final View.OnClickListener skipClickListener;

    //Current data binding flags
    public long dirtyFlags = -1L;
    public final LinearLayout buttonArea;
    public final TextView titleText;
    public final TextView bodyText;
    public final Button loginButton;
    public final Button skipButton;


    public LoginPromptBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private LoginPromptBinding(DataBindingComponent component, View root, Object[] bindings) {
        // One observed field: the login-state ObservableBoolean registered at local id 0.
        super(component, root, 1,
                (LinearLayout) bindings[5]);
        this.buttonArea = (LinearLayout) bindings[0];
        this.buttonArea.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.bodyText = (TextView) bindings[2];
        this.bodyText.setTag(null);
        this.loginButton = (Button) bindings[3];
        this.loginButton.setTag(null);
        this.skipButton = (Button) bindings[4];
        this.skipButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The relays are created after the views and before invalidateAll, so they exist when the
        // first pass attaches them.
        this.loginClickListener = new ItemClickRelay(this, 1);
        this.skipClickListener = new ItemClickRelay(this, 2);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int itemId, View item) {
        boolean loginVmIsNonNull;


        // Item 1 comes from the login relay and item 2 from the skip relay; both do nothing while
        // no view model is set.
        switch (itemId) {
            case 1:
                LoginViewModel loginVm = this.viewModel;
                loginVmIsNonNull = loginVm != null;
                if (loginVmIsNonNull) {
                    // Launches the login in the view model's coroutine scope
                    a0.v.c.k.M(o.F0(loginVm), null, null, new LoginCoroutine(loginVm, null), 3, null);
                }
                break;
            case 2:
                LoginViewModel viewModel = this.viewModel;
                loginVmIsNonNull = viewModel != null;
                if (loginVmIsNonNull) {
                    // A null view never reaches the skip handling: this branch ends by throwing a
                    // NullPointerException.
                    if (item == null) {
                        a0.v.c.h.g("view");
                        throw null;
                    }
                    // Skip is handled only once
                    if (!viewModel.skipHandled) {
                        // The flag is set before onSkip runs, so a second click, even one made
                        // from inside the callback, finds it set and skips both the callback and
                        // navigateUp.
                        viewModel.skipHandled = true;
                        viewModel.onSkip.invoke();
                        o.e0(item).navigateUp();
                    }
                }
        }
    }

    /**
     * Executes all generated  data bindings
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        int skipButtonVisibility;
        int loginButtonVisibility;
        boolean busy;
        String skipButtonText;
        String loginButtonText, bodyText, titleText;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LoginViewModel viewModel = this.viewModel;
        loginButtonVisibility = 0;
        skipButtonVisibility = 0;
        loginButtonText = bodyText = titleText = skipButtonText = null;

        // 0x7 is every bit; the texts need 0x6 (new view model or invalidation) because they come
        // from the view model object, not from an observed field.
        if ((dirtyFlags & 0x7L) != 0L) {
            if ((dirtyFlags & 0x6L) != 0L) {
                if(viewModel != null) {
                    loginButtonText = viewModel.getAuthState().getString(StringKey.LOGIN_DEFAULT_LOGIN_BUTTON_TEXT);
                    skipButtonText = viewModel.getAuthState().getString(StringKey.LOGIN_DEFAULT_SKIP_LOGIN_BUTTON_TEXT);
                    titleText = viewModel.getAuthState().getString(StringKey.LOGIN_DEFAULT_TITLE);
                    bodyText = viewModel.getAuthState().getString(StringKey.LOGIN_DEFAULT_TEXT);
                }
                if ((dirtyFlags & 0x6L) != 0L) {
                    // 0x20 only records that the text block ran; no later check reads it.
                    dirtyFlags |= 0x20L;
                }
                // The skip button is hidden whenever the texts are bound
                skipButtonVisibility = 8;
            }

            busy = false;
            // Re-registers observer slot 0 on the current view model's flag each pass; with no
            // view model the flag reads as false.
            ObservableBoolean loginStateFlag = viewModel != null ? viewModel.loginState : null;
            updateRegistration(0, loginStateFlag);
            if (loginStateFlag != null) {
                busy = loginStateFlag.get();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // Example: a true flag sets 0x10 and leaves the login button at 8 (View.GONE);
                // false sets 0x8 and the button stays at 0 (View.VISIBLE).
                dirtyFlags = busy ? dirtyFlags | 0x10 : dirtyFlags | 0x8;
            }
            if (busy) {
                loginButtonVisibility = 8;
            }
        }
        // Texts and the skip button's visibility are written only with 0x6, so a login-state
        // change alone leaves them as they are.
        if ((dirtyFlags & 0x6L) != 0L) {
            o.o1(this.titleText, titleText);
            o.o1(this.bodyText, bodyText);
            o.o1(this.loginButton, loginButtonText);
            o.o1(this.skipButton, skipButtonText);
            this.skipButton.setVisibility(skipButtonVisibility);
        }
        // Listeners attach only on a full invalidation, which the constructor triggers;
        // setViewModel does not reattach them.
        if ((dirtyFlags & 0x4L) != 0L) {
            d.H(this.loginButton, this.loginClickListener);
            d.H(this.skipButton, this.skipClickListener);
        }
        // Runs on any bit, since the login button's visibility depends on both the flag and the
        // view model.
        if ((dirtyFlags & 0x7L) != 0L) {
            this.loginButton.setVisibility(loginButtonVisibility);
        }
    }

    /**
     * Marks the binding dirty when the observed login state changes
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 is registered, so any other id returns false.
        if (localFieldId != 0) {
            return false;
        }
        return this.loginState(
                (ObservableBoolean) object,
                fieldId
        );
    }

    private boolean loginState(ObservableBoolean object, int fieldId) {
        // Only fieldId 0 sets 0x1; other ids leave the flags alone and return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x2 so the texts, the skip button's visibility and the flag are re-read; variable id 2
     * matches setVariable.
     */
    @Override
    public void setViewModel(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Resets the flags to 0x4 alone, which every mask in executeBindings includes, so the next
     * pass also reattaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Any id other than 2 returns false without touching the view model.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (2 != variableId) {

            return false;
        }
        this.setViewModel((LoginViewModel) variable);

        return true;
    }
}
