/*
 * Reads plugin-wide options from the GENERAL feature of the remote config, using a SettingsLoader
 * held in a kotlin Lazy. Every getter goes through getSettings and falls back to its own default
 * when the map is null. Durations are stored as minutes and returned as milliseconds.
 */
package app.article.context;

import kotlin.Lazy;
import a0.v.c.Intrinsics;
import app.config2.AppConfig;
import app.json.RawJsonUtils;
import e.d.a.b.c.q.d;

import java.util.Map;

public final class PluginSettings {
    private final Lazy settings;

    public PluginSettings(AppConfig remoteConfig) {
        if (remoteConfig == null) {
            Intrinsics.g("remoteConfig");
            throw null;
        }
        this.settings = d.N1(new SettingsLoader(remoteConfig));
    }

    public final Map<String, Object> getSettings() {
        return (Map) this.settings.getValue();
    }

    public final String getDefaultPluginBrowserType() {
        Map<String, Object> settings = getSettings();
        if (settings != null) {
            return RawJsonUtils.valueAt(settings, "defaultPluginBrowserType").castTo(String.class, true);
        }
        return null;
    }

    public final boolean isEnableSchedule() {
        Map<String, Object> settings = getSettings();
        if (settings != null) {
            // find's result is cast straight to Boolean, so this key must hold a Boolean or be
            // absent; if it is absent, or there is no map, schedules stay enabled.
            Boolean def = (Boolean) RawJsonUtils.find(settings, "enableSchedule");
            if (def != null) {
                return def.booleanValue();
            }
        }
        return true;
    }

    public final boolean isEnableWidgets() {
        Map<String, Object> settings = getSettings();
        if (settings != null) {
            // Unlike enableSchedule, a missing value here leaves widgets off.
            Boolean def = (Boolean) RawJsonUtils.find(settings, "enableWidgets");
            if (def != null) {
                return def.booleanValue();
            }
        }
        return false;
    }

    public final long getEventRelevanceAfter() {
        Map<String, Object> settings = getSettings();
        Double relevance = null;
        if (settings != null) {
            // The value is read as a Double and truncated to whole minutes before scaling: 30
            // gives 1,800,000 ms, 1.5 gives 60,000 ms, and a missing key or map gives 0.
            relevance = RawJsonUtils.valueAt(settings, "eventRelevanceAfter").castTo(Double.class, false);
        }
        // configured in minutes, returned in milliseconds
        return (relevance != null ? ((long) relevance.doubleValue()) : 0L) * 60L * 1000L;
    }

    public final long getEventRelevanceBefore() {
        Map<String, Object> settings = getSettings();
        Double relevance = null;
        if (settings != null) {
            // Same truncation and scaling as eventRelevanceAfter, so 15 minutes gives 900,000 ms.
            relevance = RawJsonUtils.valueAt(settings, "eventRelevanceBefore").castTo(Double.class, false);
        }
        // configured in minutes, returned in milliseconds
        return (relevance != null ? ((long) relevance.doubleValue()) : 0L) * 60L * 1000L;
    }
}
