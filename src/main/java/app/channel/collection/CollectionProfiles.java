/*
 * Immutable pairing of a collection id with one profile id, compared and hashed on both fields so
 * that it behaves as a value.
 */
package app.channel.collection;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionProfiles {
    public CollectionProfiles(long collectionId, String profileId) {
        this.collectionId = collectionId;
        this.profileId = profileId;
    }
    public final long collectionId;
    public final String profileId;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CollectionProfiles) {
                // The profile id comparison is null-safe, so two entries with null profile ids and
                // equal collection ids match.
                if (this.collectionId == ((CollectionProfiles) other).collectionId && Intrinsics.areEqual(this.profileId, ((CollectionProfiles) other).profileId)) {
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
        int result = Long.hashCode(collectionId) * 31;
        String profileId = this.profileId;
        // Gives Long.hashCode(collectionId)*31 plus the profile id hash, or plus 0 when the
        // profile id is null.
        return result + (profileId != null ? profileId.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CollectionProfiles(collectionId=" + collectionId + ", profileId=" + profileId + ")";
    }
}
