/*
 * Handles the four action commands of the folder-view options panel, chosen by their position in
 * the commands table. commands[1] and commands[2] copy each checkbox state into the panel's stored
 * settings. commands[0] adjusts the archive checkbox after the subfolder box changes. commands[1]
 * and commands[3] close the options dialog, so commands[1] saves first and then closes.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FolderShowListener implements ActionListener {
  final FolderShowPanel panel;

  private FolderShowListener(FolderShowPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent event) {
    final String cmd = event.getActionCommand();
    if (cmd.equals(commands[1]) ||
        cmd.equals(commands[2])) {
      FolderShowPanel.setSubs2(panel, FolderShowPanel.getSubsBox(panel).isSelected());
      FolderShowPanel.setArcs2(panel, FolderShowPanel.getArcsBox(panel).isSelected());
      FolderShowPanel.setDetails2(panel, FolderShowPanel.getDetailsBox(panel).isSelected());
      FolderShowPanel.setDefaultFont2(panel, FolderShowPanel.getDefaultFontBox(panel).isSelected());
      FolderShowPanel.setMats2(panel, FolderShowPanel.getMatsBox(panel).isSelected());
      FolderShowPanel.setAdds2(panel, FolderShowPanel.getAddsBox(panel).isSelected());
      FolderShowPanel.setDels2(panel, FolderShowPanel.getDelsBox(panel).isSelected());
      FolderShowPanel.setChgs2(panel, FolderShowPanel.getChgsBox(panel).isSelected());
    }
    // In every case the archive box ends cleared. It stays enabled only when subfolders are
    // selected and ReBu.flag is zero; otherwise it ends disabled.
    if (cmd.equals(commands[0])) {
      if (FolderShowPanel.getSubsBox(panel).isSelected()) {
        FolderShowPanel.getArcsBox(panel).setSelected(false);
        FolderShowPanel.getArcsBox(panel).setEnabled(true);
        if (!(ReBu.flag != 0)) return;
      }
      FolderShowPanel.getArcsBox(panel).setSelected(false);
      FolderShowPanel.getArcsBox(panel).setEnabled(false);
      return;
    }
    // commands[3] closes without saving, while commands[1] reaches here after its settings were
    // copied above.
    if (cmd.equals(commands[1]) ||
        cmd.equals(commands[3])) {
      FolderShowPanel.getOptsDialog(panel).takedown();
    }
  }

  FolderShowListener(FolderShowPanel panel, FolderShowAccess access) {
    this(panel);
  }

  private final static String[] commands = {
    decode(""), decode(""), decode(""), decode("")
  };

  // Strings are stored XOR-encoded with a repeating five-value key.
  private static String decode(String encoded) {
    final char[] chars = encoded.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int key;
      switch (index % 5) {
        case 0:
          key = 110;
          break;
        case 1:
          key = 25;
          break;
        case 2:
          key = 94;
          break;
        case 3:
          key = 65;
          break;
        default:
          key = 72;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }
}
