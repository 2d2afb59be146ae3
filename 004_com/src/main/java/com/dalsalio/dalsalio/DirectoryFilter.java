/*
 * Accepts only names that resolve to directories, checking them with the de.schlichtherle.io File
 * class rather than java.io.File.
 */
package com.dalsalio.dalsalio;

import java.io.File;
import java.io.FilenameFilter;

class DirectoryFilter implements FilenameFilter {
  final FolderComboPanel folderPanel;
  DirectoryFilter( FolderComboPanel f ) { folderPanel = f; }
  public boolean accept( File dir, String name ) {
    return (new de.schlichtherle.io.File(dir, name)).isDirectory();
  }
}
