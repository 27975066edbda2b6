package app.observe;

import android.net.Uri;

/**
 * Receives the Uri that was selected.
 */
public abstract interface UriListener
{
  public abstract void onUriSelected(Uri uri);
}
