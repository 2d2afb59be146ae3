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
      DalsalioAttActs.getComp(acts).mrgsp.paintImmediately(0, 0,
         DalsalioAttActs.getComp(acts).mrgsp.getWidth(),
         DalsalioAttActs.getComp(acts).mrgsp.getHeight());
   }
}
