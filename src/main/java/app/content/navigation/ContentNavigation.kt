/*
 * Routes user selections to the matching navigation destination, dialog or browser. The selections
 * are contexts, ads, article ids, notification and universal links, outside urls, settings and
 * profile entries. Each destination gets a Bundle from createBundle, which wraps the context's
 * parcelable and optional JSON params, and the view's NavController navigates with it. Link
 * handlers narrow a link to an article or channel id, load it from the local database first and
 * the backend second, then pass the resulting context to handleSelect, which prefers a matching
 * bottom tab and otherwise dispatches on the context type. Work that needs the activity goes
 * through ActivityCallback objects given to services.publishLogout, while suspending callers wait
 * on a continuation those callbacks resume. Backend loads and plugin openings raise
 * appController.refreshingFlag and clear it in finally blocks; ad clicks, channel selections,
 * newsletter clicks and browser openings each append a JSON analytics event.
 */
package app.content.navigation

import android.content.DialogInterface
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import app.article.detail.ProfileContext
import app.article.detail.ArticleContext
import app.article.detail.BasicProfileContext
import app.article.detail.BrowserContext
import app.article.detail.ChannelContext
import app.article.detail.Context2
import app.article.detail.ConversationScope
import app.article.detail.UnreadBadgeItem
import app.json.RawJsonUtils
import app.observe.ActivityCallback
import app.plugin.Plugin
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renmetix.albertschweitzer.R
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import analytics.AnalyticsClient
import analytics.AnalyticsEventData
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import androidx.navigation.NavController
import app.alert.AlertParams
import app.article.CachedUrlScheme
import app.article.detail.ItemContext
import app.article.detail.PageKind
import app.article.detail.RootContext
import app.article.entity.Source
import app.article.model.ArticleWithProfiles
import app.article.model.FilteredChannel
import app.badge.Tab
import app.client.DynamicUrlApi
import app.client.GenericPlatformClient
import app.core.AppConfig
import app.empty.MagazineLayout
import app.form.options.SectionKind
import app.form.options.SettingsTable
import app.i18n.StringKey
import app.insert.Insert
import app.insert.Insert2
import app.insert.poll.PollInsert
import app.insert.poll.SectionsInsert
import app.json.JsonValue
import app.json.valueAt
import app.observe.CoroutineScopes
import app.pagetype.WidgetField
import app.plugin.BrowserType
import app.posts.type.PostType
import com.renmetix.androidcore.android.NavDestinationVariables
import com.renmetix.androidcore.content.settings.PollTableParcelable
import com.renmetix.androidcore.content.settings.SurveyTableParcelable
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONObject

class ContentNavigation(val dependencies: RootContext) {
    companion object BundleFactory {
        /**
         * Exposes the companion object itself as a static field, so Java code can hold the factory
         * as a value.
         */
        @JvmField
        val bundleFactory: BundleFactory = this

        @JvmStatic
        @JvmOverloads
        fun createBundle(
            context: Context2,
            params: Map<String, Any?>? = null
        ): Bundle =
            Bundle().apply {
                putParcelable("navDestinationVariables", NavDestinationVariables(
                    context = context.parcelable,
                    params = params?.let { RawJsonUtils.toJson(it) }
                ))
            }

        /**
         * Kotlin alias of createBundle with the same defaults and the same result.
         */
        fun create(context: Context2, params: Map<String, Any?>? = null): Bundle = createBundle(context, params)
    }

    /** A link that may lead to an article: its url and its domain. */
    data class LinkInfo(val url: String, val type2: String)

    /**
     * Each of these getters reads dependencies anew on every access; nothing is cached in this
     * class.
     */
    private val dialogs get() = dependencies.preferences
    private val analytics get() = dependencies.localizer
    internal val appController get() = dependencies.analytics
    private val services get() = dependencies.account
    internal val database get() = dependencies.database
    private val strings get() = dependencies.localeConfig
    internal val preferences get() = dependencies.config
    /**
     * The timeline client used below for every backend article download.
     */
    internal val articleSource get() = appController.timelineClient

    /**
     * Entry point for any selected context. If a bottom tab already shows the same article or
     * channel, that tab is selected and nothing new is pushed. Otherwise the concrete context type
     * picks the destination, and types not listed only log a warning.
     */
    suspend fun handleSelect(
        parent: Context2,
        view: View
    ) {
        Log.d("Navigation", "handleSelectOnContext")
        // Suspends until the activity callback has scanned the bottom navigation; null means no
        // tab matches and the type dispatch below runs.
        when(val tabIndex = findTabMatchingContext(parent)) {
            null -> Unit
            else -> {
                selectTab(tabIndex)
                return
            }
        }
        when(parent) {
            is ChannelContext -> openChannelContext(parent, view, null)
            is ArticleContext -> openArticleView(parent, view)
            is ItemContext -> handleSelectOnAd(parent, view)
            is BasicProfileContext -> coroutineScope { HandleSelectCoroutine(this@ContentNavigation, parent, view)(this) }
            // a person of a list (people finder) holds the whole profile: open it as it is
            is ProfileContext -> openProfileDetail(parent, view)
            else -> Log.w("Navigation", "No handler")
        }
    }

    /**
     * Handles a tapped ad: records an ad_click event, then opens plugin ads through showAdOverlay
     * and all others in the preferred browser. An ad without a usable url only logs a warning.
     */
    private suspend fun handleSelectOnAd(
        parent: ItemContext,
        view: View
    ) {
        val ad = parent.content
        // The fragment is trimmed, indented by four spaces and embedded into the event envelope on
        // the next line; the ad id is written as a bare JSON value.
        val item = "\n      \"type\": \"ad_click\",\n      \"item\": ${ad.adId}\n    ".trimIndent()
        val json = "\n  {\n    \"cdate\": ${System.currentTimeMillis()},\n    \"tz\": ${AnalyticsClient.getUtcOffsetMinutes()},\n    \"deployType\": \"production\",\n    \"msgtype\": \"event\",\n    \"online\": \"{online}\",\n${item.prependIndent("    ")}\n  }\n".trimIndent()
        // The event is recorded before the url is checked, so a click on an ad without a usable
        // url is still counted.
        analytics.add(AnalyticsEventData(jsonValue = json))
        val adUrl = ad.adUrl.value as HttpUrl?
        if(ad.isAdPlugin) {
            // A plugin ad needs a url to build its Plugin from; without one the handling ends
            // here.
            val plugin = adUrl?.let { Plugin.create(it, ad.context.config) } ?: run {
                Log.w("ContentNavigation", "Could not handle this ad: ${ad.adId}")
                return
            }
            showAdOverlay(plugin, view)
            return
        }
        val target = adUrl ?: run {
            Log.w("ContentNavigation", "Could not handle this ad: ${ad.adId}")
            return
        }
        openPreferredBrowser(Uri.parse(target.toString()), null, view)
    }

    /**
     * Resolves an article id to a context: local database first, backend download second. The
     * article-not-found alert shows only when both give null; a found article goes through
     * handleSelect, so a matching tab still takes precedence.
     */
    suspend fun handleSelectOnArticle(
        articleId: Long,
        channelId: Long?,
        view: View
    ) {
        Log.d("Navigation", "handleSelectOnArticle: a:$articleId/c:$channelId")
        val articleComponent = loadArticleFromDatabase(articleId, channelId) ?: loadArticleFromBackend(
            articleId)
        when (articleComponent) {
            null -> dialogs.show(AlertParams.articleNotFound(strings), null)
            else -> handleSelect(articleComponent, view)
        }
    }

    /**
     * Opens an article according to its layout ordinal; layouts other than those listed only log a
     * warning.
     */
    fun openArticleView(
        article: ArticleContext,
        view: View
    ) {
        // 2 opens the shared link in a browser, 3 and 4 open the detail page
        when(article.layout.ordinal) {
            2 -> {
                article.shareUrl?.let { url ->
                    Uri.parse(url)?.let { uri ->
                        GlobalScope.launch {
                            openPreferredBrowser(uri, null, view)
                        }
                    }
                }
            }
            3, 4 -> {
                if(article.layout == PageKind.ARTICLE_DETAIL) {
                    // The detail page becomes an overlay when the article already was one or when
                    // its parent context is; this line never turns an overlay off.
                    article.isOverlay = article.parentContext?.isOverlay == true || article.isOverlay
                }
                val bundle = createBundle(article)
                view.findNavController().navigate(R.id.to_articleDetailFragment, bundle)
            }
            else -> Log.w("Navigation", "ComponentType.${article.layout} is not implemented for articles!")
        }
    }

    /**
     * Downloads an article by its external link and wraps it in a context under its stored
     * channel.
     */
    private suspend fun loadExternalArticleFromBackend(link: String): ArticleContext? {
        try {
            // The flag stays raised for the download and the channel lookup; finally lowers it on
            // success, failure and cancellation alike.
            appController.refreshingFlag.set(true)
            val content = articleSource.downloadExternalArticle(link)
            val channel = database.channelDao().getChannelsByIds(
                listOf(content.article.channelId)
            ).firstOrNull()?.let { ChannelContext(it, dependencies) }
            // Without a stored channel for the article, the root dependencies become its parent
            // context.
            return ArticleContext.create(content, channel ?: dependencies)
        } catch(e: Throwable) {
            Log.w("Navigation", "Failed to download external article", e)
            return null
        } finally {
            appController.refreshingFlag.set(false)
        }
    }

    /**
     * Same flow as loadExternalArticleFromBackend, keyed by the numeric article id instead of a
     * link.
     */
    private suspend fun loadArticleFromBackend(articleId: Long): ArticleContext? {
        try {
            appController.refreshingFlag.set(true)
            val content = articleSource.downloadArticle(articleId)
            val channel = database.channelDao().getChannelsByIds(
                listOf(content.article.channelId)
            ).firstOrNull()?.let { ChannelContext(it, dependencies) }
            return ArticleContext.create(content, channel ?: dependencies)
        } catch (e: Throwable) {
            Log.w("Navigation", "Failed to download article", e)
            return null
        } finally {
            appController.refreshingFlag.set(false)
        }
    }

    /**
     * Looks the article up locally. With no channel id the article's own channelId picks the
     * channel; with one, that channel must be stored and the article is read with its id and
     * category. Any missing row gives null.
     */
    private suspend fun loadArticleFromDatabase(articleId: Long, channelId: Long?): ArticleContext? {
        val articleDao = database.articleDao()
        when (channelId) {
            null -> {
                // Several detail rows may exist for one id; only the first is used.
                val article = articleDao.getArticleDetailsById(articleId).firstOrNull() ?: return null
                return generateArticleContextFor(article)
            }
            else -> {
                val channel = database.channelDao().getChannelById(channelId) ?: return null
                val article = articleDao.getArticleDetail(articleId, channelId, channel.category) ?: return null
                return ArticleContext.createFromArticle(article, ChannelContext(channel, dependencies))
            }
        }
    }

    private suspend fun loadChannelFromDatabase(channelId: Long): ChannelContext? =
        database.channelDao().getChannelById(channelId)?.let { ChannelContext(it, dependencies) }

    /**
     * Returns null when the article's channel is not stored, which callers treat like a missing
     * article.
     */
    private suspend fun generateArticleContextFor(article: ArticleWithProfiles): ArticleContext? {
        val channel = database.channelDao().getChannelById(article.article.channelId) ?: return null
        val channelContext = ChannelContext(channel, dependencies)
        return ArticleContext.createFromArticle(article, channelContext)
    }

    /**
     * Comments need a current profile with a non-blank full name. Without a profile the call only
     * logs; with a blank name a dialog asks for completion, and its click opens the profile
     * editor.
     */
    fun openArticleComments(
        view: View,
        parent: Context2,
        nodeId: Map<String, Any>?
    ) {
        val user = dependencies.currentState ?: run {
            Log.e("ContentNavigation", "openArticleComments - no user profile found")
            return
        }
        if (!user.fullName.isNullOrBlank()) {
            // nodeId becomes the JSON params of the comments page; null leaves them out.
            val bundle = createBundle(parent, nodeId)
            view.findNavController().navigate(R.id.to_commentsFragment, bundle)
            return
        }
        dialogs.show(AlertParams.socialWallIncomplete(strings), DialogInterface.OnClickListener { _, _ ->
            openUserProfile(view, true)
        })
    }

    fun openBookmarks(
        view: View,
        parent: Context2
    ) {
        // The call isn't suspending but needs a database read before navigating, so it launches on
        // the main dispatcher; the bookmarks page always opens as an overlay under the given
        // parent.
        GlobalScope.launch(Dispatchers.Main) {
            val item = database.channelDao().getBookmarksChannel()
            val component = ChannelContext(item, parent).apply {
                isOverlay = true
            }
            val bundle = createBundle(component)
            view.findNavController().navigate(R.id.bookmarksFragment, bundle)
        }
    }

    /**
     * Same profile-completeness rule as openArticleComments, leading to the post editor; id
     * becomes that page's params.
     */
    fun openEditPost(
        view: View,
        parent: Context2,
        id: Map<String, Any>?
    ) {
        val user = dependencies.currentState ?: run {
            Log.e("ContentNavigation", "openEditPost - no user profile found")
            return
        }
        if (!user.fullName.isNullOrBlank()) {
            val bundle = createBundle(parent, id)
            view.findNavController().navigate(R.id.to_editPostFragment, bundle)
            return
        }
        dialogs.show(AlertParams.socialWallIncomplete(strings), DialogInterface.OnClickListener { _, _ ->
            openUserProfile(view, true)
        })
    }

    fun openFilteredCollection(
        context: ChannelContext,
        tags: List<Source>,
        view: View
    ) {
        // Builds a FilteredChannel from the chosen tags and routes it through openChannelContext
        // like any other channel, including its analytics event.
        GlobalScope.launch(Dispatchers.Main) {
            val scope = FilteredChannel.create(context, tags)
            val component = ChannelContext(scope, context)
            openChannelContext(component, view, view.findNavController())
        }
    }

    /**
     * Opens the messenger as an overlay under parent, or under the root when parent is null.
     */
    suspend fun openMessenger(
        view: View,
        parent: Context2?,
        id: String?
    ) {
        val component = UnreadBadgeItem(parent ?: dependencies).apply {
            isOverlay = true
        }
        when (id) {
            null -> {
                val bundle = createBundle(component)
                view.findNavController().navigate(R.id.messengerFragment, bundle)
            }
            else -> withContext(Dispatchers.IO) {
                OpenMessengerCoroutine(this@ContentNavigation, id, component, view)(this)
            }
        }
    }

    fun openPreview(
        view: View,
        parent: Context2
    ) {
        // Selects the preview's context as if the user had tapped it, including the tab check in
        // handleSelect.
        GlobalScope.launch(Dispatchers.Main) {
            handleSelect(parent, view)
        }
    }

    /**
     * Raises the refreshing flag; OpenPluginCoroutine lowers it in its finally block once the
     * entry point is fetched or the fetch has failed, so the two calls stay paired.
     */
    suspend fun showAdOverlay(plugin: Plugin, view: View) {
        appController.refreshingFlag.set(true)
        withContext(CoroutineScopes.contextFor(CoroutineScopes.getDispatcher(Dispatchers))) {
            OpenPluginCoroutine(this@ContentNavigation, plugin, view)(this)
        }
    }

    fun openSettings(
        view: View,
        id: Map<String, Any>?
    ) {
        // The settings section is found by the name entry of id; without a name json stays null
        // and the generic settings page opens below.
        val json = id?.valueAt("name")?.castTo(String::class.java, true)?.let {
            preferences.getSettingsSection(it)
        }
        val sections = json?.valueAt("sections")?.castTo(List::class.java, true)
        // a settings page without sections is shown directly as a table
        if (json != null && sections == null) {
            val table = SettingsTable.create(json, dependencies)
            // Only the first parsed module is bound onto the view; if none parse, the generic
            // settings page opens instead.
            val item = SettingsTable.parseModules(JsonValue(json), table).firstOrNull()
            if (item != null) {
                table.bindItemView(item, view, true)
                return
            }
        }
        // The whole id map is passed on as the settings page's params.
        val bundle = createBundle(dependencies, id)
        view.findNavController().navigate(R.id.settingsFragment, bundle)
    }

    /**
     * Selecting an insert always opens its table.
     */
    fun handleSelect(
        insert: Insert,
        parent: Context2,
        view: View
    ) = openBasicTable(insert, parent, view)

    // surveys and polls open as a table of their questions
    fun openBasicTable(
        insert: Insert,
        parent: Context2,
        view: View
    ) {
        // An insert without a parcelable form cannot travel in a bundle, so it ends in the
        // unknown-error dialog, as does any insert that is neither a SectionsInsert nor a
        // PollInsert.
        val parcelableInsert = insert.parcelable
        val table = when {
            parcelableInsert == null -> null
            insert is SectionsInsert -> SurveyTableParcelable(insert.title, parcelableInsert)
            insert is PollInsert -> PollTableParcelable(insert.title, parcelableInsert)
            else -> null
        }
        when(table != null) {
            true -> {
                val bundle = createBundle(parent, null).apply {
                    // The table travels next to the usual navigation variables, under its own key.
                    putParcelable("BASIC_TABLE_PARCELABLE", table)
                }
                view.findNavController().navigate(R.id.basicTableFragment, bundle)
            }
            false -> {
                dialogs.show(AlertParams.unknownError(strings), null)
            }
        }
    }

    /**
     * Searches every section of the main settings section for a USER_PROFILE module and opens the
     * profile page with that module's params and menu title. A missing main section or sections
     * list ends silently, and a section without modules is skipped. With isEdit true the editor
     * opens and the search stops; null counts as false.
     */
    @Suppress("UNCHECKED_CAST")
    fun openUserProfile(
        view: View,
        isEdit: Boolean?
    ) {
        val main = preferences.getSettingsSection("main") ?: return
        val sections = main.valueAt("sections").castTo(List::class.java, true) as List<Map<String, Any>>? ?: return
        for (section in sections) {
            val modules = section.valueAt("modules").castTo(List::class.java, true) as List<Map<String, Any>>? ?: continue
            for (module in modules) {
                val type = module.valueAt("type").castTo(String::class.java, true)?.let {
                    SectionKind.fromValue(it)
                }
                if (type == SectionKind.USER_PROFILE) {
                    val parameters = module.valueAt("params").castTo(Map::class.java, true) as Map<String, Any>?
                    val bundle = createBundle(dependencies, parameters).apply {
                        putString("title", SettingsTable.menuItemTitleFor(type, module, dependencies))
                        putBoolean("initiateFullRefreshIfNeeded", true)
                    }
                    if (isEdit == true) {
                        view.findNavController().navigate(R.id.editUserProfileFragment, bundle)
                        return
                    }
                    view.findNavController().navigate(R.id.userProfileFragment, bundle)
                }
            }
        }
    }

    /**
     * Switches the bottom navigation to tab index and returns only after SelectTabCallback has
     * resumed the continuation from its onActivity.
     */
    suspend fun selectTab(index: Int) {
        suspendCoroutine<Unit> { continuation ->
            services.publishLogout(SelectTabCallback(continuation, this, index))
        }
    }

    suspend fun findTabMatchingContext(parent: Context2): Int? {
        // The callback fills this reference from outside this frame; it is read only after the
        // continuation resumes and stays null if no tab matches.
        val tabIndex = AtomicReference<Int?>(null)
        suspendCoroutine<Unit> { continuation ->
            services.publishLogout(FindIndexCallback(continuation, this, parent, tabIndex))
        }
        return tabIndex.get()
    }

    fun openProfileDetail(
        context: Context2,
        view: View
    ) {
        val bundle = createBundle(context)
        view.findNavController().navigate(R.id.profileDetailFragment, bundle)
    }

    private fun isWebUri(uri: Uri): Boolean {
        // Only http and https count, in any letter case: HTTPS gives true, mailto gives false, and
        // a uri without a scheme gives false.
        val scheme = uri.scheme?.lowercase() ?: return false
        return scheme == "http" || scheme == "https"
    }

    // the stored articles whose link is the given url
    private suspend fun articlesByLink(link: String): List<ArticleWithProfiles> {
        val ids = withContext(Dispatchers.IO) {
            // The raw query runs on the IO dispatcher, and use closes the cursor even if reading
            // throws. generateSequence collects column 0 of each row and stops at the first
            // moveToNext that returns false.
            database.query("SELECT id FROM article WHERE link = ?", arrayOf<Any?>(link)).use { cursor ->
                generateSequence { if (cursor.moveToNext()) cursor.getLong(0) else null }.toList()
            }
        }
        // Each id may yield several detail rows; flatMap joins them in id order, and no ids give
        // an empty list.
        return ids.flatMap { database.articleDao().getArticleDetailsById(it) }
    }

    // the external article id of a universal link, as it appears in the path
    private fun parseExternalId(segment: String?): String? =
        segment?.let { Uri.decode(it) }?.takeIf { it.isNotBlank() }

    // the path segment that follows the given key
    private fun after(segments: List<String>, key: String): String? =
        segments.dropWhile { it != key }.drop(1).firstOrNull()

    /**
     * Notification links come in two shapes. An http or https url goes to
     * handleSelectOnExternalUrl. Otherwise the link is split at the pipe and numbers are kept:
     * 12|34 gives [12, 34] and opens article 12 with no channel, the second number being unused.
     * 12|x keeps only [12] and is logged, as is any link not giving exactly two numbers.
     */
    suspend fun handleSelectOnNotificationLink(
        link: String,
        view: View
    ) {
        Log.d("Navigation", "handleSelectOnNotificationLink: $link")
        val url = link.toHttpUrlOrNull()
        if (url != null) {
            handleSelectOnExternalUrl(url, view, false)
            return
        }
        val ids = link.split("|").mapNotNull { it.toLongOrNull() }
        if (ids.size == 2) {
            handleSelectOnArticle(ids[0], null, view)
        } else {
            Log.w("Navigation", "Not sure what to do with this link: '$link'")
        }
    }

    /**
     * Path checks run in a fixed order: newsletter, then e, search, start, tab and finally the a
     * and c ids. The first match wins, so a path holding both tab and a selects the tab.
     */
    private suspend fun handleSelectOnUniversalLink(
        uri: HttpUrl,
        view: View
    ) {
        Log.d("Navigation", "handleSelectOnUniversalLink: $uri")
        if(uri.pathSegments.contains("newsletter")) {
            val encodedUserData = uri.queryParameter("view") ?: run {
                Log.w("Navigation", "Path contains 'newsletter', but data passed is not valid")
                return
            }
            val article = try {
                // The view parameter holds Base64 of a UTF-8 JSON object; a decoding or JSON error
                // logs and stops before anything is recorded.
                val data = String(Base64.decode(encodedUserData, Base64.DEFAULT), Charsets.UTF_8)
                JSONObject(data)
            } catch (e: Exception) {
                Log.w("Navigation", "Path contains 'newsletter', but data passed is not valid", e)
                return
            }
            // article is rewritten as a string before the event is sent, and is empty when missing
            // or -1. optLong below parses the string back: {"article":42,"channel":7} becomes "42"
            // and reads as 42 again, while an empty string falls back to -1 and gives null.
            article.put("article", article.optLong("article", -1L).takeIf { it != -1L }?.toString() ?: "")
            article.put("type", "click")
            article.put("cdate", System.currentTimeMillis())
            article.put("tz", AnalyticsClient.getUtcOffsetMinutes())
            article.put("deployType", "production")
            article.put("msgtype", "newsletter")
            article.put("online", "{online}")
            // The event carries every field of the decoded object plus the fixed fields added
            // above.
            analytics.add(AnalyticsEventData(jsonValue = article.toString()))
            val articleId = article.optLong("article", -1L).takeIf { it != -1L }
            val channelId = article.optLong("channel", -1L).takeIf { it != -1L }
            when {
                // A channel id alone opens the channel; an article id opens the article together
                // with the channel id when present, so article 42 with channel 7 calls
                // handleSelectOnArticle(42, 7).
                articleId == null && channelId != null -> handleSelectOnChannel(channelId, view)
                articleId != null -> handleSelectOnArticle(articleId, channelId, view)
                else -> Log.w("Navigation", "Cannot read article / channel ids from link: $uri")
            }
            return
        }
        when {
            // True only when e is present and followed by at least one segment: [e, abc] passes,
            // while [e] alone does not and falls through to the later checks.
            uri.pathSegments.dropWhile { it != "e" }.size > 1 -> {
                val externalId = parseExternalId(after(uri.pathSegments, "e"))
                when {
                    externalId != null -> {
                        when (val component = loadExternalArticleFromBackend(externalId)) {
                            null -> dialogs.show(AlertParams.articleNotFound(strings), null)
                            else -> handleSelect(component, view)
                        }
                    }
                    else -> Log.w("Navigation", "Expected external id on link: $uri")
                }
            }
            uri.pathSegments.contains("search") -> {
                TODO("Search not implemented yet")
            }
            uri.pathSegments.contains("start") -> {
                // waits until an activity is available
                suspendCoroutine<Unit> { continuation ->
                    services.publishLogout(BottomNavSelectAction(continuation))
                }
                delay(200L)
                val controller = view.findNavController()
                // Returns to the graph's start destination, which stays on the stack because
                // inclusive is false.
                controller.popBackStack(controller.graph.startDestination, false)
            }
            uri.pathSegments.contains("tab") -> {
                // A path with tab followed by 3 selects tab 3; a missing or non-numeric segment
                // only logs.
                when(val index = after(uri.pathSegments, "tab")?.toIntOrNull()) {
                    null -> Log.w("Navigation", "Expected tab index on link: $uri")
                    else -> selectTab(index)
                }
            }
            else -> {
                // after returns the segment following the key: the path [a, 42, c, 7] gives
                // article 42 and channel 7, and a key that is absent or last gives null.
                val articleId = after(uri.pathSegments, "a")?.toLongOrNull()
                val channelId = after(uri.pathSegments, "c")?.toLongOrNull()
                when {
                    articleId == null && channelId != null -> handleSelectOnChannel(channelId, view)
                    articleId != null -> handleSelectOnArticle(articleId, channelId, view)
                    else -> {
                        Log.w("Navigation", "Cannot read article / channel ids from link: $uri")
                        // A trusted-host link without readable ids still opens, in the browser.
                        openPreferredBrowser(Uri.parse(uri.toString()), null, view)
                    }
                }
            }
        }
    }

    private suspend fun handleSelectOnChannel(
        id: Long,
        view: View
    ) {
        Log.d("Navigation","handleSelectOnChannel: $id")
        // A locally stored channel goes through handleSelect, so a matching tab wins.
        loadChannelFromDatabase(id)?.let {
            handleSelect(it, view)
            return
        }
        // Otherwise a full refresh may bring the channel in; the flag is lowered in finally, and
        // an exception from the refresh reaches the caller after that.
        appController.refreshingFlag.set(true)
        val channel = try {
            appController.initiateFullRefresh()
            loadChannelFromDatabase(id)
        } finally {
            appController.refreshingFlag.set(false)
        }
        // After a refresh the channel opens through openChannelContext directly, without the tab
        // check.
        when (channel) {
            null -> dialogs.show(
                AlertParams.fromLocalized(strings, StringKey.CHANNEL_NOT_FOUND_TITLE, StringKey.CHANNEL_NOT_FOUND_MESSAGE), null
            )
            else -> openChannelContext(channel, view, null)
        }
    }

    /**
     * Records a collectionSelected event, then picks the destination from the ordinal of the
     * channel's page kind. nnController lets a caller supply the controller; otherwise the view's
     * controller is used.
     */
    private suspend fun openChannelContext(
        parent: ChannelContext,
        view: View,
        nnController: NavController?
    ) {
        Log.d("Navigation", "handleSelectOnChannelContext: ${parent.channel.id}")
        when (parent.channel.category) {
            "filtered_channel" -> {
                val filteredChannel = parent.channel as FilteredChannel
                // Source ids are written with List.toString, so ids 4 and 9 appear as [4, 9], a
                // valid JSON array of numbers.
                val sources = filteredChannel.sources.map { it.id }
                val item = "\n      \"type\": \"collectionSelected\",\n      \"item\": ${filteredChannel.id},\n      \"item_type\": \"platform_channel\",\n      \"extra\": {\n        \"sources\": $sources\n      }\n    ".trimIndent()
                val json = "\n  {\n    \"cdate\": ${System.currentTimeMillis()},\n    \"tz\": ${AnalyticsClient.getUtcOffsetMinutes()},\n    \"deployType\": \"production\",\n    \"msgtype\": \"event\",\n    \"online\": \"{online}\",\n${item.prependIndent("    ")}\n  }\n".trimIndent()
                analytics.add(AnalyticsEventData(jsonValue = json))
            }
            else -> {
                val item = "\n      \"type\": \"collectionSelected\",\n      \"item\": ${parent.channel.id},\n      \"item_type\": \"platform_channel\"\n    ".trimIndent()
                val json = "\n  {\n    \"cdate\": ${System.currentTimeMillis()},\n    \"tz\": ${AnalyticsClient.getUtcOffsetMinutes()},\n    \"deployType\": \"production\",\n    \"msgtype\": \"event\",\n    \"online\": \"{online}\",\n${item.prependIndent("    ")}\n  }\n".trimIndent()
                analytics.add(AnalyticsEventData(jsonValue = json))
            }
        }
        val controller = nnController ?: view.findNavController()
        // type2 must hold a PageKind; its ordinal selects the branch below, and ordinals not
        // listed only log.
        val pageType = parent.type2.value as PageKind
        when(pageType.ordinal) {
            0 -> {
                val thumbInsert = parent.history.inserts.orEmpty() // (none while no schedule is cached)
                    .mapNotNull { Insert.fromData(it, parent) }
                    .firstOrNull {
                        // A supported Insert2 whose params name the thumb component takes over the
                        // channel. Only a PollInsert can be opened from here; other inserts log an
                        // error, and in both cases the channel itself is not opened.
                        it.isSupported && it is Insert2 &&
                            it.params?.valueAt("component")?.castTo(String::class.java, false) == "thumb"
                    }
                if (thumbInsert != null) {
                    when (thumbInsert) {
                        is PollInsert -> openBasicTable(thumbInsert, parent, view)
                        else -> Log.e("ContentNavigation", "Insert not supported on thumb")
                    }
                    return
                }
                // Stored articles count if there are any; otherwise the magazine's filtered
                // inserts count, the zero article count adding nothing. For example 0 articles and
                // 3 inserts give 3.
                val count = parent.database.articleDao().countArticles(parent.channel.id, parent.channel.category)
                val total = if (count > 0) {
                    count
                } else {
                    MagazineLayout(parent, null).filteredInserts.size + count
                }
                // && binds tighter than ||: more than one item always opens the magazine, and
                // exactly one opens it only for reporter and filtered_channel types.
                if (total > 1 || total == 1
                    && (parent.channel.type == "reporter" || parent.channel.type == "filtered_channel")) {
                    parent.isOverlay = true
                    controller.navigate(R.id.to_magazineFragment, createBundle(parent))
                    return
                }
                // Reached with total 0 only, since larger totals returned above. An empty filtered
                // channel still opens the magazine, an empty reporter channel offers to write a
                // post, and any other channel shows the channel-empty alert.
                if (total != 1) {
                    when (parent.channel.type) {
                        "filtered_channel" -> {
                            parent.isOverlay = true
                            controller.navigate(R.id.to_magazineFragment, createBundle(parent))
                            return
                        }
                        "reporter" -> {
                            val title = parent.channel.title
                            val texts = strings
                            val params = AlertParams(
                                texts.translateKey(StringKey.SOCIAL_WALL_EMPTY_CHANNEL_TITLE),
                                texts.translateKey(StringKey.SOCIAL_WALL_EMPTY_CHANNEL_MESSAGE)
                                    .replace("%s", title ?: texts.translateKey(StringKey.CHANNEL)),
                                texts.translateKey(StringKey.OK),
                                texts.translateKey(StringKey.CANCEL)
                            )
                            // DialogClickListener opens the post editor for this channel when the
                            // dialog is clicked.
                            dialogs.show(params, DialogClickListener(view, parent))
                            return
                        }
                    }
                    dialogs.show(
                        AlertParams.fromLocalized(strings, StringKey.CHANNEL_EMPTY_TITLE, StringKey.CHANNEL_EMPTY_MESSAGE), null
                    )
                    return
                }
                // Exactly one item for any other channel type: the first sorted article opens
                // directly as an overlay detail page. If no article can be read, for instance when
                // the single item was an insert, nothing opens.
                val article = parent.database.articleDao().getSortedArticles(parent.channel.id, parent.channel.category).firstOrNull()
                    ?.let { parent.database.articleDao().getArticleDetail(it.id, parent.channel.id, parent.channel.category) }
                val articleContext = article?.let { ArticleContext.createFromArticle(it, parent) }
                if (articleContext != null) {
                    articleContext.isOverlay = true
                    controller.navigate(R.id.to_articleDetailFragment, createBundle(articleContext))
                }
            }
            // The channel's params, possibly null, become the index page's JSON params.
            1 -> controller.navigate(R.id.to_indexFragment, createBundle(parent, parent.params.value as Map<String, Any?>?))
            2 -> {
                // Only a link that parses as an http or https url is followed; any other link is
                // ignored without a log.
                parent.channel.getLink()?.toHttpUrlOrNull()?.let { url ->
                    handleSelectOnExternalUrl(url, view)
                }
            }
            5 -> {
                // Only agenda channels are accepted here; others log and stop.
                if (parent.channel.type != PostType.AGENDA.code) {
                    Log.w("ContentNavigation", "MASTER_DETAIL is only supported for Agenda channels")
                    return
                }
                parent.isOverlay = true
                controller.navigate(R.id.agendaItemsListFragment, createBundle(parent))
            }
            6 -> {
                // Plugin params on the channel take precedence over its plugin link; if neither
                // yields a plugin the branch only logs.
                val params = parent.params.value as Map<String, Any?>?
                if (params != null) {
                    val plugin = Plugin.fromData(params, parent.config)
                    if (plugin != null) {
                        showAdOverlay(plugin, view)
                        return
                    }
                }
                val pluginUrl = parent.channel.getPluginLink()?.toHttpUrlOrNull()
                if (pluginUrl != null) {
                    showAdOverlay(Plugin.create(pluginUrl, parent.config), view)
                    return
                }
                Log.w("ContentNavigation", "No url or params for plugin found")
            }
            7 -> openPeopleFinderCoroutine(this, parent, view)
            12 -> {
                // The ticket is read from the user's profile under tickets. plus the channel's
                // ticket field, so field vip reads tickets.vip. If that gives nothing, the
                // channel's own ticket property is used, and without either the ticket-not-found
                // alert shows.
                val ticketField = parent.channel.getInfoProperty(WidgetField.TICKET_FIELD)
                    ?.castTo(String::class.java, false)
                val ticket = ticketField?.let { dependencies.currentState?.getProfileString("tickets.$it") }
                    ?: parent.channel.getInfoProperty(WidgetField.TICKET)?.castTo(String::class.java, false)
                if (ticket != null) {
                    val bundle = createBundle(parent, mapOf("qrCodeText" to ticket))
                    view.findNavController().navigate(R.id.ticketFragment, bundle)
                } else {
                    dialogs.show(
                        AlertParams.fromLocalized(strings, StringKey.TICKET_NOT_FOUND_TITLE, StringKey.TICKET_NOT_FOUND_TEXT), null
                    )
                }
            }
            else -> Log.w("Navigation", "Component type $pageType is not supported.")
        }
    }

    /**
     * Decides how an outside url opens. Trusted hosts are read as universal links, and known
     * cached schemes follow their own rules. Otherwise a stored article with exactly this link
     * opens in the app, then the url is checked as a possible article link, and the browser comes
     * last; forceBrowser skips both article checks.
     */
    internal suspend fun handleSelectOnExternalUrl(
        uri: HttpUrl,
        view: View,
        forceBrowser: Boolean = false
    ) {
        Log.d("Navigation", "handleSelectOnExternalUrl: $uri")
        if (uri.host in AppConfig.trustedHosts) {
            handleSelectOnUniversalLink(uri, view)
            return
        }
        // The url's scheme is matched against the CachedUrlScheme codes; a match always ends the
        // method here.
        val channel = CachedUrlScheme.fromCode(uri.scheme)
        if (channel != null) {
            // 1 and 2 need nothing here, 5 carries its target in the "url" query parameter
            when (channel.ordinal) {
                1, 2 -> Unit
                5 -> {
                    // The target comes from the url query parameter and is passed on only if it is
                    // http or https; otherwise openPreferredBrowser receives null and opens
                    // nothing.
                    val target = Uri.parse(uri.toString())?.getQueryParameter("url")
                    openPreferredBrowser(target?.let { Uri.parse(it) }?.takeIf { isWebUri(it) })
                }
                else -> Log.w("Navigation", "The $channel is not handled here.")
            }
            return
        }
        val article = when {
            forceBrowser -> null
            else -> articlesByLink(uri.toString()).firstOrNull()
        }
        if (article != null) {
            // An article whose channel isn't stored ends the handling silently, without falling
            // back to the browser.
            val articleContext = generateArticleContextFor(article) ?: return
            openArticleView(articleContext, view)
            return
        }
        // With forceBrowser the && short-circuits, so selectPotentialArticleUrlCoroutine never
        // runs and handled is false.
        val handled = !forceBrowser && withContext(CoroutineScopes.contextFor(CoroutineScopes.getDispatcher(Dispatchers))) {
            selectPotentialArticleUrlCoroutine(this@ContentNavigation, LinkInfo(uri.toString(), uri.host), view)
        }
        if (!handled) {
            openPreferredBrowser(Uri.parse(uri.toString()), null, view)
        }
    }

    /**
     * Opens uri on the main dispatcher with the given engine, else the defaultBrowserType of the
     * app settings, else EMBEDDED. A null uri returns null with nothing opened or recorded; any
     * other uri returns Unit after the browser_action event.
     */
    suspend fun openPreferredBrowser(
        uri: Uri?,
        engine: BrowserType? = null,
        view: View? = null
    ): Unit? = withContext(Dispatchers.Main) {
        val preferredEngine = engine
            ?: preferences.getAppSettings().getSettings()?.valueAt("defaultBrowserType")?.castTo(String::class.java, true)?.let {
                BrowserType.fromCode(it)
            }
            ?: BrowserType.EMBEDDED
        val url = uri ?: return@withContext null
        when(preferredEngine.ordinal) {
            // Shows the page inside the app as an overlay plugin page; with no view there is no
            // controller and nothing is shown.
            0 -> {
                val component = BrowserContext(dependencies).apply {
                    isOverlay = true
                }
                val bundle = createBundle(component, mapOf("url" to url.toString()))
                view?.findNavController()?.navigate(R.id.pluginFragment, bundle)
            }
            // A failure while handing over the custom tab action shows the browser-not-set alert
            // instead.
            1 -> try {
                    services.publishLogout(OpenCustomTabAction(url, null))
                } catch(e: Throwable) {
                    dialogs.show(AlertParams.browserNotSet(), null)
                }
            2 -> services.publishLogout(object : ActivityCallback {
                override fun onActivity(activity: FragmentActivity) {
                    val intent = Intent(Intent.ACTION_VIEW, url)
                    // The intent starts only if some installed activity can handle it; otherwise
                    // it is dropped without a message.
                    if(intent.resolveActivity(activity.applicationContext.packageManager) != null) {
                        activity.startActivity(intent)
                    }
                }
            })
        }
        // The event is recorded for every non-null uri, whatever the branch above did; the link is
        // placed between quotes as it stands.
        val link = url.toString()
        val item = "\n      \"type\": \"browser_action\",\n      \"item\": \"$link\"\n    ".trimIndent()
        val json = "\n  {\n    \"cdate\": ${System.currentTimeMillis()},\n    \"tz\": ${AnalyticsClient.getUtcOffsetMinutes()},\n    \"deployType\": \"production\",\n    \"msgtype\": \"event\",\n    \"online\": \"{online}\",\n${item.prependIndent("    ")}\n  }\n".trimIndent()
        analytics.add(AnalyticsEventData(jsonValue = json))
        Unit
    }

    // fetches the plugin's entry point description from the platform
    internal suspend fun fetchRedirect(url: HttpUrl): Map<String, Any>? {
        // The url is split into a base for the API factory and a relative call. The base keeps
        // scheme, host and port with path / and no query. A path /p/x with query a=1 gives call
        // path p/x and params {a=1}; a parameter without a value maps to an empty string, and a
        // repeated name sends only its first value.
        val base = url.newBuilder().encodedPath("/").query(null).build().toString()
        val api = dependencies.screen.appComponents.settings.create(base, DynamicUrlApi::class.java)
        val params = url.queryParameterNames.associateWith { url.queryParameter(it) ?: "" }
        return GenericPlatformClient(api).get(url.encodedPath.removePrefix("/"), params)
    }

  class SelectTabCallback(
    private val continuation: Continuation<Unit>,
    private val navigation: ContentNavigation, private val index: Int
  ) : ActivityCallback {
    /**
     * Selects the tab through the id resource named content_navigation_ plus index, so index 2
     * looks up content_navigation_2.
     */
    override fun onActivity(activity: FragmentActivity) {
      val bnv = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
      val tabsAnno = bnv.tabsOf
      // With no tabs or an index past the end nothing is selected, but the continuation is still
      // resumed, so selectTab returns either way.
      if (tabsAnno.isNotEmpty() && index < tabsAnno.size) {
        val context = navigation.dependencies.screen.appComponents.context
        val appId = context.resources.getIdentifier(
          "content_navigation_$index", "id", context.packageName
        )
        bnv.selectedItemId = appId
      }
      continuation.resume(Unit)
    }
  }

  // Stores the position of the last tab whose context matches the target.
  class FindIndexCallback(
    private val continuation: Continuation<Unit>,
    navigation: ContentNavigation, private val target: Context2,
    private val index: AtomicReference<Int?>
  ) : ActivityCallback {
    /**
     * Only article and channel targets are compared: articles by id and sourceId, channels by id
     * and category. Any other target leaves index null, and the continuation is resumed in every
     * case.
     */
    override fun onActivity(activity: FragmentActivity) {
      val bottomNavigationView =
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
      val tabs = bottomNavigationView.tabsOf
      if (tabs.isNotEmpty()) {
        for ((pos, tab) in tabs.withIndex()) {
          val tabContext = tab.context
          if (target is ArticleContext) {
            if (tabContext is ArticleContext) {
              if (tabContext.article.id == target.article.id && tabContext.article.sourceId == target.article.sourceId) {
                index.set(pos)
              }
            }
          } else if (target is ChannelContext) {
            if (tabContext is ChannelContext) {
              if (tabContext.channel.id == target.channel.id && tabContext.channel.category == target.channel.category) {
                index.set(pos)
              }
            }
          }
        }
      }
      continuation.resume(Unit)
    }
  }

  inner class DialogClickListener(
    private val view: View,
    private val item: ChannelContext
  ) : DialogInterface.OnClickListener {
    /**
     * Inner, so it can call openEditPost on the enclosing navigation; the channel becomes the
     * editor's parent, with no post id.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
      openEditPost(view, item, null)
    }
  }

  class HandleSelectCoroutine(
    private val navigation: ContentNavigation,
    private val target: Context2,
    private val view: View
  ) : suspend (CoroutineScope) -> Unit {
    /**
     * Built only from handleSelect for BasicProfileContext targets, which the cast below relies
     * on. The full profile is looked up by uid on the IO dispatcher, and its parent is the
     * target's parent context or the root when it has none. An unknown uid opens nothing.
     */
    override suspend fun invoke(scope: CoroutineScope) {
      withContext(Dispatchers.IO) {
        val articleQueries = navigation.database.profileDao()
        val uid = (target as BasicProfileContext).profile.uid
        val profile = articleQueries.getProfileByUid(uid)
        if (profile != null) {
          val parent = target.parentContext ?: target.root
          val activityHost = ProfileContext(profile, parent)
          // Navigation has to run on the main thread
          withContext(Dispatchers.Main) {
          navigation.openProfileDetail(activityHost, view)
          }
        }
      }
    }
  }

  class OpenMessengerCoroutine(
    private val navigation: ContentNavigation,
    private val conversationId: String,
    private val profile: UnreadBadgeItem,
    private val view: View
  ) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs under the IO dispatcher from openMessenger. A stored conversation opens its own screen
     * with the tab bar hidden; an unknown id falls back to the messenger list with the same
     * unread-badge context.
     */
    override suspend fun invoke(scope: CoroutineScope) {
      val conversationDao = navigation.database.conversationDao()
      val conversation = conversationDao.findById(conversationId)
      if (conversation != null) {
        val child: Context2 = ConversationScope(conversation, profile)
        child.shouldHideTabBar = true
        val data = ContentNavigation.createBundle(child)
        val navController = view.findNavController()
        withContext(Dispatchers.Main) { navController.navigate(R.id.to_messenger_conversation, data) }
      } else {
        val data = ContentNavigation.createBundle(profile)
        withContext(Dispatchers.Main) {
          val navController = view.findNavController()
          navController.navigate(R.id.messengerFragment, data)
        }
      }
    }
  }

  class OpenPluginCoroutine(
    private val navigation: ContentNavigation,
    private val plugin: Plugin,
    private val view: View
  ) : suspend (CoroutineScope) -> Any? {
    /**
     * Asks the platform for the plugin's entry point, with redirect=false added to the plugin url,
     * then opens entrypointUrl with the plugin's browser type. Errors are logged, and the
     * refreshing flag raised by showAdOverlay is lowered on the main dispatcher in every outcome.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
      return try {
        val urlWithParameters = plugin.url.newBuilder()
        urlWithParameters.addQueryParameter("redirect", false.toString())
        val response = navigation.fetchRedirect(
          urlWithParameters.build()
        )
        if (response != null) {
          val entryUrl = RawJsonUtils.valueAt(response, "entrypointUrl").castTo(String::class.java, true)
          val entryUri: Uri? = Uri.parse(entryUrl)
          if (entryUri != null) {
            navigation.openPreferredBrowser(entryUri, plugin.browserType, view)
          } else {
            null
          }
        } else {
          null
        }
      } catch (ex: Throwable) {
        Log.e("ContentNavigation", "openPlugin error", ex)
      } finally {
        withContext(Dispatchers.Main) {
          val progress = navigation.appController.refreshingFlag
          progress.set(false)
        }
      }
    }
  }

  class OpenUriCoroutine(
    private val uri: Uri,
    private val navigation: ContentNavigation,
    private val view: View
  ) : suspend (CoroutineScope) -> Unit {
    /**
     * No engine is passed, so the app settings or the EMBEDDED default decide how uri opens.
     */
    override suspend fun invoke(scope: CoroutineScope) {
      navigation.openPreferredBrowser(uri, view = view)
    }
  }

    /** The people finder of the configured profile collection (the settings bar button). */
    fun openPeopleFinder(view: View, parent: Context2) {
        // Starts on the main dispatcher because this entry point is not suspending.
        GlobalScope.launch(Dispatchers.Main) { openPeopleFinderCoroutine(this@ContentNavigation, parent, view) }
    }
}

// the tabs the bottom navigation was built from (see ContentNavBinding)
@Suppress("UNCHECKED_CAST")
private val BottomNavigationView.tabsOf: List<Tab>
    get() = getTag(R.id.bottom_nav_tabs) as? List<Tab> ?: emptyList()
