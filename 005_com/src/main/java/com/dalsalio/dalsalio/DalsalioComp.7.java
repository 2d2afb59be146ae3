package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.TextArea;
import java.io.File;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Position;
import javax.swing.tree.TreePath;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.UndoManager;

import pridanor.ecore.ExpTree;

public class DalsalioComp extends JSplitPane {
    public Frame afr;
    public Container gcon;
    public JTextArea jiftext;
    public JTextArea jiftex1;
    public JTextArea jiftex2;
    public int fTree_Height = 1;
    public ExpTree firJTree = null;
    public ExpTree secJTree = null;
    public ExpTree togJTree = null;
    public JTextField jifStatus;
    public JComboBox mrgList;
    public JButton guif1st_But;
    public JButton guifMid_But;
    public JButton guif2nd_But;
    public JScrollBar guifScroll_Bar = null;
    public JGuifMeter guiftog_Scm = null;
    public JGuifMeter guif1st_Scm = null;
    public JGuifMeter guif2nd_Scm = null;
    public JScrollBar togpScroll_Bar = null;
    public JScrollBar sphoScroll_Bar = null;
    public JScrollBar fsveScroll_Bar = null;
    public JScrollBar ftveScroll_Bar = null;
    public String fir_pathName = null;
    public String sec_pathName = null;
    public String fir_CompareDir = null;
    public String sec_CompareDir = null;
    public int tabsat = 8;
    public Font dalsalioMatchfont;
    public Font dalsalioInserfont;
    public Font dalsalioDeletfont;
    public Color dalsalioMatchColor;
    public Color dalsalioInserColor;
    public Color dalsalioDeletColor;
    public StringBuffer jifbuf;
    public char[] pdata;
    public Document jifDocm;
    public boolean split_View = true;
    public boolean split_Vert = true;
    public int jSize;
    public int dKey;
    public boolean compare_Dirs = false;

    public boolean mtext_hasFocus = false;
    public JSplitPane mrgsp = null;
    public JPanel guiffrak, guifrrak, guifmrak;
    public JPanel guiftbar, guifobar;
    public JMenuBar   guiffbar;

    public int merge_Block_Index = 0;
    public Vector merge_Blocks = new Vector(10, 100);
    public int tog_Diffs_Index = -1;
    public Vector tog_Diffs = new Vector(10, 100);
    public int tog_lines = 0;
    public int fir_Diffs_Index = -1;
    public Vector fir_Diffs = new Vector(10, 100);
    public int fir_lines = 0;
    public Vector sec_Diffs = new Vector(10, 100);
    public Vector tog_TPaths = new Vector(10, 100);
    public Vector fir_TPaths = new Vector(10, 100);
    public Vector sec_TPaths = new Vector(10, 100);

    public char EOLC = '\n';
    public boolean mergeDone = false;
    public int mergesToDo = 0;

    public boolean jtex1_hasFocus = false;
    public boolean jtex2_hasFocus = false;
    public boolean mgext_hasFocus = false;

    public UndoManager undo;
    public JMenuItem editRedo;
    public String curr_Act = "init";

	/**
	 * Steps to the previous difference, wrapping from the first to the last, and scrolls and
	 * highlights it in the current view. With isMerge it also refreshes the merge buttons and
	 * status for that block.
	 */
	public final void Pdif_Action(boolean isMerge)
	{
		FontMetrics fon_m = getFontMetrics(dalsalioMatchfont);
		int   maxas = fon_m.getHeight();
		TreePath  tepat = null;
		String  mbuf = null;
		int offi, labe, nlin;


		if (!split_View) {
			if (tog_Diffs.size() > 0) {
				tog_Diffs_Index--;
				// Each diff takes four entries in tog_Diffs, so size()/4 is the diff count. Index
				// -1 wraps to the last diff.
				if (tog_Diffs_Index < 0) tog_Diffs_Index = tog_Diffs.size() / 4 - 1;
				nlin = 3;
				if (compare_Dirs) {
					if(togJTree != null) {
						// tog_TPaths holds one TreePath per diff, indexed by the diff number
						// rather than by index*4.
						tepat = (TreePath)tog_TPaths.elementAt(tog_Diffs_Index);
						labe  = togJTree.getRowForPath(tepat);
						if (labe != -1) {
							int tahe = togJTree.getRowHeight();
							// Puts the target row nlin rows below the top, e.g. row 10 at height
							// 16 gives (10-3)*16 = 112.
							ftveScroll_Bar.setValue((labe - nlin) * tahe);
							SwingUtilities.invokeLater(new ScrollToTreePathTask(tepat, this));



						} else {
							mbuf = tepat.toString();
							SwingUtilities.invokeLater(new ShowMissingPathTask(mbuf, this));
						}
					}
				} else {
					// Entry index*4 is the diff's Position, and index*4+1 is its stored line
					// number.
					offi = ((Position)tog_Diffs.elementAt(tog_Diffs_Index * 4)).getOffset();
					labe = ((Integer)tog_Diffs.elementAt(tog_Diffs_Index * 4 + 1)).intValue();
					try {
						// The line from the live offset replaces the stored one. The stored line
						// is kept only if the offset is rejected.
						labe = jiftext.getLineOfOffset(offi);
					} catch (BadLocationException badl) {}
					togpScroll_Bar.setValue((labe - nlin) * maxas);

					try {
						// The marker character sits dKey*2 characters after the diff start in this
						// view. A '>' gets the insert colour, anything else the delete colour.
						mbuf = jiftext.getText(offi + dKey * 2, 1);
					} catch (BadLocationException badl) { mbuf = null; };

					Color mbuc = null;
					fon_m = getFontMetrics(dalsalioInserfont);
					if (mbuf.startsWith(">")) mbuc = dalsalioInserColor; else mbuc = dalsalioDeletColor;
					SwingUtilities.invokeLater(new HighlightInsertLineTask(offi,
																		   mbuc, fon_m,
																		   this));
				}
			}
		} else {

			if (fir_Diffs.size() > 0) {
				fir_Diffs_Index--;
				if (fir_Diffs_Index < 0) fir_Diffs_Index = fir_Diffs.size() / 4 - 1;
				nlin = 3;
				if (compare_Dirs) {
					int twid = fTree_Height;
					if (firJTree != null) {
						tepat = (TreePath)fir_TPaths.elementAt(fir_Diffs_Index);
						labe  = firJTree.getRowForPath(tepat);
						if (labe != -1) {
							int tahe = firJTree.getRowHeight();
							fsveScroll_Bar.setValue((labe - nlin) * tahe);

							SwingUtilities.invokeLater(new ScrollFirstTreePathTask(tepat, this));



						} else {
							mbuf = tepat.toString();
							SwingUtilities.invokeLater(new ShowMissingFirstPathTask(mbuf, this));
						}
					}
					if (secJTree != null) {
						// The second-side vectors are indexed with fir_Diffs_Index, so they must
						// stay in step with the first side.
						tepat = (TreePath)sec_TPaths.elementAt(fir_Diffs_Index);
						if (secJTree.getRowForPath(tepat) != -1) {
							SwingUtilities.invokeLater(new ScrollSecondTreePathTask(tepat, this));
						}
					}
				} else {
					offi = ((Position)fir_Diffs.elementAt(fir_Diffs_Index * 4)).getOffset();
					labe = ((Integer)fir_Diffs.elementAt(fir_Diffs_Index * 4 + 1)).intValue();
					try {
						labe = jiftex1.getLineOfOffset(offi);
					} catch (BadLocationException badl) {}
					guifScroll_Bar.setValue((labe - nlin) * maxas);

					try {
						mbuf = jiftex1.getText(offi, 1);
					} catch (BadLocationException badl) { mbuf = null; };

					Color mbuc = null;
					fon_m = getFontMetrics(dalsalioDeletfont);
					if (mbuf.startsWith("<")) mbuc = dalsalioDeletColor; else mbuc = dalsalioInserColor;
					SwingUtilities.invokeLater(new HighlightDeleteLineTask(offi,
																		   mbuc, fon_m,
																		   this));

					// sec_Diffs uses the same four-entries-per-diff layout as fir_Diffs.
					offi = ((Position)sec_Diffs.elementAt(fir_Diffs_Index * 4)).getOffset();
					try {
						mbuf = jiftex2.getText(offi, 1);
					} catch (BadLocationException badl) {}

					mbuc = null;
					fon_m = getFontMetrics(dalsalioInserfont);
					if (mbuf.startsWith(">")) mbuc = dalsalioInserColor; else mbuc = dalsalioDeletColor;
					SwingUtilities.invokeLater(new HighlightSecondInsertLineTask(offi,
																				 mbuc, fon_m,
																				 this));
				}
			}
		}


		// When the move came from the combo list itself ("CBlist"), its selection is left alone.
		if (!curr_Act.equals("CBlist")) {
			if (!split_View) {
				// Diff n is entry n+1 in the list.
				labe = tog_Diffs_Index + 1;
			} else {
				labe = fir_Diffs_Index + 1;
			}

			// Set before the selection change, so the listener sees "Pdif" as the source.
			mrgList.setActionCommand("Pdif");

			// Clamp the selection to the last entry of the combo box
			if (labe >= mrgList.getItemCount()) {
				while (labe >= mrgList.getItemCount()) {
					labe--;
				}
			}
			mrgList.setSelectedIndex(labe);
		}




		if (isMerge) {
			if (mrgsp.isVisible()) {
				int diff_Inde = 0;
				if (!split_View) diff_Inde = tog_Diffs_Index;
				else diff_Inde = fir_Diffs_Index;


				// Only diffs that have a merge block are handled; a diff index past the end of
				// merge_Blocks is skipped.
				if ((merge_Blocks.size() > 0) &&
					(merge_Blocks.size() > diff_Inde)) {


					offi = ((Position)merge_Blocks.elementAt(diff_Inde)).getOffset();
					String tocopy;
					int height = getFontMetrics(dalsalioMatchfont).getHeight();

					// Advance past the lines that fit in the merge pane, minus a margin
					labe = mrgsp.getHeight();
					// Lines that fit in the merge pane, less a margin of four, e.g. 400 px / 16 px
					// = 25, less 4 gives 21.
					height = (labe / height) - 3 - 1;
					if (height < 0) height = 0;
					int offm = offi;
					// Walks forward over that many newlines to find the offset to bring into view.
					// If the document ends first, it falls back to the block start.
					while (height > 0) {
						try {
							tocopy = jifDocm.getText(offi, 1);
						} catch (Exception  exce) {
							offi = offm;
							break;
						}
						if (tocopy.startsWith("\n")) height--;
							// Runs for every character, not only for newlines.
							offi++;
					}
					nlin = offi;



					offi = offm;
					mbuf = null;
					labe = 0;
					try {
						mbuf = jifDocm.getText(offi, 1);
						// A block still starting with '>' or '<' is unresolved. Any other start
						// means it was already merged, so only Undo is offered.
						if (mbuf.startsWith(">") ||
							mbuf.startsWith("<")) labe = 1;
					} catch (BadLocationException badl) {}

					Font font = new Font("Monospaced", Font.BOLD, 12);
					if (labe == 0) {


						if (!mergeDone) {
							guif1st_But.setEnabled(false);
							guifMid_But.setEnabled(true);
							guif2nd_But.setEnabled(false);
							guifMid_But.setText(ReBu.grbGet("bd_UndBut"));
							guifMid_But.setToolTipText(ReBu.grbGet("bd_UndTip"));
							guifMid_But.setFont(font);
							guifMid_But.setMnemonic('u');
							guifMid_But.setActionCommand("UndB");
							Component defb = new JButton();
							guif1st_But.setBackground(defb.getBackground());
							guif2nd_But.setBackground(defb.getBackground());
							merge_Block_Index = diff_Inde;
						} else {
							guifMid_But.setEnabled(true);
							guifMid_But.setText(ReBu.grbGet("bd_UndBut"));
							guifMid_But.setToolTipText(ReBu.grbGet("bd_UndTip"));
							guifMid_But.setFont(font);
							guifMid_But.setMnemonic('u');
							guifMid_But.setActionCommand("UndB");
							merge_Block_Index = diff_Inde;
						}
						Object[] arbl = { new Integer(diff_Inde + 1) };
						jifStatus.setText(MessageFormat.format(ReBu.grbGet("sm_MergeVu"), arbl));
						jifStatus.paintImmediately(0, 0, jifStatus.getWidth(), jifStatus.getHeight());

					} else {
						guif1st_But.setEnabled(true);
						guifMid_But.setEnabled(true);
						guif2nd_But.setEnabled(true);
						guifMid_But.setText(ReBu.grbGet("bd_MidBut"));
						guifMid_But.setToolTipText(ReBu.grbGet("bd_MidTip"));
						guifMid_But.setFont(font);
						guifMid_But.setMnemonic('b');
						guifMid_But.setActionCommand("MidB");
						guif1st_But.setForeground(dalsalioDeletColor);
						guifMid_But.setForeground(dalsalioMatchColor);
						guif2nd_But.setForeground(dalsalioInserColor);
						merge_Block_Index = diff_Inde;
						Object[] arbl = { new Integer(merge_Block_Index + 1), new Integer(merge_Blocks.size()), new Integer(mergesToDo) };
						jifStatus.setText(MessageFormat.format(ReBu.grbGet("sm_MergeAt"), arbl));
						jifStatus.paintImmediately(0, 0, jifStatus.getWidth(), jifStatus.getHeight());
					}

					Color mbuc = null;
					fon_m = getFontMetrics(dalsalioInserfont);
					if (mbuf.startsWith(">")) mbuc = dalsalioInserColor; else mbuc = dalsalioDeletColor;
					int tant = offm;
					SwingUtilities.invokeLater(new HighlightMergeBlockTask(nlin,
																		   mbuc, tant,
																		   fon_m,
																		   this));
				}
			}
		}
	}

	/**
	 * Builds a tab-expanded copy of the text plus headers for both sides, and hands them to a
	 * PrintJob.
	 */
	public final void Print_Action()
	{
		// Repaints synchronously so the window and "printing" status show before the copy loop
		// runs.
		RePaint_Immed();

		jifStatus.setText(ReBu.grbGet("sm_Printing"));
		jifStatus.paintImmediately(0, 0, jifStatus.getWidth(), jifStatus.getHeight());


		char   buch, tabc;
		int    insp, outp, labp, octp, tabp, tabo;
		// Four output characters are reserved per input character.
		pdata = new char[jSize * 4];

		// Copy the text, expanding tabs to spaces relative to the line start
		labp = outp = 0;
		octp = tabsat;
		for (insp = 0; insp < jSize; insp++) {
			buch = jifbuf.charAt(insp);
			// A '\r' also marks a line start. It becomes '\n' only when EOLC is '\r'.
			if (buch == '\r') {
				labp = outp + 1;
				if (EOLC == '\r') buch = '\n';
			}
			if (buch == '\n') labp = outp + 1;
			if (buch == '\t') {
					// The column is counted from the line start, excluding the dKey*2 prefix and
					// one more character.
					tabp = outp - labp - dKey * 2 - 1;
					// Rounds up to the next multiple of tabsat, e.g. column 3 with tabsat 8 gives
					// 8, so five spaces. Column 8 gives 16, a full stop of eight.
					tabo = tabp + octp;
					tabo /= octp;
					tabo *= octp;
					while (tabp < tabo) {
						tabc = ' ';
						pdata[outp] = tabc;
						tabp++;
						outp++;
					}
			} else {
				pdata[outp] = buch;
				outp++;
			}
		}


		TextArea pdata_Area = new TextArea();
pdata_Area.setText(new String(pdata, 0, outp));

		DateFormat sdat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
		NumberFormat sfil = new DecimalFormat("###,###,##0");
		String spac = "                             ";
		String file1_Header = new String();
		String file2_Header = new String();
		File   filobj;
		if (compare_Dirs) {
		    filobj = new File(fir_CompareDir);
			file1_Header = "[1st dir]";
			file1_Header = file1_Header + " " + sdat.format(new Date(filobj.lastModified()));
			file1_Header = file1_Header + " " + fir_CompareDir;
		} else {
		    filobj = new File(fir_pathName);
			file1_Header = sfil.format(filobj.length());
			// Right-aligns the size in a 12-character field, e.g. "1,234" gets 7 spaces. The
			// formatted size must not exceed 12 characters.
			file1_Header = "[1st file]" + spac.substring(file1_Header.length(), 12) + file1_Header;
			file1_Header = file1_Header + " " + sdat.format(new Date(filobj.lastModified()));
			file1_Header = file1_Header + " " + fir_pathName;
		}

		if (compare_Dirs) {
		    filobj = new File(sec_CompareDir);
			file2_Header = "[2nd dir]";
			file2_Header = file2_Header + " " + sdat.format(new Date(filobj.lastModified()));
			file2_Header = file2_Header + " " + sec_CompareDir;
		} else {
		    filobj = new File(sec_pathName);
			file2_Header = sfil.format(filobj.length());
			file2_Header = "[2nd file]" + spac.substring(file2_Header.length(), 12) + file2_Header;
			file2_Header = file2_Header + " " + sdat.format(new Date(filobj.lastModified()));
			file2_Header = file2_Header + " " + sec_pathName;
		}




		FontMetrics fon_m = getFontMetrics(dalsalioMatchfont);
		// Average digit width of the match font, passed to PrintJob.
		int chal = fon_m.stringWidth("0123456789") / 10;



		PrintJob pdjo = new PrintJob(afr, pdata_Area,
			dKey * 2, file1_Header, file2_Header, dalsalioMatchfont.getSize(), chal,
			dalsalioMatchfont.isBold(), dalsalioMatchfont.isItalic(),
			dalsalioInserfont.isBold(), dalsalioInserfont.isItalic());
		pdjo.start();
		jifStatus.setText(ReBu.grbGet("sm_Queued"));
	}

	/**
	 * Paints each panel and bar at once instead of waiting for the repaint queue. The scroll bars
	 * and meters painted follow the current view mode.
	 */
	public final void RePaint_Immed()
	{
		this.paintImmediately(0, 0, this.getWidth(), this.getHeight());
		guiffrak.paintImmediately(0, 0, guiffrak.getWidth(), guiffrak.getHeight());
		guifrrak.paintImmediately(0, 0, guifrrak.getWidth(), guifrrak.getHeight());
		guifmrak.paintImmediately(0, 0, guifmrak.getWidth(), guifmrak.getHeight());
		guiftbar.paintImmediately(0, 0, guiftbar.getWidth(), guiftbar.getHeight());
		guifobar.paintImmediately(0, 0, guifobar.getWidth(), guifobar.getHeight());
		guiffbar.paintImmediately(0, 0, guiffbar.getWidth(), guiffbar.getHeight());
		sphoScroll_Bar.paintImmediately(0, 0, sphoScroll_Bar.getWidth(), sphoScroll_Bar.getHeight());
		jifStatus.paintImmediately(0, 0, jifStatus.getWidth(), jifStatus.getHeight());
		if (mrgsp.isVisible())
			mrgsp.paintImmediately(0, 0, mrgsp.getWidth(), mrgsp.getHeight());
		if (!split_View) {
			togpScroll_Bar.paintImmediately(0, 0, togpScroll_Bar.getWidth(), togpScroll_Bar.getHeight());
			guiftog_Scm.paintImmediately(0, 0, guiftog_Scm.getWidth(), guiftog_Scm.getHeight());
		} else {
			guifScroll_Bar.paintImmediately(0, 0, guifScroll_Bar.getWidth(), guifScroll_Bar.getHeight());
			guif1st_Scm.paintImmediately(0, 0, guif1st_Scm.getWidth(), guif1st_Scm.getHeight());
			guif2nd_Scm.paintImmediately(0, 0, guif2nd_Scm.getWidth(), guif2nd_Scm.getHeight());
		}
	}

	/**
	 * Redo applies only when the focused text area belongs to the visible pane: the merge pane if
	 * shown, else the split view.
	 */
	public final void Redo_Action()
	{
		if (mrgsp.isVisible()) {
			if (mgext_hasFocus || mtext_hasFocus) {
				try {
					undo.redo();
				} catch (CannotRedoException cre) {
					// A failed redo is only logged. The menu and undo state are still refreshed.
					System.out.println("Unable to redo: " + cre);
				}
				this.updateRedoMenu();
				this.updateUndoState();
			}
		} else if (split_View) {
			if (jtex1_hasFocus || jtex2_hasFocus) {
				try {
					undo.redo();
				} catch (CannotRedoException cre) {
					System.out.println("Unable to redo: " + cre);
				}
				this.updateRedoMenu();
				this.updateUndoState();
			}
		}
	}

	public final void updateRedoMenu()
	{
		if (undo.canRedo()) {
			editRedo.setEnabled(true);
			editRedo.setText(undo.getRedoPresentationName());
		} else {
			editRedo.setEnabled(false);
			editRedo.setText("Redo");
		}
	}

	/**
	 * Rewraps the bars, then reruns the layout action for the current view mode. Nothing is rerun
	 * while neither view has lines.
	 */
	public final void Refr_Action()
	{
		reWrapBars(0);

		if (compare_Dirs) RePaint_Immed();

		if (tog_lines != 0 || fir_lines != 0) {
			if (compare_Dirs) {
				RePaint_Immed();
			} else if (!split_View) {
				Toge_Action();
			} else if (!split_Vert) {
				Hori_Action();
			} else {
				Vert_Action();


			}
		}



		// Forces the container to lay out again after the view changes.
		gcon.invalidate();
		gcon.validate();
	}


}
