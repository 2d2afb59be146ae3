/*
 * Uses the shared rats countdown, re-posting itself until the count runs out. It then repaints
 * guiftog_Scm, sets tog_Diffs_Index to -1 and togpScroll_Bar to 0, and calls Ndif_Action with a
 * fixed string built at class load.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class SideActsScrollResetter implements Runnable {

   final DalsalioSideActs acts;
   
   private static final String text;
   
   // Decodes the obfuscated string constant
   static {
      // The string is built by XORing each char with one of five keys, chosen by its position
      // modulo 5.
      char[] chars = "".toCharArray();
      int i = 0;
      while(i < chars.length) {  // empty data: no loop (a do-while would fail to load)
         int key;
         switch(i % 5) {
            case 0: key = 22; break;
            case 1: key = 113; break;
            case 2: key = 115; break;
            case 3: key = 86; break;
            default: key = 28; break;
         }
         chars[i] = (char) (chars[i] ^ key);
         i++;
      }
      text = new String(chars).intern();
   }
   
   SideActsScrollResetter(DalsalioSideActs _acts) {
      acts = _acts;
   }
   @Override
   public void run() {
      DalsalioSideActs.getComp(acts).rats--;
      // Each pass lowers rats by one; while it stays positive the task re-queues and stops here,
      // unless ReBu.flag is nonzero, in which case it goes on to the reset in the same pass.
      if(DalsalioSideActs.getComp(acts).rats > 0) {
         SwingUtilities.invokeLater(this);
         if(!(ReBu.flag != 0))
            return;
      }
      DalsalioSideActs.getComp(acts).guiftog_Scm.paintImmediately(0, 0,
         DalsalioSideActs.getComp(acts).guiftog_Scm.getWidth(),
         DalsalioSideActs.getComp(acts).guiftog_Scm.getHeight());
      DalsalioSideActs.getComp(acts).tog_Diffs_Index = -1;
      DalsalioSideActs.getComp(acts).togpScroll_Bar.setValue(0);
      // Ndif_Action runs last, so it sees tog_Diffs_Index at -1 and the scroll bar at 0.
      DalsalioSideActs.getComp(acts).Ndif_Action(text);
   }
}
