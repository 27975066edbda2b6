/*
 * A no-argument function that reads the GENERAL feature from an AppConfig and casts it to a Map;
 * PluginSettings uses it to fill its settings.
 */
package app.article.context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.config2.AppConfig;
import app.config2.Feature;

import java.util.Map;

public final class SettingsLoader extends Lambda implements Function0 {
    public final AppConfig remoteConfig;

    @Override
    public Object invoke() {
        return (Map) this.remoteConfig.getFeature(Feature.GENERAL).castTo(Map.class, true);
    }

    public SettingsLoader(AppConfig appConfig) {
        super(0);
        this.remoteConfig = appConfig;
    }
}
