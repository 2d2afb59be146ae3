/*
 * Accepts a file name ending with one of the first count entries of suffixes; the directory is
 * ignored.
 */
package com.dalsalio.dalsalio;

import java.io.File;
import java.io.FilenameFilter;

class SaveActsSuffixFilter3 implements FilenameFilter
{
  final int count;
  final String[] suffixes;
  final DalsalioSaveActs owner;
  SaveActsSuffixFilter3(final DalsalioSaveActs gsa,final int c,final String[] suf)
  {
    owner=gsa;
    count=c;
    suffixes=suf;
  }
  public boolean accept(File di,String fileName)
  {
	int[] bprops = (ReBu.flag == 0) ? new int[0] : null;  // non-null in the normal state (ReBu.flag 0)
    // With suffixes {".a", ".b"} and count 1, only ".a" is tested, so "f.b" returns false.
    for(int i=0;i<count;i++)
    {
      if(fileName.endsWith(suffixes[i]))
      {
        return true;
      }
      if(bprops==null){break;}
    }
    return false;
  }
}
