package com.dalsalio.guiffybd;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.MouseWheelListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollBar;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import org.fife.ui.rsyntaxtextarea.RSyntaxDocument;
import org.fife.ui.rsyntaxtextarea.SyntaxConstants;

@SuppressWarnings("serial")
public class DalsalioBD extends JSplitPane implements MouseWheelListener {

	static int rats = 0;
	
	JFrame fr;
	Container gcon;
	Component pcom;
	
	GTextArea jiftext;
	GTextArea jiftex1;
	GTextArea jiftex2;
	int jtextPos = -1;
	int jtex1Pos = -1;
	int jtex2Pos = -1;
	Biffy biffer = null;
	public JPanel guifsrak;
	JLabel jifStatus;
	JProgressBar jifProgress;
	public JComboBox<String> mrgList;
	public JScrollBar guifScroll_Bar = null;
	public JGuifMeter guiftog_Scm = null;
	public JGuifMeter guif1st_Scm = null;
	public JGuifMeter guif2nd_Scm = null;
	public JScrollBar togpScroll_Bar = null;
	JScrollBar sphoScroll_Bar = null;
	public String Compare_Act_Next = null;
	public boolean PaintOn = true;
	public String fir_pathName = null;
	public String fir_fileName = null;
	public String sec_pathName = null;
	public String sec_fileName = null;
	public int tabcharwide = 0;
	public boolean show_Only = false;
	public boolean show_Text = true;
	public int context = 16;
	public boolean show_When = true;
	public int whenAt = 128;
	public boolean show_Synt = false;
	public boolean show_Idif = true;
	public int show_Ipct = 50;
	public boolean show_Istr = false;
	public boolean show_Ichr = true;
	public boolean show_Char = true;
	public Font dalsalioMatchfont;
	public Color dalsalioMatchBackg;
	public Color dalsalioMatchColor;
	public Color dalsalioInserBackg;
	public Color dalsalioInserColor;
	public Color dalsalioDeletBackg;
	public Color dalsalioDeletColor;
	public Color dalsalioChangBackg;
	public String SyntaxStyle = SyntaxConstants.SYNTAX_STYLE_NONE;
	RSyntaxDocument jifDoct;
	Style matchStylt;
	Style inserStylt;
	Style deletStylt;
	RSyntaxDocument jifDocm;
	RSyntaxDocument jifDoc1;
	RSyntaxDocument jifDoc2;
	public boolean split_View = true;
	public boolean split_Vert = true;
	int lino_Width;
	public boolean compare_Dirs = false;
	HelpSet dalsalioHS = null;
	HelpBroker dalsalioHB;
	Vector tog_Diffs = new Vector(10,100);
	int tog_Diffs_Index = -1;
	Vector tod_Diffs = new Vector(10,100);
	int tog_lines = 0;
	public Vector fir_Diffs = new Vector(10,100);
	int fir_Diffs_Index = -1;
	int fir_lines = 0;
	Vector sec_Diffs = new Vector(10,100);
	int sec_lines = 0;
	boolean tog_Ready = true;
	boolean spl_Ready = true;

	JMenuItem fileSwap = gmenuit(ReBu.grbGet("mi_Swapf.text"), ReBu.grbGetc("mi_Swapf.key"));
	JMenuItem optsShow = gmenuit(ReBu.grbGet("mi_Show-.text"), ReBu.grbGetc("mi_Show-.key"));
	JMenuItem viewRelo = gmenuit(ReBu.grbGet("mi_Vrelo.text"), ReBu.grbGetc("mi_Vrelo.key"));
	JMenuItem viewVert = gmenuit(ReBu.grbGet("mi_Vvert.text"), ReBu.grbGetc("mi_Vvert.key"));
	JMenuItem viewHori = gmenuit(ReBu.grbGet("mi_Vhori.text"), ReBu.grbGetc("mi_Vhori.key"));
	JMenuItem viewToge = gmenuit(ReBu.grbGet("mi_Vtoge.text"), ReBu.grbGetc("mi_Vtoge.key"));
	JMenuItem toolNdif = gmenuit(ReBu.grbGet("mi_Ndif-.text"), ReBu.grbGetc("mi_Ndif-.key"));
	JMenuItem toolPdif = gmenuit(ReBu.grbGet("mi_Pdif-.text"), ReBu.grbGetc("mi_Pdif-.key"));
	JButton refrButton = new JButton(new ImageIcon(gcl.getResource("buttonicons/refresh.png")));
	JButton showButton = new JButton(new ImageIcon(gcl.getResource("buttonicons/show.png")));
	JButton vertButton = new JButton(new ImageIcon(gcl.getResource("buttonicons/vertical.png")));
	JButton horiButton = new JButton(new ImageIcon(gcl.getResource("buttonicons/horizontal.png")));
	JButton togeButton = new JButton(new ImageIcon(gcl.getResource("buttonicons/together.png")));
	JButton nexdButton = new JButton(new ImageIcon(gcl.getResource("buttonicons/nextdif.png")));
	JButton predButton = new JButton(new ImageIcon(gcl.getResource("buttonicons/prevdif.png")));

	void buildCompareView (boolean merge, boolean showDiffs, boolean clearMarks) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// paintImmediately draws the status text now instead of waiting for a later
				// repaint.
				jifProgress.setVisible(false);
				guifsrak.validate(); // lay out again without the progress bar
				int lstw = jifStatus.getWidth();
				int lsth = jifStatus.getHeight();
				jifStatus.setText(ReBu.grbGet("sm_BuildViewProgress"));
				jifStatus.paintImmediately(0,0,lstw,lsth); 
			}
	    });
		// Painting stays off while the documents are rebuilt. The last deferred runnable turns it
		// back on.
		PaintOn = false;
		if (split_View == false) {
			// Only the active layout's texts are rebuilt and marked ready; the other side stays
			// not ready until the view is switched.
			spl_Ready = false;
			jiftext.setBackground(dalsalioMatchBackg);
			setTogTxt(merge);
			setSplTxt(merge);
			jtextPos = -1;
		}
		else {
			tog_Ready = false;
			jiftex1.setBackground(dalsalioMatchBackg);
			jiftex2.setBackground(dalsalioMatchBackg);
			setSplTxt(merge);
			jtex1Pos = -1;
			jtex2Pos = -1;
		}
		// This takes the width of '0' in the comparison font.
		tabcharwide = getFontMetrics(dalsalioMatchfont).charWidth('0');
		if (split_View == false) {
			Set_tog_Attrs();
			tog_Ready = true;
			spl_Ready = false;
			Set_spl_Attrs();
			spl_Ready = true;
		}
		else {
			Set_spl_Attrs();
			spl_Ready = true;
			tog_Ready = false;
		}
		String finFormat = ReBu.grbGet("sm_FileCompareFin");
		String space = " ";
		// Each difference takes four entries in the list, so 12 entries report 3 differences.
		int firDiffCount = fir_Diffs.size() / 4;
		String finMsgs = MessageFormat.format(finFormat, firDiffCount);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				int lstw = jifStatus.getWidth();
				int lsth = jifStatus.getHeight();
				jifStatus.setText(finMsgs);
				jifStatus.paintImmediately(0,0,lstw,lsth); 
			}
	    });
		optsShow.setEnabled(true);
		showButton.setEnabled(true);
		fileSwap.setEnabled(true);
		clearScreen(false, clearMarks);
		guiftog_Scm.setnumoflines(tog_lines);
		guif1st_Scm.setnumoflines(fir_lines);
		guif2nd_Scm.setnumoflines(sec_lines);
		// The two split meters take the two difference lists in opposite roles. The first marks
		// fir_Diffs and shows sec_Diffs as changes; the second is the reverse.
		guiftog_Scm.setDifBlocks(tog_Diffs);
		guiftog_Scm.setDelBlocks(tod_Diffs);
		guiftog_Scm.setChgBlocks(sec_Diffs);
		guif1st_Scm.setDifBlocks(fir_Diffs);
		guif2nd_Scm.setDifBlocks(sec_Diffs);
		guif1st_Scm.setChgBlocks(sec_Diffs);
		guif2nd_Scm.setChgBlocks(fir_Diffs);
		guiftog_Scm.setForeground(dalsalioInserBackg);
		guiftog_Scm.setDeleteColor(dalsalioDeletBackg);
		guif1st_Scm.setForeground(dalsalioDeletBackg);
		guif2nd_Scm.setForeground(dalsalioInserBackg);
		guiftog_Scm.setChangeColor(this.dalsalioChangBackg);
		guif1st_Scm.setChangeColor(this.dalsalioChangBackg);
		guif2nd_Scm.setChangeColor(this.dalsalioChangBackg);
		guiftog_Scm.setBackground(dalsalioMatchBackg);
		guif1st_Scm.setBackground(dalsalioMatchBackg);
		guif2nd_Scm.setBackground(dalsalioMatchBackg);
	    if (split_View == false) {
	    	Set_TogFont_Styles();
	    	StyleConstants.setForeground(matchStylt, dalsalioMatchColor);
	    	StyleConstants.setForeground(inserStylt, dalsalioInserColor);
	    	StyleConstants.setForeground(deletStylt, dalsalioDeletColor);
			jiftext.getCaret().setVisible(true);
			viewVert.setEnabled(true);
			viewHori.setEnabled(true);
			viewToge.setEnabled(false);
			FontMetrics fm = getFontMetrics(dalsalioMatchfont);
			togpScroll_Bar.setUnitIncrement(fm.getHeight());
			sphoScroll_Bar.setUnitIncrement(fm.charWidth('X'));
	    }
	    else {
	    	Set_TogFont_Styles();
	    	StyleConstants.setForeground(matchStylt, dalsalioMatchColor);
	    	StyleConstants.setForeground(inserStylt, dalsalioInserColor);
	    	StyleConstants.setForeground(deletStylt, dalsalioDeletColor);
	    	if (split_Vert == false) {
	    		viewVert.setEnabled(true);
	    		viewHori.setEnabled(false);
	    	}
	    	else {
	    		viewVert.setEnabled(false);
	    		viewHori.setEnabled(true);
	    	}
	    	viewToge.setEnabled(true);
	    	FontMetrics fm = getFontMetrics(dalsalioMatchfont);
			guifScroll_Bar.setUnitIncrement(fm.getHeight());
			sphoScroll_Bar.setUnitIncrement(fm.charWidth('X'));
	    }
		vertButton.setEnabled(true);
		horiButton.setEnabled(true);
		togeButton.setEnabled(true);
		refrButton.setEnabled(true);
		viewRelo.setEnabled(true);
		nexdButton.setEnabled(true);
		predButton.setEnabled(true);
		toolNdif.setEnabled(true);
		toolPdif.setEnabled(true);
		mrgList.removeAllItems();
		// The placeholder sits at index 0, so entry "#n" is at index n.
		mrgList.addItem("<...>");
		// The list count follows the same four-entries-per-difference rule, using the together
		// list when the view is not split.
		int itemCount = fir_Diffs.size() / 4;
		if (split_View == false) {
			itemCount = tog_Diffs.size() / 4;
		}
		for (int idx = 0;idx < itemCount;idx++) {
			mrgList.addItem("#"+(idx+1));
		}
		pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		final boolean mergeRun = merge;
		rats = 1;
		// The nested runnables below count rats down, re-posting themselves until it reaches zero,
		// so painting and the first-difference step run that many event-queue passes after this
		// one. It is 1 by default and 2 when syntax styling stays on.
		SwingUtilities.invokeLater(new Runnable() {
            public void run() {
				reWrapBars(0);
				if (compare_Dirs == false && split_View == true && show_Idif == true) {
				}
				PaintOn = true;
				if (compare_Dirs == true || show_Synt == false) {
					SyntaxStyle = SyntaxConstants.SYNTAX_STYLE_NONE;
					if (jifDoct != null) {
						// The together document starts tokens after two number columns, so
						// lino_Width 5 gives 11 here against 6 for each split document. The merge
						// document has no number column.
						jifDoct.setTokenBOL(lino_Width * 2 + 1);
						jifDoct.setSyntaxStyle(SyntaxConstants.SYNTAX_STYLE_NONE);
					}
					if (jifDoc1 != null) {
						jifDoc1.setTokenBOL(lino_Width + 1);
						jifDoc1.setSyntaxStyle(SyntaxConstants.SYNTAX_STYLE_NONE);
					}
					if (jifDoc2 != null) {
						jifDoc2.setTokenBOL(lino_Width + 1);
						jifDoc2.setSyntaxStyle(SyntaxConstants.SYNTAX_STYLE_NONE);
					}
					if (jifDocm != null) {
						jifDocm.setTokenBOL(1);
						jifDocm.setSyntaxStyle(SyntaxConstants.SYNTAX_STYLE_NONE);
					}
				}
				else {
					if (compare_Dirs == false) {
						// With syntax styling kept, the final painting waits one extra event-queue
						// pass.
						rats = 2;
					}
				}
		        if (split_View == false) {
					int unitIncrement = togpScroll_Bar.getUnitIncrement();
					// The block increment is the visible extent rounded down to whole lines, e.g.
					// an extent of 500 with a line height of 16 gives 496. A page scroll then
					// never stops partway through a line.
					int blockInc = togpScroll_Bar.getModel().getExtent() / unitIncrement * unitIncrement;
					togpScroll_Bar.setBlockIncrement(blockInc);
					sphoScroll_Bar.setBlockIncrement(sphoScroll_Bar.getModel().getExtent());
			        SwingUtilities.invokeLater(new Runnable() {
			            public void run() {
			            	rats--;
			            	if (rats > 0) {
			            		SwingUtilities.invokeLater(this);
			            	}
			            	else {
								guiftog_Scm.paintImmediately(0,0,guiftog_Scm.getWidth(),guiftog_Scm.getHeight()); 
								// Only a non-merge build resets the difference index and steps
								// with Ndif_Action; a merge run keeps its current position.
								if (mergeRun == false) {
									tog_Diffs_Index = -1;
									Ndif_Action("false");
								}
			            	}
			        	}
			        });
		        }
		        else {
					int unitIncrement = guifScroll_Bar.getUnitIncrement();
					int blockInc = guifScroll_Bar.getModel().getExtent() / unitIncrement * unitIncrement;
					guifScroll_Bar.setBlockIncrement(blockInc);
					sphoScroll_Bar.setBlockIncrement(sphoScroll_Bar.getModel().getExtent());
			        SwingUtilities.invokeLater(new Runnable() {
			            public void run() {
			            	rats--;
			            	if (rats > 0) {
			            		SwingUtilities.invokeLater(this);
			            	}
			            	else {
								// A proportional divider location only takes effect once the pane
								// is realized and sized, so it is set after the deferred passes.
								DalsalioBD.this.setDividerLocation(0.5);
								guif1st_Scm.paintImmediately(0,0,guif1st_Scm.getWidth(),guif1st_Scm.getHeight());
								guif2nd_Scm.paintImmediately(0,0,guif2nd_Scm.getWidth(),guif2nd_Scm.getHeight());
								if (mergeRun == false) {
									fir_Diffs_Index = -1;
									Ndif_Action("false");
								}
			            	}
			            }
			        });
		        }
	    	}
	    });
	}
	
	/**
	 * This does nothing unless both sides have a path. Otherwise it swaps the two files, records
	 * them as recent and compares again.
	 */
	public void Swap_Action() {
		if (fir_pathName == null || sec_pathName == null) {
			return;
		}
		String tpn = fir_pathName;
		String tfn = fir_fileName;
		fir_pathName = sec_pathName;
		fir_fileName = sec_fileName;
		sec_pathName = tpn;
		sec_fileName = tfn;
		addRecentFiles(fir_pathName, sec_pathName);
		save_file_Lists();
		buildRecentFileMenus();
		file_Compare_Action();
		return;
	}
	
	public void show_Action() {
		RePaint_Immed();
		// These values are saved before the dialog so a later check can tell whether the user
		// changed anything.
		boolean show_Only0 = show_Only;
		int context0 = context;
		boolean show_Text0 = show_Text;
		int whenAt0 = whenAt;
		boolean show_When0 = show_When;
		boolean show_Char0 = show_Char;
		ShowDialog showThis = new ShowDialog(fr, true, this);
		showThis.setOnly(show_Only);
		showThis.setCont(context);
		showThis.setText(show_Text);
		showThis.setOverAt(whenAt);
		showThis.setOver(show_When);
		showThis.setChar(show_Char);
		// The help set is loaded once and kept. If loading throws, the dialog is not shown at all.
		if (dalsalioHS == null) {
			try {
				ClassLoader cl = DalsalioBD.class.getClassLoader();
				URL hsURL;
				hsURL = getClass().getResource("help/DalsalioHelp.hs");
				dalsalioHS = new HelpSet(cl, hsURL);
			}
			catch (Exception ee) {
				System.err.println("Help Set help/DalsalioHelp not found");
				return;
			}
			catch (ExceptionInInitializerError ee) {
				System.err.println("initialization error:");
				ee.getException().printStackTrace();
			}
		}
		dalsalioHB = dalsalioHS.createHelpBroker();
		dalsalioHB.setCurrentView("Index");
		showThis.showShow();
		show_Only = showThis.getOnly();
		context = showThis.getCont();
		show_Text = showThis.getText();
		whenAt = showThis.getOverAt();
		show_When = showThis.getOver();
		show_Char = showThis.getChar();
		// No change means no new comparison. With no comparison loaded (biffer null), or if the
		// user declines, the new settings are kept but not applied.
		if (show_Only == show_Only0 &&
			show_Text == show_Text0 &&
			context == context0 &&
			show_When == show_When0 &&
			whenAt == whenAt0 &&
			show_Char == show_Char0) {
			return;
		}
	    if (biffer == null) {
	    	return;
	    }
		if (JOptionPane.showConfirmDialog(pcom,
                ReBu.grbGet("cd_ReDoComp.text"),
                ReBu.grbGet("cd_ReDoComp.title"),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
			return;
		}
		Compare_Act_Next = null;
		Compare_Action(false);
	    return;
	}
		
	/**
	 * This resets the options to their defaults whether or not the user then agrees to compare
	 * again.
	 */
	public void defa_Action() {
		RePaint_Immed();
		show_Only = false;
		show_Text = true;
		context = 16;
		show_When = true;
		whenAt = 128;
		show_Idif = true;
		show_Ipct = 50;
		show_Istr = false;
		show_Ichr = true;
		show_Char = true;
		split_View = true;
		split_Vert = true;
	    if (biffer == null) {
	    	return;
	    }
		if (JOptionPane.showConfirmDialog(pcom,
                ReBu.grbGet("cd_ReDoComp.text"),
                ReBu.grbGet("cd_ReDoComp.title"),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
			return;
		}
		// The orientation is reset only when the comparison is rerun.
		setOrientation(HORIZONTAL_SPLIT);
		Compare_Act_Next = null;
		Compare_Action(false);
		return;
	}

	public void Refr_Action() {
		DalsalioBD.this.reWrapBars(0);
		// The current view is rebuilt only when something has been compared; otherwise only the
		// bars and the layout are refreshed.
		if (tog_lines != 0 ||
			fir_lines != 0) {
			if (split_View == false) {
				Toge_Action();
			}
			else {
				if (split_Vert == false) {
					Hori_Action();
				}
				else {
					Vert_Action();
				}
			}
		}
		gcon.invalidate();
		gcon.validate();
		return;
	}

}
