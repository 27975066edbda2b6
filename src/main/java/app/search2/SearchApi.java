/*
 * Retrofit service that POSTs a search request body to the relative path search.mpl and delivers
 * the SearchResponse as a suspend call through the Continuation.
 */
package app.search2;

import kotlin.coroutines.Continuation;

import com.renmetix.androidcore.engine.search.json.SearchRequestBody;
import com.renmetix.androidcore.engine.search.json.SearchResponse;

import retrofit2.http.POST;

public interface SearchApi {
    @POST("search.mpl")
    Object search(@retrofit2.http.Body SearchRequestBody searchRequestBody, Continuation<? super SearchResponse> continuation);
}
