/*
 * Compares two text inputs line by line on its own thread and writes a report of matched, deleted,
 * inserted and changed lines to a PipedWriter or a StringBuffer. The constructor and setters
 * mostly store options; run() settles encodings, may recode the inputs into temporary files, then
 * walks both files by byte offset. Equal or ignorable lines go to printLinePair, and at a real
 * mismatch scanBlocks reads ahead until a window of lines agrees again and reports the gap. In
 * hybrid mode loadFiles links lines found once in each file, and scanBlocks holds back resyncs
 * that contradict those links. The methods share the metrics counters, pointers and output buffer.
 */
package com.dalsalio.dalsalio;

import com.dalsalio.inside.DalsalioDiff;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileInputStream;
import de.schlichtherle.io.FileOutputStream;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Properties;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.apache.regexp.RE;

/**
 * Runs as a Thread: the caller builds it, applies setters, calls start(), and reads the pipe while
 * run() writes, until run() closes the pipe at the end. run() resets its counters, pointers and
 * history on entry, but the read-buffer windows, the output count, the pair-block counters and
 * both result caches carry over from any earlier call on the same object.
 */
public class Jiffy extends Thread {

    /**
     * Constant texts filled once by the static block and used by index for property keys, encoding
     * names, regex mode names, placeholder lines and output fragments; every use site depends on
     * an entry keeping its index.
     */
    private static final String[] stringTable;

    static {
        // The loop below walks this array by its own length and writes into a 58-slot result, so
        // the list must hold exactly 58 entries: more would overflow the result array and fewer
        // would leave the later slots null.
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", ""
        };
        String[] decoded = new String[58];
        for (int slot = 0; slot < encoded.length; slot++) {
            char[] chars = encoded[slot].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                // Each character is XORed with one of five keys chosen by its position modulo 5:
                // position 0 uses 2, position 1 uses 114, and position 7, since 7 % 5 = 2, uses
                // 81.
                switch (pos % 5) {
                    case 0:
                        key = 2;
                        break;
                    case 1:
                        key = 114;
                        break;
                    case 2:
                        key = 81;
                        break;
                    case 3:
                        key = 78;
                        break;
                    default:
                        key = 59;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            // Interning makes each entry the shared instance for its text; the rest of the class
            // still compares these strings with equals, so this affects only memory sharing.
            decoded[slot] = new String(chars).intern();
        }
        // The static final field is set once, after every slot is filled, so no code reads a
        // partly built table.
        stringTable = decoded;
    }

    private final boolean debugMode = false;

    /**
     * Receives start, progress and final counts; when null no SwingUtilities callback is posted
     * and setLMetrics is never called.
     */
    private DalsalioComp listener = null;
    /**
     * Bounds on the block size in scanBlocks: the window of consecutive lines that must agree is
     * depth / 3 clamped to 3..6, plus lookahead. Filter mode lowers the minimum to 1, which also
     * turns off the depth-based growth.
     */
    private int minBlockSize = 3;
    private int maxBlockSize = 6;

    /**
     * Depth in scanBlocks after which, while both files still have lines, an unmatched stretch is
     * reported as one change of that many lines on each side; the constructor can replace the 2000
     * with a system property.
     */
    private int chunkThreshold = 2000;
    /**
     * Eight counters, read through getMetric and sent to the listener: 0 and 1 are the last line
     * numbers reached in the first and second file, 2 the matched pairs, 3 and 4 the lines
     * reported in first-file and second-file runs, 5, 6 and 7 the counts of deletions, insertions
     * and changes found by scanBlocks.
     */
    private long[] metrics = new long[8];
    /**
     * Last error text from the encoding copy or the line-table load, returned by getExcepMessage;
     * it stays null when both steps succeed.
     */
    private String exceptionMessage = null;
    /**
     * Opened in run() on the (possibly recoded) paths and closed at its end; the line readers seek
     * in them by absolute byte offset.
     */
    private RandomAccessFile firstFile;
    private RandomAccessFile secondFile;
    /**
     * Window of bytes read from the first file. firstBufferStart and firstBufferEnd are the
     * absolute offsets of its first and last valid byte; -1 for both means nothing is loaded, so
     * the first readFirstLine always seeks and fills.
     */
    private byte[] firstBuffer = null;
    private long firstBufferStart = -1;
    private long firstBufferEnd = -1;
    /**
     * Same window scheme for the second file, used by readSecondLine only.
     */
    private byte[] secondBuffer = null;
    private long secondBufferStart = -1;
    private long secondBufferEnd = -1;
    /**
     * Byte lengths taken once when run() opens the files, -1 before that; the cleanup closes a
     * file only if its length was read, which means it was opened.
     */
    private long firstLength = -1;
    private long secondLength = -1;

    /**
     * Bytes of the first file per progress step: length / 1000, raised to 1 for files under 1000
     * bytes, so progress runs from 0 to about 1000.
     */
    private int progressUnit = 0;
    /**
     * Current progress step and the step last posted; run posts a JiffyProgress only after the
     * step moves by more than 50, or by more than 10 once progressUnit exceeds 5000.
     */
    private int progress = 0;
    private int lastProgress = 0;

    /**
     * Texts of the current lines, read at pointer1 and pointer2 at the top of each pass of run's
     * loop.
     */
    private String line1;
    private String line2;
    /**
     * Byte offsets where line1 and line2 start. run copies nextPointer1 and nextPointer2 into them
     * at the top of each pass, so any method that wants a line read again sets the next pointer
     * back to the current one.
     */
    private long pointer1;
    private long pointer2;
    /**
     * Set by the line readers to the offset just past each line's terminator, and by scanBlocks to
     * the rows where reading resumes after a reported difference.
     */
    private long nextPointer1;
    private long nextPointer2;
    /**
     * Input paths; run() replaces them with the temporary copies when it recodes the inputs.
     */
    private String path1;
    private String path2;
    /**
     * When true the line readers decode bytes with the charset named by stringTable[13] instead of
     * the platform default.
     */
    private boolean encoded1;
    private boolean encoded2;
    /**
     * Optional caller-supplied sources. Either one makes run() copy the input into a temporary
     * file and skip the hybrid preload; loadFiles never closes a caller's reader.
     */
    private Reader reader1;
    private Reader reader2;
    /**
     * 1, 2 or 3 from setSMPass; decides which temporary copies run() writes and which file names
     * it uses for each input.
     */
    private int passLevel;
    /**
     * Report destination; run() writes the last buffered text into it, then flushes and closes it,
     * which ends the stream for the reader.
     */
    private PipedWriter output;
    /**
     * Output staging: writeOutput copies text into outBuffer at outCount and sends it on when the
     * next text would leave fewer than 12 free chars; run sizes the buffer from numberWidth.
     */
    private int bufferSize;
    private char[] outBuffer;
    private int outCount;

    /**
     * The working copy, which run() forces on in context mode; numberedOutput keeps the value
     * given to the constructor.
     */
    private boolean showLineNumbers;
    /**
     * Hide flags: hideDels alone suppresses common lines and deleted lines, hideAdds turns the
     * second-file part of an insertion into a summary, and both together reduce each change to one
     * printHunk line.
     */
    private boolean hideSame;
    private boolean hideAdds;
    private boolean hideDels;
    private boolean showIgnoredDiffs;
    /**
     * True while lines can be compared with String.equals in run; the constructor and several
     * setters clear it whenever an option changes what counts as equal.
     */
    private boolean compareRaw;
    private boolean ignoreAllWhitespace;
    private boolean caseSensitive;
    private boolean ignoreBlankLines;
    /**
     * Selects the line form in the printers: false writes lines after a one-character mark or raw,
     * true writes them with right-aligned number columns.
     */
    private boolean plainOutput;
    /**
     * Context mode: after a difference only the first contextLines common lines are printed, and
     * the last ones before the next difference are reread from the history ring.
     */
    private boolean contextual;
    /**
     * Context size; run raises 0 to 1 in context mode and setUnified uses 3 when context was off.
     */
    private int contextLines;
    /**
     * Unified output; unifiedHeaderPrinted records that a range header was written so
     * printLinePair and printSecondRun do not write another for the opening lines.
     */
    private boolean unified;
    private boolean unifiedHeaderPrinted;
    /**
     * Makes printFileHeaders strip the directories the two paths share.
     */
    private boolean relativePaths;
    private boolean ignoreDates;
    private boolean ignoreFileSize;
    /**
     * Filter-mode checks on entries that compare equal: verifyBxb compares the named files byte by
     * byte, verifyTxt as text through Viffy, and verifySub runs a folder diff for entries carrying
     * the stringTable[10] prefix.
     */
    private boolean verifyBxb;
    private boolean verifyTxt;
    private boolean verifySub;
    /**
     * Filter-mode output switches consulted by printLinePair, printFirstRun and printSecondRun;
     * each kind of line is written only while its flag is true.
     */
    private boolean includeMatches;
    private boolean includeAdds;
    private boolean includeDels;
    private boolean includeChanges;
    /**
     * When true run() leaves its loop after reporting the first real difference instead of going
     * on.
     */
    private boolean verifySubFolders;

    /**
     * Listing comparison: the column rules in linesEqual take characters from index 12 or 33 on,
     * names from index 34 are joined to filterStyle and filterPattern as paths for verification,
     * and several ignore rules are skipped.
     */
    private boolean filterMode;

    /**
     * In filter mode this is the root folder that first-file names are joined to; writeOutput also
     * tests its prefix to choose how often to post progress.
     */
    private String filterStyle;

    private String filterPattern;

    /**
     * Start column of the ignored range, or, above 999, two start columns packed as thousands and
     * remainder; run() unpacks it into ignoreStart1 and ignoreEnd1.
     */
    private int ignoreRange1;

    /**
     * End column of the ignored range, packed in the same way as ignoreRange1 when two ranges are
     * used.
     */
    private int ignoreRange2;

    /**
     * Unpacked ranges: columns ignoreStart1..ignoreStart2 and ignoreEnd1..ignoreEnd2, both 1-based
     * and inclusive; an ignoreEnd1 of 0 means there is only the first range.
     */
    private int ignoreStart1;
    private int ignoreStart2;
    private int ignoreEnd1;
    private int ignoreEnd2;

    /**
     * Tab stop width for column cuts. It is used as a divisor, so it must be non-zero whenever a
     * column range is set and a line holds a tab.
     */
    private int tabWidth;

    /**
     * Extra lines added to the scanBlocks window; larger values need more agreeing lines before a
     * resync is accepted.
     */
    private int lookahead;

    /**
     * Number of active patterns; every pattern loop tests it first, so the tables below are read
     * only when it is positive.
     */
    private int regExCount;
    private String[] regExTexts;
    /**
     * Per-pattern mode string: stringTable[1] marks matching lines as ignorable, stringTable[12]
     * deletes the matched text before comparing, stringTable[51] splits the text into a start and
     * an end pattern.
     */
    private String[] regExModes;
    /**
     * Whole-text patterns, null for a pair entry or one that failed to compile; the matching loops
     * skip null slots.
     */
    private RE[] regExes;
    /**
     * Start and end patterns of each pair entry, used only by registerLine to record enclosed
     * blocks.
     */
    private RE[][] regExPairs;
    /**
     * Nesting depth of open pair blocks while each file is loaded; one counter per file is shared
     * by all pair patterns.
     */
    private int openPairs1;
    private int openPairs2;
    /**
     * Number of complete blocks recorded per file in the line tables' lineIndex, in file order.
     */
    private int pairCount1;
    private int pairCount2;
    /**
     * Next block to test in run; since blocks are stored in file order and lines are read forward,
     * these only move forward.
     */
    private int blockIndex1;
    private int blockIndex2;

    /**
     * Folder-diff options that this class only passes on to DalsalioDiff in foldersIdentical.
     */
    private boolean ignoreSymbolicLinks;
    private String ignoredSubs;
    private String ignoredFiles;
    private boolean ignoreAllFilesExcept;
    private String ignoredTypes;
    private boolean ignoreAllTypesExcept;

    /**
     * Options for verifying listed text files and folders, set by setVeriTxT and passed to Viffy
     * and DalsalioDiff; the main comparison does not read them.
     */
    private boolean ignoreWhitespace;
    private boolean ignoreCase;
    private int fieldStart;
    private int fieldEnd;
    private boolean ignoreLeadingSpace;
    private boolean ignoreEmbeddedSpace;
    private boolean ignoreTrailingSpace;

    /**
     * Encodings from the setters; run() resolves each input from its own setting, then the shared
     * fileEncoding, then the system default.
     */
    private String fileEncoding;
    private String firstEncoding;
    private String secondEncoding;

    /**
     * Choose which whitespace is dropped when whitespace is ignored: before the first, after the
     * last, or between non-blank characters of a line.
     */
    private boolean ignoreLeadingWhiteSpace;
    private boolean ignoreEmbeddedWhiteSpace;
    private boolean ignoreTrailingWhiteSpace;

    /**
     * Set by setMALineNos; matchedLines1 and matchedLines2 are parallel arrays of 1-based line
     * numbers, entry k pairing one line of each file.
     */
    private boolean matchLinesSet = false;
    private int[] matchedLines1;
    private int[] matchedLines2;
    /**
     * The user pair last examined in run's search, compared in scanBlocks with the line numbers
     * reached.
     */
    private int matchLine1 = 0;
    private int matchLine2 = 0;
    /**
     * Raised when a user pair lies ahead in one file; while set, linesEqual reports every
     * comparison unequal so scanBlocks keeps reading toward it.
     */
    private boolean pendingSecond = false;
    private boolean pendingFirst = false;
    /**
     * Set by seteacForce; forcedPairs holds [difference index, fewest second-file lines] pairs and
     * forcedCount their number.
     */
    private boolean forceMatches = false;
    private int[][] forcedPairs;
    private int forcedCount;
    /**
     * When false, run() and readAllLines stop after 321 lines of either file.
     */
    private boolean limitLines;

    /**
     * Receives flushed report text when pipe output is off; writeOutput uses it without a null
     * check, so setStrBuf must supply it in that case.
     */
    private StringBuffer stringOutput = null;

    /**
     * Line ending written after every report line; "\n" unless setEOL replaces it.
     */
    private String eol;

    private int eolLength = 0;

    /**
     * Taken from a system property in run() and used to join filter-mode roots and names into
     * paths.
     */
    private String fileSeparator;

    /**
     * Platform default from a system property, the last fallback for both input encodings.
     */
    private String defaultEncoding;

    private String encoding1;

    private String encoding2;

    /**
     * Slot count of the verification ring below; linesEqual wraps from slot 999 back to 0.
     */
    private final int cacheSize = 1000;

    /**
     * Verification cache keyed by the first entry's name from index 34 on, with the matching file
     * result in cacheResults.
     */
    private String[] cacheKeys = new String[1000];

    private boolean[] cacheResults = new boolean[1000];

    /**
     * Slot of the newest stored result, or -1 when the cache is empty, which also turns lookups
     * off.
     */
    private int cacheIndex = 0;

    /**
     * One-entry cache for foldersIdentical, keyed by the first folder's path only.
     */
    String cachedKey = null;

    boolean cachedResult = false;

    /**
     * True sends flushed text to the pipe, false appends it to the StringBuffer.
     */
    private boolean pipeOutput;

    /**
     * pointer1 at the last progress post from writeOutput; progress is posted again only after
     * pointer1 moves far enough past it.
     */
    private long lastProgressPoint = 0;

    /**
     * Padding source for the number columns: substring(k, numberWidth) yields numberWidth - k
     * characters, so it must be at least numberWidth long.
     */
    private final String padding = stringTable[0];

    /**
     * Start offsets of the rows read by the current scanBlocks call; row k's offset is where
     * reading resumes when k rows are reported.
     */
    private Vector positions1;

    private Vector positions2;

    /**
     * Texts of those rows, also read by skipIgnoredFirst, skipIgnoredSecond and the run printers.
     */
    private Vector lines1;

    private Vector lines2;

    /**
     * Report window from setRVMOpts, used by printLinePair and, through rvmMode and rvmLimit, by
     * run's loop test.
     */
    private int rvmStartLine;

    private int rvmEndLine;

    private int rvmMode;

    private int rvmLimit;

    private int rvmHeaderStart;

    private int rvmHeaderEnd;
    private int rvmFlags;

    /**
     * Copies of the constructor's showLineNumbers and contextual: run() and setUnified change the
     * working flags, and the closing range lines depend on these first choices.
     */
    private boolean numberedOutput;

    private boolean contextualCopy;

    /**
     * Enables the line-table preload that lets scanBlocks test resyncs against lines unique to
     * each file.
     */
    private boolean hybrid;

    /**
     * Per-run state reset by run(): whether the next pair starts a hunk, and a ring of 100 line
     * offsets for context.
     */
    boolean firstHunk = true;
    long[] pointerHistory = new long[100];
    int historyIndex = 0;
    /**
     * Common lines printed since the last difference; the range lines and context printing count
     * back from it.
     */
    long commonCount = 0;
    /**
     * Lines ignored on only one side and not shown; they shift the second-file range in the range
     * lines.
     */
    long onlyFirstCount = 0;
    long onlySecondCount = 0;
    /**
     * Width of each number column, set in run() from the longer file's length.
     */
    int numberWidth = 0;

    /**
     * Root of the tree of distinct line keys shared by both files; a key seen once in each file
     * becomes an anchor.
     */
    LineNode lineTree;
    /**
     * Line tables built by loadFiles; file1Lines is null when the preload did not run, which the
     * deferral tests check.
     */
    LineFile file1Lines;
    LineFile file2Lines;
    int[] lineMap;

    /**
     * Stores the paths, the output pipe and the comparison and display options, and sizes the read
     * windows; files are opened only in run(). Every setting not in the parameter list starts at
     * the fixed default assigned below and changes only through the setters.
     */
    public Jiffy(String firstFilePath, String secondFilePath, PipedWriter pipedWriter,
                 boolean showLineNumbers, boolean hideSame, boolean hideAdds, boolean hideDels, boolean ignoreAllWhitespace,
                 boolean caseSensitive, boolean plainOutput, boolean contextual, int contextLines, boolean ignoreDates,
                 boolean ignoreFileSize, boolean verifyBxb, boolean verifyTxt,
                 boolean filterMode, String filterStyle,
                 String filterPattern, int ignoreRange1, int ignoreRange2, int tabWidth,
                 int lookahead) {
        super();
        this.path1 = firstFilePath;
        this.path2 = secondFilePath;
        this.output = pipedWriter;
        this.showLineNumbers = showLineNumbers;
        this.numberedOutput = showLineNumbers;
        this.hideSame = hideSame;
        this.hideAdds = hideAdds;
        this.hideDels = hideDels;
        this.ignoreAllWhitespace = ignoreAllWhitespace;
        this.caseSensitive = caseSensitive;
        this.plainOutput = plainOutput;
        this.contextual = contextual;
        this.contextualCopy = contextual;
        this.contextLines = contextLines;
        this.ignoreDates = ignoreDates;
        this.ignoreFileSize = ignoreFileSize;
        this.verifyBxb = verifyBxb;
        this.verifyTxt = verifyTxt;
        this.filterMode = filterMode;
        this.filterStyle = filterStyle;
        this.filterPattern = filterPattern;
        this.ignoreRange1 = ignoreRange1;
        this.ignoreRange2 = ignoreRange2;
        this.tabWidth = tabWidth;
        this.lookahead = lookahead;
        // Raw comparison with String.equals stays on only while no option alters equality; filter
        // mode, a start column range, case-insensitive matching and whitespace ignoring each turn
        // it off.
        this.compareRaw = true;
        if (filterMode) {
            this.compareRaw = false;
            // Read windows are 64 KiB each in filter mode with ReBu.mode at zero, and 128 KiB
            // otherwise; a line must fit in its window to be read whole.
            this.firstBuffer = new byte[65536];
            this.secondBuffer = new byte[65536];
            if (ReBu.mode != 0) {
                this.firstBuffer = new byte[65536 * 2];
                this.secondBuffer = new byte[65536 * 2];
            }
        } else {
            this.firstBuffer = new byte[65536 * 2];
            this.secondBuffer = new byte[65536 * 2];
        }

        if (ignoreRange1 != 0) {
            this.compareRaw = false;
        }
        if (!caseSensitive) {
            this.compareRaw = false;
        }
        if (ignoreAllWhitespace) {
            this.compareRaw = false;
        }
        this.fileEncoding = null;
        this.firstEncoding = null;
        this.secondEncoding = null;
        this.limitLines = false;
        this.exceptionMessage = null;
        this.regExCount = 0;
        this.regExTexts = new String[10];
        this.regExModes = new String[10];
        this.openPairs1 = 0;
        this.openPairs2 = 0;
        this.pairCount1 = 0;
        this.pairCount2 = 0;
        this.blockIndex1 = 0;
        this.blockIndex2 = 0;
        // Filter mode lets scanBlocks resync on one matching line instead of needing at least
        // three.
        if (filterMode) {
            this.minBlockSize = 1;
        }
        // With verification on, the result cache starts empty; cacheIndex -1 tells linesEqual to
        // skip lookups and to put its first result in slot 0.
        if (filterMode && (verifyBxb || verifyTxt)) {
            int idx = 0;
            while (idx < cacheSize) {
                this.cacheKeys[idx] = null;
                idx++;
                if (ReBu.mode != 0) break;
            }
            this.cacheIndex = -1;
        }
        this.ignoreBlankLines = false;
        this.ignoreLeadingWhiteSpace = false;
        this.ignoreEmbeddedWhiteSpace = false;
        this.ignoreTrailingWhiteSpace = false;
        this.showIgnoredDiffs = false;
        this.includeMatches = true;
        this.includeAdds = true;
        this.includeDels = true;
        this.includeChanges = true;
        this.ignoreSymbolicLinks = false;
        this.ignoredSubs = null;
        this.ignoredFiles = null;
        this.ignoreAllFilesExcept = false;
        this.ignoredTypes = null;
        this.ignoreAllTypesExcept = false;
        this.eol = "\n";
        this.outCount = 0;
        this.pipeOutput = true;
        this.lastProgressPoint = 0;
        this.reader1 = null;
        this.reader2 = null;
        this.unified = false;
        this.unifiedHeaderPrinted = false;
        this.relativePaths = false;
        this.encoded1 = false;
        this.encoded2 = false;
        this.passLevel = 1;
        this.ignoreWhitespace = false;
        // Verification of listed text files ignores case unless setVeriTxT says otherwise.
        this.ignoreCase = true;
        this.fieldStart = 0;
        this.fieldEnd = 0;
        this.ignoreLeadingSpace = false;
        this.ignoreEmbeddedSpace = false;
        this.ignoreTrailingSpace = false;
        this.rvmStartLine = 0;
        this.rvmEndLine = 0;
        this.rvmMode = 0;
        this.rvmLimit = 0;
        this.rvmHeaderStart = 0;
        this.rvmHeaderEnd = 0;
        this.rvmFlags = 0;
        this.verifySub = false;
        this.verifySubFolders = false;
        // A system property named by stringTable[43] can replace the 2000-line chunk threshold; a
        // non-numeric value makes Integer.parseInt throw NumberFormatException out of the
        // constructor.
        Properties props = new Properties(System.getProperties());
        String chunkStr = props.getProperty(stringTable[43]);
        if (chunkStr != null) {
            this.chunkThreshold = Integer.parseInt(chunkStr);
        }
        // Hybrid preload is on unless setHybrid turns it off.
        this.hybrid = true;
    }

    /**
     * Shared encoding for both inputs; run() and loadFiles use it only for an input whose own
     * encoding is null.
     */
    public void setFileEncoding(String encoding) {
        this.fileEncoding = encoding;
    }

    public void set1stFileEncoding(String encoding) {
        this.firstEncoding = encoding;
    }

    public void set2ndFileEncoding(String encoding) {
        this.secondEncoding = encoding;
    }

    /**
     * These three choose which whitespace the ignore-all-whitespace comparison drops; if that
     * option is on and none of the three is set, run() turns all three on.
     */
    public void setIgnoreLeadingWhiteSpace(boolean ignore) {
        this.ignoreLeadingWhiteSpace = ignore;
    }

    public void setIgnoreEmbeddedWhiteSpace(boolean ignore) {
        this.ignoreEmbeddedWhiteSpace = ignore;
    }

    public void setIgnoreTrailingWhiteSpace(boolean ignore) {
        this.ignoreTrailingWhiteSpace = ignore;
    }

    public void setEOL(String eol) {
        this.eol = eol;
    }

    /**
     * True lifts the 321-line cap that run() and readAllLines otherwise apply.
     */
    public void setkeyRnot(boolean limit) {
        this.limitLines = limit;
    }

    /**
     * Makes blank or whitespace-only lines ignorable outside filter mode: run() pairs them as
     * one-sided lines and scanBlocks handles them one at a time.
     */
    public void setBlanks(boolean ignore) {
        this.ignoreBlankLines = ignore;
    }

    /**
     * When true, an ignored line is printed alone on its side and counted in that side's line
     * number; when false, a first-file one is printed as a common line and a second-file one is
     * only counted.
     */
    public void setShowIgnoredDiffs(boolean show) {
        this.showIgnoredDiffs = show;
    }

    /**
     * Replaces the pattern tables with regExCount entries and compiles each one. A null mode
     * becomes stringTable[1] and is also written back into the caller's specialCharOptions array.
     * A count of 0 keeps the constructor's empty tables and a null regExes, which no loop reaches
     * because each tests regExCount first.
     */
    public void setRegExs(String[] regExTexts,
                          String[] specialCharOptions, int regExCount) {
        if (regExCount > 0) {
            this.regExTexts = new String[regExCount];
            this.regExModes = new String[regExCount];
            this.regExes = new RE[regExCount];
            this.regExPairs = new RE[regExCount][2];
        }
        this.regExCount = regExCount;
        int idx = 0;
        while (idx < regExCount) {
            this.regExTexts[idx] = regExTexts[idx];
            if (specialCharOptions[idx] == null) {
                specialCharOptions[idx] = stringTable[1];
            }
            this.regExModes[idx] = specialCharOptions[idx];
            // The stringTable[12] mode deletes matched text before lines are compared, so
            // String.equals alone can no longer decide equality.
            if (specialCharOptions[idx].equals(stringTable[12])) {
                this.compareRaw = false;
            }
            compile: {
                try {
                    if (this.regExModes[idx].equals(stringTable[51])) {
                        // Pair mode: "start?end" opens and closes an ignored block
                        String combined = this.regExTexts[idx];
                        // indexOf(63) finds the first '?', so the start pattern cannot itself
                        // contain one; for "BEGIN?END" the parts are "BEGIN" and "END". A missing
                        // '?' (-1) or one at index 0 leaves both parts uncompiled and the entry
                        // takes no part in block tracking.
                        int questionIndex = combined.indexOf(63);
                        if (questionIndex < 1 && ReBu.mode == 0) {
                            break compile;
                        }
                        String prefix = combined.substring(0, questionIndex);
                        String suffix = combined.substring(questionIndex + 1);
                        this.regExPairs[idx][0] = new RE(prefix);
                        this.regExPairs[idx][1] = new RE(suffix);
                        // With ReBu.mode at zero a pair entry stops here, so its regExes slot
                        // stays null and the ignore and deletion loops, which test for null, pass
                        // over it.
                        if (ReBu.mode == 0) {
                            break compile;
                        }
                    }
                    // Any other entry is compiled whole; a bad pattern prints the stringTable[50]
                    // message with its text and leaves the slot null, so it is skipped later
                    // instead of failing the run.
                    this.regExes[idx] = new RE(this.regExTexts[idx]);
                } catch (Exception exc) {
                    System.err.println(stringTable[50] + this.regExTexts[idx]);
                }
            }
            idx++;
            if (ReBu.mode != 0) break;
        }
    }

    /**
     * False sends report text to the StringBuffer from setStrBuf instead of the pipe, and lets
     * run() post JiffyStart and setLMetrics to the listener.
     */
    public void setpipRnot(boolean usePipe) {
        this.pipeOutput = usePipe;
    }

    public void setStrBuf(StringBuffer buffer) {
        this.stringOutput = buffer;
    }

    public void setDalsalioComp(DalsalioComp comp) {
        this.listener = comp;
    }

    /**
     * Supplies the first input as a Reader; run() then copies it into a temporary file, skips the
     * hybrid preload, and closes the reader once copied.
     */
    public void set1stReader(Reader reader) {
        this.reader1 = reader;
    }

    public void set2ndReader(Reader reader) {
        this.reader2 = reader;
    }

    /**
     * Takes user pairs as two parallel Vectors of Integer, pair k being 1-based lines lines1[k]
     * and lines2[k]. Raw comparison is turned off because the pending flags these pairs raise are
     * honoured only inside linesEqual; a non-Integer element throws ClassCastException.
     */
    public void setMALineNos(Vector lines1, Vector lines2) {
        this.matchLinesSet = true;
        this.compareRaw = false;
        this.matchedLines1 = new int[lines1.size()];
        int offset = 0;
        while (offset < lines1.size()) {
            Integer value = (Integer) lines1.elementAt(offset);
            this.matchedLines1[offset] = value.intValue();
            offset++;
            if (ReBu.mode != 0) break;
        }
        this.matchedLines2 = new int[lines2.size()];
        offset = 0;
        while (offset < lines2.size()) {
            Integer value = (Integer) lines2.elementAt(offset);
            this.matchedLines2[offset] = value.intValue();
            offset++;
            if (ReBu.mode != 0) break;
        }
    }

    /**
     * Pass number 1, 2 or 3; see the temporary-file naming in run().
     */
    public void setSMPass(int level) {
        this.passLevel = level;
    }

    /**
     * Each Vector element is an Object[2] of Integers: a 0-based difference index and the fewest
     * second-file lines that difference must span. scanBlocks rejects any candidate resync that
     * would make that difference shorter.
     */
    public void seteacForce(boolean force, Vector forcedLines) {
        this.forceMatches = force;
        if (this.forceMatches) {
            this.forcedPairs = new int[forcedLines.size()][2];
            this.forcedCount = forcedLines.size();
            int jdx = 0;
            do {
                if (jdx >= forcedLines.size()) {
                    return;
                }
                Object[] pair = (Object[]) forcedLines.elementAt(jdx);
                Integer first = (Integer) pair[0];
                Integer second = (Integer) pair[1];
                this.forcedPairs[jdx][0] = first.intValue();
                this.forcedPairs[jdx][1] = second.intValue();
                jdx++;
            } while (ReBu.mode == 0);
        }
    }

    /**
     * Filter-mode switch for writing common entries; the next three do the same for added, deleted
     * and changed entries.
     */
    public void setMats(boolean include) {
        this.includeMatches = include;
    }

    public void setAdds(boolean include) {
        this.includeAdds = include;
    }

    public void setDels(boolean include) {
        this.includeDels = include;
    }

    public void setChgs(boolean include) {
        this.includeChanges = include;
    }

    /**
     * When true, equal entries carrying the stringTable[10] prefix are confirmed by
     * foldersIdentical instead of being taken as equal.
     */
    public void setVerifySub(boolean verify) {
        this.verifySub = verify;
    }

    public void setIgnoreSymbolicLinks(boolean skip) {
        this.ignoreSymbolicLinks = skip;
    }

    /**
     * Folder-diff filters, stored only to be passed on to DalsalioDiff.
     */
    public void setIgnoreSubs(String regExs) {
        this.ignoredSubs = regExs;
    }

    public void setIgnoreFils(String regExs) {
        this.ignoredFiles = regExs;
    }

    public void setIgnoreAllFilsExcept(boolean flag) {
        this.ignoreAllFilesExcept = flag;
    }

    public void setIgnoreTyps(String regExs) {
        this.ignoredTypes = regExs;
    }

    public void setIgnoreAllTypsExcept(boolean flag) {
        this.ignoreAllTypesExcept = flag;
    }

    public void setVerifySubFolderRun(boolean verify) {
        this.verifySubFolders = verify;
    }

    /**
     * Options for verifying listed text files and folders; they go to Viffy and DalsalioDiff, not
     * to the main comparison.
     */
    public void setVeriTxT(boolean ignoreCase, boolean ignoreWhitespace, int start, int end,
                           boolean ignoreLeading, boolean ignoreEmbedded, boolean ignoreTrailing) {
        this.ignoreWhitespace = ignoreWhitespace;
        this.ignoreCase = ignoreCase;
        this.fieldStart = start;
        this.fieldEnd = end;
        this.ignoreLeadingSpace = ignoreLeading;
        this.ignoreEmbeddedSpace = ignoreEmbedded;
        this.ignoreTrailingSpace = ignoreTrailing;
    }

    /**
     * With a non-zero mode, printLinePair skips lines numbered below mode or above limit, writes
     * lines startLine + 1 to endLine + 1 raw, and writes lines headerStart to headerEnd with
     * numbers; run()'s loop also stops once limit is passed.
     */
    public void setRVMOpts(int startLine, int endLine, int mode, int limit,
                           int headerStart, int headerEnd, int flags) {
        this.rvmStartLine = startLine;
        this.rvmEndLine = endLine;
        this.rvmMode = mode;
        this.rvmLimit = limit;
        this.rvmHeaderStart = headerStart;
        this.rvmHeaderEnd = headerEnd;
        this.rvmFlags = flags;
    }

    public void setHybrid(boolean hybrid) {
        this.hybrid = hybrid;
    }

    /**
     * Unified output turns off numbered plain output and shown ignored lines, and when context was
     * off turns it on with three lines.
     */
    public void setUnified(boolean enabled) {
        this.unified = enabled;
        if (enabled) {
            this.plainOutput = false;
            this.showIgnoredDiffs = false;
            if (!this.contextual) {
                this.contextual = true;
                this.contextLines = 3;
            }
        }
    }

    public void setUnifiedRelativePath(boolean enabled) {
        this.relativePaths = enabled;
    }

    public String getExcepMessage() {
        return this.exceptionMessage;
    }

    /**
     * Returns the counter at index 0..7, as listed at the metrics field, and -1 for any other
     * index.
     */
    public long getMetric(int index) {
        if (index >= 0 && index <= 7) {
            return this.metrics[index];
        }
        return -1;
    }

    /**
     * Length of the first input in bytes, -1 until run() has opened it.
     */
    public long getLength() {
        return this.firstLength;
    }

    /**
     * Start offset of the current first-file line; against getLength it tells how far the
     * comparison has gone.
     */
    public long getPointer() {
        return this.pointer1;
    }

    /**
     * Performs the whole comparison: option setup, optional preload and recoding, then the line
     * loop. Any exception inside the loop, including the InterruptedException raised when the
     * thread is interrupted, ends it; the closing range line, the listener update, the final flush
     * and the file closing still happen.
     */
    @Override
    public void run() {
        // Per-run state starts empty so the range lines and context of this run count from zero.
        this.firstHunk = true;
        this.pointerHistory = new long[100];
        this.historyIndex = 0;
        this.commonCount = 0;
        this.onlyFirstCount = 0;
        this.onlySecondCount = 0;
        this.numberWidth = 0;
        // A range value up to 999 is one start or end column; above that it packs two as thousands
        // and remainder. ignoreRange1 = 5020 with ignoreRange2 = 8025 gives ranges 5..8 and
        // 20..25.
        this.ignoreStart1 = this.ignoreRange1;
        this.ignoreEnd1 = 0;
        this.ignoreStart2 = this.ignoreRange2;
        this.ignoreEnd2 = 0;
        if (this.ignoreRange1 > 999) {
            this.ignoreStart1 = this.ignoreRange1 / 1000;
            this.ignoreEnd1 = this.ignoreRange1 % 1000;
        }
        if (this.ignoreRange2 > 999) {
            this.ignoreStart2 = this.ignoreRange2 / 1000;
            this.ignoreEnd2 = this.ignoreRange2 % 1000;
        }
        // If the packed ranges are given later one first, both pairs are swapped so the Start
        // slots hold the earlier range, which is cut last and so keeps its columns in place. With
        // 20005 and 25008 the ranges become 5..8 and 20..25.
        if (this.ignoreRange1 > 999 && this.ignoreStart1 > this.ignoreEnd1) {
            int tmp = this.ignoreStart1;
            this.ignoreStart1 = this.ignoreEnd1;
            this.ignoreEnd1 = tmp;
            tmp = this.ignoreStart2;
            this.ignoreStart2 = this.ignoreEnd2;
            this.ignoreEnd2 = tmp;
        }
        // Ignoring all whitespace with no sub-option chosen means all three kinds; with any one
        // chosen, only the chosen kinds are dropped.
        if (this.ignoreAllWhitespace && !this.ignoreLeadingWhiteSpace &&
            !this.ignoreEmbeddedWhiteSpace && !this.ignoreTrailingWhiteSpace) {
            this.ignoreLeadingWhiteSpace = true;
            this.ignoreEmbeddedWhiteSpace = true;
            this.ignoreTrailingWhiteSpace = true;
        }
        // The preload needs both inputs as plain paths and no filter mode; with ReBu.mode at zero
        // file1Lines then stays set and scanBlocks can use its links.
        if (this.hybrid && !this.filterMode && this.reader1 == null &&
            this.reader2 == null) {
            loadFiles();
            if (ReBu.mode != 0) {
                this.file1Lines = null;
            }
        } else {
            // Without the preload file1Lines is null, which the deferral tests in scanBlocks check
            // before using the tables.
            this.file1Lines = null;
        }

        Properties props = new Properties(System.getProperties());
        // The separator and default encoding come from the system properties named in
        // stringTable[17] and stringTable[22]; each input's encoding falls back from its own
        // setting to the shared one, then to that default.
        this.fileSeparator = props.getProperty(stringTable[17]);
        this.defaultEncoding = props.getProperty(stringTable[22]);
        this.encoding1 = this.firstEncoding;
        if (this.encoding1 == null) {
            this.encoding1 = this.fileEncoding;
        }
        if (this.encoding1 == null) {
            this.encoding1 = this.defaultEncoding;
        }
        this.encoding2 = this.secondEncoding;
        if (this.encoding2 == null) {
            this.encoding2 = this.fileEncoding;
        }
        if (this.encoding2 == null) {
            this.encoding2 = this.defaultEncoding;
        }
        // An encoding equal to stringTable[13] or stringTable[29] makes the line readers decode
        // with the stringTable[13] charset.
        if (this.encoding1.equals(stringTable[13]) ||
            this.encoding1.equals(stringTable[29])) {
            this.encoded1 = true;
        }
        if (this.encoding2.equals(stringTable[13]) ||
            this.encoding2.equals(stringTable[29])) {
            this.encoded2 = true;
        }

        // Only the first encoding, upper-cased, is checked against the accepted names below; the
        // second is covered by the test that it equals the first.
        String enc1 = this.encoding1.toUpperCase();
        boolean archivePath1 = false;
        boolean archivePath2 = false;
        // isEntry from de.schlichtherle.io reports a path that lies inside an archive; such an
        // input is copied out to a plain file below before RandomAccessFile opens it.
        if (this.reader1 == null && new File(this.path1).isEntry()) {
            archivePath1 = true;
        }
        if (this.reader2 == null && new File(this.path2).isEntry()) {
            archivePath2 = true;
        }
        // The copy runs when an input comes from a Reader or an archive, when the first encoding
        // is not one of the listed names, or when the two encodings differ; afterwards both inputs
        // are files in the stringTable[13] charset.
        if (this.reader1 != null || this.reader2 != null ||
            archivePath1 || archivePath2 || !(
              enc1.equals(stringTable[26]) ||
              enc1.startsWith(stringTable[33]) ||
              enc1.startsWith(stringTable[35]) ||
              enc1.startsWith(stringTable[37]) ||
              enc1.equals(stringTable[13]) ||
              enc1.equals(stringTable[29]) ||
              enc1.equals(stringTable[25]) ||
              enc1.equals(stringTable[41]) ||
              enc1.equals(stringTable[36]) ||
              enc1.equals(stringTable[21])) ||
            !this.encoding1.equals(this.encoding2)) {
            // Copy the inputs into temporary files in one common encoding
            String tempDir = props.getProperty(stringTable[16]);
            // The directory comes from the property named by stringTable[32] when set, else from
            // stringTable[16]; the file name prefix comes from the property stringTable[28] or, if
            // that is unset, the fixed stringTable[23].
            String tempBase = props.getProperty(stringTable[28]);
            String tempDir2 = props.getProperty(stringTable[32]);
            String baseDir;
            if (tempDir2 == null) {
                baseDir = new String(tempDir + this.fileSeparator);
            } else {
                baseDir = new String(tempDir2 + this.fileSeparator);
            }
            String basePrefix;
            if (tempBase == null) {
                basePrefix = new String(stringTable[23]);
            } else {
                basePrefix = tempBase;
            }
            String arcPath1 = new String(
                    baseDir + basePrefix + stringTable[34]);
            String arcPath2 = new String(
                    baseDir + basePrefix + stringTable[20]);
            // Pass 2 writes only the first input, under the stringTable[39] name, and reads the
            // second from the name pass 1 used for its first copy; pass 3 writes nothing and pairs
            // pass 2's copy with pass 1's second copy.
            if (this.passLevel == 2) {
                arcPath1 = new String(
                        baseDir + basePrefix + stringTable[39]);
                arcPath2 = new String(
                        baseDir + basePrefix + stringTable[34]);
            }
            if (this.passLevel == 3) {
                arcPath1 = new String(
                        baseDir + basePrefix + stringTable[39]);
                arcPath2 = new String(
                        baseDir + basePrefix + stringTable[20]);
            }

            char[] chunkBuf = new char[4096];
            try {
                // Reading through an InputStreamReader and writing through an OutputStreamWriter
                // recodes from the input's encoding to the stringTable[13] charset, 4096 chars at
                // a time.
                if (this.passLevel < 3) {
                    FileOutputStream fos1 = new FileOutputStream(arcPath1);
                    BufferedReader bufReader1;
                    if (this.reader1 != null) {
                        bufReader1 = new BufferedReader(this.reader1);
                    } else {
                        FileInputStream fis1 = new FileInputStream(this.path1);
                        bufReader1 = new BufferedReader(new InputStreamReader(fis1, this.encoding1));
                    }
                    BufferedWriter bufWriter1 = new BufferedWriter(
                            new OutputStreamWriter(fos1, stringTable[13]));
                    int readCount;
                    while ((readCount = bufReader1.read(chunkBuf)) != -1) {
                        bufWriter1.write(chunkBuf, 0, readCount);
                        if (ReBu.mode != 0) break;
                    }
                    bufReader1.close();
                    bufWriter1.flush();
                    bufWriter1.close();
                }
                if (this.passLevel < 2) {
                    FileOutputStream fos2 = new FileOutputStream(arcPath2);
                    BufferedReader bufReader2;
                    pick: {
                        if (this.reader2 != null) {
                            bufReader2 = new BufferedReader(this.reader2);
                            if (ReBu.mode == 0) {
                                break pick;
                            }
                        }
                        FileInputStream fis2 = new FileInputStream(this.path2);
                        bufReader2 = new BufferedReader(new InputStreamReader(fis2, this.encoding2));
                    }
                    BufferedWriter bufWriter2 = new BufferedWriter(
                            new OutputStreamWriter(fos2, stringTable[13]));
                    int readCount;
                    while ((readCount = bufReader2.read(chunkBuf)) != -1) {
                        bufWriter2.write(chunkBuf, 0, readCount);
                        if (ReBu.mode != 0) break;
                    }
                    bufReader2.close();
                    bufWriter2.flush();
                    bufWriter2.close();
                }
                // The paths switch to the copies only after every write has succeeded; on an
                // exception the given paths stay, the error goes to stderr and exceptionMessage,
                // and run() goes on with them.
                this.path1 = arcPath1;
                this.encoded1 = true;
                this.path2 = arcPath2;
                this.encoded2 = true;
            } catch (Exception exc) {
                System.err.println(stringTable[15] + exc.toString());
                this.exceptionMessage = new String(exc.toString());
            }
        }

        this.eolLength = this.eol.length();

        // Counters restart at zero; getMetric and the listener read them after the loop.
        this.metrics[3] = this.metrics[2] = this.metrics[1] = this.metrics[0] = 0;
        this.metrics[7] = this.metrics[6] = this.metrics[5] = this.metrics[4] = 0;

        // Context mode prints numbered context, so it forces line numbers on and needs at least
        // one context line.
        if (this.contextual) {
            this.showLineNumbers = true;
            if (this.contextLines == 0) {
                this.contextLines = 1;
            }
        }

        try {
            this.firstFile = new RandomAccessFile(this.path1, "");
            // Lengths are read once here and bound every later read of each file.
            this.firstLength = this.firstFile.length();
            this.secondFile = new RandomAccessFile(this.path2, "");
            this.secondLength = this.secondFile.length();
            // JiffyStart is posted only when the report goes to a StringBuffer and a listener is
            // set; it runs later on the Swing event thread.
            if (!this.pipeOutput && this.listener != null) {
                SwingUtilities.invokeLater(new JiffyStart(this));
            }
            // The number column is sized from the longer file: digits of maxLen / 10, at least 1,
            // plus one. A 123456-byte file gives 12345, five digits, so numberWidth is 6; any file
            // under 100 bytes gives 2. Line numbers never exceed the byte count, so they fit.
            long maxLen = this.firstLength;
            if (this.secondLength > maxLen) {
                maxLen = this.secondLength;
            }
            long tmpLen = maxLen / 10;

            int digits = 0;
            while (tmpLen > 0) {
                tmpLen /= 10;
                digits++;
                if (ReBu.mode != 0) break;
            }
            if (digits < 1) {
                digits = 1;
            }
            this.numberWidth = digits + 1;
            // numberWidth * 4096 chars, at least 65536: width 6 gives 24576, raised to 65536.
            // Filter mode always uses 2048, so writeOutput flushes far more often.
            this.bufferSize = this.numberWidth * 4096;
            if (this.bufferSize < 65536) {
                this.bufferSize = 65536;
            }
            if (this.filterMode) {
                this.bufferSize = 2048;
            }
            this.outBuffer = new char[this.bufferSize];
            this.pointer1 = 0;
            this.pointer2 = 0;
            this.nextPointer1 = 0;
            this.nextPointer2 = 0;
            if (this.unified) {
                printFileHeaders();
            }
            // One progress step is a thousandth of the first file.
            this.progressUnit = (int) (this.firstLength / 1000);
            if (this.progressUnit == 0) {
                this.progressUnit = 1;
            }
            this.progress = (int) (this.pointer1 / this.progressUnit);
            this.lastProgress = 0;
            // Each pass compares the lines at pointer1 and pointer2, then either handles them as a
            // pair or hands the difference to scanBlocks, which sets the next pointers past what
            // it reported.
            while (true) {
                this.pointer1 = this.nextPointer1;
                this.pointer2 = this.nextPointer2;
                // The loop ends when either line counter reaches 321 without setkeyRnot(true),
                // when both pointers have reached their file ends, or when a non-zero rvmMode has
                // passed rvmLimit lines.
                if (!this.limitLines && (this.metrics[0] >= 321 ||
                                         this.metrics[1] >= 321 &&
                                         ReBu.mode == 0) ||
                    (this.pointer1 >= this.firstLength &&
                     this.pointer2 >= this.secondLength &&
                     ReBu.mode == 0) ||
                    (this.rvmMode != 0 && this.rvmLimit < this.metrics[0])) {
                    break;
                }
                this.progress = (int) (this.pointer1 / this.progressUnit);
                // Progress is posted every 50 steps, or every 10 for a first file whose
                // progressUnit exceeds 5000 bytes.
                int progressStep = 50;
                if (this.progressUnit > 5000) {
                    progressStep = 10;
                }
                if (this.progress > this.lastProgress + progressStep && this.listener != null) {
                    SwingUtilities.invokeLater(new JiffyProgress(this));
                    this.lastProgress = this.progress;
                }

                readFirst: {
                    // A file already at its end supplies a placeholder line, stringTable[27] for
                    // the first and stringTable[40] for the second, so the comparison goes on
                    // until both files end.
                    if (this.pointer1 < this.firstLength) {
                        this.line1 = readFirstLine();
                        if (ReBu.mode == 0) {
                            break readFirst;
                        }
                    }
                    this.line1 = new String(stringTable[27]);
                }
                readSecond: {
                    if (this.pointer2 < this.secondLength) {
                        this.line2 = readSecondLine();
                        if (ReBu.mode == 0) {
                            break readSecond;
                        }
                    }
                    this.line2 = new String(stringTable[40]);
                }

                // dx is 1 when the lines are handled as a pair and 0 at a real difference; isDel
                // and isAdd mark a line ignored on only the first or only the second side, and
                // both set means two ignorable lines printed together.
                int dx = 1;
                boolean isDel = false;
                boolean isAdd = false;
                // A user pair whose first line is the next first-file line but whose second lies
                // further on sets pendingSecond, and the mirror case sets pendingFirst; linesEqual
                // then reports every pair unequal so scanBlocks reads on toward the paired line. A
                // pair at both next lines ends the search.
                if (this.matchLinesSet) {
                    this.pendingSecond = false;
                    this.pendingFirst = false;
                    int matchIdx = 0;
                    do {
                        if (matchIdx >= this.matchedLines1.length ||
                            matchIdx >= this.matchedLines2.length) {
                            break;
                        }
                        this.matchLine1 = this.matchedLines1[matchIdx];
                        this.matchLine2 = this.matchedLines2[matchIdx];
                        if (this.matchLine1 == this.metrics[0] + 1) {
                            if (this.matchLine2 == this.metrics[1] + 1 &&
                                ReBu.mode == 0) break;
                            if (this.matchLine2 > this.metrics[1] + 1) {
                                this.pendingSecond = true;
                            }
                        }
                        if (this.matchLine2 == this.metrics[1] + 1 &&
                            this.matchLine1 > this.metrics[0] + 1) {
                            this.pendingFirst = true;
                        }
                        matchIdx++;
                    } while (ReBu.mode == 0);
                }
                compare: {
                    // Raw mode compares with String.equals; otherwise linesEqual applies the
                    // column, regex, case, whitespace and filter rules.
                    if (this.compareRaw) {
                        if (this.line1.equals(this.line2)) {
                            break compare;
                        }
                        dx = 0;
                        if (ReBu.mode == 0) {
                            break compare;
                        }
                    }
                    if (!linesEqual(this.line1, this.line2, this.ignoreAllWhitespace,
                                    this.caseSensitive, this.ignoreDates, this.ignoreFileSize,
                                    this.verifyBxb, this.verifyTxt, this.filterMode,
                                    this.filterStyle, this.filterPattern, this.ignoreRange1,
                                    this.ignoreRange2, this.tabWidth)) {
                        dx = 0;
                    }
                }
                if (dx == 0) {
                    // Outside filter mode, after a preload that recorded pair blocks, each file's
                    // next line number is tested against its [start, end] blocks. Blocks ending
                    // before the line are passed for good; a first-file line inside a block
                    // becomes an ignored deletion, a second-file line an ignored insertion.
                    if ((this.pairCount1 > 0 || this.pairCount2 > 0) && !this.filterMode) {
                        long globalOffset = this.metrics[0] + 1;
                        while (this.blockIndex1 < this.pairCount1) {
                            if (globalOffset >= this.file1Lines.lineIndex[this.blockIndex1][0] &&
                                globalOffset <= this.file1Lines.lineIndex[this.blockIndex1][1]) {
                                dx = 1;
                                isDel = true;
                                if (ReBu.mode == 0) break;
                            }
                            if (globalOffset < this.file1Lines.lineIndex[this.blockIndex1][0] &&
                                ReBu.mode == 0) {
                                break;
                            }
                            this.blockIndex1++;
                            if (ReBu.mode != 0) break;
                        }
                        long globalOffset2 = this.metrics[1] + 1;
                        do {
                            if (this.blockIndex2 >= this.pairCount2) {
                                break;
                            }
                            if (globalOffset2 >= this.file2Lines.lineIndex[this.blockIndex2][0] &&
                                globalOffset2 <= this.file2Lines.lineIndex[this.blockIndex2][1]) {
                                dx = 1;
                                isAdd = true;
                                if (ReBu.mode == 0) break;
                            }
                            if (globalOffset2 < this.file2Lines.lineIndex[this.blockIndex2][0] &&
                                ReBu.mode == 0) {
                                break;
                            }
                            this.blockIndex2++;
                        } while (ReBu.mode == 0);
                    }
                    // The first stringTable[1]-mode pattern matching either line decides: matching
                    // only the first line makes an ignored deletion, only the second an ignored
                    // insertion, and both lines leaves them paired.
                    if (this.regExCount > 0 && !this.filterMode) {
                        boolean firstMatch = false;
                        boolean secondMatch = false;
                        int regIdx = 0;
                        while (regIdx < this.regExCount) {
                            if (this.regExes[regIdx] != null &&
                                this.regExModes[regIdx].equals(stringTable[1])) {
                                firstMatch = this.regExes[regIdx].match(this.line1);
                                secondMatch = this.regExes[regIdx].match(this.line2);
                                if (firstMatch || secondMatch) {
                                    break;
                                }
                            }
                            regIdx++;
                            if (ReBu.mode != 0) break;
                        }
                        // regIdx below regExCount means the scan stopped at a match; reaching
                        // regExCount means no pattern matched and the difference stands.
                        if (regIdx < this.regExCount) {
                            dx = 1;
                            if (firstMatch && !secondMatch) {
                                isDel = true;
                            }
                            if (!firstMatch && secondMatch) {
                                isAdd = true;
                            }
                        }
                    }
                    // A line of only whitespace, including an empty one, is ignorable on its side;
                    // two such lines set both flags and are printed as a pair.
                    if (this.ignoreBlankLines && !this.filterMode) {
                        int idx = 0;
                        while (idx < this.line1.length() &&
                               (Character.isWhitespace(this.line1.charAt(idx)) ||
                                ReBu.mode != 0)) {
                            idx++;
                            if (ReBu.mode != 0) break;
                        }
                        if (idx == this.line1.length()) {
                            dx = 1;
                            isDel = true;
                        }
                        int idx2 = 0;
                        while (idx2 < this.line2.length() &&
                               (Character.isWhitespace(this.line2.charAt(idx2)) ||
                                ReBu.mode != 0)) {
                            idx2++;
                            if (ReBu.mode != 0) break;
                        }
                        if (idx2 == this.line2.length()) {
                            dx = 1;
                            isAdd = true;
                        }
                    }
                    if (dx == 0) {
                        // pointer1 is saved first because printPrecedingLines moves pointer1 while
                        // it rereads context lines from the history ring.
                        long matchPtr1 = this.pointer1;
                        header: {
                            // Numbered, non-context output closes the run of common lines with a
                            // range line. Its first range is metrics[0] - commonCount + 1 to
                            // metrics[0], so metrics[0] = 10 with commonCount = 4 gives 7 to 10;
                            // the second range also subtracts onlySecondCount and adds
                            // onlyFirstCount to step over lines ignored on one side.
                            if (this.numberedOutput && !this.contextualCopy &&
                                !this.hideAdds && !this.hideDels) {
                                String spacerLeft = stringTable[7];
                                String left1 = String.valueOf(this.metrics[0] - this.commonCount + 1);
                                String right1 = String.valueOf(this.metrics[0]);
                                String left2 = String.valueOf(this.metrics[1] -
                                        (this.commonCount + this.onlySecondCount) +
                                        this.onlyFirstCount + 1);
                                String right2 = String.valueOf(this.metrics[1]);
                                String headerLine = new StringBuilder()
                                        .append("")
                                        .append(spacerLeft.substring(1, this.numberWidth))
                                        .append(" ")
                                        .append(spacerLeft.substring(1, this.numberWidth))
                                        .append("")
                                        .append(" ")
                                        .append(stringTable[30])
                                        .append(left1)
                                        .append(stringTable[18]).append(right1)
                                        .append(stringTable[31])
                                        .append(stringTable[19])
                                        .append(left2).append(stringTable[18])
                                        .append(right2)
                                        .append(stringTable[38])
                                        .append(this.eol).toString();
                                writeOutput(headerLine);
                                if (ReBu.mode == 0) {
                                    break header;
                                }
                            }
                            // The history index points one past the newest stored offset, so it
                            // steps back before printPrecedingLines reads backwards from it.
                            if (this.contextual) {
                                this.historyIndex--;
                                printPrecedingLines(this.pointerHistory, this.historyIndex, this.contextLines,
                                                    this.commonCount, this.plainOutput, this.numberWidth);
                            }
                        }
                        // Both next pointers return to the mismatched lines so scanBlocks reads
                        // them as its first rows.
                        this.nextPointer1 = matchPtr1;
                        this.nextPointer2 = this.pointer2;
                        // Checking the interrupt flag here lets a caller stop a long run; the
                        // exception is caught after the loop and the report is still closed.
                        if (Thread.interrupted()) {
                            throw new InterruptedException();
                        }
                        long backup1 = this.nextPointer1;
                        long backup2 = this.nextPointer2;
                        // The first try may hold back resyncs that contradict the linked unique
                        // lines; if input then runs out it returns -1 without reporting, and the
                        // second try, with lastTry false, starts from the same offsets and accepts
                        // the first resync it finds.
                        if (scanBlocks(this.hideAdds, this.hideDels,
                                       this.ignoreAllWhitespace, this.caseSensitive,
                                       this.plainOutput, this.numberWidth, this.ignoreDates,
                                       this.ignoreFileSize, this.verifyBxb,
                                       this.verifyTxt, this.filterMode,
                                       this.filterStyle, this.filterPattern,
                                       this.ignoreRange1, this.ignoreRange2,
                                       this.tabWidth, this.lookahead, true) == -1) {
                            this.nextPointer1 = backup1;
                            this.nextPointer2 = backup2;
                            scanBlocks(this.hideAdds, this.hideDels,
                                       this.ignoreAllWhitespace, this.caseSensitive,
                                       this.plainOutput, this.numberWidth, this.ignoreDates,
                                       this.ignoreFileSize, this.verifyBxb,
                                       this.verifyTxt, this.filterMode,
                                       this.filterStyle, this.filterPattern,
                                       this.ignoreRange1, this.ignoreRange2,
                                       this.tabWidth, this.lookahead, false);
                        }
                        // In verifying filter runs the result cache is emptied once more than 250
                        // results are stored, which keeps the linear lookup in linesEqual short.
                        if (this.filterMode && (this.verifyBxb || this.verifyTxt) &&
                            this.cacheIndex > 250) {
                            int resetIdx = 0;
                            while (resetIdx < 1000) {
                                this.cacheKeys[resetIdx] = null;
                                resetIdx++;
                                if (ReBu.mode != 0) break;
                            }
                            this.cacheIndex = -1;
                        }
                        // A new common run starts after each difference, so the range line and
                        // context printing count from zero again.
                        this.firstHunk = true;
                        this.commonCount = 0;
                        this.onlyFirstCount = 0;
                        this.onlySecondCount = 0;
                        // Normally the loop goes on; a sub-folder verification run stops after
                        // this first difference.
                        if (!this.verifySubFolders) continue;
                        if (ReBu.mode == 0) break;
                    }
                }
                matched: {
                    if (dx == 1) {
                        if (Thread.interrupted()) {
                            throw new InterruptedException();
                        }
                        pair: {
                            // The pair is printed unless only the second line is ignored, or only
                            // the first is ignored and ignored lines are shown alone; a hidden
                            // ignored first-file line thus appears as a common line.
                            if (!isAdd || isDel && isAdd) {
                                if (!isAdd && isDel && this.showIgnoredDiffs) {
                                    if (ReBu.mode == 0) {
                                        break pair;
                                    }
                                }
                                // The index can be -1 after run() stepped it back for context
                                // printing with nothing stored; it is clamped before use.
                                if (this.historyIndex < 0) {
                                    this.historyIndex = 0;
                                }
                                // Each printed pair's start offset goes into the 100-slot history
                                // ring that printPrecedingLines reads for context; after slot 99
                                // writing wraps to slot 0.
                                this.pointerHistory[this.historyIndex] = this.pointer1;
                                if (this.historyIndex < 99) {
                                    this.historyIndex++;
                                    if (ReBu.mode != 0) {
                                        this.historyIndex = 0;
                                    }
                                } else {
                                    this.historyIndex = 0;
                                }

                                printLinePair(this.line1, this.line2, this.showLineNumbers, this.firstHunk,
                                              this.hideDels, this.plainOutput, this.contextual,
                                              this.contextLines, this.commonCount, this.numberWidth);
                                // printLinePair counted a second-file line and a match, but only
                                // the first line was consumed, so both counters are taken back.
                                if (!isAdd && isDel && !this.showIgnoredDiffs) {
                                    this.metrics[1]--;
                                    this.metrics[2]--;
                                }
                                this.commonCount++;
                                // Outside context mode firstHunk is cleared after the first pair
                                // of a run; in context mode it stays true.
                                if (!this.contextual) {
                                    this.firstHunk = false;
                                }
                            }
                        }
                        if (isDel || isAdd) {
                            onlyFirst: {
                                if (isDel && !isAdd) {
                                    // An ignored first-file line leaves the second pointer in
                                    // place, so the same second line is compared with the next
                                    // first-file line.
                                    this.nextPointer2 = this.pointer2;
                                    if (this.showIgnoredDiffs) {
                                        this.metrics[0]++;
                                    }
                                    if (this.showIgnoredDiffs) {
                                        if (!this.plainOutput) {
                                            writeOutput("" + this.line1 + this.eol);
                                            if (ReBu.mode == 0) {
                                                break onlyFirst;
                                            }
                                        }
                                        String tmpLeft = String.valueOf(this.metrics[0]);
                                        writeOutput(this.padding.substring(tmpLeft.length(), this.numberWidth) +
                                                    tmpLeft + this.padding.substring(0, this.numberWidth) +
                                                    "" + this.line1 + this.eol);
                                        if (ReBu.mode != 0) {
                                            this.onlyFirstCount++;
                                        }
                                    } else {
                                        this.onlyFirstCount++;
                                    }
                                }
                            }
                            if (isAdd && !isDel) {
                                // Mirror for an ignored second-file line: the first pointer stays
                                // and the second line number advances whether or not the line is
                                // shown.
                                this.nextPointer1 = this.pointer1;
                                this.metrics[1]++;
                                if (this.showIgnoredDiffs) {
                                    if (!this.plainOutput) {
                                        writeOutput("" + this.line2 + this.eol);
                                        if (ReBu.mode == 0) {
                                            break matched;
                                        }
                                    }
                                    String tmpRight = String.valueOf(this.metrics[1]);
                                    writeOutput(this.padding.substring(0, this.numberWidth) +
                                                this.padding.substring(tmpRight.length(), this.numberWidth) +
                                                tmpRight + "" + this.line2 + this.eol);
                                    if (ReBu.mode != 0) {
                                        this.onlySecondCount++;
                                    }
                                } else {
                                    this.onlySecondCount++;
                                }
                            }
                        }
                    }
                }
                if (ReBu.mode != 0) break;
            }
        } catch (Exception exc) {
            // Errors and interrupts end up here; the message with the stringTable[24] prefix and
            // the stack trace go to stderr.
            System.err.println(stringTable[24] + exc.toString());
            exc.printStackTrace();
        }
        trailer: {
            // After the loop the last common run gets the same closing range line as a run ended
            // by a difference.
            if (this.numberedOutput && !this.contextualCopy &&
                !this.hideAdds && !this.hideDels) {
                String spacerLeft = stringTable[7];
                String left1 = String.valueOf(this.metrics[0] - this.commonCount + 1);
                String right1 = String.valueOf(this.metrics[0]);
                String left2 = String.valueOf(this.metrics[1] -
                        (this.commonCount + this.onlySecondCount) + this.onlyFirstCount + 1);
                String right2 = String.valueOf(this.metrics[1]);
                String headerLine = new StringBuilder()
                        .append("")
                        .append(spacerLeft.substring(1, this.numberWidth))
                        .append(" ")
                        .append(spacerLeft.substring(1, this.numberWidth))
                        .append("")
                        .append(" ")
                        .append(stringTable[30])
                        .append(left1)
                        .append(stringTable[18]).append(right1)
                        .append(stringTable[31])
                        .append(stringTable[19])
                        .append(left2).append(stringTable[18])
                        .append(right2)
                        .append(stringTable[38])
                        .append(this.eol).toString();
                writeOutput(headerLine);
                if (ReBu.mode == 0) {
                    break trailer;
                }
            }
            // In context mode the last run's context lines are printed, except in unified output;
            // failures there are dropped.
            if (this.contextual) {
                try {
                    this.historyIndex--;
                    if (!this.unified) {
                        printPrecedingLines(this.pointerHistory, this.historyIndex,
                                            this.contextLines, this.commonCount, this.plainOutput, this.numberWidth);
                    }
                } catch (Exception ign) {
                    // trailing context is optional
                }
            }
        }
        // A listener receives the eight counters only when the report went to a StringBuffer.
        if (!this.pipeOutput && this.listener != null) {
            this.listener.setLMetrics(this.metrics[0], this.metrics[1],
                                      this.metrics[2], this.metrics[3], this.metrics[4], this.metrics[5],
                                      this.metrics[6], this.metrics[7]);
        }
        // What remains in outBuffer is written before the pipe is flushed and closed, so the
        // reading side sees the whole report and then end of stream.
        if (this.output != null) {
            try {
                if (this.outCount > 0) {
                    if (this.pipeOutput) {
                        this.output.write(this.outBuffer, 0, this.outCount);
                        if (ReBu.mode != 0) {
                            this.stringOutput.append(this.outBuffer, 0, this.outCount);
                        }
                    } else {
                        this.stringOutput.append(this.outBuffer, 0, this.outCount);
                    }
                }
                this.output.flush();
                this.output.close();
            } catch (Exception ign2) {
                // the reader side may already be gone
            }
        }
        // A length of -1 means the file was never opened, so only opened files are closed.
        if (this.firstLength > -1) {
            try {
                this.firstFile.close();
            } catch (Exception ign3) {
                // nothing to do
            }
        }
        if (this.secondLength > -1) {
            try {
                this.secondFile.close();
            } catch (Exception ign4) {
                // nothing to do
            }
        }
    }

    /**
     * Returns the first file's line starting at pointer1 and sets nextPointer1 past its
     * terminator. LF, CRLF and a lone CR each end a line, and a CRLF's CR is left out of the text.
     * For "ab\r\ncd" at offset 0 the line is "ab" and nextPointer1 is 0 + 2 + 1 + 1 = 4; "ab\rcd"
     * gives "ab" and 3. A read error returns stringTable[54] without moving nextPointer1.
     */
    private String readFirstLine() {
        // The window is reused while pointer1 lies inside it; otherwise it is refilled starting at
        // pointer1.
        if (this.pointer1 < this.firstBufferStart || this.pointer1 > this.firstBufferEnd) {
            int bytesRead;
            try {
                this.firstFile.seek(this.pointer1);
                bytesRead = this.firstFile.read(this.firstBuffer);
            } catch (IOException e) {
                return stringTable[54];
            }
            this.firstBufferStart = this.pointer1;
            this.firstBufferEnd = this.pointer1 + bytesRead - 1;
        }
        int firstCr = 0;
        int searchIdx = (int) (this.pointer1 - this.firstBufferStart);
        int lastVal = (int) (this.firstBufferEnd - this.firstBufferStart);
        // The scan stops at an LF or at a CR whose next byte is not LF, and walks over a CRLF's CR
        // so it stops on the LF.
        int findNl = searchIdx;
        while (findNl < lastVal && this.firstBuffer[findNl] != 10 &&
               (this.firstBuffer[findNl] != 13 || findNl >= lastVal - 1 ||
                this.firstBuffer[findNl + 1] == 10)) {
            findNl++;
            if (ReBu.mode != 0) break;
        }
        // Refilling puts the line start at index 0 so the line can use the whole window; the
        // second scan also accepts stepping past the last byte, so a final line without a
        // terminator ends at the end of the file.
        if (findNl == lastVal) {
            // The line runs past the buffer, so refill it from the line start
            int bytesRead;
            try {
                this.firstFile.seek(this.pointer1);
                bytesRead = this.firstFile.read(this.firstBuffer);
            } catch (IOException e) {
                return stringTable[54];
            }
            this.firstBufferStart = this.pointer1;
            this.firstBufferEnd = this.pointer1 + bytesRead - 1;
            searchIdx = (int) (this.pointer1 - this.firstBufferStart);
            int endIdx = (int) (this.firstBufferEnd - this.firstBufferStart);
            findNl = searchIdx;
            do {
                if (findNl > endIdx || this.firstBuffer[findNl] == 10 ||
                    this.firstBuffer[findNl] == 13 &&
                    (findNl < endIdx && this.firstBuffer[findNl + 1] != 10 || findNl == endIdx)) {
                    break;
                }
                findNl++;
            } while (ReBu.mode == 0);
        }
        // firstCr keeps a CRLF's CR out of the text but still counts it when advancing to the next
        // line.
        if (findNl > 0 && this.firstBuffer[findNl - 1] == 13 &&
            this.firstBuffer[findNl] == 10) {
            firstCr = 1;
        }
        int lineLength = findNl - searchIdx - firstCr;
        String lineValue = null;
        // Without recoding the bytes are decoded with the platform default charset.
        if (!this.encoded1) {
            lineValue = new String(this.firstBuffer, searchIdx, lineLength);
        } else {
            try {
                lineValue = new String(this.firstBuffer, searchIdx,
                                       lineLength, stringTable[13]);
            } catch (Exception exc) {
                System.err.println(stringTable[15] + exc.toString());
            }
        }
        // After a last line with no terminator this lands one byte past the end, still at or
        // beyond firstLength, so reading of this file stops.
        this.nextPointer1 = this.pointer1 + lineLength + firstCr + 1;
        return lineValue;
    }

    /**
     * Mirror of readFirstLine for the second file, with its own window, pointer2 and nextPointer2,
     * and the stringTable[14] placeholder on a read error.
     */
    private String readSecondLine() {
        if (this.pointer2 < this.secondBufferStart || this.pointer2 > this.secondBufferEnd) {
            int bytesRead;
            try {
                this.secondFile.seek(this.pointer2);
                bytesRead = this.secondFile.read(this.secondBuffer);
            } catch (IOException e) {
                return stringTable[14];
            }
            this.secondBufferStart = this.pointer2;
            this.secondBufferEnd = this.pointer2 + bytesRead - 1;
        }
        int wasCr = 0;
        int searchIdx = (int) (this.pointer2 - this.secondBufferStart);
        int lastVal = (int) (this.secondBufferEnd - this.secondBufferStart);
        int scanIdx = searchIdx;
        while (scanIdx < lastVal && this.secondBuffer[scanIdx] != 10 &&
               (this.secondBuffer[scanIdx] != 13 || scanIdx >= lastVal - 1 ||
                this.secondBuffer[scanIdx + 1] == 10)) {
            scanIdx++;
            if (ReBu.mode != 0) break;
        }
        if (scanIdx == lastVal) {
            // The line runs past the buffer, so refill it from the line start
            int bytesRead;
            try {
                this.secondFile.seek(this.pointer2);
                bytesRead = this.secondFile.read(this.secondBuffer);
            } catch (IOException e) {
                return stringTable[14];
            }
            this.secondBufferStart = this.pointer2;
            this.secondBufferEnd = this.pointer2 + bytesRead - 1;
            searchIdx = (int) (this.pointer2 - this.secondBufferStart);
            int endIdx = (int) (this.secondBufferEnd - this.secondBufferStart);
            scanIdx = searchIdx;
            do {
                if (scanIdx > endIdx || this.secondBuffer[scanIdx] == 10 ||
                    this.secondBuffer[scanIdx] == 13 &&
                    (scanIdx < endIdx && this.secondBuffer[scanIdx + 1] != 10 || scanIdx == endIdx)) {
                    break;
                }
                scanIdx++;
            } while (ReBu.mode == 0);
        }
        if (scanIdx > 0 && this.secondBuffer[scanIdx - 1] == 13 &&
            this.secondBuffer[scanIdx] == 10) {
            wasCr = 1;
        }
        int lineLength = scanIdx - searchIdx - wasCr;
        String lineValue = null;
        if (!this.encoded2) {
            lineValue = new String(this.secondBuffer, searchIdx,
                                   lineLength);
        } else {
            try {
                lineValue = new String(this.secondBuffer, searchIdx,
                                       lineLength, stringTable[13]);
            } catch (Exception exc) {
                System.err.println(stringTable[15] + exc.toString());
            }
        }
        this.nextPointer2 = this.pointer2 + lineLength + wasCr + 1;
        return lineValue;
    }

    /**
     * Finds where the files agree again after a mismatch. Each loop pass reads one more row from
     * each side into lines1 and lines2, keeping start offsets in positions1 and positions2, and
     * tests whether one file's newest window matches the other's first rows (deletion or
     * insertion) or a window ending at an earlier row (change). On success it prints, sets both
     * next pointers to the resync rows and returns 0; -1 means a held-back resync and a file ran
     * out.
     */
    private int scanBlocks(boolean hideAdds, boolean hideDels,
                           boolean ignoreAllWhitespace, boolean caseSensitive,
                           boolean plainOutput, int numberWidth, boolean ignoreDates,
                           boolean ignoreFileSize, boolean verifyBxb,
                           boolean verifyTxt, boolean filterMode,
                           String filterStyle, String filterPattern,
                           int ignoreRange1, int ignoreRange2, int tabWidth,
                           int lookahead, boolean lastTry) throws IOException {
        // Row k holds the k-th line from the mismatch and positions1[k] its start offset, so row 0
        // is the mismatched line itself.
        this.positions1 = new Vector(10, 100);
        this.positions2 = new Vector(10, 100);
        this.lines1 = new Vector(10, 100);
        this.lines2 = new Vector(10, 100);
        // firstAnchor and secondAnchor record the depth at which each file ran out, -1 while it
        // still has lines; deferMatch is set once a resync was held back for contradicting the
        // unique-line links.
        int firstAnchor = -1;
        int secondAnchor = -1;
        boolean deferMatch = false;
        int depth = 0;
        while (true) {
            this.pointer1 = this.nextPointer1;
            this.pointer2 = this.nextPointer2;
            this.positions1.addElement(new Long(this.pointer1));
            this.positions2.addElement(new Long(this.pointer2));
            readFirst: {
                if (this.pointer1 < this.firstLength) {
                    this.lines1.addElement(new String(readFirstLine()));
                    if (ReBu.mode == 0) {
                        break readFirst;
                    }
                }
                // With a resync held back, running out of input gives up this try so run() can
                // retry with lastTry false.
                if (deferMatch) {
                    return -1;
                }
                // Past its end a file contributes the stringTable[52] placeholder, so both vectors
                // always hold depth + 1 rows.
                this.lines1.addElement(new String(stringTable[52]));
                if (firstAnchor == -1) {
                    firstAnchor = depth;
                }
            }
            readSecond: {
                if (this.pointer2 < this.secondLength) {
                    this.lines2.addElement(new String(readSecondLine()));
                    if (ReBu.mode == 0) {
                        break readSecond;
                    }
                }
                if (deferMatch) {
                    return -1;
                }
                this.lines2.addElement(new String(stringTable[52]));
                if (secondAnchor == -1) {
                    secondAnchor = depth;
                }
            }
            search: {
                // Searching needs at least two rows. Once exactly one file has run out, it
                // continues only up to 500 rows past that point, then pauses while the other file
                // is read to its end; filter mode, both files running and both ended always
                // search.
                if (depth != 0 &&
                    (filterMode || firstAnchor <= -1 && secondAnchor <= -1 ||
                     (firstAnchor <= -1 || secondAnchor != -1 || depth <= firstAnchor + 500 || ReBu.mode != 0) &&
                     (secondAnchor <= -1 || firstAnchor != -1 || depth <= secondAnchor + 500 || ReBu.mode != 0))) {
                    // Outside filter mode the block grows as depth / 3 within 3..6: depth 12 gives
                    // 4 and depth 30 gives 6; filter mode's minimum of 1 keeps it at 1, and
                    // lookahead lengthens the window.
                    int blockSize = this.minBlockSize;
                    if (blockSize > 1) {
                        blockSize = depth / 3;
                        if (blockSize > this.maxBlockSize) {
                            blockSize = this.maxBlockSize;
                        }
                        if (blockSize < this.minBlockSize) {
                            blockSize = this.minBlockSize;
                        }
                    }
                    int windowSize = blockSize + lookahead;
                    // lastOffset is the window length less one, or depth - 1 while fewer rows
                    // exist, and startOffset = depth - lastOffset is where the newest window
                    // starts: window 3 at depth 5 covers rows 3 to 5.
                    int lastOffset = depth - 1;
                    if (depth > windowSize - 1) {
                        lastOffset = windowSize - 1;
                    }
                    int startOffset = depth - lastOffset;
                    // At depth = windowSize - 1 the newest window is one row short; the early stop
                    // when depth minus the index is 1 keeps the compare loops from reading a row
                    // not read yet.
                    if (depth >= windowSize - 1) {
                        boolean forcedSecond = false;
                        boolean forcedFirst = false;
                        // While a user pair still lies beyond the rows read, searching waits; once
                        // reached, its pending flag is cleared so linesEqual compares normally
                        // again, and the forced flag makes the deletion or insertion branch run
                        // even without a window match.
                        if (this.pendingSecond || this.pendingFirst) {
                            if (this.pendingSecond) {
                                if (this.matchLine2 > this.metrics[1] + 1 + depth && ReBu.mode == 0) {
                                    break search;
                                }
                                this.pendingSecond = false;
                                forcedSecond = true;
                            }
                            if (this.pendingFirst) {
                                if (this.matchLine1 > this.metrics[0] + 1 + depth && ReBu.mode == 0) {
                                    break search;
                                }
                                this.pendingFirst = false;
                                forcedFirst = true;
                            }
                        }
                        // Do the newest lines of the first file match the start of the second?
                        boolean deleted = true;
                        // deleted stays true only if every window row matches; the first file's
                        // rows 0 to startOffset - 1 are then the deleted lines.
                        int delIdx = 0;
                        while (true) {
                            delScan: {
                                if (delIdx < windowSize) {
                                    delCompare: {
                                        if (linesEqual((String) this.lines1.elementAt(startOffset + delIdx),
                                                       (String) this.lines2.elementAt(delIdx), ignoreAllWhitespace,
                                                       caseSensitive, ignoreDates, ignoreFileSize, verifyBxb,
                                                       verifyTxt, filterMode, filterStyle, filterPattern,
                                                       ignoreRange1, ignoreRange2, tabWidth)) {
                                            if (depth - delIdx != 1) {
                                                break delCompare;
                                            }
                                            delIdx++;
                                            if (ReBu.mode == 0) {
                                                break delScan;
                                            }
                                        }
                                        deleted = false;
                                        if (ReBu.mode == 0) {
                                            break delScan;
                                        }
                                    }
                                    delIdx++;
                                    if (ReBu.mode == 0) {
                                        continue;
                                    }
                                }
                            }
                            // Without a deletion match, and unless the first file's user pair
                            // forces the deletion branch, the mirrored insertion test follows.
                            if (!deleted && !forcedFirst) {
                                // Do the newest lines of the second file match the start of the first?
                                boolean inserted = true;
                                int insIdx = 0;
                                while (insIdx < windowSize) {
                                    insCompare: {
                                        if (linesEqual((String) this.lines2.elementAt(startOffset + insIdx),
                                                       (String) this.lines1.elementAt(insIdx), ignoreAllWhitespace,
                                                       caseSensitive, ignoreDates, ignoreFileSize, verifyBxb,
                                                       verifyTxt, filterMode, filterStyle, filterPattern,
                                                       ignoreRange1, ignoreRange2, tabWidth)) {
                                            if (depth - insIdx != 1) {
                                                break insCompare;
                                            }
                                            insIdx++;
                                            if (ReBu.mode == 0) {
                                                break;
                                            }
                                        }
                                        inserted = false;
                                        if (ReBu.mode == 0) {
                                            break;
                                        }
                                    }
                                    insIdx++;
                                    if (ReBu.mode != 0) break;
                                }
                                if (!inserted && !forcedSecond) {
                                    // Look for a change: both files resync at some shifted position
                                    int shift = 1;
                                    shiftLoop:
                                    while (shift <= depth) {
                                        // otherStart = shift - lastOffset is where the other
                                        // window starts; with window 3, depth 6 and shift 5,
                                        // first-file rows 4 to 6 are compared with second-file
                                        // rows 3 to 5.
                                        int otherStart = shift - lastOffset;
                                        boolean changeFound = true;
                                        int chgIdx = 0;
                                        while (true) {
                                            firstScan: {
                                                if (chgIdx < windowSize) {
                                                    firstCompare: {
                                                        // Rows that would lie before row 0 of the other file
                                                        // clear changeFound, and only the early stop at
                                                        // depth - chgIdx = 1 sets it again.
                                                        if (otherStart < 0 && otherStart + chgIdx < 0) {
                                                            changeFound = false;
                                                            if (ReBu.mode == 0) {
                                                                break firstCompare;
                                                            }
                                                        }
                                                        if (linesEqual((String) this.lines1.elementAt(startOffset + chgIdx),
                                                                       (String) this.lines2.elementAt(otherStart + chgIdx),
                                                                       ignoreAllWhitespace, caseSensitive, ignoreDates,
                                                                       ignoreFileSize, verifyBxb, verifyTxt, filterMode,
                                                                       filterStyle, filterPattern, ignoreRange1,
                                                                       ignoreRange2, tabWidth)) {
                                                            if (depth - chgIdx != 1) {
                                                                break firstCompare;
                                                            }
                                                            chgIdx++;
                                                            changeFound = true;
                                                            if (ReBu.mode == 0) {
                                                                break firstScan;
                                                            }
                                                        }
                                                        changeFound = false;
                                                        if (ReBu.mode == 0) {
                                                            break firstScan;
                                                        }
                                                    }
                                                    chgIdx++;
                                                    if (ReBu.mode == 0) {
                                                        continue;
                                                    }
                                                }
                                            }
                                            changeBlock: {
                                                if (changeFound) {
                                                    // After the loop chgIdx is one past the last
                                                    // compared row, so after stepping back count1 =
                                                    // depth - chgIdx and count2 = shift - chgIdx are the
                                                    // changed rows. In the example above these are 4 and
                                                    // 3: first-file rows 0 to 3 were replaced by
                                                    // second-file rows 0 to 2.
                                                    chgIdx--;
                                                    int count1 = depth - chgIdx;
                                                    int count2 = shift - chgIdx;
                                                    // A change must cover at least one row on each side;
                                                    // otherwise this shift is dropped, its reverse test
                                                    // included.
                                                    if (count2 < 1 || count1 < 1) {
                                                        if (ReBu.mode == 0) {
                                                            break changeBlock;
                                                        }
                                                    }
                                                    // metrics[2] + metrics[3] + 1 is the number of the
                                                    // next first-file line. If the tables link it to a
                                                    // second-file line beyond metrics[1] + count2, where
                                                    // this change would stop, the first try holds the
                                                    // resync back and keeps searching.
                                                    int baseline = (int) (this.metrics[2] + this.metrics[3] + 1);
                                                    if (this.file1Lines != null && this.file1Lines.offsets != null &&
                                                        this.file1Lines.offsets[baseline] != -1 &&
                                                        this.metrics[1] + count2 < this.file1Lines.offsets[baseline] &&
                                                        lastTry) {
                                                        deferMatch = true;
                                                        if (ReBu.mode == 0) {
                                                            break changeBlock;
                                                        }
                                                    }
                                                    // The same test from the second file's side: its
                                                    // next line, metrics[1] + 1, links to a first-file
                                                    // line beyond where this change would end.
                                                    int otherBaseline = (int) (this.metrics[1] + 1);
                                                    if (this.file2Lines != null && this.file2Lines.offsets != null &&
                                                        this.file2Lines.offsets[otherBaseline] != -1 &&
                                                        baseline + count1 < this.file2Lines.offsets[otherBaseline] &&
                                                        lastTry) {
                                                        deferMatch = true;
                                                        if (ReBu.mode == 0) {
                                                            break changeBlock;
                                                        }
                                                    }
                                                    // A first row that is itself ignorable is handled
                                                    // alone, one line, before any change is reported.
                                                    if (skipIgnoredFirst()) {
                                                        return 0;
                                                    }
                                                    if (skipIgnoredSecond()) {
                                                        return 0;
                                                    }
                                                    // The count is raised first so metrics[5] +
                                                    // metrics[6] + metrics[7] - 1 is this difference's
                                                    // 0-based index. A forced pair for that index
                                                    // demands its second value in second-file lines,
                                                    // capped at the rows left before the second file
                                                    // ended; with pair {2, 5} the third difference needs
                                                    // count2 of at least 5, and a shorter one is
                                                    // withdrawn.
                                                    this.metrics[7]++;
                                                    if (this.forceMatches) {
                                                        long compareLine = this.metrics[5] + this.metrics[6] +
                                                                           this.metrics[7] - 1;
                                                        int kdx = 0;
                                                        while (kdx < this.forcedCount &&
                                                               this.forcedPairs[kdx][0] != compareLine) {
                                                            kdx++;
                                                            if (ReBu.mode != 0) break;
                                                        }
                                                        if (this.forcedCount > kdx) {
                                                            int minSecond = this.forcedPairs[kdx][1];
                                                            if (secondAnchor > -1 && minSecond > secondAnchor) {
                                                                minSecond = secondAnchor;
                                                            }
                                                            if (count2 < minSecond) {
                                                                this.metrics[7]--;
                                                                if (ReBu.mode == 0) {
                                                                    break changeBlock;
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // With both hide flags only printHunk's summary line
                                                    // is written; otherwise both runs are listed, and
                                                    // printSecondRun gets hideAdds false so a change's
                                                    // second-file lines print even when additions are
                                                    // hidden.
                                                    if (hideAdds && hideDels) {
                                                        printHunk(count1, count2, ignoreAllWhitespace,
                                                                  this.ignoreLeadingWhiteSpace,
                                                                  this.ignoreEmbeddedWhiteSpace,
                                                                  this.ignoreTrailingWhiteSpace, caseSensitive,
                                                                  ignoreRange1, ignoreRange2, tabWidth);
                                                        if (ReBu.mode != 0) {
                                                            printFirstRun(count1, hideAdds, 'C', count2, hideDels,
                                                                          plainOutput, numberWidth);
                                                            printSecondRun(count2, false, 'C', count1, hideDels,
                                                                           plainOutput, numberWidth, ignoreAllWhitespace,
                                                                           this.ignoreLeadingWhiteSpace,
                                                                           this.ignoreEmbeddedWhiteSpace,
                                                                           this.ignoreTrailingWhiteSpace, caseSensitive,
                                                                           ignoreRange1, ignoreRange2, tabWidth);
                                                        }
                                                    } else {
                                                        printFirstRun(count1, hideAdds, 'C', count2, hideDels,
                                                                      plainOutput, numberWidth);
                                                        printSecondRun(count2, false, 'C', count1, hideDels,
                                                                       plainOutput, numberWidth, ignoreAllWhitespace,
                                                                       this.ignoreLeadingWhiteSpace,
                                                                       this.ignoreEmbeddedWhiteSpace,
                                                                       this.ignoreTrailingWhiteSpace, caseSensitive,
                                                                       ignoreRange1, ignoreRange2, tabWidth);
                                                    }
                                                    // Both files resume at the first rows of the
                                                    // matching windows: row count1 of the first and row
                                                    // count2 of the second.
                                                    this.nextPointer1 = ((Long) this.positions1.elementAt(count1)).longValue();
                                                    this.nextPointer2 = ((Long) this.positions2.elementAt(count2)).longValue();
                                                    return 0;
                                                }
                                                // The mirrored test compares the newest second-file
                                                // window with the first-file window ending at row
                                                // shift; its result is used only while no resync has
                                                // been held back.
                                                boolean reverseFound = true;
                                                int revIdx = 0;
                                                while (true) {
                                                    secondScan: {
                                                        if (revIdx < windowSize) {
                                                            secondCompare: {
                                                                if (otherStart < 0 && otherStart + revIdx < 0) {
                                                                    reverseFound = false;
                                                                    if (ReBu.mode == 0) {
                                                                        break secondCompare;
                                                                    }
                                                                }
                                                                if (linesEqual((String) this.lines2.elementAt(startOffset + revIdx),
                                                                               (String) this.lines1.elementAt(otherStart + revIdx),
                                                                               ignoreAllWhitespace, caseSensitive,
                                                                               ignoreDates, ignoreFileSize, verifyBxb,
                                                                               verifyTxt, filterMode, filterStyle,
                                                                               filterPattern, ignoreRange1, ignoreRange2,
                                                                               tabWidth)) {
                                                                    if (depth - revIdx != 1) {
                                                                        break secondCompare;
                                                                    }
                                                                    revIdx++;
                                                                    reverseFound = true;
                                                                    if (ReBu.mode == 0) {
                                                                        break secondScan;
                                                                    }
                                                                }
                                                                reverseFound = false;
                                                                if (ReBu.mode == 0) {
                                                                    break secondScan;
                                                                }
                                                            }
                                                            revIdx++;
                                                            if (ReBu.mode == 0) {
                                                                continue;
                                                            }
                                                        }
                                                    }
                                                    if (reverseFound && !deferMatch) {
                                                        revIdx--;
                                                        // Here depth - revIdx counts second-file rows and
                                                        // shift - revIdx first-file rows.
                                                        int count2 = depth - revIdx;
                                                        int count1 = shift - revIdx;
                                                        if (count1 < 1 || count2 < 1) {
                                                            if (ReBu.mode == 0) {
                                                                break;
                                                            }
                                                        }
                                                        if (skipIgnoredFirst()) {
                                                            return 0;
                                                        }
                                                        if (skipIgnoredSecond()) {
                                                            return 0;
                                                        }
                                                        this.metrics[7]++;
                                                        if (this.forceMatches) {
                                                            long compareLine = this.metrics[5] + this.metrics[6] +
                                                                               this.metrics[7] - 1;
                                                            int kdx = 0;
                                                            while (kdx < this.forcedCount &&
                                                                   this.forcedPairs[kdx][0] != compareLine) {
                                                                kdx++;
                                                                if (ReBu.mode != 0) break;
                                                            }
                                                            if (this.forcedCount > kdx) {
                                                                int minSecond = this.forcedPairs[kdx][1];
                                                                if (secondAnchor > -1 && minSecond > secondAnchor) {
                                                                    minSecond = secondAnchor;
                                                                }
                                                                if (count2 < minSecond) {
                                                                    this.metrics[7]--;
                                                                    if (ReBu.mode == 0) {
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        if (hideAdds && hideDels) {
                                                            printHunk(count1, count2, ignoreAllWhitespace,
                                                                      this.ignoreLeadingWhiteSpace,
                                                                      this.ignoreEmbeddedWhiteSpace,
                                                                      this.ignoreTrailingWhiteSpace, caseSensitive,
                                                                      ignoreRange1, ignoreRange2, tabWidth);
                                                            if (ReBu.mode != 0) {
                                                                printFirstRun(count1, hideAdds, 'C', count2, hideDels,
                                                                              plainOutput, numberWidth);
                                                                printSecondRun(count2, false, 'C', count1, hideDels,
                                                                               plainOutput, numberWidth,
                                                                               ignoreAllWhitespace,
                                                                               this.ignoreLeadingWhiteSpace,
                                                                               this.ignoreEmbeddedWhiteSpace,
                                                                               this.ignoreTrailingWhiteSpace,
                                                                               caseSensitive, ignoreRange1,
                                                                               ignoreRange2, tabWidth);
                                                            }
                                                        } else {
                                                            printFirstRun(count1, hideAdds, 'C', count2, hideDels,
                                                                          plainOutput, numberWidth);
                                                            printSecondRun(count2, false, 'C', count1, hideDels,
                                                                           plainOutput, numberWidth, ignoreAllWhitespace,
                                                                           this.ignoreLeadingWhiteSpace,
                                                                           this.ignoreEmbeddedWhiteSpace,
                                                                           this.ignoreTrailingWhiteSpace, caseSensitive,
                                                                           ignoreRange1, ignoreRange2, tabWidth);
                                                        }
                                                        this.nextPointer1 = ((Long) this.positions1.elementAt(count1)).longValue();
                                                        this.nextPointer2 = ((Long) this.positions2.elementAt(count2)).longValue();
                                                        return 0;
                                                    }
                                                    break;
                                                }
                                            }
                                            // Neither direction matched at this shift, or the
                                            // match was rejected: try the next shift.
                                            shift++;
                                            if (ReBu.mode != 0) {
                                                break;
                                            }
                                            continue shiftLoop;
                                        }
                                        break;
                                    }
                                    // No resync found within the threshold: report the whole run as changed
                                    if (depth >= this.chunkThreshold && firstAnchor == -1 && secondAnchor == -1) {
                                        if (skipIgnoredFirst()) {
                                            return 0;
                                        }
                                        if (skipIgnoredSecond()) {
                                            return 0;
                                        }
                                        this.metrics[7]++;
                                        int count1 = depth;
                                        int count2 = depth;
                                        if (hideAdds && hideDels) {
                                            printHunk(count1, count2, ignoreAllWhitespace,
                                                      this.ignoreLeadingWhiteSpace, this.ignoreEmbeddedWhiteSpace,
                                                      this.ignoreTrailingWhiteSpace, caseSensitive, ignoreRange1,
                                                      ignoreRange2, tabWidth);
                                            if (ReBu.mode != 0) {
                                                printFirstRun(count1, hideAdds, 'C', count2, hideDels, plainOutput,
                                                              numberWidth);
                                                printSecondRun(count2, false, 'C', count1, hideDels, plainOutput,
                                                               numberWidth, ignoreAllWhitespace,
                                                               this.ignoreLeadingWhiteSpace,
                                                               this.ignoreEmbeddedWhiteSpace,
                                                               this.ignoreTrailingWhiteSpace, caseSensitive,
                                                               ignoreRange1, ignoreRange2, tabWidth);
                                            }
                                        } else {
                                            printFirstRun(count1, hideAdds, 'C', count2, hideDels, plainOutput,
                                                          numberWidth);
                                            printSecondRun(count2, false, 'C', count1, hideDels, plainOutput,
                                                           numberWidth, ignoreAllWhitespace,
                                                           this.ignoreLeadingWhiteSpace,
                                                           this.ignoreEmbeddedWhiteSpace,
                                                           this.ignoreTrailingWhiteSpace, caseSensitive,
                                                           ignoreRange1, ignoreRange2, tabWidth);
                                        }
                                        this.nextPointer1 = ((Long) this.positions1.elementAt(count1)).longValue();
                                        this.nextPointer2 = ((Long) this.positions2.elementAt(count2)).longValue();
                                        return 0;
                                    }
                                    // No resync at this depth: leave the tests and read one more
                                    // row.
                                    break;
                                }
                                // The second file's newest window matched the first file's first
                                // rows, so depth - insIdx second-file rows, after the step back,
                                // are inserted; the second file resumes after them and the first
                                // stays at row 0. A forced insertion skips the step back and
                                // reports one row fewer.
                                if (skipIgnoredSecond()) {
                                    return 0;
                                }
                                insIdx--;
                                this.metrics[6]++;
                                if (forcedSecond) {
                                    insIdx++;
                                }
                                printSecondRun(depth - insIdx, hideAdds, 'I', 0, hideDels, plainOutput,
                                               numberWidth, ignoreAllWhitespace, this.ignoreLeadingWhiteSpace,
                                               this.ignoreEmbeddedWhiteSpace, this.ignoreTrailingWhiteSpace,
                                               caseSensitive, ignoreRange1, ignoreRange2, tabWidth);
                                this.nextPointer1 = ((Long) this.positions1.elementAt(0)).longValue();
                                this.nextPointer2 = ((Long) this.positions2.elementAt(depth - insIdx)).longValue();
                                return 0;
                            }
                            // Mirror for a deletion: depth - delIdx first-file rows are reported,
                            // the first file resumes after them and the second stays at row 0.
                            if (skipIgnoredFirst()) {
                                return 0;
                            }
                            delIdx--;
                            this.metrics[5]++;
                            if (forcedFirst) {
                                delIdx++;
                            }
                            printFirstRun(depth - delIdx, hideAdds, 'D', 0, hideDels, plainOutput, numberWidth);
                            this.nextPointer1 = ((Long) this.positions1.elementAt(depth - delIdx)).longValue();
                            this.nextPointer2 = ((Long) this.positions2.elementAt(0)).longValue();
                            return 0;
                        }
                    }
                }
            }
            depth++;
        }
    }

    /**
     * Handles a first-file row 0 that matches a stringTable[1]-mode pattern or is blank: it is
     * printed or counted on its own, the first file advances one row and the second stays, and
     * true tells scanBlocks to return. False means the line is an ordinary one and nothing
     * changed.
     */
    private boolean skipIgnoredFirst() throws IOException {
        boolean specialMatch = false;
        boolean blankMatch = false;
        String leftLine = (String) this.lines1.elementAt(0);
        String rightLine = (String) this.lines2.elementAt(0);
        if (this.regExCount > 0 && !this.filterMode) {
            int regIdx = 0;
            do {
                if (regIdx >= this.regExCount) {
                    break;
                }
                if (this.regExes[regIdx] != null &&
                    this.regExModes[regIdx].equals(stringTable[1])) {
                    specialMatch = this.regExes[regIdx].match(leftLine);
                    if (specialMatch) {
                        break;
                    }
                }
                regIdx++;
            } while (ReBu.mode == 0);
        }
        if (this.ignoreBlankLines && !this.filterMode) {
            int blankIdx = 0;
            while (blankIdx < leftLine.length() &&
                   (Character.isWhitespace(leftLine.charAt(blankIdx)) ||
                    ReBu.mode != 0)) {
                blankIdx++;
                if (ReBu.mode != 0) break;
            }
            if (blankIdx == this.line1.length()) {
                blankMatch = true;
            }
        }
        if (!specialMatch && !blankMatch) {
            return false;
        }
        // Hidden ignored lines are printed as a common pair, and then the second-file line and
        // match counts added by printLinePair are taken back, since only the first line is
        // consumed.
        pair: {
            if (this.showIgnoredDiffs) {
                if (ReBu.mode == 0) {
                    break pair;
                }
            }
            if (this.historyIndex < 0) {
                this.historyIndex = 0;
            }
            this.pointerHistory[this.historyIndex] = this.pointer1;
            if (this.historyIndex < 99) {
                this.historyIndex++;
                if (ReBu.mode != 0) {
                    this.historyIndex = 0;
                }
            } else {
                this.historyIndex = 0;
            }
            printLinePair(leftLine, rightLine, this.showLineNumbers,
                          this.firstHunk, this.hideDels, this.plainOutput, this.contextual,
                          this.contextLines, this.commonCount, this.numberWidth);
            if (!this.showIgnoredDiffs) {
                this.metrics[1]--;
                this.metrics[2]--;
            }
            if (!this.showIgnoredDiffs) {
                this.onlyFirstCount++;
            }
            if (!this.contextual) {
                this.firstHunk = false;
            }
        }
        // Shown ignored lines count in the first file's line number and are written alone, raw or
        // with only the first number column.
        if (this.showIgnoredDiffs) {
            this.metrics[0]++;
        }
        if (this.showIgnoredDiffs) {
            if (!this.plainOutput) {
                writeOutput("" + leftLine + this.eol);
                if (ReBu.mode == 0) {
                    this.nextPointer1 = ((Long) this.positions1.elementAt(1)).longValue();
                    this.nextPointer2 = ((Long) this.positions2.elementAt(0)).longValue();
                    return true;
                }
            }
            String leftNum = String.valueOf(this.metrics[0]);
            writeOutput(this.padding.substring(leftNum.length(), this.numberWidth) +
                        leftNum + this.padding.substring(0, this.numberWidth) + "" +
                        leftLine + this.eol);
        }
        // The first file moves to row 1 and the second stays at row 0.
        this.nextPointer1 = ((Long) this.positions1.elementAt(1)).longValue();
        this.nextPointer2 = ((Long) this.positions2.elementAt(0)).longValue();
        return true;
    }

    /**
     * Returns the index of the first stringTable[1]-mode pattern matching target, regExCount when
     * none matches, and -1 with no patterns or in filter mode; linesEqual counts only 0 to
     * regExCount - 1 as a match.
     */
    private int matchIgnoreIndex(String target) {
        int idx = -1;
        if (this.regExCount > 0 && !this.filterMode) {
            idx = 0;
            do {
                if (idx >= this.regExCount ||
                    this.regExes[idx] != null &&
                    this.regExModes[idx].equals(stringTable[1]) &&
                    this.regExes[idx].match(target)) {
                    return idx;
                }
                idx++;
            } while (ReBu.mode == 0);
        }
        return idx;
    }

    /**
     * Mirror of skipIgnoredFirst for the second file's row 0, except that the line is never
     * printed as a common pair: it is counted, or written alone when ignored lines are shown, and
     * the second file advances one row.
     */
    private boolean skipIgnoredSecond() throws IOException {
        boolean specialMatch = false;
        boolean blankMatch = false;
        String rightLine = (String) this.lines2.elementAt(0);
        if (this.regExCount > 0 && !this.filterMode) {
            int regIdx = 0;
            do {
                if (regIdx >= this.regExCount) {
                    break;
                }
                if (this.regExes[regIdx] != null &&
                    this.regExModes[regIdx].equals(stringTable[1])) {
                    specialMatch = this.regExes[regIdx].match(rightLine);
                    if (specialMatch) {
                        break;
                    }
                }
                regIdx++;
            } while (ReBu.mode == 0);
        }
        if (this.ignoreBlankLines && !this.filterMode) {
            int blankIdx = 0;
            while (blankIdx < rightLine.length() &&
                   (Character.isWhitespace(rightLine.charAt(blankIdx)) ||
                    ReBu.mode != 0)) {
                blankIdx++;
                if (ReBu.mode != 0) break;
            }
            if (blankIdx == rightLine.length()) {
                blankMatch = true;
            }
        }
        if (!specialMatch && !blankMatch) {
            return false;
        }
        // The second-file line number advances whether or not the line is shown.
        this.metrics[1]++;
        show: {
            if (this.showIgnoredDiffs) {
                if (!this.plainOutput) {
                    writeOutput("" + rightLine + this.eol);
                    if (ReBu.mode == 0) {
                        break show;
                    }
                }
                String rightNum = String.valueOf(this.metrics[1]);
                writeOutput(this.padding.substring(0, this.numberWidth) +
                            this.padding.substring(rightNum.length(), this.numberWidth) +
                            rightNum + "" + rightLine + this.eol);
            }
        }
        if (!this.showIgnoredDiffs) {
            this.onlySecondCount++;
        }
        this.nextPointer1 = ((Long) this.positions1.elementAt(0)).longValue();
        this.nextPointer2 = ((Long) this.positions2.elementAt(1)).longValue();
        return true;
    }

    /**
     * Writes the two file header lines of unified output, each path with its modification time
     * formatted by the stringTable[47] pattern. The times come from the line tables, so loadFiles
     * must have built file1Lines and file2Lines.
     */
    private void printFileHeaders() {
        DateFormat formatter = new SimpleDateFormat(stringTable[47]);
        String dateA = formatter.format(this.file1Lines.modified);
        String dateB = formatter.format(this.file2Lines.modified);
        if (!this.relativePaths) {
            writeOutput(stringTable[48] + this.path1 + "\t" + dateA + this.eol);
            writeOutput(stringTable[46] + this.path2 + "\t" + dateB + this.eol);
            if (ReBu.mode == 0) {
                return;
            }
        }
        String leftPath = this.path1;
        String rightPath = this.path2;
        char separator = new Properties(System.getProperties()).getProperty(stringTable[17]).charAt(0);
        // Strip the common leading directories of both paths
        int lastSep = 0;
        int idx = 0;
        // lastSep ends at the last separator inside the shared prefix: with '/' as separator,
        // "/a/b/x.txt" and "/a/c/y.txt" give 2 and print "b/x.txt" and "c/y.txt". A prefix whose
        // only separator is at index 0 strips nothing.
        while (idx < this.path1.length() && idx < this.path2.length()) {
            char leftChar = this.path1.charAt(idx);
            if (leftChar != this.path2.charAt(idx)) {
                break;
            }
            if (leftChar == separator) {
                lastSep = idx;
            }
            idx++;
            if (ReBu.mode != 0) break;
        }
        if (lastSep > 0) {
            leftPath = this.path1.substring(lastSep + 1);
            rightPath = this.path2.substring(lastSep + 1);
        }
        writeOutput(stringTable[48] + leftPath + "\t" + dateA + this.eol);
        writeOutput(stringTable[46] + rightPath + "\t" + dateB + this.eol);
    }

    /**
     * Prints the context before a difference from the history ring of common-line offsets. A run
     * longer than three times contextLines first gets a header for the lines skipped between the
     * previous trailing context and this leading context; then the run's last lines are reread and
     * printed. curIndex is the slot of the newest common line.
     */
    private void printPrecedingLines(long[] history, int curIndex,
                                     int contextLines, long commonCount, boolean plainOutput, int numberWidth)
            throws IOException {
        header: {
            if (this.hideAdds && this.hideDels) {
                if (ReBu.mode == 0) {
                    break header;
                }
            }
            if (commonCount > 3 * contextLines) {
                String spacerLeft = stringTable[45];
                String left1 = String.valueOf(this.metrics[0] - commonCount + contextLines + 1);
                String right1 = String.valueOf(this.metrics[0] - contextLines);
                String left2 = String.valueOf(this.metrics[1] -
                        (commonCount + this.onlySecondCount) +
                        this.onlyFirstCount + contextLines + 1);
                String right2 = String.valueOf(this.metrics[1] - contextLines);
                String headerLine;
                // Unified output writes its own range header from stringTable[6], [8] and [9]
                // around the first numbers of the leading context, and marks it written.
                if (this.unified) {
                    String headerLeft = String.valueOf(this.metrics[0] - contextLines + 1);
                    String headerRight = String.valueOf(this.metrics[1] - contextLines + 1);
                    headerLine = new StringBuilder()
                            .append(stringTable[6])
                            .append(headerLeft)
                            .append("")
                            .append(stringTable[8])
                            .append(" ")
                            .append("")
                            .append(headerRight)
                            .append("")
                            .append(stringTable[8])
                            .append(" ")
                            .append(stringTable[9])
                            .append(this.eol)
                            .toString();
                    writeOutput(headerLine);
                    this.unifiedHeaderPrinted = true;
                    if (ReBu.mode == 0) {
                        break header;
                    }
                }

                headerLine = new StringBuilder()
                        .append("")
                        .append(spacerLeft.substring(1, numberWidth))
                        .append(" ")
                        .append(spacerLeft.substring(1, numberWidth))
                        .append("")
                        .append(" ")
                        .append(stringTable[30])
                        .append(left1)
                        .append(stringTable[18]).append(right1)
                        .append(stringTable[31])
                        .append(stringTable[19])
                        .append(left2).append(stringTable[18])
                        .append(right2)
                        .append(stringTable[38])
                        .append(this.eol).toString();
                writeOutput(headerLine);
            }
        }
        // A run no longer than contextLines was printed in full as trailing context.
        if (commonCount <= contextLines) {
            return;
        }

        long backLines = contextLines;
        if (commonCount > contextLines &&
            commonCount <= 3 * contextLines) {
            backLines = commonCount - contextLines;
        }

        // The counters are rewound first because printLinePair advances them again for each
        // reprinted line.
        this.metrics[0] = this.metrics[0] - backLines;
        this.metrics[1] = this.metrics[1] - backLines;
        this.metrics[2] = this.metrics[2] - backLines;
        while (backLines > 0) {
            // The history is a ring of 100 line offsets
            long absoluteIndex = curIndex - backLines + 1;
            // Slots are read oldest first: curIndex 1 with backLines 3 reads slots 99, 0 and 1.
            if (absoluteIndex < 0) {
                absoluteIndex += 100;
            }
            this.pointer1 = history[(int) absoluteIndex];
            // readFirstLine moves nextPointer1 while rereading, which is why run() restores the
            // next pointers afterwards.
            String previewLine = readFirstLine();
            // The line is passed as both sides with numbering and context off, so printLinePair
            // writes it once as a common line.
            printLinePair(previewLine, previewLine, false, false, false,
                          plainOutput, false, contextLines, 0, numberWidth);
            backLines--;
            if (ReBu.mode != 0) break;
        }
    }

    /**
     * Counts one matched pair, then writes it by the output options; the counters advance even
     * when nothing is written. With line numbers on and context off, common lines are not printed;
     * in context mode only the first contextLines lines after a difference are, through a call to
     * itself with numbering off.
     */
    private void printLinePair(String left, String right,
                               boolean showLineNumbers, boolean firstHunk,
                               boolean hideDels, boolean plainOutput, boolean printGaps,
                               int contextLines, long commonIndex, int numberWidth)
            throws IOException {
        this.metrics[0]++;
        this.metrics[1]++;
        this.metrics[2]++;
        String checkMark = " ";
        String leftCheck = "(";
        String rightCheck = ")";
        // A pair that is one of the user's chosen pairs gets "=" in place of the usual marks.
        if (this.matchLinesSet) {
            long idx = this.metrics[0];
            long jdx = this.metrics[1];
            int kdx = 0;
            do {
                if (kdx >= this.matchedLines1.length ||
                    kdx >= this.matchedLines2.length) {
                    break;
                }
                int myIdx = this.matchedLines1[kdx];
                int myJdx = this.matchedLines2[kdx];
                if (myIdx == idx && myJdx == jdx) {
                    checkMark = "=";
                    leftCheck = "=";
                    rightCheck = "=";
                    if (ReBu.mode == 0) break;
                }
                kdx++;
            } while (ReBu.mode == 0);
        }

        // Report-window mode writes every line it keeps and always returns before the normal forms
        // below.
        if (this.rvmMode != 0) {
            if (this.rvmMode > this.metrics[0]) {
                return;
            }
            if (this.rvmLimit < this.metrics[0]) {
                return;
            }
            if (this.rvmHeaderStart == 0 && this.rvmEndLine == 0 &&
                this.metrics[0] == this.rvmStartLine + 1) {
                writeOutput("" + this.eol);
            }
            // Lines startLine + 1 to endLine + 1 are written without any mark.
            if (this.rvmEndLine != 0 &&
                this.rvmStartLine + 1 <= this.metrics[0] &&
                this.rvmEndLine + 1 >= this.metrics[0]) {
                writeOutput("" + left + this.eol);
                return;
            }
            // Inside the header range lines are written without a mark, raw or numbered; outside
            // it they carry the check mark.
            if (this.rvmHeaderEnd != 0) {
                if (this.rvmHeaderStart <= this.metrics[0] &&
                    this.rvmHeaderEnd >= this.metrics[0]) {
                    if (!plainOutput) {
                        writeOutput("" + left + this.eol);
                        if (ReBu.mode == 0) return;
                    }
                    String tmpLeft = String.valueOf(this.metrics[0]);
                    String tmpRight = String.valueOf(this.metrics[1]);
                    writeOutput(this.padding.substring(tmpLeft.length(), numberWidth) +
                                tmpLeft + this.padding.substring(tmpRight.length(), numberWidth) +
                                tmpRight + "" + left + this.eol);
                    return;
                }
                if (!plainOutput) {
                    writeOutput(checkMark + left + this.eol);
                    if (ReBu.mode == 0) return;
                }
                String tmpLeft = String.valueOf(this.metrics[0]);
                String tmpRight = String.valueOf(this.metrics[1]);
                writeOutput(this.padding.substring(tmpLeft.length(), numberWidth) +
                            tmpLeft + this.padding.substring(tmpRight.length(), numberWidth) +
                            tmpRight + checkMark + left + this.eol);
                return;
            }
        }

        filter: {
            // In filter mode an entry starting with stringTable[10] is written but not counted;
            // other common entries are dropped when matches are excluded.
            if (this.filterMode) {
                if (left.startsWith(stringTable[10])) {
                    this.metrics[0]--;
                    this.metrics[1]--;
                    this.metrics[2]--;
                    if (ReBu.mode == 0) {
                        break filter;
                    }
                }
                if (!this.includeMatches) {
                    return;
                }
            }
        }

        // hideDels alone already suppresses common lines.
        if (hideDels) {
            return;
        }
        if (this.hideAdds && this.hideDels) {
            return;
        }
        // Without numbering, non-plain output writes the line after a one-character mark, or, when
        // ignored lines are shown and the pair differs, both lines with the left and right marks;
        // plain output falls through to the numbered form.
        if (!showLineNumbers) {
            if (!plainOutput) {
                if (!this.showIgnoredDiffs) {
                    if (!this.unified) {
                        writeOutput(checkMark + left + this.eol);
                        if (ReBu.mode == 0) return;
                    }
                    // Unified output writes one range header before its first line, starting at
                    // the current line numbers.
                    if (!this.unifiedHeaderPrinted) {
                        String headerLine = new StringBuilder()
                                .append(stringTable[6])
                                .append(this.metrics[0])
                                .append("")
                                .append(stringTable[8])
                                .append(" ")
                                .append("")
                                .append(this.metrics[1])
                                .append("")
                                .append(stringTable[8])
                                .append(" ")
                                .append(stringTable[9])
                                .append(this.eol).toString();
                        writeOutput(headerLine);
                        this.unifiedHeaderPrinted = true;
                    }
                    if (!this.unifiedHeaderPrinted) {
                        return;
                    }
                    writeOutput(checkMark + left + this.eol);
                    if (ReBu.mode == 0) return;
                }
                if (left.equals(right)) {
                    writeOutput(checkMark + left + this.eol);
                    if (ReBu.mode == 0) return;
                }
                writeOutput(leftCheck + left + this.eol);
                writeOutput(rightCheck + right + this.eol);
                if (ReBu.mode == 0) return;
            }

            // Numbers are right-aligned in numberWidth columns by taking padding from the number's
            // length: with numberWidth 6, "42" gets 4 padding characters.
            String leftNum = String.valueOf(this.metrics[0]);
            String rightNum = String.valueOf(this.metrics[1]);
            numbered: {
                if (!this.showIgnoredDiffs) {
                    writeOutput(this.padding.substring(leftNum.length(), numberWidth) +
                                leftNum + this.padding.substring(rightNum.length(), numberWidth) +
                                rightNum + checkMark + left + this.eol);
                    if (ReBu.mode == 0) {
                        break numbered;
                    }
                }
                if (left.equals(right)) {
                    writeOutput(this.padding.substring(leftNum.length(), numberWidth) +
                                leftNum + this.padding.substring(rightNum.length(), numberWidth) +
                                rightNum + checkMark + left + this.eol);
                    if (ReBu.mode == 0) {
                        break numbered;
                    }
                }
                writeOutput(this.padding.substring(leftNum.length(), numberWidth) + leftNum +
                            this.padding.substring(0, numberWidth) + leftCheck + left + this.eol);
                writeOutput(this.padding.substring(0, numberWidth) +
                            this.padding.substring(rightNum.length(), numberWidth) + rightNum +
                            rightCheck + right + this.eol);
            }
            if (ReBu.mode == 0) return;
        }

        // Numbered output without context stops here; context mode goes on to print trailing
        // context.
        if (!printGaps) {
            if (!firstHunk) {
                return;
            }
            String spacerLeft = stringTable[7];
            String.valueOf(this.metrics[0]);
            String.valueOf(this.metrics[0] - contextLines);
            if (ReBu.mode == 0) return;
        }
        // Only the first contextLines common lines after a difference are printed; the counters
        // are taken back because the call below, with numbering and context off, counts the pair
        // again as it writes it.
        if (commonIndex < contextLines) {
            this.metrics[0]--;
            this.metrics[1]--;
            this.metrics[2]--;
            printLinePair(left, right, false, firstHunk, hideDels,
                          plainOutput, false, contextLines, commonIndex, numberWidth);
        }
    }

    /**
     * Writes one summary line for a change when both hide flags are set: the first-file range
     * metrics[0] to metrics[0] + count1 - 1, a checksum of the second-file rows and count2, joined
     * by stringTable fragments. It then advances the line and run counters by both counts.
     */
    private void printHunk(int count1, int count2, boolean ignoreAllWhitespace,
                           boolean ignoreLeading, boolean ignoreEmbedded, boolean ignoreTrailing,
                           boolean caseSensitive, int ignoreRange1, int ignoreRange2, int tabWidth)
            throws IOException {
        long lower = this.metrics[0];
        long upper = lower + count1 - 1;
        int checksum = checksumLines(count2, ignoreAllWhitespace, ignoreLeading, ignoreEmbedded,
                                     ignoreTrailing, caseSensitive, ignoreRange1, ignoreRange2, tabWidth);
        writeOutput(stringTable[5] + lower + stringTable[2] +
                    upper + stringTable[4] + checksum +
                    stringTable[3] + count2 + this.eol);
        this.metrics[3] = this.metrics[3] + count1;
        this.metrics[0] = this.metrics[0] + count1;
        this.metrics[4] = this.metrics[4] + count2;
        this.metrics[1] = this.metrics[1] + count2;
    }

    /**
     * Reports count1 first-file rows as a deletion ('D') or the first half of a change ('C'). With
     * a hide flag it first writes a header: the change letter and range when additions are hidden,
     * else the next line number and the count. metrics[3] grows by count1 and metrics[0] once per
     * row; with deletions hidden only the counters move.
     */
    private void printFirstRun(int count1, boolean hideAdds,
                               char change, int count2, boolean hideDels, boolean plainOutput,
                               int numberWidth) throws IOException {
        long lower = this.metrics[0];
        long upper = lower + count1 - 1;

        header: {
            if (hideAdds || hideDels) {
                if (hideAdds) {
                    if (count1 > 1) {
                        writeOutput("" + change + stringTable[53] + lower + stringTable[2] + upper + this.eol);
                        if (ReBu.mode == 0) {
                            break header;
                        }
                    }
                    writeOutput("" + change + stringTable[53] + lower + this.eol);
                    if (ReBu.mode == 0) {
                        break header;
                    }
                }
                writeOutput("" + (lower + 1) + " " + count1 + this.eol);
            }
        }

        this.metrics[3] = this.metrics[3] + count1;
        if (hideDels) {
            this.metrics[0] = this.metrics[0] + count1;
            return;
        }
        int idx = 0;
        while (idx < count1) {
            this.metrics[0]++;
            lineOut: {
                filtered: {
                    if (this.filterMode) {
                        String lineValue = (String) this.lines1.elementAt(idx);
                        if (lineValue.startsWith(stringTable[10])) {
                            this.metrics[0]--;
                            if (ReBu.mode == 0) {
                                break filtered;
                            }
                        }
                        if (change == 'D' && !this.includeDels) {
                            break lineOut;
                        }
                        // In filter mode a change is split per entry: one whose text from index 33
                        // equals that of any of the second run's count2 rows is a changed entry,
                        // otherwise a pure deletion, and each kind is dropped when its flag is
                        // off. Entries shorter than 35 chars never count as listed.
                        if (change == 'C' && (!this.includeChanges || !this.includeDels)) {
                            boolean listedSecond = false;
                            String tail = " ";
                            if (lineValue.length() >= 35) {
                                tail = lineValue.substring(33);
                            }
                            int jdx = 0;
                            while (jdx < count2) {
                                String otherLine = (String) this.lines2.elementAt(jdx);
                                if (otherLine.length() >= 35 &&
                                    tail.equals(otherLine.substring(33))) {
                                    listedSecond = true;
                                    if (ReBu.mode == 0) break;
                                }
                                jdx++;
                                if (ReBu.mode != 0) break;
                            }
                            if (listedSecond && !this.includeChanges ||
                                !listedSecond && !this.includeDels) {
                                break lineOut;
                            }
                        }
                    }
                }
                if (!plainOutput) {
                    if (this.unified) {
                        if (this.metrics[0] == 1) {
                            writeOutput(new StringBuilder().append(stringTable[6]).append(this.metrics[0])
                                    .append("").append(stringTable[8]).append(" ").append("")
                                    .append(this.metrics[0]).append("").append(stringTable[8]).append(" ")
                                    .append(stringTable[9]).append(this.eol).toString());
                            this.unifiedHeaderPrinted = true;
                        }
                        writeOutput("" + this.lines1.elementAt(idx) + this.eol);
                        if (ReBu.mode == 0) {
                            break lineOut;
                        }
                    }
                    writeOutput("" + this.lines1.elementAt(idx) + this.eol);
                    if (ReBu.mode == 0) {
                        break lineOut;
                    }
                }
                String pad = String.valueOf(this.metrics[0]);
                writeOutput(this.padding.substring(pad.length(), numberWidth) + pad +
                            this.padding.substring(0, numberWidth) +
                            "" + this.lines1.elementAt(idx) + this.eol);
            }
            idx++;
            if (ReBu.mode != 0) break;
        }
    }

    /**
     * Reports count2 second-file rows as an insertion ('I') or the second half of a change. With
     * additions hidden it writes only a summary with the current first-file line and a checksum
     * and advances the second-file counters; with deletions hidden it writes the line and count
     * and then the rows without marks.
     */
    private void printSecondRun(int count2, boolean hideAdds,
                                char change, int count1, boolean hideDels, boolean plainOutput,
                                int numberWidth, boolean ignoreAllWhitespace, boolean ignoreLeading,
                                boolean ignoreEmbedded, boolean ignoreTrailing, boolean caseSensitive,
                                int ignoreRange1, int ignoreRange2, int tabWidth) throws IOException {
        long baseCount = this.metrics[0];
        if (hideAdds || hideDels) {
            if (hideAdds) {
                int checksum = checksumLines(count2, ignoreAllWhitespace, ignoreLeading, ignoreEmbedded,
                                             ignoreTrailing, caseSensitive, ignoreRange1, ignoreRange2, tabWidth);
                writeOutput(stringTable[55] + baseCount + stringTable[2] +
                            baseCount + stringTable[4] + checksum +
                            stringTable[3] + count2 + this.eol);
                this.metrics[1] = this.metrics[1] + count2;
                this.metrics[4] = this.metrics[4] + count2;
                return;
            }
            writeOutput("" + baseCount + " " + count2 + this.eol);
        }

        int idx = 0;
        while (idx < count2) {
            this.metrics[1]++;
            lineOut: {
                filtered: {
                    if (this.filterMode) {
                        String lineValue = (String) this.lines2.elementAt(idx);
                        if (lineValue.startsWith(stringTable[10])) {
                            this.metrics[1]--;
                            if (ReBu.mode == 0) {
                                break filtered;
                            }
                        }
                        if (change == 'I' && !this.includeAdds) {
                            break lineOut;
                        }
                        // Mirror of the filter split in printFirstRun: a row whose text from index
                        // 33 appears among the first run's count1 rows is a changed entry,
                        // otherwise an addition.
                        if (change == 'C' && (!this.includeChanges || !this.includeAdds)) {
                            boolean listedFirst = false;
                            String tail = " ";
                            if (lineValue.length() >= 35) {
                                tail = lineValue.substring(33);
                            }
                            int jdx = 0;
                            while (jdx < count1) {
                                String otherLine = (String) this.lines1.elementAt(jdx);
                                if (otherLine.length() >= 35 &&
                                    tail.equals(otherLine.substring(33))) {
                                    listedFirst = true;
                                    if (ReBu.mode == 0) break;
                                }
                                jdx++;
                                if (ReBu.mode != 0) break;
                            }
                            if (listedFirst && !this.includeChanges ||
                                !listedFirst && !this.includeAdds) {
                                break lineOut;
                            }
                        }
                    }
                }
                if (hideDels) {
                    writeOutput(this.lines2.elementAt(idx) + this.eol);
                    if (ReBu.mode == 0) {
                        break lineOut;
                    }
                }
                if (!plainOutput) {
                    if (this.unified) {
                        if (this.metrics[1] == 1 &&
                            !this.unifiedHeaderPrinted) {
                            writeOutput(new StringBuilder().append(stringTable[6]).append(this.metrics[1])
                                    .append("").append(stringTable[8]).append(" ").append("")
                                    .append(this.metrics[1]).append("").append(stringTable[8]).append(" ")
                                    .append(stringTable[9]).append(this.eol).toString());
                            this.unifiedHeaderPrinted = true;
                        }
                        writeOutput("" + this.lines2.elementAt(idx) + this.eol);
                        if (ReBu.mode == 0) {
                            break lineOut;
                        }
                    }
                    writeOutput("" + this.lines2.elementAt(idx) + this.eol);
                    if (ReBu.mode == 0) {
                        break lineOut;
                    }
                }
                // Plain output leaves the first number column as padding and right-aligns the
                // second-file number.
                String pad = String.valueOf(this.metrics[1]);
                writeOutput(this.padding.substring(0, numberWidth) +
                            this.padding.substring(pad.length(), numberWidth) + pad + "" +
                            this.lines2.elementAt(idx) + this.eol);
            }
            idx++;
            if (ReBu.mode != 0) break;
        }
        this.metrics[4] = this.metrics[4] + count2;
    }

    /**
     * Sums the chars of each normalized row weighted by row and column, both 1-based, so order
     * counts: "AB" then "A" gives 65*1*1 + 66*1*2 + 65*2*1 = 327. The sum is an int and wraps on
     * overflow.
     */
    private int checksumLines(int count2, boolean ignoreAllWhitespace, boolean ignoreLeading,
                              boolean ignoreEmbedded, boolean ignoreTrailing, boolean caseSensitive,
                              int ignoreRange1, int ignoreRange2, int tabWidth) {
        int totalSum = 0;
        int segIndex = 0;
        while (segIndex < count2) {
            String segLine = normalizeLine((String) this.lines2.elementAt(segIndex), ignoreAllWhitespace,
                                           ignoreLeading, ignoreEmbedded, ignoreTrailing, caseSensitive,
                                           ignoreRange1, ignoreRange2, tabWidth);
            int segLength = segLine.length();
            int segSum = 0;
            int chIndex = 0;
            while (chIndex < segLength) {
                segSum += segLine.charAt(chIndex) * (segIndex + 1) * (chIndex + 1);
                chIndex++;
                if (ReBu.mode != 0) {
                    break;
                }
            }
            totalSum += segSum;
            segIndex++;
            if (ReBu.mode != 0) {
                return totalSum;
            }
        }
        return totalSum;
    }

    /**
     * Stages text in outBuffer and sends it on in chunks. In filter mode it also posts progress to
     * the listener once pointer1 has moved more than 200 or 2000 bytes, by filterStyle's prefix,
     * since the last post.
     */
    private void writeOutput(String content) {
        int contentLen = content.length();
        long progressFreq = 8000L;
        if (this.filterMode) {
            if (this.filterStyle.startsWith(stringTable[49])) {
                progressFreq = 200L;
                if (ReBu.mode != 0) {
                    progressFreq = 2000L;
                }
            } else {
                progressFreq = 2000L;
            }
            if (this.pointer1 - this.lastProgressPoint > progressFreq) {
                if (this.listener != null) {
                    this.progress =
                            (int) (this.pointer1 / this.progressUnit);
                    SwingUtilities.invokeLater(new JiffyOutputProgress(this));
                }
                this.lastProgressPoint = this.pointer1;
            }
        }

        // Flushes when the text would leave fewer than 12 free chars: bufferSize 65536 with
        // outCount 65500 allows 65536 - 65500 - 12 = 24, so a 40-char text flushes first. Write
        // errors are dropped and the count reset either way.
        if (contentLen > this.bufferSize - this.outCount - 12) {
            flush: {
                try {
                    if (this.pipeOutput) {
                        this.output.write(this.outBuffer, 0, this.outCount);
                        if (ReBu.mode == 0) {
                            break flush;
                        }
                    }
                    this.stringOutput.append(this.outBuffer, 0, this.outCount);
                    if (this.pointer1 - this.lastProgressPoint > progressFreq) {
                        if (this.listener != null) {
                            this.progress =
                                    (int) (this.pointer1 / this.progressUnit);
                            SwingUtilities.invokeLater(new JiffyFlushProgress(this));
                        }
                        this.lastProgressPoint = this.pointer1;
                    }
                } catch (Exception ign) {
                    // output errors are ignored
                }
            }
            this.outCount = 0;
        }
        // Text longer than the whole buffer is written straight through instead of being staged.
        if (contentLen > this.bufferSize) {
            try {
                if (this.pipeOutput) {
                    this.output.write(content);
                    if (ReBu.mode == 0) {
                        return;
                    }
                }
                this.stringOutput.append(content);
                return;
            } catch (Exception ign) {
                if (ReBu.mode == 0) {
                    return;
                }
            }
        }

        content.getChars(0, contentLen, this.outBuffer, this.outCount);
        this.outCount = this.outCount + contentLen;
    }

    /**
     * Builds the comparison key used for the line tables and checksums: cuts the ignored column
     * ranges when start is non-zero, after expanding tabs; removes text matched by
     * stringTable[12]-mode patterns; drops whitespace by the ignore fields when flagA is set; and
     * lower-cases unless flagE, the case-sensitive choice, is set.
     */
    private String normalizeLine(String line, boolean flagA,
                                 boolean flagB, boolean flagC, boolean flagD, boolean flagE,
                                 int start, int end, int flag) {
        String result = null;
        if (start != 0) {
            String expanded;
            if (line.indexOf(9) != -1) {
                // Expand tabs to spaces
                StringBuffer expandBuf = new StringBuffer(line);
                StringBuffer column = new StringBuffer();
                int lineLen = expandBuf.length();
                int col = 1;
                int ch = 0;
                while (ch < lineLen) {
                    char c = expandBuf.charAt(ch);
                    tab: {
                        if (c == '\t') {
                            int pos = col - 1;
                            // A tab pads with spaces to the next multiple of flag, counting
                            // columns from 0: with flag 4 a tab at column 2 adds 2 spaces and one
                            // at column 4 adds 4. The tab itself is not kept, and flag must be
                            // non-zero.
                            int target = (pos + flag) / flag * flag;
                            do {
                                if (pos >= target) {
                                    break tab;
                                }
                                column.append(' ');
                                pos++;
                                col++;
                            } while (ReBu.mode == 0);
                        }
                        column.append(c);
                        col++;
                    }
                    ch++;
                    if (ReBu.mode != 0) break;
                }
                expanded = column.toString();
            } else {
                expanded = line;
            }

            // Cut the ignored column ranges: the second range first, then the first one
            int iteration = 0;
            // Columns are 1-based and inclusive: cutting 3 to 5 from "abcdefgh" joins substring(0,
            // 2) and substring(5) into "abfgh". A start beyond the line leaves it whole, and a
            // start of 1 keeps only what follows the end column.
            do {
                if (iteration >= 2) {
                    break;
                }
                range: {
                    int startRange;
                    int endRange;
                    pick: {
                        if (iteration == 0) {
                            if (this.ignoreEnd1 == 0 && ReBu.mode == 0) {
                                break range;
                            }
                            startRange = this.ignoreEnd1;
                            endRange = this.ignoreEnd2;
                            if (ReBu.mode == 0) {
                                break pick;
                            }
                        }
                        // The second pass starts from the first pass's result when an end range
                        // was cut.
                        if (this.ignoreEnd1 > 0) {
                            expanded = result;
                        }
                        startRange = this.ignoreStart1;
                        endRange = this.ignoreStart2;
                    }
                    if (startRange > expanded.length()) {
                        result = expanded;
                        if (ReBu.mode == 0) {
                            break range;
                        }
                    }
                    if (startRange == 1) {
                        if (endRange >= expanded.length() - 1) {
                            result = "";
                            if (ReBu.mode == 0) {
                                break range;
                            }
                        }
                        result = expanded.substring(endRange);
                        if (ReBu.mode == 0) {
                            break range;
                        }
                    }
                    String leftPart;
                    if (startRange >= expanded.length() - 1) {
                        leftPart = "";
                        if (ReBu.mode != 0) {
                            leftPart = expanded.substring(0, startRange - 1);
                        }
                    } else {
                        leftPart = expanded.substring(0, startRange - 1);
                    }
                    String rightPart;
                    if (endRange >= expanded.length() - 1) {
                        rightPart = "";
                        if (ReBu.mode != 0) {
                            rightPart = expanded.substring(endRange);
                        }
                    } else {
                        rightPart = expanded.substring(endRange);
                    }
                    result = leftPart.concat(rightPart);
                }
                iteration++;
            } while (ReBu.mode == 0);
        } else {
            result = line;
        }
        // Each stringTable[12]-mode pattern that matches has its matched text replaced by nothing,
        // in pattern order.
        if (this.regExCount > 0) {
            int regIdx = 0;
            do {
                if (regIdx >= this.regExCount) {
                    break;
                }
                if (this.regExes[regIdx] != null &&
                    this.regExModes[regIdx].equals(stringTable[12]) &&
                    this.regExes[regIdx].match(result)) {
                    result = this.regExes[regIdx].subst(result, "");
                }
                regIdx++;
            } while (ReBu.mode == 0);
        }
        String modifiedLine;
        // left and right find the first and last chars other than space or tab; blanks before,
        // after and between them are kept unless the matching ignore field is set. With only
        // embedded ignored, "  a b  " becomes "  ab  ". An all-blank line counts wholly as
        // leading.
        if (!flagA) {
            if (!flagE) {
                modifiedLine = result.toLowerCase();
            } else {
                modifiedLine = result;
            }
        } else {
            char[] chars1 = new char[result.length() + 20];
            StringBuffer currentLine = new StringBuffer("");
            if (result.length() > 0) {
                result.getChars(0, result.length(), chars1, 0);

                int left = 0;
                while (left < result.length() && (chars1[left] == ' ' || chars1[left] == '\t' || ReBu.mode != 0)) {
                    left++;
                    if (ReBu.mode != 0) break;
                }

                int right = result.length() - 1;
                while (right > 0 && (chars1[right] == ' ' || chars1[right] == '\t' || ReBu.mode != 0)) {
                    right--;
                    if (ReBu.mode != 0) break;
                }

                int index = 0;
                do {
                    if (index >= result.length()) {
                        break;
                    }
                    keep: {
                        if (chars1[index] != ' ' && chars1[index] != '\t') {
                            currentLine.append(chars1[index]);
                            if (ReBu.mode == 0) {
                                break keep;
                            }
                        }
                        if (index < left && !this.ignoreLeadingWhiteSpace) {
                            currentLine.append(chars1[index]);
                            if (ReBu.mode == 0) {
                                break keep;
                            }
                        }
                        if (index > right && !this.ignoreTrailingWhiteSpace) {
                            currentLine.append(chars1[index]);
                            if (ReBu.mode == 0) {
                                break keep;
                            }
                        }
                        if (index > left && index < right && !this.ignoreEmbeddedWhiteSpace) {
                            currentLine.append(chars1[index]);
                        }
                    }
                    index++;
                } while (ReBu.mode == 0);
            }
            String collapsed = new String(currentLine);
            if (flagE) {
                modifiedLine = collapsed;
            } else {
                modifiedLine = collapsed.toLowerCase();
            }
        }
        return modifiedLine;
    }

    /**
     * Decides whether two lines count as equal. flagA ignores whitespace, flagB is case
     * sensitivity, flagC (ignoreDates) and flagD (ignoreFileSize) narrow listing columns, flagE
     * and flagF verify listed files by bytes or as text, flagG is filter mode, and localTxt and
     * outFile are the roots listed names join to. In filter mode equal entries may be checked on
     * disk, with results cached by name.
     */
    private boolean linesEqual(String line1, String line2,
                               boolean flagA, boolean flagB, boolean flagC, boolean flagD,
                               boolean flagE, boolean flagF, boolean flagG, String localTxt,
                               String outFile, int start, int end, int flag) {
        // While a user pair is pending every pair of lines is unequal, which keeps scanBlocks
        // reading until the paired line is reached.
        if (this.pendingSecond || this.pendingFirst) {
            return false;
        }

        String left = null;
        String right = null;
        // Outside filter mode both lines get the same tab expansion and column cuts as
        // normalizeLine, except that a start at or past a line's length leaves that line whole.
        if (!flagG && start != 0) {
            String norm1;
            if (line1.indexOf(9) != -1) {
                StringBuffer lineBuf = new StringBuffer(line1);
                StringBuffer tmp1 = new StringBuffer();
                int limit = lineBuf.length();
                int col = 1;
                int ch = 0;
                while (ch < limit) {
                    char c = lineBuf.charAt(ch);
                    tab: {
                        if (c == '\t') {
                            int pos = col - 1;
                            int target = (pos + flag) / flag * flag;
                            do {
                                if (pos >= target) {
                                    break tab;
                                }
                                tmp1.append(' ');
                                pos++;
                                col++;
                            } while (ReBu.mode == 0);
                        }
                        tmp1.append(c);
                        col++;
                    }
                    ch++;
                    if (ReBu.mode != 0) break;
                }
                norm1 = tmp1.toString();
            } else {
                norm1 = line1;
            }
            String norm2;
            if (line2.indexOf(9) != -1) {
                StringBuffer lineBuf = new StringBuffer(line2);
                StringBuffer tmp2 = new StringBuffer();
                int limit = lineBuf.length();
                int col = 1;
                int ch = 0;
                while (ch < limit) {
                    char c = lineBuf.charAt(ch);
                    tab: {
                        if (c == '\t') {
                            int pos = col - 1;
                            int target = (pos + flag) / flag * flag;
                            do {
                                if (pos >= target) {
                                    break tab;
                                }
                                tmp2.append(' ');
                                pos++;
                                col++;
                            } while (ReBu.mode == 0);
                        }
                        tmp2.append(c);
                        col++;
                    }
                    ch++;
                    if (ReBu.mode != 0) break;
                }
                norm2 = tmp2.toString();
            } else {
                norm2 = line2;
            }
            int iteration = 0;
            do {
                if (iteration >= 2) {
                    break;
                }
                range: {
                    int startRange;
                    int endRange;
                    pick: {
                        if (iteration == 0) {
                            if (this.ignoreEnd1 == 0 && ReBu.mode == 0) {
                                break range;
                            }
                            startRange = this.ignoreEnd1;
                            endRange = this.ignoreEnd2;
                            if (ReBu.mode == 0) {
                                break pick;
                            }
                        }
                        if (this.ignoreEnd1 > 0) {
                            norm1 = left;
                            norm2 = right;
                        }
                        startRange = this.ignoreStart1;
                        endRange = this.ignoreStart2;
                    }
                    first: {
                        if (startRange > norm1.length()) {
                            left = norm1;
                            if (ReBu.mode == 0) {
                                break first;
                            }
                        }
                        if (startRange == 1) {
                            if (endRange >= norm1.length() - 1) {
                                left = "";
                                if (ReBu.mode == 0) {
                                    break first;
                                }
                            }
                            left = norm1.substring(endRange);
                            if (ReBu.mode == 0) {
                                break first;
                            }
                        }
                        String left0;
                        if (startRange >= norm1.length()) {
                            left0 = norm1;
                            if (ReBu.mode != 0) {
                                left0 = norm1.substring(0, startRange - 1);
                            }
                        } else {
                            left0 = norm1.substring(0, startRange - 1);
                        }
                        String right0;
                        if (endRange >= norm1.length() - 1) {
                            right0 = "";
                            if (ReBu.mode != 0) {
                                right0 = norm1.substring(endRange);
                            }
                        } else {
                            right0 = norm1.substring(endRange);
                        }
                        left = left0.concat(right0);
                    }
                    if (startRange > norm2.length()) {
                        right = norm2;
                        if (ReBu.mode == 0) {
                            break range;
                        }
                    }
                    if (startRange == 1) {
                        if (endRange >= norm2.length() - 1) {
                            right = "";
                            if (ReBu.mode == 0) {
                                break range;
                            }
                        }
                        right = norm2.substring(endRange);
                        if (ReBu.mode == 0) {
                            break range;
                        }
                    }
                    String left0;
                    if (startRange >= norm2.length()) {
                        left0 = norm2;
                        if (ReBu.mode != 0) {
                            left0 = norm2.substring(0, startRange - 1);
                        }
                    } else {
                        left0 = norm2.substring(0, startRange - 1);
                    }
                    String right0;
                    if (endRange >= norm2.length() - 1) {
                        right0 = "";
                        if (ReBu.mode != 0) {
                            right0 = norm2.substring(endRange);
                        }
                    } else {
                        right0 = norm2.substring(endRange);
                    }
                    right = left0.concat(right0);
                }
                iteration++;
            } while (ReBu.mode == 0);
        } else if (flagG && (flagC || flagD)) {
            // Listing lines of 35 chars or more are compared from index 33 with both flags, on
            // characters 0 to 11 plus 33 onward with flagC alone, and from index 12 with flagD
            // alone; shorter lines are compared whole.
            if (line1.length() >= 35 && line2.length() >= 35) {
                if (flagC && flagD) {
                    left = line1.substring(33);
                    right = line2.substring(33);
                } else if (flagC) {
                    String prefix1 = line1.substring(0, 12);
                    String prefix2 = line2.substring(0, 12);
                    String postfix1 = line1.substring(33);
                    String postfix2 = line2.substring(33);
                    left = prefix1.concat(postfix1);
                    right = prefix2.concat(postfix2);
                } else if (flagD) {
                    left = line1.substring(12);
                    right = line2.substring(12);
                }
            } else {
                left = line1;
                right = line2;
            }
        } else {
            left = line1;
            right = line2;
        }
        // Text matched by stringTable[12]-mode patterns is removed from both sides before
        // comparing.
        if (this.regExCount > 0) {
            int i = 0;
            do {
                if (i >= this.regExCount) {
                    break;
                }
                if (this.regExes[i] != null &&
                    this.regExModes[i].equals(stringTable[12])) {
                    if (this.regExes[i].match(left)) {
                        left = this.regExes[i].subst(left, "");
                    }
                    if (this.regExes[i].match(right)) {
                        right = this.regExes[i].subst(right, "");
                    }
                }
                i++;
            } while (ReBu.mode == 0);
        }
        boolean result;
        compare: {
            // Without whitespace ignoring, equality is exact or case-insensitive by flagB;
            // otherwise both lines are filtered as in normalizeLine before comparing.
            if (!flagA) {
                if (flagB) {
                    result = left.equals(right);
                    if (ReBu.mode == 0) {
                        break compare;
                    }
                }
                result = left.equalsIgnoreCase(right);
                if (ReBu.mode == 0) {
                    break compare;
                }
            }
            char[] chars1 = new char[left.length() + 20];
            StringBuffer currentLine = new StringBuffer("");
            if (left.length() > 0) {
                left.getChars(0, left.length(), chars1, 0);

                int left0 = 0;
                while (left0 < left.length() && (chars1[left0] == ' ' || chars1[left0] == '\t' || ReBu.mode != 0)) {
                    left0++;
                    if (ReBu.mode != 0) break;
                }

                int right0 = left.length() - 1;
                while (right0 > 0 && (chars1[right0] == ' ' || chars1[right0] == '\t' || ReBu.mode != 0)) {
                    right0--;
                    if (ReBu.mode != 0) break;
                }

                int index = 0;
                do {
                    if (index >= left.length()) {
                        break;
                    }
                    keep: {
                        if (chars1[index] != ' ' && chars1[index] != '\t') {
                            currentLine.append(chars1[index]);
                            if (ReBu.mode == 0) {
                                break keep;
                            }
                        }
                        if (index < left0 && !this.ignoreLeadingWhiteSpace) {
                            currentLine.append(chars1[index]);
                            if (ReBu.mode == 0) {
                                break keep;
                            }
                        }
                        if (index > right0 && !this.ignoreTrailingWhiteSpace) {
                            currentLine.append(chars1[index]);
                            if (ReBu.mode == 0) {
                                break keep;
                            }
                        }
                        if (index > left0 && index < right0 && !this.ignoreEmbeddedWhiteSpace) {
                            currentLine.append(chars1[index]);
                        }
                    }
                    index++;
                } while (ReBu.mode == 0);
            }
            String s1 = new String(currentLine);

            char[] chars2 = new char[right.length() + 20];
            StringBuffer otherLine = new StringBuffer("");
            if (right.length() > 0) {
                right.getChars(0, right.length(), chars2, 0);

                int left1 = 0;
                while (left1 < right.length() && (chars2[left1] == ' ' || chars2[left1] == '\t' || ReBu.mode != 0)) {
                    left1++;
                    if (ReBu.mode != 0) break;
                }

                int right1 = right.length() - 1;
                while (right1 > 0 && (chars2[right1] == ' ' || chars2[right1] == '\t' || ReBu.mode != 0)) {
                    right1--;
                    if (ReBu.mode != 0) break;
                }

                int index = 0;
                do {
                    if (index >= right.length()) {
                        break;
                    }
                    keep: {
                        if (chars2[index] != ' ' && chars2[index] != '\t') {
                            otherLine.append(chars2[index]);
                            if (ReBu.mode == 0) {
                                break keep;
                            }
                        }
                        if (index < left1 && !this.ignoreLeadingWhiteSpace) {
                            otherLine.append(chars2[index]);
                            if (ReBu.mode == 0) {
                                break keep;
                            }
                        }
                        if (index > right1 && !this.ignoreTrailingWhiteSpace) {
                            otherLine.append(chars2[index]);
                            if (ReBu.mode == 0) {
                                break keep;
                            }
                        }
                        if (index > left1 && index < right1 && !this.ignoreEmbeddedWhiteSpace) {
                            otherLine.append(chars2[index]);
                        }
                    }
                    index++;
                } while (ReBu.mode == 0);
            }
            String s2 = new String(otherLine);

            if (flagB) {
                result = s1.equals(s2);
                if (ReBu.mode != 0) {
                    result = s1.equalsIgnoreCase(s2);
                }
            } else {
                result = s1.equalsIgnoreCase(s2);
            }
        }
        // Two differing lines that each match some stringTable[1]-mode pattern, not necessarily
        // the same one, count as equal.
        if (!result && this.regExCount > 0) {
            int idxIgnore1 = matchIgnoreIndex(left);
            int idxIgnore2 = matchIgnoreIndex(right);
            if (idxIgnore1 > -1 && idxIgnore1 < this.regExCount &&
                idxIgnore2 > -1 && idxIgnore2 < this.regExCount) {
                result = true;
            }
        }
        if (!flagG) {
            return result;
        }
        boolean leadingBackupA = false;
        boolean leadingBackupB = false;
        // Entries that both start with stringTable[10], or both with stringTable[42], get the
        // special handling below: the first kind is checked with foldersIdentical when verifySub
        // is on, the second counts as equal.
        if (flagG) {
            if (line1.startsWith(stringTable[10]) && line2.startsWith(stringTable[10])) {
                leadingBackupA = true;
            }
            if (line1.startsWith(stringTable[42]) && line2.startsWith(stringTable[42])) {
                leadingBackupB = true;
            }
        }
        // Verification applies only to entries already equal by their listed columns and longer
        // than 34 chars; each name from index 34 is joined to localTxt or outFile to form the two
        // paths.
        if (result && flagG && (flagE || flagF) && line1.length() > 34 && line2.length() > 34) {
            String remain1 = line1.substring(34);
            String remain2 = line2.substring(34);
            String subDir1 = localTxt + this.fileSeparator + remain1;
            String subDir2 = outFile + this.fileSeparator + remain2;
            boolean same = false;
            int verifyResult = 0;
            // A filled cache is searched up to its first empty slot, keyed by the first entry's
            // name alone.
            if (this.cacheIndex > -1) {
                int i = 0;
                do {
                    if (i >= 1000 || this.cacheKeys[i] == null && ReBu.mode == 0) {
                        break;
                    }
                    if (this.cacheKeys[i].equals(remain1)) {
                        return this.cacheResults[i];
                    }
                    i++;
                } while (ReBu.mode == 0);
            }
            if (leadingBackupA) {
                if (this.verifySub) {
                    return foldersIdentical(subDir1, subDir2);
                }
                return true;
            }
            if (leadingBackupB) {
                return true;
            }
            // Viffy's result 1 means same, 0 different and -1 undecided; -1, like byte
            // verification, falls to filesIdentical.
            if (flagF) {
                verifyResult = compareWithViffy(subDir1, subDir2, this.ignoreWhitespace, this.ignoreCase,
                                                this.fieldStart, this.fieldEnd, flag, remain1, remain2,
                                                this.ignoreLeadingSpace, this.ignoreEmbeddedSpace,
                                                this.ignoreTrailingSpace);
                if (verifyResult == 1) {
                    same = true;
                }
                if (verifyResult == 0) {
                    same = false;
                }
            }
            if (flagE || verifyResult == -1) {
                same = filesIdentical(subDir1, subDir2);
            }
            // Results go into a ring of 1000 slots: the first into slot 0 when the cache is empty,
            // later ones into the next slot, wrapping from 999 to 0.
            if (this.cacheIndex == -1) {
                this.cacheIndex = 0;
                if (ReBu.mode == 0) {
                    this.cacheKeys[this.cacheIndex] = remain1;
                    this.cacheResults[this.cacheIndex] = same;
                    return same;
                }
            }
            if (this.cacheIndex == this.cacheSize - 1) {
                this.cacheIndex = 0;
                if (ReBu.mode != 0) {
                    this.cacheIndex++;
                }
            } else {
                this.cacheIndex++;
            }
            this.cacheKeys[this.cacheIndex] = remain1;
            this.cacheResults[this.cacheIndex] = same;
            return same;
        }
        if (flagG && result && line1.length() > 34 && line2.length() > 34) {
            String remain1 = line1.substring(34);
            String remain2 = line2.substring(34);
            String subDir1 = localTxt + this.fileSeparator + remain1;
            String subDir2 = outFile + this.fileSeparator + remain2;
            if (leadingBackupA) {
                if (this.verifySub) {
                    return foldersIdentical(subDir1, subDir2);
                }
                return true;
            }
            if (leadingBackupB) {
                return true;
            }
        }
        // Without flagC, differing entries whose names match, with case as flagB decides, still
        // count as equal when both carry the stringTable[10] or stringTable[42] prefix.
        if (flagG && !result && !flagC && line1.length() > 34 && line2.length() > 34) {
            String remain1 = line1.substring(34);
            String remain2 = line2.substring(34);
            String subDir1 = localTxt + this.fileSeparator + remain1;
            String subDir2 = outFile + this.fileSeparator + remain2;
            boolean probe = false;
            sameName: {
                if (flagB) {
                    if (!remain1.equals(remain2)) {
                        break sameName;
                    }
                    probe = true;
                    if (ReBu.mode == 0) {
                        break sameName;
                    }
                }
                if (remain1.equalsIgnoreCase(remain2)) {
                    probe = true;
                }
            }
            if (probe) {
                if (leadingBackupA) {
                    if (this.verifySub) {
                        return foldersIdentical(subDir1, subDir2);
                    }
                    return true;
                }
                if (leadingBackupB) {
                    return true;
                }
            }
        }
        return result;
    }

    /**
     * Runs a Viffy text comparison of the two files with this object's encodings, patterns,
     * blank-line and whitespace options, and returns its verify() result as is.
     */
    private int compareWithViffy(String localTxt, String outFile, boolean ignoreWhitespace, boolean ignoreCase,
                                 int start, int end, int tabWidth, String leftPath, String rightPath,
                                 boolean ignoreLeading, boolean ignoreEmbedded, boolean ignoreTrailing) {
        String left = new String(localTxt);
        String right = new String(outFile);
        Viffy viffy = new Viffy(left, right, ignoreWhitespace, ignoreCase, start, end, tabWidth,
                                this.firstEncoding, this.secondEncoding);
        viffy.setRegExs(this.regExTexts, this.regExModes, this.regExCount);
        viffy.setBlanks(this.ignoreBlankLines);
        viffy.setIgnoreLeadingWhiteSpace(ignoreLeading);
        viffy.setIgnoreEmbeddedWhiteSpace(ignoreEmbedded);
        viffy.setIgnoreTrailingWhiteSpace(ignoreTrailing);
        int difference = viffy.verify();
        return difference;
    }

    /**
     * Compares two files byte for byte in 64 KiB reads and returns true only if every chunk
     * matches and both end together: a 10-byte file against a 12-byte one stops after the first
     * read with 10 against 12. A file that cannot be opened gives false.
     */
    private boolean filesIdentical(String localTxt, String outFile) {
        FileInputStream fis1 = null;
        FileInputStream fis2 = null;
        boolean result = true;
        byte[] buf1 = new byte[65536];
        byte[] buf2 = new byte[65536];
        int bytesRead1 = 0;

        try {
            fis1 = new FileInputStream(localTxt);
            fis2 = new FileInputStream(outFile);
            // The loop stops at the first file's end, at differing read counts, or at the first
            // differing byte; only the first case leaves bytesRead1 at -1.
            while ((bytesRead1 = fis1.read(buf1)) != -1 && bytesRead1 == fis2.read(buf2)) {
                int byteIndex = 0;
                while (byteIndex < bytesRead1 && buf1[byteIndex] == buf2[byteIndex]) {
                    byteIndex++;
                    if (ReBu.mode != 0) {
                        break;
                    }
                }
                if (byteIndex < bytesRead1) {
                    break;
                }
            }
        } catch (IOException ioe) {
            // the unfinished read is treated as a difference below
        } finally {
            if (fis1 == null) {
                return false;
            }
            if (fis2 == null) {
                return false;
            }
            rest: {
                if (bytesRead1 != -1) {
                    result = false;
                    if (ReBu.mode == 0) {
                        break rest;
                    }
                }
                int bytesRead2;
                try {
                    bytesRead2 = fis2.read(buf2);
                } catch (IOException ioe) {
                    return false;
                }
                // With the first file done, the second must be at its end too, or it is longer.
                if (bytesRead2 != -1) {
                    result = false;
                }
            }
            try {
                fis1.close();
            } catch (IOException ioe) {
                return false;
            }
            try {
                fis2.close();
                return result;
            } catch (IOException ioe) {
                return false;
            }
        }
    }

    /**
     * Runs a DalsalioDiff over two folders and returns true when it reports no changed, deleted or
     * added files. The last answer is cached under the first folder's path alone; setup, read and
     * status errors return false without caching.
     */
    private boolean foldersIdentical(String leftTxt, String rightFolder) {
        boolean result = false;
        if (this.cachedKey != null &&
            this.cachedKey.equals(leftTxt)) {
            return this.cachedResult;
        }
        PipedReader pipedReader;
        DalsalioDiff dalsalioDiff;
        try {
            // The diff thread writes its report into this pipe and the loop below reads it.
            PipedWriter pipedWriter = new PipedWriter();
            pipedReader = new PipedReader(pipedWriter);
            dalsalioDiff = new DalsalioDiff(pipedWriter);
        } catch (Exception exc) {
            System.err.println(stringTable[56] + exc.toString());
            return result;
        }

        dalsalioDiff.set1stFolder(leftTxt);
        dalsalioDiff.set2ndFolder(rightFolder);
        dalsalioDiff.setShowSubs(true);
        dalsalioDiff.setShowMats(false);
        dalsalioDiff.setVerifySubFolderRun(true);
        dalsalioDiff.setVerifyBxb(this.verifyBxb);
        dalsalioDiff.setVerifyTxt(this.verifyTxt);
        dalsalioDiff.setIgnoreWhitespace(this.ignoreWhitespace);
        dalsalioDiff.setIgnoreLeadingWhiteSpace(this.ignoreLeadingSpace);
        dalsalioDiff.setIgnoreEmbeddedWhiteSpace(this.ignoreEmbeddedSpace);
        dalsalioDiff.setIgnoreTrailingWhiteSpace(this.ignoreTrailingSpace);
        dalsalioDiff.setIgnoreCase(this.ignoreCase);
        dalsalioDiff.setIgnoreBlank(this.ignoreBlankLines);
        dalsalioDiff.setIgnoreField(this.fieldStart, this.fieldEnd);
        dalsalioDiff.setIgnoreDateandTime(this.ignoreDates);
        dalsalioDiff.setIgnoreSymbolicLinks(this.ignoreSymbolicLinks);
        dalsalioDiff.setIgnoreSubs(this.ignoredSubs);
        dalsalioDiff.setIgnoreFils(this.ignoredFiles);
        dalsalioDiff.setIgnoreAllFilsExcept(this.ignoreAllFilesExcept);
        dalsalioDiff.setIgnoreTyps(this.ignoredTypes);
        dalsalioDiff.setIgnoreAllTypsExcept(this.ignoreAllTypesExcept);
        dalsalioDiff.setIgnoreFileSize(this.ignoreFileSize);
        if (this.regExCount > 0) {
            dalsalioDiff.setQtRexTyps(this.regExTexts, this.regExModes, this.regExCount);
        }
        dalsalioDiff.start();

        // Drain the report; only the final counts matter
        try {
            // The report must be read, since a piped writer blocks once the pipe's buffer is full;
            // the text itself is thrown away.
            char[] readBuffer = new char[4096];
            do {
                int charsRead;
                if ((charsRead = pipedReader.read(readBuffer)) == -1) {
                    break;
                }
                new String(readBuffer, 0, charsRead);
            } while (ReBu.mode == 0);
        } catch (Exception exc) {
            System.err.println(stringTable[56] + exc.toString());
            return result;
        }

        // A non-zero status is printed with the stringTable[57] prefix and counts as a difference.
        int status = dalsalioDiff.getStatus();
        if (status != 0) {
            System.err.println(stringTable[57] + status);
            return result;
        }

        int filesChanged = dalsalioDiff.getFilesChanged();
        int filesDeleted = dalsalioDiff.getFilesDeleted();
        int filesAdded = dalsalioDiff.getFilesAdded();
        if (filesChanged == 0 && filesDeleted == 0 && filesAdded == 0) {
            result = true;
        }
        this.cachedKey = leftTxt;
        this.cachedResult = result;
        return result;
    }

    // Reads both files into line tables and links lines that occur once in each file.
    private void loadFiles() {
        // The shared encoding fills in a missing per-file one before each LineFile is built.
        if (this.fileEncoding != null && this.firstEncoding == null) {
            this.firstEncoding = this.fileEncoding;
        }

        // The tree is rebuilt from scratch and both files add to the one tree, which is how a line
        // present in each file is detected.
        this.lineTree = null;
        this.file1Lines = new LineFile(this.path1, this.firstEncoding, this.reader1);

        if (this.fileEncoding != null && this.secondEncoding == null) {
            this.secondEncoding = this.fileEncoding;
        }

        // A LineFile that could not open its input reports through error; the preload stops and
        // file2Lines stays unset.
        if (this.file1Lines.error != null) {
            this.exceptionMessage = this.file1Lines.error;
            return;
        }

        try {
            // A non-zero result means more than 65536 lines; the preload is abandoned, file2Lines
            // stays unset, and the reader is closed unless the caller supplied it.
            if (readAllLines(this.file1Lines) != 0) {
                try {
                    if (this.reader1 == null) {
                        this.file1Lines.reader.close();
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            if (Thread.interrupted()) {
                return;
            }
        } catch (IOException e) {
            System.err.println(stringTable[11] + e);
            // An I/O error is recorded but loading goes on with the lines read so far.
            this.exceptionMessage = new String(e.toString());
        }

        this.file2Lines = new LineFile(this.path2, this.secondEncoding, this.reader2);

        if (this.file2Lines.error != null) {
            this.exceptionMessage = this.file2Lines.error;
            return;
        }

        try {
            if (readAllLines(this.file2Lines) != 0) {
                try {
                    if (this.reader2 == null) {
                        this.file2Lines.reader.close();
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            if (Thread.interrupted()) {
                return;
            }
        } catch (IOException e) {
            System.err.println(stringTable[11] + e);
            this.exceptionMessage = new String(e.toString());
        }

        // Each file gets maxLine + 2 offset slots, 0 to maxLine + 1, so the end sentinels fit; -1
        // marks a line with no partner.
        int maxLine = this.file1Lines.maxLine > this.file2Lines.maxLine ? this.file1Lines.maxLine : this.file2Lines.maxLine;

        this.lineMap = new int[maxLine + 2];
        this.file1Lines.allocateOffsets();
        this.file2Lines.allocateOffsets();

        int count1 = this.file1Lines.maxLine + 2;
        int count2 = this.file2Lines.maxLine + 2;

        int i = 0;
        while (i < count1) {
            this.file1Lines.offsets[i] = -1;
            i++;
            if (ReBu.mode != 0) {
                break;
            }
        }

        int j = 0;
        while (j < count2) {
            this.file2Lines.offsets[j] = -1;
            j++;
            if (ReBu.mode != 0) {
                break;
            }
        }

        linkMatchedLines();

        try {
            if (this.reader1 == null) {
                this.file1Lines.reader.close();
            }
            if (this.reader2 == null) {
                this.file2Lines.reader.close();
            }
        } catch (Exception e) {
            // closing errors are ignored
        }
    }

    private void linkMatchedLines() {
        int i = 1;
        while (i <= this.file2Lines.maxLine) {
            LineNode node = this.file2Lines.lines[i];
            if (node.isMatched()) {
                int f1Line = node.matchLine;
                this.file2Lines.offsets[i] = f1Line;
                this.file1Lines.offsets[f1Line] = i;
            }
            i++;
            if (ReBu.mode != 0) break;
        }
        this.file2Lines.offsets[0] = 0;
        this.file1Lines.offsets[0] = 0;
        this.file2Lines.offsets[this.file2Lines.maxLine + 1] =
                this.file1Lines.maxLine + 1;
        this.file1Lines.offsets[this.file1Lines.maxLine + 1] =
                this.file2Lines.maxLine + 1;
        if (this.matchLinesSet) {
            int idx = 0;
            do {
                if (idx >= this.matchedLines1.length ||
                    idx >= this.matchedLines2.length) {
                    return;
                }
                int line1 = this.matchedLines1[idx];
                int line2 = this.matchedLines2[idx];
                if (!this.file1Lines.lines[line1].text.equals(
                        this.file2Lines.lines[line2].text)) {
                    System.err.println(stringTable[44]);
                    this.matchedLines1[idx] = -1;
                    this.matchedLines2[idx] = -1;
                    if (ReBu.mode != 0) {
                        this.file2Lines.offsets[line2] = line1;
                        this.file1Lines.offsets[line1] = line2;
                    }
                } else {
                    this.file2Lines.offsets[line2] = line1;
                    this.file1Lines.offsets[line1] = line2;
                }
                idx++;
            } while (ReBu.mode == 0);
        }
    }

    /**
     * Reads every line through addLine, stopping after 321 lines unless setkeyRnot(true); returns
     * -1 when the 65536-line limit is passed, else 0.
     */
    private int readAllLines(LineFile file) throws IOException {
        file.maxLine = 0;

        String line;
        while ((line = file.reader.readLine()) != null) {
            int ret = addLine(line, file);
            if (ret != 0) {
                return ret;
            }
            if (!this.limitLines && file.maxLine >= 321 && ReBu.mode == 0 || ReBu.mode != 0) {
                break;
            }
        }
        return 0;
    }

    /**
     * Stores line lineNo, 1-based, as a tree node keyed by the raw line in raw mode or else by
     * normalizeLine's key, which applies column cuts, pattern deletion and case folding but no
     * whitespace rules. maxLine is raised before the limit test.
     */
    private int addLine(String line, LineFile file) {
        int lineNo = ++file.maxLine;
        if (lineNo > 65536) {
            return -1;
        }

        if (this.compareRaw) {
            file.lines[lineNo] = registerLine(line, line, file == this.file1Lines, lineNo);
            if (ReBu.mode == 0) {
                return 0;
            }
        }
        String s1 = normalizeLine(
                line, false, false, false, false, this.caseSensitive,
                this.ignoreRange1, this.ignoreRange2, this.tabWidth);

        file.lines[lineNo] = registerLine(s1, line, file == this.file1Lines, lineNo);
        return 0;
    }

    /**
     * Looks content up in an unbalanced binary tree of distinct keys and inserts it if absent, so
     * equal keys from both files share one node. Greater keys go left and smaller ones right, an
     * order every lookup follows.
     */
    LineNode findOrAddNode(String content) {
        LineNode current = this.lineTree;
        if (this.lineTree == null) {
            return this.lineTree = new LineNode(content);
        }

        while (true) {
            int cmp = current.text.compareTo(content);
            if (cmp == 0) {
                return current;
            }
            if (cmp < 0) {
                if (current.left == null) {
                    current.left = new LineNode(content);
                    return current.left;
                }
                current = current.left;
            }
            if (cmp > 0) {
                if (current.right == null) {
                    current.right = new LineNode(content);
                    return current.right;
                }
                current = current.right;
            }
        }
    }

    /**
     * Returns the shared node for content and updates the file's widest line, the node's matchType
     * and, for the first file (flag true), its matchLine. When patterns exist, pair blocks are
     * tracked on the raw line.
     */
    LineNode registerLine(String content, String line, boolean flag, int lineNo) {
        int len;
        widest: {
            if (flag) {
                if (content.length() > this.file1Lines.widestLine) {
                    this.file1Lines.widestLine = content.length();
                }
                len = this.file1Lines.widestLine;
                if (ReBu.mode == 0) {
                    break widest;
                }
            }
            if (content.length() > this.file2Lines.widestLine) {
                this.file2Lines.widestLine = content.length();
            }
            len = this.file2Lines.widestLine;
        }

        LineNode node = findOrAddNode(content);

        // matchType: 1 seen in the first file, 2 seen in the second, 3 once in each, 4 not usable as an anchor
        classify: {
            // A short key (under 8 chars trimmed) in a file whose widest line so far exceeds 24
            // chars is never an anchor: "}" after a 30-char line gets 4. A key seen once in the
            // first file and then once in the second becomes 3; any further sighting makes it 4.
            if (node.matchType == 0) {
                if (content.trim().length() < 8 && len > 24) {
                    node.matchType = 4;
                    if (ReBu.mode != 0) {
                        node.matchType = flag ? 1 : 2;
                    }
                } else {
                    node.matchType = flag ? 1 : 2;
                }
                if (ReBu.mode == 0) {
                    break classify;
                }
            }
            if (node.matchType == 1 && !flag || node.matchType == 2 && flag) {
                node.matchType = 3;
                if (ReBu.mode != 0) {
                    node.matchType = 4;
                }
            } else {
                node.matchType = 4;
            }
        }

        if (flag) {
            // matchLine keeps the latest first-file line number, which for a type 3 node is its
            // only one.
            node.matchLine = lineNo;
        }

        // Track blocks enclosed by start/end pattern pairs
        if (this.regExCount > 0) {
            // A start match opens a block and raises the depth, and the first open records the
            // start line; while open, an end match lowers it, and reaching zero records the end
            // line and counts the block. With BEGIN and END, BEGIN at 5 and 7 and END at 8 and 9
            // make one block, 5 to 9.
            int inBlock1 = 0;
            int inBlock2 = 0;
            if (flag) {
                int i = 0;
                while (true) {
                    scan: {
                        if (i < this.regExCount) {
                            if (this.regExModes[i].equals(stringTable[51]) &&
                                this.regExPairs[i][0] != null && this.regExPairs[i][1] != null) {
                                boolean opened = this.regExPairs[i][0].match(line);
                                boolean closed = false;
                                if (opened) {
                                    this.openPairs1++;
                                    if (this.openPairs1 == 1) {
                                        this.file1Lines.lineIndex[this.pairCount1][0] = lineNo;
                                    }
                                }
                                if (this.openPairs1 > 0) {
                                    inBlock1 = 1;
                                    closed = this.regExPairs[i][1].match(line);
                                    if (closed) {
                                        this.openPairs1--;
                                        if (this.openPairs1 == 0) {
                                            this.file1Lines.lineIndex[this.pairCount1][1] = lineNo;
                                            this.pairCount1++;
                                        }
                                    }
                                }
                                // A line that opened or closed a block is not offered to the later
                                // pair patterns.
                                if (inBlock1 == 1 && (opened || closed && ReBu.mode == 0)) {
                                    break scan;
                                }
                            }
                            i++;
                            if (ReBu.mode == 0) {
                                continue;
                            }
                        }
                    }
                    if (ReBu.mode != 0) {
                        break;
                    }
                    return node;
                }
            }
            // The same tracking for a second-file line, with its own depth and block list.
            int i = 0;
            do {
                if (i >= this.regExCount) {
                    return node;
                }
                if (this.regExModes[i].equals(stringTable[51]) &&
                    this.regExPairs[i][0] != null && this.regExPairs[i][1] != null) {
                    boolean opened = this.regExPairs[i][0].match(line);
                    boolean closed = false;
                    if (opened) {
                        this.openPairs2++;
                        if (this.openPairs2 == 1) {
                            this.file2Lines.lineIndex[this.pairCount2][0] = lineNo;
                        }
                    }
                    if (this.openPairs2 > 0) {
                        inBlock2 = 1;
                        closed = this.regExPairs[i][1].match(line);
                        if (closed) {
                            this.openPairs2--;
                            if (this.openPairs2 == 0) {
                                this.file2Lines.lineIndex[this.pairCount2][1] = lineNo;
                                this.pairCount2++;
                            }
                        }
                    }
                    if (inBlock2 == 1 && (opened || closed && ReBu.mode == 0)) {
                        return node;
                    }
                }
                i++;
            } while (ReBu.mode == 0);
        }

        return node;
    }

    /**
     * Static read access to the listener for package code that holds a Jiffy; the three below do
     * the same for progress, the first file's length and pointer1.
     */
    static DalsalioComp listenerOf(Jiffy jiffy) {
        return jiffy.listener;
    }

    static int progressOf(Jiffy jiffy) {
        return jiffy.progress;
    }

    static long lengthOf(Jiffy jiffy) {
        return jiffy.firstLength;
    }

    static long pointerOf(Jiffy jiffy) {
        return jiffy.pointer1;
    }
}
