/*
 * Listener for URIs that come back from the browser: it extracts the code query parameter and
 * hands it to the result callback, and logs anything else as unexpected.
 */
package app.auth;

import android.net.Uri;
import android.util.Log;

import app.observe.UriListener;

public final class DeepLinkHandler implements UriListener {

  public final ChromeTabsAuthorizationGrant.ResultCallback codeCallback;

  @Override
  public void onUriSelected(Uri uri) {
    String queryParameter = uri.getQueryParameter("code");
    // Only a non-null code is forwarded. For a query holding code=abc the callback gets abc, while
    // a URI without code reaches only the error log.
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
