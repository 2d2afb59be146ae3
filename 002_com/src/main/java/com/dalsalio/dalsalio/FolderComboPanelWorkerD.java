/*
 * Thread body that calls FolderComboPanel.startSecondExtensionFilterDialog for the panel it was
 * given.
 */
package com.dalsalio.dalsalio;

class FolderComboPanelWorkerD extends Thread {
final FolderComboPanel panel;
FolderComboPanelWorkerD (FolderComboPanel panel) {this.panel = panel;}
@Override
public void run () {
  FolderComboPanel.startSecondExtensionFilterDialog (this.panel);
}
}
