/*
 * A scroll bar for the given axis whose look is always supplied by MotifScrollBarSizeUI.
 */
package com.dalsalio.dalsalio;

import javax.swing.JScrollBar;

class CompMotifScrollBarAlt extends JScrollBar {

    private final DalsalioComp comp;

    CompMotifScrollBarAlt(DalsalioComp comp, int axis) {
        super(axis);
        this.comp = comp;
    }

    /**
     * Overriding updateUI makes a look-and-feel refresh reinstall the custom UI instead of the
     * default one.
     */
    public void updateUI() {
        setUI(MotifScrollBarSizeUI.newScrollBarUI(this));
    }
}
