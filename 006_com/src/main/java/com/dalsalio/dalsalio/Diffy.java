/*
 * Runs a line-by-line comparison of two text sources on its own thread and writes the result as
 * text to a PipedWriter or a StringBuffer. run reads both sources through TextSource and files
 * each line under a key in a binary tree of TextLine nodes that both files share. The key is the
 * raw text, or the text normalized for case, whitespace, column ranges and removal regexes. Lines
 * whose tree node reports isUnique are paired first; alignLines then grows those anchors forward
 * and backward and records runs of consecutive pairs in runLengths. emitDiff walks both files with
 * the leftIndex and rightIndex cursors, calling an emit method for each paired, deleted, inserted,
 * moved or changed line, so every setter must be called before the thread starts.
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
 * Many methods copy ReBu.flag into a local named dummy on entry; the behavior described in these
 * comments is the path taken while that flag is zero. A Thread can be started only once, so each
 * comparison needs a new instance.
 */
public class Diffy extends Thread {

	/**
	 * Optional UI target. When it is set and pipeOutput is false, run and emit post
	 * MetricsRefresher and OutputRefresher tasks to the Swing event thread, and run passes the
	 * final counts to setMetrics.
	 */
	private DalsalioComp dalsalioComp = null;

	/**
	 * Counts read through getMetric: 0 and 1 the left and right line counts, 2 paired lines, 3
	 * left lines written as deleted or changed, 4 right lines written as inserted, 5 delete
	 * blocks, 6 insert blocks, 7 change blocks. Lines dropped or shown by an ignore rule are not
	 * counted.
	 */
	private int  metrics[] = new int[8];
	/**
	 * Set when a source fails to open or reading throws; null means no such failure happened.
	 */
	private String excepMessage = null;

	/**
	 * Number of right lines anchored by matchUniqueLines; alignLines raises it to at least 2
	 * before dividing by it.
	 */
	private int matchCount;
	/**
	 * Progress figures for a UI poll: length becomes the left line count and pointer the left line
	 * being emitted. Both start at 1, so their ratio is defined before run sets them.
	 */
	private long length = 1, pointer = 1;

	private String       leftName, rightName;
	private Reader       leftReader, rightReader;
	/**
	 * Receives the output when pipeOutput is true; run flushes and closes it at the end so the
	 * reading side sees end of stream.
	 */
	private PipedWriter  pipedOutput;
	private int          bufferSize;
	/**
	 * Output staging area of bufferSize chars, of which bufferLength are filled; emit flushes it
	 * when a new line would leave fewer than 12 chars free.
	 */
	private char         buffer[];
	private int          bufferLength;
	/**
	 * compact selects the summarized output paths of emitPair, and run forces it on whenever
	 * context output is on. countOnly writes block positions and counts instead of most line text.
	 */
	private boolean      compact, reportSame, reportDiffs, countOnly, showIgnored;
	private boolean      exactMatchFirst, ignoreWhitespace, caseSensitive, ignoreBlanks;
	/**
	 * When skipLineOutput is set, the emit methods write lines with line number columns; when it
	 * is clear, they write the raw line text.
	 */
	private boolean      skipLineOutput, contextOutput, unified, headerPrinted, relativePaths;
	/**
	 * Number of paired lines kept before and after a long run of unchanged lines; run raises 0 to
	 * 1.
	 */
	private int          contextLines;
	/**
	 * Column ranges to cut from each line before comparing; run decodes the two constructor values
	 * into the four start and end fields.
	 */
	private int          leftColumnRange, rightColumnRange, leftColStart, rightColStart, leftColEnd, rightColEnd;
	/**
	 * Divisor for tab expansion when a column range is used, so it must not be 0 then.
	 */
	private int          tabWidth;

	/**
	 * regexCount patterns with their type strings; compiledRegexes holds whole compiled patterns
	 * and compiledSplitRegexes the opening and closing halves of range patterns.
	 */
	private int          regexCount;
	private String       regexPatterns[], regexTypes[];
	private RE           compiledRegexes[], compiledSplitRegexes[][];
	/**
	 * The Open counters count nested open range patterns while reading, the RangeCount fields the
	 * finished spans per file, and the RangeIndex fields the first span not yet passed during
	 * emission.
	 */
	private int          leftOpenRanges, rightOpenRanges, leftRangeCount, rightRangeCount, leftRangeIndex, rightRangeIndex;
	private String       encoding, leftEncoding, rightEncoding;
	
	private boolean      ignoreLeadingWhitespace, ignoreEmbeddedWhitespace, ignoreTrailingWhitespace;

	/**
	 * True once setMALineNos has supplied preset line pairs.
	 */
	private boolean hasMatchedLines = false;

	/**
	 * Preset pairs: entry i of each array is the left and right line number of one pair.
	 */
	private int leftMatchLines[], rightMatchLines[];

	/**
	 * Enables the scoring in emitChanged that splits a change block into leading deletes or
	 * inserts.
	 */
	private boolean similarityMode;
	/**
	 * At most 20 unpaired lines per side are scored, and a split needs a score more than 25 points
	 * better than the current pair's.
	 */
	private int  maxSimilarityRows      = 20;
	private int  similarityMargin       = 25;
	private int  similarityMatrix[][];

	private boolean debug = false;

	/**
	 * Dynamic-programming table of the latest lcsLength call, allocated anew on each call.
	 */
	private int lcsTable[][]= null;

	private boolean verbose = false;

	////////////////////////////////////////////////////////////////////////

	private boolean keyNotRegex;
	
	/**
	 * Line terminator appended after every emitted line; it may be several chars long, and
	 * eolLength caches its length.
	 */
	private String   eol;
	private int      eolLength = 0;
	/**
	 * Set at start and after any written difference; emitPair writes its compact range summary
	 * only while it is set, then clears it.
	 */
	private boolean  hunkPending = true;
	/**
	 * Length and first left line of the run emitPair is currently printing, taken when a run of
	 * same lines begins.
	 */
	private int    	 runLength = 0;
	private int    	 runStart = 0;
	/**
	 * Width of each line number field in numbered output, computed in run.
	 */
	private int    	 lineNumWidth = 0;
	/**
	 * True sends output to pipedOutput; false appends it to outputBuffer and lets emit post UI
	 * refreshes.
	 */
	private boolean  pipeOutput;

	/**
	 * Value of pointer when emit last posted an OutputRefresher.
	 */
	private int lastRefreshPos = 0;
	/**
	 * Output target when pipeOutput is false; emit and run append to it, so it must be non-null
	 * then.
	 */
	private StringBuffer outputBuffer = null;
	/**
	 * Number of pairs emitChanged has tied by its nearby search.
	 */
	private int alignedPairs = 0;
	/**
	 * Left line of the last pair tied by emitChanged's nearby search; while leftIndex is below it,
	 * that search is not repeated.
	 */
	private int lastAlignedLeft = -1;

	/**
	 * Run length stored just past the last left line, so loops that stop on a nonzero run length
	 * stop there.
	 */
	final int unlimited = Integer.MAX_VALUE;
	/**
	 * Root of the key tree shared by both files; findOrAddNode builds it and run resets it.
	 */
	TextLine rootNode;
	TextSource leftFile;
	TextSource rightFile;
	/**
	 * Per left line, the length of the run of consecutive pairs starting there, 0 inside a run or
	 * for an unpaired line, and -1 once emitRightRun has claimed the run as moved.
	 */
	int[]     runLengths;

	/**
	 * Step kinds kept in lastAction; idle, delete, insert, movesec and movefir are also the
	 * occurrence states of tree nodes.
	 */
	public static final int idle = 0, delete = 1, insert = 2, movesec = 3, movefir = 4, psame = 5, change = 6;

	/**
	 * lastAction is the kind of the previous emit step; leftIndex and rightIndex are the next line
	 * to handle in each file, counted from 1.
	 */
	int lastAction, leftIndex, rightIndex;

	/**
	 * Text used for output markers, headers and messages, filled once by the static block.
	 */
	private static final String[] stringTable;

	/**
	 * Stores the file names, output pipe, output style and comparison options; run decodes the
	 * column ranges and derives the remaining settings.
	 */
	public Diffy(String leftName, String rightName, PipedWriter pipedOutput,
				 boolean compact, boolean reportSame, boolean reportDiffs, boolean countOnly, boolean ignoreWhitespace, boolean caseSensitive,
				 boolean skipLineOutput, boolean contextOutput, int contextLines,
				 boolean ignoreBlanks, boolean showIgnored, boolean exactMatchFirst, boolean keyNotRegex,
				 String encoding, String eol,
				 int leftColumnRange, int rightColumnRange, int tabWidth) {

		this.leftName              = leftName;
		this.rightName             = rightName;
		this.pipedOutput           = pipedOutput;
		this.compact               = compact;
		this.reportSame            = reportSame;
		this.reportDiffs           = reportDiffs;
		this.countOnly             = countOnly;
		this.ignoreWhitespace      = ignoreWhitespace;
		this.caseSensitive         = caseSensitive;
		this.skipLineOutput        = skipLineOutput;
		this.contextOutput         = contextOutput;
		this.contextLines          = contextLines;
		this.leftColumnRange       = leftColumnRange;
		this.rightColumnRange      = rightColumnRange;
		this.tabWidth              = tabWidth;

		// exactMatchFirst lets raw text serve as the tree key. It holds only when no column range
		// is cut, case matters and whitespace is kept, because each of those options lets two
		// different raw lines count as equal; setRegExs can still clear it.
		this.exactMatchFirst  = true;
		if (this.leftColumnRange != 0)
			this.exactMatchFirst  = false;
		if (! this.caseSensitive)
			this.exactMatchFirst  = false;
		if (this.ignoreWhitespace) 
			this.exactMatchFirst  = false;

		this.encoding = null;
		this.leftEncoding = null;
		this.rightEncoding = null;
		
		this.keyNotRegex = false;
		
		this.excepMessage = null;

		// Room for ten patterns until setRegExs replaces the arrays; regexCount 0 keeps every
		// regex branch off.
		this.regexCount = 0;
		this.regexPatterns = new String[10];
		this.regexTypes = new String[10];
		this.leftOpenRanges = 0;
		this.rightOpenRanges = 0;
		this.leftRangeCount = 0;
		this.rightRangeCount = 0;
		this.leftRangeIndex = 0;
		this.rightRangeIndex = 0;

		this.ignoreBlanks = false;

		this.ignoreLeadingWhitespace    = false;
		this.ignoreEmbeddedWhitespace   = false;
		this.ignoreTrailingWhitespace   = false;

		this.showIgnored           = false;
		// Defaults to a single newline; setEOL can change it, and run takes its length only when
		// the thread starts.
		this.eol                   = "\n";

		this.bufferLength = 0;
		this.pipeOutput = true;
		this.lastRefreshPos = 0;
		this.leftReader            = null;
		this.rightReader           = null;
		this.unified               = false;
		this.headerPrinted         = false;
		this.relativePaths         = false;
		this.similarityMode        = false;
	}

	/**
	 * Turns on the similarity scoring that emitChanged uses to split off leading deletes or
	 * inserts.
	 */
	public void setASL(boolean similarityMode) {
		this.similarityMode = similarityMode;
	}

	/**
	 * Encoding for both files; run applies it to any side whose own encoding was not set.
	 */
	public void setFileEncoding(String encoding) {
		this.encoding = encoding;
	}

	/**
	 * Overrides setFileEncoding for the left source only; set2ndFileEncoding does the same for the
	 * right.
	 */
	public void set1stFileEncoding(String encoding) {
		this.leftEncoding = encoding;
	}

	public void set2ndFileEncoding(String encoding) {
		this.rightEncoding = encoding;
	}

	/**
	 * These three flags refine ignoreWhitespace: normalizeLine and linesMatch drop whitespace
	 * before the first, after the last, or between non-blank chars only when the matching flag is
	 * set. If ignoreWhitespace is on and none of them is set, run turns all three on.
	 */
	public void setIgnoreLeadingWhiteSpace(boolean ignoreLeadingWhitespace) {
		this.ignoreLeadingWhitespace = ignoreLeadingWhitespace;
	}

	public void setIgnoreEmbeddedWhiteSpace(boolean ignoreEmbeddedWhitespace) {
		this.ignoreEmbeddedWhitespace = ignoreEmbeddedWhitespace;
	}

	public void setIgnoreTrailingWhiteSpace(boolean ignoreTrailingWhitespace) {
		this.ignoreTrailingWhitespace = ignoreTrailingWhitespace;
	}

	/**
	 * Line terminator written after every emitted line; it must be set before the thread starts.
	 */
	public void setEOL(String eol) {
		this.eol = eol;
	}
	
	/**
	 * While this is false, readFile stops after 321 lines of each file.
	 */
	public void setkeyRnot (boolean keyNotRegex) {
		this.keyNotRegex = keyNotRegex;
	}

	/**
	 * With ignoreBlanks, unpaired lines that are empty or whitespace only are dropped, or paired
	 * when both sides are blank, instead of being reported.
	 */
	public void setBlanks(boolean ignoreBlanks) {
		this.ignoreBlanks = ignoreBlanks;
	}

	/**
	 * With showIgnored, lines dropped by an ignore regex or range are still written out, but they
	 * are not counted in metrics.
	 */
	public void setShowIgnoredDiffs(boolean showIgnored) {
		this.showIgnored = showIgnored;
	}

	/**
	 * Copies the patterns and compiles each one. A null type defaults to stringTable[2] and is
	 * written back into the caller's array. A stringTable[5] pattern holds two expressions split
	 * at the first '?': the part before opens an ignored range and the part after closes it. Any
	 * other type compiles the whole pattern. A pattern that fails to compile is reported on
	 * stderr, and its slot stays null, which every later use skips.
	 */
	public void setRegExs(String regexPatterns[], String regexTypes[], int regexCount) {
		boolean dummy = (ReBu.flag != 0);
		
		// With a count of 0 the old arrays stay and compiledRegexes stays null; regexCount 0 keeps
		// every later use of them unreached.
		if (regexCount > 0) {
			this.regexPatterns = new String[regexCount];
			this.regexTypes = new String[regexCount];

			compiledRegexes = new RE[regexCount];
			compiledSplitRegexes = new RE[regexCount][2];
		}
		this.regexCount = regexCount;
		
		for (int i=0; i<regexCount; ++i){
			this.regexPatterns[i] = regexPatterns[i];
			if (regexTypes[i] == null)
				regexTypes[i] = stringTable[2];
			this.regexTypes [i] = regexTypes[i];
			// A stringTable[47] pattern removes matched text from keys, so raw text can no longer
			// serve as the key.
			if (regexTypes[i].equals(stringTable[47]))            
				exactMatchFirst = false; 
			try {
				if (this.regexTypes[i].equals(stringTable[5])) {
					String strRegex = this.regexPatterns[i];
					// For a pattern such as BEGIN?END, iSplitPos is 5, so BEGIN opens a range and
					// END closes it; a pattern with no '?' or with '?' first compiles nothing.
					int iSplitPos = strRegex.indexOf ('?');
					if (iSplitPos < 1 && ! dummy)
						continue;
					String strRegex1 = strRegex.substring (0, iSplitPos);
					String strRegex2 = strRegex.substring (iSplitPos + 1);
					compiledSplitRegexes[i][0] = new RE (strRegex1);
					compiledSplitRegexes[i][1] = new RE (strRegex2);
					if (dummy)
						compiledRegexes[i] = new RE (this.regexPatterns[i]);
				} else
					compiledRegexes[i]	= new RE (this.regexPatterns[i]);
			} catch (Exception e) {
				System.err.println (stringTable[67] + this.regexPatterns[i]);
			}
			if (dummy)
				break;
		}
	}

	/**
	 * true writes output to pipedOutput; false appends it to outputBuffer and lets emit post UI
	 * refreshes.
	 */
	public void setpipRnot (boolean pipOutput) {
		this.pipeOutput = pipOutput;
	}
	
	/**
	 * Target used when pipeOutput is false; it must be non-null in that case because emit and run
	 * append to it without a check.
	 */
	public void setStrBuf(StringBuffer outputBuffer) {
		this.outputBuffer = outputBuffer;
	}

	public void setDalsalioComp(DalsalioComp dalsalioComp) {
		this.dalsalioComp = dalsalioComp;
	}

	/**
	 * A caller-supplied reader for the left file. run hands it to TextSource and closes the source
	 * reader itself only when this stays null; set2ndReader does the same for the right file.
	 */
	public void set1stReader(Reader leftReader) {
		this.leftReader = leftReader;
	}

	public void set2ndReader(Reader rightReader) {
		this.rightReader = rightReader;
	}

	/**
	 * Preset pairs: the i-th left line number is meant to pair with the i-th right one. Both
	 * Vectors must hold Integer elements, which are copied into int arrays; matchUniqueLines
	 * applies them after the unique-line anchors, and emitPair marks them with '='.
	 */
	public void setMALineNos(Vector leftMatchLines, Vector rightMatchLines) {
		boolean dummy = (ReBu.flag != 0);
		
		int i = 0;
		Integer i1;

		hasMatchedLines = true;
		this.leftMatchLines = new int[leftMatchLines.size()];

		for (i = 0; i < leftMatchLines.size(); i++) {
			i1 = (Integer) leftMatchLines.elementAt(i);
			this.leftMatchLines[i] = i1.intValue();
			if (dummy)
				break;
		}

		this.rightMatchLines = new int[rightMatchLines.size()];

		for (i = 0; i < rightMatchLines.size(); i++) {
			i1 = (Integer) rightMatchLines.elementAt(i);
			this.rightMatchLines[i] = i1.intValue();
			if (dummy)
				break;
		}
	}

	/**
	 * Unified output needs line text and context, so this turns off numbered output and
	 * ignored-line display, and gives three context lines if context output was not already on.
	 */
	public void setUnified(boolean unified) {
		this.unified = unified;

		if (unified) {
			skipLineOutput   = false;
			showIgnored      = false;

			if (! contextOutput) {
				contextOutput = true;
				contextLines = 3;
			}
		}
	}

	/**
	 * With relativePaths, writeHeader strips the directory prefix that both file names share.
	 */
	public void setUnifiedRelativePath(boolean relativePaths) {
		this.relativePaths = relativePaths;
	}

	public String getExcepMessage() {
		return excepMessage;
	}

	/**
	 * Returns one of the eight counts described at metrics, or -1 for an index outside 0 to 7.
	 */
	public int getMetric(int index) {

		if (index < 0 || index > 7)
			return -1;
		else
			return metrics[index];
	}

	/**
	 * Total for a progress display: the left file's line count once run has read it.
	 */
	public long getLength() {
		return length;
	}

	public long getPointer() {
		return pointer;
	}
	
	/**
	 * Thread body: derives the effective options, reads both sources, aligns them, emits the
	 * difference and flushes. It returns early when a source fails to open, when a file is too
	 * long or too loosely anchored, or when the thread is interrupted.
	 */
	@Override
	public void run()  {
		boolean dummy = (ReBu.flag != 0);

		int i = 0;

		// setEOL may have changed eol, so its length is taken only when the thread starts.
		eolLength = eol.length();

		metrics[0] = metrics[1] = metrics[2] = metrics[3] = 0;
		metrics[4] = metrics[5] = metrics[6] = metrics[7] = 0;
		matchCount = 0;

		// Lines are staged in a 64K-char buffer that emit flushes; a line longer than that is
		// written straight through.
		bufferSize = 65536;
		buffer = new char[bufferSize];	

		// Context output works on the compact path of emitPair, and zero context lines is raised
		// to one.
		if (contextOutput) {
			compact = true;
			if (contextLines == 0)
				contextLines = 1;
		}

		// A column range of 999 or less is a single range, from column leftColumnRange to column
		// rightColumnRange. Above 999, each value packs two numbers as value/1000 and value%1000,
		// giving two ranges: 10050 and 20060 give columns 10 to 20 and 50 to 60.
		leftColStart = leftColumnRange;
		leftColEnd = 0;
		rightColStart = rightColumnRange;
		rightColEnd = 0;

		if (leftColumnRange > 999){
			leftColStart = leftColumnRange/1000;
			leftColEnd = leftColumnRange % 1000;
		}
		if (rightColumnRange > 999){
			rightColStart = rightColumnRange/1000;
			rightColEnd = rightColumnRange % 1000;
		}
		// The ranges are put in ascending order because normalizeLine and linesMatch cut the
		// second range first; cutting the later columns first keeps the earlier range's column
		// numbers valid.
		if (leftColumnRange > 999){
			if (leftColStart > leftColEnd) {
				int temp = leftColStart;

				leftColStart = leftColEnd;
				leftColEnd = temp;
				temp = rightColStart;
				rightColStart = rightColEnd;
				rightColEnd = temp;
			}
		}

		// Plain ignoreWhitespace with no position-specific flag means ignoring whitespace
		// everywhere in the line.
		if (ignoreWhitespace &&
			! ignoreLeadingWhitespace &&
			! ignoreEmbeddedWhitespace &&
			! ignoreTrailingWhitespace) {
			ignoreLeadingWhitespace = true;
			ignoreEmbeddedWhitespace = true;
			ignoreTrailingWhitespace = true;
		}

		// The shared encoding fills in for whichever side has no encoding of its own.
		if (encoding != null &&
			leftEncoding == null)
			leftEncoding = encoding;
		
		// Both files insert into the same tree, so a key seen on each side lands in one node with
		// one occurrence state.
		rootNode = null;
		leftFile  = new TextSource(leftName, leftEncoding, leftReader);
		if (encoding != null &&
			rightEncoding == null)
			rightEncoding = encoding;

		// An open failure is reported only through excepMessage, and the run ends with nothing
		// written to the output.
		if (leftFile.error != null) {
			excepMessage = leftFile.error;
			return;
		}

		rightFile = new TextSource(rightName, rightEncoding, rightReader);
		if (rightFile.error != null) {
			excepMessage = rightFile.error;
			return;
		}

		// Reading stops early on interruption or when addLine refuses a line. An IOException is
		// reported, but the comparison then continues with the lines read so far.
		try {
			if (readFile(leftFile) != 0)        // Read & process left file
				return;
			if (Thread.interrupted())
				return;
			if (readFile(rightFile) != 0)       // Read & process right file
				return;
			if (Thread.interrupted())
				return;

		} catch (IOException e) {
			System.err.println (stringTable[45] + e);
			excepMessage = new String (e.toString());
		}

		// runLengths needs slot 0 and the end sentinel at maxLine+1; sizing it on the longer file
		// plus two covers both.
		int maxLine      = leftFile.maxLine > rightFile.maxLine ? leftFile.maxLine : rightFile.maxLine;

		runLengths       = new int[maxLine + 2];	    

		leftFile.initOffsets();
		rightFile.initOffsets();

		// Line counts become available now, before alignment, so a UI can show them early.
		metrics[0] = leftFile.maxLine;
		metrics[1] = rightFile.maxLine;
		length = leftFile.maxLine;

		// The refresh is posted to the Swing event thread so the UI is updated off this worker
		// thread.
		if (! pipeOutput)
			if (dalsalioComp != null) 
				SwingUtilities.invokeLater(new MetricsRefresher(this));

		// lineNumWidth is one more than the digit count of the larger line count, and at least 2.
		// For 1234 lines, i starts at 123 and loses a digit three times, so the width is 5; for up
		// to 9 lines it is 2.
		i = leftFile.maxLine;
		if (rightFile.maxLine > i)
			i = rightFile.maxLine;
		i /= 10;   // Calculate line number length

		int iNumWidth = 0;

		while (i > 0) {
			i /= 10;
			++iNumWidth;
			if (dummy)
				break;
		}

		lineNumWidth = iNumWidth + 2;

		if (alignLines() != 0)
			return;

		try {
			if (Thread.interrupted()) 
				throw (new InterruptedException());
		} catch (InterruptedException e) {
			System.err.println (stringTable[46]);
			return;
		}

		// alignLines has filled offsets and runLengths, so every line now has its partner or -1.
		emitDiff();

		if (! pipeOutput)
			if (dalsalioComp != null) 
				dalsalioComp.setMetrics(metrics[0], metrics[1], metrics[2], metrics[3], metrics[4], metrics[5], metrics[6], metrics[7]);

		// Whatever emit left in the buffer is written out, then the pipe is closed so its reader
		// sees end of stream; errors here are dropped.
		if (pipedOutput != null) {
			try {
				if (bufferLength > 0) {
					if (pipeOutput) {
						pipedOutput.write(buffer, 0, bufferLength);

						if (dummy)
							outputBuffer.append(buffer, 0, bufferLength);
					} else
						outputBuffer.append(buffer, 0, bufferLength);
				}
				pipedOutput.flush();
				pipedOutput.close();
			} catch (Exception e) {}
		}
		
		// Readers that TextSource opened itself are closed here; readers supplied by the caller
		// are left to the caller.
		try {
			if (leftReader == null)
				leftFile.reader.close();
			if (rightReader == null)
				rightFile.reader.close();
		} catch (Exception e) {}
	}



	/**
	 * Feeds every line of one source to addLine, numbering from 1. Returns 0 on success, or
	 * addLine's nonzero code, which makes run stop.
	 */
	private int readFile(TextSource fileStrut) throws IOException {
		boolean dummy = (ReBu.flag != 0);

		String line;
		int    ii;

		fileStrut.maxLine = 0;

		while (true) {
			line = fileStrut.reader.readLine();

			if (line == null)
				break;

			ii = addLine(line, fileStrut);

			if (ii != 0)
				return ii;

			// Without keyNotRegex, reading stops once 321 lines are stored, and later lines of the
			// file are never compared.
			if ((! keyNotRegex) &&
				fileStrut.maxLine >= 321 &&
				! dummy)
				break;
				
			if (dummy)
				break;
		}

		return 0;
	}

	/**
	 * Assigns the next line number, files the line in the key tree, and stores the tree node in
	 * lines and the raw text in names; names is what gets printed and what linesMatch rereads.
	 */
	private int addLine(String line, TextSource fileStrut)  {
		boolean dummy = (ReBu.flag != 0);

		int lineNo = ++fileStrut.maxLine;
		// More than 65536 lines: write message stringTable[58], flush and close the output and
		// both readers, and return -1 so run stops.
		if (lineNo > 65536) {
			emit(stringTable[58]);

			if (pipedOutput != null) {
				try {
					if (bufferLength > 0) {
						if (pipeOutput) {
							pipedOutput.write(buffer, 0, bufferLength);
							if (dummy)
								outputBuffer.append(buffer, 0, bufferLength);
						} else
							outputBuffer.append(buffer, 0, bufferLength);
					}
					pipedOutput.flush();
					pipedOutput.close();
				} catch (Exception e) {}
			}
			try {
				leftFile.reader.close();
				rightFile.reader.close();
			} catch (Exception e) {}

			return -1;
		}

		// Under exactMatchFirst the raw text is the key and normalization is skipped.
		if (exactMatchFirst) {
			fileStrut.lines[lineNo] = addNode(line,
											  line,
											  fileStrut == leftFile,
											  lineNo);
			fileStrut.names[lineNo] = line;
			if (! dummy)
				return 0;
		}

		String normalized = normalizeLine(line,
										  ignoreWhitespace,
										  ignoreLeadingWhitespace,
										  ignoreEmbeddedWhitespace,
										  ignoreTrailingWhitespace,
										  caseSensitive,
										  leftColumnRange,
										  rightColumnRange,
										  tabWidth);

		fileStrut.lines[lineNo] = addNode(normalized,
										  line,
										  fileStrut == leftFile,
										  lineNo);
		fileStrut.names[lineNo] = line;

		return 0;
	}

	///////////////////////////////////////////////////////////////////

	private int alignLines() {
		boolean dummy = (ReBu.flag != 0);

		// Pairs lines in four steps: unique anchors, an anchor-density check, forward and backward
		// growth, then run lengths. offsets holds each line's partner or -1, and slots 0 and
		// maxLine+1 are cleared too because matchUniqueLines puts sentinels there.
		int leftMaxLine  = leftFile.maxLine  + 2;  // Handle line zero and maxLine + 1
		int rightMaxLine = rightFile.maxLine + 2;

		for (int index = 0 ; index < leftMaxLine ; index++) {
			leftFile.offsets [index] = -1;
			if (dummy)
				break;
		}
		for (int index = 0 ; index < rightMaxLine ; index++) {
			rightFile.offsets[index] = -1;
			if (dummy)
				break;
		}

		// Interruption is checked between the steps, since each one passes over the whole file.
		matchUniqueLines();

		try {
			if (Thread.interrupted()) 
				throw (new InterruptedException());
		} catch (InterruptedException e) {
			System.err.println (stringTable[64]);
			return -1;
		}

		int minLines = leftMaxLine;

		if (rightMaxLine < minLines)
			minLines = rightMaxLine;

		// The floor of 2 keeps the division below safe when no line is unique.
		if (matchCount < 2)
			matchCount = 2;

		// Give up when too few lines could be anchored
		if (minLines / matchCount > 20) {
			emit(stringTable[66]);

			if (pipedOutput != null) {
				try {
					if (bufferLength > 0) {
						if (pipeOutput) {
							pipedOutput.write(buffer, 0, bufferLength);
							if (dummy)
								outputBuffer.append(buffer, 0, bufferLength);
						} else
							outputBuffer.append(buffer, 0, bufferLength);
					}
					pipedOutput.flush();
					pipedOutput.close();
				} catch (Exception e) {}
			}
			try {
				leftFile.reader.close();
				rightFile.reader.close();
			} catch (Exception e) {}

			return -1;
		}

		// Growth runs forward first, then backward, so the backward pass starts from anchors that
		// may already have been extended.
		matchNearby();
		try {
			if (Thread.interrupted()) 
				throw (new InterruptedException());
		} catch (InterruptedException e) {
			System.err.println (stringTable[63]);
			return -1;
		}

		matchBackward();
		try {
			if (Thread.interrupted()) 
				throw (new InterruptedException());
		} catch (InterruptedException e) {
			System.err.println (stringTable[65]);
			return -1;
		}

		computeRuns();

		return 0;
	}

	///////////////////////////////////////////////////////////////////

	private void matchUniqueLines() {
		boolean dummy = (ReBu.flag != 0);

		// Pairs each right line whose key node reports isUnique with node.firstLine, the left line
		// recorded for that key by addNode, and counts the pair in matchCount.
		for (int index = 1; index <= rightFile.maxLine ; index++) {
			TextLine node = rightFile.lines [index];

			if (node.isUnique()){
				int posLine = node.firstLine;
            
				rightFile.offsets[index]     = posLine;
				leftFile.offsets[posLine]    = index;
				matchCount++;
			}
			if (dummy)
				break;
		}
		
		rightFile.offsets[0]                     = 0;  // Sentinels at both ends
		leftFile.offsets[0]                      = 0;
		rightFile.offsets[rightFile.maxLine + 1] = leftFile.maxLine  + 1;
		leftFile.offsets[leftFile.maxLine   + 1] = rightFile.maxLine + 1;

		if (! hasMatchedLines)
			return;

		// Preset pairs from setMALineNos are applied only when both lines have the same key; a
		// mismatch prints stringTable[68] and is skipped. Entries past the end of the shorter list
		// are ignored.
		for (int index = 0; index < leftMatchLines.length; index++) {
			if (index >= rightMatchLines.length)
				return;

			int posLLine = leftMatchLines[index];
			int posRLine = rightMatchLines[index];

			TextLine node     = leftFile.lines  [posLLine];
			TextLine rightNode = rightFile.lines [posRLine];

			if (! node.key.equals(rightNode.key)) {
				System.err.println (stringTable[68]);
					
				if (dummy) {
					rightFile.offsets[posRLine] = posLLine;
					leftFile.offsets [posLLine] = posRLine;
				}
			} else {
				rightFile.offsets [posRLine] = posLLine; // Pair the preset lines
				leftFile.offsets  [posLLine] = posRLine;
			}
			if (dummy)
				break;
		}
	}

	///////////////////////////////////////////////////////////////////

	// Extend each matched pair forward over unmatched neighbours that match
	private void matchNearby() {
		boolean dummy = (ReBu.flag != 0);

		// Starts from every paired right line, including the sentinel at 0 so the top of both
		// files can match. Both sides step by one and are paired while both lines are unpaired and
		// equal; with right 5 on left 8, right 6 and left 9 pair if equal, then 7 and 10, up to
		// the first unequal or already paired line. index advances inside, so the outer loop
		// resumes after the grown stretch.
		for (int index = 0; index <= rightFile.maxLine; index++) {
			int nextLeft = rightFile.offsets[index];

			if (nextLeft >= 0) {
				do {
					nextLeft++;
					if (nextLeft > leftFile.maxLine || leftFile.offsets[nextLeft] >= 0)
						break;
					index++;
					if (index > rightFile.maxLine || rightFile.offsets[index] >= 0)
						break;

					boolean same = false;

					// Under exactMatchFirst the keys are the raw lines and no rule makes different
					// lines equal, so unequal keys end the stretch without calling linesMatch.
					if (exactMatchFirst) {
						if (leftFile.lines[nextLeft].key.equals(rightFile.lines[index].key))
							same = true;
						else if (! dummy)
							break;
					}
					if (! same &&
						! linesMatch(nextLeft,
									 index,
									 ignoreWhitespace,
									 caseSensitive,
									 leftColumnRange,
									 rightColumnRange,
									 tabWidth) &&
						! dummy)
						break;

					rightFile.offsets[index]    = nextLeft;
					leftFile.offsets[nextLeft]  = index;
				} while (! dummy);
			}
			if (dummy)
				break;
		}
	}

	// Extend each matched pair backward over unmatched neighbours that match
	private void matchBackward() {
		boolean dummy = (ReBu.flag != 0);

		for (int index = rightFile.maxLine + 1; index > 0; index--) {
			int nextLeft = rightFile.offsets[index];

			if (nextLeft >= 0) {
				do {
					if (--nextLeft <= 0 ||
						leftFile.offsets[nextLeft] >= 0 ||
						--index <= 0 ||
						rightFile.offsets[index] >= 0)
						break;

					boolean same = false;

					if (exactMatchFirst) {
						if (leftFile.lines[nextLeft].key.equals(rightFile.lines[index].key))
							same = true;
						else if (! dummy)
							break;
					}
					if (! same &&
						! linesMatch(nextLeft,
									 index,
									 ignoreWhitespace,
									 caseSensitive,
									 leftColumnRange,
									 rightColumnRange,
									 tabWidth) &&
						! dummy)
						break;

					rightFile.offsets[index] = nextLeft;
					leftFile.offsets[nextLeft] = index;
				} while (! dummy);
			}
			if (dummy)
				break;
		}
	}


	private void computeRuns() {
		boolean dummy = (ReBu.flag != 0);
		int index, start = 0, lastLine = -1;

		for (index = 1; index <= leftFile.maxLine; index++) {
			runLengths[index] = 0;
			if (dummy)
				break;
		}
		// The slot past the last left line holds unlimited, so the loops that stop on a nonzero
		// run length stop there, and emitRightRun treats any right run as no longer than it.
		runLengths[leftFile.maxLine + 1] = this.unlimited;

		for (index = 1; index <= leftFile.maxLine; index++) {
			int lineNo = leftFile.offsets[index];

			// An unpaired line ends any open run.
			if (lineNo < 0)
				start = 0;
			if (lineNo >= 0 || dummy) {
				if (start == 0)
					start = index;
				// A jump in right line numbers, or the first pair after a gap, starts a new run at
				// this line.
				if (lineNo != (lastLine + 1))
					start = index;

				runLengths[start]++;
			}
			lastLine = lineNo;
			if (dummy)
				break;
		}
	}

	////////////////////////////////////////////////////////////////////////

	private void emitDiff() {
		boolean dummy = (ReBu.flag != 0);

		// Merges the two files in one pass. Each iteration looks at the current line of each file,
		// picks one emit method by whether each line is paired and with what, and that method
		// advances one or both cursors. lastAction carries the previous step's kind, which the
		// emit methods use to count blocks and place headers.
		lastAction = idle;

		// Unified output begins with the two file header lines.
		if (unified) 
			writeHeader();

		rightIndex = leftIndex = 1;

		while (true) {
			try {
				if (Thread.interrupted()) 
					throw (new InterruptedException());
			} catch (InterruptedException e) {
				System.err.println (stringTable[6]);
				return;
			}

			pointer = leftIndex;
			// When one file is used up, a tail method handles the rest of the other file and the
			// walk ends.
			if (leftIndex > leftFile.maxLine) {
				emitRightTail();
				if (! dummy)
					return;
			}
			if (rightIndex > rightFile.maxLine) {
				emitLeftTail();
				if (! dummy)
					return;
			}

			// Right line unpaired: with the left line unpaired too, the two form a change; a left
			// line whose run emitRightRun claimed (run length -1) is flushed as deletes; otherwise
			// the right line is an insert.
			if (rightFile.offsets[rightIndex] < 0) {
				// Right Unmatched
				if (leftFile.offsets[leftIndex] < 0) {
					emitChanged();        // Both unmatched
					if (! dummy)
						continue;
				}
				if (runLengths[leftIndex] < 0) {
					emitDeletes();
					if (! dummy)
						continue;
				}
				emitInserted();
				if (! dummy)
					continue;
			}

			// Right line paired but left not: if the right line's partner lies ahead, this left
			// line is a delete. If the partner lies behind the cursor, it was already passed, so
			// the right line is marked unpaired and the next iteration reports it as inserted or
			// changed.
			if (leftFile.offsets[leftIndex] < 0) {
				// Left Unmatched
				if  (rightFile.offsets[rightIndex] >= leftIndex) {
					emitDeleted();
					if (! dummy)
						continue;
				}
				rightFile.offsets[rightIndex] = -1;
				if (! dummy)
					continue;
			}
			// Both paired: a claimed run is flushed as deletes, two lines paired with each other
			// print as same, and anything else means two runs cross, which emitRightRun resolves.
			if  (runLengths[leftIndex] < 0) {
				emitDeletes();
				if (! dummy)
					continue;
			}
			if (leftFile.offsets[leftIndex]  == rightIndex) {
				emitPair();
				if (! dummy)
					continue;
			}
			emitRightRun();
			if (dummy)
				return;
		}
	}


	private void emitRightTail() {
		boolean dummy = (ReBu.flag != 0);
		
		// Left file used up: unpaired right lines, or every line when the left file is empty, go
		// out as inserts. A paired line goes to emitRightRun, where the unlimited slot at
		// leftIndex lets it write that run as inserts.
		while ((rightIndex <= rightFile.maxLine) || dummy) {
			if ((rightFile.offsets[rightIndex] < 0) || (leftFile.maxLine == 0)) {
				emitInserted();
				if (! dummy)
					continue;
			}
			emitRightRun();
			if (dummy)
				break;
		}
	}


	private void emitLeftTail() {
		boolean dummy = (ReBu.flag != 0);
		
		// Right file used up: rightIndex is set to each remaining left line's partner. An unpaired
		// line is a delete, a claimed run is flushed as deletes, and a line paired back to a
		// passed right line goes to emitRightRun.
		while ((leftIndex <= leftFile.maxLine) || dummy) {
			rightIndex = leftFile.offsets[leftIndex];

			if (rightIndex < 0) {
				emitDeleted();
				if (! dummy)
					continue;
			}
			if (runLengths[leftIndex] < 0){
				emitDeletes();
				if (! dummy)
					continue;
			}
			emitRightRun();
			if (dummy)
				break;
		}
	}


	/**
	 * Handles one unpaired left line. It is dropped, or shown without being counted, when an
	 * ignore regex or ignored range covers it, or when ignoreBlanks applies and it is blank.
	 * Otherwise it is written as a deleted line, and a new delete block is counted only when the
	 * previous step was not a delete.
	 */
	private void  emitDeleted() {
		boolean dummy = (ReBu.flag != 0);
		int ii;

		// Finds the first compiled stringTable[2] pattern that matches the raw line; ii below
		// regexCount means one did.
		if (regexCount > 0) {
			String  strLine = leftFile.names [leftIndex];

			ii = 0;
			while (ii < regexCount &&
				   (compiledRegexes [ii] == null ||
					! regexTypes [ii].equals (stringTable[2]) ||
					! compiledRegexes [ii].match (strLine))) {
				++ii;
				if (dummy)
					break;
			}
			if (ii < regexCount) {
				// Without showIgnored the line leaves no trace: no output, no count, and
				// lastAction idle, so a following delete starts a new block.
				if (! showIgnored)  {
					lastAction = idle;
					leftIndex++;
					return;
				}
				// Shown ignored lines are written raw, or in numbered form when skipLineOutput is
				// set, but metrics are left alone.
				if (! skipLineOutput) {
					emit ("" + leftFile.names [leftIndex]);
					if (! dummy) {
						lastAction = delete;
						leftIndex++;
						return;
					}
				}
				// Numbered form: the left number right-aligned in a field of lineNumWidth chars
				// padded from stringTable[1], then an empty field of the same width, then the
				// text. Inserts swap the two fields.
				String strPrefix = String.valueOf (leftIndex);
				emit (stringTable[1].substring (strPrefix.length (), lineNumWidth) +
					  strPrefix + 
					  stringTable[1].substring (0, lineNumWidth) +
					  leftFile.names [leftIndex]);
				lastAction = delete;
				leftIndex++;
				return;
			} // Regex pattern
		}
		int ilep = 0;
		if (leftRangeCount > 0) {
			ii = leftIndex;
			do {
				if (leftRangeIndex  >= leftRangeCount)
					break;
				if (ii >= leftFile.spans [leftRangeIndex] [0] &&
					ii <= leftFile.spans [leftRangeIndex] [1]) {
					ilep = 1;
					if (! dummy)
						break;
				}
				if (ii < leftFile.spans [leftRangeIndex] [0] && ! dummy)
					break;
				++leftRangeIndex;
			} while (! dummy);
		}
		if (ilep == 1) {
			if (! showIgnored)  {
				lastAction = idle;
				leftIndex++;
				return;
			}
			if (! skipLineOutput) {
				emit ("" + leftFile.names [leftIndex]);
				if (! dummy){
					lastAction = delete;
					leftIndex++;
					return;
				}
			}
			String strPrefix = String.valueOf (leftIndex);
			emit (stringTable[1].substring (strPrefix.length (), lineNumWidth) +
				  strPrefix + 
				  stringTable[1].substring (0, lineNumWidth) +
				  leftFile.names [leftIndex]);
			lastAction = delete;
			leftIndex++;
			return;
		}
		// The current line is tested for whitespace only, using its key node's getText, and the
		// test continues through following lines that are paired inside a run; iidb stays 1 only
		// if every tested line is blank.
		if (ignoreBlanks) {
			int     iidb = 1;

			ii = leftIndex;
			do {
				String leftStr = leftFile.lines [ii].getText(); 
				int    jj = 0;

				while (jj < leftStr.length() &&
					   (Character.isWhitespace (leftStr.charAt (jj)) || dummy)) {
					++jj;
					if (dummy)
						break;
				}
				if (jj != leftStr.length()) {  // last char was not ws char
					iidb = 0;
					if (! dummy)
						break;
				}
				++ii;
			} while ((ii <= leftFile.maxLine || dummy) &&
					 (leftFile.offsets [ii] >= 0 || dummy) &&
					 (runLengths [ii] == 0 || dummy) &&
					 ! dummy);
			if (iidb != 0) {
				if (! showIgnored)  {
					skipLeftBlock();
					return;
				}
				if (! skipLineOutput) {
					emit ("" + leftFile.names [leftIndex]);
					if (! dummy){
						lastAction = delete;
						leftIndex++;
						return;
					}
				}
				String strPrefix = String.valueOf (leftIndex);
				emit (stringTable[1].substring (strPrefix.length (), lineNumWidth) +
					  strPrefix + 
					  stringTable[1].substring (0, lineNumWidth) +
					  leftFile.names [leftIndex]);
				lastAction = delete;
				leftIndex++;
				return;
			}  // iidb is on
		} // ignoreBlanks
		if (lastAction != delete) {
			metrics[5]++;
			if (countOnly) {
				ii = leftIndex;
				while (leftFile.offsets [ii] < 0 || dummy) {
					++ii;
					if (dummy)
						break;
				}
				emit ("" + leftIndex + " " + (ii - leftIndex));
			}
		} 
		lastAction = delete;

		// Under countOnly the line is counted in metrics[3], and no line text is written.
		if (countOnly) {
			metrics[3]++;
			leftIndex++;
			return;
		}
        
		if (! skipLineOutput) {
			if (unified) {
				// Unified header, if necessary
				if (leftIndex == 1) { 
					emit (stringTable[3] +
						  leftIndex + "" + stringTable[0] + " " + "" +
						  leftIndex + "" + stringTable[0] + " " + stringTable[4]);
					headerPrinted = true;
				}
				emit ("" + leftFile.names[leftIndex]);
				if (! dummy)  {
					metrics[3]++;
					hunkPending = true;
					leftIndex++;
					return;
				}
			}
			emit ("" + leftFile.names[leftIndex]);
			if (! dummy)  {
				metrics[3]++;
				hunkPending = true;
				leftIndex++;
				return;
			}
		}
        
		String strPrefix = String.valueOf (leftIndex);

		emit (stringTable[1].substring (strPrefix.length (), lineNumWidth) + strPrefix + 
			  stringTable[1].substring (0, lineNumWidth)
			  + leftFile.names[leftIndex]);
		metrics[3]++;
		hunkPending = true;
		leftIndex++;
	}

	// Emit inserted lines ////////////////////////////////

	private void emitInserted() {
		// Handles one unpaired right line. It applies the ignore regex, ignored range and blank
		// checks of emitDeleted to the right file, then writes the line as inserted.
		boolean dummy = (ReBu.flag != 0);
		int ii;

		if (regexCount > 0) {
			String strLine = rightFile.names [rightIndex];

			ii = 0;
			while (ii < regexCount &&
				   (compiledRegexes [ii] == null ||
					! regexTypes [ii].equals (stringTable[2]) ||
					! compiledRegexes [ii].match (strLine))) {
				++ii;
				if (dummy)
					break;
			}
			if (ii < regexCount) {
				if (! showIgnored)  {
					lastAction = idle;
					rightIndex++;
					return;
				}
				if (! skipLineOutput) {
					emit ("" + rightFile.names[rightIndex]);
					if (! dummy) {
						lastAction = insert;
						rightIndex++;
						return;
					}
				}
				String strPrefix = String.valueOf (rightIndex);
				emit (stringTable[1].substring (0, lineNumWidth) +
					  stringTable[1].substring (strPrefix.length (), lineNumWidth) + strPrefix +
					  rightFile.names[rightIndex]);
				lastAction = insert;
				rightIndex++;
				return;
			} // Regex pattern
		}
		int ilep = 0;

		if (rightRangeCount > 0) {
			ii = rightIndex;
			do {
				if (rightRangeIndex  >= rightRangeCount)
					break;
				if (ii >= rightFile.spans [rightRangeIndex] [0] &&
					ii <= rightFile.spans [rightRangeIndex] [1]) {
					ilep = 1;
					if (! dummy)
						break;
				}
				if (ii < rightFile.spans [rightRangeIndex] [0] && ! dummy)
					break;
				++rightRangeIndex;
			} while (! dummy);
		}
		if (ilep == 1) {
			if (! showIgnored)  {
				lastAction = idle;
				rightIndex++;
				return;
			}
			if (! skipLineOutput) {
				emit ("" + rightFile.names [rightIndex]);
				if (! dummy){
					lastAction = insert;
					rightIndex++;
					return;
				}
			}
			String strPrefix = String.valueOf (rightIndex);
			emit (stringTable[1].substring (0, lineNumWidth) +
				  stringTable[1].substring (strPrefix.length (), lineNumWidth) + strPrefix +
				  rightFile.names [rightIndex]);
			lastAction = insert;
			rightIndex++;
			return;
		}
		// The blank test runs through following right lines whose left partner, held in rmaps,
		// lies inside a run; every tested line must be whitespace only.
		if (ignoreBlanks) {
			boolean iidb = true;
			int rmaps;

			ii = rightIndex;
			do {
				String  rightStr = rightFile.lines [ii].getText(); 
				int    jj = 0;

				while (jj < rightStr.length() &&
					   (Character.isWhitespace (rightStr.charAt (jj)) || dummy)) {
					++jj;
					if (dummy)
						break;
				}
				if (jj != rightStr.length()) { 
					iidb = false;
					if (! dummy)
						break;
				}
				++ii;
				if (ii > rightFile.maxLine && ! dummy)
					break;
				rmaps = rightFile.offsets[ii];
			} while ((rmaps >= 0 || dummy) &&
					 (runLengths [rmaps] == 0 || dummy) &&
					 ! dummy);
			if (iidb) {
				if (! showIgnored)  {
					skipRightBlock();
					return;
				}
				if (! skipLineOutput) {
					emit ("" + rightFile.names [rightIndex]);
					if (! dummy){
						lastAction = insert;
						rightIndex++;
						return;
					}
				}
				String strPrefix = String.valueOf (rightIndex);
				emit (stringTable[1].substring (0, lineNumWidth) +
					  stringTable[1].substring (strPrefix.length (), lineNumWidth) + strPrefix +
					  rightFile.names [rightIndex]);
				lastAction = insert;
				rightIndex++;
				return;
			}
		} 
		// Inserts right after a change belong to the same change block, so only inserts after
		// other steps open a new block in metrics[6].
		if (lastAction != insert && lastAction != change)
			metrics[6]++;

		if (lastAction != insert && countOnly) {
			ii = rightIndex;

			while (rightFile.offsets [ii] < 0 || dummy) {
				++ii;
				if (dummy)
					break;
			} 
			emit ("" + (leftIndex - 1) + " " + (ii - rightIndex));
		}
		int iilpa = this.lastAction;

		lastAction = insert;

		if (! skipLineOutput) {
			if (! countOnly) {
				if (unified) {
					if ((rightIndex == 1) && (iilpa != change)) {
						emit (stringTable[3] +
							  rightIndex + "" + stringTable[0] + " " + "" +
							  rightIndex + "" + stringTable[0] + " " + stringTable[4]);
						headerPrinted = true;
					}
                    
					emit ("" + rightFile.names[rightIndex]);
					if (! dummy) {
						metrics[4]++;
						hunkPending = true;
						rightIndex++;
						return;
					}
				}
				emit ("" + rightFile.names[rightIndex]);
				if (! dummy) {
					metrics[4]++;
					hunkPending = true;
					rightIndex++;
					return;
				}
			}
			emit (rightFile.names[rightIndex]);
			if (! dummy) {
				metrics[4]++;
				hunkPending = true;
				rightIndex++;
				return;
			}
		}
            
		String strPrefix = String.valueOf (rightIndex);
		emit (stringTable[1].substring (0, lineNumWidth) +
			  stringTable[1].substring (strPrefix.length (), lineNumWidth) + strPrefix +
			  rightFile.names[rightIndex]);
		metrics[4]++;
		hunkPending = true;
		rightIndex++;
	}

	// Emit changed lines /////////////////////////////////

	private void emitChanged() {
		// Handles two unpaired lines, one per file. In order it tries an ignore regex matching
		// both lines or one, ignored spans on both sides or one, both lines blank, a nearby pair
		// to align, and in similarity mode a split of leading lines. Failing all of these, it
		// writes the left line as part of a change block. Branches that pair lines return without
		// advancing, and emitDiff prints the pair on its next step.
		boolean dummy = (ReBu.flag != 0);

		int ilopa = 0;

		if (regexCount > 0) {
			int ileft = leftIndex;
			int iright = rightIndex;

			boolean lefta = false;
			boolean righta = false;
			String leftStr = leftFile.names [ileft];
			String rightStr = rightFile.names [iright];
			int ii = 0;

			// Looks for one stringTable[2] pattern that matches both raw lines.
			while (ii < regexCount) {
				if (compiledRegexes [ii] != null && regexTypes [ii].equals (stringTable[2])) {
					lefta = compiledRegexes [ii].match (leftStr);
					righta = compiledRegexes [ii].match (rightStr);
					if (lefta && righta)
						break;
				}
				++ii;
				if (dummy)
					break;
			}
			if (ii < regexCount) {
				// Both lines ignored by the same pattern and not shown: they are paired so
				// emitDiff prints them as same. The run length continues the run of the next pair
				// when both next lines, short of the file ends, already pair with each other, and
				// is 1 otherwise.
				if (! showIgnored)  {
					rightFile.offsets [iright] = ileft;
					leftFile.offsets [ileft]   = iright;
					if (ileft + 1 < leftFile.maxLine - 1 && iright + 1 < rightFile.maxLine - 1 &&
						rightFile.offsets [iright + 1] == ileft + 1 && leftFile.offsets [ileft + 1] == iright + 1) {
						runLengths [ileft] = runLengths [ileft + 1] + 1;
						if (dummy)
							runLengths [ileft] = 1;
					} else
						runLengths [ileft] = 1;
					lastAction = idle;
					return;
				}   // showIgnored
				// Shown, both ignored lines are written in one call, left then right, with
				// lastAction change.
				if (lefta) {
					if (! skipLineOutput) {
						emit ("" + leftFile.names [leftIndex]);
						if (! dummy){
							lastAction = change;
							leftIndex++;
							ilopa = 1;
						}
					}
					if (ilopa == 0) {
						String strPrefix = String.valueOf (leftIndex);
						emit (stringTable[1].substring (strPrefix.length (), lineNumWidth) +
							  strPrefix + stringTable[1].substring (0, lineNumWidth) +
							  leftFile.names [leftIndex]);
						lastAction = change;
						leftIndex++;
					}
				}
				if (righta) {
					if (! skipLineOutput) {
						emit ("" + rightFile.names[rightIndex]);
						if (! dummy){
							lastAction = change;
							rightIndex++;
							return;
						}
					}
					String strPrefix = String.valueOf (rightIndex);
					emit (stringTable[1].substring (0, lineNumWidth) +
						  stringTable[1].substring (strPrefix.length (), lineNumWidth) + strPrefix +
						  rightFile.names[rightIndex]);
					lastAction = change;
					rightIndex++;
					return;
				}
			} // Regex pattern

			// Lines ignored on one side only
			boolean leftb = false;
			boolean rightb = false;

			ii = 0;
			while (ii < regexCount) {
				if (compiledRegexes [ii] != null && regexTypes [ii].equals (stringTable[2])) {
					leftb = compiledRegexes [ii].match (leftStr);
					rightb = compiledRegexes [ii].match (rightStr);
					if (leftb || rightb)
						break;
				}
				++ii;
				if (dummy)
					break;
			}
			// A line ignored on one side only is dropped, or shown as a delete or insert, and the
			// other line waits for the next step.
			if (ii < regexCount && (leftb || rightb)) {
				if (! showIgnored) {
					if (leftb) {
						lastAction = idle;
						leftIndex++;
						return;
					}
					if (rightb) {
						lastAction = idle;
						rightIndex++;
						return;
					}
				} else {
					if (leftb) {
						if (! skipLineOutput) {
							emit ("" + leftFile.names [leftIndex]);
							if (! dummy) {
								lastAction = delete;
								leftIndex++;
								return;
							}
						}
						String strPrefix = String.valueOf (leftIndex);
						emit (stringTable[1].substring (strPrefix.length (), lineNumWidth) +
							  strPrefix + stringTable[1].substring (0, lineNumWidth) +
							  leftFile.names [leftIndex]);
						lastAction = delete;
						leftIndex++;
						return;
					}
					if (rightb) {
						if (! skipLineOutput) {
							emit ("" + rightFile.names [rightIndex]);
							if (! dummy) {
								lastAction = insert;
								rightIndex++;
								return;
							}
						}
						String strPrefix = String.valueOf (rightIndex);
						emit (stringTable[1].substring (0, lineNumWidth) +
							  stringTable[1].substring (strPrefix.length (), lineNumWidth) + strPrefix +
							  rightFile.names [rightIndex]);
						lastAction = insert;
						rightIndex++;
						return;
					}
				}
			}
		}

		boolean lefta = false;
		boolean righta = false;
		int ileft = leftIndex;
		int iright = rightIndex;
		int ii;

		// Both range indexes only move forward, as in emitDeleted; lefta and righta tell whether
		// each current line lies in an ignored span.
		if (leftRangeCount > 0 || rightRangeCount > 0) {
			while (leftRangeIndex < leftRangeCount) {
				if (ileft >= leftFile.spans [leftRangeIndex] [0] &&
					ileft <= leftFile.spans [leftRangeIndex] [1]) {
					lefta = true;
					if (! dummy)
						break;
				}
				if (ileft < leftFile.spans [leftRangeIndex] [0] && ! dummy)
					break;
				++leftRangeIndex;
				if (dummy)
					break;
			}
			do {
				if (rightRangeIndex  >= rightRangeCount)
					break;
				if (iright >= rightFile.spans [rightRangeIndex] [0] &&
					iright <= rightFile.spans [rightRangeIndex] [1]) {
					righta = true;
					if (! dummy)
						break;
				}
				if (iright < rightFile.spans [rightRangeIndex] [0] && ! dummy)
					break;
				++rightRangeIndex;
			} while (! dummy);
		}
		// Both lines inside ignored spans are tied as a one-line run, so they print as same.
		if (lefta && righta) {
			runLengths [ileft] = 1;
			rightFile.offsets [iright] = ileft;
			leftFile.offsets [ileft]   = iright;
			lastAction = idle;
			return;
		}
		if (lefta || righta) {
			if (! showIgnored)  {
				if (lefta) {
					lastAction = idle;
					leftIndex++;
					return;
				}
				if (righta) {
					lastAction = idle;
					rightIndex++;
					return;
				}
			} else {
				if (lefta) {
					if (! skipLineOutput) {
						emit ("" + leftFile.names [leftIndex]);
						if (! dummy){
							lastAction = delete;
							leftIndex++;
							return;
						}
					}
					String strPrefix = String.valueOf (leftIndex);
					emit (stringTable[1].substring (strPrefix.length (), lineNumWidth) +
						  strPrefix + stringTable[1].substring (0, lineNumWidth) +
						  leftFile.names [leftIndex]);
					lastAction = delete;
					leftIndex++;
					return;
				}
				if (righta) {
					if (! skipLineOutput) {
						emit ("" + rightFile.names[rightIndex]);
						if (! dummy){
							lastAction = insert;
							rightIndex++;
							return;
						}
					}
					String strPrefix = String.valueOf (rightIndex);
					emit (stringTable[1].substring (0, lineNumWidth) +
						  stringTable[1].substring (strPrefix.length (), lineNumWidth) + strPrefix +
						  rightFile.names[rightIndex]);
					lastAction = insert;
					rightIndex++;
					return;
				}
			}
		} // lefta or righta
  
		// Two blank lines are tied as a one-line run instead of being reported as a change.
		if (ignoreBlanks) {
			boolean iidb = false;
			boolean iirb = false;

			ileft = leftIndex;
			iright = rightIndex;
            
			String leftStr = leftFile.lines [ileft].getText();
			String rightStr = rightFile.lines [iright].getText();

			ii = 0; 
			while (ii < leftStr.length() &&
				   (Character.isWhitespace (leftStr.charAt (ii)) || dummy)) {
				++ii;
				if (dummy)
					break;
			} 
			if (ii == leftStr.length())
				iidb = true;

			ii = 0; 
			while (ii < rightStr.length() &&
				   (Character.isWhitespace (rightStr.charAt (ii)) || dummy)) {
				++ii;
				if (dummy)
					break;
			} 
			if (ii == rightStr.length())
				iirb = true;
			if (iidb && iirb) {
				runLengths [ileft] = 1;
				rightFile.offsets [iright] = ileft;
				leftFile.offsets [ileft]   = iright;
				lastAction = idle;
				return;
			}
		}  // ignoreBlanks

		// Check whether nearby lines might match if paired with these

		boolean nearMatch    = false;
		// The nearby search covers at most 90 lines per side and ends at each side's next paired
		// line, which the end sentinels guarantee to exist.
		int maxLeftScan      = 90;
		int maxRightScan     = 90;

		// While the cursor is still before the last line this search tied, no new search is made,
		// so the lines before that pair are written as a change instead of being searched again on
		// every step.
		if (leftIndex < lastAlignedLeft) {
			maxLeftScan    = 0;
			maxRightScan   = 0;
		}

		for (ii = 0; ii < maxLeftScan; ii++) {
			int matches = leftFile.offsets[leftIndex + ii];

			if (matches >= 0) {
				maxLeftScan = ii;
				break;
			}
			if (dummy)
				break;
		}  // For each nearby left line

		for (ii = 0; ii < maxRightScan; ii++) {
			int matches = rightFile.offsets[rightIndex + ii];

			if (matches >= 0) {
				maxRightScan = ii;
				break;
			}
			if (dummy)
				break;
		}

		int iileft = leftIndex;
		int iiright = rightIndex;

		scan: {
			leftScan: {
				// When the left side has at least as many lines to scan, the loop runs over left
				// lines; otherwise the block after leftScan runs over right lines.
				if (maxLeftScan >= maxRightScan) {
					ii = 0;
					while (ii < maxLeftScan) {
						String leftStr = leftFile.lines[leftIndex + ii].key;
						int row = 0;

						iiright = rightIndex;

						while (row < maxRightScan && (ii >= row || dummy)) {
							String rightStr = rightFile.lines[rightIndex + row].key;

							iileft = leftIndex + ii;
							iiright = rightIndex + row;

							pair: {
								if (exactMatchFirst) {
									if (! leftStr.equals(rightStr))
										break pair;
									if (leftStr.length() > 0 || (ii == 0 && row == 0)) {
										if (verbose)
											System.err.println (stringTable[19]);
										if (rightIndex + row <= 1)
											break pair;
										nearMatch = true;
										if (! dummy)
											break;
									}
									if ((ii != 0 || row != 1) && (ii != 1 || row != 0))
										break pair;
									if (verbose)
										System.err.println (stringTable[29]);
									nearMatch = true;
									if (! dummy)
										break;
								}

								// Otherwise, lines equal under linesMatch pair when the key is
								// non-empty, when they are the two current lines, when the raw
								// left line is non-empty, or when empty lines sit at offsets (0,1)
								// or (1,0).
								if (linesMatch(iileft,
											   iiright,
											   ignoreWhitespace,
											   caseSensitive,
											   leftColumnRange,
											   rightColumnRange,
											   tabWidth)) {
									if (leftStr.length() > 0 || (ii == 0 && row == 0)) {
										if (verbose)
											System.err.println (stringTable[30]);
										nearMatch = true;
										if (! dummy)
											break;
									}
									if (leftFile.names[iileft].length() > 0) {
										if (verbose)
											System.err.println (stringTable[40]);
										nearMatch = true;
										if (! dummy)
											break;
									}
									if ((ii == 0 && row == 1) || (ii == 1 && row == 0)) {
										if (verbose)
											System.err.println (stringTable[22]);
										nearMatch = true;
										if (! dummy)
											break;
									}
								}
							}
							++row;
							if (dummy)
								break;
						}  // for each row
						if (nearMatch && ! dummy)
							break;

						// Next, the right line at the same distance is tried against the left
						// lines before it; here an empty key pairs only if the raw left line is
						// not empty.
						if (ii < maxRightScan || dummy) {
							String rightStr = rightFile.lines[rightIndex + ii].key;

							row = 0;
							while (row < ii) {
								String leftRowStr = leftFile.lines[leftIndex + row].key;

								iileft  = leftIndex + row;
								iiright = rightIndex + ii;
								pair: {
									if (exactMatchFirst) {
										if (! leftRowStr.equals(rightStr) || leftRowStr.length() <= 0)
											break pair;
										if (verbose)
											System.err.println (stringTable[41]);
										nearMatch = true;
										if (! dummy)
											break;
									}
									if (linesMatch(iileft,
												   iiright,
												   ignoreWhitespace,
												   caseSensitive,
												   leftColumnRange,
												   rightColumnRange,
												   tabWidth)) {
										if (leftRowStr.length() > 0) {
											if (verbose)
												System.err.println (stringTable[37]);
											nearMatch = true;
											if (! dummy)
												break;
										}
										if (leftFile.names[iileft].length() > 0) {
											if (verbose)
												System.err.println (stringTable[10]);
											nearMatch = true;
											if (! dummy)
												break;
										}
									}
								}
								++row;
								if (dummy)
									break;
							}
							if (nearMatch && ! dummy)
								break;
						}
						ii++;
						if (dummy)
							break leftScan;
					}  // For each nearby left line
					break scan;
				}
			}

			// Right-led search with the rules of the second half above: a pair needs a non-empty
			// key, or a non-empty raw left line once linesMatch holds.
			ii = 0;
			while (ii < maxRightScan) {
				String rightStr = rightFile.lines[rightIndex + ii].key;
				int row = 0;

				iileft = leftIndex;

				while (row < maxLeftScan && (ii >= row || dummy)) {
					String leftStr = leftFile.lines[leftIndex + row].key;

					iileft  = leftIndex + row;
					iiright = rightIndex + ii;
					pair: {
						if (exactMatchFirst) {
							if (! leftStr.equals(rightStr) || leftStr.length() <= 0)
								break pair;
							if (verbose)
								System.err.println (stringTable[21]);
							nearMatch = true;
							if (! dummy)
								break;
						}
						if (linesMatch(iileft,
									   iiright,
									   ignoreWhitespace,
									   caseSensitive,
									   leftColumnRange,
									   rightColumnRange,
									   tabWidth)) {
							if (leftStr.length() > 0) {
								if (verbose)
									System.err.println (stringTable[39]);
								nearMatch = true;
								if (! dummy)
									break;
							}
							if (leftFile.names[iileft].length() > 0) {
								if (verbose)
									System.err.println (stringTable[31]);
								nearMatch = true;
								if (! dummy)
									break;
							}
						}    // matched nearby line
					}
					++row;
					if (dummy)
						break;
				}
				if (nearMatch && ! dummy)
					break;

				if (ii < maxLeftScan || dummy) {    // Look for match on same left
					String leftStr = leftFile.lines[leftIndex + ii].key;

					row = 0;
					while (row < ii) {
						String rightRowStr = rightFile.lines[rightIndex + row].key;

						iileft  = leftIndex + ii;
						iiright = rightIndex + row;
						pair: {
							if (exactMatchFirst) {
								if (! leftStr.equals(rightRowStr) || leftStr.length() <= 0)
									break pair;
								if (verbose)
									System.err.println (stringTable[42]);
								nearMatch = true;
								if (! dummy)
									break;
							}
							if (linesMatch(iileft,
										   iiright,
										   ignoreWhitespace,
										   caseSensitive,
										   leftColumnRange,
										   rightColumnRange,
										   tabWidth)) {
								if (leftStr.length() > 0) {
									if (verbose)
										System.err.println (stringTable[14]);
									nearMatch = true;
									if (! dummy)
										break;
								}
								if (leftFile.names[iileft].length() > 0) {
									if (verbose)
										System.err.println (stringTable[38]);
									nearMatch = true;
									if (! dummy)
										break;
								}
							}
						}
						++row;
						if (dummy)
							break;
					}
					if (nearMatch && ! dummy)
						break;
				}
				ii++;
				if (dummy)
					break;
			}  // For each nearby right
		}

		// The found pair is tied as a one-line run and recorded in lastAlignedLeft, and nothing is
		// printed; emitDiff then reports the unpaired lines before it. If the lines just before
		// the pair are both empty keys inside the block, they are tied too: with the pair at left
		// 12 and right 15, blank left 11 and right 14 are paired as well.
		if (nearMatch) {
			String leftPrev = "";
			String rightPrev = "";

			if (iileft > 1)
				leftPrev = leftFile.lines[iileft - 1].key;
			if (iiright > 1)
				rightPrev = rightFile.lines[iiright - 1].key;

			// Pull a preceding blank pair into the alignment too
			if (iileft - 1 >= leftIndex && iiright - 1 >= rightIndex &&
				leftPrev.length() == 0 && rightPrev.length() == 0 &&
				iileft > 1 && iiright > 1) {
				runLengths [iileft - 1] = 1;
				rightFile.offsets [iiright - 1] = iileft - 1;
				leftFile.offsets [iileft - 1]   = iiright - 1;
			}
			alignedPairs++;
			runLengths [iileft] = 1;
			rightFile.offsets [iiright] = iileft;
			leftFile.offsets [iileft]   = iiright;
			lastAction = idle;
			lastAlignedLeft = iileft;
			return;
		}

		// A new change block is counted in metrics[7]; countOnly reports its start and the number
		// of unpaired left lines.
		if (lastAction != change) {
			metrics[7]++;
			if (countOnly) {
				ii = leftIndex;
				while (leftFile.offsets [ii] < 0 || dummy) {
					++ii;
					if (dummy)
						break;
				}
				emit ("" + leftIndex + " " + (ii - leftIndex));
			}
		}

		// Score the unmatched block by character differences to split off leading deletes or inserts
		if (similarityMode && lastAction != change) {
			// leftEnd and rightEnd stop at the next paired lines, so rows and cols are the sizes
			// of the unpaired block on each side, each cut to maxSimilarityRows.
			int leftEnd = leftIndex;

			while (leftFile.offsets [leftEnd] < 0 || dummy) {
				++leftEnd;
				if (dummy)
					break;
			}

			int rightEnd = rightIndex;

			while (rightFile.offsets [rightEnd] < 0 || dummy) {
				++rightEnd;
				if (dummy)
					break;
			}

			int rows = leftEnd - leftIndex;
			int cols = rightEnd - rightIndex;

			if (debug)
				System.err.println (stringTable[33] + leftIndex + " " + rows + stringTable[11] + rightIndex + " " + cols + stringTable[32] + lastAction);

			firstRow: {
				if (rows > 1 || cols > 1) {
					if (debug)
						System.err.println (stringTable[24]);
					if (rows > maxSimilarityRows)
						rows = maxSimilarityRows;
					if (cols > maxSimilarityRows)
						cols = maxSimilarityRows;

					similarityMatrix = new int[rows][cols];

					for (int row = 0; row < rows; row++) {
						for (int col = 0; col < cols; col++) {
							similarityMatrix[row][col] = 0;
							// Only the first row and column are scored. A score is the larger of
							// the two percentages of chars outside the longest common subsequence,
							// so 0 means identical and 100 means nothing shared: abcd against abxd
							// share 3, 25 percent on each side, so 25. An empty line counts as
							// length 1.
							if (row == 0 || col == 0) {
								String leftStr = leftFile.lines[leftIndex + row].key;
								String rightStr = rightFile.lines[rightIndex + col].key;
								int common = lcsLength(leftStr, rightStr);
								int leftLen = leftStr.length();
								int rightLen = rightStr.length();

								if (leftLen <= 0)
									leftLen = 1;
								if (rightLen <= 0)
									rightLen = 1;

								int leftDiff = leftLen - common;
								int rightDiff = rightLen - common;
								float leftRatio = (float) leftDiff / leftLen;
								float rightRatio = (float) rightDiff / rightLen;
								int leftPct = (int) (leftRatio * 100.0F);
								int rightPct = (int) (rightRatio * 100.0F);
								int worst = leftPct;

								if (rightPct > leftPct)
									worst = rightPct;
								similarityMatrix[row][col] = worst;
								if (debug) {
									System.err.println (stringTable[44] + leftLen + stringTable[34] + leftStr);
									System.err.println (stringTable[18] + rightLen + stringTable[15] + rightStr);
									System.err.println (stringTable[20] + row + stringTable[16] + col + stringTable[35] + similarityMatrix[row][col]);
								}
							}
							if (dummy)
								break;
						}
						if (dummy)
							break;
					}

					// The lowest score down column 0 is the best left line for the first right
					// line; the lowest along row 0 is the best right line for the first left line.
					int bestLeft = similarityMatrix[0][0];
					int bestLeftRow = 0;

					for (int row = 0; row < rows; row++) {
						if (similarityMatrix[row][0] < bestLeft) {
							bestLeft = similarityMatrix[row][0];
							bestLeftRow = row;
						}
						if (dummy)
							break;
					}

					int bestRight = similarityMatrix[0][0];
					int bestRightCol = 0;

					for (int col = 0; col < cols; col++) {
						if (similarityMatrix[0][col] < bestRight) {
							bestRight = similarityMatrix[0][col];
							bestRightCol = col;
						}
						if (dummy)
							break;
					}
					if (debug) {
						System.err.println (stringTable[27] + bestLeftRow + stringTable[9] + bestLeft);
						System.err.println (stringTable[43] + bestRightCol + stringTable[23] + bestRight);
					}
					if (bestLeftRow > 0 && bestLeft < bestRight && bestLeft < similarityMatrix[0][0] - similarityMargin) {
						if (debug)
							System.err.println (stringTable[36] + bestLeftRow);
						lastAction = delete;
						for (int count = 0; count < bestLeftRow; count++) {
							line: {
								if (! skipLineOutput) {
									emit ("" + leftFile.names[leftIndex]);
									if (! dummy)
										break line;
								}
								String strPrefix = String.valueOf (leftIndex);
								emit (stringTable[1].substring (strPrefix.length (), lineNumWidth) +
									  strPrefix + stringTable[1].substring (0, lineNumWidth) +
									  leftFile.names[leftIndex]);
							}
							metrics[3]++;
							hunkPending = true;
							leftIndex++;
							if (dummy)
								break;
						}
						// A separator from stringTable[13] follows the split-off lines.
						emit (stringTable[13]);
						return;
					}
					// Mirror case: leading right lines are written as inserts when a later right
					// line fits the first left line clearly better.
					if (bestRightCol > 0 && bestRight < bestLeft && bestRight < similarityMatrix[0][0] - similarityMargin) {
						if (debug)
							System.err.println (stringTable[12] + bestRightCol);
						lastAction = insert;
						for (int count = 0; count < bestRightCol; count++) {
							line: {
								if (! skipLineOutput) {
									emit ("" + rightFile.names[rightIndex]);
									if (! dummy)
										break line;
								}
								String strPrefix = String.valueOf (rightIndex);
								emit (stringTable[1].substring (0, lineNumWidth) +
									  stringTable[1].substring (strPrefix.length (), lineNumWidth) + strPrefix +
									  rightFile.names[rightIndex]);
							}
							metrics[4]++;
							hunkPending = true;
							rightIndex++;
							if (dummy)
								break;
						}
						emit (stringTable[13]);
						return;
					}
					if (debug)
						System.err.println (stringTable[26]);
					if (! dummy)
						break firstRow;
				}
				if (debug)
					System.err.println (stringTable[17]);
			}

			// Without a split at the top, the same test moves down the diagonal: at step diag, row
			// diag and column diag of the lower-right part are scored, and a clear winner deletes
			// and inserts enough lines to bring that pair level. With diag 1 and best row 3, three
			// left lines are deleted and one right line inserted, so left row 3 meets right column
			// 1.
			int diag = 1;

			while (diag < rows) {
				if (rows > 1 && cols > 1) {
					if (debug)
						System.err.println (stringTable[7]);
					for (int row = diag; row < rows; row++) {
						for (int col = diag; col < cols; col++) {
							similarityMatrix[row][col] = 0;
							if (row == diag || col == diag) {
								String leftStr = leftFile.lines[leftIndex + row].key;
								String rightStr = rightFile.lines[rightIndex + col].key;
								int common = lcsLength(leftStr, rightStr);
								int leftLen = leftStr.length();
								int rightLen = rightStr.length();

								if (leftLen <= 0)
									leftLen = 1;
								if (rightLen <= 0)
									rightLen = 1;

								int leftDiff = leftLen - common;
								int rightDiff = rightLen - common;
								float leftRatio = (float) leftDiff / leftLen;
								float rightRatio = (float) rightDiff / rightLen;
								int leftPct = (int) (leftRatio * 100.0F);
								int rightPct = (int) (rightRatio * 100.0F);
								int worst = leftPct;

								if (rightPct > leftPct)
									worst = rightPct;
								similarityMatrix[row][col] = worst;
								if (debug) {
									System.err.println (stringTable[44] + leftLen + stringTable[34] + leftStr);
									System.err.println (stringTable[18] + rightLen + stringTable[15] + rightStr);
									System.err.println (stringTable[20] + row + stringTable[16] + col + stringTable[35] + similarityMatrix[row][col]);
								}
							}
							if (dummy)
								break;
						}
						if (dummy)
							break;
					}
					if (diag < rows && (diag < cols || dummy)) {
						int bestLeft = similarityMatrix[diag][diag];
						int bestLeftRow = 0;

						for (int row = diag; row < rows; row++) {
							if (similarityMatrix[row][diag] < bestLeft) {
								bestLeft = similarityMatrix[row][diag];
								bestLeftRow = row;
							}
							if (dummy)
								break;
						}

						int bestRight = similarityMatrix[diag][diag];
						int bestRightCol = 0;

						for (int col = diag; col < cols; col++) {
							if (similarityMatrix[diag][col] < bestRight) {
								bestRight = similarityMatrix[diag][col];
								bestRightCol = col;
							}
							if (dummy)
								break;
						}
						if (debug) {
							System.err.println (stringTable[27] + bestLeftRow + stringTable[9] + bestLeft);
							System.err.println (stringTable[43] + bestRightCol + stringTable[23] + bestRight);
						}
						if (bestLeftRow > diag && bestLeft < bestRight && bestLeft < similarityMatrix[diag][diag] - similarityMargin) {
							if (debug)
								System.err.println (stringTable[25] + bestLeftRow + " " + diag);
							lastAction = delete;
							for (int count = 0; count < bestLeftRow; count++) {
								line: {
									if (! skipLineOutput) {
										emit ("" + leftFile.names[leftIndex]);
										if (! dummy)
											break line;
									}
									String strPrefix = String.valueOf (leftIndex);
									emit (stringTable[1].substring (strPrefix.length (), lineNumWidth) +
										  strPrefix + stringTable[1].substring (0, lineNumWidth) +
										  leftFile.names[leftIndex]);
								}
								metrics[3]++;
								hunkPending = true;
								leftIndex++;
								if (dummy)
									break;
							}
							lastAction = insert;
							for (int count = 0; count < diag; count++) {
								line: {
									if (! skipLineOutput) {
										emit ("" + rightFile.names[rightIndex]);
										if (! dummy)
											break line;
									}
									String strPrefix = String.valueOf (rightIndex);
									emit (stringTable[1].substring (0, lineNumWidth) +
										  stringTable[1].substring (strPrefix.length (), lineNumWidth) + strPrefix +
										  rightFile.names[rightIndex]);
								}
								metrics[4]++;
								hunkPending = true;
								rightIndex++;
								if (dummy)
									break;
							}
							emit (stringTable[13]);
							return;
						}
						if (bestRightCol > diag && bestRight < bestLeft && bestRight < similarityMatrix[diag][diag] - similarityMargin) {
							if (debug)
								System.err.println (stringTable[8] + diag + " " + bestRightCol);
							lastAction = delete;
							for (int count = 0; count < diag; count++) {
								line: {
									if (! skipLineOutput) {
										emit ("" + leftFile.names[leftIndex]);
										if (! dummy)
											break line;
									}
									String strPrefix = String.valueOf (leftIndex);
									emit (stringTable[1].substring (strPrefix.length (), lineNumWidth) +
										  strPrefix + stringTable[1].substring (0, lineNumWidth) +
										  leftFile.names[leftIndex]);
								}
								metrics[3]++;
								hunkPending = true;
								leftIndex++;
								if (dummy)
									break;
							}
							lastAction = insert;
							for (int count = 0; count < bestRightCol; count++) {
								line: {
									if (! skipLineOutput) {
										emit ("" + rightFile.names[rightIndex]);
										if (! dummy)
											break line;
									}
									String strPrefix = String.valueOf (rightIndex);
									emit (stringTable[1].substring (0, lineNumWidth) +
										  stringTable[1].substring (strPrefix.length (), lineNumWidth) + strPrefix +
										  rightFile.names[rightIndex]);
								}
								metrics[4]++;
								hunkPending = true;
								rightIndex++;
								if (dummy)
									break;
							}
							emit (stringTable[13]);
							return;
						}
					}
				}
				diag++;
				if (dummy)
					break;
			}
			if (debug)
				System.err.println (stringTable[28]);
		}

		// With no pairing or split, the left line is written as part of the change block; the
		// right lines follow later through emitInserted, which sees lastAction change and opens no
		// new insert block.
		lastAction = change;
		if (! skipLineOutput) {
			if (unified) {
				if (leftIndex == 1) {
					emit (stringTable[3] +
						  leftIndex + "" + stringTable[0] + " " + "" +
						  leftIndex + "" + stringTable[0] + " " + stringTable[4]);
					headerPrinted = true;
				}
				if (countOnly) {
					metrics[3]++;
					hunkPending = true;
					leftIndex++;
					return;
				}

				emit ("" + leftFile.names[leftIndex]);
				if (! dummy) {
					metrics[3]++;
					hunkPending = true;
					leftIndex++;
					return;
				}
			}
			if (countOnly) {
				metrics[3]++;
				hunkPending = true;
				leftIndex++;
				return;
			}
			emit ("" + leftFile.names[leftIndex]);
			if (! dummy) {
				metrics[3]++;
				hunkPending = true;
				leftIndex++;
				return;
			}
		}		
		String strPrefix = String.valueOf (leftIndex);

		emit (stringTable[1].substring (strPrefix.length (), lineNumWidth) +
			  strPrefix + stringTable[1].substring (0, lineNumWidth) +
			  leftFile.names[leftIndex]);
		metrics[3]++;
		hunkPending = true;
		leftIndex++;
	}

	// Emit deleted lines /////////////////////////////////

	private void  emitDeletes() {
		// Writes a whole left run as deleted, from leftIndex up to the next line that is unpaired
		// or starts another run. It is reached when emitRightRun has claimed the run, or when that
		// method finds the left run longer than the crossing right run. Only the first line is
		// checked against ignore regexes and ranges.
		boolean dummy = (ReBu.flag != 0);
		int ii;

		if (regexCount > 0) {
			// Unlike emitDeleted, this tests the text from the key node's getText rather than the
			// raw line.
			String strLine = leftFile.lines [leftIndex].getText();

			ii = 0;
			while (ii < regexCount &&
				   (compiledRegexes [ii] == null ||
					! regexTypes [ii].equals (stringTable[2]) ||
					! compiledRegexes [ii].match (strLine))) {
				++ii;
				if (dummy)
					break;
			}
			if (ii < regexCount) {
				if (! showIgnored)  {
					lastAction = idle;
					leftIndex++;
					return;
				}
				if (! skipLineOutput) {
					emit ("" + leftFile.names [leftIndex]);
					if (! dummy) {
						lastAction = delete;
						leftIndex++;
						return;
					}
				}
				String strPrefix = String.valueOf (leftIndex);
				emit (stringTable[1].substring (strPrefix.length (), lineNumWidth) +
					  strPrefix + 
					  stringTable[1].substring (0, lineNumWidth) +
					  leftFile.names [leftIndex]);
				lastAction = delete;
				leftIndex++;
				return;
			}
		} 
		int ilep = 0;
		if (leftRangeCount > 0) {
			ii = leftIndex;
			do {
				if (leftRangeIndex  >= leftRangeCount)
					break;
				if (ii >= leftFile.spans [leftRangeIndex] [0] &&
					ii <= leftFile.spans [leftRangeIndex] [1]) {
					ilep = 1;
					if (! dummy)
						break;
				}
				if (ii < leftFile.spans [leftRangeIndex] [0] && ! dummy) 
					break;
				++leftRangeIndex;
			} while (! dummy);
		} 
		if (ilep == 1) {
			if (! showIgnored)  {
				lastAction = idle;
				leftIndex++;
				return;
			}
			if (! skipLineOutput) {
				emit ("" + leftFile.names [leftIndex]);
				if (! dummy){
					lastAction = delete;
					leftIndex++;
					return;
				}
			}
			String strPrefix = String.valueOf (leftIndex);
			emit (stringTable[1].substring (strPrefix.length (), lineNumWidth) +
				  strPrefix + 
				  stringTable[1].substring (0, lineNumWidth) +
				  leftFile.names [leftIndex]);
			lastAction = delete;
			leftIndex++;
			return;
		}
		// Each call counts one delete block; lastAction becomes idle, so a following delete starts
		// a new block.
		metrics[5]++;
		lastAction = idle;
        
		// countOnly reports the start line and the run length, counting this line and the
		// following paired lines that start no run.
		if (countOnly) {
			ii = leftIndex + 1;
			while (ii <= leftFile.maxLine && leftFile.offsets[ii] >= 0 && runLengths[ii] == 0) {
				++ii;
				if (dummy)
					break;
			}
			emit ("" + leftIndex + " " + (ii - leftIndex));
		}
		// Lines are written until the cursor reaches a line that is unpaired, starts a run or lies
		// past the end; metrics[3] counts each one.
		do {
			line: {
				if (! skipLineOutput) {
					if (unified) {
						if (countOnly)
							break line;
						emit ("" + leftFile.names[leftIndex]);
						if (! dummy)
							break line;
					}
					if (countOnly)
						break line;
					emit ("" + leftFile.names[leftIndex]);
					if (! dummy)
						break line;
				}
				String strPrefix = String.valueOf (leftIndex);

				emit (stringTable[1].substring (strPrefix.length (), lineNumWidth) + strPrefix + 
					  stringTable[1].substring (0, lineNumWidth)
					  + leftFile.names[leftIndex]);
			}
			metrics[3]++;
		} while ((++leftIndex <= leftFile.maxLine || dummy) &&
				 (leftFile.offsets[leftIndex] >= 0 || dummy) &&
				 runLengths[leftIndex] == 0);
		hunkPending = true;
	}

	/**
	 * Moves leftIndex past the current line and any following paired lines that start no run,
	 * writing nothing.
	 */
	private void skipLeftBlock() {
		boolean dummy = (ReBu.flag != 0);

		lastAction = idle;
		while ((++leftIndex <= leftFile.maxLine || dummy) &&
			   (leftFile.offsets [leftIndex] >= 0 || dummy) &&
			   runLengths [leftIndex] == 0) {
		}
	}

	/**
	 * Moves rightIndex past the current line and any following right lines whose left partner
	 * starts no run; an unpaired line or the end of the file stops it. Nothing is written.
	 */
	private void skipRightBlock() {
		boolean dummy = (ReBu.flag != 0);
		int rlen ;

		lastAction = idle;
		while (true) {
			++rightIndex;
			if (rightIndex > rightFile.maxLine && ! dummy)
				break;
			rlen = rightFile.offsets [rightIndex];
			if (rlen < 0 && ! dummy)
				break;
			if (runLengths [rlen] == 0) 
				continue;
			break;
		}  
	}


	/**
	 * Writes the two unified file header lines: a prefix from stringTable[62] or [60], the file
	 * name, a tab, and the source's modified time formatted with the pattern in stringTable[59].
	 */
	private void writeHeader() {
		boolean dummy = (ReBu.flag != 0);

		DateFormat date = new SimpleDateFormat(stringTable[59]);
		String leftDate = date.format(leftFile.modified);
		String rightDate = date.format(rightFile.modified);

		if (! relativePaths) {
			emit (stringTable[62] + leftName  + "\t" + leftDate);
			emit (stringTable[60] + rightName + "\t" + rightDate);
			if (! dummy)
				return;
		}

		// Strip the common path, if any
		String leftPath  = leftName;
		String rightPath = rightName;

		Properties sysProps = new Properties (System.getProperties());
		// Only the first char of the system property named by stringTable[61] is used as the
		// separator.
		char   fileSeparator = sysProps.getProperty(stringTable[61]).charAt (0);
		int    where = 0;

		// where ends at the last separator inside the prefix both names share, and everything
		// through it is dropped: for /a/b/x and /a/c/y it is 2, leaving b/x and c/y. A shared
		// separator only at position 0 strips nothing.
		for (int ii = 0; ii < leftName.length() && ii < rightName.length(); ii++) {
			char chac = leftName.charAt (ii);

			if (chac != rightName.charAt (ii))
				break;
			if (chac == fileSeparator)
				where = ii;
			if (dummy)
				break;
		}

		if (where > 0) {
			leftPath = leftName.substring (where + 1);
			rightPath = rightName.substring (where + 1);
		}
		emit(stringTable[62] + leftPath  + "\t" + leftDate);
		emit(stringTable[60]  + rightPath + "\t" + rightDate);
	}

	//////////////////////////////////////////////////////////////////////
	// Emit fullyPaired lines
	//////////////////////////////////////////////////////////////////////


	private void emitPair() {
		// Handles two lines paired with each other, counts them in metrics[2] and advances both
		// cursors. By compact and contextOutput it writes every pair, one range summary per run,
		// or only the context lines around long runs.
		boolean dummy = (ReBu.flag != 0);

		char    leftCharCol = ' ';
		char    rightCharCol = '(';
		char    bothCharCol = ')';
		boolean forceLine = false;

		// A preset pair from setMALineNos is marked with '=' in all three marker chars.
		if (hasMatchedLines) 
			for (int index = 0; index < leftMatchLines.length; index++) {
				if (index >= rightMatchLines.length)
					break;

				int posLLine = leftMatchLines[index];
				int posRLine = rightMatchLines[index];

				if (posLLine == leftIndex && posRLine == rightIndex) {
					leftCharCol = '=';
					rightCharCol = '=';
					bothCharCol = '=';
					if (! dummy)
						break;
				}
				if (dummy)
					break;
			}

		// The first pair after any other step starts a run: runLength and runStart are read from
		// runLengths and kept while lastAction stays psame.
		if (lastAction != psame) {
			runLength = runLengths[leftIndex];
			runStart = leftIndex;
		}
		lastAction = psame;
		if (countOnly) {
			metrics[2]++;
			leftIndex++;
			rightIndex++;
			return;
		} 

		done: {
			// Without compact every pair is written. When showIgnored is set and the raw texts
			// differ, meaning they paired only after normalization or an ignore rule, both lines
			// go out marked '(' and ')'; otherwise only the left text is written.
			if (! compact) {
				if (forceLine)
					System.err.println (stringTable[52]);
				if (! skipLineOutput) {
					if (! showIgnored) {
						emit (leftCharCol + leftFile.names[leftIndex]);
						if (! dummy)
							break done;
					}
					if (leftFile.names[leftIndex].equals(rightFile.names[rightIndex])) {
						emit (leftCharCol + leftFile.names[leftIndex]);
						if (! dummy)
							break done;
					}
					emit (rightCharCol + leftFile.names[leftIndex]);
					emit (bothCharCol + rightFile.names[rightIndex]);
					if (! dummy)
						break done;
				}
				String strPrefix = String.valueOf (leftIndex);
				String strPre = String.valueOf (rightIndex);

				numbered: {
					if (! showIgnored) {
						emit (stringTable[1].substring (strPrefix.length(), lineNumWidth) + strPrefix +
							  stringTable[1].substring (strPre.length(), lineNumWidth) + strPre +
							  leftCharCol + leftFile.names[leftIndex]);
						if (! dummy)
							break numbered;
					}
					if (leftFile.names[leftIndex].equals(rightFile.names[rightIndex])) {
						emit (stringTable[1].substring (strPrefix.length(), lineNumWidth) + strPrefix +
							  stringTable[1].substring (strPre.length(), lineNumWidth) + strPre +
							  leftCharCol + leftFile.names[leftIndex]);
						if (! dummy)
							break numbered;
					}
					emit (stringTable[1].substring (strPrefix.length(), lineNumWidth) + strPrefix +
						  stringTable[1].substring (0, lineNumWidth) +
						  rightCharCol + leftFile.names[leftIndex]);
					emit (stringTable[1].substring (0, lineNumWidth) +
						  stringTable[1].substring (strPre.length(), lineNumWidth) + strPre +
						  bothCharCol + rightFile.names[rightIndex]);
				}
				if (! dummy)
					break done;
			}
			if (forceLine)
				System.err.println (stringTable[50]);
			// Compact without context: the first pair after written differences, or at the start,
			// writes one summary of the run's left and right ranges, built from stringTable[48],
			// [53], [57], [54], [49] and [51]. A 5-pair run at left 10 and right 12 gives 10 to 14
			// and 12 to 16; the rest of the run writes nothing.
			if (! contextOutput) {
				if (! hunkPending)
					break done;

				String p = stringTable[48];
				String strPrefix = String.valueOf (leftIndex);
				String strPrefix1 = String.valueOf (leftIndex + runLength - 1);
				String strPre = String.valueOf (rightIndex);
				String strPre1 = String.valueOf (rightIndex + runLength - 1);

				emit ("" +
					  p.substring (1, lineNumWidth) + " " +
					  p.substring (1, lineNumWidth) + "" + " " + stringTable[53] +
					  strPrefix + stringTable[57] +
					  strPrefix1 + stringTable[54] + stringTable[49] + strPre + stringTable[57] +
					  strPre1 + stringTable[51]);
				hunkPending = false;
				if (! dummy)
					break done;
			}
			if (forceLine)
				System.err.println (stringTable[55]);
			// Runs of at most three times contextLines pairs are written in full; in unified mode
			// a hunk header is written first if none is open.
			if (runLength <= (contextLines * 3)) {
				if (! skipLineOutput) {
					if (! showIgnored) {
						if (unified && ! headerPrinted) {
							emit (stringTable[3] +
								  leftIndex + "" + stringTable[0] + " " + "" +
								  rightIndex + "" + stringTable[0] + " " +
								  stringTable[4]);
							headerPrinted = true;
						}
						emit (leftCharCol + leftFile.names[leftIndex]);
						if (! dummy)
							break done;
					}
					if (leftFile.names[leftIndex].equals(rightFile.names[rightIndex])) {
						emit (leftCharCol + leftFile.names[leftIndex]);
						if (! dummy)
							break done;
					}
					emit (rightCharCol + leftFile.names[leftIndex]);
					emit (bothCharCol + rightFile.names[rightIndex]);
					if (! dummy)
						break done;
				}
				String strPrefix = String.valueOf (leftIndex);
				String strPre = String.valueOf (rightIndex);

				numbered: {
					if (! showIgnored) {
						emit (stringTable[1].substring (strPrefix.length(), lineNumWidth) + strPrefix +
							  stringTable[1].substring (strPre.length(), lineNumWidth) + strPre +
							  leftCharCol + leftFile.names[leftIndex]);
						if (! dummy)
							break numbered;
					}
					if (leftFile.names[leftIndex].equals(rightFile.names[rightIndex])) {
						emit (stringTable[1].substring (strPrefix.length(), lineNumWidth) + strPrefix +
							  stringTable[1].substring (strPre.length(), lineNumWidth) + strPre +
							  leftCharCol + leftFile.names[leftIndex]);
						if (! dummy)
							break numbered;
					}
					emit (stringTable[1].substring (strPrefix.length(), lineNumWidth) + strPrefix +
						  stringTable[1].substring (0, lineNumWidth) +
						  rightCharCol + leftFile.names[leftIndex]);
					emit (stringTable[1].substring (0, lineNumWidth) +
						  stringTable[1].substring (strPre.length(), lineNumWidth) + strPre +
						  bothCharCol + rightFile.names[rightIndex]);
				}
				if (! dummy)
					break done;
			}
			if (forceLine)
				System.err.println (stringTable[56]);
			// Context lines at the start or end of a long run
			if (leftIndex < runStart + contextLines || leftIndex >= runStart + runLength - contextLines) {
				if (! skipLineOutput) {
					if (! showIgnored) {
						if (! unified) {
							emit (leftCharCol + leftFile.names[leftIndex]);
							if (! dummy)
								break done;
						}
						if (! headerPrinted)
							break done;
						emit (leftCharCol + leftFile.names[leftIndex]);
						if (! dummy)
							break done;
					}
					if (leftFile.names[leftIndex].equals(rightFile.names[rightIndex])) {
						emit (leftCharCol + leftFile.names[leftIndex]);
						if (! dummy)
							break done;
					}
					emit (rightCharCol + leftFile.names[leftIndex]);
					emit (bothCharCol + rightFile.names[rightIndex]);
					if (! dummy)
						break done;
				}
				String strPrefix = String.valueOf (leftIndex);
				String strPre = String.valueOf (rightIndex);

				numbered: {
					if (! showIgnored) {
						emit (stringTable[1].substring (strPrefix.length(), lineNumWidth) + strPrefix +
							  stringTable[1].substring (strPre.length(), lineNumWidth) + strPre +
							  leftCharCol + leftFile.names[leftIndex]);
						if (! dummy)
							break numbered;
					}
					if (leftFile.names[leftIndex].equals(rightFile.names[rightIndex])) {
						emit (stringTable[1].substring (strPrefix.length(), lineNumWidth) + strPrefix +
							  stringTable[1].substring (strPre.length(), lineNumWidth) + strPre +
							  leftCharCol + leftFile.names[leftIndex]);
						if (! dummy)
							break numbered;
					}
					emit (stringTable[1].substring (strPrefix.length(), lineNumWidth) + strPrefix +
						  stringTable[1].substring (0, lineNumWidth) +
						  rightCharCol + leftFile.names[leftIndex]);
					emit (stringTable[1].substring (0, lineNumWidth) +
						  stringTable[1].substring (strPre.length(), lineNumWidth) + strPre +
						  bothCharCol + rightFile.names[rightIndex]);
				}
				if (! dummy)
					break done;
			}
			// The first skipped pair writes the separator. With 3 context lines and a 20-pair run
			// at left 1, pairs 1 to 3 are written, leftLast is 4 + 20 - 6 - 1 = 17, 4 to 17 are
			// skipped and 18 to 20 written. In unified mode the separator is the next hunk header,
			// starting at 18, unless the run ends both files; then headerPrinted turns off and the
			// trailing context is dropped.
			if (leftIndex == runStart + contextLines) {
				String p = stringTable[48];
				String strPrefix = String.valueOf (leftIndex);
				int leftLast = leftIndex + runLength - contextLines * 2 - 1;
				String strPrefix1 = String.valueOf (leftLast);
				String strPre = String.valueOf (rightIndex);
				int rightLast = rightIndex + runLength - contextLines * 2 - 1;
				String strPre1 = String.valueOf (rightLast);

				if (unified) {
					if (leftLast + contextLines < leftFile.maxLine || rightLast + contextLines < rightFile.maxLine) {
						String leftNext = String.valueOf (leftLast + 1);
						String rightNext = String.valueOf (rightLast + 1);

						emit (stringTable[3] +
							  leftNext + "" + stringTable[0] + " " + "" +
							  rightNext + "" + stringTable[0] + " " +
							  stringTable[4]);
						headerPrinted = true;
						if (! dummy)
							break done;
					}
					headerPrinted = false;
					if (! dummy)
						break done;
				}
				// Outside unified mode the separator is a summary of the skipped left and right
				// ranges.
				emit ("" +
					  p.substring (1, lineNumWidth) + " " +
					  p.substring (1, lineNumWidth) + "" + " " + stringTable[53] +
					  strPrefix + stringTable[57] +
					  strPrefix1 + stringTable[54] + stringTable[49] + strPre + stringTable[57] +
					  strPre1 + stringTable[51]);
			}
		}
		metrics[2]++;
		leftIndex++;
		rightIndex++;
	}

	// Emit next run of right-only lines ////////////////
	private void emitRightRun() {
		// Resolves a right line paired with a left line other than the current one, so two runs
		// cross. maxLeftRunLength is the run at the current left line and rightRunLength the run
		// at the right line's partner. A right run no longer than the left run is written now as
		// inserts, and its left side is marked -1 so emitDiff later writes it as deletes; a longer
		// right run leaves the left run to emitDeletes.
		boolean dummy = (ReBu.flag != 0);
		int maxLeftRunLength = runLengths[leftIndex];
		int rightMatch = rightFile.offsets[rightIndex];
		int rightRunLength = runLengths[rightMatch];
		int ii;

		// -1 means this right line's run was already claimed and written, so its lines are skipped
		// here.
		if (rightRunLength < 0) {
			skipRightBlock();
			if (! dummy)
				return;
		}
		if (maxLeftRunLength >= rightRunLength) {
			runLengths[rightMatch] = -1;
			if (regexCount > 0) {
				String strLine = rightFile.lines [rightIndex].getText();

				ii = 0;
				while (ii < regexCount &&
					   (compiledRegexes [ii] == null ||
						! regexTypes [ii].equals (stringTable[2]) ||
						! compiledRegexes [ii].match (strLine))) {
					++ii;
					if (dummy)
						break;
				}
				if (ii < regexCount) {
					if (! showIgnored)  {
						lastAction = idle;
						rightIndex++;
						return;
					}
					if (! skipLineOutput) {
						emit ("" + rightFile.names[rightIndex]);
						if (! dummy) {
							lastAction = insert;
							rightIndex++;
							return;
						}
					}
					String strPrefix = String.valueOf (rightIndex);
					emit (stringTable[1].substring (0, lineNumWidth) +
						  stringTable[1].substring (strPrefix.length (), lineNumWidth) + strPrefix +
						  rightFile.names[rightIndex]);
					lastAction = insert;
					rightIndex++;
					return;
				} 
			}
			int ilep = 0;
			if (rightRangeCount > 0) {
				ii = rightIndex;
				do {
					if (rightRangeIndex  >= rightRangeCount)
						break;
					if (ii >= rightFile.spans [rightRangeIndex] [0] &&
						ii <= rightFile.spans [rightRangeIndex] [1]) {
						ilep = 1;
						if (! dummy)
							break;
					}
					if (ii < rightFile.spans [rightRangeIndex] [0] && ! dummy) 
						break;
					++rightRangeIndex;
				} while (! dummy);
			} 
			if (ilep == 1) {
				if (! showIgnored)  {
					lastAction = idle;
					rightIndex++;
					return;
				}
				if (! skipLineOutput) {
					emit ("" + rightFile.names [rightIndex]);
					if (! dummy){
						lastAction = insert;
						rightIndex++;
						return;
					}
				}
				String strPrefix = String.valueOf (rightIndex);
				emit (stringTable[1].substring (0, lineNumWidth) +
					  stringTable[1].substring (strPrefix.length (), lineNumWidth) + strPrefix +
					  rightFile.names [rightIndex]);
				lastAction = insert;
				rightIndex++;
				return;
			}
			runLengths [rightMatch] = -1;  // No further pairing for us
			metrics[6]++;
     
			// countOnly reports the left line after which the moved lines land and the run length.
			if (countOnly) 
				emit ("" + (leftIndex - 1) + " " + rightRunLength);
          
			// Inserted lines go out until the next right line is unpaired or its partner starts
			// another run, the file ends, or as many lines as the left run holds have been
			// written.
			while (maxLeftRunLength > 0) {
				line: {
					if (! skipLineOutput) {
						if (! countOnly) {
							if (unified) {
								emit ("" + rightFile.names[rightIndex]);
								if (! dummy)
									break line;
							}
							emit ("" + rightFile.names[rightIndex]);
							if (! dummy)
								break line;
						}   // countOnly
						emit (rightFile.names[rightIndex]);
						if (! dummy)
							break line;
					}   // skipLineOutput

					String strPrefix = String.valueOf (rightIndex);

					emit (stringTable[1].substring (0, lineNumWidth) +
						  stringTable[1].substring (strPrefix.length (), lineNumWidth) + strPrefix + 
						  rightFile.names[rightIndex]);
				}
				metrics[4]++;
				if (++rightIndex > rightFile.maxLine && ! dummy)
					break;
				int nextMatch = rightFile.offsets [rightIndex];  // More in my run?
				if (nextMatch < 0 && ! dummy || runLengths[nextMatch] != 0 && ! dummy)
					break;
				--maxLeftRunLength;
				if (dummy)
					break;
			}

			hunkPending = true;
			lastAction = idle;
			if (! dummy)
				return;
		}
		emitDeletes();
	}


	/**
	 * Appends one line plus eol to the staging buffer. When the text would leave fewer than 12
	 * chars free, the filled part goes first to pipedOutput, or to outputBuffer. A line longer
	 * than the buffer minus eol is written straight through, and only its eol is staged. Write
	 * errors are dropped.
	 */
	private void emit(String text) {
		boolean dummy = (ReBu.flag != 0);
		int len = text.length();

		if (len > (buffer.length - bufferLength - 12)) {
			flush: {
				try {
					if (pipeOutput) {
						pipedOutput.write(buffer, 0, bufferLength);
						if (! dummy)
							break flush;
					}
					outputBuffer.append(buffer, 0, bufferLength);
					
					// An OutputRefresher is posted at most once per 400 left lines of progress, so
					// the UI is not flooded with refresh tasks.
					if ((int) pointer - lastRefreshPos > 400) {
						if (dalsalioComp != null) 
							SwingUtilities.invokeLater(new OutputRefresher(this));
						lastRefreshPos = (int) pointer;
					}         
				} catch (Exception e) {}
			}
			bufferLength = 0;
		}

		if (len > (bufferSize - eolLength)) {
			try {
				if (pipeOutput) {
					pipedOutput.write(text);
					if (dummy)
						outputBuffer.append(text);
				} else
					outputBuffer.append(text);
			} catch (Exception e) {}

			eol.getChars(0, eolLength, buffer, bufferLength);
			bufferLength += eolLength;
			if (! dummy)
				return;
		}
		text.getChars(0, len, buffer, bufferLength);
		eol.getChars(0, eolLength, buffer, bufferLength + len);
		bufferLength += len + eolLength;
	}


	// Eliminate irrelevant differences

	private String normalizeLine(String line,
								 boolean ignoreWhitespace,
								 boolean ignoreLeadingWhitespace,
								 boolean ignoreEmbeddedWhitespace,
								 boolean ignoreTrailingWhitespace,
								 boolean caseSensitive,
								 int     leftColumnRange,
								 int     rightColumnRange,
								 int     tabWidth) {
		// Builds the key for a line: column ranges are cut, removal regexes applied, whitespace
		// dropped by position and case folded, in that order. linesMatch applies the same steps to
		// the raw lines of two files.
		boolean dummy = (ReBu.flag != 0);

		int     ii, jj;
		String  newLine = null;
		String  outputLine = null;
            
		if (leftColumnRange != 0){   

			// Expand tabs
   
			if (line.indexOf('\t') != -1) {
				// Tabs expand to the next multiple of tabWidth, which must not be 0. jj is the
				// 1-based column of the next output char and kk the count already written; with
				// tabWidth 4, the tab in ab, tab, c becomes two spaces, putting c at column 5.
				StringBuffer origBuf = new StringBuffer(line);
				StringBuffer expanded = new StringBuffer();
				int len = origBuf.length();
	                
				for (ii = 0, jj = 1; ii < len ; ii++) {

					char c = origBuf.charAt(ii);

					tab: {
						if (c == '\t') {
							int kk = jj - 1;
							int mm = ((kk + tabWidth) / tabWidth) * tabWidth;

							do {
								if (kk >= mm)
									break tab;
								expanded.append(' ');
								kk++;
								jj++;
							} while (! dummy);
						}
						expanded.append(c) ;
						++jj;
					}
					if (dummy)
						break;
				}// for 
				line = expanded.toString() ;
			}// outerif 

			// Pass 0 cuts the second range when there is one, and pass 1 cuts the first from pass
			// 0's result. A cut removes 1-based columns leftStart through rightStart: abcdefgh cut
			// from 3 to 5 keeps ab and fgh. A start past the end of the line leaves the line
			// whole.
			for (int pass = 0; pass < 2; pass++){
				cut: {
					int leftStart, rightStart;

					range: {
						if (pass == 0) {
							if (leftColEnd == 0 && ! dummy)
								break cut;
							leftStart = this.leftColEnd;
							rightStart = this.rightColEnd;
							if (! dummy)
								break range;
						}
						if (leftColEnd > 0)
							line = newLine;
						leftStart = this.leftColStart;
						rightStart = this.rightColStart;
					}

					if (leftStart > line.length()) {
						newLine = line;
						if (! dummy)
							break cut;
					}
					if (leftStart == 1) {
						if (rightStart >= line.length() - 1) {
							newLine = "";
							if (! dummy)
								break cut;
						}
						newLine = line.substring(rightStart);
						if (! dummy)
							break cut;
					}
					String newLeft;
					String newRight;

					if (leftStart >= line.length() - 1) {
						newLeft = "";
						if (dummy)
							newLeft = line.substring(0, leftStart - 1);
					} else 
						newLeft = line.substring(0, leftStart - 1);
					if (rightStart >= line.length() - 1) {
						newRight = "";
						if (dummy)
							newRight = line.substring(rightStart);
					} else 
						newRight = line.substring(rightStart);
					newLine = newLeft.concat(newRight);
				}
				if (dummy)
					break;
			}
		} else 
			newLine = line;

		// Each matching stringTable[47] pattern has its matched text removed, in list order.
		if (regexCount > 0) {
			for (ii = 0; ii < regexCount ; ii++) { 
				if (compiledRegexes [ii] != null &&
					regexTypes [ii].equals (stringTable[47]) &&          // Remove non-essential string
					compiledRegexes [ii].match (newLine))
					newLine = compiledRegexes [ii].subst (newLine, "");
				if (dummy)
					break;
			} 
		} 

		// Without ignoreWhitespace only case is folded; folding the key to lower case lets plain
		// string equality and the tree lookup ignore case.
		if (! ignoreWhitespace) {
			if (! caseSensitive)
				newLine = newLine.toLowerCase();
		} else {

			char chars[] = new char[newLine.length() + 20];
			StringBuffer compressed = new StringBuffer("");

			if (newLine.length() > 0) {
				int  leftIndex,  rightIndex;

				newLine.getChars(0, newLine.length(), chars, 0);

				// leftIndex is the first char that is not a space or tab and rightIndex the last;
				// a line of only spaces and tabs counts entirely as leading. With only leading
				// whitespace ignored, two spaces, a, space, b, two spaces becomes a, space, b and
				// the two trailing spaces.
				leftIndex = 0;
				while (leftIndex < newLine.length() &&
					   (chars[leftIndex] == ' ' || chars[leftIndex] == '\t' || dummy)) {
					leftIndex++;
					if (dummy)
						break;
				}

				rightIndex = newLine.length() - 1;
				while (rightIndex > 0 &&
					   (chars[rightIndex] == ' ' || chars[rightIndex] == '\t' || dummy)) {
					rightIndex--;
					if (dummy)
						break;
				}

				int index = 0;
				do {
					if (index >= newLine.length())
						break;
					keep: {
						if (chars[index] != ' ' &&
							chars[index] != '\t') {
							compressed.append(chars[index]);
							if (! dummy)
								break keep;
						}
						if ((index < leftIndex) && (! this.ignoreLeadingWhitespace)) {
							// Leading whitespace
							compressed.append(chars[index]);
							if (! dummy)
								break keep;
						}
						if ((index > rightIndex) && (! this.ignoreTrailingWhitespace)) {
							// Trailing whitespace
							compressed.append(chars[index]);
							if (! dummy)
								break keep;
						}
						if ((index > leftIndex) &&
							(index < rightIndex) &&
							(! this.ignoreEmbeddedWhitespace)) {
							// Embedded whitespace
							compressed.append(chars[index]);
						}
					}
					index++;
				} while (! dummy);
			}

			newLine = new String(compressed);

			if (! caseSensitive) 
				newLine = newLine.toLowerCase();
		}

		outputLine = newLine;
		return outputLine;
	}

	////////////////////////////////////////////////////////////////////////
       
	private boolean linesMatch(int leftIndex, int rightIndex, 
							   boolean ignoreWhitespace, boolean caseSensitive, 
							   int     leftColumnRange, int     rightColumnRange, int tabWidth) {
		// Compares two raw lines, given by left and right line number, under the same column cut,
		// removal regexes, whitespace and case rules as normalizeLine. The arguments shadow the
		// fields of the same names, but the three position-specific whitespace flags are read from
		// the fields.
		boolean dummy = (ReBu.flag != 0);
		int     ii, jj;

		// the raw lines, as a key may be cut and normalized already
		String  leftLine = leftFile.names [leftIndex];
		String  rightLine = rightFile.names [rightIndex];
            
		// Both lines are tab-expanded, and each pass cuts both with the same columns; in pass 1
		// the lines from pass 0's cut replace the expanded ones.
		if (leftColumnRange != 0) {   
			String expandedLeft;
			String expandedRight;
             
			// Expand left tabs
   
			if (leftLine.indexOf('\t') != -1) {
				StringBuffer origBuf = new StringBuffer(leftLine);
				StringBuffer expanded = new StringBuffer();
				int len = origBuf.length();

				for (ii = 0, jj = 1; ii < len ; ii++) {

					char c = origBuf.charAt(ii);

					tab: {
						if (c == '\t') {
							int kk = jj - 1;
							int mm = ((kk + tabWidth) / tabWidth) * tabWidth;

							do {
								if (kk >= mm)
									break tab;
								expanded.append(' ');
								kk++;
								jj++;
							} while (! dummy);
						}
						expanded.append(c) ;
						++jj;
					}
					if (dummy)
						break;
				}// for 
				expandedLeft = expanded.toString() ;
			} else
				expandedLeft = leftLine;

			// Expand right tabs
                 
			if (rightLine.indexOf('\t') != -1) {
				StringBuffer rorigBuf = new StringBuffer(rightLine);
				StringBuffer rexpanded = new StringBuffer();
				int len  = rorigBuf.length();
    
				for (ii = 0, jj = 1; ii < len ; ii++) {

					char c = rorigBuf.charAt(ii);

					tab: {
						if (c == '\t') {
							int kk = jj - 1;
							int mm = ((kk + tabWidth) / tabWidth) * tabWidth;

							do {
								if (kk >= mm)
									break tab;
								rexpanded.append(' ');
								kk++;
								jj++;
							} while (! dummy);
						}
						rexpanded.append(c) ;
						++jj;
					}
					if (dummy)
						break;
				}// for 
				expandedRight = rexpanded.toString() ;
			} else
				expandedRight = rightLine;

			for (int pass = 0; pass < 2; pass++) {
				cut: {
					int leftStart, rightStart;

					range: {
						if (pass == 0) {
							if (leftColEnd == 0 && ! dummy)
								break cut;
							leftStart = this.leftColEnd;
							rightStart = this.rightColEnd;
							if (! dummy)
								break range;
						}
						if (leftColEnd > 0) {
							expandedLeft = leftLine;
							expandedRight = rightLine;
						}
						leftStart = this.leftColStart;
						rightStart = this.rightColStart;
					}

					leftCut: {
						if (leftStart > expandedLeft.length()) {
							leftLine = expandedLeft;
							if (! dummy)
								break leftCut;
						}
						if (leftStart == 1) {
							if (rightStart >= expandedLeft.length() - 1) {
								leftLine = "";
								if (! dummy)
									break leftCut;
							}
							leftLine = expandedLeft.substring(rightStart);
							if (! dummy)
								break leftCut;
						}
						String newLeft;
						String newRight;

						if (leftStart >= expandedLeft.length()) {    
							newLeft = expandedLeft;
							if (dummy)
								newLeft = expandedLeft.substring(0, leftStart - 1);
						} else
							newLeft = expandedLeft.substring(0, leftStart - 1); 
						if (rightStart >= expandedLeft.length() - 1) {
							newRight = "";
							if (dummy)
								newRight = expandedLeft.substring(rightStart);
						} else
							newRight = expandedLeft.substring(rightStart);
						leftLine = newLeft.concat(newRight);
					}

					if (leftStart > expandedRight.length()) {
						rightLine = expandedRight;
						if (! dummy)
							break cut;
					}
					if (leftStart == 1) {
						if (rightStart >= expandedRight.length() - 1) {
							rightLine = "";
							if (! dummy)
								break cut;
						}
						rightLine = expandedRight.substring(rightStart);
						if (! dummy)
							break cut;
					}
					String newLeft;
					String newRight;

					if (leftStart >= expandedRight.length()) {
						newLeft = expandedRight;
						if (dummy)
							newLeft = expandedRight.substring(0, leftStart - 1);
					} else
						newLeft = expandedRight.substring(0, leftStart - 1);
					if (rightStart >= expandedRight.length() - 1) {
						newRight = "";
						if (dummy)
							newRight = expandedRight.substring(rightStart);
					} else
						newRight = expandedRight.substring(rightStart);
					rightLine = newLeft.concat(newRight);
				}
				if (dummy)
					break;
			}
		}   

		// Removal patterns apply to each side separately, so a pattern that matches only one line
		// changes only that line.
		if (regexCount > 0) {
			for (int ii2 = 0 ; ii2 < regexCount ; ii2++){ 
				if (compiledRegexes [ii2] != null &&
					regexTypes [ii2].equals (stringTable[47])) {      // Remove non-essential string
					if (compiledRegexes [ii2].match (leftLine))
						leftLine = compiledRegexes [ii2].subst (leftLine, "");
					if (compiledRegexes [ii2].match (rightLine))
						rightLine = compiledRegexes [ii2].subst (rightLine, "");
				}
				if (dummy)
					break;
			} 
		}

		boolean equals;

		// Without ignoreWhitespace the lines are compared whole, exactly or ignoring case.
		if (! ignoreWhitespace) {
			if (caseSensitive) {
				equals = leftLine.equals(rightLine);
				if (! dummy)
					return equals;
			}
			equals = leftLine.equalsIgnoreCase (rightLine);
			if (! dummy)
				return equals;
		}

		// Ignore white space

		char  chars[] = new char[leftLine.length() + 20];
		// Each side is compressed on its own, with its own first and last non-blank positions and
		// the rules of normalizeLine, and then the two results are compared.
		StringBuffer compressed = new StringBuffer("");
		int    leftIndex2, rightIndex2;
    
		if (leftLine.length() > 0) {
			leftLine.getChars(0, leftLine.length(), chars, 0);

			leftIndex2 = 0;
			while (leftIndex2 < leftLine.length() &&
				   (chars[leftIndex2] == ' ' || chars[leftIndex2] == '\t' || dummy)) {
				leftIndex2++;
				if (dummy)
					break;
			}

			rightIndex2 = leftLine.length() - 1;
			while (rightIndex2 > 0 &&
				   (chars[rightIndex2] == ' ' || chars[rightIndex2] == '\t' || dummy)) {
				rightIndex2--;
				if (dummy)
					break;
			}

			int index = 0;
			do {
				if (index >= leftLine.length())
					break;
				keep: {
					if (chars[index] != ' ' &&
						chars[index] != '\t') {
						compressed.append(chars[index]);
						if (! dummy)
							break keep;
					}
					if ((index < leftIndex2) && (! ignoreLeadingWhitespace)) {
						// Leading whitespace
						compressed.append(chars[index]);
						if (! dummy)
							break keep;
					}
					if ((index > rightIndex2) && (! ignoreTrailingWhitespace)) {
						// Trailing whitespace
						compressed.append(chars[index]);
						if (! dummy)
							break keep;
					}
					if ((index > leftIndex2) &&
						(index < rightIndex2) &&
						(! ignoreEmbeddedWhitespace)) {
						// Embedded whitespace
						compressed.append(chars[index]);
					}
				}
				index++;
			} while (! dummy);
		}

		String leftStr  = new String(compressed);

		chars = new char[rightLine.length() + 20];
		compressed = new StringBuffer("");
  
		if (rightLine.length() > 0) {
			rightLine.getChars(0, rightLine.length(), chars, 0);

			leftIndex2 = 0;
			while (leftIndex2 < rightLine.length() &&
				   (chars[leftIndex2] == ' ' || chars[leftIndex2] == '\t' || dummy)) {
				leftIndex2++;
				if (dummy)
					break;
			}

			rightIndex2 = rightLine.length() - 1;
			while (rightIndex2 > 0 &&
				   (chars[rightIndex2] == ' ' || chars[rightIndex2] == '\t' || dummy)) {
				rightIndex2--;
				if (dummy)
					break;
			}

			int index = 0;
			do {
				if (index >= rightLine.length())
					break;
				keep: {
					if (chars[index] != ' ' &&
						chars[index] != '\t') {
						compressed.append(chars[index]);
						if (! dummy)
							break keep;
					}
					if ((index < leftIndex2) && (! ignoreLeadingWhitespace)) {
						// Leading whitespace
						compressed.append(chars[index]);
						if (! dummy)
							break keep;
					}
					if ((index > rightIndex2) && (! ignoreTrailingWhitespace)) {
						// Trailing whitespace
						compressed.append(chars[index]);
						if (! dummy)
							break keep;
					}
					if ((index > leftIndex2) &&
						(index < rightIndex2) &&
						(! ignoreEmbeddedWhitespace)) {
						// Embedded whitespace
						compressed.append(chars[index]);
					}
				}
				index++;
			} while (! dummy);
		}

		String rightStr  = new String(compressed);

		if (caseSensitive) {
			equals = leftStr.equals(rightStr);
			if (! dummy)
				return equals;
		}

		equals = leftStr.equalsIgnoreCase(rightStr);
		return equals;
	}

	////////////////////////////////////////////////////////////////////////

	int lcsLength(String doc1, String doc2) {
		// Length of the longest common subsequence of two strings, by the usual table where cell
		// i, j holds the answer for the first i chars of one string and the first j of the other.
		// Time and memory grow with the product of the lengths, and the table is allocated anew on
		// every call. abcd and abxd give 3.
		boolean dummy = (ReBu.flag != 0);

		int startIndex = 0, i2, j2 ;
		int i = startIndex;
		int j = startIndex;
		int d1Len = doc1.length();
		int d2Len = doc2.length();
  
		lcsTable = new int[d1Len + 1][d2Len + 1];

		for ( i2 = i + 1; i2 <= d1Len;i2++){
			lcsTable[i2][0] = 0;
			if (dummy)
				break;
		}

		for ( j2 = j;j2 <= d2Len;j2++){
			lcsTable[0][j2] = 0;
			if (dummy)
				break;
		}

		for ( i2 = i + 1; i2 <= d1Len;i2++){
			for ( j2 = j + 1;j2 <= d2Len;j2++){
				cell: {
					if (doc1.charAt(i2-1) == doc2.charAt(j2-1)) {
						lcsTable[i2][j2] = lcsTable[i2-1][j2-1] + 1 ;
						if (! dummy)
							break cell;
					}

					if (lcsTable[i2-1][j2] >= lcsTable[i2][j2-1]){
						lcsTable[i2][j2] = lcsTable[i2-1][j2] ;
						if (dummy) {
							lcsTable[i2][j2] = lcsTable[i2][j2-1] ;
						}
					} else {
						lcsTable[i2][j2] = lcsTable[i2][j2-1] ;
					}
				}
				if (dummy)
					break;
			}
			if (dummy)
				break;
		}

		return lcsTable[d1Len][d2Len];
	}


	/**
	 * Finds the node for a key in the unbalanced binary tree at rootNode, creating it if absent.
	 * Keys greater than a node's key go to its left child and smaller ones to its right, the same
	 * way on every call, so lookups find earlier inserts. Input in sorted order makes the tree a
	 * chain and lookups linear.
	 */
	TextLine findOrAddNode(String newKey) {
		TextLine node = rootNode;

		if (rootNode == null) {
			rootNode = new TextLine(newKey);
			return rootNode;
		}

		while (true) {
			int cmpResult = node.key.compareTo(newKey);

			if (cmpResult == 0)
				return node;
			else if (cmpResult < 0)
				if (node.left == null) {
					node.left = new TextLine(newKey);
					return node.left;
				} else
					node = node.left;
			if (cmpResult > 0)
				if (node.right == null) {
					node.right = new TextLine(newKey);
					return node.right;
				} else
					node = node.right;

		}
	}


	/**
	 * Tracks the widest key per file, finds or creates the tree node for the key, updates its
	 * occurrence state, records the left line number, and updates ignored spans from the raw line.
	 */
	TextLine addNode(String newKey, String orgKey, boolean firstFile, int lineNo) {
		boolean dummy = (ReBu.flag != 0);
		int ii = 0, width ;

		widest: {
			if (firstFile) {
				if (newKey.length() > leftFile.widestLine) 
					leftFile.widestLine = newKey.length();
				width = leftFile.widestLine;
				if (! dummy)
					break widest;
			}
			if (newKey.length() > rightFile.widestLine) 
				rightFile.widestLine = newKey.length();
			width = rightFile.widestLine;
		}

		TextLine node = findOrAddNode(newKey);

		kind: {
			// First sighting: delete for a left line, insert for a right line. A key under 8 chars
			// after trimming, in a file whose widest key so far exceeds 24, is marked movefir at
			// once. A later sighting from the other side turns delete or insert into movesec, seen
			// once per file; any other sighting gives movefir, which then never changes.
			if (node.occurrence == idle) {
				if (newKey.trim().length() < 8 && width > 24) {
					node.occurrence = movefir;
					if (dummy)
						node.occurrence = firstFile ? delete : insert;
				} else
					node.occurrence = firstFile ? delete : insert;
				if (! dummy)
					break kind;
			}
			if ((node.occurrence == delete && ! firstFile) || node.occurrence == insert && firstFile) { 
				node.occurrence = movesec;
				if (dummy)
					node.occurrence = movefir;
			} else 
				node.occurrence = movefir;
		}

		// Each left occurrence overwrites firstLine, so it ends up holding the last left line with
		// this key.
		if (firstFile)
			node.firstLine = lineNo;

		if (regexCount > 0) {
			boolean ledInRegion = false; 
			boolean righInRegion = false;

			if (firstFile) {
				for (ii = 0; ii < regexCount ; ++ii) {
					if (regexTypes [ii].equals (stringTable[5]) &&
						compiledSplitRegexes [ii][0] != null && compiledSplitRegexes [ii][1] != null) {
						boolean lefta = compiledSplitRegexes [ii][0].match (orgKey);
						boolean righta = false;  

						if (lefta) {
							++leftOpenRanges;
							if (leftOpenRanges == 1)
								leftFile.spans [leftRangeCount] [0] = lineNo;
						}
						if (leftOpenRanges > 0) {
							ledInRegion = true;
							righta = compiledSplitRegexes [ii][1].match (orgKey);
							if (righta) {
								--leftOpenRanges;
								if (leftOpenRanges == 0) {
									leftFile.spans [leftRangeCount] [1] = lineNo;
									++leftRangeCount ;
								}
							}
						}
						// Once a pattern opens or closes on this line, later patterns are not
						// tried for it.
						if (ledInRegion && (lefta || righta && ! dummy))
							break;
					}
					if (dummy)
						break;
				} 
				if (! dummy)
					return node;
			}

			for (ii = 0; ii < regexCount ; ++ii) {
				if (regexTypes [ii].equals (stringTable[5]) &&
					compiledSplitRegexes [ii][0] != null && compiledSplitRegexes [ii][1] != null) {
					boolean lefta = compiledSplitRegexes [ii][0].match (orgKey);
					boolean righta = false;  
                
					if (lefta) {
						++rightOpenRanges;
						if (rightOpenRanges == 1)
							rightFile.spans [rightRangeCount] [0] = lineNo;
					}
					if (rightOpenRanges > 0) {
						righInRegion = true;
						righta = compiledSplitRegexes [ii][1].match (orgKey);
						if (righta) {
							--rightOpenRanges;
							if (rightOpenRanges == 0) { 
								rightFile.spans [rightRangeCount] [1] = lineNo;
								++rightRangeCount ;
							}
						}
					}
					if (righInRegion && (lefta || righta && ! dummy))
						return node;
				}
				if (dummy)
					break;
			} 
		}
		return node;
	}

	/**
	 * Package-level static readers of fields that are otherwise private, for code that holds a
	 * Diffy.
	 */
	static long lengthOf(Diffy diff) {
		return diff.length;
	}

	static DalsalioComp dalsalioOf(Diffy diff) {
		return diff.dalsalioComp;
	}

	static long pointerOf(Diffy diff) {
		return diff.pointer;
	}

	static {
		// Fills stringTable once, when the class loads. Each pass XORs every char of value with
		// one of five values chosen by the char's position, interns the result and stores it in
		// the slot named by the previous pass. The switch then sets the next slot and key, so
		// slots 0 to 68 fill in order, and case 67 publishes the array.
		String[] list = new String[69];
		String[] source = list;
		int index = 0;
		String value = "";
		int key = -1;
		
		decode:
		while (true) {
			int cipher = key;
			char[] chars = value.toCharArray();
			int ii = 0, jj = chars.length;
			int rounds = jj == 1 ? 0 : 1;

			// rounds alternates between a bound check and a one-char step, so ii walks from 0 to
			// the last char; a one-char value is stepped once, and an empty one not at all.
			while (true) {
				if (rounds == 0) {
					int at = ii;

					while (true) {
						char keyValue = chars[at];
						int ee;
						
						switch (ii % 5) {
							case 0: {
								ee = 0x3C;
								break;
							}
							case 1: {
								ee = 0x34;
								break;
							}
							case 2: {
								ee = 0x73;
								break;
							}
							case 3: {
								ee = 0x2B;
								break;
							}
							default: {
								ee = 0x3C;
							}
						}
						chars[at] = (char) (keyValue ^ ee);
						ii++;
						if (jj != 0)
							break;
						at = jj;
					}
					rounds = 1;
					continue;
				}
				if (jj <= ii)
					break;
				rounds = 0;
			}
			
			value = new String(chars).intern();
			
			switch (cipher) {
				case 0: {
					source[index] = value;
					source = list;
					index = 2;
					value = "";
					key = 1;
					continue;
				}
				case 1: {
					source[index] = value;
					source = list;
					index = 3;
					value = "";
					key = 2;
					continue;
				}
				case 2: {
					source[index] = value;
					source = list;
					index = 4;
					value = "";
					key = 3;
					continue;
				}
				case 3: {
					source[index] = value;
					source = list;
					index = 5;
					value = "";
					key = 4;
					continue;
				}
				case 4: {
					source[index] = value;
					source = list;
					index = 6;
					value = "";
					key = 5;
					continue;
				}
				case 5: {
					source[index] = value;
					source = list;
					index = 7;
					value = "";
					key = 6;
					continue;
				}
				case 6: {
					source[index] = value;
					source = list;
					index = 8;
					value = "";
					key = 7;
					continue;
				}
				case 7: {
					source[index] = value;
					source = list;
					index = 9;
					value = "";
					key = 8;
					continue;
				}
				case 8: {
					source[index] = value;
					source = list;
					index = 10;
					value = "";
					key = 9;
					continue;
				}
				case 9: {
					source[index] = value;
					source = list;
					index = 11;
					value = "";
					key = 10;
					continue;
				}
				case 10: {
					source[index] = value;
					source = list;
					index = 12;
					value = "";
					key = 11;
					continue;
				}
				case 11: {
					source[index] = value;
					source = list;
					index = 13;
					value = "";
					key = 12;
					continue;
				}
				case 12: {
					source[index] = value;
					source = list;
					index = 14;
					value = "";
					key = 13;
					continue;
				}
				case 13: {
					source[index] = value;
					source = list;
					index = 15;
					value = "";
					key = 14;
					continue;
				}
				case 14: {
					source[index] = value;
					source = list;
					index = 16;
					value = "";
					key = 15;
					continue;
				}
				case 15: {
					source[index] = value;
					source = list;
					index = 17;
					value = "";
					key = 16;
					continue;
				}
				case 16: {
					source[index] = value;
					source = list;
					index = 18;
					value = "";
					key = 17;
					continue;
				}
				case 17: {
					source[index] = value;
					source = list;
					index = 19;
					value = "";
					key = 18;
					continue;
				}
				case 18: {
					source[index] = value;
					source = list;
					index = 20;
					value = "";
					key = 19;
					continue;
				}
				case 19: {
					source[index] = value;
					source = list;
					index = 21;
					value = "";
					key = 20;
					continue;
				}
				case 20: {
					source[index] = value;
					source = list;
					index = 22;
					value = "";
					key = 21;
					continue;
				}
				case 21: {
					source[index] = value;
					source = list;
					index = 23;
					value = "";
					key = 22;
					continue;
				}
				case 22: {
					source[index] = value;
					source = list;
					index = 24;
					value = "";
					key = 23;
					continue;
				}
				case 23: {
					source[index] = value;
					source = list;
					index = 25;
					value = "";
					key = 24;
					continue;
				}
				case 24: {
					source[index] = value;
					source = list;
					index = 26;
					value = "";
					key = 25;
					continue;
				}
				case 25: {
					source[index] = value;
					source = list;
					index = 27;
					value = "";
					key = 26;
					continue;
				}
				case 26: {
					source[index] = value;
					source = list;
					index = 28;
					value = "";
					key = 27;
					continue;
				}
				case 27: {
					source[index] = value;
					source = list;
					index = 29;
					value = "";
					key = 28;
					continue;
				}
				case 28: {
					source[index] = value;
					source = list;
					index = 30;
					value = "";
					key = 29;
					continue;
				}
				case 29: {
					source[index] = value;
					source = list;
					index = 31;
					value = "";
					key = 30;
					continue;
				}
				case 30: {
					source[index] = value;
					source = list;
					index = 32;
					value = "";
					key = 31;
					continue;
				}
				case 31: {
					source[index] = value;
					source = list;
					index = 33;
					value = "";
					key = 32;
					continue;
				}
				case 32: {
					source[index] = value;
					source = list;
					index = 34;
					value = "";
					key = 33;
					continue;
				}
				case 33: {
					source[index] = value;
					source = list;
					index = 35;
					value = "";
					key = 34;
					continue;
				}
				case 34: {
					source[index] = value;
					source = list;
					index = 36;
					value = "";
					key = 35;
					continue;
				}
				case 35: {
					source[index] = value;
					source = list;
					index = 37;
					value = "";
					key = 36;
					continue;
				}
				case 36: {
					source[index] = value;
					source = list;
					index = 38;
					value = "";
					key = 37;
					continue;
				}
				case 37: {
					source[index] = value;
					source = list;
					index = 39;
					value = "";
					key = 38;
					continue;
				}
				case 38: {
					source[index] = value;
					source = list;
					index = 40;
					value = "";
					key = 39;
					continue;
				}
				case 39: {
					source[index] = value;
					source = list;
					index = 41;
					value = "";
					key = 40;
					continue;
				}
				case 40: {
					source[index] = value;
					source = list;
					index = 42;
					value = "";
					key = 41;
					continue;
				}
				case 41: {
					source[index] = value;
					source = list;
					index = 43;
					value = "";
					key = 42;
					continue;
				}
				case 42: {
					source[index] = value;
					source = list;
					index = 44;
					value = "";
					key = 43;
					continue;
				}
				case 43: {
					source[index] = value;
					source = list;
					index = 45;
					value = "";
					key = 44;
					continue;
				}
				case 44: {
					source[index] = value;
					source = list;
					index = 46;
					value = "";
					key = 45;
					continue;
				}
				case 45: {
					source[index] = value;
					source = list;
					index = 47;
					value = "";
					key = 46;
					continue;
				}
				case 46: {
					source[index] = value;
					source = list;
					index = 48;
					value = "";
					key = 47;
					continue;
				}
				case 47: {
					source[index] = value;
					source = list;
					index = 49;
					value = "";
					key = 48;
					continue;
				}
				case 48: {
					source[index] = value;
					source = list;
					index = 50;
					value = "";
					key = 49;
					continue;
				}
				case 49: {
					source[index] = value;
					source = list;
					index = 51;
					value = "";
					key = 50;
					continue;
				}
				case 50: {
					source[index] = value;
					source = list;
					index = 52;
					value = "";
					key = 51;
					continue;
				}
				case 51: {
					source[index] = value;
					source = list;
					index = 53;
					value = "";
					key = 52;
					continue;
				}
				case 52: {
					source[index] = value;
					source = list;
					index = 54;
					value = "";
					key = 53;
					continue;
				}
				case 53: {
					source[index] = value;
					source = list;
					index = 55;
					value = "";
					key = 54;
					continue;
				}
				case 54: {
					source[index] = value;
					source = list;
					index = 56;
					value = "";
					key = 55;
					continue;
				}
				case 55: {
					source[index] = value;
					source = list;
					index = 57;
					value = "";
					key = 56;
					continue;
				}
				case 56: {
					source[index] = value;
					source = list;
					index = 58;
					value = "";
					key = 57;
					continue;
				}
				case 57: {
					source[index] = value;
					source = list;
					index = 59;
					value = "";
					key = 58;
					continue;
				}
				case 58: {
					source[index] = value;
					source = list;
					index = 60;
					value = "";
					key = 59;
					continue;
				}
				case 59: {
					source[index] = value;
					source = list;
					index = 61;
					value = "";
					key = 60;
					continue;
				}
				case 60: {
					source[index] = value;
					source = list;
					index = 62;
					value = "";
					key = 61;
					continue;
				}
				case 61: {
					source[index] = value;
					source = list;
					index = 63;
					value = "";
					key = 62;
					continue;
				}
				case 62: {
					source[index] = value;
					source = list;
					index = 64;
					value = "";
					key = 63;
					continue;
				}
				case 63: {
					source[index] = value;
					source = list;
					index = 65;
					value = "";
					key = 64;
					continue;
				}
				case 64: {
					source[index] = value;
					source = list;
					index = 66;
					value = "";
					key = 65;
					continue;
				}
				case 65: {
					source[index] = value;
					source = list;
					index = 67;
					value = "";
					key = 66;
					continue;
				}
				case 66: {
					source[index] = value;
					source = list;
					index = 68;
					value = "";
					key = 67;
					continue;
				}
				case 67: {
					source[index] = value;
					stringTable = list;
					break decode;
				}
				default: {
					source[index] = value;
					source = list;
					index = 1;
					value = "";
					key = 0;
					continue;
				}
			}    
		}
	}
}
