package app.messenger2;

import android.util.Log;

public final class ConnectedListener implements y.a.c.a.a_2 {
    public final NotificationsConnection.ConnectHandler this$0;

    public ConnectedListener(NotificationsConnection.ConnectHandler handler) {
        this.this$0 = handler;
    }

    @Override
    public final void b(Object[] objArr) {
        this.this$0.this$1.connected.set(true);
        Log.i("MessengerClient", "Notifications socket connected");
    }
}
