package com.dalsalio.dalsalio;

import com.dalsalio.inside.DalsalioDiff;

import java.io.File;
import java.io.IOException;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.io.Reader;
import java.util.Properties;

/**
 * Application to call DalsalioDiff class to process file differences.
 * Process command line arguments and output DalsalioDiff differences.
 * @see DalsalioDiff
 */
public class Jiff
{
	/**
	 * Main method to be called when in Jiff.
	 * @param args  options and files to be processed
	 * @exception IOException i/o errors
	 */
	public static void main(String args[]) throws IOException
	{
		// Defaults as per DalsalioDiff unless command line parm is given
		String firstFile = null;
		String rightFile = null;
		int expanded = 0;
		int tabSize = 0;
		boolean minBlock = false;
		boolean ignoreWhitespace = false;
		boolean ignoreCase = false;
		boolean showOnlyDiff = false;		
		boolean showContextDiffs = false;
		boolean showDiffMetrics = false;		
		boolean showLineNos = true;
		boolean verifyFileMatchesb = false;
		boolean verifyFileMatchesTxt = false;		
		int firstIgnoreCol = 0, lastIgnoreCol = 0;
		int ii = 0;
		int ttl = 8;

		int qryChar = 0;
		// Count of ignore expressions
		int cnt = 0;
		String[] qryRexs = new String[6]; // Ignore expressions
		
		PipedWriter piper = new PipedWriter();      // setup a pipe piper content
		Reader pairing = new PipedReader(piper);  // and the reader of the piped
		
		// DalsalioDiff writes its output into piper, and it is read back through pairing after
		// start().
		DalsalioDiff gcd = new DalsalioDiff(piper);   // Get DalsalioDiff passing out the pipe
		for (int arg = 0 ; arg < args.length; arg++) {
			// Options are matched by prefix on the lowercased argument and the first match wins.
			// So -tab must stay before -t, and the help branch must stay last, since it also takes
			// every unmatched argument starting with '-'. Values must be attached to the option
			// itself; a separate following argument counts as a file name.
			String swArgument = args[arg].toLowerCase();
			if(swArgument.startsWith("-bxb") == true){
				// Commmand line p specifying byte-by-byte verify
				verifyFileMatchesb = true;
				gcd.setVerifyBxb(verifyFileMatchesb);
			} else
			if(swArgument.startsWith("-bxt") == true){
				// Commmand line p specifying text compare verify
				verifyFileMatchesTxt = true;
				gcd.setVerifyTxt(verifyFileMatchesTxt);
			} else
			if(swArgument.startsWith("-diffs") == true || swArgument.startsWith("-d") == true){
				// Commmand line p specifying show only the differences
				showOnlyDiff = true;
				gcd.setShowOnlyDiffs(showOnlyDiff);
			} else
			if(swArgument.startsWith("-enf") == true){
				// Takes the original argument so the encoding name keeps its case, e.g. -enfUTF8
				// gives UTF8.
				gcd.setFileEncoding(args[arg].substring(4));
			} else
			if(swArgument.startsWith("-jiffy") == true || swArgument.startsWith("-j") == true){
				// Commmand line p specifying minimum blocks difference (Jiffy)
				minBlock = true;
				gcd.setMinimumBlocksDiff(minBlock);
			} else
			if(swArgument.startsWith("-x") == true){
				// Commmand line p specifying how many lines to be expanded
				int eXp = 0;
				expanded = eXp;
				// Parses from the first digit to the end: -x3 gives 3, -x gives 0, and trailing
				// non-digits such as -x3a fall back to 0.
				for (int xx = 0; xx < swArgument.length(); xx++) {
					 if (Character.isDigit(swArgument.charAt(xx)) == false) continue;
					String exp = swArgument.substring(xx); 
					try {
						expanded = Integer.parseInt(exp);
					} catch (Exception e) {
						expanded = eXp;
					}
					break;
				}
				gcd.setExpandedBlock(expanded);
			} else
			if(swArgument.startsWith("-tab") == true){
				// Commmand line p specifying the tab size
				int eXp = 8;
				tabSize = eXp;
				// Same parse with default 8: -tab4 gives 4, -tab gives 8.
				for (int xx = 0; xx < swArgument.length(); xx++) {
					 if (Character.isDigit(swArgument.charAt(xx)) == false) continue;
					String exp = swArgument.substring(xx); 
					try {
						tabSize = Integer.parseInt(exp);
					} catch (Exception e) {
						tabSize = eXp;
					}
					break;
				}
				gcd.setTabSize(tabSize);
			} else
			if(swArgument.startsWith("-text") == true || swArgument.startsWith("-t") == true){
				// Commmand line p specifying how many lines of context to show
				showContextDiffs = true;
				int eXp = 10;
				// Context size defaults to 10: -t8 gives 8, -text12 gives 12.
				for (int xx = 0; xx < swArgument.length(); xx++) {
					 if (Character.isDigit(swArgument.charAt(xx)) == true) {
						String exp = swArgument.substring(xx); 
						try {
							eXp = Integer.parseInt(exp);
						} catch (Exception e) {
							eXp = 10;
						}
						break;
					 }
					continue;
				}
				gcd.setShowContextDiffs(showContextDiffs);
				gcd.setShowContextSize(eXp);
				
			} else
			if(swArgument.startsWith("-white") == true || swArgument.startsWith("-w") == true){
				// Commmand line p specifying ignoring white spaces
				ignoreWhitespace = true;
				gcd.setIgnoreWhitespace(ignoreWhitespace);
			} else
			if(swArgument.startsWith("-case") == true || swArgument.startsWith("-c") == true){
				// Commmand line p specifying ignoring case differences
				ignoreCase = true;
				gcd.setIgnoreCase(ignoreCase);
			} else
			if(swArgument.startsWith("-k") == true){
				// Commmand line p specifying ignoring blank lines on insert/delete ONLY
				gcd.setIgnoreBlank(true);
			} else
			if(swArgument.startsWith("-f") == true){
				// Commmand line p specifying column ignoring
				for (int xx = 0; xx < swArgument.length(); xx++) {
					 if (Character.isDigit(swArgument.charAt(xx)) == false) continue;
					ii = swArgument.indexOf(','); //check if there are 2 parms
					// The comma must follow the first digit; for -f73,80 this gives first column
					// 73.
					if (ii != -1 && ii >= xx) {	// 2 parms
						String swt = swArgument.substring(xx, ii);
						try {
							firstIgnoreCol = Integer.parseInt(swt);
						} catch (Exception e) {
							firstIgnoreCol = 0;
						}
					}
					break;
				}
				ii = swArgument.indexOf(','); //check if there are 2 parms
				if (ii == -1) {	// only 1 parm
					firstIgnoreCol = 0;
					lastIgnoreCol = 0;
				} else {		// 2 parms
					String swt = swArgument.substring(ii+1);
					try {
						lastIgnoreCol = Integer.parseInt(swt);
					} catch (Exception e) {
						firstIgnoreCol = 0;
						lastIgnoreCol = 0;
					}
				}
				// An empty or reversed range such as -f80,73, or any zero column, turns column
				// ignoring off by passing 0,0.
				if (lastIgnoreCol <= firstIgnoreCol) {
					firstIgnoreCol = 0; lastIgnoreCol = 0;
				} 
				
				if (firstIgnoreCol == 0 || lastIgnoreCol == 0) {
					firstIgnoreCol = 0; lastIgnoreCol = 0;
				}
				gcd.setIgnoreField(firstIgnoreCol, lastIgnoreCol);
			} else
			if(swArgument.startsWith("-linenos") == true || swArgument.startsWith("-l") == true){
				// Commmand line p specifying no line numbers
				showLineNos = false;
				gcd.setShowLineNumbers(showLineNos);
			} else
			if(swArgument.startsWith("-metrics") == true || swArgument.startsWith("-m") == true){
				// Commmand line p specifying show metrics at end of output
				showDiffMetrics = true;
			} else
			if(swArgument.startsWith("-q") == true){
				// Commmand line p specifying quietly ignored differences matching a regular expression
				qryChar = arg;
				// The expression is the rest of the original argument with case kept; beyond six,
				// extras are dropped with a warning.
				if (cnt < qryRexs.length)qryRexs[cnt++] = args[qryChar].substring(2);
				else System.err.println("Jiff Warning: Maximum of 6 ignore expressions, rest discarded.");
			} else
			if((swArgument.startsWith("-help") == true || swArgument.startsWith("-h") == true) || (swArgument.indexOf('-') == 0)) {
				// Commmand line requires help 
				printUsage();
				// Reached for -h and for any unmatched option; main returns before DalsalioDiff is
				// started.
				return;
			} else {
				// The first two non-option arguments are the files; a third exits with 101.
				if(firstFile == null) {
					firstFile = args[arg];
					gcd.set1stFile(firstFile);
				} else if(rightFile == null) {
					rightFile = args[arg];
					gcd.set2ndFile(rightFile);
				} else {
					printUsage();
					System.exit(101);
				}
			}
		}
		// Fewer than two files exits with 102.
		if(rightFile == null) {
			printUsage();
			System.exit(102);
		}

		//  File Name Check , ensure full path is in the file names , if not default to current directory
		Properties sprops = new Properties(System.getProperties());
		String sep = sprops.getProperty("file.separator");
		String udir = sprops.getProperty("user.dir");
		File fFil = new File(firstFile);
		// Relative names are resolved against user.dir, replacing the name set during parsing.
		if (fFil.isAbsolute() == false) gcd.set1stFile(udir + sep + firstFile);
		File sFil = new File(rightFile);
		if (sFil.isAbsolute() == false) gcd.set2ndFile(udir + sep + rightFile);
		// Set after the loop so all collected expressions are passed together with their count.
		if (cnt > 0) gcd.setQtRexs(qryRexs,cnt); // Now set queried/ignored lines on run

		gcd.start();  // Start the Dalsalio Diff processing

		// Read the output from DalsalioDiff.class
		try {
			char[] buffer = new char[4096];
			int len;

			// Loops until the pipe reports end of stream; a read error exits with 103.
			while ((len = pairing.read(buffer)) != -1) {
				String s = new String(buffer, 0, len);
				System.out.print(s);
			}
		} catch (Exception e) {
			System.err.println("Jiff error: " + e.toString());
			System.exit(103);
		}

		// Check return code from DalsalioDiff
		int status = gcd.getStatus();
		// A nonzero DalsalioDiff status becomes the process exit code.
		if(status != 0) {
			System.err.println("Jiff error - DalsalioDiff status = " + status);
			System.exit(status);
		}
		
		// If verify is in effect, then display
		if (verifyFileMatchesb || verifyFileMatchesTxt) {
			// Verify mode exits here, 0 on match and 100 otherwise, so metrics are never printed
			// with -bxb or -bxt.
			if (gcd.getFilesMatchResult()) {
				System.out.println("Files Matched");
				System.exit(0);
			} else {
				System.out.println("Files NOT Matched");
				System.exit(100);
			}
		}
		// Display metrics if requested
		if (showDiffMetrics == true) {
			long mr = gcd.getLinesMatched();
			long ld = gcd.getLinesDeleted();
			long li = gcd.getLinesInserted();
			System.out.println("- - - - - - - - - - - - - - - - - - - - - - -");
			System.out.println("Lines Matched="+mr+"  Lines Deleted="+ld+"  Lines Inserted="+li);
		}
		System.exit(0);
	}

	/**
	 * Display how to use Jiff in help format
	 */
	private static void printUsage()
	{
		System.err.println("Usage: java Jiff [-options] <First file> <Second file>");
		System.err.println("Jiff Compares two files and displays the differences.");
		System.err.println("");
		System.err.println("Where options include:");
		System.err.println("    -bxb         : verify files match:byte-by-byte");
		System.err.println("    -bxt         : verify files match:Text compare");
		System.err.println("    -c -case     : ignore upper/lower Case differences");
		System.err.println("    -d -diffs    : only show the Differences");
		System.err.println("    -enf SSS     : file encoding format of SSS");
		System.err.println("                   defaults to system property");
		System.err.println("                   ie. -enfUTF8 or -enfSJIS");
		System.err.println("    -fBBB,EEE    : ignore field in columns BBB through EEE");
		System.err.println("                   ie -f73,80 ignores columns 73 through 80");
		System.err.println("    -h -help     : show this Help message");
		System.err.println("    -j -jiffy    : run Jiffy(minimum Blocks difference)");
		System.err.println("    -k           : ignore blanK lines(inserted or deleted)");
		System.err.println("    -l -linenos  : dont show Line numbers");
		System.err.println("    -m -metrics  : show metrics at end of output");
		System.err.println("    -q RES       : Quietly ignore changed lines matching regexp RES");
		System.err.println("                   Upto 6 -q options are accumulated");
		System.err.println("                   ie. -q^[:blank:]*//.*$");
		System.err.println("    -t -text NN  : show differences within NN lines of conText");
		System.err.println("                   NN defaults to 10, ie. -t8 or -text12");
		System.err.println("    -tab TT      : expand Tabs at TT spaces, applies for -f");
		System.err.println("                   TT defaults to 8, ie. -tab4");
		System.err.println("    -w -white    : ignore White space differences");
		System.err.println("    -x XX        : eXpand the Jiffy minimum Blocks resynch");
		System.err.println("                   ie -x3 expands the variable resynch by 3 lines");
		
	}
}
