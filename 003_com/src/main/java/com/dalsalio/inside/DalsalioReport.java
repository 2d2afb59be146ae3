/*
 * Runs one text comparison on its own thread and turns the result into a report. Callers set
 * paths, readers, encodings and display options through the setters, then start the thread. run
 * checks the evaluation state and the inputs, then feeds either two files or two folders to a diff
 * engine that writes into a pipe, and collects that output in a buffer. It hands the buffer, the
 * metrics and the styling to GenDiffRep to save. Each stage records its outcome in statusCode, and
 * an optional DalsalioExit hook is told true or false when run ends.
 */
package com.dalsalio.inside;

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

/**
 * Extends Thread so a caller can start the comparison without blocking; all configuration must be
 * set before start, because run reads the fields directly.
 */
public class DalsalioReport extends Thread {

	final boolean traceEnabled = false;
	
	/**
	 * Result codes reported by getStatus; compareFolders may also pass on any nonzero status from
	 * the folder engine unchanged.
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

	// string constants, stored XOR-encoded
	private static final String[] strings = decode(new String[] {
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			""
	});
	
	/**
	 * Fixed default palette; the constructor copies these into the per-instance color fields,
	 * which the setters then replace.
	 */
	private static final Color defaultMatchingColor = new Color(4,4,2);
	private static final Color defaultBackgroundColor = new Color(255,255,255);
	private static final Color paleColor = new Color(248,244,244);
	private static final Color paleOrangeColor = new Color(255,248,243);
	private static final Color defaultDeletesColor = new Color(208,96,0);
	private static final Color defaultDeletesBackgroundColor = new Color(235,205,205);
	private static final Color defaultInsertsColor = new Color(0,112,0);
	private static final Color defaultInsertsBackgroundColor = new Color(205,235,205);
	private static final Color defaultChangedBackgroundColor = new Color(205,205,235);
	private static final Color neutralGrayColor = new Color(245,245,245);
	private static final Color linkBlueColor = new Color(0,102,204);
	private static final Color defaultLineNumColor = new Color(97,98,99);
	private static final Color defaultLineNumBackgroundColor = new Color(211,212,213);
	private static final Color defaultFillerColor = new Color(97,98,99);
	private static final Color defaultFillerBackgroundColor = new Color(231,232,233);
	/**
	 * Static defaults that every constructor call may overwrite after probing font names, so all
	 * instances share them and they reflect the most recent construction.
	 */
	private static Font defaultMatchingFont = new Font(strings[50], Font.PLAIN, 12);
	private static Font defaultInsertsFont = new Font(strings[50], Font.PLAIN, 12);
	private static Font defaultDeletesFont = new Font(strings[50], Font.PLAIN, 12);
	private static Font defaultLineNumFont = new Font(strings[50], Font.PLAIN, 12);
	private static Font defaultFillerFont = new Font(strings[50], Font.PLAIN, 12);
	private static String defaultFontName = strings[50];

	// files to compare
	private String firstFilePath = null;
	/**
	 * When the matching folder is set, the existence checks skip this path; it is also passed to
	 * the file engines and to GenDiffRep.
	 */
	private String secondFilePath = null;
	
	// internal comparison table headers
	private String header1 = null;
	/**
	 * Optional table headers handed unchanged to GenDiffRep.
	 */
	private String header2 = null;
	
	// file to compare Readers
	private Reader firstReader = null;
	/**
	 * Readers that can stand in for a file path; validateInputs accepts a side when only its
	 * reader is set.
	 */
	private Reader secondReader = null;
	
	// write Comparison Report to this file
	private String reportFile = null;
	
	// dynamic html stylesheet file
	private String styleFile;
	
	// write Comparison Report here
	private Writer reportWriter = null;
	
	// write internal table here
	private Writer firstHtmlTableWriter = null;
	/**
	 * Optional writers handed to GenDiffRep alongside reportWriter.
	 */
	private Writer secondHtmlTableWriter = null;
	
	// files to compare as blocks
	private boolean minimumBlocksDiff = false;
	
	// comparison options - ignore white spaces categories
	private boolean ignoreWhitespace = false;  
	/**
	 * Fine-grained whitespace switches; setting any of them to true through its setter also sets
	 * ignoreWhitespace.
	 */
	private boolean ignoreLeadingWhiteSpace = false;
	private boolean ignoreEmbeddedWhiteSpace = false;
	private boolean ignoreTrailingWhiteSpace = false;
	private boolean ignoreCase = false;
	private boolean ignoreBlank = false;
	private boolean showIgnoredDiffs = false;

	// comparison options	
	private int ignoreFieldFirst;
	private int ignoreFieldLast;
	/**
	 * In file mode, setIgnoreField2 packs this second range into ignoreFieldFirst and
	 * ignoreFieldLast; folder mode receives it separately.
	 */
	private int ignoreField2First;
	private int ignoreField2Last;
	private int tabSize;
	/**
	 * Line terminator for the saved report, defaulted from a system property; run derives eolChar
	 * from it.
	 */
	private String eolString;
	private String fileEncoding;
	private String firstFileEncoding;
	private String secondFileEncoding;
	private String saveEncoding;   
	/**
	 * Number of valid entries in regexPatterns and regexTypes; the arrays can be longer than this
	 * count.
	 */
	private int regexCount;
	private String[] regexPatterns;
	private String[] regexTypes;
	/**
	 * Never assigned in this class, so every engine argument built from it keeps the boolean
	 * default of false.
	 */
	private boolean reservedFlag;

	// comparison options related to creating HTML Comparison Report
	private boolean showOnlyDiffs = false;  
	/**
	 * With contextWhen true, compareFiles turns context output on only for inputs larger than
	 * contextKB kilobytes.
	 */
	private boolean showContextDiffs;
	private int contextSize;
	private boolean contextWhen; 
	private int contextKB;
	private boolean showInLineDiffs;   
	/**
	 * Similarity threshold passed to GenDiffRep's inline settings, defaulting to 50.
	 */
	private int inLinePercent;
	private boolean inLineDiffsWords;  
	private boolean inLineDiffsCharacter;
	private boolean alignSimilarLines; 
	private boolean showLineNumbers; 
	private boolean showGutter; 
	private boolean escapeTags; 
	private boolean showNavbar;
	private boolean footer;

	// comparison options related to creating Comparison Report
	private Font matchingFont;	
	private Font insertsFont;
	private Font deletesFont; 
	private Font lineNumFont;
	private Font fillerFont;
	private Color matchingColor;     
	private Color backgroundColor; 
	private Color insertsColor;
	private Color insertsBackgroundColor;
	private Color deletesColor;
	private Color deletesBackgroundColor;
	private Color changedBackgroundColor; 
	private Color lineNumBackgroundColor;
	private Color lineNumColor;
	private Color fillerBackgroundColor;
	private Color fillerColor;
	/**
	 * Split and vertical flags; setViewSplitVertical writes both together.
	 */
	private boolean splitView;   
	private boolean splitViewVertical; 
	/**
	 * Last character of eolString, recomputed at the start of run.
	 */
	private char eolChar;

	// comparison options related to directories comparison 
	private boolean hasFolders;
	/**
	 * Folder pair; only when both are non-null at run time is the folder engine used instead of
	 * the file engines.
	 */
	private String firstFolder;
	private String secondFolder;
	private boolean ignoreDateAndTime;
	private boolean ignoreFileSize; 
	private boolean ignoreSymbolicLinks;
	private String ignoreSubs;
	private boolean reservedFlagTwo;
	private String ignoreFiles;
	private boolean ignoreAllFilesExcept;
	private String ignoreTypes;
	private boolean ignoreAllTypesExcept;
	private boolean showSubs;
	private boolean showMatches;
	private boolean showAdds; 
	private boolean showDels; 
	private boolean showChgs; 
	private boolean verifySubFolderRun;
	private boolean verifyBxb;
	private boolean verifyTxt;
	private boolean verifySub;
	private boolean showDetails;
	private boolean showArchs;

	// comparison results
	private int changesCount;
	/**
	 * Line totals copied from engine metrics 2, 3 and 4 after a file comparison; validateInputs
	 * resets them before each run.
	 */
	private long matchingLineCount;
	private long deletedLineCount;
	private long insertedLineCount;
	/**
	 * File totals copied from the folder engine after a folder comparison; validateInputs does not
	 * reset them.
	 */
	private int filesMatched;
	private int filesChanged;
	private int filesDeleted; 
	private int filesAdded;

	// helper flags
	private boolean savedStateFound;
	/**
	 * Set by setOEMLicenseKey; when true, validateInputs skips checkEvaluationPeriod.
	 */
	private boolean oemLicenseValid;
	/**
	 * Loaded from the license file by checkEvaluationPeriod; a value of 4 blocks the report, and a
	 * value above 100 makes the evaluation period that value minus 100 days.
	 */
	private int licenseLevel;

	// GUI support
	private DalsalioExit exitHook;
	
	// message, status return code
	private int statusCode;

	// comparison report buffer
	private StringBuffer reportBuffer;

	/**
	 * Reverses the XOR storage of the string table. Each character is XORed with a five-entry key
	 * chosen by its position modulo five, so character 7 of a string uses key[2]. Each result is
	 * interned, and empty entries come back empty.
	 */
	private static String[] decode(String[] encoded) {
		final int[] key = {11, 30, 28, 4, 112};
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int k = 0; k < chars.length; k++) {
				chars[k] = (char) (chars[k] ^ key[k % 5]);
			}
			decoded[n] = new String(chars).intern();
		}
		return decoded;
	}

	/**
	 * Sets the option defaults and picks the default font names; statusCode stays at
	 * ERRORIS_EXCEPTION until run starts.
	 */
	public DalsalioReport() {
		showLineNumbers = true;
		showContextDiffs = false;
		contextSize = 10;
		contextWhen = true;
		contextKB = 400;
		showInLineDiffs = true;
		inLinePercent = 50;
		inLineDiffsWords = false;
		inLineDiffsCharacter = true;
		alignSimilarLines = false;
		showGutter = true;
		escapeTags = true;
		showNavbar = true;
		footer = false;
		ignoreFieldFirst = 0;
		ignoreFieldLast = 0;
		ignoreField2First = 0;
		ignoreField2Last = 0;
		tabSize = 8;
		// System properties are wrapped as defaults, so lookups read through them without changing
		// the global set.
		Properties props = new Properties(System.getProperties());
		eolString = props.getProperty(strings[22]);
		fileEncoding = null;
		firstFileEncoding = null;
		secondFileEncoding = null;
		saveEncoding = null;
		regexCount = 0;
		regexPatterns = new String[10];
		regexTypes = new String[10];
		hasFolders = false;
		firstFolder = null;
		secondFolder = null;
		ignoreDateAndTime = false;
		ignoreFileSize = false;
		ignoreSymbolicLinks = false;
		ignoreSubs = null;
		ignoreFiles = null;
		ignoreAllFilesExcept = false;
		ignoreTypes = null;
		ignoreAllTypesExcept = false;
		showSubs = false;
		showMatches = true;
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
		Font fontFnd = null; 
		props.getProperty(strings[19]);
		String hostOper = props.getProperty(strings[2]);
		// The first candidate font is kept only when the created font's name starts with the
		// second candidate and the host OS name lacks a given prefix. Otherwise the second
		// candidate is tried, and if that test also fails the static defaults stay as they were.
		fontFnd = new Font(strings[21],  Font.PLAIN, 12);  
		if ( fontFnd.getName().startsWith(strings[20]) && !hostOper.startsWith(strings[15])) {
			defaultMatchingFont = new Font(strings[21],  Font.PLAIN, 12);
			defaultInsertsFont = new Font(strings[21],  Font.PLAIN, 12); 
			defaultDeletesFont = new Font(strings[21],  Font.PLAIN, 12);
			defaultLineNumFont = new Font(strings[21],  Font.PLAIN, 12); 
			defaultFillerFont = new Font(strings[21],  Font.PLAIN, 12);
			defaultFontName = strings[21];
		}
		else {
			fontFnd = new Font(strings[20],  Font.PLAIN, 12);
			if ( fontFnd.getName().startsWith(strings[20])) {
				defaultMatchingFont = new Font(strings[20],  Font.PLAIN, 12);
				defaultInsertsFont = new Font(strings[20],  Font.PLAIN, 12);
				defaultDeletesFont = new Font(strings[20],  Font.PLAIN, 12);
				defaultLineNumFont = new Font(strings[20],  Font.PLAIN, 12);
				defaultFillerFont = new Font(strings[20],  Font.PLAIN, 12);
				defaultFontName = strings[20];
			}
		}
		// Instance styles start from the static defaults, which may have just been updated above.
		matchingFont = defaultMatchingFont;
		insertsFont = defaultInsertsFont;
		deletesFont = defaultDeletesFont;
		lineNumFont = defaultLineNumFont;
		fillerFont = defaultFillerFont;
		backgroundColor = defaultBackgroundColor;
		matchingColor = defaultMatchingColor;
		insertsBackgroundColor = defaultInsertsBackgroundColor;
		insertsColor = defaultInsertsColor;
		deletesBackgroundColor = defaultDeletesBackgroundColor;
		deletesColor = defaultDeletesColor;
		changedBackgroundColor = defaultChangedBackgroundColor;
		lineNumBackgroundColor = defaultLineNumBackgroundColor;
		lineNumColor = defaultLineNumColor;
		fillerBackgroundColor = defaultFillerBackgroundColor;
		fillerColor = defaultFillerColor;
		splitView = true;
		splitViewVertical = true;
		savedStateFound = false; 
		oemLicenseValid = false;
		exitHook = null;
		// getStatus reports this code until run starts, so a status read before running shows a
		// failure.
		statusCode = ERRORIS_EXCEPTION;
	}

	@Override
	public void run() {
		
		// Reset first, so each later stage only needs to set a failure code.
		statusCode = OK;
		
		// For a two-character separator such as carriage return plus line feed, the second
		// character, line feed, becomes eolChar. A one-character string is used as is, and any
		// other length keeps the previous eolChar.
		int eolStringLen = eolString.length();
		if (eolStringLen == 1) eolChar = eolString.charAt(0);
		if (eolStringLen == 2) eolChar = eolString.charAt(1);

		hasFolders = false;
		// Folder mode needs both folders; with only one set, the file path is compared, and the
		// lone folder only disables that side's file checks in validateInputs.
		if (firstFolder != null && secondFolder != null) hasFolders = true;

		// Each stage returns early on a nonzero status and reports false to the exit hook, so
		// GenDiffRep is reached only after validation and comparison both succeed.
		validateInputs();
		if (statusCode != OK) {
			if (exitHook != null) exitHook.exithook(false);
			return;  
		}

		// Only one of the two comparison paths runs, chosen by hasFolders.
		if (hasFolders == false) compareFiles();
		if (statusCode != OK) {
			if (exitHook != null) exitHook.exithook(false);
			return;  
		}
		if (hasFolders == true) compareFolders();
		if (statusCode != OK) {
			if (exitHook != null) exitHook.exithook(false);
			return;  
		}

		GenDiffRep genDiffRep = new GenDiffRep();
		// The generator receives every style, metric and writer setting before Save; hasFolders
		// tells it whether reportBuffer holds file output or folder output.
		genDiffRep.setStyle(splitView, hasFolders, false, backgroundColor,                  
				matchingColor, deletesBackgroundColor, deletesColor,
				insertsBackgroundColor, insertsColor, changedBackgroundColor,
				lineNumBackgroundColor, lineNumColor, fillerBackgroundColor,
				fillerColor, matchingFont, deletesFont, insertsFont, lineNumFont,
				fillerFont);
		genDiffRep.setFormat(saveEncoding, eolString);
		genDiffRep.setOptions(showLineNumbers, showGutter, escapeTags, tabSize);
		genDiffRep.setShowNavbar(showNavbar);
		genDiffRep.setFooter(footer);
		genDiffRep.setMetrics(matchingLineCount, deletedLineCount, insertedLineCount);
		genDiffRep.setFolderMetrics(filesMatched, filesChanged, filesDeleted, filesAdded);
		genDiffRep.setShowDetails(showDetails);
		genDiffRep.setWriters(reportWriter, firstHtmlTableWriter, secondHtmlTableWriter);
		genDiffRep.setHeaders(header1, header2);
		genDiffRep.setStyleFile(styleFile); 
		genDiffRep.setInline(showInLineDiffs, inLinePercent, inLineDiffsWords, inLineDiffsCharacter, alignSimilarLines);
		genDiffRep.Save(reportBuffer, reportFile, firstFilePath, secondFilePath, true);
		if (statusCode != OK) {
			if (exitHook != null) exitHook.exithook(false);
			return;  
		}
		// The change count comes from the generator, not from the engines, so it is only set on a
		// run that reached Save.
		changesCount = genDiffRep.getChangesCount();
		// The hook receives true only on this path, after every stage has succeeded.
		if (exitHook != null) exitHook.exithook(true);
	}

	private void validateInputs(){
		// With a valid OEM key the evaluation check is skipped entirely, so licenseLevel keeps its
		// earlier value, zero for a new object.
		if ( (oemLicenseValid || checkEvaluationPeriod()) == false) {
			System.err.println(strings[24]);
			statusCode = EVALPER_ISEXPIRED;
			return;
		}
		// A licenseLevel of 4, read from the license file, forbids reports.
		if ( (licenseLevel == 4)) {
			System.err.println(strings[25]);
			statusCode = REPORT_NOTALLOWED;
			return;
		}

		// Line counters are reset here, before any comparison, so a failed run reports zero lines
		// rather than a previous run's totals.
		changesCount = 0;
		matchingLineCount = 0;
		deletedLineCount = 0;
		insertedLineCount = 0;

		// Builds the per-user state folder path; the folder name is picked by a prefix of the host
		// OS name, and the later test wins when both prefixes match.
		Properties props = new Properties(System.getProperties());
		String fileSeparator = props.getProperty(strings[6]);
		String userDirectory = props.getProperty(strings[4]);
		String tempFolder = strings[7];
		String hostOper = props.getProperty(strings[2]);
		if (hostOper.startsWith(strings[11])) tempFolder = strings[10];
		if (hostOper.startsWith(strings[15])) tempFolder = strings[14];
		File filekey = new File(userDirectory + fileSeparator + tempFolder + fileSeparator + strings[16]);
		// Creates the state file on first use, so that checkEvaluationPeriod can later read a
		// stored date from it.
		if (!filekey.exists()) writeStateFile();

		// A side is usable if it has a path, a folder or a reader; it is reported missing only
		// when all three are absent.
		if (firstFilePath == null && firstFolder == null && firstReader == null) {
			System.err.println(strings[28] + firstFilePath);
			statusCode = CANT_FIND_1STFILE;
			return;
		}
		// The existence, directory and readability checks run only for a plain file path; with a
		// folder set, they are skipped.
		if (firstFilePath != null && firstFolder == null) {
			File filefst = new File(firstFilePath);   
			if (!filefst.exists()) {
				System.err.println(strings[23] + firstFilePath);
				statusCode = CANT_FIND_1STFILE;
				return; 
			}  
			if (filefst.isDirectory()) {
				System.err.println(strings[33] + firstFilePath);
				statusCode = ISAFOLDER_1STFILE;
				return;   
			}
			if (!filefst.canRead()) {
				System.err.println(strings[26] + firstFilePath);
				statusCode = CANT_READ_1STFILE;
				return;                       
			}
		}
		if (secondFilePath == null && secondFolder == null && secondReader == null) {
			System.err.println(strings[30] + firstFilePath);
			statusCode = CANT_FIND_2NDFILE;
			return;   
		}  
		if (secondFilePath != null && secondFolder == null) { 
			File filescnd = new File(secondFilePath);   
			if (!filescnd.exists()) {
				System.err.println(strings[31] + secondFilePath);
				statusCode = CANT_FIND_2NDFILE;
				return;   
			} 
			if (filescnd.isDirectory()) {
				System.err.println(strings[35] + secondFilePath);
				statusCode = ISAFOLDER_2NDFILE;
				return;   
			}
			if (!filescnd.canRead()) {
				System.err.println(strings[32] + secondFilePath);
				statusCode = CANT_READ_2NDFILE;
				return;                       
			}
		}
		// The common encoding fills in only the per-file encodings that were left unset, so
		// explicit per-file values win.
		if ((fileEncoding != null) &&
				(firstFileEncoding == null)) firstFileEncoding = fileEncoding;
		if ((fileEncoding != null) &&
				(secondFileEncoding == null)) secondFileEncoding = fileEncoding;
		if (fileEncoding != null) {
			try {
				// An encoding is tested by encoding a sample string; getBytes throws
				// UnsupportedEncodingException for an unknown name, which becomes
				// ENCODING_NOTAVAIL.
				strings[29].getBytes(fileEncoding);
			}
			catch(UnsupportedEncodingException e) {
				System.err.println(strings[27] + fileEncoding);
				statusCode = ENCODING_NOTAVAIL;
				return;
			}
		}
		if (firstFileEncoding != null) {
			try {
				strings[29].getBytes(firstFileEncoding);
			}
			catch(UnsupportedEncodingException e) {
				System.err.println(strings[27] + firstFileEncoding);
				statusCode = ENCODING_NOTAVAIL;
				return;
			}
		}
		if (secondFileEncoding != null) {
			try {
				strings[29].getBytes(secondFileEncoding);
			}
			catch(UnsupportedEncodingException e) {
				System.err.println(strings[27] + secondFileEncoding);
				statusCode = ENCODING_NOTAVAIL;
				return;
			}
		}
		// The save encoding is checked the same way but reported with its own message.
		if (saveEncoding != null) {
			try {
				strings[29].getBytes(saveEncoding);
			}
			catch(UnsupportedEncodingException e) {
				System.err.println(strings[34] + saveEncoding);
				statusCode = ENCODING_NOTAVAIL;
				return;
			}
		}
		statusCode = OK;
	}

	private void compareFiles() { 
		
		// The engines receive this flag inverted: true when case must match, false when case is
		// ignored.
		boolean ignoreCaseflg = true;
		if (ignoreCase) ignoreCaseflg = false;
		boolean showContextDiffsflg = showContextDiffs;
		// With contextWhen, context output is turned on only when either file exceeds contextKB by
		// whole-kilobyte integer division. With 400, a 409600-byte file gives 400 and stays off,
		// while a 410624-byte file gives 401 and turns it on. Inputs given only as readers never
		// trigger it.
		if (showContextDiffs && contextWhen) {
			showContextDiffsflg = false;
			if (firstFilePath != null) {
				File filefst = new File(firstFilePath);
				if (filefst != null)
					if (((filefst.length()/1024) > contextKB))
						showContextDiffsflg = true;
			}
			if (secondFilePath != null) {
				File filescnd = new File(secondFilePath);
				if (filescnd != null)
					if (((filescnd.length()/1024) > contextKB))
						showContextDiffsflg = true;
			}
		}
		boolean jiffyFlag = false;
		boolean finished = false;
		Jiffy gdy = null;
		Diffy gd = null; 
		reportBuffer = new StringBuffer();
		// The loop runs once normally, and again when the first engine's output starts with the
		// rerun marker; each pass discards the previous buffer and the previous engines.
		while (finished == false) {
			gdy = null; gd = null;
			reportBuffer = new StringBuffer();

			PipedWriter pw = null;
			PipedReader pr = null;
			// Each pass gets a fresh connected pipe: the engine thread writes into pw while this
			// thread reads from pr.
			try {
				pw = new PipedWriter();
				pr = new PipedReader(pw);
			}
			catch (Exception e) {
				System.err.println(strings[17] + e.toString());
				statusCode = ERRORIS_EXCEPTION;
				return;
			}
			gd = null;
			gdy = null;
			// Jiffy runs when minimum-blocks mode is on or the previous pass asked for it;
			// clearing jiffyFlag here stops a further pass unless Jiffy itself emits the marker.
			if (minimumBlocksDiff || jiffyFlag == true) {
				jiffyFlag = false;
				gdy = new Jiffy(
						firstFilePath, secondFilePath, pw,
						showOnlyDiffs, reservedFlag, reservedFlag,
						reservedFlag, ignoreWhitespace,
						ignoreCaseflg, showLineNumbers,
						showContextDiffsflg, contextSize,
						reservedFlag, reservedFlag,
						reservedFlag, reservedFlag,
						reservedFlag, "", "",
						ignoreFieldFirst, ignoreFieldLast, tabSize, 0);
				// All setters are applied before start, so the engine thread sees the complete
				// configuration.
				gdy.setkeyRnot(savedStateFound);
				gdy.set1stFileEncoding(firstFileEncoding); 
				gdy.set2ndFileEncoding(secondFileEncoding); 
				gdy.set1stReader(firstReader); 
				gdy.set2ndReader(secondReader);
				gdy.setIgnoreLeadingWhiteSpace(ignoreLeadingWhiteSpace);
				gdy.setIgnoreEmbeddedWhiteSpace(ignoreEmbeddedWhiteSpace);
				gdy.setIgnoreTrailingWhiteSpace(ignoreTrailingWhiteSpace);
				gdy.setRegExs(regexPatterns, regexTypes, regexCount); 
				gdy.setBlanks(ignoreBlank);
				gdy.setShowIgnoredDiffs(showIgnoredDiffs);
				gdy.start();
			}
			else {
				gd = new Diffy(
						firstFilePath, secondFilePath, pw,
						showOnlyDiffs, reservedFlag, reservedFlag,
						reservedFlag, ignoreWhitespace,
						ignoreCaseflg, showLineNumbers,
						showContextDiffsflg, contextSize,
						reservedFlag, reservedFlag,
						reservedFlag, reservedFlag,
						"", "",
						ignoreFieldFirst, ignoreFieldLast, tabSize);
				gd.setkeyRnot(savedStateFound);
				gd.set1stFileEncoding(firstFileEncoding); 
				gd.set2ndFileEncoding(secondFileEncoding); 
				gd.set1stReader(firstReader); 
				gd.set2ndReader(secondReader);
				gd.setIgnoreLeadingWhiteSpace(ignoreLeadingWhiteSpace);
				gd.setIgnoreEmbeddedWhiteSpace(ignoreEmbeddedWhiteSpace);
				gd.setIgnoreTrailingWhiteSpace(ignoreTrailingWhiteSpace);
				gd.setRegExs(regexPatterns, regexTypes, regexCount); 
				gd.setBlanks(ignoreBlank);
				gd.setShowIgnoredDiffs(showIgnoredDiffs);
				// Similar-line alignment is passed only in split view, and only to Diffy.
				if (splitView == true) gd.setASL(alignSimilarLines);
				gd.start();
			}
			try {
				char[] buffer = new char[4096];
				int bufferSize = 0;
				int charsRead = 0;
				// Reads until the engine closes its end of the pipe and read returns -1; chunks of
				// up to 4096 chars are appended in order.
				while ((charsRead = pr.read(buffer)) != -1) {
					// a marker at the start of the output asks for a rerun with Jiffy
					if (bufferSize == 0 && buffer[0]== '<' && buffer[1]== '>' &&
							buffer[29]== '<' && buffer[30]== '>') {
						// When a reader was supplied and the marker carries the variant checked at
						// positions 3 and 4, the run stops with MIN_UNIQUE_ANCHOR instead of
						// rerunning.
						if ((firstReader != null || secondReader != null) &&
								buffer[3]== 'M' && buffer[4]== 'i') {
							statusCode = MIN_UNIQUE_ANCHOR; 
							return;
						}
						// Breaking before the append keeps the marker chunk out of reportBuffer;
						// the finally block still closes both ends of the pipe.
						jiffyFlag = true;
						break;
					}
					bufferSize = bufferSize + charsRead;
					// Status holds ERRORIS_EXCEPTION during the append, so a failure there leaves
					// that code set.
					statusCode = ERRORIS_EXCEPTION;
					reportBuffer.append(buffer , 0 , charsRead);
					statusCode = OK;
				}
			} catch (Exception e) {
				System.err.println(strings[17] + e.toString());
				statusCode = ERRORIS_EXCEPTION;
				return;
			}
			finally {
				try {
					pr.close();
					pw.close();
				}
				catch (Exception e) {
					System.err.println(strings[17] + e.toString());
					statusCode = ERRORIS_EXCEPTION;
					return;
				}
			}
			if (jiffyFlag == false) finished = true;
		}
		String errorMessage = null;
		// Only the last pass's engine is non-null, because both references are cleared at the top
		// of each pass, so errors and metrics come from that engine.
		if (gdy != null) errorMessage = gdy.getExcepMessage();
		if (gd != null) errorMessage = gd.getExcepMessage();
		if (errorMessage != null) {
			System.err.println(strings[17] + errorMessage);
			statusCode = ERRORIS_EXCEPTION;
			return;
		}
		if (gd != null) {
			// Engine metrics 2, 3 and 4 are stored as the matching, deleted and inserted line
			// counts.
			matchingLineCount = gd.getMetric(2);
			deletedLineCount = gd.getMetric(3);
			insertedLineCount = gd.getMetric(4);
		}
		if (gdy != null) {
			matchingLineCount = gdy.getMetric(2);
			deletedLineCount = gdy.getMetric(3);
			insertedLineCount = gdy.getMetric(4);
		}
		statusCode = OK;
	}

	/**
	 * Uses the same pipe pattern as compareFiles, but with a single pass and a DalsalioDiff
	 * engine; its output fills reportBuffer, and its counts become the four folder totals.
	 */
	private void compareFolders() {
		
		reportBuffer = new StringBuffer();

		PipedWriter pw = null;
		PipedReader pr = null;
		try {
			pw = new PipedWriter();
			pr = new PipedReader(pw);
		} 
		catch (Exception e) {
			System.err.println(strings[17] + e.toString());
			statusCode = ERRORIS_EXCEPTION;
			return;
		}
		DalsalioDiff gd = new DalsalioDiff(pw); 
		gd.set1stFolder(firstFolder);
		gd.set2ndFolder(secondFolder);
		gd.setIgnoreWhitespace(ignoreWhitespace);
		gd.setIgnoreLeadingWhiteSpace(ignoreLeadingWhiteSpace);
		gd.setIgnoreEmbeddedWhiteSpace(ignoreEmbeddedWhiteSpace);
		gd.setIgnoreTrailingWhiteSpace(ignoreTrailingWhiteSpace);
		gd.setIgnoreCase(ignoreCase);
		gd.setIgnoreBlank(ignoreBlank);
		// Regex rules are passed only when some exist; otherwise the engine keeps its own
		// settings.
		if ( regexCount > 0)
			gd.setQtRexTyps(regexPatterns, regexTypes, regexCount);
		gd.setIgnoreField(ignoreFieldFirst, ignoreFieldLast);
		gd.setIgnoreField2(ignoreField2First, ignoreField2Last);
		gd.setVerifyBxb(verifyBxb);
		gd.setVerifyTxt(verifyTxt);
		gd.setVerifySub(verifySub);
		gd.setShowIgnoredDiffs(showIgnoredDiffs);
		gd.setIgnoreSymbolicLinks(ignoreSymbolicLinks);
		gd.setIgnoreSubs(ignoreSubs);
		gd.setIgnoreFils(ignoreFiles);
		gd.setIgnoreAllFilsExcept(ignoreAllFilesExcept);
		gd.setIgnoreTyps(ignoreTypes);
		gd.setIgnoreAllTypsExcept(ignoreAllTypesExcept);
		gd.setIgnoreDateandTime(ignoreDateAndTime);
		gd.setIgnoreFileSize(ignoreFileSize);
		gd.setShowSubs(showSubs); 
		gd.setShowArchs(showArchs);
		gd.setShowMats(showMatches);
		gd.setShowAdds(showAdds);
		gd.setShowDels(showDels);
		gd.setShowChgs(showChgs);
		// Placed after setVerifySub, so showing subfolders turns sub-verification off whatever the
		// caller chose.
		if (showSubs == true) gd.setVerifySub(false);
		gd.start();
		try {
			char[] buffer = new char[4096];
			int bufferSize = 0;
			int charsRead = 0;
			while ((charsRead = pr.read(buffer)) != -1) {
				bufferSize = bufferSize + charsRead;
				statusCode = ERRORIS_EXCEPTION;
				reportBuffer.append(buffer , 0 , charsRead);
				statusCode = OK;
			}
		} catch (Exception e) {
			System.err.println(strings[17] + e.toString());
			statusCode = ERRORIS_EXCEPTION;
			return;
		}
		finally {
			try {
				pr.close();
				pw.close();
			}
			catch (Exception e) {
				System.err.println(strings[17] + e.toString());
				statusCode = ERRORIS_EXCEPTION;
				return;
			}
		}
		// A nonzero engine status is copied into statusCode as is, so getStatus can return codes
		// outside this class's constants.
		int diffStatus = gd.getStatus();
		if (diffStatus != OK) {
			System.err.println(strings[18] + diffStatus);
			statusCode = diffStatus;
			return;
		}  
		filesMatched = gd.getFilesMatched();
		filesChanged = gd.getFilesChanged();
		filesDeleted = gd.getFilesDeleted();
		filesAdded = gd.getFilesAdded();
		statusCode = OK;
		return;
	}

	/**
	 * Meaningful once run has ended; before that it is ERRORIS_EXCEPTION, and during run it
	 * changes as the stages proceed.
	 */
	public int getStatus() {
		return statusCode;
	}
	
	/**
	 * Set from GenDiffRep only on a fully successful run; after a failed validation-passing run it
	 * stays zero.
	 */
	public int getNumberofChanges() {
		return changesCount;
	}

	public long getNumberofLinesMatching() {
		return matchingLineCount;
	}  

	public long getNumberofLinesDeleted() {
		return deletedLineCount;
	}  

	public long getNumberofLinesInserted() {
		return insertedLineCount;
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

	/**
	 * Lists the entries of pathname that the filter accepts; a null pathname gives null.
	 */
	public String[] list(String pathname, FilenameFilter filter) {
		String[] sList = null;
		if (pathname != null) {
			File file = new File(pathname);
			sList = file.list(filter);
		}
		return sList;
	}

	/**
	 * The hook is called once at the end of run with the success flag, on whichever thread runs
	 * this object.
	 */
	public void setDalsalioExit(DalsalioExit exitHook) {
		this.exitHook = exitHook;
		return;
	}

	/**
	 * Deserializes the supplied key stream and records whether checkLicenseStream accepted it; it
	 * must be called before start to affect validation.
	 */
	public void setOEMLicenseKey(ByteArrayInputStream bais) {
		oemLicenseValid = checkLicenseStream(bais, true);
		return;
	}

	public void set1stFile(String fpath) {
		firstFilePath = fpath;
	}

	public void set2ndFile(String spath) {
		secondFilePath = spath;
	}

	public void set1stReader(Reader reader) {
		firstReader = reader;
	}

	public void set2ndReader(Reader reader) {
		secondReader = reader;
	}

	public void setRepFile(String reppath) {
		reportFile = reppath;
	}

	public void setStyleFile(String stylepath) {
		styleFile = stylepath;
	}

	public void setRepWriter(Writer reportWriter) {
		this.reportWriter = reportWriter;
	}

	public void set1stHTMLTableWriter(Writer htmlTableWriter) {
		this.firstHtmlTableWriter = htmlTableWriter;
	}

	public void set2ndHTMLTableWriter(Writer htmlTableWriter) {
		this.secondHtmlTableWriter = htmlTableWriter;
	}

	public void setH1(String h1) {
		header1 = h1;
	}

	public void setH2(String h2) {
		header2 = h2;
	}

	public void setFileEncoding(String encoding) {
		fileEncoding = encoding;
	}

	public void set1stFileEncoding(String encoding) {
		firstFileEncoding = encoding;
	}

	public void set2ndFileEncoding(String encoding) {
		secondFileEncoding = encoding;
	}

	public void setSaveEncoding(String encoding) {
		saveEncoding = encoding;
	}

	public void setIgnoreCase(boolean value) {
		ignoreCase = value;
	}

	public void setIgnoreField(int firstField, int lastField) {
		ignoreFieldFirst = firstField;
		ignoreFieldLast = lastField;
	}

	/**
	 * In file mode the second range is packed into the first in thousands: setIgnoreField(3,5)
	 * followed by setIgnoreField2(7,9) gives 3007 and 5009. Packing is skipped when the first
	 * folder is already set, so set1stFolder must come first for folder mode. A later
	 * setIgnoreField call overwrites the packed values.
	 */
	public void setIgnoreField2(int firstField, int lastField) {
		ignoreField2First = firstField;
		ignoreField2Last = lastField;
		if (firstFolder != null) return;
		ignoreFieldFirst = ignoreFieldFirst*1000 + firstField;
		ignoreFieldLast = ignoreFieldLast*1000 + lastField;
	}

	/**
	 * Sets the master flag and all three categories together; the single-category setters below
	 * only ever raise the master flag, so turning one off does not clear it.
	 */
	public void setIgnoreWhitespace(boolean value) {
		ignoreWhitespace = value;  
		ignoreLeadingWhiteSpace = value; 
		ignoreEmbeddedWhiteSpace = value;          
		ignoreTrailingWhiteSpace = value;          
	}

	public void setIgnoreLeadingWhiteSpace(boolean value) {
		if (value) {
			ignoreWhitespace = value;  
		}
		ignoreLeadingWhiteSpace = value;          
	}

	public void setIgnoreEmbeddedWhiteSpace(boolean value) {
		if (value) {
			ignoreWhitespace = value;  
		}
		ignoreEmbeddedWhiteSpace = value;          
	}

	public void setIgnoreTrailingWhiteSpace(boolean value) {
		if (value) {
			ignoreWhitespace = value;  
		}
		ignoreTrailingWhiteSpace = value;          
	}

	public void setIgnoreBlank(boolean value) {
		ignoreBlank = value;
	}

	/**
	 * Replaces the regex list and gives every pattern the same fixed type string; patterns must
	 * hold at least count entries. With a count of zero the old arrays remain, but regexCount
	 * becomes zero, so they are ignored.
	 */
	public void setQtRexs(String patterns[], int count) {
		if (count > 0 ) {
			regexPatterns = new String[count];
			regexTypes = new String[count];
		}
		regexCount = count;
		for (int j = 0; j < count; j++) {
			regexPatterns[j] = patterns[j];
			regexTypes[j] = strings[36];
		}
	}

	/**
	 * Same as setQtRexs, but with caller-supplied types; both arrays need count entries.
	 */
	public void setQtRexTyps(String patterns[], String types[], int count) {
		if (count > 0 ) {
			regexPatterns = new String[count];
			regexTypes = new String[count];
		}
		regexCount = count;
		for (int j = 0; j < count; j++) {
			regexPatterns[j] = patterns[j];
			regexTypes[j] = types[j];
		}
	}

	public void setTabSize(int tabSize) {
		this.tabSize = tabSize;
	}

	public void setEOLOption(String eolOption) {
		if (eolOption.startsWith(""))  {
			eolString = strings[37];
			return;
		}
		if (eolOption.startsWith("")) {
			eolString = "\r";
			return;
		}
		if (eolOption.startsWith("")) eolString = "\n";
	}

	/**
	 * Only-diffs mode and context mode exclude each other, so turning this on switches off both
	 * context flags.
	 */
	public void setShowOnlyDiffs(boolean value) {
		showOnlyDiffs = value;
		if ( value == true) showContextDiffs = false;
		if ( value == true) contextWhen = false;
	}

	/**
	 * Resets contextKB to 0, so with contextWhen on, any file of at least 1024 bytes passes the
	 * size test; call setShowContextKB afterwards to keep a threshold.
	 */
	public void setShowContextDiffs(boolean value) {
		contextKB = 0;
		showContextDiffs = value;
		if ( value == true) showOnlyDiffs = false;
	}

	/**
	 * Clamped to at most 48, but values below 1 become 10: 0 gives 10, and 60 gives 48.
	 */
	public void setShowContextSize(int contextSize) {
		this.contextSize = contextSize;
		if ( contextSize < 1) this.contextSize = 10;
		if ( contextSize > 48) this.contextSize = 48;
	}

	public void setShowContextWhen(boolean value) {
		contextWhen = value;
		if ( value == true) showOnlyDiffs = false;
	}

	/**
	 * Values below 1 fall back to 400.
	 */
	public void setShowContextKB(int contextKB) {
		this.contextKB = contextKB;
		if ( contextKB < 1) this.contextKB = 400;
	}

	public void setShowInLineDiffs(boolean value) {
		showInLineDiffs = value;
	}
	
	public void setShowInLinePercent(int percent) {
		inLinePercent = percent;
	}

	public void setShowInLineDiffsCharacter(boolean value) {
		inLineDiffsCharacter = value;
	}

	public void setShowAlignSimilarLines(boolean value) {
		alignSimilarLines = value;
	}

	public void setShowIgnoredDiffs(boolean value) {
		showIgnoredDiffs = value;
	}

	public void setShowLineNumbers(boolean value) {
		showLineNumbers = value;
	}

	public void setShowGutter(boolean value) {
		showGutter = value;
	}

	public void setShowNavbar(boolean value) {
		showNavbar = value;
	}

	public void setFooter(boolean value) {
		footer = value;
	}

	public void setEscapeTags(boolean value) {
		escapeTags = value;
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
	 * Also overwrites the inserts and deletes backgrounds, so call it before the specific
	 * background setters; setMatchingBackgroundColor changes only the main background.
	 */
	public void setBackgroundColor(Color backgroundColor) {
		this.backgroundColor = backgroundColor;
		this.insertsBackgroundColor = backgroundColor;
		this.deletesBackgroundColor = backgroundColor;
	}

	public void setMatchingColor(Color matchingColor) {
		this.matchingColor = matchingColor;
	}

	public void setMatchingBackgroundColor(Color backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public void setInsertsColor(Color insertsColor){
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
	 * Whichever of this setter and setViewSplitVertical is called last decides splitView.
	 */
	public void setViewTogether(boolean value) {
		if ( value == true) { 
			splitView = false; 
			return;
		}
		else  splitView = true; 
	}

	/**
	 * Also writes splitView, so passing false here turns split view off as well.
	 */
	public void setViewSplitVertical(boolean value) {
		splitView = value;
		splitViewVertical = value;
	}

	/**
	 * When true, compareFiles uses Jiffy from the first pass instead of starting with Diffy.
	 */
	public void setMinimumBlocksDiff(boolean value) {
		if ( value == true) { 
			minimumBlocksDiff = true; 
			return;
		}
		else minimumBlocksDiff = false; 
	}

	public void setVerifyBxb(boolean value) {
		verifyBxb = value;
	}

	public void setVerifyTxt(boolean value) {
		verifyTxt = value;
	}

	/**
	 * compareFolders overrides this with false whenever showSubs is on.
	 */
	public void setVerifySub(boolean value) {
		verifySub = value;
	}

	public void set1stFolder(String pathname) {
		firstFolder = pathname;
	}	

	/**
	 * Both folders must be set for run to choose folder mode.
	 */
	public void set2ndFolder(String pathname) {
		secondFolder = pathname;
	}	

	public void setIgnoreDateandTime(boolean value) {
		ignoreDateAndTime = value; 
	}

	public void setIgnoreFileSize(boolean value) {
		ignoreFileSize = value; 
	}

	public void setIgnoreSymbolicLinks(boolean value) {
		ignoreSymbolicLinks = value; 
	}

	public void setShowSubs(boolean value) {
		showSubs = value; 
	}

	public void setShowArchs(boolean value) {
		showArchs = value; 
	}

	public void setShowDetails(boolean value) {
		showDetails = value; 
	}

	public void setShowMats(boolean value) {
		showMatches = value; 
	}

	public void setShowAdds(boolean value) {
		showAdds = value; 
	}

	public void setShowDels(boolean value) {
		showDels = value; 
	}

	public void setShowChgs(boolean value) {
		showChgs = value; 
	}

	public void setIgnoreSubs(String ignoreSubs) {
		this.ignoreSubs = ignoreSubs; 
	}

	public void setIgnoreFils(String ignoreFils) {
		ignoreFiles = ignoreFils; 
	}

	public void setIgnoreAllFilsExcept(boolean value) {
		ignoreAllFilesExcept = value; 
	}  

	public void setIgnoreTyps(String ignoreTyps) {
		ignoreTypes = ignoreTyps; 
	}

	public void setIgnoreAllTypsExcept(boolean value) {
		ignoreAllTypesExcept = value; 
	}

	public void setVerifySubFolderRun(boolean value) {
		verifySubFolderRun = value;
	}

	/**
	 * Decides whether the evaluation is still valid. It finds a license file by name prefix in the
	 * per-user state folder and reads seven objects from it, returning true at once for a stored
	 * level up to 100. Otherwise it counts days from a reference date against a period, 21 by
	 * default or the level minus 100.
	 */
	private boolean checkEvaluationPeriod() {
		
		Date licenseDate = null;
		Date savedDate = null;
		int spare2 = 0;
		int spare1 = 0;  
		int period = 21;
		int savedCodeA = 0;
		boolean save = true;
		String spare4 = null;
		String spare3 = strings[13];
		licenseLevel = 0; 
		Properties props = new Properties(System.getProperties());
		String fileSeparator = props.getProperty(strings[6]);
		String userDirectory = props.getProperty(strings[4]);
		String tempFolder = strings[7];
		String hostOper = props.getProperty(strings[2]);
		if (hostOper.startsWith(strings[11])) tempFolder = strings[10];
		if (hostOper.startsWith(strings[15])) tempFolder = strings[14];
		java.io.File fileDirectoryListing = new java.io.File(userDirectory + fileSeparator + tempFolder);
		// ReportFileFilter selects the candidate names; a missing or empty folder prints a message
		// and leaves length at zero.
		String[] listing = fileDirectoryListing.list(new ReportFileFilter(this));
		String listingFile = null;
		int length = 0;
		if (listing == null) {
			System.err.println(strings[5] + userDirectory + fileSeparator + tempFolder);
		}
		else if (listing.length == 0) {
			System.err.println(strings[5] + userDirectory + fileSeparator + tempFolder);
		}
		else {
			length = listing.length;
		}
		int i = 0;
		if (listing != null) {
			// Picks the first entry whose lowercase name starts with either prefix; if none
			// matches, i ends equal to length and a fixed fallback name is used.
			for( ; i < length ; i++) {
				if (listing[i].toLowerCase().
						startsWith(strings[1]) ||
						listing[i].toLowerCase().
						startsWith(strings[8]))
					break;
			}
		}
		if ( i == length) listingFile = strings[0]; 
		else listingFile = listing[i];
		// The objects must be read in exactly this order and with these types; any mismatch, or a
		// missing file, lands in the catch and marks that no saved state was found.
		try {
			FileInputStream fis = new FileInputStream(userDirectory + fileSeparator + tempFolder + fileSeparator + listingFile);
			ObjectInputStream ois = new ObjectInputStream(fis);
			Integer sc = (Integer) ois.readObject();
			Integer sd = (Integer) ois.readObject();
			Integer se = (Integer) ois.readObject();
			licenseDate = (Date) ois.readObject();
			String cr = (String) ois.readObject();
			spare3 = (String) ois.readObject();
			Integer sf  = (Integer) ois.readObject();
			ois.close();
			savedCodeA = sc.intValue();
			spare1 = sd.intValue(); 
			spare2 = se.intValue();
			spare4 = cr;
			licenseLevel = sf.intValue();
		} 
		catch (Exception e) {
			save = false;
			savedStateFound = false;
		}
		if (save == true) {
			savedStateFound = true;
			// Levels up to 100 skip the date check; a level of 130 gives a 30-day period counted
			// from the license date.
			if (licenseLevel < 101) return true;
			period = licenseLevel - 100;
		}
		// Reads the state file written by writeStateFile in the same object order; only the sixth
		// object, a date, is used, and read errors are ignored.
		try {
			FileInputStream fis = new FileInputStream(userDirectory + fileSeparator + tempFolder + fileSeparator + strings[16]);
			ObjectInputStream ois = new ObjectInputStream(fis);
			Vector snk = (Vector) ois.readObject();
			Vector svbxb = (Vector) ois.readObject(); 
			Vector svtxt = (Vector) ois.readObject(); 
			Vector slinnum = (Vector) ois.readObject();
			File spath = (File) ois.readObject();
			Date keysDate = (Date) ois.readObject();
			if (keysDate != null) savedDate = keysDate;
			ois.close();
		} 
		catch (Exception e) {}  
		// These date overrides apply in order, and the last applicable one wins: the state-file
		// date, then the license date for levels above 100, then a fixed calendar date when no
		// license file was found. The current time follows if the date is still null, and again
		// for two specific code and string pairs, which keeps the full period.
		if (licenseLevel > 100) savedDate = licenseDate;
		if (listingFile.equals(strings[0])) savedDate = 
				new GregorianCalendar(2014, 5, 1).getTime(); 
		if (savedDate == null) savedDate = new Date();
		if (savedCodeA == 99033 && spare3.equals(strings[12])) 
			savedDate = new Date();
		if (savedCodeA == 77077 && spare3.equals(strings[3])) 
			savedDate = new Date();
		Date now = new Date();
		long secondsPerDay = 24 * 60 * 60;
		// Whole elapsed days are subtracted from the period by integer division: period 21 with
		// 5.9 days elapsed gives 21 - 5 = 16 and is valid, while 21 full days gives 0 and fails.
		long daysRemaining = period - (now.getTime()/1000 - savedDate.getTime()/1000)/secondsPerDay;
		if (daysRemaining <= 0) return false;
		return true;
	}

	/**
	 * Accepts a license stream only when its seven objects match one of seven exact combinations
	 * of four integers and two strings, and sets savedStateFound on acceptance; a read error
	 * prints a message and rejects the stream.
	 */
	private boolean checkLicenseStream(InputStream iStream, boolean do_true) {
		int spare1 = -3;
		int spare2 = -6;
		int spare3 = -5;
		int spare4 = -4;
		int savedCodeA = -3;
		int savedCodeB = -6;
		int savedCodeC = -5;
		int savedCodeD = -4;
		boolean save = true;
		String cra = " ";
		String crb = " ";
		Date sdate;
		Integer sc;
		Integer sd;
		Integer se;
		Integer sf;
		try {
			ObjectInputStream ois = new ObjectInputStream(iStream);
			sc = (Integer) ois.readObject();
			sd = (Integer) ois.readObject();
			se = (Integer) ois.readObject();
			sdate = (Date) ois.readObject();
			cra = (String) ois.readObject();
			crb = (String) ois.readObject();
			sf  = (Integer) ois.readObject();
			ois.close();
			savedCodeA = sc.intValue();
			savedCodeB = sd.intValue(); 
			savedCodeC = se.intValue();
			savedCodeD = sf.intValue();
		} 
		catch (Exception e) {
			System.err.println(strings[47] + e); 
			save = false;
		}
		// The listed first values are always rejected, as is a fourth value above 100 that lacks
		// the expected second string.
		if (savedCodeA == 13 ) save = false;	
		if (savedCodeA == 16 ) save = false;
		if (savedCodeA == 21 ) save = false;
		if (savedCodeA == 27 ) save = false;
		if (savedCodeA == 149) save = false;
		if (savedCodeA == 150) save = false;
		if (savedCodeA == 163) save = false;
		if (savedCodeA == 170) save = false;
		if (savedCodeD > 100 && !crb.equals(strings[12])) save = false;  
		// With do_true false, the method returns true whenever reading succeeded and no rejection
		// test fired; the only caller passes true, which requires an exact combination.
		if (save == true && do_true) {
			if(savedCodeA == 10000 && savedCodeB == 5 && savedCodeC == 0 &&
					savedCodeD == 11 && cra.equals(strings[42]) && crb.equals(strings[44])) {
				savedStateFound = true;
				save = true; 
				return save;
			}    
			if(savedCodeA == 33033 && savedCodeB == 7 && savedCodeC == 0 &&
					savedCodeD == 11 && cra.equals(strings[49]) && crb.equals(strings[46])) {
				savedStateFound = true;
				save = true;
				return save;
			}
			if(savedCodeA == 55055 && savedCodeB == 8 && savedCodeC == 0 &&
					savedCodeD == 11 && cra.equals(strings[39]) && crb.equals(strings[41])) {
				savedStateFound = true;
				save = true;
				return save;
			} 
			if(savedCodeA == 66066 && savedCodeB == 8 && savedCodeC == 2 &&
					savedCodeD == 11 && cra.equals(strings[38]) && crb.equals(strings[48])) {
				savedStateFound = true;
				save = true;
				return save;
			}   
			if(savedCodeA == 88088 && savedCodeB == 8 && savedCodeC == 4 && 
					savedCodeD == 11 && cra.equals(strings[43]) && crb.equals(strings[40])) {
				savedStateFound = true;
				save = true;
				return save;
			}
			if(savedCodeA == 99033 && savedCodeB == 8 && savedCodeC == 0 && 
					savedCodeD == 121 && cra.equals(strings[9]) && crb.equals(strings[12])) {
				savedStateFound = true;
				save = true;
				return save;
			}
			if(savedCodeA == 77077 && savedCodeB == 10 && savedCodeC == 4 && 
					savedCodeD == 11 && cra.equals(strings[45]) && crb.equals(strings[3])) { 
				savedStateFound = true;  
				save = true;
				return save;
			}
			save = false;
			spare1 = -3; spare2 = -6; 
			spare3 = -5; spare4 = -4;
		}        
		return save;
	}

	/**
	 * Writes the state file that checkEvaluationPeriod reads: four empty vectors, a null path and
	 * the current date, in the order the reader expects, then nine null placeholders. An
	 * IOException is swallowed, and checkEvaluationPeriod then falls back to its other dates.
	 */
	private void writeStateFile() {
		Vector snk = new Vector(8); 
		Vector svbxb = new Vector(8);
		Vector svtxt = new Vector(8);
		Vector slinnum = new Vector(8);
		Date sdate = new Date();	
		File spath = null;
		Properties props = new Properties(System.getProperties());
		String fileSeparator = props.getProperty(strings[6]);
		String userDirectory = props.getProperty(strings[4]);
		String tempFolder = strings[7];
		String hostOper = props.getProperty(strings[2]);
		if (hostOper.startsWith(strings[11])) tempFolder = strings[10];
		if (hostOper.startsWith(strings[15])) tempFolder = strings[14];
		try {
			FileOutputStream fos = new FileOutputStream(userDirectory + fileSeparator + tempFolder + fileSeparator + strings[16]);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(snk); 
			oos.writeObject(svbxb);
			oos.writeObject(svtxt);
			oos.writeObject(slinnum);
			oos.writeObject(spath);
			oos.writeObject(sdate);
			String spare3 = null;
			oos.writeObject(spare3);
			Integer spare2 = null;
			oos.writeObject(spare2);
			oos.writeObject(spare2);
			oos.writeObject(spare3);
			oos.writeObject(spare3);
			oos.writeObject(spare2);
			oos.writeObject(spare3);
			oos.writeObject(spare2);
			oos.writeObject(spare2);
			oos.flush(); 
			oos.close();
		} 
		catch (IOException e) {}  
		return;
	}

}
