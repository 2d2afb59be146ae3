package com.dalsalio.guiffybd;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A source of bytes for BDelta that can be read from any position.
 */
public interface SeekableSource {

    /** Moves the read position to the given byte offset. */
    void seek(long pos) throws IOException;

    /** Reads bytes into the buffer; returns the count read, or -1 at the end. */
    int read(ByteBuffer bb) throws IOException;

    void close() throws IOException;
}
