/*
 * Binary search over int arrays, used to map a byte position to a segment index by searching the
 * first segments.length directory entries.
 */
package util.bufferext;

import util.bytes.SegmentedBytes;
import kotlin.jvm.internal.Intrinsics;

public final class SegmentIndexKt {

    public static final int binarySearchInts(int[] array, int value, int fromIndex, int toIndex) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        int high = toIndex - 1;
        while (fromIndex <= high) {
            // The unsigned shift halves the sum without overflowing into a negative index.
            int mid = (fromIndex + high) >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                fromIndex = mid + 1;
            } else if (midValue > value) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return -fromIndex - 1;
    }

    public static final int segmentIndexOf(SegmentedBytes segmentedBytes, int pos) {
        Intrinsics.checkNotNullParameter(segmentedBytes, "<this>");
        int binarySearchInts = binarySearchInts(segmentedBytes.getDirectory(), pos + 1, 0, segmentedBytes.getSegments().length);
        // The entries must ascend. With entries {3, 7, 10}, pos 2 finds 3 at index 0, while pos 3
        // searches for 4, gets -2, and ~(-2) gives insertion point 1.
        return binarySearchInts >= 0 ? binarySearchInts : ~binarySearchInts;
    }
}
