/*
 * Read-only Iterator over ZipInputStream entries. hasNext reads one entry ahead and caches it,
 * next hands out the cached entry or reads one itself, and remove is always rejected.
 */
package app.typeface;

import a0.v.c.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.zip.ZipEntry;

public final class ZipEntryIterator implements Iterator<ZipEntry>, KMappedMarker {
    /**
     * Holds an entry already read by hasNext but not yet returned. It is null when nothing is
     * pending.
     */
    public ZipEntry nextEntry;

    public final ZipEntries entries;

    @Override // java.util.Iterator
    public boolean hasNext() {
        try {
            // Caching the entry means repeated hasNext calls do not advance the stream and skip
            // entries.
            if (this.nextEntry == null) {
                this.nextEntry = this.entries.stream.getNextEntry();
            }
            return this.nextEntry != null;
        } catch (Throwable thrown) {
            // Iterator methods cannot declare IOException, so stream errors leave unchanged
            // through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override // java.util.Iterator
    public ZipEntry next() {
        try {
            ZipEntry zipEntry = this.nextEntry;
            // Calling next without hasNext reads directly from the stream.
            if (zipEntry == null) {
                zipEntry = this.entries.stream.getNextEntry();
            }
            // Clearing the cache lets the next hasNext advance to a fresh entry.
            this.nextEntry = null;
            if (zipEntry != null) {
                return zipEntry;
            }
            // At end of stream, next throws instead of returning null.
            Intrinsics.f();
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public ZipEntryIterator(ZipEntries zipEntries) {
        this.entries = zipEntries;
    }

    // Rethrows checked exceptions such as IOException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
