package com.dalsalio.dalsalio;

/* One distinct (normalized) line of text, a node of the sorted tree the
   compare engines build over both inputs */

class TextLine {

	String key;
	TextLine left, right;
	// 0 not seen yet, 1 first file only, 2 second file only, 3 once in each, 4 other
	int occurrence = 0;
	// line number in the first file
	int firstLine = 0;

	TextLine(String key) {
		this.key = key;
	}

	/* a line that occurs exactly once in each file */
	boolean isUnique() {
		return occurrence == 3;
	}

	String getText() {
		return key;
	}
}
