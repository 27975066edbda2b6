/*
 * Clears the channel's stored links and articles in one transaction, then runs the search and
 * stores the result; a null response leaves the channel empty, and any thrown error is logged and
 * swallowed.
 */
package app.search2

import android.util.Log
import androidx.room.withTransaction
import app.article.entity.Channel
import com.renmetix.androidcore.engine.search.json.SearchRequestBody

suspend fun SearchClient.searchRequestBlock(request: Channel, query: String) {
    database.withTransaction {
        database.channelSourceDao().deleteChannelSources(request.id, request.category)
        database.articleDao().deleteArticlesByChannel(request.id, request.category)
    }
    try {
        val search = SearchRequestBody(q = query)
        val response = searchService.search(search)
        response ?: return
        storeSearchResponse(response, request)
    } catch (e: Throwable) {
        Log.e("SearchClient", "error", e)
    }
}
