/*
 * Windows variant of the table directory pane UI: createUI gives each component a new instance,
 * and installIcons keeps the base icon set but swaps in the Windows floppy-drive and file icons.
 */
package com.valbevan.dirpane.plaf.windows;

import com.valbevan.dirpane.plaf.basic.BasicTableDirectoryPaneUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class WindowsTableDirectoryPaneUI extends BasicTableDirectoryPaneUI {

  public static ComponentUI createUI(final JComponent c) {
    return new WindowsTableDirectoryPaneUI();
  }

  protected void installIcons() {
    // super runs first so the two assignments below take precedence over whatever it installs.
    super.installIcons();
	floppyDriveIcon = WindowsIconFactory.getFloppyDriveIcon();
	fileIcon        = WindowsIconFactory.getFileIcon();
  }

}
