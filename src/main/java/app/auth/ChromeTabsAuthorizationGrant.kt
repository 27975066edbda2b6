/*
 * Holds the session holder, storage and redirect URI for the browser login, along with the
 * callback type that delivers the authorization code.
 */
package app.auth

import android.net.Uri
import app.core.SessionHolder
import app.core2.Storage

class ChromeTabsAuthorizationGrant(
    @JvmField val connection: SessionHolder,
    val storage: Storage,
    @JvmField val redirectUri: Uri,
) {

    fun interface ResultCallback {
        fun onResult(result: String)
    }

    companion object

}
