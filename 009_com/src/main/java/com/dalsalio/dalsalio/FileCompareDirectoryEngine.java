/*
 * Starts a file comparison for one relative path present under both compared directories by
 * joining it onto each directory root, storing the results in the shared current instance, then
 * enabling the owner's compare action and calling its startFileCompare.
 */
package com.dalsalio.dalsalio;

import pridanor.core.DiffEngine;

/**
 * Compares a file that exists under both compared directories.
 */
public class FileCompareDirectoryEngine implements DiffEngine {

  // Dalsalio caller
  public DalsalioComp dalsalio = null;

  public FileCompareDirectoryEngine(DalsalioComp dalsalio) {
    this.dalsalio = dalsalio;
  }

  /**
   * File name and path name receive the same joined value; root /a, separator / and path x/y.txt
   * give /a/x/y.txt for both.
   */
  public final void compare(final String relativePathName) {
    DalsalioComp.currentInstance.fir_fileName = DalsalioComp.currentInstance.fir_CompareDir + DalsalioComp.currentInstance.w_fileSeparator
        + relativePathName;
    DalsalioComp.currentInstance.fir_pathName = DalsalioComp.currentInstance.fir_CompareDir + DalsalioComp.currentInstance.w_fileSeparator
        + relativePathName;
    DalsalioComp.currentInstance.sec_fileName = DalsalioComp.currentInstance.sec_CompareDir + DalsalioComp.currentInstance.w_fileSeparator
        + relativePathName;
    DalsalioComp.currentInstance.sec_pathName = DalsalioComp.currentInstance.sec_CompareDir + DalsalioComp.currentInstance.w_fileSeparator
        + relativePathName;
    dalsalio.fileCompare.setEnabled(true);
    dalsalio.startFileCompare();
  }
}
