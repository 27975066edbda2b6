/*
 * Keeps the FCM token string in preferences under the key "fcmToken". getToken returns null when
 * nothing is stored, and setToken writes only when the new value differs from the stored one.
 */
package e.a.a.b.notifications.chat;

import a0.v.c.Intrinsics;

import e.a.a.b.prefs.PreferencesWrapper;

public final class FcmTokenStore {
    public final PreferencesWrapper prefs;
    public final String tokenKey;

    public final String getToken() {
        return prefs.getString(tokenKey, null);
    }

    public FcmTokenStore(PreferencesWrapper preferencesWrapper) {
        prefs = preferencesWrapper;
        tokenKey = "fcmToken";
    }

    /**
     * The int argument is a bit mask, and the branch for bit 2 has an empty body.
     */
    public static void setToken(FcmTokenStore fcmTokenStore, String str, boolean z, int i) {
        if ((i & 2) != 0) {
        }
        // A null token always ends in a thrown exception.
        if (str == null) {
            Intrinsics.g("_token");
            throw null;
        }
        // Saving the same token again causes no preferences write.
        if (!Intrinsics.a(str, fcmTokenStore.getToken())) {
            fcmTokenStore.prefs.edit().putString(fcmTokenStore.tokenKey, str).apply();
        }
    }
}
