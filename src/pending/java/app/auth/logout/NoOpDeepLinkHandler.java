package app.auth.logout;

import android.net.Uri;

import app.observe.UriCallback;

public final class NoOpDeepLinkHandler implements UriCallback {

  @Override
  public void onDeepLink(Uri uri) {
  }

}
