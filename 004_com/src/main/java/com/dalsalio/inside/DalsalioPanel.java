package com.dalsalio.inside;

import com.dalsalio.dalsalio.DalsalioComp;
import com.dalsalio.dalsalio.ReBu;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileInputStream;
import de.schlichtherle.io.FileOutputStream;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Embeddable panel that exposes the DalsalioComp compare/merge component through a plain setter, getter and action API.
 */
public class DalsalioPanel extends JPanel {

	/// the compare merge component wrapped by this panel

	private DalsalioComp comparer = null;

	private Rectangle defaultBounds	  = new Rectangle(640,480);
	private Rectangle preferredBounds = new Rectangle(634,306);

	private static String defaultEolOption = "";
	private static String setStr = "";
	private static String pstStr = "";
	private static String sfxStr = "";
	private static String sprStr = "";

	private int counter;

	/// if set, the saved settings are loaded on startup
	private boolean loadSettings;

	private static boolean licensed = false;
	private static boolean licenseChecked = false;
	private boolean lazyInitDone = false;

	private static boolean interactive = true;

	/// whether to save settings when we close down
	///

    public static final int SAVESETS_OFF      = 0;
    public static final int SAVESETS_ONPROMPT = 1;
    public static final int SAVESETS_ONQUIET  = 2;

	private static final String[] strings;
	private static final String[] decodedStrings;

	// Builds the scrambled string table that decode() reads from.
	static {
		String[] scrambled = new String[64];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char partLength = '\u0007';
		int key = 45;
		int position = -1;
		boolean secondBlock = false;
		while (true) {
			position++;
			char[] chars = data.substring(position, position + partLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0: mask = 33; break;
				case 1: mask = 16; break;
				case 2: mask = 39; break;
				case 3: mask = 2; break;
				case 4: mask = 86; break;
				case 5: mask = 72; break;
				default: mask = 109; break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			scrambled[count++] = new String(chars).intern();
			position += partLength;
			if (position < dataLength) {
				partLength = data.charAt(position);
				continue;
			}
			if (secondBlock) {
				break;
			}
			data = "";
			dataLength = "".length();
			partLength = '&';
			position = -1;
			key = 109;
			secondBlock = true;
		}
		strings = scrambled;
		decodedStrings = new String[64];
	}

public DalsalioPanel(boolean loadSettings) {

	defaultEolOption = new Properties(System.getProperties()).getProperty(decode(-18389, 8026));

	comparer = new DalsalioComp(null, this, false, false);
	comparer.EOL_options = defaultEolOption;

	String shareTag = DalsalioFrame.getSharedTag();
	comparer.SWTOn = false;

	licensed = comparer.l4rk();

	comparer.guifScroll_Bar.setVisible(false);
	comparer.togpScroll_Bar.setVisible(false);

	comparer.fsveScroll_Bar.setVisible(false);
	comparer.ftveScroll_Bar.setVisible(false);

	comparer.guiftog_Scm.setVisible(false);
	comparer.guif1st_Scm.setVisible(false);
	comparer.guif2nd_Scm.setVisible(false);

	comparer.guifcedb.setVisible(false);
	comparer.view_Cbar = false;

	this.loadSettings = loadSettings;

	if (loadSettings == true) {
		comparer.getSavedSettings(null, comparer, false);

		if ( shareTag != null ) {
			comparer.fileSavSet.setEnabled(false);
			comparer.asav_Sets_Prompt = false;
			comparer.asav_Sets_Quiet = false;
		}
	} else {
		comparer.fileSavSet.setEnabled(false);
		comparer.asav_Sets_Prompt = false;
		comparer.asav_Sets_Quiet = false;
	}

	comparer.grfdlid(comparer);
	comparer.func_Eval = true;

	setSize(defaultBounds.width,defaultBounds.height);
	comparer.setPreferredSize(new Dimension(preferredBounds.width,preferredBounds.height));

	Rectangle outer	     = getBounds();
	Dimension innerSize	 = getToolkit().getScreenSize();

	if (comparer.O_frlocation == null) {
		setLocation(outer.x + (innerSize.width - defaultBounds.width ) / 2,
					outer.y + (innerSize.height - defaultBounds.height) / 2 );

		if ( shareTag != null ) setLocation( comparer.O_frlocation );

	}	else {

		setLocation( comparer.O_frlocation );
	}

	comparer.hooker = null;
}

@Override
public void setVisible(boolean visible) {
	super.setVisible(visible);
	comparer.reWrapBars(0);
	invalidate();
	validate();

	if (visible == true) {

		if ( licensed == false && licenseChecked == false ) {
	   		interactive = comparer.drnmdlrex();
	   		if (interactive == false ) { System.exit(13); }
	   		licenseChecked = true;
		}

		if (licenseChecked == false) {
    		if ( ! comparer.dasnmrex() ) { System.exit(13); }
   			licenseChecked = true;
		}

		if (comparer.split_View) {
			comparer.setDividerLocation(0.5);
		}

	if (comparer.curr_Act.equals(decode(-18432, 11572)) && lazyInitDone == false) {
		comparer.doLazyInit();
		lazyInitDone = true;
	}

	}
}
public void setOEMLicenseKey(ByteArrayInputStream lickeyIS) {
	licensed = comparer.rLKIS(lickeyIS,true);
}

public void setDalsalioExit(DalsalioExit hooker) { comparer.hooker = hooker;}

	public void compareFiles(boolean visible) throws IOException {

		if (comparer.key_Type == 4) fail(decode(-18385, 6639));

		if (comparer.fir_Reader == null) {
			File fir_Src = new File(comparer.fir_pathName);
			if (! fir_Src.exists()) {
				fail(decode(-18419, 1178)+ comparer.fir_pathName);
			}
			if (fir_Src.isDirectory()) {
				fail(decode(-18416, -12710)+ comparer.fir_pathName);
			}
			 if (! fir_Src.canRead()) {
			    fail(decode(-18400, -23204)+ comparer.fir_pathName);
 			 }
		} else if ( comparer.fir_pathName == null ) {
			comparer.fir_fileName = decode(-18403, 22121);
			comparer.fir_pathName = decode(-18403, 22121);
		}

		if (comparer.sec_Reader == null) {
			File sec_Src = new File(comparer.sec_pathName);
			if (! sec_Src.exists()) {
				fail(decode(-18393, -13628)+ comparer.sec_pathName);
			}
			if (sec_Src.isDirectory()) {
				fail(decode(-18388, 5661)+ comparer.sec_pathName);
			}
		 	if ( ! sec_Src.canRead() ) {
				fail(decode(-18429, -26319)+ comparer.sec_pathName);
		 	}
		} else if ( comparer.sec_pathName == null ) {
			comparer.sec_fileName = decode(-18403, 22121);
			comparer.sec_pathName = decode(-18403, 22121);
		}

		if (comparer.htm_Writer != null) {
			if (comparer.auto_Html_fileName == null) {
				comparer.auto_Html_fileName = decode(-18390, -28381);
			}
		}

		comparer.clearScreen(true, false);
		setVisible(visible);
			comparer.curr_Act = decode(-18418, -16324);
		if (interactive == true) {
			SwingUtilities.invokeLater(
				new CompareFilesTask(this));
		}

	}

	public void mergeFiles(boolean visible) throws IOException {

		if (comparer.key_Type == 4) fail(decode(-18385, 6639));

		if (comparer.fir_Reader == null) {
			File fir_Src = new File(comparer.fir_pathName);
			if (! fir_Src.exists()) {
				fail(decode(-18378, -21833)+ comparer.fir_pathName);
			}
			if (fir_Src.isDirectory()) {
				fail(decode(-18401, -11861)+ comparer.fir_pathName);
			}
			 if (! fir_Src.canRead()) {
			    fail(decode(-18408, -13512)+ comparer.fir_pathName);
 			 }
		} else if ( comparer.fir_pathName == null ) {
			comparer.fir_fileName = decode(-18392, 15957);
			comparer.fir_pathName = decode(-18392, 15957);
		}

		if (comparer.sec_Reader == null) {
			File sec_Src = new File(comparer.sec_pathName);
			if (! sec_Src.exists()) {
				fail(decode(-18383, -31074)+ comparer.sec_pathName);
			}
			if (sec_Src.isDirectory()) {
				fail(decode(-18382, 20982)+ comparer.sec_pathName);
			}
		 	if ( ! sec_Src.canRead() ) {
				fail(decode(-18415, 10015)+ comparer.sec_pathName);
		 	}
		} else if ( comparer.sec_pathName == null ) {
			comparer.sec_fileName = decode(-18422, 16813);
			comparer.sec_pathName = decode(-18422, 16813);
		}

		if (comparer.par_Reader != null || comparer.par_pathName != null) {
		if (comparer.par_Reader == null) {
			File par_Src = new File(comparer.par_pathName);
			if (! par_Src.exists()) {
				fail(decode(-18414, 25816)+ comparer.par_pathName);
			}
			if (par_Src.isDirectory()) {
				fail(decode(-18428, -8571)+ comparer.par_pathName);
			}
			 if (! par_Src.canRead()) {
			    fail(decode(-18431, -14918)+ comparer.par_pathName);
 			 }
		} else if ( comparer.par_pathName == null ) {
			comparer.par_fileName = decode(-18373, 30240);
			comparer.par_pathName = decode(-18373, 30240);
		}
		}

		if (comparer.res_Writer != null || comparer.res_pathName != null) {
		if (comparer.res_Writer == null) {
 	  		File res_Src = new File(comparer.res_pathName);
		 	if (res_Src.isDirectory()) {
		    	fail(decode(-18409, 5682)+ comparer.res_pathName);
		 	}
		} else if ( comparer.res_pathName == null ) {
			comparer.res_fileName = decode(-18423, -7221);
			comparer.res_pathName = decode(-18423, -7221);
		}
		}

		comparer.clearScreen(true, false);
		setVisible(visible);
		if (interactive == true) {
			if (comparer.par_fileName != null || comparer.par_Reader != null) {
				SwingUtilities.invokeLater(
					new MergeFilesTask(this));
			} else {
				SwingUtilities.invokeLater(
					new MergeFilesDoneTask(this));
			}
		}
	}

	public void mergeCVSFile(boolean visible) throws IOException {

		if (comparer.key_Type == 4) fail(decode(-18385, 6639));

		File ccf_Src = new File(comparer.ccf_pathName);

		if (! ccf_Src.exists()) {
			fail(decode(-18407, 23919)+ comparer.ccf_pathName);
		}

		if (ccf_Src.isDirectory()) {
			fail(decode(-18402, -12334)+ comparer.ccf_pathName);
		}

		if ( ! ccf_Src.canRead() ) {
			fail(decode(-18411, -3607)+ comparer.ccf_pathName);
		}

		if (comparer.res_pathName != null) {
			File res_Src = new File(comparer.res_pathName);
			if (res_Src.isDirectory()) {
				fail(decode(-18386, -19567)+ comparer.res_pathName);
			}
		}

		setVisible(visible);
		if (interactive == true) {
			SwingUtilities.invokeLater(
				new MergeCvsTask(this));
		}
	}

	public void mergeSMFFile(boolean visible) throws IOException {

		if (comparer.key_Type == 4) fail(decode(-18385, 6639));

		File smf_Src = new File(comparer.smf_pathName);

		if (! smf_Src.exists()) {
			fail(decode(-18376, -18019)+ comparer.smf_pathName);
		}

		if (smf_Src.isDirectory()) {
			fail(decode(-18395, 24795)+ comparer.smf_pathName);
		}

		if ( ! smf_Src.canRead() ) {
			fail(decode(-18426, 29753)+ comparer.smf_pathName);
		}

		if (comparer.res_pathName != null) {
			File res_Src = new File(comparer.res_pathName);
			if (res_Src.isDirectory()) {
				fail(decode(-18386, -19567)+ comparer.res_pathName);
			}
		}

		setVisible(visible);
		if (interactive == true) {
			SwingUtilities.invokeLater(
					new MergeSmfTask(this));
		}
	}

	public void compareFolders(boolean visible) throws IOException {

		if (comparer.key_Type == 4) fail(decode(-18385, 6639));

		File d1_Src = new File(comparer.fir_CompareDir);

		if (! d1_Src.exists()) {
			fail(decode(-18394, -3106)+ comparer.fir_CompareDir);
		}

		if (! d1_Src.isDirectory()) {
			fail(decode(-18379, -15694)+ comparer.fir_CompareDir);
		}

		if (! d1_Src.canRead()) {
			fail(decode(-18384, 16265)+ comparer.fir_CompareDir);
		}

		File d2_Src = new File(comparer.sec_CompareDir);

		if (! d2_Src.exists()) {
			fail(decode(-18391, -23183)+ comparer.sec_CompareDir);
		}

		if (! d2_Src.isDirectory()) {
			fail(decode(-18430, 16946)+ comparer.sec_CompareDir);
		}

		if (! d2_Src.canRead()) {
			fail(decode(-18417, -2381)+ comparer.sec_CompareDir);
		}

		setVisible(visible);
		if (interactive == true) {
			SwingUtilities.invokeLater(
					new CompareFoldersTask(this));
		}

	}

	public void saveDiff(String sav_pathName) {
		comparer.sav_pathName = sav_pathName;
		comparer.sav_fileName = sav_pathName;
		comparer.saveDiffTo();
	}

public void actionOpenCMFiles() { comparer.Open1_Action(false, false, false); }
public void actionOpenCFolders() { comparer.Diropen_Action(); }
public void actionPrint() { comparer.lAction.Prevu_Action(); }
public void actionOpenCVS() { comparer.Ocvs_Action(); }
public void actionOpenSMF() { comparer.Osav_Action(); }
public void actionSaveSettings() { comparer.save_Sets_Now(false); }
public void actionSaveMerge() { comparer.SavMerg_Action(); }
public void actionSave1st() { comparer.Save1_Action(); }
public void actionSave2nd() { comparer.Save2_Action(); }
public void actionSave1stAs() { comparer.Sav1AS_Action(); }
public void actionSave2ndAs() { comparer.Sav2AS_Action(); }
public void actionSaveDiff() { comparer.save_Action(); }
public void actionSaveAsUnifiedDiff() { comparer.SavRCS_Action(); }
public void actionSaveHTML() { comparer.SavHTML_Action(); }
public void actionSaveMergeExit() { comparer.SaveMergeExit_Action(); }
public void actionExitMerge() { comparer.ExitMerge_Action(); }

public void actionUndo() { comparer.lAction.Undo_Action(); }
public void actionRedo() { comparer.lAction.Redo_Action(); }
public void actionCopy() { comparer.lAction.Copy_Action(); }
public void actionPaste() { comparer.lAction.Paste_Action(); }
public void actionMark() { comparer.lAction.Mark_Action(); }
public void actionFlip() { comparer.lAction.Flip_Action(); }
public void actionRep2ndin1st() { comparer.lAction.Rep1_Action(); }
public void actionRep1stin2nd() { comparer.lAction.Rep2_Action(); }

public void actionOptsIgnore() { comparer.lAction.ignore_Action(); }
public void actionOptsShow() { comparer.lAction.show_Action(); }
public void actionOptsFolderIgnore() { comparer.lAction.Foco_Action(); }
public void actionOptsFolderShow() { comparer.lAction.Fsho_Action(); }
public void actionOptsCompareMerge() { comparer.lAction.Bifo_Action(); }
public void actionOptsFont() { comparer.lAction.Fonts_Action(); }
public void actionOptsColor() { comparer.lAction.Colors_Action(); }
public void actionOptsStyle() { comparer.lAction.Styles_Action(); }
public void actionOptsSyntaxHighlightingFileTypes() { comparer.lAction.Synft_Action(); }
public void actionOptsSyntaxHighlightingStyles() { comparer.lAction.Synst_Action(); }
public void actionOptsEOLs() { comparer.lAction.Writes_Action(); }
public void actionOptsEncode() { comparer.lAction.Encode_Action(); }
public void actionOptsFTypes() { comparer.lAction.Ftypes_Action(); }
public void actionOptsShortcuts() { comparer.lAction.Shorts_Action(); }

public void actionViewRefresh() { comparer.RePaint_Immed(); comparer.Refr_Action(); }
public void actionViewSplitVertical() { comparer.Vert_Action(); }
public void actionViewSplitHorizontal() { comparer.Hori_Action(); }
public void actionViewTogether() { comparer.Toge_Action(); }

public void actionFind() { comparer.lAction.Find_Action(false); }
public void actionNextAttention() { comparer.Natt_Action(); }
public void actionPreviousAttention() { comparer.Patt_Action(); }
public void actionKeepUndoAll() { comparer.lAction.KeUnA_Action(); }
public void actionMergeAutoShiftR() { comparer.lAction.ShiftR_Action(); }
public void actionMergeAutoShiftN() { comparer.lAction.ShiftN_Action(); }
public void actionMergeAutoShiftD() { comparer.lAction.ShiftD_Action(); }
public void actionNextChange() { comparer.Ndif_Action(decode(-18413, -3973)); }
public void actionPreviousChange() { comparer.Pdif_Action(true); }

public void actionHelpContents() { comparer.lAction.Content_Action(); }
public void actionHelpIndex() { comparer.lAction.Index_Action(); }
public void actionHelpSearch() { comparer.lAction.Search_Action(); }
public void actionHelpAbout() { comparer.lAction.About_Action(); }

public void setNamedSettingsFile(String set_pathName) {
	if (set_pathName == null) return;
	if (set_pathName.length() < 1) return;
	boolean doit = false;
	if ( comparer.set_pathName == null ) {
		doit = true;
	} else {
		if ( comparer.set_pathName.equals(set_pathName) == false) {
			doit = true;
		}
	}
	if ( doit) {
		comparer.set_pathName = set_pathName;
		String dst = pstStr+setStr+sfxStr+setStr+decode(-18371, -7360);
		copyFile(comparer.set_pathName, dst);
		comparer.getSavedSettings(comparer.getDalsalioFrame(),comparer, false);
	}
}
public void set1stFile(String fir_fileName) {comparer.fir_fileName = fir_fileName; comparer.fir_pathName = fir_fileName; }
public void set2ndFile(String sec_fileName) {comparer.sec_fileName = sec_fileName; comparer.sec_pathName = sec_fileName; }
public void setParentFile(String par_fileName) {comparer.par_fileName = par_fileName; comparer.par_pathName = par_fileName; }
public void setResultFile(String res_fileName) {comparer.res_fileName = res_fileName; comparer.res_pathName = res_fileName; }

public void set1stReader(Reader fir_Reader) {comparer.fir_Reader = fir_Reader;}
public void set2ndReader(Reader sec_Reader) {comparer.sec_Reader = sec_Reader;}
public void set1stWriter(Writer fir_Writer) {comparer.fir_Writer = fir_Writer;}
public void set2ndWriter(Writer sec_Writer) {comparer.sec_Writer = sec_Writer;}
public void setParentReader(Reader par_Reader) {comparer.par_Reader = par_Reader;}
public void setResultWriter(Writer res_Writer) {comparer.res_Writer = res_Writer;}
public void setAutoHTMLWriter(Writer htm_Writer) {comparer.htm_Writer = htm_Writer; comparer.auto_Html = true; } // auto saved html output

public void setCVSFile(String ccf_pathName) {comparer.ccf_pathName = ccf_pathName; }
public void setSMFFile(String smf_pathName) {comparer.smf_pathName = smf_pathName; }

public void set1stFolder(String fir_CompareDir) {comparer.fir_CompareDir = fir_CompareDir; }
public void set2ndFolder(String sec_CompareDir) {comparer.sec_CompareDir = sec_CompareDir; }
public void setParentFolder(String par_CompareDir) {comparer.par_CompareDir = par_CompareDir; }
public void setResultFolder(String res_CompareDir) {comparer.res_CompareDir = res_CompareDir; }

public void setIgnoreCase(boolean ignore_Case) {
	comparer.ignore_Case = ignore_Case;
	comparer.ignore_Case_4Merge = ignore_Case;
}
public void setIgnoreWhitespace(boolean ignore_Whitespace) {
	comparer.ignore_Whitespace = ignore_Whitespace;
	comparer.ignore_Whitespace_4Merge = ignore_Whitespace;
	comparer.ignore_Leadingspace = ignore_Whitespace;
	comparer.ignore_Embeddedspace = ignore_Whitespace;
	comparer.ignore_Trailingspace = ignore_Whitespace;
}
public void setIgnoreLeadingWhiteSpace(boolean ignore_Leadingspace) {
	if (ignore_Leadingspace) {
		comparer.ignore_Whitespace = true;
		comparer.ignore_Whitespace_4Merge = true;
		comparer.ignore_Leadingspace = true;
	}else{
		comparer.ignore_Leadingspace = false;
	}
}
public void setIgnoreEmbeddedWhiteSpace(boolean ignore_Embeddedspace) {
	if (ignore_Embeddedspace) {
		comparer.ignore_Whitespace = true;
		comparer.ignore_Whitespace_4Merge = true;
		comparer.ignore_Embeddedspace = true;
	}else{
		comparer.ignore_Embeddedspace = false;
	}
}
public void setIgnoreTrailingWhiteSpace(boolean ignore_Trailingspace) {
	if (ignore_Trailingspace) {
		comparer.ignore_Whitespace = true;
		comparer.ignore_Whitespace_4Merge = true;
		comparer.ignore_Trailingspace = true;
	}else{
		comparer.ignore_Trailingspace = false;
	}
}
public void setIgnoreBlanklines(boolean ignore_Blanklines) {
	comparer.ignore_Blanklines = ignore_Blanklines;
	comparer.ignore_Blanklines_4Merge = ignore_Blanklines;
}
public void setIgnoreField(int ifld_Begi,int ifld_Endi) {
	comparer.ifld_Begi = ifld_Begi;
	comparer.ifld_Endi = ifld_Endi;
	if (ifld_Begi != 0) {
		comparer.ignore_Field = true;
		comparer.ignore_Field_4Merge = true;
	} else {
		comparer.ignore_Field = false;
		comparer.ignore_Field_4Merge = false;
	}
}
public void setIgnoreField2(int ifld_Begi,int ifld_Endi) {
	comparer.ifld_Begi = comparer.ifld_Begi * 1000 + ifld_Begi;
	comparer.ifld_Endi = comparer.ifld_Endi * 1000 + ifld_Endi;
}
public void setQtRexs(String[] qtrexs,int qtrei) {
	if (qtrei > 0) {
		comparer.qtreis = new String[qtrei];
		comparer.qtretp = new String[qtrei];
		comparer.ignore_Rexps = true;
		comparer.ignore_Rexps_4Merge = true;
	} else {
		comparer.ignore_Rexps = false;
		comparer.ignore_Rexps_4Merge = false;
	}
	comparer.qtrei = qtrei;
	for (int i=0; i<qtrei; i++) {
		comparer.qtreis[i] = qtrexs[i];
		comparer.qtretp[i] = decode(-18372, -12400);
		}
}

public void setQtRexTyps(String[] qtRexTyps,String[] qtrexsTyps,int qtrei) {
	if (qtrei > 0) {
		comparer.qtreis = new String[qtrei];
		comparer.qtretp = new String[qtrei];
		comparer.ignore_Rexps = true;
		comparer.ignore_Rexps_4Merge = true;
	} else {
		comparer.ignore_Rexps = false;
		comparer.ignore_Rexps_4Merge = false;
	}
	comparer.qtrei = qtrei;
	for (int i=0; i<qtrei; i++) {
		comparer.qtreis[i] = qtRexTyps[i];
		comparer.qtretp[i] = qtrexsTyps[i];
		}
}

public void setRepBakMode(String mode) {
	if (mode.startsWith("") || mode.startsWith("")) {
		comparer.SRB_savrep = true;
		comparer.SRB_savcon = false;
		comparer.SRB_savbak = false;
		comparer.SRB_savjou = false;
	} else if (mode.startsWith("") || mode.startsWith("")) {
		comparer.SRB_savrep = false;
		comparer.SRB_savcon = true;
		comparer.SRB_savbak = false;
		comparer.SRB_savjou = false;
	} else if (mode.startsWith("") || mode.startsWith("")) {
		comparer.SRB_savrep = false;
		comparer.SRB_savcon = false;
		comparer.SRB_savbak = true;
		comparer.SRB_savjou = false;
	} else if (mode.startsWith("") || mode.startsWith("")) {
		comparer.SRB_savrep = false;
		comparer.SRB_savcon = false;
		comparer.SRB_savbak = false;
		comparer.SRB_savjou = true;
	}
}

//	folder Compare Merge Settings

public void setVerifyBxb(boolean veri_Cbxb) {comparer.veri_Cbxb = veri_Cbxb;}
public void setVerifyTxt(boolean veri_Ctxt) {comparer.veri_Ctxt = veri_Ctxt;}
public void setVerifySub(boolean veri_subf) {comparer.veri_subf = veri_subf;}
public void setIgnoreDateandTime(boolean igno_mdat) {comparer.igno_mdat = igno_mdat;}
public void setIgnoreFileSize(boolean igno_Fsiz) {comparer.igno_Fsiz = igno_Fsiz;}
public void setIgnoreSymbolicLinks(boolean igno_syml) {comparer.igno_syml = igno_syml;}

public void setShowSubs(boolean show_Subs) {comparer.show_Subs = show_Subs;}
public void setShowArcs(boolean show_Arcs) {comparer.show_Arcs = show_Arcs;}
public void setShowFolderDetails(boolean show) {
	if (show == true) {
		comparer.show_Fnod = false;
	} else {
		comparer.show_Fnod = true;
	}
	invalidate();
	validate();
}
public void setShowFolderDefaultFont(boolean show_Dfon) {comparer.show_Dfon = show_Dfon;}
 public void setShowMats(boolean show_Mats) {comparer.show_Mats = show_Mats;}
public void setShowAdds(boolean show_Adds) {comparer.show_Adds = show_Adds;}
 public void setShowDels(boolean show_Dels) {comparer.show_Dels = show_Dels;}
public void setShowChgs(boolean show_Chgs) {comparer.show_Chgs = show_Chgs;}

public void setIgnoreSubs(String igno_Subs) {comparer.igno_Subs = igno_Subs;}
public void setIgnoreFils(String igno_Fils) {comparer.igno_Fils = igno_Fils;}
public void setIgnoreAllFilsExcept(boolean iafe) {comparer.iafe = iafe;}

public void setIgnoreTyps(String igno_Typs) {comparer.igno_Typs = igno_Typs;}
public void setIgnoreAllTypsExcept(boolean iate) {comparer.iate = iate;}

public void setTabSize(int tabsat) {comparer.tabsat = tabsat;}

public void setShowOnlyDiffs(boolean show_Only) {
	comparer.show_Only = show_Only;
	if (show_Only == true) {
		comparer.show_Text = false;
		comparer.show_When = false;
	}
}
public void setShowContextDiffs(boolean show_Text) {
	comparer.show_Text = show_Text;
	if (show_Text == true) {
		comparer.show_Only = false;
	}
}
public void setShowContextSize(int context) {
	comparer.context = context;
	if (context < 1) {
		comparer.context = 10;
	}
	if (context > 48) {
		comparer.context = 48;
	}
}
public void setShowContextWhen(boolean show_When) {
	comparer.show_When = show_When;
	if (show_When == true) {
		comparer.show_Only = false;
	}
}
public void setShowContextKB(int whenAt) {
	comparer.whenAt = whenAt;
	if (whenAt < 1) {
		comparer.whenAt = 400000/1000;
	}
}

public void setShowInLineDiffs(boolean show_Idif) {comparer.show_Idif = show_Idif;}
public void setShowInLinePercent(int show_Ipct) {comparer.show_Ipct = show_Ipct;}
public void setShowInLineDiffsString(boolean show_Istr) {comparer.show_Istr = show_Istr;}
public void setShowInLineDiffsCharacter(boolean show_Ichr) {comparer.show_Ichr = show_Ichr;}
public void setShowAlignSimilarLines(boolean show_Alsl) {comparer.show_Alsl = show_Alsl;}
public void setShowLineNumbers(boolean show_Lino) {comparer.show_Lino = show_Lino;}
public void setShowSyntaxHighlighting(boolean show_Synt) {comparer.show_Synt = show_Synt;}
public void setShowIgnoredDiffs(boolean show_IgDifs) {comparer.show_IgDifs = show_IgDifs;}

public void setEOLOption(String eolopt) {
	   if (eolopt.startsWith(""))
	   			{comparer.EOL_options = decode(-18375, 25447); }
	   else if (eolopt.startsWith(""))
	   			{comparer.EOL_options = "\r"; }
	   else if (eolopt.startsWith(""))
	  			{comparer.EOL_options = "\n"; }
}
public void setEOLAutoMode(boolean eolauto) {
	comparer.EOL_AutoMode = eolauto;
}

public void setFileEncoding(String fileencoding) {comparer.file_Encoding = fileencoding; }
public void set1stFileEncoding(String fileencoding) {comparer.file1st_Encoding = fileencoding; }
public void set2ndFileEncoding(String fileencoding) {comparer.file2nd_Encoding = fileencoding; }
public void setParentFileEncoding(String fileencoding) {comparer.filepar_Encoding = fileencoding; }
public void setSaveEncoding(String fileencoding) {comparer.save_Encoding = fileencoding; }

public void setEncodingAutoMode(boolean encauto) {comparer.Encoding_AutoMode = encauto;}

public void setMatchingFont(Font fontMatch) {comparer.dalsalioMatchfont = fontMatch;}
public void setInsertsFont(Font fontInser) {comparer.dalsalioInserfont = fontInser;}
public void setDeletesFont(Font fontDelet) {comparer.dalsalioDeletfont = fontDelet;}
public void setLineNumFont(Font fontLinum) {comparer.dalsalioLinumfont = fontLinum;}
public void setFillerFont(Font fontFillr) {comparer.dalsalioFillrfont = fontFillr;}

public void setBackgroundColor(Color colorbackg) {comparer.dalsalioMatchBackg = colorbackg;comparer.dalsalioInserBackg = colorbackg;comparer.dalsalioDeletBackg = colorbackg;}
public void setMatchingColor(Color colorMatch) {comparer.dalsalioMatchColor = colorMatch;}
public void setMatchingBackgroundColor(Color colorbackg) {comparer.dalsalioMatchBackg = colorbackg;}
public void setInsertsColor(Color colorInser) {comparer.dalsalioInserColor = colorInser;}
public void setInsertsBackgroundColor(Color colorbackg) {comparer.dalsalioInserBackg = colorbackg;}
public void setDeletesColor(Color colorDelet) {comparer.dalsalioDeletColor = colorDelet;}
public void setDeletesBackgroundColor(Color colorbackg) {comparer.dalsalioDeletBackg = colorbackg;}
public void setChangedBackgroundColor(Color colorbackg) {comparer.dalsalioChangBackg = colorbackg;}
public void setSelectedColor(Color colorSelec) {comparer.dalsalioSelecColor = colorSelec;}
public void setSelectedBackgroundColor(Color colorbackg) {comparer.dalsalioSelecBackg = colorbackg;}
public void setLineNumColor(Color colorLinum) {comparer.dalsalioLinumColor = colorLinum;}
public void setLineNumBackgroundColor(Color colorbackg) {comparer.dalsalioLinumBackg = colorbackg;}
public void setFillerColor(Color colorFillr) {comparer.dalsalioFillrColor = colorFillr;}
public void setFillerBackgroundColor(Color colorbackg) {comparer.dalsalioFillrBackg = colorbackg;}

public void setViewTogether(boolean viewToge) {
	if (viewToge == true) {
		comparer.split_View = false;
	} else {
		comparer.split_View = true;
	}
}
public void setViewSplitVertical(boolean viewVert) {
	comparer.split_View = viewVert;
	comparer.split_Vert = viewVert;
}
public void setViewSplitHorizontal(boolean viewHori) {
	comparer.split_View = viewHori;
	comparer.split_Vert = false;
}
public void setComparEditBarVisible(boolean viewCbar) {
	comparer.guifcedb.setVisible(viewCbar);
	comparer.view_Cbar = viewCbar;
	comparer.guiffrak.add(comparer.guifcedb);
	invalidate();
	validate();
}
public void setAllow1stEditing(boolean allviLcon) {comparer.allow_1stEditing = allviLcon;}
public void setAllow2ndEditing(boolean allviRcon) {comparer.allow_2ndEditing = allviRcon;}
public void setAllow1stPopup(boolean allviLbtn) {comparer.allow_1stPopup = allviLbtn;}
public void setAllow2ndPopup(boolean allviRbtn) {comparer.allow_2ndPopup = allviRbtn;}
public void setAllowTogetherPopup(boolean allowTogPopup) {comparer.allow_TogPopup = allowTogPopup;}
public void setAllowMergePopup(boolean allowMergPopup) {comparer.allow_MrgPopup = allowMergPopup;}

/// merge and file header settings

public void setPM(String pms) {comparer.pms = pms;}
public void setP1(String p1s) {
	comparer.p1s = p1s;
	comparer.guiffir_But.setToolTipText(p1s);
	comparer.guiffir_But.setText(p1s);
}
public void setP2(String p2s) {
	comparer.p2s = p2s;
	comparer.guifsec_But.setToolTipText(p2s);
	comparer.guifsec_But.setText(p2s);
}
public void setHM(String hms) {comparer.hms = hms;}
public void setH1(String h1s) {
	comparer.h1s = h1s;
	comparer.guiffir_But.setToolTipText(h1s);
	comparer.guiffir_But.setText(h1s);
}
public void setH2(String h2s) {
	comparer.h2s = h2s;
	comparer.guifsec_But.setToolTipText(h2s);
	comparer.guifsec_But.setText(h2s);
}

public void setEditableHM(boolean editMrgHdr) {comparer.editable_MrgHdr = editMrgHdr;}
public void setEditableH1(boolean edit1stHdr) {comparer.editable_1stHdr = edit1stHdr;}
public void setEditableH2(boolean edit2ndHdr) {comparer.editable_2ndHdr = edit2ndHdr;}

public void setAutoDiff(boolean auto_Diff,String auto_Diff_fileName) {comparer.auto_Diff = auto_Diff; comparer.auto_Diff_fileName = auto_Diff_fileName; }
public void setAutoHTML(boolean auto_Html,String auto_Html_fileName) {comparer.auto_Html = auto_Html; comparer.auto_Html_fileName = auto_Html_fileName; }
public void setAutoMerg(boolean auto_Merg) {comparer.auto_Merg = auto_Merg; }

public void setMinimumLinesDiff(boolean minumilin) {
	if (minumilin == true)
		{comparer.jiff_Onsw = false; }
	else
		{comparer.jiff_Onsw = true; }
}
public void setMinimumBlocksDiff(boolean minimumblk) {
	if (minimumblk == true)
		{comparer.jiff_Onsw = true; }
	else
		{comparer.jiff_Onsw = false; }
}

public void setPromote(boolean promote) {
	if (promote == true)
		{comparer.smerge_Promote = true; }
	else
		{comparer.smerge_Promote = false; }
}

public void setExpandedFocus(int exps) {
	comparer.smat_Exts = exps;
}

public void setMergeAutoShift(String mergeAuto) {
	   if (mergeAuto.startsWith(""))
			{comparer.shiftPos = decode(-18406, -12803); comparer.shifButton.setIcon(new ImageIcon(comparer.getClass().getResource(decode(-18387, -24718)))); comparer.shifButton.setToolTipText(ReBu.grbGet(decode(-18398, 15917))); }
	   else if (mergeAuto.startsWith(""))
			{comparer.shiftPos = decode(-18404, 26776); comparer.shifButton.setIcon(new ImageIcon(comparer.getClass().getResource(decode(-18425, -15976)))); comparer.shifButton.setToolTipText(ReBu.grbGet(decode(-18380, -21827))); }
	   else
			{comparer.shiftPos = decode(-18397, -16183); comparer.shifButton.setIcon(new ImageIcon(comparer.getClass().getResource(decode(-18381, 8725)))); comparer.shifButton.setToolTipText(ReBu.grbGet(decode(-18370, 20269))); }
}

public void setSaveSettings(int saveSettings) {
	if (saveSettings == SAVESETS_OFF)  {
		comparer.asav_Sets_Prompt = false;
		comparer.asav_Sets_Quiet = false;
	}
	else if (saveSettings == SAVESETS_ONPROMPT) {
		comparer.asav_Sets_Prompt = true;
		comparer.asav_Sets_Quiet = false;
	}
	else if (saveSettings == SAVESETS_ONQUIET)  {
		comparer.asav_Sets_Prompt = false;
		comparer.asav_Sets_Quiet = true;
	}
}

public void resetOptions() {
	comparer.ignore_Case = false;
	comparer.ignore_Whitespace = false;
	comparer.ignore_Leadingspace = false;
	comparer.ignore_Embeddedspace = false;
	comparer.ignore_Trailingspace = false;
	comparer.ignore_Blanklines = false;

	comparer.ignore_Case_4Merge = false;
	comparer.ignore_Whitespace_4Merge = false;
	comparer.ignore_Blanklines_4Merge = false;

	comparer.tabsat = 8;

	comparer.show_Only = false;
	comparer.show_Text = true;
	comparer.context = 10;

	comparer.show_When = true;
	comparer.whenAt = 400;

	comparer.show_Idif = true;
	comparer.show_Ipct = 50;
	comparer.show_Istr = false;
	comparer.show_Ichr = true;
	comparer.show_Alsl = false;
	comparer.show_Lino = true;
	comparer.show_Synt = false;

	comparer.EOL_options = defaultEolOption;
    comparer.EOL_AutoMode = false;
    comparer.file_Encoding = null;
    comparer.file1st_Encoding = null;
    comparer.file2nd_Encoding = null;
    comparer.filepar_Encoding = null;
	comparer.save_Encoding = null;
 	comparer.Encoding_AutoMode = true;

    	   		comparer.dalsalioMatchfont = DalsalioComp.DF_match;
    	   		comparer.dalsalioInserfont = DalsalioComp.DF_inser;
    	   		comparer.dalsalioDeletfont = DalsalioComp.DF_delet;
    	   		comparer.dalsalioLinumfont = DalsalioComp.DF_linum;
    	   		comparer.dalsalioFillrfont = DalsalioComp.DF_fillr;

    	   		comparer.dalsalioMatchBackg = DalsalioComp.DC_matcg;
    	   		comparer.dalsalioMatchColor = DalsalioComp.DC_match;
    	   		comparer.dalsalioInserBackg = DalsalioComp.DC_inseg;
    	   		comparer.dalsalioInserColor = DalsalioComp.DC_inser;
    	   		comparer.dalsalioDeletBackg = DalsalioComp.DC_deleg;
    	   		comparer.dalsalioDeletColor = DalsalioComp.DC_delet;
    	   		comparer.dalsalioChangBackg = DalsalioComp.DC_chang;
     	   		comparer.dalsalioSelecBackg = DalsalioComp.DC_seleg;
    	   		comparer.dalsalioSelecColor = DalsalioComp.DC_selec;
    	   		comparer.dalsalioLinumBackg = DalsalioComp.DC_linog;
    	   		comparer.dalsalioLinumColor = DalsalioComp.DC_linoc;
    	   		comparer.dalsalioFillrBackg = DalsalioComp.DC_fillg;
    	   		comparer.dalsalioFillrColor = DalsalioComp.DC_fillc;

	comparer.split_View = true;
	comparer.split_Vert = true;
	comparer.guiftolb.setVisible(true);
	comparer.view_Tbar = true;
	comparer.guifedib.setVisible(true);
	comparer.view_Ebar = true;
	comparer.guifopvb.setVisible(true);
	comparer.view_Obar = true;
	comparer.guifstyb.setVisible(true);
	comparer.view_Ybar = true;
	comparer.guifvewb.setVisible(true);
	comparer.view_Vbar = true;
	comparer.guifcedb.setVisible(true);
	comparer.view_Cbar = true;
	comparer.guifnavb.setVisible(true);
	comparer.mrgList.setVisible(true);
	comparer.view_Nbar = true;
	comparer.guifmemb.setVisible(false);
	comparer.view_Memm = false;

	comparer.guifsrak.setVisible(true);
	comparer.guiffrak.setVisible(true);

	comparer.allow_1stEditing = true;
	comparer.allow_2ndEditing = true;


	comparer.allow_Compare_Files = true;
	comparer.allow_Compare_Folders = true;
	comparer.allow_merges = true;

	comparer.pms = null;
	comparer.p1s = null;
	comparer.guiffir_But.setToolTipText(ReBu.grbGet(decode(-18420, -7215))+comparer.fir_pathName);
	comparer.guiffir_But.setText(comparer.fir_pathName);
	comparer.p2s = null;
	comparer.guifsec_But.setToolTipText(ReBu.grbGet(decode(-18369, 29540))+comparer.sec_pathName);
	comparer.guifsec_But.setText(comparer.sec_pathName);
	comparer.hms = null;
	comparer.h1s = null;
	comparer.h2s = null;

	comparer.veri_Cbxb = false;
	comparer.veri_Ctxt = false;
	comparer.veri_subf = false;
	comparer.igno_mdat = false;
	comparer.igno_Fsiz = false;
	comparer.igno_syml = false;
	comparer.show_Fnod = false;
	comparer.show_Subs = false;
	comparer.show_Arcs = false;
	comparer.show_Dfon = false;
	comparer.show_Mats = true;
	comparer.show_Adds = true;
	comparer.show_Dels = true;
	comparer.show_Chgs = true;

	comparer.ifld_Begi = 0;
	comparer.ifld_Endi = 0;
	comparer.ignore_Field = false;
	comparer.ignore_Field_4Merge = false;

	comparer.ignore_Rexps = false;
	comparer.ignore_Rexps_4Merge = false;

	comparer.auto_Diff = false;
	comparer.auto_Html = false;
	comparer.auto_Merg = false;
	comparer.auto_RCS = false;

	comparer.jiff_Onsw = false;

	comparer.smat_Exts = 0;
	comparer.smerge_Promote = false;

	comparer.shiftPos = decode(-18397, -16183);
	comparer.shifButton.setIcon(new ImageIcon(comparer.getClass().getResource(decode(-18381, 8725))));
	comparer.shifButton.setToolTipText(ReBu.grbGet(decode(-18370, 20269)));

	comparer.file_Encoding = null;
	comparer.file1st_Encoding = null;
	comparer.file2nd_Encoding = null;
	comparer.filepar_Encoding = null;
	comparer.save_Encoding = null;

	comparer.igno_Subs = null;
	comparer.igno_Fils = null;
	comparer.iafe = false;
	comparer.igno_Typs = null;
	comparer.iate = false;

	comparer.show_IgDifs = false;

	comparer.SRB_savrep = false;
	comparer.SRB_savcon = true;
	comparer.SRB_savbak = false;
	comparer.SRB_savjou = false;

	invalidate();
	validate();

	if ( DalsalioComp.getSharedTag() != null) {
		DalsalioFrame.setSharedTag(decode(-18377, 9025));
	}
}

public void resetSavedSettings() {
	resetOptions();
	comparer.getSavedSettings(null, comparer, false);
}

public URL getImageResource(String resource) {
	return comparer.getClass().getResource(resource);
}

public boolean getIgnoreCase() {return comparer.ignore_Case;}
public boolean getIgnoreWhitespace() {return comparer.ignore_Whitespace;}
public boolean getIgnoreLeadingWhiteSpace() {return comparer.ignore_Leadingspace;}
public boolean getIgnoreEmbeddedWhiteSpace() {return comparer.ignore_Embeddedspace;}
public boolean getIgnoreTrailingWhiteSpace() {return comparer.ignore_Trailingspace;}
public boolean getIgnoreBlanklines() {return comparer.ignore_Blanklines;}
public int getIgnoreFieldBegin() {if (comparer.ifld_Begi < 1000) return comparer.ifld_Begi; else return comparer.ifld_Begi / 1000;}
public int getIgnoreFieldEnd() {if (comparer.ifld_Endi < 1000) return comparer.ifld_Endi; else return comparer.ifld_Endi / 1000;}
public int getIgnoreField2Begin() {if (comparer.ifld_Begi < 1000) return 0; else return comparer.ifld_Begi % 1000;}
public int getIgnoreField2End() {if (comparer.ifld_Endi < 1000) return 0; else return comparer.ifld_Endi % 1000;}
public String[] getQtRexs() {return comparer.qtreis;}
public String[] getQtReTypes() {return comparer.qtretp;}

public String getRepBakMode() {
	if (comparer.SRB_savrep == true)
		return decode(-18374, -5310);
	else
	if (comparer.SRB_savcon == true)
		return decode(-18421, 3106);
	else
	if (comparer.SRB_savbak == true)
		return decode(-18399, -26049);
	else
	if (comparer.SRB_savjou == true)
			return decode(-18396, -21293);
	else
		return decode(-18410, -13406);
}

/// folder Compare Merge settings
///

public boolean getVerifyBxb() {return comparer.veri_Cbxb;}
public boolean getVerifyTxt() {return comparer.veri_Ctxt;}
public boolean getVerifySub() {return comparer.veri_subf;}

public boolean getIgnoreDateandTime() {return comparer.igno_mdat;}
public boolean getIgnoreFileSize() {return comparer.igno_Fsiz;}
public boolean getIgnoreSymbolicLinks() {return comparer.igno_syml;}

public boolean getShowSubs() {return comparer.show_Subs;}
public boolean getShowArcs() {return comparer.show_Arcs;}
public boolean getShowFolderDetails() {
	boolean swiz = false;
	if (comparer.show_Fnod == false) swiz = true;
	return swiz;
}

public boolean getShowFolderDefaultFont() {return comparer.show_Dfon;}
public boolean getShowMats() {return comparer.show_Mats;}
public boolean getShowAdds() {return comparer.show_Adds;}
public boolean getShowDels() {return comparer.show_Dels;}
public boolean getShowChgs() {return comparer.show_Chgs;}

public String getIgnoreSubs() {return comparer.igno_Subs;}
public String getIgnoreFils() {return comparer.igno_Fils;}
public boolean getIgnoreAllFilsExcept() {return comparer.iafe;}

public String getIgnoreTyps() {return comparer.igno_Typs;}
public boolean getIgnoreAllTypsExcept() {return comparer.iate;}

public int getTabSize() {return comparer.tabsat;}

public boolean getShowOnlyDiffs() {return comparer.show_Only;}
public boolean getShowContextDiffs() {return comparer.show_Text;}
public int getShowContextSize() {return comparer.context;}

public boolean getShowContextWhen() {return comparer.show_When;}
public int getShowContextKB() {return comparer.whenAt;}

public boolean getShowInLineDiffs() {return comparer.show_Idif;}
public int getShowInLineDiffsPercent() {return comparer.show_Ipct;}
public boolean getShowInLineDiffsString() {return comparer.show_Istr;}
public boolean getShowInLineDiffsCharacter() {return comparer.show_Ichr;}
public boolean getShowAlignSimilarLines() {return comparer.show_Alsl;}
public boolean getShowLineNumbers() {return comparer.show_Lino;}
public boolean getShowSyntaxHighlighting() {return comparer.show_Synt;}

public boolean getShowIgnoredDiffs() {return comparer.show_IgDifs;}

public String getEOLOption() {
	if (comparer.EOL_options.startsWith(decode(-18375, 25447)))
		return  (decode(-18424, -29970));
	else
	if (comparer.EOL_options.startsWith("\r"))
		return  (decode(-18405, -923));
	else
	if (comparer.EOL_options.startsWith("\n"))
		return (decode(-18412, -26111));
	else
		return (decode(-18427, -5470));
}
public boolean getEOLAutoMode() {
	return comparer.EOL_AutoMode;
}

public String getFileEncoding() {return comparer.file_Encoding;}
public String get1stFileEncoding() {return comparer.file1st_Encoding;}
public String get2ndFileEncoding() {return comparer.file2nd_Encoding;}
public String getParentFileEncoding() {return comparer.filepar_Encoding;}
public String getSaveEncoding() {return comparer.save_Encoding;}

public boolean getEncodingAutoMode() {return comparer.Encoding_AutoMode;}

public Font getMatchingFont() {return comparer.dalsalioMatchfont;}
public Font getInsertsFont() {return comparer.dalsalioInserfont;}
public Font getDeletesFont() {return comparer.dalsalioDeletfont;}
public Font getLineNumFont() {return comparer.dalsalioLinumfont;}
public Font getFillerFont() {return comparer.dalsalioFillrfont;}

public Color getBackgroundColor() {return comparer.dalsalioMatchBackg;}
public Color getMatchingColor() {return comparer.dalsalioMatchColor;}
public Color getMatchingBackgroundColor() {return comparer.dalsalioMatchBackg;}
public Color getInsertsColor() {return comparer.dalsalioInserColor;}
public Color getInsertsBackgroundColor() {return comparer.dalsalioInserBackg;}
public Color getDeletesColor() {return comparer.dalsalioDeletColor;}
public Color getDeletesBackgroundColor() {return comparer.dalsalioDeletBackg;}
public Color getChangedBackgroundColor() {return comparer.dalsalioChangBackg;}
public Color getSelectedColor() {return comparer.dalsalioSelecColor;}
public Color getSelectedBackgroundColor() {return comparer.dalsalioSelecBackg;}
public Color getLineNumColor() {return comparer.dalsalioLinumColor;}
public Color getLineNumBackgroundColor() {return comparer.dalsalioLinumBackg;}
public Color getFillerColor() {return comparer.dalsalioFillrColor;}
public Color getFillerBackgroundColor() {return comparer.dalsalioFillrBackg;}

public boolean getViewTogether() {return !comparer.split_View;}
public boolean getViewSplitVertical() {
	if ( comparer.split_View == true) {
		if ( comparer.split_Vert == true) {
			return true;
		}
	}
	return false;
}
public boolean getViewSplitHorizontal() {
	if ( comparer.split_View == true) {
		if ( comparer.split_Vert == false) {
			return true;
		}
	}
	return false;
}
public boolean getComparEditBarVisible() {return comparer.guifcedb.isVisible();}

public String getPM() {return comparer.pms;}
public String getP1() {return comparer.p1s;}
public String getP2() {return comparer.p2s;}
public String getHM() {return comparer.hms;}
public String getH1() {return comparer.h1s;}
public String getH2() {return comparer.h2s;}

public boolean getAutoDiff() {return comparer.auto_Diff;}
public boolean getAutoHTML() {return comparer.auto_Html;}
public boolean getAutoMerg() {return comparer.auto_Merg;}

public boolean getMinimumLinesDiff() {if (comparer.jiff_Onsw == false) {return true;} else {return false;}}
public boolean getMinimumBlocksDiff() {if (comparer.jiff_Onsw == true) {return true;} else {return false;}}
public boolean getPromote() {if (comparer.smerge_Promote == true) {return true;} else {return false;}}
public int getExpandedFocus() {return comparer.smat_Exts;}

public String getMergeAutoShift() {return comparer.shiftPos;}

public int getNumberofChanges() { return comparer.merge_Blocks.size(); }
public int getNumberof1stApplied() { return comparer.Sm1_Blocks; }
public int getNumberof2ndApplied() { return comparer.Sm2_Blocks; }
public int getNumberofAttentions() { return comparer.Att_Blocks; }
public int getNumberofMergesToDo() { return comparer.mergesToDo; }

/**
 * File copy utility
 *  return 0 if success
 *  return 1 if fail to copy
*/

private int copyFile(String src, String dst)
{
  InputStream in = null;
  FileOutputStream out;
  File sha = null;
  try {
    sha = new File(src);
    in = new FileInputStream(sha);
    out = new FileOutputStream( new File(dst));

    byte[] buf = new byte[8192];
    int len;
    while ((len = in.read(buf)) != -1) out.write(buf, 0, len);
    in.close();
    out.close();

  } catch (IOException ex2) {
    return 1;
  }

  return 0;
}

/**
 * Reports a failed precondition as an IOException.
 */

private void fail(String err) throws IOException {
	   throw new IOException(err);}

static DalsalioComp getComparer(DalsalioPanel panel) {
	return panel.comparer;
}

// Decodes an entry of the scrambled string table and caches the result.
private static String decode(int id, int salt) {
	int index = (id ^ 0xffffb80e) & 0xffff;
	if (decodedStrings[index] == null) {
		char[] chars = strings[index].toCharArray();
		int seed;
		switch (chars[0] & 0xff) {
		case 0: seed = 54; break;
		case 1: seed = 224; break;
		case 2: seed = 200; break;
		case 3: seed = 59; break;
		case 4: seed = 254; break;
		case 5: seed = 252; break;
		case 6: seed = 191; break;
		case 7: seed = 213; break;
		case 8: seed = 239; break;
		case 9: seed = 57; break;
		case 10: seed = 244; break;
		case 11: seed = 198; break;
		case 12: seed = 182; break;
		case 13: seed = 89; break;
		case 14: seed = 21; break;
		case 15: seed = 177; break;
		case 16: seed = 231; break;
		case 17: seed = 64; break;
		case 18: seed = 157; break;
		case 19: seed = 9; break;
		case 20: seed = 210; break;
		case 21: seed = 186; break;
		case 22: seed = 227; break;
		case 23: seed = 105; break;
		case 24: seed = 216; break;
		case 25: seed = 16; break;
		case 26: seed = 201; break;
		case 27: seed = 120; break;
		case 28: seed = 69; break;
		case 29: seed = 223; break;
		case 30: seed = 112; break;
		case 31: seed = 241; break;
		case 32: seed = 235; break;
		case 33: seed = 85; break;
		case 34: seed = 234; break;
		case 35: seed = 208; break;
		case 36: seed = 104; break;
		case 37: seed = 173; break;
		case 38: seed = 26; break;
		case 39: seed = 76; break;
		case 40: seed = 155; break;
		case 41: seed = 98; break;
		case 42: seed = 100; break;
		case 43: seed = 56; break;
		case 44: seed = 214; break;
		case 45: seed = 137; break;
		case 46: seed = 230; break;
		case 47: seed = 67; break;
		case 48: seed = 123; break;
		case 49: seed = 167; break;
		case 50: seed = 136; break;
		case 51: seed = 125; break;
		case 52: seed = 111; break;
		case 53: seed = 165; break;
		case 54: seed = 128; break;
		case 55: seed = 248; break;
		case 56: seed = 228; break;
		case 57: seed = 68; break;
		case 58: seed = 250; break;
		case 59: seed = 92; break;
		case 60: seed = 42; break;
		case 61: seed = 153; break;
		case 62: seed = 117; break;
		case 63: seed = 80; break;
		case 64: seed = 243; break;
		case 65: seed = 102; break;
		case 66: seed = 101; break;
		case 67: seed = 129; break;
		case 68: seed = 79; break;
		case 69: seed = 172; break;
		case 70: seed = 47; break;
		case 71: seed = 73; break;
		case 72: seed = 40; break;
		case 73: seed = 109; break;
		case 74: seed = 62; break;
		case 75: seed = 97; break;
		case 76: seed = 82; break;
		case 77: seed = 139; break;
		case 78: seed = 22; break;
		case 79: seed = 6; break;
		case 80: seed = 3; break;
		case 81: seed = 140; break;
		case 82: seed = 27; break;
		case 83: seed = 131; break;
		case 84: seed = 179; break;
		case 85: seed = 174; break;
		case 86: seed = 180; break;
		case 87: seed = 17; break;
		case 88: seed = 184; break;
		case 89: seed = 209; break;
		case 90: seed = 199; break;
		case 91: seed = 86; break;
		case 92: seed = 84; break;
		case 93: seed = 51; break;
		case 94: seed = 240; break;
		case 95: seed = 32; break;
		case 96: seed = 18; break;
		case 97: seed = 39; break;
		case 98: seed = 206; break;
		case 99: seed = 150; break;
		case 100: seed = 242; break;
		case 101: seed = 12; break;
		case 102: seed = 149; break;
		case 103: seed = 255; break;
		case 104: seed = 87; break;
		case 105: seed = 116; break;
		case 106: seed = 115; break;
		case 107: seed = 152; break;
		case 108: seed = 75; break;
		case 109: seed = 190; break;
		case 110: seed = 253; break;
		case 111: seed = 161; break;
		case 112: seed = 33; break;
		case 113: seed = 61; break;
		case 114: seed = 43; break;
		case 115: seed = 91; break;
		case 116: seed = 107; break;
		case 117: seed = 127; break;
		case 118: seed = 1; break;
		case 119: seed = 194; break;
		case 120: seed = 146; break;
		case 121: seed = 60; break;
		case 122: seed = 38; break;
		case 123: seed = 188; break;
		case 124: seed = 229; break;
		case 125: seed = 251; break;
		case 126: seed = 35; break;
		case 127: seed = 52; break;
		case 128: seed = 31; break;
		case 129: seed = 166; break;
		case 130: seed = 202; break;
		case 131: seed = 246; break;
		case 132: seed = 192; break;
		case 133: seed = 95; break;
		case 134: seed = 108; break;
		case 135: seed = 88; break;
		case 136: seed = 135; break;
		case 137: seed = 145; break;
		case 138: seed = 96; break;
		case 139: seed = 71; break;
		case 140: seed = 13; break;
		case 141: seed = 41; break;
		case 142: seed = 195; break;
		case 143: seed = 212; break;
		case 144: seed = 49; break;
		case 145: seed = 20; break;
		case 146: seed = 154; break;
		case 147: seed = 78; break;
		case 148: seed = 58; break;
		case 149: seed = 225; break;
		case 150: seed = 15; break;
		case 151: seed = 106; break;
		case 152: seed = 204; break;
		case 153: seed = 0; break;
		case 154: seed = 132; break;
		case 155: seed = 114; break;
		case 156: seed = 10; break;
		case 157: seed = 215; break;
		case 158: seed = 122; break;
		case 159: seed = 237; break;
		case 160: seed = 110; break;
		case 161: seed = 90; break;
		case 162: seed = 175; break;
		case 163: seed = 207; break;
		case 164: seed = 11; break;
		case 165: seed = 232; break;
		case 166: seed = 103; break;
		case 167: seed = 222; break;
		case 168: seed = 28; break;
		case 169: seed = 220; break;
		case 170: seed = 219; break;
		case 171: seed = 249; break;
		case 172: seed = 83; break;
		case 173: seed = 205; break;
		case 174: seed = 247; break;
		case 175: seed = 147; break;
		case 176: seed = 7; break;
		case 177: seed = 118; break;
		case 178: seed = 233; break;
		case 179: seed = 203; break;
		case 180: seed = 187; break;
		case 181: seed = 24; break;
		case 182: seed = 53; break;
		case 183: seed = 93; break;
		case 184: seed = 181; break;
		case 185: seed = 113; break;
		case 186: seed = 164; break;
		case 187: seed = 236; break;
		case 188: seed = 124; break;
		case 189: seed = 178; break;
		case 190: seed = 162; break;
		case 191: seed = 226; break;
		case 192: seed = 183; break;
		case 193: seed = 143; break;
		case 194: seed = 4; break;
		case 195: seed = 50; break;
		case 196: seed = 55; break;
		case 197: seed = 148; break;
		case 198: seed = 196; break;
		case 199: seed = 130; break;
		case 200: seed = 142; break;
		case 201: seed = 34; break;
		case 202: seed = 156; break;
		case 203: seed = 29; break;
		case 204: seed = 176; break;
		case 205: seed = 14; break;
		case 206: seed = 163; break;
		case 207: seed = 160; break;
		case 208: seed = 66; break;
		case 209: seed = 8; break;
		case 210: seed = 144; break;
		case 211: seed = 221; break;
		case 212: seed = 37; break;
		case 213: seed = 5; break;
		case 214: seed = 121; break;
		case 215: seed = 99; break;
		case 216: seed = 74; break;
		case 217: seed = 2; break;
		case 218: seed = 45; break;
		case 219: seed = 72; break;
		case 220: seed = 133; break;
		case 221: seed = 185; break;
		case 222: seed = 193; break;
		case 223: seed = 70; break;
		case 224: seed = 94; break;
		case 225: seed = 141; break;
		case 226: seed = 169; break;
		case 227: seed = 63; break;
		case 228: seed = 217; break;
		case 229: seed = 151; break;
		case 230: seed = 171; break;
		case 231: seed = 189; break;
		case 232: seed = 168; break;
		case 233: seed = 46; break;
		case 234: seed = 245; break;
		case 235: seed = 238; break;
		case 236: seed = 170; break;
		case 237: seed = 81; break;
		case 238: seed = 126; break;
		case 239: seed = 23; break;
		case 240: seed = 158; break;
		case 241: seed = 77; break;
		case 242: seed = 44; break;
		case 243: seed = 25; break;
		case 244: seed = 119; break;
		case 245: seed = 138; break;
		case 246: seed = 211; break;
		case 247: seed = 30; break;
		case 248: seed = 19; break;
		case 249: seed = 218; break;
		case 250: seed = 48; break;
		case 251: seed = 134; break;
		case 252: seed = 36; break;
		case 253: seed = 197; break;
		case 254: seed = 65; break;
		default: seed = 159; break;
		}
		int evenKey = (salt & 0xff) - seed;
		if (evenKey < 0) {
			evenKey += 256;
		}
		int oddKey = ((salt & 0xffff) >>> 8) - seed;
		if (oddKey < 0) {
			oddKey += 256;
		}
		for (int i = 0; i < chars.length; i++) {
			if (i % 2 == 0) {
				chars[i] = (char) (chars[i] ^ evenKey);
				evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
			} else {
				chars[i] = (char) (chars[i] ^ oddKey);
				oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
			}
		}
		decodedStrings[index] = new String(chars).intern();
	}
	return decodedStrings[index];
}

}
