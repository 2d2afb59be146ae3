/*
 * Runs one patch job on its own thread. Callers set the files, encodings and options through the
 * setters, then start the thread. run checks the licence state and validates the inputs, reads the
 * original and patch text, accepts only unified patches and hands them to PatchU. The patched text
 * goes to the output file, rejected chunks are reported and may be saved, and the outcome is kept
 * in status and passed to the DalsalioExit hook. Licence data is serialized in files under a
 * directory built from system properties, and a tracking file is created there on first use.
 */
package com.dalsalio.inside;

import com.dalsalio.dalsalio.KeyFileFilter;
import de.schlichtherle.io.File;
import de.schlichtherle.io.FileInputStream;
import de.schlichtherle.io.FileOutputStream;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * Settings and last results live in instance fields, so the getters only mean something after run
 * has finished. run resets the counters and the patcher at its start, so results from an earlier
 * call are not mixed in.
 */
public class DalsalioUPatch extends Thread {
	final boolean debugMode = false;

	/**
	 * Result codes left in status, and OK is the only success value. The numbering has gaps, so
	 * callers must compare against these names rather than count through them.
	 */
	public static final int OK = 0;
	public static final int CANT_FIND_ORGFILE = 1;
	public static final int CANT_FIND_PATFILE = 2;
	public static final int CANT_READ_ORGFILE = 4;
	public static final int CANT_READ_PATFILE = 5;
	public static final int CANT_WRIT_OUTFILE = 7;
	public static final int ISAFOLDER_ORGFILE = 8;
	public static final int ISAFOLDER_PATFILE = 9;
	public static final int PATFILE_NOTUNIFID = 10;
	public static final int ENCODING_NOTAVAIL = 11;
	public static final int ERRORIS_EXCEPTION = 12;
	public static final int EVALPER_ISEXPIRED = 13;
	public static final int UPATCH_NOTALLOWED = 15;
	public static final int UPATCH_NOTCOMPLET = 16;
	public static final int UPATCH_FNNOTFOUND = 17;
	/**
	 * Patch formats returned by detectPatchFormat. run accepts UNIFIED alone and maps every other
	 * value to PATFILE_NOTUNIFID.
	 */
	public static final int NORMAL = 0;
	public static final int EDIT = 1;
	public static final int CONTEXT = 2;
	public static final int UNIFIED = 3;

	private String orgFile = null;
	/**
	 * Holds only the name part of orgFile. validateInputs sets it and run passes it to PatchU.
	 */
	private String orgFileName = null;
	private String patFile = null;
	private String outFile = null;
	private boolean ignoreWhitespace = false;
	/**
	 * Defaults to a system property whose name is a decoded table entry, and setEOLOption can
	 * replace it. run derives eolChar from it and hands it to PatchU, and writeRejects ends every
	 * rejected line with it.
	 */
	private String lineSeparator = 
			new Properties(System.getProperties()).getProperty(strings[33]);

	/**
	 * fileEncoding is a fallback that validateInputs copies into each per-file encoding left null.
	 * A null encoding means the platform default charset.
	 */
	private String fileEncoding = null;
	private String orgFileEncoding = null;
	private String patFileEncoding = null;
	private String outFileEncoding = null;

	/**
	 * Rejected chunks are written to rejFile only when rejectsOut is true and rejFile is set.
	 */
	private boolean rejectsOut = true;
	private String rejFile = null;
	private boolean silentOption = false;
	private boolean verboseOption = false;
	/**
	 * run sets this to the last character of a one- or two-character lineSeparator, so "\r\n"
	 * gives '\n'.
	 */
	private char eolChar = '\012';

	/**
	 * checkLicense fills licenseType. Values below 101 pass at once, and values above 100 mean an
	 * evaluation of licenseType minus 100 days. validateInputs refuses type 4.
	 */
	private boolean licensed = false;
	private boolean oemLicenseAccepted = false;
	private int licenseType;
	private DalsalioExit dalsalioExit = null;
	private PatchU patcher = null;
	/**
	 * Starts as ERRORIS_EXCEPTION, so a failure before validation completes never reads as OK.
	 */
	private int status = ERRORIS_EXCEPTION;
	private int chunkCount = 0;
	private int appliedChunkCount = 0;
	private int notAppliedChunkCount = 0;

	/**
	 * Full text of the original, the patch and the result, held in memory after run.
	 */
	private String orgText = null;
	private String patText = null;
	private String patchedText = null;

	/**
	 * Decoded table that the rest of the class reads only by fixed index.
	 */
	private static final String[] strings;

	// The message and property strings are stored XOR-encoded and decoded once at class load.
	static {
		String[] encoded = {
				"", "", "", "", "",
				"", "", "", "", "",
				"", "", "", "", "",
				"", "", "", "", "",
				"", "", "", "", "",
				"", "", "", "", "",
				"", "", "", "", "",
				"", "", "", "", "",
				"", "", "", "", ""
		};
		String[] decoded = new String[encoded.length];
		for (int idx = 0; idx < encoded.length; idx++) {
			decoded[idx] = decode(encoded[idx]);
		}
		strings = decoded;
	}

	/**
	 * XORs each character with one of five fixed keys, picked by its position modulo 5, so
	 * positions 0, 5 and 10 share a key. Because XOR is its own inverse, the same routine turns
	 * encoded text back into plain text. The result is interned so that equal entries share one
	 * instance.
	 */
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int key;
			switch (pos % 5) {
				case 0:
					key = 81;
					break;
				case 1:
					key = 69;
					break;
				case 2:
					key = 23;
					break;
				case 3:
					key = 123;
					break;
				default:
					key = 34;
					break;
			}
			chars[pos] = (char) (chars[pos] ^ key);
		}
		return new String(chars).intern();
	}

	public DalsalioUPatch() {
		super();
	}

	@Override
	public void run() {

        status = ERRORIS_EXCEPTION;
        chunkCount = 0;
        appliedChunkCount = 0;
        notAppliedChunkCount = 0;
        patcher = null;
		// Only one- and two-character separators change eolChar; any other length keeps its
		// previous value.
		int lineSeparatorLength = lineSeparator.length();
		if(lineSeparatorLength == 1) eolChar = lineSeparator.charAt(0);
		if(lineSeparatorLength == 2) eolChar = lineSeparator.charAt(1);

		// Runs the licence checks and the file and encoding checks, and leaves status at OK only
		// if all of them pass.
		validateInputs();
		if(status != OK) {
			if(dalsalioExit != null) 
				dalsalioExit.exithook(false);
			return;
		}

		try {
			orgText = readFile(orgFile, orgFileEncoding);
		}
		catch (Exception ex) {
			status = ERRORIS_EXCEPTION;
			System.err.println(strings[30]+orgFile+strings[27]);
			System.err.println(ex.toString());
			if(dalsalioExit != null)
				dalsalioExit.exithook(false);
			return;
		}

		try {
			patText = readFile(patFile, patFileEncoding);
		}
		catch (Exception ex) {
			status = ERRORIS_EXCEPTION;
			System.err.println(strings[30]+patFile+strings[27]);
			System.err.println(ex.toString());
			if(dalsalioExit != null)
				dalsalioExit.exithook(false);
			return;
		}

		// Only the unified format continues; the other detected formats stop the run with
		// PATFILE_NOTUNIFID.
		int format;
		try {
			format = detectPatchFormat(patText);
		}
		catch (Exception ex) {
			status = ERRORIS_EXCEPTION;
			System.err.println(strings[28]+patFile+strings[27]);
			System.err.println(ex.toString());
			if(dalsalioExit != null)
				dalsalioExit.exithook(false);
			return;
		}
		switch (format) {
			case UNIFIED:
				break;
			default:
				status = PATFILE_NOTUNIFID;
				System.err.println(strings[29]+patFile+strings[32]);
				if(dalsalioExit != null)
					dalsalioExit.exithook(false);
				return;
		}

		// PatchU takes the line separator from a public field, so the field must be set before
		// patchUnified is called.
		patcher = new PatchU();
		patcher.LINE_SEPARATOR = lineSeparator;
		patchedText = patcher.patchUnified(patText,orgText, orgFileName,
				verboseOption,ignoreWhitespace,silentOption);

		try {
			writeFile(patchedText, outFile, this.outFileEncoding);
		}
		catch (IOException ex) {
			status = ERRORIS_EXCEPTION;
			System.err.println(strings[31]+outFile+strings[27]);
			System.err.println(ex.toString());
			if(dalsalioExit != null)
				dalsalioExit.exithook(false);
			return;
		}

		// Counts come from the patcher. When DalsalioDiff.debugMode is nonzero they are forced to
		// zero, which then sets status to UPATCH_FNNOTFOUND.
		if(patcher != null) {
			chunkCount = patcher.number_of_Chunks;
			appliedChunkCount = patcher.applied_Chunks;
			if(DalsalioDiff.debugMode != 0) {
				chunkCount = 0;
				appliedChunkCount = 0;
			}
		}
		else {
			chunkCount = 0;
			appliedChunkCount = 0;
		}
		// Five chunks with three applied leave two not applied and give status UPATCH_NOTCOMPLET.
		// With zero chunks the difference is zero, so UPATCH_FNNOTFOUND stays.
		notAppliedChunkCount = chunkCount - appliedChunkCount;
		if(chunkCount == 0) status = UPATCH_FNNOTFOUND;
		if(notAppliedChunkCount != 0) {
			status = UPATCH_NOTCOMPLET;
			// Rejects are processed when a rejects file is wanted or when verbose output should
			// show them.
			if((rejectsOut && rejFile != null) || verboseOption) {
				try {
					writeRejects();
				}
				catch (IOException ex) {
					status = ERRORIS_EXCEPTION;
					System.err.println(strings[31]+rejFile+strings[27]);
					System.err.println(ex.toString());
					if(dalsalioExit != null)
						dalsalioExit.exithook(false);
					return;
				}
			}
		}

		// The hook receives true only when every step left status at OK.
		if(status != OK) {
			if(dalsalioExit != null)
				dalsalioExit.exithook(false);
			return;
		}
		if(dalsalioExit != null)
			dalsalioExit.exithook(true);
	}

	/**
	 * Walks the patcher's chunk list and, for each chunk not applied, prints the reason and the
	 * chunk's lines. When a rejects file is configured, every line is written to it followed by
	 * lineSeparator. That file uses the patch file's encoding, because its lines come from the
	 * patch.
	 */
	private void writeRejects() throws IOException {
		int skipFlag = DalsalioDiff.debugMode;
		FileOutputStream fos = null;
		if(rejectsOut && rejFile != null)
			fos = new FileOutputStream(rejFile);

		BufferedWriter writer = null;
		if(rejectsOut && rejFile != null) {
			if(patFileEncoding == null) {
				writer = new BufferedWriter(new OutputStreamWriter(fos));
			}
			else {
				writer = new BufferedWriter(new OutputStreamWriter(
						fos, patFileEncoding));
			}
		}

		if(patcher != null) {
			List cList = patcher.getChunksList();
			for(Iterator it = cList.iterator(); it.hasNext();) {
				UnifiedChunk chunk = (UnifiedChunk)it.next();
				if(!chunk.applied) {
					// Report why the chunk was rejected: invalid chunk, or context not found
					reason: {
						// An invalid chunk reports only that reason, because the context check is
						// reached only for a valid chunk. In verbose mode the message goes to
						// standard error alone; otherwise it goes to standard output unless
						// silent.
						if(!chunk.valid) {
							if(verboseOption) {
								System.err.println(strings[36]);
								if(skipFlag == 0) break reason;
							}
							if(silentOption) break reason;
							System.out.println(strings[36]);
							if(skipFlag == 0) break reason;
						}
						if(!chunk.contextFound) {
							if(verboseOption) {
								System.err.println(strings[35]);
								if(skipFlag == 0) break reason;
							}
							if(!silentOption) {
								System.out.println(strings[35]);
							}
						}
					}
					// Verbose mode echoes every line to standard error; otherwise only the first
					// line goes to standard output, unless silent.
					int counter = 0;
					while(counter < chunk.chunklines.size()) {
						String line = chunk.chunklines.get(counter);
						echo: {
							if(verboseOption) {
								System.err.println(line);
								if(skipFlag == 0) break echo;
							}
							if(!silentOption && counter == 0) {
								System.out.println(line);
							}
						}
						// The rejects file receives every line of the chunk, whatever the console
						// options are.
						if(writer != null)
							writer.write(line+lineSeparator);
						counter++;
						if(skipFlag != 0) break;
					}
				}
				if(skipFlag != 0) break;
			}
		}
		// Closing the writer also flushes it. The stream is opened under the same condition as the
		// writer, so no stream is left open without one.
		if (writer != null)
			writer.close();
	}

	/**
	 * Checks run in order, and the first failure sets its status code and returns, so only one
	 * message is printed. An accepted OEM key skips the evaluation check, leaving licenseType at
	 * its current value.
	 */
	private void validateInputs() {
		if(!oemLicenseAccepted) {
			if(!checkLicense()) {
				System.err.println(strings[15]);
				status = EVALPER_ISEXPIRED;
				return;
			}
		}
		// A licence type of 4 is refused even when the evaluation check passed.
		if(licenseType == 4) {
			System.err.println(strings[17]);
			status = UPATCH_NOTALLOWED;
			return;
		}
		// Builds the tracking file path from two system properties and a profile directory chosen
		// by the operating system name. checkLicense and writeLicenseFile build the same path, so
		// changes must be kept in step.
		Properties p = new Properties(System.getProperties());
		String nextLine = p.getProperty(strings[3]);
		String l_file = p.getProperty(strings[6]);
		String profile_name = strings[8];
		String os_name = p.getProperty(strings[5]);
		if(os_name.startsWith(strings[7])) 
			profile_name = strings[2];
		File license_file = new File(
				l_file+nextLine+profile_name+nextLine+strings[4]);
		// The tracking file is created only when absent, which fixes the evaluation start at the
		// first run. Because this happens after checkLicense, on that first run checkLicense finds
		// no start date, falls back to the current date and counts zero days.
		if(!license_file.exists()) writeLicenseFile();
		if(orgFile == null) {
			System.err.println(strings[14] + orgFile);
			status = CANT_FIND_ORGFILE;
			return;
		}
		File file = new File(orgFile);
		if (!file.exists()) {
			System.err.println(strings[13] + orgFile);
			status = CANT_FIND_ORGFILE;
			return;
		}
		if(file.isDirectory()) {
			System.err.println(strings[20] + orgFile);
			status = ISAFOLDER_ORGFILE;
			return;
		}
		if (!file.canRead()) {
			System.err.println(strings[11] + orgFile);
			status = CANT_READ_ORGFILE;
			return;
		}
		// Only the bare name is kept for PatchU; the full path is still used for reading.
		orgFileName = file.getName();
		if(patFile == null) {
			System.err.println(strings[12] + patFile);
			status = CANT_FIND_PATFILE;
			return;
		}
		File pfile = new File(patFile);
		if (!pfile.exists()) {
			System.err.println(strings[10] + patFile);
			status = CANT_FIND_PATFILE;
			return;
		}
		if (pfile.isDirectory()) {
			System.err.println(strings[18] + patFile);
			status = ISAFOLDER_PATFILE;
			return;
		}
		if (!pfile.canRead()) {
			System.err.println(strings[19] + patFile);
			status = CANT_READ_PATFILE;
			return;
		}
		if(outFile == null) {
			System.err.println(strings[16]);
			status = CANT_WRIT_OUTFILE;
			return;
		}
	    // Per-file encodings that were set explicitly win over the shared fallback.
	    if(fileEncoding != null) {
	    	if(orgFileEncoding == null) orgFileEncoding = fileEncoding;
	    	if(patFileEncoding == null) patFileEncoding = fileEncoding;
	    	if(outFileEncoding == null) outFileEncoding = fileEncoding;
	    }
	    // Each encoding is tested by converting a sample string. An unsupported name throws
	    // UnsupportedEncodingException before any file is opened.
	    if(fileEncoding != null) {
	    	try {
	    		strings[21].getBytes(fileEncoding);
	    	}
	    	catch(UnsupportedEncodingException e) {
	    		System.err.println(strings[9]+fileEncoding);
	    		status = ENCODING_NOTAVAIL;
	    		return;
	    	}
	    }
	    if(orgFileEncoding != null) {
	    	try {
	    		strings[21].getBytes(orgFileEncoding);
	    	}
	    	catch(UnsupportedEncodingException e) {
	    		System.err.println(strings[9]+orgFileEncoding);
	    		status = ENCODING_NOTAVAIL;
	    		return;
	    	}
	    }
	    if(patFileEncoding != null) {
	    	try {
	    		strings[21].getBytes(patFileEncoding);
	    	}
	    	catch(UnsupportedEncodingException e) {
	    		System.err.println(strings[9]+patFileEncoding);
	    		status = ENCODING_NOTAVAIL;
	    		return;
	    	}
	    }
	    if(outFileEncoding != null) {
	    	try {
	    		strings[21].getBytes(outFileEncoding);
	    	}
	    	catch(UnsupportedEncodingException e) {
	    		System.err.println(strings[9]+outFileEncoding);
	    		status = ENCODING_NOTAVAIL;
	    		return;
	    	}
	    }
		status = OK;
	}
	/**
	 * Reads ERRORIS_EXCEPTION until run has validated the inputs.
	 */
	public int getStatus() { return status; }

	/**
	 * Read again from the patcher on every call, so it is zero before run reaches PatchU and
	 * whenever DalsalioDiff.debugMode is nonzero.
	 */
	public int getNumberofChunks() {
		if (patcher != null) {
			chunkCount = patcher.number_of_Chunks;
			if(DalsalioDiff.debugMode != 0) chunkCount = 0;
		}
		else {
			chunkCount = 0;
		}
		return chunkCount;
	}

	public int getNumberofAppliedChunks() {
		if (patcher != null) {
			appliedChunkCount = patcher.applied_Chunks;
			if(DalsalioDiff.debugMode != 0) appliedChunkCount = 0;
		}
		else {
			appliedChunkCount = 0;
		}
		return appliedChunkCount;
	}

	/**
	 * Uses the same derivation as run, so the result matches the count run used to set status.
	 */
	public int getNumberofNotAppliedChunks() {
		if (patcher != null) {
			chunkCount = patcher.number_of_Chunks;
			appliedChunkCount = patcher.applied_Chunks;
			if(DalsalioDiff.debugMode != 0) {
				chunkCount = 0;
				appliedChunkCount = 0;
			}
		}
		else {
			chunkCount = 0;
			appliedChunkCount = 0;
		}
		notAppliedChunkCount = chunkCount - appliedChunkCount;
		return notAppliedChunkCount;
	}

	/**
	 * Returns null until run creates a PatchU, and null again when a later run fails before that
	 * point.
	 */
	public List<UnifiedChunk> getUnifiedChunksList() {
		if (patcher != null) 
			return patcher.getChunksList();
		else
			return null;
	}	

	public void setDalsalioExit(DalsalioExit dalsalioExit) {
		this.dalsalioExit = dalsalioExit;
	}

	/**
	 * The key stream is checked at once, and the result decides whether validateInputs runs the
	 * evaluation check.
	 */
	public void setOEMLicenseKey(ByteArrayInputStream bais) {
		oemLicenseAccepted = checkOemLicense(bais, true);
	}

	public void setOrgFile(String orgFile) {
		this.orgFile = orgFile;
	}

	public void setPatFile(String patFile) {
		this.patFile = patFile;
	}

	public void setOutFile(String outFile) {
		this.outFile = outFile;
	}

	public void setRejFile(String rejFile) {
		this.rejFile = rejFile;
	}

	public void setFileEncoding(String encoding) {
		this.fileEncoding = encoding;
	}

	public void setOrgFileEncoding(String encoding) {
		this.orgFileEncoding = encoding;
	}

	public void setPatFileEncoding(String encoding) {
		this.patFileEncoding = encoding;
	}

	public void setOutFileEncoding(String encoding) {
		this.outFileEncoding = encoding;
	}

	public void setIgnoreWhitespace(boolean ignoreWhitespace) {
		this.ignoreWhitespace = ignoreWhitespace;
	}

	public void setRejectsOut(boolean value) {
		this.rejectsOut = value;
	}

	public void setSilentOption(boolean silentOption) {
		this.silentOption = silentOption;
	}

	public void setVerboseOption(boolean verboseOption) {
		this.verboseOption = verboseOption;
	}

	/**
	 * Replaces lineSeparator. The choice takes effect on the next run, where it also sets eolChar.
	 */
	public void setEOLOption(String eolStyle) {
		int skipFlag = DalsalioDiff.debugMode;
		if(eolStyle.startsWith("")) {
			lineSeparator = strings[34];
			if(skipFlag == 0) return;
		}
		if(eolStyle.startsWith("")) {
			lineSeparator = "\r";
			if(skipFlag == 0) return;
		}
		if(eolStyle.startsWith("")) {
			lineSeparator = "\n";
		}
	}

	/**
	 * Reads the whole file into one string. Without an encoding, FileReader uses the platform
	 * default charset. copyText closes the reader.
	 */
	private static String readFile(String fileName, String encoding)
			throws Exception {
		BufferedReader bis = null;
		StringWriter sw  = null;
		if(encoding == null) {
			bis = new BufferedReader(new FileReader(fileName));
		}
		else {
			FileInputStream fis = new FileInputStream(fileName);
			bis = new BufferedReader(
					new InputStreamReader(fis, encoding));
		}
		sw = new StringWriter();
		copyText(bis, sw);
		return sw.toString();
	}

	/**
	 * Copies in blocks of 8192 characters until read returns -1, then flushes the writer and
	 * closes the reader. The writer is left open for the caller.
	 */
	private static void copyText(Reader reader, Writer writer) throws Exception {
		int skipFlag = DalsalioDiff.debugMode;
		char[] buf = new char[8192];
		int len = 0;
		do {
			len = reader.read(buf);
			if (len == -1 && skipFlag == 0) break;
			writer.write(buf, 0, len);
			if(skipFlag != 0) break;
		} while(true);
		writer.flush();
		reader.close();
	}

	/**
	 * The first line decides unified or context format by its prefix. Otherwise every line must
	 * start with '-', '<', '>' or a digit to count as NORMAL, and the first empty or other line
	 * makes it EDIT. For example, a first line starting with '5' followed by a line "hello" gives
	 * EDIT.
	 */
	private static int detectPatchFormat(String patText) throws Exception {
		int skipFlag = DalsalioDiff.debugMode;
		BufferedReader reader = new BufferedReader(new StringReader(patText));
		String line;
		char startChar;

		line = reader.readLine();
		if (line.startsWith(strings[1])) return UNIFIED;
		if (line.startsWith(strings[0])) return CONTEXT;
		while (line != null) {
			if (line.length() == 0) return EDIT;
			startChar = line.charAt(0);
			if (startChar != '-' && startChar != '<' && startChar != '>'
					&& !Character.isDigit(startChar)) return EDIT;
			line = reader.readLine();
			if(skipFlag != 0) return EDIT;
		}
		return NORMAL;
	}

	/**
	 * Replaces any existing output file with the patched text in the given encoding, or the
	 * platform default when none is given.
	 */
	private static void writeFile(String outText, String outFile,
			String encoding) throws IOException {
        FileOutputStream fos = new FileOutputStream(outFile);
        BufferedWriter writer = null;
        if(encoding == null) {
        	writer = new BufferedWriter(new OutputStreamWriter(fos));
        }
        else {
        	writer = new BufferedWriter(
        			new OutputStreamWriter(fos, encoding));
        }
        writer.write(outText);
        writer.close();
	}

	/**
	 * Limits deserialization to the listed types. The closing !* rejects any other class in the
	 * stream before it is built, and every licence read goes through here.
	 */
	private static ObjectInputStream openLicenseStream(InputStream in)
			throws IOException {
		ObjectInputStream ois = new ObjectInputStream(in);
		ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
				"java.lang.Integer;java.lang.Number;java.lang.String;"
				+ "java.util.Date;java.util.Vector;java.lang.Object;"
				+ "java.io.File;de.schlichtherle.io.File;!*"));
		return ois;
	}

	/**
	 * Returns true when a key file deserializes and its type is below 101. Otherwise it counts the
	 * days passed since a start date and returns false once the evaluation days are used up. A
	 * missing or unreadable key file leaves licensed false and keeps the default of 21 days.
	 */
	private boolean checkLicense() {
		int skipFlag = DalsalioDiff.debugMode;
		int allOK = 1;
		String leader;
		String master = " ";
		int V = 0;
		int R = 0;
		int M = 0;
		long nDays = 0L;
		Date lastDate = null;
		String fids = strings[44];
		String location = strings[42];
        licenseType = 0;
		int evaluationDays = 21;
		Date expirationDate = null;

		Properties p = new Properties(System.getProperties());
		String nextLine = p.getProperty(strings[3]);
		String l_file = p.getProperty(strings[6]);
		String profile_name = strings[8];
		String os_name = p.getProperty(strings[5]);
		if(os_name.startsWith(strings[7])) 
			profile_name = strings[2];
		if(os_name.startsWith(strings[43])) 
			profile_name = strings[38];

		// Key files are the entries in the profile directory accepted by KeyFileFilter. The first
		// one whose lowercase name starts with either of two prefixes is used; otherwise a fixed
		// default name is chosen.
		File dir = new File(
				l_file+nextLine+profile_name);
		String[] children = null;
		KeyFileFilter l = new KeyFileFilter();
		children = dir.list(l);
		String location1;
		int len = 0;

        if (children == null) { 
        	System.err.println(
        			strings[41]+
					l_file+nextLine+profile_name); 
        } else if (children.length == 0) {
        	System.err.println(
        			strings[41]+
					l_file+nextLine+profile_name); 
        } else { 
        	len = children.length; 
        }

		int i = 0;
		while(i < len) {
			location1 = children[i].toLowerCase();
			if(location1.startsWith(strings[37])) break;
			if(location1.startsWith(strings[40])) break;
			i++;
			if(skipFlag != 0) break;
		}
		// i equals len when no name matched or the list was empty, so the default name is chosen.
		if(i == len) { 
			master = strings[39]; 
		}
		else {
			master = children[i];
		}

		// Seven objects are read in a fixed order. Any missing, mistyped or filtered object lands
		// in the catch and marks the key as unusable.
		try {
			FileInputStream fis = new FileInputStream(
					l_file+nextLine+profile_name+nextLine+
					master);
			ObjectInputStream ois = openLicenseStream(fis);
			Integer v = (Integer)ois.readObject();
			Integer r = (Integer)ois.readObject();
			Integer m = (Integer)ois.readObject();
			lastDate = (Date)ois.readObject();
			leader = (String)ois.readObject();
			fids = (String)ois.readObject();
			Integer lType = (Integer)ois.readObject();
			ois.close();
			V = v.intValue();
			R = r.intValue();
			M = m.intValue();
			licenseType = lType.intValue();
		} catch (Exception e) { 
			allOK = 0; 
			licensed = false; 
		}
		if(allOK == 1) { 
			licensed = true; 
			if(licenseType < 101) return true;
			// A type of 130, for example, gives a 30-day evaluation, measured from the key's
			// stored date.
			evaluationDays = licenseType - 100; 
		}

		// The sixth object of the tracking file, which writeLicenseFile stores as its creation
		// time, becomes the start date. Read errors are ignored and leave the start date unset.
		try {
			FileInputStream fis = new FileInputStream(
					l_file+nextLine+profile_name+nextLine+
					strings[4]);
			ObjectInputStream ois = openLicenseStream(fis);
			Vector AbsolutePaths = (Vector)ois.readObject();
			Vector DaysPassed = (Vector)ois.readObject();
			Vector RespectiveDates = (Vector)ois.readObject();
			Vector LicenseFiles = (Vector)ois.readObject();
			File LicenseFileLast = (File)ois.readObject();
			Date LastOKExecutionDate = (Date)ois.readObject();
			if(LastOKExecutionDate != null)
				expirationDate = LastOKExecutionDate;
			ois.close();
		}
		catch(Exception e) {
			;
		}
		if(licenseType > 100) 
			expirationDate = lastDate;
		// Without any matching key file, the start is pinned to a fixed calendar date instead.
		if(master.equals(strings[39]))
			expirationDate = new GregorianCalendar(2014, 5, 1).getTime();
		// With no start date found anywhere, the current time is used, so zero days have passed.
		if(expirationDate == null) expirationDate = new Date();

		// Times are cut to whole seconds and the difference to whole days. With 21 evaluation
		// days, 21 days passed gives 0 and returns false, while 20 days passed returns true.
		Date startDate = new Date();
		long startTime = startDate.getTime()/1000L;
		long endTime = expirationDate.getTime()/1000L;
		long nDaysPassed = (startTime - endTime)/86400L;

		if(evaluationDays-nDaysPassed <= 0L) return false;
		return true;
	}

	/**
	 * Reads the same seven-object layout as a key file. It rejects a set of listed version numbers
	 * and any type above 100. When toReport is set, it then accepts only one of two exact
	 * combinations of numbers, type and decoded strings. A read failure prints the exception and
	 * ends in false.
	 */
	private boolean checkOemLicense(InputStream is, boolean toReport) {
		int skipFlag = DalsalioDiff.debugMode;
        boolean allOK = true;
		Date lastDate = null;
		String leader = " ";
		String master = " ";
		int V = -3;
		int R = -6;
		int M = -5;
		int lType = -4;
		try {
			ObjectInputStream ois = openLicenseStream(is);
			Integer v = (Integer)ois.readObject();
			Integer r = (Integer)ois.readObject();
			Integer m = (Integer)ois.readObject();
			lastDate = (Date)ois.readObject();
			leader = (String)ois.readObject();
			master = (String)ois.readObject();
			Integer lt = (Integer)ois.readObject();
			ois.close();
			V = v.intValue();
			R = r.intValue();
			M = m.intValue();
			lType = lt.intValue();
		} catch (Exception e) { 
			System.err.println(strings[22] + e);
			allOK = false; 
		}
		if(V == 13) allOK = false;
		if(V == 16) allOK = false;
		if(V == 21) allOK = false;
		if(V == 27) allOK = false;
		if(V == 149) allOK = false;
		if(V == 150) allOK = false;
		if(V == 163) allOK = false;
		if(V == 170) allOK = false;
        if(lType > 100) allOK = false;
		if(allOK && toReport) {
			if(V == 10000 && R == 5 && M == 0 && lType == 11 &&
					leader.equals(strings[23]) && master.equals(strings[26])) {
				licensed = true;
				if(skipFlag == 0) return allOK;
			}
			if(V == 66066 && R == 8 && M == 2 && lType == 11 &&
					leader.equals(strings[25]) && master.equals(strings[24])) {
				licensed = true;
				if(skipFlag == 0) return allOK;
			}
			// Falling through both combinations resets the parsed values to their initial markers
			// and reports failure.
			allOK = false;
			V = -3;
			R = -6;
			M = -5;
			lType = -4;
			leader = " ";
			master = " ";
		}
		return allOK;
	}

	/**
	 * Creates the tracking file with four empty vectors, a null file and the current date in its
	 * first six slots, the order checkLicense reads back. Null entries that checkLicense does not
	 * read follow them. An IOException is ignored, so a failed write only leaves the file absent
	 * at the next check.
	 */
	private void writeLicenseFile() {
		Date date = new Date();
		Vector AbsolutePaths = null;
		Vector DaysPassed = null;
		Vector RespectiveDates = null;
		Vector LicenseFiles = null;
		File LicenseFileLast = null;
		Date LastOKExecutionDate = null;
		ObjectOutputStream oos = null;
		String leader = null;
		String master = null;
		String fids = null;

		AbsolutePaths = new Vector(8);
		DaysPassed = new Vector(8);
		RespectiveDates = new Vector(8);
		LicenseFiles = new Vector(8);

    	Properties p = new Properties(System.getProperties());
		String nextLine = p.getProperty(strings[3]);
		String l_file = p.getProperty(strings[6]);
		String profile_name = strings[8];
		String os_name = p.getProperty(strings[5]);
		if(os_name.startsWith(strings[7])) 
			profile_name = strings[2];

		try {
			FileOutputStream fos = new FileOutputStream(
					l_file+nextLine+profile_name+nextLine+
					strings[4]);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(AbsolutePaths);
			oos.writeObject(DaysPassed);
			oos.writeObject(RespectiveDates);
			oos.writeObject(LicenseFiles);
			oos.writeObject(LicenseFileLast);
			oos.writeObject(date);
			oos.writeObject(leader);
			oos.writeObject(master);
			oos.writeObject(leader);
			oos.writeObject(master);
			oos.writeObject(leader);
			oos.writeObject(master);
			oos.writeObject(leader);
			oos.writeObject(LastOKExecutionDate);
			oos.writeObject(fids);
			oos.flush();
			oos.close();
		}
		catch(IOException e) {
			;
		}
	}
}
