package com.dalsalio.guiffybd;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * This class is the engine of the BDelta algorithm.
 * The main method, "compute", creates a <i>binary
 * delta</i> (hence BDelta) between two provided streams.
 * The resulting delta (a set of copy/insert commands) is
 * actually a representation of the target stream as a
 * composition of sections from the source stream and
 * previously unknown (inserted) bytes. 
 */

public class BDelta {
    
    public static final int DEFAULT_CHUNK_SIZE = 16;

    private TargetScanner scanner;
    private SourceIndex index;
    private BiffWriter writer;
    private int chunkSize;
    

    private static final String errorMessage;

    // decodes the obfuscated message
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 41;
                    break;
                case 1:
                    key = 46;
                    break;
                case 2:
                    key = 61;
                    break;
                case 3:
                    key = 85;
                    break;
                case 4:
                    key = 52;
                    break;
                case 5:
                    key = 37;
                    break;
                default:
                    key = 54;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        errorMessage = new String(chars).intern();
    }
    
    
    /**
     * Constructs an instance using a default chunk
     * size of 16.
     */
    public BDelta() {
        setChunkSize(DEFAULT_CHUNK_SIZE);
    }
    
    /**
      * Sets the chunk size to the specified value.
      *
      * @param chunkSize the size of each binary chunk.
      */
    public void setChunkSize(int chunkSize) {
        if (chunkSize <= 0) {
            throw new IllegalArgumentException(errorMessage);
        }
        
        this.chunkSize = chunkSize;
    }

    /**
      * This overload performs no work and writes
      * nothing to the writer.
      *
      * @param source the byte array of the the source stream.
      * @param target the target stream.
      * @param writer the writer for the delta data.
      */
    public void compute(byte[] source, InputStream target, BiffWriter writer) 
    throws IOException {
    }

    /**
      * Creates the binary delta data by examining
      * the differences between the data stored in the
      * specified files, then writes the delta data in diff
      * format to the given writer.
      *
      * @param source the file with the source data.
      * @param target the file with the target data.
      * @param writer the writer for the delta data.
      */
    public void compute(File source, File target, BiffWriter writer) 
    throws IOException {

        RandomAccessFileSeekableSource seekableSource = 
            new RandomAccessFileSeekableSource(new RandomAccessFile(source, ""));
        InputStream targetStream = new BufferedInputStream(new FileInputStream(target));
        
        try { 
            compute(seekableSource, targetStream, writer);
        }
        finally { 
            seekableSource.close();
            targetStream.close();
        }
    }

    /**
      * Creates the binary delta by examining the 
      * differences between the SeekableSource and 
      * the target stream, then writes the delta 
      * data in diff format to the given writer.
      *
      * @param source the seekable source stream.
      * @param target the target stream.
      * @param writer the writer for the delta data.
      */
    public void compute(SeekableSource source, InputStream target, BiffWriter writer)
    throws IOException {
        
        this.index = new SourceIndex(this, source);
        this.scanner = new TargetScanner(this, target);
        this.writer = writer;

        int offset = -1;
        long lastCopyOffset = 0;
        int lastCopyLength = 0;

        while (! scanner.eof()) {
            while (! scanner.eof()) {
                offset = scanner.find(index);
                if (offset == -1){
                    break;
                }
                // make sure this isn't a duplicate of the last block copied
                long chunkNr = (long) offset * chunkSize;
                if (chunkNr < (lastCopyOffset + lastCopyLength))
                {
                    // well, we have nothing to do but throw this one away.
                    SourceIndex.chunks(index).remove(offset);
                }
                else {
                    break;
                }
            }

            if (offset != -1) {
                long copyOffset = (long) offset * chunkSize;
                index.seek(copyOffset);                
                int length = scanner.longestMatch(index);
                if (length >= chunkSize) {
                    writer.addCopy(copyOffset, length);
                    
                    SourceIndex.chunks(index).remove(offset);
                    lastCopyOffset = copyOffset;
					lastCopyLength = length;
                }
                else {  // backup and try again
                    TargetScanner.buffer(scanner).position(TargetScanner.buffer(scanner).position() - length);
                    copyNextByte();
                }
            }
            else {
                copyNextByte();
            }
        }

        writer.close();
    }

    private void copyNextByte() throws IOException {
        int chunk = scanner.read();
        if (chunk == -1){
            return;
        }
        writer.addData((byte)chunk);
    }

    private void report(String arg0) {
    }
    
    /**
      * Returns the current chunkSize.
      *
      * @return the current chunkSize.
      */
    static int getChunkSize(BDelta bd) {
        return bd.chunkSize;
    }

    /**
      * Calls the report method.
      *
      * @param message the message provided to the report method.
      */
    static void reportTo(BDelta bd, String message) {
        bd.report(message);
    }
}
