/*
 * Drives network loading for a paged timeline. When the page source is empty, it refreshes the
 * channel; when the end of the list is reached, it requests older articles. The refreshing and
 * loadingAfter LiveData track each kind of load. The refresh job is kept so that a second empty
 * callback is ignored and an end-of-list load waits for that refresh first.
 */
package app.article.cell

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import app.article.detail.ChannelContext
import app.grid.CellItem
import e.d.a.b.c.q.d
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class TimelineBoundaryCallback(
        private val channelContext: ChannelContext,
        private val scope: CoroutineScope = GlobalScope
) : PagedList.BoundaryCallback<CellItem>() {

    val refreshing = MutableLiveData(false)
    val loadingAfter = MutableLiveData(false)

    private var refreshJob: Job? = null
    private var lastItemAtEnd: CellItem? = null

    override fun onZeroItemsLoaded() {
        // Returns early while the previous refresh is still active, so repeated empty callbacks
        // start only one refresh.
        refreshJob?.let { if (it.isActive) return }

        d.i(refreshing, true)
        refreshJob = scope.launch(scope.coroutineContext + Dispatchers.IO) {
            try {
                channelContext.analytics.timelineClient.refresh(listOf(channelContext.channel))
            } catch (e: Throwable) {
                Log.w("Timeline", "Failed to refresh", e)
            } finally {
                d.i(refreshing, false)
            }
        }
    }

    override fun onItemAtEndLoaded(itemAtEnd: CellItem) {
        // An end item with the same contents as the last one handled is skipped, so a repeated
        // callback does not start a second load.
        if (lastItemAtEnd?.hasSameContents(itemAtEnd) == true) {
            return
        }
        lastItemAtEnd = itemAtEnd

        Log.i("Timeline", "Scrolled to end. Will load more articles.")

        d.i(loadingAfter, true)
        scope.launch(scope.coroutineContext + Dispatchers.IO) {
            val refreshJob0 = refreshJob
            // Waiting here means this load starts only after the running refresh has ended.
            if (refreshJob0 != null && refreshJob0.isActive) {
                Log.i("Timeline", "onItemAtEndLoaded - Waiting for active refresh to finish")
                refreshJob?.join()
            }

            try {
                val articleCount = channelContext.database.articleDao()
                        .countArticles(channelContext.channel.id, channelContext.channel.category)
                // Request the next 24 articles after those already stored
                channelContext.analytics.timelineClient.run { locked { refreshBySpecs(listOfNotNull(createRequestSpecFor(channelContext.channel, articleCount + 24, articleCount))) } }
            } catch (e: Throwable) {
                Log.w("Timeline", "Failed to load older articles", e)
            } finally {
                d.i(loadingAfter, false)
            }
        }
    }
}
