/*
 * Relays a swipe-to-refresh gesture to a shared callback together with a position fixed at
 * construction. This lets one callback tell its sources apart.
 */
package e.a.a.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshRelay implements SwipeRefreshLayout.OnRefreshListener {
    public final RefreshCallback callback;
    public final int position;

    public interface RefreshCallback {
        void onRefresh(int i);
    }

    @Override
    public void onRefresh() {
        callback.onRefresh(position);
    }

    public SwipeRefreshRelay(RefreshCallback refreshCallback, int i) {
        this.callback = refreshCallback;
        this.position = i;
    }
}
