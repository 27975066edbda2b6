// Stand-in for androidx.recyclerview.widget.DiffUtil (recyclerview, not served by Maven Central):
// Myers' difference algorithm (linear space, as DiffUtil computes it) over two lists, dispatched
// as batched insert, remove and change updates (moves show as a removal and an insertion).
package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.List;

public class DiffUtil {
    private DiffUtil() {
    }

    public static DiffResult calculateDiff(Callback cb) {
        final int oldSize = cb.getOldListSize();
        final int newSize = cb.getNewListSize();
        final List<Diagonal> diagonals = new ArrayList<>();
        final List<Range> stack = new ArrayList<>();
        stack.add(new Range(0, oldSize, 0, newSize));
        final int max = (oldSize + newSize + 1) / 2;
        final CenteredArray forward = new CenteredArray(max * 2 + 1);
        final CenteredArray backward = new CenteredArray(max * 2 + 1);
        while (!stack.isEmpty()) {
            final Range range = stack.remove(stack.size() - 1);
            final Snake snake = midPoint(range, cb, forward, backward);
            if (snake != null) {
                if (snake.diagonalSize() > 0) {
                    diagonals.add(snake.toDiagonal());
                }
                stack.add(new Range(range.oldListStart, snake.startX, range.newListStart, snake.startY));
                stack.add(new Range(snake.endX, range.oldListEnd, snake.endY, range.newListEnd));
            }
        }
        diagonals.sort((o1, o2) -> o1.x - o2.x);
        return new DiffResult(cb, diagonals, oldSize, newSize);
    }

    private static Snake midPoint(Range range, Callback cb, CenteredArray forward, CenteredArray backward) {
        if (range.oldSize() < 1 || range.newSize() < 1) {
            return null;
        }
        int max = (range.oldSize() + range.newSize() + 1) / 2;
        forward.set(1, range.oldListStart);
        backward.set(1, range.oldListEnd);
        for (int d = 0; d < max; d++) {
            Snake snake = forward(range, cb, forward, backward, d);
            if (snake != null) {
                return snake;
            }
            snake = backward(range, cb, forward, backward, d);
            if (snake != null) {
                return snake;
            }
        }
        return null;
    }

    private static Snake forward(Range range, Callback cb, CenteredArray forward, CenteredArray backward, int d) {
        boolean checkForSnake = Math.abs(range.oldSize() - range.newSize()) % 2 == 1;
        int delta = range.oldSize() - range.newSize();
        for (int k = -d; k <= d; k += 2) {
            int startX;
            int x;
            if (k == -d || (k != d && forward.get(k + 1) > forward.get(k - 1))) {
                x = startX = forward.get(k + 1);
            } else {
                startX = forward.get(k - 1);
                x = startX + 1;
            }
            int y = range.newListStart + (x - range.oldListStart) - k;
            int startY = (d == 0 || x != startX) ? y : y - 1;
            while (x < range.oldListEnd && y < range.newListEnd && cb.areItemsTheSame(x, y)) {
                x++;
                y++;
            }
            forward.set(k, x);
            if (checkForSnake) {
                int backwardsK = delta - k;
                if (backwardsK >= -d + 1 && backwardsK <= d - 1 && backward.get(backwardsK) <= x) {
                    return new Snake(startX, startY, x, y, false);
                }
            }
        }
        return null;
    }

    private static Snake backward(Range range, Callback cb, CenteredArray forward, CenteredArray backward, int d) {
        boolean checkForSnake = (range.oldSize() - range.newSize()) % 2 == 0;
        int delta = range.oldSize() - range.newSize();
        for (int k = -d; k <= d; k += 2) {
            int startX;
            int x;
            if (k == -d || (k != d && backward.get(k + 1) < backward.get(k - 1))) {
                x = startX = backward.get(k + 1);
            } else {
                startX = backward.get(k - 1);
                x = startX - 1;
            }
            int y = range.newListEnd - ((range.oldListEnd - x) - k);
            int startY = (d == 0 || x != startX) ? y : y + 1;
            while (x > range.oldListStart && y > range.newListStart && cb.areItemsTheSame(x - 1, y - 1)) {
                x--;
                y--;
            }
            backward.set(k, x);
            if (checkForSnake) {
                int forwardsK = delta - k;
                if (forwardsK >= -d && forwardsK <= d && forward.get(forwardsK) >= x) {
                    return new Snake(x, y, startX, startY, true);
                }
            }
        }
        return null;
    }

    public abstract static class Callback {
        public abstract int getOldListSize();

        public abstract int getNewListSize();

        public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

        public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);

        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            return null;
        }
    }

    public abstract static class ItemCallback<T> {
        public abstract boolean areItemsTheSame(T oldItem, T newItem);

        public abstract boolean areContentsTheSame(T oldItem, T newItem);

        public Object getChangePayload(T oldItem, T newItem) {
            return null;
        }
    }

    public static class DiffResult {
        private final Callback mCallback;
        private final List<Diagonal> mDiagonals;
        private final int mOldListSize;
        private final int mNewListSize;

        DiffResult(Callback callback, List<Diagonal> diagonals, int oldListSize, int newListSize) {
            mCallback = callback;
            mDiagonals = diagonals;
            mOldListSize = oldListSize;
            mNewListSize = newListSize;
            Diagonal first = diagonals.isEmpty() ? null : diagonals.get(0);
            if (first == null || first.x != 0 || first.y != 0) {
                diagonals.add(0, new Diagonal(0, 0, 0));
            }
            diagonals.add(new Diagonal(oldListSize, newListSize, 0));
        }

        /** Walks the matching runs from the end: removals, then insertions, then changed contents. */
        public void dispatchUpdatesTo(ListUpdateCallback updateCallback) {
            Batching batching = new Batching(updateCallback);
            int posX = mOldListSize;
            int posY = mNewListSize;
            for (int i = mDiagonals.size() - 1; i >= 0; i--) {
                Diagonal diagonal = mDiagonals.get(i);
                int endX = diagonal.x + diagonal.size;
                int endY = diagonal.y + diagonal.size;
                while (posX > endX) {
                    posX--;
                    batching.onRemoved(posX, 1);
                }
                while (posY > endY) {
                    posY--;
                    batching.onInserted(posX, 1);
                }
                posX = diagonal.x;
                posY = diagonal.y;
                for (int j = 0; j < diagonal.size; j++) {
                    if (!mCallback.areContentsTheSame(posX + j, posY + j)) {
                        batching.onChanged(posX + j, 1, mCallback.getChangePayload(posX + j, posY + j));
                    }
                }
            }
            batching.dispatchLastEvent();
        }
    }

    /** Merges consecutive updates of one kind into ranges, as BatchingListUpdateCallback does. */
    private static final class Batching {
        private static final int NONE = 0;
        private static final int ADD = 1;
        private static final int REMOVE = 2;
        private static final int CHANGE = 3;

        private final ListUpdateCallback mWrapped;
        private int mLastEventType = NONE;
        private int mLastEventPosition = -1;
        private int mLastEventCount = -1;
        private Object mLastEventPayload;

        Batching(ListUpdateCallback callback) {
            mWrapped = callback;
        }

        void dispatchLastEvent() {
            switch (mLastEventType) {
                case ADD:
                    mWrapped.onInserted(mLastEventPosition, mLastEventCount);
                    break;
                case REMOVE:
                    mWrapped.onRemoved(mLastEventPosition, mLastEventCount);
                    break;
                case CHANGE:
                    mWrapped.onChanged(mLastEventPosition, mLastEventCount, mLastEventPayload);
                    break;
                default:
                    break;
            }
            mLastEventPayload = null;
            mLastEventType = NONE;
        }

        void onInserted(int position, int count) {
            if (mLastEventType == ADD && position >= mLastEventPosition
                    && position <= mLastEventPosition + mLastEventCount) {
                mLastEventCount += count;
                mLastEventPosition = Math.min(position, mLastEventPosition);
                return;
            }
            dispatchLastEvent();
            mLastEventPosition = position;
            mLastEventCount = count;
            mLastEventType = ADD;
        }

        void onRemoved(int position, int count) {
            if (mLastEventType == REMOVE && mLastEventPosition >= position
                    && mLastEventPosition <= position + count) {
                mLastEventCount += count;
                mLastEventPosition = position;
                return;
            }
            dispatchLastEvent();
            mLastEventPosition = position;
            mLastEventCount = count;
            mLastEventType = REMOVE;
        }

        void onChanged(int position, int count, Object payload) {
            if (mLastEventType == CHANGE && !(position > mLastEventPosition + mLastEventCount
                    || position + count < mLastEventPosition || mLastEventPayload != payload)) {
                int previousEnd = mLastEventPosition + mLastEventCount;
                mLastEventPosition = Math.min(position, mLastEventPosition);
                mLastEventCount = Math.max(previousEnd, position + count) - mLastEventPosition;
                return;
            }
            dispatchLastEvent();
            mLastEventPosition = position;
            mLastEventCount = count;
            mLastEventPayload = payload;
            mLastEventType = CHANGE;
        }
    }

    private static final class Diagonal {
        final int x;
        final int y;
        final int size;

        Diagonal(int x, int y, int size) {
            this.x = x;
            this.y = y;
            this.size = size;
        }
    }

    private static final class Snake {
        final int startX;
        final int startY;
        final int endX;
        final int endY;
        final boolean reverse;

        Snake(int startX, int startY, int endX, int endY, boolean reverse) {
            this.startX = startX;
            this.startY = startY;
            this.endX = endX;
            this.endY = endY;
            this.reverse = reverse;
        }

        boolean hasAdditionOrRemoval() {
            return endY - startY != endX - startX;
        }

        boolean isAddition() {
            return endY - startY > endX - startX;
        }

        int diagonalSize() {
            return Math.min(endX - startX, endY - startY);
        }

        Diagonal toDiagonal() {
            if (hasAdditionOrRemoval()) {
                if (reverse) {
                    return new Diagonal(startX, startY, diagonalSize());
                }
                return isAddition() ? new Diagonal(startX, startY + 1, diagonalSize())
                        : new Diagonal(startX + 1, startY, diagonalSize());
            }
            return new Diagonal(startX, startY, endX - startX);
        }
    }

    private static final class Range {
        final int oldListStart;
        final int oldListEnd;
        final int newListStart;
        final int newListEnd;

        Range(int oldListStart, int oldListEnd, int newListStart, int newListEnd) {
            this.oldListStart = oldListStart;
            this.oldListEnd = oldListEnd;
            this.newListStart = newListStart;
            this.newListEnd = newListEnd;
        }

        int oldSize() {
            return oldListEnd - oldListStart;
        }

        int newSize() {
            return newListEnd - newListStart;
        }
    }

    private static final class CenteredArray {
        private final int[] mData;
        private final int mMid;

        CenteredArray(int size) {
            mData = new int[size];
            mMid = mData.length / 2;
        }

        int get(int index) {
            return mData[index + mMid];
        }

        void set(int index, int value) {
            mData[index + mMid] = value;
        }
    }
}
