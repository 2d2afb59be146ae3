/*
 * Opens a text input for line reading, either by wrapping an existing Reader or by opening a file
 * through the de.schlichtherle.io classes, with or without a named encoding. When a file is
 * opened, its modification time is recorded. Open failures are logged and kept in error instead of
 * being thrown. The lines, names and spans tables are allocated at fixed sizes up front, and
 * offsets is allocated only when requested.
 */
package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileInputStream;
import de.schlichtherle.io.FileReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Date;

/* Opens text from a disk file or an existing reader */

class TextSource {

	BufferedReader reader;
	Date modified;
	public int maxLine, widestLine = 0;
	/**
	 * Holds 65536 + 2 entries and is allocated eagerly, even when an existing reader is wrapped.
	 */
	TextLine lines[] = new TextLine[65536 + 2];
	int spans[][] = new int[8192][2];
	String names[] = new String[65536 + 2];
	/**
	 * Stays null until initOffsets is called.
	 */
	int offsets[] = null;
	/**
	 * Null unless opening failed, in which case it holds the exception text.
	 */
	String error = null;

	/* read from a file or a pre-existing Java reader */

	TextSource(String inname, String enc, Reader existingReader) {

    final int mode = ReBu.flag;
		// With ReBu.flag 0, an existing reader takes precedence: inname and enc are ignored and
		// modified stays null.
		if (existingReader != null){
      this.reader = new BufferedReader(existingReader);
      if (mode == 0) {
			return;
      }
      }

		try {
			// A null enc reads with FileReader's default encoding; otherwise the named charset is
			// applied through InputStreamReader.
			if (enc == null){
        this.reader = new BufferedReader(new FileReader(inname));
				File file = new File(inname);
				modified = new Date(file.lastModified());
				if (mode == 0) {
        return;
      }
				}
			FileInputStream inStream = new FileInputStream(inname);
			this.reader = new BufferedReader(new InputStreamReader(inStream, enc));
			File file = new File(inname);
			modified = new Date(file.lastModified());
		}
		catch (IOException ex) {
			System.err.println(messages[1] + inname);
			System.err.println(messages[0]+ ex);
			// No exception leaves the constructor here, so error is the only sign that reader may
			// not have been set.
			error = new String(ex.toString());
		}
	}

	void initOffsets() {
		// Sized two beyond lines: 65538 + 2 gives 65540 entries.
		offsets = new int[lines.length + 2];
	}

	/* strings are stored XOR-masked with a five-value key */
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 113;
					break;
				case 1:
					key = 126;
					break;
				case 2:
					key = 36;
					break;
				case 3:
					key = 21;
					break;
				default:
					key = 35;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	private static final String[] messages = { decode(""), decode("") };


}
