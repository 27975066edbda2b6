package app.observe;

import androidx.lifecycle.ViewModel;

/**
 * Both hooks are no-ops by default; subclasses override only what they need.
 */
public abstract class BaseViewModel
  extends ViewModel
{
  /** The screen is shown: view models that watch their fields start listening here. */
  public void attachListeners() {}

  /** The screen is hidden: stop listening. */
  public void detachListeners() {}
}
