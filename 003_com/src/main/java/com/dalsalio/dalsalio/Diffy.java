/*
 * Compares two line-oriented texts and writes a difference report from a thread. run reads both
 * sources through TextSource and turns each line into a key. The keys share one binary tree of
 * TextLine nodes that counts occurrences per file. alignLines pairs the lines unique to both files
 * and grows those pairs forward and backward, then computeRuns condenses the pairing into run
 * lengths. emitDiff walks both files with index1 and index2, and each step's emit method writes
 * through writeText into a 64K buffer that goes to the pipe or a string buffer. Most branches also
 * test ReBu.loopFlag; these comments describe the paths taken when it is 0.
 */
package com.dalsalio.dalsalio;

import java.io.IOException;
import java.io.PipedWriter;
import java.io.Reader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Properties;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.apache.regexp.RE;

/**
 * Diff engine: reads two text sources, aligns their lines and writes a
 * difference report to a pipe or to a string buffer.
 */
public class Diffy extends Thread {
	/**
	 * Optional UI receiver; when set and output goes to the string buffer, metrics and progress
	 * updates are posted for it on the Swing event thread.
	 */
	private DalsalioComp comp = null;
	/**
	 * Counters filled during run: 0 and 1 hold the two line counts, 2 the paired lines, 3 the
	 * lines reported as removed, 4 the lines reported as added, 5 and 6 the delete and insert
	 * groups, 7 the change groups.
	 */
	private int metrics[] = new int[8];
	/**
	 * Error text from a source that failed to open, or from an IOException while reading; callers
	 * read it through getExcepMessage after the thread ends.
	 */
	private String excepMessage = null;
	/**
	 * Number of second-file lines paired by matchUniqueLines; alignLines compares it with the
	 * shorter file length to decide whether to go on.
	 */
	private int uniqueLines;
	/**
	 * Progress values for the UI: length becomes the first file's line count and pointer follows
	 * index1 in emitDiff; both start at 1 before any file is read.
	 */
	private long length = 1, pointer = 1;

	private String name1;
	private String name2;
	private Reader reader1;
	private Reader reader2;
	/**
	 * Output pipe; when pipeOutput is false the text goes to outputBuffer instead, but a non-null
	 * pipe is still flushed and closed at the end of run.
	 */
	private PipedWriter writer;
	/**
	 * bufferSize chars are allocated in run, and bufferCount of them are filled; writeText writes
	 * the buffer out when a new line would not fit.
	 */
	private int bufferSize;
	private char[] buffer;
	private int bufferCount;
	/**
	 * Taken from the constructor's context argument and forced on by context mode; when false
	 * emitPair writes every paired line, when true it writes group headers or context only.
	 */
	private boolean normalFormat;
	private boolean ignoreCase;
	private boolean showLineNumbers;
	/**
	 * Brief mode reports each group as a start line and a count instead of the lines themselves,
	 * while the counters still advance.
	 */
	private boolean brief;
	/**
	 * When false, lines skipped by ignore expressions, begin/end spans or blank-line rules produce
	 * no output; when true they are written but not counted in the metrics.
	 */
	private boolean showIgnoredDiffs;
	/**
	 * Cleared by the constructor for a column start, case-insensitive comparison or ignoring all
	 * whitespace, and by setRegExs for substitution expressions; while true, keys are the raw
	 * lines and key equality decides matches.
	 */
	private boolean exactMatch; // we can compare raw lines
	private boolean ignoreAllWhitespace;
	private boolean caseSensitive;
	private boolean ignoreBlankLines;
	/**
	 * When true, the emit methods skip their plain-text branch and write the numbered form, with
	 * line numbers right-aligned in loff-wide columns.
	 */
	private boolean suppressLines;

	/**
	 * Context mode shows only contextLines paired lines at each end of a long run; run raises a
	 * count of 0 to 1.
	 */
	private boolean contextMode;
	private int contextLines;
	/**
	 * Unified output: writeHeaders writes the file headers first, and hunk lines are built from
	 * message entries 50, 23 and 42.
	 */
	private boolean unifiedOutput;
	private boolean headerWritten;
	/**
	 * For unified headers only: drop the leading directories the two names share.
	 */
	private boolean relativePath;

	/**
	 * Column arguments: a value up to 999 is one column, larger values pack two columns as
	 * thousands and remainder; run unpacks them into colFrom and colTo.
	 */
	private int start1;
	private int start2;
	/**
	 * 1-based column ranges removed before comparison: colFrom1 to colFrom2 and, when colTo1 is
	 * nonzero, colTo1 to colTo2.
	 */
	private int colFrom1;
	private int colFrom2;
	private int colTo1;
	private int colTo2;
	/**
	 * Tab width for tab expansion, which happens only when a column start is set.
	 */
	private int tabStop;

	// Regular expression information
	private int regexCount;
	/**
	 * Parallel per-expression arrays sized by setRegExs: source text, kind string, compiled
	 * expression, and for the begin/end kind its compiled begin and end halves.
	 */
	private String regexTexts[];
	private String regexKinds[];
	private RE regexes[];
	private RE regexPairs[][];
	// begin/end pattern ranges of both files
	private int openRanges1;
	private int openRanges2;
	/**
	 * Number of complete spans recorded in each TextSource's spans table.
	 */
	private int rangeCount1;
	private int rangeCount2;
	/**
	 * Cursor into each span table; the emit methods advance it as the line indexes grow, and it
	 * never moves back, since spans are recorded in line order.
	 */
	private int rangeIndex1;
	private int rangeIndex2;

	/**
	 * Common encoding, used for either file whose own encoding is still null when run starts.
	 */
	private String encoding;
	private String encoding1;
	private String encoding2;
	/**
	 * Whitespace parts dropped when ignoreAllWhitespace is set; if none is chosen, run turns on
	 * all three.
	 */
	private boolean ignoreLeadingWhitespace;
	private boolean ignoreEmbeddedWhitespace;
	private boolean ignoreTrailingWhitespace;

	/* match lines internal */
	private boolean hasMatchLines = false;
	/**
	 * Requested line pairs from setMALineNos; entry k of both arrays forms one pair, and entries
	 * beyond the shorter array are not used.
	 */
	private int matchLines1[];
	private int matchLines2[];

	/**
	 * Enables the similarity-based split in emitMatchedGroup, which compares nearly equal lines
	 * through lcsLength.
	 */
	private boolean aslMode;
	/**
	 * Largest number of lines per file that the similarity table covers.
	 */
	private int maxWindow = 20;
	/**
	 * Percentage points by which an off-diagonal line must beat the mismatch of the current pair
	 * before aslMode splits lines off.
	 */
	private int margin = 25;
	/**
	 * Mismatch percentages, one row per first-file line from index1 and one column per second-file
	 * line from index2.
	 */
	private int similarity[][];
	private boolean debug = false;
	/**
	 * Reallocated by each lcsLength call to the sizes of its two strings.
	 */
	private int lcsTable[][] = (int[][]) null;
	private boolean searchDebug = false;
	/**
	 * When false, readSource stops after 321 lines per file.
	 */
	private boolean keyRNot;

	/**
	 * Line end appended by writeText after each text; run caches its length in eolLength.
	 */
	private String eol;
	private int eolLength = 0;
	/**
	 * Set after reported differences so the next paired line, in normal format without context
	 * mode, writes a group header first.
	 */
	private boolean pendingBreak = true;
	/**
	 * The run being written by emitPair, captured at its first line, when lastOp is not psame.
	 */
	private int runLength = 0;
	private int runStart = 0;
	/**
	 * Width of one line-number column, the digit count of the larger line count plus one: 1234
	 * lines gives 5, fewer than 10 lines gives 2.
	 */
	private int loff = 0;
	/**
	 * True writes to the pipe, false appends to outputBuffer.
	 */
	private boolean pipeOutput;
	/**
	 * pointer value at the last progress report posted by writeText.
	 */
	private int lastProgress = 0;
	private StringBuffer outputBuffer = null;
	/**
	 * Number of resynchronization pairs found by the search in emitMatchedGroup.
	 */
	private int changeCount = 0;
	/**
	 * First-file line of the last resynchronization pair; while index1 is below it the search
	 * window in emitMatchedGroup is zero.
	 */
	private int lastChangeEnd = -1;

	/**
	 * Stored at runLengths[maxLine + 1] as a nonzero end marker for the run table.
	 */
	final int maxValue = Integer.MAX_VALUE;

	/**
	 * Both files insert into the same tree, so identical keys from either file land on the same
	 * TextLine node.
	 */
	TextLine rootLine; // root of line search tree
	TextSource file1; // current file pair
	TextSource file2;
	/**
	 * Indexed by first-file line: the first line of a run of consecutive pairs holds the run
	 * length, lines inside it hold 0, and emitMove writes -1 once it has reported the run as
	 * moved.
	 */
	int runLengths[];

	public static final int idle = 0; // lastOp values
	public static final int delete = 1;
	public static final int insert = 2;
	public static final int movesec = 3;
	public static final int movefir = 4;
	public static final int psame = 5;
	public static final int change = 6;

	/**
	 * lastOp decides whether an emit method starts a new group: the group counters 5 to 7, brief
	 * start lines and emitPair's run capture depend on it changing.
	 */
	int lastOp; // last operation reported
	int index1; // current line of the first file
	int index2; // current line of the second file

	/**
	 * Messages and format strings used only by index; entry 0 is cut to pad line-number columns, 1
	 * is the default kind and marks ignore expressions, 6 marks substitution expressions and 9
	 * begin/end pairs.
	 */
	private static final String messages[];

	static {
		// encoded message table, decoded with a repeating five-value XOR key
		String[] encoded = {
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "" };
		int[] key = { 62, 89, 89, 22, 83 };
		// One decoded entry per encoded entry, kept at the same index.
		messages = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int pos = 0; pos < chars.length; pos++)
				chars[pos] = (char) (chars[pos] ^ key[pos % 5]);
			messages[n] = new String(chars).intern();
		}
	}

	/**
	 * Stores the names, the pipe and the main options, and resets everything else to defaults: no
	 * expressions, no encodings, newline line ends, pipe output, no unified or relative-path
	 * headers.
	 */
	public Diffy(String name1, String name2, PipedWriter output, boolean context, boolean ignore_case, boolean lines,
			boolean quiet, boolean ignore_all_whitespaces, boolean case_sensitive, boolean suppress_lines,
			boolean ctx_mode, int ctx_lines, boolean ignore_lead_spc, boolean ignore_embed_spc,
			boolean ignore_trail_spc, boolean keyRNot, String file1_encoding, String file2_encoding, int conv_start1,
			int conv_start2, int tab_stop) {
		this.name1 = name1;
		this.name2 = name2;
		this.writer = output;
		normalFormat = context;
		this.ignoreCase = ignore_case;
		showLineNumbers = lines;
		brief = quiet;
		this.ignoreAllWhitespace = ignore_all_whitespaces;
		this.caseSensitive = case_sensitive;
		this.suppressLines = suppress_lines;
		this.contextMode = ctx_mode;
		this.contextLines = ctx_lines;
		this.start1 = conv_start1;
		this.start2 = conv_start2;
		this.tabStop = tab_stop;

		// Raw lines can serve as keys only when no normalization applies; setRegExs may clear this
		// later.
		exactMatch = true;
		if (conv_start1 != 0)
			exactMatch = false;
		if (!case_sensitive)
			exactMatch = false;
		if (ignore_all_whitespaces)
			exactMatch = false;

		encoding = null;
		encoding1 = null;
		encoding2 = null;

		this.keyRNot = false;
		excepMessage = null;
		regexCount = 0;
		// Placeholder arrays until setRegExs allocates arrays of the given count.
		regexTexts = new String[10];
		regexKinds = new String[10];
		openRanges1 = 0;
		openRanges2 = 0;
		rangeCount1 = 0;
		rangeCount2 = 0;
		rangeIndex1 = 0;
		rangeIndex2 = 0;
		ignoreBlankLines = false;
		ignoreLeadingWhitespace = false;
		ignoreEmbeddedWhitespace = false;
		ignoreTrailingWhitespace = false;
		showIgnoredDiffs = false;

		// Default line end; setEOL replaces it before run.
		eol = "\n";

		bufferCount = 0;
		pipeOutput = true;
		lastProgress = 0;
		reader1 = null;
		reader2 = null;
		unifiedOutput = false;
		headerWritten = false;
		relativePath = false;
		aslMode = false;
	}

	public void setASL(boolean asl_mode) {
		aslMode = asl_mode;
	}

	// Setter for encoding
	public void setFileEncoding(String enc) {
		this.encoding = enc;
	}

	// Setter for first file encoding
	public void set1stFileEncoding(String enc) {
		this.encoding1 = enc;
	}

	// Setter for second file encoding
	public void set2ndFileEncoding(String enc) {
		this.encoding2 = enc;
	}

	public void setIgnoreLeadingWhiteSpace(boolean ignore_lead_spc) {
		ignoreLeadingWhitespace = ignore_lead_spc;
	}

	public void setIgnoreEmbeddedWhiteSpace(boolean ignore_embed_spc) {
		ignoreEmbeddedWhitespace = ignore_embed_spc;
	}

	public void setIgnoreTrailingWhiteSpace(boolean ignore_trail_spc) {
		this.ignoreTrailingWhitespace = ignore_trail_spc;
	}

	// line end written after each output line
	public void setEOL(String new_EOL) {
		eol = new_EOL;
	}

	/**
	 * True lifts the 321-line read limit in readSource.
	 */
	public void setkeyRnot(boolean new_keyRnot) {
		keyRNot = new_keyRnot;
	}

	// ignore fully blank lines
	public void setBlanks(boolean new_blanks) {
		ignoreBlankLines = new_blanks;
	}

	// display the differences that regular expressions cause to be ignored
	public void setShowIgnoredDiffs(boolean new_showig) {
		showIgnoredDiffs = new_showig;
	}

	/**
	 * Stores count expressions with their kinds and compiles them; a null kind becomes entry 1. A
	 * substitution kind clears exactMatch, since keys then differ from the raw lines. A begin/end
	 * kind is split at the first '?' into a begin and an end expression, and only that pair is
	 * compiled; a text whose '?' is missing or at the start is not compiled at all. A compile
	 * error is printed to stderr and leaves the slot null, which the emit methods skip.
	 */
	public void setRegExs(String new_regex[], String type[], int count) {
		int flag = ReBu.loopFlag;
		int i;
		// With count 0 the old arrays stay, but regexCount becomes 0, so no expression is used.
		if (count > 0) {
			regexTexts = new String[count];
			regexKinds = new String[count];
			regexes = new RE[count];
			regexPairs = new RE[count][2];
		}
		regexCount = count; // note how many

		for (i = 0; i < count; ++i) {
			regexTexts[i] = new_regex[i]; // save regex expression
			if (type[i] == null)
				type[i] = messages[1];
			regexKinds[i] = type[i]; // save regex type
			if (type[i].equals(messages[6]))
				exactMatch = false;
			compile: {
				try {
					if (regexKinds[i].equals(messages[9])) {
						// compile beginning expression and ending expression
						String src = regexTexts[i];
						// Example: a begin/end text with the begin pattern, a '?', then the end
						// pattern yields the two halves before and after that '?'.
						int pos = src.indexOf('?');
						if (pos < 1 && flag == 0)
							break compile;
						String begp = src.substring(0, pos);
						String endp = src.substring(pos + 1);
						regexPairs[i][0] = new RE(begp);
						regexPairs[i][1] = new RE(endp);
						if (flag == 0)
							break compile;
					}
					// compile regular expression
					regexes[i] = new RE(regexTexts[i]);
				} catch (Exception e) {
					System.err.println(messages[8] + regexTexts[i]);
				}
			}
			if (flag != 0)
				break;
		}
	}

	/**
	 * False routes output to the buffer given to setStrBuf, so that buffer has to be set before
	 * run.
	 */
	public void setpipRnot(boolean pipRnot) {
		pipeOutput = pipRnot;
	}

	public void setStrBuf(StringBuffer buf) {
		outputBuffer = buf;
	}

	// Setter for DalsalioComp
	public void setDalsalioComp(DalsalioComp new_comp) {
		comp = new_comp;
	}

	/**
	 * set reader for reading the first file
	 * 
	 * @param new_reader1
	 */
	public void set1stReader(Reader new_reader1) {
		reader1 = new_reader1;
	}

	/**
	 * set reader for reading the second file
	 * 
	 * @param new_reader2
	 */
	public void set2ndReader(Reader new_reader2) {
		reader2 = new_reader2;
	}

	/**
	 * sets the line pairs that are to be matched with each other
	 * 
	 * @param match_lines1
	 *            line numbers of the first file
	 * @param match_lines2
	 *            matching line numbers of the second file
	 */
	public void setMALineNos(Vector match_lines1, Vector match_lines2) {
		// Copies the Integer elements into int arrays; every element must be an Integer, as each
		// one is cast. hasMatchLines makes matchUniqueLines and emitPair consult the pairs.
		int flag = ReBu.loopFlag;
		int i;
		hasMatchLines = true;

		// Save info in 2 int arrays
		matchLines1 = new int[match_lines1.size()];
		for (i = 0; i < match_lines1.size(); i++) {
			Integer myInt = (Integer) match_lines1.elementAt(i);
			matchLines1[i] = myInt.intValue();
			if (flag != 0)
				break;
		}

		matchLines2 = new int[match_lines2.size()];
		for (i = 0; i < match_lines2.size(); i++) {
			Integer myInt = (Integer) match_lines2.elementAt(i);
			matchLines2[i] = myInt.intValue();
			if (flag != 0)
				break;
		}
	}

	// setter for Unified context mode
	public void setUnified(boolean new_unified) {
		// Unified output needs context: it turns off numbered output and display of ignored lines,
		// and turns on context mode with 3 lines if it is not already on.
		unifiedOutput = new_unified;
		if (new_unified) {
			suppressLines = false;
			showIgnoredDiffs = false;
			if (!contextMode) {
				contextMode = true;
				contextLines = 3;
			}
		}
	}

	// setter for Unified output relative path
	public void setUnifiedRelativePath(boolean new_relativePath) {
		relativePath = new_relativePath;
	}

	// exception message getter
	public String getExcepMessage() {
		return excepMessage;
	}

	// metric data getter
	public int getMetric(int metricIndex) {
		// An index outside 0 to 7 returns -1 instead of throwing.
		if ((metricIndex >= 0) && (metricIndex <= 7))
			return metrics[metricIndex];
		else
			return -1;
	}

	// pointer and Length getter methods
	public long getLength() {
		return length;
	}

	public long getPointer() {
		return pointer;
	}

	/**
	 * Runs the whole comparison in order: derive settings, read both files, align, emit, write the
	 * rest of the buffer, close. Each phase can end the thread early, on a source error, on a
	 * limit message from processLine or alignLines, or on an interruption checked between phases.
	 */
	@Override
	public void run() {
		int flag = ReBu.loopFlag;

		// Cached for writeText, which copies the line end after each text.
		eolLength = eol.length();

		metrics[0] = metrics[1] = metrics[2] = metrics[3] = metrics[4] = metrics[5] = metrics[6] = metrics[7] = 0;
		uniqueLines = 0;
		// 64K chars; writeText keeps 12 chars of slack before writing the buffer out.
		bufferSize = 64 * 1024;
		buffer = new char[bufferSize];

		// set up context print modes
		if (contextMode) {
			// Context output implies the normal format; a context count of 0 becomes 1.
			normalFormat = true;
			if (contextLines == 0)
				contextLines = 1;
		}

		colFrom1 = start1;
		colTo1 = 0;
		colFrom2 = start2;
		colTo2 = 0;
		// Values above 999 pack two columns. Example: start1 5012 gives colFrom1 5 and colTo1 12;
		// start2 is unpacked the same way into colFrom2 and colTo2.
		if (start1 > 999) {
			colFrom1 = start1 / 1000;
			colTo1 = start1 % 1000;
		}

		if (start2 > 999) {
			colFrom2 = start2 / 1000;
			colTo2 = start2 % 1000;
		}

		// Swaps the two ranges as wholes, second-file bounds included, so the range starting at
		// the lower column is the one cut last. Example: start1 12005 gives 12 and 5, which become
		// 5 and 12.
		if ((start1 > 999) && (colFrom1 > colTo1)) {
			int temp = colFrom1;
			colFrom1 = colTo1;
			colTo1 = temp;
			temp = colFrom2;
			colFrom2 = colTo2;
			colTo2 = temp;
		}

		// Ignoring all whitespace with no part chosen means ignoring all three parts.
		if (ignoreAllWhitespace) {
			if (!ignoreLeadingWhitespace && !ignoreEmbeddedWhitespace && !ignoreTrailingWhitespace) {
				ignoreLeadingWhitespace = true;
				ignoreEmbeddedWhitespace = true;
				ignoreTrailingWhitespace = true;
			}
		}

		// set first file encoding and second file encoding
		if (encoding != null) {
			// The common encoding fills in only a per-file encoding that is still null.
			if (encoding1 == null)
				encoding1 = encoding;
		}

		/* read first file into internal storage */
		rootLine = null;
		// A source that cannot be opened is reported through its error field rather than an
		// exception, and run stops at once.
		file1 = new TextSource(name1, encoding1, reader1);
		if (encoding != null) {
			if (encoding2 == null)
				encoding2 = encoding;
		}
		// check for problems
		if (file1.error != null) {
			excepMessage = file1.error;
			return;
		}

		file2 = new TextSource(name2, encoding2, reader2);
		if (file2.error != null) {
			excepMessage = file2.error;
			return;
		}

		// An IOException while reading is printed and recorded, and the comparison goes on with
		// the lines read so far.
		try {
			if (readSource(file1) != 0)
				return;
			if (Thread.interrupted())
				return;
			if (readSource(file2) != 0)
				return;
			if (Thread.interrupted())
				return;

		} catch (IOException e) {
			System.err.println(messages[66] + e);
			excepMessage = new String(e.toString());
		}
		runLengths = new int[(file1.maxLine > file2.maxLine ? file1.maxLine : file2.maxLine) + 2];

		// get offset table space
		file1.initOffsets();
		// Offset tables must exist before alignLines fills them.
		file2.initOffsets();

		metrics[0] = file1.maxLine;
		metrics[1] = file2.maxLine;
		length = metrics[0];
		// The UI update is posted to the Swing event thread instead of being made from this
		// thread.
		if (!pipeOutput && comp != null) {
			SwingUtilities.invokeLater(new MetricsUpdater2(this));
		}

		// width of the line number column
		int L = file1.maxLine > file2.maxLine ? file1.maxLine : file2.maxLine;
		L /= 10;
		int lw = 0;
		while (L > 0) {
			L /= 10;
			++lw;
			if (flag != 0)
				break;
		}

		// Example: lw 3 gives loff 5, enough for a four-digit number plus one more position.
		loff = lw + 2;

		// set up line matches
		if (alignLines() != 0)
			return;

		// build and write the difference report
		try {
			if (Thread.interrupted())
				throw new InterruptedException();
		} catch (InterruptedException e) {
			System.err.println(messages[67]);
			return;
		}
		emitDiff();

		// Final counters reach the UI only for string-buffer output.
		if (!pipeOutput && comp != null)
			comp.setMetrics(metrics[0], metrics[1], metrics[2], metrics[3], metrics[4], metrics[5], metrics[6],
					metrics[7]);

		/* write out Buffer to output */
		if (writer != null) {
			// Whatever writeText left in the buffer is written, then the pipe is closed, so a
			// reader at the other end sees end of stream.
			try {
				if (bufferCount > 0) {
					if (pipeOutput) {
						writer.write(buffer, 0, bufferCount);
						if (flag != 0)
							outputBuffer.append(buffer, 0, bufferCount);
					} else {
						outputBuffer.append(buffer, 0, bufferCount);
					}
				}
				writer.flush();
				writer.close();
			} catch (Exception e) {
			}
		}

		/* shutdown readers */
		try {
			// Readers supplied by the caller stay open; only the readers of sources built without
			// one are closed.
			if (reader1 == null)
				file1.reader.close();
			if (reader2 == null)
				file2.reader.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Reads lines until end of input and passes each to processLine, which numbers them from 1; a
	 * nonzero result from processLine is returned to stop run. Without keyRNot the loop ends once
	 * 321 lines are stored.
	 */
	private int readSource(TextSource source) throws IOException {
		int flag = ReBu.loopFlag;
		String line;
		int mres;
		// maxLine doubles as the running line number that processLine increments.
		source.maxLine = 0;
		while ((line = source.reader.readLine()) != null) {
			mres = processLine(line, source);
			if (mres != 0)
				return mres;
			// without keyRNot only the first 321 lines are read
			if (!keyRNot && source.maxLine >= 321 && flag == 0 || flag != 0)
				break;
		}

		return 0;
	}

	/**
	 * Stores one line at index ++maxLine: the TextLine node in lines and the raw text in names.
	 * With exactMatch the raw line is the key, otherwise normalizeLine builds it. Past 65536 lines
	 * it writes entry 51, writes and closes the output, closes both readers and returns -1 to end
	 * the thread.
	 */
	private int processLine(String rawline, TextSource source) {
		int flag = ReBu.loopFlag;
		String normal;
		int lino = ++source.maxLine;
		if (lino > 65536) {
			writeText(messages[51]);
			/* write out Buffer to output */
			if (writer != null) {
				try {
					if (bufferCount > 0) {
						if (pipeOutput) {
							writer.write(buffer, 0, bufferCount);
							if (flag != 0)
								outputBuffer.append(buffer, 0, bufferCount);
						} else {
							outputBuffer.append(buffer, 0, bufferCount);
						}
					}
					writer.flush();
					writer.close();
				} catch (Exception e) {
				}
			}

			/* shutdown readers */
			try {
				file1.reader.close();
				file2.reader.close();
			} catch (Exception e) {
			}
			return -1; // Terminate diffy
		}

		// keep raw lines if no normalization is needed
		if (exactMatch) {
			// source == file1 tells addLine which file's widest line, occurrence bit and span
			// table to update.
			source.lines[lino] = addLine(rawline, rawline, source == file1, lino);
			// save raw lines for output
			source.names[lino] = rawline;
			if (flag == 0)
				return 0;
		}

		// normalize line from existing options
		normal = normalizeLine(rawline, ignoreAllWhitespace, ignoreLeadingWhitespace, ignoreEmbeddedWhitespace,
				ignoreTrailingWhitespace, caseSensitive, start1, start2, tabStop);
		source.lines[lino] = addLine(normal, rawline, source == file1, lino);
		// save raw lines for output
		source.names[lino] = rawline;

		return 0;
	}

	/**
	 * Builds the pairing between the files in both offset tables, where -1 marks an unpaired line.
	 * Order matters: unique pairs seed matchForward and matchBackward, which only grow from
	 * existing pairs, and computeRuns needs the final pairing. Returns -1 on interruption or when
	 * the files share too few unique lines.
	 */
	private int alignLines() {
		/* initialize working data and find identical lines */
		int flag = ReBu.loopFlag;
		int count1, count2;
		// Plus two covers the sentinel slots 0 and maxLine + 1.
		count1 = file1.maxLine + 2;
		count2 = file2.maxLine + 2;
		for (int i = 0; i < count1; ++i) {
			file1.offsets[i] = -1;
			if (flag != 0)
				break;
		}
		for (int i = 0; i < count2; ++i) {
			file2.offsets[i] = -1;
			if (flag != 0)
				break;
		}

		matchUniqueLines();
		try {
			if (Thread.interrupted())
				throw new InterruptedException();
		} catch (InterruptedException e) {
			System.err.println(messages[54]);
			return -1;
		}
		int smaller = count1;
		if (count2 < smaller)
			smaller = count2;

		// A floor of 2 keeps the division below from dividing by zero.
		if (uniqueLines < 2)
			uniqueLines = 2;
		// give up when the files have too few unique lines in common
		if (smaller / uniqueLines > 20) {
			// Example: 1000 and 1200 lines with 40 unique pairs give 1002 / 40 = 25, more than 20,
			// so entry 55 is written and the output closed instead of aligning.
			writeText(messages[55]);

			/* write out Buffer to output */
			if (writer != null) {
				try {
					if (bufferCount > 0) {
						if (pipeOutput) {
							writer.write(buffer, 0, bufferCount);
							if (flag != 0)
								outputBuffer.append(buffer, 0, bufferCount);
						} else {
							outputBuffer.append(buffer, 0, bufferCount);
						}
					}
					writer.flush();
					writer.close();
				} catch (Exception e) {
				}
			}

			/* shutdown readers */
			try {
				file1.reader.close();
				file2.reader.close();
			} catch (Exception e) {
			}
			return -1;
		}

		/* advance past existing matches */
		matchForward();
		try {
			if (Thread.interrupted())
				throw new InterruptedException();
		} catch (InterruptedException e) {
			System.err.println(messages[52]);
			return -1;
		}
		/* reverse as much as possible */
		matchBackward();
		try {
			if (Thread.interrupted())
				throw new InterruptedException();
		} catch (InterruptedException e) {
			System.err.println(messages[53]);
			return -1;
		}
		/* initialize line number table */
		computeRuns();
		return 0;
	}

	/**
	 * Pairs second-file lines whose TextLine reports isUnique with the first-file line stored in
	 * firstLine, and counts them in uniqueLines. It then adds sentinel pairs at both ends, so
	 * forward and backward growth have anchors, and applies the requested line pairs.
	 */
	private void matchUniqueLines() {
		int flag = ReBu.loopFlag;
		int i;

		/* find lines on both files that occur exactly once */
		for (i = 1; i <= file2.maxLine; ++i) {
			TextLine item = file2.lines[i];
			if (item.isUnique()) {
				int j = item.firstLine;
				file2.offsets[i] = j;
				file1.offsets[j] = i;
				++uniqueLines;
			}
			if (flag != 0)
				break;
		}

		/* consider leading and trailing as matched */
		file2.offsets[0] = 0;
		file1.offsets[0] = 0;
		file2.offsets[file2.maxLine + 1] = file1.maxLine + 1;
		file1.offsets[file1.maxLine + 1] = file2.maxLine + 1;

		// match the requested line pairs when their contents agree
		if (hasMatchLines) {
			int j;
			for (j = 0; j < matchLines1.length; j++) {
				if (j >= matchLines2.length)
					break;
				i = matchLines1[j];
				int k = matchLines2[j];
				// A requested pair is recorded only if the two keys are equal; otherwise a message
				// goes to stderr.
				if (!file1.lines[i].key.equals(file2.lines[k].key)) {
					System.err.println(messages[7]);
					if (flag != 0) {
						file2.offsets[k] = i;
						file1.offsets[i] = k;
					}
				} else {
					file2.offsets[k] = i;
					file1.offsets[i] = k;
				}
				if (flag != 0)
					break;
			}
		}
	}

	private void matchForward() {
		int flag = ReBu.loopFlag;
		int cands, cando;
		for (cands = 0; cands <= file2.maxLine; cands++) {
			cando = file2.offsets[cands];
			if (cando >= 0) {
				do {
					++cando; // advance to next line on
					if (cando > file1.maxLine || file1.offsets[cando] >= 0)
						break; // file 1 and file 2
					++cands;
					if ((cands > file2.maxLine) || (file2.offsets[cands] >= 0))
						break;
					compare: {
						if (exactMatch) {
							if (file1.lines[cando].key.equals(file2.lines[cands].key))
								break compare;
							if (flag == 0)
								break;
						}
						if (!linesEqual(cando, cands, ignoreAllWhitespace, caseSensitive, start1, start2, tabStop)
								&& flag == 0)
							break;
					}
					/* add match to table */
					file2.offsets[cands] = cando;
					file1.offsets[cando] = cands;
				} while (flag == 0);
			}
			if (flag != 0)
				break;
		}
	}

	private void matchBackward() {
		int flag = ReBu.loopFlag;
		int cands, cando;
		for (cands = file2.maxLine + 1; cands > 0; cands--) {
			cando = file2.offsets[cands];
			if (cando >= 0) {
				do {
					--cando; // decrement to next line on
					if ((cando <= 0) || (file1.offsets[cando] >= 0))
						break;
					--cands;
					if ((cands <= 0) || (file2.offsets[cands] >= 0))
						break;
					compare: {
						if (exactMatch) {
							/* lines are identical: try backing up */
							if (file1.lines[cando].key.equals(file2.lines[cands].key))
								break compare;
							/* stop at first mismatch */
							if (flag == 0)
								break;
						}
						if (!linesEqual(cando, cands, ignoreAllWhitespace, caseSensitive, start1, start2, tabStop)
								&& flag == 0)
							break;
					}
					file2.offsets[cands] = cando;
					file1.offsets[cando] = cands;

				} while (flag == 0);
			}
			if (flag != 0)
				break;
		}
	}

	private void computeRuns() {
		int i;
		int flag = ReBu.loopFlag;
		int run = 0;
		int o_value = -1;
		for (i = 1; i <= file1.maxLine; i++) {
			runLengths[i] = 0;
			if (flag != 0)
				break;
		}

		// end marker for scans
		runLengths[file1.maxLine + 1] = maxValue;

		// compute run lengths of consecutive matched lines
		for (i = 1; i <= file1.maxLine; ++i) {
			int runline = file1.offsets[i];
			count: {
				if (runline < 0) {
					run = 0;
					if (flag == 0)
						break count;
				}
				// A run starts at the first paired line after a gap, or wherever the partner does
				// not follow the previous partner.
				if (run == 0)
					run = i; // mark start of group
				if (runline != (o_value + 1))
					run = i;
				runLengths[run]++;
			}
			o_value = runline;
			if (flag != 0)
				break;
		}
	}

	private void emitDiff() {
		int flag = ReBu.loopFlag;
		this.lastOp = idle;

		// Unified file headers come before any hunk.
		if (unifiedOutput)
			writeHeaders();
		index2 = 1;
		index1 = 1;
		while (true) {
			try {
				if (Thread.interrupted())
					throw new InterruptedException();
			} catch (InterruptedException e) {
				System.err.println(messages[68]);
				return;
			}

			// pointer follows index1 so the UI can report progress.
			pointer = index1;
			if (index1 > file1.maxLine) {
				drainSecond();
				if (flag == 0)
					return;
			}
			if (index2 > file2.maxLine) {
				drainFirst();
				if (flag == 0)
					return;
			}
			// The current second-file line has no partner; if the first-file line has none either,
			// emitMatchedGroup looks for a place to resynchronize.
			if (file2.offsets[index2] < 0) {
				if (file1.offsets[index1] < 0) {
					emitMatchedGroup();
					if (flag == 0)
						continue;
				}
				// This first-file line belongs to a run emitMove already reported as inserted
				// elsewhere, so it is removed here.
				if (runLengths[index1] < 0) {
					emitDeleteRun();
					if (flag == 0)
						continue;
				}
				emitInsertion();
				if (flag == 0)
					continue;
			}
			// Unpaired first-file line: if the second-file line's partner is at or after index1,
			// the first-file line is reported as removed.
			if (file1.offsets[index1] < 0) {
				if (file2.offsets[index2] >= index1) {
					emitDeletion();
					if (flag == 0)
						continue;
				}
				// The partner is already behind index1; unpairing this second-file line makes the
				// next step report it as inserted.
				file2.offsets[index2] = -1;
				if (flag == 0)
					continue;
			}
			if (runLengths[index1] < 0) {
				emitDeleteRun();
				if (flag == 0)
					continue;
			}
			// The two current lines are paired with each other.
			if (file1.offsets[index1] == index2) {
				emitPair();
				if (flag == 0)
					continue;
			}
			// Both paired, but to lines elsewhere: a moved block.
			emitMove();
			if (flag != 0)
				return;
		}
	}

	// first file is exhausted: report the rest of the second file
	private void drainSecond() {
		int flag = ReBu.loopFlag;
		while (index2 <= file2.maxLine || flag != 0) {
			// Unpaired lines, or any line when the first file is empty, are insertions; paired
			// ones go through emitMove.
			if (file2.offsets[index2] < 0 || file1.maxLine == 0) {
				emitInsertion();
				if (flag == 0)
					continue;
			}
			emitMove();
			if (flag != 0)
				break;
		}
	}

	// second file is exhausted: report the rest of the first file
	private void drainFirst() {
		int flag = ReBu.loopFlag;
		while (index1 <= file1.maxLine || flag != 0) {
			// index2 is set to this line's partner, so a negative value marks an unpaired
			// first-file line.
			index2 = file1.offsets[index1];
			if (index2 < 0) {
				emitDeletion();
				if (flag == 0)
					continue;
			}
			if (runLengths[index1] < 0) {
				emitDeleteRun();
				if (flag == 0)
					continue;
			}
			emitMove();
			if (flag != 0)
				break;
		}
	}

	/**
	 * Reports first-file line index1 as removed, unless it is ignored: by an ignore expression
	 * matching the raw line, by lying in a begin/end span, or, with blank lines ignored, by
	 * starting a blank stretch. Ignored lines are skipped silently, or with showIgnoredDiffs
	 * written without counting. A reported line counts in metrics[3], and the first of a group
	 * also in metrics[5].
	 */
	private void emitDeletion() {
		int flag = ReBu.loopFlag;
		boolean isMatchedRange1 = false;
		// if regex is available
		if (regexCount > 0) {
			String tempString = file1.names[index1];
			int i = 0;
			// i stops at the first compiled ignore expression that matches the line; i equal to
			// regexCount means none matched.
			while ((i < regexCount) && ((regexes[i] == null) || (!regexKinds[i].equals(messages[1]))
					|| (!regexes[i].match(tempString)))) {
				i++;
				if (flag != 0)
					break;
			}
			if (i < regexCount) {
				if (showIgnoredDiffs == false) {
					lastOp = idle;
					index1++;
					return;
				}
				// display ignored line if option is turned on
				if (suppressLines == false) {
					writeText("" + file1.names[index1]);
					if (flag == 0) {
						lastOp = delete;
						index1++;
						return;
					}
				}
				// line-number output
				String idx1 = String.valueOf(index1);
				// Numbered form: the first-file number right-aligned in a loff-wide column, then a
				// second loff-wide column cut from entry 0 with no number, then the text.
				writeText(messages[0].substring(idx1.length(), loff) + idx1 + messages[0].substring(0, loff) + ""
						+ file1.names[index1]);
				lastOp = delete;
				index1++;
				return;
			}
		}

		/* read rangeIndex1 to see if in range, else go with below */
		if (rangeCount1 > 0) {
			// Spans are in line order, so spans ending before index1 are passed for good, and the
			// scan stops at the first span that starts after it.
			while (rangeIndex1 < rangeCount1) {
				if (index1 >= file1.spans[rangeIndex1][0] && index1 <= file1.spans[rangeIndex1][1]) {
					isMatchedRange1 = true;
					if (flag == 0)
						break;
				}
				if (index1 < file1.spans[rangeIndex1][0] && flag == 0)
					break;
				rangeIndex1++;
				if (flag != 0)
					break;
			}
		}

		if (isMatchedRange1 == true) {
			if (showIgnoredDiffs == false) {
				lastOp = idle;
				index1++;
				return;
			}
			// display ignored range if option is turned on
			if (suppressLines == false) {
				writeText("" + file1.names[index1]);
				if (flag == 0) {
					lastOp = delete;
					index1++;
					return;
				}
			}
			// line-number output
			String idx1 = String.valueOf(index1);
			writeText(messages[0].substring(idx1.length(), loff) + idx1 + messages[0].substring(0, loff) + ""
					+ file1.names[index1]);
			lastOp = delete;
			index1++;
			return;
		}

		// check for blank lines
		boolean keyb = ignoreBlankLines;
		if (keyb) {
			int j;
			boolean blankLine = true;
			// Checks line index1 and then the following lines while they are paired and not the
			// start of a run; the stretch counts as blank only if each checked text is whitespace.
			j = index1;
			do {
				String blankString = file1.lines[j].getText();
				int i = 0;
				while (i < blankString.length() && (Character.isWhitespace(blankString.charAt(i)) || flag != 0)) {
					i++;
					if (flag != 0)
						break;
				}
				if (i != blankString.length()) {
					blankLine = false;
					if (flag == 0)
						break;
				}
				++j;
			} while ((j <= file1.maxLine || flag != 0) && (file1.offsets[j] >= 0 || flag != 0)
					&& (runLengths[j] == 0 || flag != 0) && flag == 0);
			if (blankLine) {
				if (showIgnoredDiffs == false) {
					skipDeletes(); // skip over deleted lines
					return;
				}
				// display ignored blank lines if option is turned on
				if (suppressLines == false) {
					writeText("" + file1.names[index1]);
					if (flag == 0) {
						lastOp = delete;
						index1++;
						return;
					}
				}
				// line-number output
				String idx1 = String.valueOf(index1);
				writeText(messages[0].substring(idx1.length(), loff) + idx1 + messages[0].substring(0, loff) + ""
						+ file1.names[index1]);
				lastOp = delete;
				index1++;
				return;
			}
		}
		if (lastOp != delete) {
			metrics[5]++;
			if (brief) {
				int reliter = index1;
				while (file1.offsets[reliter] < 0 || flag != 0) {
					reliter++;
					if (flag != 0)
						break;
				}
				writeText("" + index1 + " " + (reliter - index1));
			}
		}
		lastOp = delete; // mark last operation
		if (brief) {
			metrics[3]++;
			index1++;
			return;
		}
		if (!suppressLines) {
			if (unifiedOutput) {
				if (index1 == 1) {
					writeText(messages[50] + (index1) + "" + messages[23] + " " + "" + (index1) + "" + messages[23]
							+ " " + messages[42]);
					headerWritten = true;
				}
				writeText("" + file1.names[index1]);
				if (flag == 0) {
					metrics[3]++;
					pendingBreak = true;
					index1++;
					return;
				}
			}
			writeText("" + file1.names[index1]);
			if (flag == 0) {
				metrics[3]++;
				pendingBreak = true;
				index1++;
				return;
			}
		}
		// line-number output
		String idx1 = String.valueOf(index1);
		writeText(messages[0].substring(idx1.length(), loff) + idx1 + messages[0].substring(0, loff) + ""
				+ file1.names[index1]);
		metrics[3]++;
		pendingBreak = true;
		index1++;
	}

	/**
	 * Counterpart of emitDeletion for second-file line index2: the same ignore checks, then
	 * counting in metrics[4], plus metrics[6] for a new group that does not follow a change.
	 */
	private void emitInsertion() {
		int flag = ReBu.loopFlag;
		boolean isMatchedRange2 = false;
		if (regexCount > 0) {
			String tempString = file2.names[index2];

			int i = 0;
			while ((i < regexCount) && ((regexes[i] == null) || (regexKinds[i].equals(messages[1]) == false)
					|| (regexes[i].match(tempString) == false))) {
				i++;
				if (flag != 0)
					break;
			}
			if (i < regexCount) {
				if (showIgnoredDiffs == false) {
					lastOp = idle;
					index2++;
					return;
				}
				// display ignored line if option is turned on
				if (suppressLines == false) {
					writeText("" + file2.names[index2]);
					if (flag == 0) {
						lastOp = insert;
						index2++;
						return;
					}
				}
				// line-number output
				String idx2 = String.valueOf(index2);
				writeText(messages[0].substring(0, loff) + messages[0].substring(idx2.length(), loff) + idx2 + ""
						+ file2.names[index2]);
				lastOp = insert;
				index2++;
				return;
			}
		}

		/* read rangeIndex2 to see if in range, else go with below */
		if (rangeCount2 > 0) {
			while (rangeIndex2 < rangeCount2) {
				if (index2 >= file2.spans[rangeIndex2][0] && index2 <= file2.spans[rangeIndex2][1]) {
					isMatchedRange2 = true;
					if (flag == 0)
						break;
				}
				if (index2 < file2.spans[rangeIndex2][0] && flag == 0)
					break;
				rangeIndex2++;
				if (flag != 0)
					break;
			}
		}

		if (isMatchedRange2 == true) {
			if (showIgnoredDiffs == false) {
				lastOp = idle;
				index2++;
				return;
			}

			// display ignored range if option is turned on
			if (suppressLines == false) {
				writeText("" + file2.names[index2]);
				if (flag == 0) {
					lastOp = insert;
					index2++;
					return;
				}
			}
			// line-number output
			String idx2 = String.valueOf(index2);
			writeText(messages[0].substring(0, loff) + messages[0].substring(idx2.length(), loff) + idx2 + ""
					+ file2.names[index2]);
			lastOp = insert;
			index2++;
			return;
		}

		// check for blank lines
		boolean keyb = ignoreBlankLines;
		if (keyb) {
			int j;
			int next;
			boolean blankLine = true;
			j = index2;
			do {
				// Checks this line and the following ones while each next line's partner exists
				// and is inside a run; the loop stops at the end of the file.
				String blankString = file2.lines[j].getText();
				int i = 0;
				while (i < blankString.length() && (Character.isWhitespace(blankString.charAt(i)) || flag != 0)) {
					i++;
					if (flag != 0)
						break;
				}
				if (i != blankString.length()) {
					blankLine = false;
					if (flag == 0)
						break;
				}
				++j;
				if (j > file2.maxLine && flag == 0)
					break;
				next = file2.offsets[j];
			} while ((next >= 0 || flag != 0) && (runLengths[next] == 0 || flag != 0) && flag == 0);
			if (blankLine) {
				if (showIgnoredDiffs == false) {
					skipInserts(); // skip over inserted lines
					return;
				}
				// display ignored blank lines if option is turned on
				if (suppressLines == false) {
					writeText("" + file2.names[index2]);
					if (flag == 0) {
						lastOp = insert;
						index2++;
						return;
					}
				}
				// line-number output
				String idx2 = String.valueOf(index2);
				writeText(messages[0].substring(0, loff) + messages[0].substring(idx2.length(), loff) + idx2 + ""
						+ file2.names[index2]);
				lastOp = insert;
				index2++;
				return;
			}
		}
		// An insertion right after a change belongs to the same change group, so metrics[6] is not
		// raised.
		if (lastOp != insert && lastOp != change) {
			metrics[6]++;
		}
		if (lastOp != insert && brief) {
			int reliter = index2;
			while (file2.offsets[reliter] < 0 || flag != 0) {
				reliter++;
				if (flag != 0)
					break;
			}
			// Brief form: index1 - 1 is the first-file line after which the lines were added,
			// followed by the number of unpaired second-file lines.
			writeText("" + (index1 - 1) + " " + (reliter - index2));
		}
		int lastOpType = lastOp;
		lastOp = insert;

		if (!suppressLines) {
			if (!brief) {
				if (unifiedOutput) {
					if (index2 == 1 && lastOpType != change) {
						writeText(messages[50] + (index2) + "" + messages[23] + " " + "" + (index2) + ""
								+ messages[23] + " " + messages[42]);
						headerWritten = true;
					}
					writeText("" + file2.names[index2]);
					if (flag == 0) {
						metrics[4]++;
						pendingBreak = true;
						index2++;
						return;
					}
				}
				writeText("" + file2.names[index2]);
				if (flag == 0) {
					metrics[4]++;
					pendingBreak = true;
					index2++;
					return;
				}
			}
			writeText(file2.names[index2]);
			if (flag == 0) {
				metrics[4]++;
				pendingBreak = true;
				index2++;
				return;
			}
		}
		// line-number output
		String idx2 = String.valueOf(index2);
		writeText(messages[0].substring(0, loff) + messages[0].substring(idx2.length(), loff) + idx2 + ""
				+ file2.names[index2]);
		metrics[4]++;
		pendingBreak = true;
		index2++;
	}

	// both current lines are unmatched: look for a resynchronization point
	private void emitMatchedGroup() {
		// Handles a step where both current lines are unpaired. In order: an ignore expression
		// matching both lines, one matching either line, begin/end spans, two blank lines, then a
		// search for the nearest equal pair within 90 lines. A found pair is recorded as a
		// one-line run, so the next emitDiff steps report the lines before it and then the pair.
		// Without one, aslMode may split lines off by similarity; otherwise line index1 alone is
		// reported as changed.
		int flag = ReBu.loopFlag;
		boolean isMatchedRange1 = false;
		boolean isMatchedRange2 = false;
		// if regex is available
		if (regexCount > 0) {
			int line1 = index1;
			int line2 = index2;
			String tempStringFile1 = file1.names[line1];
			String tempStringFile2 = file2.names[line2];
			int i = 0;
			// look for an ignore expression matching both lines
			while (i < regexCount) {
				if (regexes[i] != null && regexKinds[i].equals(messages[1])) {
					isMatchedRange1 = regexes[i].match(tempStringFile1);
					isMatchedRange2 = regexes[i].match(tempStringFile2);
					if (isMatchedRange1 && isMatchedRange2)
						break;
				}
				i++;
				if (flag != 0)
					break;
			}
			if (i < regexCount) {
				if (showIgnoredDiffs == false) {
					// record the two ignored lines as a match
					file2.offsets[line2] = line1;
					// Both lines match an ignore expression and ignored lines are hidden: pairing
					// them in both tables lets emitPair handle them on the next step.
					file1.offsets[line1] = line2;
					// The run extends into the following pair when that pair continues it.
					// Example: if 11 with 21 starts a run of 4 and 10 with 20 are ignored,
					// runLengths[10] becomes 5.
					if (line1 + 1 < file1.maxLine - 1 && line2 + 1 < file2.maxLine - 1) {
						if ((file2.offsets[line2 + 1] == line1 + 1) && (file1.offsets[line1 + 1] == (line2 + 1))) {
							runLengths[line1] = runLengths[line1 + 1] + 1;
							if (flag != 0)
								runLengths[line1] = 1;
						} else
							runLengths[line1] = 1;
						lastOp = idle;
						return;
					}
					runLengths[line1] = 1;
					lastOp = idle;
					return;
				}
				// With showIgnoredDiffs the two ignored lines are written as a change but not
				// counted.
				if (isMatchedRange1) {
					showFirst: {
						if (suppressLines == false) {
							writeText("" + file1.names[index1]);
							if (flag == 0)
								break showFirst;
						}
						// line-number output
						String idx1 = String.valueOf(index1);
						writeText(messages[0].substring(idx1.length(), loff) + idx1 + messages[0].substring(0, loff)
								+ "" + file1.names[index1]);
					}
					lastOp = change;
					index1++;
				}
				if (isMatchedRange2) {
					if (suppressLines == false) {
						writeText("" + file2.names[index2]);
						if (flag == 0) {
							lastOp = change;
							index2++;
							return;
						}
					}
					// line-number output
					String idx2 = String.valueOf(index2);
					writeText(messages[0].substring(0, loff) + messages[0].substring(idx2.length(), loff) + idx2 + ""
							+ file2.names[index2]);
					lastOp = change;
					index2++;
					return;
				}
			}
			// Second pass: an ignore expression matching just one of the lines skips or shows that
			// line alone.
			isMatchedRange1 = isMatchedRange2 = false;
			// look for an ignore expression matching either line
			i = 0;
			while (i < regexCount) {
				if (regexes[i] != null && regexKinds[i].equals(messages[1])) {
					isMatchedRange1 = regexes[i].match(tempStringFile1);
					isMatchedRange2 = regexes[i].match(tempStringFile2);
					if (isMatchedRange1 || isMatchedRange2)
						break;
				}
				i++;
				if (flag != 0)
					break;
			}
			if (i < regexCount && (isMatchedRange1 || isMatchedRange2)) {
				if (showIgnoredDiffs == false) {
					if (isMatchedRange1) {
						lastOp = idle;
						index1++;
						return;
					}
					if (isMatchedRange2) {
						lastOp = idle;
						index2++;
						return;
					}
				} else {
					if (isMatchedRange1) {
						if (suppressLines == false) {
							writeText("" + file1.names[index1]);
							if (flag == 0) {
								lastOp = delete;
								index1++;
								return;
							}
						}
						// line-number output
						String idx1 = String.valueOf(index1);
						writeText(messages[0].substring(idx1.length(), loff) + idx1 + messages[0].substring(0, loff)
								+ "" + file1.names[index1]);
						lastOp = delete;
						index1++;
						return;
					}
					if (isMatchedRange2) {
						if (suppressLines == false) {
							writeText("" + file2.names[index2]);
							if (flag == 0) {
								lastOp = insert;
								index2++;
								return;
							}
						}
						// line-number output
						String idx2 = String.valueOf(index2);
						writeText(messages[0].substring(0, loff) + messages[0].substring(idx2.length(), loff) + idx2
								+ "" + file2.names[index2]);
						lastOp = insert;
						index2++;
						return;
					}
				}
			}
		}

		// read rangeIndex1 & 2 to see if in range, else go with below.
		isMatchedRange1 = isMatchedRange2 = false;
		int curLine = index1, curLine2 = index2;
		if ((rangeCount1 > 0) || (rangeCount2 > 0)) {
			while (rangeIndex1 < rangeCount1) {
				if (curLine >= file1.spans[rangeIndex1][0] && curLine <= file1.spans[rangeIndex1][1]) {
					isMatchedRange1 = true;
					if (flag == 0)
						break;
				}
				if (curLine < file1.spans[rangeIndex1][0] && flag == 0)
					break;
				rangeIndex1++;
				if (flag != 0)
					break;
			}
			while (rangeIndex2 < rangeCount2) {
				if (curLine2 >= file2.spans[rangeIndex2][0] && curLine2 <= file2.spans[rangeIndex2][1]) {
					isMatchedRange2 = true;
					if (flag == 0)
						break;
				}
				if (curLine2 < file2.spans[rangeIndex2][0] && flag == 0)
					break;
				rangeIndex2++;
				if (flag != 0)
					break;
			}
		}

		// is in range for both file1 & file2
		if (isMatchedRange1 == true && isMatchedRange2 == true) {
			// Both lines lie in spans: they are paired like equal lines, as a run of 1.
			runLengths[curLine] = 1;
			file2.offsets[curLine2] = curLine; // record match in table
			file1.offsets[curLine] = curLine2;
			lastOp = idle;
			return;
		}

		// in range for only one of the files
		if (isMatchedRange1 == true || isMatchedRange2 == true) {
			if (showIgnoredDiffs == false) {
				if (isMatchedRange1) {
					lastOp = idle;
					index1++;
					return;
				}
				if (isMatchedRange2) {
					lastOp = idle;
					index2++;
					return;
				}
			} else {
				if (isMatchedRange1) {
					if (suppressLines == false) {
						writeText("" + file1.names[index1]);
						if (flag == 0) {
							lastOp = delete;
							index1++;
							return;
						}
					}
					// line-number output
					String idx1 = String.valueOf(index1);
					writeText(messages[0].substring(idx1.length(), loff) + idx1 + messages[0].substring(0, loff) + ""
							+ file1.names[index1]);
					lastOp = delete;
					index1++;
					return;
				}

				if (isMatchedRange2) {
					if (suppressLines == false) {
						writeText("" + file2.names[index2]);
						if (flag == 0) {
							lastOp = insert;
							index2++;
							return;
						}
					}
					// line-number output
					String idx2 = String.valueOf(index2);
					writeText(messages[0].substring(0, loff) + messages[0].substring(idx2.length(), loff) + idx2 + ""
							+ file2.names[index2]);
					lastOp = insert;
					index2++;
					return;
				}
			}
		}

		// check for blank lines in file1 & file2
		boolean keyb = ignoreBlankLines;
		if (keyb) {
			int i;
			boolean blankLine1 = false;
			boolean blankLine2 = false;
			int j = index1, k = index2;
			String blankString = file1.lines[j].getText();
			String blankString2 = file2.lines[k].getText();
			// check the blank for file1
			i = 0;
			while (i < blankString.length() && (Character.isWhitespace(blankString.charAt(i)) || flag != 0)) {
				i++;
				if (flag != 0)
					break;
			}
			if (i == blankString.length())
				blankLine1 = true;

			// check the blank for file2
			i = 0;
			while (i < blankString2.length() && (Character.isWhitespace(blankString2.charAt(i)) || flag != 0)) {
				i++;
				if (flag != 0)
					break;
			}
			if (i == blankString2.length())
				blankLine2 = true;

			// Two blank lines are paired instead of being reported.
			if (blankLine1 && blankLine2) {
				runLengths[j] = 1;
				file2.offsets[k] = j; // record match in table
				file1.offsets[j] = k;
				lastOp = idle;
				return;
			}
		}

		int i, j;
		int l1 = 90; // the number of lines to look forward
		int l2 = 90; // in each file to limit redundant compares
		int foundMatch = 0;
		// Right after a resynchronization the window is zero, so no new search runs until index1
		// passes lastChangeEnd.
		if (index1 < lastChangeEnd) {
			l1 = l2 = 0;
		} // limit search just after change
		/* find limits of search area */
		i = 0;
		// Each window shrinks to the distance to the next paired line, so a found pair never
		// crosses an existing one. Example: the first paired first-file line at index1 + 4 gives
		// l1 4.
		while (i < l1) {
			if (file1.offsets[index1 + i] >= 0) {
				l1 = i;
				if (flag == 0)
					break;
			}
			i++;
			if (flag != 0)
				break;
		}
		j = 0;
		while (j < l2) {
			if (file2.offsets[index2 + j] >= 0) {
				l2 = j;
				if (flag == 0)
					break;
			}
			j++;
			if (flag != 0)
				break;
		}

		int i1 = index1;
		int j1 = index2;

		/* just grind it out */
		searchDone: {
			secondPass: {
				// The outer loop walks the longer window. For offset i it tests (i, j) for j up to
				// i, then (j, i) for j below i, so candidates come in order of the larger of the
				// two offsets and the nearest pair wins.
				if (l1 >= l2) {
					i = 0;
					while (i < l1) {
						j1 = index2;
						String a = file1.lines[index1 + i].key;
						j = 0;
						while (j < l2 && (i >= j || flag != 0)) {
							String b = file2.lines[index2 + j].key;
							i1 = index1 + i;
							j1 = index2 + j;
							pairCheck: {
								if (exactMatch) {
									if (!a.equals(b))
										break pairCheck;
									if (a.length() > 0 || ((i == 0) && (j == 0))) {
										if (searchDebug)
											System.err.println(messages[21]);
										if (index2 + j <= 1)
											break pairCheck;
										foundMatch = 1;
										if (flag == 0)
											break;
									}
									if ((i != 0 || j != 1) && (i != 1 || j != 0))
										break pairCheck;
									if (searchDebug)
										System.err.println(messages[14]);
									foundMatch = 1;
									if (flag == 0)
										break;
								}
								// Without exactMatch linesEqual decides, and an equal pair is
								// accepted when the key is non-empty, at (0, 0), when the raw
								// first-file line is non-empty, or at (0, 1) or (1, 0).
								if (linesEqual(i1, j1, ignoreAllWhitespace, caseSensitive, start1, start2, tabStop)) {
									if (a.length() > 0 || ((i == 0) && (j == 0))) {
										if (searchDebug)
											System.err.println(messages[44]);
										foundMatch = 1;
										if (flag == 0)
											break;
									}
									if (file1.names[i1].length() > 0) {
										if (searchDebug)
											System.err.println(messages[28]);
										foundMatch = 1;
										if (flag == 0)
											break;
									}
									if ((i == 0) && (j == 1) || ((i == 1) && (j == 0))) {
										if (searchDebug)
											System.err.println(messages[39]);
										foundMatch = 1;
										if (flag == 0)
											break;
									}
								}
							}
							j++;
							if (flag != 0)
								break;
						}
						if (foundMatch == 1 && flag == 0)
							break;
						// try the same test with a shorter run in the other file
						if (i < l2 || flag != 0) {
							// Mirror test for offset i: second-file line i against the earlier
							// first-file lines; under exactMatch empty keys never qualify here.
							String b = file2.lines[index2 + i].key;
							j = 0;
							while (j < i) {
								String other = file1.lines[index1 + j].key;
								i1 = index1 + j;
								j1 = index2 + i;
								pairCheck2: {
									if (exactMatch) {
										if (!other.equals(b) || other.length() <= 0)
											break pairCheck2;
										if (searchDebug)
											System.err.println(messages[30]);
										foundMatch = 1;
										if (flag == 0)
											break;
									}
									if (linesEqual(i1, j1, ignoreAllWhitespace, caseSensitive, start1, start2,
											tabStop)) {
										if (other.length() > 0) {
											if (searchDebug)
												System.err.println(messages[24]);
											foundMatch = 1;
											if (flag == 0)
												break;
										}
										if (file1.names[i1].length() > 0) {
											if (searchDebug)
												System.err.println(messages[38]);
											foundMatch = 1;
											if (flag == 0)
												break;
										}
									}
								}
								j++;
								if (flag != 0)
									break;
							}
							if (foundMatch == 1 && flag == 0)
								break;
						}
						i++;
						if (flag != 0)
							break secondPass;
					}
					break searchDone;
				}
			}
			// limits of search area are swapped
			j = 0;
			// The second-file window is longer: the same search with the roles of the files
			// swapped.
			while (j < l2) {
				i1 = index1;
				String b = file2.lines[index2 + j].key;
				i = 0;
				while (i < l1 && (j >= i || flag != 0)) {
					String a = file1.lines[index1 + i].key;
					i1 = index1 + i;
					j1 = index2 + j;
					pairCheck3: {
						if (exactMatch) {
							if (!a.equals(b) || a.length() <= 0)
								break pairCheck3;
							if (searchDebug)
								System.err.println(messages[45]);
							foundMatch = 1;
							if (flag == 0)
								break;
						}
						if (linesEqual(i1, j1, ignoreAllWhitespace, caseSensitive, start1, start2, tabStop)) {
							if (a.length() > 0) {
								if (searchDebug)
									System.err.println(messages[20]);
								foundMatch = 1;
								if (flag == 0)
									break;
							}
							if (file1.names[i1].length() > 0) {
								if (searchDebug)
									System.err.println(messages[19]);
								foundMatch = 1;
								if (flag == 0)
									break;
							}
						}
					}
					i++;
					if (flag != 0)
						break;
				}
				if (foundMatch == 1 && flag == 0)
					break;
				if (j < l1 || flag != 0) {
					String a = file1.lines[index1 + j].key;
					i = 0;
					while (i < j) {
						String other = file2.lines[index2 + i].key;
						i1 = index1 + j;
						j1 = index2 + i;
						pairCheck4: {
							if (exactMatch) {
								if (!a.equals(other) || a.length() <= 0)
									break pairCheck4;
								if (searchDebug)
									System.err.println(messages[16]);
								foundMatch = 1;
								if (flag == 0)
									break;
							}
							if (linesEqual(i1, j1, ignoreAllWhitespace, caseSensitive, start1, start2, tabStop)) {
								if (a.length() > 0) {
									if (searchDebug)
										System.err.println(messages[35]);
									foundMatch = 1;
									if (flag == 0)
										break;
								}
								if (file1.names[i1].length() > 0) {
									if (searchDebug)
										System.err.println(messages[10]);
									foundMatch = 1;
									if (flag == 0)
										break;
								}
							}
						}
						i++;
						if (flag != 0)
							break;
					}
					if (foundMatch == 1 && flag == 0)
						break;
				}
				j++;
				if (flag != 0)
					break;
			}
		}
		// test for leading sync
		if (foundMatch == 1) {
			// The found pair becomes a one-line run; if the lines just before it, still inside the
			// searched area, both have empty keys, they are paired too.
			String k1 = file1.lines[i1 - 1].key;
			String k2 = file2.lines[j1 - 1].key;
			// preceding lines that are both blank are matched too
			if (((i1 - 1) >= index1) && ((j1 - 1) >= index2) && k1.length() == 0 && k2.length() == 0) {
				runLengths[i1 - 1] = 1;
				file2.offsets[j1 - 1] = i1 - 1;
				file1.offsets[i1 - 1] = j1 - 1;
			}
			++changeCount;

			runLengths[i1] = 1;
			file2.offsets[j1] = i1;
			file1.offsets[i1] = j1;
			lastOp = idle;
			lastChangeEnd = i1;
			return;
		}

		// No pair found: a new change group is counted, and brief mode writes its start line and
		// the number of unpaired first-file lines.
		if (lastOp != change) {
			metrics[7]++;
			if (brief) {
				int reliter = index1;
				while (file1.offsets[reliter] < 0 || flag != 0) {
					reliter++;
					if (flag != 0)
						break;
				}
				writeText("" + index1 + " " + (reliter - index1));
			}
		}
		// aslMode: measure how far both unpaired stretches reach, capped at maxWindow, and look
		// for a nearly equal line off the diagonal.
		if (aslMode && lastOp != change) {
			int l1ours = index1;
			while (file1.offsets[l1ours] < 0 || flag != 0) {
				l1ours++;
				if (flag != 0)
					break;
			}
			int j1ours = index2;
			while (file2.offsets[j1ours] < 0 || flag != 0) {
				j1ours++;
				if (flag != 0)
					break;
			}
			// ijend and j2end are the lengths of the unpaired stretches from index1 and index2.
			int ijend = l1ours - index1;
			int j2end = j1ours - index2;
			if (debug) {
				System.err.println(messages[26] + index1 + " " + ijend + messages[46] + index2 + " " + j2end
						+ messages[48] + lastOp);
			}

			// compare the first line of each file with the lines of the other
			firstScan: {
				if (ijend > 1 || j2end > 1) {
					if (debug)
						System.err.println(messages[40]);
					if (ijend > maxWindow)
						ijend = maxWindow;
					if (j2end > maxWindow)
						j2end = maxWindow;
					similarity = new int[ijend][j2end];
					// Only row 0 and column 0 are filled, with mismatch percents. Example: "abcd"
					// and "abxd" share an LCS of 3, so each side is 25 percent different and the
					// cell holds 25.
					for (i = 0; i < ijend; i++) {
						for (j = 0; j < j2end; j++) {
							similarity[i][j] = 0;
							if ((i == 0) || (j == 0)) {
								String a = file1.lines[index1 + i].key;
								String b = file2.lines[index2 + j].key;
								int isim = lcsLength(a, b);
								int aLen = a.length();
								int bLen = b.length();
								// Empty keys count as length 1, so the percentages never divide by
								// zero.
								if (aLen <= 0)
									aLen = 1;
								if (bLen <= 0)
									bLen = 1;
								int aDiff = aLen - isim;
								int bDiff = bLen - isim;
								float aMisEst = (float) (aDiff) / aLen;
								float bMisEst = (float) (bDiff) / bLen;
								int aPercent = (int) (aMisEst * 100.0F);
								int bPercent = (int) (bMisEst * 100.0F);
								int maxMisEst = aPercent;
								if (bPercent > aPercent)
									maxMisEst = bPercent;
								similarity[i][j] = maxMisEst;
								if (debug) {
									System.err.println(messages[27] + aLen + messages[49] + a);
									System.err.println(messages[17] + bLen + messages[47] + b);
									System.err.println(
											messages[29] + i + messages[32] + j + messages[37] + similarity[i][j]);
								}
							}
							if (flag != 0)
								break;
						}
						if (flag != 0)
							break;
					}
					// tj and tjj: the best first-file line against second-file line index2; ti and
					// tii: the best second-file line against index1.
					int tj = similarity[0][0];
					int tjj = 0;
					for (j = 0; j < ijend; j++) {
						if (similarity[j][0] < tj) {
							tj = similarity[j][0];
							tjj = j;
						}
						if (flag != 0)
							break;
					}
					int ti = similarity[0][0];
					int tii = 0;
					for (i = 0; i < j2end; i++) {
						if (similarity[0][i] < ti) {
							ti = similarity[0][i];
							tii = i;
						}
						if (flag != 0)
							break;
					}
					if (debug) {
						System.err.println(messages[18] + tjj + messages[36] + tj);
						System.err.println(messages[25] + tii + messages[22] + ti);
					}
					// A later first-file line matching index2 better than index1 does, by more
					// than margin points and better than any second-file candidate, splits off the
					// tjj lines before it as removed, followed by entry 33. Example: diagonal 60,
					// candidate 30 at tjj 2: 30 < 60 - 25, so lines index1 and index1 + 1 are
					// removed.
					if ((tjj > 0) && (tj < ti) && (tj < (similarity[0][0] - margin))) {
						if (debug)
							System.err.println(messages[43] + tjj);
						lastOp = delete;
						for (int l1use = 0; l1use < tjj; l1use++) {
							showLine: {
								if (!suppressLines) {
									writeText("" + file1.names[index1]);
									if (flag == 0)
										break showLine;
								}
								String idx1 = String.valueOf(index1);
								writeText(messages[0].substring(idx1.length(), loff) + idx1
										+ messages[0].substring(0, loff) + "" + file1.names[index1]);
							}
							metrics[3]++;
							pendingBreak = true;
							index1++;
							if (flag != 0)
								break;
						}
						writeText(messages[33]);
						return;
					}
					// The symmetric case: the tii second-file lines before the better match are
					// reported as added.
					if ((tii > 0) && (ti < tj) && (ti < (similarity[0][0] - margin))) {
						if (debug)
							System.err.println(messages[34] + tii);
						int savOp = lastOp;
						lastOp = insert;
						for (int j1use = 0; j1use < tii; j1use++) {
							showLine: {
								if (!suppressLines) {
									writeText("" + file2.names[index2]);
									if (flag == 0)
										break showLine;
								}
								String idx2 = String.valueOf(index2);
								writeText(messages[0].substring(0, loff) + messages[0].substring(idx2.length(), loff)
										+ idx2 + "" + file2.names[index2]);
							}
							metrics[4]++;
							pendingBreak = true;
							index2++;
							if (flag != 0)
								break;
						}
						writeText(messages[33]);
						return;
					}
					if (debug)
						System.err.println(messages[41]);
					if (flag == 0)
						break firstScan;
				}
				if (debug)
					System.err.println(messages[15]);
			}

			// repeat the comparison one diagonal step further each time
			int ijuse = 1;
			// Steps down the diagonal: at step ijuse the row and column through cell (ijuse,
			// ijuse) are filled and compared the same way, and a win removes and adds lines on
			// both sides. Example: ijuse 1 with tjj 3 removes 3 first-file lines and adds 1
			// second-file line.
			while (ijuse < ijend) {
				if ((ijend > 1) && (j2end > 1)) {
					if (debug)
						System.err.println(messages[31]);
					for (i = ijuse; i < ijend; i++) {
						for (j = ijuse; j < j2end; j++) {
							similarity[i][j] = 0;
							if ((i == ijuse) || (j == ijuse)) {
								String a = file1.lines[index1 + i].key;
								String b = file2.lines[index2 + j].key;
								int isim = lcsLength(a, b);
								int aLen = a.length();
								int bLen = b.length();
								if (aLen <= 0)
									aLen = 1;
								if (bLen <= 0)
									bLen = 1;
								int aDiff = aLen - isim;
								int bDiff = bLen - isim;
								float aMisEst = (float) (aDiff) / aLen;
								float bMisEst = (float) (bDiff) / bLen;
								int aPercent = (int) (aMisEst * 100.0F);
								int bPercent = (int) (bMisEst * 100.0F);
								int maxMisEst = aPercent;
								if (bPercent > aPercent)
									maxMisEst = bPercent;
								similarity[i][j] = maxMisEst;
								if (debug) {
									System.err.println(messages[27] + aLen + messages[49] + a);
									System.err.println(messages[17] + bLen + messages[47] + b);
									System.err.println(
											messages[29] + i + messages[32] + j + messages[37] + similarity[i][j]);
								}
							}
							if (flag != 0)
								break;
						}
						if (flag != 0)
							break;
					}

					if ((ijuse < ijend) && ((ijuse < j2end) || (flag != 0))) {
						int tj = similarity[ijuse][ijuse];
						int tjj = 0;
						for (j = ijuse; j < ijend; j++) {
							if (similarity[j][ijuse] < tj) {
								tj = similarity[j][ijuse];
								tjj = j;
							}
							if (flag != 0)
								break;
						}
						int ti = similarity[ijuse][ijuse];
						int tii = 0;
						for (i = ijuse; i < j2end; i++) {
							if (similarity[ijuse][i] < ti) {
								ti = similarity[ijuse][i];
								tii = i;
							}
							if (flag != 0)
								break;
						}
						if (debug) {
							System.err.println(messages[18] + tjj + messages[36] + tj);
							System.err.println(messages[25] + tii + messages[22] + ti);
						}
						if ((tjj > ijuse) && (tj < ti) && (tj < (similarity[ijuse][ijuse] - margin))) {
							if (debug)
								System.err.println(messages[11] + tjj + " " + ijuse);
							lastOp = delete;
							for (int l1use = 0; l1use < tjj; l1use++) {
								showLine: {
									if (!suppressLines) {
										writeText("" + file1.names[index1]);
										if (flag == 0)
											break showLine;
									}
									String idx1 = String.valueOf(index1);
									writeText(messages[0].substring(idx1.length(), loff) + idx1
											+ messages[0].substring(0, loff) + "" + file1.names[index1]);
								}
								metrics[3]++;
								pendingBreak = true;
								index1++;
								if (flag != 0)
									break;
							}

							int savOp = lastOp;
							lastOp = insert;
							for (int j1use = 0; j1use < ijuse; j1use++) {
								showLine: {
									if (!suppressLines) {
										writeText("" + file2.names[index2]);
										if (flag == 0)
											break showLine;
									}
									String idx2 = String.valueOf(index2);
									writeText(messages[0].substring(0, loff)
											+ messages[0].substring(idx2.length(), loff) + idx2 + ""
											+ file2.names[index2]);
								}
								metrics[4]++;
								pendingBreak = true;
								index2++;
								if (flag != 0)
									break;
							}
							writeText(messages[33]);
							return;
						}
						if ((tii > ijuse) && (ti < tj) && (ti < (similarity[ijuse][ijuse] - margin))) {
							if (debug)
								System.err.println(messages[12] + ijuse + " " + tii);
							lastOp = delete;
							for (int l1use = 0; l1use < ijuse; l1use++) {
								showLine: {
									if (!suppressLines) {
										writeText("" + file1.names[index1]);
										if (flag == 0)
											break showLine;
									}
									String idx1 = String.valueOf(index1);
									writeText(messages[0].substring(idx1.length(), loff) + idx1
											+ messages[0].substring(0, loff) + "" + file1.names[index1]);
								}
								metrics[3]++;
								pendingBreak = true;
								index1++;
								if (flag != 0)
									break;
							}
							int savOp = lastOp;
							lastOp = insert;
							for (int j1use = 0; j1use < tii; j1use++) {
								showLine: {
									if (!suppressLines) {
										writeText("" + file2.names[index2]);
										if (flag == 0)
											break showLine;
									}
									String idx2 = String.valueOf(index2);
									writeText(messages[0].substring(0, loff)
											+ messages[0].substring(idx2.length(), loff) + idx2 + ""
											+ file2.names[index2]);
								}
								metrics[4]++;
								pendingBreak = true;
								index2++;
								if (flag != 0)
									break;
							}
							writeText(messages[33]);
							return;
						}
					}
				}
				ijuse++;
				if (flag != 0)
					break;
			}
			if (debug)
				System.err.println(messages[13]);
		}

		// Fallback: report line index1 alone as changed; the next unpaired lines come through
		// later steps, and lastOp change keeps them in the same group.
		lastOp = change;

		if (!suppressLines) {
			// display the lines
			if (unifiedOutput) {
				if (index1 == 1) {
					writeText(messages[50] + (index1) + "" + messages[23] + " " + "" + (index1) + "" + messages[23]
							+ " " + messages[42]);
					headerWritten = true;
				}
				// Brief mode counts the line without writing it.
				if (brief) {
					metrics[3]++;
					pendingBreak = true;
					index1++;
					return;
				}
				writeText("" + file1.names[index1]);
				if (flag == 0) {
					metrics[3]++;
					pendingBreak = true;
					index1++;
					return;
				}
			}
			if (brief) {
				metrics[3]++;
				pendingBreak = true;
				index1++;
				return;
			}
			writeText("" + file1.names[index1]);
			if (flag == 0) {
				metrics[3]++;
				pendingBreak = true;
				index1++;
				return;
			}
		}
		// line-number output
		String idx1 = String.valueOf(index1);
		writeText(messages[0].substring(idx1.length(), loff) + idx1 + messages[0].substring(0, loff) + ""
				+ file1.names[index1]);
		metrics[3]++;
		pendingBreak = true;
		index1++;
	}

	/**
	 * Removes the first-file run starting at index1, for a run emitMove already reported as moved
	 * or one emitMove gives up on. It applies the ignore checks to the key text and spans, then
	 * removes index1 and the following lines inside the same run, counting each in metrics[3] and
	 * the group once in metrics[5].
	 */
	private void emitDeleteRun() {
		int flag = ReBu.loopFlag;
		boolean isMatchedRange1 = false;
		// if regex is available
		if (regexCount > 0) {
			String tempString = file1.lines[index1].getText();
			int i = 0;
			while ((i < regexCount) && ((regexes[i] == null) || (regexKinds[i].equals(messages[1]) == false)
					|| (regexes[i].match(tempString) == false))) {
				i++;
				if (flag != 0)
					break;
			}
			if (i < regexCount) {
				if (showIgnoredDiffs == false) {
					lastOp = idle;
					index1++;
					return;
				}
				// display ignored line if option is turned on
				if (suppressLines == false) {
					writeText("" + file1.names[index1]);
					if (flag == 0) {
						lastOp = delete;
						index1++;
						return;
					}
				}
				// line-number output
				String idx1 = String.valueOf(index1);
				writeText(messages[0].substring(idx1.length(), loff) + idx1 + messages[0].substring(0, loff) + ""
						+ file1.names[index1]);
				lastOp = delete;
				index1++;
				return;
			}
		}

		/* read rangeIndex1 to see if in range, else go with below */
		if (rangeCount1 > 0) {
			while (rangeIndex1 < rangeCount1) {
				if (index1 >= file1.spans[rangeIndex1][0] && index1 <= file1.spans[rangeIndex1][1]) {
					isMatchedRange1 = true;
					if (flag == 0)
						break;
				}
				if (index1 < file1.spans[rangeIndex1][0] && flag == 0)
					break;
				rangeIndex1++;
				if (flag != 0)
					break;
			}
		}

		if (isMatchedRange1 == true) {
			if (showIgnoredDiffs == false) {
				lastOp = idle;
				index1++;
				return;
			}
			// display ignored range if option is turned on
			if (suppressLines == false) {
				writeText("" + file1.names[index1]);
				if (flag == 0) {
					lastOp = delete;
					index1++;
					return;
				}
			}
			// line-number output
			String idx1 = String.valueOf(index1);
			writeText(messages[0].substring(idx1.length(), loff) + idx1 + messages[0].substring(0, loff) + ""
					+ file1.names[index1]);
			lastOp = delete;
			index1++;
			return;
		}
		metrics[5]++;
		// lastOp idle makes a following deletion start its own group.
		lastOp = idle;
		if (brief) {
			int reliter = index1 + 1;
			while (reliter <= file1.maxLine && file1.offsets[reliter] >= 0 && runLengths[reliter] == 0) {
				reliter++;
				if (flag != 0)
					break;
			}
			writeText("" + index1 + " " + (reliter - index1));
		}
		// delete for number of lines in the run
		do {
			showLine: {
				if (!suppressLines) {
					if (unifiedOutput) {
						if (brief)
							break showLine;
						writeText("" + file1.names[index1]);
						if (flag == 0)
							break showLine;
					}
					if (brief)
						break showLine;
					writeText("" + file1.names[index1]);
					if (flag == 0)
						break showLine;
				}
				// line-number output
				String idx1 = String.valueOf(index1);
				writeText(messages[0].substring(idx1.length(), loff) + idx1 + messages[0].substring(0, loff) + ""
						+ file1.names[index1]);
			}
			metrics[3]++;
		} while ((++index1 <= file1.maxLine || flag != 0) && (file1.offsets[index1] >= 0 || flag != 0)
				&& runLengths[index1] == 0);
		pendingBreak = true;
	}

	/**
	 * Moves index1 past the current line and past following lines that are paired and inside a
	 * run, without output, for blank stretches that are ignored.
	 */
	private void skipDeletes() {
		int flag = ReBu.loopFlag;
		lastOp = idle;
		while ((++index1 <= file1.maxLine || flag != 0) && (file1.offsets[index1] >= 0 || flag != 0)
				&& runLengths[index1] == 0) {
		}
	}

	/**
	 * Moves index2 past the current line and past following lines whose partner's run entry is 0,
	 * without output; it stops at an unpaired line or a partner with a nonzero entry.
	 */
	private void skipInserts() {
		int flag = ReBu.loopFlag;
		lastOp = idle;
		while (++index2 <= file2.maxLine || flag != 0) {
			int j = file2.offsets[index2];
			if (j < 0 && flag == 0 || runLengths[j] != 0)
				break;
		}
	}

	/**
	 * Writes the two unified file header lines: entry 2 or 5 as a prefix, the name, a tab and the
	 * modification time formatted with pattern entry 3. With relativePath the directories shared
	 * by the names are dropped. Example: /a/b/x.txt and /a/b/y.txt share up to the separator at
	 * index 4, so x.txt and y.txt are written.
	 */
	private void writeHeaders() {
		int flag = ReBu.loopFlag;
		DateFormat dateFormatter = new SimpleDateFormat(messages[3]);
		String modDate1 = dateFormatter.format(file1.modified);
		String modDate2 = dateFormatter.format(file2.modified);
		if (!relativePath) {
			writeText(messages[2] + this.name1 + "\t" + modDate1);
			writeText(messages[5] + this.name2 + "\t" + modDate2);
			if (flag == 0)
				return;
		}
		String fileName1 = this.name1;
		String fileName2 = this.name2;
		// The separator is the first character of the system property named by entry 4.
		char fileSeparator = new Properties(System.getProperties()).getProperty(messages[4]).charAt(0);

		// Find where the file names differ.
		int lastMatch = 0;
		for (int ix = 0; ix < this.name1.length() && ix < this.name2.length(); ix++) {
			char ch1 = this.name1.charAt(ix);
			if (ch1 != this.name2.charAt(ix))
				break;
			if (ch1 == fileSeparator)
				lastMatch = ix;
			if (flag != 0)
				break;
		}
		// Only a shared separator after index 0 shortens the names, so a common root alone keeps
		// the full names.
		if (lastMatch > 0) {
			fileName1 = this.name1.substring(lastMatch + 1);
			fileName2 = this.name2.substring(lastMatch + 1);
		}

		writeText(messages[2] + fileName1 + "\t" + modDate1);
		writeText(messages[5] + fileName2 + "\t" + modDate2);
	}

	/**
	 * Writes one paired line and advances both indexes; metrics[2] counts it. Without normalFormat
	 * each pair is written, and lines whose raw texts differ are written twice with the first- and
	 * second-file markers when showIgnoredDiffs is on. With normalFormat and no context mode only
	 * a group header is written, when pendingBreak is set. In context mode short runs are written
	 * whole, long runs only at their ends, with a separator after the leading context.
	 */
	private void emitPair() {
		int flag = ReBu.loopFlag;
		// markers for same lines, first file lines and second file lines
		int matchLinesSame = ' ';
		int matchLinesOldDel = '(';
		int matchLinesNewIns = ')';
		int trace = 0;
		// A requested pair is marked with '=' in all three marker positions.
		if (hasMatchLines) {
			int m = 0;
			while (m < matchLines1.length && m < matchLines2.length) {
				if (matchLines1[m] == index1 && matchLines2[m] == index2) {
					// requested pair: mark it with '='
					matchLinesSame = matchLinesOldDel = matchLinesNewIns = '=';
					if (flag == 0)
						break;
				}
				m++;
				if (flag != 0)
					break;
			}
		}

		// get run length as soon as we enter a run of same lines
		if (this.lastOp != psame) {
			// runLength and runStart are taken once, at the first line of the run, for the context
			// arithmetic below.
			runLength = runLengths[index1];
			runStart = index1;
		}
		lastOp = psame;

		if (brief) {
			metrics[2]++;
			index1++;
			index2++;
			return;
		}
		output: {
			if (!normalFormat) {
				if (trace != 0)
					System.err.println(messages[61]);

				if (suppressLines == false) {
					if (showIgnoredDiffs == false) {
						writeText((char) matchLinesSame + file1.names[index1]);
						if (flag == 0)
							break output;
					}
					if (file1.names[index1].equals(file2.names[index2])) {
						writeText((char) matchLinesSame + file1.names[index1]);
						if (flag == 0)
							break output;
					}
					writeText((char) matchLinesOldDel + file1.names[index1]);
					writeText((char) matchLinesNewIns + file2.names[index2]);
					if (flag == 0)
						break output;
				}
				// line-number output
				String idx1 = String.valueOf(index1);
				String idx2 = String.valueOf(index2);
				numbered: {
					if (showIgnoredDiffs == false) {
						writeText(messages[0].substring(idx1.length(), loff) + idx1
								+ messages[0].substring(idx2.length(), loff) + idx2 + (char) matchLinesSame
								+ file1.names[index1]);
						if (flag == 0)
							break numbered;
					}
					if (file1.names[index1].equals(file2.names[index2])) {
						writeText(messages[0].substring(idx1.length(), loff) + idx1
								+ messages[0].substring(idx2.length(), loff) + idx2 + (char) matchLinesSame
								+ file1.names[index1]);
						if (flag == 0)
							break numbered;
					}
					writeText(messages[0].substring(idx1.length(), loff) + idx1 + messages[0].substring(0, loff)
							+ (char) matchLinesOldDel + file1.names[index1]);
					writeText(messages[0].substring(0, loff) + messages[0].substring(idx2.length(), loff) + idx2
							+ (char) matchLinesNewIns + file2.names[index2]);
				}
				if (flag == 0)
					break output;
			}
			if (trace != 0)
				System.err.println(messages[63]);

			if (!contextMode) {
				/* starting a group; output difference header */
				if (!pendingBreak)
					break output;
				String placeholder = messages[56];
				String f1Start = String.valueOf(index1);
				// The header names the whole run. Example: index1 10, index2 12 and runLength 5
				// give 10 to 14 and 12 to 16.
				String f1Stop = String.valueOf(index1 + runLength - 1);
				String f2Start = String.valueOf(index2);
				String f2Stop = String.valueOf(index2 + runLength - 1);
				writeText("" + placeholder.substring(1, loff) + " " + placeholder.substring(1, loff) + "" + " "
						+ messages[65] + f1Start + messages[58] + f1Stop + messages[59] + messages[57] + f2Start
						+ messages[58] + f2Stop + messages[62]);
				pendingBreak = false;
				if (flag == 0)
					break output;
			}
			if (trace != 0)
				System.err.println(messages[60]);
			// short runs are shown completely
			if (runLength <= (contextLines * 3)) {
				// With contextLines 3, runs of up to 9 lines are written whole; unified output
				// opens a hunk before them when none is open.
				if (!suppressLines) {
					if (showIgnoredDiffs == false) {
						// Unified output opens a hunk at the current lines when none is open yet.
						if (unifiedOutput && !headerWritten) {
							writeText(messages[50] + (index1) + "" + messages[23] + " " + "" + (index2) + ""
									+ messages[23] + " " + messages[42]);
							headerWritten = true;
						}
						writeText((char) matchLinesSame + file1.names[index1]);
						if (flag == 0)
							break output;
					}
					if (file1.names[index1].equals(file2.names[index2])) {
						writeText((char) matchLinesSame + file1.names[index1]);
						if (flag == 0)
							break output;
					}
					writeText((char) matchLinesOldDel + file1.names[index1]);
					writeText((char) matchLinesNewIns + file2.names[index2]);
					if (flag == 0)
						break output;
				}
				// line-number output
				String idx1 = String.valueOf(index1);
				String idx2 = String.valueOf(index2);
				numbered: {
					if (showIgnoredDiffs == false) {
						writeText(messages[0].substring(idx1.length(), loff) + idx1
								+ messages[0].substring(idx2.length(), loff) + idx2 + (char) matchLinesSame
								+ file1.names[index1]);
						if (flag == 0)
							break numbered;
					}
					if (file1.names[index1].equals(file2.names[index2])) {
						writeText(messages[0].substring(idx1.length(), loff) + idx1
								+ messages[0].substring(idx2.length(), loff) + idx2 + (char) matchLinesSame
								+ file1.names[index1]);
						if (flag == 0)
							break numbered;
					}
					writeText(messages[0].substring(idx1.length(), loff) + idx1 + messages[0].substring(0, loff)
							+ (char) matchLinesOldDel + file1.names[index1]);
					writeText(messages[0].substring(0, loff) + messages[0].substring(idx2.length(), loff) + idx2
							+ (char) matchLinesNewIns + file2.names[index2]);
				}
				if (flag == 0)
					break output;
			}
			if (trace != 0)
				System.err.println(messages[64]);
			// context lines at the beginning and the end of a long run
			if (index1 < (runStart + contextLines) || index1 >= ((runStart + runLength) - contextLines)) {
				if (!suppressLines) {
					if (showIgnoredDiffs == false) {
						if (!unifiedOutput) {
							writeText((char) matchLinesSame + file1.names[index1]);
							if (flag == 0)
								break output;
						}
						// In unified output a context line is written only while a hunk is open.
						if (!headerWritten)
							break output;
						writeText((char) matchLinesSame + file1.names[index1]);
						if (flag == 0)
							break output;
					}
					if (file1.names[index1].equals(file2.names[index2])) {
						writeText((char) matchLinesSame + file1.names[index1]);
						if (flag == 0)
							break output;
					}
					writeText((char) matchLinesOldDel + file1.names[index1]);
					writeText((char) matchLinesNewIns + file2.names[index2]);
					if (flag == 0)
						break output;
				}
				// line-number output
				String idx1 = String.valueOf(index1);
				String idx2 = String.valueOf(index2);
				numbered: {
					if (showIgnoredDiffs == false) {
						writeText(messages[0].substring(idx1.length(), loff) + idx1
								+ messages[0].substring(idx2.length(), loff) + idx2 + (char) matchLinesSame
								+ file1.names[index1]);
						if (flag == 0)
							break numbered;
					}
					if (file1.names[index1].equals(file2.names[index2])) {
						writeText(messages[0].substring(idx1.length(), loff) + idx1
								+ messages[0].substring(idx2.length(), loff) + idx2 + (char) matchLinesSame
								+ file1.names[index1]);
						if (flag == 0)
							break numbered;
					}
					writeText(messages[0].substring(idx1.length(), loff) + idx1 + messages[0].substring(0, loff)
							+ (char) matchLinesOldDel + file1.names[index1]);
					writeText(messages[0].substring(0, loff) + messages[0].substring(idx2.length(), loff) + idx2
							+ (char) matchLinesNewIns + file2.names[index2]);
				}
				if (flag == 0)
					break output;
			}
			// output chunk separator
			if (index1 == (runStart + contextLines)) {
				// At the first hidden line the separator names the hidden stretch. Example: index1
				// 13, runLength 20 and contextLines 3 give 13 to 13 + 20 - 6 - 1 = 26.
				String sepString = messages[56];
				String f1Start, f1Stop, f2Start, f2Stop;
				f1Start = String.valueOf(index1);
				int f1End = index1 + runLength - 2 * contextLines - 1;
				f1Stop = String.valueOf(f1End);
				f2Start = String.valueOf(index2);
				int f2End = index2 + runLength - 2 * contextLines - 1;
				f2Stop = String.valueOf(f2End);
				if (unifiedOutput) {
					// Unified output instead opens the next hunk at the line after the hidden
					// stretch, unless the stretch ends within contextLines of both file ends; then
					// headerWritten is cleared, so trailing lines are not written.
					if (f1End + contextLines < file1.maxLine || f2End + contextLines < file2.maxLine) {
						String nextIndex1 = String.valueOf(f1End + 1);
						String nextIndex2 = String.valueOf(f2End + 1);
						writeText(messages[50] + (nextIndex1) + "" + messages[23] + " " + "" + (nextIndex2) + ""
								+ messages[23] + " " + messages[42]);
						headerWritten = true;
						if (flag == 0)
							break output;
					}
					headerWritten = false;
					if (flag == 0)
						break output;
				}
				writeText("" + sepString.substring(1, loff) + " " + sepString.substring(1, loff) + "" + " "
						+ messages[65] + f1Start + messages[58] + f1Stop + messages[59] + messages[57] + f2Start
						+ messages[58] + f2Stop + messages[62]);
			}
		}
		metrics[2]++;
		index1++;
		index2++;
	}

	// the second file's line matches a line elsewhere in the first file
	private void emitMove() {
		// Handles a second-file line paired with a first-file line other than index1; run is the
		// run length at index1, skip the run length at the partner. If the partner's run was
		// already reported, the second-file lines are skipped. If the current run is at least as
		// long, the partner run is marked -1 and its lines are written as inserted here, to be
		// removed when index1 reaches them; otherwise emitDeleteRun removes the current run.
		// Example: run 5 and skip 2 report the 2 lines as inserted.
		int flag = ReBu.loopFlag;

		/* run length for the current line of the first file */
		int run = runLengths[index1];
		/* first file line matched by the current second file line */
		int next = file2.offsets[index2];
		int skip = runLengths[next];

		if (skip < 0) {
			skipInserts();
			if (flag == 0)
				return;
		}
		if (run >= skip) {
			/* remove matching run from backward scan */
			runLengths[next] = -1;
			if (regexCount > 0) {
				String tempString = file2.lines[index2].getText();
				int i = 0;
				while ((i < regexCount) && ((regexes[i] == null) || (regexKinds[i].equals(messages[1]) == false)
						|| (regexes[i].match(tempString) == false))) {
					i++;
					if (flag != 0)
						break;
				}
				if (i < regexCount) {
					if (showIgnoredDiffs == false) {
						lastOp = idle;
						index2++;
						return;
					}
					if (suppressLines == false) {
						writeText("" + file2.names[index2]);
						if (flag == 0) {
							lastOp = insert;
							index2++;
							return;
						}
					}
					// line-number output
					String idx2 = String.valueOf(index2);
					writeText(messages[0].substring(0, loff) + messages[0].substring(idx2.length(), loff) + idx2 + ""
							+ file2.names[index2]);
					lastOp = insert;
					index2++;
					return;
				}
			}
			/* read rangeIndex2 to see if in range, else go with below */
			boolean isMatchedRange2 = false;
			if (rangeCount2 > 0) {
				while (rangeIndex2 < rangeCount2) {
					if (index2 >= file2.spans[rangeIndex2][0] && index2 <= file2.spans[rangeIndex2][1]) {
						isMatchedRange2 = true;
						if (flag == 0)
							break;
					}
					if (index2 < file2.spans[rangeIndex2][0] && flag == 0)
						break;
					rangeIndex2++;
					if (flag != 0)
						break;
				}
			}
			if (isMatchedRange2 == true) {
				if (showIgnoredDiffs == false) {
					lastOp = idle;
					index2++;
					return;
				}
				// display ignored range if option is turned on
				if (suppressLines == false) {
					writeText("" + file2.names[index2]);
					if (flag == 0) {
						lastOp = insert;
						index2++;
						return;
					}
				}
				// line-number output
				String idx2 = String.valueOf(index2);
				writeText(messages[0].substring(0, loff) + messages[0].substring(idx2.length(), loff) + idx2 + ""
						+ file2.names[index2]);
				lastOp = insert;
				index2++;
				return;
			}
			runLengths[next] = -1;
			metrics[6]++; // add to lines inserted
			// Brief form: the first-file line after which the moved lines appear, and the length
			// of the moved run.
			if (brief)
				writeText("" + (index1 - 1) + " " + skip);

			while (run > 0) {
				showLine: {
					if (!suppressLines) {
						if (!brief) {
							if (unifiedOutput) {
								writeText("" + file2.names[index2]);
								if (flag == 0)
									break showLine;
							}
							writeText("" + file2.names[index2]);
							if (flag == 0)
								break showLine;
						}
						writeText(file2.names[index2]);
						if (flag == 0)
							break showLine;
					}
					// line-number output
					String idx2 = String.valueOf(index2);
					writeText(messages[0].substring(0, loff) + messages[0].substring(idx2.length(), loff) + idx2 + ""
							+ file2.names[index2]);
				}
				metrics[4]++;
				if (++index2 > file2.maxLine && flag == 0)
					break;
				int target = file2.offsets[index2];
				// Stops at the end of the moved run: an unpaired line, or a partner whose run
				// entry is nonzero.
				if ((target < 0 && flag == 0) || (runLengths[target] != 0 && flag == 0))
					break;
				--run;
				if (flag != 0)
					break;
			}
			pendingBreak = true;
			lastOp = idle;
			if (flag == 0)
				return;
		}
		emitDeleteRun();
	}

	/** Buffer text and an end of line for the output */
	private void writeText(String textToWrite) {
		// Appends the text and eol to the buffer. When they would not fit with 12 chars to spare,
		// the buffer is written out first, to the pipe or to outputBuffer; the string-buffer path
		// also posts a progress update after more than 400 first-file lines. Text longer than the
		// whole buffer bypasses it, and only its line end is buffered. Write errors are ignored.
		int flag = ReBu.loopFlag;
		int textLength = textToWrite.length();
		// flush the buffer when the text would not fit into it
		if (textLength > bufferSize - bufferCount - 12) {
			flush: {
				try {
					if (pipeOutput) {
						writer.write(buffer, 0, bufferCount);
						if (flag == 0)
							break flush;
					}
					outputBuffer.append(buffer, 0, bufferCount);
					// report progress every 400 lines
					if ((int) pointer - lastProgress > 400) {
						if (comp != null)
							SwingUtilities.invokeLater(new ProgressUpdater2(this));
						lastProgress = (int) pointer;
					}
				} catch (Exception e) {
				}
			}
			bufferCount = 0;
		}

		// text longer than the buffer is written directly
		if (textLength > bufferSize - eolLength) {
			try {
				if (pipeOutput) {
					writer.write(textToWrite);
					if (flag != 0)
						outputBuffer.append(textToWrite);
				} else {
					outputBuffer.append(textToWrite);
				}
			} catch (Exception e) {
			}

			// Copy eol into buffer
			eol.getChars(0, eolLength, buffer, bufferCount);
			bufferCount += eolLength;

			if (flag == 0)
				return;
		}

		// Copy text into buffer
		textToWrite.getChars(0, textLength, buffer, bufferCount);
		// Copy eol into buffer
		eol.getChars(0, eolLength, buffer, bufferCount + textLength);
		bufferCount = bufferCount + textLength + eolLength;
	}

	// pre-compare normalization of a line
	private String normalizeLine(String chunk, boolean ignore_all_whitespaces, boolean ignore_lead_spc,
			boolean ignore_embed_spc, boolean ignore_trail_spc, boolean case_sensitive, int conv_start1,
			int conv_start2, int tab_size) {
		// Builds the comparison key: with a column start set, tabs are expanded and the column
		// ranges removed; substitution expressions then delete what they match; finally, when
		// ignoring all whitespace, the chosen whitespace parts are dropped, and the key is
		// lowercased unless case_sensitive. It reads colFrom, colTo and the ignore flags from
		// fields, which run derives before reading.
		int flag = ReBu.loopFlag;
		String normalString = null;

		if (conv_start1 != 0) {
			String stringAfterTab;
			// expand tabs to spaces
			if (chunk.indexOf('\t') != -1) {
				StringBuffer buf1 = new StringBuffer(chunk);
				StringBuffer buf2 = new StringBuffer();
				int len = buf1.length();
				int lpos = 1;

				for (int jj = 0; jj < len; jj++) {
					char ch = buf1.charAt(jj);
					expand: {
						if (ch == '\t') {
							int lpos0 = lpos - 1;
							// Next tab stop past the current column. Example: tab size 4 and "ab",
							// a tab, "c": the tab is at column 3, so lpos0 is 2 and jx 4, two
							// spaces are added and "c" lands at column 5.
							int jx = ((lpos0 + tab_size) / tab_size) * tab_size;
							do {
								// The tab itself is not copied: breaking out of expand skips the
								// append below.
								if (lpos0 >= jx)
									break expand;
								buf2.append(' ');
								lpos0++;
								lpos++;
							} while (flag == 0);
						}
						buf2.append(ch);
						lpos++;
					}
					if (flag != 0)
						break;
				}
				stringAfterTab = buf2.toString();
			} else
				stringAfterTab = chunk;

			// cut out the configured column ranges
			for (int ff = 0; ff < 2; ff++) {
				// Pass 0 cuts colTo1 to colTo2 when colTo1 is set, pass 1 cuts colFrom1 to
				// colFrom2 from that result; cutting the higher range first leaves the lower
				// range's columns where they were.
				cut: {
					int emFrom, emTo;
					select: {
						if (ff == 0) {
							if (colTo1 == 0 && flag == 0)
								break cut;
							emFrom = colTo1;
							emTo = colTo2;
							if (flag == 0)
								break select;
						}
						if (colTo1 > 0)
							stringAfterTab = normalString;
						emFrom = colFrom1;
						emTo = colFrom2;
					}
					// A cut keeps the text before column emFrom and after column emTo. Example:
					// emFrom 3 and emTo 5 on "abcdefg" give "ab" plus "fg". A start past the end
					// leaves the text unchanged.
					if (emFrom > stringAfterTab.length()) {
						normalString = stringAfterTab;
						if (flag == 0)
							break cut;
					}
					if (emFrom == 1) {
						if (emTo >= stringAfterTab.length() - 1) {
							normalString = "";
							if (flag == 0)
								break cut;
						}
						normalString = stringAfterTab.substring(emTo);
						if (flag == 0)
							break cut;
					}
					String str1, str2;
					if (emFrom >= stringAfterTab.length() - 1) {
						str1 = "";
						if (flag != 0)
							str1 = stringAfterTab.substring(0, emFrom - 1);
					} else
						str1 = stringAfterTab.substring(0, emFrom - 1);
					if (emTo >= stringAfterTab.length() - 1) {
						str2 = "";
						if (flag != 0)
							str2 = stringAfterTab.substring(emTo);
					} else
						str2 = stringAfterTab.substring(emTo);
					normalString = str1.concat(str2);
				}
				if (flag != 0)
					break;
			}
		} else
			normalString = chunk;

		// remove text matched by substitution expressions
		if (regexCount > 0) {
			// Substitution expressions replace what they match with the empty string, so the key
			// can differ from the raw line.
			for (int i = 0; i < regexCount; i++) {
				if (regexes[i] != null && regexKinds[i].equals(messages[6]) && regexes[i].match(normalString))
					normalString = regexes[i].subst(normalString, "");
				if (flag != 0)
					break;
			}
		}

		String result;

		// Without whitespace handling only case folding applies.
		if (!ignore_all_whitespaces) {
			if (!case_sensitive)
				result = normalString.toLowerCase();
			else
				result = normalString;
			return result;
		}

		char betregs[] = new char[normalString.length() + 20];
		StringBuffer lsep = new StringBuffer("");
		if (normalString.length() > 0) {
			normalString.getChars(0, normalString.length(), betregs, 0);

			/* find leading separator */
			int is = 0;
			// is becomes the index of the first non-blank char and is2 that of the last; blanks
			// before is are leading, after is2 trailing, between them embedded. Example: "  a b "
			// with only embedded blanks ignored becomes "  ab ".
			while (is < normalString.length() && (betregs[is] == ' ' || betregs[is] == '\t' || flag != 0)) {
				is++;
				if (flag != 0)
					break;
			}

			/* find trailing separator */
			int is2 = normalString.length() - 1;
			while (is2 > 0 && (betregs[is2] == ' ' || betregs[is2] == '\t' || flag != 0)) {
				is2--;
				if (flag != 0)
					break;
			}

			/* build new key line, dropping the ignored whitespace */
			for (int i = 0; i < normalString.length(); i++) {
				keep: {
					if (betregs[i] != ' ' && betregs[i] != '\t') {
						lsep.append(betregs[i]);
						if (flag == 0)
							break keep;
					}
					if (i < is && !ignoreLeadingWhitespace) {
						lsep.append(betregs[i]);
						if (flag == 0)
							break keep;
					}
					if (i > is2 && !ignoreTrailingWhitespace) {
						lsep.append(betregs[i]);
						if (flag == 0)
							break keep;
					}
					if (i > is && i < is2 && !ignoreEmbeddedWhitespace)
						lsep.append(betregs[i]);
				}
				if (flag != 0)
					break;
			}
		}

		String stripped = new String(lsep);
		if (case_sensitive)
			result = stripped;
		else
			result = stripped.toLowerCase();

		return result;
	}

	// true if lines index1 of file 1 and index2 of file 2 compare equal
	private boolean linesEqual(int index1, int index2, boolean ignore_all_whitespaces, boolean case_sensitive,
			int conv_start1, int conv_start2, int tab_size) {
		// Applies the steps of normalizeLine to the raw texts of first-file line index1 and
		// second-file line index2 and compares the results, ignoring case unless case_sensitive.
		// Its parameters index1 and index2 hide the fields of the same names.
		int flag = ReBu.loopFlag;
		// the raw lines, as a key may be cut and normalized already
		String temp1 = file1.names[index1];
		String temp2 = file2.names[index2];

		if (conv_start1 != 0) {
			String s0 = temp1;
			String s1 = temp2;
			String s2, s3;

			// expand tabs to spaces
			if (s0.indexOf('\t') != -1) {
				StringBuffer buf1 = new StringBuffer(s0);
				StringBuffer buf2 = new StringBuffer();
				int len = buf1.length();
				int lpos = 1;
				for (int xi = 0; xi < len; xi++) {
					char ch = buf1.charAt(xi);
					expand: {
						if (ch == '\t') {
							int xn = lpos - 1;
							int xj = ((xn + tab_size) / tab_size) * tab_size;
							do {
								if (xn >= xj)
									break expand;
								buf2.append(' ');
								xn++;
								lpos++;
							} while (flag == 0);
						}
						buf2.append(ch);
						lpos++;
					}
					if (flag != 0)
						break;
				}
				s2 = buf2.toString();
			} else
				s2 = s0;

			if (s1.indexOf('\t') != -1) {
				StringBuffer buf1 = new StringBuffer(s1);
				StringBuffer buf2 = new StringBuffer();
				int len = buf1.length();
				int lpos = 1;
				for (int xi = 0; xi < len; xi++) {
					char ch = buf1.charAt(xi);
					expand: {
						if (ch == '\t') {
							int xn = lpos - 1;
							int xj = ((xn + tab_size) / tab_size) * tab_size;
							do {
								if (xn >= xj)
									break expand;
								buf2.append(' ');
								xn++;
								lpos++;
							} while (flag == 0);
						}
						buf2.append(ch);
						lpos++;
					}
					if (flag != 0)
						break;
				}
				s3 = buf2.toString();
			} else
				s3 = s1;

			// cut out the configured column ranges
			for (int ff = 0; ff < 2; ff++) {
				cut: {
					int emFrom, emTo;
					select: {
						if (ff == 0) {
							if (colTo1 == 0 && flag == 0)
								break cut;
							emFrom = colTo1;
							emTo = colTo2;
							if (flag == 0)
								break select;
						}
						// Pass 1 works on the results of pass 0, which temp1 and temp2 now hold.
						if (colTo1 > 0) {
							s2 = temp1;
							s3 = temp2;
						}
						emFrom = colFrom1;
						emTo = colFrom2;
					}

					cutFirst: {
						if (emFrom > s2.length()) {
							temp1 = s2;
							if (flag == 0)
								break cutFirst;
						}
						if (emFrom == 1) {
							if (emTo >= s2.length() - 1) {
								temp1 = "";
								if (flag == 0)
									break cutFirst;
							}
							temp1 = s2.substring(emTo);
							if (flag == 0)
								break cutFirst;
						}

						String str1, str2;
						if (emFrom >= s2.length()) {
							str1 = s2;
							if (flag != 0)
								str1 = s2.substring(0, emFrom - 1);
						} else
							str1 = s2.substring(0, emFrom - 1);

						if (emTo >= s2.length() - 1) {
							str2 = "";
							if (flag != 0)
								str2 = s2.substring(emTo);
						} else
							str2 = s2.substring(emTo);

						temp1 = str1.concat(str2);
					}

					if (emFrom > s3.length()) {
						temp2 = s3;
						if (flag == 0)
							break cut;
					}
					if (emFrom == 1) {
						if (emTo >= s3.length() - 1) {
							temp2 = "";
							if (flag == 0)
								break cut;
						}
						temp2 = s3.substring(emTo);
						if (flag == 0)
							break cut;
					}

					String str1, str2;
					if (emFrom >= s3.length()) {
						str1 = s3;
						if (flag != 0)
							str1 = s3.substring(0, emFrom - 1);
					} else
						str1 = s3.substring(0, emFrom - 1);

					if (emTo >= s3.length() - 1) {
						str2 = "";
						if (flag != 0)
							str2 = s3.substring(emTo);
					} else
						str2 = s3.substring(emTo);

					temp2 = str1.concat(str2);
				}
				if (flag != 0)
					break;
			}
		}

		// remove text matched by substitution expressions
		if (regexCount > 0) {
			for (int i = 0; i < regexCount; i++) {
				if (regexes[i] != null && regexKinds[i].equals(messages[6])) {
					if (regexes[i].match(temp1)) {
						temp1 = regexes[i].subst(temp1, "");
					}
					if (regexes[i].match(temp2)) {
						temp2 = regexes[i].subst(temp2, "");
					}
				}
				if (flag != 0)
					break;
			}
		}

		boolean equal;
		// Whitespace kept: plain equality, or equality ignoring case when case_sensitive is false.
		if (!ignore_all_whitespaces) {
			if (case_sensitive) {
				equal = temp1.equals(temp2);
				if (flag == 0)
					return equal;
			}
			equal = temp1.equalsIgnoreCase(temp2);
			if (flag == 0)
				return equal;
		}

		// Whitespace removal as in normalizeLine, done separately for each of the two lines.
		final char[] bre1 = new char[temp1.length() + 20];
		StringBuffer lsep = new StringBuffer("");

		if (temp1.length() > 0) {
			temp1.getChars(0, temp1.length(), bre1, 0);

			/* find leading separator */
			int is = 0;
			while (is < temp1.length() && (bre1[is] == ' ' || bre1[is] == '\t' || flag != 0)) {
				is++;
				if (flag != 0)
					break;
			}

			/* find trailing separator */
			int is2 = temp1.length() - 1;
			while (is2 > 0 && (bre1[is2] == ' ' || bre1[is2] == '\t' || flag != 0)) {
				is2--;
				if (flag != 0)
					break;
			}

			/* build new key line, dropping the ignored whitespace */
			for (int i = 0; i < temp1.length(); i++) {
				keep: {
					if (bre1[i] != ' ' && bre1[i] != '\t') {
						lsep.append(bre1[i]);
						if (flag == 0)
							break keep;
					}
					if (i < is && !ignoreLeadingWhitespace) {
						lsep.append(bre1[i]);
						if (flag == 0)
							break keep;
					}
					if (i > is2 && !ignoreTrailingWhitespace) {
						lsep.append(bre1[i]);
						if (flag == 0)
							break keep;
					}
					if (i > is && i < is2 && !ignoreEmbeddedWhitespace)
						lsep.append(bre1[i]);
				}
				if (flag != 0)
					break;
			}
		}

		String key1 = new String(lsep);

		final char[] bre2 = new char[temp2.length() + 20];
		lsep = new StringBuffer("");

		if (temp2.length() > 0) {
			temp2.getChars(0, temp2.length(), bre2, 0);

			/* find leading separator */
			int is = 0;
			while (is < temp2.length() && (bre2[is] == ' ' || bre2[is] == '\t' || flag != 0)) {
				is++;
				if (flag != 0)
					break;
			}

			/* find trailing separator */
			int is2 = temp2.length() - 1;
			while (is2 > 0 && (bre2[is2] == ' ' || bre2[is2] == '\t' || flag != 0)) {
				is2--;
				if (flag != 0)
					break;
			}

			/* build new key line, dropping the ignored whitespace */
			for (int i = 0; i < temp2.length(); i++) {
				keep: {
					if (bre2[i] != ' ' && bre2[i] != '\t') {
						lsep.append(bre2[i]);
						if (flag == 0)
							break keep;
					}
					if (i < is && !ignoreLeadingWhitespace) {
						lsep.append(bre2[i]);
						if (flag == 0)
							break keep;
					}
					if (i > is2 && !ignoreTrailingWhitespace) {
						lsep.append(bre2[i]);
						if (flag == 0)
							break keep;
					}
					if (i > is && i < is2 && !ignoreEmbeddedWhitespace)
						lsep.append(bre2[i]);
				}
				if (flag != 0)
					break;
			}
		}

		String key2 = new String(lsep);

		if (case_sensitive) {
			equal = key1.equals(key2);
			if (flag == 0)
				return equal;
		}
		equal = key1.equalsIgnoreCase(key2);
		return equal;
	}

	// computes the length of the longest common subsequence
	int lcsLength(String a, String b) {
		// Dynamic programming over prefixes: lcsTable[i][j] is the LCS length of the first i chars
		// of a and the first j of b, one more than the diagonal cell on equal chars, otherwise the
		// larger neighbour. Example: "abcd" and "abxd" give 3.
		int flag = ReBu.loopFlag;
		int i;
		int j;

		int aLen = a.length();
		int bLen = b.length();

		// Each call allocates (length of a + 1) times (length of b + 1) ints.
		lcsTable = new int[aLen + 1][bLen + 1];

		for (i = 1; i <= aLen; ++i) {
			lcsTable[i][0] = 0;
			if (flag != 0)
				break;
		}

		for (j = 0; j <= bLen; ++j) {
			lcsTable[0][j] = 0;
			if (flag != 0)
				break;
		}

		for (i = 1; i <= aLen; ++i) {
			for (j = 1; j <= bLen; ++j) {
				cell: {
					if (a.charAt(i - 1) == b.charAt(j - 1)) {
						lcsTable[i][j] = lcsTable[i - 1][j - 1] + 1;
						if (flag == 0)
							break cell;
					}
					if (lcsTable[i - 1][j] >= lcsTable[i][j - 1]) {
						lcsTable[i][j] = lcsTable[i - 1][j];
						if (flag != 0)
							lcsTable[i][j] = lcsTable[i][j - 1];
					} else
						lcsTable[i][j] = lcsTable[i][j - 1];
				}
				if (flag != 0)
					break;
			}
			if (flag != 0)
				break;
		}
		return lcsTable[aLen][bLen];
	}

	/* get a node identifying a particular string */
	TextLine findLine(String str) {
		// Unbalanced binary search tree ordered by String.compareTo: returns the node for str, or
		// inserts a new leaf for it. Keys from both files share nodes, which lets addLine count
		// occurrences across files; keys arriving in sorted order turn the tree into a chain.
		int order;
		TextLine node;
		node = rootLine;
		if (rootLine == null)
			return rootLine = new TextLine(str);
		while (true) {
			order = node.key.compareTo(str);
			if (order == 0)
				return node;
			if (order < 0) {
				if (node.right == null) {
					node.right = new TextLine(str);
					return node.right;
				}
				node = node.right;
			}
			if (order > 0) {
				if (node.left == null) {
					node.left = new TextLine(str);
					return node.left;
				}
				node = node.left;
			}
		}
	}

	/* add a line to a tree */
	TextLine addLine(String curline, String realline, boolean isFirst, int indexFrom) {
		// Finds the node for the key, updates the file's widest key length and the node's
		// occurrence code, records the first-file line number, and tracks begin/end spans on the
		// raw line.
		int flag = ReBu.loopFlag;

		TextLine lineNode;
		int keysize;
		// keysize is that file's widest key so far, including this one.
		widest: {
			if (isFirst) {
				if (curline.length() > file1.widestLine)
					file1.widestLine = curline.length();
				keysize = file1.widestLine;
				if (flag == 0)
					break widest;
			}
			if (curline.length() > file2.widestLine)
				file2.widestLine = curline.length();
			keysize = file2.widestLine;
		}
		/* update tree information */
		lineNode = findLine(curline);
		// occurrence: 1 first file only, 2 second file only, 3 once in each, 4 other
		update: {
			if (lineNode.occurrence == 0) {
				// short lines in files with long lines never count as unique
				if ((curline.trim().length()) < 8 && keysize > 24) {
					// Example: a key of 5 chars after trimming, in a file whose widest key so far
					// has 30 chars, is marked 4 at once and never takes part in unique pairing.
					lineNode.occurrence = 4;
					if (flag != 0)
						lineNode.occurrence = isFirst ? 1 : 2;
				} else {
					lineNode.occurrence = isFirst ? 1 : 2;
				}
				if (flag == 0)
					break update;
			}
			// Second sighting: from the other file it becomes 3, once in each; a repeat in the
			// same file, or any later sighting, makes it 4.
			if ((lineNode.occurrence == 1 && !isFirst) || (lineNode.occurrence == 2 && isFirst)) {
				lineNode.occurrence = 3;
				if (flag != 0)
					lineNode.occurrence = 4;
			} else {
				lineNode.occurrence = 4;
			}
		}
		// firstLine holds the latest first-file line with this key; matchUniqueLines reads it as
		// the partner line.
		if (isFirst)
			lineNode.firstLine = indexFrom;

		// track the line ranges between begin and end patterns
		if (regexCount > 0) {
			// A begin match raises the depth and, on reaching 1, opens a span at this line; an end
			// match while open lowers it and, at 0, closes the span and counts it. Example: begins
			// at 4 and 6 and ends at 8 and 10 record one span from 4 to 10.
			int open1 = 0, open2 = 0;
			if (isFirst) {
				for (int index = 0; index < regexCount; index++) {
					if (regexKinds[index].equals(messages[9])
							&& regexPairs[index][0] != null && regexPairs[index][1] != null) {
						boolean bBegPatternMatch = regexPairs[index][0].match(realline);
						boolean bRet = false;
						// Case of begin pattern is matched
						if (bBegPatternMatch) {
							openRanges1++;
							if (openRanges1 == 1)
								file1.spans[rangeCount1][0] = indexFrom;
						}
						if (openRanges1 > 0) {
							open1 = 1;
							bRet = regexPairs[index][1].match(realline);
							// Case of end pattern is matched
							if (bRet) {
								openRanges1--;
								if (openRanges1 == 0) {
									file1.spans[rangeCount1][1] = indexFrom;
									rangeCount1++;
								}
							}
						}
						// Stops at the first expression pair that matched this line while a range
						// was open.
						if ((open1 == 1) && (bBegPatternMatch || bRet && flag == 0))
							break;
					}
					if (flag != 0)
						break;
				}
				// A first-file line is done here; second-file lines use the loop below with the
				// second file's counters.
				if (flag == 0)
					return lineNode;
			}
			for (int index = 0; index < regexCount; index++) {
				if (regexKinds[index].equals(messages[9])
						&& regexPairs[index][0] != null && regexPairs[index][1] != null) {
					boolean bBegPatternMatch = regexPairs[index][0].match(realline);
					boolean bRet = false;
					// Case of begin pattern is matched
					if (bBegPatternMatch) {
						openRanges2++;
						if (openRanges2 == 1)
							file2.spans[rangeCount2][0] = indexFrom;
					}
					if (openRanges2 > 0) {
						open2 = 1;
						bRet = regexPairs[index][1].match(realline);
						// Case of end pattern is matched
						if (bRet) {
							openRanges2--;
							if (openRanges2 == 0) {
								file2.spans[rangeCount2][1] = indexFrom;
								rangeCount2++;
							}
						}
					}
					if ((open2 == 1) && (bBegPatternMatch || bRet && flag == 0))
						return lineNode;
				}
				if (flag != 0)
					break;
			}
		}

		return lineNode;
	}

	// Accessor methods
	static long getLengthOf(Diffy diffy) {
		// Static accessors for the UI updater objects that run and writeText post to the Swing
		// event thread.
		return diffy.length;
	}

	static DalsalioComp getCompOf(Diffy diffy) {
		return diffy.comp;
	}

	static long getPointerOf(Diffy diffy) {
		return diffy.pointer;
	}
}
