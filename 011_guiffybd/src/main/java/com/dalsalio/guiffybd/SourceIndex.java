package com.dalsalio.guiffybd;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Index of the source for BDelta: the source is cut into chunks of the BDelta chunk size, and
 * each whole chunk is filed under its rolling checksum. A chunk removed from chunks() can no
 * longer be found.
 */
class SourceIndex {

    private final SeekableSource source;
    private final int chunkSize;
    private final HashMap<Long, ArrayList<Integer>> byChecksum = new HashMap<Long, ArrayList<Integer>>();
    private final HashSet<Integer> chunks = new HashSet<Integer>();

    SourceIndex(BDelta bd, SeekableSource source) throws IOException {
        this.source = source;
        this.chunkSize = BDelta.getChunkSize(bd);
        ByteBuffer bb = ByteBuffer.allocate(chunkSize);
        source.seek(0);
        for (int n = 0; ; n++) {
            bb.clear();
            while (bb.hasRemaining() && source.read(bb) > 0) {
            }
            if (bb.hasRemaining()) {
                break;          // the last, partial chunk is not indexed
            }
            bb.flip();
            Long sum = Long.valueOf(checksum(bb, chunkSize));
            ArrayList<Integer> list = byChecksum.get(sum);
            if (list == null) {
                list = new ArrayList<Integer>();
                byChecksum.put(sum, list);
            }
            list.add(Integer.valueOf(n));
            chunks.add(Integer.valueOf(n));
        }
        source.seek(0);
    }

    /** Returns the number of the first chunk still indexed with this checksum, or -1. */
    int find(long sum) {
        ArrayList<Integer> list = byChecksum.get(Long.valueOf(sum));
        if (list != null) {
            for (Integer n : list) {
                if (chunks.contains(n)) {
                    return n.intValue();
                }
            }
        }
        return -1;
    }

    void seek(long pos) throws IOException {
        source.seek(pos);
    }

    int read(ByteBuffer bb) throws IOException {
        return source.read(bb);
    }

    /** The chunk numbers still available for copying. */
    static HashSet<Integer> chunks(SourceIndex si) {
        return si.chunks;
    }

    /** Rolling checksum of len bytes from the buffer's position; the position is kept. */
    static long checksum(ByteBuffer bb, int len) {
        int low = 0;
        int high = 0;
        for (int i = 0; i < len; i++) {
            low += (bb.get(bb.position() + i) & 0xff) + 1;
            high += low;
        }
        return ((long) (high & 0xffff) << 16) | (low & 0xffff);
    }

    /** Moves a checksum of len bytes one byte on: out leaves the window, in enters it. */
    static long roll(long sum, byte out, byte in, int len) {
        int o = (out & 0xff) + 1;
        int low = ((int) (sum & 0xffff) - o + (in & 0xff) + 1) & 0xffff;
        int high = ((int) (sum >> 16) - o * len + low) & 0xffff;
        return ((long) high << 16) | low;
    }
}
