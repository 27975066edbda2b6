// Stand-in for androidx.lifecycle.AbstractSavedStateViewModelFactory (lifecycle-viewmodel-savedstate,
// not served by Maven Central): gives each ViewModel it creates a SavedStateHandle that is saved
// with, and restored from, the owner's SavedStateRegistry under the ViewModel's key.
package androidx.lifecycle;

import android.os.Bundle;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public abstract class AbstractSavedStateViewModelFactory implements ViewModelProvider.Factory {
    static final String TAG_SAVED_STATE_HANDLE_CONTROLLER = "androidx.lifecycle.savedstate.vm.tag";
    private static final String DEFAULT_KEY = "androidx.lifecycle.ViewModelProvider.DefaultKey";

    private final SavedStateRegistry savedStateRegistry;
    private final Bundle defaultArgs;

    public AbstractSavedStateViewModelFactory(SavedStateRegistryOwner owner, Bundle defaultArgs) {
        savedStateRegistry = owner.getSavedStateRegistry();
        this.defaultArgs = defaultArgs;
    }

    @Override
    public <T extends ViewModel> T create(KClass<T> modelClass, CreationExtras extras) {
        Class<T> javaClass = JvmClassMappingKt.getJavaClass(modelClass);
        String key = extras.get(ViewModelProvider.VIEW_MODEL_KEY);
        if (key == null) key = DEFAULT_KEY + ":" + javaClass.getCanonicalName();
        SavedStateHandle handle = SavedStateHandle.createHandle(savedStateRegistry.consumeRestoredStateForKey(key), defaultArgs);
        savedStateRegistry.registerSavedStateProvider(key, handle.savedStateProvider());
        T viewModel = create(key, javaClass, handle);
        String registeredKey = key;
        viewModel.addCloseable(TAG_SAVED_STATE_HANDLE_CONTROLLER, () -> savedStateRegistry.unregisterSavedStateProvider(registeredKey));
        return viewModel;
    }

    protected abstract <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle);
}
