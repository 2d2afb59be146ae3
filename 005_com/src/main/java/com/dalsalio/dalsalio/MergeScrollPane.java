/*
 * Scroll pane on a JGuifScroll base that installs the basic Swing scroll pane UI, not the
 * look-and-feel one.
 */
package com.dalsalio.dalsalio;

import java.awt.Component;

import javax.swing.plaf.basic.BasicScrollPaneUI;

public final class MergeScrollPane extends JGuifScroll {
   public MergeScrollPane(Component view, int vsbPolicy, int hsbPolicy, DalsalioComp owner) {
      super(view, vsbPolicy, hsbPolicy, owner);
   }

   public final void updateUI() {
      this.setUI(BasicScrollPaneUI.createUI(this));
   }
}
