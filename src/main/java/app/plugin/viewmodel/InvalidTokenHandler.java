/*
 * Callback over a WebResourceResponse that passes TRUE to the owning PluginViewModel's
 * tokenInvalid value when the response status is 498, and does nothing for other statuses.
 */
package app.plugin.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import a0.v.c.h;
import kotlin.jvm.internal.Lambda;

import android.webkit.WebResourceResponse;

import e.d.a.b.c.q.d;

public final class InvalidTokenHandler extends Lambda<Unit> implements Function1<WebResourceResponse, Unit> {
    public final PluginViewModel refreshOwner;

    public InvalidTokenHandler(PluginViewModel refreshOwner) {
        super(1);
        this.refreshOwner = refreshOwner;
    }

    @Override
    public Unit invoke(WebResourceResponse webResourceResponse) {
        WebResourceResponse response = webResourceResponse;
        if (response == null) {
            h.g("it");
            throw null;
        } else if (response.getStatusCode() == 498) {
            // 498 is the non-standard "invalid token" status
            d.i(this.refreshOwner.tokenInvalid, Boolean.TRUE);
        }
        // Every non-null response returns Unit, whether or not the flag was touched.
        return Unit.INSTANCE;
    }
}
