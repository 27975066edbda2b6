/*
 * Immutable value linking a channel, its category and a profile collection id. Equality, hashing
 * and the text form all cover the same three fields, so instances behave as values, for example as
 * map keys or set members.
 */
package app.channel.collection;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelProfileCollection {

    public ChannelProfileCollection(long channelId, String channelCategory, long profileCollectionId) {

        this.channelId = channelId;
        this.channelCategory = channelCategory;
        this.profileCollectionId = profileCollectionId;
    }
    public final long channelId;
    public final String channelCategory;
    public final long profileCollectionId;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ChannelProfileCollection) {
                // The ids compare by value and the category null-safely, so two instances with
                // null categories and the same ids are equal.
                if (this.channelId == ((ChannelProfileCollection) other).channelId && Intrinsics.areEqual(this.channelCategory, ((ChannelProfileCollection) other).channelCategory) && this.profileCollectionId == ((ChannelProfileCollection) other).profileCollectionId) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(channelId) * 31;
        String category = channelCategory;
        // Uses the usual 31-multiplier combination: with channelId hash h1, category hash h2 (0
        // when null) and collection id hash h3, the result is (h1*31 + h2)*31 + h3, wrapping
        // silently as int arithmetic does.
        return (result + (category != null ? category.hashCode() : 0)) * 31 + Long.hashCode(profileCollectionId);
    }

    @Override
    public String toString() {
        return "ChannelProfileCollection(channelId=" + channelId + ", channelCategory=" + channelCategory
                + ", profileCollectionId=" + profileCollectionId + ")";
    }
}
