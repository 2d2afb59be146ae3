/*
 * Metal tree directory pane UI: it installs the base class icons, then swaps in the Metal
 * directory, open-directory and file images.
 */
package com.valbevan.dirpane.plaf.metal;

import com.valbevan.dirpane.plaf.basic.BasicTreeDirectoryPaneUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class MetalTreeDirectoryPaneUI extends BasicTreeDirectoryPaneUI {
    public static ComponentUI createUI(JComponent c) {
	return new MetalTreeDirectoryPaneUI();
    }

    /**
     * Calling super first lets these assignments win over the base class values, and any of them
     * may be null if MetalIconFactory could not load its image.
     */
    protected void installIcons() {
	super.installIcons();
	directoryIcon = MetalIconFactory.getDirectoryIcon();
	openDirectoryIcon = MetalIconFactory.getOpenDirectoryIcon();
	fileIcon = MetalIconFactory.getFileIcon();
    }
}
