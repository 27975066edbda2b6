// Stand-in for androidx.recyclerview.widget.ItemTouchHelper (recyclerview, not served by Maven
// Central): lets the user swipe an item of a RecyclerView sideways; the item follows the finger
// (drawn through Callback.onChildDraw) and, past half its width, is swiped away and reported to
// Callback.onSwiped, otherwise it returns to its place.
package androidx.recyclerview.widget;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class ItemTouchHelper extends RecyclerView.ItemDecoration {
    public static final int LEFT = 1 << 2;
    public static final int RIGHT = 1 << 3;
    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_SWIPE = 1;
    public static final int ACTION_STATE_DRAG = 2;
    static final int DIRECTION_FLAG_COUNT = 8;

    final Callback mCallback;
    RecyclerView mRecyclerView;
    RecyclerView.ViewHolder mSelected;
    private RecyclerView.ViewHolder mCandidate;
    private float mInitialTouchX;
    private float mInitialTouchY;
    private float mDx;
    private int mSlop;

    private final RecyclerView.OnItemTouchListener mOnItemTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mInitialTouchX = event.getX();
                    mInitialTouchY = event.getY();
                    View child = mRecyclerView.findChildViewUnder(event.getX(), event.getY());
                    mCandidate = child != null ? mRecyclerView.getChildViewHolder(child) : null;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mSelected == null) {
                        checkSelectForSwipe(event);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mCandidate = null;
                    break;
                default:
                    break;
            }
            return mSelected != null;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            if (mSelected == null) {
                return;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    updateDx(event);
                    mRecyclerView.invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    updateDx(event);
                    finishSwipe(true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    finishSwipe(false);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    };

    public ItemTouchHelper(Callback callback) {
        mCallback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) {
            return;
        }
        if (mRecyclerView != null) {
            throw new IllegalStateException("ItemTouchHelper is already attached to " + mRecyclerView);
        }
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            mSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
            recyclerView.addItemDecoration(this);
            recyclerView.addOnItemTouchListener(mOnItemTouchListener);
        }
    }

    private int swipeDirections(RecyclerView.ViewHolder holder) {
        int flags = mCallback.getMovementFlags(mRecyclerView, holder);
        return (flags >> (ACTION_STATE_SWIPE * DIRECTION_FLAG_COUNT)) & 0xFF;
    }

    private void checkSelectForSwipe(MotionEvent event) {
        if (mCandidate == null || mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
            return;
        }
        float dx = event.getX() - mInitialTouchX;
        float dy = event.getY() - mInitialTouchY;
        if (Math.abs(dx) <= mSlop || Math.abs(dx) <= Math.abs(dy)) {
            return;
        }
        int direction = dx < 0 ? LEFT : RIGHT;
        if ((swipeDirections(mCandidate) & direction) == 0) {
            return;
        }
        mSelected = mCandidate;
        mCandidate = null;
        mDx = 0;
        if (mRecyclerView.getParent() != null) {
            mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void updateDx(MotionEvent event) {
        int directions = swipeDirections(mSelected);
        float dx = event.getX() - mInitialTouchX;
        if ((directions & LEFT) == 0) {
            dx = Math.max(0, dx);
        }
        if ((directions & RIGHT) == 0) {
            dx = Math.min(0, dx);
        }
        mDx = dx;
    }

    private void finishSwipe(boolean release) {
        RecyclerView.ViewHolder holder = mSelected;
        mSelected = null;
        View itemView = holder.itemView;
        if (release && Math.abs(mDx) >= itemView.getWidth() * mCallback.getSwipeThreshold(holder)) {
            itemView.setTranslationX(mDx < 0 ? -itemView.getWidth() : itemView.getWidth());
            mCallback.onSwiped(holder, mDx < 0 ? LEFT : RIGHT);
        } else {
            mCallback.clearView(mRecyclerView, holder);
        }
        mDx = 0;
        mRecyclerView.invalidate();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mSelected != null) {
            mCallback.onChildDraw(c, parent, mSelected, mDx, 0, ACTION_STATE_SWIPE, true);
        }
    }

    public abstract static class Callback {
        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return makeFlag(ACTION_STATE_IDLE, swipeFlags | dragFlags)
                    | makeFlag(ACTION_STATE_SWIPE, swipeFlags)
                    | makeFlag(ACTION_STATE_DRAG, dragFlags);
        }

        public static int makeFlag(int actionState, int directions) {
            return directions << (actionState * DIRECTION_FLAG_COUNT);
        }

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
            return .5f;
        }

        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setTranslationX(0f);
            viewHolder.itemView.setTranslationY(0f);
        }

        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            viewHolder.itemView.setTranslationX(dX);
            viewHolder.itemView.setTranslationY(dY);
        }
    }

    public abstract static class SimpleCallback extends Callback {
        private final int mDefaultSwipeDirs;
        private final int mDefaultDragDirs;

        public SimpleCallback(int dragDirs, int swipeDirs) {
            mDefaultSwipeDirs = swipeDirs;
            mDefaultDragDirs = dragDirs;
        }

        public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return mDefaultSwipeDirs;
        }

        public int getDragDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return mDefaultDragDirs;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(getDragDirs(recyclerView, viewHolder), getSwipeDirs(recyclerView, viewHolder));
        }
    }
}
