/*
 * Turns string keys, group names and project keys into display text. Every translation goes
 * through lookup, which searches the message map and then the build data, first in the chosen
 * language and then in English, passing each candidate through Nulls.nullIfBlank. When lookup
 * finds nothing, callers fall back differently: to a humanised key, to a given default, or to the
 * raw key. The remaining methods are aliases of translateKey or translateProject.
 */
package app.i18n;

import a0.v.c.Intrinsics;
import app.core.BuildInfo;
import app.json.RawJsonUtils;
import app.text.Humanize;
import app.text.Nulls;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

public final class I18n {
    public final Map<String, Object> data;
    public final Map<String, Object> fallbackData;
    public final String language;

    /**
     * messages may be null, and lookup then skips it; buildI18nData must be non-null, since lookup
     * reads it without a check.
     */
    public I18n(Map<String, ? extends Object> messages, Map<String, ? extends Object> buildI18nData, String language) {
        if (buildI18nData == null) {
            Intrinsics.g("buildI18nData");
            throw null;
        }
        this.data = (Map<String, Object>) messages;
        this.fallbackData = (Map<String, Object>) buildI18nData;
        this.language = language;
    }

    public final String translateGroup(String group, String defaultTranslation) {
        if (group == null) {
            Intrinsics.g("group");
            throw null;
        }
        // For group "sports" this looks up "group.sports". A hit replaces defaultTranslation;
        // otherwise the given default is used, and with neither the group name is humanised.
        String translatedGroup = lookup("group.".concat(group));
        if (translatedGroup != null) {
            defaultTranslation = translatedGroup;
        }
        return defaultTranslation == null ? Humanize.humanizeKey(group) : defaultTranslation;
    }

    public final String translateKey(StringKey key) {
        if (key == null) {
            Intrinsics.g("key");
            throw null;
        }
        // key.key is a String, so this calls lookup(String); lookup(StringKey) would call back
        // here.
        String lookup = lookup(key.key);
        return lookup == null ? Humanize.humanizeKey(key.key) : lookup;
    }

    public final String translateProject(String key) {
        if (key == null) {
            Intrinsics.g("key");
            throw null;
        }
        // Project keys fall back to themselves unchanged, not to a humanised form.
        String lookup = lookup("project.".concat(key));
        return lookup != null ? lookup : key;
    }

    // Tries the messages, then the build data for the current language, then English.
    public final String lookup(String key) {
        // The language comes from this instance, else BuildInfo.language, else the default
        // Locale's language code.
        String language = this.language;
        if (language == null) {
            String buildLanguage = BuildInfo.language;
            language = buildLanguage;
        }
        if (language == null) {
            Locale locale = Locale.getDefault();
            Intrinsics.b(locale, "Locale.getDefault()");
            language = locale.getLanguage();
        }
        Map<String, Object> jsonObject = this.data;
        // For key "share" and language "de", the order is data "share", data "de.share", fallback
        // "i18n.de.share", data "en.share", then fallback "i18n.en.share"; the first non-null
        // result wins.
        String translation = Nulls.nullIfBlank(jsonObject != null ? RawJsonUtils.valueAt(jsonObject, key).castTo(String.class, true) : null);
        if (translation == null) {
            Map<String, Object> jsonObject2 = this.data;
            translation = Nulls.nullIfBlank(jsonObject2 != null ? RawJsonUtils.valueAt(jsonObject2, language + "." + key).castTo(String.class, true) : null);
        }
        if (translation == null) {
            translation = Nulls.nullIfBlank(RawJsonUtils.valueAt(this.fallbackData, "i18n." + language + "." + key).castTo(String.class, true));
        }
        if (translation == null) {
            Map<String, Object> jsonObject3 = this.data;
            translation = Nulls.nullIfBlank(jsonObject3 != null ? RawJsonUtils.valueAt(jsonObject3, "en." + key).castTo(String.class, true) : null);
        }
        return translation == null ? Nulls.nullIfBlank(RawJsonUtils.valueAt(this.fallbackData, "i18n.en." + key).castTo(String.class, true)) : translation;
    }

    public final String greeting() {
        // Field 11 is Calendar.HOUR_OF_DAY (0 to 23): hours 0 to 5 greet night, 6 to 11 morning,
        // 12 to 17 afternoon, and 18 to 23 evening.
        int hour = Calendar.getInstance().get(11);
        return translateKey(hour < 6 ? StringKey.GREET_NIGHT : hour < 12 ? StringKey.GREET_MORNING : hour < 18 ? StringKey.GREET_AFTERNOON : StringKey.GREET_EVENING);
    }

    /** The translation of a string key (the names Java callers use for translateKey). */
    public final String getText(StringKey key) {
        return translateKey(key);
    }

    /** The display text for [key] (its translation, else the humanised key). */
    public final String lookup(StringKey key) {
        return translateKey(key);
    }

    public final String getString(StringKey key) {
        return translateKey(key);
    }

    /** A configured text: its project translation, else the text itself. */
    public final String localize(String text) {
        return translateProject(text);
    }

    /**
     * String keys go through translateKey, unlike the String overload, which uses project
     * translations.
     */
    public final String localize(StringKey key) {
        return translateKey(key);
    }

    /** The translation of [key]. */
    public final String get(StringKey key) {
        return getString(key);
    }
}
