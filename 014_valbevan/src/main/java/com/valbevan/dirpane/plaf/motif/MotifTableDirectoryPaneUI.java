/*
 * Motif table directory pane UI that fills its six file-system icons from MotifIconFactory instead
 * of calling the base class installIcons.
 */
package com.valbevan.dirpane.plaf.motif;

import com.valbevan.dirpane.plaf.basic.BasicTableDirectoryPaneUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class MotifTableDirectoryPaneUI extends BasicTableDirectoryPaneUI {
    public static ComponentUI createUI(JComponent c) {
	return new MotifTableDirectoryPaneUI();
    }

    /**
     * Only directoryIcon is tested, so a non-null value skips all six assignments. If the Motif
     * directory image failed to load, the field stays null and the next call assigns all six
     * again.
     */
    protected void installIcons() {
	if (directoryIcon == null) {
	    directoryIcon = MotifIconFactory.getDirectoryIcon();
	    openDirectoryIcon = MotifIconFactory.getOpenDirectoryIcon();
	    fileIcon = MotifIconFactory.getFileIcon();
	    computerIcon = MotifIconFactory.getComputerIcon();
	    hardDriveIcon = MotifIconFactory.getHardDriveIcon();
	    floppyDriveIcon = MotifIconFactory.getFloppyDriveIcon();
	}
    }
}
