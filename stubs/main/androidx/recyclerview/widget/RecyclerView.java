// Stand-in for androidx.recyclerview.widget.RecyclerView (recyclerview, not served by Maven Central):
// a ViewGroup that creates and binds a view holder for every adapter item (no recycling of
// off-screen items), lets its LayoutManager measure and place them, scrolls by an offset (touch,
// scrollBy, scrollToPosition, smooth scrolls) and tells scroll listeners and item decorations.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private static final int MAX_POOL_SIZE = 5;

    final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    final State mState = new State();
    private final RecyclerViewDataObserver mObserver = new RecyclerViewDataObserver();
    private final SparseArray<ArrayList<ViewHolder>> mPool = new SparseArray<>();
    private final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final ArrayList<OnItemTouchListener> mOnItemTouchListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mUpdateRunnable = () -> {
        if (bindPendingHolders() && isLaidOut()) {
            layoutInPlace();
        }
    };
    private final Rect mTempRect = new Rect();
    private final int mTouchSlop;

    Adapter mAdapter;
    LayoutManager mLayout;
    private final ItemAnimator mItemAnimator = new DefaultItemAnimator();
    private OnItemTouchListener mInterceptingOnItemTouchListener;
    private Runnable mSmoothScroll;
    private boolean mHasFixedSize;
    private boolean mBindPending;
    private boolean mDataSetChanged;
    private boolean mChildrenDirty = true;
    private int mArrangedWidth = -1;
    private int mArrangedHeight = -1;
    private int mLayoutOrScrollCounter;
    private int mInterceptRequestLayoutDepth;
    private int mScrollState = SCROLL_STATE_IDLE;
    private int mInitialTouchX;
    private int mInitialTouchY;
    private int mLastTouchX;
    private int mLastTouchY;
    private int mFirstVisible = NO_POSITION;
    private int mLastVisible = NO_POSITION;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    // ---- adapter and layout manager ----

    public void setAdapter(Adapter adapter) {
        stopScroll();
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        for (int i = mHolders.size() - 1; i >= 0; i--) {
            ViewHolder holder = mHolders.remove(i);
            if (holder != null) {
                recycle(holder);
            }
        }
        mPool.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        mDataSetChanged = true;
        scheduleUpdate();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layout == mLayout) {
            return;
        }
        stopScroll();
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        if (layout != null && layout.mRecyclerView != null) {
            throw new IllegalArgumentException("LayoutManager " + layout
                    + " is already attached to a RecyclerView: " + layout.mRecyclerView);
        }
        mLayout = layout;
        if (layout != null) {
            layout.mRecyclerView = this;
            // The views are bound again for the new manager, with its own layout params.
            for (ViewHolder holder : mHolders) {
                if (holder != null) {
                    ensureLayoutParams(holder);
                    holder.addChangePayload(null);
                }
            }
        }
        scheduleUpdate();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mHasFixedSize = hasFixedSize;
    }

    public ItemAnimator getItemAnimator() {
        return mItemAnimator;
    }

    public boolean isComputingLayout() {
        return mLayoutOrScrollCounter > 0;
    }

    // ---- decorations and listeners ----

    public void addItemDecoration(ItemDecoration decor) {
        mItemDecorations.add(decor);
        markItemDecorInsetsDirty();
    }

    public void removeItemDecoration(ItemDecoration decor) {
        mItemDecorations.remove(decor);
        markItemDecorInsetsDirty();
    }

    public void removeItemDecorationAt(int index) {
        if (index < 0 || index >= mItemDecorations.size()) {
            throw new IndexOutOfBoundsException(index + " is an invalid index for size " + mItemDecorations.size());
        }
        removeItemDecoration(mItemDecorations.get(index));
    }

    public int getItemDecorationCount() {
        return mItemDecorations.size();
    }

    public ItemDecoration getItemDecorationAt(int index) {
        if (index < 0 || index >= mItemDecorations.size()) {
            throw new IndexOutOfBoundsException(index + " is an invalid index for size " + mItemDecorations.size());
        }
        return mItemDecorations.get(index);
    }

    private void markItemDecorInsetsDirty() {
        mChildrenDirty = true;
        requestLayout();
        invalidate();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mScrollListeners.remove(listener);
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        mOnItemTouchListeners.add(listener);
    }

    // ---- children and positions ----

    public ViewHolder getChildViewHolder(View child) {
        if (child.getParent() != null && child.getParent() != this) {
            throw new IllegalArgumentException("View " + child + " is not a direct child of " + this);
        }
        for (ViewHolder holder : mHolders) {
            if (holder != null && holder.itemView == child) {
                return holder;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder != null ? holder.getAdapterPosition() : NO_POSITION;
    }

    View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float tx = child.getTranslationX();
            float ty = child.getTranslationY();
            if (x >= child.getLeft() + tx && x <= child.getRight() + tx
                    && y >= child.getTop() + ty && y <= child.getBottom() + ty) {
                return child;
            }
        }
        return null;
    }

    Rect getItemDecorInsetsForChild(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        Rect insets = lp.mDecorInsets;
        insets.set(0, 0, 0, 0);
        for (ItemDecoration decoration : mItemDecorations) {
            mTempRect.set(0, 0, 0, 0);
            decoration.getItemOffsets(mTempRect, child, this, mState);
            insets.left += mTempRect.left;
            insets.top += mTempRect.top;
            insets.right += mTempRect.right;
            insets.bottom += mTempRect.bottom;
        }
        return insets;
    }

    // ---- adapter updates: the holder list follows each change at once, binding runs next ----

    private void assertNotInLayoutOrScroll() {
        if (isComputingLayout()) {
            throw new IllegalStateException("Cannot call this method while RecyclerView is computing a layout or scrolling " + this);
        }
    }

    private void scheduleUpdate() {
        mChildrenDirty = true;
        if (!mBindPending) {
            mBindPending = true;
            mHandler.post(mUpdateRunnable);
        }
        if (!mHasFixedSize || !isLaidOut()) {
            requestLayout();
        }
    }

    private void reindex() {
        for (int i = 0; i < mHolders.size(); i++) {
            ViewHolder holder = mHolders.get(i);
            if (holder != null) {
                holder.mPosition = i;
            }
        }
    }

    /** Creates and binds the holders that the adapter changes asked for; true if it ran. */
    boolean bindPendingHolders() {
        if (!mBindPending) {
            return false;
        }
        mBindPending = false;
        mHandler.removeCallbacks(mUpdateRunnable);
        if (mAdapter == null || mLayout == null) {
            return false;
        }
        mLayoutOrScrollCounter++;
        mInterceptRequestLayoutDepth++;
        try {
            if (mDataSetChanged) {
                mDataSetChanged = false;
                int count = mAdapter.getItemCount();
                while (mHolders.size() > count) {
                    ViewHolder holder = mHolders.remove(mHolders.size() - 1);
                    if (holder != null) {
                        recycle(holder);
                    }
                }
                while (mHolders.size() < count) {
                    mHolders.add(null);
                }
                for (ViewHolder holder : mHolders) {
                    if (holder != null) {
                        holder.addChangePayload(null);
                    }
                }
            }
            int childIndex = 0;
            for (int position = 0; position < mHolders.size(); position++) {
                ViewHolder holder = mHolders.get(position);
                if (holder != null && !holder.mNeedsBind) {
                    childIndex++;
                    continue;
                }
                int viewType = mAdapter.getItemViewType(position);
                if (holder != null && holder.mItemViewType != viewType) {
                    recycle(holder);
                    holder = null;
                }
                if (holder == null) {
                    holder = obtainViewHolder(viewType);
                    holder.mPosition = position;
                    mHolders.set(position, holder);
                    ensureLayoutParams(holder);
                    mAdapter.bindViewHolder(holder, position);
                    addView(holder.itemView, childIndex);
                    mAdapter.onViewAttachedToWindow(holder);
                } else {
                    ensureLayoutParams(holder);
                    mAdapter.bindViewHolder(holder, position);
                }
                childIndex++;
            }
        } finally {
            mLayoutOrScrollCounter--;
            mInterceptRequestLayoutDepth--;
        }
        mChildrenDirty = true;
        return true;
    }

    private ViewHolder obtainViewHolder(int viewType) {
        ArrayList<ViewHolder> scrap = mPool.get(viewType);
        if (scrap != null && !scrap.isEmpty()) {
            ViewHolder holder = scrap.remove(scrap.size() - 1);
            holder.addChangePayload(null);
            return holder;
        }
        return mAdapter.createViewHolder(this, viewType);
    }

    private void recycle(ViewHolder holder) {
        if (holder.itemView.getParent() == this) {
            removeView(holder.itemView);
            if (mAdapter != null) {
                mAdapter.onViewDetachedFromWindow(holder);
            }
        }
        if (mAdapter != null) {
            mAdapter.onViewRecycled(holder);
        }
        holder.mPosition = NO_POSITION;
        ArrayList<ViewHolder> scrap = mPool.get(holder.mItemViewType);
        if (scrap == null) {
            scrap = new ArrayList<>();
            mPool.put(holder.mItemViewType, scrap);
        }
        if (scrap.size() < MAX_POOL_SIZE) {
            scrap.add(holder);
        }
    }

    private void ensureLayoutParams(ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        LayoutParams rvLayoutParams;
        if (lp == null) {
            rvLayoutParams = (LayoutParams) generateDefaultLayoutParams();
            holder.itemView.setLayoutParams(rvLayoutParams);
        } else if (!checkLayoutParams(lp)) {
            rvLayoutParams = (LayoutParams) generateLayoutParams(lp);
            holder.itemView.setLayoutParams(rvLayoutParams);
        } else {
            rvLayoutParams = (LayoutParams) lp;
        }
        rvLayoutParams.mViewHolder = holder;
    }

    private class RecyclerViewDataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            assertNotInLayoutOrScroll();
            mDataSetChanged = true;
            scheduleUpdate();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            assertNotInLayoutOrScroll();
            int end = Math.min(mHolders.size(), positionStart + itemCount);
            for (int i = Math.max(0, positionStart); i < end; i++) {
                ViewHolder holder = mHolders.get(i);
                if (holder != null) {
                    holder.addChangePayload(payload);
                }
            }
            scheduleUpdate();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            assertNotInLayoutOrScroll();
            int start = Math.min(Math.max(0, positionStart), mHolders.size());
            mHolders.addAll(start, Collections.nCopies(itemCount, (ViewHolder) null));
            reindex();
            scheduleUpdate();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            assertNotInLayoutOrScroll();
            for (int i = 0; i < itemCount && positionStart < mHolders.size(); i++) {
                ViewHolder holder = mHolders.remove(positionStart);
                if (holder != null) {
                    recycle(holder);
                }
            }
            reindex();
            scheduleUpdate();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            assertNotInLayoutOrScroll();
            if (itemCount != 1) {
                throw new IllegalArgumentException("Moving more than 1 item is not supported yet");
            }
            if (fromPosition >= mHolders.size() || toPosition >= mHolders.size()) {
                return;
            }
            ViewHolder holder = mHolders.remove(fromPosition);
            mHolders.add(toPosition, holder);
            if (holder != null) {
                int childIndex = 0;
                for (int i = 0; i < toPosition; i++) {
                    if (mHolders.get(i) != null) {
                        childIndex++;
                    }
                }
                View view = holder.itemView;
                detachViewFromParent(view);
                attachViewToParent(view, childIndex, view.getLayoutParams());
            }
            reindex();
            scheduleUpdate();
        }
    }

    // ---- measuring and laying out ----

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        if (mLayout == null) {
            throw new IllegalStateException("RecyclerView has no LayoutManager " + this);
        }
        return mLayout.generateDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        if (mLayout == null) {
            throw new IllegalStateException("RecyclerView has no LayoutManager " + this);
        }
        return mLayout.generateLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (mLayout == null) {
            throw new IllegalStateException("RecyclerView has no LayoutManager " + this);
        }
        return mLayout.generateLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams && mLayout != null && mLayout.checkLayoutParams((LayoutParams) p);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mLayout == null) {
            setMeasuredDimension(chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()),
                    chooseSize(heightSpec, getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()));
            return;
        }
        bindPendingHolders();
        arrange(widthSpec, heightSpec);
        boolean vertical = mLayout.isVertical();
        int contentWidth = (vertical ? mLayout.mCrossExtent : mLayout.mExtent) + getPaddingLeft() + getPaddingRight();
        int contentHeight = (vertical ? mLayout.mExtent : mLayout.mCrossExtent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(chooseSize(widthSpec, contentWidth, getSuggestedMinimumWidth()),
                chooseSize(heightSpec, contentHeight, getSuggestedMinimumHeight()));
        if (MeasureSpec.getMode(widthSpec) != MeasureSpec.EXACTLY || MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
            mArrangedWidth = -1; // measured for a size not known yet: arrange again in onLayout
        }
    }

    private static int chooseSize(int spec, int desired, int min) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
                return Math.min(size, Math.max(desired, min));
            default:
                return Math.max(desired, min);
        }
    }

    /** Measures all item views for the given specs of this view and records their offsets. */
    private void arrange(int widthSpec, int heightSpec) {
        boolean vertical = mLayout.isVertical();
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPadding = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        mLayoutOrScrollCounter++;
        mInterceptRequestLayoutDepth++;
        try {
            mState.mItemCount = mAdapter != null ? mAdapter.getItemCount() : 0;
            mLayout.arrange(Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding), MeasureSpec.getMode(crossSpec),
                    Math.max(0, MeasureSpec.getSize(mainSpec) - mainPadding), MeasureSpec.getMode(mainSpec));
        } finally {
            mLayoutOrScrollCounter--;
            mInterceptRequestLayoutDepth--;
        }
        mChildrenDirty = false;
        mArrangedWidth = MeasureSpec.getSize(widthSpec);
        mArrangedHeight = MeasureSpec.getSize(heightSpec);
    }

    /** Requests that item views make while they are bound, measured or placed here are not passed on. */
    @Override
    public void requestLayout() {
        if (mInterceptRequestLayoutDepth == 0) {
            super.requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout == null) {
            return;
        }
        bindPendingHolders();
        if (mChildrenDirty || mArrangedWidth != r - l || mArrangedHeight != b - t) {
            arrange(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
        }
        positionChildren(true);
    }

    private void layoutInPlace() {
        if (mLayout == null) {
            return;
        }
        arrange(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        positionChildren(true);
    }

    private int viewportSize() {
        return mLayout.isVertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /** Places the arranged children for the current scroll offset; after a layout, reports a changed visible range. */
    private void positionChildren(boolean reportRange) {
        mInterceptRequestLayoutDepth++;
        try {
            placeChildren();
        } finally {
            mInterceptRequestLayoutDepth--;
        }
        LayoutManager lm = mLayout;
        int first = lm.findVisiblePosition(true, false);
        int last = lm.findVisiblePosition(false, false);
        if (first != mFirstVisible || last != mLastVisible) {
            mFirstVisible = first;
            mLastVisible = last;
            if (reportRange) {
                dispatchOnScrolled(0, 0);
            }
        }
    }

    private void placeChildren() {
        LayoutManager lm = mLayout;
        boolean vertical = lm.isVertical();
        int viewport = viewportSize();
        lm.applyPendingScrollPosition(this, viewport);
        int maxOffset = Math.max(0, lm.mExtent - viewport);
        int offset = lm.screenOffset(maxOffset);
        int align = lm.mExtent < viewport && lm.layoutFromEnd() ? viewport - lm.mExtent : 0;
        int mainStart = (vertical ? getPaddingTop() : getPaddingLeft()) + align - offset;
        int crossStart = vertical ? getPaddingLeft() : getPaddingTop();
        for (ViewHolder holder : mHolders) {
            if (holder == null || holder.itemView.getParent() != this) {
                continue;
            }
            View child = holder.itemView;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = lp.mDecorInsets;
            int decorated = lm.decoratedMain(child);
            int main = mainStart + (lm.isReversed() ? lm.mExtent - lp.mMain - decorated : lp.mMain);
            int left, top;
            if (vertical) {
                left = crossStart + lp.mCross + insets.left + lp.leftMargin;
                top = main + insets.top + lp.topMargin;
            } else {
                left = main + insets.left + lp.leftMargin;
                top = crossStart + lp.mCross + insets.top + lp.topMargin;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        invalidate();
    }

    // ---- scrolling ----

    public void scrollToPosition(int position) {
        stopScroll();
        if (mLayout == null) {
            return;
        }
        mLayout.scrollToPosition(position);
        awakenScrollBars();
        if (isLaidOut() && !mBindPending && !mChildrenDirty) {
            positionChildren(true);
        }
    }

    public void smoothScrollToPosition(int position) {
        if (mLayout == null) {
            return;
        }
        mLayout.smoothScrollToPosition(this, mState, position);
    }

    public void smoothScrollBy(int dx, int dy) {
        if (mLayout == null) {
            return;
        }
        final int x = mLayout.canScrollHorizontally() ? dx : 0;
        final int y = mLayout.canScrollVertically() ? dy : 0;
        if (x == 0 && y == 0) {
            return;
        }
        stopScroll();
        setScrollState(SCROLL_STATE_SETTLING);
        mSmoothScroll = () -> {
            mSmoothScroll = null;
            scrollByInternal(x, y);
            setScrollState(SCROLL_STATE_IDLE);
        };
        mHandler.post(mSmoothScroll);
    }

    public void stopScroll() {
        if (mSmoothScroll != null) {
            mHandler.removeCallbacks(mSmoothScroll);
            mSmoothScroll = null;
        }
        setScrollState(SCROLL_STATE_IDLE);
    }

    @Override
    public void scrollBy(int x, int y) {
        if (mLayout == null) {
            return;
        }
        boolean h = mLayout.canScrollHorizontally();
        boolean v = mLayout.canScrollVertically();
        if (h || v) {
            scrollByInternal(h ? x : 0, v ? y : 0);
        }
    }

    boolean scrollByInternal(int x, int y) {
        bindPendingHolders();
        if (mChildrenDirty && isLaidOut()) {
            layoutInPlace();
        }
        int delta = mLayout.isVertical() ? y : x;
        int viewport = viewportSize();
        int maxOffset = Math.max(0, mLayout.mExtent - viewport);
        int before = mLayout.screenOffset(maxOffset);
        int after = Math.max(0, Math.min(maxOffset, before + delta));
        if (after == before) {
            return false;
        }
        mLayout.setScreenOffset(after, maxOffset);
        mLayoutOrScrollCounter++;
        try {
            positionChildren(false);
        } finally {
            mLayoutOrScrollCounter--;
        }
        awakenScrollBars();
        int consumed = after - before;
        dispatchOnScrolled(mLayout.isVertical() ? 0 : consumed, mLayout.isVertical() ? consumed : 0);
        return true;
    }

    void dispatchOnScrolled(int dx, int dy) {
        for (int i = mScrollListeners.size() - 1; i >= 0; i--) {
            mScrollListeners.get(i).onScrolled(this, dx, dy);
        }
    }

    void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        for (int i = mScrollListeners.size() - 1; i >= 0; i--) {
            mScrollListeners.get(i).onScrollStateChanged(this, state);
        }
    }

    public int getScrollState() {
        return mScrollState;
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return mLayout != null && mLayout.canScrollVertically()
                ? mLayout.screenOffset(Math.max(0, mLayout.mExtent - viewportSize())) : 0;
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return mLayout != null && mLayout.canScrollVertically() ? viewportSize() : 0;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return mLayout != null && mLayout.canScrollVertically() ? Math.max(mLayout.mExtent, viewportSize()) : 0;
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return mLayout != null && mLayout.canScrollHorizontally()
                ? mLayout.screenOffset(Math.max(0, mLayout.mExtent - viewportSize())) : 0;
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        return mLayout != null && mLayout.canScrollHorizontally() ? viewportSize() : 0;
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return mLayout != null && mLayout.canScrollHorizontally() ? Math.max(mLayout.mExtent, viewportSize()) : 0;
    }

    // ---- touch: item touch listeners first, then dragging scrolls ----

    private boolean findInterceptingOnItemTouchListener(MotionEvent e) {
        for (OnItemTouchListener listener : new ArrayList<>(mOnItemTouchListeners)) {
            if (listener.onInterceptTouchEvent(this, e) && e.getActionMasked() != MotionEvent.ACTION_CANCEL) {
                mInterceptingOnItemTouchListener = listener;
                return true;
            }
        }
        return false;
    }

    private boolean dispatchToOnItemTouchListeners(MotionEvent e) {
        if (mInterceptingOnItemTouchListener == null) {
            return e.getActionMasked() != MotionEvent.ACTION_DOWN && findInterceptingOnItemTouchListener(e);
        }
        mInterceptingOnItemTouchListener.onTouchEvent(this, e);
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mInterceptingOnItemTouchListener = null;
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        mInterceptingOnItemTouchListener = null;
        if (findInterceptingOnItemTouchListener(e)) {
            stopScroll();
            return true;
        }
        if (mLayout == null) {
            return false;
        }
        trackDrag(e);
        return mScrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (dispatchToOnItemTouchListeners(e)) {
            stopScroll();
            return true;
        }
        if (mLayout == null || !(mLayout.canScrollHorizontally() || mLayout.canScrollVertically())) {
            return false;
        }
        trackDrag(e);
        return true;
    }

    private void trackDrag(MotionEvent e) {
        int x = (int) (e.getX() + 0.5f);
        int y = (int) (e.getY() + 0.5f);
        boolean h = mLayout.canScrollHorizontally();
        boolean v = mLayout.canScrollVertically();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialTouchX = mLastTouchX = x;
                mInitialTouchY = mLastTouchY = y;
                if (mScrollState == SCROLL_STATE_SETTLING) {
                    stopScroll();
                    setScrollState(SCROLL_STATE_DRAGGING);
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScrollState != SCROLL_STATE_DRAGGING) {
                    boolean start = (h && Math.abs(x - mInitialTouchX) > mTouchSlop)
                            || (v && Math.abs(y - mInitialTouchY) > mTouchSlop);
                    if (start) {
                        setScrollState(SCROLL_STATE_DRAGGING);
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    scrollByInternal(h ? mLastTouchX - x : 0, v ? mLastTouchY - y : 0);
                }
                mLastTouchX = x;
                mLastTouchY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                break;
            default:
                break;
        }
    }

    // ---- drawing ----

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration decoration : mItemDecorations) {
            decoration.onDrawOver(c, this, mState);
        }
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decoration : mItemDecorations) {
            decoration.onDraw(c, this, mState);
        }
    }

    // ---- nested types ----

    public static class State {
        int mItemCount;

        public int getItemCount() {
            return mItemCount;
        }
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();
        /** Offsets of the decorated item along and across the scroll direction, set when arranged. */
        int mMain;
        int mCross;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = -1;
        boolean mNeedsBind = true;
        boolean mFullUpdate = true;
        final List<Object> mPayloads = new ArrayList<>();

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** @deprecated as in RecyclerView: the position in the adapter that binds this holder. */
        @Deprecated
        public final int getAdapterPosition() {
            return mPosition;
        }

        void addChangePayload(Object payload) {
            mNeedsBind = true;
            if (payload == null) {
                mFullUpdate = true;
                mPayloads.clear();
            } else if (!mFullUpdate) {
                mPayloads.add(payload);
            }
        }

        @Override
        public String toString() {
            return "ViewHolder{" + Integer.toHexString(hashCode()) + " position=" + mPosition + "}";
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created. "
                        + "Ensure that you are not passing 'true' to the attachToRoot parameter of LayoutInflater.inflate(..., boolean attachToRoot)");
            }
            holder.mItemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            List<Object> payloads = holder.mFullUpdate ? Collections.emptyList() : new ArrayList<>(holder.mPayloads);
            holder.mNeedsBind = false;
            holder.mFullUpdate = false;
            holder.mPayloads.clear();
            onBindViewHolder(holder, position, payloads);
        }

        public abstract int getItemCount();

        public long getItemId(int position) {
            return NO_ID;
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public boolean onFailedToRecycleView(VH holder) {
            return false;
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void onViewRecycled(VH holder) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            if (mObservers.contains(observer)) {
                throw new IllegalStateException("Observer " + observer + " is already registered.");
            }
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            if (!mObservers.remove(observer)) {
                throw new IllegalStateException("Observer " + observer + " was not registered.");
            }
        }

        public final void notifyDataSetChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
            }
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
            }
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeMoved(fromPosition, toPosition, 1);
            }
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onItemRangeChanged(positionStart, itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    /** Animates item changes; this RecyclerView applies changes without animation. */
    public abstract static class ItemAnimator {
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public abstract static class SmoothScroller {
        private int mTargetPosition = NO_POSITION;

        public void setTargetPosition(int targetPosition) {
            mTargetPosition = targetPosition;
        }

        public int getTargetPosition() {
            return mTargetPosition;
        }

        /** Scrolls so that the target, already laid out here, shows as onTargetFound asks. */
        void start(RecyclerView recyclerView, LayoutManager layoutManager) {
            if (mTargetPosition == NO_POSITION) {
                throw new IllegalArgumentException("Invalid target position");
            }
            recyclerView.bindPendingHolders();
            View target = layoutManager.findViewByPosition(mTargetPosition);
            if (target == null) {
                return;
            }
            Action action = new Action();
            onTargetFound(target, recyclerView.mState, action);
            recyclerView.smoothScrollBy(action.mDx, action.mDy);
        }

        protected abstract void onTargetFound(View targetView, State state, Action action);

        public static class Action {
            int mDx;
            int mDy;

            public void update(int dx, int dy, int duration, Interpolator interpolator) {
                mDx = dx;
                mDy = dy;
            }
        }
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;
        /** Total length of the arranged items along the scroll direction, and their largest cross size. */
        int mExtent;
        int mCrossExtent;
        int mPendingScrollPosition = NO_POSITION;
        /** Scroll distance from the edge the layout fills from (the end edge when layoutFromEnd). */
        private int mOffset;

        public abstract LayoutParams generateDefaultLayoutParams();

        public LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
            }
            return new LayoutParams(lp);
        }

        public LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
            return new LayoutParams(c, attrs);
        }

        public boolean checkLayoutParams(LayoutParams lp) {
            return lp != null;
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        public void requestLayout() {
            if (mRecyclerView != null) {
                mRecyclerView.mChildrenDirty = true;
                mRecyclerView.requestLayout();
            }
        }

        public View findViewByPosition(int position) {
            if (mRecyclerView == null || position < 0 || position >= mRecyclerView.mHolders.size()) {
                return null;
            }
            ViewHolder holder = mRecyclerView.mHolders.get(position);
            return holder != null && !holder.mNeedsBind ? holder.itemView : null;
        }

        public void scrollToPosition(int position) {
        }

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
        }

        public void startSmoothScroll(SmoothScroller smoothScroller) {
            if (mRecyclerView != null) {
                smoothScroller.start(mRecyclerView, this);
            }
        }

        // ---- arrangement shared by the managers ----

        abstract boolean isVertical();

        boolean isReversed() {
            return false;
        }

        boolean layoutFromEnd() {
            return false;
        }

        /** Measures every item view and sets its LayoutParams offsets, mExtent and mCrossExtent. */
        abstract void arrange(int crossSize, int crossMode, int mainSize, int mainMode);

        int screenOffset(int maxOffset) {
            mOffset = Math.max(0, Math.min(maxOffset, mOffset));
            return layoutFromEnd() ? maxOffset - mOffset : mOffset;
        }

        void setScreenOffset(int screenOffset, int maxOffset) {
            mOffset = layoutFromEnd() ? maxOffset - screenOffset : screenOffset;
        }

        /** Scrolls as little as possible to show the pending position whole, as LinearLayoutManager does. */
        void applyPendingScrollPosition(RecyclerView rv, int viewport) {
            int position = mPendingScrollPosition;
            if (position == NO_POSITION) {
                return;
            }
            mPendingScrollPosition = NO_POSITION;
            View target = findViewByPosition(position);
            if (target == null) {
                return;
            }
            LayoutParams lp = (LayoutParams) target.getLayoutParams();
            int size = decoratedMain(target);
            int maxOffset = Math.max(0, mExtent - viewport);
            int align = mExtent < viewport && layoutFromEnd() ? viewport - mExtent : 0;
            int offset = screenOffset(maxOffset);
            int start = align - offset + (isReversed() ? mExtent - lp.mMain - size : lp.mMain);
            int end = start + size;
            if (size > viewport || start < 0) {
                offset += start;
            } else if (end > viewport) {
                offset += end - viewport;
            }
            setScreenOffset(Math.max(0, Math.min(maxOffset, offset)), maxOffset);
        }

        /** Lowest (first) or highest adapter position whose decorated view shows, wholly or in part. */
        int findVisiblePosition(boolean first, boolean completely) {
            RecyclerView rv = mRecyclerView;
            if (rv == null) {
                return NO_POSITION;
            }
            int start = isVertical() ? rv.getPaddingTop() : rv.getPaddingLeft();
            int end = isVertical() ? rv.getHeight() - rv.getPaddingBottom() : rv.getWidth() - rv.getPaddingRight();
            int count = rv.mHolders.size();
            for (int k = 0; k < count; k++) {
                int position = first ? k : count - 1 - k;
                ViewHolder holder = rv.mHolders.get(position);
                if (holder == null || holder.mNeedsBind || holder.itemView.getParent() != rv) {
                    continue;
                }
                int childStart = decoratedStart(holder.itemView);
                int childEnd = decoratedEnd(holder.itemView);
                boolean visible = completely ? childStart >= start && childEnd <= end
                        : childStart < end && childEnd > start;
                if (visible) {
                    return position;
                }
            }
            return NO_POSITION;
        }

        void measureChild(View child, int cellCross, int crossMode, int mainSize, int mainMode) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = mRecyclerView.getItemDecorInsetsForChild(child);
            int widthUsed = insets.left + insets.right + lp.leftMargin + lp.rightMargin;
            int heightUsed = insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
            if (isVertical()) {
                child.measure(getChildMeasureSpec(cellCross, crossMode, widthUsed, lp.width, false),
                        getChildMeasureSpec(mainSize, mainMode, heightUsed, lp.height, true));
            } else {
                child.measure(getChildMeasureSpec(mainSize, mainMode, widthUsed, lp.width, true),
                        getChildMeasureSpec(cellCross, crossMode, heightUsed, lp.height, false));
            }
        }

        int decoratedMain(View child) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = lp.mDecorInsets;
            return isVertical()
                    ? child.getMeasuredHeight() + insets.top + insets.bottom + lp.topMargin + lp.bottomMargin
                    : child.getMeasuredWidth() + insets.left + insets.right + lp.leftMargin + lp.rightMargin;
        }

        int decoratedCross(View child) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = lp.mDecorInsets;
            return isVertical()
                    ? child.getMeasuredWidth() + insets.left + insets.right + lp.leftMargin + lp.rightMargin
                    : child.getMeasuredHeight() + insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
        }

        /** Screen start of the decorated item along the scroll direction. */
        int decoratedStart(View child) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            return isVertical() ? child.getTop() - lp.mDecorInsets.top - lp.topMargin
                    : child.getLeft() - lp.mDecorInsets.left - lp.leftMargin;
        }

        int decoratedEnd(View child) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            return isVertical() ? child.getBottom() + lp.mDecorInsets.bottom + lp.bottomMargin
                    : child.getRight() + lp.mDecorInsets.right + lp.rightMargin;
        }

        static int getChildMeasureSpec(int parentSize, int parentMode, int padding, int childDimension, boolean canScroll) {
            int size = Math.max(0, parentSize - padding);
            int resultSize = 0;
            int resultMode = 0;
            if (canScroll) {
                if (childDimension >= 0) {
                    resultSize = childDimension;
                    resultMode = MeasureSpec.EXACTLY;
                } else if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
                    if (parentMode == MeasureSpec.AT_MOST || parentMode == MeasureSpec.EXACTLY) {
                        resultSize = size;
                        resultMode = parentMode;
                    } else {
                        resultMode = MeasureSpec.UNSPECIFIED;
                    }
                } else {
                    resultMode = MeasureSpec.UNSPECIFIED;
                }
            } else {
                if (childDimension >= 0) {
                    resultSize = childDimension;
                    resultMode = MeasureSpec.EXACTLY;
                } else if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
                    resultSize = size;
                    resultMode = parentMode;
                } else if (childDimension == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    resultSize = size;
                    resultMode = parentMode == MeasureSpec.AT_MOST || parentMode == MeasureSpec.EXACTLY
                            ? MeasureSpec.AT_MOST : MeasureSpec.UNSPECIFIED;
                }
            }
            return MeasureSpec.makeMeasureSpec(resultSize, resultMode);
        }
    }
}
