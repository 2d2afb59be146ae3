package com.dalsalio.dalsalio;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * ColorPanel's list of line kinds: picking a kind puts its present color into the chooser.
 */
class CategorySelectionListener implements ListSelectionListener {

    final ColorPanel panel;

    CategorySelectionListener(ColorPanel panel, Object unused) {
        this.panel = panel;
    }

    public void valueChanged(ListSelectionEvent e) {
        ColorPanel.callSelectChooserColor(panel);
    }
}
