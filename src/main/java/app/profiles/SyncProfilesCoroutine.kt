/*
 * Syncs a given set of profile ids for one collection on the Default dispatcher. The ids are split
 * against those already stored and sent in one fetchProfiles request since the collection's last
 * update. The reply is stored together with the ids already known; errors are logged, not
 * rethrown.
 */
package app.profiles

import android.util.Log
import app.article.entity.ProfileCollection
import app.observe.CoroutineScopes
import com.renmetix.androidcore.engine.profiles.json.ProfilesRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncProfilesCoroutine(
    private val client: ProfilesClient,
    private val collection: ProfileCollection,
    private val input: Set<String>
) : suspend () -> Unit {
    override suspend fun invoke() {
        withContext(CoroutineScopes.contextFor(Dispatchers.Default)) {
            val existing = client.database.collectionProfilesDao().getProfileIds(collection.id)
            // First: ids already stored locally, second: ids not yet known
            val (toLoad, toUpdate) = input.partition { it in existing }
            // Every stored id goes in updateProfiles, not just those in input.
            val requestBody = ProfilesRequestBody(
                newProfiles = toUpdate,
                updateProfiles = existing,
                sinceDate = collection.lastUpdated
            )
            try {
                val response = client.service.fetchProfiles(requestBody) ?: return@withContext
                client.storeProfilesResponse(
                    responseBody = response,
                    profileCollection = collection,
                    profileList = toLoad
                )
            } catch (e: Throwable) {
                Log.e("ProfilesClient", "Error syncing profiles", e)
            }
        }
    }
}
