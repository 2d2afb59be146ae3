package com.dalsalio.dalsalio;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

/**
 * Split pane that shows file or directory comparisons side by side,
 * together, or as folder trees.
 */
public class DalsalioComp extends JSplitPane {
                     public int                     jtex1Pos = -1;
                     public int                     jtex2Pos = -1;
    public Frame           afr;
    public Component       pcom;
                   public JTextArea jiftex1;
                   public JTextArea jiftex2;
                   public JTextArea mrgtext;
  public JScrollPane togp;
  public JGuifScroll lefp;
  public JGuifScroll rigp;
  public JSplitPane  mrgsp;

  public int        divider_Size;
  public JScrollBar guifScroll_Bar;
  public JGuifMeter guiftog_Scm;
  public JGuifMeter guif1st_Scm;
  public JGuifMeter guif2nd_Scm;
  public JScrollBar togpScroll_Bar;
  public JScrollBar sphoScroll_Bar;
  public JScrollBar inhoScroll_Bar;
  public JScrollBar fsveScroll_Bar;
  public JScrollBar ftveScroll_Bar;

  public int             tree_Pos = 0;
  public WriteDialog     writeDialog;
  public DalsalioFolDiff   folDiff;
  public String          sec_pathName;
  public String          sec_mergName;

  public Font  dalsalioMatchfont;
  public Color dalsalioMatchBackg;
  public Color dalsalioMatchColor;
  public Color dalsalioInserBackg;
  public Color dalsalioInserColor;
  public Color dalsalioDeletBackg;
  public Color dalsalioDeletColor;
  public Color dalsalioChangBackg;

  public char[] ddat1;
  public char[] ddat2;
  public Style  matchStylt;
  public Style  inserStylt;
  public Style  deletStylt;

  public boolean split_View = true, split_Vert = true;
  public int     d1in, d2in;
  public boolean compare_Dirs = false;

  public Vector fir_Diffs = new Vector(10, 100);
  public int    fir_lines = 0;
  public Vector sec_Diffs = new Vector(10, 100);
  public int    sec_lines = 0;
  public boolean tog_Ready = true, spl_Ready = true;

                    public String         EOL_options = "\n";
  public Cursor busy_Cursor = new Cursor(Cursor.WAIT_CURSOR);
    public JMenuItem fileSave1AS = createMenuItem(ReBu.grbGet("mi_Sav1A.text"), ReBu.grbGetc("mi_Sav1A.key")),
        fileSave2AS = createMenuItem(ReBu.grbGet("mi_Sav2A.text"), ReBu.grbGetc("mi_Sav2A.key")),
        editCut,
        editPaste,
        editMark,
        editRep1,
        editRep2,
        editSelt,
        editSel1,
        editSel2,
        viewVert,
        viewHori,
        viewToge;
    public JButton markButton, pasteButton, sav1Button, rep1Button, rep2Button, sav2Button;

    public final void Vert_Action( ) {
	if(compare_Dirs) {
		RePaint_Immed();
	    pcom.setCursor(busy_Cursor);
	    // Keep the tree position from whichever view is being left. The maximum test skips a bar
	    // with nothing to scroll.
	    if(!split_View) {
			if (ftveScroll_Bar.getMaximum() > 0)
				tree_Pos = ftveScroll_Bar.getValue();
			}
	    else {
			if (fsveScroll_Bar.getMaximum() > 0)
				tree_Pos = fsveScroll_Bar.getValue();
			}
	    if(!spl_Ready) {
	    	SwingUtilities.invokeLater(new RewrapBarsTask(this));
	    	jtex1Pos = -1;
	    	jtex2Pos = -1;
		    markSecondDiffRegions();
			spl_Ready = true;
	    	guif1st_Scm.setLineCount(fir_lines);
	        guif2nd_Scm.setLineCount(sec_lines);
	        guif1st_Scm.setDiffs(fir_Diffs);
	        guif2nd_Scm.setDiffs(sec_Diffs);
	        guif1st_Scm.setOtherDiffs(sec_Diffs);
	        guif2nd_Scm.setOtherDiffs(fir_Diffs);
		    }
		split_View = true;
		split_Vert = true;
		viewVert.setEnabled(false);
		viewHori.setEnabled(true);
		viewToge.setEnabled(true);
		editSelt.setEnabled(false);
		editSel1.setEnabled(false);
		editSel2.setEnabled(false);
		if (folDiff == null)
			folDiff = new DalsalioFolDiff(this);
		folDiff.buildTreeViews((false));
        SwingUtilities.invokeLater(new SaveSetsTask(this));
		pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		return;
	    }
	editSelt.setEnabled(false);
	editSel1.setEnabled(true);
	editSel2.setEnabled(true);
	// Editing needs a second file path or a merge name, and is never offered for directory
	// comparisons.
	if(compare_Dirs || (sec_pathName == null && sec_mergName == null)) {
		editCut.setEnabled(false);
		editPaste.setEnabled(false);
		editMark.setEnabled(false);
		editRep1.setEnabled(false);
		editRep2.setEnabled(false);
		markButton.setEnabled(false);
		pasteButton.setEnabled(false);
	    rep1Button.setEnabled(false);
	    rep2Button.setEnabled(false);
	} else {
		editCut.setEnabled(true);
		editPaste.setEnabled(true);
		editMark.setEnabled(true);
		markButton.setEnabled(true);
		pasteButton.setEnabled(true);
		// A visible merge pane disables replace and save-as for both sides.
		if (mrgsp.isVisible()) {
		    editRep1.setEnabled(false);
		    editRep2.setEnabled(false);
		    rep1Button.setEnabled(false);
		    rep2Button.setEnabled(false);
		    fileSave1AS.setEnabled(false);
		    fileSave2AS.setEnabled(false);
		    sav1Button.setEnabled(false);
		    sav2Button.setEnabled(false);
		} else {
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
	lefp.setHorizontalScrollBar(sphoScroll_Bar); //  for horiz side-by-side
	rigp.setHorizontalScrollBar(sphoScroll_Bar);
	togp.setHorizontalScrollBar(inhoScroll_Bar); //  for toggled screens
	setOrientation(JSplitPane.HORIZONTAL_SPLIT);
	setDividerSize(divider_Size);
	setDividerLocation(0.5);
	setLeftComponent(lefp);
	setRightComponent(rigp);
	if (!spl_Ready) {     //  split text areas not yet filled
	    jiftex1.setBackground(dalsalioMatchBackg);
	    jiftex2.setBackground(dalsalioMatchBackg);
        int dis, and;
        //  load the text in 64K chunks
        int chunk  = 65536;
        // d1in is the number of chars of ddat1 to show. The first chunk replaces old text and
        // later chunks append. Example: 150000 chars load as 65536, 65536 and 18928.
        for (dis = 0; dis < d1in; dis += chunk) {
            and = (dis + chunk < d1in) ? chunk : d1in - dis;
            if (dis == 0)
                jiftex1.setText(new String(ddat1, dis, and));
            else
                jiftex1.append(new String(ddat1, dis, and));
            }
        chunk  = 65536;
        for (dis = 0; dis < d2in; dis += chunk) {
            and = (dis + chunk < d2in) ? chunk : d2in - dis;
            if (dis == 0)
                jiftex2.setText(new String(ddat2, dis, and));
            else
                jiftex2.append(new String(ddat2, dis, and));
            }

        // Cached text positions refer to the old text, so they are reset after reloading.
        jtex1Pos = -1;
        jtex2Pos = -1;

        // While the merge pane is shown, both sides are read-only.
        if(!mrgsp.isVisible()) {
			jiftex1.setEditable(true);
			jiftex2.setEditable(true);
		    }
		else {
			jiftex1.setEditable(false);
			jiftex2.setEditable(false);
		    }
	    markSecondDiffRegions();
		spl_Ready = true;
    	guif1st_Scm.setLineCount(fir_lines);
        guif2nd_Scm.setLineCount(sec_lines);
        guif1st_Scm.setDiffs(fir_Diffs);
        guif2nd_Scm.setDiffs(sec_Diffs);
        guif1st_Scm.setOtherDiffs(sec_Diffs);
        guif2nd_Scm.setOtherDiffs(fir_Diffs);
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

         FontMetrics fm    = getFontMetrics(dalsalioMatchfont);

    // If an insert or delete background matches the normal background, the meters use the text
    // colors so marks stay visible.
    if (dalsalioInserBackg.equals(dalsalioMatchBackg) ||
        dalsalioDeletBackg.equals(dalsalioMatchBackg)) {
      guiftog_Scm.setForeground( dalsalioInserColor);
      guiftog_Scm.setSecondaryBackground( dalsalioDeletColor);
      guif1st_Scm.setForeground( dalsalioDeletColor);
      guif2nd_Scm.setForeground( dalsalioInserColor);

    } else {
      guiftog_Scm.setForeground( dalsalioInserBackg);
      guiftog_Scm.setSecondaryBackground( dalsalioDeletBackg);
      guif1st_Scm.setForeground( dalsalioDeletBackg);
      guif2nd_Scm.setForeground( dalsalioInserBackg);
    }

    // A change background equal to the normal one is passed as null, so changes get no separate
    // color.
    if (dalsalioChangBackg.equals(dalsalioMatchBackg)) {
      guiftog_Scm.setChangeBackground(null);
      guif1st_Scm.setChangeBackground(null);
      guif2nd_Scm.setChangeBackground(null);

    } else {
      guiftog_Scm.setChangeBackground( dalsalioChangBackg);
      guif1st_Scm.setChangeBackground( dalsalioChangBackg);
      guif2nd_Scm.setChangeBackground( dalsalioChangBackg);
    }
    guiftog_Scm.setBackground( dalsalioMatchBackg);
    guif1st_Scm.setBackground( dalsalioMatchBackg);
    guif2nd_Scm.setBackground( dalsalioMatchBackg);
    guiftog_Scm.setVisible(false);
    guif1st_Scm.setVisible(true);
    guif2nd_Scm.setVisible(true);
	// The position must be read before split_View is forced to true below, because it picks the
	// bar of the view being left.
	int scrollPos = 0;
	if(split_View && spl_Ready)
		scrollPos = guifScroll_Bar.getValue();
	if(!split_View && tog_Ready)
		scrollPos = togpScroll_Bar.getValue();
    split_View = true;
    split_Vert = true;
	pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

	viewVert.setEnabled(false);
	viewHori.setEnabled(true);
	viewToge.setEnabled(true);
    // One scroll step is one line height horizontally and vertically one 'X' width.
    guifScroll_Bar.setUnitIncrement(fm.getHeight());
    sphoScroll_Bar.setUnitIncrement(fm.charWidth('X'));
    // Runs after the current event is handled, once the new layout has been set up.
    SwingUtilities.invokeLater(new PositionRestoreTask(this,scrollPos,this));
    }

    public final void openWebsite( ) {
	RePaint_Immed();
	Browser.openUrl("http://www.product-site.example/");
  }
    public final void Writes_Action( ) {
	RePaint_Immed();
	if (writeDialog == null) {
	    writeDialog = new WriteDialog(afr, true);
	}
	// The dialog is created once and reused. The end-of-line setting changes only if the dialog is
	// accepted.
	writeDialog.setEolOptions(EOL_options);
	writeDialog.showDialog();
	if (!writeDialog.isAccepted()) {
	    return;
	}
	EOL_options = writeDialog.getEolOptions();
    }
public Vector recent1stFilesVec = new Vector(8);
public Vector recent2ndFilesVec = new Vector(8);
public Vector recent1stDirsVec = new Vector(8);
public Vector recent2ndDirsVec = new Vector(8);
/**
 * Entry i of recent1stDirsVec and entry i of recent2ndDirsVec form one pair, so every insert and
 * remove is done on both vectors at the same index. Example: with [A/X, B/Y, A/Z], adding (A,Z)
 * finds A at 0 but Z first at 2, moves on, finds A at 2 with Z at 2, and moves that pair to the
 * front.
 */
public final void addRecentDirs(String file1, String file2){
    //  move the pair to the front of the recent list, keeping at most 8 entries
   int fIndex = 0;
	while(true) {
		int i1st = -1;
		if(fIndex != -1)
	        i1st = recent1stDirsVec.indexOf(file1,fIndex);
		// Vector.indexOf returns -1 when fromIndex is at or past the size, so the size test only
		// repeats that case.
		if(i1st == -1 || fIndex == recent1stDirsVec.size() ){
		        recent1stDirsVec.insertElementAt(file1,0);
		        recent2ndDirsVec.insertElementAt(file2,0);
		        // After inserting at the front, index 8 is the oldest entry beyond the cap of 8,
		        // so it is dropped from both vectors.
		        if(recent1stDirsVec.size() > 8){
		            recent1stDirsVec.removeElementAt(8);
		            recent2ndDirsVec.removeElementAt(8);
		        	}
		        break;
			}
		int i2nd = -1;
        // Searching from i1st means a match here can only be at i1st or later; only an equal index
        // is the same pair.
        i2nd = recent2ndDirsVec.indexOf(file2,i1st);
		if(i2nd == i1st){
	        recent1stDirsVec.removeElementAt(i1st);
	        recent1stDirsVec.insertElementAt(file1,0);
	        recent2ndDirsVec.removeElementAt(i1st);
	        recent2ndDirsVec.insertElementAt(file2,0);
			break;
			}
		// Resume after this hit so a later entry with the same first name but a different partner
		// is still checked.
		fIndex = i1st + 1;
		}
    }
/**
 * Same pairing and cap rules as addRecentDirs, with the searches written out as loops.
 */
public final void addRecentFiles(String file1, String file2){
    //  move the pair to the front of the recent list, keeping at most 8 entries
   int fIndex = 0;
	while(true) {
		if(fIndex < recent1stFilesVec.size()) {
			int i1st = -1;
			for (int l1=fIndex; l1<recent1stFilesVec.size(); l1++) {
				String lfil = (String) recent1stFilesVec.elementAt(l1);
				if (lfil.equals(file1)) {
					i1st = l1;
					break;
					}
				}
			if(i1st == -1) {
		        recent1stFilesVec.insertElementAt(file1,0);
		        recent2ndFilesVec.insertElementAt(file2,0);
		        if(recent1stFilesVec.size() > 8){
		            recent1stFilesVec.removeElementAt(8);
		            recent2ndFilesVec.removeElementAt(8);
		        	}
		        break;
				}
			int i2nd = -1;
			for (int l2=i1st; l2<recent2ndFilesVec.size(); l2++) {
				String lfil = (String) recent2ndFilesVec.elementAt(l2);
				if (lfil.equals(file2)) {
					i2nd = l2;
					break;
					}
				}
			if (i2nd == i1st) {
		        recent1stFilesVec.removeElementAt(i1st);
		        recent1stFilesVec.insertElementAt(file1,0);
		        recent2ndFilesVec.removeElementAt(i1st);
		        recent2ndFilesVec.insertElementAt(file2,0);
				break;
				}
			fIndex = i1st + 1;
			}
		else {
	        recent1stFilesVec.insertElementAt(file1,0);
	        recent2ndFilesVec.insertElementAt(file2,0);
	        if(recent1stFilesVec.size() > 8){
	            recent1stFilesVec.removeElementAt(8);
	            recent2ndFilesVec.removeElementAt(8);
	        	}
	        break;
			}
		}
    }
}
