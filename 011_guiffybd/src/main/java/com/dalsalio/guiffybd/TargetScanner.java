package com.dalsalio.guiffybd;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads the target for BDelta through a window of the chunk size, keeping the rolling checksum
 * of the window, to find windows that match a source chunk.
 */
class TargetScanner {

    private final InputStream in;
    private final int chunkSize;
    private final ByteBuffer tbuf;
    private final ByteBuffer sbuf;
    private long sum;
    private boolean sumReset = true;
    private boolean eof = false;

    TargetScanner(BDelta bd, InputStream in) {
        this.in = in;
        this.chunkSize = BDelta.getChunkSize(bd);
        int size = Math.max(chunkSize * 4, 16 * 1024);
        tbuf = ByteBuffer.allocate(size);
        sbuf = ByteBuffer.allocate(size);
        tbuf.limit(0);
    }

    private boolean readMore() throws IOException {
        tbuf.compact();
        int n = in.read(tbuf.array(), tbuf.position(), tbuf.remaining());
        if (n > 0) {
            tbuf.position(tbuf.position() + n);
        }
        tbuf.flip();
        return n >= 0;
    }

    /** Returns the number of a source chunk that may match the window at the position, or -1. */
    int find(SourceIndex index) throws IOException {
        if (eof) {
            return -1;
        }
        sbuf.clear();
        sbuf.limit(0);
        if (sumReset) {
            while (tbuf.remaining() < chunkSize) {
                if (!readMore()) {
                    return -1;
                }
            }
            sum = SourceIndex.checksum(tbuf, chunkSize);
            sumReset = false;
        }
        return index.find(sum);
    }

    /** Counts the bytes from the position that equal the source from its position on. */
    int longestMatch(SourceIndex index) throws IOException {
        int match = 0;
        sumReset = true;
        while (true) {
            if (!sbuf.hasRemaining()) {
                sbuf.clear();
                int n = index.read(sbuf);
                sbuf.flip();
                if (n <= 0) {
                    return match;
                }
            }
            if (!tbuf.hasRemaining()) {
                readMore();
                if (!tbuf.hasRemaining()) {
                    eof = true;
                    return match;
                }
            }
            if (sbuf.get() != tbuf.get()) {
                tbuf.position(tbuf.position() - 1);
                return match;
            }
            match++;
        }
    }

    /** Reads the next byte (0-255), or -1 at the end, moving the window one byte on. */
    int read() throws IOException {
        if (tbuf.remaining() <= chunkSize) {
            readMore();
            if (!tbuf.hasRemaining()) {
                eof = true;
                return -1;
            }
        }
        byte b = tbuf.get();
        if (!sumReset && tbuf.remaining() >= chunkSize) {
            sum = SourceIndex.roll(sum, b, tbuf.get(tbuf.position() + chunkSize - 1), chunkSize);
        } else {
            sumReset = true;
        }
        return b & 0xff;
    }

    boolean eof() {
        return eof;
    }

    static ByteBuffer buffer(TargetScanner ts) {
        return ts.tbuf;
    }
}
