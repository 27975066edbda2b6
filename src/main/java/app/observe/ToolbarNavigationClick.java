/*
 * Toolbar navigation click that runs the wizard's backward navigation callback, passing the
 * toolbar rather than the clicked view.
 */
package app.observe;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.navbar.WizardNavBarConfig;

public final class ToolbarNavigationClick
  implements View.OnClickListener
{
  public final WizardNavBarConfig presenter;
  public final Toolbar toolbar;
  
  public ToolbarNavigationClick(WizardNavBarConfig presenter, Toolbar toolbar)
  {
    this.presenter = presenter;
    this.toolbar = toolbar;
  }
  
  @Override
  public final void onClick(View view)
  {
    presenter.getBackwardNavigationCallback().invoke(toolbar);
  }
}
