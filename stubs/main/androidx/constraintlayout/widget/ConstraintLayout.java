// Stand-in for androidx.constraintlayout.widget.ConstraintLayout (constraintlayout, not served by
// Maven Central): places each child by the constraints of its LayoutParams (sides to the parent or
// to siblings and guidelines, margins, bias, 0dp match-constraint sizes, dimension ratio,
// baselines), one axis after the other; chains and other cycles are resolved one child at a time.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public class ConstraintLayout extends ViewGroup {
    private final SparseArray<View> mChildrenById = new SparseArray<>();

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mChildrenById.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() != View.NO_ID) {
                mChildrenById.put(child.getId(), child);
            }
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int availableWidth = Math.max(0, widthSize - getPaddingLeft() - getPaddingRight());
        int availableHeight = Math.max(0, heightSize - getPaddingTop() - getPaddingBottom());

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int widthSpec = wrapOrFixedSpec(lp.width, lp.ratioWidthFromHeight(), availableWidth - lp.getMarginStart() - lp.getMarginEnd(), widthMode);
                int heightSpec = wrapOrFixedSpec(lp.height, -1, availableHeight - lp.topMargin - lp.bottomMargin, heightMode);
                child.measure(widthSpec, heightSpec);
            }
        }

        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : wrap(solve(true, -1), widthSize, widthMode);
        solve(true, width);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() != GONE && child.getMeasuredWidth() != lp.mWidth) {
                child.measure(MeasureSpec.makeMeasureSpec(lp.mWidth, MeasureSpec.EXACTLY),
                        wrapOrFixedSpec(lp.height, lp.ratioHeightFromWidth(lp.mWidth), availableHeight - lp.topMargin - lp.bottomMargin, heightMode));
            } else if (child.getVisibility() != GONE && lp.ratioHeightFromWidth(lp.mWidth) >= 0) {
                child.measure(MeasureSpec.makeMeasureSpec(lp.mWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(lp.ratioHeightFromWidth(lp.mWidth), MeasureSpec.EXACTLY));
            }
        }

        int height = heightMode == MeasureSpec.EXACTLY ? heightSize : wrap(solve(false, -1), heightSize, heightMode);
        solve(false, height);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() != GONE
                    && (child.getMeasuredWidth() != lp.mWidth || child.getMeasuredHeight() != lp.mHeight)) {
                child.measure(MeasureSpec.makeMeasureSpec(lp.mWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(lp.mHeight, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    private static int wrap(int needed, int size, int mode) {
        return mode == MeasureSpec.AT_MOST ? Math.min(needed, size) : needed;
    }

    /** Spec for a first measurement: a fixed size exactly, anything else as wrap content. */
    private static int wrapOrFixedSpec(int dimension, int ratioSize, int available, int parentMode) {
        if (dimension > 0) {
            return MeasureSpec.makeMeasureSpec(dimension, MeasureSpec.EXACTLY);
        }
        if (ratioSize >= 0) {
            return MeasureSpec.makeMeasureSpec(ratioSize, MeasureSpec.EXACTLY);
        }
        if (parentMode == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        return MeasureSpec.makeMeasureSpec(Math.max(0, available),
                dimension == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    /**
     * Places every child along one axis for a parent of the given size (-1: not known yet, the
     * parent wraps its content) and returns the size the children need.
     */
    private int solve(boolean horizontal, int parentSize) {
        int count = getChildCount();
        int paddingStart = horizontal ? getPaddingLeft() : getPaddingTop();
        int paddingEnd = horizontal ? getPaddingRight() : getPaddingBottom();
        for (int i = 0; i < count; i++) {
            ((LayoutParams) getChildAt(i).getLayoutParams()).mResolved = false;
        }
        int remaining = count;
        boolean relaxed = false;
        while (remaining > 0) {
            boolean progress = false;
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (!lp.mResolved && resolve(child, lp, horizontal, parentSize, paddingStart, paddingEnd, relaxed)) {
                    lp.mResolved = true;
                    remaining--;
                    progress = true;
                    relaxed = false;
                }
            }
            if (!progress) {
                relaxed = true;
            }
        }
        int needed = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int end = horizontal ? lp.mLeft + lp.mWidth + lp.getMarginEnd() : lp.mTop + lp.mHeight + lp.bottomMargin;
            needed = Math.max(needed, end);
        }
        return Math.max(needed, paddingStart) + paddingEnd;
    }

    private static final int UNRESOLVED = Integer.MIN_VALUE;
    private static final int ABSENT = Integer.MIN_VALUE + 1;

    /** Position of a side of the parent or of a sibling; ABSENT if there is none, UNRESOLVED if not placed yet. */
    private int anchor(int id, boolean endSide, boolean horizontal, int parentSize, int paddingStart, int paddingEnd) {
        if (id == LayoutParams.UNSET) {
            return ABSENT;
        }
        if (id == LayoutParams.PARENT_ID) {
            if (!endSide) {
                return paddingStart;
            }
            return parentSize < 0 ? ABSENT : parentSize - paddingEnd;
        }
        View target = mChildrenById.get(id);
        if (target == null) {
            return ABSENT;
        }
        LayoutParams lp = (LayoutParams) target.getLayoutParams();
        if (!lp.mResolved) {
            return UNRESOLVED;
        }
        return horizontal ? lp.mLeft + (endSide ? lp.mWidth : 0) : lp.mTop + (endSide ? lp.mHeight : 0);
    }

    private boolean resolve(View child, LayoutParams lp, boolean horizontal, int parentSize,
            int paddingStart, int paddingEnd, boolean relaxed) {
        if (child instanceof Guideline) {
            int position = paddingStart;
            boolean across = (lp.orientation == LayoutParams.VERTICAL) == horizontal;
            if (across) {
                int inner = parentSize - paddingStart - paddingEnd;
                if (lp.guideBegin != LayoutParams.UNSET) {
                    position = paddingStart + lp.guideBegin;
                } else if (lp.guideEnd != LayoutParams.UNSET && parentSize >= 0) {
                    position = parentSize - paddingEnd - lp.guideEnd;
                } else if (lp.guidePercent != LayoutParams.UNSET && parentSize >= 0) {
                    position = paddingStart + (int) (inner * lp.guidePercent + 0.5f);
                }
            }
            place(lp, horizontal, position, 0);
            return true;
        }
        int startId;
        boolean startToEnd;
        int endId;
        boolean endToEnd;
        if (horizontal) {
            startId = first(lp.leftToLeft, lp.startToStart, lp.leftToRight, lp.startToEnd);
            startToEnd = startId == lp.leftToRight || startId == lp.startToEnd;
            endId = first(lp.rightToRight, lp.endToEnd, lp.rightToLeft, lp.endToStart);
            endToEnd = endId == lp.rightToRight || endId == lp.endToEnd;
        } else {
            startId = first(lp.topToTop, lp.topToBottom, LayoutParams.UNSET, LayoutParams.UNSET);
            startToEnd = startId == lp.topToBottom && lp.topToTop == LayoutParams.UNSET;
            endId = first(lp.bottomToBottom, lp.bottomToTop, LayoutParams.UNSET, LayoutParams.UNSET);
            endToEnd = endId == lp.bottomToBottom;
        }
        int dimension = horizontal ? lp.width : lp.height;
        if (dimension == LayoutParams.MATCH_PARENT) {
            startId = endId = LayoutParams.PARENT_ID;
            startToEnd = false;
            endToEnd = true;
        }
        int start = anchor(startId, startToEnd, horizontal, parentSize, paddingStart, paddingEnd);
        int end = anchor(endId, endToEnd, horizontal, parentSize, paddingStart, paddingEnd);
        int baseline = ABSENT;
        if (!horizontal && startId == LayoutParams.UNSET && endId == LayoutParams.UNSET
                && lp.baselineToBaseline != LayoutParams.UNSET) {
            View target = mChildrenById.get(lp.baselineToBaseline);
            if (target != null) {
                LayoutParams targetLp = (LayoutParams) target.getLayoutParams();
                baseline = targetLp.mResolved ? targetLp.mTop + Math.max(0, target.getBaseline()) : UNRESOLVED;
            }
        }
        if (start == UNRESOLVED || end == UNRESOLVED || baseline == UNRESOLVED) {
            if (!relaxed) {
                return false;
            }
            start = start == UNRESOLVED ? ABSENT : start;
            end = end == UNRESOLVED ? ABSENT : end;
            baseline = baseline == UNRESOLVED ? ABSENT : baseline;
        }
        boolean gone = child.getVisibility() == GONE;
        int marginStart = gone ? 0 : horizontal ? lp.getMarginStart() : lp.topMargin;
        int marginEnd = gone ? 0 : horizontal ? lp.getMarginEnd() : lp.bottomMargin;
        int size;
        if (gone) {
            size = 0;
        } else if ((dimension == LayoutParams.MATCH_CONSTRAINT || dimension == LayoutParams.MATCH_PARENT)
                && start != ABSENT && end != ABSENT
                && !(horizontal ? lp.ratioWidthFromHeight() >= 0 : lp.ratioHeightFromWidth(lp.mWidth) >= 0)) {
            size = Math.max(0, (end - marginEnd) - (start + marginStart));
        } else {
            size = horizontal ? child.getMeasuredWidth() : child.getMeasuredHeight();
        }
        int position;
        if (start != ABSENT && end != ABSENT) {
            float bias = horizontal ? lp.horizontalBias : lp.verticalBias;
            int from = start + marginStart;
            position = from + Math.round(bias * ((end - marginEnd) - from - size));
        } else if (start != ABSENT) {
            position = start + marginStart;
        } else if (end != ABSENT) {
            position = end - marginEnd - size;
        } else if (baseline != ABSENT) {
            position = baseline - Math.max(0, child.getBaseline());
        } else {
            position = paddingStart + marginStart;
        }
        place(lp, horizontal, position, size);
        return true;
    }

    private static int first(int a, int b, int c, int d) {
        return a != LayoutParams.UNSET ? a : b != LayoutParams.UNSET ? b : c != LayoutParams.UNSET ? c : d;
    }

    private static void place(LayoutParams lp, boolean horizontal, int position, int size) {
        if (horizontal) {
            lp.mLeft = position;
            lp.mWidth = size;
        } else {
            lp.mTop = position;
            lp.mHeight = size;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.layout(lp.mLeft, lp.mTop, lp.mLeft + child.getMeasuredWidth(), lp.mTop + child.getMeasuredHeight());
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public static final int MATCH_CONSTRAINT = 0;
        public static final int PARENT_ID = 0;
        public static final int UNSET = -1;
        public static final int VERTICAL = 1;

        public int guideBegin = UNSET;
        public int guideEnd = UNSET;
        public float guidePercent = UNSET;
        public int leftToLeft = UNSET;
        public int leftToRight = UNSET;
        public int rightToLeft = UNSET;
        public int rightToRight = UNSET;
        public int topToTop = UNSET;
        public int topToBottom = UNSET;
        public int bottomToTop = UNSET;
        public int bottomToBottom = UNSET;
        public int baselineToBaseline = UNSET;
        public int startToEnd = UNSET;
        public int startToStart = UNSET;
        public int endToStart = UNSET;
        public int endToEnd = UNSET;
        public float horizontalBias = 0.5f;
        public float verticalBias = 0.5f;
        public String dimensionRatio = null;
        public int orientation = UNSET;

        boolean mResolved;
        int mLeft;
        int mTop;
        int mWidth;
        int mHeight;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                switch (name) {
                    case "layout_constraintLeft_toLeftOf": leftToLeft = target(attrs, i); break;
                    case "layout_constraintLeft_toRightOf": leftToRight = target(attrs, i); break;
                    case "layout_constraintRight_toLeftOf": rightToLeft = target(attrs, i); break;
                    case "layout_constraintRight_toRightOf": rightToRight = target(attrs, i); break;
                    case "layout_constraintTop_toTopOf": topToTop = target(attrs, i); break;
                    case "layout_constraintTop_toBottomOf": topToBottom = target(attrs, i); break;
                    case "layout_constraintBottom_toTopOf": bottomToTop = target(attrs, i); break;
                    case "layout_constraintBottom_toBottomOf": bottomToBottom = target(attrs, i); break;
                    case "layout_constraintBaseline_toBaselineOf": baselineToBaseline = target(attrs, i); break;
                    case "layout_constraintStart_toEndOf": startToEnd = target(attrs, i); break;
                    case "layout_constraintStart_toStartOf": startToStart = target(attrs, i); break;
                    case "layout_constraintEnd_toStartOf": endToStart = target(attrs, i); break;
                    case "layout_constraintEnd_toEndOf": endToEnd = target(attrs, i); break;
                    case "layout_constraintHorizontal_bias": horizontalBias = attrs.getAttributeFloatValue(i, horizontalBias); break;
                    case "layout_constraintVertical_bias": verticalBias = attrs.getAttributeFloatValue(i, verticalBias); break;
                    case "layout_constraintDimensionRatio": dimensionRatio = attrs.getAttributeValue(i); break;
                    case "layout_constraintGuide_begin": guideBegin = dimension(c, attrs, i); break;
                    case "layout_constraintGuide_end": guideEnd = dimension(c, attrs, i); break;
                    case "layout_constraintGuide_percent": guidePercent = attrs.getAttributeFloatValue(i, guidePercent); break;
                    case "orientation": orientation = attrs.getAttributeIntValue(i, orientation); break;
                    default: break;
                }
            }
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        /** A sibling id, or PARENT_ID for the enum value "parent". */
        private static int target(AttributeSet attrs, int index) {
            int id = attrs.getAttributeResourceValue(index, UNSET);
            return id != UNSET ? id : attrs.getAttributeIntValue(index, UNSET);
        }

        private static int dimension(Context c, AttributeSet attrs, int index) {
            TypedArray a = c.obtainStyledAttributes(attrs, new int[]{attrs.getAttributeNameResource(index)});
            try {
                return a.getDimensionPixelOffset(0, UNSET);
            } finally {
                a.recycle();
            }
        }

        /** Width over height of dimensionRatio ("16:9", "1.5", "H,16:9"), or -1. */
        private float ratio() {
            if (dimensionRatio == null) {
                return -1;
            }
            String value = dimensionRatio;
            int comma = value.indexOf(',');
            if (comma >= 0) {
                value = value.substring(comma + 1);
            }
            try {
                int colon = value.indexOf(':');
                float ratio = colon >= 0
                        ? Float.parseFloat(value.substring(0, colon)) / Float.parseFloat(value.substring(colon + 1))
                        : Float.parseFloat(value);
                return ratio > 0 ? ratio : -1;
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        private boolean widthFollowsHeight() {
            return dimensionRatio != null && (dimensionRatio.startsWith("W,")
                    || (!dimensionRatio.startsWith("H,") && width == MATCH_CONSTRAINT && height != MATCH_CONSTRAINT));
        }

        /** The width the ratio gives from a fixed height, or -1. */
        int ratioWidthFromHeight() {
            float ratio = ratio();
            return ratio > 0 && width == MATCH_CONSTRAINT && height > 0 && widthFollowsHeight()
                    ? Math.round(height * ratio) : -1;
        }

        /** The height the ratio gives from the resolved width, or -1. */
        int ratioHeightFromWidth(int resolvedWidth) {
            float ratio = ratio();
            return ratio > 0 && height == MATCH_CONSTRAINT && !widthFollowsHeight()
                    ? Math.round(resolvedWidth / ratio) : -1;
        }
    }
}
