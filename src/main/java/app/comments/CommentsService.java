/*
 * Retrofit endpoint that POSTs the comments request body to articleinfo.mpl and suspends until the
 * response arrives as a String.
 */
package app.comments;

import kotlin.coroutines.Continuation;

import com.renmetix.androidcore.engine.comments.json.ArticleInfoCommentsRequestBody;

import retrofit2.http.POST;

public interface CommentsService {
    @POST("articleinfo.mpl")
    Object fetchArticleInfoComments(@retrofit2.http.Body ArticleInfoCommentsRequestBody articleInfoCommentsRequestBody, Continuation<? super String> continuation);
}
