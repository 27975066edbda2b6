package app.cache.dao;

import java.util.List;

import app.channel.collection.CollectionProfiles;

public interface CollectionProfilesDao {

    Object deleteCollectionProfile(CollectionProfiles collectionProfile, a0.s.d<? super a0.n> continuation);

    Object deleteProfilesIn(Long collectionId, List<String> profileIds, a0.s.d<? super a0.n> continuation);

    Object deleteProfilesNotIn(Long collectionId, List<String> profileIds, a0.s.d<? super a0.n> continuation);

    Object insertCollectionProfile(CollectionProfiles collectionProfile, a0.s.d<? super a0.n> continuation);

    Object getProfileIds(Long collectionId, a0.s.d<? super List<String>> continuation);

    Object insertCollectionProfiles(List<CollectionProfiles> collectionProfiles, a0.s.d<? super a0.n> continuation);
}
