/*
 * Metal pane table UI that inherits all behaviour from BasicPaneTableUI.
 */
package com.valbevan.dirpane.plaf.metal;

import com.valbevan.dirpane.plaf.basic.BasicPaneTableUI;

public class MetalPaneTableUI extends BasicPaneTableUI {
}
