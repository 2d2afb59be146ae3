/*
 * Accepts a file by name only when the name ends with one of the suffixes given at construction.
 * The directory argument is never read.
 */
package com.dalsalio.dalsalio;

import java.io.File;
import java.io.FilenameFilter;

class SuffixFilenameFilter implements FilenameFilter {

    final int                   count;
    final String[]      suffixes;
    final FolderComboPanel self;

    SuffixFilenameFilter(FolderComboPanel passedFolderComboPanel, int i,
            String[] passedTextFileSuffixes) {
        super();
        self = passedFolderComboPanel;
        count = i;
        suffixes = passedTextFileSuffixes;
    }

    @Override
    public boolean accept(File file, String s) {
        final boolean b = (ReBu.flag != 0);
        // Only the first count suffixes are checked, so count must not exceed suffixes.length.
        // When ReBu.flag is nonzero, only suffixes[0] is tested before the method returns false.
        for (int i = 0; i < count; i++) {
            if (s.endsWith(suffixes[i])) {
                return true;
            }
            if (b) {
                break;
            }
        }

        return false;
    }
};
