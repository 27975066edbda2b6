/*
 * Counts the bytes passing through to the caller and turns the running total into a whole
 * percentage for the body's listener on every read.
 */
package app.client;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

import a0.v.c.Intrinsics;

/**
 * Subclass that handles the updating of listener,
 * computing the length in bytes loaded and total so far
 */
public final class ProgressSource extends ForwardingSource {

    /**
     * Running sum of bytes read; the end-of-stream -1 adds nothing.
     */
    public long totalBytesRead;
    public final ProgressResponseBody body;

    @Override
    public long read(Buffer sink, long byteCount) throws java.io.IOException {
        if (sink == null) {
            Intrinsics.g("sink");
            throw null;
        } else {
            long bytesRead = super.read(sink, byteCount);
            this.totalBytesRead += bytesRead != -1L ? bytesRead : 0L;
            // With contentLength 2000, reads of 500 and 700 give 25 then 60; an unknown or zero
            // length gives 0 until the final -1 read, which gives 100 and is followed by
            // onComplete.
            float percentageRead = bytesRead == -1L ? 100.0F : this.body.contentLength() <= 0L ? 0.0F : (float)this.totalBytesRead / (float)this.body.contentLength() * (float)100;
            ProgressListener listener = this.body.listener;
            listener.onProgress((int)percentageRead);
            if (bytesRead == -1L) {
                listener = this.body.listener;
                listener.onComplete();
            }

            return bytesRead;
        }
    }

    public ProgressSource(ProgressResponseBody body, Source delegate,
            Source source) {
        super(source);
        this.body = body;
    }
}
