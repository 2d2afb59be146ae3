/*
 * A FilenameFilter for the save actions that accepts a name ending with any of the first
 * suffixCount entries of suffixes, tested with case-sensitive endsWith.
 */
package com.dalsalio.dalsalio;

import java.io.File;
import java.io.FilenameFilter;

class SaveActsExtFilter implements FilenameFilter {
   final DalsalioSaveActs acts;
   final int suffixCount;
   final String[] suffixes;

   SaveActsExtFilter(DalsalioSaveActs acts, int suffixCount, String[] suffixes) {
      this.acts = acts;
      this.suffixCount = suffixCount;
      this.suffixes = suffixes;
   }

   public boolean accept(File dir, String name) {
      DalsalioComp[] comps = (ReBu.flag == 0) ? new DalsalioComp[0] : null;
      int index = 0;

      // With suffixes {".txt", ".java"} and count 2, "A.java" fails the first test, matches the
      // second and is accepted; a count of zero rejects every name.
      while(index < this.suffixCount) {
         if(name.endsWith(this.suffixes[index])) {
            return true;
         }

         ++index;
         // When ReBu.flag is nonzero comps is null and only the first suffix is tested.
         if(comps == null) {
            break;
         }
      }

      return false;
   }
}
