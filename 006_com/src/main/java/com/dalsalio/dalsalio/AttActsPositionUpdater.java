/*
 * Points the shared text position of the component behind a DalsalioAttActs at a given offset,
 * then repaints the mrgsp view at once so the new position shows without waiting for a queued
 * repaint.
 */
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
      // mtextPos keeps the plain offset, while createPosition gives a Document Position that moves
      // with later edits; if createPosition throws, mrg_Position keeps its earlier value even
      // though mtextPos already holds the new index.
      DalsalioAttActs.getComp(acts).mtextPos = index;
      try {
         DalsalioAttActs.getComp(acts).mrg_Position =
            DalsalioAttActs.getComp(acts).jifDocm.createPosition(index);
      } catch(Exception ex) {}
      DalsalioAttActs.getComp(acts).mrgsp.paintImmediately(0, 0,
         DalsalioAttActs.getComp(acts).mrgsp.getWidth(),
         DalsalioAttActs.getComp(acts).mrgsp.getHeight());
   }
}
