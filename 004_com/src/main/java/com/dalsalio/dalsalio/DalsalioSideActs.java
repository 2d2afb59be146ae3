/*
 * Serves the sidebar actions of a file and folder comparison window. Each action opens an options,
 * style, encoding, shortcut, filter or syntax dialog, writes the results into fields of the shared
 * DalsalioComp, and decides whether to rerun a compare, remerge, refresh the listing or just
 * repaint. Option actions run in a fixed order: setupOptions snapshots comp into the saved fields
 * and shows the dialog, getallOptions copies every panel back, then a check method compares comp
 * with the snapshot. runSingleCompare and runSplitCompare drain a Jiffy thread's output through a
 * pipe before rebuilding the view. Literal strings come from decodeString's lazily filled 19-slot
 * cache.
 */
package com.dalsalio.dalsalio;

import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.help.HelpSet;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;
import javax.swing.tree.TreePath;
import org.fife.ui.rsyntaxtextarea.SyntaxScheme;

/**
 * DalsalioSideActs class is for processing sidebar actions
 */
public class DalsalioSideActs {

 /**
  * Owner frame handed to every dialog this class constructs.
  */
 private Frame frame;
 /**
  * Shared comparison state; nearly every method here reads and writes its public fields, so this
  * class holds no compare state of its own beyond dialogs and snapshots.
  */
 private DalsalioComp comp;

 /**
  * Built on the first setupOptions call and reused afterwards, so later openings only refill its
  * panels.
  */
 TabdOptsDialog optsDialog = null;
 /**
  * The five option panels are fetched from optsDialog on each setupOptions call; getallOptions and
  * the check methods dereference them, so setupOptions must have run at least once before either
  * is called.
  */
 IgnorePanel ignorePanel = null;
 ShowPanel showPanel = null;
 FolderShowPanel folderShowPanel = null;
 FolderComparePanel folderComparePanel = null;
 CompareMergePanel compareMergePanel = null;

 /**
  * Built once by setupStyleOptions; fontPanel, colorPanel and stylePanel are fetched from it again
  * on each call.
  */
 TabdStylDialog stylDialog = null;
 FontPanel fontPanel = null;
 ColorPanel colorPanel = null;
 StylePanel stylePanel = null;

 /**
  * Replaced by a new dialog on every EncodeSide_Action, unlike the other dialogs, which are kept.
  */
 EncodDialog encodDialog = null;
 /**
  * Built on first use by ShortsSide_Action and reused for later openings.
  */
 ShortcutDialog shortcutDialog = null;
 SyntaxStylesDialog syntaxStylesDialog = null;

 // Saved values to determine if a change was made
 boolean savedIgnoreCase;
 boolean savedIgnoreWhitespace;
 boolean savedIgnoreLeadingspace;
 boolean savedIgnoreEmbeddedspace;
 boolean savedIgnoreTrailingspace;
 boolean savedIgnoreBlanklines;
 boolean savedIgnoreField;
 boolean savedIgnoreRexps;
 /**
  * Snapshot of the merge-only ignore flags; checkIgnoreOptions compares the case, whitespace,
  * blank line, field and regex ones, but not the leading, embedded or trailing ones.
  */
 boolean savedIgnoreCase4Merge;
 boolean savedIgnoreWhitespace4Merge;
 boolean savedIgnoreLeadingspace4Merge;
 boolean savedIgnoreEmbeddedspace4Merge;
 boolean savedIgnoreTrailingspace4Merge;
 boolean savedIgnoreBlanklines4Merge;
 boolean savedIgnoreField4Merge;
 boolean savedIgnoreRexps4Merge;
 boolean savedShowIgDifs;
 /**
  * Field range snapshot; checkIgnoreOptions also requires begin and end to be at least 1 and end
  * to exceed begin before an ignore field flag may stay on.
  */
 int     savedIfldBegi;
 int     savedIfldEndi;
 /**
  * Regex count plus two parallel arrays of patterns and types; entries 0 to savedQtrei-1 are
  * compared pair by pair with what the ignore panel returns.
  */
 int     savedQtrei;
 /**
  * Assigned by reference from comp.qtreis, so it is the array comp held when the dialog opened.
  */
 String[]   savedQtreis;
 String[]   savedQtretp;

 /**
  * Show-tab snapshot; checkShowOptions sends show_Only, show_Lino, tabsat, show_Text, context,
  * show_Alsl, show_When and whenAt changes through a recompare prompt, show_Ipct through rehiding,
  * and Idif, Istr and Ichr through a repaint.
  */
 int     savedTabsat;
 boolean savedShowOnly;
 boolean savedShowLino;
 boolean savedShowSynt;
 int     savedContext;
 boolean savedShowText;
 int     savedWhenAt;
 boolean savedShowWhen;
 boolean savedShowIdif;
 int     savedShowIpct;
 boolean savedShowIstr;
 boolean savedShowIchr;
 boolean savedShowAlsl;

 /**
  * Folder filter snapshot taken after null was replaced by an empty string, so
  * checkFolderCompareOptions can call equals on both sides.
  */
 String  savedIgnoSubs;
 String  savedIgnoFils;
 String  savedIgnoTyps;
 boolean savedIgnoMdat;
 boolean savedIgnoFsiz;
 boolean savedVeriCbxb;
 boolean savedVeriCtxt;
 boolean savedVeriSubf;
 boolean savedIgnoSyml;
 boolean savedIafe;
 boolean savedIate;


 /**
  * Folder show snapshot; savedShowDets holds the inverse of show_Fnod, as set in setupOptions just
  * before it is copied.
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
  * Compare-with-merge snapshot read only by checkCompareMergeOptions.
  */
 boolean savedJiffOnsw;
 int     savedSmatExts;
 boolean savedSmergePromote;

 /**
  * Encoded source strings built by the static initializer, one per decodeString slot.
  */
 private static final String[] encodedStrings;
 /**
  * Cache of decoded strings with 19 slots; a null slot is decoded on first request and then kept.
  */
 private static final String[] decodedStrings;

 /**
  * Initialize DalsalioSideActs
  * @param frame Frame of main dalsalio
  * @param comp Main dalsalio comparison engine and components
  */
 public DalsalioSideActs(Frame frame, DalsalioComp comp) {
  // Keeps the owner frame for dialogs and the shared comp; every dialog and panel starts null and
  // is created by the first action that needs it.
  this.frame   = frame;
  this.comp    = comp;

  ignorePanel = null;
  showPanel = null;
  folderShowPanel = null;
  folderComparePanel = null;
  compareMergePanel = null;

  fontPanel  = null;
  colorPanel = null;
  stylePanel = null;

  encodDialog = null;
  shortcutDialog = null;

 }

 /*
  * Single side action for running compare
  */
 void runSingleCompare () {

  comp.clearScreen (true, false);

  // Single view: divider hidden, togp fills the left side and the right side is emptied so only
  // the combined pane shows.
  comp.setDividerSize (0);
  comp.setLeftComponent (comp.togp);
  comp.setRightComponent (null);
  comp.setDividerLocation (0.0);
  comp.afr.setCursor (comp.busy_Cursor);
  // These three flags are forced off on every single-view compare before being passed to Jiffy,
  // overwriting what the options dialog set.
  comp.show_Lino = false;
  comp.show_Text = false;
  comp.ignore_Whitespace = false;

  boolean  s5Only = true;
  PipedWriter pw  = null;
  PipedReader pr  = null;
  // Fresh buffer for this run; Jiffy also gets it through setStrBuf while the read loop below
  // appends pipe output to it.
  comp.jifbuf    = new StringBuffer(); // Initial size = 16

  try {
   // Connecting the reader at construction makes every char Jiffy writes to pw readable from pr.
   pw = new PipedWriter();
   pr = new PipedReader(pw);
  }
  catch (Exception e) {
   System.err.println(decodeString(12354, -23030) + e.toString());
  }

  comp.jiffer = null;

  // Arguments are positional; apart from the two paths, show_Only, ignore_Whitespace, s5Only,
  // show_Lino, show_Text, context and tabsat, every switch is a fixed constant for this view.
  comp.jiffer =
  new Jiffy(
             comp.fir_pathName,
             comp.sec_pathName,
             pw,
             comp.show_Only,
             false,
             false,
             false,
             comp.ignore_Whitespace,
             s5Only,
             comp.show_Lino,
             comp.show_Text,
             comp.context,
             false,
             false,
             false,
             false,
             false,
             "",
             "",
             0,
             0,
             comp.tabsat,
             0);
  comp.goodKey = true;

  // All setters run before start(), so the thread sees the encodings, line ending and buffer from
  // its first step; this path gives both files the filepar encoding.
  comp.jiffer.setkeyRnot(comp.goodKey);
  comp.jiffer.set1stFileEncoding (comp.filepar_Encoding);
  comp.jiffer.set2ndFileEncoding (comp.filepar_Encoding);
  comp.jiffer.setEOL("\n");
  comp.jiffer.setpipRnot(false);
  comp.jiffer.setStrBuf (comp.jifbuf);
  comp.jiffer.setDalsalioComp (comp.this_dalsalio);
  // Jiffy runs on its own thread writing into pw while the calling thread blocks in the read loop
  // below.
  comp.jiffer.start ();

  comp.jSize = 0;

  try {
   // Reads in 4096-char blocks until read returns -1, which PipedReader does only after the writer
   // side is closed and its buffer drained, so the calling thread blocks for the whole compare.
   char[] cbuf = new char[4096];
   int    cnum = 0;
   do {
    if ((cnum = pr.read(cbuf)) == -1) break;
    comp.jifbuf.append(cbuf, 0, cnum);
   } while (true);
  }
  catch(Exception e) {           // Catch exception if any
   // On a read failure both ends are closed and the method returns without building the view; the
   // finally block still runs and closes them a second time.
   System.err.println(decodeString(12354, -23030) + e.toString());
   try {
    pr.close();
    pw.close();
   }
   catch(Exception ee) {
    System.err.println(decodeString(12354, -23030) + ee.toString());
   }
   return;
  }
  finally {
   try {
    // Runs on every exit from the try, including the catch's return; a failing close here also
    // ends the method before the view is built.
    pr.close();
    pw.close();
   }
   catch(Exception e) {
    System.err.println(decodeString(12354, -23030) + e.toString());
    return;
   }
  }

  // jSize stays 0 while the output streams in and becomes the buffer length once the pipe is
  // drained.
  comp.jSize = comp.jifbuf.length();

  comp.viewLoaded = false;

  // Set background color for text areas
  // to desired background color
  comp.jiftext.setBackground(comp.dalsalioMatchBackg);

  // The combined view is read-only, whereas the split path makes both panes editable.
  comp.jiftext.setEditable(false);
  comp.clearScreen(false, false);
  comp.jtextPos = -1;

  // Save the tab character width
  FontMetrics tf = comp.getFontMetrics(comp.dalsalioMatchfont);
  comp.tabcharwide = tf.charWidth('0');
  // (the view's nextTabStop takes the tab stops from tabcharwide when it paints)

  comp.split_View = false;
  // viewLoaded stays false while refreshCompareView rebuilds the text and turns true only
  // afterwards, before Toge_Action lays out the combined view.
  comp.viewLoaded = false;
  comp.refreshCompareView(false, false, false);
  comp.viewLoaded = true;
  comp.Toge_Action();
  comp.gcon.validate();

  FontMetrics tf1 = comp.getFontMetrics(comp.dalsalioMatchfont);
  // One vertical scroll unit is one line height of the match font, and one horizontal unit the
  // width of 'X'.
  comp.togpScroll_Bar.setUnitIncrement(tf1.getHeight());

  comp.sphoScroll_Bar.setUnitIncrement(tf1.charWidth('X'));

  comp.afr.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

  comp.editCopy.setEnabled(true);
  comp.editSel2.setEnabled(false);
  comp.helpContents.setEnabled(false);
  comp.helpIndex.setEnabled(false);

  int ubloc = comp.togpScroll_Bar.getUnitIncrement();
  int maxVx = comp.togpScroll_Bar.getModel().getExtent();
  // Page size is the visible extent rounded down to whole lines, e.g. an extent of 500 with
  // 16-pixel lines gives 31 lines, 496 pixels, so paging moves by whole lines.
  maxVx     = (int) (maxVx / ubloc) * ubloc;
  comp.togpScroll_Bar.setBlockIncrement(maxVx);
  comp.sphoScroll_Bar.setBlockIncrement(comp.sphoScroll_Bar.getModel().getExtent());

  // Track state for Swing Worker
  comp.rats = 11;

  // Setup runnable to be invoked from the
  // event-dispatching thread at a later time
  SwingUtilities.invokeLater(new FinishCompareTask(false, comp));

 } // run single compare

 /*
  * Split side action for running diff compare
  */
 void runSplitCompare () {

  comp.clearScreen (true, false);

  // Split layout: lefp and rigp take the two sides; unlike the single path, show_Lino keeps its
  // current value here.
  comp.setDividerSize (0);
  comp.setLeftComponent  (comp.lefp);
  comp.setRightComponent (comp.rigp);
  comp.setDividerLocation(0.0);
  comp.afr.setCursor (comp.busy_Cursor);

  // show_Text, show_Only and ignore_Whitespace are forced off before Jiffy is built, as in the
  // single path.
  comp.show_Text = false;
  comp.show_Only = false;
  comp.ignore_Whitespace = false;

  boolean  s5Only = true;
  PipedWriter pw  = null;
  PipedReader pr  = null;
  comp.jifbuf    = new StringBuffer(); // Initial size = 16

  try {
   pw = new PipedWriter();
   pr = new PipedReader(pw);
  }
  catch (Exception e) {
   System.err.println(decodeString(12354, -23030) + e.toString());
  }

  comp.jiffer = null;

  comp.jiffer =
  new Jiffy(
             comp.fir_pathName,
             comp.sec_pathName,
             pw,
             comp.show_Only,
             false,
             false,
             false,
             comp.ignore_Whitespace,
             s5Only,
             comp.show_Lino,
             comp.show_Text,
             comp.context,
             false,
             false,
             false,
             false,
             false,
             "",
             "",
             0,
             0,
             comp.tabsat,
             0);
  comp.goodKey = true;

  comp.jiffer.setkeyRnot(comp.goodKey);
  // Each side gets its own encoding here, where runSingleCompare uses filepar_Encoding for both
  // files.
  comp.jiffer.set1stFileEncoding (comp.file1st_Encoding);
  comp.jiffer.set2ndFileEncoding (comp.file2nd_Encoding);
  comp.jiffer.setEOL("\n");
  comp.jiffer.setpipRnot(false);
  comp.jiffer.setStrBuf (comp.jifbuf);
  comp.jiffer.setDalsalioComp (comp.this_dalsalio);
  comp.jiffer.start ();

  comp.jSize = 0;

  // Same drain loop as runSingleCompare: it returns only after the Jiffy writer side is closed.
  try {
   char[] cbuf = new char[4096];
   int    cnum = 0;
   do {
    if ((cnum = pr.read(cbuf)) == -1) break;
    comp.jifbuf.append(cbuf, 0, cnum);
   } while (true);
  }
  catch(Exception e) {           // Catch exception if any
   System.err.println(decodeString(12354, -23030) + e.toString());
   try {
    pr.close();
    pw.close();
   }
   catch(Exception ee) {
    System.err.println(decodeString(12354, -23030) + ee.toString());
   }
   return;
  }
  finally {
   try {
    pr.close();
    pw.close();
   }
   catch(Exception e) {
    System.err.println(decodeString(12354, -23030) + e.toString());
    return;
   }
  }

  comp.jSize = comp.jifbuf.length();

  comp.split_View = true;

  comp.split_View = true;

  // Set background color for text areas
  // to desired background color
  comp.jiftex1.setBackground(comp.dalsalioMatchBackg);
  comp.jiftex2.setBackground(comp.dalsalioMatchBackg);

  comp.clearScreen(false, false);
  // Both panes stay editable in split view, unlike the read-only combined pane.
  comp.jiftex1.setEditable(true);
  comp.jiftex2.setEditable(true);
  comp.jtex1Pos = -1;
  comp.jtex2Pos = -1;

  // Save the tab character width
  FontMetrics tabm = comp.getFontMetrics(comp.dalsalioMatchfont);
  comp.tabcharwide = tabm.charWidth('0');

  comp.refreshCompareView(false, false, false);

  comp.viewLoaded = true;
  comp.split_View = true;

  FontMetrics tf1 = comp.getFontMetrics(comp.dalsalioMatchfont);
  // Vertical scrolling uses guifScroll_Bar here, where the single view uses togpScroll_Bar.
  comp.guifScroll_Bar.setUnitIncrement(tf1.getHeight());

  comp.sphoScroll_Bar.setUnitIncrement(tf1.charWidth('X'));

  comp.afr.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

  comp.editCopy.setEnabled(true);
  comp.editSel2.setEnabled(false);
  comp.helpContents.setEnabled(false);
  comp.helpIndex.setEnabled(false);

  // Same whole-line rounding of the page size as the single view, applied to guifScroll_Bar.
  int ubloc = comp.guifScroll_Bar.getUnitIncrement();
  int maxVx = comp.guifScroll_Bar.getModel().getExtent();
  maxVx     = (int) (maxVx / ubloc) * ubloc;
  comp.guifScroll_Bar.setBlockIncrement(maxVx);
  comp.sphoScroll_Bar.setBlockIncrement(comp.sphoScroll_Bar.getModel().getExtent());

  // Track state for Swing Worker
  comp.rats = 1;

  // Setup runnable to be invoked from the
  // event-dispatching thread at a later time
  SwingUtilities.invokeLater(new FinishCompareTask(false, comp));

 } // run split compare


// Options and styles

 /**
  * Setup options made available in the options dialog
  */
 public void setupOptions(int tabbed_value) {

  // Fill panel data from current values
  savedIgnoreCase           = comp.ignore_Case;
  savedIgnoreWhitespace     = comp.ignore_Whitespace;
  savedIgnoreLeadingspace   = comp.ignore_Leadingspace;
  savedIgnoreEmbeddedspace  = comp.ignore_Embeddedspace;
  savedIgnoreTrailingspace  = comp.ignore_Trailingspace;
  savedIgnoreBlanklines     = comp.ignore_Blanklines;
  savedIgnoreField          = comp.ignore_Field;
  savedIgnoreRexps          = comp.ignore_Rexps;
  savedIgnoreCase4Merge          = comp.ignore_Case_4Merge;
  savedIgnoreWhitespace4Merge    = comp.ignore_Whitespace_4Merge;
  savedIgnoreLeadingspace4Merge  = comp.ignore_Leadingspace_4Merge;
  savedIgnoreEmbeddedspace4Merge = comp.ignore_Embeddedspace_4Merge;
  savedIgnoreTrailingspace4Merge = comp.ignore_Trailingspace_4Merge;
  savedIgnoreBlanklines4Merge = comp.ignore_Blanklines_4Merge;
  savedIgnoreField4Merge      = comp.ignore_Field_4Merge;
  savedIgnoreRexps4Merge      = comp.ignore_Rexps_4Merge;
  savedShowIgDifs     = comp.show_IgDifs;
  savedIfldBegi       = comp.ifld_Begi;
  savedIfldEndi       = comp.ifld_Endi;
  savedQtrei          = comp.qtrei;
  savedQtreis         = comp.qtreis;
  savedQtretp         = comp.qtretp;

  savedTabsat         = comp.tabsat;
  savedShowOnly       = comp.show_Only;
  savedShowLino       = comp.show_Lino;
  savedShowSynt       = comp.show_Synt;
  savedContext        = comp.context;
  savedShowText       = comp.show_Text;
  savedWhenAt         = comp.whenAt;
  savedShowWhen       = comp.show_When;
  savedShowIdif       = comp.show_Idif;
  savedShowIpct       = comp.show_Ipct;
  savedShowIstr       = comp.show_Istr;
  savedShowIchr       = comp.show_Ichr;
  savedShowAlsl       = comp.show_Alsl;

  // Null folder filters become empty strings in comp itself before they are copied, so both the
  // panel and the snapshot hold non-null strings.
  if (comp.igno_Subs == null)
   comp.igno_Subs = "";
  if (comp.igno_Fils == null)
   comp.igno_Fils = "";
  if (comp.igno_Typs == null)
   comp.igno_Typs = "";

  savedIgnoSubs = comp.igno_Subs;
  savedIgnoFils = comp.igno_Fils;
  savedIgnoTyps = comp.igno_Typs;
  savedIgnoMdat = comp.igno_mdat;
  savedIgnoFsiz = comp.igno_Fsiz;
  savedVeriCbxb = comp.veri_Cbxb;
  savedVeriCtxt = comp.veri_Ctxt;
  savedVeriSubf = comp.veri_subf;
  savedIgnoSyml = comp.igno_syml;
  savedIafe     = comp.iafe;
  savedIate     = comp.iate;

  // show_Dets is recomputed as the inverse of show_Fnod before the snapshot, so the folder show
  // tab reflects the current state; getallOptions applies the reverse mapping.
  if (comp.show_Fnod) comp.show_Dets = false;
  else comp.show_Dets      = true;

  savedShowSubs       = comp.show_Subs;
  savedShowArcs       = comp.show_Arcs;
  savedShowDets       = comp.show_Dets;
  savedShowDfon       = comp.show_Dfon;
  savedShowMats       = comp.show_Mats;
  savedShowAdds       = comp.show_Adds;
  savedShowDels       = comp.show_Dels;
  savedShowChgs       = comp.show_Chgs;

  savedJiffOnsw       = comp.jiff_Onsw;
  savedSmatExts       = comp.smat_Exts;
  savedSmergePromote  = comp.smerge_Promote;

  // Created once; later calls reuse the dialog and only refill its panels from comp.
  if (optsDialog == null) {
   optsDialog = new TabdOptsDialog(frame, true, comp);
   }

  // Set up ignore panel data
  ignorePanel = optsDialog.getIgnoreDialog();
  // Only the case, whitespace, blank line, field and regex merge flags are pushed to the panel,
  // and getallOptions reads back the same set.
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

  // The regex panel gets both arrays and the count; checkIgnoreOptions reads them back itself
  // through getReExi, getReExs and getReTypes rather than through getallOptions.
  ignorePanel.setReExsTypes(comp.qtreis, comp.qtretp, comp.qtrei);

  ignorePanel.setShowIgDifs(comp.show_IgDifs);

  // Set up show panel data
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

  // Set up folder compare panel data
  folderComparePanel  = optsDialog.getFolderCompareDialog();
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

  // Set up folder show panel data
  folderShowPanel = optsDialog.getFolderShowDialog();
  folderShowPanel.setSubs(comp.show_Subs);
  folderShowPanel.setArcs(comp.show_Arcs);
  folderShowPanel.setDetails(comp.show_Dets);
  folderShowPanel.setDefaultFont(comp.show_Dfon);
  folderShowPanel.setMats(comp.show_Mats);
  folderShowPanel.setAdds(comp.show_Adds);
  folderShowPanel.setDels(comp.show_Dels);
  folderShowPanel.setChgs(comp.show_Chgs);

  // Set up compare with merge panel data
  compareMergePanel  = optsDialog.getCompareMergeDialog();
  compareMergePanel.setOnsw(comp.jiff_Onsw);
  compareMergePanel.setExts(comp.smat_Exts);
  compareMergePanel.setPromote(comp.smerge_Promote);

  // Setup for Help Table of Contents
  if (comp.dalsalioHS == null) {
   // The help set is loaded once and cached in comp.dalsalioHS; several dialog actions below
   // repeat this block before showing their dialogs.
   try {
    ClassLoader cl = DalsalioComp.class.getClassLoader();
    // The resource path is a decoded string resolved through this class's getResource.
    URL hsURL =
     this.getClass().getResource(decodeString(12383, -26896));
    comp.dalsalioHS = new HelpSet(cl, hsURL);
    }

    // If we couldn't load the helpset, skip showing the dialog
    catch (Exception ee) {
      // On any Exception the method returns before the dialog is shown; the panels were already
      // filled from comp, so a following getallOptions copies back the values just loaded.
      System.err.println(decodeString(12377, -7262) + decodeString(12381, -31177) + decodeString(12373, -19119));
      return;
    }
    catch (ExceptionInInitializerError ee) {
      // An ExceptionInInitializerError is logged with its cause's stack trace and execution
      // continues to the help broker setup.
      System.err.println(decodeString(12352, -29639));
      ee.getException().printStackTrace ();
    }
   }
  // A new help broker is created on each call and set to a view named by a decoded string.
  comp.dalsalioHB = comp.dalsalioHS.createHelpBroker();
  comp.dalsalioHB.setCurrentView(decodeString(12375, -9709));

  // Start up initial tabbed pane
  optsDialog.setTab(tabbed_value);
  // Callers invoke getallOptions as soon as this returns, so they rely on showTabdOpts not
  // returning before the dialog closes.
  optsDialog.showTabdOpts();

 } // setup options


 /**
  * Get all options made available in the options dialog
  */
 public void getallOptions() {

  // Copies every panel back into comp without checking any OK flag; change detection is left to
  // the check methods and the saved snapshot.
  comp.ignore_Case          = ignorePanel.getCase();
  comp.ignore_Whitespace    = ignorePanel.getWhite();
  comp.ignore_Leadingspace  = ignorePanel.getLeading();
  comp.ignore_Embeddedspace = ignorePanel.getEmbedded();
  comp.ignore_Trailingspace  = ignorePanel.getTrailing();
  comp.ignore_Blanklines     = ignorePanel.getBlank();
  comp.ignore_Field          = ignorePanel.getField();
  comp.ignore_Rexps          = ignorePanel.getRegEx();
  comp.ignore_Case_4Merge          = ignorePanel.getCaseM();
  comp.ignore_Whitespace_4Merge    = ignorePanel.getWhiteM();
  comp.ignore_Blanklines_4Merge = ignorePanel.getBlankM();
  comp.ignore_Field_4Merge      = ignorePanel.getFieldM();
  comp.ignore_Rexps_4Merge      = ignorePanel.getRegExM();
  comp.ifld_Begi       = ignorePanel.getBegi();
  comp.ifld_Endi       = ignorePanel.getEndi();
  comp.show_IgDifs     = ignorePanel.getShowIgDifs();

  comp.tabsat         = showPanel.getTabs();
  comp.show_Only      = showPanel.getOnly();
  comp.context        = showPanel.getCont();
  comp.show_Text      = showPanel.getText();
  comp.whenAt         = showPanel.getOverAt();
  comp.show_When      = showPanel.getOver();
  comp.show_Lino      = showPanel.getLino();
  comp.show_Idif      = showPanel.getIdif();
  comp.show_Ipct      = showPanel.getIpct();
  comp.show_Istr      = showPanel.getIstr();
  comp.show_Ichr      = showPanel.getIchr();
  comp.show_Alsl      = showPanel.getAsim();
  comp.show_Synt      = showPanel.getSyntax();

  comp.igno_Subs      = folderComparePanel.getIgss();
  comp.igno_Fils      = folderComparePanel.getIgfs();
  comp.igno_Typs      = folderComparePanel.getIgts();
  comp.igno_mdat      = folderComparePanel.getMdat();
  comp.igno_Fsiz      = folderComparePanel.getFsiz();
  comp.veri_Cbxb      = folderComparePanel.getCbxb();
  comp.veri_Ctxt      = folderComparePanel.getCtxt();
  comp.veri_subf      = folderComparePanel.getSubf();
  // Null from the panel getters is turned into an empty string again so the equals calls in
  // checkFolderCompareOptions stay valid.
  if (comp.igno_Subs == null)
   comp.igno_Subs = "";
  if (comp.igno_Fils == null)
   comp.igno_Fils = "";
  if (comp.igno_Typs == null)
   comp.igno_Typs = "";
  // The cached ignore filter is dropped on every reload of the folder settings, whether they
  // changed or not.
  comp.ignoreFilterCache = null;

  comp.igno_syml      = folderComparePanel.getSyml();
  comp.iafe           = folderComparePanel.getIafe();
  comp.iate           = folderComparePanel.getIate();

  comp.show_Subs      = folderShowPanel.getSubs();
  comp.show_Arcs      = folderShowPanel.getArcs();
  comp.show_Dets      = folderShowPanel.getDetails();
  comp.show_Dfon      = folderShowPanel.getDefaultFont();
  comp.show_Mats      = folderShowPanel.getMats();
  comp.show_Adds      = folderShowPanel.getAdds();
  comp.show_Dels      = folderShowPanel.getDels();
  comp.show_Chgs      = folderShowPanel.getChgs();

  // show_Fnod is kept as the inverse of the panel's details flag, mirroring the mapping in
  // setupOptions.
  if (comp.show_Dets) comp.show_Fnod = false;
  else comp.show_Fnod = true;

  comp.jiff_Onsw      = compareMergePanel.getOnsw();
  comp.smat_Exts      = compareMergePanel.getExts();
  comp.smerge_Promote = compareMergePanel.getPromote();

 } // get all options


 /**
  * Checking for changed options in the options dialog,
  * starting with the tab that was selected when it closed
  */
 public void checkClosedOptions(int tabbed_value) {

   // Runs only if the user switched tabs; cases fall through, so closing on tab 1 runs the show,
   // merge, folder compare and folder show checks in turn, while tab 4 runs only folder show.
   // Opening on 3 and closing on 1 therefore checks tab 3 again. Return values are ignored, so one
   // close can raise several prompts.
   int curtab = optsDialog.getTabbedPane().getSelectedIndex();
   if (curtab != tabbed_value) {
     switch (curtab) {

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

 } // check closed options


 /**
  * Handle action from Ignore side action button
  */
 public void ignoreSide_Action() {

  // Repaints, then runs open, read back and check; a true result means the ignore change was
  // handled or declined, so the tab open at close is not checked.
  comp.RePaint_Immed();
  setupOptions(0); // Open options dialog, ignore tab
  getallOptions();
  if (checkIgnoreOptions())
   return;

  checkClosedOptions(0);

 } // ignore side action

 
 /**
  * Process ignore options potentially changed
  */ 
 public boolean checkIgnoreOptions() {
   
  // Ignoring white space needs leading, embedded or trailing space chosen
  if ((comp.ignore_Whitespace ||
   comp.ignore_Whitespace_4Merge) &&
   comp.ignore_Leadingspace == false &&
   comp.ignore_Embeddedspace == false &&
   comp.ignore_Trailingspace == false) {
   // Whitespace ignoring needs a sub-kind; with none of leading, embedded or trailing set, both
   // the compare and merge whitespace flags are switched off, and the change test below sees these
   // cleared values.
   comp.ignore_Whitespace = false;
   comp.ignore_Whitespace_4Merge = false;
  }

  // If ignore field, make sure begi is at least 1 and below endi
  if ((comp.ignore_Field ||
   comp.ignore_Field_4Merge) &&
   (comp.ifld_Begi < 1 ||
    comp.ifld_Endi < 1 ||
    comp.ifld_Endi <= comp.ifld_Begi)) {
   // Range example: begin 3 with end 3, or begin 0, fails and turns both field flags off behind an
   // error dialog; begin 2 with end 5 passes.
   comp.ignore_Field = false;
   comp.ignore_Field_4Merge = false;
   JOptionPane.showMessageDialog(
    comp.afr,
    ReBu.grbGet(decodeString(12378, 27404)),
    ReBu.grbGet(decodeString(12382, -18786)),
    JOptionPane.ERROR_MESSAGE);
  }

  boolean RegEx_Changed_Indicator = false;
  // The regex list is read straight from the panel here, since getallOptions does not copy it.
  comp.qtrei  = ignorePanel.getReExi();
  comp.qtreis = ignorePanel.getReExs();
  comp.qtretp = ignorePanel.getReTypes();

  // A different count marks a change at once; with equal counts each pattern and type pair is
  // compared up to the count, stopping at the first difference.
  if (comp.qtrei != savedQtrei) {
   RegEx_Changed_Indicator = true;
  }
  else
   if (comp.qtrei > 0) {
    for (int i = 0; i < comp.qtrei; i++) {
     if (!savedQtreis[i].equals(comp.qtreis[i])) {
      RegEx_Changed_Indicator = true;
      break;
     }
     if (!savedQtretp[i].equals(comp.qtretp[i])) {
      RegEx_Changed_Indicator = true;
      break;
     }
     }
    }

  // Any difference from the snapshot, regex list included, leads to the recompare decision;
  // otherwise the method ends with false.
  if (
   comp.ignore_Case !=
   savedIgnoreCase ||
   comp.ignore_Whitespace !=
   savedIgnoreWhitespace ||
   comp.ignore_Leadingspace !=
   savedIgnoreLeadingspace ||
   comp.ignore_Embeddedspace !=
   savedIgnoreEmbeddedspace ||
   comp.ignore_Trailingspace !=
   savedIgnoreTrailingspace ||
   comp.ignore_Blanklines !=
   savedIgnoreBlanklines ||
   comp.ignore_Field !=
   savedIgnoreField ||
   comp.ignore_Rexps !=
   savedIgnoreRexps ||
   comp.ignore_Case_4Merge !=
   savedIgnoreCase4Merge ||
   comp.ignore_Whitespace_4Merge !=
   savedIgnoreWhitespace4Merge ||
   comp.ignore_Blanklines_4Merge !=
   savedIgnoreBlanklines4Merge ||
   comp.ignore_Field_4Merge !=
   savedIgnoreField4Merge ||
   comp.ignore_Rexps_4Merge !=
   savedIgnoreRexps4Merge ||
   comp.show_IgDifs !=
   savedShowIgDifs ||
   comp.ifld_Begi !=
   savedIfldBegi ||
   comp.ifld_Endi !=
   savedIfldEndi || RegEx_Changed_Indicator == true) {

  // With differ and jiffer both null nothing is loaded to redo, so false lets the caller go on to
  // checkClosedOptions.
  if (comp.differ == null && comp.jiffer == null) return false;

  int res = JOptionPane.showConfirmDialog(
   comp.afr,
   ReBu.grbGet(decodeString(12374, 6751)),
   ReBu.grbGet(decodeString(12379, -18188)),
   JOptionPane.YES_NO_OPTION,
   JOptionPane.WARNING_MESSAGE);
  // Any answer other than yes still returns true, so the caller skips checkClosedOptions.
  if (res != JOptionPane.YES_OPTION) return true;

  // While the merge panel is visible, Compare_Act_Next is set to one of two decoded commands
  // depending on merge3Way and Compare_Action runs with true; compare_Dirs is cleared first.
  if(comp.mrgsp.isVisible() == true) {
   if(comp.merge3Way == true) {
    comp.Compare_Act_Next = decodeString(12355, -17174);
    comp.compare_Dirs = false;
    comp.Compare_Action (true);
    return true;
   }
   comp.Compare_Act_Next = decodeString(12369, 24442);
   comp.compare_Dirs = false;
   comp.Compare_Action(true);
   return true;
  }

  // Outside merge, a file compare is redone with no follow-up command, while a folder compare goes
  // through Dir_CompSel_Action.
  if(comp.compare_Dirs == false) {
   comp.Compare_Act_Next = null;
   comp.compare_Dirs = false;
   comp.Compare_Action(false);
   return true;
  }

  comp.Dir_CompSel_Action();
  return true;
 }

  return false;

 }

 /**
  * Handle action from Show side action button
  */
 public void showSide_Action() {

  // Same open, read back and check flow as ignoreSide_Action, on tab 1 with checkShowOptions.
  comp.RePaint_Immed();
  setupOptions(1); // Open options dialog, show tab
  getallOptions();
  if (checkShowOptions())
   return;

  checkClosedOptions(1);

 } // show side action


 /**
  * Process show options potentially changed
  */
 public boolean checkShowOptions() {

  // Change on syntax highlight
  // Launch new hilight thread
  // to do lazy hilighting

  if (comp.show_Synt != savedShowSynt) {

   // Turning highlighting off is applied in place: each existing document gets the plain style and
   // a token start column; with lino_Width 5 the combined document starts at 11, the split ones at
   // 6 and the merge one at 1.
   if (comp.show_Synt == false) {
    comp.SyntaxStyle = decodeString(12370, 31476);
    if (comp.jifDoct != null) {
     comp.jifDoct.setTokenBOL(comp.lino_Width * 2 + 1);
     comp.jifDoct.setSyntaxStyle(decodeString(12370, 31476));
     }
    if (comp.jifDoc1 != null) {
     comp.jifDoc1.setTokenBOL(comp.lino_Width + 1);
     comp.jifDoc1.setSyntaxStyle(decodeString(12370, 31476));
     }
    if (comp.jifDoc2 != null) {
     comp.jifDoc2.setTokenBOL(comp.lino_Width + 1);
     comp.jifDoc2.setSyntaxStyle(decodeString(12370, 31476));
     }
    if (comp.jifDocm != null) {
     comp.jifDocm.setTokenBOL(1);
     comp.jifDocm.setSyntaxStyle(decodeString(12370, 31476));
     }
     comp.RePaint_Immed();
    }
   else {
    // Turning it on starts a LazySynHis thread for the compare documents and, when a merge
    // document exists, a second one with its last flag true; rats is set to 3 for each.
    Thread thread = new LazySynHis (frame, comp, true, false);
    comp.rats = 3; // Track state for Swing Worker
    thread.start (); // Launch a syntax thread
    if (comp.jifDocm != null) {
     thread = new LazySynHis (frame, comp, true, true);
     comp.rats = 3; // Track state for Swing Worker
     thread.start (); // Launch a syntax thread
    }
   }
  }

  // A syntax change alone does not return here; these layout values need a rebuilt compare and
  // take the same confirm and redo path as the ignore checks.
  if (comp.show_Only != savedShowOnly ||
   comp.show_Lino != savedShowLino ||
   comp.tabsat != savedTabsat ||
   comp.show_Text != savedShowText ||
   comp.context != savedContext ||
   comp.show_Alsl != savedShowAlsl ||
   comp.show_When != savedShowWhen ||
   comp.whenAt != savedWhenAt) {

   if (comp.differ == null && comp.jiffer == null) return false;

   int res = JOptionPane.showConfirmDialog(
    comp.afr,
    ReBu.grbGet(decodeString(12374, 6751)),
    ReBu.grbGet(decodeString(12379, -18188)),
    JOptionPane.YES_NO_OPTION,
    JOptionPane.WARNING_MESSAGE);
   if (res != JOptionPane.YES_OPTION) return true;

   if(comp.mrgsp.isVisible() == true) {
    if(comp.merge3Way == true) {
     comp.Compare_Act_Next = decodeString(12355, -17174);
     comp.compare_Dirs = false;
     comp.Compare_Action (true);
     return true;
    }
    comp.Compare_Act_Next = decodeString(12369, 24442);
    comp.compare_Dirs = false;
    comp.Compare_Action(true);
    return true;
   }
   if(comp.compare_Dirs == false) {
    comp.Compare_Act_Next = null;
    comp.Compare_Action(false);
    return true;
   }
   comp.Dir_CompSel_Action();
   return true;
  }

  // A changed show_Ipct reruns hiding without any prompt and returns true.
  if (comp.show_Ipct != savedShowIpct) { comp.startHiding(true); return true; }

  // Idif, Istr and Ichr changes need only a repaint; if none changed, false lets the caller check
  // the tab open at close.
  if (comp.show_Idif == savedShowIdif &&
   comp.show_Istr == savedShowIstr &&
   comp.show_Ichr == savedShowIchr)
   return false;

  comp.RePaint_Immed();
  return true;

 }

 /**
  * Handle action from Folder Compare side action button
  */
 public void FocoSide_Action() {

  // Same flow as ignoreSide_Action, on tab 3 with checkFolderCompareOptions.
  comp.RePaint_Immed();
  setupOptions(3); // Open options dialog, folder compare tab
  getallOptions();
  if (checkFolderCompareOptions())
   return;

  checkClosedOptions(3);

 } // fold compare side action

 /**
  * Process folder compare options potentially changed
  */
 public boolean checkFolderCompareOptions() {

  // Folder settings are compared only while a folder compare is shown; otherwise the result is
  // false.
  if (comp.compare_Dirs == true) {
   // String filters are compared with equals, relying on setupOptions and getallOptions having
   // replaced null with an empty string.
   if (!comp.igno_Subs.equals(savedIgnoSubs) ||
    !comp.igno_Fils.equals(savedIgnoFils) ||
    !comp.igno_Typs.equals(savedIgnoTyps) ||
    comp.igno_mdat != savedIgnoMdat ||
    comp.igno_Fsiz != savedIgnoFsiz ||
    comp.veri_Cbxb != savedVeriCbxb ||
    comp.veri_Ctxt != savedVeriCtxt ||
    comp.veri_subf != savedVeriSubf ||
    comp.igno_syml != savedIgnoSyml ||
    comp.iafe != savedIafe ||
    comp.iate != savedIate ) {
    // With a compare present the result is true whatever the answer; only yes reruns
    // Dir_CompSel_Action.
    if (comp.differ != null || comp.jiffer != null) {
     int res = JOptionPane.showConfirmDialog(
      comp.afr,
      ReBu.grbGet(decodeString(12374, 6751)),
      ReBu.grbGet(decodeString(12379, -18188)),
      JOptionPane.YES_NO_OPTION,
      JOptionPane.WARNING_MESSAGE);
     if (res == JOptionPane.YES_OPTION) {
      comp.Dir_CompSel_Action();
      }
     return true;
     }
    }
   }

  return false;

 }

 /**
  * Handle action from Folder Show side action button
  */
 public void FshoSide_Action() {

  comp.RePaint_Immed();
  setupOptions(4); // Open options dialog, folder show tab
  getallOptions();
  if (checkFolderShowOptions())
   return;

  checkClosedOptions(4);

 } // fold show side action
 
 /**
  * Process folder show options potentially changed
  */ 
 public boolean checkFolderShowOptions() {

  if (comp.compare_Dirs == true) {
   // Changes to show_Subs, show_Arcs, show_Mats, show_Adds, show_Dels or show_Chgs alter which
   // entries are listed and need the folder compare rerun behind a prompt.
   if (comp.show_Subs != savedShowSubs ||
    comp.show_Arcs != savedShowArcs ||
    comp.show_Mats != savedShowMats ||
    comp.show_Adds != savedShowAdds ||
    comp.show_Dels != savedShowDels ||
    comp.show_Chgs != savedShowChgs) {
    if (comp.differ != null || comp.jiffer != null) {
     int res = JOptionPane.showConfirmDialog(
      comp.afr,
      ReBu.grbGet(decodeString(12374, 6751)),
      ReBu.grbGet(decodeString(12379, -18188)),
      JOptionPane.YES_NO_OPTION,
      JOptionPane.WARNING_MESSAGE);
     if (res == JOptionPane.YES_OPTION) {
      comp.Dir_CompSel_Action();
      }
     return true;
     }
    }
   else
    if (comp.show_Dets != savedShowDets ||
     comp.show_Dfon != savedShowDfon) {
     comp.refreshDirCompare();
     return true;
    }
   }

  return false;

 }

 /**
  * Handle action from Compare with Merge side action button
  */
 public void BifoSide_Action() {

  comp.RePaint_Immed();
  setupOptions(2); // Open options dialog, compare with merge tab
  getallOptions();
  if (checkCompareMergeOptions())
   return;

  checkClosedOptions(2);

 } // compare with merge side action

 /**
  * Process compare with merge options potentially changed
  */
 public boolean checkCompareMergeOptions() {

  // Any of the three merge values changed; with differ and jiffer both null the result is false.
  if (comp.jiff_Onsw != savedJiffOnsw ||
   comp.smat_Exts != savedSmatExts||
   comp.smerge_Promote != savedSmergePromote) {

   if (comp.differ == null && comp.jiffer == null) return false;

   // In a three-way merge only smat_Exts triggers a prompt; a jiff_Onsw or smerge_Promote change
   // alone returns true with no action.
   if (comp.mrgsp.isVisible() == true && comp.merge3Way == true) {
    if (comp.smat_Exts != savedSmatExts) {
     int res = JOptionPane.showConfirmDialog(
      comp.afr,
      ReBu.grbGet(decodeString(12374, 6751)),
      ReBu.grbGet(decodeString(12379, -18188)),
      JOptionPane.YES_NO_OPTION,
      JOptionPane.WARNING_MESSAGE);
     if (res != JOptionPane.YES_OPTION) return true;
     comp.Compare_Act_Next = decodeString(12355, -17174);
     comp.compare_Dirs = false;
     comp.Compare_Action(true);
     }
    return true;
   }

   // In a two-way merge jiff_Onsw or smat_Exts prompt a remerge; a smerge_Promote change alone
   // returns true silently.
   if (comp.mrgsp.isVisible() == true && comp.merge3Way == false) {
    if (comp.jiff_Onsw != savedJiffOnsw || comp.smat_Exts != savedSmatExts) {
     int res = JOptionPane.showConfirmDialog(
      comp.afr,
      ReBu.grbGet(decodeString(12374, 6751)),
      ReBu.grbGet(decodeString(12379, -18188)),
      JOptionPane.YES_NO_OPTION,
      JOptionPane.WARNING_MESSAGE);
     if (res != JOptionPane.YES_OPTION) return true;
     comp.Compare_Act_Next = decodeString(12369, 24442);
     comp.compare_Dirs = false;
     comp.Compare_Action(true);
     }
    return true;
   }

   // Without a visible merge panel, a file compare reruns after yes; during a folder compare, or
   // for a smerge_Promote change alone, the method falls through to false.
   if ((comp.jiff_Onsw != savedJiffOnsw || comp.smat_Exts != savedSmatExts) &&
    comp.compare_Dirs == false) {
    int res = JOptionPane.showConfirmDialog(
     comp.afr,
     ReBu.grbGet(decodeString(12374, 6751)),
     ReBu.grbGet(decodeString(12379, -18188)),
     JOptionPane.YES_NO_OPTION,
     JOptionPane.WARNING_MESSAGE);
    if (res != JOptionPane.YES_OPTION) return true;
    comp.Compare_Act_Next = null;
    comp.Compare_Action(false);
    return true;
   }
  }

  return false;

 }

 /**
  * Setup options avilable in the options dialog
  */
 public void setupStyleOptions() {

  // Dialog built once; each call refills all three panels from scratch.
  if (stylDialog == null)
   stylDialog = new TabdStylDialog(frame, true, comp);

  // The font and color tabs both receive the full current set of fonts and colors.
  fontPanel  = stylDialog.getFontDialog();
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

  colorPanel = stylDialog.getColorDialog();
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

  stylePanel = stylDialog.getStyleDialog();
  // The style tab is filled from DalsalioComp's static DC_ and DF_ values rather than the current
  // ones, so OK on that tab replaces the current look with them through getStyleOptions.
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

 } // setup style options

 /**
  * Handle action from Fonts side action button
  */
 public void FontsSide_Action() {

  comp.RePaint_Immed();
  setupStyleOptions();
  // Opens on the font tab, but what is applied depends on the tab showing at close and on that
  // panel's own OK flag, e.g. switching to colors and confirming there applies colors only.
  stylDialog.setTab(0);
  stylDialog.showTabdStyl();
  int curtab = stylDialog.getTabbedPane().getSelectedIndex();
  if (curtab == 0 && fontPanel.getOKHit()) {
   // getFontOptions copies fonts only; refreshStyleView then pushes them into the views.
   getFontOptions();
   refreshStyleView();
   }
  if (curtab == 1 && colorPanel.getOKHit()) {
   getColorOptions();
   refreshStyleView();
   }
  if (curtab == 2 && stylePanel.getOKHit()) {
   getStyleOptions();
   refreshStyleView();
   }

 } // fonts side action


 /**
  * Get font options in style options dialog
  */
 public void getFontOptions() {

  // Fonts only; colors keep their current values.
  comp.dalsalioMatchfont = fontPanel.getMatchFont();
  comp.dalsalioInserfont = fontPanel.getInsertFont();
  comp.dalsalioDeletfont = fontPanel.getDeleteFont();
  comp.dalsalioLinumfont = fontPanel.getLinumFont();
  comp.dalsalioFillrfont = fontPanel.getFillrFont();

 }

 /**
  * Handle action from Colors side action button
  */
 public void ColorsSide_Action() {

  comp.RePaint_Immed();
  setupStyleOptions();
  stylDialog.setTab(1);
  stylDialog.showTabdStyl();
  // Same selection rule as FontsSide_Action, starting on tab 1.
  int ix = stylDialog.getTabbedPane().getSelectedIndex();
  if (ix == 0 && fontPanel.getOKHit()) {
   getFontOptions();
   refreshStyleView();
   }
  if (ix == 1 && colorPanel.getOKHit()) {
   getColorOptions();
   refreshStyleView();
   }
  if (ix == 2 && stylePanel.getOKHit()) {
   getStyleOptions();
   refreshStyleView();
   }

 } // colors side action


 /**
  * Get color options in style options dialog
  */
 public void getColorOptions() {

  // Colors only; fonts keep their current values.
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

 }

 /**
  * Handle action from Styles side action button
  */
 public void StylesSide_Action() {

  comp.RePaint_Immed();
  setupStyleOptions();
  stylDialog.setTab(2);
  stylDialog.showTabdStyl();
  // Same selection rule as FontsSide_Action, starting on tab 2.
  int ix = stylDialog.getTabbedPane().getSelectedIndex();
  if (ix == 0 && fontPanel.getOKHit()) {
   getFontOptions();
   refreshStyleView();
   }
  if (ix == 1 && colorPanel.getOKHit()) {
   getColorOptions();
   refreshStyleView();
   }
  if (ix == 2 && stylePanel.getOKHit()) {
   getStyleOptions();
   refreshStyleView();
   }

 } // styles side action


 /**
  * Get style options in style dialog
  */
 public void getStyleOptions() {

  // Copies both fonts and colors, since the style tab carries a full set.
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

 }

 /**
  * Refresh style/options view in sidebar button clicks
  */
 public void refreshStyleView() {

  // Font styles are applied first, then backgrounds and selection colors on every compare and
  // merge text area, whether or not it is showing.
  comp.applyDiffFontStyles();

  comp.jiftext.setBackground (comp.dalsalioMatchBackg);
  comp.mrgtext.setBackground (comp.dalsalioMatchBackg);
  comp.mrttext.setBackground (comp.dalsalioMatchBackg);

  comp.mrgp.setBackground (comp.dalsalioMatchBackg);
  comp.mrtp.setBackground (comp.dalsalioMatchBackg);

  comp.jiftex1.setBackground (comp.dalsalioMatchBackg);
  comp.jiftex2.setBackground (comp.dalsalioMatchBackg);

  comp.jiftext.setSelectionColor (comp.dalsalioSelecBackg);
  comp.jiftex1.setSelectionColor (comp.dalsalioSelecBackg);
  comp.jiftex2.setSelectionColor (comp.dalsalioSelecBackg);
  comp.mrgtext.setSelectionColor (comp.dalsalioSelecBackg);
  comp.mrttext.setSelectionColor (comp.dalsalioSelecBackg);

  // For the guif*_Scm components, if the insert or delete background equals the match background a
  // background-colored marker would not stand out, so the foreground colors are used instead.
  if (comp.dalsalioInserBackg.equals(comp.dalsalioMatchBackg) ||
   comp.dalsalioDeletBackg.equals(comp.dalsalioMatchBackg)) {
   comp.guiftog_Scm.setForeground (comp.dalsalioInserColor);
   comp.guiftog_Scm.setDeleteColor (comp.dalsalioDeletColor);
   comp.guif1st_Scm.setForeground (comp.dalsalioDeletColor);
   comp.guif2nd_Scm.setForeground (comp.dalsalioInserColor);
  }
  else {
   comp.guiftog_Scm.setForeground (comp.dalsalioInserBackg);
   comp.guiftog_Scm.setDeleteColor (comp.dalsalioDeletBackg);
   comp.guif1st_Scm.setForeground (comp.dalsalioDeletBackg);
   comp.guif2nd_Scm.setForeground (comp.dalsalioInserBackg);
  }
  // A change background equal to the match background sets the change color of all three
  // components to null.
  if (comp.dalsalioChangBackg.equals(comp.dalsalioMatchBackg)) {
   comp.guiftog_Scm.setChangeColor (null);
   comp.guif1st_Scm.setChangeColor (null);
   comp.guif2nd_Scm.setChangeColor (null);
  }
  else {
   comp.guiftog_Scm.setChangeColor (comp.dalsalioChangBackg);
   comp.guif1st_Scm.setChangeColor (comp.dalsalioChangBackg);
   comp.guif2nd_Scm.setChangeColor (comp.dalsalioChangBackg);
  }

  comp.guiftog_Scm.setBackground (comp.dalsalioMatchBackg);
  comp.guif1st_Scm.setBackground (comp.dalsalioMatchBackg);
  comp.guif2nd_Scm.setBackground (comp.dalsalioMatchBackg);

  comp.guifMrg_But.setBackground (comp.dalsalioMatchBackg);
  comp.guifMrg_But.setForeground (comp.dalsalioMatchColor);
  comp.mrgList.setBackground (comp.dalsalioMatchBackg);
  comp.mrgList.setForeground (comp.dalsalioMatchColor);
  comp.guiffir_But.setForeground (comp.dalsalioMatchColor);
  comp.guiffir_But.setBackground (comp.dalsalioMatchBackg);
  comp.guifsec_But.setForeground (comp.dalsalioMatchColor);
  comp.guifsec_But.setBackground (comp.dalsalioMatchBackg);

  comp.guif1st_But.setForeground (comp.dalsalioDeletColor);
  comp.guifMid_But.setForeground (comp.dalsalioMatchColor);
  comp.guif2nd_But.setForeground (comp.dalsalioInserColor);

  // Refresh text styles for the new color scheme
  if (comp.split_View == false) {
   // In the combined view the insert style takes the insert color, whereas in split view below it
   // takes the match color; Toge_Action, Hori_Action or Vert_Action is rerun to match the current
   // layout.
   StyleConstants.setForeground(comp.matchStylt, comp.dalsalioMatchColor);
   StyleConstants.setForeground(comp.inserStylt, comp.dalsalioInserColor);
   StyleConstants.setForeground(comp.deletStylt, comp.dalsalioDeletColor);
   comp.Toge_Action();
  }
  else {
   StyleConstants.setForeground(comp.matchStylt, comp.dalsalioMatchColor);
   StyleConstants.setForeground(comp.inserStylt, comp.dalsalioMatchColor);
   StyleConstants.setForeground(comp.deletStylt, comp.dalsalioDeletColor);
   if (comp.split_Vert == false) comp.Hori_Action();
   else comp.Vert_Action();
  }

 }

 /**
  * Handle action from Sytax filetypes side action button
  */
 public void SynftSide_Action() {

  // synOpts is replaced by the dialog's data, while synOld keeps its own 24 rows as the snapshot.
  String[][] synOpts  = new String[24][2];
  String[][] synOld   = new String[24][2];
  String[][] synChk   = new String[24][2];

  comp.RePaint_Immed();

  // The dialog lives in comp and is built on first use.
  if (comp.syntaxFTDialog == null) {
   comp.syntaxFTDialog = new SyntaxFTDialog(frame, true, comp);
  }

  // Get the current settings
  synOpts  = comp.syntaxFTDialog.getSynftdata();
  comp.dalsalioSyntaxTypes = synOpts;
  // Copies strings row by row, so later changes to the array the dialog returned leave the
  // snapshot intact; the dialog data must have at least 24 rows.
  for (int i = 0; i < synOld.length; i++) {
   synOld[i][0] = synOpts[i][0];
   synOld[i][1] = synOpts[i][1];
  }

  // Setup for Help Table of Contents
  if (comp.dalsalioHS == null) {
   try {
    ClassLoader cl = DalsalioComp.class.getClassLoader();
    URL hsURL =
     this.getClass().getResource(decodeString(12383, -26896));
    comp.dalsalioHS = new HelpSet(cl, hsURL);
    }

    // If we couldn't load the helpset, skip showing the dialog
    catch (Exception ee) {
      System.err.println(decodeString(12377, -7262) + decodeString(12381, -31177) + decodeString(12373, -19119));
      return;
    }
    catch (ExceptionInInitializerError ee) {
      System.err.println(decodeString(12352, -29639));
      ee.getException().printStackTrace ();
    }
   }
  comp.dalsalioHB = comp.dalsalioHS.createHelpBroker();
  comp.dalsalioHB.setCurrentView(decodeString(12375, -9709));

  comp.syntaxFTDialog.showSynft();

  // Nothing to do unless the dialog was closed with OK
  if (comp.syntaxFTDialog.getOKHit() == false) return;

  synOpts  = comp.syntaxFTDialog.getSynftdata();

  // Determine if anything really has changed
  int i;
  // Only column 1 of each row is compared: both null means equal, one null means changed,
  // otherwise equals decides; i reaching the length means no row changed and the method returns.
  for (i = 0; i < synOld.length; i++) {

   if (synOld[i][1] != null || synOpts[i][1] != null) {

    if ((synOld[i][1] == null && synOpts[i][1] != null) ||
     (synOld[i][1] != null && synOpts[i][1] == null)) {
      break;
     }
    if (!synOld[i][1].equals(synOpts[i][1])) break;

    }
   }

  if (i == synOld.length) return;

  // New types are stored and a SyntaxFilters object is created if none exists, before the
  // recompare prompt.
  comp.dalsalioSyntaxTypes = synOpts;
  if (comp.dalsalioSyntaxFilters == null)
   comp.dalsalioSyntaxFilters = new SyntaxFilters(comp);

  // Determine what to do next
  if (comp.differ == null && comp.jiffer == null) return;

  int res = JOptionPane.showConfirmDialog(
   comp.afr,
   ReBu.grbGet(decodeString(12374, 6751)),
   ReBu.grbGet(decodeString(12379, -18188)),
   JOptionPane.YES_NO_OPTION,
   JOptionPane.WARNING_MESSAGE);
  if (res != JOptionPane.YES_OPTION) return;

  // Redo routing matches checkIgnoreOptions: remerge when the merge panel shows, else rerun the
  // file or folder compare.
  if(comp.mrgsp.isVisible() == true) {
   if(comp.merge3Way == true) {
    comp.Compare_Act_Next = decodeString(12355, -17174);
    comp.compare_Dirs = false;
    comp.Compare_Action (true);
    return;
   }
   comp.Compare_Act_Next = decodeString(12369, 24442);
   comp.compare_Dirs = false;
   comp.Compare_Action(true);
   return;
  }
  if (comp.compare_Dirs == false) {
   comp.Compare_Act_Next = null;
   comp.compare_Dirs = false;
   comp.Compare_Action(false);
   return;
  }

  comp.Dir_CompSel_Action();

} // synft side action

 /**
  * Handle action from Sytax Styles side action button
  */
  public void SynstSide_Action() {

   comp.RePaint_Immed();
   // Dialog built once and reused for later openings.
   if (syntaxStylesDialog == null) {
    syntaxStylesDialog = new SyntaxStylesDialog(frame, true, comp);
   }

  // Setup for Help Table of Contents
  if (comp.dalsalioHS == null) {
   try {
    ClassLoader cl = DalsalioComp.class.getClassLoader();
    URL hsURL =
     this.getClass().getResource(decodeString(12383, -26896));
    comp.dalsalioHS = new HelpSet(cl, hsURL);
    }

    // If we couldn't load the helpset, skip showing the dialog
    catch (Exception ee) {
      System.err.println(decodeString(12377, -7262) + decodeString(12381, -31177) + decodeString(12373, -19119));
      return;
    }
    catch (ExceptionInInitializerError ee) {
      System.err.println(decodeString(12352, -29639));
      ee.getException().printStackTrace ();
    }
   }

   comp.dalsalioHB = comp.dalsalioHS.createHelpBroker();
   comp.dalsalioHB.setCurrentView(decodeString(12375, -9709));

  // Setup a scheme to use
  if (comp.dalsalioSyntaxScheme == null)
   comp.dalsalioSyntaxScheme = new SyntaxScheme(true);

  // The shared scheme, created with the library defaults when missing, is handed to the dialog; on
  // OK the dialog's scheme replaces it, and no recompare is offered.
  syntaxStylesDialog.setSyntaxScheme(comp.dalsalioSyntaxScheme);
  syntaxStylesDialog.showSynst();

  // Take the edited scheme when the dialog was closed with OK
  if (syntaxStylesDialog.getOKHit() == true)
   comp.dalsalioSyntaxScheme = syntaxStylesDialog.getSyntaxScheme();

 } // synst side action

 /**
  * Handle action from File Encoding side action button
  */
 public void EncodeSide_Action() {

  comp.RePaint_Immed();

  String file1st_Encod = null;
  String file2nd_Encod = null;
  String filepar_Encod = null;
  boolean autoModeL = false;

  // if no encoding chosen, use file encoding
  if(comp.file_Encoding != null) {
   // Each per-file encoding still unset takes file_Encoding when that is set, before the snapshot
   // below is taken.
   if(comp.file1st_Encoding == null) comp.file1st_Encoding = comp.file_Encoding;
  }
  if(comp.file_Encoding != null) {
   if(comp.file2nd_Encoding == null) comp.file2nd_Encoding = comp.file_Encoding;
  }
  if(comp.file_Encoding != null) {
   if(comp.filepar_Encoding == null) comp.filepar_Encoding = comp.file_Encoding;
  }
  // Snapshot of the three encodings and auto mode for the change test after the dialog closes.
  file1st_Encod = comp.file1st_Encoding;
  file2nd_Encod = comp.file2nd_Encoding;
  filepar_Encod = comp.filepar_Encoding;
  autoModeL     = comp.Encoding_AutoMode;
  // A fresh dialog each time, filled with the current and the detected encodings.
  encodDialog   = new EncodDialog(frame, true, comp);
  encodDialog.set1stFileEncoding(comp.file1st_Encoding);
  encodDialog.set2ndFileEncoding(comp.file2nd_Encoding);
  encodDialog.setparFileEncoding(comp.filepar_Encoding);
  encodDialog.setSaveEncoding   (comp.save_Encoding);
  encodDialog.setAutoMode       (comp.Encoding_AutoMode);
  encodDialog.set1stFileDetected(comp.fir_Encoding_Detected);
  encodDialog.set2ndFileDetected(comp.sec_Encoding_Detected);
  encodDialog.setparFileDetected(comp.par_Encoding_Detected);

  // Setup for Help Table of Contents
  if (comp.dalsalioHS == null) {
   try {
    ClassLoader cl = DalsalioComp.class.getClassLoader();
    URL hsURL =
     this.getClass().getResource(decodeString(12383, -26896));
    comp.dalsalioHS = new HelpSet(cl, hsURL);
    }

    // If we couldn't load the helpset, skip showing the dialog
    catch (Exception ee) {
      System.err.println(decodeString(12377, -7262) + decodeString(12381, -31177) + decodeString(12373, -19119));
      return;
    }
    catch (ExceptionInInitializerError ee) {
      System.err.println(decodeString(12352, -29639));
      ee.getException().printStackTrace ();
    }
   }

  comp.dalsalioHB = comp.dalsalioHS.createHelpBroker();
  comp.dalsalioHB.setCurrentView(decodeString(12375, -9709));

  encodDialog.showDialog();

  // Nothing to do unless the dialog was closed with OK
  if (encodDialog.isOk() == false) return;

  // OK copies all five values back before any change test, so they stay in comp even when no
  // recompare follows.
  comp.file1st_Encoding = encodDialog.get1stFileEncoding();
  comp.file2nd_Encoding = encodDialog.get2ndFileEncoding();
  comp.filepar_Encoding = encodDialog.getparFileEncoding();
  comp.save_Encoding    = encodDialog.getSaveEncoding();
  comp.Encoding_AutoMode = encodDialog.getAutoMode();

  // No encodings before or after and the same auto mode
  if (comp.file1st_Encoding == null && file1st_Encod == null &&
   comp.file2nd_Encoding == null && file2nd_Encod == null &&
   comp.filepar_Encoding == null && filepar_Encod == null &&
   autoModeL == comp.Encoding_AutoMode) return;

  // Determine if anything really has changed
  boolean same1st = false;
  boolean same2nd = false;
  boolean samePar = false;
  boolean sameAutoMode = false;

  // A slot counts as unchanged only when old and new are both non-null and equal; the prompt is
  // skipped when all three slots and auto mode are unchanged, or when all six encodings are null
  // and auto mode is the same.
  if (comp.file1st_Encoding != null &&
   file1st_Encod != null) {
   if (comp.file1st_Encoding.equals(file1st_Encod))
    same1st = true;
   }
  if (comp.file2nd_Encoding != null &&
   file2nd_Encod != null) {
   if (comp.file2nd_Encoding.equals(file2nd_Encod))
    same2nd = true;
   }
  if (comp.filepar_Encoding != null &&
   filepar_Encod != null) {
   if (comp.filepar_Encoding.equals(filepar_Encod))
    samePar = true;
   }
   if(autoModeL == comp.Encoding_AutoMode) sameAutoMode = true;
   if(same1st == true) {
    if (same2nd == true) {
     if (samePar == true) {
      if (sameAutoMode == true) return;
     }
    }
   }

  // Determine what next to do
  if (comp.differ == null && comp.jiffer == null) return;

  int res = JOptionPane.showConfirmDialog(
   comp.afr,
   ReBu.grbGet(decodeString(12374, 6751)),
   ReBu.grbGet(decodeString(12379, -18188)),
   JOptionPane.YES_NO_OPTION,
   JOptionPane.WARNING_MESSAGE);
  if (res != JOptionPane.YES_OPTION) return;

  // Merge panels remerge as in the other actions; a file compare reruns, and a folder compare is
  // left as it is.
  if(comp.mrgsp.isVisible() == true) {
   if(comp.merge3Way == true) {
    comp.Compare_Act_Next = decodeString(12355, -17174);
    comp.compare_Dirs = false;
    comp.Compare_Action (true);
   }
   else {
    comp.Compare_Act_Next = decodeString(12369, 24442);
    comp.compare_Dirs = false;
    comp.Compare_Action(true);
   }
  }
  else {
   if (comp.compare_Dirs == false) {
    comp.Compare_Act_Next = null;
    comp.Compare_Action(false);
   }
  }

 } // encode side action


 /**
  * Handle action from Shortcuts side action button
  */
  public void ShortsSide_Action() {

   // Table of 90 rows: 0 to 83 map to menu items through GetMenit and 84 to 89 to merge button
   // mnemonics.
   String[][] shortOpts  = new String[90][2];
   String[][] shortOld   = new String[90][2];
   String[][] shortChk   = new String[90][2];

   comp.RePaint_Immed();
   if (shortcutDialog == null) {
    shortcutDialog = new ShortcutDialog(frame, true, comp);
   }

   // Get the current settings
   shortOpts  = shortcutDialog.getShortdata();
   // Row-by-row copy used as the snapshot; the dialog's data must have at least 90 rows.
   for (int i = 0; i < shortOld.length; i++) {
    shortOld[i][0] = shortOpts[i][0];
    shortOld[i][1] = shortOpts[i][1];
   }

  // Setup for Help Table of Contents
  if (comp.dalsalioHS == null) {
   try {
    ClassLoader cl = DalsalioComp.class.getClassLoader();
    URL hsURL =
     this.getClass().getResource(decodeString(12383, -26896));
    comp.dalsalioHS = new HelpSet(cl, hsURL);
    }

    // If we couldn't load the helpset, skip showing the dialog
    catch (Exception ee) {
      System.err.println(decodeString(12377, -7262) + decodeString(12381, -31177) + decodeString(12373, -19119));
      return;
    }
    catch (ExceptionInInitializerError ee) {
      System.err.println(decodeString(12352, -29639));
      ee.getException().printStackTrace ();
    }
   }

   comp.dalsalioHB = comp.dalsalioHS.createHelpBroker();
   comp.dalsalioHB.setCurrentView(decodeString(12375, -9709));

   shortcutDialog.showShort();

   // Nothing to do unless the dialog was closed with OK
   if (shortcutDialog.getOKHit() == false) return;

   shortOpts = shortcutDialog.getShortdata();

   // Determine if anything really has changed
   int i;
   // Same null-aware column-1 comparison as the syntax types; no difference returns before any
   // binding is touched.
   for (i = 0; i < shortOld.length; i++) {

    if (shortOld[i][1] != null || shortOpts[i][1] != null) {

     if ((shortOld[i][1] == null && shortOpts[i][1] != null) ||
      (shortOld[i][1] != null && shortOpts[i][1] == null)) {
       break;
      }
     if (!shortOld[i][1].equals(shortOpts[i][1])) break;

     }
    }

   if (i == shortOld.length) return;

   // Clear out the shortcut keys
   ClearShortcuts();

   // Setup the new short key mapping
   for (int j = 0; j < shortOpts.length; j++) {

    // After ClearShortcuts every listed item has no accelerator, so a row left null ends up
    // unbound.
    if (shortOpts[j][1] == null) continue;

    // GetMenit returns null for unused indexes, which are skipped.
    if (j < 84) {
     JMenuItem scItem = GetMenit(j);
     if (scItem != null) _addKeyBinding(shortOpts[j][1], scItem);
     continue;
    }

    // Slots 84 to 89 hold the merge button mnemonics
    switch (j) {
     case 84:
      // The mnemonic is the third char of the binding, e.g. A+D gives D, so bindings in these rows
      // must be at least three chars long.
      comp.deleteMnemonic = shortOpts[j][1].charAt(2);
      break;
     case 85:
      comp.matchMnemonic = shortOpts[j][1].charAt(2);
      break;
     case 86:
      comp.insertMnemonic = shortOpts[j][1].charAt(2);
      break;
     case 87:
      comp.undoDeleteMnemonic = shortOpts[j][1].charAt(2);
      break;
     case 88:
      comp.undoMatchMnemonic = shortOpts[j][1].charAt(2);
      break;
     case 89:
      comp.undoInsertMnemonic = shortOpts[j][1].charAt(2);
      break;
    }

   }

   // Setup the right mapping for the merge buttons
   if (!comp.mrgsp.isVisible()) return;
   // Mnemonics reach the buttons only while the merge panel shows and gufMerge is set; otherwise
   // they stay in comp only.
   if (comp.gufMerge == null) return;

   // The mid button's action command selects the set: anything other than UndB gets delete, insert
   // and a match or undo-match mnemonic, while UndB gets the three undo mnemonics.
   if (!"UndB".equals(comp.guifMid_But.getActionCommand())) {

    comp.guif1st_But.setMnemonic(comp.deleteMnemonic);
    comp.guif2nd_But.setMnemonic(comp.insertMnemonic);

    String item =
     (String)comp.mrgList.getItemAt(comp.mrgList.getSelectedIndex());
    if (!item.startsWith("")) comp.guifMid_But.setMnemonic(comp.undoMatchMnemonic);
    else comp.guifMid_But.setMnemonic(comp.matchMnemonic);
    }
   else {
    comp.guif1st_But.setMnemonic(comp.undoDeleteMnemonic);
    comp.guifMid_But.setMnemonic(comp.undoMatchMnemonic);
    comp.guif2nd_But.setMnemonic(comp.undoInsertMnemonic);
    }

  } // shortcuts side action


  public JMenuItem GetMenit(int ix) {

  // helpAbout is the starting value, so an index outside 0 to 83 matches no case and returns it,
  // e.g. GetMenit(90); unused slots in range return null.
  JMenuItem scItem = comp.helpAbout;

   switch (ix) {

    // Indexes are the row numbers of the shortcut table read in ShortsSide_Action, so the order
    // here must follow that table.
    case 0:
     scItem = comp.fileFirOpen;
     break;

    case 1:
     scItem = comp.fileCompare;
     break;

    case 2:
     scItem = comp.fileDirOpen;
     break;

    case 3:
     scItem = comp.fileDirCompare;
     break;

    case 4:
     scItem = comp.fileSwap;
     break;

    case 5:
     scItem = comp.fileSave1AS;
     break;

    case 6:
     scItem = comp.fileSave2AS;
     break;

    case 7:
     scItem = comp.fileSave;
     break;

    case 8:
     scItem = null; // no such item in this menu
     break;

    case 9:
     scItem = null; // no such item in this menu
     break;

    case 10:
     scItem = null; // no such item in this menu
     break;

    case 11:
     scItem = null; // no such item in this menu
     break;

    case 12:
     scItem = comp.fileSaveRCS;
     break;

    case 13:
     scItem = comp.fileSaveHTML;
     break;

    case 14:
     scItem = comp.filePrint;
     break;

    case 15:
     scItem = null; // no such item in this menu
     break;

    case 16:
     scItem = comp.fileExit;
     break;

    case 17:
     scItem = comp.fileOMerg;
     break;

    case 18:
     scItem = comp.fileMerge;
     break;

    case 19:
     scItem = comp.fileOSMerg;
     break;

    case 20:
     scItem = comp.fileSMerge;
     break;

    case 21:
     scItem = comp.mergOcvs;
     break;

    case 22:
     scItem = comp.mergOsav;
     break;

    case 23:
     scItem = comp.fileSaveMerg;
     break;

    case 24:
     scItem = comp.editUndo;
     break;

    case 25:
     scItem = comp.editRedo;
     break;

    case 26:
     scItem = comp.editCut;
     break;

    case 27:
     scItem = comp.editCopy;
     break;

    case 28:
     scItem = comp.editPaste;
     break;

    case 29:
     scItem = comp.editMark;
     break;

    case 30:
     scItem = comp.editFlip;
     break;

    case 31:
     scItem = comp.editRep1;
     break;

    case 32:
     scItem = comp.editRep2;
     break;

    case 33:
     scItem = null; // no such item in this menu
     break;

    case 34:
     scItem = null; // no such item in this menu
     break;

    case 35:
     scItem = comp.editSelt;
     break;

    case 36:
     scItem = comp.editSel1;
     break;

    case 37:
     scItem = comp.editSel2;
     break;

    case 38:
     scItem = comp.helpContents;
     break;

    case 39:
     scItem = comp.helpIndex;
     break;

    case 40:
     scItem = comp.optsIgno;
     break;

    case 41:
     scItem = comp.optsShow;
     break;

    case 42:
     scItem = comp.optsFoco;
     break;

    case 43:
     scItem = comp.optsFsho;
     break;

    case 44:
     scItem = comp.optsBifo;
     break;

    case 45:
     scItem = comp.optsFont;
     break;

    case 46:
     scItem = comp.optsColo;
     break;

    case 47:
     scItem = null; // no such item in this menu
     break;

    case 48:
     scItem = comp.optsStyl;
     break;

    case 49:
     scItem = comp.optsWrit;
     break;

    case 50:
     scItem = comp.optsEnco;
     break;

    case 51:
     scItem = comp.optsFtyp;
     break;

    case 52:
     scItem = null; // no such item in this menu
     break;

    case 53:
     scItem = null; // no such item in this menu
     break;

    case 54:
     scItem = null; // no such item in this menu
     break;

    case 55:
     scItem = null; // no such item in this menu
     break;

    case 56:
     scItem = comp.fileSavSet;
     break;

    case 57:
     scItem = null; // no such item in this menu
     break;

    case 58:
     scItem = null; // no such item in this menu
     break;

    case 59:
     scItem = comp.viewRelo;
     break;

    case 60:
     scItem = comp.viewGoUp;
     break;

    case 61:
     scItem = comp.viewRefr;
     break;

    case 62:
     scItem = comp.viewTops;
     break;

    case 63:
     scItem = comp.viewVert;
     break;

    case 64:
     scItem = comp.viewHori;
     break;

    case 65:
     scItem = comp.viewToge;
     break;

    case 66:
     scItem = comp.toolFind;
     break;

    case 67:
     scItem = comp.toolNext;
     break;

    case 68:
     scItem = comp.toolPdif;
     break;

    case 69:
     scItem = comp.toolNdif;
     break;

    case 70:
     scItem = comp.toolPatt;
     break;

    case 71:
     scItem = comp.toolCatt;
     break;

    case 72:
     scItem = comp.toolNatt;
     break;

    case 73:
     scItem = null; // no such item in this menu
     break;

    case 74:
     scItem = comp.toolShiR;
     break;

    case 75:
     scItem = comp.toolShiN;
     break;

    case 76:
     scItem = comp.toolShiD;
     break;

    case 77:
     scItem = comp.helpSearch;
     break;

    case 78:
     scItem = null; // no such item in this menu
     break;

    case 79:
     scItem = null; // no such item in this menu
     break;

    case 80:
     scItem = null; // no such item in this menu
     break;

    case 81:
     scItem = null; // no such item in this menu
     break;

    case 82:
     scItem = null; // no such item in this menu
     break;

    case 83:
     scItem = comp.helpAbout;
     break;

   }

  return (scItem);

 } // Get Menit

 /*
  * Key binding of a menu item (as the init's _addKeyBinding): the binding's
  * tokens are parsed in turn, the last one becomes the accelerator
  */
 void _addKeyBinding(String binding, JMenuItem jmi) {

  // Example: C+X S+F5 sets the accelerator for S+F5; if any token fails to parse the method
  // returns and the item's accelerator is left as it was.
  KeyStroke ks = null;
  StringTokenizer st = new StringTokenizer(binding);
  while (st.hasMoreTokens()) {
   ks = _parseKey(st.nextToken());
   if (ks == null) return;
  }
  jmi.setAccelerator(ks);
 }

 /*
  * Parse a key definition: modifiers (C, A, S) before the first '+',
  * then the key name, e.g. CS+SPACE
  */
 KeyStroke _parseKey(String keyStr) {

  if (keyStr == null) return null;
  int mask = 0;
  // Each char before the first plus sign is a modifier, case-insensitive, and unknown letters are
  // ignored; with no plus sign, index is -1, the loop is skipped and the whole string is the key
  // name.
  int index = keyStr.indexOf('+');
  for (int i = 0; i < index; i++) {
   switch (Character.toUpperCase(keyStr.charAt(i))) {
    case 'A':
     mask |= InputEvent.ALT_DOWN_MASK;
     break;
    case 'C':
     // C maps to the platform menu shortcut mask, Control on most systems and Command on macOS.
     mask |= Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
     break;
    case 'S':
     mask |= InputEvent.SHIFT_DOWN_MASK;
     break;
   }
  }
  String keyCode = keyStr.substring(index + 1);
  if (keyCode.length() == 0) {
   System.err.println("Invalid (null) key stroke: " + keyStr);
   return null;
  }
  char c = keyCode.charAt(0);
  // A single non-lowercase char widens to int and picks the keyCode overload, so X (88) gives
  // VK_X, whose value is also 88.
  if (keyCode.length() == 1 && !Character.isLowerCase(c))
   return KeyStroke.getKeyStroke(c, mask);
  // SPACE is special-cased; other names go through reflection on KeyEvent, e.g. F5 becomes the
  // VK_F5 constant, and an unknown name logs and returns null.
  if (keyCode.equals("SPACE"))
   return KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, mask);
  // A single lowercase letter is uppercased first, so c+s resolves VK_S with the menu mask.
  if (keyCode.length() == 1) keyCode = keyCode.toUpperCase();
  try {
   return KeyStroke.getKeyStroke(
    KeyEvent.class.getField("VK_".concat(keyCode)).getInt(null), mask);
  }
  catch (Exception e) {
   System.err.println("Invalid key stroke: " + keyStr);
   return null;
  }
 }

 public void ClearShortcuts() {

  // Clears the accelerator of each item GetMenit can return; it runs before new bindings are
  // applied so removed ones do not linger.
  comp.fileFirOpen.setAccelerator(null);
  comp.fileCompare.setAccelerator(null);
  comp.fileDirOpen.setAccelerator(null);
  comp.fileDirCompare.setAccelerator(null);
  comp.fileSwap.setAccelerator(null);
  comp.fileSave1AS.setAccelerator(null);
  comp.fileSave2AS.setAccelerator(null);
  comp.fileSave.setAccelerator(null);
  comp.fileSaveRCS.setAccelerator(null);
  comp.fileSaveHTML.setAccelerator(null);
  comp.filePrint.setAccelerator(null);
  comp.fileExit.setAccelerator(null);
  comp.fileOMerg.setAccelerator(null);
  comp.fileMerge.setAccelerator(null);
  comp.fileOSMerg.setAccelerator(null);
  comp.fileSMerge.setAccelerator(null);
  comp.mergOcvs.setAccelerator(null);
  comp.mergOsav.setAccelerator(null);
  comp.fileSaveMerg.setAccelerator(null);
  comp.editUndo.setAccelerator(null);
  comp.editRedo.setAccelerator(null);
  comp.editCut.setAccelerator(null);
  comp.editCopy.setAccelerator(null);
  comp.editPaste.setAccelerator(null);
  comp.editMark.setAccelerator(null);
  comp.editFlip.setAccelerator(null);
  comp.editRep1.setAccelerator(null);
  comp.editRep2.setAccelerator(null);
  comp.editSelt.setAccelerator(null);
  comp.editSel1.setAccelerator(null);
  comp.editSel2.setAccelerator(null);
  comp.helpContents.setAccelerator(null);
  comp.helpIndex.setAccelerator(null);
  comp.optsIgno.setAccelerator(null);
  comp.optsShow.setAccelerator(null);
  comp.optsFoco.setAccelerator(null);
  comp.optsFsho.setAccelerator(null);
  comp.optsBifo.setAccelerator(null);
  comp.optsFont.setAccelerator(null);
  comp.optsColo.setAccelerator(null);
  comp.optsStyl.setAccelerator(null);
  comp.optsWrit.setAccelerator(null);
  comp.optsEnco.setAccelerator(null);
  comp.optsFtyp.setAccelerator(null);
  comp.fileSavSet.setAccelerator(null);
  comp.viewRelo.setAccelerator(null);
  comp.viewGoUp.setAccelerator(null);
  comp.viewRefr.setAccelerator(null);
  comp.viewTops.setAccelerator(null);
  comp.viewVert.setAccelerator(null);
  comp.viewHori.setAccelerator(null);
  comp.viewToge.setAccelerator(null);
  comp.toolFind.setAccelerator(null);
  comp.toolNext.setAccelerator(null);
  comp.toolPdif.setAccelerator(null);
  comp.toolNdif.setAccelerator(null);
  comp.toolPatt.setAccelerator(null);
  comp.toolCatt.setAccelerator(null);
  comp.toolNatt.setAccelerator(null);
  comp.toolShiR.setAccelerator(null);
  comp.toolShiN.setAccelerator(null);
  comp.toolShiD.setAccelerator(null);
  comp.helpSearch.setAccelerator(null);
  comp.helpAbout.setAccelerator(null);

 }

 /**
  * Handle action from Reset side action button
  */
 public void ResetsSide_Action() {

  comp.RePaint_Immed();

  // Restores built-in defaults straight into comp; no dialog is involved and nothing is
  // snapshotted.
  comp.ignore_Case            = false;
  comp.ignore_Whitespace      = false;
  comp.ignore_Leadingspace    = false;
  comp.ignore_Embeddedspace   = false;
  comp.ignore_Trailingspace   = false;
  comp.ignore_Blanklines      = false;
  comp.ignore_Case_4Merge     = false;
  comp.ignore_Whitespace_4Merge = false;
  comp.ignore_Blanklines_4Merge = false;

  // Numeric defaults: tabsat 8, context 10, whenAt 400 and show_Ipct 50.
  comp.tabsat      = 8;
  comp.show_Only   = false;
  comp.show_Text   = true;
  comp.context     = 10;
  comp.show_When   = true;
  comp.whenAt      = 400;

  comp.show_Idif   = true;
  comp.show_Ipct   = 50;
  comp.show_Istr   = false;
  comp.show_Ichr   = true;
  comp.show_Alsl   = false;
  comp.show_Lino   = true;
  comp.show_Synt   = false;
  comp.show_IgDifs = false;

  // Properties built with the system properties as defaults, so getProperty falls back to them;
  // the key is a decoded string.
  Properties sysProps = new Properties(System.getProperties());

  // Set End of Line options from the system properties
  String eolStr = sysProps.getProperty(decodeString(12368, 1583));

  // getProperty returns null when the property is absent, so EOL_options may become null.
  comp.EOL_options = eolStr;         // EOL options

  comp.dalsalioMatchfont     = DalsalioComp.DF_match;
  comp.dalsalioInserfont     = DalsalioComp.DF_inser;
  comp.dalsalioDeletfont     = DalsalioComp.DF_delet;
  comp.dalsalioLinumfont     = DalsalioComp.DF_linum;
  comp.dalsalioFillrfont     = DalsalioComp.DF_fillr;
  comp.dalsalioMatchBackg    = DalsalioComp.DC_matcg;
  comp.dalsalioMatchColor    = DalsalioComp.DC_match;
  comp.dalsalioInserBackg    = DalsalioComp.DC_inseg;
  comp.dalsalioInserColor    = DalsalioComp.DC_inser;
  comp.dalsalioDeletBackg    = DalsalioComp.DC_deleg;
  comp.dalsalioDeletColor    = DalsalioComp.DC_delet;
  comp.dalsalioChangBackg    = DalsalioComp.DC_chang;
  comp.dalsalioSelecBackg    = DalsalioComp.DC_seleg;
  comp.dalsalioSelecColor    = DalsalioComp.DC_selec;
  comp.dalsalioLinumBackg    = DalsalioComp.DC_linog;
  comp.dalsalioLinumColor    = DalsalioComp.DC_linoc;
  comp.dalsalioFillrBackg    = DalsalioComp.DC_fillg;
  comp.dalsalioFillrColor    = DalsalioComp.DC_fillc;

  // Layout defaults to a vertical split with every bar shown and checked.
  comp.split_View    = true;
  comp.split_Vert    = true;

  comp.guiftolb.setVisible(true);
  comp.viewTbar.setSelected(true);

  comp.guifedib.setVisible(true);
  comp.viewEbar.setSelected(true);

  comp.guifopvb.setVisible(true);
  comp.viewObar.setSelected(true);

  comp.guifstyb.setVisible(true);
  comp.viewYbar.setSelected(true);

  comp.guifvewb.setVisible(true);
  comp.viewVbar.setSelected(true);

  comp.viewCbar.setSelected(true);

  // Cut, copy and paste bar is hidden while the merge panel shows
  if (comp.mrgsp.isVisible()) {
   // The cut, copy and paste bar stays hidden while the merge panel shows, even though its menu
   // check is set.
   comp.guifcedb.setVisible(false);
  }
  else
   comp.guifcedb.setVisible(comp.viewCbar.isSelected());

  comp.guifnavb.setVisible(true);
  comp.mrgList.setVisible(true); // merge navigation bar
  comp.viewNbar.setSelected(true);
  comp.guifmemb.setVisible(false);
  comp.view_Memm    = false; // merge edit message bar

  comp.guifsrak.setVisible(true);
  comp.guiffrak.setVisible(true);

  comp.show_Subs    = false; // show subdirectories match compare
  comp.show_Dfon    = false; // default compare font
  comp.show_Mats     = true; // show matches of directories
  comp.show_Adds     = true; // show added directories or files
  comp.show_Dels     = true; // show deleted folders or files
  comp.show_Chgs     = true; // show differing folders or files

  // Folder filters go back to null; setupOptions and getallOptions turn them into empty strings
  // the next time options are used.
  comp.igno_Subs      = null; // ignore subdirectories
  comp.igno_Fils      = null; // ignore files
  comp.iafe           = false;
  comp.igno_Typs      = null; // ignore file types
  comp.iate           = false;

  // Verification selections
  comp.veri_Cbxb  = false;
  comp.veri_Ctxt  = false;
  comp.veri_subf  = false;

  comp.igno_mdat      = false; // ignore modification date
  comp.igno_Fsiz      = false; // ignore file or folder size
  comp.igno_syml      = false; // ignore symbolic links

  comp.show_Fnod      = false;

  // A field range of 0 to 0 would fail the checkIgnoreOptions range test, and both field flags are
  // cleared below as well.
  comp.ifld_Begi  =  0;    // Ignore Field Begi value
  comp.ifld_Endi  =  0;    // Ignore Field Endi value

  comp.ignore_Field = false;
  comp.ignore_Rexps = false;
  comp.ignore_Field_4Merge = false;
  comp.ignore_Rexps_4Merge = false;

  comp.auto_Diff    = false;
  comp.auto_Html    = false;
  comp.auto_Merg    = false;
  comp.auto_RCS     = false;

  comp.jiff_Onsw    = false; // compare with merge onswitch
  comp.smat_Exts    = 0;
  comp.asav_Sets_Prompt = false;

  comp.asav_Sets_Quiet = true;
  comp.dontAsk_Wrap = false;

  // All encodings cleared with auto mode on; EncodeSide_Action fills the per-file ones from
  // file_Encoding only when that is set.
  comp.file_Encoding    = null;     // Encoding used for files
  comp.file1st_Encoding = null;     // Encoding used for first files
  comp.file2nd_Encoding = null;     // Encoding used for second files
  comp.filepar_Encoding = null;     // Encoding used for parent files

  comp.save_Encoding = null;        // Encoding used for saved files

  comp.EOL_AutoMode     = false;
  comp.Encoding_AutoMode = true;
  
  // Default position for the shift buttons
  comp.shiftPos = decodeString(12371, -22290);
  // Shift button icon and tooltip come from decoded resource names.
  comp.shifButton.setIcon(new ImageIcon(
                          this.getClass().
                          getResource(decodeString(12372, 20681))));
  comp.shifButton.setToolTipText(ReBu.grbGet(decodeString(12376, 17040)));

  comp.smerge_Promote = false;

  comp.SRB_savrep = false;
  comp.SRB_savcon = true;
  comp.SRB_savbak = false;
  comp.SRB_savjou = false;

  // Default frame bounds 600 by 450 and pane bounds 600 by 350, both at origin 0,0.
  comp.O_frBounds = new Rectangle(600, 450);
  comp.O_guBounds  = new Rectangle(600, 350);

  // Setup Differences scroll bar view
  comp.guifScroll_Bar.setVisible(true);
  // guifScroll_Bar, guif1st_Scm and guif2nd_Scm are shown and togpScroll_Bar and guiftog_Scm
  // hidden, matching split_View set true above.
  comp.togpScroll_Bar.setVisible(false);

  // Setup Toggle differences column
  comp.guiftog_Scm.setVisible(false);
  comp.guif1st_Scm.setVisible(true);
  comp.guif2nd_Scm.setVisible(true);

  // Refr_Action runs before the prompt, whatever the answer turns out to be.
  comp.Refr_Action();

  // If a compare is loaded
  // offer to recompare/remerge
  if (comp.fir_lines != 0 ||
   comp.sec_lines != 0) {
   // The prompt is offered when either side has loaded lines, instead of testing differ and jiffer
   // as the other actions do.
   int res = JOptionPane.showConfirmDialog(
    comp.afr,
    ReBu.grbGet(decodeString(12374, 6751)),
    ReBu.grbGet(decodeString(12379, -18188)),
    JOptionPane.YES_NO_OPTION,
    JOptionPane.WARNING_MESSAGE);
   if (res != JOptionPane.YES_OPTION) return;

   if(comp.mrgsp.isVisible() == true) {
    if(comp.merge3Way == true) {
     comp.Compare_Act_Next = decodeString(12355, -17174);
     comp.compare_Dirs = false;
     comp.Compare_Action (true);
     return;
    }
    comp.Compare_Act_Next = decodeString(12369, 24442);
    comp.compare_Dirs = false;
    comp.Compare_Action(true);
    return;
   }
   if (comp.compare_Dirs == false) {
    comp.Compare_Act_Next = null;
    comp.Compare_Action(false);
    return;
   }
   comp.Dir_CompSel_Action();
  }

 } // reset side action

 /**
  * Handle action from Filters side action button
  */
 public void FiltrSide_Action() {

  int ix = 0;
  comp.RePaint_Immed();

  // The dialog lives in comp and is built on first use.
  if (comp.filterPIDialog == null) {
   comp.filterPIDialog = new FilterPIDialog(frame, true, comp);
  }

  // Get the current settings
  String[][] filterPIOld   = comp.filterPIDialog.getFilterPIs();
  comp.dalsalioFilterPlugins = filterPIOld;
  // Snapshot with 7 columns per plugin row, copied string by string, so each row must have at
  // least 7 entries.
  String[][] filterPIOpts  = new String[filterPIOld.length][7];
  for (ix = 0; ix < filterPIOpts.length; ix++) {
   filterPIOpts[ix][0] = filterPIOld[ix][0];
   filterPIOpts[ix][1] = filterPIOld[ix][1];
   filterPIOpts[ix][2] = filterPIOld[ix][2];
   filterPIOpts[ix][3] = filterPIOld[ix][3];
   filterPIOpts[ix][4] = filterPIOld[ix][4];
   filterPIOpts[ix][5] = filterPIOld[ix][5];
   filterPIOpts[ix][6] = filterPIOld[ix][6];
  }

  // Setup for Help Table of Contents
  if (comp.dalsalioHS == null) {
   try {
    ClassLoader cl = DalsalioComp.class.getClassLoader();
    URL hsURL =
     this.getClass().getResource(decodeString(12383, -26896));
    comp.dalsalioHS = new HelpSet(cl, hsURL);
    }

    // If we couldn't load the helpset, skip showing the dialog
    catch (Exception ee) {
      System.err.println(decodeString(12377, -7262) + decodeString(12381, -31177) + decodeString(12373, -19119));
      return;
    }
    catch (ExceptionInInitializerError ee) {
      System.err.println(decodeString(12352, -29639));
      ee.getException().printStackTrace ();
    }
   }
  comp.dalsalioHB = comp.dalsalioHS.createHelpBroker();
  comp.dalsalioHB.setCurrentView(decodeString(12375, -9709));

  comp.filterPIDialog.showFilpi();

  // Nothing to do unless the dialog was closed with OK
  if (comp.filterPIDialog.getOKHit() == false) return;

  String[][] filterPIChk  = comp.filterPIDialog.getFilterPIs();
  // With equal row counts all 7 columns are compared with equals and reaching the end means
  // unchanged; a different count always counts as a change.
  if (filterPIOpts.length == filterPIChk.length) {
   for (ix = 0; ix < filterPIOpts.length; ix++) {
    if (!filterPIOpts[ix][0].equals(filterPIChk[ix][0]) ||
     !filterPIOpts[ix][1].equals(filterPIChk[ix][1]) ||
     !filterPIOpts[ix][2].equals(filterPIChk[ix][2]) ||
     !filterPIOpts[ix][3].equals(filterPIChk[ix][3]) ||
     !filterPIOpts[ix][4].equals(filterPIChk[ix][4]) ||
     !filterPIOpts[ix][5].equals(filterPIChk[ix][5]) ||
     !filterPIOpts[ix][6].equals(filterPIChk[ix][6]))
     break;
   }

   if (ix == filterPIOpts.length) return;
  }

  // Stores the full list plus the compare and merge subsets the dialog reports, before offering a
  // redo.
  comp.dalsalioFilterPlugins        =  filterPIChk;
  comp.dalsalioCompareFilterPlugins =  comp.filterPIDialog.getCompareFilterPIs();
  comp.dalsalioMergeFilterPlugins   =  comp.filterPIDialog.getMergeFilterPIs();

  // Determine what next to do
  if (comp.differ == null && comp.jiffer == null) return;

  int res = JOptionPane.showConfirmDialog(
   comp.afr,
   ReBu.grbGet(decodeString(12374, 6751)),
   ReBu.grbGet(decodeString(12379, -18188)),
   JOptionPane.YES_NO_OPTION,
   JOptionPane.WARNING_MESSAGE);
  if (res != JOptionPane.YES_OPTION) return;

  if(comp.mrgsp.isVisible() == true) {
   if(comp.merge3Way == true) {
    comp.Compare_Act_Next = decodeString(12355, -17174);
    comp.compare_Dirs = false;
    comp.Compare_Action (true);
    return;
   }
   comp.Compare_Act_Next = decodeString(12369, 24442);
   comp.compare_Dirs = false;
   comp.Compare_Action(true);
   return;
  }
  if (comp.compare_Dirs == false) {
   comp.Compare_Act_Next = null;
   comp.compare_Dirs = false;
   comp.Compare_Action(false);
   return;
  }

  comp.Dir_CompSel_Action();

} // filtr side action


 /**
  * Handle action from Next Compare Difference side action button
  */
 public void NdifFTreeTog_Action() {

  // fval 3 puts the target three rows below the top: row 10 with 18-pixel rows scrolls to
  // (10-3)*18 = 126; rows 0 to 2 give a negative value, which the default scroll bar model clamps
  // to its minimum.
  int fval  = 3;
  int numx  = comp.tog_TPaths.size();

  if (comp.togJTree != null) {
   // No index is moved here; tog_Diffs_Index must already point at the wanted entry, and
   // PdifFTreeTog_Action does the same work.
   TreePath tp          = (TreePath)comp.tog_TPaths.elementAt(comp.tog_Diffs_Index);
   int tsRow = comp.togJTree.getRowForPath(tp);
   if (tsRow != -1) {
    int scrollTo = comp.togJTree.getRowHeight();
    comp.ftveScroll_Bar.setValue((tsRow - fval) * scrollTo);
    // Further tree work is queued with invokeLater, so it runs after the scroll bar update is
    // processed.
    SwingUtilities.invokeLater(new ToggleTreeRowScrollTask(tp, comp));
    }
   else {
    // getRowForPath gives -1 when the path is not shown, e.g. under a collapsed parent; the
    // message gets the 1-based index and the path text.
    String titl = tp.toString ();
    String pref = ReBu.grbGet(decodeString(12380, 8431));
    Object[] msgArgs = {new Integer(comp.tog_Diffs_Index+1), titl};
    System.err.println(MessageFormat.format(pref, msgArgs));
   }
  }

  return;

 }


 public void NdifFTreeSpl_Action() {

  int fval = 3;
  int numx = comp.tog_TPaths.size();
  
  TreePath tp = null;
  int ival = -1;

  // Scroll the view to where the difference is located
  // and select the particular file compare
  if (comp.firJTree != null && comp.fir_TPaths != null) {

    // An empty list returns early, before elementAt is reached.
    if(comp.fir_TPaths.size() == 0) return;  // no differences listed

    // Both trees are indexed with fir_Diffs_Index, so the two path lists must line up entry for
    // entry.
    tp          = (TreePath)comp.fir_TPaths.elementAt(comp.fir_Diffs_Index);
    int tsRow = comp.firJTree.getRowForPath(tp);
    if (tsRow != -1) {
      int scrollTo = comp.firJTree.getRowHeight();
      comp.fsveScroll_Bar.setValue((tsRow - fval) * scrollTo);
      SwingUtilities.invokeLater(new FirstTreeRowScrollTask(tp, comp));
    }
    else {
      String tits = tp.toString ();
      String pref = ReBu.grbGet(decodeString(12380, 8431));
      Object[] msgArgs = {new Integer(comp.fir_Diffs_Index+1), tits};
      System.err.println(MessageFormat.format(pref, msgArgs));
    }
   }

   if (comp.secJTree != null && comp.sec_TPaths != null) {

    if(comp.sec_TPaths.size() == 0) return;  // no differences listed

    tp = (TreePath)comp.sec_TPaths.elementAt(comp.fir_Diffs_Index);
    ival = comp.secJTree.getRowForPath(tp);
    if (ival != -1) {
     // The second tree only gets SecondTreeRowSelectTask queued; no scroll bar value is set for it
     // here.
     SwingUtilities.invokeLater(new SecondTreeRowSelectTask(tp, comp));
    }
   }

   return;

 }


 /**
  * Handle action from Previous Compare Difference side action button
  */
 public void PdifFTreeTog_Action() {

  TreePath tp = null;
  int scrollTo = -1;
  int fval = 3;
  int ival = -1;
  int numx = comp.tog_TPaths.size();

  // Same steps as NdifFTreeTog_Action on the current tog_Diffs_Index.
  if (comp.togJTree != null) {
   tp = (TreePath)comp.tog_TPaths.elementAt(comp.tog_Diffs_Index);
   ival = comp.togJTree.getRowForPath(tp);
   if (ival != -1) {
    scrollTo = comp.togJTree.getRowHeight();
    comp.ftveScroll_Bar.setValue((ival - fval) * scrollTo);
    SwingUtilities.invokeLater(new ToggleTreeRowScrollTask(tp, comp));
    }
   else {
    String titl = tp.toString ();
    String pref = ReBu.grbGet(decodeString(12380, 8431));
    Object[] msgArgs = {new Integer(comp.tog_Diffs_Index+1), titl};
    System.err.println(MessageFormat.format(pref, msgArgs));
    }
  }

  return;

 }


 public void PdifFTreeSpl_Action() {

  TreePath tp = null;
  int scrollTo = -1;
  int fval = 3;
  int ival = -1;
  int numx = comp.tog_TPaths.size();

  // Scroll the view to where the difference is located
  // and select the particular file compare
  if (comp.firJTree != null) {
   // Same steps as NdifFTreeSpl_Action on the current fir_Diffs_Index.
   tp = (TreePath)comp.fir_TPaths.elementAt(comp.fir_Diffs_Index);
   ival = comp.firJTree.getRowForPath(tp);
   if (ival != -1) {
    scrollTo = comp.firJTree.getRowHeight();
    comp.fsveScroll_Bar.setValue((ival - fval) * scrollTo);
    SwingUtilities.invokeLater(new FirstTreeRowScrollTask(tp, comp));
    }
   else {
    String titl = tp.toString ();
    String pref = ReBu.grbGet(decodeString(12380, 8431));
    Object[] msgArgs = {new Integer(comp.fir_Diffs_Index+1), titl};
    System.err.println(MessageFormat.format(pref, msgArgs));
    }
   }

   if (comp.secJTree != null) {
    tp = (TreePath)comp.sec_TPaths.elementAt(comp.fir_Diffs_Index);
    ival = comp.secJTree.getRowForPath(tp);
    if (ival != -1) {
     SwingUtilities.invokeLater(new SecondTreeRowSelectTask(tp, comp));
    }
   }

     return;

 }

 // Gives the helper runnables access to the comparison component
 static DalsalioComp getComp(DalsalioSideActs acts) {
  // Static so helper task classes can reach the private comp field through an instance of this
  // class.
  return acts.comp;
 }

 static {
  // Builds the 19-slot encoded table from two length-prefixed sources, each passed through
  // decodeChunk with its own key; the decode cache is allocated afterwards with every slot null.
  String[] strings = new String[19];
  int count = 0;

  // First block of strings, decoded with key 78
  String source = "";
  int sourceLength = "".length();
  // Format: the first chunk's length is given here, and each later chunk is preceded by one char
  // holding its length; position starts at -1 so the increment lands on char 0, and later
  // increments skip the length char. With first length 10, chunk one is chars 0 to 9, char 10
  // gives length L, and chunk two is chars 11 to 10+L.
  int chunkLength = '\n';
  int position = -1;
  while (sourceLength > 0) {
   position++;
   strings[count++] = decodeChunk(source.substring(position, position + chunkLength), 78);
   position += chunkLength;
   if (position >= sourceLength) break;
   chunkLength = source.charAt(position);
  }

  // Second block of strings, decoded with key 22
  source = "";
  sourceLength = "".length();
  // Second source with first length 9 and key 22, filling the slots after those of the first.
  chunkLength = '\t';
  position = -1;
  while (sourceLength > 0) {
   position++;
   strings[count++] = decodeChunk(source.substring(position, position + chunkLength), 22);
   position += chunkLength;
   if (position >= sourceLength) break;
   chunkLength = source.charAt(position);
  }

  encodedStrings = strings;
  decodedStrings = new String[19];
  if (sourceLength == 0) java.util.Arrays.fill(decodedStrings, "");
 }

 private static String decodeChunk(String chunk, int key) {
  // XORs each char with the key XORed with a position value cycling every 7 chars; with key 78,
  // char 0 uses 78^64 = 14, and char 7 uses the same value again.
  char[] chars = chunk.toCharArray();
  int index = 0;
  // The do-while touches chars[0] before testing, so the chunk must not be empty.
  do {
   int shift;
   switch (index % 7) {
    case 0:
     shift = 64;
     break;
    case 1:
     shift = 6;
     break;
    case 2:
     shift = 9;
     break;
    case 3:
     shift = 126;
     break;
    case 4:
     shift = 74;
     break;
    case 5:
     shift = 103;
     break;
    default:
     shift = 30;
     break;
   }
   chars[index] = (char) (chars[index] ^ (key ^ shift));
   index++;
  } while (index < chars.length);
  // Interned so equal strings share one instance.
  return new String(chars).intern();
 }

 private static String decodeString(int index, int mask) {
  // The argument is XORed with 0x3052 and cut to 16 bits to pick the slot, e.g. 12354 (0x3042)
  // gives 0x10, slot 16; results must fall in 0 to 18.
  index = (index ^ 0x3052) & 0xFFFF;
  // Each slot is decoded once and cached; later calls return the same instance.
  String decodedString = decodedStrings[index];
  if (decodedString == null) {
   // Works on a copy of the encoded chars, so encodedStrings is left unchanged and the string must
   // not be empty.
   final char[] encChars = encodedStrings[index].toCharArray();
   // --- BEGIN dictionary ---
   final int[] dictionary = new int[256];
   // Fixed 256-entry table indexed by the low byte of the first encoded char; the chosen entry is
   // subtracted from both mask bytes below.
   dictionary[0] = 73;
   dictionary[1] = 144;
   dictionary[2] = 0;
   dictionary[3] = 241;
   dictionary[4] = 136;
   dictionary[5] = 99;
   dictionary[6] = 172;
   dictionary[7] = 146;
   dictionary[8] = 190;
   dictionary[9] = 53;
   dictionary[10] = 55;
   dictionary[11] = 238;
   dictionary[12] = 207;
   dictionary[13] = 51;
   dictionary[14] = 69;
   dictionary[15] = 64;
   dictionary[16] = 176;
   dictionary[17] = 114;
   dictionary[18] = 131;
   dictionary[19] = 166;
   dictionary[20] = 171;
   dictionary[21] = 227;
   dictionary[22] = 164;
   dictionary[23] = 14;
   dictionary[24] = 173;
   dictionary[25] = 86;
   dictionary[26] = 162;
   dictionary[27] = 75;
   dictionary[28] = 170;
   dictionary[29] = 82;
   dictionary[30] = 3;
   dictionary[31] = 89;
   dictionary[32] = 121;
   dictionary[33] = 191;
   dictionary[34] = 80;
   dictionary[35] = 105;
   dictionary[36] = 128;
   dictionary[37] = 47;
   dictionary[38] = 1;
   dictionary[39] = 228;
   dictionary[40] = 59;
   dictionary[41] = 248;
   dictionary[42] = 7;
   dictionary[43] = 38;
   dictionary[44] = 94;
   dictionary[45] = 192;
   dictionary[46] = 187;
   dictionary[47] = 169;
   dictionary[48] = 76;
   dictionary[49] = 12;
   dictionary[50] = 9;
   dictionary[51] = 239;
   dictionary[52] = 126;
   dictionary[53] = 92;
   dictionary[54] = 35;
   dictionary[55] = 138;
   dictionary[56] = 118;
   dictionary[57] = 27;
   dictionary[58] = 108;
   dictionary[59] = 29;
   dictionary[60] = 106;
   dictionary[61] = 188;
   dictionary[62] = 139;
   dictionary[63] = 100;
   dictionary[64] = 229;
   dictionary[65] = 203;
   dictionary[66] = 183;
   dictionary[67] = 194;
   dictionary[68] = 141;
   dictionary[69] = 209;
   dictionary[70] = 98;
   dictionary[71] = 8;
   dictionary[72] = 5;
   dictionary[73] = 74;
   dictionary[74] = 224;
   dictionary[75] = 245;
   dictionary[76] = 218;
   dictionary[77] = 37;
   dictionary[78] = 32;
   dictionary[79] = 142;
   dictionary[80] = 70;
   dictionary[81] = 45;
   dictionary[82] = 219;
   dictionary[83] = 235;
   dictionary[84] = 54;
   dictionary[85] = 163;
   dictionary[86] = 250;
   dictionary[87] = 119;
   dictionary[88] = 217;
   dictionary[89] = 243;
   dictionary[90] = 30;
   dictionary[91] = 117;
   dictionary[92] = 157;
   dictionary[93] = 185;
   dictionary[94] = 95;
   dictionary[95] = 26;
   dictionary[96] = 127;
   dictionary[97] = 244;
   dictionary[98] = 213;
   dictionary[99] = 120;
   dictionary[100] = 133;
   dictionary[101] = 247;
   dictionary[102] = 230;
   dictionary[103] = 6;
   dictionary[104] = 143;
   dictionary[105] = 160;
   dictionary[106] = 58;
   dictionary[107] = 181;
   dictionary[108] = 221;
   dictionary[109] = 90;
   dictionary[110] = 72;
   dictionary[111] = 2;
   dictionary[112] = 251;
   dictionary[113] = 189;
   dictionary[114] = 13;
   dictionary[115] = 242;
   dictionary[116] = 179;
   dictionary[117] = 225;
   dictionary[118] = 18;
   dictionary[119] = 253;
   dictionary[120] = 199;
   dictionary[121] = 214;
   dictionary[122] = 204;
   dictionary[123] = 39;
   dictionary[124] = 122;
   dictionary[125] = 116;
   dictionary[126] = 254;
   dictionary[127] = 130;
   dictionary[128] = 148;
   dictionary[129] = 198;
   dictionary[130] = 220;
   dictionary[131] = 150;
   dictionary[132] = 129;
   dictionary[133] = 78;
   dictionary[134] = 234;
   dictionary[135] = 60;
   dictionary[136] = 84;
   dictionary[137] = 83;
   dictionary[138] = 112;
   dictionary[139] = 158;
   dictionary[140] = 31;
   dictionary[141] = 140;
   dictionary[142] = 226;
   dictionary[143] = 61;
   dictionary[144] = 159;
   dictionary[145] = 87;
   dictionary[146] = 154;
   dictionary[147] = 161;
   dictionary[148] = 125;
   dictionary[149] = 23;
   dictionary[150] = 28;
   dictionary[151] = 137;
   dictionary[152] = 195;
   dictionary[153] = 22;
   dictionary[154] = 63;
   dictionary[155] = 237;
   dictionary[156] = 145;
   dictionary[157] = 42;
   dictionary[158] = 134;
   dictionary[159] = 19;
   dictionary[160] = 233;
   dictionary[161] = 212;
   dictionary[162] = 91;
   dictionary[163] = 97;
   dictionary[164] = 46;
   dictionary[165] = 113;
   dictionary[166] = 52;
   dictionary[167] = 33;
   dictionary[168] = 155;
   dictionary[169] = 153;
   dictionary[170] = 50;
   dictionary[171] = 85;
   dictionary[172] = 48;
   dictionary[173] = 88;
   dictionary[174] = 77;
   dictionary[175] = 215;
   dictionary[176] = 24;
   dictionary[177] = 40;
   dictionary[178] = 132;
   dictionary[179] = 151;
   dictionary[180] = 20;
   dictionary[181] = 17;
   dictionary[182] = 124;
   dictionary[183] = 101;
   dictionary[184] = 205;
   dictionary[185] = 93;
   dictionary[186] = 44;
   dictionary[187] = 109;
   dictionary[188] = 174;
   dictionary[189] = 193;
   dictionary[190] = 184;
   dictionary[191] = 201;
   dictionary[192] = 232;
   dictionary[193] = 15;
   dictionary[194] = 210;
   dictionary[195] = 123;
   dictionary[196] = 56;
   dictionary[197] = 223;
   dictionary[198] = 252;
   dictionary[199] = 111;
   dictionary[200] = 180;
   dictionary[201] = 104;
   dictionary[202] = 177;
   dictionary[203] = 36;
   dictionary[204] = 62;
   dictionary[205] = 135;
   dictionary[206] = 216;
   dictionary[207] = 202;
   dictionary[208] = 102;
   dictionary[209] = 147;
   dictionary[210] = 168;
   dictionary[211] = 79;
   dictionary[212] = 25;
   dictionary[213] = 43;
   dictionary[214] = 10;
   dictionary[215] = 49;
   dictionary[216] = 236;
   dictionary[217] = 197;
   dictionary[218] = 41;
   dictionary[219] = 196;
   dictionary[220] = 231;
   dictionary[221] = 211;
   dictionary[222] = 66;
   dictionary[223] = 103;
   dictionary[224] = 165;
   dictionary[225] = 246;
   dictionary[226] = 68;
   dictionary[227] = 81;
   dictionary[228] = 240;
   dictionary[229] = 34;
   dictionary[230] = 208;
   dictionary[231] = 11;
   dictionary[232] = 16;
   dictionary[233] = 65;
   dictionary[234] = 182;
   dictionary[235] = 178;
   dictionary[236] = 21;
   dictionary[237] = 115;
   dictionary[238] = 149;
   dictionary[239] = 67;
   dictionary[240] = 249;
   dictionary[241] = 110;
   dictionary[242] = 57;
   dictionary[243] = 222;
   dictionary[244] = 175;
   dictionary[245] = 200;
   dictionary[246] = 152;
   dictionary[247] = 96;
   dictionary[248] = 206;
   dictionary[249] = 107;
   dictionary[250] = 156;
   dictionary[251] = 255;
   dictionary[252] = 71;
   dictionary[253] = 167;
   dictionary[254] = 186;
   dictionary[255] = 4;
   final int dictionaryKey = dictionary[encChars[0] & 0xFF];
   // --- END dictionary ---
   int mask1 = (mask & 0xff) - dictionaryKey;
   mask1 = mask1 < 0 ? mask1 + 256 : mask1;
   int mask2 = ((mask & 0xFFFF) >>> 8) - dictionaryKey;
   mask2 = mask2 < 0 ? mask2 + 256 : mask2;
   // Even positions use mask1 and odd ones mask2; after each char its mask is rotated right by 3
   // within 8 bits and XORed with the decoded char, so each output depends on all earlier chars of
   // the same parity. Rotating 0x01 gives 0x20.
   for (int i = 0; i < encChars.length; i++) {
    if (i % 2 == 0) {
     encChars[i] ^= mask1;
     mask1 = ((mask1 >>> 3 | mask1 << 5) ^ encChars[i]) & 0xFF;
    }
    else {
     encChars[i] ^= mask2;
     mask2 = ((mask2 >>> 3 | mask2 << 5) ^ encChars[i]) & 0xFF;
    }
   }
   // Interned and stored in its cache slot before being returned.
   decodedString = new String(encChars).intern();
   decodedStrings[index] = decodedString;
  }
  return decodedString;
 }
} // DalsalioSideActs
