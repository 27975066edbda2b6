/*
 * Backs an event channel thumbnail cell with a live image URL, a subtitle formatted from the
 * event's start and end dates, and the event location. The image follows the same fallback order
 * as the plain thumbnail cell. Here the article-image switch is read directly from the style map
 * at each emission.
 */
package app.channel.cell

import androidx.lifecycle.LiveData
import com.renmetix.albertschweitzer.R
import app.article.detail.ChannelContext
import androidx.lifecycle.map
import app.pagetype.WidgetField
import app.theme.CardStyle
import app.theme.StyleKey
import app.ui.channel.thumb.EventChannelItem as EventChannelThumbStyle

open class EventChannelThumbCell(channel: ChannelContext, params: Map<String, Any>?) : ChannelItemBase(channel, params) {
    override fun getLayoutResId() = R.layout.cell_channel_event_thumb
    override fun createState(): CardStyle = EventChannelThumbStyle(channel, styleMap)
    val thumbnail: LiveData<String?>

    private val requireStyle
        get() = (state as EventChannelThumbStyle)

    init {
        // A missing USE_ARTICLE_IMAGE setting counts as turned on, and only an explicit false
        // skips the article image.
        thumbnail = channel.database.articleDao().observeCoverArticle(channel.channel.id, channel.channel.category).map { article ->
            if (requireStyle.getBoolean(StyleKey.USE_ARTICLE_IMAGE) != false) article?.article?.mediaItemForCell?.getUrl()
                    ?: channel.channel.getInfoProperty(WidgetField.DEFAULT_IMAGE)?.castTo(String::class.java, true)
                    ?: channel.channel.getInfoProperty(WidgetField.THUMB_IMAGE)?.castTo(String::class.java, true)
                    ?: requireStyle.getString(StyleKey.BACKGROUND_IMAGE)
            else channel.channel.getInfoProperty(WidgetField.DEFAULT_IMAGE)?.castTo(String::class.java, true)
                    ?: channel.channel.getInfoProperty(WidgetField.THUMB_IMAGE)?.castTo(String::class.java, true)
                    ?: requireStyle.getString(StyleKey.BACKGROUND_IMAGE)
        }
    }

    /**
     * The subtitle is null when the channel has no start date. The end date may still be null and
     * is passed to formatDateRange as it is.
     */
    override val subtitle: String? get() = channel.channel.getEventStartDate()?.let {
        channel.config.formatDateRange(it, channel.channel.getEventEndDate(), channel.root.screen.appComponents.context)
    }

    /**
     * The location is null when the channel has no LOCATION property.
     */
    open val location: String?
        get() = channel.channel.getInfoProperty(WidgetField.LOCATION)?.castTo(String::class.java, false)
}
