/*
 * Card style for plugin ad cells that inherits the native ad style unchanged, including its AD
 * default, and repeats the null-context check.
 */
package app.insert.ad;

import a0.v.c.Intrinsics;

import app.article.detail.Context2;

import java.util.Map;

public final class AdPluginInsert extends AdNativeInsert {

    public AdPluginInsert(Context2 context, Map<String, ? extends Object> map) {
        super(context, map);
        if (context != null) {
            return;
        }
        Intrinsics.g("context");
        throw null;
    }
}
