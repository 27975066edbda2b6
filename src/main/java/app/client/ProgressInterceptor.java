/*
 * Lets an OkHttp client report download progress: once the rest of the chain returns a response,
 * the interceptor rebuilds it with the same metadata but a body wrapped in ProgressResponseBody,
 * which reports to the listener as the caller reads. Nothing is read here, so progress callbacks
 * happen only while the body is consumed, on the consuming thread. A response without a body is
 * passed through untouched.
 */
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
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        boolean valid;
        if (chain == null) {
            Intrinsics.g("chain");
            throw null;
        } else {
            Response originalResponse = chain.proceed(chain.request());
            ResponseBody originalBody = originalResponse.body();
            if (originalBody != null) {
                // Every field is copied from the original so the rebuilt response differs only in
                // its body.
                Request request = originalResponse.request();
                Protocol protocol = originalResponse.protocol();
                int code = originalResponse.code();
                String message = originalResponse.message();
                okhttp3.Handshake handshake = originalResponse.handshake();
                okhttp3.Headers.Builder headersBuilder = originalResponse.headers().newBuilder();
                ResponseBody body = originalResponse.body();
                Response networkResponse = originalResponse.networkResponse();
                Response cacheResponse = originalResponse.cacheResponse();
                Response priorResponse = originalResponse.priorResponse();
                long sentRequestAtMillis = originalResponse.sentRequestAtMillis();
                long receivedResponseAtMillis = originalResponse.receivedResponseAtMillis();
                Exchange exchange = originalResponse.exchange();
                // The wrapper is created before the checks, but reads nothing until its source is
                // requested.
                ProgressResponseBody progressBody = new ProgressResponseBody(originalBody, this.listener);
                // A negative code or a null request, protocol or message is rejected with
                // IllegalStateException before the new Response is built.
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
                        okhttp3.Headers headers = headersBuilder.build();
                        // Reading the returned body goes through progressBody, so the listener
                        // sees every read.
                        return new Response(request, protocol, message, code, handshake, headers, (ResponseBody)progressBody, networkResponse, cacheResponse, priorResponse, sentRequestAtMillis, receivedResponseAtMillis, exchange);
                    }
                } else {
                    throw (new IllegalStateException("request == null".toString()));
                }
            } else {
                // With no body there is nothing to measure, so the listener gets no calls for this
                // response.
                return originalResponse;
            }
        }
    }

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }
}
