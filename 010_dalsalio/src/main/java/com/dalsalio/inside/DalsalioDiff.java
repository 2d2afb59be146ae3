/*
 * Runs a comparison of two files on its own thread. Callers set the file names and options through
 * the setters, start the thread, and then read getStatus, getFilesMatchResult and the line counts.
 * run resets the results, calls runsub, and then flushes and closes the caller's pipe so the
 * reader sees the end of the output. runsub checks the registration key or evaluation period,
 * creates an empty recents file if none exists, and validates both paths and the encoding, setting
 * a status code and stopping at the first failure. With neither verify flag set, it streams a
 * Diffy or Jiffy diff into the caller's pipe; otherwise it only decides whether the files match.
 */
package com.dalsalio.inside;

import com.dalsalio.dalsalio.Diffy;
import com.dalsalio.dalsalio.Jiffy;
import com.dalsalio.dalsalio.Viffy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

/**
 * Compares two files on its own thread. Runs Diffy (or Jiffy for minimum blocks)
 * and copies the diff output to the given pipe, or only verifies whether the
 * files match, text by text or byte by byte.
 */
public class DalsalioDiff extends Thread {

	/**
	 * Status codes that runsub leaves in returnstatus; ERRORIS_EXCEPTION is also the value set
	 * before a run, so a run that stops without setting another code reports it.
	 */
	public static final int OK = 0;
	public static final int CANT_FIND_1STFILE =1;
	public static final int CANT_FIND_2NDFILE =2;
	public static final int CANT_READ_1STFILE =3;
	public static final int CANT_READ_2NDFILE =4;
	public static final int ISAFOLDER_1STFILE =5;
	public static final int ISAFOLDER_2NDFILE =6;
	public static final int ENCODING_NOTAVAIL =7;
	public static final int ERRORIS_EXCEPTION =8;
	public static final int EVALPER_ISEXPIRED =9;

	/**
	 * run flushes and closes this pipe at the end even when the status is an error, which ends the
	 * reader's stream.
	 */
	private PipedWriter difOutPipe;   	//receives the diff output
	private String fir_Name;			// the first file's name
	private String sec_Name;			// the second file's name
	private boolean showOnly;			// suppress  all lines other than Diffs 
	private boolean ignoreSpace;	
	private boolean ignoreCase;				
	private boolean ignoreBlank;	//supress blank lines
	private boolean showLineno;		//default true
	private boolean showContext;
	/**
	 * Kept within 1..48 by setShowContextSize.
	 */
	private int contextSize;
	private int ifldBegi;
	private int ifldEndi;
	private int tabsat;
	private boolean verifyBxB;
	private boolean verifyTxT;
	private String fileEncoding;
	private boolean minLinesDiff; //stored but not used
	private boolean minBlocksDiff;
	/**
	 * Handed only to Jiffy, never to Diffy.
	 */
	private int expBlocksDiff;
	/**
	 * Number of valid entries in regExes; it starts at 0 with a 10-slot array until setQtRexs is
	 * called.
	 */
	private int regExCount;
	private String[] regExes;
	/**
	 * Set by Is_Reg_Oreval and passed to each engine through setkeyRnot.
	 */
	private boolean goodKey;
	/**
	 * Result fields written by the diff thread and reset at the start of run.
	 */
	private int returnstatus;
	private boolean resultFilesMatch;
	private int linesMatched;
	private int linesDeleted;
	private int linesInserted;

	public DalsalioDiff( PipedWriter difPipe) {
		//sets the defaults
		difOutPipe = difPipe;
		showOnly = false;
		ignoreSpace = false;
		ignoreCase = false;
		ignoreBlank = false;
		showLineno = true;
		showContext = false;
		contextSize = 10;
		ifldBegi = 0;
		ifldEndi = 0;
		tabsat = 8;
		verifyBxB = false;
		verifyTxT = false;
		fileEncoding = null;
		minLinesDiff = true;
		minBlocksDiff = false;
		expBlocksDiff = 0;
		regExCount = 0;
		regExes = new String[10];
		goodKey = false;

		returnstatus = ERRORIS_EXCEPTION;
		resultFilesMatch = false;
		linesMatched = 0;
		linesDeleted = 0;
		linesInserted = 0;
	}

	/**
	 * Compares the files in 4096-byte reads, stopping at the first read pair whose lengths or
	 * bytes differ, and decides equality after the loop. Example: reads of 4096/4096 and 904/904,
	 * then -1 from the first stream and one more -1 from the second, give true. A file that cannot
	 * be opened gives false, as does a failure on the extra read or on either close. An
	 * IOException inside the loop is swallowed, and the result then rests on the last read count.
	 */
	private boolean BxB_Verify (String fir_Name, String sec_Name) {
		boolean filesEq = true;
		FileInputStream firFis = null;
		FileInputStream secFis = null;
		byte[] firBuf = new byte[4096], secBuf = new byte[4096];
		int firReadCount = 0, secReadCount = 0;
		int intLoop = 0;

		try {
			try {
				firFis = new FileInputStream(fir_Name);
				secFis = new FileInputStream(sec_Name);
				while ( (firReadCount = firFis.read(firBuf)) != -1) {
					secReadCount = secFis.read(secBuf);
					if (firReadCount != secReadCount) {
						break;
					}
					for (intLoop = 0; intLoop < firReadCount; intLoop++) {
						if (firBuf[intLoop] != secBuf[intLoop]) {
							break;
						}
					}
					// intLoop reaches firReadCount only when every byte of the chunk matched; a
					// smaller value means the inner loop broke on a mismatch.
					if (intLoop < firReadCount) {
						break;
					}
				} //end of while
			} catch (IOException ex) {
			}
		} //end of try
		catch (Throwable ex) {
		}
		// A stream is null only when its constructor threw, so an unopenable file counts as a
		// mismatch.
		if (firFis == null) {
			return false;
		}
		if (secFis == null) {
			return false;
		}
		// firReadCount is -1 only when the loop ran the first file to its end; a break leaves the
		// last count, which is not -1.
		if (firReadCount != -1) {
			filesEq = false;
		} else {
			try {
				secReadCount = secFis.read(secBuf); //just trying to see if read gives -1
			} catch (IOException ex1) {
				return false;
			}
			// A second file that is longer than the first still has data here, so it counts as
			// different.
			if (secReadCount != -1) {
				filesEq = false;
			}
		}

		try {
			firFis.close();
		} catch (IOException ex2) {
			return false;
		}
		try {
			secFis.close();
		} catch (IOException ex2) {
			return false;
		}
		return filesEq;
	}

	/**
	 * Writes a fresh DalsalioRecents.sob into the prefs folder: four empty Vectors, a null, the
	 * current date, then nine null strings. Is_Reg_Oreval reads back the first six objects in this
	 * order and takes that date as the evaluation start, so the order must stay in step with it.
	 * If the folder is missing or the write fails, the IOException is ignored and no usable file
	 * is produced.
	 */
	private void Create_Null_Lists() {
		Date regDate = new Date();
		String regFile2 = null, regFile3 = null, regFile4 = null;
		String regFile5 = null, regFile6 = null, regFile7 = null;
		String regFile8 = null, regFile9 = null, regFile0 = null;

		String empty0 = null;
		int length = 8;
		Vector dirlst0 = new Vector(length);
		Vector dirlst1 = new Vector(length);
		Vector dirlst2 = new Vector(length);
		Vector dirlst3 = new Vector(length);
		//compose the path to the DalsalioRecents.sob
		Properties allProps = new Properties(System.getProperties());
		String slash = allProps.getProperty("file.separator");
		String homeDir = allProps.getProperty("user.home");
		String dalsalioPrefsPage = ".dalsalio";
		String opsyo = allProps.getProperty("os.name");
		// When os.name starts with Mac the prefs folder is "Dalsalio Prefs"; otherwise it is
		// .dalsalio in the home directory.
		if (opsyo.startsWith("Mac")) {
			dalsalioPrefsPage = "Dalsalio Prefs";
		}
		//now set up the output stream handles
		FileOutputStream fOut = null;
		ObjectOutputStream outObj = null;
		try {
			fOut = new FileOutputStream(homeDir + slash + dalsalioPrefsPage + slash + "DalsalioRecents.sob");
			outObj = new ObjectOutputStream(fOut);
			outObj.writeObject(dirlst0);
			outObj.writeObject(dirlst1);
			outObj.writeObject(dirlst2);
			outObj.writeObject(dirlst3);
			outObj.writeObject(empty0);
			outObj.writeObject(regDate);
			outObj.writeObject(regFile2);
			outObj.writeObject(regFile3);
			outObj.writeObject(regFile4);
			outObj.writeObject(regFile5);
			outObj.writeObject(regFile6);
			outObj.writeObject(regFile7);
			outObj.writeObject(regFile8);
			outObj.writeObject(regFile0);
			outObj.writeObject(regFile9);
			outObj.flush();
			outObj.close();
		} //end try
		catch (IOException eofex) {
		}
		return;
	}

	/**
	 * Returns true when the program may run. It reads seven objects from the first .key file whose
	 * name starts with gs in any case, or from Gs0.key when none does; a read failure, a failed
	 * cast or a null Integer makes goodKey false. A key with level 100 or below returns true at
	 * once. Otherwise the method returns false once the whole days elapsed reach the period: 21
	 * days without a key, or the level minus 100 with one.
	 */
	private boolean Is_Reg_Oreval() {
		//look for a Registered Users key, otherwise check the evaluation period
		long ssecsPerDay = 24 * 60 * 60;
		int keyRead = 1;
		Date regDate = null, oldDate = null;
		int evalPer = 21, regLevel = 0;
		long evalHasGone = 0;

		Properties allProps = new Properties(System.getProperties());
		String slash = allProps.getProperty("file.separator");
		String userHome = allProps.getProperty("user.home");
		String stuffNeeded = ".dalsalio";
		String opsyo = allProps.getProperty("os.name");
		if (opsyo.startsWith("Mac")) {
			stuffNeeded = "Dalsalio Prefs";
		}
		File dalsalioFolder = new File(userHome + slash + stuffNeeded);
		String[] flist = null;
		String regFile1;
		//only the key files
		FilenameFilter demFilter = new FilenameFilter() {
			public boolean accept(File dir, String fname) {
				if ( (!fname.toLowerCase().endsWith(".key")) ) {
					return false;
				}
				return true;
			}
		};
		flist = dalsalioFolder.list(demFilter);
		// list returns null when the folder is missing or unreadable; an empty array then sends
		// the search to the default key name.
		if (flist == null) {
			flist = new String[0];
		}
		int lcv = 0;
		for (lcv = 0; lcv < flist.length; lcv++) {
			if (flist[lcv].toLowerCase().startsWith("gs")  ) {
				break;
			}
		}
		// No match leaves lcv equal to the length, so the default name is tried.
		if (lcv == flist.length) {
			regFile1 = "Gs0.key";
		} else {
			regFile1 = flist[lcv]; 
		}

		try {
			FileInputStream fIn = new FileInputStream(userHome + slash + stuffNeeded + slash + regFile1);
			ObjectInputStream inObj = new ObjectInputStream(fIn);
			Integer srll = (Integer) inObj.readObject();
			Integer versn = (Integer) inObj.readObject();
			Integer revno = (Integer) inObj.readObject();
			regDate = (Date) inObj.readObject();
			String regName = (String) inObj.readObject();
			String regSerial = (String) inObj.readObject();
			Integer regLvl = (Integer) inObj.readObject();
			inObj.close();

			//a missing value makes the key unusable
			srll.intValue();
			versn.intValue();
			revno.intValue();
			regLevel = regLvl.intValue();
		} //end try
		catch (Exception ex) {
			keyRead = 0;
			goodKey = false;
		}
		if (keyRead == 1) {
			goodKey = true;
			if (regLevel < 101) {
				return true;
			}
			//levels above 100 carry their own evaluation period in days
			evalPer = regLevel - 100;
		}

		try {
			FileInputStream fIn1 = new FileInputStream(userHome + slash + stuffNeeded + slash + "DalsalioRecents.sob");
			ObjectInputStream inObj1 = new ObjectInputStream(fIn1);
			Vector dirlst0 = (Vector) inObj1.readObject();
			Vector dirlst1 = (Vector) inObj1.readObject();
			Vector dirlst2 = (Vector) inObj1.readObject();
			Vector dirlst3 = (Vector) inObj1.readObject();
			// The fifth object is cast to File; the null that Create_Null_Lists writes there casts
			// without error.
			File empty0 = (File) inObj1.readObject();
			Date now = (Date) inObj1.readObject();
			// A null date leaves oldDate as it was.
			if (now != null) {
				oldDate = now;
			}
			inObj1.close();
		} catch (Exception ex) {
		}
		// For a key of level 130, evalPer is 30 and the start is the key's own date, replacing the
		// recents date; a null key date falls back to now below.
		if (regLevel > 100) {
			oldDate = regDate;
		}

		// A missing or unreadable recents file leaves oldDate null, so the start becomes now and
		// the full period remains.
		if (oldDate == null) {
			oldDate = new Date();
		}

		//test for expired  
		Date newDate = new Date();
		// Elapsed seconds become whole days, rounded toward zero. After 21 days and 23 hours
		// evalHasGone is 21, so with the default 21-day period evalLeft1 is 0 and the method
		// returns false.
		long started = oldDate.getTime() / 1000;
		long weAre =  newDate.getTime() / 1000;
		evalHasGone = (weAre - started) / ssecsPerDay;
		long evalLeft1 = evalPer - evalHasGone;
		if (evalLeft1 <= 0) {
			return false;
		}
		return true;
	
	}

	
	/**
	 * Returns Viffy's verify result, which runsub reads as 1 for a match, 0 for a mismatch and -1
	 * for a fallback to the byte check. It returns 0 without running Viffy when neither path is a
	 * regular file. Besides its parameters, it uses the fields regExes, regExCount and
	 * ignoreBlank.
	 */
	private int TxT_Verify (String fir_Name, String sec_Name, boolean ignoreSpace,
																			boolean caseSensitive, int ifldBegi, int ifldEndi, int tabsat,
																			String fileEncoding) {
		int diffy_status;

		File f = new File(fir_Name);
		File g = new File(sec_Name);

		if( (! f.isFile()) && (! g.isFile() ) )	return 0;

		diffy_status = -1;
		Viffy myviffy = new Viffy(fir_Name, sec_Name, ignoreSpace, caseSensitive, ifldBegi, ifldEndi, tabsat, fileEncoding);
		myviffy.setRegExs(regExes, regExCount );
		myviffy.setBlanks(ignoreBlank);

		diffy_status = myviffy.verify();
		return diffy_status;

	}

	/**
	 * These results are written on the diff thread and are reset when run begins.
	 */
	public boolean getFilesMatchResult() {
		return resultFilesMatch;
	}

	public int getLinesDeleted() {
		return linesDeleted;
	}

	public int getLinesInserted() {
		return linesInserted;
	}

	public int getLinesMatched() {
		return linesMatched;
	}

	public int getStatus() {
		return returnstatus;
	}

	/**
	 * The results are reset before runsub, and the pipe is closed even when runsub returned an
	 * error. A failure while closing overrides the status with ERRORIS_EXCEPTION.
	 */
	public void run() {
		returnstatus = ERRORIS_EXCEPTION;
		resultFilesMatch = false;
		linesMatched = 0;
		linesDeleted = 0;
		linesInserted = 0;
		
		runsub();
		
		//closing the pipe tells the reader that the output is complete
		if (difOutPipe != null) {
			try {
				difOutPipe.flush();
				difOutPipe.close();
			}
			catch (Exception ex) {
				System.err.println("DalsalioDiff Error: " + ex.toString());
				returnstatus = ERRORIS_EXCEPTION;
				return;
			}
		}
	}
		
	private void runsub() {
		
		PipedWriter out = null;
		PipedReader in = null;

		Jiffy myJiffy =null;
		Diffy myDiffy = null;

		// The registration check runs first, so an expired evaluation writes no diff output and
		// skips the file checks.
		if (!Is_Reg_Oreval() ) {
			System.err.println("DalsalioDiff Evaluation period has Expired.");
			returnstatus = EVALPER_ISEXPIRED;
			return;
		}
		//first check if valid Dalsalio Prefs Recent files still exist..
		Properties allProps = new Properties(System.getProperties());
		String slash = allProps.getProperty("file.separator");
		String userHome = allProps.getProperty("user.home");
		// This folder and file name must match the ones built in Create_Null_Lists and
		// Is_Reg_Oreval.
		String dalsalioPrefsPage = ".dalsalio";
		String opsyo = allProps.getProperty("os.name");
		if (opsyo.startsWith("Mac")) {
			dalsalioPrefsPage = "Dalsalio Prefs";
		}
		String dalsalioPrefsPath = userHome + slash + dalsalioPrefsPage + slash + "DalsalioRecents.sob";
		File dalsalioPrefsFile = new File(dalsalioPrefsPath);
		// Is_Reg_Oreval has already run, so this run counted from now; the new file stores the
		// current date as the start for later runs.
		if ( !dalsalioPrefsFile.exists()) {
			 Create_Null_Lists();
		}

		// Each path is checked for existence, then for being a folder, then for readability, and
		// the first failure picks the status. The second file is examined only when the first
		// passes all three checks.
		File myFile1 = new File(fir_Name);
		if ( !myFile1.exists()) {
			System.err.println("DalsalioDiff: Can't find 1st File:" + fir_Name);
			returnstatus = CANT_FIND_1STFILE;
			return;
		}
		if ( (myFile1 != null) &&  (myFile1.isDirectory())) {
			System.err.println("DalsalioDiff: 1st File is a Folder:" + fir_Name);
			returnstatus = ISAFOLDER_1STFILE;
			return;
		}
		if ( ! myFile1.canRead()) {
			System.err.println("DalsalioDiff: Can't read 1st File:" + fir_Name);
			returnstatus = CANT_READ_1STFILE;
			return;
		}

		myFile1=null;

		//ok so get 2nd path
		File myFile2 = new File(sec_Name);
		if ( !myFile2.exists()) {
			System.err.println("DalsalioDiff: Can't find 2nd File:" + sec_Name);
			returnstatus = CANT_FIND_2NDFILE;
			return;
		}
		if ( (myFile2 != null) &&  (myFile2.isDirectory())) {
			System.err.println("DalsalioDiff: 2nd File is a Folder:" + sec_Name);
			returnstatus = ISAFOLDER_2NDFILE;
			return;
		}
		if ( ! myFile2.canRead()) {
			System.err.println("DalsalioDiff: Can't read 2nd File:" + sec_Name);
			returnstatus = CANT_READ_2NDFILE;
			return;
		}
		//now try to load the encoding, just so it fails fast here instead of in a thread
		if (fileEncoding != null) {
			try { 
				byte[] nayTihn = ("Bits").getBytes(fileEncoding);
				}
			catch( UnsupportedEncodingException uee ) {
				System.err.println("DalsalioDiff: Encoding not available:" + fileEncoding);
				returnstatus = ENCODING_NOTAVAIL;
				return;
				}
			}

		// Without either verify flag the method writes a full diff listing; with one or both set
		// it only sets resultFilesMatch.
		if ( !verifyBxB && !verifyTxT) {
			boolean caseSensitive = true;
			if (ignoreCase) {
				caseSensitive = false;
			}

			boolean forceJiffy = false;
			boolean didit = false;
			// Each pass builds a new internal pipe and a new engine; the loop repeats only while a
			// pass's first chunk carries the marker.
			while (!didit) {
				out = null;
				in = null;
				try {
					out = new PipedWriter();
					in = new PipedReader(out);
				} catch (Exception ex) {
					System.err.println("DalsalioDiff Error: " + ex.toString());
					returnstatus = ERRORIS_EXCEPTION;
					return;
				}

				myJiffy = null;
				myDiffy = null;
	
				// minBlocksDiff chooses Jiffy from the start; forceJiffy is cleared here, so a
				// Jiffy pass ends the loop unless its own first chunk also carries the marker.
				if (minBlocksDiff || forceJiffy) {
					forceJiffy = false;
					myJiffy = new Jiffy(fir_Name, sec_Name, out, showOnly, false, //suppressBlanks
						false, //keepTabs,
						false, //collapseTabs,
						ignoreSpace, caseSensitive, showLineno, //defaulted true for Dalsalio init
						showContext, contextSize, false, //nuRCS,
						false, //docBOCS,
						false, //outputBOCS,
						false, //codeLinesOnly,
						false, //showTime,
						"", //encoding,
						"", //newEncoding,
						ifldBegi,
						ifldEndi,
						tabsat,
						expBlocksDiff
					);
					// The engine is started before the read loop below, which drains in on this
					// thread; engine output reaches the caller only through that loop.
					myJiffy.setkeyRnot(goodKey);
					myJiffy.setFileEncoding(fileEncoding);
					myJiffy.setRegExs(regExes, regExCount );
					myJiffy.setBlanks(ignoreBlank);
					myJiffy.start();
				} else {
					myDiffy = new Diffy(fir_Name, sec_Name, out, showOnly, false, //suppressBlanks
						false, //keepTabs,
						false, //collapseTabs,
						ignoreSpace, caseSensitive, showLineno, //defaulted true for Dalsalio init
						showContext, contextSize, false, //nuRCS,
						false, //docBOCS,
						false, //outputBOCS,
						false, //codeLinesOnly,
						"", //encoding,
						"", //newEncoding,
						ifldBegi,
						ifldEndi,
						tabsat
					);
					myDiffy.setkeyRnot(goodKey);
					myDiffy.setFileEncoding(fileEncoding);
					myDiffy.setRegExs(regExes, regExCount );
					myDiffy.setBlanks(ignoreBlank);
					myDiffy.start();
				}
	
				try {
					char[] buf = new char[4096];
					int ln = 0, count = 0;
					// Reads until read returns -1 after the engine's end of the pipe is closed,
					// copying each chunk to difOutPipe.
					while ( (ln = in.read(buf)) != -1) {
						// a <> ... <> marker at the start of the first chunk asks for a rerun with Jiffy
						if (count==0) { 
							if (buf[0] == '<') { 
								if (buf[1] == '>') { 
									// The marker test looks at positions 0, 1, 29 and 30 of the
									// first chunk only.
									if (buf[29] == '<') {
										if (buf[30] == '>') {
											forceJiffy = true;
											break;
										}
									}
								}
							}
						}
						// count only tells the first chunk apart from later ones.
						count += ln; 

						if (!forceJiffy) {
							difOutPipe.write(buf,0,ln);
						}
					}
				} //end of try
				catch (Exception ex) {
					System.err.println("DalsalioDiff Error: " + ex.toString());
					returnstatus = ERRORIS_EXCEPTION;
					return;
				}
	
				finally {
					try {
						if (in != null) {
							in.close();
							in = null;
						}
						if (out != null) {
							out.close();
							out = null;
						}
					} catch (Exception exi) {
						System.err.println("DalsalioDiff Error: " + exi.toString());
						returnstatus = ERRORIS_EXCEPTION;
						return;
					}
				}
				if (forceJiffy) {
					// loop again, this time running Jiffy
				} else {
					didit = true;
				}
			}// end of while
			
			// Both references are cleared at the start of each pass, so only the last pass's
			// engine is set here; an error message from it replaces success with
			// ERRORIS_EXCEPTION.
			String diffsIt = null;
			if (myJiffy != null) {
				diffsIt = myJiffy.getExcepMessage();
			}
			if (myDiffy != null) {
				diffsIt = myDiffy.getExcepMessage();
			}
			if (diffsIt != null) {
				System.err.println("DalsalioDiff Error: " + diffsIt);
				returnstatus = ERRORIS_EXCEPTION;
				return;
			}

			// metrics 2, 3 and 4 are the matched, deleted and inserted line counts
			if (myJiffy != null) {
				linesMatched = myJiffy.getMetric( 2 ) ;
				linesDeleted = myJiffy.getMetric( 3 ) ;
				linesInserted = myJiffy.getMetric( 4 ) ;
			}
			if (myDiffy != null) {
				linesMatched = myDiffy.getMetric( 2 ) ;
				linesDeleted = myDiffy.getMetric( 3 ) ;
				linesInserted = myDiffy.getMetric( 4 ) ;
			}
			
			returnstatus = OK;
			return;
		}

		// flag stays 0 when only the byte check is requested.
		int flag = 0;
		boolean caseSensitive = true;
		if (ignoreCase) {
			caseSensitive = false;
		}

		// Example: with both verify flags set and Viffy returning 1, resultFilesMatch first
		// becomes true and is then replaced by the byte comparison.
		if (verifyTxT) {
			flag = TxT_Verify(fir_Name, sec_Name, ignoreSpace, caseSensitive, ifldBegi, ifldEndi, tabsat,
																fileEncoding);
			if (flag == 1) {
				resultFilesMatch = true;
			}
			if (flag == 0) {
				resultFilesMatch = false;
			}
		}

		// -1 from the text check falls back to the byte check
		if (verifyBxB || (flag == -1)) {
			resultFilesMatch = BxB_Verify(fir_Name, sec_Name);
		}
		// OK only means the check ran; the answer is in resultFilesMatch.
		returnstatus = OK;
		
		return;
	}

	public void set1stFile( String newFileName) {
		fir_Name = newFileName;		// the first file's name
	}

	public void set2ndFile( String newFileName) {
		sec_Name = newFileName;			//the second file's name
	}

	public void setExpandedBlock( int blockSize) {
		expBlocksDiff = blockSize;
	}

	public void setFileEncoding( String encodeStr) {
		fileEncoding = encodeStr;
	}

	public void setIgnoreBlank( boolean ignoreFlag) {
		ignoreBlank = ignoreFlag;	//supress blank lines
	}

	public void setIgnoreCase( boolean ignoreFlag) {
		ignoreCase = ignoreFlag;
	}

	/**
	 * Both columns are passed unchanged to every engine; each defaults to 0.
	 */
	public void setIgnoreField(  int startColumn , int endColumn) {
		ifldBegi = startColumn;
		ifldEndi = endColumn;
	}

	public void setIgnoreWhitespace( boolean ignoreFlag) {
		ignoreSpace = ignoreFlag;
	}

	public void setMinimumBlocksDiff( boolean minFlag) {
		minBlocksDiff = minFlag;
	}

	public void setMinimumLinesDiff( boolean minFlag) {
		minLinesDiff = minFlag;
	}

	//stores the regular expressions handed on to the diff engines
	public void setQtRexs(String[] theRex, int theCount) {
		// A positive count replaces the array with exactly theCount slots and copies the first
		// theCount entries of theRex, which must be at least that long. Otherwise the previous
		// array stays and only regExCount changes.
		if (theCount > 0) {
			regExes = new String[theCount];
		}
		regExCount = theCount;
		for ( int lcv = 0; lcv<theCount;lcv++) {
			regExes[lcv] = theRex[lcv];
		}
	}

	public void setShowContextDiffs( boolean showFlag) {
		showContext = showFlag;
	}

	/**
	 * Example: 0 becomes the default 10, and 60 is capped at 48.
	 */
	public void setShowContextSize( int sizeLines) {
		contextSize = sizeLines;
		if ( contextSize < 1) {
			contextSize = 10;
		}
		if ( contextSize > 48) {
			contextSize = 48;
		}
	}

	public void setShowLineNumbers( boolean showFlag) {
		showLineno = showFlag;
	}

	public void setShowOnlyDiffs( boolean showFlag) {
		showOnly = showFlag;
	}

	/**
	 * Passed unchanged to Viffy, Diffy and Jiffy; the default is 8.
	 */
	public void setTabSize( int newsize) {
		tabsat = newsize;
	}

	/**
	 * Setting both verify flags runs the text check and then the byte check, and the byte check's
	 * answer wins.
	 */
	public void setVerifyBxb( boolean verifyF) {
		verifyBxB = verifyF;
	}

	public void setVerifyTxt( boolean verifyF) {
		verifyTxT = verifyF;
	}

}
