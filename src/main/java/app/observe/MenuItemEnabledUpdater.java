/*
 * Property change callback that copies a bar button's observable enabled flag to a menu item on
 * every change of the observed object.
 */
package app.observe;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.navbar.BarButton;
import app.navbar.NavigationBarConfig;

import kotlin.jvm.internal.Intrinsics;

/** Enables the menu item and dims its icon when the button's state changes. */
public final class MenuItemEnabledUpdater
  extends androidx.databinding.Observable.OnPropertyChangedCallback
{
  public final MenuItem menuItem;
  public final BarButton settings;
  
  public MenuItemEnabledUpdater(MenuItem menuItem, BarButton settings, Toolbar toolbar, NavigationBarConfig config)
  {
    this.menuItem = menuItem;
    this.settings = settings;
  }
  
  @Override
  public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId)
  {
    Drawable icon;
    int alpha;
    // settings must be a BarButton.Create, or the cast throws ClassCastException, and propertyId
    // is never checked.
    if (((BarButton.Create) settings).getEnabledState().get())
    {
      menuItem.setEnabled(true);
      MenuItem item = menuItem;
      Intrinsics.checkNotNullExpressionValue(item, "this@apply");
      icon = item.getIcon();
      // An item without an icon makes this check throw NullPointerException.
      Intrinsics.checkNotNullExpressionValue(icon, "this@apply.icon");
      alpha = 255;
    }
    else
    {
      menuItem.setEnabled(false);
      MenuItem item = menuItem;
      Intrinsics.checkNotNullExpressionValue(item, "this@apply");
      icon = item.getIcon();
      Intrinsics.checkNotNullExpressionValue(icon, "this@apply.icon");
      // Disabled uses 130 out of 255, about half opacity, while enabled is fully opaque.
      alpha = 130;
    }
    icon.setAlpha(alpha);
  }
}
