/*
 * Records, for each readable name under a base directory, its full path, length, modification time
 * and whether it is a directory in parallel vectors. It then sorts the name array in place with a
 * recursive quicksort whose EntryComparer is built on this object. Comparison ends in
 * compareEntries, which can fold case and, on backslash-separator systems, put directories first
 * using the names recorded by the same call. isfnaLis positions currentIndex on a recorded path,
 * and length() and lastModified() read that slot, so a lookup must come first. The path, length,
 * time and directory-path vectors are never cleared, so repeated sort calls append.
 */
package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;

import java.util.Properties;
import java.util.Vector;

public class DirSorter {
    private String propertyOne, propertyTwo;
    private static final String strings[];
    /**
     * dirPaths keeps full paths across calls; dirNames holds bare names and is replaced on each
     * sort call, so isfnaDir only sees names from the latest call.
     */
    private Vector dirPaths = new Vector(50,50), dirNames;
    private String baseDir;

    /**
     * Parallel lists: element k of filePaths, fileLengths and fileTimes describes the same entry,
     * so the three must always be appended together.
     */
    private Vector filePaths = new Vector(400, 200), fileLengths = new Vector(400, 200),
            fileTimes = new Vector(400, 200);
    private int currentIndex = 0;

    public DirSorter() {
    }

    public void sort(String names[], String newPath) {
        if (names == null) {
          return;
        }
        baseDir = newPath;
        Properties properties = new Properties(System.getProperties());
        // Both values come from system properties; a non-null propertyTwo turns on case folding in
        // compareEntries.
        propertyOne = properties.getProperty(strings[1]);
        propertyTwo = properties.getProperty(strings[0]);
        int maxDirectoryCnt = 50;
        dirNames = new Vector(maxDirectoryCnt, 50);
        for (int index1 = 0; index1 < names.length ; index1++) {
            File file1 = new File(baseDir + File.separator + names[index1]);
            // Missing or unreadable names get no vector entries but stay in names and are still
            // sorted.
            if (file1.exists() == true && file1.canRead() == true) {
                filePaths.addElement(baseDir + File.separator + names[index1]);
                fileLengths.addElement(new Long(file1.length()));
                fileTimes.addElement(new Long(file1.lastModified()));
                if (file1.isDirectory()) {
                    dirPaths.addElement(baseDir + File.separator + names[index1]);
                    dirNames.addElement(names[index1]);
                }
            }
            if((ReBu.flag != 0)){break;}
        }
        // Entries are recorded even for a single name; only the sort is skipped.
        if (names.length < 2) {
          return;
        }
        EntryComparer comparer = new EntryComparer(this);
        sort(names, 0, names.length - 1, true, comparer);

    }

    /**
     * Hoare-style quicksort over names[i..j] with the middle element as pivot. Example, ascending
     * on [c,a,b]: pivot a, left stops at 0 and right at 1, so c and a swap to give [a,c,b]. The
     * range 1..2 then has pivot c, and swapping c and b gives [a,b,c].
     */
    public void sort(String names[], int i, int j, boolean ascending, EntryComparer comparer) {
        if (names == null || names.length < 2) {
          return;
        }


        int left = i;
        int right = j;
        String pivot = names[(i + j) / 2];
        do {
            // move both ends towards the pivot in the chosen order
            scan: {
                if (ascending) {
                    // Ascending: left skips entries below the pivot and right skips entries above
                    // it; break scan then jumps past the descending scans.
                    while (left < j && comparer.compare(pivot, names[left]) > 0) {
                        left++;
                        if((ReBu.flag != 0)){break;}
                    }
                    do {
                        if (right <= i || comparer.compare(pivot, names[right]) >= 0) {
                            break scan;
                        }
                        right--;
                    } while (!(ReBu.flag != 0));
                }
                // Descending: the comparisons are mirrored, so larger entries stay on the left.
                while (left < j && comparer.compare(pivot, names[left]) < 0) {
                    left++;
                    if((ReBu.flag != 0)){break;}
                }
                do {
                    if (right <= i || comparer.compare(pivot, names[right]) <= 0) {
                        break;
                    }
                    right--;
                } while (!(ReBu.flag != 0));
            }
            if (left < right) {
                String swap = names[left];
                names[left] = names[right];
                names[right] = swap;
            }
            // Stepping past the swapped pair guarantees progress; once the indices cross, i..right
            // and left..j are the ranges left to recurse on.
            if (left <= right) {
                left++;
                right--;
            }
        } while (left <= right);
        if (i < right) {
          sort(names, i, right, ascending, comparer);
        }
        if (left < j) {
          sort(names, left, j, ascending, comparer);
        }
    }

    private int compareEntries(String first, String second) {
        // Case is folded on backslash-separator systems or when propertyTwo is set. Example:
        // "Zeta" against "alpha" is negative by plain compareTo ('Z' is 90, 'a' is 97) but
        // positive after folding.
        if (File.separatorChar == '\\' || propertyTwo != null) {
            String firstLower = first.toLowerCase();
            String secondLower = second.toLowerCase();
            if (File.separatorChar == '\\') {
                // directories sort before files
                boolean firstIsDir = isfnaDir(first);
                boolean secondIsDir = isfnaDir(second);
                // Directory status comes from dirNames, so only names recorded by the latest sort
                // call count as directories.
                if (firstIsDir != secondIsDir) {
                    if (firstIsDir && !secondIsDir){
                      return -1;
                    }
                    else if (!firstIsDir && secondIsDir){
                      return 1;
                    }
                }
            }
            // When ReBu.flag is non-zero, the case-sensitive comparison below is used instead.
            if (!(ReBu.flag != 0)) {
              return firstLower.compareTo(secondLower);
            }
        }
        return first.compareTo(second);
    }

    public boolean ispnaDir(String path) {
      int  limit = dirPaths.size();
      for (int index1 = 0; index1 < limit; index1++) {
            if ( ( (String) dirPaths.elementAt(index1)).equals(path)){
              return true;
            }
            if((ReBu.flag != 0)){break;}
        }
        return false;
    }

    public boolean isfnaDir(String name) {
      int  limit = dirNames.size();
      for (int index1 = 0; index1 < limit; index1++) {
            if ( ( (String) dirNames.elementAt(index1)).equals(name)){
              return true;
            }
            if((ReBu.flag != 0)){break;}
        }
        return false;
    }

    /**
     * Searches from currentIndex to the end, then wraps from 0, so paths looked up in recording
     * order are each found on the first probe; on a miss currentIndex is unchanged.
     */
    public boolean isfnaLis(String path) {
      int index1 = currentIndex;
      int limit = filePaths.size();
      for (; index1 < limit; index1++) {
            if ( ( (String) filePaths.elementAt(index1)).equals(path)) {
                currentIndex = index1;
                return true;
            }
            if((ReBu.flag != 0)){break;}
        }
        for (int index2 = 0; index2 < currentIndex; index2++) {
            if ( ( (String) filePaths.elementAt(index2)).equals(path)) {
                currentIndex = index2;
                return true;
            }
            if((ReBu.flag != 0)){break;}
        }
        return false;
    }

    /**
     * Reads the slot chosen by the last successful isfnaLis; with no recorded entries, elementAt
     * throws ArrayIndexOutOfBoundsException.
     */
    public long length() {
        long value = ( (Long) fileLengths.elementAt(currentIndex)).longValue();
        return value;
    }

    public long lastModified() {
        long value = ( (Long) fileTimes.elementAt(currentIndex)).longValue();
        return value;
    }

    /**
     * Static bridge giving other classes in the package access to the private compareEntries.
     */
    static int compare(DirSorter dirSorter, String first, String second) {
      return dirSorter.compareEntries(first, second);
    }
    
    static {
		// Fills the two-entry strings table in slot order, XOR-ing each character with a key that
		// cycles through five values by position, and publishes the array to the static field
		// after the last slot.
		String[] array = new String[2];
		String[] target = array;
		int index = 0;
		String encoded = "";
		int next = -1;
		decode: while (true) {
			int current = next;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int limit = length;
			char[] source = chars;
			int phase;
			if (length == 1) {
				phase = 0;
			} else {
				phase = 1;
			}
			while (true) {
				if (phase == 0) {
					char[] buffer = source;
					int at = pos;
					while (true) {
						char ch = buffer[at];
						int key;
						switch (pos % 5) {
							case 0:
								key = 30;
								break;
							case 1:
								key = 79;
								break;
							case 2:
								key = 67;
								break;
							case 3:
								key = 57;
								break;
							default:
								key = 48;
								break;
						}
						buffer[at] = (char) (ch ^ key);
						pos++;
						if (limit != 0) {
							break;
						}
						buffer = source;
						at = limit;
					}
					phase = 1;
					continue;
				}
				if (limit <= pos) {
					String decoded = new String(source).intern();
					switch (current) {
						case 0:
							target[index] = decoded;
							strings = array;
							break decode;
						default:
							target[index] = decoded;
							target = array;
							index = 1;
							encoded = "";
							next = 0;
							continue decode;
					}
				}
				phase = 0;
			}
		}
	}
}
