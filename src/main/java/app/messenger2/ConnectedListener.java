/*
 * Socket listener that, on a connect event, marks the owning client's socketOpening flag true and
 * logs the connection.
 */
package app.messenger2;

import android.util.Log;

public final class ConnectedListener implements io.socket.emitter.Emitter.Listener {
    /**
     * Gives access to the client whose flag is set.
     */
    public final MessengerClient.SocketListeners this$0;

    public ConnectedListener(MessengerClient.SocketListeners handler) {
        this.this$0 = handler;
    }

    @Override
    public final void call(Object[] objArr) {
        this.this$0.getClient().getSocketOpening().set(true);
        Log.i("MessengerClient", "Notifications socket connected");
    }
}
