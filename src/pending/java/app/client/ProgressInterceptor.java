package app.client;

import c0.a0_2;
import c0.b0_2;
import c0.f0_2;
import c0.h0;
import c0.m0.g.c;
import c0.w_2;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressInterceptor implements w_2 {

    public final ProgressListener listener;

    @Override
    public f0_2 intercept(w_2.a chain) {
        boolean valid;
        if (chain == null) {
            Intrinsics.g("chain");
            throw null;
        } else {
            f0_2 originalResponse = chain.a(chain.g());
            h0 originalBody = originalResponse.k;
            if (originalBody != null) {
                b0_2 request = originalResponse.e_4;
                a0_2 protocol = originalResponse.f;
                int code = originalResponse.h_3;
                String message = originalResponse.g;
                c0.t handshake = originalResponse.i;
                c0.u.a headersBuilder = originalResponse.j.e();
                h0 body = originalResponse.k;
                f0_2 networkResponse = originalResponse.l;
                f0_2 cacheResponse = originalResponse.m;
                f0_2 priorResponse = originalResponse.n;
                long sentRequestAtMillis = originalResponse.o;
                long receivedResponseAtMillis = originalResponse.p;
                c exchange = originalResponse.q;
                ProgressResponseBody progressBody = new ProgressResponseBody(originalBody, this.listener);
                if (code >= 0) {
                    valid = true;
                } else {
                    valid = false;
                }

                if (!valid) {
                    StringBuilder text = new StringBuilder();
                    text.append("code < 0: ");
                    text.append(code);
                    throw (new IllegalStateException(text.toString().toString()));
                } else if (request != null) {
                    if (protocol != null) {
                        valid = true;
                    } else {
                        valid = false;
                    }

                    if (!valid) {
                        throw (new IllegalStateException("protocol == null".toString()));
                    } else if (message != null) {
                        valid = true;
                    } else {
                        valid = false;
                    }

                    if (!valid) {
                        throw (new IllegalStateException("message == null".toString()));
                    } else {
                        c0.u headers = headersBuilder.c();
                        return new f0_2(request, protocol, message, code, handshake, headers, (h0)progressBody, networkResponse, cacheResponse, priorResponse, sentRequestAtMillis, receivedResponseAtMillis, exchange);
                    }
                } else {
                    throw (new IllegalStateException("request == null".toString()));
                }
            } else {
                return originalResponse;
            }
        }
    }

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }
}
