/*
 * Turns a series of edit calls into a hex-dump listing of how a second file differs from a first
 * one. New bytes arrive one at a time through addData and wait in buf. Each addCopy names a range
 * of the first file that reappears in the second; before that range is printed, the pending bytes
 * and the skipped first-file gap are printed as deleted, inserted or changed rows by writeBuf or
 * getputDelete. thisoffset, thislength, secOffset and fir_LastThru carry the position from call to
 * call, and every line passes through printls into a char buffer that drains to a PipedWriter or a
 * StringBuffer. set1stFile opens the file the rows are read from and setNoDigs builds the row
 * formats, so both come before the first addCopy; set2ndFile must precede flush, which prints
 * trailing differences and closes the first file.
 */
package com.dalsalio.guiffybd;

import java.io.File;
import java.io.IOException;
import java.io.PipedWriter;
import java.io.RandomAccessFile;

import javax.swing.SwingUtilities;

public class BiffWriter {

    /**
     * Progress-bar owner; while it is null, addCopy sends no progress updates.
     */
    private DalsalioBD gufy = null;
    public static final boolean debug = false;
    public static final boolean noop = false;
    public static final boolean vbdbg = false;

    /**
     * Initial capacity of buf, 2 MiB; addData doubles it each time it fills.
     */
    public static final int ADDBUFLIMIT = 2097152;
    byte [] buf = new byte[ADDBUFLIMIT];
    /**
     * Number of new bytes in buf not yet printed; writeBuf resets it to 0 once they are printed.
     */
    int buflen = 0;

    private PipedWriter bif_Out;
    private Biffy thisbif;

    /**
     * true sends output to bif_Out, false appends it to dStrBuf; setPipRnot sets both.
     */
    private boolean pipRnot=true;
    private StringBuffer dStrBuf=null;

    private String fir_Name;
    private String sec_Name;
    /**
     * Stays -1 until set1stFile or flush reads the file length from disk.
     */
    private long fir_Length= -1;
    private long sec_Length= -1;

    /**
     * Field width of the hex offsets in the row formats, one less than the digit count given to
     * setNoDigs.
     */
    int linodigs=0;  // address line digits
    
    /**
     * bif_Buf holds up to bBuflim (64K) chars of pending output and bbufi counts the filled part;
     * printls fills and drains it, and flush drains the rest.
     */
    private int bBuflim;
    public char [] bif_Buf;
    public int bbufi;

    /**
     * Row prefixes built by setNoDigs; all four are null until it runs.
     */
    private String  fromsformat=null;
    private String  matchformat=null;
    private String  deleteformat=null;
    private String  insertformat=null;

    private File    firFile = null;
    private RandomAccessFile firSS = null;
    private File    secFile = null;
    private RandomAccessFile secSS = null;

    /**
     * Last first-file offset covered by a printed match, -1 before any match; the next gap starts
     * one past it.
     */
    private long    fir_LastThru = -1;
    /**
     * Last second-file offset covered by a printed match; flush compares it with the second file's
     * length.
     */
    private long    sec_LastThru = -1;
    /**
     * Second-file offset minus first-file offset for the current match; a deletion lowers it and
     * an insertion raises it.
     */
    private long    secOffset   = 0;
    /**
     * Start and length of the current match in the first file; writeBuf may move the start back
     * and lengthen the match by the same amount, so its end stays fixed.
     */
    private long    thisoffset   = 0;
    private long    thislength   = 0;
    /**
     * Set only by flush; it makes writeBuf print every gap byte and every new byte without
     * trimming a shared tail.
     */
    private boolean changeatEOF=false;
    
    /**
     * Bytes per row in deletion and insertion dumps.
     */
    private int     fold = 16;

    private int align = 1;
    
    private String  fileEncoding = null;

    private boolean showOnly = false;   // show matching ranges only
    
    private boolean context = false;    // show context lines around long matches
    private int     contextbytes=1;     // how many 16 byte context lines to show
    
    private boolean unified = false;
    private boolean showchars = true;

    /**
     * First-file offset at the last progress update; the next update waits until addCopy moves
     * more than 8000 bytes past it.
     */
    private long lastfp=0;
    /**
     * progressIncrement is the first-file length / 1000, so offset/progressIncrement runs from 0
     * to 1000, matching the bar maximum.
     */
    private int  progressIncrement=0;
    private int  progressValue=0;
    private int  progressLast=0;

    public BiffWriter(PipedWriter bif_Out, Biffy thisbif) {

	this.bif_Out = bif_Out;
	this.thisbif = thisbif;

        fir_Name=null;
        sec_Name=null;
        bbufi=0;
        bBuflim=0x10000;
	bif_Buf = new char[bBuflim];

        fileEncoding=null;

        showOnly=false;
        context=false;
        contextbytes=1;

        // firFile is still null here, so fir_Length stays -1, the division gives 0, and
        // progressIncrement falls back to 1; set1stFile recomputes it once the length is known.
        if(firFile!=null) fir_Length=firFile.length();
        progressIncrement=(int)(fir_Length/1000);
        if(progressIncrement==0) progressIncrement=1;
        progressValue=0;
        progressLast=0;
    }

    // -----------------------------------------------------------------------

    private long last_addCopy_offset = -7;
    /**
     * Both start negative, so a first call at any non-negative offset is never taken as a repeat.
     */
    private int  last_addCopy_length = -11;
   
    /**
     * Prints one matching range of the first file, after first printing the differences between
     * the previous match and this one. Each row pairs a first-file offset with its second-file
     * offset through secOffset.
     */
    public void addCopy(long offset,int length) throws IOException {

        if(last_addCopy_offset == offset) return; // ignore a repeated copy at the same offset

        last_addCopy_offset=offset;
        last_addCopy_length=length;
            
        // setPointer keeps thisbif at the start of the current match; writeBuf and getputDelete
        // call it again if they move that start.
        thisoffset = offset;
        thisbif.setPointer(thisoffset);
        thislength = length;

        String hexThisoffset=null;
        String hexThislength=null;

        // Example: a 5,000,000-byte first file gives progressIncrement 5000, so offset 2,500,000
        // sets the bar to 500 of 1000. The Swing calls go through invokeLater so that they run on
        // the event dispatch thread.
        if((!pipRnot) && (thisoffset-lastfp)>8000) {
            if(gufy!=null) {
                progressValue=(int)(thisoffset/progressIncrement);
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        gufy.jifProgress.setMaximum(1000);
                        gufy.jifProgress.setValue(progressValue);
                        gufy.jifProgress.paintImmediately(0,0,gufy.jifProgress.getWidth(),gufy.jifProgress.getHeight());
                        gufy.repaintMemMeter();
                    }
                });
            }
            lastfp=thisoffset;
        }

        // Pending new bytes mean an insertion or change comes before this match; without them, any
        // gap is a pure deletion.
        if(buflen>0) {
            writeBuf();
        }
        else {
            getputDelete();
        }

        // The ranges below use thisoffset and secOffset as writeBuf or getputDelete left them, so
        // a matched tail taken in from the gap shows as part of this match.
        hexThisoffset = String.format("%x",offset);
        hexThislength = String.format("%x",length);
        String hexLastThru = String.format("%x",fir_LastThru);
        String hexThruFir  = String.format("%x",thisoffset);
        String hexThruFir1 = String.format("%x",thisoffset+thislength-1);
        String hexThruSec  = String.format("%x",thisoffset+secOffset);
        String hexThruSec1 = String.format("%x",thisoffset+secOffset+thislength-1);
        long thruFir = thisoffset;
        long thruFir1 = thisoffset+thislength-1;
        long thruSec = thisoffset+secOffset;
        long thruSec1 = thisoffset+secOffset+thislength-1;

        // showOnly prints one summary line per match; for example, a match 0x100..0x1ff with
        // secOffset 0x10 shows ( 100 - 1ff ) matches ( 110 - 20f ).
        if(showOnly) {
                printls(fromsformat+" ( "+hexThruFir+" - "+hexThruFir1+" )  matches  ( "+hexThruSec+" - "+hexThruSec1+" )\n");
                
        } else if(context && (thruFir1-thruFir)>(fold*(2*contextbytes+1))) {

                // Context mode applies only to matches spanning more than fold*(2*contextbytes+1)
                // bytes. Example with contextbytes=1 and a match 0x100..0x1ff: one row at 0x100,
                // a summary line 0x110 - 0x1ef, then one row at 0x1f0.
                byte [] firstbuf = new byte[16];
                // ml stays 16 because the match is longer than all context rows together, so each
                // leading and trailing row lies fully inside it.
                int  fi,ci,ml,rri;

                // leading context lines
                for(ci=0,ml=16,rri=0; ci<contextbytes; ci++,rri+=16) {
                    try {
                        firSS.seek(thruFir+rri);
                        firSS.read(firstbuf,0,ml);
                    } catch(Exception excep) {
                        System.err.println("BiffWriter: Unexpected Exception 2, reading "+fir_Name);
                        thisbif.excepMsg = new String(excep.toString());
                    }
                    printls(String.format(matchformat,(thruFir+rri),(thruSec+rri)));

                    for(fi=0;fi<ml;fi++) printls(String.format(" %02x",firstbuf[fi]));
                    for(int fj=fi;fj<16;fj++) printls("   ");
                    if(showchars) {
                        printls(" | ");
                        for(fi=0;fi<ml;fi++) {
                            if(firstbuf[fi]>=32 && firstbuf[fi]<=126) {
                                printls(String.valueOf((char)firstbuf[fi]));
                            } else {
                                printls(".");
                            }
                        }
                    }
                    printls("\n");
                }
        
                // The summary line covers the match minus 16*contextbytes bytes at each end, which
                // are the bytes shown as context rows.
                hexThruFir=String.format("%x",thisoffset+(16*contextbytes));
                hexThruFir1=String.format("%x",thisoffset+thislength-1-(16*contextbytes));
                hexThruSec=String.format("%x",thisoffset+secOffset+(16*contextbytes));
                hexThruSec1=String.format("%x",thisoffset+secOffset+thislength-1-(16*contextbytes));
                printls(fromsformat+" ( "+hexThruFir+" - "+hexThruFir1+" )  matches  ( "+hexThruSec+" - "+hexThruSec1+" )\n");
                
                // trailing context lines
                thruFir =thruFir1-(16*contextbytes)+1;
                // Trailing rows start 16*contextbytes bytes before the end of the match, so the
                // last row ends exactly at thruFir1 and thruSec1.
                thruSec =thruSec1-(16*contextbytes)+1;
                for(ci=0,ml=16,rri=0; ci<contextbytes; ci++,rri+=16) {
                    try {
                        firSS.seek(thruFir+rri);
                        firSS.read(firstbuf,0,ml);
                    } catch(Exception excep) {
                        System.err.println("BiffWriter: Unexpected Exception 3, reading "+fir_Name);
                        thisbif.excepMsg = new String(excep.toString());
                    }
                    printls(String.format(matchformat,(thruFir+rri),(thruSec+rri)));
                    for(fi=0;fi<ml;fi++) printls(String.format(" %02x",firstbuf[fi]));
                    for(int fj=fi;fj<16;fj++) printls("   ");
                    if(showchars) {
                        printls(" | ");
                        for(fi=0;fi<ml;fi++) {
                            if(firstbuf[fi]>=32 && firstbuf[fi]<=126) {
                                printls(String.valueOf((char)firstbuf[fi]));
                            } else {
                                printls(".");
                            }
                        }
                    }
                    printls("\n");
                }
            
        } else {
            // Full dump: one row per 16 bytes of the match, read from the first file and labelled
            // with both its first-file and second-file offsets.
            byte [] placesbuf = new byte[17];
            int fi=0;

            long m1=0;
            long m2=0;
            int  ml=16;
            
            for(m1=thisoffset,m2=(thisoffset+secOffset); m1<=thisoffset+thislength-1; m1+=16,m2+=16) {

                // Example: a match at 0x20 of length 0x25 ends at 0x44, giving rows at 0x20, 0x30
                // and 0x40; the last has ml = 0x45 - 0x40 = 5 bytes and is padded with blanks so
                // the char column lines up.
                if((m1+16)>(thisoffset+thislength-1)) ml=(int)((thisoffset+thislength)-m1);
                try {
                    firSS.seek(m1);
                    firSS.read(placesbuf,0,ml);
                } catch(Exception excep) {
                    System.err.println("BiffWriter: Unexpected Exception 4, reading "+fir_Name+" m1 = "+m1+" ml = "+ml);
                    thisbif.excepMsg = new String(excep.toString());
                }
                printls(String.format(matchformat,m1,m2));

                for(fi=0;fi<ml;fi++) {
                    printls(String.format(" %02x",placesbuf[fi]));
                }
                for(int fj=fi;fj<16;fj++) printls("   ");
                if(showchars) {
                    printls(" | ");
                    for(fi=0;fi<ml;fi++) {
                        if(placesbuf[fi]>=32 && placesbuf[fi]<=126) {
                            printls(String.valueOf((char)placesbuf[fi]));
                        } else {
                            printls(".");
                        }
                    }
                }
                printls("\n");
            }
        }

        // thisoffset+thislength still equals offset+length after any adjustment, so both values
        // mark the last byte of this match in each file, and the next gap starts one past them.
        fir_LastThru = offset + length - 1;
        sec_LastThru = thisoffset + secOffset + thislength - 1;

    }

    /**
     * Appends one byte of the second file that no match covers; it stays pending until the next
     * addCopy or flush prints it.
     */
    public void addData(byte b) throws IOException {

        if(buflen == buf.length) {
            byte[] newbuf = new byte[buflen*2];
            for(int i=0; i<buflen; i++) newbuf[i] = buf[i];
            buf=newbuf;
        }
	buf[buflen++] = b;
    }

    /**
     * Compares the first-file gap (fir_LastThru+1 up to thisoffset) with the pending new bytes and
     * prints it as a deletion, insertion or change. Bytes that end both the gap and the new bytes
     * alike are not printed; the match is extended back over them instead.
     */
    private void writeBuf() {

        long firthru=fir_LastThru+1;
        // firlen is the gap size; it is negative only when this match starts before the previous
        // one ended, and then nothing is printed.
        long firlen=thisoffset-fir_LastThru-1;
        if(firlen+1<1) {
            return;
        }
        byte [] firbuf = new byte [(int)(firlen+1)];

        int firrsts=0;
        long m1=0;
        int fi;

        try {
            firSS.seek(firthru);
            firrsts = firSS.read(firbuf,0,(int)firlen);
        } catch(Exception excep) {
            System.err.println("BiffWriter: Unexpected Exception 1, reading "+fir_Name);
            thisbif.excepMsg = new String(excep.toString());
            String firpos = String.format("%x",firthru);
            System.err.println("firrsts="+firrsts+" firpos="+firpos+" firlen="+firlen);
        }

        // Example: gap "ABCD" and new bytes "XYCD" share the tail "CD", leaving trail2fir =
        // trail2new = 1, so "AB" prints as deleted and "XY" as inserted.
        int trail2fir=(int)firlen-1;
        int trail2new=buflen-1;
        
        // skip the tail shared by the old bytes and the new bytes
        for(; (trail2fir>=0)&&(trail2new>=0)&&(firbuf[trail2fir]==buf[trail2new]); trail2fir--,trail2new--) {
        }

        // No later match follows at end of file to take in a shared tail, so all gap bytes and new
        // bytes are printed.
        if(changeatEOF) {
            trail2fir=(int)firlen-1;
            trail2new=buflen-1;
        }
        
        // All new bytes matched the gap's tail. Example: with a 10-byte gap whose last 3 bytes
        // equal the 3 new bytes, 7 bytes print as deleted from the gap start (m1 = thisoffset -
        // firlen), the match moves back 3 bytes, and secOffset drops by 7.
        if(trail2new<0) {
            // deletion only
            m1=thisoffset-buflen-(firlen-buflen);
            for(int m2=0; m2<(trail2fir+1); m2+=fold) {
                printls(String.format(deleteformat,(m1+m2)));
                for(fi=0;fi<fold && (fi+m2)<trail2fir+1;fi++) {
                    printls(String.format(" %02x",firbuf[fi+m2]));
                }
                for(int fj=fi;fj<fold;fj++) printls("   ");

                if(showchars) {
                    printls(" | ");
                    for(fi=0;fi<fold;fi++) {
                        if((fi+m2)<trail2fir+1) {
                            if(firbuf[fi+m2]>=32 && firbuf[fi+m2]<=126) {
                                printls(String.valueOf((char)firbuf[fi+m2]));
                            } else {
                                printls(".");
                            }
                        }
                    }
                }
                printls("\n");
            }
            thisoffset-=buflen;
            thisbif.setPointer(thisoffset);
            thislength+=buflen;
            secOffset+=(buflen-firlen);
        }
        
        else if(trail2fir<0) {
            // insertion only
            thisoffset-=firlen;
            // All gap bytes matched the tail of the new bytes. Example: with a 2-byte gap and 5
            // new bytes, the match moves back 2, secOffset rises by 3, and the 3 leading new bytes
            // print as inserted at their second-file offset.
            thisbif.setPointer(thisoffset);
            thislength+=firlen;
            secOffset+=(trail2new+1);
            m1=thisoffset+secOffset-(buflen-firlen);
            for(int m2=0; m2<(trail2new+1); m2+=fold) {
                printls(String.format(insertformat,(m1+m2)));
                for(fi=0;fi<fold && (fi+m2)<trail2new+1;fi++) {
                    printls(String.format(" %02x",buf[fi+m2]));
                }
                for(int fj=fi;fj<fold;fj++) printls("   ");

                if(showchars) {
                    printls(" | ");
                    for(fi=0;fi<fold;fi++) {
                        if((fi+m2)<trail2new+1) {
                            if(buf[fi+m2]>=32 && buf[fi+m2]<=126) {
                                printls(String.valueOf((char)buf[fi+m2]));
                            } else {
                                printls(".");
                            }
                        }
                    }
                }
                printls("\n");
            }
        } else {
            // change: deleted bytes first, then inserted bytes
            for(int m2=0; m2<(trail2fir+1); m2+=fold) {
                // Deleted rows start at the gap start, thisoffset - firlen, taken before
                // thisoffset is moved.
                printls(String.format(deleteformat,(thisoffset-firlen+m2)));
                for(fi=0;fi<fold && (fi+m2)<trail2fir+1;fi++) {
                    printls(String.format(" %02x",firbuf[fi+m2]));
                }
                for(int fj=fi;fj<fold;fj++) printls("   ");

                if(showchars) {
                    printls(" | ");
                    for(fi=0;fi<fold;fi++) {
                        if((fi+m2)<trail2fir+1) {
                            if(firbuf[fi+m2]>=32 && firbuf[fi+m2]<=126) {
                                printls(String.valueOf((char)firbuf[fi+m2]));
                            } else {
                                printls(".");
                            }
                        }
                    }
                }
                printls("\n");
            }

            // The match moves back by the shared tail length firlen-(trail2fir+1), and secOffset
            // changes by the inserted count minus the deleted count.
            thisoffset-=firlen-(trail2fir+1);
            thisbif.setPointer(thisoffset);
            thislength+=firlen-(trail2fir+1);
            secOffset+=trail2new-trail2fir;
            for(int m2=0; m2<(trail2new+1); m2+=fold) {
                // The inserted bytes end just before the match start in the second file, so they
                // begin at thisoffset+secOffset-(trail2new+1).
                printls(String.format(insertformat,((thisoffset+secOffset)-(trail2new+1))+m2));
                for(fi=0;fi<fold && (fi+m2)<trail2new+1;fi++) {
                    printls(String.format(" %02x",buf[fi+m2]));
                }
                for(int fj=fi;fj<fold;fj++) printls("   ");

                if(showchars) {
                    printls(" | ");
                    for(fi=0;fi<fold;fi++) {
                        if((fi+m2)<trail2new+1) {
                            if(buf[fi+m2]>=32 && buf[fi+m2]<=126) {
                                printls(String.valueOf((char)buf[fi+m2]));
                            } else {
                                printls(".");
                            }
                        }
                    }
                }
                printls("\n");
            }
        }
        // Clears the pending bytes so the next gap starts with an empty buffer.
        buflen=0;
    }
    
    /**
     * Prints the whole first-file gap as deleted; addCopy calls it only when no new bytes are
     * pending, so buflen is 0 and no tail is trimmed.
     */
    private void getputDelete() {

        // same output as the deletion section in writeBuf, without the new-bytes buffer
        
        long firthru=fir_LastThru+1;
        long firlen=thisoffset-fir_LastThru-1;
        // A gap of 0 passes this test but prints no rows and leaves the state unchanged; only a
        // negative gap returns early.
        if(firlen+1<1) {
            return;
        }
        byte [] firbuf = new byte [(int)(firlen+1)];

        int firrsts=0;
        long m1=0;
        int fi;

        try {
            firSS.seek(firthru);
            firrsts = firSS.read(firbuf,0,(int)firlen);
        } catch(Exception excep) {
            System.err.println("BiffWriter: Unexpected Exception 11, reading "+fir_Name);
            thisbif.excepMsg = new String(excep.toString());
            String firpos = String.format("%x",firthru);
            System.err.println("firrsts="+firrsts+" firpos="+firpos+" firlen="+firlen);
        }

        int trail2fir=(int)firlen-1;

        for(int pointer=0; pointer<(trail2fir+1); pointer+=fold) {
            // With buflen 0, m1 equals thisoffset - firlen, the first byte of the gap.
            m1=thisoffset-buflen-(firlen-buflen);
            printls(String.format(deleteformat,(m1+pointer)));
            for(fi=0;fi<fold && (fi+pointer)<trail2fir+1;fi++) {
                printls(String.format(" %02x",firbuf[fi+pointer]));
            }
            for(int fi2=fi;fi2<fold;fi2++) printls("   ");

            if(showchars) {
                printls(" | ");
                for(fi=0;fi<fold;fi++) {
                    if((fi+pointer)<trail2fir+1) {
                        if(firbuf[fi+pointer]>=32 && firbuf[fi+pointer]<=126) {
                            printls(String.valueOf((char)firbuf[fi+pointer]));
                        } else {
                            printls(".");
                        }
                    }
                }
            }
            printls("\n");
        }
        thisoffset-=buflen;
        thisbif.setPointer(thisoffset);
        thislength+=buflen;
        // Example: the last match ended at 0x1f and this one starts at 0x30, so 16 bytes print as
        // one deleted row at 0x20 and secOffset falls by 0x10.
        secOffset+=(buflen-firlen);
    }


    /**
     * Ends the listing: prints whatever follows the last match in either file, drains the output
     * buffer and closes the first file.
     */
    public void flush() throws IOException {

        // Relies on set2ndFile having set sec_Name; both lengths are read from disk here.
        if(secFile == null) {
            secFile = new File(sec_Name);
        }
        Object fpos = null;
        Object spos = null;
        String hexLastThru = String.format("%x",fir_LastThru);
        String hexThruSec  = String.format("%x",sec_LastThru);
        if(firFile!=null) {
            fir_Length=firFile.length();
            String hexfir_Length = String.format("%x",fir_Length);
        }
        if(secFile!=null) {
            sec_Length=secFile.length();
            String hexsec_Length = String.format("%x",sec_Length);
        }
        // A zero-length match at the end of the first file makes the gap run from fir_LastThru+1
        // to EOF, so writeBuf treats all trailing bytes as difference.
        thisoffset=fir_Length;
        thisbif.setPointer(thisoffset);
        changeatEOF=false;
        // Trailing data only in the first file prints as a deletion, only in the second (held in
        // buf) as an insertion, and in both as a change.
        if((fir_LastThru+1<fir_Length)||(sec_LastThru+1<sec_Length)) {
            changeatEOF=true;
            writeBuf();
        }
        if(bbufi>0) {
            if(pipRnot) bif_Out.write(bif_Buf,0,bbufi);
            else dStrBuf.append(bif_Buf,0,bbufi);
        }
        bbufi=0;
        // buf is dropped here, so addData must not be called after flush.
        buf=null;
        // BDelta.compute calls close before flush, so the first file is closed here, after its
        // last read.
        if(firSS!=null) firSS.close();
    }

    public void close() throws IOException {
    }

    /**
     * Opens the first file read-only for the dump reads; a failure is reported on stderr and in
     * thisbif.excepMsg, and firSS stays null.
     */
    public void set1stFile(String fir_Name) {
	this.fir_Name = fir_Name;
        firFile = new File(this.fir_Name);
        fir_Length=firFile.length();
        // progressIncrement is kept at 1 or more so the division in addCopy never divides by zero.
        progressIncrement=(int)(fir_Length/1000);
        if(progressIncrement==0) progressIncrement=1;
        try {
            firSS = new RandomAccessFile(firFile,"r");
        } catch (Exception excep) {
            System.err.println("BiffWriter: Unexpected Exception, can't open "+this.fir_Name);
            thisbif.excepMsg = new String(excep.toString());
        }
        
    }

    public void set2ndFile(String sec_Name) {
	this.sec_Name = sec_Name;
    }

    /**
     * Builds the four row formats for offsets with hexDigs-1 hex digits; hexDigs above 11 makes
     * substring throw, since the padding comes from 10-char strings. Example with hexDigs 9: width
     * 8, match rows start " %8x %8x ", deleted rows show the first-file offset, then 8 spaces and
     * '<', and inserted rows show 8 spaces, then the second-file offset and '>'.
     */
    public void setNoDigs(int hexDigs) {

        linodigs = hexDigs-1;
        String bigdots = "..........";
        String bigSpaces = "          ";
        String bigblind = " %"+linodigs+"x";
        String dots = bigdots.substring(0,linodigs);
        String spaces = bigSpaces.substring(0,linodigs);
        
        // Summary lines start with dots in place of the two offset columns.
        fromsformat=  "."+dots+" "+dots+".";
        matchformat=      bigblind+bigblind+" ";
        deleteformat=     bigblind+" "+spaces+"<";
        insertformat=   " "+spaces+bigblind+">";
    }

    public void setEncoding(String fileEncoding) {
	this.fileEncoding = fileEncoding;
    }

    /**
     * contextBytes is the number of 16-byte rows shown at each end of a long match in context
     * mode; showchars adds the printable-character column to every row.
     */
    public void setShowOnly(boolean showOnly,boolean context, int contextBytes, boolean showchars) {
        this.showOnly=showOnly;
        if(showOnly) this.context=false;
	this.context=context;
	this.contextbytes=contextBytes;
        this.showchars=showchars;
    }

    /**
     * gufy is used only for progress updates, which addCopy sends only when pipRnot is false.
     */
    public void setPipRnot(boolean pipRnot, StringBuffer dStrBuf, DalsalioBD gufy) {
	this.pipRnot=pipRnot;
	this.dStrBuf=dStrBuf;
        this.gufy=gufy;
    }

    // -----------------------------------------------------------------------

    private void debugls(String s) {
    }

    /**
     * Appends s to bif_Buf, first draining the buffer to the pipe or the StringBuffer when s would
     * not fit with 12 chars to spare.
     */
    private void printls(String s) {
	int slen = s.length();

        if(slen>(bBuflim-bbufi-12)) {  // buffer nearly full, flush it first
            try {
                if(pipRnot) bif_Out.write(bif_Buf,0,bbufi);
                else {
                    dStrBuf.append(bif_Buf,0,bbufi);
                }
            } catch (Exception excep) {}
            bbufi=0;
        }
        // A string longer than the whole 64K buffer is written straight to bif_Out.
        if(slen>bBuflim) {
            // too large for the buffer, write directly
            try {
                bif_Out.write(s);
            } catch(Exception excep) {
            }
        } else {
            // normal
            s.getChars(0,slen,bif_Buf,bbufi);
            bbufi+=slen; 
        }
    }

}
