/*
 * Fetches configuration through ConfigApi and hands refreshing to ConfRefreshCoroutine, which
 * needs the nullable database and settings to be set, or refresh throws NullPointerException.
 */
package app.config

import app.config2.ConfigApi
import app.config2.RemoteConfigClient
import com.renmetix.androidcore.engine.database.CoreDatabase

class ConfigRepository(val confService: ConfigApi, val database: CoreDatabase?, val settings: RemoteConfigClient?) {

    suspend fun fetchConfig(): String = confService.fetchConfig()

    /** Stores the channels and sources of the platform's configuration. */
    suspend fun refresh() = ConfRefreshCoroutine(this, database!!, settings!!).refresh()

    companion object {
    }

}
