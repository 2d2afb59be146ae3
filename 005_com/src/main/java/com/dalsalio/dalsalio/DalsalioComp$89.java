package com.dalsalio.dalsalio;

import java.awt.Component;

import javax.swing.plaf.basic.BasicScrollPaneUI;

public final class DalsalioComp$89 extends JGuifScroll {
   public DalsalioComp$89(Component view, int vsbPolicy, int hsbPolicy, DalsalioComp owner) {
      super(view, vsbPolicy, hsbPolicy, owner);
   }

   public final void updateUI() {
      // Pins the basic scroll pane UI whatever look and feel is installed.
      this.setUI(BasicScrollPaneUI.createUI(this));
   }
}
