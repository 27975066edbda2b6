/*
 * Builds the login view model from the application's component and core model. It takes the
 * authorization grant, auth session, login callback, remote config client and asset manager off
 * those two objects and passes them to the LoginViewModel constructor. Whatever modelClass is
 * asked for, a LoginViewModel is returned through an unchecked cast to T.
 */
package app.auth.login;

import a0.v.c.h;

import android.content.res.AssetManager;

import app.core.AppComponent;
import app.core.CoreApplicationModel;
import app.auth.AuthSession;
import app.auth.ChromeTabsAuthorizationGrant;
import app.config2.RemoteConfigClient;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/*
 * Creates the {@link LoginViewModel}.
 */
public final class LoginViewModelFactory implements ViewModelProvider.Factory {
  public final CoreApplicationModel coreViewModel;
  public final AppComponent appComponent;

  public LoginViewModelFactory(CoreApplicationModel coreViewModel, AppComponent appComponent) {
    // Only coreViewModel is null-checked; appComponent is first dereferenced in create.
    if (coreViewModel == null) {
      h.g("coreViewModel");
      throw null;
    }
    this.coreViewModel = coreViewModel;
    this.appComponent = appComponent;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    final ChromeTabsAuthorizationGrant chromeTabsGrant = this.appComponent.tracker;
    // An AuthSession is passed where the constructor takes an AuthService.
    final AuthSession loginClient = this.appComponent.apiClient;
    final AuthCallback callback = this.coreViewModel.loginListener;
    final RemoteConfigClient remoteConfigClient = this.appComponent.profile;
    final AssetManager assets = this.appComponent.context.getAssets();
    h.b(assets, "application.applicationContext.assets");
    return (T) new LoginViewModel(chromeTabsGrant, loginClient, callback, remoteConfigClient, assets);
  }
}
