@file:JvmName("BindingAccessors")

package app.ui.binding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.agenda2.AgendaCellItem
import app.article.cell.ThumbArticleCell
import app.article.detail.Article2
import app.article.video.SizedEmbed
import app.channel.cell.EventChannelThumbCell
import app.grid.CellItem
import app.insert.articles.BrickItem
import app.theme.CardStyle
import app.theme.Corner
import app.theme.FontSpec
import app.theme.IconName
import app.theme.LocalImageResource
import app.theme.StyleKey
import app.ui.channel.thumb.ChannelThumbItem
import app.ui.channel.thumb.EventChannelItem
import java.util.Date

// Property forms of the style and cell members that the Kotlin bindings of this package read.

val CellItem.style: CardStyle get() = state

/** Labels (pinned marks, type labels) are set in the meta font. */
val CardStyle.labelFont: FontSpec get() = metaFont

val ThumbArticleCell.isSubtitleVisible: Boolean get() = hasDescription()

val ChannelThumbItem.isShroudVisible: Boolean get() = showShroud
val ChannelThumbItem.imageCorner: Corner? get() = cornerPosition
val ChannelThumbItem.image: LocalImageResource? get() = cornerImage

val EventChannelThumbCell.name: String? get() = description

val EventChannelItem.locationFont: FontSpec get() = createTextStyle(StyleKey.LOCATION_FONT, StyleKey.LOCATION_TEXT_COLOR)
val EventChannelItem.icon: IconName get() = calendarType
/**
 * The location's all-caps and HTML flags follow the upper-case and lower-case meta flags.
 */
val EventChannelItem.isLocationAllCaps: Boolean get() = isUpperCaseMeta()
val EventChannelItem.isLocationHtml: Boolean get() = isLowerCaseMeta()
/**
 * A style without a SHOW_LOCATION value shows the location.
 */
val EventChannelItem.isLocationVisible: Boolean get() = getBoolean(StyleKey.SHOW_LOCATION) ?: true

val BrickItem.label: String? get() = getMagazineName()
val BrickItem.isTitleVisible: Boolean get() = hasTitle()
val BrickItem.isSubtitleVisible: Boolean get() = hasTitle() // the title view's visibility (the binding names it hasMedia)
val BrickItem.embed: SizedEmbed? get() = mediaItem
/**
 * Only a boolean true pins; any other value, or no meta at all, leaves the item unpinned.
 */
val BrickItem.isPinned: Boolean get() = article.valueFromMeta("pinned") == true

// Agenda rows: the cell's article is an agenda entry (Article2) with its details in the article meta.
val AgendaCellItem.agenda: Article2 get() = articleContext as Article2
val Article2.startDate: Date? get() = getStartDate()
val Article2.endDate: Date? get() = getEndDate()
val AgendaCellItem.extras: Map<String, Any>? get() = params
/** The date header shows above the first item of a day. */
val AgendaCellItem.showDivider: Boolean get() = isFirst
/**
 * Each read creates a new LiveData holding the location once, and it is never updated; a
 * non-string value gives null.
 */
val AgendaCellItem.location: LiveData<String?> get() = MutableLiveData(agenda.article.valueFromMeta("location") as? String)
/**
 * Speaker and type come from the article meta; missing or non-string values give null.
 */
fun AgendaCellItem.speakerText(): String? = agenda.article.valueFromMeta("speaker") as? String
fun AgendaCellItem.typeText(): String? = agenda.article.valueFromMeta("type") as? String
/**
 * startDateText returns the date range text and endDateText the time text, not the end date.
 */
fun AgendaCellItem.startDateText(): String? = getDateRangeText()
fun AgendaCellItem.endDateText(): String? = getTimeText()
fun AgendaCellItem.detailText(): String? = description
