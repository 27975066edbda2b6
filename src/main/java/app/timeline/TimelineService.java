/*
 * Retrofit endpoints for article content. One POST fetches a timeline from a request body. Three
 * GETs fetch a single article by an ext query value, by numeric id in the path, or by link.
 */
package app.timeline;

import kotlin.coroutines.Continuation;

import com.renmetix.androidcore.engine.timeline.json.ArticleByLinkResponse;
import com.renmetix.androidcore.engine.timeline.json.ArticleDetailResponse;
import com.renmetix.androidcore.engine.timeline.json.TimelineRequestBody;
import com.renmetix.androidcore.engine.timeline.json.TimelineResponse;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TimelineService {
    @POST("v2/content/articles")
    Object fetchTimeline(@retrofit2.http.Body TimelineRequestBody timelineRequestBody, Continuation<? super TimelineResponse> continuation);

    @GET("v2/content/article")
    Object fetchArticle(@Query("ext") String str, Continuation<? super ArticleDetailResponse> continuation);

    /**
     * The id is substituted into the path, so 42 requests v2/content/article/42.
     */
    @GET("v2/content/article/{id}")
    Object fetchArticleById(@Path("id") long j, Continuation<? super ArticleDetailResponse> continuation);

    /**
     * The value goes into the req query parameter, which Retrofit URL-encodes.
     */
    @GET("articleByLink")
    Object fetchArticleByLink(@Query("req") String str, Continuation<? super ArticleByLinkResponse> continuation);
}
