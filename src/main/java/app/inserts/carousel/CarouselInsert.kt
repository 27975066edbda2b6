/*
 * Builds a carousel insert whose cells follow the channel's articles in the database. The article
 * DAO's LiveData for the channel id and category is mapped on each emission through
 * ArticlesMapper, which reads the article count from the state made by createState and turns each
 * kept article into a renderer cell.
 */
package app.inserts.carousel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.article.cell.ArticleCell
import app.article.detail.ArticleContext
import app.article.detail.ChannelContext
import app.article.detail.Context2
import app.article.model.ArticleContent
import app.data.dao.ArticleDaoImpl
import app.insert.Insert
import app.insert.InsertItem
import app.theme.CardStyle
import com.renmetix.albertschweitzer.R

class CarouselInsert(insert : Insert, private val channelContext: ChannelContext, params : Map<String, Any> ? = null) :
        InsertItem(insert, channelContext, params) {

    private inner class ArticlesMapper {
        fun mapArticles(articles : List<ArticleContent>) : List<ArticleCell> {
            // The cast holds because createState returns CarouselSettings; take keeps at most
            // articleCount items, so a count of 5 over 8 articles gives five cells, over 3
            // articles all three.
            val settings = state as CarouselSettings
            return articles.take(settings.articleCount)
                    .map { ArticleContext.createFromArticleSummary(it, channelContext) }
                    .map {
                        it.createRenderer(CarouselSettings(channelContext, styleMap))
                    }
        }
    }

    @JvmField
    val articles : LiveData <List<ArticleCell>> = channelContext.database.articleDao().observeArticlesWithTags(
        channelContext.channel.id, channelContext.channel.category
    ).map(ArticlesMapper()::mapArticles)

    override fun createState(): CardStyle {
        return CarouselSettings (channelContext, styleMap)
    }

    override fun getLayoutResId() = R.layout.cell_articles_carousel_insert
    override val context: Context2 get() = channelContext
}
