/*
 * Retrofit interface for profile endpoints. Each method takes a Continuation and returns Object,
 * the JVM form of a Kotlin suspend function, and every call yields a ProfilesResponse.
 */
package app.profiles;

import kotlin.coroutines.Continuation;

import com.renmetix.androidcore.engine.profiles.json.ProfilesRequestBody;
import com.renmetix.androidcore.engine.profiles.json.ProfilesResponse;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ProfilesApi {

    /**
     * A null sinceDate is omitted from the query.
     */
    @GET("profiles")
    Object getProfilesSince(
            @Query("sinceDate") Long sinceDate,
            Continuation<? super ProfilesResponse> $completion
            );

    /**
     * This uses the v2 path and names its parameter "since", not "sinceDate".
     */
    @GET("v2/profiles/connections")
    Object getConnectionProfiles(
            @Query("since") Long since,
            Continuation<? super ProfilesResponse> $completion
            );

    /**
     * Shares the "profiles" path with getProfilesSince, and is distinguished only by the POST
     * method and the request body.
     */
    @POST("profiles")
    Object fetchProfiles(
            @retrofit2.http.Body ProfilesRequestBody body,
            Continuation<? super ProfilesResponse> $completion
            );

    /**
     * The search text is sent as the "q" query parameter.
     */
    @GET("v2/profiles")
    Object searchProfiles(
            @Query("q") String query,
            Continuation<? super ProfilesResponse> $completion
    );
}
