package app.timeline;

import a0.s.Continuation;

import com.renmetix.androidcore.engine.timeline.json.ArticleByLinkResponse;
import com.renmetix.androidcore.engine.timeline.json.ArticleDetailResponse;
import com.renmetix.androidcore.engine.timeline.json.TimelineRequestBody;
import com.renmetix.androidcore.engine.timeline.json.TimelineResponse;

import f0.l0.e_2;
import f0.l0.l_2;
import f0.l0.p;
import f0.l0.q;

public interface TimelineService {
    @l_2("v2/content/articles")
    Object fetchTimeline(@f0.l0.a TimelineRequestBody timelineRequestBody, Continuation<? super TimelineResponse> continuation);

    @e_2("v2/content/article")
    Object fetchArticle(@q("ext") String str, Continuation<? super ArticleDetailResponse> continuation);

    @e_2("v2/content/article/{id}")
    Object fetchArticleById(@p("id") long j, Continuation<? super ArticleDetailResponse> continuation);

    @e_2("articleByLink")
    Object fetchArticleByLink(@q("req") String str, Continuation<? super ArticleByLinkResponse> continuation);
}
