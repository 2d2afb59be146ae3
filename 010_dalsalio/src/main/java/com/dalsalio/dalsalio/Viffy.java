/*
 * Compares two text files line by line and reports whether they are equivalent under the chosen
 * options: case sensitivity, ignoring spaces and tabs, cutting out a column range after tab
 * expansion, and skipping lines that match a pattern or are blank. Build it with the paths and
 * options, optionally call setRegExs and setBlanks, then call verify, which reads both files and
 * tests each pair of lines with the static linesMatch.
 */
package com.dalsalio.dalsalio;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.regexp.RE;

public class Viffy
{	
    public String encoding;
    public String firstPath;
    public String secondPath;
    public boolean caseSensitive;
    public boolean ignoreWhitespace;
    public boolean ignoreBlankLines;
	public int tabWidth;
	/**
	 * 1-based first column cut out before comparing; 0 turns column cutting off. endColumn is the
	 * last cut column.
	 */
	public int startColumn;
	public int endColumn;
    public int regExCount;
    public String regExStrings[];
    /**
     * Compiled forms of regExStrings, null until setRegExs runs with a positive count.
     */
    public RE regExps[];

public Viffy ( String firstPath, String secondPath, boolean ignoreWhitespace,
	                boolean caseSensitive, int startColumn, int endColumn,
	                     int tabWidth, String encoding ) {
	this.firstPath       = firstPath;
	this.secondPath      = secondPath; 
	this.ignoreWhitespace = ignoreWhitespace;
	this.caseSensitive   = caseSensitive;
	this.startColumn     = startColumn;
	this.endColumn       = endColumn;
	this.tabWidth        = tabWidth;
	this.encoding        = encoding;
	this.regExCount      = 0;
	// regExps is not created here, so verify relies on regExCount staying 0 until setRegExs runs.
	this.regExStrings    = new String[10];
    this.ignoreBlankLines = false;
}

/**
 * Returns whether two lines count as equal. When columns is false and startColumn is not 0, tabs
 * are expanded and the column range is cut out of both lines first. The result is then compared
 * exactly, ignoring case, or with spaces and tabs removed, as the flags say.
 */
private static boolean linesMatch ( String jnumb1, String jnumb2, 
		                         boolean ignoreWhitespace,
                                   boolean caseSensitive,
			                    boolean startMatches, boolean endMatches,
			                   boolean middleMatches, boolean wordDiffs,
			                     boolean columns, String syncString, 
			                 String commentString, int startColumn, 
			                        int endColumn, int tabWidth ) {
    String line1;
	String line2;
	String line1b;
	String line2b;
    boolean lineTheSame;

	if (columns || (startColumn == 0)) {
	    line1 = jnumb1;
	    line2 = jnumb2;
	}
	else {
		line1b = null;
		line2b = null;
		// expand tabs to spaces before cutting out the ignored columns
		if ( jnumb1.indexOf ('\t') != -1 ) {
			StringBuffer workBufferIn = new StringBuffer(jnumb1);
			StringBuffer workBufferOut = new StringBuffer();
			char workChar;
			int  charsInLine = workBufferIn.length();
			int  currPos;
			int  currCharPosn = 0;
			int  ndx;
			for (currPos = 1, ndx = 0; ndx < charsInLine; ndx++) {
				workChar = workBufferIn.charAt(ndx);
			    if (workChar == '\t') {
					// Next multiple of tabWidth at or past currPos. Example: tabWidth 4 and
					// "ab\tc" give tabStop 4 at currPos 3, so two spaces are added and c lands in
					// column 5. A tabWidth of 0 throws ArithmeticException here.
					int tabStop = ((( currPos - 1 ) + tabWidth ) / tabWidth ) * tabWidth;
					for ( currCharPosn = currPos - 1;
					  currCharPosn  < tabStop;
					currCharPosn++, currPos++) {
						workBufferOut.append( ' ' );
				    }
				 }
				 else {
					workBufferOut.append( workChar );
				    currPos++;
			   }
			}
		    line1b = workBufferOut.toString();
	    }
        else {
	        line1b = jnumb1;
	    }
	    if ( jnumb2.indexOf ('\t') != -1 ) {
			StringBuffer workBufferIn = new StringBuffer(jnumb2);
			StringBuffer workBufferOut = new StringBuffer();
			char workChar;
			int  charsInLine = workBufferIn.length();
			int  currPos;
			int  currCharPosn = 0;
			int  ndx;
			currPos = 1;
			for (ndx = 0; ndx < charsInLine; ndx++) {
				workChar = workBufferIn.charAt(ndx);
				if (workChar == '\t') {
					int tabStop = ((( currPos - 1 ) + tabWidth ) / tabWidth ) * tabWidth;
					for ( currCharPosn = currPos - 1;
					currCharPosn  < tabStop;
						currCharPosn++, currPos++) {
						workBufferOut.append( ' ' );
				    }
				}
				else {
					workBufferOut.append( workChar );
				    currPos++;
				}
			}
			line2b = workBufferOut.toString();
		}
        else {
	        line2b = jnumb2;
	    }
	
	    // If the range runs past the end of either expanded line, the whole lines are compared
	    // instead.
	    if  ((startColumn > line1b.length() ) || 
	         (endColumn   > line1b.length() ) ||
		     (startColumn > line2b.length() ) ||
		     (endColumn   > line2b.length() ) ) {
		     line1 = line1b;
		     line2 = line2b;
	    }
	    else {
	        if  (startColumn == 1) {
                // Cuts columns 1 through endColumn, so endColumn 3 turns "abcdef" into "def".
                line1 = line1b.substring(endColumn);
		        line2 = line2b.substring(endColumn);
	        }
            else {
                // With startColumn 3 and endColumn 5, "abcdefg" becomes "ab" plus "fg", giving
                // "abfg".
                String jline1a = line1b.substring(0, startColumn - 1);
                String jline2a = line2b.substring(0, startColumn - 1);
                String jline1c = line1b.substring(endColumn);
                String jline2c = line2b.substring(endColumn);
		        line1 = jline1a.concat(jline1c);
		        line2 = jline2a.concat(jline2c);
	        }
        }
    }
    if ( !ignoreWhitespace ) {
	    if ( caseSensitive ) {
		    lineTheSame = line1.equals( line2 );
	    }
	    else {
	        lineTheSame = line1.equalsIgnoreCase( line2 );
	    }
    }
    else {
	    // compare with all blanks and tabs removed
	    char[] line1c = new char[line1.length() + 20];
	    StringBuffer jsb1 = new StringBuffer("");
	    if (line1.length() > 0 ) {
	        line1.getChars( 0, line1.length(), line1c, 0);
	        int linLen1 = line1.length();
	        for ( int numbr = 0; numbr < linLen1; numbr++ ) {
		        if ( ! ( (line1c[numbr] == ' ') || (line1c[numbr] == '\t') ))
			          jsb1.append( line1c[numbr]);
	        }
	    }
        String jstring1 = new String(jsb1);
	    char[] line2c = new char[line2.length() + 20];
	    StringBuffer jsb2 = new StringBuffer("");
	    if (line2.length() > 0 ) {
	        line2.getChars( 0, line2.length(), line2c, 0);
	        int linLen2 = line2.length();
	        for ( int numbr = 0; numbr < linLen2; numbr++ ) {
		        if ( ! ( (line2c[numbr] == ' ') || (line2c[numbr] == '\t') ))
			          jsb2.append( line2c[numbr]);
	        }
	    }
        String jstring2 = new String(jsb2);
	    if ( caseSensitive ) {
	        lineTheSame = jstring1.equals( jstring2 );
        }
        else {
	        lineTheSame = jstring1.equalsIgnoreCase( jstring2 );
        }
    }
	return lineTheSame;
}

public final void setBlanks( boolean ignoreThem ) {
	ignoreBlankLines = ignoreThem;
}

/**
 * Copies the first regExCount patterns and compiles each one. A pattern that fails to compile is
 * reported on stderr and leaves a null slot, which verify skips. The regExStrings argument needs
 * at least regExCount entries.
 */
public final void setRegExs( String[] regExStrings, int regExCount ) {

	if ( regExCount > 0 ) {
		this.regExStrings = new String[regExCount];
	    this.regExps      = new RE[regExCount];
	}
    this.regExCount = regExCount;
	for ( int ndx = 0; ndx < regExCount; ndx++ ) {
	   this.regExStrings[ndx] = regExStrings[ndx];
	   try {
			regExps[ndx] = new RE( regExStrings[ndx] );
		}
		catch (Exception e) {
			System.err.println("RE error: " + regExStrings[ndx] );
		}
	}
}

// returns 1 if both files are equivalent, 0 if they differ, -1 on an I/O error
public final int verify() {
	// Stays 1 until a pair of lines neither matches nor is skipped by a pattern or the blank rule;
	// the loop runs only while it is 1.
	int returnCode = 1;
    BufferedReader fromFile1 = null;
    BufferedReader fromFile2 = null;
	// Placeholders only: every read flag starts true, so the first pass replaces both.
	String line1 = "BOF";
	String line2 = "BOF";
	boolean readline1 = true;
	boolean readline2 = true;
	boolean blankLine1 = false;
	boolean blankLine2 = false;
	boolean skipTheLine1 = true;
	boolean skipTheLine2 = true;
	boolean eof1 = false;
	boolean eof2 = false;
    try {
		if (encoding == null) {
            fromFile1 = new BufferedReader (
	                    new FileReader( firstPath ));
            fromFile2 = new BufferedReader (
	                    new FileReader( secondPath ));
        }
        else {
	        FileInputStream streamIn1 = new FileInputStream( firstPath );
	        try {
	            fromFile1 = new BufferedReader (
	                        new InputStreamReader( streamIn1, encoding ));
	        }
	        catch ( IOException e ) {
	            // An unknown encoding name throws from InputStreamReader, so the stream just
	            // opened is closed before rethrowing. By the time the second file is opened, the
	            // same name has already been accepted.
	            streamIn1.close();
	            throw e;
	        }
	        FileInputStream streamIn2 = new FileInputStream( secondPath );
	        fromFile2 = new BufferedReader (
	                    new InputStreamReader( streamIn2, encoding ));
        }
	    boolean cont = true;
	    while ((cont) && returnCode == 1) {
			// only advance the file(s) whose line was matched, skipped or blank
			if (skipTheLine1 || readline1 || blankLine1) {
		        line1 = fromFile1.readLine();
	        }
			if (skipTheLine2 || readline2 || blankLine2) {
		        line2 = fromFile2.readLine();
	        }
            readline1 = true;
            readline2 = true;
            skipTheLine1 = true;
            skipTheLine2 = true;
	        // Ends with the result still 1 once both files are used up. A file that ended earlier
	        // counts through its eof flag, because its line then holds the sentinel text.
	        if ((line1 == null || eof1) && (line2 == null || eof2)) {
		        cont = false;
	        }
	        else {
				// The sentinel matches no real line, so an extra line in the longer file counts as
				// a difference unless a pattern or the blank rule skips it. For example, with
				// ignoreBlankLines, trailing blank lines in one file still verify as 1.
				if (line1 == null) { eof1 = true; line1 = new String ("Firfile is at EOF, BUT Secfile isn't"); }
		        if (line2 == null) { eof2 = true; line2 = new String ("Secfile is at EOF, BUT Firfile isn't"); }
				skipTheLine1 = true;
				skipTheLine2 = true;
				blankLine1 = false;
				blankLine2 = false;
				readline1 = true;
				readline2 = true;
		        if (! linesMatch
				   (line1, line2, ignoreWhitespace, caseSensitive,
					 false, false, false, false, false, "", "",
					   startColumn, endColumn, tabWidth )) {
                   skipTheLine1 = false;
                   skipTheLine2 = false;
      			   blankLine1 = false;
      			   blankLine2 = false;
		           readline1 = false;
		           readline2 = false;
			       // For the first pattern that matches either line, only the matched file(s)
			       // advance. The other line is held and compared with the next line read.
			       if (regExCount > 0) {
		                   int ndx;
		                   for (ndx = 0; ndx < regExCount; ndx++) {
			                   if (regExps[ndx] == null) continue;
			                   readline1 =   regExps[ndx].match( line1 );
			                   readline2 =   regExps[ndx].match( line2 );
					           if ( readline1 || readline2 ) break;
			               }
					       // A value below regExCount means a pattern matched, and continue
					       // restarts the while loop rather than the for loop.
					       if (ndx < regExCount) continue;
			            }
                        skipTheLine1 = false;
                        skipTheLine2 = false;
      			        blankLine1 = false;
      			        blankLine2 = false;
						readline1 = false;
						readline2 = false;
				        // A line made only of whitespace, including an empty one, is blank, and
				        // only the blank side or sides advance.
				        if (ignoreBlankLines) {
				               int ndx = 0;
				               int length;
				               for ( length = line1.length();  ndx < length; ndx++) {
				                   if (! Character.isWhitespace( line1.charAt(ndx) )) break;
				               }
				               if ( ndx == length ) blankLine1 = true;
				               for ( ndx = 0, length = line2.length(); ndx < length; ndx++) {
					               if ( !Character.isWhitespace( line2.charAt(ndx) ) ) break;
				               }
				               if (ndx == length) blankLine2 = true;
			                   if (blankLine1 || blankLine2) continue;
					    }
						skipTheLine1 = false;
						skipTheLine2 = false;
      			        blankLine1 = false;
      			        blankLine2 = false;
						readline1 = false;
						readline2 = false;
							cont = false;
					        returnCode = 0;
				}
			}
        }
    }
    catch ( IOException ioe ) {
        returnCode = -1;
    }
    // A failing close also gives -1, even after a complete comparison.
    if (fromFile1 != null) try { fromFile1.close(); }
    catch (Exception ioe ) { returnCode = -1;  }
    if (fromFile2 != null) try { fromFile2.close(); }
    catch (Exception ioe ) { returnCode = -1;  }
    return returnCode;
}

}
