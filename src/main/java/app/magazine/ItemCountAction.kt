/*
 * Counts the sorted articles of the view model's current channel through the article DAO.
 */
package app.magazine

import app.data.dao.ArticleDaoImpl

internal class ItemCountAction(
        private val viewModel: MagazineViewModel,
        private val itemId: Long,
        private val category: String
) {

    /**
     * The cast makes any DAO other than ArticleDaoImpl throw ClassCastException.
     */
    suspend operator fun invoke(): Int = with(viewModel) {
        (database.articleDao() as ArticleDaoImpl)
                .countSortedArticles(channelConfig.channel.id,
                        channelConfig.channel.category)
    }

}
