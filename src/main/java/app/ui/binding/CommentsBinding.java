/*
 * Binds a comments screen to a CommentsViewModel: a paged grid, an input field with a send image,
 * a progress bar, a swipe-refresh layout and an included empty-state layout. Five LiveData fields
 * of the model each have a registration slot and a dirty bit: initial loading, refreshing,
 * expanded, edit text and paged comments. Style values from getCommentsStyle are applied only when
 * the model is set or everything is invalidated. Two reusable listener objects carry the current
 * model. The text watcher feeds isExpanded from what is typed, and the submit listener acts only
 * while isExpanded is TRUE. The swipe-refresh relay calls back into onRefresh, and the included
 * layout is invalidated, bound and given the lifecycle owner alongside this binding.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.grid.PagedGridView;

import app.comments.viewmodel.CommentsViewModel2;
import app.comments.viewmodel.CommentsViewModel;
import e.a.a.listeners.SwipeRefreshRelay;
import app.grid.CellItem;
import app.observe.CoroutineScopes;
import app.observe.KeyboardController;
import app.theme.FontSpec;
import app.theme.IconName;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class CommentsBinding extends CommentsFragmentBinding implements SwipeRefreshRelay.RefreshCallback {
    /**
     * Describes one include: under the layout at binding index 1, the comments_empty_view layout
     * fills slot 9 of the 10 mapped objects. No views are looked up by id, so every view is found
     * through its tag.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"comments_empty_view"}, new int[]{9}, new int[]{R.layout.comments_empty_view});
        sViewsWithIds = null;
    }
    /**
     * The bits are 0x1 isInitialLoading, 0x2 isRefreshing, 0x4 isExpanded, 0x8 editText, 0x10
     * pagedComments, 0x20 model and 0x40 full invalidation. The value is -1 until the
     * constructor's invalidateAll sets 0x40.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mRoot;
    public final HeaderBinding3 mIncludedLayout;
    /**
     * Created lazily in executeBindings and then reused, with value repointed at each new model;
     * the text watcher below follows the same pattern.
     */
    public CommentSubmitListener mSubmitListener;
    public CommentTextWatcher mTextWatcher;
    /**
     * Built once in the constructor and independent of the model, so executeBindings attaches it
     * only on a full invalidation.
     */
    public final SwipeRefreshLayout.OnRefreshListener mRefreshListener;

    public CommentsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CommentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of observable slots handled in onFieldChange. The array holds, by the
        // casts: 0 the swipe-refresh layout, 1 an inner ConstraintLayout, 2 the paged grid, 3 the
        // progress bar, 4 another ConstraintLayout, 5 and 6 plain views, 7 the edit text, 8 the
        // image view and 9 the included binding.
        super(bindingComponent, root, 5, (PagedGridView) bindings[2],
                (EditText) bindings[7],
                (ConstraintLayout) bindings[4],
                (ProgressBar) bindings[3],
                (ImageView) bindings[8],
                (View) bindings[5],
                (SwipeRefreshLayout) bindings[0],
                (View) bindings[6]);
        recyclerView.setTag(null);
        inputField.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[1];
        mRoot.setTag(null);
        this.mIncludedLayout = (HeaderBinding3) bindings[9];
        // The include is registered as contained, while its rebinding is still driven explicitly
        // by invalidateAll, hasPendingBindings and executeBindingsOn below.
        setContainedBinding(this.mIncludedLayout);
        rootLayout.setTag(null);
        progressBar.setTag(null);
        imageView.setTag(null);
        emptyView.setTag(null);
        refreshLayout.setTag(null);
        overlayView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The relay is given this binding as its callback and the id 1; onRefresh here does not
        // use the id.
        this.mRefreshListener = new SwipeRefreshRelay(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 64L;
        }
        // The included binding is invalidated too, so a full rebind also refreshes it.
        mIncludedLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for this binding.
        if (mIncludedLayout.hasPendingBindings())
            return true;
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the model; any other id returns false and changes nothing.
        if (2 == variableId) {
            setModel((CommentsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(CommentsViewModel model) {
        this.commentsModel = model;
        synchronized(this) {
            // Bit 0x20 is in every group mask, so a new model recomputes everything, including the
            // style block, both listeners and the include's item.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included binding observe its own LiveData under the same
        // lifecycle as this one.
        mIncludedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots match the updateLiveDataRegistration calls: 0 isInitialLoading, 1
        // isRefreshing, 2 isExpanded, 3 editText, 4 pagedComments. Each handler ORs its bit only
        // when fieldId is 0.
        switch (localFieldId) {
            case 0 :
                return onChangeCommentsModelIsInitialLoading((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeCommentsModelIsRefreshing((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeCommentsModelIsExpanded((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeCommentsModelEditText((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeCommentsModelPagedComments((LiveData<PagedList<CellItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommentsModelIsInitialLoading(LiveData<Boolean> CommentsModelIsInitialLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentsModelIsRefreshing(LiveData<Boolean> CommentsModelIsRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentsModelIsExpanded(LiveData<Boolean> CommentsModelIsExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentsModelEditText(LiveData<String> CommentsModelEditText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentsModelPagedComments(LiveData<PagedList<CellItem>> CommentsModelPagedComments, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are snapshotted and cleared under the lock, so changes that arrive mid-pass
        // start a new pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once so all groups in this pass see the same instance.
        CommentsViewModel commentsModel = this.commentsModel;
        CommentsViewModel2 commentsModelNavigator = null;
        CommentTextWatcher commentsModelTextWatcher = null;
        CommentSubmitListener commentsModelSubmitListener = null;
        IconName commentsModelNavigatorSendType = null;
        String commentsModelNavigatorPlaceholder = null;
        FontSpec commentsModelNavigatorBodyFont = null;
        int commentsModelNavigatorOverlayColor = 0;
        int commentsModelNavigatorTextBackgroundColor = 0;
        int commentsModelNavigatorTextColor = 0;
        int commentsModelNavigatorBackgroundColor = 0;
        boolean commentsModelIsInitialLoadingGetValue = false;
        int commentsModelIsRefreshingVisibility = 0;
        float commentsModelIsExpandedAlpha = 0.0F;
        String commentsModelEditTextGetValue = null;
        PagedList<CellItem> commentsModelPagedCommentsGetValue = null;

        if ((dirtyFlags & 0x7fL) != 0) {
            // Only bits 0x40 and 0x20 trigger the style block, so style values are read again only
            // when the model is replaced or everything is invalidated, never on a LiveData change.
            // With a null model all colours stay 0, the strings, font and style stay null, and
            // both listeners stay null.
            if ((dirtyFlags & 0x60L) != 0) {
                if (commentsModel != null) {
                    commentsModelNavigator = commentsModel.getCommentsStyle();
                    commentsModelTextWatcher = mTextWatcher;
                    if (commentsModelTextWatcher == null) {
                        commentsModelTextWatcher = new CommentTextWatcher();
                        mTextWatcher = commentsModelTextWatcher;
                    }
                    // Reusing the watcher and only repointing value keeps one listener instance
                    // across model changes.
                    commentsModelTextWatcher.value = commentsModel;
                    commentsModelSubmitListener = mSubmitListener;
                    if (commentsModelSubmitListener == null) {
                        commentsModelSubmitListener = new CommentSubmitListener();
                        mSubmitListener = commentsModelSubmitListener;
                    }
                    commentsModelSubmitListener.value = commentsModel;
                }
                if (commentsModelNavigator != null) {
                    commentsModelNavigatorOverlayColor = commentsModelNavigator.getOverlayColor();
                    commentsModelNavigatorTextBackgroundColor = commentsModelNavigator.getTextBackgroundColor();
                    commentsModelNavigatorSendType = commentsModelNavigator.sendType;
                    commentsModelNavigatorPlaceholder = commentsModelNavigator.commentsPlaceholder;
                    commentsModelNavigatorTextColor = commentsModelNavigator.getTextColor();
                    commentsModelNavigatorBodyFont = commentsModelNavigator.getBodyFont();
                    commentsModelNavigatorBackgroundColor = commentsModelNavigator.getBackgroundColor();
                }
            }
            // For initial loading, a null LiveData or value unboxes to false, which later turns
            // the swipe indicator off.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<Boolean> commentsModelIsInitialLoading = null;
                if (commentsModel != null) {
                    commentsModelIsInitialLoading = commentsModel.isInitialLoading;
                }
                updateLiveDataRegistration(0, commentsModelIsInitialLoading);
                commentsModelIsInitialLoadingGetValue = ViewDataBinding.safeUnbox(commentsModelIsInitialLoading != null ? commentsModelIsInitialLoading.getValue() : null);
            }
            // A null or false refreshing value unboxes to false and gives GONE for the progress
            // bar; true gives VISIBLE.
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<Boolean> commentsModelIsRefreshing = null;
                if (commentsModel != null) {
                    commentsModelIsRefreshing = commentsModel.isRefreshing;
                }
                updateLiveDataRegistration(1, commentsModelIsRefreshing);
                boolean commentsModelIsRefreshingGetValue = ViewDataBinding.safeUnbox(commentsModelIsRefreshing != null ? commentsModelIsRefreshing.getValue() : null);
                if((dirtyFlags & 0x62L) != 0) {
                    if(commentsModelIsRefreshingGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                commentsModelIsRefreshingVisibility = commentsModelIsRefreshingGetValue ? View.VISIBLE : View.GONE;
            }
            // An expanded value of true gives the send image alpha 1.0; false or null gives 0.5.
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<Boolean> commentsModelIsExpanded = null;
                if (commentsModel != null) {
                    commentsModelIsExpanded = commentsModel.isExpanded;
                }
                updateLiveDataRegistration(2, commentsModelIsExpanded);
                boolean commentsModelIsExpandedGetValue = ViewDataBinding.safeUnbox(commentsModelIsExpanded != null ? commentsModelIsExpanded.getValue() : null);
                if((dirtyFlags & 0x64L) != 0) {
                    if(commentsModelIsExpandedGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                commentsModelIsExpandedAlpha = commentsModelIsExpandedGetValue ? 1.0F : 0.5F;
            }
            // The editText and pagedComments groups do no unboxing: a null model, LiveData or
            // value leaves null, which is then passed on to the field or the grid.
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<String> commentsModelEditText = null;
                if (commentsModel != null) {
                    commentsModelEditText = commentsModel.editText;
                }
                updateLiveDataRegistration(3, commentsModelEditText);
                if (commentsModelEditText != null) {
                    commentsModelEditTextGetValue = commentsModelEditText.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<PagedList<CellItem>> commentsModelPagedComments = null;
                if (commentsModel != null) {
                    commentsModelPagedComments = commentsModel.pagedComments;
                }
                updateLiveDataRegistration(4, commentsModelPagedComments);
                if (commentsModelPagedComments != null) {
                    commentsModelPagedCommentsGetValue = commentsModelPagedComments.getValue();
                }
            }
        }
        // All these values come from the style block, so they are applied together under the same
        // 0x60 mask. One background colour is shared by the grid, both ConstraintLayouts and the
        // overlay, while the empty view takes the overlay colour; d.O, d.r and d.p all receive the
        // text colour.
        if ((dirtyFlags & 0x60L) != 0) {
            recyclerView.setBackground(new ColorDrawable(commentsModelNavigatorBackgroundColor));
            recyclerView.setStyle(commentsModelNavigator);
            inputField.setBackground(new ColorDrawable(commentsModelNavigatorTextBackgroundColor));
            inputField.setHint(commentsModelNavigatorPlaceholder);
            e.d.a.b.c.q.d.n(inputField, commentsModelNavigatorBodyFont);
            // The text watcher is passed to p1 as its third argument beside three nulls.
            w.b.k.o.p1(inputField, null, commentsModelTextWatcher, null, null);
            mRoot.setBackground(new ColorDrawable(commentsModelNavigatorBackgroundColor));
            this.mIncludedLayout.setItem(commentsModel);
            rootLayout.setBackground(new ColorDrawable(commentsModelNavigatorBackgroundColor));
            e.d.a.b.c.q.d.O(progressBar, commentsModelNavigatorTextColor);
            e.d.a.b.c.q.d.H(imageView, commentsModelSubmitListener);
            e.d.a.b.c.q.d.p(imageView, commentsModelNavigatorSendType, commentsModelNavigatorTextColor);
            emptyView.setBackground(new ColorDrawable(commentsModelNavigatorOverlayColor));
            e.d.a.b.c.q.d.r(refreshLayout, commentsModelNavigatorTextColor);
            overlayView.setBackground(new ColorDrawable(commentsModelNavigatorBackgroundColor));
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // This also runs on 0x10, so a new PagedList from the LiveData replaces the grid's
            // cells.
            recyclerView.setCells(commentsModelPagedCommentsGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Runs when editText, the model or invalidation changes, passing the current string,
            // or null, to o1 with the input field.
            w.b.k.o.o1(inputField, commentsModelEditTextGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            progressBar.setVisibility(commentsModelIsRefreshingVisibility);
        }
        // View.setAlpha exists only from API level 11, hence the build check.
        if ((dirtyFlags & 0x64L) != 0 && getBuildSdkInt() >= 11) {
            imageView.setAlpha(commentsModelIsExpandedAlpha);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // This runs on 0x40 alone: the listener never changes, so setting a new model does not
            // attach it again.
            refreshLayout.setOnRefreshListener(mRefreshListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The swipe indicator follows isInitialLoading rather than isRefreshing; isRefreshing
            // only drives the progress bar's visibility.
            refreshLayout.setRefreshing(commentsModelIsInitialLoadingGetValue);
        }
        // Runs the included binding's pending updates in the same pass, after its item has been
        // set above.
        executeBindingsOn(mIncludedLayout);
    }

    // Called by the swipe-to-refresh relay: marks the list as refreshing while it reloads
    @Override
    public final void onRefresh(int sourceId) {
        // With no model the swipe does nothing. Otherwise d.i is called with isInitialLoading and
        // TRUE, then refreshComments(false) runs, then d.i is called with FALSE, all in sequence
        // on the calling thread.
        CommentsViewModel commentsModel = this.commentsModel;
        boolean commentsModelNotNull = commentsModel != null;
        if (commentsModelNotNull) {
            e.d.a.b.c.q.d.i(commentsModel.isInitialLoading, Boolean.TRUE);
            commentsModel.refreshComments(false);
            e.d.a.b.c.q.d.i(commentsModel.isInitialLoading, Boolean.FALSE);
        }
    }

    // Listener Stub Implementations
    public static class CommentSubmitListener implements View.OnClickListener {
        /**
         * executeBindings assigns this before the listener is passed on with the send image, and
         * onClick relies on it being set.
         */
        public CommentsViewModel value;

        @Override
        public void onClick(View arg0) {
            CommentsViewModel model = this.value;
            // areEqual copes with a null value, so an unset or FALSE isExpanded makes the click do
            // nothing. isExpanded is the LiveData that the text watcher below feeds and that sets
            // the send image's alpha.
            if (Intrinsics.areEqual(model.isExpanded.getValue(), Boolean.TRUE)) {
                model.hideKeyboard();
                // The two isRefreshing calls bracket the call to k.M, which receives GlobalScope,
                // a context built from the CoroutineScopes dispatcher and the model's send-comment
                // block. The FALSE call follows as soon as k.M returns.
                e.d.a.b.c.q.d.i(model.isRefreshing, Boolean.TRUE);
                a0.v.c.k.M(kotlinx.coroutines.GlobalScope.INSTANCE, CoroutineScopes.contextFor(CoroutineScopes.getDispatcher(kotlinx.coroutines.Dispatchers.INSTANCE)), null, model.getSendCommentBlock(), 2, null);
                e.d.a.b.c.q.d.i(model.isRefreshing, Boolean.FALSE);
            }
        }
    }
    public static class CommentTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        public CommentsViewModel value;

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            CommentsViewModel model = this.value;
            // isBlank is true for empty or whitespace-only text, so "  " passes FALSE and leaves
            // draftText at its previous value. Any other text passes TRUE and stores the latest
            // text in draftText.
            if (StringsKt.isBlank(arg0)) {
                e.d.a.b.c.q.d.i(model.isExpanded, Boolean.FALSE);
            } else {
                e.d.a.b.c.q.d.i(model.isExpanded, Boolean.TRUE);
                model.draftText = arg0;
            }
        }
    }
}
