// Stand-in for androidx.lifecycle.Observer (lifecycle-livedata-core, not served by Maven Central).
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
