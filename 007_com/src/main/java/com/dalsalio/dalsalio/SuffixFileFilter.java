/*
 * A filename filter that accepts a name only when it ends with the class's suffix constant. The
 * directory argument is not consulted.
 */
package com.dalsalio.dalsalio;

import java.io.File;
import java.io.FilenameFilter;

class SuffixFileFilter implements FilenameFilter {

    private final DalsalioComp comp;

    private static final String suffix = "".intern();

    SuffixFileFilter(DalsalioComp comp) {
        this.comp = comp;
    }

    public boolean accept(File dir, String name) {
        if (name.endsWith(suffix)) {
            return true;
        }
        return false;
    }
}
