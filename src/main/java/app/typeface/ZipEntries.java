/*
 * Iterable view over a ZipInputStream. Every iterator reads from the same stream, so entries are
 * consumed once overall, and a second iterator continues where an earlier one stopped.
 */
package app.typeface;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipEntries implements Iterable<ZipEntry>, KMappedMarker {
    public final ZipInputStream stream;

    public ZipEntries(ZipInputStream stream) {
        this.stream = stream;
    }

    @Override
    public Iterator<ZipEntry> iterator() {
        // A new iterator is created per call, but it does not rewind the shared stream.
        return new ZipEntryIterator(this);
    }
}
