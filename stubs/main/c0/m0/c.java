// Holder c0.m0.c: the shrunk build's name for okhttp3.internal.Util (OkHttp's internal helpers); hands on to it.
package c0.m0;

import java.io.Closeable;

import okhttp3.internal.Util;

public final class c {
    private c() {
    }

    /** closeQuietly */
    public static void f(Closeable closeable) {
        Util.closeQuietly(closeable);
    }
}
