/*
 * Opens a merge file chosen in a file dialog (or already named on the shared component) and
 * renders it into the compare component's text buffer as a merge view. Both open methods run the
 * same pipeline: build the chooser and its filters, resolve and check the path, read the file line
 * by line through a small marker state machine, then reset end-of-line settings and switch the
 * component into merge mode. All input and output state lives on the shared DalsalioComp, so each
 * call overwrites the buffer, paths, labels and line-ending fields that other code later reads.
 */
package com.dalsalio.dalsalio;

import java.awt.Frame;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.MessageFormat;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class DalsalioOpenMerge {

    public Frame parentFrame;
    /**
     * Shared component whose fields both open methods read and overwrite; every result of an open
     * lands here.
     */
    public DalsalioComp comp;

    public DalsalioOpenMerge(Frame f, DalsalioComp comp) {
        this.parentFrame = f;
        this.comp = comp;
    }

    /** The hub this opener fills; tasks reach it through here. */
    static DalsalioComp getComp(DalsalioOpenMerge m) {
        return m.comp;
    }

    /**
     * Returns the same component as getComp.
     */
    static DalsalioComp panelOf(DalsalioOpenMerge m) {
        return m.comp;
    }

    /**
     * Loads a file whose conflict blocks are delimited by "<<<<<<<", "=======" and ">>>>>>>"
     * lines; mTBufnd equal to 0xFFFFFFFD limits the read to 321 content lines, and any other value
     * reads the whole file.
     */
    public final void openCcfMerge(int mTBufnd) {
		int i, filterCount, dotCount, dotIdx = 0;
        int index2 = 0;
        javax.swing.filechooser.FileFilter dff = null;
		javax.swing.filechooser.FileFilter aff = null;
        String[] exts = new String[50];
        int txtpos = 0;
        int descpos = 0;
        int extpos = 0;
        int descidx = 0;

        comp.RePaint_Immed();

        // A fresh chooser is built on each call; only the last dialog size and directory carry
        // over through the component.
        comp.SFC = new FileChooserDialog();
        comp.SFC.setDialogTitle(ReBu.grbGet("fd_OpenCcf.title"));
        comp.SFC.setMultiSelectionEnabled(false);
        if (comp.last_FCD_Siz != null)
            comp.SFC.setDialogSize(comp.last_FCD_Siz);
        // Directory choice: the last merge directory wins, otherwise the first-file directory,
        // otherwise the chooser default.
        if (comp.last_ccf_Dir == null) {
            if (comp.last_1st_Dir != null)
                comp.SFC.setCurrentDirectory(comp.last_1st_Dir);
        } else {
            comp.SFC.setCurrentDirectory(comp.last_ccf_Dir);
        }

        // Leaves only the accept-all filter, which stays selected unless a rebuilt filter's
        // description matches dirFile_description.
        comp.SFC.setFileFilter(comp.SFC.getAcceptAllFileFilter());
        comp.SFC.resetChoosableFileFilters();

			filterCount = comp.fType_Desc.size();
			// Starts at 1, so the type entry at index 0 never becomes a filter.
			for (i = 1; i < filterCount; i++) {
				String description = (String) comp.fType_Desc.elementAt(i);
				String extension = (String) comp.fType_Exts.elementAt(i);
				String[] aefd = new String[50];
				dotCount = 0;
				dotIdx = 0;
				int nextDotIdx = 0;
				// split the extension list at each '.'
				while (nextDotIdx >= 0) {
					dotIdx = extension.indexOf('.', nextDotIdx);
					nextDotIdx = extension.indexOf('.', dotIdx + 1);
					if (nextDotIdx > 0)
						aefd[dotCount] = extension.substring(dotIdx, nextDotIdx - 1);
					else
						aefd[dotCount] = extension.substring(dotIdx);
					dotCount++;
				}
				ExtFileFilter e = new ExtFileFilter(comp);
				for (int j = 0; j < dotCount; j++) {

					// Strips the leading dot, so the filter receives "java" and "c".
					if (aefd[j].substring(1) != null)
						e.addExtension(aefd[j].substring(1));
				}

				if (extension != null) {
					e.setDescription(description + " (" + extension + ")");
					comp.SFC.addChoosableFileFilter(e);
					// Reselects the filter whose full label, e.g. "Java (.java;.c)", equals the
					// remembered description.
					if (comp.dirFile_description != null) {
						if (comp.dirFile_description.equals(e.getDescription()))
							comp.SFC.setFileFilter(e);
					}
				}
			}


        // Preselected name priority: last merge file name, then the name part of fir_pathName,
        // then fir_fileName; only the bare name is used, never its directory.
        String mergeFileName = comp.fir_fileName;

        if (comp.fir_pathName != null) {
            File flf = new File(comp.fir_pathName);
            mergeFileName = flf.getName();
        }
        if (comp.last_ccf_Pth != null)
            mergeFileName = comp.last_ccf_Pth.getName();

        if (mergeFileName != null) {
            File file = null;
            file = new File(mergeFileName);
            comp.SFC.setSelectedFile(file);
        }

        // When isaoCVS is set and a path already exists, the dialog is skipped and that path is
        // loaded directly.
        if (!(comp.isaoCVS && (comp.ccf_pathName != null))) {
            if (comp.SFC.showOpenDialog(parentFrame) != JFileChooser.APPROVE_OPTION) {
                comp.jifStatus.setText(ReBu.grbGet("sm_OpenCcfCanc"));
                return;
            }

            if (comp.SFC.getSelectedFile() == null) {
                comp.jifStatus.setText(ReBu.grbGet("sm_OpenCcfMiss"));
                return;
            }
            comp.ccf_pathName = comp.SFC.getSelectedFile().getPath();
        }

        // Existence and readability are checked before any component state changes, so a failed
        // check leaves the current view intact.
        File mf = new File(comp.ccf_pathName);
        if (!mf.exists()) {
            MessageFormat indes = new MessageFormat(ReBu.grbGet("cd_CantFindC.text"));
            Object argm[] = {comp.ccf_pathName};
            JOptionPane.showMessageDialog(parentFrame,
                    indes.format(argm),
                    ReBu.grbGet("cd_OpenError.title"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        if (!mf.canRead()) {
            MessageFormat indes = new MessageFormat(ReBu.grbGet("cd_CantReadC.text"));
            Object argm[] = {comp.ccf_pathName};
            JOptionPane.showMessageDialog(parentFrame,
                    indes.format(argm),
                    ReBu.grbGet("cd_OpenError.title"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        comp.ccf_fileName = mf.getName();
        comp.last_ccf_Dir = comp.SFC.getCurrentDirectory();
        comp.last_ccf_Pth = mf;
        // The dialog size is saved only when the dialog was actually shown.
        if (!(comp.isaoCVS && (comp.ccf_pathName != null))) {
            comp.last_FCD_Siz = comp.SFC.getDialogSize();
        }

        // Both side labels default to the file path; marker lines may replace them during the
        // read.
        comp.fir_mergName = comp.ccf_pathName;
        comp.sec_mergName = comp.ccf_pathName;
        comp.clearScreen(true, true);

        comp.jifbuf = new StringBuffer();
        comp.jSize = 0;

        BufferedReader mfIn = null;
        // Uses the platform charset when no encoding is set. An open failure, including an
        // unsupported encoding name, ends the process with status 1.
        try {
            if (comp.file_Encoding == null)
                mfIn = new BufferedReader(new FileReader(comp.ccf_pathName));
            else {
                FileInputStream mfStream = new FileInputStream(comp.ccf_pathName);
                Reader mfReader = new InputStreamReader(mfStream, comp.file_Encoding);
                mfIn = new BufferedReader(mfReader);
            }
        } catch (IOException io) {
            System.err.println("Can't read file " + comp.ccf_pathName);
            System.err.println("Error Exception was:" + io);
            System.exit(1);
        }

        int w = comp.jifStatus.getWidth();
        int h = comp.jifStatus.getHeight();

        // The status text is painted synchronously because the read below blocks the same thread
        // before any normal repaint.
        comp.jifStatus.setText(ReBu.grbGet("sm_BuildMergeFileProgress"));
        comp.jifStatus.paintImmediately(0, 0, w, h);

        // The busy cursor is set here and is not restored in this method.
        parentFrame.setCursor(comp.busy_Cursor);

        String s;
        int lines = 0;

        boolean unlimitedLines = (mTBufnd == 0xFFFFFFFD) ? false : true;
        // Column width is the digit count of length/10 plus one, which is at least the digit count
        // of any line number the file can hold: 12345 bytes gives 1234, so 4 digits, so width 5. A
        // 5-byte file gives 0, clamped to 1, so width 2.
        long tSize = mf.length() / 10;
        int numDigits = 0;
        while (tSize > 0) {
            tSize /= 10;
            ++numDigits;
        }
        numDigits = (numDigits < 1) ? 1 : numDigits;

        numDigits = numDigits + 1;

        // line marker: ' ' common, '<' first side, '>' second side
        int state = 0x20;
        int mL = 0;
        int mR = 0;
        // Ten spaces, so the padding substrings require numDigits to be at most 10.
        String lBlanks = "          ";
        try {
            // Marker lines are skipped without counting, so the cap counts rendered lines only.
            // When the cap is reached, one further line has already been read and is dropped.
            while ((s = mfIn.readLine()) != null && (unlimitedLines || lines < 321)) {

                // Markers are recognised only in the matching state; for example "=======" outside
                // a first-side block is ordinary text.
                if (state == 0x20 && s.startsWith("<<<<<<<")) {
                    state = '<';
                    // substring(8) skips the seven marker characters and one separator, so
                    // "<<<<<<< mine" labels the first side "mine"; a bare 8-character marker line
                    // gives an empty label.
                    if (s.length() > 7)
                        comp.fir_mergName = s.substring(8);
                    continue;
                }
                if (state == '>' && s.startsWith(">>>>>>>")) {
                    state = 0x20;
                    if (s.length() > 7)
                        comp.sec_mergName = s.substring(8);
                    continue;
                }
                if (state == '<' && s.startsWith("=======")) {
                    state = '>';
                    continue;
                }

                // Each rendered line gets a left and a right number column; a side that does not
                // own the line gets a blank column of the same width.
                if (comp.show_Lino) {
                    if (state == 0x20) {
                        mL++;
                        mR++;
                        String slL = String.valueOf(mL);
                        String slR = String.valueOf(mR);
                        comp.jifbuf.append(lBlanks.substring(slL.length(), numDigits) + slL);
                        comp.jifbuf.append(lBlanks.substring(slR.length(), numDigits) + slR);
                    }
                    if (state == '<') {
                        mL++;
                        String slL = String.valueOf(mL);
                        comp.jifbuf.append(lBlanks.substring(slL.length(), numDigits) + slL);
                        comp.jifbuf.append(lBlanks.substring(0, numDigits));
                    }
                    if (state == '>') {
                        mR++;
                        String slR = String.valueOf(mR);
                        comp.jifbuf.append(lBlanks.substring(0, numDigits));
                        comp.jifbuf.append(lBlanks.substring(slR.length(), numDigits) + slR);
                    }
                }

                // The state doubles as the first character of each buffered line (' ', '<' or
                // '>'), which tells the view which side the line belongs to.
                comp.jifbuf.append((char) state);
                comp.jifbuf.append(s);
                comp.jifbuf.append('\n');
                lines++;
            }
            mfIn.close();
        } catch (IOException io) {
            System.err.println("Read error on file " + comp.ccf_pathName);
            System.err.println("Error Exception was:" + io);
            System.exit(2);
        }

        // jSize records the buffer length once the whole file has been appended.
        comp.jSize = comp.jifbuf.length();


        // Replaces line.separator in the JVM-wide system properties, so later getProperty calls
        // anywhere in the process see EOL_options.
        Properties euv = new Properties(System.getProperties());
        euv.put("line.separator",comp.EOL_options);
        System.setProperties(euv);
        comp.EOL = euv.getProperty("line.separator");

        comp.EOL_length = comp.EOL.length();
        // For one-character separators, EOLC and EOL both hold that character.
        if(comp.EOL_length == 1) {
            comp.EOLC = comp.EOL.charAt(0);
            if (comp.EOLC == '\n')
                comp.EOL = "\n";
            if (comp.EOLC == '\r')
                comp.EOL = "\r";
        }
        // For two-character separators such as "\r\n", EOLC keeps the second character ('\n') and
        // EOL becomes "\n".
        if(comp.EOL_length == 2) {
            comp.EOLC = comp.EOL.charAt(1);
            comp.EOL = "\n";
        }

        comp.compare_Dirs = false;

        // The view is refreshed before isamerge and merge_Way are set, and the merge editor opens
        // only after both are set.
        comp.refreshCompareView(true, false, true);
        comp.isamerge = true;

        comp.merge_Way = 2;
        comp.showMergeEditor();

        // Swap and the option controls are disabled while this merge view is shown.
        comp.fileSwap.setEnabled(false);
        comp.optsIgno.setEnabled(false);
        comp.optsShow.setEnabled(false);
        comp.optsBifo.setEnabled(false);
        comp.optsEnco.setEnabled(false);
        comp.bifoButton.setEnabled(false);
        comp.ignoButton.setEnabled(false);
        comp.showButton.setEnabled(false);

    }

    /**
     * Same pipeline as openCcfMerge, but it uses the smf fields, isaoSMF and smf messages, and
     * accepts one-sided blocks (see the state machine below).
     */
    public final void openSmfMerge(int mTBufnd) {
		int i, filterCount, dotCount, dotIdx = 0;
        int index2 = 0;
        javax.swing.filechooser.FileFilter dff = null;
		javax.swing.filechooser.FileFilter aff = null;
        String[] exts = new String[50];
        int txtpos = 0;
        int descpos = 0;
        int extpos = 0;
        int descidx = 0;

        comp.RePaint_Immed();

        comp.SFC = new FileChooserDialog();
        comp.SFC.setDialogTitle(ReBu.grbGet("fd_OpenSmf.title"));
        comp.SFC.setMultiSelectionEnabled(false);
        if (comp.last_FCD_Siz != null)
            comp.SFC.setDialogSize(comp.last_FCD_Siz);
        if (comp.last_smf_Dir == null) {
            if (comp.last_1st_Dir != null)
                comp.SFC.setCurrentDirectory(comp.last_1st_Dir);
        } else {
            comp.SFC.setCurrentDirectory(comp.last_smf_Dir);
        }

        comp.SFC.setFileFilter(comp.SFC.getAcceptAllFileFilter());
        comp.SFC.resetChoosableFileFilters();

			filterCount = comp.fType_Desc.size();
			for (i = 1; i < filterCount; i++) {
				String description = (String) comp.fType_Desc.elementAt(i);
				String extension = (String) comp.fType_Exts.elementAt(i);
				String[] aefd = new String[50];
				dotCount = 0;
				dotIdx = 0;
				int nextDotIdx = 0;
				// split the extension list at each '.'
				while (nextDotIdx >= 0) {
					dotIdx = extension.indexOf('.', nextDotIdx);
					nextDotIdx = extension.indexOf('.', dotIdx + 1);
					if (nextDotIdx > 0)
						aefd[dotCount] = extension.substring(dotIdx, nextDotIdx - 1);
					else
						aefd[dotCount] = extension.substring(dotIdx);
					dotCount++;
				}
				ExtFileFilter e = new ExtFileFilter(comp);
				for (int j = 0; j < dotCount; j++) {

					if (aefd[j].substring(1) != null)
						e.addExtension(aefd[j].substring(1));
				}

				if (extension != null) {
					e.setDescription(description + " (" + extension + ")");
					comp.SFC.addChoosableFileFilter(e);
					if (comp.dirFile_description != null) {
						if (comp.dirFile_description.equals(e.getDescription()))
							comp.SFC.setFileFilter(e);
					}
				}
			}


        String mergeFileName = comp.fir_fileName;

        if (comp.fir_pathName != null) {
            File flf = new File(comp.fir_pathName);
            mergeFileName = flf.getName();
        }
        if (comp.last_smf_Pth != null)
            mergeFileName = comp.last_smf_Pth.getName();

        if (mergeFileName != null) {
            File file = null;
            file = new File(mergeFileName);
            comp.SFC.setSelectedFile(file);
        }

        // When isaoSMF is set and smf_pathName already exists, the dialog is skipped.
        if (!(comp.isaoSMF && (comp.smf_pathName != null))) {
            if (comp.SFC.showOpenDialog(parentFrame) != JFileChooser.APPROVE_OPTION) {
                comp.jifStatus.setText(ReBu.grbGet("sm_OpenSmfCanc"));
                return;
            }

            if (comp.SFC.getSelectedFile() == null) {
                comp.jifStatus.setText(ReBu.grbGet("sm_OpenSmfMiss"));
                return;
            }
            comp.smf_pathName = comp.SFC.getSelectedFile().getPath();
        }

        File mf = new File(comp.smf_pathName);
        if (!mf.exists()) {
            MessageFormat indes = new MessageFormat(ReBu.grbGet("cd_CantFindS.text"));
            Object argm[] = {comp.smf_pathName};
            JOptionPane.showMessageDialog(parentFrame,
                    indes.format(argm),
                    ReBu.grbGet("cd_OpenError.title"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        if (!mf.canRead()) {
            MessageFormat indes = new MessageFormat(ReBu.grbGet("cd_CantReadS.text"));
            Object argm[] = {comp.smf_pathName};
            JOptionPane.showMessageDialog(parentFrame,
                    indes.format(argm),
                    ReBu.grbGet("cd_OpenError.title"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        comp.smf_fileName = mf.getName();
        comp.last_smf_Dir = comp.SFC.getCurrentDirectory();
        comp.last_smf_Pth = mf;
        if (!(comp.isaoSMF && (comp.smf_pathName != null))) {
            comp.last_FCD_Siz = comp.SFC.getDialogSize();
        }

        comp.fir_mergName = comp.smf_pathName;
        comp.sec_mergName = comp.smf_pathName;
        comp.clearScreen(true, true);

        comp.jifbuf = new StringBuffer();
        comp.jSize = 0;

        BufferedReader mfIn = null;
        try {
            if (comp.file_Encoding == null)
                mfIn = new BufferedReader(new FileReader(comp.smf_pathName));
            else {
                FileInputStream mfStream = new FileInputStream(comp.smf_pathName);
                Reader mfReader = new InputStreamReader(mfStream, comp.file_Encoding);
                mfIn = new BufferedReader(mfReader);
            }
        } catch (IOException io) {
            System.err.println("Can't read file " + comp.smf_pathName);
            System.err.println("Error Exception was:" + io);
            System.exit(1);
        }

        int w = comp.jifStatus.getWidth();
        int h = comp.jifStatus.getHeight();

        comp.jifStatus.setText(ReBu.grbGet("sm_BuildMergeFileProgress"));
        comp.jifStatus.paintImmediately(0, 0, w, h);

        parentFrame.setCursor(comp.busy_Cursor);

        String s;
        int lines = 0;

        // As in openCcfMerge, only 0xFFFFFFFD caps the read at 321 content lines.
        boolean unlimitedLines = (mTBufnd == 0xFFFFFFFD) ? false : true;
        long tSize = mf.length() / 10;
        int numDigits = 0;
        while (tSize > 0) {
            tSize /= 10;
            ++numDigits;
        }
        numDigits = (numDigits < 1) ? 1 : numDigits;

        numDigits = numDigits + 1;

        // line marker: ' ' common, '<' first side, '>' second side
        int state = 0x20;
        int mL = 0;
        int mR = 0;
        String lBlanks = "          ";
        try {
            while ((s = mfIn.readLine()) != null && (unlimitedLines || lines < 321)) {

                // Three block shapes are accepted: "<<<<<<<"…"<<<<<<<" holds first-side-only
                // lines, ">>>>>>>"…">>>>>>>" holds second-side-only lines, and
                // "<<<<<<<"…"======="…">>>>>>>" is two-sided.
                if (state == 0x20 && s.startsWith("<<<<<<<")) {
                    state = '<';
                    if (s.length() > 7)
                        comp.fir_mergName = s.substring(8);
                    continue;
                }
                // An opening ">>>>>>>" starts a second-side-only block and takes its label as the
                // second side's name.
                if (state == 0x20 && s.startsWith(">>>>>>>")) {
                    state = '>';
                    if (s.length() > 7)
                        comp.sec_mergName = s.substring(8);
                    continue;
                }
                // A closing ">>>>>>>" also sets the second label, replacing any label taken from
                // the opening line.
                if (state == '>' && s.startsWith(">>>>>>>")) {
                    state = 0x20;
                    if (s.length() > 7)
                        comp.sec_mergName = s.substring(8);
                    continue;
                }
                // A closing "<<<<<<<" returns to common lines; its text is ignored, so the opening
                // line's label stays.
                if (state == '<' && s.startsWith("<<<<<<<")) {
                    state = 0x20;
                    continue;
                }
                // Only a first-side block can switch to the second side here.
                if (state == '<' && s.startsWith("=======")) {
                    state = '>';
                    continue;
                }

                if (comp.show_Lino) {
                    if (state == 0x20) {
                        mL++;
                        mR++;
                        String slL = String.valueOf(mL);
                        String slR = String.valueOf(mR);
                        comp.jifbuf.append(lBlanks.substring(slL.length(), numDigits) + slL);
                        comp.jifbuf.append(lBlanks.substring(slR.length(), numDigits) + slR);
                    }
                    if (state == '<') {
                        mL++;
                        String slL = String.valueOf(mL);
                        comp.jifbuf.append(lBlanks.substring(slL.length(), numDigits) + slL);
                        comp.jifbuf.append(lBlanks.substring(0, numDigits));
                    }
                    if (state == '>') {
                        mR++;
                        String slR = String.valueOf(mR);
                        comp.jifbuf.append(lBlanks.substring(0, numDigits));
                        comp.jifbuf.append(lBlanks.substring(slR.length(), numDigits) + slR);
                    }
                }

                comp.jifbuf.append((char) state);
                comp.jifbuf.append(s);
                comp.jifbuf.append('\n');
                lines++;
            }
            mfIn.close();
        } catch (IOException io) {
            System.err.println("Read error on file " + comp.smf_pathName);
            System.err.println("Error Exception was:" + io);
            System.exit(2);
        }

        comp.jSize = comp.jifbuf.length();

        Properties euv = new Properties(System.getProperties());
        euv.put("line.separator",comp.EOL_options);
        System.setProperties(euv);
        comp.EOL = euv.getProperty("line.separator");

        comp.EOL_length = comp.EOL.length();
        // Unlike openCcfMerge, EOL keeps the property value unchanged, so a two-character
        // separator stays two characters long and only EOLC takes its second character.
        if(comp.EOL_length == 1) {
            comp.EOLC = comp.EOL.charAt(0);
        }
        if(comp.EOL_length == 2) {
            comp.EOLC = comp.EOL.charAt(1);
        }

        comp.compare_Dirs = false;

        comp.refreshCompareView(true, false, true);
        comp.isamerge = true;

        // Merge mode is entered with the same settings as openCcfMerge, and the same controls are
        // disabled.
        comp.merge_Way = 2;
        comp.showMergeEditor();

        comp.fileSwap.setEnabled(false);
        comp.optsIgno.setEnabled(false);
        comp.optsShow.setEnabled(false);
        comp.optsBifo.setEnabled(false);
        comp.optsEnco.setEnabled(false);
        comp.bifoButton.setEnabled(false);
        comp.ignoButton.setEnabled(false);
        comp.showButton.setEnabled(false);

    }
}
