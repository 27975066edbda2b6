/*
 * Swipe handler for a RecyclerView with no drag directions and left swipes only. Each finished
 * swipe goes straight to the supplied lambda. While an item moves, a primary-colour strip is
 * painted over the area the view has uncovered, with the icon centred vertically near that edge.
 * Items tagged "swipeDisabled" return before super.onChildDraw, so they get neither the strip nor
 * the default translation.
 */
package app.grid

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.renmetix.albertschweitzer.R
import app.theme.IconName

class IconSwipeCallback(
  @JvmField
  val icon: IconName,
  @JvmField
  val context: Context,
  @JvmField
  val swipeFlags: Int = -1,
  @JvmField
  val textColor: Int,
  private val onSwipedCallback: (RecyclerView.ViewHolder, Int) -> Unit
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
  /**
   * Resolved on first draw; when it yields null, only the default translation is drawn.
   */
  private val iconDrawable: Drawable? by lazy(PlaceholderDrawableProvider(this))
  val backgroundDrawable: ColorDrawable by lazy { ColorDrawable(context.getColor(R.color.primary)) }

  override fun onMove(
    recyclerView: RecyclerView,
    viewHolder: RecyclerView.ViewHolder,
    target: RecyclerView.ViewHolder
  ): Boolean {
    // Reordering is never accepted.
    return false
  }

  override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    onSwipedCallback(viewHolder, direction)
  }

  override fun onChildDraw(
    canvas: Canvas,
    recyclerView: RecyclerView,
    viewHolder: RecyclerView.ViewHolder,
    dX: Float,
    dY: Float,
    actionState: Int,
    isCurrentlyActive: Boolean
  ) {
    val itemView = viewHolder.itemView
    if (itemView.tag == "swipeDisabled") {
      // Don't draw anything for this item
      return
    }

    val icon = iconDrawable
    if (icon != null) {
      // The icon sits as far from the side edge as from the top and bottom; e.g. an item 120 px
      // high with a 48 px icon gives 36 px.
      val padding = (itemView.height - icon.intrinsicHeight) / 2
      val iconTop = itemView.top + (itemView.height - icon.intrinsicHeight) / 2
      val iconBottom = iconTop + icon.intrinsicHeight

      when {
        dX > 0 -> { // Swiping to the right
          val iconLeft = itemView.left + padding
          val iconRight = iconLeft + icon.intrinsicWidth
          icon.setBounds(iconRight, iconTop, iconLeft, iconBottom)
          backgroundDrawable.setBounds(itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom)
        }
        dX < 0 -> { // Swiping to the left
          val iconRight = itemView.right - padding
          val iconLeft = iconRight - icon.intrinsicWidth
          icon.setBounds(iconLeft, iconTop, iconRight, iconBottom)
          // The strip runs from right + dX to right; with right 1080 and dX -200 it covers
          // 880..1080.
          backgroundDrawable.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
        }
        else -> { // View is unSwiped
          // A resting item gets empty bounds, so the background paints nothing.
          backgroundDrawable.setBounds(0, 0, 0, 0)
        }
      }
      backgroundDrawable.draw(canvas)
      icon.draw(canvas)
    }

    // Moves the item view by dX and dY.
    super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
  }
}
