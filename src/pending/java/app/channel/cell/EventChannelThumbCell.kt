package app.channel.cell

import androidx.lifecycle.LiveData
import app.R
import app.article.detail.ChannelContext
import app.observe.map
import app.pagetype.WidgetField
import app.theme.CardStyle
import app.theme.StyleKey
import app.ui.channel.thumb.EventChannelThumbStyle

open class EventChannelThumbCell(channel: ChannelContext, params: Map<String, Any>?) : ChannelItemBase(channel, params) {
    override fun getLayoutResId() = R.layout.cell_channel_event_thumb
    override fun createState(): CardStyle = EventChannelThumbStyle(channel, styleMap)
    val title: LiveData<String?>

    private val requireStyle
        get() = (state as EventChannelThumbStyle)

    init {
        title = channel.database.articleDao().getArticleDetails(channel.channel.id, channel.channel.category).map { article ->
            if (requireStyle.getBoolean(StyleKey.USE_ARTICLE_IMAGE) != false) article?.article?.getMediaItemForCell()?.url
                    ?: channel.channel.getInfoProperty(WidgetField.DEFAULT_IMAGE)?.getValue(String::class.java, true)
                    ?: channel.channel.getInfoProperty(WidgetField.THUMB_IMAGE)?.getValue(String::class.java, true)
                    ?: requireStyle.getString(StyleKey.BACKGROUND_IMAGE)
            else channel.channel.getInfoProperty(WidgetField.DEFAULT_IMAGE)?.getValue(String::class.java, true)
                    ?: channel.channel.getInfoProperty(WidgetField.THUMB_IMAGE)?.getValue(String::class.java, true)
                    ?: requireStyle.getString(StyleKey.BACKGROUND_IMAGE)
        }
    }

    override fun getSubtitle(): String? = channel.channel.eventStartDate?.let {
        channel.config.formatDateRange(it, channel.channel.eventEndDate, channel.root.mainViewModel.settings.dateFormat)
    }

    open val location: String?
        get() = channel.channel.getInfoProperty(WidgetField.LOCATION)?.getValue(String::class.java, false)
}
