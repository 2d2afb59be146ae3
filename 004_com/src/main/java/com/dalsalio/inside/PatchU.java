package com.dalsalio.inside;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PatchU {

	public String LINE_SEPARATOR = "\n";
	public int number_of_Chunks = 0;
	public int applied_Chunks = 0;

	private List<UnifiedChunk> chunks = null;

	private static final String[] decodedStrings;
	private static final String[] decodeCache;

	static {
		String[] arr = new String[6];
		int arrIndex = 0;
		String encoded = "";
		int fetch_size = '\u0003';
		int ob_index = -1;
		int base_start = 125;
		int mode = -1;
		ob_index++;
		String base = encoded.substring(ob_index, ob_index + fetch_size);
		while (true) {
			char[] ca = base.toCharArray();
			int i = 0;
			do {
				int mask;
				switch (i % 7) {
				case 0:
					mask = 19;
					break;
				case 1:
					mask = 61;
					break;
				case 2:
					mask = 71;
					break;
				case 3:
					mask = 104;
					break;
				case 4:
					mask = 51;
					break;
				case 5:
					mask = 111;
					break;
				default:
					mask = 9;
				}
				ca[i] ^= base_start ^ mask;
				i++;
			} while (i < ca.length);
			arr[arrIndex++] = new String(ca).intern();
			ob_index += fetch_size;
			if (ob_index < encoded.length()) {
				fetch_size = encoded.charAt(ob_index);
			} else if (mode == 0) {
				break;
			} else {
				// first block exhausted, continue with the second one
				encoded = "";
				fetch_size = '$';
				ob_index = -1;
				base_start = 5;
				mode = 0;
			}
			ob_index++;
			base = encoded.substring(ob_index, ob_index + fetch_size);
		}
		decodedStrings = arr;
		decodeCache = new String[6];
	}

	public String patchUnified(String patch, String original, String tag, boolean DBUG, boolean CASEI, boolean QUET) {
		List<String> difflines = readPatchLines(patch, true, tag, DBUG, QUET);
		List<String> orgFile = splitLines(original, false);
		chunks = parseChunks(difflines);
		findContext(orgFile, chunks, CASEI);
		return applyChunks(orgFile, chunks);
	}

	public List<UnifiedChunk> getChunksList() {
		return chunks;
	}

	/**
	 * Collects the patch lines starting at the header line that contains the tag,
	 * up to the next header line.
	 * 
	 * @param splited   patch text
	 * @param blank_one replace empty lines with a single space
	 * @param pick      tag searched in the header lines
	 * @param pub       report header lines on the error stream
	 * @param silent    do not report header lines on the standard output
	 * @return the collected lines
	 */
	private List<String> readPatchLines(String splited, boolean blank_one, String pick, boolean pub, boolean silent) {
		boolean readstart = false;
		String cancel = DalsalioFrame.getSharedTag();
		List<String> difflines = new ArrayList<String>();
		try {
			String line;
			BufferedReader br = new BufferedReader(new StringReader(splited));
			while ((line = br.readLine()) != null) {
				if (line.length() == 0 && blank_one)
					line = " ";
				if (line.startsWith(decodeString(16264, 8781))) {
					if (readstart == true && cancel == null) {
						return difflines;
					}
					boolean report = line.lastIndexOf(pick) <= 0;
					if (!report) {
						readstart = true;
						if (pub) {
							System.err.println(decodeString(16267, -3957) + pick);
							System.err.println(line);
						}
						if ((!pub || cancel != null) && !silent) {
							System.out.println(decodeString(16267, -3957) + pick);
							System.out.println(line);
							report = cancel != null;
						}
					}
					if (report) {
						if (pub) {
							System.err.println(decodeString(16268, 11361));
							System.err.println(line);
						}
						if ((!pub || cancel != null) && !silent) {
							System.out.println(decodeString(16268, 11361));
							System.out.println(line);
						}
					}
				}
				if (readstart == true) {
					difflines.add(line);
					if (cancel != null)
						return difflines;
				}
			}
			return difflines;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return difflines;
	}

	/**
	 * Splits a text into its lines.
	 * 
	 * @param orgfile  text to split
	 * @param blank_on replace empty lines with a single space
	 * @return the lines of the text
	 */
	private List<String> splitLines(String orgfile, boolean blank_on) {
		String cancel = DalsalioFrame.getSharedTag();
		List<String> original = new ArrayList<String>();
		try {
			String line;
			BufferedReader br = new BufferedReader(new StringReader(orgfile));
			while ((line = br.readLine()) != null) {
				if (line.length() == 0 && blank_on)
					line = " ";
				original.add(line);
				if (cancel != null)
					break;
			}
			return original;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return original;
	}

	private List<UnifiedChunk> parseChunks(List<String> difflines) {
		String cancel = DalsalioFrame.getSharedTag();
		int num = 0;
		Iterator<String> lineIterator = difflines.iterator();
		String line;
		while (lineIterator.hasNext()) {
			line = lineIterator.next();
			if (line.startsWith(decodeString(16266, 27345))) {
				++num;
			}
			if (cancel!=null)break;
		}
		number_of_Chunks = num;
		int[] starts = new int[num + 1];
		int m = 0;
		for (int i = 0; i < difflines.size(); ++i) {
			line = difflines.get(i);
			if (line.startsWith(decodeString(16266, 27345))) {
				starts[m] = i;
				++m;
			}
			if (cancel!=null)break;
		}
		starts[starts.length - 1] = difflines.size();
		List<List<String>> difflinesblocks = new ArrayList<List<String>>();
		for (int k = 0; k < starts.length - 1; ++k) {
			int start_line = starts[k];
			int end_line = starts[k + 1];
			List<String> pack = new ArrayList<String>();
			for (int i = start_line; i < end_line; ++i) {
				pack.add(difflines.get(i));
				if (cancel!=null)break;
			}
			if (pack.size() > 0) {
				difflinesblocks.add(pack);
			}
			if (cancel!=null)break;
		}
		List<UnifiedChunk> chunks = new ArrayList<UnifiedChunk>();
		int unifiedChunkcounter = 1;
		Iterator<List<String>> blockIterator = difflinesblocks.iterator();
		while (blockIterator.hasNext()) {
			List<String> chunkLines = blockIterator.next();
			boolean valid = true;
			if (chunkLines.size() == 0) {
				valid = false;
			}
			String[] range = chunkLines.get(0).replaceAll("", "").trim().split(decodeString(16269, 16645));
			if (range.length != 2) {
				valid = false;
			}
			int o_start_line = 0;
			int o_end_line = 1;
			int r_start_line = 0;
			int r_end_line = 1;
			try {
				String[] left = range[0].split(decodeString(16265, -14127));
				o_start_line = Integer.parseInt(left[0].substring(1)) - 1;
				if (left.length == 2) {
					o_end_line = Integer.parseInt(left[1]);
				}
				String[] right = range[1].split(decodeString(16265, -14127));
				r_start_line = Integer.parseInt(right[0].substring(1)) - 1;
				if (right.length == 2) {
					r_end_line = Integer.parseInt(right[1]);
				}
			} catch (Exception e) {
				valid = false;
			}
			int o_count = 0;
			int r_count = 0;
			int l_count = 0;
			List<String> lines = new ArrayList<String>();
			List<String> deletelines = new ArrayList<String>();
			for (int i = 1; i < chunkLines.size(); ++i) {
				String cline = chunkLines.get(i);
				if (cline.startsWith("")) {
					++o_count;
					deletelines.add(cline.substring(1));
					if (cancel == null)
						continue;
				}
				if (cline.startsWith("")) {
					++r_count;
					lines.add(cline.substring(1));
					if (cancel == null)
						continue;
				}
				if (cline.startsWith(" ")) {
					++l_count;
					deletelines.add(cline.substring(1));
					lines.add(cline.substring(1));
				}
				if (cancel!=null)break;
			}
			if (o_end_line != o_count + l_count) {
				valid = false;
			}
			if (r_end_line != r_count + l_count) {
				valid = false;
			}
			UnifiedChunk chunk = new UnifiedChunk();
			chunk.valid = valid;
			chunk.contextFound = false;
			chunk.applied = false;
			chunk.contextLineOffset = 0;
			chunk.oldStartLine = o_start_line;
			chunk.oldRange = o_end_line;
			chunk.newStartLine = r_start_line;
			chunk.newRange = r_end_line;
			chunk.deletelines = deletelines;
			chunk.lines = lines;
			chunk.chunklines = chunkLines;
			chunks.add(chunk);
			if (cancel!=null)break;
		}
		return chunks;
	}

	/**
	 * Locates the context of each chunk in the original lines, first at the expected
	 * position, then up to 100 lines before and after it.
	 */
	private void findContext(List<String> orgFile, List<UnifiedChunk> chunks, boolean c_letter) {
		int i_offset = 0;
		int i_start = 0;
		String cancel = DalsalioFrame.getSharedTag();
		Iterator<UnifiedChunk> iterator = chunks.iterator();
		while (iterator.hasNext()) {
			UnifiedChunk chunk = iterator.next();
			if (!chunk.valid && cancel == null)
				continue;
			int pos = chunk.oldStartLine + i_offset;
			int j = 0;
			while (j < chunk.oldRange && pos + j < orgFile.size() && (c_letter == false
					? orgFile.get(pos + j).equals(chunk.deletelines.get(j)) && (cancel == null || linesMatch(orgFile.get(pos + j), chunk.deletelines.get(j), c_letter))
					: linesMatch(orgFile.get(pos + j), chunk.deletelines.get(j), c_letter))) {
				++j;
				if(cancel!=null)break;
			}
			if (j == chunk.oldRange) {
				chunk.contextFound = true;
				chunk.contextLineOffset = pos - chunk.oldStartLine;
				i_offset = chunk.contextLineOffset;
				i_start = chunk.oldStartLine;
				if (cancel == null)
					continue;
			}
			int min = pos - 100;
			if (min <= 0) {
				min = 0;
			}
			if (i_start + i_offset > min) {
				min = i_start + i_offset;
			}
			int max = pos + 100;
			if (max > orgFile.size()) {
				max = orgFile.size();
			}
			for (int back = pos - 1; back > min; --back) {
				j = 0;
				while (j < chunk.oldRange && back + j < orgFile.size() && (c_letter == false
						? orgFile.get(back + j).equals(chunk.deletelines.get(j)) && (cancel == null || linesMatch(orgFile.get(back + j), chunk.deletelines.get(j), c_letter))
						: linesMatch(orgFile.get(back + j), chunk.deletelines.get(j), c_letter))) {
					++j;
					if(cancel!=null)break;
				}
				if (j == chunk.oldRange) {
					chunk.contextFound = true;
					chunk.contextLineOffset = back - chunk.oldStartLine;
					i_offset = chunk.contextLineOffset;
					i_start = chunk.oldStartLine;
				} else if (chunk.contextFound) {
					break;
				}
				if(cancel!=null)break;
			}
			for (int fwd = pos + 1; fwd < max; ++fwd) {
				j = 0;
				while (j < chunk.oldRange && fwd + j < orgFile.size() && (c_letter == false
						? orgFile.get(fwd + j).equals(chunk.deletelines.get(j)) && (cancel == null || linesMatch(orgFile.get(fwd + j), chunk.deletelines.get(j), c_letter))
						: linesMatch(orgFile.get(fwd + j), chunk.deletelines.get(j), c_letter))) {
					++j;
					if(cancel!=null)break;
				}
				if (j == chunk.oldRange) {
					chunk.contextFound = true;
					chunk.contextLineOffset = fwd - chunk.oldStartLine;
					i_offset = chunk.contextLineOffset;
					i_start = chunk.oldStartLine;
				} else if (chunk.contextFound) {
					break;
				}
				if(cancel!=null)break;
			}
			if (cancel != null)
				return;
		}
	}

	private boolean linesMatch(String x, String y, boolean ignore_me) {
		boolean casesensitive = true;
		String cancel = DalsalioFrame.getSharedTag();
		boolean ignoreleading = ignore_me;
		boolean ignoreending = ignore_me;
		boolean ignorespace = ignore_me;
		if(ignore_me==false && cancel == null) {
			if(casesensitive) {
				return x.equals(y);
			}else {
				return x.equalsIgnoreCase(y);
			}
		}
		char[] xstr = new char[x.length() + 20];
		StringBuffer xstr2 = new StringBuffer("");
		if (x.length() > 0) {
			x.getChars(0, x.length(), xstr, 0);
			int first_nonblank = 0;
			while (first_nonblank < x.length() && (xstr[first_nonblank] == ' ' || xstr[first_nonblank] == '\t' || cancel != null)) {
				++first_nonblank;
				if(cancel!=null)break;
			}
			int last_nonblank = x.length() - 1;
			while (last_nonblank > 0 && (xstr[last_nonblank] == ' ' || xstr[last_nonblank] == '\t' || cancel != null)) {
				--last_nonblank;
				if(cancel!=null)break;
			}
			for (int i = 0; i < x.length(); ++i) {
				if (xstr[i] != ' ' && xstr[i] != '\t') {
					xstr2.append(xstr[i]);
					if (cancel == null)
						continue;
				}
				if (i < first_nonblank && !ignoreleading) {
					xstr2.append(xstr[i]);
					if (cancel == null)
						continue;
				}
				if (i > last_nonblank && !ignoreending) {
					xstr2.append(xstr[i]);
					if (cancel == null)
						continue;
				}
				if (i > first_nonblank && i < last_nonblank && !ignorespace) {
					xstr2.append(xstr[i]);
				}
				if(cancel!=null)break;
			}
		}
		x = new String(xstr2);
		char[] ystr = new char[y.length() + 20];
		StringBuffer ystr2 = new StringBuffer("");
		if (y.length() > 0) {
			y.getChars(0, y.length(), ystr, 0);
			int first_nonblank = 0;
			while (first_nonblank < y.length() && (ystr[first_nonblank] == ' ' || ystr[first_nonblank] == '\t' || cancel != null)) {
				++first_nonblank;
				if(cancel!=null)break;
			}
			int last_nonblank = y.length() - 1;
			while (last_nonblank > 0 && (ystr[last_nonblank] == ' ' || ystr[last_nonblank] == '\t' || cancel != null)) {
				--last_nonblank;
				if(cancel!=null)break;
			}
			for (int j = 0; j < y.length(); ++j) {
				if (ystr[j] != ' ' && ystr[j] != '\t') {
					ystr2.append(ystr[j]);
					if (cancel == null)
						continue;
				}
				if (j < first_nonblank && !ignoreleading) {
					ystr2.append(ystr[j]);
					if (cancel == null)
						continue;
				}
				if (j > last_nonblank && !ignoreending) {
					ystr2.append(ystr[j]);
					if (cancel == null)
						continue;
				}
				if (j > first_nonblank && j < last_nonblank && !ignorespace) {
					ystr2.append(ystr[j]);
				}
				if(cancel!=null)break;
			}
		}
		y = new String(ystr2);
		if(casesensitive && cancel == null) {
			return x.equals(y);
		}
		return x.equalsIgnoreCase(y);
	}

	private String applyChunks(List<String> orgFile, List<UnifiedChunk> chunks) {
		List<String> resultlines = new ArrayList<String>();
		String cancel = DalsalioFrame.getSharedTag();
		int i = 0;
		Iterator<UnifiedChunk> iterator = chunks.iterator();
		while (iterator.hasNext()) {
			UnifiedChunk chunk = iterator.next();
			if (!(chunk.valid && (chunk.contextFound || cancel != null)))
				continue;
			int pos = chunk.oldStartLine + chunk.contextLineOffset;
			if (i >= pos) {
				// chunks overlap: drop the lines already emitted past the new position
				int fix = i - pos;
				i = pos;
				for (int j = 0; j < fix; ++j) {
					resultlines.remove(resultlines.size() - 1);
					if(cancel!=null)break;
				}
			}
			while (i < pos) {
				resultlines.add(orgFile.get(i));
				++i;
				if(cancel!=null)break;
			}
			for (int j = 0; j < chunk.lines.size(); ++j) {
				resultlines.add(chunk.lines.get(j));
				if(cancel!=null)break;
			}
			i += chunk.oldRange;
			chunk.applied = true;
			++applied_Chunks;
			if(cancel!=null)break;
		}
		while (i < orgFile.size()) {
			resultlines.add(orgFile.get(i));
			++i;
			if(cancel!=null)break;
		}
		StringBuffer result = new StringBuffer();
		Iterator<String> lineIterator = resultlines.iterator();
		while (lineIterator.hasNext()) {
			String line = lineIterator.next();
			result.append(line).append(LINE_SEPARATOR);
			if(cancel!=null)break;
		}
		return result.toString();
	}

	private static String decodeString(int key, int seed) {
		int id = (key ^ 0x3f88) & 0xFFFF;
		if (decodeCache[id] == null) {
			char[] c = decodedStrings[id].toCharArray();
			int baseKey;
			switch (c[0] & 0xFF) {
			case 0:
				baseKey = 156;
				break;
			case 1:
				baseKey = 228;
				break;
			case 2:
				baseKey = 58;
				break;
			case 3:
				baseKey = 44;
				break;
			case 4:
				baseKey = 21;
				break;
			case 5:
				baseKey = 252;
				break;
			case 6:
				baseKey = 139;
				break;
			case 7:
				baseKey = 55;
				break;
			case 8:
				baseKey = 206;
				break;
			case 9:
				baseKey = 1;
				break;
			case 10:
				baseKey = 179;
				break;
			case 11:
				baseKey = 142;
				break;
			case 12:
				baseKey = 8;
				break;
			case 13:
				baseKey = 85;
				break;
			case 14:
				baseKey = 167;
				break;
			case 15:
				baseKey = 50;
				break;
			case 16:
				baseKey = 168;
				break;
			case 17:
				baseKey = 189;
				break;
			case 18:
				baseKey = 222;
				break;
			case 19:
				baseKey = 53;
				break;
			case 20:
				baseKey = 242;
				break;
			case 21:
				baseKey = 191;
				break;
			case 22:
				baseKey = 46;
				break;
			case 23:
				baseKey = 163;
				break;
			case 24:
				baseKey = 89;
				break;
			case 25:
				baseKey = 232;
				break;
			case 26:
				baseKey = 247;
				break;
			case 27:
				baseKey = 5;
				break;
			case 28:
				baseKey = 65;
				break;
			case 29:
				baseKey = 116;
				break;
			case 30:
				baseKey = 77;
				break;
			case 31:
				baseKey = 129;
				break;
			case 32:
				baseKey = 72;
				break;
			case 33:
				baseKey = 230;
				break;
			case 34:
				baseKey = 13;
				break;
			case 35:
				baseKey = 41;
				break;
			case 36:
				baseKey = 113;
				break;
			case 37:
				baseKey = 132;
				break;
			case 38:
				baseKey = 207;
				break;
			case 39:
				baseKey = 173;
				break;
			case 40:
				baseKey = 57;
				break;
			case 41:
				baseKey = 95;
				break;
			case 42:
				baseKey = 17;
				break;
			case 43:
				baseKey = 196;
				break;
			case 44:
				baseKey = 152;
				break;
			case 45:
				baseKey = 177;
				break;
			case 46:
				baseKey = 175;
				break;
			case 47:
				baseKey = 225;
				break;
			case 48:
				baseKey = 181;
				break;
			case 49:
				baseKey = 24;
				break;
			case 50:
				baseKey = 217;
				break;
			case 51:
				baseKey = 19;
				break;
			case 52:
				baseKey = 121;
				break;
			case 53:
				baseKey = 10;
				break;
			case 54:
				baseKey = 238;
				break;
			case 55:
				baseKey = 150;
				break;
			case 56:
				baseKey = 147;
				break;
			case 57:
				baseKey = 64;
				break;
			case 58:
				baseKey = 90;
				break;
			case 59:
				baseKey = 240;
				break;
			case 60:
				baseKey = 109;
				break;
			case 61:
				baseKey = 236;
				break;
			case 62:
				baseKey = 33;
				break;
			case 63:
				baseKey = 141;
				break;
			case 64:
				baseKey = 93;
				break;
			case 65:
				baseKey = 51;
				break;
			case 66:
				baseKey = 29;
				break;
			case 67:
				baseKey = 253;
				break;
			case 68:
				baseKey = 67;
				break;
			case 69:
				baseKey = 180;
				break;
			case 70:
				baseKey = 86;
				break;
			case 71:
				baseKey = 68;
				break;
			case 72:
				baseKey = 61;
				break;
			case 73:
				baseKey = 54;
				break;
			case 74:
				baseKey = 62;
				break;
			case 75:
				baseKey = 80;
				break;
			case 76:
				baseKey = 30;
				break;
			case 77:
				baseKey = 83;
				break;
			case 78:
				baseKey = 169;
				break;
			case 79:
				baseKey = 20;
				break;
			case 80:
				baseKey = 48;
				break;
			case 81:
				baseKey = 209;
				break;
			case 82:
				baseKey = 14;
				break;
			case 83:
				baseKey = 22;
				break;
			case 84:
				baseKey = 74;
				break;
			case 85:
				baseKey = 117;
				break;
			case 86:
				baseKey = 73;
				break;
			case 87:
				baseKey = 144;
				break;
			case 88:
				baseKey = 243;
				break;
			case 89:
				baseKey = 160;
				break;
			case 90:
				baseKey = 16;
				break;
			case 91:
				baseKey = 102;
				break;
			case 92:
				baseKey = 195;
				break;
			case 93:
				baseKey = 188;
				break;
			case 94:
				baseKey = 178;
				break;
			case 95:
				baseKey = 4;
				break;
			case 96:
				baseKey = 149;
				break;
			case 97:
				baseKey = 87;
				break;
			case 98:
				baseKey = 127;
				break;
			case 99:
				baseKey = 103;
				break;
			case 100:
				baseKey = 200;
				break;
			case 101:
				baseKey = 248;
				break;
			case 102:
				baseKey = 106;
				break;
			case 103:
				baseKey = 34;
				break;
			case 104:
				baseKey = 162;
				break;
			case 105:
				baseKey = 97;
				break;
			case 106:
				baseKey = 6;
				break;
			case 107:
				baseKey = 187;
				break;
			case 108:
				baseKey = 143;
				break;
			case 109:
				baseKey = 239;
				break;
			case 110:
				baseKey = 234;
				break;
			case 111:
				baseKey = 159;
				break;
			case 112:
				baseKey = 184;
				break;
			case 113:
				baseKey = 111;
				break;
			case 114:
				baseKey = 220;
				break;
			case 115:
				baseKey = 246;
				break;
			case 116:
				baseKey = 52;
				break;
			case 117:
				baseKey = 96;
				break;
			case 118:
				baseKey = 151;
				break;
			case 119:
				baseKey = 176;
				break;
			case 120:
				baseKey = 166;
				break;
			case 121:
				baseKey = 250;
				break;
			case 122:
				baseKey = 39;
				break;
			case 123:
				baseKey = 42;
				break;
			case 124:
				baseKey = 123;
				break;
			case 125:
				baseKey = 146;
				break;
			case 126:
				baseKey = 9;
				break;
			case 127:
				baseKey = 31;
				break;
			case 128:
				baseKey = 135;
				break;
			case 129:
				baseKey = 215;
				break;
			case 130:
				baseKey = 154;
				break;
			case 131:
				baseKey = 38;
				break;
			case 132:
				baseKey = 204;
				break;
			case 133:
				baseKey = 190;
				break;
			case 134:
				baseKey = 211;
				break;
			case 135:
				baseKey = 161;
				break;
			case 136:
				baseKey = 224;
				break;
			case 137:
				baseKey = 218;
				break;
			case 138:
				baseKey = 201;
				break;
			case 139:
				baseKey = 231;
				break;
			case 140:
				baseKey = 28;
				break;
			case 141:
				baseKey = 213;
				break;
			case 142:
				baseKey = 158;
				break;
			case 143:
				baseKey = 122;
				break;
			case 144:
				baseKey = 91;
				break;
			case 145:
				baseKey = 115;
				break;
			case 146:
				baseKey = 94;
				break;
			case 147:
				baseKey = 105;
				break;
			case 148:
				baseKey = 251;
				break;
			case 149:
				baseKey = 155;
				break;
			case 150:
				baseKey = 18;
				break;
			case 151:
				baseKey = 233;
				break;
			case 152:
				baseKey = 107;
				break;
			case 153:
				baseKey = 15;
				break;
			case 154:
				baseKey = 183;
				break;
			case 155:
				baseKey = 125;
				break;
			case 156:
				baseKey = 110;
				break;
			case 157:
				baseKey = 119;
				break;
			case 158:
				baseKey = 192;
				break;
			case 159:
				baseKey = 78;
				break;
			case 160:
				baseKey = 32;
				break;
			case 161:
				baseKey = 118;
				break;
			case 162:
				baseKey = 137;
				break;
			case 163:
				baseKey = 75;
				break;
			case 164:
				baseKey = 99;
				break;
			case 165:
				baseKey = 104;
				break;
			case 166:
				baseKey = 23;
				break;
			case 167:
				baseKey = 45;
				break;
			case 168:
				baseKey = 27;
				break;
			case 169:
				baseKey = 235;
				break;
			case 170:
				baseKey = 245;
				break;
			case 171:
				baseKey = 0;
				break;
			case 172:
				baseKey = 7;
				break;
			case 173:
				baseKey = 128;
				break;
			case 174:
				baseKey = 36;
				break;
			case 175:
				baseKey = 131;
				break;
			case 176:
				baseKey = 81;
				break;
			case 177:
				baseKey = 12;
				break;
			case 178:
				baseKey = 47;
				break;
			case 179:
				baseKey = 254;
				break;
			case 180:
				baseKey = 120;
				break;
			case 181:
				baseKey = 133;
				break;
			case 182:
				baseKey = 221;
				break;
			case 183:
				baseKey = 219;
				break;
			case 184:
				baseKey = 76;
				break;
			case 185:
				baseKey = 71;
				break;
			case 186:
				baseKey = 3;
				break;
			case 187:
				baseKey = 157;
				break;
			case 188:
				baseKey = 140;
				break;
			case 189:
				baseKey = 237;
				break;
			case 190:
				baseKey = 198;
				break;
			case 191:
				baseKey = 208;
				break;
			case 192:
				baseKey = 92;
				break;
			case 193:
				baseKey = 25;
				break;
			case 194:
				baseKey = 2;
				break;
			case 195:
				baseKey = 148;
				break;
			case 196:
				baseKey = 214;
				break;
			case 197:
				baseKey = 226;
				break;
			case 198:
				baseKey = 210;
				break;
			case 199:
				baseKey = 145;
				break;
			case 200:
				baseKey = 249;
				break;
			case 201:
				baseKey = 100;
				break;
			case 202:
				baseKey = 153;
				break;
			case 203:
				baseKey = 63;
				break;
			case 204:
				baseKey = 170;
				break;
			case 205:
				baseKey = 79;
				break;
			case 206:
				baseKey = 165;
				break;
			case 207:
				baseKey = 37;
				break;
			case 208:
				baseKey = 255;
				break;
			case 209:
				baseKey = 40;
				break;
			case 210:
				baseKey = 84;
				break;
			case 211:
				baseKey = 174;
				break;
			case 212:
				baseKey = 108;
				break;
			case 213:
				baseKey = 193;
				break;
			case 214:
				baseKey = 197;
				break;
			case 215:
				baseKey = 70;
				break;
			case 216:
				baseKey = 182;
				break;
			case 217:
				baseKey = 244;
				break;
			case 218:
				baseKey = 26;
				break;
			case 219:
				baseKey = 114;
				break;
			case 220:
				baseKey = 241;
				break;
			case 221:
				baseKey = 164;
				break;
			case 222:
				baseKey = 88;
				break;
			case 223:
				baseKey = 69;
				break;
			case 224:
				baseKey = 126;
				break;
			case 225:
				baseKey = 229;
				break;
			case 226:
				baseKey = 49;
				break;
			case 227:
				baseKey = 98;
				break;
			case 228:
				baseKey = 138;
				break;
			case 229:
				baseKey = 112;
				break;
			case 230:
				baseKey = 43;
				break;
			case 231:
				baseKey = 136;
				break;
			case 232:
				baseKey = 101;
				break;
			case 233:
				baseKey = 199;
				break;
			case 234:
				baseKey = 60;
				break;
			case 235:
				baseKey = 202;
				break;
			case 236:
				baseKey = 11;
				break;
			case 237:
				baseKey = 134;
				break;
			case 238:
				baseKey = 223;
				break;
			case 239:
				baseKey = 172;
				break;
			case 240:
				baseKey = 59;
				break;
			case 241:
				baseKey = 124;
				break;
			case 242:
				baseKey = 35;
				break;
			case 243:
				baseKey = 203;
				break;
			case 244:
				baseKey = 216;
				break;
			case 245:
				baseKey = 56;
				break;
			case 246:
				baseKey = 171;
				break;
			case 247:
				baseKey = 194;
				break;
			case 248:
				baseKey = 130;
				break;
			case 249:
				baseKey = 227;
				break;
			case 250:
				baseKey = 82;
				break;
			case 251:
				baseKey = 185;
				break;
			case 252:
				baseKey = 205;
				break;
			case 253:
				baseKey = 186;
				break;
			case 254:
				baseKey = 212;
				break;
			default:
				baseKey = 66;
			}

			int counterA = (seed & 0xFF) - baseKey;
			if (counterA < 0) {
				counterA += 256;
			}

			int counterB = ((seed & 0xFFFF) >>> 8) - baseKey;
			if (counterB < 0) {
				counterB += 256;
			}

			for (int i = 0; i < c.length; i++) {
				if (i % 2 == 0) {
					c[i] ^= counterA;
					counterA = ((counterA << 5) | (counterA >>> 3)) ^ c[i];
					counterA &= 0xFF;
				} else {
					c[i] ^= counterB;
					counterB = ((counterB << 5) | (counterB >>> 3)) ^ c[i];
					counterB &= 0xFF;
				}
			}
			decodeCache[id] = new String(c).intern();
		}

		return decodeCache[id];
	}
}
