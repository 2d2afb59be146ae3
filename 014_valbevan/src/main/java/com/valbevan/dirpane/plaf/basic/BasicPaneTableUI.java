package com.valbevan.dirpane.plaf.basic;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * The UI of the table inside a {@link com.valbevan.dirpane.TableDirectoryPane};
 * the look-and-feel versions (MetalPaneTableUI, ...) extend it.
 */
public class BasicPaneTableUI extends BasicTableUI {

    public static ComponentUI createUI(JComponent c) {
        return new BasicPaneTableUI();
    }

} // com.valbevan.dirpane.plaf.basic.BasicPaneTableUI
