package app.content.navigation

import analytics.AnalyticsClient
import analytics.AnalyticsEvent
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.alert.AlertParams
import app.article.detail.ActivityHost
import app.article.detail.ArticleContext
import app.article.detail.BasicProfileContext
import app.article.detail.BrowserContext
import app.article.detail.ChannelContext
import app.article.detail.ComponentContext
import app.article.detail.DeferredContext
import app.article.detail.ItemContext
import app.article.detail.PageKind
import app.article.detail.RootContext
import app.article.entity.Source
import app.article.model.ArticleWithRelations
import app.article.model.FilteredChannel
import app.channel.ChannelInfoKey
import app.content.links.ChannelType
import app.core.BuildConfig
import app.empty.MagazineLayout
import app.form.options.SectionKind
import app.form.options.SettingsTable
import app.i18n.StringKey
import app.insert.Insert
import app.insert.poll.ModuleInsert
import app.insert.poll.PollInsert
import app.table.TableSectionViewModel
import app.json.JsonValue
import app.json.property
import app.observe.ActivityAction
import app.observe.contextWithHandler
import app.plugin.BrowserType
import app.plugin.Plugin
import app.posts.type.PostType
import com.renmetix.androidcore.android.NavDestinationVariables
import com.renmetix.androidcore.content.settings.PollTableParcelable
import com.renmetix.androidcore.content.settings.SurveyTableParcelable
import com.renmetix.androidcore.engine.timeline.ArticleDetail
import com.renmetix.albertschweitzer.R
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONObject

class ContentNavigation(val dependencies: RootContext) {
    companion object {
        fun createBundle(
            context: ComponentContext,
            params: Map<String, Any>? = null
        ): Bundle =
            Bundle().apply {
                putParcelable("navDestinationVariables", NavDestinationVariables(
                    timelineContext = context.getParcelable(),
                    params = params?.encode()
                ))
            }
    }

    private val dialogs get() = dependencies.dialogs
    private val analytics get() = dependencies.analytics
    private val appController get() = dependencies.appController
    private val services get() = dependencies.services
    private val database get() = dependencies.database
    private val strings get() = dependencies.strings
    private val userProfiles get() = dependencies.userProfiles
    private val settings get() = dependencies.settings

    private fun getTimelineClient() = dependencies.engine.app.core.timelineClient

    suspend fun handleSelect(
        parent: ComponentContext,
        view: View
    ) {
        Log.d("Navigation", "handleSelectOnContext")
        when(val tabIndex = findTabMatchingContext(parent)) {
            null -> Unit
            else -> {
                selectTab(tabIndex)
                return
            }
        }
        when(parent) {
            is ChannelContext -> openChannelContext(parent, view, null)
            is ArticleContext -> openArticle(parent, view)
            is ItemContext -> handleSelectOnAd(parent, view)
            is DeferredContext -> GlobalScope.launch {
                parent.resolve()?.let { handleSelect(it, view) }
            }
            is BasicProfileContext -> openProfileDetail(parent, view)
            else -> Log.w("Navigation", "No handler")
        }
    }

    private suspend fun handleSelectOnAd(
        parent: ItemContext,
        view: View
    ) {
        val ad = parent.contentItem
        val item = "\n      \"type\": \"ad_click\",\n      \"item\": ${ad.adId}\n    ".trimIndent()
        val json = "\n  {\n    \"cdate\": ${System.currentTimeMillis()},\n    \"tz\": ${AnalyticsClient.timezoneOffset()},\n    \"deployType\": \"production\",\n    \"msgtype\": \"event\",\n    \"online\": \"{online}\",\n${item.prependIndent("    ")}\n  }\n".trimIndent()
        analytics.add(AnalyticsEvent(json = json))
        if(ad.isAdPlugin) {
            val plugin = ad.targeting?.let { Plugin.fromUrl(it, ad.context.settings) } ?: run {
                Log.w("ContentNavigation", "Could not handle this ad: ${ad.adId}")
                return
            }
            showAdOverlay(plugin, view)
            return
        }
        val target = ad.targeting ?: run {
            Log.w("ContentNavigation", "Could not handle this ad: ${ad.adId}")
            return
        }
        openPreferredBrowser(Uri.parse(target.toString()))
    }

    suspend fun handleSelectOnArticle(
        articleId: Long,
        channelId: Long?,
        view: View
    ) {
        Log.d("Navigation", "handleSelectOnArticle: a:$articleId/c:$channelId")
        val articleComponent = loadArticleFromDatabase(articleId, channelId) ?: loadArticleFromBackend(
            articleId)
        when (articleComponent) {
            null -> dialogs.show(AlertParams.articleNotFound(strings))
            else -> handleSelect(articleComponent, view)
        }
    }

    private fun openArticle(
        article: ArticleContext,
        view: View
    ) {
        // 2 opens the shared link in a browser, 3 and 4 open the detail page
        when(article.getType().ordinal) {
            2 -> {
                article.getShareUrl()?.let { url ->
                    Uri.parse(url)?.let { uri ->
                        GlobalScope.launch {
                            openPreferredBrowser(uri, null, view)
                        }
                    }
                }
            }
            3, 4 -> {
                if(article.getType() == PageKind.ARTICLE_DETAIL) {
                    article.isOverlay = article.parentContext?.isOverlay == true || article.isOverlay
                }
                val bundle = createBundle(article)
                view.findNavController().navigate(R.id.to_articleDetailFragment, bundle)
            }
            else -> Log.w("Navigation", "ComponentType.${article.getType()} is not implemented for articles!")
        }
    }

    private suspend fun loadExternalArticleFromBackend(link: String): ArticleContext? {
        try {
            appController.loading.set(true)
            val content = getTimelineClient().downloadExternalArticle(link)
            val channel = database.channelDao().getChannelsByIds(
                listOf(content.article.channelId)
            ).firstOrNull()?.let { ChannelContext(it, dependencies) }
            return ArticleContext.fromDetail(content, channel ?: dependencies)
        } catch(e: Throwable) {
            Log.w("Navigation", "Failed to download external article", e)
            return null
        } finally {
            appController.loading.set(false)
        }
    }

    private suspend fun loadArticleFromBackend(articleId: Long): ArticleContext? {
        try {
            appController.loading.set(true)
            val content = getTimelineClient().downloadArticle(articleId)
            val channel = database.channelDao().getChannelsByIds(
                listOf(content.article.channelId)
            ).firstOrNull()?.let { ChannelContext(it, dependencies) }
            return ArticleContext.fromDetail(content, channel ?: dependencies)
        } catch (e: Throwable) {
            Log.w("Navigation", "Failed to download article", e)
            return null
        } finally {
            appController.loading.set(false)
        }
    }

    private suspend fun loadArticleFromDatabase(articleId: Long, channelId: Long?): ArticleContext? {
        val articleDao = database.articleDao()
        when (channelId) {
            null -> {
                val article = articleDao.getArticleDetail(articleId) ?: return null
                return generateArticleContextFor(article)
            }
            else -> {
                val article = articleDao.getArticleDetailWithChannel(articleId, channelId) ?: return null
                val channel = database.channelDao().getChannelById(channelId) ?: return null
                return ArticleContext.fromEntity(article, ChannelContext(channel, dependencies))
            }
        }
    }

    private suspend fun loadChannelFromDatabase(channelId: Long): ChannelContext? =
        database.channelDao().getChannelById(channelId)?.let { ChannelContext(it, dependencies) }

    private suspend fun generateArticleContextFor(article: ArticleWithRelations): ArticleContext? {
        val channel = database.channelDao().getChannelById(article.article.channelId) ?: return null
        val channelContext = ChannelContext(channel, dependencies)
        return ArticleContext.fromDetail(
            ArticleDetail(article.article, article.source, article.tags),
            channelContext
        )
    }

    fun openArticleComments(
        view: View,
        parent: ComponentContext,
        nodeId: Map<String, Any>?
    ) {
        val user = userProfiles.getUser() ?: run {
            Log.e("ContentNavigation", "openArticleComments - no user profile found")
            return
        }
        if (!user.fullName.isNullOrBlank()) {
            val bundle = createBundle(parent, nodeId)
            view.findNavController().navigate(R.id.to_commentsFragment, bundle)
            return
        }
        dialogs.show(AlertParams.completeProfile(strings), DialogInterface.OnClickListener { _, _ ->
            openUserProfile(view, true)
        })
    }

    fun openBookmarks(
        view: View,
        parent: ComponentContext
    ) {
        GlobalScope.launch {
            val item = database.channelDao().getBookmarksChannel()
            val component = ChannelContext(item, parent).apply {
                isOverlay = true
            }
            val bundle = createBundle(component)
            view.findNavController().navigate(R.id.bookmarksFragment, bundle)
        }
    }

    fun openEditPost(
        view: View,
        parent: ComponentContext,
        id: Map<String, Any>?
    ) {
        val user = userProfiles.getUser() ?: run {
            Log.e("ContentNavigation", "openEditPost - no user profile found")
            return
        }
        if (!user.fullName.isNullOrBlank()) {
            val bundle = createBundle(parent, id)
            view.findNavController().navigate(R.id.to_editPostFragment, bundle)
            return
        }
        dialogs.show(AlertParams.completeProfile(strings), DialogInterface.OnClickListener { _, _ ->
            openUserProfile(view, true)
        })
    }

    fun openFilteredCollection(
        context: ChannelContext,
        tags: List<Source>,
        view: View
    ) {
        GlobalScope.launch {
            val scope = FilteredChannel.create(context, tags)
            val component = ChannelContext(scope, scope.parentContext)
            openChannelContext(component, view, view.findNavController())
        }
    }

    suspend fun openMessenger(
        view: View,
        parent: ComponentContext?,
        id: String?
    ) {
        val component = ActivityHost(parent ?: dependencies).apply {
            isOverlay = true
        }
        when (id) {
            null -> {
                val bundle = createBundle(component)
                view.findNavController().navigate(R.id.messengerFragment, bundle)
            }
            else -> withContext(Dispatchers.b) {
                component.openConversation(id, view)
            }
        }
    }

    fun openPreview(
        view: View,
        parent: ComponentContext
    ) {
        GlobalScope.launch {
            handleSelect(parent, view)
        }
    }

    private suspend fun showAdOverlay(plugin: Plugin, view: View) {
        appController.loading.set(true)
        withContext(contextWithHandler(Dispatchers.c)) {
            try {
                plugin.open(view)
            } finally {
                appController.loading.set(false)
            }
        }
    }

    fun openSettings(
        view: View,
        id: Map<String, Any>?
    ) {
        val json = id?.property("name")?.value(String::class.java, true)?.let {
            settings.value(it)
        }
        val sections = json?.property("sections")?.value(List::class.java, true)
        // a settings page without sections is shown directly as a table
        if (json != null && sections == null) {
            val table = SettingsTable.fromConfig(json, dependencies)
            val item = SettingsTable.items(JsonValue(json), table).firstOrNull()
            if (item != null) {
                table.bind(item, view, true)
                return
            }
        }
        val bundle = createBundle(dependencies, id)
        view.findNavController().navigate(R.id.settingsFragment, bundle)
    }

    fun openBasicTable(
        viewModel: TableSectionViewModel,
        parent: ComponentContext,
        view: View
    ) {
        when(viewModel.hasTable()) {
            true -> {
                val bundle = createBundle(parent, null).apply {
                    putParcelable("BASIC_TABLE_PARCELABLE",
                        viewModel.getTable()?.let { SurveyTableParcelable(value = it) }
                    )
                }
                view.findNavController().navigate(R.id.basicTableFragment, bundle)
            }
            false -> {
                dialogs.show(AlertParams.tableNotAvailable(strings))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun openUserProfile(
        view: View,
        isEdit: Boolean?
    ) {
        val main = settings.value("main") ?: return
        val sections = main.property("sections").value(List::class.java, true) as List<Map<String, Any>>? ?: return
        for (section in sections) {
            val modules = section.property("modules").value(List::class.java, true) as List<Map<String, Any>>? ?: continue
            for (module in modules) {
                val type = module.property("type").value(String::class.java, true)?.let {
                    SectionKind.byValue(it)
                }
                if (type == SectionKind.USER_PROFILE) {
                    val parameters = module.property("params").value(Map::class.java, true) as Map<String, Any>?
                    val bundle = createBundle(dependencies, parameters).apply {
                        putString("title", SettingsTable.text(type, module, dependencies))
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

    suspend fun selectTab(index: Int) {
        suspendCoroutine<Unit> { continuation ->
            services.activity(object : ActivityAction {
                override fun run(activity: FragmentActivity) {
                    (activity as? TabNavigationHost)?.selectTab(index)
                    continuation.resume(Unit)
                }
            })
        }
    }

    suspend fun findTabMatchingContext(parent: ComponentContext): Int? {
        var tabIndex: Int? = null
        suspendCoroutine<Unit> { continuation ->
            services.activity(object : ActivityAction {
                override fun run(activity: FragmentActivity) {
                    tabIndex = (activity as? TabNavigationHost)?.findTabMatching(parent)
                    continuation.resume(Unit)
                }
            })
        }
        return tabIndex
    }

    fun openProfileDetail(
        context: ComponentContext,
        view: View
    ) {
        val bundle = createBundle(context)
        view.findNavController().navigate(R.id.profileDetailFragment, bundle)
    }

    private fun isWebUri(uri: Uri): Boolean {
        val scheme = uri.scheme?.lowercase() ?: return false
        return scheme == "http" || scheme == "https"
    }

    // the path segment that follows the given key
    private fun after(segments: List<String>, key: String): String? =
        segments.dropWhile { it != key }.drop(1).firstOrNull()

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
            val data = String(Base64.decode(encodedUserData, Base64.DEFAULT), Charsets.UTF_8)
            val article = JSONObject(data)
            article.put("article", article.optLong("article", -1L).takeIf { it != -1L }?.toString() ?: "")
            article.put("type", "click")
            article.put("cdate", System.currentTimeMillis())
            article.put("tz", AnalyticsClient.timezoneOffset())
            article.put("deployType", "production")
            article.put("msgtype", "newsletter")
            article.put("online", "{online}")
            analytics.add(AnalyticsEvent(json = article.toString()))
            val articleId = article.optLong("article", -1L).takeIf { it != -1L }
            val channelId = article.optLong("channel", -1L).takeIf { it != -1L }
            when {
                articleId == null && channelId != null -> handleSelectOnChannel(channelId, view)
                articleId != null -> handleSelectOnArticle(articleId, channelId, view)
                else -> Log.w("Navigation", "Cannot read article / channel ids from link: $uri")
            }
            return
        }
        when {
            uri.pathSegments.dropWhile { it != "e" }.size > 1 -> {
                val externalId = parseExternalId(after(uri.pathSegments, "e"))
                when {
                    externalId != null -> {
                        when (val component = loadExternalArticleFromBackend(externalId)) {
                            null -> dialogs.show(AlertParams.articleNotFound(strings))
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
                    services.activity(object : ActivityAction {
                        override fun run(activity: FragmentActivity) {
                            continuation.resume(Unit)
                        }
                    })
                }
                delay(200L)
                view.findNavController().popToRoot(false)
            }
            uri.pathSegments.contains("tab") -> {
                when(val index = after(uri.pathSegments, "tab")?.toIntOrNull()) {
                    null -> Log.w("Navigation", "Expected tab index on link: $uri")
                    else -> selectTab(index)
                }
            }
            else -> {
                val articleId = after(uri.pathSegments, "a")?.toLongOrNull()
                val channelId = after(uri.pathSegments, "c")?.toLongOrNull()
                when {
                    articleId == null && channelId != null -> handleSelectOnChannel(channelId, view)
                    articleId != null -> handleSelectOnArticle(articleId, channelId, view)
                    else -> {
                        Log.w("Navigation", "Cannot read article / channel ids from link: $uri")
                        openPreferredBrowser(Uri.parse(uri.toString()))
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
        loadChannelFromDatabase(id)?.let {
            handleSelect(it, view)
            return
        }
        appController.loading.set(true)
        val channel = try {
            appController.refresh()
            loadChannelFromDatabase(id)
        } finally {
            appController.loading.set(false)
        }
        when (channel) {
            null -> dialogs.show(
                AlertParams.create(strings, StringKey.CHANNEL_NOT_FOUND_TITLE, StringKey.CHANNEL_NOT_FOUND_MESSAGE)
            )
            else -> openChannelContext(channel, view, null)
        }
    }

    private suspend fun openChannelContext(
        parent: ChannelContext,
        view: View,
        nnController: NavController?
    ) {
        Log.d("Navigation", "handleSelectOnChannelContext: ${parent.channel.id}")
        when (parent.channel.category) {
            "filtered_channel" -> {
                val filteredChannel = parent.channel as FilteredChannel
                val sources = filteredChannel.sources.map { it.id }
                val item = "\n      \"type\": \"collectionSelected\",\n      \"item\": ${filteredChannel.id},\n      \"item_type\": \"platform_channel\",\n      \"extra\": {\n        \"sources\": $sources\n      }\n    ".trimIndent()
                val json = "\n  {\n    \"cdate\": ${System.currentTimeMillis()},\n    \"tz\": ${AnalyticsClient.timezoneOffset()},\n    \"deployType\": \"production\",\n    \"msgtype\": \"event\",\n    \"online\": \"{online}\",\n${item.prependIndent("    ")}\n  }\n".trimIndent()
                analytics.add(AnalyticsEvent(json = json))
            }
            else -> {
                val item = "\n      \"type\": \"collectionSelected\",\n      \"item\": ${parent.channel.id},\n      \"item_type\": \"platform_channel\"\n    ".trimIndent()
                val json = "\n  {\n    \"cdate\": ${System.currentTimeMillis()},\n    \"tz\": ${AnalyticsClient.timezoneOffset()},\n    \"deployType\": \"production\",\n    \"msgtype\": \"event\",\n    \"online\": \"{online}\",\n${item.prependIndent("    ")}\n  }\n".trimIndent()
                analytics.add(AnalyticsEvent(json = json))
            }
        }
        val controller = nnController ?: view.findNavController()
        val pageType = parent.getLayout()
        when(pageType.ordinal) {
            0 -> {
                val thumbInsert = dependencies.inserts.configs()
                    ?.mapNotNull { Insert.fromConfig(it, parent) }
                    ?.firstOrNull {
                        it.isEnabled() && it is ModuleInsert &&
                            it.getParams()?.property("component")?.value(String::class.java, false) == "thumb"
                    }
                if (thumbInsert != null) {
                    when (thumbInsert) {
                        is TableSectionViewModel -> openBasicTable(thumbInsert, parent, view)
                        is PollInsert -> {
                            val bundle = createBundle(parent, null).apply {
                                putParcelable("BASIC_TABLE_PARCELABLE",
                                    thumbInsert.getTable()?.let { PollTableParcelable(value = it) }
                                )
                            }
                            view.findNavController().navigate(R.id.basicTableFragment, bundle)
                        }
                        else -> Log.e("ContentNavigation", "Insert not supported on thumb")
                    }
                    return
                }
                val count = parent.database.articleDao().countArticles(parent.channel.id, parent.channel.category)
                val total = if (count > 0) {
                    count
                } else {
                    val insertCount = parent.inserts.forContext(parent).size
                    MagazineLayout(parent, null).items().size + insertCount + count
                }
                if (total > 1 || total == 1
                    && (parent.channel.type == "reporter" || parent.channel.type == "filtered_channel")) {
                    parent.isOverlay = true
                    controller.navigate(R.id.to_magazineFragment, createBundle(parent))
                    return
                }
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
                                texts.getString(StringKey.SOCIAL_WALL_EMPTY_CHANNEL_TITLE),
                                texts.getString(StringKey.SOCIAL_WALL_EMPTY_CHANNEL_MESSAGE)
                                    .replace("%s", title ?: texts.getString(StringKey.CHANNEL)),
                                texts.getString(StringKey.OK),
                                texts.getString(StringKey.CANCEL)
                            )
                            dialogs.show(params, DialogInterface.OnClickListener { _, _ ->
                                openEditPost(view, parent, null)
                            })
                            return
                        }
                    }
                    dialogs.show(
                        AlertParams.create(strings, StringKey.CHANNEL_EMPTY_TITLE, StringKey.CHANNEL_EMPTY_MESSAGE)
                    )
                    return
                }
                val article = parent.database.articleDao().getFirstArticle(parent.channel.id, parent.channel.category)
                val articleContext = article?.let { ArticleContext.fromRelation(it, parent) }
                if (articleContext != null) {
                    articleContext.isOverlay = true
                    controller.navigate(R.id.to_articleDetailFragment, createBundle(articleContext))
                }
            }
            1 -> controller.navigate(R.id.to_indexFragment, createBundle(parent, parent.params))
            2 -> {
                parent.channel.link?.toHttpUrlOrNull()?.let { url ->
                    handleSelectOnExternalUrl(url, view)
                }
            }
            5 -> {
                if (parent.channel.type != PostType.AGENDA.value) {
                    Log.w("ContentNavigation", "MASTER_DETAIL is only supported for Agenda channels")
                    return
                }
                parent.isOverlay = true
                controller.navigate(R.id.agendaItemsListFragment, createBundle(parent))
            }
            6 -> {
                val params = parent.params
                if (params != null) {
                    val plugin = Plugin.fromParams(params, parent.settings)
                    if (plugin != null) {
                        showAdOverlay(plugin, view)
                        return
                    }
                }
                val pluginUrl = parent.channel.pluginLink?.toHttpUrlOrNull()
                if (pluginUrl != null) {
                    showAdOverlay(Plugin.fromUrl(pluginUrl, parent.settings), view)
                    return
                }
                Log.w("ContentNavigation", "No url or params for plugin found")
            }
            7 -> {
                val peopleFinder = settings.peopleFinder.createContext(parent)
                if (peopleFinder != null) {
                    peopleFinder.isOverlay = true
                    view.findNavController().navigate(R.id.peopleFinderFragment, createBundle(peopleFinder))
                } else {
                    Log.e("ContentNavigation", "Error getting PeopleFinder context, or feature is disabled")
                }
            }
            12 -> {
                val ticketField = parent.channel.getInfoProperty(ChannelInfoKey.TICKET_FIELD)
                    ?.value(String::class.java, false)
                val ticket = ticketField?.let { userProfiles.getUser()?.getProfileString("tickets.$it") }
                    ?: parent.channel.getInfoProperty(ChannelInfoKey.TICKET)?.value(String::class.java, false)
                if (ticket != null) {
                    val bundle = createBundle(parent, mapOf("qrCodeText" to ticket))
                    view.findNavController().navigate(R.id.ticketFragment, bundle)
                } else {
                    dialogs.show(
                        AlertParams.create(strings, StringKey.TICKET_NOT_FOUND_TITLE, StringKey.TICKET_NOT_FOUND_TEXT)
                    )
                }
            }
            else -> Log.w("Navigation", "Component type $pageType is not supported.")
        }
    }

    private suspend fun handleSelectOnExternalUrl(
        uri: HttpUrl,
        view: View,
        forceBrowser: Boolean = false
    ) {
        Log.d("Navigation", "handleSelectOnExternalUrl: $uri")
        if (uri.host in BuildConfig.APP_UNIVERSAL_LINK_DOMAINS) {
            handleSelectOnUniversalLink(uri, view)
            return
        }
        val channel = ChannelType.lookup(uri.scheme)
        if (channel != null) {
            // 1 and 2 need nothing here, 5 carries its target in the "url" query parameter
            when (channel.ordinal) {
                1, 2 -> Unit
                5 -> {
                    val target = Uri.parse(uri.toString())?.getQueryParameter("url")
                    openPreferredBrowser(target?.let { Uri.parse(it) }?.takeIf { isWebUri(it) })
                }
                else -> Log.w("Navigation", "The $channel is not handled here.")
            }
            return
        }
        val article = when {
            forceBrowser -> null
            else -> database.articleDao().getArticleByLink(uri.toString()).firstOrNull()
        }
        if (article != null) {
            val articleContext = generateArticleContextFor(article) ?: return
            openArticle(articleContext, view)
            return
        }
        val handled = !forceBrowser && withContext(contextWithHandler(Dispatchers.c)) {
            dependencies.linkHandler.handle(uri, view)
        }
        if (!handled) {
            openPreferredBrowser(Uri.parse(uri.toString()))
        }
    }

    suspend fun openPreferredBrowser(
        uri: Uri?,
        engine: BrowserType? = null,
        view: View? = null
    ): Unit? = withContext(Dispatchers.Main) {
        val preferredEngine = engine
            ?: settings.general.values?.property("defaultBrowserType")?.value(String::class.java, true)?.let {
                BrowserType.fromData(it)
            }
            ?: BrowserType.EMBEDDED
        val url = uri ?: return@withContext null
        when(preferredEngine.ordinal) {
            0 -> {
                val component = BrowserContext(dependencies).apply {
                    isOverlay = true
                }
                val bundle = createBundle(component, mapOf("url" to url.toString()))
                view?.findNavController()?.navigate(R.id.pluginFragment, bundle)
            }
            1 -> try {
                dependencies.app.core.customTabs.withSession { _, session ->
                    services.activity(object : ActivityAction {
                        override fun run(activity: FragmentActivity) {
                            val intent = CustomTabsIntent.Builder(session).applyStyling(activity).build()
                            intent.intent.data = url
                            ContextCompat.startActivity(activity, intent.intent, intent.startAnimationBundle)
                        }
                    })
                }
            } catch(t: Throwable) {
                try {
                    services.activity(object : ActivityAction {
                        override fun run(activity: FragmentActivity) {
                            val intent = CustomTabsIntent.Builder().applyStyling(activity).build()
                            intent.intent.data = url
                            ContextCompat.startActivity(activity, intent.intent, intent.startAnimationBundle)
                        }
                    })
                } catch(e: Throwable) {
                    dialogs.show(AlertParams.browserNotAvailable(strings))
                }
            }
            2 -> services.activity(object : ActivityAction {
                override fun run(activity: FragmentActivity) {
                    val intent = Intent(Intent.ACTION_VIEW, url)
                    if(intent.resolveActivity(activity.applicationContext.packageManager) != null) {
                        activity.startActivity(intent)
                    }
                }
            })
        }
        val link = url.toString()
        val item = "\n      \"type\": \"browser_action\",\n      \"item\": \"$link\"\n    ".trimIndent()
        val json = "\n  {\n    \"cdate\": ${System.currentTimeMillis()},\n    \"tz\": ${AnalyticsClient.timezoneOffset()},\n    \"deployType\": \"production\",\n    \"msgtype\": \"event\",\n    \"online\": \"{online}\",\n${item.prependIndent("    ")}\n  }\n".trimIndent()
        analytics.add(AnalyticsEvent(json = json))
        Unit
    }
}
