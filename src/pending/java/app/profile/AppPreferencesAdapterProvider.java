package app.profile;

import a0.v.b.Function0;
import a0.v.c.Lambda;

import app.json.MoshiHelper;

import com.renmetix.androidcore.engine.user.AppPreferences;

import e.h.a.JsonAdapter;

public final class AppPreferencesAdapterProvider extends Lambda implements Function0<JsonAdapter<AppPreferences>> {
    public static final AppPreferencesAdapterProvider instance = new AppPreferencesAdapterProvider();

    public AppPreferencesAdapterProvider() {
        super(0);
    }

    @Override
    public JsonAdapter<AppPreferences> invoke() {
        return MoshiHelper.getMoshi().a(AppPreferences.class);
    }
}
