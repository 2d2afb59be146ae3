/*
 * Compares two texts line by line on its own thread and writes a diff listing, one line per emit,
 * into a caller's StringBuffer or down a PipedWriter. run() reads both sides into line tables,
 * pairs lines whose StringTreeNode is marked, grows those pairs forward and backward, and records
 * in groupSizes how long each run of consecutively paired left lines is. diffLoop then walks both
 * sides with leftPos and rightPos, handing each step to a handler that emits common, inserted,
 * deleted, changed or moved lines, and uses lastOp so block counters and summary headers fire once
 * per block. The metrics, the output buffer, the progress counters and several options are static,
 * so every Diffy instance shares them.
 */
package com.dalsalio.dalsalio;

import java.io.PipedWriter;

import javax.swing.SwingUtilities;

import org.apache.regexp.RE;

public class Diffy extends Thread {
	/* relational metrics for the files processed */
	public static int [] metrics = new int [8] ;
	/* error message set at runtime */
	public static String errorMessage = null ;
	/* instance variables */
	public String leftText ; 
	public String rightText ;
	public static java.io.PipedWriter outWriter ; 
	public boolean showSame ; 
	public boolean summaryOnly ; 
	/**
	 * True only when startColumn is 0, matching is case-sensitive and whitespace is kept; the
	 * matchers then use String.equals instead of linesMatch.
	 */
	public boolean exactMatch ; 
	public boolean ignoreWhitespace ;
	public boolean caseSensitive ; 
	public boolean lineNumbers ;
	public boolean contextMode ; 
	/**
	 * Number of common lines kept at each end of a long common run in context mode; run() raises 0
	 * to 1.
	 */
	public int contextLines ; 
	/**
	 * Together with columnOffset selects the part of each tab-expanded line that linesMatch
	 * compares; 0 turns the column logic off.
	 */
	public int startColumn ;
	public int columnOffset ; 
	/**
	 * Tab stop width for the expansion in linesMatch; it is a divisor there, so it must not be 0
	 * whenever startColumn is non-zero.
	 */
	public int tabWidth ; 
	public int regexCount ;
	public String [] regexStrings ;
	public RE [] regexes ; 
	public String fileEncoding ; 
	/**
	 * When false, readFile stops each side after 321 lines; set through setkeyRnot.
	 */
	public boolean readAllLines ; 
	/* a caller's readers and per-side encodings take the place of the files' own */
	public java.io.Reader leftReader ;
	public java.io.Reader rightReader ;
	public String leftEncoding ;
	public String rightEncoding ;
	/* given a buffer, the output goes there instead of the pipe; given the comp, it gets the metrics */
	public StringBuffer strBuf ;
	public DalsalioComp dalsalioComp ;

	/**
	 * Progress figures: length is the left line count and pointer the left line diffLoop is on,
	 * read through getLength/getPointer and the static lengthOf/pointerOf.
	 */
	public static long length = 1 ;
	public static long pointer = 1 ;
	public final long getLength(){return length ;}
	public final long getPointer(){return pointer ;}

	/**
	 * Number of right lines paired by matchUniqueLines; computeMatches gives up when there are too
	 * few.
	 */
	public static int uniqueCount = 0 ;
	
	/**
	 * Set from eol.length() at the start of run(); emit copies that many chars of eol after every
	 * line.
	 */
	public static int eolLength = 0 ;
	public static java.lang.String eol ;
	public final void setEOL (java.lang.String s){ eol = s ; }	
	public final void setpipRnot(boolean b){}
	
	/**
	 * Static output buffer: emit appends to outBuffer and flushes through writeOut when a line
	 * would leave fewer than 12 chars free; run() sizes it as numberWidth*4096.
	 */
	public static int bufferSize ;
	public static char [] outBuffer ;
	public static int bufferUsed = 0 ;

	/**
	 * Set after any deletion, insertion or move so the next collapsed stretch of common lines
	 * prints one dotted line; cleared when that line is printed.
	 */
	public boolean dotsPending = true ;
	/**
	 * Length and first left line of the common run emitCommon is in, taken from groupSizes when
	 * the run begins; context mode uses them to decide which lines to show.
	 */
	public int changeRunLength = 0 ;
	public int changeRunStart = 0 ;
	
	public static boolean ignoreBlanks ;
	public final void setBlanks(boolean flag){ignoreBlanks = flag ;}
	public final void setFileEncoding(java.lang.String s){fileEncoding = s ;}
	public final void set1stFileEncoding(java.lang.String s){leftEncoding = s ;}
	public final void set2ndFileEncoding(java.lang.String s){rightEncoding = s ;}
	public final void set1stReader(java.io.Reader r){leftReader = r ;}
	public final void set2ndReader(java.io.Reader r){rightReader = r ;}
	public final void setStrBuf(StringBuffer b){strBuf = b ;}
	public final void setDalsalioComp(DalsalioComp c){dalsalioComp = c ;}

	/**
	 * Column width of one line number in the numbered output, computed in run().
	 */
	public int numberWidth = 0 ;
	public int matchedCount = 0 ;
	/**
	 * Each side's lines (lineTable, from 1) and lineIndex, which maps a line to its paired line on
	 * the other side or -1; slots 0 and lineCount+1 are sentinels paired with each other.
	 */
	public DiffFileReader leftFile ;
	public DiffFileReader rightFile ;
	/**
	 * Indexed by left line: a positive value at the first line of a run of left lines paired with
	 * consecutive right lines is the run length, 0 marks the rest of a run or an unpaired line, -1
	 * marks a run already reported as moved, and lineCount+1 holds Integer.MAX_VALUE.
	 */
	public int[] groupSizes ;

	public final java.lang.String getExcepMessage (){
		return errorMessage ;
	}

	/**
	 * Returns -1 for a slot outside 0..7 rather than throwing.
	 */
	public final int getMetric (int which){
		if ((which < 0) || (which > 7)) return -1 ;
		return metrics[which] ;
	}
	
	public final void setkeyRnot(boolean flag){readAllLines = flag ;}
	
	public static final int idle = 0 ;
	public static final int delete = 1 ;
	public static final int insert = 2 ;
	public static final int movesec = 3 ;
	public static final int movefir = 4 ;
	public static final int psame = 5 ;
	public static final int change = 6 ;

	/**
	 * Kind of the last block emitted (one of the constants above); a handler counts a new block or
	 * prints a summary header only when lastOp differs from its own kind.
	 */
	public int lastOp ;
	public int leftPos ;
	public int rightPos ;

	// constructor
    public Diffy(
            String leftText,//p1 
			String rightText,//p2
			PipedWriter outWriter,//p3
			boolean showSame, //p4
			boolean noRecurse, //p5 
			boolean noDiffLibCheck, //p6
			boolean summaryOnly, //p7
			boolean ignoreWhitespace, //p8
			boolean caseSensitive,//p9
			boolean lineNumbers,//p10
			boolean contextMode,//p11
			int contextLines,//p12
			boolean allFilesAllLines,//p13 
			boolean noCaseCheck, //p14
			boolean sorted, //p15
			boolean newFilesAllLines, //p16 
			String dateFound,//p17
			String dateNotFound,//p18
			int startColumn,//p19 
			int columnOffset,//p20
			int tabWidth) {//p21 
		this.leftText = leftText ; 
		this.rightText = rightText ;
		this.outWriter = outWriter ;
		this.showSame = showSame ; 
		this.summaryOnly = summaryOnly ; 
		this.ignoreWhitespace = ignoreWhitespace ;
		this.caseSensitive = caseSensitive ; 
		this.lineNumbers = lineNumbers ; 
		this.contextMode = contextMode ; 
		this.contextLines = contextLines ;
		this.startColumn = startColumn ; 
		this.columnOffset = columnOffset ;
		this.tabWidth = tabWidth ;
		exactMatch = true ; 
		if (startColumn != 0) exactMatch = false ;
		if (caseSensitive == false) exactMatch = false ;
		if (ignoreWhitespace == true) exactMatch = false ;
		this.fileEncoding = null ; 
		this.readAllLines = false ; 
		// errorMessage, ignoreBlanks, eol and bufferUsed are static, so these assignments reset
		// state shared with every other Diffy.
		this.errorMessage = null ; 
		this.regexCount = 0 ; 
		this.regexStrings = new String [10] ;
		this.ignoreBlanks = false ;
		this.eol = "\n" ; 
		this.bufferUsed = 0 ;
    }
    
    
	/**
	 * Compares left line lp with right line rp under the relaxed rules: with a start column both
	 * lines are tab-expanded and cut down to selected columns, then, if whitespace is ignored,
	 * spaces and tabs are stripped before an equals or equalsIgnoreCase test.
	 */
	private final boolean linesMatch(			 
			int lp,
			int rp,
			boolean ignoreWhitespace,
			boolean caseSensitive,
			int startColumn,
			int columnOffset,
			int tabWidth
			) {
		String p1 = leftFile.lineTable[lp].name ;
		String p2 = rightFile.lineTable[rp].name ;
		boolean result = false ;

		if (startColumn != 0) {
			// handle tabs first 
			String t1 = p1 ; 
			String t2 = p2 ; 
			p1 = null ; 
			p2 = null ;
			String r1 = null ; 
			String r2 = null ; 
			if (t1.indexOf('\t') != -1){
				StringBuffer str1 = new StringBuffer (t1) ;
				StringBuffer newStr = new StringBuffer () ;
				int len = str1.length() ;
				// count is the 1-based column of the next output char; a tab pads with spaces up
				// to the next multiple of tabWidth, e.g. with tabWidth 8 after "ab" k is 2 and end
				// is 8, so six spaces are added and the next char lands in column 9.
				int count = 1 ; 
				for (int i=0; i<len;i++) {
					char ch = str1.charAt(i) ;
					if (ch == '\t'){
						int k = count - 1 ;
						int end = tabWidth * ((k + tabWidth)/tabWidth) ;
						while (k < end) {
							newStr.append(' ') ;
							count++ ;
							k++ ;
						}
					}
					else {
						newStr.append(ch) ; 
						count++ ;
					}
				}
				r1 = newStr.toString() ;
			}
			else {
				r1 = t1 ; 
			}
			if (t2.indexOf('\t') != -1){
				StringBuffer str2 = new StringBuffer (t2) ;
				StringBuffer newStr = new StringBuffer () ;
				int len = str2.length() ;
				int count = 1 ; 
				for (int i=0; i<len;i++) {
					char ch = str2.charAt(i) ;
					if (ch == '\t'){
						int k = count - 1 ;
						int end = tabWidth * ((k + tabWidth)/tabWidth) ;
						while (k < end) {
							newStr.append(' ') ;
							count++ ;
							k++ ;
						}
					}
					else {
						newStr.append(ch) ; 
						count++ ;
					}
				}
				r2 = newStr.toString() ;
			}
			else {
				r2 = t2 ; 
			}
			// If startColumn lies beyond either expanded line, the whole expanded lines are
			// compared.
			if ((startColumn > r1.length()) || (startColumn > r2.length())){
				p1 = r1 ; p2 = r2 ;
			}
			else if (startColumn == 1) {
				// Column 1 compares only the text from columnOffset onward; a line whose last char
				// is at or before the offset becomes "\n", so two such short lines compare equal.
				if (columnOffset >= (r1.length() - 1)) p1 = "\n" ;
				else p1 = r1.substring(columnOffset) ;
				
				if (columnOffset >= (r2.length() - 1)) p2 = "\n" ;
				else p2 = r2.substring(columnOffset) ;
			}
			else {
				// Otherwise the compared text is the first startColumn-1 chars plus everything
				// from columnOffset on, e.g. startColumn 5 and columnOffset 10 on a 20-char line
				// keep indexes 0-3 and 10-19, dropping columns 5-10.
				String tmp1 = null ;
				String tmp2 = null ;
				if (startColumn >= (r1.length() - 1)) tmp1 = "\n" ;
				else tmp1 = r1.substring(0,startColumn - 1);
				
				if (startColumn >= (r2.length() - 1)) tmp2 = "\n" ;
				else tmp2 = r2.substring(0,startColumn - 1) ;
				
				String tmp3 = null ;
				String tmp4 = null ;
				if (columnOffset >= (r1.length() - 1)) tmp3 = "\n" ;
				else tmp3 = r1.substring(columnOffset) ;
				
				if (columnOffset >= (r2.length() - 1)) tmp4 = "\n" ;
				else tmp4 = r2.substring(columnOffset) ;
	
				p1 = tmp1.concat(tmp3) ;
				p2 = tmp2.concat(tmp4) ;
			}
		}
		if (ignoreWhitespace == false){
			if (caseSensitive == true) result = p1.equals(p2);
			else result = p1.equalsIgnoreCase(p2) ;
		}
		else {
			// ignore all spaces and tabs
			char[] line = new char [p1.length() + 20] ;
			StringBuffer out = new StringBuffer("") ;
			if (p1.length() > 0) {
				p1.getChars(0,p1.length(),line,0);
				for (int j=0;j<p1.length();j++){
					if ((line[j] == ' ') || (line[j] == '\t')) continue ;
					else out.append(line[j]) ;
				}
			}
			String w1 = new String(out) ;
			line = new char [p2.length() + 20] ;
			out = new StringBuffer("") ;
			if (p2.length() > 0) {
				p2.getChars(0,p2.length(),line,0);
				for (int j=0;j<p2.length();j++){
					if ((line[j] == ' ') || (line[j] == '\t')) continue ;
					else out.append(line[j]) ;
				}
			}
			String w2 = new String(out) ;
			if (caseSensitive == true) result = w1.equals(w2);
			else result = w1.equalsIgnoreCase(w2) ;
		}
		return result ;
	}
	
	/**
	 * Fills both lineIndex arrays and groupSizes in the order later steps need: reset to -1, pair
	 * unique lines, give up if they are too sparse, grow pairs forward then backward, then group.
	 * Returns -1 after closing the output and both readers when it gives up, else 0.
	 */
	private final int computeMatches(){
		// calculate matches
		int fileOneSize = (leftFile.lineCount+2) ;
		int fileTwoSize = (rightFile.lineCount+2) ;
		// The resets cover the sentinel slots 0 and lineCount+1 too, which matchUniqueLines then
		// pairs.
		for (int i=0; i < fileOneSize;i++)
			leftFile.lineIndex[i] = -1 ;
		for (int i=0; i < fileTwoSize;i++)
			rightFile.lineIndex[i] = -1 ;
		
		matchUniqueLines() ;
	
		int minSize = fileOneSize ;
		if (fileTwoSize < minSize) minSize = fileTwoSize ;
	
		// Forcing 1 avoids a division by zero; the test then aborts at more than 20 lines per
		// unique pair, e.g. sides of 998 and 1200 lines (sizes 1000 and 1202) with 40 pairs give
		// 1000/40 = 25.
		if (uniqueCount == 0) uniqueCount = 1 ;
		if ((minSize/uniqueCount) > 20) {
				emit("<> Minim.UniqueLines Missing <>");
				// flush output buffer
				if (outWriter != null) {
					try {
						if (bufferUsed > 0) {
							writeOut();
						}
						outWriter.flush() ;
						outWriter.close() ;
					}
					catch (Exception e) {} ;
				}
				try {
					leftFile.m_reader.close() ;
					rightFile.m_reader.close() ;
				}
				catch (Exception e) {} ;
				return -1 ;
		}
		// Growth starts from the unique pairs, so it must follow matchUniqueLines; buildGroups
		// reads the final pairing, so it comes last.
		matchForward() ;
		
		matchBackward() ;
		
		buildGroups() ;
		return 0 ;
	}

    /**
     * Reads one side into its tables through addLine and passes on addLine's -1 when the line
     * limit is hit; without readAllLines only the first 321 lines of a side are compared.
     */
    private final int readFile (DiffFileReader diffFile) throws java.io.IOException {
    	diffFile.lineCount = 0 ;
    	String p ;
    	while ((p = diffFile.m_reader.readLine()) != null) {
			int status = addLine(p,diffFile) ;
			if (status != 0) return status ;
			if ((readAllLines == false) && (diffFile.lineCount >= 321)) break ;
		}
		return 0 ;
	}
    
	/**
	 * Delivers the buffered chars to strBuf if one was set, otherwise to the pipe; callers reset
	 * or discard bufferUsed afterwards.
	 */
	private final void writeOut() throws java.io.IOException {
		if (strBuf != null) strBuf.append(outBuffer,0,bufferUsed) ;
		else outWriter.write(outBuffer,0,bufferUsed) ;
	}

	/**
	 * Appends one output line plus eol to outBuffer, flushing first when the line would leave
	 * fewer than 12 chars free and growing the buffer to at least len+12 when the line alone would
	 * not fit; e.g. with bufferSize 16384 and 16300 used, an 80-char line exceeds 16384-16300-12 =
	 * 72 and forces a flush.
	 */
	private final void emit(String line){
		int len = line.length() ;
		// flush output buffer
		if (len > (bufferSize - bufferUsed - 12)) {
			try {
				if (bufferUsed > 0) writeOut();
			}
			catch (Exception e) {} ;
			bufferUsed = 0 ;
			// Refreshes the component's view on the Swing event thread after each flush.
			if (dalsalioComp != null) SwingUtilities.invokeLater(new OutputRefresher(this)) ;
			if ((outBuffer == null) || (len > (bufferSize - 12))) {
				bufferSize = Math.max(bufferSize, len + 12) ;
				outBuffer = new char[bufferSize] ;
			}
		}
		// copy to the output buffer
		line.getChars(0,len,outBuffer,bufferUsed);
		// add the eol
		eol.getChars(0,eolLength, outBuffer, bufferUsed + len);
		// update buffer size
		bufferUsed += len + eolLength ;
	}

	/**
	 * Runs the whole comparison: reads both sides, prepares tables and buffers, matches, walks the
	 * diff, hands the metrics to the component, then flushes and closes the pipe and both readers.
	 * A failed addLine or computeMatches returns early, having closed them itself.
	 */
	public final void run() {
		eolLength = eol.length() ;
		metrics[0] = metrics[1] = metrics[2] = metrics[3] = 0 ; 
		metrics[4] = metrics[5] = metrics[6] = metrics[7] = 0 ; 
		uniqueCount = 0 ;
		
		// Context mode needs common lines to reach emitCommon's context branch, which showSame
		// gates, and needs at least one context line.
		if (contextMode == true) {
			showSame = true ;
			if (contextLines == 0) contextLines = 1 ;
		}

		// get engine ready for diff operations
		leftFile =  (leftReader != null) ? new DiffFileReader(leftReader)
				: new DiffFileReader(leftText,(leftEncoding != null) ? leftEncoding : fileEncoding)  ;
		// A supplied Reader wins over the text; otherwise the per-side encoding is used, with
		// fileEncoding as the fallback.
		rightFile = (rightReader != null) ? new DiffFileReader(rightReader)
				: new DiffFileReader(rightText,(rightEncoding != null) ? rightEncoding : fileEncoding) ;

		int status = 0 ;
		try {
			status = readFile(leftFile) ;
			if (status != 0) return ; 
			status = readFile(rightFile) ;
			if (status != 0)  return ;
		}
		catch (java.io.IOException e){
			System.err.println("Read error: " + e);
			errorMessage = new String(e.toString()) ;
		}
		int maxSize = leftFile.lineCount ;
		if (rightFile.lineCount > maxSize) maxSize = rightFile.lineCount ;
		// Sized to the larger side plus two so index lineCount+1 exists for either side;
		// buildGroups writes the left sentinel there.
		groupSizes = new int[maxSize + 2];

		leftFile.allocateLineIndex();
		rightFile.allocateLineIndex();

		metrics[0] = leftFile.lineCount ;
		metrics[1] = rightFile.lineCount ;
		length = leftFile.lineCount ;
		// Posted to the Swing event thread so the component sees the line counts before the walk
		// starts.
		if (dalsalioComp != null) SwingUtilities.invokeLater(new MetricsRefresher(this)) ;

		// get line number calc ready
		int count = maxSize / 10 ;
		int numberOfDigits = 0 ;
		while (count > 0){
			count = count / 10 ;
			numberOfDigits = numberOfDigits + 1 ;
		}
		numberWidth = 2 + numberOfDigits ;

		// calculate output buffer size
		bufferSize = numberWidth * 4096 ;
		outBuffer = new char[bufferSize];

		// calculate line number matches
		status = computeMatches() ;
		if (status == -1) return ;

		diffLoop() ;

		// The component gets the final counts directly here, not through invokeLater.
		if (dalsalioComp != null) dalsalioComp.setMetrics(metrics[0], metrics[1], metrics[2], metrics[3],
				metrics[4], metrics[5], metrics[6], metrics[7]) ;
		// flush output buffer
		if (outWriter != null) {
			try {
				if (bufferUsed > 0) {
					writeOut();
				}
				outWriter.flush() ;
				outWriter.close() ;
			}
			catch (Exception e) {}
		}
		try {
			leftFile.m_reader.close() ;
			rightFile.m_reader.close() ;
		}
		catch (Exception e) {} ;
	}

	/**
	 * The arrays are replaced only for a positive count. An invalid pattern is reported and left
	 * out of the count.
	 */
	public final void setRegExs(String[] regExs, int regexCount){ 
		if (regexCount > 0) {
			regexStrings = new String [regexCount] ;
			regexes = new RE [regexCount] ;
		}
		this.regexCount = 0 ; 
		for (int i=0; i < regexCount; i++){
			// regexStrings keeps every given pattern at its own index, while regexes is packed so
			// its first regexCount entries are the patterns that compiled.
			regexStrings[i] = regExs[i] ;
			try {
				regexes[this.regexCount] = new RE(regexStrings[i]) ;
				this.regexCount++ ;
			}
			catch (Exception e){
				System.err.println("RE error: " + regexStrings[i]);
			}
		}
	}
	
	private final void diffLoop(){
		lastOp = idle ;
		leftPos = 1 ;
		rightPos = 1 ;
		while (true) {
			// Publishes progress for lengthOf/pointerOf.
			pointer = leftPos ; 

			// All left file lines processed
			if (leftPos > leftFile.lineCount) {
				// insert all remaining right lines
				drainRight() ;
				break ;
			}
			// All right file lines processed
			if (rightPos > rightFile.lineCount) {
				// delete all remaining left lines
				drainLeft() ;
				break ;
			}
			// Code for a pure insert block
			if (rightFile.lineIndex[rightPos] < 0) { 
				// Insert changes
				if (leftFile.lineIndex[leftPos] < 0) {
					// mismatch
					resolveLeftLine() ;
				}
				else {
					// pure insert block
					insertRight() ;
				}
				continue ;
			} 
			// Code for a pure delete block
			if (leftFile.lineIndex[leftPos] < 0) { 
				deleteLeft() ;
				continue ;
			}
			// Code for encoding pure deleted block
			if (groupSizes[leftPos] < 0) { 
				deleteBlock() ;
				continue ;
			} 
			// Lines match in place
			if (leftFile.lineIndex[leftPos] == rightPos)  {
				emitCommon() ;
				continue ;
			}
			// Code for moved first lines
			else { 
				resolveMove() ;
				continue ;
			}
		} // end while
	} // end diffLoop

	/**
	 * Handles two unpaired current lines. It tries in turn a regex matching both (pair them), a
	 * regex matching either (skip that line silently), two blank lines under ignoreBlanks (pair
	 * them), and a search of the following unpaired left lines against the following unpaired
	 * right lines; pairing with groupSizes 1 lets the next pass treat the pair as common. Only
	 * when all fail is the left line emitted as part of a change.
	 */
	private final void resolveLeftLine(){
		boolean matchFound = false ;

		// can regular expressions handle?
		if (regexCount > 0) {
			int lp = leftPos ;
			int rp = rightPos ;
			boolean left=false;
			boolean right=false ;
			// resolve lines
			String p1 = leftFile.lineTable[lp].getName() ;
			String p2 = rightFile.lineTable[rp].getName() ;

			// do both lines match a regex
			int i=0;
			for (i=0; i<regexCount; i++) {
						left = regexes[i].match(p1) ;
						right = regexes[i].match(p2) ;
						if ((left == true) && (right == true)) break ;
			}
			// i below regexCount means the loop broke on a pattern matching both lines.
			if (i < regexCount) {
				// first come wins
				groupSizes[lp] = 1 ;
				rightFile.lineIndex[rp] = lp ;
				leftFile.lineIndex[lp] = rp ;
				lastOp = idle ;
				return ;
			}
			// no, so does either line match any regex
			left=right=false ;
			for (i=0; i<regexCount; i++) {
						left = regexes[i].match(p1) ;
						right = regexes[i].match(p2) ;
						if ((left == true) || (right == true)) break ;
			}
			// left and right hold the results for the pattern the loop stopped at, so the left
			// line is skipped when that pattern matched it, else the right one.
			if (i < regexCount) {
				// first come wins (but only left)
				if (left == true) {
					lastOp = idle ;
					leftPos++ ;
					return ;
				}
				else {
					lastOp = idle ;
					rightPos++ ;
					return ;
				}
			}
		} 
		// Deal with ignore blanks
		if (ignoreBlanks == true) {
			boolean left = false ;
			boolean right = false ;
			int lp = leftPos ;
			int rp = rightPos ;
			// resolve lines
			int count = 0 ;
			String p1 = leftFile.lineTable[lp].getName() ;
			String p2 = rightFile.lineTable[rp].getName() ;

			// check left for empty line
			while (count < p1.length()) {
				if (Character.isWhitespace(p1.charAt(count))) count++ ;
				else break ;
			}
			// An empty line counts as blank as well as one of only whitespace.
			if (count == p1.length()) left = true ;
			count = 0 ;
			while (count < p2.length()) {
				if (Character.isWhitespace(p2.charAt(count))) count++ ;
				else break ;
			}
			if (count == p2.length()) right = true ;
			if ((left == true) && (right == true)) {
				// both lines are blank, so we will assume match
				groupSizes[lp] = 1 ;
				rightFile.lineIndex[rp] = lp ;
				leftFile.lineIndex[lp] = rp ;
				lastOp = idle ;
				return ;
			}
		}
		// We have a mismatched left line that is NOT a bogus move
		int i=leftPos ;
		int j=rightPos ;
		matchFound = false ;
		// Each inner scan stops at the first paired right line and the outer loop at the first
		// paired left line; the paired sentinels at lineCount+1 guarantee both stop.
		do {
			// resolve the line
			String p1 =  leftFile.lineTable[i].name ;
			// examine the left ones against all of the right lines
			for (j=rightPos; true;j++) {
				if (rightFile.lineIndex[j] >= 0) break ;

				if (exactMatch == false) {
					matchFound = linesMatch(i, j, ignoreWhitespace, caseSensitive, startColumn, columnOffset, tabWidth );
				}
				else {
					matchFound = p1.equals(rightFile.lineTable[j].name) ;
				}
				if (matchFound == true) break ;
			}
			if (matchFound == true) break ;
			i++ ;
		} while (leftFile.lineIndex[i] < 0) ;

		if (matchFound == true) {
			matchedCount++ ;
			groupSizes[i] = 1 ;
			rightFile.lineIndex[j] = i ;
			leftFile.lineIndex[i] = j ;

			lastOp = idle ;
			return ;
		} 

		// This has to be a delete, so leave lastOp set to 'change'
		if (lastOp != change) {
			// Print a change header
			metrics[7]++ ;
			// This is a change block with excess right lines
			if (summaryOnly != false){
				// The header counts consecutive unpaired left lines from leftPos, ended by a
				// paired line or the sentinel, e.g. unpaired 7-9 before a paired 10 give "d7 3".
				int count = leftPos  ;
				while (leftFile.lineIndex[count]  < 0) count++ ;
				emit("d"+leftPos + " " + (count - leftPos));
			}
		}
		lastOp = change ;

		// delete the mismatched line
		if (lineNumbers == false) {
			if (summaryOnly == false) emit("<" + leftFile.lineTable[leftPos].name);
		}
		else {
			String prefix = String.valueOf(leftPos) ;
			emit("          ".substring(prefix.length(), numberWidth)
				+ prefix + "          ".substring(0,numberWidth) + "<" 
				+ leftFile.lineTable[leftPos].name);
		}
		metrics[3]++ ;
		// advance to the next left line (if any)
		dotsPending = true  ;
		leftPos++ ;
	}
	
	/**
	 * Finishes the left side once the right one is used up. rightPos is set to the current line's
	 * partner so that, for a paired line, resolveMove finds count and real to be the same group
	 * size, emits that group's right lines as additions and marks it -1; the next pass then
	 * deletes it through deleteBlock.
	 */
	private final void drainLeft(){
		while (leftPos <= leftFile.lineCount) {
			rightPos = leftFile.lineIndex[leftPos] ;
			if (rightPos < 0)
				deleteLeft() ; 
			else if (groupSizes[leftPos] < 0)
				deleteBlock();
			else 
				resolveMove() ;
		}
	}

	
	/**
	 * Finishes the right side after the left one. leftPos is then lineCount+1, whose groupSizes
	 * slot is Integer.MAX_VALUE, so resolveMove never takes its deleteBlock branch here.
	 */
	private final void drainRight(){
		while (rightPos <= rightFile.lineCount) {
			if ((rightFile.lineIndex[rightPos] < 0) || (leftFile.lineCount == 0)) { 
				insertRight(); 
			}
			else {
				resolveMove(); 
			}
		}
	}
	
	/**
	 * Handles a right line paired with a left line other than the current one. count is the run
	 * length at leftPos and real the one at the right line's partner; when count is at least real
	 * the right run is emitted here as inserted and its left run marked -1 for later deletion,
	 * otherwise the left run at leftPos is deleted here. A negative real means that run was
	 * already marked, and advanceRight skips it.
	 */
	private final void resolveMove(){
		// move all or some of the right "old& !new" lines
		int count = groupSizes[leftPos] ;
		int block = rightFile.lineIndex[rightPos] ;
		int real = groupSizes[block] ;

		// skip bogus moved lines
		if (real < 0) advanceRight() ; 
		else {
			if (count >= real) { 
				// emit the entire moved block
				groupSizes[block] = -1 ; 
				// No hook for move as change
				metrics[6]++ ;
				lastOp = idle ;

				if (summaryOnly != false){
					// Summary header "a<n> <k>": k lines inserted after left line n = leftPos-1.
					emit( "a" + (leftPos - 1) + " " + real );
				}
				while (real > 0) {
					if (lineNumbers == false) {
						if (summaryOnly == false) emit(">" + rightFile.lineTable[rightPos].name) ;
						else emit(rightFile.lineTable[rightPos].name) ;
					}
					else {
						String prefix = String.valueOf(rightPos) ;
						emit("          ".substring(0, numberWidth)
								+ "          ".substring(prefix.length(), numberWidth) + prefix + ">" 
								+ rightFile.lineTable[rightPos].name);
					}
					metrics[4]++ ;
					real-- ;
					rightPos++ ;
				}
				dotsPending = true ;
			}
			else { // Emit left block as deletes
				deleteBlock();
			}
		}
	}
	
	/**
	 * Moves rightPos past right lines whose left partners have groupSizes 0, stopping at the end,
	 * at an unpaired right line, or at one whose partner has a non-zero slot.
	 */
	private final void advanceRight(){
		lastOp = idle ;
		// skip bogus moved lines
		do {
			rightPos++ ; 
			if (rightPos > rightFile.lineCount) return ;
			int part = rightFile.lineIndex[rightPos] ;
			if (part < 0) return ;
			int num = groupSizes[part] ;
			if (num != 0) break ;
		}
		while (true) ;
	}
	
	/**
	 * Handles an unpaired left line facing a paired right line. A regex match on the line skips it
	 * silently, a stretch of blank lines is skipped under ignoreBlanks, and otherwise the line is
	 * emitted as deleted, counting a new delete block only when the previous operation was not a
	 * delete.
	 */
	private final void deleteLeft(){
			// delete the left line
		if (regexCount > 0) {
			int lp = leftPos ;
			// resolve the line
			String p1 =  leftFile.lineTable[lp].getName() ;
			// check left against all of the regex
			int i;
			for (i=0; i<regexCount; i++) {
				if (regexes[i].match(p1) == true) break ;
			}
			if (i < regexCount) {
				lastOp = idle ;
				leftPos++ ;
				return ;
			}
		} 
		// Deal with ignore blanks
		if (ignoreBlanks == true) {
			boolean found = true ;
			int pos = leftPos ;
			// Steps over blank lines and stops with found still true once the next line is past
			// the end, unpaired, or has a non-zero groupSizes; a non-blank line clears found and
			// the line is deleted normally.
			do {
				String p1 =  leftFile.lineTable[pos].getName() ;
				int count = 0 ;
				while (count < p1.length()) {
					if (Character.isWhitespace(p1.charAt(count))) count++ ;
					else break ;
				}
				if (count == p1.length()) {
					found = true ;
					// advance to next matching line
					pos++ ;
					if ((pos > leftFile.lineCount) || (leftFile.lineIndex[pos] < 0) 
							|| (groupSizes[pos] != 0)) break ;
				}
				else found = false ;
			}
			while (found == true) ;
			if (found == true) {
				lastOp = idle ;
				leftPos = pos ;
				// From there leftPos also steps over paired lines with groupSizes 0, stopping at
				// the end, at an unpaired line or at a non-zero slot.
				while (leftPos <= leftFile.lineCount) {
					pos = leftPos ;
					if (leftFile.lineIndex[pos] < 0) break ;
					if (groupSizes[pos] != 0) break ;
					leftPos++ ;
				}
				return ;
			}
		} 
		// Not previous left deletes |  <----| <---|  <---|
		if (lastOp != delete) {
			metrics[5]++ ;
			if (summaryOnly != false){
				int count = leftPos  ;
				while (leftFile.lineIndex[count]  < 0) count++ ;
				emit("d"+leftPos + " " + (count - leftPos));
			}
		}

		// drop through and delete the line
		lastOp = delete ;

		// Each left line following is a deletion
		if (summaryOnly != false) {
			metrics[3]++ ;
			leftPos++ ;
			return ;
		}
		if (lineNumbers == false) {
			emit("<" + leftFile.lineTable[leftPos].name);
		}
		else {
			String prefix = String.valueOf(leftPos) ;
			emit("          ".substring(prefix.length(), numberWidth)
				+ prefix + "          ".substring(0,numberWidth) + "<" 
				+ leftFile.lineTable[leftPos].name);
		}
		metrics[3]++ ;
		dotsPending = true ;
		leftPos++ ;
	}

	/**
	 * Mirror of deleteLeft for an unpaired right line: regex matches and blank stretches are
	 * skipped, otherwise the line is emitted as inserted and counted.
	 */
	private final void insertRight(){
		// insert the right line
		if (regexCount > 0) {
			int rp = rightPos ;
			// resolve the line
			String p2 =  rightFile.lineTable[rp].getName() ;
			// check right against all of the regex
			int i;
			for (i=0; i<regexCount; i++) {
				if (regexes[i].match(p2) == true) break ;
			}
			if (i < regexCount) {
				lastOp = idle ;
				rightPos++ ;
				return ;
			}
		}
		// Deal with ignore blanks
		if (ignoreBlanks == true) {
			boolean found = true ;
			int pos = rightPos ;
			do {
				String p2 =  rightFile.lineTable[pos].getName() ;
				int count = 0 ;
				while (count < p2.length()) {
					if (Character.isWhitespace(p2.charAt(count))) count++ ;
					else break ;
				}
				if (count == p2.length()) {
					found = true ;
					// advance to next matching line
					pos++ ;
					if ((pos > rightFile.lineCount) || (rightFile.lineIndex[pos] < 0)
							|| (groupSizes[rightFile.lineIndex[pos]] != 0)) break ;
				}
				else found = false ;
			}
			while (found == true) ;
			if (found == true) {
				advanceRight() ;
				return ;
			}
		}
		// count a new insert block unless it continues a change
		if ((lastOp != insert) && (lastOp != change)) {
			metrics[6]++ ;
		}
		// The summary header is printed even when the insert continues a change, unlike the block
		// count above, so a change shows both its "d" and its "a" header.
		if ((lastOp != insert) && (summaryOnly != false)) {
			int count = rightPos ;
			while (rightFile.lineIndex[count] < 0) count++ ;
			emit("a" + (leftPos - 1) + " " + (count - rightPos));
		}
		lastOp = insert ;

		if (lineNumbers == false) {
			// In summary mode without numbers the line is emitted bare, without the '>' marker.
			if (summaryOnly == false) emit(">" + rightFile.lineTable[rightPos].name) ;
			else emit(rightFile.lineTable[rightPos].name) ;
		}
		else {
			String prefix = String.valueOf(rightPos) ;
			emit("          ".substring(0, numberWidth)
					+ "          ".substring(prefix.length(), numberWidth) + prefix + ">" 
					+ rightFile.lineTable[rightPos].name);
		}
		metrics[4]++ ;
		dotsPending = true ;
		rightPos++ ;
	}

	/**
	 * Emits the left line at leftPos and the rest of its run as deleted, as one delete block; the
	 * run ends at the end of the side, at an unpaired line or at the next line with a non-zero
	 * groupSizes. Used for runs marked -1 and when resolveMove deletes the shorter left run.
	 */
	private final void deleteBlock(){
		// Code for encoding pure deleted block
		metrics[5]++ ;
		lastOp = idle ;
		// count number of lines deleted (if any)
		if (summaryOnly != false) {
			// Counted from leftPos+1 because leftPos itself holds the non-zero slot, e.g. a run at
			// 4-6 followed by a run start at 7 gives "d4 3".
			int count = leftPos + 1  ;
			while (count <= leftFile.lineCount) {
				if (leftFile.lineIndex[count] < 0) break ;
				if (groupSizes[count] != 0) break ;
				count++ ;
			}
			emit("d"+leftPos + " " + (count - leftPos));
		}
		do {
			if (lineNumbers == false) {
				if (summaryOnly == false) emit("<" + leftFile.lineTable[leftPos].name);
			}
			else {
				String prefix = String.valueOf(leftPos) ;
				emit("          ".substring(prefix.length(), numberWidth)
					+ prefix + "          ".substring(0,numberWidth) + "<" 
					+ leftFile.lineTable[leftPos].name);
			}
			metrics[3]++ ;
			leftPos++ ; 
			if (leftPos > leftFile.lineCount) break ;
			if (leftFile.lineIndex[leftPos] < 0) break ;
			int part = groupSizes[leftPos] ;
			if (part != 0) break ;
		}
		while (true) ;
		// Each left line following is a deletion
		dotsPending = true ;
	}

	/**
	 * Emits or counts the common pair at leftPos/rightPos. On entering a common stretch it records
	 * the run size from groupSizes, which context mode uses to keep contextLines lines at each end
	 * and replace the middle with one dotted line.
	 */
	private final void emitCommon() { 
		if (lastOp != psame) {
			changeRunLength = groupSizes[leftPos] ;
			changeRunStart = leftPos ;
		}
		lastOp = psame ;

		if (summaryOnly != false) {
			metrics[2]++ ;
			leftPos++ ;
			rightPos++ ;
			return ;
		}
		if (showSame == false) {
			// Print every same line
			if (lineNumbers != false) {
				String p1,p2 ;
				p1 = String.valueOf(leftPos) ;
				p2 = String.valueOf(rightPos) ;
				emit("          ".substring(p1.length(), numberWidth)
					+ p1 + "          ".substring(p2.length(), numberWidth) 
					+ p2 + " " + leftFile.lineTable[leftPos].name);
			}
			else emit(" " + leftFile.lineTable[leftPos].name);
		}
		// Collapse same lines into a dotted line
		else if (contextMode == false) {
			if (dotsPending == true) {
				String p = ".........." ;
				// Each number column gets numberWidth-1 dots, e.g. width 4 gives " ... ... ".
				emit(" " + p.substring(1, numberWidth) + " " + p.substring(1, numberWidth) + " ") ;
				dotsPending = false ;
			}
		}
		// In context mode, print context around changes
		else {
			// emit all same lines if context show all
			if (changeRunLength <= (contextLines*2)) {
				if (lineNumbers != false) {
					String p1,p2 ;
					p1 = String.valueOf(leftPos) ;
					p2 = String.valueOf(rightPos) ;
					emit("          ".substring(p1.length(), numberWidth)
						+ p1 + "          ".substring(p2.length(), numberWidth) 
						+ p2 + " " + leftFile.lineTable[leftPos].name);

				}
				else emit(" " +  leftFile.lineTable[leftPos].name);
			} 
			else {
				// we are in the middle of change run
				if ((leftPos < (changeRunStart + contextLines)) 
				|| (leftPos >= (changeRunStart + changeRunLength - contextLines))) {

					// emit some context
					if (lineNumbers != false) {
						String p1,p2 ;
						p1 = String.valueOf(leftPos) ;
						p2 = String.valueOf(rightPos) ;
						emit("          ".substring(p1.length(), numberWidth)
								+ p1 + "          ".substring(p2.length(), numberWidth) 
								+ p2 + " " + leftFile.lineTable[leftPos].name);
					}
					else emit(" " + leftFile.lineTable[leftPos].name);
				}
				else {
					// replace some context with ..
					if (leftPos == (changeRunStart + contextLines)){
						String p = ".........." ;
						emit(" " + p.substring(1, numberWidth) + " " + p.substring(1, numberWidth) + " ") ;
					}
				}
			} // end long same line
		}
		metrics[2]++ ;
		leftPos++ ;
		rightPos++ ;
	}

	
	/**
	 * Appends a line to one side, numbering from 1, and stores the node StringTreeNode.mark builds
	 * from the text, the side and the number; matchUniqueLines later reads isMarked() and depth
	 * from these nodes. Past 32768 lines it reports the limit, flushes and closes the output and
	 * both readers, and returns -1.
	 */
	private final int addLine(String line, DiffFileReader whichFile){
		int count = ++whichFile.lineCount ;
		if (count > 32768) {
			emit("<> MaximumLineCount Exceeded <>");
			// flush output buffer
			if (outWriter != null) {
				try {
					if (bufferUsed > 0) {
						writeOut();
					}
					outWriter.flush() ;
					outWriter.close() ;
				}
				catch (Exception e) {}
			}
			try {
				leftFile.m_reader.close() ;
				rightFile.m_reader.close() ;
			}
			catch (Exception e) {} ;
			return -1 ;
		}
		whichFile.lineTable[count] = StringTreeNode.mark(line,whichFile==leftFile?true:false,count) ;
		return 0 ;
	}

	/**
	 * Pairs each right line whose node isMarked() with the left line its depth gives, counting
	 * pairs in uniqueCount, then pairs the sentinels, 0 with 0 and each side's lineCount+1 with
	 * the other's, so the growth and walk loops meet a paired line at both ends.
	 */
	private final void matchUniqueLines(){
		for (int i=1; i<=rightFile.lineCount; i++) {
			int result = -1 ;
			StringTreeNode lp = rightFile.lineTable[i];
			if (lp.isMarked()) {  
				result = lp.depth ;
				rightFile.lineIndex[i] = result ;
				leftFile.lineIndex[result] = i ;

				uniqueCount++ ;
			}
		}
		rightFile.lineIndex[0] = 0 ; leftFile.lineIndex[0] = 0 ;
		rightFile.lineIndex[rightFile.lineCount + 1] = leftFile.lineCount + 1 ;
		leftFile.lineIndex[leftFile.lineCount + 1] = rightFile.lineCount + 1 ;
	}

	/**
	 * Grows each pair downward: while the lines just after a pair are both unpaired and match,
	 * they are paired too, e.g. with left 5 paired to right 8, left 6 is compared with right 9,
	 * then 7 with 10, until one is paired or they differ.
	 */
	private final void matchForward(){
		for (int i=0; i<=rightFile.lineCount; i++){
			int r = rightFile.lineIndex[i] ;
			if (r < 0) continue ;
			int l = r ;
			// mark some potential matched lines
			while (l++ <= leftFile.lineCount) {
				if (leftFile.lineIndex[l] >= 0) break ;
				// i advances here too, so the outer loop resumes after the stretch just paired.
				if (++i <= rightFile.lineCount) {
					if (rightFile.lineIndex[i] >= 0) break ;
					// match left and right lines
					// check for match
					boolean matchFound = false ;
					if (exactMatch == true) {
						matchFound = leftFile.lineTable[l].name.equals(rightFile.lineTable[i].name) ;
					}
					else {
						matchFound = linesMatch(l, i, ignoreWhitespace, caseSensitive, startColumn, columnOffset, tabWidth);
					}
					if (matchFound == false) break ;
				}
				else break ;
				
				rightFile.lineIndex[i] = l ;
				leftFile.lineIndex[l] = i ;
			}
		}
	}
	
	private final void matchBackward(){
		for (int i = rightFile.lineCount + 1 ; i > 0; i--) {
			int r = rightFile.lineIndex[i] ;
			if (r < 0) continue ;
			int l = r ;
			// Mark some potential matched lines
			while (--l > 0) {
				if (leftFile.lineIndex[l] < 0) {
					if (--i > 0) {
						if (rightFile.lineIndex[i] >= 0) break ;
						boolean matchFound = false ;
						if (exactMatch == true) {
							matchFound = leftFile.lineTable[l].name.equals(rightFile.lineTable[i].name) ;
						}
						else {
							matchFound = linesMatch(l, i, ignoreWhitespace, caseSensitive, startColumn, columnOffset, tabWidth);
						}
						if (matchFound == false) break ;
					}
					else break ;
				}
				else break ;
				
				rightFile.lineIndex[i] = l ;
				leftFile.lineIndex[l] = i ;
			}
		}
	}

	private final void buildGroups(){
		int i ;
		int first = 0 ;
		int previous = -1 ; 
		for (i=1; i<=leftFile.lineCount; i++){
			groupSizes[i] = 0 ;
		}
		// The MAX_VALUE slot past the last left line lets resolveMove treat the end of the left
		// side as an arbitrarily long run.
		groupSizes[leftFile.lineCount + 1] = java.lang.Integer.MAX_VALUE ;

		for (i=1; i<=leftFile.lineCount; i++){
			int line = leftFile.lineIndex[i] ;
			// No match on left
			if (line < 0) {
				first = 0 ;
				continue ;
			}
			if (first == 0) first = i ;
			// Right line is a mismatch
			if (line != (previous + 1)) first = i ;
			groupSizes[first]++ ;
			previous = line ;
		}
	}



	/**
	 * lengthOf and pointerOf ignore their argument and return the shared static progress values.
	 */
	static DalsalioComp dalsalioOf(Diffy diff){ return diff.dalsalioComp ; }
	static long lengthOf(Diffy diff){ return length ; }
	static long pointerOf(Diffy diff){ return pointer ; }
}
