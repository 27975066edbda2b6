/*
 * Computes the spacing around each RecyclerView grid item. getItemOffsets reads the item's span
 * index and column count from a staggered or regular grid layout manager, works out its row from
 * its adapter position, and fills the offset rectangle. Horizontally scrolling lists get edge
 * padding from the style on the first row and half the spacing between neighbours. Vertical lists
 * get half the spacing on each side; when the constructor's spanCount is 1 they use the style's
 * edge paddings or none. dpToPx converts the style paddings for the view's display.
 */
package app.empty

import app.empty.ContentLayout as GridStyle
import android.graphics.Rect
import android.view.View
import app.util.toPx
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.theme.CardStyle
import app.theme.StyleKey

class GridSpacingDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val style: GridStyle,
    private val spanCount: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager
        // Any other layout manager, or none, counts as one column with span index 0, so every item
        // sits on its own row.
        val (spanIndex, columnCount) = when (layoutManager) {
            is StaggeredGridLayoutManager -> {
                val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                lp.spanIndex to layoutManager.spanCount
            }
            is GridLayoutManager -> {
                val lp = view.layoutParams as GridLayoutManager.LayoutParams
                lp.spanIndex to layoutManager.spanCount
            }
            else -> 1 to 1
        }
        val numItems = state.itemCount
        val position = parent.getChildAdapterPosition(view)
        val rowCount = numItems / columnCount
        // The row is integer division of the position by the column count: with 3 columns,
        // position 7 is in row 2.
        val currentRow = position / columnCount

        // Values are passed to outRect.set in the order top, left, bottom, right below,
        // so "top" and "bottom" hold the horizontal offsets.
        var left: Int
        var right: Int

        var top = 0
        var bottom = 0

        val horizontal = layoutManager?.canScrollHorizontally() ?: false

        if (horizontal) {

            // Each neighbour gets half the spacing, so the gap between two adjacent items adds up
            // to the full value: 16 px spacing gives 8 + 8.
            top = when {
                currentRow == 0 -> {
                    if (style.hasEdgePadding()) {
                        dpToPx(
                            view,
                            style.getLeftEdgePadding()
                        )
                    } else {
                        0
                    }
                }
                else -> horizontalSpacing / 2
            }
            // The first span gets no offset on its leading side and the last span gets none on its
            // trailing side, so only the gaps between spans are spaced.
            left = when (spanIndex) {
                0 -> 0
                else -> verticalSpacing / 2
            }
            bottom = when (currentRow) {
                numItems - 1 -> {
                    if (style.hasEdgePadding()) {
                        dpToPx(
                            view,
                            style.getRightEdgePadding()
                        )
                    } else {
                        0
                    }
                }
                else -> horizontalSpacing / 2
            }
            right = when (spanIndex) {
                columnCount - 1 -> 0
                else -> verticalSpacing / 2
            }

        } else {

            if (currentRow == 0) {
                // A view tagged omitEdgePadding gets no leading offset in the first row. It also
                // skips the block below, so its other two offsets stay 0.
                left = if (view.tag != "omitEdgePadding") {
                    horizontalSpacing / 2
                } else {
                    0
                }
                right = horizontalSpacing / 2
            } else {
                right = horizontalSpacing / 2
                left = right
            }

            if (view.tag != "omitEdgePadding") {
                var omitEdgePadding = false
                if (spanCount == 1) {
                    // This casts the style to CardStyle. When the style has no value for the key,
                    // the result counts as true, so a single-column list drops these offsets
                    // unless the style says otherwise.
                    omitEdgePadding = (style as CardStyle).getBoolean(
                        StyleKey.OMIT_EDGE_PADDING_FOR_SINGLE_COLUMN
                    ) ?: true
                }
                if (omitEdgePadding) {
                    top = 0
                    bottom = 0
                } else {
                    // With one column, the style's edge paddings are converted from dp. Otherwise
                    // each side gets half of verticalSpacing.
                    if (spanCount == 1) {
                        top = dpToPx(
                            view,
                            style.getLeftEdgePadding()
                        )
                        bottom = dpToPx(
                            view,
                            style.getRightEdgePadding()
                        )
                    } else {
                        top = verticalSpacing / 2
                        bottom = verticalSpacing / 2
                    }
                }
            }

        }

        outRect.set(top, left, bottom, right)

    }

}

/** [dp] in pixels of [view]'s display. */
private fun dpToPx(view: View, dp: Float): Int = view.toPx(dp)
