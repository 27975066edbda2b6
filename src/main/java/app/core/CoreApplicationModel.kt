package app.core

import app.article.entity.contentType
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import analytics.AnalyticsClient
import analytics.InboxClient as AnalyticsRepository
import app.config.ConfigRepository as AuthRepository
import app.auth.AuthSession as AuthorizationManager
import app.client.RetrofitClient as PlatformServices
import app.config2.AppConfig
import app.config2.RemoteConfigClient
import app.config2.ConfigSection
import app.pagetype.PageType as ContentType
import app.json.JsonValue as ConfigNode
import app.json.find as lookup
import app.json.valueAt as path
import app.auth.login.AuthCallback
import app.observe.WindowSize as NavState
import app.observe.setOrPost
import app.observe.CoroutineScopes
import app.article.entity.ProfileCollection
import app.client.AppConfig as ActionEnvironment
import app.client.ConditionEvaluator
import app.client.IsLoggedInFunction
import app.client.FullRefreshResult as ProfileState
import app.article.detail.Context2 as ActionContext
import app.article.detail.RootContext as DefaultActionContext
import app.client.Checksums
import app.content.navigation.ContentNavigation
import app.messenger2.MessengerClient
import app.profile.AppPreferencesStore as LoginRepository
import app.profile.UserProfileClient
import app.profile.UserProfileRepository
import app.profiles.ProfilesClient as ProfileCollectionRepository
import app.schedule.ScheduleApi
import app.schedule.ScheduleCache
import app.schedule.ScheduleClient
import app.schedule.ScheduleHolder as ScheduleRepository
import app.taxonomy.TaxonomyService as TaxonomyApi
import app.taxonomy.TaxonomyCache
import app.taxonomy.TaxonomyClient
import app.taxonomy.TaxonomyStore
import app.timeline.TimelineClient
import app.profiles.list.CellStyle as PeopleFinderStyle
import widgets.WidgetsService as WidgetsApi
import widgets.WidgetsCache
import widgets.WidgetsClient
import app.wizard.Wizard
import app.wizard.StepHostViewModel
import e.a.a.b.notifications.chat.FcmTokenStore as WizardRepository
import app.wizard.WizardStep
import app.wizard.step.NotificationsStep
import app.wizard.step.ProfileStep
import app.wizard.step.TopicsStep
import app.wizard.step.WelcomeStep
import app.wizard.step.WizardStepType
import com.renmetix.albertschweitzer.R
import com.renmetix.androidcore.engine.analytics.InboxUpdate
import com.renmetix.androidcore.engine.database.CoreDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CoreApplicationModel(
	val appContext: Context,
	val authRepository: AuthRepository,
	val timelineClient: TimelineClient,
	val analyticsRepository: AnalyticsRepository,
	val taxonomyRepository: TaxonomyStore,
	val platformServices: PlatformServices,
	val userProfileClient: UserProfileClient,
	val profileRepository: UserProfileRepository,
	val scheduleRepository: ScheduleRepository,
	val profileCollectionRepository: ProfileCollectionRepository,
	val coreDatabase: CoreDatabase,
	val loginRepository: LoginRepository,
	val authorizationManager: AuthorizationManager,
	val navigationController: CoreNavigation,
	val profileProvider: RemoteConfigClient,
	val profileLiveData: LiveData<NavState>,
	@JvmField
	val wizardRepository: WizardRepository
) : ViewModel() {

	var started = false
	lateinit var refreshJob: Job
	var presentLoginScreen = false
	var lastRefreshTime: Date? = null
	lateinit var mainProfileCollection: ProfileCollection
	lateinit var connectionsProfileCollection: ProfileCollection
	var messengerInitialized = false

	val analyticsClient = AnalyticsClient(coreDatabase, this, appContext)

	val refreshingFlag = ObservableBoolean(false)
	
	val refreshingState: MutableLiveData<Boolean> = MutableLiveData()
	val loginPromptLiveData: MutableLiveData<Boolean> = MutableLiveData()
	var profileStateLiveData: MutableLiveData<ProfileState?> = MutableLiveData()
	
	val loginCallbacks: MutableList<LoginCallback> = ArrayList()
	
	val wizardRequiredLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
	
	private val scheduleClient by lazy {
		ScheduleClient(
			platformServices.create<ScheduleApi>("https://platform.example/"),
			ScheduleCache.create(appContext),
			scheduleRepository,
		)
	}
	val taxonomyClient by lazy {
		TaxonomyClient(
			platformServices.create<TaxonomyApi>("https://platform.example/"),
			TaxonomyCache.forContext(appContext),
			taxonomyRepository,
		)
	}
	val messengerClient: MessengerClient by lazy {
		messengerInitialized = true
		MessengerClient.create(platformServices, coreDatabase)
	}
	private val widgetsClient by lazy {
		WidgetsClient(
			platformServices.create<WidgetsApi>("https://platform.example/"),
			WidgetsCache.getInstance(appContext),
		)
	}

	private val profileSyncWorkInfos: LiveData<List<WorkInfo>> by lazy {
		WorkManager.getInstance(appContext).getWorkInfosByTagLiveData("app.sync.ProfileSyncWorker")
	}
	private val profileSyncRunning: LiveData<Boolean> by lazy {
		profileSyncWorkInfos.map { infos -> infos.any { it.state == WorkInfo.State.RUNNING } }
	}
	val articleWorkInfos: LiveData<List<WorkInfo>> by lazy {
		WorkManager.getInstance(appContext).getWorkInfosByTagLiveData("app.sync.ArticleSyncWorker")
	}
	private val articleSyncRunning: LiveData<Boolean> by lazy {
		articleWorkInfos.map { infos -> infos.any { it.state == WorkInfo.State.RUNNING } }
	}
	
	@JvmField val loginListener: AuthCallback = object : AuthCallback {
		override fun onFailure() {
			// Throws IllegalStateException when a login result arrives with no registered
			// callback, so every login screen must be reached through a path that registers one.
			check(loginCallbacks.isNotEmpty()) { "No handler for login event" }
			// callbacks remove themselves when invoked, so iterate over a copy
			for (callback in loginCallbacks.toList()) {
				callback.onLoginResult(false)
			}
			// A failed login sets the flag only outside the "required" mode; a successful one
			// always sets it.
			if (LOGIN_MODE != "required") {
				loginRepository.setBooleanFlag(true)
			}
		}

		override fun onSuccess() {
			check(loginCallbacks.isNotEmpty()) { "No handler for login event" }
			for (callback in loginCallbacks.toList()) {
				callback.onLoginResult(true)
			}
			loginRepository.setBooleanFlag(true)
		}
	}

	/**
	 * Held for the whole of [initiateFullRefresh]; other methods read isLocked to tell whether a
	 * refresh is running.
	 */
	private val mutex = Mutex(locked = false)
	/** One sender of the stored events at a time: the full refresh, [syncProfile] and [startBackgroundSync] read the same queue. */
	private val eventsMutex = Mutex()
	
	/**
	 * The login check comes first, so without a session the state is WAITING_FOR_LOGIN even when
	 * no config has loaded.
	 */
	fun getLoginState(): LoginState =
		if (this.isLoginRequired()) {
			LoginState.WAITING_FOR_LOGIN
		} else if (getConfig() == null) {
			LoginState.WAITING_FOR_CONFIGURATION
		} else {
			LoginState.READY
		}
	
	fun getConfig(): AppConfig? = profileProvider.getConfig()
	fun isLoginOptional(): Boolean = LOGIN_MODE == "optional"
	fun isLoginRequired(): Boolean = LOGIN_MODE == "required" && !authorizationManager.isLoggedIn

	// Checksum over the evaluated profile conditions of the current configuration
	private fun conditionsChecksum(): String? {
		val config = profileProvider.getConfig() ?: return null
		val evaluator = ConditionEvaluator(config, IsLoggedInFunction(authorizationManager), profileRepository, profileLiveData)
		val conditions = config.conditions
		// Sorted by key so the same conditions always give the same string and checksum, e.g. {b,
		// a} gives "{a=true, b=false}". With no conditions the string "null" is hashed, so a
		// checksum is still returned.
		val results = conditions?.toSortedMap()?.map { (key, value) ->
			key to evaluator.matches(ConfigNode(value))
		}?.toMap()
		return Checksums.hash(results.toString())
	}

	suspend fun start(universalLink: String?, intent: Intent) {
		Log.i(TAG, "Start")
		// Drops callbacks left over from an earlier start, so a new login result resumes only the
		// waiters registered from here on.
		loginCallbacks.clear()
		refreshingFlag.set(true)
		// Suspends until the next login result when login is required; the refresh does not start
		// before that.
		awaitLoginIfRequired()
		try {
			initiateFullRefresh()
			// Unused rows are removed only after the refresh, so rows the new data refers to are
			// kept.
			coreDatabase.articleDao().deleteUnused()
			coreDatabase.channelDao().deleteUnused()
			coreDatabase.channelDao().deleteUnusedItems()
			coreDatabase.profileCollectionDao().deleteUnused()
			coreDatabase.profileDao().deleteUnused()
			if (intent.hasExtra("pushNotificationTag")) {
				when (intent.getStringExtra("pushNotificationTag")) {
					"chat" -> {
						val conversationId = intent.getStringExtra("CONVERSATION_ID")
						if (conversationId != null) {
							delay(500)
							openConversation(conversationId)
						}
					}
				}
			}
			if (universalLink != null) {
				delay(500)
				openUniversalLink(universalLink)
			}
		} catch (e: Throwable) {
			Log.w(TAG, "initiateFullRefresh", e)
		} finally {
			refreshingFlag.set(false)
		}
	}

	private suspend fun openUniversalLink(link: String?) {
		if (link != null) {
			navigationController.withContentView { onView -> openLink(link, onView) }
		}
	}

	suspend fun initiateFullRefresh() {
		// A fresh Job per run, so cancel() in promptLogin, performLogout and onCleared stops only
		// the latest refresh.
		refreshJob = Job()
		// refreshJob is the parent here, so cancelling it cancels every step launched below.
		withContext(CoroutineScopes.contextFor(Dispatchers.IO) + refreshJob) {
			coroutineScope {
				try {
					// Suspends while another refresh holds the lock, so full refreshes run one
					// after another.
					mutex.lock()
					refreshingState.setOrPost(true)
					// Stored events are sent before the config is refreshed.
					eventsMutex.withLock { syncAllEventsIfNeeded() }
					profileProvider.refresh()
					try {
						// supervisorScope keeps one failing step from cancelling the others, and
						// each await is caught separately so every step is awaited.
						supervisorScope {
							listOf(
								async { authRepository.refresh() },
								async { refreshTaxonomyIfNeeded() },
								async { userProfileClient.refresh() },
								async { refreshMessengerIfNeeded() },
								async { refreshScheduleIfNeeded() },
								async { refreshWidgetsIfNeeded() }
							).forEach { step ->
								try {
									step.await()
								} catch (e: Throwable) {
									Log.w("Core", "Non-critical refresh step failed.", e)
								}
							}
						}
					} catch (e: Throwable) {
						Log.w("Core", "Non-critical refresh step failed.", e)
					}
					// When the config or its features are null, the !! throws here; the outer
					// catch then ends the refresh, skipping articles, login and wizard, and the
					// finally still runs.
					presentLoginScreen = if (isLoginOptional() && !loginRepository.preferences.hasCompletedLogin) {
						profileProvider.getConfig()?.features?.let { features ->
							(features.settings?.lookup("presentLoginScreenInitially") as Boolean?) ?: false
						}!!
					} else {
						false
					}
					try {
						// Articles are refreshed before the people finder, in that order.
						joinAll(launch {
							refreshArticlesForAllPlatformChannels()
							refreshPeopleFinderIfNeeded()
						})
					} catch (e: Throwable) {
						Log.w("Core", "Non-critical refresh step failed.", e)
					}
					// The login screen and the wizard come only after the data refresh.
					presentInitialLoginScreenIfNeeded()
					presentInitialWizardIfNeeded()
					markRefreshed()
					Log.d(TAG, "Refresh complete")
				} catch (e: Throwable) {
					Log.w(TAG, "Refresh ", e)
				} finally {
					// Runs on success, failure and cancellation, so observers always get a final
					// state.
					refreshingState.setOrPost(false)
					// A config fingerprint publishes the profile state and clears the wizard flag;
					// without one the state is null and the wizard flag is set.
					if (profileProvider.getConfig()?.fingerprint != null) {
						profileStateLiveData.setOrPost(ProfileState(profileProvider.getConfig()?.fingerprint, conditionsChecksum()))
						wizardRequiredLiveData.setOrPost(false)
					} else {
						profileStateLiveData.setOrPost(null)
						wizardRequiredLiveData.setOrPost(true)
					}
					// presentInitialLoginScreenIfNeeded may have unlocked already, and unlocking
					// an unlocked Mutex throws IllegalStateException.
					if (mutex.isLocked) {
						mutex.unlock()
					}
				}
			}
		}
	}

	private suspend fun markRefreshed() {
		withContext(CoroutineScopes.contextFor(Dispatchers.IO)) {
			// Read by onActivityResumed to decide whether a refresh is stale.
			lastRefreshTime = Date()
		}
	}

	private suspend fun syncAllEventsIfNeeded() {
		// Sent in batches of 50; with 120 stored events the calls send 50, 50 and 20, and the next
		// finds none and returns.
		val events = coreDatabase.analyticsEventDao().getEvents(50)
		if (events.isEmpty()) {
			return
		}
		val profile = profileRepository.getUser().value
		val platform = "Android " + Build.VERSION.RELEASE
		val model = Build.MODEL
		// With no user loaded the checksum is sent empty.
		val profileChecksum = profile?.profileChecksum ?: ""
		// One JSON object: send time in epoch milliseconds, the UTC offset in minutes, and the
		// stored events' JSON joined into the "msgs" array.
		val messages = ("\n  {\n    \"cdate\": " + System.currentTimeMillis() +
			",\n    \"tz\": " + AnalyticsClient.getUtcOffsetMinutes() +
			",\n    \"msgs\": [" +
			events.joinToString(",\n") { it.jsonValue }.prependIndent("    ").trimStart() +
			"]\n  }\n  ").trimIndent()
		val update = InboxUpdate(platform, model, profileChecksum, messages)
		try {
			analyticsRepository.submit(update)
			// A batch is deleted only after submit returns, so a failed send removes nothing.
			coreDatabase.analyticsEventDao().delete(events)
			syncAllEventsIfNeeded()
		} catch (e: Throwable) {
			// the events stay stored and are sent with a later sync
		}
	}

	private suspend fun refreshMessengerIfNeeded() {
		val config = getConfig()
		// No config means no messenger refresh.
		if (config == null || !config.getMessengerConfig().isEnabled()) {
			return
		}
		// The first access creates the lazy client and sets messengerInitialized.
		messengerClient.refreshConversations()
		messengerClient.refreshUnreadCount()
		// new messages arrive on the notifications socket from then on (it is opened once)
		messengerClient.openSocketConnection()
	}

	private suspend fun refreshTaxonomyIfNeeded() {
		val features = getConfig()?.features
		if (features != null) {
			// Only an explicit false skips the taxonomy; no features, no settings or a missing key
			// all refresh it.
			val enabled = (features.settings?.lookup("enableTaxonomy") as Boolean?) ?: true
			if (!enabled) {
				return
			}
		}
		taxonomyClient.refresh()
	}

	private suspend fun refreshScheduleIfNeeded() {
		val features = getConfig()?.features
		// No features loaded still refreshes the schedule.
		if (features == null || features.isEnableSchedule()) {
			scheduleClient.refresh()
		}
	}

	suspend fun refreshSchedule() {
		val features = getConfig()?.features
		if (features == null || features.isEnableSchedule()) {
			// Unlike refreshScheduleIfNeeded, failures are logged here and not thrown.
			try {
				scheduleClient.refresh()
			} catch (e: Throwable) {
				Log.e(TAG, "refreshSchedule Error", e)
			}
		}
	}

	private suspend fun refreshWidgetsIfNeeded() {
		val features = getConfig()?.features
		// Widgets need features present and enabled; otherwise the cached widgets file is removed.
		if (features != null && features.isEnableWidgets()) {
			widgetsClient.refresh()
		} else {
			val cache = widgetsClient.cache
			if (cache.exists()) {
				cache.file.delete()
			}
		}
	}

	private suspend fun refreshArticlesForAllPlatformChannels() {
		val channels = coreDatabase.channelDao().getAll()
		timelineClient.refresh(channels)
	}

	private suspend fun refreshPeopleFinderIfNeeded() {
		// Logged out, no people finder data is refreshed.
		if (!authorizationManager.isLoggedIn) {
			return
		}
		val config = getConfig() ?: return
		val peopleFinder = config.getPeopleFinderConfig()
		val channels = coreDatabase.channelDao().getAll()
			.filter { it.contentType == ContentType.PEOPLE_FINDER }
		// Channels with no collection are skipped.
		val collections = channels.mapNotNull { channel ->
			peopleFinder.getOrCreateChannelProfileCollection(coreDatabase, channel)?.let { channel to it }
		}
		if (collections.isNotEmpty()) {
			// Per-channel collections are refreshed even when the people finder itself is
			// disabled.
			for ((channel, collection) in collections) {
				profileCollectionRepository.refreshProfile(collection.id, channel)
			}
		}
		if (!peopleFinder.isEnabled()) {
			return
		}
		// The collection for the mode is read from the database once and then reused.
		if (peopleFinder.mode != PeopleFinderStyle.CLASSIC) {
			if (!::connectionsProfileCollection.isInitialized) {
				connectionsProfileCollection = coreDatabase.profileCollectionDao().getConnectionsCollection()
			}
			profileCollectionRepository.refreshProfile(connectionsProfileCollection)
		} else {
			if (!::mainProfileCollection.isInitialized) {
				mainProfileCollection = coreDatabase.profileCollectionDao().getMainCollection()
			}
			profileCollectionRepository.refreshProfile(mainProfileCollection)
		}
	}

	suspend fun promptLogin() {
		if (authorizationManager.isLoggedIn) {
			Log.w(TAG, "already logged in...")
			return
		}
		navigationController.navigate(R.id.prompt_login)
		// The callback removes itself before resuming, so a later login event cannot resume this
		// continuation twice.
		val loggedIn = suspendCoroutine<Boolean> { continuation ->
			loginCallbacks.add(object : LoginCallback {
				override fun onLoginResult(loggedIn: Boolean) {
					loginCallbacks.remove(this)
					continuation.resume(loggedIn)
				}
			})
		}
		// In optional mode a failed login still leads to the content.
		if (loggedIn || isLoginOptional()) {
			navigationController.setBottomBarVisible(true)
			navigationController.navigate(R.id.contentFragment)
			if (loggedIn) {
				// A running refresh is cancelled so the new one, with the session, can take the
				// lock.
				if (mutex.isLocked) {
					refreshJob.cancel()
				}
				initiateFullRefresh()
			}
		}
	}

	private suspend fun presentInitialLoginScreenIfNeeded() {
		if (authorizationManager.isLoggedIn || !presentLoginScreen) {
			return
		}
		navigationController.navigate(R.id.prompt_login)
		val loggedIn = suspendCoroutine<Boolean> { continuation ->
			loginCallbacks.add(object : LoginCallback {
				override fun onLoginResult(loggedIn: Boolean) {
					loginCallbacks.remove(this)
					continuation.resume(loggedIn)
				}
			})
		}
		if (!loggedIn) {
			return
		}
		navigationController.setBottomBarVisible(true)
		navigationController.navigate(R.id.contentFragment)
		if (!mutex.isLocked) {
			return
		}
		// This runs inside a refresh that holds the lock; it is released so the refresh below can
		// take it.
		mutex.unlock()
		// start a new refresh and stop the one this runs in
		val currentJob = refreshJob
		initiateFullRefresh()
		currentJob.cancelAndJoin()
	}

	private suspend fun presentInitialWizardIfNeeded() {
		val profile = profileRepository.getUser().value ?: return
		val config = getConfig() ?: return
		val wizardId = config.getInitialWizardId()
		// A null or blank wizard id, or a wizard the user completed, shows nothing.
		if (!wizardId.isNullOrBlank()) {
			val hasCompletedWizard = profile.hasCompletedWizard(wizardId)
			if (!hasCompletedWizard) {
				_presentInitialWizard()
			}
		}
	}

	private suspend fun _presentInitialWizard() {
		val wizard = loadInitialWizard() ?: return
		// Shown only when its condition matches and at least one step is enabled.
		val shouldPresent = wizard.host.components.matches(wizard.data.path("condition")) &&
			wizard.steps.any { it.isEnabled() }
		if (shouldPresent) {
			// Set before navigating so the wizard fragment finds it on arrival.
			StepHostViewModel.pendingHost = wizard
			navigationController.navigate(R.id.wizardFragment)
		}
	}

	private suspend fun loadInitialWizard(): Wizard? {
		val config = getConfig() ?: return null
		val container = appContext.appComponent()
		val conditions = ConditionEvaluator(
			config,
			IsLoggedInFunction(container.apiClient),
			container.taxonomyCache,
			container.loginState
		)
		val actionContext: ActionContext = DefaultActionContext(ActionEnvironment(container, config, conditions))
		val wizardId = actionContext.config.getInitialWizardId() ?: return null
		val wizards = actionContext.config.getSection(ConfigSection.WIZARDS) as Map<String, Any?>?
		val wizardData = wizards?.path(wizardId)?.castTo(Map::class.java, true) as Map<String, Any?>? ?: return null
		if (wizardId.isBlank()) {
			return null
		}
		val stepsData = wizardData.path("steps").castTo(List::class.java, true) ?: return null
		val steps = ArrayList<WizardStep>()
		for (stepData in stepsData as List<Map<String, Any?>>) {
			val typeKey = stepData.path("type").castTo(String::class.java, true)
			// Unknown or missing step types are logged and skipped.
			val type = if (typeKey != null) WizardStepType.values().firstOrNull { it.key == typeKey } else null
			val step: WizardStep? = if (type == null) {
				Log.w("Wizard", "\u274c WizardStep, invalid step data.")
				null
			} else {
				when (type) {
					WizardStepType.WELCOME -> WelcomeStep(stepData, actionContext)
					WizardStepType.PROFILE -> ProfileStep(stepData, actionContext)
					// Login steps are dropped from the wizard.
					WizardStepType.LOGIN -> null
					WizardStepType.NOTIFICATIONS -> NotificationsStep(stepData, actionContext)
					WizardStepType.TOPICS -> TopicsStep(stepData, actionContext)
				}
			}
			if (step != null) {
				steps.add(step)
			}
		}
		// A wizard with no enabled step is not built.
		if (steps.none { it.isEnabled() }) {
			return null
		}
		val wizard = Wizard(wizardId, steps, wizardData as Map<String, Any>, actionContext)
		// Steps get their wizard only after it is built from them.
		for (step in steps) {
			step.wizard = wizard
		}
		return wizard
	}

	private suspend fun awaitLoginIfRequired() {
		if (!isLoginRequired() && !presentLoginScreen) {
			return
		}
		// Waits for a login result from elsewhere; nothing here navigates to a login screen.
		val loggedIn = suspendCoroutine<Boolean> { continuation ->
			loginCallbacks.add(object : LoginCallback {
				override fun onLoginResult(loggedIn: Boolean) {
					loginCallbacks.remove(this)
					continuation.resume(loggedIn)
				}
			})
		}
		if (loggedIn || isLoginOptional()) {
			navigationController.navigate(R.id.login_from_welcome)
		}
	}

	suspend fun performLogout() {
		// Stops a running refresh before the session is dropped.
		if (mutex.isLocked) {
			Log.e(TAG, "Logout - Cancel refresh")
			refreshJob.cancel()
		}
		authorizationManager.logout()
		delay(200)
		if (!isLoginRequired() && !presentLoginScreen) {
			navigationController.setBottomBarVisible(true)
			navigationController.navigate(R.id.contentFragment)
		} else {
			navigationController.navigate(R.id.logout_from_content)
		}
		// Clears the config state before the refresh below loads it again.
		profileProvider.configState.setOrPost(null)
		// When login is required, the refresh waits for a new login.
		awaitLoginIfRequired()
		refreshingFlag.set(true)
		initiateFullRefresh()
		refreshingFlag.set(false)
	}
	
	fun handleUniversalLink(link: String): Job =
		viewModelScope.launch {
			// The link opens only after login and a full refresh.
			if (isLoginRequired() || presentLoginScreen) {
				suspendCoroutine<Boolean> { continuation ->
					loginCallbacks.add(object : LoginCallback {
						override fun onLoginResult(loggedIn: Boolean) {
							loginCallbacks.remove(this)
							continuation.resume(loggedIn)
						}
					})
				}
				initiateFullRefresh()
			}

			navigationController.setBottomBarVisible(false)
			navigationController.withContentView { onView -> openLink(link, onView) }
		}
	
	override fun onCleared() {
		// refreshJob is unset until the first refresh starts.
		if (::refreshJob.isInitialized) {
			refreshJob.cancel()
		}
	}

	fun hideLoginPrompt() {
		loginPromptLiveData.setOrPost(false)
	}
	
	fun showLoginPrompt() {
		loginPromptLiveData.setOrPost(true)
	}
	
	fun openConversation(conversationId: String): Job =
		viewModelScope.launch {
			navigationController.withContentView { view -> ContentNavigation(currentContent()).openMessenger(view, null, conversationId) }
		}

	/** The night mode the activity last applied; a change reloads the content in the new colours. */
	var wasCredentialsChecked = false

	private var pausedAt: Date? = null

	/** Whether article and profile sync work is running; the activity observes them to keep them active. */
	val pages: LiveData<Boolean> get() = articleSyncRunning
	val sections: LiveData<Boolean> get() = profileSyncRunning

	/** Sends the stored analytics events now. */
	suspend fun syncProfile() = eventsMutex.withLock { syncAllEventsIfNeeded() }

	fun onPushTokenChanged(token: String) {
		WizardRepository.setToken(wizardRepository, token, false, 0)
	}

	fun onActivityPaused() {
		pausedAt = Date()
	}

	/** Refreshes the content when the app comes back after a long pause and the last refresh is stale. */
	fun onActivityResumed(width: Int, height: Int) {
		val paused = pausedAt ?: return
		// Cleared so a second resume without a pause does not refresh again.
		pausedAt = null
		val lastRefresh = lastRefreshTime ?: return
		val now = System.currentTimeMillis()
		// Both the pause and the last refresh must exceed 30 minutes (1,800,000 ms): paused 40
		// minutes with the last refresh 45 minutes ago refreshes; a refresh 20 minutes ago does
		// not. Nothing happens when there has been no refresh yet or one is running.
		if (now - paused.time > RESUME_REFRESH_INTERVAL && now - lastRefresh.time > RESUME_REFRESH_INTERVAL && !mutex.isLocked) {
			viewModelScope.launch { initiateFullRefresh() }
		}
	}

	/** Whether the messenger has unread conversations (refreshed with the messenger). */
	val unreadData: LiveData<Boolean> by lazy { messengerClient.unreadCount.map { it > 0 } }

	/** The messenger client (the same as [messengerClient]). */
	val messenger: MessengerClient get() = messengerClient

	/** Shows the initial wizard again (the settings' restart button), whether or not it was completed. */
	fun restartWizard(): Job =
		viewModelScope.launch { _presentInitialWizard() }

	/** Signs out and returns to login or content, as [performLogout] does. */
	suspend fun logout() = performLogout()

	interface LoginCallback {
		fun onLoginResult(loggedIn: Boolean)
	}

	companion object {
		private const val TAG = "CoreAppModel"
		private const val LOGIN_MODE = "required"
		/**
		 * 30 minutes in milliseconds.
		 */
		private const val RESUME_REFRESH_INTERVAL = 30 * 60 * 1000L
	}

	/** Message posts and file downloads that failed for an expired token (ExpiredWorkFilter); ContentStateObserver enqueues them again once a token is back. */
	val downloads: LiveData<List<WorkInfo>> by lazy { failedWork(app.download.worker.WorkTag.POST_MESSAGE) }
	val failedDownloads: LiveData<List<WorkInfo>> by lazy { failedWork(app.download.worker.WorkTag.FILE_DOWNLOAD) }
	private val keepObserved = androidx.lifecycle.Observer<List<WorkInfo>> { }

	private fun failedWork(tag: app.download.worker.WorkTag): LiveData<List<WorkInfo>> =
		WorkManager.getInstance(appContext).getWorkInfosByTagLiveData(tag.tag).map { infos -> ExpiredWorkFilter.INSTANCE.invoke(infos) as List<WorkInfo> }

	/** Keeps the failed-work lists observed (so their values are current) and sends the stored analytics events. */
	fun startBackgroundSync() {
		// Both lists are registered together, so checking one is enough to observe each only once.
		if (!downloads.hasObservers()) {
			downloads.observeForever(keepObserved)
			failedDownloads.observeForever(keepObserved)
		}
		viewModelScope.launch { syncProfile() }
	}

	/** Opens the messenger's notifications socket, through which new messages arrive. */
	fun connectNotifications() {
		// Compared with true so a null config counts as disabled.
		if (getConfig()?.getMessengerConfig()?.isEnabled() == true) {
			viewModelScope.launch { messengerClient.openSocketConnection() }
		}
	}

	/** Refreshes everything: config, channels, profiles, schedule (see [initiateFullRefresh]). */
	suspend fun refreshAll() = initiateFullRefresh()
}
