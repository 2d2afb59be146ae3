package com.dalsalio.dalsalio;

import java.io.File;
import java.io.FilenameFilter;

/**
 * FilenameFilter class that filters files based on their suffices.
 * 
 * @see FilenameFilter
 */

class SuffixFileFilter implements FilenameFilter {
    /**
     * Only the first count entries of suffixes are tested; a count above suffixes.length makes
     * accept throw ArrayIndexOutOfBoundsException.
     */
    final int count;
    final String[] suffixes;
    final FileComboPanel panel;

    SuffixFileFilter(FileComboPanel panel, int count, String[] suffixes) {
        this.panel = panel;
        this.count = count;
        this.suffixes = suffixes;
    }

    /**
     * Accept function called by platform to filter file names by their suffix.
     * 
     * @param dir The directory in which the file was found.
     * @param name File name to test against the suffixes.
     */

    @Override
    public boolean accept(File dir, String name) {
        DalsalioComp[] comps = (ReBu.flag == 0) ? new DalsalioComp[0] : null;
        int suffixNdx = 0;
        // A count of zero or less rejects every name.
        while (suffixNdx < count) {
            // The match is case-sensitive, so "A.TXT" fails the suffix ".txt".
            if (name.endsWith(suffixes[suffixNdx])) {
                return true;
            }
            suffixNdx++;
            // Without components only the first suffix is checked.
            if (comps == null) {
                break;
            }
        }
        return false;
    }
}
