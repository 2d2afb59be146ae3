package com.dalsalio.guiffybd;

import java.io.File;
import java.io.FilenameFilter;

/**
 * File name filter of the first file's AWT dialog: accepts names ending with one of the first n
 * extensions (each with its dot); "*" or ".*" accepts all.
 */
class FirstExtensionFilter implements FilenameFilter {

	private final int n;
	private final String[] extensions;

	FirstExtensionFilter(FileComboDialog dialog, int n, String[] extensions) {
		this.n = n;
		this.extensions = extensions;
	}

	public boolean accept(File dir, String name) {
		for (int i = 0; i < n; i++) {
			String ext = (extensions[i] == null) ? "" : extensions[i].trim();
			if (ext.equals("*") || ext.equals(".*") || name.toLowerCase().endsWith(ext.toLowerCase())) {
				return true;
			}
		}
		return false;
	}
}
