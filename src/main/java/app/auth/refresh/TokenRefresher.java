/*
 * Builds a HotRepeatable over a function reference to this class's perform, with a context from
 * CoroutineScopes for the Default dispatcher. Invoking the reference passes the bound
 * TokenRefresher to TokenPerformCoroutineKt.perform and unboxes the Boolean result.
 */
package app.auth.refresh;

import kotlin.jvm.internal.FunctionReference;
import a0.v.c.k;
import a0.v.c.y_2;

import app.auth.AuthService;

public final class TokenRefresher {
  public final HotRepeatable<Boolean> refreshResult;
  public final AuthService sessionRepository;

  public TokenRefresher(AuthService sessionRepository) {
    this.sessionRepository = sessionRepository;

    // Function reference to "perform": runs the refresh blocking and returns its result
    final class RefreshFunction extends FunctionReference implements kotlin.jvm.functions.Function0 {
      @Override
      public Object invoke() {
        TokenRefresher refresher = (TokenRefresher) this.receiver;
        if (refresher == null) {
          throw null;
        }
        return ((Boolean) k.T(null, (scope, continuation) -> TokenPerformCoroutineKt.perform(refresher, continuation), 1, null)).booleanValue();
      }

      /**
       * Arity 0 matches Function0, and the refresher becomes the receiver that invoke reads back.
       */
      public RefreshFunction(TokenRefresher token) { super(0, token); }
      @Override public final String getName() { return "perform"; }
      @Override public final kotlin.reflect.KDeclarationContainer getOwner() { return y_2.a(TokenRefresher.class); }
      /**
       * JVM descriptor for a method with no arguments that returns boolean.
       */
      @Override public final String getSignature() { return "perform()Z"; }
    }

    // sessionRepository is assigned first, so it is already set when this refresher is handed to
    // the reference.
    refreshResult = new HotRepeatable<>(new RefreshFunction(this), app.observe.CoroutineScopes.contextFor(kotlinx.coroutines.Dispatchers.getDefault()));
  }
}
