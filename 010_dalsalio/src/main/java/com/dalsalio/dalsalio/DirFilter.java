package com.dalsalio.dalsalio;

import java.io.File;
import java.io.FilenameFilter;

/*
Filters a directory listing: ignored subdirectories and ignored file
types are rejected, then only files with a compared extension are kept.
*/
public final class DirFilter implements FilenameFilter {
	public final boolean CASE;

	public final DalsalioComp this_dalsalio;

	public DirFilter (boolean caseSensitive, DalsalioComp dalsalio)
	{ CASE = caseSensitive; this_dalsalio = dalsalio; }

	/**
	 * Directories skip the type checks below and are rejected only when their full path ends with
	 * an ignored entry.
	 */
	public boolean accept(File dir, String name) {
		/* first determine if this is a directory, and if so no more tests */
		if (dir != null) {
			File child = new File(dir,name);
			if ( (child != null) &&
			child.isDirectory() ) {
				if ( this_dalsalio.igno_Subs != null )
				{
					String base_name = child.getPath();
					int last = this_dalsalio.ignosub_list.length - 1;
					for ( int i = last; i >= 0; i-- ) {
						if ( CASE ) { if (base_name.endsWith(this_dalsalio.ignosub_list[i]))  return false; }
						else if (base_name.toLowerCase().endsWith(this_dalsalio.ignosub_list[i].toLowerCase())) return false;
					}
					return true; // dir not yet screened here for type (extension)
				 }
				else return true;	// dir not yet screened here for type (extension)
			}
		}
		/* Screen ignore_types */
		if ( ( this_dalsalio.igno_Typs != null ) && ( this_dalsalio.igno_Typs.length() > 1 ) ) {
			// Parsed once and cached on this_dalsalio; later changes to igno_Typs take effect only
			// after ignoTyp_extensions is cleared.
			if ( this_dalsalio.ignoTyp_extensions == null ) {  /* igno_Typs is not null */
				String str = this_dalsalio.igno_Typs;
				String[] sub_strings = new String[str.length()];
				int end = 0; int start = 0; int i = 0;
				while (end >= 0) {
					start = str.indexOf('.',end);
					if (start < 0) break;
					end = str.indexOf('.',start+1);
					// Cuts off the one separator character before the next dot, e.g. ".o,.a" gives
					// ".o" and ".a".
					if (end > 0) sub_strings[i] = str.substring(start,end-1);
					else sub_strings[i] = str.substring(start);
					i++;
				}
				this_dalsalio.ignoTyp_extensions = new String[i];
				for ( int j=0; j<i; j++ ) this_dalsalio.ignoTyp_extensions[j] = sub_strings[j];
			}
			String tmp_file = name;
			// Without CASE, both name and extension are upper-cased, so matching ignores case.
			if (!CASE) tmp_file = name.toUpperCase();
			int last = this_dalsalio.ignoTyp_extensions.length - 1;
			for ( int i = last; i >= 0; i-- ) {
				String filterExt = this_dalsalio.ignoTyp_extensions[i];
				if (!CASE) filterExt = this_dalsalio.ignoTyp_extensions[i].toUpperCase();
				if ( tmp_file.endsWith(filterExt) ) return false;
			}
		}  /* End of screen ignore_types */
		/* Screen compare_types */
		if ( this_dalsalio.dirFile_extensions == null ) return true;
		String tmp_file = name;
		if (!CASE) tmp_file = name.toUpperCase();
		int last = this_dalsalio.dirFile_extensions.length - 1;
		for ( int i = last; i >= 0; i-- ) {
			String filterExt = this_dalsalio.dirFile_extensions[i];
			if (!CASE) filterExt = this_dalsalio.dirFile_extensions[i].toUpperCase();

			if ( tmp_file.endsWith(filterExt) ) return true;
		}
		// A compare list that is non-empty but unmatched rejects the file; an empty list rejects
		// every file.
		return false;
	}
}
