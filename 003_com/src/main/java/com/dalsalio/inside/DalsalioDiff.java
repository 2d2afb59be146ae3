/*
 * Runs one comparison on its own thread. It compares either two files or two folder trees, streams
 * the result text into the PipedWriter given at construction, and leaves status and counts for the
 * getters. Setters configure the run before start(). compare() checks the evaluation or license
 * state, validates the inputs and encodings, and then takes one of two paths. One is a quick
 * verify through verifyText or sameContent. The other starts a Diffy or Jiffy worker whose private
 * pipe output is copied into writer, or into a temporary file when unified output is on. For
 * folders, buildListings and listFolder first write one listing file per tree, and those listings
 * are what gets diffed.
 */
package com.dalsalio.inside;

import com.dalsalio.dalsalio.KeyFileFilter;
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

public class DalsalioDiff extends Thread {
	/**
	 * Result codes kept in status and returned by getStatus. The constructor and run() both start
	 * from ERRORIS_EXCEPTION, so any exit that sets no other code reports an exception.
	 */
	public static final int OK = 0;
	public static final int CANT_FIND_1STFILE = 1;
	public static final int CANT_FIND_2NDFILE = 2;
	public static final int CANT_READ_1STFILE = 3;
	public static final int CANT_READ_2NDFILE = 4;
	public static final int ISAFOLDER_1STFILE = 5;
	public static final int ISAFOLDER_2NDFILE = 6;
	public static final int ENCODING_NOTAVAIL = 7;
	public static final int ERRORIS_EXCEPTION = 8;
	public static final int EVALPER_ISEXPIRED = 9;
	public static final int CANT_FIND_1STFOLDER = 11;
	public static final int CANT_FIND_2NDFOLDER = 12;
	public static final int CANT_READ_1STFOLDER = 13;
	public static final int CANT_READ_2NDFOLDER = 14;
	public static final int ISAFILE_1STFOLDER = 15;
	public static final int ISAFILE_2NDFOLDER = 16;
	public static final int GUIFFYDIFF_NOTALLOWED = 17;

	/**
	 * Receives the diff text directly, or the rebuilt report in unified mode. run() closes it at
	 * the end, which lets the reading end of the pipe see end-of-stream.
	 */
	private PipedWriter writer;

	private String firstFile;
	private String secondFile;
	/**
	 * When a reader is set for a side, compare() skips the existence and readability checks for
	 * that side and hands the reader to the worker instead.
	 */
	private Reader firstReader = null;
	private Reader secondReader = null;
	private boolean showOnlyDiffs;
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
	 * Set through setShowContextSize, which clamps it to 1..48 and maps values below 1 to 10.
	 * Folder runs force it to 1.
	 */
	private int contextSize;
	private boolean unified;
	/**
	 * Column range passed to the workers. setIgnoreField2 packs a second range into the same ints,
	 * as described there.
	 */
	private int ignoreField1;
	private int ignoreField2;
	private int tabSize;
	private boolean verifyBxb;
	private boolean verifyTxt;
	private boolean verifySub;
	/**
	 * Fallback charset name for any side whose own encoding is still null when compare() runs. An
	 * explicit per-side encoding is never overwritten by it.
	 */
	private String fileEncoding = null;
	private String firstFileEncoding = null;
	private String secondFileEncoding = null;
	private boolean minimumLinesDiff;
	private boolean minimumBlocksDiff = false;
	private int expandedBlock;
	/**
	 * Number of valid entries in regExs and regExTypes. The arrays can be longer (ten by default),
	 * so workers receive this count with them.
	 */
	private int regExCount;
	private String[] regExs;
	private String[] regExTypes;
	private String firstFolder;
	private String secondFolder;
	private boolean ignoreDateAndTime;
	private boolean ignoreFileSize;
	private boolean ignoreSymbolicLinks;
	private String ignoreSubs;
	private boolean pendingFlag;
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
	private boolean verifySubFolderRun;
	private boolean aslEnabled;

	/**
	 * Set by checkEvaluation when its key file deserializes, or by readLicense on a matching key.
	 * It is passed to every worker through setkeyRnot.
	 */
	private boolean licensed;
	private boolean oemLicenseValid;
	/**
	 * Written only by readLicense, because checkEvaluation declares a local variable with the same
	 * name. compare() refuses folder runs for some values of this field.
	 */
	private int licenseCode = -1;
	/**
	 * Set by checkEvaluation from its key file. compare() rejects level 4, and a level above 100
	 * turns into an allowance of level minus 100 days.
	 */
	private int licenseLevel;
	private int status;
	/**
	 * Per-run results reset by run(). The file counts are filled only by folder runs, the line
	 * counts only by file runs.
	 */
	private boolean filesMatch;
	private long linesMatched;
	private long linesDeleted;
	private long linesInserted;
	private int filesMatched;
	private int filesChanged;
	private int filesDeleted;
	private int filesAdded;
	/**
	 * Opened lazily by openOutput on the first output chunk in unified mode. run() must flush and
	 * close it before readStats and writeReport reopen outputFile.
	 */
	private BufferedWriter outputWriter = null;
	private String outputFile;
	/**
	 * One row per hunk of the unified output file. Columns 3 and 4 hold the two numbers parsed
	 * from the hunk header, and columns 0 to 2 hold per-kind line counts. Capacity is fixed at
	 * 32768 hunks.
	 */
	private int[][] lineStats = new int[32768][5];
	/**
	 * Always "\n". writeReport appends it after every line it emits, whatever the platform.
	 */
	private String lineSeparator;
	private int lineSeparatorLength = 0;

	/**
	 * Static, so it is shared by every instance. Each method copies it into a local mode once at
	 * entry, and the default is zero.
	 */
	public static int debugMode = 0;

	/**
	 * Eighty entries filled once by the static initializer through decode. Code refers to them by
	 * index for property keys, file names, format patterns and console messages.
	 */
	private static final String[] messages;

	static {
		messages = new String[80];
		for (int index = 0; index < messages.length; index++) {
			messages[index] = decode("");
		}
	}

	// XOR-decodes a stored string with a five-step rotating key
	private static String decode(String encoded) {
		// XOR with the same key cancels itself, so decoding a result again gives back the input.
		// The key cycles every five characters, so index 7 uses the third key, because 7 % 5 = 2.
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 70;
					break;
				case 1:
					key = 35;
					break;
				case 2:
					key = 25;
					break;
				case 3:
					key = 112;
					break;
				default:
					key = 96;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		// Interning lets equal decoded entries share a single String instance.
		return new String(chars).intern();
	}

	/**
	 * Stores the pipe writer and sets the defaults: line numbers shown, context size 10, tab size
	 * 8, minimum-lines diff, and matches, adds, deletes and changes all shown.
	 */
	public DalsalioDiff(PipedWriter writer) {
		this.writer = writer;
		firstFile = null;
		secondFile = null;
		firstReader = null;
		secondReader = null;
		showOnlyDiffs = false;
		ignoreWhitespace = false;
		ignoreLeadingWhiteSpace = false;
		ignoreEmbeddedWhiteSpace = false;
		ignoreTrailingWhiteSpace = false;
		ignoreCase = false;
		ignoreBlank = false;
		showLineNumbers = true;
		showIgnoredDiffs = false;
		showContextDiffs = false;
		contextSize = 10;
		unified = false;
		ignoreField1 = 0;
		ignoreField2 = 0;
		tabSize = 8;
		verifyBxb = false;
		verifyTxt = false;
		verifySub = false;
		fileEncoding = null;
		firstFileEncoding = null;
		secondFileEncoding = null;
		minimumLinesDiff = true;
		minimumBlocksDiff = false;
		expandedBlock = 0;
		regExCount = 0;
		regExs = new String[10];
		regExTypes = new String[10];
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
		showArchs = false;
		showMats = true;
		showAdds = true; 
		showDels = true; 
		showChgs = true; 
		verifySubFolderRun =  false;
		aslEnabled = false;
		licensed = false;
		oemLicenseValid = false;
		// Reading getStatus before the thread has finished a run reports ERRORIS_EXCEPTION.
		status = ERRORIS_EXCEPTION;
		filesMatch = false;
		linesMatched = 0;
		linesDeleted = 0;
		linesInserted = 0;
		// Created on first use in listFolder and then reused across recursive calls.
		sorter = null;
		outputWriter = null;
		lineSeparator = "\n";
	}

	@Override
	public void run() {
		status = ERRORIS_EXCEPTION;
		filesMatch = false;
		linesMatched = 0;
		linesDeleted = 0;
		linesInserted = 0;
		filesMatched = 0;
		filesChanged = 0;
		filesDeleted = 0;
		filesAdded = 0;
		outputWriter = null;
		compare();
		// In unified mode compare() wrote to a temporary file, not to writer. If no chunk was ever
		// read, outputWriter stays null and no report is produced.
		if (unified && outputWriter != null) {
			try {
				outputWriter.flush();
				outputWriter.close();
			} catch (Exception e) {
				System.err.println(messages[32] + e.toString());
				status = ERRORIS_EXCEPTION;
				return;
			}
			readStats();
			writeReport();
		}
		// Closing writer tells the reader of the pipe that output is complete. A failure here sets
		// ERRORIS_EXCEPTION even after compare() reported OK.
		if (writer != null) {
			try {
				writer.flush();
				writer.close();
			} catch (Exception e) {
				System.err.println(messages[32] + e.toString());
				status = ERRORIS_EXCEPTION;
				return;
			}
		}
	}

	/**
	 * Steps in order are the license checks, system property lookup, input validation, encoding
	 * probes, and then either the quick verify or the worker loop. Each early return leaves a
	 * specific status.
	 */
	private void compare() {
		int mode = debugMode;
		// A valid OEM key, set through setOEMLicenseKey, skips the evaluation-period check
		// entirely.
		if (!oemLicenseValid) {
			if (!checkEvaluation()) {
				System.err.println(messages[42]);
				status = EVALPER_ISEXPIRED;
				return;
			}
		}
		// licenseLevel comes from checkEvaluation. With an OEM key it keeps its default of zero,
		// so this test cannot reject that case.
		if (licenseLevel == 4) {
			System.err.println(messages[35]);
			status = GUIFFYDIFF_NOTALLOWED;
			return;
		}
		// System properties act as defaults, so getProperty falls back to them. The resulting
		// separator, rootDir, userDir and outputPrefix are later used by openOutput and
		// buildListings.
		Properties properties = new Properties(System.getProperties());
		separator = properties.getProperty(messages[11]);
		rootDir = properties.getProperty(messages[12]);
		userDir = properties.getProperty(messages[41]); 
		subDir = messages[24];
		outputPrefix = properties.getProperty(messages[47]);
		localeName = properties.getProperty(messages[33]);
		osName = properties.getProperty(messages[19]);
		// The OS name prefix picks the state subfolder, and the later test wins when both match.
		// checkEvaluation and createLicenseFile repeat this derivation, so all three must agree.
		if (osName.startsWith(messages[17])) subDir = messages[20];
		if (osName.startsWith(messages[18])) subDir = messages[16];
		// A missing state file is created here. createLicenseFile records the current time in it,
		// which checkEvaluation reads on later runs as the last-used date.
		File file = new File(rootDir + separator + subDir + separator +
			messages[13]);
		if (!file.exists()) createLicenseFile();
		// File mode validates firstFile and folder mode validates firstFolder. Each failure prints
		// the path and returns its own status code.
		if (firstReader == null) {
			if (firstFolder == null) {
				file = new File(firstFile);
				if (!file.exists()) {
					System.err.println(messages[54] + firstFile);
					status = CANT_FIND_1STFILE;
					return;
				}
				if (file.isDirectory()) {
					System.err.println(messages[37] + firstFile);
					status = ISAFOLDER_1STFILE;
					return;
				}
				if (!file.canRead()) {
					System.err.println(messages[40] + firstFile);
					status = CANT_READ_1STFILE;
					return;
				}
			}
			if (firstFolder != null || mode != 0) {
				file = new File(firstFolder);
				if (!file.exists()) {
					System.err.println(messages[36] + firstFolder);
					status = CANT_FIND_1STFOLDER;
					return;
				}
				if (file.isFile()) {
					System.err.println(messages[34] + firstFolder);
					status = ISAFILE_1STFOLDER;
					return;
				}
				if (!file.canRead()) {
					System.err.println(messages[48] + firstFolder);
					status = CANT_READ_1STFOLDER;
					return;
				}
			}
		}
		if (secondReader == null) {
			if (secondFolder == null) {
				file = new File(secondFile);
				if (!file.exists()) {
					System.err.println(messages[51] + secondFile);
					status = CANT_FIND_2NDFILE;
					return;
				}
				if (file.isDirectory()) {
					System.err.println(messages[50] + secondFile);
					status = ISAFOLDER_2NDFILE;
					return;
				}
				if (!file.canRead()) {
					System.err.println(messages[38] + secondFile);
					status = CANT_READ_2NDFILE;
					return;
				}
			}
			if (secondFolder != null || mode != 0) {
				file = new File(secondFolder);
				if (!file.exists()) {
					System.err.println(messages[52] + secondFolder);
					status = CANT_FIND_2NDFOLDER;
					return;
				}
				if (file.isFile()) {
					System.err.println(messages[46] + secondFolder);
					status = ISAFILE_2NDFOLDER;
					return;
				}
				if (!file.canRead()) {
					System.err.println(messages[44] + secondFolder);
					status = CANT_READ_2NDFOLDER;
					return;
				}
			}
		}
		// Per-side encodings default to the shared one before they are probed below.
		if (fileEncoding != null && firstFileEncoding == null) {
			firstFileEncoding = fileEncoding;
		}
		if (fileEncoding != null && secondFileEncoding == null) {
			secondFileEncoding = fileEncoding;
		}
		// getBytes throws UnsupportedEncodingException for an unknown charset name. Probing here
		// reports ENCODING_NOTAVAIL before any worker thread starts.
		if (fileEncoding != null) {
			try {
				messages[39].getBytes(fileEncoding);
			} catch (UnsupportedEncodingException e) {
				System.err.println(messages[45] + fileEncoding);
				status = ENCODING_NOTAVAIL;
				return;
			}
		}
		if (firstFileEncoding != null) {
			try {
				messages[39].getBytes(firstFileEncoding);
			} catch (UnsupportedEncodingException e) {
				System.err.println(messages[45] + firstFileEncoding);
				status = ENCODING_NOTAVAIL;
				return;
			}
		}
		if (secondFileEncoding != null) {
			try {
				messages[39].getBytes(secondFileEncoding);
			} catch (UnsupportedEncodingException e) {
				System.err.println(messages[45] + secondFileEncoding);
				status = ENCODING_NOTAVAIL;
				return;
			}
		}
		// Quick verify for files only: no diff text is written and only filesMatch is set.
		// verifyText returns 1 for a match, 0 for a mismatch and -1 when it cannot decide.
		if (firstFolder == null && (verifyBxb || verifyTxt)) {
			int compareCode = 0;
			boolean caseSensitive = true;
			if (ignoreCase) caseSensitive = false;
			if (verifyTxt) {
				compareCode = verifyText(firstFile, secondFile,
					ignoreWhitespace, caseSensitive,
					ignoreField1, ignoreField2, tabSize,
					firstFileEncoding, secondFileEncoding);
				if (compareCode == 1) filesMatch = true;
				if (compareCode == 0) filesMatch = false;
			}
			// A -1 from verifyText falls back to the character comparison. With verifyBxb set, the
			// character result replaces any text result.
			if (verifyBxb || compareCode == -1) {
				filesMatch = sameContent(firstFile, secondFile,
					firstReader, secondReader);
			}
			// The quick verify reports OK even when the files differ; callers read
			// getFilesMatchResult for the outcome.
			status = OK;
			return;
		}
		// markerLt records that the first chunk of a pass carried the marker pattern. readStage 0
		// means a worker still has to run, and 1 means results can be collected.
		int markerLt = 0;
		int readStage = 0;
		Jiffy jiffy = null;
		Diffy diffy = null;
		boolean folderRun = false;
		boolean saveCaseSensitive;
		boolean saveIgnoreWhitespace;
		boolean saveIgnoreLeadingWhiteSpace;
		boolean saveIgnoreEmbeddedWhiteSpace;
		boolean saveIgnoreTrailingWhiteSpace;
		int saveIgnoreField1;
		int saveIgnoreField2;
		boolean caseSensitive = true;
		if (ignoreCase) caseSensitive = false;
		// The user's comparison options are saved before a folder run overwrites them. setVeriTxT
		// hands these originals to Jiffy.
		saveCaseSensitive = caseSensitive;
		saveIgnoreWhitespace = ignoreWhitespace;
		saveIgnoreLeadingWhiteSpace = ignoreLeadingWhiteSpace;
		saveIgnoreEmbeddedWhiteSpace = ignoreEmbeddedWhiteSpace;
		saveIgnoreTrailingWhiteSpace = ignoreTrailingWhiteSpace;
		saveIgnoreField1 = ignoreField1;
		saveIgnoreField2 = ignoreField2;
		// Folder runs are refused for three license codes. Otherwise the two listing files are
		// built and become the inputs of the diff.
		if (firstFolder != null) {
			if (licenseCode == 77077 || licenseCode == 99099) {
				System.err.println(messages[43]);
				status = EVALPER_ISEXPIRED;
				return;
			}
			if (licenseCode == 111011) {
				System.err.println(messages[43]);
				status = EVALPER_ISEXPIRED;
				return;
			}
			buildListings();
			folderRun = true;
			// firstFile and secondFile are replaced by the listing paths and stay that way after
			// the run.
			firstFile = firstListingPath;
			secondFile = secondListingPath;
			// Listing diffs use fixed options: block mode, no line numbers, no context, a context
			// size of 1 and no ignored fields.
			minimumLinesDiff = false;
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
			// Listings from these operating systems are compared without regard to case.
			if (osName.startsWith(messages[53])) caseSensitive = false;
			if (osName.startsWith(messages[49])) caseSensitive = false;
			if (osName.startsWith(messages[17])) caseSensitive = false;
		}
		// Date, size and verify options apply only inside folder runs, so they are cleared for
		// file runs before Jiffy could receive them.
		if (firstFolder == null || mode != 0) {
			ignoreDateAndTime = false;
			ignoreFileSize = false;
			verifyBxb = false;
			verifyTxt = false;
		}
		// A pass that sees the marker restarts stage 0 with a Jiffy. A pass without it sets
		// readStage to 1, and the next iteration collects results and returns.
		while (true) {
			if (readStage == 0) {
				PipedWriter pipeWriter;
				PipedReader pipeReader;
				try {
					// Each pass gets a fresh pipe because the finally block closes both ends of
					// the previous one.
					pipeWriter = new PipedWriter();
					pipeReader = new PipedReader(pipeWriter);
				} catch (Exception e) {
					System.err.println(messages[32] + e.toString());
					status = ERRORIS_EXCEPTION;
					return;
				}
				jiffy = null;
				diffy = null;
				// Diffy runs unless block mode is set or the previous pass saw the marker. Folder
				// runs force block mode, so they always use Jiffy.
				if (!minimumBlocksDiff && markerLt != 1) {
					diffy = new Diffy(firstFile, secondFile, 
						pipeWriter, 
						showOnlyDiffs, false, false, false, 
						ignoreWhitespace, caseSensitive, 
						showLineNumbers, showContextDiffs, 
						contextSize, false, false, false, 
						false, "", "", 
						ignoreField1, ignoreField2, 
						tabSize); 
					// Every setter is called before start(), so the settings are in place before
					// the worker thread begins.
					diffy.setkeyRnot(licensed);
					diffy.set1stFileEncoding(firstFileEncoding);
					diffy.set2ndFileEncoding(secondFileEncoding);
					diffy.set1stReader(firstReader);
					diffy.set2ndReader(secondReader);
					diffy.setRegExs(regExs, regExCount);
					diffy.setBlanks(ignoreBlank);
					diffy.start();
				} else {
					markerLt = 0;
					// Resetting markerLt here means a second marker from this Jiffy pass triggers
					// one more Jiffy pass.
					jiffy = new Jiffy(firstFile, secondFile, 
						pipeWriter, 
						showOnlyDiffs, false, false, false, 
						ignoreWhitespace, caseSensitive, 
						showLineNumbers, showContextDiffs, 
						contextSize, ignoreDateAndTime, 
						ignoreFileSize, verifyBxb, 
						verifyTxt, folderRun, 
						firstFolder, secondFolder, 
						ignoreField1, ignoreField2, 
						tabSize, expandedBlock); 
					jiffy.setkeyRnot(licensed);
					jiffy.set1stFileEncoding(firstFileEncoding);
					jiffy.set2ndFileEncoding(secondFileEncoding);
					jiffy.set1stReader(firstReader);
					jiffy.set2ndReader(secondReader);
					jiffy.setRegExs(regExs, regExCount);
					jiffy.setBlanks(ignoreBlank);
					// These are the saved user options from before the folder overrides, not the
					// forced listing options.
					jiffy.setVeriTxT(saveCaseSensitive, 
						saveIgnoreWhitespace, 
						saveIgnoreField1, saveIgnoreField2);
					jiffy.setMats(showMats); 
					jiffy.setAdds(showAdds); 
					jiffy.setDels(showDels); 
					jiffy.setChgs(showChgs); 
					jiffy.start();
				}
				// Copies worker output in chunks of up to 4096 chars. PipedReader.read returns -1
				// only after the writing end is closed.
				try {
					char[] buffer = new char[4096];
					int totalBytesRead = 0;
					int bytesRead = 0;
					while ((bytesRead = 
						pipeReader.read(buffer)) != -1) {
						// Checked only on the first chunk, at positions 0, 1, 29 and 30. The
						// buffer starts zero-filled, so a first chunk shorter than 31 chars cannot
						// match. A matching chunk is not written anywhere.
						if (totalBytesRead == 0 && buffer[0] == '<' && buffer[1] == '>' && buffer[29] == '<' && buffer[30] == '>') {
							markerLt = 1;
							if (mode == 0) break;
						}
						totalBytesRead += bytesRead;
						// Without unified mode, output goes straight to the caller's writer.
						if (!unified) {
							writer.write(buffer, 0, bytesRead);
							if (mode == 0) continue;
						}
						// With unified mode, output goes to a temporary file opened on the first
						// chunk, which readStats and writeReport reparse later.
						if (outputWriter == null) openOutput();
						outputWriter.write(buffer, 0, bytesRead);
						if (mode != 0) break;
					}
				} catch (Exception e) {
					System.err.println(messages[32] + e.toString());
					status = ERRORIS_EXCEPTION;
					return;
				} finally {
					// Both ends are closed after every pass, including one cut short by the
					// marker. A close failure ends the run with ERRORIS_EXCEPTION.
					try {
						pipeReader.close();
						pipeWriter.close();
					} catch (Exception e) {
						System.err.println(messages[32] + e.toString());
						status = ERRORIS_EXCEPTION;
						return;
					}
				}
				// Only a pass without the marker moves on to collecting results.
				if (markerLt == 0) readStage = 1;
				if (mode == 0) continue;
			}
			String exceptionMessage = null;
			// Each pass creates only one worker, so at most one of these is non-null. Any stored
			// exception message fails the run.
			if (jiffy != null) exceptionMessage = jiffy.getExcepMessage();
			if (diffy != null) exceptionMessage = diffy.getExcepMessage();
			if (exceptionMessage != null) {
				System.err.println(messages[32] + exceptionMessage);
				status = ERRORIS_EXCEPTION;
				return;
			}
			// filesDeleted starts at zero from run(). Each first-folder name that also appears in
			// the second list subtracts one; the inner loop stops at the first match.
			if (firstFolder != null) {
				String entryName;
				for (int i = 0; i < firstFolderEntries.size(); i++) {
					entryName = (String) (firstFolderEntries.
						elementAt(i));
					for (int j = 0; 
						j < secondFolderEntries.size(); j++) {
						if (entryName.equals((String) 
							(secondFolderEntries.
							elementAt(j)))) { 
							filesDeleted--;
							if (mode == 0) break;
						}
						if (mode != 0) break;
					}
					if (mode != 0) break;
				}
				// Adding the first list's size leaves the number of names found only on the first
				// side. For example, 5 names with 4 shared gives -4 + 5 = 1.
				filesDeleted += firstFolderEntries.size();
				long totalLeft = jiffy.getMetric(0);
				long totalRight = jiffy.getMetric(1);
				long sameTot = jiffy.getMetric(2);
				long chgsTot = jiffy.getMetric(3);
				jiffy.getMetric(4);
				// With Jiffy metrics of 5 left, 6 right, 2 same and 3 changed, and 1 from above:
				// changed = 3 - 1 = 2, deleted = 3 - 2 = 1, added = 4 - 2 = 2, matched = 2.
				filesChanged = (int) chgsTot - filesDeleted;
				filesDeleted = (int) (totalLeft - sameTot) - 
					filesChanged;
				filesAdded = (int) (totalRight - sameTot) - 
					filesChanged;
				filesMatched = (int) (sameTot);
				// Folder runs return here with file counts only; the line counts stay zero.
				if (mode == 0) {
					status = OK;
					return;
				}
			}
			// File runs take matched, deleted and inserted line counts from worker metrics 2, 3
			// and 4.
			if (jiffy != null) {
				linesMatched = jiffy.getMetric(2);
				linesDeleted = jiffy.getMetric(3);
				linesInserted = jiffy.getMetric(4);
			}
			if (diffy != null) {
				linesMatched = diffy.getMetric(2);
				linesDeleted = diffy.getMetric(3);
				linesInserted = diffy.getMetric(4);
			}
			status = OK;
			return;
		}
	}

	/**
	 * Builds the temporary file path from the user directory (or rootDir when it is unset), a
	 * prefix, and the fixed name in messages[1]. It writes with the charset named in messages[2].
	 */
	void openOutput() {
		int mode = debugMode;
		String dir;
		String prefix;
		if (userDir == null) {
			dir = new String(rootDir + separator);
			if (mode != 0) dir = new String(userDir + separator);
		} else {
			dir = new String(userDir + separator); 
		}
		// An explicit outputPrefix wins; otherwise the stored default prefix is used.
		// buildListings repeats this choice.
		if (outputPrefix == null) {
			prefix = new String(messages[0]);
			if (mode != 0) prefix = outputPrefix;
		} else {
			prefix = outputPrefix;
		}
		outputFile = new String(dir + prefix + messages[1]);
		try {
			FileOutputStream fileStream =
				new FileOutputStream(outputFile);
			outputWriter = new BufferedWriter(
			new OutputStreamWriter(fileStream, messages[2]));
		} catch (IOException e) {
			// On failure outputWriter stays null, so the next write in compare() throws and the
			// run ends with ERRORIS_EXCEPTION.
			System.err.println(messages[3] + outputFile);
		}
	}

	/**
	 * First pass over the unified output file: it counts the lines of each hunk into lineStats
	 * before writeReport rewrites the headers.
	 */
	void readStats() {
		int mode = debugMode;
		FileInputStream fis = null;
		BufferedReader br = null;
		String line;
		int lineIndex = -1;
		try {
			fis = new FileInputStream(outputFile);
			br = new BufferedReader(
				new InputStreamReader(fis, messages[2]));
			while ((line = br.readLine()) != null) {
				// A header line opens the next lineStats row. Rows are indexed by header count, so
				// the file must begin with a header.
				if (line.startsWith(messages[9])) {
					lineIndex++;
					lineStats[lineIndex][0] = 0;
					lineStats[lineIndex][1] = 0;
					lineStats[lineIndex][2] = 0;
					int i = line.indexOf("", 0);
					int n = Integer.parseInt(
						line.substring(i + 1, 
						line.indexOf("", i + 1)));
					// Columns 3 and 4 take the two integers parsed from the header text.
					lineStats[lineIndex][3] = n;
					i = line.indexOf("", 0);
					n = Integer.parseInt(
						line.substring(i + 1, 
						line.indexOf("", i + 1)));
					lineStats[lineIndex][4] = n;
					if (mode == 0) continue;
				}
				if (line.startsWith(messages[64])) {
					if (mode == 0) continue;
				}
				if (line.startsWith(messages[63])) {
					if (mode == 0) continue;
				}
				// Lines with a leading space are counted in column 0.
				if (line.startsWith(" ")) {
					lineStats[lineIndex][0]++;
					if (mode == 0) continue;
				}
				if (line.startsWith("")) {
					lineStats[lineIndex][1]++;
					if (mode == 0) continue;
				}
				if (line.startsWith("")) {
					lineStats[lineIndex][2]++;
					if (mode != 0) break;
				}
			}
			// br.close() also closes the underlying file stream. An IOException prints the file
			// name and the exception, and the counts already gathered are kept.
			br.close();
		} catch (IOException e) {
			System.err.println(messages[5] + outputFile);
			System.err.println(messages[8] + e);
		}
	}

	/**
	 * Second pass: hunks with no counted changes are dropped, and each kept hunk gets a rebuilt
	 * header. writeReport counts headers the same way readStats did, so the row indices line up.
	 */
	void writeReport() {
		int mode = debugMode;
		FileInputStream fis = null;
		BufferedReader br = null;
		String line;
		int lineIndex = -1;
		// Cached once because every emitted line is followed by the separator.
		lineSeparatorLength = lineSeparator.length();
		boolean writeTheLine = true; 
		boolean writeFirstLine = false;
		boolean writeSecondLine = false;
		boolean writeThirdLine = false;
		String firstLineToWrite = " ";
		String secondLineToWrite = " ";
		String thirdLineToWrite = " ";
		try {
			fis = new FileInputStream(outputFile);
			br = new BufferedReader(
				new InputStreamReader(fis, messages[2]));
			while ((line = br.readLine()) != null) {
				// increment line index when new element starts
				if (line.startsWith(messages[9])) {
					// When columns 1 and 2 sum to zero, writeTheLine goes false and every line up
					// to the next header is skipped.
					lineIndex++;
					if (lineStats[lineIndex][1] +
						lineStats[lineIndex][2] == 0) {
						writeTheLine = false;
						if (mode == 0) continue;
					}
					writeFirstLine = false;
					writeSecondLine = false;
					writeThirdLine = false;
					// First hunk only: when both start numbers are at most 3 and it has more than
					// 9 context lines, up to three leading context lines are trimmed from it.
					if (lineIndex == 0 && 
						lineStats[lineIndex][3] <= 3 &&
						lineStats[lineIndex][4] <= 3 &&
						lineStats[lineIndex][0] > 9) {

						// check the next three lines
						firstLineToWrite = br.readLine();
						// Each dropped context line moves both start numbers up by one and lowers
						// the context count. Starting at 1/1 with two context lines and then a
						// change, the header shows 3/3.
						if (firstLineToWrite.startsWith(
							" ")) {
							lineStats[lineIndex][3]++;
							lineStats[lineIndex][4]++;
							lineStats[lineIndex][0]--;
							if (mode != 0) 
								writeFirstLine = true;
						} else {
							writeFirstLine = true;
						}
						// Once a line is kept, the write flags make every later line of the three
						// kept too, so only a leading run is trimmed.
						secondLineToWrite = br.readLine();
						if (!(secondLineToWrite.startsWith(
							" ")) || 
							writeFirstLine == true) {
							writeSecondLine = true;
						} else {
							lineStats[lineIndex][3]++;
							lineStats[lineIndex][4]++;
							lineStats[lineIndex][0]--;
							if (mode != 0) 
								writeSecondLine=true;
						}
						thirdLineToWrite = br.readLine();
						if (!(thirdLineToWrite.startsWith(
							" ")) || 
							writeSecondLine == true) {
							writeThirdLine = true;
						} else {
							lineStats[lineIndex][3]++;
							lineStats[lineIndex][4]++;
							lineStats[lineIndex][0]--;
							if (mode != 0) 
								writeThirdLine=true;
						}
					}
					
					// From-count is context plus column 1 and to-count is context plus column 2.
					// For example, 5 context, 2 and 3 give 7 and 8.
					int fromCount =  lineStats[lineIndex][0] + 
						lineStats[lineIndex][1];
					int toCount =  lineStats[lineIndex][0] + 
						lineStats[lineIndex][2];
					// The header is assembled from stored fragments around the two start numbers
					// and the two counts.
					String comment = messages[6] +
						lineStats[lineIndex][3] + "" + 
						fromCount + 
						messages[7] +
						lineStats[lineIndex][4] + "" + 
						toCount + messages[4];

					writer.write(comment, 0, comment.length());
					writer.write(lineSeparator, 0, 
						lineSeparatorLength);
					// Turns copying back on for the body lines of this kept hunk.
					writeTheLine = true;
					if (writeFirstLine == true) {
						writer.write(firstLineToWrite, 0, 
						firstLineToWrite.length());
						writer.write(lineSeparator, 0, 
							lineSeparatorLength);
					}
					if (writeSecondLine == true) {
						writer.write(secondLineToWrite, 0, 
						secondLineToWrite.length());
						writer.write(lineSeparator, 0, 
							lineSeparatorLength);
					}
					if (writeThirdLine == true) {
						writer.write(thirdLineToWrite, 0, 
						thirdLineToWrite.length());
						writer.write(lineSeparator, 0, 
							lineSeparatorLength);
					}
					// Moves on to the next line so the original header is never copied.
					if (writeThirdLine == false || mode == 0) continue;
				}
				// Copies body lines of kept hunks, each followed by lineSeparator.
				if (writeTheLine == true) {
					writer.write(line, 0, line.length());
					writer.write(lineSeparator, 0, 
						lineSeparatorLength);
					if (mode != 0) break;
				}
			}
			br.close();
		} catch (IOException e) {
			System.err.println(messages[5] + outputFile);
			System.err.println(messages[8] + e);
		}
	}

	/**
	 * The ignore arrays are filled by buildListings from the semicolon lists. The listing state
	 * below is rebuilt for each folder run.
	 */
	String[] pathsList = null;
	String[] ignoreSubPaths = null;
	String[] ignoreFilPaths = null;
	String[] fileTypes = null;
	int blockCount = 0;
	int lineCount = 0;
	/**
	 * Root-relative names of every readable entry listed in each tree. compare() matches them by
	 * name to count files found on only one side.
	 */
	Vector firstFolderEntries;
	Vector secondFolderEntries;
	/**
	 * Pairs of the visited path and its canonical path, for linked folders that were recorded
	 * instead of listed.
	 */
	Vector firstLinks;
	Vector secondLinks;
	File firstFolderFile;
	File secondFolderFile;
	/**
	 * Paths of the two listing files. compare() substitutes them for firstFile and secondFile.
	 */
	String firstListingPath = null;
	String secondListingPath = null;
	/**
	 * Created by listFolder on first use. Its return value is ignored, so any ordering must happen
	 * in the array itself.
	 */
	DirSorter sorter = null;

	/**
	 * Parses the ignore lists, then writes one listing file per folder through listFolder. It
	 * needs compare() to have set separator, rootDir, userDir and outputPrefix first.
	 */
	void buildListings() {
		int mode = debugMode;
		String[] path1List = new String[50];
		String[] path2List = new String[50];
		// Pieces between semicolons become patterns. A piece with a backslash or slash after
		// position 0 also gets a copy with the separator swapped, so "a\b;c" yields "a\b", "a/b"
		// and "c".
		if (ignoreSubs != null) {
			String wrkString = ignoreSubs;
			if (wrkString.length() == 0) wrkString = ignoreSubs + " ";
			int i;
			int startIndex = -1;
			String[] namePatterns = new String[100];
			int patternIndex = 0;
			int numPatterns = 0;
			for (i = 0; i >= 0 ;) {
				i = wrkString.indexOf(';', startIndex+1);
				if (i > 0) {
					namePatterns[numPatterns] = 
						wrkString.substring(startIndex+1, i);
					if (mode != 0) namePatterns[numPatterns] = 
						wrkString.substring(startIndex+1);
				} else {
					namePatterns[numPatterns] = 
						wrkString.substring(startIndex+1);
				}
				String namePattern = namePatterns[numPatterns];
				// The extra variant goes into the next slot, so up to 100 patterns fit, variants
				// included.
				if (namePattern.indexOf('\\') > 
					0) {
					String chgString =
					namePattern.replace('\\', '/');
					namePatterns[++numPatterns] = chgString;
				}
				if (namePattern.indexOf('/') > 0) {
					String chgString =
					namePattern.replace('/', '\\');
					namePatterns[++numPatterns] = chgString;
				}
				startIndex = i;
				numPatterns++;
				if (mode != 0) break;
			}
			// The result array is sized exactly to the patterns collected.
			ignoreSubPaths = new String[numPatterns];
			patternIndex = 0;
			do {
				if (patternIndex >= numPatterns) break;
				ignoreSubPaths[patternIndex] = 
					namePatterns[patternIndex];
				patternIndex++;
			} while (mode == 0);
		}
		// Same splitting as for ignoreSubs, producing ignoreFilPaths.
		if (ignoreFils != null) {
			String wrkString = ignoreFils;
			if (wrkString.length() == 0) wrkString = ignoreFils + " ";
			int i;
			int startIndex = -1;
			String[] namePatterns = new String[100];
			int patternIndex = 0;
			int numPatterns = 0;
			for (i = 0; i >= 0 ;) {
				i = wrkString.indexOf(';', startIndex+1);
				if (i > 0) {
					namePatterns[numPatterns] = 
						wrkString.substring(startIndex+1, i);
					if (mode != 0) namePatterns[numPatterns] = 
						wrkString.substring(startIndex+1);
				} else {
					namePatterns[numPatterns] = 
						wrkString.substring(startIndex+1);
				}
				String namePattern = namePatterns[numPatterns];
				if (namePattern.indexOf('\\') > 
					0) {
					String chgString =
					namePattern.replace('\\', '/');
					namePatterns[++numPatterns] = chgString;
				}
				if (namePattern.indexOf('/') > 0) {
					String chgString =
					namePattern.replace('/', '\\');
					namePatterns[++numPatterns] = chgString;
				}
				startIndex = i;
				numPatterns++;
				if (mode != 0) break;
			}
			ignoreFilPaths = new String[numPatterns];
			patternIndex = 0;
			do {
				if (patternIndex >= numPatterns) break;
				ignoreFilPaths[patternIndex] = 
					namePatterns[patternIndex];
				patternIndex++;
			} while (mode == 0);
		}
		// get files inside first folder
		FileOutputStream fos1 = null;
		// set the default output name
		String dir;
		String prefix;
		// Same directory and prefix choice as openOutput, so the listings sit beside the temporary
		// output file.
		if (userDir == null) {
			dir = new String(rootDir + separator);
			if (mode != 0) dir = new String(userDir + separator);
		} else {
			dir = new String(userDir + separator); 
		}
		if (outputPrefix == null) {
			prefix = new String(messages[0]);
			if (mode != 0) prefix = outputPrefix;
		} else {
			prefix = outputPrefix;
		}
		// verifySubFolderRun selects a different pair of listing file names.
		if (!verifySubFolderRun) {
			firstListingPath = new String(dir + prefix + messages[56]);
			if (mode != 0) firstListingPath = new String(dir + 
				prefix + messages[60]);
		} else {
			firstListingPath = new String(dir + prefix + messages[60]);
		}
		// open the output file
		try {
			fos1 = new FileOutputStream(firstListingPath);
		} catch (IOException e) {
			System.err.println(messages[57] + firstListingPath);
			System.err.println(messages[59] + e);
		}
		
		PrintStream pStream1 = new PrintStream(fos1);
		// Rooted at the folder name as given. listFolder strips this path's length to build
		// relative names.
		firstFolderFile = new File(firstFolder);
		firstFolderEntries = new Vector(10, 100);
		firstLinks = new Vector(10, 100);
		// Get a directory listing
		if (firstFolderFile.exists()) {
			// listFolder only tests depth > 0, to tell the top-level call from nested ones.
			depth = 0;
			listFolder(firstFolderFile, pStream1, true);
		}
		// clean up
		pStream1.flush();
		pStream1.close();
		

		// get files inside second folder
		FileOutputStream fos2 = null;
		// The second listing name is chosen the same way, from its own pair of stored names.
		if (!verifySubFolderRun) {
			secondListingPath = new String(dir + 
				prefix + messages[61]);
			if (mode != 0) secondListingPath = new String(dir + 
				prefix + messages[58]);
		} else {
			secondListingPath = new String(dir + 
				prefix + messages[58]);
		}
		// open the output file
		try {
			fos2 = new FileOutputStream(secondListingPath);
		} catch (IOException e) {
			System.err.println(messages[55] + 
				secondListingPath);
			System.err.println(messages[59] + e);
		}
		
		PrintStream pStream2 = new PrintStream(fos2);
		secondFolderFile = new File(secondFolder);
		secondFolderEntries = new Vector(10, 100);
		secondLinks = new Vector(10, 100);
		// Get a directory listing
		if (secondFolderFile.exists()) {
			depth = 0;
			listFolder(secondFolderFile, pStream2, false);
		}
		// clean up
		pStream2.flush();
		pStream2.close();

	}

	/**
	 * Filled by compare() from system properties. openOutput, buildListings and listFolder all
	 * read them, so those calls only work after compare() has started.
	 */
	String separator;
	String userDir;
	String outputPrefix;
	String rootDir;
	String subDir;
	String osName;
	String localeName;
	/**
	 * Set to zero per tree by buildListings and raised on each descent.
	 */
	int depth;

	/**
	 * Prints one line per readable entry: a size or folder marker, the modified date, and the path
	 * relative to the root. It records the relative name and recurses into subfolders or archives
	 * when those options are on.
	 */
	void listFolder(File folder, PrintStream pStream, boolean isFirst) {
		int mode = debugMode;
		File file = null;
		// save the path in case we adjust it
		// in the subsequent logic
		String fullPath = folder.getPath();
		// namePath becomes the canonical path when one is available; fullPath keeps the path as
		// visited.
		String namePath = fullPath;
		String absPath = null;
		String canPath = null;
		try {
			absPath = folder.getAbsolutePath();
			canPath = folder.getCanonicalPath();
		} catch (IOException e) {
		}
		// the canPath generally identifies the real directory
		if (canPath != null) namePath = canPath;
		// A difference between the absolute and canonical paths means the folder was reached
		// through a link. Such folders are skipped entirely when links are ignored.
		if (absPath != null && canPath != null) {
			if (!absPath.equals(canPath)) {
				if (ignoreSymbolicLinks) return;
				// a link into or above the origin folder is recorded, not listed
				if (isFirst) {
					if (namePath.startsWith(
						firstFolderFile.getPath())) {
						firstLinks.addElement(
							fullPath);
						firstLinks.addElement(
							namePath);
						return;
					} else if 
						(namePath.length() < 
						firstFolderFile.
						getPath().length() 
					&& firstFolderFile.getPath().
					startsWith(namePath)) { 
						firstLinks.addElement(
							fullPath);
						firstLinks.addElement(
							namePath);
						return;
					}
				} else {
					if (namePath.startsWith(
					secondFolderFile.getPath())) {
						secondLinks.addElement(
							fullPath);
						secondLinks.addElement(
							namePath);
						return;
					} else if 
					(namePath.length() < 
					secondFolderFile.
					getPath().length() 
					&& secondFolderFile.getPath().
						startsWith(namePath)) { 
						secondLinks.addElement(
							fullPath);
						secondLinks.addElement(
							namePath);
						return;
					}
				}
			}
		}
		// A nested folder whose canonical path ends with the root's path is recorded as a link
		// instead of being listed again.
		if (isFirst) {
			if (depth > 0 && 
				namePath.endsWith(firstFolderFile.getPath())) {
				firstLinks.addElement(fullPath);
				firstLinks.addElement(namePath);
				return;
			}
		} else {
			if (depth > 0 && 
				namePath.endsWith(secondFolderFile.getPath())) {
				secondLinks.addElement(fullPath);
				secondLinks.addElement(namePath);
				return;
			}
		}
		// Decides case handling for the name filter.
		boolean caseSensitive = true;
		if (osName.startsWith(messages[53])) caseSensitive = false;
		if (osName.startsWith(messages[49])) caseSensitive = false;
		if (osName.startsWith(messages[17])) caseSensitive = false;
	
		//obtain the list of file paths
		String[] paths = null;
		// The filter is used only when some ignore option is set; otherwise every name is listed.
		if (ignoreSubs != null || ignoreFils != null || 
			ignoreTyps != null || ignoreSymbolicLinks) {
			paths = folder.list(new DiffFilenameFilter(this,
				caseSensitive));
		} else {
			paths = folder.list();
		}
		// Reuses the same sorter for every folder in both trees.
		if (sorter == null) sorter = new DirSorter();
		sorter.sort(paths, fullPath);

		String line, lead; 
		String fileName;
		// Date and size formats come from stored patterns, and so does the space padding.
		DateFormat dateFM = new SimpleDateFormat(messages[68]);
		DecimalFormat df1 = new DecimalFormat(messages[73]);
		long length;
		String spaces = messages[74];
		// 100 * 1048576 = 104857600 still fits in an int. Sizes at or above it are shown in
		// megabytes, so 262144000 bytes prints as 250 plus the stored suffix.
		int oneMeg = 1048576;
		long hundredMegs = oneMeg * 100;
		String endAst = "";
		for (int i = 0; i < paths.length; i++) {
			file = new File(folder, paths[i]);
			// check that the file exists and that we can read it
			if (file.exists() && file.canRead()) {

				if (file.isDirectory() && mode == 0) {
					lead = messages[65];
				} else {
					length = file.length();
					String junk;
					if (length < hundredMegs && mode == 0) {
						junk = df1.format(length);
					} else {
						DecimalFormat df2 = new DecimalFormat(messages[71]);
						junk = df2.format(
							(double) (length) /
							(double) (oneMeg) ) + 
							messages[78]; 
					}
					// Right-aligns the size in 12 characters by prefixing 12 - length padding
					// characters, so a 5-character size gets 7. Text longer than 12 makes
					// substring throw.
					lead = spaces.substring(junk.length(), 
						12) + junk;
				}

				// lead gathers the printed line; fileName gathers only the relative path.
				line = lead + " " + 
					dateFM.format(new Date(file.lastModified()));  
				lead = line + " ";
				fileName = ""; 
				int nameLen;
				boolean checkSecond = !isFirst;
				// For a nested folder, the part after the root path is added to both strings. With
				// root /a and folder /a/b/c, this gives "/b/c" plus the separator before the entry
				// name.
				if (isFirst) {
					if (firstFolderFile.getPath().length() < 
						folder.getPath().length()) {
						nameLen = firstFolderFile.
							getPath().length();
						endAst = folder.getPath().substring(
							nameLen);
						lead = lead + endAst;
						fileName = fileName + endAst;
						lead = lead + separator;
						fileName = fileName + separator;
						if (mode != 0) checkSecond = true;
					}
				}
				// The second tree gets the same relative prefix, built from secondFolderFile.
				if (checkSecond && secondFolderFile.getPath().length() < 
					folder.getPath().length()) {
					nameLen = secondFolderFile.
						getPath().length();
					endAst = folder.getPath().substring(
						nameLen);
					lead = lead + endAst;
					fileName = fileName + endAst;
					lead = lead + separator;
					fileName = fileName + separator;
				}

				// write the path to the file
				pStream.println(lead + paths[i]);
				// The relative name goes into the entry vector for this side.
				fileName = fileName + paths[i];
				if (isFirst) {
					firstFolderEntries.
						addElement(fileName);
					if (mode != 0) 
						secondFolderEntries.
						addElement(fileName);
				} else {
					secondFolderEntries.
						addElement(fileName);
				}	

				// indicate if its an archive
				boolean isArchive = false;
				// Archives are recognized by nine stored name suffixes.
				if (fileName.endsWith(messages[75]) ||
				fileName.endsWith(messages[76]) ||
				fileName.endsWith(messages[79]) ||
				fileName.endsWith(messages[72]) ||
				fileName.endsWith(messages[66]) ||
				fileName.endsWith(messages[70]) ||
				fileName.endsWith(messages[69]) ||
				fileName.endsWith(messages[67]) ||
				fileName.endsWith(messages[77]))
				isArchive = true;

				// include a subdirectory 
				// if specified as an option
				if (showSubs && file.isDirectory() && 
					isArchive == false) {
					// Descends into folders that are not archives only when subfolders are shown.
					// depth is raised first so the nested call knows it is not the root.
					if (isFirst) {
						depth++;
						listFolder(file, 
							pStream, true);
						if (mode != 0) {
							depth++;
							listFolder(file, 
							pStream, false);
						}
					} else {
						depth++;
						listFolder(file, 
							pStream, false);
					}
				}
				// include an archive 
				// if specified as an option
				if (showArchs && file.isDirectory() && 
					isArchive == true) {
					// With de.schlichtherle.io.File an archive can report isDirectory() as true.
					// Such folders are descended into only when archives are shown.
					if (isFirst) {
						depth++;
						listFolder(file, 
							pStream, true);
						if (mode != 0) {
							depth++;
							listFolder(file, 
							pStream, false);
						}
					} else {
						depth++;
						listFolder(file, 
							pStream, false);
					}
				}
			}
			if (mode != 0) break;
		}
	}

	/**
	 * The result getters give final values only after the thread has finished, for example after
	 * join().
	 */
	public boolean getFilesMatchResult() {
		return filesMatch;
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
     * Returns null for a null path; otherwise it returns the filtered names in that folder.
     */
    public String[] list(String path, FilenameFilter filter) {
		if (path == null) return null;
		File file = new File(path);
		return file.list(filter);
    }

	public void setASL(boolean state) {
		aslEnabled = state;
	}

	public void set1stFile(String fileName) {
		firstFile = fileName;
	}

	public void set2ndFile(String fileName) {
		secondFile = fileName;
	}

	public void set1stReader(Reader reader) {
		firstReader = reader;
	}

	public void set2ndReader(Reader reader) {
		secondReader = reader;
	}

	public void setExpandedBlock(int block) {
		expandedBlock = block;
	}

	public void setFileEncoding(String name) {
		fileEncoding = name;
	}

	public void set1stFileEncoding(String encoding) {
		firstFileEncoding = encoding;
	}

	public void set2ndFileEncoding(String encoding) {
		secondFileEncoding = encoding;
	}

	public void setIgnoreCase(boolean state) {
		ignoreCase = state;
	}

	/**
	 * Sets a single column range and replaces any packed pair.
	 */
	public void setIgnoreField(int beginPosition, int endPosition) {
		ignoreField1 = beginPosition;
		ignoreField2 = endPosition;
	}

	/**
	 * Packs a second range by multiplying the current values by 1000. (5,10) followed by (20,30)
	 * stores 5020 and 10030.
	 */
	public void setIgnoreField2(int beginPosition, int endPosition) {
		ignoreField1 = ignoreField1 * 1000 + beginPosition;
		ignoreField2 = ignoreField2 * 1000 + endPosition;
	}

	/**
	 * Turns all four whitespace options on or off together.
	 */
	public void setIgnoreWhitespace(boolean state) {
		ignoreWhitespace = state;
		ignoreLeadingWhiteSpace = state;
		ignoreEmbeddedWhiteSpace = state;
		ignoreTrailingWhiteSpace = state;
	}

	/**
	 * These three setters can only turn the general flag on; clearing one leaves ignoreWhitespace
	 * as it was.
	 */
	public void setIgnoreLeadingWhiteSpace(boolean state) {
		if (state) ignoreWhitespace = state;
		ignoreLeadingWhiteSpace = state;
	}

	public void setIgnoreEmbeddedWhiteSpace(boolean state) {
		if (state) ignoreWhitespace = state;
		ignoreEmbeddedWhiteSpace = state;
	}

	public void setIgnoreTrailingWhiteSpace(boolean state) {
		if (state) ignoreWhitespace = state;
		ignoreTrailingWhiteSpace = state;
	}

	public void setIgnoreBlank(boolean state) {
		ignoreBlank = state;
	}

	public void setMinimumBlocksDiff(boolean state) {
		minimumBlocksDiff = state;
	}

	public void setMinimumLinesDiff(boolean state) {
		minimumLinesDiff = state;
	}

	public void setShowIgnoredDiffs(boolean show) {
		showIgnoredDiffs = show;
	}

	/**
	 * Every type is set to the one stored default. A count of zero keeps the old arrays but makes
	 * them unused. regExStrs must hold at least regExCnt entries.
	 */
	public void setQtRexs(String[] regExStrs, 
	int regExCnt) {
		int mode = debugMode;
		if (regExCnt > 0) {
			regExs = new String[regExCnt];
			regExTypes = new String[regExCnt];
		}
		int r;
		regExCount = regExCnt;
		for (r = 0; r < regExCnt; r++) {
			regExs[r] = regExStrs[r];
			regExTypes[r] = messages[62];
			if (mode != 0) break;
		}
	}

	/**
	 * Same as setQtRexs, except each pattern's type comes from regExSpecs, which must be at least
	 * as long as the count.
	 */
	public void setQtRexTyps(String[] regExStrs, 
		String[] regExSpecs, int regExCnt) {
		int mode = debugMode;
		if (regExCnt > 0) {
			regExs = new String[regExCnt];
			regExTypes = new String[regExCnt];
		}
		int r;
		regExCount = regExCnt;
		for (r = 0; r < regExCnt; r++) {
			regExs[r] = regExStrs[r];
			regExTypes[r] = regExSpecs[r];
			if (mode != 0) break;
		}
	}

	/**
	 * Context display and diffs-only display exclude each other, so setting one clears the other.
	 */
	public void setShowContextDiffs(boolean show) {
		showContextDiffs = show;
		if (show) showOnlyDiffs = false;
	}

	/**
	 * For example, 0 becomes 10, 60 becomes 48, and 5 stays 5.
	 */
	public void setShowContextSize(int sSize) {
		contextSize = sSize;
		if (sSize < 1) contextSize = 10;
		if (sSize > 48) contextSize = 48;
	}

	public void setUnified(boolean state) {
		unified = state;
	}

	public void setShowLineNumbers(boolean show) {
		showLineNumbers = show;
	}

	/**
	 * Turning this on clears showContextDiffs.
	 */
	public void setShowOnlyDiffs(boolean show) {
		showOnlyDiffs = show;
		if (show) showContextDiffs = false;
	}

	public void setTabSize(int size) {
		tabSize = size;
	}

	public void setVerifyBxb(boolean state) {
		verifyBxb = state;
	}

	public void setVerifyTxt(boolean state) {
		verifyTxt = state;
	}

	public void setVerifySub(boolean state) {
		verifySub = state;
	}

	public void set1stFolder(String name) {
		firstFolder = name;
	}

	public void set2ndFolder(String name) {
		secondFolder = name;
	}

	public void setIgnoreDateandTime(boolean state) {
		ignoreDateAndTime = state;
	}

	public void setIgnoreFileSize(boolean state) {
		ignoreFileSize = state;
	}

	public void setIgnoreSymbolicLinks(boolean state) {
		ignoreSymbolicLinks = state;
	}

	public void setShowSubs(boolean state) {
		showSubs = state;
	}

	public void setShowArchs(boolean state) {
		showArchs = state;
	}

	public void setShowMats(boolean state) {
		showMats = state;
	}

	public void setShowAdds(boolean state) {
		showAdds = state;
	}

	public void setShowDels(boolean state) {
		showDels = state;
	}

	public void setShowChgs(boolean state) {
		showChgs = state;
	}

	public void setIgnoreSubs(String subs) {
		ignoreSubs = subs;
	}

	public void setIgnoreFils(String fils) {
		ignoreFils = fils;
	}

	public void setIgnoreAllFilsExcept(boolean state) {
		ignoreAllFilsExcept = state;
	}

	public void setIgnoreTyps(String typs) {
		ignoreTyps = typs;
	}

	public void setIgnoreAllTypsExcept(boolean state) {
		ignoreAllTypsExcept = state;
	}

	public void setVerifySubFolderRun(boolean state) {
		verifySubFolderRun = state;
	}

	/**
	 * The result decides whether compare() skips checkEvaluation. A matching key also sets
	 * licensed.
	 */
	public void setOEMLicenseKey(ByteArrayInputStream bais) {
		oemLicenseValid = readLicense(bais, true);
	}

	/**
	 * Looks for a key file in the state folder. A key with level at most 100 returns true at once.
	 * Otherwise it returns whether the days since a reference date are fewer than the allowance.
	 */
	private boolean checkEvaluation() {
		int mode = debugMode;
		long mSecondsSinceInstall = 0;
		int result = 1;
		int licenseKey1 = 0;
		int licenseKey2 = 0;
		// This local hides the field, so the key code read here never reaches compare()'s
		// folder-run checks.
		int licenseCode = 0;
		Date dateInstalled = null;
		String productCode = messages[15];
		String licCustomer = messages[23];
		licenseLevel = 0;
		Date dateLastUsed = null;
		Properties properties = new Properties(System.getProperties());
		String separator = properties.getProperty(messages[11]);
	
		String rootDir = properties.getProperty(messages[12]);
	
		String subDir = messages[24];

		String osName = properties.getProperty(messages[19]);
		if (osName.startsWith(messages[17])) 
			subDir = messages[20];
		if (osName.startsWith(messages[18])) 
			subDir = messages[16];

		// Default allowance in days, replaced by level minus 100 when the key file says so.
		int usedInDays = 21;

		int fIndex = 0;
		File folderFile = new File(rootDir + separator + subDir);
		String licenseFileName = messages[21];
		String licFile = "";
		// When the folder cannot be listed or holds no matching file, the count stays zero and the
		// default key name is used.
		String[] flist = folderFile.list(new KeyFileFilter());
		int flistLength = 0;
		if (flist == null) {
			System.err.println(messages[10] + rootDir + 
			separator + subDir);
		}
		if (flist != null || mode != 0) {
			if (flist.length == 0) {
				System.err.println(messages[10] +  
				rootDir + separator + subDir);
			} else flistLength = flist.length;
		}
		// Takes the first file whose lowercase name starts with either of two stored prefixes.
		while (fIndex < flistLength) {
			licFile = flist[fIndex].toLowerCase();
			if (licFile.startsWith(messages[22])) 
				break;
			if (licFile.startsWith(messages[14])) 
				break;
			fIndex++;
			if (mode != 0) break;
		}
		// fIndex equals the count only when no file matched.
		if (fIndex == flistLength) {
			licenseFileName = messages[21];
		} else {
			licenseFileName = flist[fIndex];
		}

		// Reads seven serialized objects in a fixed order. Any failure, including a missing file
		// or a wrong type, clears licensed and falls through to the day check.
		try {
			FileInputStream licFileInputStream =
				new FileInputStream(rootDir + 
				separator + subDir + separator + 
				licenseFileName);

			ObjectInputStream licDatInputStream = 
				new ObjectInputStream(licFileInputStream);

			Integer OEMLicenseKey1 = 
				(Integer)(licDatInputStream.readObject());
			Integer OEMLicenseKey2 = 
				(Integer)(licDatInputStream.readObject());
			Integer OEMLicenseCode = 
				(Integer)(licDatInputStream.readObject());
			dateInstalled = 
				(Date)(licDatInputStream.readObject());
			String OEMProductCode = 
				(String)(licDatInputStream.readObject());
			String OEMLicCustomer = 
				(String)(licDatInputStream.readObject()); 
			Integer OEMLicenseLevel = 
				(Integer)(licDatInputStream.readObject());
			licDatInputStream.close();
			licenseKey1 = OEMLicenseKey1.intValue();
			licenseKey2 = OEMLicenseKey2.intValue();
			licenseCode = OEMLicenseCode.intValue();
			licenseLevel = OEMLicenseLevel.intValue();
		} catch (Exception e) {
			result = 0;
			licensed = false;
		}
		// A key file read successfully always sets licensed, even when its level leads to a day
		// limit.
		if (result == 1) {
			licensed = true;
			if (licenseLevel <= 100) {
				return true;
			} else usedInDays = licenseLevel - 100;
		}

		// Reads the state file written by createLicenseFile; its sixth object is the recorded
		// date. Errors are ignored and leave dateLastUsed null.
		try {
			FileInputStream licFileInputStream =
				new FileInputStream(rootDir + 
				separator + subDir + separator + 
				messages[13]);

			ObjectInputStream licDatInputStream = 
				new ObjectInputStream(licFileInputStream);

			Vector v1 = (Vector) 
				(licDatInputStream.readObject());
			Vector v2 = (Vector) (licDatInputStream.readObject());
			Vector v3 = (Vector) (licDatInputStream.readObject());
			Vector v4 = (Vector) (licDatInputStream.readObject());
			File f1File = (File) (licDatInputStream.readObject());
			Date lastOpenedDate = 
				(Date) (licDatInputStream.readObject());
			if (lastOpenedDate != null) {
				dateLastUsed = lastOpenedDate;
			}
			licDatInputStream.close();
		} catch (Exception e) {
		}
		// A level above 100 measures from the key's install date. The default key name measures
		// from a fixed calendar date.
		if (licenseLevel > 100) dateLastUsed = dateInstalled;
		if (licenseFileName.equals(messages[21])) 
			dateLastUsed = 
			new GregorianCalendar(2014, 05, 01).getTime();
		// With no date at all, zero days have passed and the check passes.
		if (dateLastUsed == null)
			dateLastUsed = new Date();
		Date dateToday = new Date();
		// Whole seconds, then whole days, truncated: 20.9 days counts as 20.
		long secondsSince = 
			dateToday.getTime()/1000 - dateLastUsed.getTime()/1000;
		long daysSince = secondsSince/86400;
		boolean allowed = true;
		// With 21 days allowed, 20 elapsed days leave 1 and pass, while 21 leave 0 and fail.
		if (usedInDays - daysSince <= 0) {
			allowed = false;
		} else {
			allowed = true;
		}
		return allowed;
	}

	/**
	 * Reads the same seven-object layout as the key file. Any read failure, a listed code, or a
	 * level above 100 makes it false. With allowOEMkey set, it must also match one of three exact
	 * combinations of code, keys, level, product and customer.
	 */
	private boolean readLicense(InputStream evalStream, 
		boolean allowOEMkey) {
		int mode = debugMode;
		boolean result = true;
		// The field is set to a sentinel first, so a failed read never leaves an earlier code in
		// place.
		licenseCode = -3;
		int licenseKey1 = -6;
		int licenseKey2 = -5;
		int licenseLevel = -4;
		Date dateOfShipment = null;
		String OEMProductCode = " ";
		String OEMLicCustomer = " ";
		ObjectInputStream licDatInputStream = null;

		try {
			licDatInputStream = 
				new ObjectInputStream(evalStream);
			Integer OEMLicenseKey1 = 
				(Integer)(licDatInputStream.readObject());
			Integer OEMLicenseKey2 = 
				(Integer)(licDatInputStream.readObject());
			Integer OEMLicenseCode = 
				(Integer)(licDatInputStream.readObject());
			Date readShipDate =
				(Date)(licDatInputStream.readObject());
			dateOfShipment = readShipDate;
			String readProductCode = 
				(String)(licDatInputStream.readObject());
			OEMProductCode = readProductCode;
			String readLicCustomer = 
				(String)(licDatInputStream.readObject()); 
			OEMLicCustomer = readLicCustomer;
			Integer OEMLicenseLevel = 
				(Integer)(licDatInputStream.readObject());
			licDatInputStream.close();
			licenseCode = OEMLicenseCode.intValue();
			licenseKey1 = OEMLicenseKey1.intValue();
			licenseKey2 = OEMLicenseKey2.intValue();
			licenseLevel = OEMLicenseLevel.intValue();
		} catch (Exception e) {
			System.err.println(messages[26] + e);
			result = false;
		}

		// These codes are rejected even when the stream reads cleanly.
		if (licenseCode == 0x0D) result = false; 
		if (licenseCode == 0x10) result = false; 
		if (licenseCode == 0x15) result = false; 
		if (licenseCode == 0x1B) result = false; 
		if (licenseCode == 0x95) result = false; 
		if (licenseCode == 0x96) result = false; 
		if (licenseCode == 0xA3) result = false; 
		if (licenseCode == 0xAA) result = false; 
		if (licenseLevel > 100) result = false; 
		// The only caller in this class passes true, so a key can pass only through one of the
		// three combinations below.
		if (result && allowOEMkey) {
			if (licenseCode == 10000 && licenseKey1 == 5 &&
				licenseKey2 == 0 && 
				licenseLevel == 11 &&
				OEMProductCode.
				equals(messages[27]) && 
				OEMLicCustomer.
				equals(messages[30])) {
				licensed = true;
				if (mode == 0) return result;
				
			}
			if (licenseCode == 66066 && licenseKey1 == 8 &&
				licenseKey2 == 2 && 
				licenseLevel == 11 &&
				OEMProductCode.
				equals(messages[28]) && 
				OEMLicCustomer.
				equals(messages[25])) {
				licensed = true;
				if (mode == 0) return result;
				
			}
			if (licenseCode == 77099 && licenseKey1 == 11 &&
				licenseKey2 == 0 && 
				(licenseLevel == 11) && 
				OEMProductCode.
				equals(messages[29]) &&
				OEMLicCustomer.
				equals(messages[31])) {
				licensed = true;
				if (mode == 0) return result;
				
			}
			// No combination matched, so the result is false and the code is reset to the
			// sentinel.
			result = false;
			licenseCode = -3;
			licenseLevel = -4;
			OEMProductCode = " ";
			OEMLicCustomer = " ";
		}
		return result;
	}

	/**
	 * Writes four empty Vectors, a null File, the current Date and nine null Strings.
	 * checkEvaluation reads the first six back in the same order.
	 */
	private void createLicenseFile() {
		Date thisDate = new Date();
		String fileName1 = null;
		String fileName2 = null;
		String fileName3 = null;
		String fileName4 = null;
		String fileName5 = null;
		String fileName6 = null;
		String fileName7 = null;
		String fileName8 = null;
		String fileName9 = null;
		Vector v1 = new Vector(8);
		Vector v2 = new Vector(8);
		Vector v3 = new Vector(8);
		Vector v4 = new Vector(8);
		File f1File = null;
		Properties properties = new Properties(System.getProperties());
		String separator = properties.getProperty(messages[11]);
	
		String rootDir = properties.getProperty(messages[12]);
	
		String subDir = messages[24];

		String osName = properties.getProperty(messages[19]);
		if (osName.startsWith(messages[17])) 
			subDir = messages[20];
		if (osName.startsWith(messages[18])) 
			subDir = messages[16];
		// An IOException is ignored, so the file is simply missing and compare() tries to create
		// it again on the next run.
		try {
			FileOutputStream datFileOut = new FileOutputStream(
				rootDir + separator + subDir + 
				separator + messages[13]);
			ObjectOutputStream datOut = 
				new ObjectOutputStream(datFileOut);
			datOut.writeObject(v1);
			datOut.writeObject(v2);
			datOut.writeObject(v3);
			datOut.writeObject(v4);
			datOut.writeObject(f1File);
			datOut.writeObject(thisDate);
			datOut.writeObject(fileName1);
			datOut.writeObject(fileName2);
			datOut.writeObject(fileName3);
			datOut.writeObject(fileName4);
			datOut.writeObject(fileName5);
			datOut.writeObject(fileName6);
			datOut.writeObject(fileName7);
			datOut.writeObject(fileName9);
			datOut.writeObject(fileName8);
			datOut.flush();
			datOut.close();
		} catch (IOException e) {
		}
	}
	
	/**
	 * Returns 0 at once when neither name is a regular file; otherwise it returns Viffy's verify
	 * code. The readers and all whitespace, blank and pattern options are passed on first.
	 */
	private int verifyText(String firstFileName, 
			String secondFileName, 
			boolean verifyIgnoreWhitespace, 
			boolean verifyCaseSensitive, 
			int verifyIgnoreField1, 
			int verifyIgnoreField2,
			int verifyTabSize,
			String encoding1, 
			String encoding2) {
		Viffy viffy = null;
		if (firstFileName != null) {
			File f1 = new File(firstFileName);
			File f2 = new File(secondFileName);
			// The file test applies only when a first name is given; a reader-only run goes
			// straight to Viffy.
			if (!f1.isFile() && !f2.isFile()) return 0; 
		}
		int compareCode = -1;
		viffy = new Viffy(firstFileName, 
			secondFileName, 
			verifyIgnoreWhitespace, 
			verifyCaseSensitive,
			verifyIgnoreField1, 
			verifyIgnoreField2,
			verifyTabSize, 
			encoding1, 
			encoding2); 
		viffy.set1stReader(firstReader);
		viffy.set2ndReader(secondReader);
		viffy.setRegExs(regExs, regExTypes, regExCount);
		viffy.setBlanks(ignoreBlank);
		viffy.setIgnoreLeadingWhiteSpace(ignoreLeadingWhiteSpace);
		viffy.setIgnoreEmbeddedWhiteSpace(ignoreEmbeddedWhiteSpace);
		viffy.setIgnoreTrailingWhiteSpace(ignoreTrailingWhiteSpace);
		compareCode = viffy.verify();
		viffy = null;
		return compareCode;
	}

	/**
	 * Compares two character streams in chunks and stops at the first chunk whose length or
	 * content differs. FileReader uses the platform default charset, so the encoding options do
	 * not apply here.
	 */
	private boolean sameContent(String f1Name, String f2Name, 
		Reader f1Rdr, Reader f2Rdr) {
		int mode = debugMode;
		BufferedReader br1 = null;
		BufferedReader br2 = null;
		boolean sameFlag = true;
		// Both buffers are the same size, so matching streams should return equal counts on each
		// read.
		char[] buf1 = new char[16384];
		char[] buf2 = new char[16384];
		int numChars1 = 0;
		int numChars2 = 0;
		// A supplied reader is wrapped and used as is; a name is opened only when no reader was
		// given.
		try {
			if (f1Rdr != null) br1 = 
				new BufferedReader(f1Rdr);
			else br1 = new BufferedReader(new FileReader(f1Name));
			if (f2Rdr != null) br2 = 
				new BufferedReader(f2Rdr);
			else br2 = new BufferedReader(new FileReader(f2Name));
			// Leaving the loop with numChars1 not at -1 means a difference was found.
			while ((numChars1 = br1.read(buf1)) != -1) {
				numChars2 = br2.read(buf2);
				if (numChars1 != numChars2) break;
				int i = 0;
				while (i < numChars1 && buf1[i] == buf2[i]) {
					i++;
					if (mode != 0) break;
				}
				if (i < numChars1) break;
			}
		} catch (IOException e) {
		} finally {
			// A side that could not be opened counts as a mismatch.
			if (br1 == null) return false;
			if (br2 == null) return false;
			// The first stream must be exhausted, and then one more read of the second must also
			// return -1, so a longer second stream fails.
			if (numChars1 != -1) sameFlag = false;
			if (numChars1 == -1 || mode != 0) {
				numChars2 = -1;
				try {
					numChars2 = br2.read(buf2);
				} catch (IOException e) {
					return false;
				}
				if (numChars2 != -1) sameFlag = false;
			}
			// Only streams opened here are closed; the caller's readers are left open.
			if (f1Rdr == null) {
				try {
					br1.close();
				} catch (IOException e) {
					return false;
				}
			}
			if (f2Rdr == null) {
				try {
					br2.close();
				} catch (IOException e) {
					return false;
				}
			}
		}
		return sameFlag;
	}

	/**
	 * Static accessors that expose the folder filtering options of a given instance to code
	 * outside it.
	 */
	static boolean getIgnoreSymbolicLinks(DalsalioDiff diff) {
		return diff.ignoreSymbolicLinks;
	}

	static String getIgnoreSubs(DalsalioDiff diff) {
		return diff.ignoreSubs;
	}

	static String getIgnoreFils(DalsalioDiff diff) {
		return diff.ignoreFils;
	}

	static boolean getIgnoreAllFilsExcept(DalsalioDiff diff) {
		return diff.ignoreAllFilsExcept;
	}

	static String getIgnoreTyps(DalsalioDiff diff) {
		return diff.ignoreTyps;
	}

	static boolean getIgnoreAllTypsExcept(DalsalioDiff diff) {
		return diff.ignoreAllTypsExcept;
	}

}
