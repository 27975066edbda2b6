/*
 * Reads one Map from an AppConfig, chosen by kind: kind 0 takes the templates entry of the routes
 * map, kind 1 its images entry, and kind 2 the source types map under the config section.
 */
package unnamed;

import app.config2.AppConfig;
import app.config2.ConfigSection;
import app.theme.ComponentType;
import app.json.RawJsonUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class TemplateLoader extends Lambda implements Function0 {
    public final int kind;
    public final Object config;

    public TemplateLoader(int i, Object obj) {
        super(0);
        this.kind = i;
        this.config = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            Map map = (Map) ((AppConfig) this.config).lazyRoutes.getValue();
            Object templates = map != null ? map.get("templates") : null;
            // A missing templates entry, or one that is not a Map, yields null instead of a cast
            // failure.
            return (Map) (templates instanceof Map ? templates : null);
        } else if (i != 1) {
            if (i == 2) {
                // The path joins the CONFIG folder and the SOURCE_TYPES key with a dot.
                return (Map) ((AppConfig) this.config).getByPath(ConfigSection.CONFIG.folder + '.' + ComponentType.SOURCE_TYPES.key).castTo(Map.class, true);
            }
            // A kind outside 0 to 2 throws NullPointerException.
            throw null;
        } else {
            Map map2 = (Map) ((AppConfig) this.config).lazyRoutes.getValue();
            // Without a routes map there are no images to read, so null is returned.
            if (map2 != null) {
                return (Map) RawJsonUtils.valueAt(map2, "images").castTo(Map.class, true);
            }
            return null;
        }
    }
}
