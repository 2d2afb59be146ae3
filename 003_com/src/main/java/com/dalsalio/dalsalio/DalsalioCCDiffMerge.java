/*
 * Compares or merges two text files from the command line and opens an interactive window only
 * when the automatic step cannot finish. main parses options, resolves relative paths against the
 * working directory, then runs DalsalioDiff on a background thread whose output is drained through
 * a pipe. Matching files end the run at once, and in merge mode the first file is first copied to
 * the result file. Otherwise DalsalioSureMerge tries a merge, and only an error or attention
 * points lead to a DalsalioFrame. The System.exit calls use 0 for success and 1 otherwise, and an
 * optional append-only log records each step.
 */
package com.dalsalio.dalsalio;

import com.dalsalio.inside.DalsalioDiff;
import com.dalsalio.inside.DalsalioFrame;
import com.dalsalio.inside.DalsalioSureMerge;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.io.PrintStream;
import java.util.Properties;

import javax.swing.UIManager;

/******************************************************************************************

 Command-line entry point: compares or merges files and opens the GUI when needed.

******************************************************************************************/
public class DalsalioCCDiffMerge
{
  /**
   * Table of message and property-key texts, filled once by the static block; main and copyFile
   * read entries only by fixed index.
   */
  private static final String[] strings;

  static
  {
    String[] encoded = {
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "" };
    // One result slot per encoded entry, so an index used elsewhere points at the same position it
    // had in encoded.
    strings = new String[encoded.length];
    // each entry is XOR-masked with a repeating five-value mask
    for ( int n = 0; n < encoded.length; n++)
    {
      char[] chars = encoded[n].toCharArray();
      for ( int k = 0; k < chars.length; k++)
      {
        int mask;
        // The mask cycles with the character position: character k uses the value for k % 5, so
        // characters 0, 5 and 10 share a mask, and positions 0 and 3 use the same value.
        switch ( k % 5)
        {
          case 0:
            mask = 74;
            break;
          case 1:
            mask = 19;
            break;
          case 2:
            mask = 6;
            break;
          case 3:
            mask = 74;
            break;
          default:
            mask = 48;
            break;
        }
        // XOR with the same value is its own inverse, so applying this step twice gives back the
        // starting character.
        chars[k] = (char) ( chars[k] ^ mask);
      }
      // Interning makes equal decoded texts share one String instance.
      strings[n] = new String( chars).intern();
    }
  }

  /**
   * Set by main once the log file opens; copyFile takes it as a parameter instead of reading this
   * field.
   */
  static boolean logging = false;
  /**
   * Arguments are read left to right; an option that takes a value consumes the next argument by
   * advancing i, and other arguments fill the first file slot, then the second.
   */
  public static void main( String[] args) throws IOException
  {
    String file1st = null;
    String file2nd = null;
    String parfile = null;
    String savfile = null;
    String hint1st = null;
    String hint2nd = null;
    String hintpar = null;
    String hintsav = null;
    boolean ignoreWhitespace = false;
    boolean doMerge = false;
    boolean split_H = false;
    boolean split_V = false;
    FileOutputStream java2_log = null;;
    PrintStream log = null;
    // Lookups fall back to the JVM system properties as defaults, so each key read below comes
    // from the running JVM.
    Properties props = new Properties( System.getProperties());
    String jhome_prop = props.getProperty( strings[5]);
    String file_sep = props.getProperty( strings[45]);
    String user_work_dir = props.getProperty( strings[26]);
    
    String java_home = props.getProperty( strings[50]);
    
    
    String bin_lib = strings[37];
    // The library folder name depends on the prefix of one property, choosing between two fixed
    // subfolder names.
    if ( jhome_prop.startsWith( strings[3]))
    {
      bin_lib = strings[17];
    }
    // The log path sits under java_home, built by joining the chosen folder and a fixed file name
    // with the platform separator.
    java_home += file_sep + bin_lib +  file_sep + strings[34];
    String logfilename = java_home;
    File log_file_exists = new File( logfilename);
    // The loop body runs once and serves only as a break target; logging turns on only when the
    // log file already exists, and the stream appends to its content.
    for (;;)
    {
    	if (!log_file_exists.exists()) 
    	{
    		logging = false;
    		break;
    	}
    	try 
    	{
    		java2_log = new FileOutputStream( logfilename, true);
    		logging = true;
    		break;
    	}
    	catch ( IOException e )
    	{
    		// A failed open leaves logging false and only reports the path on standard error.
    		System.err.println( strings[33] + logfilename);
    		break;
    	}
	}
    if ( logging == true)
    {
      log = new PrintStream( java2_log);
      log.println( strings[16]);
      log.println( strings[8]);
      log.println( strings[47]);
      // Each raw argument is logged with its index before any parsing.
      for ( int i = 0; i < args.length; i++)
      {  
        log.println( strings[0] + i + strings[22] + args[i]);
      }
    }
    
    for ( int i = 0; i < args.length; i++)
    {
      if ( args[i] != null)
      {
        String str = args[i].toLowerCase();
        if ( str.startsWith( strings[41]))
        {
          // The parent option both takes the next argument and switches the run into merge mode.
          parfile = args[++i];
          doMerge = true;
          continue;
        }
        if ( str.startsWith( strings[55]))
        {
          savfile = args[++i];
          continue;
        }
        if ( str.startsWith( strings[53]))
        {
          // Hints are assigned in order: once merge mode is on, the first hint goes to the parent,
          // then to the first and second files; further hints are skipped together with their
          // values.
          if ( doMerge && null == hintpar)
          {
            hintpar = args[i + 1];
            i += 1;
            continue;
          }
          String hint = args[i + 1];
          if ( null == hint1st)
          {
            i += 1;
            hint1st = hint;
            continue;
          }

          if ( null == hint2nd)
          {
            i += 1;
            hint2nd = hint;
            continue;
          }
  
          i += 1;
          continue;
        }
        if ( str.startsWith( strings[56]))
        {
          // The two split options exclude each other, so the one given later on the command line
          // wins.
          split_V = false;
          split_H = true;
          continue;
        }
        if ( str.startsWith( strings[35]))
        {
          split_V = true;
          split_H = false;
          continue;
        }
        if ( str.startsWith( strings[29]))
        {
          ignoreWhitespace = true;
          continue;
        }
        // Arguments with this prefix count as unknown options: they are logged and skipped, never
        // taken as file names.
        if ( str.startsWith( ""))
        {
          if ( logging)
          {
            log.println( strings[57] + i + strings[22] + args[i]);
          }
          continue;
        }
        if ( file1st == null)
        {
          file1st = args[i];
          continue;
        }
        if ( file2nd == null)
        {
          file2nd = args[i];
          continue;
        }

        // Arguments that arrive after both file slots are filled are only logged.
        if ( logging)
        {   
          log.println( strings[21] + args[i]);
        }
      }
    }
    
    if ( file1st.startsWith( ""))
    {
      file1st = "" + file1st;
    }
    if ( file2nd.startsWith( ""))
    {
      file2nd = "" + file2nd;
    }
    if ( doMerge)
    {
      if ( parfile.startsWith( ""))
      {
        parfile = "" + parfile;
      }
      if ( savfile.startsWith( ""))
      {
        savfile = "" + savfile;
      }
    }


    // Relative names are joined to the working directory, so every later component gets a full
    // path; with working directory D, a.txt becomes D, separator, a.txt.
    if (!new File( file1st).isAbsolute())
    {
      file1st = user_work_dir + file_sep + file1st;
    }
    if (!new File( file2nd).isAbsolute())
    {
      file2nd = user_work_dir + file_sep + file2nd;
    }
    if ( doMerge)
    {
      if ( parfile != null && !new File( parfile).isAbsolute())
        parfile = user_work_dir + file_sep + parfile;
      if ( savfile != null && !new File( savfile).isAbsolute())
        savfile = user_work_dir + file_sep + savfile;
    }
  
    if ( logging)
    { 
      if ( doMerge)
      {
        log.println( strings[11]);
      }
      else
      {
        log.println( strings[1]);
      }
      log.println( strings[15] + file1st);
      log.println( strings[36] + file2nd);
      if ( doMerge)
      {
        log.println( strings[52] + parfile);
        log.println( strings[20] + savfile);
      }
  
      if ( hint1st != null)
        log.println( strings[24] + hint1st);
      if ( hint2nd != null)
        log.println( strings[43] + hint2nd);
      if ( doMerge && hintsav != null)
        log.println( strings[14] + hintsav);
      if ( ignoreWhitespace)
        log.println( strings[18] + ignoreWhitespace);
      log.println( strings[31] + split_V);
      log.println( strings[9] + split_H);
    }

    
    PipedWriter verifierWriter = null;
    PipedReader verifierReader = null;

    // The diff thread writes its verification text into this pipe, so the loop below must keep
    // reading until end of stream, or the writer could block once the pipe buffer fills.
    verifierWriter = new PipedWriter();
    verifierReader = new PipedReader( verifierWriter);
    DalsalioDiff diffTool = new DalsalioDiff( verifierWriter);
    diffTool.set1stFile( file1st);
    diffTool.set2ndFile( file2nd);
    if ( ignoreWhitespace)
    {
      diffTool.setIgnoreWhitespace( true);
    }
    diffTool.setVerifyTxt( true);

    char[] verifierBuffer;
    String verifierTxt = null;
    int  charsRead = 0;
    diffTool.start();
    try
    {
      verifierBuffer = new char[4096];
      while ( true)
      {
        // read returns -1 only after the writer side closes, which this loop treats as the diff
        // having finished.
        charsRead = verifierReader.read( verifierBuffer);
        if ( charsRead == -1)
        {
          break;
        }
        verifierTxt = new String( verifierBuffer, 0, charsRead);
      }
    }
    catch(Exception x)
    {
      System.err.println( strings[23] + x.toString());
      if ( logging)
      {
        log.println( strings[23] + x.toString());
        log.println( strings[42]);
        log.flush();
        log.close();
      }
      System.exit( 1);
    }
    // The status is read only after the pipe reaches end of stream; a nonzero value exits with 1
    // before any merge or window.
    int dalsalio_diff_status = diffTool.getStatus();
    if ( dalsalio_diff_status != 0)
    {
      System.err.println( strings[51] + dalsalio_diff_status);
      if ( logging)
      {
        log.println( strings[51] + dalsalio_diff_status);
        log.println( strings[42]);
        log.flush();
        log.close();
      }
      System.exit( 1);
    }

    // Identical files need no window: a compare exits 0, and a merge copies the first file to the
    // result file and exits 0 or 1 depending on the copy.
    if ( diffTool.getFilesMatchResult())
    {
      if ( doMerge)
      {
        if ( logging)
        {
          log.println( strings[38]);
        }
        int filecopy = copyFile( file1st, savfile, logging, log);
        if ( filecopy == 0)
        {
          if ( logging)
          {
            log.println( strings[40]);
            log.println( strings[12]);
            log.flush();
            log.close();
          }
          System.exit( 0);
        }
        else
        {
          if ( logging)
          {   
            log.println( strings[42]);
            log.flush();
            log.close();
          }
          System.exit( 1);
        }
      }
      if ( logging)
      {
        log.println( strings[46]);
        log.println( strings[12]);
        log.flush();
        log.close();
      }
      System.exit( 0);
    }
    else
    {
      if ( doMerge)
      {
        if ( logging)
        {   
          log.println( strings[54]);
        }
      }
    }
    
    if ( doMerge)
    {   
       // call auto merge
      DalsalioSureMerge doAutoMerge = new DalsalioSureMerge();
      // The automatic merge runs on its own thread with end-of-line and encoding detection on, and
      // join waits for it before its status is read.
      doAutoMerge.set1stFile( file1st);
      doAutoMerge.set2ndFile( file2nd);
      doAutoMerge.setParentFile( parfile);
      doAutoMerge.setResultFile( savfile);
      if ( ignoreWhitespace)
      {
        doAutoMerge.setIgnoreWhitespace( ignoreWhitespace);
      }
      doAutoMerge.setEOLAutoMode( true);
      doAutoMerge.setEncodingAutoMode( true);
      doAutoMerge.start();
      try{
        doAutoMerge.join();
      }
      catch( InterruptedException e)
      {
        // An interrupted wait is reported but does not end the run; the status is still read
        // below.
        System.err.println( strings[10] + e);
        if ( logging)
        {   
          log.println( strings[4] + e);
          log.println( strings[7]);
        }
      }
      int auto_seted = doAutoMerge.getStatus();
      // A nonzero merge status is reported, and the run goes on to the interactive window.
      if ( auto_seted != 0)
      {
        System.err.println( strings[19] + auto_seted);
        if ( logging)
        {
          log.println( strings[19] + auto_seted);
          log.println( strings[7]);
        }
      }
      else
      {
        // Only a merge with zero attention points exits here with 0; any attention point leaves
        // the result for the user to settle in the window.
        if ( doAutoMerge.getNumberofAttentions() == 0)
        {
          if ( logging)
          {   
            String encoding = null;
            encoding =  doAutoMerge.get1stFileEncoding();
            String e2 = doAutoMerge.get2ndFileEncoding();
            String ep = doAutoMerge.getparFileEncoding();
            String es = doAutoMerge.getsavFileEncoding();
            // Each null encoding gets its own message instead of a value.
            if ( encoding != null)
            {
              log.println( strings[30] + encoding);
            }
            else
            {
              log.println( strings[25]);
            }
            if ( e2 != null)
            {
              log.println( strings[48] + e2);
            }
            else
            {
              log.println( strings[2]);
            }
            if ( ep != null)
            {
              log.println( strings[49] + ep);
            }
            else
            {
              log.println( strings[13]);
            }
            if ( es != null)
            {
              log.println( strings[39] + es);
            }
            else
            {
              log.println( strings[28]);
            }
          }
          if ( logging)
          {   
            log.println( strings[44]);;
            log.println( strings[12]);
            log.flush();
            log.close();
          }
          System.exit( 0);
        }
      }

    }

    try
    {
      // If the system look and feel fails to apply, the error is reported and the default one
      // stays.
      UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName());
    }
    catch ( Exception e)
    {
      System.err.println( strings[6] + e);
    }

    // The window gets the same files, hints, whitespace and split settings; merge mode adds parent
    // and result files, while compare mode turns merging off.
    DalsalioFrame iDALSALIOFrame = new DalsalioFrame( true);
    iDALSALIOFrame.set1stFile( file1st);
    iDALSALIOFrame.set2ndFile( file2nd);
    if ( hint1st != null)
      iDALSALIOFrame.setH1( hint1st);
    if ( hint2nd != null)
      iDALSALIOFrame.setH2( hint2nd);
    if ( ignoreWhitespace)
      iDALSALIOFrame.setIgnoreWhitespace( true);
    if ( split_V)
      iDALSALIOFrame.setViewSplitVertical( true);
    if ( split_H)
      iDALSALIOFrame.setViewSplitHorizontal( true);
    if ( doMerge)
    {
      iDALSALIOFrame.setParentFile( parfile);
      iDALSALIOFrame.setResultFile( savfile);
      if ( hintsav != null)
        iDALSALIOFrame.setHM( hintsav);
      try
      {
        iDALSALIOFrame.mergeFiles( true);
      }
      catch ( Exception e)
      {
        System.err.println( strings[32] + e);
        if ( logging)
        {
          log.println( strings[32] + e);
          log.println( strings[42]);
          log.flush();
          log.close();
        }
        System.exit( 1);
      }
    }
    else
    {
      iDALSALIOFrame.setAllowMerges( false);
      try
      {
        iDALSALIOFrame.compareFiles( true);
      }
      catch ( Exception e)
      {
        System.err.println( strings[32] + e);
        if ( logging)
        {   
          log.println( strings[32] + e);
          log.println( strings[42]);
          log.flush();
          log.close();
        }
        System.exit( 1);
      }
    }
    // main polls every 250 ms until the window is hidden, which keeps the process alive and the
    // exit code pending until the user is done.
    while( iDALSALIOFrame.isVisible())
    {
      boolean ok = true;
      try{
        Thread.sleep(250);
      }
      catch( Exception e)
      {
        System.err.println( strings[32] + e);
        if ( logging)
        {   
          log.println( strings[32] + e);
          log.println( strings[42]);
        }
        System.exit( 1);
      }
    }

    int n;
    
    // In merge mode the exit code checks only that the result file exists once the window closes;
    // compare mode returns 0 only when the frame reports no changes.
    if ( doMerge)
    {
      File saved = new File( savfile);
      if ( saved.exists())
      {
        n = 0;
      }
      else
      {
        n = 1;
      }
    }
    else
    {
      if ( iDALSALIOFrame.getNumberofChanges() == 0)
      {
        n = 0;
      }
      else
      {
        n = 1;
      }
    }
    if ( logging)
    {   
      log.println( strings[27] + n);
      log.flush();
      log.close();
    }
    System.exit( ( n == 0) ? 0 : 1);
  }


  /**
   * Copies the source file in 8192-byte chunks, creating or overwriting the target, and returns 0
   * on success or 1 on any IOException, which is logged when logging is on.
   */
  private static int copyFile( String from_file, String to_file, boolean logging, PrintStream log)
  {
    File f1 = null;
    File f2 = null;
    f1= new File( from_file);
    f2 = new File( to_file);
    InputStream in = null;
    try
    {
      in = new FileInputStream( f1);
      FileOutputStream out =  new FileOutputStream( f2);
      byte[] buf = new byte[8192];
      while(true)
      {
        // read returns -1 at end of file, and only len bytes of each chunk are written, so a
        // 8292-byte file copies as one full 8192-byte chunk plus exactly 100 bytes.
        int len = in.read( buf);
        if ( len == -1)
        {
          break;
        }
        out.write( buf, 0, len);
      }
      in.close();
      out.close();
     }
    catch ( IOException e)
    {
      if ( logging)
      {
        log.println( strings[58] + e);
      }
      return 1;
    }
    return 0;
  }
}
