/*
 * Accepts a name when it ends with any of the first suffixCount entries of suffixes. The directory
 * argument is not consulted.
 */
package com.dalsalio.dalsalio;

import java.io.File;
import java.io.FilenameFilter;

class SuffixFilter2 implements FilenameFilter {
  final FolderComboPanel folderPanel;
  final int suffixCount;
  final String suffixes[];
  SuffixFilter2( FolderComboPanel f,  int sumffixcount, String S[] ) {
    folderPanel = f;
    suffixCount = sumffixcount;
    suffixes = S;
  }
  public boolean accept( File dir, String name ) {
    // suffixCount, not suffixes.length, bounds the scan.
    for (int i = 0;  i < suffixCount;  i++)
      if (name.endsWith(suffixes[i]))
        return true;
    return false;
  }
}
