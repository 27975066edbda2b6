/*
 * Opens a Custom Tab for the grant once an activity is available. It builds the intent on the
 * stored session, applies shared styling, marks it no-history, points it at the grant's
 * redirectUri and starts it. Any failure along the way becomes a browserNotSet alert instead of
 * propagating.
 */
package app.auth;

import android.content.Context;
import android.content.Intent;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.alert.AlertParams;
import app.alert.DialogHelper;
import app.observe.ActivityCallback;

public final class CustomTabLauncher implements ActivityCallback {

  public final CustomTabsSession session;
  public final ChromeTabsAuthorizationGrant config;

  @Override
  public void onActivity(FragmentActivity activity) {
    try {
      CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(session);
      app.content.navigation.CustomTabsStyling.applyStyling(builder, activity);
      CustomTabsIntent customTabsIntent = builder.build();
      Intent intent = customTabsIntent.intent;
      // setFlags replaces every flag on the intent, and with NO_HISTORY the tab's activity is not
      // kept in the back stack after the user leaves it.
      intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
      customTabsIntent.intent.setData(config.redirectUri);
      ContextCompat.startActivity(activity, customTabsIntent.intent, customTabsIntent.startAnimationBundle);
    } catch (Throwable error) {
      Context applicationContext = activity.getApplicationContext();
      DialogHelper dialogHelper = app.core.AppComponentLookup.appComponent(applicationContext).clock;
      AlertParams alert = AlertParams.Factory.browserNotSet();
      // Mask 2 marks the second parameter as defaulted, so the null passed in that position is
      // replaced by its Kotlin default value.
      DialogHelper.showWithDefaults$default(dialogHelper, alert, null, 2);
    }
  }

  public CustomTabLauncher(ChromeTabsAuthorizationGrant chromeTabsAuthorizationGrant, CustomTabsSession session) {
    super();
    config = chromeTabsAuthorizationGrant;
    this.session = session;
  }
}
