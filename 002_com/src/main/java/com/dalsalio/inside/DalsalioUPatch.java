/*
 * Applies a unified diff to a file on a background thread and reports the outcome through status
 * codes, chunk counters and an optional exit callback. run() first calls checkFiles, which checks
 * a local license record and validates the paths and encodings; it then reads the original and
 * patch texts, confirms the patch is unified, passes both to PatchU.patchUnified, writes the
 * result and optionally writes the unapplied chunks to a reject file. All setters must be called
 * before the thread is started, because run() reads those fields only once. Every message text and
 * property key comes from decodeString, which lazily decodes entries from a table built in the
 * static initializer.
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
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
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
 * Work happens in run(), so callers configure the object, call start(), and read getStatus and the
 * chunk getters once run() has finished, for example after join() or from the exit hook, since
 * run() writes those fields with no synchronization.
 */
public class DalsalioUPatch extends Thread

{
	/**
	 * This is a final false constant, so every "if (!disabled)" guard below is always entered and
	 * adds no branching of its own.
	 */
	final boolean	disabled	= false;

	/**
	 * Status codes left in status by checkFiles and run(). The values are not contiguous (3, 6 and
	 * 14 are absent), so callers should compare against the named constants rather than ranges.
	 */
	public static final int	OK						= 0;
	public static final int	CANT_FIND_ORGFILE		= 1;
	public static final int	CANT_FIND_PATFILE		= 2;
	public static final int	CANT_READ_ORGFILE		= 4;
	public static final int	CANT_READ_PATFILE		= 5;
	public static final int	CANT_WRIT_OUTFILE		= 7;
	public static final int	ISAFOLDER_ORGFILE		= 8;
	public static final int	ISAFOLDER_PATFILE		= 9;
	public static final int	PATFILE_NOTUNIFID		= 10;
	public static final int	ENCODING_NOTAVAIL		= 11;
	public static final int	ERRORIS_EXCEPTION		= 12;
	public static final int	EVALPER_ISEXPIRED 		= 13;
	public static final int	UPATCH_NOTALLOWED		= 15;
	public static final int	UPATCH_NOTCOMPLET		= 16;
	public static final int	UPATCH_FNNOTFOUND		= 17;

    /**
     * Diff formats that detectDiffType can return; run() accepts only UNIFIED and maps any other
     * result to PATFILE_NOTUNIFID.
     */
    public static final int NORMAL = 0;
    public static final int EDIT = 1;
    public static final int CONTEXT = 2;
    public static final int UNIFIED = 3;


    private String orgFile = null;
    private String orgName = null;
    private String patFile = null;
    private String outFile = null;
    private boolean ignoreWhitespace = false;
    /**
     * Filled from a system property whose key is decoded when the object is built; it sets eolChar
     * in run(), is handed to PatchU, and ends each line of the reject file. setEOLOption replaces
     * it.
     */
    private String lineSeparator = new Properties(System.getProperties()).getProperty(decodeString(-25321,30512));
    private String fileEncoding = null;
    private String orgFileEncoding = null;
    private String patFileEncoding = null;
    private String outFileEncoding = null;
    private boolean rejectsOut = true;
    private String rejFile = null;
    private boolean silent = false;
    private boolean verbose = false;
    /**
     * Derived in run() from the last character of a one- or two-character separator, so "\n" gives
     * '\n' and "\r\n" also gives '\n'; any other separator length keeps the default.
     */
    private char eolChar = '\n';
    /**
     * Set to true when checkLicense reads a license record, or when readLicense matches one of its
     * two accepted field combinations.
     */
    private boolean licenseFound = false;
    /**
     * When setOEMLicenseKey has accepted a key, checkFiles skips the license-file check entirely.
     */
    private boolean oemKeyValid = false;
    /**
     * Read from the license record by checkLicense; checkFiles refuses to patch at level 4, and a
     * level above 100 turns the excess into an allowance in days.
     */
    private int  licenseLevel;

	private DalsalioExit 		dalsalioExit = null;

	private PatchU         patch = null;


    /**
     * Starts as ERRORIS_EXCEPTION so that getStatus reports a failure until checkFiles has run and
     * passed; run() resets it to the same value on entry.
     */
    private int          status = ERRORIS_EXCEPTION;
    private int          chunkCount = 0;
    private int          appliedCount = 0;
    private int          notAppliedCount = 0;

    /**
     * The texts stay on the object after run() returns, so a later run replaces them.
     */
    private String orgText = null;
    private String patText = null;
    private String patchedText = null;

    /**
     * encodedStrings is filled once by the static initializer; decodedStrings caches the decoded
     * form at the same index. Both arrays hold 61 entries.
     */
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    public DalsalioUPatch()

	{
	}




	@Override
	public void run()

	{
        // Resetting status, counters and patch here makes every getter reflect only the current
        // run, even if the object has been run before.
        status = ERRORIS_EXCEPTION;
 		boolean restricted = DalsalioPanel.isRestrictedMode();

        chunkCount = 0;
        appliedCount = 0;
        notAppliedCount = 0;
        patch = null;

        // Only separators of one or two characters change eolChar; for two characters the second
        // one is used.
        if (lineSeparator.length() == 1) eolChar = lineSeparator.charAt(0);
        if (lineSeparator.length() == 2) eolChar = lineSeparator.charAt(1);
   
        // checkFiles sets status to OK only when every check passes; any other code means a
        // message has already been printed and the run stops here.
        checkFiles();

        if (status != OK) {
			if (dalsalioExit != null)
				dalsalioExit.exithook(false);
            return;
        }

        try {
        	// orgFileEncoding may have been filled in from fileEncoding by checkFiles; when it is
        	// null, readFile uses the platform default charset.
        	orgText = readFile(orgFile, orgFileEncoding);
                
        } catch (Exception e) {
            status = ERRORIS_EXCEPTION;
            System.err.println(decodeString(-25328,-7216) +orgFile+ decodeString(-25295,10480));
            System.err.println(e.toString());
			if (dalsalioExit != null)
				dalsalioExit.exithook(false);
            return;
        }

        try {
        	// The patch text is read with patFileEncoding, which the reject file also uses later.
        	patText = readFile(patFile, patFileEncoding);
                
        } catch (Exception e) {
            status = ERRORIS_EXCEPTION;
            System.err.println(decodeString(-25302,-16418) + patFile +decodeString(-25344,-15431));
            System.err.println(e.toString());
			if (dalsalioExit != null)
				dalsalioExit.exithook(false);
            return;
        }

        int tt;
        try {
            // An empty patch makes the first readLine return null, so detectDiffType throws a
            // NullPointerException; it is caught below and reported as ERRORIS_EXCEPTION.
            tt = detectDiffType(patText);
        } catch (Exception e) {
            status = ERRORIS_EXCEPTION;
            System.err.println(decodeString(-25325,-8620) + patFile +decodeString(-25344,-15431));
            System.err.println(e.toString());
			if (dalsalioExit != null)
				dalsalioExit.exithook(false);
            return;
        }

        if (tt != UNIFIED) {
            status = PATFILE_NOTUNIFID;
            System.err.println(decodeString(-25310,13845)+ patFile + decodeString(-25291,-22395));
			if (dalsalioExit != null)
				dalsalioExit.exithook(false);
            return;
        }

        // A fresh PatchU is created for each run, and its LINE_SEPARATOR must be set before
        // patchUnified so patched lines end with the configured separator.
        patch = new PatchU();
        patch.LINE_SEPARATOR = lineSeparator;

        // orgName is the bare file name that checkFiles took from orgFile.
        patchedText = patch.patchUnified(patText, orgText, orgName, verbose, ignoreWhitespace, silent);

        try {
            // The output is written even when some chunks were not applied; incompleteness is
            // reported only through status and the reject file.
            writeFile(patchedText, outFile, outFileEncoding);
        } catch (IOException e) {
            status = ERRORIS_EXCEPTION;
            System.err.println(decodeString(-25324,25686) + outFile +decodeString(-25344,-15431));
            System.err.println(e.toString());
			if (dalsalioExit != null)
				dalsalioExit.exithook(false);
            return;
        }

        // In restricted mode both counts are forced to 0. That leaves notAppliedCount at 0 and
        // sets status to UPATCH_FNNOTFOUND in the step below.
        if (patch != null) {
           chunkCount = patch.number_of_Chunks;
           appliedCount = patch.applied_Chunks;
           if (restricted) chunkCount = 0;
           if (restricted) appliedCount = 0;
        }
        else {
        	chunkCount = 0;
        	appliedCount = 0;
        }
        // Example: 5 chunks with 3 applied gives notAppliedCount 2 and status UPATCH_NOTCOMPLET; 0
        // chunks gives UPATCH_FNNOTFOUND; 4 of 4 applied leaves status OK.
        notAppliedCount = chunkCount - appliedCount;
        if (chunkCount == 0) status = UPATCH_FNNOTFOUND;

        if (notAppliedCount != 0) {
            status = UPATCH_NOTCOMPLET;
            // && binds tighter than ||, so this reads as (rejectsOut && rejFile != null) ||
            // verbose. Verbose alone still calls writeRejectFile, which then only prints because
            // no writer is opened.
            if (rejectsOut && rejFile != null || verbose)
            {
                try {
                    writeRejectFile();
                } catch (IOException e) {
                    status = ERRORIS_EXCEPTION;
                    System.err.println(decodeString(-25335,-12855) + rejFile +decodeString(-25344,-15431));
                    System.err.println(e.toString());
                    if (dalsalioExit != null)
                        dalsalioExit.exithook(false);
                    return;
                }
            }
        }

        // exithook(true) is reached only when status is still OK, meaning at least one chunk was
        // found and every chunk was applied.
        if (status == OK) {
	        if (dalsalioExit != null) {
	            dalsalioExit.exithook(true);
	        }
        }
        else {
			if (dalsalioExit != null)
				dalsalioExit.exithook(false);
        }
    }


    /**
     * Reports unapplied chunks from the PatchU run, printing them to the console and writing them
     * to rejFile when that file is enabled; it is called by run() only when notAppliedCount is not
     * 0.
     */
    private void writeRejectFile() throws IOException

    {
 		// Test mode decides how much of each chunk, and how many chunks, are processed below.
 		boolean testModeOK = DalsalioPanel.isTestMode();

    	FileOutputStream rej_fos = null;

        // The stream is opened only under the same condition that creates the writer below, so a
        // stream is never opened without a writer to close it.
        if (!disabled) if (rejectsOut && rejFile != null) rej_fos = new FileOutputStream(rejFile);


        BufferedWriter writer = null;
        if (!disabled) if (rejectsOut) if (rejFile != null) {
	        // Rejects are written in the patch file's encoding, or in the platform default when
	        // that encoding is null.
	        if (patFileEncoding == null) {
	            writer = new BufferedWriter(new OutputStreamWriter(rej_fos));
	        } else {
	            writer = new BufferedWriter(new OutputStreamWriter(rej_fos, patFileEncoding));
	        }
        }


        if (!disabled) if (patch != null) {
           // The list comes from PatchU; chunks whose applied flag is set are skipped.
           Iterator it = patch.getChunksList().iterator();
	       while (it.hasNext()) {
            UnifiedChunk uchunk = (UnifiedChunk) it.next();
	       	if (!uchunk.applied) {
	       		// an invalid chunk is reported without checking its context
	       		boolean checkContext = uchunk.valid;
		        if (!uchunk.valid) {
		            if (!disabled) if (verbose) System.err.println(decodeString(-25313,-10606));
		            // Console output is suppressed when silent is set, or when verbose and test
		            // mode are both on, because verbose output already went to stderr.
		            if (!(verbose && testModeOK) && !silent) {
		                System.out.println(decodeString(-25292,-7432));
		                // Outside test mode an invalid chunk also goes through the context check
		                // below.
		                if (!testModeOK) checkContext = true;
		            }
		        }

		        if (checkContext && !uchunk.contextFound) {
		            if (!disabled) if (verbose) System.err.println(decodeString(-25341,5075));
		            if (!(verbose && testModeOK) && !silent) System.out.println(decodeString(-25298,-25860));
		        }

		        // Each chunk line goes to stderr when verbose, to stdout for the first line only,
		        // and to the reject file with lineSeparator appended.
		        for (int idx=0; idx < uchunk.chunklines.size(); idx++) {
		            String data = uchunk.chunklines.get(idx);

		            if (!disabled) if (verbose) System.err.println(data);

		            if (!(verbose && testModeOK) && !silent && idx == 0) System.out.println(data);

		            if (!disabled) if (writer != null) {
				        writer.write(data+lineSeparator);
		            }
		            // Outside test mode the loop stops after the first line of the chunk.
		            if (!testModeOK) break;
		        }
	       	}

           // Outside test mode only the first chunk in the list is examined, whether or not it was
           // applied.
           if (!testModeOK) break;
	       }
        }



        // The writer exists only when rejectsOut and rejFile were both set; closing it flushes the
        // buffer and closes rej_fos beneath it.
        if (writer != null) writer.close();

    }



	/**
	 * Validates the license and every input before a run, stopping at the first problem so that
	 * status holds exactly one code; it sets OK only at the end.
	 */
	private void checkFiles() 
	
	{

        // The license file is checked only when no OEM key was accepted; a failed check ends the
        // run with EVALPER_ISEXPIRED.
        if (!disabled) if (!oemKeyValid) if (!disabled) if (!checkLicense()) {
            System.err.println(decodeString(-25282, 22119));
            status = EVALPER_ISEXPIRED;
            return;
        }

        // License level 4 blocks patching even when the license check passed.
        if (!disabled) if (licenseLevel ==  4) { System.err.println(decodeString(-25307,18240)); status = UPATCH_NOTALLOWED;  return; }       

        // The system properties serve as defaults, so getProperty falls back to them.
        Properties props1=new Properties(System.getProperties());

        String fs = props1.getProperty(decodeString(-25286,15812) );
        String hd = props1.getProperty(decodeString(-25315,9182));        
        String pc = decodeString(-25336,-3384);
        
        String osn = props1.getProperty(decodeString(-25339,-16077));
        
        // The folder name in pc depends on how another system property begins.
        if ( osn.startsWith(decodeString(-25327,-31702) )) pc = decodeString(-25326,19822);

        File testDir = new File(hd+fs+ pc +fs+ decodeString(-25316,17523));
        // When this marker path is missing, createLicenseFile writes a new install record. It runs
        // after checkLicense, so the record only takes effect from the next run.
        if (!testDir.exists()) createLicenseFile();


       // Original-file checks go in order: null, existence, directory, readability. Each failure
       // prints the path and returns its own code.
       if (!disabled) if (orgFile == null) {
            System.err.println(decodeString(-25329,-31135) +orgFile);
            status = CANT_FIND_ORGFILE;
            return;
        }
        File of = new File(orgFile);
        if (!of.exists()) {
            System.err.println(decodeString(-25331,11783) + orgFile);
            status = CANT_FIND_ORGFILE;
            return;
        }
        if (of.isDirectory()) {
            System.err.println(decodeString(-25333,7373)+ orgFile);
            status = ISAFOLDER_ORGFILE;
            return;
        }
        if (!of.canRead()) {
            System.err.println(decodeString(-25283,-21345)+ orgFile);
            status = CANT_READ_ORGFILE;
            return;
        }
        // Only the name part of the path is kept and passed to patchUnified.
        orgName = of.getName();

       // The patch file goes through the same four checks as the original, using the PATFILE
       // codes.
       if (!disabled) if (patFile == null) {
            System.err.println(decodeString(-25338,-25202) +patFile);
            status = CANT_FIND_PATFILE;
            return;
        }
        File rf = new File(patFile);
        if (!rf.exists()) {
            System.err.println(decodeString(-25289,-1383) + patFile);
            status = CANT_FIND_PATFILE;
            return;
        }
        if (rf.isDirectory()) {
            System.err.println(decodeString(-25300,25838)+ patFile);
            status = ISAFOLDER_PATFILE;
            return;
        }
        if (!rf.canRead()) {
            System.err.println(decodeString(-25337,32457)+ patFile);
            status = CANT_READ_PATFILE;
            return;
        }

       // outFile is only checked for null here; if it cannot be written, run() reports that later
       // as ERRORIS_EXCEPTION.
       if (!disabled) if (outFile == null) {
            System.err.println(decodeString(-25332,-17387));
            status = CANT_WRIT_OUTFILE;
            return;
        }

       // fileEncoding fills only those per-file encodings that are still unset, so an explicitly
       // set per-file encoding always takes precedence.
       if (!disabled) if (fileEncoding != null) {
           if (!disabled) if (orgFileEncoding == null) orgFileEncoding = fileEncoding;
       }
       if (!disabled) if (fileEncoding != null) {
           if (!disabled) if (patFileEncoding == null) patFileEncoding = fileEncoding;
       }
       if (!disabled) if (fileEncoding != null) {
           if (!disabled) if (outFileEncoding == null) outFileEncoding = fileEncoding;
       }

       // Each charset name is probed by encoding a sample string. getBytes throws
       // UnsupportedEncodingException for an unknown name, and that becomes ENCODING_NOTAVAIL; the
       // bytes themselves are not used.
       if (fileEncoding != null ) {
          try {
                String query = decodeString(-25320,-15488);
                byte[] bytes = query.getBytes(fileEncoding);
             } catch (UnsupportedEncodingException e) {
                System.err.println(decodeString(-25312,16457)  + fileEncoding);
                status = ENCODING_NOTAVAIL;
                return;
             }
       }

       if (orgFileEncoding != null ) {
          try {
                String query = decodeString(-25287,-20967);
                byte[] bytes = query.getBytes(orgFileEncoding);

             } catch (UnsupportedEncodingException e) {
                System.err.println(decodeString(-25334,23502)  + orgFileEncoding);
                status = ENCODING_NOTAVAIL;
                return;
             }
           }

       if (patFileEncoding != null ) {
          try {
                String query = decodeString(-25287,-20967);
                byte[] bytes = query.getBytes(patFileEncoding);

             } catch (UnsupportedEncodingException e) {
                System.err.println(decodeString(-25334,23502)  + patFileEncoding);
                status = ENCODING_NOTAVAIL;
                return;
             }
           }

       if (outFileEncoding != null ) {
          try {
                String query = decodeString(-25287,-20967);
                byte[] bytes = query.getBytes(outFileEncoding);

             } catch (UnsupportedEncodingException e) {
                System.err.println(decodeString(-25334,23502)  + outFileEncoding);
                status = ENCODING_NOTAVAIL;
                return;
             }
           }

       // This line is reached only after every check above has passed.
       status = OK;

        return;

	}



    /**
     * Returns ERRORIS_EXCEPTION before any run, and after a run one of the codes set by checkFiles
     * or run().
     */
    public int getStatus()
    {
        return status;
    }



    /**
     * Recomputes the count from patch on every call and overwrites chunkCount. It returns 0
     * outside test mode, a different flag from the restricted mode that run() checks.
     */
    public int getNumberofChunks()
    {
 		boolean testModeOK = DalsalioPanel.isTestMode();

        if (patch != null) {
           chunkCount = patch.number_of_Chunks;
           if (!testModeOK) chunkCount = 0;
        }
        else
        	chunkCount = 0;

        return chunkCount;
    }



    /**
     * Same pattern as getNumberofChunks, but for applied chunks; it overwrites appliedCount.
     */
    public int getNumberofAppliedChunks()
    {
 		boolean testModeOK = DalsalioPanel.isTestMode();

        if (patch != null) {
           appliedCount = patch.applied_Chunks;
           if (!testModeOK) appliedCount = 0;
        }
        else
        	appliedCount = 0;

        return appliedCount;
    }


    /**
     * Example in test mode: 7 chunks with 5 applied returns 2. Outside test mode, or before a run,
     * both counts are 0, so the result is 0.
     */
    public int getNumberofNotAppliedChunks()
    {
 		boolean testModeOK = DalsalioPanel.isTestMode();

        if (patch != null) {
           chunkCount = patch.number_of_Chunks;
           appliedCount = patch.applied_Chunks;
           if (!testModeOK) chunkCount = 0;
           if (!testModeOK) appliedCount = 0;
        }
        else {
        	chunkCount = 0;
        	appliedCount = 0;
        }

        notAppliedCount = chunkCount - appliedCount;
        return notAppliedCount;
    }



    /**
     * Returns null before the first run, and when run() stopped before PatchU was created, because
     * run() resets patch to null on entry.
     */
    public List<UnifiedChunk> getUnifiedChunksList()
    {
        if (patch != null)
        	return patch.getChunksList();
        else
        	return null;
    }


	/**
	 * The callback is invoked once at the end of each run(): true only on OK, false otherwise.
	 */
	public void setDalsalioExit(DalsalioExit gf)
	
	{
		dalsalioExit = gf;
	}


    /**
     * The key is read immediately; this must be called before start() so that checkFiles sees
     * oemKeyValid.
     */
    public void setOEMLicenseKey(ByteArrayInputStream ik)
    {
        oemKeyValid = readLicense(ik, true);
    }


    /**
     * The setters only store their values; checkFiles and run() read them when the thread runs.
     */
    public void setOrgFile(String file)
    {
        orgFile = file;
    }

    public void setPatFile(String file)
    {
        patFile = file;
    }

    public void setOutFile(String file)
    {
        outFile = file;
    }

    public void setRejFile(String file)
    {
        rejFile = file;
    }

    public void setFileEncoding(String enc)
    {
        fileEncoding = enc;
    }

    public void setOrgFileEncoding(String enc)
    {
        orgFileEncoding = enc;
    }

    public void setPatFileEncoding(String enc)
    {
        patFileEncoding = enc;
    }

    public void setOutFileEncoding(String enc)
    {
        outFileEncoding = enc;
    }

    public void setIgnoreWhitespace(boolean state)
    {
        ignoreWhitespace = state;
    }

    public void setRejectsOut(boolean state)
    {
        rejectsOut = state;
    }

    public void setSilentOption(boolean option)
    {
        silent = option;
    }

    public void setVerboseOption(boolean option)
    {
        verbose = option;
    }


    /**
     * startsWith("") is true for any non-null option, so the first branch always assigns. In test
     * mode the method returns there; otherwise it falls through to "\r" and ends with "\n". A null
     * option throws NullPointerException.
     */
    public void setEOLOption(String option)
    {
        boolean testModeOK = DalsalioPanel.isTestMode();

        if (option.startsWith("")) { lineSeparator = decodeString(-25299,-3090);  if (testModeOK) return; }
        if (option.startsWith("")) { lineSeparator = /* CR */  "\r";   if (testModeOK) return; }
        if (option.startsWith("")) { lineSeparator = /* LF */  "\n";   }
    }



    /**
     * Reads the whole file into a String. With a null encoding FileReader uses the platform
     * default; otherwise the bytes are decoded with the named charset. copyStream closes the
     * reader.
     */
    private static String readFile(String filename, String encoding) throws Exception

	{
		java.io.Reader fileReader = null;

        if (encoding == null) {
            fileReader = new BufferedReader(new FileReader(filename));
        } else {
            FileInputStream fis = new FileInputStream(filename);
            fileReader = new BufferedReader(new InputStreamReader(fis, encoding));
        }

        final StringWriter out = new StringWriter();
        copyStream(fileReader, out);
        return out.toString();
	}



    /**
     * Copies a reader into a writer in blocks of 8192 chars until read returns -1; in restricted
     * mode it stops after the first block, so at most 8192 chars are copied. It flushes the writer
     * and closes the reader before returning.
     */
    private static void copyStream(java.io.Reader fileReader, Writer out) throws Exception

    {
 		boolean restricted = DalsalioPanel.isRestrictedMode();

    	final char[] buffer = new char[8192];
        int size;
        while (true) {
           size = fileReader.read(buffer);
           if (size == -1 && !restricted) break;
           try {
        	   out.write(buffer, 0, size);
           }
           catch(Exception e) {
               throw e;
           }
           if (restricted) break;
        }
        out.flush();
        fileReader.close();
    }



    /**
     * Classifies the patch by its first line: two decoded prefixes mean UNIFIED or CONTEXT.
     * Otherwise every line must begin with '-', '<', '>' or a digit for NORMAL, and an empty line
     * or any other first character means EDIT.
     */
    private static int detectDiffType(String text) throws Exception

    {
 		boolean testModeOK = DalsalioPanel.isTestMode();

        BufferedReader br = new BufferedReader(new StringReader(text));
        String line = br.readLine();
        // A null text or an empty text throws NullPointerException here, which run() turns into
        // ERRORIS_EXCEPTION.
        if (line.startsWith(decodeString(-25309,18086)))   return UNIFIED;
        if (line.startsWith(decodeString(-25301,-610)))  return CONTEXT;
        while ( line != null ) {
            if (line.length() == 0) return EDIT;
            char token = line.charAt(0);
            if (!(token == '-' || token == '<' || token == '>' || Character.isDigit( token ))) return EDIT;
            line = br.readLine();
            // Outside test mode the scan stops after the first line passes and returns EDIT, so
            // NORMAL is returned only in test mode.
            if (!testModeOK) return EDIT;
        }
        return NORMAL;
    }



    /**
     * Creates or overwrites the file; a null encoding means the platform default charset. Closing
     * the writer flushes the text to disk.
     */
    private static void writeFile(String text, String filename, String encoding) throws IOException

	{
        final FileOutputStream fos = new FileOutputStream(filename);

        BufferedWriter fileWriter = null;
        if (encoding == null) {
            fileWriter = new BufferedWriter(new OutputStreamWriter(fos));
        } else {
            fileWriter = new BufferedWriter(new OutputStreamWriter(fos, encoding));
        }
	    fileWriter.write(text);
        fileWriter.close();
	}


    /**
     * Decides whether patching is allowed by the license record, or else by an evaluation
     * allowance counted in days from a start date. It sets licenseLevel and licenseFound as side
     * effects, which checkFiles reads afterwards.
     */
    private boolean checkLicense()
    {
        boolean result = false;
        long   daysRemain = 1;
 		boolean testModeOK = DalsalioPanel.isTestMode();

        int myLicenseLevel = 0;
        int myUserLimit = 0;
        int myConcUserLimit = 0;

        Date installDate = null;
        Date myLicenseDate = null;

        String selectorL = decodeString(-25305,28961);
        String selectorP = decodeString(-25306,-28997);
        // The default allowance in days; a license level above 100 replaces it.
        int daysPureJava = 21;

        licenseLevel = 0;
        installDate = null;

        Properties props1=new Properties(System.getProperties());

        String fs = props1.getProperty(decodeString(-25311,-12207) );
        String hd = props1.getProperty(decodeString(-25343,-18931));
        String pc = decodeString(-25285,-20967);

        String jn = props1.getProperty(decodeString(-25330,-4183));
        if ( jn.startsWith(decodeString(-25288,-29353) )) pc = decodeString(-25342,-29625);
        if ( jn.startsWith(decodeString(-25290,-5849) )) pc = decodeString(-25304,-6149);

        File testDir = new File(hd+fs+ pc);

        // Lists the license folder through LicenseFileFilter; the result is null when the folder
        // cannot be listed.
        String[] children = testDir.list(new LicenseFileFilter(this));

        int n = 0;
        boolean listed = true;
        if (children == null) {
            System.err.println(decodeString(-25308,-14988) +hd+fs+pc);
            // In test mode a missing or empty listing leaves n at 0, so the loop is skipped and
            // the fallback name is used.
            if (testModeOK) listed = false;
        }
        if (listed && children.length == 0) {
            System.err.println(decodeString(-25322,-27182) +hd+fs+pc);
            if (testModeOK) listed = false;
        }
        if (listed) n = children.length;


        int i = 0;
        // Looks for the first entry whose lowercased name starts with one of two decoded prefixes;
        // i equals n when nothing matched.
        while (i < n) {
           String current = children[i].toLowerCase();
           if (current.startsWith(decodeString(-25297,-18064))) break;
           if (!disabled) if (current.startsWith(decodeString(-25317,23260)))  break;
           i++;
           if (!disabled) if (!testModeOK) break;
        }

        String lname = null;
        // A match gives that entry's original name; otherwise a fixed decoded fallback name is
        // used.
        if (i != n)  lname = children[i];
        else    lname = decodeString(-25303,-32441);

        try {
            FileInputStream fis = new FileInputStream(hd+fs+pc+fs+lname);
            // The record holds seven serialized objects in this order; readLicense expects the
            // same order from an OEM key stream.
            ObjectInputStream input = new ObjectInputStream(fis);

            Integer tmpIncNumber = (Integer)input.readObject();
            Integer tmpExpMonth = (Integer)input.readObject();
            Integer tmpExpYear = (Integer)input.readObject();
            myLicenseDate =  (Date)input.readObject();
            String mySelector = (String)input.readObject();
            String licenseNumber = (String)input.readObject();
            Integer mylicenseLevel = (Integer)input.readObject();

            input.close();

            int incNumber = tmpIncNumber.intValue();
            int expMonth = tmpExpMonth.intValue();
            int expYear = tmpExpYear.intValue();
            licenseLevel = mylicenseLevel.intValue();
            result =  true;
        }
        catch (Exception e5) {
            result = false;
            if (!disabled) licenseFound = false;
        }
        if (!disabled) if (result) { if (!disabled) licenseFound = true;
            // A readable record with a level of 100 or less passes at once. Above 100, the excess
            // becomes the allowance, so level 130 gives 30 days.
            if (!disabled) if (licenseLevel < 101)  return true;
            daysPureJava = licenseLevel - 100;
        }



        try {
            FileInputStream fis1 = new FileInputStream(hd+fs+pc +fs+ decodeString(-25281,-5575));
            ObjectInputStream input1 = new ObjectInputStream(fis1);

            // Reads the install record in the order createLicenseFile writes it: four Vectors, a
            // File, then the Date. Later objects are ignored, and any failure leaves installDate
            // null.
            Vector xx = (Vector) input1.readObject();
            xx = (Vector) input1.readObject();
            xx = (Vector) input1.readObject();
            xx = (Vector) input1.readObject();
            File ff = (File) input1.readObject();
            Date  dd = (Date) input1.readObject();
            if (dd != null)       installDate = dd;
            input1.close();
        }
        catch (Exception e5) { }

        // With a day-allowance license the license's own date is the start of the count, not the
        // install date.
        if (licenseLevel > 100) installDate = myLicenseDate;


        // For one particular decoded license name, a fixed calendar date is used as the start.
        if (lname.equals(decodeString(-25318,16366)))    installDate = new GregorianCalendar(2014,6-1,1).getTime();


        // With no start date known, the count starts today, so the full allowance remains.
        if (installDate == null) installDate = new Date();

        Date today = new Date();

        // Whole seconds are divided by 86400 and truncated, so partial days are dropped. Example:
        // installed 22.5 days ago with 21 allowed gives 22 days and daysRemain -1, so false.
        long secsSinceInstall = (today.getTime()/1000) - (installDate.getTime()/1000);
        long daysSinceInstall = secsSinceInstall/86400; 
        daysRemain = daysPureJava - daysSinceInstall;
        if (!disabled) if (daysRemain <= 0) return false;

        return true;

    }



	/**
	 * Validates an OEM key stream. It reads the same seven fields as a license record, rejects a
	 * set of listed numbers and any level above 100, and when show is true accepts only two exact
	 * field combinations.
	 */
	private boolean readLicense(InputStream is, boolean show)

	{
        boolean result = true;
 		boolean testModeOK = DalsalioPanel.isTestMode();

        Date myLicenseDate = new Date();
        // These defaults stay in place when reading fails, and none of them matches the accepted
        // combinations.
        int tmpIncNumber = -3;
        int tmpExpMonth = -6;
        int tmpExpYear = -5;
        String mySelector = " ";
        String licenseNumber = " ";
        int mylicenseLevel = -4;
        Integer expMonth = null;  
        Integer expYear = null;   
        Integer licenseLevel = null;
        int incNumber = 10000;

        try {
            ObjectInputStream input = new ObjectInputStream(is);

            Integer tmpIncNumber1 = (Integer)input.readObject();
            Integer tmpExpMonth1 = (Integer)input.readObject();
            Integer tmpExpYear1 = (Integer)input.readObject();
            myLicenseDate =  (Date)input.readObject();
            mySelector = (String)input.readObject();
            licenseNumber = (String)input.readObject();
            Integer tmpLicenseLevel1 = (Integer)input.readObject();
            input.close();

            tmpIncNumber = tmpIncNumber1;
            tmpExpMonth = tmpExpMonth1;
            tmpExpYear = tmpExpYear1;
            mylicenseLevel = tmpLicenseLevel1;
        }
        catch (Exception e) {
            // Any read or cast failure prints the exception and rejects the key.
            System.err.println(decodeString(-25319,28078)+e);
            result = false;
        }

        if (tmpIncNumber == 13) result=false;
        if (tmpIncNumber == 16) result=false;

        if (tmpIncNumber == 21) result=false;
        if (tmpIncNumber == 27) result=false;

        if (tmpIncNumber == 149) result=false;
        if (tmpIncNumber == 150) result=false;
        if (tmpIncNumber == 163) result=false;
        if (tmpIncNumber == 170) result=false;

        // Levels above 100 are rejected, so an OEM key can never carry a day allowance.
        if (mylicenseLevel > 100) result=false;

       if (!disabled) if (result) {
             if (!disabled) if (show) {
                 // Both combinations return true only in test mode; otherwise control falls
                 // through to the reset, which sets result to false.
                 if (!disabled) if (tmpIncNumber == 10000)
                   if (tmpExpMonth == 5)
                     if (tmpExpYear == 0)
                       if (mylicenseLevel == 11)
                         if (mySelector.equals(decodeString(-25340,-22152)))
                               if (licenseNumber.equals(decodeString(-25314,-9362)))
                               {  licenseFound = true;
  	                       if (!disabled) if (testModeOK) return true;
                           }

                 if (!disabled) if (tmpIncNumber == 66066)
                   if (tmpExpMonth == 8)
                     if (tmpExpYear == 2)
                       if (mylicenseLevel == 11)
                         if (mySelector.equals(decodeString(-25284,-6925)))
                           if (licenseNumber.equals(decodeString(-25323,-390)))
        			       {  licenseFound = true;
 	                       if (!disabled) if (testModeOK) return true;
 	                       }
        	  result = false;
    		  incNumber = -3;
    		  expMonth = -6;  
    		  expYear = -5;   
    		  licenseNumber = " ";
    		  mySelector = " ";
    		  licenseLevel = -4;
             }
       }

        return result;
    }


    /**
     * Writes a new install record of fifteen serialized objects, mostly null. The sixth object is
     * the current date, which checkLicense later reads as the install date. Any IOException is
     * ignored.
     */
    private void createLicenseFile() 

{
       Date installDate = new Date();
       String mySelector = null;
       String licenseNumber = null;
       Date myLicenseDate = null;
       Integer tmpLicenseLevel = null;

       Vector versions = null;
       Vector fileNames = null;
       Vector fileNames2 = null;
       Vector dirNames = null;

       File unpackedDir = null;
       File tempDir = null;

       Vector cmdStrings = null;
       Vector cmdStrings2 = null;
       Vector path = null;
       Vector path2 = null;

       versions = new Vector(8);
       fileNames = new Vector(8);
       fileNames2 = new Vector(8);
       dirNames = new Vector(8);


        Properties props1=new Properties(System.getProperties());

        // The property keys and the first folder choice match those in checkLicense, so the record
        // is written where checkLicense reads it.
        String fs = props1.getProperty(decodeString(-25311,-12207) );
        String hd = props1.getProperty(decodeString(-25343,-18931));

        String pc = decodeString(-25285,-20967);
        String jn = props1.getProperty(decodeString(-25330,-4183));
        if (jn.startsWith(decodeString(-25288,-29353))) pc = decodeString(-25342,-29625);



       try {

           final FileOutputStream fos1 = new FileOutputStream(hd+fs+pc +fs+ decodeString(-25281,-5575));
           ObjectOutputStream output1 = new ObjectOutputStream(fos1);
           output1.writeObject(versions);
           output1.writeObject(fileNames);
           output1.writeObject(fileNames2);
           output1.writeObject(dirNames);
           output1.writeObject(unpackedDir);
           output1.writeObject(installDate);
           output1.writeObject(tempDir);
           output1.writeObject(cmdStrings);
           output1.writeObject(path);
           output1.writeObject(cmdStrings2);
           output1.writeObject(path2);
           output1.writeObject(mySelector);
           output1.writeObject(licenseNumber);
           output1.writeObject(myLicenseDate);
           output1.writeObject(tmpLicenseLevel);

           output1.flush();
           output1.close();

       } catch (IOException e) { }

    }



    /**
     * Returns its argument unchanged.
     */
    private static Exception asException(Exception e) {
        return e;
    }



    /**
     * Returns the decoded string for an id, decoding it on first use and caching it afterwards.
     * The index is (id ^ 0xFFFF9D0D) & 0xFFFF, for example -25321 is 0x...9D17, and XOR with
     * 0x9D0D gives index 26. The salt then sets two running keys.
     */
    private static String decodeString(final int id, final int salt) {
        final int index = (id ^ 0xFFFF9D0D) & 0xFFFF;
        // Each index is decoded only once; later calls return the cached, interned string.
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int seed;
            // The low byte of the first encoded character selects a seed from a fixed table of 256
            // entries, with the default case covering 255.
            switch (chars[0] & 0xFF) {
                case 0: seed = 133; break;
                case 1: seed = 14; break;
                case 2: seed = 93; break;
                case 3: seed = 201; break;
                case 4: seed = 176; break;
                case 5: seed = 65; break;
                case 6: seed = 46; break;
                case 7: seed = 179; break;
                case 8: seed = 183; break;
                case 9: seed = 158; break;
                case 10: seed = 119; break;
                case 11: seed = 165; break;
                case 12: seed = 227; break;
                case 13: seed = 69; break;
                case 14: seed = 135; break;
                case 15: seed = 248; break;
                case 16: seed = 180; break;
                case 17: seed = 99; break;
                case 18: seed = 168; break;
                case 19: seed = 150; break;
                case 20: seed = 139; break;
                case 21: seed = 109; break;
                case 22: seed = 219; break;
                case 23: seed = 0; break;
                case 24: seed = 163; break;
                case 25: seed = 160; break;
                case 26: seed = 145; break;
                case 27: seed = 1; break;
                case 28: seed = 117; break;
                case 29: seed = 157; break;
                case 30: seed = 101; break;
                case 31: seed = 63; break;
                case 32: seed = 184; break;
                case 33: seed = 137; break;
                case 34: seed = 250; break;
                case 35: seed = 249; break;
                case 36: seed = 195; break;
                case 37: seed = 107; break;
                case 38: seed = 140; break;
                case 39: seed = 212; break;
                case 40: seed = 186; break;
                case 41: seed = 43; break;
                case 42: seed = 240; break;
                case 43: seed = 131; break;
                case 44: seed = 57; break;
                case 45: seed = 49; break;
                case 46: seed = 78; break;
                case 47: seed = 23; break;
                case 48: seed = 255; break;
                case 49: seed = 236; break;
                case 50: seed = 66; break;
                case 51: seed = 136; break;
                case 52: seed = 230; break;
                case 53: seed = 153; break;
                case 54: seed = 214; break;
                case 55: seed = 185; break;
                case 56: seed = 209; break;
                case 57: seed = 224; break;
                case 58: seed = 89; break;
                case 59: seed = 159; break;
                case 60: seed = 217; break;
                case 61: seed = 110; break;
                case 62: seed = 85; break;
                case 63: seed = 200; break;
                case 64: seed = 84; break;
                case 65: seed = 114; break;
                case 66: seed = 6; break;
                case 67: seed = 206; break;
                case 68: seed = 134; break;
                case 69: seed = 76; break;
                case 70: seed = 233; break;
                case 71: seed = 154; break;
                case 72: seed = 95; break;
                case 73: seed = 191; break;
                case 74: seed = 112; break;
                case 75: seed = 103; break;
                case 76: seed = 11; break;
                case 77: seed = 105; break;
                case 78: seed = 172; break;
                case 79: seed = 100; break;
                case 80: seed = 31; break;
                case 81: seed = 124; break;
                case 82: seed = 111; break;
                case 83: seed = 182; break;
                case 84: seed = 60; break;
                case 85: seed = 30; break;
                case 86: seed = 9; break;
                case 87: seed = 148; break;
                case 88: seed = 18; break;
                case 89: seed = 199; break;
                case 90: seed = 128; break;
                case 91: seed = 28; break;
                case 92: seed = 77; break;
                case 93: seed = 251; break;
                case 94: seed = 132; break;
                case 95: seed = 244; break;
                case 96: seed = 17; break;
                case 97: seed = 81; break;
                case 98: seed = 204; break;
                case 99: seed = 142; break;
                case 100: seed = 83; break;
                case 101: seed = 177; break;
                case 102: seed = 210; break;
                case 103: seed = 79; break;
                case 104: seed = 221; break;
                case 105: seed = 116; break;
                case 106: seed = 52; break;
                case 107: seed = 247; break;
                case 108: seed = 121; break;
                case 109: seed = 19; break;
                case 110: seed = 178; break;
                case 111: seed = 215; break;
                case 112: seed = 245; break;
                case 113: seed = 21; break;
                case 114: seed = 173; break;
                case 115: seed = 118; break;
                case 116: seed = 106; break;
                case 117: seed = 169; break;
                case 118: seed = 104; break;
                case 119: seed = 166; break;
                case 120: seed = 8; break;
                case 121: seed = 34; break;
                case 122: seed = 55; break;
                case 123: seed = 149; break;
                case 124: seed = 39; break;
                case 125: seed = 102; break;
                case 126: seed = 115; break;
                case 127: seed = 92; break;
                case 128: seed = 229; break;
                case 129: seed = 3; break;
                case 130: seed = 27; break;
                case 131: seed = 16; break;
                case 132: seed = 193; break;
                case 133: seed = 41; break;
                case 134: seed = 146; break;
                case 135: seed = 156; break;
                case 136: seed = 202; break;
                case 137: seed = 2; break;
                case 138: seed = 196; break;
                case 139: seed = 208; break;
                case 140: seed = 35; break;
                case 141: seed = 90; break;
                case 142: seed = 220; break;
                case 143: seed = 80; break;
                case 144: seed = 218; break;
                case 145: seed = 167; break;
                case 146: seed = 15; break;
                case 147: seed = 36; break;
                case 148: seed = 194; break;
                case 149: seed = 51; break;
                case 150: seed = 141; break;
                case 151: seed = 192; break;
                case 152: seed = 53; break;
                case 153: seed = 130; break;
                case 154: seed = 174; break;
                case 155: seed = 42; break;
                case 156: seed = 12; break;
                case 157: seed = 243; break;
                case 158: seed = 181; break;
                case 159: seed = 71; break;
                case 160: seed = 47; break;
                case 161: seed = 94; break;
                case 162: seed = 187; break;
                case 163: seed = 125; break;
                case 164: seed = 86; break;
                case 165: seed = 40; break;
                case 166: seed = 147; break;
                case 167: seed = 24; break;
                case 168: seed = 22; break;
                case 169: seed = 59; break;
                case 170: seed = 25; break;
                case 171: seed = 170; break;
                case 172: seed = 127; break;
                case 173: seed = 58; break;
                case 174: seed = 72; break;
                case 175: seed = 97; break;
                case 176: seed = 188; break;
                case 177: seed = 120; break;
                case 178: seed = 123; break;
                case 179: seed = 38; break;
                case 180: seed = 241; break;
                case 181: seed = 235; break;
                case 182: seed = 198; break;
                case 183: seed = 138; break;
                case 184: seed = 239; break;
                case 185: seed = 161; break;
                case 186: seed = 164; break;
                case 187: seed = 50; break;
                case 188: seed = 205; break;
                case 189: seed = 70; break;
                case 190: seed = 82; break;
                case 191: seed = 75; break;
                case 192: seed = 253; break;
                case 193: seed = 54; break;
                case 194: seed = 238; break;
                case 195: seed = 67; break;
                case 196: seed = 129; break;
                case 197: seed = 33; break;
                case 198: seed = 225; break;
                case 199: seed = 223; break;
                case 200: seed = 20; break;
                case 201: seed = 171; break;
                case 202: seed = 7; break;
                case 203: seed = 4; break;
                case 204: seed = 213; break;
                case 205: seed = 68; break;
                case 206: seed = 203; break;
                case 207: seed = 242; break;
                case 208: seed = 45; break;
                case 209: seed = 32; break;
                case 210: seed = 246; break;
                case 211: seed = 61; break;
                case 212: seed = 231; break;
                case 213: seed = 197; break;
                case 214: seed = 143; break;
                case 215: seed = 87; break;
                case 216: seed = 237; break;
                case 217: seed = 13; break;
                case 218: seed = 108; break;
                case 219: seed = 96; break;
                case 220: seed = 56; break;
                case 221: seed = 234; break;
                case 222: seed = 144; break;
                case 223: seed = 190; break;
                case 224: seed = 122; break;
                case 225: seed = 211; break;
                case 226: seed = 175; break;
                case 227: seed = 113; break;
                case 228: seed = 10; break;
                case 229: seed = 62; break;
                case 230: seed = 207; break;
                case 231: seed = 232; break;
                case 232: seed = 48; break;
                case 233: seed = 126; break;
                case 234: seed = 216; break;
                case 235: seed = 26; break;
                case 236: seed = 222; break;
                case 237: seed = 189; break;
                case 238: seed = 98; break;
                case 239: seed = 5; break;
                case 240: seed = 162; break;
                case 241: seed = 155; break;
                case 242: seed = 29; break;
                case 243: seed = 44; break;
                case 244: seed = 254; break;
                case 245: seed = 88; break;
                case 246: seed = 228; break;
                case 247: seed = 37; break;
                case 248: seed = 74; break;
                case 249: seed = 73; break;
                case 250: seed = 152; break;
                case 251: seed = 226; break;
                case 252: seed = 252; break;
                case 253: seed = 151; break;
                case 254: seed = 64; break;
                default: seed = 91; break;
            }
            // Keys are kept in the range 0 to 255. Example: salt 30512 is 0x7730, so with a seed
            // of 100 evenKey = 0x30 - 100 = -52 + 256 = 204, and oddKey = 0x77 - 100 = 19.
            int evenKey = (salt & 0xFF) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((salt & 0xFFFF) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate keys. After each character is XORed, its key is
            // rotated right by 3 within 8 bits and XORed with the decoded character, so each
            // output character depends on the ones decoded before it.
            for (int k = 0; k < chars.length; k++) {
                if (k % 2 == 0) {
                    chars[k] = (char) (chars[k] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[k]) & 0xFF;
                } else {
                    chars[k] = (char) (chars[k] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[k]) & 0xFF;
                }
            }
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }



    static {
        // Builds the 61-entry table of encoded strings from two blobs. Each blob is a run of
        // parts, and the character that follows each part gives the length of the next part.
        final String[] opcodes = new String[61];
        int opcptr = 0;
        String blob = "";
        int blobLength = blob.length();
        // The first part of the first blob has a fixed length of 39; the second blob starts with a
        // length of 8.
        char partLength = '\'';
        int pos = -1;
        int key = '0';
        boolean secondBlob = false;
        while (true) {
            pos++;
            // pos has just been advanced past the length character, so the part is taken from pos
            // to pos plus partLength. On the first pass pos is 0, so the part is the range 0 to
            // 39.
            char[] array = blob.substring(pos, pos + partLength).toCharArray();
            int index = 0;
            do {
                char lc;
                // The mask cycles through seven characters by position. Example: position 0 with
                // key '0' (48) and 'l' (108) gives a mask of 48 ^ 108 = 92.
                switch (index % 7) {
                    case 0: {
                        lc = 'l';
                        break;
                    }
                    case 1: {
                        lc = '8';
                        break;
                    }
                    case 2: {
                        lc = '&';
                        break;
                    }
                    case 3: {
                        lc = '\f';
                        break;
                    }
                    case 4: {
                        lc = 'l';
                        break;
                    }
                    case 5: {
                        lc = '&';
                        break;
                    }
                    default: {
                        lc = 'O';
                        break;
                    }
                }
                array[index] = (char) (array[index] ^ (key ^ lc));
                index++;
            } while (index < array.length);
            opcodes[opcptr++] = new String(array).intern();
            // pos now points to the character after the part; when it is still inside the blob,
            // that character is the next part's length.
            pos += partLength;
            if (pos < blobLength) {
                partLength = blob.charAt(pos);
                continue;
            }
            // After the first blob the loop runs once more on the second blob with key 'w' (119),
            // and stops when the second blob is used up.
            if (secondBlob) {
                break;
            }
            // switch over to the second encoded block
            blob = "";
            blobLength = blob.length();
            partLength = '\b';
            pos = -1;
            key = 'w';
            secondBlob = true;
        }
        // decodedStrings has the same size as the encoded table, so the two arrays share indexes.
        encodedStrings = opcodes;
        decodedStrings = new String[61];
    }
}
