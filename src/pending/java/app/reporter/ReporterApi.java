package app.reporter;

import a0.s.Continuation;

import com.renmetix.androidcore.engine.reporter.json.ReporterPostRequestBody;
import com.renmetix.androidcore.engine.reporter.json.ReporterPostResponse;

import f0.l0.l_2;
import f0.l0.m;
import f0.l0.p;

public interface ReporterApi {

    @l_2("article")
    Object createArticle(
            @f0.l0.a ReporterPostRequestBody body,
            Continuation<? super ReporterPostResponse> $completion
    );

    @m("article/{articleId}")
    Object updateArticle(
            @p("articleId")
            long articleId,
            @f0.l0.a ReporterPostRequestBody body,
            Continuation<? super ReporterPostResponse> $completion
    );

    @l_2("article/{articleId}/delete")
    Object deleteArticle(
            @p("articleId")
            long articleId,
            Continuation<? super String> $completion
    );
}
