/*
 * Closes a FolderShowDialog. When the event's command equals APPLY_COMMAND, it first copies the
 * selected state of the dialog's seven check boxes into the seven matching options. Any other
 * command hides the dialog without saving anything, so the options keep their earlier values.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FolderShowApplyListener
          implements ActionListener {
    private static final String APPLY_COMMAND;

    static {
        // decode the obfuscated action command
        char[] chars = "".toCharArray();
        int i = 0;
        do {
            int key;
            // The key is picked by index modulo 5, so positions 0, 5 and 10 share one key.
            switch (i % 5) {
                case 0:
                    key = 124;
                    break;
                case 1:
                    key = 20;
                    break;
                case 2:
                    key = 30;
                    break;
                case 3:
                    key = 102;
                    break;
                default:
                    key = 83;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        APPLY_COMMAND = new String(chars).intern();
    }

    FolderShowApplyListener(FolderShowDialog folderShowDialog) {
        this.folderShowDialog = folderShowDialog;
    }

    public void actionPerformed(ActionEvent event) {
    if(event.getActionCommand().equals(APPLY_COMMAND))
    {
        // Each option is read from its box at the moment of apply, so box changes that end in a
        // different command are never stored.
        FolderShowDialog.setFirstOption(folderShowDialog, FolderShowDialog.getFirstBox(folderShowDialog).isSelected());
        FolderShowDialog.setSecondOption(folderShowDialog, FolderShowDialog.getSecondBox(folderShowDialog).isSelected());
        FolderShowDialog.setThirdOption(folderShowDialog, FolderShowDialog.getThirdBox(folderShowDialog).isSelected());
        FolderShowDialog.setFourthOption(folderShowDialog, FolderShowDialog.getFourthBox(folderShowDialog).isSelected());
        FolderShowDialog.setFifthOption(folderShowDialog, FolderShowDialog.getFifthBox(folderShowDialog).isSelected());
        FolderShowDialog.setSixthOption(folderShowDialog, FolderShowDialog.getSixthBox(folderShowDialog).isSelected());
        FolderShowDialog.setSeventhOption(folderShowDialog, FolderShowDialog.getSeventhBox(folderShowDialog).isSelected());
    }

        // This runs for every command, apply or not, so the dialog always closes after any action
        // that reaches this listener.
        folderShowDialog.setVisible(false);
    }

     private final FolderShowDialog folderShowDialog;
}
