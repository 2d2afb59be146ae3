package com.dalsalio.dalsalio;

import com.dalsalio.inside.DalsalioUPatch;

import de.schlichtherle.io.File;

import java.io.IOException;
import java.util.Properties;

/** Main class of upatch
 */
public class upatch {

	public static void main(String args[]) throws IOException {
		boolean displayOnConsole = ReBu.getFlag();
		String orgFileName = null;
		String pathFileName = null;
		String outFileName = null;
		String guessedEOL = null;
		String guessedEncoding = null;
		String fileEncodingOption = null;
		String orgFileEncodingOption = null;
		String pathFileEncodingOption = null;
		String outFileEncodingOption = null;
		boolean ignoreLeadingTabsAndSpaces = false;
		boolean rejectsOutOption = true;
		String rejectsOutputFileName = null;
		boolean silentOption = false;
		boolean verboseOption = false;
		int argsCounter = 0;
		while (argsCounter < args.length) {
			String arg = args[argsCounter].toLowerCase();
			if (arg.startsWith(decryptString(25205, 12080))) 
				guessedEOL = decryptString(25162, 30000); 
		else if (arg.startsWith(decryptString(25202, -3740)))
			guessedEOL = decryptString(25192, -20283); 
		else if (arg.startsWith(decryptString(25213, -1759)))
			guessedEOL = decryptString(25179, 13286);
		else if (arg
				.startsWith(decryptString(25156, 3486))) {
			if (args[argsCounter].length() > 4) {
				fileEncodingOption = args[argsCounter].substring(4);
			}

		}else if (arg.startsWith(decryptString(25183, 20910))){
			if (args[argsCounter].length() > 4) {
				orgFileEncodingOption = args[argsCounter].substring(4);
			}
		}else if (arg.startsWith(decryptString(25168, -12034))){
			if (args[argsCounter].length() > 4) {
				pathFileEncodingOption = args[argsCounter].substring(4);
			}
		}else if (arg.startsWith(decryptString(25178, 2846))){
			if (args[argsCounter].length() > 4) {
				outFileEncodingOption = args[argsCounter].substring(4);
			}
		}else if (arg.startsWith(decryptString(25198, 1374))){
			rejectsOutOption = false;
		}else if (arg.startsWith(decryptString(25175, -10621))){
			rejectsOutputFileName = args[argsCounter].substring(2);
		}else if (arg.startsWith(decryptString(25181, -20832)) ||
				arg.startsWith(decryptString(25158, -14557))) {
			silentOption = true;
		}
		// verbose option
		else if (arg.startsWith(decryptString(25159, 31306)) ||
				arg.startsWith(decryptString(25211, -6094))) 
			verboseOption = true;
		else if (arg.startsWith(decryptString(25201, 32749)) ||
				arg.startsWith(decryptString(25164, -28346)) ||
				arg.startsWith(decryptString(25206, -24835))) 
			ignoreLeadingTabsAndSpaces = true; 
		else if (arg.startsWith(decryptString(25152, -28297)) ||
				arg.startsWith(decryptString(25176, 20513)) ||
				arg.startsWith("")) {
			printUsage();
			return;
		}
		else {
			if (orgFileName == null)
				orgFileName = args[argsCounter];
			else if (pathFileName == null)
				pathFileName = args[argsCounter];
			else if (outFileName == null)
				outFileName = args[argsCounter];
			else {
				printUsage();
				System.exit(101);
			}
		}// else
		argsCounter++;
		if (!displayOnConsole)
			break;
		}
		if (outFileName == null) {
			printUsage();
			System.exit(102);
		}

		Properties systemProperties = new Properties(System.getProperties());
		String file_separator = systemProperties.getProperty(decryptString(25166, -29666));
		String user_dir = systemProperties.getProperty(decryptString(25214, 30489));
		String os = systemProperties.getProperty(decryptString(25174, -8789));
		String version = systemProperties.getProperty(decryptString(25197, -24800));
		String pe = decryptString(25161, 4193);
		if (version.startsWith(decryptString(25169, 8796))) {
			pe = decryptString(25185, 29192);
		}
		// if file names are not absolute path then use to user directory
		if (!new File(orgFileName).isAbsolute()) {
			orgFileName = user_dir + file_separator + orgFileName;
		}
		if (!new File(pathFileName).isAbsolute()) {
			pathFileName = user_dir + file_separator + pathFileName;
		}
		if (!new File(outFileName).isAbsolute()) {
			outFileName = user_dir + file_separator + outFileName;
		}

		// Create the upatch object and set the original,
		// patch and output files
		DalsalioUPatch upatchObject = new DalsalioUPatch();
		upatchObject.setOrgFile(orgFileName);
		upatchObject.setPatFile(pathFileName);
		upatchObject.setOutFile(outFileName);
		if (ignoreLeadingTabsAndSpaces) {
			upatchObject
					.setIgnoreWhitespace(ignoreLeadingTabsAndSpaces);
		}
		if (guessedEOL != null) {
			upatchObject.setEOLOption(guessedEOL);
		}
		if (fileEncodingOption != null) {
			upatchObject.setFileEncoding(fileEncodingOption);
		}
		if (orgFileEncodingOption != null) {
			upatchObject
					.setOrgFileEncoding(orgFileEncodingOption);
		}
		if (pathFileEncodingOption != null) {
			upatchObject
					.setPatFileEncoding(pathFileEncodingOption);
		}
		if (outFileEncodingOption != null) {
			upatchObject
					.setOutFileEncoding(outFileEncodingOption);
		}
		if (silentOption) {
			upatchObject.setSilentOption(silentOption);
		}
		if (verboseOption) {
			upatchObject.setVerboseOption(verboseOption);
		}
		if (rejectsOutOption) {
			if (rejectsOutputFileName == null) {
				rejectsOutputFileName = outFileName
						+ decryptString(25184, -11637);
			}
			upatchObject.setRejFile(rejectsOutputFileName);
		} else {
			upatchObject.setRejectsOut(rejectsOutOption);
		}

		// unless silent, print out the file names
		if (!silentOption) {
			System.out.println(decryptString(25204, 31376));
			System.out.println(decryptString(25207, 14736) + orgFileName);
			System.out.println(decryptString(25212, 32529) + pathFileName);
			System.out.println(decryptString(25180, -20657) + outFileName);
		}

		upatchObject.start();
		try {
			upatchObject.join();
		} catch (InterruptedException phe) {
		}

		int ret = upatchObject.getStatus();
		int numberofChunks = upatchObject.getNumberofChunks();
		int numberofAppliedChunks = upatchObject
				.getNumberofAppliedChunks();
		int numberofNotAppliedChunks = upatchObject
				.getNumberofNotAppliedChunks();
		if (!silentOption) {
			System.out.println(decryptString(25199, 18800) + numberofChunks);
			System.out.println(decryptString(25200, 12655) + numberofAppliedChunks);
			System.out.println(decryptString(25182, -18682) + numberofNotAppliedChunks);
			System.out.println(decryptString(25171, -6346) + ret);
			System.out.println(decryptString(25203, 11858));
		}

		upatchObject
				.getUnifiedChunksList();
		// if file cannot be patched then return the status on exit
		if (ret != 0)
			System.exit(ret);
		System.exit(0);
	}

	private static void printUsage() {
		System.err.println(decryptString(25210, 7845));
		System.err.println(decryptString(25191, -13195));
		System.err.println("");
		System.err
				.println(decryptString(25170, 29245));
		System.err.println(decryptString(25194, -2758));
		System.err
				.println(decryptString(25187, -26050));
		System.err.println(decryptString(25154, -29672));
		System.err.println(decryptString(25177, -24288));
		System.err
				.println(decryptString(25167, 4206));
		System.err.println(decryptString(25173, 11690));
		System.err
				.println(decryptString(25190, 21354));
		System.err.println(decryptString(25208, -14124));
		System.err
				.println(decryptString(25186, 26794));
		System.err.println(decryptString(25189, -3499));
		System.err
				.println(decryptString(25215, -29663));
		System.err.println(decryptString(25155, -10130));
		System.err
				.println(decryptString(25186, 26794));
		System.err.println(decryptString(25160, 23809));
		System.err
				.println(decryptString(25196, -12520));
		System.err.println(decryptString(25157, 25391));
		System.err
				.println(decryptString(25186, 26794));
		System.err.println(decryptString(25172, -9399));
		System.err
				.println(decryptString(25195, -9171));
		System.err.println(decryptString(25209, -25542));
		System.err
				.println(decryptString(25188, 11146));
		System.err.println(decryptString(25165, 4866));
		System.err
				.println(decryptString(25163, -22123));
		System.err.println(decryptString(25153, 449));
		System.err
				.println(decryptString(25193, 12894));

	}

	/** Encoded string table, filled by the static initializer. */
	private static final java.lang.String[] encodedStrings;
	/** Cache of already decoded strings. */
	private static final java.lang.String[] decodedStrings;

	static {
		java.lang.String[] table = new java.lang.String[64];
		int count = 0;
		java.lang.String data = "";
		int dataLength = ""
				.length();
		char chunkLength = '\u0003';
		int position = -1;
		int key = 7;
		boolean secondBlock = false;
		// each chunk is prefixed by its length and XOR-masked by key and position
		while (true) {
			position++;
			char[] ca = data.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mix;
				switch (index % 7) {
				case 0:
					mix = 49;
					break;
				case 1:
					mix = 5;
					break;
				case 2:
					mix = 72;
					break;
				case 3:
					mix = 17;
					break;
				case 4:
					mix = 21;
					break;
				case 5:
					mix = 14;
					break;
				default:
					mix = 117;
					break;
				}
				ca[index] = (char) (ca[index] ^ (key ^ mix));
				index++;
			} while (index < ca.length);
			table[count++] = new java.lang.String(ca).intern();
			position += chunkLength;
			if (position < dataLength) {
				chunkLength = data.charAt(position);
				continue;
			}
			if (secondBlock) {
				break;
			}
			data = "";
			dataLength = ""
					.length();
			chunkLength = '\u0019';
			position = -1;
			key = 49;
			secondBlock = true;
		}
		encodedStrings = table;
		decodedStrings = new java.lang.String[64];
	}

	/**
	 * Decodes the string at the given index of the encoded table and caches it.
	 *
	 * @param i encoded index
	 * @param l decoding key
	 * @return the decoded string
	 */
	private static java.lang.String decryptString(int i, int l) {
		int index = (i ^ 0x6251) & 0xFFFF;
		if (decodedStrings[index] == null) {
			char ca[] = encodedStrings[index].toCharArray();
			int shift1;
			switch (ca[0] & 0xFF) {
			case 0:
				shift1 = 115;
				break;
			case 1:
				shift1 = 200;
				break;
			case 2:
				shift1 = 77;
				break;
			case 3:
				shift1 = 31;
				break;
			case 4:
				shift1 = 185;
				break;
			case 5:
				shift1 = 229;
				break;
			case 6:
				shift1 = 174;
				break;
			case 7:
				shift1 = 71;
				break;
			case 8:
				shift1 = 68;
				break;
			case 9:
				shift1 = 59;
				break;
			case 10:
				shift1 = 137;
				break;
			case 11:
				shift1 = 170;
				break;
			case 12:
				shift1 = 121;
				break;
			case 13:
				shift1 = 83;
				break;
			case 14:
				shift1 = 146;
				break;
			case 15:
				shift1 = 0;
				break;
			case 16:
				shift1 = 145;
				break;
			case 17:
				shift1 = 211;
				break;
			case 18:
				shift1 = 41;
				break;
			case 19:
				shift1 = 127;
				break;
			case 20:
				shift1 = 55;
				break;
			case 21:
				shift1 = 234;
				break;
			case 22:
				shift1 = 46;
				break;
			case 23:
				shift1 = 39;
				break;
			case 24:
				shift1 = 160;
				break;
			case 25:
				shift1 = 58;
				break;
			case 26:
				shift1 = 69;
				break;
			case 27:
				shift1 = 163;
				break;
			case 28:
				shift1 = 25;
				break;
			case 29:
				shift1 = 228;
				break;
			case 30:
				shift1 = 215;
				break;
			case 31:
				shift1 = 48;
				break;
			case 32:
				shift1 = 139;
				break;
			case 33:
				shift1 = 111;
				break;
			case 34:
				shift1 = 117;
				break;
			case 35:
				shift1 = 147;
				break;
			case 36:
				shift1 = 184;
				break;
			case 37:
				shift1 = 19;
				break;
			case 38:
				shift1 = 216;
				break;
			case 39:
				shift1 = 253;
				break;
			case 40:
				shift1 = 118;
				break;
			case 41:
				shift1 = 248;
				break;
			case 42:
				shift1 = 188;
				break;
			case 43:
				shift1 = 106;
				break;
			case 44:
				shift1 = 217;
				break;
			case 45:
				shift1 = 73;
				break;
			case 46:
				shift1 = 80;
				break;
			case 47:
				shift1 = 99;
				break;
			case 48:
				shift1 = 192;
				break;
			case 49:
				shift1 = 42;
				break;
			case 50:
				shift1 = 70;
				break;
			case 51:
				shift1 = 38;
				break;
			case 52:
				shift1 = 153;
				break;
			case 53:
				shift1 = 107;
				break;
			case 54:
				shift1 = 65;
				break;
			case 55:
				shift1 = 133;
				break;
			case 56:
				shift1 = 183;
				break;
			case 57:
				shift1 = 81;
				break;
			case 58:
				shift1 = 129;
				break;
			case 59:
				shift1 = 154;
				break;
			case 60:
				shift1 = 64;
				break;
			case 61:
				shift1 = 17;
				break;
			case 62:
				shift1 = 14;
				break;
			case 63:
				shift1 = 76;
				break;
			case 64:
				shift1 = 120;
				break;
			case 65:
				shift1 = 95;
				break;
			case 66:
				shift1 = 88;
				break;
			case 67:
				shift1 = 101;
				break;
			case 68:
				shift1 = 63;
				break;
			case 69:
				shift1 = 252;
				break;
			case 70:
				shift1 = 155;
				break;
			case 71:
				shift1 = 91;
				break;
			case 72:
				shift1 = 206;
				break;
			case 73:
				shift1 = 218;
				break;
			case 74:
				shift1 = 26;
				break;
			case 75:
				shift1 = 166;
				break;
			case 76:
				shift1 = 223;
				break;
			case 77:
				shift1 = 29;
				break;
			case 78:
				shift1 = 1;
				break;
			case 79:
				shift1 = 142;
				break;
			case 80:
				shift1 = 156;
				break;
			case 81:
				shift1 = 169;
				break;
			case 82:
				shift1 = 247;
				break;
			case 83:
				shift1 = 220;
				break;
			case 84:
				shift1 = 168;
				break;
			case 85:
				shift1 = 207;
				break;
			case 86:
				shift1 = 110;
				break;
			case 87:
				shift1 = 78;
				break;
			case 88:
				shift1 = 233;
				break;
			case 89:
				shift1 = 235;
				break;
			case 90:
				shift1 = 136;
				break;
			case 91:
				shift1 = 15;
				break;
			case 92:
				shift1 = 221;
				break;
			case 93:
				shift1 = 189;
				break;
			case 94:
				shift1 = 72;
				break;
			case 95:
				shift1 = 198;
				break;
			case 96:
				shift1 = 126;
				break;
			case 97:
				shift1 = 197;
				break;
			case 98:
				shift1 = 43;
				break;
			case 99:
				shift1 = 116;
				break;
			case 100:
				shift1 = 175;
				break;
			case 101:
				shift1 = 11;
				break;
			case 102:
				shift1 = 3;
				break;
			case 103:
				shift1 = 230;
				break;
			case 104:
				shift1 = 213;
				break;
			case 105:
				shift1 = 7;
				break;
			case 106:
				shift1 = 196;
				break;
			case 107:
				shift1 = 74;
				break;
			case 108:
				shift1 = 165;
				break;
			case 109:
				shift1 = 8;
				break;
			case 110:
				shift1 = 93;
				break;
			case 111:
				shift1 = 37;
				break;
			case 112:
				shift1 = 18;
				break;
			case 113:
				shift1 = 202;
				break;
			case 114:
				shift1 = 47;
				break;
			case 115:
				shift1 = 212;
				break;
			case 116:
				shift1 = 201;
				break;
			case 117:
				shift1 = 33;
				break;
			case 118:
				shift1 = 180;
				break;
			case 119:
				shift1 = 231;
				break;
			case 120:
				shift1 = 34;
				break;
			case 121:
				shift1 = 12;
				break;
			case 122:
				shift1 = 242;
				break;
			case 123:
				shift1 = 10;
				break;
			case 124:
				shift1 = 97;
				break;
			case 125:
				shift1 = 114;
				break;
			case 126:
				shift1 = 57;
				break;
			case 127:
				shift1 = 94;
				break;
			case 128:
				shift1 = 236;
				break;
			case 129:
				shift1 = 238;
				break;
			case 130:
				shift1 = 190;
				break;
			case 131:
				shift1 = 241;
				break;
			case 132:
				shift1 = 27;
				break;
			case 133:
				shift1 = 246;
				break;
			case 134:
				shift1 = 162;
				break;
			case 135:
				shift1 = 159;
				break;
			case 136:
				shift1 = 89;
				break;
			case 137:
				shift1 = 84;
				break;
			case 138:
				shift1 = 113;
				break;
			case 139:
				shift1 = 141;
				break;
			case 140:
				shift1 = 151;
				break;
			case 141:
				shift1 = 182;
				break;
			case 142:
				shift1 = 191;
				break;
			case 143:
				shift1 = 22;
				break;
			case 144:
				shift1 = 21;
				break;
			case 145:
				shift1 = 240;
				break;
			case 146:
				shift1 = 79;
				break;
			case 147:
				shift1 = 186;
				break;
			case 148:
				shift1 = 102;
				break;
			case 149:
				shift1 = 194;
				break;
			case 150:
				shift1 = 30;
				break;
			case 151:
				shift1 = 152;
				break;
			case 152:
				shift1 = 150;
				break;
			case 153:
				shift1 = 35;
				break;
			case 154:
				shift1 = 195;
				break;
			case 155:
				shift1 = 237;
				break;
			case 156:
				shift1 = 130;
				break;
			case 157:
				shift1 = 103;
				break;
			case 158:
				shift1 = 128;
				break;
			case 159:
				shift1 = 105;
				break;
			case 160:
				shift1 = 208;
				break;
			case 161:
				shift1 = 131;
				break;
			case 162:
				shift1 = 109;
				break;
			case 163:
				shift1 = 124;
				break;
			case 164:
				shift1 = 239;
				break;
			case 165:
				shift1 = 173;
				break;
			case 166:
				shift1 = 53;
				break;
			case 167:
				shift1 = 87;
				break;
			case 168:
				shift1 = 60;
				break;
			case 169:
				shift1 = 249;
				break;
			case 170:
				shift1 = 32;
				break;
			case 171:
				shift1 = 40;
				break;
			case 172:
				shift1 = 157;
				break;
			case 173:
				shift1 = 122;
				break;
			case 174:
				shift1 = 219;
				break;
			case 175:
				shift1 = 251;
				break;
			case 176:
				shift1 = 108;
				break;
			case 177:
				shift1 = 96;
				break;
			case 178:
				shift1 = 167;
				break;
			case 179:
				shift1 = 134;
				break;
			case 180:
				shift1 = 100;
				break;
			case 181:
				shift1 = 143;
				break;
			case 182:
				shift1 = 98;
				break;
			case 183:
				shift1 = 210;
				break;
			case 184:
				shift1 = 16;
				break;
			case 185:
				shift1 = 224;
				break;
			case 186:
				shift1 = 161;
				break;
			case 187:
				shift1 = 67;
				break;
			case 188:
				shift1 = 181;
				break;
			case 189:
				shift1 = 214;
				break;
			case 190:
				shift1 = 171;
				break;
			case 191:
				shift1 = 225;
				break;
			case 192:
				shift1 = 92;
				break;
			case 193:
				shift1 = 125;
				break;
			case 194:
				shift1 = 62;
				break;
			case 195:
				shift1 = 135;
				break;
			case 196:
				shift1 = 250;
				break;
			case 197:
				shift1 = 86;
				break;
			case 198:
				shift1 = 209;
				break;
			case 199:
				shift1 = 119;
				break;
			case 200:
				shift1 = 82;
				break;
			case 201:
				shift1 = 9;
				break;
			case 202:
				shift1 = 132;
				break;
			case 203:
				shift1 = 54;
				break;
			case 204:
				shift1 = 52;
				break;
			case 205:
				shift1 = 13;
				break;
			case 206:
				shift1 = 4;
				break;
			case 207:
				shift1 = 187;
				break;
			case 208:
				shift1 = 140;
				break;
			case 209:
				shift1 = 193;
				break;
			case 210:
				shift1 = 199;
				break;
			case 211:
				shift1 = 176;
				break;
			case 212:
				shift1 = 203;
				break;
			case 213:
				shift1 = 6;
				break;
			case 214:
				shift1 = 179;
				break;
			case 215:
				shift1 = 28;
				break;
			case 216:
				shift1 = 172;
				break;
			case 217:
				shift1 = 2;
				break;
			case 218:
				shift1 = 44;
				break;
			case 219:
				shift1 = 254;
				break;
			case 220:
				shift1 = 104;
				break;
			case 221:
				shift1 = 90;
				break;
			case 222:
				shift1 = 5;
				break;
			case 223:
				shift1 = 227;
				break;
			case 224:
				shift1 = 177;
				break;
			case 225:
				shift1 = 24;
				break;
			case 226:
				shift1 = 148;
				break;
			case 227:
				shift1 = 243;
				break;
			case 228:
				shift1 = 50;
				break;
			case 229:
				shift1 = 138;
				break;
			case 230:
				shift1 = 205;
				break;
			case 231:
				shift1 = 45;
				break;
			case 232:
				shift1 = 204;
				break;
			case 233:
				shift1 = 149;
				break;
			case 234:
				shift1 = 75;
				break;
			case 235:
				shift1 = 36;
				break;
			case 236:
				shift1 = 222;
				break;
			case 237:
				shift1 = 158;
				break;
			case 238:
				shift1 = 112;
				break;
			case 239:
				shift1 = 178;
				break;
			case 240:
				shift1 = 232;
				break;
			case 241:
				shift1 = 20;
				break;
			case 242:
				shift1 = 51;
				break;
			case 243:
				shift1 = 66;
				break;
			case 244:
				shift1 = 255;
				break;
			case 245:
				shift1 = 164;
				break;
			case 246:
				shift1 = 49;
				break;
			case 247:
				shift1 = 245;
				break;
			case 248:
				shift1 = 226;
				break;
			case 249:
				shift1 = 85;
				break;
			case 250:
				shift1 = 244;
				break;
			case 251:
				shift1 = 123;
				break;
			case 252:
				shift1 = 144;
				break;
			case 253:
				shift1 = 56;
				break;
			case 254:
				shift1 = 23;
				break;
			default:
				shift1 = 61;
				break;
			}
			// even characters use the low byte of the key, odd ones the high byte
			int lowKey = (l & 0xFF) - shift1;
			if (lowKey < 0) {
				lowKey += 256;
			}
			int highKey = ((l & 0xFFFF) >>> 8) - shift1;
			if (highKey < 0) {
				highKey += 256;
			}
			for (int i3 = 0; i3 < ca.length; i3++) {
				if (i3 % 2 == 0) {
					ca[i3] = (char) (ca[i3] ^ lowKey);
					lowKey = ((lowKey >>> 3 | lowKey << 5) ^ ca[i3]) & 0xFF;
				} else {
					ca[i3] = (char) (ca[i3] ^ highKey);
					highKey = ((highKey >>> 3 | highKey << 5) ^ ca[i3]) & 0xFF;
				}
			}
			decodedStrings[index] = new java.lang.String(ca).intern();
		}
		return decodedStrings[index];
	}

	private static java.lang.InterruptedException passThrough(java.lang.InterruptedException phe) {
		return phe;
	}
}
