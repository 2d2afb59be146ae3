/*
 * Accepts a name ending with any of the first count suffixes, checked in array order, and ignores
 * the directory.
 */
package com.dalsalio.dalsalio;

import java.io.File;
import java.io.FilenameFilter;

class OpenMergeSuffixFilter2 implements FilenameFilter
{
  final int count;
  final String[] suffixes;
  final DalsalioOpenMerge owner;
  OpenMergeSuffixFilter2(final DalsalioOpenMerge gom,final int c,final String[] suf)
  {
    owner=gom;
    count=c;
    suffixes=suf;
  }
  public boolean accept(final File dir,final String name)
  {
	int[] bprops = (ReBu.flag == 0) ? new int[0] : null;  // non-null in the normal state (ReBu.flag 0)
    // For "a.txt" with suffixes {".java", ".txt"} and count 2, i=0 fails and i=1 matches, so the
    // result is true.
    for(int i=0;i<count;i++)
    {
      if(name.endsWith(suffixes[i]))
      {
        return true;
      }
      if(bprops==null){break;}
    }
    return false;
  }
}
