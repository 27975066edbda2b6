/*
 * Retrofit service that GETs a caller-supplied relative path, kept unescaped, with query
 * parameters, returning the body from a suspend call.
 */
package app.client;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface DynamicUrlApi {

    @GET("{path}")
    Object fetchPath(@Path(encoded = true, value = "path") String path, @QueryMap Map<String, String> params,
            Continuation<? super String> continuation);
}
