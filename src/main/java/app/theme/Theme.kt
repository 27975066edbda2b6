/*
 * Resolves style values for named themes and builds those themes from remote configuration. A
 * Theme holds a raw map of values, and resolve looks a key up in that map, then follows the
 * key-parent table, then falls back to hard-coded defaults. loadTheme takes a theme's own map from
 * the config's lazyWizards, or else a built-in per-post-type theme. It then merges that map with
 * the theme's chain of parent themes from lazyMedia. Spacing, font size and corner radius are each
 * read once, lazily, from the same raw map.
 */
package app.theme

import android.util.Log
import app.config2.AppConfig
import app.json.RawJsonUtils
import app.posts.type.PostType
import app.theme.StyleKey.*
import java.util.Collections
import java.util.Locale

class Theme(name: String, val values: Map<String, Any>?) {

    companion object {

        /**
         * Has no values, so every lookup on it goes through the parent table and the built-in
         * defaults.
         */
        val mainTheme = Theme("main", null)

        private val defaultThemes: Map<String, Theme> by lazy {
            mapOf(
                PostType.TWEET to "#4dabe4",
                PostType.YOUTUBE to "#DA322A",
                PostType.FACEBOOK_POST to "#0071A1",
                PostType.FACEBOOK_AD to "#0071A1",
                PostType.LINKED_IN to "#395185",
                PostType.INSTAGRAM to "#a139a1",
                PostType.YAMMER_POST to "#265495"
            ).map {
                // Each post type's code becomes a theme name whose only entry is its THEME_COLOR;
                // loadTheme uses these when the config has no theme under that name.
                it.key.code to Theme(it.key.code, Collections.singletonMap(THEME_COLOR.key, it.value))
            }.toMap()
        }

        /**
         * Hard-coded fallbacks; keys not listed here recurse through parentOf, so ICON_COLOR goes
         * to THEME_COLOR and gives "#4d007c", while a key with neither a default nor a parent
         * yields null.
         */
        private fun defaultValue(key: StyleKey): Any? = when (key) {
            THEME_COLOR -> "#4d007c"
            BACKGROUND_COLOR -> "#ffffff"
            SEPARATOR_COLOR -> "#dddddd"
            TEXT_COLOR -> "#222222"
            LINK_TEXT_COLOR -> "#ff2600"
            FONT -> "Arial"
            TITLE_FONT -> {
                // Logs a warning each time the title font falls back to this default.
                Log.w("Theme", "for titleFont")
                "Arial-Bold"
            }
            // Date-format keys default to a map of light and dark colours rather than a single
            // string.
            AUTHOR_DATE_FORMAT -> mapOf(
                "light" to "#bbbbbb",
                "dark" to "#333333"
            )
            DATE_FORMAT -> mapOf(
                "light" to "#dddddd",
                "dark" to "#333333"
            )
            TOP_NAV_BLUR -> "#ff0000"

            else -> parentOf(key)?.let { defaultValue(it) }
        }

        /**
         * Maps each child key to the key it inherits from; resolve and defaultValue both follow
         * it.
         */
        private val parents = hashMapOf(
            SELECTED_TEXT_COLOR to LIGHT_TEXT_COLOR,
            SELECTED_BACKGROUND_COLOR to THEME_COLOR,
            TEXT_SELECTED_BACKGROUND_COLOR to THEME_COLOR,
            ICON_COLOR to THEME_COLOR,
            SELECTED_ICON_COLOR to THEME_COLOR,
            UNSELECTED_ICON_COLOR to TEXT_COLOR,
            TEXT_FIELD_BAR_BACKGROUND_COLOR to BACKGROUND_COLOR,
            LIGHT_TEXT_COLOR to BACKGROUND_COLOR,
            LINK_TEXT_COLOR to THEME_COLOR,
            TEXT_BACKGROUND_COLOR to BACKGROUND_COLOR,
            BORDER_COLOR to SEPARATOR_COLOR,
            DISABLED_COLOR to SEPARATOR_COLOR,
            SUBTITLE_FONT to TITLE_FONT,
            META_FONT to BODY_FONT,
            AUTHOR_FONT to META_FONT,
            DATE_FONT to META_FONT,
            SOURCE_FONT to META_FONT,
            AUTHOR_TEXT_COLOR to META_TEXT_COLOR,
            DATE_TEXT_COLOR to META_TEXT_COLOR,
            SOURCE_TEXT_COLOR to META_TEXT_COLOR,
            BAR_COLOR to TEXT_BACKGROUND_COLOR,
            TOP_BAR_COLOR to BAR_COLOR,
            TOP_BAR_ICON_COLOR to THEME_COLOR,
            TOP_BAR_TEXT_COLOR to TITLE_TEXT_COLOR,
            TOP_BAR_FONT to TITLE_FONT,
            TOOL_BAR_COLOR to THEME_COLOR,
            TOOL_BAR_ICON_COLOR to LIGHT_TEXT_COLOR,
            ACTIVE_DOT_COLOR to THEME_COLOR,
            TAB_BAR_COLOR to BAR_COLOR,
            TAB_BAR_ICON_COLOR to THEME_COLOR,
            TAB_BAR_INACTIVE_ICON_COLOR to TEXT_COLOR,
            COMMENT_BUBBLE_BACKGROUND_COLOR to TEXT_BACKGROUND_COLOR,
            MESSAGE_PRIMARY_BUBBLE_BACKGROUND_COLOR to THEME_COLOR,
            MESSAGE_PRIMARY_BUBBLE_TEXT_COLOR to LIGHT_TEXT_COLOR,
            MESSAGE_PRIMARY_BUBBLE_HIGHLIGHT_COLOR to TEXT_COLOR,
            MESSAGE_SECONDARY_BUBBLE_TEXT_COLOR to TEXT_COLOR,
            MESSAGE_SECONDARY_BUBBLE_HIGHLIGHT_COLOR to THEME_COLOR

        ).also {
            // Keys without an explicit parent fall back by their name's suffix
            val ignoreIt = listOf(TEXT_COLOR, FONT, DATE_FORMAT)
            for (x in StyleKey.values()) {
                // Only keys without an explicit parent get a suffix parent, and the three root
                // keys are skipped so they are not made their own parent.
                if (x !in it && x !in ignoreIt) {

                    // Lower-casing with Locale.US keeps the suffix match independent of the device
                    // locale.
                    val style = x.key.lowercase(Locale.US)

                    when {
                        style.endsWith("textcolor") -> TEXT_COLOR
                        style.endsWith("font") -> FONT
                        style.endsWith("dateformat") -> DATE_FORMAT
                        else -> null
                    }?.also { parent ->
                        it[x] = parent
                    }


                }
            }
        }.toMap()

        /**
         * Both lists are filtered on the key strings, ignoring case.
         */
        val colorKeys = StyleKey.values().filter { it.key.endsWith("color", true) }
        val fontKeys = StyleKey.values().filter { it.key.endsWith("font", true) }


        /**
         * A key mapped to itself counts as having no parent, which stops a one-step loop in
         * resolve and defaultValue.
         */
        fun parentOf(key: StyleKey): StyleKey? = parents[key]?.takeIf { it !== key }

        fun loadTheme(name: String, remoteConfig: AppConfig): Theme {
            // The config's entry for the name wins over the built-in post-type theme; if neither
            // exists, values is null.
            val values = (remoteConfig.lazyWizards.value?.get(name) ?: defaultThemes[name])?.values
            return Theme(name, remoteConfig.lazyMedia.value.let { themes ->
                if (name == "main" || themes == null) {
                    values
                } else {

                    // Collect the theme's parent chain up to "main"
                    val maps = mutableListOf(values)
                    // A name seen twice redirects the walk to main, which ends it; for a theme a
                    // whose parent is b and b's parent is a, the list becomes a's own map, b, a,
                    // then main.
                    val visited = mutableSetOf<String>()
                    // An empty or missing "parent" means main, here and at each later step.
                    var parent = values?.let { RawJsonUtils.valueAt(it, "parent").castTo(String::class.java, true) }
                        ?.takeIf { it.isNotEmpty() } ?: "main"
                    while (true) {
                        if (!visited.add(parent)) parent = "main"
                        // A missing or non-map parent ends the chain there, so main is only
                        // appended if lazyMedia holds it.
                        val map = themes[parent] as? Map<String, Any> ?: break
                        maps.add(map)
                        if (parent == "main") break
                        parent = (map["parent"] as? String)?.takeIf { it.isNotEmpty() } ?: "main"
                    }
                    // The list runs from the theme's own map to its farthest ancestor; a null own
                    // map is dropped before merging.
                    RawJsonUtils.mergeReversed(maps.filterNotNull())

                }
            })
        }


    }


    val cache: MutableMap<StyleKey, Any?> = LinkedHashMap()

    /**
     * When values is null or has no entry, this gives Spacing.NORMAL; fontSize and cornerRadius
     * fall back the same way to NORMAL and NONE.
     */
    val spacing by lazy {
        values?.let { RawJsonUtils.valueAt(it, SPACING.key).castTo(String::class.java, true) }
            ?.let { Spacing.findByKey(it) } ?: Spacing.NORMAL
    }
    val fontSize by lazy {
        values?.let { RawJsonUtils.valueAt(it, FONT_SIZE.key).castTo(String::class.java, true) }
            ?.let { FontSize.fromKey(it) } ?: FontSize.NORMAL
    }

    val cornerRadius by lazy {
        values?.let { RawJsonUtils.valueAt(it, CORNER_RADIUS.key).castTo(String::class.java, true) }
            ?.let { RadiusSize.fromKey(it) } ?: RadiusSize.NONE
    }

    /**
     * Checks the theme's own value first, then the parent chain, then the defaults; with nothing
     * set, SELECTED_TEXT_COLOR goes to LIGHT_TEXT_COLOR, then BACKGROUND_COLOR, and returns
     * "#ffffff".
     */
    fun resolve(key: StyleKey): Any? {
        values?.get(key.key)?.let { return it }

        // Recursing through resolve rather than defaultValue means a value this theme sets on an
        // ancestor key overrides the child's built-in default.
        parentOf(key)?.let { return resolve(it) }

        return defaultValue(key)
    }


    /** The dimension of [key] at this theme's spacing. */
    fun getDimension(key: DimensionKey): Float = spacing.paddingFor(key)
}
