package com.dalsalio.dalsalio;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

/**
 * Options are read through diff on every call, so edits take effect at once, except for the cached
 * extension list.
 */
class IgnoreFilter implements FilenameFilter {
// Filter to avoid elements that are specified 
// in the options' lists, known as 
// "Ignore Subfolders", "Ignore files" and "File Extensions".
// 
// Entries can start or end with an asterisk '*'.
// Null means "ignore none, no filtering".
	
	final DalsalioFolDiff diff;
	final boolean caseSensitive;
//========================================
	IgnoreFilter (DalsalioFolDiff dalsalioFolDiff, boolean confCaseSensitive) {
		diff = dalsalioFolDiff;
		caseSensitive = confCaseSensitive;
	}
	
//========================================
	@Override
	public boolean accept(File parentDir, String fileInParent) {
		int idx;
	// will return true, to allow it, 
	// if all filter conditions are passed.
		if (parentDir != null) {
		// With a null parentDir, the symlink and folder checks are skipped, but the name and
		// extension lists still apply.
		de.schlichtherle.io.File test = new de.schlichtherle.io.File(parentDir,fileInParent);
		if (null != test) { // it shouldn't be null
	// * * * try ignore symbolic links * * *
			if (DalsalioFolDiff.getOptions(diff).igno_syml) {
				// return false when paths differ  
				String absPath	= null;
				String canPath	= null;
				try {
					absPath	= test.getAbsolutePath();
					canPath	= test.getCanonicalPath();
				} catch (IOException e) {}
				// If the path cannot be resolved, the symlink check rejects nothing.
				if (absPath != null  &&  canPath != null) {
					if (! absPath.equals(canPath)) return false;
				}
			}
			// Folders always return from this block, so the file and extension lists never apply
			// to them.
			if (test.isDirectory()) {
				if (null == DalsalioFolDiff.getOptions(diff).igno_Subs) {
			// shortcut - accept an exceptionally quick one,
			// because no filter entries, subfolders all accepted.
					return true;
				}	
				String testPath = test.getPath();
		// filter entries for subfolders,
		// seem to start from any depth (not from parent dir)
				int fi = DalsalioFolDiff.getOptions(diff).ignosub_list.length -1;
		  // Entries are scanned from last to first, and the first match rejects the folder.
		  while (fi >= 0) {		
			idx = DalsalioFolDiff.getOptions(diff).ignosub_list[fi].indexOf('*');
			// An entry such as "*tmp" rejects folder names ending in "tmp".
			if (0 == DalsalioFolDiff.getOptions(diff).ignosub_list[fi].indexOf('*')) {
				// wildcard (*) at start of passed list entry
				String subdirIgnoreRegExEnd;
				subdirIgnoreRegExEnd = DalsalioFolDiff.getOptions(diff).ignosub_list[fi].substring(1);
				if (caseSensitive) {					
					if (fileInParent.endsWith(subdirIgnoreRegExEnd)) {
						return false;
					}
				} else {
				// case insensitive
					if (fileInParent.toLowerCase().endsWith(subdirIgnoreRegExEnd.toLowerCase())) {						return false;
					}
				}
			} // end endsWith filtering
		//---------------------------------
			if (idx > 0) {
				// wildcard (*) at end of passed list entry
				String subdirIgnoreRegExStart
					= DalsalioFolDiff.getOptions(diff).ignosub_list[fi].substring(0,idx);
				if (caseSensitive) {
					if (fileInParent.startsWith(subdirIgnoreRegExStart)) {
						return false;
					}
				} else {
				// case insensitive
					if (fileInParent.toLowerCase().startsWith(subdirIgnoreRegExStart.toLowerCase())) {						return false;
					}
				}
				
			} else {
				// compare the end of the whole path with the entry
				if (caseSensitive)
					{if (testPath.endsWith(DalsalioFolDiff.getOptions(diff).ignosub_list[fi])) return false;}
				else
					{if (testPath.toLowerCase().endsWith(DalsalioFolDiff.getOptions(diff).ignosub_list[fi].toLowerCase())) return false;}
			}
			fi--;
		}
				return true;	
			} // end isDirectory
		}
		}
			
			// A list of one character counts as empty.
			if (DalsalioFolDiff.getOptions(diff).igno_Fils != null  &&  DalsalioFolDiff.getOptions(diff).igno_Fils.length() > 1) {
		// if this option list is empty than try others
			boolean foundInp = false;
			int fi = DalsalioFolDiff.getOptions(diff).ignofil_list.length -1;
		  while (fi >= 0) {
			idx = DalsalioFolDiff.getOptions(diff).ignofil_list[fi].indexOf('*');
			if (0 == idx) {
				// wildcard (*) at the beginning.
				String ignorEntryEndRegEx = DalsalioFolDiff.getOptions(diff).ignofil_list[fi].substring(1);
				if (caseSensitive) {
					if (fileInParent.endsWith(ignorEntryEndRegEx)) 
					{
						// With iafe the list selects files instead of excluding them: a match goes
						// on to the extension check, and no match is rejected at the end of the
						// loop.
						if (DalsalioFolDiff.getOptions(diff).iafe) {
									foundInp = true;
									break;
						} else {
									return false;
						}
					} // matched one case sensitive pattern
				} else { // comparison is case insensitive
					if (fileInParent.toLowerCase().endsWith(ignorEntryEndRegEx.toLowerCase())) {
						if (DalsalioFolDiff.getOptions(diff).iafe) {
									foundInp = true;
									break;
						} else {
									return false;
						}
					} // matched one case insensitive pattern
				} // finished matching cases for 
			}
			if (idx > 0) {
				// wildcard (*) at the end
				String ignoreIt = DalsalioFolDiff.getOptions(diff).ignofil_list[fi].substring(0,idx);
				if (caseSensitive) {
					if (fileInParent.startsWith(ignoreIt)) {
						if (DalsalioFolDiff.getOptions(diff).iafe) {
							foundInp = true;
							break;
						} else {
							return false;
						}
					}				// matched one case sensitive pattern
				} else {
							// comparison is case insensitive
					if (fileInParent.toLowerCase().startsWith(ignoreIt.toLowerCase())) {
						if (DalsalioFolDiff.getOptions(diff).iafe) {
							foundInp = true;
							break;
						} else {
							return false;
						}
					} // ok, found (matched one case insensitive pattern)
				} // finished matching cases for 
			} else { // no trailing wildcard: compare the whole name
		  if (caseSensitive) {
			if (fileInParent.equals(DalsalioFolDiff.getOptions(diff).ignofil_list[fi])) {
						if (DalsalioFolDiff.getOptions(diff).iafe) {
							foundInp = true;
							break;
						} else {
							return false;
						}
			} // filEquals matched one case sensitive pattern
		  } else {
			// we have a case insensitive comparison here
			if (fileInParent.toLowerCase().equals(DalsalioFolDiff.getOptions(diff).ignofil_list[fi].toLowerCase())) {
						if (DalsalioFolDiff.getOptions(diff).iafe) {
							foundInp = true;
							break;
						} else {
							return false;
						}
			} // Case equal matched one case insensitive pattern
		  } // if ignore case
			}
			fi--;
		}
			if (DalsalioFolDiff.getOptions(diff).iafe && !foundInp) return false;
		} // if not empty igno_Fils
			
			if (DalsalioFolDiff.getOptions(diff).igno_Typs != null && DalsalioFolDiff.getOptions(diff).igno_Typs.length() > 1)  {
			// The list is built once and kept in the options, so later changes to igno_Typs are
			// ignored while it is not null.
			if (null == DalsalioFolDiff.getOptions(diff).ignotyp_list) {
				// split extensions to ignore into array
				String tmp = DalsalioFolDiff.getOptions(diff).igno_Typs;
				String tmpArr[] = new String[tmp.length()];
				int prePos = 0;
				int cntArr = 0;
				while (0 <= prePos) {
					// Each entry runs from one '.' to the next, minus the single separator before
					// it. For example, ".txt;.bak" gives ".txt" and ".bak".
					int posPut = tmp.indexOf('.',prePos);
					if (posPut < 0) break;
					prePos = tmp.indexOf('.', posPut+1);
					// drop the separator char in front of the next '.'
					if (prePos > 0) tmpArr[cntArr] = tmp.substring(posPut,prePos -1);
					else tmpArr[cntArr] = tmp.substring(posPut);
					cntArr++;
				}
				DalsalioFolDiff.getOptions(diff).ignotyp_list = new String [cntArr];
				for (int i = 0; i < cntArr; i++) {
					DalsalioFolDiff.getOptions(diff).ignotyp_list[i] = tmpArr[i];
				}
			}
			// After this, fileInParent is only used for the extension match.
			if (! caseSensitive) fileInParent = fileInParent.toUpperCase();
				int fi = DalsalioFolDiff.getOptions(diff).ignotyp_list.length -1;
		while (fi >= 0) {
			String ext = DalsalioFolDiff.getOptions(diff).ignotyp_list[fi];
			if (! caseSensitive) ext = DalsalioFolDiff.getOptions(diff).ignotyp_list[fi].toUpperCase();
			if (fileInParent.endsWith(ext)) {
				// With iate a matching extension keeps the file; without it the file is rejected.
				return DalsalioFolDiff.getOptions(diff).iate; 
			}
			fi--;
		}
		} // end if Ignore file-endings not null.
		// A file matching no extension passes unless iate makes the extension list an include
		// list.
		if (! DalsalioFolDiff.getOptions(diff).iafe && ! DalsalioFolDiff.getOptions(diff).iate) return true;
		if (DalsalioFolDiff.getOptions(diff).iate) return false;
		return true;
  } // end filter
} // class IgnoreFilter
