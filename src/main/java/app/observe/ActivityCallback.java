/*
 * Callback that receives a FragmentActivity to act on.
 */
package app.observe;

import androidx.fragment.app.FragmentActivity;

public abstract interface ActivityCallback
{
  public abstract void onActivity(FragmentActivity activity);
}
