/*
 * Writes a status text into the merge component's jifStatus label and paints it at once. The text
 * is looked up through ReBu.grbGet with a key built once in the static initializer. Unlike the
 * delayed tasks, it does no rats countdown and acts on its first run.
 */
package com.dalsalio.dalsalio;

class TextRefreshTask implements Runnable {
   final DalsalioMerge merge;

   TextRefreshTask(DalsalioMerge merge) {
      this.merge = merge;
   }

   public void run() {
      DalsalioMerge.getComp(this.merge).jifStatus.setText(ReBu.grbGet(textKey));
      // Synchronous paint, so the text shows even if the event thread stays busy after this task.
      DalsalioMerge.getComp(this.merge).jifStatus.paintImmediately(0, 0, DalsalioMerge.getComp(this.merge).jifStatus.getWidth(), DalsalioMerge.getComp(this.merge).jifStatus.getHeight());
   }

   private static final String textKey;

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
            key = 8;
            break;
         case 1:
            key = 23;
            break;
         case 2:
            key = 75;
            break;
         case 3:
            key = ':';
            break;
         case 4:
            key = 99;
            break;
         case 5:
            key = 109;
            break;
         default:
            key = 115;
         }

         // For index 13, 13 % 7 = 6 falls to the default key 115, so that char becomes char ^ 6 ^
         // 115.
         chars[index] = (char)(current ^ 6 ^ key);
         index++;
      } while(index < length);

      textKey = new String(chars).intern();
   }
}
