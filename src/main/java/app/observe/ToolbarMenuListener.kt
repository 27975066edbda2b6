package app.observe

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.navbar.BarButton
import app.navbar.NavigationBarConfig

/*
 * Map onMenuItemClick event to a BarButton model that will determine the behavior
 * */
class ToolbarMenuListener(val barModel: NavigationBarConfig, val toolbar: Toolbar) :
    Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {

        // Buttons are looked up by menu item id; this cast throws for any button that isn't a
        // BarButton.Create.
        val barButton = barModel.buttons[item.itemId] as BarButton.Create
        // a view in the toolbar (the navigation finds its controller from it); a title-less bar has fewer children than buttons
        barButton.clickHandler(toolbar.getChildAt(item.order) ?: toolbar)
        return true
    }
}
