package app.config2;

import a0.s.Continuation;
import f0.l0.GET;

public interface ConfigApi {
    @GET("v2/conf")
    Object fetchConfig(Continuation<? super String> continuation);

}
