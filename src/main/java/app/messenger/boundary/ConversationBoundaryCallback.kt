/*
 * Fetches network pages for a conversation's message list. When the paged list is empty it starts
 * a refresh job, and when the end is reached it loads older messages before the last item's date.
 * Both run on the IO dispatcher in the given scope and report progress through the two LiveData
 * flags. A load-more first waits for any active refresh.
 */
package app.messenger.boundary

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import app.article.detail.ConversationScope
import app.grid.CellItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.renmetix.androidcore.engine.rethrow

class ConversationBoundaryCallback(
    private val context: ConversationScope,
    private val scope: CoroutineScope = GlobalScope,
    private val pageSize: Int
) : PagedList.BoundaryCallback<CellItem>() {
    private val repository = context.analytics.messengerClient
    /**
     * Holds the latest refresh so that onZeroItemsLoaded skips starting a second one and
     * onItemAtEndLoaded can join it.
     */
    private var refreshJob: Job? = null

    val isRefreshing = MutableLiveData<Boolean>(false)
    val isLoadingMore = MutableLiveData<Boolean>(false)

    override fun onItemAtEndLoaded(itemAtEnd: CellItem) {
        isLoadingMore.postValue(true)
        scope.launch(Dispatchers.IO) {
            // This is read before the join, so it records whether a refresh was running when this
            // load began.
            val refreshing = refreshJob?.isActive == true
            if(refreshing) {
                Log.i("ConversationModel", "onItemAtEndLoaded - Waiting for active refresh to finish")
                refreshJob?.join()
            }
            try {
                // Only MessageCellItem supplies a date. For any other cell the launch returns
                // early, and the finally block still clears isLoadingMore.
                val item = itemAtEnd as? MessageCellItem ?: return@launch
                // While a refresh was running the list may be stale, so the oldest stored message is used instead
                val before = if(refreshing) {
                    context.database.messageDao()
                        .loadMessages(context.conversation.id).firstOrNull()?.cdate?.time
                } else item.message.cdate?.time
                rethrow {
                    repository.loadOlderConversationMessages(context.conversation, before, pageSize)
                }
            } catch(e: Throwable) {
                Log.e("ConversationModel", "Failed to load older messages", e)
            } finally {
                isLoadingMore.postValue(false)
            }
        }
    }

    override fun onZeroItemsLoaded() {
        if(refreshJob?.isActive != true) {
            isRefreshing.postValue(true)
            refreshJob = scope.launch(Dispatchers.IO) {
                try {
                    rethrow {
                        repository.refreshConversationMessages(context.conversation, pageSize)
                    }
                } catch(e: Throwable) {
                    Log.e("ConversationModel", "Failed to refresh messages", e)
                } finally {
                    isRefreshing.postValue(false)
                }
            }
        }
    }
}
