/*
 * Turns a stream of edit commands into a hex listing of how a second file differs from a first
 * one. addData collects inserted bytes, and addCopy reports a run of bytes that the second file
 * keeps from the first. Before it prints a copied run, addCopy prints the gap since the previous
 * run: the dropped old bytes at first-file offsets and the added bytes at second-file offsets. It
 * first trims any tail the two share, which makes the copy longer. Fields pointer, copyLength,
 * shift and lastEnd carry this position state across calls. Output collects in bif_Buf and goes to
 * a pipe or a StringBuffer. Expected order: set1stFile, set2ndFile, setNoDigs, setShowOnly and
 * setPipRnot, then addData/addCopy calls, then flush.
 */
package com.dalsalio.guiffybd;

import java.io.File;
import java.io.IOException;
import java.io.PipedWriter;
import java.io.RandomAccessFile;

import javax.swing.SwingUtilities;

public class BiffWriter {
	/**
	 * The word "Pointer" is the position in the 
	 * old file while we scan it before sending patch
	 * information into the pipe.
	 */
		private DalsalioBD gui=null;
		public static final boolean debug=false;
		/**
		 * Starting size of the added-byte buffer; addData doubles it when full, so it never limits
		 * how many bytes can be added.
		 */
		public static final int ADDBUFLIMIT= 16384;
		/**
		 * Bytes added since the last copy; the tail writers set dataLen back to 0 once they have
		 * printed them.
		 */
		byte[] dataBuf=new byte[ADDBUFLIMIT];
		int dataLen=0;
	private PipedWriter pipeOut;
	private Biffy pointerSink;
	private boolean pipeMode = true;
	private StringBuffer textSink = null;
	
	private String firstFileName;  
	private String secondFileName;
	private long firstFileLength=-1;
	private long secondFileLength=-1;
	
	   int  digitCount=0;
	   /**
	    * bif_Buf stages output text and bbufi is its next free index; appendText writes it out
	    * when a piece would not fit, and flush writes the remainder.
	    */
	   private int bufCapacity;
	   public char[] bif_Buf;
 	   public int bbufi; 	
	   
	   /**
	    * Format strings built by setNoDigs; they stay null until it is called, so it must precede
	    * any addCopy.
	    */
	   private String rangeHeaderFmt=null;
	   private String rowFmt=null;
	   private String leftOffsetFmt=null;
	   private String rightOffsetFmt=null;
	 
	private File firstFile=null;
	private RandomAccessFile firstRaf=null;
	
	private File secondFile=null;
	private RandomAccessFile secondRaf=null;
	
	/**
	 * lastEnd is the last first-file offset covered by a copy, -1 before any copy, so the first
	 * gap starts at 0; lastEndShifted is the same end in second-file offsets.
	 */
	private long lastEnd=-1;
	private long lastEndShifted=-1;
	/**
	 * shift is added to a first-file offset to get the matching second-file offset; each gap
	 * changes it by the added count minus the dropped count.
	 */
	private long shift=0;
	private long pointer=0;
	private long copyLength=0;

	private int bytesPerRow=16;
	private int blockCount=1;
	private String encoding=null;
	private boolean showOnly=false;
	private boolean showRange=false;
	private int contextRows=1;
	private boolean unusedFlag=false;
	private boolean showAscii = true;
	
	/**
	 * Progress state, used only when output goes to the StringBuffer and a gui is set.
	 */
	private long lastProgressPos = 0;
	private int progressDivisor = 0;
	private int progressValue = 0;
	private int progressBase = 0;
	
	
	/**
	 * Text pieces and format patterns; index 5 formats an offset, 11 one byte, 14 pads a missing
	 * byte and 8 starts the ASCII column.
	 */
	private static final String[] labels;
	static {
		// the labels are stored masked and are unmasked once when the class loads
		String[] masked = {
				"", "", "", "", "", "", "",
				"", "", "", "", "", "", "",
				"", "", "", "", "", "", ""
		};
		labels = new String[masked.length];
		for (int n = 0; n < masked.length; n++) {
			char[] chars = masked[n].toCharArray();
			for (int caretPos = 0; caretPos < chars.length; caretPos++) {
				int mask;
				switch (caretPos%5) {
				case 0:
					mask = 92;
					break;
				case 1:
					mask = 30;
					break;
				case 2:
					mask = 49;
					break;
				case 3:
					mask = 40;
					break;
				default:
					mask = 27;
					break;
				}
				// Each char is XORed with a mask chosen by its position modulo 5, so the masks
				// repeat every five characters.
				chars[caretPos] = (char) (chars[caretPos] ^ mask);
			}
			labels[n] = new String(chars).intern();
		}
	}
	

	/**
	 * firstFile is still null here, so firstFileLength stays -1 and progressDivisor ends up as 1.
	 */
	public BiffWriter(PipedWriter pipedWriter, Biffy biffy) 
	{ this.pipeOut= pipedWriter;
	  this.pointerSink= biffy;
	    this.firstFileName=null;
	    this.secondFileName=null;
	    bbufi=0;
	    bufCapacity=65536;
	    bif_Buf= new char[bufCapacity];
	    encoding= null;
	    showOnly=false;
	    showRange=false;
	    contextRows=1;
	    if (firstFile != null) { firstFileLength=firstFile.length(); }
	    progressDivisor = (int) (firstFileLength / 1000);
	    // Keeps progressDivisor at least 1, so the division in addCopy can never be by zero.
	    if (progressDivisor == 0) progressDivisor = 1;
	    this.progressValue=0;
	    this.progressBase=0;
	}


	/**
	 * Prints the gap before this copy, then the copied range in one of three modes: header only,
	 * start and end rows with a header for the middle, or every row.
	 */
	public void addCopy(long pos1stFile , int length)	throws IOException {
		
		// The tail writers read the new pointer as the end of the gap, so it must be set before
		// them.
		this.pointer= pos1stFile;
		pointerSink.setPointer(this.pointer);
		
		this.copyLength= length;
		// Posts a progress update to the Swing event thread at most once per 8000 bytes of forward
		// movement in the first file.
		if ((pipeMode == false)&&(this.pointer - lastProgressPos > 8000)) {
			if (gui != null) {
				progressValue = (int) (this.pointer / progressDivisor); 
				SwingUtilities.invokeLater(new ProgressUpdate(this));
			}
			this.lastProgressPos = this.pointer;
		}
		
		// With added bytes pending, writeDiffTail matches them against the old gap; otherwise
		// every gap byte is printed as dropped.
		if (dataLen > 0) {
			writeDiffTail(); 
		} else {
			writeBufferedTail();
		}


		@SuppressWarnings("unused")
		String pointer1S=String.format(labels[5],pos1stFile);
		@SuppressWarnings("unused")
		String copyLengthS=String.format(labels[5],length);
		@SuppressWarnings("unused")
		String lastEndS=String.format(labels[5],lastEnd);
		
		// Built after the tail writer ran, so they cover the copy as extended backward by any
		// shared tail.
		String cfrom= String.format(labels[5],pointer);
		String cto= String.format(labels[5],pointer+copyLength-1);
		String scfrom= String.format(labels[5],pointer+shift);
		String scto= String.format(labels[5],pointer+shift+copyLength-1);
		long cframe=pointer;
		long ctoframe=pointer+copyLength-1;
		long scframe=pointer+shift;
		long sctoframe=pointer+shift+copyLength-1;

		// Header-only mode prints just the first-file and second-file ranges of the copy, then
		// records its end.
		if (showOnly) {	
			appendText(rangeHeaderFmt+labels[10]+cfrom+
					labels[12]+cto+labels[15]+labels[9]+
					scfrom+labels[12]+scto+labels[13]);

			this.lastEnd= pos1stFile+length-1;
			this.lastEndShifted = pointer+shift+copyLength-1;
		
		
			return;
	      }
	    // text large enough to show context rows at both ends of the range
	    if (showRange && (ctoframe-cframe> bytesPerRow*3 )) {
	    	long lastRowFrom1stFile=cframe;
	    	long lastRowFromSdFile=scframe;
	    	byte[] oneRow = new byte[bytesPerRow];
	    	int length1stRow=oneRow.length;
	    	int shownRows=0;
	    	int rowsToShow=contextRows;
	    	while (rowsToShow > 0) {
	    		try {
	    			// Rows are counted from the copy start; read failures are reported, stored in
	    			// excepMsg, and the row prints whatever oneRow still holds.
	    			firstRaf.seek(lastRowFrom1stFile+(shownRows*bytesPerRow));
	    			firstRaf.read(oneRow,0, length1stRow); // read 1st file data
	    			} catch (Exception exCpFile) {
	    			System.err.println(labels[7]+firstFileName);
	    			pointerSink.excepMsg= new String(exCpFile.toString());
	    		}
	    		appendText(String.format(rowFmt,
	    				lastRowFrom1stFile+shownRows*bytesPerRow,lastRowFromSdFile+shownRows*bytesPerRow));
	    		
	    	for (int i=0; i<length1stRow; i++) {
	    		appendText(String.format(labels[11],oneRow[i])); 
	    	}
	    	// pad a short row
	    	for (int ii=length1stRow; ii<bytesPerRow; ii++) {
	    		appendText(labels[14]); 
	    	}
	    	if (showAscii) {
	    		appendText(labels[8]);
	    		for (int i=0; 
	    			(i<bytesPerRow)&&(i<length1stRow); i++) {
	    			// Bytes are signed, so values 0x80 and up are negative and take this branch
	    			// along with control characters.
	    			if ((oneRow[i]  < 0x20)|| (oneRow[i] >0x7E) ) {
	    				appendText("");
	    			} else {
	    				appendText(String.valueOf((char)oneRow[i])); // ascii byte 
	    			}
	    			}
	    		}
	    	appendText("\n");
	    	rowsToShow--; 
	    		shownRows++;
	    	} // end rowsToShow loop
	    
	    // The header now names only the middle part, which lies between the rows printed at each
	    // end.
	    cfrom= String.format(labels[5],pointer+bytesPerRow*contextRows);  
	    cto= String.format(labels[5],pointer+copyLength-1-bytesPerRow*contextRows);
	    scfrom= String.format(labels[5],pointer+ shift+ bytesPerRow*contextRows);
    	scto= String.format(labels[5],pointer+ shift+ copyLength-1- bytesPerRow*contextRows);
    	appendText(rangeHeaderFmt+labels[10]+cfrom+
    			labels[12]+cto+labels[15]+labels[9]+
				scfrom+labels[12]+scto+labels[13]);
	 
	
    	// The first of the closing rows starts contextRows rows before the last copied byte, so
    	// the final row ends exactly on it.
    	lastRowFrom1stFile=ctoframe- bytesPerRow*contextRows+1;
    	lastRowFromSdFile=sctoframe- bytesPerRow*contextRows+1;
	    rowsToShow=contextRows;
	        shownRows=0;
	// Show the last few rows before the end of the range
	        	while (rowsToShow > 0) {
	        		try {
	        			firstRaf.seek(lastRowFrom1stFile+(shownRows*bytesPerRow));
	        			firstRaf.read(oneRow,0, length1stRow); // read 1st file data
	        			} catch (Exception exCpFile) {
	        			System.err.println(labels[6]+firstFileName);
	        			pointerSink.excepMsg= new String(exCpFile.toString());
	        		}
	        			
	        		appendText(String.format(rowFmt,
	        				lastRowFrom1stFile+shownRows*bytesPerRow,lastRowFromSdFile+shownRows*bytesPerRow));
	        		
	        	for (int i=0; i<length1stRow; i++) {
	        		appendText(String.format(labels[11],oneRow[i])); 
	        	}
	        	// pad a short row
	        	for (int ii=length1stRow; ii<bytesPerRow; ii++) {
	        		appendText(labels[14]); 
	        	}
	        	if (showAscii) {
	        		appendText(labels[8]);
	        		for (int i=0; 
	        			(i<bytesPerRow)&&(i<length1stRow); i++) {
	        			if ((oneRow[i]  < 0x20)|| (oneRow[i] >0x7E) ) {
	        				appendText("");
	        			} else {
	        				appendText(String.valueOf((char)oneRow[i])); // ascii byte 
	        			}
	        			}
	        		}
	        	appendText("\n");
	        		rowsToShow--;
	        		shownRows++;
	        	}// end rowsToShow loop
	    this.lastEnd= pos1stFile+length-1;
	    this.lastEndShifted = pointer+shift+copyLength-1;
	    return;
	    } // end if show range 
	      // show the whole range
	  		byte[] oneRow = new byte[bytesPerRow];
	    	long lastRowFrom1stFile=cframe;
	    	long lastRowFromSdFile=scframe;
	    	// Prints every row of the copy, each labeled with both its first-file offset and its
	    	// second-file offset.
	    	while (lastRowFrom1stFile<=ctoframe) {
	    		int length1stRow=bytesPerRow; // initialize short row length
	    			// The last row may be short: with ctoframe 99, the row at 96 gets 99-96+1 = 4
	    			// bytes, and the pad loop fills the other 12 places.
	    			if (lastRowFrom1stFile+bytesPerRow>ctoframe ) {
	    				length1stRow=(int) (ctoframe-lastRowFrom1stFile+1);
	    			}
	    			try {
	    			firstRaf.seek(lastRowFrom1stFile);
	    			firstRaf.read(oneRow,0, length1stRow); // read 1st file data
	    			} catch (Exception exCpFile) {
	    				System.err.println(labels[4]+firstFileName);
	    				pointerSink.excepMsg= new String(exCpFile.toString());
	    		}
	    	appendText(String.format(rowFmt,
	    			lastRowFrom1stFile,lastRowFromSdFile));
	    	for (int i=0; i<length1stRow; i++) {
	    		appendText(String.format(labels[11],oneRow[i])); 
	    	}
	    	// pad a short row
	    	for (int ii=length1stRow; ii<bytesPerRow; ii++) {
	    		appendText(labels[14]); 
	    	}
	    	if (showAscii) {
	    		appendText(labels[8]);
	    		for (int i=0; 
	    			(i<bytesPerRow)&&(i<length1stRow); i++) {
	    			if ((oneRow[i]  < 0x20)|| (oneRow[i] >0x7E) ) {
	    				appendText("");
	    			} else {
	    				appendText(String.valueOf((char)oneRow[i])); // ascii byte 
	    			}
	    			}
	    		}
	    	appendText("\n");
	    	lastRowFrom1stFile=lastRowFrom1stFile+bytesPerRow;
	    	lastRowFromSdFile=lastRowFromSdFile+bytesPerRow;
	    	}// end while loop
	    this.lastEnd= pos1stFile+length-1;
	    this.lastEndShifted = pointer+shift+copyLength-1;

		return;
	}


	/**
	 * Appends one added byte; when the buffer is full it is copied into one twice the size, for
	 * example 16384 to 32768.
	 */
	public void addData(byte b) throws IOException {
		  if (dataLen == dataBuf.length) {
		    byte[] buf1 = new byte[2*dataLen];
		    for (int i = 0; i < dataLen; i++) {
		        buf1[i] = dataBuf[i];
		      }
		    dataBuf = buf1;
		      }
		   dataBuf[dataLen++] = b;
	}

	  /**
	   * Compares the old bytes of the gap with the added bytes from the end backward. The matching
	   * tail joins the copy, and only the differing bytes are printed.
	   */
	  private void writeDiffTail() {       
  	long lastIdenticalRo= lastEnd+1;
	// Old bytes between the last copy and this one: lastEnd 9 and pointer 15 give 5 bytes at
	// offsets 10..14. oneRow has one spare byte so a zero-length gap still allocates.
	long changedContentLength=pointer-lastEnd-1;
    byte[] oneRow = new byte[(int) (changedContentLength+1)]; 
    int length1stRow=0;
    try {
      firstRaf.seek(lastIdenticalRo);
      length1stRow= firstRaf.read(oneRow,0, (int) changedContentLength ); // read 1st file data
      } catch (Exception exCopyDif) {
    	System.err.println(labels[18]+firstFileName);
    	pointerSink.excepMsg= new String(exCopyDif.toString());
    	String lastIdenticalS= String.format(labels[5],lastIdenticalRo);
    	System.err.println(labels[16]+length1stRow
    		+labels[17]+lastIdenticalS+labels[19]+changedContentLength);
	    }
	    		  
	    	// skip the common tail of the old bytes and the added bytes
	    	int unstoredDataEnd=(int) changedContentLength-1;
	    	int addBufEnd=dataLen-1;
	    	// After this loop, unstoredDataEnd and addBufEnd mark the last old byte and the last
	    	// added byte that differ; -1 means every byte on that side matched.
	    	while ( (unstoredDataEnd>=0)&&(addBufEnd>=0)&&
	    		(oneRow[unstoredDataEnd]==dataBuf[addBufEnd])) {	
	    		unstoredDataEnd--;
	    		addBufEnd--;
	    	}
	    	// Every added byte matches the end of the old gap. With 5 old bytes and 3 added ones,
	    	// the first 2 old bytes print as dropped, pointer moves back 3, copyLength grows by 3
	    	// and shift changes by 3-5 = -2.
	    	if (addBufEnd<0) {
	    for (int i=0; i<unstoredDataEnd+1; i=i+bytesPerRow) {
	    	// This simplifies to pointer-changedContentLength, the first-file offset where the gap
	    	// starts.
	    	long srcRangeStart= pointer-dataLen-(changedContentLength-dataLen);
	    	appendText(String.format(leftOffsetFmt,srcRangeStart+i));
	    	int j=0;
		while ((j<bytesPerRow)&&(j+i<unstoredDataEnd+1)) {
			appendText(String.format(labels[11],oneRow[j+i])); 
			j++;
	    } //  while j
		while (j<bytesPerRow ) {// pad the rest of the row
			appendText(labels[14]);
			j++;
		} 
		// add ascii text
		if (showAscii) {
			appendText(labels[8]);
			 
			int k=0;
			while ((k<bytesPerRow)&&(k+i<unstoredDataEnd+1)) {
				if ((oneRow[k+i]  < 0x20)|| (oneRow[k+i] >0x7E) ) {
					appendText("");
				} else {
					appendText(String.valueOf((char)oneRow[k+i]));
				}
				k++; 
			} 
		}
		
		appendText("\n");
	    	} // FOR by bytesPerRow
	    	pointer=pointer-dataLen;
	    	pointerSink.setPointer(pointer);
	    	copyLength=copyLength+dataLen;
	    	shift=shift+dataLen-changedContentLength;	    										
	    	dataLen=0;
	    	return;
	    	}
		    	
	    	// Every old byte matches the end of the added bytes. The copy absorbs the whole old
	    	// gap and only the leading added bytes print, so shift grows by their count.
	    	if (unstoredDataEnd<0) {
	    		pointer=pointer-changedContentLength;
	    		pointerSink.setPointer(pointer);
	    		copyLength=copyLength+changedContentLength;
	    		shift=shift+addBufEnd+1;
  	    		// display leading added text
  	    		for (int i=0; i<addBufEnd+1; i=i+bytesPerRow) {
  	    			// Second-file offset of the first added byte: the copy's new second-file start
  	    			// minus the unmatched added bytes.
  	    			long srcRangeStart= pointer+shift-(dataLen-changedContentLength);
    	    	appendText(String.format(rightOffsetFmt,srcRangeStart+i));
    	    	int j=0;
    		while ((j<bytesPerRow)&&(j+i<addBufEnd+1)) {
    			appendText(String.format(labels[11],dataBuf[j+i])); 
    			j++;
    	    } //  while j
    		while (j<bytesPerRow ) {// pad the rest of the row
    			appendText(labels[14]);
    			j++;
    		} 
    		// add ascii text
    		if (showAscii) {
    			appendText(labels[8]);
    			
                int k=0;
    			while ((k<bytesPerRow)&&(k+i<addBufEnd+1)) {
    	        if ((dataBuf[k+i]  < 0x20)|| (dataBuf[k+i] >0x7E) ) {
    		    appendText("");
    	        } else {
    		    appendText(String.valueOf((char)dataBuf[k+i]));
    	        }
    	        k++; 
    			} // end while k
    		}
    		
    		appendText("\n");
  	    	} // FOR by bytesPerRow
	    	dataLen=0;
	    	return;
  	    	} 
 
	    	// display unstored data that does not match the added data
	    	for (int i=0; i<unstoredDataEnd+1; i=i+bytesPerRow) {
		    	
		    	long srcRangeStart= pointer-changedContentLength;
		    	appendText(String.format(leftOffsetFmt,srcRangeStart+i));
		    	int j=0;
			while ((j<bytesPerRow)&&(j+i<unstoredDataEnd+1)) {
				appendText(String.format(labels[11],oneRow[j+i])); 
				j++;
		    } //  while j
			while (j<bytesPerRow ) {// pad the rest of the row
				appendText(labels[14]);
				j++;
			} 
			// add ascii text
			if (showAscii) {
				appendText(labels[8]);
				int k=0;
				while ((k<bytesPerRow)&&(k+i<unstoredDataEnd+1)) {
					if ((oneRow[k+i]  < 0x20)|| (oneRow[k+i] >0x7E) ) {
						appendText("");
					} else {
						appendText(String.valueOf((char)oneRow[k+i]));
					}
				k++; 
			} // end while k
		}
		
		appendText("\n");
	    	} // FOR by bytesPerRow
	    	
	    // Pulls the copy back over the matched tail. For example, with 5 old bytes of which 2
	    // match, pointer moves back 2 and copyLength grows by 2.
	    pointer=pointer-changedContentLength+unstoredDataEnd+1;
	    pointerSink.setPointer(pointer);
	    copyLength=copyLength+changedContentLength-(unstoredDataEnd+1);	    										
	    // Equal to (added unmatched) minus (old unmatched), the net length change this gap makes.
	    shift=shift+addBufEnd-unstoredDataEnd;
	    									
		    for (int i=0; i<addBufEnd+1; i=i+bytesPerRow) {

		    	// The added bytes end just before the copy's new second-file start.
		    	long srcRangeStart= pointer+shift-(addBufEnd+1);
	    	appendText(String.format(rightOffsetFmt,srcRangeStart+i));
	    	int j=0;
		while ((j<bytesPerRow)&&(j+i<addBufEnd+1)) {
			appendText(String.format(labels[11],dataBuf[j+i])); 
			j++;
	    } //  while j
		while (j<bytesPerRow ) {// pad the rest of the row
			appendText(labels[14]);
			j++;
		} 
		// add ascii text
		if (showAscii) {
			appendText(labels[8]);
			int k=0;
			while ((k<bytesPerRow)&&(k+i<addBufEnd+1)) {
				if ((dataBuf[k+i]  < 0x20)|| (dataBuf[k+i] >0x7E) ) {
					appendText("");
				} else {
					appendText(String.valueOf((char)dataBuf[k+i]));
				}
				k++; 
			} 
		}
		
		appendText("\n");
	    	} 
	    	
	    	dataLen=0;
	    	
	    	return;
	  }
	  
	  /**
	   * Used when no bytes were added: every old byte in the gap prints as dropped. Since dataLen
	   * is 0 here, only shift changes, falling by the gap length; an empty gap prints nothing.
	   */
	  private void writeBufferedTail() { // show the old bytes since the last copy
		  	long lastIdenticalRo= lastEnd+1;
			long changedContentLength=pointer-lastEnd-1;
		    byte[] oneRow = new byte[(int) (changedContentLength+1)]; 
		    int length1stRow=0;
                 
		    try {
		      firstRaf.seek(lastIdenticalRo);
		      length1stRow= firstRaf.read(oneRow,0, (int) changedContentLength ); // read 1st file data
		      } catch (Exception exCpFile) {
		      System.err.println(labels[20]+firstFileName);
		      pointerSink.excepMsg= new String(exCpFile.toString());
		      String lastIdenticalS= String.format(labels[5],lastIdenticalRo);

		      System.err.println(labels[16]+length1stRow
		    		  +labels[17]+lastIdenticalS+labels[19]+changedContentLength);

			    }	  
		    	int unstoredDataEnd=(int) changedContentLength-1;
		    	  
				    for (int i=0; i<unstoredDataEnd+1; i=i+bytesPerRow) {
					    	long srcRangeStart= pointer-dataLen-(changedContentLength-dataLen);
					    	appendText(String.format(leftOffsetFmt,srcRangeStart+i));
					    	int j=0;
						while ((j<bytesPerRow)&&(j+i<unstoredDataEnd+1)) {
							appendText(String.format(labels[11],oneRow[j+i])); 
							j++;
					    } //  while j
						while (j<bytesPerRow ) {// pad the rest of the row
							appendText(labels[14]);
							j++;
						} 
						// add ascii text
						if (showAscii) {
							appendText(labels[8]);
							int k=0;
							while ((k<bytesPerRow)&&(k+i<unstoredDataEnd+1)) {
								if ((oneRow[k+i]  < 0x20)|| (oneRow[k+i] >0x7E) ) {
									appendText("");
								} else {
									appendText(String.valueOf((char)oneRow[k+i]));
								}
								k++; 
							} 
						}
						
						appendText("\n");
				    	} // FOR by bytesPerRow
	    	pointer=pointer-dataLen;
	    	pointerSink.setPointer(pointer);
	    	copyLength=copyLength+dataLen;
	    	shift=shift+dataLen-changedContentLength;	 
	  }

	  /**
	   * Treats the end of the first file as one last copy of length 0, so trailing dropped or
	   * added bytes are printed, then writes out the staged text. addData must not be called
	   * afterward because dataBuf is dropped.
	   */
	  public void flush() throws IOException {
	    	if (this.secondFile == null) {
	    		this.secondFile=new File(this.secondFileName);
	    	}
	    	@SuppressWarnings("unused")
			String lastEndS=String.format(labels[5],lastEnd);
			@SuppressWarnings("unused")
			String lastEndShiftedS= String.format(labels[5],lastEndShifted); 
	    	if (firstFile != null) { 
	    		this.firstFileLength= firstFile.length();

	    		@SuppressWarnings("unused")
				String firstFileLengthS= String.format(labels[5],firstFileLength);

	    	}
	    	if (this.secondFile != null) { 
	    		this.secondFileLength= secondFile.length();
	    		@SuppressWarnings("unused")
				String secondFileLengthS= String.format(labels[5],secondFileLength);

	    	}
	    	// Moving pointer to the first file's length makes the final gap run from lastEnd+1 to
	    	// the end of that file.
	    	pointer= firstFileLength;
	    	pointerSink.setPointer(this.pointer);
	    	// A tail is left over if either file extends past the last copied range.
	    	if ( ((lastEnd+1)<firstFileLength) || 
	    	  ((lastEndShifted+1< secondFileLength)) ) {
	    		writeDiffTail();
	    	}
	    	if (bbufi > 0) {
	    		if (pipeMode) pipeOut.write(
	    			bif_Buf, 0, bbufi );
	    		else textSink.append(bif_Buf, 0, bbufi);
	    	}
	    	bbufi = 0;
	    	dataBuf=null;
	  }

	    public void close() throws IOException {
	    }



	/**
	 * Opens the first file for the random reads that every print path needs; on failure the error
	 * goes to stderr and to excepMsg.
	 */
	public void set1stFile(String originalFileName) {
		this.firstFileName=originalFileName;
		this.firstFile= new File(this.firstFileName);
		try {
			this.firstRaf=new RandomAccessFile(this.firstFile,"");
		} catch (Exception exob) {
			System.err.println(labels[3]+firstFileName);
			pointerSink.excepMsg= new String(exob.toString());
		}
	}
	
	

	public void set2ndFile(String originalFileName) {
		this.secondFileName=originalFileName;	
	}

	/**
	  *	set appearance of offsets during copy and add ops
	  */
	   public void setNoDigs(int noDigs) {
	        // Builds the offset formats from the configured digit count, one fewer than noDigs.
	        this.digitCount= noDigs-1;
	        String quantTempl=labels[0];
	        String quantTempl2=labels[2];
	        String templBase=labels[1]+digitCount+"";
	        // substring requires the label templates to have at least digitCount characters,
	        // otherwise it throws StringIndexOutOfBoundsException.
	        String quanTemplS = quantTempl.substring(0,digitCount);
	        String quanTempl2S = quantTempl2.substring(0,digitCount); 
	        
	        this.rangeHeaderFmt= ""+quanTemplS+" "+quanTemplS+"";
	        
	      // rowFmt takes two offsets, first file then second; leftOffsetFmt takes a first-file
	      // offset and rightOffsetFmt a second-file offset.
	      this.rowFmt=templBase+templBase+" ";  
	        		      
	        this.leftOffsetFmt= templBase+" "+quanTempl2S+""; 
	        	        
	        		this.rightOffsetFmt=" "+quanTempl2S+templBase+""; 
	    }

		 
	public void setEncoding(String fileEncoding) {
		encoding=fileEncoding;
	}

	/**
	 * Sets the display mode; showRange always ends up equal to isShowRange, and addCopy checks
	 * showOnly before showRange.
	 */
	public void setShowOnly(boolean showThroughput, boolean isShowRange, int showContextN, boolean showASCIIcol) {
		this.showOnly=showThroughput;
		if (showThroughput) { showRange=false;}
		showRange=isShowRange;
		contextRows=showContextN;
		showAscii=showASCIIcol;
	}

	/**
	 * With pipedMode false, output goes to textSink and addCopy posts progress to gui.
	 */
	public void setPipRnot(boolean pipedMode, StringBuffer textSink, DalsalioBD gui) {
		pipeMode=pipedMode;
		this.textSink= textSink;
		this.gui=gui;
	}
	
	/**
	 * Stages a text piece in bif_Buf, writing out the buffer first when the piece does not fit.
	 */
	private void appendText(String textPiece) {
		int tpieceLen= textPiece.length();
		// flush text in bif_Buf when the piece does not fit
		if ((tpieceLen)>(bufCapacity-bbufi-12)) { 
			try {
				if (pipeMode) {
					pipeOut.write( bif_Buf, 0, bbufi);
				} else {
					textSink.append(bif_Buf,0,bbufi);
				}				
			} catch (Exception e1) {
			}
		bbufi = 0;
	}	
	// A piece longer than the whole buffer skips staging and is written straight to pipeOut.
	if (tpieceLen>bufCapacity) {
		try {
		pipeOut.write(textPiece);
		return;
		}	catch (Exception e1) {
			return;
		}
}
	for (int ii=0; ii<tpieceLen; ii++) {
		this.bif_Buf[bbufi]=textPiece.charAt(ii);
		bbufi++;
	}
}  

	/**
	 * Static accessors that let other code holding a writer read its gui and its latest progress
	 * value.
	 */
	static DalsalioBD getGui(BiffWriter writer) {
		return writer.gui;
	}

	static int getProgressValue(BiffWriter writer) {
		return writer.progressValue;
	}
	   
}
