package app.client;

import d0.e_2;
import d0.k;
import d0.z_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Subclass that handles the updating of listener,
 * computing the length in bytes loaded and total so far
 */
public final class ProgressSource extends k {

    public long totalBytesRead;
    public final ProgressResponseBody body;

    @Override
    public long x(e_2 sink, long byteCount) {
        if (sink == null) {
            Intrinsics.g("sink");
            throw null;
        } else {
            long bytesRead = e.x(sink, byteCount);
            this.totalBytesRead += bytesRead != -1L ? bytesRead : 0L;
            float percentageRead = bytesRead == -1L ? 100.0F : (float)this.totalBytesRead / (float)this.body.e() * (float)100;
            ProgressListener listener = this.body.listener;
            listener.onProgress((int)percentageRead);
            if (bytesRead == -1L) {
                listener = this.body.listener;
                listener.onComplete();
            }

            return bytesRead;
        }
    }

    public ProgressSource(ProgressResponseBody body, z_2 delegate,
            z_2 source) {
        super(source);
        this.body = body;
    }
}
