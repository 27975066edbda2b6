package app.auth;

import android.net.Uri;
import android.util.Log;

import app.observe.UriCallback;

public final class DeepLinkHandler implements UriCallback {

  public final ChromeTabsAuthorizationGrant.ResultCallback codeCallback;

  @Override
  public void onDeepLink(Uri uri) {
    String queryParameter = uri.getQueryParameter("code");
    if (queryParameter != null) {
      codeCallback.onResult(queryParameter);
      return;
    }
    Log.e("AuthGrant", "Unexpected deep link received: " + uri);
  }

  public DeepLinkHandler(ChromeTabsAuthorizationGrant.ResultCallback codeCallback) {
    this.codeCallback = codeCallback;
  }

}
