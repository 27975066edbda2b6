/*
 * Two-method callback through which the login flow reports its outcome.
 */
package app.auth.login;

public interface AuthCallback {
  void onSuccess();

  void onFailure();
}
