/*
 * Queues follow-up work on the Swing event queue for a DalsalioAttActs component. When the
 * component's currentPath begins with one of three fixed prefixes, an AttActsGuardRunnable is
 * queued first; a ScrollToPositionRunnable is queued in every case. Each task is given this
 * runnable as its argument.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class AttActsRunnable implements Runnable {

   final int index;
   final int value;
   final DalsalioAttActs acts;
   
   /**
    * Filled once at class load by passing three constants through decode.
    */
   private static final String[] prefixes;
   
   static {
      String[] strings = new String[3];
      strings[0] = decode("");
      strings[1] = decode("");
      strings[2] = decode("");
      prefixes = strings;
   }
   
   // Decodes an obfuscated string constant
   private static String decode(String s) {
      // toCharArray works on a copy of the input, and each char is XORed with a key picked by its
      // position modulo 5, so positions 0, 5 and 10 share one key; the result is interned.
      char[] chars = s.toCharArray();
      int i = 0;
      // The length check keeps the do-while from reaching chars[0] of a zero-length array.
      if (chars.length > 0) do {
         int key;
         switch(i % 5) {
            case 0: key = 85; break;
            case 1: key = 25; break;
            case 2: key = 29; break;
            case 3: key = 33; break;
            default: key = 83; break;
         }
         chars[i] = (char) (chars[i] ^ key);
         i++;
      } while(i < chars.length);
      return new String(chars).intern();
   }
   
   AttActsRunnable(DalsalioAttActs _acts, int _index, int _value) {
      acts = _acts;
      index = _index;
      value = _value;
   }
   @Override
   public void run() {
      // invokeLater runs tasks in the order they were posted, so when the guard is queued it runs
      // before the scroll task queued below.
      if(DalsalioAttActs.getComp(acts).currentPath.startsWith(prefixes[0])
         || DalsalioAttActs.getComp(acts).currentPath.startsWith(prefixes[2])
         || DalsalioAttActs.getComp(acts).currentPath.startsWith(prefixes[1])
      )
         SwingUtilities.invokeLater(new AttActsGuardRunnable(this));
      SwingUtilities.invokeLater(new ScrollToPositionRunnable(this));
   }
}
