/*
 * Split pane whose updateUI installs the delegate from MotifSplitPaneUI.
 */
package com.dalsalio.dalsalio;

import javax.swing.JSplitPane;

public final class MergeSplitPane extends JSplitPane {
   public final void updateUI() {
      this.setUI(MotifSplitPaneUI.newSplitPaneUI(this));
   }
}
