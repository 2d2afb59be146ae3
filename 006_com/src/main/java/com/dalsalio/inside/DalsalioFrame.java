package com.dalsalio.inside;

import com.dalsalio.dalsalio.DalsalioComp;
import com.dalsalio.dalsalio.ReBu;
import com.dalsalio.dalsalio.SaveSetsConfirm;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileInputStream;
import de.schlichtherle.io.FileOutputStream;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class DalsalioFrame extends JFrame {

	public static final int EXIT_ON_CLOSE = 100;

	public static final int SAVESETS_OFF = 0;

	public static final int SAVESETS_ONPROMPT = 1;

	public static final int SAVESETS_ONQUIET = 2;

	private DalsalioComp comp = null;

	private DalsalioFrame frame = null;

	private Rectangle defaultFrameBounds = new Rectangle(640, 480);

	private Rectangle defaultPanelBounds = new Rectangle(634, 306);

	private boolean loadSavedSettings = false;

	private DalsalioExit exitHook = null;

	private boolean lazyInitDone = false;

	private static String lineSeparator = "";

	private static String fileSeparator = "";

	private static String userHome = "";

	private static String settingsPrefix = "";

	private static String osName = "";

	private int closeOperation;

	private static boolean licenseValid = false;

	private static boolean settingsChecked = false;

	private static boolean ready = true;

	private static final String[] strings;
	static {
		// decodes the XOR-obfuscated string table
		String[] strs = new String[81];
		String encoded = "";
		for (int s = strs.length - 1, next = -1; next < s;) {
			char[] array = encoded.toCharArray();

			for (int index = 0, end = array.length; index < end; index++)
				array[index] ^= "jK\u0003\u000eW".charAt(index % 5);

			strs[++next] = new String(array).intern();
		}
		strings = strs;
	}

	public DalsalioFrame(boolean saved) {
		super(strings[21]);

		Properties p = new Properties(System.getProperties());
		lineSeparator = p.getProperty(strings[27]);

		frame = this;

		comp = new DalsalioComp(this, null, true, true);
		comp.EOL_options = lineSeparator;

		fileSeparator = p.getProperty(strings[23]);
		userHome = p.getProperty(strings[28]);
		settingsPrefix = strings[22];
		osName = p.getProperty(strings[24]);

		if (osName.startsWith(strings[19])) {
			settingsPrefix = strings[20];
		}

		if (osName.startsWith(strings[26])) {
			settingsPrefix = strings[17];
		}

		comp.SWTOn = false;
		licenseValid = comp.l4rk();

		setTitle(strings[18]);
		setIconImage(Toolkit.getDefaultToolkit().getImage(
				comp.getClass().getResource(strings[25])));

		comp.guifScroll_Bar.setVisible(false);
		comp.togpScroll_Bar.setVisible(false);
		comp.fsveScroll_Bar.setVisible(false);
		comp.ftveScroll_Bar.setVisible(false);
		comp.guiftog_Scm.setVisible(false);
		comp.guif1st_Scm.setVisible(false);
		comp.guif2nd_Scm.setVisible(false);

		loadSavedSettings = saved;

		if (saved) {
			comp.getSavedSettings(this, comp, false);
			if (DalsalioDiff.debugFlag) {
				comp.fileSavSet.setEnabled(false);
				comp.asav_Sets_Prompt = false;
				comp.asav_Sets_Quiet = false;
			}

		} else {
			comp.fileSavSet.setEnabled(false);
			comp.asav_Sets_Prompt = false;
			comp.asav_Sets_Quiet = false;
		}

		comp.grfdlid(comp);

		comp.func_Eval = true;

		if (loadSavedSettings) {
			setSize(comp.O_frBounds.width, comp.O_frBounds.height);
			comp.setPreferredSize(new Dimension(comp.O_guBounds.width,
					comp.O_guBounds.height));
		}

		if (!loadSavedSettings || DalsalioDiff.debugFlag) {
			setSize(defaultFrameBounds.width, defaultFrameBounds.height);
			comp.setPreferredSize(new Dimension(defaultPanelBounds.width,
					defaultPanelBounds.height));
		}

		this.pack();

		Rectangle bounds = this.getBounds();
		Dimension screenSize = this.getToolkit().getScreenSize();

		if (comp.O_frlocation == null) {
			this.setLocation(bounds.x
					+ (screenSize.width - defaultFrameBounds.width) / 2,
					bounds.y
							+ (screenSize.height - defaultFrameBounds.height)
							/ 2);

			if (!DalsalioDiff.debugFlag) {
				setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
				exitHook = null;
				comp.hooker = null;
				return;
			}

		}

		GraphicsDevice[] screenDevs = GraphicsEnvironment
				.getLocalGraphicsEnvironment().getScreenDevices();
		comp.number_of_Screens = screenDevs.length;

		if (comp.number_of_Screens >= comp.saved_number_of_Screens) {
			this.setLocation(comp.O_frlocation);
			if (!DalsalioDiff.debugFlag) {
				setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
				exitHook = null;
				comp.hooker = null;
				return;
			}

		}

		comp.O_guBounds.width = 634;
		comp.O_guBounds.height = 306;
		comp.O_frBounds.width = 640;
		comp.O_frBounds.height = 480;
		this.setSize(comp.O_frBounds.width, comp.O_frBounds.height);

		comp.setPreferredSize(new Dimension(comp.O_guBounds.width,
				comp.O_guBounds.height));
		this.pack();

		this.setLocation(bounds.x
				+ (screenSize.width - comp.O_frBounds.width) / 2, bounds.y
				+ (screenSize.height - comp.O_frBounds.height) / 2);

		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		exitHook = null;
		comp.hooker = null;
	}

	@Override
	public void setDefaultCloseOperation(int close) {
		super.setDefaultCloseOperation(close == DalsalioFrame.EXIT_ON_CLOSE ? DISPOSE_ON_CLOSE : close);

		closeOperation = close;

		if (close == DalsalioFrame.EXIT_ON_CLOSE && !DalsalioDiff.debugFlag) {
			comp.no_Exit = false;

		} else {
			comp.no_Exit = true;
		}

	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		comp.reWrapBars(0);
		this.invalidate();
		this.validate();

		if (visible) {
			if (!licenseValid && !settingsChecked) {
				ready = comp.drnmdlrex();
				if (!ready) {
					if (closeOperation == DalsalioFrame.EXIT_ON_CLOSE) {
						System.exit(13);
					}
					this.dispose();
				}
				if (ready || DalsalioDiff.debugFlag) {
					settingsChecked = true;
				}

			} else if (!settingsChecked) {
				if (!comp.dasnmrex()) {
					if (closeOperation == DalsalioFrame.EXIT_ON_CLOSE) {
						System.exit(13);
					}
					this.dispose();
				}
				settingsChecked = true;
			}

			if (comp.split_View) {
				comp.setDividerLocation(.5);
			}

			if (comp.curr_Act.equals(strings[74]) && !lazyInitDone) {
				comp.doLazyInit();
				lazyInitDone = true;
			}
		}

	}

	public void setOEMLicenseKey(ByteArrayInputStream bais) {
		licenseValid = comp.rLKIS(bais, true);
	}

	@Override
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			if (comp.merge_Is_Dirty) {
				if (JOptionPane.showConfirmDialog(this,
						ReBu.grbGet(strings[60]),
						ReBu.grbGet(strings[64]),
						JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
					return;
				}
				comp.merge_Saved = false;
				comp.merge_Is_Dirty = false;
			}

			if (comp.fir_Is_Dirty) {
				if (JOptionPane.showConfirmDialog(this,
						ReBu.grbGet(strings[65]),
						ReBu.grbGet(strings[63]),
						JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
					return;
				}
				comp.fir_Is_Dirty = false;
			}

			if (comp.sec_Is_Dirty) {
				if (JOptionPane.showConfirmDialog(this,
						ReBu.grbGet(strings[62]),
						ReBu.grbGet(strings[61]),
						JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
					return;
				}
				comp.sec_Is_Dirty = false;
			}

			if (comp.asav_Sets_Quiet) {
				comp.save_Sets_Now(false);
				if (DalsalioDiff.debugFlag && comp.asav_Sets_Prompt) {
					new SaveSetsConfirm(this, true, comp).showSset();
				}

			} else if (comp.asav_Sets_Prompt) {
				new SaveSetsConfirm(this, true, comp).showSset();
			}

			comp.clearFocusOnExit();

			if (closeOperation == DalsalioFrame.EXIT_ON_CLOSE) {
				System.exit(0);
			}

			if (comp.hooker != null) {
				if (comp.merge_Is_Dirty) {
					comp.hooker.exithook(false);
				}

				if (!comp.merge_Is_Dirty || DalsalioDiff.debugFlag) {
					if (comp.merge_Saved) {
						exitHook.exithook(true);
						if (DalsalioDiff.debugFlag) {
							exitHook.exithook(false);
						}
					} else {
						exitHook.exithook(false);
					}
				}
			}

			setVisible(false);
			if (!DalsalioDiff.debugFlag) {
				return;
			}
		}

		super.processWindowEvent(e);
	}

	public void setDalsalioExit(DalsalioExit exit) {
		exitHook = exit;
		comp.hooker = exit;
	}

	public void compareFiles(boolean enabled) throws IOException {
		if (comp.key_Type == 4) {
			throwIoError(strings[3]);
		}
		if (comp.fir_Reader == null) {
			File file = new File(comp.fir_pathName);
			if (file.exists() == false) {
				throwIoError(strings[0] + comp.fir_pathName);
			}
			if (file.isDirectory()) {
				throwIoError(strings[4] + comp.fir_pathName);
			}
			if (file.canRead() == false) {
				throwIoError(strings[1] + comp.fir_pathName);
			}
		} else if (comp.fir_pathName == null) {
			comp.fir_fileName = strings[2];
			comp.fir_pathName = strings[2];
		}

		if (comp.sec_Reader == null) {
			File file = new File(comp.sec_pathName);
			if (file.exists() == false) {
				throwIoError(strings[10] + comp.sec_pathName);
			}
			if (file.isDirectory()) {
				throwIoError(strings[6] + comp.sec_pathName);
			}
			if (file.canRead() == false) {
				throwIoError(strings[7] + comp.sec_pathName);
			}
		} else if (comp.sec_pathName == null) {
			comp.sec_fileName = strings[2];
			comp.sec_pathName = strings[2];
		}

		if (comp.htm_Writer != null && comp.auto_Html_fileName == null) {
			comp.auto_Html_fileName = strings[8];
		}
		if (comp.htm_1stTableWriter != null && comp.auto_Html_fileName == null) {
			comp.auto_Html_fileName = strings[9];
		}

		comp.clearScreen(true, false);
		setVisible(enabled);

		comp.curr_Act = strings[5];
		comp.compare_Dirs = false;

		if (ready) {
			SwingUtilities.invokeLater(new CompareFilesTask(this));
		}
	}

	public void mergeFiles(boolean enabled) throws IOException {
		if (comp.key_Type == 4) {
			throwIoError(strings[3]);
		}
		if (comp.fir_Reader == null) {
			File file = new File(comp.fir_pathName);
			if (file.exists() == false) {
				throwIoError(strings[48] + comp.fir_pathName);
			}
			if (file.isDirectory()) {
				throwIoError(strings[47] + comp.fir_pathName);
			}
			if (file.canRead() == false) {
				throwIoError(strings[43] + comp.fir_pathName);
			}

		} else if (comp.fir_pathName == null) {
			comp.fir_fileName = strings[53];
			comp.fir_pathName = strings[53];

		}

		if (comp.sec_Reader == null) {
			File file = new File(comp.sec_pathName);
			if (file.exists() == false) {
				throwIoError(strings[50] + comp.sec_pathName);
			}
			if (file.isDirectory()) {
				throwIoError(strings[45] + comp.sec_pathName);
			}
			if (file.canRead() == false) {
				throwIoError(strings[49] + comp.sec_pathName);
			}
		} else if (comp.sec_pathName == null) {
			comp.sec_fileName = strings[41];
			comp.sec_pathName = strings[41];
		}

		if (comp.par_Reader == null) {
			if (comp.par_pathName != null) {
				File file = new File(comp.par_pathName);
				if (file.exists() == false) {
					throwIoError(strings[46] + comp.par_pathName);
				}
				if (file.isDirectory()) {
					throwIoError(strings[52] + comp.par_pathName);
				}
				if (file.canRead() == false) {
					throwIoError(strings[44] + comp.par_pathName);
				}
			}
		} else if (comp.par_pathName == null) {
			comp.par_fileName = strings[51];
			comp.par_pathName = strings[51];
		}
		if (comp.res_Writer == null) {
			if (comp.res_pathName != null) {
				File file = new File(comp.res_pathName);
				if (file.isDirectory()) {
					throwIoError(strings[40] + comp.res_pathName);
				}
			}
		} else if (comp.res_pathName == null) {
			comp.res_fileName = strings[42];
			comp.res_pathName = strings[42];

		}
		comp.compare_Dirs = false;

		comp.clearScreen(true, false);
		setVisible(enabled);

		if (ready) {
			if (comp.par_fileName != null || comp.par_Reader != null) {
				SwingUtilities.invokeLater(new MergeParentTask(this));
			}
			SwingUtilities.invokeLater(new MergeFilesTask(this));
		}
	}

	public void mergeCVSFile(boolean enabled) throws IOException {
		if (comp.key_Type == 4) {
			throwIoError(strings[3]);
		}
		File fp = new File(comp.ccf_pathName);
		if (fp.exists() == false) {
			throwIoError(strings[29] + comp.ccf_pathName);
		}
		if (fp.isDirectory()) {
			throwIoError(strings[32] + comp.ccf_pathName);
		}
		if (fp.canRead() == false) {
			throwIoError(strings[30] + comp.ccf_pathName);
		}
		if (comp.res_pathName != null) {
			File fb = new File(comp.res_pathName);
			if (fb.isDirectory()) {
				throwIoError(strings[31] + comp.res_pathName);
			}
		}
		comp.compare_Dirs = false;

		setVisible(enabled);

		if (ready) {
			SwingUtilities.invokeLater(new MergeCVSTask(this));
		}
	}

	public void mergeSMFFile(boolean enabled) throws IOException {
		if (comp.key_Type == 4) {
			throwIoError(strings[3]);
		}
		File fp = new File(comp.smf_pathName);
		if (fp.exists() == false) {
			throwIoError(strings[66] + comp.smf_pathName);
		}
		if (fp.isDirectory()) {
			throwIoError(strings[68] + comp.smf_pathName);
		}
		if (fp.canRead() == false) {
			throwIoError(strings[67] + comp.smf_pathName);
		}
		if (comp.res_pathName != null) {
			File fb = new File(comp.res_pathName);
			if (fb.isDirectory()) {
				throwIoError(strings[31] + comp.res_pathName);
			}
		}
		comp.compare_Dirs = false;

		setVisible(enabled);

		if (ready) {
			SwingUtilities.invokeLater(new MergeSMFTask(this));
		}
	}

	public void compareFolders(boolean enabled) throws IOException {
		if (comp.key_Type == 4) {
			throwIoError(strings[3]);
		}
		File fp = new File(comp.fir_CompareDir);
		if (fp.exists() == false) {
			throwIoError(strings[11] + comp.fir_CompareDir);
		}
		if (!fp.isDirectory()) {
			throwIoError(strings[15] + comp.fir_CompareDir);
		}
		if (fp.canRead() == false) {
			throwIoError(strings[13] + comp.fir_CompareDir);
		}
		File fb = new File(comp.sec_CompareDir);
		if (fb.exists() == false) {
			throwIoError(strings[14] + comp.sec_CompareDir);
		}
		if (!fb.isDirectory()) {
			throwIoError(strings[16] + comp.sec_CompareDir);
		}
		if (fb.canRead() == false) {
			throwIoError(strings[12] + comp.sec_CompareDir);
		}
		setVisible(enabled);

		if (ready) {
			SwingUtilities.invokeLater(new CompareFoldersTask(this));
		}
	}

	public void actionOpenCMFiles() {
		comp.Open1_Action(false, false, false);
	}

	public void actionOpenCFolders() {
		comp.Diropen_Action();
	}

	public void actionPrint() {
		comp.lAction.Prevu_Action();
	}

	public void actionOpenCVS() {
		comp.Ocvs_Action();
	}

	public void actionOpenSMF() {
		comp.Osav_Action();
	}

	public void actionSaveSettings() {
		comp.save_Sets_Now(false);
	}

	public void actionSaveMerge() {
		comp.SavMerg_Action();
	}

	public void actionSave1st() {
		comp.Save1_Action();
	}

	public void actionSave2nd() {
		comp.Save2_Action();
	}

	public void actionSave1stAs() {
		comp.Sav1AS_Action();
	}

	public void actionSave2ndAs() {
		comp.Sav2AS_Action();
	}

	public void actionSaveDiff() {
		comp.save_Action();
	}

	public void actionSaveAsUnifiedDiff() {
		comp.SavRCS_Action();
	}

	public void actionSaveHTML() {
		comp.SavHTML_Action();
	}

	public void actionSaveMergeExit() {
		comp.SaveMergeExit_Action();
	}

	public void actionExitMerge() {
		comp.ExitMerge_Action();
	}

	public void actionUndo() {
		comp.lAction.Undo_Action();
	}

	public void actionRedo() {
		comp.lAction.Redo_Action();
	}

	public void actionCopy() {
		comp.lAction.Copy_Action();
	}

	public void actionPaste() {
		comp.lAction.Paste_Action();
	}

	public void actionMark() {
		comp.lAction.Mark_Action();
	}

	public void actionFlip() {
		comp.lAction.Flip_Action();
	}

	public void actionRep2ndin1st() {
		comp.lAction.Rep1_Action();
	}

	public void actionRep1stin2nd() {
		comp.lAction.Rep2_Action();
	}

	public void actionOptsIgnore() {
		comp.lAction.ignore_Action();
	}

	public void actionOptsShow() {
		comp.lAction.show_Action();
	}

	public void actionOptsFolderIgnore() {
		comp.lAction.Foco_Action();
	}

	public void actionOptsFolderShow() {
		comp.lAction.Fsho_Action();
	}

	public void actionOptsCompareMerge() {
		comp.lAction.Bifo_Action();
	}

	public void actionOptsFont() {
		comp.lAction.Fonts_Action();
	}

	public void actionOptsColor() {
		comp.lAction.Colors_Action();
	}

	public void actionOptsStyle() {
		comp.lAction.Styles_Action();
	}

	public void actionOptsSyntaxHighlightingFileTypes() {
		comp.lAction.Synft_Action();
	}

	public void actionOptsSyntaxHighlightingStyles() {
		comp.lAction.Synst_Action();
	}

	public void actionOptsEOLs() {
		comp.lAction.Writes_Action();
	}

	public void actionOptsEncode() {
		comp.lAction.Encode_Action();
	}

	public void actionOptsFTypes() {
		comp.lAction.Ftypes_Action();
	}

	public void actionOptsShortcuts() {
		comp.lAction.Shorts_Action();
	}

	public void actionViewRefresh() {
		comp.RePaint_Immed();
		comp.Refr_Action();
	}

	public void actionViewSplitVertical() {
		comp.Vert_Action();
	}

	public void actionViewSplitHorizontal() {
		comp.Hori_Action();
	}

	public void actionViewTogether() {
		comp.Toge_Action();
	}

	public void actionFind() {
		comp.lAction.Find_Action(false);
	}

	public void actionNextAttention() {
		comp.Natt_Action();
	}

	public void actionPreviousAttention() {
		comp.Patt_Action();
	}

	public void actionKeepUndoAll() {
		comp.lAction.KeUnA_Action();
	}

	public void actionMergeAutoShiftR() {
		comp.lAction.ShiftR_Action();
	}

	public void actionMergeAutoShiftN() {
		comp.lAction.ShiftN_Action();
	}

	public void actionMergeAutoShiftD() {
		comp.lAction.ShiftD_Action();
	}

	public void actionNextChange() {
		comp.Ndif_Action(strings[80]);
	}

	public void actionPreviousChange() {
		comp.Pdif_Action(true);
	}

	public void actionHelpContents() {
		comp.lAction.Content_Action();
	}

	public void actionHelpIndex() {
		comp.lAction.Index_Action();
	}

	public void actionHelpSearch() {
		comp.lAction.Search_Action();
	}

	public void actionHelpAbout() {
		comp.lAction.About_Action();
	}

	public void setNamedSettingsFile(String set) {

		boolean delta = false;

		if (set == null) {
			return;
		}

		if (set.length() < 1) {
			return;
		}

		// the comparison is case-sensitive
		if (comp.set_pathName == null) {
			delta = true;

		} else if (!comp.set_pathName.equals(set)) {
			delta = true;
		}

		if (delta) {
			comp.set_pathName = set;

			String set_dirName = userHome + fileSeparator + settingsPrefix
					+ fileSeparator + strings[33];

			copyFile(comp.set_pathName, set_dirName);

			comp.getSavedSettings(this, comp, false);
		}
	}

	public void set1stFile(String fileName) {
		comp.fir_fileName = fileName;
		comp.fir_pathName = fileName;
	}

	public void set2ndFile(String fileName) {
		comp.sec_fileName = fileName;
		comp.sec_pathName = fileName;
	}

	public void setParentFile(String parentName) {
		comp.par_fileName = parentName;
		comp.par_pathName = parentName;
	}

	public void setResultFile(String resultName) {
		comp.res_fileName = resultName;
		comp.res_pathName = resultName;
	}

	public void set1stReader(Reader reader) {
		comp.fir_Reader = reader;
	}

	public void set2ndReader(Reader reader) {
		comp.sec_Reader = reader;
	}

	public void set1stWriter(Writer writer) {
		comp.fir_Writer = writer;
	}

	public void set2ndWriter(Writer writer) {
		comp.sec_Writer = writer;
	}

	public void setParentReader(Reader reader) {
		comp.par_Reader = reader;
	}

	public void setResultWriter(Writer writer) {
		comp.res_Writer = writer;
	}

	public void setAutoHTMLWriter(Writer writer) {
		comp.htm_Writer = writer;
		comp.auto_Html = true;
	}

	public void setAuto1stHTMLTableWriter(Writer writer) {
		comp.htm_1stTableWriter = writer;
		comp.auto_Html = true;
	}

	public void setAuto2ndHTMLTableWriter(Writer writer) {
		comp.htm_2ndTableWriter = writer;
		comp.auto_Html = true;
	}

	public void setCVSFile(String cvsName) {
		comp.ccf_pathName = cvsName;
	}

	public void setSMFFile(String smfName) {
		comp.smf_pathName = smfName;
	}

	public void set1stFolder(String folderName) {
		comp.fir_CompareDir = folderName;
	}

	public void set2ndFolder(String folderName) {
		comp.sec_CompareDir = folderName;
	}

	public void setParentFolder(String folderName) {
		comp.par_CompareDir = folderName;
	}

	public void setResultFolder(String folderName) {
		comp.res_CompareDir = folderName;
	}

	public void setIgnoreCase(boolean enabled) {
		comp.ignore_Case = enabled;
		comp.ignore_Case_4Merge = enabled;
	}

	public void setIgnoreWhitespace(boolean enabled) {
		comp.ignore_Whitespace = enabled;
		comp.ignore_Whitespace_4Merge = enabled;
		comp.ignore_Leadingspace = enabled;
		comp.ignore_Embeddedspace = enabled;
		comp.ignore_Trailingspace = enabled;
	}

	public void setIgnoreLeadingWhiteSpace(boolean enabled) {
		if (enabled) {
			comp.ignore_Whitespace = true;
			comp.ignore_Whitespace_4Merge = true;
			comp.ignore_Leadingspace = true;
		}

		if (!enabled || DalsalioDiff.debugFlag) {
			comp.ignore_Leadingspace = false;
		}
	}

	public void setIgnoreEmbeddedWhiteSpace(boolean enabled) {
		if (enabled) {
			comp.ignore_Whitespace = true;
			comp.ignore_Whitespace_4Merge = true;
			comp.ignore_Embeddedspace = true;
		}

		if (!enabled || DalsalioDiff.debugFlag) {
			comp.ignore_Embeddedspace = false;
		}
	}

	public void setIgnoreTrailingWhiteSpace(boolean enabled) {
		if (enabled) {
			comp.ignore_Whitespace = true;
			comp.ignore_Whitespace_4Merge = true;
			comp.ignore_Trailingspace = true;
		}

		if (!enabled || DalsalioDiff.debugFlag) {
			comp.ignore_Trailingspace = false;
		}
	}

	public void setIgnoreBlanklines(boolean enabled) {
		comp.ignore_Blanklines = enabled;
		comp.ignore_Blanklines_4Merge = enabled;
	}

	public void setIgnoreField(int begin, int end) {
		comp.ifld_Begi = begin;
		comp.ifld_Endi = end;

		if (begin != 0) {
			comp.ignore_Field = true;
			comp.ignore_Field_4Merge = true;
		}

		if (begin == 0 || DalsalioDiff.debugFlag) {
			comp.ignore_Field = false;
			comp.ignore_Field_4Merge = false;
		}
	}

	public void setIgnoreField2(int begin, int end) {
		comp.ifld_Begi = comp.ifld_Begi * 1000 + begin;
		comp.ifld_Endi = comp.ifld_Endi * 1000 + end;
	}

	public void setQtRexs(String[] quot_rex_patterns, int qtrei) {
		if (qtrei > 0) {
			comp.qtreis = new String[qtrei];
			comp.qtretp = new String[qtrei];

			comp.ignore_Rexps = true;
			comp.ignore_Rexps_4Merge = true;

			if (DalsalioDiff.debugFlag) {
				comp.ignore_Rexps = false;
				comp.ignore_Rexps_4Merge = false;
			}

		} else {
			comp.ignore_Rexps = false;
			comp.ignore_Rexps_4Merge = false;
		}

		comp.qtrei = qtrei;

		for (int q = 0; q < qtrei; q++) {

			comp.qtreis[q] = quot_rex_patterns[q];
			comp.qtretp[q] = strings[69];

			if (DalsalioDiff.debugFlag) {
				break;
			}
		}

	}

	public void setQtRexTyps(String[] quot_rex_patterns, String[] quot_rex_typz,
			int qtrei) {
		if (qtrei > 0) {
			comp.qtreis = new String[qtrei];
			comp.qtretp = new String[qtrei];

			comp.ignore_Rexps = true;
			comp.ignore_Rexps_4Merge = true;

			if (DalsalioDiff.debugFlag) {
				comp.ignore_Rexps = false;
				comp.ignore_Rexps_4Merge = false;
			}

		} else {
			comp.ignore_Rexps = false;
			comp.ignore_Rexps_4Merge = false;
		}

		comp.qtrei = qtrei;

		for (int q = 0; q < qtrei; q++) {

			comp.qtreis[q] = quot_rex_patterns[q];
			comp.qtretp[q] = quot_rex_typz[q];

			if (DalsalioDiff.debugFlag) {
				break;
			}
		}

	}

	public void setRepBakMode(String mode) {
		if (mode.startsWith("") || mode.startsWith("")) {
			comp.SRB_savrep = true;
			comp.SRB_savcon = false;
			comp.SRB_savbak = false;
			comp.SRB_savjou = false;

			if (!DalsalioDiff.debugFlag) {
				return;
			}
		}

		if (mode.startsWith("") || mode.startsWith("")) {
			comp.SRB_savrep = false;
			comp.SRB_savcon = true;
			comp.SRB_savbak = false;
			comp.SRB_savjou = false;

			if (!DalsalioDiff.debugFlag) {
				return;
			}
		}

		if (mode.startsWith("") || mode.startsWith("")) {
			comp.SRB_savrep = false;
			comp.SRB_savcon = false;
			comp.SRB_savbak = true;
			comp.SRB_savjou = false;

			if (!DalsalioDiff.debugFlag) {
				return;
			}
		}

		if (mode.startsWith("") || mode.startsWith("")) {
			comp.SRB_savrep = false;
			comp.SRB_savcon = false;
			comp.SRB_savbak = false;
			comp.SRB_savjou = true;
		}
	}

	public void setVerifyBxb(boolean enabled) {
		comp.veri_Cbxb = enabled;
	}

	public void setVerifyTxt(boolean enabled) {
		comp.veri_Ctxt = enabled;
	}

	public void setVerifySub(boolean enabled) {
		comp.veri_subf = enabled;
	}

	public void setIgnoreDateandTime(boolean enabled) {
		comp.igno_mdat = enabled;
	}

	public void setIgnoreFileSize(boolean enabled) {
		comp.igno_Fsiz = enabled;
	}

	public void setIgnoreSymbolicLinks(boolean enabled) {
		comp.igno_syml = enabled;
	}

	public void setShowSubs(boolean enabled) {
		comp.show_Subs = enabled;
	}

	public void setShowArcs(boolean enabled) {
		comp.show_Arcs = enabled;
	}

	public void setShowFolderDetails(boolean enabled) {
		if (enabled) {
			comp.show_Fnod = false;
		}

		if (!enabled || DalsalioDiff.debugFlag) {
			comp.show_Fnod = true;
		}
	}

	public void setShowFolderDefaultFont(boolean enabled) {
		comp.show_Dfon = enabled;
	}

	public void setShowMats(boolean enabled) {
		comp.show_Mats = enabled;
	}

	public void setShowAdds(boolean enabled) {
		comp.show_Adds = enabled;
	}

	public void setShowDels(boolean enabled) {
		comp.show_Dels = enabled;
	}

	public void setShowChgs(boolean enabled) {
		comp.show_Chgs = enabled;
	}

	public void setIgnoreSubs(String pattern) {
		comp.igno_Subs = pattern;
	}

	public void setIgnoreFils(String pattern) {
		comp.igno_Fils = pattern;
	}

	public void setIgnoreAllFilsExcept(boolean enabled) {
		comp.iafe = enabled;
	}

	public void setIgnoreTyps(String extension) {
		comp.igno_Typs = extension;
	}

	public void setIgnoreAllTypsExcept(boolean enabled) {
		comp.iate = enabled;
	}

	public void setTabSize(int size) {
		comp.tabsat = size;
	}

	public void setShowOnlyDiffs(boolean enabled) {
		comp.show_Only = enabled;

		if (enabled) {
			comp.show_Text = false;
			comp.show_When = false;
		}
	}

	public void setShowContextDiffs(boolean enabled) {
		comp.whenAt = 0;
		comp.show_Text = enabled;

		if (enabled) {
			comp.show_Only = false;
		}
	}

	public void setShowContextSize(int size) {
		comp.context = size;

		if (size < 1) {
			comp.context = 10;
		}

		if (size > 48) {
			comp.context = 48;
		}
	}

	public void setShowContextWhen(boolean enabled) {
		comp.show_When = enabled;

		if (enabled) {
			comp.show_Only = false;
		}
	}

	public void setShowContextKB(int size) {
		comp.whenAt = size;

		if (size < 1) {
			comp.whenAt = 400;
		}
	}

	public void setShowInLineDiffs(boolean enabled) {
		comp.show_Idif = enabled;
	}

	public void setShowInLinePercent(int percent) {
		comp.show_Ipct = percent;
	}

	public void setShowInLineDiffsString(boolean enabled) {
		comp.show_Istr = enabled;
	}

	public void setShowInLineDiffsCharacter(boolean enabled) {
		comp.show_Ichr = enabled;
	}

	public void setShowAlignSimilarLines(boolean enabled) {
		comp.show_Alsl = enabled;
	}

	public void setShowLineNumbers(boolean enabled) {
		comp.show_Lino = enabled;
	}

	public void setShowSyntaxHighlighting(boolean enabled) {
		comp.show_Synt = enabled;
	}

	public void setShowGutter(boolean enabled) {
		comp.show_Gutter = enabled;
	}

	public void setShowIgnoredDiffs(boolean enabled) {
		comp.show_IgDifs = enabled;
	}

	public void setEscapeTags(boolean enabled) {
		comp.escapeTags = enabled;
	}

	public void setEOLOption(String option) {
		if (option.startsWith("")) {
			comp.EOL_options = strings[34];

			if (!DalsalioDiff.debugFlag) {
				return;
			}
		}

		if (option.startsWith("")) {
			comp.EOL_options = "\r";

			if (!DalsalioDiff.debugFlag) {
				return;
			}
		}

		if (option.startsWith("")) {
			comp.EOL_options = "\n";
		}
	}

	public void setEOLAutoMode(boolean enabled) {
		comp.EOL_AutoMode = enabled;
	}

	public void setFileEncoding(String encoding) {
		comp.file_Encoding = encoding;
	}

	public void set1stFileEncoding(String encoding) {
		comp.file1st_Encoding = encoding;
	}

	public void set2ndFileEncoding(String encoding) {
		comp.file2nd_Encoding = encoding;
	}

	public void setParentFileEncoding(String encoding) {
		comp.filepar_Encoding = encoding;
	}

	public void setSaveEncoding(String encoding) {
		comp.save_Encoding = encoding;
	}

	public void setEncodingAutoMode(boolean enabled) {
		comp.Encoding_AutoMode = enabled;
	}

	public void setMatchingFont(Font font) {
		comp.dalsalioMatchfont = font;
	}

	public void setInsertsFont(Font font) {
		comp.dalsalioInserfont = font;
	}

	public void setDeletesFont(Font font) {
		comp.dalsalioDeletfont = font;
	}

	public void setLineNumFont(Font font) {
		comp.dalsalioLinumfont = font;
	}

	public void setFillerFont(Font font) {
		comp.dalsalioFillrfont = font;
	}

	public void setBackgroundColor(Color color) {
		comp.dalsalioMatchBackg = color;
		comp.dalsalioInserBackg = color;
		comp.dalsalioDeletBackg = color;
	}

	public void setMatchingColor(Color color) {
		comp.dalsalioMatchColor = color;
	}

	public void setMatchingBackgroundColor(Color color) {
		comp.dalsalioMatchBackg = color;
	}

	public void setInsertsColor(Color color) {
		comp.dalsalioInserColor = color;
	}

	public void setInsertsBackgroundColor(Color color) {
		comp.dalsalioInserBackg = color;
	}

	public void setDeletesColor(Color color) {
		comp.dalsalioDeletColor = color;
	}

	public void setDeletesBackgroundColor(Color color) {
		comp.dalsalioDeletBackg = color;
	}

	public void setChangedBackgroundColor(Color color) {
		comp.dalsalioChangBackg = color;
	}

	public void setSelectedColor(Color color) {
		comp.dalsalioSelecColor = color;
	}

	public void setSelectedBackgroundColor(Color color) {
		comp.dalsalioSelecBackg = color;
	}

	public void setLineNumColor(Color color) {
		comp.dalsalioLinumColor = color;
	}

	public void setLineNumBackgroundColor(Color color) {
		comp.dalsalioLinumBackg = color;
	}

	public void setFillerColor(Color color) {
		comp.dalsalioFillrColor = color;
	}

	public void setFillerBackgroundColor(Color color) {
		comp.dalsalioFillrBackg = color;
	}

	public void setViewTogether(boolean enabled) {
		if (enabled) {
			comp.split_View = false;
		}

		if (!enabled || DalsalioDiff.debugFlag) {
			comp.split_View = true;
		}
	}

	public void setViewSplitVertical(boolean enabled) {
		comp.split_View = enabled;
		comp.split_Vert = enabled;
	}

	public void setViewSplitHorizontal(boolean enabled) {
		comp.split_View = enabled;
		comp.split_Vert = false;
	}

	public void setToolBarVisible(boolean enabled) {
		comp.guiftolb.setVisible(enabled);
		comp.view_Tbar = enabled;

		this.invalidate();
		this.validate();
	}

	public void setEditBarVisible(boolean enabled) {
		comp.guifedib.setVisible(enabled);
		comp.view_Ebar = enabled;

		this.invalidate();
		this.validate();
	}

	public void setMergeBarVisible(boolean enabled) {
		comp.guifmrgb.setVisible(enabled);
		comp.view_Mbar = enabled;

		this.invalidate();
		this.validate();
	}

	public void setOptsBarVisible(boolean enabled) {
		comp.guifopvb.setVisible(enabled);
		comp.view_Obar = enabled;

		this.invalidate();
		this.validate();
	}

	public void setStyleBarVisible(boolean enabled) {
		comp.guifstyb.setVisible(enabled);
		comp.view_Ybar = enabled;

		this.invalidate();
		this.validate();
	}

	public void setViewsBarVisible(boolean enabled) {
		comp.guifvewb.setVisible(enabled);
		comp.view_Vbar = enabled;

		this.invalidate();
		this.validate();
	}

	public void setComparEditBarVisible(boolean enabled) {
		comp.guifcedb.setVisible(enabled);
		comp.view_Cbar = enabled;

		this.invalidate();
		this.validate();
	}

	public void setNavigationBarVisible(boolean enabled) {
		comp.guifnavb.setVisible(enabled);
		comp.mrgList.setVisible(enabled);
		comp.view_Nbar = enabled;

		this.invalidate();
		this.validate();
	}

	public void setMemoryMeterVisible(boolean enabled) {
		comp.guifmemb.setVisible(enabled);
		comp.view_Memm = enabled;

		this.invalidate();
		this.validate();
	}

	public void setAllow1stEditing(boolean enabled) {
		comp.allow_1stEditing = enabled;
	}

	public void setAllow2ndEditing(boolean enabled) {
		comp.allow_2ndEditing = enabled;
	}

	public void setAllow1stPopup(boolean enabled) {
		comp.allow_1stPopup = enabled;
	}

	public void setAllow2ndPopup(boolean enabled) {
		comp.allow_2ndPopup = enabled;
	}

	public void setAllowTogetherPopup(boolean enabled) {
		comp.allow_TogPopup = enabled;
	}

	public void setAllowMergePopup(boolean enabled) {
		comp.allow_MrgPopup = enabled;
	}

	public void setAllowFileCompares(boolean enabled) {
		comp.allow_Compare_Files = enabled;
	}

	public void setAllowFolderCompares(boolean enabled) {
		comp.allow_Compare_Folders = enabled;
	}

	public void setAllowMerges(boolean enabled) {
		comp.allow_merges = enabled;
	}

	public void setAllowSaves(boolean enabled) {
		comp.allow_saves = enabled;
	}

	public void setPM(String string) {
		comp.pms = string;
	}

	public void setP1(String string) {
		comp.p1s = string;
		comp.guiffir_But.setToolTipText(string);
		comp.guiffir_But.setText(string);
	}

	public void setP2(String string) {
		comp.p2s = string;
		comp.guifsec_But.setToolTipText(string);
		comp.guifsec_But.setText(string);
	}

	public void setHM(String string) {
		comp.hms = string;
	}

	public void setH1(String string) {
		comp.h1s = string;
		comp.guiffir_But.setToolTipText(string);
		comp.guiffir_But.setText(string);
	}

	public void setH2(String string) {
		comp.h2s = string;
		comp.guifsec_But.setToolTipText(string);
		comp.guifsec_But.setText(string);
	}

	public void setEditableHM(boolean enabled) {
		comp.editable_MrgHdr = enabled;
	}

	public void setEditableH1(boolean enabled) {
		comp.editable_1stHdr = enabled;
	}

	public void setEditableH2(boolean enabled) {
		comp.editable_2ndHdr = enabled;
	}

	public void setAutoDiff(boolean enabled, String filename) {
		comp.auto_Diff = enabled;
		comp.auto_Diff_fileName = filename;
	}

	public void setAutoHTML(boolean enabled, String filename) {
		comp.auto_Html = enabled;
		comp.auto_Html_fileName = filename;
	}

	public void setAutoMerg(boolean enabled) {
		comp.auto_Merg = enabled;
	}

	public void setMinimumLinesDiff(boolean enabled) {
		if (enabled) {
			comp.jiff_Onsw = false;
		}

		if (!enabled || DalsalioDiff.debugFlag) {
			comp.jiff_Onsw = true;
		}
	}

	public void setMinimumBlocksDiff(boolean enabled) {
		if (enabled) {
			comp.jiff_Onsw = true;
		}

		if (!enabled || DalsalioDiff.debugFlag) {
			comp.jiff_Onsw = false;
		}
	}

	public void setPromote(boolean enabled) {
		if (enabled) {
			comp.smerge_Promote = true;
		}

		if (!enabled || DalsalioDiff.debugFlag) {
			comp.smerge_Promote = false;
		}
	}

	public void setExpandedFocus(int length) {
		comp.smat_Exts = length;
	}

	public void setMergeAutoShift(String shift) {
		if (shift.startsWith("")) {
			comp.shiftPos = strings[55];
			comp.shifButton.setIcon(new ImageIcon(comp.getClass().getResource(
					strings[56])));
			comp.shifButton.setToolTipText(ReBu.grbGet(strings[54]));

			if (!DalsalioDiff.debugFlag) {
				return;
			}
		}

		if (shift.startsWith("")) {
			comp.shiftPos = strings[57];
			comp.shifButton.setIcon(new ImageIcon(comp.getClass().getResource(
					strings[59])));
			comp.shifButton.setToolTipText(ReBu.grbGet(strings[58]));

			if (!DalsalioDiff.debugFlag) {
				return;
			}
		}

		comp.shiftPos = strings[39];
		comp.shifButton.setIcon(new ImageIcon(comp.getClass().getResource(
				strings[35])));
		comp.shifButton.setToolTipText(ReBu.grbGet(strings[38]));
	}

	public void setSaveSettings(int option) {
		if (option == DalsalioFrame.SAVESETS_OFF) {
			comp.asav_Sets_Prompt = false;
			comp.asav_Sets_Quiet = false;

			if (!DalsalioDiff.debugFlag) {
				return;
			}
		}

		if (option == DalsalioFrame.SAVESETS_ONPROMPT) {
			comp.asav_Sets_Prompt = true;
			comp.asav_Sets_Quiet = false;

			if (!DalsalioDiff.debugFlag) {
				return;
			}
		}

		if (option == DalsalioFrame.SAVESETS_ONQUIET) {
			comp.asav_Sets_Prompt = false;
			comp.asav_Sets_Quiet = true;
		}
	}

	public void resetOptions() {
		comp.ignore_Case = false;
		comp.ignore_Whitespace = false;
		comp.ignore_Leadingspace = false;
		comp.ignore_Embeddedspace = false;
		comp.ignore_Trailingspace = false;
		comp.ignore_Blanklines = false;

		comp.ignore_Case_4Merge = false;
		comp.ignore_Whitespace_4Merge = false;
		comp.ignore_Blanklines_4Merge = false;

		comp.tabsat = 8;

		comp.show_Only = false;
		comp.show_Text = true;
		comp.context = 10;
		comp.show_When = true;
		comp.whenAt = 400;
		comp.show_Idif = true;
		comp.show_Ipct = 50;
		comp.show_Istr = false;
		comp.show_Ichr = true;
		comp.show_Alsl = false;
		comp.show_Lino = true;
		comp.show_Synt = false;

		comp.EOL_options = lineSeparator;
		comp.EOL_AutoMode = false;
		comp.file_Encoding = null;
		comp.file1st_Encoding = null;
		comp.file2nd_Encoding = null;
		comp.filepar_Encoding = null;
		comp.save_Encoding = null;
		comp.Encoding_AutoMode = true;

		comp.dalsalioMatchfont = DalsalioComp.DF_match;
		comp.dalsalioInserfont = DalsalioComp.DF_inser;
		comp.dalsalioDeletfont = DalsalioComp.DF_delet;
		comp.dalsalioLinumfont = DalsalioComp.DF_linum;
		comp.dalsalioFillrfont = DalsalioComp.DF_fillr;
		comp.dalsalioMatchBackg = DalsalioComp.DC_matcg;
		comp.dalsalioMatchColor = DalsalioComp.DC_match;
		comp.dalsalioInserBackg = DalsalioComp.DC_inseg;
		comp.dalsalioInserColor = DalsalioComp.DC_inser;
		comp.dalsalioDeletBackg = DalsalioComp.DC_deleg;
		comp.dalsalioDeletColor = DalsalioComp.DC_delet;
		comp.dalsalioChangBackg = DalsalioComp.DC_chang;
		comp.dalsalioSelecBackg = DalsalioComp.DC_seleg;
		comp.dalsalioSelecColor = DalsalioComp.DC_selec;
		comp.dalsalioLinumBackg = DalsalioComp.DC_linog;
		comp.dalsalioLinumColor = DalsalioComp.DC_linoc;
		comp.dalsalioFillrBackg = DalsalioComp.DC_fillg;
		comp.dalsalioFillrColor = DalsalioComp.DC_fillc;

		comp.split_View = true;
		comp.split_Vert = true;

		comp.guiftolb.setVisible(true);
		comp.view_Tbar = true;
		comp.guifedib.setVisible(true);
		comp.view_Ebar = true;
		comp.guifopvb.setVisible(true);
		comp.view_Obar = true;
		comp.guifstyb.setVisible(true);
		comp.view_Ybar = true;
		comp.guifvewb.setVisible(true);
		comp.view_Vbar = true;
		comp.guifcedb.setVisible(true);
		comp.view_Cbar = true;
		comp.guifnavb.setVisible(true);
		comp.mrgList.setVisible(true);
		comp.view_Nbar = true;
		comp.guifmemb.setVisible(false);
		comp.view_Memm = false;
		comp.guifsrak.setVisible(true);
		comp.guiffrak.setVisible(true);
		comp.allow_1stEditing = true;
		comp.allow_2ndEditing = true;
		comp.allow_Compare_Files = true;
		comp.allow_Compare_Folders = true;
		comp.allow_merges = true;
		comp.pms = null;
		comp.p1s = null;
		comp.guiffir_But.setToolTipText(ReBu.grbGet(strings[37])
				+ comp.fir_pathName);
		comp.guiffir_But.setText(comp.fir_pathName);
		comp.p2s = null;
		comp.guifsec_But.setToolTipText(ReBu.grbGet(strings[36])
				+ comp.sec_pathName);
		comp.guifsec_But.setText(comp.sec_pathName);
		comp.hms = null;
		comp.h1s = null;
		comp.h2s = null;

		comp.veri_Cbxb = false;
		comp.veri_Ctxt = false;
		comp.veri_subf = false;
		comp.igno_mdat = false;
		comp.igno_Fsiz = false;
		comp.igno_syml = false;
		comp.show_Fnod = false;
		comp.show_Subs = false;
		comp.show_Arcs = false;
		comp.show_Dfon = false;
		comp.show_Mats = true;
		comp.show_Adds = true;
		comp.show_Dels = true;
		comp.show_Chgs = true;
		comp.ifld_Begi = 0;
		comp.ifld_Endi = 0;
		comp.ignore_Field = false;
		comp.ignore_Field_4Merge = false;
		comp.ignore_Rexps = false;
		comp.ignore_Rexps_4Merge = false;

		comp.auto_Diff = false;
		comp.auto_Html = false;
		comp.auto_Merg = false;
		comp.auto_RCS = false;
		comp.jiff_Onsw = false;
		comp.smat_Exts = 0;
		comp.smerge_Promote = false;
		comp.shiftPos = strings[39];
		comp.shifButton.setIcon(new ImageIcon(comp.getClass().getResource(
				strings[35])));
		comp.shifButton.setToolTipText(ReBu.grbGet(strings[38]));

		if (loadSavedSettings) {
			comp.asav_Sets_Prompt = true;
			comp.asav_Sets_Quiet = false;
			if (DalsalioDiff.debugFlag) {
				DalsalioComp.stateFlag = !DalsalioComp.stateFlag;
				comp.asav_Sets_Prompt = false;
				comp.asav_Sets_Quiet = false;
			}

		} else {
			comp.asav_Sets_Prompt = false;
			comp.asav_Sets_Quiet = false;
		}

		comp.file_Encoding = null;
		comp.file1st_Encoding = null;
		comp.file2nd_Encoding = null;
		comp.filepar_Encoding = null;
		comp.save_Encoding = null;

		comp.igno_Subs = null;
		comp.igno_Fils = null;
		comp.iafe = false;
		comp.igno_Typs = null;
		comp.iate = false;
		comp.show_IgDifs = false;

		comp.SRB_savrep = false;
		comp.SRB_savcon = true;
		comp.SRB_savbak = false;
		comp.SRB_savjou = false;

		this.invalidate();
		this.validate();
	}

	public void resetSavedSettings() {
		resetOptions();
		comp.getSavedSettings(this, comp, false);
	}

	public boolean getIgnoreCase() {
		return (comp.ignore_Case);
	}

	public boolean getIgnoreWhitespace() {
		return (comp.ignore_Whitespace);
	}

	public boolean getIgnoreLeadingWhiteSpace() {
		return (comp.ignore_Leadingspace);
	}

	public boolean getIgnoreEmbeddedWhiteSpace() {
		return (comp.ignore_Embeddedspace);
	}

	public boolean getIgnoreTrailingWhiteSpace() {
		return (comp.ignore_Trailingspace);
	}

	public boolean getIgnoreBlanklines() {
		return (comp.ignore_Blanklines);
	}

	public int getIgnoreFieldBegin() {
		if (comp.ifld_Begi < 1000) {
			return (comp.ifld_Begi);

		} else {
			return (comp.ifld_Begi / 1000);
		}
	}

	public int getIgnoreFieldEnd() {
		if (comp.ifld_Endi < 1000) {
			return (comp.ifld_Endi);

		} else {
			return (comp.ifld_Endi / 1000);
		}
	}

	public int getIgnoreField2Begin() {
		if (comp.ifld_Begi < 1000) {
			return (0);

		} else {
			return (comp.ifld_Begi % 1000);
		}
	}

	public int getIgnoreField2End() {
		if (comp.ifld_Endi < 1000) {
			return (0);

		} else {
			return (comp.ifld_Endi % 1000);
		}
	}

	public String[] getQtRexs() {
		return (comp.qtreis);
	}

	public String[] getQtReTypes() {
		return (comp.qtretp);
	}

	public String getRepBakMode() {
		if (comp.SRB_savrep) {
			return (strings[79]);
		}

		if (comp.SRB_savcon) {
			return (strings[77]);
		}

		if (comp.SRB_savbak) {
			return (strings[78]);
		}

		if (comp.SRB_savjou) {
			return (strings[75]);
		}

		return (strings[76]);
	}

	public boolean getVerifyBxb() {
		return (comp.veri_Cbxb);
	}

	public boolean getVerifyTxt() {
		return (comp.veri_Ctxt);
	}

	public boolean getVerifySub() {
		return (comp.veri_subf);
	}

	public boolean getIgnoreDateandTime() {
		return (comp.igno_mdat);
	}

	public boolean getIgnoreFileSize() {
		return (comp.igno_Fsiz);
	}

	public boolean getIgnoreSymbolicLinks() {
		return (comp.igno_syml);
	}

	public boolean getShowSubs() {
		return (comp.show_Subs);
	}

	public boolean getShowArcs() {
		return (comp.show_Arcs);
	}

	public boolean getShowFolderDetails() {
		boolean enabled = false;

		if (!comp.show_Fnod) {
			enabled = true;
		}

		return (enabled);
	}

	public boolean getShowFolderDefaultFont() {
		return (comp.show_Dfon);
	}

	public boolean getShowMats() {
		return (comp.show_Mats);
	}

	public boolean getShowAdds() {
		return (comp.show_Adds);
	}

	public boolean getShowDels() {
		return (comp.show_Dels);
	}

	public boolean getShowChgs() {
		return (comp.show_Chgs);
	}

	public String getIgnoreSubs() {
		return (comp.igno_Subs);
	}

	public String getIgnoreFils() {
		return (comp.igno_Fils);
	}

	public boolean getIgnoreAllFilsExcept() {
		return (comp.iafe);
	}

	public String getIgnoreTyps() {
		return (comp.igno_Typs);
	}

	public boolean getIgnoreAllTypsExcept() {
		return (comp.iate);
	}

	public int getTabSize() {
		return (comp.tabsat);
	}

	public boolean getShowOnlyDiffs() {
		return (comp.show_Only);
	}

	public boolean getShowContextDiffs() {
		return (comp.show_Text);
	}

	public int getShowContextSize() {
		return (comp.context);
	}

	public boolean getShowContextWhen() {
		return (comp.show_When);
	}

	public int getShowContextKB() {
		return (comp.whenAt);
	}

	public boolean getShowInLineDiffs() {
		return (comp.show_Idif);
	}

	public int getShowInLineDiffsPercent() {
		return (comp.show_Ipct);
	}

	public boolean getShowInLineDiffsString() {
		return (comp.show_Istr);
	}

	public boolean getShowInLineDiffsCharacter() {
		return (comp.show_Ichr);
	}

	public boolean getShowAlignSimilarLines() {
		return (comp.show_Alsl);
	}

	public boolean getShowLineNumbers() {
		return (comp.show_Lino);
	}

	public boolean getShowSyntaxHighlighting() {
		return (comp.show_Synt);
	}

	public boolean getShowIgnoredDiffs() {
		return (comp.show_IgDifs);
	}

	public String getEOLOption() {
		if (comp.EOL_options.startsWith(strings[34])) {
			return (strings[73]);
		}

		if (comp.EOL_options.startsWith("\r")) {
			return (strings[71]);
		}

		if (comp.EOL_options.startsWith("\n")) {
			return (strings[70]);
		}

		return (strings[72]);
	}

	public boolean getEOLAutoMode() {
		return (comp.EOL_AutoMode);
	}

	public String getFileEncoding() {
		return (comp.file_Encoding);
	}

	public String get1stFileEncoding() {
		return (comp.file1st_Encoding);
	}

	public String get2ndFileEncoding() {
		return (comp.file2nd_Encoding);
	}

	public String getParentFileEncoding() {
		return (comp.filepar_Encoding);
	}

	public String getSaveEncoding() {
		return (comp.save_Encoding);
	}

	public boolean getEncodingAutoMode() {
		return (comp.Encoding_AutoMode);
	}

	public Font getMatchingFont() {
		return (comp.dalsalioMatchfont);
	}

	public Font getInsertsFont() {
		return (comp.dalsalioInserfont);
	}

	public Font getDeletesFont() {
		return (comp.dalsalioDeletfont);
	}

	public Font getLineNumFont() {
		return (comp.dalsalioLinumfont);
	}

	public Font getFillerFont() {
		return (comp.dalsalioFillrfont);
	}

	public Color getBackgroundColor() {
		return (comp.dalsalioMatchBackg);
	}

	public Color getMatchingColor() {
		return (comp.dalsalioMatchColor);
	}

	public Color getMatchingBackgroundColor() {
		return (comp.dalsalioMatchBackg);
	}

	public Color getInsertsColor() {
		return (comp.dalsalioInserColor);
	}

	public Color getInsertsBackgroundColor() {
		return (comp.dalsalioInserBackg);
	}

	public Color getDeletesColor() {
		return (comp.dalsalioDeletColor);
	}

	public Color getDeletesBackgroundColor() {
		return (comp.dalsalioDeletBackg);
	}

	public Color getChangedBackgroundColor() {
		return (comp.dalsalioChangBackg);
	}

	public Color getSelectedColor() {
		return (comp.dalsalioSelecColor);
	}

	public Color getSelectedBackgroundColor() {
		return (comp.dalsalioSelecBackg);
	}

	public Color getLineNumColor() {
		return (comp.dalsalioLinumColor);
	}

	public Color getLineNumBackgroundColor() {
		return (comp.dalsalioLinumBackg);
	}

	public Color getFillerColor() {
		return (comp.dalsalioFillrColor);
	}

	public Color getFillerBackgroundColor() {
		return (comp.dalsalioFillrBackg);
	}

	public boolean getViewTogether() {
		return (!comp.split_View);
	}

	public boolean getViewSplitVertical() {
		boolean enabled = false;

		if (comp.split_View) {
			if (comp.split_Vert) {
				enabled = true;
			}
		}

		return (enabled);
	}

	public boolean getViewSplitHorizontal() {
		boolean enabled = false;

		if (comp.split_View) {
			if (!comp.split_Vert) {
				enabled = true;
			}
		}

		return (enabled);
	}

	public boolean getToolBarVisible() {
		return (comp.guiftolb.isVisible());
	}

	public boolean getEditBarVisible() {
		return (comp.guifedib.isVisible());
	}

	public boolean getMergeBarVisible() {
		return (comp.guifmrgb.isVisible());
	}

	public boolean getOptsBarVisible() {
		return (comp.guifopvb.isVisible());
	}

	public boolean getStyleBarVisible() {
		return (comp.guifstyb.isVisible());
	}

	public boolean getViewsBarVisible() {
		return (comp.guifvewb.isVisible());
	}

	public boolean getComparEditBarVisible() {
		return (comp.guifcedb.isVisible());
	}

	public boolean getNavigationBarVisible() {
		return (comp.guifnavb.isVisible());
	}

	public boolean getAllowFileCompares() {
		return (comp.allow_Compare_Files);
	}

	public boolean getAllowFolderCompares() {
		return (comp.allow_Compare_Folders);
	}

	public boolean getAllowMerges() {
		return (comp.allow_merges);
	}

	public String getPM() {
		return (comp.pms);
	}

	public String getP1() {
		return (comp.p1s);
	}

	public String getP2() {
		return (comp.p2s);
	}

	public String getHM() {
		return (comp.hms);
	}

	public String getH1() {
		return (comp.h1s);
	}

	public String getH2() {
		return (comp.h2s);
	}

	public boolean getAutoDiff() {
		return (comp.auto_Diff);
	}

	public boolean getAutoHTML() {
		return (comp.auto_Html);
	}

	public boolean getAutoMerg() {
		return (comp.auto_Merg);
	}

	public boolean getMinimumLinesDiff() {
		boolean enabled = false;

		if (!comp.jiff_Onsw) {
			enabled = true;
		}

		return (enabled);
	}

	public boolean getMinimumBlocksDiff() {
		boolean enabled = false;

		if (comp.jiff_Onsw) {
			enabled = true;
		}

		return (enabled);
	}

	public boolean getPromote() {
		boolean enabled = false;

		if (comp.smerge_Promote) {
			enabled = true;
		}

		return (enabled);
	}

	public int getExpandedFocus() {
		return (comp.smat_Exts);
	}

	public String getMergeAutoShift() {
		return (comp.shiftPos);
	}

	public int getNumberofChanges() {
		return (comp.fir_Diffs.size() / 4);
	}

	public int getNumberof1stApplied() {
		return (comp.Sm1_Blocks);
	}

	public int getNumberof2ndApplied() {
		return (comp.Sm2_Blocks);
	}

	public int getNumberofAttentions() {
		return (comp.Att_Blocks);
	}

	public int getNumberofMergesToDo() {
		return (comp.mergesToDo);
	}

	public int getSaveSettings() {
		if (!comp.asav_Sets_Prompt && !comp.asav_Sets_Quiet) {
			return (DalsalioFrame.SAVESETS_OFF);
		}

		if (comp.asav_Sets_Prompt && !comp.asav_Sets_Quiet) {
			return (DalsalioFrame.SAVESETS_ONPROMPT);
		}

		if (!comp.asav_Sets_Prompt && comp.asav_Sets_Quiet) {
			return (DalsalioFrame.SAVESETS_ONQUIET);
		}

		return (DalsalioFrame.SAVESETS_OFF);
	}

	private int copyFile(String fromFilename, String toFilename) {

		InputStream in = null;
		FileOutputStream out = null;

		int result = 0;

		File fromFile = new File(fromFilename);
		File toFile = new File(toFilename);

		try {
			in = new FileInputStream(fromFile);
			out = new FileOutputStream(toFile);

			byte[] buffer = new byte[8192];
			int bytesRead;

			while ((bytesRead = in.read(buffer)) != -1) {
				out.write(buffer, 0, bytesRead);
				if (DalsalioDiff.debugFlag) {
					break;
				}
			}

			in.close();
			out.close();

		} catch (IOException e) {
			result = 1;
		}

		return (result);
	}

	private void throwIoError(String iftxt) throws IOException {
		throw (new IOException(iftxt));
	}

	static DalsalioComp getComp(DalsalioFrame frm) {
		return (frm.comp);
	}

}
