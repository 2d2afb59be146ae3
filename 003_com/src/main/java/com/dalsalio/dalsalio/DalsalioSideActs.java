/*
 * Handles the side-panel actions of the comparison window by working on the shared state of one
 * DalsalioComp. It opens the options, styles, syntax, encoding, shortcut and filter dialogs,
 * copies their results into comp, and decides whether a change needs a new comparison. Each option
 * action snapshots the current values into the saved* fields through setupOptions, reads the
 * panels back with getallOptions, then runs a check*Options method that compares new values
 * against saved ones and, after a yes/no prompt, reruns the file, merge or folder comparison.
 * runToggleCompare and runSplitCompare start a Jiffy thread writing into a pipe, drain its output
 * on the calling thread, fill the display and queue a finishing task with
 * SwingUtilities.invokeLater. releaseResources drops comp's references at teardown, and the tree
 * actions scroll a folder tree to a stored path and queue a selection task.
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
 * Side-panel actions: the options, styles, syntax, encoding,
 * shortcut and filter dialogs, and related view handling.
 */
public class DalsalioSideActs {

    // Refer to DalsalioComp for the following:

    private Frame          frame;

    /**
     * The component whose fields every method here reads and writes; frame, stored beside it in
     * the constructor, is the owner passed to each dialog created in this class.
     */
    private DalsalioComp            comp;

    // The following are for the Options dialog.
    // The variable names are for the tab that
    // they control.

    TabdOptsDialog optsDialog = null;
    /**
     * These panel references are fetched again from optsDialog on every setupOptions call.
     * getallOptions and checkIgnoreOptions dereference them, so those methods must run only after
     * setupOptions has.
     */
    IgnorePanel ignorePanel = null;
    ShowPanel showPanel = null;
    FolderShowPanel folderShowPanel = null;
    FolderComparePanel folderComparePanel = null;
    CompareMergePanel compareMergePanel = null;

    // The following are for the Styles dialog.
    // The variable names are for the tab that
    // they control.

    TabdStylDialog styleDialog = null;
    /**
     * Fetched again from styleDialog in setupStyleOptions; each style side action reads whichever
     * of these matches the tab left selected when the dialog returns.
     */
    FontPanel fontPanel = null;
    ColorPanel colorPanel = null;
    StylePanel stylePanel = null;

    // The following are for the Encodings dialog.

    EncodDialog encodDialog = null;

    // The following are for the Shortcuts dialog.

    ShortcutDialog shortcutDialog = null;

    // The following are for the Synstyle dialog.

    SyntaxStylesDialog syntaxStylesDialog = null;

    //------------------------------------------------
    // Save the current option settings for
    // determining user changes.
    //------------------------------------------------

    // Variables associated with the Ignore Tab:

    boolean   savedIgnoreCase;
    /**
     * The saved* fields are the snapshot setupOptions takes before the dialog opens; each
     * check*Options method compares comp's new values against them to decide whether anything
     * changed and a prompt is needed.
     */
    boolean   savedIgnoreWhitespace;
    boolean   savedIgnoreLeadingspace;
    boolean   savedIgnoreEmbeddedspace;
    boolean   savedIgnoreTrailingspace;
    boolean   savedIgnoreBlanklines;
    boolean   savedIgnoreField;
    boolean   savedIgnoreRexps;

    /**
     * Snapshot of the separate flags that apply to merge comparisons, kept apart from the
     * comparison flags above.
     */
    boolean   savedIgnoreCase4Merge;
    boolean   savedIgnoreWhitespace4Merge;
    boolean   savedIgnoreLeadingspace4Merge;
    boolean   savedIgnoreEmbeddedspace4Merge;
    boolean   savedIgnoreTrailingspace4Merge;
    boolean   savedIgnoreBlanklines4Merge;
    boolean   savedIgnoreField4Merge;
    boolean   savedIgnoreRexps4Merge;

    boolean   savedShowIgDifs;

    /**
     * Field bounds plus the regular-expression count and lists; checkIgnoreOptions walks the first
     * savedQtrei entries of both arrays.
     */
    int       savedIfldBegi;
    int       savedIfldEndi;
    int       savedQtrei;
    /**
     * These keep the array references comp held at snapshot time; checkIgnoreOptions replaces
     * comp's arrays with the panel's before comparing, so the saved references stay untouched.
     */
    String[]  savedQtreis;
    String[]  savedQtretp;

    // Variables associated with the Show Tab:

    int       savedTabsat;
    boolean   savedShowOnly;
    boolean   savedShowLino;
    boolean   savedShowSynt;

    int       savedContext;
    boolean   savedShowText;
    int       savedWhenAt;
    boolean   savedShowWhen;

    boolean   savedShowIdif;
    int       savedShowIpct;
    boolean   savedShowIstr;
    boolean   savedShowIchr;

    boolean   savedShowAlsl;

    // Variables associated with the Folder Compare Tab:

    String    savedIgnoreSubs;
    /**
     * Compared with equals in checkFolderCompareOptions; setupOptions turns null values into empty
     * strings before saving them here.
     */
    String    savedIgnoreFils;
    String    savedIgnoreTyps;
    boolean   savedIgnoreMdat;
    boolean   savedIgnoreFsiz;

    boolean   savedVeriCbxb;
    boolean   savedVeriCtxt;
    boolean   savedVeriSubf;

    boolean   savedIgnoreSyml;
    boolean   savedIafe;
    boolean   savedIate;

    // Variables associated with the Folder Show Tab:

    boolean   savedShowSubs;
    boolean   savedShowArcs;
    boolean   savedShowDets;
    boolean   savedShowDfon;

    boolean   savedShowMats;
    boolean   savedShowAdds;
    boolean   savedShowDels;
    boolean   savedShowChgs;

    // Variables associated with the Compare-Merge Tab:

    boolean   savedJiffOnsw;
    /**
     * An int setting compared by value; ResetsSide_Action sets its comp counterpart to 0.
     */
    int       savedSmatExts;
    boolean   savedSmergePromote;

    //------------------------------------------------
    // Message table, XOR-encoded in the class file
    // and decoded once when the class is loaded.
    //------------------------------------------------

    private static final String[] strTable;

    static {
        // Each entry is decoded once at class load and stored at the same index in strTable; the
        // indexes are used throughout as ReBu.grbGet keys, help resource names, a property key and
        // console text.
        String[] encoded = {
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", ""
        };
        // The decoded table has the same length as the encoded one, so the valid indexes are 0 to
        // 19, and the highest index used in this class is 19.
        strTable = new String[encoded.length];
        for ( int ii = 0; ii < encoded.length; ++ii )
            strTable[ii] = decode(encoded[ii]);
    }

    /**
     * Each character is XORed with one of five keys picked by its position modulo 5, so the key
     * cycle repeats every five characters. XOR with the same key restores the input, so running a
     * string through this twice gives back what it started as.
     */
    private static String decode ( String s )
    {
        char[] chars = s.toCharArray();
        for ( int ii = 0; ii < chars.length; ++ii ) {
            int key;
            // The key depends only on the position: position 7 takes the case 2 key and position
            // 10 wraps back to the case 0 key.
            switch ( ii % 5 ) {
                case 0:  key = 63; break;
                case 1:  key = 58; break;
                case 2:  key = 47; break;
                case 3:  key = 28; break;
                default: key = 84; break;
            }
            chars[ii] = (char) (chars[ii] ^ key);
        }
        // The result is interned, so equal decoded strings share one instance.
        return new String(chars).intern();
    }

    //================================================
    // Constructor; stores the frame and component
    // and clears the dialog panels.
    //================================================

    public DalsalioSideActs ( Frame Frame, DalsalioComp dalsalioComp )
    {
        // Only the frame and component are stored; every dialog is built lazily by the method that
        // first shows it.
        frame = Frame;
        comp  = dalsalioComp;

        // These fields already start as null from their declarations; optsDialog, styleDialog and
        // syntaxStylesDialog are left to those declarations alone.
        ignorePanel         = null;
        showPanel           = null;
        folderShowPanel     = null;
        folderComparePanel  = null;
        compareMergePanel   = null;

        fontPanel       = null;
        colorPanel      = null;
        stylePanel      = null;

        encodDialog     = null;

        shortcutDialog  = null;
    }

    //================================================
    // Method to aid garbage collection,
    // and clean up a bit of memory.
    //================================================

    void releaseResources()
{
    // After this runs comp's panes, scroll panes, documents, dialogs and scrollbars are null, so
    // no other method here that touches them can run again without a NullPointerException.
    comp.jiffyOutput = null;

    //----------------------------------------
    // Remove mouse wheel listeners.
    //----------------------------------------

    comp.togglePane.removeMouseWheelListener(comp);
    // The listeners come off while the panes are still reachable; once the pane fields are nulled
    // further down there is no way left to detach comp from them.
    comp.firstPane.removeMouseWheelListener(comp);
    comp.secondPane.removeMouseWheelListener(comp);
    comp.thirdPane.removeMouseWheelListener(comp);
    comp.fourthPane.removeMouseWheelListener(comp);

    // Passing null to FocusManager.setCurrentManager puts a new default keyboard focus manager in
    // place of the current one.
    FocusManager.setCurrentManager(null);

    //----------------------------------------
    // Release the held references.
    //----------------------------------------

    comp.toggleDoc = null;
    comp.thirdDoc = null;
    comp.firstDoc = null;
    comp.secondDoc = null;

    comp.toggleCache = null;
    comp.firstCache = null;
    comp.secondCache = null;
    comp.thirdCache = null;
    comp.statusThread = null;

    // Viewports are cleared before the scroll pane fields are nulled, which detaches each text
    // pane from its scroll pane while the scroll panes can still be reached.
    comp.toggleScroll.setViewport(null);
    comp.firstScroll.setViewport(null);
    comp.secondScroll.setViewport(null);
    comp.thirdScroll.setViewport(null);
    comp.fourthScroll.setViewport(null);

    comp.toggleScroll  = null;
    comp.firstScroll  = null;
    comp.secondScroll = null;
    comp.thirdScroll = null;
    comp.fourthScroll = null;

    comp.toggleData = null;
    comp.firstData = null;
    comp.secondData = null;

    comp.firstDiffTable = null;
    comp.secondDiffTable = null;

    //----------------------------------------
    // Get rid of diff's main object.
    //----------------------------------------

    comp.fir_Diffs = null;

    //----------------------------------------
    // Get rid of remaining objects.
    //----------------------------------------

    comp.diffMarks = null;
    comp.searchDialog = null;
    comp.filterDialog = null;
    comp.dalsalioPluginFilters = null;
    comp.undoHandler = null;

    comp.firstUndoManager = null;
    comp.secondUndoManager = null;

    comp.reportDialog = null;
    comp.replaceDialog = null;
    comp.findDialog = null;
    comp.printDialog = null;
    comp.openDialog = null;
    comp.saveDialog = null;
    comp.gotoDialog = null;

    comp.helpSet = null;

    comp.viewDialog = null;

    //----------------------------------------
    // Get rid of the scrollbars.
    //----------------------------------------

    comp.guifScroll_Bar = null;
    comp.guiftog_Scm    = null;
    comp.guif1st_Scm    = null;
    comp.guif2nd_Scm    = null;
    comp.togpScroll_Bar = null;

    comp.firstHorizBar  = null;
    comp.secondHorizBar  = null;
    comp.thirdHorizBar  = null;
    comp.horizScrollBar  = null;
    comp.fourthHorizBar  = null;

    comp.fsveScroll_Bar = null;
    comp.ftveScroll_Bar = null;

    comp.contextPopup = null;

    //----------------------------------------
    // Get rid of the text panes.
    //----------------------------------------

    comp.togglePane = null;
    comp.firstPane = null;
    comp.secondPane = null;
    comp.thirdPane = null;
    comp.fourthPane = null;

    //----------------------------------------
    // Detach the split pane's components.
    //----------------------------------------

    comp.setLeftComponent(null);
    // Clearing both sides of the split pane removes the last display components comp holds.
    comp.setRightComponent(null);
}

    //------------------------------------------------
    // Cancel the running comparison and its helpers.
    //------------------------------------------------

    public void side_doaCancel ()
    {
        // A fixed table message goes to standard error before any cancel step runs.
        System.err.println(strTable[19]);

        // The cancel flag is set before the dialog is hidden and before any thread is interrupted.
        comp.cancelRequested = true;

        // progressDialog and statusThread are used without null checks, so this must only run
        // while both exist, which also means never after releaseResources.
        comp.progressDialog.setVisible(false);

        // If a filter plugin executor is running, its external process is killed through the
        // watchdog; both the filter holder and its executor may be null and are then skipped.
        if ( comp.dalsalioPluginFilters != null && comp.dalsalioPluginFilters.executor != null )
             comp.dalsalioPluginFilters.executor.getWatchdog().destroyProcess();

        // interrupt only sets each thread's interrupt status or wakes it from a blocking wait; a
        // Jiffy thread stops only when its own code reacts to that.
        if ( comp.jiffy != null )      comp.jiffy.interrupt();
        if ( comp.mergeJiffy != null )      comp.mergeJiffy.interrupt();

        comp.statusThread.interrupt();

        // actionCode is stored on comp before SideCancelTask is queued; the task runs later on the
        // Swing event thread, after the current event has been handled.
        comp.actionCode = 11;

        SwingUtilities.invokeLater(new SideCancelTask(this));
    }

    //================================================
    // Runs the comparison into the single-pane
    // (toggle) view.
    //================================================

    void runToggleCompare()
{
    // Runs on the calling thread and blocks until the Jiffy thread closes its end of the pipe;
    // everything after the read loop works on the complete output.
    comp.clearScreen(true,false);

    // The single toggle scroll pane takes the left side, the right side is emptied and the divider
    // is zero wide, so only one pane is shown.
    comp.setDividerSize(0);
    comp.setLeftComponent(comp.toggleScroll);
    comp.setRightComponent(null);
    comp.setDividerLocation(0.0);

    //------------------------------------------------
    // Set some needed values.
    //------------------------------------------------

    comp.mainWindow.setCursor(comp.waitCursor);

    // Line numbers, text and whitespace ignoring are forced off for the toggle view before they
    // are passed to the Jiffy constructor below; show_Only keeps the user's setting.
    comp.show_Lino = false;
    comp.show_Text = false;
    comp.ignore_Whitespace = false;

    boolean  pipingRnot      = true;

    PipedWriter output       = null;
    PipedReader input        = null;

    // A fresh buffer for each run; it is handed to Jiffy through setStrBuf and also filled from
    // the pipe below.
    comp.jiffyOutput = new StringBuffer();

    //=========================================
    // Catch possible errors.
    //=========================================

try {

    //------------------------------------------------
    // We're setting up a pipe so that the
    // comparison can stream to a common
    // location as the comparing happens.
    //------------------------------------------------

    output = new PipedWriter();
    // A failure here is only printed; the read step below then fails into its own catch and
    // returns.
    input  = new PipedReader(output);

} catch(Exception e) {
  // Prints the table prefix followed by the exception text.
  System.err.println(strTable[18]+e.toString());
};

    //-------------------------------------------------------
    // Set up the JIFF comparison on the pipe.
    //-------------------------------------------------------

    comp.jiffy = null;
    // Jiffy writes its results into output; its positional flags take the toggle settings above,
    // with constant false, empty string and zero values in the remaining places.
    comp.jiffy = new Jiffy( comp.fir_pathName, comp.sec_pathName,
                         output, comp.show_Only, false, false, false, comp.ignore_Whitespace,
                         pipingRnot, comp.show_Lino, comp.show_Text,
                         comp.context, false, false, false, false, false, "","", 0, 0,
                         comp.tabsat, 0 );

    // goodKey is set true on comp and then passed on through setkeyRnot.
    comp.goodKey = true;

    comp.jiffy.setkeyRnot(comp.goodKey);
    // The toggle view reads both files with the single thispar_Encoding, where runSplitCompare
    // gives each file its own encoding.
    comp.jiffy.set1stFileEncoding(comp.thispar_Encoding);
    comp.jiffy.set2ndFileEncoding(comp.thispar_Encoding);
    comp.jiffy.setEOL("\n");
    comp.jiffy.setpipRnot(false);
    comp.jiffy.setStrBuf(comp.jiffyOutput);
    comp.jiffy.setDalsalioComp(comp.ownerComp);
    comp.jiffy.setRVMOpts(comp.rvm_Ab,comp.rvm_Ae,comp.rvm_Cb,comp.rvm_Ce,comp.rvm_Fb,comp.rvm_Fe,comp.rvm_Sb);

    //------------------------------------------------
    // Run JIFF in the background.
    //------------------------------------------------

    comp.jiffy.start();

    //=========================================
    // Catch possible errors.
    //=========================================

try {

    // diffTextLength stays 0 while reading, and the check*Options methods treat 0 as no comparison
    // result yet, so they skip the recompare prompt while a run is in progress.
    comp.diffTextLength = 0;

    // The pipe is drained 4096 characters at a time. read blocks while the writer is alive and
    // returns -1 once the writer is closed, which ends the loop. Each chunk appends only its n
    // characters, so a short last read of, say, 1000 characters adds just those.
    char[] buf = new char[4096];
    for ( int n; (n = input.read(buf)) != -1; )
        comp.jiffyOutput.append(buf, 0, n);

} catch(Exception e) {
  // On a read error the streams are closed here and the method returns without updating the
  // display; the finally block below still runs after this return.
  System.err.println(strTable[18]+e.toString());

  try {
  input.close();
  output.close();
} catch(Exception ee) {
  System.err.println(strTable[18]+ee.toString());
};

  return;

} finally {

  // Runs on both paths and closes the pipe ends once the read has finished or failed; a failure to
  // close also returns before the display is touched.
  try {

    input.close();
    output.close();

  } catch(Exception e) {
    System.err.println(strTable[18]+e.toString());
    return;
  };
};

    // The length is set only after the whole output is in the buffer, so a nonzero value means a
    // complete result.
    comp.diffTextLength = (comp.jiffyOutput.length());

    // displayReady stays false while the toggle pane is prepared and filled, and turns true only
    // after fillDisplay returns.
    comp.displayReady = false;
    comp.togglePane.setBackground(comp.dalsalioMatchBackg);

    comp.setToggleState(false);
    comp.setSplitState(false);

    // -1 clears the current toggle mark before the new output is displayed.
    comp.toggleMark = -1;

    // The width of '0' in the match font is stored as the tab character width before the display
    // is filled.
    FontMetrics fontMetrics1  = this.comp.getFontMetrics(this.comp.dalsalioMatchfont);
    comp.tabcharwide = fontMetrics1.charWidth('0');

    comp.prepareToggle();

    comp.firstPass = true;
    comp.displayReady = false;
    comp.fillDisplay();
    comp.displayReady = true;

    // Toge_Action lays out the toggle view and the panel is revalidated before the scroll
    // increments are measured.
    comp.Toge_Action();

    comp.mainPanel.validate();

    // Font metrics are fetched again for the scroll increments: one line height per vertical unit
    // and one 'X' width per horizontal unit.
    fontMetrics1  = this.comp.getFontMetrics(this.comp.dalsalioMatchfont);

    comp.togpScroll_Bar.setUnitIncrement(fontMetrics1.getHeight());
    comp.horizScrollBar.setUnitIncrement(fontMetrics1.charWidth('X'));

    comp.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    // Menu item 27 is enabled and items 37 to 39 are disabled after a toggle compare, the same as
    // after a split compare.
    comp.shortcutItem27.setEnabled(true);
    comp.shortcutItem37.setEnabled(false);
    comp.shortcutItem38.setEnabled(false);
    comp.shortcutItem39.setEnabled(false);

    //------------------------------------------------
    // Round the vertical block increment down to
    // whole lines.
    //------------------------------------------------

    int div = comp.togpScroll_Bar.getUnitIncrement();
    // Integer division then multiplication rounds the visible extent down to a whole number of
    // lines: extent 437 with unit 16 gives 437 / 16 = 27, then 27 * 16 = 432, so a page step moves
    // by whole lines.
    int mod = comp.togpScroll_Bar.getModel().getExtent() / div * div;
    comp.togpScroll_Bar.setBlockIncrement(mod);
    // The horizontal page step is the full visible width.
    comp.horizScrollBar.setBlockIncrement( comp.horizScrollBar.getModel().getExtent() );

    //=========================================
    // Finish on the Swing thread.
    //=========================================

    comp.actionCode = 11;
    // ToggleViewTask receives this object and runs later on the event thread; actionCode is
    // already stored on comp when it is queued.
    SwingUtilities.invokeLater(new ToggleViewTask(this));
}

    //================================================
    // Runs the comparison into the split
    // (two-pane) view.
    //================================================

    void runSplitCompare()
{
    // Same pipe-and-read flow as runToggleCompare, but with both split scroll panes installed, a
    // separate encoding per file, and the split-view state set after the read.
    comp.clearScreen(true,false);

    comp.setDividerSize(0);
    comp.setLeftComponent(comp.firstScroll);
    comp.setRightComponent(comp.secondScroll);
    comp.setDividerLocation(0.0);

    //------------------------------------------------
    // Set some needed values.
    //------------------------------------------------

    comp.mainWindow.setCursor(comp.waitCursor);

    // Here show_Only is forced off and show_Lino is kept, where the toggle view keeps show_Only
    // and forces show_Lino off; both views force show_Text and whitespace ignoring off.
    comp.show_Text         = false;
    comp.show_Only         = false;
    comp.ignore_Whitespace = false;

    boolean  pipingRnot       = true;

    PipedWriter output       = null;
    PipedReader input        = null;

    // A fresh buffer for each run, shared between Jiffy's setStrBuf and the read loop below.
    comp.jiffyOutput = new StringBuffer();

    //=========================================
    // Catch possible errors.
    //=========================================

try {

    //------------------------------------------------
    // We're setting up a pipe so that the
    // comparison can stream to a common
    // location as the comparing happens.
    //------------------------------------------------

    output = new PipedWriter();
    input  = new PipedReader(output);

} catch(Exception e) {
  System.err.println(strTable[18]+e.toString());
};

    //-------------------------------------------------------
    // Set up the JIFF comparison on the pipe.
    //-------------------------------------------------------

    comp.jiffy = null;

    // Same argument layout as in runToggleCompare, except that show_Only is now always false.
    comp.jiffy = new Jiffy( comp.fir_pathName, comp.sec_pathName,
                         output, comp.show_Only, false, false, false, comp.ignore_Whitespace,
                         pipingRnot, comp.show_Lino, comp.show_Text,
                         comp.context, false, false, false, false, false, "","", 0, 0,
                         comp.tabsat, 0 );

    comp.goodKey = true;

    comp.jiffy.setkeyRnot(comp.goodKey);
    // Each file gets its own encoding here.
    comp.jiffy.set1stFileEncoding(comp.this1st_Encoding);
    comp.jiffy.set2ndFileEncoding(comp.this2nd_Encoding);
    comp.jiffy.setEOL("\n");
    comp.jiffy.setpipRnot(false);
    comp.jiffy.setStrBuf(comp.jiffyOutput);
    comp.jiffy.setDalsalioComp(comp.ownerComp);
    comp.jiffy.setRVMOpts(comp.rvm_Ab,comp.rvm_Ae,comp.rvm_Cb,comp.rvm_Ce,comp.rvm_Fb,comp.rvm_Fe,comp.rvm_Sb);

    //------------------------------------------------
    // Run JIFF in the background.
    //------------------------------------------------

    comp.jiffy.start();

    //=========================================
    // Catch possible errors.
    //=========================================

try {

    // Same draining loop as the toggle version; the caller stays blocked until Jiffy closes the
    // writer.
    comp.diffTextLength = 0;

    char[] buf = new char[4096];
    for ( int n; (n = input.read(buf)) != -1; )
        comp.jiffyOutput.append(buf, 0, n);

} catch(Exception e) {
  // On a read error the streams are closed and the method returns before any split state changes;
  // the finally block still runs.
  System.err.println(strTable[18]+e.toString());

  try {
  input.close();
  output.close();
} catch(Exception ee) {
  System.err.println(strTable[18]+ee.toString());
};

  return;

} finally {

  // Closes both pipe ends on every path; a close failure also returns before the display is
  // filled.
  try {

    input.close();
    output.close();

  } catch(Exception e) {
    System.err.println(strTable[18]+e.toString());
    return;
  };
};

    //=========================================
    // Normal display mode on the split Display.
    //=========================================

    comp.diffTextLength = (comp.jiffyOutput.length());

    // split_View is set true here; refreshStyleView later reads it to choose between the toggle
    // and split layout actions.
    comp.split_View = true;

    // firstPass is false both before and after fillDisplay in the split view, whereas the toggle
    // view sets it true before filling.
    comp.firstPass = false;

    comp.firstPane.setBackground(comp.dalsalioMatchBackg);
    comp.secondPane.setBackground(comp.dalsalioMatchBackg);

    comp.setSplitState(false);

    // Both split panes are made editable after each split compare.
    comp.firstPane.setEditable(true);
    comp.secondPane.setEditable(true);

    // -1 clears the mark in each pane before the new output is shown.
    comp.firstMark = -1;
    comp.secondMark = -1;

    FontMetrics fontMetrics1 = this.comp.getFontMetrics(this.comp.dalsalioMatchfont);
    comp.tabcharwide = fontMetrics1.charWidth('0');

    comp.fillDisplay();

    comp.displayReady = true;
    comp.firstPass = false;

    fontMetrics1 = this.comp.getFontMetrics(this.comp.dalsalioMatchfont);

    // The split view scrolls with guifScroll_Bar instead of the toggle view's togpScroll_Bar.
    comp.guifScroll_Bar.setUnitIncrement(fontMetrics1.getHeight());
    comp.horizScrollBar.setUnitIncrement(fontMetrics1.charWidth('X'));

    comp.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    comp.shortcutItem27.setEnabled(true);
    comp.shortcutItem37.setEnabled(false);
    comp.shortcutItem38.setEnabled(false);
    comp.shortcutItem39.setEnabled(false);

    //------------------------------------------------
    // Round the vertical block increment down to
    // whole lines.
    //------------------------------------------------

    int div = comp.guifScroll_Bar.getUnitIncrement();
    // Rounds down to whole lines as in the toggle view: extent 500 with unit 15 gives 500 / 15 =
    // 33, then 33 * 15 = 495.
    int mod = comp.guifScroll_Bar.getModel().getExtent() / div * div;
    comp.guifScroll_Bar.setBlockIncrement(mod);
    comp.horizScrollBar.setBlockIncrement( comp.horizScrollBar.getModel().getExtent() );

    //=========================================
    // Finish on the Swing thread.
    //=========================================

    comp.actionCode = 1;
    // actionCode is 1 here against 11 after a toggle compare; it is stored before SplitViewTask is
    // queued for the event thread.
    SwingUtilities.invokeLater(new SplitViewTask(this));
}

    //================================================
    // Set up the Options dialog.
    //================================================

    public void setupOptions ( int openedTab )
{
    //------------------------------------------------
    // Save the current option settings.
    //------------------------------------------------

    // Variables associated with the Ignore Tab:

    savedIgnoreCase               = comp.ignore_Case;
    // The snapshot is taken on every call, so each check*Options compares against the values that
    // were current when this dialog was opened.
    savedIgnoreWhitespace         = comp.ignore_Whitespace;
    savedIgnoreLeadingspace       = comp.ignore_Leadingspace;
    savedIgnoreEmbeddedspace      = comp.ignore_Embeddedspace;
    savedIgnoreTrailingspace      = comp.ignore_Trailingspace;
    savedIgnoreBlanklines         = comp.ignore_Blanklines;
    savedIgnoreField              = comp.ignore_Field;
    savedIgnoreRexps              = comp.ignore_Rexps;

    // Merge-only flags are snapshotted separately from the comparison flags above.
    savedIgnoreCase4Merge         = comp.ignore_Case_4Merge;
    savedIgnoreWhitespace4Merge   = comp.ignore_Whitespace_4Merge;
    savedIgnoreLeadingspace4Merge   = comp.ignore_Leadingspace_4Merge;
    savedIgnoreEmbeddedspace4Merge  = comp.ignore_Embeddedspace_4Merge;
    savedIgnoreTrailingspace4Merge  = comp.ignore_Trailingspace_4Merge;
    savedIgnoreBlanklines4Merge   = comp.ignore_Blanklines_4Merge;
    savedIgnoreField4Merge        = comp.ignore_Field_4Merge;
    savedIgnoreRexps4Merge        = comp.ignore_Rexps_4Merge;

    savedShowIgDifs               = comp.show_IgDifs;

    // Field bounds and the regular-expression set; checkIgnoreOptions compares the saved count
    // first and the arrays only when the counts match.
    savedIfldBegi                 = comp.ifld_Begi;
    savedIfldEndi                 = comp.ifld_Endi;
    savedQtrei                    = comp.qtrei;
    savedQtreis                   = comp.qtreis;
    savedQtretp                   = comp.qtretp;

    // Variables associated with the Show Tab:

    savedTabsat                   = comp.tabsat;
    savedShowOnly                 = comp.show_Only;
    savedShowLino                 = comp.show_Lino;
    savedShowSynt                 = comp.show_Synt;

    savedContext                  = comp.context;
    savedShowText                 = comp.show_Text;
    savedWhenAt                   = comp.whenAt;
    savedShowWhen                 = comp.show_When;

    savedShowIdif                 = comp.show_Idif;
    savedShowIpct                 = comp.show_Ipct;
    savedShowIstr                 = comp.show_Istr;
    savedShowIchr                 = comp.show_Ichr;

    savedShowAlsl                 = comp.show_Alsl;

    // Variables associated with the Folder Compare Tab:

    if ( comp.igno_Subs  == null ) comp.igno_Subs = "";
    // Null folder filters become empty strings in comp itself before the snapshot, so the saved
    // side of the later equals calls is never null.
    if ( comp.igno_Fils  == null ) comp.igno_Fils = "";
    if ( comp.igno_Typs  == null ) comp.igno_Typs = "";

    savedIgnoreSubs               = comp.igno_Subs;
    savedIgnoreFils               = comp.igno_Fils;
    savedIgnoreTyps               = comp.igno_Typs;
    savedIgnoreMdat               = comp.igno_mdat;
    savedIgnoreFsiz               = comp.igno_Fsiz;

    savedVeriCbxb                 = comp.veri_Cbxb;
    savedVeriCtxt                 = comp.veri_Ctxt;
    savedVeriSubf                 = comp.veri_subf;

    savedIgnoreSyml               = comp.igno_syml;
    savedIafe                     = comp.iafe;
    savedIate                     = comp.iate;

    // Variables associated with the Folder Show Tab:

    if ( comp.show_Fnod ) comp.show_Dets = false;
    else                  comp.show_Dets = true;

    // show_Dets is set to the inverse of show_Fnod before it is saved and shown; getallOptions
    // keeps the same pairing the other way, setting show_Fnod from the details box.
    savedShowSubs                 = comp.show_Subs;
    savedShowArcs                 = comp.show_Arcs;
    savedShowDets                 = comp.show_Dets;
    savedShowDfon                 = comp.show_Dfon;

    savedShowMats                 = comp.show_Mats;
    savedShowAdds                 = comp.show_Adds;
    savedShowDels                 = comp.show_Dels;
    savedShowChgs                 = comp.show_Chgs;

    // Variables associated with the Compare-Merge Tab:

    savedJiffOnsw                 = comp.jiff_Onsw;
    savedSmatExts                 = comp.smat_Exts;
    savedSmergePromote            = comp.smerge_Promote;

    //------------------------------------------------
    // Set up its dialog if not there.
    //------------------------------------------------

    if ( optsDialog == null ) optsDialog = new TabdOptsDialog(frame,true,comp);

    //------------------------------------------------
    // Set up the IgnorePanel, ie, the dialog.
    //------------------------------------------------

    ignorePanel = optsDialog.getIgnoreDialog();

    // The dialog is built once and reused; each call fetches its panels again and loads them with
    // comp's current values. Nothing is written back to comp until getallOptions runs.
    ignorePanel.setCase(comp.ignore_Case);
    ignorePanel.setWhite(comp.ignore_Whitespace);
    ignorePanel.setLeading(comp.ignore_Leadingspace);
    ignorePanel.setEmbedded(comp.ignore_Embeddedspace);
    ignorePanel.setTrailing(comp.ignore_Trailingspace);
    ignorePanel.setBlank(comp.ignore_Blanklines);
    ignorePanel.setField(comp.ignore_Field);
    ignorePanel.setRegEx(comp.ignore_Rexps);

    // Merge variants of the ignore settings go to their own controls on the same panel.
    ignorePanel.setCaseM(comp.ignore_Case_4Merge);
    ignorePanel.setWhiteM(comp.ignore_Whitespace_4Merge);
    ignorePanel.setBlankM(comp.ignore_Blanklines_4Merge);
    ignorePanel.setFieldM(comp.ignore_Field_4Merge);
    ignorePanel.setRegExM(comp.ignore_Rexps_4Merge);

    ignorePanel.setBegi(comp.ifld_Begi);
    ignorePanel.setEndi(comp.ifld_Endi);
    // The regex list, its types and its count are passed together so the panel can show them as
    // one set.
    ignorePanel.setReExsTypes(comp.qtreis,comp.qtretp,comp.qtrei);

    ignorePanel.setShowIgDifs(comp.show_IgDifs);

    //------------------------------------------------
    // Setup the ShowPanel, ie, the dialog.
    //------------------------------------------------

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

    //------------------------------------------------
    // Setup the Folder Compare Panel, ie, the dialog.
    //------------------------------------------------

    folderComparePanel = optsDialog.getFolderCompareDialog();

    // The folder filters passed here are already non-null strings from the normalization above.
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

    //------------------------------------------------
    // Setup the Folder Show Panel, ie, the dialog.
    //------------------------------------------------

    folderShowPanel = optsDialog.getFolderShowDialog();

    folderShowPanel.setSubs(comp.show_Subs);
    folderShowPanel.setArcs(comp.show_Arcs);
    folderShowPanel.setDetails(comp.show_Dets);
    folderShowPanel.setDefaultFont(comp.show_Dfon);

    folderShowPanel.setMats(comp.show_Mats);
    folderShowPanel.setAdds(comp.show_Adds);
    folderShowPanel.setDels(comp.show_Dels);
    folderShowPanel.setChgs(comp.show_Chgs);

    //------------------------------------------------
    // Setup the Compare-Merge Panel, ie, the dialog.
    //------------------------------------------------

    compareMergePanel = optsDialog.getCompareMergeDialog();

    compareMergePanel.setOnsw(comp.jiff_Onsw);
    compareMergePanel.setExts(comp.smat_Exts);
    compareMergePanel.setPromote(comp.smerge_Promote);

    //------------------------------------------------
    // Preload the Javahelp
    //------------------------------------------------

    if ( comp.helpSet == null )

{
try {

    // The help set is loaded once and kept on comp; the syntax, encoding, shortcut and filter
    // actions repeat this same lazy load.
    ClassLoader cl = DalsalioComp.class.getClassLoader();
    // getResource resolves the path relative to this class unless it starts with a slash, and
    // yields a null URL when the resource is absent.
    URL  url = getClass().getResource(strTable[6]);

    comp.helpSet  = new HelpSet(cl, url);

} catch(Exception e) {
  // On a failure to build the help set the message is printed and the method returns before the
  // options dialog is shown.
  System.err.println(strTable[9]+strTable[8]+strTable[7]);
  return;

} catch (ExceptionInInitializerError e) {
  // An initializer error prints its cause's stack trace and the method carries on to the broker
  // setup.
  System.err.println(strTable[10]);
  e.getException().printStackTrace();
}
}

    // A new broker is created from the shared help set on every call and given a table-named view.
    comp.helpBroker = comp.helpSet.createHelpBroker();
    comp.helpBroker.setCurrentView(strTable[5]);

    //------------------------------------------------
    // Display the dialog.
    //------------------------------------------------

    optsDialog.setTab(openedTab);

    // The requested tab is selected before the dialog is shown; callers read the panels back once
    // this call returns.
    optsDialog.showTabdOpts();
}

    //================================================
    // Read the options back from every tab.
    //================================================

    public void getallOptions ()
{
    //------------------------------------------------
    // Get the various options from each tab.
    //------------------------------------------------

    // Get values from the Ignore tab.

    comp.ignore_Case              = ignorePanel.getCase();
    // Copies every panel value into comp without checking whether it changed; the comparison
    // against the saved snapshot happens in the check*Options methods.
    comp.ignore_Whitespace        = ignorePanel.getWhite();
    comp.ignore_Leadingspace      = ignorePanel.getLeading();
    comp.ignore_Embeddedspace     = ignorePanel.getEmbedded();
    comp.ignore_Trailingspace     = ignorePanel.getTrailing();
    comp.ignore_Blanklines        = ignorePanel.getBlank();
    comp.ignore_Field             = ignorePanel.getField();
    comp.ignore_Rexps             = ignorePanel.getRegEx();

    comp.ignore_Case_4Merge       = ignorePanel.getCaseM();
    comp.ignore_Whitespace_4Merge = ignorePanel.getWhiteM();
    comp.ignore_Blanklines_4Merge = ignorePanel.getBlankM();
    comp.ignore_Field_4Merge      = ignorePanel.getFieldM();
    comp.ignore_Rexps_4Merge      = ignorePanel.getRegExM();

    // Field bounds are read without validation here; checkIgnoreOptions rejects a begin or end
    // below 1, or an end not greater than the begin.
    comp.ifld_Begi                = ignorePanel.getBegi();
    comp.ifld_Endi                = ignorePanel.getEndi();

    comp.show_IgDifs              = ignorePanel.getShowIgDifs();

    // Get values from the Show tab.

    comp.tabsat       = showPanel.getTabs();

    comp.show_Only    = showPanel.getOnly();
    comp.context      = showPanel.getCont();
    comp.show_Text    = showPanel.getText();
    comp.whenAt       = showPanel.getOverAt();
    comp.show_When    = showPanel.getOver();
    comp.show_Lino    = showPanel.getLino();

    comp.show_Idif    = showPanel.getIdif();
    comp.show_Ipct    = showPanel.getIpct();
    comp.show_Istr    = showPanel.getIstr();
    comp.show_Ichr    = showPanel.getIchr();

    comp.show_Alsl    = showPanel.getAsim();

    // Syntax is read with the other Show values; checkShowOptions acts on a syntax change before
    // it looks at anything else.
    comp.show_Synt    = showPanel.getSyntax();

    // Get values from the Folder Compare tab.

    comp.igno_Subs    = folderComparePanel.getIgss();
    comp.igno_Fils    = folderComparePanel.getIgfs();
    comp.igno_Typs    = folderComparePanel.getIgts();

    comp.igno_mdat    = folderComparePanel.getMdat();
    comp.igno_Fsiz    = folderComparePanel.getFsiz();

    comp.veri_Cbxb    = folderComparePanel.getCbxb();
    comp.veri_Ctxt    = folderComparePanel.getCtxt();
    comp.veri_subf    = folderComparePanel.getSubf();

    // Any null from the getters becomes an empty string, keeping the equals calls in
    // checkFolderCompareOptions off null.
    if ( comp.igno_Subs  == null ) comp.igno_Subs = "";
    if ( comp.igno_Fils  == null ) comp.igno_Fils = "";
    if ( comp.igno_Typs  == null ) comp.igno_Typs = "";

    // The folder comparison cache is dropped on every read-back, whether or not a folder option
    // changed.
    comp.folderCompareCache = null;

    comp.igno_syml    = folderComparePanel.getSyml();
    comp.iafe         = folderComparePanel.getIafe();
    comp.iate         = folderComparePanel.getIate();

    // Get values from the Folders Show tab.

    comp.show_Subs     = folderShowPanel.getSubs();
    comp.show_Arcs     = folderShowPanel.getArcs();
    comp.show_Dets     = folderShowPanel.getDetails();
    comp.show_Dfon     = folderShowPanel.getDefaultFont();
    comp.show_Mats     = folderShowPanel.getMats();
    comp.show_Adds     = folderShowPanel.getAdds();
    comp.show_Dels     = folderShowPanel.getDels();
    comp.show_Chgs     = folderShowPanel.getChgs();

    // show_Fnod is the inverse of the details box: details off means show_Fnod true.
    if ( !comp.show_Dets ) comp.show_Fnod = true;
    else                   comp.show_Fnod = false;

    // Get values from the Compare-Merge tab.

    comp.jiff_Onsw     = compareMergePanel.getOnsw();
    comp.smat_Exts     = compareMergePanel.getExts();
    comp.smerge_Promote  = compareMergePanel.getPromote();
}

    //================================================
    // If the user left the dialog on another tab
    // than the one opened, check that tab and the
    // ones after it.
    //================================================

    public void checkClosedOptions ( int openTab )
{
    // getSelectedIndex gives the tab left showing when the dialog closed; if it is the tab the
    // dialog opened on, the caller's check has already covered it.
    int switchedTab   = optsDialog.getTabbedPane().getSelectedIndex();

    if ( switchedTab == openTab ) return;

    // The cases have no break until case 4, so each case runs its own check and then every later
    // one: leaving the dialog on tab 1 runs the Show, Compare-Merge, Folder Compare and Folder
    // Show checks in that order. Tabs map 0 Ignore, 1 Show, 2 Compare-Merge, 3 Folder Compare, 4
    // Folder Show, and the checks' boolean results are discarded.
    switch ( switchedTab )
{

    //------------------------------------------------
    // Returning to the Ignore tab
    //------------------------------------------------

    case 0:

        checkIgnoreOptions();

    //------------------------------------------------
    // Returning to the Show tab
    //------------------------------------------------

    case 1:

        checkShowOptions();

    //------------------------------------------------
    // Returning to the Compare-Merge tab
    //------------------------------------------------

    case 2:

        checkCompareMergeOptions();

    //------------------------------------------------
    // Returning to the Folder Compare tab
    //------------------------------------------------

    case 3:

        checkFolderCompareOptions();

    //------------------------------------------------
    // Returning to the Folder Show tab
    //------------------------------------------------

    case 4:

        checkFolderShowOptions();
        break;

    // Any other index, including -1 when no tab is selected, checks nothing.
    default:
        break;
}

}

    //================================================
    // Ignore side item was pressed.
    //================================================

    public void ignoreSide_Action ()
{
    // Repaints, opens the dialog on tab 0, copies every panel value into comp, then checks the
    // Ignore changes.
    comp.RePaint_Immed();

    setupOptions(0);

    getallOptions ();

    // False means this tab asked the user nothing, so a switch to another tab is checked next;
    // true ends the action.
    if ( !checkIgnoreOptions() ) {

        checkClosedOptions ( 0 );

        return;
    }
}

    //================================================
    // Called from above while the dialog is open,
    // and from checkClosedOptions for a switched tab.
    //================================================

    public boolean checkIgnoreOptions ()
{
    // Returns false when no Ignore setting changed or there is no comparison output yet, and true
    // once the user has been asked, whatever the answer. It also corrects two groups of settings
    // in comp before comparing.
    int iret;

    boolean  reExisSame      = true;

    // Whitespace ignoring needs at least one of leading, embedded or trailing; with none of them
    // set, both whitespace flags, compare and merge, are turned off. For example, whitespace on
    // with all three off becomes whitespace off.
    if ( (  comp.ignore_Whitespace
         || comp.ignore_Whitespace_4Merge )
       &&  !comp.ignore_Leadingspace
       &&  !comp.ignore_Embeddedspace
       &&  !comp.ignore_Trailingspace ) {
        comp.ignore_Whitespace         = false;
        comp.ignore_Whitespace_4Merge  = false;
    }

    // A field range needs begin and end both at least 1 and end strictly greater than begin: 3 to
    // 8 passes, while 5 to 5 or 0 to 4 clears both field flags and shows an error box.
    if ( (    comp.ignore_Field
         ||   comp.ignore_Field_4Merge )
       && (   comp.ifld_Begi < 1
           || comp.ifld_Endi < 1
           || comp.ifld_Endi <= comp.ifld_Begi ) ) {
        comp.ignore_Field         = false;
        comp.ignore_Field_4Merge  = false;
        String mError = ReBu.grbGet(strTable[17]);
        String sError = ReBu.grbGet(strTable[16]);
        JOptionPane.showMessageDialog(comp.mainWindow, mError, sError, JOptionPane.ERROR_MESSAGE);
    }

    // The regular-expression count and lists are taken from the panel here, not in getallOptions.
    comp.qtrei = ignorePanel.getReExi();
    comp.qtreis = ignorePanel.getReExs();
    comp.qtretp = ignorePanel.getReTypes();

    // Counts are compared first; only with equal counts are the first qtrei pairs of expression
    // and type compared, stopping at the first difference. A count of 0 on both sides counts as
    // the same.
    if ( comp.qtrei != savedQtrei ) reExisSame = false;
    else
    if ( comp.qtrei > 0 )
      for ( int ii = 0; ii < comp.qtrei; ++ii ) {
            // The saved array elements are dereferenced, so every saved entry below the count must
            // be non-null.
            if (!savedQtreis[ii].equals(comp.qtreis[ii])) { reExisSame = false; break; }
            if (!savedQtretp[ii].equals(comp.qtretp[ii])) { reExisSame = false; break; }
      }

    //------------------------------------------------
    // Nothing to do if no setting changed.
    //------------------------------------------------

    if (  comp.ignore_Case         == savedIgnoreCase
            &&  comp.ignore_Whitespace   == savedIgnoreWhitespace
            &&  comp.ignore_Leadingspace   == savedIgnoreLeadingspace
            &&  comp.ignore_Embeddedspace   == savedIgnoreEmbeddedspace
            &&  comp.ignore_Trailingspace   == savedIgnoreTrailingspace
            &&  comp.ignore_Blanklines   == savedIgnoreBlanklines
            &&  comp.ignore_Field        == savedIgnoreField
            &&  comp.ignore_Rexps        == savedIgnoreRexps
            &&  comp.ignore_Case_4Merge  == savedIgnoreCase4Merge
            &&  comp.ignore_Whitespace_4Merge
                                   == savedIgnoreWhitespace4Merge
            &&  comp.ignore_Blanklines_4Merge
                                   == savedIgnoreBlanklines4Merge
            &&  comp.ignore_Field_4Merge == savedIgnoreField4Merge
            &&  comp.ignore_Rexps_4Merge == savedIgnoreRexps4Merge
            &&  comp.show_IgDifs         == savedShowIgDifs
            &&  comp.ifld_Begi           == savedIfldBegi
            &&  comp.ifld_Endi           == savedIfldEndi
            &&  reExisSame ) {

        // Every compared flag, both field bounds and the regex set match the snapshot, so no
        // prompt is shown.
        return false;
    }

    // A zero output length means no comparison has produced text, so changed settings are kept
    // without a recompare.
    if ( comp.diffTextLength == 0 ) return false;

    // With YES_NO_OPTION the yes button returns YES_OPTION, and YES_OPTION and OK_OPTION are both
    // 0 in JOptionPane, so the test below treats yes as OK; no and closing the box return other
    // values.
    iret = JOptionPane.showConfirmDialog(
        comp.mainWindow,
        ReBu.grbGet(strTable[2]),
        ReBu.grbGet(strTable[0]),
        JOptionPane.YES_NO_OPTION,
        JOptionPane.WARNING_MESSAGE
        );

    //------------------------------------------------
    // They want to dismiss the dialog here.
    //------------------------------------------------

    if ( iret != JOptionPane.OK_OPTION ) {

        // Declining keeps the new settings in comp but runs nothing.
        return true;
    }

    // With the compare panel showing, the next step is named in Compare_Act_Next, one table entry
    // for a merge and another for a plain compare, and Compare_Action(true) runs with folder mode
    // cleared.
    if ( comp.comparePanel.isVisible() ) {

        if ( comp.mergeCompare ) {
            comp.Compare_Act_Next = strTable[3];
            comp.compare_Dirs = false;
            comp.Compare_Action(true);

            return true;

        } else {
            comp.Compare_Act_Next = strTable[1];
            comp.compare_Dirs = false;
            comp.Compare_Action(true);

            return true;
        }
    }

    // A file comparison reruns with no next step named; otherwise the comparison is a folder one
    // and is rerun through Dir_CompSel_Action.
    if ( !comp.compare_Dirs ) {

        comp.Compare_Act_Next = null;
        comp.compare_Dirs = false;
        comp.Compare_Action(false);

        return true;
    }

        comp.Dir_CompSel_Action();

        return true;

}

    //================================================
    // Show side item was pressed
    //================================================

    public void showSide_Action ()
{
    // Same flow as ignoreSide_Action for tab 1: a false result from the Show check passes on to
    // checkClosedOptions.
    comp.RePaint_Immed();

    setupOptions(1);

    getallOptions ();

    if ( checkShowOptions() ) {

        return;

    } else {

        checkClosedOptions ( 1 );
    }
}

    //================================================
    // Called from above while the dialog is open,
    // and from checkClosedOptions for a switched tab.
    //================================================

    public boolean checkShowOptions ()
{
    //------------------------------------------------
    // Handle changes to Syntax Highlight first,
    // since they take effect immediately.
    //------------------------------------------------

    if ( comp.show_Synt != savedShowSynt ) {

        // The syntax toggle is applied at once and never by itself ends the method; the layout
        // checks below still run and may still return false.
        if ( !comp.show_Synt ) {

            // Turning syntax off sets the table-named style on comp and on each document that
            // exists. The token start offset differs per pane: with linoWidth 5 the toggle
            // document gets 5*2+1 = 11, the first and second documents 5+1 = 6, and the third
            // document 1.
            comp.SyntaxStyle = strTable[15];
            if ( comp.toggleDoc  != null ) {
                                     comp.toggleDoc .setTokenBOL(comp.linoWidth*2+1);
                                     comp.toggleDoc .setSyntaxStyle(strTable[15]);
            }
            if ( comp.firstDoc  != null ) {
                                     comp.firstDoc .setTokenBOL(comp.linoWidth+1);
                                     comp.firstDoc .setSyntaxStyle(strTable[15]);
            }
            if ( comp.secondDoc  != null ) {
                                     comp.secondDoc .setTokenBOL(comp.linoWidth+1);
                                     comp.secondDoc .setSyntaxStyle(strTable[15]);
            }
            if ( comp.thirdDoc  != null ) {
                                     comp.thirdDoc .setTokenBOL(1);
                                     comp.thirdDoc .setSyntaxStyle(strTable[15]);
            }

            // The repaint shows the plain style in every pane right away.
            comp.RePaint_Immed();

        } else {

            // Turning syntax on starts a LazySynHis thread for the main documents, and a second
            // one with its last argument true only when a third document exists; actionCode 3 is
            // stored before each start.
            Thread indicator = new LazySynHis(frame,comp,true,false);
            comp.actionCode = 3;
            indicator.start();

            //----------------------------------------------------
            // The 3rd Display, only if in existence.
            //----------------------------------------------------

            if ( comp.thirdDoc  != null ) {
                indicator = new LazySynHis(frame,comp,true,true);
                comp.actionCode = 3;
                indicator.start();

            }
        }
    }

    // When none of the eight layout settings changed, only the intra-line options decide the
    // result, with no recompare prompt.
    if ( comp.show_Only == savedShowOnly
            && comp.show_Lino == savedShowLino
            && comp.tabsat    == savedTabsat
            && comp.show_Text == savedShowText
            && comp.context   == savedContext
            && comp.show_Alsl == savedShowAlsl
            && comp.show_When == savedShowWhen
            && comp.whenAt    == savedWhenAt ) {

        // A changed percentage refreshes the intra-line marks through refreshIntraLine(true).
        if ( comp.show_Ipct != savedShowIpct ) {

            comp.refreshIntraLine(true);

            return true;

        } else
        //--------------------------------------------------------
        // Otherwise an intra-line only change just repaints.
        //--------------------------------------------------------
        if ( comp.show_Idif == savedShowIdif
                && comp.show_Istr == savedShowIstr
                && comp.show_Ichr == savedShowIchr ) {
            // No intra-line option changed either, so false lets the caller check a tab switch.
            return false;

        } else {

            // A change to the other intra-line flags needs only a repaint.
            comp.RePaint_Immed();

            return true;
        }
    }

    if ( comp.diffTextLength == 0 ) return false;     // No comparison yet.

    int iret;

    // Same prompt and recompare routing as checkIgnoreOptions.
    iret = JOptionPane.showConfirmDialog(
        comp.mainWindow,
        ReBu.grbGet(strTable[2]),
        ReBu.grbGet(strTable[0]),
        JOptionPane.YES_NO_OPTION,
        JOptionPane.WARNING_MESSAGE
        );

    if ( iret != JOptionPane.OK_OPTION ) {
        return true;
    }

    if ( comp.comparePanel.isVisible() ) {

        if ( comp.mergeCompare ) {
            comp.Compare_Act_Next = strTable[3];
            comp.compare_Dirs = false;
            comp.Compare_Action(true);

            return true;
        } else {
            comp.Compare_Act_Next = strTable[1];
            comp.compare_Dirs = false;
            comp.Compare_Action(true);

            return true;
        }
    }

    // compare_Dirs is already false on this path, so only the next step is cleared.
    if ( !comp.compare_Dirs ) {
        comp.Compare_Act_Next = null;
        comp.Compare_Action(false);

            return true;
    }

        comp.Dir_CompSel_Action();

        return true;

}

    //================================================
    // Folder compare side item was pressed
    //================================================

    public void FocoSide_Action ()
{
    // Opens on tab 3; the folder check returns false outside a folder comparison, which leaves any
    // tab switch to checkClosedOptions.
    comp.RePaint_Immed();

    setupOptions(3);

    getallOptions ();

    if ( checkFolderCompareOptions() ) {

        return;

    } else {

        checkClosedOptions ( 3 );
    }
}

    //================================================
    // Called from above while the dialog is open,
    // and from checkClosedOptions for a switched tab.
    //================================================

    public boolean checkFolderCompareOptions ()
{
    // Only a folder comparison is checked; for a file comparison this always returns false without
    // a prompt.
    int iret;

    //------------------------------------------------
    // We only need to check if we're doing a
    // folder compare.
    //------------------------------------------------

    if ( comp.compare_Dirs ) {

        // The string filters are compared with equals, relying on setupOptions and getallOptions
        // having made both sides non-null; any one difference among the eleven settings leads to
        // the prompt.
        if ( !comp.igno_Subs.equals(savedIgnoreSubs)
            || !comp.igno_Fils.equals(savedIgnoreFils)
            || !comp.igno_Typs.equals(savedIgnoreTyps)
            || comp.igno_mdat != savedIgnoreMdat
            || comp.igno_Fsiz != savedIgnoreFsiz
            || comp.veri_Cbxb != savedVeriCbxb
            || comp.veri_Ctxt != savedVeriCtxt
            || comp.veri_subf != savedVeriSubf
            || comp.igno_syml != savedIgnoreSyml
            || comp.iafe != savedIafe
            || comp.iate != savedIate
    ) {
            // No output yet means the new filters are kept and false is returned.
            if ( comp.diffTextLength == 0 ) return false;

            iret = JOptionPane.showConfirmDialog(
                comp.mainWindow,
                ReBu.grbGet(strTable[2]),
                ReBu.grbGet(strTable[0]),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE
                );
            ;

            if ( iret != JOptionPane.OK_OPTION ) {
                return true;
            }

            // Only the folder comparison is rerun.
            comp.Dir_CompSel_Action();
            return true;

        }
    }
    return false;
}

    //================================================
    // Folder show side item was pressed
    //================================================

    public void FshoSide_Action ()
{
    // Opens on tab 4 and follows the same false-means-check-the-switch flow.
    comp.RePaint_Immed();

    setupOptions(4);

    getallOptions ();

    if ( checkFolderShowOptions() ) {

        return;

    } else {

        checkClosedOptions ( 4 );
    }
}

    //================================================
    // Called from above while the dialog is open,
    // and from checkClosedOptions for a switched tab.
    //================================================

    public boolean checkFolderShowOptions ()
{
    // Returns false outside a folder comparison or when nothing on this tab changed.
    int iret;

    //------------------------------------------------
    // We only need to check if we're doing a
    // folder compare.
    //------------------------------------------------

    if ( comp.compare_Dirs ) {

        // A change to show_Subs, show_Arcs, show_Mats, show_Adds, show_Dels or show_Chgs asks to
        // rerun the folder comparison.
        if ( comp.show_Subs != savedShowSubs
            ||comp.show_Arcs != savedShowArcs
            ||comp.show_Mats != savedShowMats
            ||comp.show_Adds != savedShowAdds
            ||comp.show_Dels != savedShowDels
            ||comp.show_Chgs != savedShowChgs
    ) {
            if ( comp.diffTextLength == 0 ) return false;

            iret = JOptionPane.showConfirmDialog(
                comp.mainWindow,
                ReBu.grbGet(strTable[2]),
                ReBu.grbGet(strTable[0]),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE
                );
            ;

            if ( iret != JOptionPane.OK_OPTION ) {
                return true;
            }

            comp.Dir_CompSel_Action();

            return true;

        } else
        //--------------------------------------------------------
        // A details or font change only redisplays the folders.
        //--------------------------------------------------------
        if ( comp.show_Dets != savedShowDets
            ||comp.show_Dfon != savedShowDfon
    ) {
            // show_Dets and show_Dfon are checked only when none of the six listing flags changed;
            // a change to either redisplays the folders without a prompt.
            comp.redisplayFolders();

            return true;

        }
    }
    return false;
}

    //================================================
    // Compare-Merge side item was pressed
    //================================================

    public void BifoSide_Action ()
{
    // Opens on tab 2 and passes a false result on to checkClosedOptions.
    comp.RePaint_Immed();

    setupOptions(2);

    getallOptions ();

    if ( checkCompareMergeOptions() ) {

        return;

    } else {

        checkClosedOptions ( 2 );
    }
}

    //================================================
    // Called from above while the dialog is open,
    // and from checkClosedOptions for a switched tab.
    //================================================

    public boolean checkCompareMergeOptions ()
{
    // Three settings are watched, and which of them triggers a prompt depends on the view. In the
    // merge view only smat_Exts does; in the compare panel without merge, jiff_Onsw or smat_Exts
    // do; in a file comparison without the panel the same two do. A folder comparison reaches the
    // final false.
    int iret;

    //------------------------------------------------
    // Only recompare when a setting that affects
    // the current display changed.
    //------------------------------------------------

    if ( comp.jiff_Onsw != savedJiffOnsw
        || comp.smat_Exts != savedSmatExts
        || comp.smerge_Promote != savedSmergePromote
    ) {
            // No output yet keeps the new settings and returns false.
            if ( comp.diffTextLength == 0 ) return false;

            // In the merge view a change to jiff_Onsw or smerge_Promote alone returns true without
            // a prompt or rerun.
            if ( comp.comparePanel.isVisible() && comp.mergeCompare ) {

                if ( comp.smat_Exts != savedSmatExts ) {

                    iret = JOptionPane.showConfirmDialog(
                        comp.mainWindow,
                        ReBu.grbGet(strTable[2]),
                        ReBu.grbGet(strTable[0]),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE
                        );
                    ;

                    if ( iret != JOptionPane.OK_OPTION ) {
                        return true;
                    }

                    comp.Compare_Act_Next = strTable[3];
                    comp.compare_Dirs = false;
                    comp.Compare_Action(true);
                }
                return true;

            } else if ( comp.comparePanel.isVisible() && !comp.mergeCompare ) {

                // Here a change to smerge_Promote alone also ends with true and no rerun.
                if ( comp.jiff_Onsw != savedJiffOnsw
                  || comp.smat_Exts != savedSmatExts ) {

                    iret = JOptionPane.showConfirmDialog(
                        comp.mainWindow,
                        ReBu.grbGet(strTable[2]),
                        ReBu.grbGet(strTable[0]),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE
                        );
                    ;

                    if ( iret != JOptionPane.OK_OPTION ) {
                        return true;
                    }

                    comp.Compare_Act_Next = strTable[1];
                    comp.compare_Dirs = false;
                    comp.Compare_Action(true);
                }
                return true;

            } else if ( (comp.jiff_Onsw != savedJiffOnsw
                  || comp.smat_Exts != savedSmatExts)
                  && !comp.compare_Dirs ) {

                    // This branch needs compare_Dirs false, so a folder comparison with changes
                    // falls through to the final false.
                    iret = JOptionPane.showConfirmDialog(
                        comp.mainWindow,
                        ReBu.grbGet(strTable[2]),
                        ReBu.grbGet(strTable[0]),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE
                        );
                    ;

                    if ( iret != JOptionPane.OK_OPTION ) {
                        return true;
                    }

                    comp.Compare_Act_Next = null;
                    comp.Compare_Action(false);

                    return true;

            }
    }
    return false;
}

    //================================================
    // Set up the Styles dialog.
    //================================================

    public void setupStyleOptions ()
{
    //------------------------------------------------
    // Set up its dialog if not there.
    //------------------------------------------------

    if ( styleDialog == null ) styleDialog = new TabdStylDialog(frame,true,comp);

    //------------------------------------------------
    // Set up the Styles stuff.
    //------------------------------------------------

    fontPanel = styleDialog.getFontDialog();

    // The font and color panels both receive the full current set of fonts and colors, so either
    // tab shows the live values.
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

    //----------------------------------------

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

    //----------------------------------------

    stylePanel = styleDialog.getStyleDialog();

    // The style panel is loaded with the DalsalioComp default constants instead of comp's current
    // values, the same constants ResetsSide_Action restores.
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
}

    //================================================
    // Fonts side item was pressed
    //================================================

    public void FontsSide_Action ()
{
    // Opens on the font tab, then acts on whichever tab is selected when the dialog returns.
    comp.RePaint_Immed();

    setupStyleOptions();

    styleDialog.setTab(0);

    styleDialog.showTabdStyl();

    //------------------------------------------------
    // Handle changes to Styles.
    //------------------------------------------------

    int  istyl  = styleDialog.getTabbedPane().getSelectedIndex();

    // Only the panel of the selected tab is applied, and only if its OK was hit: opening on Fonts,
    // switching to Colors and pressing OK there applies getColorOptions. istyl has one value, so
    // at most one branch runs.
    if ( istyl == 0 && fontPanel.getOKHit()    ) {
        getFontOptions();
        refreshStyleView();
    }
    if ( istyl == 1 && colorPanel.getOKHit()   ) {
        getColorOptions();
        refreshStyleView();
    }
    if ( istyl == 2 && stylePanel.getOKHit()   ) {
        getStyleOptions();
        refreshStyleView();
    }
}

    //================================================
    // The user returned from the Dialog box.
    //================================================

    public void getFontOptions ()
{
    // Copies the five fonts from the font panel; refreshStyleView is what makes them visible.
    comp.dalsalioMatchfont     = fontPanel.getMatchFont();
    comp.dalsalioInserfont     = fontPanel.getInsertFont();
    comp.dalsalioDeletfont     = fontPanel.getDeleteFont();
    comp.dalsalioLinumfont     = fontPanel.getLinumFont();
    comp.dalsalioFillrfont     = fontPanel.getFillrFont();
}

    //================================================
    // Colors side item was pressed
    //================================================

    public void ColorsSide_Action ()
{
    // Same as FontsSide_Action but opening on tab 1.
    comp.RePaint_Immed();

    setupStyleOptions();

    styleDialog.setTab(1);

    styleDialog.showTabdStyl();

    //------------------------------------------------
    // Handle changes to Styles.
    //------------------------------------------------

    int  istyl  = styleDialog.getTabbedPane().getSelectedIndex();

    // Same selected-tab rule as in FontsSide_Action.
    if ( istyl == 0 && fontPanel.getOKHit()    ) {
        getFontOptions();
        refreshStyleView();
    }
    if ( istyl == 1 && colorPanel.getOKHit()   ) {
        getColorOptions();
        refreshStyleView();
    }
    if ( istyl == 2 && stylePanel.getOKHit()   ) {
        getStyleOptions();
        refreshStyleView();
    }
}

    //================================================
    // The user returned from the Dialog box.
    //================================================

    public void getColorOptions ()
{
    // Copies the thirteen colors from the color panel; the change style has only a background.
    comp.dalsalioMatchBackg     = colorPanel.getMatchBackgroundColor();
    comp.dalsalioMatchColor     = colorPanel.getMatchColor();
    comp.dalsalioInserBackg     = colorPanel.getInsertBackgroundColor();
    comp.dalsalioInserColor     = colorPanel.getInsertColor();
    comp.dalsalioDeletBackg     = colorPanel.getDeleteBackgroundColor();
    comp.dalsalioDeletColor     = colorPanel.getDeleteColor();
    comp.dalsalioChangBackg     = colorPanel.getChangeBackgroundColor();
    comp.dalsalioSelecBackg     = colorPanel.getSelectBackgroundColor();
    comp.dalsalioSelecColor     = colorPanel.getSelectColor();
    comp.dalsalioLinumBackg     = colorPanel.getLinumBackgroundColor();
    comp.dalsalioLinumColor     = colorPanel.getLinumColor();
    comp.dalsalioFillrBackg     = colorPanel.getFillrBackgroundColor();
    comp.dalsalioFillrColor     = colorPanel.getFillrColor();
}

    //================================================
    // Styles side item was pressed
    //================================================

    public void StylesSide_Action ()
{
    // Same as FontsSide_Action but opening on tab 2.
    comp.RePaint_Immed();

    setupStyleOptions();

    styleDialog.setTab(2);

    styleDialog.showTabdStyl();

    //------------------------------------------------
    // Handle changes to Styles.
    //------------------------------------------------

    int  istyl  = styleDialog.getTabbedPane().getSelectedIndex();

    // Same selected-tab rule: only the tab left showing, and only if its OK was hit.
    if ( istyl == 0 && fontPanel.getOKHit()    ) {
        getFontOptions();
        refreshStyleView();
    }
    if ( istyl == 1 && colorPanel.getOKHit()   ) {
        getColorOptions();
        refreshStyleView();
    }
    if ( istyl == 2 && stylePanel.getOKHit()   ) {
        getStyleOptions();
        refreshStyleView();
    }
}

    //================================================
    // The user returned from the Dialog box.
    //================================================

    public void getStyleOptions ()
{
    // The style panel supplies both fonts and colors, so accepting this tab replaces all eighteen
    // values at once.
    comp.dalsalioMatchfont     = stylePanel.getMatchFont();
    comp.dalsalioInserfont     = stylePanel.getInsertFont();
    comp.dalsalioDeletfont     = stylePanel.getDeleteFont();
    comp.dalsalioLinumfont     = stylePanel.getLinumFont();
    comp.dalsalioFillrfont     = stylePanel.getFillrFont();

    comp.dalsalioMatchBackg     = stylePanel.getMatchBackgroundColor();
    comp.dalsalioMatchColor     = stylePanel.getMatchColor();
    comp.dalsalioInserBackg     = stylePanel.getInsertBackgroundColor();
    comp.dalsalioInserColor     = stylePanel.getInsertColor();
    comp.dalsalioDeletBackg     = stylePanel.getDeleteBackgroundColor();
    comp.dalsalioDeletColor     = stylePanel.getDeleteColor();
    comp.dalsalioChangBackg     = stylePanel.getChangeBackgroundColor();
    comp.dalsalioSelecBackg     = stylePanel.getSelectBackgroundColor();
    comp.dalsalioSelecColor     = stylePanel.getSelectColor();
    comp.dalsalioLinumBackg     = stylePanel.getLinumBackgroundColor();
    comp.dalsalioLinumColor     = stylePanel.getLinumColor();
    comp.dalsalioFillrBackg     = stylePanel.getFillrBackgroundColor();
    comp.dalsalioFillrColor     = stylePanel.getFillrColor();
}

    //================================================
    // Refresh the view if the user hit OK.
    //================================================

    public void refreshStyleView()
{
    // Pushes comp's current fonts and colors into the panes, marker tracks, labels and buttons,
    // then lays out the active view again; it only reads the values, so the get*Options methods
    // must run first.
    comp.applyStyleColors();

    comp.togglePane.setBackground(comp.dalsalioMatchBackg);
    comp.thirdPane.setBackground(comp.dalsalioMatchBackg);
    comp.fourthPane.setBackground(comp.dalsalioMatchBackg);
    comp.thirdScroll.setBackground(comp.dalsalioMatchBackg);
    comp.fourthScroll.setBackground(comp.dalsalioMatchBackg);

    comp.firstPane.setBackground(comp.dalsalioMatchBackg);
    comp.secondPane.setBackground(comp.dalsalioMatchBackg);

    //----------------------------------------
    // Set selection colors in the text panes.
    //----------------------------------------

    comp.togglePane.setSelectionColor(comp.dalsalioSelecBackg);
    comp.firstPane.setSelectionColor(comp.dalsalioSelecBackg);
    comp.secondPane.setSelectionColor(comp.dalsalioSelecBackg);
    comp.thirdPane.setSelectionColor(comp.dalsalioSelecBackg);
    comp.fourthPane.setSelectionColor(comp.dalsalioSelecBackg);

    // If the insert or delete background equals the match background, background-colored markers
    // would blend into the track, so the marker tracks use the text colors instead; otherwise they
    // use the backgrounds.
    if ( comp.dalsalioInserBackg.equals(comp.dalsalioMatchBackg)
        || comp.dalsalioDeletBackg.equals(comp.dalsalioMatchBackg) ) {

        comp.guiftog_Scm.setForeground(comp.dalsalioInserColor);
        comp.guiftog_Scm.setDeleteColor(comp.dalsalioDeletColor);
        comp.guif1st_Scm.setForeground(comp.dalsalioDeletColor);
        comp.guif2nd_Scm.setForeground(comp.dalsalioInserColor);

    } else {

        comp.guiftog_Scm.setForeground(comp.dalsalioInserBackg);
        comp.guiftog_Scm.setDeleteColor(comp.dalsalioDeletBackg);
        comp.guif1st_Scm.setForeground(comp.dalsalioDeletBackg);
        comp.guif2nd_Scm.setForeground(comp.dalsalioInserBackg);
    }

    //----------------------------------------
    // Set up the track's change color, if any,
    // for each of the 3 possible track areas
    //----------------------------------------

    if ( comp.dalsalioChangBackg.equals(comp.dalsalioMatchBackg) ) {

        // A change background equal to the match background passes null as the change color to all
        // three tracks.
        comp.guiftog_Scm.setChangeColor(null);
        comp.guif1st_Scm.setChangeColor(null);
        comp.guif2nd_Scm.setChangeColor(null);

    } else {
        comp.guiftog_Scm.setChangeColor(comp.dalsalioChangBackg);
        comp.guif1st_Scm.setChangeColor(comp.dalsalioChangBackg);
        comp.guif2nd_Scm.setChangeColor(comp.dalsalioChangBackg);
    }

    comp.guiftog_Scm.setBackground(comp.dalsalioMatchBackg);
    comp.guif1st_Scm.setBackground(comp.dalsalioMatchBackg);
    comp.guif2nd_Scm.setBackground(comp.dalsalioMatchBackg);

    comp.nameLabel.setBackground(comp.dalsalioMatchBackg);
    comp.nameLabel.setForeground(comp.dalsalioMatchColor);

    comp.mrgList.setBackground(comp.dalsalioMatchBackg);
    comp.mrgList.setForeground(comp.dalsalioMatchColor);

    comp.guiffir_But.setForeground(comp.dalsalioMatchColor);
    comp.guiffir_But.setBackground(comp.dalsalioMatchBackg);
    comp.guifsec_But.setForeground(comp.dalsalioMatchColor);
    comp.guifsec_But.setBackground(comp.dalsalioMatchBackg);

    comp.deleteButton.setForeground(comp.dalsalioDeletColor);
    comp.matchButton.setForeground(comp.dalsalioMatchColor);
    comp.insertButton.setForeground(comp.dalsalioInserColor);

    // The toggle view sets the three attribute foregrounds and lays out again with Toge_Action;
    // the split view lays out horizontally or vertically according to split_Vert.
    if ( !comp.split_View ) {

        StyleConstants.setForeground(comp.matchAttrs , comp.dalsalioMatchColor);
        StyleConstants.setForeground(comp.insertAttrs , comp.dalsalioInserColor);
        StyleConstants.setForeground(comp.deleteAttrs , comp.dalsalioDeletColor);

        comp.Toge_Action();

    } else {

        StyleConstants.setForeground(comp.matchAttrs , comp.dalsalioMatchColor);
        StyleConstants.setForeground(comp.insertAttrs , comp.dalsalioMatchColor);
        StyleConstants.setForeground(comp.deleteAttrs , comp.dalsalioDeletColor);

        if ( !comp.split_Vert ) {
            comp.Hori_Action();
        } else {
            comp.Vert_Action();
        }
    }
}

    //================================================
    // Syntax File Types dialog item was pressed
    //================================================

    public void SynftSide_Action ()
{
    int ii;
    int iret;

    // Three 24-by-2 tables; synftdata is replaced by the dialog's own table just below.
    String[][] savedSynftdata   = new String[24][2];
    String[][] synftdata        = new String[24][2];
    String[][] origtData        = new String[24][2];

    comp.RePaint_Immed();

    //------------------------------------------------
    // Set up its dialog if not there.
    //------------------------------------------------

    if ( comp.syntaxTypesDialog == null ) comp.syntaxTypesDialog = new SyntaxFTDialog(frame,true,comp);

    // comp.dalsalioSyntaxTypes is pointed at the dialog's table before the dialog opens.
    synftdata   = comp.syntaxTypesDialog.getSynftdata();
    comp.dalsalioSyntaxTypes = synftdata;

    // Copying each cell into a new array keeps the snapshot even if the dialog edits its own table
    // in place; strings are immutable, so copying the references is enough.
    for ( ii = 0; ii < savedSynftdata.length; ++ii ) {
          savedSynftdata[ii][0] = synftdata[ii][0];
          savedSynftdata[ii][1] = synftdata[ii][1]; }

    //------------------------------------------------
    // Make sure the JavaHelp system is good to go.
    //------------------------------------------------

    if ( comp.helpSet == null )
{
// Same lazy help load as in setupOptions; a failure returns before the dialog opens.
try {

    ClassLoader cl = DalsalioComp.class.getClassLoader();
    URL  url = getClass().getResource(strTable[6]);

    comp.helpSet  = new HelpSet(cl, url);

} catch(Exception e) {
  System.err.println(strTable[9]+strTable[8]+strTable[7]);
  return;

} catch (ExceptionInInitializerError e) {
  System.err.println(strTable[10]);
  e.getException().printStackTrace();
}
}
    //------------------------------------------------

    comp.helpBroker = comp.helpSet.createHelpBroker();
    comp.helpBroker.setCurrentView(strTable[5]);

    //------------------------------------------------
    // Display it, and get its return.
    //------------------------------------------------

    comp.syntaxTypesDialog.showSynft();

    //------------------------------------------------
    // Handle any changes if they didn't cancel.
    //------------------------------------------------

    if ( !comp.syntaxTypesDialog.getOKHit() ) return;

    // The table is fetched again after OK, and only column 1 of each of the 24 rows is compared
    // with the snapshot.
    synftdata = comp.syntaxTypesDialog.getSynftdata();

  boolean same = true;
           for ( ii = 0; ii < savedSynftdata.length; ++ii ) {
             if (   !( savedSynftdata[ii][1] ==  null   && synftdata[ii][1] == null    )
                  && (  (  savedSynftdata[ii][1] ==  null  && synftdata[ii][1] != null    )
                      ||(  savedSynftdata[ii][1] !=  null  && synftdata[ii][1] == null    )
                      ||!savedSynftdata[ii][1].equals(synftdata[ii][1]) ) ) {
                        same = false;
                        break; }}

    // With no difference nothing is stored or rerun.
    if ( same ) return;

    // The new table is stored and the syntax filters are created once if missing.
    comp.dalsalioSyntaxTypes = synftdata;

    if ( comp.dalsalioSyntaxFilters == null )
         comp.dalsalioSyntaxFilters = new SyntaxFilters(comp);

    // With neither Jiffy thread object present there is no comparison to rerun.
    if ( comp.mergeJiffy == null && comp.jiffy == null ) return;

    //----------------------------------------
    // Ask before comparing again.
    //----------------------------------------

    iret = JOptionPane.showConfirmDialog(
        comp.mainWindow,
        ReBu.grbGet(strTable[2]),
        ReBu.grbGet(strTable[0]),
        JOptionPane.YES_NO_OPTION,
        JOptionPane.WARNING_MESSAGE
        );

    if ( iret != JOptionPane.OK_OPTION ) {
        return;
    }

    // Same routing as the options checks, ending in Dir_CompSel_Action for a folder comparison.
    if ( comp.comparePanel.isVisible() ) {

        if ( comp.mergeCompare ) {
            comp.Compare_Act_Next = strTable[3];
            comp.compare_Dirs = false;
            comp.Compare_Action(true);

            return;
        }
            comp.Compare_Act_Next = strTable[1];
            comp.compare_Dirs = false;
            comp.Compare_Action(true);

            return;
    }

    if ( !comp.compare_Dirs ) {
        comp.Compare_Act_Next = null;
        comp.compare_Dirs = false;
        comp.Compare_Action(false);

            return;
    }

        comp.Dir_CompSel_Action();
}

    //================================================
    // Syntax Style dialog item was pressed
    //================================================

    public void SynstSide_Action ()
{
    // Opens the syntax styles dialog, built once and reused, on comp's scheme; the scheme itself
    // is created on first use.
    comp.RePaint_Immed();

    //------------------------------------------------
    // Set up the SyntaxStyles dialog if not there.
    //------------------------------------------------

    if ( syntaxStylesDialog == null ) syntaxStylesDialog = new SyntaxStylesDialog(frame,true,comp);

    //------------------------------------------------
    // Make sure the JavaHelp system is good to go.
    //------------------------------------------------

    if ( comp.helpSet == null )
{
try {

    ClassLoader cl = DalsalioComp.class.getClassLoader();
    URL  url = getClass().getResource(strTable[6]);

    comp.helpSet  = new HelpSet(cl, url);

} catch(Exception e) {
  System.err.println(strTable[9]+strTable[8]+strTable[7]);
  return;

} catch (ExceptionInInitializerError e) {
  System.err.println(strTable[10]);
  e.getException().printStackTrace();
}
}
    //------------------------------------------------

    comp.helpBroker = comp.helpSet.createHelpBroker();
    comp.helpBroker.setCurrentView(strTable[5]);

    //------------------------------------------------
    // Display it, and get its return.
    //------------------------------------------------

    if ( comp.dalsalioSyntaxScheme == null ) comp.dalsalioSyntaxScheme = new SyntaxScheme(true);

    syntaxStylesDialog.setSyntaxScheme (comp.dalsalioSyntaxScheme);

    syntaxStylesDialog.showSynst();

    // Only OK replaces the scheme; nothing is repainted or rerun here.
    if ( syntaxStylesDialog.getOKHit() )
         comp.dalsalioSyntaxScheme = syntaxStylesDialog.getSyntaxScheme ();
}

    //================================================
    // Encode dialog item was pressed
    //================================================

    public void EncodeSide_Action ()
{
    comp.RePaint_Immed();

    //------------------------------------------------
    // Default the per-file encodings to the
    // general one, then save them.
    //------------------------------------------------

    String savedfile_Encoding      = comp.file_Encoding;

    // Any per-file encoding still null takes the general file_Encoding, so the dialog and the
    // snapshot start from it; with file_Encoding null these slots stay as they are.
    if (    comp.file_Encoding != null
         && comp.file1st_Encoding == null ) {
         comp.file1st_Encoding = comp.file_Encoding;
    }

    if (    comp.file_Encoding != null
         && comp.file2nd_Encoding == null ) {
         comp.file2nd_Encoding = comp.file_Encoding;
    }

    if (    comp.file_Encoding != null
         && comp.filepar_Encoding == null ) {
         comp.filepar_Encoding = comp.file_Encoding;
    }

    // The snapshot is taken after the defaulting above, so a defaulted slot counts as unchanged if
    // the dialog keeps it.
    String saved1st_Encoding       = comp.file1st_Encoding;
    String savedsec_Encoding       = comp.file2nd_Encoding;
    String savedpar_Encoding       = comp.filepar_Encoding;
    boolean savedAutoMode          = comp.Encoding_AutoMode;

    //------------------------------------------------
    // Set up its dialog.
    //------------------------------------------------

    encodDialog = new EncodDialog(frame,true,comp);

    // A new dialog is built on every call, unlike the other dialogs here, and given both the
    // current and the detected encodings.
    encodDialog.set1stFileEncoding(comp.file1st_Encoding);
    encodDialog.set2ndFileEncoding(comp.file2nd_Encoding);
    encodDialog.setparFileEncoding(comp.filepar_Encoding);

    encodDialog.setSaveEncoding(comp.save_Encoding);

    encodDialog.setAutoMode(comp.Encoding_AutoMode);

    encodDialog.set1stFileDetected(comp.fir_Encoding_Detected);
    encodDialog.set2ndFileDetected(comp.sec_Encoding_Detected);
    encodDialog.setparFileDetected(comp.par_Encoding_Detected);

    //------------------------------------------------
    // Make sure the JavaHelp system is good to go.
    //------------------------------------------------

    if ( comp.helpSet == null )
{
try {

    ClassLoader cl = DalsalioComp.class.getClassLoader();
    URL  url = getClass().getResource(strTable[6]);

    comp.helpSet  = new HelpSet(cl, url);

} catch(Exception e) {
  System.err.println(strTable[9]+strTable[8]+strTable[7]);
  return;

} catch (ExceptionInInitializerError e) {
  System.err.println(strTable[10]);
  e.getException().printStackTrace();
}
}
    //------------------------------------------------

    comp.helpBroker = comp.helpSet.createHelpBroker();
    comp.helpBroker.setCurrentView(strTable[5]);

    //------------------------------------------------
    // Display it, and get its return.
    //------------------------------------------------

    encodDialog.showEncod();

    //------------------------------------------------
    // Handle any changes if they didn't cancel.
    //------------------------------------------------

    if ( !encodDialog.getOKHit() ) return;

    // All five results are written to comp before any change test, so declining the later prompt
    // still keeps them.
    comp.file1st_Encoding = encodDialog.get1stFileEncoding();
    comp.file2nd_Encoding = encodDialog.get2ndFileEncoding();
    comp.filepar_Encoding = encodDialog.getparFileEncoding();

    comp.save_Encoding = encodDialog.getSaveEncoding();

    comp.Encoding_AutoMode = encodDialog.getAutoMode();

    //------------------------------------------------
    // Determine what changes (if any) have been made:

    if (  comp.file1st_Encoding == null && saved1st_Encoding == null
        && comp.file2nd_Encoding == null && savedsec_Encoding == null
        && comp.filepar_Encoding == null && savedpar_Encoding == null
        && savedAutoMode==comp.Encoding_AutoMode )
 return;

    // Each flag turns true only when its slot is non-null before and after and equal. A slot null
    // on either side leaves its flag false, so first and second unchanged with the parent slot
    // null both times still goes on to the prompt.
    boolean firEncoder = false;
    boolean secEncoder = false;
    boolean parEncoder = false;

    //------------------------------------------------

    if (  comp.file1st_Encoding != null && saved1st_Encoding != null
        && comp.file1st_Encoding.equals(saved1st_Encoding) ) firEncoder = true;

    if (  comp.file2nd_Encoding != null && savedsec_Encoding != null
        && comp.file2nd_Encoding.equals(savedsec_Encoding) ) secEncoder = true;

    if (  comp.filepar_Encoding != null && savedpar_Encoding != null
        && comp.filepar_Encoding.equals(savedpar_Encoding) ) parEncoder = true;

    // Returns only when all three slots match and the auto mode is unchanged.
    if (  firEncoder == true && secEncoder == true && parEncoder == true
        && savedAutoMode==comp.Encoding_AutoMode )
 return;

    //------------------------------------------------

    if ( comp.mergeJiffy == null && comp.jiffy == null ) return;

    //------------------------------------------------
    // Ask before comparing again.
    //------------------------------------------------

    int iret;

    // Only the two comparison-panel cases and a file comparison are rerun; a folder comparison
    // falls past all three branches and nothing runs.
    iret = JOptionPane.showConfirmDialog(
        comp.mainWindow,
        ReBu.grbGet(strTable[2]),
        ReBu.grbGet(strTable[0]),
        JOptionPane.YES_NO_OPTION,
        JOptionPane.WARNING_MESSAGE
        );

    if ( iret != JOptionPane.OK_OPTION ) {
        return;
    }

    if ( comp.comparePanel.isVisible() && comp.mergeCompare ) {

        comp.Compare_Act_Next = strTable[3];

        comp.compare_Dirs = false;
        comp.Compare_Action(true);

        return;

    } else if ( comp.comparePanel.isVisible() && !comp.mergeCompare ) {

        comp.Compare_Act_Next = strTable[1];

        comp.compare_Dirs = false;
        comp.Compare_Action(true);

        return;

    } else if ( !comp.compare_Dirs ) {

        comp.Compare_Act_Next = null;

        comp.Compare_Action(false);

        return;
    }

}

    //================================================
    // Shortcuts dialog item was pressed
    //================================================

    public void ShortsSide_Action ()
{
    int ii;
    int iret;

    // Ninety rows: rows 0 to 83 are menu accelerators and rows 84 to 89 are button mnemonics.
    String[][] savedShortdata   = new String[90][2];
    String[][] shortdata        = new String[90][2];
    String[][] newtData;

    comp.RePaint_Immed();

    //------------------------------------------------
    // Set up its dialog if not there.
    //------------------------------------------------

    if ( shortcutDialog == null ) shortcutDialog = new ShortcutDialog(frame,true,comp);

    //------------------------------------------------
    // Get and save the previous settings, and display.
    //------------------------------------------------

    shortdata   = shortcutDialog.getShortdata();

    // The snapshot is copied cell by cell as in SynftSide_Action; the loop covers all 90 rows, so
    // the dialog's table must have at least 90.
    for ( ii = 0; ii < savedShortdata.length; ++ii ) {
          savedShortdata[ii][0] = shortdata[ii][0];
          savedShortdata[ii][1] = shortdata[ii][1]; }

    //------------------------------------------------
    // Make sure the JavaHelp system is good to go.
    //------------------------------------------------

    if ( comp.helpSet == null )
{
// Same lazy help load as in setupOptions; a failure returns before the dialog opens.
try {

    ClassLoader cl = DalsalioComp.class.getClassLoader();
    URL  url = getClass().getResource(strTable[6]);

    comp.helpSet  = new HelpSet(cl, url);

} catch(Exception e) {
  System.err.println(strTable[9]+strTable[8]+strTable[7]);
  return;

} catch (ExceptionInInitializerError e) {
  System.err.println(strTable[10]);
  e.getException().printStackTrace();
}
}
    //------------------------------------------------

    comp.helpBroker = comp.helpSet.createHelpBroker();
    comp.helpBroker.setCurrentView(strTable[5]);

    shortcutDialog.showShort();

    //------------------------------------------------
    // Handle any changes if they didn't cancel.
    //------------------------------------------------

    if ( !shortcutDialog.getOKHit() ) return;

    // Only column 1 is compared, and the loop stops at the first difference.
    shortdata = shortcutDialog.getShortdata();

    //------------------------------------------------
    // Let's check if anything has been changed.
    //------------------------------------------------

  boolean same = true;

           for ( ii = 0; ii < savedShortdata.length; ++ii ) {
             if (   !( savedShortdata[ii][1] ==  null   && shortdata[ii][1] == null    )
                  && (  (  savedShortdata[ii][1] ==  null  && shortdata[ii][1] != null    )
                      ||(  savedShortdata[ii][1] !=  null  && shortdata[ii][1] == null    )
                      ||!savedShortdata[ii][1].equals(shortdata[ii][1]) ) ) {
                        same = false;
                        break; }}

    if ( same ) return;

    //------------------------------------------------
    // We changed some; clear the accelerators and remap.
    //------------------------------------------------

    ClearShortcuts();

    // All accelerators are cleared first, so a shortcut removed in the dialog does not stay bound;
    // only rows with a non-null value are bound again.
    JMenuItem locmenit;

    for ( ii = 0; ii < shortdata.length; ++ii ) {

    if ( shortdata[ii][1] != null ) {

        //----------------------------------------
        // Menu items get their key binding.
        //----------------------------------------

        if (ii<84)
        {

        // GetMenit maps the row index to its menu item, and the key binder attaches the row's text
        // to it.
        locmenit = GetMenit(ii);

        comp.keyBinder._addKeyBinding(shortdata[ii][1],locmenit);

        }
        else
        {

        //----------------------------------------
        // Mnemonic characters for the count buttons.
        //----------------------------------------

        switch ( ii )
{
        // A mnemonic is the third character of the row's text, so each of rows 84 to 89 needs at
        // least three characters.
        case 84 : comp.deleteMnemonic = shortdata[ii][1].charAt(  2);
                  break;
        case 85 : comp.matchMnemonic = shortdata[ii][1].charAt(  2);
                  break;
        case 86 : comp.insertMnemonic = shortdata[ii][1].charAt(  2);
                  break;
        case 87 : comp.altDeleteMnemonic = shortdata[ii][1].charAt(  2);
                  break;
        case 88 : comp.altMatchMnemonic = shortdata[ii][1].charAt(  2);
                  break;

        //----------------------------------------

        case 89 : comp.altInsertMnemonic = shortdata[ii][1].charAt(  2);
                  break;

        default : break;
}
        }

}

}

    //------------------------------------------------
    // Apply the mnemonics to the count buttons.
    //------------------------------------------------

    if ( comp.comparePanel.isVisible() && comp.mergeWindow != null ) {

        // The new mnemonics reach the buttons only while the compare panel is visible and a merge
        // window exists; otherwise they are only stored on comp. The merge view uses the alternate
        // set for all three buttons.
        if ( !comp.mergeView ) {
              { comp.deleteButton.setMnemonic( comp.deleteMnemonic);
                comp.insertButton.setMnemonic( comp.insertMnemonic); }

              if ( !((String)comp.mrgList.getItemAt(comp.mergeListIndex)).startsWith("") ) {
                     comp.matchButton.setMnemonic( comp.altMatchMnemonic);

              } else
                     comp.matchButton.setMnemonic( comp.matchMnemonic);

        } else {
              { comp.deleteButton.setMnemonic( comp.altDeleteMnemonic);
                comp.matchButton.setMnemonic( comp.altMatchMnemonic);
                comp.insertButton.setMnemonic( comp.altInsertMnemonic); }}
    }
}

    //================================================
    // Called from right above by Shortcuts side item.
    //================================================

    public void ClearShortcuts ()
{
    // Clears the accelerator on each of the 84 items GetMenit can return, with fileSavSet standing
    // at position 56.
    comp.shortcutItem0     .setAccelerator( null );
    comp.shortcutItem1     .setAccelerator( null );
    comp.shortcutItem2     .setAccelerator( null );
    comp.shortcutItem3     .setAccelerator( null );
    comp.shortcutItem4     .setAccelerator( null );

    comp.shortcutItem5     .setAccelerator( null );
    comp.shortcutItem6     .setAccelerator( null );
    comp.shortcutItem7     .setAccelerator( null );
    comp.shortcutItem8     .setAccelerator( null );
    comp.shortcutItem9     .setAccelerator( null );
    comp.shortcutItem10     .setAccelerator( null );
    comp.shortcutItem11     .setAccelerator( null );
    comp.shortcutItem12     .setAccelerator( null );
    comp.shortcutItem13     .setAccelerator( null );
    comp.shortcutItem14     .setAccelerator( null );

    comp.shortcutItem15     .setAccelerator( null );

    comp.shortcutItem16     .setAccelerator( null );
    comp.shortcutItem17     .setAccelerator( null );
    comp.shortcutItem18     .setAccelerator( null );
    comp.shortcutItem19     .setAccelerator( null );
    comp.shortcutItem20     .setAccelerator( null );
    comp.shortcutItem21     .setAccelerator( null );
    comp.shortcutItem22     .setAccelerator( null );

    comp.shortcutItem23     .setAccelerator( null );
    comp.shortcutItem24     .setAccelerator( null );

    comp.shortcutItem25     .setAccelerator( null );
    comp.shortcutItem26     .setAccelerator( null );
    comp.shortcutItem27     .setAccelerator( null );
    comp.shortcutItem28     .setAccelerator( null );

    comp.shortcutItem29     .setAccelerator( null );
    comp.shortcutItem30     .setAccelerator( null );
    comp.shortcutItem31     .setAccelerator( null );
    comp.shortcutItem32     .setAccelerator( null );
    comp.shortcutItem33     .setAccelerator( null );
    comp.shortcutItem34     .setAccelerator( null );

    comp.shortcutItem35     .setAccelerator( null );
    comp.shortcutItem36     .setAccelerator( null );

    comp.shortcutItem37     .setAccelerator( null );
    comp.shortcutItem38     .setAccelerator( null );
    comp.shortcutItem39     .setAccelerator( null );

    comp.shortcutItem40     .setAccelerator( null );
    comp.shortcutItem41     .setAccelerator( null );
    comp.shortcutItem42     .setAccelerator( null );
    comp.shortcutItem43     .setAccelerator( null );
    comp.shortcutItem44     .setAccelerator( null );

    comp.shortcutItem45     .setAccelerator( null );

    comp.shortcutItem46     .setAccelerator( null );
    comp.shortcutItem47     .setAccelerator( null );

    comp.shortcutItem48     .setAccelerator( null );
    comp.shortcutItem49     .setAccelerator( null );

    comp.shortcutItem50     .setAccelerator( null );
    comp.shortcutItem51     .setAccelerator( null );
    comp.shortcutItem52     .setAccelerator( null );
    comp.shortcutItem53     .setAccelerator( null );

    comp.shortcutItem54     .setAccelerator( null );
    comp.shortcutItem55     .setAccelerator( null );

    comp.fileSavSet.setAccelerator( null );
    comp.shortcutItem57     .setAccelerator( null );
    comp.shortcutItem58     .setAccelerator( null );
    comp.shortcutItem59     .setAccelerator( null );
    comp.shortcutItem60     .setAccelerator( null );
    comp.shortcutItem61     .setAccelerator( null );
    comp.shortcutItem62     .setAccelerator( null );

    comp.shortcutItem63     .setAccelerator( null );
    comp.shortcutItem64     .setAccelerator( null );
    comp.shortcutItem65     .setAccelerator( null );
    comp.shortcutItem66     .setAccelerator( null );
    comp.shortcutItem67     .setAccelerator( null );

    comp.shortcutItem68     .setAccelerator( null );
    comp.shortcutItem69     .setAccelerator( null );
    comp.shortcutItem70     .setAccelerator( null );
    comp.shortcutItem71     .setAccelerator( null );
    comp.shortcutItem72     .setAccelerator( null );

    comp.shortcutItem73     .setAccelerator( null );
    comp.shortcutItem74     .setAccelerator( null );
    comp.shortcutItem75     .setAccelerator( null );
    comp.shortcutItem76     .setAccelerator( null );
    comp.shortcutItem77     .setAccelerator( null );
    comp.shortcutItem78     .setAccelerator( null );
    comp.shortcutItem79     .setAccelerator( null );
    comp.shortcutItem80     .setAccelerator( null );

    comp.shortcutItem81     .setAccelerator( null );
    comp.shortcutItem82     .setAccelerator( null );

    comp.shortcutItem83     .setAccelerator( null );
}

    //================================================
    // Menu item for a shortcut table index.
    //================================================

    public JMenuItem GetMenit ( int ii )
{
    // Returns the menu item for a shortcut row from 0 to 83; row 56 is fileSavSet.
    JMenuItem locMenit = null;

    switch ( ii )
{
    case  0:locMenit=comp.shortcutItem0;break;
    case  1:locMenit=comp.shortcutItem1;break;
    case  2:locMenit=comp.shortcutItem2;break;
    case  3:locMenit=comp.shortcutItem3;break;
    case  4:locMenit=comp.shortcutItem4;break;
    case  5:locMenit=comp.shortcutItem5;break;
    case  6:locMenit=comp.shortcutItem6;break;
    case  7:locMenit=comp.shortcutItem7;break;
    case  8:locMenit=comp.shortcutItem8;break;
    case  9:locMenit=comp.shortcutItem9;break;
    case 10:locMenit=comp.shortcutItem10;break;
    case 11:locMenit=comp.shortcutItem11;break;
    case 12:locMenit=comp.shortcutItem12;break;
    case 13:locMenit=comp.shortcutItem13;break;
    case 14:locMenit=comp.shortcutItem14;break;
    case 15:locMenit=comp.shortcutItem15;break;
    case 16:locMenit=comp.shortcutItem16;break;
    case 17:locMenit=comp.shortcutItem17;break;
    case 18:locMenit=comp.shortcutItem18;break;
    case 19:locMenit=comp.shortcutItem19;break;
    case 20:locMenit=comp.shortcutItem20;break;
    case 21:locMenit=comp.shortcutItem21;break;
    case 22:locMenit=comp.shortcutItem22;break;
    case 23:locMenit=comp.shortcutItem23;break;
    case 24:locMenit=comp.shortcutItem24;break;

    case 25:locMenit=comp.shortcutItem25;break;
    case 26:locMenit=comp.shortcutItem26;break;
    case 27:locMenit=comp.shortcutItem27;break;
    case 28:locMenit=comp.shortcutItem28;break;
    case 29:locMenit=comp.shortcutItem29;break;
    case 30:locMenit=comp.shortcutItem30;break;
    case 31:locMenit=comp.shortcutItem31;break;
    case 32:locMenit=comp.shortcutItem32;break;
    case 33:locMenit=comp.shortcutItem33;break;
    case 34:locMenit=comp.shortcutItem34;break;

    case 35:locMenit=comp.shortcutItem35;break;
    case 36:locMenit=comp.shortcutItem36;break;
    case 37:locMenit=comp.shortcutItem37;break;
    case 38:locMenit=comp.shortcutItem38;break;
    case 39:locMenit=comp.shortcutItem39;break;

    case 40:locMenit=comp.shortcutItem40;break;
    case 41:locMenit=comp.shortcutItem41;break;
    case 42:locMenit=comp.shortcutItem42;break;
    case 43:locMenit=comp.shortcutItem43;break;
    case 44:locMenit=comp.shortcutItem44;break;

    case 45:locMenit=comp.shortcutItem45;break;

    case 46:locMenit=comp.shortcutItem46;break;
    case 47:locMenit=comp.shortcutItem47;break;

    case 48:locMenit=comp.shortcutItem48;break;
    case 49:locMenit=comp.shortcutItem49;break;

    case 50:locMenit=comp.shortcutItem50;break;
    case 51:locMenit=comp.shortcutItem51;break;
    case 52:locMenit=comp.shortcutItem52;break;
    case 53:locMenit=comp.shortcutItem53;break;

    case 54:locMenit=comp.shortcutItem54;break;
    case 55:locMenit=comp.shortcutItem55;break;

    case 56:locMenit=comp.fileSavSet;break;
    case 57:locMenit=comp.shortcutItem57;break;
    case 58:locMenit=comp.shortcutItem58;break;
    case 59:locMenit=comp.shortcutItem59;break;
    case 60:locMenit=comp.shortcutItem60;break;
    case 61:locMenit=comp.shortcutItem61;break;
    case 62:locMenit=comp.shortcutItem62;break;

    case 63:locMenit=comp.shortcutItem63;break;
    case 64:locMenit=comp.shortcutItem64;break;
    case 65:locMenit=comp.shortcutItem65;break;
    case 66:locMenit=comp.shortcutItem66;break;
    case 67:locMenit=comp.shortcutItem67;break;

    case 68:locMenit=comp.shortcutItem68;break;
    case 69:locMenit=comp.shortcutItem69;break;
    case 70:locMenit=comp.shortcutItem70;break;
    case 71:locMenit=comp.shortcutItem71;break;
    case 72:locMenit=comp.shortcutItem72;break;

    case 73:locMenit=comp.shortcutItem73;break;
    case 74:locMenit=comp.shortcutItem74;break;
    case 75:locMenit=comp.shortcutItem75;break;
    case 76:locMenit=comp.shortcutItem76;break;

    case 77:locMenit=comp.shortcutItem77;break;
    case 78:locMenit=comp.shortcutItem78;break;
    case 79:locMenit=comp.shortcutItem79;break;
    case 80:locMenit=comp.shortcutItem80;break;

    case 81:locMenit=comp.shortcutItem81;break;
    case 82:locMenit=comp.shortcutItem82;break;

    //----------------------------------------

    case 83:locMenit=comp.shortcutItem83;break;

    // Any other index returns item 83, the same as index 83.
    default:locMenit=comp.shortcutItem83;break;
}

    return locMenit;
}

    //================================================
    // Return every setting to the internal
    // defaults.
    //================================================

    public void ResetsSide_Action ()
{
    // Writes the built-in defaults straight into comp, refreshes the display, then offers a
    // recompare only if a comparison found differences.
    comp.RePaint_Immed();

    comp.ignore_Case              = false;
    comp.ignore_Whitespace        = false;
    comp.ignore_Leadingspace      = false;
    comp.ignore_Embeddedspace     = false;
    comp.ignore_Trailingspace     = false;
    comp.ignore_Blanklines        = false;
    comp.ignore_Case_4Merge       = false;
    comp.ignore_Whitespace_4Merge = false;
    comp.ignore_Blanklines_4Merge = false;

    comp.tabsat                   = 8;          // Tab size.

    comp.show_Only                = false;
    comp.show_Text                = true;
    // Defaults: 10 context lines, 400 for whenAt and 50 for show_Ipct.
    comp.context                  = 10;
    comp.show_When                = true;
    comp.whenAt                   = 400;

    comp.show_Idif                = true;
    comp.show_Ipct                = 50;
    comp.show_Istr                = false;
    comp.show_Ichr                = true;

    comp.show_Alsl                = false;

    comp.show_Lino                = true;
    comp.show_Synt                = false;

    comp.show_IgDifs              = false;

    // The Properties object uses the system properties as its defaults, so getProperty falls back
    // to them and returns null for a key set nowhere.
    Properties props              = new Properties(System.getProperties());
    comp.EOL_options              = props.getProperty(strTable[13]);

    // Fonts and colors return to the DalsalioComp constants that the style panel offers.
    comp.dalsalioMatchfont   = DalsalioComp.DF_match;
    comp.dalsalioInserfont   = DalsalioComp.DF_inser;
    comp.dalsalioDeletfont   = DalsalioComp.DF_delet;
    comp.dalsalioLinumfont   = DalsalioComp.DF_linum;
    comp.dalsalioFillrfont   = DalsalioComp.DF_fillr;

    comp.dalsalioMatchBackg   = DalsalioComp.DC_matcg;
    comp.dalsalioMatchColor   = DalsalioComp.DC_match;

    comp.dalsalioInserBackg   = DalsalioComp.DC_inseg;
    comp.dalsalioInserColor   = DalsalioComp.DC_inser;

    comp.dalsalioDeletBackg   = DalsalioComp.DC_deleg;
    comp.dalsalioDeletColor   = DalsalioComp.DC_delet;

    comp.dalsalioChangBackg   = DalsalioComp.DC_chang;

    comp.dalsalioSelecBackg   = DalsalioComp.DC_seleg;
    comp.dalsalioSelecColor   = DalsalioComp.DC_selec;

    comp.dalsalioLinumBackg   = DalsalioComp.DC_linog;
    comp.dalsalioLinumColor   = DalsalioComp.DC_linoc;

    comp.dalsalioFillrBackg   = DalsalioComp.DC_fillg;
    comp.dalsalioFillrColor   = DalsalioComp.DC_fillc;

    comp.split_View          = true;

    comp.split_Vert          = true;

    comp.guiftolb            .setVisible(true);   // Toolbar.
    comp.view_Tbar           = true;

    comp.guifedib            .setVisible(true);   // Editbar.
    comp.view_Ebar           = true;

    comp.guifopvb            .setVisible(true);   // Optionsbar.
    comp.view_Obar           = true;

    comp.guifstyb            .setVisible(true);   // Stylebar.
    comp.view_Ybar           = true;

    comp.guifvewb            .setVisible(true);   // Viewbar.
    comp.view_Vbar           = true;

    comp.view_Cbar           = true;
    // While the compare panel is visible guifcedb stays hidden even though view_Cbar is now true.
    if ( comp.comparePanel.isVisible() ) {

        comp.guifcedb        .setVisible(false);

    } else
        comp.guifcedb        .setVisible(comp.view_Cbar);

    comp.guifnavb            .setVisible(true);   // Navbar.

    comp.mrgList             .setVisible(true);
    comp.view_Nbar           = true;

    comp.guifmemb            .setVisible(false);
    comp.view_Memm           = false;

    comp.guifsrak            .setVisible(true);
    comp.guiffrak            .setVisible(true);

    // Options / Folder options:

    comp.show_Subs                = false;
    comp.show_Dfon                = false;

    comp.show_Mats                = true;
    comp.show_Adds                = true;
    comp.show_Dels                = true;
    comp.show_Chgs                = true;

    // Folder filters are reset to null; setupOptions and getallOptions turn them into empty
    // strings before they are compared.
    comp.igno_Subs                = null;
    comp.igno_Fils                = null;
    comp.iafe      = false;
    comp.igno_Typs                = null;
    comp.iate      = false;

    comp.veri_Cbxb      = false;
    comp.veri_Ctxt      = false;
    comp.veri_subf      = false;

    comp.igno_mdat                = false;
    comp.igno_Fsiz                   = false;

    comp.igno_syml       = false;

    comp.show_Fnod       = false;

    // Both field flags are cleared as well; bounds of 0 and 0 would not pass the range check in
    // checkIgnoreOptions.
    comp.ifld_Begi              = 0;
    comp.ifld_Endi              = 0;

    comp.ignore_Field           = false;
    comp.ignore_Rexps           = false;
    comp.ignore_Field_4Merge    = false;
    comp.ignore_Rexps_4Merge    = false;

    //------------------------------------------------
    // Files automation options:
    //------------------------------------------------

    comp.auto_Diff              = false;
    comp.auto_Html              = false;
    comp.auto_Merg              = false;
    comp.auto_RCS               = false;

    //------------------------------------------------
    // Same for both dirs and files:
    //------------------------------------------------

    comp.jiff_Onsw              = false;
    comp.smat_Exts              = 0;

    // Various misc default things ...

    comp.asav_Sets_Prompt             = false;

    comp.dontAsk_Wrap           = false;

    comp.asav_Sets_Quiet             = true;

    //------------------------------------------------

    comp.file_Encoding       = null;
    comp.file1st_Encoding        = null;
    comp.file2nd_Encoding        = null;
    comp.filepar_Encoding        = null;

    comp.save_Encoding     = null;

    comp.EOL_AutoMode            = false;

    comp.Encoding_AutoMode       = true;

    //------------------------------------------------

    comp.shiftPos          = strTable[12];
    // The shift button's icon is loaded from a class-relative resource, and its tooltip from a
    // table key.
    comp.shifButton        .setIcon( new ImageIcon( getClass().getResource(strTable[14]) ) );
    comp.shifButton        .setToolTipText(ReBu.grbGet(strTable[11]));

    comp.smerge_Promote  = false;

    comp.SRB_savrep   = false;
    comp.SRB_savcon   = true;
    comp.SRB_savbak   = false;
    comp.SRB_savjou   = false;

    // Rectangle(width, height) places its corner at 0,0: 600 by 450 for the frame and 600 by 350
    // for the other bound.
    comp.O_frBounds  = new Rectangle(600, 450);
    comp.O_guBounds  = new Rectangle(600, 350);

    // The split scroll bar and both split marker tracks are shown and the toggle ones hidden, in
    // line with split_View being true.
    comp.guifScroll_Bar.setVisible(true);
    comp.togpScroll_Bar.setVisible(false);
    comp.guiftog_Scm   .setVisible(false);
    comp.guif1st_Scm.setVisible(true);
    comp.guif2nd_Scm.setVisible(true);

    comp.Refr_Action();

    //----------------------------------------
    // Offer a recompare if there are results.
    //----------------------------------------

    if ( comp.firstDiffCount == 0 && comp.secondDiffCount == 0 ) return;

    // A recompare is offered only when either side counted a difference; with both counts 0 the
    // reset ends after the refresh.
    int iret;

    iret = JOptionPane.showConfirmDialog(
        comp.mainWindow,
        ReBu.grbGet(strTable[2]),
        ReBu.grbGet(strTable[0]),
        JOptionPane.YES_NO_OPTION,
        JOptionPane.WARNING_MESSAGE
        );

    if ( iret != JOptionPane.OK_OPTION ) {
        return;
    }

    if ( comp.comparePanel.isVisible() ) {

        if ( comp.mergeCompare ) {
            comp.Compare_Act_Next = strTable[3];
            comp.compare_Dirs = false;
            comp.Compare_Action(true);

            return;
        }
            comp.Compare_Act_Next = strTable[1];
            comp.compare_Dirs = false;
            comp.Compare_Action(true);

            return;
    }

    if ( !comp.compare_Dirs ) {
        comp.Compare_Act_Next = null;
        comp.Compare_Action(false);

            return;
    }

        comp.Dir_CompSel_Action();
}

    //================================================
    // Filters item was pressed
    //================================================

    public void FiltrSide_Action ()
{
    int ii;
    int iret;

    comp.RePaint_Immed();

    //------------------------------------------------
    // Set up its dialog if not there.
    //------------------------------------------------

    if ( comp.filterDialog == null ) comp.filterDialog = new FilterPIDialog(frame,true,comp);

    // comp's plugin table is pointed at the dialog's table before the snapshot is taken.
    comp.dalsalioFilterPlugins = comp.filterDialog.getFilterPIs();

    // Seven columns are copied per row into a new table, so the snapshot stays even if the dialog
    // edits its own rows in place.
    String[][] saveDatd      = new String[comp.dalsalioFilterPlugins.length][7];

    for ( ii = 0; ii < saveDatd.length; ++ii ) {
          saveDatd[ii][0] = comp.dalsalioFilterPlugins[ii][0];
          saveDatd[ii][1] = comp.dalsalioFilterPlugins[ii][1];
          saveDatd[ii][2] = comp.dalsalioFilterPlugins[ii][2];
          saveDatd[ii][3] = comp.dalsalioFilterPlugins[ii][3];
          saveDatd[ii][4] = comp.dalsalioFilterPlugins[ii][4];
          saveDatd[ii][5] = comp.dalsalioFilterPlugins[ii][5];
          saveDatd[ii][6] = comp.dalsalioFilterPlugins[ii][6]; }

    //------------------------------------------------
    // Make sure the JavaHelp system is good to go.
    //------------------------------------------------

    if ( comp.helpSet == null )
{
// Same lazy help load as in setupOptions; a failure returns before the dialog opens.
try {

    ClassLoader cl = DalsalioComp.class.getClassLoader();
    URL  url = getClass().getResource(strTable[6]);

    comp.helpSet  = new HelpSet(cl, url);

} catch(Exception e) {
  System.err.println(strTable[9]+strTable[8]+strTable[7]);
  return;

} catch (ExceptionInInitializerError e) {
  System.err.println(strTable[10]);
  e.getException().printStackTrace();
}
}
    //------------------------------------------------

    comp.helpBroker = comp.helpSet.createHelpBroker();
    comp.helpBroker.setCurrentView(strTable[5]);

    //------------------------------------------------
    // Display it, and get its return.
    //------------------------------------------------

    comp.filterDialog.showFilpi();

    //------------------------------------------------
    // Handle changes if they didn't cancel.
    //------------------------------------------------

    if ( !comp.filterDialog.getOKHit() ) return;

    String[][] newFilterPIs = comp.filterDialog.getFilterPIs();

  // A different row count means changed. With equal counts each of the seven columns is compared
  // with equals on the saved cell, so saved cells must not be null. Zero rows before and after
  // counts as unchanged.
  boolean same = false;
  if ( saveDatd.length == newFilterPIs.length ) {
       same = true;
       for ( ii = 0; ii < newFilterPIs.length; ++ii ) {
             if (    !saveDatd[ii][0].equals(newFilterPIs[ii][0])
                   ||!saveDatd[ii][1].equals(newFilterPIs[ii][1])
                   ||!saveDatd[ii][2].equals(newFilterPIs[ii][2])
                   ||!saveDatd[ii][3].equals(newFilterPIs[ii][3])
                   ||!saveDatd[ii][4].equals(newFilterPIs[ii][4])
                   ||!saveDatd[ii][5].equals(newFilterPIs[ii][5])
                   ||!saveDatd[ii][6].equals(newFilterPIs[ii][6]) ) {
                        same = false;
                        break; }}}

    if ( same ) return;

    // The full table and its compare and merge subsets are all stored before the rerun question.
    comp.dalsalioFilterPlugins = newFilterPIs;
    comp.dalsalioCompareFilterPlugins = comp.filterDialog.getCompareFilterPIs();
    comp.dalsalioMergeFilterPlugins   = comp.filterDialog.getMergeFilterPIs();

    // With neither Jiffy thread object present there is no comparison to rerun.
    if ( comp.mergeJiffy == null && comp.jiffy == null ) return;

    //------------------------------------------------
    // Ask before comparing again.
    //------------------------------------------------

    iret = JOptionPane.showConfirmDialog(
        comp.mainWindow,
        ReBu.grbGet(strTable[2]),
        ReBu.grbGet(strTable[0]),
        JOptionPane.YES_NO_OPTION,
        JOptionPane.WARNING_MESSAGE
        );

    if ( iret != JOptionPane.OK_OPTION ) {
        return;
    }

    if ( comp.comparePanel.isVisible() ) {

        if ( comp.mergeCompare ) {
            comp.Compare_Act_Next = strTable[3];
            comp.compare_Dirs = false;
            comp.Compare_Action(true);

            return;
        }
            comp.Compare_Act_Next = strTable[1];
            comp.compare_Dirs = false;
            comp.Compare_Action(true);

            return;
    }

    if ( !comp.compare_Dirs ) {
        comp.Compare_Act_Next = null;
        comp.compare_Dirs = false;
        comp.Compare_Action(false);

            return;
    }

        comp.Dir_CompSel_Action();

}

    //================================================

    public void NdifFTreeTog_Action ()
{
    int monSpac=3;       // Rows to keep above the selected node.

    int kTmp;
    TreePath  ndifTreePath;

    kTmp  = comp.treeNodeIndex;

    // Runs only when the toggle tree exists; toggleTreeIndex must then be a valid index into
    // toggleTreePaths.
    if ( comp.toggleTree != null ) {

        ndifTreePath = (TreePath)comp.toggleTreePaths.elementAt(comp.toggleTreeIndex);
        int row = comp.toggleTree.getRowForPath(ndifTreePath);  // -1 if not visible.

        if ( row != -1 ) {

            int rowHeight = comp.toggleTree.getRowHeight();
            // Scrolls so the target row sits three rows below the top: row 10 with height 18 gives
            // 18*(10-3) = 126. A row above 3 gives a negative value, which the scroll bar's model
            // clamps to its minimum.
            comp.ftveScroll_Bar.setValue(rowHeight*(row-monSpac));
            ;

        // Selection is left to NextToggleTreeTask, queued to run on the event thread after the
        // scroll.
        SwingUtilities.invokeLater(
            new NextToggleTreeTask(this,ndifTreePath) );

        return; }

        // When the path is hidden under a collapsed node nothing scrolls, and a formatted message
        // with the 1-based index and the path text goes to standard error.
        String name = ndifTreePath.toString();
        String message= ReBu.grbGet(strTable[4]);
        Object[] oObjOArgu = { new Integer(comp.toggleTreeIndex+1),name };
        System.err.println( MessageFormat.format(message,oObjOArgu) );
        return;
    }
}

    //================================================

    public void NdifFTreeSpl_Action ()
{
    int monSpac=3;       // Rows to keep above the selected node.

    int kTmp;
    TreePath  ndifTreePath=null;

    kTmp  = comp.treeNodeIndex;

    // The two split trees share splitTreeIndex; an empty path list returns before elementAt is
    // reached.
    if ( comp.firstTree != null && comp.firstTreePaths != null ) {
        if (comp.firstTreePaths.size()==0) return;

        ndifTreePath = (TreePath)comp.firstTreePaths.elementAt(comp.splitTreeIndex);
        int row = comp.firstTree.getRowForPath(ndifTreePath);  // -1 if not visible.

        if ( row != -1 ) {

            int rowHeight = comp.firstTree.getRowHeight();
            // Only the first tree's scroll bar is moved; the second tree only gets its selection
            // task.
            comp.fsveScroll_Bar.setValue(rowHeight*(row-monSpac));
            ;

        SwingUtilities.invokeLater(
            new NextFirstTreeTask(this,ndifTreePath) );

        } else {

        String name = ndifTreePath.toString();
        String message= ReBu.grbGet(strTable[4]);
        Object[] oObjOArgu = { new Integer(comp.splitTreeIndex+1),name };
        System.err.println( MessageFormat.format(message,oObjOArgu) );
        }
    }

    // Reached for both visible and hidden first-tree paths, so the second tree is handled either
    // way.
    if ( comp.secondTree != null && comp.secondTreePaths != null ) {
        if (comp.secondTreePaths.size()==0) return;

        ndifTreePath = (TreePath)comp.secondTreePaths.elementAt(comp.splitTreeIndex);
        int row = comp.secondTree.getRowForPath(ndifTreePath);  // -1 if not visible.

        if ( row != -1 ) {

        SwingUtilities.invokeLater(
            new NextSecondTreeTask(this,ndifTreePath) );

        }
    }
}

    //================================================

    public void PdifFTreeTog_Action ()
{
    int monSpac=3;       // Rows to keep above the selected node.

    int kTmp;
    TreePath  ndifTreePath;

    kTmp  = comp.treeNodeIndex;

    // Same scroll rule as NdifFTreeTog_Action, queuing PrevToggleTreeTask instead.
    if ( comp.toggleTree != null ) {

        ndifTreePath = (TreePath)comp.toggleTreePaths.elementAt(comp.toggleTreeIndex);
        int row = comp.toggleTree.getRowForPath(ndifTreePath);  // -1 if not visible.

        if ( row != -1 ) {

            int rowHeight = comp.toggleTree.getRowHeight();
            comp.ftveScroll_Bar.setValue(rowHeight*(row-monSpac));
            ;

        SwingUtilities.invokeLater(
            new PrevToggleTreeTask(this,ndifTreePath) );

        return; }

        // A hidden path is reported the same way, with the 1-based index and the path text.
        String name = ndifTreePath.toString();
        String message= ReBu.grbGet(strTable[4]);
        Object[] oObjOArgu = { new Integer(comp.toggleTreeIndex+1),name };
        System.err.println( MessageFormat.format(message,oObjOArgu) );
    }
}

    //================================================

    public void PdifFTreeSpl_Action ()
{
    int monSpac=3;       // Rows to keep above the selected node.

    int kTmp;
    TreePath  ndifTreePath=null;

    kTmp  = comp.treeNodeIndex;

    // This checks only that each tree exists, not that its path list is non-empty, so
    // splitTreeIndex must be valid in both lists.
    if ( comp.firstTree != null ) {

        ndifTreePath = (TreePath)comp.firstTreePaths.elementAt(comp.splitTreeIndex);
        int row = comp.firstTree.getRowForPath(ndifTreePath);  // -1 if not visible.

        if ( row != -1 ) {

            int rowHeight = comp.firstTree.getRowHeight();
            comp.fsveScroll_Bar.setValue(rowHeight*(row-monSpac));
            ;

        // PrevFirstTreeTask is queued for the event thread after the first tree has scrolled.
        SwingUtilities.invokeLater(
            new PrevFirstTreeTask(this,ndifTreePath) );

        } else {

        String name = ndifTreePath.toString();
        String message= ReBu.grbGet(strTable[4]);
        Object[] oObjOArgu = { new Integer(comp.splitTreeIndex+1),name };
        System.err.println( MessageFormat.format(message,oObjOArgu) );
        }
    }

    // The second tree again gets only the selection task, and only when its path is visible.
    if ( comp.secondTree != null ) {

        ndifTreePath = (TreePath)comp.secondTreePaths.elementAt(comp.splitTreeIndex);
        int row = comp.secondTree.getRowForPath(ndifTreePath);  // -1 if not visible.

        if ( row != -1 ) {

        SwingUtilities.invokeLater(
            new PrevSecondTreeTask(this,ndifTreePath) );

        }
    }
}

    //================================================
    // Gives the deferred tasks access to the
    // component.
    //================================================

    static DalsalioComp compOf ( DalsalioSideActs acts )
{
    // Package-private and static, so other classes in this package that hold a DalsalioSideActs
    // can reach its private comp field.
    return acts.comp;
}

}
