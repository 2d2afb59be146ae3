/*
 * Compares two text files line by line and streams a listing of their differences through a pipe,
 * running as its own thread that main starts before printing whatever arrives on the connected
 * reader. run reads one line from each file through readFirstLine and readSecondLine, which cut
 * lines out of 8192-byte windows of a RandomAccessFile, and prints matching lines through
 * writeLine. At a mismatch, writeDifferences keeps reading lines from both files until a short
 * block lines up again. It then writes the deleted, inserted or changed lines and sets the offsets
 * where run resumes. linesMatch decides equality under the tab, column, whitespace, case and
 * linked-file options, and the file handles, buffers, offsets and stats counters are static, so
 * every instance shares them.
 */
package com.dalsalio.dalsalio;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

/*
 * Jiffy Differencer Class
 * Compares two files line by line and writes the differences to a pipe
 * 
 */
public class Jiffy extends Thread {

// ==============================================================
// Attribute Definitions
// ==============================================================
    
    // Minimum and Maximum Block Size to Attempt to Match
    public static       int minBlock=3,                   // Minimum Block Size to Compare
                        maxBlock=6;                       // Maximum Block Size to Compare
    /**
     * Counters indexed as the metrics report in run reads them: 0 first-file lines, 1 second-file
     * lines, 2 same, 3 deleted, 4 inserted, 5 delete blocks, 6 insert blocks, 7 change blocks. The
     * block writers also use stats[2]+stats[3] as the first-file line where a block starts.
     */
    public static       int[] stats = new int[8];         // Statistics Gathered during Compare
    /**
     * Opened read-only in run and moved with seek by the two line readers.
     */
    public static       RandomAccessFile
                        firstFile,                        // First File being Compared
                        secondFile;                       // Second File being Compared
    /**
     * Each buffer holds a window of its file: byte k is the byte at file offset bufStart+k, valid
     * up to the inclusive bufEnd.
     */
    public static       byte[] firstBuffer=new byte[8192],// Bytes Read from First File
                               secondBuffer=new byte[8192];
    /**
     * Starting at -1 makes the first read refill the buffer, since offset 0 lies past an end of
     * -1. The lengths stay -1 until run opens the files, and run's cleanup closes a file only once
     * its length is set.
     */
    public static       long   firstBufStart=-1,          // File Offset of the first byte in the buffer
                               firstBufEnd=-1,            // File Offset of the last byte in the buffer
                               secondBufStart=-1,
                               secondBufEnd=-1,
                               firstLength=-1,           // Length of the First file
                               secondLength=-1;
    /**
     * The current line of each file in run's main loop.
     */
    public static       String firstLine,
                               secondLine;
    /**
     * A pos field is the offset of the line about to be read. Each read sets the matching next
     * field to the offset just past that line and its terminator. The loops copy next back into
     * pos before reading, so overwriting a next field redirects the following read.
     */
    public static       long   firstPos,
                               secondPos,
                               nextFirstPos,
                               nextSecondPos;
    /**
     * Options copied from the constructor and passed on to the static helpers by run.
     */
    public String       firstName,
                        secondName;
    /**
     * Written by run and closed at its end, which ends the reader loop in main.
     */
    public PipedWriter  output;
    public boolean      diffsOnly,
                        showMetrics,
                        suppressHeaders,
                        jrcsOutput,
                        ignoreWhitespace,
                        caseSensitive,
                        showLineNumbers,
                        contextMode;
    /**
     * Number of unchanged lines shown around each difference when contextMode is set; run raises 0
     * to 1.
     */
    public int          contextLines;
    public boolean      stripMiddleColumns,
        		        stripLeadColumns,
        		        compareLinkedFiles,
        		        columnMode;
    public String       firstLinkDir,
        		        secondLinkDir;
    /**
     * Used by linesMatch: ignoreColumnStart 0 turns column removal off, and tabWidth sets the tab
     * stops for the expansion done before removal.
     */
    public int          ignoreColumnStart,
                        ignoreColumnLength,
                        tabWidth;
    /**
     * Set from the system properties at the start of run; every output line ends with
     * lineSeparator.
     */
    public static String lineSeparator;
    public static String fileSeparator;

// ==============================================================
// Constructor to Initialize Object
// ==============================================================
    public Jiffy(String firstName,String secondName,PipedWriter output,boolean diffsOnly,boolean showMetrics,boolean suppressHeaders,boolean jrcsOutput,boolean ignoreWhitespace,boolean caseSensitive,boolean showLineNumbers,boolean contextMode,int contextLines,boolean stripMiddleColumns,boolean stripLeadColumns,boolean compareLinkedFiles,boolean columnMode,String firstLinkDir,String secondLinkDir,int ignoreColumnStart,int ignoreColumnLength,int tabWidth) {
        // Only stores the options; the files are opened and compared in run once start is called.
        this.firstName = firstName;
        this.secondName = secondName;
        this.output = output;
        this.diffsOnly = diffsOnly;
        this.showMetrics = showMetrics;
        this.suppressHeaders = suppressHeaders;
        this.jrcsOutput = jrcsOutput;
        this.ignoreWhitespace = ignoreWhitespace;
        this.caseSensitive = caseSensitive;
        this.showLineNumbers = showLineNumbers;
        this.contextMode = contextMode;
        this.contextLines = contextLines;
    	this.stripMiddleColumns = stripMiddleColumns;
		this.stripLeadColumns = stripLeadColumns;
		this.compareLinkedFiles = compareLinkedFiles;
		this.columnMode = columnMode;
		this.firstLinkDir = firstLinkDir;
		this.secondLinkDir = secondLinkDir;
		this.ignoreColumnStart = ignoreColumnStart;
		this.ignoreColumnLength = ignoreColumnLength;
		this.tabWidth = tabWidth;
    }

// ============================================================
// Function to Compare two files byte for byte
// ============================================================
    private static boolean filesEqual(String firstPath,String  secondPath) {
        // Returns true only when both files open and hold the same bytes with the same length. An
        // I/O error stops the comparison early, and the result is decided entirely in the finally
        // block.
        FileInputStream psIn=null;
        FileInputStream psRe=null;
        boolean psSa = true;
        byte[]   buffer1 = new byte[4096];
        byte[]   buffer2 = new byte[4096];
        int      nr=0,
                 nl = 0;
        
        try {
            psIn = new FileInputStream(firstPath);
            psRe = new FileInputStream(secondPath);
            
            // Reads both files in step in 4096-byte chunks, stopping when the first file ends,
            // when the two reads return different counts, or at the first differing byte. Because
            // && short-circuits, the second file is not read on the pass where the first file
            // returns -1.
            while ( (nr = psIn.read(buffer1)) != -1 && nr == psRe.read(buffer2) ) {
                for ( nl=0; nl < nr && buffer1[nl] == buffer2[nl]; ++nl ) ;
                // nl below nr means a byte differed, so nr keeps a positive count and the result
                // below is false.
                if ( nl < nr ) break;
            }
        }
        catch(IOException ioe) { }
        finally {
            // The first file could not be opened, so there is nothing to close and the result is
            // false.
            if ( psIn == null ) 
                return false;
            if ( psRe == null ) {
                try { psIn.close(); }
                catch(IOException ioe) { }
                return false;
            }

            // If there are still bytes in either file, then they are not the same!!
            if ( nr != -1 )                           
                psSa = false;
            else {
                // The first file has ended, so one more read of the second file checks that it has
                // ended too; any data left means it is longer.
                try { nr = psRe.read(buffer2); }
                catch(IOException ioe) { return false; }
                if ( nr != -1 )  psSa = false;
            }

            try { psIn.close(); }
            catch(IOException ioe) { return false; }

            try { psRe.close(); }
            catch(IOException ioe) { return false; }

            return psSa;
        }
    }

    /**
     * Returns the line that starts at firstPos, without its terminator, and sets nextFirstPos to
     * the offset of the following line. A line ends at LF, at a CR not followed by LF, or at a
     * CR/LF pair whose CR is dropped. If the scan reaches the buffer's last byte without finding
     * an end, the buffer is refilled from firstPos and scanned again, including its last byte. An
     * I/O error returns a fixed error text in place of the line.
     */
    private static String readFirstLine() {
        int eb,
            eo,
            ln,
            lg = 0,
            cr = 0;
        
// Read a new buffer from the file if the position is not in the buffer
        if ( firstPos < firstBufStart || firstPos > firstBufEnd ) {
            // Refills only when firstPos lies outside the current window, so consecutive short
            // lines are cut from one read.
            try {
                firstFile.seek(firstPos);
                lg = firstFile.read(firstBuffer);
            }
            catch(IOException ioe) {
                return "Fir at ERR";
            }
            firstBufStart = firstPos;
            // bufEnd is inclusive: a full 8192-byte read at offset 0 gives bufEnd 8191.
            firstBufEnd   = firstPos+lg - 1;
         }
            
        eb = (int)(firstPos-firstBufStart);   // Offset in buffer of file Pos
        eo = (int)(firstBufEnd - firstBufStart);// Last Byte in the buffer
        
        ln = eb;
        // This scan stops before the buffer's last byte, and here a CR counts as a line end only
        // when the byte after it is inside the scanned range and is not LF.
        while ( ln < eo ) {
            if ( firstBuffer[ln] == '\n' )
                break ;
            if ( firstBuffer[ln] == '\r' && ln < eo - 1 && firstBuffer[ln+1] != '\n' )
                break ;
            ln = ln+1;
        }

        // Reaching eo means no end was found before the last byte, so the line may run past the
        // window. Re-reading from firstPos places the line at the start of a fresh window.
        if ( ln == eo ) {  // This line crosses out of the buffer - re-read
            try {
                firstFile.seek(firstPos);
                lg = firstFile.read(firstBuffer);
            }
            catch(IOException ioe) {
                return "Fir at ERR";
                }
            firstBufStart = firstPos;
            firstBufEnd   = firstPos+lg - 1;
            eb = (int)(firstPos-firstBufStart);                       // Offset in buffer of file Pos
            eo = (int)(firstBufEnd - firstBufStart) ;                // Last Byte in the buffer
            ln = eb;
            // Unlike the first scan this one also examines the last byte, so it finds a line
            // ending there. For a final line with no terminator, ln ends at eo+1.
            fl: while (ln <= eo) {
                if ( firstBuffer[ln] == '\n' ) {    // Linefeed
                    break fl;
                }
                if ( firstBuffer[ln] == '\r' ) {    // Carriage Return
                    if (ln < eo && firstBuffer[ln+1] != '\n' ) { // No Following LF
                        break fl;
                    }
                    if (ln == eo ) {
                        break fl;
                    }
                }
                ln = ln+1;
            }
        }
        
        // Leave the carriage return of a CR/LF line end out of the line
        if ( ln > 0 && firstBuffer[ln-1] == '\r' && firstBuffer[ln] == '\n' ) 
            cr = 1;
        lg = ln - eb - cr;
        String ff = new String( firstBuffer,eb,lg );
        // Worked example: for the bytes "ab\r\ncd" at offset 0, the scan stops at the LF at index
        // 3, cr is 1 and lg is 2. The line is "ab" and nextFirstPos is 0+2+1+1 = 4, the offset of
        // "cd". When ln has passed eo no terminator was consumed, so nothing is added for one.
        nextFirstPos = firstPos+lg+cr+(ln > eo ? 0 : 1);
        return ff;
    }// Readline

//====================================================================================
// Function to check the length of time the Evaluation has been in use and if expired
// ==================================================================================
    private static boolean isTrialValid () {
        // Returns true when a key file in the user's home directory yields all seven stored
        // objects with its four Integer values present. Otherwise it takes the last-used date from
        // the recents file and returns true only while fewer than 30 whole days have passed since
        // that date.
        Properties props;
        FileInputStream inf;
        ObjectInputStream ois;
        String separator;
        String prefix="Gs";
        String userName = "Anonymous";
        String programName;
        String fileName="Gs0.key";
        Date lastDate=null;
        Date firstDate;
        Integer ks0,
                ks1,
                ks2,
                lastReg;
        int alreadyRegistered = 1;

        props = new Properties(System.getProperties());
        separator = props.getProperty("file.separator");
        String home = props.getProperty("user.home");

// First look for a Gs key file to see if the program is registered
               
        File fl=new File(home);
        String akf[];
        int i;
        // Picks the first listed name that starts with the prefix, falling back to the default
        // name when none does.
        akf = fl.list(new KeyFileFilter());
        for (   i=0;i<akf.length && ! akf[i].startsWith(prefix);++i );
        if ( i == akf.length ) fileName="Gs0.key";
        else                   fileName=akf[i];
        
        // Any failure in this block leaves alreadyRegistered at 0, whether the file is missing, an
        // object has the wrong type, or an Integer is null so that intValue throws.
        try {
            inf = new FileInputStream(home+separator+fileName);
            ois = new ObjectInputStream(inf);

            ks0 = (Integer)ois.readObject();
            ks1 = (Integer)ois.readObject();
            ks2 = (Integer)ois.readObject();
            firstDate = (Date)ois.readObject();
            userName = (String)ois.readObject();
            programName = (String)ois.readObject();
            lastReg = (Integer)ois.readObject();

            ois.close();

            // Every value must be present
            ks0.intValue();
            ks1.intValue();
            ks2.intValue();
            lastReg.intValue();
        }
        catch(Exception e) {
            alreadyRegistered=0;
        }
        if ( alreadyRegistered == 1 )
            return true;

// Check the recent files list for the last date used

        ois=null;
        // The recents file must hold four Vectors and a File before the Date. Any read error
        // leaves lastDate null, which makes this method return false.
        try {
            String userHome = props.getProperty("user.home");
            inf = new FileInputStream(userHome+separator+"DalsalioRecents.sob");
            ois = new ObjectInputStream(inf);

            java.util.Vector recentFiles = (java.util.Vector)ois.readObject();
            java.util.Vector recentDirectories = (java.util.Vector)ois.readObject();
            java.util.Vector recentSearches = (java.util.Vector)ois.readObject();
            java.util.Vector recentPatterns = (java.util.Vector)ois.readObject();
            File tempFile = (File)ois.readObject();

            Date recentDate = (Date)ois.readObject();
            if ( recentDate != null )  lastDate = recentDate;

            ois.close();
        }
        catch(Exception e) {
        }
        if ( lastDate == null ) 
            return false;
      
      // Now Lets see if the evaluation period has elapsed
      Date now = new Date();
      long nowSeconds = now.getTime()/1000;
      long lastSeconds= lastDate.getTime()/1000;
      // Whole days since the last use are subtracted from 30. For example, a last use 12 days ago
      // gives 18 and returns true, while 30 or more days gives 0 or less and returns false.
      long elapsed = 30 - ((long)(nowSeconds-lastSeconds)/86400);
      if ( elapsed <= 0 ) 
          return false;
      
      return true;
  }

  private static void writeChangeHeader(PipedWriter outb,Vector vl,int ob,int nb) throws IOException {
    int hd,
        tl;
    hd = stats[2] + stats[3];
    tl = hd + ob -1;
    if ( nb > ob && ob < 6 ) tl = tl+2;  // Extend the range when more lines are inserted than deleted
    if ( tl > hd ) 
    	outb.write("@C: "+hd+", "+tl+lineSeparator);
    else
        outb.write("@C: "+hd+lineSeparator);
    // Adding the block to the counts moves the start of the next header past this block.
    stats[3] = stats[3] + ob;
    stats[0] = stats[0] + ob;
    stats[4] = stats[4] + nb;
    stats[1] = stats[1] + nb;
    return;
  }

  private static void writeOldBlock(PipedWriter outb,Vector vl,int blocks,boolean flag,char c,boolean jrcs,boolean linenos,int width) throws IOException {
      int bh,
          ah, i;
      String bf = new String();
      
      bh = stats[2] + stats[3];
      ah = stats[2] + stats[3] + blocks-1;
      // The else binds to the inner if, so the "d" header is written only when jrcs is set and
      // flag is not.
      if ( flag || jrcs ) 
          if ( flag ) {
              if ( blocks > 1 )  outb.write("@"+c+": "+bh+", "+ah+lineSeparator);
              else               outb.write("@"+c+": "+bh+lineSeparator);
          }
      else outb.write("d"+(bh+1)+" "+blocks+lineSeparator);
      // Raising the deleted count moves the start used by the next header past this block.
      stats[3] = stats[3] + blocks;
      if ( jrcs )       { stats[0] += blocks; return ;}
      for ( i=0;i<blocks; i = i+1 ) {
          stats[0] = stats[0]+1;
          if ( !linenos )
              outb.write("<"+vl.elementAt(i)+lineSeparator);
          else {
          	String sp="          ";
              bf = new String();
              bf = String.valueOf(stats[0]);
              bf=sp.substring(bf.length(),width)+bf+sp.substring(0,width);
              outb.write(bf+"<"+vl.elementAt(i)+lineSeparator);
          }
      }
      return;
  }
  
  private static void writeNewBlock(PipedWriter outb,Vector vl,int blocks,boolean flag,boolean jrcs,boolean linenos,int width) throws IOException {
      int bh, i, t;
      String bf = new String();

      bh = stats[2] + stats[3];
      if ( flag || jrcs ) {
    	  if ( flag ) {
    		  // The header's range grows by one for every six lines, to at most six. For example,
    		  // 14 lines at start 20 give "@I: 20, 22".
    		  t = blocks/6; if ( t > 6 ) t=6;
              outb.write("@I: "+bh+", "+(bh+t)+lineSeparator);
              stats[1] += blocks;
              stats[4] = stats[4] + blocks;
              return;
          }
    	  else outb.write("a"+bh+" "+blocks+lineSeparator);
      }
      for ( i=0;i<blocks;++i ) {
          stats[1] = stats[1]+1; 
          if ( jrcs ) {
              outb.write(vl.elementAt(i)+lineSeparator);
          }
          else
              if ( !linenos ) outb.write(">"+vl.elementAt(i)+lineSeparator);
              else {
                  String sp="          ";
                  bf = new String();
                  bf = String.valueOf(stats[1]);
                  // Leaves width blank columns for the first-file number and then right-aligns the
                  // second-file number, mirroring the layout in writeOldBlock.
                  outb.write(sp.substring(0,width)+sp.substring(bf.length(),width)+bf+">"+vl.elementAt(i)+lineSeparator);
              }
      }
      stats[4] = stats[4] + blocks;
      return;
  }

// ============================================================
// Function to Write the Unchanged Lines That Trail Off Diffs
// ============================================================
    private static void writeTrailingContext(PipedWriter outb,long[] bp,int cl,int lc,int dc,boolean linenos,int width) throws IOException {
        // Reprints up to lc of the most recent matching lines, read back from the file at offsets
        // kept in bp, a 50-slot ring whose newest entry is at cl. dc is the number of matching
        // lines since the last difference. It moves firstPos and nextFirstPos, so callers must
        // restore them afterwards.
        int li,
            i;
        String sp="..........";

        // More than twice lc matching lines means some lines were not shown, so a dotted separator
        // marks the gap.
        if ( dc > 2 * lc )
        	outb.write(" "+sp.substring(1,width)+" "+sp.substring(1,width)+" "+lineSeparator);

        if ( dc > lc ) {
            // Lines already shown after the previous difference are not repeated. For example, lc
            // 3 and dc 5 give li 2, while dc 10 gives li 3.
            if ( dc > lc && dc < 2 * lc ) li = dc - lc;
            else                             li = lc;
            // writeLine adds one to each of these counters per line, so they are lowered first to
            // keep the reprinted lines from being counted twice.
            stats[0] = stats[0] - li;
            stats[1] = stats[1] - li;
            stats[2] = stats[2] - li;
            for ( ;li>0;--li ) {
                // Steps back from cl through the ring, wrapping a negative index by adding 50. For
                // example, cl 1 and li 3 read slots 49, 0 and 1 in that order.
                i = cl - li + 1; if ( i < 0 ) i += 50; 
                firstPos = bp[i];
                writeLine(outb,readFirstLine(),false,false,false,linenos,false,lc,0,width);
            }
        }
    }

// ============================================================
// Write a Line to the Output Stream
// ============================================================
    private static void writeLine( PipedWriter outb,String ln,boolean diffsOnly,boolean first,boolean jrcs
    							   ,boolean linenos,boolean context, int lc,int dc,int width) throws IOException{
    	// Counts one line in each file and one unchanged line, then writes the line according to
    	// the mode. jrcs writes nothing, and without diffsOnly the full line is written after a
    	// space. In diffs-only mode a dotted separator stands in for the first line of a matching
    	// run. In context mode the line is written in full while fewer than lc matching lines have
    	// followed the last difference.
    	String sp="..........",
    		   ra;
    	stats[0] += 1;
    	stats[1] += 1;
    	stats[2] += 1;
        if ( jrcs ) return ;
        if ( !diffsOnly ) {
            if ( !linenos ) {
            	outb.write(" "+ln+lineSeparator);
            }
            else {
            	String sp1="          ";
            	ra = new String( String.valueOf(stats[0]));
            	String ra1 = new String( String.valueOf(stats[1]));
                outb.write(sp1.substring(ra.length(),width)+ra+sp1.substring(ra1.length(),width)+ra1+" "+ln+lineSeparator); }
        } else { 
        	if ( ! context ) {
        		// run keeps first set only for the first matching line after a difference outside
        		// context mode, so one separator is drawn per run of matching lines.
        		if (first)
                	outb.write(" "+sp.substring(1,width)+" "+sp.substring(1,width)+" "+lineSeparator);
        	}
        	else {
               	// The recursive call with diffsOnly false prints the line; the counters are
               	// lowered first because that call adds to them again.
               	if ( dc < lc ) {	// Within the context range: write the line in full
               		stats[0]--; stats[1]--; stats[2]--;
               		writeLine(outb,ln,false,first,jrcs,linenos,false,lc,dc,width);                   			
               	}
             }
         }
      }
    
    /**
     * run calls this at a mismatch, with nextFirstPos and nextSecondPos on the two differing
     * lines. Each pass reads one more line from each file, keeping the texts in bff1 and bff2 and
     * their offsets in pos1 and pos2. It then tests a window of recent lines for a delete, an
     * insert or a change, in that order. The first test that lines up writes that block and sets
     * the next positions to the first realigned lines, where run resumes; otherwise the next pass
     * reads further.
     */
    private static void writeDifferences(PipedWriter outb,boolean suppressHeaders,boolean jrcsOutput,boolean ignoreWhitespace,boolean caseSensitive,boolean showLineNumbers
    									  ,int width, boolean stripMiddleColumns, boolean stripLeadColumns,  boolean compareLinkedFiles, boolean columnMode, String firstLinkDir, String secondLinkDir,
    									  int ignoreColumnStart, int ignoreColumnLength, int tabWidth ) throws IOException {
      Vector pos1 = new Vector(10,100),
             pos2 = new Vector(10,100),
             bff1 = new Vector(10,100),
             bff2 = new Vector(10,100);
      boolean  ma;
      int blocks,om,ib,cc,db,sliceSize,
          off,   // Start of the compared lines at the current offset
          oc,    // Lines in the old block
          nc;    // Lines in the new block

      // cc is the index of the newest line in each list, one less than the number of lines read.
      cc = 0;
      
/* Read a line from each file, look for a matching block, output the difference and resume */
/* compare at next positioning */
      while ( true ) {// Compare Loop
          firstPos = nextFirstPos;
          secondPos = nextSecondPos;
          pos1.addElement(new Long(firstPos));    // Offsets of the Lines
          pos2.addElement(new Long(secondPos));   //   "  "  "    "

          // Past end of file a fixed marker string is stored instead of a line, so both lists keep
          // growing in step after one file ends.
          if ( firstPos < firstLength ) {
              bff1.addElement(new String(readFirstLine()));
          }
          else {
              bff1.addElement(new String("\r\b-e_O_f-\f\n"));
          }
          if ( secondPos < secondLength ) {
              bff2.addElement(new String(readSecondLine()));
          }
          else {
              bff2.addElement(new String("\r\b-e_O_f-\f\n"));
          }
          if ( cc == 0 ) { cc = 1; continue; }    // Read at least 2 lines before attempting to match

// Block size grows with the number of lines read
          sliceSize = minBlock;
          // The window is cc/3 lines, kept between minBlock and maxBlock: cc 5 gives 3, cc 12
          // gives 4 and cc 30 gives 6.
          if ( sliceSize > 1 ) {
            sliceSize = cc/3;
            if ( sliceSize > maxBlock )
            	sliceSize = maxBlock;
            if ( sliceSize < minBlock ) 
            	sliceSize = minBlock;
          }
          ib  = cc-1;
          if ( cc > sliceSize-1 ) 
          	ib = sliceSize-1;
          ma = true;
          db = cc - ib;  // Start within the array of buffers
// Line by Line Matchup to see Delete block sizes 
          for ( blocks=0;blocks<sliceSize; ++blocks ) {
              // Tests whether the first-file window equals the second file's lines from index 0,
              // which would make the first-file lines before db a deletion. When the newest line
              // is reached before sliceSize lines, blocks is bumped once more so the adjustment
              // after the loop still works.
              if ( !linesMatch((String)bff1.elementAt(db+blocks),(String)bff2.elementAt(      blocks),ignoreWhitespace,caseSensitive,stripMiddleColumns,stripLeadColumns,compareLinkedFiles,columnMode,firstLinkDir,secondLinkDir,ignoreColumnStart,ignoreColumnLength,tabWidth)) {
                  ma = false; 
                  break; 
              }
              if ( cc - blocks == 1 ) { blocks += 1; break; }
          }
          if ( ma ) {
              blocks -= 1;
              stats[5] += 1;
              writeOldBlock(outb,bff1,cc - blocks,suppressHeaders,'D',jrcsOutput,showLineNumbers,width);
              nextFirstPos = ((Long)pos1.elementAt(cc - blocks)).longValue();
              nextSecondPos = ((Long)pos2.elementAt(0)).longValue();
              return ;
          }
// Insert Block Sizes
          ma = true;
          for ( blocks=0;blocks<sliceSize; ++blocks) {
              if ( !linesMatch((String)bff2.elementAt(db+blocks),(String)bff1.elementAt(      blocks),ignoreWhitespace,caseSensitive,stripMiddleColumns,stripLeadColumns,compareLinkedFiles,columnMode,firstLinkDir,secondLinkDir,ignoreColumnStart,ignoreColumnLength,tabWidth)) {
                  ma = false; 
                  break; 
              }
              if ( cc - blocks == 1 ) { blocks += 1; break; }
          }
          if ( ma ) {
              blocks -= 1;
              stats[6] += 1;
              writeNewBlock(outb,bff2,cc - blocks,suppressHeaders,jrcsOutput,showLineNumbers,width);
              nextFirstPos = ((Long)pos1.elementAt(0)).longValue();
              nextSecondPos = ((Long)pos2.elementAt(cc - blocks)).longValue();
              return ;
          }
/* Change Blocks can start at different offsets in each of the two files */
          for ( om=1;om<=cc;++om ) { // First file Offset Loop
              off = om - ib;
              ma = true;
              for ( blocks=(0);blocks<sliceSize; ++blocks ) {  // Match Loop
                  if ( off<0 && off+blocks<0 ) ma = false; 
                  else {
                      if ( !linesMatch((String)bff1.elementAt(db+blocks),
                                         (String)bff2.elementAt(      off+blocks),
                                         ignoreWhitespace,caseSensitive,stripMiddleColumns,stripLeadColumns,compareLinkedFiles,columnMode,firstLinkDir,secondLinkDir,ignoreColumnStart,ignoreColumnLength,tabWidth)) { 
                          ma = false; 
                          break; 
                      }
                      else
                          if ( cc - blocks == 1 ) { ma = true; blocks += 1; break; }
                  }
              }
              if ( ma == false ) {
                  ma = true;
                  for ( blocks=(0);blocks<sliceSize; ++blocks) {// match Loop
                      if ( off<0 && off+blocks<0 ) ma = false;
                      else {
                          if ( !linesMatch((String)bff2.elementAt(db+blocks),
                                             (String)bff1.elementAt(      off+blocks),
                                             ignoreWhitespace,caseSensitive,stripMiddleColumns,stripLeadColumns,compareLinkedFiles,columnMode,firstLinkDir,secondLinkDir,ignoreColumnStart,ignoreColumnLength,tabWidth)) 
                          { ma = false; break;}
                         else 
                            if ( cc - blocks == 1 ) { ma = true; blocks += 1; break;}
                        }
                    }
                  // Neither direction lined up at this offset, so the next om is tried.
                  if ( !ma ) continue ;
                  blocks -= 1;
                  // Here second-file lines from db matched first-file lines from off, so nc new
                  // lines replace oc old ones.
                  nc = cc - blocks;
                  oc = om - blocks;
                  // A block with no lines on one side is not reported as a change, so that offset
                  // is skipped.
                  if ( oc < 1 || nc < 1 ) continue ;
                  stats[7] += 1;
                  // With both suppressHeaders and jrcsOutput set, only the combined "@C:" header
                  // is written. Otherwise the old lines go out with a 'C' header and the new lines
                  // follow without a header of their own.
                  if (suppressHeaders && jrcsOutput)
                    writeChangeHeader(outb,bff1,oc,nc);
                  else {
                    writeOldBlock(outb,bff1,oc,suppressHeaders,'C',jrcsOutput,showLineNumbers,width);
                    writeNewBlock(outb,bff2,nc,false,jrcsOutput,showLineNumbers,width);
                  }    
                  // pos1[oc] and pos2[nc] hold the offsets of the first lines after the two
                  // blocks.
                  nextFirstPos = ((Long)pos1.elementAt(oc)).longValue();
                  nextSecondPos = ((Long)pos2.elementAt(nc)).longValue();
                  return ;
                }
              else {
                  blocks -= 1;
                  oc = cc - blocks;
                  nc = om - blocks;
                  if ( nc < 1 || oc < 1 ) continue ;
                  stats[7] += 1;
                  if ( suppressHeaders && jrcsOutput )
                    writeChangeHeader(outb,bff1,oc,nc);
                  else {
                    writeOldBlock(outb,bff1,oc,suppressHeaders,'C',jrcsOutput,showLineNumbers,width);
                    writeNewBlock(outb,bff2,nc,false,jrcsOutput,showLineNumbers,width);
                    }
                  nextFirstPos = ((Long)pos1.elementAt(oc)).longValue();
                  nextSecondPos = ((Long)pos2.elementAt(nc)).longValue();
                  return ;
                }
              }   // First file Offset Loop
            // No alignment was found in this window, so one more line is read from each file and
            // the window may grow.
            cc =  cc + 1; 
        }   // Compare Loop
      } // Write Differences
    
// ============================================================
// Read a Line From the Second Input file
// ============================================================
    private static String readSecondLine() {
        // Mirrors readFirstLine for the second file, using its own buffer and window, setting
        // nextSecondPos and returning the same error text on an I/O error.
        int eb,
            eo,
            ln,
            lg,
            cr = 0;

// Read a new buffer from the file if the position is not in the buffer

        if ( secondPos < secondBufStart || secondPos > secondBufEnd ) {
            try {
                secondFile.seek(secondPos);
                lg = secondFile.read(secondBuffer);
          }
          catch(IOException ioe) {
              return "Fir at ERR";
            }
          secondBufStart = secondPos;
          secondBufEnd   = secondPos+lg - 1;
        } else lg = 0;
            
        eb = (int)(secondPos - secondBufStart);                       // Offset in buffer of file Pos
        eo = (int)(secondBufEnd - secondBufStart);                 // Last Byte in the buffer
        
        ln = eb;
    
    sl:
        while ( ln < eo ) {
            if ( secondBuffer[ln] == '\n' ) {    // Linefeed
                break sl;
            }
            // As in readFirstLine, a CR ends the line in this first scan only when the byte after
            // it is inside the scanned range and is not LF.
            if ( secondBuffer[ln] == '\r' ) {    // Carriage return with no following linefeed  
                if ( ln < eo - 1 && secondBuffer[ln+1] != '\n' )
                    break sl;
            }
            ln += 1;
        }

        if ( ln == eo ) {  // This line crosses out of the buffer - re-read
            try {
                secondFile.seek(secondPos);
                lg = secondFile.read(secondBuffer);
            }
            catch(IOException ioe) {
                return "Fir at ERR";
            }
            secondBufStart = secondPos;
            secondBufEnd   = secondPos+lg - 1;
            eb = (int)(secondPos-secondBufStart);                       // Offset in buffer of file Pos
            eo = (int)(secondBufEnd - secondBufStart);                // Last Byte in the buffer
            ln = eb;
      sl1:  while (ln <= eo) {
                if ( secondBuffer[ln] == '\n' ) {    // Linefeed
                  break sl1;
                }
                if ( secondBuffer[ln] == '\r' ) {    // Carriage Return
                  if (ln < eo && secondBuffer[ln+1] != '\n' ) { // No Following LF
                    break sl1;
                  }
                  if (ln == eo ) {
                    break sl1;
                  }
                }
              ln = ln+1;
            }
      }
      
        // Leave the carriage return of a CR/LF line end out of the line
        if ( ln > 0 && secondBuffer[ln-1] == '\r' && secondBuffer[ln] == '\n' ) 
            cr = 1;
        lg = ln - eb - cr;
        String ff = new String( secondBuffer,eb,lg );
        // Same arithmetic as readFirstLine: for "xy\n" at offset 100 followed by more data, the
        // line is "xy" and nextSecondPos is 100+2+0+1 = 103.
        nextSecondPos = secondPos+lg+cr+(ln > eo ? 0 : 1);
        return ff;
    }// Readline

// ==========================================
// Command Line Description and Short Help
// ==========================================
    private static void printUsage() {
       // main matches options by prefix after lowering their case, so "-T5" also selects five
       // context lines.
       System.err.println("Usage: java com.dalsalio.dalsalio.Jiffy [-options] <First file> <Second file>");
       System.err.println("Jiffy Compares two files and displays the differences.");
       System.err.println("");
       System.err.println("Where options include:");
       System.err.println("    -c -case     : Ignore Upper/Lower case differences");
       System.err.println("    -d -diffs    : only show the differences");
       System.err.println("    -h -help     : Print out this message");
       System.err.println("    -i -ignore   : Ignore white space differences");
       System.err.println("    -j -jrcs     : Print differences as jrcs merge input");
       System.err.println("    -l -linenos  : Dont Print Line Numbers");
       System.err.println("    -m -metrics  : Print metrics at end of compare");
       System.err.println("    -t -text NN  : Print differences within NN lines of context");
       System.err.println("                   NN defaults to 10, ie. -t8 or -text12");
    }//PrintUsage

// ==============================================================
// Actually Do the Compares
// ==============================================================
    private static boolean linesMatch(String opsline,String npsline,boolean ignwhite,boolean casefold
    								  ,boolean stripMiddleColumns,boolean stripLeadColumns, boolean compareLinkedFiles,
    								  boolean columnMode,String firstLinkDir, String secondLinkDir,int ignoreColumnStart,int ignoreColumnLength,int tabWidth) {
        // Applies the optional column handling to the two lines, then whitespace removal, then the
        // case rule, and reports whether the results are equal. In column mode with
        // compareLinkedFiles, equal lines also need the files they name to have equal contents.
        // From main every column option is off, so only the whitespace and case steps act.
        char[] buffer;
        StringBuffer strbuf;
        String cielcase = null;
        String nielcase = null;
        String oslfile  = null;
        String nslfile  = null;
        String opsline1 = null;
        String npsline1 = null;
        
// First strip the ignored columns from each line
        if (!columnMode && ignoreColumnStart != 0) {
    		if ( opsline.indexOf(0x09) != -1 ) {
    			StringBuffer s = new StringBuffer(opsline);
    			StringBuffer nso = new StringBuffer();

    			int len = s.length();
    			char c;
    			int count = 1;
    			
    			for(int i=0;i<len;i++)
    			{
    			    c = s.charAt(i);
    			    if (c == '\t')
        			{
    			        // A tab becomes spaces up to the next stop, with columns counted from 1.
    			        // For example, tabWidth 4 and "ab\tc" give a gap of 4 - (2 % 4) = 2, so
    			        // "ab  c" puts c in column 5.
    			        int gap = tabWidth - ((count-1) % tabWidth);
    			          
    			        for (int k=0;k<gap;k++)
    			            {
    			            nso.append(' ');
    			            count++;
    			            }
        			}
    			    else
        			{
    			        nso.append(c);
    			        count++;
        			}
    			}
    			opsline1=nso.toString();
    		}
    		else 
    			opsline1 = opsline;
    		if ( npsline.indexOf(0x09) != -1 ) {
    			StringBuffer s = new StringBuffer(npsline);
    			StringBuffer nso = new StringBuffer();

    			int len = s.length();
    			char c;
    			int count = 1;
    			
    			for(int i=0;i<len;i++)
    			{
    			    c = s.charAt(i);
    			    if (c == '\t')
        			{
    			        int gap = tabWidth - ((count-1) % tabWidth);
    			          
    			        for (int k=0;k<gap;k++)
    			            {
    			            nso.append(' ');
    			            count++;
    			            }
        			}
    			    else
        			{
    			        nso.append(c);
    			        count++;
        			}
    			}
    			npsline1=nso.toString();
    		}
    		else 
    			npsline1 = npsline;
        	// Columns are cut only when both lines are long enough; otherwise the expanded lines
        	// are compared whole.
        	if (opsline1.length() > ignoreColumnStart-1 && opsline1.length() >= ignoreColumnLength &&
        		npsline1.length() > ignoreColumnStart-1 && npsline1.length() >= ignoreColumnLength ) {    	
        		// With start 1, only the first ignoreColumnLength characters are dropped.
        		if ( ignoreColumnStart == 1 ) {
        		    oslfile = opsline1.substring(ignoreColumnLength);
        		    nslfile = npsline1.substring(ignoreColumnLength);
        		} else {
        			// Keeps the text before column ignoreColumnStart and resumes at index
        			// ignoreColumnLength, so that value acts as the last removed column. For
        			// example, start 3 and length 6 turn "abcdefghij" into "ab" plus "ghij".
        			String l1 = opsline1.substring(0, ignoreColumnStart-1);
        			String l2 = npsline1.substring(0, ignoreColumnStart-1);
        			String l3 = opsline1.substring(ignoreColumnLength);
        			String l4 = npsline1.substring(ignoreColumnLength);
    	        	oslfile = l1.concat(l3);
    	    	    nslfile = l2.concat(l4);
        		}	    		
        	} else {
        		oslfile = opsline1;
        		nslfile = npsline1;
        	}
        } else if (columnMode && (stripMiddleColumns || stripLeadColumns)) {
        	// Column mode works on fixed fields: characters 0 to 11 form the lead and 12 to 32 the
        	// middle 21. Lines shorter than 35 characters are compared whole.
        	if (opsline.length() >= 35 && npsline.length() >= 35) {
        		if (stripMiddleColumns && stripLeadColumns) {
        			// With both options set, the first 33 characters are dropped.
        			String l1 = opsline.substring(12+21);
        			String l2 = npsline.substring(12+21);
        			oslfile = l1;
        			nslfile = l2;        		
        		} else if (stripMiddleColumns) {
        			String l1 = opsline.substring(0,12);
        			String l2 = npsline.substring(0,12);
        			String l3 = opsline.substring(12+21);
        			String l4 = npsline.substring(12+21);
        			oslfile = l1.concat(l3);
        			nslfile = l2.concat(l4);
        		} else if (stripLeadColumns) {
        			oslfile = opsline.substring(12);
        			nslfile = npsline.substring(12);        		
        		}
        	}
        	else {
    			oslfile = opsline;
    			nslfile = npsline;    	
        	}
        }
        else {
    		oslfile = opsline;
    		nslfile = npsline;    	
        }

// Now Strip White Space and perform case insensitive compare as needed
    	if (!ignwhite) {
            cielcase=oslfile;
            nielcase=nslfile;
    	}
    	else {	// Ignore White Space
    		// Only spaces and tabs are removed and other whitespace is kept, so "a b\tc" and "abc"
    		// compare equal.
    		buffer = new char[oslfile.length()+20];
    		strbuf = new StringBuffer("");  
    		if (oslfile.length()>0) {
    			oslfile.getChars(0,oslfile.length(),buffer,0);
    			for ( int i=0;i<oslfile.length();++i  )
    			{
    				if ( buffer[i] == ' ' || buffer[i] == 0x09 )
    					continue ;
    				strbuf.append(buffer[i]);
    			}
    		}
    		cielcase = new String(strbuf);
    		        
    		buffer = new char[nslfile.length()+20];
    		strbuf = new StringBuffer("");  
    		if (nslfile.length()>0) {
    			nslfile.getChars(0,nslfile.length(),buffer,0);
    			for ( int i=0;i<nslfile.length();++i  )
    			{
    				if ( buffer[i] == ' ' || buffer[i] == 0x09 )
    					continue ;
    				strbuf.append(buffer[i]);
    			}
    		}   		       
    		nielcase=new String(strbuf);
    	}  

    	boolean result = false;
    
    	// casefold true gives an exact comparison and false ignores case; main passes
    	// caseSensitive, which -c clears.
    	if (casefold)
            result = cielcase.equals(nielcase);
        else
            result = cielcase.equalsIgnoreCase(nielcase);
        
        // Lines naming linked files only match when the files are equal too
        if (result && columnMode && compareLinkedFiles &&
        	opsline.length() > 34 && npsline.length() > 34) {
           	// From index 34 each line is taken as a file name under its link directory. The match
           	// stands only if filesEqual finds the two files byte-for-byte equal.
           	oslfile = opsline.substring(34);
        	nslfile = npsline.substring(34);         	
        	String file1Name = firstLinkDir + fileSeparator + oslfile;
        	String file2Name = secondLinkDir + fileSeparator + nslfile;
        	result = filesEqual(file1Name, file2Name);
        }

        return result;
    }

// ============================================================
// Function to throw an IO Exception with a message
// ============================================================
    private static void throwIoError(String message) throws IOException {
       // Lets main end with an IOException carrying the message before any thread or pipe is
       // created.
       throw new IOException(message);
    }
// ==============================================================
// Application Starts Here
// ==============================================================
    public static void main(String[] args) throws IOException {
       String firstPath    = new String(),
              secondPath   = new String();
       boolean diffsOnly = false,
               contextMode=false;
       int     contextLines = 0;
       boolean showMetrics = false,
               suppressHeaders = false,
               jrcsOutput = false,
               ignoreWhitespace = false,
               caseSensitive = true,
               showLineNumbers = true;

// Parse all the Command Line Arguments
       for(int i=0;i<args.length;i++){
          // Options are matched by prefix on the lowered argument and tested in this order. So
          // "-dx" counts as -d, and an unknown option such as "-x" prints the usage and returns.
          String arg = args[i].toLowerCase();
          if(arg.startsWith("-diffs") || arg.startsWith("-d")) {
              diffsOnly = true;
          }
          else if ( arg.startsWith("-text") || arg.startsWith("-t") ) {
        	  contextMode=true;
             // "-t" alone gives 10 lines. Otherwise the text from the first digit is parsed, so
             // "-t8" gives 8 and "-text12" gives 12, and text that fails to parse falls back to
             // 10.
             contextLines = 10;
             int l=arg.length();
             for ( int j=0;j<l;++j ) 
                if ( Character.isDigit(arg.charAt(j))) {
                   String m = arg.substring(j);
                  try   {contextLines = Integer.parseInt(m);}
                  catch (Exception e) {contextLines = 10;}
                  break;
                }
          }
          else if(arg.startsWith("-metrics") || arg.startsWith("-m")) {
             showMetrics = true;
          }
          else if (arg.startsWith("-jrcs") || arg.startsWith("-j") ) {
             jrcsOutput = true;
          }
          else if (arg.startsWith("-ignore") || arg.startsWith("-i") ) {
             ignoreWhitespace = true;
          }
          else if (arg.startsWith("-case") || arg.startsWith("-c") ) {
             caseSensitive = false;
          }
          else if (arg.startsWith("-linenos") || arg.startsWith("-l") ) {
              showLineNumbers = false;
          }
          else if(arg.startsWith("-help") || arg.startsWith("-h")) {
             printUsage();
             return;
          }
          else if(arg.startsWith("-")) {
             printUsage();
             return;
          }
          else {
             // The first two non-option arguments are the files. A third ends the program with
             // status 1, and a missing second file ends it with status 2.
             if(firstPath.length() == 0)
                firstPath = args[i];
             else if(secondPath.length() == 0)
                secondPath = args[i];
             else {
                printUsage();
                System.exit(1);
             }
          }
       }//for
       if(secondPath.length() == 0) {
          printUsage();
          System.exit(2);
       }

// Ensure Files exist and are readable
       File firstNode = new File(firstPath);
       // Each failed check throws an IOException out of main before the comparison starts.
       if(!firstNode.exists())
          throwIoError("Jiffy: Can't find First File:"+firstPath);
       if(!firstNode.isFile())
          throwIoError("Jiffy: Can't compare a directory First File:"+firstPath);
       if(!firstNode.canRead())
          throwIoError("Jiffy: Can't read First File:"+firstPath);
       File secondNode = new File(secondPath);
       if(!secondNode.exists())
          throwIoError("Jiffy: Can't find Second File:"+secondPath);
       if(!secondNode.isFile())
          throwIoError("Jiffy: Can't compare a directory Second File:"+secondPath);
       if(!secondNode.canRead())
          throwIoError("Jiffy: Can't read Second File:"+secondPath);

// Exit if Evaluation Period Has Expired
       if ( !isTrialValid() ) {
    	  // When isTrialValid returns false, the program ends with status 101 before comparing.
    	  System.err.println("Jiffy Evaluation period has Expired.");
    	  System.exit(101);
       }

// Setup Output Buffer and Create Comparison Thread
       PipedWriter pw = new PipedWriter();
       // The comparison thread writes into pw while this thread reads from pr; the reader reaches
       // end of stream once run closes pw.
       Reader  pr = new PipedReader( pw );
       // From the command line, column handling, linked files and ignored columns are off and the
       // tab width is 0.
       new Jiffy(firstPath,secondPath,pw,diffsOnly,showMetrics
    		     ,suppressHeaders,jrcsOutput,ignoreWhitespace,caseSensitive,showLineNumbers
    		     ,contextMode,contextLines,false,false,false,false,"","", 0,0,0).start();
       
       char[] cb = new char[4096];
       int i;

// Write the Comparison to the console
       try {
          // Copies each chunk to standard output; a read error ends the loop silently and the exit
          // status is still 0.
          while ( (i=pr.read(cb)) != -1 ) {
             String l = new String(cb,0,i);
             System.out.print(l);
          }
       }
       catch (Exception e) {}

// We are done successfully
       System.exit(0);
    } //main
// ==============================================================
// Launch Routine called as a thread
// ==============================================================
    public final void run () {
      // blockHeader marks the first matching line after a difference, and bp keeps the offsets of
      // recent matching first-file lines in a 50-slot ring, with cl as the next slot. lc counts
      // the matching lines since the last difference.
      boolean blockHeader = true;
      long[] bp = new long[50];
      int cl = 0,
          lc = 0,    // Matching lines since the last difference
          i;
      int width = 0;

      Properties props = new Properties(System.getProperties());
      fileSeparator = props.getProperty("file.separator");
      lineSeparator = props.getProperty("line.separator");
      int ls = lineSeparator.length();
      // The counters are static, so they are cleared here for each run.
      stats[3] = stats[2] = stats[1] = stats[0] = 0;
      stats[7] = stats[6] = stats[5] = stats[4] = 0;

      // Context mode implies diffs-only output, with at least one context line.
      if ( contextMode ) { 
    	  diffsOnly = true;
    	  if ( contextLines ==0 )  contextLines=1;
      }
      try {
         firstFile = new RandomAccessFile(firstName,"r");
         secondFile = new RandomAccessFile(secondName,"r");
         firstLength = firstFile.length();
         secondLength = secondFile.length();
         
         long len = firstLength;
         if ( secondLength > len ) len = secondLength; // Width with at least 1 Blank between
         // width counts the digits of the longer byte length. For example, 12345 bytes give i 4
         // and width 5, and files under 10 bytes give width 2.
         len = len/10;
         i=0;
     wd: while( true ) {
         	if ( len > 0 ) {
         		len = len/10;
         		i=i+1;
         	}
         	else break wd;
         }
         if ( i<1 ) i=1; // Make Width at least 2 for space between
         width=i+1;

         firstPos = 0;
         secondPos = 0;
         nextFirstPos = 0;
         nextSecondPos = 0;
         
         while ( true ) 
          {
          firstPos = nextFirstPos;
          secondPos = nextSecondPos;
          // The loop ends only when both files are at their ends; until then, a file that has
          // already ended supplies a fixed text in place of its line.
          if ( firstPos >= firstLength && secondPos >= secondLength )
              break;
          if ( firstPos < firstLength ) {
             firstLine = readFirstLine();
             }
          else {
              firstLine = new String("Fir at EOF 1st");
              }
          if ( secondPos < secondLength ) {
            secondLine = readSecondLine();
            }
          else {
              secondLine = new String("Sec at EOF 1st");
              }

          if ( !linesMatch(firstLine,secondLine,ignoreWhitespace,caseSensitive,stripMiddleColumns,stripLeadColumns,compareLinkedFiles,columnMode,firstLinkDir,secondLinkDir,ignoreColumnStart,ignoreColumnLength,tabWidth))
             {
        	  // writeTrailingContext re-reads earlier lines and moves the file positions. So the
        	  // mismatched line's offset is saved, and both next positions are reset to the two
        	  // differing lines before writeDifferences scans from them.
        	  long svFirstPos = firstPos;
        	  if ( contextMode ) {
        		  // cl points at the next free slot, so it is stepped back to the newest stored
        		  // offset before the reprint.
        		  cl--;
        		  writeTrailingContext(output,bp,cl,contextLines,lc,showLineNumbers,width);           
        	  }
        	  nextFirstPos = svFirstPos;
        	  nextSecondPos = secondPos;
        	  writeDifferences(output,suppressHeaders,jrcsOutput,ignoreWhitespace,caseSensitive,showLineNumbers,width,stripMiddleColumns, stripLeadColumns, compareLinkedFiles, columnMode, firstLinkDir, secondLinkDir, ignoreColumnStart, ignoreColumnLength, tabWidth);
          	  // After a difference, the next matching line opens a new run and the context count
          	  // starts over.
          	  blockHeader = true;
        	  lc = 0; 
             }
          else {
        	  // cl may be -1 here after being stepped back from 0 before a reprint.
        	  if (cl<0) cl=0;
        	  bp[cl]=firstPos;
        	  // Wraps after slot 49 so that bp keeps the last 50 offsets.
        	  if (cl<49) cl=cl+1;
        	  else       cl=0;
        	  writeLine(output,firstLine,diffsOnly,blockHeader,jrcsOutput,showLineNumbers,contextMode,contextLines,lc,width);
        	  lc++;
        	  if ( ! contextMode ) 
        		  blockHeader = false;
          }
       }//while
      }//try
      catch (Exception e) {
      // An error ends the walk but not the method, so the closing steps below still run and the
      // reader in main still sees the pipe close.
      System.err.println("Error: "+e.toString());
      }
      // Matching lines after the last difference get the same reprint as those before each
      // difference.
      if ( contextMode ) {  // Write the context after the last difference
    	  try {
          	  cl--;
    		  writeTrailingContext(output,bp,cl,contextLines,lc,showLineNumbers,width);           
          }
          catch (Exception e) {
        	  }
    	  }
      if(showMetrics) {
         try {
           // Each report line reads one stats slot, in the index order described at the stats
           // field.
           output.write("  - - - - - - - - - - - - - - - - - - - - - - - - -"+lineSeparator);
           output.write("  First File  = "+stats[0]+" Lines"+lineSeparator);
           output.write("  Second File = "+stats[1]+" Lines"+lineSeparator);
           output.write("  "+stats[5]+" Delete Blocks"+lineSeparator);
           output.write("  "+stats[6]+" Insert Blocks"+lineSeparator);
           output.write("  "+stats[7]+" Change Blocks"+lineSeparator);
           output.write("  "+stats[2]+" Lines The Same"+lineSeparator);
           output.write("  "+stats[3]+" Lines Deleted"+lineSeparator);
           output.write("  "+stats[4]+" Lines Inserted"+lineSeparator);
        }
        catch (Exception e) {
        }
      }//if
      // Closing the pipe ends the read loop in main.
      if ( output != null ) {
         try {
        	 output.flush();
            output.close();
         }
         catch (Exception e) {	
         }
      }
      // A length above -1 means that file was opened.
      if (firstLength > -1) {
         try {firstFile.close();}
         catch (Exception e) {}
      }
      if (secondLength > -1) {
         try {secondFile.close();}
         catch (Exception e) {}
      }
    }//run
}
