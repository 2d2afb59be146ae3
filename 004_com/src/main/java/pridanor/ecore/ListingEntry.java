/*
 * Parses one line of a text listing into a prefix character, a relative name, a directory flag, a
 * size, a date and a time. A line containing dirMarker counts as a directory, and only date and
 * time are read from the text after the marker. Otherwise size, date and time are the first
 * whitespace-separated tokens after the prefix. Each parse resets every field first, so no value
 * carries over from the previous line.
 */
package pridanor.ecore;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

class ListingEntry {

	final ExpTreeFactory factory;

	private String line;
	private String prefix;
	private String relName;
	private boolean dirFlag;
	private String size;
	private String date;
	private String time;

	/**
	 * A line that contains this marker is flagged as a directory entry.
	 */
	private static final String dirMarker;
	static {
		char[] _c = "".toCharArray();
		for (int _i = 0, _len = _c.length, _key = 43; _i < _len; _i++)
			_c[_i] ^= _key ^ (_i % 7 == 0 ? 3
					: _i % 7 == 1 ? 36 : _i % 7 == 2 ? 57
							: _i % 7 == 3 ? 29 : _i % 7 == 4 ? 7
									: _i % 7 == 5 ? 70 : 122);
		dirMarker = new String(_c).intern();
	}

	ListingEntry(ExpTreeFactory f) {
		factory = f;
		reset();
	}

	public String getPrefix() {
		return prefix;
	}

	public String getRelName() {
		return relName;
	}

	public boolean getDirFlag() {
		return dirFlag;
	}

	public String getSize() {
		return size;
	}

	public String getDate() {
		return date;
	}

	public String getTime() {
		return time;
	}

	/**
	 * Fields are set to empty strings rather than null, so the getters never return null, even
	 * before the first parse.
	 */
	private void reset() {
		line = "";
		prefix = "";
		relName = "";
		dirFlag = false;
		size = "";
		date = "";
		time = "";
	}

	private void parse(String line) {
		reset();
		this.line = line;
		// The line must hold at least one character; an empty line throws
		// StringIndexOutOfBoundsException here.
		this.prefix = line.substring(0, 1);
		int i = line.lastIndexOf("");
		i = line.indexOf(" ", i);
		this.relName = line.substring(i + 1);
		if (line.indexOf(dirMarker) != -1)
			dirFlag = true;
		else
			dirFlag = false;
		if (dirFlag) {
			// Skips five characters from the start of the marker before tokenizing the rest of the
			// line.
			String info = line.substring(line.indexOf(dirMarker) + 5).trim();
			StringTokenizer stok = new StringTokenizer(info);
			// Missing tokens are tolerated: tokens already read stay set and the remaining fields
			// stay empty.
			try {
				date = stok.nextToken();
				time = stok.nextToken();
			} catch (NoSuchElementException ex) {
			}
			return;
		}
		String info = line.substring(1).trim();
		StringTokenizer stok = new StringTokenizer(info);
		try {
			size = stok.nextToken();
			date = stok.nextToken();
			time = stok.nextToken();
		} catch (NoSuchElementException ex) {
		}
	}

	static void parseInto(ListingEntry listingEntry, String line) {
		listingEntry.parse(line);
	}

}
