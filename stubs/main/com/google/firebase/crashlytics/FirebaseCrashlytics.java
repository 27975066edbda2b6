// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase, not served). Crash reporting is
// a service: this plain stand-in lets the app's calls run and reports nothing.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps nothing, unlike the library, which adds the key to crash reports.
     */
    public void setCustomKey(String key, String value) {
    }
}
