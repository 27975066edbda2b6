// Stand-in for androidx.databinding.ObservableField (databinding-runtime, not served by Maven
// Central): a value whose changes are told to its callbacks. The decompiled code reads the value
// from the field mValue (R8 inlined get()), so it is public here.
package androidx.databinding;

public class ObservableField<T> extends BaseObservable {
    public T mValue;

    public ObservableField(T value) {
        mValue = value;
    }

    public ObservableField() {
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
