/*
 * Menu item handler that runs the wizard's forward navigation callback with the toolbar.
 */
package app.observe;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.navbar.WizardNavBarConfig;

public final class MenuItemClickListener
  implements MenuItem.OnMenuItemClickListener
{
  public final WizardNavBarConfig presenter;
  public final Toolbar toolbar;
  
  public MenuItemClickListener(WizardNavBarConfig presenter, Toolbar toolbar)
  {
    this.presenter = presenter;
    this.toolbar = toolbar;
  }
  
  @Override
  public final boolean onMenuItemClick(MenuItem item)
  {
    presenter.getForwardNavigationCallback().invoke(toolbar);
    // Always returns true, so the click counts as consumed whichever item was pressed.
    return true;
  }
}
