/*
 * A ViewModel factory that ignores the requested class and returns the one CoreApplicationModel
 * held by the AppComponent.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final AppComponent component;

    public ViewModelFactory(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Unchecked cast: the caller must request a class that CoreApplicationModel can be
        // assigned to, or it gets a ClassCastException.
        return (T) this.component.viewModels;
    }
}
