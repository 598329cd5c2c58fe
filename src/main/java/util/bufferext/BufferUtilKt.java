/*
 * Helpers over okio's Buffer. readLine consumes one text line that ends at a known newline index.
 * selectBytes matches the buffer's leading bytes against an Options trie, reading segments
 * directly and never consuming them, and selectBytesDefault wraps it by filling in selectTruncated
 * from a mask. HEX_BYTES holds the lowercase hex digit bytes, indexed by nibble value.
 */
package util.bufferext;

import java.io.EOFException;

import okio.Buffer;

import okio.Options;
import okio.Segment;
import okio._JvmPlatformKt;
import kotlin.jvm.internal.Intrinsics;

public final class BufferUtilKt {

    public static final byte[] getHexBytes() {
        return HEX_BYTES;
    }

    // Reads up to the newline at the given index and consumes it, including a preceding '\r'.
    public static final String readLine(Buffer buffer, long newlineIndex) throws EOFException {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        // Index 0 has no byte before it to test, so the line is empty and only the newline is
        // consumed. For "ab\r\ncd" with newlineIndex 3, byte 2 is 13, so "ab" is read and two
        // bytes are skipped, leaving "cd".
        if (newlineIndex > 0) {
            long crIndex = newlineIndex - 1;
            if (buffer.getByte(crIndex) == ((byte) 13)) {
                String line = buffer.readUtf8(crIndex);
                buffer.skip(2L);
                return line;
            }
        }
        String line = buffer.readUtf8(newlineIndex);
        // The byte at newlineIndex is skipped without checking that it is a newline.
        buffer.skip(1L);
        return line;
    }

    // Walks the options trie over the buffer's segments. Returns the matched option index,
    // -1 when nothing matches, or -2 when the buffer ends before a match is decided.
    public static final int selectBytes(Buffer buffer, Options options, boolean selectTruncated) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        Intrinsics.checkNotNullParameter(options, "options");
        Segment head = buffer.head;
        // An empty buffer has no head segment, so it is reported as truncated if the caller asked
        // for that, else as no match.
        if (head == null) {
            return selectTruncated ? -2 : -1;
        }
        byte[] data = head.data;
        int pos = head.pos;
        int limit = head.limit;
        // Each trie node holds scanOrSelect and then a prefix option index. A negative
        // scanOrSelect is minus the length of a byte run that must match exactly, followed by one
        // next value; a non-negative one counts candidate bytes, followed by one next value per
        // candidate.
        int[] trie = options.getTrie$okio();
        Segment segment = head;
        int triePos = 0;
        int prefixIndex = -1;
        navigate:
        while (true) {
            int prefixPos = triePos + 1;
            int scanOrSelect = trie[triePos];
            int childPos = prefixPos + 1;
            int possiblePrefixIndex = trie[prefixPos];
            // -1 means no option ends at this node; otherwise it is kept so that a later mismatch
            // returns the longest option already matched.
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex;
            }
            if (segment == null) {
                break;
            }
            if (scanOrSelect < 0) {
                // For a node {-2, -1, 'h', 'i', 0}, childPos is 2 and trieLimit is 4; matching 'h'
                // and then 'i' makes nextChildPos 4, so trie[4] = 0 is returned as option 0.
                int trieLimit = childPos + (scanOrSelect * -1);
                while (true) {
                    int nextPos = pos + 1;
                    int value = data[pos] & 255;
                    int nextChildPos = childPos + 1;
                    int expected = trie[childPos];
                    if (value != expected) {
                        return prefixIndex;
                    }
                    boolean scanComplete = nextChildPos == trieLimit;
                    // Segments link in a ring, so arriving back at head after reloading data, pos
                    // and limit means every byte has been read.
                    if (nextPos == limit) {
                        Intrinsics.checkNotNull(segment);
                        segment = segment.next;
                        Intrinsics.checkNotNull(segment);
                        nextPos = segment.pos;
                        data = segment.data;
                        limit = segment.limit;
                        if (segment == head) {
                            // Input ended partway through a run that still has unmatched trie
                            // bytes, so no decision is possible.
                            if (!scanComplete) {
                                break navigate;
                            }
                            segment = null;
                        }
                    }
                    if (scanComplete) {
                        // the value after the scanned bytes is the next step
                        scanOrSelect = trie[nextChildPos];
                        pos = nextPos;
                        break;
                    }
                    pos = nextPos;
                    childPos = nextChildPos;
                }
            } else {
                int nextPos = pos + 1;
                int value = data[pos] & 255;
                // For a node {2, -1, 'a', 'b', 0, 1}, a leading 'b' fails trie[2], matches
                // trie[3], and reads trie[3 + 2] = 1, so option 1 is returned.
                int selectLimit = childPos + scanOrSelect;
                while (true) {
                    if (childPos == selectLimit) {
                        return prefixIndex;
                    }
                    if (value == trie[childPos]) {
                        // the value paired with the matched byte is the next step
                        scanOrSelect = trie[childPos + scanOrSelect];
                        if (nextPos == limit) {
                            segment = segment.next;
                            Intrinsics.checkNotNull(segment);
                            nextPos = segment.pos;
                            data = segment.data;
                            limit = segment.limit;
                            if (segment == head) {
                                segment = null;
                            }
                        }
                        pos = nextPos;
                        break;
                    } else {
                        childPos++;
                    }
                }
            }
            // A non-negative step is a final option index; a negative one is the negated trie
            // offset of the next node.
            if (scanOrSelect >= 0) {
                return scanOrSelect;
            }
            triePos = -scanOrSelect;
        }
        // This is reached only when the buffer ran out. With selectTruncated set, more bytes could
        // still extend the match, so -2 wins even over a matched prefix option.
        return selectTruncated ? -2 : prefixIndex;
    }

    public static int selectBytesDefault(Buffer buffer, Options options, boolean selectTruncated, int mask, Object marker) {
        // Bit 2 of mask marks selectTruncated as omitted, so it falls back to false.
        if ((mask & 2) != 0) {
            selectTruncated = false;
        }
        return selectBytes(buffer, options, selectTruncated);
    }

    public static final byte[] HEX_BYTES = _JvmPlatformKt.asUtf8ToByteArray("0123456789abcdef");
}
