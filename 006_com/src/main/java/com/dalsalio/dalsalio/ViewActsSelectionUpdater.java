/*
 * Acts when the mrgList of the DalsalioViewActs held by a ViewScrollAdjustTask has items and its
 * selection is past the first entry. It then sets selectedRow, anchorRow and focusRow to the
 * selected index minus two, and runs Ndif_Action with a fixed string built at class load.
 */
package com.dalsalio.dalsalio;

class ViewActsSelectionUpdater implements Runnable {

   final ViewScrollAdjustTask holder;
   
   private static final String text;
   
   // Decodes the obfuscated string constant
   static {
      // The string is built by XORing each char with one of five keys, chosen by its position
      // modulo 5.
      char[] chars = "".toCharArray();
      int i = 0;
      if (chars.length > 0) do {
         int key;
         switch(i % 5) {
            case 0: key = 22; break;
            case 1: key = 17; break;
            case 2: key = 123; break;
            case 3: key = 56; break;
            default: key = 118; break;
         }
         chars[i] = (char) (chars[i] ^ key);
         i++;
      } while(i < chars.length);
      text = new String(chars).intern();
   }
   
   ViewActsSelectionUpdater(
      ViewScrollAdjustTask _holder
   ) {
      holder = _holder;
   }
   @Override
   public void run() {
      // A selection of 0, or -1 when nothing is selected, skips the block. A selected index of 5
      // sets all three rows to 3, and an index of 1 sets them to -1.
      if(DalsalioViewActs.getComp(holder.viewActs).mrgList.getItemCount() > 0
         && DalsalioViewActs.getComp(holder.viewActs).mrgList.getSelectedIndex() > 0
      ) {
         DalsalioViewActs.getComp(holder.viewActs).selectedRow =
            DalsalioViewActs.getComp(holder.viewActs).mrgList.getSelectedIndex() - 2;
         DalsalioViewActs.getComp(holder.viewActs).anchorRow =
            DalsalioViewActs.getComp(holder.viewActs).mrgList.getSelectedIndex() - 2;
         DalsalioViewActs.getComp(holder.viewActs).focusRow =
            DalsalioViewActs.getComp(holder.viewActs).mrgList.getSelectedIndex() - 2;
         // Ndif_Action runs only after all three row fields hold the same value.
         DalsalioViewActs.getComp(holder.viewActs).Ndif_Action(text);
      }
   }
}
