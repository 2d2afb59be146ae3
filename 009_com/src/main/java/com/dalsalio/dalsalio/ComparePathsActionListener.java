/*
 * Starts a comparison of the two file paths carried by an activated menu item. It first asks for
 * confirmation when the merge file is dirty. It then takes the first path from the item's action
 * command and the second from its text minus a localized prefix, and checks each file for
 * existence and readability, showing an error dialog and stopping at the first failure. Only if
 * both pass does it label and color the two file buttons and the merge list, enable the compare
 * action and call startFileCompare. Display state lives in DalsalioComp.currentInstance, while the
 * dirty flag, compare action and start call go to the owner passed in.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * ActionListener for menu items that hold a pair of files to compare.
 */
public final class ComparePathsActionListener implements ActionListener {

  /**
   * Owner that supplies the dirty merge flag, the compare action and startFileCompare.
   */
  public final DalsalioComp dalsalio;
  
  public ComparePathsActionListener(DalsalioComp dalsalio) {
    this.dalsalio = dalsalio;
  }

  /**
   * Compares the two files named by the activated menu item.
   *
   * @param evt menu item activation
   */
  @Override
  public void actionPerformed(ActionEvent evt) {

    if (dalsalio.merge_Is_Dirty) {
      int choice = JOptionPane.showConfirmDialog(DalsalioComp.currentInstance.fr,
          ReBu.grbGet("cd_MergeFile.text"), ReBu.grbGet("cd_MergeFile.title"),
          JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
      // NO and closing the dialog both abort, leaving the flag dirty and the paths untouched.
      if (choice != JOptionPane.YES_OPTION) {
        return;
      }
      // Make merge file not dirty to avoid more
      // questions during this session
      dalsalio.merge_Is_Dirty = false;
    }

    JMenuItem menuItem = (JMenuItem) evt.getSource();
    // The paths are written to the shared instance before any check, so an early return below
    // leaves them set even though no compare runs.
    DalsalioComp.currentInstance.fir_pathName = menuItem.getActionCommand();
    // The item text is assumed to begin with the localized mi_2ndit.text prefix, which is cut off
    // by its length: a 5-character prefix on 15 characters of text leaves the last 10 as the path,
    // and text shorter than the prefix makes substring throw.
    DalsalioComp.currentInstance.sec_pathName = menuItem.getText().
        substring(ReBu.grbGet("mi_2ndit.text").length());
    if ((DalsalioComp.currentInstance.fir_pathName == null) || (DalsalioComp.currentInstance.sec_pathName == null)) {
      return;
    }

    // Existence is checked before readability, and the first file before the second, so only the
    // first failure is reported, with the path as the message's only format argument.
    File file1 = new File(DalsalioComp.currentInstance.fir_pathName);
    if (!file1.exists()) {
      String text = ReBu.grbGet("cd_CantFind1.text");
      Object[] arguments = new Object[1];
      arguments[0] = DalsalioComp.currentInstance.fir_pathName;
      JOptionPane.showMessageDialog(DalsalioComp.currentInstance.fr,
          MessageFormat.format(text, arguments),
          ReBu.grbGet("cd_OpenError.title"),
          JOptionPane.ERROR_MESSAGE);
      return;
    }

    if (!file1.canRead()) {
      String text = ReBu.grbGet("cd_CantRead1.text");
      Object[] arguments = new Object[1];
      arguments[0] = DalsalioComp.currentInstance.fir_pathName;
      JOptionPane.showMessageDialog(DalsalioComp.currentInstance.fr,
          MessageFormat.format(text, arguments),
          ReBu.grbGet("cd_OpenError.title"),
          JOptionPane.ERROR_MESSAGE);
      return;
    }
    File file2 = new File(DalsalioComp.currentInstance.sec_pathName);
    if (!file2.exists()) {
      String text = ReBu.grbGet("cd_CantFind2.text");
      Object[] arguments = new Object[1];
      arguments[0] = DalsalioComp.currentInstance.sec_pathName;
      JOptionPane.showMessageDialog(DalsalioComp.currentInstance.fr,
          MessageFormat.format(text, arguments),
          ReBu.grbGet("cd_OpenError.title"),
          JOptionPane.ERROR_MESSAGE);
      return;
    }

    if (!file2.canRead()) {
      String text = ReBu.grbGet("cd_CantRead2.text");
      Object[] arguments = new Object[1];
      arguments[0] = DalsalioComp.currentInstance.sec_pathName;
      JOptionPane.showMessageDialog(DalsalioComp.currentInstance.fr,
          MessageFormat.format(text, arguments),
          ReBu.grbGet("cd_OpenError.title"),
          JOptionPane.ERROR_MESSAGE);
      return;
    }

    // With no p1s prefix the label is the bare path and the tooltip gets the bd_1stFile resource
    // prefix; otherwise p1s precedes the path in both.
    if (DalsalioComp.currentInstance.p1s == null) {
      DalsalioComp.currentInstance.guif1st_But.setToolTipText(
          ReBu.grbGet("bd_1stFile") + DalsalioComp.currentInstance.fir_pathName);
      DalsalioComp.currentInstance.guif1st_But.setText(DalsalioComp.currentInstance.fir_pathName);
    } else {
      DalsalioComp.currentInstance.guif1st_But.setToolTipText(
          DalsalioComp.currentInstance.p1s + DalsalioComp.currentInstance.fir_pathName);
      DalsalioComp.currentInstance.guif1st_But.setText(
          DalsalioComp.currentInstance.p1s + DalsalioComp.currentInstance.fir_pathName);
    }
    // The first file is drawn in the delete color and the second, below, in the insert color, both
    // over the match background.
    DalsalioComp.currentInstance.guif1st_But.setForeground(DalsalioComp.currentInstance.dalsalioDeletColor);
    DalsalioComp.currentInstance.guif1st_But.setBackground(DalsalioComp.currentInstance.dalsalioMatchBackg);

    if (DalsalioComp.currentInstance.p2s == null) {
      DalsalioComp.currentInstance.guif2nd_But.setToolTipText(
          ReBu.grbGet("bd_2ndFile") + DalsalioComp.currentInstance.sec_pathName);
      DalsalioComp.currentInstance.guif2nd_But.setText(DalsalioComp.currentInstance.sec_pathName);
    } else {
      DalsalioComp.currentInstance.guif2nd_But.setToolTipText(
          DalsalioComp.currentInstance.p2s + DalsalioComp.currentInstance.sec_pathName);
      DalsalioComp.currentInstance.guif2nd_But.setText(
          DalsalioComp.currentInstance.p2s + DalsalioComp.currentInstance.sec_pathName);
    }
    DalsalioComp.currentInstance.guif2nd_But.setForeground(DalsalioComp.currentInstance.dalsalioInserColor);
    DalsalioComp.currentInstance.guif2nd_But.setBackground(DalsalioComp.currentInstance.dalsalioMatchBackg);

    // Set diff selector foreground and background colors
    DalsalioComp.currentInstance.mrgList.setForeground(DalsalioComp.currentInstance.dalsalioInserColor);
    DalsalioComp.currentInstance.mrgList.setBackground(DalsalioComp.currentInstance.dalsalioMatchBackg);

    // Enable next compare
    dalsalio.fileCompare.setEnabled(true);

    // Reached only when both files exist and are readable.
    dalsalio.startFileCompare();
  }

}
