/*
 * Shows a channel's tagged articles as a bar of rendered cells that re-renders whenever the
 * database emits a new list.
 */
package app.insert.articles

import androidx.lifecycle.LiveData
import app.article.cell.ArticleCell
import app.article.detail.ArticleContext
import app.article.detail.ChannelContext
import app.data.dao.ArticleDaoImpl
import app.insert.Insert
import app.insert.InsertItem
import androidx.lifecycle.map
import com.renmetix.albertschweitzer.R

class ArticlesBarInsert(
    insert: Insert,
    override val context: ChannelContext,
    params: Map<String, Any>? = null,
): InsertItem(insert, context, params) {
    /**
     * The transformation runs on each database emission, not at construction, so state is read
     * only then.
     */
    @Suppress("TestOnlyProblems")
    @JvmField
    val articles: LiveData<List<ArticleCell>> = this.context.database.articleDao()
        .observeArticlesWithTags(this.context.channel.id, this.context.channel.category)
        .map {
            // With an articleCount of 3 and 10 emitted articles, three cells result; a negative
            // count makes take throw.
            it
                .take((state as BarInsert).articleCount)
                .map { ArticleContext.createFromArticleSummary(it, context) }
                .map { it.createRenderer(BarInsert(context, styleMap)) }
        }

    /**
     * Supplies the BarInsert that the articles cast expects.
     */
    override fun createState() = BarInsert(context, styleMap)
    override fun getLayoutResId() = R.layout.cell_articles_bar_insert
}
