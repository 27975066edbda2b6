/*
 * Keeps AppPreferences as JSON text under one key in a PreferencesWrapper. Reads parse the stored
 * text with a lazily created Moshi adapter and fall back to defaults when no text is stored.
 * Writes serialize the whole object and store it with apply. Changing one field is therefore read,
 * copy with the new value, then save.
 */
package app.profile;

import kotlin.Lazy;

import com.renmetix.androidcore.engine.user.AppPreferences;

import e.a.a.b.prefs.PreferencesWrapper;
import com.squareup.moshi.JsonAdapter;

public final class AppPreferencesStore {
    public final Lazy<JsonAdapter<AppPreferences>> adapterLazy;
    public final String preferencesKey;
    public final PreferencesWrapper storage;

    public AppPreferencesStore(PreferencesWrapper preferencesWrapper) {
        this.storage = preferencesWrapper;
        this.preferencesKey = "appPreferences";
        this.adapterLazy = kotlin.LazyKt.lazy(AppPreferencesAdapterProvider.instance);
    }

    /**
     * A missing key, or text that parses to null, yields the defaults AppPreferences(null, 0,
     * false, false).
     */
    public final AppPreferences getPreferences() {
        AppPreferences appPreferences;
        String string = this.storage.getString(this.preferencesKey, null);
        if (string != null) {
            appPreferences = fromJson(string);
        } else {
            appPreferences = null;
        }
        return appPreferences != null ? appPreferences : new AppPreferences(null, 0, false, false);
    }

    public final void savePreferences(AppPreferences appPreferences) {
        this.storage.edit().putString(this.preferencesKey, ((JsonAdapter) this.adapterLazy.getValue()).toJson(appPreferences)).apply();
    }

    /**
     * z becomes the third constructor argument. The checksum, start count and local-authentication
     * flag are copied from the current stored value.
     */
    public final void setBooleanFlag(boolean z) {
        AppPreferences preferences = getPreferences();
        savePreferences(new AppPreferences(preferences.getResourcesChecksum(), preferences.getNumberOfAppStarts(), z, preferences.getHasLocalAuthenticationEnabled()));
    }

    /** The stored JSON text as preferences; a read failure is thrown unchecked, as the Kotlin original did. */
    private AppPreferences fromJson(String json) {
        try {
            return this.adapterLazy.getValue().fromJson(json);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
