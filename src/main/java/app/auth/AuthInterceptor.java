/*
 * OkHttp interceptor that, for every request, builds a ParamsInterceptor from the stored
 * PlatformParams, lets it rewrite the request, and sends the rewritten request down the chain.
 */
package app.auth;

import app.client.ParamsInterceptor;
import app.client.PlatformParams;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {

  public final PlatformParams tokenProvider;

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    return chain.proceed(new ParamsInterceptor(tokenProvider).intercept(chain.request()));
  }

  public AuthInterceptor(PlatformParams platformParams) {
    tokenProvider = platformParams;
  }

}
