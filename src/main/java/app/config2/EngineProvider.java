package app.config2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.article.context.PluginSettings;

/**
 * Each call makes a new PluginSettings, so any caching is left to the caller.
 */
public final class EngineProvider extends Lambda implements Function0 {
    public final AppConfig repository;

    @Override
    public final PluginSettings invoke() {
        return new PluginSettings(this.repository);
    }

    public EngineProvider(AppConfig config) {
        super(0);
        this.repository = config;
    }
}
