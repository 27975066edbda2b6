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
}
