/*
 * Builds an immutable app configuration by merging a bundled "app" section with a remote one, then
 * answers lookups against the merged tree. create stamps each instance with a hash of the sorted
 * merged map, and equality compares only that hash. Derived views such as selectors, pages,
 * article rules, translations and settings are built lazily on first access by loader objects that
 * hold this instance. Context-aware lookups walk a context chain, skipping every channel context
 * after the first. For each node they ask resolveResult for values from the selectors that match
 * it, and fall back to the global path.
 */
package app.config2

import android.text.format.DateUtils
import app.article.context.DisabledSettings
import app.article.context.PeopleFinderConfiguration
import app.article.context.PluginSettings
import app.article.context.VideoSettings
import app.article.detail.ChannelContext
import app.article.detail.Context2
import app.article.detail.ContextChain
import app.article.detail.ContextKind
import app.client.Checksums
import app.i18n.I18n
import app.json.JsonValue
import app.json.RawJsonUtils
import app.theme.ComponentType
import app.theme.LocalImageResource
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.ConditionsLoader
import unnamed.SelectorsLoader
import unnamed.TemplateLoader

/**
 * The constructor is private, so instances come only from create, which derives both fingerprints
 * from the merged data.
 */
class AppConfig private constructor(
    val remoteData: Map<String, Any?>,
    @JvmField val images: Map<String, Any?>,
    val strings: Map<String, Any?>,
    val fingerprint: String,
    val resourcesFingerprint: String
) {

    companion object Factory {
        /** A section of the config (for the lazily built selectors, conditions and i18n). */
        @JvmStatic
        fun lookupMap(config: AppConfig, section: ConfigSection): Map<String, Any>? = config.getSection(section) as Map<String, Any>?

        fun create(remote: Map<String, Any?>, bundle: ConfigBundle): AppConfig? {
            // A remote map with no "app" key yields null. So does an "app" value that is not a
            // map, in either the remote map or the bundle.
            if (!remote.containsKey("app")) return null
            val remoteApp = RawJsonUtils.valueAt(remote, "app")
                .castTo(Map::class.java, true) as Map<String, Any?>? ?: return null
            val local = RawJsonUtils.valueAt(bundle.remoteConfig, "app")
                .castTo(Map::class.java, true) as Map<String, Any?>? ?: return null

            // The bundle's section is listed before the remote one, so the merge receives local
            // first and remote second.
            val merged = RawJsonUtils.merge(listOf(local, remoteApp) as List<Map<String, Any>>)
            // The map is sorted before hashing, so key insertion order does not affect the
            // fingerprint that equals relies on.
            val signature = Checksums.hash(RawJsonUtils.sorted(merged).toString())

            // When "resources" is missing, resourcesJson is null. Its string form is then "null",
            // so the hash is still computed.
            val resources = RawJsonUtils.valueAt(merged, "resources")
                .castTo(Map::class.java, true) as Map<String, Any?>?
            val resourcesJson = resources?.let { RawJsonUtils.sorted(it as Map<String, Any>) }
            val resourcesHash = Checksums.hash(resourcesJson.toString())

            // images and strings come straight from the bundle, not from the merged tree, so they
            // take no part in the fingerprint.
            return AppConfig(
                remoteData = merged,
                images = bundle.selectors,
                strings = bundle.i18nData,
                fingerprint = signature,
                resourcesFingerprint = resourcesHash
            )
        }
    }


    /**
     * Each lazy runs its loader once, on the first .value, and caches the result. The loaders
     * receive this before construction finishes, so they only run after the object is complete.
     */
    private val lazyConfigMaps: Lazy<Map<*, *>?> = lazyCast(SelectorsLoader(0, this))
    private val lazyPages: Lazy<List<ChannelSelectorConfig>> = lazyCast(ChannelConfigsProvider(this))
    private val lazyDeviceRules: Lazy<List<ArticleSelector>> = lazyCast(ArticleConfigsProvider(this))
    @JvmField val lazyRoutes: Lazy<Map<String, Any?>?> = lazyCast(SelectorsLoader(2, this))
    @JvmField val lazyFlags: Lazy<Map<String, Any?>?> = lazyCast(SelectorsLoader(3, this))
    private val lazyTranslations: Lazy<Map<String, String>?> = lazyCast(TemplateLoader(2, this))
    private val settings: Lazy<PluginSettings> = lazyCast(EngineProvider(this))
    @JvmField val lazyMedia: Lazy<Map<String, Any?>?> = lazyCast(ConditionsLoader(2, this))
    private val lazyProducts: Lazy<Map<String, Any?>?> = lazyCast(ConditionsLoader(0, this))
    val lazyMessenger: Lazy<Map<String, Any?>?> = lazyCast(SelectorsLoader(1, this))
    val lazyWizards: Lazy<Map<String, app.theme.Theme>?> = lazyCast(ThemesProvider(this))
    val lazyImages: Lazy<Map<String, String>?> = lazyCast(TemplateLoader(1, this))
    private val lazyTemplates: Lazy<Map<String, String>?> = lazyCast(TemplateLoader(0, this))
    private val lazyCategories: Lazy<Map<String, Any?>?> = lazyCast(ConditionsLoader(1, this))

    @Suppress("UNCHECKED_CAST")
    private fun <T> lazyCast(loader: Function0<*>): Lazy<T> = lazy { loader.invoke() as T }

    /**
     * Looks up the section's folder path in the merged data. A non-null value that is not a map
     * throws ClassCastException.
     */
    fun getSection(section: ConfigSection): Map<*, *>? = RawJsonUtils.find(remoteData, section.folder) as Map<*, *>?

    /** The named conditions of the config, by name. */
    val conditions: Map<String, Any?>? get() = lazyProducts.value

    /**
     * Backed by a lazy, so every read returns the same PluginSettings instance.
     */
    val features: PluginSettings get() = getAppSettings()

    /**
     * Returns the first selector with that id, so later duplicates are never found. Returns null
     * when none matches.
     */
    fun findByName(name: String): ChannelSelectorConfig? = lazyPages.value.firstOrNull { it.id == name }

    fun findArticleSelector(name: String): ArticleSelector? = lazyDeviceRules.value.firstOrNull { it.id == name }

    /**
     * With an end date, the platform range formatter is used with the year shown. Without one,
     * only the start is formatted, in the default locale, as full month name, day and four-digit
     * year.
     */
    fun formatDateRange(start: Date, end: Date?, context: android.content.Context): String {
        return if (end != null) {
            DateUtils.formatDateRange(context, start.time, end.time, DateUtils.FORMAT_SHOW_YEAR)
        } else {
            val locale = Locale.getDefault()
            SimpleDateFormat("MMMM d, yyyy", locale).format(start)
        }
    }

    /**
     * Walks the chain from the given context, skipping any channel context after the first one but
     * still visiting nodes of other kinds.
     */
    fun findLayout(context: Context2, key: String): JsonValue? {
        val path = ConfigSection.LAYOUT.folder + "." + key
        var channelSeen = false
        ContextChain(context, true).forEach { node ->
            if (node is ChannelContext && channelSeen) return@forEach
            if (node is ChannelContext) channelSeen = true
            val value = resolveResult(node, path)
            // Both Kotlin null and a JSON null count as absent. The first real value returns from
            // findLayout itself.
            if (value != null && !value.isNull()) return value
        }
        return getByPath(path)
    }

    fun getAppSettings(): PluginSettings = settings.value

    /**
     * Reads the initial wizard key under the config folder from the global tree only, with no
     * context walk.
     */
    fun getInitialWizardId(): String? {
        val path = "${ConfigSection.CONFIG.folder}.${ComponentType.INITIAL_WIZARD.key}"
        return getByPath(path).castTo(String::class.java, true) as String?
    }

    fun getTemplate(key: String): String? = lazyTemplates.value?.get(key)

    fun getTranslations(): Map<String, String>? = lazyTranslations.value

    /**
     * True only when the wizards section exists and has at least one entry.
     */
    fun hasWizards(): Boolean {
        val section = RawJsonUtils.find(remoteData, ConfigSection.WIZARDS.folder) as Map<*, *>?
        return section != null && section.isEmpty().not()
    }

    /**
     * Resolves the key through the lazily loaded image map and wraps the resulting path. Returns
     * null when the map or the entry is missing.
     */
    fun getImage(key: String): LocalImageResource? {
        return lazyImages.value?.let { images ->
            (RawJsonUtils.valueAt(images, key).castTo(String::class.java, true) as String?)?.let { path ->
                LocalImageResource(path)
            }
        }
    }

    /**
     * Creates a new I18n on every call, from the messenger map, the bundle strings and an optional
     * forcedLanguage taken from the app settings.
     */
    fun createLanguageSettings(): I18n {
        return I18n(
            lazyMessenger.value,
            strings,
            getAppSettings().settings?.let {
                RawJsonUtils.valueAt(it, "forcedLanguage").castTo(String::class.java, true) as String?
            }
        )
    }

    /**
     * Gathers one map per chain node, skipping channel contexts after the first, then appends the
     * global "config.<key>" map last. mergeReversed receives that order, nearest node first.
     */
    fun collectConfigs(context: Context2, key: String): Map<String, Any?> {
        val configs = mutableListOf<Map<*, *>>()
        var channelSeen = false
        context.contextChain().forEach { node ->
            if (node is ChannelContext && channelSeen) return@forEach
            if (node is ChannelContext) channelSeen = true
            val value = resolveResult(node, "config.$key")
            if (value == null || value.isNull()) return@forEach
            // A value that is present but does not cast to a map is skipped rather than ending the
            // walk.
            val map = value.castTo(Map::class.java, false) as Map<*, *>? ?: return@forEach
            configs.add(map)
        }
        (getByPath("config.${key}").castTo(Map::class.java, true) as Map<*, *>?)?.also { configs.add(it) }
        return RawJsonUtils.mergeReversed(configs as List<Map<String, Any>>)
    }

    /**
     * Returns null when the settings section is missing; otherwise returns the key's value cast to
     * a map.
     */
    fun getSettingsSection(key: String): Map<String, Any?>? {
        val section = RawJsonUtils.find(remoteData, ConfigSection.SETTINGS.folder) as Map<String, *>?
        return if (section != null) RawJsonUtils.valueAt(section, key).castTo(Map::class.java, true) as Map<String, Any?>? else null
    }

    /**
     * Feature keys are read from the global tree under the literal "config." prefix, with no
     * context walk.
     */
    fun getFeature(feature: Feature): JsonValue = getByPath("config.${feature.key}")

    fun getMediaConfig(): VideoSettings {
        // A missing or non-map feature becomes an empty map, so a settings object is always
        // returned.
        val map = getFeature(Feature.MEDIA).castTo(Map::class.java, true) as Map<String, Any>? ?: emptyMap()
        return VideoSettings(map)
    }

    fun getMessengerConfig(): DisabledSettings {
        val map = getFeature(Feature.MESSENGER).castTo(Map::class.java, true) as Map<String, Any>? ?: emptyMap()
        return DisabledSettings(map)
    }

    fun getPeopleFinderConfig(): PeopleFinderConfiguration {
        val map = getFeature(Feature.PEOPLEFINDER).castTo(Map::class.java, true) as Map<String, Any>? ?: emptyMap()
        return PeopleFinderConfiguration(map)
    }

    /**
     * Looks only at the given node, without walking its chain.
     */
    fun resolvePath(context: Context2, section: ConfigSection, path: String): JsonValue? {
        return resolveResult(context, "${section.folder}.$path")
    }

    /**
     * When fallback is true, the first channel context marks channelSeen and later ones are
     * skipped. When it is false or null, every channel node is consulted. A null context goes
     * straight to the global path.
     */
    fun displayConfig(context: Context2?, key: String, fallback: Boolean? = true): JsonValue {
        val path = "${ConfigSection.CONFIG.folder}.$key"
        var channelSeen = false
        if (context != null) {
            ContextChain(context, true).forEach { node ->
                if (node is ChannelContext && channelSeen) return@forEach
                if (node is ChannelContext && fallback == true) channelSeen = true
                val value = resolveResult(node, path)
                if (value != null && !value.isNull()) return value
            }
        }
        return getByPath(path)
    }

    /**
     * Returns null when the context has no kind, when no selector maps are loaded, or when the
     * kind has no entry.
     */
    fun resolveResult(context: Context2, path: String): JsonValue? {
        val kind = context.type ?: return null
        val maps = lazyConfigMaps.value ?: return null
        val kindMap = RawJsonUtils.find(maps as Map<String, *>, kind.value) as Map<String, *>? ?: return null
        // Only article and channel kinds are resolved per selector. Every other kind gets an empty
        // list and ends as JsonValue(null).
        val list: List<Map<*, *>> = if (kind == ContextKind.ARTICLE || kind == ContextKind.CHANNEL) {
            val matchingMaps = when (kind) {
                ContextKind.ARTICLE -> lazyDeviceRules.value
                ContextKind.CHANNEL -> lazyPages.value
                else -> throw IllegalArgumentException()
            }

            // Each selector that matches contributes the value at "<id>.<path>". For example, if
            // channel selectors "news" and "sport" both match, "news.<path>" and "sport.<path>"
            // are read and their maps are merged.
            matchingMaps.filter { selector -> selector.matches(context) }
                .map { it.id }
                .mapNotNull { channelId ->
                    val subPath = "$channelId.$path"
                    val value = RawJsonUtils.valueAt(kindMap, subPath)
                    // A value that is present but not a map returns at once from resolveResult
                    // as-is, ending the merge for all selectors.
                    if (value.isNull()) null else value.castTo(Map::class.java, false) as Map<*, *>? ?: return value
                }
        } else {
            if (kind == ContextKind.ARTICLE) {
                // The article lookup result is not used
                RawJsonUtils.valueAt(kindMap, "TBD.$path")
            }
            emptyList<Map<*, *>>()
        }
        // No match gives a JsonValue wrapping null, not Kotlin null, so callers check both.
        return if (list.isEmpty()) JsonValue(null) else JsonValue(RawJsonUtils.merge(list as List<Map<String, Any>>))
    }

    /**
     * Takes a dotted path into the merged data, with no context lookup.
     */
    fun getByPath(key: String): JsonValue = RawJsonUtils.valueAt(remoteData, key)

    /**
     * Only the fingerprint is compared, so two configs whose merged app data match are equal even
     * if their bundle images or strings differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other is AppConfig) {
            return fingerprint == other.fingerprint
        }
        return false
    }

    /** The image the configured alias [key] names (Java callers' name for [getImage]). */
    fun findLocalImage(key: String): LocalImageResource? = getImage(key)

    /** The names the bindings use for [getImage]. */
    fun find(key: String): LocalImageResource? = getImage(key)

    /**
     * Another alias for getImage.
     */
    fun lookup(key: String): LocalImageResource? = getImage(key)

    /** The channel selector named [name] (ChannelSelectorFinder's name for [findByName]). */
    fun findChannelSelectorConfig(name: String): ChannelSelectorConfig? = findByName(name)

    /** The configured image named [key] (the bindings' name for [getImage]). */
    fun getLocalImage(key: String): LocalImageResource? = getImage(key)

    /** The text of [key] in the config's language (the reporter post menu's labels). */
    fun get(key: app.i18n.StringKey): String = createLanguageSettings().get(key)
}
