package app.client;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.connection.Exchange;
import okhttp3.Interceptor;

import a0.v.c.Intrinsics;

public final class ProgressInterceptor implements Interceptor {

    public final ProgressListener listener;

    @Override
    public Response intercept(Interceptor.Chain chain) {
        boolean valid;
        if (chain == null) {
            Intrinsics.g("chain");
            throw null;
        } else {
            Response originalResponse = chain.a(chain.g());
            ResponseBody originalBody = originalResponse.k;
            if (originalBody != null) {
                Request request = originalResponse.e_4;
                Protocol protocol = originalResponse.f;
                int code = originalResponse.h_3;
                String message = originalResponse.g;
                okhttp3.Handshake handshake = originalResponse.i;
                okhttp3.Headers.Builder headersBuilder = originalResponse.j.e();
                ResponseBody body = originalResponse.k;
                Response networkResponse = originalResponse.l;
                Response cacheResponse = originalResponse.m;
                Response priorResponse = originalResponse.n;
                long sentRequestAtMillis = originalResponse.o;
                long receivedResponseAtMillis = originalResponse.p;
                Exchange exchange = originalResponse.q;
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
                        okhttp3.Headers headers = headersBuilder.c();
                        return new Response(request, protocol, message, code, handshake, headers, (ResponseBody)progressBody, networkResponse, cacheResponse, priorResponse, sentRequestAtMillis, receivedResponseAtMillis, exchange);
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
