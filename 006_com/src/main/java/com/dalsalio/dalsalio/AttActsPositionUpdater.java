package com.dalsalio.dalsalio;

class AttActsPositionUpdater implements Runnable {

   final int index;
   final DalsalioAttActs acts;
   
   AttActsPositionUpdater(
      DalsalioAttActs _acts,
      int _index
   ) {
      acts = _acts;
      index = _index;
   }
   @Override
   public void run() {
      DalsalioAttActs.getComp(acts).currentIndex = index;
      try {
         DalsalioAttActs.getComp(acts).markPosition =
            DalsalioAttActs.getComp(acts).textDocument.createPosition(index);
      } catch(Exception ex) {}
      DalsalioAttActs.getComp(acts).textPanel.paintImmediately(0, 0,
         DalsalioAttActs.getComp(acts).textPanel.getWidth(),
         DalsalioAttActs.getComp(acts).textPanel.getHeight());
   }
}
