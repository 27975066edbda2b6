package app.magazine

import androidx.paging.PositionalDataSource
import app.grid.CellItem
import kotlinx.coroutines.runBlocking
import kotlin.math.min

/**
 * Mixes a [delegate] article data source with [itemsProvider] which provides
 * the positions of items in the final grid.
 */
class MixinDataSourceAdapter(
        private val delegate: PositionalDataSource<CellItem>,
        private val itemsProvider: () -> List<PositionedValue<CellItem>>,
        private val countItemsInDataSource: () -> Int
) : PositionalDataSource<CellItem>() {

    /**
     * Positioned items already inserted into loaded pages. Used to avoid
     * inserting duplicates.
     */
    private val loadedItems = mutableListOf<PositionedValue<CellItem>>()

    /**
     * Callbacks are registered on the delegate, so invalidating the delegate also notifies
     * listeners of this adapter.
     */
    override fun addInvalidatedCallback(onInvalidatedCallback: InvalidatedCallback) =
            delegate.addInvalidatedCallback(onInvalidatedCallback)

    override fun removeInvalidatedCallback(onInvalidatedCallback: InvalidatedCallback) =
            delegate.removeInvalidatedCallback(onInvalidatedCallback)

    override fun invalidate() {
        delegate.invalidate()
    }

    /**
     * loadInitial must deliver its result before returning, so runBlocking holds the calling
     * thread until the load is done.
     */
    override fun loadInitial(
            params: LoadInitialParams,
            callback: LoadInitialCallback<CellItem>
    ) = runBlocking {
        // The total counts articles plus positioned items, e.g. 40 articles and 3 items give 43.
        val count = countItemsInDataSource() + currentItems().size
        val initialPosition = computeInitialLoadPosition(params, count)
        // Keeps the load inside the total, e.g. a total of 43, a start of 40 and a request of 20
        // load 3.
        val loadSize = min(count - initialPosition, params.requestedLoadSize)
        loadRange(LoadRangeParams(initialPosition, loadSize), object : LoadRangeCallback<CellItem>() {
            override fun onResult(data: List<CellItem>) {
                callback.onResult(data, initialPosition)
            }
        })
    }

    /**
     * Fills the received article list [data] with items from the provided
     * [MixinDataSourceAdapter.itemsProvider].
     *
     * @param params Parameters from the original request
     */
    override fun loadRange(
            params: LoadRangeParams,
            callback: LoadRangeCallback<CellItem>
    ) {
        // Items previously inserted into this range are inserted again when
        // the range is reloaded
        loadedItems.removeAll {
            // Range end is exclusive: a start of 10 with a size of 5 clears positions 10 to 14.
            it.position >= params.startPosition &&
                    it.position < params.startPosition + params.loadSize
        }
        // Get items within the requested range but prevent them from
        // overriding those added or loaded previously
        val additionalItems = itemsInRange(params, null)

        // Calculate the correct load range for the delegate data source, i.e.
        // articles and convert it to a new LoadRangeParams
        var delegateStart = params.startPosition
        // Each positioned item before the start takes one grid slot, e.g. a start of 10 with items
        // at 3 and 7 reads articles from 8.
        currentItems().forEach {
            // Convert from PositionedItem loading range to article loading
            // range.
            if (it.position < params.startPosition) delegateStart--
        }
        // Mixins in this range take slots in the page, so fewer articles are requested.
        val delegateParams = LoadRangeParams(delegateStart, params.loadSize - additionalItems.size)

        // Load raw articles from delegate first
        delegate.loadRange(delegateParams, object : LoadRangeCallback<CellItem>() {
            override fun onResult(data: List<CellItem>) {
                // Items are inserted in ascending position, so each one lands at its final index
                // without shifting the ones inserted after it.
                val data = data.toMutableList()
                // Now add positioned items to the list of articles, if in range
                itemsInRange(params, data.size).sortedWith(MixinItemComparator())
                        .forEach {
                            // Insert into the data list
                            var index = it.position - params.startPosition
                            // If the delegate returned fewer articles than expected, the item is
                            // appended instead of going out of bounds.
                            if (index > data.size) index = data.size
                            data.add(index, it.value)
                            // Add also to loaded positioned items
                            loadedItems.add(it)
                        }
                // The page holds the delegate's articles plus every positioned item inserted
                // above.
                callback.onResult(data)
            }
        })

    }

    /**
     * Filters the [itemsProvider] list to the items in the range given by
     * [params] that have not been inserted before.
     *
     * @param units Size of the page returned by the delegate, if known. When it
     * is 0, all items from the start position on are included.
     */
    private fun itemsInRange(params: LoadRangeParams, units: Int?) =
            currentItems().filterTo(mutableListOf()) {
                // End value is exclusive, unless the delegate returned no
                // items
                it.position >= params.startPosition &&
                        (it.position < params.startPosition + params.loadSize ||
                                (units != null && units == 0)) &&
                        // Make sure that mixins that match delegate items are
                        // dropped in order to avoid duplicate items
                        !loadedItems.any {
                            // An item counts as a duplicate only when position, contents and
                            // identity all match.
                            item -> it.position == item.position &&
                                item.value.hasSameContents(it.value) &&
                                item.value.isSameItem(it.value)
                        }
            }

    /**
     * Returns the current list of items provided by the [itemsProvider] hook.
     */
    private fun currentItems() = itemsProvider.invoke()

}
