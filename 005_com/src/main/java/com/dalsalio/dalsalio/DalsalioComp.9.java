package com.dalsalio.dalsalio;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.File;
import java.net.URL;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.plaf.TextUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.Position;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

public class DalsalioComp extends JSplitPane
{
	public Frame afr;

	public Component pcom;

	public JTextArea 	jiftext, jiftex1, jiftex2;

	public JScrollPane mrgp = null;
	public JScrollPane mrtp = null;
	public JScrollBar inviScroll_Bar = null;
	public JScrollBar mergScroll_Bar = null;
	public JSplitPane mrgsp = null;
	public JComboBox mrgList;
	public int rats;
	public boolean guif1st_But_WasSelected = true;
	public boolean guif2nd_But_WasSelected = false;
	public String shiftPos = "Drive"; // or "Neutral" or "Reverse"

	public FileComboDialog surecomboDialog = null;
	public DalsalioMerge gufMerge = null;

	public String Compare_Act_Next = null;
	public String fir_pathName = null;
	public String sec_pathName = null;
	public String par_pathName = null;
	public String par_fileName = null;
	public File last_par_Pth = null;

	public Font		dalsalioMatchfont;
	public Font		dalsalioInserfont;
	public Font		dalsalioDeletfont;
	public Document	jifDoct;
	public Style matchStylt, inserStylt, deletStylt;

	public Document	jifDoc1, jifDoc2;
	public boolean		split_View = true;
	public int longli1, longli2;
	public boolean compare_Dirs = false;
	public Vector histFirFilesVec = new Vector(20);
	public Vector histSecFilesVec = new Vector(20);
	public Vector histParFilesVec = new Vector(20);

	public HelpSet  dalsalioHS = null;
	public HelpBroker dalsalioHB;

	public static boolean merge_Is_Dirty = false;
	public int merge_Block_Index= 0;
	/**
	 * These vectors start at 10 entries and grow by 100 at a time.
	 */
	public Vector fir_Diffs = new Vector(10, 100), sec_Diffs = new Vector(10, 100), tod_Diffs = new Vector(10, 100), tog_Diffs = new Vector(10, 100);
	public int fir_Diffs_Index = -1, tog_Diffs_Index = -1;
	public int tog_lines = 0; // for toggle diffs
	public int fir_lines = 0;
	public int sec_lines = 0;
	public boolean mergeDone = false;
	public int merge_Way;

	public JMenuItem editSelt, editSel1, editSel2;
	public JCheckBoxMenuItem viewFopc; // for file option show
	public JMenuItem		toolShiR, toolShiN, toolShiD;
	public JButton shifButton;

	public static Class dalsalioClass;


	/*
	 * Either launches the merge editor or, once the merge is done, saves the merge.
	 */
	public final void mergeOrSaveAction() {
		// Both button flags are cleared even when the merge pane is hidden and nothing else
		// happens.
		guif1st_But_WasSelected = false;
		guif2nd_But_WasSelected = false;
		if (!mrgsp.isVisible()) {
			return;
		}
		if (!mergeDone) {// Launch Merge Editor not yet done for this compare
			if (gufMerge == null) gufMerge = new DalsalioMerge(this);
			gufMerge.openEditor();
		} else {
			SavMerg_Action();
			// merge_Is_Dirty is static, so this clears it for every DalsalioComp instance.
			merge_Is_Dirty = false; // Just Did Manual Save File
		}
	}

	/*
	 * Shows the merge editor, creating it on first use.
	 */
	public final void showMergeEditor() {
		if (gufMerge == null) gufMerge = new DalsalioMerge(this);
		gufMerge.showEditor();
	}

	/*
	 * Copies the match, insert and delete fonts into their text styles.
	 */
	public final void applyDiffFontStyles() {

		StyleConstants.setFontFamily  (matchStylt, dalsalioMatchfont.getName());
		StyleConstants.setFontSize(   matchStylt, dalsalioMatchfont.getSize());
		// getStyle() is a bit mask. BOLD|ITALIC sets both flags. Each flag is also set to false
		// explicitly, so a style from an earlier font does not carry over.
		if ((dalsalioMatchfont.getStyle() & Font.BOLD) != 0) {
			StyleConstants.setBold(   matchStylt, true);
		} else {
			StyleConstants.setBold(   matchStylt, false);
		}
		if ((dalsalioMatchfont.getStyle() & Font.ITALIC) != 0) {
			StyleConstants.setItalic( matchStylt, true);
		} else {
			StyleConstants.setItalic( matchStylt, false);
		}

		StyleConstants.setFontFamily  (inserStylt, dalsalioInserfont.getName());
		StyleConstants.setFontSize(   inserStylt, dalsalioInserfont.getSize());
		if ((dalsalioInserfont.getStyle() & Font.BOLD) != 0) {
			StyleConstants.setBold(   inserStylt, true);
		} else {
			StyleConstants.setBold(   inserStylt, false);
		}
		if ((dalsalioInserfont.getStyle() & Font.ITALIC) != 0) {
			StyleConstants.setItalic( inserStylt, true);
		} else {
			StyleConstants.setItalic( inserStylt, false);
		}

		StyleConstants.setFontFamily  (deletStylt, dalsalioDeletfont.getName());
		StyleConstants.setFontSize(   deletStylt, dalsalioDeletfont.getSize());
		if ((dalsalioDeletfont.getStyle() & Font.BOLD) != 0) {
			StyleConstants.setBold(   deletStylt, true);
		} else {
			StyleConstants.setBold(   deletStylt, false);
		}
		if ((dalsalioDeletfont.getStyle() & Font.ITALIC) != 0) {
			StyleConstants.setItalic( deletStylt, true);
		} else {
			StyleConstants.setItalic( deletStylt, false);
		}
	}

	public char[] ddata, ddat1, ddat2;
	public int dSiz, d1in, d2in, dKey, lastnew;

	/*
	 * Split view: records, for each diff block of the first and the second file, its start position,
	 * its line numbers and its end position, and tracks the longest line of each file.
	 */
	public final void markSecondDiffRegions() {
		/*
		 * Diff blocks of the first file
		 */
		jifDoc1 = jiftex1.getDocument();
		int		align = 1;
			lastnew = 0;
			longli1 = 0;
		if (compare_Dirs) {
			editSelt.setEnabled(false);
			editSel1.setEnabled(false);
			editSel2.setEnabled(false);
		} else {
			editSelt.setEnabled(false);
			editSel1.setEnabled(true);
			editSel2.setEnabled(true);
		}
		if (fir_Diffs.size() > 0) {
			fir_Diffs.removeAllElements();
		}
		boolean spell = false;
		// -1 is restored each time the regions are rebuilt.
		fir_Diffs_Index = -1;
		fir_lines = 0;
		int pcln = 0;
		int conz;
		// A line starts at offset 0 or right after a '\n'. Only those offsets are examined; every
		// other character is skipped.
		for (conz = 0; conz<d1in; conz++) {
			align = 0;
			if (conz > 0) {
				if (ddat1[conz-1] == '\n') {
					align = 1;
					// This measures the line just ended, including its '\n'. For "ab\ncd\n", at
					// offset 3 the length is 3 - 0 = 3. A final line with no later line start is
					// never measured.
					if (longli1 < conz - lastnew) {
						longli1 = conz - lastnew;
					}
					lastnew = conz;
				}
			} else {
				align = 1;
			}
			if (align == 0) continue;
			fir_lines += 1;
			// A '|' in column 0 marks a changed line. The first one in a block opens the block and
			// records its start position and line number. A later one in a block opened by '<'
			// fills pcln.
			if (ddat1[conz] == '|') {
				if (!spell) {
					spell = true;
					pcln = fir_lines;
					try {
						Position d1oset = jifDoc1.createPosition(conz);
						fir_Diffs.addElement(d1oset);
						fir_Diffs.addElement(new Integer(fir_lines));
					}
					catch (Exception p0a) { // BadLocation
						JOptionPane.showMessageDialog(pcom, p0a.getClass().getName() + ": " + p0a.getMessage(), "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
					}
				} else {
					if (pcln == 0) {
						pcln = fir_lines;
					}
				}
				continue;
			}
			// Deletes are marked dKey characters into the line, not in column 0. The start
			// position is therefore taken at that offset.
			if (ddat1[conz+dKey] == '<') { // Delete
				if (!spell) {
					spell = true;
					try {
						Position d1oset = jifDoc1.createPosition(conz+dKey);
						fir_Diffs.addElement(d1oset);
						fir_Diffs.addElement(new Integer(fir_lines));
					}
					catch (Exception p0a) { // BadLocation
						JOptionPane.showMessageDialog(pcom, p0a.getClass().getName() + ": " + p0a.getMessage(), "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
					}
				}
				continue;
			}
			// The first line without a marker closes the block. The block gets its line number
			// (pcln if a '|' line was seen, else this line), then a position at conz-1, the '\n'
			// ending the block's last line. Each block adds four entries in the order position,
			// Integer, Integer, position.
			if (spell) {
				spell = false;

				if (pcln == 0) {
					fir_Diffs.addElement(new Integer(fir_lines));
				} else {
					fir_Diffs.addElement(new Integer(pcln));
				}
				pcln = 0;

				try {
					Position d1oset = jifDoc1.createPosition(conz-1);
					fir_Diffs.addElement(d1oset);
				}
				catch (Exception p0a) { // BadLocation
					JOptionPane.showMessageDialog(pcom, p0a.getClass().getName() + ": " + p0a.getMessage(), "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
				}
				continue;
			}
		}
		// A block still open at the end of the text is closed here. conz equals d1in, so the end
		// position is the last character.
		if (spell) {
			spell = false;
		if (pcln == 0) {
				fir_Diffs.addElement(new Integer(fir_lines));
			} else {
				fir_Diffs.addElement(new Integer(pcln));
			}
			pcln = 0;
			try {
				Position d1oset = jifDoc1.createPosition(conz-1);
				fir_Diffs.addElement(d1oset);
			}
			catch (Exception p0a) { // BadLocation
				JOptionPane.showMessageDialog(pcom, p0a.getClass().getName() + ": " + p0a.getMessage(), "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
			}
		}
		/*
		 * Diff blocks of the second file
		 */
		jifDoc2 = jiftex2.getDocument();
		align = 1;
		lastnew = 0;
		longli2 = 0;
		if (sec_Diffs.size() > 0) {
			sec_Diffs.removeAllElements();
		}
		spell = false;
		sec_lines = 0;
		pcln = 0;
		for (conz = 0; conz<d2in; conz++) {
			align = 0;
			if (conz > 0) {
				if (ddat2[conz-1] == '\n') {
					align = 1;
					if (longli2 < conz - lastnew) {
						longli2 = conz - lastnew;
					}
					lastnew = conz;
				}
			} else {
				align = 1;
			}
			if (align == 0) continue;
			sec_lines += 1;
			if (ddat2[conz] == '|') {
				if (!spell) {
					spell = true;
					pcln = sec_lines;
					try {
						Position d1oset = jifDoc2.createPosition(conz);
						sec_Diffs.addElement(d1oset);
						sec_Diffs.addElement(new Integer(sec_lines));
					}
					catch (Exception p0a) { // BadLocation
						JOptionPane.showMessageDialog(pcom, p0a.getClass().getName() + ": " + p0a.getMessage(), "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
					}
				} else {
					if (pcln == 0) {
						pcln = sec_lines;
					}
				}
				continue;
			}
			// This mirrors the first-file scan, except that the second file marks its own lines
			// with '>' instead of '<'.
			if (ddat2[conz+dKey] == '>') { // Insert
				if (!spell) {
					spell = true;
					try {
						Position d1oset = jifDoc2.createPosition(conz+dKey);
						sec_Diffs.addElement(d1oset);
						sec_Diffs.addElement(new Integer(sec_lines));
					}
					catch (Exception p0a) { // BadLocation
						JOptionPane.showMessageDialog(pcom, p0a.getClass().getName() + ": " + p0a.getMessage(), "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
					}
				}
				continue;
			}
			if (spell) {
				spell = false;
				if (pcln == 0) {
					sec_Diffs.addElement(new Integer(sec_lines));
				} else {
					sec_Diffs.addElement(new Integer(pcln));
				}
				pcln = 0;
				try {
					Position d1oset = jifDoc2.createPosition(conz-1);
					sec_Diffs.addElement(d1oset);
				}
				catch (Exception p0a) { // BadLocation
					JOptionPane.showMessageDialog(pcom, p0a.getClass().getName() + ": " + p0a.getMessage(), "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
				}
				continue;
			}
		}
		if (spell) {
			spell = false;
			if (pcln == 0) {
				sec_Diffs.addElement(new Integer(sec_lines));
			} else {
				sec_Diffs.addElement(new Integer(pcln));
			}
			pcln = 0;
			try {
				Position d1oset = jifDoc2.createPosition(conz-1);
				sec_Diffs.addElement(d1oset);
			}
			catch (Exception p0a) { // BadLocation
				JOptionPane.showMessageDialog(pcom, p0a.getClass().getName() + ": " + p0a.getMessage(), "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/*
	 * Toggle view: records, for each diff block, its start position, its line numbers and its end position.
	 * tod_Diffs also holds the line where the inserted part of a changed block begins (0 for pure inserts).
	 */
	public final void markToggleDiffRegions() {
		jifDoct = jiftext.getDocument();
		int		align = 1;
		if (compare_Dirs) {
			editSelt.setEnabled(false);
			editSel1.setEnabled(false);
			editSel2.setEnabled(false);
		} else {
			editSelt.setEnabled(true);
			editSel1.setEnabled(false);
			editSel2.setEnabled(false);
		}
		// tod_Diffs is filled only together with tog_Diffs, so testing one size is enough to clear
		// both.
		if (tog_Diffs.size() > 0) {
			tog_Diffs.removeAllElements();
			tod_Diffs.removeAllElements();
		}
		boolean spell = false;
		tog_Diffs_Index = -1;
		tog_lines = 0;
		int pcln = 0;
		int dele = 0;
		int conz;
		for (conz = 0; conz<dSiz; conz++) {
			align = 0;
			if (conz > 0) {
				if (ddata[conz-1] == '\n') {
					align = 1;
				}
			} else {
				align = 1;
			}
			if (align == 0) continue;
			tog_lines += 1;
			// The toggle text has its marker 2 * dKey characters into each line. A ' ' there is a
			// matching line, which closes any open block.
			if (ddata[conz+dKey+dKey] == ' ') { // Match
				if (spell) {
					spell = false;
					tog_Diffs.addElement(new Integer(tog_lines));
					if (pcln == 0) {
						tod_Diffs.addElement(new Integer(tog_lines));
					} else {
						tod_Diffs.addElement(new Integer(pcln));
					}
					pcln = 0;
					dele = 0;
					try {
						Position d1oset = jifDoct.createPosition(conz-1);
						tog_Diffs.addElement(d1oset);
						// Both vectors hold the same Position object, so both follow later edits
						// to the document alike.
						tod_Diffs.addElement(d1oset);
					}
					catch (Exception p0a) { // BadLocation
						JOptionPane.showMessageDialog(pcom, p0a.getClass().getName() + ": " + p0a.getMessage(), "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
					}
				}
				continue;
			}
			// There is no continue here, so a delete line also reaches the insert test below.
			// Lines with any other marker neither open nor close a block.
			if (ddata[conz+dKey+dKey] == '<' && !spell) { // Delete
				spell = true;
				dele = 1;
				try {
					Position d1oset = jifDoct.createPosition(conz);
					tog_Diffs.addElement(d1oset);
					tog_Diffs.addElement(new Integer(tog_lines));
					tod_Diffs.addElement(d1oset);
					tod_Diffs.addElement(new Integer(tog_lines));
				}
				catch (Exception p0a) { // BadLocation
					JOptionPane.showMessageDialog(pcom, p0a.getClass().getName() + ": " + p0a.getMessage(), "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
				}
			}
			if (ddata[conz+dKey+dKey] == '>') { // Insert
				if (!spell) {
					spell = true;
					try {
						Position d1oset = jifDoct.createPosition(conz);
						tog_Diffs.addElement(d1oset);
						tog_Diffs.addElement(new Integer(tog_lines));
						tod_Diffs.addElement(d1oset);
						// In tod_Diffs, 0 here marks a block that begins with inserts. A block
						// that begins with deletes gets its start line instead.
						tod_Diffs.addElement(new Integer(0));
					}
					catch (Exception p0a) { // BadLocation
						JOptionPane.showMessageDialog(pcom, p0a.getClass().getName() + ": " + p0a.getMessage(), "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
					}
				} else {
					// Only the first '>' line after a delete run is recorded. It becomes the
					// block's second line number in tod_Diffs, where the inserted part begins.
					if (pcln == 0 && dele == 1) {
						pcln = tog_lines;
						dele = 0;
					}
				}
				continue;
			}
		}
		if (spell) {
			spell = false;
			tog_Diffs.addElement(new Integer(tog_lines));
			if (pcln == 0) {
				tod_Diffs.addElement(new Integer(tog_lines));
			} else {
				tod_Diffs.addElement(new Integer(pcln));
			}
			pcln = 0;
			dele = 0;
			try {
				Position d1oset = jifDoct.createPosition(conz-1);
				tog_Diffs.addElement(d1oset);
				tod_Diffs.addElement(d1oset);
			}
			catch (Exception p0a) { // BadLocation
				JOptionPane.showMessageDialog(pcom, p0a.getClass().getName() + ": " + p0a.getMessage(), "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/*
	 * Puts the shift control into Drive; applies the next merge block if it is marked with "~".
	 */
	public final void ShiftD_Action() { // Drive Mode Selected
		shifButton.setIcon(new ImageIcon(this.getClass().getResource("buttonicons/ShiftD.gif")));
		shifButton.setToolTipText(ReBu.grbGet("tb_ShiD.text"));
		shiftPos = "Drive";
		toolShiR.setEnabled(true);
		toolShiN.setEnabled(true);
		toolShiD.setEnabled(false);
		// The entry after the current block decides. A "~" entry makes Drive apply that block at
		// once.
		if (((String)mrgList.getItemAt(merge_Block_Index+1)).startsWith("~")) {
			Natt_Action();
		}
	}

	/*
	 * Puts the shift control into Neutral.
	 */
	public final void ShiftN_Action() { // Neutral Mode Selected
		shifButton.setIcon(new ImageIcon(this.getClass().getResource("buttonicons/ShiftN.gif")));
		shifButton.setToolTipText(ReBu.grbGet("tb_ShiN.text"));
		shiftPos = "Neutral";
		toolShiR.setEnabled(true);
		toolShiN.setEnabled(false);
		toolShiD.setEnabled(true);
	}

	/*
	 * Puts the shift control into Reverse; applies the next merge block if it is marked with "~".
	 */
	public final void ShiftR_Action() { // Reverse Mode Selected
		shifButton.setIcon(new ImageIcon(this.getClass().getResource("buttonicons/ShiftR.gif")));
		shifButton.setToolTipText(ReBu.grbGet("tb_ShiR.text"));
		shiftPos = "Reverse";
		toolShiR.setEnabled(false);
		toolShiN.setEnabled(true);
		toolShiD.setEnabled(true);
		// Reverse mirrors Drive, but it applies the "~" block through Patt_Action instead of
		// Natt_Action.
		if (((String)mrgList.getItemAt(merge_Block_Index+1)).startsWith("~")) {
			Patt_Action();
		}
	}

	/*
	 * Runs the shift handling later on the event thread.
	 */
	public final void Shift_Action() {
		// rats is set before the task is queued, so the value is in place when ShiftTask runs
		// later on the event thread.
		rats= 6;
		SwingUtilities.invokeLater(new ShiftTask(this));
	}

	/*
	 * Lets the user pick the files and runs the smart merge on them.
	 */
	public final void showCompareDialog() {
		int bogus = 0;
		int romeo = 0;
		Object hotel = null;
		Object tango = null;
		String[] itemList = new String[50];
		int echo = 0;
		int foxtro = 0;
		int charlie = 0;
		int alpha = 0;
		RePaint_Immed();
		if (mrgsp.isVisible()) {
			mrgsp.paintImmediately(0, 0, mrgsp.getWidth(), mrgsp.getHeight());
		} else {
			// This is done only while the merge pane is hidden. Toggle view gives mrtp the merge
			// scroll bar and mrgp the invisible one; split view swaps them.
			if (!split_View) {
				mrgp.setVerticalScrollBar(inviScroll_Bar);
				mrtp.setVerticalScrollBar(mergScroll_Bar);
			} else {
				mrtp.setVerticalScrollBar(inviScroll_Bar);
				mrgp.setVerticalScrollBar(mergScroll_Bar);
			}
		}
		if (viewFopc.getState()) {
			if (surecomboDialog == null) {
				surecomboDialog = new FileComboDialog(afr, true, true, this);
			}
			surecomboDialog.setFirstPath(fir_pathName);
			surecomboDialog.setSecondPath(sec_pathName);
			if (par_pathName != null) {
				surecomboDialog.setParentPath(par_pathName);
			} else {
				if (last_par_Pth != null) {
					surecomboDialog.setParentPath(last_par_Pth.getPath());
				}
			}
			if (histFirFilesVec.size() > 0) surecomboDialog.setFirstHistory(histFirFilesVec);
			if (histSecFilesVec.size() > 0) surecomboDialog.setSecondHistory(histSecFilesVec);
			if (histParFilesVec.size() > 0) surecomboDialog.setParentHistory(histParFilesVec);
			// The help set is built once and kept. The class object is cached in the static
			// dalsalioClass. If the help set cannot be loaded, the method returns without showing
			// the dialog.
			if (null == dalsalioHS) {
				try {
					ClassLoader cl = (dalsalioClass != null ? dalsalioClass : (dalsalioClass = loadClass("com.dalsalio.dalsalio.DalsalioComp"))).getClassLoader();
					URL hsURL = this.getClass().getResource("help/DalsalioHelp.hs");
					dalsalioHS = new HelpSet(cl, hsURL);
				} catch (Exception ee) {
					System.err.println("Help Set help/DalsalioHelp not found");
					return;
				} catch (ExceptionInInitializerError ii) {
					System.err.println("initialization error:");
					ii.getException().printStackTrace();
				}
			}
			// A new help broker is created each time the dialog is shown.
			dalsalioHB = dalsalioHS.createHelpBroker();
			dalsalioHB.setCurrentView("Index");
			surecomboDialog.showDialog();
			if (surecomboDialog.isAccepted()) {
				fir_pathName = surecomboDialog.getFirstPath();
				sec_pathName = surecomboDialog.getSecondPath();
				par_pathName = surecomboDialog.getParentPath();
				par_fileName = surecomboDialog.getParentFileName();
				// Recent files and history are stored and the menus rebuilt before the merge
				// starts.
				addRecentFiles(fir_pathName, sec_pathName);
				last_par_Pth = new File(par_pathName);
				histFirFilesVec = surecomboDialog.getFirstHistory();
				histSecFilesVec = surecomboDialog.getSecondHistory();
				histParFilesVec = surecomboDialog.getParentHistory();
				saveRecents();
				buildRecentFileMenus();
				Smartmerge_Doit();
			}
		}
	}

	/*
	 * Runs a three-way compare for the smart merge.
	 */
	public final void Smartmerge_Doit() {
		if (mrgsp.isVisible()) {
			mrgsp.paintImmediately(0, 0, mrgsp.getWidth(), mrgsp.getHeight());
		} else {
			if (!split_View) {
				mrgp.setVerticalScrollBar(inviScroll_Bar);
				mrtp.setVerticalScrollBar(mergScroll_Bar);
			} else {
				mrtp.setVerticalScrollBar(inviScroll_Bar);
				mrgp.setVerticalScrollBar(mergScroll_Bar);
			}
		}
		// compare_Dirs false keeps the edit selection items enabled when the diff regions are
		// marked. merge_Way and Compare_Act_Next are set before Compare_Action runs.
		compare_Dirs = false;
		merge_Way = 3;
		Compare_Act_Next = "merge3Way";
		Compare_Action(true);
	}

	/*
	 *  Highlights the character at the given offset with the given color.
	 */
	public final void SpotLite(JTextComponent speo, int OfsI, FontMetrics fm, Color colo) {
		Rectangle rect;
		// This paints straight onto the component's Graphics, so the next repaint erases the
		// highlight. The Graphics is null when the component is not displayable.
		Graphics g = speo.getGraphics();
		TextUI ui = speo.getUI();
		Document doc = null;
		int ascnt = fm.getAscent();
		int chWid = fm.charWidth('>'); // width of the marker character
		try {
			rect = ui.modelToView(speo, OfsI);
		} catch (BadLocationException e) {
			// An offset outside the document draws nothing.
			return;
		}
		if (g == null) return;
		g.setColor(colo);
		// The box is one '>' wide and one line high. The character is then redrawn in the
		// background color at the baseline (rect.y + ascent), which shows it inverted.
		g.fillRect(rect.x, rect.y , chWid, rect.height);
		g.setColor(speo.getBackground());
		String lastCharac = null;
		try {
			lastCharac = speo.getText(OfsI, 1);
			g.drawString(lastCharac, rect.x, rect.y + ascnt);
		} catch (BadLocationException BLE) {
		}
	}
}
