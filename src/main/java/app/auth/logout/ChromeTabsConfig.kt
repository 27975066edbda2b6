/*
 * Bundles a session holder, storage and redirect URI for the logout package.
 */
package app.auth.logout

import android.net.Uri
import app.core.SessionHolder
import app.core2.Storage

class ChromeTabsConfig(
    @JvmField val connection: SessionHolder,
    val storage: Storage,
    @JvmField val redirectUri: Uri,
) {

    companion object

}
