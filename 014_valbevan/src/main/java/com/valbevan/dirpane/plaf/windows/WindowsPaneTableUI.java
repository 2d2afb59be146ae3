package com.valbevan.dirpane.plaf.windows;

import com.valbevan.dirpane.plaf.basic.BasicPaneTableUI;

/**
 * Subclasses BasicPaneTableUI without adding or overriding anything.
 */
public class WindowsPaneTableUI extends BasicPaneTableUI {

}
