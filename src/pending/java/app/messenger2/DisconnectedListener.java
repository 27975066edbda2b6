package app.messenger2;

import android.util.Log;

public final class DisconnectedListener implements io.socket.emitter.Emitter.Listener {
    public final NotificationsConnection.DisconnectHandler this$0;

    public DisconnectedListener(NotificationsConnection.DisconnectHandler handler) {
        this.this$0 = handler;
    }

    @Override
    public final void call(Object[] objArr) {
        Log.i("MessengerClient", "Notifications socket disconnected");
        this.this$0.this$1.this$0.connected.set(false);
    }
}
