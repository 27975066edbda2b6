// Stand-in for androidx.work.ExistingWorkPolicy (androidx.work, not served).
package androidx.work;

public enum ExistingWorkPolicy {
    /** If unfinished work of the same unique name exists, the new work is dropped. */
    KEEP
}
