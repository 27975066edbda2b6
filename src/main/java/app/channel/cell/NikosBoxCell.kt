/*
 * Backs a box cell that lists the first few articles of a channel, each rendered with a freshly
 * built box style, along with a translated read-more label. The style held in state sets both the
 * article count and the minimum width used for span sizing.
 */
package app.channel.cell

import androidx.lifecycle.LiveData
import com.renmetix.albertschweitzer.R
import app.article.cell.ArticleCell
import app.article.detail.ArticleContext
import app.article.detail.ChannelContext
import app.i18n.StringKey
import androidx.lifecycle.map
import app.theme.CardStyle
import app.ui.channel.thumb.ArticleBoxItem as NikosBoxStyle
import kotlin.math.ceil
import androidx.lifecycle.MutableLiveData

class NikosBoxCell(channel: ChannelContext, params: Map<String, Any>?) : ChannelItemBase(channel, null) {
    override fun getLayoutResId() = R.layout.cell_nikos_box
    override fun createState(): CardStyle = NikosBoxStyle(channel, styleMap, null)

    /**
     * Divides the style's minimum width by the given width and rounds up; for example, minWidth
     * 300 and width 200 give ceil(1.5) = 2. It falls back to defaultSpan when either value is
     * null.
     */
    override fun getSpanForWidth(width: Float?): Int {
        if (width != null) {
            val itemWidth = (state as NikosBoxStyle).minWidth
            if (itemWidth != null) {
                return ceil(itemWidth.toFloat() / width).toInt()
            }
        }
        return defaultSpan
    }

    @JvmField
    val articles: LiveData<List<ArticleCell>>
    @JvmField
    val readMoreText = dataSource.translateKey(StringKey.READ_MORE)

    init {
        // Each emission keeps at most articleCount articles in query order. The LiveData starts as
        // an empty list, so observers get a value before the query first emits.
        articles = channel.database.articleDao().observeArticlesWithTags(channel.channel.id, channel.channel.category).map { articles ->
            articles.take((state as NikosBoxStyle).articleCount).map { item ->
                ArticleContext.createFromArticleSummary(item, channel).createRenderer(NikosBoxStyle(channel, styleMap, null))
            }
        }.also { (it as MutableLiveData<List<ArticleCell>>).setValue(listOf()) }
    }
}
