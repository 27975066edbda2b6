/*
 * Wraps a feature's raw settings map and reports whether the feature is on. An "enabled" value
 * found in the map decides. Only when none is found does the subclass default from
 * isEnabledByDefault apply.
 */
package app.article.context;

import app.json.RawJsonUtils;

import java.util.Map;

public abstract class FeatureSettings {
    public final Map<String, Object> settings;

    public FeatureSettings(Map<String, ? extends Object> settings) {
        this.settings = (Map<String, Object>) settings;
    }

    public boolean isEnabledByDefault() {
        return true;
    }

    public final boolean isEnabled() {
        Boolean enabled = RawJsonUtils.valueAt(settings, "enabled").castTo(Boolean.class, true);
        if (enabled != null) {
            return enabled.booleanValue();
        }
        return isEnabledByDefault();
    }
}
