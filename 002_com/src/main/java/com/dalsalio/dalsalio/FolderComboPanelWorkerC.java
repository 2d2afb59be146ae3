/*
 * Thread body that calls FolderComboPanel.startSecondXFileDialog for the panel it was given.
 */
package com.dalsalio.dalsalio;

class FolderComboPanelWorkerC extends Thread {
  final FolderComboPanel panel;
FolderComboPanelWorkerC (FolderComboPanel panel) {this.panel = panel;}
@Override
public void run () {
  FolderComboPanel.startSecondXFileDialog (this.panel);
}
}
