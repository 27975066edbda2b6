// Stand-in for androidx.lifecycle.SavedStateHandle (lifecycle-viewmodel-savedstate, not served by
// Maven Central): a key-value map handed to a ViewModel that is written into the owner's saved
// state and comes back after the owner is recreated.
package androidx.lifecycle;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class SavedStateHandle {
    private static final String KEYS = "keys";
    private static final String VALUES = "values";

    private final Map<String, Object> regular;

    private SavedStateHandle(Map<String, Object> initialState) {
        regular = new HashMap<>(initialState);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) regular.get(key);
    }

    public <T> void set(String key, T value) {
        regular.put(key, value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    SavedStateRegistry.SavedStateProvider savedStateProvider() {
        return () -> {
            ArrayList<Object> keys = new ArrayList<>(regular.size());
            ArrayList<Object> values = new ArrayList<>(regular.size());
            for (Map.Entry<String, Object> e : regular.entrySet()) {
                keys.add(e.getKey());
                values.add(e.getValue());
            }
            Bundle res = new Bundle();
            // raw lists, as the library does: a Parcel writes each value with writeValue
            res.putParcelableArrayList(KEYS, (ArrayList) keys);
            res.putParcelableArrayList(VALUES, (ArrayList) values);
            return res;
        };
    }

    @SuppressWarnings({"unchecked", "rawtypes", "deprecation"})
    static SavedStateHandle createHandle(Bundle restoredState, Bundle defaultState) {
        Map<String, Object> state = new HashMap<>();
        if (restoredState == null) {
            if (defaultState != null) {
                for (String key : defaultState.keySet()) state.put(key, defaultState.get(key));
            }
            return new SavedStateHandle(state);
        }
        ArrayList<Object> keys = (ArrayList<Object>) (ArrayList) restoredState.getParcelableArrayList(KEYS);
        ArrayList<Object> values = (ArrayList<Object>) (ArrayList) restoredState.getParcelableArrayList(VALUES);
        if (keys == null || values == null || keys.size() != values.size()) {
            throw new IllegalStateException("Invalid bundle passed as restored state");
        }
        for (int i = 0; i < keys.size(); i++) state.put((String) keys.get(i), values.get(i));
        return new SavedStateHandle(state);
    }
}
