/*
 * Holds the REPORTER feature's settings for one context in a kotlin Lazy fed by a
 * ReporterSettingsLoader; getReporterSettings reads the Lazy's value as a map.
 */
package app.article.context;

import kotlin.Lazy;
import a0.v.c.Intrinsics;
import app.article.detail.Context2;
import e.d.a.b.c.q.d;

import java.util.Map;

public final class ReporterConfig {
    public final Lazy reporterSettings;

    public ReporterConfig(Context2 context) {
        if (context == null) {
            Intrinsics.g("context");
            throw null;
        }
        this.reporterSettings = d.N1(new ReporterSettingsLoader(context));
    }

    public final Map<String, Object> getReporterSettings() {
        return (Map) this.reporterSettings.getValue();
    }
}
