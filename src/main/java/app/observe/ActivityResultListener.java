/*
 * Callback for an activity result, carrying request code, result code and a possibly null Intent.
 */
package app.observe;

import android.content.Intent;

public abstract interface ActivityResultListener
{
  public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
