package app.config2

import app.json.MoshiHelper
import app.json.RawJsonUtils
import app.profile.AppPreferencesStore
import app.typeface.FontSources
import androidx.lifecycle.MutableLiveData

class RemoteConfigClient(service: ConfigApi, configFile: ConfigFile, cache: SelectorConfigLoader, storage: FontSources, preferences: AppPreferencesStore) {
    val service: ConfigApi = service
    val configFile: ConfigFile = configFile
    val cache: SelectorConfigLoader = cache
    val storage: FontSources = storage
    val preferences: AppPreferencesStore = preferences
    val rawJsonAdapter: com.squareup.moshi.JsonAdapter<Map<String, Any?>> = MoshiHelper.getMoshi().adapter(RawJsonUtils.mapType)
    val configState: MutableLiveData<AppConfig?> = PublishedConfig()


    fun parseConfig(remote: Map<String, Any?>): AppConfig? {
        val bundle = cache.loadConfigs()
        return AppConfig.create(remote, bundle)
    }

    fun getConfig(): AppConfig? {
        return (configState as PublishedConfig).latest
    }

    /** Fetches the remote config, stores it in the cache file and publishes it. */
    suspend fun refresh(): AppConfig = RemoteConfigRefresh(this).refresh()

    companion object {
    }

    /** The config state; [latest] holds a published config at once on every thread, before a posted value reaches the observers. */
    private class PublishedConfig : MutableLiveData<AppConfig?>() {
        @Volatile var latest: AppConfig? = null

        override fun setValue(value: AppConfig?) {
            latest = value
            super.setValue(value)
        }

        override fun postValue(value: AppConfig?) {
            latest = value
            super.postValue(value)
        }
    }

}
