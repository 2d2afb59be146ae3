/*
 * Runs on the Swing event thread. It counts down the shared rats field on the component that
 * DalsalioMerge.getComp returns, re-posting itself while the count stays positive. When it
 * proceeds, it calls Ndif_Action with a name built once in the static initializer, then queues a
 * StatusBarUpdater to show the block position.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class DiffActionTask implements Runnable {
   final DalsalioMerge merge;

   DiffActionTask(DalsalioMerge merge) {
      this.merge = merge;
   }

   public void run() {
      // comps is non-null only when ReBu.flag is zero; only then does the re-queue branch return
      // early, otherwise the task both re-posts itself and continues.
      DalsalioComp[] comps = (ReBu.flag == 0) ? new DalsalioComp[0] : null;
      DalsalioMerge.getComp(this.merge).rats--;
      // re-queue itself until the delay counter runs out
      if(DalsalioMerge.getComp(this.merge).rats > 0) {
         SwingUtilities.invokeLater(this);
         if(comps != null) {
            return;
         }
      }

      // With ReBu.flag zero and rats starting at 3, passes one and two re-queue (2, then 1), and
      // only the third pass, at 0, gets here.
      DalsalioMerge.getComp(this.merge).Ndif_Action(actionName);
      // Posted as a separate event, so the status text is built after Ndif_Action has returned.
      SwingUtilities.invokeLater(new StatusBarUpdater(this));
   }

   /**
    * Assigned once, when the class loads, by the initializer below.
    */
   private static final String actionName;

   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;

      // each char is XORed with a fixed seed and a key chosen by its position
      if (length > 0) do {
         char current = chars[index];
         byte key;
         switch(index % 7) {
         case 0:
            key = 13;
            break;
         case 1:
            key = 18;
            break;
         case 2:
            key = '?';
            break;
         case 3:
            key = '\\';
            break;
         case 4:
            key = '#';
            break;
         case 5:
            key = '3';
            break;
         default:
            key = '5';
         }

         // For index 9, 9 % 7 = 2 selects key '?', so that char becomes char ^ 104 ^ '?'.
         chars[index] = (char)(current ^ 104 ^ key);
         index++;
      } while(index < length);

      actionName = new String(chars).intern();
   }
}
