/*
 * Filters directory listings by the shared extension list. A null list accepts every name,
 * directories pass when show_Subs is set, and other names pass only if they end with one of the
 * extensions.
 */
package com.dalsalio.dalsalio;

import java.io.File;
import java.io.FilenameFilter;

public final class SubdirOrSuffixFilter implements FilenameFilter {
    public SubdirOrSuffixFilter() {}
    @Override
    public final boolean accept(File dir, String name) {
        int i;
        if (DalsalioComp.currentInstance.dirFile_extensions == null) {
            return true;
        }
        if (DalsalioComp.currentInstance.show_Subs && dir != null) {
            File subdir = new File(dir, name);
            if (subdir != null && subdir.isDirectory()) {
                return true;
            }
        }
        // Suffix matching is case-sensitive: with .java in the list, A.java passes but A.JAVA and
        // A.txt do not; an empty list rejects every non-directory name.
        for (i = DalsalioComp.currentInstance.dirFile_extensions.length - 1; i >= 0; i--) {
            if (name.endsWith(DalsalioComp.currentInstance.dirFile_extensions[i])) {
                return true;
            }
        }
        return false;
    }
}
