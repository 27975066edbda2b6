// Stand-in for androidx.work.BackoffPolicy (androidx.work, not served).
package androidx.work;

public enum BackoffPolicy {
    EXPONENTIAL,
    LINEAR
}
