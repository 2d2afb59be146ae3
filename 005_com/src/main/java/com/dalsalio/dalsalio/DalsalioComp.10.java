package com.dalsalio.dalsalio;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.io.File;
import java.net.URL;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.undo.CannotUndoException;

public class DalsalioComp
extends JSplitPane {

	public static final Color DC_match = new Color( 12,  12,  12);
	public static final Color DC_matcg = new Color(248, 244, 244);
	public static final Color DC_delet = new Color(204, 102,   0);
	public static final Color DC_deleg = new Color(235, 205, 205);
	public static final Color DC_inser = new Color(  0, 102,   0);
	public static final Color DC_inseg = new Color(205, 235, 205);
	public static final Color DC_chang = new Color(205, 205, 245);
	public static final Color DC_selec = new Color(255, 255, 102);
	public static final Color DC_seleg = new Color(105, 105, 240);
	/**
	 * Static and not final, so reassigning one changes the default for every instance.
	 */
	public static Font DF_match = new Font("Monospaced", Font.PLAIN, 12);
	public static Font DF_inser = new Font("Monospaced", Font.PLAIN, 12);
	public static Font DF_delet = new Font("Monospaced", Font.PLAIN, 12);

	public Frame afr;
	public Container gcon;
	public Component pcom; // app component as parent 
	public DalsalioComp this_dalsalio; // to hold top level reference
	public JTextArea jiftext,
					  jiftex1, jiftex2,
					  mrgtext, mrttext;
	/**
	 * -1 means no cached text position. It is set back to -1 whenever the toggle regions are
	 * remarked.
	 */
	public int jtextPos = -1;
	public JScrollPane togp = null;
	public JGuifScroll lefp = null;
	public JGuifScroll rigp = null;
	public JScrollPane mrgp = null;
	public JScrollPane mrtp = null;
	public JSplitPane mrgsp = null;
	public JButton  guiffir_But,
			 guifsec_But,
			 guif1st_But,
			 guifMid_But,
			 guif2nd_But,
			 guifMrg_But;
	// merge selection list
	public JComboBox mrgList;
	public JToolBar guiftolb, // toolbar
			 guifedib, // editbar
			 guifnavb, // navbar
			 guifopvb, // optionsbar
			 guifstyb, // stylebar
			 guifvewb, // viewsbar
			 guifcedb;
	public JScrollBar guifScroll_Bar = null;
	public JGuifMeter guiftog_Scm = null,
			   guif1st_Scm = null,
			   guif2nd_Scm = null;
	// vertical scroll bar of the single (toggle) view
	public JScrollBar togpScroll_Bar = null;
	public JScrollBar inviScroll_Bar = null; // merge
	public JScrollBar mergScroll_Bar = null; // merge
	// Horizontal and tree scroll bars:
	// sphoScroll_Bar: horizontal scroll bar of the toggle pane
	// inhoScroll_Bar: horizontal scroll bar shared by the left and right panes
	// fsveScroll_Bar / ftveScroll_Bar: give the tree position when comparing directories
	public JScrollBar sphoScroll_Bar = null;
	public JScrollBar inhoScroll_Bar = null;
	public JScrollBar fsveScroll_Bar = null;
	public JScrollBar ftveScroll_Bar = null;
	public int tree_Pos = 0; // Trees position
	public StyleDialog styleDialog = null; // Style dialog
	public ToolbarOptsDialog toolbaroptsDialog = null; // Toolbar choices dialog
	public DalsalioFolDiff folDiff = null;
	public String fir_pathName = null,
		   fir_fileName = null,
		   sec_pathName = null,
		   sec_fileName = null,
		   fir_CompareDir = null,
		   sec_CompareDir = null;
		// last selected start points on Compare Dirs menu
	public File last_1cd_Dir = null,
		 last_2cd_Dir = null;
		// font attributes
	public Font dalsalioMatchfont, dalsalioInserfont, dalsalioDeletfont;
	public Color dalsalioMatchBackg, dalsalioMatchColor,
		  dalsalioInserBackg, dalsalioInserColor,
		  dalsalioDeletBackg, dalsalioDeletColor,
		  dalsalioChangBackg,
		  dalsalioSelecBackg, dalsalioSelecColor;
	public char[] ddata;   // raw diff text data
	public Style matchStylt, inserStylt, deletStylt;

	public boolean split_View = true, // true => show split view
			split_Vert = true; // true => show vertical split, else horizontal
	/**
	 * Count of valid chars in ddata. The toggle loader reads exactly dSiz chars from index 0, so
	 * it must not exceed ddata.length.
	 */
	public int dSiz;
	public boolean compare_Dirs = false;

	/*
	 * On-line help components
	 */
	public static Class dalsalioClass;
	public HelpSet dalsalioHS = null;
	public HelpBroker dalsalioHB;
	/*
	 * Toggle diffs
	 */
	public Vector tog_Diffs = new Vector(10, 100),
		   tod_Diffs = new Vector(10, 100);
	public int tog_lines = 0;
	public Vector sec_Diffs = new Vector(10, 100);
	/**
	 * false means that view's text must be rebuilt before it is shown. Toge_Action does the toggle
	 * rebuild lazily.
	 */
	public boolean tog_Ready = true,
			spl_Ready = true; // core toggle and split files ready booleans
	public Cursor busy_Cursor = new Cursor(Cursor.WAIT_CURSOR);
	/**
	 * Built during field initialisation, before any constructor body runs.
	 */
	public JMenuItem fileSave1AS = createMenuItem(ReBu.grbGet("mi_Sav1A.text"),
			ReBu.grbGetc("mi_Sav1A.key")),
			fileSave2AS = createMenuItem(ReBu.grbGet("mi_Sav2A.text"),
							ReBu.grbGetc("mi_Sav2A.key"));
	public JMenuItem editCut, editPaste, editMark,
			editRep1, editRep2, editSelt,
			editSel1, editSel2, viewVert,
			viewHori, viewToge;
	public JCheckBox viewTbar,
			viewEbar;
	public JButton markButton, pasteButton,
			sav1Button, rep1Button,
			rep2Button, sav2Button;

	public final void Styles_Action() {
		RePaint_Immed();
		if (styleDialog == null)
			styleDialog = new StyleDialog(afr, true);
		/*
		 * Pass the default styles to the dialog
		 */
		styleDialog.setMatchBackground(DC_matcg);
		styleDialog.setMatchColor(DC_match);
		styleDialog.setInsertBackground(DC_inseg);
		styleDialog.setInsertColor(DC_inser);
		styleDialog.setDeleteBackground(DC_deleg);
		styleDialog.setDeleteColor(DC_delet);
		styleDialog.setChangeBackground(DC_chang);
		styleDialog.setSelectionBackground(DC_seleg);
		styleDialog.setSelectionColor(DC_selec);
		styleDialog.setMatchFont(DF_match);
		styleDialog.setInsertFont(DF_inser);
		styleDialog.setDeleteFont(DF_delet);
		styleDialog.showDialog();
		// On cancel every current style field and component colour stays as it was.
		if (!styleDialog.isAccepted()) return; // dialog returned cancel
		/*
		 * Get data back from dialog
		 */
		dalsalioMatchfont = styleDialog.getMatchFont();
		dalsalioInserfont = styleDialog.getInsertFont();
		dalsalioDeletfont = styleDialog.getDeleteFont();
		dalsalioMatchBackg = styleDialog.getMatchBackground();
		dalsalioMatchColor = styleDialog.getMatchColor();
		dalsalioInserBackg = styleDialog.getInsertBackground();
		dalsalioInserColor = styleDialog.getInsertColor();
		dalsalioDeletBackg = styleDialog.getDeleteBackground();
		dalsalioDeletColor = styleDialog.getDeleteColor();
		dalsalioChangBackg = styleDialog.getChangeBackground();
		dalsalioSelecBackg = styleDialog.getSelectionBackground();
		dalsalioSelecColor = styleDialog.getSelectionColor();
		// The fonts must be read back before this, since it uses the new dalsalio*font values.
		applyDiffFontStyles();
		// core background for all forms - single and differences view
		jiftext.setBackground(dalsalioMatchBackg);
		mrgtext.setBackground(dalsalioMatchBackg);
		mrttext.setBackground(dalsalioMatchBackg);
		mrgp.setBackground(dalsalioMatchBackg);
		mrtp.setBackground(dalsalioMatchBackg);
		jiftex1.setBackground(dalsalioMatchBackg);
		jiftex2.setBackground(dalsalioMatchBackg);
		// selection colours
		jiftext.setSelectionColor(dalsalioSelecBackg);
		jiftex1.setSelectionColor(dalsalioSelecBackg);
		jiftex2.setSelectionColor(dalsalioSelecBackg);
		mrgtext.setSelectionColor(dalsalioSelecBackg);
		mrttext.setSelectionColor(dalsalioSelecBackg);
		// colours for the core background differences
		if (dalsalioInserBackg.equals(dalsalioMatchBackg)
				|| dalsalioDeletBackg.equals(dalsalioMatchBackg)) {
			// a diff background matches the core - use the text colours
			guiftog_Scm.setForeground(dalsalioInserColor);
			guiftog_Scm.setDeleteColor(dalsalioDeletColor);
			guif1st_Scm.setForeground(dalsalioDeletColor);
			guif2nd_Scm.setForeground(dalsalioInserColor);
		} else {
			// distinct diff backgrounds - use them
			guiftog_Scm.setForeground(dalsalioInserBackg); // "insert" colour
			guiftog_Scm.setDeleteColor(dalsalioDeletBackg); // "delete" colour
			guif1st_Scm.setForeground(dalsalioDeletBackg); // "delete" colour
			guif2nd_Scm.setForeground(dalsalioInserBackg); // "insert" colour
		}
		// A change background equal to the match background is passed as null rather than as a
		// colour that would blend into the meter background.
		if (dalsalioChangBackg.equals(dalsalioMatchBackg)) {
			guiftog_Scm.setChangeColor(null);
			guif1st_Scm.setChangeColor(null);
			guif2nd_Scm.setChangeColor(null);
		} else {
			guiftog_Scm.setChangeColor(dalsalioChangBackg);
			guif1st_Scm.setChangeColor(dalsalioChangBackg);
			guif2nd_Scm.setChangeColor(dalsalioChangBackg);
		}
		guiftog_Scm.setBackground(dalsalioMatchBackg);
		guif1st_Scm.setBackground(dalsalioMatchBackg);
		guif2nd_Scm.setBackground(dalsalioMatchBackg);
		// panel components
		guifMrg_But.setBackground(dalsalioMatchBackg);
		guifMrg_But.setForeground(dalsalioMatchColor);
		mrgList.setBackground(dalsalioMatchBackg);
		mrgList.setForeground(dalsalioMatchColor);
		guiffir_But.setForeground(dalsalioDeletColor);
		guiffir_But.setBackground(dalsalioDeletBackg);
		guifsec_But.setForeground(dalsalioInserColor);
		guifsec_But.setBackground(dalsalioInserBackg);
		guif1st_But.setForeground(dalsalioDeletColor);
		guifMid_But.setForeground(dalsalioMatchColor);
		guif2nd_But.setForeground(dalsalioInserColor);
		// Re-running the current view action reapplies the new styles to the displayed text.
		if (!split_View) {
			// toggle shown - set all current colours
			StyleConstants.setForeground(matchStylt, dalsalioMatchColor);
			StyleConstants.setForeground(inserStylt, dalsalioInserColor);
			StyleConstants.setForeground(deletStylt, dalsalioDeletColor);
			Toge_Action(); // re-jig toggle styles
		} else {
			// split view - set all current colours
			StyleConstants.setForeground(matchStylt, dalsalioMatchColor);
			StyleConstants.setForeground(inserStylt, dalsalioMatchColor);
			StyleConstants.setForeground(deletStylt, dalsalioDeletColor);
			if (!split_Vert)
				Hori_Action(); // re-jig split with new styles
			else
				Vert_Action(); // re-jig split with new styles
		}
	}

	public final void showHelp() {
		RePaint_Immed();
		// The help set is built once and reused, but a new broker is still made on each call.
		if (dalsalioHS == null) {
			try {
				// dalsalioClass is loaded on first use and cached in the static field for later
				// calls.
				ClassLoader dalsalioCL = 
					(dalsalioClass == null ? 
						(dalsalioClass = loadClass("com.dalsalio.dalsalio.DalsalioComp"))
							: dalsalioClass).getClassLoader();
				// This is a relative name, so it resolves against the package of the runtime
				// class.
				URL dalsalioURLName = getClass().getResource("help/DalsalioHelp.hs");
				dalsalioHS = new HelpSet(dalsalioCL,
						dalsalioURLName);
			} catch (Exception ee) {
				System.err.println("Help Set help/DalsalioHelp not found");
				return;
			} catch (java.lang.ExceptionInInitializerError ie) {
				System.err.println("initialization error:");
				ie.getException().printStackTrace();
			}
		}
		dalsalioHB = dalsalioHS.createHelpBroker();
		dalsalioHB.setCurrentView("Index");
		dalsalioHB.setCurrentID("support");
		dalsalioHB.setDisplayed(true);
	}

	public final void Swap_Action() {
		String saveSwapDir;
		if (!compare_Dirs) {
			/*
			 * Swap files - exit if no pair loaded
			 */
			if (fir_pathName == null || sec_pathName == null) return;
			saveSwapDir = fir_pathName;
			fir_pathName = sec_pathName;
			sec_pathName = saveSwapDir;
			saveSwapDir = fir_fileName;
			fir_fileName = sec_fileName;
			sec_fileName = saveSwapDir;
			// Recents are stored in the swapped order before the compare reruns.
			addRecentFiles(fir_pathName, sec_pathName);
			saveRecents();
			buildRecentFileMenus(); // rebuild pathname menu
			// Use the usual compare procedure for files
			compareFiles();
		} else {
			/*
			 * Swap directories - exit if no pair loaded
			 */
			if (fir_CompareDir == null || sec_CompareDir == null) return;
			saveSwapDir = fir_CompareDir;
			fir_CompareDir = sec_CompareDir;
			sec_CompareDir = saveSwapDir;
			// Keeps the compare-dirs menu start points in step with the swap.
			last_1cd_Dir = new File(fir_CompareDir);
			last_2cd_Dir = new File(sec_CompareDir);
			addRecentDirs(fir_CompareDir, sec_CompareDir);
			saveRecents();
			buildRecentDirMenus(); // rebuild pathname menu
			// Use the usual compare procedure for directories
			Dir_CompSel_Action();
		}
	}

	public final void Toge_Action() {
		
		if (compare_Dirs) {
			RePaint_Immed();
			pcom.setCursor(busy_Cursor); // set busy mouse cursor
			if (!split_View) {
				// Saves the tree position of the view being left before split_View changes. A zero
				// maximum means no trees are loaded, and tree_Pos is then kept.
				if (ftveScroll_Bar.getMaximum() > 0) // Trees present
					tree_Pos = ftveScroll_Bar.getValue(); // Save current position
			} else {
				if (fsveScroll_Bar.getMaximum() > 0) // Trees present
					tree_Pos = fsveScroll_Bar.getValue(); // Save current position
			}
			// Do a lazy toggle load if necessary
			if (!tog_Ready) {
				SwingUtilities.invokeLater(new TogeReadyTask(this));
				jtextPos = -1;
				markToggleDiffRegions();
				tog_Ready = true;
				guiftog_Scm.setLineCount(tog_lines);
				guiftog_Scm.setTogDiffs(tog_Diffs);
				guiftog_Scm.setTodDiffs(tod_Diffs);
				guiftog_Scm.setSecDiffs(sec_Diffs);
			}
			split_View = false;
			viewVert.setEnabled(true);
			viewHori.setEnabled(true);
			viewToge.setEnabled(false);
			editSelt.setEnabled(false);
			editSel1.setEnabled(false);
			editSel2.setEnabled(false);
			if (folDiff == null)
				folDiff = new DalsalioFolDiff(this);
			folDiff.buildTreeViews(false); // trees
			SwingUtilities.invokeLater(new TogeFolderTask(this));
			// The default cursor comes back before the queued TogeFolderTask runs.
			pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			return;
		}
		// Of the edit and file actions only editSelt stays enabled here; the per-file select,
		// replace and save-as actions are turned off.
		editSelt.setEnabled(true);
		editSel1.setEnabled(false);
		editSel2.setEnabled(false);
		editRep1.setEnabled(false);
		editRep2.setEnabled(false);
		rep1Button.setEnabled(false);
		rep2Button.setEnabled(false);
		fileSave1AS.setEnabled(false);
		fileSave2AS.setEnabled(false);
		sav1Button.setEnabled(false);
		sav2Button.setEnabled(false);
		// Merge editing actions are on only while the merge split is visible.
		if (mrgsp.isVisible()) {
			editCut.setEnabled(true);
			editPaste.setEnabled(true);
			editMark.setEnabled(true);
			markButton.setEnabled(true); // mark merge
			pasteButton.setEnabled(true); // paste to merge
		} else {
			editCut.setEnabled(false);
			editPaste.setEnabled(false);
			editMark.setEnabled(false);
			markButton.setEnabled(false);
			pasteButton.setEnabled(false);
		}
		// Fix up scroll-bars
		lefp.setHorizontalScrollBar(inhoScroll_Bar);
		rigp.setHorizontalScrollBar(inhoScroll_Bar);
		togp.setHorizontalScrollBar(sphoScroll_Bar);
		// Collapses the split to just the toggle pane, with no divider, the divider at 0.0 and the
		// right side empty.
		setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		setDividerSize(0);
		setDividerLocation(0.0);
		setLeftComponent(togp);
		setRightComponent(null);
		// Do a lazy toggle load if necessary
		if (!tog_Ready) {
			// insert data into the textArea here
			jiftext.setBackground(dalsalioMatchBackg);
			// The raw diff text goes in as chunks of at most 65536 chars, the first through
			// setText and the rest through append. For dSiz = 150000 that is 65536 (set), 65536
			// (append), then 18928 (append). With dSiz of 0 the loop does not run and the area
			// keeps its previous text.
			int appEnd = 65536;
			for (int idata = 0; idata < dSiz; idata += appEnd)
				if (idata + appEnd < dSiz)
					if (idata == 0)
						jiftext.setText(new String(ddata, idata, appEnd));
					else
						jiftext.append(new String(ddata, idata, appEnd));
				else if (idata == 0)
					jiftext.setText(new String(ddata, idata, dSiz - idata));
				else
					jiftext.append(new String(ddata, idata, dSiz - idata));
			jtextPos = -1; // reset cached text position
			markToggleDiffRegions();
			tog_Ready = true;
			guiftog_Scm.setLineCount(tog_lines);
			guiftog_Scm.setTogDiffs(tog_Diffs);
			guiftog_Scm.setTodDiffs(tod_Diffs);
			guiftog_Scm.setSecDiffs(sec_Diffs);
		}
		// The busy cursor is set only after any lazy load above, and it is cleared at both points
		// below.
		pcom.setCursor(busy_Cursor); // set busy mouse cursor
		// Ready to work on toggle display
		jiftext.setFont(dalsalioMatchfont);
		mrttext.setFont(dalsalioMatchfont);
		jiftext.getCaret().setVisible(true);
		// colours for the core background differences
		if (dalsalioInserBackg.equals(dalsalioMatchBackg)
				|| dalsalioDeletBackg.equals(dalsalioMatchBackg)) {
			// a diff background matches the core - use the text colours
			guiftog_Scm.setForeground(dalsalioInserColor);
			guiftog_Scm.setDeleteColor(dalsalioDeletColor);
			guif1st_Scm.setForeground(dalsalioDeletColor);
			guif2nd_Scm.setForeground(dalsalioInserColor);
		} else {
			// distinct diff backgrounds - use them
			guiftog_Scm.setForeground(dalsalioInserBackg); // add colour
			guiftog_Scm.setDeleteColor(dalsalioDeletBackg); // del colour
			guif1st_Scm.setForeground(dalsalioDeletBackg); // del colour
			guif2nd_Scm.setForeground(dalsalioInserBackg); // add colour
		}
		if (dalsalioChangBackg.equals(dalsalioMatchBackg)) {
			guiftog_Scm.setChangeColor(null);
			guif1st_Scm.setChangeColor(null);
			guif2nd_Scm.setChangeColor(null);
		} else {
			guiftog_Scm.setChangeColor(dalsalioChangBackg);
			guif1st_Scm.setChangeColor(dalsalioChangBackg);
			guif2nd_Scm.setChangeColor(dalsalioChangBackg);
		}
		guiftog_Scm.setBackground(dalsalioMatchBackg);
		guiftog_Scm.setVisible(true);
		guif1st_Scm.setVisible(false);
		guif2nd_Scm.setVisible(false);
		applyDiffFontStyles();
		StyleConstants.setForeground(matchStylt, dalsalioMatchColor);
		StyleConstants.setForeground(inserStylt, dalsalioInserColor);
		StyleConstants.setForeground(deletStylt, dalsalioDeletColor);
		FontMetrics fm = getFontMetrics(dalsalioMatchfont);
		// single merge pane when the merge is shown
		if (mrgsp.isVisible()) {
			mrgp.setVerticalScrollBar(inviScroll_Bar);
			mrtp.setVerticalScrollBar(mergScroll_Bar);
			mrgsp.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
			mrgsp.setDividerSize(0);
			mrgsp.setLeftComponent(mrtp);
			mrgsp.setRightComponent(null);
			gcon.validate();
		}
		/*
		 * Remember the current place in the text
		 */
		int topPos = 0;
		// This must run before split_View is forced false below, since it picks the scroll bar of
		// the view being left. tog_Ready is always true here because the lazy load above sets it,
		// so the second test depends only on split_View.
		if (split_View && spl_Ready)
			topPos = guifScroll_Bar.getValue();
		if (!split_View && tog_Ready)
			topPos = togpScroll_Bar.getValue();
		split_View = false; // *** Force single view ***
		pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		/*
		 * Swap in the scroll bar of the single view
		 */
		guifScroll_Bar.setVisible(false);
		togpScroll_Bar.setVisible(true);
		viewVert.setEnabled(true);
		viewHori.setEnabled(true);
		viewToge.setEnabled(false); // disable the toggle reset option
		// Scroll steps are one line height vertically and one 'X' width horizontally in the match
		// font.
		togpScroll_Bar.setUnitIncrement(fm.getHeight()); // line height...
		sphoScroll_Bar.setUnitIncrement(fm.charWidth('X'));
		pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		/*
		 * Scroll to the saved position once pending events
		 * have been processed
		 */
		SwingUtilities.invokeLater(new TogeScrollTask(this, topPos, this));
	}

	public final void showToolbarOptions() {
		RePaint_Immed();
		if (toolbaroptsDialog == null)
			toolbaroptsDialog = new ToolbarOptsDialog(afr, true, this_dalsalio);
		toolbaroptsDialog.showDialog();
		// Visibility is taken from the check boxes whether or not the dialog was accepted.
		rewrapBarsDefault();
		/*
		 * Show the tool bars chosen in the dialog
		 */
		guiftolb.setVisible(viewTbar.isSelected());
		guifedib.setVisible(viewEbar.isSelected());
		guifopvb.setVisible(viewObar.isSelected());
		guifstyb.setVisible(viewYbar.isSelected());
		guifvewb.setVisible(viewVbar.isSelected());
		guifnavb.setVisible(viewNbar.isSelected());
		// The merge list follows the navigation bar's check box.
		mrgList.setVisible(viewNbar.isSelected());
		guifcedb.setVisible(viewCbar.isSelected());
		/*
		 * Re-layout for the changed tool bars
		 */
		gcon.invalidate();
		gcon.validate();
	}

	public final void showFolderDiff() {
		RePaint_Immed();
		if (folDiff == null) folDiff = new DalsalioFolDiff(this);
		folDiff.loadAndShowResults();
	}

	public final void Undo_Action() {
		// The merge pane takes priority. Undo applies only when a merge text area, or in split
		// view one of the two file text areas, has focus; toggle view without the merge does
		// nothing.
		if (mrgsp.isVisible()) {
			if (mgext_hasFocus || mtext_hasFocus) {
		            try {
		                undo.undo();
		            } catch (CannotUndoException ex) {
		                System.out.println("Unable to undo: " + ex);
		            }
		            // Menu states are refreshed even when the undo failed.
		            updateUndoState();
		            updateRedoMenu();
			}
		} else {
			if (split_View) {
				if (jtex1_hasFocus || jtex2_hasFocus) {
			            try {
			                undo.undo();
			            } catch (CannotUndoException ex) {
			                System.out.println("Unable to undo: " + ex);
			            }
			            updateUndoState();
			            updateRedoMenu();
				}
			}
		}
	}

	public final void updateUndoState() {
		if (undo.canUndo()) {

			editUndo.setEnabled(true);
			editUndo.setText(undo.getUndoPresentationName());
			/*
			 * Update file states here - using merge or split focus
			 */
			if (mrgsp.isVisible()) {
				if (mgext_hasFocus || mtext_hasFocus)
					merge_Is_Dirty = true;
			} else {
				if (split_View) {
					if (jtex1_hasFocus) {
						fir_Is_Dirty = true;
						if (show_Idif) {
							startHiding(true);
						}
					}
					if (jtex2_hasFocus) {
						sec_Is_Dirty = true;
						if (show_Idif) {
							startHiding(true);
						}
					}
				}
			}
		} else {
			editUndo.setEnabled(false);
			// Resets the label that was replaced by the presentation name above.
			editUndo.setText("Undo");
		}
	}
}
