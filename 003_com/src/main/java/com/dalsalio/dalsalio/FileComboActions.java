/*
 * Dispatches the buttons of a file combo panel by action command: opening a file chooser for one
 * of three combo boxes, copying a selection between combo boxes, validating the chosen paths
 * before a compare or a two- or three-way merge, setting up help, or taking down the dialog. For
 * the compare and merge commands the selected paths are first stored on the panel, then checked
 * for being non-empty, existing, readable and regular files. The first failure shows a status text
 * or an error dialog and returns early. Only when every check passes is the panel's hit flag for
 * that command set, after which the shared tail takes the dialog down.
 */
package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/** Handles the actions of a file combo panel: copies the selection of one
 * file combo box into another and checks the chosen files before a compare.
 * @see FileComboPanel 
 */
class FileComboActions implements ActionListener {
    /**
     * The panel whose combo boxes, stored paths and flags this listener reads and writes, always
     * through the static FileComboPanel accessors.
     */
    final FileComboPanel fcp;
FileComboActions(FileComboPanel _fcp) {
 fcp=_fcp;
 }

/**
 * Command names and message keys, addressed only by index; the index decides which branch or
 * message an entry serves, so entries must not be reordered.
 */
private static final String[] act_Strings={
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
};

// the stored strings are XOR scrambled with a five value key
private static String decode(String s) {
    // Each char is XORed with a key chosen by its index mod 5, so index 7 uses 7 % 5 = 2 and key
    // 94; running the same pass again restores the input.
    char[] cs=s.toCharArray();
    for (int ii=0;ii<cs.length;ii++) {
        int key;
        switch (ii%5) {
            case 0: key=64; break;
            case 1: key=57; break;
            case 2: key=94; break;
            case 3: key=59; break;
            default: key=103; break;
        }
        cs[ii]=(char)(cs[ii]^key);
    }
    return new String(cs);
}

    /**
     * Commands are tested in a fixed order and only the first equal entry is acted on; the chooser
     * and copy branches end the method, while everything else falls into the final block.
     */
    public void actionPerformed(ActionEvent e) {
    // Read once here, so both folder checks below see the same value for this event.
    int state=ReBu.flag;
    String acmd=e.getActionCommand();
    File f=null;
    if (acmd.equals(act_Strings[8]))
        FileComboPanel.runFirstFileChooser(fcp);
    else
    if (acmd.equals(act_Strings[5]))
        FileComboPanel.runSecondFileChooser(fcp);
    else
    if (acmd.equals(act_Strings[25]))
        FileComboPanel.runParentFileChooser(fcp);
    else
// copy the selection of one combo box into another
    if (acmd.equals(act_Strings[24])) {
        // A null selection does nothing; an empty target gets the item added first, since a
        // non-editable JComboBox ignores setSelectedItem for an item it does not hold.
        String s;
        if ((s=(String) FileComboPanel.firstComboOf(fcp).getSelectedItem())!=null) {
            if (FileComboPanel.secondComboOf(fcp).getItemCount()==0)
                FileComboPanel.secondComboOf(fcp).addItem(s);
            FileComboPanel.secondComboOf(fcp).setSelectedItem(s);
        }
    } else
    if (acmd.equals(act_Strings[0])) {
        // Same copy, from the second combo box into the first.
        String s;
        if ((s=(String) FileComboPanel.secondComboOf(fcp).getSelectedItem())!=null) {
            if (FileComboPanel.firstComboOf(fcp).getItemCount()==0)
                FileComboPanel.firstComboOf(fcp).addItem(s);
            FileComboPanel.firstComboOf(fcp).setSelectedItem(s);
        }
    } else
    if (acmd.equals(act_Strings[20])) {
        // Same copy, from the first combo box into the parent one.
        String s;
        if ((s=(String) FileComboPanel.firstComboOf(fcp).getSelectedItem())!=null) {
            if (FileComboPanel.parentComboOf(fcp).getItemCount()==0)
                FileComboPanel.parentComboOf(fcp).addItem(s);
            FileComboPanel.parentComboOf(fcp).setSelectedItem(s);
        }
    } else
    if (acmd.equals(act_Strings[1])) {
        // Same copy, from the second combo box into the parent one.
        String s;
        if ((s=(String) FileComboPanel.secondComboOf(fcp).getSelectedItem())!=null) {
            if (FileComboPanel.parentComboOf(fcp).getItemCount()==0) 
                FileComboPanel.parentComboOf(fcp).addItem(s);
            FileComboPanel.parentComboOf(fcp).setSelectedItem(s);
        }
    } else
    if (acmd.equals(act_Strings[14])) {
        // Same copy, from the parent combo box into the first.
        String s;
        if ((s=(String) FileComboPanel.parentComboOf(fcp).getSelectedItem())!=null) {
            if (FileComboPanel.firstComboOf(fcp).getItemCount()==0) 
                FileComboPanel.firstComboOf(fcp).addItem(s);
            FileComboPanel.firstComboOf(fcp).setSelectedItem(s);
        }
    } else
    if (acmd.equals(act_Strings[16])) {
        // Same copy, from the parent combo box into the second.
        String s;
        if ((s=(String) FileComboPanel.parentComboOf(fcp).getSelectedItem())!=null) {
            if (FileComboPanel.secondComboOf(fcp).getItemCount()==0) 
                FileComboPanel.secondComboOf(fcp).addItem(s);
            FileComboPanel.secondComboOf(fcp).setSelectedItem(s);
        }
    } else {
   // The compare, two-way and three-way merge commands share one validation path that stops at the
   // first problem it finds.
   if (acmd.equals(act_Strings[18]) ||
       acmd.equals(act_Strings[22]) ||
      (acmd.equals(act_Strings[19]))
    ) {
      // The path is stored before it is checked; a null or empty selection resets it to null and
      // only sets a status text, with no dialog.
      FileComboPanel.storeFirstFilePath(fcp, (String)FileComboPanel.firstComboOf(fcp).getSelectedItem());
           if (FileComboPanel.firstFilePathOf(fcp)==null || FileComboPanel.firstFilePathOf(fcp).length() == 0) {
               FileComboPanel.storeFirstFilePath(fcp, null);
               FileComboPanel.dalsalioCompOf(fcp).jifStatus.setText(
             ReBu.grbGet(act_Strings[23]));
               return;
           }
        FileComboPanel.storeSecondFilePath(fcp, (String)FileComboPanel.secondComboOf(fcp).getSelectedItem());
        if (FileComboPanel.secondFilePathOf(fcp) == null || 
            FileComboPanel.secondFilePathOf(fcp).length() == 0) {
            FileComboPanel.storeSecondFilePath(fcp, null);
            FileComboPanel.dalsalioCompOf(fcp).jifStatus.setText(
          ReBu.grbGet(act_Strings[2]));
            return;
        }
        // The parent path is read and checked only in mode three; otherwise its stored value is
        // left as it was.
        if (FileComboPanel.isModeThree(fcp)) {
            FileComboPanel.storeParentFilePath(fcp, (String)FileComboPanel.parentComboOf(fcp).getSelectedItem());
            if (FileComboPanel.parentFilePathOf(fcp) == null) {
                FileComboPanel.storeParentFilePath(fcp, null);
                FileComboPanel.dalsalioCompOf(fcp).jifStatus.setText(
              ReBu.grbGet(act_Strings[6])); 
                return;
            } else {
            // An empty parent path is handled like a null one, with the same message.
            if (FileComboPanel.parentFilePathOf(fcp).length() == 0) {
                FileComboPanel.storeParentFilePath(fcp, null);
                FileComboPanel.dalsalioCompOf(fcp).jifStatus.setText(
              ReBu.grbGet(act_Strings[6])); 
                return;
            }}}
        
        // Checks run in order exists, readable, regular file; each failure formats the path into
        // the message pattern with MessageFormat, shows an error dialog titled by act_Strings[13]
        // and returns, skipping all later checks.
        f = new File(FileComboPanel.firstFilePathOf(fcp));
        if (!f.exists()) {
            Object[] errMsg = { FileComboPanel.firstFilePathOf(fcp) };
            String ap=ReBu.grbGet(act_Strings[12]);
            JOptionPane.showMessageDialog(FileComboPanel.parentFrameOf(fcp),
                MessageFormat.format(ap, errMsg),
                ReBu.grbGet(act_Strings[13]),
                JOptionPane.ERROR_MESSAGE);
          return;
        } else {
        if (!f.canRead()) {
            Object[] errMsg = { FileComboPanel.firstFilePathOf(fcp) };
            String ap=ReBu.grbGet(act_Strings[10]);
            JOptionPane.showMessageDialog(FileComboPanel.parentFrameOf(fcp),
                MessageFormat.format(ap, errMsg),
                ReBu.grbGet(act_Strings[13]),
                JOptionPane.ERROR_MESSAGE);
            return;
        } else 
        if (! f.isFile()) {
            // An existing, readable path that is not a regular file uses the same message key as
            // the unreadable case, and is rejected unless scmName starts with act_Strings[9].
            Object[] errMsg = { FileComboPanel.firstFilePathOf(fcp) };
            String ap=ReBu.grbGet(act_Strings[10]);
            if (FileComboPanel.dalsalioCompOf(fcp).scmName.startsWith(act_Strings[9])) {
              // For the compare command with a path ending in act_Strings[7], a non-zero state
              // rejects it while state 0 falls through to the second path's checks; any other
              // command is rejected.
              if (acmd.equals(act_Strings[18]) && 
                  FileComboPanel.firstFilePathOf(fcp).endsWith(act_Strings[7])) {
                // folders are only accepted while ReBu.state is 0
                if (state != 0) {
            JOptionPane.showMessageDialog(FileComboPanel.parentFrameOf(fcp),
                MessageFormat.format(ap, errMsg),
                ReBu.grbGet(act_Strings[13]),
                JOptionPane.ERROR_MESSAGE);
                   return;
                }
              } else {
            JOptionPane.showMessageDialog(FileComboPanel.parentFrameOf(fcp),
                MessageFormat.format(ap, errMsg),
                ReBu.grbGet(act_Strings[13]),
                JOptionPane.ERROR_MESSAGE);
                   return;
              }
            } else
            {
            // Without that scmName prefix every non-file path is rejected.
            JOptionPane.showMessageDialog(FileComboPanel.parentFrameOf(fcp),
                MessageFormat.format(ap, errMsg),
                ReBu.grbGet(act_Strings[13]),
                JOptionPane.ERROR_MESSAGE);
            return;
            }
        }}
        // The second path goes through the same three checks and the same folder rule, with its
        // own message keys act_Strings[21] and act_Strings[15].
        f = new File(FileComboPanel.secondFilePathOf(fcp));
        if (!f.exists()) {
            Object[] errMsg = { FileComboPanel.secondFilePathOf(fcp) };
            String ap=ReBu.grbGet(act_Strings[21]);
            JOptionPane.showMessageDialog(FileComboPanel.parentFrameOf(fcp),
                MessageFormat.format(ap, errMsg),
                ReBu.grbGet(act_Strings[13]),
                JOptionPane.ERROR_MESSAGE);
          return;
        } else {
        if (!f.canRead()) {
            Object[] errMsg = { FileComboPanel.secondFilePathOf(fcp) };
            String ap=ReBu.grbGet(act_Strings[15]);
            JOptionPane.showMessageDialog(FileComboPanel.parentFrameOf(fcp),
                MessageFormat.format(ap, errMsg),
                ReBu.grbGet(act_Strings[13]),
                JOptionPane.ERROR_MESSAGE);
            return;
        } else 
        if (! f.isFile()) {
            Object[] errMsg = { FileComboPanel.secondFilePathOf(fcp) };
            String ap=ReBu.grbGet(act_Strings[15]);
            if (FileComboPanel.dalsalioCompOf(fcp).scmName.startsWith(act_Strings[9])) {
            if (acmd.equals(act_Strings[18]) &&
                FileComboPanel.secondFilePathOf(fcp).endsWith(act_Strings[7])) {
                // folders are only accepted while ReBu.state is 0
                if (state != 0) {
            JOptionPane.showMessageDialog(FileComboPanel.parentFrameOf(fcp),
                MessageFormat.format(ap, errMsg),
                ReBu.grbGet(act_Strings[13]),
                JOptionPane.ERROR_MESSAGE);
                   return;
                }
            } else {
            JOptionPane.showMessageDialog(FileComboPanel.parentFrameOf(fcp),
                MessageFormat.format(ap, errMsg),
                ReBu.grbGet(act_Strings[13]),
                JOptionPane.ERROR_MESSAGE);
                   return;
            }} else { 
            JOptionPane.showMessageDialog(FileComboPanel.parentFrameOf(fcp),
                MessageFormat.format(ap, errMsg),
                ReBu.grbGet(act_Strings[13]),
                JOptionPane.ERROR_MESSAGE);
                   return;
             }
        }} 
        
        // In mode three the parent path is checked too, but with no folder rule: any path that is
        // not a regular file is rejected.
        if (FileComboPanel.isModeThree(fcp)) {
            f = new File(FileComboPanel.parentFilePathOf(fcp));
            if (!f.exists()) {
                Object[] errMsg = { FileComboPanel.parentFilePathOf(fcp) };
                String ap=ReBu.grbGet(act_Strings[4]);
                JOptionPane.showMessageDialog(FileComboPanel.parentFrameOf(fcp),
                    MessageFormat.format(ap, errMsg),
                    ReBu.grbGet(act_Strings[13]),
                    JOptionPane.ERROR_MESSAGE);
                return;
            } else {
            if (!f.canRead()) {
                Object[] errMsg = { FileComboPanel.parentFilePathOf(fcp) };
                String ap=ReBu.grbGet(act_Strings[3]);
                JOptionPane.showMessageDialog(FileComboPanel.parentFrameOf(fcp),
                    MessageFormat.format(ap, errMsg),
                    ReBu.grbGet(act_Strings[13]),
                    JOptionPane.ERROR_MESSAGE);
                return;
            } else 
            if (! f.isFile()) {
                Object[] errMsg = { FileComboPanel.parentFilePathOf(fcp) };
                String ap=ReBu.grbGet(act_Strings[3]);
                JOptionPane.showMessageDialog(FileComboPanel.parentFrameOf(fcp),
                    MessageFormat.format(ap, errMsg),
                    ReBu.grbGet(act_Strings[13]),
                    JOptionPane.ERROR_MESSAGE);
                return;
            }}
        }
       // All checks passed, so the hit flag matching the pressed command is set on the panel.
       if (acmd.equals(act_Strings[18]))
              FileComboPanel.storeCompareHit(fcp, true);
       if (acmd.equals(act_Strings[22]))
              FileComboPanel.storeMerge2WHit(fcp, true);
       if (acmd.equals(act_Strings[19]))
              FileComboPanel.storeMerge3WHit(fcp, true);
	}

    // Reached by every command not handled above, including a compare or merge that passed its
    // checks: the help command sets up help, any other takes the dialog down.
    if (acmd.equals(act_Strings[11])) {
        // Help is wired on the first press only: the component's broker is stored on the panel,
        // help is enabled on the pressed button with id act_Strings[17], and doClick fires the
        // button again so the help listener just added handles this press; later presses find the
        // broker set and do nothing here.
        if (FileComboPanel.helpBrokerOf(fcp) == null) {
      FileComboPanel.storeHelpBroker(fcp, FileComboPanel.dalsalioCompOf(fcp).dalsalioHB);
      FileComboPanel.helpBrokerOf(fcp).enableHelpOnButton((JButton) e.getSource(), act_Strings[17] , null);
      ((JButton) e.getSource()).doClick();
        }
   } else {
     // A command that returned early above never gets here, so a failed check leaves the dialog
     // open.
     FileComboPanel.openDialogOf(fcp).takedown();
   }
    }
    
}
static {
// Runs after the array initializer, since static initializers run in textual order, and swaps each
// entry for its interned copy.
for(int ii=0;ii<act_Strings.length;ii++) {
    act_Strings[ii]=act_Strings[ii].intern();
}
}
}
