/*
 * Binds a channel thumbnail cell and its style to a card layout using Android data binding.
 * setVariable stores the cell (id 1) or the style (id 6), and onFieldChange reacts to the cell's
 * thumbnail and title LiveData. Each of these sets a bit in dirtyFlags and asks for a rebind.
 * executeBindings then takes and clears the bits, computes only the groups whose inputs changed,
 * and writes the results to the views through BindingAdapters. Bits 1, 2, 4, 8 and 16 stand for
 * thumbnail, title, channel, style and full invalidation, and higher bits record choices made
 * during a single pass.
 */
package app.ui.binding

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.R
import androidx.lifecycle.LiveData
import app.grid.LayoutType
import app.channel.cell.ChannelThumbCell
import app.ui.channel.thumb.ChannelThumbItem as ChannelThumbStyle
import app.theme.Corner
import app.theme.DimensionKey
import app.theme.Direction
import app.theme.FontSpec
import app.theme.LocalImageResource
import app.theme.Spacing
import app.theme.StyleKey
import common.binding.BindingAdapters

/**
 * The superclass receives views[0] as cardView and views[4] as footer. It also receives a local
 * field count of 2, which matches the two LiveData slots that executeBindings registers.
 */
class ChannelThumbBinding private constructor(bindingComponent: DataBindingComponent?, root: View, views: Array<Any?>) : CardBinding(bindingComponent, root, 2, views[0] as CardView, views[4] as View) {
    var clickHandler: ChannelThumbBinding.ClickHandler? = null
    /**
     * Pending-change bitmask, read and written only under synchronized(this); init's invalidateAll
     * call replaces the -1 start value with 16.
     */
    var dirtyFlags: Long = -1
    val rootLayout: ConstraintLayout
    val overlay: View
    val iconView: ImageView
    val accentBar: View
    val thumbnail: ImageView
    val textContainer: LinearLayout
    val titleText: TextView
    val subtitleText: TextView
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, null)) {}

    /**
     * Example: setting only a new channel gives flags 4. The thumbnail, click/height, description
     * and title groups then run, but the style group (mask 24) is skipped, so style-driven views
     * keep their current values.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        // Snapshot and clear under the lock, so a change that arrives during the pass sets fresh
        // bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val cell = channel
        val thumbStyle = style
        var thumbnailUrl: String? = null
        var hasThumbnail = false
        var handler: ChannelThumbBinding.ClickHandler? = null
        var heightRatio = 0.0f
        var description: String? = null
        var title: String? = null
        var hasTitle = false
        // Mask 31 covers every input bit; 21 is thumbnail, channel and invalidate, and 20 is
        // channel and invalidate.
        if (dirtyFlags and 31 != 0L) {
            if (dirtyFlags and 21 != 0L) {
                val thumbnailData = cell?.thumbnail
                // Slot 0 now follows the current cell's thumbnail LiveData, so later posts to it
                // reach onChangeThumbnail.
                updateLiveDataRegistration(0, thumbnailData)
                thumbnailUrl = thumbnailData?.value
                hasThumbnail = thumbnailUrl != null
            }
            if (dirtyFlags and 20 != 0L && cell != null) {
                val listener = clickHandler ?: ChannelThumbBinding.ClickHandler().also { clickHandler = it }
                listener.channel = cell
                handler = listener
                // When the style has no layout-type string, ROWS is used. BAR forces a ratio of
                // 1.0, and any other type takes heightRatio from the cell's style.
                val layoutTypeValue = cell.style.getString(StyleKey.GRID_LAYOUT_TYPE)
                val layoutType = layoutTypeValue?.let { LayoutType.fromKey(it) } ?: LayoutType.ROWS
                heightRatio = if (layoutType == LayoutType.BAR) 1.0f else (cell.style as ChannelThumbStyle).heightRatio
            }
            // Mask 28 includes the style bit because the description is written together with the
            // style's casing flags.
            if (dirtyFlags and 28 != 0L && cell != null) {
                description = cell.description
            }
            if (dirtyFlags and 30 != 0L) {
                val titleData = cell?.titleLive
                updateLiveDataRegistration(1, titleData)
                title = titleData?.value
                // Both null and "" give length 0 and set bit 32, while "News" has length 4 and
                // sets bit 64.
                hasTitle = (title?.length ?: 0) > 0
                // Bit 64 marks a non-empty title, bit 32 an empty one
                dirtyFlags = if (hasTitle) dirtyFlags or 64 else dirtyFlags or 32
            }
        }
        var cornerRadius = 0
        var elevation = 0
        var isTitleHtml = false
        var gradientEndColor = 0
        var separatorColor = 0
        var titleFont: FontSpec? = null
        var isGradientVisible = false
        var isTitleAllCaps = false
        var descriptionFont: FontSpec? = null
        var gradientDirection: Direction? = null
        var backgroundColor = 0
        var isDescriptionHtml = false
        var isDescriptionVisible = false
        var gradientStartColor = 0
        var isDescriptionAllCaps = false
        var paddingRight = 0.0f
        var paddingTop = 0.0f
        var thumbnailImage: LocalImageResource? = null
        var thumbnailCorner: Corner? = null
        var isSeparatorVisible = false
        var hasThumbnailImage = false
        if (dirtyFlags and 30 != 0L) {
            if (dirtyFlags and 24 != 0L) {
                var spacing: Spacing? = null
                var hasShadow = false
                // With a null style every value keeps its default: zero colors and radius, null
                // fonts, and hidden gradient, separator, body and corner image.
                if (thumbStyle != null) {
                    isSeparatorVisible = thumbStyle.isShowSeparator()
                    spacing = thumbStyle.spacing
                    cornerRadius = thumbStyle.cornerRadius
                    gradientDirection = thumbStyle.gradientDirection
                    isDescriptionVisible = thumbStyle.isShowBody()
                    backgroundColor = thumbStyle.backgroundColor
                    hasShadow = thumbStyle.isShadowEnabled()
                    descriptionFont = thumbStyle.bodyFont
                    thumbnailCorner = thumbStyle.cornerPosition
                    gradientEndColor = thumbStyle.gradientEndColor
                    separatorColor = thumbStyle.separatorColor
                    titleFont = thumbStyle.titleFont
                    isGradientVisible = thumbStyle.showGradient
                    gradientStartColor = thumbStyle.gradientStartColor
                    thumbnailImage = thumbStyle.cornerImage
                }
                if (spacing != null) {
                    paddingTop = spacing.paddingFor(DimensionKey.CELL_PADDING_TOP)
                    paddingRight = spacing.paddingFor(DimensionKey.CELL_PADDING_RIGHT)
                }
                hasThumbnailImage = thumbnailImage != null
                // Bits 256 and 128 record shadow on or off for this pass; elevation becomes 6 when
                // the style enables a shadow and 0 otherwise.
                dirtyFlags = if (hasShadow) {
                    dirtyFlags or 256
                } else {
                    dirtyFlags or 128
                }
                elevation = if (hasShadow) 6 else 0
            }
            if (dirtyFlags and 28 != 0L && thumbStyle != null) {
                isDescriptionHtml = thumbStyle.isLowerCaseBody()
                isDescriptionAllCaps = thumbStyle.isUpperCaseBody()
            }
            if (thumbStyle != null) {
                isTitleHtml = thumbStyle.isLowerCaseTitle()
                isTitleAllCaps = thumbStyle.isUpperCaseTitle()
            }
        }
        // The title is shown only when this pass bound it, it is non-empty (bit 64) and the style
        // asks for it; every other case hides subtitleText.
        var isTitleVisible = if (dirtyFlags and 64 != 0L && thumbStyle != null) thumbStyle.isShowTitle() else false
        val titleChanged = dirtyFlags and 30 != 0L
        if (!titleChanged || !hasTitle) {
            isTitleVisible = false
        }
        if (dirtyFlags and 24 != 0L) {
            BindingAdapters.setCornerRadius(cardView, cornerRadius)
            rootLayout.setBackground(ColorDrawable(backgroundColor))
            BindingAdapters.setVisible(accentBar, isGradientVisible)
            BindingAdapters.setGradient(accentBar, gradientStartColor, gradientEndColor, gradientDirection)
            BindingAdapters.setCornerPosition(thumbnail, thumbnailCorner)
            BindingAdapters.setVisible(thumbnail, hasThumbnailImage)
            BindingAdapters.setImage(thumbnail, thumbnailImage, null)
            BindingAdapters.setPaddingTop(textContainer, paddingTop)
            BindingAdapters.setPaddingRight(textContainer, paddingRight)
            // titleText receives the body's visibility and font, and subtitleText the title font,
            // matching the text each one gets below.
            BindingAdapters.setVisible(titleText, isDescriptionVisible)
            BindingAdapters.setFont(titleText, descriptionFont)
            BindingAdapters.setFont(subtitleText, titleFont)
            footer.setBackground(ColorDrawable(separatorColor))
            BindingAdapters.setVisible(footer, isSeparatorVisible)
            if (Build.VERSION.SDK_INT >= 21) {
                cardView.setElevation(elevation.toFloat())
            }
        }
        if (dirtyFlags and 20 != 0L) {
            BindingAdapters.setOnClick(rootLayout, handler)
            BindingAdapters.setHeightRatio(overlay, heightRatio)
        }
        if (dirtyFlags and 21 != 0L) {
            BindingAdapters.setVisible(iconView, hasThumbnail)
            BindingAdapters.loadImage(iconView, thumbnailUrl, null, null, null, null)
        }
        if (dirtyFlags and 28 != 0L) {
            BindingAdapters.setTextWithCase(titleText, description, isDescriptionAllCaps, isDescriptionHtml)
        }
        if (titleChanged) {
            BindingAdapters.setVisible(subtitleText, isTitleVisible)
            BindingAdapters.setTextWithCase(subtitleText, title, isTitleAllCaps, isTitleHtml)
        }
    }

    /**
     * Slot 0 is the thumbnail and slot 1 the title, matching the updateLiveDataRegistration calls;
     * other slots report no change.
     */
    override fun onFieldChange(localFieldId: Int, o: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeThumbnail(o as LiveData<String?>?, fieldId)
            1 -> return onChangeTitle(o as LiveData<String?>?, fieldId)
        }
        return false
    }

    private fun onChangeThumbnail(thumbnail: LiveData<String?>?, fieldId: Int): Boolean {
        // Only fieldId 0, a change of the whole value, marks the thumbnail dirty; other ids return
        // false and trigger no rebind.
        if (fieldId != 0) return false
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 1
        }
        return true
    }

    private fun onChangeTitle(title: LiveData<String?>?, fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 2
        }
        return true
    }

    /**
     * Unknown ids return false. Each known id sets its bit before requestRebind, so the scheduled
     * pass sees it.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (1 == variableId) {
            channel = variable as ChannelThumbCell?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4
            }
            notifyPropertyChanged(1)
            super.requestRebind()
        } else if (6 == variableId) {
            style = variable as ChannelThumbStyle?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 8
            }
            notifyPropertyChanged(6)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return dirtyFlags != 0L }
    }

    override fun invalidateAll() {
        // 16 alone falls inside every group mask (31, 21, 20, 28, 30, 24), so the next pass
        // rebinds every view.
        synchronized(this) { dirtyFlags = 16 }
        requestRebind()
    }

    /**
     * Holds the cell assigned by the latest executeBindings and forwards clicks to it; it is
     * attached to rootLayout only after channel is set.
     */
    class ClickHandler : View.OnClickListener {
        var channel: ChannelThumbCell? = null
        override fun onClick(view: View) {
            channel!!.onClick(view)
        }

    }

    /**
     * Clearing each tag removes the layout markers that data binding used to find the views.
     * Tagging root with this binding lets it be looked up from the view, and invalidateAll
     * schedules the first full bind.
     */
    init {
        cardView.setTag(null)
        rootLayout = views[1] as ConstraintLayout
        rootLayout.setTag(null)
        overlay = views[2] as View
        overlay.setTag(null)
        iconView = views[3] as ImageView
        iconView.setTag(null)
        accentBar = views[5] as View
        accentBar.setTag(null)
        thumbnail = views[6] as ImageView
        thumbnail.setTag(null)
        textContainer = views[7] as LinearLayout
        textContainer.setTag(null)
        titleText = views[8] as TextView
        titleText.setTag(null)
        subtitleText = views[9] as TextView
        subtitleText.setTag(null)
        footer.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
}
