/*
 * Repaints the merge view, then shows merge progress in the status label by filling a message
 * pattern fetched through ReBu.grbGet with the current block number and the number of blocks.
 */
package com.dalsalio.dalsalio;

import java.text.MessageFormat;

class MergeProgressUpdater implements Runnable {

   final DalsalioMerge merge;
   
   private static final String text;
   
   // Decodes the obfuscated string constant
   static {
      // The pattern key is built once at class load by XORing each char with one of five keys,
      // chosen by its position modulo 5.
      char[] chars = "".toCharArray();
      int i = 0;
      if (chars.length > 0) do {
         int key;
         switch(i % 5) {
            case 0: key = 94; break;
            case 1: key = 53; break;
            case 2: key = 48; break;
            case 3: key = 56; break;
            default: key = 14; break;
         }
         chars[i] = (char) (chars[i] ^ key);
         i++;
      } while(i < chars.length);
      text = new String(chars).intern();
   }
   
   MergeProgressUpdater(DalsalioMerge _merge) {
      merge = _merge;
   }
   @Override
   public void run() {
      // mrgsp is painted synchronously before the status text changes, so the view is current when
      // the count appears.
      DalsalioMerge.getComp(merge).mrgsp.paintImmediately(0, 0,
         DalsalioMerge.getComp(merge).mrgsp.getWidth(),
         DalsalioMerge.getComp(merge).mrgsp.getHeight());
      String strFormat = ReBu.grbGet(text);
      Object [] objects = new Object [2];
      // One is added to merge_Block_Index: with an index of 2 and 5 entries in merge_Blocks, the
      // arguments are 3 and 5.
      objects [0] = new Integer(DalsalioMerge.getComp(merge).merge_Block_Index + 1);
      objects [1] = new Integer(DalsalioMerge.getComp(merge).merge_Blocks.size());
      // MessageFormat.format puts the two numbers in place of {0} and {1} in the fetched pattern.
      DalsalioMerge.getComp(merge).jifStatus.setText(MessageFormat.format(strFormat, objects));
      DalsalioMerge.getComp(merge).jifStatus.paintImmediately(0, 0,
         DalsalioMerge.getComp(merge).jifStatus.getWidth(),
         DalsalioMerge.getComp(merge).jifStatus.getHeight());
   }
}
