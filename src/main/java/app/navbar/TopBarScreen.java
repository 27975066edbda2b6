/*
 * Builds the top bar configuration from style parameters by resolving a title, a logo, the title
 * visibility and the bar buttons, then handing them to a new navigation bar config with a fresh
 * navigation bar theme. The logo comes from the top bar image key or, failing that, from the first
 * image-type item among the left items and then the right items. Finding such an item also sets
 * the shared topBarStyle field from that item's style. Left and right item lists are parsed into
 * button configs and turned into buttons.
 */
package app.navbar;

import app.article.detail.Context2;
import app.json.RawJsonUtils;
import app.theme.CardStyle;
import app.theme.LocalImageResource;
import app.theme.StyleKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public class TopBarScreen extends CardStyle {
    public TopBarStyle topBarStyle;

    public TopBarScreen(Context2 context, Map<String, ? extends Object> params) {
        super(context, params, null);
    }

    public final NavigationBarConfig createTopBar(String defaultTitle) {
        String title = getString(StyleKey.TOP_BAR_TITLE);
        String logoUrl = getString(StyleKey.TOP_BAR_IMAGE);
        Collection leftButtons = null;
        LocalImageResource logo;
        // A null URL, or one the string check rejects, leaves the logo null. Otherwise a matching
        // local image is preferred, and an unmatched URL is wrapped in a new resource.
        if (logoUrl != null && !a0.z.j.o(logoUrl)) {
            logo = this.context.getConfig().findLocalImage(logoUrl);
            if (logo == null) {
                logo = new LocalImageResource(logoUrl, null, 2, null);
            }
        } else {
            logo = null;
        }

        if (logo == null) {
            // Without a top bar image, take the first image item of the left items, then of the right items
            Map item = null;
            List leftItems = (List) getValue(StyleKey.TOP_BAR_LEFT_ITEMS).get(List.class, true);
            if (leftItems != null) {
                for (Object candidate : leftItems) {
                    // Entries are expected to be maps, and the first one whose type is image stops
                    // the search.
                    if (isImageItem((Map) candidate)) {
                        item = (Map) candidate;
                        break;
                    }
                }
            }
            if (item == null) {
                List rightItems = (List) getValue(StyleKey.TOP_BAR_RIGHT_ITEMS).get(List.class, true);
                if (rightItems != null) {
                    for (Object candidate : rightItems) {
                        if (isImageItem((Map) candidate)) {
                            item = (Map) candidate;
                            break;
                        }
                    }
                }
            }

            if (item != null) {
                // Only an item with a usable params.image value supplies the logo. Its
                // params.style, which may be null, becomes the topBarStyle passed to the config.
                String imageUrl = RawJsonUtils.valueAt(item, "params.image").get(String.class, false);
                if (imageUrl != null && !a0.z.j.o(imageUrl)) {
                    Map style = RawJsonUtils.valueAt(item, "params.style").get(Map.class, false);
                    this.topBarStyle = new TopBarStyle(this.context, style);
                    logo = this.context.getConfig().findLocalImage(imageUrl);
                    if (logo == null) {
                        logo = new LocalImageResource(imageUrl, null, 2, null);
                    }
                }
            }
        }

        boolean hideTitle = isTitleHidden();
        List leftItemMaps = (List) getValue(StyleKey.TOP_BAR_LEFT_ITEMS).get(List.class, true);
        if (leftItemMaps != null) {
            ArrayList list = new ArrayList<>();
            leftButtons = list;
            for (Map map : (Iterable<Map>) leftItemMaps) {
                // Entries the factory cannot parse yield null and are dropped, so the button list
                // may be shorter than the item list.
                ButtonConfig buttonConfig = ButtonConfig.Factory.parse(map);
                if (buttonConfig != null) {
                    list.add(buttonConfig);
                }
            }
        }
        // Missing item lists become empty lists, so the helper combining the two sides always
        // receives two non-null collections.
        Collection left = leftButtons == null ? kotlin.collections.EmptyList.INSTANCE : leftButtons;
        List<ButtonConfig> rightButtons = getRightItems();
        Iterable allButtons = a0.q.f.t(left, rightButtons == null ? kotlin.collections.EmptyList.INSTANCE : rightButtons);
        ArrayList buttons = new ArrayList<>();
        for (ButtonConfig buttonConfig : (Iterable<ButtonConfig>) allButtons) {
            // A config that cannot produce a button for this context is skipped.
            BarButton button = buttonConfig.createButton(this.context);
            if (button != null) {
                buttons.add(button);
            }
        }
        NavigationBarScreen navigationBarScreen = new NavigationBarScreen(this.context);
        TopBarStyle topBarStyle = this.topBarStyle;
        // topBarStyle keeps whatever an earlier call set when this call finds no image item,
        // because the field is only ever assigned here and never cleared.
        return new NavigationBarConfig(defaultTitle, title, logo, hideTitle, buttons, navigationBarScreen, false, topBarStyle, 64, null);
    }

    // Default-argument bridge; the title passed on is null when its default bit is set
    public static NavigationBarConfig createTopBar$default(TopBarScreen screen, String defaultTitle, int mask, Object marker) {
        int titleMask = mask & 1;
        return screen.createTopBar(titleMask != 0 ? null : defaultTitle);
    }

    /**
     * A missing HIDE_TITLE value means the title is shown.
     */
    public boolean isTitleHidden() {
        Boolean hideTitle = getBoolean(StyleKey.HIDE_TITLE);
        return hideTitle != null ? hideTitle.booleanValue() : false;
    }

    /**
     * Returns null, not an empty list, when no right items are configured. Unparseable entries are
     * dropped.
     */
    public List<ButtonConfig> getRightItems() {
        List items = (List) getValue(StyleKey.TOP_BAR_RIGHT_ITEMS).get(List.class, true);
        ArrayList<ButtonConfig> list;
        if (items != null) {
            list = new ArrayList<>();
            for (Map map : (Iterable<Map>) items) {
                ButtonConfig button = ButtonConfig.Factory.parse(map);
                if (button != null) {
                    list.add(button);
                }
            }
        } else {
            list = null;
        }
        return list;
    }

    public final boolean isImageItem(Map<String, ? extends Object> item) {
        // areEqual is null-safe, so a null type value simply does not match image.
        return Intrinsics.areEqual((String) RawJsonUtils.valueAt(item, "type").get(String.class, false), "image");
    }

    /** The top bar under the name its callers use. */
    public final NavigationBarConfig createNavigationBarConfig(String defaultTitle) {
        return createTopBar(defaultTitle);
    }

    /**
     * Static counterpart of the bridge that forwards the mask and marker unchanged.
     */
    public static NavigationBarConfig createNavigationBarConfig(TopBarScreen screen, String defaultTitle, int mask, Object marker) {
        return createTopBar$default(screen, defaultTitle, mask, marker);
    }
}
