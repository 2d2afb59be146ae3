/*
 * Accepts names ending in ".key" in any letter case; the directory argument is ignored.
 */
package com.dalsalio.dalsalio;

import java.io.File;
import java.io.FilenameFilter;

/**
 * For file filtering and listing...
 */
public final class CaseInsensitiveKeyFilter implements FilenameFilter {
  public final boolean accept(File file, String fs) {
    // Lowercasing first lets "notes.KEY" match as well.
    String s = fs.toLowerCase();
    if(s.endsWith(".key")) {
        return true;
    }
    return false;
    }
}
