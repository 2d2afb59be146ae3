/*
 * Compares two files or two folders on its own thread and turns the result into a styled report.
 * Callers set options through the setters and then start the thread. run takes the end-of-line
 * character from eolOption and runs validateInputs, which covers the key or trial check, input
 * presence and encodings. It then reads the output of a Diffy, Jiffy or DalsalioDiff worker
 * through a pipe into reportBuffer and hands that buffer, the styles and the counts to GenDiffRep.
 * The outcome is kept in status for getStatus, and an optional DalsalioExit hook is called with
 * true or false before run returns. Key data given through setOEMLicenseKey or setUserLicenseKey
 * must arrive before start, because validateInputs reads the flags they set, while the trial state
 * lives in serialized files under the user directory.
 */
package com.dalsalio.inside;

import com.dalsalio.dalsalio.KeyFileFilter;

import com.dalsalio.dalsalio.Diffy;
import com.dalsalio.dalsalio.Jiffy;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileInputStream;
import de.schlichtherle.io.FileOutputStream;

import java.awt.Color;
import java.awt.Font;
import java.io.ByteArrayInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.Vector;

public class DalsalioReport extends Thread {

	/**
	 * Because this is false, every "if (!debugMode)" exit in the class is taken and every "if
	 * (debugMode)" early break is skipped, so loops stop at their first match and setters return
	 * after their first matching branch.
	 */
	final boolean debugMode = false;

	/**
	 * Result codes stored in status and returned by getStatus. OK is zero and the others are
	 * distinct values with gaps; compareFolders may also copy a DalsalioDiff status into status
	 * unchanged.
	 */
	public static final int OK = 0;
	public static final int CANT_FIND_1STFILE = 1;
	public static final int CANT_FIND_2NDFILE = 2;
	public static final int CANT_READ_1STFILE = 4;
	public static final int CANT_READ_2NDFILE = 5;
	public static final int CANT_WRIT_RESFILE = 7;
	public static final int ISAFOLDER_1STFILE = 8;
	public static final int ISAFOLDER_2NDFILE = 9;
	public static final int ENCODING_NOTAVAIL = 11;
	public static final int ERRORIS_EXCEPTION = 12;
	public static final int EVALPER_ISEXPIRED = 13;
	public static final int REPORT_NOTALLOWED = 14;
	public static final int MIN_UNIQUE_ANCHOR = 15;

	/**
	 * Default palette built once in the static block; each constructor copies these into the
	 * per-instance colour fields that the setters override.
	 */
	private static final Color defaultMatchingColor;
	private static final Color defaultMatchingBackground;
	private static final Color paleRedColor;
	private static final Color paleOrangeColor;
	private static final Color defaultDeletesColor;
	private static final Color defaultDeletesBackground;
	private static final Color defaultInsertsColor;
	private static final Color defaultInsertsBackground;
	private static final Color defaultChangedBackground;
	private static final Color paleGrayColor;
	private static final Color blueColor;
	private static final Color defaultLineNumColor;
	private static final Color defaultLineNumBackground;
	private static final Color defaultFillerColor;
	private static final Color defaultFillerBackground;
	/**
	 * Default fonts are static but not final: every constructor may replace them with another
	 * family, and that change is seen by all instances created later.
	 */
	private static Font defaultMatchingFont;
	private static Font defaultInsertsFont;
	private static Font defaultDeletesFont;
	private static Font defaultLineNumFont;
	private static Font defaultFillerFont;
	private static String defaultFontName;

	/**
	 * Input paths. A null path is accepted when the matching Reader or folder is set, because
	 * validateInputs needs only one source per side.
	 */
	private String firstFile, secondFile;
	private String header1, header2;
	private Reader firstReader, secondReader;
	private String reportFile, styleFile;
	private Writer reportWriter, table1Writer, table2Writer;
	/**
	 * When minimumBlocksDiff is true, compareFiles uses Jiffy on its first pass instead of Diffy.
	 */
	private boolean minimumBlocksDiff, ignoreWhitespace, ignoreLeadingWhiteSpace;
	private boolean ignoreEmbeddedWhiteSpace, ignoreTrailingWhiteSpace, ignoreCase, ignoreBlank;
	private boolean showIgnoredDiffs;
	/**
	 * Column ranges for fields to ignore; setIgnoreField2 may pack both ranges into the field-1
	 * pair. tabSize defaults to 8.
	 */
	private int ignoreField1Start, ignoreField1End, ignoreField2Start, ignoreField2End, tabSize;
	/**
	 * eolOption is read from a system property by the constructor; run derives eolChar from its
	 * length.
	 */
	private String eolOption, fileEncoding, file1Encoding, file2Encoding, saveEncoding;
	/**
	 * Number of valid entries in regexPatterns and regexTypes; the arrays can be longer, starting
	 * at 10 slots.
	 */
	private int regexCount;
	private String[] regexPatterns, regexTypes;
	private boolean showOnlyDiffs, showContextDiffs, showContextWhen, showRawLines;
	private int showContextSize, showContextKB;
	private boolean showInLineDiffs, showInLineWords;
	private int showInLinePercent;
	private boolean showInLineDiffsCharacter, showAlignSimilarLines, showLineNumbers, showGutter, escapeTags, showNavbar,
			showFooter;
	private Font matchingFont, insertsFont, deletesFont, lineNumFont, fillerFont;
	private Color matchingBackgroundColor, matchingColor, insertsBackgroundColor, insertsColor, deletesBackgroundColor,
			deletesColor, changedBackgroundColor, lineNumBackgroundColor, lineNumColor, fillerBackgroundColor,
			fillerColor;
	private boolean viewTogether, viewSplitVertical;
	private char eolChar;
	/**
	 * Starts as ERRORIS_EXCEPTION, so an instance whose thread never ran does not report OK.
	 */
	private int status;

	/**
	 * Recomputed at the start of run from whether both folders are set; the value assigned here is
	 * never used on its own.
	 */
	private boolean compareFolderMode;
	private String firstFolder, secondFolder;
	private boolean ignoreDateAndTime, ignoreFileSize, ignoreSymbolicLinks;
	private String ignoreSubs;
	private boolean showSubsFlag;
	private String ignoreFils;
	private boolean ignoreAllFilsExcept;
	private String ignoreTyps;
	private boolean ignoreAllTypsExcept;
	private boolean showSubs, showMats, showAdds, showDels, showChgs;
	private boolean verifySubFolderRun, verifyBxb, verifyTxt, verifySub;

	private boolean showDetails, showArchs;
	/**
	 * Results filled in by run and read through the getters. validateInputs resets the line counts
	 * and changesCount to zero before any comparison.
	 */
	private int changesCount;
	private long linesMatching, linesDeleted, linesInserted;
	private int filesMatched, filesChanged, filesDeleted, filesAdded;
	/**
	 * hasLicenseRecord is passed to the file workers through setkeyRnot; licenseKeyValid lets
	 * validateInputs skip the trial check.
	 */
	private boolean hasLicenseRecord, licenseKeyValid;
	/**
	 * Last integer of a key record. The value 4 blocks reports, and values above 100 give a day
	 * allowance of value minus 100 in checkTrial.
	 */
	private int licenseStatus;
	/**
	 * Raw diff text collected from the worker pipe and passed to GenDiffRep.Save.
	 */
	private StringBuffer reportBuffer;
	private DalsalioExit dalsalioExit;
	/**
	 * Decoded text table built by the static block and used by index throughout the class.
	 */
	private static final String[] strings;

	static {
		// Decodes the string table used by this class
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
				"" };
		// Each entry is decoded character by character: every char is XORed with one of five key
		// values chosen by its position modulo 5, and the result is interned.
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int key;
				switch (pos % 5) {
				case 0:
					key = 59;
					break;
				case 1:
					key = 78;
					break;
				case 2:
					key = 70;
					break;
				case 3:
					key = 80;
					break;
				default:
					key = 31;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
			}
			decoded[n] = new String(chars).intern();
		}
		strings = decoded;
		// Fixed RGB values for the default text, background, line-number and filler colours.
		defaultMatchingColor = new Color(4, 4, 2);
		defaultMatchingBackground = new Color(255, 255, 255);
		paleRedColor = new Color(248, 244, 244);
		paleOrangeColor = new Color(255, 248, 243);
		defaultDeletesColor = new Color(208, 96, 0);
		defaultDeletesBackground = new Color(235, 205, 205);
		defaultInsertsColor = new Color(0, 112, 0);
		defaultInsertsBackground = new Color(205, 235, 205);
		defaultChangedBackground = new Color(205, 205, 235);
		paleGrayColor = new Color(245, 245, 245);
		blueColor = new Color(0, 102, 204);
		defaultLineNumColor = new Color(97, 98, 99);
		defaultLineNumBackground = new Color(211, 212, 213);
		defaultFillerColor = new Color(97, 98, 99);
		defaultFillerBackground = new Color(231, 232, 233);
		// Every default font starts as table entry 48, plain, size 12; the constructor may switch
		// them to another family.
		defaultMatchingFont = new Font(strings[48], Font.PLAIN, 12);
		defaultInsertsFont = new Font(strings[48], Font.PLAIN, 12);
		defaultDeletesFont = new Font(strings[48], Font.PLAIN, 12);
		defaultLineNumFont = new Font(strings[48], Font.PLAIN, 12);
		defaultFillerFont = new Font(strings[48], Font.PLAIN, 12);
		defaultFontName = strings[48];
	}

	/**
	 * Sets every option to its default and picks the default font family. status starts at
	 * ERRORIS_EXCEPTION until run completes.
	 */
	public DalsalioReport() {

		firstFile = null;
		secondFile = null;

		header1 = null;
		header2 = null;

		firstReader = null;
		secondReader = null;

		reportFile = null;
		reportWriter = null;
		table1Writer = null;
		table2Writer = null;

		minimumBlocksDiff = false;
		ignoreWhitespace = false;
		ignoreLeadingWhiteSpace = false;
		ignoreEmbeddedWhiteSpace = false;
		ignoreTrailingWhiteSpace = false;
		ignoreCase = false;
		ignoreBlank = false;
		showIgnoredDiffs = false;

		ignoreField1Start = 0;
		ignoreField1End = 0;
		ignoreField2Start = 0;
		ignoreField2End = 0;
		tabSize = 8;
		// The Properties object uses the system properties as defaults, so getProperty falls
		// through to the live values.
		Properties sysprops = new Properties(System.getProperties());
		// run calls eolOption.length(), so this value must be non-null by the time the thread
		// starts, either from the property or from setEOLOption.
		eolOption = sysprops.getProperty(strings[23]);
		fileEncoding = null;
		file1Encoding = null;
		file2Encoding = null;
		saveEncoding = null;

		regexCount = 0;
		regexPatterns = new String[10];
		regexTypes = new String[10];

		showOnlyDiffs = false;
		showContextDiffs = false;
		// Context defaults: 10 lines of context, and a 400 KB size threshold for the automatic
		// mode in compareFiles.
		showContextSize = 10;
		showContextWhen = true;
		showContextKB = 400;
		showInLineDiffs = true;
		showInLinePercent = 50;
		showInLineWords = false;
		showInLineDiffsCharacter = true;
		showAlignSimilarLines = false;
		showLineNumbers = true;
		showGutter = true;
		escapeTags = true;
		showNavbar = true;
		showFooter = false;

		// The compareFolderMode option is inferred from the condition where
		// both firstFolder and secondFolder have values.
		compareFolderMode = false;
		firstFolder = null;
		secondFolder = null;
		ignoreDateAndTime = false;
		ignoreFileSize = false;
		ignoreSymbolicLinks = false;
		ignoreSubs = null;
		ignoreFils = null;
		ignoreAllFilsExcept = false;
		ignoreTyps = null;
		ignoreAllTypsExcept = false;
		showSubs = false;
		showMats = true;
		showAdds = true;
		showDels = true;
		showChgs = true;
		showDetails = true;
		showArchs = false;
		verifySubFolderRun = false;
		verifyBxb = false;
		verifyTxt = false;
		verifySub = false;

		eolChar = '\n';

		sysprops.getProperty(strings[22]);
		// getProperty returns null for a missing key, and the startsWith call below would then
		// throw, so the property named by entry 3 is required.
		String osname = sysprops.getProperty(strings[3]);
		// First candidate: family 24 is used when the created font's name starts with entry 25 and
		// the OS name does not start with entry 15. Otherwise family 25 is tried.
		fontSelection: {
			Font f = new Font(strings[24], Font.PLAIN, 12);
			if (f.getName().startsWith(strings[25]) && !osname.startsWith(strings[15])) {
				defaultMatchingFont = new Font(strings[24], Font.PLAIN, 12);
				defaultInsertsFont = new Font(strings[24], Font.PLAIN, 12);
				defaultDeletesFont = new Font(strings[24], Font.PLAIN, 12);
				defaultLineNumFont = new Font(strings[24], Font.PLAIN, 12);
				defaultFillerFont = new Font(strings[24], Font.PLAIN, 12);
				defaultFontName = strings[24];
				// Always taken, since debugMode is false, so the second candidate is applied only
				// when the first test fails.
				if (!debugMode)
					break fontSelection;
			}
			if (new Font(strings[25], Font.PLAIN, 12).getName().startsWith(strings[25])) {
				defaultMatchingFont = new Font(strings[25], Font.PLAIN, 12);
				defaultInsertsFont = new Font(strings[25], Font.PLAIN, 12);
				defaultDeletesFont = new Font(strings[25], Font.PLAIN, 12);
				defaultLineNumFont = new Font(strings[25], Font.PLAIN, 12);
				defaultFillerFont = new Font(strings[25], Font.PLAIN, 12);
				defaultFontName = strings[25];
			}
		}

		// Instance fields receive the static defaults, so later font and colour setters change
		// only this instance.
		matchingFont = defaultMatchingFont;
		insertsFont = defaultInsertsFont;
		deletesFont = defaultDeletesFont;
		lineNumFont = defaultLineNumFont;
		fillerFont = defaultFillerFont;

		matchingBackgroundColor = defaultMatchingBackground;
		matchingColor = defaultMatchingColor;
		insertsBackgroundColor = defaultInsertsBackground;
		insertsColor = defaultInsertsColor;
		deletesBackgroundColor = defaultDeletesBackground;
		deletesColor = defaultDeletesColor;
		changedBackgroundColor = defaultChangedBackground;
		lineNumBackgroundColor = defaultLineNumBackground;
		lineNumColor = defaultLineNumColor;
		fillerBackgroundColor = defaultFillerBackground;
		fillerColor = defaultFillerColor;

		viewTogether = true;
		viewSplitVertical = true;

		hasLicenseRecord = false;
		licenseKeyValid = false;

		dalsalioExit = null;
		status = ERRORIS_EXCEPTION;

	}

	/**
	 * Runs the whole job. It derives eolChar, decides between file and folder mode, validates,
	 * compares, and then saves through GenDiffRep. Each failure path calls the exit hook with
	 * false once and returns; only a completed save calls it with true.
	 */
	@Override
	public void run() {

		status = OK;

		// eolChar comes from eolOption. Length 1 uses that character, and length 2 uses the
		// second, so "\r\n" gives '\n'. Any other length keeps the default '\n'.
		int eolLen = eolOption.length();
		if (eolLen == 1)
			eolChar = eolOption.charAt(0);
		if (eolLen == 2)
			eolChar = eolOption.charAt(1);

		// Folder mode needs both folders. With only one folder set, run stays in file mode and
		// validateInputs checks the file or reader inputs.
		compareFolderMode = false;
		if (firstFolder != null && secondFolder != null)
			compareFolderMode = true;

		// Validate inputs
		validateInputs();
		if (status != OK) {
			if (dalsalioExit != null)
				dalsalioExit.exithook(false);
			return;
		}

		if (!compareFolderMode) {
			compareFiles();
			if (status != OK) {
				if (dalsalioExit != null)
					dalsalioExit.exithook(false);
				return;
			}
		} else {
			compareFolders();
			if (status != OK) {
				if (dalsalioExit != null)
					dalsalioExit.exithook(false);
				return;
			}
		}

		// Generate report.
		GenDiffRep genDiffRep = new GenDiffRep();
		// The report writer gets all styling, metrics and writers before Save. Save writes
		// reportBuffer to reportFile or to the writers, using firstFile and secondFile in the
		// report.
		genDiffRep.setStyle(viewTogether, compareFolderMode, false, matchingBackgroundColor, matchingColor,
				deletesBackgroundColor, deletesColor, insertsBackgroundColor, insertsColor, changedBackgroundColor,
				lineNumBackgroundColor, lineNumColor, fillerBackgroundColor, fillerColor, matchingFont, deletesFont,
				insertsFont, lineNumFont, fillerFont);
		genDiffRep.setFormat(saveEncoding, eolOption);
		genDiffRep.setOptions(showLineNumbers, showGutter, escapeTags, tabSize);
		genDiffRep.setShowNavbar(showNavbar);
		genDiffRep.setFooter(showFooter);
		genDiffRep.setMetrics(linesMatching, linesDeleted, linesInserted);
		genDiffRep.setFolderMetrics(filesMatched, filesChanged, filesDeleted, filesAdded);
		genDiffRep.setShowDetails(showDetails);
		genDiffRep.setWriters(reportWriter, table1Writer, table2Writer);
		genDiffRep.setHeaders(header1, header2);
		genDiffRep.setStyleFile(styleFile);
		genDiffRep.setInline(showInLineDiffs, showInLinePercent, showInLineWords, showInLineDiffsCharacter,
				showAlignSimilarLines);
		genDiffRep.Save(reportBuffer, reportFile, firstFile, secondFile, true);
		if (status != OK) {
			if (dalsalioExit != null)
				dalsalioExit.exithook(false);
			return;
		}
		// changesCount is only set after a successful save, so getNumberofChanges returns 0 after
		// any failed run.
		changesCount = genDiffRep.getChangesCount();

		if (dalsalioExit != null)
			dalsalioExit.exithook(true);

	} // exit from run method

	/**
	 * Checks run in a fixed order: key or trial, licence status, counter reset, trial file
	 * creation, input presence and access, then encodings. The first failure prints a message,
	 * sets status and returns, so later checks are skipped.
	 */
	private void validateInputs() {

		boolean trialValid;

		// Evaluation period has expired ?
		if (licenseKeyValid) {
			// A key accepted before run skips checkTrial. In that case licenseStatus is only set
			// if readUserLicense ran.
			trialValid = true; // a valid key was set, no trial check needed
		} else {
			trialValid = checkTrial(); // Check Trial file.
			if (!trialValid) {
				System.err.println(strings[18]);
				status = EVALPER_ISEXPIRED;
				return;
			}
		}

		// licenseStatus 4 blocks the report even when the trial or key check passed.
		if (licenseStatus == 4) {
			System.err.println(strings[21]);
			status = REPORT_NOTALLOWED;
			return;
		}

		// Counters are cleared here so the getters report only this run's values.
		changesCount = 0; // initialize Number of changed Lines
		linesMatching = 0;
		linesDeleted = 0;
		linesInserted = 0;
		Properties props = new Properties(System.getProperties());
		String fileSep = props.getProperty(strings[16]);
		String userDir = props.getProperty(strings[7]);
		String pathDefault = strings[17];
		// The key and trial files live in user.dir/<sub>/. The subfolder depends on OS-name
		// prefixes, and entry 15 is tested after entry 6, so it wins if both match.
		String systemName = props.getProperty(strings[3]);
		// now choose the directory holding the key and trial files.
		if (systemName.startsWith(strings[6]))
			pathDefault = strings[14];
		if (systemName.startsWith(strings[15]))
			pathDefault = strings[20];
		File trialFile = new File(userDir + fileSep + pathDefault + fileSep + strings[9]);
		// On a first run the trial file does not exist yet. checkTrial, which ran just before,
		// then counts from the current time, and this call records today's date for later runs.
		if (!trialFile.exists()) {
			writeTrialFile(); // create a trial file now
		}

		// checking for basic file availability
		if (firstFile == null && firstFolder == null && firstReader == null) {
			System.err.println(strings[12] + firstFile);
			status = CANT_FIND_1STFILE;
			return;
		}
		// Path checks apply only outside folder mode. They run in the order exists, not a
		// directory, readable, and each failure has its own code.
		if (firstFile != null && firstFolder == null) {
			File file1 = new File(firstFile);
			if (!file1.exists()) {
				System.err.println(strings[8] + firstFile);
				status = CANT_FIND_1STFILE;
				return;
			}
			if (file1.isDirectory()) {
				System.err.println(strings[19] + firstFile);
				status = ISAFOLDER_1STFILE;
				return;
			}
			if (!file1.canRead()) {
				System.err.println(strings[10] + firstFile);
				status = CANT_READ_1STFILE;
				return;
			}
		}
		if (secondFile == null && secondFolder == null && secondReader == null) {
			System.err.println(strings[13] + firstFile);
			status = CANT_FIND_2NDFILE;
			return;
		}
		if (secondFile != null && secondFolder == null) {
			File file2 = new File(secondFile);
			if (!file2.exists()) {
				System.err.println(strings[1] + secondFile);
				status = CANT_FIND_2NDFILE;
				return;
			}
			if (file2.isDirectory()) {
				System.err.println(strings[5] + secondFile);
				status = ISAFOLDER_2NDFILE;
				return;
			}
			if (!file2.canRead()) {
				System.err.println(strings[0] + secondFile);
				status = CANT_READ_2NDFILE;
				return;
			}
		}
		// if global encoding is set and specific encoding is unset
		if (fileEncoding != null && file1Encoding == null) {
			file1Encoding = fileEncoding;
		}
		if (fileEncoding != null && file2Encoding == null) {
			file2Encoding = fileEncoding;
		}
		// Each encoding is tested by encoding a sample string. getBytes throws
		// UnsupportedEncodingException for an unknown charset name, which becomes
		// ENCODING_NOTAVAIL.
		if (fileEncoding != null) {
			try {
				String test = strings[2];
				byte[] testb = test.getBytes(fileEncoding);
			} catch (UnsupportedEncodingException e) {
				System.err.println(strings[11] + fileEncoding);
				status = ENCODING_NOTAVAIL;
				return;
			}
		}
		if (file1Encoding != null) {
			try {
				String test = strings[2];
				byte[] testb = test.getBytes(file1Encoding);
			} catch (UnsupportedEncodingException e) {
				System.err.println(strings[11] + file1Encoding);
				status = ENCODING_NOTAVAIL;
				return;
			}
		}
		if (file2Encoding != null) {
			try {
				String test = strings[2];
				byte[] testb = test.getBytes(file2Encoding);
			} catch (UnsupportedEncodingException e) {
				System.err.println(strings[11] + file2Encoding);
				status = ENCODING_NOTAVAIL;
				return;
			}
		}
		if (saveEncoding != null) {
			try {
				String test = strings[2];
				byte[] testb = test.getBytes(saveEncoding);
			} catch (UnsupportedEncodingException e) {
				System.err.println(strings[4] + saveEncoding);
				status = ENCODING_NOTAVAIL;
				return;
			}
		}

		// Reached only when every check passed.
		status = OK;

	}

	/**
	 * Runs one file comparison. A Diffy or Jiffy worker thread writes into a pipe, and this thread
	 * copies its output into reportBuffer. If the first output chunk carries a marker, the pass is
	 * discarded and repeated with Jiffy. Afterwards the worker's exception message and line
	 * metrics are read.
	 */
	private void compareFiles() {
		boolean locDebugMode = debugMode;

		boolean ignoreCaseFlag;
		boolean showContextDiffsFlag;
		// The flag passed to the workers is the inverse of ignoreCase: true when case matters.
		ignoreCaseFlag = true;
		if (ignoreCase)
			ignoreCaseFlag = false;

		showContextDiffsFlag = showContextDiffs;
		// In automatic context mode, context output turns on only when either file is larger than
		// showContextKB kilobytes, using truncating division. With 400, a 500000-byte file gives
		// 488 KB and turns it on, while 300000 bytes gives 292 and does not.
		if (showContextDiffs && showContextWhen) {
			showContextDiffsFlag = false;
			if (firstFile != null) {
				File firstFileObj = new File(firstFile);
				if (firstFileObj != null) {
					long firstLen = firstFileObj.length();
					long firstLenKB = firstLen / 1024;
					if (firstLenKB > showContextKB)
						showContextDiffsFlag = true;
				}
			}
			if (secondFile != null) {
				File secondFileObj = new File(secondFile);
				if (secondFileObj != null) {
					long secondLen = secondFileObj.length();
					long secondLenKB = secondLen / 1024;
					if (secondLenKB > showContextKB)
						showContextDiffsFlag = true;
				}
			}
		}

		// Run the diff; when Diffy signals it, run again with Jiffy
		boolean alreadyEnoughRetries = false;
		boolean forceJiffy = false;
		Jiffy locJiffy = null;
		Diffy diff = null;
		reportBuffer = new StringBuffer();
		// Repeats until a pass ends without the retry marker. A marker pass sets forceJiffy, so
		// the next pass uses Jiffy.
		while (!alreadyEnoughRetries) {
			diff = null;
			// A fresh buffer for each pass means text from a discarded pass never reaches the
			// report.
			reportBuffer = new StringBuffer();
			PipedWriter out = null;
			PipedReader in = null;
			// The pipe joins the worker's writer to this thread's reader. The worker is started
			// before reading, and read blocks until output arrives or the writer closes.
			try {
				out = new PipedWriter();
				in = new PipedReader(out);
			} catch (Exception e) {
				System.err.println(strings[27] + e.toString());
				status = ERRORIS_EXCEPTION;
				return;
			}
			locJiffy = null;
			if (minimumBlocksDiff || forceJiffy) {
				// forceJiffy is cleared at once, so it applies only to the pass that requested it.
				forceJiffy = false;
				locJiffy = new Jiffy(firstFile, secondFile, out, showOnlyDiffs,
						false, false,
						false, ignoreWhitespace, ignoreCaseFlag,
						showLineNumbers, showContextDiffsFlag,
						showContextSize,
						false, false,
						false, false, false, "", "", ignoreField1Start,
						ignoreField1End, tabSize, 0);
				// All worker settings are applied before start, so the worker thread sees them
				// when it begins.
				locJiffy.setkeyRnot(hasLicenseRecord);
				locJiffy.set1stFileEncoding(file1Encoding);
				locJiffy.set2ndFileEncoding(file2Encoding);
				locJiffy.set1stReader(firstReader);
				locJiffy.set2ndReader(secondReader);
				locJiffy.setRegExs(regexPatterns, regexCount);
				locJiffy.setBlanks(ignoreBlank);
				locJiffy.start();
			} else {
				diff = new Diffy(firstFile, secondFile, out,
						showOnlyDiffs, false,
						false, false,
						ignoreWhitespace, ignoreCaseFlag, showLineNumbers,
						showContextDiffsFlag, showContextSize,
						false, false,
						false, false, "", "", ignoreField1Start, ignoreField1End, tabSize);
				diff.setkeyRnot(hasLicenseRecord);
				diff.set1stFileEncoding(file1Encoding);
				diff.set2ndFileEncoding(file2Encoding);
				diff.set1stReader(firstReader);
				diff.set2ndReader(secondReader);
				diff.setRegExs(regexPatterns, regexCount);
				diff.setBlanks(ignoreBlank);
				diff.start();
			}
			boolean DiffExcp1stRetry = false;
			// Read the diff output from the pipe.
			try {
				// Reads in 4096-char chunks until the worker closes its end and read returns -1.
				char[] dbuff = new char[64 * 64];
				int dlen = 0, dtot = 0;
				while ((dlen = in.read(dbuff)) != -1) {
					// The marker is checked only on the first chunk (dtot is 0): "<>" at positions
					// 0-1 and 29-30. A first chunk shorter than 31 chars is compared against the
					// buffer's initial zero chars, which do not match.
					if (dtot == 0 && dbuff[0] == '<' && dbuff[1] == '>'
							&& dbuff[29] == '<' && dbuff[30] == '>') {
						// With Reader inputs, a marker whose chars 3-4 are 'M','i' ends the
						// comparison with MIN_UNIQUE_ANCHOR instead of retrying. The finally block
						// still closes the pipe.
						if (firstReader != null || secondReader != null)
							if (dbuff[3] == 'M' && dbuff[4] == 'i') {
								status = MIN_UNIQUE_ANCHOR;
								return;
							}
						// Marks the pass for a retry and stops reading, since debugMode is false.
						DiffExcp1stRetry = true;
						if (!locDebugMode)
							break;
					}
					dtot += dlen;
					status = ERRORIS_EXCEPTION;
					reportBuffer
							.append(dbuff, 0, dlen);
					status = OK;
					if (locDebugMode)
						break;
				}
			} catch (Exception e) {
				System.err.println(strings[27] + e.toString());
				status = ERRORIS_EXCEPTION;
				return;
			} finally {
				try {
					in.close();
					out.close();
				} catch (Exception e) {
					System.err.println(strings[27] + e.toString());
					status = ERRORIS_EXCEPTION;
					return;
				}
			}
			if (DiffExcp1stRetry) {
				forceJiffy = true;
			} else
				alreadyEnoughRetries = true;
			if (debugMode)
				break;
		} // while

		// Get diff status.
		String diffErrExcp = null;
		// Each pass resets both worker references, so only the last pass's worker is non-null
		// here. An exception message from it turns the run into ERRORIS_EXCEPTION even though
		// reading succeeded.
		if (locJiffy != null)
			diffErrExcp = locJiffy.getExcepMessage();
		if (diff != null)
			diffErrExcp = diff.getExcepMessage();
		if (diffErrExcp != null) {
			System.err.println(strings[27] + diffErrExcp);
			status = ERRORIS_EXCEPTION;
			return;
		}
		if (diff != null) {
			// Metric indices 2, 3 and 4 are stored as matching, deleted and inserted line counts.
			linesMatching = diff.getMetric(2);
			linesDeleted = diff.getMetric(3);
			linesInserted = diff.getMetric(4);
		}
		if (locJiffy != null) {
			linesMatching = locJiffy.getMetric(2);
			linesDeleted = locJiffy.getMetric(3);
			linesInserted = locJiffy.getMetric(4);
		}
		status = OK;
		// Return success
		return;
	}

	/**
	 * Runs one folder comparison in a single pass. A DalsalioDiff thread gets every folder option,
	 * writes into a pipe that is drained into reportBuffer, and then supplies its status and the
	 * four file counts.
	 */
	private void compareFolders() {

		boolean locDebugMode = debugMode;

		reportBuffer = new StringBuffer();
		PipedWriter out = null;
		PipedReader in = null;
		try {
			out = new PipedWriter();
			in = new PipedReader(out);
		} catch (Exception e) {
			System.err.println(strings[27] + e.toString());
			status = ERRORIS_EXCEPTION;
			return;
		}

		DalsalioDiff diff = new DalsalioDiff(out);
		diff.set1stFolder(firstFolder);
		diff.set2ndFolder(secondFolder);
		diff.setIgnoreWhitespace(ignoreWhitespace);
		diff.setIgnoreLeadingWhiteSpace(ignoreLeadingWhiteSpace);
		diff.setIgnoreEmbeddedWhiteSpace(ignoreEmbeddedWhiteSpace);
		diff.setIgnoreTrailingWhiteSpace(ignoreTrailingWhiteSpace);
		diff.setIgnoreCase(ignoreCase);
		diff.setIgnoreBlank(ignoreBlank);
		// Patterns are passed only when at least one is set, so DalsalioDiff keeps its own
		// defaults otherwise.
		if (regexCount > 0)
			diff.setQtRexTyps(regexPatterns, regexTypes, regexCount);
		// These pairs reach DalsalioDiff unpacked only if set1stFolder was called before
		// setIgnoreField2; otherwise field 1 holds the packed value from setIgnoreField2.
		diff.setIgnoreField(ignoreField1Start, ignoreField1End);
		diff.setIgnoreField2(ignoreField2Start, ignoreField2End);
		diff.setVerifyBxb(verifyBxb);
		diff.setVerifyTxt(verifyTxt);
		diff.setVerifySub(verifySub);
		diff.setShowIgnoredDiffs(showIgnoredDiffs);
		diff.setIgnoreSymbolicLinks(ignoreSymbolicLinks);
		diff.setIgnoreSubs(ignoreSubs);
		diff.setIgnoreFils(ignoreFils);
		diff.setIgnoreAllFilsExcept(ignoreAllFilsExcept);
		diff.setIgnoreTyps(ignoreTyps);
		diff.setIgnoreAllTypsExcept(ignoreAllTypsExcept);
		diff.setIgnoreDateandTime(ignoreDateAndTime);
		diff.setIgnoreFileSize(ignoreFileSize);
		diff.setShowSubs(showSubs);
		diff.setShowArchs(showArchs);
		diff.setShowMats(showMats);
		diff.setShowAdds(showAdds);
		diff.setShowDels(showDels);
		diff.setShowChgs(showChgs);
		// showSubs overrides the verifySub value set just above.
		if (showSubs)
			diff.setVerifySub(false);
		diff.start();

		// Read the folder diff output from the pipe.
		try {
			char[] dbuff = new char[64 * 64];
			int dlen = 0;
			int dtot = 0;
			while ((dlen = in.read(dbuff)) != -1) {
				dtot += dlen;
				status = ERRORIS_EXCEPTION;
				reportBuffer
						.append(dbuff, 0, dlen);
				status = OK;
				if (locDebugMode)
					break;
			}
		} catch (Exception e) {
			System.err.println(strings[27] + e.toString());
			status = ERRORIS_EXCEPTION;
			return;
		} finally {
			try {
				in.close();
				out.close();
			} catch (Exception e) {
				System.err.println(strings[27] + e.toString());
				status = ERRORIS_EXCEPTION;
				return;
			}
		}
		// A non-OK worker status is copied into status as is, so getStatus may return a
		// DalsalioDiff code.
		int diffStatus = diff.getStatus();
		if (diffStatus != OK) {
			System.err.println(strings[28] + diffStatus);
			status = diffStatus;
			return;
		}

		filesMatched = diff.getFilesMatched();
		filesChanged = diff.getFilesChanged();
		filesDeleted = diff.getFilesDeleted();
		filesAdded = diff.getFilesAdded();

		status = OK;
		return;

	}

	public int getStatus() {
		return status;
	}

	public int getNumberofChanges() {
		return changesCount;
	}

	public long getNumberofLinesMatching() {
		return linesMatching;
	}

	public long getNumberofLinesDeleted() {
		return linesDeleted;
	}

	public long getNumberofLinesInserted() {
		return linesInserted;
	}

	public int getFilesMatched() {
		return filesMatched;
	}

	public int getFilesDeleted() {
		return filesDeleted;
	}

	public int getFilesChanged() {
		return filesChanged;
	}

	public int getFilesAdded() {
		return filesAdded;
	}

	/**
	 * Returns null for a null path; otherwise it returns whatever File.list returns for that path
	 * and filter.
	 */
	public String[] list(String path, FilenameFilter filter) {
		if (path == null)
			return null;
		File f = new File(path);
		String items[] = f.list(filter);
		return items;
	}

	public void setDalsalioExit(DalsalioExit dalsalioExit) {
		this.dalsalioExit = dalsalioExit;
	}

	/**
	 * Must be called before start, because validateInputs reads licenseKeyValid. Each call
	 * replaces the previous result.
	 */
	public void setOEMLicenseKey(ByteArrayInputStream key) {
		licenseKeyValid = readOemLicense(key, true);
	}

	public void setUserLicenseKey(ByteArrayInputStream key) {
		licenseKeyValid = readUserLicense(key, true);
	}

	public void set1stFile(String filename) {
		firstFile = filename;
	}

	public void set2ndFile(String filename) {
		secondFile = filename;
	}

	public void set1stReader(Reader reader) {
		firstReader = reader;
	}

	public void set2ndReader(Reader reader) {
		secondReader = reader;
	}

	public void setRepFile(String filename) {
		reportFile = filename;
	}

	public void setStyleFile(String styleFile) {
		this.styleFile = styleFile;
	}

	public void setRepWriter(Writer writer) {
		reportWriter = writer;
	}

	public void set1stHTMLTableWriter(Writer writer) {
		table1Writer = writer;
	}

	public void set2ndHTMLTableWriter(Writer writer) {
		table2Writer = writer;
	}

	public void setH1(String h1) {
		header1 = h1;
	}

	public void setH2(String h2) {
		header2 = h2;
	}

	public void setFileEncoding(String enc) {
		fileEncoding = enc;
	}

	public void set1stFileEncoding(String enc) {
		file1Encoding = enc;
	}

	public void set2ndFileEncoding(String enc) {
		file2Encoding = enc;
	}

	public void setSaveEncoding(String enc) {
		saveEncoding = enc;
	}

	public void setIgnoreCase(boolean ignore) {
		ignoreCase = ignore;
	}

	public void setIgnoreField(int ifieldLeft, int ifieldRight) {
		ignoreField1Start = ifieldLeft;
		ignoreField1End = ifieldRight;
	}

	/**
	 * When no first folder is set yet, both ranges are packed into field 1 as field1*1000+field2.
	 * For example, (3,7) and (12,20) give start 3012 and end 7020. setIgnoreField must come first,
	 * and a second call packs again.
	 */
	public void setIgnoreField2(int ifieldLeft, int ifieldRight) {
		ignoreField2Start = ifieldLeft;
		ignoreField2End = ifieldRight;
		if (firstFolder == null) {
			ignoreField1Start = ignoreField1Start * 1000 + ignoreField2Start;
			ignoreField1End = ignoreField1End * 1000 + ignoreField2End;
		}
	}

	/**
	 * Sets all three specific flags to the same value. Calling it after a specific setter
	 * overwrites that setter's choice.
	 */
	public void setIgnoreWhitespace(boolean ignore) {
		ignoreWhitespace = ignore;
		ignoreLeadingWhiteSpace = ignoreWhitespace;
		ignoreEmbeddedWhiteSpace = ignoreWhitespace;
		ignoreTrailingWhiteSpace = ignoreWhitespace;
	}

	/**
	 * Turning a specific flag on also turns ignoreWhitespace on, but turning it off leaves
	 * ignoreWhitespace unchanged.
	 */
	public void setIgnoreLeadingWhiteSpace(boolean ignore) {
		if (ignore)
			ignoreWhitespace = ignore;
		ignoreLeadingWhiteSpace = ignore;
	}

	public void setIgnoreEmbeddedWhiteSpace(boolean ignore) {
		if (ignore)
			ignoreWhitespace = ignore;
		ignoreEmbeddedWhiteSpace = ignore;
	}

	public void setIgnoreTrailingWhiteSpace(boolean ignore) {
		if (ignore)
			ignoreWhitespace = ignore;
		ignoreTrailingWhiteSpace = ignore;
	}

	public void setIgnoreBlank(boolean ignore) {
		ignoreBlank = ignore;
	}

	/**
	 * A positive count replaces both arrays with arrays of exactly that size, and every type is
	 * set to entry 26. rexs must hold at least qtRexs entries; a count of 0 keeps the old arrays
	 * but makes them unused.
	 */
	public void setQtRexs(String[] rexs, int qtRexs) {
		boolean locDebugMode = debugMode;
		if (qtRexs > 0) {
			regexPatterns = new String[qtRexs];
			regexTypes = new String[qtRexs];
		}
		regexCount = qtRexs;
		int i = 0;
		while (i < qtRexs) {
			regexPatterns[i] = rexs[i];
			regexTypes[i] = strings[26];
			if (locDebugMode)
				break;
			i++;
		}
	}

	/**
	 * Same as setQtRexs, but each pattern takes its type from the matching index of rexTyps, which
	 * must be at least as long as the count.
	 */
	public void setQtRexTyps(String[] rexs, String[] rexTyps, int qtRexTyps) {
		boolean locDebugMode = debugMode;
		if (qtRexTyps > 0) {
			regexPatterns = new String[qtRexTyps];
			regexTypes = new String[qtRexTyps];
		}
		regexCount = qtRexTyps;
		int i = 0;
		while (i < qtRexTyps) {
			regexPatterns[i] = rexs[i];
			regexTypes[i] = rexTyps[i];
			if (locDebugMode)
				break;
			i++;
		}
	}

	public void setTabSize(int tabSize) {
		this.tabSize = tabSize;
	}

	public void setEOLOption(String eolOption) {
		boolean locDebugMode = debugMode;
		if (eolOption.startsWith("")) {
			this.eolOption = strings[47];
			if (!locDebugMode)
				return;
		}
		if (eolOption.startsWith("")) {
			this.eolOption = "\r";
			if (!locDebugMode)
				return;
		}
		if (eolOption.startsWith("")) {
			this.eolOption = "\n";
		}
	}

	/**
	 * Turning this on clears both context options. Among these context setters, the one called
	 * last decides the result.
	 */
	public void setShowOnlyDiffs(boolean showOnlyDiffs) {
		this.showOnlyDiffs = showOnlyDiffs;
		if (showOnlyDiffs) {
			showContextDiffs = false;
			showContextWhen = false;
		}
	}

	/**
	 * Resets showContextKB to 0, which turns automatic context on for any file of 1024 bytes or
	 * more, since 1024/1024 = 1 > 0. Call setShowContextKB afterwards to set a real threshold.
	 */
	public void setShowContextDiffs(boolean showContextDiffs) {
		showContextKB = 0;
		this.showContextDiffs = showContextDiffs;
		if (showContextDiffs)
			showOnlyDiffs = false;
	}

	/**
	 * Clamps to the range 1..48: 0 or a negative value becomes 10, and 100 becomes 48.
	 */
	public void setShowContextSize(int showContextSize) {
		this.showContextSize = showContextSize;
		if (showContextSize < 1)
			this.showContextSize = 10;
		if (showContextSize > 48)
			this.showContextSize = 48;
	}

	public void setShowContextWhen(boolean showContextWhen) {
		this.showContextWhen = showContextWhen;
		if (showContextWhen)
			showOnlyDiffs = false;
	}

	/**
	 * Values below 1 restore the 400 KB default.
	 */
	public void setShowContextKB(int showContextKB) {
		this.showContextKB = showContextKB;
		if (showContextKB < 1)
			this.showContextKB = 400;
	}

	public void setShowInLineDiffs(boolean showInLineDiffs) {
		this.showInLineDiffs = showInLineDiffs;
	}

	public void setShowInLinePercent(int showInLinePercent) {
		this.showInLinePercent = showInLinePercent;
	}

	public void setShowInLineDiffsCharacter(boolean showInLineDiffsCharacter) {
		this.showInLineDiffsCharacter = showInLineDiffsCharacter;
	}

	public void setShowAlignSimilarLines(boolean showAlignSimilarLines) {
		this.showAlignSimilarLines = showAlignSimilarLines;
	}

	public void setShowIgnoredDiffs(boolean showIgnoredDiffs) {
		this.showIgnoredDiffs = showIgnoredDiffs;
	}

	public void setShowLineNumbers(boolean showLineNumbers) {
		this.showLineNumbers = showLineNumbers;
	}

	public void setShowGutter(boolean showGutter) {
		this.showGutter = showGutter;
	}

	public void setShowNavbar(boolean showNavbar) {
		this.showNavbar = showNavbar;
	}

	public void setFooter(boolean showFooter) {
		this.showFooter = showFooter;
	}

	public void setEscapeTags(boolean escapeTags) {
		this.escapeTags = escapeTags;
	}

	public void setMatchingFont(Font matchingFont) {
		this.matchingFont = matchingFont;
	}

	public void setInsertsFont(Font insertsFont) {
		this.insertsFont = insertsFont;
	}

	public void setDeletesFont(Font deletesFont) {
		this.deletesFont = deletesFont;
	}

	public void setLineNumFont(Font lineNumFont) {
		this.lineNumFont = lineNumFont;
	}

	public void setFillerFont(Font fillerFont) {
		this.fillerFont = fillerFont;
	}

	/**
	 * Sets only the matching, inserts and deletes backgrounds. The changed, line-number and filler
	 * backgrounds keep their values.
	 */
	public void setBackgroundColor(Color backgroundColor) {
		matchingBackgroundColor = backgroundColor;
		insertsBackgroundColor = backgroundColor;
		deletesBackgroundColor = backgroundColor;
	}

	public void setMatchingColor(Color matchingColor) {
		this.matchingColor = matchingColor;
	}

	public void setMatchingBackgroundColor(Color matchingBackgroundColor) {
		this.matchingBackgroundColor = matchingBackgroundColor;
	}

	public void setInsertsColor(Color insertsColor) {
		this.insertsColor = insertsColor;
	}

	public void setInsertsBackgroundColor(Color insertsBackgroundColor) {
		this.insertsBackgroundColor = insertsBackgroundColor;
	}

	public void setDeletesColor(Color deletesColor) {
		this.deletesColor = deletesColor;
	}

	public void setDeletesBackgroundColor(Color deletesBackgroundColor) {
		this.deletesBackgroundColor = deletesBackgroundColor;
	}

	public void setChangedBackgroundColor(Color changedBackgroundColor) {
		this.changedBackgroundColor = changedBackgroundColor;
	}

	public void setLineNumColor(Color lineNumColor) {
		this.lineNumColor = lineNumColor;
	}

	public void setLineNumBackgroundColor(Color lineNumBackgroundColor) {
		this.lineNumBackgroundColor = lineNumBackgroundColor;
	}

	public void setFillerColor(Color fillerColor) {
		this.fillerColor = fillerColor;
	}

	public void setFillerBackgroundColor(Color fillerBackgroundColor) {
		this.fillerBackgroundColor = fillerBackgroundColor;
	}

	/**
	 * Stores the inverse of the argument: true leaves viewTogether false, and false sets it true.
	 */
	public void setViewTogether(boolean viewTogether) {
		boolean locDebugMode = debugMode;
		if (viewTogether) {
			this.viewTogether = false;
			if (!locDebugMode)
				return;
		}
		this.viewTogether = true;
	}

	/**
	 * Also writes viewTogether, so whichever of the two view setters is called last decides it.
	 */
	public void setViewSplitVertical(boolean viewSplitVertical) {
		this.viewTogether = viewSplitVertical;
		this.viewSplitVertical = viewSplitVertical;
	}

	/**
	 * Stores the argument as is; true returns early because debugMode is false.
	 */
	public void setMinimumBlocksDiff(boolean minimalDiff) {
		boolean locDebugMode = debugMode;
		if (minimalDiff) {
			minimumBlocksDiff = true;
			if (!locDebugMode)
				return;
		}
		minimumBlocksDiff = false;
	}

	public void setVerifyBxb(boolean verifyBxb) {
		this.verifyBxb = verifyBxb;
	}

	public void setVerifyTxt(boolean verifyTxt) {
		this.verifyTxt = verifyTxt;
	}

	public void setVerifySub(boolean verifySub) {
		this.verifySub = verifySub;
	}

	/**
	 * Besides enabling folder mode once both folders are set, this affects how setIgnoreField2
	 * stores its ranges, so call it first.
	 */
	public void set1stFolder(String firstFolderPathName) {
		firstFolder = firstFolderPathName;
	}

	public void set2ndFolder(String secondFolderPathName) {
		secondFolder = secondFolderPathName;
	}

	public void setIgnoreDateandTime(boolean ignoreDateandTime) {
		ignoreDateAndTime = ignoreDateandTime;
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

	public void setShowDetails(boolean showDetails) {
		this.showDetails = showDetails;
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

	// This function checks the evaluation key and the trial period
	private boolean checkTrial() {
		// First a key file is looked for in the key directory through KeyFileFilter. A readable
		// record with status up to 100 passes at once, and a higher status sets a day allowance of
		// status minus 100, otherwise 21 days apply. Elapsed days are then counted from a start
		// date taken from the trial file or key, and the method returns false when no days remain.
		boolean locDebugMode = debugMode;
		boolean keyFileOK = true; // was the key file read?
		int keyNumberA, keyNumberB;
		int keyNumberC, keyNumberD;
		keyNumberA = 0;
		keyNumberB = 0;
		keyNumberC = 0;
		keyNumberD = 0;
		Date kRelDate = null;
		String prodCode = strings[40];
		String prodEdiz = strings[38];
		licenseStatus = 0;
		Date kExpDate = null;
		Properties props = new Properties(System.getProperties());
		String fileSep = props.getProperty(strings[16]);
		String userDir = props.getProperty(strings[7]);
		String pathDefault = strings[17];
		String systemName = props.getProperty(strings[3]);
		// now choose the directory holding the key and trial files.
		if (systemName.startsWith(strings[6]))
			pathDefault = strings[14];
		if (systemName.startsWith(strings[15]))
			pathDefault = strings[20];

		int licenseQtDays = 21;
		FilenameFilter fileFilter = null;
		java.io.File path = null;
		String contentTXTFile[] = null;
		int txtFileCount = 0;
		int i = 0;
		path = new java.io.File(userDir + fileSep + pathDefault);
		fileFilter = null;
		fileFilter = new KeyFileFilter();
		contentTXTFile = path.list(fileFilter);
		txtFileCount = 0;
		// A null listing (no such folder) and an empty one print the same message and leave the
		// count at 0, so the default key name is used.
		if (contentTXTFile == null) {
			System.err.println(strings[42] + userDir + fileSep + pathDefault);
		} else if (contentTXTFile.length == 0) {
			System.err.println(strings[42] + userDir + fileSep + pathDefault);
		} else
			txtFileCount = contentTXTFile.length;
		i = 0;
		if (contentTXTFile != null) {
			for (i = 0; i < txtFileCount; i++) {
				String keyNumberFileName = contentTXTFile[i].toLowerCase();
				if (keyNumberFileName.startsWith(strings[41])
						|| keyNumberFileName.startsWith(strings[36]))
					break;
				if (locDebugMode)
					break;
			}
		}
		String keyFilename;
		// If the loop ends without a name starting with entry 41 or 36, i equals the count and the
		// default name is chosen. For example, an empty folder gives count 0 and i 0.
		if (i == txtFileCount)
			keyFilename = strings[39];
		else
			keyFilename = contentTXTFile[i];
		try {
			FileInputStream fileIn = new FileInputStream(userDir + fileSep + pathDefault + fileSep + keyFilename);
			// The record must hold three Integers, a Date, two Strings and an Integer in that
			// order. A missing file, wrong type or filtered class throws, and the catch marks that
			// no record exists.
			ObjectInputStream ob_input = openRecordStream(fileIn);
			Integer k0 = (Integer) ob_input.readObject();
			Integer k1 = (Integer) ob_input.readObject();
			Integer k2 = (Integer) ob_input.readObject();
			kExpDate = (Date) ob_input.readObject();
			prodCode = (String) ob_input.readObject();
			prodEdiz = (String) ob_input.readObject();
			Integer k9 = (Integer) ob_input.readObject();
			ob_input.close();
			keyNumberA = k0.intValue();
			keyNumberB = k1.intValue();
			keyNumberC = k2.intValue();
			licenseStatus = k9.intValue();
		} catch (Exception e) {
			keyFileOK = false;
			hasLicenseRecord = false;
		}
		if (keyFileOK) {
			hasLicenseRecord = true;
			// A status up to 100 passes without any date check; a status of 121 gives 21 allowed
			// days.
			if (licenseStatus < 101) {
				return true;
			}
			licenseQtDays = licenseStatus - 100;
		}
		try {
			// The trial start date is the sixth object, matching the order in writeTrialFile. Any
			// read failure is ignored and leaves the date null.
			FileInputStream fileIn = new FileInputStream(userDir + fileSep + pathDefault + fileSep
					+ strings[9]);
			ObjectInputStream ob_input = openRecordStream(fileIn);
			@SuppressWarnings("unused")
			Vector in0 = (Vector) ob_input.readObject();
			@SuppressWarnings("unused")
			Vector in1 = (Vector) ob_input.readObject();
			@SuppressWarnings("unused")
			Vector in2 = (Vector) ob_input.readObject();
			@SuppressWarnings("unused")
			Vector in3 = (Vector) ob_input.readObject();
			@SuppressWarnings("unused")
			File temp = (File) ob_input.readObject();
			Date kRelFile = (Date) ob_input.readObject();
			if (kRelFile != null)
				kRelDate = kRelFile;
			ob_input.close();
		} catch (Exception e) {
		}
		// For day-count statuses the key's own date replaces the trial date as the start point.
		if (licenseStatus > 100) {
			kRelDate = kExpDate;
		}
		// The default key name uses a fixed start date instead of the trial file's date.
		if (keyFilename.equals(strings[39])) {
			GregorianCalendar expKeyDefault = new GregorianCalendar(2014, 05, 01);
			kRelDate = expKeyDefault.getTime();
		}
		// With no recorded date the count starts now, so 0 days have elapsed.
		if (kRelDate == null) // no date recorded yet
			kRelDate = new java.util.Date();
		if (keyNumberA == 99033 && prodEdiz.equals(strings[37]))
			kRelDate = new java.util.Date();
		// Whole days are computed in seconds with truncating division. With 21 allowed days, a
		// start 20.5 days ago gives 20 elapsed and 1 remaining (true), while exactly 21 days gives
		// 0 remaining (false).
		long getSysNow = new Date().getTime();
		long currtime = getSysNow / 1000;
		long reltime = kRelDate.getTime() / 1000;
		long diffDays = (currtime - reltime) / 86400;
		long daysRemaining = licenseQtDays - diffDays;
		if (daysRemaining <= 0)
			return false;
		return true;
	}

	private boolean readUserLicense(InputStream inK, boolean locCheck) {
		boolean keyFileOK = true;
		int keyNumberA = -3, keyNumberB = -6;
		int keyNumberC = -5, keyNumberD = -4;
		String prodCode = " ";
		String prodEdiz = " ";
		// Reads the same seven-object layout as the key file. Any read or cast failure prints a
		// message and returns false, leaving licenseStatus unchanged.
		try {
			// now read keyvalues
			ObjectInputStream ob_input = openRecordStream(inK);
			Integer k0 = (Integer) ob_input.readObject();
			Integer k1 = (Integer) ob_input.readObject();
			Integer k2 = (Integer) ob_input.readObject();
			Date k3 = (Date) ob_input.readObject();
			prodCode = (String) ob_input.readObject();
			prodEdiz = (String) ob_input.readObject();
			Integer k9 = (Integer) ob_input.readObject();
			ob_input.close();
			keyNumberA = k0.intValue();
			keyNumberB = k1.intValue();
			keyNumberC = k2.intValue();
			keyNumberD = k9.intValue();
		} catch (Exception e) {
			System.err.println(strings[35] + e);
			return false;
		}
		// key numbers that are rejected
		if (keyNumberA == 13)
			keyFileOK = false;
		if (keyNumberA == 16)
			keyFileOK = false;
		if (keyNumberA == 21)
			keyFileOK = false;
		if (keyNumberA == 27)
			keyFileOK = false;
		if (keyNumberA == 149)
			keyFileOK = false;
		if (keyNumberA == 150)
			keyFileOK = false;
		if (keyNumberA == 163)
			keyFileOK = false;
		if (keyNumberA == 170)
			keyFileOK = false;
		// Day-count statuses above 100 are not accepted from a user key.
		if (keyNumberD > 100)
			keyFileOK = false;
		if (keyFileOK && locCheck) {
			if (keyNumberA == 10000 && keyNumberB == 5 && keyNumberC == 0 && keyNumberD == 11
					&& prodCode.equals(strings[30])
					&& prodEdiz.equals(strings[32])) {
				hasLicenseRecord = true;
			} else if (keyNumberA == 66066 && keyNumberB == 8 && keyNumberC == 2 && keyNumberD == 11
					&& prodCode.equals(strings[31])
					&& prodEdiz.equals(strings[29])) {
				hasLicenseRecord = true;
			} else if (keyNumberA == 77099 && keyNumberB == 11 && keyNumberC == 0 && keyNumberD == 11
					&& prodCode.equals(strings[33])
					&& prodEdiz.equals(strings[34])) {
				hasLicenseRecord = true;
			}
		}
		hasLicenseRecord = true;
		// The stored status is what validateInputs tests for the value 4.
		licenseStatus = keyNumberD;
		if (licenseStatus < 101)
			return keyFileOK;
		int licenseQtDays = licenseStatus - 100;
		return keyFileOK;
	}

	/**
	 * Unlike readUserLicense, a read failure does not return early: the default numbers go through
	 * the checks. With locCheck true, the record must match one of five fixed combinations;
	 * otherwise the method returns false. licenseStatus is never set here.
	 */
	private boolean readOemLicense(InputStream inK, boolean locCheck) {
		boolean locDebugMode = debugMode;
		boolean keyFileOK = true;
		int keyNumberA = -3, keyNumberB = -6;
		int keyNumberC = -5, keyNumberD = -4;
		String prodCode = " ";
		String prodEdiz = " ";
		try {// now read keyvalues
			ObjectInputStream ob_input = openRecordStream(inK);
			Integer k0 = (Integer) ob_input.readObject();
			Integer k1 = (Integer) ob_input.readObject();
			Integer k2 = (Integer) ob_input.readObject();
			Date k3 = (Date) ob_input.readObject();
			prodCode = (String) ob_input.readObject();
			prodEdiz = (String) ob_input.readObject();
			Integer k9 = (Integer) ob_input.readObject();
			ob_input.close();
			keyNumberA = k0.intValue();
			keyNumberB = k1.intValue();
			keyNumberC = k2.intValue();
			keyNumberD = k9.intValue();
		} catch (Exception e) {
			System.err.println(strings[35] + e);
			keyFileOK = false;
		}
		// key numbers that are rejected
		if (keyNumberA == 13)
			keyFileOK = false;
		if (keyNumberA == 16)
			keyFileOK = false;
		if (keyNumberA == 21)
			keyFileOK = false;
		if (keyNumberA == 27)
			keyFileOK = false;
		if (keyNumberA == 149)
			keyFileOK = false;
		if (keyNumberA == 150)
			keyFileOK = false;
		if (keyNumberA == 163)
			keyFileOK = false;
		if (keyNumberA == 170)
			keyFileOK = false;
		// A status above 100 is allowed only with the edition string from entry 37.
		if (keyNumberD > 100 && !prodEdiz.equals(strings[37]))
			keyFileOK = false;
		if (keyFileOK && locCheck) {
			if (keyNumberA == 10000 && keyNumberB == 5 && keyNumberC == 0 && keyNumberD == 11
					&& prodCode.equals(strings[30])
					&& prodEdiz.equals(strings[32])) {
				// Each matching combination returns true at once, because debugMode is false.
				hasLicenseRecord = true;
				keyFileOK = true;
				if (!locDebugMode)
					return keyFileOK;
			}
			if (keyNumberA == 33033 && keyNumberB == 7 && keyNumberC == 0 && keyNumberD == 11
					&& prodCode.equals(strings[46])
					&& prodEdiz.equals(strings[45])) {
				hasLicenseRecord = true;
				keyFileOK = true;
				if (!locDebugMode)
					return keyFileOK;
			}
			if (keyNumberA == 66066 && keyNumberB == 8 && keyNumberC == 2 && keyNumberD == 11
					&& prodCode.equals(strings[31])
					&& prodEdiz.equals(strings[29])) {
				hasLicenseRecord = true;
				keyFileOK = true;
				if (!locDebugMode)
					return keyFileOK;
			}
			if (keyNumberA == 88088 && keyNumberB == 8 && keyNumberC == 4 && keyNumberD == 11
					&& prodCode.equals(strings[43])
					&& prodEdiz.equals(strings[44])) {
				hasLicenseRecord = true;
				keyFileOK = true;
				if (!locDebugMode)
					return keyFileOK;
			}
			if (keyNumberA == 99033 && keyNumberB == 8 && keyNumberC == 0 && keyNumberD == 121
					&& prodCode.equals(strings[40])
					&& prodEdiz.equals(strings[37])) {
				hasLicenseRecord = true;
				keyFileOK = true;
				if (!locDebugMode)
					return keyFileOK;
			}
			// No combination matched, so the key is refused and the locals are reset to their
			// starting values.
			keyFileOK = false;
			keyNumberA = -3;
			keyNumberB = -6;
			keyNumberC = -5;
			keyNumberD = -4;
			prodCode = " ";
			prodEdiz = " ";
		}
		return keyFileOK;
	}

	/**
	 * Opens an object stream with a pattern filter that allows only the listed classes; "!*"
	 * rejects every other class. A rejected class makes readObject throw, and the callers' catch
	 * blocks handle that as a failed read.
	 */
	private static ObjectInputStream openRecordStream(InputStream in) throws IOException {
		ObjectInputStream ois = new ObjectInputStream(in);
		ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
				"java.lang.Integer;java.lang.Number;java.lang.String;java.util.Date;java.util.Vector;java.lang.Object;!*"));
		return ois;
	}

	/**
	 * Writes the trial record: four empty vectors, a null, the current date, then nine more nulls.
	 * checkTrial reads only the first six. An IOException, such as a missing folder, is ignored,
	 * so the file is tried again on the next run.
	 */
	private void writeTrialFile() {

		// This function writes the trial file with the current date
		Date sysDate = new Date();
		Vector v1 = new Vector(8);
		Vector v2 = new Vector(8);
		Vector v3 = new Vector(8);
		Vector v4 = new Vector(8);
		Properties props = new Properties(System.getProperties());
		String fileSep = props.getProperty(strings[16]);
		String userDir = props.getProperty(strings[7]);
		String pathDefault = strings[17];
		String systemName = props.getProperty(strings[3]);
		// now choose the directory holding the key and trial files.
		if (systemName.startsWith(strings[6]))
			pathDefault = strings[14];
		if (systemName.startsWith(strings[15]))
			pathDefault = strings[20];

		try {
			FileOutputStream fileOut = new FileOutputStream(userDir + fileSep + pathDefault + fileSep
					+ strings[9]);
			ObjectOutputStream ob_out = new ObjectOutputStream(fileOut);
			ob_out.writeObject(v1);
			ob_out.writeObject(v2);
			ob_out.writeObject(v3);
			ob_out.writeObject(v4);
			ob_out.writeObject(null);
			ob_out.writeObject(sysDate);
			ob_out.writeObject(null);
			ob_out.writeObject(null);
			ob_out.writeObject(null);
			ob_out.writeObject(null);
			ob_out.writeObject(null);
			ob_out.writeObject(null);
			ob_out.writeObject(null);
			ob_out.writeObject(null);
			ob_out.writeObject(null);
			ob_out.flush();
			ob_out.close();
		} catch (IOException e) {
		}
	}

}
