/*
 * Gets the collection profiles DAO through the parent item's table context and deletes the given
 * profile. Because it is a suspend function, it must be called from a coroutine.
 */
package app.ui.table

import app.channel.collection.CollectionProfiles
import app.table.TableItem

suspend fun cacheImage(dataSource: CollectionProfiles, parent: TableItem) {
    val repository = parent.table.context.database.collectionProfilesDao()
    repository.deleteCollectionProfile(dataSource)
}
