/*
 * Runs once a Custom Tabs session is ready. It publishes a CustomTabLauncher for that session
 * through the grant's SessionHolder, then stores a DeepLinkHandler wrapping the result callback in
 * the holder's uriListeners, so a returning URI that carries a code reaches that callback.
 */
package app.auth;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsSession;

import app.core.SessionHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AuthSessionCallback extends Lambda<Unit> implements Function2<CustomTabsClient, CustomTabsSession, Unit> {

  /**
   * Holds the grant whose SessionHolder receives the launcher and the listener.
   */
  public final ChromeTabsAuthorizationGrant codeCallback;
  /**
   * The callback wrapped by DeepLinkHandler, which receives the extracted code.
   */
  public final ChromeTabsAuthorizationGrant.ResultCallback component;

  @Override
  public Unit invoke(CustomTabsClient client, CustomTabsSession session) {
    ChromeTabsAuthorizationGrant chromeTabsAuthorizationGrant = this.codeCallback;
    ChromeTabsAuthorizationGrant.ResultCallback codeCallback = this.component;
    chromeTabsAuthorizationGrant.connection.publishLogout(new CustomTabLauncher(chromeTabsAuthorizationGrant, session));
    SessionHolder connection = chromeTabsAuthorizationGrant.connection;
    DeepLinkHandler deepLinkHandler = new DeepLinkHandler(codeCallback);
    app.observe.LiveDataUpdates.setOrPost(connection.uriListeners, deepLinkHandler);
    return Unit.INSTANCE;
  }

  public AuthSessionCallback(ChromeTabsAuthorizationGrant chromeTabsAuthorizationGrant, ChromeTabsAuthorizationGrant.ResultCallback resultCallback) {
    // Arity two, matching the client and session that invoke receives.
    super(2);
    codeCallback = chromeTabsAuthorizationGrant;
    component = resultCallback;
  }
}
