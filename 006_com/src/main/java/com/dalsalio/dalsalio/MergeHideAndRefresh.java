/*
 * Ends a merge step on screen. The progress bar is hidden and guifsrak laid out again, and the
 * progress and status areas are painted synchronously. The status label gets the text ReBu.grbGet
 * returns for a fixed key, and Refr_Action runs last.
 */
package com.dalsalio.dalsalio;

class MergeHideAndRefresh implements Runnable {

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
            case 0: key = 16; break;
            case 1: key = 13; break;
            case 2: key = 74; break;
            case 3: key = 48; break;
            default: key = 121; break;
         }
         chars[i] = (char) (chars[i] ^ key);
         i++;
      } while(i < chars.length);
      text = new String(chars).intern();
   }
   
   MergeHideAndRefresh(DalsalioMerge _merge) {
      merge = _merge;
   }
   @Override
   public void run() {
      DalsalioMerge.getComp(merge).jifProgress.setVisible(false);
      DalsalioMerge.getComp(merge).guifsrak.validate();
      // paintImmediately paints now rather than queuing, so the area of the hidden bar is redrawn
      // before the status text changes.
      DalsalioMerge.getComp(merge).jifProgress.paintImmediately(0, 0,
         DalsalioMerge.getComp(merge).jifProgress.getWidth(),
         DalsalioMerge.getComp(merge).jifProgress.getHeight());
      DalsalioMerge.getComp(merge).jifStatus.setText(ReBu.grbGet(text));
      DalsalioMerge.getComp(merge).jifStatus.paintImmediately(0, 0,
         DalsalioMerge.getComp(merge).jifStatus.getWidth(),
         DalsalioMerge.getComp(merge).jifStatus.getHeight());
      // Refr_Action comes after the status label is painted, so the new message is already on
      // screen before the refresh work starts.
      DalsalioMerge.getComp(merge).Refr_Action();
   }
}
