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
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Properties;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.apache.regexp.RE;

public class Jiffy extends Thread {

    private final boolean singlePass = false;

    /**
     * Receives the final metrics and is passed to the Swing progress tasks; while it is null, no
     * progress is posted and no metrics are reported.
     */
    private DalsalioComp comp = null;

    /**
     * Bounds on how many consecutive lines scanAhead needs to see agreeing before it accepts a
     * resynchronisation. The window grows as step/3 and is clamped to minContext..maxContext,
     * except that it stays at 1 when minContext is 1 (folder mode). matchWindow is the step count
     * after which scanAhead reports everything read so far as one change; a system property read
     * in the constructor can override it.
     */
    private int minContext = 3;
    private int maxContext = 6;
    private int matchWindow = 2000;

    // Metrics indices
    // 0 = left lines
    // 1 = right lines
    // 2 = matching lines
    // 3 = left lines in difference blocks
    // 4 = right lines in difference blocks
    // 5 = deleted blocks
    // 6 = inserted blocks
    // 7 = changed blocks
    private long[] counters = new long[8];
    /**
     * Text of the last exception from copying, preloading or opening the inputs, or the error a
     * TextSource reported; null while none has occurred. Callers read it through getExcepMessage
     * after the thread ends.
     */
    private String excepMessage = null;

    /**
     * Random-access handles on the two inputs, or on their temporary copies; run() opens both and
     * closes each at the end if its length field was set.
     */
    private RandomAccessFile file1Access;
    private RandomAccessFile file2Access;

    /**
     * Left read window: buf1 holds the file bytes from offset bufStart1 through bufEnd1 inclusive.
     * The -1 start and end mark it as empty, so the first readLine1 call fills it.
     */
    private byte[] buf1 = null;
    private long bufStart1 = -1L, bufEnd1 = -1L;

    /**
     * Right read window, kept the same way as the left one by readLine2.
     */
    private byte[] buf2 = null;
    private long bufStart2 = -1L, bufEnd2 = -1L;

    /**
     * File lengths, -1 until run() opens the files; the cleanup at the end of run() closes a
     * handle only if its length was set.
     */
    private long length1 = -1L;
    private long length2 = -1L;
    /**
     * progressStep is length1/1000, at least 1, so progressPct = pointer1/progressStep counts
     * tenths of a percent from 0 to 1000. lastReportedPct holds the value at the last posted
     * update.
     */
    private int progressStep = 0;
    private int progressPct = 0;
    private int lastReportedPct = 0;

    /**
     * The pair of lines currently being compared; the main loop refills both on each pass.
     */
    private String line1, line2;
    private long pointer1; // points to start of the left line being inspected
    private long pointer2;
    /**
     * Set by readLine1 and readLine2 to the offset of the line after the one just read. The main
     * loop copies them into pointer1 and pointer2 at the top of each pass; scanAhead, tryLinesOnly
     * and the identical branch overwrite them to choose where comparison resumes.
     */
    private long nextPointer1, nextPointer2;
    private String name1, name2;
    /**
     * When true, line bytes are decoded with the charset named by strings[11]; when false, with
     * the platform default charset.
     */
    private boolean decode1, decode2;

    /**
     * Caller-supplied readers. When either is set, run() copies the content to temporary files
     * before comparing, and preloading is skipped.
     */
    private Reader reader1, reader2;
    /**
     * Temporary-copy pass, 1 to 3, which decides which copies run() writes and which file names it
     * then compares.
     */
    private int smPass;
    /**
     * Destination of the report while writeToPipe is true; run() closes it at the end so the
     * reading side sees end of stream.
     */
    private PipedWriter pipeOut;

    /**
     * Output staging: writeText copies text into charBuf, bufCount is how much of it is filled,
     * and run() sends the remainder at the end.
     */
    private int bufSize;
    private char[] charBuf;
    private int bufCount;

    /**
     * Output and comparison switches. simpleCompare stays true only while plain String.equals is
     * enough to compare two lines; the constructor and the setters turn it off when an option
     * changes line text.
     */
    private boolean hideMatches,
            hideHeader,
            leftOnly,
            rightOnly,
            showIgnored,
            simpleCompare,
            ignoreWhite,
            caseSensitive,
            ignoreBlanks,
            showLineNumbers,
            contextMode;

    /**
     * Number of matched lines shown around each difference in context mode; run() raises 0 to 1.
     */
    private int contextLines;
    /**
     * unifiedHeaderDone records that a hunk marker has already been written, so emitLine and the
     * block emitters write their first marker just once.
     */
    private boolean unified;
    private boolean unifiedHeaderDone;
    private boolean unifiedRelPath;
    private boolean ignoreDateTime;
    private boolean ignoreFileSize;
    /**
     * verifyBxb and verifyTxt make folder comparison look inside entries whose listing lines
     * agree; verifySub extends that to subfolders through a nested folder comparison.
     */
    private boolean verifyBxb;
    private boolean verifyTxt;
    private boolean verifySub;
    /**
     * Folder-mode filters deciding which kinds of entries emitLine and the block emitters print:
     * matches, additions, deletions and changes.
     */
    private boolean showMats, showAdds, showDels, showChgs;
    /**
     * When set, run() stops after the first difference block, which is all a nested folder check
     * needs.
     */
    private boolean verifySubFolderRun;
    private boolean folderMode;
    /**
     * Base folder paths, joined with entry names taken from listing lines to reach the entries
     * being verified.
     */
    private String folderPath1, folderPath2;

    /**
     * Column ranges removed before comparing. run() derives the start and end pairs from
     * ignoreField1 and ignoreField2, each of which may pack two values.
     */
    private int ignoreField1, ignoreField2, fieldStart1, fieldEnd1, fieldStart2, fieldEnd2;
    /**
     * tabSize is the tab stop used when expanding tabs before field removal; ctxExtra is added to
     * the scanAhead window, so more lines must agree before a block is accepted.
     */
    private int tabSize, ctxExtra;
    /**
     * Parallel regex tables: regexTypes[i] selects how regexPatterns[i] is used, regExObjs[i]
     * holds the compiled single expression, and regExPairs[i] the start and end expressions of a
     * block pair.
     */
    private int regexCount;
    private String[] regexPatterns;
    private String[] regexTypes;
    private RE[] regExObjs;
    private RE[][] regExPairs;
    /**
     * Start/end block tracking while lines are registered: nestDepth is the current nesting on
     * each side, blockCount the number of finished spans stored in side.spans, and blockIdx the
     * first span the main loop has not yet passed.
     */
    private int nestDepth1, nestDepth2, blockCount1, blockCount2, blockIdx1, blockIdx2;

    /**
     * Folder filter settings, passed unchanged to the nested folder comparison in
     * sameFolderContent.
     */
    private boolean ignoreSymLinks;
    private String ignoreSubsSpec;
    private String ignoreFilsSpec;
    private boolean ignoreAllFilsExcept;
    private String ignoreTypsSpec;
    private boolean ignoreAllTypsExcept;

    /**
     * Text verification options for folder entries, forwarded to Viffy in verifyLines and to
     * nested folder comparisons.
     */
    private boolean ignoreWs, ignoreCaseVt;
    private int verifyField1, verifyField2;
    private boolean verifyLeading, verifyEmbedded, verifyTrailing;

    /**
     * Charset names: fileEncoding is the shared setting, and encoding1 and encoding2 override it
     * for one side.
     */
    private String fileEncoding, encoding1, encoding2;
    /**
     * Which whitespace the squeeze step drops when ignoreWhite is on; run() turns all three on if
     * ignoreWhite is set and none was chosen.
     */
    private boolean ignoreLeadingWs, ignoreEmbeddedWs, ignoreTrailingWs;

    /**
     * Forced matches: maLines1[m] on the left is declared to match maLines2[m] on the right, both
     * as 1-based line numbers. curMa1 and curMa2 hold the pair the main loop last examined. While
     * a pending flag is set, linesEqual reports every pair as different.
     */
    private boolean hasMaLines = false;
    private int[] maLines1, maLines2;
    private int curMa1 = 0, curMa2 = 0;
    private boolean pendingMa1 = false, pendingMa2 = false;

    /**
     * Forced minimum block sizes: each row of eacPairs holds a block number and the least number
     * of right lines that block must cover; eacCount is the number of rows.
     */
    private boolean forceEac = false;
    private int[][] eacPairs;
    private int eacCount;
    /**
     * Unless this is set, run() stops once either side passes 321 lines, and loadSide stops
     * reading at 321 lines.
     */
    private boolean keyRnot = false;
    /**
     * Receives the report in place of pipeOut while writeToPipe is false.
     */
    private StringBuffer strBuf = null;

    /**
     * Line terminator appended to every output line.
     */
    private String eol;
    private int eolLength = 0;
    /**
     * separator is the path separator from the system properties; enc1 and enc2 are the charsets
     * run() settles on for each side.
     */
    private String separator, defaultEnc, enc1, enc2;

    /**
     * Memo of folder-entry verification results keyed by left entry name. Slots fill from 0, and
     * cacheIdx -1 means the memo is empty. After a difference block, run() clears it once more
     * than a quarter (250 slots) is in use.
     */
    private final int CACHE_SIZE = 1000;
    private String[] cacheKeys = new String[CACHE_SIZE];
    private boolean[] cacheVals = new boolean[CACHE_SIZE];
    private int cacheIdx = 0;
    /**
     * One-entry memo for sameFolderContent: the last left folder path checked and whether it
     * matched.
     */
    String lastFolder = null;
    boolean lastFolderResult = false;

    /**
     * Chooses the report destination, pipeOut when true and strBuf when false; when false, comp
     * also gets the progress reset and the final metrics.
     */
    private boolean writeToPipe;
    /**
     * Value of pointer1 at the last folder-mode progress post; writeText uses it to space out
     * updates.
     */
    private long lastProgress = 0L;
    /**
     * Fill text for the right-aligned line-number columns; prefixes of it up to numWidth
     * characters pad each number.
     */
    private final String padding = Jiffy.strings[8];
    /**
     * Filled by scanAhead with one element per step: the start offset and the text of each line
     * read ahead on each side. The block emitters print from them, and resume offsets are picked
     * from them by index.
     */
    private Vector positions1, positions2, lines1, lines2;

    /**
     * Line-range output options read by emitLine and by the end test of the main loop.
     */
    private int rvmOpt1, rvmOpt2, rvmOpt3, rvmOpt4, rvmOpt5, rvmOpt6, rvmOpt7;
    /**
     * showHeader keeps the hideMatches value and contextInit the contextMode value given to the
     * constructor. The chunk-header decision follows them even after run() forces hideMatches on
     * or setUnified turns context mode on.
     */
    private boolean showHeader;
    private boolean contextInit;
    /**
     * When true, and neither folder mode nor caller readers are in use, run() preloads both inputs
     * through loadInputs to build anchors and ignored-block spans.
     */
    private boolean hybrid;

    /*
     *	for building identical chunks
     */
    boolean firstLine = true;
    /**
     * Ring of the start offsets of the last 100 matched left lines, used to replay leading
     * context; ctxIdx is the next slot to write.
     */
    long[] ctxPositions = new long[100];
    int ctxIdx = 0;

    /**
     * Counts since the last difference block: matched lines, left-only ignored lines and
     * right-only ignored lines. Chunk headers use them to work out where the current matched run
     * began on each side.
     */
    long matchedCount = 0L;
    long addedCount = 0L;
    long deletedCount = 0L;
    /**
     * Width of each line-number column, set by run() from the larger file length.
     */
    int numWidth = 0;

    /*
     *	for backreferencing input
     */
    TextLine lineRoot;
    /**
     * Preloaded sides. side1 is null when preloading is skipped, and scanAhead then makes no
     * anchor checks.
     */
    TextSource side1, side2;
    int[] eqLines;

    private static final String[] strings;

    static {
        // Builds the class's string table: each character of an entry is XOR-ed with a key that
        // cycles through five fixed values by its position, and the result is interned. The rest
        // of the class refers to these strings by index only.
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int key;
                switch (k % 5) {
                    case 0:
                        key = 73;
                        break;
                    case 1:
                        key = 16;
                        break;
                    case 2:
                        key = 64;
                        break;
                    case 3:
                        key = 68;
                        break;
                    default:
                        key = 126;
                        break;
                }
                chars[k] = (char) (chars[k] ^ key);
            }
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
    }

    /**
     * Stores the comparison options and sets up the defaults that the setters below override. It
     * also decides whether plain string equality can be used and how large the read windows are.
     */
    public Jiffy(String name1, String name2, PipedWriter pipeOut, boolean hideMatches, boolean hideHeader, boolean leftOnly, boolean rightOnly, boolean ignoreWhite, boolean caseSensitive, boolean showLineNumbers, boolean contextMode, int contextLines, boolean ignoreDateTime, boolean ignoreFileSize, boolean verifyBxb, boolean verifyTxt, boolean folderMode, String folderPath1, String folderPath2, int ignoreField1, int ignoreField2, int tabSize, int ctxExtra) {
        super();
        boolean inner = (ReBu.flag != 0);

        this.name1 = name1;
        this.name2 = name2;
        this.pipeOut = pipeOut;
        this.hideMatches = hideMatches;
        // The original hideMatches and contextMode are kept apart, because run() forces
        // hideMatches on in context mode and setUnified can switch context mode on later.
        showHeader = hideMatches;
        this.hideHeader = hideHeader;
        this.leftOnly = leftOnly;
        this.rightOnly = rightOnly;
        this.ignoreWhite = ignoreWhite;
        this.caseSensitive = caseSensitive;
        this.showLineNumbers = showLineNumbers;
        this.contextMode = contextMode;
        contextInit = contextMode;
        this.contextLines = contextLines;
        this.ignoreDateTime = ignoreDateTime;
        this.ignoreFileSize = ignoreFileSize;
        this.verifyBxb = verifyBxb;
        this.verifyTxt = verifyTxt;
        this.folderMode = folderMode;
        this.folderPath1 = folderPath1;
        this.folderPath2 = folderPath2;
        this.ignoreField1 = ignoreField1;
        this.ignoreField2 = ignoreField2;
        this.tabSize = tabSize;
        this.ctxExtra = ctxExtra;
        // Plain String.equals is usable only while no option changes line text: field removal,
        // case folding and whitespace handling switch it off here, and text-deleting regexes and
        // forced matches switch it off in their setters.
        simpleCompare = true;
        // Folder listings get 64 KiB read windows and plain files 128 KiB. A line longer than its
        // window is cut at the window end by readLine1 or readLine2, and the rest is read as the
        // next line.
        if (folderMode) {
            simpleCompare = false;
            buf1 = new byte[65536];
            buf2 = new byte[65536];
            if (inner) {
                buf1 = new byte[131072];
                buf2 = new byte[131072];
            }
        } else {
            buf1 = new byte[131072];
            buf2 = new byte[131072];
        }
        if (ignoreField1 != 0) {
            simpleCompare = false;
        }
        if (!caseSensitive) {
            simpleCompare = false;
        }
        if (ignoreWhite) {
            simpleCompare = false;
        }
        fileEncoding = null;
        encoding1 = null;
        encoding2 = null;
        keyRnot = false;
        excepMessage = null;
        regexCount = 0;
        regexPatterns = new String[10];
        regexTypes = new String[10];
        nestDepth1 = 0;
        nestDepth2 = 0;
        blockCount1 = 0;
        blockCount2 = 0;
        blockIdx1 = 0;
        blockIdx2 = 0;
        // In folder listings a single agreeing line is enough to resynchronise, because scanAhead
        // keeps its window at 1 when minContext is 1.
        if (folderMode) {
            minContext = 1;
        }
        // Verification starts with an empty memo; cacheIdx -1 makes linesEqual skip lookups and
        // start storing at slot 0.
        if (folderMode && (verifyBxb || verifyTxt)) {
            for (int i = 0; i < CACHE_SIZE; i++) {
                cacheKeys[i] = null;
                if (inner) {
                    break;
                }
            }
            cacheIdx = -1;
        }
        ignoreBlanks = false;
        ignoreLeadingWs = false;
        ignoreEmbeddedWs = false;
        ignoreTrailingWs = false;
        showIgnored = false;
        showMats = true;
        showAdds = true;
        showDels = true;
        showChgs = true;
        ignoreSymLinks = false;
        ignoreSubsSpec = null;
        ignoreFilsSpec = null;
        ignoreAllFilsExcept = false;
        ignoreTypsSpec = null;
        ignoreAllTypsExcept = false;
        eol = "\n";
        bufCount = 0;
        writeToPipe = true;
        lastProgress = 0L;
        reader1 = null;
        reader2 = null;
        unified = false;
        unifiedHeaderDone = false;
        unifiedRelPath = false;
        decode1 = false;
        decode2 = false;
        smPass = 1;
        ignoreWs = false;
        ignoreCaseVt = true;
        verifyField1 = 0;
        verifyField2 = 0;
        verifyLeading = false;
        verifyEmbedded = false;
        verifyTrailing = false;
        rvmOpt1 = 0;
        rvmOpt2 = 0;
        rvmOpt3 = 0;
        rvmOpt4 = 0;
        rvmOpt5 = 0;
        rvmOpt6 = 0;
        rvmOpt7 = 0;
        verifySub = false;
        verifySubFolderRun = false;
        // The system property named by strings[53] overrides matchWindow. A value that is not an
        // integer makes Integer.parseInt throw NumberFormatException out of the constructor.
        String mwStr = new Properties(System.getProperties()).getProperty(strings[53]);
        if (mwStr != null) {
            matchWindow = Integer.parseInt(mwStr);
        }
        hybrid = true;
    }

    public void setFileEncoding(String encoding) {
        fileEncoding = encoding;
    }

    public void set1stFileEncoding(String encoding) {
        encoding1 = encoding;
    }

    public void set2ndFileEncoding(String encoding) {
        encoding2 = encoding;
    }

    public void setIgnoreLeadingWhiteSpace(boolean ignore) {
        ignoreLeadingWs = ignore;
    }

    public void setIgnoreEmbeddedWhiteSpace(boolean ignore) {
        ignoreEmbeddedWs = ignore;
    }

    public void setIgnoreTrailingWhiteSpace(boolean ignore) {
        ignoreTrailingWs = ignore;
    }

    public void setEOL(String eol) {
        this.eol = eol;
    }

    public void setkeyRnot(boolean keyRnot) {
        this.keyRnot = keyRnot;
    }

    public void setBlanks(boolean ignore) {
        ignoreBlanks = ignore;
    }

    public void setShowIgnoredDiffs(boolean show) {
        showIgnored = show;
    }

    /**
     * Installs the expression tables. With count 0 the existing arrays are kept and regexCount
     * becomes 0, so no expression is consulted; otherwise patterns and types must each have at
     * least count entries.
     */
    public void setRegExs(String[] patterns, String[] types, int count) {
        boolean inner = (ReBu.flag != 0);
        if (count > 0) {
            regexPatterns = new String[count];
            regexTypes = new String[count];
            regExObjs = new RE[count];
            regExPairs = new RE[count][2];
        }
        regexCount = count;
        for (int i = 0; i < regexCount; i++) {
            regexPatterns[i] = patterns[i];
            // A null type becomes strings[14], the type that the main loop and tryLinesOnly treat
            // as ignore-this-line; the caller's types array is changed as well.
            if (types[i] == null) {
                types[i] = strings[14];
            }
            regexTypes[i] = types[i];
            // Type strings[0] deletes matched text inside normalizeLine and linesEqual, so plain
            // equality is no longer enough.
            if (types[i].equals(strings[0])) {
                simpleCompare = false;
            }
            compile:
            try {
                // A pair entry leaves regExObjs[i] null, so it is used only by registerLine to
                // find start/end spans.
                if (regexTypes[i].equals(strings[15])) {
                    // a start/end pair is written as two expressions split at '?'
                    String pat = regexPatterns[i];
                    int cAt = pat.indexOf(63);
                    // A '?' at index 0 or no '?' at all leaves both halves of the pair null, so
                    // that entry has no effect.
                    if (cAt < 1 && !inner) {
                        break compile;
                    }
                    String pat1 = pat.substring(0, cAt);
                    String pat2 = pat.substring(cAt + 1);
                    regExPairs[i][0] = new RE(pat1);
                    regExPairs[i][1] = new RE(pat2);
                    if (!inner) {
                        break compile;
                    }
                }
                regExObjs[i] = new RE(regexPatterns[i]);
            } catch (Exception e) {
                System.err.println(strings[13] + regexPatterns[i]);
            }
            if (inner) {
                break;
            }
        }
    }

    public void setpipRnot(boolean writeToPipe) {
        this.writeToPipe = writeToPipe;
    }

    public void setStrBuf(StringBuffer strBuf) {
        this.strBuf = strBuf;
    }

    public void setDalsalioComp(DalsalioComp comp) {
        this.comp = comp;
    }

    public void set1stReader(Reader readerA) {
        this.reader1 = readerA;
    }

    public void set2ndReader(Reader readerB) {
        this.reader2 = readerB;
    }

    /**
     * Copies the forced-match line numbers into int arrays. The two vectors are read as parallel
     * lists, and every loop over them stops at the shorter length, so extra entries in the longer
     * one are ignored. Forced pairs need the full comparison path, so simpleCompare is switched
     * off.
     */
    public void setMALineNos(Vector maLines1V, Vector maLines2V) {
        boolean inner = (ReBu.flag != 0);
        hasMaLines = true;
        simpleCompare = false;
        maLines1 = new int[maLines1V.size()];
        for (int i = 0; i < maLines1V.size(); i++) {
            Integer value = (Integer) maLines1V.elementAt(i);
            maLines1[i] = value;
            if (inner) {
                break;
            }
        }
        maLines2 = new int[maLines2V.size()];
        for (int i = 0; i < maLines2V.size(); i++) {
            Integer value = (Integer) maLines2V.elementAt(i);
            maLines2[i] = value;
            if (inner) {
                break;
            }
        }
    }

    public void setSMPass(int pass) {
        smPass = pass;
    }

    /**
     * Each element of pairs must be an Object[] holding two Integers, a block number and a minimum
     * right-line count. scanAhead withdraws a changed block whose number is listed when it covers
     * fewer right lines than that minimum. Nothing is read when force is false.
     */
    public void seteacForce(boolean force, Vector pairs) {
        boolean inner = (ReBu.flag != 0);
        this.forceEac = force;
        if (this.forceEac) {
            eacPairs = new int[pairs.size()][2];
            eacCount = pairs.size();
            for (int i = 0; i < pairs.size(); i++) {
                Object[] args = (Object[]) pairs.elementAt(i);
                Integer blockNo = (Integer) args[0];
                Integer minLines = (Integer) args[1];
                eacPairs[i][0] = blockNo;
                eacPairs[i][1] = minLines;
                if (inner) {
                    break;
                }
            }
        }
    }

    public void setMats(boolean show) {
        this.showMats = show;
    }

    public void setAdds(boolean show) {
        this.showAdds = show;
    }

    public void setDels(boolean show) {
        this.showDels = show;
    }

    public void setChgs(boolean show) {
        this.showChgs = show;
    }

    public void setVerifySub(boolean verify) {
        this.verifySub = verify;
    }

    public void setIgnoreSymbolicLinks(boolean ignore) {
        ignoreSymLinks = ignore;
    }

    public void setIgnoreSubs(String spec) {
        ignoreSubsSpec = spec;
    }

    public void setIgnoreFils(String spec) {
        ignoreFilsSpec = spec;
    }

    public void setIgnoreAllFilsExcept(boolean ignore) {
        ignoreAllFilsExcept = ignore;
    }

    public void setIgnoreTyps(String spec) {
        ignoreTypsSpec = spec;
    }

    public void setIgnoreAllTypsExcept(boolean ignore) {
        ignoreAllTypsExcept = ignore;
    }

    public void setVerifySubFolderRun(boolean run) {
        this.verifySubFolderRun = run;
    }

    public void setVeriTxT(boolean ignoreCase, boolean ignoreWhitespace, int field1, int field2, boolean leading, boolean embedded, boolean trailing) {
        ignoreWs = ignoreWhitespace;
        ignoreCaseVt = ignoreCase;
        verifyField1 = field1;
        verifyField2 = field2;
        verifyLeading = leading;
        verifyEmbedded = embedded;
        verifyTrailing = trailing;
    }

    public void setRVMOpts(int opt1, int opt2, int opt3, int opt4, int opt5, int opt6, int opt7) {
        rvmOpt1 = opt1;
        rvmOpt2 = opt2;
        rvmOpt3 = opt3;
        rvmOpt4 = opt4;
        rvmOpt5 = opt5;
        rvmOpt6 = opt6;
        rvmOpt7 = opt7;
    }

    public void setHybrid(boolean hybrid) {
        this.hybrid = hybrid;
    }

    /**
     * Unified output has no line-number columns and no shown ignored lines, and it needs context
     * mode; if context mode was off, three context lines are used.
     */
    public void setUnified(boolean isUnified) {
        unified = isUnified;
        if (isUnified) {
            showLineNumbers = false;
            showIgnored = false;
            if (!contextMode) {
                contextMode = true;
                contextLines = 3;
            }
        }
    }

    public void setUnifiedRelativePath(boolean relative) {
        unifiedRelPath = relative;
    }

    public String getExcepMessage() {
        return excepMessage;
    }

    /**
     * Returns one counter by the index listed on counters, or -1 for an index outside 0..7; the
     * values are final only once run() has ended.
     */
    public long getMetric(int value) {
        long result = -1L;
        if ((value >= 0) && (value <= 7)) {
            result = counters[value];
        }
        return result;
    }

    /**
     * Left file length and left read offset, for progress displays. pointer1 moves back for a
     * moment while writeBackLines replays context lines.
     */
    public long getLength() {
        return length1;
    }

    public long getPointer() {
        return pointer1;
    }

    /**
     * Runs one whole comparison. It sets up fields and charsets, makes temporary copies when the
     * inputs cannot be read byte-wise as they are, opens both files and loops over line pairs
     * until both are used up or a limit stops it. It then writes the trailer, reports metrics,
     * flushes the output and closes the files. A failure inside the loop is printed and ends the
     * loop, but the trailer and cleanup still run.
     */
    @Override
    public void run() {
        boolean inner = (ReBu.flag != 0);
        // Per-run state is reset here, so a second run() on the same object starts without the
        // previous context ring or run counts.
        firstLine = true;
        ctxPositions = new long[100];
        ctxIdx = 0;
        matchedCount = 0L;
        addedCount = 0L;
        deletedCount = 0L;
        numWidth = 0;

        // A field value above 999 packs two columns: the thousands give one and the remainder the
        // other. Example: ignoreField1 = 5002 and ignoreField2 = 9004 give starts 5 and 2 and ends
        // 9 and 4.
        fieldStart1 = ignoreField1;
        fieldStart2 = 0;
        fieldEnd1 = ignoreField2;
        fieldEnd2 = 0;
        if (ignoreField1 > 999) {
            fieldStart1 = ignoreField1 / 1000;
            fieldStart2 = ignoreField1 % 1000;
        }
        if (ignoreField2 > 999) {
            fieldEnd1 = ignoreField2 / 1000;
            fieldEnd2 = ignoreField2 % 1000;
        }
        // Puts the earlier range first; the example above becomes 2..4 and 5..9. Field removal
        // deletes the second range first, so the first range's columns still point at the same
        // text.
        if (ignoreField1 > 999 && fieldStart1 > fieldStart2) {
            int swap = fieldStart1;
            fieldStart1 = fieldStart2;
            fieldStart2 = swap;
            swap = fieldEnd1;
            fieldEnd1 = fieldEnd2;
            fieldEnd2 = swap;
        }
        // ignoreWhite with no kind chosen means whitespace is ignored at the start, inside and at
        // the end of a line.
        if (ignoreWhite && !ignoreLeadingWs && !ignoreEmbeddedWs && !ignoreTrailingWs) {
            ignoreLeadingWs = true;
            ignoreEmbeddedWs = true;
            ignoreTrailingWs = true;
        }
        // Preloading needs plain file paths, so it is skipped in folder mode and with caller
        // readers; side1 then stays null and scanAhead makes no anchor checks.
        if (hybrid && !folderMode && reader1 == null && reader2 == null) {
            loadInputs();
            if (inner) {
                side1 = null;
            }
        } else {
            side1 = null;
        }

        // The path separator and the default charset come from the system properties named by
        // strings[22] and strings[42].
        Properties sysProps = new Properties(System.getProperties());
        this.separator = sysProps.getProperty(strings[22]);
        this.defaultEnc = sysProps.getProperty(strings[42]);

        // Each side's charset falls back from its own setting to fileEncoding, then to the system
        // default.
        enc1 = encoding1;
        if (enc1 == null) {
            enc1 = fileEncoding;
        }
        if (enc1 == null) {
            enc1 = defaultEnc;
        }
        enc2 = encoding2;
        if (enc2 == null) {
            enc2 = fileEncoding;
        }
        if (enc2 == null) {
            enc2 = defaultEnc;
        }
        // Inputs already in either of these two charsets are decoded with strings[11] when their
        // lines are read.
        if (enc1.equals(strings[11]) || enc1.equals(strings[28])) {
            decode1 = true;
        }
        if (enc2.equals(strings[11]) || enc2.equals(strings[28])) {
            decode2 = true;
        }
        // Only the left charset is checked against the byte-readable list below; a right charset
        // that differs from it still forces copying through the enc1/enc2 test.
        String normalEnc = enc1.toUpperCase();
        boolean leftIsEntry = false;
        boolean rightIsEntry = false;
        // File.isEntry reports a path that lies inside an archive, which RandomAccessFile cannot
        // open as a plain file, so such inputs are copied too.
        if (reader1 == null && new File(this.name1).isEntry()) {
            leftIsEntry = true;
        }
        if (reader2 == null && new File(this.name2).isEntry()) {
            rightIsEntry = true;
        }
        // inputs that cannot be read byte-wise as they are get copied to temporary files first
        if (reader1 != null
                || reader2 != null
                || leftIsEntry
                || rightIsEntry
                || !normalEnc.equals(strings[46]) && !normalEnc.startsWith(strings[45]) && !normalEnc.startsWith(strings[43])
                && !normalEnc.startsWith(strings[48]) && !normalEnc.equals(strings[11]) && !normalEnc.equals(strings[28])
                && !normalEnc.equals(strings[39]) && !normalEnc.equals(strings[31]) && !normalEnc.equals(strings[37])
                && !normalEnc.equals(strings[40])
                || !enc1.equals(enc2)) {
            // Temporary copies go into the directory from property strings[24], or else the one
            // from strings[35], and their names include the user name from strings[41], or
            // strings[49] when that is unset.
            String tempDir = sysProps.getProperty(strings[35]);
            String userID = sysProps.getProperty(strings[41]);
            String dir = sysProps.getProperty(strings[24]);
            String tmpName1, tmpName2;
            if (dir == null) {
                dir = new String(tempDir + separator);
            } else {
                dir = new String(dir + separator);
            }
            if (userID == null) {
                userID = new String(strings[49]);
            }
            tmpName1 = new String(dir + userID + strings[27]);
            tmpName2 = new String(dir + userID + strings[34]);
            // Names depend on the pass. Pass 1 writes both copies. Pass 2 writes a new left copy
            // and uses pass 1's left copy as its right side. Pass 3 writes nothing and compares
            // the pass-2 left copy with the pass-1 right copy.
            if (smPass == 2) {
                tmpName1 = new String(dir + userID + strings[32]);
                tmpName2 = new String(dir + userID + strings[27]);
            }
            if (smPass == 3) {
                tmpName1 = new String(dir + userID + strings[32]);
                tmpName2 = new String(dir + userID + strings[34]);
            }

            // Both copies are written in the strings[11] charset, so decode1 and decode2 are set
            // afterwards to read them back the same way. A caller reader is read to its end and
            // closed here through its BufferedReader wrapper.
            char[] cbuf = new char[4096];
            try {
                if (smPass < 3) {
                    FileOutputStream out1 = new FileOutputStream(tmpName1);
                    Reader in;
                    if (reader1 != null) {
                        in = new BufferedReader(reader1);
                    } else {
                        FileInputStream f1 = new FileInputStream(this.name1);
                        in = new BufferedReader(new InputStreamReader(f1, enc1));
                    }
                    Writer bw = new BufferedWriter(new OutputStreamWriter(out1, strings[11]));
                    int n;
                    while ((n = in.read(cbuf)) != -1) {
                        bw.write(cbuf, 0, n);
                        if (inner) {
                            break;
                        }
                    }
                    in.close();
                    bw.flush();
                    bw.close();
                }
                if (smPass < 2) {
                    FileOutputStream out2 = new FileOutputStream(tmpName2);
                    Reader in = null;
                    if (reader2 != null) {
                        in = new BufferedReader(reader2);
                    }
                    if (reader2 == null || inner) {
                        FileInputStream f2 = new FileInputStream(this.name2);
                        in = new BufferedReader(new InputStreamReader(f2, enc2));
                    }
                    Writer bw = new BufferedWriter(new OutputStreamWriter(out2, strings[11]));
                    int n;
                    while ((n = in.read(cbuf)) != -1) {
                        bw.write(cbuf, 0, n);
                        if (inner) {
                            break;
                        }
                    }
                    in.close();
                    bw.flush();
                    bw.close();
                }
                this.name1 = tmpName1;
                decode1 = true;
                this.name2 = tmpName2;
                decode2 = true;
            } catch (Exception e) {
                System.err.println(strings[10] + e.toString());
                this.excepMessage = new String(e.toString());
            }
        }

        eolLength = eol.length();

        // Counters are cleared at the start of each run, not at construction, so every run reports
        // its own metrics.
        counters[3] = counters[2] = counters[1] = counters[0] = 0L;
        counters[7] = counters[6] = counters[5] = counters[4] = 0L;

        // Context mode prints matches only around differences, so the ordinary match output is
        // switched off; a context of zero lines is raised to one.
        if (contextMode) {
            hideMatches = true;
            if (contextLines == 0) {
                contextLines = 1;
            }
        }
        try {
            file1Access = new RandomAccessFile(this.name1, "");
            this.length1 = file1Access.length();
            this.file2Access = new RandomAccessFile(this.name2, "");
            this.length2 = file2Access.length();

            // In StringBuffer mode, the progress display is reset on the Swing event thread.
            if (!writeToPipe && comp != null) {
                SwingUtilities.invokeLater(new JiffyProgressResetTask(this));
            }

            // numWidth is one more than the digit count of max(length1, length2)/10, with at least
            // one digit. Example: a 12,345-byte file gives 1,234, which has four digits, so
            // numWidth is 5.
            long maxLength = length1;
            if (length2 > maxLength) {
                maxLength = length2;
            }
            long division = maxLength / 10L;
            int digits = 0;
            while (division > 0L) {
                division /= 10L;
                digits++;
                if (inner) {
                    break;
                }
            }
            if (digits < 1) {
                digits = 1;
            }
            numWidth = digits + 1;
            // The staging buffer holds 4096 chars per unit of column width and at least 65,536
            // chars, but only 2048 in folder mode, so folder output is flushed in small pieces.
            bufSize = numWidth * 4096;
            if (bufSize < 65536) {
                bufSize = 65536;
            }
            if (folderMode) {
                bufSize = 2048;
            }
            charBuf = new char[bufSize];

            pointer1 = 0L;
            pointer2 = 0L;
            nextPointer1 = 0L;
            nextPointer2 = 0L;

            if (unified) {
                writeHeaders();
            }
            // Example: a 10,000,000-byte left file gives a progressStep of 10,000, so every 10,000
            // bytes read raise progressPct by one tenth of a percent.
            progressStep = (int) (length1 / 1000L);
            if (progressStep == 0) {
                progressStep = 1;
            }
            progressPct = (int) (pointer1 / progressStep);
            lastReportedPct = 0;
            while (true) {
                pointer1 = nextPointer1;
                pointer2 = nextPointer2;

                // The loop ends when either side passes 321 lines without keyRnot, when both
                // pointers reach their file ends, or when a line range is set (rvmOpt3 nonzero)
                // and the left count has passed rvmOpt4.
                if (!keyRnot && (counters[0] >= 321L || counters[1] >= 321L && !inner)
                        || pointer1 >= length1 && pointer2 >= length2 && !inner
                        || rvmOpt3 != 0 && rvmOpt4 < counters[0]) {
                    break;
                }

                progressPct = (int) (pointer1 / progressStep);
                // An update is posted after every 50 tenths (5%), or every 10 tenths (1%) when
                // progressStep exceeds 5000, which means a left file over about 5 MB.
                int reportStep = 50;
                if (progressStep > 5000) {
                    reportStep = 10;
                }
                if (progressPct > lastReportedPct + reportStep && comp != null) {
                    SwingUtilities.invokeLater(new ProgressBarTask(this));
                    lastReportedPct = progressPct;
                }
                // A side past its end yields a fixed filler string, strings[47] on the left and
                // strings[38] on the right, so the other side's remaining lines come out as
                // differences.
                if (pointer1 < length1) {
                    line1 = readLine1();
                }
                if (pointer1 >= length1 || inner) {
                    line1 = new String(strings[47]);
                }
                if (pointer2 < length2) {
                    line2 = readLine2();
                }
                if (pointer2 >= length2 || inner) {
                    line2 = new String(strings[38]);
                }
                boolean identical = true;
                boolean leftEAC = false;
                boolean rightEAC = false;
                // Looks for the forced pair whose left line is the next one to read. If its right
                // line is also next, the loop stops with no pending flag set. If one side of a
                // pair is next while its partner lies further on, a pending flag is set; that
                // forces a difference, so scanAhead can read ahead to the partner.
                if (hasMaLines) {
                    pendingMa1 = false;
                    pendingMa2 = false;
                    int m = 0;
                    do {
                        if (m >= maLines1.length || m >= maLines2.length) {
                            break;
                        }
                        curMa1 = maLines1[m];
                        curMa2 = maLines2[m];
                        if (curMa1 == counters[0] + 1L) {
                            if (curMa2 == counters[1] + 1L && !inner) {
                                break;
                            }
                            if (curMa2 > counters[1] + 1L) {
                                pendingMa1 = true;
                            }
                        }
                        if (curMa2 == counters[1] + 1L && curMa1 > counters[0] + 1L) {
                            pendingMa2 = true;
                        }
                        m++;
                    } while (!inner);
                }
                // Plain equality is tried when allowed; otherwise linesEqual applies the field,
                // regex, whitespace, case and folder rules.
                compare:
                {
                    if (simpleCompare) {
                        if (line1.equals(line2)) {
                            break compare;
                        }
                        identical = false;
                        if (!inner) {
                            break compare;
                        }
                    }
                    if (!linesEqual(line1, line2, ignoreWhite, caseSensitive, ignoreDateTime, ignoreFileSize, verifyBxb, verifyTxt, folderMode, folderPath1, folderPath2, ignoreField1, ignoreField2, tabSize)) {
                        identical = false;
                    }
                }
                if (!identical) {
                    // lines inside ignored start/end blocks
                    if ((blockCount1 > 0 || blockCount2 > 0) && !folderMode) {
                        // A mismatched line inside a preloaded start/end span (1-based and
                        // inclusive) counts as ignorable on its side. blockIdx1 and blockIdx2 only
                        // move forward, past spans that end before the current line.
                        long csLine = counters[0] + 1L;
                        while (blockIdx1 < blockCount1) {
                            if (csLine >= side1.spans[blockIdx1][0] && csLine <= side1.spans[blockIdx1][1]) {
                                identical = true;
                                leftEAC = true;
                                if (!inner) {
                                    break;
                                }
                            }
                            if (csLine < side1.spans[blockIdx1][0] && !inner) {
                                break;
                            }
                            blockIdx1++;
                            if (inner) {
                                break;
                            }
                        }
                        long csLine2 = counters[1] + 1L;
                        do {
                            if (blockIdx2 >= blockCount2) {
                                break;
                            }
                            if (csLine2 >= side2.spans[blockIdx2][0] && csLine2 <= side2.spans[blockIdx2][1]) {
                                identical = true;
                                rightEAC = true;
                                if (!inner) {
                                    break;
                                }
                            }
                            if (csLine2 < side2.spans[blockIdx2][0] && !inner) {
                                break;
                            }
                            blockIdx2++;
                        } while (!inner);
                    }
                    // If an ignore-type expression matches either line, the pair counts as
                    // identical. When only one line matched, just that side is marked ignorable,
                    // so only that line is consumed; when both matched, the pair is handled as an
                    // ordinary match.
                    if (regexCount > 0 && !folderMode) {
                        boolean ma1 = false;
                        boolean ma2 = false;
                        int r = 0;
                        while (r < regexCount) {
                            if (regExObjs[r] != null && regexTypes[r].equals(strings[14])) {
                                ma1 = regExObjs[r].match(line1);
                                ma2 = regExObjs[r].match(line2);
                                if (ma1 || ma2) {
                                    break;
                                }
                            }
                            r++;
                            if (inner) {
                                break;
                            }
                        }
                        if (r < regexCount) {
                            identical = true;
                            if (ma1 && !ma2) {
                                leftEAC = true;
                            }
                            if (!ma1 && ma2) {
                                rightEAC = true;
                            }
                        }
                    }
                    // A line made only of whitespace, including an empty line, is ignorable on its
                    // side under the blank-line option.
                    if (ignoreBlanks && !folderMode) {
                        int c = 0;
                        while (c < line1.length() && (Character.isWhitespace(line1.charAt(c)) || inner)) {
                            c++;
                            if (inner) {
                                break;
                            }
                        }
                        if (c == line1.length()) {
                            identical = true;
                            leftEAC = true;
                        }
                        int c2 = 0;
                        while (c2 < line2.length() && (Character.isWhitespace(line2.charAt(c2)) || inner)) {
                            c2++;
                            if (inner) {
                                break;
                            }
                        }
                        if (c2 == line2.length()) {
                            identical = true;
                            rightEAC = true;
                        }
                    }
                    // A real difference: the current matched run is closed with a header or a
                    // context replay, and then scanAhead finds and prints the block.
                    if (!identical) {
                        // writeBackLines rereads context lines through readLine1, which moves
                        // nextPointer1; the saved offset puts the scan back at the first differing
                        // line.
                        long savedPointer1 = pointer1;
                        chunkHeader:
                        {
                            // The header summarises the run of matches hidden since the last
                            // block. On the left it covers counters[0] - matchedCount + 1 to
                            // counters[0]; on the right, the run used matchedCount - addedCount +
                            // deletedCount lines. Example: ten matches ending at left 14 and right
                            // 16, one of them a left-only ignored line, give left 5..14 and right
                            // 8..16.
                            if (showHeader && !contextInit && !leftOnly && !rightOnly) {
                                String header = strings[44];
                                String features = String.valueOf(counters[0] - matchedCount + 1L);
                                String junk = String.valueOf(counters[0]);
                                String additions = String.valueOf(counters[1] - (matchedCount + deletedCount) + addedCount + 1L);
                                String noise = String.valueOf(counters[1]);
                                writeText("" + header.substring(1, numWidth) + " " + header.substring(1, numWidth) + "" + " " + strings[30] + features + strings[36] + junk + strings[26] + strings[33] + additions + strings[36] + noise + strings[25] + eol);
                                if (!inner) {
                                    break chunkHeader;
                                }
                            }
                            // In context mode the ring index is moved back to the last slot
                            // written before the leading context is replayed.
                            if (contextMode) {
                                ctxIdx--;
                                writeBackLines(ctxPositions, ctxIdx, contextLines, matchedCount, showLineNumbers, numWidth);
                            }
                        }

                        // scanAhead restarts at the current pair, so its step 0 reads these two
                        // lines again.
                        nextPointer1 = savedPointer1;
                        nextPointer2 = pointer2;
                        if (Thread.interrupted()) {
                            throw new InterruptedException();
                        }

                        long nextPtr1 = nextPointer1;
                        long nextPtr2 = nextPointer2;

                        // The first attempt respects the unique-line anchors. If it returns -1,
                        // the pointers are put back and the search runs again with the anchor
                        // check off.
                        if (scanAhead(leftOnly, rightOnly, ignoreWhite, caseSensitive, showLineNumbers, numWidth, ignoreDateTime, ignoreFileSize, verifyBxb, verifyTxt, folderMode, folderPath1, folderPath2, ignoreField1, ignoreField2, tabSize, ctxExtra, true) == -1) {
                            nextPointer1 = nextPtr1;
                            nextPointer2 = nextPtr2;
                            scanAhead(leftOnly, rightOnly, ignoreWhite, caseSensitive, showLineNumbers, numWidth, ignoreDateTime, ignoreFileSize, verifyBxb, verifyTxt, folderMode, folderPath1, folderPath2, ignoreField1, ignoreField2, tabSize, ctxExtra, false);
                        }

                        // The verification memo is emptied between blocks once more than 250 slots
                        // are used.
                        if (folderMode && (verifyBxb || verifyTxt) && cacheIdx > (CACHE_SIZE / 4)) {
                            for (int i = 0; i < CACHE_SIZE; i++) {
                                cacheKeys[i] = null;
                                if (inner) {
                                    break;
                                }
                            }
                            cacheIdx = -1;
                        }
                        // A new matched run starts after each block; firstLine marks that the next
                        // match opens it.
                        firstLine = true;
                        matchedCount = 0L;
                        addedCount = 0L;
                        deletedCount = 0L;
                        // A nested folder check only needs to know that some difference exists, so
                        // the loop stops here.
                        if (verifySubFolderRun) {
                            break;
                        }
                        continue;
                    }
                }
                if (identical) {
                    if (Thread.interrupted()) {
                        throw new InterruptedException();
                    }
                    // The pair is emitted as a match unless only the right line is ignorable, or
                    // only the left line is ignorable while ignored lines are shown; that last
                    // case is printed further down instead.
                    if (!rightEAC || leftEAC && rightEAC) {
                        if (!(!rightEAC && leftEAC && showIgnored) || inner) {
                            if (ctxIdx < 0) {
                                ctxIdx = 0;
                            }
                            // Records where this matched left line starts. The ring wraps from
                            // slot 99 to 0, so up to 100 recent lines can be replayed.
                            ctxPositions[ctxIdx] = pointer1;
                            if (ctxIdx < 99) {
                                ctxIdx++;
                                if (inner) {
                                    ctxIdx = 0;
                                }
                            } else {
                                ctxIdx = 0;
                            }
                            emitLine(line1, line2, hideMatches, firstLine, rightOnly, showLineNumbers, contextMode, contextLines, matchedCount, numWidth);
                            // emitLine counted a left-only ignorable line on both sides. Taking
                            // back the right and matching counts leaves the right line unconsumed,
                            // in step with nextPointer2 being held below.
                            if (!rightEAC && leftEAC && !showIgnored) {
                                counters[1]--;
                                counters[2]--;
                            }
                            matchedCount++;
                            if (!contextMode) {
                                firstLine = false;
                            }
                        }
                    }
                    if (leftEAC || rightEAC) {
                        leftSide:
                        {
                            // Left line skipped, right line kept: nextPointer2 is reset so the
                            // same right line is compared again. When ignored lines are shown, the
                            // left line is printed with its number in the left column and a blank
                            // right column; otherwise it is counted in addedCount, which the
                            // header arithmetic adds back on the right.
                            if (leftEAC && !rightEAC) {
                                nextPointer2 = pointer2;
                                if (showIgnored) {
                                    counters[0]++;
                                }
                                if (showIgnored) {
                                    if (!showLineNumbers) {
                                        writeText("" + line1 + eol);
                                        if (!inner) {
                                            break leftSide;
                                        }
                                    }
                                    String lineNo = String.valueOf(counters[0]);
                                    writeText(padding.substring(lineNo.length(), numWidth) + lineNo + padding.substring(0, numWidth) + "" + line1 + eol);
                                    if (inner) {
                                        addedCount++;
                                    }
                                } else {
                                    addedCount++;
                                }
                            }
                        }
                        // Right line skipped, left line kept: the right line gets its number and
                        // is either printed under the right column or counted in deletedCount for
                        // the header arithmetic.
                        if (rightEAC && !leftEAC) {
                            nextPointer1 = pointer1;
                            counters[1]++;
                            rightSide:
                            {
                                if (showIgnored) {
                                    if (!showLineNumbers) {
                                        writeText("" + line2 + eol);
                                        if (!inner) {
                                            break rightSide;
                                        }
                                    }
                                    String lineNo = String.valueOf(counters[1]);
                                    writeText(padding.substring(0, numWidth) + padding.substring(lineNo.length(), numWidth) + lineNo + "" + line2 + eol);
                                    if (inner) {
                                        deletedCount++;
                                    }
                                } else {
                                    deletedCount++;
                                }
                            }
                        }
                    }
                }
                if (inner) {
                    break;
                }
            }
        } catch (Exception e) {
            // Any failure, an interrupt included, ends the comparison here; the trailer, metrics,
            // flush and file closing below still run.
            System.err.println(strings[29] + e.toString());
            e.printStackTrace();
        }
        trailer:
        {
            // Trailer: a header for the final matched run, or, in non-unified context mode, one
            // more pass of writeBackLines for the last run; errors there are ignored.
            if (showHeader && !contextInit && !leftOnly && !rightOnly) {
                String header = strings[44];
                String features = String.valueOf(counters[0] - matchedCount + 1L);
                String junk = String.valueOf(counters[0]);
                String additions = String.valueOf(counters[1] - (matchedCount + deletedCount) + addedCount + 1L);
                String noise = String.valueOf(counters[1]);
                writeText("" + header.substring(1, numWidth) + " " + header.substring(1, numWidth) + "" + " " + strings[30] + features + strings[36] + junk + strings[26] + strings[33] + additions + strings[36] + noise + strings[25] + eol);
                if (!inner) {
                    break trailer;
                }
            }
            if (contextMode) {
                try {
                    ctxIdx--;
                    if (!unified) {
                        writeBackLines(ctxPositions, ctxIdx, contextLines, matchedCount, showLineNumbers, numWidth);
                    }
                } catch (Exception e) {
                }
            }
        }
        // Metrics go to comp only in StringBuffer mode, narrowed to int.
        if (!writeToPipe && comp != null) {
            comp.setMetrics((int) counters[0], (int) counters[1], (int) counters[2], (int) counters[3], (int) counters[4], (int) counters[5], (int) counters[6], (int) counters[7]);
        }
        // What is left in the staging buffer goes to its destination before the pipe is closed;
        // closing it lets the reader see end of stream.
        if (pipeOut != null) {
            try {
                if (bufCount > 0) {
                    if (writeToPipe) {
                        pipeOut.write(charBuf, 0, bufCount);
                        if (inner) {
                            strBuf.append(charBuf, 0, bufCount);
                        }
                    } else {
                        strBuf.append(charBuf, 0, bufCount);
                    }
                }
                pipeOut.flush();
                pipeOut.close();
            } catch (Exception e) {
            }
        }
        // A length of -1 means that file was never opened, so only handles that were opened get
        // closed.
        if (length1 > -1L) {
            try {
                file1Access.close();
            } catch (Exception e) {
            }
        }
        if (length2 > -1L) {
            try {
                file2Access.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads the left line starting at pointer1 from the byte window and sets nextPointer1 to the
     * start of the next line. A line ends at LF, at CRLF (with the CR dropped), or at a CR not
     * followed by LF. Example: the bytes "ab\r\ncd" at offset 0 stop at the LF at index 3; the CR
     * before it sets crlf to 1, len is 2, the result is "ab" and nextPointer1 becomes 4. A read
     * error returns the fixed text strings[18].
     */
    private String readLine1() {
        boolean inner = (ReBu.flag != 0);
        // The window is refilled from pointer1 whenever the line start lies outside it.
        if (pointer1 < bufStart1 || pointer1 > bufEnd1) {
            int bytesRead;
            try {
                file1Access.seek(pointer1);
                bytesRead = file1Access.read(buf1);
            } catch (IOException t) {
                return strings[18];
            }
            bufStart1 = pointer1;
            bufEnd1 = pointer1 + bytesRead - 1L;
        }
        int crlf = 0;
        int start = (int) (pointer1 - bufStart1);
        int last = (int) (bufEnd1 - bufStart1);
        int end = start;
        // This scan stops short of the window's last byte, so reaching that byte does not show
        // whether the line is complete; the rescan below settles it.
        while (end < last && buf1[end] != 10 && (buf1[end] != 13 || end >= last - 1 || buf1[end + 1] == 10)) {
            end++;
            if (inner) {
                break;
            }
        }
        // the line runs past the buffered bytes: refill the buffer from the line start
        if (end == last) {
            int bytesRead;
            try {
                file1Access.seek(pointer1);
                bytesRead = file1Access.read(buf1);
            } catch (IOException t) {
                return strings[18];
            }
            bufStart1 = pointer1;
            bufEnd1 = pointer1 + bytesRead - 1L;
            start = (int) (pointer1 - bufStart1);
            last = (int) (bufEnd1 - bufStart1);
            end = start;
            // This scan may run one past the window end. end > last means no terminator was found,
            // either at the end of the file or because the line fills the whole window.
            do {
                if (end > last || buf1[end] == 10 || buf1[end] == 13 && (end < last && buf1[end + 1] != 10 || end == last)) {
                    break;
                }
                end++;
            } while (!inner);
        }
        if (end > 0 && buf1[end - 1] == 13 && buf1[end] == 10) {
            crlf = 1;
        }
        int len = end - start - crlf;

        String s = null;
        if (!decode1) {
            s = new String(this.buf1, start, len);
        } else {
            try {
                s = new String(this.buf1, start, len, strings[11]);
            } catch (Exception e) {
                System.err.println(strings[10] + e.toString());
            }
        }
        // Skips the terminator, and the CR before it for CRLF, unless no terminator was found.
        // Example: a final line "cd" at offset 4 with no newline gives end > last, so nextPointer1
        // = 4 + 2 = 6, the file length.
        nextPointer1 = pointer1 + len + crlf + (end > last ? 0L : 1L);
        return s;
    }

    /**
     * Works like readLine1 on the right file, using buf2 and setting nextPointer2; a read error
     * returns strings[12].
     */
    private String readLine2() {
        boolean inner = (ReBu.flag != 0);
        if (pointer2 < bufStart2 || pointer2 > bufEnd2) {
            int bytesRead;
            try {
                file2Access.seek(pointer2);
                bytesRead = file2Access.read(buf2);
            } catch (IOException t) {
                return strings[12];
            }
            bufStart2 = pointer2;
            bufEnd2 = pointer2 + bytesRead - 1L;
        }
        int crlf = 0;
        int start = (int) (pointer2 - bufStart2);
        int last = (int) (bufEnd2 - bufStart2);
        int end = start;
        while (end < last && buf2[end] != 10 && (buf2[end] != 13 || end >= last - 1 || buf2[end + 1] == 10)) {
            end++;
            if (inner) {
                break;
            }
        }
        // the line runs past the buffered bytes: refill the buffer from the line start
        if (end == last) {
            int bytesRead;
            try {
                file2Access.seek(pointer2);
                bytesRead = file2Access.read(buf2);
            } catch (IOException t) {
                return strings[12];
            }
            bufStart2 = pointer2;
            bufEnd2 = pointer2 + bytesRead - 1L;
            start = (int) (pointer2 - bufStart2);
            last = (int) (bufEnd2 - bufStart2);
            end = start;
            do {
                if (end > last || buf2[end] == 10 || buf2[end] == 13 && (end < last && buf2[end + 1] != 10 || end == last)) {
                    break;
                }
                end++;
            } while (!inner);
        }
        if (end > 0 && buf2[end - 1] == 13 && buf2[end] == 10) {
            crlf = 1;
        }
        int len = end - start - crlf;

        String s = null;
        if (!decode2) {
            s = new String(this.buf2, start, len);
        } else {
            try {
                s = new String(this.buf2, start, len, strings[11]);
            } catch (Exception e) {
                System.err.println(strings[10] + e.toString());
            }
        }
        nextPointer2 = pointer2 + len + crlf + (end > last ? 0L : 1L);
        return s;
    }

    /**
     * Reads ahead on both sides until the lines resynchronise and writes the
     * difference block found. Returns -1 when a match crossing a unique-line
     * anchor was seen and end of input was reached, so the caller retries
     * without the anchor check.
     */
    private int scanAhead(boolean leftOnly, boolean rightOnly, boolean ignoreWhite, boolean caseSensitive, boolean showLineNumbers, int numWidth, boolean ignoreDateTime, boolean ignoreFileSize, boolean verifyBxb, boolean verifyTxt, boolean folderMode, String folderPath1, String folderPath2, int ignoreField1, int ignoreField2, int tabSize, int ctxExtra, boolean checkAnchors)
            throws IOException {
        boolean inner = (ReBu.flag != 0);
        // New vectors on every call: index k holds the k-th line read ahead on each side and its
        // start offset, with index 0 the pair that just failed to match.
        positions1 = new Vector(10, 100);
        positions2 = new Vector(10, 100);
        lines1 = new Vector(10, 100);
        lines2 = new Vector(10, 100);
        // eof1Step and eof2Step record the step at which each side ran out; from then on that side
        // receives strings[51] as a filler line.
        int eof1Step = -1;
        int eof2Step = -1;
        boolean anchorConflict = false;
        int step = 0;
        while (true) {
            pointer1 = nextPointer1;
            pointer2 = nextPointer2;
            positions1.addElement(new Long(pointer1));
            positions2.addElement(new Long(pointer2));
            read1:
            {
                if (pointer1 < length1) {
                    lines1.addElement(new String(readLine1()));
                    if (!inner) {
                        break read1;
                    }
                }
                // After an anchor conflict, reaching either end means no alignment that keeps the
                // anchors was found, so the caller is told to retry without them.
                if (anchorConflict) {
                    return -1;
                }
                lines1.addElement(new String(strings[51]));
                if (eof1Step == -1) {
                    eof1Step = step;
                }
            }
            read2:
            {
                if (pointer2 < length2) {
                    lines2.addElement(new String(readLine2()));
                    if (!inner) {
                        break read2;
                    }
                }
                if (anchorConflict) {
                    return -1;
                }
                lines2.addElement(new String(strings[51]));
                if (eof2Step == -1) {
                    eof2Step = step;
                }
            }
            attempt:
            {
                // Attempts start at step 1. When only one side has ended, attempts are made for up
                // to 500 steps past its end; after that, reading goes on without attempts until
                // the other side ends as well, and then attempts resume. Folder mode attempts at
                // every step.
                if (step != 0 && (folderMode || eof1Step <= -1 && eof2Step <= -1
                        || (eof1Step <= -1 || eof2Step != -1 || step <= eof1Step + 500 || inner)
                        && (eof2Step <= -1 || eof1Step != -1 || step <= eof2Step + 500 || inner))) {
                    // Window size: step/3 clamped to minContext..maxContext, or 1 when minContext
                    // is 1, plus ctxExtra. Example: with the defaults and ctxExtra 0, step 12
                    // gives span 4 and step 30 gives span 6.
                    int context = minContext;
                    if (context > 1) {
                        context = step / 3;
                        if (context > maxContext) {
                            context = maxContext;
                        }
                        if (context < minContext) {
                            context = minContext;
                        }
                    }
                    int span = context + ctxExtra;
                    int back = step - 1;
                    if (step > span - 1) {
                        back = span - 1;
                    }
                    int offset = step - back;
                    if (step >= span - 1) {
                        boolean ma1Reached = false;
                        boolean ma2Reached = false;
                        // Pending forced pair: no attempt is made until the read-ahead reaches the
                        // partner line. The flag is then cleared, so linesEqual works again, and
                        // the insertion (pendingMa1) or deletion (pendingMa2) is accepted even
                        // without a window match.
                        if (pendingMa1 || pendingMa2) {
                            if (pendingMa1) {
                                if (curMa2 > counters[1] + 1L + step && !inner) {
                                    break attempt;
                                }
                                pendingMa1 = false;
                                ma1Reached = true;
                            }
                            if (pendingMa2) {
                                if (curMa1 > counters[0] + 1L + step && !inner) {
                                    break attempt;
                                }
                                pendingMa2 = false;
                                ma2Reached = true;
                            }
                        }
                        // newest left lines against the first right lines: left lines were deleted
                        boolean match = true;
                        // cn walks the window. An equal pair moves on; when step - cn reaches 1
                        // the scan ends as matched early, so the window never reads past the
                        // newest line. Example: span 3 and step 5 compare left 3..5 with right
                        // 0..2; if all agree, cn ends at 3, and after the decrement the block is 5
                        // - 2 = 3 deleted left lines, 0..2.
                        int cn = 0;
                        scan1:
                        while (cn < span) {
                            compare:
                            {
                                if (linesEqual((String) lines1.elementAt(offset + cn), (String) lines2.elementAt(cn),
                                        ignoreWhite, caseSensitive, ignoreDateTime, ignoreFileSize, verifyBxb, verifyTxt, folderMode, folderPath1, folderPath2, ignoreField1, ignoreField2, tabSize)) {
                                    if (step - cn != 1) {
                                        break compare;
                                    }
                                    cn++;
                                    if (!inner) {
                                        break scan1;
                                    }
                                }
                                match = false;
                                if (!inner) {
                                    break scan1;
                                }
                            }
                            cn++;
                            if (inner) {
                                break;
                            }
                        }
                        // Before a block is reported, tryLinesOnly1 may consume the first left
                        // line as an ignorable line instead; the block is then left for the next
                        // pass of run().
                        if (match || ma2Reached) {
                            if (tryLinesOnly1()) {
                                return 0;
                            }
                            cn--;
                            counters[5]++;
                            if (ma2Reached) {
                                cn++;
                            }
                            // Prints the deleted lines, then resumes the left side at the first
                            // line of the agreeing window and the right side where it was.
                            emitLeftBlock(step - cn, leftOnly, 'D', 0, rightOnly, showLineNumbers, numWidth);
                            nextPointer1 = (Long) positions1.elementAt(step - cn);
                            nextPointer2 = (Long) positions2.elementAt(0);
                            return 0;
                        }
                        // newest right lines against the first left lines: right lines were inserted
                        boolean match2 = true;
                        int cn2 = 0;
                        while (cn2 < span) {
                            compare:
                            {
                                if (linesEqual((String) lines2.elementAt(offset + cn2), (String) lines1.elementAt(cn2),
                                        ignoreWhite, caseSensitive, ignoreDateTime, ignoreFileSize, verifyBxb, verifyTxt, folderMode, folderPath1, folderPath2, ignoreField1, ignoreField2, tabSize)) {
                                    if (step - cn2 != 1) {
                                        break compare;
                                    }
                                    cn2++;
                                    if (!inner) {
                                        break;
                                    }
                                }
                                match2 = false;
                                if (!inner) {
                                    break;
                                }
                            }
                            cn2++;
                            if (inner) {
                                break;
                            }
                        }
                        if (match2 || ma1Reached) {
                            if (tryLinesOnly2()) {
                                return 0;
                            }
                            cn2--;
                            counters[6]++;
                            if (ma1Reached) {
                                cn2++;
                            }
                            // Resumes the left side where it was and the right side at the first
                            // agreeing line.
                            emitRightBlock(step - cn2, leftOnly, 'I', 0, rightOnly, showLineNumbers, numWidth, ignoreWhite, ignoreLeadingWs, ignoreEmbeddedWs, ignoreTrailingWs, caseSensitive, ignoreField1, ignoreField2, tabSize);
                            nextPointer1 = (Long) positions1.elementAt(0);
                            nextPointer2 = (Long) positions2.elementAt(step - cn2);
                            return 0;
                        }
                        // both sides changed: look for the newest lines of one side at each depth of the other
                        for (int diff = 1; diff <= step; diff++) {
                            // shift = diff - back places a window of right lines ending at right
                            // line diff, and scanA tests the newest left window against it; a
                            // right index below zero counts as a mismatch. Example: span 3 at step
                            // 6 gives offset 4; at diff 5, shift is 3, so left 4..6 are compared
                            // with right 3..5.
                            int shift = diff - back;
                            changeCheck:
                            {
                                boolean matchA = true;
                                int cnA = 0;
                                scanA:
                                while (cnA < span) {
                                    skip:
                                    {
                                        if (shift < 0 && shift + cnA < 0) {
                                            matchA = false;
                                            if (!inner) {
                                                break skip;
                                            }
                                        }
                                        if (linesEqual((String) lines1.elementAt(offset + cnA), (String) lines2.elementAt(shift + cnA),
                                                ignoreWhite, caseSensitive, ignoreDateTime, ignoreFileSize, verifyBxb, verifyTxt, folderMode, folderPath1, folderPath2, ignoreField1, ignoreField2, tabSize)) {
                                            if (step - cnA != 1) {
                                                break skip;
                                            }
                                            cnA++;
                                            matchA = true;
                                            if (!inner) {
                                                break scanA;
                                            }
                                        }
                                        matchA = false;
                                        if (!inner) {
                                            break scanA;
                                        }
                                    }
                                    cnA++;
                                    if (inner) {
                                        break;
                                    }
                                }
                                if (matchA) {
                                    cnA--;
                                    int block1Len = step - cnA;
                                    int block2Len = diff - cnA;
                                    if ((block2Len < 1 || block1Len < 1) && !inner) {
                                        break changeCheck;
                                    }
                                    // Anchor check: anchorLine is the next left line number
                                    // (matched lines plus left lines in blocks, plus one). If that
                                    // line is unique on both sides and its partner lies past the
                                    // right lines this block would use up, the block would split
                                    // the pair; the conflict is noted and this candidate dropped.
                                    // The next check does the same from the next right line.
                                    int anchorLine = (int) (counters[2] + counters[3] + 1L);
                                    if (side1 != null && side1.offsets != null && side1.offsets[anchorLine] != -1
                                            && counters[1] + block2Len < side1.offsets[anchorLine] && checkAnchors) {
                                        anchorConflict = true;
                                        if (!inner) {
                                            break changeCheck;
                                        }
                                    }
                                    int rightLine = (int) (counters[1] + 1L);
                                    if (side2 != null && side2.offsets != null && side2.offsets[rightLine] != -1
                                            && anchorLine + block1Len < side2.offsets[rightLine] && checkAnchors) {
                                        anchorConflict = true;
                                        if (!inner) {
                                            break changeCheck;
                                        }
                                    }
                                    // Ignorable first lines are used up one at a time before any
                                    // change block is reported.
                                    if (tryLinesOnly1()) {
                                        return 0;
                                    }
                                    if (tryLinesOnly2()) {
                                        return 0;
                                    }
                                    // counters[7] is raised first because the block number is the
                                    // sum of the block counters minus one. Example: with two
                                    // blocks already reported, this candidate is block 2. If
                                    // eacPairs lists block 2 with 5 lines, a candidate covering
                                    // fewer right lines than 5 (or than eof2Step, if that is
                                    // smaller and the right side has ended) is withdrawn, and the
                                    // search goes on.
                                    counters[7]++;
                                    if (forceEac) {
                                        long target = counters[5] + counters[6] + counters[7] - 1L;
                                        int m = 0;
                                        while (m < eacCount && eacPairs[m][0] != target) {
                                            m++;
                                            if (inner) {
                                                break;
                                            }
                                        }
                                        if (eacCount > m) {
                                            int chunkSize = eacPairs[m][1];
                                            if (eof2Step > -1 && chunkSize > eof2Step) {
                                                chunkSize = eof2Step;
                                            }
                                            if (block2Len < chunkSize) {
                                                counters[7]--;
                                                if (!inner) {
                                                    break changeCheck;
                                                }
                                            }
                                        }
                                    }
                                    // With both single-side flags set, a change is reported as one
                                    // summary line from writeBlock; otherwise the left lines are
                                    // printed, then the right lines.
                                    if (leftOnly && rightOnly) {
                                        writeBlock(block1Len, block2Len, ignoreWhite, ignoreLeadingWs, ignoreEmbeddedWs, ignoreTrailingWs, caseSensitive, ignoreField1, ignoreField2, tabSize);
                                        if (inner) {
                                            emitLeftBlock(block1Len, leftOnly, 'C', block2Len, rightOnly, showLineNumbers, numWidth);
                                            emitRightBlock(block2Len, false, 'C', block1Len, rightOnly, showLineNumbers, numWidth, ignoreWhite, ignoreLeadingWs, ignoreEmbeddedWs, ignoreTrailingWs, caseSensitive, ignoreField1, ignoreField2, tabSize);
                                        }
                                    } else {
                                        emitLeftBlock(block1Len, leftOnly, 'C', block2Len, rightOnly, showLineNumbers, numWidth);
                                        emitRightBlock(block2Len, false, 'C', block1Len, rightOnly, showLineNumbers, numWidth, ignoreWhite, ignoreLeadingWs, ignoreEmbeddedWs, ignoreTrailingWs, caseSensitive, ignoreField1, ignoreField2, tabSize);
                                    }
                                    // Resumes after the changed lines on both sides, at the first
                                    // lines of the agreeing window.
                                    nextPointer1 = (Long) positions1.elementAt(block1Len);
                                    nextPointer2 = (Long) positions2.elementAt(block2Len);
                                    return 0;
                                }
                                // scanB is the mirror test: the newest right window against a left
                                // window ending at left line diff. Its result is ignored once an
                                // anchor conflict has been noted in this call.
                                boolean matchB = true;
                                int cnB = 0;
                                scanB:
                                while (cnB < span) {
                                    skip:
                                    {
                                        if (shift < 0 && shift + cnB < 0) {
                                            matchB = false;
                                            if (!inner) {
                                                break skip;
                                            }
                                        }
                                        if (linesEqual((String) lines2.elementAt(offset + cnB), (String) lines1.elementAt(shift + cnB),
                                                ignoreWhite, caseSensitive, ignoreDateTime, ignoreFileSize, verifyBxb, verifyTxt, folderMode, folderPath1, folderPath2, ignoreField1, ignoreField2, tabSize)) {
                                            if (step - cnB != 1) {
                                                break skip;
                                            }
                                            cnB++;
                                            matchB = true;
                                            if (!inner) {
                                                break scanB;
                                            }
                                        }
                                        matchB = false;
                                        if (!inner) {
                                            break scanB;
                                        }
                                    }
                                    cnB++;
                                    if (inner) {
                                        break;
                                    }
                                }
                                if (matchB && !anchorConflict) {
                                    cnB--;
                                    int block2Len = step - cnB;
                                    int block1Len = diff - cnB;
                                    if ((block1Len < 1 || block2Len < 1) && !inner) {
                                        break changeCheck;
                                    }
                                    if (tryLinesOnly1()) {
                                        return 0;
                                    }
                                    if (tryLinesOnly2()) {
                                        return 0;
                                    }
                                    counters[7]++;
                                    if (forceEac) {
                                        long target = counters[5] + counters[6] + counters[7] - 1L;
                                        int m = 0;
                                        while (m < eacCount && eacPairs[m][0] != target) {
                                            m++;
                                            if (inner) {
                                                break;
                                            }
                                        }
                                        if (eacCount > m) {
                                            int chunkSize = eacPairs[m][1];
                                            if (eof2Step > -1 && chunkSize > eof2Step) {
                                                chunkSize = eof2Step;
                                            }
                                            if (block2Len < chunkSize) {
                                                counters[7]--;
                                                if (!inner) {
                                                    break changeCheck;
                                                }
                                            }
                                        }
                                    }
                                    if (leftOnly && rightOnly) {
                                        writeBlock(block1Len, block2Len, ignoreWhite, ignoreLeadingWs, ignoreEmbeddedWs, ignoreTrailingWs, caseSensitive, ignoreField1, ignoreField2, tabSize);
                                        if (inner) {
                                            emitLeftBlock(block1Len, leftOnly, 'C', block2Len, rightOnly, showLineNumbers, numWidth);
                                            emitRightBlock(block2Len, false, 'C', block1Len, rightOnly, showLineNumbers, numWidth, ignoreWhite, ignoreLeadingWs, ignoreEmbeddedWs, ignoreTrailingWs, caseSensitive, ignoreField1, ignoreField2, tabSize);
                                        }
                                    } else {
                                        emitLeftBlock(block1Len, leftOnly, 'C', block2Len, rightOnly, showLineNumbers, numWidth);
                                        emitRightBlock(block2Len, false, 'C', block1Len, rightOnly, showLineNumbers, numWidth, ignoreWhite, ignoreLeadingWs, ignoreEmbeddedWs, ignoreTrailingWs, caseSensitive, ignoreField1, ignoreField2, tabSize);
                                    }
                                    nextPointer1 = (Long) positions1.elementAt(block1Len);
                                    nextPointer2 = (Long) positions2.elementAt(block2Len);
                                    return 0;
                                }
                            }
                            if (inner) {
                                break;
                            }
                        }
                        // no resynchronisation inside the match window: report it all as one change
                        if (step >= matchWindow && eof1Step == -1 && eof2Step == -1) {
                            if (tryLinesOnly1()) {
                                return 0;
                            }
                            if (tryLinesOnly2()) {
                                return 0;
                            }
                            counters[7]++;
                            // No resynchronisation within matchWindow steps and neither side
                            // ended: every line read so far is reported as one change of equal
                            // length on both sides, and both sides resume after them.
                            int block1Len = step;
                            int block2Len = step;
                            if (leftOnly && rightOnly) {
                                writeBlock(block1Len, block2Len, ignoreWhite, ignoreLeadingWs, ignoreEmbeddedWs, ignoreTrailingWs, caseSensitive, ignoreField1, ignoreField2, tabSize);
                                if (inner) {
                                    emitLeftBlock(block1Len, leftOnly, 'C', block2Len, rightOnly, showLineNumbers, numWidth);
                                    emitRightBlock(block2Len, false, 'C', block1Len, rightOnly, showLineNumbers, numWidth, ignoreWhite, ignoreLeadingWs, ignoreEmbeddedWs, ignoreTrailingWs, caseSensitive, ignoreField1, ignoreField2, tabSize);
                                }
                            } else {
                                emitLeftBlock(block1Len, leftOnly, 'C', block2Len, rightOnly, showLineNumbers, numWidth);
                                emitRightBlock(block2Len, false, 'C', block1Len, rightOnly, showLineNumbers, numWidth, ignoreWhite, ignoreLeadingWs, ignoreEmbeddedWs, ignoreTrailingWs, caseSensitive, ignoreField1, ignoreField2, tabSize);
                            }
                            nextPointer1 = (Long) positions1.elementAt(block1Len);
                            nextPointer2 = (Long) positions2.elementAt(block2Len);
                            return 0;
                        }
                    }
                }
            }
            // Nothing was accepted at this step, so one more line per side is read and the tests
            // run again.
            step++;
        }
    }

    /**
     * Treats the first left line as ignorable when a regex or the blank-line
     * option covers it.
     */
    private boolean tryLinesOnly1()
            throws IOException {
        boolean inner = (ReBu.flag != 0);
        // Only the first read-ahead lines (index 0) are tested, against the ignore-type
        // expressions in order until one matches.
        boolean skipIfRegex = false;
        boolean isBlankLine = false;
        String s1 = (String) lines1.elementAt(0);
        String s2 = (String) lines2.elementAt(0);
        if (regexCount > 0 && !folderMode) {
            int r = 0;
            do {
                if (r >= regexCount) {
                    break;
                }
                if (regExObjs[r] != null && regexTypes[r].equals(strings[14])) {
                    skipIfRegex = regExObjs[r].match(s1);
                    if (skipIfRegex) {
                        break;
                    }
                }
                r++;
            } while (!inner);
        }
        if (ignoreBlanks && !folderMode) {
            int i = 0;
            while (i < s1.length() && (Character.isWhitespace(s1.charAt(i)) || inner)) {
                i++;
                if (inner) {
                    break;
                }
            }
            if (i == line1.length()) {
                isBlankLine = true;
            }
        }
        if (!skipIfRegex && !isBlankLine) {
            return false;
        }
        // Hidden ignorable line: it is printed as a match, with its offset saved in the context
        // ring. The right and matching counts are taken back, since the right line stays, and the
        // line is counted in addedCount for the header arithmetic.
        if (!showIgnored || inner) {
            if (ctxIdx < 0) {
                ctxIdx = 0;
            }
            ctxPositions[ctxIdx] = pointer1;
            if (ctxIdx < 99) {
                ctxIdx++;
                if (inner) {
                    ctxIdx = 0;
                }
            } else {
                ctxIdx = 0;
            }
            emitLine(s1, s2, hideMatches, firstLine, rightOnly, showLineNumbers, contextMode, contextLines, matchedCount, numWidth);
            if (!showIgnored) {
                counters[1]--;
                counters[2]--;
            }
            if (!showIgnored) {
                addedCount++;
            }
            if (!contextMode) {
                firstLine = false;
            }
        }
        // Shown ignorable line: it is counted on the left and printed with its number in the left
        // column.
        if (showIgnored) {
            counters[0]++;
        }
        if (showIgnored) {
            if (!showLineNumbers) {
                writeText("" + s1 + eol);
                if (!inner) {
                    nextPointer1 = (Long) positions1.elementAt(1);
                    nextPointer2 = (Long) positions2.elementAt(0);
                    return true;
                }
            }
            String lineNo = String.valueOf(counters[0]);
            writeText(padding.substring(lineNo.length(), numWidth) + lineNo + padding.substring(0, numWidth) + "" + s1 + eol);
        }
        // The left side moves on by one line and the right side stays at its first read-ahead
        // line; the caller returns, and run() compares again from there.
        nextPointer1 = (Long) positions1.elementAt(1);
        nextPointer2 = (Long) positions2.elementAt(0);
        return true;
    }

    /**
     * Returns the index of the first ignore-type expression that matches haystack, regexCount when
     * none does, or -1 when there are no expressions or in folder mode. linesEqual takes two lines
     * as equal when both results lie in 0..regexCount-1, even if different expressions matched.
     */
    private int indexOfRegex(String haystack) {
        boolean inner = (ReBu.flag != 0);
        int index = -1;
        if (regexCount > 0 && !folderMode) {
            index = 0;
            do {
                if (index >= regexCount || regExObjs[index] != null && regexTypes[index].equals(strings[14]) && regExObjs[index].match(haystack)) {
                    return index;
                }
                index++;
            } while (!inner);
        }
        return index;
    }

    /**
     * Treats the first right line as ignorable when a regex or the blank-line
     * option covers it.
     */
    private boolean tryLinesOnly2()
            throws IOException {
        boolean inner = (ReBu.flag != 0);
        boolean skipIfRegex = false;
        boolean isBlankLine = false;
        String s2 = (String) lines2.elementAt(0);
        if (regexCount > 0 && !folderMode) {
            int r = 0;
            do {
                if (r >= regexCount) {
                    break;
                }
                if (regExObjs[r] != null && regexTypes[r].equals(strings[14])) {
                    skipIfRegex = regExObjs[r].match(s2);
                    if (skipIfRegex) {
                        break;
                    }
                }
                r++;
            } while (!inner);
        }
        if (ignoreBlanks && !folderMode) {
            int i = 0;
            while (i < s2.length() && (Character.isWhitespace(s2.charAt(i)) || inner)) {
                i++;
                if (inner) {
                    break;
                }
            }
            if (i == s2.length()) {
                isBlankLine = true;
            }
        }
        if (!skipIfRegex && !isBlankLine) {
            return false;
        }
        // The right line is used up on its own: it is counted, printed under the right column when
        // ignored lines are shown, or otherwise counted in deletedCount for the header arithmetic.
        // The left side stays at its first read-ahead line.
        counters[1]++;
        if (showIgnored) {
            if (!showLineNumbers) {
                writeText("" + s2 + eol);
            }
            if (showLineNumbers || inner) {
                String lineNo = String.valueOf(counters[1]);
                writeText(padding.substring(0, numWidth) + padding.substring(lineNo.length(), numWidth) + lineNo + "" + s2 + eol);
            }
        }
        if (!showIgnored) {
            deletedCount++;
        }
        nextPointer1 = (Long) positions1.elementAt(0);
        nextPointer2 = (Long) positions2.elementAt(1);
        return true;
    }

    /**
     * Writes the two file header lines for unified output: prefix strings[20] or strings[21], the
     * name, a tab and the side's modification time in the pattern strings[23]. It reads side1 and
     * side2, so both sides must have been preloaded. With relative paths, the shared leading
     * folders are dropped: with '/' as separator, /a/b/x.txt and /a/b/y.txt share up to index 4,
     * leaving x.txt and y.txt. A shared separator only at index 0 leaves both names whole.
     */
    private void writeHeaders() {
        boolean inner = (ReBu.flag != 0);
        DateFormat df = new SimpleDateFormat(strings[23]);
        String origTime = df.format(side1.modified);
        String testTime = df.format(side2.modified);
        if (!unifiedRelPath) {
            writeText(strings[20] + name1 + "\t" + origTime + eol);
            writeText(strings[21] + name2 + "\t" + testTime + eol);
            if (!inner) {
                return;
            }
        }
        String orig = name1;
        String test = name2;
        char sepChar = new Properties(System.getProperties()).getProperty(strings[22]).charAt(0);
        int lastDirSepPos = 0;
        int i = 0;
        while (i < name1.length() && i < name2.length()) {
            char c1 = name1.charAt(i);
            if (c1 != name2.charAt(i)) {
                break;
            }
            if (c1 == sepChar) {
                lastDirSepPos = i;
            }
            i++;
            if (inner) {
                break;
            }
        }
        if (lastDirSepPos > 0) {
            orig = name1.substring(lastDirSepPos + 1);
            test = name2.substring(lastDirSepPos + 1);
        }
        writeText(strings[20] + orig + "\t" + origTime + eol);
        writeText(strings[21] + test + "\t" + testTime + eol);
    }

    /**
     * Writes the chunk header and replays the remembered matching lines that
     * serve as leading context for the next difference.
     */
    private void writeBackLines(long[] positions, int index, int contextLines, long howMany, boolean showLineNumbers, int numWidth)
            throws IOException {
        boolean inner = (ReBu.flag != 0);
        header:
        {
            // Summary mode (both single-side flags set) prints no headers.
            if (leftOnly && rightOnly && !inner) {
                break header;
            }
            if (howMany > 3 * contextLines) {
                String header = strings[57];
                String features = String.valueOf(counters[0] - howMany + contextLines + 1L);
                String junk = String.valueOf(counters[0] - contextLines);
                String additions = String.valueOf(counters[1] - (howMany + deletedCount) + addedCount + contextLines + 1L);
                String noise = String.valueOf(counters[1] - contextLines);
                // Unified output writes a hunk marker holding the first line numbers of the
                // replayed context, in place of the range header.
                if (unified) {
                    String loF = String.valueOf(counters[0] - contextLines + 1L);
                    String hiF = String.valueOf(counters[1] - contextLines + 1L);
                    writeText(strings[9] + loF + "" + strings[5] + " " + "" + hiF + "" + strings[5] + " " + strings[1] + eol);
                    unifiedHeaderDone = true;
                    if (!inner) {
                        break header;
                    }
                }
                writeText("" + header.substring(1, numWidth) + " " + header.substring(1, numWidth) + "" + " " + strings[30] + features + strings[36] + junk + strings[26] + strings[33] + additions + strings[36] + noise + strings[25] + eol);
            }
        }
        // A run no longer than contextLines was printed in full as trailing context, so nothing is
        // replayed.
        if (howMany <= contextLines) {
            return;
        }
        // Lines to replay: contextLines, or, for runs up to three context lengths, every line not
        // already shown as trailing context. Example: contextLines 3 and a run of 7 replay the
        // last 4.
        long gutterLen = contextLines;
        if (howMany > contextLines && howMany <= 3 * contextLines) {
            gutterLen = howMany - contextLines;
        }
        // emitLine counts each replayed line again, so the counters are rewound first to keep the
        // line numbers right.
        counters[0] = counters[0] - gutterLen;
        counters[1] = counters[1] - gutterLen;
        counters[2] = counters[2] - gutterLen;
        while (gutterLen > 0L) {
            // index is the last slot written; stepping back gutterLen - 1 slots, wrapping by 100,
            // finds the first line to replay. readLine1 rereads it from its saved offset, which
            // moves pointer1 and nextPointer1.
            long pg = index - gutterLen + 1L;
            if (pg < 0L) {
                pg += 100L;
            }
            this.pointer1 = positions[(int) pg];
            String backLine = readLine1();
            emitLine(backLine, backLine, false, false, false, showLineNumbers, false, contextLines, 0L, numWidth);
            gutterLen--;
            if (inner) {
                break;
            }
        }
    }

    /**
     * Counts one matched pair on both sides and writes it in the form the options select. The
     * markers are a space for a plain match, '(' and ')' for the two texts of a pair that differ
     * but compared equal (shown only with ignored differences), and '=' for a forced pair. With
     * matches hidden in context mode, it prints only while fewer than contextLines matches have
     * followed the last block.
     */
    private void emitLine(String ls1, String ls2, boolean dontShowMats, boolean firstLine, boolean rightOnly, boolean showLineNumbers, boolean contextMode, int contextLines, long matchedCount, int numWidth)
            throws IOException {
        boolean inner = (ReBu.flag != 0);
        counters[0]++;
        counters[1]++;
        counters[2]++;
        int lCh = 32;
        int mCh = 40;
        int rCh = 41;
        if (hasMaLines) {
            long cont1 = counters[0];
            long cont2 = counters[1];
            int cnt = 0;
            do {
                if (cnt >= maLines1.length || cnt >= maLines2.length) {
                    break;
                }
                int mal1 = maLines1[cnt];
                int mal2 = maLines2[cnt];
                if (mal1 == cont1 && mal2 == cont2) {
                    lCh = 61;
                    mCh = 61;
                    rCh = 61;
                    if (!inner) {
                        break;
                    }
                }
                cnt++;
            } while (!inner);
        }
        // Line-range mode: lines outside rvmOpt3..rvmOpt4 are counted but not printed. With
        // rvmOpt1, rvmOpt2 and rvmOpt5 as tested, an empty line or bare lines are written; with
        // rvmOpt6 set, lines in rvmOpt5..rvmOpt6 are printed without a marker and the rest with
        // one. With rvmOpt6 zero, output falls through to the normal forms.
        if (rvmOpt3 != 0) {
            if (rvmOpt3 > counters[0]) {
                return;
            }
            if (rvmOpt4 < counters[0]) {
                return;
            }
            if (rvmOpt5 == 0 && rvmOpt2 == 0 && counters[0] == rvmOpt1 + 1) {
                writeText("" + eol);
            }
            if (rvmOpt2 != 0 && rvmOpt1 + 1 <= counters[0] && rvmOpt2 + 1 >= counters[0]) {
                writeText("" + ls1 + eol);
                return;
            }
            if (rvmOpt6 != 0) {
                if (rvmOpt5 <= counters[0] && rvmOpt6 >= counters[0]) {
                    if (!showLineNumbers) {
                        writeText("" + ls1 + eol);
                        if (!inner) {
                            return;
                        }
                    }
                    String num1 = String.valueOf(counters[0]);
                    String num2 = String.valueOf(counters[1]);
                    writeText(padding.substring(num1.length(), numWidth) + num1 + padding.substring(num2.length(), numWidth) + num2 + "" + ls1 + eol);
                    return;
                }
                if (!showLineNumbers) {
                    writeText((char) lCh + ls1 + eol);
                    if (!inner) {
                        return;
                    }
                }
                String num1 = String.valueOf(counters[0]);
                String num2 = String.valueOf(counters[1]);
                writeText(padding.substring(num1.length(), numWidth) + num1 + padding.substring(num2.length(), numWidth) + num2 + (char) lCh + ls1 + eol);
                return;
            }
        }
        folder:
        {
            // In folder listings, lines starting with strings[6] are printed but not counted, even
            // when showMats is off; other matches are hidden while showMats is off.
            if (folderMode) {
                if (ls1.startsWith(strings[6])) {
                    counters[0]--;
                    counters[1]--;
                    counters[2]--;
                    if (!inner) {
                        break folder;
                    }
                }
                if (!showMats) {
                    return;
                }
            }
        }
        // The rightOnly parameter and summary mode (both single-side flags) print no matches.
        if (rightOnly) {
            return;
        }
        if (leftOnly && this.rightOnly) {
            return;
        }
        if (!dontShowMats) {
            if (!showLineNumbers) {
                if (!showIgnored) {
                    if (!unified) {
                        writeText((char) lCh + ls1 + eol);
                        if (!inner) {
                            return;
                        }
                    }
                    // Unified output writes one hunk marker, from the current counts, before its
                    // first matched line.
                    if (!unifiedHeaderDone) {
                        writeText(strings[9] + counters[0] + "" + strings[5] + " " + "" + counters[1] + "" + strings[5] + " " + strings[1] + eol);
                        unifiedHeaderDone = true;
                    }
                    if (!unifiedHeaderDone) {
                        return;
                    }
                    writeText((char) lCh + ls1 + eol);
                    if (!inner) {
                        return;
                    }
                }
                // With ignored differences shown, a pair whose texts differ is printed as both
                // lines, marked '(' and ')'.
                if (ls1.equals(ls2)) {
                    writeText((char) lCh + ls1 + eol);
                    if (!inner) {
                        return;
                    }
                }
                writeText((char) mCh + ls1 + eol);
                writeText((char) rCh + ls2 + eol);
                if (!inner) {
                    return;
                }
            }
            // Numbered forms: left number, right number, marker, text; the differing-pair form
            // blanks the other side's column on each of its two lines.
            String num1 = String.valueOf(counters[0]);
            String num2 = String.valueOf(counters[1]);
            numbered:
            {
                if (!showIgnored) {
                    writeText(padding.substring(num1.length(), numWidth) + num1 + padding.substring(num2.length(), numWidth) + num2 + (char) lCh + ls1 + eol);
                    if (!inner) {
                        break numbered;
                    }
                }
                if (ls1.equals(ls2)) {
                    writeText(padding.substring(num1.length(), numWidth) + num1 + padding.substring(num2.length(), numWidth) + num2 + (char) lCh + ls1 + eol);
                    if (!inner) {
                        break numbered;
                    }
                }
                writeText(padding.substring(num1.length(), numWidth) + num1 + padding.substring(0, numWidth) + (char) mCh + ls1 + eol);
                writeText(padding.substring(0, numWidth) + padding.substring(num2.length(), numWidth) + num2 + (char) rCh + ls2 + eol);
            }
            if (!inner) {
                return;
            }
        }
        // Matches hidden outside context mode: nothing is printed.
        if (!contextMode) {
            if (!firstLine) {
                return;
            }
            String header = strings[44];
            String.valueOf(counters[0]);
            String.valueOf(counters[0] - contextLines);
            if (!inner) {
                return;
            }
        }
        // Trailing context: the counts are rewound and the line is emitted again with output on
        // and context off, so the recursive call prints it once and stops. Example: with
        // contextLines 3, the first three matches after a block are printed.
        if (matchedCount < contextLines) {
            counters[0]--;
            counters[1]--;
            counters[2]--;
            emitLine(ls1, ls2, false, firstLine, rightOnly, showLineNumbers, false, contextLines, matchedCount, numWidth);
        }
    }

    /**
     * Writes a one-line summary of a changed block: the left range starting at counters[0] as it
     * was before the block, a hash of the right lines and their count. It then adds the block to
     * the left, right and in-block counters.
     */
    private void writeBlock(int numLines1, int numLines2, boolean ignoreWhite, boolean ignoreLeadingWhiteSpace, boolean ignoreEmbeddedWhiteSpace, boolean ignoreTrailingWhiteSpace, boolean caseSensitive, int ignoreField1, int ignoreField2, int tabSize)
            throws IOException {
        long firstLine1 = counters[0];
        long lastLine1 = firstLine1 + numLines1 - 1L;
        int hashCode = hashLines(numLines2, ignoreWhite, ignoreLeadingWhiteSpace, ignoreEmbeddedWhiteSpace, ignoreTrailingWhiteSpace, caseSensitive, ignoreField1, ignoreField2, tabSize);
        writeText(strings[54] + firstLine1 + strings[3] + lastLine1 + strings[7] + hashCode + strings[2] + numLines2 + eol);
        counters[3] = counters[3] + numLines1;
        counters[0] = counters[0] + numLines1;
        counters[4] = counters[4] + numLines2;
        counters[1] = counters[1] + numLines2;
    }

    /**
     * Prints numLines1 left lines from the read-ahead vector as the left part of a 'D' (deleted)
     * or 'C' (changed) block and adds them to the counters. In the summary forms it first writes a
     * header: with leftOnly, the type and left range, or a single number for one line; with
     * rightOnly alone, the next left line number and the count, after which the lines are counted
     * but not printed.
     */
    private void emitLeftBlock(int numLines1, boolean leftOnly, char type, int numLines2, boolean rightOnly, boolean showLineNumbers, int numWidth)
            throws IOException {
        boolean inner = (ReBu.flag != 0);
        long oldCounter0 = counters[0];
        long lastLine1 = oldCounter0 + numLines1 - 1L;
        header:
        {
            if (leftOnly || rightOnly) {
                if (leftOnly) {
                    if (numLines1 > 1) {
                        writeText("" + type + strings[19] + oldCounter0 + strings[3] + lastLine1 + eol);
                        if (!inner) {
                            break header;
                        }
                    }
                    writeText("" + type + strings[19] + oldCounter0 + eol);
                    if (!inner) {
                        break header;
                    }
                }
                writeText("" + (oldCounter0 + 1L) + " " + numLines1 + eol);
            }
        }
        counters[3] = counters[3] + numLines1;
        if (rightOnly) {
            counters[0] = counters[0] + numLines1;
            return;
        }
        int counter = 0;
        while (counter < numLines1) {
            counters[0]++;
            line:
            {
                filter:
                {
                    // Folder filtering: strings[6] lines are not counted. In a changed block, an
                    // entry whose name (text from index 33 of a listing line of at least 35 chars)
                    // also appears among the right lines is a modification, governed by showChgs;
                    // otherwise it is a deletion, governed by showDels.
                    if (folderMode) {
                        String s1 = (String) lines1.elementAt(counter);
                        if (s1.startsWith(strings[6])) {
                            counters[0]--;
                            if (!inner) {
                                break filter;
                            }
                        }
                        if (type == 'D' && !showDels) {
                            break line;
                        }
                        if (type == 'C' && (!showChgs || !showDels)) {
                            boolean isAdd = false;
                            String s2 = " ";
                            if (s1.length() >= 35) {
                                s2 = s1.substring(33);
                            }
                            int i2 = 0;
                            while (i2 < numLines2) {
                                String s3 = (String) lines2.elementAt(i2);
                                if (s3.length() >= 35 && s2.equals(s3.substring(33))) {
                                    isAdd = true;
                                    if (!inner) {
                                        break;
                                    }
                                }
                                i2++;
                                if (inner) {
                                    break;
                                }
                            }
                            if (isAdd && !showChgs || !isAdd && !showDels) {
                                break line;
                            }
                        }
                    }
                }
                if (!showLineNumbers) {
                    if (unified) {
                        if (counters[0] == 1L) {
                            writeText(strings[9] + counters[0] + "" + strings[5] + " " + "" + counters[0] + "" + strings[5] + " " + strings[1] + eol);
                            unifiedHeaderDone = true;
                        }
                        writeText("" + lines1.elementAt(counter) + eol);
                        if (!inner) {
                            break line;
                        }
                    }
                    writeText("" + lines1.elementAt(counter) + eol);
                    if (!inner) {
                        break line;
                    }
                }
                // Numbered form: left number, blank right column, text.
                String lineNo = String.valueOf(counters[0]);
                writeText(padding.substring(lineNo.length(), numWidth) + lineNo + padding.substring(0, numWidth) + "" + lines1.elementAt(counter) + eol);
            }
            counter++;
            if (inner) {
                break;
            }
        }
    }

    /**
     * Prints the right lines of an 'I' (inserted) or 'C' (changed) block; here numLines1 is the
     * right-line count and numLines2 the left count of a change. With leftOnly, one summary line
     * holds the left position, a hash of the right lines and their count, and the lines are
     * counted without being printed. With rightOnly alone, the left position and count come before
     * the lines, which are then printed bare.
     */
    private void emitRightBlock(int numLines1, boolean leftOnly, char type, int numLines2, boolean rightOnly, boolean showLineNumbers, int numWidth, boolean ignoreWhite, boolean ignoreLeadingWhiteSpace, boolean ignoreEmbeddedWhiteSpace, boolean ignoreTrailingWhiteSpace, boolean caseSensitive, int ignoreField1, int ignoreField2, int tabSize)
            throws IOException {
        boolean inner = (ReBu.flag != 0);
        long oldCounter0 = counters[0];
        if (leftOnly || rightOnly) {
            if (leftOnly) {
                int cTot = hashLines(numLines1, ignoreWhite, ignoreLeadingWhiteSpace, ignoreEmbeddedWhiteSpace, ignoreTrailingWhiteSpace, caseSensitive, ignoreField1, ignoreField2, tabSize);
                writeText(strings[4] + oldCounter0 + strings[3] + oldCounter0 + strings[7] + cTot + strings[2] + numLines1 + eol);
                counters[1] = counters[1] + numLines1;
                counters[4] = counters[4] + numLines1;
                return;
            }
            writeText("" + oldCounter0 + " " + numLines1 + eol);
        }
        int i6 = 0;
        while (i6 < numLines1) {
            counters[1]++;
            line:
            {
                filter:
                {
                    // Folder filtering as in emitLeftBlock: a name also found among the left lines
                    // is a modification, governed by showChgs; otherwise it is an addition,
                    // governed by showAdds.
                    if (folderMode) {
                        String s2 = (String) lines2.elementAt(i6);
                        if (s2.startsWith(strings[6])) {
                            counters[1]--;
                            if (!inner) {
                                break filter;
                            }
                        }
                        if (type == 'I' && !showAdds) {
                            break line;
                        }
                        if (type == 'C' && (!showChgs || !showAdds)) {
                            boolean isDel = false;
                            String s1 = " ";
                            if (s2.length() >= 35) {
                                s1 = s2.substring(33);
                            }
                            int i2 = 0;
                            while (i2 < numLines2) {
                                String s4 = (String) lines1.elementAt(i2);
                                if (s4.length() >= 35 && s1.equals(s4.substring(33))) {
                                    isDel = true;
                                    if (!inner) {
                                        break;
                                    }
                                }
                                i2++;
                                if (inner) {
                                    break;
                                }
                            }
                            if (isDel && !showChgs || !isDel && !showAdds) {
                                break line;
                            }
                        }
                    }
                }
                if (rightOnly) {
                    writeText(lines2.elementAt(i6) + eol);
                    if (!inner) {
                        break line;
                    }
                }
                if (!showLineNumbers) {
                    if (unified) {
                        if (counters[1] == 1L && !unifiedHeaderDone) {
                            writeText(strings[9] + counters[1] + "" + strings[5] + " " + "" + counters[1] + "" + strings[5] + " " + strings[1] + eol);
                            unifiedHeaderDone = true;
                        }
                        writeText("" + lines2.elementAt(i6) + eol);
                        if (!inner) {
                            break line;
                        }
                    }
                    writeText("" + lines2.elementAt(i6) + eol);
                    if (!inner) {
                        break line;
                    }
                }
                // Numbered form: blank left column, right number, text.
                String lineNo = String.valueOf(counters[1]);
                writeText(padding.substring(0, numWidth) + padding.substring(lineNo.length(), numWidth) + lineNo + "" + lines2.elementAt(i6) + eol);
            }
            i6++;
            if (inner) {
                break;
            }
        }
        counters[4] = counters[4] + numLines1;
    }

    /**
     * Hashes the first numLines right read-ahead lines after normalisation. Each character adds
     * its code times its 1-based line index times its 1-based column, so the hash depends on order
     * and position; the sums wrap on int overflow. Example: the single line "AB" gives 65*1*1 +
     * 66*1*2 = 197.
     */
    private int hashLines(int numLines, boolean ignoreWhite, boolean ignoreLeadingWhiteSpace, boolean ignoreEmbeddedWhiteSpace, boolean ignoreTrailingWhiteSpace, boolean caseSensitive, int ignoreField1, int ignoreField2, int tabSize) {
        boolean inner = (ReBu.flag != 0);
        int hashCode = 0;
        int i = 0;
        while (i < numLines) {
            String nLine = normalizeLine((String) lines2.elementAt(i), ignoreWhite, ignoreLeadingWhiteSpace, ignoreEmbeddedWhiteSpace, ignoreTrailingWhiteSpace, caseSensitive, ignoreField1, ignoreField2, tabSize);
            int length = nLine.length();
            int lineHash = 0;
            int i3 = 0;
            while (i3 < length) {
                lineHash += nLine.charAt(i3) * (i + 1) * (i3 + 1);
                i3++;
                if (inner) {
                    break;
                }
            }
            hashCode += lineHash;
            i++;
            if (inner) {
                return hashCode;
            }
        }
        return hashCode;
    }

    /**
     * Appends s to the staging buffer, first flushing to pipeOut or strBuf if s would leave fewer
     * than 12 free chars; write errors are swallowed. In folder mode it also posts progress once
     * pointer1 has moved more than reportingPeriod bytes since the last post: 200 when folderPath1
     * starts with strings[52], otherwise 2000.
     */
    private void writeText(String s) {
        boolean inner = (ReBu.flag != 0);
        int newLength = s.length();
        long reportingPeriod = 8000L;
        if (folderMode) {
            if (folderPath1.startsWith(strings[52])) {
                reportingPeriod = 200L;
                if (inner) {
                    reportingPeriod = 2000L;
                }
            } else {
                reportingPeriod = 2000L;
            }
            if (pointer1 - lastProgress > reportingPeriod) {
                if (comp != null) {
                    progressPct = (int) (pointer1 / progressStep);
                    SwingUtilities.invokeLater(new ProgressNotifierA(this));
                }
                lastProgress = pointer1;
            }
        }
        if (newLength > bufSize - bufCount - 12) {
            flush:
            try {
                if (writeToPipe) {
                    pipeOut.write(charBuf, 0, bufCount);
                    if (!inner) {
                        break flush;
                    }
                }
                strBuf.append(charBuf, 0, bufCount);
                if (pointer1 - lastProgress > reportingPeriod) {
                    if (comp != null) {
                        progressPct = (int) (pointer1 / progressStep);
                        SwingUtilities.invokeLater(new ProgressBarTask2(this));
                    }
                    lastProgress = pointer1;
                }
            } catch (Exception e) {
            }
            bufCount = 0;
        }
        // Text too large even for an empty buffer is written straight to the destination instead
        // of being staged.
        if (newLength > bufSize) {
            try {
                if (writeToPipe) {
                    pipeOut.write(s);
                    if (!inner) {
                        return;
                    }
                }
                strBuf.append(s);
                return;
            } catch (Exception e) {
                if (!inner) {
                    return;
                }
            }
        }
        s.getChars(0, newLength, charBuf, bufCount);
        bufCount += newLength;
    }

    /*
     *	Returns transformed line for comparison.
     */
    private String normalizeLine(String s,
            boolean ignoreWhite,
            boolean ignoreLeadingWhiteSpace,
            boolean ignoreEmbeddedWhiteSpace,
            boolean ignoreTrailingWhiteSpace,
            boolean caseSensitive,
            int ignoreField1,
            int ignoreField2,
            int tabSize) {
        boolean inner = (ReBu.flag != 0);
        String n = null;
        // Field columns are counted after tabs are expanded.
        if (ignoreField1 != 0) {
            String expanded;
            if (s.indexOf(9) != -1) {
                StringBuffer inBuf = new StringBuffer(s);
                StringBuffer outBuf = new StringBuffer();
                int l = inBuf.length();
                int column = 1;
                int i = 0;
                while (i < l) {
                    char c = inBuf.charAt(i);
                    tab:
                    {
                        // A tab becomes spaces up to the next multiple of tabSize. Example: with
                        // tabSize 4 and "a\tb", the column after 'a' is 1 and the target is 4, so
                        // three spaces are added and b lands at index 4.
                        if (c == '\t') {
                            int currentCol = column - 1;
                            int targetCol = (currentCol + tabSize) / tabSize * tabSize;
                            do {
                                if (currentCol >= targetCol) {
                                    break tab;
                                }
                                outBuf.append(' ');
                                currentCol++;
                                column++;
                            } while (!inner);
                        }
                        outBuf.append(c);
                        column++;
                    }
                    i++;
                    if (inner) {
                        break;
                    }
                }
                expanded = outBuf.toString();
            } else {
                expanded = s;
            }
            // remove the second ignored field first, then the first one
            int curField = 0;
            do {
                if (curField >= 2) {
                    break;
                }
                // Columns are 1-based and inclusive: start..end is removed by keeping the text
                // before index start-1 and from index end on. Example: removing 3..5 from
                // "abcdefg" keeps "ab" and "fg". A start past the line leaves it whole; start 1
                // drops the line up to end, or all of it when end reaches its last two chars.
                field:
                {
                    int start;
                    int end;
                    bounds:
                    {
                        if (curField == 0) {
                            if (fieldStart2 == 0 && !inner) {
                                break field;
                            }
                            start = fieldStart2;
                            end = fieldEnd2;
                            if (!inner) {
                                break bounds;
                            }
                        }
                        // In the second pass, when a second range exists, the result of the first
                        // pass is the input.
                        if (fieldStart2 > 0) {
                            expanded = n;
                        }
                        start = fieldStart1;
                        end = fieldEnd1;
                    }
                    if (start > expanded.length()) {
                        n = expanded;
                        if (!inner) {
                            break field;
                        }
                    }
                    if (start == 1) {
                        if (end >= expanded.length() - 1) {
                            n = "";
                            if (!inner) {
                                break field;
                            }
                        }
                        n = expanded.substring(end);
                        if (!inner) {
                            break field;
                        }
                    }
                    String head;
                    if (start >= expanded.length() - 1) {
                        head = "";
                        if (inner) {
                            head = expanded.substring(0, start - 1);
                        }
                    } else {
                        head = expanded.substring(0, start - 1);
                    }
                    String tail;
                    if (end >= expanded.length() - 1) {
                        tail = "";
                        if (inner) {
                            tail = expanded.substring(end);
                        }
                    } else {
                        tail = expanded.substring(end);
                    }
                    n = head.concat(tail);
                }
                curField++;
            } while (!inner);
        } else {
            n = s;
        }
        // Ignore-type strings[0] expressions delete the text they match.
        if (regexCount > 0) {
            int i1 = 0;
            do {
                if (i1 >= regexCount) {
                    break;
                }
                if (regExObjs[i1] != null && regexTypes[i1].equals(strings[0]) && regExObjs[i1].match(n)) {
                    n = regExObjs[i1].subst(n, "");
                }
                i1++;
            } while (!inner);
        }
        String result;
        if (!ignoreWhite) {
            if (!caseSensitive) {
                result = n.toLowerCase();
            } else {
                result = n;
            }
        } else {
            // Whitespace squeeze: i1 is the first non-blank index and i2 the last. Non-blank chars
            // are kept, and spaces or tabs are kept before i1, after i2 or strictly between them
            // according to the three ignore flags. Example: with only embedded whitespace ignored,
            // "  a b  " becomes "  ab  ".
            char[] input = new char[n.length() + 20];
            StringBuffer c = new StringBuffer("");
            if (n.length() > 0) {
                n.getChars(0, n.length(), input, 0);
                int i1 = 0;
                while (i1 < n.length() && (input[i1] == ' ' || input[i1] == '\t' || inner)) {
                    i1++;
                    if (inner) {
                        break;
                    }
                }
                int i2 = n.length() - 1;
                while (i2 > 0 && (input[i2] == ' ' || input[i2] == '\t' || inner)) {
                    i2--;
                    if (inner) {
                        break;
                    }
                }
                int i3 = 0;
                do {
                    if (i3 >= n.length()) {
                        break;
                    }
                    keep:
                    {
                        if (input[i3] != ' ' && input[i3] != '\t') {
                            c.append(input[i3]);
                            if (!inner) {
                                break keep;
                            }
                        }
                        if (i3 < i1 && !ignoreLeadingWs) {
                            c.append(input[i3]);
                            if (!inner) {
                                break keep;
                            }
                        }
                        if (i3 > i2 && !ignoreTrailingWs) {
                            c.append(input[i3]);
                            if (!inner) {
                                break keep;
                            }
                        }
                        if (i3 > i1 && i3 < i2 && !ignoreEmbeddedWs) {
                            c.append(input[i3]);
                        }
                    }
                    i3++;
                } while (!inner);
            }
            String squeezed = new String(c);
            if (caseSensitive) {
                result = squeezed;
            } else {
                result = squeezed.toLowerCase();
            }
        }
        return result;
    }

    /*
     *	Returns whether 2 lines (l1 & l2) are equal
     */
    private boolean linesEqual(String l1,
            String l2,
            boolean ignoreWhite,
            boolean caseSensitive,
            boolean ignoreDateTime,
            boolean ignoreFileSize,
            boolean verifyBxb,
            boolean verifyTxt,
            boolean folderMode,
            String folderPath1,
            String folderPath2,
            int ignoreField1,
            int ignoreField2,
            int tabSize) {
        boolean inner = (ReBu.flag != 0);
        String n1 = null;
        String n2 = null;
        // While a forced pair is pending, no pair compares equal, which keeps scanAhead from
        // accepting an alignment before the forced partner is reached.
        if (pendingMa1 || pendingMa2) {
            return false;
        }
        // Tabs are expanded and the column ranges removed from both lines, the second range first,
        // as in normalizeLine.
        if (!folderMode && ignoreField1 != 0) {
            String expanded1;
            if (l1.indexOf(9) != -1) {
                StringBuffer inBuf = new StringBuffer(l1);
                StringBuffer outBuf = new StringBuffer();
                int l = inBuf.length();
                int column = 1;
                int i = 0;
                while (i < l) {
                    char c = inBuf.charAt(i);
                    tab:
                    {
                        if (c == '\t') {
                            int currentCol = column - 1;
                            int targetCol = (currentCol + tabSize) / tabSize * tabSize;
                            do {
                                if (currentCol >= targetCol) {
                                    break tab;
                                }
                                outBuf.append(' ');
                                currentCol++;
                                column++;
                            } while (!inner);
                        }
                        outBuf.append(c);
                        column++;
                    }
                    i++;
                    if (inner) {
                        break;
                    }
                }
                expanded1 = outBuf.toString();
            } else {
                expanded1 = l1;
            }
            String expanded2;
            if (l2.indexOf(9) != -1) {
                StringBuffer inBuf = new StringBuffer(l2);
                StringBuffer outBuf = new StringBuffer();
                int l = inBuf.length();
                int column = 1;
                int i = 0;
                while (i < l) {
                    char c = inBuf.charAt(i);
                    tab:
                    {
                        if (c == '\t') {
                            int currentCol = column - 1;
                            int targetCol = (currentCol + tabSize) / tabSize * tabSize;
                            do {
                                if (currentCol >= targetCol) {
                                    break tab;
                                }
                                outBuf.append(' ');
                                currentCol++;
                                column++;
                            } while (!inner);
                        }
                        outBuf.append(c);
                        column++;
                    }
                    i++;
                    if (inner) {
                        break;
                    }
                }
                expanded2 = outBuf.toString();
            } else {
                expanded2 = l2;
            }
            // remove the second ignored field first, then the first one
            int curField = 0;
            do {
                if (curField >= 2) {
                    break;
                }
                field:
                {
                    int start;
                    int end;
                    bounds:
                    {
                        if (curField == 0) {
                            if (fieldStart2 == 0 && !inner) {
                                break field;
                            }
                            start = fieldStart2;
                            end = fieldEnd2;
                            if (!inner) {
                                break bounds;
                            }
                        }
                        if (fieldStart2 > 0) {
                            expanded1 = n1;
                            expanded2 = n2;
                        }
                        start = fieldStart1;
                        end = fieldEnd1;
                    }
                    left:
                    {
                        if (start > expanded1.length()) {
                            n1 = expanded1;
                            if (!inner) {
                                break left;
                            }
                        }
                        if (start == 1) {
                            if (end >= expanded1.length() - 1) {
                                n1 = "";
                                if (!inner) {
                                    break left;
                                }
                            }
                            n1 = expanded1.substring(end);
                            if (!inner) {
                                break left;
                            }
                        }
                        String head;
                        if (start >= expanded1.length()) {
                            head = expanded1;
                            if (inner) {
                                head = expanded1.substring(0, start - 1);
                            }
                        } else {
                            head = expanded1.substring(0, start - 1);
                        }
                        String tail;
                        if (end >= expanded1.length() - 1) {
                            tail = "";
                            if (inner) {
                                tail = expanded1.substring(end);
                            }
                        } else {
                            tail = expanded1.substring(end);
                        }
                        n1 = head.concat(tail);
                    }
                    if (start > expanded2.length()) {
                        n2 = expanded2;
                        if (!inner) {
                            break field;
                        }
                    }
                    if (start == 1) {
                        if (end >= expanded2.length() - 1) {
                            n2 = "";
                            if (!inner) {
                                break field;
                            }
                        }
                        n2 = expanded2.substring(end);
                        if (!inner) {
                            break field;
                        }
                    }
                    String head;
                    if (start >= expanded2.length()) {
                        head = expanded2;
                        if (inner) {
                            head = expanded2.substring(0, start - 1);
                        }
                    } else {
                        head = expanded2.substring(0, start - 1);
                    }
                    String tail;
                    if (end >= expanded2.length() - 1) {
                        tail = "";
                        if (inner) {
                            tail = expanded2.substring(end);
                        }
                    } else {
                        tail = expanded2.substring(end);
                    }
                    n2 = head.concat(tail);
                }
                curField++;
            } while (!inner);
        } else if (folderMode && (ignoreDateTime || ignoreFileSize)) {
            // folder listing lines carry size and date before the entry name
            if (l1.length() >= 35 && l2.length() >= 35) {
                // By index: dropping chars 0..11 ignores size, dropping 12..32 ignores date, and
                // the name from index 33 is kept. Lines shorter than 35 chars are compared whole.
                if (ignoreDateTime && ignoreFileSize) {
                    n1 = l1.substring(33);
                    n2 = l2.substring(33);
                } else if (ignoreDateTime) {
                    String head1 = l1.substring(0, 12);
                    String head2 = l2.substring(0, 12);
                    String tail1 = l1.substring(33);
                    String tail2 = l2.substring(33);
                    n1 = head1.concat(tail1);
                    n2 = head2.concat(tail2);
                } else if (ignoreFileSize) {
                    n1 = l1.substring(12);
                    n2 = l2.substring(12);
                }
            } else {
                n1 = l1;
                n2 = l2;
            }
        } else {
            n1 = l1;
            n2 = l2;
        }
        // Ignore-type expressions delete their matches from both texts before the comparison.
        if (regexCount > 0) {
            int i = 0;
            do {
                if (i >= regexCount) {
                    break;
                }
                if (regExObjs[i] != null && regexTypes[i].equals(strings[0])) {
                    if (regExObjs[i].match(n1)) {
                        n1 = regExObjs[i].subst(n1, "");
                    }
                    if (regExObjs[i].match(n2)) {
                        n2 = regExObjs[i].subst(n2, "");
                    }
                }
                i++;
            } while (!inner);
        }
        boolean result;
        compare:
        {
            if (!ignoreWhite) {
                if (caseSensitive) {
                    result = n1.equals(n2);
                    if (!inner) {
                        break compare;
                    }
                }
                result = n1.equalsIgnoreCase(n2);
                if (!inner) {
                    break compare;
                }
            }
            // Each line is squeezed as in normalizeLine, then the two are compared with or without
            // case.
            char[] input = new char[n1.length() + 20];
            StringBuffer c = new StringBuffer("");
            if (n1.length() > 0) {
                n1.getChars(0, n1.length(), input, 0);
                int i1 = 0;
                while (i1 < n1.length() && (input[i1] == ' ' || input[i1] == '\t' || inner)) {
                    i1++;
                    if (inner) {
                        break;
                    }
                }
                int i2 = n1.length() - 1;
                while (i2 > 0 && (input[i2] == ' ' || input[i2] == '\t' || inner)) {
                    i2--;
                    if (inner) {
                        break;
                    }
                }
                int i3 = 0;
                do {
                    if (i3 >= n1.length()) {
                        break;
                    }
                    keep:
                    {
                        if (input[i3] != ' ' && input[i3] != '\t') {
                            c.append(input[i3]);
                            if (!inner) {
                                break keep;
                            }
                        }
                        if (i3 < i1 && !ignoreLeadingWs) {
                            c.append(input[i3]);
                            if (!inner) {
                                break keep;
                            }
                        }
                        if (i3 > i2 && !ignoreTrailingWs) {
                            c.append(input[i3]);
                            if (!inner) {
                                break keep;
                            }
                        }
                        if (i3 > i1 && i3 < i2 && !ignoreEmbeddedWs) {
                            c.append(input[i3]);
                        }
                    }
                    i3++;
                } while (!inner);
            }
            String squeezed1 = new String(c);
            char[] input2 = new char[n2.length() + 20];
            StringBuffer c2 = new StringBuffer("");
            if (n2.length() > 0) {
                n2.getChars(0, n2.length(), input2, 0);
                int i1 = 0;
                while (i1 < n2.length() && (input2[i1] == ' ' || input2[i1] == '\t' || inner)) {
                    i1++;
                    if (inner) {
                        break;
                    }
                }
                int i2 = n2.length() - 1;
                while (i2 > 0 && (input2[i2] == ' ' || input2[i2] == '\t' || inner)) {
                    i2--;
                    if (inner) {
                        break;
                    }
                }
                int i3 = 0;
                do {
                    if (i3 >= n2.length()) {
                        break;
                    }
                    keep:
                    {
                        if (input2[i3] != ' ' && input2[i3] != '\t') {
                            c2.append(input2[i3]);
                            if (!inner) {
                                break keep;
                            }
                        }
                        if (i3 < i1 && !ignoreLeadingWs) {
                            c2.append(input2[i3]);
                            if (!inner) {
                                break keep;
                            }
                        }
                        if (i3 > i2 && !ignoreTrailingWs) {
                            c2.append(input2[i3]);
                            if (!inner) {
                                break keep;
                            }
                        }
                        if (i3 > i1 && i3 < i2 && !ignoreEmbeddedWs) {
                            c2.append(input2[i3]);
                        }
                    }
                    i3++;
                } while (!inner);
            }
            String squeezed2 = new String(c2);
            if (caseSensitive) {
                result = squeezed1.equals(squeezed2);
                if (inner) {
                    result = squeezed1.equalsIgnoreCase(squeezed2);
                }
            } else {
                result = squeezed1.equalsIgnoreCase(squeezed2);
            }
        }
        // Two lines that each match some ignore-type expression count as equal even when their
        // texts differ.
        if (!result && regexCount > 0) {
            int i1 = indexOfRegex(n1);
            int i2 = indexOfRegex(n2);
            if (i1 > -1 && i1 < regexCount && i2 > -1 && i2 < regexCount) {
                result = true;
            }
        }
        // Outside folder mode the answer is final here; the rest checks folder listing entries.
        if (!folderMode) {
            return result;
        }
        // Entries starting with strings[6] on both sides are folders; entries starting with
        // strings[17] on both sides are accepted without a content check.
        boolean bothFolders = false;
        boolean bothSpecial = false;
        if (folderMode) {
            if (l1.startsWith(strings[6]) && l2.startsWith(strings[6])) {
                bothFolders = true;
            }
            if (l1.startsWith(strings[17]) && l2.startsWith(strings[17])) {
                bothSpecial = true;
            }
        }
        // The listing lines agree, so contents are checked: the entry name from index 34 is joined
        // to each base folder. A memo hit on the left name returns the stored answer, and the memo
        // is scanned only up to its first empty slot.
        if (result && folderMode && (verifyBxb || verifyTxt) && l1.length() > 34 && l2.length() > 34) {
            String entry1 = l1.substring(34);
            String entry2 = l2.substring(34);
            String subFolderName1 = folderPath1 + separator + entry1;
            String subFolderName2 = folderPath2 + separator + entry2;
            boolean identical = false;
            int verifyResult = 0;
            if (cacheIdx > -1) {
                int i = 0;
                do {
                    if (i >= CACHE_SIZE || cacheKeys[i] == null && !inner) {
                        break;
                    }
                    if (cacheKeys[i].equals(entry1)) {
                        return cacheVals[i];
                    }
                    i++;
                } while (!inner);
            }
            // Subfolders are compared recursively only with verifySub; otherwise agreeing listing
            // lines are enough.
            if (bothFolders) {
                if (verifySub) {
                    return sameFolderContent(subFolderName1, subFolderName2);
                }
                return true;
            }
            if (bothSpecial) {
                return true;
            }
            // verifyLines returns 1 for same and 0 for different; any other result, such as -1,
            // falls back to the byte-wise check.
            if (verifyTxt) {
                verifyResult = verifyLines(subFolderName1, subFolderName2, ignoreWs, ignoreCaseVt, verifyField1, verifyField2, tabSize, entry1, entry2, verifyLeading, verifyEmbedded, verifyTrailing);
                if (verifyResult == 1) {
                    identical = true;
                }
                if (verifyResult == 0) {
                    identical = false;
                }
            }
            if (verifyBxb || verifyResult == -1) {
                identical = sameFileContent(subFolderName1, subFolderName2);
            }
            // Stores the answer: the first one goes into slot 0, later ones into the next slot,
            // wrapping from 999 to 0.
            if (cacheIdx == -1) {
                cacheIdx = 0;
                if (!inner) {
                    cacheKeys[cacheIdx] = entry1;
                    cacheVals[cacheIdx] = identical;
                    return identical;
                }
            }
            if (cacheIdx == CACHE_SIZE - 1) {
                cacheIdx = 0;
                if (inner) {
                    cacheIdx++;
                }
            } else {
                cacheIdx++;
            }
            cacheKeys[cacheIdx] = entry1;
            cacheVals[cacheIdx] = identical;
            return identical;
        }
        // Without content verification, agreeing folder and strings[17] entries are accepted, with
        // subfolders still checked recursively when verifySub is set.
        if (folderMode && result && l1.length() > 34 && l2.length() > 34) {
            String entry1 = l1.substring(34);
            String entry2 = l2.substring(34);
            String subFolderName1 = folderPath1 + separator + entry1;
            String subFolderName2 = folderPath2 + separator + entry2;
            if (bothFolders) {
                if (verifySub) {
                    return sameFolderContent(subFolderName1, subFolderName2);
                }
                return true;
            }
            if (bothSpecial) {
                return true;
            }
        }
        // Listing lines differ while dates are not ignored: folders and strings[17] entries whose
        // names match, with or without case, are still equal, so a metadata difference on such a
        // line alone does not count.
        if (folderMode && !result && !ignoreDateTime && l1.length() > 34 && l2.length() > 34) {
            String entry1 = l1.substring(34);
            String entry2 = l2.substring(34);
            String subFolderName1 = folderPath1 + separator + entry1;
            String subFolderName2 = folderPath2 + separator + entry2;
            boolean namesMatch = false;
            nameCheck:
            {
                if (caseSensitive) {
                    if (!entry1.equals(entry2)) {
                        break nameCheck;
                    }
                    namesMatch = true;
                    if (!inner) {
                        break nameCheck;
                    }
                }
                if (entry1.equalsIgnoreCase(entry2)) {
                    namesMatch = true;
                }
            }
            if (namesMatch) {
                if (bothFolders) {
                    if (verifySub) {
                        return sameFolderContent(subFolderName1, subFolderName2);
                    }
                    return true;
                }
                if (bothSpecial) {
                    return true;
                }
            }
        }
        return result;
    }

    /**
     * Runs a Viffy text comparison of the two files with this thread's regexes, blank-line and
     * whitespace settings and per-side encodings, and returns its verify() result. linesEqual
     * reads 1 as same, 0 as different and anything else as undecided.
     */
    private int verifyLines(String path1, String path2,
            boolean ignoreWhiteSpace,
            boolean ignoreCase,
            int field1,
            int field2,
            int tabSize,
            String entry1,
            String entry2,
            boolean ignoreLeadingWhiteSpace,
            boolean ignoreEmbeddedWhiteSpace,
            boolean ignoreTrailingWhiteSpace) {
        String path1Copy = new String(path1);
        String path2Copy = new String(path2);
        Viffy viffy = new Viffy(path1Copy,
                path2Copy,
                ignoreWhiteSpace,
                ignoreCase,
                field1,
                field2,
                tabSize,
                encoding1,
                encoding2);
        viffy.setRegExs(this.regexPatterns, this.regexTypes, this.regexCount);
        viffy.setBlanks(ignoreBlanks);
        viffy.setIgnoreLeadingWhiteSpace(ignoreLeadingWhiteSpace);
        viffy.setIgnoreEmbeddedWhiteSpace(ignoreEmbeddedWhiteSpace);
        viffy.setIgnoreTrailingWhiteSpace(ignoreTrailingWhiteSpace);
        int result = viffy.verify();
        return result;
    }

    /**
     * Compares two files byte by byte in 64 KiB chunks. The loop goes on while both reads return
     * the same count and the bytes agree. The finally block decides: a stream that failed to open
     * gives false, stopping before the left end gives false, and at the left end the right file
     * must be at its end too.
     */
    private boolean sameFileContent(String path1, String path2) {
        boolean inner = (ReBu.flag != 0);
        FileInputStream f1 = null;
        FileInputStream f2 = null;
        int n = 0;
        boolean result = true;
        byte[] bbuf1 = new byte[65536];
        byte[] bbuf2 = new byte[65536];
        try {
            f1 = new FileInputStream(path1);
            f2 = new FileInputStream(path2);
            while ((n = f1.read(bbuf1)) != -1 && n == f2.read(bbuf2)) {
                int j = 0;
                while (j < n && bbuf1[j] == bbuf2[j]) {
                    j++;
                    if (inner) {
                        break;
                    }
                }
                if (j < n) {
                    break;
                }
            }
        } catch (IOException e) {
            // the outcome is decided from how far the reads got
        } finally {
            if (f1 == null) {
                return false;
            }
            if (f2 == null) {
                return false;
            }
            // n is -1 only when the left read reached end of file, which a match requires.
            if (n != -1) {
                result = false;
            }
            /*
             *	Both have to hit EOF
             */
            if (n == -1 || inner) {
                int n2;
                try {
                    n2 = f2.read(bbuf2);
                } catch (IOException e) {
                    return false;
                }
                if (n2 != -1) {
                    result = false;
                }
            }
            try {
                f1.close();
            } catch (IOException e) {
                return false;
            }
            try {
                f2.close();
                return result;
            } catch (IOException e) {
                return false;
            }
        }
    }

    /**
     * Decides whether two folders hold the same content by running a nested DalsalioDiff on them.
     * It uses this thread's filters and verification settings, hides matches and stops at the
     * first difference, reading its text output from a pipe and discarding it. The result is true
     * only when that run ends with status 0 and no changed, deleted or added files. The last left
     * path and its answer are memoised, so asking again for the same folder returns at once.
     */
    private boolean sameFolderContent(String path1, String path2) {
        boolean inner = (ReBu.flag != 0);
        boolean result = false;
        if (this.lastFolder != null && this.lastFolder.equals(path1)) {
            return this.lastFolderResult;
        }
        PipedReader pr;
        DalsalioDiff diff;
        try {
            PipedWriter pipeOut = new PipedWriter();
            pr = new PipedReader(pipeOut);
            diff = new DalsalioDiff(pipeOut);
        } catch (Exception e) {
            System.err.println(strings[55] + e.toString());
            return result;
        }
        diff.set1stFolder(path1);
        diff.set2ndFolder(path2);
        diff.setShowSubs(true);
        diff.setShowMats(false);
        diff.setVerifySubFolderRun(true);
        diff.setVerifyBxb(verifyBxb);
        diff.setVerifyTxt(verifyTxt);
        diff.setIgnoreWhitespace(ignoreWs);
        diff.setIgnoreLeadingWhiteSpace(verifyLeading);
        diff.setIgnoreEmbeddedWhiteSpace(verifyEmbedded);
        diff.setIgnoreTrailingWhiteSpace(verifyTrailing);
        diff.setIgnoreCase(ignoreCaseVt);
        diff.setIgnoreBlank(ignoreBlanks);
        diff.setIgnoreField(verifyField1, verifyField2);
        diff.setIgnoreDateandTime(ignoreDateTime);
        diff.setIgnoreSymbolicLinks(ignoreSymLinks);
        diff.setIgnoreSubs(ignoreSubsSpec);
        diff.setIgnoreFils(ignoreFilsSpec);
        diff.setIgnoreAllFilsExcept(ignoreAllFilsExcept);
        diff.setIgnoreTyps(ignoreTypsSpec);
        diff.setIgnoreAllTypsExcept(ignoreAllTypsExcept);
        diff.setIgnoreFileSize(ignoreFileSize);
        if (regexCount > 0) {
            diff.setQtRexTyps(regexPatterns, regexTypes, regexCount);
        }
        // The pipe is read to its end before the status is requested, so the nested run can keep
        // writing without blocking on a full pipe.
        diff.start();
        try {
            char[] cbuf = new char[4096];
            int i;
            do {
                if ((i = pr.read(cbuf)) == -1) {
                    break;
                }
                new String(cbuf, 0, i);
            } while (!inner);
        } catch (Exception e) {
            System.err.println(strings[55] + e.toString());
            return result;
        }
        int returnCode = diff.getStatus();
        if (returnCode != 0) {
            System.err.println(strings[56] + returnCode);
            return result;
        }
        int chSubs = diff.getFilesChanged();
        int delSubs = diff.getFilesDeleted();
        int addSubs = diff.getFilesAdded();
        if (chSubs == 0 && delSubs == 0 && addSubs == 0) {
            result = true;
        }
        this.lastFolder = path1;
        this.lastFolderResult = result;
        return result;
    }

    /**
     * Preloads both sides into TextSource objects, keying each line into the shared tree, then
     * links unique and forced lines through matchLines. A TextSource error, an over-long input or
     * an interrupt makes it return before matchLines runs.
     */
    private void loadInputs() {
        boolean inner = (ReBu.flag != 0);
        // fileEncoding fills in any per-side encoding that was not set, and the filled value stays
        // in encoding1 or encoding2.
        if (fileEncoding != null && encoding1 == null) {
            encoding1 = fileEncoding;
        }
        lineRoot = null;
        side1 = new TextSource(name1, encoding1, reader1);
        if (fileEncoding != null && encoding2 == null) {
            encoding2 = fileEncoding;
        }
        if (side1.error != null) {
            this.excepMessage = side1.error;
            return;
        }
        try {
            // A nonzero loadSide result means the side passed 65,536 lines; preloading stops,
            // closing the side's reader unless the caller supplied it.
            if (loadSide(side1) != 0) {
                try {
                    if (reader1 == null) {
                        side1.reader.close();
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
            // An I/O error is printed and recorded, but loading carries on with the next step.
            System.err.println(strings[16] + e);
            this.excepMessage = new String(e.toString());
        }
        side2 = new TextSource(name2, encoding2, reader2);
        if (side2.error != null) {
            this.excepMessage = side2.error;
            return;
        }
        try {
            if (loadSide(side2) != 0) {
                try {
                    if (reader2 == null) {
                        side2.reader.close();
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
            System.err.println(strings[16] + e);
            this.excepMessage = new String(e.toString());
        }
        // The loops fill maxLine + 2 offset entries per side with -1, meaning no partner, so index
        // 0 and maxLine + 1 can hold the begin and end sentinels.
        eqLines = new int[(side1.maxLine > side2.maxLine ? side1.maxLine : side2.maxLine) + 2];
        side1.initOffsets();
        side2.initOffsets();
        int t1 = side1.maxLine + 2;
        int t2 = side2.maxLine + 2;
        for (int lc = 0; lc < t1; lc++) {
            side1.offsets[lc] = -1;
            if (inner) {
                break;
            }
        }
        for (int lc = 0; lc < t2; lc++) {
            side2.offsets[lc] = -1;
            if (inner) {
                break;
            }
        }
        matchLines();
        try {
            // Only readers opened here are closed; caller-supplied readers are left open.
            if (reader1 == null) {
                side1.reader.close();
            }
            if (reader2 == null) {
                side2.reader.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Links lines that occur exactly once on each side, plus the forced
     * matches given by setMALineNos.
     */
    private void matchLines() {
        boolean inner = (ReBu.flag != 0);
        int lc = 1;
        // A right line whose node reports isUnique is linked both ways to the left line stored in
        // that node's firstLine; offsets are indexed by 1-based line number.
        while (lc <= side2.maxLine) {
            TextLine line = side2.lines[lc];
            if (line.isUnique()) {
                int t = line.firstLine;
                side2.offsets[lc] = t;
                side1.offsets[t] = lc;
            }
            lc++;
            if (inner) {
                break;
            }
        }
        side2.offsets[0] = 0;
        side1.offsets[0] = 0;
        side2.offsets[side2.maxLine + 1] = side1.maxLine + 1;
        side1.offsets[side1.maxLine + 1] = side2.maxLine + 1;
        // A forced pair is linked only if both lines have the same key. Otherwise a warning is
        // printed and the pair is set to -1 in both arrays, so the main loop and emitLine no
        // longer find it.
        if (hasMaLines) {
            int m = 0;
            do {
                if (m >= maLines1.length || m >= maLines2.length) {
                    return;
                }
                int t1 = maLines1[m];
                int t2 = maLines2[m];
                if (!side1.lines[t1].key.equals(side2.lines[t2].key)) {
                    System.err.println(strings[50]);
                    maLines1[m] = -1;
                    maLines2[m] = -1;
                    if (inner) {
                        side2.offsets[t2] = t1;
                        side1.offsets[t1] = t2;
                    }
                } else {
                    side2.offsets[t2] = t1;
                    side1.offsets[t1] = t2;
                }
                m++;
            } while (!inner);
        }
    }

    /**
     * Reads the side's lines into the tree through addSideLine; it returns a nonzero status on
     * overflow, or 0. Without keyRnot, reading stops after 321 lines.
     */
    private int loadSide(TextSource side)
            throws IOException {
        boolean inner = (ReBu.flag != 0);
        side.maxLine = 0;
        String aLine;
        while ((aLine = side.reader.readLine()) != null) {
            int status = addSideLine(aLine, side);
            if (status != 0) {
                return status;
            }
            if (!keyRnot && side.maxLine >= 321 && !inner || inner) {
                break;
            }
        }
        return 0;
    }

    /**
     * Numbers the line from 1 and registers it; past 65,536 lines it returns -1. With
     * simpleCompare the raw text is the key. Otherwise the key is normalised for case, fields and
     * text-deleting expressions but not for whitespace, since ignoreWhite is passed as false. The
     * raw text is still passed on for the start/end pair tests.
     */
    private int addSideLine(String unEncodedLine, TextSource side) {
        int aLine = ++side.maxLine;
        if (aLine > 65536) {
            return -1;
        }
        if (simpleCompare) {
            side.lines[aLine] = registerLine(unEncodedLine, unEncodedLine, side == side1, aLine);
            if (!(ReBu.flag != 0)) {
                return 0;
            }
        }
        String normal = normalizeLine(unEncodedLine, false, false, false, false, caseSensitive, ignoreField1, ignoreField2, tabSize);
        side.lines[aLine] = registerLine(normal, unEncodedLine, side == side1, aLine);
        return 0;
    }

    /**
     *	Find/add node to tree
     */
    TextLine findOrAddNode(String aLine) {
        // An unbalanced binary search tree ordered by String.compareTo. An equal key returns the
        // existing node, so both sides share one node per distinct key, which is what lets
        // registerLine count occurrences across sides.
        TextLine now = lineRoot;
        if (lineRoot == null) {
            return lineRoot = new TextLine(aLine);
        }
        while (true) {
            int claim = now.key.compareTo(aLine);
            if (claim == 0) {
                return now;
            }
            if (claim < 0) {
                if (now.right == null) {
                    now.right = new TextLine(aLine);
                    return now.right;
                }
                now = now.right;
            }
            if (claim > 0) {
                if (now.left == null) {
                    now.left = new TextLine(aLine);
                    return now.left;
                }
                now = now.left;
            }
        }
    }

    /**
     *	Associate a (normalized) line with its line# in side# array
     */
    TextLine registerLine(String aLine, String oLine, boolean aSide, int aLineNo) {
        boolean inner = (ReBu.flag != 0);
        int length;
        // widestLine tracks the longest key seen so far on this side; it feeds the short-line rule
        // below.
        widest:
        {
            if (aSide) {
                if (aLine.length() > side1.widestLine) {
                    side1.widestLine = aLine.length();
                }
                length = side1.widestLine;
                if (!inner) {
                    break widest;
                }
            }
            if (aLine.length() > side2.widestLine) {
                side2.widestLine = aLine.length();
            }
            length = side2.widestLine;
        }
        TextLine line = findOrAddNode(aLine);
        // 1 = left only, 2 = right only, 3 = once on each side, 4 = repeated or too short to anchor
        state:
        {
            // Example: a trimmed "}" of one char, in a side whose widest line so far is 80 chars,
            // is marked 4 on first sight and so never becomes an anchor. A line first seen on the
            // left gets 1, meeting it later on the right makes 3, and any further sighting, or a
            // second one on the same side, makes 4.
            if (line.occurrence == 0) {
                if (aLine.trim().length() < 8 && length > 24) {
                    line.occurrence = 4;
                    if (inner) {
                        line.occurrence = aSide ? 1 : 2;
                    }
                } else {
                    line.occurrence = aSide ? 1 : 2;
                }
                if (!inner) {
                    break state;
                }
            }
            if (line.occurrence == 1 && !aSide || line.occurrence == 2 && aSide) {
                line.occurrence = 3;
                if (inner) {
                    line.occurrence = 4;
                }
            } else {
                line.occurrence = 4;
            }
        }
        // For left lines, firstLine stores the line number, which matchLines uses as the partner
        // of a unique right line.
        if (aSide) {
            line.firstLine = aLineNo;
        }
        if (regexCount > 0) {
            boolean inBlock1 = false;
            boolean inBlock2 = false;
            if (aSide) {
                for (int i = 0; i < regexCount; i++) {
                    if (regexTypes[i].equals(strings[15])
                            && regExPairs[i][0] != null && regExPairs[i][1] != null) {
                        boolean ma1 = regExPairs[i][0].match(oLine);
                        boolean ma2 = false;
                        if (ma1) {
                            nestDepth1++;
                            if (nestDepth1 == 1) {
                                side1.spans[blockCount1][0] = aLineNo;
                            }
                        }
                        if (nestDepth1 > 0) {
                            inBlock1 = true;
                            ma2 = regExPairs[i][1].match(oLine);
                            if (ma2) {
                                nestDepth1--;
                                if (nestDepth1 == 0) {
                                    side1.spans[blockCount1][1] = aLineNo;
                                    blockCount1++;
                                }
                            }
                        }
                        // The loop stops at the first pair expression that touched this line while
                        // inside a span.
                        if (inBlock1 && (ma1 || ma2 && !inner)) {
                            break;
                        }
                    }
                    if (inner) {
                        break;
                    }
                }
                // Left lines return here; the loop below handles right lines the same way with
                // side2's fields.
                if (!inner) {
                    return line;
                }
            }
            for (int i = 0; i < regexCount; i++) {
                if (regexTypes[i].equals(strings[15])
                        && regExPairs[i][0] != null && regExPairs[i][1] != null) {
                    boolean ma1 = regExPairs[i][0].match(oLine);
                    boolean ma2 = false;
                    if (ma1) {
                        nestDepth2++;
                        if (nestDepth2 == 1) {
                            side2.spans[blockCount2][0] = aLineNo;
                        }
                    }
                    if (nestDepth2 > 0) {
                        inBlock2 = true;
                        ma2 = regExPairs[i][1].match(oLine);
                        if (ma2) {
                            nestDepth2--;
                            if (nestDepth2 == 0) {
                                side2.spans[blockCount2][1] = aLineNo;
                                blockCount2++;
                            }
                        }
                    }
                    if (inBlock2 && (ma1 || ma2 && !inner)) {
                        return line;
                    }
                }
                if (inner) {
                    break;
                }
            }
        }
        return line;
    }

    /**
     * Static accessors the progress tasks use to read this thread's listener, progress value, left
     * length and left offset.
     */
    static DalsalioComp getComp(Jiffy jiffy) {
        return jiffy.comp;
    }

    static int getProgressPct(Jiffy jiffy) {
        return jiffy.progressPct;
    }

    static long getFileLength(Jiffy jiffy) {
        return jiffy.length1;
    }

    static long getFilePointer(Jiffy jiffy) {
        return jiffy.pointer1;
    }
}
