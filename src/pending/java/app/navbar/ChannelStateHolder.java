package app.navbar;

import w.r.e0_2;

public final class ChannelStateHolder {
    public final e0_2<NavigationBarConfig> items;

    public ChannelStateHolder(e0_2<NavigationBarConfig> items) {
        this.items = items;
    }
}
