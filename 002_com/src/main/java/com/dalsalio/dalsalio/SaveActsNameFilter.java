/*
 * Filename filter for DalsalioSaveActs that accepts a name ending in any of the first suffixCount
 * entries of suffixes; the directory argument plays no part.
 */
package com.dalsalio.dalsalio;

import java.io.File;
import java.io.FilenameFilter;

class SaveActsNameFilter implements FilenameFilter {

    final int suffixCount;
    final String[] suffixes;
    final DalsalioSaveActs owner;

    SaveActsNameFilter(DalsalioSaveActs owner, int suffixCount, String[] suffixes) {
        this.owner = owner;
        this.suffixCount = suffixCount;
        this.suffixes = suffixes;
    }

    /**
     *  Accepts names ending in one of the first suffixCount suffixes.
     */
    @Override
    public boolean accept(File dir, String name) {
        boolean _z = (ReBu.flag == 0);
        // suffixCount must not exceed suffixes.length; zero or less means nothing matches.
        // Matching is case-sensitive.
        for(int i=0;i<suffixCount;i++) {
            if(name.endsWith(suffixes[i]))  {
                return true;
            }
            if(!_z) return false;
        }
        return false;
    }
}
