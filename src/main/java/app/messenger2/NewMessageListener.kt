package app.messenger2

import android.util.Log
import app.json.MoshiHelper
import com.renmetix.androidcore.engine.messenger.json.Message
import io.socket.emitter.Emitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Stores a chat message pushed on the notifications socket ("new-chat-message"). */
class NewMessageListener(private val listeners: MessengerClient.SocketListeners) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        // Only the first argument is read; a call without one is ignored.
        val json = args.firstOrNull()?.toString() ?: return
        // A payload that fails to parse is logged and dropped instead of throwing out of the
        // listener.
        val message = try {
            MoshiHelper.getMoshi().adapter(Message::class.java).fromJson(json)
        } catch (t: Throwable) {
            Log.e("MessengerClient", "Unreadable chat message", t)
            null
        } ?: return
        // Storing runs off the caller's thread; errors are logged because nothing awaits this job.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                listeners.client.storeMessageIfNew(message)
            } catch (t: Throwable) {
                Log.e("MessengerClient", "Error storing chat message", t)
            }
        }
    }
}
