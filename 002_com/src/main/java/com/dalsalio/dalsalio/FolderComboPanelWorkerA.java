/*
 * Thread body that calls FolderComboPanel.startFirstXFileDialog for the panel it was given.
 */
package com.dalsalio.dalsalio;

class FolderComboPanelWorkerA extends Thread {
final FolderComboPanel panel;
FolderComboPanelWorkerA (FolderComboPanel panel) {this.panel = panel;}
@Override
public void run () {
  FolderComboPanel.startFirstXFileDialog (this.panel);
}
}
