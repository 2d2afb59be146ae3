/*
 * Guesses a file's character encoding and line-end format from a sample of its first 1024 bytes.
 * The guess comes from a byte-order mark, then from XML declaration patterns and the encoding
 * named in the declaration. Failing those, it looks for a charset named in a meta tag, trying
 * three candidate decodings in turn. The sample is then decoded and the first line end found sets
 * eolFormat. detectEncoding resets the detected, encoding and eolFormat fields, which
 * sniffEncoding fills in; the getters read them after the call.
 */
package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileInputStream;

import java.io.BufferedInputStream;
import java.io.IOException;

public class AutoEDetector {
	public static final int UNICODE_MAGIC_1 = 0xFE;
	public static final int UNICODE_MAGIC_2 = 0xFF;
	public static final int UTF8_MAGIC_1 = 0xEF;
	public static final int UTF8_MAGIC_2 = 0xBB;
	public static final int UTF8_MAGIC_3 = 0xBF;
	public static final int XML_MAGIC_1 = 0x3C;
	public static final int XML_MAGIC_2 = 0x3F;
	public static final int XML_MAGIC_3 = 0x78;
	public static final int XML_MAGIC_4 = 0x6D;
	/**
	 * Size of the sample, in bytes, used for every later check.
	 */
	public static final int AUTO_LENGTH = 1024;

	
	private boolean detected;
	/**
	 * Null whenever no step could settle on an encoding.
	 */
	private String encoding;
	/**
	 * Null when no line end appears in the decoded sample.
	 */
	private String eolFormat;
	
	public AutoEDetector(){
		detected = false;
		encoding = null;
		eolFormat=null;
	}
	public String getEncoding(){
		return encoding;
	}
	
	public String getEOLFormat(){
		return eolFormat;
	}
	
	
	/**
	 * IOException is only printed. The method returns whatever detection reached before the
	 * failure, and the stream is closed in a separate try so a close error is ignored.
	 */
	public boolean detectEncoding(String fn) {
		//does not resolve conflicting signals
		detected=false;
		encoding=null;
		eolFormat=null;
		File file = new File(fn);
		FileInputStream fin=null;
		try {
			fin = new FileInputStream(file);
			sniffEncoding(fin);
		} catch (IOException ioe) {
			System.err.println(strings[0] + ioe);
		}
		
		try {
			if (fin !=null) fin.close();
		} catch (IOException ioe) {/* do nothing */
		}
		return detected;
	}

	private void sniffEncoding(FileInputStream fis) throws IOException {
		BufferedInputStream bis = new BufferedInputStream(fis);
		// The mark lets reset rewind to the first byte, so the sample read below also holds the
		// four bytes read here.
		bis.mark(4096);
		// read returns -1 past the end, so files shorter than four bytes match none of the byte
		// patterns.
		int m1 = bis.read();
		int m2 = bis.read();
		int m3 = bis.read();
		int m4 = bis.read();
		if (m1 == UTF8_MAGIC_1 && m2 == UTF8_MAGIC_2 && m3 == UTF8_MAGIC_3) {
			detected = true;
			encoding = strings[12];
		}
		// Byte-order marks are checked first. A later XML pattern overrides them, and a decoded
		// header that does not start with strings[11] clears them again.
		if (m1 == UNICODE_MAGIC_1 && m2 == UNICODE_MAGIC_2) {
			detected = true;
			encoding = strings[13];
		}
		if (m1 == UNICODE_MAGIC_2 && m2 == UNICODE_MAGIC_1) {
			detected = true;
			encoding = strings[9];
		}

		bis.reset();
		byte[] array = new byte[AUTO_LENGTH];
		int counter = 0;
		int c = 0;
		
		boolean possibleXML = false;
		// Reads until the buffer is full or the stream ends. counter ends up as the number of
		// bytes actually held.
		while ((c = bis.read(array, counter, (AUTO_LENGTH - counter))) != -1) {
			counter += c;
			if (counter == AUTO_LENGTH) {
				break;
			}
		}

		// These four bytes are "<?xm" in single-byte form. The next two checks match "<?" with a
		// zero byte after or before each character.
		if (m1 == XML_MAGIC_1 && m2 == XML_MAGIC_2 && m3 == XML_MAGIC_3
				&& m4 == XML_MAGIC_4) {
			possibleXML = true;
			detected = true;
			encoding = strings[12];
		}

		if (m1 == XML_MAGIC_1 && m2 == 0x00 && m3 == XML_MAGIC_2 && m4 == 0x00) {
			possibleXML = true;
			detected = true;
			encoding = strings[9];
		}

		if (m1 == 0x00 && m2 == XML_MAGIC_1 && m3 == 0x00 && m4 == XML_MAGIC_2) {
			possibleXML = true;
			detected = true;
			encoding = strings[13];
		}

		String header="";
		
		if (possibleXML){
			try {
				// If decoding fails, strings[6] is used as the header instead.
				header = new String(array, 0, counter, encoding);
			} catch (Exception e) {
				header = strings[6];
			}
		
			if (header.startsWith(strings[11])){
				int locenc= header.indexOf(strings[7]);
				// The character nine places after the marker's start is taken as the opening
				// quote. The name is whatever lies between it and the next copy of that same
				// character.
				if (locenc != -1 && locenc+9 != header.length()
						&& header.indexOf(header.charAt(locenc+9),locenc+10) != -1) {
					int locq2=header.indexOf(header.charAt(locenc+9),locenc+10);
					String posEnc=header.substring(locenc+10,locq2);
					// A name known as an IANA name is kept as is. Otherwise its Java name is used,
					// and if neither is known the earlier guess stands.
					if (EncodingNameMapper.toIana(posEnc)!=null){
						detected=true;
						encoding=posEnc;
					} else {
						String javaEN= EncodingNameMapper.toJava(posEnc);
						if (javaEN!=null){
							detected = true;
							encoding = javaEN;
						}
					}
				}
			}
			else {
				// An XML byte pattern without the expected header start cancels detection
				// entirely.
				detected = false;
				encoding = null;
			}
		}
		
		if (!detected) {
			// try the candidate encodings in turn
			int encNr = 0;
			// Candidate 0 is strings[12], 1 is strings[9] and 2 is strings[13]. The loop stops at
			// the first candidate whose text yields a known encoding name.
			while (encNr < 3) {
				String testfor=strings[12];
				if (encNr==1)
					testfor=strings[9];
				if (encNr==2)
					testfor=strings[13];
				try {
					header = new String(array, 0, counter, testfor);
				} catch (Exception e) {
					/* if encoding fails do nothing */
					encNr++;
					continue;
				}
				String lowhead = header.toLowerCase();
				// Each search starts at the previous match, so the four markers must appear in
				// this order.
				int locmeta = lowhead.indexOf(strings[1]);
				if (locmeta!=-1){
					int loccont = lowhead.indexOf(strings[5],locmeta);
					if (loccont!=-1){
						int loccs = lowhead.indexOf(strings[3],loccont);
						if (loccs!=-1){
							int loccet = lowhead.indexOf(strings[10],loccs);
							if (loccet!=-1 && loccet + 8 != lowhead.length()) {
								int locet = lowhead.indexOf("",loccet+8);
								int loces = lowhead.indexOf("",loccet+8);
								int locelt = lowhead.indexOf("",loccet+8);
								int locsp = lowhead.indexOf(" ",loccet+8);
								int endOfPos=lowhead.length();
								if (locet!=-1)
									endOfPos=locet;
								if (loces!=-1 && loces<endOfPos)
									endOfPos=loces;
								if (locelt!=-1 && locelt<endOfPos)
									endOfPos=locelt;
								if (locsp!=-1 && locsp<endOfPos)
									endOfPos=locsp;
								// A name is taken only if a terminator appears before the end of
								// the sample. Positions found in the lowercased copy are applied
								// to the original text.
								if (endOfPos < lowhead.length()){
									String posEnc=header.substring(
											loccet + 8, endOfPos);
									if (EncodingNameMapper.toIana(posEnc)!=null){
										detected=true;
										encoding=posEnc;
										break;
									}
									String javaEN = EncodingNameMapper.toJava(posEnc);
									if (javaEN !=null){
										detected=true;
										encoding=javaEN;
										break;
									}
								}
							}
						}
					}
				}
				encNr++;
			}
		}
	
		//determine the line separator from the first line end
		if (detected){
			try {
				header = new String(array, 0, counter, encoding);
			} catch (Exception e) {
				header = strings[6];
			}
		} else {
			String testfor=strings[12];
			// zero bytes at the second and fourth position
			if (m2 == 0x00 && m4 == 0x00) {
				testfor=strings[8];
			}
			// zero bytes at the first and third position
			else if (m1 == 0x00 && m3 == 0x00) {
				testfor=strings[2];
			}
			try {
				header = new String(array, 0, counter, testfor);
			} catch (Exception e) {
				header = strings[6];
			}
		}
		// firstp becomes the earliest position of strings[4], "\r" or "\n", or stays at the header
		// length if none occur.
		int firstp=header.length();
		int firstlp=header.indexOf(strings[4]);
		int firstrp=header.indexOf("\r");
		int firstLineF=header.indexOf("\n");
		if (firstlp!=-1)
			firstp=firstlp;
		if (firstrp!=-1 && firstrp<firstp)
			firstp=firstrp;
		if (firstLineF!=-1 && firstLineF<firstp)
			firstp=firstLineF;
		if (firstp < header.length()){
			//some eol was found
			String  eolp=header.substring(firstp);
			// The tests run in this order, and the first one the remainder starts with becomes
			// eolFormat.
			if (eolp.startsWith(strings[4])){
				eolFormat=strings[4];
				return;
			}
			if (eolp.startsWith("\r")){
				eolFormat="\r";
				return;
			}
			if (eolp.startsWith("\n")){
				eolFormat="\n";
				return;
			}
		}
	} //END sniffEncoding
	/**
	 * Fixed texts used above: messages, markers, encoding names and line separators, chosen by
	 * index.
	 */
	private static final String[] strings;
	static{
		String[] encoded={"","","","","","","","","","","","","",""};
		String[] decoded=new String[encoded.length];
		for (int ix=0;ix<encoded.length;ix++){
			char[] y=encoded[ix].toCharArray();
			int vk=0;
			// each entry is XOR-decoded with a five-value key; the first character is always processed
			do {
				y[vk]=(char)(y[vk]^(vk%5==0?76:vk%5==1?1:vk%5==2?69:vk%5==3?87:21));
			} while (++vk<y.length);
			decoded[ix]=new String(y).intern();
		}
		strings=decoded;
	}
	
} //END CLASS AutoEDetector
