/*
 * A ResponseBody that reports its own reading to a ProgressListener: length and media type come
 * straight from the wrapped body, while source() hands out a ProgressSource over the wrapped
 * body's source, built on first use and reused after that.
 */
package app.client;

import kotlin.Lazy;

import okhttp3.ResponseBody;
import okhttp3.MediaType;

import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProgressResponseBody extends ResponseBody {

    /**
     * Kotlin lazy holder, so the wrapped source is created once and each source() call returns the
     * same instance.
     */
    public final Lazy source$delegate;
    public final ResponseBody body;
    public final ProgressListener listener;

    @Override
    public long contentLength() {
        // May be -1 when the wrapped body does not know its length; ProgressSource then reports 0
        // until the end of the stream.
        return this.body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return this.body.contentType();
    }

    @Override
    public okio.BufferedSource source() {
        return (okio.BufferedSource)this.source$delegate.getValue();
    }

    public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        if (listener == null) {
            Intrinsics.g("listener");
            throw null;
        } else {
            this.body = body;
            this.listener = listener;
            // Lazily wraps the original source so every read reports progress.
            final class SourceInitializer extends Lambda implements Function0 {
                @Override
                public okio.BufferedSource invoke() {
                    ProgressResponseBody progressBody = ProgressResponseBody.this;
                    okio.BufferedSource source = progressBody.body.source();
                    return a0.v.c.k.m(new ProgressSource(progressBody, source, source));
                }

                SourceInitializer() {
                    super(0);
                }
            }
            this.source$delegate = LazyKt.lazy(new SourceInitializer());
        }
    }
}
