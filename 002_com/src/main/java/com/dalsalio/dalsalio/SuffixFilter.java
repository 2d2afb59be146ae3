/*
 * Filename filter that accepts a name by its ending. The directory argument plays no part.
 */
package com.dalsalio.dalsalio;

import java.io.File;
import java.io.FilenameFilter;

// **** File Filter Class *****
class SuffixFilter implements FilenameFilter
{
  final int count;
  final String [] suffixes;
  final FolderComboPanel panel;

  SuffixFilter (FolderComboPanel p, int c, String [] suff)
  {
    panel = p;
    count = c;
    suffixes = suff;
  }

  public boolean accept (File dir, String name)
  {
    boolean b = ReBu.primaryFlag();

    // Only the first count entries of suffixes are read, so count must not exceed the array
    // length. A count of zero rejects every name.
    for ( int k = 0; k < count; k++)
    {
      if (name.endsWith (suffixes[k]))
        return true;

      if (b) break;
    }

    return false;
  }
}
