// Stand-in for androidx.databinding.ObservableBoolean (databinding-runtime, not served by Maven
// Central): a boolean whose changes are told to its callbacks. The decompiled code reads the value
// from the field mValue (R8 inlined get()), so it is public here.
package androidx.databinding;

public class ObservableBoolean extends BaseObservable {
    public boolean mValue;

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
