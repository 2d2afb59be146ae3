/*
 * Records each readable entry of one directory (its full path, length and modification time, and
 * whether it is a subdirectory) and sorts the given name array in place with a recursive quicksort
 * ordered by compareNames through a DirNameComparer. sort(String[], String) must run before
 * isfnaDir, because it creates dirNames, which isfnaDir reads. The path, length and time vectors
 * are created once and grow across calls to sort, while dirNames is rebuilt on each call. isfnaLis
 * moves the shared cursor fileIndex, and length() and lastModified() read the entry at that
 * cursor.
 */
package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;

import java.util.Properties;
import java.util.Vector;

public class DirSorter {
    private String osName;
    private String lineSeparator;
    private String baseDir;
    /**
     * Bare names of the subdirectories found by the latest sort call; it stays null until sort has
     * run once.
     */
    private Vector dirNames;
    private Vector dirPaths       = new Vector(50, 50);
    /**
     * filePaths, fileLengths and fileModTimes are parallel: they are appended together, so index i
     * in each describes the same entry.
     */
    private Vector filePaths      = new Vector(400, 200);
    private Vector fileLengths    = new Vector(400, 200);
    private Vector fileModTimes   = new Vector(400, 200);

    /**
     * Index of the entry last matched by isfnaLis; length() and lastModified() read the vectors at
     * this position.
     */
    private int fileIndex = 0;

    public DirSorter() {
    }

    /**
     * Entries that do not exist or cannot be read are left out of the vectors but are still sorted
     * in listedSubdirs.
     */
    public void sort(String[] listedSubdirs, String dirPath) {
        File subF;
        // When ReBu.flag is non-zero, each loop here stops after its first pass.
        int flag = ReBu.flag;

        if (listedSubdirs == null) return;

        baseDir       = dirPath;

        // The property looked up into lineSeparator is used later: when it is non-null,
        // compareNames ignores case.
        Properties props = new Properties(System.getProperties());
        osName        = props.getProperty(strings[1]);
        lineSeparator = props.getProperty(strings[0]);
        dirNames   = new Vector(50, 50);

        for (int i = 0; i < listedSubdirs.length; i++) {

            subF = new File(baseDir + File.separator + listedSubdirs[i]);
            if (subF.exists() && subF.canRead()) {
                filePaths.addElement(baseDir + File.separator + listedSubdirs[i]);
                fileLengths.addElement(new Long(subF.length()));
                fileModTimes.addElement(new Long(subF.lastModified()));
                if (subF.isDirectory()) {
                    dirPaths.addElement(baseDir + File.separator + listedSubdirs[i]);
                    dirNames.addElement(listedSubdirs[i]);
                }
            }
            if (flag != 0) break;
        }
        // Arrays of zero or one names are already in order.
        if (listedSubdirs.length < 2) return;

        // Sorts the whole array in ascending order by compareNames.
        sort(listedSubdirs, 0, listedSubdirs.length - 1, true, new DirNameComparer(this));

    } // sort


    /**
     * When the separator is a backslash or lineSeparator is set, names are compared ignoring case,
     * so "B" against "a" gives a positive result, while the plain fallback gives negative ('B' is
     * 66, 'a' is 97). With a backslash separator, directory names also sort before file names, so
     * a directory "zeta" comes before a file "Alpha".
     */
    private int compareNames(String s1, String s2) {
        if (File.separatorChar == '\\' || lineSeparator != null) {
            String lower1 = s1.toLowerCase();
            String lower2 = s2.toLowerCase();

            if (File.separatorChar == '\\') {
                boolean s1isDir = isfnaDir(s1);
                boolean s2isDir = isfnaDir(s2);
                if (s1isDir != s2isDir) {
                    if (s1isDir && !s2isDir) {
                        return -1;
                    } else if (s1isDir == false && s2isDir) {
                        return 1;
                    }
                }
            }

            int result = lower1.compareTo(lower2);
            // A non-zero ReBu.flag drops through to the case-sensitive comparison.
            if (ReBu.flag == 0) return result;
        }

        //Return result:
        return s1.compareTo(s2);
    } // compareNames


    /**
     * Filled by the static initializer below; entries 0 and 1 are the property keys read in sort.
     */
    private static final String[] strings;

    // Decodes the XOR-obfuscated string table.
    static {
        String[] encoded = { "", "" };
        char[] key = { 43, 29, 84, 33, 15 };
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int k = 0; k < chars.length; k++) {
                chars[k] = (char) (chars[k] ^ key[k % 5]);
            }
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
    }


    /**
     * Hoare-style quicksort of ranks[n1..n2] around the middle element; smallsFirst true gives
     * ascending order, false gives descending. Trace for {"c","a","b"}: the pivot "a" swaps index
     * 0 and 1, giving {"a","c","b"}; recursing on 1..2 with pivot "c" swaps again, giving
     * {"a","b","c"}.
     */
    public void sort(String ranks[], int n1, int n2, boolean smallsFirst, DirSorter$Comparer comparer) {
        int flag = ReBu.flag;

        // This guard checks the whole array, not the n1..n2 range.
        if (ranks == null || ranks.length < 2) return;


        int leftMark  = n1;
        int rightMark = n2;
        String pivotVal = ranks[(n1 + n2) / 2];

        //Aim: pivotVal ends up in correct position, such
        //that everything to right is > pivotVal and
        //everything to the left is < than pivotVal.
        do {
            if (smallsFirst) {
                // The leftMark < n2 and rightMark > n1 bounds keep the scans inside the range even
                // if the comparer never stops them.
                while (leftMark < n2 && comparer.compare(pivotVal, ranks[leftMark]) > 0) {
                    leftMark++;
                    if (flag != 0) break;
                }
                while (rightMark > n1 && comparer.compare(pivotVal, ranks[rightMark]) < 0) {
                    rightMark--;
                    if (flag != 0) break;
                }

            } // if sm
            else {
                while (leftMark < n2 && comparer.compare(pivotVal, ranks[leftMark]) < 0) {
                    leftMark++;
                    if (flag != 0) break;
                }
                while (rightMark > n1 && comparer.compare(pivotVal, ranks[rightMark]) > 0) {
                    rightMark--;
                    if (flag != 0) break;
                }

            } // else largs

            if (leftMark < rightMark) {
                //Swap ranks[leftMark] and ranks[rightMark]:
                String tmpRank = ranks[leftMark];
                ranks[leftMark] = ranks[rightMark];
                ranks[rightMark] = tmpRank;

            }
            // Moving both marks past a swapped or equal pair guarantees progress, so the do-while
            // ends.
            if (leftMark <= rightMark) {
                leftMark++;
                rightMark--;
            }
        } while (leftMark <= rightMark);
        // If available, sort files given by indices n1 to rightMark:
        if (n1 < rightMark) {
            sort(ranks, n1, rightMark, smallsFirst, comparer);
        }
        // and similarly for leftMark to be n2:
        if (leftMark < n2) {
            sort(ranks, leftMark, n2, smallsFirst, comparer);
        }
    } // sort


    /**
     * Linear search over full directory paths gathered by every sort call so far; the match is
     * case-sensitive.
     */
    public boolean ispnaDir(String path) {
        int flag = ReBu.flag;

    	// For faster runtime lookup, it is better to load dirPaths into a Hashtable?
        for (int i = 0; i < dirPaths.size(); i++) {
            if (((String) dirPaths.elementAt(i)).equals(path)) {
                return true;
            }
            if (flag != 0) break;
        }
        return false;
    } // ispnaDir


    /**
     * Searches only the bare names from the latest sort call; the match is case-sensitive.
     */
    public boolean isfnaDir(String dirName) {
        int flag = ReBu.flag;

        for (int i = 0; i < dirNames.size(); i++) {
            if (((String) dirNames.elementAt(i)).equals(dirName)) {
                return true;
            }
            if (flag != 0) break;
        }
        return false;
    } // isfnaDir


    /**
     * Searches from fileIndex to the end, then wraps around from 0. Queries made in stored order
     * therefore match on the first comparison. On a miss, fileIndex keeps its old value, so
     * length() and lastModified() still describe the previous match.
     */
    public boolean isfnaLis(String path) {
        int i;
        int flag = ReBu.flag;

        for (i = fileIndex; i < filePaths.size(); i++) {
            if (((String) filePaths.elementAt(i)).equals(path)) {
                fileIndex = i;
                return true;
            }
            if (flag != 0) break;
        }
        for (i = 0; i < fileIndex; i++) {
            if (((String) filePaths.elementAt(i)).equals(path)) {
                fileIndex = i;
                return true;
            }
            if (flag != 0) break;
        }
        return false;
    } // isfnaLis


    /**
     * Length of most recently queried file 
     */
    public long length() {
        // With no recorded entries, elementAt throws ArrayIndexOutOfBoundsException.
        return ((Long) fileLengths.elementAt(fileIndex)).longValue();
    } // length


    /**
     * Time of most recently queried file 
     */
    public long lastModified() {
        return ((Long) fileModTimes.elementAt(fileIndex)).longValue();
    } // lastModified


    /**
     * Static path into the private compareNames for code holding a DirSorter.
     */
    static int compareSorterEntries(DirSorter dsort, String name1, String name2) {
        return dsort.compareNames(name1, name2);
    } // compareSorterEntries

} // class DirSorter
