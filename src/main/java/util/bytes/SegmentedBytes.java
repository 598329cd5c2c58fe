package util.bytes;

/**
 * A byte string kept as a list of segments. The directory holds, for each segment, the running
 * end position (exclusive) of its bytes in the whole string, followed by each segment's start
 * offset inside its array.
 */
public class SegmentedBytes {

    private final byte[][] segments;

    private final int[] directory;

    public SegmentedBytes(byte[][] segments, int[] directory) {
        this.segments = segments;
        this.directory = directory;
    }

    public byte[][] getSegments() {
        return segments;
    }

    public int[] getDirectory() {
        return directory;
    }
}
