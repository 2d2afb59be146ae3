/*
 * Accepts names that end in lower-case ".key" only, so "A.KEY" is rejected; the directory is
 * ignored.
 */
package com.dalsalio.dalsalio;

import java.io.File;
import java.io.FilenameFilter;

/**
 * For file filtering and listing...
 */
public final class KeyFileFilter implements FilenameFilter {
  public final boolean accept(File f, String s) {
    if(s.endsWith(".key")) {
        return true;
    }
    return false;
  }
}
