/*
 * Groups the logout API, the Custom Tabs flow configuration, the token store and AuthDependencies
 * into one object; each reference is final and fixed at construction.
 */
package app.auth.logout;

import app.auth.AuthTokenStore;

public final class LoginComponent {

  public final LogoutApi api;

  public final ChromeTabsConfig flow;

  public final AuthTokenStore tokenStore;

  public final AuthDependencies dependencies;

  public LoginComponent(LogoutApi api, ChromeTabsConfig flow, AuthTokenStore tokenStore, AuthDependencies dependencies) {
    this.api = api;
    this.flow = flow;
    this.tokenStore = tokenStore;
    this.dependencies = dependencies;
  }

}
