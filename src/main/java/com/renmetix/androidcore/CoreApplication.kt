/*
 * Builds the app's whole object graph by hand, once, when the process starts, and keeps the result
 * in appComponent for the rest of the app. onCreate builds things in dependency order: encrypted
 * preferences and the stores on them, then device info, then the login and logout stack on its own
 * OkHttp client, then serviceFactory, which every later API service comes from, then repositories,
 * SyncCoordinator and AppComponent. Once appScope has the component, the cached remote config is
 * read from disk into configRepository's state and fonts are loaded. The class also gives
 * WorkManager its configuration.
 */
package com.renmetix.androidcore

import android.app.Application
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import androidx.work.Configuration
import app.core.AppComponent
import app.core.SessionHolder as AppDispatchers
import app.core.CoreNavigation as AppScope
import app.core.CoreApplicationModel as SyncCoordinator
import app.auth.AuthSession as AuthManager
import app.auth.AuthTokenStore
import app.auth.AuthInterceptor as DeviceInterceptor
import app.auth.ChromeTabsAuthorizationGrant as LoginFlow
import app.auth.api.LoginClientImpl as LoginRepository
import app.auth.api.TokenApi as LoginService
import app.auth.logout.AuthDependencies as LocalDataCleaner
import app.auth.logout.ChromeTabsConfig as LogoutFlow
import app.auth.logout.LoginComponent as LogoutRepository
import app.auth.logout.LogoutApi as LogoutService
import app.core2.Storage as BrowserLauncher
import app.client.RetrofitClient as ApiServiceFactory
import app.client.ParamsInterceptor as DeviceHeaders
import app.client.PlatformParams as DeviceInfo
import app.navbar.NavigationBarConfig as Alert
import app.navbar.ChannelStateHolder as AlertDispatcher
import app.template.TemplateLoader as AssetReader
import app.schedule.ScheduleCache as BookmarkDatabase
import app.schedule.ScheduleSource as BookmarkManager
import app.schedule.ScheduleHolder as BookmarkRepository
import app.timeline.TimelineClient as ChatRepository
import app.timeline.TimelineService as ChatService
import app.config2.ConfigFile as ConfigCache
import app.config2.RemoteConfigClient as ConfigRepository
import app.config2.ConfigApi as ConfigService
import app.config2.SelectorConfigLoader as DefaultConfigSource
import app.client.newClientBuilder
import app.config.ConfigRepository as ContentRepository
import app.client.newRetrofitBuilder
import app.alert.DialogHelper as IntentLauncher
import app.taxonomy.TaxonomyCache as MediaDatabase
import app.taxonomy.TaxonomyStore as MediaRepository
import e.a.a.b.prefs.PreferencesWrapper as SecurePreferences
import app.typeface.FontLookup as FontProvider
import app.typeface.TypefaceMap as FontRegistry
import app.typeface.FontCache as FontsManager
import app.typeface.FontSources as ResourceManager
import e.a.a.b.notifications.chat.FcmTokenStore as SessionStore
import app.profiles.ProfilesClient as SocialRepository
import app.profiles.ProfilesApi as SocialService
import analytics.InboxClient as TrackingRepository
import analytics.AnalyticsClient as TrackingScheduler
import analytics.InboxService as TrackingService
import app.profile.UserProfileClient as UserManager
import app.profile.AppPreferencesStore as UserPreferences
import app.profile.UserProfileRepository as UserRepository
import app.profile.UserService
import app.observe.setOrPost
import app.json.MoshiHelper
import app.observe.WindowSize as NavigationEvent
import app.observe.KeyboardController as NavigationScope
import app.observe.ScreenSizeReporter as Navigator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.renmetix.androidcore.engine.database.CoreDatabase
import com.mitchellbosecke.pebble.PebbleEngine
import app.theme.resourceDirectory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File
import kotlin.math.roundToInt

/**
 * Implements Configuration.Provider so WorkManager can get its settings from
 * getWorkManagerConfiguration.
 */
class CoreApplication : Application(), Configuration.Provider {
  var enabled = true

  /**
   * Assigned near the end of onCreate; reading it before then throws
   * UninitializedPropertyAccessException.
   */
  lateinit var appComponent: AppComponent

  override fun onCreate() {
    super.onCreate()

    // Initialize shared prefs.
    val spec = MasterKeys.AES256_GCM_SPEC
    // getOrCreate reuses the AES-256-GCM key in the Android Keystore if it already exists, so
    // preferences written on earlier launches can still be decrypted.
    val masterKeyAlias = MasterKeys.getOrCreate(spec)

    // Key names are encrypted with AES256-SIV, which is deterministic, so the same key name always
    // maps to the same stored entry, while values use AES256-GCM.
    val sharedPreferences =
      EncryptedSharedPreferences.create("preferencesStore", masterKeyAlias, applicationContext,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)

    // Initialize dependencies.
    val securePreferences = SecurePreferences(sharedPreferences)
    // These three stores wrap the same securePreferences instance, so they all read and write the
    // one encrypted file.
    val tokenStore = AuthTokenStore(securePreferences)
    val userPreferences = UserPreferences(securePreferences)
    val sessionStore = SessionStore(securePreferences)

    val screenLayoutSize = resources.configuration.screenLayout
    // The mask keeps only the size bits, so SMALL (1) and NORMAL (2) give false, and LARGE (3) and
    // XLARGE (4) count as a tablet.
    val isTablet = (screenLayoutSize and android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) >=
      android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE
    // If ANDROID_ID is null, the exception propagates out of onCreate and the app fails to start.
    val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
      ?: throw IllegalStateException("Unable to determine device id")
    val deviceInfo = DeviceInfo(deviceId, isTablet)
    val browserLauncher = BrowserLauncher(this)
    val dispatchers = AppDispatchers()
    val appScope = AppScope(dispatchers)

    val loginUrl = Uri.parse("https://login.example/")
      .buildUpon()
      .appendQueryParameter("responseType", "code")
      .appendQueryParameter("redirectUrl", "exampleapp://deep.link")
      .build()
    // LoginFlow gets the URI returned by deviceInfo.addParamsToUri, not loginUrl itself.
    val loginFlow = LoginFlow(dispatchers, browserLauncher, deviceInfo.addParamsToUri(loginUrl))

    val coreDatabase = CoreDatabase.getInstance(this@CoreApplication)
    val userRepository = UserRepository(securePreferences, coreDatabase)
    val localDataCleaner = LocalDataCleaner(applicationContext, coreDatabase, cacheDir, userRepository, sessionStore)

    // This client has only DeviceInterceptor and is used just for the login and logout services;
    // serviceFactory below builds its clients from tokenStore, authenticationManager and
    // deviceHeaders instead.
    val okHttpBuilder = newClientBuilder()
    okHttpBuilder.addInterceptor(DeviceInterceptor(deviceInfo))
    val okHttpClient = okHttpBuilder.build()

    // One builder serves both the login and the logout service; only the base URL changes.
    val retrofitBuilder = newRetrofitBuilder(MoshiConverterFactory.create(MoshiHelper.getMoshi()))
    retrofitBuilder.client(okHttpClient)
    retrofitBuilder.baseUrl("https://login.example/")
    // build() must run before the base URL changes, because the logout service is created from the
    // same builder after it is pointed at the API host.
    val loginService = retrofitBuilder.build().create(LoginService::class.java)
    val loginRepository = LoginRepository(loginService, loginFlow, tokenStore)

    retrofitBuilder.baseUrl("https://api.example/")
    val logoutService = retrofitBuilder.build().create(LogoutService::class.java)
    // Unlike the login URL, this one adds a logout path segment and has no responseType parameter.
    val logoutUrl = Uri.parse("https://login.example/").buildUpon()
      .appendPath("logout")
      .appendQueryParameter("redirectUrl", "exampleapp://deep.link")
      .build()
    val logoutFlow = LogoutFlow(dispatchers, browserLauncher, deviceInfo.addParamsToUri(logoutUrl))
    val logoutRepository = LogoutRepository(logoutService, logoutFlow, tokenStore, localDataCleaner)
    // authenticationManager ties login and logout together; it is passed into serviceFactory and
    // AppComponent, so the whole auth stack must exist before any service created below.
    val authenticationManager = AuthManager(loginRepository, logoutRepository)

    val deviceHeaders = DeviceHeaders(deviceInfo)
    val serviceFactory = ApiServiceFactory.createClient(tokenStore, authenticationManager, deviceHeaders)

    val fontRegistry = FontRegistry()
    val resourcesDir = resourceDirectory()
    // This same fontRegistry instance is later given to FontProvider.
    val fontsManager = FontsManager(fontRegistry, File(resourcesDir, "fonts"))
    val resourceManager = ResourceManager(resourceDirectory(), assets, fontsManager)

    val configService = serviceFactory.create("https://api.example/", ConfigService::class.java)
    // The file lives in cacheDir, which the system may clear; the restore step at the end of
    // onCreate accepts a missing or unreadable file.
    val configCache = ConfigCache(File(cacheDir, "remote-config.json"))
    val defaultConfigSource = DefaultConfigSource(assets)
    val configRepository = ConfigRepository(configService, configCache, defaultConfigSource, resourceManager, userPreferences)

    val contentService = serviceFactory.create("https://api.example/", ConfigService::class.java)
    val contentRepository = ContentRepository(contentService, coreDatabase, configRepository)

    val chatService = serviceFactory.create("https://api.example/", ChatService::class.java)
    val chatRepository = ChatRepository(chatService, coreDatabase, configRepository, userRepository)

    val metrics = resources.displayMetrics
    // Screen size is stored in whole inches, for example 1080 px / 411 xdpi ≈ 2.63 → 3 wide and
    // 2340 px / 411 ydpi ≈ 5.69 → 6 tall. This one LiveData is shared by Navigator,
    // SyncCoordinator and AppComponent.
    val navigationEvents = MutableLiveData(NavigationEvent((metrics.widthPixels / metrics.xdpi).roundToInt(), (metrics.heightPixels / metrics.ydpi).roundToInt()))
    val navigator = Navigator(navigationEvents)

    val trackingService = serviceFactory.create("https://api.example/", TrackingService::class.java)
    val trackingRepository = TrackingRepository(trackingService)

    // Passing mediaRepository to SyncCoordinator reads the lazy value, so the database is created
    // at that point in onCreate.
    val mediaRepository by lazy {
      MediaRepository(MediaDatabase.forContext(this@CoreApplication))
    }

    val userService = serviceFactory.create("https://api.example/", UserService::class.java)
    val userManager = UserManager(userService, userRepository)

    // With StringLoader, the template name passed to getTemplate is the template text itself, and
    // with autoEscaping off the output is not HTML-escaped.
    val templateEngine = PebbleEngine.Builder()
      .loader(com.mitchellbosecke.pebble.loader.StringLoader())
      .autoEscaping(false)
      .build()

    val socialService = serviceFactory.create("https://community.example/", SocialService::class.java)
    val socialRepository = SocialRepository(socialService, coreDatabase)

    // bookmarkRepository is first read when SyncCoordinator is constructed, and bookmarkManager
    // when AppComponent is constructed, so both are built during onCreate.
    val bookmarkRepository by lazy {
      BookmarkRepository(BookmarkDatabase.create(this@CoreApplication))
    }
    val bookmarkManager by lazy { BookmarkManager(bookmarkRepository) }

    // Must be built before trackingScheduler, which takes syncCoordinator as a dependency.
    val syncCoordinator = SyncCoordinator(
      applicationContext,
      contentRepository,
      chatRepository,
      trackingRepository,
      mediaRepository,
      serviceFactory,
      userManager,
      userRepository,
      bookmarkRepository,
      socialRepository,
      coreDatabase,
      userPreferences,
      authenticationManager,
      appScope,
      configRepository,
      navigationEvents,
      sessionStore
    )
    val trackingScheduler = TrackingScheduler(coreDatabase, syncCoordinator, applicationContext)

    // Starts with no value, so observers get nothing until an alert is set.
    val alerts = MutableLiveData<Alert>()
    val alertDispatcher = AlertDispatcher(alerts)
    val fontProvider = FontProvider(fontRegistry)
    val assetReader = AssetReader(assets)
    val intentLauncher = IntentLauncher(dispatchers)
    val navigationScope = NavigationScope(dispatchers)

    appComponent = AppComponent(
      applicationContext,
      alertDispatcher,
      coreDatabase,
      serviceFactory,
      dispatchers,
      appScope,
      resourceManager,
      fontProvider,
      browserLauncher,
      templateEngine,
      userManager,
      userRepository,
      tokenStore,
      userPreferences,
      deviceHeaders,
      authenticationManager,
      loginFlow,
      contentRepository,
      configRepository,
      chatRepository,
      syncCoordinator,
      navigator,
      navigationEvents,
      contentResolver,
      packageManager,
      intentLauncher,
      navigationScope,
      trackingScheduler,
      mediaRepository,
      assetReader,
      socialRepository,
      bookmarkManager
    )

    // appScope was already passed to SyncCoordinator and AppComponent and gets the finished
    // component only here.
    appScope.component = appComponent

    // Restore the last cached remote config, if any.
    val rawConfigJson = try {
      // Any failure, such as the file not existing on first launch, is logged and turned into
      // null.
      configRepository.configFile.file.readText()
    } catch (error: Throwable) {
      Log.w("Config", "Failed to load cached config", error)
      null
    }
    if (rawConfigJson != null) {
      val rawConfig = try {
        // A parse failure also becomes null but, unlike a read failure, is not logged.
        configRepository.rawJsonAdapter.fromJson(rawConfigJson)
      } catch (error: Throwable) {
        null
      }
      if (rawConfig != null) {
        // The cached config reaches configState only if both the read and the parse succeed;
        // otherwise configState is left as configRepository set it.
        val config = configRepository.parseConfig(rawConfig)
        configRepository.configState.setOrPost(config)
      }
    }

    // Runs after the config restore, once fontsManager's directory and registry are set up.
    fontsManager.loadFonts()

    // Attaches the key buildType with the fixed value "release" to later crash reports.
    FirebaseCrashlytics.getInstance().setCustomKey("buildType", "release")
  }

  override fun getWorkManagerConfiguration(): Configuration {
    // Sets WorkManager's own log threshold to DEBUG, so its debug-level messages are also written.
    return Configuration.Builder()
      .setMinimumLoggingLevel(Log.DEBUG)
      .build()
  }
}
