package app.config2;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;

public interface ConfigApi {
    /**
     * Suspending GET relative to the base URL. The response body comes back as a String.
     */
    @GET("v2/conf")
    Object fetchConfig(Continuation<? super String> continuation);

}
