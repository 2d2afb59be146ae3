package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileInputStream;

import java.io.BufferedInputStream;
import java.io.IOException;

/**
 * <code>AutoEDetector</code> attempts to discover the
 * encoding used in a file, as well as the file's EOL
 * characters format.
 */

public class AutoEDetector {
	
	/** encoding */
	private String encoding = null;
	
	/** eol format */
	private String eolFormat = null;
	
	/** 1st Unicode byte order mark */
	public static final int UNICODE_MAGIC_1 = 0xfe;
	
	/** 2nd Unicode byte order mark */
	public static final int UNICODE_MAGIC_2 = 0xff;
	
	/** 1st UTF-8 byte order mark */
	public static final int UTF8_MAGIC_1 = 0xef;
	
	/** 2nd UTF-8 byte order mark */
	public static final int UTF8_MAGIC_2 = 0xbb;
	
	/** 3rd UTF-8 byte order mark */
	public static final int UTF8_MAGIC_3 = 0xbf;
	
	/** 1st byte of an XML declaration */
	public static final int XML_MAGIC_1 = 0x3c;
	
	/** 2nd byte of an XML declaration */
	public static final int XML_MAGIC_2 = 0x3f;
	
	/** 3rd byte of an XML declaration */
	public static final int XML_MAGIC_3 = 0x78;
	
	/** 4th byte of an XML declaration */
	public static final int XML_MAGIC_4 = 0x6d;
	
	/** we read up to a 1k buffer when looking for the encoding */
	public static final int AUTO_LENGTH = 1024;
	
	/** our detection flag */
	private boolean detected = false;

	/** string table, XOR-decoded at class load */
	private static final String[] strings;

	static {
		String[] table = { "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
		for (int i = 0; i < table.length; i++) {
			char[] chars = table[i].toCharArray ();
			for (int j = 0; j < chars.length; j++) {
				int mask;
				switch (j % 5) {
					case 0: mask = 126; break;
					case 1: mask = 30; break;
					case 2: mask = 43; break;
					case 3: mask = 122; break;
					default: mask = 120; break;
				}
				chars[j] = (char) (chars[j] ^ mask);
			}
			table[i] = new String (chars).intern ();
		}
		strings = table;
	}
	
	/** Constructor */
	public AutoEDetector () {}
	
	/** Get encoding */
	public String getEncoding () { return encoding;}
	
	/** Get EOL format */
	public String getEOLFormat () { return eolFormat;}
	
	/**
	 * Guess the encoding and EOL characters.
	 * @param fileName name of file to open
	 * @return <B>true</B> if an encoding was detected
	 */
	public boolean detectEncoding (String fileName) {
		detected = false;
		encoding = null;
		eolFormat = null;
		de.schlichtherle.io.File f = new de.schlichtherle.io.File (fileName);
		FileInputStream is = null;
		try {
			is = new FileInputStream (f);
			sniffStream (is);
		} catch (IOException ioe) {
			System.err.println (strings[0] + ioe);
		}
		if (is != null) {try {is.close ();} catch (IOException ioe) {}}
		return detected;
	}

	/** sniff stream */
	private void sniffStream (FileInputStream is) throws IOException {
		final boolean flowFlag = (ReBu.flag != 0);
		BufferedInputStream bis = new BufferedInputStream (is);
		bis.mark (4096);
		int type = 0;
		byte[] buf = new byte [AUTO_LENGTH];
		int size = 0;
		int a = bis.read ();
		int b = bis.read ();
		int c = bis.read ();
		int d = bis.read ();
		// file starts with byte order mark?
		if ((a == UTF8_MAGIC_1) && (b == UTF8_MAGIC_2)
			&& (c == UTF8_MAGIC_3)) {
			detected = true;
			encoding = strings[11];
		}
		if ((a == UNICODE_MAGIC_1) && (b == UNICODE_MAGIC_2)) {
			detected = true;
			encoding = strings[6];
		}
		if ((a == UNICODE_MAGIC_2) && (b == UNICODE_MAGIC_1)) {
			detected = true;
			encoding = strings[4];
		}
		bis.reset ();
		int count;
		while ((count = bis.read (buf, size, AUTO_LENGTH - size)) != -1) {
			size += count;
			if (size == AUTO_LENGTH) {break;}
		}
		// next, look for XML data (#x3c #x3f #x78 #x6d) or
		// [0x3c #x00 #x3f #x00] or [#x00 #x3c #x00 #x3f] via first 4 bytes
		if ((a == XML_MAGIC_1) && (b == XML_MAGIC_2)
			&& (c == XML_MAGIC_3) && (d == XML_MAGIC_4)) {
			type = 1;
			detected = true;
			encoding = strings[11];
		}
		if ((a == XML_MAGIC_1) && (b == 0x00) && (c == XML_MAGIC_2)
			&& (d == 0x00)) {
			type = 1;
			detected = true;
			encoding = strings[4];
		}
		if ((a == 0x00) && (b == XML_MAGIC_1) && (c == 0x00)
			&& (d == XML_MAGIC_2)) {
			type = 1;
			detected = true;
			encoding = strings[6];
		}
		// guess encoding - based on XML data, then brute force
		String s2 = "";
		if (type == 1) {
			try {
				s2 = new String (buf, 0, size, encoding);
			} catch (Exception e) {
				s2 = strings[2];
			}
			if (s2.startsWith (strings[3])) {
				int n = s2.indexOf (strings[8]);
				if (n != -1 && n + 9 != s2.length ()
					&& s2.indexOf (s2.charAt (n + 9), n + 10) != -1) {
					String s3 = s2.substring (n + 10,
						s2.indexOf (s2.charAt (n + 9), n + 10));
					boolean ianaName = EncodingNameMapper.toIana (s3) != null;
					if (ianaName) {
						detected = true; encoding = s3;
					}
					// the Java name is only tried when the IANA lookup failed
					if (!ianaName || flowFlag) {
						String s4 = EncodingNameMapper.toJava (s3);
						if (s4 != null) {
							detected = true; encoding = s4;
						}
					}
				}
				if (flowFlag) {detected = false; encoding = null;}
			} else {
				detected = false; encoding = null;
			}
		}
		// problem resolved?
		if (detected == false) {
			for (int i = 0; i < 3; i++) {
				String testEncoding = strings[11];
				if (i == 1) testEncoding = strings[4];
				if (i == 2) testEncoding = strings[6];
				try {s2 = new String (buf, 0, size, testEncoding);}
				catch (Exception e) {if (!flowFlag) {continue;}}
				String lower = s2.toLowerCase ();
				int n = lower.indexOf (strings[12]);
				if (n != -1) {
					int n2 = lower.indexOf (strings[9], n);
					if (n2 != -1) {
						int n3 = lower.indexOf (strings[5], n2);
						if (n3 != -1) {
							int n4 = lower.indexOf (strings[1], n3);
							if (n4 != -1 && n4 + 8 != lower.length ()) {
								int n5 = lower.indexOf ("", n4 + 8);
								int n6 = lower.indexOf ("", n4 + 8);
								int n7 = lower.indexOf ("", n4 + 8);
								int n8 = lower.indexOf (" ", n4 + 8);
								int x = lower.length ();
								if (n5 != -1) {x = n5;}
								if (n6 != -1 && n6 < x) {x = n6;}
								if (n7 != -1 && n7 < x) {x = n7;}
								if (n8 != -1 && n8 < x) {x = n8;}
								if (x < lower.length ()) {
									String s3 = s2.substring (n4 + 8, x);
									if (EncodingNameMapper.toIana (s3)
										!= null) {
										detected = true;
										encoding = s3;
										if (!flowFlag) {break;}
									}
									String s4 =
										EncodingNameMapper.toJava (s3);
									if (s4 != null) {
										detected = true;
										encoding = s4;
										if (!flowFlag) {break;}
									}
								}
							}
						}
					}
				}
				if (flowFlag) {break;}
			}
		}
		// convert the bytes with the detected encoding - otherwise pick a
		// fallback encoding from the positions of zero bytes
		boolean converted = false;
		if (detected) {
			try {
				s2 = new String (buf, 0, size, encoding);
				converted = true;
			} catch (Exception e) {
				s2 = strings[2];
				converted = !flowFlag;
			}
		}
		if (!converted) {
			String fallback = strings[11];
			boolean matched = false;
			if (b == 0x00 && d == 0x00) {
				fallback = strings[10];
				matched = !flowFlag;
			}
			if (!matched && a == 0x00 && c == 0x00) {
				fallback = strings[7];
			}
			try {
				s2 = new String (buf, 0, size, fallback);
			} catch (Exception e) {
				s2 = strings[2];
			}
		}
		// find the first line break to determine the EOL format
		int i = s2.length ();
		int marker = s2.indexOf (strings[13]);
		int cr = s2.indexOf ("\r");
		int lf = s2.indexOf ("\n");
		if (marker != -1) {i = marker;}
		if (cr != -1 && cr < i) {i = cr;}
		if (lf != -1 && lf < i) {i = lf;}
		if (i < s2.length ()) {
			s2 = s2.substring (i);
			if (s2.startsWith (strings[13])) {
				eolFormat = strings[13]; if (!flowFlag) {return;}
			}
			if (s2.startsWith ("\r")) {
				eolFormat = "\r"; if (!flowFlag) {return;}
			}
			if (s2.startsWith ("\n")) {
				eolFormat = "\n";
			}
		}
	}
}
