/*
 * Backs a channel thumbnail cell with a live title and image URL derived from the channel's cover
 * article. Each value observes the same DAO query separately and is recomputed on every emission.
 * The image choice also reads the style built by buildStyle and the channel's info properties.
 */
package app.channel.cell

import androidx.lifecycle.LiveData
import com.renmetix.albertschweitzer.R
import app.article.detail.ChannelContext
import androidx.lifecycle.map
import app.pagetype.WidgetField
import app.theme.CardStyle
import app.theme.StyleKey
import app.ui.channel.thumb.ChannelThumbItem as ChannelThumbStyle

open class ChannelThumbCell(channel: ChannelContext, params: Map<String, Any>?) : ChannelItemBase(channel, params) {
    override fun getLayoutResId() = R.layout.cell_channel_thumb
    override fun createState(): CardStyle = buildStyle()
    val titleLive: LiveData<String?>
    val thumbnail: LiveData<String?>

    /**
     * Subclasses that override buildStyle must still return a ChannelThumbStyle, or this cast
     * fails.
     */
    private val requireStyle
        get() = (state as ChannelThumbStyle)

    /**
     * Example: with article images turned off, a channel lacking DEFAULT_IMAGE but having
     * THUMB_IMAGE yields the THUMB_IMAGE value. The style is read inside map, at emission time,
     * not during construction.
     */
    init {
        titleLive = channel.database.articleDao().observeCoverArticle(channel.channel.id, channel.channel.category).map {
            // The title is null when there is no cover article or it has no title, and is
            // otherwise trimmed of surrounding whitespace.
            it?.article?.title?.trim()
        }
        // Article image (when enabled), then the channel's images, then the style's background image
        thumbnail = channel.database.articleDao().observeCoverArticle(channel.channel.id, channel.channel.category).map { article ->
            if (requireStyle.useArticleImage()) article?.article?.mediaItemForCell?.getUrl()
                    ?: channel.channel.getInfoProperty(WidgetField.DEFAULT_IMAGE)?.castTo(String::class.java, true)
                    ?: channel.channel.getInfoProperty(WidgetField.THUMB_IMAGE)?.castTo(String::class.java, true)
                    ?: requireStyle.getString(StyleKey.BACKGROUND_IMAGE)
            else channel.channel.getInfoProperty(WidgetField.DEFAULT_IMAGE)?.castTo(String::class.java, true)
                    ?: channel.channel.getInfoProperty(WidgetField.THUMB_IMAGE)?.castTo(String::class.java, true)
                    ?: requireStyle.getString(StyleKey.BACKGROUND_IMAGE)
        }
    }

    /**
     * This is open so subclasses can supply another style, and createState uses it to build the
     * cell's state.
     */
    open fun buildStyle() = ChannelThumbStyle(channel, styleMap)
}
