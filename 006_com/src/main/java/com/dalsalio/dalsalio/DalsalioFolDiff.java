/*
 * Compares two folders and shows the result as file trees. startCompare splits the ignore lists
 * into arrays on dalsalioComp and passes control to its Compare_Action. writeListings walks each
 * folder through the recursive writeDirListing, writes one listing file per folder and counts the
 * paths found only in the first. finishCompare deletes those files and derives the match, change,
 * delete and insert counts, so it must run after writeListings. buildPanels creates or reuses the
 * tree panels for the split or combined layout, the two update methods turn tree rows into marker
 * blocks, and refreshView ties these together with the status line; almost all shared state lives
 * on dalsalioComp.
 */
package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileOutputStream;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ComponentListener;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.Position;
import javax.swing.tree.TreePath;

import pridanor.ecore.ExpTree;
import pridanor.ecore.ExpTreeFactory;
import pridanor.ecore.FileNode;
import pridanor.ecore.ForestPanel;
import pridanor.ecore.StyleColors;
import pridanor.ecore.StyleFonts;
import pridanor.ecore.TreeColumn;

/**
 * Holds the per-comparison state, the trees and the panels between calls, while widgets, options
 * and results are read from and written to the owning DalsalioComp.
 */
public class DalsalioFolDiff {

	/**
	 * Owner of all widgets, options, counters and block vectors used here; set once by the
	 * constructor and never replaced.
	 */
	private DalsalioComp dalsalioComp;

	/**
	 * Relative entry names gathered by writeDirListing for the first folder; they exist only while
	 * writeListings runs and are set to null afterwards, so writeDirListing checks for null before
	 * adding.
	 */
	Vector leftPaths;
	/**
	 * Second-folder counterpart of leftPaths, with the same lifetime and the same relative-name
	 * format, so both sides can be matched by plain string equality.
	 */
	Vector rightPaths;
	/**
	 * Root of the first walk; writeDirListing reads its path to build relative names and to detect
	 * links that lead back into or above the root, and writeListings clears it after the walk.
	 */
	File firstDir;
	/**
	 * Root of the second walk, used the same way as firstDir and cleared once that walk has
	 * finished.
	 */
	File secondDir;
	/**
	 * Directory part of both listing file paths: listDir, or defaultListDir when listDir is null,
	 * followed by dirSeparator.
	 */
	String firstDirPrefix;
	/**
	 * Base name of both listing files, taken from listName or from a table default when listName
	 * is null; the two files differ only by their suffix.
	 */
	String secondDirPrefix;
	/**
	 * Reset to 0 each time a comparison starts.
	 */
	int selectedRow;
	/**
	 * Left tree of the combined forest, kept so buildPanels can register its resize listener and
	 * hand it to dalsalioComp.combinedTree.
	 */
	ExpTree combinedLeftTree;
	ExpTree firstLeftTree;
	ExpTree secondRightTree;
	JPanel combinedLeftHeader;
	JPanel firstLeftHeader;
	JPanel secondRightHeader;
	/**
	 * The three forests are reused by buildPanels while non-null; a prioritized build sets them to
	 * null so that fresh ones are created from the new comparison result.
	 */
	ForestPanel combinedForest;
	ForestPanel firstForest;
	ForestPanel secondForest;
	/**
	 * Copy of dalsalioComp.show_Dets taken by buildPanels; it controls whether the forests show
	 * details and whether their column headers go into the scroll panes.
	 */
	boolean showDetails;
	/**
	 * Factory of the second side; created only by a prioritized buildPanels call with empty
	 * components, and its models are cross-wired into both split forests.
	 */
	ExpTreeFactory secondFactory;
	/**
	 * Factory that builds the compared or combined models from compareResult; a non-prioritized
	 * buildPanels call reuses the instance made by an earlier prioritized call.
	 */
	ExpTreeFactory firstFactory;
	/**
	 * Created lazily by writeDirListing and shared by every level of the recursion; set back to
	 * null after the second walk so the next comparison starts with a new one.
	 */
	DirSorter dirSorter;
	/**
	 * Reset to 0 before each root walk and increased before every recursive call, so any value
	 * above 0 marks a call below the root call.
	 */
	int directoryDepth;
	/**
	 * Records that buildPanels switched the look and feel, so the switch is undone at the end of
	 * the same call.
	 */
	boolean lookAndFeelSwitched;

	// size listeners for the first, second and combined trees
	ComponentListener leftTreeListener = new LeftTreeResizeListener(this);
	/**
	 * Listeners are created once per instance and attached only when a forest is first built, so
	 * rebuilding with an existing forest does not add them twice.
	 */
	ComponentListener rightTreeListener = new FolDiffLeftColumnResizer(this);
	ComponentListener combinedTreeListener = new FolDiffRightColumnResizer(this);

	/**
	 * Only stores the owner; no panels or trees exist until buildPanels runs.
	 */
	public DalsalioFolDiff(DalsalioComp dalsalioComp) {
		this.dalsalioComp = dalsalioComp;

		this.dirSorter = null;
	}

	/*
		Starts a folder comparison: shows the progress panel,
		builds the ignore lists and hands over to Compare_Action.
	*/

	void startCompare(){

		// Read once per call; when true, the loops below stop after their first pass and some
		// branches that are otherwise exclusive both run.
		boolean flowSwitch = ReBu.flowSwitch;
		String[] ignoSubstree_list = new String[50];
		String[] ignoFilter_list = new String[50];

		// A new comparison starts with the first row selected.
		this.selectedRow = 0;

		// The wait cursor stays until refreshView sets the default cursor again.
		this.dalsalioComp.mainPanel.setCursor (this.dalsalioComp.waitCursor);

		this.dalsalioComp.guifcedb.setVisible(false);
		// The progress panel gets the status label's height and a width of 100; minimum, maximum
		// and preferred sizes are set alike so the layout cannot stretch or shrink it.
		Dimension db = this.dalsalioComp.progressPanel.getSize();
		db.height = this.dalsalioComp.statusLabel.getHeight();
		db.width=100;
		this.dalsalioComp.progressPanel.setMaximumSize(db);
		this.dalsalioComp.progressPanel.setMinimumSize(db);
		this.dalsalioComp.progressPanel.setPreferredSize(db);
		this.dalsalioComp.progressPanel.setVisible(true);
		// Validating and then painting at once makes the panel appear before the long comparison
		// holds up normal repainting.
		this.dalsalioComp.guifsrak.validate();
		this.dalsalioComp.progressPanel.paintImmediately (0, 0,
											 db.width, db.height);

		this.dalsalioComp.RePaint_Immed ();

		// split the ignored sub folders list, adding variants with the other separator

		if (this.dalsalioComp.igno_Subs != null) {

			// An empty list is replaced by a single blank, so the loop produces one blank entry
			// instead of an empty one.
			String guiff_bytes = this.dalsalioComp.igno_Subs;
			if ( guiff_bytes.length() == 0)
				guiff_bytes = this.dalsalioComp.igno_Subs + " ";

			// Each ';'-separated entry can take up to three slots, the entry and one variant per
			// separator kind, and all of them must fit in these 100 slots.
			String[] entries = new String[100];
			int lastSep = -1;
			int nextSep = 0;
			int compgrp_nbr = 0;

			// Worked example: "a\b;c/d" yields "a\b", "a/b", "c/d" and "c\d", so compgrp_nbr ends
			// at 4; the loop ends once indexOf finds no further ';' and returns -1.
			while (nextSep >=0)
			{
				nextSep = guiff_bytes.indexOf (';', lastSep+1);

				// A ';' at index 0 does not count as a split point: the else branch takes the
				// whole rest of the string as one entry, and scanning then continues after that
				// ';'.
				if (nextSep > 0) {
					entries[compgrp_nbr]=guiff_bytes.substring (lastSep+1,nextSep);
					if ( flowSwitch )
							entries[compgrp_nbr]=guiff_bytes.substring (lastSep+1);
				}

				else
					entries[compgrp_nbr]=guiff_bytes.substring (lastSep+1);

				String entry = entries[compgrp_nbr];

				// Only a separator after the first character produces a variant, so an entry
				// beginning with a separator gets no variant from that separator.
				if (entry.indexOf ('\\')>0)
				{
					String entry1 = entry.replace ('\\', '/');
					compgrp_nbr++;
					entries[compgrp_nbr]=entry1;
				}

				// Both checks test the original entry, so an entry holding both separator kinds
				// gets two variants, each with every separator turned into one kind.
				if (entry.indexOf ('/')>0)
				{
					String entry1 = entry.replace ('/','\\');
					compgrp_nbr++;
					entries[compgrp_nbr]=entry1;
				}

				lastSep = nextSep;
				compgrp_nbr++;

				if ( flowSwitch )
						break;
			}

			// The published array is sized to the number of filled slots, so no unused null slots
			// reach the filters.
			this.dalsalioComp.ignosub_list = new String[compgrp_nbr];

			for (int qw=0; qw<compgrp_nbr; qw++)
			{
				this.dalsalioComp.ignosub_list[qw]=entries[qw];
				if ( flowSwitch )
						break;
			}
		}

		// split the ignored files list, adding variants with the other separator

		if (this.dalsalioComp.igno_Fils != null) {

			// Same splitting as for sub folders, filling ignofil_list from igno_Fils.
			String guiff_bytes = this.dalsalioComp.igno_Fils;
			if ( guiff_bytes.length() == 0)
				guiff_bytes = this.dalsalioComp.igno_Fils + " ";

			String[] entries = new String[100];
			int lastSep = -1;
			int nextSep = 0;
			int compgrp_nbr = 0;

			while (nextSep >=0)
			{
				nextSep = guiff_bytes.indexOf (';', lastSep+1);

				if (nextSep > 0) {
					entries[compgrp_nbr]=guiff_bytes.substring (lastSep+1,nextSep);
					if ( flowSwitch )
						entries[compgrp_nbr]=guiff_bytes.substring (lastSep+1);
				}

				else
					entries[compgrp_nbr]=guiff_bytes.substring (lastSep+1);

				String entry = entries[compgrp_nbr];

				if (entry.indexOf ('\\')>0)
				{
					String entry1 = entry.replace ('\\', '/');
					compgrp_nbr++;
					entries[compgrp_nbr]=entry1;
				}

				if (entry.indexOf ('/')>0)
				{
					String entry1 = entry.replace ('/','\\');
					compgrp_nbr++;
					entries[compgrp_nbr]=entry1;
				}

				lastSep = nextSep;
				compgrp_nbr++;

				if ( flowSwitch )
						break;
			}

			// Sized exactly to the filled slots, as for the sub folder list.
			this.dalsalioComp.ignofil_list = new String[compgrp_nbr];

			for (int qw=0; qw<compgrp_nbr; qw++)
			{
				this.dalsalioComp.ignofil_list[qw]=entries[qw];
				if ( flowSwitch )
						break;
			}
		}


	// The folder mode flag is set before Compare_Action is called, and the next action is taken
	// from the string table.
	this.dalsalioComp.compare_Dirs = true;
	this.dalsalioComp.Compare_Act_Next = decodedStrings[58];

	// Control passes to the owner here; this method does no comparing itself.
	this.dalsalioComp.Compare_Action (false);

	}

	/*
		Writes a listing file for each compared folder and counts
		the files of the first folder that are missing in the second.

		firstLinks, secondLinks: link paths skipped while listing
		leftPaths, rightPaths: relative paths of the listed entries
	*/

	void writeListings() {

		// For the three listed serial numbers an error task is queued on the event thread and the
		// method returns before any listing file is written.
		boolean flowSwitch = ReBu.flowSwitch;
		if (this.dalsalioComp.serial_No == 77077 || this.dalsalioComp.serial_No == 99099
			|| this.dalsalioComp.serial_No == 111011) {
			SwingUtilities.invokeLater(new SerialCheckFailure(this));
			return;
		}

		BufferedWriter listFile = null;

		// With no listing directory configured, the default directory is used; either way the
		// separator is appended so the file name can be joined directly.
		if (this.dalsalioComp.listDir == null ) {
			this.firstDirPrefix = new String (this.dalsalioComp.defaultListDir + this.dalsalioComp.dirSeparator);
			if ( flowSwitch )
				this.firstDirPrefix = new String (this.dalsalioComp.listDir + this.dalsalioComp.dirSeparator);
			}
		else
			this.firstDirPrefix = new String (this.dalsalioComp.listDir + this.dalsalioComp.dirSeparator);

		if (this.dalsalioComp.listName == null) {
			this.secondDirPrefix = new String (decodedStrings[4]);
			if ( flowSwitch )
				this.secondDirPrefix = this.dalsalioComp.listName;
		}
		else
			this.secondDirPrefix = this.dalsalioComp.listName;

		// The listing path is directory plus base name plus a table suffix, and it is stored on
		// dalsalioComp so finishCompare can delete the file later.
		this.dalsalioComp.firstListFile = new String (this.firstDirPrefix + this.secondDirPrefix + decodedStrings[2]);

		try {
			// FileOutputStream here comes from the archive-aware de.schlichtherle.io package, and
			// the writer uses a character set named in the table; if opening fails a dialog is
			// shown and the whole method stops, so no second listing or counts are made.
			FileOutputStream fromFileStream = new FileOutputStream (this.dalsalioComp.firstListFile);
			listFile = new BufferedWriter (new OutputStreamWriter (fromFileStream,decodedStrings[5]));
		}
		catch (IOException ex) { JOptionPane.showMessageDialog (this.dalsalioComp.frame, ex.getClass ().getName () + decodedStrings[1] + ex.getMessage (),
						decodedStrings[0], JOptionPane.ERROR_MESSAGE); return; }

		// Capacity 1000 growing by 1000 keeps reallocation rare for large trees.
		this.leftPaths = new Vector (1000,1000);
		this.dalsalioComp.firstLinks = new Vector (100,100);
		this.firstDir = new File (this.dalsalioComp.fir_CompareDir);

		// A missing first folder leaves an empty listing file rather than raising an error.
		if (this.firstDir.exists()) {
			this.directoryDepth = 0;
			writeDirListing (this.firstDir, listFile, true);
		}

		// Run after each walk, before the next file is opened, so archives touched during the walk
		// are released; any exception is ignored.
		try { File.umount (); } catch (Exception e) {} // unmount archive file systems
		this.firstDir = null;

		try {
			// A failure while closing is reported, but the method still goes on to the second
			// folder.
			listFile.flush ();
			listFile.close ();
		}
		catch (IOException ex) { JOptionPane.showMessageDialog (this.dalsalioComp.frame, ex.getClass ().getName () + decodedStrings[1] + ex.getMessage (),
						decodedStrings[0], JOptionPane.ERROR_MESSAGE); }

		listFile = null;

		// The second listing differs from the first only by its suffix.
		this.dalsalioComp.secondListFile = new String (this.firstDirPrefix + this.secondDirPrefix + decodedStrings[6]);

		try {
			FileOutputStream fromFileStream = new FileOutputStream (this.dalsalioComp.secondListFile);
			listFile = new BufferedWriter (new OutputStreamWriter (fromFileStream,decodedStrings[5]));
		}
		catch (IOException ex) { JOptionPane.showMessageDialog (this.dalsalioComp.frame, ex.getClass ().getName () + decodedStrings[1] + ex.getMessage (),
						decodedStrings[3], JOptionPane.ERROR_MESSAGE); return; }

		this.secondDir = new File (this.dalsalioComp.sec_CompareDir);
		this.rightPaths = new Vector (1000,1000);
		this.dalsalioComp.secondLinks = new Vector (100,100);

		// The walk of the second folder sees firstDir already null; its own checks use only
		// secondDir.
		if (this.secondDir.exists()) {
			this.directoryDepth = 0;
			writeDirListing (this.secondDir, listFile, false);
		}

		// Dropped after the second walk so the next comparison creates a new sorter.
		this.dirSorter = null;

		try { File.umount (); } catch (Exception e) {} // unmount archive file systems
		this.secondDir = null;

		try {
			listFile.flush ();
			listFile.close ();
		}
		catch (IOException ex) { JOptionPane.showMessageDialog (this.dalsalioComp.frame, ex.getClass ().getName () + decodedStrings[1] + ex.getMessage (),
						decodedStrings[3], JOptionPane.ERROR_MESSAGE); }

		listFile = null;

		// changeCount is zeroed here and recomputed by finishCompare from the diff statistics.
		this.dalsalioComp.changeCount = 0;
		this.dalsalioComp.firstOnlyCount = 0;

		// both lists are sorted, so each search resumes at the last match
		int lastMatch = 0;

		// Worked example: left [a, b, c] and right [b, c, d]; a matches nothing, b matches index
		// 0, c matches index 1, so firstOnlyCount falls to -2 and then becomes -2 + 3 = 1, the
		// single path a.
		for (int qq=0; qq < this.leftPaths.size(); qq++) {

			String compview_leftpath = (String) this.leftPaths.elementAt (qq);

			// The search restarts at the index of the previous match, not after it, and a left
			// path with no match scans to the end of rightPaths.
			for (int qqq=lastMatch; qqq < this.rightPaths.size(); qqq++) {

				String compview_rightpath = (String) this.rightPaths.elementAt (qqq);
				if (compview_leftpath.equals (compview_rightpath)) {

					this.dalsalioComp.firstOnlyCount--;
					lastMatch = qqq;
					if ( !flowSwitch )
						break;
				}

				if ( flowSwitch )
						break;
			}

			if ( flowSwitch )
					break;
		}

		// Adding the left size turns the negative match count into the number of first-folder
		// paths not found in the second.
		this.dalsalioComp.firstOnlyCount = this.dalsalioComp.firstOnlyCount + this.leftPaths.size();

		// The path lists are only needed for this count and are released here.
		this.leftPaths = null;
		this.rightPaths = null;
	}

	/*
		Removes the listing files, takes the counts from the diff statistics
		and schedules the view update.
	*/

	void finishCompare() {

		// Same serial check as writeListings, with its own error task; nothing else runs for those
		// numbers.
		if ( this.dalsalioComp.serial_No == 77077 || this.dalsalioComp.serial_No == 99099
			|| this.dalsalioComp.serial_No == 111011 ) {

			SwingUtilities.invokeLater ( new ShowSerialError(this) );
			return;
		}

		// The wait cursor is set again because this step may follow other UI changes; refreshView
		// clears it.
		this.dalsalioComp.mainPanel.setCursor (this.dalsalioComp.waitCursor);

		// delete the temporary directory listing files from disk

		File f1 = new File (this.dalsalioComp.firstListFile);
		// The listing files are temporary and only needed by the diff run; a failed delete is
		// ignored.
		f1.delete ();

		File f2 = new File (this.dalsalioComp.secondListFile);
		f2.delete ();

		// Metrics 0 to 4 are read as line counts of the first listing, the second listing,
		// matches, deletes and inserts, each narrowed to int.
		this.dalsalioComp.firstCount = (int) this.dalsalioComp.diffStats.getMetric (0);
		this.dalsalioComp.secondCount = (int) this.dalsalioComp.diffStats.getMetric (1);
		this.dalsalioComp.matchCount = (int) this.dalsalioComp.diffStats.getMetric (2);
		this.dalsalioComp.deleteCount=(int) this.dalsalioComp.diffStats.getMetric (3);
		this.dalsalioComp.insertCount=(int) this.dalsalioComp.diffStats.getMetric (4);

		// Order matters because deleteCount is overwritten: with firstCount 10, secondCount 12,
		// matchCount 7, raw deleteCount 3 and firstOnlyCount 1, changeCount is 2, deleteCount
		// becomes 10-7-2 = 1 and insertCount becomes 12-7-2 = 3.
		this.dalsalioComp.changeCount = this.dalsalioComp.deleteCount-this.dalsalioComp.firstOnlyCount;
		this.dalsalioComp.deleteCount = this.dalsalioComp.firstCount - this.dalsalioComp.matchCount - this.dalsalioComp.changeCount;
		this.dalsalioComp.insertCount = this.dalsalioComp.secondCount - this.dalsalioComp.matchCount - this.dalsalioComp.changeCount;

		// The runner and statistics are dropped, so diffStats cannot be read again after this
		// point.
		if (this.dalsalioComp.diffRunner != null)
			this.dalsalioComp.diffRunner = null;

		if (this.dalsalioComp.diffStats != null)
			this.dalsalioComp.diffStats = null;

		// The two view tasks run on the event thread in the order they are queued; the buttons and
		// compareState 6 are set on the calling thread between the two queue calls.
		SwingUtilities.invokeLater ( new FinishFirstSwingTask(this) );

		this.dalsalioComp.reportButton.setEnabled (true);
		this.dalsalioComp.reportItem.setEnabled (true);
		this.dalsalioComp.printButton.setEnabled (true);
		this.dalsalioComp.printItem.setEnabled (true);
		this.dalsalioComp.compareState = 6;

		SwingUtilities.invokeLater ( new FinishSecondSwingTask(this) );
	}


		/*
			Writes one line per entry of the folder (size, date, relative name)
			and recurses into sub folders.
		*/

		void writeDirListing(File curdir, BufferedWriter outputFile, boolean first) {

			boolean flowSwitch = ReBu.flowSwitch;
			// realOrLogic_start_dir is the path as given and is used for names and messages;
			// realOrLogic becomes the resolved path when it can be computed.
			String realOrLogic_start_dir = curdir.getPath();
			String realOrLogic = realOrLogic_start_dir;
			String logName = null;
			String physName = null;

			try
			{
				// Absolute and canonical paths differ when a link or similar indirection is
				// followed; if getCanonicalPath throws, physName stays null and the link checks
				// below are skipped.
				logName = curdir.getAbsolutePath();
				physName = curdir.getCanonicalPath();
			}
			catch (IOException ioe) {  }

			if (physName != null)
				realOrLogic = physName;

			// symbolic link: skip it when it points into or above the compared folder

			if ( (logName != null) && (physName != null) && !(logName.equals(physName)) ) {

				if ( this.dalsalioComp.igno_syml == true )
					return;

				if (first) {
					if (realOrLogic.startsWith (this.firstDir.getPath())) {
						this.dalsalioComp.firstLinks.addElement (realOrLogic_start_dir);
						this.dalsalioComp.firstLinks.addElement (realOrLogic);
						return;
					}
					else if ((realOrLogic.length() < this.firstDir.getPath().length()) && this.firstDir.getPath().startsWith (realOrLogic)) {
						this.dalsalioComp.firstLinks.addElement (realOrLogic_start_dir);
						this.dalsalioComp.firstLinks.addElement (realOrLogic);
						return;
					}
				}

				else {

					if (realOrLogic.startsWith (this.secondDir.getPath())) {
						this.dalsalioComp.secondLinks.addElement (realOrLogic_start_dir);
						this.dalsalioComp.secondLinks.addElement (realOrLogic);
						return;
					}
					else if ((realOrLogic.length() < this.secondDir.getPath().length()) && this.secondDir.getPath().startsWith (realOrLogic)) {
						this.dalsalioComp.secondLinks.addElement (realOrLogic_start_dir);
						this.dalsalioComp.secondLinks.addElement (realOrLogic);
						return;
					}
				}
			}

			// stop when a nested path leads back to the compared folder

			if (first) {
				// The root call itself is exempt because depth is 0 there; below it, a folder
				// whose resolved path ends with the root path is recorded and not walked, which
				// stops walks that would go round the same tree again.
				if ( this.directoryDepth > 0 && realOrLogic.endsWith (this.firstDir.getPath())) {

					this.dalsalioComp.firstLinks.addElement (realOrLogic_start_dir);
					this.dalsalioComp.firstLinks.addElement (realOrLogic);
					return;
				}
			}
			else {
				if ( this.directoryDepth > 0 && realOrLogic.endsWith (this.secondDir.getPath())) {

					this.dalsalioComp.secondLinks.addElement (realOrLogic_start_dir);
					this.dalsalioComp.secondLinks.addElement (realOrLogic);
					return;
				}
			}

			// show_Archs is false when the platform name starts with any of three table entries;
			// it is only passed on to the directory filter.
			boolean show_Archs = true;
			if ( this.dalsalioComp.platformName.startsWith (decodedStrings[45]) )
				show_Archs = false;

		  	if ( this.dalsalioComp.platformName.startsWith (decodedStrings[29]) )
		   		show_Archs = false;

		   	if ( this.dalsalioComp.platformName.startsWith (decodedStrings[53]) )
		   		show_Archs = false;

			// The root gets an empty relative name; a sub folder gets its path minus the root
			// prefix plus dirSeparator, so root /r and folder /r/a/b give /a/b/ as the prefix of
			// each entry.
			int curpathlen = realOrLogic_start_dir.length();
			String relativename = "";

			// path of this folder relative to the compared root

			if (first) {
				if (this.firstDir.getPath().length() < curpathlen) {
					int rootLen = this.firstDir.getPath().length();
					relativename = curdir.getPath().substring (rootLen) + this.dalsalioComp.dirSeparator;
					if ( flowSwitch && this.secondDir.getPath().length() < curpathlen) {
						int rootLen2 = this.secondDir.getPath().length();
						relativename = curdir.getPath().substring (rootLen2) + this.dalsalioComp.dirSeparator;
					}
				}
			}
			else if (this.secondDir.getPath().length() < curpathlen)
			{
				int rootLen = this.secondDir.getPath().length();
				relativename = curdir.getPath().substring (rootLen) + this.dalsalioComp.dirSeparator;
			}

			String comparing_state = " ";
		if (first && !flowSwitch)
			comparing_state = ReBu.grbGet (decodedStrings[39]) + " " + realOrLogic_start_dir;
		else
			comparing_state = ReBu.grbGet (decodedStrings[49]) + " " + realOrLogic_start_dir;

			// The status text is posted through invokeLater so the label is changed on the event
			// thread.
			SwingUtilities.invokeLater ( new ShowCompareStatus ( this , comparing_state ) );

			// Empty ignore strings are turned into null on every call, so an unused option does
			// not force the filtered listing below.
			if ((this.dalsalioComp.igno_Subs != null) && (this.dalsalioComp.igno_Subs.length() <1))
				this.dalsalioComp.igno_Subs = null;

			if ((this.dalsalioComp.igno_Fils != null) && (this.dalsalioComp.igno_Fils.length() <1))
				this.dalsalioComp.igno_Fils = null;

			if ((this.dalsalioComp.igno_Typs != null) && (this.dalsalioComp.igno_Typs.length() <1))
				this.dalsalioComp.igno_Typs = null;

			String[] names = null;

			// The plain listing is used only when no ignore option and no link skipping is active;
			// otherwise FilterDirectoryEntries decides per entry.
			if ((this.dalsalioComp.igno_Subs == null) && (this.dalsalioComp.igno_Fils == null)
				&& (this.dalsalioComp.igno_Typs == null) && (this.dalsalioComp.igno_syml == false))
				names = curdir.list ();
			else // used directory filter
				names = curdir.list ( new FilterDirectoryEntries (this, show_Archs) );

			// A null listing means the folder could not be read, which leads to the error dialog
			// at the end of this method.
			if ( ! (names == null) ) {

				String rc_info = " ";

				if (first && !flowSwitch) {
					rc_info = ReBu.grbGet (decodedStrings[48]) + " " + realOrLogic_start_dir;
				}
				else {
					rc_info = ReBu.grbGet (decodedStrings[52]) + " " + realOrLogic_start_dir;
				}

				// Thread.interrupted also clears the flag, so this return ends only the current
				// folder; the calling levels continue with their remaining entries.
				try { if (Thread.interrupted ()) throw new InterruptedException (); }

				catch (InterruptedException ex) { System.err.println (decodedStrings[36]); return; }

				if (this.dirSorter == null)
					this.dirSorter = new DirSorter();

				// The names are passed to the shared sorter together with the folder path before
				// the loop reads them.
				this.dirSorter.sort (names, realOrLogic_start_dir);

				String rs4 = " ";

				if (first && !flowSwitch)
				{
					rs4 = decodedStrings[30] + realOrLogic_start_dir;
				}
				else
				{
						rs4 = decodedStrings[40] + realOrLogic_start_dir;
				}

				// The date and size formats come from the table and are built once per folder.
				DateFormat dateFormat = new SimpleDateFormat (decodedStrings[54]);
				DecimalFormat muoto = new DecimalFormat (decodedStrings[51]);
				String stlor = decodedStrings[42];
				String lengt = new String();
				String fname;
				int megabyte = 1048576;
				// 100 MiB, which is 104857600 and fits in an int; smaller sizes use the plain
				// pattern, larger ones are divided by 1048576 and shown with a megabyte suffix.
				long comparing_limit = megabyte * 100;

				for (int i=0; i<names.length; i++) {

					fname = realOrLogic_start_dir + File.separator + names[i];

					// Only entries that dirSorter.isfnaLis accepts are written or walked.
					if (this.dirSorter.isfnaLis (fname)) {

						// Folders get a fixed table text in the size column instead of a size.
						if (this.dirSorter.ispnaDir (realOrLogic_start_dir + File.separator + names[i]) && !flowSwitch)
							lengt = decodedStrings[34];
						else
						{
							// size of the file, also for entries inside archives

							long contLeng = this.dirSorter.length();
							String contLengS;
							if ( contLeng < comparing_limit && !flowSwitch)
								contLengS = muoto.format (contLeng);
							else {
								DecimalFormat muoto2 = new DecimalFormat (decodedStrings[37]);
								contLengS = muoto2.format ( (double) contLeng/megabyte) + decodedStrings[33];
							}
							// A size text is kept only if it is between 1 and 11 characters, which
							// keeps the substring start below 12.
							if (contLengS.length() < 1 )
								contLengS = " ";

							if (contLengS.length() > 11 )
								contLengS = " ";		// would not fit the size column


							// The size is right-aligned in 12 characters: a 5-character size is
							// preceded by characters 5 to 11 of stlor, giving 7 + 5 = 12.
							lengt = stlor.substring (contLengS.length(), 12) + contLengS;

						}
						String contDateS = " " + dateFormat.format (new Date (this.dirSorter.lastModified()));

						// The same relative name is written to the file and stored in the path
						// lists, which is what lets writeListings match both sides by string
						// equality.
						String content = "" + relativename + names[i];

						String arch_filedate_filename_string = lengt + contDateS + " " + content;

						// Each line is size column, date and name, ended by the configured line
						// end; a write error is printed and the walk continues.
						try { outputFile.write (arch_filedate_filename_string + this.dalsalioComp.EOL_options); }

						catch (IOException ex) {
							System.err.println (decodedStrings[47]);
						}

						// Names go to the list of the side being walked; the null checks allow
						// walks while the lists are not set.
						if ( first && (this.leftPaths != null) ) {
							this.leftPaths.addElement (content);
							if ( flowSwitch && (this.rightPaths != null))
								this.rightPaths.addElement (content);
						}
						else if ( (this.rightPaths != null)) {
							this.rightPaths.addElement (content);
						}


						// recurse into the sub folder

						if (this.dalsalioComp.show_Subs && this.dirSorter.ispnaDir (realOrLogic_start_dir + File.separator + names[i])) {

							String q = realOrLogic_start_dir + File.separator + names[i];

							boolean contin = false;
							// With archives hidden, a path ending in any of nine table suffixes is
							// not entered; with archives shown every sub folder is entered,
							// archives included.
							if (!this.dalsalioComp.show_Arcs) {
								if (q.endsWith (decodedStrings[55])) contin = true;
								if (q.endsWith (decodedStrings[35])) contin = true;

								if (q.endsWith (decodedStrings[41])) contin = true;
								if (q.endsWith (decodedStrings[50])) contin = true;

								if (q.endsWith (decodedStrings[32])) contin = true;
								if (q.endsWith (decodedStrings[38])) contin = true;

								if (q.endsWith (decodedStrings[44])) contin = true;
								if (q.endsWith (decodedStrings[31])) contin = true;

								if (q.endsWith (decodedStrings[57])) contin = true;
							}
							if (this.dalsalioComp.show_Arcs || (!contin)) {

								// Building the child from curdir keeps the archive-aware File
								// type, so folders inside archives resolve as well.
								File virgindirect = new File (curdir, names[i]);

								if (first) {
									// Depth grows before the call so the nested call can tell it
									// is not the root call.
									this.directoryDepth++;
									writeDirListing (virgindirect, outputFile, true);
									if ( flowSwitch )
									{
											this.directoryDepth++;
											writeDirListing (virgindirect, outputFile, false);
									}
								}
								else {
									this.directoryDepth++;
									writeDirListing (virgindirect, outputFile, false);
								}
								virgindirect = null;
						 	}
						}
					}

					if ( flowSwitch )
							break;
				}
			}

	  		else {

				// Archives and plain folders get different message keys; both messages have the
				// folder name filled in, and the method returns without writing lines.
				if (curdir.isArchive()) {
					String question = ReBu.grbGet (decodedStrings[56]);
					Object[] rc_info_Array = {curdir.getName()};
					JOptionPane.showMessageDialog (this.dalsalioComp.frame, MessageFormat.format (question, rc_info_Array), ReBu.grbGet (decodedStrings[43]), JOptionPane.ERROR_MESSAGE);
				}
				else {
					String question = ReBu.grbGet (decodedStrings[46]);
					Object[] rc_info_Array = {curdir.getName()};
					JOptionPane.showMessageDialog (this.dalsalioComp.frame, MessageFormat.format (question, rc_info_Array), ReBu.grbGet (decodedStrings[43]), JOptionPane.ERROR_MESSAGE);
				}
				return;
	  		}
		}

		/**
		 * Builds or reuses the tree panels and lays them out for the split or combined view; with
		 * prioritize true all forests are dropped, a pending job is awaited and new factories are
		 * made, while false only restyles and relays out what exists.
		 */
		void buildPanels (boolean prioritize) {

			boolean flowSwitch = ReBu.flowSwitch;

			// Only two of the three serial numbers checked elsewhere stop the build here, through
			// an error task on the event thread.
			if ( this.dalsalioComp.serial_No == 77077 || this.dalsalioComp.serial_No == 99099 ){

				SwingUtilities.invokeLater ( new ShowBuildError(this) );
				return;
			}

			// remember the current column widths

			if (this.firstForest != null) {
				this.dalsalioComp.firstForestPanel = this.firstForest;
				if (this.dalsalioComp.firstTree != null) {
					TreeColumn tc = this.dalsalioComp.firstTree.getColumn (0);
					if (tc != null) {
						if (tc.width > 0)
							this.dalsalioComp.firstColumnWidth0 = tc.width;
					}
					tc = this.dalsalioComp.firstTree.getColumn (1);
					if (tc != null) {
						if (tc.width > 0)
							this.dalsalioComp.firstColumnWidth1 = tc.width;
					}
					tc = this.dalsalioComp.firstTree.getColumn (2);
					if (tc != null) {
						if (tc.width > 0)
							this.dalsalioComp.firstColumnWidth2 = tc.width;
					}
				}
			}

			if (this.secondForest != null) {
				this.dalsalioComp.secondForestPanel = this.secondForest;
				if (this.dalsalioComp.secondTree != null) {
					TreeColumn tc = this.dalsalioComp.secondTree.getColumn (0);
					if (tc != null) {
						if (tc.width > 0)
							this.dalsalioComp.secondColumnWidth0 = tc.width;
					}
					tc = this.dalsalioComp.secondTree.getColumn (1);
					if (tc != null) {
						if (tc.width > 0)
							this.dalsalioComp.secondColumnWidth1 = tc.width;
					}
					tc = this.dalsalioComp.secondTree.getColumn (2);
					if (tc != null) {
						if (tc.width > 0)
							this.dalsalioComp.secondColumnWidth2 = tc.width;
					}
				}
			}

			if (this.combinedForest != null) {
				this.dalsalioComp.combinedForestPanel = this.combinedForest;
				if (this.dalsalioComp.combinedTree != null) {
					TreeColumn tc = this.dalsalioComp.combinedTree.getColumn (0);
					if (tc != null) {
						if (tc.width > 0)
							this.dalsalioComp.combinedColumnWidth0 = tc.width;
					}
					tc = this.dalsalioComp.combinedTree.getColumn (1);
					if (tc != null) {
						if (tc.width > 0)
							this.dalsalioComp.combinedColumnWidth1 = tc.width;
					}
					tc = this.dalsalioComp.combinedTree.getColumn (2);
					if (tc != null) {
						if (tc.width > 0)
							this.dalsalioComp.combinedColumnWidth2 = tc.width;
					}
					tc = this.dalsalioComp.combinedTree.getColumn (3);
					if (tc != null) {
						if (tc.width > 0)
							this.dalsalioComp.combinedColumnWidth3 = tc.width;
					}
					tc = this.dalsalioComp.combinedTree.getColumn (4);
					if (tc != null) {
						if (tc.width > 0)
							this.dalsalioComp.combinedColumnWidth4 = tc.width;
					}
				}
			}

			// A prioritized build first shows the status text at once, because the rest of the
			// build holds up normal repainting.
			if (prioritize) {

				this.dalsalioComp.activityPanel.setVisible(false);
				this.dalsalioComp.statusLabel.setText (ReBu.grbGet (decodedStrings[8]));

				this.dalsalioComp.guifsrak.validate();
				this.dalsalioComp.statusLabel.paintImmediately(0,0,this.dalsalioComp.statusLabel.getWidth(), this.dalsalioComp.statusLabel.getHeight() );
				this.dalsalioComp.guifsrak.paintImmediately(0,0,this.dalsalioComp.guifsrak.getWidth(),this.dalsalioComp.guifsrak.getHeight());

				// Clearing the forests forces both layout branches below to create new panels.
				this.combinedForest = null;
				this.firstForest = null;
				this.secondForest = null;

				// The job is started with a table argument, then the loop polls every 66 ms until
				// pendingJob is null; any exception from sleep ends the wait early.
				this.dalsalioComp.lazyFileJob = new LazyFileJif( this.dalsalioComp, decodedStrings[12] );
				this.dalsalioComp.lazyFileJob.start();

				// wait until the pending job has finished
				while ( this.dalsalioComp.pendingJob != null )
				{
					try {
							Thread.sleep (66);
						}
						catch (Exception e) { break; }
				}
			}

			// The same DoADiff instance is handed to every forest built in this call.
			DoADiff pridanor = new DoADiff (this.dalsalioComp);

			ResourceBundle localizedBundle = null;

			// Details are shown exactly when show_Fnod is false, and showDetails copies that
			// choice.
			this.dalsalioComp.show_Dets = false;
			if ( ! this.dalsalioComp.show_Fnod )
				this.dalsalioComp.show_Dets = true;

			this.showDetails = this.dalsalioComp.show_Dets;

			// Changed rows use the delete text color here for the first and combined trees; before
			// the second tree is styled, changedText is switched to the insert color.
			StyleColors cu = new StyleColors("");
			cu.matchingText = this.dalsalioComp.dalsalioMatchColor;
			cu.matchingBackground = this.dalsalioComp.dalsalioMatchBackg;
			cu.insertedText = this.dalsalioComp.dalsalioInserColor;
			cu.insertedBackground = this.dalsalioComp.dalsalioInserBackg;
			cu.deletedText = this.dalsalioComp.dalsalioDeletColor;
			cu.deletedBackground = this.dalsalioComp.dalsalioDeletBackg;
			cu.changedText = this.dalsalioComp.dalsalioDeletColor;
			cu.changedBackground = this.dalsalioComp.dalsalioChangBackg;
			cu.selectedText = this.dalsalioComp.dalsalioSelecColor;
			cu.selectedBackground = this.dalsalioComp.dalsalioSelecBackg;
			cu.missingText = DalsalioComp.DC_fillg;
			cu.missingBackground = DalsalioComp.DC_fillg;
			cu.unknownText = DalsalioComp.DC_fillg;
			cu.unknownBackground = DalsalioComp.DC_fillg;

			// without distinct insert colour, missing and unknown entries use the match background

			if (this.dalsalioComp.dalsalioMatchBackg.equals (this.dalsalioComp.dalsalioInserBackg)) {
				cu.missingText = this.dalsalioComp.dalsalioMatchBackg;
				cu.missingBackground = this.dalsalioComp.dalsalioMatchBackg;
				cu.unknownText = this.dalsalioComp.dalsalioMatchBackg;
				cu.unknownBackground = this.dalsalioComp.dalsalioMatchBackg;
			}

			// st is a named default font set; cuf holds the user fonts, used unless show_Dfon is
			// set.
			StyleFonts st = new StyleFonts (decodedStrings[9]);
			StyleFonts cuf = new StyleFonts();
			cuf.matchingFont = this.dalsalioComp.dalsalioMatchfont;
			cuf.insertedFont = this.dalsalioComp.dalsalioInserfont;
			cuf.deletedFont = this.dalsalioComp.dalsalioDeletfont;
			cuf.changedFont = this.dalsalioComp.dalsalioDeletfont;
			cuf.missingFont = this.dalsalioComp.dalsalioMatchfont;
			cuf.unknownFont = this.dalsalioComp.dalsalioMatchfont;

			// When the current look and feel name starts with a table entry, another is set for
			// the build; the flag is set even when setting fails, and the end of the method sets a
			// table look and feel again.
			this.lookAndFeelSwitched = false;
			if (UIManager.getLookAndFeel().getName().startsWith (decodedStrings[15]))
			{
				try { UIManager.setLookAndFeel (decodedStrings[14]); }
				catch (Exception ex) { System.err.println (decodedStrings[18] + ex); }
				this.lookAndFeelSwitched=true;
			}

			// Factories are only made on a prioritized build, so a first call with prioritize
			// false has no factory to use.
			if (prioritize) {

				this.secondFactory = new ExpTreeFactory();
				this.secondFactory.createEmptyComponents();
				this.firstFactory = new ExpTreeFactory();
			}

			boolean createleft = false;
			boolean createall = false;

			if (this.dalsalioComp.split_View) {

				// A new first forest also sets createleft, which limits expansion and listener
				// registration to newly built trees.
				if (this.firstForest == null) {
					createleft = true;

					// Without a comparison result the method returns here, with no panel built or
					// laid out.
					if (this.dalsalioComp.compareResult == null)
						return;

					this.dalsalioComp.activityPanel.setVisible(false);
					this.dalsalioComp.statusLabel.setText (ReBu.grbGet (decodedStrings[8]));

					this.dalsalioComp.guifsrak.validate();
					this.dalsalioComp.statusLabel.paintImmediately(0,0,this.dalsalioComp.statusLabel.getWidth(), this.dalsalioComp.statusLabel.getHeight() );
					this.dalsalioComp.guifsrak.paintImmediately(0,0,this.dalsalioComp.guifsrak.getWidth(),this.dalsalioComp.guifsrak.getHeight());

					// Both folder paths are passed so the factory can label and relate the two
					// sides of compareResult.
					this.firstFactory.createComparedComponents (this.dalsalioComp.compareResult, this.dalsalioComp.fir_CompareDir, this.dalsalioComp.sec_CompareDir);
					// The first forest pairs the first model of firstFactory with the second model
					// of secondFactory; the second forest below uses the opposite pairing and
					// passes 2 where this one passes 1.
					this.firstForest = new ForestPanel (
						pridanor,
						localizedBundle,
						this.showDetails,
							1,
							this.firstFactory.getFirstModel(),
							this.firstFactory.getFirstHashtable(),
							this.secondFactory.getSecondModel(),
							this.secondFactory.getSecondHashtable());
					this.firstForest.setName (decodedStrings[20]);
					this.firstForest.showAddressBar (false);
					this.firstForest.setAllowPopupWhenNoSelection (true);
					this.firstLeftTree = this.firstForest.getLeftTree();

					this.firstLeftTree.addComponentListener ( this.leftTreeListener );

					OverlayListener f2l = new OverlayListener (this.firstLeftTree);
					// Publishing the tree lets later calls save its column widths and lets the
					// width tasks find it.
					this.dalsalioComp.firstTree = this.firstLeftTree;

					// The scroll pane is created once and kept; on later builds the new tree is
					// added to its viewport instead.
					if (this.dalsalioComp.firstScroll == null) {
						 this.dalsalioComp.firstScroll = new JSreeScroll (this.firstLeftTree,
								ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
								ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS,
								this.dalsalioComp);

						this.dalsalioComp.firstScroll.getViewport();

						if ( flowSwitch )
						{
								this.dalsalioComp.firstScroll.getViewport().add(this.firstLeftTree);
						}
					}
					else
					{
						this.dalsalioComp.firstScroll.getViewport().add(this.firstLeftTree);
					}

					if ( flowSwitch )
					{
							this.firstForest.showDetails (this.showDetails);
					}
				}
				else
				{
				// An existing forest keeps its tree and only takes the current details setting.
				this.firstForest.showDetails (this.showDetails);
				}
				// Colors and fonts are applied on every call, so changed settings show after a
				// refresh without rebuilding.
				this.firstForest.setStyleColors (cu);

				if (! this.dalsalioComp.show_Dfon)
				{
					this.firstForest.setStyleFonts (cuf);
					if ( flowSwitch )
							this.firstForest.setStyleFonts (st);
				}
				else
						this.firstForest.setStyleFonts (st);

				this.firstForest.setHeaderText (
						ReBu.grbGet (decodedStrings[19]),
						ReBu.grbGet (decodedStrings[11]),
						ReBu.grbGet (decodedStrings[13]));

				// The row height is later used as the vertical scroll unit; a combined build
				// overwrites it.
				this.dalsalioComp.rowHeight = this.firstLeftTree.getRowHeight();

				if (this.secondForest == null) {

					this.secondForest = new ForestPanel (
						pridanor,
						localizedBundle,
						this.showDetails,
							2,
							this.secondFactory.getFirstModel(),
							this.secondFactory.getFirstHashtable(),
							this.firstFactory.getSecondModel(),
							this.firstFactory.getSecondHashtable());

					this.secondForest.setName (decodedStrings[17]);
					this.secondForest.showAddressBar (false);
					this.secondForest.setAllowPopupWhenNoSelection (true);
					// The second forest is shown through its right tree, while the first forest
					// uses its left tree.
					this.secondRightTree = this.secondForest.getRightTree();

					this.secondRightTree.addComponentListener ( this.rightTreeListener );

					OverlayListener s2r = new OverlayListener (this.secondRightTree);
					this.dalsalioComp.secondTree = this.secondRightTree;

					if (this.dalsalioComp.secondScroll == null) {

						this.dalsalioComp.secondScroll = new JSreeScroll (this.secondRightTree,
							ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
							ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS,
							this.dalsalioComp);

						this.dalsalioComp.secondScroll.getViewport();

						if ( flowSwitch )
						{
								this.dalsalioComp.secondScroll.getViewport().add(this.secondRightTree);
						}
					}
					else {

						this.dalsalioComp.secondScroll.getViewport().add(this.secondRightTree);
					}

					if ( flowSwitch )
					{
							this.secondForest.showDetails (this.showDetails);
					}
				}
				else
				{
					this.secondForest.showDetails (this.showDetails);
				}

			// cu and cuf are changed in place, so the second forest shows changed rows in the
			// insert color and font.
			cu.changedText = this.dalsalioComp.dalsalioInserColor;
				this.secondForest.setStyleColors (cu);

				if (! this.dalsalioComp.show_Dfon)
				{
					cuf.changedFont = this.dalsalioComp.dalsalioInserfont;
					this.secondForest.setStyleFonts (cuf);
					if ( flowSwitch )
							this.secondForest.setStyleFonts (st);
				}
				else
						this.secondForest.setStyleFonts (st);

				this.secondForest.setHeaderText (
						ReBu.grbGet (decodedStrings[19]),
						ReBu.grbGet (decodedStrings[11]),
						ReBu.grbGet (decodedStrings[13]));

				// popup menus for the left and right trees
			DalsalioTreePops mpj3 = new DalsalioTreePops (this.dalsalioComp, this.dalsalioComp.show_Subs);
			JPopupMenu lpo = mpj3.createPopupMenu ( this.firstForest, this.secondForest );

			if (this.dalsalioComp.allow_1stPopup)
				this.firstForest.setPopupMenu ( lpo );

			DalsalioTreePops mpj4 = new DalsalioTreePops (this.dalsalioComp, this.dalsalioComp.show_Subs);
			JPopupMenu rpo = mpj4.createPopupMenu ( this.secondForest, this.firstForest );

			if (this.dalsalioComp.allow_2ndPopup)
				this.secondForest.setPopupMenu ( rpo );

				if (createleft == true) {

					// Both new trees are fully expanded when sub folders are shown, each with its
					// own key, the same keys updateSplitBlocks uses to read rows.
					if ( this.dalsalioComp.show_Subs ) {

						this.firstForest.expandAllNodes (decodedStrings[16]);
						this.secondForest.expandAllNodes (decodedStrings[7]);
					}
				}

				// With details shown the forest headers go into new header viewports; otherwise
				// empty viewports replace any header left from an earlier build.
				if ( this.showDetails ) {

					this.firstLeftHeader = this.firstForest.getLeftHeader();
					this.secondRightHeader = this.secondForest.getRightHeader();

					JViewport sca = new JViewport();
					sca.add ( this.firstLeftHeader );

					JViewport scb = new JViewport();
					scb.add ( this.secondRightHeader );

					this.dalsalioComp.firstScroll.setColumnHeader (sca);
					this.dalsalioComp.secondScroll.setColumnHeader (scb);

				}
				if ( ! this.showDetails || flowSwitch )
				{
					JViewport sca = new JViewport();
					JViewport scb = new JViewport();
					this.dalsalioComp.firstScroll.setColumnHeader (sca);
					this.dalsalioComp.secondScroll.setColumnHeader (scb);
				}
				// The popup handlers are added crosswise: the right popup object listens to the
				// left tree's expansion and the left popup object to the right tree's, and only on
				// creation so none is added twice.
				if (createleft == true) {

					this.firstForest.getLeftTree().addTreeExpansionListener (mpj4);
					this.secondForest.getRightTree().addTreeExpansionListener (mpj3);
				}

			}
			if ( ! this.dalsalioComp.split_View || flowSwitch ) {

				if (this.combinedForest == null) {

					createall = true;

					this.dalsalioComp.activityPanel.setVisible(false);
					this.dalsalioComp.statusLabel.setText (ReBu.grbGet (decodedStrings[8]));

					this.dalsalioComp.guifsrak.validate();
					this.dalsalioComp.statusLabel.paintImmediately(0,0,this.dalsalioComp.statusLabel.getWidth(), this.dalsalioComp.statusLabel.getHeight() );
					this.dalsalioComp.guifsrak.paintImmediately(0,0,this.dalsalioComp.guifsrak.getWidth(),this.dalsalioComp.guifsrak.getHeight());


					this.firstFactory.createCombinationComponents (this.dalsalioComp.compareResult, this.dalsalioComp.fir_CompareDir, this.dalsalioComp.sec_CompareDir);
					// The combined forest uses the same pairing as the first forest plus an extra
					// true argument, and is built from the combination models of firstFactory.
					this.combinedForest = new ForestPanel (
						pridanor,
						localizedBundle,
					this.showDetails,
						1,
									this.firstFactory.getFirstModel(),
									this.firstFactory.getFirstHashtable(),
									this.secondFactory.getSecondModel(),
									this.secondFactory.getSecondHashtable(),
									true
								);

					this.combinedForest.setName (decodedStrings[20]);
					this.combinedForest.showAddressBar (false);
					this.combinedForest.setAllowPopupWhenNoSelection (true);
					this.combinedLeftTree = this.combinedForest.getLeftTree();

					this.combinedLeftTree.addComponentListener ( this.combinedTreeListener);

					OverlayListener c2l = new OverlayListener (this.combinedLeftTree);
					this.dalsalioComp.combinedTree = this.combinedLeftTree;

					// The combined scroll pane shows its horizontal bar only as needed and turns
					// on the viewport's backing store when it is first created.
					if (this.dalsalioComp.combinedScroll == null) {

						this.dalsalioComp.combinedScroll = new JTreeScroll (this.combinedLeftTree,
							ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
							ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED,
							this.dalsalioComp);

						this.dalsalioComp.combinedScroll.getViewport().setBackingStoreEnabled (true);

						if ( flowSwitch )
						{
								this.dalsalioComp.combinedScroll.getViewport().add(this.combinedLeftTree);
						}
					}
					else
					this.dalsalioComp.combinedScroll.getViewport().add(this.combinedLeftTree);

					if ( flowSwitch )
					{
							this.combinedForest.showDetails (this.showDetails);
					}
				}
				else
				{
					this.combinedForest.showDetails (this.showDetails);
				}

				this.combinedForest.setStyleColors (cu);

				if (! this.dalsalioComp.show_Dfon)
				{
					this.combinedForest.setStyleFonts (cuf);
					if ( flowSwitch )
							this.combinedForest.setStyleFonts (st);
				}
				else
						this.combinedForest.setStyleFonts (st);

				this.combinedForest.setHeaderText (
					ReBu.grbGet (decodedStrings[19]),
					ReBu.grbGet (decodedStrings[11]),
					ReBu.grbGet (decodedStrings[13]));

				this.dalsalioComp.rowHeight = this.combinedLeftTree.getRowHeight();

			// The combined popup has no partner forest.
			DalsalioTreePops mpj1 = new DalsalioTreePops (this.dalsalioComp, this.dalsalioComp.show_Subs);
			JPopupMenu po = mpj1.createPopupMenu ( this.combinedForest, null );

			if (this.dalsalioComp.allow_TogPopup)
					this.combinedForest.setPopupMenu ( po );

				if (createall == true) {

					if (this.dalsalioComp.show_Subs)
						this.combinedForest.expandAllNodes (decodedStrings[16]);
				}

				if ( this.showDetails ) {

					this.combinedLeftHeader = this.combinedForest.getLeftHeader();

					JViewport sca = new JViewport();
					sca.add ( this.combinedLeftHeader );

					this.dalsalioComp.combinedScroll.setColumnHeader (sca);
				}
				if ( ! this.showDetails || flowSwitch )
				{
					JViewport sca = new JViewport();
					this.dalsalioComp.combinedScroll.setColumnHeader (sca);
				}
				if (createall == true) {

					this.combinedForest.getLeftTree().addTreeExpansionListener (mpj1);
				}
			}

			// Combined layout: one component fills the split pane with no divider, and only the
			// combined scroll pane and marker are active.
			if ( ! this.dalsalioComp.split_View) {

				this.dalsalioComp.ftveScroll_Bar.setVisible (true);
				// Setting a scroll bar makes it a child of that pane, so the shared active and
				// idle bars move to whichever pane gets them last.
				this.dalsalioComp.combinedScroll.setHorizontalScrollBar (this.dalsalioComp.activeHScrollBar);
				if ( this.dalsalioComp.firstScroll != null)
					this.dalsalioComp.firstScroll.setHorizontalScrollBar (this.dalsalioComp.idleHScrollBar);
				if ( this.dalsalioComp.secondScroll != null)
					this.dalsalioComp.secondScroll.setHorizontalScrollBar (this.dalsalioComp.idleHScrollBar);

				this.dalsalioComp.fsveScroll_Bar.setVisible (false);
				this.dalsalioComp.guiftog_Scm.setVisible (true);
				this.dalsalioComp.guif1st_Scm.setVisible (false);
				this.dalsalioComp.guif2nd_Scm.setVisible (false);

				this.dalsalioComp.setOrientation (JSplitPane.HORIZONTAL_SPLIT);
				this.dalsalioComp.setDividerSize (0);
				this.dalsalioComp.setLeftComponent ( this.dalsalioComp.combinedScroll );
				this.dalsalioComp.setRightComponent ( null );
				this.dalsalioComp.setDividerLocation (0.0);
			}
			// Split layout: split_Vert false stacks the trees with a vertical split, true places
			// them side by side, both at half the space.
			if ( this.dalsalioComp.split_View || flowSwitch ) {

				this.dalsalioComp.fsveScroll_Bar.setVisible (true);
				this.dalsalioComp.firstScroll.setHorizontalScrollBar (this.dalsalioComp.activeHScrollBar);
				this.dalsalioComp.secondScroll.setHorizontalScrollBar (this.dalsalioComp.activeHScrollBar);
				if ( this.dalsalioComp.combinedScroll != null)
					this.dalsalioComp.combinedScroll.setHorizontalScrollBar (this.dalsalioComp.idleHScrollBar);

				this.dalsalioComp.ftveScroll_Bar.setVisible (false);
				this.dalsalioComp.guiftog_Scm.setVisible (false);
				this.dalsalioComp.guif1st_Scm.setVisible (true);
				this.dalsalioComp.guif2nd_Scm.setVisible (true);

				if (! this.dalsalioComp.split_Vert ) {

					this.dalsalioComp.setOrientation (JSplitPane.VERTICAL_SPLIT);
					this.dalsalioComp.setDividerSize (this.dalsalioComp.splitDividerSize);
					this.dalsalioComp.setLeftComponent ( this.dalsalioComp.firstScroll );
					this.dalsalioComp.setRightComponent ( this.dalsalioComp.secondScroll );
					this.dalsalioComp.setDividerLocation (0.5);
				}
				if ( this.dalsalioComp.split_Vert || flowSwitch ) {

					this.dalsalioComp.setOrientation (JSplitPane.HORIZONTAL_SPLIT);
					this.dalsalioComp.setDividerSize (this.dalsalioComp.splitDividerSize);
					this.dalsalioComp.setLeftComponent (  this.dalsalioComp.firstScroll );
					this.dalsalioComp.setRightComponent ( this.dalsalioComp.secondScroll );
					this.dalsalioComp.setDividerLocation (0.5);
				}
			}
			// The text view panes get the idle bar so they do not take the active one from the
			// tree panes.
			this.dalsalioComp.leftTextScroll.setHorizontalScrollBar (this.dalsalioComp.idleHScrollBar);
			this.dalsalioComp.rightTextScroll.setHorizontalScrollBar (this.dalsalioComp.idleHScrollBar);
			this.dalsalioComp.togetherTextScroll.setHorizontalScrollBar (this.dalsalioComp.idleHScrollBar);

			this.dalsalioComp.guifScroll_Bar.setVisible (false);
			this.dalsalioComp.togpScroll_Bar.setVisible (false);
			this.dalsalioComp.saveMergeItem.setEnabled (true);
			this.dalsalioComp.revertItem.setEnabled (true);

			this.dalsalioComp.saveResultItem.setEnabled (false);

			this.dalsalioComp.mrgList.setEnabled (true);
			this.dalsalioComp.expandItem.setEnabled (true);
			this.dalsalioComp.collapseItem.setEnabled (true);
			this.dalsalioComp.editLeftItem.setEnabled (false);
			this.dalsalioComp.editRightItem.setEnabled (false);
			this.dalsalioComp.contentPanel.validate();

			// Horizontal scrolling moves one character width, measured on X in the match font.
			FontMetrics mf = this.dalsalioComp.getFontMetrics ( this.dalsalioComp.dalsalioMatchfont );
			// scroller line increment based on the character width
			this.dalsalioComp.activeHScrollBar.setUnitIncrement ( mf.charWidth('X') );

			// Vertical scrolling moves one tree row per click.
			if ( ! this.dalsalioComp.split_View ) {

				this.dalsalioComp.ftveScroll_Bar.setUnitIncrement ( this.dalsalioComp.rowHeight );
				if ( flowSwitch )
				{
						this.dalsalioComp.fsveScroll_Bar.setUnitIncrement ( this.dalsalioComp.rowHeight );
				}
			}
			else
			{
				this.dalsalioComp.fsveScroll_Bar.setUnitIncrement ( this.dalsalioComp.rowHeight );
			}

			// restore or reset the first column widths

			if (! this.dalsalioComp.show_Fnod ) {

				if (this.dalsalioComp.split_View) {

					if ((this.firstForest != null) && (this.dalsalioComp.firstColumnWidth0 > 0)) {

						if ( this.dalsalioComp.firstTree != null )
						{
							// The tasks are queued with invokeLater, so they run after this method
							// returns and after events already waiting.
							if ( this.dalsalioComp.firstTree.getColumn (0) != null )
								SwingUtilities.invokeLater ( new UpdateLeftColumnWidth (this) );

							if ( flowSwitch && this.dalsalioComp.firstTree.getColumn (0) != null )
								SwingUtilities.invokeLater ( new UpdateLeftColumnDefault (this) );
						}
					}
					else if ( this.dalsalioComp.firstTree != null && this.dalsalioComp.firstTree.getColumn (0) != null )
					{
						SwingUtilities.invokeLater ( new UpdateLeftColumnDefault (this) );
					}

					if ((this.secondForest != null) && (this.dalsalioComp.secondColumnWidth0 > 0))
					{
						if ( this.dalsalioComp.secondTree != null )
						{
							if ( this.dalsalioComp.secondTree.getColumn (0) != null )
								SwingUtilities.invokeLater ( new UpdateRightColumnWidth (this) );

							if ( flowSwitch && this.dalsalioComp.secondTree.getColumn (0) != null )
								SwingUtilities.invokeLater ( new UpdateRightColumnDefault (this) );
						}
					}
					else if ( this.dalsalioComp.secondTree != null && this.dalsalioComp.secondTree.getColumn (0) != null )
					{
						SwingUtilities.invokeLater ( new UpdateRightColumnDefault (this) );
					}
				}
				if ( ! this.dalsalioComp.split_View || flowSwitch ) {

					if ((this.combinedForest != null) && (this.dalsalioComp.combinedColumnWidth0 > 0)) {

						if ( this.dalsalioComp.combinedTree != null )
						{
							if ( this.dalsalioComp.combinedTree.getColumn (0) != null )
								SwingUtilities.invokeLater ( new UpdateCombinedColumnWidth (this) );

							if ( flowSwitch && this.dalsalioComp.combinedTree.getColumn (0) != null )
								SwingUtilities.invokeLater ( new ColumnWidthTask (this) );
						}
					}
					else
					{
						if (this.dalsalioComp.combinedTree != null)
					if (this.dalsalioComp.combinedTree.getColumn (0) != null)
						SwingUtilities.invokeLater ( new ColumnWidthTask (this) );
					}
				}
			}

			if ( this.lookAndFeelSwitched ) {

				try { UIManager.setLookAndFeel (decodedStrings[21]); }
				catch (Exception ex) { System.err.println (decodedStrings[10] + ex); }
			}

		// Final scroll setup is queued last so it follows the width tasks queued above.
		SwingUtilities.invokeLater ( new ScrollSetupTask(this, this.dalsalioComp, 1) );

	}

	/*
		Collects the difference, delete and change blocks of the combined view
		and counts the file states.
	*/

	void updateCombinedBlocks() {

		boolean flowSwitch = ReBu.flowSwitch;
		FileNode[] rowNodes = this.combinedForest.getRowNodes (decodedStrings[16]);
		int split = 0;
		int chgreq = 0;
		int dreq = 0;
		int dirreq = 0;

		// clean up before filling and redrawing
		if (this.dalsalioComp.difBlocks.size() > 0) {

			this.dalsalioComp.difBlocks.removeAllElements();
			this.dalsalioComp.delBlocks.removeAllElements();
		}

		if (this.dalsalioComp.chgBlocks.size() > 0)
			this.dalsalioComp.chgBlocks.removeAllElements();

		// The block list starts with a table item, followed by the block numbers 1 to n.
		this.dalsalioComp.mrgList.removeAllItems();
		this.dalsalioComp.mrgList.addItem (decodedStrings[28]);

		if (this.dalsalioComp.combinedBlockPaths.size() > 0)
			this.dalsalioComp.combinedBlockPaths.removeAllElements();

		int blockNbr = 0;
		Position pos = null;

		// One position at offset 1 of combinedDoc marks both ends of every record; if it cannot be
		// made, null is stored instead.
		try { pos = this.dalsalioComp.combinedDoc.createPosition (1); }
		catch (Exception e) { System.err.println ( e.getMessage() ); }

		boolean blockIsOn = false;
		boolean delBlock = false;
		boolean dirBlock = false;
		boolean chgBlock = false;
		int blockStart = 0;

		int i;
		for (i=0; i<rowNodes.length; i++)
		{
			FileNode node = rowNodes[i];

			if (! node.isDirectory())
			{
				if (node.getStatus() == 4) split = split + 1;
				if (node.getStatus() == 3) chgreq = chgreq + 1;
				if (node.getStatus() == 6) dreq = dreq + 1;
				if (node.getStatus() == 5) dirreq = dirreq + 1;
			}

			// A block's kind is set by its first row only; later rows with other statuses do not
			// change the flags.
			if (node.getStatus() != 4 && ! blockIsOn)		// first row of a new block
			{
				TreePath path = new TreePath (node.getPath());

				this.dalsalioComp.combinedBlockPaths.addElement (path);

				blockNbr++;

				this.dalsalioComp.mrgList.addItem ("" + blockNbr);

				blockIsOn = true;
				delBlock = false;
				dirBlock = false;
				chgBlock = false;

				if (node.getStatus() == 3) chgBlock = true;
				if (node.getStatus() == 6) delBlock = true;
				if (node.getStatus() == 5) dirBlock = true;

				this.dalsalioComp.difBlocks.addElement (pos);
				// Trace for statuses 4,3,3,4,6: the block at row 1 ends at row 3 and gives
				// difBlocks pos,1,3,pos; the delete block at row 4 reaches the end and gives
				// pos,4,4,pos because delete blocks end at their start.
				this.dalsalioComp.difBlocks.addElement (new Integer (i));
				this.dalsalioComp.delBlocks.addElement (pos);

				if (dirBlock)
					this.dalsalioComp.delBlocks.addElement (new Integer (0));
				if (! dirBlock || flowSwitch)
				{
					if (delBlock)
						this.dalsalioComp.delBlocks.addElement (new Integer (i+1));
					if (! delBlock || flowSwitch)
						this.dalsalioComp.delBlocks.addElement (new Integer (i));
				}

				this.dalsalioComp.chgBlocks.addElement (pos);
				this.dalsalioComp.chgBlocks.addElement (new Integer (i));
				blockStart = i;
			}
			else if (node.getStatus() == 4 && blockIsOn)		// first matching row ends the block
			{
				blockIsOn = false;

				if (delBlock)
					this.dalsalioComp.difBlocks.addElement (new Integer (blockStart));
				if (! delBlock || flowSwitch)
					this.dalsalioComp.difBlocks.addElement (new Integer (i));

				if (chgBlock)
					this.dalsalioComp.delBlocks.addElement (new Integer (i));
				if (! chgBlock || flowSwitch)
					this.dalsalioComp.delBlocks.addElement (new Integer (i+1));

				if (chgBlock || delBlock)
					this.dalsalioComp.chgBlocks.addElement (new Integer (i));
				if (! (chgBlock || delBlock) || flowSwitch)
					if (dirBlock)
						this.dalsalioComp.chgBlocks.addElement (new Integer (blockStart));

				this.dalsalioComp.difBlocks.addElement (pos);
				this.dalsalioComp.delBlocks.addElement (pos);
				this.dalsalioComp.chgBlocks.addElement (pos);
			}

			if ( flowSwitch )
			{
					i++;
					break;
			}
		}

		// complete the last block
		if (blockIsOn)
		{
			if (delBlock)
				this.dalsalioComp.difBlocks.addElement (new Integer (blockStart));
			if (! delBlock || flowSwitch)
				this.dalsalioComp.difBlocks.addElement (new Integer (i));

			if (chgBlock)
				this.dalsalioComp.delBlocks.addElement (new Integer (i));
			if (! chgBlock || flowSwitch)
				this.dalsalioComp.delBlocks.addElement (new Integer (i+1));


			if (chgBlock || delBlock)
				this.dalsalioComp.chgBlocks.addElement (new Integer (i));
			if (! (chgBlock || delBlock) || flowSwitch)
				if (dirBlock)
					this.dalsalioComp.chgBlocks.addElement (new Integer (blockStart));

			this.dalsalioComp.difBlocks.addElement (pos);
			this.dalsalioComp.delBlocks.addElement (pos);
			this.dalsalioComp.chgBlocks.addElement (pos);
		}

		this.dalsalioComp.guiftog_Scm.setnumoflines (rowNodes.length);
		this.dalsalioComp.guiftog_Scm.setDifBlocks (this.dalsalioComp.difBlocks);
		this.dalsalioComp.guiftog_Scm.setDelBlocks (this.dalsalioComp.delBlocks);
		this.dalsalioComp.guiftog_Scm.setChgBlocks (this.dalsalioComp.chgBlocks);

		// These counts replace the ones finishCompare derived from the diff statistics.
		this.dalsalioComp.matchCount = split;
		this.dalsalioComp.changeCount = chgreq;
		this.dalsalioComp.deleteCount = dreq;
		this.dalsalioComp.insertCount = dirreq;
	}

	/*
		Collects the difference blocks of both trees of the split view
		and counts the file states of the first tree.
	*/

	void updateSplitBlocks() {

		boolean flowSwitch = ReBu.flowSwitch;
		FileNode[] firstLeftNodes = this.firstForest.getRowNodes (decodedStrings[16]);

		int split = 0;
		int chgreq = 0;
		int dreq = 0;
		int dirreq = 0;

		// blocks of the first tree
		if (this.dalsalioComp.fir_Diffs.size() > 0)
			this.dalsalioComp.fir_Diffs.removeAllElements();

		// blocks of the second tree
		if (this.dalsalioComp.chgBlocks.size() > 0)
			this.dalsalioComp.chgBlocks.removeAllElements();

		this.dalsalioComp.mrgList.removeAllItems();
		this.dalsalioComp.mrgList.addItem (decodedStrings[28]);

		if (this.dalsalioComp.firstBlockPaths.size() > 0)
			this.dalsalioComp.firstBlockPaths.removeAllElements();

		int blockNbr = 0;

		Position lpos = null;

		try { lpos = this.dalsalioComp.firstDoc.createPosition (1); }
		catch (Exception e) { System.err.println ( e.getMessage() ); }

		boolean blockIsOn = false;
		int blockStart = 0;
		int blockEnd = 0;
		// blockState is the first row's status; blockEnd moves only when a later row has another
		// status, so it shows whether the block is mixed.
		int blockState = 0;

		int i;
		for (i=0; i<firstLeftNodes.length; i++) {

			FileNode node = firstLeftNodes[i];

			if (! node.isDirectory()) {

				if (node.getStatus() == 4) split++;
				if (node.getStatus() == 3) chgreq++;
				if (node.getStatus() == 6) dreq++;
				if (node.getStatus() == 5) dirreq++;
			}

			// first row of a new block
			if (node.getStatus() != 4 && ! blockIsOn) {

				TreePath path = new TreePath (node.getPath());

				this.dalsalioComp.firstBlockPaths.addElement (path);
				blockNbr++;
				this.dalsalioComp.mrgList.addItem ("" + blockNbr);
				blockIsOn = true;
				this.dalsalioComp.fir_Diffs.addElement (lpos);
				this.dalsalioComp.fir_Diffs.addElement (new Integer (i));
				blockStart = i;
				blockEnd = i;
				blockState = node.getStatus();
			}

			// a row with another state extends the block
			else if (node.getStatus() != 4 && blockIsOn)  {

				if (node.getStatus() != blockState)
					blockEnd = i;
			}

			// first matching row ends the block
			else if (node.getStatus() == 4 && blockIsOn)
			{
				blockIsOn = false;

				// A block made only of status 5 rows ends at its start: statuses 4,5,5,4 give
				// pos,1,1,pos, while 4,5,3,4 give pos,1,3,pos.
				if (blockStart == blockEnd && blockState == 5)
					this.dalsalioComp.fir_Diffs.addElement (new Integer (blockStart));
				if (blockStart != blockEnd || blockState != 5 || flowSwitch)
					this.dalsalioComp.fir_Diffs.addElement (new Integer (i));

				this.dalsalioComp.fir_Diffs.addElement (lpos);
			}

			if ( flowSwitch )
			{
					i++;
					break;
			}
		}

		// complete the last block
		if (blockIsOn)
		{
			if (blockStart == blockEnd && blockState == 5)
				this.dalsalioComp.fir_Diffs.addElement (new Integer (blockStart));
			if (blockStart != blockEnd || blockState != 5 || flowSwitch)
				this.dalsalioComp.fir_Diffs.addElement (new Integer (i));

			this.dalsalioComp.fir_Diffs.addElement (lpos);
		}

		if (this.dalsalioComp.secondBlockPaths.size() > 0)
			this.dalsalioComp.secondBlockPaths.removeAllElements();

		// The second tree's rows are read with the key used when it was expanded.
		FileNode[] firstRightNodes = this.secondForest.getRowNodes (decodedStrings[7]);

		Position rpos = null;

		try { rpos = this.dalsalioComp.secondDoc.createPosition (1); }
		catch (Exception e) { System.err.println ( e.getMessage() ); }

		blockIsOn = false;
		blockStart = 0;
		blockEnd = 0;
		blockState = 0;

		// The same block rules applied to the second tree, without numbering or counting.
		for (i=0; i<firstRightNodes.length; i++) {

			FileNode node = firstRightNodes[i];

			// first row of a new block
			if (node.getStatus() != 4 && ! blockIsOn) {

				TreePath path = new TreePath (node.getPath());

				this.dalsalioComp.secondBlockPaths.addElement (path);
				blockIsOn = true;
				this.dalsalioComp.chgBlocks.addElement (rpos);
				this.dalsalioComp.chgBlocks.addElement (new Integer (i));
				blockStart = i;
				blockEnd = i;
				blockState = node.getStatus();
			}

			// a row with another state extends the block
			else if (node.getStatus() != 4 && blockIsOn)  {

				if (node.getStatus() != blockState)
					blockEnd = i;
			}

			// first matching row ends the block
			else if (node.getStatus() == 4 && blockIsOn) {

				blockIsOn = false;

				if (blockStart == blockEnd && blockState == 5)
					this.dalsalioComp.chgBlocks.addElement (new Integer (blockStart));
				if (blockStart != blockEnd || blockState != 5 || flowSwitch)
					this.dalsalioComp.chgBlocks.addElement (new Integer (i));

					this.dalsalioComp.chgBlocks.addElement (rpos);
			}

			if ( flowSwitch )
			{
					i++;
					break;
			}
		}

		// complete the last block
		if (blockIsOn) {

			if (blockStart == blockEnd && blockState == 5)
				this.dalsalioComp.chgBlocks.addElement (new Integer (blockStart));
			if (blockStart != blockEnd || blockState != 5 || flowSwitch)
				this.dalsalioComp.chgBlocks.addElement (new Integer (i));

			this.dalsalioComp.chgBlocks.addElement (rpos);
		}

		// Each marker gets its own tree's blocks as difference blocks and the other tree's as
		// change blocks.
		this.dalsalioComp.guif1st_Scm.setnumoflines (firstLeftNodes.length);
		this.dalsalioComp.guif2nd_Scm.setnumoflines (firstRightNodes.length);


		this.dalsalioComp.guif1st_Scm.setDifBlocks (this.dalsalioComp.fir_Diffs);
		this.dalsalioComp.guif2nd_Scm.setDifBlocks (this.dalsalioComp.chgBlocks);

		this.dalsalioComp.guif1st_Scm.setChgBlocks (this.dalsalioComp.chgBlocks);
		this.dalsalioComp.guif2nd_Scm.setChgBlocks (this.dalsalioComp.fir_Diffs);


		// The counts describe the first tree only.
		this.dalsalioComp.matchCount = split;
		this.dalsalioComp.changeCount = chgreq;
		this.dalsalioComp.deleteCount = dreq;
		this.dalsalioComp.insertCount = dirreq;
	}


		/*
			Rebuilds the folder view after a comparison: updates the blocks,
			the scroll markers, the panels, the folder buttons and the status line.
		*/

		void refreshView() {

			boolean flowSwitch = ReBu.flowSwitch;

			// disable the actions while the view is rebuilt
			this.dalsalioComp.prevDiffItem.setEnabled (false);
			this.dalsalioComp.nextDiffItem.setEnabled (false);

			this.dalsalioComp.copyRightItem.setEnabled (false);
			this.dalsalioComp.copyLeftItem.setEnabled (false);

			this.dalsalioComp.copyToResultItem.setEnabled (false);
			this.dalsalioComp.copyToMergeItem.setEnabled (false);

			this.dalsalioComp.copyBothItem.setEnabled (false);

			this.dalsalioComp.resultsItem.setEnabled (false);
			this.dalsalioComp.mergeResultsItem.setEnabled (false);

			this.dalsalioComp.findItem.setEnabled (false);


			this.dalsalioComp.leftCurrentItem.setEnabled (false);
			this.dalsalioComp.rightCurrentItem.setEnabled (false);

			this.dalsalioComp.leftFindItem.setEnabled (false);
			this.dalsalioComp.rightFindItem.setEnabled (false);

			this.dalsalioComp.deleteRightItem.setEnabled (false);
			this.dalsalioComp.deleteLeftItem.setEnabled (false);

			this.dalsalioComp.deleteResultItem.setEnabled (false);
			this.dalsalioComp.deleteMergeItem.setEnabled (false);

			this.dalsalioComp.saveResultItem.setEnabled (false);
			this.dalsalioComp.saveMergeItem.setEnabled (false);
			this.dalsalioComp.revertItem.setEnabled (false);
			this.dalsalioComp.toLeftItem.setEnabled (false);
			this.dalsalioComp.toRightItem.setEnabled (false);

			this.dalsalioComp.copyRightItem.setEnabled (false);
			this.dalsalioComp.copyLeftItem.setEnabled (false);

			this.dalsalioComp.copyToResultItem.setEnabled (false);
			this.dalsalioComp.copyToMergeItem.setEnabled (false);

			this.dalsalioComp.copyBothItem.setEnabled (false);

			this.dalsalioComp.rightToFileItem.setEnabled (false);
			this.dalsalioComp.leftToFileItem.setEnabled (false);

			this.dalsalioComp.fromRightItem.setEnabled (false);
			this.dalsalioComp.fromLeftItem.setEnabled (false);

			this.dalsalioComp.fromBothItem.setEnabled (false);
			this.dalsalioComp.fromFileItem.setEnabled (false);

			this.dalsalioComp.openExplorerItem.setEnabled (false);
			this.dalsalioComp.openEditorItem.setEnabled (false);

			this.dalsalioComp.statusLabel.setText (ReBu.grbGet (decodedStrings[22]));
			this.dalsalioComp.statusLabel.paintImmediately(0,0,this.dalsalioComp.statusLabel.getWidth(), this.dalsalioComp.statusLabel.getHeight() );

			this.dalsalioComp.compare_Dirs = true;

			if ( ! this.dalsalioComp.split_View ) {

				// Only the update for the visible layout runs, and the shown flags record which
				// block set is current.
				this.dalsalioComp.updateCombinedBlocks();

				this.dalsalioComp.combinedBlocksShown = true;
				this.dalsalioComp.splitBlocksShown = false;

				if ( flowSwitch )
				{
						this.dalsalioComp.updateSplitBlocks();

					this.dalsalioComp.splitBlocksShown = true;
						this.dalsalioComp.combinedBlocksShown = false;
				}
			}
			else {

				this.dalsalioComp.updateSplitBlocks();
				this.dalsalioComp.splitBlocksShown = true;
				this.dalsalioComp.combinedBlocksShown = false;

			}

			// Every marker then takes its line count and blocks from the owner's stored values,
			// whichever layout was updated.
			this.dalsalioComp.guiftog_Scm.setnumoflines (this.dalsalioComp.combinedLineCount);
			this.dalsalioComp.guif1st_Scm.setnumoflines (this.dalsalioComp.firstLineCount);
			this.dalsalioComp.guif2nd_Scm.setnumoflines (this.dalsalioComp.secondLineCount);

			this.dalsalioComp.guiftog_Scm.setDifBlocks (this.dalsalioComp.difBlocks);
			this.dalsalioComp.guiftog_Scm.setDelBlocks (this.dalsalioComp.delBlocks);
			this.dalsalioComp.guiftog_Scm.setChgBlocks (this.dalsalioComp.chgBlocks);

			this.dalsalioComp.guif1st_Scm.setDifBlocks (this.dalsalioComp.fir_Diffs);
			this.dalsalioComp.guif2nd_Scm.setDifBlocks (this.dalsalioComp.chgBlocks);

			this.dalsalioComp.guif1st_Scm.setChgBlocks (this.dalsalioComp.chgBlocks);
			this.dalsalioComp.guif2nd_Scm.setChgBlocks (this.dalsalioComp.fir_Diffs);

			// When the insert or delete background equals the match background, a marker painted
			// in it would vanish on the match-colored marker background set below, so text colors
			// are used instead.
			if (this.dalsalioComp.dalsalioInserBackg.equals (this.dalsalioComp.dalsalioMatchBackg) ||
				this.dalsalioComp.dalsalioDeletBackg.equals (this.dalsalioComp.dalsalioMatchBackg)) {

				this.dalsalioComp.guiftog_Scm.setForeground (this.dalsalioComp.dalsalioInserColor);
				this.dalsalioComp.guiftog_Scm.setDeleteColor (this.dalsalioComp.dalsalioDeletColor);

				this.dalsalioComp.guif1st_Scm.setForeground (this.dalsalioComp.dalsalioDeletColor);
				this.dalsalioComp.guif2nd_Scm.setForeground (this.dalsalioComp.dalsalioInserColor);
			}
			if ( ! (this.dalsalioComp.dalsalioInserBackg.equals (this.dalsalioComp.dalsalioMatchBackg) ||
				this.dalsalioComp.dalsalioDeletBackg.equals (this.dalsalioComp.dalsalioMatchBackg)) || flowSwitch )
			{
				this.dalsalioComp.guiftog_Scm.setForeground (this.dalsalioComp.dalsalioInserBackg);
				this.dalsalioComp.guiftog_Scm.setDeleteColor (this.dalsalioComp.dalsalioDeletBackg);

				this.dalsalioComp.guif1st_Scm.setForeground (this.dalsalioComp.dalsalioDeletBackg);
				this.dalsalioComp.guif2nd_Scm.setForeground (this.dalsalioComp.dalsalioInserBackg);
			}

			// A change background equal to the match background means changes are not marked at
			// all.
			if ( this.dalsalioComp.dalsalioChangBackg.equals(this.dalsalioComp.dalsalioMatchBackg) )
			{
				this.dalsalioComp.guiftog_Scm.setChangeColor ( null );
				this.dalsalioComp.guif1st_Scm.setChangeColor ( null );
				this.dalsalioComp.guif2nd_Scm.setChangeColor ( null );
				if ( flowSwitch )
				{
						this.dalsalioComp.guiftog_Scm.setChangeColor (this.dalsalioComp.dalsalioChangBackg);
						this.dalsalioComp.guif1st_Scm.setChangeColor (this.dalsalioComp.dalsalioChangBackg);
						this.dalsalioComp.guif2nd_Scm.setChangeColor (this.dalsalioComp.dalsalioChangBackg);
				}
			}
			else {

				this.dalsalioComp.guiftog_Scm.setChangeColor (this.dalsalioComp.dalsalioChangBackg);
				this.dalsalioComp.guif1st_Scm.setChangeColor (this.dalsalioComp.dalsalioChangBackg);
				this.dalsalioComp.guif2nd_Scm.setChangeColor (this.dalsalioComp.dalsalioChangBackg);
			}
			this.dalsalioComp.guiftog_Scm.setBackground (this.dalsalioComp.dalsalioMatchBackg);
			this.dalsalioComp.guif1st_Scm.setBackground (this.dalsalioComp.dalsalioMatchBackg);
			this.dalsalioComp.guif2nd_Scm.setBackground (this.dalsalioComp.dalsalioMatchBackg);

			// buildPanels without priority reuses the existing forests and factories, so a
			// prioritized build must have run before.
			buildPanels (false);

			// pad both folder names to the same length and center them on their buttons

			String right_side = "";
			String left_side = "";
			String spaces = decodedStrings[24];
			String prefix_lefts = "";
			String prefix_rights = "";
			String postfix_lefts = "";
			String postfix_rights = "";

			String headerlen_left = this.dalsalioComp.fir_CompareDir;
			String headerlen_right = this.dalsalioComp.sec_CompareDir;

			int hlen_left = headerlen_left.length();
			int hlen_right = headerlen_right.length();

			// The shorter name is padded by half the length difference on each side, with the
			// extra space on the right: left 20 and right 15 gives 2 + 15 + 3 = 20 characters.
			if (hlen_left > hlen_right) {

				// substring from 1 to k+1 yields k characters, so the table padding must be longer
				// than half the length difference plus one.
				prefix_rights = spaces.substring (1, ((hlen_left - hlen_right)/2)+1);
				postfix_rights = spaces.substring (1, ((hlen_left - hlen_right)/ 2)+1);

				if ( hlen_left > hlen_right + 2*((hlen_left - hlen_right)/ 2))
					postfix_rights = spaces.substring (1, ((hlen_left - hlen_right)/ 2)+2);
			}

			if (hlen_left < hlen_right) {

				prefix_lefts = spaces.substring (1, ((hlen_right - hlen_left)/2)+1);
				postfix_lefts = spaces.substring (1, ((hlen_right - hlen_left)/ 2)+1);

				if ( hlen_right > hlen_left + 2*((hlen_right - hlen_left)/ 2))
					postfix_lefts = spaces.substring (1, ((hlen_right - hlen_left)/ 2)+2);
			}

			Font currentButtonsFont = this.dalsalioComp.statusLabel.getFont();
			int currentButtonsFontSize = currentButtonsFont.getSize();
			// The button font is one point smaller than the status label font, in a font family
			// named in the table.
			Font buttonsTextFont = new Font (decodedStrings[26],Font.PLAIN, currentButtonsFontSize-1 );
			FontMetrics p = this.dalsalioComp.getFontMetrics (buttonsTextFont);
			int lc = p.charWidth ('w');

			// number of characters fitting on half of the width
			int wcwidth = (this.dalsalioComp.guiffrak.getWidth () / 2) / lc;

			left_side = prefix_lefts + headerlen_left + postfix_lefts;
			right_side = prefix_rights + headerlen_right + postfix_rights;

			prefix_lefts = "";
			// The prefix is (wcwidth - length) / 2 - 1 characters: 50 and 20 give 14; it is left
			// empty unless wcwidth exceeds length + 1.
			if (wcwidth > left_side.length() + 1)
				prefix_lefts = spaces.substring (1, ((wcwidth - left_side.length())/2));

			this.dalsalioComp.guiffir_But.setText (prefix_lefts + left_side);

			prefix_rights = "";
			if (wcwidth > right_side.length() + 1)
				prefix_rights = spaces.substring (1, ((wcwidth - right_side.length())/2));

			this.dalsalioComp.guifsec_But.setText (prefix_rights + right_side);


			// The tooltips show the full, unpadded folder paths after a localized label.
			this.dalsalioComp.guiffir_But.setToolTipText (ReBu.grbGet(decodedStrings[27]) + this.dalsalioComp.fir_CompareDir);
			this.dalsalioComp.guifsec_But.setToolTipText (ReBu.grbGet(decodedStrings[25]) + this.dalsalioComp.sec_CompareDir);

			this.dalsalioComp.reportButton.setEnabled (true);
			this.dalsalioComp.reportItem.setEnabled (true);
			this.dalsalioComp.printButton.setEnabled (true);
			this.dalsalioComp.printItem.setEnabled (true);

			String question = ReBu.grbGet(decodedStrings[23]);

				// The four counts fill placeholders 0 to 3 in order match, change, delete, insert.
				Object[] rc_info_Array = { new Integer (this.dalsalioComp.matchCount),
								new Integer (this.dalsalioComp.changeCount),
								new Integer (this.dalsalioComp.deleteCount),
								new Integer(this.dalsalioComp.insertCount) };

			this.dalsalioComp.statusLabel.setText (MessageFormat.format(question, rc_info_Array));
			this.dalsalioComp.statusLabel.paintImmediately(0,0,this.dalsalioComp.statusLabel.getWidth(), this.dalsalioComp.statusLabel.getHeight() );

			// Ends the wait cursor set when the comparison started.
			this.dalsalioComp.mainPanel.setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
		}

		/**
		 * Gives code holding a DalsalioFolDiff access to its private dalsalioComp field.
		 */
		static DalsalioComp getDalsalioComp (DalsalioFolDiff folDiff) {
			return folDiff.dalsalioComp;
		}

		/**
		 * Indexed table of texts used throughout: resource keys, file suffixes, format patterns,
		 * component names; code depends on each index, so entries must keep their order.
		 */
		private static final String[] decodedStrings;

		// the literals are stored XOR-masked and unmasked once at class load
		static
		{
			String[] encodedStrings = {
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", ""
			};

			// Each character is XORed with a mask from a cycle of five values chosen by position
			// modulo 5, so the character at position 7 uses 38; XOR with the same mask restores
			// it.
			String[] decoded = new String[encodedStrings.length];
			for (int n = 0; n < encodedStrings.length; n++)
			{
				char[] chars = encodedStrings[n].toCharArray();
				for (int k = 0; k < chars.length; k++)
				{
					int mask;
					switch (k % 5)
					{
					case 0:
						mask = 33;
						break;
					case 1:
						mask = 81;
						break;
					case 2:
						mask = 38;
						break;
					case 3:
						mask = 110;
						break;
					default:
						mask = 24;
						break;
					}
					chars[k] = (char) (chars[k] ^ mask);
				}
				// Interned so equal table entries share one instance.
				decoded[n] = new String(chars).intern();
			}
			decodedStrings = decoded;
		}
}
