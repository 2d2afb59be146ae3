package com.dalsalio.dalsalio;

class KeepUndoAllHideRunnable implements Runnable {

   final DalsalioKeepUndoAll all;
   
   KeepUndoAllHideRunnable(DalsalioKeepUndoAll _all) {
      all = _all;
   }
   @Override
   public void run() {
      DalsalioKeepUndoAll.getDalsalioComp(all).progressPanel.setVisible(false);
      DalsalioKeepUndoAll.getDalsalioComp(all).guifsrak.validate();
      DalsalioKeepUndoAll.getDalsalioComp(all).statusLabel.paintImmediately(0, 0,
         DalsalioKeepUndoAll.getDalsalioComp(all).statusLabel.getWidth(),
         DalsalioKeepUndoAll.getDalsalioComp(all).statusLabel.getHeight());
   }
}
