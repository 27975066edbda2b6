/*
 * Searches profiles on the IO dispatcher, optionally deletes reported profiles from the latest
 * collection and drops results already in it, then stores the response into the given or first
 * collection. Failures are logged and swallowed, so callers see no error.
 */
package app.profiles

import android.util.Log
import app.article.entity.ProfileCollection
import app.observe.CoroutineScopes
import com.renmetix.androidcore.engine.profiles.json.ProfilesResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProfilesClient.runProfileSearch(
    query: String,
    fetchTags: Boolean,
    fetchFriends: Boolean,
    profile: ProfileCollection?
) {
    withContext(CoroutineScopes.contextFor(Dispatchers.IO)) {
        try {
            // A null search result ends the call with nothing deleted or stored.
            val profilesResult = service.searchProfiles(query) ?: return@withContext
            // The latest collection is read only when a flag needs it; otherwise collectionId
            // stays null.
            val latestCollection = if (fetchTags || fetchFriends) {
                database.profileCollectionDao().getLatest()
            } else {
                null
            }

            val collectionId = latestCollection?.id

            if (!profilesResult.deleted.isNullOrEmpty() && fetchTags) {
                database.collectionProfilesDao().deleteProfilesIn(collectionId, profilesResult.deleted)
            }

            // Example: results with uids a, b and c, and a collection holding b, give a and c. An
            // empty id list or no profiles keeps the response unchanged.
            val filteredResult: ProfilesResponse = when {
                profilesResult.profiles.isNullOrEmpty() -> profilesResult
                !fetchFriends -> profilesResult
                else -> {
                    val profileIdsInCollection = database.collectionProfilesDao().getProfileIds(collectionId)
                    if (profileIdsInCollection.isEmpty()) {
                        profilesResult
                    } else {
                        profilesResult.copy(
                            profiles = profilesResult.profiles
                                ?.filter { !profileIdsInCollection.contains(it.uid) }
                        )
                    }
                }
            }

            // A passed-in collection takes precedence over the first stored one.
            val collectionToStore = profile ?: database.profileCollectionDao().getFirstCollection()
            storeProfilesResponse(filteredResult, collectionToStore, emptyList(), true)
        } catch (t: Throwable) {
            Log.e("ProfilesClient", "Error searching for profiles", t)
        }
    }
}
