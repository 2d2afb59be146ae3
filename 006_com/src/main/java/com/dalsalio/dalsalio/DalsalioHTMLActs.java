package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileInputStream;
import de.schlichtherle.io.FileOutputStream;

import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import net.tomahawk.XFileDialog;

/**
 * Contains the detailed action code for the HTML save action and
 * HTML preview action.
 *
 */
public class DalsalioHTMLActs {
	private Frame frame;
	private DalsalioComp dalsalioComp;
	private FileDialog fileDialog;
	private XFileDialog xFileDialog;
	public DalsalioHTMLActs(Frame frame, DalsalioComp dalsalioComp) {
		this.frame = frame;
		this.dalsalioComp = dalsalioComp;
		this.fileDialog = null;
		this.xFileDialog = null;
	}

public void GHSavHTML_Action() {
	// repaint display if necessary
	dalsalioComp.RePaint_Immed();

		// use the native XFileDialog, run in a separate thread
		if (dalsalioComp.OSName.startsWith(strings[7]) && dalsalioComp.XFILEOn == true) {
			HtmlConvertThread aHtmlConvertThread = new HtmlConvertThread(this);
			aHtmlConvertThread.start();
			return;
		}

		// use the AWT FileDialog
		if (dalsalioComp.OSName.startsWith(strings[8])
				|| dalsalioComp.OSName.startsWith(strings[9])) {

			    // get the bounds of the owner window
				Rectangle bou = null;
				if (dalsalioComp.afr != null) bou = dalsalioComp.afr.getBounds();
				else if (dalsalioComp.ownerDialog != null) bou = dalsalioComp.ownerDialog.getBounds();

			    // create the dialog for the owner window
				if (dalsalioComp.afr != null) fileDialog = new FileDialog(dalsalioComp.afr);
				else if (dalsalioComp.ownerDialog != null) fileDialog = new FileDialog(dalsalioComp.ownerDialog);
				else fileDialog = new FileDialog(frame);

				// set the dialog's default title
				if (dalsalioComp.guiLocale != null) fileDialog.setLocale(dalsalioComp.guiLocale);
				fileDialog.setFilenameFilter(null);
				fileDialog.setMode(FileDialog.SAVE);
				dalsalioComp.dialogSelection = null;
				fileDialog.setTitle(ReBu.grbGet(strings[4]));
				if (dalsalioComp.last_Htm_Dir != null) {
					fileDialog.setDirectory(dalsalioComp.last_Htm_Dir.getParent());
				}

				// if we have a rectangle, position the dialog relative to the owner
				if (bou != null) {
					Point aPoint = new Point();
					aPoint.setLocation(bou.x + 40, bou.y + 80);
					fileDialog.setLocation(aPoint);
				}
				if (dalsalioComp.auto_Html && dalsalioComp.auto_Html_fileName != null) {
					// the auto HTML file name is given, so we do not have to do the dialog
					File savef = new File(dalsalioComp.auto_Html_fileName);
					dalsalioComp.sav_fileName = savef.getName();
					dalsalioComp.sav_pathName = savef.getPath();
					dalsalioComp.sav_pareName = savef.getParent();
				} else {
					// force the dialog to the front
					fileDialog.toFront();
					fileDialog.setAlwaysOnTop(true);
					fileDialog.show();
					dalsalioComp.last_FCD_Siz = fileDialog.getSize();
					String thisDirectory = fileDialog.getDirectory();
					String thisFile = fileDialog.getFile();
					fileDialog.dispose();
					if (thisDirectory == null || thisFile == null) {
						// user hit cancel, so dalsalioComp.sav_pathName is left unchanged
						dalsalioComp.jifStatus.setText(ReBu
								.grbGet(strings[3]));
						return;
					}
					if (thisDirectory.length() == 0 || thisFile.length() == 0) {
						dalsalioComp.jifStatus.setText(ReBu
								.grbGet(strings[2]));
						return;
					}
					dalsalioComp.sav_fileName = thisFile;
					dalsalioComp.sav_pathName = thisDirectory + thisFile;
					dalsalioComp.sav_pareName = thisDirectory;
				}

				// get the file details from dalsalioComp.sav_pathName
				File savef = new File(dalsalioComp.sav_pathName);
				dalsalioComp.last_Htm_Dir = savef;

				// go to save processing
				saveHtml();
				return;
			}

		// otherwise use the JFileChooser
		JFileChooser fc = new JFileChooser();

		// set the locale of the JFileChooser
		if (dalsalioComp.guiLocale != null) {
			fc.setLocale(dalsalioComp.guiLocale);
			fc.updateUI();
		}
		fc.setDialogTitle(ReBu.grbGet(strings[4]));
		fc.setMultiSelectionEnabled(false);

		// set font for JFileChooser
		if (!dalsalioComp.dalsalioMatchfont.getName().equals(
				dalsalioComp.DF_match.getName())) {
			UIManager.put(strings[6], dalsalioComp.dalsalioMatchfont);
			UIManager.put(strings[10], dalsalioComp.dalsalioMatchfont);
			fc.updateUI();
		}

		if (dalsalioComp.last_Htm_Dir != null) {
			fc.setCurrentDirectory(dalsalioComp.last_Htm_Dir);
		}
		if (dalsalioComp.last_FCD_Siz != null && dalsalioComp.last_FCD_Siz.width > 0) {
			fc.setPreferredSize(dalsalioComp.last_FCD_Siz);
		}
		int ret;
		if (dalsalioComp.auto_Html && dalsalioComp.auto_Html_fileName != null) {
			// the auto HTML file name is given, so the dialog is not shown
			File savef = new File(dalsalioComp.auto_Html_fileName);
			dalsalioComp.sav_fileName = savef.getName();
			dalsalioComp.sav_pathName = savef.getPath();
			dalsalioComp.sav_pareName = savef.getParent();

			// restore font for JFileChooser
			if (!dalsalioComp.dalsalioMatchfont.getName().equals(
					dalsalioComp.DF_match.getName())) {
				UIManager.put(strings[6], dalsalioComp.originalChooserFont);
				UIManager.put(strings[10], dalsalioComp.originalChooserListFont);
			}
		} else {
			ret = fc.showSaveDialog(frame);
			// restore font for JFileChooser
			if (!dalsalioComp.dalsalioMatchfont.getName()
					.equals(dalsalioComp.DF_match.getName())) {
				UIManager.put(strings[6], dalsalioComp.originalChooserFont);
				UIManager.put(strings[10], dalsalioComp.originalChooserListFont);
			}
			if (ret != JFileChooser.APPROVE_OPTION) {
				dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[3]));
				return;
			}

			if (fc.getSelectedFile() == null) {
				dalsalioComp.jifStatus
						.setText(ReBu.grbGet(strings[2]));
				return;
			}
			dalsalioComp.sav_fileName = fc.getSelectedFile().getName();
			dalsalioComp.sav_pathName = fc.getSelectedFile().getPath();
			dalsalioComp.sav_pareName = fc.getSelectedFile().getParent();
		}
		dalsalioComp.last_Htm_Dir = fc.getCurrentDirectory();
		if (dalsalioComp.auto_Html && dalsalioComp.auto_Html_fileName != null) {
			// leave dalsalioComp.dialogSize unchanged
		} else {
			dalsalioComp.last_FCD_Siz = fc.getSize();
		}
		// continue on. The dalsalioComp.sav_pareName and dalsalioComp.sav_pathName defined above
		// will be used.
		saveHtml();
} // end GHSavHTML_Action

/**
 * Picks the HTML save file with the XFileDialog.
 *
 * @return int result code, 0 on success, -1 if no file was chosen
 */
private int saveWithXFileDialog() {
	if (dalsalioComp.auto_Html && dalsalioComp.auto_Html_fileName != null) {
		// the auto HTML file name is given, so we just need to get the file name
		File savef = new File(dalsalioComp.auto_Html_fileName);
		dalsalioComp.sav_fileName = savef.getName();
		dalsalioComp.sav_pathName = savef.getPath();
		dalsalioComp.sav_pareName = savef.getParent();

		// get the file details from dalsalioComp.sav_pathName
		File savef0 = new File(dalsalioComp.sav_pathName);
		dalsalioComp.last_Htm_Dir = savef0;

		return 0; // success
	} else {
		XFileDialog.setTraceLevel(0);

		if (dalsalioComp.afr != null)
			xFileDialog = new XFileDialog(dalsalioComp.afr);
		else if (dalsalioComp.ownerDialog != null)
			xFileDialog = new XFileDialog(dalsalioComp.ownerDialog);
		else
			xFileDialog = new XFileDialog(frame);
		dalsalioComp.dialogSelection = null;
		xFileDialog.setTitle(ReBu.grbGet(strings[4]));
		if (dalsalioComp.last_Htm_Dir != null)
			xFileDialog.setDirectory(dalsalioComp.last_Htm_Dir.getParent());

		String thisFile = xFileDialog.getSaveFile();
		String thisDirectory = xFileDialog.getDirectory();

		if (thisDirectory == null || thisFile == null) {
			dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[3]));
			return -1;
		}
		if (thisDirectory.length() == 0 || thisFile.length() == 0) {
			dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[2]));
			return -1;
		}
		dalsalioComp.sav_fileName = thisFile;
		dalsalioComp.sav_pathName = thisDirectory + thisFile;

		dalsalioComp.sav_pareName = thisDirectory;

		// get the file details from dalsalioComp.sav_pathName
		File savef = new File(dalsalioComp.sav_pathName);
		dalsalioComp.last_Htm_Dir = savef;
	}
	return 0; // success
}

/**
 * Method to save the Dalsalio comparison.
 *
 * Action method for the manual HTML save command, or the auto save of a Guiffl html file.
 *
 */
private void saveHtml() {
	dalsalioComp.RePaint_Immed();

	// only when an output writer has not already been opened
	if (dalsalioComp.htm_Writer == null) {

		File sf1 = new File(dalsalioComp.sav_pathName);
		if ( sf1.exists() && (!dalsalioComp.auto_Html) && dalsalioComp.SRB_savcon && fileDialog == null) {
			String text = ReBu
					.grbGet(strings[25]);
			Object[] params = { dalsalioComp.sav_pathName };
			String output = MessageFormat.format(text, params);
			int n = JOptionPane.showConfirmDialog(frame, output,
					ReBu.grbGet(strings[26]),
					JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			if (n != JOptionPane.YES_OPTION) {
				// if user selected no then we do not save file
				dalsalioComp.jifStatus.setText(ReBu
						.grbGet(strings[23]));
				return;
			}
		}

		// check if the encoding string is valid
		if (dalsalioComp.save_Encoding != null) try {
			strings[11].getBytes(dalsalioComp.save_Encoding);
		} catch (UnsupportedEncodingException ue) {
			// the encoding string is not valid
			String text = ReBu
					.grbGet(strings[13]);
			Object[] params = { dalsalioComp.save_Encoding };
			String output = MessageFormat.format(text, params);
			JOptionPane.showMessageDialog(frame, output, ReBu
					.grbGet(strings[12]), JOptionPane.ERROR_MESSAGE);
			return;
		}

		dalsalioComp.save_Is_Busy = true;

		if ((sf1.exists()) && (dalsalioComp.SRB_savbak)) {
			// backup file before overwriting
			backupCopy(dalsalioComp.sav_pathName);
		}
		if ((sf1.exists()) && (dalsalioComp.SRB_savjou)) {
			// save journal copy
			timestampedBackup(dalsalioComp.sav_pathName);
		}
	}

	dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[22]));
	dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus
			.getHeight());
	SavHTMLRep sr = new SavHTMLRep();
	sr.setStyle(dalsalioComp.split_View, dalsalioComp.compare_Dirs, false, dalsalioComp.dalsalioMatchBackg,
			dalsalioComp.dalsalioMatchColor, dalsalioComp.dalsalioDeletBackg, dalsalioComp.dalsalioDeletColor,
			dalsalioComp.dalsalioInserBackg, dalsalioComp.dalsalioInserColor, dalsalioComp.dalsalioChangBackg,
			dalsalioComp.dalsalioLinumBackg, dalsalioComp.dalsalioLinumColor, dalsalioComp.dalsalioFillrBackg,
			dalsalioComp.dalsalioFillrColor, dalsalioComp.dalsalioMatchfont, dalsalioComp.dalsalioDeletfont,
			dalsalioComp.dalsalioInserfont, dalsalioComp.dalsalioLinumfont, dalsalioComp.dalsalioFillrfont);

	String eol_gen = dalsalioComp.EOL_options;
	if (dalsalioComp.EOL_AutoMode && dalsalioComp.fir_EOL_option != null)
		eol_gen = dalsalioComp.fir_EOL_option;
	sr.setFormat(dalsalioComp.save_Encoding, dalsalioComp.savFormat, eol_gen);
	sr.Save(dalsalioComp.sav_fileName, dalsalioComp.sav_pathName,
			dalsalioComp.sav_pareName, frame, dalsalioComp, dalsalioComp.fir_pathName, dalsalioComp.sec_pathName,
			dalsalioComp.fir_CompareDir, dalsalioComp.sec_CompareDir, true);
	dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[24]));
	dalsalioComp.save_Is_Busy = false;
} // end saveHtml

public void GHPrevu_Action() {
	// repaint display if necessary
	dalsalioComp.RePaint_Immed();
	String userDir = new String("");
	String grbPath = new String("");
	String prevuSave;
	String prevuPath;
	String prevuDir;
	String prevuParent;

	String sockPar = strings[18];
	Properties allProps = System.getProperties();
	allProps = new Properties(allProps);
	allProps.getProperty(sockPar);

	// define the preview file
	if (dalsalioComp.prevuBaseDir == null) {
		grbPath = new String(dalsalioComp.defaultBaseDir);
	} else {
		grbPath = new String(dalsalioComp.prevuBaseDir);
	}
	if (dalsalioComp.prevuFileBase == null) {
		userDir = new String(strings[19]);
	} else {
		userDir = dalsalioComp.prevuFileBase;
	}

	prevuPath = new String(grbPath + userDir + strings[17]);
	File sf = new File(prevuPath);
	prevuSave = sf.getName();
	prevuDir = sf.getPath();
	prevuParent = sf.getParent();

	// check if the encoding string is valid
	if (dalsalioComp.save_Encoding != null) {
		try {
			strings[11].getBytes(dalsalioComp.save_Encoding);
		} catch (UnsupportedEncodingException ue) {
			// the encoding string is not valid
			String text = ReBu
					.grbGet(strings[13]);
			Object[] params = { dalsalioComp.save_Encoding };
			String output = MessageFormat.format(text, params);
			JOptionPane.showMessageDialog(frame, output, ReBu
					.grbGet(strings[12]), JOptionPane.ERROR_MESSAGE);
			return;
		}
	}

	dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[21]));
	dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus
			.getHeight());

	dalsalioComp.save_Is_Busy = true;
	SavHTMLRep sr = new SavHTMLRep();
	sr.setStyle(dalsalioComp.split_View, dalsalioComp.compare_Dirs, false, dalsalioComp.dalsalioMatchBackg,
			dalsalioComp.dalsalioMatchColor, dalsalioComp.dalsalioDeletBackg, dalsalioComp.dalsalioDeletColor,
			dalsalioComp.dalsalioInserBackg, dalsalioComp.dalsalioInserColor, dalsalioComp.dalsalioChangBackg,
			dalsalioComp.dalsalioLinumBackg, dalsalioComp.dalsalioLinumColor, dalsalioComp.dalsalioFillrBackg,
			dalsalioComp.dalsalioFillrColor, dalsalioComp.dalsalioMatchfont, dalsalioComp.dalsalioDeletfont,
			dalsalioComp.dalsalioInserfont, dalsalioComp.dalsalioLinumfont, dalsalioComp.dalsalioFillrfont);

	String eol_gen = dalsalioComp.EOL_options;
	if (dalsalioComp.EOL_AutoMode && dalsalioComp.fir_EOL_option != null)
		eol_gen = dalsalioComp.fir_EOL_option;
	sr.setFormat(dalsalioComp.save_Encoding, dalsalioComp.savFormat, eol_gen);
	sr.Save(prevuSave, prevuDir, prevuParent, frame, dalsalioComp,
			dalsalioComp.fir_pathName, dalsalioComp.sec_pathName, dalsalioComp.fir_CompareDir,
			dalsalioComp.sec_CompareDir, false);

	dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[14]));
	dalsalioComp.save_Is_Busy = false;

	// if the browser cannot be started, show the URL to the user
	if (new BrowserControl(frame, dalsalioComp).displayURL(strings[20] + prevuPath)
			!= 0) {
		JOptionPane.showInputDialog(frame, ReBu
				.grbGet(strings[16]),
				ReBu.grbGet(strings[15]),
				JOptionPane.QUESTION_MESSAGE, null, null, strings[20]
						+ prevuPath);
	}
} // end GHPrevu_Action

/**
 * create a backup copy of the file
 *
 * @param savPathName the file path to copy
 */
private void backupCopy(String savPathName) {
	String oldPathname = savPathName;
	String newPathName = savPathName + strings[0];
	copyFile(oldPathname, newPathName);
} //end backupCopy

/**
 * create a backup copy of the file and add a time stamp to the name of the file
 *
 * @param savPathName the file path to copy
 */
private void timestampedBackup(String savPathName) {
	Date d = new Date();
	String format = strings[1];
	java.text.DateFormat formatter = new SimpleDateFormat(format);
	String timestamp = "";
	timestamp += formatter.format(d);

	String oldPathname = savPathName;
	String newPathName = savPathName + timestamp + strings[0];
	copyFile(oldPathname, newPathName);
} //end timestampedBackup

/**
 * copy the specified file
 *
 * @param oldPathname the file pathname string of the file to be copied
 *
 * @param newPathname the file pathname string of the target file copy
 *
 * @return int zero if copy is successful, non-zero otherwise
 */
private int copyFile(String oldPathname, String newPathname) {
	// this gets reset if there is a I/O error
	int returnCode = 0;

	InputStream in = null;
	FileOutputStream out = null;

	File fi1 = new File(oldPathname);
	File fi2 = new File(newPathname);

	try {
		in = new FileInputStream(fi1);
		out = new FileOutputStream(fi2);

		byte[] buf = new byte[8192];
		int len;
		while ((len = in.read(buf)) != -1) {
			out.write(buf, 0, len);
		}
		in.close();
		out.close();
	} catch (IOException e) {
		System.err.println(strings[5]
				+ oldPathname);
		returnCode = 1;
	}
	return returnCode;
} // end copyFile

/** Lets HtmlConvertThread pick the save file with the XFileDialog. */
static int selectSaveFile(DalsalioHTMLActs acts) {
	return acts.saveWithXFileDialog();
}

/** Lets HtmlConvertThread run the HTML save. */
static void runSaveHtml(DalsalioHTMLActs acts) {
	acts.saveHtml();
}

private static final String[] strings;
static {
	// obfuscated string table, each entry XOR-decoded with a 5-char key
	String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "" };
	String[] ck = new String[27];
	for (int n = 0; n < encoded.length; n++) {
		char[] cb = encoded[n].toCharArray();
		for (int cc = 0; cc < cb.length; cc++) {
			cb[cc] ^= (cc % 5 == 0 ? 65
					: cc % 5 == 1 ? 115
							: cc % 5 == 2 ? 77 : cc % 5 == 3 ? 57 : 65);
		}
		ck[n] = new String(cb).intern();
	}
	strings = ck;
}
} // end DalsalioHTMLActs
