// Stand-in for androidx.exifinterface.media.ExifInterface (androidx.exifinterface, not served): reads the
// integer tags of a JPEG's EXIF IFD0 (the orientation that the app and Glide ask for).
package androidx.exifinterface.media;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

public class ExifInterface {
    public static final String TAG_ORIENTATION = "Orientation";

    private static final int TAG_NUMBER_ORIENTATION = 0x0112;
    private static final int MARKER_SOI = 0xD8;
    private static final int MARKER_APP1 = 0xE1;
    private static final int MARKER_SOS = 0xDA;
    private static final int MARKER_EOI = 0xD9;
    private static final int FORMAT_USHORT = 3;
    private static final int FORMAT_ULONG = 4;

    private final Map<Integer, Integer> ifd0 = new HashMap<>();

    public ExifInterface(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            throw new NullPointerException("inputStream cannot be null");
        }
        DataInputStream in = new DataInputStream(inputStream);
        try {
            if (in.readUnsignedByte() != 0xFF || in.readUnsignedByte() != MARKER_SOI) {
                return;
            }
            while (true) {
                if (in.readUnsignedByte() != 0xFF) {
                    return;
                }
                int marker = in.readUnsignedByte();
                while (marker == 0xFF) {
                    marker = in.readUnsignedByte();
                }
                if (marker == MARKER_SOS || marker == MARKER_EOI) {
                    return;
                }
                int length = in.readUnsignedShort() - 2;
                if (length < 0) {
                    return;
                }
                byte[] segment = new byte[length];
                in.readFully(segment);
                if (marker == MARKER_APP1 && length > 6 && segment[0] == 'E' && segment[1] == 'x'
                        && segment[2] == 'i' && segment[3] == 'f' && segment[4] == 0 && segment[5] == 0) {
                    readTiff(ByteBuffer.wrap(segment, 6, length - 6).slice());
                    return;
                }
            }
        } catch (EOFException e) {
            // A truncated image has no (further) EXIF data.
        }
    }

    public int getAttributeInt(String tag, int defaultValue) {
        Integer value = TAG_ORIENTATION.equals(tag) ? ifd0.get(TAG_NUMBER_ORIENTATION) : null;
        return value != null ? value : defaultValue;
    }

    private void readTiff(ByteBuffer tiff) {
        if (tiff.remaining() < 8) {
            return;
        }
        short byteOrder = tiff.getShort(0);
        if (byteOrder == 0x4949) {
            tiff.order(ByteOrder.LITTLE_ENDIAN);
        } else if (byteOrder != 0x4D4D) {
            return;
        }
        int ifdOffset = tiff.getInt(4);
        if (ifdOffset < 8 || ifdOffset + 2 > tiff.limit()) {
            return;
        }
        int count = tiff.getShort(ifdOffset) & 0xFFFF;
        for (int i = 0; i < count; i++) {
            int entry = ifdOffset + 2 + i * 12;
            if (entry + 12 > tiff.limit()) {
                return;
            }
            int tag = tiff.getShort(entry) & 0xFFFF;
            int format = tiff.getShort(entry + 2) & 0xFFFF;
            int components = tiff.getInt(entry + 4);
            if (components != 1) {
                continue;
            }
            if (format == FORMAT_USHORT) {
                ifd0.put(tag, tiff.getShort(entry + 8) & 0xFFFF);
            } else if (format == FORMAT_ULONG) {
                ifd0.put(tag, tiff.getInt(entry + 8));
            }
        }
    }
}
