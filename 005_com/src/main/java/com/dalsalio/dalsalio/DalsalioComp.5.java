package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.net.URL;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

/** Split pane that shows the comparison of two files or two folders.
 */
public class DalsalioComp extends JSplitPane
{
  // ++ PROPERTIES ++=======================================++++++++++++++++++++++++++=====================
    
    public Frame afr;
    public Component pcom;
    public DalsalioComp this_dalsalio;

  //============================================================================================================    
        
    public JTextArea jiftext;
    public JTextArea jiftex1;
    public JTextArea jiftex2;
    public JTextArea mrgtext;
    public JTextArea mrttext;
    
    /**
     * These are set back to -1 whenever the pane text is reloaded.
     */
    public int jtex1Pos = -1;
    public int jtex2Pos = -1;
    
// -- MAIN FILE/VARIABLE DECLARATIONS
//============================================================================================================    
    
    public Jiffy jiffer = null;
    public Diffy differ = null;
      
    public JScrollPane togp = null;
    public JGuifScroll lefp = null;
    public JGuifScroll rigp = null;
    public JSplitPane mrgsp = null;
    
    public int divider_Size;
    
  // -- Difference Information - Scroll and Meter Elements
    
    public JScrollBar    guifScroll_Bar = null;
    public JGuifMeter    guiftog_Scm = null;
    public JGuifMeter    guif1st_Scm = null;
    public JGuifMeter    guif2nd_Scm = null;
    
    public JScrollBar    togpScroll_Bar = null;
    public JScrollBar    sphoScroll_Bar = null;
    public JScrollBar    inhoScroll_Bar = null;
    
    public JScrollBar    fsveScroll_Bar = null;
    public JScrollBar    ftveScroll_Bar = null;
    
// -- Folder Compare Parameters (inc. Dialog)    
    
    public int tree_Pos;
    public FolderShowDialog fshoDialog = null;
    public FileTypesDialog filetypesDialog = null;
    
    public DalsalioFolDiff folDiff = null;
    public String sec_pathName, sec_mergName, fir_CompareDir = null;
    
    public boolean show_Lino = true;
    public boolean show_Subs = false;
    public boolean show_Dets = false;
    public boolean show_Dfon = false;
    public boolean show_Mats = true;
    public boolean show_Adds = true;
    public boolean show_Dels = true;
    public boolean show_Chgs = true;
    
// -- Font and Colour Settings
    
    public Font  dalsalioMatchfont;
    public Color dalsalioMatchBackg, dalsalioMatchColor;
    public Color dalsalioInserBackg, dalsalioInserColor;
    public Color dalsalioDeletBackg, dalsalioDeletColor;

    public Color dalsalioChangBackg;

//============================================================================================================
    
    public char ddat1[], ddat2[];
    
    public Document jifDoct, jifDocm, jifDoc1, jifDoc2;    
    
    public Style matchStylt, inserStylt, deletStylt;
    
    public boolean split_View = true;
    public boolean split_Vert = true;
    
    public int d1in, d2in;
    public int dKey;
    public boolean compare_Dirs = false;

  // -- Help Information
  //============================================================================================================    

  // HelpSet - JavaHelp system wide set.
    public HelpSet     dalsalioHS = null;
    public HelpBroker  dalsalioHB;

    /**
     * Initial capacity is 10, and each expansion grows the list by 100 elements.
     */
    public Vector fir_Diffs = new Vector(10,100);
    public int fir_lines = 0;
    public Vector sec_Diffs = new Vector(10,100);
    public int sec_lines = 0;
    
    /**
     * While spl_Ready is false, the next horizontal split reloads and re-marks the split panes.
     */
    public boolean tog_Ready = true;
    public boolean spl_Ready = true;
    
    public Cursor busy_Cursor = new Cursor(Cursor.WAIT_CURSOR); 
    
  // -- JMenu Bar Information
  //============================================================================================================
    
    public JMenuItem fileSave1AS   = createMenuItem(ReBu.grbGet("mi_Sav1A.text"), ReBu.grbGetc("mi_Sav1A.key")); 
    public JMenuItem fileSave2AS   = createMenuItem(ReBu.grbGet("mi_Sav2A.text"), ReBu.grbGetc("mi_Sav2A.key"));
    
    public JMenuItem editCut;
    public JMenuItem editPaste;
    public JMenuItem editMark;
    public JMenuItem editRep1;
    public JMenuItem editRep2;
    public JMenuItem editSelt;
    public JMenuItem editSel1;
    public JMenuItem editSel2;
    
    public JCheckBoxMenuItem viewFtre;
    public JMenuItem viewVert;
    public JMenuItem viewHori;
    public JMenuItem viewToge;
    
  // -- Button Bar Information
  //============================================================================================================    
    
    public JButton markButton;
    public JButton pasteButton;
    
    public JButton sav1Button;
    public JButton rep1Button;
    public JButton rep2Button;
    public JButton sav2Button;
    // /END Button Bar Information

    // Cached class used to obtain the class loader for the help set
    public static Class dalsalioClass;
    
  // ++ PROPERTIES ++=======================================++++++++++++++++++++++++++/\/\/\/\/\/\/\/\/\/\/\/\/\/\/
  //============================================================================================================

  //--------------------------------------------------------------------------------------------------------------
  public final void Fsho_Action()
  //--------------------------------------------------------------------------------------------------------------
  {
    // ++ METHODS ++=======================================++++++++++++++++++++++++++=====================
    RePaint_Immed();
    
    // The menu item's state is always the inverse of show_Dets.
    if (viewFtre.getState()) show_Dets = false; else show_Dets = true;
    // These snapshots are compared after the dialog to decide between re-comparing and only
    // refreshing.
    boolean show_Subs_dup = show_Subs;
    boolean show_Dets_dup = show_Dets;
    boolean show_Dfon_dup = show_Dfon;
    boolean show_Mats_dup = show_Mats;
    boolean show_Adds_dup = show_Adds;
    boolean show_Dels_dup = show_Dels;
    boolean show_Chgs_dup = show_Chgs;
    
    // The dialog is created once and reused. The current settings are pushed into it on every
    // call.
    if (fshoDialog == null) fshoDialog = new FolderShowDialog(afr, true);
    
    fshoDialog.setShowSubs(show_Subs);
    fshoDialog.setShowDets(show_Dets);
    fshoDialog.setShowDfon(show_Dfon);
    fshoDialog.setShowMats(show_Mats);
    fshoDialog.setShowAdds(show_Adds);
    fshoDialog.setShowDels(show_Dels);
    fshoDialog.setShowChgs(show_Chgs);
    fshoDialog.showDialog();
    show_Subs = fshoDialog.isShowSubs();
    show_Dets = fshoDialog.isShowDets();
    show_Dfon = fshoDialog.isShowDfon();
    show_Mats = fshoDialog.isShowMats();
    show_Adds = fshoDialog.isShowAdds();
    show_Dels = fshoDialog.isShowDels();
    show_Chgs = fshoDialog.isShowChgs();
      
    if (!show_Dets) viewFtre.setState(true); else viewFtre.setState(false);
    
    if (compare_Dirs)
    {  
      // Changing which entries are compared needs a full re-compare, which runs only when the user
      // confirms.
      if ((show_Subs != show_Subs_dup) || (show_Mats != show_Mats_dup) || (show_Adds != show_Adds_dup)
          || (show_Dels != show_Dels_dup) || (show_Chgs != show_Chgs_dup))
      {  
        // No compare has run yet, so there is nothing to redo.
        if ((differ == null) && (jiffer == null)) return;
        
        if (JOptionPane.showConfirmDialog(pcom, ReBu.grbGet("cd_ReDoComp.text"),
          ReBu.grbGet("cd_ReDoComp.title"),
          JOptionPane.YES_NO_OPTION,
          JOptionPane.WARNING_MESSAGE)==JOptionPane.YES_OPTION)
        {
          Dir_CompSel_Action();
        }
      }
      else
      {
        // Details and font settings only need the current folder result redrawn.
        if ((show_Dets != show_Dets_dup) || (show_Dfon != show_Dfon_dup)) refreshDirCompare();
      }
    }
  }

  public final void refreshDirCompare()
  {
    RePaint_Immed();
    // A refresh happens only when a folder compare is shown and a first folder is set.
    if (fir_CompareDir != null && compare_Dirs) showFolderDiff();
  }
  //END --------------------------------------------------------------------------------------------------      
    
  //--------------------------------------------------------------------------------------------------------------
  public final void Ftypes_Action()
  //--------------------------------------------------------------------------------------------------------------
  {
    RePaint_Immed();
    // The dialog is created on first use and reused afterwards.
    if (filetypesDialog == null) filetypesDialog = new FileTypesDialog(afr, true, this_dalsalio);
      
    filetypesDialog.showDialog();
  }
  //END --------------------------------------------------------------------------------------------------      
    
  //--------------------------------------------------------------------------------------------------------------
  public final void Hori_Action()
  //--------------------------------------------------------------------------------------------------------------
  {    
    if (compare_Dirs)   // Folder compare: show the trees one above the other
    {
      // ++ METHODS ++=======================================++++++++++++++++++++++++++=====================

      RePaint_Immed();
      
      pcom.setCursor(busy_Cursor);
      
      // The tree position is kept from whichever vertical bar is active, but only when that bar
      // has a range.
      if (!split_View)
      { if (ftveScroll_Bar.getMaximum() > 0) tree_Pos = ftveScroll_Bar.getValue(); }
      else
      { if (fsveScroll_Bar.getMaximum() > 0) tree_Pos = fsveScroll_Bar.getValue(); }
      
      // The split panes were not ready, so cached positions are reset and marks and meter data are
      // recomputed before they are marked ready. The texts themselves are not reloaded in this
      // branch.
      if (!spl_Ready)
      {    
        SwingUtilities.invokeLater(new SplitRepaintTask(this));
        
        jtex1Pos = -1;
        jtex2Pos = -1;
        
        markSecondDiffRegions();
        
        spl_Ready = true;
      
        guif1st_Scm.setLineCount(fir_lines);   
        guif2nd_Scm.setLineCount(sec_lines);
 
        guif1st_Scm.setDiffLines(fir_Diffs);   
        guif2nd_Scm.setDiffLines(sec_Diffs);    
 
        guif1st_Scm.setOtherDiffLines(sec_Diffs);    
        guif2nd_Scm.setOtherDiffLines(fir_Diffs); 
      }

      split_View = true;
      split_Vert = false;

      viewVert.setEnabled(true);
      viewHori.setEnabled(false);
      viewToge.setEnabled(true);
      editSelt.setEnabled(false);
      editSel1.setEnabled(false);
      editSel2.setEnabled(false);

      if (folDiff == null) folDiff = new DalsalioFolDiff(this);
      
      folDiff.buildTreeViews(false);
      
      // The folder view update is queued after the tree views are rebuilt.
      SwingUtilities.invokeLater(new FolderViewTask(this));
      
      pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      
      return;
    }
    
    editSelt.setEnabled(false);
    editSel1.setEnabled(true);
    editSel2.setEnabled(true);   
   
    // Edit, mark and paste actions need a file compare with a second file or a merge file.
    if (!compare_Dirs && (sec_pathName != null || sec_mergName != null))
    {
      editCut.setEnabled(true);
      editPaste.setEnabled(true);
      editMark.setEnabled(true);
      
      markButton.setEnabled(true);
      pasteButton.setEnabled(true);
      
      // Replace and Save As are only available when no merge is shown
      if (mrgsp.isVisible())
      {
        editRep1.setEnabled(false);
        editRep2.setEnabled(false);
        rep1Button.setEnabled(false);
        rep2Button.setEnabled(false);
        fileSave1AS.setEnabled(false);
        fileSave2AS.setEnabled(false);	
        sav1Button.setEnabled(false);
        sav2Button.setEnabled(false);
      }
      else
      {
        editRep1.setEnabled(true);
        editRep2.setEnabled(true);
        rep1Button.setEnabled(true);
        rep2Button.setEnabled(true);
        fileSave1AS.setEnabled(true);
        fileSave2AS.setEnabled(true);	
        sav1Button.setEnabled(true);
        sav2Button.setEnabled(true);
      }
    }
    else
    {
      editCut.setEnabled(false);
      editPaste.setEnabled(false);
      editMark.setEnabled(false);
      editRep1.setEnabled(false);
      editRep2.setEnabled(false);
      
      markButton.setEnabled(false);
      pasteButton.setEnabled(false);
      rep1Button.setEnabled(false);
      rep2Button.setEnabled(false);
    }
    
// Place the two file panes one above the other
    
    lefp.setHorizontalScrollBar(sphoScroll_Bar);
    rigp.setHorizontalScrollBar(sphoScroll_Bar);
    
    togp.setHorizontalScrollBar(inhoScroll_Bar);
    
    this.setOrientation(VERTICAL_SPLIT);
    this.setDividerSize(divider_Size);
    this.setDividerLocation(0.5);
    
    this.setLeftComponent(lefp);
    this.setRightComponent(rigp);
    
    if (!spl_Ready)
    {
      // Load the texts in chunks
      int ofs = 0;
      // Texts load in chunks of 64K chars. The first chunk replaces the old text with setText and
      // later ones append. Example: d1in 150000 gives 65536, 65536 and a last 18928 chars. With
      // d1in 0 neither call runs.
      int l = 64 * 1024;
    
      while (ofs < d1in)
      {    
        if (ofs + l < d1in)
        {
          if (ofs == 0) jiftex1.setText(new String(ddat1, ofs, l));
          else jiftex1.append(new String(ddat1, ofs, l));
        }
        else
        {   
          if (ofs == 0) jiftex1.setText(new String(ddat1, ofs, d1in - ofs));
          else jiftex1.append(new String(ddat1, ofs, d1in - ofs));
        }
        ofs += l;
      }
   
      ofs = 0;
      l = 64 * 1024;
   
      while (ofs < d2in)
      {
        if (ofs + l < d2in)
        {
          if (ofs == 0) jiftex2.setText(new String(ddat2, ofs, l));
          else jiftex2.append(new String(ddat2, ofs, l));
        }
        else
        {
          if (ofs == 0) jiftex2.setText(new String(ddat2, ofs, d2in - ofs));
          else jiftex2.append(new String(ddat2, ofs, d2in - ofs));
        }      
        ofs += l;
      }
    
      // Cached positions are reset because the pane text was just replaced.
      jtex1Pos = -1;
      jtex2Pos = -1;
   
      // The file panes are editable only while no merge is shown.
      if (!mrgsp.isVisible())
      {
        jiftex1.setEditable(true);
        jiftex2.setEditable(true);
      }
      else
      {
        jiftex1.setEditable(false);
        jiftex2.setEditable(false);
      }
    
      jiftex1.setBackground(dalsalioMatchBackg);
      jiftex2.setBackground(dalsalioMatchBackg);
    
      // Diff regions are marked on the new text before spl_Ready is set and before the meters get
      // their line counts and diff lists.
      markSecondDiffRegions();
    
      spl_Ready = true;
     
      guif1st_Scm.setLineCount(fir_lines);   
      guif2nd_Scm.setLineCount(sec_lines);
 
      guif1st_Scm.setDiffLines(fir_Diffs);   
      guif2nd_Scm.setDiffLines(sec_Diffs);    
 
      // Each meter also gets the other file's diff lines.
      guif1st_Scm.setOtherDiffLines(sec_Diffs);    
      guif2nd_Scm.setOtherDiffLines(fir_Diffs);    
    }
  
    pcom.setCursor(busy_Cursor);

    jiftex1.setFont(dalsalioMatchfont);
    jiftex2.setFont(dalsalioMatchfont);
    mrgtext.setFont(dalsalioMatchfont);
  
    guifScroll_Bar.setVisible(true);
    togpScroll_Bar.setVisible(false);   
    
    applyDiffFontStyles();
      
    StyleConstants.setForeground(matchStylt, dalsalioMatchColor);
    StyleConstants.setForeground(inserStylt, dalsalioInserColor);
    StyleConstants.setForeground(deletStylt, dalsalioDeletColor);
      
    FontMetrics fontMetr = this.getFontMetrics(dalsalioMatchfont);
    
    // When inserts or deletes share the match background, a background colour would not show on
    // the meters, so the text colours are used instead. The first file's meter shows deletes and
    // the second shows inserts.
    if (dalsalioInserBackg.equals(dalsalioMatchBackg) || dalsalioDeletBackg.equals(dalsalioMatchBackg))
    {  
      guiftog_Scm.setForeground(dalsalioInserColor);
      guiftog_Scm.setDeleteColor(dalsalioDeletColor); 
    
      guif1st_Scm.setForeground(dalsalioDeletColor);
      guif2nd_Scm.setForeground(dalsalioInserColor);
    }
    else 
    {  
      guiftog_Scm.setForeground(dalsalioInserBackg);
      guiftog_Scm.setDeleteColor(dalsalioDeletBackg);      
    
      guif1st_Scm.setForeground(dalsalioDeletBackg);
      guif2nd_Scm.setForeground(dalsalioInserBackg);
    }
      
    // A null change colour is passed when changes have the same background as matches.
    if (dalsalioChangBackg.equals(dalsalioMatchBackg))
    {  
      guiftog_Scm.setChangeColor(null); 
      guif1st_Scm.setChangeColor(null); 
      guif2nd_Scm.setChangeColor(null); 
    }
    else
    {  
      guiftog_Scm.setChangeColor(dalsalioChangBackg);
      guif1st_Scm.setChangeColor(dalsalioChangBackg); 
      guif2nd_Scm.setChangeColor(dalsalioChangBackg);
    }
      
    guiftog_Scm.setBackground(dalsalioMatchBackg);
    guif1st_Scm.setBackground(dalsalioMatchBackg);
    guif2nd_Scm.setBackground(dalsalioMatchBackg);
  
    guiftog_Scm.setVisible(false);
    guif1st_Scm.setVisible(true);
    guif2nd_Scm.setVisible(true);
  
    int dent_Sbar = 0;
    int sbar_Vie = 1;
    
    // The scroll position is read before split_View is set below, so it comes from the view that
    // was active on entry. It stays 0 when that view was not loaded.
    if (split_View && spl_Ready) dent_Sbar = guifScroll_Bar.getValue();
    if (!split_View && tog_Ready)
    { 
      dent_Sbar = togpScroll_Bar.getValue();
      sbar_Vie = 2;
    }  

    split_View = true;
    split_Vert = false;
      
    pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  
    viewVert.setEnabled(true);
    viewHori.setEnabled(false);
    viewToge.setEnabled(true);
      
    // One scroll step is one text line vertically and one 'X' wide horizontally.
    guifScroll_Bar.setUnitIncrement(fontMetr.getHeight());
    sphoScroll_Bar.setUnitIncrement(fontMetr.charWidth('X'));

    // Restoring the position is queued so it runs after the new layout.
    SwingUtilities.invokeLater(new ScrollRestoreTask(this, dent_Sbar, this));
  } 
  //END --------------------------------------------------------------------------------------------------
		
  //  --------------------------------------------------------------------------------------------------
  public final void Index_Action()
  //  --------------------------------------------------------------------------------------------------  
  {
    // ++ METHODS ++=======================================++++++++++++++++++++++++++=====================
    RePaint_Immed();
    // Open Help Navigator
    
    if (dalsalioHS == null)
    {        
      try
      {        
        // The help set is built only once. Its class loader comes from dalsalioClass, which is
        // cached after the first load.
        ClassLoader cl = (dalsalioClass != null ? dalsalioClass :
          (dalsalioClass = loadClass("com.dalsalio.dalsalio.DalsalioComp"))).getClassLoader();
         
        // The path resolves relative to the package of this object's runtime class.
        URL dalsalioHSURL = getClass().getResource("help/DalsalioHelp.hs");
        
        dalsalioHS = new HelpSet(cl, dalsalioHSURL);
      }
      catch (Exception e)
      { 
        // Without a help set no broker is created.
        System.err.println("Help Set help/DalsalioHelp not found");
        return;
      }
      catch (ExceptionInInitializerError error)
      {
        System.err.println("initialization error:");
        error.getException().printStackTrace();
      }
    }   
    
    // A new broker is created on every call.
    dalsalioHB = dalsalioHS.createHelpBroker();

    dalsalioHB.setCurrentView("Index");
    dalsalioHB.setDisplayed(true);  
  } 
  //END --------------------------------------------------------------------------------------------------
    
  //--------------------------------------------------------------------------------------------------------------
  public final void Mark_Action()
  //--------------------------------------------------------------------------------------------------------------
  {      
    // Only the first pane with a non-empty selection is marked, since each branch returns after
    // it. With no merge selection, marking falls through to the file panes.
    if (mrgsp.isVisible())
    {
      if (mrgtext.getSelectionStart() != mrgtext.getSelectionEnd())
      {
        int i, N, s = 0;        
        
        i = mrgtext.getSelectionStart();
        s = mrgtext.getSelectionEnd();
        N = 0;

        Merg_Mark_Go:
        {
          while (i < s)
          {
            try
            {
              // A position counts as a row start when it is 0 or follows a newline; any other
              // position only advances by one. The other three marking loops use the same test.
              if (i > 0 && i < s && !jifDocm.getText(i - 1, 1).startsWith("\n")) {i++; continue;}
            }
            catch (Exception e)
            {
              // Unreadable position: mark it as a row start
            }
                
            try
            {
              if (i + N < s)
              {
                // The "-" is inserted after the target character and then the target is removed,
                // so one character is replaced by one and the selection end s stays valid. Example
                // with N 0 and a row start at 40: "-" goes in at 41, offset 40 is removed, and the
                // "-" now sits at 40.
                jifDocm.insertString(i + 1 + N, "-", deletStylt);
                jifDocm.remove(i + N, 1);
              }            
            }
            catch (Exception e)
            {
              // A failed edit stops marking for the rest of the selection. Rows already replaced
              // keep their "-".
              break Merg_Mark_Go;
            }
            
            // Scanning jumps past the replaced column. With N 0 the next check is at i+1, which is
            // a row start only when the row was empty.
            i = i + 1 + N; // continue scanning after the marked character
          }
        }
        // Setting the start to the end collapses the selection at its end.
        mrgtext.setSelectionStart(s); 
        RePaint_Immed();                
        return;
      }
      
      if (mrttext.getSelectionStart() != mrttext.getSelectionEnd())
      {
        int i, N, s = 0;        
        
        i = mrttext.getSelectionStart();
        s = mrttext.getSelectionEnd();
        N = 0;

        Merg_Mark_Gox:
        {
          while (i < s)
          {
            try
            {
              if (i > 0 && i < s && !jifDocm.getText(i - 1, 1).startsWith("\n")) {i++; continue;}
            }
            catch (Exception e)
            {
              // Unreadable position: mark it as a row start
            }
                
            try
            {
              if (i + N < s)
              {
                jifDocm.insertString(i + 1 + N, "-", deletStylt);
                jifDocm.remove(i + N, 1);
              }            
            }
            catch (Exception e)
            {
              break Merg_Mark_Gox;
            }
            
            i = i + 1 + N;
          }
        }   
        mrttext.setSelectionStart(s); 
        RePaint_Immed();
        return; 
      }
    }
    
    if (split_View)
    {
      if (jiftex1.getSelectionStart() != jiftex1.getSelectionEnd())
      {
        int i, N, s = 0;        
        
        i = jiftex1.getSelectionStart();
        s = jiftex1.getSelectionEnd();
            
        N = 0;
        // N is the width of the line-number prefix, so the first text column is marked rather than
        // a digit. Example: dKey 6 and a row at 100, so offset 106 becomes "-" and scanning
        // resumes at 107.
        if (show_Lino) N = dKey; // skip the line number prefix

        Text1_Mark_Go:
        {
          while (i < s)
          {
            try
            {
              if (i > 0 && i < s && !jifDoc1.getText(i - 1, 1).startsWith("\n")) {i++; continue;}
            }
            catch (Exception e)
            {
              // Unreadable position: mark it as a row start
            }
                
            try
            {
              // A row whose marked column would lie at or past the selection end is left
              // unchanged.
              if (i + N < s)
              {
                jifDoc1.insertString(i + 1 + N, "-", deletStylt);
                jifDoc1.remove(i + N, 1);
              }            
            }
            catch (Exception e)
            {
              break Text1_Mark_Go;
            }
            
            i = i + 1 + N; // continue scanning after the marked character
          }
        }
        jiftex1.setSelectionStart(s); 
        RePaint_Immed();
        return;
      }
      
      if (jiftex2.getSelectionStart() != jiftex2.getSelectionEnd())
      {
        int i, N, s = 0;        
        
        i = jiftex2.getSelectionStart();
        s = jiftex2.getSelectionEnd();
            
        N = 0;
        if (show_Lino) N = dKey; // skip the line number prefix

        Text2_Mark_Go:
        {
          while (i < s)
          {
            try
            {
              if (i > 0 && i < s && !jifDoc2.getText(i - 1, 1).startsWith("\n")) {i++; continue;}
            }
            catch (Exception e)
            {
              // Unreadable position: mark it as a row start
            }
                
            try
            {
              if (i + N < s)
              {
                jifDoc2.insertString(i + 1 + N, "-", deletStylt);
                jifDoc2.remove(i + N, 1);
              }            
            }
            catch (Exception e)
            {
              break Text2_Mark_Go;
            }
            
            i = i + 1 + N; // continue scanning after the marked character
          }
        }
        jiftex2.setSelectionStart(s); 
        RePaint_Immed();     
        return; 
      }
    }
      
    // In Toggle Mode
    else
    {
      if (jiftext.getSelectionStart() != jiftext.getSelectionEnd())
      {
        int i, N, s = 0;        
        
        i = jiftext.getSelectionStart();
        s = jiftext.getSelectionEnd();
            
        N = 0;
        // The combined view carries two line numbers per row, so the prefix is twice dKey wide.
        if (show_Lino) N = dKey * 2; // skip both line number prefixes

        Toggle_Mark_Go:
        {
          while (i < s)
          {
            try
            {
              if (i > 0 && i < s && !jifDoct.getText(i - 1, 1).startsWith("\n")) {i++; continue;}
            }
            catch (Exception e)
            {
              // Unreadable position: mark it as a row start
            }
                
            try
            {
              if (i + N < s)
              {
                jifDoct.insertString(i + 1 + N, "-", deletStylt);
                jifDoct.remove(i + N, 1);
              }            
            }
            catch (Exception e)
            {
              break Toggle_Mark_Go;
            }
            
            i = i + 1 + N; // continue scanning after the marked character
          }
        }
        jiftext.setSelectionStart(s);  
        RePaint_Immed();
      }
    }
  }

}
