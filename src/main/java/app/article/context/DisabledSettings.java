/*
 * Feature settings that stay off unless the map's "enabled" value turns them on.
 */
package app.article.context;

import java.util.Map;

public final class DisabledSettings extends FeatureSettings {
    @Override
    public boolean isEnabledByDefault() {
        return false;
    }

    public DisabledSettings(Map<String, ? extends Object> settings) {
        super(settings);
    }
}
