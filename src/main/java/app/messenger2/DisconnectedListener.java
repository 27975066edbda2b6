/*
 * Socket listener that, on a disconnect event, logs the disconnection and marks the owning
 * client's socketOpening flag false.
 */
package app.messenger2;

import android.util.Log;

public final class DisconnectedListener implements io.socket.emitter.Emitter.Listener {
    public final MessengerClient.SocketListeners this$0;

    public DisconnectedListener(MessengerClient.SocketListeners handler) {
        this.this$0 = handler;
    }

    @Override
    public final void call(Object[] objArr) {
        Log.i("MessengerClient", "Notifications socket disconnected");
        this.this$0.getClient().getSocketOpening().set(false);
    }
}
