/*
 * Supplies the Moshi JsonAdapter for AppPreferences from MoshiHelper's shared Moshi.
 * AppPreferencesStore hands the single instance to a lazy holder, so the adapter is created once,
 * on first use.
 */
package app.profile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.json.MoshiHelper;

import com.renmetix.androidcore.engine.user.AppPreferences;

import com.squareup.moshi.JsonAdapter;

public final class AppPreferencesAdapterProvider extends Lambda implements Function0 {
    public static final AppPreferencesAdapterProvider instance = new AppPreferencesAdapterProvider();

    public AppPreferencesAdapterProvider() {
        super(0);
    }

    @Override
    public JsonAdapter<AppPreferences> invoke() {
        return MoshiHelper.getMoshi().adapter(AppPreferences.class);
    }
}
