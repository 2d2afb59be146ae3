/*
 * Sorts the lines of a diff listing read from a pipe into four lists of relative file names:
 * matching, deleted, added and changed. The first character of each line gives its kind, and the
 * name starts at column 35. The getters return the same lists that readDiffPipe fills.
 */
package com.dalsalio.inside;

import java.io.BufferedReader;
import java.io.PipedReader;
import java.util.LinkedList;
import java.util.List;

public class DalsalioFileTreeDiff {
	
	public static final int OK = 0;
	public static final int ERRORIS_EXCEPTION = 8;
	
	private List<String> matchingFiles = new LinkedList<String>();
	private List<String> deletedFiles = new LinkedList<String>();
	private List<String> addedFiles = new LinkedList<String>();
	private List<String> changedFiles = new LinkedList<String>();
	
	private static final String[] labels = {decode(""), decode("")};

	public DalsalioFileTreeDiff() {
	}

	// XOR-decodes an obfuscated string constant
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 3;
					break;
				case 1:
					key = 118;
					break;
				case 2:
					key = 98;
					break;
				case 3:
					key = 123;
					break;
				default:
					key = 122;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public int readDiffPipe(final PipedReader reader) {
		int flag = DalsalioDiff.debugMode;
		try {
			BufferedReader breader = new BufferedReader(reader);
			String line = null;
			while ((line = breader.readLine()) != null) {
				// Skips a line whose text from column 4 starts with the first label, but only when
				// debug mode is zero. A line shorter than 4 characters throws here and ends the
				// read with ERRORIS_EXCEPTION.
				if (line.substring(4).startsWith(labels[0]) && flag == 0)
					continue;

				String relFileName = line.substring(35);
				if (line.charAt(0) == ' ')
					matchingFiles.add(relFileName);
				if (line.charAt(0) == '<')
					deletedFiles.add(relFileName);
				if (line.charAt(0) == '>') {
					// A '>' name that matches an earlier '<' entry leaves the deleted list and is
					// counted as changed; in debug mode it is also added.
					int found = deletedFiles.indexOf(relFileName);
					if (found != -1) {
						deletedFiles.remove(found);
						changedFiles.add(relFileName);
						if (flag != 0)
							addedFiles.add(relFileName);
					} else
						addedFiles.add(relFileName);
				}
				// In debug mode the loop stops after the first line.
				if (flag != 0)
					break;
			}
		} catch (Exception e) {
			System.err.println(labels[1] + e.toString());
			return ERRORIS_EXCEPTION;
		}
		return OK;
	}

	public List<String> getMatchingFiles() {
		return matchingFiles;
	}

	public List<String> getDeletedFiles() {
		return deletedFiles;
	}

	public List<String> getAddedFiles() {
		return addedFiles;
	}

	public List<String> getChangedFiles() {
		return changedFiles;
	}



}
