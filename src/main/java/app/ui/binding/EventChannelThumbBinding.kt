/*
 * Binds an event channel cell and its style to a card layout, using the same dirty-bit scheme.
 * setVariable marks the channel (bit 2) or the style (bit 4), the observed thumbnail LiveData
 * marks bit 1, and invalidateAll sets 8. executeBindings takes and clears the bits, computes only
 * the affected groups and pushes the values to views, several of which belong to CardItemBinding.
 * Name, location and description are read straight from the cell and are not observed, so they
 * refresh only when the channel is set again or everything is invalidated.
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
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.library.R
import androidx.lifecycle.LiveData
import app.grid.LayoutType
import app.channel.cell.EventChannelThumbCell
import app.ui.channel.thumb.EventChannelItem as EventChannelThumbStyle
import app.theme.DimensionKey
import app.theme.Direction
import app.theme.FontSpec
import app.theme.IconName
import app.theme.Spacing
import app.theme.StyleKey
import common.binding.BindingAdapters

/**
 * The superclass receives six of the mapped views and a local field count of 1, matching the
 * single LiveData slot registered below.
 */
class EventChannelThumbBinding private constructor(bindingComponent: DataBindingComponent?, root: View, views: Array<Any?>) : CardItemBinding(bindingComponent, root, 1, views[0] as CardView, views[7] as ImageView, views[6] as TextView, views[3] as ImageView, views[4] as View, views[2] as View) {
    var clickHandler: EventChannelThumbBinding.ClickHandler? = null
    /**
     * Guarded by synchronized(this); the -1 start value is replaced by 8 when init calls
     * invalidateAll.
     */
    var dirtyFlags: Long = -1
    val rootLayout: ConstraintLayout
    val titleText: TextView
    val accentBar: View
    val textContainer: LinearLayout
    val subtitleText: TextView
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, null)) {}

    /**
     * Example: a new thumbnail post gives flags 1, so only the mask 11 path runs and only iconView
     * is updated.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val cell = channel
        val thumbStyle = style
        var thumbnailUrl: String? = null
        var hasThumbnail = false
        var handler: EventChannelThumbBinding.ClickHandler? = null
        var name: String? = null
        var heightRatio = 0.0f
        var description: String? = null
        var location: String? = null
        var hasLocation = false
        // Mask 11 is thumbnail, channel and invalidate; 10 is channel and invalidate; 14 adds
        // style to 10; 12 is style and invalidate.
        if (dirtyFlags and 15 != 0L) {
            if (dirtyFlags and 11 != 0L) {
                val thumbnailData = cell?.thumbnail
                updateLiveDataRegistration(0, thumbnailData)
                thumbnailUrl = thumbnailData?.value
                hasThumbnail = thumbnailUrl != null
            }
            // Name, click handler and height ratio depend on the cell alone, so a style change
            // leaves them untouched.
            if (dirtyFlags and 10 != 0L && cell != null) {
                val listener = clickHandler ?: EventChannelThumbBinding.ClickHandler().also { clickHandler = it }
                listener.channel = cell
                handler = listener
                name = cell.name
                // When the style has no layout-type string, ROWS is used; BAR forces a ratio of
                // 1.0, and any other type reads heightRatio from the cell's style.
                val layoutTypeValue = cell.style.getString(StyleKey.GRID_LAYOUT_TYPE)
                val layoutType = layoutTypeValue?.let { LayoutType.fromKey(it) } ?: LayoutType.ROWS
                heightRatio = if (layoutType == LayoutType.BAR) 1.0f else (cell.style as EventChannelThumbStyle).heightRatio
            }
            // Location and description are grouped with the style bit because they are written
            // together with style-driven casing and visibility.
            if (dirtyFlags and 14 != 0L) {
                if (cell != null) {
                    description = cell.description
                    location = cell.location
                }
                // Both null and "" give length 0 and set bit 64, while "Hall A" has length 6 and
                // sets bit 128.
                hasLocation = (location?.length ?: 0) > 0
                // Bit 128 marks a non-empty location, bit 64 an empty one
                dirtyFlags = if (hasLocation) dirtyFlags or 128 else dirtyFlags or 64
            }
        }
        var descriptionFont: FontSpec? = null
        var icon: IconName? = null
        var locationFont: FontSpec? = null
        var nameFont: FontSpec? = null
        var gradientDirection: Direction? = null
        var isDescriptionVisible = false
        var gradientEndColor = 0
        var backgroundColor = 0
        var paddingRight = 0.0f
        var paddingTop = 0.0f
        var gradientStartColor = 0
        var cornerRadius = 0
        var isDescriptionHtml = false
        var isDescriptionAllCaps = false
        var iconColor = 0
        var elevation = 0
        var isSeparatorVisible = false
        var isLocationAllCaps = false
        var isLocationHtml = false
        var separatorColor = 0
        var isGradientVisible = false
        if (dirtyFlags and 14 != 0L) {
            if (dirtyFlags and 12 != 0L) {
                var spacing: Spacing? = null
                var hasShadow = false
                // A null style leaves every value at its default: zero colors and radius, null
                // fonts and icon, and hidden gradient, separator and body.
                if (thumbStyle != null) {
                    isSeparatorVisible = thumbStyle.isShowSeparator()
                    iconColor = thumbStyle.iconColor
                    spacing = thumbStyle.spacing
                    cornerRadius = thumbStyle.cornerRadius
                    gradientDirection = thumbStyle.gradientDirection
                    isDescriptionVisible = thumbStyle.isShowBody()
                    backgroundColor = thumbStyle.backgroundColor
                    hasShadow = thumbStyle.isShadowEnabled()
                    descriptionFont = thumbStyle.bodyFont
                    gradientEndColor = thumbStyle.gradientEndColor
                    locationFont = thumbStyle.locationFont
                    separatorColor = thumbStyle.separatorColor
                    isGradientVisible = thumbStyle.showGradient
                    icon = thumbStyle.icon
                    gradientStartColor = thumbStyle.gradientStartColor
                    nameFont = thumbStyle.nameFont
                }
                if (spacing != null) {
                    paddingTop = spacing.paddingFor(DimensionKey.CELL_PADDING_TOP)
                    paddingRight = spacing.paddingFor(DimensionKey.CELL_PADDING_RIGHT)
                }
                // Bits 32 and 16 record shadow on or off for this pass; elevation is 6 with a
                // shadow and 0 without.
                dirtyFlags = if (hasShadow) {
                    dirtyFlags or 32
                } else {
                    dirtyFlags or 16
                }
                elevation = if (hasShadow) 6 else 0
            }
            // Casing for description and location is read on every run of the mask 14 group, so a
            // channel-only change still applies current style flags.
            if (thumbStyle != null) {
                isDescriptionHtml = thumbStyle.isLowerCaseBody()
                isDescriptionAllCaps = thumbStyle.isUpperCaseBody()
                isLocationAllCaps = thumbStyle.isLocationAllCaps
                isLocationHtml = thumbStyle.isLocationHtml
            }
        }
        // titleText is shown only for a non-empty location (bit 128) when the style's
        // isLocationVisible is true; an empty location or a null style hides it.
        val isLocationVisible = if (dirtyFlags and 128 != 0L && thumbStyle != null) thumbStyle.isLocationVisible else false
        val showLocation = if (dirtyFlags and 14 != 0L) hasLocation && isLocationVisible else false
        // titleText takes the location font, subtitleText the description font, and titleView the
        // name font, matching the text each one receives below.
        if (dirtyFlags and 12 != 0L) {
            BindingAdapters.setCornerRadius(cardView, cornerRadius)
            BindingAdapters.setIcon(thumbnailView, icon, iconColor)
            BindingAdapters.setFont(titleView, nameFont)
            rootLayout.setBackground(ColorDrawable(backgroundColor))
            BindingAdapters.setFont(titleText, locationFont)
            BindingAdapters.setVisible(accentBar, isGradientVisible)
            BindingAdapters.setGradient(accentBar, gradientStartColor, gradientEndColor, gradientDirection)
            BindingAdapters.setPaddingTop(textContainer, paddingTop)
            BindingAdapters.setPaddingRight(textContainer, paddingRight)
            BindingAdapters.setVisible(subtitleText, isDescriptionVisible)
            BindingAdapters.setFont(subtitleText, descriptionFont)
            topSpacer.setBackground(ColorDrawable(separatorColor))
            BindingAdapters.setVisible(topSpacer, isSeparatorVisible)
            // setElevation exists only from API 21, so below that the card's elevation is not
            // changed here.
            if (Build.VERSION.SDK_INT >= 21) {
                cardView.setElevation(elevation.toFloat())
            }
        }
        if (dirtyFlags and 10 != 0L) {
            // The name is set as plain text, without the casing flags applied to location and
            // description.
            TextViewBindingAdapter.setText(titleView, name)
            BindingAdapters.setOnClick(rootLayout, handler)
            BindingAdapters.setHeightRatio(bottomSpacer, heightRatio)
        }
        if (dirtyFlags and 14 != 0L) {
            BindingAdapters.setVisible(titleText, showLocation)
            BindingAdapters.setTextWithCase(titleText, location, isLocationAllCaps, isLocationHtml)
            BindingAdapters.setTextWithCase(subtitleText, description, isDescriptionAllCaps, isDescriptionHtml)
        }
        if (dirtyFlags and 11 != 0L) {
            BindingAdapters.setVisible(iconView, hasThumbnail)
            BindingAdapters.loadImage(iconView, thumbnailUrl, null, null, null, null)
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Only slot 0, the thumbnail, is registered; any other slot reports no change.
            0 -> return onChangeThumbnail(`object` as LiveData<String?>?, fieldId)
        }
        return false
    }

    private fun onChangeThumbnail(thumbnail: LiveData<String?>?, fieldId: Int): Boolean {
        // Only fieldId 0 marks the thumbnail dirty; other ids return false and trigger no rebind.
        if (fieldId != 0) return false
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 1
        }
        return true
    }

    /**
     * Id 1 is the channel cell and 6 the style; unknown ids return false. The bit is set before
     * requestRebind, so the scheduled pass sees it.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (1 == variableId) {
            channel = variable as EventChannelThumbCell?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2
            }
            notifyPropertyChanged(1)
            super.requestRebind()
        } else if (6 == variableId) {
            style = variable as EventChannelThumbStyle?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4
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
        // 8 falls inside every group mask (15, 11, 10, 14, 12), so the next pass rebinds all
        // views.
        synchronized(this) { dirtyFlags = 8 }
        requestRebind()
    }

    /**
     * Receives the cell during executeBindings before it is attached to rootLayout, and forwards
     * each click to that cell's onClick.
     */
    class ClickHandler : View.OnClickListener {
        var channel: EventChannelThumbCell? = null
        override fun onClick(view: View) {
            channel!!.onClick(view)
        }

    }

    /**
     * Tags are cleared on the views handled here and on the superclass views. Root is tagged with
     * this binding, and invalidateAll schedules the first full bind.
     */
    init {
        cardView.setTag(null)
        thumbnailView.setTag(null)
        titleView.setTag(null)
        rootLayout = views[1] as ConstraintLayout
        rootLayout.setTag(null)
        titleText = views[10] as TextView
        titleText.setTag(null)
        accentBar = views[5] as View
        accentBar.setTag(null)
        textContainer = views[8] as LinearLayout
        textContainer.setTag(null)
        subtitleText = views[9] as TextView
        subtitleText.setTag(null)
        iconView.setTag(null)
        topSpacer.setTag(null)
        bottomSpacer.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
}
