/*
 * Accepts a file name that ends with one of the first count suffixes. The panel reference is
 * stored but not read by accept.
 */
package com.dalsalio.dalsalio;

import java.io.File;
import java.io.FilenameFilter;

class SuffixFilenameFilter implements FilenameFilter {
	final int count;
	final String[] suffixes;
	final FileComboPanel panel;
	
	SuffixFilenameFilter( FileComboPanel p, int cnt, String[] strs ) {
		panel = p;
		count = cnt;
		suffixes = strs;
	}
	
	public boolean accept( File dir, String name ) {
		// Accepts names ending with one of the first count suffixes
		boolean stop = ReBu.stopAfterFirst();
		for ( int i = 0; i < count; i++ ) {
			if  ( name.endsWith( suffixes[i] ) )
				return true;
			// With stop true only suffixes[0] is tried.
			if  ( stop )
				break;
		}
		return false;
	}
}
