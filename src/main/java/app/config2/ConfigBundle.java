package app.config2;

import a0.v.c.Intrinsics;

import java.util.Map;

/**
 * Holds the three default maps, all required to be non-null.
 */
public final class ConfigBundle {
    public final Map<String, Object> remoteConfig;
    public final Map<String, Object> selectors;
    public final Map<String, Object> i18nData;

    public ConfigBundle(Map<String, ? extends Object> defaultRemoteConfig, Map<String, ? extends Object> defaultSelectors, Map<String, ? extends Object> defaultI18nData) {
        if (defaultRemoteConfig == null) {
            Intrinsics.throwParameterIsNullException("defaultRemoteConfig");
            throw null;
        } else if (defaultSelectors == null) {
            Intrinsics.throwParameterIsNullException("defaultSelectors");
            throw null;
        } else if (defaultI18nData == null) {
            Intrinsics.throwParameterIsNullException("defaultI18nData");
            throw null;
        } else {
            // The maps are stored as given, not copied, so later changes by the caller show
            // through.
            this.remoteConfig = (Map)defaultRemoteConfig;
            this.selectors = (Map)defaultSelectors;
            this.i18nData = (Map)defaultI18nData;
        }
    }
}
