package app.config2;

import a0.v.b.Function0;
import a0.v.c.Lambda;
import app.article.context.PluginSettings;

public final class EngineProvider extends Lambda implements Function0<PluginSettings> {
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
