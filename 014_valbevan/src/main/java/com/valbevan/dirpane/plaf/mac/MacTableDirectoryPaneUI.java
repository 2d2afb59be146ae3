/*
 * Mac table directory pane UI; it adds only the static createUI factory, so all other behaviour
 * comes from BasicTableDirectoryPaneUI.
 */
package com.valbevan.dirpane.plaf.mac;

import com.valbevan.dirpane.plaf.basic.BasicTableDirectoryPaneUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class MacTableDirectoryPaneUI extends BasicTableDirectoryPaneUI {
    public static ComponentUI createUI(JComponent c) {
	return new MacTableDirectoryPaneUI();
    }
}
