/*
 * Holds a typed result made of header chunks, body chunks and a payload, copying every array it is
 * given so later changes by the caller don't reach the bundle.
 */
package util.dialog2;

import java.util.ArrayList;
import java.util.List;

public class ChunkBundle {
    public List<byte[]> bodyChunks;
    public List<byte[]> headerChunks;
    public byte[] payload;
    public int type;

    public ChunkBundle(int type, List<byte[]> headerChunks, List<byte[]> bodyChunks, byte[] content) {
        this.bodyChunks = null;
        this.headerChunks = null;
        this.payload = null;
        this.type = type;
        // A null or empty list leaves the field null rather than an empty list, so readers must
        // null-check headerChunks and bodyChunks.
        if (headerChunks != null && headerChunks.size() > 0) {
            this.headerChunks = new ArrayList();
            for (byte[] headerChunk : headerChunks) {
                // A null element in the list throws NullPointerException here.
                this.headerChunks.add((byte[]) headerChunk.clone());
            }
        }
        if (bodyChunks != null && bodyChunks.size() > 0) {
            this.bodyChunks = new ArrayList();
            for (byte[] bodyChunk : bodyChunks) {
                this.bodyChunks.add((byte[]) bodyChunk.clone());
            }
        }
        if (content != null) {
            this.payload = (byte[]) content.clone();
        }
    }
}
