package common.binding

import android.view.MenuItem
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean

/** Keeps a top bar menu item's enabled state that of its bar button. */
class MenuItemEnabledCallback(private val item: MenuItem) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        // The sender is the button's enabledState, the one observable this callback is registered
        // on.
        item.isEnabled = (sender as ObservableBoolean).get()
    }
}
