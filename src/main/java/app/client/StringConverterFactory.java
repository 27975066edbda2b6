package app.client;

import com.squareup.moshi.Moshi;

import retrofit2.Retrofit;
import retrofit2.Converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import a0.v.c.Intrinsics;

/**
 * Lets Retrofit return response bodies as text. It offers no converter for parameters.
 */
public final class StringConverterFactory extends Converter.Factory {

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations,
            Retrofit retrofit) {
        // Always returns null once the arguments are non-null, so Retrofit falls back to its other
        // factories.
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

    /** A String-typed response (the raw config document) is the body's text; other types go on to the next factory. */
    @Override
    public Converter<okhttp3.ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // ResponseBody.string reads the whole body into memory and closes it.
        return type == String.class ? (Converter<okhttp3.ResponseBody, String>) okhttp3.ResponseBody::string : null;
    }

    public final Moshi gson;

    public StringConverterFactory(Moshi gson) {
        this.gson = gson;
    }
}
