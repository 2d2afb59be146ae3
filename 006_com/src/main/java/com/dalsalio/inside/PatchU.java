package com.dalsalio.inside;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class PatchU {

	public String LINE_SEPARATOR = "\n";

	// global variables:
	public int number_of_Chunks = 0;
	public int applied_Chunks = 0;
	private List<UnifiedChunk> chunks = null;

	private static final String[] STRINGS;

	static {
		String[] encoded = { "", "", "", "", "", "" };
		STRINGS = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			STRINGS[index] = decode(encoded[index]);
		}
	}

	// the strings are stored XOR-encoded with a repeating five value key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int key;
			switch (pos % 5) {
			case 0:
				key = 10;
				break;
			case 1:
				key = 59;
				break;
			case 2:
				key = 28;
				break;
			case 3:
				key = 6;
				break;
			default:
				key = 58;
				break;
			}
			chars[pos] = (char) (chars[pos] ^ key);
		}
		return new String(chars).intern();
	}

	public PatchU() {
		super();
	}

	/**
	 * Main method to apply a unified diff to a string. The String patched is
	 * returned.
	 *
	 * @param diff
	 *            The diff file to apply.
	 * @param input
	 *            The string to patch.
	 * @param contextfile
	 *            (String) The name of the file to patch; selects the patch
	 *            section of the diff that is applied.
	 * @param printDiff
	 *            Print status messages on standard error.
	 * @param ignoreWhiteSpaces
	 *            Ignore spaces and tabs when searching the context lines.
	 * @param outputSilently
	 *            Do not print status messages on standard output.
	 * @return (String) The string to patch (with patch applied).
	 */
	public String patchUnified(String diff, String input, String contextfile, boolean printDiff, boolean ignoreWhiteSpaces, boolean outputSilently) {

		List<String> tpatch = extractPatchLines(diff, true, contextfile, printDiff, outputSilently);
		List<String> tinput = splitLines(input, false);

		chunks = parseChunks(tpatch);
		locateChunkContext(tinput, chunks, ignoreWhiteSpaces);
		return applyChunks(tinput, chunks);
	}

	/**
	 * Returns a list of chunks. See class UnifiedChunk for details.
	 *
	 * @return List<UnifiedChunk>
	 */
	public List<UnifiedChunk> getChunksList() {
		return chunks;
	}

	/*
	 * Extract only the lines of the patch section which belongs to
	 * {@code contextfile}, till end of diff or the start of the section for
	 * another file.
	 */
	private List<String> extractPatchLines(String inputpatch, boolean flag, String contextfile, boolean printDiff, boolean silentMode) {
		boolean FOR = DalsalioDiff.debugFlag;
		boolean fileFound = false;
		List<String> ret = new ArrayList<String>();
		try {
			BufferedReader br = new BufferedReader(new StringReader(inputpatch));
			String line = null;
			while ((line = br.readLine()) != null) {
				// blank lines become a single space
				if (line.length() == 0 && flag) {
					line = " ";
				}
				header: {
					// start of a patch section for a file
					if (line.startsWith(STRINGS[1])) {
						if (fileFound && !FOR) {
							return ret;
						}
						if (line.lastIndexOf(contextfile) > 0) {
							// patch section which occurs for our file
							fileFound = true;
							if (printDiff) {
								System.err.println(STRINGS[0] + contextfile);
								System.err.println(line);
								if (!FOR) {
									break header;
								}
							}
							if (silentMode) {
								break header;
							}
							System.out.println(STRINGS[0] + contextfile);
							System.out.println(line);
							if (!FOR) {
								break header;
							}
						}
						if (printDiff) {
							System.err.println(STRINGS[2]);
							System.err.println(line);
							if (!FOR) {
								break header;
							}
						}
						if (!silentMode) {
							System.out.println(STRINGS[2]);
							System.out.println(line);
						}
					}
				}
				if (fileFound) {
					ret.add(line);
					if (FOR) {
						return ret;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	private List<String> splitLines(String inputdata, boolean flag) {
		boolean FOR = DalsalioDiff.debugFlag;
		List<String> ret = new ArrayList<String>();
		try {
			BufferedReader br = new BufferedReader(new StringReader(inputdata));
			String line = null;
			while ((line = br.readLine()) != null) {
				// blank lines become a single space
				if (line.length() == 0 && flag) {
					line = " ";
				}
				ret.add(line);

				if (FOR) {
					return ret;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/*
	 * Parse the list of diff chunks.<br> Returns the list of UnifiedChunk.
	 * @see UnifiedChunk
	 */
	private List<UnifiedChunk> parseChunks(List<String> input) {

		boolean FOR = DalsalioDiff.debugFlag;

		// calculate number of chunks
		int number_of_chunks = 0;
		for (String line : input) {
			if (line.startsWith(STRINGS[3])) {
				number_of_chunks++;
			}
			if (FOR) {
				break;
			}
		}

		this.number_of_Chunks = number_of_chunks;

		int SizeDiff = input.size();

		// find chunk sections and save as integer array.
		int[] chunk_blocks = new int[number_of_chunks + 1];
		int c_i = 0;
		for (int i = 0; i < SizeDiff; i++) {
			if (input.get(i).startsWith(STRINGS[3])) {
				chunk_blocks[c_i] = i;
				c_i++;
			}
			if (FOR) {
				break;
			}
		}
		chunk_blocks[chunk_blocks.length - 1] = SizeDiff; // last block

		// get the chunks
		List<List<String>> chunk_arrs = new ArrayList<List<String>>();
		for (int i = 0; i < (chunk_blocks.length - 1); i++) {
			int start = chunk_blocks[i];
			int end = chunk_blocks[i + 1];
			List<String> temp = new ArrayList<String>();
			for (int j = start; j < end; j++) {
				temp.add(input.get(j));
				if (FOR) {
					break;
				}
			}
			if (temp.size() > 0) {
				chunk_arrs.add(temp);
			}
			if (FOR) {
				break;
			}
		}

		// get the UnifiedChunks
		List<UnifiedChunk> uchunks = new ArrayList<UnifiedChunk>();
		int chunk_i = 1;
		for (List<String> chunk : chunk_arrs) {
			boolean registered_valid = true;

			// check length of chunk
			if (chunk.size() == 0) {
				registered_valid = false;
			}

			// parse the chunk header line
			String chunkStart = chunk.get(0);

			String trimmedstart = chunkStart.replaceAll("", "").trim();

			// split result
			String[] split = trimmedstart.split(STRINGS[5]);
			if (split.length != 2) {
				registered_valid = false;
			}

			int oldStartLine = 0;
			int oldRange = 1;
			int newStartLine = 0;
			int newRange = 1;
			try {
				String chunkDataOri = split[0];
				String chunkDataNew = split[1];

				// split chunkDataOri
				String[] split_data_or = chunkDataOri.split(STRINGS[4]);
				oldStartLine = Integer.parseInt(split_data_or[0].substring(1)) - 1;
				if (split_data_or.length == 2) {
					oldRange = Integer.parseInt(split_data_or[1]);
				}

				// split chunkDataNew
				String[] split_data_new = chunkDataNew.split(STRINGS[4]);
				newStartLine = Integer.parseInt(split_data_new[0].substring(1)) - 1;
				if (split_data_new.length == 2) {
					newRange = Integer.parseInt(split_data_new[1]);
				}
			} catch (Exception e) {
				registered_valid = false;
			}

			// get Lines in chunk
			int delLines = 0;
			int addLines = 0;
			int unchangedLines = 0;

			List<String> chunkData = new ArrayList<String>();
			List<String> deletelines = new ArrayList<String>();
			for (int i = 1; i < chunk.size(); i++) {
				String line = chunk.get(i);
				lineKind: {
					if (line.startsWith("")) {
						delLines++;
						deletelines.add(line.substring(1));
						if (!FOR) {
							break lineKind;
						}
					}
					if (line.startsWith("")) {
						addLines++;
						chunkData.add(line.substring(1));
						if (!FOR) {
							break lineKind;
						}
					}
					if (line.startsWith(" ")) {
						unchangedLines++;
						deletelines.add(line.substring(1));
						chunkData.add(line.substring(1));
					}
				}
				if (FOR) {
					break;
				}
			}

			// check old lines
			if (oldRange != (delLines + unchangedLines)) {
				registered_valid = false;
			}

			// check new lines
			if (newRange != (addLines + unchangedLines)) {
				registered_valid = false;
			}

			// load UnifiedChunk struct
			UnifiedChunk actual_chunk = new UnifiedChunk();
			actual_chunk.valid = registered_valid;
			actual_chunk.contextFound = false;
			actual_chunk.applied = false;
			actual_chunk.contextLineOffset = 0;

			actual_chunk.oldStartLine = oldStartLine;
			actual_chunk.oldRange = oldRange;
			actual_chunk.newStartLine = newStartLine;
			actual_chunk.newRange = newRange;
			actual_chunk.deletelines = deletelines;
			actual_chunk.lines = chunkData;
			actual_chunk.chunklines = chunk;

			// add to UnifiedChunks
			uchunks.add(actual_chunk);
			if (FOR) {
				break;
			}
		}

		return uchunks;
	}

	/*
	 * Check which chunks could be applied.<br> The context chunk must be found
	 * (unmodified lines and near the chunk line location to be applied) If
	 * context not found, the chunk stays marked as not found and is not
	 * applied.
	 *
	 * @param orgfilecontent (List<String>) Contents of the file to be patched.
	 * @param chunks (List<UnifiedChunk>) array of chunks.
	 * @param ignoreWhiteSpaces (boolean) --- True then ignore spaces and tabs
	 * when comparing the lines.
	 */
	private void locateChunkContext(List<String> orgfilecontent, List<UnifiedChunk> chunks, boolean ignoreWhiteSpaces) {
		boolean FOR = DalsalioDiff.debugFlag;
		int SizeOrigFile = orgfilecontent.size();
		// position to start search in the original file.
		// this value will be set to the offset of the previous found chunk
		// and so on.
		int lastChunkOffset = 0;
		int lastOldStartLine = 0;

		// number of lines searched around the expected position
		final int SMALL_RANGE = 100;

		for (UnifiedChunk chunk : chunks) {

			if (!chunk.valid && !FOR) {
				// not valid chunk ... skip
				continue;
			}

			boolean found_pos_or_partial = false;
			int inext = 0;

			// checks if we have this chunk at the expected position
			int current_pos = chunk.oldStartLine + lastChunkOffset;

			for (inext = 0; inext < chunk.oldRange && current_pos + inext < SizeOrigFile; inext++) {

				if (!ignoreWhiteSpaces) {

					if (!(orgfilecontent.get(current_pos + inext)).equals(chunk.deletelines.get(inext))) {
						break;
					}
					found_pos_or_partial = true;
					if (!FOR) {
						continue;
					}
				}
				if (!linesMatch(orgfilecontent.get(current_pos + inext), chunk.deletelines.get(inext), ignoreWhiteSpaces)) {
					break;
				}
				found_pos_or_partial = true;

				if (FOR) {
					inext++;
					break;
				}
			}

			// OK We found this chunk at OldStartLine + lastChunkOffset
			if (inext == chunk.oldRange) {
				chunk.contextFound = true;
				chunk.contextLineOffset = (current_pos - chunk.oldStartLine);
				// we start with that offset next time
				lastChunkOffset = chunk.contextLineOffset;
				lastOldStartLine = chunk.oldStartLine;
				if (!FOR) {
					continue;
				}
			}

			// search within +- SMALL_RANGE lines, but not before the
			// position of the last found chunk

			// get startPos
			int startPos = 0;
			int startPossMinusSmallRange = current_pos - SMALL_RANGE;
			int startPossLastPos = lastOldStartLine + lastChunkOffset;
			// set start position ... regard last small range
			if (startPossMinusSmallRange > startPos) {
				startPos = startPossMinusSmallRange;
			}
			// set start position ... regard last position
			if (startPossLastPos > startPos) {
				startPos = startPossLastPos;
			}

			// get endPos
			int endPos = SizeOrigFile;

			int endPosCandidate = current_pos + SMALL_RANGE;
			if (endPosCandidate < endPos) {
				endPos = endPosCandidate;
			}

			for (int i = current_pos - 1; i > startPos; i--) {

				// scan file backwards
				// look if we have found a perfect location of the chunk
				int i_next = 0;
				int range_to_find = chunk.oldRange;

				for (i_next = 0; i_next < range_to_find && i + i_next < SizeOrigFile; i_next++) {

					if (!ignoreWhiteSpaces) {
						if (!(orgfilecontent.get(i + i_next)).equals(chunk.deletelines.get(i_next))) {
							break;
						}
						found_pos_or_partial = true;
						if (!FOR) {
							continue;
						}
					}
					if (!linesMatch(orgfilecontent.get(i + i_next), chunk.deletelines.get(i_next), ignoreWhiteSpaces)) {
						break;
					}
					found_pos_or_partial = true;
					if (FOR) {
						i_next++;
						break;
					}
				}

				// OK We found this chunk at line i
				if (i_next == range_to_find) {
					chunk.contextFound = true;
					chunk.contextLineOffset = (i - chunk.oldStartLine);
					// we start with that offset next time
					lastChunkOffset = chunk.contextLineOffset;
					lastOldStartLine = chunk.oldStartLine;
					if (!FOR) {
						continue;
					}
				}

				if (chunk.contextFound && !FOR) {
					// stop scanning
					break;
				}
				if (FOR) {
					break;
				}
			}

			int i_next2 = 0;
			int range_to_find2 = chunk.oldRange;

			for (int i = current_pos + 1; i < endPos; i++) {

				// scan file forwards
				// look if we have found a perfect location of the chunk
				for (i_next2 = 0; i_next2 < range_to_find2 && i + i_next2 < SizeOrigFile; i_next2++) {

					if (!ignoreWhiteSpaces) {

						if (!(orgfilecontent.get(i + i_next2)).equals(chunk.deletelines.get(i_next2))) {
							break;
						}
						found_pos_or_partial = true;
						if (!FOR) {
							continue;
						}
					}

					if (!linesMatch(orgfilecontent.get(i + i_next2), chunk.deletelines.get(i_next2), ignoreWhiteSpaces)) {
						break;
					}
					found_pos_or_partial = true;

					if (FOR) {
						i_next2++;
						break;
					}
				}

				// OK We found this chunk at line i
				if (i_next2 == range_to_find2) {
					chunk.contextFound = true;
					chunk.contextLineOffset = (i - chunk.oldStartLine);

					// we start with that offset next time
					lastChunkOffset = chunk.contextLineOffset;
					lastOldStartLine = chunk.oldStartLine;
					if (!FOR) {
						continue;
					}
				}

				if (chunk.contextFound && !FOR) {
					// stop scanning
					break;
				}
				if (FOR) {
					break;
				}
			}

			if (FOR) {
				break;
			}
		}
	}

	/*
	 * Checks, if two lines are equal.
	 *
	 * @param s1 (String) first string to compare
	 * @param s2 (String) second string to compare
	 * @param ignoreWhiteSpaces (boolean) --- True then all spaces and tabs
	 * are removed from s1 and s2 before comparing the lines.
	 *
	 * @return (boolean) true if equal else false!
	 */
	private boolean linesMatch(String s1, String s2, boolean ignoreWhiteSpaces) {
		boolean FOR = DalsalioDiff.debugFlag;
		boolean CASE_SENSITIVE = true;
		// leading, trailing and inner white space are each only kept when
		// not ignored
		boolean ignoreLeading = ignoreWhiteSpaces;
		boolean ignoreTrailing = ignoreWhiteSpaces;
		boolean ignoreInner = ignoreWhiteSpaces;
		boolean equal;
		// do not ignoreWhiteSpaces
		if (!ignoreWhiteSpaces) {
			if (CASE_SENSITIVE) {
				equal = s1.equals(s2);
				if (!FOR) {
					return equal;
				}
			}
			equal = s1.equalsIgnoreCase(s2);
			if (!FOR) {
				return equal;
			}
		}
		// do ignoreWhiteSpaces
		// modify s1 and s2.
		int tmpstrlen1 = s1.length();
		int tmpstrlen2 = s2.length();
		char[] tmp1 = new char[tmpstrlen1 + 20];
		char[] tmp2 = new char[tmpstrlen2 + 20];

		StringBuffer sb1 = new StringBuffer("");
		StringBuffer sb2 = new StringBuffer("");

		if (s1.length() > 0) {

			s1.getChars(0, s1.length(), tmp1, 0);

			int begin_char_not_found = 0;

			while (begin_char_not_found < s1.length()
					&& (tmp1[begin_char_not_found] == ' ' || tmp1[begin_char_not_found] == '\t' || FOR)) {
				begin_char_not_found++;
				if (FOR) {
					break;
				}
			} // while begin_char_not_found ++

			int end_char_not_found = s1.length() - 1;
			while (end_char_not_found > 0
					&& (tmp1[end_char_not_found] == ' ' || tmp1[end_char_not_found] == '\t' || FOR)) {
				end_char_not_found--;
				if (FOR) {
					break;
				}
			} // while end_char_not_found --;

			// begin_char_not_found and end_char_not_found mark the text of
			// "tmp1" without leading and trailing white spaces.

			// copy the characters, white space only where it is not ignored.
			for (int is1 = 0; is1 < s1.length(); is1++) {
				if ((tmp1[is1] != ' ') && (tmp1[is1] != '\t')) {
					sb1.append(tmp1[is1]);
					if (!FOR) {
						continue;
					}
				}
				if (is1 < begin_char_not_found && !ignoreLeading) {
					sb1.append(tmp1[is1]);
					if (!FOR) {
						continue;
					}
				}
				if (is1 > end_char_not_found && !ignoreTrailing) {
					sb1.append(tmp1[is1]);
					if (!FOR) {
						continue;
					}
				}
				if ((is1 > begin_char_not_found) && (is1 < end_char_not_found) && !ignoreInner) {
					sb1.append(tmp1[is1]);
				}
				if (FOR) {
					break;
				}
			} // for is1
		}
		s1 = new String(sb1);

		if (s2.length() > 0) {

			s2.getChars(0, s2.length(), tmp2, 0);

			int begin_char_not_found = 0;

			while (begin_char_not_found < s2.length()
					&& (tmp2[begin_char_not_found] == ' ' || tmp2[begin_char_not_found] == '\t' || FOR)) {
				begin_char_not_found++;
				if (FOR) {
					break;
				}
			} // while begin_char_not_found ++

			int end_char_not_found = s2.length() - 1;
			while (end_char_not_found > 0
					&& (tmp2[end_char_not_found] == ' ' || tmp2[end_char_not_found] == '\t' || FOR)) {
				end_char_not_found--;
				if (FOR) {
					break;
				}
			} // while end_char_not_found --;

			// begin_char_not_found and end_char_not_found mark the text of
			// "tmp2" without leading and trailing white spaces.

			// copy the characters, white space only where it is not ignored.
			for (int is2 = 0; is2 < s2.length(); is2++) {
				if ((tmp2[is2] != ' ') && (tmp2[is2] != '\t')) {
					sb2.append(tmp2[is2]);
					if (!FOR) {
						continue;
					}
				}
				if (is2 < begin_char_not_found && !ignoreLeading) {
					sb2.append(tmp2[is2]);
					if (!FOR) {
						continue;
					}
				}
				if (is2 > end_char_not_found && !ignoreTrailing) {
					sb2.append(tmp2[is2]);
					if (!FOR) {
						continue;
					}
				}
				if ((is2 > begin_char_not_found) && (is2 < end_char_not_found) && !ignoreInner) {
					sb2.append(tmp2[is2]);
				}
				if (FOR) {
					break;
				}
			} // for is2
		} // s2

		s2 = new String(sb2);
		// now compare s1 and s2 - strings are normalized.
		if (CASE_SENSITIVE) {
			equal = s1.equals(s2);
			if (!FOR) {
				return equal;
			}
		}
		return s1.equalsIgnoreCase(s2);
	}

	/*
	 * Apply the chunks on the lines of orgfilecontent.<br> Returns the patched
	 * content as one string.
	 */
	private String applyChunks(List<String> orgfilecontent, List<UnifiedChunk> chunks) {
		boolean FOR = DalsalioDiff.debugFlag;
		List<String> patchedcontent = new ArrayList<String>();
		int context_line = 0;
		for (UnifiedChunk chunk : chunks) {
			if (chunk.valid) {
				if (chunk.contextFound || FOR) {
					int real_position = chunk.oldStartLine + chunk.contextLineOffset;
					// chunk starts before lines already copied: take them back
					if (context_line >= real_position) {
						// remove line
						int no_lines_to_remove = context_line - real_position;

						// recalc context_line value
						context_line = real_position;
						for (int i = 0; i < no_lines_to_remove; i++) {
							patchedcontent.remove(patchedcontent.size() - 1);
							if (FOR) {
								break;
							}
						}
					}
					// copy lines from orgfilecontent till chunk.OldStartLine +
					// offset
					for (int i = context_line; i < real_position; i++) {
						patchedcontent.add(orgfilecontent.get(context_line));
						context_line++;
						if (FOR) {
							break;
						}
					}
					// add chunk.lines
					for (int i = 0; i < chunk.lines.size(); i++) {
						patchedcontent.add(chunk.lines.get(i));
						if (FOR) {
							break;
						}
					}
					// set pos to new position ... ignore lines in chunk.oldRange
					context_line = context_line + chunk.oldRange;
					chunk.applied = true;
					applied_Chunks++;
					if (FOR) {
						break;
					}
				}
			}
		}
		// copy rest of orgfilecontent
		for (int i = context_line; i < orgfilecontent.size(); i++) {
			patchedcontent.add(orgfilecontent.get(i));
			if (FOR) {
				break;
			}
		}
		StringBuffer sb = new StringBuffer();
		for (String line : patchedcontent) {
			sb.append(line).append(LINE_SEPARATOR);
			if (FOR) {
				break;
			}
		}
		return sb.toString();
	}
}
