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

    /** Whether the profile is in the collection, updated as the collection changes. */
    androidx.lifecycle.LiveData<Boolean> getIsInsertedFromProfile(String uid, long collectionId);

    Object getProfileById(List<String> uids, Continuation<? super List<ContactProfile>> continuation);

    /** The last names of the collection's profiles, in list order (the fast scroller's letters). */
    androidx.lifecycle.LiveData<List<String>> allNames(long collectionId, List<String> excludedUids);

    androidx.lifecycle.LiveData<List<String>> searchUserNames(String term, long collectionId, List<String> excludedUids);

    androidx.lifecycle.LiveData<List<String>> searchConnectionNamesAndSelf(String term, long searchCollectionId, long collectionId, List<String> excludedUids);

    androidx.paging.DataSource.Factory<Integer, ContactProfile> getCollectionProfiles(long collectionId, List<String> excludedUids);

    androidx.paging.DataSource.Factory<Integer, ContactProfile> searchCollectionProfiles(long collectionId, List<String> excludedUids, String term);

    /** The collection's profiles matching the term together with the online search results. */
    androidx.paging.DataSource.Factory<Integer, ContactProfile> getSearchResultProfiles(long collectionId, long searchCollectionId, String term, List<String> excludedUids);

    Object deleteCollectionProfiles(long collectionId, Continuation<? super Unit> continuation);
}
