/*
 * Retrofit GET of widgets.js that suspends until the response body arrives as a String.
 */
package widgets;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;

public interface WidgetsService {
    @GET("widgets.js")
    Object fetchWidgets(Continuation<? super String> continuation);
}
