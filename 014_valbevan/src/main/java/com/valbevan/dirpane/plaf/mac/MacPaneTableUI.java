/*
 * Mac pane table UI that inherits all behaviour from BasicPaneTableUI.
 */
package com.valbevan.dirpane.plaf.mac;

import com.valbevan.dirpane.plaf.basic.BasicPaneTableUI;

public class MacPaneTableUI extends BasicPaneTableUI {
}
