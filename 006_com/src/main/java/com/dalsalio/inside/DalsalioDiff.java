/*
 * Compares two text files, two readers or two folder trees on its own thread and streams the
 * result text into the PipedWriter given to the constructor. A caller sets options through the
 * setters, starts the thread, and reads the status and count getters after it ends, because run()
 * resets them and then fills them in. compare() checks the license, the inputs and the encodings,
 * and then does one of two things: it settles plain equality through Viffy or compareFiles, or it
 * starts a Jiffy or Diffy worker whose output arrives through a private pipe and is copied on. In
 * folder mode, writeFolderListings() first writes a listing of each tree through the recursive
 * listFolder(), and those two listing files are then compared as text. In unified mode the copied
 * text goes to a temporary log instead, which readLineStats() and then writeReport() read in that
 * order to produce the final output.
 */
package com.dalsalio.inside;

import com.dalsalio.dalsalio.Diffy;
import com.dalsalio.dalsalio.DirSorter;
import com.dalsalio.dalsalio.Jiffy;
import com.dalsalio.dalsalio.Viffy;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileInputStream;
import de.schlichtherle.io.FileOutputStream;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.io.PrintStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.Vector;

/**
 * Options, intermediate state and results all live in instance fields, so each run overwrites the
 * results of the previous one. The given pipe is closed at the end of run(), so one run per pipe
 * is the workable pattern.
 */
public class DalsalioDiff extends Thread {

    /**
     * These codes are the values left in status. Each folder code is the matching file code plus
     * 10 (for example CANT_FIND_1STFILE 1 and CANT_FIND_1STFOLDER 11), and 10 itself is not used.
     */
    public static final int OK = 0;
    public static final int CANT_FIND_1STFILE = 1;
    public static final int CANT_FIND_2NDFILE = 2;
    public static final int CANT_READ_1STFILE =  3;
    public static final int CANT_READ_2NDFILE = 4;
    public static final int ISAFOLDER_1STFILE = 5;
    public static final int ISAFOLDER_2NDFILE = 6;
    public static final int ENCODING_NOTAVAIL = 7;
    public static final int ERRORIS_EXCEPTION = 8;
    public static final int EVALPER_ISEXPIRED = 9;
    public static final int CANT_FIND_1STFOLDER = 11;
    public static final int CANT_FIND_2NDFOLDER = 12;
    public static final int CANT_READ_1STFOLDER =  13;
    public static final int CANT_READ_2NDFOLDER = 14;
    public static final int ISAFILE_1STFOLDER = 15;
    public static final int ISAFILE_2NDFOLDER = 16;
    public static final int GUIFFYDIFF_NOTALLOWED = 17;


    /**
     * Static, so it is shared by every instance and every thread. When it is true, many loops in
     * this class stop after their first pass, and several branches that are otherwise skipped are
     * taken.
     */
    public static boolean debug;
    /**
     * Receives all diff text, either copied straight from the worker pipe or written later by
     * writeReport(). run() flushes and closes it, which ends the stream for whoever reads the
     * other end of the pipe.
     */
    private PipedWriter output;
    private String firstFile;
    private String secondFile;
    /**
     * When a reader is supplied, compare() skips every path check for that side. The reader is
     * passed to the worker or verifier, and compareFiles() leaves it open for the caller to close.
     */
    private Reader firstReader=null;
    private Reader secondReader=null;
    private boolean showOnlyDiffs;
// File content comparison properties.
    private boolean ignoreWhitespace;
    private boolean ignoreLeadingWhiteSpace;
    private boolean ignoreEmbeddedWhiteSpace;
    private boolean ignoreTrailingWhiteSpace;
    private boolean ignoreCase;
    private boolean ignoreBlank;
    private boolean showLineNumbers;
    private boolean showIgnoredDiffs;
    private boolean showContextDiffs;
    /**
     * Kept between 1 and 48 by setShowContextSize(). Folder mode overwrites it with 1.
     */
    private int contextSize;
    private boolean unified;
    /**
     * Plain values come from setIgnoreField(). setIgnoreField2() appends a further value as three
     * more decimal digits, so 2 followed by 5 becomes 2 * 1000 + 5 = 2005.
     */
    private int ignoreField1;
    private int ignoreField2;
    private int tabSize;
    /**
     * If either verify flag is set and no folder is given, compare() only decides equality into
     * filesMatchResult and produces no diff text.
     */
    private boolean verifyBxb;
    private boolean verifyTxt;
    private boolean verifySub;
    /**
     * A fallback used for each side whose own encoding is still null when compare() starts. Every
     * non-null name is probed before any comparison begins.
     */
    private String fileEncoding;
    private String firstFileEncoding;
    private String secondFileEncoding;
    private boolean minimumLinesDiff;
    private boolean minimumBlocksDiff;
    /**
     * Passed only to Jiffy, and reset to 0 in folder mode.
     */
    private int expandedBlock;
    /**
     * Number of valid entries in regExs and regExTypes. Both arrays start with 10 slots and are
     * replaced by exact-size arrays when setQtRexs() or setQtRexTyps() is called with a positive
     * count.
     */
    private int regexCount;
    private String regExs[];
    private String regExTypes[];
// Folder Comparison properties.
    private String firstFolder;
    private String secondFolder;
    private boolean ignoreDateAndTime;
    private boolean ignoreFileSize;
    private boolean ignoreSymbolicLinks;
    /**
     * A ';'-separated list that writeFolderListings() splits into ignoreSubPatterns. The static
     * accessors near the end expose it, together with the other ignore options, to code that is
     * handed the instance.
     */
    private String ignoreSubs;
    private boolean ignoreAllSubsExcept;
    private String ignoreFils;
    private boolean ignoreAllFilsExcept;
    private String ignoreTyps;
    private boolean ignoreAllTypsExcept;
    private boolean showSubs;
    private boolean showArchs;
    private boolean showMats;
    private boolean showAdds;
    private boolean showDels;
    private boolean showChgs;
    /**
     * When true, writeFolderListings() writes to a second pair of listing file names, so this kind
     * of run does not overwrite the listings of a normal run.
     */
    private boolean verifySubFolderRun;
    private boolean aslEnabled;
    String[] subFilterNames = null;
    /**
     * Filled by writeFolderListings() with the ';'-separated pieces, plus a copy of each piece
     * using the other slash style.
     */
    String[] ignoreSubPatterns = null;
    String[] ignoreFilPatterns = null;
    int fileCount=0;
    int folderCount=0;
    /**
     * The relative path of every entry listed for each tree. After the listing diff, compare()
     * uses them to count entries of the first tree that have no equal in the second.
     */
    Vector firstEntries;
    Vector secondEntries;
    /**
     * Filled in pairs (path, then canonical path) for each folder that listFolder() records
     * instead of descending into, so even indexes hold paths and odd indexes hold their targets.
     */
    Vector firstLinks;
    Vector secondLinks;
    /**
     * Root folder of each tree. listFolder() removes the length of its path from deeper paths to
     * build the relative names written to the listing.
     */
    File firstFolderFile;
    File secondFolderFile;
    /**
     * Paths of the two listing files. In folder mode compare() substitutes them for firstFile and
     * secondFile, so the worker compares these files.
     */
    String firstOutputPath = null;
    String secondOutputPath = null;
// Dalsalio Licensing properties.
    private boolean licenseValid;
    /**
     * Set from setOEMLicenseKey() or setUserLicenseKey(). When it is true, compare() does not
     * consult isLicenseActive().
     */
    private boolean licensed;
    /**
     * Stays -1 until a key stream is read. The readers set it to -3 before parsing, and compare()
     * refuses folder comparisons for three particular values.
     */
    private int licenseVersion = -1;
    /**
     * compare() stops with GUIFFYDIFF_NOTALLOWED when this is 4. In isLicenseActive(), a value
     * above 100 carries a day count, for example 130 gives 30 days.
     */
    private int licenseLevel;
// Dalsalio Status properties.
    private int status;
    private boolean filesMatchResult;
    /**
     * Line counts taken from metrics 2, 3 and 4 of the last worker in file mode. They stay 0 in
     * folder mode, because compare() returns before reading them.
     */
    private long linesMatched;
    private long linesDeleted;
    private long linesInserted;
    /**
     * Folder-mode counts derived in compare() from the entry lists and the Jiffy metrics.
     */
    private int filesMatched;
    private int filesChanged;
    private int filesDeleted;
    private int filesAdded;

    /**
     * Filled from system properties at the start of compare(), then used by openLogWriter(),
     * writeFolderListings() and listFolder() to build paths.
     */
    String separator;
    String dataDir;
    String outputSubdir;
    String homeDir;
    String configSubdir;
    String osName;
    String javaVendor;
    /**
     * Created on first use in listFolder() and reused for every folder after that.
     */
    DirSorter sorter;
    /**
     * Set to 0 before each tree and incremented before every recursive call, but never
     * decremented. It therefore only tells listFolder() whether it is below the root.
     */
    int folderDepth;


    /**
     * The temporary log used in unified mode. It is opened on the first chunk of worker output, so
     * a run that receives no output leaves it null and no report is written.
     */
    private BufferedWriter logWriter = null;
    private String tempFilePath;
    /**
     * One row per section of the unified log: [0] counts unmarked lines, [1] and [2] are two
     * further counters, and [3] and [4] are the start numbers parsed from the header. Room for
     * 32768 sections.
     */
    private int[][] lineStats = new int[32768][5];
    /**
     * Written after every line in writeReport(). Its length is cached in lineEndingLength for the
     * write calls.
     */
    private String lineEnding;
    private int lineEndingLength = 0;

    /**
     * Only stores the pipe and sets defaults. Notable defaults are line numbers on, context 10,
     * tab size 8, minimum-lines mode, all four folder result kinds shown, 10 regex slots, and
     * status ERRORIS_EXCEPTION until a run finishes.
     */
    public DalsalioDiff(PipedWriter output) {
        this.output = output;
// File content comparison properties.
        this.firstFile = null;
        this.secondFile = null;
        this.firstReader = null;
        this.secondReader = null;
        this.showOnlyDiffs = false;
        this.ignoreWhitespace = false;
        this.ignoreLeadingWhiteSpace = false;
        this.ignoreEmbeddedWhiteSpace = false;
        this.ignoreTrailingWhiteSpace = false;
        this.ignoreCase = false;
        this.ignoreBlank = false;
        this.showLineNumbers = true;
        this.showIgnoredDiffs = false;
        this.showContextDiffs = false;
        this.contextSize = 10;
        this.unified = false;
        this.ignoreField1 = 0;
        this.ignoreField2 = 0;
        this.tabSize = 8;
        this.verifyBxb = false;
        this.verifyTxt = false;
        this.verifySub = false;
        this.fileEncoding = null;
        this.firstFileEncoding = null;
        this.secondFileEncoding = null;
        this.minimumLinesDiff = true;
        this.minimumBlocksDiff = false;
        this.expandedBlock = 0;
        this.regexCount = 0;
        this.regExs = new String[10];
        this.regExTypes = new String[10];
// Folder Comparison properties.
        this.firstFolder = null;
        this.secondFolder = null;
        this.ignoreDateAndTime = false;
        this.ignoreFileSize = false;
        this.ignoreSymbolicLinks = false;
        this.ignoreSubs = null;
        this.ignoreFils = null;
        this.ignoreAllFilsExcept = false;
        this.ignoreTyps = null;
        this.ignoreAllTypsExcept = false;
        this.showSubs = false;
        this.showArchs = false;
        this.showMats = true;
        this.showAdds = true;
        this.showDels = true;
        this.showChgs = true;
        this.verifySubFolderRun = false;
        this.aslEnabled = false;
// Dalsalio Licensing properties.
        this.licenseValid = false;
        this.licensed = false;
// Dalsalio Status properties.
        this.status = 8; // ERRORIS_EXCEPTION
        this.filesMatchResult = false;
        this.linesMatched = 0;
        this.linesDeleted = 0;
        this.linesInserted = 0;
// Dalsalio Misc properties.
        this.sorter = null;
        this.logWriter = null;
        this.lineEnding = "\n";
    }

    /**
     * Entry point of the thread. The status and every counter are reset first, so getters called
     * during a run never show the previous run's values.
     */
    @Override
    public void run() {
// Reset the status and the results before comparing.
        this.status = 8; // ERRORIS_EXCEPTION
        this.filesMatchResult = false;
        this.linesMatched = 0;
        this.linesDeleted = 0;
        this.linesInserted = 0;
        this.filesMatched = 0;
        this.filesChanged = 0;
        this.filesDeleted = 0;
        this.filesAdded = 0;
        // Cleared so that the lazy opening in compare() creates a fresh log for this run instead
        // of writing into a closed writer from an earlier run.
        this.logWriter = null;
        compare();
        // The log must be flushed and closed before readLineStats() reopens the file by path, or
        // buffered text would be missing from both passes.
        if (unified && logWriter != null) {
            try {
                logWriter.flush();
                logWriter.close();
            } catch (Exception e) {
                System.err.println(stringTable[76] + e.toString());
                this.status = 8; // ERRORIS_EXCEPTION
                return;
            }
            // readLineStats() must come first, because writeReport() decides which sections to
            // print and what their header counts are from the rows it fills.
            readLineStats();
            writeReport();
        }
        // Runs even after compare() has returned with an error status, so the reading end of the
        // pipe always sees end of stream unless closing fails.
        if (output != null) {
            try {
                output.flush();
                output.close();
            } catch (Exception e) {
                System.err.println(stringTable[76] + e.toString());
                this.status = 8; // ERRORIS_EXCEPTION
                return;
            }
        }
    }

    /**
     * Works as a chain of checks, each of which sets a specific status and returns on failure.
     * Only when all of them pass does it run the comparison and derive the counts.
     */
    private void compare() {
//      Check the license.
        if (!(licensed) && !(isLicenseActive())) {
            System.err.println(stringTable[73]);
            this.status = 9; // EVALPER_ISEXPIRED
            return;
        }
        if (licenseLevel == 4) {
            System.err.println(stringTable[58]);
            this.status = 17; // GUIFFYDIFF_NOTALLOWED.
            return;
        }
        // Get and store operating system information.
        Properties properties = new Properties(System.getProperties());
        separator = properties.getProperty(stringTable[17]);
        homeDir = properties.getProperty(stringTable[9]);
        dataDir = properties.getProperty(stringTable[78]);
        configSubdir = stringTable[13];
        outputSubdir = properties.getProperty(stringTable[72]);
        javaVendor = properties.getProperty(stringTable[61]);
        osName = properties.getProperty(stringTable[14]);
        // Both tests run, so if osName matched both prefixes, the second assignment would win.
        if (osName.startsWith(stringTable[21])) configSubdir = stringTable[19];
        if (osName.startsWith(stringTable[20])) configSubdir = stringTable[18];
        // Write the license file if it does not exist yet.
        if (!(new File(homeDir + separator + configSubdir + separator + stringTable[8])).exists()) {
            writeLicenseFile();
        }
        // Skipped entirely when a reader is given for this side. Otherwise the order is: exists,
        // not the wrong kind, readable. A missing path therefore reports "can't find" rather than
        // "can't read".
        if ((firstReader == null)) {
            if (firstFolder == null) {
                File file = new File(firstFile);
                if (!(file.exists())) {
                    System.err.println(stringTable[75] + firstFile);
                    this.status = 1; // CANT_FIND_1STFILE
                    return;
                }
                if (file.isDirectory()) {
                    System.err.println(stringTable[68] + firstFile);
                    this.status = 5; // ISAFOLDER_1STFILE.
                    return;
                }
                if (!(file.canRead())) {
                    System.err.println(stringTable[60] + firstFile);
                    this.status = 3; // CANT_READ_1STFILE
                    return;
                }
            }
            // When firstFolder is set, the file checks above are skipped and only these folder
            // checks apply.
            if (firstFolder != null || (debug)) {
                File file = new File(firstFolder);
                if (!(file.exists())) {
                    System.err.println(stringTable[70] + firstFolder);
                    this.status = 11; // CANT_FIND_1STFOLDER
                    return;
                }
                if (file.isFile()) {
                    System.err.println(stringTable[62] + firstFolder);
                    this.status = 15; // ISAFILE_1STFOLDER
                    return;
                }
                if (!(file.canRead())) {
                    System.err.println(stringTable[71] + firstFolder);
                    this.status = 13; // CANT_READ_1STFOLDER
                    return;
                }
            }
        }
        // Mirrors the first-side checks, with the second-side status codes.
        if ((secondReader == null)) {
            if (secondFolder == null) {
                File file = new File(secondFile);
                if (!(file.exists())) {
                    System.err.println(stringTable[67] + secondFile);
                    this.status = 2; // CANT_FIND_2NDFILE
                    return;
                }
                if (file.isDirectory()) {
                    System.err.println(stringTable[63] + secondFile);
                    this.status = 6; // ISAFOLDER_2NDFILE
                    return;
                }
                if (!(file.canRead())) {
                    System.err.println(stringTable[65] + secondFile);
                    this.status = 4; // CANT_READ_2NDFILE
                    return;
                }
            }
            if (secondFolder != null || (debug)) {
                File file = new File(secondFolder);
                if (!(file.exists())) {
                    System.err.println(stringTable[69] + secondFolder);
                    this.status = 12; // CANT_FIND_2NDFOLDER
                    return;
                }
                if (file.isFile()) {
                    System.err.println(stringTable[66] + secondFolder);
                    this.status = 16; // ISAFILE_2NDFOLDER
                    return;
                }
                if (!(file.canRead())) {
                    System.err.println(stringTable[74] + secondFolder);
                    this.status = 14; // CANT_READ_2NDFOLDER
                    return;
                }
            }
        }
        // Check File Encodings.
        if (fileEncoding != null && firstFileEncoding == null) {
            firstFileEncoding = fileEncoding;
        }
        if (fileEncoding != null && secondFileEncoding == null) {
            secondFileEncoding = fileEncoding;
        }
        // String.getBytes(charsetName) throws UnsupportedEncodingException for an unknown charset
        // name. Probing a constant string this way rejects a bad name before any thread or pipe
        // exists.
        if (fileEncoding != null) {
            try {
                stringTable[77].getBytes(fileEncoding);
            } catch (UnsupportedEncodingException e) {
                System.err.println(stringTable[59] + fileEncoding);
                this.status = 7; // ENCODING_NOTAVAIL
                return;
            }
        }
        if (firstFileEncoding != null) {
            try {
                stringTable[77].getBytes(firstFileEncoding);
            } catch (UnsupportedEncodingException e) {
                System.err.println(stringTable[59] + firstFileEncoding);
                this.status = 7; // ENCODING_NOTAVAIL
                return;
            }
        }
        if (secondFileEncoding != null) {
            try {
                stringTable[77].getBytes(secondFileEncoding);
            } catch (UnsupportedEncodingException e) {
                System.err.println(stringTable[59] + secondFileEncoding);
                this.status = 7; // ENCODING_NOTAVAIL
                return;
            }
        }
        // The equality-only shortcut applies to file comparisons only. In folder mode the verify
        // flags go to Jiffy instead.
        if (firstFolder == null) {
// Check for special case of verifying equality of two files.
            if (verifyBxb || verifyTxt) {
                int verifyTextStatus = 0;
                // Holds the opposite of ignoreCase, and is what is passed in the case position of
                // verifyText() and the worker constructors. Folder mode may later force it to
                // false.
                boolean verifyIgnoreCase = true;
                if (ignoreCase) verifyIgnoreCase = false;
// Check if Text files.
                if (verifyTxt) {
                    // verifyText() gives 1 for equal and 0 for different. Any other result, such
                    // as -1, leaves filesMatchResult as it was and falls through to the character
                    // comparison below.
                    verifyTextStatus = verifyText(firstFile, secondFile, ignoreWhitespace, verifyIgnoreCase, ignoreField1, ignoreField2, tabSize, firstFileEncoding, secondFileEncoding);
                    if (verifyTextStatus == 1) filesMatchResult = true;
                    if (verifyTextStatus == 0) filesMatchResult = false;
                }
// Check if Binary files.
                if (verifyBxb || verifyTextStatus == -1) {
                    filesMatchResult = compareFiles(firstFile, secondFile, firstReader, secondReader);
                }
                // OK here means the check completed. Whether the files matched is only in
                // filesMatchResult.
                this.status = 0; // OK
                return;
            }
        }
        boolean verifyIgnoreCase = true;
        if (ignoreCase) verifyIgnoreCase = false;
        boolean verifyIgnoreLines = false;
//      Save the flags passed to Jiffy.setVeriTxT.
        boolean save_ignoreCase = verifyIgnoreCase;
        boolean save_ignoreWhitespace = ignoreWhitespace;
        boolean save_ignoreLeadingWhiteSpace = ignoreLeadingWhiteSpace;
        boolean save_ignoreEmbeddedWhiteSpace = ignoreEmbeddedWhiteSpace;
        boolean save_ignoreTrailingWhiteSpace = ignoreTrailingWhiteSpace;
        int save_ignoreField1 = ignoreField1;
        int save_ignoreField2 = ignoreField2;
        if (firstFolder != null) {
            // Folder comparison is refused for these three key versions with the expired status,
            // before any listing is written.
            if (licenseVersion == 77077 || licenseVersion == 99099 || licenseVersion == 111011) {
                System.err.println(stringTable[64]);
                this.status = 9; // EVALPER_ISEXPIRED
                return;
            }
            // Writes both listing files and sets firstOutputPath and secondOutputPath. Everything
            // after this compares those text files instead of the folders.
            writeFolderListings();
            verifyIgnoreLines = true;
//          Compare the two folder listings instead of the files.
            firstFile = firstOutputPath;
            secondFile = secondOutputPath;
            minimumLinesDiff = false;
            // Forcing minimumBlocksDiff guarantees that the pass uses Jiffy. The folder counting
            // further down calls jiffyThread.getMetric(), and jiffyThread would be null after a
            // Diffy pass.
            minimumBlocksDiff = true;
            showOnlyDiffs = false;
            ignoreWhitespace = false;
            ignoreBlank = false;
            showLineNumbers = false;
            showContextDiffs = false;
            contextSize = 1;
            ignoreField1 = 0;
            ignoreField2 = 0;
            expandedBlock = 0;
            // On systems whose name starts with any of these three prefixes, the listings are
            // compared with the case flag set to false.
            if (osName.startsWith(stringTable[37])) verifyIgnoreCase = false;
            if (osName.startsWith(stringTable[44])) verifyIgnoreCase = false;
            if (osName.startsWith(stringTable[21])) verifyIgnoreCase = false;
        }
        // Folder-only options are cleared for file comparisons, so a caller's earlier folder
        // settings do not reach the worker.
        if (firstFolder == null || (debug)) {
            ignoreDateAndTime = false;
            ignoreFileSize = false;
            verifyBxb = false;
            verifyTxt = false;
        }

        boolean verifyResult = false;
        boolean compareDone = false;
        Jiffy jiffyThread = null;
        Diffy diffyThread = null;
        // Each pass runs one worker over a new pipe. A pass repeats, now with Jiffy, whenever the
        // worker's output begins with the marker. Otherwise the loop ends after copying the
        // output.
        while (!compareDone) {
            PipedWriter pipedWriter = null;
            PipedReader pipedReader = null;
            try {
                // A new pipe is needed each pass, because the finally block below closes both
                // ends.
                pipedWriter = new PipedWriter();
                pipedReader = new PipedReader(pipedWriter);
            } catch (Exception e) {
                System.err.println(stringTable[76] + e.toString());
                this.status = 8; // ERRORIS_EXCEPTION
                return;
            }
            jiffyThread = null;
            diffyThread = null;
            // Cleared before the Jiffy pass starts, so only this pass's output can request yet
            // another run.
            if (minimumBlocksDiff || verifyResult) {
                verifyResult = false;
                // Unlike Diffy, Jiffy receives the folder names, the date, size and verify flags,
                // the ignore-lines flag and expandedBlock, and it gets the folder result filters
                // through setMats/setAdds/setDels/setChgs.
                jiffyThread = new Jiffy(firstFile, secondFile, pipedWriter,  showOnlyDiffs, false, false, false, ignoreWhitespace, verifyIgnoreCase, showLineNumbers, showContextDiffs, contextSize, ignoreDateAndTime, ignoreFileSize, verifyBxb, verifyTxt, verifyIgnoreLines, firstFolder, secondFolder, ignoreField1, ignoreField2, tabSize, expandedBlock);
                jiffyThread.setkeyRnot(licenseValid);
                jiffyThread.set1stFileEncoding(firstFileEncoding);
                jiffyThread.set2ndFileEncoding(secondFileEncoding);
                jiffyThread.set1stReader(firstReader);
                jiffyThread.set2ndReader(secondReader);
                jiffyThread.setIgnoreLeadingWhiteSpace(ignoreLeadingWhiteSpace);
                jiffyThread.setIgnoreEmbeddedWhiteSpace(ignoreEmbeddedWhiteSpace);
                jiffyThread.setIgnoreTrailingWhiteSpace(ignoreTrailingWhiteSpace);
                jiffyThread.setRegExs(regExs, regExTypes, regexCount);
                jiffyThread.setBlanks(ignoreBlank);
                jiffyThread.setShowIgnoredDiffs(showIgnoredDiffs);
                jiffyThread.setUnified(unified);
                jiffyThread.setVeriTxT(save_ignoreCase, save_ignoreWhitespace, save_ignoreField1, save_ignoreField2, save_ignoreLeadingWhiteSpace, save_ignoreEmbeddedWhiteSpace, save_ignoreTrailingWhiteSpace);
                jiffyThread.setMats(showMats);
                jiffyThread.setAdds(showAdds);
                jiffyThread.setDels(showDels);
                jiffyThread.setChgs(showChgs);
                jiffyThread.setVerifySub(verifySub);
                jiffyThread.setVerifySubFolderRun(verifySubFolderRun);
                // Every setter runs before start(). Thread.start guarantees that the worker sees
                // these writes.
                jiffyThread.start();
            } else {
                // Diffy gets false or empty values in the folder and verify positions, plus the
                // ASL flag that Jiffy never receives.
                diffyThread = new Diffy(firstFile, secondFile, pipedWriter,  showOnlyDiffs, false, false, false, ignoreWhitespace, verifyIgnoreCase, showLineNumbers, showContextDiffs, contextSize, false, false, false, false, "", "", ignoreField1, ignoreField2, tabSize);
                diffyThread.setkeyRnot(licenseValid);
                diffyThread.set1stFileEncoding(firstFileEncoding);
                diffyThread.set2ndFileEncoding(secondFileEncoding);
                diffyThread.set1stReader(firstReader);
                diffyThread.set2ndReader(secondReader);
                diffyThread.setIgnoreLeadingWhiteSpace(ignoreLeadingWhiteSpace);
                diffyThread.setIgnoreEmbeddedWhiteSpace(ignoreEmbeddedWhiteSpace);
                diffyThread.setIgnoreTrailingWhiteSpace(ignoreTrailingWhiteSpace);
                diffyThread.setRegExs(regExs, regExTypes, regexCount);
                diffyThread.setBlanks(ignoreBlank);
                diffyThread.setShowIgnoredDiffs(showIgnoredDiffs);
                diffyThread.setUnified(unified);
                diffyThread.setASL(aslEnabled);
                diffyThread.start();
            }
            try {
                // A fresh buffer each pass, so unread positions hold the char value 0.
                char[] charArray = new char[4096];
                int charsRead = 0;
                int totalCharsRead = 0;
                while (!((charsRead = pipedReader.read(charArray)) == -1)) {
                    // Checked only on the first chunk. If that chunk has fewer than 31 chars,
                    // positions 29 and 30 still hold 0 from the fresh buffer and the test fails. A
                    // marked output is dropped and never reaches output or the log.
                    if (totalCharsRead == 0 && charArray[0] == '<' && charArray[1] == '>' && charArray[29] == '<' && charArray[30] == '>') {
// Output starting with a "<>" ... "<>" marker asks for another run with Jiffy.
                        verifyResult = true;
                        if (!(debug)) break;
                    }
                    totalCharsRead += charsRead;
                    // Non-unified text goes straight to the caller's pipe. Unified text is
                    // collected in the temporary log for run() to post-process.
                    if (!(unified)) {
                        output.write(charArray, 0, charsRead);
                        if (!(debug)) continue;
                    }
                    // If openLogWriter() cannot create the file, it only prints a message. The
                    // write then throws, and the catch below records ERRORIS_EXCEPTION.
                    if (logWriter == null) openLogWriter();
                    logWriter.write(charArray, 0, charsRead);
                    if (debug) break;
                }
            } catch (Exception e) {
                System.err.println(stringTable[76] + e.toString());
                this.status = 8; // ERRORIS_EXCEPTION
                return;
            } finally {
                try {
                    pipedReader.close();
                    pipedWriter.close();
                } catch (Exception e) {
                    System.err.println(stringTable[76] + e.toString());
                    this.status = 8; // ERRORIS_EXCEPTION
                    return;
                }
            }
            if (!(verifyResult)) {
                compareDone = true;
            }
            if (debug) break;
        }
        // Both worker variables are reset at the start of each pass and exactly one is set, so at
        // most one of these checks can find a message.
        String exceptionMessage = null;
        if (jiffyThread != null) {
            exceptionMessage = jiffyThread.getExcepMessage();
        }
        if (diffyThread != null) {
            exceptionMessage = diffyThread.getExcepMessage();
        }
        if (exceptionMessage != null) {
            System.err.println(stringTable[76] + exceptionMessage);
            this.status = 8; // ERRORIS_EXCEPTION
            return;
        }
        // Counts first-tree entries with no equal entry in the second tree. Each match subtracts
        // one, then the list size is added, so first {a,b,c} and second {b,c,d} give -2 + 3 = 1
        // (filesDeleted starts at 0 from run()).
        if (firstFolder != null) {
            for (int i = 0; i < firstEntries.size(); i++) {
                String firstEntry = (String) firstEntries.elementAt(i);
                // The search stops at the first equal entry, so a duplicate in the second list
                // still cancels only one first-list entry.
                for (int j = 0; j < secondEntries.size(); j++) {
                    String secondEntry = (String) secondEntries.elementAt(j);
                    if (firstEntry.equals(secondEntry)) {
                        filesDeleted--;
                        break;
                    }
                    if (debug) break;
                }
                if (debug) break;
            }
            filesDeleted += firstEntries.size();
            // The four metrics are combined by plain arithmetic. With metrics 0 to 3 equal to 3,
            // 3, 1, 2 and one unmatched entry: changed = 2 - 1 = 1, deleted = (3 - 1) - 1 = 1,
            // added = (3 - 1) - 1 = 1, matched = 1.
            long firstMetric = jiffyThread.getMetric(0);
            long secondMetric = jiffyThread.getMetric(1);
            long matchedMetric = jiffyThread.getMetric(2);
            long changedMetric = jiffyThread.getMetric(3);
            // The returned value is not used.
            jiffyThread.getMetric(4);
            filesChanged = (int) changedMetric - filesDeleted;
            filesDeleted = (int) (firstMetric - matchedMetric) - filesChanged;
            filesAdded = (int) (secondMetric - matchedMetric) - filesChanged;
            filesMatched = (int) matchedMetric;
            // Folder mode returns here, so the line counters below keep the zeros set by run().
            if (!(debug)) {
                this.status = 0; // OK
                return;
            }
        }
        // Line counts come from metrics 2, 3 and 4 of whichever worker ran in the last pass.
        if (jiffyThread != null) {
            this.linesMatched = jiffyThread.getMetric(2);
            this.linesDeleted = jiffyThread.getMetric(3);
            this.linesInserted = jiffyThread.getMetric(4);
        }
        if (diffyThread != null) {
            this.linesMatched = diffyThread.getMetric(2);
            this.linesDeleted = diffyThread.getMetric(3);
            this.linesInserted = diffyThread.getMetric(4);
        }
        this.status = 0; // OK
    }


    /**
     * Builds the log path as data folder (or home folder) + separator + output subfolder (or a
     * table default) + a table name. It stores the path in tempFilePath, which both later passes
     * reopen, and uses the encoding named by table entry 23.
     */
    void openLogWriter() {
        String outputDir;
        String dataSubdir;
        if (dataDir == null && !(debug)) {
            outputDir = new String(homeDir + separator);
        } else {
            outputDir = new String(dataDir + separator);
        }
        if (outputSubdir == null && !(debug)) {
            dataSubdir = new String(stringTable[3]);
        } else {
            dataSubdir = outputSubdir;
        }
        tempFilePath = new String(outputDir + dataSubdir + stringTable[30]);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(tempFilePath);
            logWriter = new BufferedWriter(new OutputStreamWriter(fileOutputStream, stringTable[23]));
        } catch (IOException e) {
            System.err.println(stringTable[29] + tempFilePath);
        }
    }

    /**
     * First pass over the unified log. It counts, per section, the lines in each category into
     * lineStats. lineCount starts at -1, so the first header opens row 0. The log must start with
     * a header, and must contain no more than 32768 sections.
     */
    void readLineStats() {
        int offset;
        int lineCount = -1;
        try {
            FileInputStream fileInputStream = new FileInputStream(tempFilePath);
            BufferedReader inputStreamReader = new BufferedReader(new InputStreamReader(fileInputStream, stringTable[23]));
            String logLine = null;
            while ((logLine = inputStreamReader.readLine()) != null) {
                // A header starts a new row, clears its three counters and stores the two start
                // numbers parsed from the header text into columns 3 and 4.
                if (logLine.startsWith(stringTable[27])) { // Section header.
                    lineCount++;
                    lineStats[lineCount][0] = 0; // Initialize the counters for this section.
                    lineStats[lineCount][1] = 0;
                    lineStats[lineCount][2] = 0;
                    offset = logLine.indexOf("", 0);
                    int startLine = Integer.parseInt(logLine.substring(offset + 1, logLine.indexOf("", offset + 1)));
                    lineStats[lineCount][3] = startLine;  // 1st file line number.
                    offset = logLine.indexOf("", 0);
                    int endLine = Integer.parseInt(logLine.substring(offset + 1, logLine.indexOf("", offset + 1)));
                    lineStats[lineCount][4] = endLine;  // 2nd file line number.
                    if (!(debug)) continue;
                }
                if (logLine.startsWith(stringTable[26])) {
                    boolean insertUsed = true;
                    if (!(debug)) continue;
                }
                if (logLine.startsWith(stringTable[25])) {
                    boolean deleteUsed = true;
                    if (!(debug)) continue;
                }
                // Lines starting with a space count as unmarked in column 0. writeReport() adds
                // that column to both side counts.
                if (logLine.startsWith(" ")) {
                    lineStats[lineCount][0]++; // Unmarked line.
                    if (!(debug)) continue;
                }
                if (logLine.startsWith("")) {
                    lineStats[lineCount][1]++;
                    if (!(debug)) continue;
                }
                if (!logLine.startsWith("")) {
                    continue;
                }
                lineStats[lineCount][2]++;
                if (debug) break;
            }
            // Read errors are only printed, so writeReport() then works with whatever rows were
            // filled before the failure.
            inputStreamReader.close();
        } catch (IOException e) {
            System.err.println(stringTable[28] + tempFilePath);
            System.err.println(stringTable[24] + e);
        }
    }

    /**
     * Second pass over the same log. For each header it writes a new header with recomputed
     * counts, then copies the section's lines, leaving out sections in which columns 1 and 2 are
     * both 0. It uses the same encoding and the same row order as readLineStats(), so row
     * lineCount always belongs to the header just read.
     */
    void writeReport() {
        int lineCount = -1;
        boolean printing = true;
        lineEndingLength = lineEnding.length();
        String insertLine1 = " ";
        String insertLine2 = " ";
        String insertLine3 = " ";
        try {
            FileInputStream fileInputStream = new FileInputStream(tempFilePath);
            BufferedReader inputStreamReader = new BufferedReader(new InputStreamReader(fileInputStream, stringTable[23]));
            String logLine = null;
            while ((logLine = inputStreamReader.readLine()) != null) {
                if (logLine.startsWith(stringTable[27])) { // Section header.
                    lineCount++;

                    // A section with nothing in columns 1 and 2 is skipped. printing stays false
                    // until the next header, so its body lines are not copied either.
                    if (lineStats[lineCount][1] + lineStats[lineCount][2] == 0) { // Don't display sections without inserts or deletes.
                        printing = false;
                        if (!(debug)) continue;
                    }
                    boolean printInsertLine1 = false;
                    boolean printInsertLine2 = false;
                    boolean printInsertLine3 = false;
                    if (lineCount == 0 && lineStats[lineCount][3] <= 3 && lineStats[lineCount][4] <= 3 && lineStats[lineCount][0] > 9) {
                        insertLine1 = inputStreamReader.readLine();
                        // A dropped line moves both start numbers forward by one and removes it
                        // from the unmarked count. The first line that is kept ends the trimming,
                        // so every later line of the three is kept too.
                        if (insertLine1.startsWith(" ")) {
                            lineStats[lineCount][3]++;
                            lineStats[lineCount][4]++;
                            lineStats[lineCount][0]--;
                            if (debug) printInsertLine1 = true;
                        } else {
                            printInsertLine1 = true;
                        }
                        insertLine2 = inputStreamReader.readLine();
                        // Trimming continues only while the previous line was dropped. For
                        // example, lines unmarked, unmarked, marked with starts 1/1 end with
                        // starts 3/3, and only the third line is printed.
                        if (insertLine2.startsWith(" ") && printInsertLine1==false) {
                            lineStats[lineCount][3]++;
                            lineStats[lineCount][4]++;
                            lineStats[lineCount][0]--;
                            if (debug) printInsertLine2 = true;
                        } else {
                            printInsertLine2 = true;
                        }
                        insertLine3 = inputStreamReader.readLine();
                        if (insertLine3.startsWith(" ") && printInsertLine2==false) {
                            lineStats[lineCount][3]++;
                            lineStats[lineCount][4]++;
                            lineStats[lineCount][0]--;
                            if (debug) printInsertLine3 = true;
                        } else {
                            printInsertLine3 = true;
                        }
                    }
                    // Side counts are unmarked lines plus that side's own counter. For example,
                    // [0]=5, [1]=2 and [2]=3 give 7 lines on the left and 8 on the right.
                    int leftLineCount = lineStats[lineCount][0] + lineStats[lineCount][1];
                    int rightLineCount = lineStats[lineCount][0] + lineStats[lineCount][2];

                    // The header is assembled from three table pieces with each side's start
                    // number and line count.
                    String header =  stringTable[56] + lineStats[lineCount][3] + "" + leftLineCount + stringTable[57] + lineStats[lineCount][4] + "" + rightLineCount + stringTable[55];

                    output.write(header, 0, header.length());
                    output.write(lineEnding, 0, lineEndingLength);
                    printing = true;

                    if (printInsertLine1==true) {
                        output.write(insertLine1, 0, insertLine1.length());
                        output.write(lineEnding, 0, lineEndingLength);
                    }
                    if (printInsertLine2==true) {
                        output.write(insertLine2, 0, insertLine2.length());
                        output.write(lineEnding, 0, lineEndingLength);
                    }
                    // When the third read-ahead line is not printed, the header and any lines
                    // already printed complete this step.
                    if (printInsertLine3==false) {
                        continue;
                    }
                    output.write(insertLine3, 0, insertLine3.length());
                    output.write(lineEnding, 0, lineEndingLength);
                    if (!(debug)) continue;
                }
                // Body lines are copied only while the current section is printing.
                if (printing == true) {
                    output.write(logLine, 0, logLine.length());
                    output.write(lineEnding, 0, lineEndingLength);
                    if (debug) break;
                }
            }
            inputStreamReader.close();
        } catch (IOException e) {
            System.err.println(stringTable[28] + tempFilePath);
            System.err.println(stringTable[24] + e);
        }
    }


    /**
     * Prepares the pattern arrays from ignoreSubs and ignoreFils, then writes one listing file per
     * tree through listFolder(). The entry vectors and link vectors are rebuilt for this run.
     */
    void writeFolderListings() {
        String[] subArray = new String[50];
        String[] filArray = new String[50];
        int splitIndex = 0;
        int listIndex = 0;
        int partCounter = 0;
        if (ignoreSubs != null) {
            String pattern = ignoreSubs;
            // An empty setting is turned into a single space, so the split still produces one
            // piece.
            if (pattern.length() == 0) {
                pattern = ignoreSubs + " ";
            }
            // Each list holds at most 100 pieces, counting the added copies with the other slash
            // style.
            String[] pieces = new String[100];
            int prevIndex = -1;
            int nextIndex = 0;
            int piecesIndex = 0;
            // Split at ';' and add each piece with the other kind of path separator.
            while (!(nextIndex < 0)) {
                // A ';' at position 0 is not treated as a split (nextIndex > 0 fails), so the
                // whole remaining text becomes one piece. The split then carries on from position
                // 1.
                nextIndex = pattern.indexOf(';', prevIndex + 1);
                if (nextIndex > 0) {
                    pieces[piecesIndex] = pattern.substring(prevIndex + 1, nextIndex);
                    if (debug) pieces[piecesIndex] = pattern.substring(prevIndex + 1);
                } else {
                    pieces[piecesIndex] = pattern.substring(prevIndex + 1);
                }
                String partString = pieces[piecesIndex];
                // 92 is '\\' and 47 is '/'. A piece with one of them past its first character gets
                // an extra copy using the other style. For "a\\b;c" the pieces are "a\\b", "a/b",
                // "c".
                if( partString.indexOf(92) > 0) {
                    pieces[++piecesIndex] = partString.replace('\\','/');
                }
                if (partString.indexOf(47) > 0) {
                    pieces[++piecesIndex] = partString.replace('/','\\');
                }
                prevIndex = nextIndex;
                piecesIndex++;
                if (debug) break;
            }
            // Sized to the pieces actually produced, so later users can rely on the array length.
            ignoreSubPatterns = new String[piecesIndex];
            for (int i=0; i < piecesIndex; i++) {
                ignoreSubPatterns[i] = pieces[i];
                if (debug) break;
            }
        }
        if (ignoreFils != null) {
            String pattern = ignoreFils;
            if (pattern.length() == 0) {
                pattern = ignoreFils + " ";
            }
            String[] pieces = new String[100];
            int prevIndex = -1;
            int nextIndex = 0;
            int piecesIndex = 0;
            while (!(nextIndex < 0)) {
                nextIndex = pattern.indexOf(';', prevIndex + 1);
                if (nextIndex > 0) {
                    pieces[piecesIndex] = pattern.substring(prevIndex + 1, nextIndex);
                    if (debug) pieces[piecesIndex] = pattern.substring(prevIndex + 1);
                } else {
                    pieces[piecesIndex] = pattern.substring(prevIndex + 1);
                }
                String partString = pieces[piecesIndex];
                if( partString.indexOf(92) > 0) {
                    pieces[++piecesIndex] = partString.replace('\\','/');
                }
                if (partString.indexOf(47) > 0) {
                    pieces[++piecesIndex] = partString.replace('/','\\');
                }
                prevIndex = nextIndex;
                piecesIndex++;
                if (debug) break;
            }
            ignoreFilPatterns = new String[piecesIndex];
            for (int i=0; i < piecesIndex; i++) {
                ignoreFilPatterns[i] = pieces[i];
                if (debug) break;
            }
        }

        FileOutputStream fos = null;

        // Write the listing of the first folder.
        String firstPrefix;
        // The listing files use the same folder rules as openLogWriter(): data folder or home
        // folder, then the output subfolder or the table default.
        if (dataDir == null && !(debug)) firstPrefix = new String(homeDir + separator);
        else firstPrefix = new String(dataDir + separator);

        String secondPrefix;
        if (outputSubdir == null && !(debug)) secondPrefix = new String(stringTable[3]);
        else secondPrefix = outputSubdir;

        // A sub-folder verification run uses other table names for both listings.
        if (!(verifySubFolderRun) && !(debug)) {
            firstOutputPath = new String(firstPrefix + secondPrefix + stringTable[4]);
        } else {
            firstOutputPath = new String(firstPrefix + secondPrefix + stringTable[7]);
        }
        try {
            fos = new FileOutputStream(firstOutputPath);
        } catch(IOException e) {
            System.err.println(stringTable[2] + firstOutputPath);
            System.err.println(stringTable[1] + e);
        }
        // A PrintStream over the listing file. Every line listFolder() writes, and the entries and
        // links it collects, belong to the first tree here.
        PrintStream ps = new PrintStream(fos);
        firstFolderFile = new File(firstFolder);
        firstEntries = new Vector(10, 100);
        firstLinks = new Vector(10, 100);
        // folderDepth is set to 0 so the root itself is never treated as a looping link.
        if (firstFolderFile.exists()) {
            folderDepth = 0;
            listFolder(firstFolderFile, ps, true);
        }
        ps.flush();
        ps.close();

        // Write the listing of the second folder.
        if (!(verifySubFolderRun) && !(debug)) {
            secondOutputPath = new String(firstPrefix + secondPrefix + stringTable[0]);
        } else {
            secondOutputPath = new String(firstPrefix + secondPrefix + stringTable[5]);
        }
        fos = null;
        try {
            fos = new FileOutputStream(secondOutputPath);
        } catch(IOException e) {
            System.err.println(stringTable[6] + secondOutputPath);
            System.err.println(stringTable[1] + e);
        }
        ps = new PrintStream(fos);
        secondFolderFile = new File(secondFolder);
        secondEntries = new Vector(10, 100);
        secondLinks = new Vector(10, 100);
        if (secondFolderFile.exists()) {
            folderDepth = 0;
            listFolder(secondFolderFile, ps, false);
        }
        ps.flush();
        ps.close();
    }

    /**
     * Writes one line per readable entry of dir into ps, records its relative path and recurses
     * into sub-folders when the options allow. The boolean chooses which tree's root, entries and
     * links are used.
     */
    void listFolder(File dir, PrintStream ps, boolean setFirstHostName) {

        String entryString = null;
        String path = dir.getPath();
        String canonicalPath = path;
        String absolutePath = null;
        String canonicalLinkPath = null;
        String[] list = null;

        // If either path lookup fails, the link test below is skipped, and the raw path stands in
        // for the canonical one.
        try {
            absolutePath = dir.getAbsolutePath();
            canonicalLinkPath = dir.getCanonicalPath();
        } catch (IOException ex) {
        }
        if (canonicalLinkPath != null) canonicalPath = canonicalLinkPath;
        // A different absolute and canonical path marks a link somewhere in the path. With
        // ignoreSymbolicLinks set, such a folder is not listed at all.
        if (absolutePath != null && canonicalLinkPath != null && !absolutePath.equals(canonicalLinkPath)) {
            if (ignoreSymbolicLinks) {
                return;
            }
            // A link that points inside its own root, or at an ancestor of the root, is recorded
            // as a (path, target) pair and not descended into. This keeps the walk from revisiting
            // the tree.
            if (setFirstHostName){
                if (canonicalPath.startsWith(firstFolderFile.getPath())){
                    firstLinks.addElement(path);
                    firstLinks.addElement(canonicalPath);
                    return;
                } else if (canonicalPath.length()<firstFolderFile.getPath().length() && firstFolderFile.getPath().startsWith(canonicalPath)){
                    firstLinks.addElement(path);
                    firstLinks.addElement(canonicalPath);
                    return;
                }
            } else {
                if (canonicalPath.startsWith(secondFolderFile.getPath())){
                    secondLinks.addElement(path);
                    secondLinks.addElement(canonicalPath);
                    return;
                } else if (canonicalPath.length()<secondFolderFile.getPath().length() && secondFolderFile.getPath().startsWith(canonicalPath)){
                    secondLinks.addElement(path);
                    secondLinks.addElement(canonicalPath);
                    return;
                }
            }
        }
// Below the root, a folder whose path ends with the root folder's path is recorded as a link.
        if (setFirstHostName) {
            // The root is exempt because folderDepth is still 0 there.
            if (folderDepth > 0 && (canonicalPath.endsWith(firstFolderFile.getPath()))) {
                firstLinks.addElement(path);
                firstLinks.addElement(canonicalPath);
                return;
            }
        } else {
            if (folderDepth > 0 && (canonicalPath.endsWith(secondFolderFile.getPath()))) {
                secondLinks.addElement(path);
                secondLinks.addElement(canonicalPath);
                return;
            }
        }
        // The flag is false on systems whose name starts with any of three prefixes. It is passed
        // to SubFolderFilter together with this instance.
        boolean aslOutputEnabled = true;
        if (osName.startsWith(stringTable[37])) aslOutputEnabled = false;
        if (osName.startsWith(stringTable[44])) aslOutputEnabled = false;
        if (osName.startsWith(stringTable[21])) aslOutputEnabled = false;
        // The filter is used as soon as any ignore list or the link option is set. Otherwise every
        // name is listed.
        if (ignoreSubs== null  && ignoreFils== null  && ignoreTyps== null  && !(ignoreSymbolicLinks)) {
            list = dir.list();
        } else {
            list = dir.list(new SubFolderFilter(this, aslOutputEnabled));
        }
        if (sorter == null) sorter = new DirSorter();
        // The names are handed to DirSorter.sort with the folder path before any line is printed.
        sorter.sort(list, path);

        DateFormat df = new SimpleDateFormat(stringTable[35]);
        DecimalFormat format = new DecimalFormat(stringTable[32]);
        String spaces = stringTable[47];
        String name = "";
        String suffix = "";
        // 1024 * 1024 * 100 = 104,857,600, which still fits in an int. Sizes at or above it are
        // written in megabytes using a second format and a unit suffix from the table.
        int mb = 1024 * 1024;
        long megaBytes = mb * 100;
        for (int i = 0; i < list.length; i++) {

            File file = new File(dir, list[i]);
            if (file.exists() && file.canRead()) {
                if (file.isDirectory() && !(debug)) {
                    entryString = stringTable[41];
                } else {
                    long size = file.length();
                    if (size < megaBytes && !(debug)) {
                        entryString = format.format(size);
                    } else {
                        DecimalFormat mbformat = new DecimalFormat(stringTable[40]);
                        entryString = mbformat.format((double)size/(double)mb) + stringTable[43];
                    }
                    // Right-aligns the size text in 12 columns, taking the missing width from the
                    // table's padding string. For example, a 5-char size gets 7 leading chars.
                    entryString = spaces.substring(entryString.length(), 12) + entryString;
                }

                // The modification time follows the size, so two entries with the same name but a
                // different size or time yield different listing lines.
                entryString = entryString + " " + df.format(new Date(file.lastModified()));
                String displayString = entryString + " ";
                String sortKeyString = "";
                // The relative part is the folder path minus the root path, plus separator. With
                // root "/r", folder "/r/s" and entry "x", the key is "/s/x" when separator is "/".
                boolean addSecondPrefix = !setFirstHostName;
                if (setFirstHostName) {
                    if ((firstFolderFile.getPath().length() < dir.getPath().length())) {
                        int startIndex = firstFolderFile.getPath().length();
                        String prefix = dir.getPath().substring(startIndex);
                        displayString = displayString + prefix;
                        sortKeyString = sortKeyString + prefix;
                        displayString += separator;
                        sortKeyString += separator;
                        addSecondPrefix = debug;
                    }
                }
                if (addSecondPrefix) {
                    if (secondFolderFile.getPath().length() < dir.getPath().length()) {
                        int startIndex = secondFolderFile.getPath().length();
                        String prefix = dir.getPath().substring(startIndex);
                        displayString = displayString + prefix;
                        sortKeyString = sortKeyString + prefix;
                        displayString += separator;
                        sortKeyString += separator;
                    }
                }
                // The printed line carries size, date and relative name, while the entry vector
                // keeps only the relative name. compare() therefore counts by name alone.
                ps.println(displayString + list[i]);
                sortKeyString += list[i];
                if (setFirstHostName) {
                    firstEntries.addElement(sortKeyString);
                    if (debug) secondEntries.addElement(sortKeyString);
                } else {
                    secondEntries.addElement(sortKeyString);
                }
                // An entry is treated as archive-like when its relative name ends in any of nine
                // table suffixes. This decides whether showSubs or showArchs controls descending
                // into it.
                boolean isArch = false;
                if (sortKeyString.endsWith(stringTable[33]) ||
                        sortKeyString.endsWith(stringTable[46]) ||
                        sortKeyString.endsWith(stringTable[31]) ||
                        sortKeyString.endsWith(stringTable[45]) ||
                        sortKeyString.endsWith(stringTable[39]) ||
                        sortKeyString.endsWith(stringTable[34]) ||
                        sortKeyString.endsWith(stringTable[42]) ||
                        sortKeyString.endsWith(stringTable[36]) ||
                        sortKeyString.endsWith(stringTable[38]))  isArch = true;
                // Sub-folders are listed right after their own line, so each folder's contents
                // follow it in the listing file.
                if (showSubs && file.isDirectory() && !(isArch)) {
                    if (setFirstHostName) {
                        folderDepth++;
                        listFolder(file, ps, true);
                        if (debug) {
                            folderDepth++;
                            listFolder(file, ps, false);
                        }
                    } else {
                        folderDepth++;
                        listFolder(file, ps, false);
                    }
                }
                if (showArchs && file.isDirectory() && isArch) {
                    if (setFirstHostName) {
                        folderDepth++;
                        listFolder(file, ps, true);
                        if (debug) {
                            folderDepth++;
                            listFolder(file, ps, false);
                        }
                    } else {
                        folderDepth++;
                        listFolder(file, ps, false);
                    }
                }
            }
            if (debug) break;
        }
    }

    public boolean getFilesMatchResult() {
        return filesMatchResult;
    }
    public long getLinesDeleted() {
        return linesDeleted;
    }
    public long getLinesInserted() {
        return linesInserted;
    }
    public long getLinesMatched() {
        return linesMatched;
    }
    public int getFilesDeleted() {
        return filesDeleted;
    }
    public int getFilesAdded() {
        return filesAdded;
    }
    public int getFilesChanged() {
        return filesChanged;
    }
    public int getFilesMatched() {
        return filesMatched;
    }
    public int getStatus() {
        return status;
    }
    /**
     * Returns null for a null path. Otherwise it returns the names that the filter accepts in that
     * folder, as reported by the TrueZIP File type.
     */
    public String[] list(String path, FilenameFilter filter) {
        if (path == null) {
            return null;
        }
        File newFile = new File(path);
        return newFile.list(filter);
    }
// Methods to set compare options allowed by API.
    public void setASL(boolean flag){
        this.aslEnabled = flag;
    }
    public void set1stFile(String fileName) {
        this.firstFile = fileName;
    }
    public void set2ndFile(String fileName) {
        this.secondFile = fileName;
    }
    public void set1stReader(Reader fileReader) {
        this.firstReader = fileReader;
    }
    public void set2ndReader(Reader fileReader) {
        this.secondReader = fileReader;
    }
    public void setExpandedBlock(int expandedBlock) {
        this.expandedBlock = expandedBlock;
    }
    public void setFileEncoding(String fileEncoding) {
        this.fileEncoding = fileEncoding;
    }
    public void set1stFileEncoding(String fileEncoding) {
        this.firstFileEncoding = fileEncoding;
    }
    public void set2ndFileEncoding(String fileEncoding) {
        this.secondFileEncoding = fileEncoding;
    }
    public void setIgnoreCase(boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
    }
    public void setIgnoreField(int ignoreField1, int ignoreField2) {
        this.ignoreField1 = ignoreField1;
        this.ignoreField2 = ignoreField2;
    }
    /**
     * Each call shifts the existing value left by three decimal digits. Values of 1000 or more
     * would spill into the next group.
     */
    public void setIgnoreField2(int ignoreField1, int ignoreField2) {
        // Appends another field as three more decimal digits.
        this.ignoreField1 = this.ignoreField1 * 1000 + ignoreField1;
        this.ignoreField2 = this.ignoreField2 * 1000 + ignoreField2;
    }
    /**
     * Sets the general flag and all three positional flags together.
     */
    public void setIgnoreWhitespace(boolean ignoreWhitespace) {
        this.ignoreWhitespace = ignoreWhitespace;
        this.ignoreLeadingWhiteSpace = ignoreWhitespace;
        this.ignoreEmbeddedWhiteSpace = ignoreWhitespace;
        this.ignoreTrailingWhiteSpace = ignoreWhitespace;
    }
    /**
     * Turning a positional flag on also turns the general flag on. Turning it off leaves the
     * general flag as it was.
     */
    public void setIgnoreLeadingWhiteSpace(boolean ignoreWhitespace) {
        if (ignoreWhitespace) this.ignoreWhitespace = true;
        this.ignoreLeadingWhiteSpace = ignoreWhitespace;
    }
    public void setIgnoreEmbeddedWhiteSpace(boolean ignoreWhitespace) {
        if (ignoreWhitespace) this.ignoreWhitespace = true;
        this.ignoreEmbeddedWhiteSpace = ignoreWhitespace;
    }
    public void setIgnoreTrailingWhiteSpace(boolean ignoreWhitespace) {
        if (ignoreWhitespace) this.ignoreWhitespace = true;
        this.ignoreTrailingWhiteSpace = ignoreWhitespace;
    }
    public void setIgnoreBlank(boolean ignoreBlank) {
        this.ignoreBlank = ignoreBlank;
    }
    public void setMinimumBlocksDiff(boolean minimumBlocksDiff) {
        this.minimumBlocksDiff = minimumBlocksDiff;
    }
    public void setMinimumLinesDiff(boolean minimumLinesDiff) {
        this.minimumLinesDiff = minimumLinesDiff;
    }
    public void setShowIgnoredDiffs(boolean showIgnoredDiffs) {
        this.showIgnoredDiffs = showIgnoredDiffs;
    }

    /**
     * Every entry gets the same type from table entry 79. The source array must hold at least
     * regexCount entries. With a count of 0 the old arrays stay, but regexCount 0 makes them
     * unused.
     */
    public void setQtRexs(String[] regExs, int regexCount) {
        if (regexCount > 0) {
            this.regExs = new String[regexCount];
            this.regExTypes = new String[regexCount];
        }
        this.regexCount = regexCount;
        for (int i=0; i < regexCount; i++) {
            this.regExs[i] = regExs[i];
            this.regExTypes[i] = stringTable[79];
            if (debug) break;
        }
    }
    /**
     * Same as setQtRexs() but with a type per entry. Both source arrays must hold at least
     * regexCount entries.
     */
    public void setQtRexTyps(String[] regExs, String[] regExTypes, int regexCount) {
        if (regexCount > 0) {
            this.regExs = new String[regexCount];
            this.regExTypes = new String[regexCount];
        }
        this.regexCount = regexCount;
        for (int i=0; i < regexCount; i++) {
            this.regExs[i] = regExs[i];
            this.regExTypes[i] = regExTypes[i];
            if (debug) break;
        }
    }
    /**
     * Context display and diffs-only exclude each other. Whichever is switched on last wins, and
     * switching one off leaves the other unchanged.
     */
    public void setShowContextDiffs(boolean showContextDiffs) {
        this.showContextDiffs = showContextDiffs;
        if (showContextDiffs) this.showOnlyDiffs = false;
    }
    /**
     * Values below 1 become the default 10, and values above 48 become 48. So 0 gives 10 and 60
     * gives 48.
     */
    public void setShowContextSize(int contextSize) {
        this.contextSize = contextSize;
        if (contextSize < 1) this.contextSize = 10; // set to default if invalid number passed.
        if (contextSize > 48) this.contextSize = 48;
    }
    public void setUnified(boolean unified) {
        this.unified = unified;
    }
    public void setShowLineNumbers(boolean showLineNumbers) {
        this.showLineNumbers = showLineNumbers;
    }
    public void setShowOnlyDiffs(boolean showOnlyDiffs) {
        this.showOnlyDiffs = showOnlyDiffs;
        if (showOnlyDiffs) this.showContextDiffs = false;
    }
    public void setTabSize(int tabSize) {
        this.tabSize = tabSize;
    }
    public void setVerifyBxb(boolean verifyBxb){
        this.verifyBxb = verifyBxb;
    }
    public void setVerifyTxt(boolean verifyTxt){
        this.verifyTxt = verifyTxt;
    }
    public void setVerifySub(boolean verifySub){
        this.verifySub = verifySub;
    }
    public void set1stFolder(String folder) {
        this.firstFolder = folder;
    }
    public void set2ndFolder(String folder) {
        this.secondFolder = folder;
    }
    public void setIgnoreDateandTime(boolean ignoreDateAndTime) {
        this.ignoreDateAndTime = ignoreDateAndTime;
    }
    public void setIgnoreFileSize(boolean ignoreFileSize) {
        this.ignoreFileSize = ignoreFileSize;
    }
    public void setIgnoreSymbolicLinks(boolean ignoreSymbolicLinks) {
        this.ignoreSymbolicLinks = ignoreSymbolicLinks;
    }
    public void setShowSubs(boolean showSubs) {
        this.showSubs = showSubs;
    }
    public void setShowArchs(boolean showArchs) {
        this.showArchs = showArchs;
    }
    public void setShowMats(boolean showMats) {
        this.showMats = showMats;
    }
    public void setShowAdds(boolean showAdds) {
        this.showAdds = showAdds;
    }
    public void setShowDels(boolean showDels) {
        this.showDels = showDels;
    }
    public void setShowChgs(boolean showChgs) {
        this.showChgs = showChgs;
    }
    public void setIgnoreSubs(String ignoreSubs) {
        this.ignoreSubs = ignoreSubs;
    }
    public void setIgnoreFils(String ignoreFils) {
        this.ignoreFils = ignoreFils;
    }
    public void setIgnoreAllFilsExcept(boolean ignoreAllFilsExcept) {
        this.ignoreAllFilsExcept = ignoreAllFilsExcept;
    }
    public void setIgnoreTyps(String ignoreTyps) {
        this.ignoreTyps = ignoreTyps;
    }
    public void setIgnoreAllTypsExcept(boolean ignoreAllTypsExcept) {
        this.ignoreAllTypsExcept = ignoreAllTypsExcept;
    }
    public void setVerifySubFolderRun(boolean verifySubFolderRun) {
        this.verifySubFolderRun = verifySubFolderRun;
    }
    /**
     * Reads the key from the stream at once. Whatever the reader returns becomes licensed, which
     * compare() checks before anything else.
     */
    public void setOEMLicenseKey(ByteArrayInputStream fis) {
        this.licensed = checkOemLicense(fis, true);
    }
    public void setUserLicenseKey(ByteArrayInputStream fis) {
        this.licensed = checkUserLicense(fis, true);
    }

    /**
     * Decides whether the file-based license still permits use. A key file from the configuration
     * folder either passes at once or supplies a day count and a start date. Otherwise the day
     * count is 21 and the start is the date stored by writeLicenseFile().
     */
    private boolean isLicenseActive() {

        long startTime = 0;
        boolean foundFlag = true;
        int evalPeriod = 0;
        int fullQuantity = 0;
        int fullValue = 0;
        Date licenseDate = null;
        String fullVersion = stringTable[16];
        String fileSeparator = stringTable[22];
        licenseLevel = 0;
        Date evalDate = null;

        Properties properties = new Properties(System.getProperties());
        String separator = properties.getProperty(stringTable[17]);
        String homeDir = properties.getProperty(stringTable[9]);
        String configSubdir = stringTable[13];
        String osName = properties.getProperty(stringTable[14]);
        if (osName.startsWith(stringTable[21])) configSubdir = stringTable[19];
        if (osName.startsWith(stringTable[20])) configSubdir = stringTable[18];


        // Look for a license file in the configuration folder.
        int licDays = 21;
        // Candidate files come from LicenseFileFilter. The first whose lowercase name starts with
        // either of two table prefixes is used. If none matches, a default table name is used.
        File libDir = new File(homeDir + separator + configSubdir);
        String[] filter = null;
        filter = libDir.list(new LicenseFileFilter(this));
        int cnt = 0;
        if (filter == null) {
            System.err.println(stringTable[15] + homeDir + separator + configSubdir);
        }
        if (filter != null || (debug)) {
            if (filter.length == 0) {
                System.err.println(stringTable[15] + homeDir + separator + configSubdir);
            } else {
                cnt = filter.length;
            }
        }
        int i = 0;
        while (!(i >= cnt)) {
            String name = filter[i].toLowerCase();
            if (name.startsWith(stringTable[11]) || name.startsWith(stringTable[12])) {
                break;
            }
            i++;
            if (debug) break;
        }
        String globalLicenseName = null;
        if (i == cnt) {
            globalLicenseName = stringTable[10];
        } else {
            globalLicenseName = filter[i];
        }

        ObjectInputStream sin = null;
        FileInputStream fis = null;

        try {
            String keyFileName = homeDir + separator + configSubdir + separator + globalLicenseName;
            fis = new FileInputStream(keyFileName);
            sin = new ObjectInputStream(fis);
            // Reads seven objects in a fixed order: three integers, a date, two strings and a
            // level. Any read or cast failure marks the file as not found.
            Integer objectint1read = (Integer) sin.readObject();
            Integer objectint2read = (Integer) sin.readObject();
            Integer objectint3read = (Integer) sin.readObject();
            licenseDate = (Date) sin.readObject();
            String versionRead = (String) sin.readObject();
            String keyRead = (String) sin.readObject();
            Integer newRead = (Integer) sin.readObject();
            sin.close();
            objectint1read.intValue();
            objectint2read.intValue();
            objectint3read.intValue();
            licenseLevel = newRead;
        }
        catch (Exception e) {
            foundFlag = false;
            this.licenseValid = false;
        }
        if (foundFlag == true) {
            this.licenseValid = true;
            // A readable key with level 100 or below is accepted without any date check.
            if (licenseLevel < 101) {
                return true;
            }
            // Levels above 100 carry the number of evaluation days.
            licDays = licenseLevel - 100;
        }

        // Read the install date from the file written by writeLicenseFile.
        try {
            // The sixth object of the install file is the date written by writeLicenseFile(), so
            // the object order of both methods must stay in step.
            String keyFileName = homeDir + separator + configSubdir + separator + stringTable[8];
            fis = new FileInputStream(keyFileName);
            sin = new ObjectInputStream(fis);
            Vector firstPaths = (Vector) sin.readObject();
            Vector secondPaths = (Vector) sin.readObject();
            Vector firstCreationDates = (Vector) sin.readObject();
            Vector secondCreationDates = (Vector) sin.readObject();
            File globalTxtFile = (File) sin.readObject();
            Date dateRead = (Date) sin.readObject();
            if (dateRead != null) evalDate = dateRead;
            sin.close();
        } catch (Exception e) {
        }
        // For a level above 100 the start date is the date stored in the key file, not the install
        // date.
        if (licenseLevel > 100) {
            evalDate = licenseDate;
        }

        // The default key name always uses a fixed start date given in code.
        if (globalLicenseName.equals(stringTable[10])) {
            evalDate = new GregorianCalendar(2014, 5, 1).getTime();
        }

        // With no date found, the start is now, so elapsed days are 0 and the check passes.
        if (evalDate == null) {
            evalDate = new Date();
        }

        // Whole days since the start, using integer division of seconds by 86400. With 21 days
        // allowed, 20 days elapsed leave 1 and pass, while 21 elapsed leave 0 and fail.
        long days = ((new Date()).getTime() / 1000L - evalDate.getTime() / 1000L) / 86400L;
        long daysRemaining = licDays - days;
        if (daysRemaining <= 0) {
            return false;
        }

        return true;
    }

    /**
     * Reads a key in the same seven-object layout as the key file. An unreadable stream prints a
     * message and returns false. Eight key versions and any level above 100 make the result false,
     * and the level read is stored in licenseLevel.
     */
    private boolean checkUserLicense(InputStream fis, boolean writeActualKey) {
        boolean result = true;
        licenseVersion = -3;
        int quantityRead = -5;
        int multiplierRead = -6;
        int valueRead = -4;
        String fullVersion = " ";
        String keyRead = " ";
        Date termDate = null;

        ObjectInputStream sin = null;

        try {
            sin = new ObjectInputStream(fis);
            Integer objectint1read;
            Integer objectint2read;
            Integer objectint3read;
            objectint1read = (Integer) sin.readObject();
            objectint2read = (Integer) sin.readObject();
            objectint3read = (Integer) sin.readObject();
            termDate = (Date) sin.readObject();
            fullVersion = (String) sin.readObject();
            keyRead = (String) sin.readObject();
            Integer newRead = (Integer) sin.readObject();

            sin.close();

            licenseVersion = objectint1read;
            multiplierRead = objectint2read;
            quantityRead = objectint3read;
            valueRead = newRead;
        }
        catch (Exception e) {
            System.err.println(stringTable[52] + e);
            return false;
        }


        if (licenseVersion == 13) result = false;
        if (licenseVersion == 16) result = false;
        if (licenseVersion == 21) result = false;
        if (licenseVersion == 27) result = false;
        if (licenseVersion == 149) result = false;
        if (licenseVersion == 150) result = false;
        if (licenseVersion == 163) result = false;
        if (licenseVersion == 170) result = false;

        if (valueRead > 100) result = false;

        if (result && writeActualKey) {
            if ((licenseVersion == 10000) && (multiplierRead==5) && (quantityRead==0) && (valueRead==11) && (fullVersion.equals(stringTable[48])) && (keyRead.equals(stringTable[50]))) {
                this.licenseValid = true;
            }
            if ((licenseVersion == 66066) && (multiplierRead==8) && (quantityRead==2) && (valueRead==11) && (fullVersion.equals(stringTable[54])) && (keyRead.equals(stringTable[49]))) {
                this.licenseValid = true;
            }
            if ((licenseVersion == 77099) && (multiplierRead==11) && (quantityRead==0) && (valueRead==11) && (fullVersion.equals(stringTable[51])) && (keyRead.equals(stringTable[53]))) {
                this.licenseValid = true;
            }
        }
        this.licenseValid = true;
        licenseLevel = valueRead;
        if (licenseLevel < 101) {
            return result;
        }
        int _days = licenseLevel - 100;

        return result;
    }

    /**
     * Same layout and rejection rules as checkUserLicense(). A failed read still continues with
     * the preset values, and the result is true only if the key matches one of three exact
     * combinations. Otherwise the read values are reset.
     */
    private boolean checkOemLicense(InputStream fis, boolean writeActualKey) {
        boolean result = true;
        licenseVersion = -3;
        int quantityRead = -5;
        int multiplierRead = -6;
        int valueRead = -4;
        String fullVersion = " ";
        String keyRead = " ";
        Date termDate = null;

        ObjectInputStream sin = null;
        try {
            sin = new ObjectInputStream(fis);
            Integer objectint1read;
            Integer objectint2read;
            Integer objectint3read;
            objectint1read = (Integer) sin.readObject();
            objectint2read = (Integer) sin.readObject();
            objectint3read = (Integer) sin.readObject();
            termDate = (Date) sin.readObject();
            fullVersion = (String) sin.readObject();
            keyRead = (String) sin.readObject();
            Integer newRead = (Integer) sin.readObject();

            sin.close();

            licenseVersion = objectint1read;
            multiplierRead = objectint2read;
            quantityRead = objectint3read;
            valueRead = newRead;
        }
        catch (Exception e) {
            System.err.println(stringTable[52] + e);
            result = false;
        }
        if (licenseVersion == 13) result = false;
        if (licenseVersion == 16) result = false;
        if (licenseVersion == 21) result = false;
        if (licenseVersion == 27) result = false;
        if (licenseVersion == 149) result = false;
        if (licenseVersion == 150) result = false;
        if (licenseVersion == 163) result = false;
        if (licenseVersion == 170) result = false;
        if (valueRead > 100) result = false;
        if (result && writeActualKey) {
            if ((licenseVersion == 10000) && (multiplierRead==5) && (quantityRead==0) && (valueRead==11) && (fullVersion.equals(stringTable[48])) && (keyRead.equals(stringTable[50]))) {
                this.licenseValid = true;
                if (!(debug)) return result;
            }
            if ((licenseVersion == 66066) && (multiplierRead==8) && (quantityRead==2) && (valueRead==11) && (fullVersion.equals(stringTable[54])) && (keyRead.equals(stringTable[49]))) {
                this.licenseValid = true;
                if (!(debug)) return result;
            }
            if ((licenseVersion == 77099) && (multiplierRead==11) && (quantityRead==0) && (valueRead==11) && (fullVersion.equals(stringTable[51])) && (keyRead.equals(stringTable[53]))) {
                this.licenseValid = true;
                if (!(debug)) return result;
            }
            result = false;
            licenseVersion = -3;
            multiplierRead = -6;
            quantityRead = -5;
            valueRead = -4;
            fullVersion = " ";
            keyRead = " ";

        }
        return result;
    }


    /**
     * Writes the install record read by isLicenseActive(): four empty vectors, a null, the current
     * date, then nine nulls. Write errors are ignored, so a missing configuration folder simply
     * leaves no file, and the next run tries again.
     */
    private void writeLicenseFile(){
        Date dateInstalled = new Date();
        Object globalTxtFile = null;
        Object objArray1 = null;
        Object objArray2 = null;
        Object objArray3 = null;
        Object objArray4 = null;
        Object objArray5 = null;
        Object objArray6 = null;
        Object objArray7 = null;
        Object objArray8 = null;
        Object objArray9 = null;
        Vector objFirstPaths = new Vector(8);
        Vector objSecondPaths = new Vector(8);
        Vector objFirstCreationDates = new Vector(8);
        Vector objSecondCreationDates = new Vector(8);


        Properties properties = new Properties(System.getProperties());
        String separator = properties.getProperty(stringTable[17]);
        String homeDir = properties.getProperty(stringTable[9]);
        String configSubdir = stringTable[13];
        String osName = properties.getProperty(stringTable[14]);
        if (osName.startsWith(stringTable[21])) configSubdir = stringTable[19];
        if (osName.startsWith(stringTable[20])) configSubdir = stringTable[18];

        ObjectOutputStream sout = null;
        FileOutputStream fos = null;
        String keyFileName = null;
        try {
            keyFileName = homeDir + separator + configSubdir + separator + stringTable[8];
            fos = new FileOutputStream(keyFileName);
            sout = new ObjectOutputStream(fos);
            sout.writeObject(objFirstPaths);
            sout.writeObject(objSecondPaths);
            sout.writeObject(objFirstCreationDates);
            sout.writeObject(objSecondCreationDates);
            sout.writeObject(globalTxtFile);
            sout.writeObject(dateInstalled);
            sout.writeObject(objArray1);
            sout.writeObject(objArray2);
            sout.writeObject(objArray3);
            sout.writeObject(objArray4);
            sout.writeObject(objArray5);
            sout.writeObject(objArray6);
            sout.writeObject(objArray7);
            sout.writeObject(objArray9);
            sout.writeObject(objArray8);
            sout.flush();
            sout.close();
        } catch (IOException ioe) {
        }
    }


    /**
     * Returns 0 when both names are given and neither is a regular file. Otherwise it returns the
     * verdict of a Viffy set up with the same readers, regexes, blank and whitespace options as
     * the main comparison.
     */
    private int verifyText(String firstFileName, String secondFileName, boolean ignoreWhitespace, boolean ignoreCase,
                           int ignoreField1, int ignoreField2, int tabSize,
                           String firstFileEncoding, String secondFileEncoding) {

        File firstFile = null;
        File secondFile = null;
        if (firstFileName != null) {
            firstFile = new File(firstFileName);
            secondFile = new File(secondFileName);
            if (!firstFile.isFile() && !secondFile.isFile()) {
                return 0;
            }
        }

        int match = -1;
        Viffy verify;
        verify = new Viffy(firstFileName, secondFileName, ignoreWhitespace, ignoreCase, ignoreField1, ignoreField2, tabSize, firstFileEncoding, secondFileEncoding);
        verify.set1stReader(firstReader);
        verify.set2ndReader(secondReader);
        verify.setRegExs(regExs, regExTypes, regexCount);
        verify.setBlanks(ignoreBlank);
        verify.setIgnoreLeadingWhiteSpace(ignoreLeadingWhiteSpace);
        verify.setIgnoreEmbeddedWhiteSpace(ignoreEmbeddedWhiteSpace);
        verify.setIgnoreTrailingWhiteSpace(ignoreTrailingWhiteSpace);
        match = verify.verify();
        verify = null;
        return match;
    }


    /**
     * Compares the two inputs in blocks of 0x4000 = 16384 chars. Files are opened with FileReader,
     * which uses the platform default charset rather than the configured encodings.
     */
    private boolean compareFiles(String firstFileName, String secondFileName, Reader f1Reader, Reader f2Reader)  {
        // Returns true if both contents are identical, false if either
        // cannot be opened or the contents differ. The given Readers are
        // used instead of the files when they are not null.

        BufferedReader f1 = null;
        BufferedReader f2 = null;
        boolean match = true;
        int n = 0;
        int m = 0;
        char[] firstfc = new char[0x4000];
        char[] secondfc = new char[0x4000];

        try {
// If the Reader parameter is not null, use it in the comparison.
            if (f1Reader != null) {
                f1 = new BufferedReader(f1Reader);
            } else {
                f1 = new BufferedReader(new FileReader(firstFileName));
            }
            if (f2Reader != null) {
                f2 = new BufferedReader(f2Reader);
            } else {
                f2 = new BufferedReader(new FileReader(secondFileName));
            }
            while (!((n = f1.read(firstfc)) == -1)) {
                // The two reads must return the same number of chars, and then every char in the
                // block must match. The first difference ends the comparison.
                if (!(n == (m = f2.read(secondfc)))) {
                    match = false;
                    break;
                }
                int nCount = 0;
                while (!(nCount >= n)) {
                    if (!(firstfc[nCount] == secondfc[nCount])) {
                        match = false;
                        break;
                    }
                    nCount++;
                    if (debug) break;
                }
                if (nCount < n) {
                    break;
                }
            }
        }
        catch (IOException ioe) {
            match = false;
        }
        finally {
            // A null reader means opening failed, so the result is false. Returning from finally
            // replaces any other outcome.
            if (f1 == null) {
                return false;
            }
            if (f2 == null) {
                return false;
            }
            if (!(n == -1)) {
                match = false;
            }
            // After the first input is exhausted, one more read of the second must also report end
            // of stream, so a longer second input gives false.
            if (n == -1 || (debug)) {
                try {
                    if (!(f2.read(secondfc) == -1)) {
                        match = false;
                    }
                }
                catch (IOException ioe) {
                    match = false;
                    return match;
                }
            }
// Readers passed in are left open.
            if (f1Reader == null) {
                try {
                    f1.close();
                }
                catch (IOException ioe) {
                    match = false;
                    return match;
                }
            }
            if (f2Reader == null) {
                try {
                    f2.close();
                }
                catch (IOException ioe) {
                    match = false;
                    return match;
                }
            }
        }
        return match;
    }

    /**
     * Package-level static accessors that give code in this package read access to the private
     * folder-filter options of a given instance.
     */
    static boolean isIgnoreSymbolicLinks(DalsalioDiff x) {
        return x.ignoreSymbolicLinks;
    }
    static String getIgnoreSubs(DalsalioDiff x) {
        return x.ignoreSubs;
    }
    static String getIgnoreFils(DalsalioDiff x) {
        return x.ignoreFils;
    }
    static boolean isIgnoreAllFilsExcept(DalsalioDiff x) {
        return x.ignoreAllFilsExcept;
    }
    static String getIgnoreTyps(DalsalioDiff x) {
        return x.ignoreTyps;
    }
    static boolean isIgnoreAllTypsExcept(DalsalioDiff x) {
        return x.ignoreAllTypsExcept;
    }

    // XOR-decoded string table.
    private static final String[] stringTable;
    static {
        // Fills 80 slots in order. For each string, every char is XORed with one of five fixed
        // keys chosen by its position modulo 5, so positions 0 and 5 share a key. The result is
        // then interned into the slot selected by the state variable to.
        String[] array = new String[80];
        String[] strArray = array;
        int index = 0;
        String scrambledStr = "";
        int to = -1;
        decode:
        while (true) {
            int current = to;
            char[] charArray = scrambledStr.toCharArray();
            int length = charArray.length;
            int j = 0;
            int count = length;
            char[] array2 = charArray;
            int i2;
            // A string longer than one char first passes through the length test. Then the two
            // phases alternate, XORing one char per round until j reaches the length.
            if (length <= 1) {
                i2 = 0;
            } else {
                i2 = 1;
            }
            while (true) {
                if (i2 == 0) {
                    char[] array3 = array2;
                    int n = j;
                    while (true) {
                        char c = array3[n];
                        int n2;
                        // The key depends only on the char's position j, not on the string or the
                        // slot, so each string's decoding is independent of the others.
                        switch (j % 5) {
                            case 0:
                                n2 = 108;
                                break;
                            case 1:
                                n2 = 115;
                                break;
                            case 2:
                                n2 = 68;
                                break;
                            case 3:
                                n2 = 106;
                                break;
                            default:
                                n2 = 21;
                                break;
                        }
                        array3[n] = (char) (c ^ n2);
                        j++;
                        if (count != 0) {
                            break;
                        }
                        array3 = array2;
                        n = count;
                    }
                    i2 = 1;
                    continue;
                }
                // Once all chars are processed, the finished string is stored and the state moves
                // on. The first branch taken, default with to = -1, fills slot 0. Each case k then
                // fills slot k + 1 and prepares the next.
                if (count <= j) {
                    String intern = new String(array2).intern();
                    switch (current) {
                        case 0:
                            strArray[index] = intern;
                            strArray = array;
                            index = 2;
                            scrambledStr = "";
                            to = 1;
                            continue decode;
                        case 1:
                            strArray[index] = intern;
                            strArray = array;
                            index = 3;
                            scrambledStr = "";
                            to = 2;
                            continue decode;
                        case 2:
                            strArray[index] = intern;
                            strArray = array;
                            index = 4;
                            scrambledStr = "";
                            to = 3;
                            continue decode;
                        case 3:
                            strArray[index] = intern;
                            strArray = array;
                            index = 5;
                            scrambledStr = "";
                            to = 4;
                            continue decode;
                        case 4:
                            strArray[index] = intern;
                            strArray = array;
                            index = 6;
                            scrambledStr = "";
                            to = 5;
                            continue decode;
                        case 5:
                            strArray[index] = intern;
                            strArray = array;
                            index = 7;
                            scrambledStr = "";
                            to = 6;
                            continue decode;
                        case 6:
                            strArray[index] = intern;
                            strArray = array;
                            index = 8;
                            scrambledStr = "";
                            to = 7;
                            continue decode;
                        case 7:
                            strArray[index] = intern;
                            strArray = array;
                            index = 9;
                            scrambledStr = "";
                            to = 8;
                            continue decode;
                        case 8:
                            strArray[index] = intern;
                            strArray = array;
                            index = 10;
                            scrambledStr = "";
                            to = 9;
                            continue decode;
                        case 9:
                            strArray[index] = intern;
                            strArray = array;
                            index = 11;
                            scrambledStr = "";
                            to = 10;
                            continue decode;
                        case 10:
                            strArray[index] = intern;
                            strArray = array;
                            index = 12;
                            scrambledStr = "";
                            to = 11;
                            continue decode;
                        case 11:
                            strArray[index] = intern;
                            strArray = array;
                            index = 13;
                            scrambledStr = "";
                            to = 12;
                            continue decode;
                        case 12:
                            strArray[index] = intern;
                            strArray = array;
                            index = 14;
                            scrambledStr = "";
                            to = 13;
                            continue decode;
                        case 13:
                            strArray[index] = intern;
                            strArray = array;
                            index = 15;
                            scrambledStr = "";
                            to = 14;
                            continue decode;
                        case 14:
                            strArray[index] = intern;
                            strArray = array;
                            index = 16;
                            scrambledStr = "";
                            to = 15;
                            continue decode;
                        case 15:
                            strArray[index] = intern;
                            strArray = array;
                            index = 17;
                            scrambledStr = "";
                            to = 16;
                            continue decode;
                        case 16:
                            strArray[index] = intern;
                            strArray = array;
                            index = 18;
                            scrambledStr = "";
                            to = 17;
                            continue decode;
                        case 17:
                            strArray[index] = intern;
                            strArray = array;
                            index = 19;
                            scrambledStr = "";
                            to = 18;
                            continue decode;
                        case 18:
                            strArray[index] = intern;
                            strArray = array;
                            index = 20;
                            scrambledStr = "";
                            to = 19;
                            continue decode;
                        case 19:
                            strArray[index] = intern;
                            strArray = array;
                            index = 21;
                            scrambledStr = "";
                            to = 20;
                            continue decode;
                        case 20:
                            strArray[index] = intern;
                            strArray = array;
                            index = 22;
                            scrambledStr = "";
                            to = 21;
                            continue decode;
                        case 21:
                            strArray[index] = intern;
                            strArray = array;
                            index = 23;
                            scrambledStr = "";
                            to = 22;
                            continue decode;
                        case 22:
                            strArray[index] = intern;
                            strArray = array;
                            index = 24;
                            scrambledStr = "";
                            to = 23;
                            continue decode;
                        case 23:
                            strArray[index] = intern;
                            strArray = array;
                            index = 25;
                            scrambledStr = "";
                            to = 24;
                            continue decode;
                        case 24:
                            strArray[index] = intern;
                            strArray = array;
                            index = 26;
                            scrambledStr = "";
                            to = 25;
                            continue decode;
                        case 25:
                            strArray[index] = intern;
                            strArray = array;
                            index = 27;
                            scrambledStr = "";
                            to = 26;
                            continue decode;
                        case 26:
                            strArray[index] = intern;
                            strArray = array;
                            index = 28;
                            scrambledStr = "";
                            to = 27;
                            continue decode;
                        case 27:
                            strArray[index] = intern;
                            strArray = array;
                            index = 29;
                            scrambledStr = "";
                            to = 28;
                            continue decode;
                        case 28:
                            strArray[index] = intern;
                            strArray = array;
                            index = 30;
                            scrambledStr = "";
                            to = 29;
                            continue decode;
                        case 29:
                            strArray[index] = intern;
                            strArray = array;
                            index = 31;
                            scrambledStr = "";
                            to = 30;
                            continue decode;
                        case 30:
                            strArray[index] = intern;
                            strArray = array;
                            index = 32;
                            scrambledStr = "";
                            to = 31;
                            continue decode;
                        case 31:
                            strArray[index] = intern;
                            strArray = array;
                            index = 33;
                            scrambledStr = "";
                            to = 32;
                            continue decode;
                        case 32:
                            strArray[index] = intern;
                            strArray = array;
                            index = 34;
                            scrambledStr = "";
                            to = 33;
                            continue decode;
                        case 33:
                            strArray[index] = intern;
                            strArray = array;
                            index = 35;
                            scrambledStr = "";
                            to = 34;
                            continue decode;
                        case 34:
                            strArray[index] = intern;
                            strArray = array;
                            index = 36;
                            scrambledStr = "";
                            to = 35;
                            continue decode;
                        case 35:
                            strArray[index] = intern;
                            strArray = array;
                            index = 37;
                            scrambledStr = "";
                            to = 36;
                            continue decode;
                        case 36:
                            strArray[index] = intern;
                            strArray = array;
                            index = 38;
                            scrambledStr = "";
                            to = 37;
                            continue decode;
                        case 37:
                            strArray[index] = intern;
                            strArray = array;
                            index = 39;
                            scrambledStr = "";
                            to = 38;
                            continue decode;
                        case 38:
                            strArray[index] = intern;
                            strArray = array;
                            index = 40;
                            scrambledStr = "";
                            to = 39;
                            continue decode;
                        case 39:
                            strArray[index] = intern;
                            strArray = array;
                            index = 41;
                            scrambledStr = "";
                            to = 40;
                            continue decode;
                        case 40:
                            strArray[index] = intern;
                            strArray = array;
                            index = 42;
                            scrambledStr = "";
                            to = 41;
                            continue decode;
                        case 41:
                            strArray[index] = intern;
                            strArray = array;
                            index = 43;
                            scrambledStr = "";
                            to = 42;
                            continue decode;
                        case 42:
                            strArray[index] = intern;
                            strArray = array;
                            index = 44;
                            scrambledStr = "";
                            to = 43;
                            continue decode;
                        case 43:
                            strArray[index] = intern;
                            strArray = array;
                            index = 45;
                            scrambledStr = "";
                            to = 44;
                            continue decode;
                        case 44:
                            strArray[index] = intern;
                            strArray = array;
                            index = 46;
                            scrambledStr = "";
                            to = 45;
                            continue decode;
                        case 45:
                            strArray[index] = intern;
                            strArray = array;
                            index = 47;
                            scrambledStr = "";
                            to = 46;
                            continue decode;
                        case 46:
                            strArray[index] = intern;
                            strArray = array;
                            index = 48;
                            scrambledStr = "";
                            to = 47;
                            continue decode;
                        case 47:
                            strArray[index] = intern;
                            strArray = array;
                            index = 49;
                            scrambledStr = "";
                            to = 48;
                            continue decode;
                        case 48:
                            strArray[index] = intern;
                            strArray = array;
                            index = 50;
                            scrambledStr = "";
                            to = 49;
                            continue decode;
                        case 49:
                            strArray[index] = intern;
                            strArray = array;
                            index = 51;
                            scrambledStr = "";
                            to = 50;
                            continue decode;
                        case 50:
                            strArray[index] = intern;
                            strArray = array;
                            index = 52;
                            scrambledStr = "";
                            to = 51;
                            continue decode;
                        case 51:
                            strArray[index] = intern;
                            strArray = array;
                            index = 53;
                            scrambledStr = "";
                            to = 52;
                            continue decode;
                        case 52:
                            strArray[index] = intern;
                            strArray = array;
                            index = 54;
                            scrambledStr = "";
                            to = 53;
                            continue decode;
                        case 53:
                            strArray[index] = intern;
                            strArray = array;
                            index = 55;
                            scrambledStr = "";
                            to = 54;
                            continue decode;
                        case 54:
                            strArray[index] = intern;
                            strArray = array;
                            index = 56;
                            scrambledStr = "";
                            to = 55;
                            continue decode;
                        case 55:
                            strArray[index] = intern;
                            strArray = array;
                            index = 57;
                            scrambledStr = "";
                            to = 56;
                            continue decode;
                        case 56:
                            strArray[index] = intern;
                            strArray = array;
                            index = 58;
                            scrambledStr = "";
                            to = 57;
                            continue decode;
                        case 57:
                            strArray[index] = intern;
                            strArray = array;
                            index = 59;
                            scrambledStr = "";
                            to = 58;
                            continue decode;
                        case 58:
                            strArray[index] = intern;
                            strArray = array;
                            index = 60;
                            scrambledStr = "";
                            to = 59;
                            continue decode;
                        case 59:
                            strArray[index] = intern;
                            strArray = array;
                            index = 61;
                            scrambledStr = "";
                            to = 60;
                            continue decode;
                        case 60:
                            strArray[index] = intern;
                            strArray = array;
                            index = 62;
                            scrambledStr = "";
                            to = 61;
                            continue decode;
                        case 61:
                            strArray[index] = intern;
                            strArray = array;
                            index = 63;
                            scrambledStr = "";
                            to = 62;
                            continue decode;
                        case 62:
                            strArray[index] = intern;
                            strArray = array;
                            index = 64;
                            scrambledStr = "";
                            to = 63;
                            continue decode;
                        case 63:
                            strArray[index] = intern;
                            strArray = array;
                            index = 65;
                            scrambledStr = "";
                            to = 64;
                            continue decode;
                        case 64:
                            strArray[index] = intern;
                            strArray = array;
                            index = 66;
                            scrambledStr = "";
                            to = 65;
                            continue decode;
                        case 65:
                            strArray[index] = intern;
                            strArray = array;
                            index = 67;
                            scrambledStr = "";
                            to = 66;
                            continue decode;
                        case 66:
                            strArray[index] = intern;
                            strArray = array;
                            index = 68;
                            scrambledStr = "";
                            to = 67;
                            continue decode;
                        case 67:
                            strArray[index] = intern;
                            strArray = array;
                            index = 69;
                            scrambledStr = "";
                            to = 68;
                            continue decode;
                        case 68:
                            strArray[index] = intern;
                            strArray = array;
                            index = 70;
                            scrambledStr = "";
                            to = 69;
                            continue decode;
                        case 69:
                            strArray[index] = intern;
                            strArray = array;
                            index = 71;
                            scrambledStr = "";
                            to = 70;
                            continue decode;
                        case 70:
                            strArray[index] = intern;
                            strArray = array;
                            index = 72;
                            scrambledStr = "";
                            to = 71;
                            continue decode;
                        case 71:
                            strArray[index] = intern;
                            strArray = array;
                            index = 73;
                            scrambledStr = "";
                            to = 72;
                            continue decode;
                        case 72:
                            strArray[index] = intern;
                            strArray = array;
                            index = 74;
                            scrambledStr = "";
                            to = 73;
                            continue decode;
                        case 73:
                            strArray[index] = intern;
                            strArray = array;
                            index = 75;
                            scrambledStr = "";
                            to = 74;
                            continue decode;
                        case 74:
                            strArray[index] = intern;
                            strArray = array;
                            index = 76;
                            scrambledStr = "";
                            to = 75;
                            continue decode;
                        case 75:
                            strArray[index] = intern;
                            strArray = array;
                            index = 77;
                            scrambledStr = "";
                            to = 76;
                            continue decode;
                        case 76:
                            strArray[index] = intern;
                            strArray = array;
                            index = 78;
                            scrambledStr = "";
                            to = 77;
                            continue decode;
                        case 77:
                            strArray[index] = intern;
                            strArray = array;
                            index = 79;
                            scrambledStr = "";
                            to = 78;
                            continue decode;
                        // Slot 79 is the last one, so this case leaves the decoding loop instead
                        // of preparing another string.
                        case 78:
                            strArray[index] = intern;
                            break decode;
                        default:
                            strArray[index] = intern;
                            strArray = array;
                            index = 1;
                            scrambledStr = "";
                            to = 0;
                            continue decode;
                    }
                }
                i2 = 0;
            }
        }
        // Published only after all 80 slots are filled. Class initialization completes before any
        // instance can read the table.
        stringTable = array;
    }

}
