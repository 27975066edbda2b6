package e.a.a.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshRelay implements SwipeRefreshLayout.h {
    public final RefreshCallback callback;
    public final int position;

    public interface RefreshCallback {
        void onRefresh(int i);
    }

    public SwipeRefreshRelay(RefreshCallback refreshCallback, int i) {
        this.callback = refreshCallback;
        this.position = i;
    }
}
