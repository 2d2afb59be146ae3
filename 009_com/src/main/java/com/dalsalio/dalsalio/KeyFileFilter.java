/*
 * Name test is case-sensitive, so "A.KEY" is rejected, and the directory argument is never
 * consulted.
 */
package com.dalsalio.dalsalio;

import java.io.File;
import java.io.FilenameFilter;

// Accepts only files ending in ".key"
public final class KeyFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        if (name.endsWith(".key")) return true;
        return false;
    }
}
