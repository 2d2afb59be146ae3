/*
 * A JTogpScroll subtype whose updateUI always installs the basic scroll pane UI, so a
 * look-and-feel change cannot swap in another one.
 */
package com.dalsalio.dalsalio;

import java.awt.Component;

import javax.swing.plaf.basic.BasicScrollPaneUI;

final class BasicTogpScroll
          extends JTogpScroll {

    BasicTogpScroll(Component component, int vsbPolicy, int hsbPolicy, DalsalioComp comp) {
        super(component, vsbPolicy, hsbPolicy, comp);
    }

    public void updateUI() {
        setUI(BasicScrollPaneUI.createUI(this));
    }
}
