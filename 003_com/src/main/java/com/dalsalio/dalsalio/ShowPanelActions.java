/*
 * Action listener for ShowPanel that keeps the panel's display-option controls consistent and
 * records their state. It compares each event's action command with entries of the actionCommands
 * table. Two commands copy every checkbox and combo value into the panel through ShowPanel's
 * static setters. Several commands adjust enablement and selection among the byte, last-line,
 * none, bit, hex, ASCII and alternate-character controls, and two commands take the host dialog
 * down.
 */
package com.dalsalio.dalsalio;

class ShowPanelActions implements java.awt.event.ActionListener {

  /**
   * The panel whose controls are read and changed; all access goes through ShowPanel's static
   * accessors.
   */
  final ShowPanel panel;

  private ShowPanelActions(ShowPanel Panel) {
    panel = Panel;
  }

  @Override
  public void actionPerformed(java.awt.event.ActionEvent e) {
    final int mode = ReBu.flag;
    String actionCommand = e.getActionCommand();

    // Settings are recorded before the branch chain below, so command 6 first saves them and then
    // reaches the takedown branch. Each combo's selected item is cast to String and parsed as an
    // integer, so a non-numeric entry throws and leaves the later settings unrecorded.
    if (actionCommand.equals(actionCommands[6])
            || actionCommand.equals(actionCommands[2])) {
      /* record settings */
      ShowPanel.setMainValue(panel, Integer.parseInt((String) ShowPanel.getMainCombo(panel).getSelectedItem()));
      ShowPanel.setLastLine(panel, ShowPanel.getLastLineBox(panel).isSelected());
      ShowPanel.setByte(panel, ShowPanel.getByteBox(panel).isSelected());
      ShowPanel.setByteValue(panel, Integer.parseInt((String) ShowPanel.getByteCombo(panel).getSelectedItem()));
      ShowPanel.setBit(panel, ShowPanel.getBitBox(panel).isSelected());
      ShowPanel.setBitValue(panel, Integer.parseInt((String) ShowPanel.getBitCombo(panel).getSelectedItem()));
      ShowPanel.setHex(panel, ShowPanel.getHexBox(panel).isSelected());
      ShowPanel.setHexValue(panel, Integer.parseInt((String) ShowPanel.getHexCombo(panel).getSelectedItem()));
      ShowPanel.setAsci(panel, ShowPanel.getAsciBox(panel).isSelected());
      ShowPanel.setAltChars(panel, ShowPanel.getAltCharsBox(panel).isSelected());
      ShowPanel.setHiLite(panel, ShowPanel.getHiLiteBox(panel).isSelected());
      ShowPanel.setExtraOption(panel, ShowPanel.getExtraOptionBox(panel).isSelected());
      ShowPanel.setLastOption(panel, ShowPanel.getLastOptionBox(panel).isSelected());
    }
    
    // Command 4 clears the byte box. If last-line is also off, the none box is selected and the
    // last-line and byte controls are disabled. If last-line is on, the bit controls are disabled.
    if (actionCommand.equals(actionCommands[4])) {
      ShowPanel.getByteBox(panel).setSelected(false);
      if (!ShowPanel.getLastLineBox(panel).isSelected()) {
        ShowPanel.getNoneBox(panel).setSelected(true);
        ShowPanel.getLastLineBox(panel).setEnabled(false);
        ShowPanel.getByteBox(panel).setEnabled(false);
        ShowPanel.getByteCombo(panel).setEnabled(false);
        ShowPanel.getByteCaption(panel).setEnabled(false);
        ShowPanel.getByteNote(panel).setEnabled(false);
      }
      if (ShowPanel.getLastLineBox(panel).isSelected()) {
        ShowPanel.getBitBox(panel).setEnabled(false);
        ShowPanel.getBitCombo(panel).setEnabled(false);
        ShowPanel.getBitCaption(panel).setEnabled(false);
      }
    } else if (actionCommand.equals(actionCommands[3])) {
      ShowPanel.getLastLineBox(panel).setSelected(false);
      if (!ShowPanel.getByteBox(panel).isSelected()) {
        ShowPanel.getNoneBox(panel).setSelected(true);
        ShowPanel.getLastLineBox(panel).setEnabled(false);
        ShowPanel.getByteBox(panel).setEnabled(false);
        ShowPanel.getByteCombo(panel).setEnabled(false);
        ShowPanel.getByteCaption(panel).setEnabled(false);
        ShowPanel.getByteNote(panel).setEnabled(false);
        ShowPanel.getBitBox(panel).setEnabled(false);
        ShowPanel.getBitCombo(panel).setEnabled(false);
        ShowPanel.getBitCaption(panel).setEnabled(false);
      }
      if (ShowPanel.getByteBox(panel).isSelected()) {
        ShowPanel.getBitBox(panel).setEnabled(true);
        ShowPanel.getBitCombo(panel).setEnabled(true);
        ShowPanel.getBitCaption(panel).setEnabled(true);
      }
    } else if (actionCommand.equals(actionCommands[5])) {
      if (ShowPanel.getNoneBox(panel).isSelected()) {
        ShowPanel.getByteBox(panel).setSelected(false);
        ShowPanel.getLastLineBox(panel).setSelected(false);
        ShowPanel.getLastLineBox(panel).setEnabled(false);
        ShowPanel.getByteBox(panel).setEnabled(false);
        ShowPanel.getByteCombo(panel).setEnabled(false);
        ShowPanel.getByteCaption(panel).setEnabled(false);
        ShowPanel.getByteNote(panel).setEnabled(false);
        ShowPanel.getBitBox(panel).setEnabled(false);
        ShowPanel.getBitCombo(panel).setEnabled(false);
        ShowPanel.getBitCaption(panel).setEnabled(false);
        // With ReBu.flag 0 the handler stops here; otherwise the steps below also run and
        // re-enable the controls that were just disabled.
        if (mode == 0) {
        return;
      }
        }
        // Reached when none is not selected: last-line becomes the selection and the byte and
        // last-line controls are enabled, while the bit controls keep their previous state.
        ShowPanel.getByteBox(panel).setSelected(false);
        ShowPanel.getLastLineBox(panel).setSelected(true);
        ShowPanel.getLastLineBox(panel).setEnabled(true);
        ShowPanel.getByteBox(panel).setEnabled(true);
        ShowPanel.getByteCombo(panel).setEnabled(true);
        ShowPanel.getByteCaption(panel).setEnabled(true);
        ShowPanel.getByteNote(panel).setEnabled(true);
      }else if (actionCommand.equals(actionCommands[8])) {
        if (ShowPanel.getHexBox(panel).isSelected()) {
        ShowPanel.getHexCombo(panel).setEnabled(true);
        ShowPanel.getAsciBox(panel).setEnabled(true);
        ShowPanel.getHexCaption(panel).setEnabled(true);
        ShowPanel.getAltCharsBox(panel).setEnabled(true);
        // When hex turns on, this makes sure ASCII or alternate characters is chosen, defaulting
        // to alternate characters.
        if (!ShowPanel.getAsciBox(panel).isSelected()) {
          if (!ShowPanel.getAltCharsBox(panel).isSelected()) {
            ShowPanel.getAltCharsBox(panel).setSelected(true);
          }
        }
        ShowPanel.getHiLiteBox(panel).setEnabled(true);
        if (mode == 0) {
        return;
      }
        }
        // Hex is off: the dependent controls are disabled and deselected, so ASCII, alternate
        // characters and highlight are all off while hex is off.
        ShowPanel.getHexCombo(panel).setEnabled(false);
        ShowPanel.getAsciBox(panel).setEnabled(false);
        ShowPanel.getAsciBox(panel).setSelected(false);
        ShowPanel.getHexCaption(panel).setEnabled(false);
        ShowPanel.getAltCharsBox(panel).setEnabled(false);
        ShowPanel.getAltCharsBox(panel).setSelected(false);
        ShowPanel.getHiLiteBox(panel).setEnabled(false);
        ShowPanel.getHiLiteBox(panel).setSelected(false);
      }else if (actionCommand.equals(actionCommands[7])) {
        if (ShowPanel.getAsciBox(panel).isSelected()) {
        ShowPanel.getAltCharsBox(panel).setSelected(false);
        if (mode == 0) {
        return;
      }
        }
        ShowPanel.getAltCharsBox(panel).setSelected(true);
      }else if (actionCommand.equals(actionCommands[0])) {
        if (ShowPanel.getAltCharsBox(panel).isSelected()) {
        ShowPanel.getAsciBox(panel).setSelected(false);
        if (mode == 0) {
        return;
      }
        }
        ShowPanel.getAsciBox(panel).setSelected(true);
    } else if (actionCommand.equals(actionCommands[6])
            || actionCommand.equals(actionCommands[1])) {
      // Commands 6 and 1 close the owning dialog. Command 1 does so without recording settings,
      // because only commands 6 and 2 reach the copy block above.
      ShowPanel.getHostDialog(panel).takedown();
      
      /* take the owning dialog down */
    }
  }

  /**
   * Delegates to the private constructor, so a caller outside this class must supply a
   * ShowPanelAccessTag.
   */
  ShowPanelActions(ShowPanel Panel, ShowPanelAccessTag tag) {
    this(Panel);
  }

  /* strings are stored XOR-masked with a five-value key */
  private static String decode(String masked) {
    char[] chars = masked.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 21;
          break;
        case 1:
          key = 39;
          break;
        case 2:
          key = 64;
          break;
        case 3:
          key = 58;
          break;
        default:
          key = 9;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  /**
   * Command strings indexed by position; the handler uses only these indexes, so the order must
   * stay aligned with the branches above.
   */
  private static final String[] actionCommands = {
      decode(""), decode(""), decode(""), decode(""), decode(""),
      decode(""), decode(""), decode(""), decode("")
  };

}
