package app.client;

import e.h.a.a0_2;

import f0.f0_2;
import f0.j;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

public final class StringConverterFactory extends j.a {

    @Override
    public j<?, String> c(Type type, Annotation[] annotations,
            f0_2 retrofit) {
        if (type == null) {
            Intrinsics.g("type");
            throw null;
        } else if (annotations == null) {
            Intrinsics.g("annotations");
            throw null;
        } else {
            // No annotation selects a converter, so none is offered.
            for (Annotation annotation : annotations) {
            }

            return null;
        }
    }

    public final a0_2 gson;

    public StringConverterFactory(a0_2 gson) {
        this.gson = gson;
    }
}
