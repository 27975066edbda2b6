package app.messenger2

import android.util.Log
import io.socket.emitter.Emitter

/** Logs a notifications socket error; the socket may be opened again afterwards. */
class NotificationsErrorListener(private val listeners: MessengerClient.SocketListeners) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        Log.w("MessengerClient", "Notifications socket error: ${args.firstOrNull()}")
        // Clearing the flag lets a later attempt open the socket again.
        listeners.client.socketOpening.set(false)
    }
}
