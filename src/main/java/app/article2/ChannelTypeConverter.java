/*
 * Converts a ProfileType to the string held in its wireName field and back again. The reverse
 * lookup is a linear scan over ProfileType.values().
 */
package app.article2;

import app.article.entity.ProfileType;

import a0.v.c.Intrinsics;

public final class ChannelTypeConverter {
    public static final String toWireValue(ProfileType value) {
        if (value != null) {
            return value.wireName;
        }
        // A null value never returns normally: if the call here returns, the throw null that
        // follows raises a NullPointerException.
        Intrinsics.g("value");
        throw null;
    }

    public static final ProfileType fromWireValue(String value) {
        if (value == null) {
            Intrinsics.g("value");
            throw null;
        }
        if (ProfileType.Companion == null) {
            throw null;
        }
        ProfileType[] values = ProfileType.values();
        int i = 0;
        while (true) {
            if (i >= values.length) {
                // An unmatched string yields null rather than an exception, so callers must handle
                // a missing type.
                return null;
            }
            ProfileType profileType = values[i];
            // Matching is exact. The first constant in values() order whose wireName equals the
            // input wins.
            if (Intrinsics.areEqual(profileType.wireName, value)) {
                return profileType;
            }
            ++i;
        }
    }
}
