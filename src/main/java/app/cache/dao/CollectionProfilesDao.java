/*
 * Suspending operations on the collectionProfiles table, which pairs a collection id with profile
 * id strings, plus a LiveData row count. The two set-style deletes remove either the listed
 * profiles or all but the listed profiles from one collection.
 */
package app.cache.dao;

import java.util.List;

import app.channel.collection.CollectionProfiles;

public interface CollectionProfilesDao {

    Object deleteCollectionProfile(CollectionProfiles collectionProfile, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object deleteProfilesIn(Long collectionId, List<String> profileIds, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object deleteProfilesNotIn(Long collectionId, List<String> profileIds, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object insertCollectionProfile(CollectionProfiles collectionProfile, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object getProfileIds(Long collectionId, kotlin.coroutines.Continuation<? super List<String>> continuation);

    Object insertCollectionProfiles(List<CollectionProfiles> collectionProfiles, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    /**
     * The annotation carries the query, and the implementation repeats the same SQL by hand.
     */
    @androidx.room.Query("SELECT COUNT(*) FROM collectionProfiles WHERE collectionId=:collectionId")
    androidx.lifecycle.LiveData<Integer> observeCollectionProfileCount(long collectionId);
}
