package app.messenger2;

import android.util.Log;

public final class ConnectedListener implements io.socket.emitter.Emitter.Listener {
    public final NotificationsConnection.ConnectHandler this$0;

    public ConnectedListener(NotificationsConnection.ConnectHandler handler) {
        this.this$0 = handler;
    }

    @Override
    public final void call(Object[] objArr) {
        this.this$0.this$1.connected.set(true);
        Log.i("MessengerClient", "Notifications socket connected");
    }
}
