/*
 * Sets the merge status label to the text ReBu.grbGet returns for a fixed key, paints the label at
 * once, then runs Refr_Action. It does the same as MergeHideAndRefresh, except that the progress
 * bar is left as it is.
 */
package com.dalsalio.dalsalio;

class MergeStatusUpdater implements Runnable {

   final DalsalioMerge merge;
   
   private static final String text;
   
   // Decodes the obfuscated string constant
   static {
      // The key is built once at class load by XORing each char with one of five keys, chosen by
      // its position modulo 5.
      char[] chars = "".toCharArray();
      int i = 0;
      if (chars.length > 0) do {
         int key;
         switch(i % 5) {
            case 0: key = 114; break;
            case 1: key = 113; break;
            case 2: key = 37; break;
            case 3: key = 109; break;
            default: key = 118; break;
         }
         chars[i] = (char) (chars[i] ^ key);
         i++;
      } while(i < chars.length);
      text = new String(chars).intern();
   }
   
   MergeStatusUpdater(DalsalioMerge _merge) {
      merge = _merge;
   }
   @Override
   public void run() {
      DalsalioMerge.getComp(merge).jifStatus.setText(ReBu.grbGet(text));
      // The label is painted synchronously, so the message is visible before Refr_Action does its
      // work.
      DalsalioMerge.getComp(merge).jifStatus.paintImmediately(0, 0,
         DalsalioMerge.getComp(merge).jifStatus.getWidth(),
         DalsalioMerge.getComp(merge).jifStatus.getHeight());
      DalsalioMerge.getComp(merge).Refr_Action();
   }
}
