// Stand-in for androidx.work.NetworkType (androidx.work, not served).
package androidx.work;

public enum NetworkType {
    NOT_REQUIRED,
    CONNECTED
}
