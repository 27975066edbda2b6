/*
 * Card style for native ad cells that reports the AD component type as its default; a null context
 * is rejected, but only after the base constructor has already run with it.
 */
package app.insert.ad;

import a0.v.c.Intrinsics;

import app.article.detail.Context2;
import app.theme.CardStyle;
import app.theme.ComponentType;

import java.util.Map;

public class AdNativeInsert extends CardStyle {

    public final ComponentType viewType = ComponentType.AD;

    public AdNativeInsert(Context2 context, Map<String, ? extends Object> map) {
        super(context, map, null);
        if (context != null) {
            return;
        }
        Intrinsics.g("context");
        throw null;
    }

    @Override
    public ComponentType getDefaultSource() {
        return viewType;
    }
}
