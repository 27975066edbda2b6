package app.plugin.viewmodel;

import a0.n;
import a0.v.b.l_2;
import a0.v.c.h;
import a0.v.c.i;

import android.webkit.WebResourceResponse;

import e.d.a.b.c.q.d;

public final class InvalidTokenHandler extends i implements l_2<WebResourceResponse, n> {
    public final RefreshOwner refreshOwner;

    public InvalidTokenHandler(RefreshOwner refreshOwner) {
        super(1);
        this.refreshOwner = refreshOwner;
    }

    @Override
    public n h(WebResourceResponse webResourceResponse) {
        WebResourceResponse response = webResourceResponse;
        if (response == null) {
            h.g("it");
            throw null;
        } else if (response.getStatusCode() == 498) {
            // 498 is the non-standard "invalid token" status
            d.i(this.refreshOwner.viewModel.tokenInvalid, Boolean.TRUE);
        }
        return n.a;
    }
}
