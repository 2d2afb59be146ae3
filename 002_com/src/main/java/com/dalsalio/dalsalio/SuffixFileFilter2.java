/*
 * Accepts a file name when it ends with one of the first fCount suffix strings, ignoring the
 * directory argument; with fCount 0 nothing matches.
 */
package com.dalsalio.dalsalio;

import java.io.File;
import java.io.FilenameFilter;

class SuffixFileFilter2 implements FilenameFilter {
  final int             fCount;
  final String[]        altOpenFile_FilterText;
  final FolderComboPanel fCPanel;

  SuffixFileFilter2(FolderComboPanel panel, int arg_Passed_FileTypeCount,
                    String[] newFilterText) {
    fCPanel = panel;
    fCount = arg_Passed_FileTypeCount;
    altOpenFile_FilterText = newFilterText;
  }

  @Override
  public boolean accept(File dir, String name) {
    DalsalioComp[] arr = (ReBu.flag == 0) ? new DalsalioComp[0] : null;
    int t = 0;
    while (t < fCount) {
      if (name.endsWith(altOpenFile_FilterText[t])) return true;
      t++;
      // With ReBu.flag nonzero the loop stops after one pass, so only altOpenFile_FilterText[0] is
      // tested. An fCount larger than the array makes indexing throw.
      if (arr == null) break;
    }
    return false;
  }
}
