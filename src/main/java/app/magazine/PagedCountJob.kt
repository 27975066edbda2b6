/*
 * Returns the database count of the channel's sorted articles, and the paged list uses it for its
 * size.
 */
package app.magazine

class PagedCountJob(
    private val viewModel: MagazineViewModel,
) {

    suspend fun countItems(): Int {
        with(viewModel) {
            return database.articleDao()
                .countSortedArticles(
                    channelConfig.channel.id,
                    channelConfig.channel.category
                )
        }
    }

}
