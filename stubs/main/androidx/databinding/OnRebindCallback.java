// Stand-in for androidx.databinding.OnRebindCallback (databinding-runtime, not served by Maven
// Central): told before and after a binding evaluates its expressions; onPreBind returning false
// cancels that evaluation.
package androidx.databinding;

public abstract class OnRebindCallback<T extends ViewDataBinding> {
    public boolean onPreBind(T binding) {
        return true;
    }

    public void onCanceled(T binding) {
    }

    public void onBound(T binding) {
    }
}
