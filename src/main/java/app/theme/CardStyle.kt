package app.theme

import android.graphics.Color
import android.graphics.Typeface
import app.article.detail.ArticleContext
import app.article.detail.Context2
import app.json.JsonValue
import app.json.merge
import app.json.valueAt
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Resolves the visual style for a component on a card.
 *
 * ## Lookup order for any style value
 *
 * 1. **Merged config** — The theme's own values and the style defaults
 *    (font aliases, linked source config, default source config and
 *    [userConfig]) merged into one map.
 *
 * 2. **Theme** — If the merged config has no value, the theme resolves it,
 *    following a font alias when one is set for the key.
 *
 * Colors that cannot be resolved fall back to yellow, font families to
 * "Arial" and font sizes to 16sp.
 */
open class CardStyle(
    @JvmField val context: Context2,
    val userConfig: Map<String, Any>?,
    /**
     * When set, forces a specific theme for this style context.
     */
    private val themeOverride: Theme? = null
) {

    open val backgroundColor: Int
        get() = getColor(StyleKey.BACKGROUND_COLOR)

    open val textBackgroundColor: Int
        get() = getColor(StyleKey.TEXT_BACKGROUND_COLOR)

    /**
     * The component's designated parent, used when looking up the theme.
     * Null means no parent.
     */
    open val parentComponent: ComponentType? get() = null

    // ── Config flattening ──

    /**
     * Theme values and style defaults merged into one map.
     * Null when neither exists.
     */
    private val propertyMap: Map<String, Any>? by lazy {
        // Theme values come first and the style defaults second. Reading theme here pulls in
        // themeLazy, which reads styleDefaults, so styleDefaults must never read propertyMap.
        val layers = listOfNotNull(
            theme.values,
            styleDefaults
        )
        // This is null only when both theme.values and styleDefaults are null.
        if (layers.isEmpty()) null
        else layers.merge()
    }

    /**
     * Style config layers — font aliases, linked source, default source
     * and user config, merged in that order.
     */
    private val styleDefaults: Map<String, Any>? by lazy {
        // This must not touch propertyMap or theme, because themeLazy reads the theme key from
        // this map.
        val layers = mutableListOf<Map<String, Any>>()

        // Font aliases — a font key can point to another font key.
        // Always added as the first layer, even when empty.
        val aliasMap = mutableMapOf<String, Any>()
        resolvedFontAliases?.let { aliases ->
            for ((from, to) in aliases) {
                // The alias is stored as the target key's name. getValue then sees a string equal
                // to a StyleKey key and follows it, so an alias is resolved like any other
                // reference.
                aliasMap[from.key] = to.key
            }
        }
        // Because this layer is always added, the list is never empty when merged.
        layers.add(aliasMap)

        // Linked source style.
        linkedSource?.takeIf { it != ComponentType.NONE }?.let { linked ->
            source.collectConfigs(context, linked.configKey).let { layers.add(it as Map<String, Any>) }
        }
        // NONE skips the config lookup, so only real components add a layer.
        if (defaultSource != ComponentType.NONE) {
            source.collectConfigs(context, defaultSource.configKey).let { layers.add(it as Map<String, Any>) }
        }
        // User config is the last layer.
        userConfig?.let { layers.add(it) }
        layers.merge()
    }

    private val source: app.config2.AppConfig get() = context.config

    /**
     * Another source whose config is added to the style layers,
     * before [defaultSource]. [ComponentType.NONE] means none.
     */
    open val linkedSource: ComponentType? get() = null

    /**
     * Default config source for this style context. Its config is added
     * to the style layers after [linkedSource] and before the user config.
     */
    open val defaultSource: ComponentType get() = ComponentType.NONE

    // ── Resolved properties (initialized once on first access) ──

    private val spacingLazy: Spacing by lazy {
        // An unknown spacing key falls back to the theme's spacing, the same as a missing one.
        getString(StyleKey.SPACING)?.let { key -> Spacing.findByKey(key) } ?: theme.spacing
    }

    /** Named radius size first, then an integer value doubled, then the theme's radius. */
    private val cornerRadiusLazy: Int by lazy {
        // A named size wins. For example, "medium" gives 4 and "large" gives 12. A plain integer
        // is doubled, so 6 gives 12. Anything else uses the theme radius.
        getString(StyleKey.CORNER_RADIUS)?.let { key -> RadiusSize.fromKey(key)?.radius }
            ?: getInt(StyleKey.CORNER_RADIUS)?.let { it * 2 }
            ?: theme.cornerRadius.radius
    }

    // Auto-resolve colors, fonts, and text styles by style key.
    // Use getColor(StyleKey), getFontPair(StyleKey), createTextStyle(font, color).

    // ── Theme ──

    /**
     * Lazy-loaded theme: the override, else the theme key from the style
     * defaults, else the parent component's theme, else the configured
     * theme, else the article source's raw type, else "main".
     */
    private val themeLazy: Theme by lazy {
        // The first source that yields a theme wins. When styleDefaults names a theme, the parent
        // component and the configured theme are never consulted.
        var t = themeOverride
        if (t == null) {
            val themeKey = styleDefaults?.get(StyleKey.THEME.key) as? String
            if (themeKey != null) {
                t = Theme.loadTheme(themeKey, source)
            } else {
                val parent = this.parentComponent
                if (parent != null) {
                    // The parent's theme is read from the config path "<parent configKey>.<theme
                    // key>".
                    val parentConfig = source.displayConfig(
                        context, "${parent.configKey}.${StyleKey.THEME.key}"
                    ).castTo(String::class.java, true)
                    if (parentConfig != null) t = Theme.loadTheme(parentConfig, source)
                }
                if (t == null) {
                    val configTheme = source.displayConfig(context, StyleKey.THEME.key, false).castTo(String::class.java, true)
                    if (configTheme != null) t = Theme.loadTheme(configTheme, source)
                    else {
                        // A raw source type is tried only when no theme is configured. It applies
                        // only to an ArticleContext.
                        val articleContext = context as? ArticleContext
                        val rawType = articleContext?.source?.rawType
                        t = rawType?.let { Theme.loadTheme(it, source) }
                    }
                }
                // "main" is the last resort, so themeLazy always ends with a theme.
                if (t == null) t = Theme.loadTheme("main", source)
            }
        }
        t
    }

    /**
     * The theme is fixed for the life of this CardStyle once it has first been read.
     */
    val theme: Theme get() = themeLazy

    // ── Fonts ──

    /** Font size from the config key, else NORMAL. */
    private val fontSize: FontSize by lazy {
        // A missing or unknown size key gives NORMAL.
        getString(StyleKey.FONT_SIZE)?.let { key -> FontSize.fromKey(key) } ?: FontSize.NORMAL
    }

    /**
     * Per-card-type font scale maps — maps font style keys to their
     * SMALL/NORMAL/LARGE sizes for each card type.
     *
     * Styles not in the map use [TextScale.presets] as a fallback.
     */
    open val fontScales: Map<StyleKey, TextScale>? get() = null

    /**
     * Per-card-type font alias map — maps a font style key to another
     * font style key whose value should be used instead.
     */
    open val fontAliases: Map<StyleKey, StyleKey>? get() = null

    /**
     * The open getter is read once, on first use, not during construction. This lets a subclass
     * override depend on its own fields, and later values of the getter are ignored.
     */
    private val resolvedFontScales: Map<StyleKey, TextScale>? by lazy { fontScales }

    /**
     * This is read once, like resolvedFontScales, and is also used by styleDefaults.
     */
    private val resolvedFontAliases: Map<StyleKey, StyleKey>? by lazy { fontAliases }

    // ── Cache ──

    /**
     * Cached property values keyed by style key.
     */
    private val resolvedCache = mutableMapOf<StyleKey, JsonValue>()

    // ── Helpers ──

    @Suppress("UNCHECKED_CAST")
    fun getListProperty(property: StyleKey): List<String>? =
        getValue(property).castTo(List::class.java, true) as List<String>?

    /**
     * Build a complete text style: resolved Typeface + absolute sp size + text color.
     *
     * Font size resolution (highest priority → lowest):
     * 1. Card-specific [fontScales] entry
     * 2. Generic preset for the font style key ([TextScale.presets])
     * 3. Fallback default (16f)
     *
     * Colors resolve through [getColor], with 0xFFFFFF00 as fallback.
     */
    fun createTextStyle(fontKey: StyleKey, colorKey: StyleKey): FontSpec {
        val (typeface, sizeSp) = getFontPair(fontKey)
        val color = getColor(colorKey)
        return FontSpec(typeface, color, sizeSp)
    }

    fun getValue(property: StyleKey): JsonValue {
        // A missing key and a JSON null are both treated as "not set".
        val raw = propertyMap?.valueAt(property.key)
        val normalized = if (raw == null || raw.isNull()) null else raw
        if (normalized != null) {
            // Deferred reference: if the leaf value is itself a style key,
            // follow that reference instead of returning it as a literal.
            // Guard against direct self-reference.
            val asString = normalized.castTo(String::class.java, false)
            // A string leaf that names a style key is a reference, not a literal.
            val refKey = if (asString != null) StyleKey.entries.find { it.key == asString } else null
            // A key that names itself is returned as a literal instead of being followed.
            if (refKey != null && refKey != property) {
                // The followed value is not cached under property.
                return getValue(refKey)
            }
            // getValue writes the cache but never reads it. Only the color and font paths read it.
            resolvedCache[property] = normalized
            return normalized
        }

        val theme = theme
        // Apply font alias if set
        val resolvedAlias = (resolvedFontAliases?.get(property)) ?: property
        val themeValue = theme.resolve(resolvedAlias)
        // A null theme value is returned wrapped but is not cached.
        if (themeValue != null) resolvedCache[property] = JsonValue(themeValue)
        return JsonValue(themeValue)
    }

    fun isToday(date: Date): Boolean {
        // Both calendars use the default time zone, so "today" means the same calendar day on this
        // device.
        val today = Calendar.getInstance()
        val articleDate = Calendar.getInstance().apply { time = date }
        return today.get(Calendar.YEAR) == articleDate.get(Calendar.YEAR) &&
                today.get(Calendar.DAY_OF_YEAR) == articleDate.get(Calendar.DAY_OF_YEAR)
    }

    fun formatDate(date: Date): String {
        val today = getString(StyleKey.DATE_FORMAT_FOR_TODAY)
        // The today format applies only when it is set and the date is today. Otherwise, if the
        // more-than-a-year format is set, it applies when the calendar year differs. For example,
        // 31 Dec seen on 1 Jan uses it, even though only a day has passed.
        val format = when {
            today != null && isToday(date) -> today
            else -> {
                val aYear = getString(StyleKey.DATE_FORMAT_MORE_THAN_A_YEAR_AGO)
                if (aYear != null) {
                    val now = Calendar.getInstance()
                    val artDate = Calendar.getInstance().apply { time = date }
                    if (now.get(Calendar.YEAR) != artDate.get(Calendar.YEAR)) aYear
                    else getString(StyleKey.DATE_FORMAT)
                } else getString(StyleKey.DATE_FORMAT)
            }
        } ?: if (isToday(date)) "HH:mm" else "dd MMM"
        // An invalid pattern from the config makes SimpleDateFormat throw
        // IllegalArgumentException.
        return SimpleDateFormat(format, Locale.getDefault()).format(date)
    }

    // ── Theme related ──

    fun getColor(property: StyleKey): Int {
        // Fast path: a color already cached or resolved from the style config.
        getParsedColor(property)?.let { return@getColor it }

        // Fallback: resolve through the theme and cache the result there.
        val theme = theme
        // Theme.cache is keyed by StyleKey and holds only successfully parsed colors.
        val strictParse = true
        val cacheKey = property
        val cachedColor = theme.cache[cacheKey] as? Int
        val parsed: Int = if (cachedColor != null) cachedColor else {
            val themeValue = theme.resolve(property)
            val hex = JsonValue(themeValue).castTo(String::class.java, strictParse)
            // Color.parseColor throws on an unknown name or a bad hex string. runCatching turns
            // that into null, which then becomes yellow.
            val resolved = themeValue?.let { hex?.let { h -> runCatching { Color.parseColor(h) }.getOrNull() } }
            if (resolved != null) {
                theme.cache[cacheKey] = resolved
                resolved
            } else Color.YELLOW
        }
        // Yellow is cached here too, so a failed key is not parsed again by this CardStyle. The
        // theme cache stays free of it.
        resolvedCache[property] = JsonValue(parsed)
        return parsed
    }

    fun getParsedColor(property: StyleKey): Int? {
        val cached = resolvedCache[property]?.asInt()
        if (cached != null) return cached
        // This goes through getValue, so references, theme values and font aliases all apply
        // before parsing.
        val hex = getValue(property).castTo(String::class.java, true) ?: return null
        val parsed = runCatching { Color.parseColor(hex) }.getOrNull()
        if (parsed != null) resolvedCache[property] = JsonValue(parsed)
        return parsed
    }

    fun getFontPair(property: StyleKey): Pair<Typeface, Float> {
        // Check cache first
        @Suppress("UNCHECKED_CAST")
        (resolvedCache[property]?.castTo(Pair::class.java, true) as Pair<Typeface, Float>?)?.let { return@getFontPair it }

        // getFontFamily goes through getValue, which caches the family string under this key. The
        // write at the end of this method must come after it so that the Pair replaces the string.
        val family = getFontFamily(property)

        /**
         * Use the style's own scale (fontScales has per-card-type entries).
         * If the style isn't in fontScales, use the generic [TextScale.presets]
         * fallback. If even that fails, use the default size (16f).
         */
        val size = resolvedFontScales?.get(property)?.let { scale -> scale.getSize(fontSize) }
            ?: TextScale.presets[property]?.getSize(fontSize)
            ?: 16f

        // A family with no loaded typeface falls back to Typeface.DEFAULT, not to "Arial".
        val typeface = context.fonts.getTypeface(family) ?: Typeface.DEFAULT
        val result = Pair(typeface, size)

        resolvedCache[property] = JsonValue(result)
        return result
    }

    fun getFontFamily(property: StyleKey): String {
        // "Arial" is used only when neither the merged config nor the theme gives a string.
        getString(property)?.let { return@getFontFamily it }
        // Try the theme
        return theme.resolve(property) as? String ?: "Arial"
    }

    fun getString(property: StyleKey): String? = getValue(property).castTo(String::class.java, true)

    fun getBoolean(property: StyleKey): Boolean? = getValue(property).castTo(Boolean::class.java, true)

    fun getFloat(property: StyleKey): Float? = getValue(property).asFloat()

    fun getInt(property: StyleKey): Int? = getValue(property).asInt()

    /**
     * This is the merged theme and style-default map, or null when neither exists.
     */
    fun getProperties(): Map<String, Any>? = propertyMap

    /**
     * Build a complete text style: resolved Typeface + absolute sp size + text color.
     */
    val titleFont: FontSpec get() = createTextStyle(StyleKey.TITLE_FONT, StyleKey.TITLE_TEXT_COLOR)

    // ── Resolved properties ──

    /** Builds a FontSpec for one of the text slots (title, author, body, etc.). */
    val authorFont: FontSpec get() = createTextStyle(StyleKey.AUTHOR_FONT, StyleKey.AUTHOR_TEXT_COLOR)

    val bodyFont: FontSpec get() = createTextStyle(StyleKey.BODY_FONT, StyleKey.BODY_TEXT_COLOR)

    val dateFont: FontSpec get() = createTextStyle(StyleKey.DATE_FONT, StyleKey.DATE_TEXT_COLOR)

    val headerFont: FontSpec get() = createTextStyle(StyleKey.HEADER_FONT, StyleKey.HEADER_TEXT_COLOR)

    val metaFont: FontSpec get() = createTextStyle(StyleKey.META_FONT, StyleKey.META_TEXT_COLOR)

    val spacing: Spacing get() = spacingLazy

    val cornerRadius: Int get() = cornerRadiusLazy

    val configSource: app.config2.AppConfig get() = source

    val separatorColor: Int get() = getColor(StyleKey.SEPARATOR_COLOR)

    val themeColor: Int get() = getColor(StyleKey.THEME_COLOR)

    fun isOmitEdgePadding(): Boolean = getBoolean(StyleKey.OMIT_EDGE_PADDING) ?: false

    fun isShadowEnabled(): Boolean = getBoolean(StyleKey.SHADOW_ENABLED) ?: false

    fun isShowBody(): Boolean = getBoolean(StyleKey.SHOW_BODY) ?: true

    // ── Accessors ──

    fun isShowMeta(): Boolean = getBoolean(StyleKey.SHOW_META) ?: true

    fun isShowSeparator(): Boolean = getBoolean(StyleKey.SHOW_SEPARATOR) ?: true

    open fun isShowTitle(): Boolean = getBoolean(StyleKey.SHOW_TITLE) ?: true

    fun isUpperCaseBody(): Boolean = getBoolean(StyleKey.UPPER_CASE_BODY) ?: false

    fun isUpperCaseDate(): Boolean = getBoolean(StyleKey.UPPER_CASE_DATE) ?: false

    open fun isUpperCaseMeta(): Boolean = getBoolean(StyleKey.UPPER_CASE_META) ?: false

    fun isUpperCaseTitle(): Boolean = getBoolean(StyleKey.UPPER_CASE_TITLE) ?: false

    fun isLowerCaseBody(): Boolean = getBoolean(StyleKey.LOWER_CASE_BODY) ?: false

    fun isLowerCaseDate(): Boolean = getBoolean(StyleKey.LOWER_CASE_DATE) ?: false

    fun isLowerCaseMeta(): Boolean = getBoolean(StyleKey.LOWER_CASE_META) ?: false

    fun isLowerCaseTitle(): Boolean = getBoolean(StyleKey.LOWER_CASE_TITLE) ?: false

    /** Minimum column width. */
    open val minWidthDp: Float? get() = getFloat(StyleKey.MINIMUM_WIDTH)

    /** Whether this view prefers to span all columns in a multi-column grid. */
    open val preferFullSpan: Boolean get() = getBoolean(StyleKey.PREFER_FULL_SPAN) ?: false

    /** Number of columns this view prefers to span in a multi-column grid. */
    open val preferredColumnSpan: Int get() = getInt(StyleKey.PREFERRED_COLUMN_SPAN) ?: 1

    // ── Members Java callers name (each hands on to the resolver above) ──

    fun getStyleValue(property: StyleKey): JsonValue = getValue(property)

    fun getStringStyle(property: StyleKey): String? = getString(property)

    fun getBooleanStyle(property: StyleKey): Boolean? = getBoolean(property)

    fun getFloatStyle(property: StyleKey): Float? = getFloat(property)

    fun getIntStyle(property: StyleKey): Int? = getInt(property)

    fun getFontSpec(fontKey: StyleKey, colorKey: StyleKey): FontSpec = createTextStyle(fontKey, colorKey)

    fun getFont(fontKey: StyleKey, colorKey: StyleKey): FontSpec = createTextStyle(fontKey, colorKey)

    /** Subtitle text: the subtitle font (falls back to the title font) in the text colour. */
    open val subtitleFont: FontSpec get() = createTextStyle(StyleKey.SUBTITLE_FONT, StyleKey.TEXT_COLOR)

    /** The accent is the theme colour. */
    open val accentColor: Int get() = getColor(StyleKey.THEME_COLOR)

    /**
     * The icon and tint colors read the same key.
     */
    open val iconColor: Int get() = getColor(StyleKey.ICON_COLOR)

    open val tintColor: Int get() = getColor(StyleKey.ICON_COLOR)

    /** Overrides by window size, then orientation: `{"compact": {"portrait": {key: value}, key: value}}`. */
    @Suppress("UNCHECKED_CAST")
    val responsiveStyles: Map<String, Any>?
        get() = propertyMap?.valueAt("responsiveStyles")?.castTo(Map::class.java, true) as Map<String, Any>?

    // The names the data bindings read these style values by.

    val textFont: FontSpec get() = bodyFont

    val primaryFont: FontSpec get() = titleFont

    val secondaryFont: FontSpec get() = bodyFont

    val nameFont: FontSpec get() = titleFont

    val titleStyle: FontSpec get() = titleFont

    val subtitleStyle: FontSpec get() = subtitleFont

    val bodyStyle: FontSpec get() = bodyFont

    val iconTintColor: Int get() = getColor(StyleKey.ICON_COLOR)

    val dividerColor: Int get() = separatorColor

    val padding: Spacing get() = spacing

    fun isTitleUpperCase(): Boolean = isUpperCaseTitle()

    fun isTitleLowerCase(): Boolean = isLowerCaseTitle()

    fun isSubtitleUpperCase(): Boolean = isUpperCaseBody()

    fun isTextUppercase(): Boolean = isUpperCaseBody()

    fun isTextLowercase(): Boolean = isLowerCaseBody()

    fun isElevated(): Boolean = isShadowEnabled()

    fun hasShadow(): Boolean = isShadowEnabled()

    /** The config whose image aliases the bindings look fallback images up in. */
    val images: app.config2.AppConfig get() = source

    val styleSource: app.config2.AppConfig get() = source

    /** Whether a cell's title is HTML (style property "titleHtml"; plain text by default). */
    fun isTitleHtml(): Boolean = getProperties()?.get("titleHtml") == true

    /** Whether a cell's subtitle is HTML (style property "subtitleHtml"; plain text by default). */
    fun isSubtitleHtml(): Boolean = getProperties()?.get("subtitleHtml") == true

    /** The colour shown while a cell's image loads. */
    val placeholderColor: Int get() = separatorColor

    /** The configured minimum width (dp), as the Java styles name it; subclasses give their own default. */
    open val minimumWidth: Float? get() = minWidthDp

    /** The colour of progress and refresh indicators (TabBarTheme: the selected tab's icon colour). */
    open fun getPrimaryColor(): Int = themeColor

    /** The body font with the given font and colour keys (a message bubble's text colour). */
    fun getBodyFont(fontKey: StyleKey, colorKey: StyleKey): FontSpec = createTextStyle(fontKey, colorKey)

    /**
     * FOOTER_FONT has no preset. Without a fontScales entry it is 16sp at every font size.
     */
    val footerFont: FontSpec get() = createTextStyle(StyleKey.FOOTER_FONT, StyleKey.FOOTER_TEXT_COLOR)

    /** The background colour of the card (e.g. a search field) under the bindings' name. */
    val cardBackgroundColor: Int get() = backgroundColor

    /** The component's plain text font. */
    open val font: FontSpec get() = createTextStyle(StyleKey.FONT, StyleKey.TEXT_COLOR)
}
