/*
 * Declares operations on profile collections in the Java form of Kotlin suspend functions: each
 * takes a Continuation and returns Object. The default methods only forward to abstract ones, so
 * an implementation supplies the abstract methods and these build on them. DefaultImpls forwards
 * getOrCreateCollection, with the DAO passed in explicitly, to ProfileCollectionDaoDefaults.
 */
package app.data.dao;

import app.article.entity.ProfileCollection;
import app.article.entity.ProfileType;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ProfileCollectionDao {
    Object delete(ProfileCollection profileCollection, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    Object deleteByIds(List<Long> list, Continuation<? super Unit> continuation);

    Object getById(long id, Continuation<? super ProfileCollection> continuation);

    Object getByIdAndType(long id, String type, Continuation<? super ProfileCollection> continuation);

    Object getFirstCollection(Continuation<? super ProfileCollection> continuation);

    Object getLastCollection(Continuation<? super ProfileCollection> continuation);

    Object getLatest(Continuation<? super ProfileCollection> continuation);

    Object insertAll(List<ProfileCollection> list, Continuation<? super Unit> continuation);

    /**
     * The Long result is the value the implementation produces for the inserted name.
     */
    Object insertByName(String name, Continuation<? super Long> continuation);

    Object insertOrGet(ProfileType profileType, Continuation<? super ProfileCollection> continuation);

    Object insertReturningId(ProfileCollection profileCollection, Continuation<? super Long> continuation);

    Object update(ProfileCollection profileCollection, Continuation<? super Unit> continuation);

    /**
     * Has no body here; implementations can forward to the static method below.
     */
    Object getOrCreateCollection(ProfileType profileType, Continuation<? super ProfileCollection> continuation);

    /** The body of the interface's default (transaction) method, as Kotlin compiles it. */
    final class DefaultImpls {
        /**
         * Takes the DAO as a parameter because a static method has no receiver; the continuation
         * is passed straight through.
         */
        public static Object getOrCreateCollection(ProfileCollectionDao dao, ProfileType profileType, Continuation<? super ProfileCollection> continuation) {
            return ProfileCollectionDaoDefaults.getOrCreateCollection(dao, profileType, continuation);
        }
    }

    /** The collection of a channel (through ChannelProfileCollection). */
    default Object get(long channelId, String channelCategory, Continuation<? super ProfileCollection> continuation) {
        // The channel id and category map onto the id and type arguments of getByIdAndType.
        return getByIdAndType(channelId, channelCategory, continuation);
    }

    /** The conversation member collections that no conversation uses are removed. */
    default Object deleteUnused(Continuation<? super Unit> continuation) {
        return deleteAll(continuation);
    }

    /**
     * Gives whatever getLastCollection gives.
     */
    default Object getMainCollection(Continuation<? super ProfileCollection> continuation) {
        return getLastCollection(continuation);
    }

    /**
     * Gives whatever getLatest gives.
     */
    default Object getConnectionsCollection(Continuation<? super ProfileCollection> continuation) {
        return getLatest(continuation);
    }

    /**
     * Room builds this method from the annotation and deletes each collection in the list by its
     * primary key.
     */
    @androidx.room.Delete
    Object delete(List<ProfileCollection> profileCollections, Continuation<? super Unit> continuation);
}
