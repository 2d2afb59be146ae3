/*
 * Runs external filter programs over files before they are compared or merged, and picks which
 * plugin row applies to a file. getPluginFilterForFile matches a bare file name against each row's
 * space-separated wildcard types, using getFileTypes, getPatternForFileFilter and toFilePattern,
 * and returns the row index. execPluginFilterForFile takes that index and fills placeholders in
 * the row's program and parameter columns with wrapArgs. It then splits the parameters with
 * splitArguments, runs the program through Apache Commons Exec, waits for it and judges the result
 * by the output file it produced. execPluginFilterProcess launches a compare plugin the same way
 * but does not wait; both exec methods share the executor field and read all configuration from
 * the DalsalioComp given to the constructor.
 */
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

public class PluginFilters {
	/**
	 * Shared application state read by every instance method: directories, temp file prefix, side
	 * encodings, both plugin tables, stored side paths and the frame used for dialogs and the
	 * cursor.
	 */
	private DalsalioComp dalsalioComp;

	public PluginFilters (DalsalioComp dalsalioComp) {
		this.dalsalioComp = dalsalioComp;
	}

	/**
	 * finds the plugin filter whose file types match a filename.
	 * @param filename String
	 * @param check4Merge boolean - check the merge plugins instead of the compare plugins.
	 * @param check4IgnorePre boolean - ignore pre.
	 * @param check4IgnoreExt boolean - ignore ext.
	 * @return int - found index or -1.
	 */
	public int getPluginFilterForFile(String filename, boolean check4Merge,
			boolean check4IgnorePre, boolean check4IgnoreExt)
	{
		// A null name gives the same -1 as a name that no plugin matches.
		if (filename == null)
			return(-1);
		// Only the part after the last platform separator is matched; with '/' as separator,
		// "/tmp/a/b.txt" is tested as "b.txt".
		int ind = filename.lastIndexOf (File.separatorChar);
		
		//just use the name of the file w/o path.
		if (ind > -1) {
			filename = filename.substring (ind+1);			
		}
		
		String gFiT = null;
		
		if (this.dalsalioComp.workDir == null)
			gFiT= new String (this.dalsalioComp.defaultDir + this.dalsalioComp.fileSeparator);
		else
			gFiT = new String (this.dalsalioComp.workDir + this.dalsalioComp.fileSeparator);

		// Falls back to a fixed prefix when none is configured; execPluginFilterForFile uses the
		// same fallback when it names its output files.
		String filePrefix = this.dalsalioComp.tempFilePrefix == null ?
				new String (decodeString(22945, -5624)) : this.dalsalioComp.tempFilePrefix;
				
		// Names beginning with the temp prefix are rejected with -1, the same prefix
		// execPluginFilterForFile puts into its output names.
		String dalsalioPrefix = filePrefix + "";				

		//DALSALIO FILTER CHECK
		if (filename.startsWith(dalsalioPrefix) == true) 
			return(-1);
		
		// Patterns are matched against the lower-cased name, so an upper-case letter copied
		// literally into a pattern can never match.
		String testFilename = filename.toLowerCase();
		
		//check the patterns of the compare plugins
		if (!check4Merge) {
			// Rows are tried in table order and the first row with any matching type wins, so row
			// order decides between overlapping types; column 3 holds the space-separated type
			// list.
			for (int i = 0; i < this.dalsalioComp.dalsalioCompareFilterPlugins.length; i++) {
				
				String types [] = getFileTypes(this.dalsalioComp.dalsalioCompareFilterPlugins [i][3]);
				
				for (int j = 0; j < types.length; j++) {
					
					String s = types [j];

					// Both flag branches start again from types[j], so when both flags are set and
					// both tests pass, still only one leading character is removed.
					if (check4IgnorePre == true && s.startsWith (""))
						s = "" + types [j].substring (1);
					
					if (check4IgnoreExt == true && s.startsWith (""))
						s = "" + types [j].substring (1);

					// A type whose pattern does not compile yields null and is skipped, so one bad
					// type does not end the search.
					Pattern p = getPatternForFileFilter (s);
					
					if (p != null) {
				
						Matcher m = p.matcher (testFilename);
					
						// matches() needs the whole name to match, not just a part of it.
						if (m.matches () == true)
							return (i);				
					}
				}
			}

			// The compare branch always returns here, so the merge loop below runs only when
			// check4Merge is true.
			return (-1);
		}
		
		// The index returned from this loop refers to dalsalioMergeFilterPlugins, so a caller must
		// pass the same check4Merge to execPluginFilterForFile.
		for (int i = 0; i < this.dalsalioComp.dalsalioMergeFilterPlugins.length; i++) {
			
			String types [] = getFileTypes(this.dalsalioComp.dalsalioMergeFilterPlugins [i][3]);
			
			for (int j = 0; j < types.length; j++){
		
				String s = types [j];

				if (check4IgnorePre == true && s.startsWith (""))
					s = "" + types [j].substring (1);
				
				if (check4IgnoreExt == true && s.startsWith (""))
					s = "" + types [j].substring (1);

				Pattern p = getPatternForFileFilter (s);
				
				if (p != null) {
			
					Matcher m = p.matcher (testFilename);
			
					if (m.matches() == true)
						return (i);			
				}
			}
		}

		return (-1);
	}

	/**
	 * @param filename String
	 * @param check4Merge boolean - if check if merge or compare plugin.
	 * @param comparePluginIndex int - allready found compare filter (identical ind for merge)
	 * @param Side String
	 * @param pathName1st String
	 * @param pathName2nd String
	 * @return int execState
	 */
	public int execPluginFilterForFile(String filename, boolean check4Merge, int comparePluginIndex,
			String Side, String pathName1st, String pathName2nd)
	{
		// Cleared so that no executor from an earlier run is visible while this run is prepared;
		// it is set again just before the process starts.
		this.executor = null;

		// comparePluginIndex is not range-checked, so it must come from getPluginFilterForFile
		// with the same check4Merge.
		if (filename == null || pathName1st == null || pathName2nd == null)
			return(-1);

		//check if filename is a pathname?
		
		String pre = "";
		String ext = "";

		String alonePathName = filename;
		String testPathName = "";
		// Splits the argument into a directory part that keeps its trailing separator and a bare
		// name; "/d/x.cfg" with '/' gives "x.cfg".
		int ind = filename.lastIndexOf (File.separatorChar);
		
		if (ind > -1) {
			alonePathName = filename.substring (ind+1);
			testPathName = filename.substring (0, ind+1);
		}

		ind = alonePathName.lastIndexOf ("");
		// pre starts as the whole bare name and ext as empty; when a split point is found both are
		// cut from it at that point, so pre + ext is always the bare name.
		pre = alonePathName;
		
		if (ind > -1) {
			pre = alonePathName.substring (0, ind);
			ext = alonePathName.substring (ind);
		}

		// Column 4 of the plugin row decides the extension of the output file; without a match
		// below, the input's own ext is kept.
		if (check4Merge) {
			// For merge rows, unless column 4 equals a fixed marker string, the tail of column 4
			// itself becomes the extension.
			if ((this.dalsalioComp.dalsalioMergeFilterPlugins[comparePluginIndex][4].equals(decodeString(22955, -8750))) == false) {
				ind = this.dalsalioComp.dalsalioMergeFilterPlugins[comparePluginIndex][4].lastIndexOf ("");
				
				if (ind > -1) {
					ext = this.dalsalioComp.dalsalioMergeFilterPlugins
						[comparePluginIndex][4].substring (ind);
					}
				}
		}
		else {
			// Compare rows can copy the extension from the tail of pathName1st or pathName2nd,
			// chosen by comparing column 4 with fixed strings; any other value except the last
			// marker supplies its own tail.
			if (this.dalsalioComp.dalsalioCompareFilterPlugins[comparePluginIndex][4].equals(decodeString(22958, 21991))) {
				ind = pathName1st.lastIndexOf ("");
				if (ind > -1) {
					ext = pathName1st.substring (ind);
				}
			}
			else
				if (this.dalsalioComp.dalsalioCompareFilterPlugins[comparePluginIndex][4].equals(decodeString(22918, 12675))) {
					
					ind = pathName2nd.lastIndexOf ("");
					if (ind > -1) {
						ext = pathName2nd.substring (ind);
					}					
				}
				else
					if ((this.dalsalioComp.dalsalioCompareFilterPlugins[comparePluginIndex][4].equals(decodeString(22919, 30643))) == false) {
						ind = this.dalsalioComp.dalsalioCompareFilterPlugins[comparePluginIndex][4].lastIndexOf ("");
						
						if (ind > -1) {
							ext = this.dalsalioComp.dalsalioCompareFilterPlugins
								[comparePluginIndex][4].substring (ind);
						}
					}
		}

		String gHD= null;
		
		// defaultDir gets a separator appended but workDir is used as it is, so output names lie
		// inside workDir only if it already ends with a separator.
		if (this.dalsalioComp.workDir == null)
			gHD = new String (this.dalsalioComp.defaultDir + this.dalsalioComp.fileSeparator);
		else
			gHD = new String (this.dalsalioComp.workDir );

		String filePrefix = this.dalsalioComp.tempFilePrefix == null ?
				new String (decodeString(22945, -5624)) : this.dalsalioComp.tempFilePrefix;
		
		boolean list2File = true;
		PrintStream ps = null;
		boolean dalsalioHomeDir = false;
		// Tracing is on only if a file of a fixed name exists in the per-user directory; it is
		// opened for appending, and every later ps call is guarded by dalsalioHomeDir, so tracing
		// is skipped if the file is absent or cannot be opened.
		String file = getUserFTPsName() + decodeString(22956, 18538);

		if ((new File (file)).exists() == true) {
			try {
				FileOutputStream fs = null;
				fs = new FileOutputStream (file, list2File);
				ps = new PrintStream (fs);
				dalsalioHomeDir = true;
				}
			catch (Exception e) {
				System.err.println (decodeString(22950, -18432));
				e.printStackTrace ();
			}
		}

		// Output name is directory, prefix, a fixed part, Side, then pre and the chosen ext, so
		// different Side values give different output files for the same input.
		String output = gHD + filePrefix + "" + Side + pre + ext;
		
		//command
		String command = "";
		
		String commandLine = "";
		String commandParam = "";
		
		// Column 5 holds the program line and column 6 the parameter line.
		if (check4Merge) {
			commandLine = this.dalsalioComp.dalsalioMergeFilterPlugins[comparePluginIndex][5];
			commandParam = this.dalsalioComp.dalsalioMergeFilterPlugins[comparePluginIndex][6];
		}
		else {
			commandLine = this.dalsalioComp.dalsalioCompareFilterPlugins[comparePluginIndex][5];
			commandParam = this.dalsalioComp.dalsalioCompareFilterPlugins[comparePluginIndex][6];	
		}

		if (dalsalioHomeDir == true)
			ps.println (decodeString(22975, 15290) + output);		
		
		if (dalsalioHomeDir == true)
			ps.println (decodeString(22971, 20226) + commandLine);
		
		if (dalsalioHomeDir == true)
			ps.println (decodeString(22928, 26197) + commandParam);
				
		//clean up this output file!
		
		File outputFile = new File (output);
		
		// An old output is removed first because success is judged below by the output file's
		// existence and size; a stale file would otherwise count as this run's result.
		if (outputFile.exists() == true)
			outputFile.delete();
		
		// Error output goes to a file in the same per-user directory as the trace log.
		String errFile = getUserFTPsName() + decodeString(22960, 2974);

		String enc_it = null;

		// Side chooses which encoding is substituted; if none of the three prefix tests passes,
		// enc_it stays null and becomes empty below.
		if (Side.startsWith ("")){
			enc_it = this.dalsalioComp.this1st_Encoding;
		}
		else {
			if (Side.startsWith ("")){
				enc_it = this.dalsalioComp.this2nd_Encoding;
			}
			else {
				if (Side.startsWith ("")){
					enc_it = this.dalsalioComp.thispar_Encoding;
				}
			}
		}

		command = commandLine + " " + commandParam;

		// Placeholders are replaced in order: file name, first path, second path and output path
		// in the program line; the parameter line also gets the encoding. A substituted value
		// containing a later placeholder would have that one replaced too.
		String execLine = PluginFilters.wrapArgs (commandLine, decodeString(22920, 31184),
			filename);

		execLine = PluginFilters.wrapArgs (execLine, decodeString(22952, 14869),
				pathName1st);

		execLine = PluginFilters.wrapArgs (execLine, decodeString(22935, -7217), pathName2nd); 
		
		execLine = PluginFilters.wrapArgs (execLine, decodeString(22947, -24952), output);

		String execParam = PluginFilters.wrapArgs (commandParam, decodeString(22968, 20997),
				filename);

		execParam = PluginFilters.wrapArgs (execParam, decodeString(22952, 14869),
				pathName1st);

		execParam = PluginFilters.wrapArgs (execParam, decodeString(22935, -7217), pathName2nd); 

		// wrapArgs calls indexOf on its value, so a null encoding must become a non-null empty
		// string first.
		if (enc_it == null || enc_it.length() < 1)
			enc_it = "";
		
		execParam = PluginFilters.wrapArgs (execParam, decodeString(22917, 28350), enc_it); 
		
		execParam = PluginFilters.wrapArgs (execParam, decodeString(22947, -24952), output); 
		
		if (dalsalioHomeDir == true)
			ps.println (decodeString(22937, -27346) + execLine);		
		
		if (dalsalioHomeDir == true)
			ps.println (decodeString(22970, 9029) + execParam);

		// handleQuoting false stops Commons Exec from adding quotes, so each argument goes through
		// exactly as splitArguments returned it.
		CommandLine cmdLine = new CommandLine (execLine);

		// An unclosed quote in the parameter line throws IllegalArgumentException, which this
		// method does not catch.
		String[] arguments = PluginFilters.splitArguments (execParam);

		boolean handleQuoting = false;

		for (int i = 0; i < arguments.length; i++){
			if (dalsalioHomeDir == true)
				ps.println (decodeString(22948, -124) + i + decodeString(22926, 30434) + arguments[i]);

			cmdLine.addArgument(arguments[i], handleQuoting);
		}

		if (dalsalioHomeDir == true)
			ps.println (decodeString(22957, 32270) + cmdLine);
		
		DefaultExecuteResultHandler dexecuteResultHandler =
			new DefaultExecuteResultHandler ();
		
		list2File = true;
		FileOutputStream fileStream = null;
		FileOutputStream fileStreamErr = null;
		
		boolean print2File = false;
		
		String writeErrFilePathName = errFile;
		
		// If either line holds the output placeholder, the program writes the output itself and
		// both its stdout and stderr are appended to errFile; otherwise stdout is written over the
		// output file and stderr is appended to errFile.
		int indT = commandLine.indexOf (decodeString(22947, -24952));
		
		if (indT > -1)
			print2File = true;
		
		indT = commandParam.indexOf (decodeString(22947, -24952));
		
		//only set flag that need to write to a file?
		if (indT > -1)
			print2File = true;
		
		if (print2File == false) {
			list2File = false;
			writeErrFilePathName = output;
		}
		
		if (dalsalioHomeDir == true)
			ps.println (decodeString(22931, 1214) + writeErrFilePathName);

		// A failure to open the streams is only printed; the run continues.
		try {
			fileStream = new FileOutputStream(writeErrFilePathName, list2File);
		
			if (print2File == false)
			fileStreamErr = new FileOutputStream(errFile, true);		
		}
		catch(Exception e) {
			System.err.println(decodeString(22953, 13715));
			e.printStackTrace();
		}

		String f = Side;
		// Queued on the Swing event thread with Side before the program starts.
		SwingUtilities.invokeLater (new StatusUpdater (this, f));

		// A timeout of -1 is Commons Exec's infinite timeout, so the watchdog never kills the
		// process by time.
		ExecuteWatchdog watchdog = new ExecuteWatchdog (-1L);
			
		this.executor = new DefaultExecutor ();
		
		this.executor.setWatchdog(watchdog);
		
		if (print2File == true) {
			PumpStreamHandler streamHandler = new PumpStreamHandler(fileStream);
			this.executor.setStreamHandler(streamHandler);
		}
		else {
			PumpStreamHandler streamHandler = new PumpStreamHandler(fileStream, fileStreamErr);
			this.executor.setStreamHandler(streamHandler);
		}

		try {
			// execute with a result handler starts the process in the background; a launch failure
			// is written as a stack trace to errFile, appended only when print2File is true.
			this.executor.execute(cmdLine,
				dexecuteResultHandler);
		}
		catch (Exception e) {
			this.executor = null;

			try {
				FileOutputStream fmessage = new FileOutputStream (errFile, list2File);
				PrintStream psmessage = new PrintStream(fmessage);

				e.printStackTrace(psmessage);
				
				psmessage.flush();
				psmessage.close();
			}
			catch (Exception le) {
				System.err.println(decodeString(22953, 13715) + le);
				e.printStackTrace();
			}
		}
		
		try {
			// Blocks the calling thread until the result handler reports the end of the process.
			dexecuteResultHandler.waitFor();
		}
		catch (Exception e) {
			this.executor = null;
			
			try {
				FileOutputStream fmessage = new FileOutputStream (errFile, list2File);
				PrintStream psmessage = new PrintStream (fmessage);

				e.printStackTrace (psmessage);
				psmessage.flush ();
				psmessage.close ();
			}
			catch (Exception le) {
				System.err.println (decodeString(22924, -19413) + le);
				e.printStackTrace ();
			}
		}

		// -111 stays when the handler has no exit value, since getExitValue then throws; that
		// number then appears in the dialogs.
		int exitValue = -111;
		try {
			exitValue = dexecuteResultHandler.getExitValue ();
		}
		catch (Exception ev) {
			//keeps the default exit value
		}
		
		if (dalsalioHomeDir == true)
			ps.println (decodeString(22930, -8839) + exitValue);				
		
		// Success depends on the output file, not on the exit code: a missing or empty file shows
		// an error dialog and returns -1, while a non-zero exit with a usable file only warns, and
		// only when the program wrote the file itself.
		boolean status = true;
		
		outputFile = new File (output);
		
		if (outputFile.exists() == false) {
			
			if (dalsalioHomeDir == true)
				ps.println (decodeString(23017, -7366));				

			status = false;
		}
		else {
			if (dalsalioHomeDir == true)
				ps.println (decodeString(22959, -28861));

			if (outputFile.length() == 0L) {
				
				if (dalsalioHomeDir == true)
					ps.println (decodeString(22965, -21789));				

				status = false;
			}
		}

		if (status == false) {
			//error check + some messageBox
			String mm = ReBu.grbGet(decodeString(22912, 4074));
						
			// The text from ReBu.grbGet is used as a MessageFormat pattern whose {0} is the exit
			// value.
			Object[] messageArguments = {
					Long.valueOf(exitValue)
			};
			
			MessageFormat formatter = new MessageFormat(mm);
			String output2 = formatter.format (messageArguments);
			
			JOptionPane.showMessageDialog (
					this.dalsalioComp.frame,
					output2, ReBu.grbGet(decodeString(22934, 11755)),
					JOptionPane.ERROR_MESSAGE);

			// The trace log is closed on this early return as well as at the normal end.
			if (dalsalioHomeDir == true) {
				ps.flush();
				ps.close();
			}

			this.executor = null;
			
			return (-1);
		}
		
		//warn about a non-zero exit value
		if (exitValue != 0 && print2File == true) {
			String mm = ReBu.grbGet(decodeString(22938, 16256));
						
			// Here {0} is the exit value and {1} the path of the error file.
			Object[] messageArguments = {
					Long.valueOf(exitValue),
					errFile
			};
		
			MessageFormat formatter = new MessageFormat(mm);
			String output2 = formatter.format (messageArguments);
			
			JOptionPane.showMessageDialog (
					this.dalsalioComp.frame,
					output2, ReBu.grbGet(decodeString(22973, 18616)),
					JOptionPane.WARNING_MESSAGE);
		}
		
		// On success the side's stored path is replaced by the output, using the same prefix tests
		// as the encoding choice, so later steps read the filtered file.
		if (Side.startsWith ("")){
			this.dalsalioComp.fir_pathName = output;
		}
		else {
			if (Side.startsWith ("")){
				this.dalsalioComp.sec_pathName = output;
			}
			else {
				if (Side.startsWith ("")){
					this.dalsalioComp.par_pathName = output;
				}
			}
		}

		//update buttons and filename!
		SwingUtilities.invokeLater (new PathRefresher (this, f));
		
		// Closing flushes the appended trace lines of this run.
		if (dalsalioHomeDir == true) {
			ps.flush();
			ps.close();
		}

		// Cleared before the 0 result so no finished executor stays visible.
		this.executor = null;

		return (0);
	}

	/**
	 * Set only while an exec method is running a process; both exec methods reset it to null
	 * before each return that follows its creation.
	 */
	public DefaultExecutor executor = null;
	
	/**
	 * @param env String
	 * @param pathName String
	 * @param pluginIndex int - particular plugin index
	 * @return int - 0 or -1 if error.
	 */
	public int execPluginFilterProcess(String env, String pathName, int pluginIndex) {
		// Drops any executor still set, so this run starts from null.
		if (this.executor != null)
			this.executor = null;
		
		if (env == null || pathName == null) {
			return(-1);
		}
		
		String gHD = null;
		
		if (this.dalsalioComp.workDir == null)
			gHD = new String (this.dalsalioComp.defaultDir + this.dalsalioComp.fileSeparator);
		else
			gHD = new String (this.dalsalioComp.workDir);

		String filePrefix = this.dalsalioComp.tempFilePrefix == null ?
				new String (decodeString(22942, 32037)) : this.dalsalioComp.tempFilePrefix;

		boolean list2File = true;
		PrintStream ps = null;
		boolean dalsalioHomeDir = false;
		// Same trace-log switch as in execPluginFilterForFile.
		String file = getUserFTPsName() + decodeString(22939, 11798);

		if ((new File (file)).exists() == true) {
			try {
				FileOutputStream fs = null;
				fs = new FileOutputStream (file, list2File);
				ps = new PrintStream (fs);
				dalsalioHomeDir = true;
				}
			catch (Exception e) {
				System.err.println (decodeString(22961, -22611));
				e.printStackTrace ();
			}
		}
		
		//command
		String command = "";
		
		String commandLine = "";
		String commandParam = "";
		
		// Always reads the compare table, so pluginIndex must index dalsalioCompareFilterPlugins.
		commandLine = this.dalsalioComp.dalsalioCompareFilterPlugins[pluginIndex][5];
		commandParam = this.dalsalioComp.dalsalioCompareFilterPlugins[pluginIndex][6];	

		if (dalsalioHomeDir == true)
			ps.println (decodeString(22943, -21544) + commandLine);
		
		if (dalsalioHomeDir == true)
			ps.println (decodeString(22927, -12284) + commandParam);

		// From here on file names the target of the process output and error streams.
		file = getUserFTPsName() + decodeString(22966, -3521);

		command = commandLine + " " + commandParam;
		
		// env and pathName are substituted into both lines; there is no output placeholder step
		// here.
		String execLine = PluginFilters.wrapArgs (commandLine, decodeString(22974, 7002),
				env);

		execLine = PluginFilters.wrapArgs (execLine, decodeString(22940, 6010),
				pathName);

		String execParam = PluginFilters.wrapArgs (commandParam, decodeString(22952, 14869),
				env);

		execParam = PluginFilters.wrapArgs (execParam, decodeString(22935, -7217),
				pathName);

		if (dalsalioHomeDir == true)
			ps.println (decodeString(22954, -406) + execLine);
		
		if (dalsalioHomeDir == true)
			ps.println (decodeString(22964, 13936) + execParam);

		//a relative command is resolved against the directory of the program's code
		if (execLine.startsWith (decodeString(22914, 3435))) {
			// When the line starts with the fixed marker, its first two characters are dropped and
			// the parent directory of the code source location, after a replaceAll with a fixed
			// pattern whose matches become spaces, is put in front.
			boolean b = false;
			
			File f = new File (DalsalioInit.class.getProtectionDomain().getCodeSource().getLocation().getPath());
			
			String tmp_path = null;
			
			if (f == null)
				b = true;
			else {
				tmp_path = f.getParent().replaceAll(decodeString(22915, -22065), " ");
			}
			
			if (tmp_path == null)
				b = true;
			
			if (b == false) {
				tmp_path += this.dalsalioComp.fileSeparator;
				
				execLine = execLine.substring (2);
				execLine = tmp_path + execLine;
			}
		}
		
		CommandLine cmdLine = new CommandLine(execLine);

		String[] args = PluginFilters.splitArguments (execParam);
	    
		boolean handleQuoting = false;

		for (int i = 0; i < args.length; i++) {
			if (dalsalioHomeDir == true)
				ps.println (decodeString(22962, -17537) + i + decodeString(22941, 14315) + args[i]);
				
			cmdLine.addArgument (args[i], handleQuoting);
	    }
		
		if (dalsalioHomeDir == true)
			ps.println (decodeString(22936, -24082) + cmdLine);
		
		DefaultExecuteResultHandler resultHandler =
			new DefaultExecuteResultHandler();
		
		list2File = true;
		FileOutputStream fileStream = null;
		FileOutputStream fileStreamErr = null;
		
		// stdout goes to file; when print2File is false it is truncated and stderr also opens the
		// same file for appending, so both streams end up in one file.
		String writeErrFilePathName = file;
		
		boolean print2File = false;
		
		int ind = commandLine.indexOf (decodeString(22951, -24315));
		
		if (ind > -1) {
			print2File = true;
		}
		
		ind = commandParam.indexOf (decodeString(22947, -24952));
		
		//only set flag that need to write to a file?
		if (ind > -1) {
			print2File = true;
		}
		
		if (print2File == false) {
			list2File = false;
		}

		if (dalsalioHomeDir == true)
			ps.println (decodeString(22923, -7750) + writeErrFilePathName);
		
		try {
			fileStream = new FileOutputStream(writeErrFilePathName, list2File);
		
			if (print2File == false)
				fileStreamErr = new FileOutputStream(file, true);		
		}
		catch (Exception e) {
			System.err.println (decodeString(22949, -30355));
			e.printStackTrace ();
		}

		// The UI refresh is queued on the event thread before the launch.
		SwingUtilities.invokeLater (new UiRefresher (this));
		
		// No watchdog is set here, unlike in execPluginFilterForFile.
		this.executor = new DefaultExecutor();

		if (print2File == true) {
			PumpStreamHandler streamHandler = new PumpStreamHandler(fileStream);
			this.executor.setStreamHandler(streamHandler);
		}
		else {
			PumpStreamHandler streamHandler = new PumpStreamHandler(fileStream, fileStreamErr);
			this.executor.setStreamHandler(streamHandler);
		}

		
		// Starts the process in the background and returns 0 without waiting or checking any
		// output; the launch-failure path writes the stack trace to file and returns -1.
		try {
			this.executor.execute(cmdLine,
				resultHandler);
		}
		catch (Exception e)
		{
			this.executor = null;
			
			try {
				FileOutputStream fmessage = new FileOutputStream (file, list2File);
				PrintStream psmessage = new PrintStream(fmessage);
				
				e.printStackTrace(psmessage);

				psmessage.flush();
				psmessage.close();
			}
			catch (Exception le) {
				System.err.println(decodeString(22953, 13715) + le);
				e.printStackTrace();
			}

			// The cursor is reset to the default on failure as well as on success.
			dalsalioComp.frame.setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
			this.executor = null;
			return (-1);
		}
		
		if (dalsalioHomeDir == true) {
			ps.flush();
			ps.close();
		}

		dalsalioComp.frame.setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
		
		this.executor = null;
		return (0);
	}

	/**
	 * splits a parameter line into arguments, keeping quoted parts together.
	 * @param line String
	 * @return String[]
	 */
	@SuppressWarnings("unchecked")
	private static String[] splitArguments(String line)
	{
	    // Null or empty input gives zero arguments, so the program then runs without parameters.
	    if (line == null || line.length() == 0)
	        return new String[0];

	    int state = 0;
	    
	    // With returnDelims true every delimiter comes back as its own token, which the state
	    // machine needs to see spaces and quotes.
	    StringTokenizer tok = new StringTokenizer (line, decodeString(23018, 181), true);
	    
	    // A raw Vector is used, hence the unchecked warning suppression on the method.
	    Vector result = new Vector();
	    StringBuffer current = new StringBuffer();
	    boolean lastTokenHasBeenQuoted = false;

	    while (tok.hasMoreTokens())
	    {
	        String nextTok = tok.nextToken();

	        switch (state)
	        {
	            // States 1 and 2 are inside two kinds of quote; every token is appended as it is
	            // until the matching closing token returns to state 0.
	            case 1:
	                if("".equals(nextTok)){
	                    state = 0;
	                    // Marks that a quoted part just closed, so an empty quoted argument still
	                    // produces an entry at the next space or at the end.
	                    lastTokenHasBeenQuoted = true;
	                    current.append(nextTok);
	                    continue;
	                }
	                
	                current.append(nextTok);
	                continue;
	                
	            case 2:
	                if("".equals(nextTok)){
	                    state = 0;
	                    lastTokenHasBeenQuoted = true;
	                    current.append(nextTok);
	                    continue;
	                }
	                
	                current.append(nextTok);
	                continue;
	                
	            // State 0 is outside quotes: an opening quote token switches state and is kept in
	            // the argument text, and a space ends the current argument.
	            default:
	                if("".equals(nextTok)){
	                    state = 1;
	                    current.append(nextTok);
	                } else
	                if("".equals(nextTok)){
	                    state = 2;
	                    current.append(nextTok);
	                }
	                else if(" ".equals(nextTok))
	                {
	                    // Runs of spaces add nothing, because current is empty and the flag is
	                    // false; the tokens "a", " ", " ", "b" give "a" and "b".
	                    if(lastTokenHasBeenQuoted || current.length() != 0)
	                    {
	                        result.addElement(current.toString());
	                        current = new StringBuffer();
	                    }
	                }
	                else{
	                    current.append(nextTok);
	                }
	                
	                // The flag survives only until the next token read outside a quote.
	                lastTokenHasBeenQuoted = false;
	                continue;
	        }

	    }

	    // The last argument has no trailing space, so it is added after the loop.
	    if(lastTokenHasBeenQuoted || current.length() != 0)
	        result.addElement(current.toString());
	    
	    // Still being inside a quote at the end means the quote was never closed; the whole line
	    // is added to the exception message.
	    if(state == 1 || state == 2)
	        throw new IllegalArgumentException(decodeString(22916, -19419) + line);
	    
	    String args[] = new String[result.size()];
	    
	    result.copyInto(args);
	    
	    return args;
	}
	
	/**
	 * replaces every occurrence of variable in command by value.
	 * @param command
	 * @param variable
	 * @param value
	 * @return the command with the replaced values.
	 */
	static String wrapArgs(String command, String variable, String value) {
		// Value must not be null, since its indexOf is called first.
		String retVal = command;
		String value2 = value;
		
		// A value containing a space is wrapped in fixed strings before it is inserted.
		if (value.indexOf (" ") >= 0)
			value2 = "" + value + "";
		
		int pos = 0;
		
		int current = 0;

		StringBuffer sb = new StringBuffer ();
		
		// Scanning continues after each placeholder in the original text, so inserted values are
		// not searched again; "x %a y %a" with "%a" and "v" gives "x v y v".
		while ((pos = retVal.indexOf (variable, current)) >= 0) {
			
			sb.append (retVal.substring (current, pos));
			
			sb.append (value2);
			
			current = pos + variable.length ();
		}
		
		sb.append (retVal.substring (current));
		
		retVal = sb.toString ();
		
		// Finally every occurrence of a fixed marker string is removed from the result.
		String myMarker = decodeString(22913, 6114);
		
		retVal = retVal.replace (myMarker, "");
			
		return (retVal);
	}

	/**
	 * gets the platform dependent path to the users FTPs directory.
	 * @return the path name to the FTPs directory.
	 */
	public static String getUserFTPsName(){
		String tmpDir = null;
		String name = decodeString(22929, 11499);

		// A Properties object with the system properties as defaults, so getProperty falls back to
		// the system values.
		Properties p = new Properties(System.getProperties());

		String platform = p.getProperty(decodeString(22932, 9176));
		String separator = p.getProperty(decodeString(22967, -9895));
		String user_dir = p.getProperty(decodeString(23016, 11959));

		// The directory name is chosen by testing the platform property against two prefixes, the
		// later test winning if both pass.
		if (platform.startsWith(decodeString(22944, -6186)) == true){
			name = decodeString(22969, -17842);
		}

		if (platform.startsWith(decodeString(22921, -21751)) == true){
			name = decodeString(22946, 11726);
		}

		if (tmpDir != null){
			user_dir = tmpDir;
		}

		// The result ends with a separator so callers can append a file name directly.
		return(user_dir + separator + name + separator);
	}

	/**
	 * 
	 * @param s String
	 * @return String[]
	 */
	public String[] getFileTypes(String s){
		// One slot per space plus one; "*.c *.h" gives "*.c" and "*.h", "a  b" gives "a", "" and
		// "b", and a trailing space gives an empty last entry.
		int len = 0;

		for (int i = 0; i < s.length(); i++)
			if (s.charAt(i) == ' ')
				len++;

		String al[] = new String[len+1];

		int start = 0;
		int index = 0;

		for (int i = 0; i < al.length; i++){
			index = s.indexOf(' ', start);

			if (index < 0)
				break;

			al[i] = s.substring(start, index);
			start = index + 1;
		}

		// The text after the last space always fills the last slot; an empty string gives a single
		// empty entry.
		al[al.length - 1] = s.substring(start);

		return(al);
	}

	/**
	 * checks if the string only holds characters allowed in a file filter.
	 * @param s file types string.
	 * @return boolean.
	 */
	public static boolean isValidFileFilterString(String s){
		// Accepts letters and digits by Character.isLetterOrDigit plus the seven listed
		// characters; an empty string is valid.
		int len = s.length();

		for (int i = 0; i < len; i++){
			char c = s.charAt(i);

			switch (c){
			case ' ':
			case '.':
			case '_':
			case '-':
			case '*':
			case '?':
			case '$':
				break;

			default:
				if (Character.isLetterOrDigit(c) == false)
					return(false);
				break;
			}
		}

		return(true);
	}

	/**
	 * get a proper pattern for a file filter string, or null.
	 */	
	public static Pattern getPatternForFileFilter(String s) {
		// Characters that toFilePattern copies unchanged reach the regex as they are, so a type
		// such as "(" fails to compile and yields null after a message.
		String str = toFilePattern(s);

		Pattern p = null;
		
		try {
			p = Pattern.compile(str);
		}
		catch (PatternSyntaxException e) {
			System.err.println (decodeString(22963, 2694) + s + decodeString(22933, 18050) + str);
		}

		return (p);
	}

	/**
	 * local helper
	 * 
	 * @param s filter string.
	 * @return pattern result string.
	 */
	private static String toFilePattern(String s){
		// Walks the filter one character at a time; '?' becomes ".", so any single character
		// matches, and '.', '*' and '$' become fixed strings.
		StringBuffer sb = new StringBuffer ("");

		for (int i = 0; i < s.length(); i++){
			char c = s.charAt (i);

			switch (c){
			case '.':
				sb.append (decodeString(22925, -21314));
				break;

			case '*':
				sb.append (decodeString(22972, 18331));
				break;

			case '?':
				sb.append(".");
				break;

			case '$':
				sb.append (decodeString(22922, -8253));
				break;

			default:
				// Letters, digits and all other characters are copied unchanged and keep any regex
				// meaning they have.
				sb.append (c);
				break;
			}
		}

		// The appended '$' anchors the end; "a?b" becomes "a.b$".
		sb.append ('$');

		return (sb.toString());
	}

	/**
	 * Lets code holding a PluginFilters reach its DalsalioComp without a public field.
	 */
	static DalsalioComp getDalsalioComp(PluginFilters filters) {
		return filters.dalsalioComp;
	}

	/**
	 * Encoded entries filled once by the static initializer; decodeString reads them by index.
	 */
	private static final String[] strings;
	/**
	 * Same size as strings; an entry stays null until decodeString first decodes it.
	 */
	private static final String[] decodedCache;

	//builds the encoded string table
	static {
		// Room for 67 entries; count is the next free slot.
		String[] decoded = new String[67];
		int count = 0;
		String data = "";
		int dataLength = data.length();
		char chunkLength = '\n';
		int pos = -1;

		outer:
		while (true) {
			int key = 117;
			pos++;
			// Each chunk's length is taken from the character just before it in data.
			String chunk = data.substring(pos, pos + chunkLength);
			int part = -1;

			while (true) {
				char[] chars = chunk.toCharArray();
				int i = 0;

				do {
					int mask;

					switch (i % 7) {
					case 0:
						mask = 11;
						break;
					case 1:
						mask = 19;
						break;
					case 2:
						mask = 14;
						break;
					case 3:
						mask = 30;
						break;
					case 4:
						mask = 63;
						break;
					case 5:
						mask = 103;
						break;
					default:
						mask = 117;
						break;
					}

					// Each character is XORed with the key combined with a mask that cycles
					// through seven fixed values by position.
					chars[i] = (char) (chars[i] ^ (key ^ mask));
					i++;
				} while (i < chars.length);

				String value = new String(chars).intern();

				// part -1 is the first data segment; when it ends, data is replaced, the key
				// becomes 43 and part 0 continues with the second segment.
				switch (part) {
				case 0:
					decoded[count++] = value;

					if ((pos += chunkLength) < dataLength) {
						chunkLength = data.charAt(pos);
						break;
					}

					// The final fields are assigned only when the second segment ends, which also
					// ends the outer loop.
					strings = decoded;
					decodedCache = new String[67];
					break outer;

				default:
					decoded[count++] = value;

					if ((pos += chunkLength) < dataLength) {
						chunkLength = data.charAt(pos);
						continue outer;
					}

					data = "";
					dataLength = data.length();
					chunkLength = '!';
					pos = -1;
					break;
				}

				key = 43;
				pos++;
				chunk = data.substring(pos, pos + chunkLength);
				part = 0;
			}
		}
	}

	//decodes and caches an entry of the string table
	private static String decodeString(int id, int seed) {
		// The id is XORed with 0x59a8 to get the index; id 22945 gives index 9, and an index of 67
		// or more throws ArrayIndexOutOfBoundsException.
		int index = (id ^ 0x59a8) & 0xffff;

		// Decoded once per index; later calls return the cached value whatever seed they pass, so
		// the first seed used for an index decides its text.
		if (decodedCache[index] == null) {
			char[] chars = strings[index].toCharArray();
			int offset;

			// The low byte of the first character selects an offset from a fixed 256-entry table.
			switch (chars[0] & 0xff) {
			case 0: offset = 48; break;
			case 1: offset = 4; break;
			case 2: offset = 175; break;
			case 3: offset = 89; break;
			case 4: offset = 8; break;
			case 5: offset = 174; break;
			case 6: offset = 67; break;
			case 7: offset = 200; break;
			case 8: offset = 173; break;
			case 9: offset = 22; break;
			case 10: offset = 27; break;
			case 11: offset = 236; break;
			case 12: offset = 79; break;
			case 13: offset = 150; break;
			case 14: offset = 54; break;
			case 15: offset = 60; break;
			case 16: offset = 228; break;
			case 17: offset = 55; break;
			case 18: offset = 30; break;
			case 19: offset = 98; break;
			case 20: offset = 156; break;
			case 21: offset = 249; break;
			case 22: offset = 205; break;
			case 23: offset = 85; break;
			case 24: offset = 74; break;
			case 25: offset = 31; break;
			case 26: offset = 167; break;
			case 27: offset = 65; break;
			case 28: offset = 135; break;
			case 29: offset = 40; break;
			case 30: offset = 219; break;
			case 31: offset = 13; break;
			case 32: offset = 155; break;
			case 33: offset = 0; break;
			case 34: offset = 178; break;
			case 35: offset = 170; break;
			case 36: offset = 111; break;
			case 37: offset = 64; break;
			case 38: offset = 121; break;
			case 39: offset = 109; break;
			case 40: offset = 11; break;
			case 41: offset = 88; break;
			case 42: offset = 222; break;
			case 43: offset = 144; break;
			case 44: offset = 212; break;
			case 45: offset = 252; break;
			case 46: offset = 176; break;
			case 47: offset = 117; break;
			case 48: offset = 208; break;
			case 49: offset = 224; break;
			case 50: offset = 81; break;
			case 51: offset = 153; break;
			case 52: offset = 50; break;
			case 53: offset = 1; break;
			case 54: offset = 120; break;
			case 55: offset = 189; break;
			case 56: offset = 99; break;
			case 57: offset = 18; break;
			case 58: offset = 66; break;
			case 59: offset = 130; break;
			case 60: offset = 122; break;
			case 61: offset = 225; break;
			case 62: offset = 63; break;
			case 63: offset = 82; break;
			case 64: offset = 191; break;
			case 65: offset = 151; break;
			case 66: offset = 204; break;
			case 67: offset = 44; break;
			case 68: offset = 171; break;
			case 69: offset = 198; break;
			case 70: offset = 131; break;
			case 71: offset = 14; break;
			case 72: offset = 61; break;
			case 73: offset = 71; break;
			case 74: offset = 145; break;
			case 75: offset = 206; break;
			case 76: offset = 124; break;
			case 77: offset = 232; break;
			case 78: offset = 165; break;
			case 79: offset = 12; break;
			case 80: offset = 52; break;
			case 81: offset = 9; break;
			case 82: offset = 239; break;
			case 83: offset = 147; break;
			case 84: offset = 220; break;
			case 85: offset = 28; break;
			case 86: offset = 230; break;
			case 87: offset = 190; break;
			case 88: offset = 32; break;
			case 89: offset = 119; break;
			case 90: offset = 126; break;
			case 91: offset = 59; break;
			case 92: offset = 187; break;
			case 93: offset = 94; break;
			case 94: offset = 223; break;
			case 95: offset = 210; break;
			case 96: offset = 10; break;
			case 97: offset = 241; break;
			case 98: offset = 84; break;
			case 99: offset = 240; break;
			case 100: offset = 182; break;
			case 101: offset = 202; break;
			case 102: offset = 162; break;
			case 103: offset = 139; break;
			case 104: offset = 143; break;
			case 105: offset = 45; break;
			case 106: offset = 129; break;
			case 107: offset = 16; break;
			case 108: offset = 90; break;
			case 109: offset = 221; break;
			case 110: offset = 97; break;
			case 111: offset = 38; break;
			case 112: offset = 166; break;
			case 113: offset = 42; break;
			case 114: offset = 181; break;
			case 115: offset = 234; break;
			case 116: offset = 68; break;
			case 117: offset = 106; break;
			case 118: offset = 105; break;
			case 119: offset = 92; break;
			case 120: offset = 134; break;
			case 121: offset = 148; break;
			case 122: offset = 159; break;
			case 123: offset = 183; break;
			case 124: offset = 29; break;
			case 125: offset = 101; break;
			case 126: offset = 17; break;
			case 127: offset = 35; break;
			case 128: offset = 195; break;
			case 129: offset = 39; break;
			case 130: offset = 112; break;
			case 131: offset = 211; break;
			case 132: offset = 248; break;
			case 133: offset = 186; break;
			case 134: offset = 41; break;
			case 135: offset = 47; break;
			case 136: offset = 201; break;
			case 137: offset = 95; break;
			case 138: offset = 5; break;
			case 139: offset = 53; break;
			case 140: offset = 214; break;
			case 141: offset = 245; break;
			case 142: offset = 115; break;
			case 143: offset = 69; break;
			case 144: offset = 26; break;
			case 145: offset = 3; break;
			case 146: offset = 215; break;
			case 147: offset = 146; break;
			case 148: offset = 103; break;
			case 149: offset = 118; break;
			case 150: offset = 23; break;
			case 151: offset = 152; break;
			case 152: offset = 179; break;
			case 153: offset = 57; break;
			case 154: offset = 160; break;
			case 155: offset = 123; break;
			case 156: offset = 250; break;
			case 157: offset = 73; break;
			case 158: offset = 253; break;
			case 159: offset = 238; break;
			case 160: offset = 136; break;
			case 161: offset = 110; break;
			case 162: offset = 56; break;
			case 163: offset = 226; break;
			case 164: offset = 133; break;
			case 165: offset = 184; break;
			case 166: offset = 78; break;
			case 167: offset = 163; break;
			case 168: offset = 21; break;
			case 169: offset = 194; break;
			case 170: offset = 34; break;
			case 171: offset = 154; break;
			case 172: offset = 168; break;
			case 173: offset = 104; break;
			case 174: offset = 49; break;
			case 175: offset = 196; break;
			case 176: offset = 218; break;
			case 177: offset = 199; break;
			case 178: offset = 243; break;
			case 179: offset = 102; break;
			case 180: offset = 58; break;
			case 181: offset = 142; break;
			case 182: offset = 114; break;
			case 183: offset = 2; break;
			case 184: offset = 43; break;
			case 185: offset = 75; break;
			case 186: offset = 216; break;
			case 187: offset = 24; break;
			case 188: offset = 237; break;
			case 189: offset = 6; break;
			case 190: offset = 231; break;
			case 191: offset = 213; break;
			case 192: offset = 254; break;
			case 193: offset = 15; break;
			case 194: offset = 207; break;
			case 195: offset = 127; break;
			case 196: offset = 244; break;
			case 197: offset = 158; break;
			case 198: offset = 137; break;
			case 199: offset = 125; break;
			case 200: offset = 203; break;
			case 201: offset = 113; break;
			case 202: offset = 141; break;
			case 203: offset = 247; break;
			case 204: offset = 185; break;
			case 205: offset = 46; break;
			case 206: offset = 108; break;
			case 207: offset = 140; break;
			case 208: offset = 169; break;
			case 209: offset = 242; break;
			case 210: offset = 217; break;
			case 211: offset = 37; break;
			case 212: offset = 70; break;
			case 213: offset = 227; break;
			case 214: offset = 107; break;
			case 215: offset = 149; break;
			case 216: offset = 188; break;
			case 217: offset = 132; break;
			case 218: offset = 100; break;
			case 219: offset = 197; break;
			case 220: offset = 251; break;
			case 221: offset = 116; break;
			case 222: offset = 209; break;
			case 223: offset = 192; break;
			case 224: offset = 157; break;
			case 225: offset = 93; break;
			case 226: offset = 72; break;
			case 227: offset = 62; break;
			case 228: offset = 229; break;
			case 229: offset = 138; break;
			case 230: offset = 180; break;
			case 231: offset = 91; break;
			case 232: offset = 83; break;
			case 233: offset = 96; break;
			case 234: offset = 193; break;
			case 235: offset = 20; break;
			case 236: offset = 246; break;
			case 237: offset = 77; break;
			case 238: offset = 233; break;
			case 239: offset = 255; break;
			case 240: offset = 25; break;
			case 241: offset = 87; break;
			case 242: offset = 36; break;
			case 243: offset = 86; break;
			case 244: offset = 19; break;
			case 245: offset = 235; break;
			case 246: offset = 164; break;
			case 247: offset = 172; break;
			case 248: offset = 80; break;
			case 249: offset = 51; break;
			case 250: offset = 33; break;
			case 251: offset = 161; break;
			case 252: offset = 7; break;
			case 253: offset = 76; break;
			case 254: offset = 128; break;
			default: offset = 177; break;
			}

			// Two 8-bit keys come from the seed minus the offset, wrapped into 0..255; seed -5624
			// has low byte 8 and second byte 234.
			int keyLow = (seed & 0xff) - offset;

			if (keyLow < 0)
				keyLow += 256;

			int keyHigh = ((seed & 0xffff) >>> 8) - offset;

			if (keyHigh < 0)
				keyHigh += 256;

			for (int i = 0; i < chars.length; i++) {
				char c = chars[i];

				// Even positions use keyLow and odd ones keyHigh; after each use the key is
				// rotated right by three within eight bits and XORed with the decoded character.
				if (i % 2 == 0) {
					chars[i] = (char) (c ^ keyLow);
					keyLow = ((keyLow >>> 3 | keyLow << 5) ^ chars[i]) & 0xff;
				}
				else {
					chars[i] = (char) (c ^ keyHigh);
					keyHigh = ((keyHigh >>> 3 | keyHigh << 5) ^ chars[i]) & 0xff;
				}
			}

			decodedCache[index] = new String(chars).intern();
		}

		return decodedCache[index];
	}
}
