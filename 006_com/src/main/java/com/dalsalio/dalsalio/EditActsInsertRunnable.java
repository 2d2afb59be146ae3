/*
 * Inserts text into the jifDoc2 document of the component behind a DalsalioEditActs, first running
 * Undo_Action when the document length is exactly one less than the recorded caret.
 */
package com.dalsalio.dalsalio;

import javax.swing.text.SimpleAttributeSet;

class EditActsInsertRunnable implements Runnable {

   final int caret;
   final int offset;
   final String text;
   final DalsalioEditActs acts;
   
   EditActsInsertRunnable(
      DalsalioEditActs _acts,
      int _caret,
      int _offset,
      String _text
   ) {
      acts = _acts;
      caret = _caret;
      offset = _offset;
      text = _text;
   }
   @Override
   public void run() {
      // A caret of 11 with a document length of 10 triggers the undo before the insert; any other
      // length skips it.
      if(DalsalioEditActs.getComp(acts).jifDoc2.getLength() == caret -1)
         DalsalioEditActs.getComp(acts).Undo_Action();
      DalsalioEditActs.getComp(acts).textChanged = false;
      SimpleAttributeSet attrSet = new SimpleAttributeSet();
      try {
         // Math.min clamps the offset, so offset 50 on a 20-char document inserts at 20 and
         // appends; the attribute set is empty, and any exception from the insert is caught and
         // the run simply ends.
         DalsalioEditActs.getComp(acts).jifDoc2.insertString(Math.min(offset, DalsalioEditActs.getComp(acts).jifDoc2.getLength()), text, attrSet);
      } catch(Exception ex) {}
   }
}
