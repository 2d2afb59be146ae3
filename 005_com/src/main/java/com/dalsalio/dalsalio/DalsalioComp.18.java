package com.dalsalio.dalsalio;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;

import pridanor.ecore.ExpTree;
import pridanor.ecore.TreeColumn;

/** DalsalioComp is the split pane holding the comparison views, along with
  * the settings and recents that are saved to the user's preferences directory.
 */
public class DalsalioComp extends JSplitPane
{
	/** The parent component, used for bounds, location and error dialogs. */
	public Component pcom;

	/** The merge split pane. */
	public JSplitPane mrgsp = null;
	/** The first and second file trees. */
	public ExpTree firJTree = null, secJTree = null;
	/** A separate tree shared by the Comparison & Merge Modes. */
	public ExpTree togJTree = null;

	// The Tree Column Widths (three columns for first/second, five for the shared tree)
	public int firJT_nam_wid = -1, firJT_siz_wid = -1, firJT_mod_wid = -1;
	public int secJT_nam_wid = -1, secJT_siz_wid = -1, secJT_mod_wid = -1;
	public int togJT_nam_wid = -1, togJT_firsiz_wid = -1, togJT_firmod_wid = -1,
		togJT_secsiz_wid = -1, togJT_secmod_wid = -1;

	public boolean yBarint = false;
	public boolean vBarint = false;
	public boolean nBarint = false;
	public String shiftPos = "Drive";

	/** The file separator used by this platform, and the user's home directory. */
	public String w_fileSeparator, user_Home;
	/** The name of the directory in the user's home that holds the saved sets. */
	public String dalsalio_Prefs = ".dalsalio";

	// The following are saved in the Recents, not in the Settings.
	public File last_1st_Dir = null, last_2nd_Dir = null,
		 last_1cd_Dir = null, last_2cd_Dir = null, last_par_Dir = null,
		 last_Jif_Dir = null, last_Mrg_Dir = null,
		 last_Htm_Dir = null, last_Rcs_Dir = null, last_ccf_Dir = null, last_smf_Dir = null,
	     last_1st_Pth = null, last_2nd_Pth = null,
		 last_par_Pth = null, last_ccf_Pth = null, last_smf_Pth = null;

	/** Last File-Chooser-Dialog Size (saved in the recents). */
	public Dimension last_FCD_Siz = null;
	/** Last JFileChooser Size (saved in the recents). */
	public Dimension last_JFC_Siz = null;

	/** The Date Dalsalio was installed. */
	public Date install_Date = null;
	/**
	 * This is saved in the recents, directly after last_par_Pth.
	 */
	public Date later = null;

	/** Ignore-case flag for comparisons. */
	public boolean ignore_Case = false;
	/** Ignore-whitespace flag for comparisons. */
	public boolean ignore_Whitespace = false;
	/** Ignore-blank-lines flag for comparisons. */
	public boolean ignore_Blanklines = false;
	/** Ignore-case flag for merges. */
	public boolean ignore_Case_4Merge = false;
	/** Ignore-whitespace flag for merges. */
	public boolean ignore_Whitespace_4Merge = false;
	/** Ignore-blank-lines flag for merges. */
	public boolean ignore_Blanklines_4Merge = false;
	/** Tab-Spacing used by this viewer. */
	public int tabsat = 8;
	/** Show only differences. */
	public boolean show_Only = false;
	/** Show plain text differences. */
	public boolean show_Text = false;
	/** Context lines for Diff Display. */
	public int context = 8;

	/** Whether line numbers are shown. */
	public boolean show_Lino = true;
	/** Whether Intra-line Diffs are to be shown. */
	public boolean show_Idif = true;
	/** The percentage threshold for Intra-line Diffs. */
	public int show_Ipct = 50;
	public boolean show_Istr = true;
	public boolean show_Ichr = false;
	public boolean show_Subs = false;
	public boolean show_Dfon = false;

	/** Whether to Show Matching Lines */
	public boolean show_Mats = true;
	/** Whether to Show Added Lines */
	public boolean show_Adds = true;
	/** Whether to Show Deleted Lines */
	public boolean show_Dels = true;
	/** Whether to Show Changed Lines */
	public boolean show_Chgs = true;

	/**
	 * These may be null, and they are written to the settings as they stand.
	 */
	public String igno_Subs = null;
	public String igno_Fils = null;
	public String igno_Typs = null;
	public boolean igno_mdat = true;
	public boolean igno_Fsiz = true;

	public boolean veri_Cbxb = false;
	public boolean veri_Ctxt = true;
	/** Field-ignore on/off for comparisons. */
	public boolean ignore_Field = false;
	/** Regular-expression ignore on/off for comparisons. */
	public boolean ignore_Rexps = false;
	/** Field-ignore on/off for merges. */
	public boolean ignore_Field_4Merge = false;
	/** Regular-expression ignore on/off for merges. */
	public boolean ignore_Rexps_4Merge = false;

	/** Ignore Field begin and end indexes. */
	public int ifld_Begi = 0, ifld_Endi = 0;

	/** The quick regular expression index. */
	public int qtrei = 0;
	/** The quick regular expressions. */
	public String[] qtreis = new String[6];

	public boolean jiff_Onsw = false;
	public int smat_Exts = 0;

	public boolean asav_Sets_Prompt = true, asav_Sets_Quiet = false;

	/** Fonts & Colors used in Coloring the Diff Panes */
	public Font   dalsalioMatchfont,
		   dalsalioInserfont,
		   dalsalioDeletfont;
	public Color  dalsalioMatchBackg,
		   dalsalioMatchColor,
		   dalsalioInserBackg,
		   dalsalioInserColor,
		   dalsalioDeletBackg,
		   dalsalioDeletColor,
		   dalsalioChangBackg,
		   dalsalioSelecBackg,
		   dalsalioSelecColor;

	/** Whether the view is split, and whether vertically. */
	public boolean split_View = true, split_Vert = true;

	/** Recently used first and second files and directories. */
	public Vector recent1stFilesVec = new Vector(8);
	public Vector recent2ndFilesVec = new Vector(8);
	public Vector recent1stDirsVec = new Vector(8);
	public Vector recent2ndDirsVec = new Vector(8);

	/** Holds File Type Descriptions. */
	public Vector fType_Desc = new Vector(30,10);
	/** Holds File Extensions in Correspondence with File Descriptions. */
	public Vector fType_Exts = new Vector(30,10);
	/** Holds the selected index into the File Type Vectors. */
	public int fType_Selt = 0;

	/** Product Registration. */
	public int serial_No = -3;
	/**
	 * These negative defaults stay in place until registration values are assigned. They are saved
	 * only in the forked settings.
	 */
	public int major_Release = -6;
	public int minor_Release = -5;
	public int key_Type = -4;

	/**
	 * Single spaces rather than null are the defaults, and they are saved only in the forked
	 * settings.
	 */
	public String product_Id = " ";
	public String distr_To = " ";
	public Date born_On = null;

	/** End-of-line string used in Save Operations. */
	public String EOL_options = "\n";

	/** The encoding of the last opened file, or null when not set. */
	public String file_Encoding = null;
	/** The encoding to use to write the file, or null when not set. */
	public String save_Encoding = null;

	/** The check boxes toggling the bars. */
	public JCheckBox viewTbar,
			  viewEbar, viewNbar,
			  viewObar, viewYbar, viewVbar, viewCbar;

	/** The menu items toggling the views. */
	public JCheckBoxMenuItem viewFhdr, viewSbar, viewFtre, viewFopc;

	/** Updates the metric counts. */
	public final void setMetrics(int  modiCount, int  addsCount, int  delsCount,
			int modiMCount, int addsMCount, int delsMCount, int lineNCount, int lineYCount) {
		// Slots 0 to 7 receive the arguments in their declared order, so callers must pass the
		// counts in that order.
		xifferMetric[0] = modiCount;
		xifferMetric[1] = addsCount;
		xifferMetric[2] = delsCount;
		xifferMetric[3] = modiMCount;
		xifferMetric[4] = addsMCount;
		xifferMetric[5] = delsMCount;
		xifferMetric[6] = lineNCount;
		xifferMetric[7] = lineYCount;
	}

	/** Saves the settings, to the forked settings file when forked, which also gets the registration. */
	public final void save_Sets_Now(boolean forked) {

		try {
			// The forked and plain saves differ only in the target file name and in the
			// registration fields appended at the end.
			FileOutputStream fileOut;
			if (forked) {
				fileOut = new FileOutputStream
					          (user_Home + w_fileSeparator +
							   dalsalio_Prefs + w_fileSeparator +
							   "ForkedSettings.sob");
		 	}
		 	else { fileOut = new FileOutputStream
					          (user_Home + w_fileSeparator +
							   dalsalio_Prefs + w_fileSeparator +
							   "DalsalioSettings.sob"); }

            ObjectOutputStream out = new ObjectOutputStream(fileOut);
            // Every setting is written with writeObject in one fixed order, primitives boxed as
            // Boolean or Integer, so the reader must call readObject and cast in exactly this
            // sequence. Inserting, removing or reordering any entry shifts every value after it.
            out.writeObject(new Boolean(ignore_Case));
            out.writeObject(new Boolean(ignore_Whitespace));
            out.writeObject(new Integer(tabsat));
            out.writeObject(new Boolean(show_Only));
            out.writeObject(new Boolean(show_Text));
            out.writeObject(new Integer(context));
            out.writeObject(new Boolean(show_Lino));

            // Fonts and colors are written as whole objects. The insert, delete, selection and
            // change backgrounds are appended much later, so both groups have to stay at their
            // current positions.
            out.writeObject(dalsalioMatchfont);
            out.writeObject(dalsalioInserfont);
            out.writeObject(dalsalioDeletfont);
            out.writeObject(dalsalioMatchBackg);
            out.writeObject(dalsalioMatchColor);
            out.writeObject(dalsalioInserColor);
            out.writeObject(dalsalioDeletColor);

            out.writeObject(new Boolean(viewTbar.isSelected()));
            out.writeObject(new Boolean(viewSbar.getState()));
            out.writeObject(new Boolean(split_View));
            out.writeObject(new Boolean(split_Vert));

            // The parent's bounds come first and this pane's bounds second. The parent's location
            // is written separately near the end.
            out.writeObject(pcom.getBounds());
            // With the merge pane showing, the stored height is rebuilt from this pane's own
            // height, for example 300 high gives 2*300+51 = 651, while the width is kept.
            // Otherwise the current bounds are written unchanged.
            if (mrgsp.isVisible()) {  // Save the size as if the merge pane were hidden.
				int mpnwid = getHeight();
				int padwid = getWidth();
				Rectangle brect = getBounds();
				brect.setSize(padwid,(2*mpnwid)+51);
				out.writeObject(brect);
			}
            else { out.writeObject(getBounds()); }

			out.writeObject(fType_Desc);
			out.writeObject(fType_Exts);
			out.writeObject(new Integer(fType_Selt));

            out.writeObject(new Boolean(show_Subs));
            out.writeObject(EOL_options);

            out.writeObject(new Boolean(viewFhdr.getState()));
            out.writeObject(new Boolean(igno_mdat));
            out.writeObject(new Boolean(igno_Fsiz));
            out.writeObject(new Boolean(veri_Cbxb));
            out.writeObject(new Boolean(viewFtre.getState()));

            // A constant false is always written here. It still occupies a slot in the sequence,
            // so removing it would misalign every later value for the reader.
            out.writeObject(new Boolean(false));

            out.writeObject(new Integer(ifld_Begi));
            out.writeObject(new Integer(ifld_Endi));
            out.writeObject(new Boolean(jiff_Onsw));
            out.writeObject(new Integer(smat_Exts));

            out.writeObject(new Boolean(asav_Sets_Prompt));
            out.writeObject(new Boolean(asav_Sets_Quiet));

            out.writeObject(file_Encoding);
            out.writeObject(save_Encoding);

            out.writeObject(igno_Subs);
            out.writeObject(new Boolean(veri_Ctxt));

			out.writeObject(new Boolean(viewFopc.getState()));

			out.writeObject(dalsalioInserBackg);
			out.writeObject(dalsalioDeletBackg);
			out.writeObject(dalsalioSelecColor);
			out.writeObject(dalsalioSelecBackg);
			out.writeObject(dalsalioChangBackg);

            out.writeObject(new Boolean(ignore_Blanklines));

            out.writeObject(new Boolean(ignore_Field));
            out.writeObject(new Boolean(ignore_Rexps));

            out.writeObject(new Integer(qtrei));
            // The whole quick expression array is written as one object, including any null slots.
            out.writeObject(qtreis);

			out.writeObject(new Boolean(ignore_Case_4Merge));
            out.writeObject(new Boolean(ignore_Whitespace_4Merge));
            out.writeObject(new Boolean(ignore_Blanklines_4Merge));
            out.writeObject(new Boolean(ignore_Field_4Merge));
            out.writeObject(new Boolean(ignore_Rexps_4Merge));
			out.writeObject(igno_Typs);

			// Save our location too
			out.writeObject(pcom.getLocation());

			out.writeObject(new Boolean(viewObar.isSelected()));

			out.writeObject(new Boolean(show_Idif));
			out.writeObject(new Integer(show_Ipct));
			out.writeObject(new Boolean(show_Istr));
			out.writeObject(new Boolean(show_Ichr));
			out.writeObject(new Boolean(viewEbar.isSelected()));

			out.writeObject(new Boolean(show_Mats));
			out.writeObject(new Boolean(show_Adds));
			out.writeObject(new Boolean(show_Dels));
			out.writeObject(new Boolean(show_Chgs));
			out.writeObject(new Boolean(viewNbar.isSelected()));
			out.writeObject(new Boolean(viewYbar.isSelected()));
			out.writeObject(new Boolean(viewVbar.isSelected()));
			out.writeObject(new Boolean(viewCbar.isSelected()));
			out.writeObject(shiftPos);

			out.writeObject(igno_Fils);
			out.writeObject(new Boolean(yBarint));
			out.writeObject(new Boolean(vBarint));
			out.writeObject(new Boolean(nBarint));
			out.writeObject(new Boolean(show_Dfon));

	        // Take up the current column widths if the trees are there
			if (firJTree != null) {
		        TreeColumn firCol = firJTree.getColumn(0);
				if (firCol != null && firCol.width > 0 ) { firJT_nam_wid = firCol.width; }

		        firCol = firJTree.getColumn(1);
				if (firCol != null && firCol.width > 0 ) { firJT_siz_wid = firCol.width; }

				firCol = firJTree.getColumn(2);
				if (firCol != null && firCol.width > 0 ) { firJT_mod_wid = firCol.width; }
			}

			if (secJTree != null) {
				TreeColumn secCol = secJTree.getColumn(0);
				if (secCol != null && secCol.width > 0 ) { secJT_nam_wid = secCol.width; }

				secCol = secJTree.getColumn(1);
				if (secCol != null && secCol.width > 0 ) { secJT_siz_wid = secCol.width; }

				secCol = secJTree.getColumn(2);
				if (secCol != null && secCol.width > 0 ) { secJT_mod_wid = secCol.width; }
			}

			// The shared tree has five columns: the name, then size and modified for the first
			// side, then the same two for the second.
			if (togJTree != null) {
		        TreeColumn togCol = togJTree.getColumn(0);
				if (togCol != null && togCol.width > 0 ) { togJT_nam_wid = togCol.width; }

		        togCol = togJTree.getColumn(1);
				if (togCol != null && togCol.width > 0 ) { togJT_firsiz_wid = togCol.width; }

				togCol = togJTree.getColumn(2);
				if (togCol != null && togCol.width > 0 ) { togJT_firmod_wid = togCol.width; }

		        togCol = togJTree.getColumn(3);
				if (togCol != null && togCol.width > 0 ) { togJT_secsiz_wid = togCol.width; }

				togCol = togJTree.getColumn(4);
				if (togCol != null && togCol.width > 0 ) { togJT_secmod_wid = togCol.width; }
			}

			// The eleven widths always follow the column capture above, in first, second, then
			// shared tree order.
			out.writeObject(new Integer(firJT_nam_wid));
			out.writeObject(new Integer(firJT_siz_wid));
			out.writeObject(new Integer(firJT_mod_wid));
			out.writeObject(new Integer(secJT_nam_wid));
			out.writeObject(new Integer(secJT_siz_wid));
			out.writeObject(new Integer(secJT_mod_wid));
			out.writeObject(new Integer(togJT_nam_wid));
			out.writeObject(new Integer(togJT_firsiz_wid));
			out.writeObject(new Integer(togJT_firmod_wid));
			out.writeObject(new Integer(togJT_secsiz_wid));
			out.writeObject(new Integer(togJT_secmod_wid));

			// The registration fields, only for forked
			if (forked) {
				out.writeObject(new Integer(serial_No));
		 		out.writeObject(new Integer(major_Release));
				out.writeObject(new Integer(minor_Release));
				out.writeObject(born_On);
				out.writeObject(product_Id);
				out.writeObject(distr_To);
				out.writeObject(new Integer(key_Type));
		 	}

            out.flush();
			out.close();

       	}
		catch(IOException i) {
			JOptionPane.showMessageDialog(pcom,
					  i.getClass().getName()+": "+i.getMessage(),
					  "Dalsalio Error 007",
					  JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Saves the recent files, directories, sizes and histories.
	*/
	public final void saveRecents() {

		try {
			FileOutputStream fileOut =
				new FileOutputStream(user_Home +
									 w_fileSeparator+
									 dalsalio_Prefs +
									 w_fileSeparator+"DalsalioRecents.sob");
            ObjectOutputStream out = new ObjectOutputStream(fileOut);

            // The recents use the same fixed-order rule as the settings. The install date sits
            // between the first and second last directories, and the file chooser size comes last.
            out.writeObject(recent1stFilesVec);
            out.writeObject(recent2ndFilesVec);

            out.writeObject(recent1stDirsVec);
            out.writeObject(recent2ndDirsVec);

            out.writeObject(last_1st_Dir);

            out.writeObject(install_Date);

            out.writeObject(last_2nd_Dir);
            out.writeObject(last_1cd_Dir);
            out.writeObject(last_2cd_Dir);
            out.writeObject(last_par_Dir);
            out.writeObject(last_Jif_Dir);
            out.writeObject(last_Mrg_Dir);
            out.writeObject(last_Htm_Dir);
            out.writeObject(last_FCD_Siz);
            out.writeObject(last_Rcs_Dir);
            out.writeObject(last_1st_Pth);

            out.writeObject(last_2nd_Pth);
            out.writeObject(last_par_Pth);
            out.writeObject(later);
            out.writeObject(last_ccf_Dir);
            out.writeObject(last_ccf_Pth);
            out.writeObject(last_smf_Dir);
            out.writeObject(last_smf_Pth);

            // Histories are trimmed to their first 20 entries
            int vecdex = histFirFilesVec.size();
            if (vecdex > 20) {
				for (int elt=20; elt<vecdex; ++ elt) {
					histFirFilesVec.removeElementAt(20);
				}
			}
            out.writeObject(histFirFilesVec);

            vecdex = histSecFilesVec.size();
            if (vecdex > 20) {
				for (int elt=20; elt<vecdex; ++ elt) {
					histSecFilesVec.removeElementAt(20);
				}
			}
            out.writeObject(histSecFilesVec);

            vecdex = histParFilesVec.size();
            if (vecdex > 20) {
				for (int elt=20; elt<vecdex; ++ elt) {
					histParFilesVec.removeElementAt(20);
				}
			}
            out.writeObject(histParFilesVec);

            vecdex = histFirFoldrVec.size();
            if (vecdex > 20) {
				for (int elt=20; elt<vecdex; ++ elt) {
					histFirFoldrVec.removeElementAt(20);
				}
			}
            out.writeObject(histFirFoldrVec);

            vecdex = histSecFoldrVec.size();
            if (vecdex > 20) {
				for (int elt=20; elt<vecdex; ++ elt) {
					histSecFoldrVec.removeElementAt(20);
				}
			}
            out.writeObject(histSecFoldrVec);

            out.writeObject(last_JFC_Siz);


            out.flush();
			out.close();

       	}
		catch(IOException i) {
			JOptionPane.showMessageDialog(pcom,
					  i.getClass().getName()+": "+i.getMessage(),
					  "Dalsalio Error 007",
					  JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Sets the maximum, minimum and preferred size of the passed Button,
		except under the CDE/Motif look and feel.
	*/
	public final void setButtonSize(JButton tgbut, Dimension dmsio) {

		// Under any look and feel whose name starts with CDE/Motif, the button keeps its own sizes
		// and the passed dimension is ignored.
		if (LAFName.startsWith("CDE/Motif")) { return; }
		tgbut.setMaximumSize(dmsio);
		tgbut.setMinimumSize(dmsio);
		tgbut.setPreferredSize(dmsio);
	}

	/** Sets the meter colors from the diff colors, using the text colors
		when an insert or delete background matches the match background.
	*/
	public final void setDefaultColors() {

		// If either the insert or the delete background equals the match background, both insert
		// and delete use their text colors instead. This keeps the meter marks distinguishable
		// from the match background.
		if (dalsalioInserBackg.equals(dalsalioMatchBackg) || dalsalioDeletBackg.equals(dalsalioMatchBackg)) {
			guiftog_Scm.setForeground(dalsalioInserColor);
			guiftog_Scm.setDeleteColor(dalsalioDeletColor);
			// The first-side meter shows deletions and the second-side meter shows insertions,
			// while the shared meter shows both.
			guif1st_Scm.setForeground(dalsalioDeletColor);
			guif2nd_Scm.setForeground(dalsalioInserColor);
		} else {
			guiftog_Scm.setForeground(dalsalioInserBackg);
			guiftog_Scm.setDeleteColor(dalsalioDeletBackg);
			guif1st_Scm.setForeground(dalsalioDeletBackg);
			guif2nd_Scm.setForeground(dalsalioInserBackg);
		}

		// A change background equal to the match background is passed as null rather than the
		// color.
		if (dalsalioChangBackg.equals(dalsalioMatchBackg)) {
			guiftog_Scm.setChangeBackground(null); // No change background is used
			guif1st_Scm.setChangeBackground(null);
			guif2nd_Scm.setChangeBackground(null);
		} else {
			guiftog_Scm.setChangeBackground(dalsalioChangBackg);
			guif1st_Scm.setChangeBackground(dalsalioChangBackg);
			guif2nd_Scm.setChangeBackground(dalsalioChangBackg);
		}

		// All three meters always take the match background, whichever branch ran above.
		guiftog_Scm.setBackground(dalsalioMatchBackg);
		guif1st_Scm.setBackground(dalsalioMatchBackg);
		guif2nd_Scm.setBackground(dalsalioMatchBackg);
	}

}
