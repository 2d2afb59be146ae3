package com.dalsalio.dalsalio;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Line reader for Viffy's verify pass: a line longer than maxLineLength comes back in pieces of
 * at most maxLineLength characters, so both files are cut the same way and compared piece by piece.
 */
class ViffyBufferedReader extends BufferedReader {

    private final int maxLineLength;
    private String rest = null;

    ViffyBufferedReader(Reader in, int bufferSize, int maxLineLength) {
        super(in, bufferSize);
        this.maxLineLength = maxLineLength;
    }

    public String readLine() throws IOException {
        String line = rest;
        rest = null;
        if (line == null) {
            line = super.readLine();
        }
        if (line != null && line.length() > maxLineLength) {
            rest = line.substring(maxLineLength);
            line = line.substring(0, maxLineLength);
        }
        return line;
    }
}
