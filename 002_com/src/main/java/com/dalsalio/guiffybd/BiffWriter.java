/*
 * Turns a stream of edit operations into a side-by-side hex dump of how a first file becomes a
 * second file, written as text to a PipedWriter or a StringBuffer. Callers set the first file, the
 * second file name, the address width (setNoDigs), the display flags and the output target, then
 * call addData for each byte present only in the second file and addCopy for each range copied
 * from the first file, and end with flush. Pending bytes in buffer are resolved against the
 * first-file gap before each copied range is printed. pointer, writtenCount, shiftOffset and the
 * two end positions carry the shared position state between calls. All text passes through
 * appendText into bif_Buf, which is drained when it fills and by flush.
 */
package com.dalsalio.guiffybd;

import java.io.File;
import java.io.IOException;
import java.io.PipedWriter;
import java.io.RandomAccessFile;

import javax.swing.SwingUtilities;

public class BiffWriter {
    private DalsalioBD app = null;
    public static final boolean debug = false;
    public static final boolean noop = false;
    public static final boolean vbdbg = false;
    public static final int ADDBUFLIMIT = 2*1024*1024;
    /**
     * Bytes added by addData since the last copy, waiting to be matched against the first-file
     * gap; it starts at ADDBUFLIMIT bytes and doubles when full.
     */
    byte[] buffer = new byte[ADDBUFLIMIT];
    /**
     * Count of valid bytes in buffer; dumpPending resets it to 0 once the bytes are printed.
     */
    int bufferLength = 0;
    private PipedWriter pipeWriter;
    private Biffy biffy;
    /**
     * When true, output goes to pipeWriter; when false, to pipeBuffer and progress is reported to
     * the GUI. setPipRnot changes it.
     */
    private boolean pipeMode = true;
    private StringBuffer pipeBuffer = null;
    private String firstFileName;
    private String secondFileName;
    /**
     * Stays -1 until flush reads the real length from firstFile.
     */
    private long firstFileLength = -1;
    private long secondFileLength = -1;
    int digits = 0;
    private int bufferCapacity;
    /**
     * Output characters collected by appendText; bbufi is the next free index, and the array is
     * drained to the pipe or StringBuffer when it fills and by flush.
     */
    public char bif_Buf[];
    public int bbufi;
    private String headerPrefix = null;
    private String addressPrefix = null;
    private String addressPrefixDown = null;
    private String addressSuffix = null;
    private File firstFile = null;
    private RandomAccessFile firstRaf = null;
    private File secondFile = null;
    private RandomAccessFile secondRaf = null;
    /**
     * Last first-file byte of the previous copied block, and its second-file position in
     * secondEndPos; -1 before any copy, so the first gap starts at offset 0.
     */
    private long firstEndPos = -1;
    private long secondEndPos = -1;
    /**
     * Added to a first-file position to get the matching second-file position; each gap adds
     * (bytes only in the second file) minus (bytes only in the first file).
     */
    private long shiftOffset = 0;
    /**
     * First-file start of the block being printed; dumpPending may move it back over bytes that
     * match at the end of a gap.
     */
    private long pointer = 0;
    /**
     * Length of the block being printed; it grows by the same amount that pointer moves back, so
     * the block end stays fixed.
     */
    private long writtenCount = 0;
    private boolean reverseMode = false;
    /**
     * Bytes per row for gap and pending-byte rows; copied-block rows use a fixed 16.
     */
    private int bytesPerLine = 16;
    private int unusedCount = 1;
    private String encoding = null;
    private boolean showOnly = false;
    private boolean compactMode = false;
    /**
     * Rows shown at each end of a long block in compact mode.
     */
    private int lineCount = 1;
    private boolean unusedFlag = false;
    private boolean showAscii = true;
    /**
     * First-file position of the last GUI progress update.
     */
    private long lastFlushPos = 0;
    private int progressDivisor = 0;
    private int progressValue = 0;
    private int progressMarker = 0;
    /**
     * Start of the last addCopy call, used to drop an immediate repeat; -7 lets any real start
     * pass on the first call.
     */
    private long lastCopyStart = -7;
    private int lastCopyLength = -11;

    /**
     * Stores the output pipe and the Biffy object that receives the current pointer and error
     * messages, and allocates the 64K-char output buffer.
     */
    public BiffWriter(PipedWriter pipeWriter, Biffy biffy) {
        this.pipeWriter = pipeWriter;
        this.biffy = biffy;

        firstFileName = null;
        secondFileName = null;
        bbufi = 0;
        bufferCapacity = 64 * 1024;
        bif_Buf = new char[bufferCapacity];

        encoding = null;
        showOnly = false;
        compactMode = false;
        lineCount = 1;
        
        // firstFile is still null at this point, so firstFileLength stays -1; (int)(-1 / 1000)
        // truncates to 0 and the next check sets the divisor to 1.
        if (firstFile != null) {
            firstFileLength = firstFile.length();
        }
        progressDivisor = (int)(firstFileLength / 1000);
        if (progressDivisor == 0) {
            progressDivisor = 1;
        }
        progressValue = 0;
        progressMarker = 0;
    }

    /**
     * Prints one block copied from the first file, starting at srcStart for length bytes. Before
     * the block, it resolves the gap since the previous block against the bytes added by addData.
     * Gap-matching can move the block start earlier. The method then records where the block ends
     * in both files.
     */
    public void addCopy(long srcStart, int length) throws IOException {

        // A second call with the same start is ignored, even if the length differs.
        if (lastCopyStart == srcStart) {
            return;
        } else {
            lastCopyStart = srcStart;
            lastCopyLength = length;
        }
           
        byte[] buf;

        // The block start is passed to biffy on every call so it can follow the current first-file
        // position.
        pointer = srcStart;
        biffy.setPointer(pointer);
        writtenCount = length;
        
        // report progress to the GUI at most every 8000 bytes when not piping
        if (!pipeMode && pointer - lastFlushPos > 8000) {
            // progressValue is the position divided by progressDivisor; with the divisor left at 1
            // by the constructor, it is the pointer cast to int. The update is posted to the Swing
            // event thread through invokeLater.
            if (app != null) {
                progressValue = (int)(pointer / progressDivisor);
                SwingUtilities.invokeLater(new ProgressUpdater(this));
            }
            lastFlushPos = pointer;
        }

        // With pending bytes, dumpPending prints the gap and those bytes, keeping any matching
        // tail inside this block. With no pending bytes, dumpRemaining prints the whole gap as
        // first-file-only bytes. If a stop was requested after dumpPending, dumpRemaining also
        // runs on the gap up to the adjusted pointer.
        if (bufferLength > 0) {
            dumpPending();
            if (ReBu.stopRequested) {
                dumpRemaining();
            }
        } else {
            dumpRemaining();
        }

        // The l* values are the inclusive block range in first-file (l) and second-file (lFinal)
        // positions. For example, pointer 100, writtenCount 32 and shiftOffset 5 give 100..131 and
        // 105..136; the s* strings format the same numbers with one pattern.
        String sSrcStart = String.format(decodeString(-19072, 13047), srcStart);
        String sLength = String.format(decodeString(-19072, 13047), length);
        String sFirstEnd = String.format(decodeString(-19072, 13047), firstEndPos);
        String sPointer = String.format(decodeString(-19072, 13047), pointer);
        String sEndPointer = String.format(decodeString(-19072, 13047), pointer + writtenCount - 1);
        String sFinalPointer = String.format(decodeString(-19072, 13047), pointer + shiftOffset);
        String sFinalEndPointer = String.format(decodeString(-19072, 13047), pointer + shiftOffset + writtenCount - 1);
        long lPointer = pointer;
        long lEndPointer = pointer + writtenCount - 1;
        long lFinalPointer = pointer + shiftOffset;
        long lFinalEndPointer = pointer + shiftOffset + writtenCount - 1;

        boolean dumped = false;
        // showOnly prints only a one-line header with both ranges and skips the byte rows. It
        // takes precedence over compactMode unless a stop was requested while printing.
        if (showOnly) {
            appendText(headerPrefix + decodeString(-19058, -9172) + sPointer + decodeString(-19061, -3236) + sEndPointer + decodeString(-19052, 27675) + sFinalPointer + decodeString(-19051, -13662) + sFinalEndPointer + decodeString(-19054, 20624));
            dumped = !ReBu.stopRequested;
        }
        // Compact mode applies only when end minus start exceeds three rows (48 with 16 bytes per
        // row), i.e. blocks of 50 bytes or more.
        if (!dumped && compactMode && (lEndPointer - lPointer > bytesPerLine * 3)) {
            // show only the first and the last lineCount lines of the block
            long xPointer = lPointer;
            long xFinalPointer = lFinalPointer;
            // Every compact row reads exactly 16 bytes, so the padding loops below never add
            // filler here.
            buf = new byte[16];
            
            int bytesCount = 16;
            for (int l = 0; l < lineCount; l++) {
                try {
                    // If the read fails, the error is logged, the message is stored in
                    // biffy.excepMsg, and the row is still printed from the array's previous
                    // contents.
                    firstRaf.seek(xPointer + l * 16);
                    firstRaf.read(buf, 0, bytesCount);
                } catch (Exception facX) {
                    System.err.println(decodeString(-19047, -104) + firstFileName);
                    biffy.excepMsg = new String(facX.toString());
                }
                // addressPrefix takes two values: the first-file address and the second-file
                // address of the row.
                appendText(String.format(addressPrefix, xPointer + l * 16, xFinalPointer + l * 16));
                int c = 0;
                while (c < bytesCount) {
                    appendText(String.format(decodeString(-19009, -17358), buf[c]));
                    c++;
                    if (ReBu.stopRequested) {
                        break;
                    }
                }
                while (c < 16) {
                    appendText(decodeString(-19057, -15989));
                    c++;
                    if (ReBu.stopRequested) {
                        break;
                    }
                }
                // The text column shows only bytes 32 to 126 as characters.
                if (showAscii) {
                    appendText(decodeString(-19049, -18524));
                    for (c = 0; c < bytesCount; c++) {
                        if (buf[c] < 32 || buf[c] > 126) {
                            appendText("");
                            if (ReBu.stopRequested) {
                                appendText(String.valueOf((char) buf[c]));
                            }
                        } else {
                            char cx = (char) buf[c];
                            appendText(String.valueOf(cx));
                        }
                        if (ReBu.stopRequested) {
                            break;
                        }
                    }
                }
                appendText("");
                if (ReBu.stopRequested) {
                    break;
                }
            }

            // Header for the hidden middle of the block. With pointer 0, writtenCount 100 and
            // lineCount 1, it covers 16..83 in the first file.
            String sLPointer = String.format(decodeString(-19072, 13047), pointer + 16 * lineCount);
            String sLEndPointer = String.format(decodeString(-19072, 13047), pointer + writtenCount - 1 - 16 * lineCount);
            String sLFinalPointer = String.format(decodeString(-19072, 13047), pointer + shiftOffset + 16 * lineCount);
            String sLFinalEndPointer = String.format(decodeString(-19072, 13047), pointer + shiftOffset + writtenCount - 1 - 16 * lineCount);
            appendText(headerPrefix + decodeString(-19048, 29031) + sLPointer + decodeString(-19051, -13662) + sLEndPointer + decodeString(-19069, 1994) + sLFinalPointer + decodeString(-19051, -13662) + sLFinalEndPointer + decodeString(-19050, -32732));
            // The tail rows start lineCount rows before the block end. With the block ending at 99
            // and lineCount 1, that gives 84, which prints 84..99.
            xPointer = lEndPointer - 16 * lineCount + 1 ;
            xFinalPointer = lFinalEndPointer - 16 * lineCount + 1 ;

            for (int l = 0; l < lineCount; l++) {
                try {
                    firstRaf.seek(xPointer + l * 16);
                    firstRaf.read(buf, 0, bytesCount);
                } catch (Exception facX) {
                    System.err.println(decodeString(-19053, 7816) + firstFileName);
                    biffy.excepMsg = new String(facX.toString());
                }
                appendText(String.format(addressPrefix, xPointer + l * 16, xFinalPointer + l * 16));
                int c = 0;
                while (c < bytesCount) {
                    appendText(String.format(decodeString(-19009, -17358), buf[c]));
                    c++;
                    if (ReBu.stopRequested) {
                        break;
                    }
                }
                while (c < 16) {
                    appendText(decodeString(-19057, -15989));
                    c++;
                    if (ReBu.stopRequested) {
                        break;
                    }
                }
                if (showAscii) {
                    appendText(decodeString(-19049, -18524));
                    for (c = 0; c < bytesCount; c++) {
                        if (buf[c] < 32 || buf[c] > 126) {
                            appendText("");
                            if (ReBu.stopRequested) {
                                appendText(String.valueOf((char) buf[c]));
                            }
                        } else {
                            char cx = (char) buf[c];
                            appendText(String.valueOf(cx));
                        }
                        if (ReBu.stopRequested) {
                            break;
                        }
                    }
                }
                appendText("");
                if (ReBu.stopRequested) {
                    break;
                }
            }
            dumped = !ReBu.stopRequested;
        }
        // Full dump, used when neither showOnly nor compact output was printed completely.
        if (!dumped) {

            buf = new byte[17];

            int bytesCount = 0;
            long xPointer = lPointer;
            long xFinalPointer = lFinalPointer;
                // Steps 16 bytes at a time; the last row takes only what is left. For a block of
                // 0..20, the rows are 0..15 (16 bytes) and 16..20 (5 bytes), and the padding loop
                // fills the rest of the short row.
                for (long l = xPointer; l <= lEndPointer; ) {
                    bytesCount = 16;
                    if (l + 16 > lEndPointer) {
                        bytesCount = (int) (lEndPointer - l + 1);
                    }
                    try {
                        firstRaf.seek(l);
                        firstRaf.read(buf, 0, bytesCount);
                    } catch (Exception facX) {
                        System.err.println(decodeString(-19063, 2658) + firstFileName + decodeString(-19042, -19573) + l + decodeString(-19056, 31050) + bytesCount);
                        biffy.excepMsg = new String(facX.toString());
                    }
                    // The second-file address advances by 16 with the first-file address, so each
                    // row keeps the same shiftOffset.
                    appendText(String.format(addressPrefix, l, xFinalPointer));
                    int c = 0;
                    while (c < bytesCount) {
                        appendText(String.format(decodeString(-19009, -17358), buf[c]));
                        c++;
                        if (ReBu.stopRequested) {
                            break;
                        }
                    }
                    while (c < 16) {
                        appendText(decodeString(-19057, -15989));
                        c++;
                        if (ReBu.stopRequested) {
                            break;
                        }
                    }
                    if (showAscii) {
                        appendText(decodeString(-19049, -18524));
                        for (c = 0; c < bytesCount; c++) {
                            if (buf[c] < 32 || buf[c] > 126) {
                                appendText("");
                                if (ReBu.stopRequested) {
                                    appendText(String.valueOf((char) buf[c]));
                                }
                            } else {
                                char cx = (char) buf[c];
                                appendText(String.valueOf(cx));
                            }
                            if (ReBu.stopRequested) {
                                break;
                            }
                        }
                    }
                    appendText("");
                    l += 16;
                    xFinalPointer += 16;
                    if (ReBu.stopRequested) {
                        break;
                    }
                }
        }

        // The next gap starts after these end positions. For srcStart 100 and length 32,
        // firstEndPos becomes 131.
        firstEndPos = srcStart + length - 1;
        secondEndPos = pointer + shiftOffset + writtenCount - 1;
    }

    /**
     * Appends one byte that exists only in the second file; the bytes are held until the next
     * addCopy or flush. When full, the array doubles, e.g. from 2 MiB to 4 MiB. The copy loop
     * stops early on a stop request, leaving the rest of the new array zero.
     */
    public void addData(byte indata) throws IOException {

        if (bufferLength == buffer.length) {
                byte[] newbuf = new byte[bufferLength * 2];
                for (int i = 0; i < bufferLength; i++) {
                    newbuf[i] = buffer[i];
                    if (ReBu.stopRequested) {
                        break;
                    }
                }
            buffer = newbuf;
        }
        buffer[bufferLength++] = indata;
    }

    /**
     * Prints the first-file gap before pointer and the pending bytes from addData. Bytes at the
     * end of the gap that equal the end of the pending bytes are not printed; instead the copied
     * block is extended back over them. One of three cases applies: every pending byte matched,
     * the whole gap matched, or both sides keep unmatched bytes. Each case moves pointer back,
     * grows writtenCount and adjusts shiftOffset.
     */
    private void dumpPending() {
        byte[] buf;

        // The gap runs from the byte after the previous block up to pointer. For firstEndPos 9 and
        // pointer 20, udiff is 10 and covers offsets 10..19.
        long sPointer = firstEndPos + 1;
        long udiff = pointer - firstEndPos - 1;
        // A pointer before firstEndPos + 1 (an overlapping copy) gives a negative udiff, and the
        // method returns early, leaving the pending bytes in place.
        if (udiff + 1 < 1) {
            return;
        }
        // The array holds udiff + 1 bytes so its length is at least 1 even for an empty gap; only
        // udiff bytes are read.
        buf = new byte[(int) (udiff + 1)];
        int rdlen = 0;
        try {
            firstRaf.seek(sPointer);
            rdlen = firstRaf.read(buf, 0, (int) udiff);
        } catch (Exception faf) {
            System.err.println(decodeString(-19064, 30544) + firstFileName);
            biffy.excepMsg = new String(faf.toString());
            String zi = String.format(decodeString(-19062, -13786), sPointer);
            System.err.println(decodeString(-19041, 5091) + rdlen + decodeString(-19071, -13372) + zi + decodeString(-19066, 16903) + udiff);
        }

        long ptrDecrement = 0;

        // walk back from the end while the file gap and the pending bytes match
        int fptr = (int) udiff - 1;
        int ixptr = bufferLength - 1;
        // After this loop, fptr is the last unmatched gap index and ixptr the last unmatched
        // pending index; -1 means that side matched completely.
        while (fptr >= 0 && ixptr >= 0 && buf[fptr] == buffer[ixptr]) {
            fptr--;
            ixptr--;
            if (ReBu.stopRequested) {
                break;
            }
        }
        // In reverseMode, used by flush, matching is discarded so that every gap byte and every
        // pending byte is printed.
        if (reverseMode) {
            fptr = (int) udiff - 1;
            ixptr = bufferLength - 1;
        }
        boolean dumped = false;
        // Every pending byte matched the end of the gap. With udiff 10 and 3 pending bytes, gap
        // indexes 0..6 are printed as first-file-only rows.
        if (ixptr < 0) {

            for (int i = 0; i < fptr + 1; i += bytesPerLine) {
                // This simplifies to pointer - udiff + i, i.e. firstEndPos + 1 + i, a first-file
                // address.
                long ptrplus = pointer - bufferLength - (udiff - bufferLength);
                ptrplus += i;
                appendText(String.format(addressPrefixDown, ptrplus));
                int sndloop = 0;
                while (sndloop < bytesPerLine && sndloop + i < fptr + 1) {
                    appendText(String.format(decodeString(-19070, 2142), buf[sndloop + i]));
                    sndloop++;
                    if (ReBu.stopRequested) {
                        break;
                    }
                }
                while (sndloop < bytesPerLine) {
                    appendText(decodeString(-19060, 20643));
                    sndloop++;
                    if (ReBu.stopRequested) {
                        break;
                    }
                }
                if (showAscii) {
                    appendText(decodeString(-19059, 20297));
                    for (sndloop = 0; sndloop < bytesPerLine; sndloop++) {
                        if (sndloop + i >= fptr + 1) {
                            break;
                        }
                        if (buf[sndloop + i] < 32 || buf[sndloop + i] > 126) {
                            appendText("");
                            if (ReBu.stopRequested) {
                                appendText(String.valueOf((char) buf[sndloop + i]));
                            }
                        } else {
                            char cx = (char) buf[sndloop + i];
                            appendText(String.valueOf(cx));
                        }
                        if (ReBu.stopRequested) {
                            break;
                        }
                    }
                }
                appendText("");
                if (ReBu.stopRequested) {
                    break;
                }
            }

                // Example continued: pointer moves back by 3, the block grows by 3, and
                // shiftOffset changes by 3 - 10 = -7, the seven removed bytes.
                ptrDecrement = bufferLength;
                pointer -= ptrDecrement;
                biffy.setPointer(pointer);
                writtenCount += ptrDecrement;

                shiftOffset += (long) bufferLength - udiff;
                dumped = !ReBu.stopRequested;

        }
        // The whole gap matched the end of the pending bytes. For example, udiff 2 and 5 pending
        // bytes leave ixptr 2; the block grows back by 2, and the 3 unmatched pending bytes are
        // added to shiftOffset.
        if (!dumped && fptr < 0) {

                ptrDecrement = udiff;
                pointer -= ptrDecrement;
                biffy.setPointer(pointer);
                writtenCount += ptrDecrement;

                shiftOffset += ixptr + 1;

                for (int i = 0; i < ixptr + 1; i += bytesPerLine) {
                    // After the updates above, this works out to firstEndPos + 1 + the old
                    // shiftOffset + i: the second-file position right after the previous block.
                    long ptrplus = pointer + shiftOffset - ((long) bufferLength - udiff) + i;
                    appendText(String.format(addressSuffix, ptrplus));

                    int sndloop = 0;
                    while (sndloop < bytesPerLine && sndloop + i < ixptr + 1) {
                        appendText(String.format(decodeString(-19009, -17358), buffer[sndloop + i]));
                        sndloop++;
                        if (ReBu.stopRequested) {
                            break;
                        }
                    }

                    while (sndloop < bytesPerLine) {
                        appendText(decodeString(-19057, -15989));
                        sndloop++;
                        if (ReBu.stopRequested) {
                            break;
                        }
                    }

                    if (showAscii) {
                        appendText(decodeString(-19049, -18524));
                        for (sndloop = 0; sndloop < bytesPerLine; sndloop++) {
                            if (sndloop + i >= ixptr + 1) {
                                break;
                            }
                            if (buffer[sndloop + i] < 32 || buffer[sndloop + i] > 126) {
                                appendText("");
                                if (ReBu.stopRequested) {
                                    appendText(String.valueOf((char) buffer[sndloop + i]));
                                }
                            } else {
                                char cx = (char) buffer[sndloop + i];
                                appendText(String.valueOf(cx));
                            }
                            if (ReBu.stopRequested) {
                                break;
                            }
                        }
                    }

                appendText("");
                    if (ReBu.stopRequested) {
                        break;
                    }
            }
                dumped = !ReBu.stopRequested;

        }
        // Both sides kept unmatched bytes. For example, udiff 10 and 4 pending bytes with 2
        // matching give fptr 7 and ixptr 1; gap indexes 0..7 are printed as removed, and pending
        // indexes 0..1 as added.
        if (!dumped) {

            for (int i = 0; i < fptr + 1; i += bytesPerLine) {
                long ptrplus = pointer - udiff + i;
                appendText(String.format(addressPrefixDown, ptrplus));
                int sndloop = 0;
                while (sndloop < bytesPerLine && sndloop + i < fptr + 1) {
                    appendText(String.format(decodeString(-19009, -17358), buf[sndloop + i]));
                    sndloop++;
                    if (ReBu.stopRequested) {
                        break;
                    }
                }

                while (sndloop < bytesPerLine) {
                    appendText(decodeString(-19057, -15989));
                    sndloop++;
                    if (ReBu.stopRequested) {
                        break;
                    }
                }

                if (showAscii) {
                    appendText(decodeString(-19049, -18524));
                    for (sndloop = 0; sndloop < bytesPerLine; sndloop++) {
                        if (sndloop + i >= fptr + 1) {
                            break;
                        }
                        if (buf[sndloop + i] < 32 || buf[sndloop + i] > 126) {
                            appendText("");
                            if (ReBu.stopRequested) {
                                appendText(String.valueOf((char) buf[sndloop + i]));
                            }
                        } else {
                            char cx = (char) buf[sndloop + i];
                            appendText(String.valueOf(cx));
                        }
                        if (ReBu.stopRequested) {
                            break;
                        }
                    }
                }
                appendText("");
                if (ReBu.stopRequested) {
                    break;
                }
            }

                // Example continued: ptrDecrement is 10 - 8 = 2 matched bytes, and shiftOffset
                // changes by 1 - 7 = -6 (2 added minus 8 removed).
                ptrDecrement = udiff - (fptr + 1);
                pointer -= ptrDecrement;
                biffy.setPointer(pointer);
                writtenCount += ptrDecrement;

                shiftOffset += ((long) (ixptr - fptr));

                for (int i = 0; i < ixptr + 1; i += bytesPerLine) {
                    // Like the second case, the address works out to the second-file position
                    // right after the previous block.
                    long ptrplus = pointer + shiftOffset - ((long) ixptr + 1) + i;
                    appendText(String.format(addressSuffix, ptrplus));
                    int sndloop = 0;
                    while (sndloop < bytesPerLine && sndloop + i < ixptr + 1) {
                        appendText(String.format(decodeString(-19009, -17358), buffer[sndloop + i]));
                        sndloop++;
                        if (ReBu.stopRequested) {
                            break;
                        }
                    }
                    while (sndloop < bytesPerLine) {
                        appendText(decodeString(-19057, -15989));
                        sndloop++;
                        if (ReBu.stopRequested) {
                            break;
                        }
                    }
                    if (showAscii) {
                        appendText(decodeString(-19049, -18524));
                        for (sndloop = 0; sndloop < bytesPerLine; sndloop++) {
                            if (sndloop + i >= ixptr + 1) {
                                break;
                            }
                            if (buffer[sndloop + i] < 32 || buffer[sndloop + i] > 126) {
                                appendText("");
                                if (ReBu.stopRequested) {
                                    appendText(String.valueOf((char) buffer[sndloop + i]));
                                }
                            } else {
                                char cx = (char) buffer[sndloop + i];
                                appendText(String.valueOf(cx));
                            }
                            if (ReBu.stopRequested) {
                                break;
                            }
                        }
                    }
                    appendText("");
                    if (ReBu.stopRequested) {
                        break;
                    }
                }

        }

        // Every case that gets past the early return ends with no pending bytes.
        bufferLength = 0;
    }

    /**
     * Prints the whole first-file gap between firstEndPos and pointer as first-file-only rows,
     * with no matching. It requires pointer to be at least firstEndPos, because the array length
     * udiff + 1 must not be negative.
     */
    private void dumpRemaining() {
        byte[] buf;

        long sPointer = firstEndPos + 1;
        long udiff = pointer - firstEndPos - 1;
        buf = new byte[(int) (udiff + 1)];
        int rdlen = 0;
        try {
            firstRaf.seek(sPointer);
            rdlen = firstRaf.read(buf, 0, (int) udiff);
        } catch (Exception faf) {
            System.err.println(decodeString(-19067, -14512) + firstFileName);
            biffy.excepMsg = new String(faf.toString());
            String zi = String.format(decodeString(-19072, 13047), sPointer);
            System.err.println(decodeString(-19055, -9162) + rdlen + decodeString(-19046, 30641) + zi + decodeString(-19045, 30716) + udiff);
        }

        long ptrDecrement = 0;

                    // For udiff 0, lastIndex is -1 and no rows are printed.
                    int lastIndex = (int) udiff - 1;
                    for (int i = 0; i < lastIndex + 1; i += bytesPerLine) {

                        // This simplifies to firstEndPos + 1 + i, the first-file address of the
                        // row.
                        long ptrplus = pointer - bufferLength - (udiff - bufferLength);
                        ptrplus += i;

                        appendText(String.format(addressPrefixDown, ptrplus));

                        int sndloop = 0;
                        while (sndloop < bytesPerLine && sndloop + i < lastIndex + 1) {
                            appendText(String.format(decodeString(-19009, -17358), buf[sndloop + i]));
                            sndloop++;
                            if (ReBu.stopRequested) {
                                break;
                            }
                        }

                        while (sndloop < bytesPerLine) {
                            appendText(decodeString(-19057, -15989));
                            sndloop++;
                            if (ReBu.stopRequested) {
                                break;
                            }
                        }

                        if (showAscii) {
                            appendText(decodeString(-19049, -18524));
                            for (sndloop = 0; sndloop < bytesPerLine; sndloop++) {
                                if (sndloop + i >= lastIndex + 1) {
                                    break;
                                }
                                if (buf[sndloop + i] < 32 || buf[sndloop + i] > 126) {
                                    appendText("");
                                    if (ReBu.stopRequested) {
                                        appendText(String.valueOf((char) buf[sndloop + i]));
                                    }
                                } else {
                                    char cx = (char) buf[sndloop + i];
                                    appendText(String.valueOf(cx));
                                }
                                if (ReBu.stopRequested) {
                                    break;
                                }
                            }
                        }

                        appendText("");

                        if (ReBu.stopRequested) {
                            break;
                        }
                    }

                        // Both callers reach this with bufferLength 0, so pointer and writtenCount
                        // are unchanged and shiftOffset drops by udiff, the number of removed
                        // bytes.
                        ptrDecrement = bufferLength;
                        pointer -= ptrDecrement;
                        biffy.setPointer(pointer);
                        writtenCount += ptrDecrement;
                        shiftOffset += (long) bufferLength - udiff;
    }

    /**
     * Ends the output. It reads both file lengths, prints any content after the last copied block
     * in either file, and writes the rest of bif_Buf to the pipe or StringBuffer. addData must not
     * be called afterwards, because buffer is set to null here.
     */
    public void flush() throws IOException {

        // The second file is opened as a File only here, from the name given to set2ndFile.
        if (secondFile == null) {
            secondFile = new File(secondFileName);
        }

        String sfirstEndPos = String.format(decodeString(-19072, 13047), firstEndPos);
        String ssecondEndPos = String.format(decodeString(-19072, 13047), secondEndPos);

        if (firstFile != null) {
            firstFileLength = firstFile.length();
            String sfirstFileLength = String.format(decodeString(-19072, 13047), firstFileLength);
        }
        if (secondFile != null) {
            secondFileLength = secondFile.length();
            String ssecondFileLength = String.format(decodeString(-19072, 13047), secondFileLength);
        }
        // Moving pointer to the end of the first file lets dumpPending treat everything after the
        // last block as the final gap.
        pointer = firstFileLength;
        biffy.setPointer(pointer);
        reverseMode = false;

        // Trailing content exists in either file. For example, a 100-byte first file whose last
        // block ended at 89 prints 90..99 as removed. If only the second file continues, udiff is
        // 0 and the pending bytes are printed as added.
        if (firstEndPos + 1 < firstFileLength || secondEndPos + 1 < secondFileLength) {
            reverseMode = true;
            dumpPending();
        }

        // Sends whatever appendText has collected but not yet written.
        if (bbufi > 0) {
            if (pipeMode) {
                pipeWriter.write(bif_Buf, 0, bbufi);
            } else {
                pipeBuffer.append(bif_Buf, 0, bbufi);
            }
        }
        bbufi = 0;
        buffer = null;
    }

    /**
     * Does nothing; all output is handed over in flush.
     */
    public void close() throws IOException {
    }

    /**
     * Opens the first file for the random-access reads used by every dump method. On failure the
     * error is logged and stored in biffy.excepMsg, and firstRaf stays null.
     */
    public void set1stFile(String fName) {
        firstFileName = fName;
        firstFile = new File(firstFileName);
        try {
            firstRaf = new RandomAccessFile(firstFile, "");
        } catch (Exception they) {
            System.err.println(decodeString(-19043, 13152) + firstFileName);
            biffy.excepMsg = new String(they.toString());
        }
    }

    /**
     * Stores only the name; flush creates the File and reads its length.
     */
    public void set2ndFile(String fName) {

        secondFileName = fName;

    }

    /**
     * Builds the four row and header patterns used by the dump methods, based on an address width
     * one less than the argument. addressPrefix takes two values (first-file and second-file
     * address); addressPrefixDown and addressSuffix take one. It must run before addCopy or flush,
     * or the patterns are still null when passed to String.format. digits is also used as a
     * substring length of the decoded strings.
     */
    public void setNoDigs(int ndi) {

        digits = ndi - 1;

        String addressPrefixYest = decodeString(-19065, 30453);
        String addressPrefixTest = decodeString(-19068, 28040);
        String digs = decodeString(-19044, -6604) + digits + "";

        String xaddressPrefixYest = addressPrefixYest.substring(0, digits);
        String xaddressPrefixTest = addressPrefixTest.substring(0, digits);

        headerPrefix = "" + xaddressPrefixYest + " " + xaddressPrefixYest + "";
        addressPrefix = digs + digs + " ";
        addressPrefixDown = digs + " " + xaddressPrefixTest + "";
        addressSuffix = "" + xaddressPrefixTest + digs + "";
    }

    public void setEncoding(String encod) {

        encoding = encod;

    }

    /**
     * Sets the display mode and text-column flag. compactMode always ends as compactx, but addCopy
     * still lets showOnly take precedence.
     */
    public void setShowOnly(boolean showon, boolean compactx, int lineCountx, boolean showAsciix) {

        showOnly = showon;
        if (showOnly) {
            compactMode = false;
        }
        compactMode = compactx;
        lineCount = lineCountx;
        showAscii = showAsciix;

    }

    /**
     * Chooses pipe or StringBuffer output and sets the GUI object; a non-null app enables progress
     * updates in addCopy when not piping.
     */
    public void setPipRnot(boolean prn, StringBuffer fx, DalsalioBD ax) {

        pipeMode = prn;
        pipeBuffer = fx;
        app = ax;

    }

    /**
     * Appends text to bif_Buf. When the text would not fit with 12 characters to spare, the buffer
     * is drained first. Write failures are ignored, and bbufi is reset either way.
     */
    private void appendText(String textString) {

        int fsize = textString.length();

        // flush the char buffer when the text would not fit any more
        if (fsize > bufferCapacity - bbufi - 12) {
            try {
                if (pipeMode) {
                    pipeWriter.write(bif_Buf, 0, bbufi);
                }
                if (!pipeMode || ReBu.stopRequested) {
                    pipeBuffer.append(bif_Buf, 0, bbufi);
                }
            } catch (Exception ff) {
            }
            bbufi = 0;
        }

        // Text longer than the whole buffer is written straight to pipeWriter; if that write
        // throws and no stop was requested, the text is dropped.
        if (fsize > bufferCapacity) {
            try {
                pipeWriter.write(textString);
                return;
            } catch (Exception dfg) {
                if (!ReBu.stopRequested) {
                    return;
                }
            }
        }

        // Copies the characters in at bbufi and advances it, so bbufi never exceeds
        // bufferCapacity.
        textString.getChars(0, fsize, bif_Buf, bbufi + 0);
        bbufi += fsize;
    }

    /**
     * Package-level accessors that let other classes read the GUI object and the progress value of
     * a writer.
     */
    static DalsalioBD getDalsalio(BiffWriter writer) {
        return writer.app;
    }

    static int getProgressValue(BiffWriter writer) {
        return writer.progressValue;
    }

    /**
     * decodeStrings holds the table built by the static block; decodeCache holds each entry once
     * decodeString has processed it.
     */
    private static final String[] decodeStrings;
    private static final String[] decodeCache;
    /**
     * Returns the table entry selected by index, decoded with key and cached, so later calls with
     * the same index return the cached String.
     */
    private static String decodeString(int index, int key) {
        // XOR with a fixed mask, then keeping the low 16 bits, gives the table slot.
        int slot = index ^ 0xFFFFB59F;
        slot = slot & 65535;
        if (decodeCache[slot] == null) {
            char[] chars = decodeStrings[slot].toCharArray();
            int x = 223;
            // The low byte of the entry's first char selects a seed from this table; 255 falls to
            // the default of 223.
            switch ((chars[0]) & 255) {
case 0: x = 27; break;
case 1: x = 60; break;
case 2: x = 174; break;
case 3: x = 138; break;
case 4: x = 51; break;
case 5: x = 163; break;
case 6: x = 116; break;
case 7: x = 219; break;
case 8: x = 104; break;
case 9: x = 152; break;
case 10: x = 111; break;
case 11: x = 39; break;
case 12: x = 216; break;
case 13: x = 180; break;
case 14: x = 226; break;
case 15: x = 8; break;
case 16: x = 179; break;
case 17: x = 9; break;
case 18: x = 132; break;
case 19: x = 191; break;
case 20: x = 197; break;
case 21: x = 43; break;
case 22: x = 93; break;
case 23: x = 18; break;
case 24: x = 170; break;
case 25: x = 82; break;
case 26: x = 171; break;
case 27: x = 126; break;
case 28: x = 201; break;
case 29: x = 230; break;
case 30: x = 176; break;
case 31: x = 215; break;
case 32: x = 33; break;
case 33: x = 64; break;
case 34: x = 92; break;
case 35: x = 181; break;
case 36: x = 253; break;
case 37: x = 49; break;
case 38: x = 233; break;
case 39: x = 157; break;
case 40: x = 97; break;
case 41: x = 13; break;
case 42: x = 34; break;
case 43: x = 16; break;
case 44: x = 136; break;
case 45: x = 162; break;
case 46: x = 30; break;
case 47: x = 194; break;
case 48: x = 212; break;
case 49: x = 102; break;
case 50: x = 177; break;
case 51: x = 6; break;
case 52: x = 247; break;
case 53: x = 124; break;
case 54: x = 155; break;
case 55: x = 7; break;
case 56: x = 117; break;
case 57: x = 73; break;
case 58: x = 231; break;
case 59: x = 123; break;
case 60: x = 35; break;
case 61: x = 110; break;
case 62: x = 53; break;
case 63: x = 189; break;
case 64: x = 186; break;
case 65: x = 187; break;
case 66: x = 195; break;
case 67: x = 218; break;
case 68: x = 252; break;
case 69: x = 37; break;
case 70: x = 90; break;
case 71: x = 205; break;
case 72: x = 131; break;
case 73: x = 41; break;
case 74: x = 128; break;
case 75: x = 183; break;
case 76: x = 103; break;
case 77: x = 182; break;
case 78: x = 63; break;
case 79: x = 204; break;
case 80: x = 62; break;
case 81: x = 135; break;
case 82: x = 59; break;
case 83: x = 81; break;
case 84: x = 249; break;
case 85: x = 175; break;
case 86: x = 47; break;
case 87: x = 72; break;
case 88: x = 91; break;
case 89: x = 125; break;
case 90: x = 250; break;
case 91: x = 106; break;
case 92: x = 235; break;
case 93: x = 83; break;
case 94: x = 142; break;
case 95: x = 143; break;
case 96: x = 1; break;
case 97: x = 206; break;
case 98: x = 26; break;
case 99: x = 69; break;
case 100: x = 94; break;
case 101: x = 84; break;
case 102: x = 17; break;
case 103: x = 133; break;
case 104: x = 239; break;
case 105: x = 71; break;
case 106: x = 213; break;
case 107: x = 240; break;
case 108: x = 75; break;
case 109: x = 76; break;
case 110: x = 79; break;
case 111: x = 46; break;
case 112: x = 42; break;
case 113: x = 241; break;
case 114: x = 242; break;
case 115: x = 248; break;
case 116: x = 118; break;
case 117: x = 178; break;
case 118: x = 158; break;
case 119: x = 120; break;
case 120: x = 114; break;
case 121: x = 172; break;
case 122: x = 20; break;
case 123: x = 185; break;
case 124: x = 45; break;
case 125: x = 101; break;
case 126: x = 36; break;
case 127: x = 188; break;
case 128: x = 40; break;
case 129: x = 210; break;
case 130: x = 32; break;
case 131: x = 150; break;
case 132: x = 159; break;
case 133: x = 58; break;
case 134: x = 151; break;
case 135: x = 184; break;
case 136: x = 15; break;
case 137: x = 78; break;
case 138: x = 55; break;
case 139: x = 121; break;
case 140: x = 139; break;
case 141: x = 105; break;
case 142: x = 227; break;
case 143: x = 77; break;
case 144: x = 67; break;
case 145: x = 0; break;
case 146: x = 245; break;
case 147: x = 23; break;
case 148: x = 190; break;
case 149: x = 217; break;
case 150: x = 108; break;
case 151: x = 211; break;
case 152: x = 146; break;
case 153: x = 169; break;
case 154: x = 74; break;
case 155: x = 127; break;
case 156: x = 144; break;
case 157: x = 243; break;
case 158: x = 202; break;
case 159: x = 38; break;
case 160: x = 119; break;
case 161: x = 100; break;
case 162: x = 11; break;
case 163: x = 134; break;
case 164: x = 251; break;
case 165: x = 89; break;
case 166: x = 5; break;
case 167: x = 4; break;
case 168: x = 50; break;
case 169: x = 154; break;
case 170: x = 68; break;
case 171: x = 228; break;
case 172: x = 12; break;
case 173: x = 22; break;
case 174: x = 164; break;
case 175: x = 236; break;
case 176: x = 246; break;
case 177: x = 113; break;
case 178: x = 141; break;
case 179: x = 167; break;
case 180: x = 255; break;
case 181: x = 80; break;
case 182: x = 209; break;
case 183: x = 3; break;
case 184: x = 221; break;
case 185: x = 130; break;
case 186: x = 65; break;
case 187: x = 199; break;
case 188: x = 222; break;
case 189: x = 225; break;
case 190: x = 173; break;
case 191: x = 66; break;
case 192: x = 96; break;
case 193: x = 21; break;
case 194: x = 208; break;
case 195: x = 140; break;
case 196: x = 196; break;
case 197: x = 99; break;
case 198: x = 234; break;
case 199: x = 86; break;
case 200: x = 193; break;
case 201: x = 48; break;
case 202: x = 95; break;
case 203: x = 207; break;
case 204: x = 112; break;
case 205: x = 109; break;
case 206: x = 10; break;
case 207: x = 148; break;
case 208: x = 52; break;
case 209: x = 156; break;
case 210: x = 168; break;
case 211: x = 14; break;
case 212: x = 147; break;
case 213: x = 70; break;
case 214: x = 129; break;
case 215: x = 237; break;
case 216: x = 137; break;
case 217: x = 61; break;
case 218: x = 203; break;
case 219: x = 145; break;
case 220: x = 254; break;
case 221: x = 165; break;
case 222: x = 198; break;
case 223: x = 19; break;
case 224: x = 200; break;
case 225: x = 24; break;
case 226: x = 214; break;
case 227: x = 232; break;
case 228: x = 29; break;
case 229: x = 220; break;
case 230: x = 192; break;
case 231: x = 98; break;
case 232: x = 107; break;
case 233: x = 88; break;
case 234: x = 87; break;
case 235: x = 224; break;
case 236: x = 2; break;
case 237: x = 85; break;
case 238: x = 161; break;
case 239: x = 122; break;
case 240: x = 238; break;
case 241: x = 229; break;
case 242: x = 115; break;
case 243: x = 54; break;
case 244: x = 57; break;
case 245: x = 28; break;
case 246: x = 166; break;
case 247: x = 244; break;
case 248: x = 149; break;
case 249: x = 160; break;
case 250: x = 153; break;
case 251: x = 44; break;
case 252: x = 31; break;
case 253: x = 56; break;
case 254: x = 25; break;
default: break;
}
            // Two 8-bit keys come from the low byte and the second byte of key, each reduced by
            // the seed modulo 256.
            int k1 = (key & 255) - x;
            if (k1 < 0) { k1 = k1 + 256; }
            int k2 = (((key & 65535) << 16) >>> 24) - x;
            if (k2 < 0) { k2 = k2 + 256; }
            // Even positions use k1 and odd positions use k2. After each char, its key is rotated
            // right by 3 within 8 bits and XORed with the new char.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ k1);
                    k1 = (k1 >>> 3 | k1 << 5) ^ (chars[i]);
                    k1 = k1 & 255;
                } else {
                    chars[i] = (char) (chars[i] ^ k2);
                    k2 = (k2 >>> 3 | k2 << 5) ^ (chars[i]);
                    k2 = k2 & 255;
                }
            }
            // Interning means equal results share one String instance.
            decodeCache[slot] = new String(chars).intern();
        }
        return decodeCache[slot];
    }

    // unpacks the length-prefixed string table, first block then second block
    static {
        // Has room for 33 entries, matching the size of decodeCache.
        String[] decoded = new String[33];
        int count = 0;

        String packed = "";
        int packedLength = "".length();
        char partLength = 8;
        int pos = -1;
        boolean lastBlock = false;

        while (true) {
            pos++;
            // Each part is a run of partLength chars; after each part, the char at the new
            // position gives the next part's length.
            char[] chars = packed.substring(pos, pos + partLength).toCharArray();
            int k = 0;
            do {
                int o;
                // Every char of a part is XORed with a seven-value pattern that restarts at each
                // part.
                switch (k % 7) {
                case 0: o = 121; break;
                case 1: o = 90; break;
                case 2: o = 50; break;
                case 3: o = 66; break;
                case 4: o = 94; break;
                case 5: o = 96; break;
                default: o = 86;
                }
                chars[k] = (char) (chars[k] ^ o);
                k++;
            } while (k < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += partLength;
            // When the current block is used up, the loop either stops (second block done) or
            // moves to the second block, whose first part has length 2.
            if (pos < packedLength) {
                partLength = packed.charAt(pos);
                continue;
            }
            if (lastBlock) {
                break;
            }
            packed = "";
            packedLength = "".length();
            partLength = 2;
            pos = -1;
            lastBlock = true;
        }
        decodeStrings = decoded;
        decodeCache = new String[33];
    }
}
