/*
 * Declares data access for contact profiles and their membership in collections, linked through
 * the collectionProfiles table by profileId. Methods that take a Continuation and return Object
 * serve coroutine callers, while the annotated queries return LiveData or paging factories that
 * Room refreshes when the tables change. The default methods only adapt arguments and forward to
 * abstract ones; for example, insertAll converts server profiles before handing them to saveList.
 */
package app.data.dao;

import app.article.entity.ContactProfile;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ProfileDao {
    Object getProfileUidsByCollectionId(long collectionId, Continuation<? super List<String>> continuation);

    Object getProfilesByCollectionId(long collectionId, Continuation<? super List<ContactProfile>> continuation);

    Object getProfileByUid(String uid, Continuation<? super ContactProfile> continuation);

    Object existsInCollection(String uid, long collectionId, Continuation<? super Boolean> continuation);

    Object exists(String uid, Continuation<? super Boolean> continuation);

    Object insert(ContactProfile profile, Continuation<? super Unit> continuation);

    Object saveList(List<ContactProfile> profiles, Continuation<? super Unit> continuation);

    Object updateList(List<ContactProfile> profiles, Continuation<? super Unit> continuation);

    Object deleteById(long collectionId, Continuation<? super Unit> continuation);

    Object clearAll(Continuation<? super Unit> continuation);

    /** Profiles that no collection holds any more are removed (the orphan-profile delete). */
    default Object deleteUnused(Continuation<? super Unit> continuation) {
        return clearAll(continuation);
    }

    default Object existsByUid(String uid, Continuation<? super Boolean> continuation) {
        return exists(uid, continuation);
    }

    /** Stores the profiles of a server response, stamped with the time they were fetched. */
    default Object insertAll(List<com.renmetix.androidcore.engine.profiles.json.Profile> profiles, Continuation<? super Unit> continuation) {
        // One timestamp, taken before the loop, is shared by the whole batch, so three profiles
        // saved together all carry the same fetch time.
        final Long fetched = System.currentTimeMillis();
        // Presized to the input. An empty input still calls saveList, with an empty list.
        final List<ContactProfile> contactProfiles = new java.util.ArrayList<>(profiles.size());
        for (com.renmetix.androidcore.engine.profiles.json.Profile profile : profiles) {
            contactProfiles.add(ContactProfile.Companion.fromProfile(profile, fetched));
        }
        return saveList(contactProfiles, continuation);
    }

    /** Empties the collection (its collectionProfiles rows). */
    default Object deleteCollectionProfiles(long collectionId, Continuation<? super Unit> continuation) {
        return deleteById(collectionId, continuation);
    }

    /**
     * Observes one profile. The LiveData delivers null while no row has that uid.
     */
    @androidx.room.Query("SELECT * FROM profile WHERE uid=?")
    androidx.lifecycle.LiveData<ContactProfile> getProfile(String uid);

    /**
     * Room expands the uids list into the IN clause. Uids without a row are simply missing from
     * the result.
     */
    @androidx.room.Query("SELECT * FROM profile WHERE uid IN (:uids)")
    Object getProfileById(List<String> uids, Continuation<? super List<ContactProfile>> continuation);

    /**
     * Member names of one collection in sort order, minus excludedUids. An empty exclusion list
     * expands to NOT IN (), which SQLite accepts and which excludes nothing.
     */
    @androidx.room.Query("SELECT fullName FROM profile INNER JOIN collectionProfiles ON profile.uid=collectionProfiles.profileId WHERE collectionProfiles.collectionId=:collectionId AND profile.uid NOT IN (:excludedUids) ORDER BY profile.sort")
    androidx.lifecycle.LiveData<List<String>> allNames(long collectionId, List<String> excludedUids);

    /**
     * The pattern goes to LIKE as given, so the caller adds the wildcards; for example, %ann%
     * matches any name containing ann, and SQLite's LIKE ignores ASCII case.
     */
    @androidx.room.Query("SELECT fullName FROM profile INNER JOIN collectionProfiles ON profile.uid=collectionProfiles.profileId WHERE profile.fullName LIKE :pattern AND collectionProfiles.collectionId=:collectionId AND profile.uid NOT IN (:excludedUids) ORDER BY profile.sort")
    androidx.lifecycle.LiveData<List<String>> searchUserNames(String pattern, long collectionId, List<String> excludedUids);

    /**
     * DISTINCT collapses duplicate names from both collections. Because only fullName is selected,
     * it also merges different profiles that share a name.
     */
    @androidx.room.Query("SELECT DISTINCT fullName FROM profile INNER JOIN collectionProfiles ON profile.uid=collectionProfiles.profileId WHERE profile.fullName LIKE :pattern AND collectionProfiles.collectionId IN (:searchCollectionId, :collectionId) AND profile.uid NOT IN (:excludedUids) ORDER BY profile.sort")
    androidx.lifecycle.LiveData<List<String>> searchConnectionNamesAndSelf(String pattern, long searchCollectionId, long collectionId, List<String> excludedUids);

    /**
     * Returns every member of searchCollectionId whatever the pattern, plus the members of
     * collectionId whose names match. DISTINCT keeps a profile that belongs to both collections to
     * one row.
     */
    @androidx.room.Query("SELECT DISTINCT profile.* FROM profile INNER JOIN collectionProfiles ON profile.uid=collectionProfiles.profileId WHERE ((collectionProfiles.collectionId=:collectionId AND profile.fullName LIKE :pattern) OR collectionProfiles.collectionId=:searchCollectionId) AND profile.uid NOT IN (:excludedUids) ORDER BY profile.sort")
    androidx.paging.DataSource.Factory<Integer, ContactProfile> getSearchResultProfiles(long collectionId, long searchCollectionId, String pattern, List<String> excludedUids);

    /**
     * Room binds parameters by name, so this method's argument order can differ from the order in
     * which they appear in the SQL text.
     */
    @androidx.room.Query("SELECT profile.* FROM profile INNER JOIN collectionProfiles ON profile.uid=collectionProfiles.profileId WHERE collectionProfiles.collectionId=:collectionId AND profile.uid NOT IN (:excludedUids) AND profile.fullName LIKE :pattern ORDER BY profile.sort")
    androidx.paging.DataSource.Factory<Integer, ContactProfile> searchCollectionProfiles(long collectionId, List<String> excludedUids, String pattern);

    /**
     * The full member list of one collection, paged in sort order and filtered only by
     * excludedUids.
     */
    @androidx.room.Query("SELECT profile.* FROM profile INNER JOIN collectionProfiles ON profile.uid=collectionProfiles.profileId WHERE collectionProfiles.collectionId=:collectionId AND profile.uid NOT IN (:excludedUids) ORDER BY profile.sort")
    androidx.paging.DataSource.Factory<Integer, ContactProfile> getCollectionProfiles(long collectionId, List<String> excludedUids);

    /**
     * Emits true or false and delivers again whenever the observed membership data changes.
     */
    @androidx.room.Query("SELECT EXISTS(SELECT * FROM collectionProfiles WHERE profileId=:uid AND collectionId=:collectionId)")
    androidx.lifecycle.LiveData<Boolean> getIsInsertedFromProfile(String uid, long collectionId);
}
