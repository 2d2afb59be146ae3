/*
 * Thread body that calls FileComboPanel.runParentXDialog for the panel it was given.
 */
package com.dalsalio.dalsalio;

class FileComboPanelThread extends Thread {
  final FileComboPanel panel;
FileComboPanelThread (FileComboPanel panel) {this.panel = panel;}
@Override
public void run () {
  FileComboPanel.runParentXDialog (this.panel);
}
}
