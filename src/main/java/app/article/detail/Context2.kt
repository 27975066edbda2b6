/*
 * Context2 nodes form a chain from a screen's current content up to a RootContext, and each node
 * holds its parent. Every service accessor walks that chain to the root and reads from root.screen
 * or its appComponents, so a node is usable only once it is linked to a root. The companion
 * factory rebuilds such a chain from a saved ContextParcelable by first recreating the parent and
 * then the node for its kind. Many properties return the same object under different names.
 */
package app.article.detail

import android.util.Log
import androidx.lifecycle.LiveData
import com.renmetix.androidcore.engine.context.parcelable.CommentContextParcelable
import com.renmetix.androidcore.engine.context.parcelable.ContextParcelable
import com.renmetix.androidcore.engine.database.CoreDatabase
import com.renmetix.androidcore.engine.timeline.ArticleDetail
import app.alert.DialogHelper
import analytics.AnalyticsClient
import app.article.entity.Channel
import app.article.entity.Comment2
import app.article.entity.Conversation2
import app.article.entity.ContactProfile
import app.article.entity.ProfileCollection
import app.article.model.BasicProfile
import app.client.ConditionEvaluator
import app.config2.AppConfig
import app.content.navigation.ContentNavigation
import app.core.CoreApplicationModel
import app.core.SessionHolder
import app.i18n.I18n
import app.navbar.ChannelStateHolder
import app.profile.User
import app.profile.UserProfileRepository
import app.schedule.ScheduleSource
import app.taxonomy.TaxonomyList
import app.taxonomy.TaxonomyStore
import app.typeface.FontLookup
import com.mitchellbosecke.pebble.PebbleEngine

open class Context2(@JvmField val parentContext: Context2?) {
    companion object Factory {
        /**
         * Recurses through parentContext, so a CHANNEL parcelable whose parent is an ARTICLE whose
         * parent is ROOT yields ChannelContext(channel, ArticleContext(article, rootContext)). A
         * missing parent, or one that cannot be rebuilt, falls back to rootContext. Returns null
         * for a null parcelable.
         */
        fun create(parcelable: ContextParcelable?, rootContext: RootContext): Context2?  {
            var p: Context2 = rootContext
            if (parcelable != null) {
                when (parcelable.type) {
                    // No root is created here; the given rootContext is reused and only its
                    // tab-bar flag is restored.
                    ContextKind.ROOT -> {
                        rootContext.shouldHideTabBar = parcelable.rendererShouldHideTabBar
                        return p
                    }
                    ContextKind.ARTICLE -> {
                        val parent = create(parcelable.parentContext, rootContext)
                        if (parent != null) {
                            p = parent
                        }
                        // Data of another class skips this return and falls through to the final
                        // null, not to the parent.
                        val article = parcelable.data as? ArticleDetail
                        if (article != null) {
                            return ArticleContext.create(
                                article,
                                p
                            ).apply {
                                shouldHideTabBar = parcelable.rendererShouldHideTabBar
                            }
                        }
                    }
                    ContextKind.CHANNEL -> {
                        val parent = create(parcelable.parentContext, rootContext)
                        if (parent != null) {
                            p = parent
                        }

                        val channel = parcelable.data as? Channel
                        if (channel != null) {
                            return ChannelContext(channel, p).apply {
                                shouldHideTabBar = parcelable.rendererShouldHideTabBar
                            }
                        }
                    }

                    ContextKind.COMPONENT -> {
                        // Component contexts need no data, so this branch never returns null.
                        return ComponentContext(create(parcelable.parentContext, rootContext) ?: p).apply {
                            shouldHideTabBar = parcelable.rendererShouldHideTabBar
                        }
                    }
                    ContextKind.COMMENT -> {
                        // Comment data comes from the subtype's own comment and profile fields
                        // rather than data; a parcelable of this kind that is not that subtype
                        // yields null.
                        val commentContextParcelable = parcelable as? CommentContextParcelable
                        if (commentContextParcelable != null) {
                            val context = create(parcelable.parentContext, rootContext)
                            if (context != null) {
                                p = context
                            }
                            val comment2: Comment2? = commentContextParcelable.comment
                            if (comment2 != null) {
                                return CommentContext(
                                    comment2,
                                    commentContextParcelable.profile,
                                    p
                                ).apply {
                                    shouldHideTabBar = parcelable.rendererShouldHideTabBar
                                }
                            }
                        }
                    }
                    ContextKind.PROFILE_COLLECTION -> {
                        val parent = create(parcelable.parentContext, rootContext)
                        if (parent != null) {
                            p = parent
                        }
                        val profileCollection = parcelable.data as? ProfileCollection

                        if (profileCollection != null) {
                                return ProfileCollectionContext(
                                    profileCollection,
                                    p
                                ).apply {
                                    shouldHideTabBar = parcelable.rendererShouldHideTabBar
                                }

                        }
                    }
                    ContextKind.BASIC_PROFILE -> {
                        val parent = create(parcelable.parentContext, rootContext)
                        if (parent != null) {
                            p = parent
                        }

                        val basicProfile = parcelable.data as? BasicProfile
                        if (basicProfile != null) {
                            return BasicProfileContext(
                                basicProfile,
                                p
                            ).apply {
                                shouldHideTabBar = parcelable.rendererShouldHideTabBar
                            }
                        }

                    }
                    ContextKind.PROFILE -> {
                        val c = create(parcelable.parentContext, rootContext)
                        if (c != null) {
                            p = c
                        }
                        val profile2 = parcelable.data as? ContactProfile
                        if (profile2 != null) {
                            return ProfileContext(
                                profile2,
                                p
                            ).apply {
                                shouldHideTabBar = parcelable.rendererShouldHideTabBar
                            }
                        }
                    }
                    ContextKind.CONVERSATION -> {
                        val context = create(parcelable.parentContext, rootContext)
                        if (context != null) {
                            p = context
                        }
                        val conversation = parcelable.data as? Conversation2

                        if (conversation != null) {
                            return ConversationScope(conversation, p).apply {
                                shouldHideTabBar = parcelable.rendererShouldHideTabBar
                            }
                        }
                    }
                    ContextKind.MESSENGER -> {
                        val parent = create(parcelable.parentContext, rootContext)
                        // Shadows the outer p with the same fallback to rootContext; like
                        // COMPONENT, this kind reads no data and never returns null.
                        val p = parent ?: p
                        return UnreadBadgeItem(parentContext = p).apply {
                            shouldHideTabBar = parcelable.rendererShouldHideTabBar
                        }
                    }
                }
            }
            // Reached by the kinds that carry data when that data is missing or of the wrong
            // class.
            return null
        }

        /** The factory as Java callers name it (`Context2.factory.create(...)`). */
        @JvmField
        val factory: Factory = this
    }

    /**
     * The factory copies this from each parcelable onto each node; a node does not read its
     * parent's value.
     */
    @JvmField var shouldHideTabBar: Boolean = false
    /**
     * Worked out once per instance from its runtime class; classes other than the three listed
     * give null.
     */
    val type by lazy {
        val t = when (this) {
            is ArticleContext -> ContextKind.ARTICLE
            is ChannelContext -> ContextKind.CHANNEL
            is ComponentContext -> ContextKind.COMPONENT
            else -> null
        }
        t
    }
    open val titleLive: LiveData<String>?
        get() = null
    /**
     * A new ContentNavigation on the root on every read.
     */
    val properties: ContentNavigation
        get() {
            return ContentNavigation(root)
        }
    /**
     * Built by config.createLanguageSettings() on each read; i18n, strings, language and
     * getLocalizer() all return this.
     */
    val localeConfig: I18n
        get() = config.createLanguageSettings()
    /**
     * Recomputed on every read by walking the whole chain. The last element must be a RootContext
     * or the cast throws, and every accessor below goes through here.
     */
    val root: RootContext
        get() {
            var c = contextChain().lastOrNull() as RootContext
            return c
        }

    /**
     * includeSelf is passed straight to ContextChain, which performs the walk.
     */
    fun contextChain(includeSelf: Boolean = true): Iterable<Context2> {
        return ContextChain(this, includeSelf)
    }

    open var isOverlay: Boolean = false

    open val title2: String?
        get() = null

    /**
     * A snapshot of the user LiveData's current value, so it is null whenever that LiveData holds
     * none.
     */
    val currentState: User?
        get() = syncState.getUser().value

    val syncStateLive: LiveData<User?>
        get() = syncState.getUser()

    /**
     * Read from the root's appComponents on each access; currentState, syncStateLive and
     * userRepository all go through it.
     */
    private val syncState: UserProfileRepository
        get() = root.screen.appComponents.taxonomyCache

    open val parcelable: ContextParcelable?
        get() {
            return null
        }

    val preferences: DialogHelper
        get() {
            return root.screen.appComponents.clock
        }

    /**
     * Renamed for the JVM because its getter would otherwise be getLocalizer, clashing with the
     * getLocalizer() function below that returns I18n.
     */
    @get:JvmName("getAnalyticsClient")
    val localizer: AnalyticsClient
        get() {
            return root.screen.appComponents.sessionCache
        }

    val analytics: CoreApplicationModel
        get() {
            return root.screen.appComponents.viewModels
        }

    /**
     * Like config, this is read from root.screen directly rather than from appComponents.
     */
    val components: ConditionEvaluator
        get() {
            return root.screen.conditionEvaluator
        }

    val account: SessionHolder
        get() {
            return root.screen.appComponents.session
        }

    val database: CoreDatabase
        get() {
            return root.screen.appComponents.database
        }

    val fonts: FontLookup
        get() {
            return root.screen.appComponents.notifier
        }

    val repository: ChannelStateHolder
        get() {
            return root.screen.appComponents.dataRepository
        }

    val config: AppConfig
        get() {
            return root.screen.remoteConfig
        }

    val history: ScheduleSource
        get() {
            return root.screen.appComponents.schedule
        }

    // Loaded once from the cache and kept on the store
    val taxonomy: TaxonomyList?
        get() = root.screen.appComponents.taxonomyRepository.let { store ->
            store.cachedTaxonomy ?: try {
                // Runs only while cachedTaxonomy is null. When the cached JSON is missing, null is
                // stored and the cache is read again next time. A parse error is logged, stores
                // nothing and returns null.
                store.cache.readCachedJson()?.let {
                    TaxonomyStore.taxonomyListAdapter.fromJson(it)
                }?.let { TaxonomyList(it) }.also { store.cachedTaxonomy = it }
            } catch (t: Throwable) {
                Log.w("Intrinsics", "Error caught", t)
                null
            }
        }

    val network: PebbleEngine
        get() {
            return root.screen.appComponents.thirdPartyClient
        }

    /** The signed-in user, if any (the same as [currentState]). */
    val currentUser: User?
        get() = currentState

    /** The app's sign-in session. */
    val session: app.auth.AuthSession
        get() = root.screen.appComponents.apiClient

    /** The app's main model (the same as [analytics]). */
    val core: CoreApplicationModel
        get() = analytics
    /** The dialog helper (the name Java and Kotlin callers use for [preferences]). */
    fun getDialogHelper(): DialogHelper = preferences

    /** The translations, as Java callers name them (Kotlin's [localizer] is the analytics client). */
    fun getLocalizer(): I18n = localeConfig


    /**
     * Another name for analytics; core returns the same object.
     */
    val appViewModel: CoreApplicationModel
        get() = analytics

    /** The app's navigation (the article toolbar opens comments and shares through it). */
    val navigation: ContentNavigation
        get() = properties

    /** The template engine of web content (the same as [network]). */
    val webContentSource: PebbleEngine
        get() = network

    /** The texts of the current config (the same as [localeConfig]). */
    val i18n: I18n
        get() = localeConfig

    /** The store of the signed-in user's profile. */
    val userRepository: UserProfileRepository
        get() = syncState

    /** The strings of the app's locale (Java callers use getStrings()). */
    val strings: I18n
        get() = localeConfig

    /** The language settings text is localized with (Java callers' `getLanguage()`). */
    val language: I18n
        get() = localeConfig

    /** The app's core model (the name Kotlin callers use). */
    fun getCoreModel(): CoreApplicationModel = core
}
