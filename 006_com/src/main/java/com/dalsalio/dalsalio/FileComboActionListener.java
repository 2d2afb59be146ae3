/*
 * Handles the action commands of a FileComboPanel that holds three combo boxes: first, second and
 * parent. Browse commands go to the panel's static runners, and copy commands move the selected
 * entry of one combo into another. Compare and merge commands check the first, second and, in
 * merge mode, parent paths. The first failed check shows a status text or an error dialog and
 * returns, leaving the dialog open. When every check passes, one hit flag is set and control falls
 * through to takedown of the open dialog, which also ends any command not matched here.
 */
package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

class FileComboActionListener implements ActionListener {
    /**
     * Panel whose combos, paths and flags are all reached through FileComboPanel's static
     * accessors.
     */
    final FileComboPanel panel;

    // action commands, resource keys and file name patterns
    private static final String[] texts = {
            unscramble(""), unscramble(""), unscramble(""), unscramble(""), unscramble(""),
            unscramble(""), unscramble(""), unscramble(""), unscramble(""), unscramble(""),
            unscramble(""), unscramble(""), unscramble(""), unscramble(""), unscramble(""),
            unscramble(""), unscramble(""), unscramble(""), unscramble(""), unscramble(""),
            unscramble(""), unscramble(""), unscramble(""), unscramble(""), unscramble(""),
            unscramble("")
    };

    private FileComboActionListener(FileComboPanel panelParam) {
        super();
        this.panel = panelParam;
    }

    /** Restores a string constant that is stored XOR-scrambled. */
    private static String unscramble(final String scrambled) {
        // Works on a copy of the input, so the argument is left unchanged.
        final char[] chars = scrambled.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            final int key;
            // The XOR key cycles with a period of five, so for example index 7 gives 7 % 5 = 2 and
            // uses the third key.
            switch (index % 5) {
                case 0:
                    key = 114;
                    break;
                case 1:
                    key = 113;
                    break;
                case 2:
                    key = 1;
                    break;
                case 3:
                    key = 45;
                    break;
                default:
                    key = 122;
                    break;
            }
            // XOR with the same key is its own inverse, so applying this same key sequence to the
            // result gives back the input.
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning gives one shared instance for each distinct constant.
        return new String(chars).intern();
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Read once per event; when nonzero it turns off the non-regular-file exception in the two
        // checks below.
        boolean ControlO = (ReBu.flag != 0);
        String command = event.getActionCommand();

        // Each browse command opens its own chooser through the panel and ends handling.
        if (command.equals(texts[22])) {
            FileComboPanel.runBrowseFirstSwing(this.panel);
            return;
        }
        if (command.equals(texts[0])) {
            FileComboPanel.runBrowseSecondSwing(this.panel);
            return;
        }
        if (command.equals(texts[25])) {
            FileComboPanel.runBrowseParentSwing(this.panel);
            return;
        }
        // Copies the first combo's selection into the second. A null selection is ignored. An
        // empty target gets the value added first so that there is an entry to select; a non-empty
        // target only receives setSelectedItem.
        if (command.equals(texts[17])) {
            String a = (String) FileComboPanel.getFirstCombo(this.panel).getSelectedItem();
            if (a != null) {
                if ((FileComboPanel.getSecondCombo(this.panel).getItemCount()) == 0) FileComboPanel.getSecondCombo(this.panel).addItem(a);
                 FileComboPanel.getSecondCombo(this.panel).setSelectedItem(a);
             }
            return;
        }
        // Same copy step, from the second combo into the first.
        if (command.equals(texts[24])) {
            String b = (String) FileComboPanel.getSecondCombo(this.panel).getSelectedItem();
            if (b != null) {
                if ((FileComboPanel.getFirstCombo(this.panel).getItemCount()) == 0) FileComboPanel.getFirstCombo(this.panel).addItem(b);
                 FileComboPanel.getFirstCombo(this.panel).setSelectedItem(b);
             }
            return;
        }
        // Same copy step, from the first combo into the parent combo.
        if (command.equals(texts[2])) {
            String c = (String) FileComboPanel.getFirstCombo(this.panel).getSelectedItem();
            if (c != null) {
                if ((FileComboPanel.getParentCombo(this.panel).getItemCount()) == 0) FileComboPanel.getParentCombo(this.panel).addItem(c);
                 FileComboPanel.getParentCombo(this.panel).setSelectedItem(c);
             }
            return;
        }
        // Same copy step, from the second combo into the parent combo.
        if (command.equals(texts[10])) {
            String d = (String) FileComboPanel.getSecondCombo(this.panel).getSelectedItem();
            if (d != null) {
                if ((FileComboPanel.getParentCombo(this.panel).getItemCount()) == 0) FileComboPanel.getParentCombo(this.panel).addItem(d);
                 FileComboPanel.getParentCombo(this.panel).setSelectedItem(d);
             }
            return;
        }
        // Same copy step, from the parent combo into the first.
        if (command.equals(texts[4])) {
            String e = (String) FileComboPanel.getParentCombo(this.panel).getSelectedItem();
            if (e != null) {
                if ((FileComboPanel.getFirstCombo(this.panel).getItemCount()) == 0) FileComboPanel.getFirstCombo(this.panel).addItem(e);
                 FileComboPanel.getFirstCombo(this.panel).setSelectedItem(e);
             }
            return;
        }
        // Same copy step, from the parent combo into the second.
        if (command.equals(texts[5])) {
            String f = (String) FileComboPanel.getParentCombo(this.panel).getSelectedItem();
            if (f != null) {
                if ((FileComboPanel.getSecondCombo(this.panel).getItemCount()) == 0) FileComboPanel.getSecondCombo(this.panel).addItem(f);
                 FileComboPanel.getSecondCombo(this.panel).setSelectedItem(f);
             }
            return;
        }

        // Compare, two-way merge and three-way merge share one validation; the command is told
        // apart only when setting the hit flag and in the non-regular-file exception.
        if (command.equals(texts[20]) || command.equals(texts[18]) || command.equals(texts[13])) {
             // A null or empty selection is stored as null, and a status message is shown in place
             // of a dialog before returning, so the later checks never see an empty path.
             FileComboPanel.setFirstFilePath(this.panel, (String) FileComboPanel.getFirstCombo(this.panel).getSelectedItem());
             if (FileComboPanel.getFirstFilePath(this.panel) == null || FileComboPanel.getFirstFilePath(this.panel).length() == 0) {
                 FileComboPanel.setFirstFilePath(this.panel, null);

                 final String pattern = ReBu.grbGet(texts[21]);
                 FileComboPanel.getDalsalioComp(this.panel).statusLabel.setText(pattern);
                 return;
             }

             // The second path is checked only after the first has passed.
             FileComboPanel.setSecondFilePath(this.panel, (String) FileComboPanel.getSecondCombo(this.panel).getSelectedItem());
             if (FileComboPanel.getSecondFilePath(this.panel) == null || FileComboPanel.getSecondFilePath(this.panel).length() == 0) {
                 FileComboPanel.setSecondFilePath(this.panel, null);

                 final String pattern = ReBu.grbGet(texts[7]);
                 FileComboPanel.getDalsalioComp(this.panel).statusLabel.setText(pattern);
                 return;
             }

             // The parent path is required whenever the panel is in merge mode, whichever of the
             // three commands was chosen.
             if (FileComboPanel.isMergeMode(this.panel)) {
                 FileComboPanel.setParentFilePath2(this.panel, (String) FileComboPanel.getParentCombo(this.panel).getSelectedItem());
                 if (FileComboPanel.getParentFilePath2(this.panel) == null || FileComboPanel.getParentFilePath2(this.panel).length() == 0) {
                     FileComboPanel.setParentFilePath2(this.panel, null);

                     final String pattern = ReBu.grbGet(texts[12]);
                     FileComboPanel.getDalsalioComp(this.panel).statusLabel.setText(pattern);
                     return;
                 }
             }

             // The checks run in this order: exists, canRead, isFile. Each failure puts the path
             // into placeholder {0} of the message pattern and shows a modal error dialog titled
             // from texts[8].
             File file1 = new File(FileComboPanel.getFirstFilePath(this.panel));
             if (!file1.exists()) {
                 final String pattern = ReBu.grbGet(texts[9]);

                 final Object[] parms = {FileComboPanel.getFirstFilePath(this.panel)};

                 final MessageFormat mformat = new MessageFormat(pattern);
                 final String output = mformat.format(parms);

                 JOptionPane.showMessageDialog(FileComboPanel.getOwnerFrame(this.panel), output, ReBu.grbGet(texts[8]), JOptionPane.ERROR_MESSAGE);
                 return;
             }

             // canRead and isFile share message key texts[6].
             if (!file1.canRead()) {
                 final String pattern = ReBu.grbGet(texts[6]);

                 final Object[] parms = {FileComboPanel.getFirstFilePath(this.panel)};

                 final MessageFormat mformat = new MessageFormat(pattern);
                 final String output = mformat.format(parms);

                 JOptionPane.showMessageDialog(FileComboPanel.getOwnerFrame(this.panel), output, ReBu.grbGet(texts[8]), JOptionPane.ERROR_MESSAGE);
                 return;
             }

             if (!file1.isFile()) {
                 // The message is built before the exception test, so when the exception applies
                 // it is unused and the second path is checked next.
                 final String pattern = ReBu.grbGet(texts[6]);

                 final Object[] parms = {FileComboPanel.getFirstFilePath(this.panel)};

                 final MessageFormat mformat = new MessageFormat(pattern);
                 final String output = mformat.format(parms);

                 // a non-regular file is accepted only for a compare of a matching name in the matching viewer type
                 if (!(FileComboPanel.getDalsalioComp(this.panel).viewerType.startsWith(texts[3]) && command.equals(texts[20]) && FileComboPanel.getFirstFilePath(this.panel).endsWith(texts[19])) || ControlO) {
                     JOptionPane.showMessageDialog(FileComboPanel.getOwnerFrame(this.panel), output, ReBu.grbGet(texts[8]), JOptionPane.ERROR_MESSAGE);
                     return;
                 }
             }

             // file1 is reused for the second path, with message keys texts[1] for a missing file
             // and texts[16] for the other two checks.
             file1 = new File(FileComboPanel.getSecondFilePath(this.panel));
             if (!file1.exists()) {
                 final String pattern = ReBu.grbGet(texts[1]);

                 final Object[] parms = {FileComboPanel.getSecondFilePath(this.panel)};

                 final MessageFormat mformat = new MessageFormat(pattern);
                 final String output = mformat.format(parms);

                 JOptionPane.showMessageDialog(FileComboPanel.getOwnerFrame(this.panel), output, ReBu.grbGet(texts[8]), JOptionPane.ERROR_MESSAGE);
                 return;
             }

             if (!file1.canRead()) {
                 final String pattern = ReBu.grbGet(texts[16]);

                 final Object[] parms = {FileComboPanel.getSecondFilePath(this.panel)};

                 final MessageFormat mformat = new MessageFormat(pattern);
                 final String output = mformat.format(parms);

                 JOptionPane.showMessageDialog(FileComboPanel.getOwnerFrame(this.panel), output, ReBu.grbGet(texts[8]), JOptionPane.ERROR_MESSAGE);
                 return;
             }

             if (!file1.isFile()) {
                 final String pattern = ReBu.grbGet(texts[16]);

                 final Object[] parms = {FileComboPanel.getSecondFilePath(this.panel)};

                 final MessageFormat mformat = new MessageFormat(pattern);
                 final String output = mformat.format(parms);

                 // a non-regular file is accepted only for a compare of a matching name in the matching viewer type
                 if (!(FileComboPanel.getDalsalioComp(this.panel).viewerType.startsWith(texts[3]) && command.equals(texts[20]) && FileComboPanel.getSecondFilePath(this.panel).endsWith(texts[19])) || ControlO) {
                     JOptionPane.showMessageDialog(FileComboPanel.getOwnerFrame(this.panel), output, ReBu.grbGet(texts[8]), JOptionPane.ERROR_MESSAGE);
                     return;
                 }
             }

             // The parent checks do not have the non-regular-file exception, so a parent that is
             // not a regular file always stops here.
             if (FileComboPanel.isMergeMode(this.panel)) {
                 file1 = new File(FileComboPanel.getParentFilePath2(this.panel));
                 if (!file1.exists()) {
                     final String pattern = ReBu.grbGet(texts[15]);

                     final Object[] parms = {FileComboPanel.getParentFilePath2(this.panel)};

                     final MessageFormat mformat = new MessageFormat(pattern);
                     final String output = mformat.format(parms);

                     JOptionPane.showMessageDialog(FileComboPanel.getOwnerFrame(this.panel), output, ReBu.grbGet(texts[8]), JOptionPane.ERROR_MESSAGE);
                     return;
                 }

                 if (!file1.canRead()) {
                     final String pattern = ReBu.grbGet(texts[11]);

                     final Object[] parms = {FileComboPanel.getParentFilePath2(this.panel)};

                     final MessageFormat mformat = new MessageFormat(pattern);
                     final String output = mformat.format(parms);

                     JOptionPane.showMessageDialog(FileComboPanel.getOwnerFrame(this.panel), output, ReBu.grbGet(texts[8]), JOptionPane.ERROR_MESSAGE);
                     return;
                 }

                 if (!file1.isFile()) {
                     final String pattern = ReBu.grbGet(texts[11]);

                     final Object[] parms = {FileComboPanel.getParentFilePath2(this.panel)};

                     final MessageFormat mformat = new MessageFormat(pattern);
                     final String output = mformat.format(parms);

                     JOptionPane.showMessageDialog(FileComboPanel.getOwnerFrame(this.panel), output, ReBu.grbGet(texts[8]), JOptionPane.ERROR_MESSAGE);
                     return;
                 }
             }

             // Exactly one flag matches the command. No return follows, so control passes the help
             // check and reaches takedown at the end, closing the dialog with the flag set.
             if (command.equals(texts[20])) FileComboPanel.setCompareHit(this.panel, true);
             if (command.equals(texts[18])) FileComboPanel.setMerge2WHit(this.panel, true);
             if (command.equals(texts[13])) FileComboPanel.setMerge3WHit(this.panel, true);
         }

        // Help is set up only on the first request, while the panel's broker is still null.
        // doClick then fires the close button's listeners, including the one that
        // enableHelpOnButton adds. Later requests return without action.
        if (command.equals(texts[14])) {
            if (FileComboPanel.getHelpBroker(this.panel) == null) {
                FileComboPanel.setHelpBroker(this.panel, FileComboPanel.getDalsalioComp(this.panel).helpBroker);
                FileComboPanel.getHelpBroker(this.panel).enableHelpOnButton(FileComboPanel.getCloseButton(this.panel), texts[23], null);
                FileComboPanel.getCloseButton(this.panel).doClick();
            }
            return;
        }

        // Any command not handled above, and every compare or merge that passed validation, ends
        // by taking down the open dialog.
        FileComboPanel.getOpenDialog(this.panel).takedown();
    }
}
