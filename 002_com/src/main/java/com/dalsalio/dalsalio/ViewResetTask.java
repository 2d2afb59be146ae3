/*
 * Resets the merge view on the Swing event thread. When split view is off, jiftex2 is pointed at
 * jiftex1's document. The task then sets selectedIndex to -1, shows a status text looked up
 * through ReBu.grbGet, paints the label at once and calls refreshView last, so the refresh sees
 * all of that state.
 */
package com.dalsalio.dalsalio;

class ViewResetTask implements Runnable {
   final DalsalioMerge merge;

   ViewResetTask(DalsalioMerge merge) {
      this.merge = merge;
   }

   public void run() {
      if(!DalsalioMerge.getComp(this.merge).split_View) {
         // Both text components then share one Document, so an edit in one shows in the other
         // while the view is not split.
         DalsalioMerge.getComp(this.merge).jiftex2.setDocument(DalsalioMerge.getComp(this.merge).jiftex1.getDocument());
      }

      // Set before refreshView, so the refresh reads the reset index.
      DalsalioMerge.getComp(this.merge).selectedIndex = -1;
      DalsalioMerge.getComp(this.merge).jifStatus.setText(ReBu.grbGet(textKey));
      DalsalioMerge.getComp(this.merge).jifStatus.paintImmediately(0, 0, DalsalioMerge.getComp(this.merge).jifStatus.getWidth(), DalsalioMerge.getComp(this.merge).jifStatus.getHeight());
      DalsalioMerge.getComp(this.merge).refreshView();
   }

   private static final String textKey;

   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;

      // each char is XORed with a fixed seed and a key chosen by its position
      do {
         char current = chars[index];
         byte key;
         switch(index % 7) {
         case 0:
            key = 99;
            break;
         case 1:
            key = '[';
            break;
         case 2:
            key = 13;
            break;
         case 3:
            key = '\'';
            break;
         case 4:
            key = '-';
            break;
         case 5:
            key = '%';
            break;
         default:
            key = '\\';
         }

         // For index 3, 3 % 7 = 3 selects key '\'', so that char becomes char ^ 96 ^ '\''.
         chars[index] = (char)(current ^ 96 ^ key);
         index++;
      } while(index < length);

      textKey = new String(chars).intern();
   }
}
