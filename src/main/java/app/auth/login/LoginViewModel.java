/*
 * Holds the login screen's dependencies, keeps the login from being launched twice, and resolves
 * the screen's texts through the authState lazy value. When authState is read, it asks the remote
 * config client for a config and, if none is there, builds an I18n from the asset-bundled map in
 * remoteConfigValues, so that map is only requested on this fallback branch. Skipping the prompt
 * goes through onSkip to the callback's onFailure. startLogin hands the whole view model to
 * LoginCoroutine.
 */
package app.auth.login;

import a0.v.c.h;

import android.content.res.AssetManager;

import app.auth.AuthService;
import app.auth.ChromeTabsAuthorizationGrant;
import app.config2.AppConfig;
import app.config2.RemoteConfigClient;
import app.config2.SelectorConfigLoader;
import app.i18n.I18n;
import app.observe.BaseViewModel;

import java.util.Map;

import androidx.databinding.ObservableBoolean;

/*
 * View model of the login flow; reports to the callback once the login is started.
 */
public final class LoginViewModel extends BaseViewModel {

  public final ChromeTabsAuthorizationGrant chromeTabsGrant;
  public final RemoteConfigClient remoteConfigClient;
  public final kotlin.Lazy authState;
  public final kotlin.Lazy remoteConfigValues;
  public final AuthService loginClient;
  public final AuthCallback callback;
  public final AssetManager assets;

  /**
   * Set before the launch in startLogin; once true, later calls return without launching again,
   * and nothing in this class resets it.
   */
  public boolean loginStarted;

  /** Skipping the login prompt (where the login is optional) counts as dismissing it. */
  public boolean skipHandled;
  /**
   * Wraps the skip action as a no-argument Kotlin function; it reports onFailure rather than a
   * separate outcome and returns Unit as Function0 requires.
   */
  public final kotlin.jvm.functions.Function0<kotlin.Unit> onSkip = () -> {
    LoginViewModel.this.callback.onFailure();
    return kotlin.Unit.INSTANCE;
  };

  /**
   * Starts false; nothing in this class changes it.
   */
  public final ObservableBoolean loginState;


  public LoginViewModel(
      ChromeTabsAuthorizationGrant chromeTabsAuthorizationGrant,
      AuthService loginClient,
      AuthCallback callback,
      RemoteConfigClient remoteConfigClient,
      AssetManager assets) {
    // Each required dependency is checked: on null, h.g gets the parameter name and throw null
    // then raises a NullPointerException; assets is the one argument not checked.
    if (chromeTabsAuthorizationGrant == null) {
      h.g("chromeTabsAuthorizationGrant");
      throw null;
    }
    if (loginClient == null) {
      h.g("loginClient");
      throw null;
    }
    if (callback == null) {
      h.g("callback");
      throw null;
    }
    if (remoteConfigClient == null) {
      h.g("remoteConfigClient");
      throw null;
    }

    this.chromeTabsGrant = chromeTabsAuthorizationGrant;
    this.loginClient = loginClient;
    this.callback = callback;
    this.remoteConfigClient = remoteConfigClient;
    this.assets = assets;

    // Lazily reads the default config values bundled in the assets.
    final class RemoteConfigProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
      RemoteConfigProvider() {
        super(0);
      }

      @Override
      public final Map invoke() {
        final SelectorConfigLoader loader = new SelectorConfigLoader(assets);
        // Only the i18nData map of the loaded configs is kept.
        return loader.loadConfigs().i18nData;
      }
    }
    remoteConfigValues = e.d.a.b.c.q.d.N1(new RemoteConfigProvider());

    // Uses the remote config when present, else falls back to the bundled values.
    final class LoginStateProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
      LoginStateProvider() {
        super(0);
      }

      @Override
      public final I18n invoke() {
        final AppConfig config = remoteConfigClient.getConfig();
        // A null config from the client selects the bundled fallback.
        if (config != null) {
          return config.createLanguageSettings();
        } else {
          final Map defaultConfig = (Map) remoteConfigValues.getValue();
          // Only the second argument is filled, with the bundled map, and null for the other two.
          return new I18n(null, defaultConfig, null);
        }
      }
    }
    authState = e.d.a.b.c.q.d.N1(new LoginStateProvider());

    loginState = new ObservableBoolean(false);
  }

  public void startLogin() {
    if (!loginStarted) {
      loginStarted = true;
      LoginCoroutine.launchLogin(this);
    }
  }

  public final I18n getLanguageSettings() {
    // The cast is needed because the field is a raw Lazy.
    return (I18n) authState.getValue();
  }

  /** The login screen's texts (the LoginPromptBinding reads them from here). */
  public final I18n getAuthState() {
    return getLanguageSettings();
  }
}
