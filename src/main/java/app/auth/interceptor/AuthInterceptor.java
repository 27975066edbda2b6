/*
 * Attaches the stored user token to each outgoing OkHttp request as the "x-iz-auth-token-user"
 * header, after clientConfig has rewritten the request. When a token and a refresh config both
 * exist, a 498 response triggers a token refresh. If that refresh succeeds, the request is sent
 * once more with the re-read token; otherwise the 498 is returned.
 */
package app.auth.interceptor;

import a0.v.c.h;
import a0.v.c.k;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

import app.auth.AuthTokenStore;
import app.auth.refresh.AutoRetryConfig;
import app.auth.refresh.TokenRefreshCoroutineKt;
import app.auth.refresh.TokenRefresher;
import app.client.ParamsInterceptor;


public final class AuthInterceptor implements Interceptor {

  public final AuthTokenStore tokenStore;
  public final ParamsInterceptor clientConfig;
  public final AutoRetryConfig refreshHolder;

  @Override
  public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
    if (chain == null) { h.g("chain"); throw null; }

    // The token header is added on top of this rewritten request, so every attempt below starts
    // from the same base.
    Request request = clientConfig.intercept(chain.request());

    // With no stored token, the request is sent with no refresh handling; the re-read only adds a
    // header if a token appeared since this check.
    if (tokenStore.readToken() == null) {
      String token = tokenStore.readToken();
      return chain.proceed(token != null ? request.newBuilder().header("x-iz-auth-token-user", token).build() : request);
    }

    AutoRetryConfig refreshHolder = this.refreshHolder;
    // A null refresh config turns off retry, so there is one attempt with the current token.
    if (refreshHolder == null) {
      String token = tokenStore.readToken();
      return chain.proceed(token != null ? request.newBuilder().header("x-iz-auth-token-user", token).build() : request);
    }

    String currentToken = tokenStore.readToken();
    Response response = chain.proceed(currentToken != null ? request.newBuilder().header("x-iz-auth-token-user", currentToken).build() : request);
    // On status 498, refresh the token and retry the request once
    if (response.code() == 498) {

      // the 498 is read and its connection released; it is handed on if the refresh fails
      ResponseBody body = response.body();
      if (body != null)
        response = response.newBuilder().body(ResponseBody.create(body.bytes(), body.contentType())).build();

      TokenRefresher refresher = refreshHolder.refresher;
      if (refresher == null) {
        throw null;
      }
      // The retried response is returned as is, even if it is another 498; if the refresh does not
      // report true, the buffered 498 falls through to the return.
      if ((Boolean) k.T(null, (scope, continuation) -> TokenRefreshCoroutineKt.refresh(refresher, continuation), 1, null)) {
        String token = tokenStore.readToken();
        return chain.proceed(token != null ? request.newBuilder().header("x-iz-auth-token-user", token).build() : request);
      }
    }

    return response;
  }

  public AuthInterceptor(AuthTokenStore tokenStore, ParamsInterceptor clientConfig, AutoRetryConfig refreshHolder) {
    this.tokenStore = tokenStore;
    this.clientConfig = clientConfig;
    this.refreshHolder = refreshHolder;
  }
}
