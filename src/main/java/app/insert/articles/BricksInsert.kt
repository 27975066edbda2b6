/*
 * List cell that shows a channel's articles in a carousel, kept live from the database. One
 * CarouselInsert serves as both the cell's state and every article's renderer, and its style
 * decides how many articles are taken.
 */
package app.insert.articles

import androidx.lifecycle.LiveData
import app.article.cell.ArticleCell
import app.article.detail.ArticleContext
import app.article.detail.ChannelContext
import app.data.dao.ArticleDaoImpl
import app.insert.Insert
import app.insert.InsertItem
import app.theme.StyleKey
import androidx.lifecycle.map
import com.renmetix.albertschweitzer.R

class BricksInsert(
    insert: Insert,
    channelContext: ChannelContext,
    params: Map<String, Any>? = null,
): InsertItem(insert, channelContext, params) {
    /**
     * Shared instance: the article renderers and createState both use it, so its style applies to
     * all of them.
     */
    val cellItem = CarouselInsert(context, this.styleMap)

    @JvmField
    val articles: LiveData<List<ArticleCell>> = this.context.database.articleDao()
        .observeArticlesWithTags(channelContext.channel.id, channelContext.channel.category)
        .map {
            // At least three articles are always shown
            val numberOfArticles = (this.cellItem.getInt(StyleKey.NUMBER_OF_ARTICLES) ?: 3)
                .coerceAtLeast(3)

            it
                .take(numberOfArticles)
                .map { ArticleContext.createFromArticleSummary(it, this.context) }
                .map { it.createRenderer(this.cellItem) }
        }

    /**
     * Returns the shared instance rather than a new one, unlike a fresh state per call.
     */
    override fun createState() = this.cellItem
    override fun getLayoutResId() = R.layout.cell_articles_bricks_insert
}
