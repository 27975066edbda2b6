/*
 * Keeps one auth token in preferences under a fixed key and mirrors it into a LiveData. The
 * constructor seeds tokenState with the stored value, each save writes preferences first and then
 * publishes the same value, and clearing saves null.
 */
package app.auth;

import androidx.lifecycle.MutableLiveData;

import e.a.a.b.prefs.PreferencesWrapper;

public final class AuthTokenStore {

  public final PreferencesWrapper preferences;
  public final String tokenKey;
  public MutableLiveData<String> tokenState;

  public final String readToken() {
    PreferencesWrapper preferencesWrapper = preferences;
    String key = tokenKey;
    // The null default makes a missing entry read as null.
    return preferencesWrapper.getString(key, (String) null);
  }

  public final void saveToken(String token) {
    preferences.edit().putString(tokenKey, token).apply();
    app.observe.LiveDataUpdates.setOrPost(tokenState, token);
  }

  public final void clearToken() {
    saveToken(null);
  }

  public AuthTokenStore(PreferencesWrapper preferencesWrapper) {
    preferences = preferencesWrapper;
    tokenKey = "authToken";
    tokenState = new MutableLiveData<>();
    // tokenKey and tokenState must be assigned before this call, since readToken uses the key and
    // its result is published into tokenState.
    app.observe.LiveDataUpdates.setOrPost(tokenState, readToken());
  }

}
