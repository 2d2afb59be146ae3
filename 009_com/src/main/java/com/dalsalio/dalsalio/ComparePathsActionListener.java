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

  public final Dalsalio dalsalio;
  
  public ComparePathsActionListener(Dalsalio dalsalio) {
    this.dalsalio = dalsalio;
  }

  /**
   * Compares the two files named by the activated menu item.
   *
   * @param evt menu item activation
   */
  @Override
  public void actionPerformed(ActionEvent evt) {

    // A dirty merge needs an explicit Yes. Any other answer, including closing the dialog, cancels
    // the compare with nothing changed.
    if (dalsalio.Merge_Is_Dirty) {
      int choice = JOptionPane.showConfirmDialog(Dalsalio.mainFrame,
          Messages.getString("cd_MergeFile.text"), Messages.getString("cd_MergeFile.title"),
          JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
      if (choice != JOptionPane.YES_OPTION) {
        return;
      }
      // Make merge file not dirty to avoid more
      // questions during this session
      dalsalio.Merge_Is_Dirty = false;
    }

    // The first path comes from the item's action command. The second path is the item's text
    // after the localized mi_2ndit prefix.
    JMenuItem menuItem = (JMenuItem) evt.getSource();
    Dalsalio.Fir_pathName = menuItem.getActionCommand();
    // Only the prefix length is used. For example, a 4-character prefix on "xxxx/tmp/b" leaves
    // "/tmp/b".
    Dalsalio.Sec_pathName = menuItem.getText().
        substring(Messages.getString("mi_2ndit.text").length());
    // Both path fields are already overwritten here, even when the compare stops.
    if ((Dalsalio.Fir_pathName == null) || (Dalsalio.Sec_pathName == null)) {
      return;
    }

    // The first file is checked for existence, then readability, before the second file. The first
    // failure shows one error and stops, leaving the new paths set.
    File file1 = new File(Dalsalio.Fir_pathName);
    if (!file1.exists()) {
      String text = Messages.getString("cd_CantFind1.text");
      Object[] arguments = new Object[1];
      arguments[0] = Dalsalio.Fir_pathName;
      JOptionPane.showMessageDialog(Dalsalio.mainFrame,
          MessageFormat.format(text, arguments),
          Messages.getString("cd_OpenError.title"),
          JOptionPane.ERROR_MESSAGE);
      return;
    }

    if (!file1.canRead()) {
      String text = Messages.getString("cd_CantRead1.text");
      Object[] arguments = new Object[1];
      arguments[0] = Dalsalio.Fir_pathName;
      JOptionPane.showMessageDialog(Dalsalio.mainFrame,
          MessageFormat.format(text, arguments),
          Messages.getString("cd_OpenError.title"),
          JOptionPane.ERROR_MESSAGE);
      return;
    }
    File file2 = new File(Dalsalio.Sec_pathName);
    if (!file2.exists()) {
      String text = Messages.getString("cd_CantFind2.text");
      Object[] arguments = new Object[1];
      arguments[0] = Dalsalio.Sec_pathName;
      JOptionPane.showMessageDialog(Dalsalio.mainFrame,
          MessageFormat.format(text, arguments),
          Messages.getString("cd_OpenError.title"),
          JOptionPane.ERROR_MESSAGE);
      return;
    }

    if (!file2.canRead()) {
      String text = Messages.getString("cd_CantRead2.text");
      Object[] arguments = new Object[1];
      arguments[0] = Dalsalio.Sec_pathName;
      JOptionPane.showMessageDialog(Dalsalio.mainFrame,
          MessageFormat.format(text, arguments),
          Messages.getString("cd_OpenError.title"),
          JOptionPane.ERROR_MESSAGE);
      return;
    }

    // Without p1s, the localized label goes only into the tooltip and the text is the bare path.
    // With p1s, it prefixes both.
    if (Dalsalio.p1s == null) {
      Dalsalio.GuifFir_But.setToolTipText(
          Messages.getString("bd_1stFile") + Dalsalio.Fir_pathName);
      Dalsalio.GuifFir_But.setText(Dalsalio.Fir_pathName);
    } else {
      Dalsalio.GuifFir_But.setToolTipText(
          Dalsalio.p1s + Dalsalio.Fir_pathName);
      Dalsalio.GuifFir_But.setText(
          Dalsalio.p1s + Dalsalio.Fir_pathName);
    }
    Dalsalio.GuifFir_But.setForeground(Dalsalio.GuiffydeletColor);
    Dalsalio.GuifFir_But.setBackground(Dalsalio.GuiffybackgColor);

    // Without p2s, the localized label goes only into the tooltip and the text is the bare path.
    // With p2s, it prefixes both.
    if (Dalsalio.p2s == null) {
      Dalsalio.GuifSec_But.setToolTipText(
          Messages.getString("bd_2ndFile") + Dalsalio.Sec_pathName);
      Dalsalio.GuifSec_But.setText(Dalsalio.Sec_pathName);
    } else {
      Dalsalio.GuifSec_But.setToolTipText(
          Dalsalio.p2s + Dalsalio.Sec_pathName);
      Dalsalio.GuifSec_But.setText(
          Dalsalio.p2s + Dalsalio.Sec_pathName);
    }
    Dalsalio.GuifSec_But.setForeground(Dalsalio.GuiffyinserColor);
    Dalsalio.GuifSec_But.setBackground(Dalsalio.GuiffybackgColor);

    // Set diff selector foreground and background colors
    Dalsalio.diffSelector.setForeground(Dalsalio.GuiffyinserColor);
    Dalsalio.diffSelector.setBackground(Dalsalio.GuiffybackgColor);

    // Enable next compare
    dalsalio.fileCompare.setEnabled(true);

    // Reached only after both files pass every check and the labels are updated.
    dalsalio.recompareDirs();
  }

}
