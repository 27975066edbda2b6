/*
 * Binds a channel thumbnail cell and its style to eight views: a ConstraintLayout root, a
 * height-ratio view, a shroud, a gradient strip, an image, a padded text column, a title and a
 * subtitle. Callers set the cell with variable id 1 and the style with id 6; each call marks a bit
 * in dirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * lock and writes only the groups of views whose inputs changed. invalidateAll marks everything,
 * so the first pass after construction writes every view.
 */
package app.ui.binding

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.library.R
import app.grid.CellItem
import app.grid.LayoutType
import app.article.cell.ThumbArticleCell
import app.ui.channel.thumb.ChannelThumbItem as ChannelThumbStyle
import app.theme.Corner
import app.theme.DimensionKey
import app.theme.Direction
import app.theme.FontSpec
import app.theme.LocalImageResource
import app.theme.Spacing
import app.theme.StyleKey
import common.binding.BindingAdapters

class ChannelItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : BaseViewBinding(bindingComponent, root, 0) {
    /**
     * Bit 1 means the cell changed, bit 2 the style, and bit 4 a full refresh; reads and writes
     * happen under the binding's lock. The initial -1 is replaced by 4 once init calls
     * invalidateAll.
     */
    @JvmField
    var dirtyFlags = -1L
    @JvmField
    val rootLayout: ConstraintLayout
    @JvmField
    val topView: View
    @JvmField
    val backgroundView: View
    @JvmField
    val bottomView: View
    @JvmField
    val imageView: ImageView
    @JvmField
    val paddingLayout: LinearLayout
    @JvmField
    val titleView: TextView
    @JvmField
    val subtitleView: TextView
    @JvmField
    var clickHandler: ChannelClickHandler? = null

    /**
     * mapBindings is asked for 8 views, matching the indices 0 to 7 read in init.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null))

    class ChannelClickHandler : View.OnClickListener {
        @JvmField
        var channel: ThumbArticleCell? = null

        override fun onClick(view: View) {
            // Forwards the click to the cell assigned during the last binding pass that had one.
            channel!!.onClick(view)
        }
    }

    init {
        // Indices follow the order mapBindings returns, and each view's layout tag is cleared once
        // it is captured.
        this.rootLayout = bindings[0] as ConstraintLayout
        this.rootLayout.setTag(null)
        this.topView = bindings[1] as View
        this.topView.setTag(null)
        this.backgroundView = bindings[2] as View
        this.backgroundView.setTag(null)
        this.bottomView = bindings[3] as View
        this.bottomView.setTag(null)
        this.imageView = bindings[4] as ImageView
        this.imageView.setTag(null)
        this.paddingLayout = bindings[5] as LinearLayout
        this.paddingLayout.setTag(null)
        this.titleView = bindings[6] as TextView
        this.titleView.setTag(null)
        this.subtitleView = bindings[7] as TextView
        this.subtitleView.setTag(null)
        // Storing the binding under the data-binding id lets code that holds only the root view
        // get this binding back.
        root.setTag(R.id.dataBinding, this)
        // Sets the full-refresh bit and schedules the first pass, so every view is written even
        // before any variable is set.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs the bit, because bit 4 alone is enough: every mask in
            // executeBindings (7, 5 and 6) includes it.
            dirtyFlags = 4
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // True while any bit is still set, that is, until executeBindings has taken them.
            if (dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        // Id 1 is the cell and sets bit 1; id 6 is the style and sets bit 2. Any other id returns
        // false and changes nothing.
        if (1 == variableId) {
            gridView = value as ThumbArticleCell?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1
            }
            notifyPropertyChanged(1)
            super.requestRebind()
        } else if (6 == variableId) {
            stateHolder = value as ChannelThumbStyle?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2
            }
            notifyPropertyChanged(6)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // No observable fields are watched, so no field change ever marks this binding dirty.
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        // The bits are copied and cleared in one locked step, so a variable set while the views
        // are being written marks a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this@ChannelItemBinding.dirtyFlags
            this@ChannelItemBinding.dirtyFlags = 0.toLong()
        }
        val gridView = this.gridView
        val stateHolder = this.stateHolder
        var gridViewTitle: String? = null
        var gridViewDescription: String? = null
        var stateHolderLowerCaseTitle = false
        var stateHolderLowerCaseBody = false
        var stateHolderUpperCaseBody = false
        var stateHolderUpperCaseTitle = false
        var gridViewSubtitleVisible = false
        var gridViewAspect = 0f
        var gridViewClickHandler: ChannelClickHandler? = null
        var stateHolderBackgroundColor = 0
        var stateHolderShroudColor = 0
        var stateHolderShroudVisible = false
        var stateHolderGradientVisible = false
        var stateHolderGradientStartColor = 0
        var stateHolderGradientEndColor = 0
        var stateHolderGradientDirection: Direction? = null
        var stateHolderImageCorner: Corner? = null
        var stateHolderImage: LocalImageResource? = null
        var stateHolderImageVisible = false
        var stateHolderTitleVisible = false
        var stateHolderTitleFont: FontSpec? = null
        var stateHolderBodyFont: FontSpec? = null
        var paddingLeft = 0f
        var paddingTop = 0f
        var paddingRight = 0f
        var paddingBottom = 0f
        // Mask 7 matches any change. For example, after setVariable(1, cell) the flags are 1, so
        // the tests below pass for masks 7 and 5 but not 6. Titles, subtitle visibility, height
        // ratio and click are rewritten, while colours, fonts, padding and image keep their
        // previous values.
        if ((dirtyFlags and 7L) != 0L) {
            if (gridView != null) {
                gridViewDescription = gridView.description
                gridViewTitle = (gridView as CellItem).title
            }
            // The case flags are read on every pass because the text writes at the end use them
            // even when only the cell changed.
            if (stateHolder != null) {
                stateHolderLowerCaseTitle = stateHolder.isLowerCaseTitle()
                stateHolderLowerCaseBody = stateHolder.isLowerCaseBody()
                stateHolderUpperCaseBody = stateHolder.isUpperCaseBody()
                stateHolderUpperCaseTitle = stateHolder.isUpperCaseTitle()
            }
            if ((dirtyFlags and 5L) != 0L && gridView != null) {
                gridViewSubtitleVisible = gridView.isSubtitleVisible
                // The click listener is created once and reused for later bindings
                var handler = this.clickHandler
                if (handler == null) {
                    handler = ChannelClickHandler()
                    this.clickHandler = handler
                }
                handler.channel = gridView
                gridViewClickHandler = handler
                // When the style has no layout key, the cell is treated as ROWS and takes its
                // ratio from the style.
                val layoutKey = gridView.state.getString(StyleKey.GRID_LAYOUT_TYPE)
                val layout = layoutKey?.let { LayoutType.fromKey(it) } ?: LayoutType.ROWS
                // Bar layouts use a fixed ratio, the others take it from the channel style
                gridViewAspect = if (layout == LayoutType.BAR) 1.0f else (gridView.state as ChannelThumbStyle).heightRatio
            }
            // Style values are read only when bit 2 or 4 is set. With no style, every colour stays
            // 0, every flag stays false and the padding stays 0.
            if ((dirtyFlags and 6L) != 0L) {
                var stateHolderSpacing: Spacing? = null
                if (stateHolder != null) {
                    stateHolderShroudVisible = stateHolder.isShroudVisible
                    stateHolderImageCorner = stateHolder.imageCorner
                    stateHolderGradientEndColor = stateHolder.gradientEndColor
                    stateHolderSpacing = stateHolder.spacing
                    stateHolderShroudColor = stateHolder.shroudColor
                    stateHolderGradientDirection = stateHolder.gradientDirection
                    stateHolderBodyFont = stateHolder.bodyFont
                    stateHolderTitleVisible = stateHolder.isShowTitle()
                    stateHolderGradientVisible = stateHolder.showGradient
                    stateHolderBackgroundColor = stateHolder.backgroundColor
                    stateHolderGradientStartColor = stateHolder.gradientStartColor
                    stateHolderImage = stateHolder.image
                    stateHolderTitleFont = stateHolder.titleFont
                }
                if (stateHolderSpacing != null) {
                    paddingBottom = stateHolderSpacing.get(DimensionKey.CELL_PADDING_BOTTOM)
                    paddingLeft = stateHolderSpacing.get(DimensionKey.CELL_PADDING_LEFT)
                    paddingTop = stateHolderSpacing.get(DimensionKey.CELL_PADDING_TOP)
                    paddingRight = stateHolderSpacing.get(DimensionKey.CELL_PADDING_RIGHT)
                }
                // The image view is shown only when the style supplies an image.
                stateHolderImageVisible = stateHolderImage != null
            }
        }
        if ((dirtyFlags and 6L) != 0L) {
            // A colour of 0 gives a fully transparent ColorDrawable, which is what a missing style
            // produces.
            rootLayout.background = ColorDrawable(stateHolderBackgroundColor)
            backgroundView.background = ColorDrawable(stateHolderShroudColor)
            BindingAdapters.setVisible(backgroundView, stateHolderShroudVisible)
            BindingAdapters.setVisible(bottomView, stateHolderGradientVisible)
            BindingAdapters.setGradient(bottomView, stateHolderGradientStartColor, stateHolderGradientEndColor, stateHolderGradientDirection)
            BindingAdapters.setCornerPosition(imageView, stateHolderImageCorner)
            BindingAdapters.setVisible(imageView, stateHolderImageVisible)
            BindingAdapters.setImage(imageView, stateHolderImage, null)
            BindingAdapters.setPadding(paddingLayout, paddingLeft, paddingTop, paddingRight, paddingBottom)
            BindingAdapters.setVisible(titleView, stateHolderTitleVisible)
            BindingAdapters.setFont(titleView, stateHolderTitleFont)
            BindingAdapters.setFont(subtitleView, stateHolderBodyFont)
        }
        // Only views driven by the cell are written here; a pass with only bit 2 leaves the
        // listener, the ratio and the subtitle visibility untouched.
        if ((dirtyFlags and 5L) != 0L) {
            BindingAdapters.setOnClick(rootLayout, gridViewClickHandler)
            BindingAdapters.setHeightRatio(topView, gridViewAspect)
            BindingAdapters.setVisible(subtitleView, gridViewSubtitleVisible)
        }
        if ((dirtyFlags and 7L) != 0L) {
            // The text and the case flags come from both inputs, so these writes run on any
            // change.
            BindingAdapters.setTextWithCase(titleView, gridViewTitle, stateHolderUpperCaseTitle, stateHolderLowerCaseTitle)
            BindingAdapters.setTextWithCase(subtitleView, gridViewDescription, stateHolderUpperCaseBody, stateHolderLowerCaseBody)
        }
    }
}
