/*
 * Accepts a file name that ends with one of the first count entries of extensions, so count must
 * not exceed the array length.
 */
package com.dalsalio.dalsalio;

import java.io.File;
import java.io.FilenameFilter;

class ExtensionFilter implements FilenameFilter {
  final FileComboPanel panel;
  final int count;
  final String[] extensions;
  ExtensionFilter(FileComboPanel panel, int count, String[] extensions) {
    this.panel = panel;
    this.count = count;
    this.extensions = extensions;
  }
  @Override
  public boolean accept(File dir, String name) {
    final boolean ENABLED = (ReBu.flag != 0);
    for(int index = 0; index < count; ++index) {
      if (name.endsWith(extensions[index])) {
        return true;
      }
      // When ReBu.flag is non-zero, only the first extension is tested. A count of zero rejects
      // every name.
      if (ENABLED) break;
    }
    return false;
  }
}
