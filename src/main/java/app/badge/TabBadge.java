/*
 * Holds what a tab badge shows. The text follows the tab context's title LiveData, the badge
 * colour is read from the tab bar theme when one is given, and the layout is the tab_badge
 * resource.
 */
package app.badge;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renmetix.albertschweitzer.R;

import app.theme.StyleKey;
import app.theme.TabBarTheme;

public final class TabBadge {

    public final int layoutResId;
    public final Tab badgeSource;
    public final TabBarTheme badgeTarget;
    public LiveData<String> badgeText;

    public TabBadge(Tab tab, TabBarTheme tabBarTheme) {
        LiveData<String> textData;

        this.badgeSource = tab;
        this.badgeTarget = tabBarTheme;
        LiveData<String> text = tab.getContext().getTitleLive();
        // Substituting a MutableLiveData holding null keeps badgeText non-null, so observers can
        // attach whether or not the context has a title.
        if (text == null) {
            textData = new MutableLiveData<>(null);
        } else {
            textData = text;
        }
        this.badgeText = textData;
        TabBarTheme tabBarTheme2 = this.badgeTarget;
        if (tabBarTheme2 != null) {
            tabBarTheme2.getColor(StyleKey.BADGE_COLOR);
        }
        this.layoutResId = R.layout.tab_badge;
    }
}
