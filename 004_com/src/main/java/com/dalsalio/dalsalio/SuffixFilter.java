/*
 * Accepts a file name when it ends with one of the first count suffixes, matching case exactly;
 * count must not exceed the array length.
 */
package com.dalsalio.dalsalio;

import java.io.File;
import java.io.FilenameFilter;

class SuffixFilter implements FilenameFilter  {
    final String[] suffixes;
    final int count;
    final FileComboPanel panel;


    SuffixFilter(FileComboPanel panel, int num, String[] suffixes) {
        this.panel = panel;
        this.count = num;
        this.suffixes = suffixes;
    }

    @Override
    public boolean accept(File f, String s) {

       // For example, with suffixes {".txt"}, "notes.txt" passes but "notes.TXT" does not.
       for(int i=0; i<count; i++) {
           if( s.endsWith( suffixes[i]) ) {
		return(true);
           }
      }
      return(false);
  }


}
