package app.config

import app.config2.RemoteConfigClient
import com.renmetix.androidcore.engine.database.CoreDatabase

class ConfigRepository(val confService: ConfigApi, val database: CoreDatabase?, val settings: RemoteConfigClient?) {

    companion object {
    }

}
