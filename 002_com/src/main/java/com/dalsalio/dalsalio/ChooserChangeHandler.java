package com.dalsalio.dalsalio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * ColorPanel's color chooser: a new color goes to the samples of the line kind picked in the list.
 */
class ChooserChangeHandler implements ChangeListener {

    final ColorPanel panel;

    ChooserChangeHandler(ColorPanel panel) {
        this.panel = panel;
    }

    public void stateChanged(ChangeEvent e) {
        ColorPanel.callApplyChooserColor(panel);
    }
}
