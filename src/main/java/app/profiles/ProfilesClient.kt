/*
 * Loads and stores contact profiles for a profile collection. Refresh and delete requests wrap a
 * coroutine object around this client and run it through withLock, so they run one at a time under
 * the shared mutex. storeProfilesResponse writes one server response in a single Room transaction:
 * it stamps the collection, saves profiles and their links, re-stamps requested profiles the
 * response omitted, and removes links for deleted ids.
 */
package app.profiles

import androidx.room.withTransaction
import app.article.detail.ChannelContext
import app.article.detail.ProfileCollectionContext
import app.article.entity.Channel
import app.article.entity.ContactProfile
import app.article.entity.ProfileCollection
import app.channel.collection.CollectionProfiles
import app.pagetype.PageType
import com.renmetix.androidcore.engine.database.CoreDatabase
import com.renmetix.androidcore.engine.profiles.json.ProfilesResponse
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ProfilesClient(
    val service: ProfilesApi,
    val database: CoreDatabase
) {
    companion object {}

    /**
     * A kotlinx Mutex is not reentrant, so a block that already holds it and calls withLock again
     * suspends forever.
     */
    val mutex: Mutex = Mutex(false)

    suspend fun refreshProfile(
        profileCollection: ProfileCollection,
        channel: Channel? = null
    ) = refreshProfile(profileCollection.id, channel)

    suspend fun refreshProfile(profileCollectionId: Long, channel: Channel?) =
        withLock(LoadProfilesCoroutine(this, profileCollectionId, channel))

    /**
     * For example, a parent ChannelContext whose channel is not PEOPLE_FINDER yields channel null.
     */
    suspend fun refreshForRequest(request: ProfileCollectionContext) {
        // Only a people finder channel is passed on as parent
        val parentChannel = (request.parentContext as? ChannelContext)
            ?.channel
            ?.takeIf { it.getContentType() == PageType.PEOPLE_FINDER }
        refreshProfile(
            profileCollectionId = request.collection.id,
            channel = parentChannel
        )
    }

    suspend fun withLock(
        block: suspend () -> Unit
    ) {
        mutex.withLock {
            block()
        }
    }

    suspend fun storeProfilesResponse(
        responseBody: ProfilesResponse,
        profileCollection: ProfileCollection,
        profileList: List<String>,
        syncProfile: Boolean = false
    ) = database.withTransaction {
        // The same value stamps the collection and every profile written below.
        val timestamp = responseBody.modificationDate ?: responseBody.now
        with(database) {
            profileCollectionDao().update(
                profileCollection.copy(
                    lastUpdated = timestamp,
                    profilesHash = responseBody.profilesHash
                )
            )

            val collectionProfiles = mutableListOf<CollectionProfiles>()
            val profiles = responseBody.profiles
                ?.mapNotNull { profileJson ->
                    val profile = ContactProfile.fromProfile(
                        profileJson = profileJson,
                        lastUpdated = timestamp
                    )
                    // A profile without a full name gets no collection link, so a full sync treats
                    // it as no longer listed.
                    profile.takeIf { it.fullName != null }?.also {
                        collectionProfiles += CollectionProfiles(
                            profileCollection.id,
                            profile.uid
                        )
                    }
                }
            // A null list skips both writes. An empty list still makes both calls.
            if (profiles != null) {
                profileDao().saveList(profiles)
                collectionProfilesDao().insertCollectionProfiles(collectionProfiles)
            }

            // Requested profiles missing from the response only get the new timestamp
            if (profileList.isNotEmpty()) {
                // For example, if a and b were requested and only a came back, only b is
                // re-stamped. A null profiles list puts every requested id here.
                val notUpdatedProfiles = profileList.filterNot {
                    profiles?.any { profile ->
                        profile.uid == it
                    } == true
                }
                profileDao().getProfileById(notUpdatedProfiles)
                    .map { it.copy(lastUpdated = timestamp) }
                    .also {
                        profileDao().updateList(it)
                    }
            }

            // return@with leaves only the with block, and the transaction then commits the writes
            // already made.
            if (responseBody.deleted.isNullOrEmpty() && !syncProfile) {
                return@with
            }

            val deletedProfiles = responseBody.deleted
                ?.takeIf { it.isNotEmpty() }
                ?.toMutableList<String>() ?: mutableListOf()

            // A full sync also removes stored profiles that the response no longer lists
            if (syncProfile) {
                // For example, if links are a, b and c, the response lists a and b and deletes d,
                // then the links for d and c are removed.
                collectionProfilesDao().getProfileIds(profileCollection.id)
                    .filterNot { collectionProfile ->
                        collectionProfiles.any { it.profileId == collectionProfile }
                    }.also {
                        deletedProfiles += it
                    }
            }
            if (deletedProfiles.isEmpty()) {
                return@with
            }
            collectionProfilesDao().deleteProfilesIn(profileCollection.id, deletedProfiles.toList())
            profileDao().clearAll()
        }

    }

    /**
     * Runs under the same mutex as refreshes.
     */
    suspend fun deleteProfiles(
        profileIds: Set<String>,
        profileCollection: ProfileCollection
    ) = withLock(SyncProfilesCoroutine(this, profileCollection, profileIds))
}
