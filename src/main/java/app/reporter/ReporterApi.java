/*
 * Retrofit interface for creating, updating and deleting articles. Each method takes a
 * Continuation and returns Object, the JVM form of a Kotlin suspend function.
 */
package app.reporter;

import kotlin.coroutines.Continuation;

import com.renmetix.androidcore.engine.reporter.json.ReporterPostRequestBody;
import com.renmetix.androidcore.engine.reporter.json.ReporterPostResponse;

import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ReporterApi {

    @POST("article")
    Object createArticle(
            @retrofit2.http.Body ReporterPostRequestBody body,
            Continuation<? super ReporterPostResponse> $completion
    );

    /**
     * The numeric articleId is written into the path, and the same body type as createArticle
     * carries the new content.
     */
    @PUT("article/{articleId}")
    Object updateArticle(
            @Path("articleId")
            long articleId,
            @retrofit2.http.Body ReporterPostRequestBody body,
            Continuation<? super ReporterPostResponse> $completion
    );

    /**
     * Deletion is a POST to the "delete" sub-path rather than an HTTP DELETE. The response arrives
     * as a raw String.
     */
    @POST("article/{articleId}/delete")
    Object deleteArticle(
            @Path("articleId")
            long articleId,
            Continuation<? super String> $completion
    );
}
