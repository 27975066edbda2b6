/*
 * Style for a channels grid used with a carousel title. The title font is scaled to 14 and the
 * title stays hidden unless the style turns it on. A handset check reads the screen-size bits of
 * the app resources' configuration.
 */
package app.inserts.channel;

import a0.v.c.Intrinsics;

import app.article.detail.Context2;
import app.empty.ChannelsGridLayout;
import app.theme.StyleKey;
import app.theme.TextScale;

import java.util.Collections;
import java.util.Map;

public final class CarouselTitleStyle extends ChannelsGridLayout {
    @Override
    public Map<StyleKey, TextScale> getFontScales() {
        Map<StyleKey, TextScale> singletonMap = Collections.singletonMap(StyleKey.TITLE_FONT, TextScale.Companion.of(14.0f));
        Intrinsics.b(singletonMap, "java.util.Collections.si…(pair.first, pair.second)");
        return singletonMap;
    }

    @Override
    public boolean isShowTitle() {
        Boolean showTitle = getBoolean(StyleKey.SHOW_TITLE);
        // Only an explicit true from the style shows the title. A missing value hides it.
        return showTitle != null ? showTitle : false;
    }

    public CarouselTitleStyle(Context2 context, Map<String, ?> map) {
        super(context, map);
        if (context == null) {
            Intrinsics.g("context");
            throw null;
        }
    }

    /** True on phone-sized screens (below Android's large screen layout size). */
    public final boolean isHandset() {
        // The mask keeps just the size bits. Undefined, small and normal sizes all fall below
        // LARGE and count as handset, while large and xlarge do not.
        int size = context.getAnalytics().getAppContext().getResources().getConfiguration().screenLayout
                & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK;
        return size < android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
