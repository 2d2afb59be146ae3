/*
 * Runs one unified-diff patch job on its own thread. The caller sets file names, encodings and
 * options through the setters and starts the thread. run then checks the license and inputs, reads
 * the original and patch text, makes sure the patch is unified, hands both to a new PatchU and
 * writes its result to the output file. The chunk counts from PatchU decide the final status.
 * Chunks that were not applied can be echoed to the console and copied to a rejects file. Every
 * ending of run calls the optional DalsalioExit hook, passing true only when status is OK. Callers
 * read getStatus and the chunk getters after that. License data comes from serialized files in a
 * folder built from system properties, and the texts and property keys used here come from a
 * static table filled by decodeString when the class loads.
 */
package com.dalsalio.inside;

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
 * The patch job runs through Thread.start, and one instance holds its settings between runs. Each
 * run resets the status and the counters, so an object can be run again after its settings change.
 */
public class DalsalioUPatch extends Thread{

  final boolean strictMode=false;  

  // error codes
  public static final int OK = 0;
  /**
   * These values are stored in status. The numbering has gaps, so callers should compare against
   * the constants rather than against ranges.
   */
  public static final int CANT_FIND_ORGFILE  = 1;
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

  // patch file formats
  public static final int NORMAL = 0;
  /**
   * These are the results of detectFormat. run carries on only for UNIFIED and sets
   * PATFILE_NOTUNIFID for the other three.
   */
  public static final int EDIT = 1;
  public static final int CONTEXT = 2;
  public static final int UNIFIED = 3;

  /**
   * Path as given to setOrgFile. orgFileName holds only its last name element; validateInputs
   * fills it and run passes it to PatchU.
   */
  private String orgFile = null;
  private String orgFileName = null;

  private String patFile = null;

  private String outFile = null;

  private boolean ignoreWhitespace = false;

  /**
   * Starts as a system property read with a key from the string table. setEOLOption can replace
   * it. run derives eolChar from it, hands it to PatchU, and writeRejects ends each rejected line
   * with it.
   */
  private String lineSeparator = (new Properties(System.getProperties())).getProperty(strings[31]);

  /**
   * Common encoding. validateInputs copies it only into those per-file encodings that are still
   * null, so a per-file setting wins. Null everywhere means the platform default reader and
   * writer.
   */
  private String fileEncoding = null;
  private String orgFileEncoding = null;
  private String patFileEncoding = null;
  private String outFileEncoding = null;

  /**
   * A rejects file is written only when this is true and rejFile is set. Verbose output to stderr
   * does not depend on it.
   */
  private boolean rejectsOut = true;
  private String rejFile = null;
  private boolean silentOption = false;
  private boolean verboseOption = false;

  /**
   * Holds the last character of lineSeparator, set at the start of run. A separator longer than
   * two characters leaves it unchanged.
   */
  private char eolChar = '\n';

  /**
   * Set true by checkLicense when a license file loads, or by readLicenseKey when an OEM key
   * matches one of its accepted combinations.
   */
  private boolean licensed = false;
  private boolean oemLicenseAccepted = false;
  /**
   * Taken from the last Integer in the license file. A value of 4 blocks patching in
   * validateInputs. Values above 100 give an evaluation length of licenseCode minus 100 days.
   */
  private int licenseCode;

  private DalsalioExit exitHook = null;

  private PatchU patcher = null;

  /**
   * Starts as ERRORIS_EXCEPTION and run resets it to that value, so a run stopped by an unexpected
   * exception never reports OK.
   */
  private int status = ERRORIS_EXCEPTION;	
  private int numberOfChunks = 0;
  private int appliedChunks = 0;
  private int notAppliedChunks = 0;

  private String orgText = null;
  private String patText = null;
  private String patchedText = null;
 
  /**
   * The constructor of DalsalioUPatch.
   */
  public DalsalioUPatch() {
      super();
  }

  /**
   * The run methode of the Thread DalsalioUPatch.
   */
  public void run()
  {
    // Clear the results of any earlier run before validating. Until PatchU is created again, the
    // getters report zero chunks and getUnifiedChunksList returns null.
    status = ERRORIS_EXCEPTION;
    numberOfChunks = 0;
    appliedChunks = 0;
    notAppliedChunks = 0;

    patcher = null;

    // For a two-character separator such as carriage return plus line feed, index 1 gives the line
    // feed. For a one-character separator, that character is used.
    int eolCharsCount = lineSeparator.length();

    // take the last character of the line separator
    if (eolCharsCount == 1) eolChar = lineSeparator.charAt(0);
    if (eolCharsCount == 2) eolChar = lineSeparator.charAt(1);

    // validateInputs leaves status at OK only if the license, all three paths and every encoding
    // pass. Anything else ends the run here, before any file is read.
    validateInputs();

    if (status != OK) {
       if (exitHook != null ) {
          exitHook.exithook(false);
       }
       return;
    }

    try {
       // The whole original file is read into memory in its own encoding. Any failure to open or
       // decode it becomes ERRORIS_EXCEPTION.
       orgText = readFile(orgFile,orgFileEncoding);
    } catch (Exception e) {
      status = ERRORIS_EXCEPTION;
      System.err.println(strings[28]+orgFile+strings[23]);
      System.err.println(e.toString());
      if (exitHook != null ) {
         exitHook.exithook(false);
      }
      return;
    }

    try {
       patText = readFile(patFile,patFileEncoding);
    } catch (Exception e) {
      status = ERRORIS_EXCEPTION;
      System.err.println(strings[28]+patFile+strings[23]);
      System.err.println(e.toString());
      if (exitHook != null ) {
         exitHook.exithook(false);
      }
      return;
    }

    int sourceContentType;
    try {
       // An empty patch makes readLine return null in detectFormat, and the resulting
       // NullPointerException lands here as ERRORIS_EXCEPTION.
       sourceContentType = detectFormat(patText);
    } catch (Exception e) {
      status = ERRORIS_EXCEPTION;
      System.err.println(strings[27]+patFile+strings[23]);
      System.err.println(e.toString());
      if (exitHook != null ) {
         exitHook.exithook(false);
      }
      return;
    }

    if (sourceContentType != UNIFIED) {
      status = PATFILE_NOTUNIFID;
      System.err.println(strings[24]+patFile+strings[26]);
      if (exitHook != null ) {
         exitHook.exithook(false);
      }
      return;
    }
    // A fresh PatchU is created for every run. Its LINE_SEPARATOR must be set before patchUnified
    // so the output lines are joined with the chosen separator.
    patcher = new PatchU();
    patcher.LINE_SEPARATOR = lineSeparator;
    patchedText = patcher.patchUnified(patText,orgText,orgFileName,verboseOption,ignoreWhitespace,silentOption);

    try {
      // The output is written even when some chunks failed, so the output file can be partly
      // patched while status reports UPATCH_NOTCOMPLET.
      writeFile(patchedText,outFile, outFileEncoding);
    }
    catch (IOException e) {
      status = ERRORIS_EXCEPTION;
      System.err.println(strings[25]+outFile+strings[23]);
      System.err.println(e.toString());
      if (exitHook != null ) {
         exitHook.exithook(false);
      }
      return;
    }

    // get statistics
    if (patcher != null) {
      // While DalsalioDiff.debugFlag is set, both counts are forced to zero, which makes status
      // UPATCH_FNNOTFOUND.
      numberOfChunks = patcher.number_of_Chunks;
      appliedChunks = patcher.applied_Chunks;
      if(DalsalioDiff.debugFlag) {
          numberOfChunks = 0;
          appliedChunks = 0;
      }
    } else {
      numberOfChunks = 0;
      appliedChunks = 0;
    }

    // Example: 5 chunks with 3 applied gives 2 not applied, so status becomes UPATCH_NOTCOMPLET.
    notAppliedChunks = numberOfChunks - appliedChunks;

    // With zero chunks, notAppliedChunks is also zero, so UPATCH_FNNOTFOUND survives the next
    // check. When both checks pass, status stays OK from validateInputs.
    if (numberOfChunks == 0) {
      status = UPATCH_FNNOTFOUND;
    }

    if (notAppliedChunks != 0) {
      status = UPATCH_NOTCOMPLET;
      // Verbose mode alone also calls writeRejects, which then only prints to the console because
      // no rejects file is opened.
      if ( (rejectsOut && rejFile != null) || verboseOption) {  // must rejects be written?
         try {
            writeRejects();
         }
         catch (IOException e) {
            status = ERRORIS_EXCEPTION;
            System.err.println(strings[25]+rejFile+strings[23]);
            System.err.println(e.toString());
            if (exitHook != null ) {
               exitHook.exithook(false);
            }
            return;
         }
      }
    }
    // By this point status is OK, UPATCH_FNNOTFOUND or UPATCH_NOTCOMPLET. Only OK is reported to
    // the hook as success.
    if (status == OK) {
       if (exitHook != null ) {
          exitHook.exithook(true);
       }
     } else {
       if (exitHook != null ) {
          exitHook.exithook(false);
       }
     }
  }

   /**
   * Writes the rejects file.
   */
  private void writeRejects() throws IOException {
    // Walks PatchU's chunk list. For each chunk that was not applied, it prints a reason and the
    // chunk's lines and, when a rejects file is open, copies every line of the chunk into it.
    String current_line;
    UnifiedChunk current_chunk;

    boolean debug = DalsalioDiff.debugFlag;
    FileOutputStream rejects = null;
    // The file is opened only when rejects are wanted and named. Otherwise rejtxt stays null and
    // only console output happens.
    if (rejectsOut && rejFile != null) {
      rejects = new FileOutputStream(rejFile);
    }

    BufferedWriter rejtxt = null;
    if (rejectsOut && rejFile != null) { 
      // Rejected lines come from the patch text, so the rejects file is written in the patch
      // file's encoding.
      if (patFileEncoding == null) {
         rejtxt = new BufferedWriter(new OutputStreamWriter(rejects));
      } else {
         rejtxt = new BufferedWriter(new OutputStreamWriter(rejects, patFileEncoding));
      }
    }

    if (patcher != null) {
      List<UnifiedChunk> chList = patcher.getChunksList();
      for (Iterator<UnifiedChunk> iter = chList.iterator(); iter.hasNext();) {
        current_chunk = iter.next();
        if (!current_chunk.applied) {
          // report why the chunk was not applied
          chunkMessage: {
          // Breaking out of the labelled block stops any further reason messages, so normally at
          // most one reason is printed. In verbose mode an invalid chunk goes to stderr only. In
          // silent mode nothing goes to stdout. Otherwise the reason goes to stdout.
          if (!current_chunk.valid) {
            if (verboseOption) {
               System.err.println(strings[22]);
               if (!debug) {
                 break chunkMessage;
               }
             }
             if (silentOption) {
               break chunkMessage;
             }
             System.out.println(strings[22]);
             if (!debug) {
               break chunkMessage;
             }
          }
          // Reached only for a valid chunk, unless the debug flag is set. The context message
          // follows the same stderr, silent and stdout rules as the validity message.
          if (!current_chunk.contextFound) {
            if (verboseOption) {
               System.err.println(strings[21]);
               if (!debug) {
               break chunkMessage;
               }
             }
             if (!silentOption) { 
                System.out.println(strings[21]);
             }
          }
          }
          for (int i = 0, n = current_chunk.chunklines.size(); i < n; i++) {
            current_line = current_chunk.chunklines.get(i);
            lineMessage: {
            if (verboseOption) {
               System.err.println(current_line);
               if (!debug) {
                 break lineMessage;
               }
             }
             if ( (!silentOption) && (i == 0)) {
                System.out.println(current_line);
             }
            }
             if (rejtxt != null) {
               rejtxt.write(current_line + lineSeparator);
             }
             // With the debug flag set, only the first line of the first rejected chunk is
             // handled.
             if (debug) {
               break;
             }
          }
        }
        if (debug) {
          break;
       }
      }
    }
    // Closing flushes the buffered lines into the file. When no file was requested, nothing needs
    // closing.
    if (rejtxt != null) {
      rejtxt.close();
    }
  }

   /**
   * Validates the input parameter.
   */
  private void validateInputs()
  {
     // Check the license
     if (oemLicenseAccepted || checkLicense()) {
     } else {
        // Reached when neither an accepted OEM key nor checkLicense allows use. An accepted OEM
        // key skips checkLicense, so licenseCode keeps its earlier value, which is 0 on a new
        // object.
        System.err.println(strings[2]);
        status = EVALPER_ISEXPIRED;
        return;
     }

     // This check comes after checkLicense has set licenseCode from the license file.
     if (licenseCode == 4) {
        System.err.println(strings[7]);
        status = UPATCH_NOTALLOWED;
        return;
     }

     // The license folder is a directory property, a separator and a folder name from the table,
     // and the OS name can select a different folder name.
     Properties props = new Properties(System.getProperties());
     String fileSep1 = props.getProperty(strings[18]);
     String path1 = props.getProperty(strings[6]);
     String licensePath = strings[13];

     String os = props.getProperty(strings[20]);
     if (os.startsWith(strings[8])) {
       licensePath = strings[5];
     }

     // Creating the state file here records today as its stored date. Later calls to checkLicense
     // then read that date as the start of the evaluation period.
     File myLicenseFile = new File(path1+fileSep1+licensePath+fileSep1+strings[15]);
     boolean licfileexists1 = myLicenseFile.exists();
     if (!licfileexists1) {
        writeLicenseFile();
     }

     // Checks run in a fixed order: null, existence, directory, then readability. The first
     // failure sets its code and returns, so only one problem is reported.
     if (orgFile == null) {
        System.err.println(strings[11]+orgFile);
        status = CANT_FIND_ORGFILE;
        return;
     }

     File orgfile = new File(orgFile);
     if (!orgfile.exists()) {
        System.err.println(strings[9]+orgFile);
        status = CANT_FIND_ORGFILE;
        return;
     }

     if (orgfile.isDirectory()) {
        System.err.println( strings[12]+orgFile);
        status = ISAFOLDER_ORGFILE;
        return;
     }

     if (!orgfile.canRead()) {
        System.err.println( strings[1]+orgFile);
        status = CANT_READ_ORGFILE;
        return;
     }

     // Only the bare name is kept for PatchU. The full path is still used for reading.
     orgFileName = orgfile.getName();

     if (patFile == null) {
        System.err.println( strings[19]+patFile);
        status = CANT_FIND_PATFILE;
        return;
     }

     File patfile = new File(patFile);
     if (!patfile.exists()) {
        System.err.println(strings[14]+patFile);
        status = CANT_FIND_PATFILE;
        return;
     }

     if (patfile.isDirectory()) {
        System.err.println(strings[10]+patFile);
        status = ISAFOLDER_PATFILE;
        return;
     }

     if (!patfile.canRead()) {
        System.err.println(strings[16]+patFile);
        status = CANT_READ_PATFILE;
        return;
     }

     // Only presence is checked here. Whether the output can be written shows up later in
     // writeFile.
     if (outFile == null) {
        System.err.println(strings[4]);
        status = CANT_WRIT_OUTFILE;
        return;
     }

     // read file encoding params
     if ( (fileEncoding != null) && (orgFileEncoding == null) ) orgFileEncoding = fileEncoding;
     if ( (fileEncoding != null) && (patFileEncoding == null) ) patFileEncoding = fileEncoding;
     if ( (fileEncoding != null) && (outFileEncoding == null) ) outFileEncoding = fileEncoding;

     // check encoding
     if (fileEncoding != null) {
       // Each encoding name is tested by encoding a sample string from the table. An unknown
       // charset name makes getBytes throw UnsupportedEncodingException, which becomes
       // ENCODING_NOTAVAIL.
       try {
          (strings[3]).getBytes(fileEncoding);
       }
       catch (UnsupportedEncodingException e) {
          System.err.println(strings[17]+fileEncoding);
          status = ENCODING_NOTAVAIL;
          return;
       }
     }
     if (orgFileEncoding != null) {
       try {
          (strings[3]).getBytes(orgFileEncoding);
       }
       catch (UnsupportedEncodingException e) {
          System.err.println(strings[17]+orgFileEncoding);
          status = ENCODING_NOTAVAIL;
          return;
       }
     }
     if (patFileEncoding != null) {
       try {
          (strings[3]).getBytes(patFileEncoding);
       }
       catch (UnsupportedEncodingException e) {
          System.err.println(strings[17]+patFileEncoding);
          status = ENCODING_NOTAVAIL;
          return;
       }
     }
     if (outFileEncoding != null) {
       try {
          (strings[3]).getBytes(outFileEncoding);
       }
       catch (UnsupportedEncodingException e) {
          System.err.println(strings[17]+outFileEncoding);
          status = ENCODING_NOTAVAIL;
          return;
       }
     }

     // Reached only when every check above passed.
     status = OK;
  }

  /**
   * Gets the status.
   * @return status of the patching Thread.
   */
  public int getStatus() { return status; }

  /**
   * Gets the number of Chunks.
   * @return number of chunks.
   */
  public int getNumberofChunks()
  {
    // Each call reads the live count from the current PatchU, so the value is zero before the
    // first run and after a run that stopped before patching.
    if (patcher != null) {
      numberOfChunks = patcher.number_of_Chunks;
      if(DalsalioDiff.debugFlag) numberOfChunks = 0;
    } else {
      numberOfChunks = 0;
    }
    return numberOfChunks;
  }

  /**
   * Gets the number of applied Chunks.
   * @return number of applied chunks.
   */
  public int getNumberofAppliedChunks()
  {
    if (patcher != null) {
      appliedChunks = patcher.applied_Chunks;
      if(DalsalioDiff.debugFlag) appliedChunks = 0;
    } else {
      appliedChunks = 0;
    }
    return appliedChunks;
  }

  /**
   * Gets the number of not applied Chunks.
   * @return number of not applied chunks.
   */
  public int getNumberofNotAppliedChunks()
  {
    // Example: number_of_Chunks 4 and applied_Chunks 4 gives 0, as does a missing patcher, so a
    // zero result alone does not mean success.
    if (patcher != null) {
      numberOfChunks = patcher.number_of_Chunks;
      appliedChunks = patcher.applied_Chunks;
      if(DalsalioDiff.debugFlag) {
          numberOfChunks = 0;
          appliedChunks = 0;
      }
    } else {
      numberOfChunks = 0;
      appliedChunks = 0;
    }
    notAppliedChunks = numberOfChunks-appliedChunks;
    return notAppliedChunks;
  }

  /**
   * Gets the list of UnifiedChunks.
   * @return the list of UnifiedChunks.
   */
  public List<UnifiedChunk> getUnifiedChunksList()
  {
    // Returns null before any run, and also when the latest run stopped before PatchU was created,
    // because run clears patcher first.
    if (patcher != null) {
      return patcher.getChunksList();
    } else {
      return null;
    }
  }

  /**
   * Sets the DalsalioExit object.
   * @param newobject the DalsalioExit object
   */
  public void setDalsalioExit (DalsalioExit newobject)
  {
      this.exitHook = newobject;
  }

  /**
   * Sets the OEM ByteArrayInputStream to check the OEM license.
   * @param inputstream the OEM ByteArrayInputStream 
   */
  public void setOEMLicenseKey(ByteArrayInputStream inputstream)
  {
     // Must be called before start, because validateInputs reads the flag. The key is always
     // checked in strict mode here.
     oemLicenseAccepted = readLicenseKey(inputstream,true);
  }

  /**
   * Sets the orginal/source filename.
   * @param orgfile the orginal/source filename 
   */
  public void setOrgFile (String orgfile)
  {
      orgFile = orgfile;
  }

  /**
   * Sets the filename of the unified diff file.
   * @param patfile the filename of the unified diff file 
   */
  public void setPatFile (String patfile)
  {
      patFile = patfile;
  }

  /**
   * Sets the patched filename.
   * @param outfile the patched filename 
   */
  public void setOutFile (String outfile)
  {
      outFile = outfile;
  }

  /**
   * Sets the rejects filename.
   * @param rejectsfile the filename to write rejects 
   */
  public void setRejFile (String rejectsfile)
  {
      rejFile = rejectsfile;
  }

  /**
   * Sets the encoding parameter for input and output files.
   * @param newencoding the new encoding parameter
   */
  public void setFileEncoding(String newencoding)
  {
     // Used only as a fallback for per-file encodings that are still null when validateInputs
     // runs.
     fileEncoding = newencoding;
  }

  /**
   * Sets the encoding parameter for the orginal/source file.
   * @param neworgFileEncoding the encoding parameter for the orginal/source file.
   */
  public void setOrgFileEncoding(String neworgFileEncoding)
  {
     orgFileEncoding = neworgFileEncoding;
  }

  /**
   * Sets the encoding parameter for the unified diff file.
   * @param newpatFileEncoding the encoding parameter for the newpatFileEncoding
   */
  public void setPatFileEncoding(String newpatFileEncoding)
  {
     patFileEncoding = newpatFileEncoding;
  }

  /**
   * Sets the encoding parameter for the patched file.
   * @param newoutFileEncoding the encoding parameter for the newoutFileEncoding
   */
  public void setOutFileEncoding(String newoutFileEncoding)
  {
     outFileEncoding = newoutFileEncoding;
  }

  /**
   * Sets the boolean parameter whether or not whitespace is ignored.
   * @param newwhitespace if true, the whitespaces are ignored
   */
  public void setIgnoreWhitespace(boolean newwhitespace)
  {
     ignoreWhitespace = newwhitespace;
  }

  /**
   * Sets the boolean parameter whether or not the rejects file must be create.
   * @param newrejectsOut if true, the rejects file must be create
   */
  public void setRejectsOut(boolean newrejectsOut)
  {
     rejectsOut = newrejectsOut;
  }

  /**
   * Sets the boolean parameter whether or not stdout messages are printed.
   * @param newsilentOption if true, no messages are printed to stdout
   */
  public void setSilentOption(boolean newsilentOption)
  {
     silentOption = newsilentOption;
  }

  /**
   * Sets the boolean parameter whether or not the additional messages to stdout.
   * @param newverboseOption if true, additional messages to out or err
   */
  public void setVerboseOption(boolean newverboseOption)
  {
     verboseOption = newverboseOption;
  }

  /**
   * Sets the end of line option.
   * @param neweolOption the new end of line option
   */
  public void setEOLOption(String neweolOption)
  {
     // Tests the option against three prefixes in turn. The first match sets lineSeparator and
     // returns, unless DalsalioDiff.debugFlag is set, in which case later matches overwrite it.
     // The result only takes effect if this is called before start.
     boolean debug = DalsalioDiff.debugFlag;
     if (neweolOption.startsWith("")) {
        lineSeparator = strings[0];
        if (!debug) {
           return;
        }
     }
     if (neweolOption.startsWith("")) {
        lineSeparator = "\r";
        if (!debug) {
           return;
        }
     }
     if (neweolOption.startsWith("")) {
        lineSeparator = "\n";
     }
  }

   /**
   * Reads the file. (original source file or the unified patchfile.)
   * @param filename the file name
   * @param fileencoding the file encoding
   * @return the file content as String
   */
   private static String readFile(String filename, String fileencoding) throws Exception
   {
      // A null encoding uses FileReader with the platform default charset. Otherwise the
      // de.schlichtherle.io FileInputStream is decoded with the named charset. Line endings are
      // kept as they are in the file.
      Reader sourceReader = null;

      java.io.BufferedReader orgreader = null;

      if (fileencoding == null) {
         orgreader = 
           new BufferedReader( new FileReader(filename) );

      } else {
         FileInputStream instr = 
           new FileInputStream(filename);

         orgreader = 
           new BufferedReader( new InputStreamReader(instr, fileencoding) );
      }
      sourceReader = orgreader;

      StringWriter writer = new StringWriter();
      // copyStream closes the reader, so no stream is left open after a successful read.
      copyStream(sourceReader, writer);

      return writer.toString();
   }

   /**
   * Copies the stream (original source file or the unified patchfile).
   * @param reader the reader for the file
   * @param writer the writer for the file
   */
  private static void copyStream(Reader reader, Writer writer) throws Exception
   {
        boolean debug = DalsalioDiff.debugFlag;
        // Reads in 8192-char blocks. Without the debug flag it loops until read returns -1; with
        // the flag, the do-while body runs once. The writer is flushed but not closed, because the
        // caller still needs its contents.
        char[] buff = new char[1024 * 8];
        int len;

        do {
           len = reader.read(buff);
           if (len == -1)
                if (debug) {
                } else {
                   break;
                }
           writer.write(buff, 0, len);
        } while (!debug);
        writer.flush();
        reader.close();
   }

  /**
   * Detects the file format. (context diff, unified patch, edit script, normal diff.)
   * @param inputString the file content string.
   * @return the format constant (NORMAL, EDIT, CONTEXT or UNIFIED)
   */
  private static int detectFormat(String inputString)
    throws Exception
  {
      boolean debug = DalsalioDiff.debugFlag;
      // Parses the text in memory, so no file is touched again.
      BufferedReader reader = 
        new BufferedReader( new StringReader(inputString) );
  
      // Two header prefixes from the table decide UNIFIED or CONTEXT from the first line alone.
      // Otherwise every line is scanned.
      String firstLine = reader.readLine();
      // check the first line for a known diff header
      if (firstLine.startsWith(strings[29]))
         return UNIFIED;
      if (firstLine.startsWith(strings[30]))
         return CONTEXT;

      String line = firstLine;

      // Any empty line, or any line starting with something other than '-', '<', '>' or a digit,
      // gives EDIT. Example: the lines "3c3", "< a", "---", "> b" all pass, so the result is
      // NORMAL.
      while (line != null) {
         if (line.length() == 0) {
           return EDIT;
         }

         char firstChar = line.charAt(0);
         if (firstChar == '-' || firstChar == '<' || firstChar == '>' ||
          Character.isDigit(firstChar)) {        // all lines must start with "-", "<", ">", or digit
         } else {
            return EDIT;
         }

         line = reader.readLine();

         if (debug) {
           return EDIT;
         }
      }

      return NORMAL;
  }

  /**
   * Writes the result file of the patching process.
   * @param val this String value will be written to the file
   * @param filename name of the result file
   * @param fileencoding file encoding of the result file
   */
   private static void writeFile(String val, String filename, String fileencoding) throws IOException
   {
      // write value to out file
      FileOutputStream out = new FileOutputStream(filename);
      // The stream is the de.schlichtherle.io FileOutputStream. A null encoding uses the platform
      // default. The text is written as given, and close flushes it.
      BufferedWriter writer;
      if (fileencoding == null) {
         writer = 
          new BufferedWriter(new OutputStreamWriter(out));
      } else {
         writer = 
          new BufferedWriter(new OutputStreamWriter(out, fileencoding));
      }

      writer.write(val);
      writer.close();
   }

  /**
   * Checks if a license key exists and is valid.
   * @return true or false.
   */
  private boolean checkLicense() {
      int licensecode = 0;
      int ansilimit = 0;
      int encodelimit = 0;
      int fullemulimit = 0;
     String licensliste = strings[40];
     String lversion = strings[41];

     // Reset first so that a license file that fails to load leaves licenseCode at 0.
     licenseCode = 0;

      Date licenseDate = null;
      Date startDate = null;

      Properties props = new Properties(System.getProperties());
      String fileSep1 = props.getProperty(strings[18]);
      String path1 = props.getProperty(strings[6]);
      String licensePath = strings[13];
      String os = props.getProperty(strings[20]);

      // Both OS checks run, so when both prefixes match, the second folder name wins.
      if (os.startsWith(strings[8]))
        licensePath = strings[5];
      if (os.startsWith(strings[44]))
        licensePath = strings[42];

      boolean debug = DalsalioDiff.debugFlag;
      // This is the default evaluation length in days, used when no license file loads. An
      // evaluation license code replaces it.
      int numberOfDays=21;

      String[] licenseFiles;
      File licfileFolder = new File(path1+fileSep1+licensePath);
      LicenseFileFilter3 licfileFilter = new LicenseFileFilter3(this);
      // The folder listing is filtered by LicenseFileFilter3. A missing folder gives null, which
      // is handled below the same way as an empty list.
      licenseFiles = licfileFolder.list(licfileFilter);
      int licenseFilesLength = 0;

      if ( (licenseFiles == null) || (licenseFiles.length == 0)) {
          System.err.println(strings[43]+path1+fileSep1+licensePath);
            if (debug) {
               licenseFilesLength = licenseFiles.length;
               
            }
      } else {
             licenseFilesLength = licenseFiles.length;
      }

      int y=0;

      // Finds the first listed name whose lowercase form starts with either table prefix. With no
      // match, y ends equal to the list length, e.g. 2 for two files, and a fallback name from the
      // table is used instead.
      while (y<licenseFilesLength) {
          String licfileName = licenseFiles[y].toLowerCase();
          if (licfileName.startsWith(strings[39]) || 
              licfileName.startsWith(strings[38]) ) {
              break;
          }
          y=y+1;

          if (debug) 
            break;
      }

   String licenseFileName = null;
      if (y==licenseFilesLength) {
         licenseFileName = strings[37];
      } else {
         licenseFileName = licenseFiles[y];
      }
      boolean p1loaded = false;
      try {
              // Seven objects are read in a fixed order. The filter is installed before the first
              // readObject. Only the last Integer is kept as licenseCode, and any failure,
              // including a missing file or a wrong type, leaves p1loaded false.
              FileInputStream istream = new FileInputStream(path1+fileSep1+licensePath+fileSep1+licenseFileName);
              ObjectInputStream ois = new ObjectInputStream(istream);
              restrictLicenseClasses(ois);

            Integer licensecodehelper;
            Integer ansilimithelper;
            Integer encodelimithelper;
            String lversionhelper;
            String licenseliste2helper;
            Integer liversionhelper;

            licensecodehelper = (Integer)ois.readObject();
            ansilimithelper = (Integer)ois.readObject();
            encodelimithelper = (Integer)ois.readObject();
            licenseDate = (Date)ois.readObject();
            lversionhelper = (String)ois.readObject();
            licenseliste2helper = (String)ois.readObject();
            liversionhelper = (Integer)ois.readObject();
            ois.close();
            licensecode = licensecodehelper.intValue();
            ansilimit = ansilimithelper.intValue();
            encodelimit = encodelimithelper.intValue();
            licenseCode = liversionhelper.intValue();
            p1loaded = true;
          }

          catch (Exception e)
          {
             p1loaded = false;
             licensed = false;
          }

      // Codes up to 100 count as a full license with no time limit. A code of 130, for example,
      // gives a 30-day evaluation.
      if (p1loaded==true) {
          licensed = true;
          if (licenseCode<101) {
                 return true;
          }

          // codes above 100 carry the length of the evaluation period
          numberOfDays = licenseCode - 100;
      }
      // Reads the state file from writeLicenseFile: four Vectors, a File, then a Date. A non-null
      // Date becomes the start date. Errors are ignored, which leaves startDate null.
      try {
              FileInputStream istream = new FileInputStream(path1+fileSep1+licensePath+fileSep1+strings[15]);
              ObjectInputStream ois = new ObjectInputStream(istream);
              restrictLicenseClasses(ois);
            Vector gufylicensedatavector1, gufylicensedatavector2;
            Vector gufylicensedatavector3, gufylicensedatavector4;
            File lfile;
            Date ldate;

            gufylicensedatavector1 = (Vector)ois.readObject();
            gufylicensedatavector2 = (Vector)ois.readObject();
            gufylicensedatavector3 = (Vector)ois.readObject();
            gufylicensedatavector4 = (Vector)ois.readObject();
            lfile = (File)ois.readObject();
            ldate = (Date)ois.readObject();
            if (ldate != null) 
              startDate = ldate;
            ois.close();
          }

          catch (Exception e) {}
      // For an evaluation code, the date stored in the license file replaces the date recorded in
      // the state file.
      if (licenseCode>100) {
          startDate = licenseDate;
      }

      // The fallback name means no matching license file was found, so a fixed start date is used.
      if (licenseFileName.equals(strings[37])) {
         startDate = new GregorianCalendar(2014, 06 - 1, 01).getTime();
      }

      // Without any start date, today is used, so the full period remains.
      if (startDate == null) {
         startDate = new Date();
      }

       Date nativeDate = new Date();
       // Both times are cut to whole seconds before the day difference is taken.
       Long currentDate = new Long(1000*(nativeDate.getTime()/1000));

       Long firstDate = new Long(1000*(startDate.getTime()/1000));

       // days elapsed since the start date
       long difference2 = (currentDate.longValue() / 1000 - firstDate.longValue() / 1000) / (60 * 60 * 24) ;

       // Example: 21 days allowed with 10 elapsed leaves 11, so the check passes. After 21 or more
       // days, the result is zero or less and the check fails.
       long difference = numberOfDays - difference2;

          if (difference<=0) {
            return false;
          }

      return true;
  }

  /**
   * Reads the OEM license key and checks if it is valid.
   * @param inputstream ByteArrayInputStream with the OEM license key.
   * @param strictCheck license check with string
   * @return true or false.
   */
  private boolean readLicenseKey(InputStream inputstream, boolean strictCheck) {
     boolean debug = DalsalioDiff.debugFlag;
      // Sentinel values such as -3 and " " make sure that a failed read cannot match either
      // accepted combination below.
      boolean licenseaccepted = true;
      int licensecode=-3, ansilimit=-6, encodelimit=-5, fullemulimit=-4;
      String licensliste=" ", lversion=" ";

      try {
              ObjectInputStream ois = new ObjectInputStream(inputstream);
              restrictLicenseClasses(ois);
            Integer licensecodehelper;
            Integer ansilimithelper;
            Integer encodelimithelper;
            Integer fullemulimithelper;
            Date licenseDate;


            // Same seven-object layout as the license file, but here the last Integer is read as
            // fullemulimit.
            licensecodehelper = (Integer)ois.readObject();
            ansilimithelper = (Integer)ois.readObject();
            encodelimithelper = (Integer)ois.readObject();
            licenseDate = (Date)ois.readObject();

            licensliste = (String)ois.readObject();

            lversion = (String)ois.readObject();
            fullemulimithelper = (Integer)ois.readObject();
            ois.close();
            licensecode = licensecodehelper.intValue();
            ansilimit = ansilimithelper.intValue();
            encodelimit = encodelimithelper.intValue();
            fullemulimit = fullemulimithelper.intValue();
          }

          catch (Exception e)
          {
            System.err.println(strings[34]+e);
            licenseaccepted = false;
          }
          // These codes are rejected whatever else the key contains.
          if(licensecode == 13) licenseaccepted = false;
          if(licensecode == 16) licenseaccepted = false;
          if(licensecode == 21) licenseaccepted = false;
          if(licensecode == 27) licenseaccepted = false;
          if(licensecode == 149) licenseaccepted = false;
          if(licensecode == 150) licenseaccepted = false;
          if(licensecode == 163) licenseaccepted = false;
          if(licensecode == 170) licenseaccepted = false;
          if (fullemulimit>100) {
              licenseaccepted = false;
         }

           // In strict mode the key must match one of two exact combinations of code, limits and
           // table strings. Otherwise it is rejected and the locals go back to their sentinels.
           // Without strict mode, any key not blocked above is accepted.
           if (licenseaccepted==true && strictCheck==true) {
              if(licensecode == 10000 && ansilimit == 5 && encodelimit == 0 && fullemulimit == 11 && licensliste.equals(strings[36]) && lversion.equals(strings[32])){
                licensed = true;
                if (!debug) {
                  return licenseaccepted;
                }
              }
              if(licensecode == 66066 && ansilimit == 8 && encodelimit == 2 && fullemulimit == 11 && licensliste.equals(strings[33]) && lversion.equals(strings[35])){
                licensed = true;
                if (!debug) {
                  return licenseaccepted;
                }
              }
              licenseaccepted = false;
              licensecode = -3;
              ansilimit = -6;
              encodelimit = -5;
              fullemulimit = -4;
              licensliste = " ";
              lversion = " ";
            }
        return licenseaccepted;
  }

  /**
   * Limits the classes that may be read from license data.
   * @param ois the stream to restrict
   */
  private static void restrictLicenseClasses(ObjectInputStream ois) {
    // The pattern allows the listed classes and the de.schlichtherle.io package. The final "!*"
    // rejects every other class. It must be set before the first readObject on the stream.
    ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
        "java.lang.Integer;java.lang.Number;java.lang.String;java.util.Date;"
        + "java.util.Vector;java.lang.Object;java.io.File;de.schlichtherle.io.*;!*"));
  }

  /**
   * Writes an empty license file.
   */
  private void writeLicenseFile() {
    // Writes four empty Vectors with capacity 8, a null, the current date, then nine more nulls.
    // checkLicense reads the null back as its File and the date as the start of the evaluation
    // period. An IOException, such as a missing folder, is silently ignored.
    Date currentDate = new Date();
    Object forecastObject = null;

    Vector gufylicensedatavector1 = new Vector(8);
    Vector gufylicensedatavector2 = new Vector(8);
    Vector gufylicensedatavector3 = new Vector(8);
    Vector gufylicensedatavector4 = new Vector(8);

    Properties props = new Properties(System.getProperties());
    String fileSep1 = props.getProperty(strings[18]);
    String path1 = props.getProperty(strings[6]);
    String licensePath = strings[13];
    String os = props.getProperty(strings[20]);
    if (os.startsWith(strings[8]))
      licensePath = strings[5];

    try {
            FileOutputStream ostream = new FileOutputStream(path1+fileSep1+licensePath+fileSep1+strings[15]);
            ObjectOutputStream oos = new ObjectOutputStream(ostream);
             oos.writeObject(gufylicensedatavector1);
             oos.writeObject(gufylicensedatavector2);
             oos.writeObject(gufylicensedatavector3);
             oos.writeObject(gufylicensedatavector4);
             oos.writeObject(forecastObject);
             oos.writeObject(currentDate);
             oos.writeObject(forecastObject);
             oos.writeObject(forecastObject);
             oos.writeObject(forecastObject);
             oos.writeObject(forecastObject);
             oos.writeObject(forecastObject);
             oos.writeObject(forecastObject);
             oos.writeObject(forecastObject);
             oos.writeObject(forecastObject);
             oos.writeObject(forecastObject);
            oos.flush();
            oos.close();
         }
         catch (IOException ie) {}
  }

  // The decoded string table
  private static final String[] strings;

  /**
   * Decodes the string table.
   */
  static {
    // Runs once at class initialization, before any constructor. That order lets the lineSeparator
    // field initializer already read the table.
    String[] encoded = {
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", ""
    };
    String[] decoded = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++) {
      decoded[index] = decodeString(encoded[index]);
    }
    strings = decoded;
  }

  /**
   * Decodes one entry of the string table.
   * @param text the encoded text
   * @return the decoded, interned text
   */
  private static String decodeString(String text) {
    // Each char is XORed with a key that cycles through five values by position. For example,
    // position 7 gives 7 % 5 = 2, so key 69. The result is interned.
    char[] chars = text.toCharArray();
    for (int pos = 0; pos < chars.length; pos++) {
      int key;
      switch (pos % 5) {
        case 0: key = 51; break;
        case 1: key = 44; break;
        case 2: key = 69; break;
        case 3: key = 7; break;
        default: key = 99; break;
      }
      chars[pos] = (char) (chars[pos] ^ key);
    }
    return new String(chars).intern();
  }

}
