package app.client;

import a0.c;

import c0.h0;
import c0.x_2;

import e.d.a.b.c.q.d;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProgressResponseBody extends h0 {

    public final c source$delegate;
    public final h0 body;
    public final ProgressListener listener;

    @Override
    public long e() {
        return this.body.e();
    }

    @Override
    public x_2 g() {
        return this.body.g();
    }

    @Override
    public d0.g h() {
        return (d0.g)this.source$delegate.getValue();
    }

    public ProgressResponseBody(h0 body, ProgressListener listener) {
        if (listener == null) {
            Intrinsics.g("listener");
            throw null;
        } else {
            this.body = body;
            this.listener = listener;
            // Lazily wraps the original source so every read reports progress.
            final class SourceInitializer extends Lambda implements Function0<d0.g> {
                @Override
                public d0.g invoke() {
                    ProgressResponseBody progressBody = ProgressResponseBody.this;
                    d0.g source = progressBody.body.h();
                    return a0.v.c.k.m(new ProgressSource(progressBody, source, source));
                }

                SourceInitializer() {
                    super(0);
                }
            }
            this.source$delegate = d.N1(new SourceInitializer());
        }
    }
}
