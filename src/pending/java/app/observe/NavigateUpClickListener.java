package app.observe;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;

public final class NavigateUpClickListener
  implements View.OnClickListener
{
  public final NavController navController;
  public final Toolbar toolbar;
  
  public NavigateUpClickListener(Toolbar toolbar, NavController navController)
  {
    this.toolbar = toolbar;
    this.navController = navController;
  }
  
  @Override
  public final void onClick(View view)
  {
    KeyboardController.Companion.hideKeyboard(app.util.Activities.findActivity(toolbar));
    navController.navigateUp();
  }
}
