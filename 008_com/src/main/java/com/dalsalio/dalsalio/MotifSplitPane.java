/*
 * A JSplitPane whose updateUI always installs DalsalioMotifSplitPaneUI instead of the
 * look-and-feel default.
 */
package com.dalsalio.dalsalio;

import javax.swing.JSplitPane;

final class MotifSplitPane
          extends JSplitPane {

     MotifSplitPane() {
    }

    public void updateUI() {
        setUI(DalsalioMotifSplitPaneUI.createUI(this));
    }
}
