/*
 * Filename filter that tests a name against the stored suffixes and returns true on a match. The
 * directory is not consulted.
 */
package com.dalsalio.dalsalio;

import java.io.File;
import java.io.FilenameFilter;

// **** File Filter Class Select *****
class SuffixFilterChecked implements FilenameFilter
{
  final int count;
  final String [] suffixes;
  final FolderComboPanel panel;

  SuffixFilterChecked (FolderComboPanel p, int c, String [] suff)
  {
    panel = p;
    count = c;
    suffixes = suff;
  }

  public boolean accept (File dir, String name)
  {
    boolean b = (ReBu.flag == 0);

    // count bounds the scan. For example, with count 2 a third suffix is never tested, and a count
    // of zero rejects every name.
    for ( int k = 0; k < count; k++)
    {
      if (name.endsWith (suffixes[k]))
        return true;

      if (!b) break;
    }

    return false;
  }
}
