/*
 * A single suspending insert of a channel-to-profile-collection row, with completion delivered
 * through the Continuation.
 */
package app.cache.dao;

import app.channel.collection.ChannelProfileCollection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ChannelProfileCollectionDao {
    Object insert(ChannelProfileCollection channelProfileCollection, Continuation<? super Unit> continuation);
}
