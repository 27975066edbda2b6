package app.auth

import android.net.Uri
import app.core.SessionHolder
import app.core2.Storage

class ChromeTabsAuthorizationGrant(
    val connection: SessionHolder,
    val storage: Storage,
    val redirectUri: Uri,
) {

    fun interface ResultCallback {
        fun onResult(result: String)
    }

    companion object

}
