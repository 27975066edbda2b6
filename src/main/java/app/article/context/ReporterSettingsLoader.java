/*
 * A no-argument function that collects the REPORTER feature's configuration for a context, taking
 * the AppConfig from that same context through getConfig rather than receiving one.
 */
package app.article.context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.article.detail.Context2;
import app.config2.Feature;

import java.util.Map;

public final class ReporterSettingsLoader extends Lambda implements Function0 {
    public final Context2 context;

    @Override
    public Object invoke() {
        return this.context.getConfig().collectConfigs(this.context, Feature.REPORTER.getKey());
    }

    public ReporterSettingsLoader(Context2 context) {
        super(0);
        this.context = context;
    }
}
