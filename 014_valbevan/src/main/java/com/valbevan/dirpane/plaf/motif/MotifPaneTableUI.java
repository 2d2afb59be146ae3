/*
 * Motif pane table UI that inherits all behaviour from BasicPaneTableUI.
 */
package com.valbevan.dirpane.plaf.motif;

import com.valbevan.dirpane.plaf.basic.BasicPaneTableUI;

public class MotifPaneTableUI extends BasicPaneTableUI {
}
