/*
 * Handles a compare request for a relative path. It builds the paths under the first and second
 * roots held by DalsalioComp and checks that each exists and can be read. It then either descends
 * into a directory pair, hands a file pair to a plugin filter, or builds a command string and
 * queues a DiffLauncher on the Swing event thread. It creates the filter dialog, plugin list and
 * PluginFilters on dalsalioComp lazily and leaves them there for later calls.
 */
package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;

import java.text.MessageFormat;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import pridanor.ecore.DiffCallerAdapter;

public class DoADiff extends DiffCallerAdapter {

	private DalsalioComp		dalsalioComp = null;
	private String			firDir;
	private String			secDir;
	private String			fileSeparator;
	private JFrame			dalsalioFrame;

	public DoADiff(DalsalioComp gc) {
		dalsalioComp = gc;
	}

	/**
	 * An empty relPath compares the two roots themselves.
	 */
	@Override
	public void compare(String relPath, boolean showOnlySrcFileCompare) {
		int flag = ReBu.flag;

			// Read again on every call, so changes to the roots or the frame take effect at once.
			dalsalioFrame = dalsalioComp.getDalsalioFrame();
			fileSeparator  = dalsalioComp.getFileSeparator();
			firDir	 = dalsalioComp.getFirDir();
			secDir = dalsalioComp.getSecDir();

		String firPath			= firDir;
		String firPathForFilter     = firDir;
		String secPath			= secDir;
		String secPathForFilter     = secDir;
		// The plain and ForFilter paths are identical here; only firPathForFilter can change
		// below.
		if (relPath.length() > 0) {
			firPath = firDir + fileSeparator + relPath;
			firPathForFilter = firDir + fileSeparator + relPath;
			secPath = secDir + fileSeparator + relPath;
			secPathForFilter = secDir + fileSeparator + relPath;
		}

		// For a first path with this prefix, the path used for checks is rebuilt from the base
		// directory (altBaseDir, or defaultBaseDir when that is null), a subdirectory (baseSubDir,
		// or a table default), subDirSeparator and relPath.
		if (firPath.startsWith(strings[2])) {
			String clipRoot;
			if (dalsalioComp.altBaseDir == null && flag == 0)
				clipRoot = new String(dalsalioComp.defaultBaseDir);
			else
				clipRoot = new String(dalsalioComp.altBaseDir);
			String clipSubDir;
			if (dalsalioComp.baseSubDir == null && flag == 0)
				clipSubDir = new String(strings[8]);
			else
				clipSubDir = dalsalioComp.baseSubDir;
			firPathForFilter = new String(clipRoot + clipSubDir + dalsalioComp.subDirSeparator + relPath);
		}

		// Do checks on the file path for validity:
		File firF  = new File(firPathForFilter);
		// A missing side is not an error: its path is blanked and replaced later from the string
		// table. An unreadable side shows a localized error naming the path and ends the call.
		if (!firF.exists())	firPath = "";
		else if (!firF.canRead()) {
			String msg = ReBu.grbGet(strings[6]);
			Object [] args = {firPathForFilter};
			JOptionPane.showMessageDialog(dalsalioFrame, MessageFormat.format(msg, args), ReBu.grbGet(strings[7]), JOptionPane.ERROR_MESSAGE);
			return;
		}

		File secF = new File(secPathForFilter);

		if (!secF.exists())	secPath = "";
		else if (!secF.canRead()) {
			String msg = ReBu.grbGet(strings[4]);
			Object [] args = {secPathForFilter};
			JOptionPane.showMessageDialog(dalsalioFrame, MessageFormat.format(msg, args), ReBu.grbGet(strings[7]), JOptionPane.ERROR_MESSAGE);
			return;
		}

		//Filter out any dir compares that do not have at least one file:
		if (showOnlySrcFileCompare && !firF.isFile() && !secF.isFile()) {
			dalsalioComp.compareControl.setEnabled(true);
			dalsalioComp.compareDirs(firPathForFilter, secPathForFilter);
			return;
		}

		boolean pf_First = false, pf_Second = false;
		int pf_Num_A = -1, pf_Num_B = -1;
		// The plugin list is loaded through the filter dialog once and then kept on dalsalioComp.
		if (dalsalioComp.dalsalioCompareFilterPlugins == null) {
			if (dalsalioComp.filterPIDialog == null)
				dalsalioComp.filterPIDialog = new FilterPIDialog(dalsalioFrame, true, dalsalioComp);
			// Load FilterPluginInstances:
			dalsalioComp.dalsalioCompareFilterPlugins = dalsalioComp.filterPIDialog.getCompareFilterPIs();
		}
		if (dalsalioComp.dalsalioCompareFilterPlugins.length > 0) {
			if (dalsalioComp.dalsalioPluginFilters == null)
				dalsalioComp.dalsalioPluginFilters = new PluginFilters(dalsalioComp);

			// Each side gets the index of its matching plugin, or -1 when none matches.
			pf_Num_A = dalsalioComp.dalsalioPluginFilters.getPluginFilterForFile(firPath, false, true, false);
			if (pf_Num_A != -1) pf_First = true;

			pf_Num_B = dalsalioComp.dalsalioPluginFilters.getPluginFilterForFile(secPath, false, false, true);
			if (pf_Num_B != -1) pf_Second = true;

			// When both sides match the same plugin and its column 4 is blank, that plugin's
			// process replaces the external diff.
			if (firPath != null && secPath != null && pf_First == true && pf_Second == true && pf_Num_A == pf_Num_B) {
				if (dalsalioComp.dalsalioCompareFilterPlugins[pf_Num_A][4].trim().length() == 0) {
					dalsalioComp.dalsalioPluginFilters.execPluginFilterProcess(firPath, secPath, pf_Num_A);

					return;
				}
			}
		}

		// Settings are saved before the diff command is built.
		dalsalioComp.save_Sets_Now(true);

		if (firPath.equals("")) firPath = strings[0];
		if (secPath.equals("")) secPath = strings[10];
			String unapack = "";
			// For a prefixed first path, the original path is placed after strings[3] in the
			// command, and the rebuilt filter path takes its normal place.
			if (firPath.startsWith(strings[2])) {
				unapack = strings[3] + firPath + " ";
				firPath = firPathForFilter;
			}
			final String cmd = strings[1] + unapack + "" + firPath + strings[9] + secPath + "";
			final Properties props = new Properties(System.getProperties());
			props.getProperty(strings[5]);

			final DalsalioSS dalsalioSS = new DalsalioSS();

			// invokeLater runs the launcher on the event dispatch thread after the current event
			// finishes.
			SwingUtilities.invokeLater(new DiffLauncher(this, dalsalioSS, cmd));

	}


	/**
	 * Filled by the static initializer below; indexes 0 to 10 supply the prefixes, message keys
	 * and command parts used in compare.
	 */
	private static final String[] strings;

	// Decodes the XOR-obfuscated string table.
	static {
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "" };
		char[] key = { 101, 117, 16, 25, 15 };
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int k = 0; k < chars.length; k++) {
				chars[k] = (char) (chars[k] ^ key[k % 5]);
			}
			decoded[n] = new String(chars).intern();
		}
		strings = decoded;
	}

}
