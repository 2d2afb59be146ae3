/*
 * Runnable that refreshes the dialog's vertical scroll bar UI, sets it to a stored value, then
 * repaints the table.
 */
package com.dalsalio.dalsalio;

import javax.swing.JScrollBar;

class ScrollUpdater implements Runnable {
  final int scrollValue;
  final FilterPIDialog dialog;

  ScrollUpdater(FilterPIDialog d, int value) {
    this.dialog = d;
    this.scrollValue = value;
  }

  @Override
  public void run() {
    JScrollBar scrollBar;
    scrollBar = this.dialog.getScrollPane(dialog).getVerticalScrollBar();
    scrollBar.updateUI();
    scrollBar.setValue(scrollValue);
    this.dialog.getTable(dialog).repaint();

  }

}
