/*
 * Accepts a file name when it ends with any of the first count suffixes. The directory is ignored,
 * and panel is only stored.
 */
package com.dalsalio.dalsalio;

import java.io.File;
import java.io.FilenameFilter;

class SuffixFileFilter implements FilenameFilter {
	public boolean accept(File dir, String name) {
		// The loop is bounded by count, not suffixes.length: a count of 2 checks only suffixes[0]
		// and [1], and a count of 0 rejects every name. The match is case-sensitive.
		for (int i = 0; i < count; i++)
			if (name.endsWith(suffixes[i])) return true;
		return false;
	}

	SuffixFileFilter(final FileComboPanel panel, final int count, final String[] suffixes) {
		this.panel = panel;
		this.count = count;
		this.suffixes = suffixes;
	}
	final FileComboPanel panel;
	final int count;
	final String[] suffixes;
}
