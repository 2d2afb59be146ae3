/*
 * Runs a three-way compare and merge on its own thread. After checking the license, the files and
 * their encodings, it compares the first file with the second into buffer1 and records where each
 * change group starts. It then compares the parent with each file into buffer2 and buffer3, and
 * mergeLines pairs those reports by parent line. Groups that mergeLines can attribute to one side
 * are marked in buffer1 as taken from that side; if any group cannot be placed, run repeats the
 * whole pass with fewer matching options. Callers set files and options, start the thread, and
 * read status and counters through the getters or the DalsalioExit hook, which receives false on a
 * failure and true on success.
 */
package com.dalsalio.inside;

import com.dalsalio.dalsalio.KeyFileFilter;
import com.dalsalio.dalsalio.AutoEDetector;
import com.dalsalio.dalsalio.Jiffy;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * DalsalioSureMerge performs a Three-Way Compare and
 * Sure-Merge and reports back the results.
 */
public class DalsalioSureMerge extends Thread 
{
  /** DalsalioDebug */
  final boolean debugMode = false;

  /** Success, no error condition */
  public static final int OK = 0;
  /** FirstFile was not found */
  public static final int CANT_FIND_1STFILE = 1;
  /** SecondFile was not found */
  public static final int CANT_FIND_2NDFILE = 2;
  /** ParentFile was not found */
  public static final int CANT_FIND_PARFILE = 3;
  /** FirstFile can not be read */
  public static final int CANT_READ_1STFILE = 4;
  /** SecondFile can not be read */
  public static final int CANT_READ_2NDFILE = 5;
  /** ParentFile can not be read */
  public static final int CANT_READ_PARFILE = 6;
  /** There was a problem writing or creating ResultFile */
  public static final int CANT_WRIT_RESFILE = 7;
  /** The FirstFile specified is a directory */
  public static final int ISAFOLDER_1STFILE = 8;
  /** The SecondFile specified is a directory */
  public static final int ISAFOLDER_2NDFILE = 9;
  /** The ParentFile specified is a directory */
  public static final int ISAFOLDER_PARFILE = 10;
  /** The specified encoding value was not found */
  public static final int ENCODING_NOTAVAIL = 11;
  /** There was an internal or runtime error */
  public static final int ERRORIS_EXCEPTION = 12;
  /** The Evaluation period is expired */
  public static final int EVALPER_ISEXPIRED = 13;
  /** The results of this source set could not be merged */
  public static final int SUREMERGE_ISCONFUSED = 14;
  /** Sure-Merge is not allowed with the current license level */
  public static final int SUREMERGE_NOTALLOWED = 15;

  // general options
  /** FirstFile path, file name, absolute or relative */
  private String firstFile;
  /** SecondFile path, file name, absolute or relative */
  private String secondFile;
  /** ParentFile path, file name, absolute or relative */
  private String parentFile;
  /** ResultFile path, file name, absolute or relative */
  private String resultFile;
  /** ignore white space option */
  private boolean ignoreWhitespace;
  /** ignore leading white space option */
  private boolean ignoreLeadingWS;
  /** ignore embedded white space option */
  private boolean ignoreEmbeddedWS;
  /** ignore trailing white space option */
  private boolean ignoreTrailingWS;
  /** ignore case option */
  private boolean ignoreCase;
  /** ignore blank lines option */
  private boolean ignoreBlank;
  /** promote option */
  private boolean promote;
  /** first ignore field value */
  private int ignoreField1;
  /** second ignore field value */
  private int ignoreField2;
  /** the tab size */
  private int tabSize;
  /** the end of line string used for the result file */
  private String eolString;
  /** auto mode End of Line */
  private boolean eolAutoMode;
  /** encoding used for all files */
  private String fileEncoding;
  /** First File Encoding */
  private String firstFileEncoding;
  /** Second File Encoding */
  private String secondFileEncoding;
  /** Parent File Encoding */
  private String parFileEncoding;
  /** Result File writer Encoding */
  private String saveEncoding;
  /** auto mode for encoding choice */
  private boolean encodingAutoMode;
  /** expanded block size */
  private int expandedBlock;
  /** how many QuickTags patterns are in use */
  private int regExCount;
  /** the array of QuickTag RegExs used */
  private String[] regExs;
  /** the array of QuickTag RegEx Type values used */
  private String[] regExTypes;
  /** last character of the end of line string */
  private char eolChar;

  // licensing controls
  private boolean licensed;
  /**
   * Set by setOEMLicenseKey. When true, checkLicense skips checkEvaluation, so licenseLevel is not
   * refreshed from the license file on that path.
   */
  private boolean oemLicenseKeyValid;
  /**
   * Filled by checkEvaluation from the last object of the license file and reset to 0 before each
   * read. checkLicense refuses merging at level 4. A level above 100 makes a timed license lasting
   * level minus 100 days, so 130 gives 30 days.
   */
  private int licenseLevel;

  /**
   * Notified once per run: exithook(false) on every early return, exithook(true) only after a
   * usable pass and result write; null means nobody is told.
   */
  private DalsalioExit exit;

  //results
  private int status;
  /**
   * Set from positions1.size() after scanPositions, that is, the number of change groups between
   * the first and second file.
   */
  private int numberOfChanges;
  /**
   * Entries taken from the first file. mergeLines raises and lowers it as records are paired,
   * joined or promoted, and zeroes it when the merge is confused.
   */
  private int numberOf1stApplied;
  private int numberOf2ndApplied;
  /**
   * Entries still needing a manual choice. It starts as the group count, mergeLines recounts it,
   * and it equals totalChanges when the merge gives up.
   */
  private int numberOfAttentions;

  /**
   * Output of the first-versus-second compare, one text line per report line, each starting with a
   * marker character such as space, '<' or '>'; advanceLine rewrites markers and writeResult reads
   * them.
   */
  private StringBuffer buffer1;
  /**
   * Parent-versus-first report, parsed by mergeLines into first-side records.
   */
  private StringBuffer buffer2;
  /**
   * Parent-versus-second report, parsed by mergeLines into second-side records.
   */
  private StringBuffer buffer3;

  /**
   * Offsets in buffer1 of the first marker line of each change group, in buffer order; their count
   * is the number of entries mergeLines must end up with.
   */
  private Vector positions1;
  /**
   * Change records from both parent compares in parent line order, each a two-character label, a
   * space and four numbers; mergeLines later joins records into longer entries.
   */
  private Vector lines1;
  /**
   * First-side records only, used to work out how far first-file line numbers drift from parent
   * line numbers.
   */
  private Vector lines2;

  /**
   * Shared cursor into positions1 and lines1: the marking loops set it, and advanceLine reads
   * positions1 at it and then adds one.
   */
  private int index;
  /**
   * Loop cursor of the two grouping passes in mergeLines, stepped back whenever records are
   * removed.
   */
  private int index2;

  /**
   * Set to the group count before marking; advanceLine subtracts one for each group it marks.
   */
  private int totalChanges;

  /**
   * Which side advanceLine keeps; the marking loops set exactly one of the pair before each call.
   */
  private boolean markLeft; 
  private boolean markRight;

  /**
   * Created on first need in checkLicense and kept for later passes and runs.
   */
  AutoEDetector detector;

  /**
   * Starts true in run and is cleared as the last retry step.
   */
  private boolean hybrid;
  /**
   * When true, the compares receive neither the QuickTag patterns nor the blank-line option.
   */
  private boolean skipRegExs;
  /**
   * When false, run clears the run* white space flags for the next pass.
   */
  private boolean applyIgnores;

  /**
   * Per-pass copies of the ignore white space options; of these four, the compares receive
   * runWhitespace.
   */
  private boolean runWhitespace;
  private boolean runLeadingWS;
  private boolean runEmbeddedWS;
  private boolean runTrailingWS;

  /**
   * Pairs found by the rescan step of mergeLines, each an Object[] holding the lines1 index and
   * the fourth number read from that entry; cleared before each rescan.
   */
  private Vector eacEntries;

  /**
   * Set when a confused merge is retried with elapsed auto-compare. mergeLines also sets it before
   * asking for a retry, so its own request is made at most once per run.
   */
  private boolean eacForced;
  /**
   * One row per change group, filled from a direct first-versus-second compare. Column 0 is the
   * first-file start and column 1 that start moved to parent numbering. Columns 2 and 3 are the
   * second-file start and end, and column 4 is the label code 0, 1 or 2, or 22 for a promoted
   * delete.
   */
  private int[][] resultTable;

  /**
   * Texts used for messages, property keys, file names and record labels, looked up by index and
   * built once when the class loads.
   */
  private static final String[] strings;

  static {
    // Sixty entries. Each character is XOR-ed with a mask chosen by its position modulo 5, so
    // positions 0, 5 and 10 share one mask.
    String[] encoded = {
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", ""
    };
    strings = new String[encoded.length];
    for (int k = 0; k < encoded.length; k++)
    {
      char[] chars = encoded[k].toCharArray();
      for (int pos = 0; pos < chars.length; pos++)
      {
        int mask;
        switch (pos % 5)
        {
          case 0:
            mask = 121;
            break;
          case 1:
            mask = 81;
            break;
          case 2:
            mask = 55;
            break;
          case 3:
            mask = 123;
            break;
          default:
            mask = 84;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ mask);
      }
      // Interned, so equal texts share one instance; the code still compares them with equals and
      // startsWith.
      strings[k] = new String(chars).intern();
    }
  }

  /** Instance variables are set to null or default values.
  */
  public DalsalioSureMerge()
  {
    // Vectors start with capacity 10 and grow by 100 at a time. run resets the counters and retry
    // flags itself, so these defaults matter mainly for the getters before a run.
    positions1 = new Vector(10,100);

    lines1 = new Vector(10,100);
    lines2 = new Vector(10,100);

    eacEntries = new Vector(10,100);
    eacForced = false;
    resultTable = (int[][]) null;

    firstFile = null;
    secondFile = null;
    parentFile = null;
    resultFile = null;

    ignoreWhitespace = false;
    ignoreLeadingWS = false;
    ignoreEmbeddedWS = false;
    ignoreTrailingWS = false;

    ignoreCase = false;
    ignoreBlank = false;
    promote = false;
    ignoreField1 = 0;
    ignoreField2 = 0;
    // Default tab width, passed to every compare.
    tabSize = 8;
    // Platform-dependent end-of-line default read from a system property; run derives eolChar from
    // it.
    eolString = System.getProperty( strings[26]);
    eolAutoMode = false;

    fileEncoding = null;
    firstFileEncoding = null;
    secondFileEncoding = null;
    parFileEncoding = null;
    saveEncoding = null;
    // Encodings are detected from the files unless this is turned off, and detected values replace
    // ones filled in from fileEncoding.
    encodingAutoMode = true;

    expandedBlock = 0;

    regExCount = 0;
    regExs = new String[10];  // array is expanded if needed
    regExTypes = new String[10];  // array is expanded if needed

    eolChar = '\n';

    licensed = false;  
    oemLicenseKeyValid = false;  
    exit = null;

    // Until a run sets a status, getStatus reports an internal error rather than success.
    status = ERRORIS_EXCEPTION;
    numberOfChanges = 0;
    numberOf1stApplied = 0;
    numberOf2ndApplied = 0;
    numberOfAttentions = 0;

    index = 0;
    index2 = 0;

    totalChanges = 0;

    markLeft = false; 
    markRight = false;

    detector = (AutoEDetector) null;
  }

  /** Perform a Three-Way Compare and Sure-Merge as requested.
  * <p>
  * When the results can not be merged, the compare is repeated with elapsed
  * auto-compare forced, then without regular expressions, then without the
  * ignore white space options and finally without hybrid mode.
  */
  @Override
  public void run()
  {
    // stopFlag comes from DalsalioDiff.debugMode, and the retry steps below loop again only while
    // it is zero.
    int stopFlag = DalsalioDiff.debugMode;

      status = ERRORIS_EXCEPTION;

      numberOfChanges = 0;
      numberOf1stApplied = 0;
      numberOf2ndApplied = 0;
      numberOfAttentions = 0;

      index = 0;
      index2 = 0;

      totalChanges = 0;

      markLeft = false; 
      markRight = false;

      // Retry state for this run. Each of the four flags only ever flips once, so with stopFlag
      // zero there are at most five passes: the first plus one per flag.
      hybrid = true;
      applyIgnores = true;  // apply ignorewhite* the first time
      skipRegExs = false;  // turn on regExs

      eacForced = false;

      // eolChar is the last character of eolString, so for a carriage return plus line feed it is
      // the line feed; a length other than 1 or 2 keeps the previous eolChar.
      int len = eolString.length();
      if (len == 1) eolChar = eolString.charAt(0);
      if (len == 2) eolChar = eolString.charAt(1);

      while (true){  // until usable results or last time through
   
        // Each pass starts at OK. A step that fails overwrites status, and the pass stops with
        // exithook(false).
        status = OK;

        // The user options are copied fresh each pass, so a later pass can clear the copies
        // without losing the originals.
        runWhitespace = ignoreWhitespace;
        runLeadingWS = ignoreLeadingWS;
        runEmbeddedWS = ignoreEmbeddedWS;
        runTrailingWS = ignoreTrailingWS;
        if (!applyIgnores){
           runWhitespace = false;
           runLeadingWS = false;
           runEmbeddedWS = false;
           runTrailingWS = false;
        }   

        // checkLicense runs on every pass, so encoding detection and checks repeat on retries.
        checkLicense(); if (status != OK) { if (exit != null) exit.exithook(false); return;}

        compareFirst(); if (status != OK) { if (exit != null) exit.exithook(false); return;}

        scanPositions(); if (status != OK) { if (exit != null) exit.exithook(false); return;}

        // Before any merge both counters equal the group count; without a parent file these are
        // the final figures.
        numberOfChanges = positions1.size();
        numberOfAttentions = positions1.size();

        // With no parent, only the two-way compare in buffer1 is produced and written.
        if (parentFile == null) break; // only do special compare if a parent file was specified

        compareParent(); if (status != OK) { if (exit != null) exit.exithook(false); return;}

        compareSecond(); if (status != OK) { if (exit != null) exit.exithook(false); return;}

        // Retry ladder for a confused merge: force elapsed auto-compare, then drop QuickTags and
        // blank handling if any were set, then drop the white space options if any were set, then
        // leave hybrid mode. A step whose option was never in use is skipped. Any other failure
        // status, or a confused result after all steps, ends the run with exithook(false).
        mergeLines(); if (status == OK) break;
        if (status == SUREMERGE_ISCONFUSED && !eacForced){  // turn on Elapsed Auto-Compare and try again
           eacForced = true;
           if (stopFlag == 0) continue;
        }
        if (status == SUREMERGE_ISCONFUSED && !skipRegExs && (regExCount != 0 || ignoreBlank)){  // turn off RegEx and blank handling and try again
           skipRegExs = true;
           if (stopFlag == 0) continue;
        } 

        if (status == SUREMERGE_ISCONFUSED && applyIgnores && (ignoreWhitespace ||
	    ignoreLeadingWS || ignoreEmbeddedWS || ignoreTrailingWS) ){  // turn off ignorewhite and try again
           applyIgnores = false;
           if (stopFlag == 0) continue;
        }   

        if (status == SUREMERGE_ISCONFUSED && hybrid){  // turn off hybrid mode and try again
           hybrid = false;
           if (stopFlag == 0) continue;
        }   

        if (exit != null) exit.exithook(false);
        return;

      }

      // The result is written only after a usable pass; at this point buffer1 holds the compare
      // with its chosen groups marked.
      if (resultFile != null){ writeResult(); if (status != OK) { if (exit != null) exit.exithook(false); return;}}
      // Jiffy was successful.
      if (exit != null) exit.exithook(true);
      
   return;
    }

  /** Verify licensing and the files and encodings to be used.
  */
  private void checkLicense()
  {
     // The evaluation period is checked unless a valid OEM key was set; checkEvaluation also fills
     // licenseLevel, which the next test reads.
     if (!oemLicenseKeyValid && !checkEvaluation()){
        System.err.println( strings[10]);
        status = EVALPER_ISEXPIRED;
        return;
     }
     // Level 4 allows the compare but not the merge.
     if (licenseLevel == 4){
        System.err.println( strings[23]);
        status = SUREMERGE_NOTALLOWED;
        return;
     }

     // Builds the path of the evaluation record from system properties and fixed names. A missing
     // record is written here, after checkEvaluation, so on a first run checkEvaluation finds no
     // record and counts from today.
     Properties props = new Properties(System.getProperties());
     String ls = props.getProperty( strings[5]);
     String ls2 = props.getProperty( strings[3]);
     String ls3 = strings[7];
     if (props.getProperty( strings[2]).startsWith( strings[6])) ls3 = strings[1];
     File lf = new File(ls2 + ls + ls3 + ls + strings[4]);
     if (!lf.exists()){ 
        saveEvaluation(); 
     }

     // Each input is checked in turn: missing name, missing file, folder, unreadable. The first
     // failure sets its own status code and ends the check.
     if (firstFile == null){
       System.err.println( strings[24] + firstFile);
       status = CANT_FIND_1STFILE;
       return;
     }
     File fff = new File(firstFile);
     if (!fff.exists()){
       System.err.println( strings[20] + firstFile);
       status = CANT_FIND_1STFILE;
       return;
     }
     if (fff.isDirectory()){
       System.err.println( strings[14] + firstFile);
       status = ISAFOLDER_1STFILE;
       return;
     }
     if (!fff.canRead()){
       System.err.println( strings[19] + firstFile);
       status = CANT_READ_1STFILE;
       return;
     }
     if (secondFile == null){
       System.err.println( strings[11] + firstFile);
       status = CANT_FIND_2NDFILE;
       return;
     }
     fff = new File(secondFile);
     if (!fff.exists()){
       System.err.println( strings[12] + secondFile);
       status = CANT_FIND_2NDFILE;
       return;
     }
     if (fff.isDirectory()){
       System.err.println( strings[18] + secondFile);
       status = ISAFOLDER_2NDFILE;
       return;
     }
     if (!fff.canRead()){
       System.err.println( strings[21] + secondFile);
       status = CANT_READ_2NDFILE;
       return;
     }

     // The parent is optional; without one only the two-way checks apply.
     if (parentFile != null){
       fff = new File(parentFile);
       if (!fff.exists()){
         System.err.println( strings[17] + parentFile);
         status = CANT_FIND_PARFILE;
         return;
       }
       if (fff.isDirectory()){
         System.err.println( strings[9] + parentFile);
         status = ISAFOLDER_PARFILE;
         return;
       }
       if (!fff.canRead()){
         System.err.println( strings[22] + parentFile);
         status = CANT_READ_PARFILE;
         return;
       }
     } // end of Parent File checking

     // fileEncoding fills only per-file encodings that are still null, so an explicit per-file
     // encoding wins over it.
     if ((fileEncoding != null) && (this.firstFileEncoding == null)) this.firstFileEncoding = fileEncoding;
     if ((fileEncoding != null) && (secondFileEncoding == null)) secondFileEncoding = fileEncoding;
     if ((fileEncoding != null) && (parFileEncoding == null)) parFileEncoding = fileEncoding;

     // Detection always reads the first file, whichever option asked for it. A detected encoding
     // replaces the first and save encodings, and with eolAutoMode the detected line ending
     // replaces eolString.
     if (eolAutoMode || encodingAutoMode){
        if (detector == null) detector = new AutoEDetector();  // instantiate Class Detector if need be
        boolean didit = detector.detectEncoding( firstFile);
        if (encodingAutoMode && didit){
           this.firstFileEncoding = detector.getEncoding();
           this.saveEncoding = this.firstFileEncoding;  
        }
        if (eolAutoMode){
           // A null format leaves eolString and eolChar as they were.
           String stuff = detector.getEOLFormat();
           if (stuff != null){
              eolString = stuff;
              // reset end of line character
              int len = eolString.length();
              if (len == 1) eolChar = eolString.charAt(0);
              if (len == 2) eolChar = eolString.charAt(1);
           }
        } // end of EOL Mode check
        // The second and parent files are detected for their encodings only; their line endings
        // are not read.
        if (encodingAutoMode){
           if (secondFile != null) if (detector.detectEncoding( secondFile)) secondFileEncoding = detector.getEncoding();
           if (parentFile != null) if (detector.detectEncoding( parentFile)) parFileEncoding = detector.getEncoding();
        }
     }  // end of Encoding Mode check

     // Each named encoding is tried by converting a sample string, and an
     // UnsupportedEncodingException ends the check with ENCODING_NOTAVAIL. A null encoding is
     // skipped; for the result writer, null means the platform default.
     if (fileEncoding != null){  // check leftover file encoding
        try { String str =  strings[15]; byte[] buff = str.getBytes(fileEncoding);}
        catch (UnsupportedEncodingException uee){
           System.err.println( strings[16] + fileEncoding);
           status = ENCODING_NOTAVAIL;        
           return;        
        }
     }

     if (firstFileEncoding != null){  // check file encoding 1
        try { String str =  strings[15] ; byte[] buff = str.getBytes(firstFileEncoding);}
        catch (UnsupportedEncodingException uee){
           System.err.println( strings[16] + firstFileEncoding);
           status = ENCODING_NOTAVAIL;        
           return;        
        }
     }

     if (secondFileEncoding != null){  // check file encoding 2
        try { String str =  strings[15] ; byte[] buff = str.getBytes(secondFileEncoding);}
        catch (UnsupportedEncodingException uee){
           System.err.println( strings[16] + secondFileEncoding);
           status = ENCODING_NOTAVAIL;        
           return;        
        }
     }

     if (parFileEncoding != null){  // check file encoding 3
        try { String str =  strings[15]; byte[] buff = str.getBytes(parFileEncoding);}
        catch (UnsupportedEncodingException uee){
           System.err.println( strings[16] + parFileEncoding);
           status = ENCODING_NOTAVAIL;        
           return;        
        }
     }

     // The save encoding is reported with its own message text.
     if (saveEncoding != null){  // check file encoding 4
        try { String str =  strings[15] ; byte[] buff = str.getBytes(saveEncoding );}
        catch (UnsupportedEncodingException uee){
           System.err.println( strings[13] + saveEncoding);
           status = ENCODING_NOTAVAIL;        
           return;        
        }
     }

     status = OK;
     // operation was successful

  return;
  }

  /** FirstFile is compared to SecondFile and the results are stored in buffer1.
  */
  private void compareFirst(){
    // A Jiffy thread writes its report into a pipe while this thread drains it into buffer1. The
    // method returns only after the Jiffy closes its end or the pipe fails.
    int stopFlag = DalsalioDiff.debugMode;

    boolean didit;
    didit = true;
    // didit is the inverse of ignoreCase and goes to the compare in that argument position.
    if (ignoreCase) didit = false;
    PipedWriter pw1 = null;
    PipedReader pr1 = null;
    Jiffy aJiffy = null;

    // A fresh buffer each pass, so a retry never sees an earlier pass's marks.
    buffer1 = new StringBuffer();  // create Java StringBuffer or replace existing one

     try
     {
       // The connected pipe: the writer end goes to the Jiffy and the reader end stays on this
       // thread.
       pw1 = new PipedWriter();
       pr1 = new PipedReader(pw1);
     }
     catch (Exception dex){
       System.err.println( strings[25] + dex.toString());
       status = ERRORIS_EXCEPTION;
       return;
     }

    // From this object come only runWhitespace, the field ignores, the tab size and the expanded
    // block; the remaining arguments are fixed for the two-way compare.
    aJiffy = new Jiffy(firstFile, 
                        secondFile,
                        pw1,
                        false
                         ,false,false,false,runWhitespace, didit
                         ,false,false
                         ,0
                         ,false, false, false, false, false
                         ,"","", ignoreField1, ignoreField2, this.tabSize
                         ,this.expandedBlock);

    aJiffy.setkeyRnot(licensed);
    aJiffy.set1stFileEncoding(this.firstFileEncoding);
    aJiffy.set2ndFileEncoding(secondFileEncoding);


    // With skipRegExs set, the compare runs with neither QuickTags nor blank-line handling, as the
    // second retry step requires.
    if (!skipRegExs){ // is regExs skipped
       aJiffy.setRegExs(regExs, regExCount);
       aJiffy.setBlanks(ignoreBlank);
    }

    aJiffy.setpipRnot(false);
    aJiffy.setStrBuf(buffer1);  // use StringBuffer version


    // The Jiffy runs on its own thread and is started before the reading below, which blocks until
    // text or end of stream arrives.
    aJiffy.start();

    try
    {
      int limit = 0;
      int offset = 0;
      char[] ch = new char[4096];
      do
      {
         // read returns up to 4096 chars per call, and -1 once the writer end is closed and the
         // pipe is drained.
         limit = pr1.read(ch);
         if (limit == -1) break;
         offset = offset + limit;
         buffer1.append(ch, 0, limit);
      } while (stopFlag == 0);
    }
    catch (Exception ex){
      System.err.println( strings[25] + ex.toString());
      status = ERRORIS_EXCEPTION; 
      return;
    }
    finally
    {
       // Both pipe ends are closed even after a read error; a failure while closing also sets
       // ERRORIS_EXCEPTION.
       try{
          pr1.close();
          pw1.close();
       }
       catch (Exception dex){
          System.err.println( strings[25] + dex.toString());
          status = ERRORIS_EXCEPTION; 
          return;
       } 
    }

    String msg = null;

    // A failure inside the Jiffy thread is reported through getExcepMessage, not by an exception
    // on this thread.
    if (aJiffy != null) msg = aJiffy.getExcepMessage();

    if (msg != null){
       System.err.println( strings[25] + msg);
       status = ERRORIS_EXCEPTION; 
       return;
    }

     status = OK; // success
  }

  /** The buffer from compareFirst() is scanned for the positions of the change lines.
  */
  private void scanPositions(){
       // Walks buffer1 once and records the start of each change group, looking only at the first
       // character of each line. A '<' opens a group unless '<' lines already hold one open, so a
       // '<' after '>' lines starts a new group. A '>' opens one only when none is open, and a
       // space closes the open group. Example: lines '< a', '> b', '< c', ' d' give two groups, at
       // a and at c.
       boolean firstTime = true;
       boolean isLt = false;
       boolean wasLt = false;
       int stopFlag = DalsalioDiff.debugMode;

    // Cleared first, because a retry pass scans a new buffer1.
    if (positions1.size() > 0) positions1.removeAllElements();
    for (int i = 0; i < buffer1.length(); i++){
       // A character is at a line start when it is the buffer's first or follows a line feed.
       if (i > 0){
          firstTime = false;
          if (buffer1.charAt( i-1 ) == '\n') firstTime = true;
       }
       if (firstTime){
          if (buffer1.charAt( i ) == '<'){
             if ((!isLt) || (wasLt == true)){
                isLt = true;
                positions1.addElement(new Integer( i ));
             }
             wasLt = false;
          }
          if (buffer1.charAt( i ) == '>'){
             if (!isLt){
                isLt = true;
                positions1.addElement(new Integer( i ));
             }
             wasLt = true;
          }
          if (buffer1.charAt( i ) == ' '){
             if (isLt){
                isLt = false;
             }
             wasLt = false;
          }
       }
       if (stopFlag != 0) break;
    } // end of buffer1 character search

    status = OK;
  }

  /** ParentFile is compared to FirstFile and the results are stored in buffer2.
  */
  private void compareParent(){
    // Parent-versus-first compare, drained through a pipe into buffer2 in the same way as
    // compareFirst.
    int stopFlag = DalsalioDiff.debugMode;

    boolean didit;
    didit = true;
    if (ignoreCase) didit = false;
    PipedWriter pw1 = null;
    PipedReader pr1 = null;
    Jiffy aJiffy = null;

    buffer2 = new StringBuffer();  // create Java StringBuffer or replace existing one

     try
     {
       pw1 = new PipedWriter();
       pr1 = new PipedReader(pw1);
     }
     catch (Exception dex){
       System.err.println( strings[25] + dex.toString());
       status = ERRORIS_EXCEPTION;
       return;
     }

    // The fourth argument true, the later trues and report mode 1 differ from compareFirst.
    // compareSecond and the direct compare in mergeLines use the same settings, so all three
    // reports are parsed by the same record loop.
    aJiffy = new Jiffy(parentFile, 
                        firstFile,
                        pw1,
                        true
                         ,false,true,true
                         ,runWhitespace, didit
                         ,false,false
                         ,1
                         ,false, false, false, false, false
                         ,"","", ignoreField1, ignoreField2, this.tabSize,
                          this.expandedBlock);

    aJiffy.setkeyRnot(this.licensed);
    // Encodings follow argument order: parent first, then the first file.
    aJiffy.set1stFileEncoding(this.parFileEncoding);
    aJiffy.set2ndFileEncoding(this.firstFileEncoding);
    if (!skipRegExs){ // is regExs skipped
       aJiffy.setRegExs(regExs, regExCount);
       aJiffy.setBlanks(ignoreBlank);
    }
    aJiffy.setpipRnot(false);
    aJiffy.setStrBuf(buffer2);  // use StringBuffer version

    aJiffy.start();

    try
    {
      int lc1 = 0;
      int byteoff1 = 0;
      char[] cb1 = new char[4096];
      do
      {
         lc1 = pr1.read(cb1);
         if (lc1 == -1) break;
         byteoff1 = byteoff1 + lc1;
         buffer2.append(cb1, 0, lc1);
      } while (stopFlag == 0);
    }
    catch (Exception ex){
      System.err.println( strings[25] + ex.toString());
      status = ERRORIS_EXCEPTION; 
      return;
    }
    finally
    {
       try{
          pr1.close();
          pw1.close();
       }
       catch (Exception dex){
          System.err.println( strings[25] + dex.toString());
          status = ERRORIS_EXCEPTION; 
          return;
       } 
    }

    String msg = null;

    if (aJiffy != null) msg = aJiffy.getExcepMessage();
    if (msg != null){
       System.err.println( strings[25] + msg);
       status = ERRORIS_EXCEPTION; 
       return;
    }

    status = OK; // success
  }

  /** ParentFile is compared to SecondFile and the results are stored in buffer3.
  */
  private void compareSecond(){
    // Same as compareParent but against the second file, into buffer3; its records become the
    // second-side entries of the merge.
    int stopFlag = DalsalioDiff.debugMode;

    boolean didit;
    didit = true;
    if (ignoreCase) didit = false;
    PipedWriter pw1 = null;
    PipedReader pr1 = null;
    Jiffy aJiffy = null;

    buffer3 = new StringBuffer();  // create Java StringBuffer or replace existing one

     try
     {
       pw1 = new PipedWriter();
       pr1 = new PipedReader(pw1);
     }
     catch (Exception dex){
       System.err.println( strings[25] + dex.toString());
       status = ERRORIS_EXCEPTION;
       return;
     }

    aJiffy = new Jiffy(parentFile, 
                        secondFile,
                        pw1,
                        true
                         ,false,true,true
                         ,runWhitespace, didit
                         ,false,false
                         ,1
                         ,false, false, false, false, false
                         ,"","", ignoreField1, ignoreField2, this.tabSize,
			  this.expandedBlock);

    aJiffy.setkeyRnot(this.licensed);
    aJiffy.set1stFileEncoding(this.parFileEncoding);
    aJiffy.set2ndFileEncoding(this.secondFileEncoding);
    


    if (!skipRegExs){ // is regExs skipped
       aJiffy.setRegExs(regExs, regExCount);
       aJiffy.setBlanks(ignoreBlank);
    }

    aJiffy.setpipRnot(false);
    aJiffy.setStrBuf(buffer3);  // use StringBuffer version

    aJiffy.start();

    try
    {
      int lc1 = 0;
      int byteoff1 = 0;
      char[] cb1 = new char[4096];
      do
      {
         lc1 = pr1.read(cb1);
         if (lc1 == -1) break;
         byteoff1 = byteoff1 + lc1;
         buffer3.append(cb1, 0, lc1);
      } while (stopFlag == 0);
    }
    catch (Exception ex){
      System.err.println( strings[25] + ex.toString());
      status = ERRORIS_EXCEPTION; 
      return;
    }
    finally
    {
       try{
          pr1.close();
          pw1.close();
       }
       catch (Exception dex){
          System.err.println( strings[25] + dex.toString());
          status = ERRORIS_EXCEPTION; 
          return;
       } 
    }

    String msg = null;

    if (aJiffy != null) msg = aJiffy.getExcepMessage();
    if (msg != null){
       System.err.println( strings[25] + msg);
       status = ERRORIS_EXCEPTION; 
       return;
    }

    status = OK; // success
  }

  /** Changes from FirstFile and SecondFile against ParentFile are checked and merged if possible.
  */
  private void mergeLines()
  {
     // Pairs the two parent reports, then decides which side each change group of buffer1 comes
     // from. It merges both record lists by parent start, drops changes both sides made
     // identically, and joins near neighbours into '?' entries. It then aligns the entry count
     // with positions1 using a direct first-versus-second compare. Status is OK when every group
     // is marked, SUREMERGE_ISCONFUSED otherwise, which makes run retry.
     int stopFlag = DalsalioDiff.debugMode;
     // Records from an earlier pass are dropped.
     if (lines1.size() > 0){
        lines1.removeAllElements();
        lines2.removeAllElements();
     }
     String in1 = new String(buffer2);
     String in2 = new String(buffer3);

     // Delimiters come back as tokens, so a line end can end a record.
     StringTokenizer st1 = new StringTokenizer( in1, strings[59], true );
     StringTokenizer st2 = new StringTokenizer( in2, strings[59], true );
     // Both lists are read one record ahead. A side's read flag is cleared when its pending record
     // was not stored, so that record is compared again in the next round.
     boolean readFirst = true;
     boolean readSecond = true;
     String token = null;
     int n1sd = -1;
     int n1ed = -1;
     int n2sd = -1;
     int n2ed = -1;
     String token2 = null;
     int n1sd2 = -1;
     int n1ed2 = -1;
     int n2sd2 = -1;
     int n2ed2 = -1;
     numberOf1stApplied = 0;
     numberOf2ndApplied = 0;

     while (true)
     {
      if (readFirst)
      {
       int imatch = 0;
       token = null;
       n1sd = -1;
       n1ed = -1;
       n2sd = -1;
       n2ed = -1;

       // Parses one record. Line ends before a label are skipped, the label token sets the
       // record's label, and the numbers that follow go to start, end, second start and second end
       // as the field markers before them direct. A line end after a label ends the record, and an
       // exhausted tokenizer leaves n1sd at -1.
       while( st1.hasMoreTokens() )
       {
          String part = st1.nextToken();
          if (part.startsWith( "\n")) { if (token == null) continue; break;}
          if ((eolChar == '\r') && part.startsWith( "\r")) { if (token == null) continue; break;}
          if (part.startsWith( " ") || (part.startsWith( "\r") && (stopFlag == 0))) continue;
          if (part.startsWith("")) {imatch = 1; if (stopFlag == 0) continue;}
          if (part.startsWith("")) {imatch = 2; if (stopFlag == 0) continue;}
          if (part.startsWith("")) {imatch = 3; if (stopFlag == 0) continue;}
          // First-side labels become strings[48], [46] or [52], and the second side uses [55],
          // [50] and [47]. Later steps read the label's first character as the side ('<', '>' or
          // '?') and its second as 'D', 'I' or 'C'.
          if (part.startsWith( strings[58])) {token = strings[48]; imatch = 0; if (stopFlag == 0) continue;}
          if (part.startsWith( strings[57])) {token = strings[46]; imatch = 0; if (stopFlag == 0) continue;}
          if (part.startsWith( strings[51])) {token = strings[52]; imatch = 0; if (stopFlag == 0) continue;}
          if (token == null) continue;

          if (imatch != 1){
             if (imatch == 2) { n2sd = Integer.parseInt(part); if (stopFlag == 0) continue;}
             if (imatch == 3) { n2ed = Integer.parseInt(part); if (stopFlag == 0) continue;}
             // A number with no field marker before it is the start line. The end defaults to the
             // start, so a one-line change has equal start and end.
             n1sd = Integer.parseInt(part); n1ed = n1sd;
             if (stopFlag != 0) n1ed = Integer.parseInt(part);
          }
          else{
             n1ed = Integer.parseInt(part);
          }
          if (stopFlag != 0) break;
       }
      }

      if (readSecond)
      {
       int imatch2 = 0;
       token2 = null;
       n1sd2 = -1;
       n1ed2 = -1;
       n2sd2 = -1;
       n2ed2 = -1;

       while( st2.hasMoreTokens() )
       {
          String part = st2.nextToken();
          if (part.startsWith( "\n")) { if (token2 == null) continue; break;}
          if ((eolChar == '\r') && part.startsWith( "\r")) { if (token2 == null) continue; break;}
          if (part.startsWith( " ") || (part.startsWith( "\r") && (stopFlag == 0))) continue;
          if (part.startsWith("")) {imatch2 = 1; if (stopFlag == 0) continue;}
          if (part.startsWith("")) {imatch2 = 2; if (stopFlag == 0) continue;}
          if (part.startsWith("")) {imatch2 = 3; if (stopFlag == 0) continue;}
          if (part.startsWith( strings[58])) {token2 = strings[55]; imatch2 = 0; if (stopFlag == 0) continue;}
          if (part.startsWith( strings[57])) {token2 = strings[50]; imatch2 = 0; if (stopFlag == 0) continue;}
          if (part.startsWith( strings[51])) {token2 = strings[47]; imatch2 = 0; if (stopFlag == 0) continue;}
          if (token2 == null) continue;

          if (imatch2 != 1){
             if (imatch2 == 2) { n2sd2 = Integer.parseInt(part); if (stopFlag == 0) continue;}
             if (imatch2 == 3) { n2ed2 = Integer.parseInt(part); if (stopFlag == 0) continue;}
             n1sd2 = Integer.parseInt(part); n1ed2 = n1sd2;
             if (stopFlag != 0) n1ed2 = Integer.parseInt(part);
          }
          else{
             n1ed2 = Integer.parseInt(part);
          }
          if (stopFlag != 0) break;
       }
      }

      // Merge of two sorted lists. The record with the smaller parent start goes to lines1, ties
      // go to the first side, and first-side records also go to lines2. Example: pending first
      // start 8 and second start 5 store the second record and keep the first pending. The loop
      // ends once both sides are exhausted.
      if ((n1sd != -1) || (n1sd2 != -1) || (stopFlag != 0)){

         if (n1sd == -1)  // only the second buffer has entries left
         {
           readFirst = false;
           readSecond = true;
           // Record format is the label, then start, end, second start and second end separated by
           // spaces; fields never seen stay -1.
           String s = token2 + " " + n1sd2 + " " + n1ed2 + " " + n2sd2 + " " + n2ed2;
           lines1.addElement(new String(s));
           numberOf2ndApplied = numberOf2ndApplied + 1;
           if (stopFlag == 0) continue;
         }

         if (n1sd2 == -1)    // only the first buffer has entries left
         {
           readSecond = false;
           readFirst = true;
           String s = token + " " + n1sd + " " + n1ed + " " + n2sd + " " + n2ed;
           lines1.addElement(new String(s));
           lines2.addElement(new String(s));
           numberOf1stApplied = numberOf1stApplied + 1;
           if (stopFlag == 0) continue;
         }
         if (n1sd <= n1sd2)   // first buffer entry comes first
         {
           readSecond = false;
           readFirst = true;
           String s = token + " " + n1sd + " " + n1ed + " " + n2sd + " " + n2ed;
           lines1.addElement(new String(s));
           lines2.addElement(new String(s));
           numberOf1stApplied = numberOf1stApplied + 1;
           if (stopFlag == 0) continue;
         }
         if (n1sd2 > n1sd) continue;

         readFirst = false;
         readSecond = true;
         String s = token2 + " " + n1sd2 + " " + n1ed2 + " " + n2sd2 + " " + n2ed2;
         lines1.addElement(new String(s));
         numberOf2ndApplied = numberOf2ndApplied + 1;
         if (stopFlag == 0) continue;
      } // end of compare result checks and good data
      break;
     }

     if (positions1.size() > -1)
     {
      // The attention count is rebuilt from the grouping, and changesLeft tracks groups not yet
      // joined.
      numberOfAttentions = 0;
      int changesLeft = positions1.size();
      int curStart = -2;
      int curEnd = -2;
      int curStart2 = -3;
      int curEnd2 = -4;
      char curKind = '0';
      char curType = 'X';
      int lastStart = 0;
      int lastEnd = 0;
      int lastStart2 = 0;
      int lastEnd2 = 0;
      boolean merged = false;
      int cod = 0;
      int ins = 0;
      int nch = 0;
      boolean rescan = false;

      // first pass: drop identical deletes, inserts and changes reported by both compares
      for (index2 = 0; index2 < lines1.size(); index2++)
      {
         String aline = (String) lines1.elementAt(index2);
         // last* keep the previous record's fields; after a match they are held, and lastEnd only
         // grows.
         if (!merged)
         {
            lastStart = curStart;
            lastEnd = curEnd;
            lastStart2 = curStart2;
            lastEnd2 = curEnd2;
         }
         if ((merged || (stopFlag != 0)) && (curEnd > lastEnd)) lastEnd = curEnd;

         char prevKind = curKind;
         char prevType = curType;
         curKind = aline.charAt( 0 );
         curType = aline.charAt( 1 );
         // Fields are cut after the two-character label and its space. Example: a label followed
         // by ' 12 14 12 15' gives curStart 12, curEnd 14, curStart2 12 and curEnd2 15.
         String aline2 = aline.substring( 3 );
         int sp = aline2.indexOf( ' ' );
         String aline3 = aline2.substring( sp + 1 );
         int sp2 = aline3.indexOf( ' ' );
         String aline4 = aline3.substring( sp2 + 1 );
         int sp3 = aline4.indexOf( ' ' );
         String aline5 = aline4.substring( sp3 + 1 );
         curStart = Integer.parseInt(aline2.substring( 0, sp ));
         curEnd = Integer.parseInt(aline3.substring( 0, sp2 ));
         curStart2 = Integer.parseInt(aline4.substring( 0, sp3 ));
         curEnd2 = Integer.parseInt(aline5);
         // The allowed gap after the previous record grows with its length: 1 for one line, 3 once
         // end exceeds start, then 4, 5 and 6 at spans of 9, 12 and 15. Example: a previous record
         // 20 to 31 spans 11, giving 4, so a record starting at 35 or earlier is near.
         int extra = 1;

         if (lastEnd > lastStart) extra = 3;
         if ((lastEnd - lastStart) >= 9) extra = 4;
         if ((lastEnd - lastStart) >= 12) extra = 5;
         if ((lastEnd - lastStart) >= 15) extra = 6;

         merged = false;
         // Two '<' or two '>' records in a row are never paired here. A near pair from opposite
         // sides is removed when both describe the same range.
         if ((curStart <= (lastEnd + extra)) && ((curKind != '<') || (prevKind != '<')) && ((curKind != '>') || (prevKind != '>')))
         {
            // For deletes, matching start and end are enough; inserts and changes must match all
            // four numbers.
            if ((lastStart == curStart) && (lastEnd == curEnd) && (prevType == 'D') && (curType == 'D'))
            {
               // The later record is removed first so the earlier index stays valid. Stepping
               // index2 back by two makes the loop resume at the record that followed the pair,
               // and each side loses one applied count.
               lines1.removeElementAt( index2 );
               lines1.removeElementAt( index2 - 1 );
               index2 = index2 - 1;
               index2 = index2 - 1;
               numberOf1stApplied = numberOf1stApplied - 1;
               numberOf2ndApplied = numberOf2ndApplied - 1;
               cod++;
               if (stopFlag == 0) continue;
            } // end of deleted line processing
            if ((lastStart == curStart) && (lastEnd == curEnd) && (lastEnd2 == curEnd2) && (prevType == 'I') && (curType == 'I') && (lastStart2 == curStart2))
            {
               lines1.removeElementAt( index2 );
               lines1.removeElementAt( index2 - 1 );
               index2 = index2 - 1;
               index2 = index2 - 1;
               numberOf1stApplied = numberOf1stApplied - 1;
               numberOf2ndApplied = numberOf2ndApplied - 1;
               ins++;
               if (stopFlag == 0) continue;
            } // end of inserted line processing
            if ((lastStart == curStart) && (lastEnd == curEnd) && (lastEnd2 == curEnd2) && (prevType == 'C') && (curType == 'C') && (lastStart2 == curStart2))
            {
               lines1.removeElementAt( index2 );
               lines1.removeElementAt( index2 - 1 );
               index2 = index2 - 1;
               index2 = index2 - 1;
               numberOf1stApplied = numberOf1stApplied - 1;
               numberOf2ndApplied = numberOf2ndApplied - 1;
               nch++;
            } // end of changed line processing
         }
         if (stopFlag != 0) break;
      } // end of current line position - last position search

      // groupStart through groupType describe the run of records joined so far; start through type
      // describe the record just read.
      int start = -2;
      int end = -2;
      int start2 = -3;
      int end2 = -4;
      char kind = '0';
      char type = 'X';
      int groupStart = 0;
      int groupEnd = 0;
      int groupEnd2 = 0;
      char groupKind = '0';
      char groupType = 'X';
      boolean grouped = false;
      int lineStart = -2;
      int groupLineStart = -1;
      String current = "";

      // second pass: join neighbouring changes within tolerance into elapsed auto-compare entries
      for (index2 = 0; index2 < lines1.size(); index2++)
      {
         String previous = current;
         current = (String) lines1.elementAt(index2);
         if (!grouped)
         {
            groupStart = start;
            groupLineStart = lineStart;
            groupEnd = end;
            groupEnd2 = end2;
            groupKind = kind;
            groupType = type;
         }
         // After a join, the group end grows to cover the joined record. For a change from the
         // other side whose second end passes its first-side end, spanning under 32 lines, the end
         // becomes start plus end2, one less when the new record is an insert.
         if (grouped || (stopFlag != 0))
         {
            if ((type == 'C') && (start + end2 > end + 1) && (end - start < 32) && (previous.charAt( 0 ) != current.charAt( 0 )))
            {
               if (current.charAt( 1 ) == 'I')
               {
                  end = start + end2 - 1;
                  if (stopFlag != 0) end = start + end2;
               }
               else end = start + end2;
            }
            if (end > groupEnd)
            {
               groupEnd = end;
               groupType = type;
            }
            if ((end2 > groupEnd2) && (end - start < 32)) groupEnd2 = end2;
         }

         char prevKind = kind;
         char prevType = type;
         kind = current.charAt( 0 );
         type = current.charAt( 1 );
         String aline2 = current.substring( 3 );
         int sp = aline2.indexOf( ' ' );
         String aline3 = aline2.substring( sp + 1 );
         int sp2 = aline3.indexOf( ' ' );
         String aline4 = aline3.substring( sp2 + 1 );
         int sp3 = aline4.indexOf( ' ' );
         String aline5 = aline4.substring( sp3 + 1 );
         start = Integer.parseInt(aline2.substring( 0, sp ));
         end = Integer.parseInt(aline3.substring( 0, sp2 ));
         start2 = Integer.parseInt(aline4.substring( 0, sp3 ));
         end2 = Integer.parseInt(aline5);

         // An insert group ends one line earlier for the gap test. offlen is the larger of the
         // first-side span and the second end minus one.
         if (groupType == 'I') groupEnd--;
         int offlen = groupEnd - groupStart;  // changed number of lines in first side
         if ((groupEnd2 - 1) > offlen) offlen = groupEnd2 - 1;

         // Tolerance is 2 for no span, 3 from 1 line, 4 from 9, 5 from 11 and 6 from 13. A delete
         // over 10 lines gets one more, capped at 6, and expandedBlock is then added. Example:
         // groupStart 20, groupEnd 24 and groupEnd2 0 give offlen 4 and tolerance 3, so a record
         // starting at 27 still joins.
         int newtol = 2;
         if (offlen >= 1) newtol = 3;
         if (offlen >= 9) newtol = 4;
         if (offlen >= 11) newtol = 5;
         if (offlen >= 13) newtol = 6;

         if ((groupType == 'D') && (groupEnd - groupStart) > 10) newtol++; // add to the tolerance for a deleted line

         lineStart = start;
         // An insert that does not follow a delete or change is tested one line earlier; lineStart
         // keeps the unadjusted value.
         if ((type == 'I') && (prevType != 'D') && (prevType != 'C')) start = start - 1; // adjust this line expectation for inserted code
         if (newtol > 6) newtol = 6;
         int tolerance = newtol + this.expandedBlock;
         grouped = false;

         // groupEnd of -2 means no previous record has been read yet.
         if (groupEnd != -2) // not first level group
         {
            int limit = groupEnd;
            // After a joined '?' group whose second-side reach, groupStart plus groupEnd2, passes
            // its end, the limit moves to that reach. This does not happen when the new record has
            // the same kind or both are inserts.
            if ((prevKind == '?') && ((groupStart + groupEnd2) > groupEnd))
            {
               if ((kind == groupKind) || ((groupType == 'I') && (type == 'I')))
               {
                  limit = groupEnd;
                  if (stopFlag != 0) limit = groupStart + groupEnd2;
               }
               else limit = groupStart + groupEnd2;
            }
            groupEnd = limit;

            // On a join, the two records become one entry, current text first, joined by
            // strings[44], with kind '?'. Joining into an existing '?' entry adds no new
            // attention, and each side present loses one applied count.
            if ((start <= (groupEnd + tolerance)) && ((kind != '<') || (prevKind != '<')) && ((kind != '>') || (prevKind != '>')))
            {
               if (prevKind != '?') numberOfAttentions++;
               if (prevKind != '?') changesLeft--;
               if ((kind == '<') || (prevKind == '<')) numberOf1stApplied = numberOf1stApplied - 1;
               if ((kind == '>') || (prevKind == '>')) numberOf2ndApplied = numberOf2ndApplied - 1;
               String aline9 = (String) lines1.elementAt(index2 - 1);
               String mergedLine = "" + current + strings[44] + aline9;
               kind = '?';
               lines1.removeElementAt( index2 );
               lines1.removeElementAt( index2 - 1 );
               lines1.insertElementAt( mergedLine, index2 - 1 );
               index2 = index2 - 1;
               grouped = true;
               // Two inserts at the same parent line require the later checks against the direct
               // compare.
               if ((type == 'I') && (groupType == 'I') && (groupLineStart == lineStart)) rescan = true;
            }
         }
         if (stopFlag != 0) break;
      }

      // Shortcut: with no joined entries and one record per group, each group is marked straight
      // from its record's side.
      if ((numberOfAttentions == 0) && (positions1.size() == lines1.size()))
      {
         totalChanges = positions1.size();
         for (index = 0; index < positions1.size(); index++)
         {
            String aline = (String) lines1.elementAt( index );
            if (aline.startsWith(""))
            {
               markLeft = true;
               markRight = false;
               // advanceLine adds one to index, so the following index-1 undoes that and the loop
               // increment moves on; on the last group the loop ends instead.
               if (index == positions1.size() - 1) {advanceLine(); if (stopFlag == 0) break;}
               advanceLine();
               if (index < positions1.size()) index = index - 1;
            }
            if (aline.startsWith(""))
            {
               markLeft = false;
               markRight = true;
               if (index == positions1.size() - 1) {advanceLine(); if (stopFlag == 0) break;}
               advanceLine();
               if (index < positions1.size()) index = index - 1;
            }
            if (stopFlag != 0) break;
         } //end of applying positions to each line
         status = OK;
         return;
      }

      // compTable and resultTable's contents are built only in the branch below. The
      // count-alignment branches that read them run only when counts differ, and the rescan only
      // when rescan is set, both of which enter this branch.
      int[][] compTable = null;
      resultTable = new int[positions1.size()][5];

      if ((positions1.size() != lines1.size()) || rescan)
      {
         // compTable per entry: column 0 is the parent start (the smallest start among a joined
         // entry's parts), column 1 is 0 for a single record and -1 for a joined one, column 2 is
         // the second start.
         compTable = new int[lines1.size()][3];

         for (int k = 0; k < lines1.size(); k++)
         {
            String aline = (String) lines1.elementAt(k);
            if (aline.startsWith( ""))
            {
               compTable[k][0] = 9999999;
               compTable[k][1] = -1;
               compTable[k][2] = -1;
               int s1pos = 0;
               while (s1pos < aline.length())
               {
                  int comma = aline.indexOf( " ", s1pos );
                  int value = Integer.parseInt(aline.substring( comma + 1, aline.indexOf( " ", comma + 1 ) ));
                  if (value < compTable[k][0]) compTable[k][0] = value;
                  s1pos = aline.indexOf( "", comma + 1 );
                  if ((s1pos < 0) || (stopFlag != 0)) break;
               }
               if (stopFlag == 0) continue;
            }
            int comma = aline.indexOf( " ", 0 );
            int comma2 = aline.indexOf( " ", comma + 1 );
            compTable[k][0] = Integer.parseInt(aline.substring( comma + 1, comma2 ));
            compTable[k][1] = 0;
            String aline2 = aline.substring( comma2 + 1 );
            int comma3 = aline2.indexOf( " ", 0 );
            compTable[k][2] = Integer.parseInt(aline2.substring( comma3 + 1, aline2.indexOf( " ", comma3 + 1 ) ));
            if (stopFlag != 0) break;
         } // end of finding all compare report values

         // compTable2 per first-side record: the parent start and the line shift it causes in the
         // first file. The shift is minus the span for the label coded 2, the added count for the
         // label coded 1, and their sum for the label coded 0. Example: start 10 and end 12 give
         // -3 under the first rule; with a second end of 5 the third rule gives 2.
         int[][] compTable2 = new int[lines2.size()][2];
         int tolr = 0;

         for (int k = 0; k < lines2.size(); k++)
         {
            String aline = (String) lines2.elementAt(k);

            int comma = aline.indexOf( " ", 0 );
            int comma2 = aline.indexOf( " ", comma + 1 );
            int comma3 = aline.indexOf( " ", comma2 + 1 );
            String sn1sd = aline.substring( comma + 1, comma2 );
            String sn1ed = aline.substring( comma2 + 1, comma3 );

            int ln1sd = Integer.parseInt(sn1sd);
            int ln1ed = Integer.parseInt(sn1ed);
            compTable2[k][0] = ln1sd;
            int comma4 = aline.indexOf( " ", comma3 + 1 );

            if (aline.startsWith( strings[46])){
               compTable2[k][1] = ln1sd - ln1ed - 1;
            }
            if (aline.startsWith( strings[48])){
               int ln2ed = Integer.parseInt(aline.substring( comma4 + 1 ));
               compTable2[k][1] = ln2ed;
            }
            if (aline.startsWith( strings[52])){
               int ln2ed = Integer.parseInt(aline.substring( comma4 + 1 ));
               compTable2[k][1] = ln1sd - ln1ed - 1 + ln2ed;
            }
            tolr = tolr + compTable2[k][1];
            if (stopFlag != 0) break;
         } // end of calculating differences on both sides of compare result

         boolean didit = true;
         if (ignoreCase) didit = false;

         PipedWriter pw1;
         PipedReader pr1;

         try
         {
           pw1 = new PipedWriter();
           pr1 = new PipedReader(pw1);
         }
         catch (Exception dex){
           System.err.println( strings[25] + dex.toString());
           status = ERRORIS_EXCEPTION;
           return;
         }

         // Direct first-versus-second compare with the parent-compare settings, so its report
         // parses like buffer2 and buffer3.
         Jiffy aJiffy = new Jiffy(firstFile, 
                             this.secondFile,
                             pw1,
                             true
                              ,false,true,true
                              ,runWhitespace, didit
                              ,false,false
                              ,1
                              ,false, false, false, false, false
                              ,"","", ignoreField1, ignoreField2, this.tabSize
                              ,this.expandedBlock);

         aJiffy.setkeyRnot(licensed);
         aJiffy.set1stFileEncoding(this.firstFileEncoding);
         aJiffy.set2ndFileEncoding(this.secondFileEncoding);


         if (!skipRegExs){ // is regExs skipped
            aJiffy.setRegExs(regExs, regExCount);
            aJiffy.setBlanks(ignoreBlank);
         }

         aJiffy.start();

         StringBuffer ct2result = new StringBuffer();
         int offset = 0;

         try
         {
           int limit = 0;
           // Drained in 8192-char reads; offset counts the chars so that an empty report can be
           // detected.
           char[] ch = new char[8192];
           do
           {
              limit = pr1.read(ch);
              if (limit == -1) break;
              ct2result.append(ch, 0, limit);
              offset = offset + limit;
           } while (stopFlag == 0);
         }
         catch (Exception ex)
         {
           System.err.println( strings[25] + ex.toString());
           status = ERRORIS_EXCEPTION;
           return;
         }
         finally
         {
           try
           {
              pr1.close();
              pw1.close();
           }
           catch (Exception dex)
           {
              System.err.println( strings[25] + dex.toString());
              status = ERRORIS_EXCEPTION;
              return;
           }
         }

         // Rows beyond positions1.size() are never stored. When the compare wrote nothing,
         // strings[54] is parsed instead of ct2result.
         resultTable = new int[positions1.size()][5];
         int row = 0;
         String tresult = new String(strings[54]); // used when no compare result was created

         if (offset > 0) tresult = new String(ct2result);

         StringTokenizer st3 = new StringTokenizer( tresult, strings[59], true );
         String token3 = null;
         int rn1sd = -1;
         int rn2sd = -1;
         int rn2ed = -1;
         int posn1 = 0;
         int lastline2 = 0;

         do
         {
            int imatch = 0;
            token3 = null;
            rn1sd = -1;
            rn2sd = -1;
            rn2ed = -1;

            while( st3.hasMoreTokens() )  // parsing the First File to Second File compare results
            {
               String part = st3.nextToken();
               if (part.startsWith( "\n")) {if (token3 == null) continue; break;}
               if ((eolChar == '\r') && part.startsWith( "\r")) {if (token3 == null) continue; break;}
               if (part.startsWith( " ") || (part.startsWith( "\r") && (stopFlag == 0))) continue;
               if (part.startsWith("")) {imatch = 1; if (stopFlag == 0) continue;}
               if (part.startsWith("")) {imatch = 2; if (stopFlag == 0) continue;}
               if (part.startsWith("")) {imatch = 3; if (stopFlag == 0) continue;}
               if (part.startsWith( strings[58])) {token3 = strings[48]; imatch = 0; if (stopFlag == 0) continue;}
               if (part.startsWith( strings[57])) {token3 = strings[46]; imatch = 0; if (stopFlag == 0) continue;}
               if (part.startsWith( strings[51])) {token3 = strings[52]; imatch = 0; if (stopFlag == 0) continue;}
               if (token3 == null) continue;

               if (imatch != 1){
                  if (imatch == 2) { rn2sd = Integer.parseInt(part); if (stopFlag == 0) continue;}
                  if (imatch == 3) { rn2ed = Integer.parseInt(part); if (stopFlag == 0) continue;}
                  rn1sd = Integer.parseInt(part);
                  if (stopFlag != 0) Integer.parseInt(part);
               }
               else
               {
                  Integer.parseInt(part);
               }
               if (stopFlag != 0) break;
            }

            // Stops at the end of the report or once every group has a row.
            if (((rn1sd == -1) && (stopFlag == 0)) || ((row > positions1.size() - 1) && (stopFlag == 0))) break;

            resultTable[row][0] = rn1sd; // store the beginning result compare line position
            resultTable[row][2] = rn2sd;
            resultTable[row][3] = rn2ed;

            // Column 4 codes the record's label as 0, 1 or 2.
            if (token3.equals(strings[52])) resultTable[row][4] = 0;
            if (token3.equals(strings[48])) resultTable[row][4] = 1;
            if (token3.equals(strings[46])) resultTable[row][4] = 2;

            while ((lastline2 < lines2.size()) && ((rn1sd > (compTable2[lastline2][0] + posn1)) || (stopFlag != 0)))
            {
               posn1 = posn1 + compTable2[lastline2][1];
               lastline2++;
               if (stopFlag != 0) break;
            }
            resultTable[row][1] = rn1sd - posn1;
            row++;
         } while (stopFlag == 0);
      }

      // More groups than entries: where one entry covers several groups, it is copied so that each
      // group gets one entry, and every copy needs attention. elapsed counts the copies and shifts
      // the row index into resultTable.
      if (positions1.size() > lines1.size()) // first process data out of First File
      {
         int nlines1 = lines1.size();
         int lastline = lines1.size();
         int elapsed = 0;

         for (int k = 0; k < lastline; k++)
         {
            if ((k + elapsed < lastline) && ((compTable[k][0] != resultTable[k + elapsed][1]) || (compTable[k][1] != 0) || (stopFlag != 0)))
            {
               // At the last entry, the previous entry, if it passes the joined-entry test, is
               // copied until the counts match.
               if (k + 1 == nlines1)
               {
                  if (positions1.size() == lines1.size()) continue;
                  String aline = (String) lines1.elementAt( k + elapsed );
                  if (k > 0) aline = (String) lines1.elementAt( k - 1 + elapsed );
                  if (!aline.startsWith("")) continue;
                  while (positions1.size() > lines1.size())
                  {
                     lines1.insertElementAt( aline, k + elapsed );
                     changesLeft--;
                     numberOfAttentions++;
                     elapsed++;
                     if (stopFlag != 0) break;
                  }
                  continue;
               } // end of last one is in first file
               // A joined entry followed by an unmatched single entry is copied while the single
               // entry's start appears among resultTable's parent starts; once it does not,
               // copying stops.
               if ((k + elapsed + 1 < lastline) && (compTable[k][1] == -1)
                  && ((compTable[k + 1][0] != resultTable[k + elapsed + 1][1]) || (compTable[k + 1][1] != 0) || (stopFlag != 0))
                  && (compTable[k + 1][1] == 0))
               {
                  String aline = (String) lines1.elementAt( k + elapsed );
                  int osize1 = elapsed;
                  int osize2 = positions1.size();
                  int osize3 = lines1.size();
                  int grv = k + 1;
                  while ((positions1.size() > lines1.size()) && (k + 1 < osize3) && (grv + osize1 < osize2)
                     && ((compTable[k + 1][0] != resultTable[grv + osize1][1]) || (compTable[k + 1][1] != 0) || (stopFlag != 0)))
                  {
                     boolean foundit1 = false;
                     int innern1sd1 = compTable[k + 1][0];
                     for (int er = 0; er < osize2; er++)
                     {
                        if (resultTable[er][1] == innern1sd1)
                        {
                           foundit1 = true;
                           if (stopFlag == 0) break;
                        }
                        if (stopFlag != 0) break;
                     }
                     if (!foundit1) break; // value was not found, then it is not a Deleted Line
                     lines1.insertElementAt( aline, k + elapsed );
                     changesLeft--;
                     numberOfAttentions++;
                     elapsed++;
                     lastline = lines1.size();
                     if (positions1.size() == lines1.size()) break;
                     grv++;
                     if (stopFlag != 0) break;
                  }
               } // end n2 comp table is inserted and n1 is deleted
            }
            if (stopFlag != 0) break;
         } // first file insert matching
      }

      // Fewer groups than entries: result rows and entries are walked together. Where a row's
      // parent start does not match the entry, that entry and the one before it are joined,
      // compTable is rebuilt without the removed row, and the walk starts over.
      if (positions1.size() < lines1.size()) // now process data out of 2nd File
      {
         int original = positions1.size();
         int linespos = 0;

         for (int k = 0; k < original; k++)
         {
            // Running past the last entry prints a message and ends the walk.
            if (linespos == lines1.size()) { System.err.println( strings[49]); if (stopFlag == 0) break;}
            if ((resultTable[k][1] == compTable[linespos][0]) || (linespos == 0))
            {
               linespos = linespos + 1;
               if (stopFlag == 0) continue;
            }

            if ((resultTable[k][1] < compTable[linespos][0]) && (stopFlag == 0)) break;

            String aline = (String) lines1.elementAt( linespos - 1 );
            String aline2 = (String) lines1.elementAt( linespos );
            String aline3 = "";
            String aline4 = "";

            // isIns1 and isIns2 are set from label tests on the two records. When they agree, the
            // earlier record is kept alone; otherwise both are joined and the applied and
            // attention counts adjusted.
            boolean isIns1 = true;
            boolean isIns2 = true;

            if (!aline.startsWith("")){
               aline3 = "";
               if (aline.startsWith( strings[45])) isIns1 = false;
            }
            if (aline.startsWith("")) isIns1 = false;
            if (!aline2.startsWith("")){
               aline4 = "";
               if (aline2.startsWith( strings[45])) isIns2 = false;
            }
            if (aline2.startsWith("")) isIns2 = false;

            String mline = null;

            if (isIns1 == isIns2){
               mline = aline;
               if (isIns2){ numberOf1stApplied--; if (stopFlag != 0) numberOf2ndApplied--;}
               else numberOf2ndApplied--;
            }
            else{
               mline = aline4 + aline2 + " " + aline3 + aline;
               if (aline4.equals("") && aline3.equals("")){
                  numberOfAttentions++;
                  changesLeft--;
                  if (isIns2){ numberOf1stApplied--; if (stopFlag != 0) numberOf2ndApplied--;}
                  else numberOf2ndApplied--;
                  if (isIns1){ numberOf1stApplied--; if (stopFlag != 0) numberOf2ndApplied--;}
                  else numberOf2ndApplied--;
               }
               if (aline4.equals("") && !aline3.equals("")){
                  if (isIns2){ numberOf1stApplied--; if (stopFlag != 0) numberOf2ndApplied--;}
                  else numberOf2ndApplied--;
               }
               if (!aline4.equals("") && !aline3.equals("")) numberOfAttentions--;
            }
            lines1.removeElementAt(linespos);
            lines1.removeElementAt(linespos - 1);
            lines1.insertElementAt( mline, linespos - 1 );
            if (positions1.size() == lines1.size()) break;
            // compTable is rebuilt one row shorter, skipping the removed entry's row, and a
            // mixed-side join marks the kept row -1 like other joined entries.
            int[][] newTable = new int[lines1.size()][2];
            int origin = lines1.size();
            int apos = 0;
            for (int ind = 0; ind < origin; ind++){
               if (ind == linespos){
                  if (isIns1 != isIns2) newTable[ind - 1][1] = -1;
                  ind = ind - 1;
                  apos++;
                  linespos = -1;
                  if (stopFlag != 0){
                     newTable[ind][0] = compTable[apos][0];
                     newTable[ind][1] = compTable[apos][1];
                     apos++;
                  }
               }
               else{
                  newTable[ind][0] = compTable[apos][0];
                  newTable[ind][1] = compTable[apos][1];
                  apos++;
               }
               if (stopFlag != 0) break;
            }
            compTable = new int[lines1.size()][2];
            for (int ind = 0; ind < origin; ind++){
               compTable[ind][0] = newTable[ind][0];
               compTable[ind][1] = newTable[ind][1];
               if (stopFlag != 0) break;
            }
            k = 0;
            linespos = 1;
            if (stopFlag != 0) break;
         }

         // The counts are recomputed from the final entries: joined entries need attention, and
         // the rest count as applied from the side their label shows.
         numberOfAttentions = 0;
         int counted = 0;
         numberOf1stApplied = 0;
         numberOf2ndApplied = 0;

         for (int k = 0; k < lines1.size(); k++)
         {
            String aline = (String) lines1.elementAt( k );
            if (aline.startsWith(""))
            {
               numberOfAttentions++;
               if (stopFlag == 0) continue;
            }
            counted++;
            if (aline.startsWith("")){ numberOf1stApplied++; if (stopFlag != 0) numberOf2ndApplied++;}
            else numberOf2ndApplied++;
            if (stopFlag != 0) break;
         }
      }

      // The same marking shortcut as above, now after the counts have been aligned.
      if ((numberOfAttentions == 0) && (positions1.size() == lines1.size()))
      {
         totalChanges = positions1.size();
         for (index = 0; index < positions1.size(); index++)
         {
            String aline = (String) lines1.elementAt( index );
            if (aline.startsWith(""))
            {
               markLeft = true;
               markRight = false;
               if (index == positions1.size() - 1) {advanceLine(); if (stopFlag == 0) break;}
               advanceLine();
               if (index < positions1.size()) index = index - 1;
            }
            if (aline.startsWith(""))
            {
               markLeft = false;
               markRight = true;
               if (index == positions1.size() - 1) {advanceLine(); if (stopFlag == 0) break;}
               advanceLine();
               if (index < positions1.size()) index = index - 1;
            }
            if (stopFlag != 0) break;
         } //end of applying positions to each line
         status = OK;
         return;
      }

      // Colliding inserts with matching counts: unique entries with the strings[53] label that
      // contain strings[56] past position 10 are parsed. When their numbers disagree with the
      // direct compare's second-file lines, a change row yields a pair. With promote set, a delete
      // row is instead recoded 22.
      if ((positions1.size() == lines1.size()) && rescan)
      {
         boolean foundpair = false;
         eacEntries.removeAllElements();
         int[] ipos = new int[2];
         int promoted = 0;

         for (int k = 0; k < lines1.size(); k++)
         {
            String aline = (String) lines1.elementAt( k );
            if (((k <= 0) || !aline.equals((String) lines1.elementAt( k - 1 )))
               && ((k + 1 >= lines1.size()) || !aline.equals((String) lines1.elementAt( k + 1 )))
               && aline.startsWith(strings[53]) && (aline.indexOf( strings[56]) > 10))
            {
               int num1st = 0;
               int num3rd = 0;
               int num4th = 0;
               int num2nd = 0;
               boolean parsed = true;
               // An entry that fails to parse is skipped rather than failing the merge.
               try
               {
                  String aline9 = aline.substring( 4 );
                  int sp = aline9.indexOf( ' ' );
                  String aline2 = aline9.substring( 0, sp );
                  String aline10 = aline9.substring( sp + 1 );
                  int sp2 = aline10.indexOf( ' ' );
                  String aline3 = aline10.substring( 0, sp2 );
                  String aline11 = aline10.substring( sp2 + 1 );
                  int sp3 = aline11.indexOf( ' ' );
                  String aline4 = aline11.substring( 0, sp3 );
                  String aline12 = aline11.substring( sp3 + 1 );
                  String aline5 = aline12.substring( 0, aline12.indexOf( ' ' ) );
                  num1st = Integer.parseInt(aline2);
                  Integer.parseInt(aline3);
                  num3rd = Integer.parseInt(aline4);
                  num4th = Integer.parseInt(aline5);
                  num2nd = Integer.parseInt(aline9.substring( 0, aline.substring( aline.indexOf( strings[56] ) + 4 ).indexOf( ' ' )));
               }
               catch (Exception eax)
               {
                  parsed = false;
               }

               if (parsed && ((num3rd != resultTable[k][2]) || (num4th > resultTable[k][3]) || (stopFlag != 0)) && ((num1st == num2nd) || (stopFlag != 0)))
               {
                  boolean pair = true;
                  if (resultTable[k][4] != 0) // not a change
                  {
                     pair = false;
                     // Deletes are promoted only after setPromote(true); code 22 lets the final
                     // marking take them from the first file.
                     if ((resultTable[k][4] == 2) && (promote || (stopFlag != 0))) // a delete that can be promoted
                     {
                        resultTable[k][4] = 22;
                        promoted++;
                        if (stopFlag != 0) pair = true;
                     }
                  }
                  if (pair)
                  {
                     foundpair = true;
                     ipos[0] = k;
                     ipos[1] = num4th;
                     Object[] entry = {new Integer(ipos[0]), new Integer(ipos[1])};
                     eacEntries.addElement(entry);
                  }
               }
            }
            if (stopFlag != 0) break;
         }

         // Once eacForced is set, this step falls through to the marking below, so it asks for a
         // retry at most once per run.
         if (foundpair && !eacForced)
         {
            eacForced = true;
            totalChanges = positions1.size();
            numberOfAttentions = totalChanges;
            numberOf1stApplied = 0;
            numberOf2ndApplied = 0;
            status = SUREMERGE_ISCONFUSED;
            return;
         }
      }

      // Final marking with matching counts: groups are marked from their side, and promoted
      // deletes (code 22) move from attention to first-applied and are kept from the first file.
      if (positions1.size() == lines1.size())
      {
         totalChanges = positions1.size();
         int firstOther = -1;

         for (index = 0; index < positions1.size(); index++)
         {
            String aline = (String) lines1.elementAt( index );
            if (aline.startsWith( ""))
            {
               markLeft = true;
               markRight = false;
               if (index == positions1.size() - 1) { advanceLine(); if (stopFlag == 0) break;}
               advanceLine();
               if (index < positions1.size()) index = index - 1;
            }
            if (aline.startsWith( ""))
            {
               markLeft = false;
               markRight = true;
               if (index == positions1.size() - 1) {advanceLine(); if (stopFlag == 0) break;}
               advanceLine();
               if (index < positions1.size()) index = index - 1;
            }
            if (aline.startsWith( "") && (resultTable[index][4] != 22) && (firstOther == -1)) firstOther = index;
            if (aline.startsWith( "") && (resultTable[index][4] == 22))
            {
               numberOfAttentions = numberOfAttentions - 1;
               numberOf1stApplied = numberOf1stApplied + 1;
               markLeft = true;
               markRight = false;
               if (index == positions1.size() - 1) {advanceLine(); if (stopFlag == 0) break;}
               advanceLine();
               if (index < positions1.size()) index = index - 1;
            }
            if (stopFlag != 0) break;
         } //end of applying positions to each line

         if (stopFlag == 0)
         {
            status = OK;
            return;
         }
      }

      // The counts could not be aligned, so every group is reported as needing attention and run
      // may retry.
      totalChanges = positions1.size();
      numberOfAttentions = totalChanges;
      numberOf1stApplied = 0;
      numberOf2ndApplied = 0;
      status = SUREMERGE_ISCONFUSED;
      return;
     }

     status = OK; //success
  }      

  /** Marks the change lines of buffer1 at the current position as taken from the first or second file.
  */
  private void advanceLine()
  {
     // Marks the group starting at positions1[index], walking buffer1 line by line. With markLeft,
     // '<' becomes '{' and '>' becomes '+'; with markRight, '<' becomes '-' and '>' becomes '}'.
     // The walk stops at an unchanged line, at a '<' after a '>', or at the buffer end, and
     // writeResult later drops the '-' and '+' lines.
     int stopFlag = DalsalioDiff.debugMode;

     boolean foundLt = false;
     int cpos1;
     cpos1 = -1;
     // With no groups, cpos1 stays -1 and nothing is marked, but index and totalChanges still
     // change.
     if (positions1.size() > 0){ // don't if none were found
        cpos1 = ((Integer) positions1.elementAt(index)).intValue();
     }
     char nc = ' ';
     totalChanges--;

     if (markLeft && !markRight){
        while ((cpos1 > -1) && cpos1 < buffer1.length()){
           nc = buffer1.charAt( cpos1 );
           if (nc == ' ') break; // break out of processing for next line
           if (nc == '<'){
              if (foundLt) break;
              buffer1.setCharAt( cpos1, '{' );
           }
           if (nc == '>'){
              buffer1.setCharAt( cpos1, '+' );
              foundLt = true;
           }
           // Skip to the line feed, then past it to the next line's marker.
           do {
              cpos1++;
           } while (buffer1.charAt( cpos1 ) != '\n');
           cpos1 = cpos1 + 1;
           if (stopFlag != 0) break;
        }
     }

     if (!markLeft && markRight){
        while ((cpos1 > -1) && cpos1 < buffer1.length()){
           nc = buffer1.charAt( cpos1 );
           if (nc == ' ') break; // break out of processing for next line
           if (nc == '<'){
              if (foundLt) break;
              buffer1.setCharAt( cpos1, '-' );
           }
           if (nc == '>'){
              buffer1.setCharAt( cpos1, '}' );
              foundLt = true;
           }
           do {
              cpos1++;
           } while (buffer1.charAt( cpos1 ) != '\n');
           cpos1 = cpos1 + 1;
           if (stopFlag != 0) break;
        }
     }
     index++;
     return;
  }

  /** Write the merged result file.
  */
  private void writeResult(){
   // Writes buffer1 line by line, each line being a marker followed by its text up to a line feed.
   // Lines marked '-', '+', '|' or '~' are dropped, and the rest are written with eolString.
   // Separators go where markers change: leftStr around a '<' block, possStr between '<' and '>',
   // rightStr around a '>' block. Example: ' a', '<b', '>c', ' d' give a, leftStr, b, possStr, c,
   // rightStr, d.
   int stopFlag = DalsalioDiff.debugMode;

   status = OK;
   BufferedWriter outputW = null;
   char prevChar = ' ';
   String leftStr = strings[41] + firstFile;
   String possStr = strings[43];
   String rightStr = strings[40] + this.secondFile;

   try
   {
      FileOutputStream jf = new FileOutputStream(resultFile);
      // Without saveEncoding, the writer uses the platform default charset.
      if (saveEncoding == null) outputW = new BufferedWriter( new OutputStreamWriter( jf));
      else outputW = new BufferedWriter(new OutputStreamWriter( jf,saveEncoding)); 

      // i scans for line feeds, and lastGood is the first text character of the current line, one
      // past its marker; an empty buffer1 writes nothing.
      int i = 1;
      int lastGood = 1;
      char[] readBuf = new char[4096];

      while (i < buffer1.length()){
         if (buffer1.charAt( i ) == '\n'){
            int len = i - lastGood;
            // readBuf is replaced with one of the line length plus 100 when a line is longer than
            // it.
            if (len > readBuf.length) readBuf = new char[len+100];
            buffer1.getChars( lastGood, i, readBuf, 0 );
            char nextChar = buffer1.charAt( lastGood - 1 );
            if (nextChar == '-' || nextChar == '+' || nextChar == '|' || nextChar == '~')
            {
               // Skipping two characters passes the line feed and the next line's marker.
               i = i + 2;
               lastGood = i;
               if (stopFlag == 0) continue;
            }

            if ((prevChar == ' ') && (nextChar == '<')) outputW.write( leftStr + eolString);
            if ((prevChar == ' ') && (nextChar == '>')) outputW.write( rightStr + eolString);
            if ((prevChar == '<') && (nextChar == '>')) outputW.write( possStr + eolString);
            if ((prevChar == '<') && (nextChar == ' ')) outputW.write( leftStr + eolString);
            if ((prevChar == '>') && (nextChar == ' ')) outputW.write( rightStr + eolString);

            outputW.write( readBuf, 0, len );
            outputW.write( eolString );

            prevChar = nextChar;
            i = i + 2;
            lastGood = i;
            if (stopFlag == 0) continue;
         }
         i = i + 1;
         if (stopFlag != 0) return;
      }
   }
   catch (IOException e)
   {
      System.err.println( strings[25] + e.getClass().getName() + strings[42]+ e.getMessage());
      status = ERRORIS_EXCEPTION;
      return;
   }
   finally
   {
      if (outputW != null)
      {
         try
         { 
            // A block still open at the end gets its closing separator: possStr after a trailing
            // '<' line, rightStr after a '>' line. This runs in finally, so it also follows a
            // write error.
            if (prevChar == '<') outputW.write( possStr + eolString);
            if (prevChar == '>') outputW.write( rightStr + eolString);

            outputW.close();
         }
         catch (IOException e) 
         {
            System.err.println( strings[25] + e.getClass().getName() + strings[42]+ e.getMessage());
            status = ERRORIS_EXCEPTION;
            return;
         } // end 'catch block'
      }
   } // end 'finally block'
  }  // end write of Result
 
  /** Return the exit status
  *
  * @return Return the status for the processing.
  */
  public int getStatus()
  {
    // OK (0) on success, otherwise one of the codes above.
    return this.status;
  }

  /** Return the number of change lines
  *
  * @return Return the Number of Changes possible.
  */
  public int getNumberofChanges()
  {
    return this.numberOfChanges;
  }

  /** Return the number of First File changes applied
  *
  * @return Return the Number of First Applied.
  */
  public int getNumberof1stApplied()
  {
    // Zero after a confused merge.
    return this.numberOf1stApplied;
  }

  /** Return the number of Second File changes applied
  *
  * @return Return the Number of Second Applied.
  */
  public int getNumberof2ndApplied()
  {
    return this.numberOf2ndApplied;
  }

  /** Return the number of changes that need attention
  *
  * @return Return the Number of Attentions.
  */
  public int getNumberofAttentions()
  {
    // Equals totalChanges when the merge gave up.
    return this.numberOfAttentions;
  }

  /** Return the encoding for the First File
  *
  * @return Return the First File Encoding.
  */
  public String get1stFileEncoding()
  {
    // After a run this may hold the detected encoding rather than the one that was set.
    return this.firstFileEncoding;
  }

  /** Return the encoding for the Second File
  *
  * @return Return the Second File Encoding.
  */
  public String get2ndFileEncoding()
  {
    return this.secondFileEncoding;
  }

  /** Return the encoding for the Parent File
  *
  * @return Return the Parent File Encoding.
  */
  public String getparFileEncoding()
  {
    return this.parFileEncoding;
  }

  /** Return the encoding for the Output File
  *
  * @return Return the Output File Encoding.
  */
  public String getsavFileEncoding()
  {
    return this.saveEncoding;
  }

  /** Set the DalsalioExit hook for exit handling
  *
  */
  public void setDalsalioExit(DalsalioExit aExit)
  {
    // The hook is called on the merge thread, not the caller's.
    this.exit = aExit;
  }

  /** Set an OEM License Key
  *
  * @param        is  ByteArrayInputStream containing an OEM License Code
  */
  public void setOEMLicenseKey(ByteArrayInputStream is)
  {
     // The key is read once, here, and must match one of the fixed key records; a rejected key
     // leaves the evaluation check in force.
     this.oemLicenseKeyValid = readLicense(is, true);
  }

  /** Sets the first file
  * 
  * @param        filename STRING file name, absolute or relative
  */
  public void set1stFile(String filename)
  {
     this.firstFile = filename;
  }

  /** Sets the second file
  * 
  * @param        filename STRING file name, absolute or relative
  */
  public void set2ndFile(String filename)
  {
     this.secondFile = filename;
  }

  /** Sets the parent (third) file
  * 
  * @param        filename STRING file name, absolute or relative
  */
  public void setParentFile(String filename)
  {
     // Null runs only the two-way compare and skips the merge.
     this.parentFile = filename;
  }

  /** Sets the result file
  * 
  * @param        filename STRING file name, absolute or relative
  */
  public void setResultFile(String filename)
  {
     // Null means nothing is written; the compare and merge still run.
     this.resultFile = filename;
  }

  /** Sets the expanded block size added to the merge tolerance
  * 
  * @param        expver INT
  */
  public void setExpandedBlock(int expver)
  {
     // Added to every grouping tolerance in mergeLines and passed to each compare.
     this.expandedBlock = expver;
  }

  /** Sets the file encoding used for all files
  * 
  * @param        enc STRING encoding valid for java.io reader and writer
  */
  public void setFileEncoding(String enc)
  {
     // Applied in checkLicense only to per-file encodings that are still null.
     this.fileEncoding = enc;
  }

  /** Sets the file encoding used for the First file
  * 
  * @param        fileencoding STRING encoding valid for compare
  */
  public void set1stFileEncoding(String fileencoding)
  {
     // Overrides fileEncoding for this file, but automatic detection still replaces it unless
     // setEncodingAutoMode(false) is called.
     this.firstFileEncoding = fileencoding;
  }

  /** Sets the file encoding used for the Second file
  * 
  * @param        fileencoding STRING encoding valid for compare
  */
  public void set2ndFileEncoding(String fileencoding)
  {
     this.secondFileEncoding = fileencoding;
  }

  /** Sets the file encoding used for the Parent file
  * 
  * @param        fileencoding STRING encoding valid for compare
  */
  public void setParFileEncoding(String fileencoding)
  {
     this.parFileEncoding = fileencoding;
  }

  /** Sets the file encoding used for the Result file
  * 
  * @param        fileencoding STRING encoding valid for compare
  */
  public void setSaveEncoding(String fileencoding)
  {
     this.saveEncoding = fileencoding;
  }

  /** Sets the automatic detection of the file encodings
  * 
  * @param        onoff BOOLEAN
  */
  public void setEncodingAutoMode(boolean onoff)
  {
     this.encodingAutoMode = onoff;
  }

  /** Set control to ignore the upper or lower case differences.
  *
  * @param onoff         BOOLEAN whether to ignore upper or lower case differences.
  */
  public void setIgnoreCase(boolean onoff)
  {
     // Passed inverted to every compare.
     this.ignoreCase = onoff;
  }

  /** Set the fields to ignore.
  * 
  * @param        start INT first ignore field value
  * @param        end INT second ignore field value
  */
  public void setIgnoreField(int start, int end)
  {
     this.ignoreField1 = start;
     this.ignoreField2 = end;
  }

  /** Add a second set of fields to ignore.
  * 
  * @param        start INT first ignore field value
  * @param        end INT second ignore field value
  */
  public void setIgnoreField2(int start, int end)
  {
     // Packs both pairs into one int each, three decimal digits per field. Example:
     // setIgnoreField(3, 5) then setIgnoreField2(7, 9) give 3007 and 5009; values above 999 would
     // overlap.
     this.ignoreField1 = this.ignoreField1 * 1000 + start;
     this.ignoreField2 = this.ignoreField2 * 1000 + end;
  }

  /** Set control to ignore all white space differences.
  *
  * @param onoff         BOOLEAN
  */
  public void setIgnoreWhitespace(boolean onoff)
  {
     // Turns all four white space options on or off together.
     this.ignoreWhitespace = onoff;
     this.ignoreLeadingWS = onoff;
     this.ignoreEmbeddedWS = onoff;
     this.ignoreTrailingWS = onoff;
  }

  /** Set control to ignore the leading white space
  * differences.
  *
  * @param onoff         BOOLEAN
  */
  public void setIgnoreLeadingWhiteSpace(boolean onoff)
  {
     // Turning this on also turns ignoreWhitespace on; turning it off leaves ignoreWhitespace as
     // it was.
     if (onoff) this.ignoreWhitespace = onoff;
     this.ignoreLeadingWS = onoff;
  }

  /** Set control to ignore the embedded white space
  * differences.
  *
  * @param onoff         BOOLEAN
  */
  public void setIgnoreEmbeddedWhiteSpace(boolean onoff)
  {
     if (onoff) this.ignoreWhitespace = onoff;
     this.ignoreEmbeddedWS = onoff;
  }

  /** Set control to ignore the trailing white space
  * differences.
  *
  * @param onoff         BOOLEAN
  */
  public void setIgnoreTrailingWhiteSpace(boolean onoff)
  {
     if (onoff) this.ignoreWhitespace = onoff;
     this.ignoreTrailingWS = onoff;
  }

  /** Set control to ignore the extra blank or empty line differences.
  *
  * @param onoff         BOOLEAN
  */
  public void setIgnoreBlank(boolean onoff)
  {
     // Also dropped on the second retry step of a confused merge.
     this.ignoreBlank = onoff;
  }

  /** Set control to promote deletes when appropriate.
  *
  * @param onoff         BOOLEAN
  */
  public void setPromote(boolean onoff)
  {
     // Read only in mergeLines' rescan step, where deletes may be recoded 22 and taken from the
     // first file.
     this.promote = onoff;
  }

  /** Set the number and list of QuickTags regular expressions.
  * 
  * @param        qtRexs STRING list of regular expressions
  * @param        count int number of regular expressions in the list
  */
  public void setQtRexs(String[] qtRexs, int count)
  {
     int stopFlag = DalsalioDiff.debugMode;

     // The arrays are replaced only for a positive count, sized exactly to it. A count of zero
     // keeps the old arrays, but regExCount 0 means none are passed on. A count larger than qtRexs
     // raises ArrayIndexOutOfBoundsException.
     if (count > 0){
        this.regExs = new String[count];
        this.regExTypes = new String[count];
     }
     this.regExCount = count;
     for (int i = 0; i < count; i++){
        this.regExs[i] = qtRexs[i];
        // Every pattern gets the same default type, strings[0].
        this.regExTypes[i] = strings[0];
        if (stopFlag != 0) break;
     }
  }

  /** Set the number and list of QuickTags regular expressions and types.
  * 
  * @param        qtRexs STRING list of regular expressions
  * @param        qtRexsTypes STRING list of types for the regular expressions
  * @param        count int number of regular expressions in the list
  */
  public void setQtRexTyps(String[] qtRexs, String[] qtRexsTypes, int count)
  {
     int stopFlag = DalsalioDiff.debugMode;

     if (count > 0){
        this.regExs = new String[count];
        this.regExTypes = new String[count];
     }
     this.regExCount = count;
     for (int i = 0; i < count; i++){
        this.regExs[i] = qtRexs[i];
        this.regExTypes[i] = qtRexsTypes[i];
        if (stopFlag != 0) break;
     }
  }

  /** Set the size of the tab setting.
  * 
  * @param        tabsize INT
  */
  public void setTabSize(int tabsize)
  {
     this.tabSize = tabsize;
  }

  /** Set the End Of Line format used for the result file.
  *
  * @param eolopt         STRING containing an End Of Line option
  */
  public void setEOLOption(String eolopt)
  {
     int stopFlag = DalsalioDiff.debugMode;

     // The option is tested against three prefixes in order. The first match sets eolString to
     // strings[8], a lone carriage return or a lone line feed, and eolChar follows from it when
     // run starts. A null option raises NullPointerException.
     if (eolopt.startsWith( "")){ eolString = strings[8]; if (stopFlag == 0) return;}
     if (eolopt.startsWith( "")){ eolString = "\r"; if (stopFlag == 0) return;}
     if (eolopt.startsWith( "")){ eolString = "\n";}
  }

  /** Set the automatic detection of the End Of Line format
  * 
  * @param        onoff BOOLEAN
  */
  public void setEOLAutoMode(boolean onoff)
  {
     // When on, checkLicense replaces eolString with the line ending detected in the first file.
     this.eolAutoMode = onoff;
  }

  /** Checks the license file or the evaluation period.
  *
  * @return a BOOLEAN value indicating whether use is allowed.
  */
  private boolean checkEvaluation() {

     // A license file found in a directory built from system properties sets licenseLevel, and a
     // readable one below level 101 allows use at once. Otherwise a period of n days is counted:
     // 21 without a license, or level minus 100 for a timed one. The count starts from the
     // evaluation record's date, the license date, or a fixed date when no key file exists.
     // Example: n 21 and a record 20 days old is allowed, 21 days is refused.
     int stopFlag = DalsalioDiff.debugMode;

     boolean success = true;
     Date fdate = null;
     String key = strings[38];
     String tempst1 = strings[33];
     licenseLevel = 0;
     Date pdate = null;

     Properties props = new Properties(System.getProperties());
     String ls = props.getProperty( strings[5]);
     String ls2 = props.getProperty( strings[3]);
     String ls3 = strings[7];
     String bitn = props.getProperty( strings[2]);
     if (bitn.startsWith( strings[6])) ls3 = strings[1];
     if (bitn.startsWith( strings[32])) ls3 = strings[35];

     int n = 21;

     File lf = new File(ls2 + ls + ls3);
     // Key files are listed with KeyFileFilter; a missing or empty directory prints a message and
     // leaves no candidates.
     String[] stringArrayT = lf.list( new KeyFileFilter());
     int number_of_scans = 0;

     if (stringArrayT == null) {
        System.err.println( strings[39] + ls2 + ls + ls3);
     }
     else if (stringArrayT.length == 0) {
        System.err.println( strings[39] + ls2 + ls + ls3);
        if (stopFlag != 0) number_of_scans = stringArrayT.length;
     }
     else number_of_scans = stringArrayT.length;

     int scans;
     // The first name that, lowercased, starts with either accepted prefix is used; with none, the
     // fallback name strings[36] is tried.
     for (scans = 0; scans < number_of_scans; scans++)
     {
       String tempst = stringArrayT[scans].toLowerCase();
       if (tempst.startsWith( strings[37]) || tempst.startsWith( strings[34])) break;
       if (stopFlag != 0) break;
     }
     if (scans == number_of_scans) tempst1 = strings[36];
     else tempst1 = stringArrayT[scans];

     try
     {
       // Seven objects in fixed order; any read or cast failure means unlicensed. Of them, only
       // the date and the level are kept.
       FileInputStream fis = new FileInputStream(ls2 + ls + ls3 + ls + tempst1);
       ObjectInputStream objin = openLicenseStream(fis);
       Integer integer1 = (Integer) objin.readObject();
       Integer integer2 = (Integer) objin.readObject();
       Integer integer3 = (Integer) objin.readObject();
       fdate = (Date) objin.readObject();
       String module = (String) objin.readObject();
       String ca = (String) objin.readObject();
       Integer lvl = (Integer) objin.readObject();
       objin.close();
       integer1.intValue();
       integer2.intValue();
       integer3.intValue();
       // A null level throws on unboxing and is treated like any other read failure.
       licenseLevel = lvl;
     }
     catch (Exception e)
     {
         success = false;
         licensed = false;
     }
     // licensed is set by any readable license file, timed or not.
     if (success)
     {
        licensed = true;
        // Levels up to 100 are permanent; above that the level encodes the allowed days.
        if (licenseLevel < 101){
           return true;
        }
        n = licenseLevel - 100;
     }
     // The evaluation record holds four vectors, a File and the start date, in the order
     // saveEvaluation writes them; a missing or unreadable record leaves pdate null.
     try
     {
       FileInputStream fis = new FileInputStream(ls2 + ls + ls3 + ls + strings[4]);
       ObjectInputStream objin = new ObjectInputStream(fis);
       Vector moduleV = (Vector) objin.readObject();
       Vector compV = (Vector) objin.readObject();
       Vector ts_seconds = (Vector) objin.readObject();
       Vector ts_nanos = (Vector) objin.readObject();
       File cok = (File) objin.readObject();
       Date lstd = (Date) objin.readObject();
       if (lstd != null) pdate = lstd;
       objin.close();
     }
     catch (Exception e)
     {
     }

     // A timed license counts from its own date instead of the evaluation record's.
     if (licenseLevel > 100) pdate = fdate;

     if (tempst1.equals( strings[36]))
     {
       pdate = new GregorianCalendar( 2014,5,1).getTime();
     }

     // With no date at all, counting starts now, so the full period remains.
     if (pdate == null){
        pdate = new Date();
     }

     // Whole days elapsed, truncated, so 47 hours count as one day.
     long dif_seconds = new Date().getTime() / 1000L - pdate.getTime() / 1000L;
     long dif_days = dif_seconds / 86400L;  // 86400 seconds in a 24 hour day

     // Zero or fewer days left refuses use, for example n 21 after 21 days.
     if (n - dif_days <= 0L){
        return false;
     }
  return true;
  }

  /** Reads and checks an OEM license key.
  *
  * @param is         InputStream containing a License Key.
  * @param invocationCount  whether the key values are checked against the known keys
  * @return whether the key is valid
  */
  private boolean readLicense(InputStream is, boolean invocationCount)
  {
     // Reads an OEM key with the same seven-object layout as the license file, through
     // openLicenseStream. A read failure, a first number on the fixed reject list, or a level
     // above 100 makes it invalid. With invocationCount true, it must also match one of two fixed
     // key records, which sets licensed.
     int stopFlag = DalsalioDiff.debugMode;

     boolean returned = true;
     // Negative defaults keep a failed read from matching any key record.
     int integer1 = -3;
     int integer2 = -6;
     int integer3 = -5;
     int integer4 = -4;
     String module = " ";
     String ca = " ";

     try
     {
       ObjectInputStream objin = openLicenseStream(is);
       Integer value1 = (Integer) objin.readObject();
       Integer value2 = (Integer) objin.readObject();
       Integer value3 = (Integer) objin.readObject();
       Date d = (Date) objin.readObject();
       module = (String) objin.readObject();
       ca = (String) objin.readObject();
       Integer value4 = (Integer) objin.readObject();
       objin.close();
       integer1 = value1;
       integer2 = value2;
       integer3 = value3;
       integer4 = value4;
     }
     catch (Exception e)
     {
       System.err.println( strings[30] + e);
       returned = false;
     }
     if (integer1 == 13) returned = false; 
     if (integer1 == 16) returned = false;
     if (integer1 == 21) returned = false;
     if (integer1 == 27) returned = false;
     if (integer1 == 149) returned = false;
     if (integer1 == 150) returned = false;
     if (integer1 == 163) returned = false;
     if (integer1 == 170) returned = false;
     if (integer4 > 100) returned = false;

     if (returned && invocationCount)
     {
       if (integer1 == 10000 && integer2 == 5 && integer3 == 0 && integer4 == 11 && module.equals( strings[31]) && ca.equals( strings[29])){
            licensed = true; 
            if (stopFlag == 0) return returned;
       }
       if (integer1 == 66066 && integer2 == 8 && integer3 == 2 && integer4 == 11 && module.equals( strings[28]) && ca.equals( strings[27])){
            licensed = true; 
            if (stopFlag == 0) return returned;
       }

       // When checking is on, a key that passes the reject list but matches no record is still
       // invalid.
       returned = false;
     }
     return returned;
  }

  /** Opens a stream of license data that holds only numbers, dates and strings.
  *
  * @param in         InputStream containing license data.
  * @return the object stream reading the license data
  */
  private static ObjectInputStream openLicenseStream(InputStream in) throws IOException
  {
     // Resolves only Integer, Number, Date and String; any other class raises
     // InvalidClassException before it is loaded, and both callers treat that as an invalid
     // license. Number is needed because a serialized Integer carries its superclass's descriptor.
     return new ObjectInputStream(in) {
        @Override
        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
        {
           String name = desc.getName();
           if (!name.equals("java.lang.Integer") && !name.equals("java.lang.Number")
              && !name.equals("java.util.Date") && !name.equals("java.lang.String"))
           {
              throw new InvalidClassException(name, "unexpected class in license data");
           }
           return super.resolveClass(desc);
        }
     };
  }

  /** Writes the evaluation start record.
  */
  private void saveEvaluation(){
      // Writes the record that checkEvaluation reads back: four empty vectors, a null File, the
      // current date, then nine nulls. checkEvaluation takes the date as the sixth object, so the
      // two orders must stay in step. Write failures are ignored, leaving no record, and the next
      // checkLicense tries again.
      Date dd = new Date();
  
      Vector moduleV = new Vector(8);
      Vector compV = new Vector(8);
      Vector ts_seconds = new Vector(8);
      Vector ts_nanos = new Vector(8);

      File isok = null;
     
      Properties props = new Properties(System.getProperties());
      String ls = props.getProperty( strings[5]);
      String ls2 = props.getProperty( strings[3]);
      String ls3 = strings[7];

      if (props.getProperty( strings[2]).startsWith( strings[6])) ls3 = strings[1];

      try
      {
        FileOutputStream fos = new FileOutputStream(ls2 + ls + ls3 + ls + strings[4]);
        ObjectOutputStream objout = new ObjectOutputStream(fos);
        objout.writeObject(moduleV);
        objout.writeObject(compV);
        objout.writeObject(ts_seconds);  
        objout.writeObject(ts_nanos);
        objout.writeObject(isok);
        objout.writeObject(dd);
        objout.writeObject(null);
        objout.writeObject(null);
        objout.writeObject(null);
        objout.writeObject(null);
        objout.writeObject(null);
        objout.writeObject(null);
        objout.writeObject(null);
        objout.writeObject(null);
        objout.writeObject(null);
        objout.flush();
        objout.close();
      }
      catch (IOException ex){ }
    return;
  }
}
