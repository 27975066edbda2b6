/*
 * Relays a view click to a shared callback together with a position fixed at construction. This
 * lets one callback serve many items.
 */
package e.a.a.listeners;

import android.view.View;

public final class ItemClickRelay implements View.OnClickListener {
    public final ItemClickCallback callback;
    public final int position;

    public interface ItemClickCallback {
        void onItemClick(int i, View view);
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }

    public ItemClickRelay(ItemClickCallback itemClickCallback, int i) {
        this.callback = itemClickCallback;
        this.position = i;
    }
}
