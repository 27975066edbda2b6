/*
 * UriListener whose handler ignores every URI; LoginSessionCallback installs it for its flow.
 */
package app.auth.logout;

import android.net.Uri;

import app.observe.UriListener;

public final class NoOpDeepLinkHandler implements UriListener {

  @Override
  public void onUriSelected(Uri uri) {
  }

}
