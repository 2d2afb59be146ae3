package com.dalsalio.dalsalio;

import java.awt.Cursor;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.exec.CommandLine;
import org.apache.commons.exec.DefaultExecuteResultHandler;
import org.apache.commons.exec.DefaultExecutor;
import org.apache.commons.exec.ExecuteWatchdog;
import org.apache.commons.exec.PumpStreamHandler;

//////////////////////////////////////////////////////////////////////
// Runs plugin filters as external processes (commons-exec)

public class PluginFilters {
	
	private DalsalioComp dalsalioComp;
	
	public PluginFilters(DalsalioComp dalsalioComp) {
		this.dalsalioComp = dalsalioComp;
	}
	
  public int getPluginFilterForFile(String dokName, boolean merge,
      boolean IDchk, boolean SCchk) {

    // Check for missing file name
    if (dokName == null)
      return -1;
    int pos = dokName.lastIndexOf(File.separatorChar);
    if (pos > -1) {
      dokName = dokName.substring(pos + 1);
    }

    String logFullName = null;
    if (this.dalsalioComp.tmp_Dir == null) {
      logFullName = new String(this.dalsalioComp.user_Home
          + this.dalsalioComp.w_fileSeparator);
    } else {
      logFullName = new String(this.dalsalioComp.tmp_Dir
          + this.dalsalioComp.w_fileSeparator);
    }

    String tmpuri;
    if (this.dalsalioComp.user_Name == null) {
      tmpuri = new String(strings[35]);
    } else {
      tmpuri = this.dalsalioComp.user_Name;
    }
    if (dokName.startsWith(tmpuri + "")) {
      return -1;
    }

    String name = dokName.toLowerCase();

    // Get array of strings from merge or compare plugin filter selection
    if (merge == false) {

      // For each comparison plugin filter
      for (int ix = 0; ix < this.dalsalioComp.dalsalioCompareFilterPlugins.length; ix++) {

        String patstr = null;

        String types = null;
        types = this.dalsalioComp.dalsalioCompareFilterPlugins[ix][3];

        // Get file types as String[]
        String[] perms = getFileTypes(types);

        // For each token do
        for (int j = 0; j < perms.length; j++) {

          patstr = perms[j];
          if (IDchk && patstr.startsWith("")) {
            // Remove ID file prefix as required
            patstr = "" + perms[j].substring(1);
          }
          if (SCchk && patstr.startsWith("")) {
            // Remove SC file prefix as required
            patstr = "" + perms[j].substring(1);
          }
          Pattern p = getPatternForFileFilter(patstr);
          if (p != null) {
            Matcher m = p.matcher(name);
            if (m.matches()) {
              return ix;
            }
          }
        }
      }
      return -1;
    }

    // For each merge plugin filter
    for (int ix = 0; ix < this.dalsalioComp.dalsalioMergeFilterPlugins.length; ix++) {

      String patstr = null;

      // Get array of strings from merge plugin filter selection
      String types = this.dalsalioComp.dalsalioMergeFilterPlugins[ix][3];

      // Get file types as String[]
      String[] perms = getFileTypes(types);

      // For each token do
      for (int j = 0; j < perms.length; j++) {

        patstr = perms[j];
        if (IDchk && patstr.startsWith("")) {
          // Remove ID file prefix as required
          patstr = "" + perms[j].substring(1);
        }
        if (SCchk && patstr.startsWith("")) {
          // Remove SC file prefix as required
          patstr = "" + perms[j].substring(1);
        }
        Pattern p = getPatternForFileFilter(patstr);
        if (p != null) {
          Matcher m = p.matcher(name);
          if (m.matches()) {
            return ix;
          }
        }
      }
    }

    return -1;
  }

  /** Executor of the running plugin process */
  public DefaultExecutor executor = null;

  /**
   * Exec plugin filter:<BR>
   * 
   * @param dokName     file to filter
   * @param merge       true to use the merge plugin filters
   * @param filterIndex index of the plugin filter
   * @param id_sc_par   prefix of the output file name
   * @param this1st     first file
   * @param this2nd     second file
   * @return 0 on success, -1 otherwise
   */

  public int execPluginFilterForFile(String dokName, boolean merge,
      int filterIndex, String id_sc_par, String this1st, String this2nd) {

    int outfnam_len = -1;

    // Check for missing arguments
    if (dokName == null || this1st == null || this2nd == null)
      return -1;

    // Get select file name
    String selName = dokName;
    int pos = dokName.lastIndexOf(File.separatorChar);
    String path = "";
    if (pos > -1) {
      selName = dokName.substring(pos + 1);
      path = dokName.substring(0, pos + 1);
    }

    // Remove extension from selName
    String name;
    String ext;
    pos = selName.lastIndexOf("");
    if (pos > -1) {
      name = selName.substring(0, pos);
      ext = selName.substring(pos);
    } else {
      name = selName;
      ext = "";
    }

    // Set output File name including extension
    if (merge == true) {

      // Get output file extension from merge plugin filter selection
      String outputExt = this.dalsalioComp.dalsalioMergeFilterPlugins[filterIndex][4];
      if (outputExt.equals(strings[10])) {
        // Keep the input file's extension
      } else {
        pos = outputExt.lastIndexOf("");
        if (pos > -1)
          ext = outputExt.substring(pos);
      }
    }
    if (merge == false) {

      // Get output file extension from compare plugin filter selection
      if (this.dalsalioComp.dalsalioCompareFilterPlugins[filterIndex][4]
          .equals(strings[17])) {
        pos = this1st.lastIndexOf("");
        if (pos > -1)
          ext = this1st.substring(pos);
      } else if (this.dalsalioComp.dalsalioCompareFilterPlugins[filterIndex][4]
          .equals(strings[19])) {
        pos = this2nd.lastIndexOf("");
        if (pos > -1)
          ext = this2nd.substring(pos);
      } else if (this.dalsalioComp.dalsalioCompareFilterPlugins[filterIndex][4]
          .equals(strings[10])) {
        // Keep the input file's extension
      } else {
        pos = this.dalsalioComp.dalsalioCompareFilterPlugins[filterIndex][4]
            .lastIndexOf("");
        if (pos > -1)
          ext = this.dalsalioComp.dalsalioCompareFilterPlugins[filterIndex][4]
              .substring(pos);
      }
    }

    String logFullName = null;
    if (this.dalsalioComp.tmp_Dir == null) {
      logFullName = new String(this.dalsalioComp.user_Home
          + this.dalsalioComp.w_fileSeparator);
    } else {
      logFullName = new String(this.dalsalioComp.tmp_Dir);
    }

    String tmpuri;
    if (this.dalsalioComp.user_Name == null) {
      tmpuri = new String(strings[35]);
    } else {
      tmpuri = this.dalsalioComp.user_Name;
    }

    // Log to the plugin filter log file if it exists
    boolean doLogging = false;
    boolean logAppend = true;
    String pluginFilterLogName = null;
    PrintStream logFileStream = null;
    pluginFilterLogName = getUserFTPsName() + strings[20];
    File Use_log_name = new File(pluginFilterLogName);
    if (Use_log_name.exists()) {

      // Open plugin filter log file
      try {
        FileOutputStream logfile_stream = new FileOutputStream(
            pluginFilterLogName, logAppend);
        logFileStream = new PrintStream(logfile_stream);
        doLogging = true;
      } catch (Exception e) {
        System.err.println(strings[32]);
        e.printStackTrace();
      }
    }

    // Create output file name
    String outputFileName = logFullName + tmpuri + ""
        + id_sc_par + name + ext;
    if (doLogging == true)
      logFileStream.println(strings[15]
          + outputFileName);

    String command = "";
    String arguments = "";
    String stderr = "";
    String stdout = "";

    // Get exec attributes from plugin selection
    if (merge == true) {
      command = this.dalsalioComp.dalsalioMergeFilterPlugins[filterIndex][5];
      arguments = this.dalsalioComp.dalsalioMergeFilterPlugins[filterIndex][6];
    } else {
      command = this.dalsalioComp.dalsalioCompareFilterPlugins[filterIndex][5];
      arguments = this.dalsalioComp.dalsalioCompareFilterPlugins[filterIndex][6];
    }

    // Log the plugin command
    if (doLogging == true) {
      logFileStream.println(strings[18] + command);
      logFileStream.println(strings[25] + arguments);
    }

    // Remove output file as required
    File outputFile = new File(outputFileName);
    if (outputFile.exists()) {
      outputFile.delete();
    }

    String errName = getUserFTPsName()
        + strings[28];

    // Get encoding from selection
    String encoding = null;
    if (id_sc_par.startsWith("")) {
      encoding = this.dalsalioComp.file_Encoding;
    } else if (id_sc_par.startsWith("")) {
      encoding = this.dalsalioComp.file_Encoding;
    } else if (id_sc_par.startsWith("")) {
      encoding = this.dalsalioComp.file_Encoding;
    }

    // Replace parameters with actuals
    String realCommand = replaceText(replaceText(replaceText(replaceText(
        command, strings[26], dokName),
        strings[13], this1st), strings[23],
        this2nd), strings[8], outputFileName);
    String realArguments = replaceText(replaceText(replaceText(arguments,
        strings[26], dokName),
        strings[13], this1st), strings[23],
        this2nd);

    // Replace encoding NAME parameters with actuals
    if (encoding == null)
      encoding = "";
    if (encoding.length() < 1)
      encoding = "";
    realArguments = replaceText(replaceText(realArguments, strings[37],
        encoding), strings[8], outputFileName);

    if (doLogging == true) {
      logFileStream.println(strings[30] + realCommand);
      logFileStream.println(strings[14] + realArguments);
    }

    // Create exec command line
    CommandLine cmdLine = new CommandLine(realCommand);

    // Add arguments
    boolean format = false;
    String[] sar = splitArguments(realArguments);
    for (int j = 0; j < sar.length; j++) {
      if (doLogging == true) {
        logFileStream.println(strings[31] + j
            + strings[16] + sar[j]);
      }
      cmdLine.addArgument("" + sar[j], format);
    }

    if (doLogging == true)
      logFileStream.println(strings[9] + cmdLine);

    // Declare plugin completion
    DefaultExecuteResultHandler resultHandler = new DefaultExecuteResultHandler();

    // Determine where STDOUT and STDERR go; when the output file name is
    // part of the command line, the plugin writes that file itself
    String redirectName = errName;
    boolean redirectAppend = true;
    FileOutputStream redirectStream1 = null;
    FileOutputStream redirectStream2 = null;
    boolean fsplit = false;
    if (command.indexOf(strings[8]) > -1)
      fsplit = true;
    if (arguments.indexOf(strings[8]) > -1)
      fsplit = true;
    if (fsplit == false) {
      redirectName = outputFileName;
      redirectAppend = false;
    }
    if (doLogging == true)
      logFileStream.println(strings[7]
          + redirectName);
    try {
      redirectStream1 = new FileOutputStream(redirectName, redirectAppend);
      if (fsplit == false)
        redirectStream2 = new FileOutputStream(errName, logAppend);
    } catch (Exception e) {
      System.err.println(strings[34]);
      e.printStackTrace();
    }

    SwingUtilities.invokeLater(new FilterStatusRunnable(this, id_sc_par));    

    // Start plugin
    final ExecuteWatchdog watchdog = new ExecuteWatchdog(-1);

    executor = new DefaultExecutor();

    executor.setWatchdog(watchdog);

    // Redirect sysout/syserr
    if (fsplit == true) {
      PumpStreamHandler psh = new PumpStreamHandler(redirectStream1);
      executor.setStreamHandler(psh);
    } else {
      PumpStreamHandler psh = new PumpStreamHandler(redirectStream1,
          redirectStream2);
      executor.setStreamHandler(psh);
    }

    // Catch thrown exceptions
    int ret_status = -111;
    try {
      executor.execute(cmdLine, resultHandler);
    } catch (Exception ex) {
      executor = null;
      try {
        FileOutputStream errlog = new FileOutputStream(errName, redirectAppend);
        PrintStream errLogStream = new PrintStream(errlog);
        ex.printStackTrace(errLogStream);
        errLogStream.flush();
        errLogStream.close();
      } catch (Exception errex) {
        System.err.println(strings[34] + errex);
        ex.printStackTrace();
      }
    }
    try {
      // Wait for the plugin to finish
      resultHandler.waitFor();
    } catch (Exception ex) {
      executor = null;
      try {
        FileOutputStream errlog = new FileOutputStream(errName, redirectAppend);
        PrintStream errLogStream = new PrintStream(errlog);
        ex.printStackTrace(errLogStream);
        errLogStream.flush();
        errLogStream.close();
      } catch (Exception errex) {
        System.err.println(strings[33] + errex);
        ex.printStackTrace();
      }
    }
    try {
      ret_status = resultHandler.getExitValue();
    } catch (Exception ex) {
      // Keep the default status
    }
    if (doLogging == true)
      logFileStream.println(strings[22] + ret_status);

    // Verify plugin output
    boolean verify = true;
    if (!outputFile.exists()) {
      if (doLogging == true)
        logFileStream.println(strings[11]);
      verify = false;
    } else {
      if (doLogging == true)
        logFileStream.println(strings[24]);
      if (outputFile.length() == 0) {
        if (doLogging == true)
          logFileStream.println(strings[12]);
        verify = false;
      }
    }

    // Check plugin result verification
    if (verify == false) {
      // Display message to user
      MessageFormat mf = new MessageFormat(ReBu
          .grbGet(strings[21]));
      Object[] arr = { new Long(ret_status) };
      javax.swing.JOptionPane.showMessageDialog(this.dalsalioComp.afr, mf.format(arr),
          ReBu.grbGet(strings[29]), javax.swing.JOptionPane.ERROR_MESSAGE);
      if (doLogging == true) {
        logFileStream.flush();
        logFileStream.close();
      }
      executor = null;
      return outfnam_len;
    }

    // Report plugin STDERR output
    if (ret_status != 0 && fsplit == true) {
      // Display message to user
      MessageFormat mf = new MessageFormat(ReBu
          .grbGet(strings[36]));
      Object[] arr = { new Long(ret_status),
          errName };
      javax.swing.JOptionPane.showMessageDialog(this.dalsalioComp.afr, mf.format(arr),
          ReBu.grbGet(strings[27]), javax.swing.JOptionPane.WARNING_MESSAGE);
    }

    // Set encoded filename
    if (id_sc_par.startsWith("")) {
      this.dalsalioComp.fir_pathName = outputFileName;
    } else if (id_sc_par.startsWith("")) {
      this.dalsalioComp.sec_pathName = outputFileName;
    } else if (id_sc_par.startsWith("")) {
      this.dalsalioComp.par_pathName = outputFileName;
    }

    SwingUtilities.invokeLater(new FilterStatusRunnable(this, id_sc_par));  

    if (doLogging == true) {
      logFileStream.flush();
      logFileStream.close();
    }

    executor = null;

    return 0;
  }

  /**
   * Exec plugin filter:<BR>
   * 
   * @param process     process parameter of the plugin command
   * @param id_sc_par   second parameter of the plugin command
   * @param filterIndex index of the compare plugin filter
   * @return 0 on success, -1 otherwise
   */

  public int execPluginFilterProcess(String process, String id_sc_par,
      int filterIndex) {

    int outfnam_len = -1;

    // Check for arguments with no data
    if (process == null || id_sc_par == null)
      return outfnam_len;

     String logFullName = null;
     if (this.dalsalioComp.tmp_Dir == null) {
       logFullName = new String(this.dalsalioComp.user_Home
           + this.dalsalioComp.w_fileSeparator);
     } else {
       logFullName = new String(this.dalsalioComp.tmp_Dir);
     }
     
     String tmpuri;
     if (this.dalsalioComp.user_Name == null) {
        tmpuri = new String(strings[35]);
     }
     else {
        tmpuri = this.dalsalioComp.user_Name;
     }

    // Log to the plugin filter log file if it exists
    boolean doLogging = false;
    boolean logAppend = true;
    String pluginFilterLogName = null;
    PrintStream logFileStream = null;

    pluginFilterLogName = getUserFTPsName() + strings[20];
    File Use_log_name = new File(pluginFilterLogName);
    if (Use_log_name.exists()) {

      // Open plugin filter log file
      try {
        FileOutputStream logfile_stream = new FileOutputStream(
            pluginFilterLogName, logAppend);
        logFileStream = new PrintStream(logfile_stream);
        doLogging = true;
      } catch (Exception e) {
        System.err.println(strings[32]);
        e.printStackTrace();
      }
    }

    String command = "";
    String arguments = "";
    String stderr = "";
    String stdout = "";

    // Get exec attributes from plugin selection
    command = this.dalsalioComp.dalsalioCompareFilterPlugins[filterIndex][5];
    arguments = this.dalsalioComp.dalsalioCompareFilterPlugins[filterIndex][6];
    // Extend the command on a matching OS when it has a matching ending
    if (this.dalsalioComp.OSName.startsWith(strings[42])) {
        if(command.endsWith(strings[46]) || command.endsWith(strings[48])) {
           command += strings[47];
        }
    }

    // Log the plugin command
    if (doLogging == true) {
      logFileStream.println(strings[18] + command);
      logFileStream.println(strings[25] + arguments);
    }

    String errName = getUserFTPsName()
        + strings[28];

    // Replace parameters with actuals
    String realCommand = replaceText(replaceText(command, strings[13],
        process), strings[23], id_sc_par);
    String realArguments = replaceText(replaceText(arguments,
        strings[13], process), strings[23], id_sc_par);

    if (doLogging == true) {
      logFileStream.println(strings[30] + realCommand);
      logFileStream.println(strings[14] + realArguments);
    }

    // Create exec command line
    CommandLine cmdLine = new CommandLine(realCommand);

    // Add arguments
    boolean format = false;
    String[] sar = splitArguments(realArguments);
    for (int j = 0; j < sar.length; j++) {
      if (doLogging == true) {
        logFileStream.println(strings[31] + j
            + strings[16] + sar[j]);
      }
      cmdLine.addArgument("" + sar[j], format);
    }

    if (doLogging == true)
      logFileStream.println(strings[9] + cmdLine);

    // Declare plugin completion
    DefaultExecuteResultHandler resultHandler = new DefaultExecuteResultHandler();

    // Determine where STDOUT and STDERR go
    String redirectName = errName;
    boolean redirectAppend = true;
    FileOutputStream redirectStream1 = null;
    FileOutputStream redirectStream2 = null;
    boolean fsplit = false;
    if (command.indexOf(strings[8]) > -1)
      fsplit = true;
    if (arguments.indexOf(strings[8]) > -1)
      fsplit = true;
    if (fsplit == false) {
      redirectAppend = false;
    }
    if (doLogging == true)
      logFileStream.println(strings[7]
          + redirectName);
    try {
      redirectStream1 = new FileOutputStream(redirectName, redirectAppend);
      if (fsplit == false)
        redirectStream2 = new FileOutputStream(errName, logAppend);
    } catch (Exception e) {
      System.err.println(strings[34]);
      e.printStackTrace();
    }

    SwingUtilities.invokeLater(new ProcessStartRunnable(this));  

    // Start plugin
    executor = new DefaultExecutor();

    // Redirect sysout/syserr
    if (fsplit == true) {
      PumpStreamHandler psh = new PumpStreamHandler(redirectStream1);
      executor.setStreamHandler(psh);
    } else {
      PumpStreamHandler psh = new PumpStreamHandler(redirectStream1,
          redirectStream2);
      executor.setStreamHandler(psh);
    }

    // Catch thrown exceptions
    try {
      executor.execute(cmdLine, resultHandler);
    } catch (Exception ex) {
      executor = null;
      try {
        FileOutputStream errlog = new FileOutputStream(errName, redirectAppend);
        PrintStream errLogStream = new PrintStream(errlog);
        ex.printStackTrace(errLogStream);
        errLogStream.flush();
        errLogStream.close();
      } catch (Exception errex) {
        System.err.println(strings[34] + errex);
        ex.printStackTrace();
      }
      this.dalsalioComp.afr.setCursor(java.awt.Cursor
          .getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      executor = null;
      return outfnam_len;
    }

    if (doLogging == true) {
      logFileStream.flush();
      logFileStream.close();
    }

    this.dalsalioComp.afr.setCursor(java.awt.Cursor
     .getPredefinedCursor(Cursor.DEFAULT_CURSOR));   
     
     executor = null;
     return 0;    
  }

  static String replaceText(String s, String oldText, String newText) {
    StringBuffer str_buff = new StringBuffer();
    int pos = 0, start = 0;
    while (((pos = s.indexOf(oldText, start)) >= 0)) {
      str_buff.append(s.substring(start, pos));
      str_buff.append(newText);
      start = pos + oldText.length();
    }
    str_buff.append(s.substring(start));
    return str_buff.toString();
  }
  
  
/** ******************************************************************

    Returns a string that has been broken wherever whitespace was
    found outside of quotes.  Quotes only switch the state and are
    kept in the values returned by this method.  Quotes must match.

    @param  start       the string containing all arguments

    @return             A string array of arguments

    @throws IllegalArgumentException Unmatched quotes

    ********************************************************************/
  private static String[] splitArguments( String start ) {
      if( start == null || start.length() == 0 )
          return new String[0];

      String plain = strings[0];
      String dquote = "";
      String squote = "";
      final int PLAIN = 0;
      final int IN_DQUOTE = 1;
      final int IN_SQUOTE = 2;

      int state = PLAIN;
      java.util.StringTokenizer t = new java.util.StringTokenizer( start,
              plain, // delim set
              true ); // return delims

      java.util.Vector returnVector = new java.util.Vector();

      // accumulate raw args until we see whitespace while
      // in plain state
      StringBuffer sb = new StringBuffer();
      boolean delim_returned = false;

      while( t.hasMoreTokens() ) {
          String tok = t.nextToken();

          switch( state ) {

              case IN_DQUOTE:
                  if( dquote.equals( tok )) {
                      state = PLAIN;
                      delim_returned = true;
                  }
                  sb.append( tok );
                  break;

              case IN_SQUOTE:
                  // copy source, but don't strip quotes
                  if( squote.equals( tok )) {
                      state = PLAIN;
                      delim_returned = true;
                  }
                  sb.append( tok );
                  break;

              default: // PLAIN

                  if( dquote.equals( tok )) {

                      state = IN_DQUOTE;
                      sb.append( tok );

                  }
                  else if( squote.equals( tok )) {

                      state = IN_SQUOTE;
                      sb.append( tok );

                  }
                  // not quote
                  else {
                      if( " ".equals( tok )) {
                          if( delim_returned || sb.length() != 0 ) {
                              returnVector.addElement( sb.toString() );
                              sb = new StringBuffer();
                          }
                      }
                      else {
                          sb.append( tok );
                      }
                  }
                  delim_returned = false;
          } // switch
      } // while

      if( delim_returned || sb.length() != 0 ) {
          returnVector.addElement( sb.toString() );
      }

      if( state == IN_SQUOTE || state == IN_DQUOTE ) {
          throw new IllegalArgumentException( strings[1] + start );
      }

      String[] ret = new String[returnVector.size()];
      int i = 0;
      for( java.util.Enumeration e = returnVector.elements();
              e.hasMoreElements();
              i++ ) {
          ret[i] = (String) (e.nextElement());
      }

      return ret;
  } // splitArguments 

  /*
   * Get user FTP(s) directory name
   */
  public static String getUserFTPsName() {
    String ret = null;
    String ftpDirName = strings[43];
    Properties p = new Properties(System.getProperties());
    String os_name = p.getProperty(strings[38]);
    String file_separator = p.getProperty(strings[40]);
    String homedir = p.getProperty(strings[41]);

    // Determine directory name for the OS
    if (os_name.startsWith(strings[42]))
        ftpDirName = strings[45];
    if (os_name.startsWith(strings[44]))
        ftpDirName = strings[39];
    if (ret != null)
        homedir = ret;
    
    return homedir
        + file_separator + ftpDirName + file_separator;
  }


  // ============================================================
  // Filter code
  // ------------------------------------------------------------

  /**
   * Return file type strings in given file types string.
   * 
   */
  public String[] getFileTypes(String ftypes) {

    // Check size for parsings
    int len = 0;
    for (int i = 0; i < ftypes.length(); i++) {
      if (ftypes.charAt(i) == ' ')
        len++;
    }
    String[] perms = null;
    perms = new String[len + 1];

    // Local vars
    int pos = 0;
    int start = 0;
    len = 0;

    // Parse file types string and save each permutation in retn array
    do {
      // Get permutation
      pos = ftypes.indexOf(' ', start);
      if (pos < 0)
        break;
      perms[len] = ftypes.substring(start, pos);
      start = pos + 1;
      len++;
    } while (true);
    perms[len] = ftypes.substring(start);

    return perms;
  }

  /*
   * isValidFileFilterString Returns true if and only if the given file filter
   * contains only letters, digits and the characters space, $, *, -, ., ?
   * and _.
   */
  public static boolean isValidFileFilterString(String sfilter) {
    final int ln = sfilter.length();
    final char[] chars = new char[ln];
    sfilter.getChars(0, ln, chars, 0);

    for (int i = 0; i < chars.length; i++) {
      char ch = chars[i];
      switch (ch) {
      case '$':
      case ' ':
      case '-':
      case '*':
      case '?':
      case '.':
      case '_': {
        break;
      }

      default: {
        if (!Character.isLetterOrDigit(ch)) {
          return false;
        }
      }
      }
    }

    return true; // the loop passed every token
  }

  /*
   * Get regular expressions based on file filter string - if possible.
   */
  public static Pattern getPatternForFileFilter(String str) {

    // Make regex string.
    String regex = wildcardToRegex(str);
    Pattern pattern;
    try {
      pattern = Pattern.compile(regex);
    } catch (java.util.regex.PatternSyntaxException ex) {
      System.err.println(strings[6]
          + str + strings[5] + regex);
      regex = null;
      pattern = null;
    }
    return pattern;
  }

  /*
   * Converts given string containing wild characters to a regular expressions
   * string, for use in a regex.
   */
  private static String wildcardToRegex(String wild) {
    StringBuffer buffer = new StringBuffer("");

    char[] chars = wild.toCharArray();
    int ln = chars.length;

    for (int i = 0; i < ln; i++) {
      char ch = chars[i];
      switch (ch) {
      case '.': {
        buffer.append(strings[3]);
        break;
      }
      case '?': {
        buffer.append('.');
        break;
      }
      case '*': {
        buffer.append(strings[4]);
        break;
      }
      case '$': {
        buffer.append(strings[2]);
        break;
      }
      default: {
        buffer.append(ch);
      }
      }
    }

    buffer.append('$');
    return buffer.toString();
  }

  static DalsalioComp getDalsalioComp(PluginFilters filters) {
    return filters.dalsalioComp;
  }

  // ------------------------------------------------------------
  private static final String[] strings;

  static {
    // Encoded string constants
    String[] encoded = {
        "", "", "", "", "", "", "",
        "", "", "", "", "", "", "",
        "", "", "", "", "", "", "",
        "", "", "", "", "", "", "",
        "", "", "", "", "", "", "",
        "", "", "", "", "", "", "",
        "", "", "", "", "", "", "" };
    for (int n = 0; n < encoded.length; n++) {
      char[] cs = encoded[n].toCharArray();
      for (int k = 0; k < cs.length; k++) {
        int mask;
        switch (k % 5) {
        case 0:
          mask = 83;
          break;
        case 1:
          mask = 6;
          break;
        case 2:
          mask = 16;
          break;
        case 3:
          mask = 70;
          break;
        default:
          mask = 79;
          break;
        }
        cs[k] = (char) (cs[k] ^ mask);
      }
      encoded[n] = new String(cs).intern();
    }
    strings = encoded;
  }
} // end of class
