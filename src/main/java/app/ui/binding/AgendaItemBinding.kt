/*
 * Binds one agenda row layout to two view models: an AgendaCellItem that supplies the item's
 * texts, dates and click target, and an AgendaRow that supplies style switches, fonts and colors.
 * setVariable stores each model and sets a bit in mDirtyFlags, and invalidateAll sets a bit that
 * covers every section. executeBindings takes and clears those bits under the object lock,
 * recomputes only the values whose bits are set, and pushes them to the views. The included header
 * layout is a second binding; it gets its header objects and lifecycle owner from here and is
 * executed at the end of every pass. Whether the type, speaker and location views are shown
 * depends on a style switch from the row model and on whether the item's text is present.
 */
package app.ui.binding

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import app.client.Checksums as DateUtils
import app.agenda2.AgendaCellItem
import app.agenda2.AgendaDateHeader
import app.agenda2.AgendaListHeader
import app.agenda2.AgendaRow
import app.article.detail.Article2 as AgendaItemContext
import app.theme.CardStyle
import app.theme.FontSpec
import app.theme.IconName
import app.theme.StyleKey
import com.renmetix.albertschweitzer.R
import e.d.a.b.c.q.d
import java.util.Date

/**
 * The views passed to ArticleDetailBinding's constructor are reached later through inherited
 * properties such as liveIndicator, typeLabel and headerBinding.
 */
class AgendaItemBinding : ArticleDetailBinding {
    /**
     * Created on the first bind that has a header model and kept afterwards; later binds only
     * replace its value, so headerView is always handed the same listener object.
     */
    var mListener: ItemClickHandler? = null
    /**
     * Bits: 0x1 means the header binding changed, 0x2 the header model was set, 0x4 the row model
     * was set, and 0x8 a full invalidate. Higher bits are only ORed into executeBindings' local
     * copy. The field starts with all bits set, but the constructor's invalidateAll replaces that
     * with 0x8.
     */
    var mDirtyFlags = -0x1L
    val rootLayout: ConstraintLayout
    val headerView: ConstraintLayout

    /**
     * Maps the inflated layout into a 17-slot array, using the companion tables: slot 15 holds the
     * included header binding and slot 16 holds dateLabelsContainer. The array is then handed to
     * the private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            17,
            sIncludes, sViewsWithIds
        )
    )

    /**
     * The 1 given to the superclass is the count of observed local fields; field 0 is the header
     * binding, as handled in onFieldChange. Each bindings index must match the slot the layout
     * assigned, or a view gets the wrong widget or the cast throws.
     */
    private constructor(
        bindingComponent: DataBindingComponent?, root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent,
        root,
        1,
        bindings[7] as View?,  //liveIndicator
        bindings[6] as View?,  //tintedBackground

        bindings[15] as TitleSubtitleBinding?,  //headerBinding
        bindings[13] as TextView?,  //typeLabel
        bindings[16] as ConstraintLayout?,  //dateLabelsContainer
        bindings[14] as ImageView?,  //dropIcon
        bindings[3] as TextView?,  //endDateLabel
        bindings[9] as ImageView?,  //locationIcon
        bindings[10] as TextView?,  //locationLabel
        bindings[5] as View?,  //colorStripe
        bindings[11] as ImageView?,  //speakerIcon
        bindings[12] as TextView?,  //speakerLabel
        bindings[2] as TextView?,  //startDateLabel
        bindings[4] as TextView?,  //timeLabel
        bindings[8] as TextView?  //detailLabel
    ) {
        // The tags only served mapBindings in locating the views, so they are cleared once the
        // array is built.
        liveIndicator.tag = null
        tintedBackground.tag = null
        typeLabel.tag = null
        dropIcon.tag = null
        endDateLabel.tag = null
        locationIcon.tag = null
        locationLabel.tag = null
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.tag = null
        headerView = bindings[1] as ConstraintLayout
        headerView.tag = null
        colorStripe.tag = null
        speakerIcon.tag = null
        speakerLabel.tag = null
        startDateLabel.tag = null
        timeLabel.tag = null
        detailLabel.tag = null
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        // Schedules the first full bind; no view shows model data until executeBindings runs.
        invalidateAll()
    }

    /**
     * Reports pending work if this binding has any dirty bit or the included header binding has
     * pending work of its own. The lock guards only the read of mDirtyFlags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return if (headerBinding.hasPendingBindings()) {
            true
        } else false
    }

    /**
     * 0x8 falls inside each of the 0xa, 0xc and 0xe masks that executeBindings tests, so the next
     * pass recomputes and applies every section. The header binding is invalidated too, so it
     * rebinds in the same pass.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        headerBinding.invalidateAll()
        requestRebind()
    }

    /**
     * Forwarded so the included header binding observes with the same owner as this one.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        headerBinding.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Only local field 0, the included header binding, is observed; any other id reports no
     * change.
     */
    override fun onFieldChange(
        localFieldId: Int, `object`: Any?,
        fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> return onChangeHeader(`object` as TitleSubtitleBinding?, fieldId)
        }
        return false
    }

    private fun onChangeHeader(header: TitleSubtitleBinding?, fieldId: Int): Boolean {
        // 0 is the "all properties" field id
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Id 1 takes the AgendaCellItem and sets bit 0x2; id 6 takes the AgendaRow and sets bit 0x4.
     * Any other id returns false, so the caller knows it was not handled. A value of the wrong
     * type throws at the cast.
     */
    override fun setVariable(variable: Int, variableValue: Any?): Boolean {
        var variableSet = true
        when (variable) {
            1 -> {
                mHeaderViewModel = variableValue as AgendaCellItem?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                notifyPropertyChanged(1)
                super.requestRebind()
            }
            6 -> {
                mContentViewModel = variableValue as AgendaRow?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                notifyPropertyChanged(6)
                super.requestRebind()
            }
            else -> variableSet = false
        }
        return variableSet
    }

    /**
     * Copies and clears the flags under the lock, so a setVariable arriving during this pass sets
     * fresh bits for the next pass instead of being lost. Example: after setVariable(1, item) only
     * 0x2 is set. 0x2 and 0xa is nonzero, so texts, dates and the click target are rebuilt. 0x2
     * and 0xc is zero, so fonts and colors are left alone. 0x2 and 0xe is nonzero, so visibilities
     * are recomputed.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val headerViewModel = mHeaderViewModel
        var contentAlpha = 0.0f
        val contentViewModel = mContentViewModel
        // 0xa covers a header-model change or a full invalidate, the cases in which values from
        // the AgendaCellItem must be recomputed.
        val headerFlags = dirtyFlags and 0xaL
        var dateHeader: AgendaDateHeader? = null
        var hasLiveTime = false
        var listHeader: AgendaListHeader? = null
        var isLive = false
        var dropIconVisibility = 0
        var clickListener: ItemClickHandler? = null
        var showDivider = false
        var liveTime: String? = null
        var startDateText: String? = null
        var locationText: String? = null
        var foregroundAttr = 0
        var endDateText: String? = null
        var detailText: String? = null
        var typeText: String? = null
        var speakerText: String? = null
        if (headerFlags != 0L) {
            var cardStyle: CardStyle? = null
            var hasDetail = false
            var isFinished = false
            // With a null header model, texts, headers and the listener stay null, and hasDetail
            // and isFinished stay false. The drop icon therefore gets 8 and alpha ends at 1.0.
            if (headerViewModel != null) {
                val startDate = headerViewModel.agenda.startDate
                val endDate = if (startDate != null) headerViewModel.agenda.endDate else null
                // Time text exists only when both dates are present and DateUtils.isSameDay
                // returns true for them; otherwise liveTime is null and hasLiveTime is false.
                liveTime = if (startDate != null && endDate != null && DateUtils.isSameDay(startDate, endDate)) {
                    headerViewModel.formatTime()
                } else {
                    null
                }
                clickListener = mListener
                if (clickListener == null) {
                    clickListener = ItemClickHandler()
                    mListener = clickListener
                }
                // Points the shared handler at the item bound now, so a click always reaches the
                // most recently bound item.
                clickListener.value = headerViewModel
                locationText = headerViewModel.location.value
                speakerText = headerViewModel.speakerText()
                // Requires the item's context to be an AgendaItemContext; any other type throws
                // ClassCastException.
                dateHeader = AgendaDateHeader(
                    (headerViewModel.context as AgendaItemContext).startDate,
                    headerViewModel.style,
                    headerViewModel.context,
                    headerViewModel.extras
                )
                typeText = headerViewModel.typeText()
                val article = headerViewModel.agenda
                // An item counts as finished once now is after endDate, and a null endDate means
                // never finished. Example: end 10:00, now 10:01 gives compareTo 1, so isFinished
                // is true and alpha becomes 0.25.
                isFinished = article.endDate != null && Date().compareTo(article.endDate) > 0
                endDateText = headerViewModel.endDateText()
                detailText = headerViewModel.detailText()
                startDateText = headerViewModel.startDateText()
                cardStyle = headerViewModel.style
                val liveStart = article.startDate
                if (liveStart != null) {
                    val liveEnd = article.endDate
                    if (liveEnd != null) {
                        val now = Date()
                        // Live means start <= now < end, so at exactly the end time the item is no
                        // longer live. A missing start or end leaves isLive false.
                        isLive = liveStart.compareTo(now) <= 0 && liveEnd.compareTo(now) > 0
                    }
                }
                hasDetail = headerViewModel.hasDetail()
                showDivider = headerViewModel.showDivider
            }
            if (headerFlags != 0L) {
                dirtyFlags = if (hasDetail) {
                    dirtyFlags or 0x200L or 0x80000L
                } else {
                    dirtyFlags or 0x100L or 0x40000L
                }
            }
            hasLiveTime = liveTime != null
            // With detail, foregroundAttr holds selectableItemBackground and the drop icon gets 0
            // (View.VISIBLE). Without detail, foregroundAttr is 0 and the icon gets 8 (View.GONE).
            foregroundAttr = if (hasDetail) android.R.attr.selectableItemBackground else 0
            dropIconVisibility = if (hasDetail) 0 else 8
            if (dirtyFlags and 0xaL != 0L) {
                dirtyFlags = dirtyFlags or if (isFinished) 0x80L else 0x40L
            }
            // Built from the item's CardStyle; null when the item or its style is null.
            listHeader = if (cardStyle != null) {
                AgendaListHeader(cardStyle.context, cardStyle.userConfig, cardStyle.theme)
            } else {
                null
            }
            contentAlpha = if (isFinished) 0.25f else 1.0f
        }

        // 0xe covers the header model, the row model and a full invalidate, so the style switches
        // are re-read on any of them.
        val styleFlags = dirtyFlags and 0xeL
        var iconColor = 0
        var activeDotColor = 0
        var startDateFont: FontSpec? = null
        var detailFont: FontSpec? = null
        var speakerIconName: IconName? = null
        var locationIconName: IconName? = null
        var endDateFont: FontSpec? = null
        var backgroundColor = 0
        var showTypeLabel = false
        var showLocation = false
        var detailVisible = false
        var showEndDate = false
        var showStartDate = false
        var showSpeaker = false
        var dropIconName: IconName? = null
        var labelFont: FontSpec? = null
        var metaFont: FontSpec? = null
        var accentColor = 0
        if (styleFlags != 0L) {
            if (contentViewModel != null) {
                showTypeLabel = contentViewModel.isTypeVisible()
                // A null from getBoolean counts as true, so a key missing from the style leaves
                // that part shown.
                showEndDate = contentViewModel.getBoolean(StyleKey.SHOW_END_DATE) ?: true
                showLocation = contentViewModel.getBoolean(StyleKey.SHOW_LOCATION) ?: true
                showStartDate = contentViewModel.getBoolean(StyleKey.SHOW_START_DATE) ?: true
                showSpeaker = contentViewModel.getBoolean(StyleKey.SHOW_SPEAKER) ?: true
            }
            if (styleFlags != 0L) {
                // These bits record each switch's value so the next block knows which texts to
                // re-check. For example, SHOW_LOCATION true sets 0x2000000.
                dirtyFlags = dirtyFlags or if (showTypeLabel) 0x20L else 0x10L
            }
            if (dirtyFlags and 0xeL != 0L) {
                dirtyFlags = dirtyFlags or if (showEndDate) 0x20000000L else 0x10000000L
            }
            if (dirtyFlags and 0xeL != 0L) {
                dirtyFlags = dirtyFlags or if (showLocation) 0x2000000L else 0x1000000L
            }
            if (dirtyFlags and 0xeL != 0L) {
                dirtyFlags = dirtyFlags or if (showStartDate) 0x200000L else 0x100000L
            }
            if (dirtyFlags and 0xeL != 0L) {
                dirtyFlags = dirtyFlags or if (showSpeaker) 0x8000L else 0x4000L
            }
            // Fonts, colors and icon names are read only on a row-model change or a full
            // invalidate (0xc). With a null row model they stay null or 0.
            if (dirtyFlags and 0xcL != 0L && contentViewModel != null) {
                iconColor = contentViewModel.iconColor
                activeDotColor = contentViewModel.getColor(StyleKey.ACTIVE_DOT_COLOR)
                endDateFont = contentViewModel.getFont(StyleKey.END_DATE_FONT, StyleKey.END_DATE_TEXT_COLOR)
                detailVisible = contentViewModel.isDetailVisible()
                dropIconName = IconName.DROP_RIGHT_ARROW
                detailFont = contentViewModel.detailFont()
                speakerIconName = IconName.SPEAKER
                locationIconName = IconName.LOCATION
                accentColor = contentViewModel.accentColor()
                startDateFont = contentViewModel.getFont(StyleKey.START_DATE_FONT, StyleKey.START_DATE_TEXT_COLOR)
                backgroundColor = contentViewModel.backgroundColor()
                metaFont = contentViewModel.metaFont()
                labelFont = contentViewModel.labelFont()
            }
        }

        var typeVisible = false
        var speakerVisible = false
        var locationVisible = false
        var endDateVisible = false
        var startDateVisible = false
        // 0x22208020 is the union of the five switch-on bits for end date, location, start date,
        // speaker and type. A text is fetched and tested for null only when its switch is on.
        if (dirtyFlags and 0x22208020L != 0L) {
            if (dirtyFlags and 0x2000000L != 0L) {
                if (headerViewModel != null) {
                    locationText = headerViewModel.location.value
                }
                locationVisible = locationText != null
            }
            if (dirtyFlags and 0x8000L != 0L) {
                if (headerViewModel != null) {
                    speakerText = headerViewModel.speakerText()
                }
                speakerVisible = speakerText != null
            }
            if (dirtyFlags and 0x20L != 0L) {
                if (headerViewModel != null) {
                    typeText = headerViewModel.typeText()
                }
                typeVisible = typeText != null
            }
            if (dirtyFlags and 0x20000000L != 0L) {
                if (headerViewModel != null) {
                    endDateText = headerViewModel.endDateText()
                }
                endDateVisible = endDateText != null
            }
            if (dirtyFlags and 0x200000L != 0L) {
                if (headerViewModel != null) {
                    startDateText = headerViewModel.startDateText()
                }
                startDateVisible = startDateText != null
            }
        }

        // A view stays shown only when its switch is on and its text is non-null. A switch that is
        // off forces the view hidden even when text is present.
        val visibilityFlags = dirtyFlags and 0xeL
        var locationVisibility: Int
        if (visibilityFlags != 0L) {
            if (!showTypeLabel) {
                typeVisible = false
            }
            if (!showSpeaker) {
                speakerVisible = false
            }
            if (!showStartDate) {
                startDateVisible = false
            }
            if (!showLocation) {
                locationVisible = false
            }
            if (!showEndDate) {
                endDateVisible = false
            }
            if (visibilityFlags != 0L) {
                dirtyFlags = dirtyFlags or if (typeVisible) 0x2000L else 0x1000L
            }
            if (dirtyFlags and 0xeL != 0L) {
                dirtyFlags = dirtyFlags or if (speakerVisible) 0x8000000L else 0x4000000L
            }
            if (dirtyFlags and 0xeL != 0L) {
                dirtyFlags = dirtyFlags or if (locationVisible) 0x800000L else 0x400000L
            }
            // 0 is View.VISIBLE and 8 is View.GONE; the location icon and label share this value.
            locationVisibility = if (locationVisible) 0 else 8
        } else {
            // Defaults for a pass with no model bit set; the visibility block below also needs
            // 0xe, so they are not applied.
            speakerVisible = false
            typeVisible = false
            locationVisibility = 0
            endDateVisible = false
            startDateVisible = false
        }

        var speakerNotEmpty = false
        var typeNotEmpty = false
        // Speaker and type texts are tested for emptiness only after passing the switch and null
        // test, marked by bits 0x8000000 and 0x2000.
        if (dirtyFlags and 0x8002000L != 0L) {
            if (dirtyFlags and 0x8000000L != 0L) {
                if (headerViewModel != null) {
                    speakerText = headerViewModel.speakerText()
                }
                speakerNotEmpty = !TextUtils.isEmpty(speakerText)
            }
            if (dirtyFlags and 0x2000L != 0L) {
                if (headerViewModel != null) {
                    typeText = headerViewModel.typeText()
                }
                typeNotEmpty = !TextUtils.isEmpty(typeText)
            }
        }

        val textVisibilityFlags = dirtyFlags and 0xeL
        var speakerVisibility = 0
        var typeVisibility = 0
        // Final visibility needs the switch on and the text both non-null and non-empty. Example:
        // with SHOW_SPEAKER true and an empty speakerText, speakerVisible is true but
        // speakerNotEmpty is false, so the speaker icon and label get 8.
        if (textVisibilityFlags != 0L) {
            if (!typeVisible) {
                typeNotEmpty = false
            }
            if (!speakerVisible) {
                speakerNotEmpty = false
            }
            if (textVisibilityFlags != 0L) {
                dirtyFlags = dirtyFlags or if (typeNotEmpty) 0x20000L else 0x10000L
            }
            if (dirtyFlags and 0xeL != 0L) {
                dirtyFlags = dirtyFlags or if (speakerNotEmpty) 0x800L else 0x400L
            }
            speakerVisibility = if (speakerNotEmpty) 0 else 8
            typeVisibility = if (typeNotEmpty) 0 else 8
        }

        // Pushes the values derived from the header model; runs when 0x2 or 0x8 is set.
        if (dirtyFlags and 0xaL != 0L) {
            d.P(liveIndicator, isLive)
            headerBinding.setHeader(dateHeader)
            headerBinding.setHeaderStyle(listHeader)
            d.P(headerBinding.divider, showDivider)
            TextViewBindingAdapter.setText(typeLabel, typeText)
            dropIcon.visibility = dropIconVisibility
            TextViewBindingAdapter.setText(endDateLabel, endDateText)
            TextViewBindingAdapter.setText(locationLabel, locationText)
            d.H(headerView, clickListener)
            TextViewBindingAdapter.setText(speakerLabel, speakerText)
            TextViewBindingAdapter.setText(startDateLabel, startDateText)
            TextViewBindingAdapter.setText(timeLabel, liveTime)
            d.P(timeLabel, hasLiveTime)
            TextViewBindingAdapter.setText(detailLabel, detailText)
            // View.setForeground exists from API 23 and setAlpha from API 11; on older builds
            // these calls are skipped.
            if (ViewDataBinding.getBuildSdkInt() >= 23) {
                headerView.foreground = ColorDrawable(foregroundAttr)
            }
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                headerView.alpha = contentAlpha
            }
        }
        // Pushes the row-model styling; runs when 0x4 or 0x8 is set.
        if (dirtyFlags and 0xcL != 0L) {
            (liveIndicator.background as GradientDrawable).setColor(activeDotColor)
            d.n(typeLabel, labelFont)
            // dropIcon is given null where the location and speaker icons receive iconColor.
            d.p(dropIcon, dropIconName, null)
            d.n(endDateLabel, endDateFont)
            d.p(locationIcon, locationIconName, iconColor)
            d.n(locationLabel, metaFont)
            headerView.background = ColorDrawable(backgroundColor)
            colorStripe.background = ColorDrawable(accentColor)
            d.p(speakerIcon, speakerIconName, iconColor)
            d.n(speakerLabel, metaFont)
            d.n(startDateLabel, startDateFont)
            d.n(timeLabel, metaFont)
            d.P(detailLabel, detailVisible)
            d.n(detailLabel, detailFont)
            // backgroundTintList needs API 21.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                tintedBackground.backgroundTintList = ColorStateList.valueOf(accentColor)
            }
        }
        // Visibilities depend on both models, so they are applied when any of 0x2, 0x4 or 0x8 is
        // set.
        if (dirtyFlags and 0xeL != 0L) {
            typeLabel.visibility = typeVisibility
            d.P(endDateLabel, endDateVisible)
            locationIcon.visibility = locationVisibility
            locationLabel.visibility = locationVisibility
            speakerIcon.visibility = speakerVisibility
            speakerLabel.visibility = speakerVisibility
            d.P(startDateLabel, startDateVisible)
        }
        // Runs last so that the header and style objects set on headerBinding above take effect in
        // this same pass. It runs even when none of this binding's bits were set.
        ViewDataBinding.executeBindingsOn(headerBinding)
    }

    /**
     * Kept in mListener. onClick forwards to the AgendaCellItem bound last, so value must have
     * been set by a bind before a click arrives.
     */
    class ItemClickHandler : View.OnClickListener {
        var value: AgendaCellItem? = null

        override fun onClick(view: View) {
            value!!.onClick(view)
        }
    }

    companion object {
        /**
         * Layout slot 0, the root, includes cell_agenda_header, and that layout's binding goes
         * into slot 15: the TitleSubtitleBinding cast in the constructor.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? =
            run {
                val includes = ViewDataBinding.IncludedLayouts(17)
                includes.setIncludes(
                    0, arrayOf<String>(
                        "cell_agenda_header"
                    ), intArrayOf(15), intArrayOf(R.layout.cell_agenda_header)
                )
                includes
            }
        /**
         * dateLabelsContainer is found by its id and placed in slot 16 of the mapped array.
         */
        private val sViewsWithIds: SparseIntArray? =
            run {
                val viewsWithIds = SparseIntArray()
                viewsWithIds.put(R.id.dateLabelsContainer, 16)
                viewsWithIds
            }
    }
}
