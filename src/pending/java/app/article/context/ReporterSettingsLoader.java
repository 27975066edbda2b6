package app.article.context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.article.detail.ConfigContext;
import app.config2.Feature;

import java.util.Map;

public final class ReporterSettingsLoader extends Lambda implements Function0<Map<String, ? extends Object>> {
    public final ConfigContext context;

    @Override
    public Object invoke() {
        return this.context.getConfig().collectConfigs(this.context, Feature.REPORTER.getKey());
    }

    public ReporterSettingsLoader(ConfigContext context) {
        super(0);
        this.context = context;
    }
}
