package com.dalsalio.dalsalio;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.io.File;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JScrollBar;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Position;
import javax.swing.tree.TreePath;

import pridanor.ecore.ExpTree;

public class DalsalioComp extends JSplitPane {
  public Frame afr                          = null;              // fuer frameweite Dialogerzeugung

  public JTextArea jiftext  = null;
  public JTextArea jiftex1  = null;
  public JTextArea jiftex2  = null;
  public JTextArea mrgtext  = null;
  public JTextArea mrttext  = null;

  public boolean jtex1_hasFocus             = false;
  public boolean jtex2_hasFocus             = false;
  public JSplitPane mrgsp                   = null;

  public int fTree_Height                   = 1;
  public ExpTree firJTree                   = null;
  public ExpTree secJTree                   = null;
  public ExpTree togJTree                   = null;
  public JTextField jifStatus               = null;
  public  JComboBox mrgList                 = null;

  public  JButton guif1st_But               = null;
  public  JButton guifMid_But               = null;
  public  JButton guif2nd_But               = null;
  public  JScrollBar guifScroll_Bar         = null; // als Klassenelement
  public  JScrollBar togpScroll_Bar         = null; // als Klassenelement
  public  JScrollBar fsveScroll_Bar         = null; // als Klassenelement
  public  JScrollBar ftveScroll_Bar         = null; // als Klassenelement

  public int rats;

  public FileComboDialog filecomboDialog    = null;
  public DalsalioOpenMerge openMerge          = null;

  public  String Compare_Act_Next           = null;
  public String fir_pathName                = null;
  public String sec_pathName                = null;
  public String par_pathName                = null;
  public String par_fileName                = null;
  public File last_1st_Pth                  = null;
  public File last_2nd_Pth                  = null;
  public File last_par_Pth                  = null;
  public Font dalsalioMatchfont;
  public Font dalsalioInserfont;
  public Font dalsalioDeletfont;

  public Color dalsalioMatchColor;
  public Color dalsalioInserColor;
  public Color dalsalioDeletColor;

  public Document jifDocm;              // Textelementlink

  public boolean split_View                  = true;  // iff false - one (tog)-panel view
  public int dKey;
  public boolean compare_Dirs                = false;  // iff true compare dirs otherwise files
  public Vector histFirFilesVec              = new Vector(20);
  public Vector histSecFilesVec              = new Vector(20);
  public Vector histParFilesVec              = new Vector(20);

  public HelpSet dalsalioHS                    = null;   // HelpSet definieren
  public HelpBroker dalsalioHB                 = null;   // HelpBroker anfordern

  public Vector merge_Blocks                 = new Vector(10, 100);  // pos compare offsets for all diff blocks - starting with first diff pair:=topdiff
  public int merge_Block_Index               = 0;      // current block used number range 0-:
  public Vector tog_Diffs                    = new Vector(10, 100);
  /**
   * Starts at -1 so the first step forward lands on diff 0.
   */
  public int tog_Diffs_Index                 = -1;
  public Vector fir_Diffs                    = new Vector(10, 100);
  public int fir_Diffs_Index                 = -1;
  public Vector sec_Diffs                    = new Vector(10, 100);
  public Vector tog_TPaths                   = new Vector(10, 100);
  public Vector fir_TPaths                   = new Vector(10, 100);
  public Vector sec_TPaths                   = new Vector(10, 100);

  public int serial_No                       = -3;

  public boolean mergeDone                  = false;
  public int mergesToDo                     = 0;
  public int merge_Way;

  public String curr_Act                    = "init";            // currently used actionCommand

  public JCheckBoxMenuItem viewFopc;
  public JMenuItem fileSwap;
  public static Class dalsalioClass           = null;

  public final void Natt_Action() { 
    if ((merge_Blocks.size() > 0) && (mergesToDo > 0)) {  // pos compare offsets - starting with top diff pair:=first 
      // Wraps past the last block: -1 becomes 0 on the increment below, so the search restarts at
      // the first block.
      if (merge_Block_Index ==  merge_Blocks.size() -1 ) {
        merge_Block_Index = -1;
      }
      while (merge_Blocks.size() > ( merge_Block_Index + 1 )) {
      merge_Block_Index++;
      // List entries sit one above their block index, so item merge_Block_Index + 1 belongs to the
      // block. Only an entry starting with "#" stops the search.
      if (((String)mrgList.getItemAt(merge_Block_Index + 1)).startsWith("#")) {
        break;
      }
        if (merge_Block_Index ==   merge_Blocks.size() -1) {
          merge_Block_Index = -1;
        }
      }
      // Set one below the chosen block because Ndif_Action increments the diff index before using
      // it, so the next forward step lands on merge_Block_Index.
      tog_Diffs_Index = merge_Block_Index - 1;
      fir_Diffs_Index = merge_Block_Index - 1;
      int ti = merge_Block_Index - 1;
      rats = 10;
      // Both tasks run on the event thread in this order, after the current event finishes.
      SwingUtilities.invokeLater(new NextMergeBlockTask(this));
      SwingUtilities.invokeLater(new NextMergeRefreshTask(this));
    }
  }
  public final void Ndif_Action(String comd) {
    int  fontHeight      = getFontMetrics(dalsalioMatchfont).getHeight();

    if (!split_View) {                         // == show only togJTree

    if (tog_Diffs.size() > 0)  {
      tog_Diffs_Index++;
      if (tog_Diffs_Index < 0) tog_Diffs_Index = 0;
      // Wraps to the first diff after the last one. With 8 entries (two diffs), index 2 gives 8 >=
      // 8 and restarts at 0.
      if ((tog_Diffs_Index * 4) >= tog_Diffs.size()) tog_Diffs_Index = 0;
      int difOf             = 3;
      if (compare_Dirs) {
	int maxRows = fTree_Height;
        if (togJTree != null) {
          // Tree paths hold one entry per diff, not four, so the diff index is used directly.
          TreePath rowpath = (TreePath)tog_TPaths.elementAt(tog_Diffs_Index);
          int seqNo = togJTree.getRowForPath(rowpath);
          // getRowForPath gives -1 when the path is not in the tree or is hidden under a collapsed
          // parent. In that case the missing-path task is queued instead of scrolling.
          if (seqNo != -1) {
            int wi = togJTree.getRowHeight();
            ftveScroll_Bar.setValue((seqNo - difOf) * wi);
            SwingUtilities.invokeLater(new ToggleTreeRowScrollTask(rowpath, this));
          } else {
	    String pathText = rowpath.toString();
            SwingUtilities.invokeLater(new ToggleTreePathMissingTask(pathText, this));
          }
        }
      } else {
        // Each diff takes four entries: a Position at [0], the line number at [1] and another
        // Position at [3]. A Position keeps its offset current across edits to the text.
        int difRgo = ((Position)tog_Diffs.elementAt(tog_Diffs_Index * 4)).getOffset();
        int seqNo  = (Integer)tog_Diffs.elementAt(tog_Diffs_Index * 4 + 1);                  // line seq#
        int maxLines = seqNo;
        try {
          // Falls back to the stored line number when the offset no longer lies in the text.
          maxLines = jiftext.getLineOfOffset(difRgo);
        } catch (BadLocationException exc) {}
        // Scrolls so the diff sits difOf lines below the top: line 20 at a font height of 15 gives
        // 255. A negative value for the first lines is clamped to the bar minimum by the scroll
        // model.
        togpScroll_Bar.setValue((maxLines - difOf) * fontHeight);
        String ch0 = null;
        try {
          // The marker is read dKey * 2 characters after the diff start. ">" selects the insert
          // color, anything else the delete color.
          ch0 = jiftext.getText(difRgo + dKey * 2, 1);
        } catch (BadLocationException e) {
        }
        FontMetrics fm = getFontMetrics(dalsalioInserfont);
        Color whichColor = null;
        if (ch0.startsWith(">")) {
          whichColor = dalsalioInserColor;
        } else {
          whichColor = dalsalioDeletColor;
        }
        SwingUtilities.invokeLater(new ToggleTextHighlightTask(difRgo, whichColor, fm, this));
      }

    }
  } else {                                 // == split_View

    if (fir_Diffs.size() > 0)  {
      fir_Diffs_Index++;
      if (fir_Diffs_Index < 0) fir_Diffs_Index = 0;
      if ((fir_Diffs_Index * 4) >= fir_Diffs.size()) fir_Diffs_Index = 0;
      int difOf             = 3;
      if (compare_Dirs) {
	int maxRows = fTree_Height;
        if (firJTree != null) {
          TreePath rowpath = (TreePath)fir_TPaths.elementAt(fir_Diffs_Index);
          int seqNo = firJTree.getRowForPath(rowpath);
          if (seqNo != -1) {
            int wi = firJTree.getRowHeight();
            fsveScroll_Bar.setValue((seqNo - difOf) * wi);
            SwingUtilities.invokeLater(new FirstTreeRowScrollTask(rowpath, this));
          } else {
	    String pathText = rowpath.toString();
            SwingUtilities.invokeLater(new FirstTreePathMissingTask(pathText, this));
          }
        }
        if (secJTree != null) {
          // The second tree follows the first tree's diff index. Here it is only selected, not
          // scrolled.
          TreePath rowpath = (TreePath)sec_TPaths.elementAt(fir_Diffs_Index);
          int seqNo = secJTree.getRowForPath(rowpath);
          if (seqNo != -1) {
            SwingUtilities.invokeLater(new SecondTreeRowSelectTask(rowpath, this));
          }
        }
      } else {
        int difRgo = ((Position)fir_Diffs.elementAt(fir_Diffs_Index * 4)).getOffset();
        int difOld = ((Position)fir_Diffs.elementAt(fir_Diffs_Index * 4 + 3)).getOffset();
        int seqNo  = (Integer)fir_Diffs.elementAt(fir_Diffs_Index * 4 + 1);                  // line seq#
        int maxLines = seqNo;
        try {
          maxLines = jiftex1.getLineOfOffset(difRgo);
        } catch (BadLocationException exc) {}
        guifScroll_Bar.setValue((maxLines - difOf) * fontHeight);
        String ch0 = null;
        try {
          ch0 = jiftex1.getText(difRgo, 1);
        } catch (BadLocationException e) {
        }
        FontMetrics fm = getFontMetrics(dalsalioDeletfont);
        Color whichColor = null;
        if (ch0.startsWith("<")) {
          whichColor = dalsalioDeletColor;
        } else {
          whichColor = dalsalioInserColor;
        }
        SwingUtilities.invokeLater(new FirstTextHighlightTask(difRgo, whichColor, fm, this));

        difRgo = ((Position)sec_Diffs.elementAt(fir_Diffs_Index * 4)).getOffset();

        try {
           ch0 = jiftex2.getText(difRgo, 1);
        } catch (BadLocationException e) {
        }
        fm = getFontMetrics(dalsalioInserfont);
        whichColor = null;
        if (ch0.startsWith(">")) {
          whichColor = dalsalioInserColor;
        } else {
          whichColor = dalsalioDeletColor;
        }
        SwingUtilities.invokeLater(new SecondTextHighlightTask(difRgo, whichColor, fm, this));
      }
    }
  }

    // A "CBlist" command came from the list itself, so its selection is left alone.
    if (!comd.equals("CBlist")) {
    int idx = 0;
    if (!split_View) {
      idx = tog_Diffs_Index + 1; 
    } else {
      idx = fir_Diffs_Index + 1;
    }
      // Set before selecting so that the ActionEvent fired by setSelectedIndex carries "Ndif".
      mrgList.setActionCommand("Ndif");
      // Clamps to the last entry when the list is shorter than the diff index plus one.
      while (idx >= mrgList.getItemCount()) { idx--; }
      mrgList.setSelectedIndex(idx);
    }
    if (comd.equals("true") || comd.equals("CBlist")) {
    if (mrgsp.isVisible()) {
    int idx = 0;
    String ch0 = null;
    int wCP = 0;
    int srCo = 0;
    int ercO = 0;
      if (!split_View) {
        idx = tog_Diffs_Index;
      } else {
        idx = fir_Diffs_Index;
      }
      // merge_Blocks is indexed like the diffs, so the current diff index picks its block.
      if ((merge_Blocks.size() > 0) && (merge_Blocks.size() > idx)) {
        srCo = ((Position)merge_Blocks.elementAt(idx)).getOffset();  // top diff block begin
        ercO = srCo;
        fontHeight =  getFontMetrics(dalsalioMatchfont).getHeight();
        int visTexto = mrgsp.getHeight();
        int offLS = wCP = 3 + 1;
        // Number of newlines to walk past the block start. A 300-pixel pane at font height 15
        // holds 20 lines, minus 4 gives 16.
        int diffhint = visTexto/fontHeight - offLS;
        if (diffhint < 0) { diffhint = 0; }
        while (diffhint > 0) {
          try {
            ch0 = jifDocm.getText(ercO, 1);
          } catch (Exception exc) { 
            ercO = srCo;
            break;
          }
          if (ch0.startsWith("\n")) {
        diffhint--;
        }
        ercO++;
        }
        // wCP is the offset roughly one screen below the block start. It goes to the highlight
        // task together with the block start.
        wCP = ercO;            // "den Platz" gemerkt
        int difRgo = srCo;
        int OldBefe = 0;
        ch0 = null;
        try {
          ch0 = jifDocm.getText(difRgo, 1);
          // A block whose first character is still a "<" or ">" marker gets all three choice
          // buttons. Any other first character gets only Undo.
          if (ch0.startsWith(">") || ch0.startsWith("<")) {
            OldBefe = 1;
          }
        } catch (BadLocationException e) {
        }
        Font fm = new Font("Monospaced", Font.BOLD, 12);
        if (OldBefe == 0 ) {                         /* new edit in Befeblock ? */
          // When mergeDone is set, only the middle button changes. The side buttons keep their
          // state and colors.
          if (!mergeDone) {
      guif1st_But.setEnabled(false);
      guifMid_But.setEnabled(true);
      guif2nd_But.setEnabled(false);

      guifMid_But.setText(ReBu.grbGet("bd_UndBut"));
      guifMid_But.setToolTipText(ReBu.grbGet("bd_UndTip"));
      guifMid_But.setFont(fm);
      guifMid_But.setMnemonic('u');
      guifMid_But.setActionCommand("UndB");

      // A fresh button supplies the default background, which replaces colors left on the side
      // buttons.
      Component jheck = new JButton();
      guif1st_But.setBackground(jheck.getBackground());
      guif2nd_But.setBackground(jheck.getBackground());
      merge_Block_Index = idx;
          } else {
      guifMid_But.setEnabled(true);

      guifMid_But.setText(ReBu.grbGet("bd_UndBut"));
      guifMid_But.setToolTipText(ReBu.grbGet("bd_UndTip"));
      guifMid_But.setFont(fm);
      guifMid_But.setMnemonic('u');
      guifMid_But.setActionCommand("UndB");
      merge_Block_Index = idx;
          }

    String s = ReBu.grbGet("sm_MergeVu");
    MessageFormat formatter = new MessageFormat(s);
    Object[] objA1 = { new Integer(idx + 1) };
    s = formatter.format(objA1);
    jifStatus.setText(s);
    // Paints at once because this runs inside an event handler, and a normal repaint would wait
    // until the handler returns.
    jifStatus.paintImmediately(0, 0, jifStatus.getWidth(), jifStatus.getHeight());

        } else {
          
      guif1st_But.setEnabled(true);
      guifMid_But.setEnabled(true);
      guif2nd_But.setEnabled(true);

      guifMid_But.setText(ReBu.grbGet("bd_MidBut"));
      guifMid_But.setToolTipText(ReBu.grbGet("bd_MidTip"));
      guifMid_But.setFont(fm);
      guifMid_But.setMnemonic('b');
      guifMid_But.setActionCommand("MidB");
      guif1st_But.setForeground(dalsalioDeletColor);
      guifMid_But.setForeground(dalsalioMatchColor);
      guif2nd_But.setForeground(dalsalioInserColor);
      merge_Block_Index = idx;
      String lv_s = ReBu.grbGet("sm_MergeAt");
      MessageFormat lv_formatter = new MessageFormat(lv_s);
      // Shows the 1-based block number, the block count and the merges still to do.
      Object[] objA1 = { new Integer(merge_Block_Index + 1), new Integer(merge_Blocks.size()), new Integer(mergesToDo) };
      String out = lv_formatter.format(objA1);
      jifStatus.setText(out);
      jifStatus.paintImmediately(0, 0, jifStatus.getWidth(), jifStatus.getHeight());
    }
        FontMetrics fs = getFontMetrics(dalsalioInserfont);
        Color whichColor = null;
        if (ch0.startsWith(">")) {
          whichColor = dalsalioInserColor;
        } else {
          whichColor = dalsalioDeletColor;
        }
        SwingUtilities.invokeLater(new MergeBlockHighlightTask(wCP, whichColor, difRgo, fs, this));

      }   // end of idx range
    }   // end mergePaneVisible
    }
  }  // end of Ndif_Action

  public final void Ocvs_Action() {
    // Made once and reused for later calls.
    if (openMerge == null) { openMerge = new DalsalioOpenMerge(afr, this); }
    openMerge.showOpenDialog(serial_No);
  }

  public final void showWebHelp() {
    RePaint_Immed();
    Browser.open("http://www.vendor.example/hthelp.html");
  }

  public final boolean Open1_Action(boolean isOpen) {
      int foC                = 0;
      int seC                = 0;
      Object jCP             = null; 
      Object moC             = null;
      String thiS[]          = new String[50];
      int boK                = 0;
      int boL                = 0;
      int posOK              = 0;
      int posPK              = 0;
      boolean retVal = false;
      if (this.viewFopc.getState())  {
      if (filecomboDialog == null) {
          filecomboDialog = new FileComboDialog(afr, true, isOpen, this);
      }
      // Prefills the dialog with the current pair if one is loaded, otherwise with the last used
      // paths.
      if (fir_pathName != null) {
          filecomboDialog.setFirstPath(fir_pathName);
          filecomboDialog.setSecondPath(sec_pathName);
      } else {
          if (last_1st_Pth != null) {
            filecomboDialog.setFirstPath(last_1st_Pth.getPath());
          }
          if (last_2nd_Pth != null) {
            filecomboDialog.setSecondPath(last_2nd_Pth.getPath());
          }
      }
      if (histFirFilesVec.size() > 0) {
          filecomboDialog.setFirstHistory(histFirFilesVec);
      }
      if (histSecFilesVec.size() > 0) {
          filecomboDialog.setSecondHistory(histSecFilesVec);
      }
      if (histParFilesVec.size() > 0) {
          filecomboDialog.setParentHistory(histParFilesVec);
      }
      // The HelpSet is built once. If building fails, the method returns false before the dialog
      // is shown.
      if (dalsalioHS == null) {
        try {
          ClassLoader cL = (dalsalioClass != null ? dalsalioClass : 
          (dalsalioClass = loadClass("com.dalsalio.dalsalio.DalsalioComp"))).getClassLoader();
          URL hsURL = getClass().getResource("help/DalsalioHelp.hs");
          dalsalioHS = new HelpSet(cL, hsURL);       // HelpSet definieren
        } catch (Exception ee) {
          System.err.println("Help Set help/DalsalioHelp not found");
          return retVal;
        } catch (ExceptionInInitializerError iiErr) {
          System.err.println("initialization error:");
          iiErr.getException().printStackTrace();
          return retVal;
        }
      }
      // A new broker is made on every call and set to the Index view.
      dalsalioHB = dalsalioHS.createHelpBroker();           // HelpBroker anfordern
      dalsalioHB.setCurrentView("Index");
      filecomboDialog.showDialog();

      if (filecomboDialog.isCompareSelected() || filecomboDialog.isMergeSelected() || filecomboDialog.isSmartMergeSelected()) {
              fir_pathName = filecomboDialog.getFirstPath();
              sec_pathName = filecomboDialog.getSecondPath();
              // Recents are saved and the menus rebuilt before the chosen action starts.
              addRecentFiles(fir_pathName, sec_pathName);
              last_1st_Pth = new File(fir_pathName);
              last_2nd_Pth = new File(sec_pathName);
              histFirFilesVec = filecomboDialog.getFirstHistory();
              histSecFilesVec = filecomboDialog.getSecondHistory();
              saveRecents();
              buildRecentFileMenus();
              fileSwap.setEnabled(true);

              if (filecomboDialog.isCompareSelected()) {
                compare_Dirs = false;
                Compare_Act_Next = null;
                Compare_Action(false);
              }
              if (filecomboDialog.isMergeSelected()) {
            merge_Action();
              }
              if (filecomboDialog.isSmartMergeSelected()) {
          // Smart merge takes the parent file only when opening. Otherwise the compare dialog is
          // shown.
          if (isOpen) {
            par_pathName = filecomboDialog.getParentPath();
            par_fileName = filecomboDialog.getParentFileName();
            last_par_Pth = new File(par_pathName);
            histParFilesVec = filecomboDialog.getParentHistory();
            saveRecents();
              compare_Dirs = false;
            merge_Way = 3;
            Compare_Act_Next = "Smartmerge_Doit";
            Compare_Action(true);
          } else {
            showCompareDialog();
              } 
              } 
        } /* end dateiauswahl pressed */
      return retVal; 
      }
  // Reached only when the file dialog option is off. Every path through the dialog returns false,
  // so Open_merge_Action starts its two-way merge only when no dialog was shown.
  retVal = true;
  return retVal;
  }
  public final void Open_merge_Action() {
    RePaint_Immed();
    boolean isOpen = false;
    if (Open1_Action(isOpen)) {
        merge_Way = 2;
	compare_Dirs = false;
        Compare_Act_Next = "merge2Way";
        Compare_Action(true);
    }
  }
  public final void Osav_Action() {
    if (openMerge == null) { openMerge = new DalsalioOpenMerge(afr, this); }
    openMerge.showSaveDialog(serial_No);
  }
// Paste_Action fügt aus der Zwischenablage ein und stößt danach
// das Nachführen der Ansicht an
//
  public final void Paste_Action() {
    int seC              = 0;
    int foC              = 0;
    int lng              = 0;

    if (mrgsp.isVisible())  {
         if (!split_View) {
           seC = togpScroll_Bar.getValue();
           // Scroll value, caret line and line count are taken before pasting, so the queued task
           // can compare them with the state after the paste.
           foC = mrttext.getCaretPosition();   // Zeichenposition als Offset vom Anfang mrttext
           try {
             lng = 0;
             lng = mrttext.getLineOfOffset(foC);
           } catch (BadLocationException exc) { }
           // foC is reused: from here on it holds the line count, not the caret offset.
           foC = mrttext.getLineCount();
           mrttext.paste();
           // The view follow-up is queued only when the current action is "Paste".
           if (curr_Act.equals("Paste")) {
               rats = 10;
            SwingUtilities.invokeLater(new ToggleTextPasteTask(lng, seC, foC, this));
           }
         } else {
           seC = guifScroll_Bar.getValue();
           foC = mrgtext.getCaretPosition();   // Zeichenposition mrgtext
           try {
             lng = 0;
             lng = mrgtext.getLineOfOffset(foC);
           } catch (BadLocationException exc) { }
           foC = mrgtext.getLineCount();
           mrgtext.paste();
           if (curr_Act.equals("Paste")) {
               rats = 10;
           SwingUtilities.invokeLater(new MergeTextPasteTask(lng, seC, foC, this));
           }
         }
    } else {     // mergepane nicht sichtbar

         // Without the merge pane, only split view pastes, into the first text area whose focus
         // flag is set. With neither flag set, nothing happens.
         if (split_View) {
             if (jtex1_hasFocus) {
           seC = guifScroll_Bar.getValue();
           foC = jiftex1.getCaretPosition();   // Zeichenposition jiftex1
           try {
             lng = 0;
             lng = jiftex1.getLineOfOffset(foC);
           } catch (BadLocationException exc) { }
           foC = jiftex1.getLineCount();
           jiftex1.paste();
               if (curr_Act.equals("Paste")) {
                 rats = 10;
               SwingUtilities.invokeLater(new FirstTextPasteTask(lng, foC, this));
               }
             } else {
                 if (jtex2_hasFocus) {
           seC = guifScroll_Bar.getValue();
           foC = jiftex2.getCaretPosition();   // Zeichenposition jiftex2
           try {
             lng = 0;
             lng = jiftex2.getLineOfOffset(foC);
           } catch (BadLocationException exc) { }
           foC = jiftex2.getLineCount();
           jiftex2.paste();
               if (curr_Act.equals("Paste")) {
                 rats = 10;
               SwingUtilities.invokeLater(new SecondTextPasteTask(lng, foC, this));
               }
                 }
             }
         }
    }
  }

  public final void Patt_Action() {
    if ((merge_Blocks.size() > 0) && (mergesToDo > 0)) {  // begin mit pos compare offsets

      // Wraps before the first block: setting the size makes the decrement below land on the last
      // block.
      if (merge_Block_Index <=  0) {
        merge_Block_Index =  merge_Blocks.size();
      }
      while (merge_Blocks.size() > ( merge_Block_Index - 1 )) {
      merge_Block_Index--;
      if (((String)mrgList.getItemAt(merge_Block_Index + 1)).startsWith("#")) {
        break;
      }
        if (merge_Block_Index <=  0) {
          merge_Block_Index =  merge_Blocks.size();
        }
      }

      tog_Diffs_Index = merge_Block_Index - 1;
      fir_Diffs_Index = merge_Block_Index - 1;
      int ti = merge_Block_Index - 1;

      rats = 10;
      SwingUtilities.invokeLater(new PrevMergeBlockTask(this));
      SwingUtilities.invokeLater(new PrevMergeRefreshTask(this));
    }
  }

}
