package app.client;

import f0.l0.e_2;
import f0.l0.p;
import f0.l0.r;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface DynamicUrlApi {

    @e_2("{path}")
    Object fetchPath(@p(encoded = true, value = "path") String path, @r Map<String, String> params,
            Continuation<? super String> continuation);
}
