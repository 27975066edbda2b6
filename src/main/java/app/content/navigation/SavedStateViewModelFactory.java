/*
 * View-model factory that backs ContentViewModel with a SavedStateHandle. The androidx base class
 * creates the handle for each key, and create wires it together with the AppComponent and a
 * ConfigFactory built from that component.
 */
package app.content.navigation;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.client.AppConfig.ConfigFactory;
import app.core.AppComponent;
import com.renmetix.androidcore.content.ContentViewModel;

public final class SavedStateViewModelFactory extends AbstractSavedStateViewModelFactory
{

    public final AppComponent application;

    public SavedStateViewModelFactory(SavedStateRegistryOwner savedStateRegistryOwner, Bundle bundle, AppComponent appComponent)
    {
        super(savedStateRegistryOwner, null);
        if(appComponent == null)
        {
            a0.v.c.h.g("app");
            throw null;
        }
        application = appComponent;
    }

    @Override
    public <T extends ViewModel> T create(String str, Class<T> cls, SavedStateHandle savedStateHandle)
    {
        // Each null argument calls a0.v.c.h.g with its name and then throws a
        // NullPointerException.
        if(str == null)
        {
            a0.v.c.h.g("key");
            throw null;
        }
        if(cls == null)
        {
            a0.v.c.h.g("modelClass");
            throw null;
        }
        if(savedStateHandle == null)
        {
            a0.v.c.h.g("handle");
            throw null;
        }
        // The key and requested class are only null-checked; every call returns a new
        // ContentViewModel, cast unchecked to T.
        return (T) new ContentViewModel(new ConfigFactory(application), application, savedStateHandle);
    }
}
