/*
 * A split pane UI based on the basic UI, which changes only the divider it creates.
 */
package com.dalsalio.dalsalio;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class MotifSplitPaneUI extends BasicSplitPaneUI {


    /**
     * Every pane using this UI gets a DalsalioMotifSplitPaneDivider.
     */
    public final BasicSplitPaneDivider createDefaultDivider() {
        return new DalsalioMotifSplitPaneDivider(this);
    }

    /**
     * Factory returning a new UI on each call; the argument is not used.
     */
    public static ComponentUI newSplitPaneUI(JComponent x) {
	return new MotifSplitPaneUI();
    }

}
