/*
 * Static helpers over chained byte segments. a checks a byte range against data starting at a
 * segment position. readUtf8Line picks the counts for a line ending at a known newline index.
 * selectPrefix matches bytes from a buffer's first segment against the int trie held in a p
 * object. Each helper moves to the next segment through f_3 when its position reaches that
 * segment's c.
 */
package d0.b0;

import a0.v.c.Intrinsics;
import a0.v.c.k;

import d0.e_2;
import d0.p;
import d0.u;

public final class a {
    public static final byte[] a = k.h("0123456789abcdef");

    /**
     * Returns false at the first mismatch, and true once bytes from bytesOffset up to bytesLimit
     * all match; an empty range returns true. For example, "ab" linked to "cd" with pos 0 and
     * bytes "abc": a and b match, pos reaches the limit, the next segment is loaded, and c
     * matches.
     */
    public static final boolean a(u segment, int pos, byte[] bytes, int bytesOffset, int bytesLimit) {
        if (segment == null) {
            Intrinsics.g("segment");
            throw null;
        }
        int limit = segment.c;
        byte[] data = segment.a;
        while (bytesOffset < bytesLimit) {
            // The limit check comes before the read, so pos may start at the limit. If f_3 is
            // null, Intrinsics.f is called and the method throws, so callers must guarantee enough
            // bytes follow.
            if (pos == limit) {
                segment = segment.f_3;
                if (segment != null) {
                    data = segment.a;
                    pos = segment.b;
                    limit = segment.c;
                } else {
                    Intrinsics.f();
                    throw null;
                }
            }
            if (data[pos] != bytes[bytesOffset]) {
                return false;
            }
            pos++;
            bytesOffset++;
        }
        return true;
    }

    public static final String readUtf8Line(e_2 buffer, long newline) {
        String line;
        if (buffer != null) {
            if (newline > 0) {
                long beforeNewline = newline - 1;
                // Byte 13 is carriage return. With one before the newline, m0 receives a count
                // that stops before it and b receives 2 instead of 1; for example, newline 5 with
                // 13 at index 4 gives m0(4) and b(2). A newline of 0 skips this check.
                if (buffer.J(beforeNewline) == ((byte) 13)) {
                    line = buffer.m0(beforeNewline);
                    buffer.b(2L);
                    return line;
                }
            }
            line = buffer.m0(newline);
            buffer.b(1L);
            return line;
        }
        Intrinsics.g("$this$readUtf8Line");
        throw null;
    }

    /**
     * Returns the option index reached in the trie. On a mismatch it returns the most recent
     * prefix index recorded on the way down, or -1 if none. It returns -2 when selectTruncated is
     * set and the data ends before a result.
     */
    public static final int selectPrefix(e_2 buffer, p options, boolean selectTruncated) {
        if (buffer == null) {
            Intrinsics.g("$this$selectPrefix");
            throw null;
        } else if (options != null) {
            u head = buffer.e_4;
            if (head != null) {
                byte[] data = head.a;
                int pos = head.b;
                int limit = head.c;
                int[] trie = options.g;
                u segment = head;
                int prefixIndex = -1;
                int triePos = 0;
                // Each trie node starts with a count and a prefix index: a negative count scans
                // that many bytes, a non-negative one selects among that many choices.
                navigateTrie:
                while (true) {
                    int scanOrSelect = trie[triePos++];
                    int possiblePrefixIndex = trie[triePos++];
                    if (possiblePrefixIndex != -1) {
                        prefixIndex = possiblePrefixIndex;
                    }
                    // segment is null only after the chain has wrapped back to head. The header is
                    // read first, so a prefix index on this node still counts.
                    if (segment == null) {
                        break;
                    }
                    int nextStep;
                    if (scanOrSelect < 0) {
                        int trieLimit = triePos + scanOrSelect * -1;
                        while (true) {
                            // & 0xff maps the signed byte to 0..255 so it can equal the int trie
                            // entries.
                            int currentByte = data[pos++] & 0xff;
                            if (currentByte != trie[triePos++]) {
                                return prefixIndex;
                            }
                            boolean scanComplete = triePos == trieLimit;
                            if (pos == limit) {
                                segment = segment.f_3;
                                if (segment == null) {
                                    Intrinsics.f();
                                    throw null;
                                }
                                pos = segment.b;
                                data = segment.a;
                                limit = segment.c;
                                // Wrapping back to head means the data has run out: mid-scan this
                                // is a truncated match, while on the scan's last byte segment is
                                // nulled so the next header can still be read.
                                if (segment == head) {
                                    if (!scanComplete) {
                                        break navigateTrie;
                                    }
                                    segment = null;
                                }
                            }
                            if (scanComplete) {
                                nextStep = trie[triePos];
                                break;
                            }
                        }
                    } else {
                        int currentByte = data[pos++] & 0xff;
                        // For example, with a trie starting 2, -1, 97, 98, a byte of 98 matches at
                        // index 3 and takes trie[5], while 99 reaches selectLimit 4 and returns
                        // prefixIndex.
                        int selectLimit = triePos + scanOrSelect;
                        while (true) {
                            if (triePos == selectLimit) {
                                return prefixIndex;
                            }
                            if (currentByte == trie[triePos]) {
                                nextStep = trie[triePos + scanOrSelect];
                                if (pos == limit) {
                                    segment = segment.f_3;
                                    if (segment == null) {
                                        Intrinsics.f();
                                        throw null;
                                    }
                                    pos = segment.b;
                                    data = segment.a;
                                    limit = segment.c;
                                    if (segment == head) {
                                        segment = null;
                                    }
                                }
                                break;
                            }
                            triePos++;
                        }
                    }
                    // A non-negative step is a final option index; a negative step is minus the
                    // trie position of the next node.
                    if (nextStep >= 0) {
                        return nextStep;
                    }
                    triePos = -nextStep;
                }
                // Leaving the loop means the data ended inside the trie.
                if (selectTruncated) {
                    return -2;
                }
                return prefixIndex;
            }
            // An empty buffer has no head segment.
            return !selectTruncated ? -1 : -2;
        } else {
            Intrinsics.g("options");
            throw null;
        }
    }
}
