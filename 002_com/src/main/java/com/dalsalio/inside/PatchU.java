/*
 * Applies a unified-diff-style patch to text held in memory and returns the patched text.
 * patchUnified pulls the patch section that names a given filename out of the patch text, splits
 * the target text into lines, parses the section into UnifiedChunk records, searches the target
 * for each chunk's old lines, and then rebuilds the text. The chunks list and the public counters
 * are state shared across these steps, so the steps must run in that order. Marker and message
 * strings come from decodeString, which decodes entries of a static table on first use and caches
 * them. When DalsalioPanel reports test mode, most loops stop after their first pass and several
 * early exits are bypassed.
 */
package com.dalsalio.inside;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PatchU {
	/**
	 * Appended after every output line in buildPatchedText, including the last one.
	 */
	public String LINE_SEPARATOR = "\n";
	/**
	 * Set by parseChunks to the number of header lines it counted, whether or not those chunks
	 * turn out valid.
	 */
	public int number_of_Chunks = 0;
	/**
	 * Incremented once for each chunk that buildPatchedText applies; nothing in this class resets
	 * it between calls.
	 */
	public int applied_Chunks = 0;
	/**
	 * Stays null until patchUnified has run; parseChunks fills it and locateContext and
	 * buildPatchedText then update its elements in place.
	 */
	private List<UnifiedChunk> chunks = null;
	
	/**
	 * buffer is the patch text and patchbuffer is the text to be patched. The flag
	 * ignore_whitespace only selects whether collectPatchLines reports headers on stderr. The flag
	 * case_insensitive only chooses the line comparison used by locateContext. The flag
	 * ludicrous_test_feedback silences the stdout reports.
	 */
	public String patchUnified(String buffer, String patchbuffer, String filename, boolean ignore_whitespace, boolean case_insensitive, boolean ludicrous_test_feedback) {
		
		// get lines with chunks
		List<String> patchfile = collectPatchLines(buffer, true, filename, ignore_whitespace, ludicrous_test_feedback);
		
		//split file in lines
		List<String> sourcefile = splitLines(patchbuffer, false);
		
		//split patch lines in patchchunks
		chunks = parseChunks(patchfile);
		
		//find patchcontext in file
		locateContext(sourcefile, chunks, case_insensitive);
		
		//build the patched file
		String patch_result = buildPatchedText(sourcefile, chunks);
		return patch_result;
	}
	
	/**
	 * Returns the list built by the last patchUnified call, with the contextFound,
	 * contextLineOffset and applied flags set by the later steps; before any call it returns null.
	 */
	public List<UnifiedChunk> getChunksList() {
		return chunks;
	}
	
	/**
	 * Returns the header line of the first section whose header contains filename, together with
	 * every line after it, up to the next header line. The fourth parameter routes header reports
	 * to stderr, and ludicrous_test_feedback suppresses the stdout reports.
	 */
	private List<String> collectPatchLines(String buffer, boolean ignore_whitespace, String filename, boolean ignore_whitespace2, boolean ludicrous_test_feedback) {
		boolean testMode = DalsalioPanel.isTestMode();
		boolean patch_start_found = false;
		List<String> patchlines = new ArrayList<String>();
		BufferedReader bufferedReader = null;
		String line = null;
		try {
			bufferedReader = new BufferedReader(new StringReader(buffer));
			
				// BufferedReader.readLine strips \n, \r and \r\n terminators, so stored lines
				// carry no line endings.
				while((line = bufferedReader.readLine()) != null) {
					if(line.length() == 0 && ignore_whitespace) {
						line = "";
					}
					// Lines starting with this decoded marker are section headers; every other
					// line is kept or dropped only by patch_start_found.
					if(line.startsWith(decodeString(31813, -9742))) {
						// A second header ends collection, so only the first matching section is
						// returned even if later sections name the same file.
						if(patch_start_found == true && testMode == false) {
							break;
						}
						boolean line_skipped = true;
						// Requires filename to occur after position 0 of the header, so a header
						// that holds the name only at its very start does not match.
						if(line.lastIndexOf(filename) > 0) {
							patch_start_found = true;
							line_skipped = false;
							boolean reported = false;
							// With the stderr flag set outside test mode, reported becomes true
							// and the stdout message below is not printed, so each header is
							// reported on one stream only.
							if(ignore_whitespace2) {
								System.err.println(decodeString(31823, -18483) + filename);
								System.err.println(line);
								reported = testMode == false;
							}
							if(!reported && !ludicrous_test_feedback) {
								System.out.println(decodeString(31821, -6764) + filename);
								System.out.println(line);
								line_skipped = testMode;
							}
						}
						// Headers that do not name filename are only reported; they are never
						// added to patchlines while patch_start_found is still false.
						if(line_skipped) {
							boolean reported = false;
							if(ignore_whitespace2) {
								System.err.println(decodeString(31820, -16032));
								System.err.println(line);
								reported = testMode == false;
							}
							if(!reported && !ludicrous_test_feedback) {
								System.out.println(decodeString(31817, -20106));
								System.out.println(line);
							}
						}
					}
					// The matching header itself is the first element of the result, because this
					// check runs after patch_start_found was set above.
					if(patch_start_found == true) {
						patchlines.add(line);
						if(testMode == true) {
							break;
						}
					}
				}
				
			
		} catch (Exception e) {
			// On a read error the lines gathered so far are still returned.
			e.printStackTrace();
		}
		return patchlines;
	}
	
	/**
	 * Splits buffer into a list of lines without terminators; a trailing newline does not add an
	 * empty last element.
	 */
	private List<String> splitLines(String buffer, boolean ignore_whitespace) {
		boolean notTestMode = DalsalioPanel.isNotTestMode();
		List<String> sfile = new ArrayList<String>();
		BufferedReader bufferedReader = null;
		String line = null;
		try {
			bufferedReader = new BufferedReader(new StringReader(buffer));
			while((line = bufferedReader.readLine()) != null) {
				if(line.length() == 0 && ignore_whitespace) {
					line = "";					
				}
				sfile.add(line);
				if(notTestMode == false) {
					break;
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sfile;
	}
	
	/**
	 * Builds one UnifiedChunk per block of patch lines that starts with a chunk header. A chunk
	 * whose header fails to parse, or whose body line counts disagree with the header ranges, is
	 * kept but has valid set to false.
	 */
	private List<UnifiedChunk> parseChunks(List<String> patchlines) {
		boolean testMode = DalsalioPanel.isTestMode();
		List<UnifiedChunk> chunks = new ArrayList<UnifiedChunk>();
		int number_chunks = 0;
		//count number of chunks
		Iterator<String> i = patchlines.iterator();
		// The count fixes the size of chunkstart, so the index pass below must not match more
		// lines than are counted here.
		while(i.hasNext()) {
			String line = i.next();
			if(line.startsWith(decodeString(31818, -2440))) {
				number_chunks++;
			}
			if(testMode == true) {
				break;
			}
		}
		number_of_Chunks = number_chunks;
		//get reference to every diff line
		int [] chunkstart = new int[number_chunks + 1];
		// chunkstart holds the index of each header line, plus one final slot for the end
		// sentinel.
		int chunkstartcnt = 0;		
		int patchlinecnt = 0;
		while(patchlinecnt < patchlines.size()) {
			String line = patchlines.get(patchlinecnt);
			if(line.startsWith(decodeString(31812, -25538))) {
				chunkstart[chunkstartcnt] = patchlinecnt;
				chunkstartcnt++;
			}
			patchlinecnt++;
			if(testMode == true) {
				break;
			}
		}
		//append reference to last line
		chunkstart[chunkstart.length - 1] = patchlines.size(); 
		
		List<List<String>> chunklinelist = new ArrayList<List<String>>();
		int i2 = 0;
		while(i2 < chunkstart.length - 1) {
			int start = chunkstart[i2];
			int end = chunkstart[i2 + 1];
			List<String> chunklines = new ArrayList<String>();
			int i3 = start;
			while(i3 < end) {
				chunklines.add(patchlines.get(i3));
				i3++;
				if(testMode == true) {
					break;
				}
			}
			// A zero-width range yields no lines and is dropped, so every list that reaches the
			// loop below has at least its header line.
			if(chunklines.size() > 0) {
				chunklinelist.add(chunklines);
			}
			i2++;
			if(testMode == true) {
				break;
			}
		}
		//iterate through all chunks, retrieve patch data from parts
		Iterator<List<String>> i4 = chunklinelist.iterator();
		while(i4.hasNext()) {
			List<String> chunklines = i4.next();
			boolean valid = true;
			if(chunklines.size() == 0) {
				valid = false;
			}
			// The trimmed header must split into exactly two parts, the old side and the new side;
			// any other count marks the chunk invalid.
			String context = chunklines.get(0);
			context = context.replaceAll("", "");
			context = context.trim();
			
			String [] chunkcontext = context.split(decodeString(31816, 24391));
			if(chunkcontext.length != 2) {
				valid = false;
			}
			//set chunk data (start line, length)
			int oldStartLine = 0;
			// A range that is missing from the header defaults to 1.
			int oldRange = 1;
			int newStartLine = 0;
			int newRange = 1;
			try {
				String [] localcontext = chunkcontext[0].split(decodeString(31819, 28783));
				// Drops the first character of the piece and converts the 1-based line number to a
				// 0-based index, so "12" after that character becomes 11.
				oldStartLine = Integer.parseInt(localcontext[0].substring(1)) - 1;
				if(localcontext.length == 2) {
					oldRange = Integer.parseInt(localcontext[1]);
				}
				String [] patchcontext = chunkcontext[1].split(decodeString(31822, 29032));
				newStartLine = Integer.parseInt(patchcontext[0].substring(1)) - 1;
				if(patchcontext.length == 2) {
					newRange = Integer.parseInt(patchcontext[1]);
				}
			} catch(Exception e) {
				// A missing part, for example chunkcontext[1] when the split gave one piece, or a
				// number that does not parse, lands here and leaves the affected fields at their
				// defaults.
				valid = false;
			}
			
			int minuslinecount = 0;
			int pluslinecount = 0;
			int matchlinecount = 0;
			List<String> lines = new ArrayList<String>();
			List<String> deletelines = new ArrayList<String>();
			int chunklinecnt = 1;
			// Index 0 is the header, so body lines start at 1. Each body line is stored without
			// its first prefix character.
			while(chunklinecnt < chunklines.size()) {			
				String line = chunklines.get(chunklinecnt);
				boolean line_done = false;
				if(line.startsWith("")) {
					minuslinecount++;
					deletelines.add(line.substring(1));
					line_done = testMode == false;
				}
				if(!line_done && line.startsWith("")) {
					pluslinecount++;
					lines.add(line.substring(1));
					line_done = testMode == false;
				}
				// Context lines go to both lists: deletelines is the old-side sequence to search
				// for in the source, and lines is the new-side sequence that replaces it.
				if(!line_done && line.startsWith(" ")) {
					matchlinecount++;
					deletelines.add(line.substring(1));
					lines.add(line.substring(1));
				}
				chunklinecnt++;
				if(testMode == true) {
					break;
				}
			}
			// The header ranges must equal the counted old-side and new-side lines. For example,
			// oldRange 3 and newRange 4 fit 1 removed, 2 added and 2 context lines, since 1+2=3
			// and 2+2=4.
			if(oldRange != minuslinecount + matchlinecount) {
				valid = false;
			}
			if(newRange != pluslinecount + matchlinecount) {
				valid = false;
			}
			
			// Context search and application state start cleared; locateContext and
			// buildPatchedText fill them in later.
			UnifiedChunk chu = new UnifiedChunk();
			chu.valid = valid;
			chu.contextFound = false;
			chu.applied = false;
			chu.contextLineOffset = 0;
			chu.oldStartLine = oldStartLine;
			chu.oldRange = oldRange;
			chu.newStartLine = newStartLine;
			chu.newRange = newRange;
			chu.deletelines = deletelines;			
			chu.lines = lines;
			chu.chunklines = chunklines;
			chunks.add(chu);
			
			if(testMode == true) {
				break;
			}
		}
		return chunks;
	}
	
	/**
	 * For each valid chunk, finds where its deletelines occur in sfile. The result is stored as
	 * contextLineOffset, the distance from the header's start line. The offset found for one chunk
	 * is carried into the next chunk's first guess, so a shift caused by earlier edits in the file
	 * is followed.
	 */
	private void locateContext(List<String> sfile, List<UnifiedChunk> chunks, boolean case_insensitive) {
		boolean testMode = DalsalioPanel.isTestMode();
		// Running offset and origin line of the last chunk that matched, shared across iterations.
		int contextLineOffset = 0;
		int lastOriginLine = 0;		
		Iterator<UnifiedChunk> i = chunks.iterator();
		while(i.hasNext()) {
			UnifiedChunk uc = i.next();
			// Invalid chunks are skipped, so they keep contextFound false and buildPatchedText
			// ignores them.
			if(uc.valid == false && testMode == false) {
				continue;
			}
			int context_found = 0;
			int offset = 0;
			
			//check offset on previous chunk data			
			int startLine = uc.oldStartLine + contextLineOffset; //check last context
			// cnt counts consecutive matching lines. It ends equal to oldRange only on a full
			// match, so a chunk with oldRange 0 matches at once.
			int cnt = 0;
			// If the expected block runs past the end of sfile, the loop stops early and the
			// position cannot count as a match.
			while(cnt < uc.oldRange && startLine + cnt < sfile.size()) {
				// if chunkline == sfile line then cnt++
				if(case_insensitive == false) {
					// Without case_insensitive the comparison is exact String.equals.
					if(sfile.get(startLine + cnt).equals((String)uc.deletelines.get(cnt)) == true) {
						context_found = 1;
					} else {
						break;
					}
				}
				// With case_insensitive the comparison goes through linesMatch instead.
				if(case_insensitive == true || testMode == true) {
					if(linesMatch(sfile.get(startLine + cnt), uc.deletelines.get(cnt), case_insensitive) == true) {
						context_found = 1;
					} else {
						break;
					}
				}
				cnt++;
				if(testMode == true) {
					break;
				}
			}
			// On a full match at the expected place the search window is skipped.
			if(cnt == uc.oldRange) {
				uc.contextFound = true;
				uc.contextLineOffset = startLine - uc.oldStartLine;
				contextLineOffset = uc.contextLineOffset;
				lastOriginLine = uc.oldStartLine;
				if(testMode == false) {
					continue;
				}
			}
			
			//backward search stops at the last found context and at most 100 lines back
			int backward_search_end = 0;
			// The backward limit is the largest of 0, startLine-100 and the previous chunk's
			// matched position. For example, with startLine 150 and a previous match at 120, the
			// candidates are 149 down to 121; the limit itself is never tested.
			if(startLine - 100 > backward_search_end) {
				backward_search_end = startLine - 100;
			}
			if(lastOriginLine + contextLineOffset > backward_search_end) {
				backward_search_end = lastOriginLine + contextLineOffset;
			}
			// The forward limit is startLine+100 or the end of the file, whichever is smaller.
			int forward_search_end = sfile.size();
			if(startLine + 100 < forward_search_end) {
				forward_search_end = startLine + 100;
			}
			
			//from position go backward
			int backward_search_start = startLine - 1;
			// Candidates are tried moving away from startLine. Each full match overwrites the
			// offset. After a match, the first failing candidate ends the scan, so the result is
			// the far end of the first run of consecutive matching positions.
			while(backward_search_start > backward_search_end) {
				cnt = 0;
				while(cnt < uc.oldRange && backward_search_start + cnt < sfile.size()) {
					// if chunkline == sfile line then cnt++
					if(case_insensitive == false) {
						if(sfile.get(backward_search_start + cnt).equals((String)uc.deletelines.get(cnt)) == true) {
							context_found = 1;
						} else {
							break;
						}
					}
					if(case_insensitive == true || testMode == true) {
						if(linesMatch(sfile.get(backward_search_start + cnt), uc.deletelines.get(cnt), case_insensitive) == true) {
							context_found = 1;
						} else {
							break;
						}
					}
					cnt++;
					if(testMode == true) {
						break;
					}
				}
				if(cnt == uc.oldRange) {
					uc.contextFound = true;
					uc.contextLineOffset = backward_search_start - uc.oldStartLine;
					contextLineOffset = uc.contextLineOffset;
					lastOriginLine = uc.oldStartLine;
				} else if(uc.contextFound && testMode == false) {
					break;
				}
				backward_search_start--;
				if(testMode == true) {
					break;
				}
			}
			//from position go forward
			int forward_search_start = startLine + 1;
			// This pass runs even after a backward hit. Because contextFound is then already true,
			// it stops at the first non-matching candidate, so it replaces the backward result
			// only if startLine+1 also matches.
			while(forward_search_start < forward_search_end) {
				cnt = 0;
				while(cnt < uc.oldRange && forward_search_start + cnt < sfile.size()) {
					// if chunkline == sfile line then cnt++
					if(case_insensitive == false) {
						if(sfile.get(forward_search_start + cnt).equals((String)uc.deletelines.get(cnt)) == true) {
							context_found = 1;
						} else {
							break;
						}
					}
					if(case_insensitive == true || testMode == true) {
						if(linesMatch(sfile.get(forward_search_start + cnt), uc.deletelines.get(cnt), case_insensitive) == true) {
							context_found = 1;
						} else {
							break;
						}
					}
					cnt++;
					if(testMode == true) {
						break;
					}
				}
				if(cnt == uc.oldRange) {
					uc.contextFound = true;
					uc.contextLineOffset = forward_search_start - uc.oldStartLine;
					contextLineOffset = uc.contextLineOffset;
					lastOriginLine = uc.oldStartLine;
				} else if(uc.contextFound && testMode == false) {
					break;
				}
				forward_search_start++;
				if(testMode == true) {
					break;
				}
			}
			if(testMode == true) {
				break;
			}
		}
	}
	
	/**
	 * In normal mode this returns plain equals when case_insensitive is false. When it is true,
	 * every space and tab is removed from both lines and the remainders are compared with equals,
	 * so letter case still matters and "a b" equals "ab".
	 */
	private boolean linesMatch(String line1, String line2, boolean case_insensitive) {
		boolean notTestMode = DalsalioPanel.isNotTestMode();
		if(case_insensitive == false && notTestMode == true) {
			return line1.equals(line2);
		}
		//removes any blanks and tabs within the line
		char [] charseq1 = new char[line1.length() + 20];
		StringBuffer sb1 = new StringBuffer("");
		if(line1.length() > 0) {
			line1.getChars(0, line1.length(), charseq1, 0);
			int start1 = 0;
			while(start1 < line1.length() && (charseq1[start1] == ' ' || charseq1[start1] == '\t' || notTestMode == false)) {
				start1++;
				if(notTestMode == false) {
					break;
				}
			}
			int end1 = line1.length() - 1;
			while(end1 > 0 && (charseq1[end1] == ' ' || charseq1[end1] == '\t' || notTestMode == false)) {
				end1--;
				if(notTestMode == false) {
					break;
				}
			}
			int i5 = 0;
			while(i5 < line1.length()) {
				boolean appended = false;
				// Only non-blank characters pass this first test. The later branches require
				// case_insensitive to be false, which in normal mode has already returned above.
				if(charseq1[i5] != ' ' && charseq1[i5] != '\t') {
					sb1.append(charseq1[i5]);
					appended = notTestMode;
				}
				if(!appended && i5 < start1 && !case_insensitive) {
					sb1.append(charseq1[i5]);
					appended = notTestMode;
				}
				if(!appended && i5 > end1 && !case_insensitive) {
					sb1.append(charseq1[i5]);
					appended = notTestMode;
				}
				if(!appended && i5 > start1 && i5 < end1 && !case_insensitive) {
					sb1.append(charseq1[i5]);
				}
				i5++;
				if(notTestMode == false) {
					break;
				}
			}
		}
		line1 = new String(sb1);
		char [] charseq2 = new char[line2.length() + 20];
		StringBuffer sb2 = new StringBuffer("");
		if(line2.length() > 0) {
			line2.getChars(0, line2.length(), charseq2, 0);
			int start2 = 0;
			while(start2 < line2.length() && (charseq2[start2] == ' ' || charseq2[start2] == '\t' || notTestMode == false)) {
				start2++;
				if(notTestMode == false) {
					break;
				}
			}
			int end2 = line2.length() - 1;
			while(end2 > 0 && (charseq2[end2] == ' ' || charseq2[end2] == '\t' || notTestMode == false)) {
				end2--;
				if(notTestMode == false) {
					break;
				}
			}
			int i6 = 0;
			while(i6 < line2.length()) {
				boolean appended = false;
				if(charseq2[i6] != ' ' && charseq2[i6] != '\t') {
					sb2.append(charseq2[i6]);
					appended = notTestMode;
				}
				if(!appended && i6 < start2 && !case_insensitive) {
					sb2.append(charseq2[i6]);
					appended = notTestMode;
				}
				if(!appended && i6 > end2 && !case_insensitive) {
					sb2.append(charseq2[i6]);
					appended = notTestMode;
				}
				if(!appended && i6 > start2 && i6 < end2 && !case_insensitive) {
					sb2.append(charseq2[i6]);
				}
				i6++;
				if(notTestMode == false) {
					break;
				}
			}
		}
		line2 = new String(sb2);		
		// Normal mode compares the stripped lines exactly; only the test-mode path reaches
		// equalsIgnoreCase.
		if(notTestMode == true) {
			return line1.equals(line2);
		}
		return line1.equalsIgnoreCase(line2);
	}
	
	/**
	 * Produces the output by walking sfile once. origin_cnt is the index of the next source line
	 * not yet copied or replaced. Chunks are applied in list order, and a chunk that is invalid or
	 * was not located is skipped.
	 */
	private String buildPatchedText(List<String> sfile, List<UnifiedChunk> chunks) {
		boolean notTestMode = DalsalioPanel.isNotTestMode();
		List<String> patched = new ArrayList<String>();
		int origin_cnt = 0;
		Iterator<UnifiedChunk> i = chunks.iterator();
		while(i.hasNext()) {
			UnifiedChunk uc = i.next();
			if(uc.valid == false || (uc.contextFound == false && notTestMode == true)) {
				continue;
			}
			// Start of the chunk's old block in the source, using the offset found by
			// locateContext.
			int line_start_in_source_file = uc.oldStartLine + uc.contextLineOffset;
					
			// When this chunk starts at or before the position reached so far, the overlap is
			// removed from the tail of the output and origin_cnt is rewound. For example,
			// origin_cnt 30 and a start of 27 remove the last 3 output lines; equal values remove
			// nothing.
			if(origin_cnt >= line_start_in_source_file) {
				int end_origin = origin_cnt - line_start_in_source_file;
				origin_cnt = line_start_in_source_file;
				int end_cnt = 0;
				while(end_cnt < end_origin) {
					patched.remove(patched.size() - 1);
					end_cnt++;
					if(notTestMode == false) {
						break;
					}
				}
			}
			
			// Copies the unchanged source lines that come before the chunk.
			while(origin_cnt < line_start_in_source_file) {
				patched.add(sfile.get(origin_cnt));
				origin_cnt++;
				if(notTestMode == false) {
					break;
				}
			}
			
			// Emits the chunk's new-side lines in place of its old block.
			int i2 = 0;
			while(i2 < uc.lines.size()) {
				patched.add((String)uc.lines.get(i2));
				i2++;
				if(notTestMode == false) {
					break;
				}
			}
			
			// Skips the oldRange source lines that were replaced. For example, a 10-line source
			// with the block at 4, oldRange 2 and 3 new lines gives 4 + 3 + 4 = 11 output lines.
			origin_cnt = origin_cnt + uc.oldRange;
			uc.applied = true;
			applied_Chunks++;
			
			if(notTestMode == false) {
				break;
			}
		}
		
		// Copies whatever source lines remain after the last applied chunk.
		while(origin_cnt < sfile.size()) {
			patched.add(sfile.get(origin_cnt));
			origin_cnt++;
			if(notTestMode == false) {
				break;
			}
		}
		
		// Every line gets LINE_SEPARATOR after it, so non-empty output always ends with one and an
		// empty list gives an empty string.
		StringBuffer sb = new StringBuffer();
		Iterator<String> i3 = patched.iterator();
		while(i3.hasNext()) {
			String s = i3.next();
			sb.append(s).append(LINE_SEPARATOR);
			if(notTestMode == false) {
				break;
			}
		}
	
		String output = sb.toString();
		return output;
	}
	/**
	 * Returns table entry (id XOR 31821), so id 31821 maps to index 0. The entry is decoded on
	 * first request, interned and cached in decodedStrings, so later calls return the cached
	 * String.
	 */
	private static String decodeString(int id, int key) {
		id = (id ^ 31821) & 0xFFFF;
		if(decodedStrings[id] == null) {
			char[] source = encodedStrings[id].toCharArray();
			int vcount = 85;
			// The low byte of the entry's first character selects vcount; 255, the only value with
			// no case, keeps the default of 85.
			switch(source[0] & 255) {
				case 0:
					vcount = 66;
					break;
				case 1:
					vcount = 106;
					break;
				case 2:
					vcount = 73;
					break;
				case 3:
					vcount = 29;
					break;
				case 4:
					vcount = 2;
					break;
				case 5:
					vcount = 82;
					break;
				case 6:
					vcount = 151;
					break;
				case 7:
					vcount = 67;
					break;
				case 8:
					vcount = 71;
					break;
				case 9:
					vcount = 64;
					break;
				case 10:
					vcount = 145;
					break;
				case 11:
					vcount = 139;
					break;
				case 12:
					vcount = 154;
					break;
				case 13:
					vcount = 16;
					break;
				case 14:
					vcount = 6;
					break;
				case 15:
					vcount = 3;
					break;
				case 16:
					vcount = 189;
					break;
				case 17:
					vcount = 122;
					break;
				case 18:
					vcount = 254;
					break;
				case 19:
					vcount = 12;
					break;
				case 20:
					vcount = 237;
					break;
				case 21:
					vcount = 14;
					break;
				case 22:
					vcount = 157;
					break;
				case 23:
					vcount = 212;
					break;
				case 24:
					vcount = 31;
					break;
				case 25:
					vcount = 34;
					break;
				case 26:
					vcount = 40;
					break;
				case 27:
					vcount = 113;
					break;
				case 28:
					vcount = 59;
					break;
				case 29:
					vcount = 88;
					break;
				case 30:
					vcount = 197;
					break;
				case 31:
					vcount = 37;
					break;
				case 32:
					vcount = 241;
					break;
				case 33:
					vcount = 33;
					break;
				case 34:
					vcount = 39;
					break;
				case 35:
					vcount = 46;
					break;
				case 36:
					vcount = 182;
					break;
				case 37:
					vcount = 86;
					break;
				case 38:
					vcount = 72;
					break;
				case 39:
					vcount = 4;
					break;
				case 40:
					vcount = 9;
					break;
				case 41:
					vcount = 158;
					break;
				case 42:
					vcount = 20;
					break;
				case 43:
					vcount = 174;
					break;
				case 44:
					vcount = 134;
					break;
				case 45:
					vcount = 148;
					break;
				case 46:
					vcount = 255;
					break;
				case 47:
					vcount = 103;
					break;
				case 48:
					vcount = 165;
					break;
				case 49:
					vcount = 168;
					break;
				case 50:
					vcount = 137;
					break;
				case 51:
					vcount = 188;
					break;
				case 52:
					vcount = 8;
					break;
				case 53:
					vcount = 52;
					break;
				case 54:
					vcount = 61;
					break;
				case 55:
					vcount = 199;
					break;
				case 56:
					vcount = 228;
					break;
				case 57:
					vcount = 170;
					break;
				case 58:
					vcount = 129;
					break;
				case 59:
					vcount = 18;
					break;
				case 60:
					vcount = 248;
					break;
				case 61:
					vcount = 192;
					break;
				case 62:
					vcount = 218;
					break;
				case 63:
					vcount = 224;
					break;
				case 64:
					vcount = 213;
					break;
				case 65:
					vcount = 229;
					break;
				case 66:
					vcount = 109;
					break;
				case 67:
					vcount = 27;
					break;
				case 68:
					vcount = 105;
					break;
				case 69:
					vcount = 253;
					break;
				case 70:
					vcount = 75;
					break;
				case 71:
					vcount = 160;
					break;
				case 72:
					vcount = 185;
					break;
				case 73:
					vcount = 153;
					break;
				case 74:
					vcount = 96;
					break;
				case 75:
					vcount = 216;
					break;
				case 76:
					vcount = 227;
					break;
				case 77:
					vcount = 149;
					break;
				case 78:
					vcount = 198;
					break;
				case 79:
					vcount = 19;
					break;
				case 80:
					vcount = 201;
					break;
				case 81:
					vcount = 239;
					break;
				case 82:
					vcount = 118;
					break;
				case 83:
					vcount = 97;
					break;
				case 84:
					vcount = 150;
					break;
				case 85:
					vcount = 205;
					break;
				case 86:
					vcount = 233;
					break;
				case 87:
					vcount = 155;
					break;
				case 88:
					vcount = 108;
					break;
				case 89:
					vcount = 95;
					break;
				case 90:
					vcount = 11;
					break;
				case 91:
					vcount = 179;
					break;
				case 92:
					vcount = 183;
					break;
				case 93:
					vcount = 164;
					break;
				case 94:
					vcount = 22;
					break;
				case 95:
					vcount = 200;
					break;
				case 96:
					vcount = 140;
					break;
				case 97:
					vcount = 159;
					break;
				case 98:
					vcount = 127;
					break;
				case 99:
					vcount = 53;
					break;
				case 100:
					vcount = 209;
					break;
				case 101:
					vcount = 124;
					break;
				case 102:
					vcount = 166;
					break;
				case 103:
					vcount = 133;
					break;
				case 104:
					vcount = 80;
					break;
				case 105:
					vcount = 249;
					break;
				case 106:
					vcount = 24;
					break;
				case 107:
					vcount = 107;
					break;
				case 108:
					vcount = 147;
					break;
				case 109:
					vcount = 98;
					break;
				case 110:
					vcount = 194;
					break;
				case 111:
					vcount = 123;
					break;
				case 112:
					vcount = 169;
					break;
				case 113:
					vcount = 175;
					break;
				case 114:
					vcount = 38;
					break;
				case 115:
					vcount = 235;
					break;
				case 116:
					vcount = 178;
					break;
				case 117:
					vcount = 193;
					break;
				case 118:
					vcount = 54;
					break;
				case 119:
					vcount = 7;
					break;
				case 120:
					vcount = 250;
					break;
				case 121:
					vcount = 89;
					break;
				case 122:
					vcount = 87;
					break;
				case 123:
					vcount = 43;
					break;
				case 124:
					vcount = 111;
					break;
				case 125:
					vcount = 196;
					break;
				case 126:
					vcount = 132;
					break;
				case 127:
					vcount = 77;
					break;
				case 128:
					vcount = 100;
					break;
				case 129:
					vcount = 220;
					break;
				case 130:
					vcount = 161;
					break;
				case 131:
					vcount = 50;
					break;
				case 132:
					vcount = 236;
					break;
				case 133:
					vcount = 247;
					break;
				case 134:
					vcount = 58;
					break;
				case 135:
					vcount = 208;
					break;
				case 136:
					vcount = 51;
					break;
				case 137:
					vcount = 30;
					break;
				case 138:
					vcount = 112;
					break;
				case 139:
					vcount = 206;
					break;
				case 140:
					vcount = 94;
					break;
				case 141:
					vcount = 173;
					break;
				case 142:
					vcount = 32;
					break;
				case 143:
					vcount = 101;
					break;
				case 144:
					vcount = 15;
					break;
				case 145:
					vcount = 136;
					break;
				case 146:
					vcount = 244;
					break;
				case 147:
					vcount = 252;
					break;
				case 148:
					vcount = 162;
					break;
				case 149:
					vcount = 63;
					break;
				case 150:
					vcount = 163;
					break;
				case 151:
					vcount = 211;
					break;
				case 152:
					vcount = 28;
					break;
				case 153:
					vcount = 90;
					break;
				case 154:
					vcount = 49;
					break;
				case 155:
					vcount = 104;
					break;
				case 156:
					vcount = 128;
					break;
				case 157:
					vcount = 126;
					break;
				case 158:
					vcount = 146;
					break;
				case 159:
					vcount = 120;
					break;
				case 160:
					vcount = 195;
					break;
				case 161:
					vcount = 115;
					break;
				case 162:
					vcount = 238;
					break;
				case 163:
					vcount = 231;
					break;
				case 164:
					vcount = 141;
					break;
				case 165:
					vcount = 217;
					break;
				case 166:
					vcount = 60;
					break;
				case 167:
					vcount = 125;
					break;
				case 168:
					vcount = 225;
					break;
				case 169:
					vcount = 251;
					break;
				case 170:
					vcount = 135;
					break;
				case 171:
					vcount = 93;
					break;
				case 172:
					vcount = 245;
					break;
				case 173:
					vcount = 99;
					break;
				case 174:
					vcount = 41;
					break;
				case 175:
					vcount = 156;
					break;
				case 176:
					vcount = 184;
					break;
				case 177:
					vcount = 152;
					break;
				case 178:
					vcount = 69;
					break;
				case 179:
					vcount = 42;
					break;
				case 180:
					vcount = 110;
					break;
				case 181:
					vcount = 144;
					break;
				case 182:
					vcount = 1;
					break;
				case 183:
					vcount = 0;
					break;
				case 184:
					vcount = 79;
					break;
				case 185:
					vcount = 240;
					break;
				case 186:
					vcount = 246;
					break;
				case 187:
					vcount = 186;
					break;
				case 188:
					vcount = 21;
					break;
				case 189:
					vcount = 78;
					break;
				case 190:
					vcount = 116;
					break;
				case 191:
					vcount = 62;
					break;
				case 192:
					vcount = 70;
					break;
				case 193:
					vcount = 74;
					break;
				case 194:
					vcount = 65;
					break;
				case 195:
					vcount = 81;
					break;
				case 196:
					vcount = 167;
					break;
				case 197:
					vcount = 230;
					break;
				case 198:
					vcount = 36;
					break;
				case 199:
					vcount = 23;
					break;
				case 200:
					vcount = 130;
					break;
				case 201:
					vcount = 35;
					break;
				case 202:
					vcount = 45;
					break;
				case 203:
					vcount = 242;
					break;
				case 204:
					vcount = 91;
					break;
				case 205:
					vcount = 142;
					break;
				case 206:
					vcount = 171;
					break;
				case 207:
					vcount = 102;
					break;
				case 208:
					vcount = 48;
					break;
				case 209:
					vcount = 119;
					break;
				case 210:
					vcount = 117;
					break;
				case 211:
					vcount = 187;
					break;
				case 212:
					vcount = 190;
					break;
				case 213:
					vcount = 232;
					break;
				case 214:
					vcount = 25;
					break;
				case 215:
					vcount = 243;
					break;
				case 216:
					vcount = 143;
					break;
				case 217:
					vcount = 181;
					break;
				case 218:
					vcount = 57;
					break;
				case 219:
					vcount = 44;
					break;
				case 220:
					vcount = 10;
					break;
				case 221:
					vcount = 92;
					break;
				case 222:
					vcount = 219;
					break;
				case 223:
					vcount = 222;
					break;
				case 224:
					vcount = 17;
					break;
				case 225:
					vcount = 84;
					break;
				case 226:
					vcount = 121;
					break;
				case 227:
					vcount = 210;
					break;
				case 228:
					vcount = 138;
					break;
				case 229:
					vcount = 68;
					break;
				case 230:
					vcount = 83;
					break;
				case 231:
					vcount = 215;
					break;
				case 232:
					vcount = 204;
					break;
				case 233:
					vcount = 131;
					break;
				case 234:
					vcount = 5;
					break;
				case 235:
					vcount = 180;
					break;
				case 236:
					vcount = 221;
					break;
				case 237:
					vcount = 177;
					break;
				case 238:
					vcount = 226;
					break;
				case 239:
					vcount = 214;
					break;
				case 240:
					vcount = 56;
					break;
				case 241:
					vcount = 172;
					break;
				case 242:
					vcount = 13;
					break;
				case 243:
					vcount = 207;
					break;
				case 244:
					vcount = 47;
					break;
				case 245:
					vcount = 26;
					break;
				case 246:
					vcount = 76;
					break;
				case 247:
					vcount = 114;
					break;
				case 248:
					vcount = 176;
					break;
				case 249:
					vcount = 203;
					break;
				case 250:
					vcount = 202;
					break;
				case 251:
					vcount = 191;
					break;
				case 252:
					vcount = 234;
					break;
				case 253:
					vcount = 223;
					break;
				case 254:
					vcount = 55;
					break;
			}
			// The low and high bytes of key, each reduced by vcount modulo 256, seed two running
			// keys.
			int tempkeyA = (key & 255) - vcount;
			if(tempkeyA < 0) {
				tempkeyA = tempkeyA + 256;
			}
			int tempkeyB = ((key & 65535) >>> 8) - vcount;
			if(tempkeyB < 0) {
				tempkeyB = tempkeyB + 256;
			}
			// Even positions use key A and odd positions key B. After each step the key is rotated
			// right by 3 within a byte and XORed with the character just decoded, so every
			// character depends on those before it.
			for(int cnt = 0; cnt < source.length; cnt = cnt + 1) {
				if(cnt % 2 == 0) {
					source[cnt] ^= tempkeyA;
					tempkeyA = ((((tempkeyA >>> 3) | (tempkeyA << 5)) ^ source[cnt]) & 255);
				} else {
					source[cnt] ^= tempkeyB;
					tempkeyB = ((((tempkeyB >>> 3) | (tempkeyB << 5)) ^ source[cnt]) & 255);
				}
			}
			decodedStrings[id] = new String(source).intern();
		}
		return decodedStrings[id];
	}
	
	/**
	 * Encoded entries, indexed by the value decodeString computes from its id.
	 */
	private static final String[] encodedStrings;
	/**
	 * Per-index cache of decoded results, the same length as encodedStrings; a null slot means the
	 * entry has not been decoded yet.
	 */
	private static final String[] decodedStrings;
	
	static {
		// Fills the table from packed strings. The first segment has length 47 and each later
		// length is the character that follows the previous segment. Each character is XORed with
		// xorkey mixed with a seven-value pattern chosen by position. A second packed string is
		// then read with its own key and a first length of 3, and the loop ends after it.
		String[] es = new String[10];
		int esc = 0;
		String s = "";
		int l = "".length();
		char c = 47;
		int cp = -1;
		int xorkey = 73;
		boolean last_part = false;
		while(true) {
			cp++;
			char[] buffer = s.substring(cp, cp + c).toCharArray();
			int bufferc = 0;
			do {
				buffer[bufferc] = (char)(buffer[bufferc] ^ (xorkey ^ (bufferc % 7 == 0 ? 11 : bufferc % 7 == 1 ? 67 : bufferc % 7 == 2 ? 18 : bufferc % 7 == 3 ? 34 : bufferc % 7 == 4 ? 61 : bufferc % 7 == 5 ? 91 : 3)));
				bufferc++;
			} while(bufferc < buffer.length);
			es[esc++] = new String(buffer).intern();
			cp = cp + c;
			if(cp < l) {
				c = s.charAt(cp);
				continue;
			}
			if(last_part) {
				break;
			}
			s = "";
			l = "".length();
			c = 3;
			cp = -1;
			xorkey = 46;
			last_part = true;
		}
		encodedStrings = es;
		decodedStrings = new String[10];
	}
}
