/*
 * Binds a zoomable image page to three variables. A MediaViewerViewModel supplies the toolbar
 * LiveData that sets caption visibility, plus the target of the toggle listener. A MediaImagePage
 * supplies the image link, caption and touch handling, and a CardStyle supplies the caption font.
 * Each variable and the one observed LiveData own a dirty bit, and executeBindings applies only
 * the groups whose bits are set. The toggle listener flips the model's bar-hidden flag and hands a
 * rebuilt toolbar config to d.i, along with the toolbar LiveData this binding observes in slot 0.
 */
package app.ui.binding;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ortiz.touchview.TouchImageView;

import app.article.video.ImageMediaItem;
import app.media.MediaImagePage;
import app.media.MediaViewerViewModel;
import app.navbar.NavigationBarConfig;
import app.theme.CardStyle;
import app.theme.FontSpec;

public class ImageViewerBinding extends ZoomImageBinding {
    /**
     * The bits are 0x1 toolbar LiveData, 0x2 zoomModel, 0x4 touchModel, 0x8 mediaModel and 0x10
     * full invalidation. The value is -1 until the constructor's invalidateAll sets 16, which is
     * 0x10.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mRoot;
    public ImageTouchListener mTouchListener;
    public ToggleClickListener mClickListener;

    public ImageViewerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private ImageViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observable slot is needed, for the toolbar LiveData. The array holds the root
        // layout, the TouchImageView and the caption TextView at indexes 0, 1 and 2.
        super(bindingComponent, root, 1, (TouchImageView) bindings[1],
                (TextView) bindings[2]);
        this.mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        imageView.setTag(null);
        captionView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Three variable ids each set their own bit: 2 zoomModel (0x2), 1 touchModel (0x4) and 6
        // mediaModel (0x8). Any other id returns false.
        if (2 == variableId) {
            this.zoomModel = (MediaViewerViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        }
        else if (1 == variableId) {
            this.touchModel = (MediaImagePage) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else if (6 == variableId) {
            this.mediaModel = (CardStyle) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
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
        // Only slot 0 is registered, by executeBindings, for the zoom model's toolbar LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeZoomModelToolbarLiveData((MutableLiveData<NavigationBarConfig>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeZoomModelToolbarLiveData(MutableLiveData<NavigationBarConfig> ZoomModelToolbarLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediaViewerViewModel zoomModel = this.zoomModel;
        MediaImagePage touchModel = this.touchModel;
        CardStyle mediaModel = this.mediaModel;
        boolean zoomModelVisible = false;
        ToggleClickListener zoomModelToggleClick = null;

        // Mask 0x13 covers the toolbar value, the zoom model and invalidation, so the toolbar
        // LiveData is re-registered whenever the model is swapped.
        if ((dirtyFlags & 0x13L) != 0) {
            // The toggle listener is prepared only when the model bit or invalidation is set and a
            // model exists; otherwise it stays null.
            if ((dirtyFlags & 0x12L) != 0 && zoomModel != null) {
                zoomModelToggleClick = mClickListener;
                if (zoomModelToggleClick == null) {
                    zoomModelToggleClick = new ToggleClickListener();
                    mClickListener = zoomModelToggleClick;
                }
                zoomModelToggleClick.value = zoomModel;
            }
            LiveData<NavigationBarConfig> zoomModelToolbarLiveData = null;
            if (zoomModel != null) {
                zoomModelToolbarLiveData = zoomModel.toolbarLiveData;
            }
            updateLiveDataRegistration(0, zoomModelToolbarLiveData);
            NavigationBarConfig zoomModelToolbarLiveDataGetValue = null;
            if (zoomModelToolbarLiveData != null) {
                zoomModelToolbarLiveDataGetValue = zoomModelToolbarLiveData.getValue();
            }
            // A missing model, LiveData or config leaves the flag false before the flip, so the
            // caption counts as visible. For example, hideBar true ends as false, and hideBar
            // false ends as true.
            if (zoomModelToolbarLiveDataGetValue != null) {
                zoomModelVisible = zoomModelToolbarLiveDataGetValue.getHideBar();
            }
            // the caption is shown while the bar is not hidden
            zoomModelVisible ^= true;
        }

        String touchModelMediaItemCaption = null;
        String touchModelMediaItemCoverImageLink = null;
        ImageTouchListener touchModelTouchListener = null;
        // The touch group runs for 0x14, reusing the touch listener and repointing it at the new
        // page. With no page, both strings and the listener stay null, and
        // setOnTouchListener(null) then removes any touch listener.
        if ((dirtyFlags & 0x14L) != 0) {
            ImageMediaItem touchModelMediaItem = null;
            if (touchModel != null) {
                touchModelMediaItem = touchModel.mediaItem;
                touchModelTouchListener = mTouchListener;
                if (touchModelTouchListener == null) {
                    touchModelTouchListener = new ImageTouchListener();
                    mTouchListener = touchModelTouchListener;
                }
                touchModelTouchListener.value = touchModel;
            }
            if (touchModelMediaItem != null) {
                touchModelMediaItemCaption = touchModelMediaItem.getCaption();
                touchModelMediaItemCoverImageLink = touchModelMediaItem.coverImageLink;
            }
        }
        // The font is read only when 0x8 or 0x10 is set; in other passes it is null but is also
        // not applied.
        FontSpec mediaModelBodyFont = (dirtyFlags & 0x18L) != 0 && mediaModel != null ? mediaModel.getBodyFont() : null;

        if ((dirtyFlags & 0x14L) != 0) {
            // The listener, cover image link and caption are applied together because they all
            // come from the same page.
            imageView.setOnTouchListener(touchModelTouchListener);
            e.d.a.b.c.q.d.y(imageView, touchModelMediaItemCoverImageLink, null, null, null, null);
            w.b.k.o.o1(captionView, touchModelMediaItemCaption);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            e.d.a.b.c.q.d.H(imageView, zoomModelToggleClick);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            e.d.a.b.c.q.d.P(captionView, zoomModelVisible);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            e.d.a.b.c.q.d.n(captionView, mediaModelBodyFont);
        }
    }
    // Listener Stub Implementations
    public static class ToggleClickListener implements View.OnClickListener {
        public MediaViewerViewModel value;

        @Override
        public void onClick(View arg0) {
            MediaViewerViewModel model = this.value;
            // The compound assignment flips barHidden on the model and keeps the new value, so
            // false becomes true.
            boolean barHidden = model.barHidden ^= true;
            // copy keeps every other toolbar field and replaces only the seventh argument, the
            // hide-bar flag, with the new value. The result is stored back on the model before it
            // is passed to d.i with the toolbar LiveData.
            NavigationBarConfig state = model.toolbarState = model.toolbarState.copy(model.toolbarState.getDefaultTitle(), model.toolbarState.getConfiguredTitle(), model.toolbarState.getLogo(), model.toolbarState.getHideTitle(), model.toolbarState.getButtons(), model.toolbarState.getStyle(), barHidden, model.toolbarState.getImageStyle());
            e.d.a.b.c.q.d.i(model.toolbarLiveData, state);
        }
    }
    public static class ImageTouchListener implements View.OnTouchListener {
        public MediaImagePage value;

        @Override
        public boolean onTouch(View arg0, MotionEvent arg1) {
            int pointerCount = arg1.getPointerCount();
            // Returning true from an OnTouchListener stops the view's own onTouchEvent from
            // running for that event.
            boolean consumed = true;
            // The inner branch is taken for a pinch with two or more pointers, or when the view
            // can still scroll both left and right. A single finger on a view that cannot scroll
            // both ways returns true without asking anything of the parent.
            if (pointerCount >= 2 || arg0.canScrollHorizontally(1) && arg0.canScrollHorizontally(-1)) {
                // 0 = ACTION_DOWN, 1 = ACTION_UP, 2 = ACTION_MOVE
                int action = arg1.getAction();
                // Down and move ask the parent not to intercept and return false, so the view's
                // onTouchEvent still handles the gesture. Up lets the parent intercept again and
                // returns true. Any other action returns true without touching the parent.
                if (action != 0) {
                    if (action == 1) {
                        arg0.getParent().requestDisallowInterceptTouchEvent(false);
                        return consumed;
                    }
                    if (action != 2) {
                        return consumed;
                    }
                }
                arg0.getParent().requestDisallowInterceptTouchEvent(true);
                consumed = false;
            }
            return consumed;
        }
    }
}
