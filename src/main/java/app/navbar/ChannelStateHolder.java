/*
 * Holds the live data carrying the current navigation bar configuration, so observers can follow
 * its changes.
 */
package app.navbar;

import androidx.lifecycle.MutableLiveData;

public final class ChannelStateHolder {
    public final MutableLiveData<NavigationBarConfig> items;

    public ChannelStateHolder(MutableLiveData<NavigationBarConfig> items) {
        this.items = items;
    }
}
