/*
 * Mac tree directory pane UI that takes its pane selection border colour from the look and feel's
 * table focus-cell border.
 */
package com.valbevan.dirpane.plaf.mac;

import com.valbevan.dirpane.plaf.basic.BasicTreeDirectoryPaneUI;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.plaf.ComponentUI;

public class MacTreeDirectoryPaneUI extends BasicTreeDirectoryPaneUI {
    public static ComponentUI createUI(JComponent c) {
	return new MacTreeDirectoryPaneUI();
    }

    public Color getPaneSelectionBorder() {
	// The cast expects a LineBorder under this key; any other border type throws
	// ClassCastException, and a missing entry fails on the next line.
	LineBorder focusBorder = (LineBorder)(UIManager.getBorder("Table.focusCellHighlightBorder"));
	return focusBorder.getLineColor();
    }
}
