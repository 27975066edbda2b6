package app.config2

import app.json.MoshiHelper
import app.json.RawJsonUtils
import app.profile.AppPreferencesStore
import app.typeface.FontSources
import w.r.e0_2

class RemoteConfigClient(service: ConfigApi, configFile: ConfigFile, cache: SelectorConfigLoader, storage: FontSources, preferences: AppPreferencesStore) {
    private val service: ConfigApi = service
    private val configFile: ConfigFile = configFile
    private val cache: SelectorConfigLoader = cache
    private val storage: FontSources = storage
    private val preferences: AppPreferencesStore = preferences
    private val remoteDataFlow: e.h.a.o<Map<String, Any?>> = MoshiHelper.getMoshi().b(RawJsonUtils.mapType)
    private var configState: e0_2<AppConfig> = e0_2()


    suspend fun createRemoteConfig(remote: Map<String, Any?>): AppConfig? {
        val bundle = cache.loadBundle()
        return AppConfig.create(remote, bundle)
    }

    fun getConfig(): AppConfig? {
        return this.configState.d()
    }

    companion object {
    }

}
