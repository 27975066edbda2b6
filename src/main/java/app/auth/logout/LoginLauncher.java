/*
 * Custom Tab launcher for the ChromeTabsConfig flow, run once an activity is available. It builds
 * a tab intent from the stored session with the shared styling, sets it to no-history, loads the
 * flow's redirectUri into it and starts it. Any Throwable instead shows the browserNotSet alert.
 */
package app.auth.logout;

import android.content.Context;
import android.content.Intent;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.alert.AlertParams;
import app.alert.DialogHelper;
import app.observe.ActivityCallback;

public final class LoginLauncher implements ActivityCallback {

  public final ChromeTabsConfig flow;
  public final CustomTabsSession session;

  @Override
  public void onActivity(FragmentActivity activity) {
    try {
      CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(session);
      app.content.navigation.CustomTabsStyling.applyStyling(builder, activity);
      CustomTabsIntent customTabsIntent = builder.build();
      Intent intent = customTabsIntent.intent;
      // setFlags overwrites rather than adds, leaving NO_HISTORY as the only flag, so the tab's
      // activity drops out of the back stack once the user moves away.
      intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
      Intent launchIntent = customTabsIntent.intent;
      launchIntent.setData(flow.redirectUri);
      ContextCompat.startActivity(activity, launchIntent, customTabsIntent.startAnimationBundle);
    } catch (Throwable error) {
      Context applicationContext = activity.getApplicationContext();
      DialogHelper dialogHelper = app.core.AppComponentLookup.appComponent(applicationContext).clock;
      AlertParams alert = AlertParams.Factory.browserNotSet();
      // The trailing 2 is a default mask: the second argument is defaulted, so the null sent in
      // its place is not used.
      DialogHelper.showWithDefaults$default(dialogHelper, alert, null, 2);
    }
  }

  public LoginLauncher(ChromeTabsConfig chromeTabsAuthorizationGrant, CustomTabsSession session) {
    super();
    flow = chromeTabsAuthorizationGrant;
    this.session = session;
  }

}
