package com.dalsalio.dalsalio;

import pridanor.core.DiffEngine;

/**
 * Compares a file that exists under both compared directories.
 */
public class FileCompareDirectoryEngine implements DiffEngine {

  // Dalsalio caller
  public Dalsalio dalsalio = null;

  public FileCompareDirectoryEngine(Dalsalio dalsalio) {
    this.dalsalio = dalsalio;
  }

  /**
   * The file name and path of each side get the same joined value, for example the compare dir,
   * then the separator, then "a/b.txt".
   */
  public final void compare(final String relativePathName) {
    Dalsalio.Fir_fileName = Dalsalio.Fir_CompareDir + Dalsalio.fileSeparator
        + relativePathName;
    Dalsalio.Fir_pathName = Dalsalio.Fir_CompareDir + Dalsalio.fileSeparator
        + relativePathName;
    Dalsalio.Sec_fileName = Dalsalio.Sec_CompareDir + Dalsalio.fileSeparator
        + relativePathName;
    Dalsalio.Sec_pathName = Dalsalio.Sec_CompareDir + Dalsalio.fileSeparator
        + relativePathName;
    dalsalio.fileCompare.setEnabled(true);
    // Runs only after all four fields are set.
    dalsalio.recompareDirs();
  }
}
