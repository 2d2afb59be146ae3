/*
 * Decides which entries a directory listing keeps, using the link, directory, file-name and
 * extension settings read from a shared DalsalioDiff. accept may first reject entries whose
 * absolute and canonical paths differ. It then judges directories only against directory patterns,
 * and judges everything else against file patterns and then extensions, in that order. The parsed
 * extension list is cached on the shared diff on first use, so every filter built on that diff
 * reuses it. When DalsalioFrame reports a shared tag, each pattern loop tests only the final entry
 * of its array.
 */
package com.dalsalio.inside;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

class PatternFilenameFilter implements FilenameFilter
{
    /**
     * When false, name and pattern are both lower-cased before each comparison, or upper-cased for
     * extensions.
     */
    final boolean caseSensitive;
    /**
     * Supplies the patterns and include/exclude switches; its extensions array is written here on
     * first use.
     */
    final DalsalioDiff diff;

    PatternFilenameFilter(DalsalioDiff diff, boolean p_CaseSensitive)
    {
        this.diff = diff;
        this.caseSensitive = p_CaseSensitive;
    }

    @Override
    public boolean accept(File dir, String name)
    {
        // Read on every call; a non-null tag cuts each pattern loop below to one pass and changes
        // how extensions are split.
        String sharedTag = DalsalioFrame.getSharedTag();
        de.schlichtherle.io.File myZipFile;

        if (dir != null) {
            myZipFile = new de.schlichtherle.io.File(dir, name);
            if (myZipFile != null) {
                // Reject entries whose canonical path differs, e.g. links
                if (DalsalioDiff.excludesLinks(diff)) {
                    String absPathName = null;
                    String canPathName = null;
                    try {
                        absPathName = myZipFile.getAbsolutePath();
                        canPathName = myZipFile.getCanonicalPath();
                    }
                    catch(IOException uncle) {
                        // If either path could not be resolved it stays null, and the check below
                        // is skipped, so the entry is not rejected for that.
                        ;  // Ignore this, since we just want to check paths 
                    }
                    if(absPathName != null && canPathName != null && !absPathName.equals(canPathName) ) {
                        return false;
                    }
                }
                if (myZipFile.isDirectory()) {
                    // No directory filter keeps every directory; directories never reach the file
                    // or extension checks.
                    if (DalsalioDiff.getDirFilter(diff) == null) {
                        return true;
                    }
                    String path = myZipFile.getPath();
                    String subName = name;
                    // Scanned from the last pattern. For example *.svn rejects a name ending in
                    // .svn, build* rejects a name starting with build, and target rejects a
                    // directory whose full path ends with target.
                    for (int ii = diff.dirPatterns.length-1; ii >= 0; --ii) {
                        int at = diff.dirPatterns[ii].indexOf('*');
                        if (at==0) {
                            String pat = diff.dirPatterns[ii].substring(1);
                            if (caseSensitive) {
                                if (subName.endsWith(pat)) return false;
                            }
                            else {
                                if (subName.toLowerCase().endsWith(pat.toLowerCase())) return false;
                            }
                        }
                        if (at>0) {
                            String pat = diff.dirPatterns[ii].substring(0,at);
                            if (caseSensitive) {
                                if (subName.startsWith(pat)) return false;
                            }
                            else {
                                if (subName.toLowerCase().startsWith(pat.toLowerCase())) return false;
                            }
                            // Without a shared tag, a prefix pattern skips the whole-path check
                            // below.
                            if(sharedTag == null) continue;
                        }
                        if (caseSensitive) {
                            if (path.endsWith(diff.dirPatterns[ii])) return false;
                        }
                        else {
                            if (path.toLowerCase().endsWith(diff.dirPatterns[ii].toLowerCase())) return false;
                        }
                        if(sharedTag != null) {
                            break;
                        }
                    }
                    return true;
                }
            }
        }

        // A filter of length 0 or 1 is treated as absent, so no file-pattern check runs.
        if (DalsalioDiff.getFileFilter(diff) != null &&  DalsalioDiff.getFileFilter(diff).length() >1) {
            boolean atleastOneFile = false;
            
            String subName = name;
            // A leading star matches by suffix, a later star by the text before it. Patterns whose
            // star is not after the first character, or any pattern when a shared tag is set, are
            // also compared to the whole name.
            for (int i = diff.filePatterns.length-1; i >= 0; --i) {
               int at = diff.filePatterns[i].indexOf('*');
               if (at==0) {
                   String pat = diff.filePatterns[i].substring(1);
                   if (caseSensitive) {
                       if (subName.endsWith(pat)) {
                           // In exclude mode the first matching pattern rejects the name; in
                           // include mode a match is only recorded.
                           if (!DalsalioDiff.includesFiles(diff))  return false;
                           atleastOneFile = true;
                           if(sharedTag == null) {
                               break;
                           }
                       }
                   }
                   else {
                       if (subName.toLowerCase().endsWith(pat.toLowerCase()))  {
                           if (!DalsalioDiff.includesFiles(diff))  return false;
                           atleastOneFile = true;
                           if(sharedTag == null) {
                               break;
                           }
                       }
                    } 
               }
               if (at>0) {
                   String pat = diff.filePatterns[i].substring(0,at);
                   if (caseSensitive) {
                       if (subName.startsWith(pat)) {
                           if (!DalsalioDiff.includesFiles(diff))  return false;
                           atleastOneFile = true;
                           if(sharedTag == null) {
                               break;
                           }
                       }
                   }
                   else {
                       if (subName.toLowerCase().startsWith(pat.toLowerCase())) {
                           if (!DalsalioDiff.includesFiles(diff))  return false;
                           atleastOneFile = true;
                           if(sharedTag == null) {
                                break;
                           }
                       }
                   }
                    
               }
               if (at <= 0 || sharedTag != null) {
                   if (caseSensitive) {
                       if (subName.equals(diff.filePatterns[i])) {
                           if (!DalsalioDiff.includesFiles(diff))  return false;
                           atleastOneFile = true;
                           if(sharedTag == null) {
                               break;
                           }
                       }
                   }
                   else {
                       if (subName.toLowerCase().equals(diff.filePatterns[i].toLowerCase())) {
                           if (!DalsalioDiff.includesFiles(diff))  return false;
                           atleastOneFile = true;
                           if(sharedTag == null) {
                               break;
                           }
                       }
                   }
               }
               if(sharedTag != null) {
                   break;
               }
            }

            // In include mode a name that matched no pattern is rejected here.
            if (DalsalioDiff.includesFiles(diff) && !atleastOneFile)  return false;
        }

        if (DalsalioDiff.getExtensionFilter(diff) != null &&  DalsalioDiff.getExtensionFilter(diff).length() >1) {
            // Parsed only once per diff; later calls reuse the cached array even if the filter
            // string changes.
            if (diff.extensions == null) {
                String ze = DalsalioDiff.getExtensionFilter(diff);
                // Sized to the string length, an upper bound on how many entries can be found.
                String ex[] = new String[ze.length()];
                int from = 0;
                int si = 0;
                int ind = 0;
                // Each extension starts at a '.', the character before the next '.' is dropped
                while (true) {
                    // For example .java;.class gives ind 0 and subInd 6, so .java is taken, then
                    // .class from index 6 to the end. Text before the first dot is skipped, and a
                    // string with no dot becomes one entry.
                    ind = ze.indexOf('.',ind);
                    if (ind < 0) ind = 0;
                    int subInd = ze.indexOf('.',ind+1);
                    if (subInd > 0) {
                        ex[si] = ze.substring(ind,subInd-1);
                       // With a shared tag only one entry is made, holding everything from the
                       // first dot on.
                       if(sharedTag != null) {
                            ex[si] = ze.substring(ind);
                       }
                    }
                    else {
                        ex[si] = ze.substring(ind);
                    }
                    si++;
                    ind = subInd;
                    if(sharedTag != null) {
                        break;
                    }
                    else if(ind < 0) {
                        break;
                    }
                }
                // Trimmed copy holds only the si entries actually filled.
                diff.extensions = new String[si];
                for (int i = 0; i < si; ++i) {
                    diff.extensions[i] = ex[i];
                    if(sharedTag != null) break; 
                }
            }

            String s1 = name;
            if (!caseSensitive) s1 = name.toUpperCase();

            // The extension found first from the end of the list decides: the name is kept in
            // include mode and rejected in exclude mode.
            for (int i = diff.extensions.length-1; i >= 0; --i) {
                String exK = diff.extensions[i];
                if (!caseSensitive) exK = diff.extensions[i].toUpperCase();

                if (s1.endsWith(exK)) {
                    if (!DalsalioDiff.includesExtensions(diff)) return false;
                    else {
                        return true;
                    }
                }
               if(sharedTag != null) break;
            }
        }
        // Reached when nothing above decided. In extension include mode this means no extension
        // matched or no extension filter was set, so the name is rejected. In file include mode it
        // passed or skipped the file check and is kept.
        if (DalsalioDiff.includesFiles(diff) || DalsalioDiff.includesExtensions(diff)) {
            if(DalsalioDiff.includesExtensions(diff)) return false;
            return true;
        }

        // With neither include mode set, any entry not excluded above is kept.
        return true;
    }
}
