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
      Dimension targetSize = DalsalioMerge.getComp(merge).textPanel.getSize();
      int height = DalsalioMerge.getComp(merge).getHeight();
      int width = DalsalioMerge.getComp(merge).getWidth();
      FontMetrics fm = DalsalioMerge.getComp(merge).getFontMetrics(
         DalsalioMerge.getComp(merge).dalsalioMatchfont);
      int rowHeight = fm.getHeight();
      Dimension preferredSize = new Dimension(width, height / 2);
      DalsalioMerge.getComp(merge).textPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
      DalsalioMerge.getComp(merge).textPanel.setVisible(true);
      DalsalioMerge.getComp(merge).mergeToolbar.setVisible(true);
      DalsalioMerge.getComp(merge).mrg_buttName = DalsalioMerge.getComp(merge).res_pathName;
      DalsalioMerge.getComp(merge).guifrrak.setVisible(true);
   }
}
