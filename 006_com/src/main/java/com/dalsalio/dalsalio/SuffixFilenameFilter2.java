/*
 * A FilenameFilter that accepts a name when it ends with one of the first count entries of
 * suffixes.
 */
package com.dalsalio.dalsalio;

import java.io.File;
import java.io.FilenameFilter;

class SuffixFilenameFilter2 implements FilenameFilter {

   final FolderComboPanel panel;
   final int count;
   final String[] suffixes;
   
   SuffixFilenameFilter2(
      FolderComboPanel _panel,
      int _count,
      String[] _suffixes
   ) {
      panel = _panel;
      count = _count;
      suffixes = _suffixes;
   }
   @Override
   public boolean accept(File dir, String name) {
      // A nonzero ReBu.flag stops the loop after the first try, so only suffixes[0] is tested.
      // With suffixes {".txt", ".log"}, a count of 2 and the flag at zero, "a.log" misses the
      // first entry and matches the second, so it is accepted. A count of 0 rejects every name,
      // and count must not exceed suffixes.length.
      boolean passThrough = (ReBu.flag != 0);
      int each = 0;
      while(each < count) {
         if(name.endsWith(suffixes[each]))
            return true;
         each++;
         if(passThrough)
            break;
      }
      return false;
   }
}
