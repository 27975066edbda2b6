package app.search2;

import a0.s.Continuation;

import com.renmetix.androidcore.engine.search.json.SearchRequestBody;
import com.renmetix.androidcore.engine.search.json.SearchResponse;

import f0.l0.l_2;

public interface SearchApi {
    @l_2("search.mpl")
    Object search(@f0.l0.a SearchRequestBody searchRequestBody, Continuation<? super SearchResponse> continuation);
}
