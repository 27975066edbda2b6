/*
 * Card style built from the style map of the top bar's image item, adding nothing to CardStyle.
 */
package app.navbar;

import app.article.detail.Context2;
import app.theme.CardStyle;
import java.util.Map;

public final class TopBarStyle extends CardStyle {

    public TopBarStyle(Context2 context, Map<String, ? extends Object> params) {
        super(context, params, null);
    }
}
