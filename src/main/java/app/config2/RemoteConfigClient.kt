/*
 * Holds the collaborators for fetching remote config and publishes the current AppConfig through
 * LiveData. parseConfig pairs a remote map with the locally loaded bundle and calls
 * AppConfig.create. getConfig reads the last value posted to configState, which is null until one
 * is set. refresh passes this client to RemoteConfigRefresh.
 */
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
    val configState: MutableLiveData<AppConfig?> = MutableLiveData()


    fun parseConfig(remote: Map<String, Any?>): AppConfig? {
        // loadConfigs is called on every parse. A null result from create propagates to the
        // caller.
        val bundle = cache.loadConfigs()
        return AppConfig.create(remote, bundle)
    }

    fun getConfig(): AppConfig? {
        return this.configState.getValue()
    }

    /** Fetches the remote config, stores it in the cache file and publishes it. */
    suspend fun refresh(): AppConfig = RemoteConfigRefresh(this).refresh()

    companion object {
    }

}
