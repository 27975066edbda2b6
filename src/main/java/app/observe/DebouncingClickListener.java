/*
 * Click wrapper that keeps a Boolean busy flag as a view tag and clears it with a post on the
 * view's queue.
 */
package app.observe;

import android.view.View;

import com.renmetix.albertschweitzer.R;

/** Ignores further clicks until the current click has been handled. */
public final class DebouncingClickListener
  implements View.OnClickListener
{
  public final View.OnClickListener listener;
  public final View view;
  
  public DebouncingClickListener(View.OnClickListener listener, View view)
  {
    this.listener = listener;
    this.view = view;
  }
  
  @Override
  public final void onClick(View clicked)
  {
    Object tag = view.getTag(R.id.debouncing_toggle);
    Boolean busy = null;
    if ((tag instanceof Boolean)) {
      busy = (Boolean)tag;
    }
    Boolean idle;
    if (busy != null) {
      idle = Boolean.valueOf(!busy.booleanValue());
    } else {
      idle = null;
    }
    // Only a stored true stops the click; a missing or non-Boolean tag counts as free, so the
    // first click always passes.
    if ((idle != null) && (!idle.booleanValue())) {
      return;
    }
    view.setTag(R.id.debouncing_toggle, Boolean.valueOf(true));
    // The wrapped listener receives the stored view, not the view that was clicked.
    listener.onClick(view);
    // The reset runs as a later message, so clicks handled before it runs find the flag set and
    // are dropped.
    view.post(new Runnable()
    {
      @Override
      public final void run()
      {
        view.setTag(R.id.debouncing_toggle, Boolean.valueOf(false));
      }
    });
  }
}
