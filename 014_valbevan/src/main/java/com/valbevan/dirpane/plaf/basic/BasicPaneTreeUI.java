package com.valbevan.dirpane.plaf.basic;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreePath;

/**
 * The UI of the tree inside a {@link com.valbevan.dirpane.TreeDirectoryPane}.
 * It lets the pane's cover glass tell presses on an expand control.
 */
public class BasicPaneTreeUI extends BasicTreeUI {

    public static ComponentUI createUI(JComponent c) {
        return new BasicPaneTreeUI();
    }

    /**
     * Returns true if the point lies in the expand control of the row of <code>path</code>.
     */
    public boolean isLocationInExpandControl(TreePath path, int mouseX, int mouseY) {
        return super.isLocationInExpandControl(path, mouseX, mouseY);
    }

} // com.valbevan.dirpane.plaf.basic.BasicPaneTreeUI
