package app.core2

import android.content.ComponentName
import android.content.Context
import android.util.Log
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession

/**
 * Connection to the browser's Custom Tabs service: binds once and hands the client and a session to callers.
 */
class Storage(private val context: Context) {

    private var client: CustomTabsClient? = null
    private var session: CustomTabsSession? = null

    /** Calls [callback] with a connected client and session; throws when no browser offers the service. */
    fun bindService(callback: (CustomTabsClient, CustomTabsSession) -> Unit) {
        val boundClient = client
        val boundSession = session
        // A connection is reused only while both are set; a disconnect clears them, so the next
        // call binds again.
        if (boundClient != null && boundSession != null) {
            callback(boundClient, boundSession)
            return
        }
        val connection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                // Flag 0 is the plain warmup.
                client.warmup(0L)
                // Without a session nothing is stored and the callback is never called.
                val session = client.newSession(AppSession()) ?: return Unit.also {
                    Log.w("Storage", "The browser refused a Custom Tabs session")
                }
                this@Storage.client = client
                this@Storage.session = session
                callback(client, session)
            }

            override fun onServiceDisconnected(name: ComponentName) {
                client = null
                session = null
            }
        }
        // Binds only to that package; when binding fails, check throws IllegalStateException and
        // the callback never runs. Calls made before the first connection each bind again.
        check(CustomTabsClient.bindCustomTabsService(context, CHROME_PACKAGE, connection)) {
            "No browser with a Custom Tabs service"
        }
    }

    companion object {
        private const val CHROME_PACKAGE = "com.android.chrome"
    }
}
