// Stand-in for androidx.paging.LivePagedListKt (paging-runtime, not served by Maven Central; the
// served paging-common has the PagedList it builds): toLiveData turns a DataSource.Factory into a
// LiveData<PagedList> that loads on the fetch executor and builds a new PagedList from a new
// DataSource each time the current one is invalidated. @JvmOverloads lets Java callers leave out
// the defaults.
@file:JvmName("LivePagedListKt")

package androidx.paging

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.paging.LoadState.Loading
import androidx.paging.LoadType.REFRESH
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// paging-runtime's defaults are ArchTaskExecutor's disk IO pool and main thread (not served either).
private val ioThreadExecutor: Executor by lazy {
    val threadId = AtomicInteger()
    Executors.newFixedThreadPool(4) { r ->
        Thread(r, "arch_disk_io_${threadId.getAndIncrement()}").apply { isDaemon = true }
    }
}

private val mainThreadExecutor: Executor by lazy {
    val handler = Handler(Looper.getMainLooper())
    Executor { handler.post(it) }
}

@OptIn(DelicateCoroutinesApi::class)
@JvmOverloads
fun <Key : Any, Value : Any> DataSource.Factory<Key, Value>.toLiveData(
    config: PagedList.Config,
    initialLoadKey: Key? = null,
    boundaryCallback: PagedList.BoundaryCallback<Value>? = null,
    fetchExecutor: Executor = ioThreadExecutor
): LiveData<PagedList<Value>> {
    return LivePagedList(
        GlobalScope,
        initialLoadKey,
        config,
        boundaryCallback,
        this.asPagingSourceFactory(fetchExecutor.asCoroutineDispatcher()),
        mainThreadExecutor.asCoroutineDispatcher(),
        fetchExecutor.asCoroutineDispatcher()
    )
}

@OptIn(DelicateCoroutinesApi::class)
@JvmOverloads
fun <Key : Any, Value : Any> DataSource.Factory<Key, Value>.toLiveData(
    pageSize: Int,
    initialLoadKey: Key? = null,
    boundaryCallback: PagedList.BoundaryCallback<Value>? = null,
    fetchExecutor: Executor = ioThreadExecutor
): LiveData<PagedList<Value>> {
    return LivePagedList(
        GlobalScope,
        initialLoadKey,
        Config(pageSize),
        boundaryCallback,
        this.asPagingSourceFactory(fetchExecutor.asCoroutineDispatcher()),
        mainThreadExecutor.asCoroutineDispatcher(),
        fetchExecutor.asCoroutineDispatcher()
    )
}

internal class LivePagedList<Key : Any, Value : Any>(
    private val coroutineScope: CoroutineScope,
    initialKey: Key?,
    private val config: PagedList.Config,
    private val boundaryCallback: PagedList.BoundaryCallback<Value>?,
    private val pagingSourceFactory: () -> PagingSource<Key, Value>,
    private val notifyDispatcher: CoroutineDispatcher,
    private val fetchDispatcher: CoroutineDispatcher
) : LiveData<PagedList<Value>>(
    InitialPagedList(coroutineScope, notifyDispatcher, fetchDispatcher, config, initialKey)
) {
    private var currentData: PagedList<Value>
    private var currentJob: Job? = null

    private val callback = { invalidate(true) }

    private val refreshRetryCallback = Runnable { invalidate(true) }

    init {
        currentData = value!!
        currentData.setRetryCallback(refreshRetryCallback)
    }

    override fun onActive() {
        super.onActive()
        invalidate(false)
    }

    private fun invalidate(force: Boolean) {
        // work is already ongoing, not forcing, so skip invalidate
        if (currentJob != null && !force) return

        currentJob?.cancel()
        currentJob = coroutineScope.launch(fetchDispatcher) {
            currentData.pagingSource.unregisterInvalidatedCallback(callback)
            val pagingSource = pagingSourceFactory()
            pagingSource.registerInvalidatedCallback(callback)
            if (pagingSource is LegacyPagingSource) {
                pagingSource.setPageSize(config.pageSize)
            }

            withContext(notifyDispatcher) {
                currentData.setInitialLoadState(REFRESH, Loading)
            }

            @Suppress("UNCHECKED_CAST")
            val lastKey = currentData.lastKey as Key?
            val params = config.toRefreshLoadParams(lastKey)
            when (val initialResult = pagingSource.load(params)) {
                is PagingSource.LoadResult.Invalid -> {
                    currentData.setInitialLoadState(REFRESH, LoadState.NotLoading(false))
                    pagingSource.invalidate()
                }
                is PagingSource.LoadResult.Error -> {
                    currentData.setInitialLoadState(REFRESH, LoadState.Error(initialResult.throwable))
                }
                is PagingSource.LoadResult.Page -> {
                    val pagedList = PagedList.create(
                        pagingSource,
                        initialResult,
                        coroutineScope,
                        notifyDispatcher,
                        fetchDispatcher,
                        boundaryCallback,
                        config,
                        lastKey
                    )
                    onItemUpdate(currentData, pagedList)
                    currentData = pagedList
                    postValue(pagedList)
                }
            }
        }
    }

    private fun onItemUpdate(previous: PagedList<Value>, next: PagedList<Value>) {
        previous.setRetryCallback(null)
        next.setRetryCallback(refreshRetryCallback)
    }
}
