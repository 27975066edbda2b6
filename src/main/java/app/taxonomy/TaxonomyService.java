/*
 * Retrofit POST to taxonomy with no body that suspends until the response arrives as a String.
 */
package app.taxonomy;

import kotlin.coroutines.Continuation;

import retrofit2.http.POST;

public interface TaxonomyService {
    @POST("taxonomy")
    Object fetchTaxonomy(Continuation<? super String> continuation);
}
