/*
 * Runs once a Custom Tabs session is ready for the ChromeTabsConfig flow. It publishes a
 * LoginLauncher for that session through the flow's SessionHolder and stores a NoOpDeepLinkHandler
 * in the holder's uriListeners, so a URI arriving through that listener in this flow is dropped.
 */
package app.auth.logout;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsSession;

import app.core.SessionHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LoginSessionCallback extends Lambda<Unit> implements Function2<CustomTabsClient, CustomTabsSession, Unit> {

  public final ChromeTabsConfig flow;

  @Override
  public Unit invoke(CustomTabsClient client, CustomTabsSession session) {
    ChromeTabsConfig chromeTabsAuthorizationGrant = this.flow;
    chromeTabsAuthorizationGrant.connection.publishLogout(new LoginLauncher(chromeTabsAuthorizationGrant, session));
    SessionHolder connection = chromeTabsAuthorizationGrant.connection;
    NoOpDeepLinkHandler noOpDeepLinkHandler = new NoOpDeepLinkHandler();
    app.observe.LiveDataUpdates.setOrPost(connection.uriListeners, noOpDeepLinkHandler);
    return Unit.INSTANCE;
  }

  public LoginSessionCallback(ChromeTabsConfig chromeTabsAuthorizationGrant) {
    // Arity two, for the client and session that invoke receives.
    super(2);
    flow = chromeTabsAuthorizationGrant;
  }

}
