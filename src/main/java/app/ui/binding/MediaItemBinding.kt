/*
 * Binds a BrickItem (primary) and an ArticleBrickInsert (secondary) onto a list cell, so that each
 * view is set only when something it depends on has changed. setVariable and invalidateAll record
 * what changed as bits in dirtyFlags and ask for a rebind. executeBindings takes and clears those
 * bits, derives text, casing, fonts, sizes and visibility from whichever items are present, and
 * then writes only the view groups whose bits are set. Clicks on the container come back through
 * onItemClick and are forwarded to the primary item.
 */
package app.ui.binding

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.R
import common.binding.BindingAdapters
import app.util.toPx
import app.article.video.SizedEmbed
import app.grid.CellItem
import app.insert.articles.ArticleBrickInsert
import app.insert.articles.BrickItem
import e.a.a.listeners.ItemClickRelay
import app.theme.FontSpec
import app.theme.LocalImageResource
import app.theme.StyleKey

/**
 * Starting at -1 sets every bit, so hasPendingBindings is true even before init runs
 * invalidateAll, which narrows the value to the full-rebind bit 4.
 */
@SuppressLint("RestrictedApi")
class MediaItemBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : ListItemBaseBinding(bindingComponent, root, 0, bindings[7] as TextView, bindings[2] as ImageView, bindings[5] as TextView, bindings[3] as Space, bindings[9] as TextView), ItemClickRelay.ItemClickCallback {
    // Bit 1: primary item changed, bit 2: secondary item changed, bit 4: full rebind.
    // Higher bits only remember which branches a rebind has to evaluate.
    private var dirtyFlags: Long = -1

    /**
     * These fields take array slots 0, 1, 4, 6 and 8 from the ten views mapBindings returns; the
     * other five slots are handed to the base constructor.
     */
    val container: ConstraintLayout = bindings[0] as ConstraintLayout
    val overlay: View = bindings[1] as View
    val mediaImage: ImageView = bindings[4] as ImageView
    val startSpace: Space = bindings[6] as Space
    val endSpace: Space = bindings[8] as Space

    /**
     * Assigned in init as an ItemClickRelay that uses this binding as the callback with id 1; it
     * is attached to the container only on a full rebind.
     */
    val clickListener: View.OnClickListener

    @JvmOverloads constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, null))

    /**
     * Clearing the view tags before the binding stores itself under R.id.dataBinding leaves the
     * root as the only tagged view; invalidateAll then schedules the first complete bind.
     */
    init {
        this.label.tag = null
        this.avatar.tag = null
        this.container.tag = null
        this.overlay.tag = null
        this.mediaImage.tag = null
        this.startSpace.tag = null
        this.endSpace.tag = null
        this.caption.tag = null
        this.spacer.tag = null
        this.badge.tag = null
        clickListener = ItemClickRelay(this, 1)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4
        }
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.dirtyFlags != 0L
        }
    }

    /**
     * No observable fields are tracked, so field changes never add dirty bits or cause a rebind.
     */
    override fun onFieldChange(localFieldId: Int, any: Any, fieldId: Int): Boolean {
        return false
    }

    /**
     * Only ids 1 and 6 are accepted; any other id leaves all state alone and returns false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var returnValue = true
        if (1 == variableId) {
            primaryItem = value as BrickItem?
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 1L
            }
            notifyPropertyChanged(1)
            super.requestRebind()
        } else if (6 == variableId) {
            secondaryItem = value as ArticleBrickInsert?
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 2L
            }
            notifyPropertyChanged(6)
            super.requestRebind()
        } else {
            returnValue = false
        }
        return returnValue
    }

    public override fun executeBindings() {
        // The flags are copied and cleared under the lock, so a setVariable that arrives during
        // this pass marks bits for the next pass instead of being lost.
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val primaryItem = primaryItem
        val secondaryItem = secondaryItem
        var divider = 0f
        var aspectMultiply = 0f
        var captionVisible = false
        var spacerMargin = 0f
        var badgeLabel: FontSpec? = null
        var separator: LocalImageResource? = null
        var labelText: String? = null
        var captionText: String? = null
        var lowerCaseTitle = false
        var capsLabel = false
        var upperCaseTitle = false
        var lowerCaseLabel = false
        var capsMeta = false
        var lcMeta = false
        var embed: SizedEmbed? = null
        var titleFont: FontSpec? = null
        var backgroundColor = 0
        var metaLabel: FontSpec? = null
        var hasSeparator = false
        var hasMedia = false
        var isPinned = false
        // 0x7 covers a primary change, a secondary change or a full rebind, and any one of these
        // recomputes the values that mix both items.
        if (dirtyFlags and 0x7L != 0L) {
            val style = primaryItem?.style
            if (primaryItem != null) {
                labelText = primaryItem.label
                captionText = (primaryItem as CellItem).title
            }
            var preferredRatio: Float? = null
            if (secondaryItem != null) {
                lowerCaseTitle = secondaryItem.isLowerCaseTitle()
                // An explicit ratio on the insert wins; otherwise the embed supplies height over
                // width, for example 720 / 1280 = 0.5625.
                preferredRatio = secondaryItem.getFloat(StyleKey.PREFERRED_MEDIA_RATIO) ?: primaryItem?.embed?.let { it.height().toFloat() / it.width() }
                capsLabel = secondaryItem.isUpperCaseDate()
                upperCaseTitle = secondaryItem.isUpperCaseTitle()
                lowerCaseLabel = secondaryItem.isLowerCaseDate()
                capsMeta = secondaryItem.isUpperCaseMeta()
                lcMeta = secondaryItem.isLowerCaseMeta()
            }
            // With no style the factor is 0, so aspectMultiply becomes 0; a style without its own
            // ratio uses 2/3, so 0.5625 × 2/3 = 0.375.
            val styleRatio = if (style != null) style.getFloat(StyleKey.PREFERRED_MEDIA_RATIO) ?: 2f / 3f else 0f
            aspectMultiply = (preferredRatio ?: 0f) * styleRatio
            if (dirtyFlags and 0x5L != 0L) {
                if (primaryItem != null) {
                    captionVisible = primaryItem.isTitleVisible
                    hasMedia = primaryItem.isSubtitleVisible
                    embed = primaryItem.embed
                    isPinned = primaryItem.isPinned
                }
                // The higher bits record which branch the flags picked, so later steps only
                // evaluate combinations that can matter, for example isPinned only under hasMedia
                // (0x40) or captionVisible (0x100).
                if (captionVisible) {
                    dirtyFlags = dirtyFlags or 0x100L
                } else {
                    dirtyFlags = dirtyFlags or 0x80L
                }
                if (hasMedia) {
                    dirtyFlags = dirtyFlags or 0x40L
                } else {
                    dirtyFlags = dirtyFlags or 0x20L
                }
                if (dirtyFlags and 0x40L != 0L) {
                    if (isPinned) {
                        dirtyFlags = dirtyFlags or 0x10L
                    } else {
                        dirtyFlags = dirtyFlags or 0x8L
                    }
                }
                if (dirtyFlags and 0x100L != 0L) {
                    if (isPinned) {
                        dirtyFlags = dirtyFlags or 0x400L
                    } else {
                        dirtyFlags = dirtyFlags or 0x200L
                    }
                }
            }
            if (dirtyFlags and 0x6L != 0L) {
                if (secondaryItem != null) {
                    // With no separator size the default is 40, which gives a spacer margin of 20
                    // and a media image 40 (converted by toPx) tall.
                    divider = secondaryItem.getFloat(StyleKey.SEPARATOR_SIZE) ?: 40f
                    separator = secondaryItem.resolveSeparator()
                    titleFont = secondaryItem.titleFont
                    backgroundColor = secondaryItem.textBackgroundColor
                    metaLabel = secondaryItem.metaFont
                    badgeLabel = secondaryItem.labelFont
                }
                spacerMargin = divider / 2f
                hasSeparator = separator != null
            }
        }
        // When a non-pinned branch was picked (0x8 or 0x200), the flag it depends on is read again
        // from primaryItem and its selection bit is set again.
        if (dirtyFlags and 0x208L != 0L) {
            if (dirtyFlags and 0x8L != 0L) {
                if (primaryItem != null) {
                    captionVisible = primaryItem.isTitleVisible
                }
                if (dirtyFlags and 0x5L != 0L) {
                    dirtyFlags = if (captionVisible) {
                        dirtyFlags or 0x100L
                    } else {
                        dirtyFlags or 0x80L
                    }
                }
            }
            if (dirtyFlags and 0x200L != 0L) {
                if (primaryItem != null) {
                    hasMedia = primaryItem.isSubtitleVisible
                }
                if (dirtyFlags and 0x5L != 0L) {
                    dirtyFlags = if (hasMedia) {
                        dirtyFlags or 0x40L
                    } else {
                        dirtyFlags or 0x20L
                    }
                }
            }
        }
        var captionWithStart = false
        if (dirtyFlags and 0x40L != 0L) {
            // When hasMedia is true, this is isPinned OR captionVisible.
            captionWithStart = if (isPinned) true else captionVisible
        }
        var captionWithEnd = false
        if (dirtyFlags and 0x100L != 0L) {
            captionWithEnd = if (isPinned) true else hasMedia
        }
        var captionVisibleWithStart = false
        if (dirtyFlags and 0x5L != 0L) {
            // endSpace shows when hasMedia is true and the caption is visible or the item is
            // pinned; for example hasMedia true, captionVisible false, not pinned hides it.
            captionVisibleWithStart = if (hasMedia) captionWithStart else false
        }
        var captionVisibleWithEnd = false
        if (dirtyFlags and 0x5L != 0L) {
            // startSpace is the mirror case: captionVisible and (isPinned or hasMedia). With the
            // caption visible and neither other flag set, both spaces stay hidden.
            captionVisibleWithEnd = if (captionVisible) captionWithEnd else false
        }
        // Views that depend only on the primary item are updated on a primary change or a full
        // rebind.
        if (dirtyFlags and 0x5L != 0L) {
            BindingAdapters.setVisible(label, isPinned)
            BindingAdapters.setEmbed(avatar, embed, null, null)
            BindingAdapters.setVisible(startSpace, captionVisibleWithEnd)
            BindingAdapters.setVisible(endSpace, captionVisibleWithStart)
            BindingAdapters.setVisible(caption, captionVisible)
            BindingAdapters.setVisible(badge, hasMedia)
        }
        if (dirtyFlags and 0x6L != 0L) {
            BindingAdapters.setFont(label, badgeLabel)
            // On a full rebind with no secondary item, backgroundColor stays 0, a fully
            // transparent ARGB colour.
            container.setBackground(ColorDrawable(backgroundColor))
            val mediaParams = mediaImage.layoutParams as ViewGroup.LayoutParams
            // The media image height comes from the separator size, not from the separator image,
            // and it is shown only if resolveSeparator returned something.
            mediaParams.height = mediaImage.toPx(divider)
            mediaImage.layoutParams = mediaParams
            BindingAdapters.setVisible(mediaImage, hasSeparator)
            BindingAdapters.setImage(mediaImage, separator, null)
            BindingAdapters.setFont(caption, metaLabel)
            val spacerParams = spacer.layoutParams as ViewGroup.MarginLayoutParams
            spacerParams.bottomMargin = spacer.toPx(spacerMargin)
            spacer.layoutParams = spacerParams
            BindingAdapters.setFont(badge, titleFont)
        }
        // These setters mix values from both items, so they run whenever any of the three low bits
        // is set.
        if (dirtyFlags and 0x7L != 0L) {
            BindingAdapters.setTextWithCase(label, labelText, capsLabel, lowerCaseLabel)
            BindingAdapters.setHeightRatio(overlay, aspectMultiply)
            // The caption's text is always passed as null; only its casing flags come from the
            // insert.
            BindingAdapters.setTextWithCase(caption, null, capsMeta, lcMeta)
            BindingAdapters.setTextWithCase(badge, captionText, upperCaseTitle, lowerCaseTitle)
        }
        // The listener itself never changes, so it is attached only on a full rebind.
        if (dirtyFlags and 0x4L != 0L) {
            BindingAdapters.setOnClick(container, clickListener)
        }
    }

    /**
     * The index is ignored; a click with no primary item set does nothing.
     */
    public override fun onItemClick(index: Int, view: View) {
        val item: CellItem? = primaryItem
        if (item != null) {
            item.onClick(view)
        }
    }
}
