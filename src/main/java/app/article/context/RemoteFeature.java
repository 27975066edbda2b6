/*
 * Resolves one Feature's settings for a context from the remote config and says whether that
 * feature is on. The settings come from collectConfigs, keyed by the feature's key, through a
 * SettingsSupplier held in a kotlin Lazy.
 */
package app.article.context;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.article.detail.Context2;
import app.config2.AppConfig;
import app.config2.Feature;
import app.json.RawJsonUtils;
import e.d.a.b.c.q.d;

import java.util.Map;

public class RemoteFeature {
    public final Context2 context;
    public final Lazy settings;
    public final Feature type;

    public final boolean isEnabled() {
        Map map = (Map) this.settings.getValue();
        // Defaults to on: a null map or a missing "enabled" value leaves z true.
        boolean z = true;
        if (map != null) {
            Boolean enabled = RawJsonUtils.valueAt(map, "enabled").castTo(Boolean.class, true);
            if (enabled != null) {
                z = enabled.booleanValue();
            }
        }
        return z;
    }

    public RemoteFeature(AppConfig remoteConfig, Context2 context, Feature type) {
        // context and type are assigned before the supplier is built because invoke reads both
        // from this instance.
        this.context = context;
        this.type = type;
        final class SettingsSupplier extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                AppConfig appConfig = remoteConfig;
                RemoteFeature remoteFeature = RemoteFeature.this;
                return appConfig.collectConfigs(remoteFeature.context, remoteFeature.type.getKey());
            }

            public SettingsSupplier() {
                super(0);
            }
        }
        this.settings = d.N1(new SettingsSupplier());
    }
}
