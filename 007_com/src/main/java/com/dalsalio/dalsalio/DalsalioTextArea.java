/*
 * Text area whose look-and-feel delegate is a DalsalioTextAreaUI built from this area.
 */
package com.dalsalio.dalsalio;

import javax.swing.JTextArea;

class DalsalioTextArea extends JTextArea {
    private final DalsalioComp comp;

    DalsalioTextArea(DalsalioComp comp) {
        this.comp = comp;
    }

    /**
     * Swing calls updateUI when the look and feel changes, so the custom UI stays installed.
     */
    public void updateUI() {
        setUI(DalsalioTextAreaUI.createUI(this, 0, DalsalioComp.currentInstance));
    }
}
