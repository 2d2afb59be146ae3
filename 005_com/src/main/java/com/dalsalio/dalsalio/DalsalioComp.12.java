package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.text.MessageFormat;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollBar;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

/**
Internal Dalsalio class.
<br>*/
public class DalsalioComp extends JSplitPane {

  public Component pcom ;

  public JTextArea jiftext, jiftex1, jiftex2;

  /**
   * A value of -1 marks a position as reset after the pane text is replaced.
   */
  public int   jtextPos = -1, jtex1Pos = -1, jtex2Pos = -1;

  public Jiffy jiffer = null;
  public Diffy differ = null;

  public boolean pipeOn = false;

  /**
   * Entries 2 to 4 supply the counts for the finished-compare status message when pipeOn is false.
   */
  public int[]  xifferMetric = new int[8];

  public JButton guiffir_But, guifsec_But;
  public JComboBox mrgList;

  public JToolBar guifcedb;

  public JScrollBar  guifScroll_Bar = null;
  public JGuifMeter  guiftog_Scm    = null;
  public JGuifMeter  guif1st_Scm    = null;
  public JGuifMeter  guif2nd_Scm    = null;

  public JScrollBar  togpScroll_Bar = null;

  public JScrollBar  sphoScroll_Bar = null;

  public int rats ;


  public int tabcharwide = 0;  // Store the char width for tab effects.


  public Font   dalsalioMatchfont;
  public Color  dalsalioMatchBackg, dalsalioMatchColor, dalsalioInserBackg, dalsalioInserColor, dalsalioDeletBackg, dalsalioDeletColor;
  public Color  dalsalioChangBackg;

  public char[] ddata,  ddat1, ddat2;

  public Style  matchStylt, inserStylt, deletStylt;

  public Document   jifDoc1, jifDoc2;

  public boolean split_View = true;
  public boolean split_Vert = true;

  public int   dSiz, d1in, d2in;
  public boolean compare_Dirs = false;

  /**
   * These vectors start with room for 10 entries and grow by 100 at a time.
   */
  public Vector tog_Diffs = new Vector(10, 100);
  public Vector tod_Diffs = new Vector(10, 100);
  public int    tog_lines = 0;

  public Vector fir_Diffs = new Vector(10, 100);
  public int    fir_lines = 0;

  public Vector sec_Diffs = new Vector(10, 100);
  public int    sec_lines = 0;

  public boolean tog_Ready = true;
  public boolean spl_Ready = true;

  public int major_Release = -6, minor_Release = -5, key_Type = -4;
  public boolean func_Eval = true, allow_merges = true, auto_Diff = false, auto_Html = false, auto_RCS = false;

  public JMenuItem   fileMerge    = createMenuItem(ReBu.grbGet("mi_Merge.text"), ReBu.grbGetc("mi_Merge.key")),
                     fileSMerge   = createMenuItem(ReBu.grbGet("mi_SMerg.text"), ReBu.grbGetc("mi_SMerg.key")),
                     fileSaveMerg = createMenuItem(ReBu.grbGet("mi_SavMr.text"), ReBu.grbGetc("mi_SavMr.key")),
                     fileSave1AS  = createMenuItem(ReBu.grbGet("mi_Sav1A.text"), ReBu.grbGetc("mi_Sav1A.key")),
                     fileSave2AS  = createMenuItem(ReBu.grbGet("mi_Sav2A.text"), ReBu.grbGetc("mi_Sav2A.key")),
                     fileSave     = createMenuItem(ReBu.grbGet("mi_SavJi.text"), ReBu.grbGetc("mi_SavJi.key")),
                     fileSaveRCS  = createMenuItem(ReBu.grbGet("mi_SavRc.text"), ReBu.grbGetc("mi_SavRc.key")),
                     fileSaveHTML = createMenuItem(ReBu.grbGet("mi_SavHt.text"), ReBu.grbGetc("mi_SavHt.key"));
  public JMenuItem   filePrint;
  public JMenuItem   editUndo, editRedo, editCut, editCopy, editPaste, editMark, editFlip, editRep1, editRep2;
  public JMenuItem   optsIgno, optsShow, optsBifo, optsEnco;
  public JMenuItem   viewRelo, viewGoUp;
  public JCheckBox   viewCbar;
  public JMenuItem   fileSwap;
  public JMenuItem   viewVert, viewHori, viewToge;
  public JMenuItem   toolFind, toolNext, toolNdif, toolPdif;

  public JButton     refrButton, opupButton, mergButton, smrgButton;
  public JButton     bifoButton, printButton, markButton, copyButton, pasteButton, ignoButton, showButton;
  public JButton     vertButton, horiButton, togeButton;
  public JButton     findButton, nexdButton, predButton, sav1Button, rep1Button;

  /* Fill the views with the aligned buffers and update menus and buttons after a compare */

  public final void refreshCompareView(boolean fileLoad, boolean usedDiff, boolean fastBuild) {

    // Tasks posted through invokeLater run in the order they are posted: caret reset, first pane
    // update, status update, status message, scroll reset, then the finish task.
    SwingUtilities.invokeLater(new CaretResetTask(this));

    buildAlignedBuffers(fileLoad);

    if ( !compare_Dirs ) {
        if (split_View==false) {
            // spl_Ready stays false while the together text is refilled, until
            // markSecondDiffRegions has run below.
            spl_Ready = false;
            jiftext.setBackground(dalsalioMatchBackg);
            int dataSlice = 65536;
            // The buffer is copied in 65536-char strings. Only the first slice replaces the text;
            // later slices append. For example, dSiz 150000 gives slices of 65536, 65536 and 18928
            // chars.
            for( int ll = 0; ll < dSiz; ll += dataSlice ) {
                if ( ll + dataSlice < dSiz ) {
                    if (ll==0) jiftext.setText(new String(ddata, ll, dataSlice));
                    else jiftext.append(new String(ddata, ll, dataSlice));
                } else if (ll==0) jiftext.setText(new String(ddata, ll, dSiz-ll));
                else jiftext.append(new String(ddata, ll, dSiz-ll));
            }
            // The positions are reset to -1 after the text has been replaced.
            jtextPos   = -1;
        }

        jiftex1.setBackground(dalsalioMatchBackg);
        jiftex2.setBackground(dalsalioMatchBackg);
        int ir1 = 0;
        int ir2 = 0;

        // Show the first slice of each pane right away, the rest is appended below
        int dataSlice = 65536;
        // This loop runs exactly once and only sets the first slice of up to 65536 chars, leaving
        // ir1 at 65536. The append loop below starts from there and does nothing when d1in is at
        // most 65536.
        for( ir1 = 0; ir1 < 1; ir1 += dataSlice ) {
            if ( ir1 + dataSlice < d1in ) jiftex1.setText(new String(ddat1, ir1, dataSlice));
            else jiftex1.setText(new String(ddat1, ir1, d1in-ir1));
        }

        // Same single pass for the second pane. ir2 is left at 65536, where the append loop below
        // resumes.
        for( ir2 = 0; ir2 < 1; ir2 += dataSlice ) {
            if ( ir2 + dataSlice < d2in ) jiftex2.setText(new String(ddat2, ir2, dataSlice));
            else jiftex2.setText(new String(ddat2, ir2, d2in-ir2));
        }
        // Posted after the first slice of each pane is set and before the remaining slices are
        // appended.
        SwingUtilities.invokeLater(new FirstPaneUpdateTask(this));

        for( ; ir1 < d1in; ir1 += dataSlice ) {
            if ( ir1 + dataSlice < d1in ) jiftex1.append(new String(ddat1, ir1, dataSlice));
            else jiftex1.append(new String(ddat1, ir1, d1in-ir1));
        }

        dataSlice = 65536;
        for( ; ir2 < d2in; ir2 += dataSlice ) {
            if ( ir2 + dataSlice < d2in ) jiftex2.append(new String(ddat2, ir2, dataSlice));
            else jiftex2.append(new String(ddat2, ir2, d2in-ir2));
        }

        jiftex1.setEditable(true);
        jiftex2.setEditable(true);
        jtex1Pos   = -1;
        jtex2Pos   = -1;
    }


    SwingUtilities.invokeLater(new StatusUpdateTask(this));

    // The width of '0' in the match font is kept as the unit for tab handling.
    tabcharwide = getFontMetrics(dalsalioMatchfont).charWidth('0');

    // In the together view both mark sets are built here. In the split view only the second is
    // built, and tog_Ready is left false.
    if (split_View==false) {
        markToggleDiffRegions();
        tog_Ready = true;
        markSecondDiffRegions();
        spl_Ready = true;
    }
    else {
        markSecondDiffRegions();
        spl_Ready = true;
        tog_Ready = false;
    }

    // The statistics message is only built for a file compare that was not a file load. Metrics 2
    // to 4 fill the three format arguments.
    if ( compare_Dirs == false && fileLoad == false ) {

        String pattern = ReBu.grbGet("sm_FileCompareFin");

        String statLegnd = " ";

          // With pipeOn the counts come from jiffer or differ, so the one chosen by usedDiff must
          // be non-null here.
          if ( pipeOn ) {
            if ( usedDiff==false )
              statLegnd = MessageFormat.format(
                pattern,
                   new Object[] {new Integer(jiffer.getMetric(2)), new Integer(jiffer.getMetric(3)), new Integer(jiffer.getMetric(4))}
              );
            else
              statLegnd = MessageFormat.format(
                pattern,
                   new Object[] {new Integer(differ.getMetric(2)), new Integer(differ.getMetric(3)), new Integer(differ.getMetric(4))}
              );
          }
          else {
            if ( usedDiff==false )
              statLegnd = MessageFormat.format(
                pattern,
                   new Object[] {new Integer(xifferMetric[2]), new Integer(xifferMetric[3]), new Integer(xifferMetric[4])}
              );
            else
              statLegnd = MessageFormat.format(
                pattern,
                   new Object[] {new Integer(xifferMetric[2]), new Integer(xifferMetric[3]), new Integer(xifferMetric[4])}
              );
          }
        
        SwingUtilities.invokeLater(new StatusMessageTask(statLegnd, this));

    }

    // Only when minor_Release is -1 do save and print follow func_Eval; otherwise both are always
    // enabled.
    if (minor_Release == -1) {
      fileSave.setEnabled(func_Eval);
      filePrint.setEnabled(func_Eval);
    }
    else {
      fileSave.setEnabled(true);
      filePrint.setEnabled(true);
    }

    optsIgno.setEnabled(true);
    optsShow.setEnabled(true);
    optsBifo.setEnabled(true);
    optsEnco.setEnabled(true);
    bifoButton.setEnabled(true);
    ignoButton.setEnabled(true);
    showButton.setEnabled(true);
    fileSwap.setEnabled(true);
    if ( compare_Dirs == false ) {

        fileMerge.setEnabled(allow_merges);
        fileSMerge.setEnabled(allow_merges);
        if (major_Release == -100) {
            fileSaveRCS.setEnabled(func_Eval);
            // After a file load the per-side save items stay disabled and no undo listener is
            // added.
            if (fileLoad) {
                fileSave1AS.setEnabled(false);
                fileSave2AS.setEnabled(false);
            }
            else {
            if (split_View==true ) {
                jifDoc1.addUndoableEditListener(undoHandler);
                jifDoc2.addUndoableEditListener(undoHandler);
            }
            fileSave1AS.setEnabled(func_Eval);
            fileSave2AS.setEnabled(func_Eval);
            }
        }
        else {
            fileSaveRCS.setEnabled(true);
            if (fileLoad) {
                guifcedb.setVisible(false);
                fileSave1AS.setEnabled(false);
                fileSave2AS.setEnabled(false);
            }
            else {
                if (split_View==true) {
                jifDoc1.addUndoableEditListener(undoHandler);
                jifDoc2.addUndoableEditListener(undoHandler);
            }
            guifcedb.setVisible(viewCbar.isSelected());
            fileSave1AS.setEnabled(true);
            fileSave2AS.setEnabled(true);
            }
        }
    }
    else {
        guifcedb.setVisible(false);
        fileMerge.setEnabled(false);
        fileSMerge.setEnabled(false);
        fileSaveRCS.setEnabled(false);
        fileSave1AS.setEnabled(false);
        fileSave2AS.setEnabled(false);
    }

    if (key_Type == -2) fileSaveHTML.setEnabled(func_Eval);
    else fileSaveHTML.setEnabled(true);

    fileSaveMerg.setEnabled(false);
    editCopy.setEnabled(true);
    if ( compare_Dirs == true ) {
      editCut.setEnabled(false);
      editPaste.setEnabled(false);
      editMark.setEnabled(false);
      editRep1.setEnabled(false);
      editRep2.setEnabled(false);
    }
    else
      if (split_View==true) {
        editCut.setEnabled(true);
        editPaste.setEnabled(true);
        editMark.setEnabled(true);
        editRep1.setEnabled(true);
        editRep2.setEnabled(true);
      }
      else  {

        editCut.setEnabled(false);
        editPaste.setEnabled(false);
        editMark.setEnabled(false);
        editRep1.setEnabled(false);
        editRep2.setEnabled(false);
      }
    editFlip.setEnabled(false);
    editUndo.setEnabled(false);
    editRedo.setEnabled(false);

    // The screen is cleared before the meters get their new line counts and diffs.
    clearScreen(false, fastBuild);

    guiftog_Scm.setLineCount(tog_lines);
    guif1st_Scm.setLineCount(fir_lines);
    guif2nd_Scm.setLineCount(sec_lines);

    // The together meter gets the second-side diffs as its opposite set and tod_Diffs as its extra
    // set. Each split meter gets the other side's diffs as its opposite set.
    guiftog_Scm.setDiffs(tog_Diffs);
    guiftog_Scm.setExtraDiffs(tod_Diffs);
    guiftog_Scm.setOppositeDiffs(sec_Diffs);

    guif1st_Scm.setDiffs(fir_Diffs);
    guif2nd_Scm.setDiffs(sec_Diffs);

    guif1st_Scm.setOppositeDiffs(sec_Diffs);
    guif2nd_Scm.setOppositeDiffs(fir_Diffs);

    guiffir_But.setForeground(dalsalioDeletColor);
    guiffir_But.setBackground(dalsalioDeletBackg);

    guifsec_But.setForeground(dalsalioInserColor);
    guifsec_But.setBackground(dalsalioInserBackg);

      // The meters are painted with the match background, so the meters use the insert and delete
      // backgrounds only when both differ from it. Otherwise the text colours are used so the
      // marks stay visible.
      if (    !dalsalioInserBackg.equals(dalsalioMatchBackg)
           && !dalsalioDeletBackg.equals(dalsalioMatchBackg)) {
        guiftog_Scm.setForeground(dalsalioInserBackg);
        guiftog_Scm.setAltForeground(dalsalioDeletBackg);

        guif1st_Scm.setForeground(dalsalioDeletBackg);
        guif2nd_Scm.setForeground(dalsalioInserBackg);
      }
      else {
        guiftog_Scm.setForeground(dalsalioInserColor);
        guiftog_Scm.setAltForeground(dalsalioDeletColor);

        guif1st_Scm.setForeground(dalsalioDeletColor);
        guif2nd_Scm.setForeground(dalsalioInserColor);
      }

      // A change colour equal to the meter background could not be seen on the meter, so null is
      // passed instead.
      if (dalsalioChangBackg.equals(dalsalioMatchBackg)) {
        guiftog_Scm.setChangeColor(null);
        guif1st_Scm.setChangeColor(null);
        guif2nd_Scm.setChangeColor(null);
      }
      else {
        guiftog_Scm.setChangeColor(dalsalioChangBackg);
        guif1st_Scm.setChangeColor(dalsalioChangBackg);
        guif2nd_Scm.setChangeColor(dalsalioChangBackg);
      }

      guiftog_Scm.setBackground(dalsalioMatchBackg);
      guif1st_Scm.setBackground(dalsalioMatchBackg);
      guif2nd_Scm.setBackground(dalsalioMatchBackg);

      mrgList.setForeground(dalsalioMatchColor);
      mrgList.setBackground(dalsalioMatchBackg);

      if (split_View==false) {
        applyDiffFontStyles();
        StyleConstants.setForeground(matchStylt, dalsalioMatchColor);
        StyleConstants.setForeground(inserStylt, dalsalioInserColor);
        StyleConstants.setForeground(deletStylt, dalsalioDeletColor);
        jiftext.getCaret().setVisible(true);
        viewVert.setEnabled(true);
        viewHori.setEnabled(true);
        // The menu item for the layout already shown is disabled.
        viewToge.setEnabled(false);

        FontMetrics fontMetrics = getFontMetrics(dalsalioMatchfont);
        // Scrolling moves one font line vertically and one 'X' width horizontally.
        togpScroll_Bar.setUnitIncrement(fontMetrics.getHeight());
        sphoScroll_Bar.setUnitIncrement(fontMetrics.charWidth('X'));
      }
      else {
        applyDiffFontStyles();
        StyleConstants.setForeground(matchStylt, dalsalioMatchColor);
        StyleConstants.setForeground(inserStylt, dalsalioInserColor);
        StyleConstants.setForeground(deletStylt, dalsalioDeletColor);
        if ( split_Vert == false ) {
          viewVert.setEnabled(true);
          viewHori.setEnabled(false);
        }
        else {
          viewVert.setEnabled(false);
          viewHori.setEnabled(true);
        }
        viewToge.setEnabled(true);

        SwingUtilities.invokeLater(new ScrollResetTask(this));
        FontMetrics fontMetrics = getFontMetrics(dalsalioMatchfont);
        guifScroll_Bar.setUnitIncrement(fontMetrics.getHeight());
        sphoScroll_Bar.setUnitIncrement(fontMetrics.charWidth('X'));
      }

      vertButton.setEnabled(true);
      horiButton.setEnabled(true);
      togeButton.setEnabled(true);
      printButton.setEnabled(true);

      if ( compare_Dirs == false ) {
        smrgButton.setEnabled(allow_merges);
        mergButton.setEnabled(allow_merges);
        copyButton.setEnabled(true);
        findButton.setEnabled(true);
        nexdButton.setEnabled(true);
        predButton.setEnabled(true);
      }

    if ( compare_Dirs == true ) {
      markButton.setEnabled(false);
      pasteButton.setEnabled(false);
      rep1Button.setEnabled(false);
      rep2Button.setEnabled(false);
      sav1Button.setEnabled(false);
      sav2Button.setEnabled(false);
    }
    else
      if (split_View==true) {
        markButton.setEnabled(true);
        pasteButton.setEnabled(true);
        rep1Button.setEnabled(true);
        rep2Button.setEnabled(true);
        if (fileLoad) {
          refrButton.setEnabled(false);
          viewRelo.setEnabled(false);
          sav1Button.setEnabled(false);
          sav2Button.setEnabled(false);
        }
        else {
          refrButton.setEnabled(true);
          viewRelo.setEnabled(true);
          sav1Button.setEnabled(true);
          sav2Button.setEnabled(true);
        }
      }
      else  {
        markButton.setEnabled(false);
        pasteButton.setEnabled(false);
        rep1Button.setEnabled(false);
        rep2Button.setEnabled(false);
        if (fileLoad) {
          refrButton.setEnabled(false);
          viewRelo.setEnabled(false);
          sav1Button.setEnabled(false);
          sav2Button.setEnabled(false);
        }
        else {
          refrButton.setEnabled(true);
          viewRelo.setEnabled(true);
          sav1Button.setEnabled(false);
          sav2Button.setEnabled(false);
        }
      }
    opupButton.setEnabled(false);
    viewGoUp.setEnabled(false);

    mrgList.setEnabled(true);
    toolNdif.setEnabled(true);
    toolPdif.setEnabled(true);
    toolFind.setEnabled(true);
    toolNext.setEnabled(true);

    mrgList.removeAllItems();
    mrgList.addItem("<...>");
    // Each difference takes four entries in the diff vectors, so 12 entries give items #1 to #3.
    // The list keeps "<...>" as item 0, so item n refers to difference n.
    int ij = fir_Diffs.size()/4;
    if (split_View==false) ij = tog_Diffs.size()/4;
    for (int ll = 0; ll < ij; ll++) mrgList.addItem("#" + (ll + 1));

    // Each auto mode performs its save and then calls quitApp. They are checked in this order.
    if (auto_Diff == true) { save_Action(); quitApp(); }
    if (auto_Html == true) { SavHTML_Action(); quitApp(); }
    if (auto_RCS == true) { SavRCS_Action(); quitApp(); }

    pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    final boolean finishedfileLoad = fileLoad;
    // rats is set before the finish task is posted.
    rats = 1;
    SwingUtilities.invokeLater(new FinishCompareTask(finishedfileLoad, this));

  } /* refreshCompareView() */
  
  /**
   * Rebuilds the recent-directories menu. Each first directory becomes a submenu holding one item
   * for its paired second directory. recent2ndDirsVec must have at least as many entries as
   * recent1stDirsVec, or elementAt throws ArrayIndexOutOfBoundsException.
   */
  public final void buildRecentDirMenus() {
    
    int itemCount = recent1stDirsVec.size();
    String itemLabl, itemValu;
    JMenuItem  r1mi;

    JMenu[] rdm1 = new JMenu[itemCount];

    // Clearing first keeps repeated rebuilds from stacking duplicate entries.
    RecentDirectories.removeAll();   // Clear out old entries
    for (int ll = 1; ll <= itemCount; ll++) {
    
      itemValu = (String)recent1stDirsVec.elementAt(ll - 1);
      
      rdm1[ll-1] = new JMenu();
      itemLabl = ReBu.grbGet("mi_1stit.text");
      rdm1[ll-1].setText(itemLabl + itemValu);
      RecentDirectories.add(rdm1[ll-1]);

      itemValu = (String)recent2ndDirsVec.elementAt(ll - 1);

      r1mi = new JMenuItem();
      // The action command carries the first directory and the label shows the second, so
      // SecDListener receives the first path of the pair.
      r1mi.setActionCommand((String)recent1stDirsVec.elementAt(ll - 1));
      itemLabl = ReBu.grbGet("mi_2ndit.text");
      r1mi.setText(itemLabl + itemValu);
      rdm1[ll-1].add(r1mi);
      r1mi.addActionListener(SecDListener);
    }

  } /* buildRecentDirMenus() */
  
  /**
   * Same layout as the recent-directories menu. The rfm1 and rfm2 arrays are replaced on every
   * call, and recent2ndFilesVec must be at least as long as recent1stFilesVec.
   */
  public final void buildRecentFileMenus() {
    
    int itemCount = recent1stFilesVec.size();
    String itemLabl, itemValu;

    RecentFiles.removeAll();
    rfm1 = new JMenu[itemCount];
    rfm2 = new JMenuItem[itemCount];

    for (int ll = 1; ll <= itemCount; ll++) {
    
      itemValu = (String)recent1stFilesVec.elementAt(ll - 1);
      
      
      rfm1[ll-1] = new JMenu();
      itemLabl = ReBu.grbGet("mi_1stit.text");
      rfm1[ll-1].setText(itemLabl + itemValu);
      RecentFiles.add(rfm1[ll-1]);

      itemValu = (String)recent2ndFilesVec.elementAt(ll - 1);

      rfm2[ll-1] = new JMenuItem();
      // The action command is the first file path. The item text shows the paired second file.
      rfm2[ll-1].setActionCommand((String)recent1stFilesVec.elementAt(ll - 1));
      itemLabl = ReBu.grbGet("mi_2ndit.text");
      rfm2[ll-1].setText(itemLabl + itemValu);
      rfm1[ll-1].add(rfm2[ll-1]);
      rfm2[ll-1].addActionListener(SecFListener);
    }

  } /* buildRecentFileMenus() */
  

  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so callers need no try
   * block. Only the message is kept, not the original exception as cause.
   */
  public static Class loadClass(String className) {
    Class clazz;
    try {
      clazz = Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
    return clazz;
  } /* loadClass() */

}
