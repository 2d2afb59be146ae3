/*
 * Thread body that calls FolderComboPanel.startFirstExtensionFilterDialog for the panel it was
 * given.
 */
package com.dalsalio.dalsalio;

class FolderComboPanelWorkerB extends Thread {
final FolderComboPanel panel;
FolderComboPanelWorkerB (FolderComboPanel panel) {this.panel = panel;}
@Override
public void run () {
  FolderComboPanel.startFirstExtensionFilterDialog (this.panel);
}
}
