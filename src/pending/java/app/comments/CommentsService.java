package app.comments;

import a0.s.Continuation;

import com.renmetix.androidcore.engine.comments.json.ArticleInfoCommentsRequestBody;

import f0.l0.l_2;

public interface CommentsService {
    @l_2("articleinfo.mpl")
    Object fetchArticleInfoComments(@f0.l0.a ArticleInfoCommentsRequestBody articleInfoCommentsRequestBody, Continuation<? super String> continuation);
}
