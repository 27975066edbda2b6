package app.config2

import app.json.MoshiHelper
import app.json.RawJsonUtils
import app.profile.AppPreferencesStore
import app.typeface.FontSources
import androidx.lifecycle.MutableLiveData

class RemoteConfigClient(service: ConfigApi, configFile: ConfigFile, cache: SelectorConfigLoader, storage: FontSources, preferences: AppPreferencesStore) {
    private val service: ConfigApi = service
    private val configFile: ConfigFile = configFile
    private val cache: SelectorConfigLoader = cache
    private val storage: FontSources = storage
    private val preferences: AppPreferencesStore = preferences
    private val remoteDataFlow: com.squareup.moshi.JsonAdapter<Map<String, Any?>> = MoshiHelper.getMoshi().adapter(RawJsonUtils.mapType)
    private var configState: MutableLiveData<AppConfig> = MutableLiveData()


    suspend fun createRemoteConfig(remote: Map<String, Any?>): AppConfig? {
        val bundle = cache.loadBundle()
        return AppConfig.create(remote, bundle)
    }

    fun getConfig(): AppConfig? {
        return this.configState.getValue()
    }

    companion object {
    }

}
