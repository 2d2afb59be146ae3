/*
 * Prepares the merge view: it reads the component's size and font metrics, removes the mrgsp
 * border, shows mrgsp, guifmrak and guifrrak, and copies res_pathName into hms.
 */
package com.dalsalio.dalsalio;

import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.border.EmptyBorder;

class MergeLayoutRunnable implements Runnable {

   final DalsalioMerge merge;
   
   MergeLayoutRunnable(DalsalioMerge _merge) {
      merge = _merge;
   }
   @Override
   public void run() {
      Dimension targetSize = DalsalioMerge.getComp(merge).mrgsp.getSize();
      int height = DalsalioMerge.getComp(merge).getHeight();
      int width = DalsalioMerge.getComp(merge).getWidth();
      FontMetrics fm = DalsalioMerge.getComp(merge).getFontMetrics(
         DalsalioMerge.getComp(merge).dalsalioMatchfont);
      // This is the line height of dalsalioMatchfont, taken from its FontMetrics.
      int rowHeight = fm.getHeight();
      // Full width at half the height: an 800 by 600 component gives 800 by 300.
      Dimension preferredSize = new Dimension(width, height / 2);
      DalsalioMerge.getComp(merge).mrgsp.setBorder(new EmptyBorder(0, 0, 0, 0));
      DalsalioMerge.getComp(merge).mrgsp.setVisible(true);
      DalsalioMerge.getComp(merge).guifmrak.setVisible(true);
      // hms is set between showing guifmrak and guifrrak, so it holds the current res_pathName by
      // the time guifrrak becomes visible.
      DalsalioMerge.getComp(merge).hms = DalsalioMerge.getComp(merge).res_pathName;
      DalsalioMerge.getComp(merge).guifrrak.setVisible(true);
   }
}
