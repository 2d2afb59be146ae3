/*
 * Adapts a RandomAccessFile to SeekableSource; close closes the file.
 */
package com.dalsalio.guiffybd;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

/**
 * SeekableSource reading a RandomAccessFile.
 */
public class RandomAccessFileSeekableSource implements SeekableSource {

    private final RandomAccessFile raf;

    public RandomAccessFileSeekableSource(RandomAccessFile raf) {
        this.raf = raf;
    }

    public void seek(long pos) throws IOException {
        raf.seek(pos);
    }

    public int read(ByteBuffer bb) throws IOException {
        // Reads into the buffer's backing array at its position, so the buffer must be
        // array-backed; the position is moved here because the file leaves the buffer's position
        // alone, and -1 is passed on.
        int n = raf.read(bb.array(), bb.arrayOffset() + bb.position(), bb.remaining());
        if (n > 0) {
            bb.position(bb.position() + n);
        }
        return n;
    }

    public void close() throws IOException {
        raf.close();
    }
}
