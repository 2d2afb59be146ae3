/*
 * Carries out the settings and side actions of a file and folder comparison window, working on the
 * shared DalsalioComp state and using the owning Frame as dialog parent. Each options action runs
 * setupOptions, which snapshots the current settings into the saved fields and opens the tabbed
 * options dialog. It then runs getallOptions, which copies the panel values back into comp, and a
 * check method that compares new against saved values and then repaints, refreshes, or, after a
 * confirmation, asks comp to compare again. The style, syntax, encoding, shortcut and filter
 * actions follow the same show, read back, detect change pattern with their own dialogs. Two
 * methods run a single-pane or split comparison by starting a Jiffy thread and reading its output
 * through a pipe, and others cancel work, move through folder-tree differences and release comp's
 * references. Dialogs are created on first use and kept for reuse, except the encoding dialog,
 * which is built anew each time.
 */
package com.dalsalio.dalsalio;

import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Rectangle;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Properties;

import javax.help.HelpSet;
import javax.swing.FocusManager;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;
import javax.swing.tree.TreePath;

/**
 * Holds no state of its own beyond cached dialogs, the panel references taken from them and the
 * saved snapshot fields; everything else is read and written on comp.
 */
public class DalsalioSideActs
{

	/**
	 * Parent window passed to every dialog constructor and to the LazySynHis threads.
	 */
	private Frame frame;
	/**
	 * The comparison component whose fields every action here reads and writes; it is set only in
	 * the constructor.
	 */
	private DalsalioComp comp;

	/**
	 * Created on the first setupOptions call and reused; the five panel fields below are fetched
	 * from it again on each call, so they stay null until setupOptions has run once, and
	 * getallOptions depends on that.
	 */
	TabdOptsDialog optsDialog = null;
	IgnorePanel ignorePanel = null;
	ShowPanel showPanel = null;
	FolderShowPanel folderShowPanel = null;
	FolderComparePanel folderComparePanel = null;
	CompareMergePanel compareMergePanel = null;
	/**
	 * Style dialog, created on the first setupStyleOptions call; fontPanel, colorPanel and
	 * stylePanel are taken from it there each time.
	 */
	TabdStylDialog styleDialog = null;
	FontPanel fontPanel = null;
	ColorPanel colorPanel = null;
	StylePanel stylePanel = null;
	/**
	 * Built again by every EncodeSide_Action call rather than cached.
	 */
	EncodDialog encodDialog = null;
	/**
	 * Created by the first ShortsSide_Action call and reused afterwards.
	 */
	ShortcutDialog shortcutDialog = null;
	SyntaxStylesDialog syntaxStylesDialog = null;

	/**
	 * Snapshot of comp's ignore settings taken by setupOptions before the dialog opens;
	 * checkIgnoreOptions compares comp against these to decide whether anything changed.
	 */
	boolean savedIgnoreCase;
	boolean savedIgnoreWhitespace;
	boolean savedIgnoreLeadingspace;
	boolean savedIgnoreEmbeddedspace;
	boolean savedIgnoreTrailingspace;
	boolean savedIgnoreBlanklines;
	boolean savedIgnoreField;
	boolean savedIgnoreRexps;
	boolean savedIgnoreCase4Merge;
	boolean savedIgnoreWhitespace4Merge;
	boolean savedIgnoreLeadingspace4Merge;
	boolean savedIgnoreEmbeddedspace4Merge;
	boolean savedIgnoreTrailingspace4Merge;
	boolean savedIgnoreBlanklines4Merge;
	boolean savedIgnoreField4Merge;
	boolean savedIgnoreRexps4Merge;
	boolean savedShowIgDifs;
	int savedIfldBegi;
	int savedIfldEndi;
	/**
	 * Regular-expression count and arrays; the arrays are saved by reference, not copied, and
	 * checkIgnoreOptions indexes them up to the new count when the counts match.
	 */
	int savedQtrei;
	String[] savedQtreis;
	String[] savedQtretp;

	/**
	 * Snapshot of the display settings that checkShowOptions compares against.
	 */
	int savedTabsat;
	boolean savedShowOnly;
	boolean savedShowLino;
	boolean savedShowSynt;
	int savedContext;
	boolean savedShowText;
	int savedWhenAt;
	boolean savedShowWhen;
	boolean savedShowIdif;
	int savedShowIpct;
	boolean savedShowIstr;
	boolean savedShowIchr;
	boolean savedShowAlsl;

	/**
	 * Folder-compare settings snapshot; the three strings are turned into empty strings before
	 * saving, so checkFolderCompareOptions can call equals on them.
	 */
	String savedIgnoSubs;
	String savedIgnoFils;
	String savedIgnoTyps;
	boolean savedIgnoMdat;
	boolean savedIgnoFsiz;
	boolean savedVeriCbxb;
	boolean savedVeriCtxt;
	boolean savedVeriSubf;
	boolean savedIgnoSyml;
	boolean savedIafe;
	boolean savedIate;

	/**
	 * Folder display settings snapshot read by checkFolderShowOptions.
	 */
	boolean savedShowSubs;
	boolean savedShowArcs;
	boolean savedShowDets;
	boolean savedShowDfon;
	boolean savedShowMats;
	boolean savedShowAdds;
	boolean savedShowDels;
	boolean savedShowChgs;

	/**
	 * Compare and merge settings snapshot read by checkCompareMergeOptions.
	 */
	boolean savedJiffOnsw;
	int savedSmatExts;
	boolean savedSmergePromote;

	/**
	 * Strings used for messages, resource names, a property key and command names; the code
	 * addresses entries only by index.
	 */
	private static final String[] decodedStrings;

	// string table, decoded at class load
	static
	{
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
		// Each entry goes through decode once when the class loads, and the results are kept for
		// index lookup.
		decodedStrings = new String[encoded.length];
		for (int ix = 0; ix < encoded.length; ix++)
		{
			decodedStrings[ix] = decode(encoded[ix]);
		}
	}

	/**
	 * XORs each character with one of five key values chosen by its index modulo 5, so the key
	 * pattern repeats every five characters; for example index 7 gives 7 % 5 = 2 and uses the
	 * third key. Applying decode twice returns the input, since XOR with the same key cancels. The
	 * result is interned, so equal entries share one String instance.
	 */
	private static String decode(String s)
	{
		char[] chars = s.toCharArray();
		for (int ix = 0; ix < chars.length; ix++)
		{
			int key;
			switch (ix % 5)
			{
			case 0:
				key = 67;
				break;
			case 1:
				key = 26;
				break;
			case 2:
				key = 106;
				break;
			case 3:
				key = 73;
				break;
			default:
				key = 22;
				break;
			}
			chars[ix] = (char) (chars[ix] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Stores the owner frame and component; the panel fields are reset here so each panel is taken
	 * from its dialog only when an action opens it.
	 */
	public DalsalioSideActs(Frame frm, DalsalioComp cmp)
	{
		this.frame = frm;
		this.comp = cmp;
		ignorePanel = null;
		showPanel = null;
		folderShowPanel = null;
		folderComparePanel = null;
		compareMergePanel = null;
		fontPanel = null;
		colorPanel = null;
		stylePanel = null;
		encodDialog = null;
		shortcutDialog = null;
	}

	/**
	 * Detaches comp's listeners, viewports and split-pane children and nulls its documents,
	 * caches, helpers, scroll bars and panes. Listeners and viewports are removed while the pane
	 * and scroll fields still hold their objects, because once those fields are nulled they can no
	 * longer be reached. Nothing in this class that touches panes or scroll bars should be called
	 * after it.
	 */
	void clearReferences()
	{
		// Release references so they can be garbage collected

		// clear components
		comp.diffBuffer = null;
		// comp was registered as wheel listener on each of these five panes, and the pane
		// references are dropped further down, so removal has to come first.
		comp.togglePane.removeMouseWheelListener(comp);
		comp.firstPane.removeMouseWheelListener(comp);
		comp.secondPane.removeMouseWheelListener(comp);
		comp.auxFirstPane.removeMouseWheelListener(comp);
		comp.auxSecondPane.removeMouseWheelListener(comp);
		FocusManager.setCurrentManager(null);
		comp.toggleDoc = null;
		comp.plainDoc = null;
		comp.firstDoc = null;
		comp.secondDoc = null;
		comp.firstCache = null;
		comp.secondCache = null;
		comp.thirdCache = null;
		comp.fourthCache = null;
		comp.workerThread = null;
		// Clearing each viewport releases the view it held before the scroll pane field itself is
		// dropped.
		comp.toggleScroll.setViewport(null);
		comp.firstScroll.setViewport(null);
		comp.secondScroll.setViewport(null);
		comp.auxFirstScroll.setViewport(null);
		comp.auxSecondScroll.setViewport(null);
		comp.toggleScroll = null;
		comp.firstScroll = null;
		comp.secondScroll = null;
		comp.auxFirstScroll = null;
		comp.auxSecondScroll = null;
		comp.firstLineCache = null;
		comp.secondLineCache = null;
		comp.thirdLineCache = null;
		comp.firstDiffCache = null;
		comp.secondDiffCache = null;
		comp.fir_Diffs = null;
		comp.thirdDiffCache = null;

		// clear classes
		comp.compareSupport = null;
		comp.filterDialog = null;
		comp.dalsalioPluginFilters = null;
		comp.undoHandler = null;

		comp.viewSupport = null;
		comp.windowSupport = null;
		comp.printSupport = null;
		comp.mergeSupport = null;
		comp.inputSupport = null;
		comp.navigationSupport = null;
		comp.reportSupport = null;
		comp.querySupport = null;
		comp.folderSupport = null;

		// clear misc
		comp.helpSet = null;
		comp.styleContext = null;
		comp.guifScroll_Bar = null;
		comp.guiftog_Scm = null;
		comp.guif1st_Scm = null;
		comp.guif2nd_Scm = null;
		comp.togpScroll_Bar = null;
		comp.firstScrollBar = null;
		comp.secondScrollBar = null;
		comp.thirdScrollBar = null;
		comp.horizScrollBar = null;
		comp.fourthScrollBar = null;
		comp.fsveScroll_Bar = null;
		comp.ftveScroll_Bar = null;
		comp.contentPanel = null;
		comp.togglePane = null;
		comp.firstPane = null;
		comp.secondPane = null;
		comp.auxFirstPane = null;
		comp.auxSecondPane = null;
		// Removing both split-pane children lets the scroll panes and their views go along with
		// the nulled fields.
		comp.setLeftComponent(null);
		comp.setRightComponent(null);

	}

	/**
	 * Stops a running comparison: it sets comp.cancelRequested, hides the progress window, ends
	 * any external filter process through its watchdog and interrupts the diff threads and the
	 * worker thread. The diff threads and the plugin executor are checked for null, but
	 * workerThread is used directly, so it must exist when cancel is invoked. The display reset is
	 * queued to SideActsResetTask on the event thread instead of being done inline.
	 */
	public void side_doaCancel()
	{

		// Writes table entry 19 to standard error as a trace of the cancel.
		System.err.println(decodedStrings[19]);
		comp.cancelRequested = true;
		comp.progressWindow.setVisible(false);
		if (comp.dalsalioPluginFilters != null)
		{
			if (comp.dalsalioPluginFilters.executor != null)
			{
				// Ends the external process run by the plugin executor, if an executor exists.
				comp.dalsalioPluginFilters.executor.getWatchdog().destroyProcess();
			}
		}
		if (comp.diffThread != null)
		{
			comp.diffThread.interrupt();
		}
		if (comp.secondDiffThread != null)
		{
			comp.secondDiffThread.interrupt();
		}
		comp.workerThread.interrupt();
		comp.statusCode = 11;
		SwingUtilities.invokeLater(new SideActsResetTask(this));
	}

	/**
	 * Runs a whole-file comparison of fir_pathName against sec_pathName into the single toggle
	 * pane, blocking the calling thread until all output is read. It forces line numbers, text and
	 * whitespace ignoring off, starts a Jiffy thread with both files in thispar_Encoding and
	 * collects its output into comp.diffBuffer. It then sets up the toggle view, tab stops, scroll
	 * increments and shortcut items. The last display step is queued to SideActsScrollResetter, so
	 * it runs after the events already queued by the layout changes above.
	 */
	void startCompareLeftOnly()
	{
		// When ReBu.flag is set, the read loop below stops after its first chunk.
		final boolean DTP = ReBu.flag;

		comp.clearScreen(true, false);
		comp.setDividerSize(0);
		// The toggle scroll pane fills the left side and the right side is emptied, with a
		// zero-width divider at location 0.0, so only one pane shows.
		comp.setLeftComponent(comp.toggleScroll);
		comp.setRightComponent(null);
		comp.setDividerLocation(0.0);
		comp.mainWindow.setCursor(comp.waitCursor);
		// These three settings change on comp itself, not only for this run, so they stay off
		// afterwards until the options or the reset action change them.
		comp.show_Lino = false;
		comp.show_Text = false;
		comp.ignore_Whitespace = false;

		// A fresh buffer for each run; it is handed to Jiffy through setStrBuf and also filled by
		// the read loop below.
		comp.diffBuffer = new StringBuffer();

		// Create the piped pair and create a new thread

		PipedReader pipein = null;
		PipedWriter pipeout = null;

		try
		{
			// The writer is connected to the reader at construction. If this fails, pipein stays
			// null, the read below throws, and the method logs and returns without updating the
			// display.
			pipeout = new PipedWriter();
			pipein = new PipedReader(pipeout);

		} catch (Exception ex)
		{
			System.err.println(decodedStrings[8] + ex.toString());
		}

		comp.diffThread = null;
		// Arguments after the paths and the pipe come from comp's show, context and tabsat
		// settings, the rest being literals; the previous thread object is dropped, not joined or
		// interrupted.
		comp.diffThread = new Jiffy(comp.fir_pathName, comp.sec_pathName, pipeout, comp.show_Only, false, false, false,
				comp.ignore_Whitespace, true, comp.show_Lino, comp.show_Text, comp.context, false, false, false, false,
				false, "", "", 0, 0, comp.tabsat, 0);

		comp.goodKey = true;
		comp.diffThread.setkeyRnot(comp.goodKey);

		comp.diffThread.set1stFileEncoding(comp.thispar_Encoding);
		comp.diffThread.set2ndFileEncoding(comp.thispar_Encoding);
		comp.diffThread.setEOL("\n");
		comp.diffThread.setpipRnot(false); // not using pipe on this path
		comp.diffThread.setStrBuf(comp.diffBuffer); // set buffer
		comp.diffThread.setDalsalioComp(comp.highlightTarget);
		comp.diffThread.setRVMOpts(comp.rvm_Ab, comp.rvm_Ae, comp.rvm_Cb, comp.rvm_Ce, comp.rvm_Fb, comp.rvm_Fe,
				comp.rvm_Sb);
		// All setters run before start, so the new thread sees their values when it begins.
		comp.diffThread.start();

		comp.diffLength = 0;
		// diffLength is zeroed before reading and set from the buffer only after reading ends.
		pairloop:
		{

			try
			{
				char cbuffer[] = new char[4096];
				int nCharsRead = 0;
				// Reads up to 4096 characters at a time; PipedReader returns -1 only after the
				// writer is closed and the pipe is drained, so this waits while the thread is
				// still producing.
				while ((nCharsRead = pipein.read(cbuffer)) != -1)
				{
					comp.diffBuffer.append(cbuffer, 0, nCharsRead);
					if (DTP)
					{
						break pairloop;
					} // debug
				}

			} catch (Exception pex)
			{
				System.err.println(decodedStrings[8] + pex.toString());
				return;
			} finally
			{
				// close pipes in finally clause to ensure they're closed regardless of problems
				try
				{
					// Both ends are closed whether the loop ended normally, through the flag or
					// with an exception; a failure while closing logs and returns, skipping the
					// display update.
					pipein.close();
					pipeout.close();
				} catch (Exception fex)
				{
					System.err.println(decodedStrings[8] + fex.toString());
					return;
				}
			}

		}

		// update displays

		comp.diffLength = comp.diffBuffer.length();
		comp.forceLeftPane = false;
		comp.togglePane.setBackground(comp.dalsalioMatchBackg);
		comp.resetToggleView(false);
		comp.resetSplitView(false);
		comp.toggleDiffIndex = -1;

		// compute tabs
		FontMetrics fm;
		// Tab stops are based on the width of '0' in the match font, so they follow the font
		// chosen in the style options.
		fm = comp.getFontMetrics(comp.dalsalioMatchfont);
		comp.tabcharwide = fm.charWidth('0');
		comp.computeTabStops();

		comp.toggleReady = true;
		comp.forceLeftPane = false;

		comp.showDiffs();
		comp.forceLeftPane = true;
		comp.Toge_Action();

		comp.viewPanel.validate();

		FontMetrics togom = comp.getFontMetrics(comp.dalsalioMatchfont);
		// One wheel or arrow step scrolls one text line vertically and one 'X' width horizontally.
		comp.togpScroll_Bar.setUnitIncrement(togom.getHeight());
		comp.horizScrollBar.setUnitIncrement(togom.charWidth('X'));

		comp.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		comp.shortcutItem27.setEnabled(true);
		comp.shortcutItem37.setEnabled(false);
		comp.shortcutItem38.setEnabled(false);
		comp.shortcutItem39.setEnabled(false);

		int bi = comp.togpScroll_Bar.getUnitIncrement();
		int be = comp.togpScroll_Bar.getModel().getExtent();
		// Rounds the visible height down to whole lines so a page step moves a whole number of
		// lines; an extent of 500 with 16-pixel lines gives (500 / 16) * 16 = 31 * 16 = 496.
		int bblk = (be / bi) * bi;

		comp.togpScroll_Bar.setBlockIncrement(bblk);
		// The horizontal page step is the full visible width, with no rounding.
		bi = comp.horizScrollBar.getModel().getExtent();

		comp.horizScrollBar.setBlockIncrement(bi);

		comp.statusCode = 11;
		SwingUtilities.invokeLater(new SideActsScrollResetter(this));
	}

	/**
	 * Same pipe-and-thread comparison as startCompareLeftOnly, but shown side by side in
	 * firstScroll and secondScroll, with each file read in its own encoding, this1st_Encoding and
	 * this2nd_Encoding. It turns show_Text, show_Only and ignore_Whitespace off on comp, marks
	 * split_View, makes both panes editable and applies the scroll increments to guifScroll_Bar
	 * instead of the toggle bar. It does not call computeTabStops or Toge_Action on this path, and
	 * it queues SideActsScrollResetTwo at the end.
	 */
	void startCompareSplit()
	{
		final boolean DTP = ReBu.flag;

		comp.clearScreen(true, false);
		comp.setDividerSize(0);

		comp.setLeftComponent(comp.firstScroll);
		comp.setRightComponent(comp.secondScroll);
		comp.setDividerLocation(0.0);

		comp.mainWindow.setCursor(comp.waitCursor);

		comp.show_Text = false;
		comp.show_Only = false;
		comp.ignore_Whitespace = false;

		comp.diffBuffer = new StringBuffer();

		// Create the piped pair and create a new thread

		PipedReader pipein = null;
		PipedWriter pipeout = null;

		try
		{
			pipeout = new PipedWriter();
			pipein = new PipedReader(pipeout);

		} catch (Exception ex)
		{
			System.err.println(decodedStrings[8] + ex.toString());
		}

		comp.diffThread = null;
		// show_Lino is not forced here, so line numbers follow the current setting.
		comp.diffThread = new Jiffy(comp.fir_pathName, comp.sec_pathName, pipeout, comp.show_Only, false, false, false,
				comp.ignore_Whitespace, true, comp.show_Lino, comp.show_Text, comp.context, false, false, false, false,
				false, "", "", 0, 0, comp.tabsat, 0);

		comp.goodKey = true;
		comp.diffThread.setkeyRnot(comp.goodKey);

		// Each side gets its own encoding, unlike the one-pane path, which uses thispar_Encoding
		// for both.
		comp.diffThread.set1stFileEncoding(comp.this1st_Encoding);
		comp.diffThread.set2ndFileEncoding(comp.this2nd_Encoding);
		comp.diffThread.setEOL("\n");
		comp.diffThread.setpipRnot(false); // not using pipe on this path
		comp.diffThread.setStrBuf(comp.diffBuffer); // set buffer
		comp.diffThread.setDalsalioComp(comp.highlightTarget);
		comp.diffThread.setRVMOpts(comp.rvm_Ab, comp.rvm_Ae, comp.rvm_Cb, comp.rvm_Ce, comp.rvm_Fb, comp.rvm_Fe,
				comp.rvm_Sb);
		comp.diffThread.start();

		comp.diffLength = 0;
		pairloop:
		{

			try
			{
				char cbuffer[] = new char[4096];
				int nCharsRead = 0;
				while ((nCharsRead = pipein.read(cbuffer)) != -1)
				{
					comp.diffBuffer.append(cbuffer, 0, nCharsRead);
					if (DTP)
					{
						break pairloop;
					} // debug
				}

			} catch (Exception pex)
			{
				System.err.println(decodedStrings[8] + pex.toString());
				return;
			} finally
			{
				// close pipes in finally clause to ensure they're closed regardless of problems
				try
				{
					pipein.close();
					pipeout.close();
				} catch (Exception fex)
				{
					System.err.println(decodedStrings[8] + fex.toString());
					return;
				}
			}

		}

		// update displays

		comp.diffLength = comp.diffBuffer.length();
		// toggleReady stays false on this path and is set false again after showDiffs.
		comp.split_View = true;
		comp.toggleReady = false;
		comp.firstPane.setBackground(comp.dalsalioMatchBackg);
		comp.secondPane.setBackground(comp.dalsalioMatchBackg);
		comp.resetSplitView(false);
		comp.firstPane.setEditable(true);
		comp.secondPane.setEditable(true);
		// Both difference indices start at -1, before the first difference.
		comp.firstDiffIndex = -1;
		comp.secondDiffIndex = -1;

		// compute tabs
		FontMetrics fm;
		fm = comp.getFontMetrics(comp.dalsalioMatchfont);
		comp.tabcharwide = fm.charWidth('0');

		comp.showDiffs();

		comp.forceLeftPane = true;
		comp.toggleReady = false;

		FontMetrics togom = comp.getFontMetrics(comp.dalsalioMatchfont);
		comp.guifScroll_Bar.setUnitIncrement(togom.getHeight());
		comp.horizScrollBar.setUnitIncrement(togom.charWidth('X'));

		comp.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		comp.shortcutItem27.setEnabled(true);
		comp.shortcutItem37.setEnabled(false);
		comp.shortcutItem38.setEnabled(false);
		comp.shortcutItem39.setEnabled(false);

		int bi = comp.guifScroll_Bar.getUnitIncrement();
		int be = comp.guifScroll_Bar.getModel().getExtent();
		// Same whole-line rounding as the one-pane path; an extent of 350 with 14-pixel lines
		// gives 25 * 14 = 350, and an extent of 355 also gives 350.
		int bblk = (be / bi) * bi;

		comp.guifScroll_Bar.setBlockIncrement(bblk);
		bi = comp.horizScrollBar.getModel().getExtent();

		comp.horizScrollBar.setBlockIncrement(bi);

		comp.statusCode = 1;
		SwingUtilities.invokeLater(new SideActsScrollResetTwo(this));
	}

	/**
	 * Prepares and shows the tabbed options dialog opened on tab tpi; the callers pass 0 for
	 * ignore, 1 for show, 2 for compare and merge, 3 for folder compare and 4 for folder show.
	 * First it snapshots every option into the saved fields, then it pushes the same values into
	 * the five panels, loads the help set if needed and finally shows the dialog. getallOptions
	 * reads the panel fields set here, so this must run before it.
	 */
	public void setupOptions(int tpi)
	{
		savedIgnoreCase = comp.ignore_Case;
		savedIgnoreWhitespace = comp.ignore_Whitespace;
		savedIgnoreLeadingspace = comp.ignore_Leadingspace;
		savedIgnoreEmbeddedspace = comp.ignore_Embeddedspace;
		savedIgnoreTrailingspace = comp.ignore_Trailingspace;
		savedIgnoreBlanklines = comp.ignore_Blanklines;
		savedIgnoreField = comp.ignore_Field;
		savedIgnoreRexps = comp.ignore_Rexps;
		savedIgnoreCase4Merge = comp.ignore_Case_4Merge;
		savedIgnoreWhitespace4Merge = comp.ignore_Whitespace_4Merge;
		savedIgnoreLeadingspace4Merge = comp.ignore_Leadingspace_4Merge;
		savedIgnoreEmbeddedspace4Merge = comp.ignore_Embeddedspace_4Merge;
		savedIgnoreTrailingspace4Merge = comp.ignore_Trailingspace_4Merge;
		savedIgnoreBlanklines4Merge = comp.ignore_Blanklines_4Merge;
		savedIgnoreField4Merge = comp.ignore_Field_4Merge;
		savedIgnoreRexps4Merge = comp.ignore_Rexps_4Merge;
		savedShowIgDifs = comp.show_IgDifs;
		savedIfldBegi = comp.ifld_Begi;
		savedIfldEndi = comp.ifld_Endi;
		savedQtrei = comp.qtrei;
		// The arrays are saved by reference, so the snapshot and comp share the same array objects
		// until the panel hands back others.
		savedQtreis = comp.qtreis;
		savedQtretp = comp.qtretp;

		savedTabsat = comp.tabsat;
		savedShowOnly = comp.show_Only;
		savedShowLino = comp.show_Lino;
		savedShowSynt = comp.show_Synt;
		savedContext = comp.context;
		savedShowText = comp.show_Text;
		savedWhenAt = comp.whenAt;
		savedShowWhen = comp.show_When;
		savedShowIdif = comp.show_Idif;
		savedShowIpct = comp.show_Ipct;
		savedShowIstr = comp.show_Istr;
		savedShowIchr = comp.show_Ichr;
		savedShowAlsl = comp.show_Alsl;

		// Null folder filters are replaced by empty strings on comp itself before saving, so the
		// equals calls in checkFolderCompareOptions see no null on either side.
		if (comp.igno_Subs == null)
		{
			comp.igno_Subs = "";
		}
		if (comp.igno_Fils == null)
		{
			comp.igno_Fils = "";
		}
		if (comp.igno_Typs == null)
		{
			comp.igno_Typs = "";
		}
		savedIgnoSubs = comp.igno_Subs;
		savedIgnoFils = comp.igno_Fils;
		savedIgnoTyps = comp.igno_Typs;
		savedIgnoMdat = comp.igno_mdat;
		savedIgnoFsiz = comp.igno_Fsiz;
		savedVeriCbxb = comp.veri_Cbxb;
		savedVeriCtxt = comp.veri_Ctxt;
		savedVeriSubf = comp.veri_subf;
		savedIgnoSyml = comp.igno_syml;
		savedIafe = comp.iafe;
		savedIate = comp.iate;

		// show_Dets is derived rather than stored: it is the inverse of show_Fnod, except that
		// with ReBu.flag set it stays true. getallOptions maps it back the other way.
		if (comp.show_Fnod)
		{
			comp.show_Dets = false;
			final boolean DTP = ReBu.flag;

			if (DTP)
			{
				comp.show_Dets = true;
			}
		} else
		{
			comp.show_Dets = true;
		}
		savedShowSubs = comp.show_Subs;
		savedShowArcs = comp.show_Arcs;
		savedShowDets = comp.show_Dets;
		savedShowDfon = comp.show_Dfon;
		savedShowMats = comp.show_Mats;
		savedShowAdds = comp.show_Adds;
		savedShowDels = comp.show_Dels;
		savedShowChgs = comp.show_Chgs;

		savedJiffOnsw = comp.jiff_Onsw;
		savedSmatExts = comp.smat_Exts;
		savedSmergePromote = comp.smerge_Promote;

		// The dialog is built once with comp and reused; its panels are filled again from comp
		// below on every call.
		if (optsDialog == null)
		{
			optsDialog = new TabdOptsDialog(frame, true, comp);
		}

		ignorePanel = optsDialog.getIgnoreDialog();
		ignorePanel.setCase(comp.ignore_Case);
		ignorePanel.setWhite(comp.ignore_Whitespace);
		ignorePanel.setLeading(comp.ignore_Leadingspace);
		ignorePanel.setEmbedded(comp.ignore_Embeddedspace);
		ignorePanel.setTrailing(comp.ignore_Trailingspace);
		ignorePanel.setBlank(comp.ignore_Blanklines);
		ignorePanel.setField(comp.ignore_Field);
		ignorePanel.setRegEx(comp.ignore_Rexps);
		ignorePanel.setCaseM(comp.ignore_Case_4Merge);
		ignorePanel.setWhiteM(comp.ignore_Whitespace_4Merge);
		ignorePanel.setBlankM(comp.ignore_Blanklines_4Merge);
		ignorePanel.setFieldM(comp.ignore_Field_4Merge);
		ignorePanel.setRegExM(comp.ignore_Rexps_4Merge);
		ignorePanel.setBegi(comp.ifld_Begi);
		ignorePanel.setEndi(comp.ifld_Endi);
		ignorePanel.setReExsTypes(comp.qtreis, comp.qtretp, comp.qtrei);
		ignorePanel.setShowIgDifs(comp.show_IgDifs);

		showPanel = optsDialog.getShowDialog();
		showPanel.setTabs(comp.tabsat);
		showPanel.setOnly(comp.show_Only);
		showPanel.setCont(comp.context);
		showPanel.setText(comp.show_Text);
		showPanel.setOverAt(comp.whenAt);
		showPanel.setOver(comp.show_When);
		showPanel.setIdif(comp.show_Idif);
		showPanel.setIpct(comp.show_Ipct);
		showPanel.setIstr(comp.show_Istr);
		showPanel.setIchr(comp.show_Ichr);
		showPanel.setAsim(comp.show_Alsl);
		showPanel.setLino(comp.show_Lino);
		showPanel.setSyntax(comp.show_Synt);

		folderComparePanel = optsDialog.getFolderCompareDialog();
		folderComparePanel.setIgss(comp.igno_Subs);
		folderComparePanel.setIgfs(comp.igno_Fils);
		folderComparePanel.setIgts(comp.igno_Typs);
		folderComparePanel.setMdat(comp.igno_mdat);
		folderComparePanel.setFsiz(comp.igno_Fsiz);
		folderComparePanel.setCbxb(comp.veri_Cbxb);
		folderComparePanel.setCtxt(comp.veri_Ctxt);
		folderComparePanel.setSubf(comp.veri_subf);
		folderComparePanel.setSyml(comp.igno_syml);
		folderComparePanel.setIafe(comp.iafe);
		folderComparePanel.setIate(comp.iate);

		folderShowPanel = optsDialog.getFolderShowDialog();
		folderShowPanel.setSubs(comp.show_Subs);
		folderShowPanel.setArcs(comp.show_Arcs);
		folderShowPanel.setDetails(comp.show_Dets);
		folderShowPanel.setDefaultFont(comp.show_Dfon);
		folderShowPanel.setMats(comp.show_Mats);
		folderShowPanel.setAdds(comp.show_Adds);
		folderShowPanel.setDels(comp.show_Dels);
		folderShowPanel.setChgs(comp.show_Chgs);

		compareMergePanel = optsDialog.getCompareMergeDialog();
		compareMergePanel.setOnsw(comp.jiff_Onsw);
		compareMergePanel.setExts(comp.smat_Exts);
		compareMergePanel.setPromote(comp.smerge_Promote);

		// The help set is loaded once from resource table entry 11 through DalsalioComp's class
		// loader and kept on comp. On an ordinary exception the method logs and returns without
		// showing the dialog; on an initializer error it prints the nested cause and carries on.
		if (comp.helpSet == null)
		{ // help set not loaded yet
			try
			{
				ClassLoader cl = DalsalioComp.class.getClassLoader();
				URL url = getClass().getResource(decodedStrings[11]);
				comp.helpSet = new HelpSet(cl, url);
			} catch (Exception ex)
			{
				System.err.println(decodedStrings[14] + decodedStrings[13] + decodedStrings[10]);
				return;
			} catch (ExceptionInInitializerError ei)
			{
				System.err.println(decodedStrings[12]);
				ei.getException().printStackTrace();
			} // show nested exception
		} // get help

		// A new help broker is created on every call and set to the view named by table entry 9.
		comp.helpBroker = comp.helpSet.createHelpBroker();
		comp.helpBroker.setCurrentView(decodedStrings[9]);

		// The tab is selected before the dialog is shown, so it opens on the section of the
		// calling action.
		optsDialog.setTab(tpi);
		optsDialog.showTabdOpts();
	} // setupOptions

	/**
	 * Copies every panel value back into comp, the reverse of setupOptions, without comparing
	 * anything; change detection is left to the check methods and the saved fields. Null folder
	 * filter strings from the panel become empty strings, comp's extension cache is cleared, and
	 * show_Fnod is set as the inverse of show_Dets.
	 */
	public void getallOptions()
	{
		comp.ignore_Case = ignorePanel.getCase();
		comp.ignore_Whitespace = ignorePanel.getWhite();
		comp.ignore_Leadingspace = ignorePanel.getLeading();
		comp.ignore_Embeddedspace = ignorePanel.getEmbedded();
		comp.ignore_Trailingspace = ignorePanel.getTrailing();
		comp.ignore_Blanklines = ignorePanel.getBlank();
		comp.ignore_Field = ignorePanel.getField();
		comp.ignore_Rexps = ignorePanel.getRegEx();
		// The panel supplies case, whitespace, blank-line, field and regex flags for merge; the
		// leading, embedded and trailing merge flags on comp are left as they are.
		comp.ignore_Case_4Merge = ignorePanel.getCaseM();
		comp.ignore_Whitespace_4Merge = ignorePanel.getWhiteM();
		comp.ignore_Blanklines_4Merge = ignorePanel.getBlankM();
		comp.ignore_Field_4Merge = ignorePanel.getFieldM();
		comp.ignore_Rexps_4Merge = ignorePanel.getRegExM();

		comp.ifld_Begi = ignorePanel.getBegi();
		comp.ifld_Endi = ignorePanel.getEndi();
		comp.show_IgDifs = ignorePanel.getShowIgDifs();

		comp.tabsat = showPanel.getTabs();
		comp.show_Only = showPanel.getOnly();
		comp.context = showPanel.getCont();
		comp.show_Text = showPanel.getText();
		comp.whenAt = showPanel.getOverAt();
		comp.show_When = showPanel.getOver();
		comp.show_Lino = showPanel.getLino();
		comp.show_Idif = showPanel.getIdif();
		comp.show_Ipct = showPanel.getIpct();
		comp.show_Istr = showPanel.getIstr();
		comp.show_Ichr = showPanel.getIchr();
		comp.show_Alsl = showPanel.getAsim();
		comp.show_Synt = showPanel.getSyntax();

		comp.igno_Subs = folderComparePanel.getIgss();
		comp.igno_Fils = folderComparePanel.getIgfs();
		comp.igno_Typs = folderComparePanel.getIgts();
		comp.igno_mdat = folderComparePanel.getMdat();
		comp.igno_Fsiz = folderComparePanel.getFsiz();
		comp.veri_Cbxb = folderComparePanel.getCbxb();
		comp.veri_Ctxt = folderComparePanel.getCtxt();
		comp.veri_subf = folderComparePanel.getSubf();

		if (comp.igno_Subs == null)
		{
			comp.igno_Subs = "";
		}
		if (comp.igno_Fils == null)
		{
			comp.igno_Fils = "";
		}
		if (comp.igno_Typs == null)
		{
			comp.igno_Typs = "";
		}
		// Cleared after the filter strings are replaced, so no extensions derived from the old
		// strings stay cached.
		comp.extensionCache = null;

		comp.igno_syml = folderComparePanel.getSyml();
		comp.iafe = folderComparePanel.getIafe();
		comp.iate = folderComparePanel.getIate();
		comp.show_Subs = folderShowPanel.getSubs();
		comp.show_Arcs = folderShowPanel.getArcs();
		comp.show_Dets = folderShowPanel.getDetails();
		comp.show_Dfon = folderShowPanel.getDefaultFont();
		comp.show_Mats = folderShowPanel.getMats();
		comp.show_Adds = folderShowPanel.getAdds();
		comp.show_Dels = folderShowPanel.getDels();
		comp.show_Chgs = folderShowPanel.getChgs();

		// Inverse of the mapping in setupOptions: details off means show_Fnod true, except that
		// ReBu.flag forces it false.
		if (!comp.show_Dets)
		{
			comp.show_Fnod = true;
			final boolean DTP = ReBu.flag;

			if (DTP)
			{
				comp.show_Fnod = false;
			}
		} else
		{
			comp.show_Fnod = false;
		}

		comp.jiff_Onsw = compareMergePanel.getOnsw();
		comp.smat_Exts = compareMergePanel.getExts();
		comp.smerge_Promote = compareMergePanel.getPromote();
	} // getallOptions

	/**
	 * Handles a dialog closed on a different tab: ix is the tab the action opened on, and if the
	 * selected tab differs, the check for the closing tab and every case after it runs because the
	 * cases fall through. For example, opened on tab 0 and closed on tab 2 runs the compare/merge,
	 * folder compare and folder show checks, but not the ignore or show checks. Their results are
	 * ignored, and nothing runs when the closing tab equals ix.
	 */
	public void checkClosedOptions(int ix)
	{
		int ito = optsDialog.getTabbedPane().getSelectedIndex();
		if (ito != ix)
		{ // dialog was closed on another tab; check that tab and the ones after it
			switch (ito)
			{
			case 0:
				checkIgnoreOptions();
			case 1:
				checkShowOptions();
			case 2:
				checkCompareMergeOptions();
			case 3:
				checkFolderCompareOptions();
			case 4:
				checkFolderShowOptions();
				break;

			default:
				break;
			}
		}

	} //checkClosedOptions

	/**
	 * Entry for the ignore tab: it opens the dialog on tab 0, reads all values back and checks
	 * them. When checkIgnoreOptions acted or the user declined a recompare it returns true and
	 * nothing more happens; otherwise checkClosedOptions checks the tab that was showing at close.
	 */
	public void ignoreSide_Action()
	{
		comp.RePaint_Immed(); // flush outstanding repaints before updating the GUI

		setupOptions(0);

		// Start working on result
		getallOptions();

		if (checkIgnoreOptions())
		{
			return;
		}
		checkClosedOptions(0);
	} // ignoreSide_Action

	/**
	 * Validates and compares the ignore settings. It returns true when it has acted or the user
	 * declined, and false when nothing relevant changed or there is no comparison output yet
	 * (diffLength 0). Invalid combinations are corrected on comp before the comparison, so a
	 * correction counts as a change against the saved values. On a change with output present the
	 * user confirms, and the comparison is redone in whatever mode is active.
	 */
	public boolean checkIgnoreOptions()
	{
		final boolean DTP = ReBu.flag;

		// whitespace ignore needs at least one kind selected
		if ((comp.ignore_Whitespace || comp.ignore_Whitespace_4Merge) && (!comp.ignore_Leadingspace)
				&& (!comp.ignore_Embeddedspace) && (!comp.ignore_Trailingspace))
		{
			// Whitespace ignoring with none of leading, embedded or trailing chosen is switched
			// off silently, for compare and merge alike.
			comp.ignore_Whitespace = false;
			comp.ignore_Whitespace_4Merge = false;
		}

		if ((comp.ignore_Field || comp.ignore_Field_4Merge)
				&& ((comp.ifld_Begi < 1) || (comp.ifld_Endi < 1) || (comp.ifld_Endi <= comp.ifld_Begi)))
		{
			// Field ignoring needs begin >= 1 and end > begin: begin 3 with end 8 passes, but
			// begin 5 with end 5, or either value below 1, clears both field flags and shows an
			// error dialog built from table entries 17 and 18.
			comp.ignore_Field = false;
			comp.ignore_Field_4Merge = false;
			JOptionPane.showMessageDialog(comp.mainWindow, ReBu
					.grbGet(decodedStrings[17]), ReBu.grbGet(decodedStrings[18]),
					JOptionPane.ERROR_MESSAGE);
		}

		// find if RegEx changed
		comp.qtrei = ignorePanel.getReExi();
		// The expression list is read from the panel here rather than in getallOptions.
		comp.qtreis = ignorePanel.getReExs();
		comp.qtretp = ignorePanel.getReTypes();
		boolean rxch = false;
		// A different count is a change; with equal counts each pattern and its type are compared
		// by position, and without ReBu.flag the loop stops at the first mismatch.
		if (comp.qtrei != savedQtrei)
		{
			rxch = true;
		} else if (comp.qtrei > 0)
		{
			for (int ix = 0; ix < comp.qtrei; ix++)
			{
				if (!savedQtreis[ix].equals(comp.qtreis[ix]))
				{
					rxch = true;
					if (!DTP)
					{
						break;
					}
				}
				if (!savedQtretp[ix].equals(comp.qtretp[ix]))
				{
					rxch = true;
					if (!DTP)
					{
						break;
					}
				}
			}
		}

		// find if anything changed
		if ((comp.ignore_Case == savedIgnoreCase) && (comp.ignore_Whitespace == savedIgnoreWhitespace)
				&& (comp.ignore_Leadingspace == savedIgnoreLeadingspace)
				&& (comp.ignore_Embeddedspace == savedIgnoreEmbeddedspace)
				&& (comp.ignore_Trailingspace == savedIgnoreTrailingspace)
				&& (comp.ignore_Blanklines == savedIgnoreBlanklines) && (comp.ignore_Field == savedIgnoreField)
				&& (comp.ignore_Rexps == savedIgnoreRexps) && (comp.ignore_Case_4Merge == savedIgnoreCase4Merge)
				&& (comp.ignore_Whitespace_4Merge == savedIgnoreWhitespace4Merge)
				&& (comp.ignore_Blanklines_4Merge == savedIgnoreBlanklines4Merge)
				&& (comp.ignore_Field_4Merge == savedIgnoreField4Merge)
				&& (comp.ignore_Rexps_4Merge == savedIgnoreRexps4Merge)
				&& (comp.show_IgDifs == savedShowIgDifs) && (comp.ifld_Begi == savedIfldBegi)
				&& (comp.ifld_Endi == savedIfldEndi) && (rxch != true))
		{
			// Returning false lets the caller go on to checkClosedOptions.
			return false;
		}
		// With no diff output there is nothing to redo, so the new settings are kept without
		// asking.
		if (comp.diffLength == 0)
		{
			return false;
		}
		// Title and message come from table entries 0 and 5 through ReBu.grbGet; any answer but
		// Yes keeps the new settings on comp without recomparing and still returns true.
		int yn = JOptionPane.showConfirmDialog(comp.mainWindow, ReBu.grbGet(decodedStrings[5]),
				ReBu.grbGet(decodedStrings[0]), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
		if (yn != JOptionPane.YES_OPTION)
		{
			return true;
		}

		// Recompare routing, used with small variations by the other actions: during a merge,
		// Compare_Act_Next is set to table entry 4 for a folder merge or entry 7 otherwise,
		// compare_Dirs is cleared and Compare_Action(true) runs. Outside a merge, a file compare
		// runs Compare_Action(false) with no next action, and a folder compare runs again through
		// Dir_CompSel_Action.
		if (comp.mergeBar.isVisible())
		{
			if (comp.folderMerge == true)
			{
				comp.Compare_Act_Next = decodedStrings[4];
				comp.compare_Dirs = false;
				comp.Compare_Action(true);
				return true;
			}
			comp.Compare_Act_Next = decodedStrings[7];
			comp.compare_Dirs = false;
			comp.Compare_Action(true);

			return true;
		}
		if (comp.compare_Dirs == false)
		{
			comp.Compare_Act_Next = null;
			comp.compare_Dirs = false;
			comp.Compare_Action(false);
			return true;
		}

		// is in folder compare mode
		comp.Dir_CompSel_Action();
		return true;
	} // checkIgnoreOptions

	/**
	 * Entry for the show tab: it opens the dialog on tab 1, reads the values back, then runs
	 * checkShowOptions and, when that returns false, checkClosedOptions(1).
	 */
	public void showSide_Action()
	{
		comp.RePaint_Immed(); // flush outstanding repaints before updating the GUI

		setupOptions(1);

		// Start working on result
		getallOptions();

		if (checkShowOptions())
		{
			return;
		}
		checkClosedOptions(1);
	} // showSide_Action

	/**
	 * Applies show-tab changes in three tiers. A change to show_Synt takes effect at once, with no
	 * prompt. Then, if none of show_Only, show_Lino, tabsat, show_Text, context, show_Alsl,
	 * show_When and whenAt changed, a show_Ipct change refreshes ignored differences, a change to
	 * show_Idif, show_Istr or show_Ichr just repaints, and otherwise false is returned. A change
	 * to any of those eight settings asks the user and reruns the comparison with the same routing
	 * as checkIgnoreOptions.
	 */
	public boolean checkShowOptions()
	{
		final boolean DTP = ReBu.flag;

		if (comp.show_Synt != savedShowSynt)
		{
			if (comp.show_Synt == false)
			{ // turn syntax highlighting off immediately
				// Turning highlighting off sets comp.SyntaxStyle and each existing document's
				// style to table entry 15 and resets each document's token start offset: 2 *
				// linoWidth + 1 for the toggle document, linoWidth + 1 for the two split documents
				// and 1 for the plain document. With linoWidth 5 those are 11, 6 and 1.
				comp.SyntaxStyle = decodedStrings[15];
				if (comp.toggleDoc != null)
				{
					comp.toggleDoc.setTokenBOL(0 + 2 * comp.linoWidth + 1);
					comp.toggleDoc.setSyntaxStyle(decodedStrings[15]);
				}
				if (comp.firstDoc != null)
				{
					comp.firstDoc.setTokenBOL(0 + 1 * comp.linoWidth + 1);
					comp.firstDoc.setSyntaxStyle(decodedStrings[15]);
				}
				if (comp.secondDoc != null)
				{
					comp.secondDoc.setTokenBOL(0 + 1 * comp.linoWidth + 1);
					comp.secondDoc.setSyntaxStyle(decodedStrings[15]);
				}
				if (comp.plainDoc != null)
				{
					comp.plainDoc.setTokenBOL(0 + 1);
					comp.plainDoc.setSyntaxStyle(decodedStrings[15]);
				}
				comp.RePaint_Immed();

			} //off

			// Turning it on starts LazySynHis threads, and start returns at once, so the work
			// continues in the background; a second thread is started only when a plain document
			// exists, and statusCode is set to 3 before each start.
			if (comp.show_Synt == true)
			{ // syntax highlighting selected
				Thread xb8 = new LazySynHis(frame, comp, true, false);
				comp.statusCode = 3;
				xb8.start();

				if (comp.plainDoc != null)
				{
					Thread xb9 = new LazySynHis(frame, comp, true, true);
					comp.statusCode = 3;
					xb9.start();
				}

			}
		}

		// find if anything changed
		if ((comp.show_Only == savedShowOnly) && (comp.show_Lino == savedShowLino) && (comp.tabsat == savedTabsat)
				&& (comp.show_Text == savedShowText) && (comp.context == savedContext)
				&& (comp.show_Alsl == savedShowAlsl) && (comp.show_When == savedShowWhen)
				&& (comp.whenAt == savedWhenAt))
		{
			// Only the percentage changed in this tier, so refreshIgnoredDiffs(true) is called
			// instead of recomparing.
			if ((comp.show_Ipct != savedShowIpct))
			{
				comp.refreshIgnoredDiffs(true);
				return true;
			}
			// show_Synt is not part of these tests, so a change to it alone ends here with false
			// after its own handling above.
			if ((comp.show_Idif == savedShowIdif) && (comp.show_Istr == savedShowIstr)
					&& (comp.show_Ichr == savedShowIchr))
			{
				return false;
			}

			comp.RePaint_Immed(); // resync component displays
			return true;
		}

		if (comp.diffLength == 0)
		{
			return false;
		}
		if (JOptionPane.showConfirmDialog(comp.mainWindow, ReBu.grbGet(decodedStrings[5]),
				ReBu.grbGet(decodedStrings[0]), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)
		{
			return true;
		}

		if (comp.mergeBar.isVisible())
		{
			if (comp.folderMerge == true)
			{
				comp.Compare_Act_Next = decodedStrings[4];
				comp.compare_Dirs = false;
				comp.Compare_Action(true);
				return true;
			}
			comp.Compare_Act_Next = decodedStrings[7];
			comp.compare_Dirs = false;
			comp.Compare_Action(true);

			return true;
		}
		// This branch leaves compare_Dirs as it is, which is already false here.
		if (comp.compare_Dirs == false)
		{
			comp.Compare_Act_Next = null;
			comp.Compare_Action(false);
			return true;
		}

		// is in folder compare mode
		comp.Dir_CompSel_Action();
		return true;
	} // checkShowOptions

	/**
	 * Entry for the folder compare tab: it opens the dialog on tab 3, reads the values back, then
	 * runs checkFolderCompareOptions and, when that returns false, checkClosedOptions(3).
	 */
	public void FocoSide_Action()
	{
		comp.RePaint_Immed(); // flush outstanding repaints before updating the GUI

		setupOptions(3);

		// Start working on result
		getallOptions();

		if (checkFolderCompareOptions())
		{
			return;
		}
		checkClosedOptions(3);
	} // FocoSide_Action

	/**
	 * Acts only in folder compare mode: if any filter string or folder-compare flag differs from
	 * its saved value and output exists, it asks and reruns through Dir_CompSel_Action. The
	 * strings are compared with equals, which relies on setupOptions and getallOptions having
	 * replaced nulls with empty strings. In file mode, or with no change, it returns false.
	 */
	public boolean checkFolderCompareOptions()
	{

		if (comp.compare_Dirs == true)
		{
			if ((!comp.igno_Subs.equals(savedIgnoSubs)) || (!comp.igno_Fils.equals(savedIgnoFils))
					|| (!comp.igno_Typs.equals(savedIgnoTyps)) || (comp.igno_mdat != savedIgnoMdat)
					|| (comp.igno_Fsiz != savedIgnoFsiz) || (comp.veri_Cbxb != savedVeriCbxb)
					|| (comp.veri_Ctxt != savedVeriCtxt) || (comp.veri_subf != savedVeriSubf)
					|| (comp.igno_syml != savedIgnoSyml) || (comp.iafe != savedIafe) || (comp.iate != savedIate))
			{

				if (comp.diffLength == 0)
				{
					return false;
				}
				int yn = JOptionPane.showConfirmDialog(comp.mainWindow, ReBu.grbGet(decodedStrings[5]),
						ReBu.grbGet(decodedStrings[0]), JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE);
				if (yn != JOptionPane.YES_OPTION)
				{
					return true;
				}

				comp.Dir_CompSel_Action();
				return true;
			}
		}
		return false;
	} // checkFolderCompareOptions

	/**
	 * Entry for the folder show tab: it opens the dialog on tab 4, reads the values back, then
	 * runs checkFolderShowOptions and, when that returns false, checkClosedOptions(4).
	 */
	public void FshoSide_Action()
	{
		comp.RePaint_Immed(); // flush outstanding repaints before updating the GUI

		setupOptions(4);

		// Start working on result
		getallOptions();

		if (checkFolderShowOptions())
		{
			return;
		}
		checkClosedOptions(4);
	} // FshoSide_Action

	/**
	 * In folder mode, a change to any of show_Subs, show_Arcs, show_Mats, show_Adds, show_Dels or
	 * show_Chgs needs a new folder comparison after confirmation. A change to show_Dets or
	 * show_Dfon only calls refreshFolderView, with no prompt. The first group is tested first, so
	 * when both kinds change only the rerun happens, and with no output a change in the first
	 * group returns false before the second group is looked at.
	 */
	public boolean checkFolderShowOptions()
	{

		if (comp.compare_Dirs == true)
		{
			if ((comp.show_Subs != savedShowSubs) || (comp.show_Arcs != savedShowArcs)
					|| (comp.show_Mats != savedShowMats) || (comp.show_Adds != savedShowAdds)
					|| (comp.show_Dels != savedShowDels) || (comp.show_Chgs != savedShowChgs))
			{

				if (comp.diffLength == 0)
				{
					return false;
				}
				int yn = JOptionPane.showConfirmDialog(comp.mainWindow, ReBu.grbGet(decodedStrings[5]),
						ReBu.grbGet(decodedStrings[0]), JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE);
				if (yn != JOptionPane.YES_OPTION)
				{
					return true;
				}

				comp.Dir_CompSel_Action();
				return true;
			}

			if ((comp.show_Dets != savedShowDets) || (comp.show_Dfon != savedShowDfon))
			{
				comp.refreshFolderView();
				return true;
			}
		}
		return false;
	} // checkFolderShowOptions

	/**
	 * Entry for the compare and merge tab: it opens the dialog on tab 2, reads the values back,
	 * then runs checkCompareMergeOptions and, when that returns false, checkClosedOptions(2).
	 */
	public void BifoSide_Action()
	{
		comp.RePaint_Immed(); // flush outstanding repaints before updating the GUI

		setupOptions(2);

		// Start working on result
		getallOptions();

		if (checkCompareMergeOptions())
		{
			return;
		}
		checkClosedOptions(2);
	} // BifoSide_Action

	/**
	 * Chooses the reaction to the three compare/merge settings by mode. In a folder merge only a
	 * smat_Exts change prompts and reruns; in a file merge a jiff_Onsw or smat_Exts change does;
	 * outside a merge, in file compare mode, jiff_Onsw or smat_Exts prompts and recompares. A
	 * change to smerge_Promote alone never prompts: during a merge it returns true with nothing
	 * done, otherwise it returns false, as does any change while in folder compare mode.
	 */
	public boolean checkCompareMergeOptions()
	{
		if ((comp.jiff_Onsw != savedJiffOnsw) || (comp.smat_Exts != savedSmatExts)
				|| (comp.smerge_Promote != savedSmergePromote))
		{
			if (comp.diffLength == 0)
			{
				return false;
			}
			int yn;
			if (comp.mergeBar.isVisible() && (comp.folderMerge == true))
			{
				if (comp.smat_Exts != savedSmatExts)
				{
					yn = JOptionPane.showConfirmDialog(comp.mainWindow, ReBu.grbGet(decodedStrings[5]),
							ReBu.grbGet(decodedStrings[0]), JOptionPane.YES_NO_OPTION,
							JOptionPane.WARNING_MESSAGE);
					if (yn != JOptionPane.YES_OPTION)
					{
						return true;
					}
					comp.Compare_Act_Next = decodedStrings[4];
					comp.compare_Dirs = false;
					comp.Compare_Action(true);

				}
				return true;
			}

			if (comp.mergeBar.isVisible() && (comp.folderMerge == false))
			{
				if ((comp.jiff_Onsw != savedJiffOnsw) || (comp.smat_Exts != savedSmatExts))
				{
					yn = JOptionPane.showConfirmDialog(comp.mainWindow, ReBu.grbGet(decodedStrings[5]),
							ReBu.grbGet(decodedStrings[0]), JOptionPane.YES_NO_OPTION,
							JOptionPane.WARNING_MESSAGE);
					if (yn != JOptionPane.YES_OPTION)
					{
						return true;
					}
					comp.Compare_Act_Next = decodedStrings[7];
					comp.compare_Dirs = false;
					comp.Compare_Action(true);
				}
				return true;
			}

			if (((comp.jiff_Onsw != savedJiffOnsw) || (comp.smat_Exts != savedSmatExts))
					&& (comp.compare_Dirs == false))
			{
				yn = JOptionPane.showConfirmDialog(comp.mainWindow, ReBu.grbGet(decodedStrings[5]),
						ReBu.grbGet(decodedStrings[0]), JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE);
				if (yn != JOptionPane.YES_OPTION)
				{
					return true;
				}

				comp.Compare_Act_Next = null;
				comp.Compare_Action(false);

				return true;
			}

		}
		return false;
	} // checkCompareMergeOptions

	/**
	 * Fills the three style panels before the style dialog is shown. The font and color panels
	 * both receive comp's current fonts and colors, while the style panel receives the static
	 * DalsalioComp DC_ and DF_ values, the same ones ResetsSide_Action restores.
	 */
	public void setupStyleOptions()
	{

		if (styleDialog == null)
		{
			styleDialog = new TabdStylDialog(frame, true, comp);
		}

		fontPanel = styleDialog.getFontDialog();
		fontPanel.setMatchFont(comp.dalsalioMatchfont);
		fontPanel.setInsertFont(comp.dalsalioInserfont);
		fontPanel.setDeleteFont(comp.dalsalioDeletfont);
		fontPanel.setLinumFont(comp.dalsalioLinumfont);
		fontPanel.setFillrFont(comp.dalsalioFillrfont);
		fontPanel.setMatchBackgroundColor(comp.dalsalioMatchBackg);
		fontPanel.setMatchColor(comp.dalsalioMatchColor);
		fontPanel.setInsertBackgroundColor(comp.dalsalioInserBackg);
		fontPanel.setInsertColor(comp.dalsalioInserColor);
		fontPanel.setDeleteBackgroundColor(comp.dalsalioDeletBackg);
		fontPanel.setDeleteColor(comp.dalsalioDeletColor);
		fontPanel.setChangeBackgroundColor(comp.dalsalioChangBackg);
		fontPanel.setSelectBackgroundColor(comp.dalsalioSelecBackg);
		fontPanel.setSelectColor(comp.dalsalioSelecColor);
		fontPanel.setLinumBackgroundColor(comp.dalsalioLinumBackg);
		fontPanel.setLinumColor(comp.dalsalioLinumColor);
		fontPanel.setFillrBackgroundColor(comp.dalsalioFillrBackg);
		fontPanel.setFillrColor(comp.dalsalioFillrColor);

		colorPanel = styleDialog.getColorDialog();
		colorPanel.setMatchBackgroundColor(comp.dalsalioMatchBackg);
		colorPanel.setMatchColor(comp.dalsalioMatchColor);
		colorPanel.setInsertBackgroundColor(comp.dalsalioInserBackg);
		colorPanel.setInsertColor(comp.dalsalioInserColor);
		colorPanel.setDeleteBackgroundColor(comp.dalsalioDeletBackg);
		colorPanel.setDeleteColor(comp.dalsalioDeletColor);
		colorPanel.setChangeBackgroundColor(comp.dalsalioChangBackg);
		colorPanel.setSelectBackgroundColor(comp.dalsalioSelecBackg);
		colorPanel.setSelectColor(comp.dalsalioSelecColor);
		colorPanel.setLinumBackgroundColor(comp.dalsalioLinumBackg);
		colorPanel.setLinumColor(comp.dalsalioLinumColor);
		colorPanel.setFillrBackgroundColor(comp.dalsalioFillrBackg);
		colorPanel.setFillrColor(comp.dalsalioFillrColor);
		colorPanel.setMatchFont(comp.dalsalioMatchfont);
		colorPanel.setInsertFont(comp.dalsalioInserfont);
		colorPanel.setDeleteFont(comp.dalsalioDeletfont);
		colorPanel.setLinumFont(comp.dalsalioLinumfont);
		colorPanel.setFillrFont(comp.dalsalioFillrfont);

		stylePanel = styleDialog.getStyleDialog();
		stylePanel.setMatchBackgroundColor(DalsalioComp.DC_matcg);
		stylePanel.setMatchColor(DalsalioComp.DC_match);
		stylePanel.setInsertBackgroundColor(DalsalioComp.DC_inseg);
		stylePanel.setInsertColor(DalsalioComp.DC_inser);
		stylePanel.setDeleteBackgroundColor(DalsalioComp.DC_deleg);
		stylePanel.setDeleteColor(DalsalioComp.DC_delet);
		stylePanel.setChangeBackgroundColor(DalsalioComp.DC_chang);
		stylePanel.setSelectBackgroundColor(DalsalioComp.DC_seleg);
		stylePanel.setSelectColor(DalsalioComp.DC_selec);
		stylePanel.setLinumBackgroundColor(DalsalioComp.DC_linog);
		stylePanel.setLinumColor(DalsalioComp.DC_linoc);
		stylePanel.setFillrBackgroundColor(DalsalioComp.DC_fillg);
		stylePanel.setFillrColor(DalsalioComp.DC_fillc);
		stylePanel.setMatchFont(DalsalioComp.DF_match);
		stylePanel.setInsertFont(DalsalioComp.DF_inser);
		stylePanel.setDeleteFont(DalsalioComp.DF_delet);
		stylePanel.setLinumFont(DalsalioComp.DF_linum);
		stylePanel.setFillrFont(DalsalioComp.DF_fillr);
	} //setupStyleOptions

	/**
	 * Opens the style dialog on tab 0, then applies the tab that was showing when it closed,
	 * provided that tab's own OK flag is set. For example, if the user moves from fonts to colors
	 * and confirms there, only getColorOptions runs. Each test checks a different tab index, so at
	 * most one branch applies, followed by refreshStyleView.
	 */
	public void FontsSide_Action()
	{
		comp.RePaint_Immed(); // flush outstanding repaints before updating the GUI

		setupStyleOptions();

		// Start working on result
		styleDialog.setTab(0);
		styleDialog.showTabdStyl();
		int ito = styleDialog.getTabbedPane().getSelectedIndex();
		if ((ito == 0) && (fontPanel.getOKHit()))
		{ //save fonts
			getFontOptions();
			refreshStyleView();
		}
		if ((ito == 1) && (colorPanel.getOKHit()))
		{ //save colors
			getColorOptions();
			refreshStyleView();
		}
		if ((ito == 2) && (stylePanel.getOKHit()))
		{ //save styles
			getStyleOptions();
			refreshStyleView();
		}
	} // FontsSide_Action

	/**
	 * Copies the five fonts from the font panel into comp; colors are left untouched.
	 */
	public void getFontOptions()
	{
		comp.dalsalioMatchfont = fontPanel.getMatchFont();
		comp.dalsalioInserfont = fontPanel.getInsertFont();
		comp.dalsalioDeletfont = fontPanel.getDeleteFont();
		comp.dalsalioLinumfont = fontPanel.getLinumFont();
		comp.dalsalioFillrfont = fontPanel.getFillrFont();
	} // getFontOptions

	/**
	 * Same as FontsSide_Action but opens on tab 1; the values applied still depend on the tab
	 * showing at close.
	 */
	public void ColorsSide_Action()
	{
		comp.RePaint_Immed(); // flush outstanding repaints before updating the GUI

		setupStyleOptions();

		// Start working on result
		styleDialog.setTab(1);
		styleDialog.showTabdStyl();
		int ito = styleDialog.getTabbedPane().getSelectedIndex();
		if ((ito == 0) && (fontPanel.getOKHit()))
		{ //save fonts
			getFontOptions();
			refreshStyleView();
		}
		if ((ito == 1) && (colorPanel.getOKHit()))
		{ //save colors
			getColorOptions();
			refreshStyleView();
		}
		if ((ito == 2) && (stylePanel.getOKHit()))
		{ //save styles
			getStyleOptions();
			refreshStyleView();
		}
	} // ColorsSide_Action

	/**
	 * Copies the thirteen colors from the color panel into comp; fonts are left alone even though
	 * the panel was given them.
	 */
	public void getColorOptions()
	{
		comp.dalsalioMatchBackg = colorPanel.getMatchBackgroundColor();
		comp.dalsalioMatchColor = colorPanel.getMatchColor();
		comp.dalsalioInserBackg = colorPanel.getInsertBackgroundColor();
		comp.dalsalioInserColor = colorPanel.getInsertColor();
		comp.dalsalioDeletBackg = colorPanel.getDeleteBackgroundColor();
		comp.dalsalioDeletColor = colorPanel.getDeleteColor();
		comp.dalsalioChangBackg = colorPanel.getChangeBackgroundColor();
		comp.dalsalioSelecBackg = colorPanel.getSelectBackgroundColor();
		comp.dalsalioSelecColor = colorPanel.getSelectColor();
		comp.dalsalioLinumBackg = colorPanel.getLinumBackgroundColor();
		comp.dalsalioLinumColor = colorPanel.getLinumColor();
		comp.dalsalioFillrBackg = colorPanel.getFillrBackgroundColor();
		comp.dalsalioFillrColor = colorPanel.getFillrColor();

	} //getColorOptions

	/**
	 * Same as FontsSide_Action but opens on tab 2.
	 */
	public void StylesSide_Action()
	{
		comp.RePaint_Immed(); // flush outstanding repaints before updating the GUI

		setupStyleOptions();

		// Start working on result
		styleDialog.setTab(2);
		styleDialog.showTabdStyl();
		int ito = styleDialog.getTabbedPane().getSelectedIndex();
		if ((ito == 0) && (fontPanel.getOKHit()))
		{ //save fonts
			getFontOptions();
			refreshStyleView();
		}
		if ((ito == 1) && (colorPanel.getOKHit()))
		{ //save colors
			getColorOptions();
			refreshStyleView();
		}
		if ((ito == 2) && (stylePanel.getOKHit()))
		{ //save styles
			getStyleOptions();
			refreshStyleView();
		}
	} // StylesSide_Action

	/**
	 * Copies all five fonts and thirteen colors from the style panel, replacing comp's whole look
	 * in one step.
	 */
	public void getStyleOptions()
	{

		comp.dalsalioMatchfont = stylePanel.getMatchFont();
		comp.dalsalioInserfont = stylePanel.getInsertFont();
		comp.dalsalioDeletfont = stylePanel.getDeleteFont();
		comp.dalsalioLinumfont = stylePanel.getLinumFont();
		comp.dalsalioFillrfont = stylePanel.getFillrFont();
		comp.dalsalioMatchBackg = stylePanel.getMatchBackgroundColor();
		comp.dalsalioMatchColor = stylePanel.getMatchColor();
		comp.dalsalioInserBackg = stylePanel.getInsertBackgroundColor();
		comp.dalsalioInserColor = stylePanel.getInsertColor();
		comp.dalsalioDeletBackg = stylePanel.getDeleteBackgroundColor();
		comp.dalsalioDeletColor = stylePanel.getDeleteColor();
		comp.dalsalioChangBackg = stylePanel.getChangeBackgroundColor();
		comp.dalsalioSelecBackg = stylePanel.getSelectBackgroundColor();
		comp.dalsalioSelecColor = stylePanel.getSelectColor();
		comp.dalsalioLinumBackg = stylePanel.getLinumBackgroundColor();
		comp.dalsalioLinumColor = stylePanel.getLinumColor();
		comp.dalsalioFillrBackg = stylePanel.getFillrBackgroundColor();
		comp.dalsalioFillrColor = stylePanel.getFillrColor();
	} // getStyleOptions

	// Changed graphic styles to reset component displays
	public void refreshStyleView()
	{

		// Pushes the current fonts and colors into every pane, scroll-bar marker, merge bar
		// control and text style, then rebuilds the active view. Without ReBu.flag exactly one
		// rebuild runs: Toge_Action when split_View is false, else Hori_Action when split_Vert is
		// false, else Vert_Action.
		final boolean DTP = ReBu.flag;

		comp.updatePopupStyles();
		comp.togglePane.setBackground(comp.dalsalioMatchBackg);
		comp.auxFirstPane.setBackground(comp.dalsalioMatchBackg);
		comp.auxSecondPane.setBackground(comp.dalsalioMatchBackg);
		comp.auxFirstScroll.setBackground(comp.dalsalioMatchBackg);
		comp.auxSecondScroll.setBackground(comp.dalsalioMatchBackg);
		comp.firstPane.setBackground(comp.dalsalioMatchBackg);
		comp.secondPane.setBackground(comp.dalsalioMatchBackg);

		comp.togglePane.setSelectionColor(comp.dalsalioSelecBackg);
		comp.firstPane.setSelectionColor(comp.dalsalioSelecBackg);
		comp.secondPane.setSelectionColor(comp.dalsalioSelecBackg);
		comp.auxFirstPane.setSelectionColor(comp.dalsalioSelecBackg);
		comp.auxSecondPane.setSelectionColor(comp.dalsalioSelecBackg);

		// scroll bar marks
		if (comp.dalsalioInserBackg.equals(comp.dalsalioMatchBackg)
				|| (comp.dalsalioDeletBackg.equals(comp.dalsalioMatchBackg)))
		{ // backgrounds not distinct; use text colors for the marks
			// If either the insert or delete background equals the match background, a mark drawn
			// in it would match the marker background set to the match background below, so the
			// text colors are used instead.
			comp.guiftog_Scm.setForeground(comp.dalsalioInserColor);
			comp.guiftog_Scm.setDeleteColor(comp.dalsalioDeletColor);
			comp.guif1st_Scm.setForeground(comp.dalsalioDeletColor);
			comp.guif2nd_Scm.setForeground(comp.dalsalioInserColor);
		} else
		{
			comp.guiftog_Scm.setForeground(comp.dalsalioInserBackg);
			comp.guiftog_Scm.setDeleteColor(comp.dalsalioDeletBackg);
			comp.guif1st_Scm.setForeground(comp.dalsalioDeletBackg);
			comp.guif2nd_Scm.setForeground(comp.dalsalioInserBackg);
		} // marks setting

		if (comp.dalsalioChangBackg.equals(comp.dalsalioMatchBackg))
		{ // set for all with null
			// A change background equal to the match background is passed as null to all three
			// markers; with ReBu.flag set the color itself is set again right after.
			comp.guiftog_Scm.setChangeColor(null);
			comp.guif1st_Scm.setChangeColor(null);
			comp.guif2nd_Scm.setChangeColor(null);
			if (DTP)
			{
				comp.guiftog_Scm.setChangeColor(comp.dalsalioChangBackg);
				comp.guif1st_Scm.setChangeColor(comp.dalsalioChangBackg);
				comp.guif2nd_Scm.setChangeColor(comp.dalsalioChangBackg);
			}
		} else
		{
			comp.guiftog_Scm.setChangeColor(comp.dalsalioChangBackg);
			comp.guif1st_Scm.setChangeColor(comp.dalsalioChangBackg);
			comp.guif2nd_Scm.setChangeColor(comp.dalsalioChangBackg);
		}

		comp.guiftog_Scm.setBackground(comp.dalsalioMatchBackg);
		comp.guif1st_Scm.setBackground(comp.dalsalioMatchBackg);
		comp.guif2nd_Scm.setBackground(comp.dalsalioMatchBackg);

		// style merge bar
		comp.mergeLabel.setBackground(comp.dalsalioMatchBackg);
		comp.mergeLabel.setForeground(comp.dalsalioMatchColor);
		comp.mrgList.setBackground(comp.dalsalioMatchBackg);
		comp.mrgList.setForeground(comp.dalsalioMatchColor);

		comp.guiffir_But.setForeground(comp.dalsalioMatchColor);
		comp.guiffir_But.setBackground(comp.dalsalioMatchBackg);
		comp.guifsec_But.setForeground(comp.dalsalioMatchColor);
		comp.guifsec_But.setBackground(comp.dalsalioMatchBackg);

		comp.deleteColorButton.setForeground(comp.dalsalioDeletColor);
		comp.matchColorButton.setForeground(comp.dalsalioMatchColor);
		comp.insertColorButton.setForeground(comp.dalsalioInserColor);

		// text styles
		if (!comp.split_View)
		{
			// In the toggle view each of the three styles takes its own text color before the view
			// is rebuilt.
			StyleConstants.setForeground(comp.matchStyle, comp.dalsalioMatchColor);
			StyleConstants.setForeground(comp.insertStyle, comp.dalsalioInserColor);
			StyleConstants.setForeground(comp.deleteStyle, comp.dalsalioDeletColor);
			comp.Toge_Action();
			if (!DTP)
			{
				return;
			}
		}

		StyleConstants.setForeground(comp.matchStyle, comp.dalsalioMatchColor);
		StyleConstants.setForeground(comp.insertStyle, comp.dalsalioMatchColor);
		StyleConstants.setForeground(comp.deleteStyle, comp.dalsalioDeletColor);

		if (!comp.split_Vert)
		{
			comp.Hori_Action();
			if (!DTP)
			{
				return;
			}
		}
		comp.Vert_Action();

	} // refreshStyleView

	/**
	 * Opens the syntax file-type dialog; if it is confirmed with a change, the method stores the
	 * new table on comp, makes sure a SyntaxFilters object exists and, if a comparison has already
	 * run, offers to redo it. The 24-row table is copied before the dialog opens so it can be
	 * compared row by row, on column 1, with what the dialog returns afterwards. If the loop
	 * reaches the end, nothing changed and the method returns without touching anything else.
	 */
	public void SynftSide_Action()
	{
		//perform side acts for syntax types
		final boolean DTP = ReBu.flag;
		//copy array for local use
		final String[][] eyc = new String[24][2];
		String[][] eyb = new String[24][2];
		String[][] eye = new String[24][2];

		comp.RePaint_Immed(); // flush outstanding repaints before updating the GUI

		if (comp.syntaxTypesDialog == null)
		{
			comp.syntaxTypesDialog = new SyntaxFTDialog(frame, true, comp);
		}
		// comp's table is set to the dialog's current data before the dialog opens, and to the new
		// data only when a change is found.
		eye = comp.syntaxTypesDialog.getSynftdata();
		comp.dalsalioSyntaxTypes = eye;
		// dup local copy
		for (int ibp = 0; ibp < eyc.length; ++ibp)
		{
			// Copies both columns of each row into a separate array, so the later comparison does
			// not depend on what getSynftdata returns afterwards; with ReBu.flag set only row 0 is
			// copied.
			eyc[ibp][0] = eye[ibp][0];
			eyc[ibp][1] = eye[ibp][1];
			if (DTP)
			{
				break;
			}
		}

		// Start working on result

		if (comp.helpSet == null)
		{ // help set not loaded yet
			try
			{
				ClassLoader cl = DalsalioComp.class.getClassLoader();
				URL url = getClass().getResource(decodedStrings[11]);
				comp.helpSet = new HelpSet(cl, url);
			} catch (Exception ex)
			{
				System.err.println(decodedStrings[14] + decodedStrings[13] + decodedStrings[10]);
				return;
			} catch (ExceptionInInitializerError ei)
			{
				System.err.println(decodedStrings[12]);
				ei.getException().printStackTrace();
			} // show nested exception
		} // get help

		comp.helpBroker = comp.helpSet.createHelpBroker();
		comp.helpBroker.setCurrentView(decodedStrings[9]);

		comp.syntaxTypesDialog.showSynft();
		if (!comp.syntaxTypesDialog.getOKHit())
		{
			return;
		}

		//make sure anything changed
		eyb = comp.syntaxTypesDialog.getSynftdata();
		int tpi;
		// Without ReBu.flag, per row: both null counts as equal and moves on, exactly one null is
		// a difference, and otherwise equals on column 1 decides; column 0 is not compared. A row
		// whose column 1 goes from null to a string stops the loop there, leaving tpi below 24.
		for (tpi = 0; tpi < eyc.length; ++tpi)
		{
			if ((eyc[tpi][1] == null) && (eyb[tpi][1] == null))
			{
				if (!DTP)
				{
					continue;
				}
			} //both null
			if (((eyc[tpi][1] == null) && (eyb[tpi][1] != null)) ||
			//old null new not
					((eyc[tpi][1] != null) && (eyb[tpi][1] == null))) //old not; new null
			{
				if (!DTP)
				{
					break;
				}
			} //  not matching
			if (eyc[tpi][1].equals(eyb[tpi][1]))
			{ // value same
				if (!DTP)
				{
					continue;
				}
			}
			break;
		}
		if (tpi == eyc.length)
		{
			return; //no change, dont update GUI
		}

		comp.dalsalioSyntaxTypes = eyb;
		// Created once and kept on comp; later changes reuse it.
		if (comp.dalsalioSyntaxFilters == null)
		{
			comp.dalsalioSyntaxFilters = new SyntaxFilters(comp);
		}

		// only recompare if a compare has been done
		if ((comp.secondDiffThread != null) || (comp.diffThread != null))
		{
			// A diff thread reference on comp stands for a comparison already run; the routing
			// below matches checkIgnoreOptions.
			int yn;
			yn = JOptionPane.showConfirmDialog(comp.mainWindow, ReBu.grbGet(decodedStrings[5]),
					ReBu.grbGet(decodedStrings[0]), JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE);
			if (yn != JOptionPane.YES_OPTION)
			{
				return;
			}

			//issue compare
			if (comp.mergeBar.isVisible())
			{
				if (comp.folderMerge == true)
				{
					comp.Compare_Act_Next = decodedStrings[4];
					comp.compare_Dirs = false;
					comp.Compare_Action(true);
					return;
				}
				comp.Compare_Act_Next = decodedStrings[7];
				comp.compare_Dirs = false;
				comp.Compare_Action(true);
				return;
			}
			if (comp.compare_Dirs == false)
			{
				comp.Compare_Act_Next = null;
				comp.compare_Dirs = false;
				comp.Compare_Action(false);
				return;
			}
			// is in folder compare mode
			comp.Dir_CompSel_Action();
			return;

		}
	} // SynftSide_Action

	/**
	 * Edits the syntax color scheme: a default SyntaxScheme(true) is created on comp if none
	 * exists and handed to the dialog, and on OK comp's scheme is replaced by the dialog's.
	 * Nothing is refreshed or recompared here.
	 */
	public void SynstSide_Action()
	{
		comp.RePaint_Immed(); // flush outstanding repaints before updating the GUI

		if (syntaxStylesDialog == null)
		{
			syntaxStylesDialog = new SyntaxStylesDialog(frame, true, comp);
		}

		if (comp.helpSet == null)
		{ // help set not loaded yet
			try
			{
				ClassLoader cl = DalsalioComp.class.getClassLoader();
				URL url = getClass().getResource(decodedStrings[11]);
				comp.helpSet = new HelpSet(cl, url);
			} catch (Exception ex)
			{
				System.err.println(decodedStrings[14] + decodedStrings[13] + decodedStrings[10]);
				return;
			} catch (ExceptionInInitializerError ei)
			{
				System.err.println(decodedStrings[12]);
				ei.getException().printStackTrace();
			} // show nested exception
		} // get help

		comp.helpBroker = comp.helpSet.createHelpBroker();
		comp.helpBroker.setCurrentView(decodedStrings[9]);

		if (comp.dalsalioSyntaxScheme == null)
		{
			comp.dalsalioSyntaxScheme = new SyntaxScheme(true);
		}

		syntaxStylesDialog.setSyntaxScheme(comp.dalsalioSyntaxScheme);

		// Start working on result
		syntaxStylesDialog.showSynst();
		if (syntaxStylesDialog.getOKHit())
		{ //save data
			comp.dalsalioSyntaxScheme = syntaxStylesDialog.getSyntaxScheme();
		}

	} //SynstSide_Action

	/**
	 * Edits the first, second and par file encodings, the save encoding and the auto mode. A
	 * global file_Encoding fills any per-file encoding that is still null before the dialog opens,
	 * and those values plus the auto mode are snapshotted. After OK, the method stops if all three
	 * are null before and after with auto mode unchanged, or if all three are non-null and equal
	 * to their snapshots with auto mode unchanged; otherwise, once a comparison has run, it asks
	 * and redoes it.
	 */
	public void EncodeSide_Action()
	{
		comp.RePaint_Immed(); // flush outstanding repaints before updating the GUI

		// Start working on encoding
		String supe = comp.file_Encoding; // NULL if not set
		// A per-file value is filled only when missing, so earlier per-file choices are kept; with
		// file_Encoding set and file1st_Encoding null, the first file starts at the global value.
		if ((comp.file_Encoding != null) && (comp.file1st_Encoding == null))
		{
			comp.file1st_Encoding = comp.file_Encoding;
		}
		if ((comp.file_Encoding != null) && (comp.file2nd_Encoding == null))
		{
			comp.file2nd_Encoding = comp.file_Encoding;
		}
		if ((comp.file_Encoding != null) && (comp.filepar_Encoding == null))
		{
			comp.filepar_Encoding = comp.file_Encoding;
		}
		String sup1 = comp.file1st_Encoding;
		String sup2 = comp.file2nd_Encoding;
		String supp = comp.filepar_Encoding;
		boolean asup = comp.Encoding_AutoMode;

		// A new dialog on each call, so it starts from the values set just below.
		encodDialog = new EncodDialog(frame, true, comp);

		encodDialog.set1stFileEncoding(comp.file1st_Encoding);
		encodDialog.set2ndFileEncoding(comp.file2nd_Encoding);
		encodDialog.setparFileEncoding(comp.filepar_Encoding);
		encodDialog.setSaveEncoding(comp.save_Encoding); // NULL if not set
		encodDialog.setAutoMode(comp.Encoding_AutoMode);
		encodDialog.set1stFileDetected(comp.fir_Encoding_Detected);
		encodDialog.set2ndFileDetected(comp.sec_Encoding_Detected);
		encodDialog.setparFileDetected(comp.par_Encoding_Detected);

		if (comp.helpSet == null)
		{ // help set not loaded yet
			try
			{
				ClassLoader cl = DalsalioComp.class.getClassLoader();
				URL url = getClass().getResource(decodedStrings[11]);
				comp.helpSet = new HelpSet(cl, url);
			} catch (Exception ex)
			{
				System.err.println(decodedStrings[14] + decodedStrings[13] + decodedStrings[10]);
				return;
			} catch (ExceptionInInitializerError ei)
			{
				System.err.println(decodedStrings[12]);
				ei.getException().printStackTrace();
			} // show nested exception
		} // get help

		comp.helpBroker = comp.helpSet.createHelpBroker();
		comp.helpBroker.setCurrentView(decodedStrings[9]);

		encodDialog.showEncod();
		if (!encodDialog.getOKHit())
		{
			return;
		}
		comp.file1st_Encoding = encodDialog.get1stFileEncoding();
		comp.file2nd_Encoding = encodDialog.get2ndFileEncoding();
		comp.filepar_Encoding = encodDialog.getparFileEncoding();
		// save_Encoding is stored but takes no part in the change tests below.
		comp.save_Encoding = encodDialog.getSaveEncoding();
		comp.Encoding_AutoMode = encodDialog.getAutoMode();

		//short circuit identical
		if ((comp.file1st_Encoding == null) && (sup1 == null) && (comp.file2nd_Encoding == null)
				&& (sup2 == null) && (comp.filepar_Encoding == null) && (supp == null)
				&& (asup == comp.Encoding_AutoMode))
		{
			return;
		} // all NULL - was never set

		// Each flag becomes true only when that encoding is non-null and equal to its snapshot; a
		// null on either side leaves it false. So if sup1 and the new first encoding are both null
		// while the second encoding changed, chg1 stays false and the method goes on toward a
		// recompare.
		boolean chg1 = false;
		boolean chg2 = false;
		boolean chp = false;
		if ((comp.file1st_Encoding != null) && (sup1 != null) && (comp.file1st_Encoding.equals(sup1)))
		{
			chg1 = true;
		}
		if ((comp.file2nd_Encoding != null) && (sup2 != null) && (comp.file2nd_Encoding.equals(sup2)))
		{
			chg2 = true;
		}
		if ((comp.filepar_Encoding != null) && (supp != null) && (comp.filepar_Encoding.equals(supp)))
		{
			chp = true;
		}
		if ((chg1 == true) && (chg2 == true) && (chp == true) && (asup == comp.Encoding_AutoMode))
		{
			return;
		} //nothing changed

		// No diff thread on comp means no comparison has run, so the new encodings wait for the
		// next one.
		if ((comp.secondDiffThread == null) && (comp.diffThread == null))
		{
			return;
		} // not compared yet

		int yn = JOptionPane.showConfirmDialog(comp.mainWindow, ReBu.grbGet(decodedStrings[5]),
				ReBu.grbGet(decodedStrings[0]), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
		if (yn != JOptionPane.YES_OPTION)
		{
			return;
		}

		if ((comp.mergeBar.isVisible()) && (comp.folderMerge == true))
		{
			comp.Compare_Act_Next = decodedStrings[4];
			comp.compare_Dirs = false;
			comp.Compare_Action(true);
			return;
		}
		if ((comp.mergeBar.isVisible()) && (comp.folderMerge == false))
		{
			comp.Compare_Act_Next = decodedStrings[7];
			comp.compare_Dirs = false;
			comp.Compare_Action(true);
			return;
		}

		// In folder compare mode nothing is rerun here.
		if (comp.compare_Dirs == false)
		{
			comp.Compare_Act_Next = null;
			comp.Compare_Action(false);
			return;
		}
	} //EncodeSide_Action

	/**
	 * Edits keyboard shortcuts through a 90-row table: rows 0 to 83 hold accelerators for the menu
	 * items returned by GetMenit, and rows 84 to 89 hold mnemonics for the three merge buttons and
	 * their alternates. The table is copied before the dialog opens and compared on column 1
	 * afterwards with the same null-aware row test as SynftSide_Action. On a change, every
	 * accelerator is cleared and each non-null row bound again, then the merge-button mnemonics
	 * are reapplied if the merge bar is showing with merge data.
	 */
	public void ShortsSide_Action()
	{
		final boolean DTP = ReBu.flag;
		final String[][] eyc = new String[90][2];
		String[][] eyb = new String[90][2];
		String[][] eye = new String[90][2];
		comp.RePaint_Immed(); // flush outstanding repaints before updating the GUI

		// Start working on shortcut

		if (shortcutDialog == null)
		{
			shortcutDialog = new ShortcutDialog(frame, true, comp);
		}
		eye = shortcutDialog.getShortdata();
		// dup local copy
		for (int ibp = 0; ibp < eyc.length; ++ibp)
		{
			// Copies both columns of each row into a separate array; with ReBu.flag set only row 0
			// is copied.
			eyc[ibp][0] = eye[ibp][0];
			eyc[ibp][1] = eye[ibp][1];
			if (DTP)
			{
				break;
			}
		}

		if (comp.helpSet == null)
		{ // help set not loaded yet
			try
			{
				ClassLoader cl = DalsalioComp.class.getClassLoader();
				URL url = getClass().getResource(decodedStrings[11]);
				comp.helpSet = new HelpSet(cl, url);
			} catch (Exception ex)
			{
				System.err.println(decodedStrings[14] + decodedStrings[13] + decodedStrings[10]);
				return;
			} catch (ExceptionInInitializerError ei)
			{
				System.err.println(decodedStrings[12]);
				ei.getException().printStackTrace();
			} // show nested exception
		} // get help

		comp.helpBroker = comp.helpSet.createHelpBroker();
		comp.helpBroker.setCurrentView(decodedStrings[9]);

		shortcutDialog.showShort();
		if (!shortcutDialog.getOKHit())
		{
			return;
		}

		//check for change
		eyb = shortcutDialog.getShortdata();
		int tpi;
		for (tpi = 0; tpi < eyc.length; ++tpi)
		{
			if ((eyc[tpi][1] == null) && (eyb[tpi][1] == null))
			{
				if (!DTP)
				{
					continue;
				}
			} //both null
			if (((eyc[tpi][1] == null) && (eyb[tpi][1] != null)) ||
			//old null new not
					((eyc[tpi][1] != null) && (eyb[tpi][1] == null))) //old not; new null
			{
				if (!DTP)
				{
					break;
				}
			} //  not matching
			if (eyc[tpi][1].equals(eyb[tpi][1]))
			{ // value same
				if (!DTP)
				{
					continue;
				}
			}
			break;
		}
		if (tpi == eyc.length)
		{
			return; //no change, dont update GUI
		}

		// shortcuts changed; clear old accelerators and bind the new ones
		ClearShortcuts();
		// Clearing first means a row that is now null leaves its menu item with no accelerator
		// instead of the old one.
		for (int six = 0; six < eyb.length; ++six)
		{
			if (eyb[six][1] != null)
			{
				// For rows 84 to 89 the mnemonic is the character at index 2 of the row's string,
				// so those strings need at least three characters; row 86, for example, sets
				// insertMnemonic.
				if (six < 84)
				{
					JMenuItem mit = GetMenit(six);
					// keyBindings receives the row's binding string together with the menu item
					// for that row.
					comp.keyBindings._addKeyBinding(eyb[six][1], mit);
				} else
				{
					// mnemonic keys for the merge buttons
					switch (six)
					{
					case 84:
						comp.deleteMnemonic = eyb[six][1].charAt(2);
						break;
					case 85:
						comp.matchMnemonic = eyb[six][1].charAt(2);
						break;
					case 86:
						comp.insertMnemonic = eyb[six][1].charAt(2);
						break;
					case 87:
						comp.altDeleteMnemonic = eyb[six][1].charAt(2);
						break;
					case 88:
						comp.altMatchMnemonic = eyb[six][1].charAt(2);
						break;
					case 89:
						comp.altInsertMnemonic = eyb[six][1].charAt(2);
						break;
					default:
						break;
					}
				}
			}
			if (DTP)
			{
				break;
			}
		}

		if (comp.mergeBar.isVisible() && (comp.mergeData != null))
		{
			// Without ReBu.flag, outside alternate mnemonic mode the three buttons get their
			// primary mnemonics and the method returns; in alternate mode all three get the
			// alternate ones.
			if (!comp.altMnemonicMode)
			{
				comp.deleteColorButton.setMnemonic(comp.deleteMnemonic);
				comp.insertColorButton.setMnemonic(comp.insertMnemonic);
				if (!((String) comp.mrgList.getItemAt(comp.mergeListIndex)).startsWith(""))
				{
					comp.matchColorButton.setMnemonic(comp.altMatchMnemonic);
					if (DTP)
					{
						comp.matchColorButton.setMnemonic(comp.matchMnemonic);
					}
				} else
				{
					comp.matchColorButton.setMnemonic(comp.matchMnemonic);
				}
				if (!DTP)
				{
					return;
				}
			}
			comp.deleteColorButton.setMnemonic(comp.altDeleteMnemonic);
			comp.matchColorButton.setMnemonic(comp.altMatchMnemonic);
			comp.insertColorButton.setMnemonic(comp.altInsertMnemonic);
		}

	} // ShortsSide_Action

	/**
	 * Removes the accelerator from all 84 menu items that GetMenit can return, slot 56 being
	 * fileSavSet; ShortsSide_Action calls it before rebinding, so only the new table's bindings
	 * remain.
	 */
	public void ClearShortcuts()
	{
		//clear shortcut accelerators
		comp.shortcutItem0.setAccelerator(null);
		comp.shortcutItem1.setAccelerator(null);
		comp.shortcutItem2.setAccelerator(null);
		comp.shortcutItem3.setAccelerator(null);
		comp.shortcutItem4.setAccelerator(null);
		comp.shortcutItem5.setAccelerator(null);
		comp.shortcutItem6.setAccelerator(null);
		comp.shortcutItem7.setAccelerator(null);
		comp.shortcutItem8.setAccelerator(null);
		comp.shortcutItem9.setAccelerator(null);
		comp.shortcutItem10.setAccelerator(null);
		comp.shortcutItem11.setAccelerator(null);
		comp.shortcutItem12.setAccelerator(null);
		comp.shortcutItem13.setAccelerator(null);
		comp.shortcutItem14.setAccelerator(null);
		comp.shortcutItem15.setAccelerator(null);
		comp.shortcutItem16.setAccelerator(null);
		comp.shortcutItem17.setAccelerator(null);
		comp.shortcutItem18.setAccelerator(null);
		comp.shortcutItem19.setAccelerator(null);

		comp.shortcutItem20.setAccelerator(null);
		comp.shortcutItem21.setAccelerator(null);
		comp.shortcutItem22.setAccelerator(null);
		comp.shortcutItem23.setAccelerator(null);
		comp.shortcutItem24.setAccelerator(null);
		comp.shortcutItem25.setAccelerator(null);
		comp.shortcutItem26.setAccelerator(null);

		comp.shortcutItem27.setAccelerator(null);
		comp.shortcutItem28.setAccelerator(null);
		comp.shortcutItem29.setAccelerator(null);
		comp.shortcutItem30.setAccelerator(null);
		comp.shortcutItem31.setAccelerator(null);
		comp.shortcutItem32.setAccelerator(null);
		comp.shortcutItem33.setAccelerator(null);
		comp.shortcutItem34.setAccelerator(null);
		comp.shortcutItem35.setAccelerator(null);
		comp.shortcutItem36.setAccelerator(null);
		comp.shortcutItem37.setAccelerator(null);
		comp.shortcutItem38.setAccelerator(null);
		comp.shortcutItem39.setAccelerator(null);
		comp.shortcutItem40.setAccelerator(null);
		comp.shortcutItem41.setAccelerator(null);
		comp.shortcutItem42.setAccelerator(null);
		comp.shortcutItem43.setAccelerator(null);
		comp.shortcutItem44.setAccelerator(null);

		comp.shortcutItem45.setAccelerator(null);
		comp.shortcutItem46.setAccelerator(null);
		comp.shortcutItem47.setAccelerator(null);
		comp.shortcutItem48.setAccelerator(null);
		comp.shortcutItem49.setAccelerator(null);
		comp.shortcutItem50.setAccelerator(null);
		comp.shortcutItem51.setAccelerator(null);
		comp.shortcutItem52.setAccelerator(null);

		comp.shortcutItem53.setAccelerator(null);
		comp.shortcutItem54.setAccelerator(null);
		comp.shortcutItem55.setAccelerator(null);
		comp.fileSavSet.setAccelerator(null);
		comp.shortcutItem57.setAccelerator(null);
		comp.shortcutItem58.setAccelerator(null);
		comp.shortcutItem59.setAccelerator(null);
		comp.shortcutItem60.setAccelerator(null);
		comp.shortcutItem61.setAccelerator(null);
		comp.shortcutItem62.setAccelerator(null);
		comp.shortcutItem63.setAccelerator(null);
		comp.shortcutItem64.setAccelerator(null);
		comp.shortcutItem65.setAccelerator(null);
		comp.shortcutItem66.setAccelerator(null);
		comp.shortcutItem67.setAccelerator(null);
		comp.shortcutItem68.setAccelerator(null);
		comp.shortcutItem69.setAccelerator(null);
		comp.shortcutItem70.setAccelerator(null);
		comp.shortcutItem71.setAccelerator(null);
		comp.shortcutItem72.setAccelerator(null);
		comp.shortcutItem73.setAccelerator(null);
		comp.shortcutItem74.setAccelerator(null);
		comp.shortcutItem75.setAccelerator(null);
		comp.shortcutItem76.setAccelerator(null);
		comp.shortcutItem77.setAccelerator(null);
		comp.shortcutItem78.setAccelerator(null);
		comp.shortcutItem79.setAccelerator(null);
		comp.shortcutItem80.setAccelerator(null);
		comp.shortcutItem81.setAccelerator(null);
		comp.shortcutItem82.setAccelerator(null);
		comp.shortcutItem83.setAccelerator(null);

	}

	// menu item bound to the given shortcut slot
	public JMenuItem GetMenit(int ou)
	{
		// Maps a shortcut row to its menu item: rows 0 to 83 map to the shortcutItem of the same
		// number, except row 56, which is fileSavSet. Any other value, negative or above 83, falls
		// back to shortcutItem83 rather than failing.
		switch (ou)
		{
		case 0:
			return comp.shortcutItem0;
		case 1:
			return comp.shortcutItem1;
		case 2:
			return comp.shortcutItem2;
		case 3:
			return comp.shortcutItem3;
		case 4:
			return comp.shortcutItem4;
		case 5:
			return comp.shortcutItem5;
		case 6:
			return comp.shortcutItem6;
		case 7:
			return comp.shortcutItem7;
		case 8:
			return comp.shortcutItem8;
		case 9:
			return comp.shortcutItem9;
		case 10:
			return comp.shortcutItem10;
		case 11:
			return comp.shortcutItem11;
		case 12:
			return comp.shortcutItem12;
		case 13:
			return comp.shortcutItem13;
		case 14:
			return comp.shortcutItem14;
		case 15:
			return comp.shortcutItem15;
		case 16:
			return comp.shortcutItem16;
		case 17:
			return comp.shortcutItem17;
		case 18:
			return comp.shortcutItem18;
		case 19:
			return comp.shortcutItem19;
		case 20:
			return comp.shortcutItem20;
		case 21:
			return comp.shortcutItem21;
		case 22:
			return comp.shortcutItem22;
		case 23:
			return comp.shortcutItem23;
		case 24:
			return comp.shortcutItem24;
		case 25:
			return comp.shortcutItem25;
		case 26:
			return comp.shortcutItem26;
		case 27:
			return comp.shortcutItem27;
		case 28:
			return comp.shortcutItem28;
		case 29:
			return comp.shortcutItem29;
		case 30:
			return comp.shortcutItem30;
		case 31:
			return comp.shortcutItem31;
		case 32:
			return comp.shortcutItem32;
		case 33:
			return comp.shortcutItem33;
		case 34:
			return comp.shortcutItem34;
		case 35:
			return comp.shortcutItem35;
		case 36:
			return comp.shortcutItem36;
		case 37:
			return comp.shortcutItem37;
		case 38:
			return comp.shortcutItem38;
		case 39:
			return comp.shortcutItem39;
		case 40:
			return comp.shortcutItem40;
		case 41:
			return comp.shortcutItem41;
		case 42:
			return comp.shortcutItem42;
		case 43:
			return comp.shortcutItem43;
		case 44:
			return comp.shortcutItem44;
		case 45:
			return comp.shortcutItem45;
		case 46:
			return comp.shortcutItem46;
		case 47:
			return comp.shortcutItem47;
		case 48:
			return comp.shortcutItem48;
		case 49:
			return comp.shortcutItem49;
		case 50:
			return comp.shortcutItem50;
		case 51:
			return comp.shortcutItem51;
		case 52:
			return comp.shortcutItem52;
		case 53:
			return comp.shortcutItem53;
		case 54:
			return comp.shortcutItem54;
		case 55:
			return comp.shortcutItem55;
		case 56:
			return comp.fileSavSet;
		case 57:
			return comp.shortcutItem57;
		case 58:
			return comp.shortcutItem58;
		case 59:
			return comp.shortcutItem59;
		case 60:
			return comp.shortcutItem60;
		case 61:
			return comp.shortcutItem61;
		case 62:
			return comp.shortcutItem62;
		case 63:
			return comp.shortcutItem63;
		case 64:
			return comp.shortcutItem64;
		case 65:
			return comp.shortcutItem65;
		case 66:
			return comp.shortcutItem66;
		case 67:
			return comp.shortcutItem67;
		case 68:
			return comp.shortcutItem68;
		case 69:
			return comp.shortcutItem69;
		case 70:
			return comp.shortcutItem70;
		case 71:
			return comp.shortcutItem71;
		case 72:
			return comp.shortcutItem72;
		case 73:
			return comp.shortcutItem73;
		case 74:
			return comp.shortcutItem74;
		case 75:
			return comp.shortcutItem75;
		case 76:
			return comp.shortcutItem76;
		case 77:
			return comp.shortcutItem77;
		case 78:
			return comp.shortcutItem78;
		case 79:
			return comp.shortcutItem79;
		case 80:
			return comp.shortcutItem80;
		case 81:
			return comp.shortcutItem81;
		case 82:
			return comp.shortcutItem82;
		case 83:
			return comp.shortcutItem83;
		default:
			return comp.shortcutItem83;
		} //switch

	}

	/**
	 * Restores built-in defaults across comp: ignore options off, show settings to fixed values
	 * (tabsat 8, context 10, whenAt 400, show_Ipct 50), DalsalioComp's static fonts and colors,
	 * every toolbar visible except guifmemb, folder filters null, encodings unset with auto mode
	 * on, and the split-view scroll markers shown. Refr_Action then redraws, and if either
	 * difference count is non-zero the user is asked whether to rerun the comparison. The saved
	 * snapshot fields are not touched.
	 */
	public void ResetsSide_Action()
	{
		final boolean DTP = ReBu.flag;

		comp.RePaint_Immed(); // flush outstanding repaints before updating the GUI

		// Start working on result
		comp.ignore_Case = false;
		comp.ignore_Whitespace = false;
		comp.ignore_Leadingspace = false;
		comp.ignore_Embeddedspace = false;
		comp.ignore_Trailingspace = false;
		comp.ignore_Blanklines = false;
		comp.ignore_Case_4Merge = false;
		comp.ignore_Whitespace_4Merge = false;
		comp.ignore_Blanklines_4Merge = false;

		comp.tabsat = 8;
		comp.show_Only = false;
		comp.show_Text = true;
		comp.context = 10;
		comp.show_When = true;
		comp.whenAt = 400;
		comp.show_Idif = true;
		comp.show_Ipct = 50;
		comp.show_Istr = false;
		comp.show_Ichr = true;
		comp.show_Alsl = false;
		comp.show_Lino = true;
		comp.show_Synt = false;
		comp.show_IgDifs = false;

		// The system properties serve as defaults of this Properties object, so getProperty falls
		// back to them for the key in table entry 6; the result, null if the key is absent,
		// becomes EOL_options.
		Properties systemProperties = new Properties(System.getProperties());
		String currentSystemProperty = systemProperties.getProperty(decodedStrings[6]);
		comp.EOL_options = currentSystemProperty;

		comp.dalsalioMatchfont = DalsalioComp.DF_match;
		comp.dalsalioInserfont = DalsalioComp.DF_inser;
		comp.dalsalioDeletfont = DalsalioComp.DF_delet;
		comp.dalsalioLinumfont = DalsalioComp.DF_linum;
		comp.dalsalioFillrfont = DalsalioComp.DF_fillr;
		comp.dalsalioMatchBackg = DalsalioComp.DC_matcg;
		comp.dalsalioMatchColor = DalsalioComp.DC_match;
		comp.dalsalioInserBackg = DalsalioComp.DC_inseg;
		comp.dalsalioInserColor = DalsalioComp.DC_inser;
		comp.dalsalioDeletBackg = DalsalioComp.DC_deleg;
		comp.dalsalioDeletColor = DalsalioComp.DC_delet;
		comp.dalsalioChangBackg = DalsalioComp.DC_chang;
		comp.dalsalioSelecBackg = DalsalioComp.DC_seleg;
		comp.dalsalioSelecColor = DalsalioComp.DC_selec;
		comp.dalsalioLinumBackg = DalsalioComp.DC_linog;
		comp.dalsalioLinumColor = DalsalioComp.DC_linoc;
		comp.dalsalioFillrBackg = DalsalioComp.DC_fillg;
		comp.dalsalioFillrColor = DalsalioComp.DC_fillc;

		comp.split_View = true;
		comp.split_Vert = true;
		comp.guiftolb.setVisible(true);
		comp.view_Tbar = true;

		comp.guifedib.setVisible(true);
		comp.view_Ebar = true;
		comp.guifopvb.setVisible(true);
		comp.view_Obar = true;
		comp.guifstyb.setVisible(true);
		comp.view_Ybar = true;
		comp.guifvewb.setVisible(true);
		comp.view_Vbar = true;

		comp.view_Cbar = true;
		// guifcedb is hidden while the merge bar is showing, unless ReBu.flag is set, even though
		// view_Cbar is set true just above.
		if (comp.mergeBar.isVisible())
		{
			comp.guifcedb.setVisible(false);
			if (DTP)
			{
				comp.guifcedb.setVisible(comp.view_Cbar);
			}
		} else
		{
			comp.guifcedb.setVisible(comp.view_Cbar);
		}

		comp.guifnavb.setVisible(true);
		comp.mrgList.setVisible(true);
		comp.view_Nbar = true;

		comp.guifmemb.setVisible(false);
		comp.view_Memm = false;

		comp.guifsrak.setVisible(true);
		comp.guiffrak.setVisible(true);
		comp.show_Subs = false;
		comp.show_Dfon = false;
		comp.show_Mats = true;
		comp.show_Adds = true;
		comp.show_Dels = true;
		comp.show_Chgs = true;

		// Folder filters go back to null; setupOptions and getallOptions turn them into empty
		// strings before they are compared.
		comp.igno_Subs = null;
		comp.igno_Fils = null;
		comp.iafe = false;
		comp.igno_Typs = null;
		comp.iate = false;
		comp.veri_Cbxb = false;
		comp.veri_Ctxt = false;
		comp.veri_subf = false;
		comp.igno_mdat = false;
		comp.igno_Fsiz = false;
		comp.igno_syml = false;

		comp.show_Fnod = false;
		comp.ifld_Begi = 0;
		comp.ifld_Endi = 0;
		comp.ignore_Field = false;
		comp.ignore_Rexps = false;
		comp.ignore_Field_4Merge = false;
		comp.ignore_Rexps_4Merge = false;

		comp.auto_Diff = false;
		comp.auto_Html = false;
		comp.auto_Merg = false;
		comp.auto_RCS = false;
		comp.jiff_Onsw = false;
		comp.smat_Exts = 0;
		comp.asav_Sets_Prompt = false;
		comp.asav_Sets_Quiet = true;
		comp.dontAsk_Wrap = false;

		comp.file_Encoding = null;
		comp.file1st_Encoding = null;
		comp.file2nd_Encoding = null;
		comp.filepar_Encoding = null;
		comp.save_Encoding = null;
		comp.EOL_AutoMode = false;
		comp.Encoding_AutoMode = true;
		comp.shiftPos = decodedStrings[3];
		// The shift button's icon comes from resource table entry 1 and its tooltip from entry 2,
		// alongside shiftPos being set to entry 3.
		comp.shifButton.setIcon(new ImageIcon(getClass().getResource(decodedStrings[1])));
		comp.shifButton.setToolTipText(ReBu.grbGet(decodedStrings[2]));

		comp.smerge_Promote = false;
		comp.SRB_savrep = false;
		comp.SRB_savcon = true;
		comp.SRB_savbak = false;
		comp.SRB_savjou = false;

		// Rectangles built from width and height alone sit at origin 0,0: 600 by 450 and 600 by
		// 350.
		comp.O_frBounds = new Rectangle(600, 450);
		comp.O_guBounds = new Rectangle(600, 350);

		comp.guifScroll_Bar.setVisible(true);
		comp.togpScroll_Bar.setVisible(false);
		comp.guiftog_Scm.setVisible(false);
		comp.guif1st_Scm.setVisible(true);
		comp.guif2nd_Scm.setVisible(true);

		comp.Refr_Action();
		// Here the difference counts, not diffLength, decide whether a recompare is offered.
		if ((comp.firstDiffCount != 0) || (comp.secondDiffCount != 0))
		{
			int yn = JOptionPane.showConfirmDialog(comp.mainWindow, ReBu.grbGet(decodedStrings[5]),
					ReBu.grbGet(decodedStrings[0]), JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE);
			if (yn != JOptionPane.YES_OPTION)
			{
				return;
			}

			if (comp.mergeBar.isVisible())
			{
				if (comp.folderMerge == true)
				{
					comp.Compare_Act_Next = decodedStrings[4];
					comp.compare_Dirs = false;
					comp.Compare_Action(true);
					return;
				}
				comp.Compare_Act_Next = decodedStrings[7];
				comp.compare_Dirs = false;
				comp.Compare_Action(true);
				return;
			}
			if (comp.compare_Dirs == false)
			{
				comp.Compare_Act_Next = null;
				comp.Compare_Action(false);
				return;
			}
			comp.Dir_CompSel_Action();
			return;
		}
	} // ResetsSide_Action

	/**
	 * Edits the filter plug-in table, each row holding seven strings. The rows are copied before
	 * the dialog opens and, after OK, compared field by field; a different row count counts as a
	 * change without any row being compared. On a change, dalsalioFilterPlugins and the compare
	 * and merge plug-in lists on comp are replaced, and a comparison that has already run is
	 * redone after confirmation.
	 */
	public void FiltrSide_Action()
	{
		final boolean DTP = ReBu.flag;
		//perform side acts for plugins
		comp.RePaint_Immed(); // flush outstanding repaints before updating the GUI

		if (comp.filterDialog == null)
		{
			comp.filterDialog = new FilterPIDialog(frame, true, comp);
		}
		String[][] eye = comp.filterDialog.getFilterPIs();
		comp.dalsalioFilterPlugins = eye;
		// dup local copy
		String[][] eyc = new String[eye.length][7];
		// Copies all seven columns of each row into a new array; with ReBu.flag set only row 0 is
		// copied.
		for (int ibp = 0; ibp < eyc.length; ++ibp)
		{
			eyc[ibp][0] = eye[ibp][0];
			eyc[ibp][1] = eye[ibp][1];
			eyc[ibp][2] = eye[ibp][2];
			eyc[ibp][3] = eye[ibp][3];
			eyc[ibp][4] = eye[ibp][4];
			eyc[ibp][5] = eye[ibp][5];
			eyc[ibp][6] = eye[ibp][6];
			if (DTP)
			{
				break;
			}
		}

		// Start working on result

		if (comp.helpSet == null)
		{ // help set not loaded yet
			try
			{
				ClassLoader cl = DalsalioComp.class.getClassLoader();
				URL url = getClass().getResource(decodedStrings[11]);
				comp.helpSet = new HelpSet(cl, url);
			} catch (Exception ex)
			{
				System.err.println(decodedStrings[14] + decodedStrings[13] + decodedStrings[10]);
				return;
			} catch (ExceptionInInitializerError ei)
			{
				System.err.println(decodedStrings[12]);
				ei.getException().printStackTrace();
			} // show nested exception
		} // get help

		comp.helpBroker = comp.helpSet.createHelpBroker();
		comp.helpBroker.setCurrentView(decodedStrings[9]);

		comp.filterDialog.showFilpi();
		if (!comp.filterDialog.getOKHit())
		{
			return;
		}

		//make sure anything changed
		String[][] eyb = comp.filterDialog.getFilterPIs();

		if (eyc.length == eyb.length)
		{
			int tpi;
			for (tpi = 0; tpi < eyc.length; ++tpi)
			{ //compare all
				// Fields are compared with equals called on the copied value, so every copied
				// field is expected to be non-null; the first differing row ends the loop with tpi
				// below the row count.
				if ((!eyc[tpi][0].equals(eyb[tpi][0])) || (!eyc[tpi][1].equals(eyb[tpi][1]))
						|| (!eyc[tpi][2].equals(eyb[tpi][2])) || (!eyc[tpi][3].equals(eyb[tpi][3]))
						|| (!eyc[tpi][4].equals(eyb[tpi][4])) || (!eyc[tpi][5].equals(eyb[tpi][5]))
						|| (!eyc[tpi][6].equals(eyb[tpi][6])))
				{
					break;
				} // not matching
			}
			if (tpi == eyc.length)
			{
				return;
			} // none changed
		}

		comp.dalsalioFilterPlugins = eyb;
		comp.dalsalioCompareFilterPlugins = comp.filterDialog.getCompareFilterPIs();
		comp.dalsalioMergeFilterPlugins = comp.filterDialog.getMergeFilterPIs();

		// only recompare if a compare has been done
		if ((comp.secondDiffThread != null) || (comp.diffThread != null))
		{
			int yn;
			yn = JOptionPane.showConfirmDialog(comp.mainWindow, ReBu.grbGet(decodedStrings[5]),
					ReBu.grbGet(decodedStrings[0]), JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE);
			if (yn != JOptionPane.YES_OPTION)
			{
				return;
			}

			//issue compare
			if (comp.mergeBar.isVisible())
			{
				if (comp.folderMerge == true)
				{
					comp.Compare_Act_Next = decodedStrings[4];
					comp.compare_Dirs = false;
					comp.Compare_Action(true);
					return;
				}
				comp.Compare_Act_Next = decodedStrings[7];
				comp.compare_Dirs = false;
				comp.Compare_Action(true);

				return;
			}
			if (comp.compare_Dirs == false)
			{
				comp.Compare_Act_Next = null;
				comp.compare_Dirs = false;
				comp.Compare_Action(false);
				return;
			}
			// is in folder compare mode
			comp.Dir_CompSel_Action();
			return;

		}

	} // FiltrSide_Action

	/**
	 * Scrolls the single folder tree so the row at comp.toggleTreeIndex sits three rows below the
	 * top, then queues NdifTreeToggleTask with its path. The path is taken from toggleTreePaths by
	 * index, so the index must be in range. getRowForPath returns -1 when the path is not showing,
	 * for example under a collapsed folder; then nothing scrolls and a message with the 1-based
	 * index and the path goes to standard error.
	 */
	public void NdifFTreeTog_Action()
	{ // scroll the toggle tree to the current folder difference
		final boolean DTP = ReBu.flag;

		final int spad = 3;
		final int noK = -1;

		int selectedTree = comp.selectedTree;
		if (comp.toggleTree != null)
		{
			TreePath targPath = (TreePath) comp.toggleTreePaths.elementAt(comp.toggleTreeIndex);
			int call = comp.toggleTree.getRowForPath(targPath);
			if (call != noK)
			{ // path visible (expanded), just scroll to it
				int vont = comp.toggleTree.getRowHeight();
				// Row 10 with 16-pixel rows gives (10 - 3) * 16 = 112, leaving three rows above
				// the target; rows 0 to 2 give a negative value.
				int vno = (call - spad) * vont;
				comp.ftveScroll_Bar.setValue(vno);
				SwingUtilities.invokeLater(new NdifTreeToggleTask(this, targPath));

				// Without ReBu.flag a visible path ends the method here; with it, the not-found
				// message is printed as well.
				if (!DTP)
				{
					return;
				}
			}

			// tree path not found
			{
				String ded = targPath.toString();
				String fm = ReBu.grbGet(decodedStrings[16]);
				// The index is printed 1-based: toggleTreeIndex 4 prints as 5.
				System.err.println(MessageFormat.format(fm, new Object[]
				{ new Integer(comp.toggleTreeIndex + 1), ded }));
			}
		}

	}//NdifFTreeTog_Action

	/**
	 * Does the same for the two split trees, both indexed by comp.splitTreeIndex. The first tree
	 * is scrolled through fsveScroll_Bar and NdifTreeSplitTask is queued; the second tree is not
	 * scrolled here, and SelectTreePathTask is queued only when its path is showing. An empty path
	 * list returns at once, so an empty first list skips the second tree too, while a null list
	 * only skips its own tree.
	 */
	public void NdifFTreeSpl_Action()
	{ // scroll the split trees to the current folder difference
		final boolean DTP = ReBu.flag;

		final int spad = 3;
		final int noK = -1;

		int selectedTree = comp.selectedTree;

		// Labeled block: break leaves the first-tree handling and goes on to the second tree
		// instead of returning.
		firstTreeScroll:
		if (comp.firstTree != null)
		{
			if (comp.firstTreePaths != null)
			{
				if (comp.firstTreePaths.size() == 0)
				{
					return;
				}
				TreePath targPath = (TreePath) comp.firstTreePaths.elementAt(comp.splitTreeIndex);
				int call = comp.firstTree.getRowForPath(targPath);
				if (call != noK)
				{ // path visible (expanded), just scroll to it
					int vont = comp.firstTree.getRowHeight();
					int vno = (call - spad) * vont;
					comp.fsveScroll_Bar.setValue(vno);

					SwingUtilities.invokeLater(new NdifTreeSplitTask(this, targPath));

					if (!DTP)
					{
						break firstTreeScroll;
					}
				}

				// tree path not found
				{
					String ded = targPath.toString();
					String fm = ReBu.grbGet(decodedStrings[16]);
					System.err.println(MessageFormat.format(fm, new Object[]
					{ new Integer(comp.splitTreeIndex + 1), ded }));
				}
			}
		}

		if (comp.secondTree != null)
		{
			if (comp.secondTreePaths != null)
			{
				if (comp.secondTreePaths.size() == 0)
				{
					return;
				}
				TreePath targPath = (TreePath) comp.secondTreePaths.elementAt(comp.splitTreeIndex);
				if (comp.secondTree.getRowForPath(targPath) != noK)
				{
					SwingUtilities.invokeLater(new SelectTreePathTask(this, targPath));
				}
			}
		}

	} //NdifFTreeSpl_Action

	/**
	 * Same scrolling as NdifFTreeTog_Action, queuing PdifTreeToggleTask instead; toggleTreePaths
	 * is read with no null or size check, so it must hold an entry at toggleTreeIndex whenever
	 * toggleTree exists.
	 */
	public void PdifFTreeTog_Action()
	{ // scroll the toggle tree to the current folder difference
		final boolean DTP = ReBu.flag;

		final int spad = 3;
		final int noK = -1;

		int selectedTree = comp.selectedTree;
		if (comp.toggleTree != null)
		{
			TreePath targPath = (TreePath) comp.toggleTreePaths.elementAt(comp.toggleTreeIndex);
			int call = comp.toggleTree.getRowForPath(targPath);
			if (call != noK)
			{ // path visible (expanded), just scroll to it
				int vont = comp.toggleTree.getRowHeight();
				int vno = (call - spad) * vont;
				comp.ftveScroll_Bar.setValue(vno);

				SwingUtilities.invokeLater(new PdifTreeToggleTask(this, targPath));

				if (!DTP)
				{
					return;
				}
			}

			// tree path not found
			{
				String ded = targPath.toString();
				String fm = ReBu.grbGet(decodedStrings[16]);
				System.err.println(MessageFormat.format(fm, new Object[]
				{ new Integer(comp.toggleTreeIndex + 1), ded }));
			}
		}

	}//PdifFTreeTog_Action

	/**
	 * Counterpart of NdifFTreeSpl_Action that queues SideActsStatusTask and SelectTreePathTask2.
	 * It has no null or empty checks on the path lists, so each must hold an entry at
	 * splitTreeIndex whenever its tree exists.
	 */
	public void PdifFTreeSpl_Action()
	{ // scroll the split trees to the current folder difference
		final boolean DTP = ReBu.flag;

		final int spad = 3;
		final int noK = -1;

		int selectedTree = comp.selectedTree;

		firstTreeScroll:
		if (comp.firstTree != null)
		{
			TreePath targPath = (TreePath) comp.firstTreePaths.elementAt(comp.splitTreeIndex);
			int call = comp.firstTree.getRowForPath(targPath);
			if (call != noK)
			{ // path visible (expanded), just scroll to it
				int vont = comp.firstTree.getRowHeight();
				int vno = (call - spad) * vont;
				comp.fsveScroll_Bar.setValue(vno);
				SwingUtilities.invokeLater(new SideActsStatusTask(this, targPath));

				if (!DTP)
				{
					break firstTreeScroll;
				}
			}

			// tree path not found
			{
				String ded = targPath.toString();
				String fm = ReBu.grbGet(decodedStrings[16]);
				System.err.println(MessageFormat.format(fm, new Object[]
				{ new Integer(comp.splitTreeIndex + 1), ded }));
			}
		}

		if (comp.secondTree != null)
		{
			TreePath targPath = (TreePath) comp.secondTreePaths.elementAt(comp.splitTreeIndex);
			if (comp.secondTree.getRowForPath(targPath) != noK)
			{
				SwingUtilities.invokeLater(new SelectTreePathTask2(this, targPath));
			}
		}

	} //PdifFTreeSpl_Action

	/**
	 * Static package-level accessor for the private comp field of the given instance.
	 */
	static DalsalioComp getComp(DalsalioSideActs acts)
	{
		return acts.comp;
	}

}//DalsalioSideActs
