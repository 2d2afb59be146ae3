/*
 * Matches file names against wildcard patterns configured for filter plugins, and runs the chosen
 * plugin as an external process through Apache Commons Exec. getPluginFilterForFile splits each
 * plugin row's pattern column with getFileTypes, turns each pattern into an anchored regular
 * expression via getPatternForFileFilter and fileFilterToRegex, and returns the index of the first
 * row that matches. execPluginFilterForFile expands placeholders in that row's command columns,
 * splits the arguments with splitCommandLine, runs the command, waits for it, checks the result
 * file and writes its path back into the shared DalsalioComp; execPluginFilterProcess starts a
 * command without waiting. Both run methods append to a trace file only if it already exists in
 * the folder built by getUserFTPsName. Both also set the public executor field just before a
 * launch and clear it on every exit. Messages and placeholder tokens are read from lookupStrings,
 * which is decoded once when the class loads.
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
	 * Supplies the plugin tables (rows of string columns), directories, file prefix, encodings,
	 * frame and result path fields that every method here reads or writes.
	 */
	private DalsalioComp dalsalioComp;
	/**
	 * Cleared at the start of each run method, set to a new DefaultExecutor just before a launch,
	 * and cleared again on each exit path, including the exception paths.
	 */
	public DefaultExecutor executor = null;

	public PluginFilters(DalsalioComp dalsalioComp) {

		this.dalsalioComp = dalsalioComp;
	}
	
	/**
	* <code>getPluginFilterForFile()</code>
	* 
	* Checks if the provided file is one that should be filtered first.

	* @params String fileOfInterest - we are looking for this file
	*         boolean usingMergeFilters - search the merge filter plugins instead of the compare ones
	* @return int - -1 for no match, otherwise it is a plugin array index which has the actual info about the 
	*               plugin to run
	*/
	public int getPluginFilterForFile( 
		String fileOfInterest, 
		boolean usingMergeFilters, 
		boolean ignoreTypicalWarning, 
		boolean ignorePotentialTypicalWarning ) {
		
		int index = 0;
		int retVal = -1;
		String singleFileFilterPattern;
		String workString;

		// A null name can match nothing, so it gets -1 before any table is read.
		if ( fileOfInterest == null )
			return( retVal );

		// Only the bare name is matched; for example, with '/' as separator, "a/b/Foo.TXT" becomes
		// "Foo.TXT" and then "foo.txt" after lowercasing below.
		int slashInd = fileOfInterest.lastIndexOf( File.separatorChar );

		if ( slashInd > -1 )
			fileOfInterest = fileOfInterest.substring( slashInd + 1 );

		String pathname = null;

		if ( dalsalioComp.outputDirectory == null )
			pathname = new String( dalsalioComp.defaultDirectory + dalsalioComp.fileSeparator );
		else
			pathname = new String( dalsalioComp.outputDirectory + dalsalioComp.fileSeparator );

		String dalsalio_files_exempt = null;
		
		// A name that starts with the configured file prefix, or with the default from
		// lookupStrings when none is set, gets -1 without consulting any plugin;
		// execPluginFilterForFile builds its result file names from the same prefix.
		if ( dalsalioComp.filePrefix == null )
			dalsalio_files_exempt = new String( lookupStrings[0] );
		else
			dalsalio_files_exempt = dalsalioComp.filePrefix;

		if ( fileOfInterest.startsWith( dalsalio_files_exempt + "" ) )
			return( retVal );

		// Patterns are compared against the lowercased name, so matching ignores the case of the
		// file name, while a pattern letter written in upper case can never match.
		workString = fileOfInterest.toLowerCase();

		// The compare table is searched only when merge filters are not requested; column 3 of
		// each row holds that row's space-separated patterns.
		if ( usingMergeFilters == false ) {

			String [] fileTypesList = null;

			for( index = 0; index < dalsalioComp.dalsalioCompareFilterPlugins.length; ++index ) {

				fileTypesList	= getFileTypes( dalsalioComp.dalsalioCompareFilterPlugins[index][3] );

				for( int i = 0; i < fileTypesList.length; ++i ) {

					singleFileFilterPattern = fileTypesList[ i ];

					if ( ( ignoreTypicalWarning == true ) && singleFileFilterPattern.startsWith( "" ) )
						singleFileFilterPattern = ( "" + fileTypesList[ i ].substring( 1 ) );

					if ( ( ignorePotentialTypicalWarning == true ) && singleFileFilterPattern.startsWith( "" ) )
						singleFileFilterPattern = ( "" + fileTypesList[ i ].substring( 1 ) );

					// A pattern that fails to compile comes back as null and is skipped, so one
					// bad pattern does not stop the search of the remaining patterns and rows.
					Pattern pattern = getPatternForFileFilter( singleFileFilterPattern );
					
					if ( pattern != null ) {

						Matcher matcher = pattern.matcher( workString );
						
						// matches() requires the whole name to fit the pattern, and the first row
						// in table order wins; the returned index refers to the table that was
						// being searched.
						if ( matcher.matches() ) {

							return( index );
						}
					}
					
					if ( ReBu.fixedBreakControlVariable )
						break;
				}
				
				if ( ReBu.fixedBreakControlVariable )
					break;
			}
			
			if ( ReBu.fixedBreakControlVariable == false )
				return( retVal );
		}

		String [] fileTypesList = null;

		// Reached directly when usingMergeFilters is true; the merge table has the same layout,
		// with patterns in column 3.
		for( index = 0; index < dalsalioComp.dalsalioMergeFilterPlugins.length; ++index ) {

			fileTypesList	= getFileTypes( dalsalioComp.dalsalioMergeFilterPlugins[index][3] );

			for( int i = 0; i < fileTypesList.length; ++i ) {

				singleFileFilterPattern = fileTypesList[ i ];

				if ( ( ignoreTypicalWarning == true ) && singleFileFilterPattern.startsWith( "" ) )
					singleFileFilterPattern = ( "" + fileTypesList[ i ].substring( 1 ) );

				if ( ( ignorePotentialTypicalWarning == true ) && singleFileFilterPattern.startsWith( "" ) )
					singleFileFilterPattern = ( "" + fileTypesList[ i ].substring( 1 ) );

				Pattern pattern = getPatternForFileFilter( singleFileFilterPattern );
				
				if ( pattern != null ) {

					Matcher matcher = pattern.matcher( workString );
					
					if ( matcher.matches() ) {

						return( index );
					}   
				}
				
				if ( ReBu.fixedBreakControlVariable )
					break;
			}
			
			if ( ReBu.fixedBreakControlVariable )
				break;
		}

		// -1 when no pattern in any searched row matches, which includes an empty table.
		return( retVal );

    } // getPluginFilterForFile()


	/**
	* <code>execPluginFilterForFile()</code>
	* 
	* Applies the appropriate filter plugin to the provided file
	* @params String fileOfInterest - we are running a filter against this file
	*         boolean usingMergeFilters - use the merge filter plugins instead of the compare ones
	* @return int - -1 if the arguments are missing or the filter produced no output, otherwise 0  
	*/
	public int execPluginFilterForFile( 
		String fileOfInterest, 
		boolean usingMergeFilters, 
		int pluginInd, 
		String whichFileWeOperateOn,
		String pathLeftGiven,
		String pathRightGiven ) {

		boolean viaStandardErrStream = false;

		int retVal = -1;
		
		String cmdBasic = null;
		String cmdAddOns = null;
		String cmdLineFull = null;
		
		String [] cmdLineArgs = null;

		executor = null;

		// Nothing is created or deleted when an argument is missing; pluginInd is used as given to
		// index the selected table.
		if ( ( fileOfInterest == null ) || ( pathLeftGiven == null ) || ( pathRightGiven == null ) )
			return( retVal );
		
		String leftOutput = fileOfInterest;
		String ext = "";
		int dotPos = 0;
		
		int slashInd = fileOfInterest.lastIndexOf( File.separatorChar );

		if ( slashInd > -1 ) {

			leftOutput = fileOfInterest.substring( slashInd + 1 );
			fileOfInterest.substring( 0, slashInd + 1 );
		}

		dotPos = leftOutput.lastIndexOf( "" );
		String basicName = leftOutput;

		// basicName keeps the bare name up to the last separator and ext the rest; ext is the
		// result file's extension unless column 4 of the plugin row chooses another.
		if ( dotPos > -1 ) {

			basicName = leftOutput.substring( 0, dotPos );
			ext = leftOutput.substring( dotPos );
		}

		String outputFileExt = ext;

		// Single pass in which every branch ends with break. Merge rows keep the source extension
		// when column 4 equals lookupStrings[49], otherwise they take column 4's own extension.
		// Compare rows may take the left path's extension (lookupStrings[37]), the right path's
		// (lookupStrings[47]), keep the source's (lookupStrings[49]) or use column 4's.
		do { // fake loop

			if ( usingMergeFilters  ) {
				
				if ( dalsalioComp.dalsalioMergeFilterPlugins[ pluginInd][4].equals( lookupStrings[49] ) )
					break;
					
				dotPos = dalsalioComp.dalsalioMergeFilterPlugins[ pluginInd][4].lastIndexOf( "" );

				if ( dotPos > -1 )
					outputFileExt = dalsalioComp.dalsalioMergeFilterPlugins[ pluginInd][4].substring( dotPos );	
				
				break;
			}

			if ( dalsalioComp.dalsalioCompareFilterPlugins[ pluginInd][4].equals( lookupStrings[37] ) == true ) {
				
				dotPos = pathLeftGiven.lastIndexOf( "" );

				if ( dotPos > -1 )
					outputFileExt = pathLeftGiven.substring( dotPos );

				break;
			}
			
			if ( dalsalioComp.dalsalioCompareFilterPlugins[ pluginInd][4].equals( lookupStrings[47] ) == true ) {
				
				dotPos = pathRightGiven.lastIndexOf( "" );

				if ( dotPos > -1 )
					outputFileExt = pathRightGiven.substring( dotPos );

				break;
			}
			
			if ( dalsalioComp.dalsalioCompareFilterPlugins[ pluginInd][4].equals( lookupStrings[49] ) == true )
				break;
			
			dotPos = dalsalioComp.dalsalioCompareFilterPlugins[ pluginInd][4].lastIndexOf( "" );

			if ( dotPos > -1 )
				outputFileExt = dalsalioComp.dalsalioCompareFilterPlugins[ pluginInd][4].substring( dotPos );
			
			break;

		} while( true );

		String dirPath = null;

		// Result files go to the output directory when one is set, otherwise to the default
		// directory.
		if ( dalsalioComp.outputDirectory == null )
			dirPath = new String( dalsalioComp.defaultDirectory + dalsalioComp.fileSeparator );
		else
			dirPath = new String( dalsalioComp.outputDirectory );

		String dalsalio_files_exempt = null;
		
		if ( dalsalioComp.filePrefix == null )
			dalsalio_files_exempt = new String( lookupStrings[0] );
		else
			dalsalio_files_exempt = dalsalioComp.filePrefix;
	
		boolean traceOn = false;
		boolean appendTrue = true;
		
		PrintStream pw = null; 
		
		// Tracing is on only if this file already exists; it is opened for appending, so traces
		// from successive runs accumulate, and a failure to open leaves tracing off with the error
		// on standard error.
		String traceFileName = getUserFTPsName() + lookupStrings[24]; 

		File f = new File( traceFileName );
		
		if ( f.exists() == true ) {

			try {
				FileOutputStream FOSO = new FileOutputStream( traceFileName, appendTrue );
				pw = new PrintStream( FOSO );
				traceOn = true;
			}
			catch( Exception exc ) {
				System.err.println( lookupStrings[21] );
				exc.printStackTrace();
			}
		}
		
		// The result name combines the directory, file prefix, role string, base name and the
		// extension chosen above, so each role gets its own result file for the same source.
		String resultFileName = dirPath + dalsalio_files_exempt + "" + whichFileWeOperateOn + basicName + outputFileExt;

		if ( traceOn == true )
			pw.println( lookupStrings[41] + resultFileName );

		String detailedIDE = "";
		String windowName = "";

		if ( usingMergeFilters == true ) {

			cmdBasic 	= dalsalioComp.dalsalioMergeFilterPlugins[ pluginInd][5];
			cmdAddOns 	= dalsalioComp.dalsalioMergeFilterPlugins[ pluginInd][6];
		}
		else {
			
			cmdBasic 	= dalsalioComp.dalsalioCompareFilterPlugins[ pluginInd][5];
			cmdAddOns	= dalsalioComp.dalsalioCompareFilterPlugins[ pluginInd][6];
		}

		if ( traceOn == true ) {
			
			pw.println( lookupStrings[9] + cmdBasic );
			pw.println( lookupStrings[11] + cmdAddOns );
		}

		File outputPostFilteredFile = new File( resultFileName );
		
		// A stale result from an earlier run is removed first, so the existence and length checks
		// after the run reflect only this run's output.
		if ( outputPostFilteredFile.exists() == true )
			outputPostFilteredFile.delete();

		String stdErrAbsolutePath = getUserFTPsName() + lookupStrings[22];
		
		String encoding = null;
		
		// The role string picks one of three per-file encodings kept in DalsalioComp; when no
		// branch applies, the encoding stays null and is handled below.
		if ( whichFileWeOperateOn.startsWith( "" ) )
			encoding = dalsalioComp.this1st_Encoding;
		else if ( whichFileWeOperateOn.startsWith( "" ) )
			encoding = dalsalioComp.this2nd_Encoding;
		else if ( whichFileWeOperateOn.startsWith( "" ) )
			encoding = dalsalioComp.thispar_Encoding;

		cmdLineFull = cmdBasic + " " + cmdAddOns;
	
		String origBasicCmd = null, origDetCmd = null;
		
		// the unexpanded commands are checked later for the output file placeholder
		origBasicCmd 		= cmdBasic;
		origDetCmd 			= cmdAddOns;

		// Placeholders are replaced one after another (file of interest, left path, right path,
		// result file), so a substituted path that itself contains a later placeholder's text is
		// expanded again.
		cmdBasic 			= replaceSubstring( cmdBasic, lookupStrings[48], 	fileOfInterest );
		cmdBasic			= replaceSubstring( cmdBasic, lookupStrings[18], pathLeftGiven );
		cmdBasic			= replaceSubstring( cmdBasic, lookupStrings[10], pathRightGiven );
		cmdBasic			= replaceSubstring( cmdBasic, lookupStrings[23],	resultFileName );

		cmdAddOns			= replaceSubstring( cmdAddOns, lookupStrings[48], 	fileOfInterest );
		cmdAddOns			= replaceSubstring( cmdAddOns, lookupStrings[18], pathLeftGiven );
		cmdAddOns			= replaceSubstring( cmdAddOns, lookupStrings[10], pathRightGiven );

		// replaceSubstring would append a null replacement as the text null, so a null or empty
		// encoding is normalized before substitution.
		if ( encoding == null )
			encoding = "";
		else if ( encoding.length() < 1 ) 
			encoding = "";

		String encString = null;

		// encString is cmdAddOns with the encoding and result placeholders also expanded; it, not
		// cmdAddOns, is what gets split into arguments.
		encString 			= replaceSubstring( cmdAddOns, lookupStrings[38], 	encoding  );
		encString 			= replaceSubstring( encString, lookupStrings[23], 	resultFileName );
		
		if ( traceOn == true ) {
			
			pw.println( lookupStrings[7] + cmdBasic );
			pw.println( lookupStrings[15] + encString );
		}

		// The whole expanded basic command becomes the executable, and each split argument is
		// added with quote handling off, so Commons Exec adds no quoting of its own.
		CommandLine commandLine = new CommandLine( cmdBasic );
		
		cmdLineArgs = splitCommandLine( encString );

		do { // fake loop
	
			boolean handlingQuoting	= false;

			for ( int i = 0; i < cmdLineArgs.length; ++i ) {
				
				if ( traceOn == true )
					pw.println( lookupStrings[14] + 
							i + 
							lookupStrings[6] + 
							cmdLineArgs[ i] );
	
				commandLine.addArgument( cmdLineArgs[ i], handlingQuoting );
				
				if ( ReBu.fixedBreakControlVariable )
					break;
			}
			
			if ( ReBu.fixedBreakControlVariable )
				break;

		} while ( false );

		if ( traceOn == true )
			pw.println( lookupStrings[8] + commandLine );


		DefaultExecuteResultHandler resultHandler = new DefaultExecuteResultHandler();

		boolean APPEND_STREAM = true;

		FileOutputStream stdOut = null;
		FileOutputStream stdErr = null;

		String stdAbsOut = stdErrAbsolutePath;

		// When either unexpanded command contains the result placeholder, the plugin writes the
		// result file itself and the single-stream handler below sends both stdout and stderr into
		// the log file, appending.
		if ( ( origBasicCmd.indexOf( lookupStrings[23] ) > -1 ) || ( origDetCmd.indexOf( lookupStrings[23] ) > -1 ) )
			viaStandardErrStream = true;

		// Without an output file placeholder the plugin's standard output becomes the result file
		if ( viaStandardErrStream == false ) {
			
			stdAbsOut = resultFileName;
			// Opened without append, so the result file holds only this run's standard output.
			APPEND_STREAM = false;
		}

		if ( traceOn == true )
			pw.println( lookupStrings[5] + stdAbsOut );

		// If a stream cannot be opened, the error goes to standard error and the run continues
		// with that stream left null.
		try {
			
			stdOut = new FileOutputStream( stdAbsOut, APPEND_STREAM );
			
			if ( viaStandardErrStream == true ) {
				;
			}
			else 
				stdErr = new FileOutputStream( stdErrAbsolutePath, true );
		}
		catch ( Exception exc ) {
			System.err.println( lookupStrings[20] );		
			exc.printStackTrace();
		}

		// Queued on the Swing event thread; because waitFor below blocks the calling thread, a
		// call made on the event thread would delay this task until the process ends.
		SwingUtilities.invokeLater( new StatusDisplayTask( this, whichFileWeOperateOn ) );

		PumpStreamHandler psh = null;
		// A timeout of -1 means no time limit, while still leaving the watchdog attached to the
		// executor.
		ExecuteWatchdog watchdog = new ExecuteWatchdog( -1 );
		executor = new DefaultExecutor();
		executor.setWatchdog( watchdog );

		if ( viaStandardErrStream == true ) {
			
			psh = new PumpStreamHandler( stdOut );
			executor.setStreamHandler( psh );
		}
		else {
			psh = new PumpStreamHandler( stdOut, stdErr );
			executor.setStreamHandler( psh );
		}

		// Sentinel kept when no exit value can be read; it then appears in the error dialog.
		int filterReturnCode = -111;

		try {
			
			// With a result handler, execute returns right after starting the process; a launch
			// exception has its stack trace appended to the log file.
			executor.execute( commandLine, resultHandler );
		}
		catch ( Exception exc ) {

			executor = null;

			try {
				
				FileOutputStream fosExcept = new FileOutputStream( stdErrAbsolutePath, APPEND_STREAM );
				PrintStream pwExcept = new PrintStream( fosExcept );
				
                exc.printStackTrace( pwExcept );
				
                pwExcept.flush();
				pwExcept.close();
			}
			catch (Exception exc1) {
				
				System.err.println( lookupStrings[20] + exc1 );
			    exc.printStackTrace();
			}
			
		}

		try {

			// Blocks until the process finishes; an interruption is logged to the same log file.
			resultHandler.waitFor();
		} catch (Exception exc) {

			executor = null;

			try {
				FileOutputStream fosExcept = new FileOutputStream( stdErrAbsolutePath, APPEND_STREAM );
				PrintStream pwExcept = new PrintStream( fosExcept );
				
                exc.printStackTrace( pwExcept );
				pwExcept.flush();
				
                pwExcept.close();
			}
			catch ( Exception exc1 ) {
				
				System.err.println( lookupStrings[42] + exc1 );
			    exc.printStackTrace();
			}
		}
		
		try {
			// getExitValue throws when the handler has no exit value, and -111 is then kept.
			filterReturnCode = resultHandler.getExitValue();
		} 
		catch ( Exception exc ) {
			// no exit value available; the default return code is kept
		}

		if ( traceOn == true )
			pw.println( lookupStrings[50] + filterReturnCode );

		boolean ErrorExit1 = true;
		
		File resultOfFilteringFile = new File( resultFileName );

		// Single pass: a missing or zero-length result file counts as failure, which leads to an
		// error dialog, closing the trace and returning -1.
		do { // fake loop

			if ( resultOfFilteringFile.exists() == false ) {
				
				if ( traceOn == true )
					pw.println( lookupStrings[36] );
				
				ErrorExit1 = false;
				break;
			}
			
			if ( traceOn == true )
				pw.println( lookupStrings[46] );

			long reslen = resultOfFilteringFile.length();

			if ( reslen == 0 ) {
				
				if ( traceOn == true )
					pw.println( lookupStrings[40] );
		
				ErrorExit1 = false;
				break;
			}

		} while ( false );

		if ( ErrorExit1 == false ) {
			
			String traceFileMessage = ReBu.grbGet( lookupStrings[44] );
			
			// The exit code fills the {0} argument of the message fetched through ReBu.grbGet.
			Object [] traceFileMessageArgs = { new Long ( filterReturnCode ) };	
			
			JOptionPane.showMessageDialog(dalsalioComp.frame, 
					MessageFormat.format( traceFileMessage, traceFileMessageArgs ),
					ReBu.grbGet( lookupStrings[43] ),
					JOptionPane.ERROR_MESSAGE );
			if ( traceOn == true ) {
				
				pw.flush();
				pw.close();
			}

			executor = null;

			return( retVal );
		}

		// A non-zero exit code still yields 0 because a non-empty result file exists; a warning
		// naming the log file is shown only when the plugin wrote its own result file.
		if ( filterReturnCode != 0 ) {

			if ( viaStandardErrStream == true ) {
				
				String traceFileMessage = ReBu.grbGet( lookupStrings[45] );
				Object [] traceFileMessageArgs = { new Long ( filterReturnCode), stdErrAbsolutePath };
	
				JOptionPane.showMessageDialog( dalsalioComp.frame, 
						MessageFormat.format( traceFileMessage, traceFileMessageArgs ),
						ReBu.grbGet( lookupStrings[39] ), 
						JOptionPane.WARNING_MESSAGE );
			}

			retVal = 0;
		}
		else
			retVal = 0;
		
		// The role string selects which DalsalioComp path field is overwritten with the result
		// file name.
		if ( whichFileWeOperateOn.startsWith( "" ) )
			dalsalioComp.fir_pathName = resultFileName;
		else if ( whichFileWeOperateOn.startsWith( "" ) )
			dalsalioComp.sec_pathName = resultFileName;
		else if ( whichFileWeOperateOn.startsWith( "" ) )
			dalsalioComp.par_pathName = resultFileName;
		
		// Queued only after the path field has been updated.
		SwingUtilities.invokeLater( new FilterDoneTask( this, whichFileWeOperateOn ) );
		
		if ( traceOn == true ) {
		
			pw.flush();
			pw.close();
		}

		executor = null;
		
		return( retVal );

	} // execPluginFilterForFile()
	
	
	/**
	 * Starts the compare plugin row pluginInd for fileOfInterest and returns without waiting for
	 * the process: 0 once it has started, or -1 for a null argument or a launch exception. Only
	 * the compare table is used, and no result file is checked.
	 */
	public int execPluginFilterProcess( String fileOfInterest, String whichFileWeOperateOn, int pluginInd ) {

		boolean viaStandardErrStream = false;

		int retVal = -1;
		
		String cmdBasic 	= null;
		String cmdAddOns 	= null;
		String cmdLineFull	= null;
		
		String [] cmdLineArgs = null;

		executor = null;

		// A null argument returns -1 before any file or stream is opened.
		if ( ( fileOfInterest == null ) || ( whichFileWeOperateOn == null ) )
			return( retVal );

		String dirPath = null;

		if ( dalsalioComp.outputDirectory == null )
			dirPath = new String( dalsalioComp.defaultDirectory + dalsalioComp.fileSeparator );
		else
			dirPath = new String( dalsalioComp.outputDirectory );

		String dalsalio_prefix_files = null;
		
		if ( dalsalioComp.filePrefix == null )
			dalsalio_prefix_files = new String( lookupStrings[0] );
		else
			dalsalio_prefix_files = dalsalioComp.filePrefix;
	
		boolean traceOn = false;
		boolean appendTrue = true;
		
		PrintStream pw = null; 
		
		String traceFileName = getUserFTPsName() + lookupStrings[24]; 

		File f = new File( traceFileName );
		
		if ( f.exists() == true ) {

			try {
				
				FileOutputStream FOSO = new FileOutputStream( traceFileName, appendTrue );
				pw = new PrintStream( FOSO );
				traceOn = true;
			}
			catch ( Exception exc ) {
				
				System.err.println( lookupStrings[21] );
				exc.printStackTrace();
			}
		}
		
		String detailedIDE = "";
		String windowName = "";

		cmdBasic = dalsalioComp.dalsalioCompareFilterPlugins[pluginInd][5];
		cmdAddOns = dalsalioComp.dalsalioCompareFilterPlugins[pluginInd][6];

		// On Windows an extra option is appended to matching commands
		if ( dalsalioComp.osName.startsWith( lookupStrings[17] ) == true ) {
			
			if ( cmdBasic.endsWith( lookupStrings[16] ) == true || cmdBasic.endsWith( lookupStrings[13] ) == true )
				cmdBasic = cmdBasic + lookupStrings[4];
		}

		if ( traceOn == true ) {
			
			pw.println( lookupStrings[9] + cmdBasic );
			pw.println( lookupStrings[11] + cmdAddOns );
		}
		
		String stdErrAbsolutePath = getUserFTPsName() + lookupStrings[22];
	
		cmdLineFull = cmdBasic + " " + cmdAddOns;

		// the unexpanded commands are checked later for the output file placeholder
		String origBasicCmd = cmdBasic;
		String origDetCmd = cmdAddOns;

		// Only two placeholders are filled here: lookupStrings[18] and lookupStrings[10], the
		// tokens that execPluginFilterForFile fills with the left and right paths; the result
		// placeholder is not expanded here.
		cmdBasic		= replaceSubstring( cmdBasic, lookupStrings[18], 	fileOfInterest );
		cmdBasic		= replaceSubstring( cmdBasic, lookupStrings[10], whichFileWeOperateOn );

		cmdAddOns		= replaceSubstring( cmdAddOns, lookupStrings[18], 	fileOfInterest );
		cmdAddOns		= replaceSubstring( cmdAddOns, lookupStrings[10], whichFileWeOperateOn );

		if ( traceOn == true ) {
			
			pw.println( lookupStrings[7] + cmdBasic );
			pw.println( lookupStrings[15] + cmdAddOns );
		}

		// Resolve a command given relative to the installation directory
		do { // faker loop
			
			// For a relative command, the first two characters are replaced by the directory that
			// holds the code source DalsalioInit was loaded from; for example, a location
			// "/opt/app/lib/x.jar" gives "/opt/app/lib" plus the separator plus the rest of the
			// command.
			boolean isRelative = cmdBasic.startsWith( lookupStrings[12] );
			
			if ( isRelative == false ) // no relative path to handle
				break;

			File s = new File( DalsalioInit.class.getProtectionDomain().getCodeSource().getLocation().getPath() );
			
			String exepath = null;

			if ( s == null )
				break;

			exepath = s.getParent();
			// Each match of the regular expression lookupStrings[19] in the directory path becomes
			// a space.
			exepath = exepath.replaceAll( lookupStrings[19], " " );

			if ( exepath == null )
				break;
		
			cmdBasic = exepath + dalsalioComp.fileSeparator + cmdBasic.substring( 2 );
			
		} while( false );

		CommandLine commandLine = new CommandLine( cmdBasic );
		
		cmdLineArgs = splitCommandLine( cmdAddOns );

		do { // fake loop
	
			boolean handlingQuoting	= false;

			for ( int i = 0; i < cmdLineArgs.length; ++i ) {
				
				if ( traceOn == true )
					pw.println( 
							lookupStrings[14] + 
							i + 
							lookupStrings[6] + 
							cmdLineArgs[ i] );
				
				commandLine.addArgument( cmdLineArgs[i], handlingQuoting );
				
				if ( ReBu.fixedBreakControlVariable )
					break;
			}
			
			if ( ReBu.fixedBreakControlVariable )
				break;

		} while ( false );

		if ( traceOn == true )
			pw.println( lookupStrings[8] + commandLine );

		DefaultExecuteResultHandler resultHandler = new DefaultExecuteResultHandler();

		boolean APPEND_STREAM = true;

		FileOutputStream stdOut = null;
		FileOutputStream stdErr = null;

		// Standard output always goes to the log file here. Without the result placeholder, that
		// file is truncated for stdout, and stderr gets its own appending stream on the same path.
		String stdAbsOut = stdErrAbsolutePath;

		if ( ( origBasicCmd.indexOf( lookupStrings[23] ) > -1 ) || ( origDetCmd.indexOf( lookupStrings[23] ) > -1 ) )
			viaStandardErrStream = true;

		if ( viaStandardErrStream == false )
			APPEND_STREAM = false;

		if ( traceOn == true )
			pw.println( lookupStrings[5] + stdAbsOut );

		try {
			
			stdOut = new FileOutputStream( stdAbsOut, APPEND_STREAM );

			if ( viaStandardErrStream == true ) {
				;
			}
			else 
				stdErr = new FileOutputStream( stdErrAbsolutePath, true );
		}
		catch ( Exception exc ) {
			
			System.err.println( lookupStrings[20] );		
			exc.printStackTrace();
		}

		// Queued on the Swing event thread before the launch.
		SwingUtilities.invokeLater( new CursorResetTask( this ) );

		PumpStreamHandler psh = null;
		// Unlike execPluginFilterForFile, no watchdog is attached here.
		executor = new DefaultExecutor();

		if ( viaStandardErrStream == true ) {
			
			psh = new PumpStreamHandler( stdOut );
			executor.setStreamHandler( psh );
		}
		else {
			
			psh = new PumpStreamHandler( stdOut, stdErr );
			executor.setStreamHandler( psh );
		}

		try {
			// Returns right after the start; the process and its stream pumping continue in the
			// background.
			executor.execute( commandLine, resultHandler );
		}
		catch ( Exception exc ) {

			executor = null;

			try {

				FileOutputStream fosExcept = new FileOutputStream( stdErrAbsolutePath, APPEND_STREAM );
				PrintStream pwExcept = new PrintStream( fosExcept );
				
                exc.printStackTrace( pwExcept );
                
                pwExcept.flush();
				pwExcept.close();
			}
			catch ( Exception exc1 ) {
				
				System.err.println( lookupStrings[20] + exc1 );
			    exc.printStackTrace();
			}
			
			// On a launch failure the cursor is reset and -1 returned; the success path below
			// resets it too.
			dalsalioComp.frame.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );

			executor = null;

			return( retVal );
		}

		retVal = 0;
		
		if ( traceOn == true ) {
			
			pw.flush();
			pw.close();
		}

		dalsalioComp.frame.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );

		executor = null;
		return( retVal );

	} // execPluginFilterProcess()


	/**
	 * Replaces every occurrence left to right, resuming in the original text after each match, so
	 * inserted text is never rescanned; for example, "a%Fb%F" with "%F" → "x" appends "a","x",
	 * then "b","x" and an empty tail, giving "axbx".
	 */
	static String replaceSubstring( String strText, String strFind, String strReplace) {

		int offset = 0; 
		int index = 0;

		StringBuffer result = new StringBuffer();

		while ( ( index = strText.indexOf( strFind, offset ) ) >= 0 ) {

			result.append( strText.substring( offset, index) );
			result.append( strReplace);
			offset = index + strFind.length();
			
			if ( ReBu.fixedBreakControlVariable )
				break;
		}
		result.append( strText.substring( offset));
		
		return( result.toString() );
	}

	private static String[] splitCommandLine( String line ) {

		// Null or empty input yields no arguments, so the command runs with the executable alone.
		if ( ( line == null ) || ( 0 == line.length() ) ) {
			
			final String[] strArr = {};
			return( strArr );
		}
		
		final int INSIDE_FIRST_QUOTE = 1;
		final int INSIDE_SECOND_QUOTE = 2;

		int state = 0;
        // Delimiters come back as tokens, so quote characters and spaces can each be handled on
        // their own.
        StringTokenizer tok = new StringTokenizer( line, lookupStrings[26], true );

        Vector v = new Vector();
        StringBuffer current = new StringBuffer();
		boolean lastTokenHasBeenQuoted = false;

        while ( tok.hasMoreTokens() ) {
        	
            String nextTok = tok.nextToken();
            switch ( state ) {
            case INSIDE_FIRST_QUOTE:
            	
                // Inside a quoted argument.
                if ( "".equals( nextTok ) ) {
                	
                    lastTokenHasBeenQuoted = true;
                    state = 0;
                    current.append( nextTok );
                } else {
                    current.append( nextTok );
                }
                break;
            case INSIDE_SECOND_QUOTE:
                // Inside a quoted argument of the second kind.
                if ( "".equals( nextTok ) ) {
                	
                    lastTokenHasBeenQuoted = true;
                    state = 0;
                    current.append(nextTok);
                } else {
                    current.append(nextTok);
                }
                break;
            default:
                // Outside of a quoted argument.
                if ( "".equals( nextTok ) ) {
                	
                    lastTokenHasBeenQuoted = true;
                    state = INSIDE_FIRST_QUOTE;
                    current.append( nextTok );
                } else if ( "".equals( nextTok ) ) {
                	
                    lastTokenHasBeenQuoted = true;
                    state = INSIDE_SECOND_QUOTE;
                    current.append( nextTok );
                } else if ( " ".equals( nextTok ) ) {
                    // A space outside quotes ends the current argument only if something was
                    // collected, so repeated spaces produce no empty arguments.
                    if ( ( lastTokenHasBeenQuoted ) || ( current.length() != 0 ) ) {
                    	
                        v.addElement( current.toString() );
                        current = new StringBuffer();
                    }
                } else {

                    current.append(nextTok);
                }
                lastTokenHasBeenQuoted = false;
                break;
            }
            
            if ( ReBu.fixedBreakControlVariable )
            	break;
        }
        // The last argument is emitted even when no trailing space follows it.
        if ( ( lastTokenHasBeenQuoted) || ( current.length() != 0 ) ) {
            v.addElement( current.toString() );
        }
        // An unclosed quote raises IllegalArgumentException; neither run method catches it around
        // splitCommandLine.
        if ( ( state == INSIDE_FIRST_QUOTE ) || ( state == INSIDE_SECOND_QUOTE ) )
            throw new IllegalArgumentException( lookupStrings[25] + line );
        String[] args = new String[ v.size() ];
        v.copyInto( ( Object[] ) args );
        
        return( ( String[]) args );
    }

	/**
	 * Builds the per-user folder that holds the trace and log files: user home, separator, folder
	 * name, separator, each taken from system properties named in lookupStrings.
	 */
	public static String getUserFTPsName()  {

		String orig = lookupStrings[34];

		String theFTPsFolderName = null;

		// The system properties act as defaults, so getProperty falls back to them.
		Properties props = new Properties( System.getProperties() );

		String username = props.getProperty( lookupStrings[35] );
		String slash = props.getProperty( lookupStrings[29] );
		
		String userhome = props.getProperty( lookupStrings[32] );

		// The folder name depends on the start of the property value; when both tests hold, the
		// second one decides.
		if ( username.startsWith( lookupStrings[17] ) )
			orig = lookupStrings[33];
		if ( username.startsWith( lookupStrings[31] ) )
			orig = lookupStrings[30];
		
		if ( theFTPsFolderName != null )
			userhome = theFTPsFolderName;

		return( userhome + slash + orig + slash );
		
	} // getUserFTPsName()

	/**
	 * The array is sized by counting spaces and then split on each single space, so two adjacent
	 * spaces yield an empty entry; for example, "*.txt *.csv" has one space, giving "*.txt" and
	 * then "*.csv" from the index after that space.
	 */
	public String [] getFileTypes( String val ) {

		int index = 0;
		
		for( int i = 0; i < val.length(); ++i ) {
			
			if ( val.charAt( i ) == ' ' )
				++index;
			
			if ( ReBu.fixedBreakControlVariable )
				break;
		}
		
		String [] fileTypeArr = new String[ index + 1 ];

		int previous_i = 0, 
		i = 0, 
		loops = 0, 
		fileTypeIndex = 0;

		do { // fake loop

			i = val.indexOf( ' ', previous_i );
			
			if ( i < 0 )
				break;
			
			fileTypeArr[ fileTypeIndex++] = val.substring( previous_i, i );

			previous_i = i + 1;

			if ( ReBu.fixedBreakControlVariable )
				break;

		} while ( true );

		fileTypeArr[ fileTypeIndex++] = val.substring( previous_i );

		return( fileTypeArr );
		
	} // getFileTypes()

	/**
	 * Accepts letters, digits, space and the characters $ * - . ? _, and returns false at the
	 * first other character; input without characters passes.
	 */
	public static boolean isValidFileFilterString( String val ) {

		int len = val.length();

		for ( int i = 0; i < len; ++i ) {

			char c = val.charAt( i );

			switch ( c ) {
			case ' ':
			case '$':
			case '*':
			case '-':
			case '.':
			case '?':
			case '_':
				break;
			default:
				if ( !Character.isLetterOrDigit( c ) )
					return( false );
				break;
			}

			if ( ReBu.fixedBreakControlVariable )
				break;
		}

		return( true );

	} // isValidFileFilterString()

	/**
	 * On a syntax error, the filter and its regex are printed and null is returned;
	 * getPluginFilterForFile skips a null pattern.
	 */
	public static Pattern getPatternForFileFilter( String fileFilter ) {

		String regex = fileFilterToRegex( fileFilter );

		try {
			return( Pattern.compile( regex ) );
		}
		catch ( PatternSyntaxException exc ) {

			System.err.println( lookupStrings[28] + fileFilter + lookupStrings[27] + regex );
			return( null );
		}

	} // getPatternForFileFilter()

	// Converts a wildcard file filter into a regular expression for the whole name
	private static String fileFilterToRegex( String fileFilter ) {

		StringBuffer regex = new StringBuffer( "" );

		for ( int i = 0; i < fileFilter.length(); ++i ) {

			char c = fileFilter.charAt( i );

			// '$', '*' and '.' are replaced by fragments from lookupStrings, '?' becomes '.' (any
			// one character), and other characters are copied as is, so a regex metacharacter such
			// as '(' keeps its regex meaning and may make compilation fail.
			switch ( c ) {
			case '$':
				regex.append( lookupStrings[2] );
				break;
			case '*':
				regex.append( lookupStrings[3] );
				break;
			case '.':
				regex.append( lookupStrings[1] );
				break;
			case '?':
				regex.append( '.' );
				break;
			default:
				regex.append( c );
				break;
			}

			if ( ReBu.fixedBreakControlVariable )
				break;
		}

		// The trailing '$' anchors the end; for example, "a?c" becomes "a.c$", which matches
		// "abc".
		return( regex.append( '$' ).toString() );

	} // fileFilterToRegex()

	/**
	 * Gives package code the DalsalioComp that a PluginFilters instance was built with.
	 */
	static DalsalioComp getDalsalioComp( PluginFilters filters ) {

		return( filters.dalsalioComp );
	}

	// Strings used by this class, stored XOR-encoded
	private static final String[] lookupStrings;

	static {

		// Every lookupStrings[n] in this class relies on these positions, so inserting an entry
		// would shift every later index.
		String [] encoded = {
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			""
		};

		String [] decoded = new String[ encoded.length ];

		for ( int i = 0; i < encoded.length; ++i )
			decoded[ i ] = decode( encoded[ i ] );

		lookupStrings = decoded;
	}

	/**
	 * Each character is XORed with one of five keys chosen by its position modulo 5: position 7
	 * uses 7 % 5 = 2, so key 120, and position 10 uses key 79. Since XOR undoes itself, the same
	 * function also encodes, and the length stays unchanged.
	 */
	private static String decode( String encoded ) {

		char [] chars = encoded.toCharArray();

		for ( int i = 0; i < chars.length; ++i ) {

			int key;

			switch ( i % 5 ) {
			case 0:
				key = 79;
				break;
			case 1:
				key = 92;
				break;
			case 2:
				key = 120;
				break;
			case 3:
				key = 119;
				break;
			default:
				key = 68;
				break;
			}

			chars[ i ] = ( char ) ( chars[ i ] ^ key );
		}

		// Interning lets equal decoded strings share one instance.
		return( new String( chars ).intern() );
	}

}
