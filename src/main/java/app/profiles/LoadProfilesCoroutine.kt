/*
 * Refreshes the stored profiles of the collection found under channelId on the IO dispatcher: it
 * picks one of three service calls by collection type and request body, then hands the reply to
 * client.storeProfilesResponse. A channel-based reply whose hash differs from the stored one
 * triggers a full refetch from sync time zero. Errors are logged, not rethrown.
 */
package app.profiles

import android.util.Log
import app.article.entity.Channel
import app.article.entity.ProfileCollection
import app.article.entity.ProfileType
import app.json.RawJsonUtils
import com.renmetix.androidcore.engine.profiles.json.ProfilesRequestBody
import com.renmetix.androidcore.engine.profiles.json.ProfilesResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadProfilesCoroutine(
    private val client: ProfilesClient,
    private val channelId: Long,
    private val channel: Channel?
) : suspend () -> Unit {
    override suspend fun invoke() {
        withContext(Dispatchers.IO) {
            // Without a stored collection for this id, the block ends and nothing is fetched.
            val profileCollection: ProfileCollection = client.database.profileCollectionDao().getById(channelId) ?: return@withContext
            val config: Map<String, Any?>? = channel?.getPeopleFinderConfig()
            // Only channel-based collections with a people finder config get a body; otherwise it
            // stays null and the since-date call is used below.
            val requestBody: ProfilesRequestBody?
            requestBody = if (profileCollection.type == ProfileType.CHANNEL_BASED && config != null) {
                val groupsValue = RawJsonUtils.valueAt(config, "groups")
                val groupList: List<*>? = groupsValue.castTo(List::class.java, false)
                // Group ids become a comma list, e.g. [3, 7] gives "3,7"; no list leaves groups
                // null.
                val groupIdsString: String? = groupList?.joinToString(",")
                ProfilesRequestBody(
                    sinceDate = profileCollection.lastUpdated,
                    groups = groupIdsString,
                    profilesHash = true
                )
            } else {
                null
            }
            try {
                // Connections is tested first, so it keeps its own call; a null reply from any of
                // the three calls skips storing.
                val response = (if (profileCollection.type === ProfileType.CONNECTIONS) {
                    client.service.getConnectionProfiles(profileCollection.lastUpdated)
                } else if (requestBody != null) {
                    client.service.fetchProfiles(requestBody)
                } else {
                    client.service.getProfilesSince(profileCollection.lastUpdated)
                }) ?: return@withContext
                // The refetch needs a body and both hashes present; e.g. stored "a" and returned
                // "b" refetches, while a null hash on either side stores the first reply.
                if (requestBody != null && response.profilesHash != null && profileCollection.profilesHash != null && response.profilesHash != profileCollection.profilesHash) {
                    // Hash mismatch: request the full set again from sync time 0
                    val secondRequestBody: ProfilesRequestBody = ProfilesRequestBody(
                        requestBody.newProfiles,
                        requestBody.updateProfiles,
                        0L,
                        requestBody.groups,
                        requestBody.profilesHash,
                        requestBody.peopleFinderConfig
                    )
                    // The refetched reply is stored with the extra true flag; if it is null,
                    // nothing is stored, not even the first reply.
                    val updatedResponse: ProfilesResponse = client.service.fetchProfiles(secondRequestBody) ?: return@withContext
                    client.storeProfilesResponse(updatedResponse, profileCollection, emptyList(), true)
                } else {
                    client.storeProfilesResponse(
                        response,
                        profileCollection,
                        emptyList()
                    )
                }
            } catch (throwable: Throwable) {
                Log.e("ProfilesClient", "Error loading profiles for ${profileCollection.id}:${profileCollection.type} collection", throwable)
            }
        }
    }
}
