/*
 * Shows a grid of channels picked by a filter named in the style. The channels LiveData reads the
 * FILTER key from the CarouselTitleStyle state, finds the config with that name, passes its raw
 * config to a ChannelContextSelector and maps each emitted channel list to thumbnail cells using
 * the style's thumb type.
 */
package app.inserts.channel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.article.detail.ChannelContext
import app.article.detail.ChannelContextSelector
import app.article.detail.Context2
import app.grid.CellItem
import app.theme.StyleKey
import com.renmetix.albertschweitzer.R

class ChannelsInsert (context : Context2, private val insert : ChannelsInsertFactory,
                      params : Map<String, Any> ?) : CellItem (context, params) {
    private class ChannelContextMapper(val styles : CarouselTitleStyle) {
        operator fun invoke(channels: List<ChannelContext>) = channels.map {
            it.resolveThumb(styles.getThumbType(), null)
        }
    }

    @JvmField
    val channels: LiveData<List<CellItem>> = state.let {
        val filter = (it as CarouselTitleStyle).getString(StyleKey.FILTER)
        // With no filter, or no config of that name, the selector gets an empty map.
        val config = filter?.let { context.config.findByName(it)?.rawConfig } ?: emptyMap()
        ChannelContextSelector(config, context).channelList.map(
                ChannelContextMapper(it)::invoke
        )
    }

    override fun createState() = CarouselTitleStyle (context, styleMap)
    override fun getLayoutResId() = R.layout.cell_channels_grid_insert
    override val description: String? get() = insert.title ?: insert.getParent()?.title2

    /**
     * Items match only when they hold the very same context object and equal params; contents are
     * compared the same way.
     */
    override fun isSameItem(item: CellItem): Boolean {
        if (item is ChannelsInsert)
            return item.context === context && item.params == params
        return false
    }
    override fun hasSameContents(item: CellItem): Boolean {
        if (item is ChannelsInsert)
            return item.context === context && item.params == params
        return false
    }
}
