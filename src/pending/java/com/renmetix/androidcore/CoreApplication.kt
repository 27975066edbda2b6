package com.renmetix.androidcore

import android.app.Application
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import androidx.work.Configuration
import app.core.main.ActivityLifecycleTracker
import app.core.AppComponent
import app.core.main.AppDispatchers
import app.core.main.AppScope
import app.core.main.SyncCoordinator
import app.core.main.auth.AuthManager
import app.auth.AuthTokenStore
import app.core.main.auth.DeviceInterceptor
import app.core.main.auth.LoginFlow
import app.core.main.auth.remote.login.LoginRepository
import app.core.main.auth.remote.login.LoginService
import app.core.main.auth.remote.logout.LocalDataCleaner
import app.core.main.auth.remote.logout.LogoutFlow
import app.core.main.auth.remote.logout.LogoutRepository
import app.core.main.auth.remote.logout.LogoutService
import app.core.main.browser.BrowserLauncher
import app.core.main.feature.ApiServiceFactory
import app.core.main.feature.DeviceHeaders
import app.core.main.feature.DeviceInfo
import app.core.main.feature.alerts.Alert
import app.core.main.feature.alerts.AlertDispatcher
import app.core.main.feature.assets.AssetReader
import app.core.main.feature.bookmarks.BookmarkDatabase
import app.core.main.feature.bookmarks.BookmarkManager
import app.core.main.feature.bookmarks.BookmarkRepository
import app.core.main.feature.chat.ChatRepository
import app.core.main.feature.chat.ChatService
import app.core.main.feature.config.ConfigCache
import app.config.ConfigRepository
import app.core.main.feature.config.ConfigService
import app.core.main.feature.config.DefaultConfigSource
import app.core.main.feature.config.RemoteConfig
import app.core.main.feature.content.ContentRepository
import app.core.main.feature.content.ContentService
import app.core.main.feature.intents.IntentLauncher
import app.core.main.feature.media.MediaDatabase
import app.core.main.feature.media.MediaRepository
import app.core.main.feature.prefs.SecurePreferences
import app.core.main.feature.resources.FontProvider
import app.core.main.feature.resources.FontRegistry
import app.core.main.feature.resources.FontsManager
import app.core.main.feature.resources.ResourceManager
import app.core.main.feature.session.store.SessionStore
import app.core.main.feature.social.SocialRepository
import app.core.main.feature.social.SocialService
import app.core.main.feature.tracking.TrackingRepository
import app.core.main.feature.tracking.TrackingScheduler
import app.core.main.feature.tracking.TrackingService
import app.core.main.feature.user.UserManager
import app.core.main.feature.user.UserPreferences
import app.core.main.feature.user.UserRepository
import app.profile.UserService
import app.core.main.json.jsonConverterFactory
import app.core.main.navigation.NavigationEvent
import app.core.main.navigation.NavigationScope
import app.core.main.navigation.Navigator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.renmetix.androidcore.engine.database.CoreDatabase
import com.mitchellbosecke.pebble.PebbleEngine
import java.io.File

class CoreApplication : Application(), Configuration.Provider {
  var enabled = true

  lateinit var appComponent: AppComponent

  override fun onCreate() {
    super.onCreate()

    registerActivityLifecycleCallbacks(ActivityLifecycleTracker(this))

    // Initialize shared prefs.
    val spec = MasterKeys.AES256_GCM_SPEC
    val masterKeyAlias = MasterKeys.getOrCreate(spec)

    val sharedPreferences =
      EncryptedSharedPreferences.create("preferencesStore", masterKeyAlias, applicationContext,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)

    // Initialize dependencies.
    val securePreferences = SecurePreferences(sharedPreferences)
    val tokenStore = AuthTokenStore(securePreferences)
    val userPreferences = UserPreferences(securePreferences)
    val sessionStore = SessionStore(securePreferences)

    val screenLayoutSize = resources.configuration.screenLayout
    val isTablet = (screenLayoutSize and android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) >=
      android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE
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
    val loginFlow = LoginFlow(dispatchers, browserLauncher, deviceInfo.withDeviceParameters(loginUrl))

    val coreDatabase = CoreDatabase.getInstance(this@CoreApplication)
    val userRepository = UserRepository(securePreferences, coreDatabase)
    val localDataCleaner = LocalDataCleaner(applicationContext, coreDatabase, cacheDir, userRepository, sessionStore)

    val okHttpBuilder = e.d.a.b.c.q.d.k2()
    okHttpBuilder.addInterceptor(DeviceInterceptor(deviceInfo))
    val okHttpClient = okHttpBuilder.build()

    // One builder serves both the login and the logout service; only the base URL changes.
    val retrofitBuilder = e.d.a.b.c.q.d.C2(jsonConverterFactory())
    retrofitBuilder.client(okHttpClient)
    retrofitBuilder.baseUrl("https://login.example/")
    val loginService = retrofitBuilder.build().create(LoginService::class.java)
    val loginRepository = LoginRepository(loginService, loginFlow, tokenStore)

    retrofitBuilder.baseUrl("https://api.example/")
    val logoutService = retrofitBuilder.build().create(LogoutService::class.java)
    val logoutUrl = Uri.parse("https://login.example/").buildUpon()
      .appendPath("logout")
      .appendQueryParameter("redirectUrl", "exampleapp://deep.link")
      .build()
    val logoutFlow = LogoutFlow(dispatchers, browserLauncher, deviceInfo.withDeviceParameters(logoutUrl))
    val logoutRepository = LogoutRepository(logoutService, logoutFlow, tokenStore, localDataCleaner)
    val authenticationManager = AuthManager(loginRepository, logoutRepository)

    val deviceHeaders = DeviceHeaders(deviceInfo)
    val serviceFactory = ApiServiceFactory.create(tokenStore, authenticationManager, deviceHeaders)

    val fontRegistry = FontRegistry()
    val resourcesDir = e.d.a.b.c.q.d.u1(this)
    val fontsManager = FontsManager(fontRegistry, File(resourcesDir, "fonts"))
    val resourceManager = ResourceManager(e.d.a.b.c.q.d.u1(this), assets, fontsManager)

    val configService = serviceFactory.createService("https://api.example/", ConfigService::class.java)
    val configCache = ConfigCache(File(cacheDir, "remote-config.json"))
    val defaultConfigSource = DefaultConfigSource(assets)
    val configRepository = ConfigRepository(configService, configCache, defaultConfigSource, resourceManager, userPreferences)

    val contentService = serviceFactory.createService("https://api.example/", ContentService::class.java)
    val contentRepository = ContentRepository(contentService, coreDatabase, configRepository)

    val chatService = serviceFactory.createService("https://api.example/", ChatService::class.java)
    val chatRepository = ChatRepository(chatService, coreDatabase, configRepository, userRepository)

    val navigationEvents = MutableLiveData<NavigationEvent>()
    val navigator = Navigator(navigationEvents)

    val trackingService = serviceFactory.createService("https://api.example/", TrackingService::class.java)
    val trackingRepository = TrackingRepository(trackingService)

    val mediaRepository by lazy {
      MediaRepository(MediaDatabase.getInstance(this@CoreApplication))
    }

    val userService = serviceFactory.createService("https://api.example/", UserService::class.java)
    val userManager = UserManager(userService, userRepository)

    val templateEngine = PebbleEngine.Builder()
      .loader(com.mitchellbosecke.pebble.loader.StringLoader())
      .autoEscaping(false)
      .build()

    val socialService = serviceFactory.createService("https://community.example/", SocialService::class.java)
    val socialRepository = SocialRepository(socialService, coreDatabase)

    val bookmarkRepository by lazy {
      BookmarkRepository(BookmarkDatabase.getInstance(this@CoreApplication))
    }
    val bookmarkManager by lazy { BookmarkManager(bookmarkRepository) }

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
      assetReader,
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
      browserLauncher,
      socialRepository,
      bookmarkManager
    )

    // Restore the last cached remote config, if any.
    val rawConfigJson = try {
      configRepository.cache.file.readText()
    } catch (error: Throwable) {
      Log.w("Config", "Failed to load cached config", error)
      null
    }
    if (rawConfigJson != null) {
      val rawConfig = try {
        configRepository.rawJsonAdapter.fromJson(rawConfigJson)
      } catch (error: Throwable) {
        null
      }
      if (rawConfig != null) {
        val config = RemoteConfig.fromMap(rawConfig, configRepository.preferences.current())
        e.d.a.b.c.q.d.i(configRepository.configData, config)
      }
    }

    fontsManager.initialize()

    FirebaseCrashlytics.getInstance().setCustomKey("buildType", "release")
  }

  override fun getWorkManagerConfiguration(): Configuration {
    return Configuration.Builder()
      .setMinimumLoggingLevel(Log.DEBUG)
      .build()
  }
}
