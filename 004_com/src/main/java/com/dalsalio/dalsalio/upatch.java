/*
 * Parses the command line for a patch run and hands the settings to a worker object. Option
 * prefixes set end-of-line handling, encodings, reject-file handling, silence, verbosity and
 * whitespace treatment, and up to three positional arguments name the original, patch and output
 * files. Relative names are prefixed with a directory and separator read from the system
 * properties. The worker is started as a thread and joined, and then its chunk counts and status
 * are printed, with the status becoming the exit code. Most text comes through decode, which reads
 * a cache and a table that the static initializer prepares before main runs.
 */
package com.dalsalio.dalsalio;

import com.dalsalio.inside.DalsalioUPatch;

import de.schlichtherle.io.File;

import java.io.IOException;
import java.util.Properties;

/**
 *  The U-Patch Command Line
 */
public class upatch {
	/**
	 * Encoded table, indexed by the slot number that decode computes from its first argument;
	 * written once by the static initializer and read only when a cache slot is still null.
	 */
	private final static String[] encodedStrings;
	/**
	 * Cache of decoded text, the same size as encodedStrings; a null slot means decode has not
	 * produced that entry yet, and a filled slot is returned as is.
	 */
	private final static String[] decodedStrings;

	// Decrypts the embedded string table, read as length-prefixed chunks from two parts
	static {
		// Capacity 63 must match decodedStrings and cover every slot index decode can compute from
		// the IDs used in this class.
		String[] strings = new String[63];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		int chunkLength = 2;
		int offset = -1;
		int key = 76;
		boolean lastPart = false;
		// Walks the data as chunks: the first chunk has a preset length, and each later chunk is
		// preceded by one char holding its length. Two parts are read in turn, each with its own
		// first length and key.
		while (dataLength > 0) {
			offset++;
			// toCharArray gives a private array, so the chars can be rewritten in place without
			// touching data.
			char[] chunk = data.substring(offset, offset + chunkLength).toCharArray();
			int pos = 0;
			do {
				int mask;
				// The mask cycles with period 7 over the chunk positions, and each char is xored
				// with key ^ mask. For example, position 8 gives 8 % 7 = 1, so mask 90, and with
				// key 76 the char is xored with 76 ^ 90 = 22.
				switch (pos % 7) {
				case 0:
					mask = 116;
					break;
				case 1:
					mask = 90;
					break;
				case 2:
					mask = 60;
					break;
				case 3:
					mask = 47;
					break;
				case 4:
					mask = 91;
					break;
				case 5:
					mask = 44;
					break;
				default:
					mask = 114;
					break;
				}
				chunk[pos] = (char) (chunk[pos] ^ (key ^ mask));
				pos++;
			} while (pos < chunk.length);
			// Slots are filled in chunk order, so the n-th chunk across both parts becomes entry
			// n-1 of the table.
			strings[count++] = new String(chunk).intern();
			offset += chunkLength;
			// More data remains, so the char at offset is the next chunk's length; the continue
			// goes back to offset++, which steps over that length char before the substring is
			// taken.
			if (offset < dataLength) {
				chunkLength = data.charAt(offset);
				continue;
			}
			// The end of the second part stops the loop; the end of the first part falls through
			// to switch parts.
			if (lastPart) {
				break;
			}
			// The second part restarts at offset -1 with a first chunk length of 7 and key 109
			// instead of 2 and 76.
			lastPart = true;
			data = "";
			dataLength = "".length();
			chunkLength = 7;
			offset = -1;
			key = 109;
		}
		encodedStrings = strings;
		decodedStrings = new String[63];
		// With no data left, every cache slot is filled up front, so decode never reaches its
		// decoding branch and encodedStrings is never read.
		if (dataLength == 0) java.util.Arrays.fill(decodedStrings, "");
	}

	/**
	 *  The main program for the upatch class
	 *
	 *@param  args  The command line arguments
	 */
	public static void main(String[] args) throws IOException {
		int[] flags = (ReBu.flag == 0) ? new int[0] : null;  // non-null in the normal state (ReBu.flag 0)
		String orgFileName = null;
		String patFileName = null;
		String outFileName = null;
		boolean ignoreWhitespace = false;
		String opt = null;
		String fileEncoding = null;
		String orgFileEncoding = null;
		String patFileEncoding = null;
		String outFileEncoding = null;
		// Rejects output stays on unless an option clears it; the reject-file setup further down
		// depends on this flag.
		boolean rejectsOut = true;
		String rejectsFile = null;
		boolean silentOption = false;
		boolean verboseOption = false;

		// Parse the command line options
		for (int c = 0; c < args.length; c++) {
			// When flags is null, only the first argument is examined, and the matching branches
			// below fall through to the later tests instead of continuing.
			if (c > 0 && flags == null) break;
			String tmpstr = args[c].toLowerCase();

			// The three end-of-line options share the single opt variable, so if several are
			// given, the last one on the command line wins.
			if (tmpstr.startsWith(decode(3710, 2103))) {
				opt = decode(3667, 18089);
				if (flags != null) continue;
			}

			if (tmpstr.startsWith(decode(3651, 25504))) {
				opt = decode(3705, -23209);
				if (flags != null) continue;
			}

			if (tmpstr.startsWith(decode(3709, 14435))) {
				opt = decode(3688, 17479);
				if (flags != null) continue;
			}

			if (tmpstr.startsWith(decode(3680, 18249))) {
				// The encoding name is everything after the first four characters, so a
				// nine-character argument yields a five-character name; an argument of four
				// characters or fewer is skipped and leaves the setting unchanged.
				if (args[c].length() <= 4) continue;
				fileEncoding = args[c].substring(4);
				if (flags != null) continue;
			}

			if (tmpstr.startsWith(decode(3658, -27550))) {
				// Same four-character cut as the general encoding option, but the value applies
				// only to the original file.
				if (args[c].length() <= 4) continue;
				orgFileEncoding = args[c].substring(4);
				if (flags != null) continue;
			}

			if (tmpstr.startsWith(decode(3699, -5531))) {
				// Same four-character cut, applied to the patch file's encoding.
				if (args[c].length() <= 4) continue;
				patFileEncoding = args[c].substring(4);
				if (flags != null) continue;
			}

			if (tmpstr.startsWith(decode(3662, 10791))) {
				// Same four-character cut, applied to the output file's encoding.
				if (args[c].length() <= 4) continue;
				outFileEncoding = args[c].substring(4);
				if (flags != null) continue;
			}

			if (tmpstr.startsWith(decode(3694, -20834))) {
				rejectsOut = false;
				if (flags != null) continue;
			}

			if (tmpstr.startsWith(decode(3690, 20268))) {
				// The reject file name is the text after the first two characters, in its original
				// case; a later option of the same kind replaces an earlier one.
				rejectsFile = args[c].substring(2);
				if (flags != null) continue;
			}

			// Silence, verbosity and whitespace each accept more than one prefix; matching any of
			// them sets the same flag.
			if (tmpstr.startsWith(decode(3649, 25254)) || tmpstr.startsWith(decode(3652, 16052))) {
				silentOption = true;
				if (flags != null) continue;
			}

			if (tmpstr.startsWith(decode(3663, 30280)) || tmpstr.startsWith(decode(3659, -2441))) {
				verboseOption = true;
				if (flags != null) continue;
			}

			if (tmpstr.startsWith(decode(3653, 28773)) || tmpstr.startsWith(decode(3703, 4802)) || tmpstr.startsWith(decode(3684, -16704))) {
				ignoreWhitespace = true;
				if (flags != null) continue;
			}

			if (tmpstr.startsWith(decode(3693, -22939)) || tmpstr.startsWith(decode(3661, -15871)) || tmpstr.startsWith("")) {
				// Help returns from main instead of calling System.exit, so no usage-error code is
				// set, unlike the 101 and 102 paths.
				printUsage();
				return;
			}

			// Arguments that match no option fill the original, patch and output names in that
			// order.
			if (orgFileName == null) {
				orgFileName = args[c]; // Read file name from command line
				if (flags != null) continue;
			}

			if (patFileName == null) {
				patFileName = args[c]; // Read file name from command line
				if (flags != null) continue;
			}

			if (outFileName == null) {
				outFileName = args[c]; // Read file name from command line
				if (flags != null) continue;
			}
			// A fourth name-like argument is an error: usage goes to standard error and the
			// process exits with 101.
			printUsage();
			System.exit(101);
		}

		// The output name is filled last, so a null output name means fewer than three file names
		// were given; this exits with 102.
		if (outFileName == null) {
			printUsage();
			System.exit(102);
		}

		// Passing the system properties as defaults makes getProperty fall back to them; props
		// itself holds no entries of its own.
		Properties props = new Properties(System.getProperties());
		String fsep = props.getProperty(decode(3695, -14738));
		String curdir = props.getProperty(decode(3708, 1635));
		String tmpDir = props.getProperty(decode(3670, 8051));
		String osName = props.getProperty(decode(3697, 29482));
		String UNIX = decode(3696, -1427);

		if (osName.startsWith(decode(3683, 26964))) {
			decode(3671, -10850);
		}

		// The File objects are used only for the isAbsolute test; the worker receives plain
		// strings. For example, a.txt with a directory of /home/u and a separator of / becomes
		// /home/u/a.txt.
		File orgFile = new File(orgFileName);
		if (!orgFile.isAbsolute())
			orgFileName = curdir + fsep + orgFileName; // Solve the absolute path problem
		File patFile = new File(patFileName);
		if (!patFile.isAbsolute())
			patFileName = curdir + fsep + patFileName; // Solve the absolute path problem
		File outFile = new File(outFileName);
		if (!outFile.isAbsolute())
			outFileName = curdir + fsep + outFileName; // Solve the absolute path problem

		// All setters run before start, and each optional setter is called only when its option
		// was given, so the worker keeps its own defaults for anything left unset.
		DalsalioUPatch up = new DalsalioUPatch();
		up.setOrgFile(orgFileName);
		up.setPatFile(patFileName);
		up.setOutFile(outFileName);

		if (ignoreWhitespace) {
			up.setIgnoreWhitespace(ignoreWhitespace);
		}

		if (opt != null) {
			up.setEOLOption(opt);
		}

		if (fileEncoding != null) {
			up.setFileEncoding(fileEncoding);
		}

		if (orgFileEncoding != null) {
			up.setOrgFileEncoding(orgFileEncoding);
		}

		if (patFileEncoding != null) {
			up.setPatFileEncoding(patFileEncoding);
		}

		if (outFileEncoding != null) {
			up.setOutFileEncoding(outFileEncoding);
		}

		if (silentOption) {
			up.setSilentOption(silentOption);
		}

		if (verboseOption) {
			up.setVerboseOption(verboseOption);
		}

		if (!rejectsOut) {
			up.setRejectsOut(rejectsOut);
		}

		// A reject file is always assigned while rejects output is on; if none was named, its name
		// is the absolute output name followed by a decoded suffix.
		if (rejectsOut || flags == null) {
			if (rejectsFile == null)
				rejectsFile = outFileName + decode(3687, -7750); // Default rejected file
			up.setRejFile(rejectsFile);
		}

		// The header and file lines go to standard output unless the silent option was given; the
		// names shown are the absolute forms passed to the worker.
		if (!silentOption) {
			System.out.println(decode(3686, 6936));
			System.out.println(decode(3669, -19294) + orgFileName);
			System.out.println(decode(3677, -18305) + patFileName);
			System.out.println(decode(3700, 13590) + outFileName); // Patched file
		}

		// join blocks until the worker thread ends, so the counts and status read afterwards come
		// from a finished run. If the wait is interrupted, the exception is ignored and reading
		// continues at once.
		up.start();
		try {
			up.join();
		} catch (InterruptedException ie) {
		}

		int status = up.getStatus();
		int totChunks = up.getNumberofChunks();
		int totApplied = up.getNumberofAppliedChunks();
		int totNotApplied = up.getNumberofNotAppliedChunks();

		if (!silentOption) {
			System.out.println(decode(3685, -18282) + totChunks);
			System.out.println(decode(3689, -25511) + totApplied);
			System.out.println(decode(3664, 28889) + totNotApplied);
			System.out.println(decode(3657, -3060) + status);
			System.out.println(decode(3678, -31808));
		}
		up.getUnifiedChunksList();
		// A nonzero worker status becomes the process exit code; otherwise the process exits with
		// 0.
		if (status != 0) {
			System.exit(status);
		}

		// The explicit exit ends the process even if other non-daemon threads are still running.
		System.exit(0);
	}

	/**
	 * Writes the usage text line by line to standard error. The pair 3692, 21619 is used four
	 * times, and every call after the first is served from the cache.
	 */
	private static void printUsage() {
		System.err.println(decode(3668, -16538));
		System.err.println(decode(3691, 9409));
		System.err.println("");
		System.err.println(decode(3660, 22668));
		System.err.println(decode(3673, 27202));
		System.err.println(decode(3676, -11018));
		System.err.println(decode(3656, 18937));
		System.err.println(decode(3706, -26151));
		System.err.println(decode(3692, 21619));
		System.err.println(decode(3674, 23406));

		System.err.println(decode(3650, 20729));
		System.err.println(decode(3672, -12593));
		System.err.println(decode(3692, 21619));
		System.err.println(decode(3681, -149));
		System.err.println(decode(3707, 5536));
		System.err.println(decode(3675, -22684));
		System.err.println(decode(3692, 21619));
		System.err.println(decode(3666, -26359));
		System.err.println(decode(3701, -22082));
		System.err.println(decode(3655, 8500));
		System.err.println(decode(3692, 21619));
		System.err.println(decode(3679, 31039));
		System.err.println(decode(3704, 6391));
		System.err.println(decode(3648, -10236));
		System.err.println(decode(3711, 13377));
		System.err.println(decode(3682, 32165));
		System.err.println(decode(3665, -28246));
		System.err.println(decode(3654, -12875));
		System.err.println(decode(3702, -22902));
	}

	/**
	 * Turns an ID pair into text and caches it by slot. The slot is the first ID xored with 0xe4d,
	 * so 3710 (0xE7E) gives 0x033 = 51. Once a slot is filled, its value is returned whatever
	 * decodeID is passed, and a slot of 63 or more would throw ArrayIndexOutOfBoundsException.
	 */
	private static String decode(int stringID, int decodeID) {
		stringID = (stringID ^ 0xe4d) & 0xFFFF;
		// Only a null slot triggers decoding, so each entry is computed at most once and then
		// reused.
		if (decodedStrings[stringID] == null) {
			char[] tmp = encodedStrings[stringID].toCharArray();

			// The low byte of the first encoded char selects a start mask through the 256-entry
			// mapping below, and the default covers 255. The same mask is subtracted from both
			// bytes of decodeID.
			int startPointMask1 = (tmp[0] & 0xFF);
			switch (startPointMask1) {
			case 0:
				startPointMask1 = 56;
				break;
			case 1:
				startPointMask1 = 190;
				break;
			case 2:
				startPointMask1 = 132;
				break;
			case 3:
				startPointMask1 = 159;
				break;
			case 4:
				startPointMask1 = 6;
				break;
			case 5:
				startPointMask1 = 179;
				break;
			case 6:
				startPointMask1 = 220;
				break;
			case 7:
				startPointMask1 = 57;
				break;
			case 8:
				startPointMask1 = 167;
				break;
			case 9:
				startPointMask1 = 29;
				break;
			case 10:
				startPointMask1 = 219;
				break;
			case 11:
				startPointMask1 = 23;
				break;
			case 12:
				startPointMask1 = 164;
				break;
			case 13:
				startPointMask1 = 12;
				break;
			case 14:
				startPointMask1 = 176;
				break;
			case 15:
				startPointMask1 = 122;
				break;
			case 16:
				startPointMask1 = 193;
				break;
			case 17:
				startPointMask1 = 150;
				break;
			case 18:
				startPointMask1 = 197;
				break;
			case 19:
				startPointMask1 = 195;
				break;
			case 20:
				startPointMask1 = 136;
				break;
			case 21:
				startPointMask1 = 255;
				break;
			case 22:
				startPointMask1 = 81;
				break;
			case 23:
				startPointMask1 = 238;
				break;
			case 24:
				startPointMask1 = 216;
				break;
			case 25:
				startPointMask1 = 43;
				break;
			case 26:
				startPointMask1 = 234;
				break;
			case 27:
				startPointMask1 = 218;
				break;
			case 28:
				startPointMask1 = 152;
				break;
			case 29:
				startPointMask1 = 95;
				break;
			case 30:
				startPointMask1 = 173;
				break;
			case 31:
				startPointMask1 = 129;
				break;
			case 32:
				startPointMask1 = 39;
				break;
			case 33:
				startPointMask1 = 53;
				break;
			case 34:
				startPointMask1 = 19;
				break;
			case 35:
				startPointMask1 = 121;
				break;
			case 36:
				startPointMask1 = 101;
				break;
			case 37:
				startPointMask1 = 93;
				break;
			case 38:
				startPointMask1 = 141;
				break;
			case 39:
				startPointMask1 = 68;
				break;
			case 40:
				startPointMask1 = 34;
				break;
			case 41:
				startPointMask1 = 54;
				break;
			case 42:
				startPointMask1 = 161;
				break;
			case 43:
				startPointMask1 = 30;
				break;
			case 44:
				startPointMask1 = 213;
				break;
			case 45:
				startPointMask1 = 227;
				break;
			case 46:
				startPointMask1 = 82;
				break;
			case 47:
				startPointMask1 = 237;
				break;
			case 48:
				startPointMask1 = 124;
				break;
			case 49:
				startPointMask1 = 106;
				break;
			case 50:
				startPointMask1 = 26;
				break;
			case 51:
				startPointMask1 = 20;
				break;
			case 52:
				startPointMask1 = 119;
				break;
			case 53:
				startPointMask1 = 108;
				break;
			case 54:
				startPointMask1 = 17;
				break;
			case 55:
				startPointMask1 = 36;
				break;
			case 56:
				startPointMask1 = 72;
				break;
			case 57:
				startPointMask1 = 41;
				break;
			case 58:
				startPointMask1 = 169;
				break;
			case 59:
				startPointMask1 = 31;
				break;
			case 60:
				startPointMask1 = 76;
				break;
			case 61:
				startPointMask1 = 184;
				break;
			case 62:
				startPointMask1 = 35;
				break;
			case 63:
				startPointMask1 = 187;
				break;
			case 64:
				startPointMask1 = 209;
				break;
			case 65:
				startPointMask1 = 63;
				break;
			case 66:
				startPointMask1 = 49;
				break;
			case 67:
				startPointMask1 = 48;
				break;
			case 68:
				startPointMask1 = 160;
				break;
			case 69:
				startPointMask1 = 103;
				break;
			case 70:
				startPointMask1 = 9;
				break;
			case 71:
				startPointMask1 = 84;
				break;
			case 72:
				startPointMask1 = 66;
				break;
			case 73:
				startPointMask1 = 115;
				break;
			case 74:
				startPointMask1 = 154;
				break;
			case 75:
				startPointMask1 = 126;
				break;
			case 76:
				startPointMask1 = 113;
				break;
			case 77:
				startPointMask1 = 2;
				break;
			case 78:
				startPointMask1 = 251;
				break;
			case 79:
				startPointMask1 = 224;
				break;
			case 80:
				startPointMask1 = 204;
				break;
			case 81:
				startPointMask1 = 214;
				break;
			case 82:
				startPointMask1 = 96;
				break;
			case 83:
				startPointMask1 = 111;
				break;
			case 84:
				startPointMask1 = 146;
				break;
			case 85:
				startPointMask1 = 74;
				break;
			case 86:
				startPointMask1 = 109;
				break;
			case 87:
				startPointMask1 = 65;
				break;
			case 88:
				startPointMask1 = 62;
				break;
			case 89:
				startPointMask1 = 252;
				break;
			case 90:
				startPointMask1 = 194;
				break;
			case 91:
				startPointMask1 = 157;
				break;
			case 92:
				startPointMask1 = 18;
				break;
			case 93:
				startPointMask1 = 32;
				break;
			case 94:
				startPointMask1 = 5;
				break;
			case 95:
				startPointMask1 = 70;
				break;
			case 96:
				startPointMask1 = 241;
				break;
			case 97:
				startPointMask1 = 243;
				break;
			case 98:
				startPointMask1 = 230;
				break;
			case 99:
				startPointMask1 = 104;
				break;
			case 100:
				startPointMask1 = 94;
				break;
			case 101:
				startPointMask1 = 11;
				break;
			case 102:
				startPointMask1 = 137;
				break;
			case 103:
				startPointMask1 = 90;
				break;
			case 104:
				startPointMask1 = 15;
				break;
			case 105:
				startPointMask1 = 42;
				break;
			case 106:
				startPointMask1 = 228;
				break;
			case 107:
				startPointMask1 = 67;
				break;
			case 108:
				startPointMask1 = 21;
				break;
			case 109:
				startPointMask1 = 178;
				break;
			case 110:
				startPointMask1 = 151;
				break;
			case 111:
				startPointMask1 = 198;
				break;
			case 112:
				startPointMask1 = 211;
				break;
			case 113:
				startPointMask1 = 207;
				break;
			case 114:
				startPointMask1 = 89;
				break;
			case 115:
				startPointMask1 = 188;
				break;
			case 116:
				startPointMask1 = 123;
				break;
			case 117:
				startPointMask1 = 158;
				break;
			case 118:
				startPointMask1 = 191;
				break;
			case 119:
				startPointMask1 = 100;
				break;
			case 120:
				startPointMask1 = 107;
				break;
			case 121:
				startPointMask1 = 110;
				break;
			case 122:
				startPointMask1 = 80;
				break;
			case 123:
				startPointMask1 = 99;
				break;
			case 124:
				startPointMask1 = 112;
				break;
			case 125:
				startPointMask1 = 46;
				break;
			case 126:
				startPointMask1 = 44;
				break;
			case 127:
				startPointMask1 = 45;
				break;
			case 128:
				startPointMask1 = 64;
				break;
			case 129:
				startPointMask1 = 140;
				break;
			case 130:
				startPointMask1 = 87;
				break;
			case 131:
				startPointMask1 = 226;
				break;
			case 132:
				startPointMask1 = 232;
				break;
			case 133:
				startPointMask1 = 16;
				break;
			case 134:
				startPointMask1 = 147;
				break;
			case 135:
				startPointMask1 = 174;
				break;
			case 136:
				startPointMask1 = 125;
				break;
			case 137:
				startPointMask1 = 138;
				break;
			case 138:
				startPointMask1 = 240;
				break;
			case 139:
				startPointMask1 = 229;
				break;
			case 140:
				startPointMask1 = 245;
				break;
			case 141:
				startPointMask1 = 71;
				break;
			case 142:
				startPointMask1 = 249;
				break;
			case 143:
				startPointMask1 = 242;
				break;
			case 144:
				startPointMask1 = 77;
				break;
			case 145:
				startPointMask1 = 254;
				break;
			case 146:
				startPointMask1 = 97;
				break;
			case 147:
				startPointMask1 = 120;
				break;
			case 148:
				startPointMask1 = 215;
				break;
			case 149:
				startPointMask1 = 225;
				break;
			case 150:
				startPointMask1 = 10;
				break;
			case 151:
				startPointMask1 = 189;
				break;
			case 152:
				startPointMask1 = 185;
				break;
			case 153:
				startPointMask1 = 182;
				break;
			case 154:
				startPointMask1 = 83;
				break;
			case 155:
				startPointMask1 = 133;
				break;
			case 156:
				startPointMask1 = 55;
				break;
			case 157:
				startPointMask1 = 210;
				break;
			case 158:
				startPointMask1 = 128;
				break;
			case 159:
				startPointMask1 = 22;
				break;
			case 160:
				startPointMask1 = 246;
				break;
			case 161:
				startPointMask1 = 102;
				break;
			case 162:
				startPointMask1 = 233;
				break;
			case 163:
				startPointMask1 = 145;
				break;
			case 164:
				startPointMask1 = 203;
				break;
			case 165:
				startPointMask1 = 192;
				break;
			case 166:
				startPointMask1 = 52;
				break;
			case 167:
				startPointMask1 = 166;
				break;
			case 168:
				startPointMask1 = 143;
				break;
			case 169:
				startPointMask1 = 98;
				break;
			case 170:
				startPointMask1 = 27;
				break;
			case 171:
				startPointMask1 = 58;
				break;
			case 172:
				startPointMask1 = 239;
				break;
			case 173:
				startPointMask1 = 7;
				break;
			case 174:
				startPointMask1 = 175;
				break;
			case 175:
				startPointMask1 = 61;
				break;
			case 176:
				startPointMask1 = 28;
				break;
			case 177:
				startPointMask1 = 14;
				break;
			case 178:
				startPointMask1 = 208;
				break;
			case 179:
				startPointMask1 = 172;
				break;
			case 180:
				startPointMask1 = 202;
				break;
			case 181:
				startPointMask1 = 73;
				break;
			case 182:
				startPointMask1 = 85;
				break;
			case 183:
				startPointMask1 = 60;
				break;
			case 184:
				startPointMask1 = 8;
				break;
			case 185:
				startPointMask1 = 24;
				break;
			case 186:
				startPointMask1 = 50;
				break;
			case 187:
				startPointMask1 = 79;
				break;
			case 188:
				startPointMask1 = 4;
				break;
			case 189:
				startPointMask1 = 38;
				break;
			case 190:
				startPointMask1 = 139;
				break;
			case 191:
				startPointMask1 = 25;
				break;
			case 192:
				startPointMask1 = 156;
				break;
			case 193:
				startPointMask1 = 40;
				break;
			case 194:
				startPointMask1 = 247;
				break;
			case 195:
				startPointMask1 = 144;
				break;
			case 196:
				startPointMask1 = 88;
				break;
			case 197:
				startPointMask1 = 92;
				break;
			case 198:
				startPointMask1 = 78;
				break;
			case 199:
				startPointMask1 = 177;
				break;
			case 200:
				startPointMask1 = 134;
				break;
			case 201:
				startPointMask1 = 248;
				break;
			case 202:
				startPointMask1 = 205;
				break;
			case 203:
				startPointMask1 = 162;
				break;
			case 204:
				startPointMask1 = 170;
				break;
			case 205:
				startPointMask1 = 117;
				break;
			case 206:
				startPointMask1 = 91;
				break;
			case 207:
				startPointMask1 = 196;
				break;
			case 208:
				startPointMask1 = 186;
				break;
			case 209:
				startPointMask1 = 200;
				break;
			case 210:
				startPointMask1 = 181;
				break;
			case 211:
				startPointMask1 = 153;
				break;
			case 212:
				startPointMask1 = 13;
				break;
			case 213:
				startPointMask1 = 69;
				break;
			case 214:
				startPointMask1 = 180;
				break;
			case 215:
				startPointMask1 = 155;
				break;
			case 216:
				startPointMask1 = 127;
				break;
			case 217:
				startPointMask1 = 250;
				break;
			case 218:
				startPointMask1 = 183;
				break;
			case 219:
				startPointMask1 = 165;
				break;
			case 220:
				startPointMask1 = 221;
				break;
			case 221:
				startPointMask1 = 142;
				break;
			case 222:
				startPointMask1 = 118;
				break;
			case 223:
				startPointMask1 = 212;
				break;
			case 224:
				startPointMask1 = 244;
				break;
			case 225:
				startPointMask1 = 223;
				break;
			case 226:
				startPointMask1 = 1;
				break;
			case 227:
				startPointMask1 = 114;
				break;
			case 228:
				startPointMask1 = 222;
				break;
			case 229:
				startPointMask1 = 59;
				break;
			case 230:
				startPointMask1 = 148;
				break;
			case 231:
				startPointMask1 = 171;
				break;
			case 232:
				startPointMask1 = 33;
				break;
			case 233:
				startPointMask1 = 236;
				break;
			case 234:
				startPointMask1 = 149;
				break;
			case 235:
				startPointMask1 = 116;
				break;
			case 236:
				startPointMask1 = 105;
				break;
			case 237:
				startPointMask1 = 201;
				break;
			case 238:
				startPointMask1 = 217;
				break;
			case 239:
				startPointMask1 = 0;
				break;
			case 240:
				startPointMask1 = 3;
				break;
			case 241:
				startPointMask1 = 131;
				break;
			case 242:
				startPointMask1 = 47;
				break;
			case 243:
				startPointMask1 = 231;
				break;
			case 244:
				startPointMask1 = 235;
				break;
			case 245:
				startPointMask1 = 75;
				break;
			case 246:
				startPointMask1 = 135;
				break;
			case 247:
				startPointMask1 = 253;
				break;
			case 248:
				startPointMask1 = 37;
				break;
			case 249:
				startPointMask1 = 163;
				break;
			case 250:
				startPointMask1 = 199;
				break;
			case 251:
				startPointMask1 = 130;
				break;
			case 252:
				startPointMask1 = 86;
				break;
			case 253:
				startPointMask1 = 206;
				break;
			case 254:
				startPointMask1 = 51;
				break;
			default:
				startPointMask1 = 168;
			}

			// The low byte of decodeID minus the mask, wrapped into 0..255. For -23209, the value
			// & 0xFFFF is 42327 (0xA557), so the low byte is 87; with a mask of 100 the result is
			// -13 + 256 = 243.
			int startPoint1 = (decodeID & 0xFF) - startPointMask1;
			if (startPoint1 < 0) {
				startPoint1 = 256 + startPoint1;
			}

			// The high byte of the 16-bit decodeID is used the same way; for -23209 it is 0xA5 =
			// 165. The & 0xFFFF step keeps negative IDs from bringing in sign bits.
			int startPoint2 = ((decodeID & 0xFFFF) >>> 8) - startPointMask1;
			if (startPoint2 < 0) {
				startPoint2 = 256 + startPoint2;
			}

			// Even positions use the first state and odd positions the second. After each char,
			// its state is rotated right by 3 within 8 bits and xored with the decoded char, so
			// each output depends on all earlier chars of the same parity. For example, a state of
			// 1 rotates to 32.
			for (int i = 0; i < tmp.length; ++i) {
				if (i % 2 == 0) {
					tmp[i] = (char) (tmp[i] ^ startPoint1);
					startPoint1 = (startPoint1 >>> 3 | startPoint1 << 5) ^ tmp[i];
					startPoint1 &= 255;
				} else {
					tmp[i] = (char) (tmp[i] ^ startPoint2);
					startPoint2 = (startPoint2 >>> 3 | startPoint2 << 5) ^ tmp[i];
					startPoint2 &= 255;
				}
			}

			// The interned result fills the cache slot, and later calls for this slot return it
			// without decoding again.
			decodedStrings[stringID] = new String(tmp).intern();
		}

		return decodedStrings[stringID];
	}
}
