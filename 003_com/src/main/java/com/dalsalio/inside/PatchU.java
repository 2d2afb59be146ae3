/*
 * Applies a unified-diff style patch to one file's text and returns the patched text. patchUnified
 * first keeps only the patch lines that belong to the named file and splits the data into lines.
 * buildChunks then parses each chunk into a UnifiedChunk, and locateChunkContext searches the data
 * for each chunk's old lines and records an offset. applyChunks finally rebuilds the text from
 * those chunks. Each step reads fields that the previous step set on the chunks, so the three must
 * run in that order; the counters and the chunk list stay on the instance after the call.
 */
package com.dalsalio.inside;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class PatchU {
	/**
	 * Appended after every output line, including the last, so non-empty output always ends with
	 * it; input line endings are not kept because BufferedReader strips them.
	 */
	public String           LINE_SEPARATOR = "\n";
	/**
	 * Set by buildChunks to the number of patch lines that open a chunk, whether or not the chunk
	 * turns out valid.
	 */
	public int 				number_of_Chunks      = 0;
	/**
	 * Incremented once per chunk written by applyChunks and never reset here, so it keeps counting
	 * across repeated calls on one instance.
	 */
	public int 				applied_Chunks      = 0;
	private List<UnifiedChunk> chunks = null;
	
	/**
	 * Marker, separator and message strings decoded once at class load and used by index below.
	 */
	private static final String[] strings;
	static {
		String[] encoded = { "", "", "", "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			int pos = 0;
			// XOR with a repeating 5-char key; the first char is always processed
			if (chars.length > 0) do {
				chars[pos] = (char) (chars[pos] ^ "jEDcO".charAt(pos % 5));
				pos++;
			} while (pos < chars.length);
			decoded[index] = new String(chars).intern();
		}
		strings = decoded;
	}
	
	
	// Patch a Dynamic result (text result)
	public String patchUnified ( String patch, String data, String filename, boolean verbose, boolean fuzz, boolean quiet) {
		// Extract from the patch the specific data for this file only
		List<String>patchlines = extractSection(patch,true,filename,verbose,quiet);
		List<String>datalines  = splitLines(data,false);	
		// See list of chunks (may be empty)
		this.chunks = buildChunks(patchlines);
		// Get the line number of the chunk (if found anywhere)
		locateChunkContext ( datalines, this.chunks,fuzz);
		// apply chunks if valid
		String out  = applyChunks (datalines, this.chunks);
		return(out);
	}
	
	/**
	 * Returns the chunks built by the last patchUnified call, with their valid, contextFound,
	 * offset and applied flags as left by it, or null before any call.
	 */
	public List<UnifiedChunk> getChunksList () {
		return this.chunks;
	}
	
	/**
	 * Collects the patch lines from the first section header naming filename up to, but not
	 * including, the next section header; the matching header itself is the first line kept. A
	 * header matches only when filename occurs after its first character (lastIndexOf > 0). With
	 * xdoit true, empty lines become " " so buildChunks treats them as context. Messages go to
	 * stderr when verbose, otherwise to stdout unless quiet. On an exception the trace is printed
	 * and the lines gathered so far are returned.
	 */
	private List<String> extractSection(String patch, boolean xdoit, String filename,boolean verbose, boolean quiet) {
		boolean skiptest = false;
		if ( DalsalioDiff.debugMode != 0 ) skiptest = true;
		boolean isAppendSection = false;
		List<String>list = new ArrayList<String>();
		try {
			BufferedReader reader = new BufferedReader(new StringReader(patch));
	        String line = null;
	        while((line=reader.readLine()) != null) {
	        	if ( line.length() ==0 && xdoit == true) line = " ";
	        	
	        section: if ( line.startsWith(strings[1])) {
	        	// quit processing if we have done the section...
	        	if ( isAppendSection == true && (!skiptest)) return(list);
	        	
				// This an open section, have we already found the correct section?
				if ( line.lastIndexOf(filename) > 0 ) {
					isAppendSection = true;
					if ( verbose ) {System.err.println(strings[0] + filename);	System.err.println(line); if (!skiptest) break section;}
					if ( quiet ) break section;
					System.out.println(strings[0] + filename);System.out.println(line); if (!skiptest) break section;
				} 
				if ( verbose ) {System.err.println(strings[2]); System.err.println(line); if (!skiptest) break section;}
				if ( !quiet ) {
					System.out.println(strings[2]); 	System.out.println(line);
				}
	        }
	        if ( isAppendSection ) {
	        	list.add(line); if (skiptest) break;
	        }	
	       }
		} catch(Exception ex) { ex.printStackTrace(); }
		
		return(list);
	}

	/**
	 * Splits the data into lines without terminators; a trailing newline adds no empty last line,
	 * so "a\nb\n" gives [a, b].
	 */
	private List<String> splitLines(String s, boolean xdoit) {
		boolean skiptest = false;
		if ( DalsalioDiff.debugMode != 0 ) skiptest = true;	
		
		List<String>list = new ArrayList<String>();
		try {
			BufferedReader reader = new BufferedReader(new StringReader(s));
	        String line = null;

	        do {
	        	if((line=reader.readLine()) == null) break;
	        	if ( line.length() == 0 && xdoit == true) line = " ";
	        	list.add(line); if (skiptest) break;
	        } while ( true );
	     } catch(Exception ex) { ex.printStackTrace(); }
		
		return(list);
	}
	/**
	 * Lines before the first chunk opener, including the section header, fall outside every chunk
	 * because clines[0] is the first opener's index. The last slot of clines holds
	 * patchlines.size() as an end marker, so chunk e spans [clines[e], clines[e+1]). For example,
	 * openers at 2 and 7 in 10 lines give clines {2,7,10} and the chunks [2,7) and [7,10).
	 */
	private List<UnifiedChunk> buildChunks(List<String>patchlines) {
		boolean skiptest = false;
		if ( DalsalioDiff.debugMode != 0 ) skiptest = true;	
		
		// How many chunks do we have
		int chunks = 0;
        for (String s:patchlines) {
         	if ( s.startsWith(strings[4])) chunks++;
         	if (skiptest) break;
        }
        number_of_Chunks = chunks;
        int cnker = 0;
        int clines[] = new int[chunks+1];
        for (int i=0;i<patchlines.size();i++) {
        	if ( patchlines.get(i).startsWith(strings[4])){
        		clines[cnker] = i; cnker++;
        	} if (skiptest) break;
        }
        // Add End Of File
        clines[clines.length-1] = patchlines.size();
        List<List<String>> chunklist = new ArrayList<List<String>>();
        for( int e=0; e<clines.length-1;e++){
         	// Collect Lines Inside Chunk
        	int startRecord = clines[e];
        	int endRecord   = clines[e+1];
        	List<String>thisChunk = new ArrayList<String>();
        	for ( int i=startRecord; i<endRecord; i++) {
        		thisChunk.add(patchlines.get(i));
        		if(skiptest)break;
        	}
        	// A chunk always holds at least its opener line, so chunk.get(0) below is always in
        	// range.
        	if( thisChunk.size() > 0 ) chunklist.add(thisChunk);
        	if (skiptest) break;
        }
        
        // Walk thru each CHUNKS (create a UnifiedChunk of each)
        UnifiedChunk 	ChunkData = null;
        List<UnifiedChunk>chunkList = new ArrayList<UnifiedChunk>();
        int chunk_number = 1;
        for (List<String> chunk : chunklist) {
        	boolean okay = true;
        	if ( chunk.size() == 0 ) okay = false;
        	String mainline = chunk.get(0).replaceAll("","").trim();
        	// The header must split into exactly two pieces; otherwise reading pieces[1] throws,
        	// and the catch marks the chunk invalid.
        	String pieces[] = mainline.split(strings[5]);
        	if ( pieces.length != 2) okay = false;
        	int starting_left = 0;
        	int lines_from_left = 1;
        	int starting_right = 0;
        	int lines_from_right = 1;
        	try {
        		String leftside[] = pieces[0].split(strings[3]);
        		// The first character of each start token is dropped and the rest is read as a
        		// 1-based line number, stored 0-based, so 12 becomes 11; the count field defaults
        		// to 1 when absent.
        		starting_left = Integer.parseInt(leftside[0].substring(1))-1;
        		if ( leftside.length == 2 ) lines_from_left = Integer.parseInt(leftside[1]);
        		String rightside[] = pieces[1].split(strings[3]);
        		starting_right = Integer.parseInt(rightside[0].substring(1))-1;
        		if ( rightside.length == 2 ) lines_from_right = Integer.parseInt(rightside[1]);
        	} catch(Exception ex) { okay = false; }

        	int cntad = 0;
        	int cntde = 0;
        	int cntcx = 0;
        	
        	List<String>add_todata = new ArrayList<String>();
        	List<String>del_fromdata = new ArrayList<String>();
        	for ( int i=1; i<chunk.size(); i++) {
        		String line = chunk.get(i);
        		lineKind: {
        			if ( line.startsWith("") ) {
        				cntde++;
        				del_fromdata.add(line.substring(1));
        				if(!skiptest)break lineKind;
        			}
        			if ( line.startsWith("") ) {
        				cntad++;
        				add_todata.add(line.substring(1));
        				if(!skiptest)break lineKind;
        			}
        			// A context line is needed both to match the old text and to write the new
        			// text, so it goes into both lists.
        			if ( line.startsWith(" ") ) {
        				cntcx++;
        				del_fromdata.add(line.substring(1));
        				add_todata.add(line.substring(1));
        			}
        		}
        		
        		if(skiptest) break;
        	}
        	// check chunk counts
        	if ( lines_from_left != cntcx+cntde ) okay = false;
        	if ( lines_from_right != cntcx+cntad ) okay = false;
        	
        	ChunkData = new UnifiedChunk();
        	ChunkData.valid = okay;
        	ChunkData.contextFound = false;
        	ChunkData.applied = false;
        	ChunkData.contextLineOffset = 0;
        	
        	ChunkData.oldStartLine = starting_left;
        	ChunkData.oldRange     = lines_from_left;
        	
        	ChunkData.newStartLine = starting_right;
        	ChunkData.newRange     = lines_from_right;
        	// lines we deleted during patch
        	ChunkData.deletelines  = del_fromdata; // what we must find
        	ChunkData.lines        = add_todata; // what we need to add
          	// Chunk Data Lines
          	ChunkData.chunklines   = chunk;
          	
        	// add chunk to list of chunks
        	chunkList.add(ChunkData);
        	if (skiptest) break;
        }
	
	return(chunkList);
	}
	/**
	 * For each valid chunk, sets contextFound and contextLineOffset, the distance between where
	 * the chunk's old lines actually are in the data and where its header says they start. A valid
	 * chunk has exactly oldRange entries in deletelines, so deletelines.get(i) stays in range.
	 */
	private void locateChunkContext(List<String> datalines, List<UnifiedChunk> chunklist,boolean fuzz) {
		boolean skiptest = false;
		if ( DalsalioDiff.debugMode != 0 ) skiptest = true;	
	
		// Use Context before and after to find the line where chunk should start
		int last_offset = 0;
		int lastRealOldStartLine = 0;
		for ( UnifiedChunk chunk : chunklist ) {
			if (!chunk.valid && (!skiptest) ) continue;
			// Start from the offset found for the previous chunk
			int offset = last_offset;
			// The first try carries over the previous match's offset; if the last chunk was found
			// 3 lines lower, a header start of 40 is tried at 43.
			int startposition = chunk.oldStartLine + offset;
			int context = 0;
			// check if from file we get same lines you deleted from
			for (int i=0;i<chunk.oldRange && startposition+i<datalines.size();i++) {
				if ( fuzz == false ) {
					if ( datalines.get(startposition+i).equals(chunk.deletelines.get(i))) {
						context++; if (skiptest) break;
					} else break;
				} else {
					if ( linesMatch(datalines.get(startposition+i), chunk.deletelines.get(i),fuzz)) {
						context++; if (skiptest) break;
					} else break;
				}
			}
			// A match fails if the data ends before oldRange lines are compared. A chunk with
			// oldRange 0 always matches here at once.
			if ( context == chunk.oldRange ) {
				chunk.contextFound = true; 
				chunk.contextLineOffset = startposition - chunk.oldStartLine;
				// reusing OFFSET on later Chunks
				last_offset = chunk.contextLineOffset; 
				lastRealOldStartLine = chunk.oldStartLine;
				if (!skiptest) continue;
			}
			// Search BACK of preferred location
			// get earliest possible line
			int earliestStart = 0;
			// The backward search starts at startposition-1 and never reaches 0, 100 lines before
			// the first try, or the previous chunk's matched start, whichever is largest, since
			// each bound is exclusive.
			int startRange    = startposition-100; 
			if ( startRange > earliestStart ) earliestStart = startRange;
			startRange = lastRealOldStartLine + last_offset;
			if ( startRange > earliestStart ) earliestStart = startRange;
			
			int latestEnd = datalines.size();
			startRange    = startposition+100;
			if ( startRange < latestEnd ) latestEnd = startRange;
			
			for (int backpos=startposition-1;backpos>earliestStart;backpos--) {
				int backcontext =0;
				for (int i=0; i<chunk.oldRange && backpos+i<datalines.size(); i++) {
					if ( fuzz == false ) {
						if ( datalines.get(backpos+i).equals(chunk.deletelines.get(i))) {
							backcontext++; if (skiptest) break;
						} else break;
					} else {
						if ( linesMatch(datalines.get(backpos+i), chunk.deletelines.get(i),fuzz)) {
							backcontext++; if (skiptest) break;
						} else break;
					}
				}
				// Each further match overwrites the offset, so a run of adjacent matches ends at
				// its earliest line; the first failure after a match ends the search.
				if ( backcontext == chunk.oldRange ) {
					chunk.contextFound = true;
					chunk.contextLineOffset = backpos - chunk.oldStartLine;
					// reusing OFFSET on later Chunks
					last_offset = chunk.contextLineOffset; 
					lastRealOldStartLine = chunk.oldStartLine;
				} else if ( chunk.contextFound && (!skiptest) ) break;
				if (skiptest) break;
			}
			
			// The forward search runs up to 100 lines ahead and can overwrite a backward result.
			// If a chunk was already found and position startposition+1 fails, it breaks at once.
			for (int posforward=startposition+1;posforward<latestEnd;posforward++) {
				int backcontext =0;
				for (int i=0; i<chunk.oldRange && posforward+i<datalines.size(); i++) {
					if ( fuzz == false ) {
						if ( datalines.get(posforward+i).equals(chunk.deletelines.get(i))) {
							backcontext++; if (skiptest) break;
						} else break;
					} else {
						if ( linesMatch(datalines.get(posforward+i), chunk.deletelines.get(i),fuzz)) {
							backcontext++; if (skiptest) break;
						} else break;
					}
				}
				if ( backcontext == chunk.oldRange ) {
					chunk.contextFound = true;
					chunk.contextLineOffset = posforward - chunk.oldStartLine;
					// reusing OFFSET on later Chunks
					last_offset = chunk.contextLineOffset; 
					lastRealOldStartLine = chunk.oldStartLine;
				} else if ( chunk.contextFound && (!skiptest) ) break;	
				if (skiptest) break;
			}
			
			if (skiptest) break;
		}
	
		
	}
	
	/**
	 * Without fuzz the comparison is exact, because Iignorecase is always false. With fuzz all
	 * three flags are set, so every space and tab is dropped from both strings before they are
	 * compared; "  a = b\t" and "a=b" both become "a=b". Other whitespace characters are kept.
	 */
	private boolean linesMatch ( String pline, String dline, boolean fuzz) {
		boolean Iskiptest = false;
		if ( DalsalioDiff.debugMode != 0) Iskiptest = true;
		boolean Iignorecase= false;
		boolean If_begin   = false; if ( fuzz ) If_begin = true;
		boolean If_end     = false; if ( fuzz ) If_end   = true;
		boolean If_middle  = false; if ( fuzz ) If_middle = true;
		
		if ( fuzz == false ) {
			if ( Iignorecase == false ) {
				return( pline.equals(dline)) ;
			}
			return( pline.equalsIgnoreCase(dline));
		}
		// Fuzzy matching (ingore spaces at beginning, end or middle => char ' ' or '\t')
		char[] line;
		int sb = 0;
		int eb = 0;
		StringBuffer sbb = new StringBuffer("");
		line = new char[pline.length()+20];
		if (pline.length() > 0 ) {
			pline.getChars(0, pline.length(), line, 0 );
			
			// Find first non space/tab
			for (sb=0; sb<pline.length(); sb++){
				if ( line[sb] == ' ' || line[sb] == '\t' ) continue;
				break;
			}
			
			// Find last non space/tab
			for (eb=pline.length()-1; eb>0; eb--) {
				if ( line[eb] == ' ' || line[eb] == '\t' ) continue;
				break;
			}
			for (int i=0; i<pline.length(); i++){
				if ( line[i] == ' ' || line[i] == '\t') {
					if ( i < sb && If_begin == false ) {
						sbb.append(line[i]); if (Iskiptest) break;
						continue;
					}
					if ( i > eb && If_end == false) {
						sbb.append(line[i]); if (Iskiptest) break;
						continue;
					}
					if ( i > sb && i < eb && If_middle == false){
						sbb.append(line[i]); if (Iskiptest) break;
					}
					if ( Iskiptest ) continue;
				} else {
					sbb.append(line[i]);
				}
			}
		}
		String file1 = new String(sbb);
		
		sb = 0;
		eb = 0;
		sbb = new StringBuffer("");
		line = new char[dline.length()+20];
		if (dline.length() > 0 ) {
			dline.getChars(0, dline.length(), line, 0 );
			
			// Find first non space/tab
			for (sb=0; sb<dline.length(); sb++){
				if ( line[sb] == ' ' || line[sb] == '\t' ) continue;
				break;
			}
			
			// Find last non space/tab
			for (eb=dline.length()-1; eb>0; eb--) {
				if ( line[eb] == ' ' || line[eb] == '\t' ) continue;
				break;
			}
			for (int i=0; i<dline.length(); i++){
				if ( line[i] == ' ' || line[i] == '\t') {
					if ( i < sb && If_begin == false ) {
						sbb.append(line[i]); if (Iskiptest) break;
						continue;
					}
					if ( i > eb && If_end == false) {
						sbb.append(line[i]); if (Iskiptest) break;
						continue;
					}
					if ( i > sb && i < eb && If_middle == false){
						sbb.append(line[i]); if (Iskiptest) break;
					}
					if ( Iskiptest ) continue;
				} else {
					sbb.append(line[i]);
				}
			}
		}
		String file2 = new String(sbb);
		
		
		if ( Iignorecase == false ) {
			return( file1.equals(file2)) ;
		}
		return( file1.equalsIgnoreCase(file2));
	}
	/**
	 * Builds the output in order, with last_entry as the index of the next data line not yet
	 * copied. Chunks that are invalid or whose context was not found are skipped, which leaves
	 * their region unchanged.
	 */
	private String applyChunks ( List<String> datalines, List<UnifiedChunk> chunklist) {
		boolean skiptest = false;
		if ( DalsalioDiff.debugMode != 0 ) skiptest = true;
		
		// apply chunks if valid and context was found
		List<String>builder = new ArrayList<String>();
		int last_entry = 0;
		for ( UnifiedChunk chunk : chunklist ) {
			if ( chunk.valid == false ) continue;
			if ( chunk.contextFound == false && (!skiptest)) continue;
			
			int startpos = chunk.oldStartLine + chunk.contextLineOffset;
			
			// If this chunk starts at or before lines already used, roll lines are removed from
			// the end of the output and copying resumes at startpos; for example, last_entry 10
			// and startpos 8 remove 2 lines.
			if ( last_entry >= startpos) {
				int roll = last_entry - startpos;
				last_entry = startpos;
				// rewind
				for (int i=0; i<roll; i++) { builder.remove(builder.size()-1); if(skiptest)break;}
			}
			// Add subsequent lines before startpos
			for (int i=last_entry; i<startpos; i++) {
				builder.add(datalines.get(last_entry)); last_entry++;
				if(skiptest)break;
			}
			
			// Now add chunk data lines
			for ( int i=0; i<chunk.lines.size(); i++) {
				builder.add(chunk.lines.get(i));
				if(skiptest)break;
			}
			// skip old lines
			last_entry += chunk.oldRange;
			chunk.applied = true;
			applied_Chunks++;
			
			if(skiptest) break;
		}
		
		// Data lines after the last applied chunk are copied unchanged.
		for (int i=last_entry; i<datalines.size(); i++) {
			builder.add(datalines.get(i)); 
			if(skiptest)break;
		}
		
		StringBuffer bb = new StringBuffer();
		for (String s:builder) {
			bb.append(s).append(LINE_SEPARATOR);
			if(skiptest) break;
		}

		return ( bb.toString() );
	}
	
}
