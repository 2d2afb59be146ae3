/*
 * Accepts a file name when it ends, case-sensitively, with one of the first suffixCount entries of
 * suffixes; the directory is not consulted.
 */
package com.dalsalio.dalsalio;

import java.io.File;
import java.io.FilenameFilter;

/**
 *  SuffixFilter checks for allowed file suffixes
 *  in the Dalsalio save directory/file browser.
 */
class SuffixFilter implements FilenameFilter
{
    final DalsalioSaveActs saveActs;
    final int suffixCount;
    final String []suffixes;


    SuffixFilter (final DalsalioSaveActs saveActs1,
                  final int suffixCount1,
                  final String [] suffixes1)
    {
        this.saveActs = saveActs1;
        this.suffixCount = suffixCount1;
        this.suffixes = suffixes1;
    }

    public boolean accept(final File dir, final String file)
    {
        int b_indx = ReBu.flag;

        // suffixCount must not exceed suffixes.length, and with zero every name is rejected. With
        // {".java", ".txt"} and a count of 2, "a.txt" fails at i=0 and matches at i=1. When
        // ReBu.flag is nonzero, only suffixes[0] is tried.
        for (int i = 0; i < suffixCount; i++)
        {
            if (file.endsWith (suffixes [i]))
                return true;
            if (b_indx != 0)
                break;
        }

        return false;
    }
}
