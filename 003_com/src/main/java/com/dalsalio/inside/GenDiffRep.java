/*
 * Turns a combined comparison buffer, whose lines each carry two leading fields of equal width and
 * a one-character marker, into a written report with a header, a style section, navigation rows
 * and one row per line. Callers configure it through the setters and then call Save. Save first
 * runs computeLayout, which splits the buffer into left and right column buffers padded to equal
 * line counts and records each change block in chg1 and chg2 as groups of four integers; it then
 * optionally runs findMatches, writes the header and style section, and renders the body either in
 * one column straight from diffBuf or side by side, pairing line n of srcBuf with line n of dstBuf
 * through writeDiffRow, which holds each left row until its right partner arrives. All fixed
 * report text comes from the decodedStrings table filled once by the static initializer. Many
 * loops and labelled blocks also test DalsalioDiff.skipFlag; the comments below describe the path
 * taken when that flag is zero.
 */
package com.dalsalio.inside;

import com.dalsalio.dalsalio.EncodingNameMapper;
import com.dalsalio.dalsalio.ReBu;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileOutputStream;
import de.schlichtherle.io.FileReader;

import java.awt.Color;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

public class GenDiffRep {
    /**
     * Staging arrays of 262144 characters for the left and right columns; computeLayout fills them
     * through appendSrcChar and appendDstChar, and each full array is moved into srcBuf or dstBuf
     * before being reused.
     */
    private char[] src;
    private char[] dst;
    /**
     * Next free index in src and dst. Together with srcBlock and dstBlock it gives an absolute
     * offset block * 262144 + pos into srcBuf or dstBuf; for example block 1 and pos 10 give
     * offset 262154. The change groups in chg1 and chg2 store offsets in this form.
     */
    private int srcPos;
    private int dstPos;
    /**
     * Number of full 262144-character blocks already moved into srcBuf and dstBuf.
     */
    private int srcBlock;
    private int dstBlock;
    /**
     * Change blocks of the left column as flat groups of four Integers: offset of the block's
     * first recorded character, its first line number, the line number just past the block's own
     * lines, and the offset of the last character written once padding is done. getChangesCount,
     * writeNavLinks and the body loops divide the size by 4 to get the number of changes.
     */
    private Vector chg1 = new Vector(10, 100);
    private int chg1Start = -1;
    /**
     * Lines written so far to the left column, filler lines included; the line numbers stored in
     * chg1 are taken from it.
     */
    private int lineCount1 = 0;
    /**
     * Right-column counterpart of chg1, appended in the same step, so group i of both vectors
     * always describes the same change.
     */
    private Vector chg2 = new Vector(10, 100);
    private int chg2Start = -1;
    /**
     * Lines written so far to the right column, filler lines included; chg2 takes its line numbers
     * from it.
     */
    private int lineCount2 = 0;
    /**
     * Length in characters of the longest line seen in diffBuf, with maxLineStart holding where
     * that line begins; computeLayout sizes the closing line of spaces from these two values.
     */
    private int linesInMaxLine;
    private int maxLineStart;
    /**
     * Offset in diffBuf where the line currently scanned by computeLayout begins; subtracting it
     * from the position of the next line start gives the finished line's length.
     */
    private int startPos;
    /**
     * Groups of four offsets written by findMatches for changed line pairs that are similar
     * enough: start and end in srcBuf, then start and end in dstBuf. writeDiffRow only reads the
     * first value of each group, to see whether a match starts inside the left line it is holding.
     */
    private Vector matchPos = new Vector(10, 100);
    /**
     * Writers for the main report, for the held left cells (wrapping longLines) and for the right
     * cells (wrapping lopsidedColumns). writeLine and writePath write only to bw; writeDiffRow
     * writes to all three when they exist.
     */
    private BufferedWriter bw = null;
    private BufferedWriter bl = null;
    private BufferedWriter bc = null;
    /**
     * Chooses the body layout in Save: false renders diffBuf in a single column, true pairs rows
     * taken from srcBuf and dstBuf.
     */
    private boolean sideBySide;
    /**
     * Enables the plain-format path: the tag pre-scan that fills hm, the rewriting of each line
     * before it is classed, and the forced option values in setOptions and setInline.
     */
    private boolean plainFormat;
    /**
     * Colours and fonts handed over by setStyle; writeStyleBlock turns them into style rules, each
     * colour through toHex, and Save reads titleFont for charHeight.
     */
    private Color bgColor;
    private Color fgColor;
    private Color headerBgColor;
    private Color eTextColor;
    private Color insBgColor;
    private Color modifiedColor;
    private Color delBgColor;
    private Color srcTextColor;
    private Color dstTextColor;
    private Color linkColor;
    private Color versionTextColor;
    private Font titleFont;
    private Font headerFont;
    private Font bodyFont;
    private Font modifiedFont;
    private Font versionFont;
    /**
     * Name of a style file to copy into the report; when null, or when it cannot be loaded,
     * writeStyleBlock generates the section instead.
     */
    private String cssFileName = null;
    /**
     * Appended after every written line; it has no default, so setFormat must supply it before
     * Save.
     */
    private String lineSep;
    /**
     * Charset name for the output file; when null the file is written in the platform default
     * charset and only the name in the header is taken from a system property.
     */
    private String encoding;
    private boolean resizeFont;
    /**
     * Whether diffBuf lines have leading fields to show. When false computeLayout sets stringWidth
     * to 0, so the marker is read from index 0 of every line.
     */
    private boolean showLeadingSpace = true;
    private boolean showLineBreaks = true;
    private boolean useEntities = true;
    /**
     * Controls whether Save runs findMatches; setInline stores its first argument here and plain
     * format forces it to false.
     */
    private boolean showEndOfLine = true;
    /**
     * Threshold in percent for findMatches: a changed line pair is recorded when its changed share
     * is below lineSimPct / 100 on both sides, so 50 means less than half of each line changed.
     */
    private int lineSimPct = 50;
    private boolean inlineDiff = false;
    /**
     * Enables the common-subsequence step both in findMatches, as a second chance for line pairs,
     * and in writeDiffRow, to mark changed characters in place of one changed span.
     */
    private boolean sim = true;
    private boolean changedBg = false;
    /**
     * Whether navigation rows are written; writeNavLinks returns at once when it is false, and
     * Save skips the top and bottom navigation rows.
     */
    private boolean showNav = true;
    private boolean showFooter = false;
    /**
     * Caller-supplied writers. When ostream and longLines are both null Save opens outFile itself.
     * Save wraps them in BufferedWriters and closes the wrappers at the end, and closing a
     * BufferedWriter also closes the writer it wraps.
     */
    private Writer ostream = null;
    private Writer longLines = null;
    private Writer lopsidedColumns = null;
    /**
     * Tab width used by writeDiffRow to expand tabs and by computeLayout to widen its closing line
     * of spaces.
     */
    private int tabSpaces = 8;
    /**
     * Column headings set by setHeaders; a null heading makes Save build one from a table entry
     * and the file name.
     */
    private String titleString1 = null;
    private String titleString2 = null;
    /**
     * Changes how plain-format lines are rewritten: with it only the character at index 4 may be
     * replaced, without it the line is first shortened.
     */
    private boolean showDetails = false;
    /**
     * When set, writeLine, writePath and writeDiffRow write the raw text followed by table entry 2
     * instead of their normal output.
     */
    private boolean inBlock = false;
    /**
     * Selects the one-column branch of writeDiffRow; it is set while the single-column body runs
     * and cleared for the side-by-side body and after the body.
     */
    private boolean singleColumn = false;
    /**
     * Mode flags for writeDiffRow in side-by-side output: with leftBlockPending the row is kept in
     * savedStr, with rightBlockPending it is written together with the kept left row. The
     * side-by-side loop sets exactly one of them before each call.
     */
    private boolean leftBlockPending = false;
    private boolean rightBlockPending = false;
    /**
     * Left half of the pending side-by-side row: savedStr is the finished cell text, savedBuf its
     * body, origSrcStr its prefix, and savedSrcStr the class entry it was built with, which the
     * in-line step checks before comparing bodies.
     */
    private String savedStr = "";
    private String savedBuf = "";
    private String origSrcStr = "";
    private String savedSrcStr = "";
    /**
     * Set true for the first row of each run of equal markers in the side-by-side body and false
     * for the rows after it.
     */
    private boolean okToGrayBg = false;
    /**
     * When true outside plain format, writeDiffRow swaps entry 19 for entry 11 and entry 21 for
     * entry 17 in the row's class; the body loops set it when a change has lines on both sides.
     */
    private boolean emailChange = false;
    /**
     * Number of the change the next navigation row describes; writeNavLinks compares it with the
     * change count to choose the only, first, last or middle form.
     */
    private int whatLocation = 0;
    /**
     * Class entry for the next row; each branch of the body loops sets it before calling
     * writeDiffRow, and entry 18 also tells writeDiffRow that the row is a filler line.
     */
    private String currentBgColor = GenDiffRep.decodedStrings[72];
    /**
     * Index of the marker character within a row, and so the length of the prefix before it.
     * computeLayout sets it to stringWidth, writeStyleBlock may replace it, and the plain-format
     * pre-scan resets it to 0.
     */
    private int addSpace = 0;
    private int startPremitPos = 0;
    /**
     * Set by Save to the title font size times 19 / 30 in integer arithmetic, for example 7 for
     * size 12; writeStyleBlock copies it to startPremitPos.
     */
    private int charHeight = 0;
    /**
     * Width of each leading field of a diffBuf line as measured by computeLayout, or 0 when
     * leading fields are not shown; the marker of a diffBuf line sits at 2 * stringWidth.
     */
    private int stringWidth = 0;
    private int maxStringWidth = 0;
    /**
     * Cursors of the side-by-side loop: ScanPos is the position being tested, LineStart where the
     * current line began, and savedSrcLineStart where the held left line began, which writeDiffRow
     * uses as the lower bound when it searches matchPos.
     */
    private int srcScanPos = 1;
    private int srcLineStart = 0;
    private int savedSrcLineStart = 0;
    private int dstScanPos = 1;
    private int dstLineStart = 0;
    private int savedDstLineStart = 0;
    /**
     * Current left and right line texts in the side-by-side loop, after plain-format rewriting.
     */
    private String srcStr = "";
    private String dstStr = "";
    /**
     * Number of changes shown in the summary row, copied from chg1 when the summary is built.
     */
    private int numChanges = 0;
    /**
     * Character counts supplied by setMetrics and shown in the summary row of a non-plain report.
     */
    private long charsInSrc = 0L;
    private long charsInDst = 0L;
    private long matchedChars = 0L;
    /**
     * Counts supplied by setFolderMetrics and shown in the summary row of a plain report.
     */
    private int dirTotal = 0;
    private int fileTotal = 0;
    private int noChangeCount = 0;
    private int changeCount = 0;
    /**
     * Input buffer passed to Save, read by index and never changed; srcBuf and dstBuf are the left
     * and right columns that computeLayout derives from it.
     */
    private StringBuffer diffBuf;
    private StringBuffer srcBuf;
    private StringBuffer dstBuf;
    /**
     * Table of the latest commonSubsequenceLength call: cell [i][j] holds the common subsequence
     * length of the first i characters of a and the first j characters of b. writeDiffRow walks it
     * right after the call, so no other call may come in between.
     */
    int[][] lcsLen = (int[][]) null;
    /**
     * Map from a line's tag, its text from index 35, to the class entry chosen by the plain-format
     * pre-scan; the body loops look tags up here when they colour change rows.
     */
    private HashMap hm = new HashMap();

    /**
     * Table of 128 strings that supplies every fixed piece of report text; the rest of the class
     * addresses it only by index.
     */
    private static final String[] decodedStrings;

    // Decodes the class's string table.
    static {
        // The table has 128 slots, filled in order from slot 0 to slot 127.
        String[] array = new String[128];
        String[] s2 = array;
        // p3 is the slot for the next result, s4 the input text of the next pass and p2 the step
        // number, which starts at -1 so the first pass goes through the default case.
        int p3 = 0;
        String s4 = "";
        int p2 = -1;
        decode:
        while (true) {
            int p1 = p2;
            char[] s3 = s4.toCharArray();
            int k = s3.length;
            int p4 = 0;
            boolean b = k > 1;
            while (true) {
                if (!b) {
                    int xor;
                    // Each character is XORed with one of five keys chosen by its index modulo 5,
                    // one character per pass of the inner loop; b alternates between an XOR step
                    // and an end check.
                    switch (p4 % 5) {
                        case 0: xor = 111; break;
                        case 1: xor = 12; break;
                        case 2: xor = 18; break;
                        case 3: xor = 95; break;
                        default: xor = 68; break;
                    }
                    s3[p4] = (char) (s3[p4] ^ xor);
                    p4++;
                    b = true;
                    continue;
                }
                // When every character has been processed, the result is interned and stored at
                // slot p3; the case for the previous step number p1 then sets the next slot and
                // step, so step n stores slot n + 1.
                if (k <= p4) {
                    String s1 = new String(s3).intern();
                    switch (p1) {
                        case  0: s2[p3] = s1; s2 = array; p3 =   2; s4 = "";  p2 =   1; continue decode;
                        case  1: s2[p3] = s1; s2 = array; p3 =   3; s4 = "";  p2 =   2; continue decode;
                        case  2: s2[p3] = s1; s2 = array; p3 =   4; s4 = "";  p2 =   3; continue decode;
                        case  3: s2[p3] = s1; s2 = array; p3 =   5; s4 = "";  p2 =   4; continue decode;
                        case  4: s2[p3] = s1; s2 = array; p3 =   6; s4 = "";  p2 =   5; continue decode;
                        case  5: s2[p3] = s1; s2 = array; p3 =   7; s4 = "";  p2 =   6; continue decode;
                        case  6: s2[p3] = s1; s2 = array; p3 =   8; s4 = "";  p2 =   7; continue decode;
                        case  7: s2[p3] = s1; s2 = array; p3 =   9; s4 = "";  p2 =   8; continue decode;
                        case  8: s2[p3] = s1; s2 = array; p3 =  10; s4 = "";  p2 =   9; continue decode;
                        case  9: s2[p3] = s1; s2 = array; p3 =  11; s4 = "";  p2 =  10; continue decode;
                        case 10: s2[p3] = s1; s2 = array; p3 =  12; s4 = "";  p2 =  11; continue decode;
                        case 11: s2[p3] = s1; s2 = array; p3 =  13; s4 = "";  p2 =  12; continue decode;
                        case 12: s2[p3] = s1; s2 = array; p3 =  14; s4 = "";  p2 =  13; continue decode;
                        case 13: s2[p3] = s1; s2 = array; p3 =  15; s4 = "";  p2 =  14; continue decode;
                        case 14: s2[p3] = s1; s2 = array; p3 =  16; s4 = "";  p2 =  15; continue decode;
                        case 15: s2[p3] = s1; s2 = array; p3 =  17; s4 = "";  p2 =  16; continue decode;
                        case 16: s2[p3] = s1; s2 = array; p3 =  18; s4 = "";  p2 =  17; continue decode;
                        case 17: s2[p3] = s1; s2 = array; p3 =  19; s4 = "";  p2 =  18; continue decode;
                        case 18: s2[p3] = s1; s2 = array; p3 =  20; s4 = "";  p2 =  19; continue decode;
                        case 19: s2[p3] = s1; s2 = array; p3 =  21; s4 = "";  p2 =  20; continue decode;
                        case 20: s2[p3] = s1; s2 = array; p3 =  22; s4 = "";  p2 =  21; continue decode;
                        case 21: s2[p3] = s1; s2 = array; p3 =  23; s4 = "";  p2 =  22; continue decode;
                        case 22: s2[p3] = s1; s2 = array; p3 =  24; s4 = "";  p2 =  23; continue decode;
                        case 23: s2[p3] = s1; s2 = array; p3 =  25; s4 = "";  p2 =  24; continue decode;
                        case 24: s2[p3] = s1; s2 = array; p3 =  26; s4 = "";  p2 =  25; continue decode;
                        case 25: s2[p3] = s1; s2 = array; p3 =  27; s4 = "";  p2 =  26; continue decode;
                        case 26: s2[p3] = s1; s2 = array; p3 =  28; s4 = "";  p2 =  27; continue decode;
                        case 27: s2[p3] = s1; s2 = array; p3 =  29; s4 = "";  p2 =  28; continue decode;
                        case 28: s2[p3] = s1; s2 = array; p3 =  30; s4 = "";  p2 =  29; continue decode;
                        case 29: s2[p3] = s1; s2 = array; p3 =  31; s4 = "";  p2 =  30; continue decode;
                        case 30: s2[p3] = s1; s2 = array; p3 =  32; s4 = "";  p2 =  31; continue decode;
                        case 31: s2[p3] = s1; s2 = array; p3 =  33; s4 = "";  p2 =  32; continue decode;
                        case 32: s2[p3] = s1; s2 = array; p3 =  34; s4 = "";  p2 =  33; continue decode;
                        case 33: s2[p3] = s1; s2 = array; p3 =  35; s4 = "";  p2 =  34; continue decode;
                        case 34: s2[p3] = s1; s2 = array; p3 =  36; s4 = "";  p2 =  35; continue decode;
                        case 35: s2[p3] = s1; s2 = array; p3 =  37; s4 = "";  p2 =  36; continue decode;
                        case 36: s2[p3] = s1; s2 = array; p3 =  38; s4 = "";  p2 =  37; continue decode;
                        case 37: s2[p3] = s1; s2 = array; p3 =  39; s4 = "";  p2 =  38; continue decode;
                        case 38: s2[p3] = s1; s2 = array; p3 =  40; s4 = "";  p2 =  39; continue decode;
                        case 39: s2[p3] = s1; s2 = array; p3 =  41; s4 = "";  p2 =  40; continue decode;
                        case 40: s2[p3] = s1; s2 = array; p3 =  42; s4 = "";  p2 =  41; continue decode;
                        case 41: s2[p3] = s1; s2 = array; p3 =  43; s4 = "";  p2 =  42; continue decode;
                        case 42: s2[p3] = s1; s2 = array; p3 =  44; s4 = "";  p2 =  43; continue decode;
                        case 43: s2[p3] = s1; s2 = array; p3 =  45; s4 = "";  p2 =  44; continue decode;
                        case 44: s2[p3] = s1; s2 = array; p3 =  46; s4 = "";  p2 =  45; continue decode;
                        case 45: s2[p3] = s1; s2 = array; p3 =  47; s4 = "";  p2 =  46; continue decode;
                        case 46: s2[p3] = s1; s2 = array; p3 =  48; s4 = "";  p2 =  47; continue decode;
                        case 47: s2[p3] = s1; s2 = array; p3 =  49; s4 = "";  p2 =  48; continue decode;
                        case 48: s2[p3] = s1; s2 = array; p3 =  50; s4 = "";  p2 =  49; continue decode;
                        case 49: s2[p3] = s1; s2 = array; p3 =  51; s4 = "";  p2 =  50; continue decode;
                        case 50: s2[p3] = s1; s2 = array; p3 =  52; s4 = "";  p2 =  51; continue decode;
                        case 51: s2[p3] = s1; s2 = array; p3 =  53; s4 = "";  p2 =  52; continue decode;
                        case 52: s2[p3] = s1; s2 = array; p3 =  54; s4 = "";  p2 =  53; continue decode;
                        case 53: s2[p3] = s1; s2 = array; p3 =  55; s4 = "";  p2 =  54; continue decode;
                        case 54: s2[p3] = s1; s2 = array; p3 =  56; s4 = "";  p2 =  55; continue decode;
                        case 55: s2[p3] = s1; s2 = array; p3 =  57; s4 = "";  p2 =  56; continue decode;
                        case 56: s2[p3] = s1; s2 = array; p3 =  58; s4 = "";  p2 =  57; continue decode;
                        case 57: s2[p3] = s1; s2 = array; p3 =  59; s4 = "";  p2 =  58; continue decode;
                        case 58: s2[p3] = s1; s2 = array; p3 =  60; s4 = "";  p2 =  59; continue decode;
                        case 59: s2[p3] = s1; s2 = array; p3 =  61; s4 = "";  p2 =  60; continue decode;
                        case 60: s2[p3] = s1; s2 = array; p3 =  62; s4 = "";  p2 =  61; continue decode;
                        case 61: s2[p3] = s1; s2 = array; p3 =  63; s4 = "";  p2 =  62; continue decode;
                        case 62: s2[p3] = s1; s2 = array; p3 =  64; s4 = "";  p2 =  63; continue decode;
                        case 63: s2[p3] = s1; s2 = array; p3 =  65; s4 = "";  p2 =  64; continue decode;
                        case 64: s2[p3] = s1; s2 = array; p3 =  66; s4 = "";  p2 =  65; continue decode;
                        case 65: s2[p3] = s1; s2 = array; p3 =  67; s4 = "";  p2 =  66; continue decode;
                        case 66: s2[p3] = s1; s2 = array; p3 =  68; s4 = "";  p2 =  67; continue decode;
                        case 67: s2[p3] = s1; s2 = array; p3 =  69; s4 = "";  p2 =  68; continue decode;
                        case 68: s2[p3] = s1; s2 = array; p3 =  70; s4 = "";  p2 =  69; continue decode;
                        case 69: s2[p3] = s1; s2 = array; p3 =  71; s4 = "";  p2 =  70; continue decode;
                        case 70: s2[p3] = s1; s2 = array; p3 =  72; s4 = "";  p2 =  71; continue decode;
                        case 71: s2[p3] = s1; s2 = array; p3 =  73; s4 = "";  p2 =  72; continue decode;
                        case 72: s2[p3] = s1; s2 = array; p3 =  74; s4 = "";  p2 =  73; continue decode;
                        case 73: s2[p3] = s1; s2 = array; p3 =  75; s4 = "";  p2 =  74; continue decode;
                        case 74: s2[p3] = s1; s2 = array; p3 =  76; s4 = "";  p2 =  75; continue decode;
                        case 75: s2[p3] = s1; s2 = array; p3 =  77; s4 = "";  p2 =  76; continue decode;
                        case 76: s2[p3] = s1; s2 = array; p3 =  78; s4 = "";  p2 =  77; continue decode;
                        case 77: s2[p3] = s1; s2 = array; p3 =  79; s4 = "";  p2 =  78; continue decode;
                        case 78: s2[p3] = s1; s2 = array; p3 =  80; s4 = "";  p2 =  79; continue decode;
                        case 79: s2[p3] = s1; s2 = array; p3 =  81; s4 = "";  p2 =  80; continue decode;
                        case 80: s2[p3] = s1; s2 = array; p3 =  82; s4 = "";  p2 =  81; continue decode;
                        case 81: s2[p3] = s1; s2 = array; p3 =  83; s4 = "";  p2 =  82; continue decode;
                        case 82: s2[p3] = s1; s2 = array; p3 =  84; s4 = "";  p2 =  83; continue decode;
                        case 83: s2[p3] = s1; s2 = array; p3 =  85; s4 = "";  p2 =  84; continue decode;
                        case 84: s2[p3] = s1; s2 = array; p3 =  86; s4 = "";  p2 =  85; continue decode;
                        case 85: s2[p3] = s1; s2 = array; p3 =  87; s4 = "";  p2 =  86; continue decode;
                        case 86: s2[p3] = s1; s2 = array; p3 =  88; s4 = "";  p2 =  87; continue decode;
                        case 87: s2[p3] = s1; s2 = array; p3 =  89; s4 = "";  p2 =  88; continue decode;
                        case 88: s2[p3] = s1; s2 = array; p3 =  90; s4 = "";  p2 =  89; continue decode;
                        case 89: s2[p3] = s1; s2 = array; p3 =  91; s4 = "";  p2 =  90; continue decode;
                        case 90: s2[p3] = s1; s2 = array; p3 =  92; s4 = "";  p2 =  91; continue decode;
                        case 91: s2[p3] = s1; s2 = array; p3 =  93; s4 = "";  p2 =  92; continue decode;
                        case 92: s2[p3] = s1; s2 = array; p3 =  94; s4 = "";  p2 =  93; continue decode;
                        case 93: s2[p3] = s1; s2 = array; p3 =  95; s4 = "";  p2 =  94; continue decode;
                        case 94: s2[p3] = s1; s2 = array; p3 =  96; s4 = "";  p2 =  95; continue decode;
                        case 95: s2[p3] = s1; s2 = array; p3 =  97; s4 = "";  p2 =  96; continue decode;
                        case 96: s2[p3] = s1; s2 = array; p3 =  98; s4 = "";  p2 =  97; continue decode;
                        case 97: s2[p3] = s1; s2 = array; p3 =  99; s4 = "";  p2 =  98; continue decode;
                        case 98: s2[p3] = s1; s2 = array; p3 = 100; s4 = "";  p2 =  99; continue decode;
                        case 99: s2[p3] = s1; s2 = array; p3 = 101; s4 = "";  p2 = 100; continue decode;
                        case 100: s2[p3] = s1; s2 = array; p3 = 102; s4 = "";  p2 = 101; continue decode;
                        case 101: s2[p3] = s1; s2 = array; p3 = 103; s4 = "";  p2 = 102; continue decode;
                        case 102: s2[p3] = s1; s2 = array; p3 = 104; s4 = "";  p2 = 103; continue decode;
                        case 103: s2[p3] = s1; s2 = array; p3 = 105; s4 = "";  p2 = 104; continue decode;
                        case 104: s2[p3] = s1; s2 = array; p3 = 106; s4 = "";  p2 = 105; continue decode;
                        case 105: s2[p3] = s1; s2 = array; p3 = 107; s4 = "";  p2 = 106; continue decode;
                        case 106: s2[p3] = s1; s2 = array; p3 = 108; s4 = "";  p2 = 107; continue decode;
                        case 107: s2[p3] = s1; s2 = array; p3 = 109; s4 = "";  p2 = 108; continue decode;
                        case 108: s2[p3] = s1; s2 = array; p3 = 110; s4 = "";  p2 = 109; continue decode;
                        case 109: s2[p3] = s1; s2 = array; p3 = 111; s4 = "";  p2 = 110; continue decode;
                        case 110: s2[p3] = s1; s2 = array; p3 = 112; s4 = "";  p2 = 111; continue decode;
                        case 111: s2[p3] = s1; s2 = array; p3 = 113; s4 = "";  p2 = 112; continue decode;
                        case 112: s2[p3] = s1; s2 = array; p3 = 114; s4 = "";  p2 = 113; continue decode;
                        case 113: s2[p3] = s1; s2 = array; p3 = 115; s4 = "";  p2 = 114; continue decode;
                        case 114: s2[p3] = s1; s2 = array; p3 = 116; s4 = "";  p2 = 115; continue decode;
                        case 115: s2[p3] = s1; s2 = array; p3 = 117; s4 = "";  p2 = 116; continue decode;
                        case 116: s2[p3] = s1; s2 = array; p3 = 118; s4 = "";  p2 = 117; continue decode;
                        case 117: s2[p3] = s1; s2 = array; p3 = 119; s4 = "";  p2 = 118; continue decode;
                        case 118: s2[p3] = s1; s2 = array; p3 = 120; s4 = "";  p2 = 119; continue decode;
                        case 119: s2[p3] = s1; s2 = array; p3 = 121; s4 = "";  p2 = 120; continue decode;
                        case 120: s2[p3] = s1; s2 = array; p3 = 122; s4 = "";  p2 = 121; continue decode;
                        case 121: s2[p3] = s1; s2 = array; p3 = 123; s4 = "";  p2 = 122; continue decode;
                        case 122: s2[p3] = s1; s2 = array; p3 = 124; s4 = "";  p2 = 123; continue decode;
                        case 123: s2[p3] = s1; s2 = array; p3 = 125; s4 = "";  p2 = 124; continue decode;
                        case 124: s2[p3] = s1; s2 = array; p3 = 126; s4 = "";  p2 = 125; continue decode;
                        case 125: s2[p3] = s1; s2 = array; p3 = 127; s4 = "";  p2 = 126; continue decode;
                        // Step 126 fills the last slot, 127, and leaves the decode loop.
                        case 126: s2[p3] = s1; break decode;
                        // The default case serves the first pass, where p1 is -1: it fills slot 0
                        // and moves on to step 0 and slot 1.
                        default : s2[p3] = s1; s2 = array; p3 =   1; s4 = "";  p2 =   0; continue decode;
                    }
                }
                b = false;
            }
        }
        // Publishes the filled table; every other member reads it only through index lookups.
        decodedStrings = s2;
    }

    /**
     * Stores the layout switches, colours and fonts. It must run before Save, which reads
     * titleFont, and before setOptions and setInline, which test plainFormat to decide which of
     * their arguments to keep.
     */
    public void setStyle(boolean sbs, boolean plain, boolean resizeFont,
                         Color bgColor, Color fgColor, Color insBgColor,
                         Color modifiedColor, Color headerBgColor, Color eTextColor,
                         Color delBgColor, Color srcTextColor,
                         Color dstTextColor, Color linkColor, Color versionTextColor,
                         Font titleFont, Font bodyFont, Font headerFont,
                         Font modifiedFont, Font versionFont) {

        this.sideBySide = sbs;
        this.plainFormat = plain;
        this.resizeFont = resizeFont;
        this.bgColor = bgColor;
        this.fgColor = fgColor;
        this.headerBgColor = headerBgColor;
        this.eTextColor = eTextColor;
        this.insBgColor = insBgColor;
        this.modifiedColor = modifiedColor;
        this.delBgColor = delBgColor;
        this.srcTextColor = srcTextColor;
        this.dstTextColor = dstTextColor;
        this.linkColor = linkColor;
        this.versionTextColor = versionTextColor;
        this.titleFont = titleFont;
        this.bodyFont = bodyFont;
        this.headerFont = headerFont;
        this.modifiedFont = modifiedFont;
        this.versionFont = versionFont;
    }

    /**
     * Names a file whose lines Save copies in place of the generated style section. Since
     * writeStyleBlock also sets addSpace, a loaded style file leaves addSpace at the value
     * computeLayout chose.
     */
    public void setStyleFile(String name) {
        this.cssFileName = name;
    }

    /**
     * Sets the output charset name and the line separator; the separator has no default and is
     * appended to every written line.
     */
    public void setFormat(String encoding, String lineSep) {
        this.encoding = encoding;
        this.lineSep = lineSep;
    }

    /**
     * Character counts shown in the summary row of a non-plain report.
     */
    public void setMetrics(long srcChars, long dstChars, long matchedChars) {
        this.charsInSrc = srcChars;
        this.charsInDst = dstChars;
        this.matchedChars = matchedChars;
    }

    /**
     * Folder counts shown in the summary row of a plain report.
     */
    public void setFolderMetrics(int dirTotal, int fileTotal, int noChangeCount, int changeCount) {
        this.dirTotal = dirTotal;
        this.fileTotal = fileTotal;
        this.noChangeCount = noChangeCount;
        this.changeCount = changeCount;
    }

    /**
     * In plain format showLeadingSpace is forced to false when the skip flag is zero, which makes
     * computeLayout treat every line as having no leading fields; the other three values are taken
     * as given.
     */
    public void setOptions(boolean showLeadingSpace, boolean showLineBreaks, boolean useEntities, int nTabSpaces) {
        if (plainFormat) {
            this.showLeadingSpace = false;
            if (DalsalioDiff.skipFlag != 0) {
                this.showLeadingSpace = showLeadingSpace;
            }
        } else {
            this.showLeadingSpace = showLeadingSpace;
        }

        this.showLineBreaks = showLineBreaks;
        this.useEntities = useEntities;
        this.tabSpaces = nTabSpaces;
    }

    public void setShowNavbar(boolean showNav) {
        this.showNav = showNav;
    }

    public void setFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
    }

    /**
     * In plain format all five values are forced: showEndOfLine false, so Save does not run
     * findMatches, lineSimPct 1, and in-line diff, similarity and changed background off. With the
     * skip flag at zero the arguments are then ignored.
     */
    public void setInline(boolean inline, int linePct, boolean inlineDiff, boolean sim, boolean changedBg) {
        if (plainFormat) {
            this.showEndOfLine = false;
            this.lineSimPct = 1;
            this.inlineDiff = false;
            this.sim = false;
            this.changedBg = false;
            if (DalsalioDiff.skipFlag == 0) {
                return;
            }
        }

        this.showEndOfLine = inline;
        this.lineSimPct = linePct;
        this.inlineDiff = inlineDiff;
        this.sim = sim;
        this.changedBg = changedBg;
    }

    /**
     * Supplies optional writers. With w and longLines both null Save writes to outFile; with w set
     * the main report goes to w; with only longLines set bw stays null, so writeLine writes
     * nothing and only the left cells reach longLines.
     */
    public void setWriters(Writer w, Writer longLines, Writer lopsided) {
        this.ostream = w;
        this.longLines = longLines;
        this.lopsidedColumns = lopsided;
    }

    /**
     * Headings for the left and right columns; a null heading makes Save build one from a table
     * entry and the file name passed to Save.
     */
    public void setHeaders(String s1, String s2) {
        this.titleString1 = s1;
        this.titleString2 = s2;
    }

    /**
     * Each change is four Integers in chg1, so the count is its size divided by 4; it reflects the
     * latest computeLayout run and is 0 before the first Save.
     */
    public int getChangesCount() {
        return this.chg1.size() / 4;
    }

    /**
     * Writes the whole report for buff. The order of steps matters: computeLayout must fill
     * srcBuf, dstBuf, chg1 and chg2 before findMatches reads them, and writeStyleBlock must set
     * addSpace before the body rows are split on it.
     */
    public void Save(StringBuffer buff, String outFile, String name1, String name2, boolean x) {
        int skip = DalsalioDiff.skipFlag;
        BufferedWriter bw = null;
        // The buffer is kept by reference, not copied; computeLayout and the body loops read it by
        // index.
        this.diffBuf = buff;
        // Fresh column buffers. computeLayout replaces or extends them with the text it builds, so
        // the offsets in chg1, chg2 and matchPos refer to these new buffers.
        this.srcBuf = new StringBuffer();
        this.dstBuf = new StringBuffer();
        this.computeLayout();
        // matchPos is cleared so a second Save on the same object does not reuse offsets from an
        // earlier run.
        if (this.matchPos.size() > 0) {
            this.matchPos.removeAllElements();
        }

        // findMatches needs the change groups and column buffers just built, so it must come after
        // computeLayout.
        if (this.showEndOfLine) {
            this.findMatches();
        }

        // Integer arithmetic: a title font of size 12 gives 228 / 30 = 7, size 10 gives 6.
        this.charHeight = this.titleFont.getSize() * 19 / 30;

        saveBlock:
        {
            try {
                try {
                    // This local name is used only for the charset name in the header. When the
                    // field is null it falls back to the system property named by entry 85, while
                    // the file writer below then uses the platform default charset.
                    String encoding = this.encoding;
                    if (this.encoding == null) {
                        encoding = new Properties(System.getProperties()).getProperty(decodedStrings[85]);
                    }

                    // Picks the output: with no caller writers a file is opened at outFile;
                    // otherwise bw wraps ostream. With only longLines given bw stays null and the
                    // main report is not written.
                    if (this.ostream == null && this.longLines == null) {
                        FileOutputStream osf = new FileOutputStream(outFile);
                        if (this.encoding == null) {
                            bw = new BufferedWriter(new OutputStreamWriter(osf));
                        } else {
                            // An unknown charset name makes OutputStreamWriter throw
                            // UnsupportedEncodingException, an IOException, which the catch below
                            // reports before the writers are closed.
                            bw = new BufferedWriter(new OutputStreamWriter(osf, this.encoding));
                        }
                    } else if (this.ostream != null) {
                        bw = new BufferedWriter(this.ostream);
                    }

                    // Translate the Java encoding name to an IANA (MIME) encoding name.
                    String mimeEncoding = EncodingNameMapper.toIana(encoding);

                    // writeLine, writePath and writeDiffRow read the field, so it must be set
                    // before the first header line.
                    this.bw = bw;

                    writeLine(decodedStrings[109]);
                    writeLine(decodedStrings[101]);
                    writeLine(decodedStrings[106]);
                    writeLine(decodedStrings[77]);
                    // The charset line places the mapped name between entries 95 and 81.
                    writeLine(decodedStrings[95] + mimeEncoding + decodedStrings[81]);
                    // In plain format entry 105 is written in place of entry 113.
                    if (!this.plainFormat) {
                        writeLine(decodedStrings[113]);
                        if (skip != 0) {
                            writeLine(decodedStrings[105]);
                        }
                    } else {
                        writeLine(decodedStrings[105]);
                    }

                    // loadStyleFile returns true on any failure, so the generated style section is
                    // the fallback both when no file is named and when the named one cannot be
                    // read.
                    boolean error = false;
                    if (this.cssFileName != null) {
                        error = this.loadStyleFile();
                    }

                    if (this.cssFileName == null || error) {
                        this.writeStyleBlock();
                    }

                    writeLine(decodedStrings[74]);
                    writeLine(decodedStrings[99]);
                    // Without a footer the extra header lines, including the timestamp after entry
                    // 96, go here; with a footer the timestamp is written once, after entry 94.
                    if (!this.showFooter) {
                        if (!this.plainFormat) {
                            writeLine(decodedStrings[79]);
                            if (skip != 0) {
                                writeLine(decodedStrings[114]);
                            }
                        } else {
                            writeLine(decodedStrings[114]);
                        }
                    }

                    Date d = new Date();
                    // Style 0 is DateFormat.FULL for both date and time, formatted in the default
                    // locale; the date is taken once and reused for every timestamp line.
                    DateFormat df = DateFormat.getDateTimeInstance(0, 0);
                    if (!this.showFooter) {
                        writeLine(decodedStrings[96] + df.format(d) + decodedStrings[111]);
                        writeLine(decodedStrings[115]);
                        writeLine(decodedStrings[71]);
                        if (skip != 0) {
                            writeLine(decodedStrings[94] + df.format(d) + decodedStrings[111]);
                        }
                    } else {
                        writeLine(decodedStrings[94] + df.format(d) + decodedStrings[111]);
                    }

                    writeLine(decodedStrings[108]);
                    writeLine(decodedStrings[73]);
                    writeLine(decodedStrings[87]);
                    String str;
                    // Builds the summary row. A non-plain report fills the pattern that
                    // ReBu.grbGet returns for entry 110 with the change count and the three
                    // character counts from setMetrics; a plain report fills the pattern for entry
                    // 92 with the four folder counts.
                    if (!this.plainFormat) {
                        String pattern = ReBu.grbGet(decodedStrings[110]);
                        // Taken from chg1, which computeLayout has just rebuilt.
                        this.numChanges = this.chg1.size() / 4;
                        str = MessageFormat.format(pattern, new Integer(this.numChanges), new Long(this.charsInSrc),
                                new Long(this.charsInDst), new Long(this.matchedChars));
                        if (skip != 0) {
                            str = MessageFormat.format(ReBu.grbGet(decodedStrings[92]), new Integer(this.dirTotal),
                                    new Integer(this.fileTotal), new Integer(this.noChangeCount), new Integer(this.changeCount));
                        }
                    } else {
                        str = MessageFormat.format(ReBu.grbGet(decodedStrings[92]), new Integer(this.dirTotal),
                                new Integer(this.fileTotal), new Integer(this.noChangeCount), new Integer(this.changeCount));
                    }

                    // On a fresh object singleColumn and both pending flags are still false here,
                    // so writeDiffRow writes the summary as prefix plus body with no cell
                    // wrapping.
                    this.writeDiffRow(str);
                    writeLine(decodedStrings[6]);
                    writeLine(decodedStrings[73]);
                    toHex(this.bgColor);
                    writeLine(decodedStrings[112]);
                    toHex(this.fgColor);
                    // Left column heading: a given titleString1 is written as it is, otherwise a
                    // table prefix plus name1, entry 84 in a normal report and entry 78 in a plain
                    // one. writePath inserts a space before each path separator.
                    title1:
                    {
                        if (!this.plainFormat) {
                            if (this.titleString1 == null) {
                                this.writePath(decodedStrings[84] + name1);
                                if (skip == 0) {
                                    break title1;
                                }
                            }
                            this.writePath(this.titleString1);
                            if (skip == 0) {
                                break title1;
                            }
                        }
                        if (this.titleString1 == null) {
                            this.writePath(decodedStrings[78] + name1);
                            if (skip != 0) {
                                this.writePath(this.titleString1);
                            }
                        } else {
                            this.writePath(this.titleString1);
                        }
                    }

                    writeLine(decodedStrings[16]);
                    toHex(this.bgColor);
                    writeLine(decodedStrings[107]);
                    toHex(this.fgColor);
                    // Right column heading, chosen the same way from titleString2 and name2 with
                    // entries 82 and 83.
                    title2:
                    {
                        if (!this.plainFormat) {
                            if (this.titleString2 == null) {
                                this.writePath(decodedStrings[82] + name2);
                                if (skip == 0) {
                                    break title2;
                                }
                            }
                            this.writePath(this.titleString2);
                            if (skip == 0) {
                                break title2;
                            }
                        }
                        if (this.titleString2 == null) {
                            this.writePath(decodedStrings[83] + name2);
                            if (skip != 0) {
                                this.writePath(this.titleString2);
                            }
                        } else {
                            this.writePath(this.titleString2);
                        }
                    }

                    writeLine(decodedStrings[16]);
                    writeLine(decodedStrings[88]);
                    writeLine(decodedStrings[104]);
                    // The extra writers are wrapped only when supplied; writeDiffRow tests bl and
                    // bc for null before each use.
                    if (this.longLines != null) {
                        this.bl = new BufferedWriter(this.longLines);
                    }

                    if (this.lopsidedColumns != null) {
                        this.bc = new BufferedWriter(this.lopsidedColumns);
                    }

                    // The table opening goes to all three outputs so each holds a complete table
                    // of its own.
                    String tableStart = decodedStrings[80];
                    writeLine(tableStart);
                    if (this.bl != null) {
                        this.bl.write(tableStart + this.lineSep);
                    }

                    if (this.bc != null) {
                        this.bc.write(tableStart + this.lineSep);
                    }

                    // Plain-format pre-scan over diffBuf before any row is written. It records,
                    // per tag, whether the tag was already seen on a change line, so that rows
                    // rendered later can look up tags that occur further down the buffer.
                    if (this.plainFormat) {
                        // Pre-scan: remember which tagged entries occur on both sides.
                        char[] mask = new char[131072];
                        // Scanning starts at index 1, so index 0 is never tested as a line end;
                        // leftSrcMark is where the current line began.
                        int p = 1;
                        int leftSrcMark = 0;
                        // addSpace is reset to 0, so in plain format the marker of each rewritten
                        // line is read from index 0.
                        this.singleColumn = true;
                        this.addSpace = 0;
                        while (p < this.diffBuf.length()) {
                            if (this.diffBuf.charAt(p) == '\n') {
                                int len = p - leftSrcMark;
                                this.diffBuf.getChars(leftSrcMark, p, mask, 0);
                                String plainLine = new String(mask, 0, len);
                                String tag = "";
                                // The tag is the line text from index 35; lines of 34 characters
                                // or fewer all keep the initial tag value.
                                if (plainLine.length() > 34) {
                                    tag = plainLine.substring(35);
                                }

                                plainBlock:
                                {
                                    // With showDetails the line keeps its length and only its
                                    // character at index 4 is replaced by entry 10, and only when
                                    // the text from index 4 starts with entry 76.
                                    if (this.plainFormat && this.showDetails) {
                                        if (!this.plainFormat || plainLine.length() <= 5 || !plainLine.substring(4).startsWith(decodedStrings[76])) {
                                            break plainBlock;
                                        }
                                        plainLine = plainLine.substring(0, 4) + decodedStrings[10] + plainLine.substring(5);
                                        if (skip == 0) {
                                            break plainBlock;
                                        }
                                    }
                                    // Without showDetails a long line keeps index 0, indexes 3 to
                                    // 8 and everything from 34 on, so 40 characters become 1 + 6 +
                                    // 6 = 13. Then, for lines over 5 characters, index 2 is
                                    // replaced by entry 10 when the text from there starts with
                                    // entry 76, and otherwise indexes 2 to 6 are replaced by entry
                                    // 103.
                                    if (this.plainFormat) {
                                        if (plainLine.length() > 34) {
                                            plainLine = plainLine.substring(0, 1) + plainLine.substring(3, 9) + plainLine.substring(34);
                                        }
                                        if (this.plainFormat && plainLine.length() > 5) {
                                            if (plainLine.substring(2).startsWith(decodedStrings[76])) {
                                                plainLine = plainLine.substring(0, 2) + decodedStrings[10] + plainLine.substring(3);
                                                if (skip == 0) {
                                                    break plainBlock;
                                                }
                                            }
                                            plainLine = plainLine.substring(0, 2) + decodedStrings[103] + plainLine.substring(7);
                                        }
                                    }
                                }

                                // The marker is read at addSpace, except that a line starting with
                                // '|', a filler line, is classed by that first character.
                                char lc;
                                if (plainLine.charAt(0) == '|') {
                                    lc = plainLine.charAt(0);
                                    if (skip != 0) {
                                        lc = plainLine.charAt(this.addSpace);
                                    }
                                } else {
                                    lc = plainLine.charAt(this.addSpace);
                                }

                                if (lc == ' ') {
                                    this.currentBgColor = decodedStrings[72];
                                }

                                if (lc == '.') {
                                    this.currentBgColor = decodedStrings[97];
                                }

                                if (lc == '(') {
                                    this.currentBgColor = decodedStrings[72];
                                }

                                if (lc == ')') {
                                    this.currentBgColor = decodedStrings[72];
                                }

                                // A tag first seen on a '<' line maps to entry 19 and becomes
                                // entry 11 when seen again on any change line; the '>' branch does
                                // the same with entries 21 and 17. Both branches share hm, so the
                                // last change line with a given tag decides the stored value.
                                if (lc == '<') {
                                    this.currentBgColor = decodedStrings[19];
                                    if ((String) this.hm.get(tag) == null) {
                                        this.hm.put(tag, decodedStrings[19]);
                                        if (skip != 0) {
                                            this.hm.put(tag, decodedStrings[11]);
                                        }
                                    } else {
                                        this.hm.put(tag, decodedStrings[11]);
                                    }
                                }

                                if (lc == '>') {
                                    this.currentBgColor = decodedStrings[21];
                                    if ((String) this.hm.get(tag) == null) {
                                        this.hm.put(tag, decodedStrings[21]);
                                        if (skip != 0) {
                                            this.hm.put(tag, decodedStrings[17]);
                                        }
                                    } else {
                                        this.hm.put(tag, decodedStrings[17]);
                                    }
                                }

                                // The next line begins just after this newline.
                                leftSrcMark = p + 1;
                            }

                            ++p;
                            if (skip != 0) {
                                break;
                            }
                        }
                    }

                    // Body rendering. The first branch writes one column straight from diffBuf
                    // and, with the skip flag at zero, leaves the labelled block afterwards, so
                    // the side-by-side code below runs only when sideBySide is true.
                    sideBySideBlock:
                    {
                        if (!this.sideBySide) {
                            // leftSrcLc holds the previous line's marker; its start value 'X'
                            // matches none of the markers, so the first line never counts as
                            // following another line.
                            char leftSrcLc = 'X';
                            char[] mask = new char[131072];
                            int pos = 1;
                            int lineStart = 0;
                            this.singleColumn = true;
                            // location counts change runs in the order they appear and is copied
                            // to whatLocation for writeNavLinks; location - 1 is the matching
                            // group index in chg2.
                            int location = 0;
                            // Navigation row above the body, written only when there is at least
                            // one change.
                            if (this.showNav) {
                                int changesCount = this.chg1.size() / 4;
                                if (changesCount > 0) {
                                    writeLine(decodedStrings[73]);
                                    if (this.showLineBreaks) {
                                        writeLine(decodedStrings[102]);
                                    }

                                    writeLine(decodedStrings[93]);
                                    writeLine(decodedStrings[86] + changesCount + decodedStrings[116]);
                                    writeLine(decodedStrings[88]);
                                }
                            }

                            while (pos < this.diffBuf.length()) {
                                char ch = this.diffBuf.charAt(pos);
                                // A line longer than 131071 characters is ended early: the
                                // character at that distance is treated as the newline, so the
                                // copy into mask holds at most 131072 characters, and lineStart
                                // then moves past that position.
                                if (pos - lineStart > 131071) {
                                    ch = '\n';
                                }

                                if (ch == '\n') {
                                    int len = pos - lineStart;
                                    this.diffBuf.getChars(lineStart, pos, mask, 0);
                                    String plainLine = new String(mask, 0, len);
                                    String tag = "";
                                    if (plainLine.length() > 34) {
                                        tag = plainLine.substring(35);
                                    }

                                    plainBlock:
                                    {
                                        if (this.plainFormat && this.showDetails) {
                                            if (!this.plainFormat || plainLine.length() <= 5 || !plainLine.substring(4).startsWith(decodedStrings[76])) {
                                                break plainBlock;
                                            }
                                            plainLine = plainLine.substring(0, 4) + decodedStrings[10] + plainLine.substring(5);
                                            if (skip == 0) {
                                                break plainBlock;
                                            }
                                        }
                                        if (this.plainFormat) {
                                            if (plainLine.length() > 34) {
                                                plainLine = plainLine.substring(0, 1) + plainLine.substring(3, 9) + plainLine.substring(34);
                                            }
                                            if (this.plainFormat && plainLine.length() > 5) {
                                                if (plainLine.substring(2).startsWith(decodedStrings[76])) {
                                                    plainLine = plainLine.substring(0, 2) + decodedStrings[10] + plainLine.substring(3);
                                                    if (skip == 0) {
                                                        break plainBlock;
                                                    }
                                                }
                                                plainLine = plainLine.substring(0, 2) + decodedStrings[103] + plainLine.substring(7);
                                            }
                                        }
                                    }

                                    char lc;
                                    if (plainLine.charAt(0) == '|') {
                                        lc = plainLine.charAt(0);
                                        if (skip != 0) {
                                            lc = plainLine.charAt(this.addSpace);
                                        }
                                    } else {
                                        lc = plainLine.charAt(this.addSpace);
                                    }

                                    // Unchanged (' '), '(' and ')' rows take entry 72 and '.' rows
                                    // take entry 97; each is written whole.
                                    if (lc == ' ') {
                                        this.currentBgColor = decodedStrings[72];
                                        this.writeDiffRow(plainLine);
                                    }

                                    if (lc == '.') {
                                        this.currentBgColor = decodedStrings[97];
                                        this.writeDiffRow(plainLine);
                                    }

                                    if (lc == '(') {
                                        this.currentBgColor = decodedStrings[72];
                                        this.writeDiffRow(plainLine);
                                    }

                                    if (lc == ')') {
                                        this.currentBgColor = decodedStrings[72];
                                        this.writeDiffRow(plainLine);
                                    }

                                    // A '<' run that follows a ' ', '(' or ')' line opens a new
                                    // change location. A run at the very top, where leftSrcLc is
                                    // still 'X', or right after a '.' line opens none, and '>'
                                    // lines that directly follow '<' lines stay in the same
                                    // location.
                                    if (lc == '<') {
                                        if (leftSrcLc == ' ' || leftSrcLc == '(' || leftSrcLc == ')') {
                                            ++location;
                                            this.whatLocation = location;
                                            this.emailChange = false;
                                            // When that change also has right-column lines,
                                            // emailChange is set, so writeDiffRow shows these left
                                            // rows with the class for changes on both sides.
                                            if (this.hasDstChange(location - 1)) {
                                                this.emailChange = true;
                                            }

                                            this.writeNavLinks();
                                        }

                                        // In plain format the class comes from the pre-scan map
                                        // instead: a tag missing from hm keeps entry 19 with
                                        // emailChange cleared, otherwise the test on the stored
                                        // value picks entry 11 with emailChange set or entry 19
                                        // with it cleared.
                                        this.currentBgColor = decodedStrings[19];
                                        lookup:
                                        {
                                            if (this.plainFormat) {
                                                String tn = (String) this.hm.get(tag);
                                                if (tn == null) {
                                                    this.currentBgColor = decodedStrings[19];
                                                    this.emailChange = false;
                                                    if (skip == 0) {
                                                        break lookup;
                                                    }
                                                }

                                                if (tn.startsWith("")) {
                                                    this.currentBgColor = decodedStrings[11];
                                                    this.emailChange = true;
                                                    if (skip != 0) {
                                                        this.currentBgColor = decodedStrings[19];
                                                        this.emailChange = false;
                                                    }
                                                } else {
                                                    this.currentBgColor = decodedStrings[19];
                                                    this.emailChange = false;
                                                }
                                            }
                                        }

                                        // The marker character at addSpace is replaced by entry 10
                                        // before the row is written.
                                        this.writeDiffRow(plainLine.substring(0, this.addSpace) + decodedStrings[10] + plainLine.substring(this.addSpace + 1));
                                    }

                                    // A '>' run opens a location under the same rule as a '<' run
                                    // but clears emailChange instead of testing chg2; in plain
                                    // format the map lookup then uses entries 21 and 17.
                                    if (lc == '>') {
                                        if (leftSrcLc == ' ' || leftSrcLc == '(' || leftSrcLc == ')') {
                                            ++location;
                                            this.whatLocation = location;
                                            this.emailChange = false;
                                            this.writeNavLinks();
                                        }

                                        this.currentBgColor = decodedStrings[21];
                                        lookup:
                                        {
                                            if (this.plainFormat) {
                                                String tn = (String) this.hm.get(tag);
                                                if (tn == null) {
                                                    this.currentBgColor = decodedStrings[21];
                                                    this.emailChange = false;
                                                    if (skip == 0) {
                                                        break lookup;
                                                    }
                                                }

                                                if (tn.startsWith("")) {
                                                    this.currentBgColor = decodedStrings[17];
                                                    this.emailChange = true;
                                                    if (skip != 0) {
                                                        this.currentBgColor = decodedStrings[21];
                                                        this.emailChange = false;
                                                    }
                                                } else {
                                                    this.currentBgColor = decodedStrings[21];
                                                    this.emailChange = false;
                                                }
                                            }
                                        }

                                        this.writeDiffRow(plainLine);
                                    }

                                    // lineStart moves past the newline and the marker is
                                    // remembered for the run checks on the next line.
                                    lineStart = pos + 1;
                                    leftSrcLc = lc;
                                }

                                ++pos;
                                if (skip != 0) {
                                    break;
                                }
                            }

                            if (skip == 0) {
                                break sideBySideBlock;
                            }
                        }

                        // Side-by-side body. computeLayout padded both columns to the same number
                        // of lines, so line n of srcBuf and line n of dstBuf form one row, and
                        // each outer pass reads one line from each side.
                        char leftSrcLc = 'X';
                        this.srcStr = null;
                        char leftChar = 'X';
                        char[] leftSrcMask = new char[131072];
                        // Both scans start at 1, like the single-column scan.
                        this.srcScanPos = 1;
                        this.srcLineStart = 0;
                        char rightSrcLc = 'X';
                        this.dstStr = null;
                        char rightChar = 'X';
                        char[] rightSrcMask = new char[131072];
                        this.dstScanPos = 1;
                        this.dstLineStart = 0;
                        this.singleColumn = false;
                        // Navigation row above the body for side-by-side output, using entries 91
                        // and 100 and a second line-break entry.
                        if (this.showNav) {
                            int changesCount = this.chg1.size() / 4;
                            if (changesCount > 0) {
                                writeLine(decodedStrings[73]);
                                if (this.showLineBreaks) {
                                    writeLine(decodedStrings[102]);
                                }

                                writeLine(decodedStrings[91]);
                                if (this.showLineBreaks) {
                                    writeLine(decodedStrings[102]);
                                }

                                writeLine(decodedStrings[100] + changesCount + decodedStrings[116]);
                                writeLine(decodedStrings[88]);
                            }
                        }

                        // Stops when either column is exhausted. The break after the left scan
                        // also ends the loop when the left line's newline is the last character of
                        // srcBuf, so the line of spaces computeLayout appends at the end is never
                        // rendered.
                        while (this.srcScanPos < this.srcBuf.length() && this.dstScanPos < this.dstBuf.length()) {
                            // scan the left side to the end of its line
                            while (this.srcScanPos < this.srcBuf.length()) {
                                leftChar = this.srcBuf.charAt(this.srcScanPos);
                                if (leftChar == '\n') {
                                    break;
                                }
                                // Same 131071-character limit as in the single-column loop.
                                if (this.srcScanPos - this.srcLineStart > 131071) {
                                    leftChar = '\n';
                                    if (skip == 0) {
                                        break;
                                    }
                                }
                                ++this.srcScanPos;
                                if (skip != 0) {
                                    break;
                                }
                            }

                            if (this.srcScanPos + 1 >= this.srcBuf.length()) {
                                break;
                            }

                            // Marks the next writeDiffRow call as the left half, which is held in
                            // savedStr, and clears the state left over from the previous pair.
                            this.leftBlockPending = true;
                            this.rightBlockPending = false;
                            this.savedStr = "";
                            this.savedBuf = "";
                            this.origSrcStr = "";
                            this.savedSrcStr = "";
                            if (leftChar == '\n') {
                                int len = this.srcScanPos - this.srcLineStart;
                                this.srcBuf.getChars(this.srcLineStart, this.srcScanPos, leftSrcMask, 0);
                                this.srcStr = new String(leftSrcMask, 0, len);
                                String tag = "";
                                if (this.srcStr.length() > 34) {
                                    tag = this.srcStr.substring(35);
                                }

                                // Same plain-format rewriting as in the single-column loop,
                                // applied to the left line.
                                plainBlock:
                                {
                                    if (this.plainFormat && this.showDetails) {
                                        if (!this.plainFormat || this.srcStr.length() <= 5 || !this.srcStr.substring(4).startsWith(decodedStrings[76])) {
                                            break plainBlock;
                                        }
                                        this.srcStr = this.srcStr.substring(0, 4) + decodedStrings[10] + this.srcStr.substring(5);
                                        if (skip == 0) {
                                            break plainBlock;
                                        }
                                    }
                                    if (this.plainFormat) {
                                        if (this.srcStr.length() > 34) {
                                            this.srcStr = this.srcStr.substring(0, 1) + this.srcStr.substring(3, 9) + this.srcStr.substring(34);
                                        }

                                        if (this.plainFormat && this.srcStr.length() > 5) {
                                            if (this.srcStr.substring(2).startsWith(decodedStrings[76])) {
                                                this.srcStr = this.srcStr.substring(0, 2) + decodedStrings[10] + this.srcStr.substring(3);
                                                if (skip == 0) {
                                                    break plainBlock;
                                                }
                                            }

                                            this.srcStr = this.srcStr.substring(0, 2) + decodedStrings[103] + this.srcStr.substring(7);
                                        }
                                    }
                                }

                                char lc;
                                if (this.srcStr.charAt(0) == '|') {
                                    lc = this.srcStr.charAt(0);
                                    if (skip != 0) {
                                        lc = this.srcStr.charAt(this.addSpace);
                                    }
                                } else {
                                    lc = this.srcStr.charAt(this.addSpace);
                                }

                                leftRow:
                                {
                                    // Filler lines ('|') take entry 18. The first filler line of a
                                    // run on the left means the right column has lines here that
                                    // the left lacks, so a new location opens unless the line
                                    // before was '<', in which case the block already has one; in
                                    // plain format only a preceding ' ' or '(' opens one.
                                    if (lc == '|') {
                                        if (leftSrcLc != lc) {
                                            this.okToGrayBg = true;
                                            this.currentBgColor = decodedStrings[18];
                                            navCheck:
                                            {
                                                if (this.plainFormat) {
                                                    if (leftSrcLc != ' ' && leftSrcLc != '(') {
                                                        break navCheck;
                                                    }
                                                    ++this.whatLocation;
                                                    this.writeNavLinks();
                                                    if (skip == 0) {
                                                        break navCheck;
                                                    }
                                                }
                                                if (leftSrcLc != '<') {
                                                    ++this.whatLocation;
                                                    this.writeNavLinks();
                                                    if (skip != 0) {
                                                        this.okToGrayBg = false;
                                                    }
                                                } else {
                                                    this.okToGrayBg = false;
                                                }
                                            }
                                            this.writeDiffRow(this.srcStr);
                                            if (skip == 0) {
                                                break leftRow;
                                            }
                                        }

                                        this.okToGrayBg = false;
                                        this.currentBgColor = decodedStrings[18];
                                        this.writeDiffRow(this.srcStr);
                                    }

                                    // '.' rows take entry 97 on every line; ' ' and '(' rows take
                                    // entry 72, with okToGrayBg set on the first line of a run and
                                    // cleared on the lines after it.
                                    if (lc == '.') {
                                        this.okToGrayBg = true;
                                        this.emailChange = false;
                                        this.currentBgColor = decodedStrings[97];
                                        this.writeDiffRow(this.srcStr);
                                    }

                                    if (lc == ' ') {
                                        if (leftSrcLc != lc) {
                                            this.okToGrayBg = true;
                                            this.emailChange = false;
                                            this.currentBgColor = decodedStrings[72];
                                            this.writeDiffRow(this.srcStr);
                                            if (skip == 0) {
                                                break leftRow;
                                            }
                                        }

                                        this.okToGrayBg = false;
                                        this.currentBgColor = decodedStrings[72];
                                        this.writeDiffRow(this.srcStr);
                                    }

                                    if (lc == '(') {
                                        if (leftSrcLc != lc) {
                                            this.okToGrayBg = true;
                                            this.emailChange = false;
                                            this.currentBgColor = decodedStrings[72];
                                            this.writeDiffRow(this.srcStr);
                                            if (skip == 0) {
                                                break leftRow;
                                            }
                                        }

                                        this.okToGrayBg = false;
                                        this.currentBgColor = decodedStrings[72];
                                        this.writeDiffRow(this.srcStr);
                                    }

                                    // The first line of a '<' run takes entry 19 and opens a new
                                    // location, in plain format only after a ' ' or '(' line.
                                    // rightSrcLc is reset from '>' to ' ', so the right '>' line
                                    // in this same row counts as the start of its own run.
                                    if (lc == '<') {
                                        if (leftSrcLc != lc) {
                                            this.okToGrayBg = true;
                                            this.emailChange = false;
                                            this.currentBgColor = decodedStrings[19];
                                            if (rightSrcLc == '>') {
                                                rightSrcLc = ' ';
                                            }

                                            if (this.plainFormat) {
                                                if (leftSrcLc == ' ' || leftSrcLc == '(') {
                                                    ++this.whatLocation;
                                                    this.writeNavLinks();
                                                    if (skip != 0) {
                                                        ++this.whatLocation;
                                                        this.writeNavLinks();
                                                    }
                                                }
                                            } else {
                                                ++this.whatLocation;
                                                this.writeNavLinks();
                                            }

                                            lookup:
                                            {
                                                if (this.plainFormat) {
                                                    String tn = (String) this.hm.get(tag);
                                                    if (tn == null) {
                                                        this.currentBgColor = decodedStrings[19];
                                                        this.emailChange = false;
                                                        if (skip == 0) {
                                                            break lookup;
                                                        }
                                                    }

                                                    if (tn.startsWith("")) {
                                                        this.currentBgColor = decodedStrings[11];
                                                        this.emailChange = true;
                                                        if (skip != 0) {
                                                            this.currentBgColor = decodedStrings[19];
                                                            this.emailChange = false;
                                                        }
                                                    } else {
                                                        this.currentBgColor = decodedStrings[19];
                                                        this.emailChange = false;
                                                    }
                                                }
                                            }

                                            this.writeDiffRow(this.srcStr.substring(0, this.addSpace) + decodedStrings[10] + this.srcStr.substring(this.addSpace + 1));
                                            if (skip == 0) {
                                                break leftRow;
                                            }
                                        }

                                        // Later lines of the run keep entry 19, or the class from
                                        // the plain-format lookup, and open no location.
                                        this.okToGrayBg = false;
                                        this.currentBgColor = decodedStrings[19];
                                        lookup:
                                        {
                                            if (this.plainFormat) {
                                                String tn = (String) this.hm.get(tag);
                                                if (tn == null) {
                                                    this.currentBgColor = decodedStrings[19];
                                                    this.emailChange = false;
                                                    if (skip == 0) {
                                                        break lookup;
                                                    }
                                                }

                                                if (tn.startsWith("")) {
                                                    this.currentBgColor = decodedStrings[11];
                                                    this.emailChange = true;
                                                    if (skip != 0) {
                                                        this.currentBgColor = decodedStrings[19];
                                                        this.emailChange = false;
                                                    }
                                                } else {
                                                    this.currentBgColor = decodedStrings[19];
                                                    this.emailChange = false;
                                                }
                                            }
                                        }

                                        this.writeDiffRow(this.srcStr.substring(0, this.addSpace) + decodedStrings[10] + this.srcStr.substring(this.addSpace + 1));
                                    }

                                    // A '>' row on the left takes entry 21, with okToGrayBg set
                                    // only for the first line of a run.
                                    if (lc == '>') {
                                        if (leftSrcLc != lc) {
                                            this.okToGrayBg = true;
                                            this.emailChange = false;
                                            this.currentBgColor = decodedStrings[21];
                                            this.writeDiffRow(this.srcStr);
                                            if (skip != 0) {
                                                this.okToGrayBg = false;
                                                this.currentBgColor = decodedStrings[21];
                                                this.writeDiffRow(this.srcStr);
                                            }
                                        } else {
                                            this.okToGrayBg = false;
                                            this.currentBgColor = decodedStrings[21];
                                            this.writeDiffRow(this.srcStr);
                                        }
                                    }
                                }

                                // savedSrcLineStart keeps where the held left line began;
                                // writeDiffRow searches matchPos between it and srcScanPos when
                                // the right half arrives.
                                this.savedSrcLineStart = this.srcLineStart;
                                this.srcLineStart = this.srcScanPos + 1;
                                leftSrcLc = lc;
                            }

                            // Steps past the newline, so during the right call srcScanPos lies
                            // just beyond the held left line.
                            ++this.srcScanPos;

                            // scan the right side to the end of its line
                            while (this.dstScanPos < this.dstBuf.length()) {
                                rightChar = this.dstBuf.charAt(this.dstScanPos);
                                if (rightChar == '\n') {
                                    break;
                                }
                                if (this.dstScanPos - this.dstLineStart > 131071) {
                                    rightChar = '\n';
                                    if (skip == 0) {
                                        break;
                                    }
                                }
                                ++this.dstScanPos;
                                if (skip != 0) {
                                    break;
                                }
                            }

                            // The right half: the next writeDiffRow call writes it together with
                            // the held left row.
                            this.rightBlockPending = true;
                            this.leftBlockPending = false;
                            if (rightChar == '\n') {
                                int len = this.dstScanPos - this.dstLineStart;
                                this.dstBuf.getChars(this.dstLineStart, this.dstScanPos, rightSrcMask, 0);
                                this.dstStr = new String(rightSrcMask, 0, len);
                                String tag = "";
                                if (this.dstStr.length() > 34) {
                                    tag = this.dstStr.substring(35);
                                }

                                plainBlock:
                                {
                                    if (this.plainFormat && this.showDetails) {
                                        if (!this.plainFormat || this.dstStr.length() <= 5 || !this.dstStr.substring(4).startsWith(decodedStrings[76])) {
                                            break plainBlock;
                                        }
                                        this.dstStr = this.dstStr.substring(0, 4) + decodedStrings[10] + this.dstStr.substring(5);
                                        if (skip == 0) {
                                            break plainBlock;
                                        }
                                    }
                                    if (this.plainFormat) {
                                        if (this.dstStr.length() > 34) {
                                            this.dstStr = this.dstStr.substring(0, 1) + this.dstStr.substring(3, 9) + this.dstStr.substring(34);
                                        }

                                        if (this.plainFormat && this.dstStr.length() > 5) {
                                            if (this.dstStr.substring(2).startsWith(decodedStrings[76])) {
                                                this.dstStr = this.dstStr.substring(0, 2) + decodedStrings[10] + this.dstStr.substring(3);
                                                if (skip == 0) {
                                                    break plainBlock;
                                                }
                                            }

                                            this.dstStr = this.dstStr.substring(0, 2) + decodedStrings[103] + this.dstStr.substring(7);
                                        }
                                    }
                                }

                                char rc;
                                if (this.dstStr.charAt(0) == '|') {
                                    rc = this.dstStr.charAt(0);
                                    if (skip != 0) {
                                        rc = this.dstStr.charAt(this.addSpace);
                                    }
                                } else {
                                    rc = this.dstStr.charAt(this.addSpace);
                                }

                                rightRow:
                                {
                                    // Right filler rows take entry 18 and open no location, since
                                    // locations in this layout are opened only while the left line
                                    // of each pair is handled.
                                    if (rc == '|') {
                                        if (rightSrcLc != rc) {
                                            this.okToGrayBg = true;
                                            this.currentBgColor = decodedStrings[18];
                                            this.writeDiffRow(this.dstStr);
                                            if (skip == 0) {
                                                break rightRow;
                                            }
                                        }

                                        this.okToGrayBg = false;
                                        this.currentBgColor = decodedStrings[18];
                                        this.writeDiffRow(this.dstStr);
                                    }

                                    // '.' rows take entry 97 on every line and clear emailChange.
                                    if (rc == '.') {
                                        this.okToGrayBg = true;
                                        this.emailChange = false;
                                        this.currentBgColor = decodedStrings[97];
                                        this.writeDiffRow(this.dstStr);
                                    }

                                    // ' ' and ')' rows take entry 72 on the right, mirroring ' '
                                    // and '(' on the left.
                                    if (rc == ' ') {
                                        if (rightSrcLc != rc) {
                                            this.okToGrayBg = true;
                                            this.emailChange = false;
                                            this.currentBgColor = decodedStrings[72];
                                            this.writeDiffRow(this.dstStr);
                                            if (skip == 0) {
                                                break rightRow;
                                            }
                                        }

                                        this.okToGrayBg = false;
                                        this.currentBgColor = decodedStrings[72];
                                        this.writeDiffRow(this.dstStr);
                                    }

                                    if (rc == ')') {
                                        if (rightSrcLc != rc) {
                                            this.okToGrayBg = true;
                                            this.emailChange = false;
                                            this.currentBgColor = decodedStrings[72];
                                            this.writeDiffRow(this.dstStr);
                                            if (skip == 0) {
                                                break rightRow;
                                            }
                                        }

                                        this.okToGrayBg = false;
                                        this.currentBgColor = decodedStrings[72];
                                        this.writeDiffRow(this.dstStr);
                                    }

                                    // A '<' row on the right takes entry 19 and has its marker
                                    // replaced by entry 10, as on the left.
                                    if (rc == '<') {
                                        if (rightSrcLc != rc) {
                                            this.okToGrayBg = true;
                                            this.emailChange = false;
                                            this.currentBgColor = decodedStrings[19];
                                            this.writeDiffRow(this.dstStr.substring(0, this.addSpace) + decodedStrings[10] + this.dstStr.substring(this.addSpace + 1));
                                            if (skip == 0) {
                                                break rightRow;
                                            }
                                        }

                                        this.okToGrayBg = false;
                                        this.currentBgColor = decodedStrings[19];
                                        this.writeDiffRow(this.dstStr.substring(0, this.addSpace) + decodedStrings[10] + this.dstStr.substring(this.addSpace + 1));
                                    }

                                    // The first line of a '>' run takes entry 17 with emailChange
                                    // set when the left line of the same row is '<', since both
                                    // sides changed there, and entry 21 otherwise; in plain format
                                    // the pre-scan map overrides that choice.
                                    if (rc == '>') {
                                        if (rightSrcLc != rc) {
                                            this.okToGrayBg = true;
                                            if (leftSrcLc == '<') {
                                                this.currentBgColor = decodedStrings[17];
                                                this.emailChange = true;
                                                if (skip != 0) {
                                                    this.currentBgColor = decodedStrings[21];
                                                    this.emailChange = false;
                                                }
                                            } else {
                                                this.currentBgColor = decodedStrings[21];
                                                this.emailChange = false;
                                            }

                                            lookup:
                                            {
                                                if (this.plainFormat) {
                                                    String tn = (String) this.hm.get(tag);
                                                    if (tn == null) {
                                                        this.currentBgColor = decodedStrings[21];
                                                        this.emailChange = false;
                                                        if (skip == 0) {
                                                            break lookup;
                                                        }
                                                    }

                                                    if (tn.startsWith("")) {
                                                        this.currentBgColor = decodedStrings[17];
                                                        this.emailChange = true;
                                                        if (skip != 0) {
                                                            this.currentBgColor = decodedStrings[21];
                                                            this.emailChange = false;
                                                        }
                                                    } else {
                                                        this.currentBgColor = decodedStrings[21];
                                                        this.emailChange = false;
                                                    }
                                                }
                                            }

                                            this.writeDiffRow(this.dstStr);
                                            if (skip == 0) {
                                                break rightRow;
                                            }
                                        }

                                        this.okToGrayBg = false;
                                        this.currentBgColor = decodedStrings[21];
                                        lookup:
                                        {
                                            if (this.plainFormat) {
                                                String tn = (String) this.hm.get(tag);
                                                if (tn == null) {
                                                    this.currentBgColor = decodedStrings[21];
                                                    this.emailChange = false;
                                                    if (skip == 0) {
                                                        break lookup;
                                                    }
                                                }

                                                if (tn.startsWith("")) {
                                                    this.currentBgColor = decodedStrings[17];
                                                    this.emailChange = true;
                                                    if (skip != 0) {
                                                        this.currentBgColor = decodedStrings[21];
                                                        this.emailChange = false;
                                                    }
                                                } else {
                                                    this.currentBgColor = decodedStrings[21];
                                                    this.emailChange = false;
                                                }
                                            }
                                        }

                                        this.writeDiffRow(this.dstStr);
                                    }
                                }

                                // dstLineStart moves past the newline and rc is remembered for the
                                // run checks of the next right line.
                                this.savedDstLineStart = this.dstLineStart;
                                this.dstLineStart = this.dstScanPos + 1;
                                rightSrcLc = rc;
                            }

                            ++this.dstScanPos;
                        }
                    }

                    // Cleared so that any later writeDiffRow call does not use the one-column
                    // branch.
                    this.singleColumn = false;
                    // Navigation row below the body, mirroring the top one for the chosen layout
                    // and written only when there is at least one change.
                    if (this.showNav) {
                        int changesCount = this.chg1.size() / 4;
                        navFooter:
                        {
                            if (!this.sideBySide) {
                                if (changesCount <= 0) {
                                    break navFooter;
                                }
                                writeLine(decodedStrings[73]);
                                if (this.showLineBreaks) {
                                    writeLine(decodedStrings[102]);
                                }

                                writeLine(decodedStrings[93]);
                                writeLine(decodedStrings[86] + changesCount + decodedStrings[116]);
                                writeLine(decodedStrings[88]);
                                if (skip == 0) {
                                    break navFooter;
                                }
                            }
                            if (changesCount > 0) {
                                writeLine(decodedStrings[73]);
                                if (this.showLineBreaks) {
                                    writeLine(decodedStrings[102]);
                                }

                                writeLine(decodedStrings[91]);
                                if (this.showLineBreaks) {
                                    writeLine(decodedStrings[102]);
                                }

                                writeLine(decodedStrings[100] + changesCount + decodedStrings[116]);
                                writeLine(decodedStrings[88]);
                            }
                        }
                    }

                    // The table end goes to all three outputs, matching the opening written before
                    // the body.
                    String tableEnd = decodedStrings[104];
                    writeLine(tableEnd);
                    if (this.bl != null) {
                        this.bl.write(tableEnd + this.lineSep);
                    }

                    if (this.bc != null) {
                        this.bc.write(tableEnd + this.lineSep);
                    }

                    // Footer lines are written only when setFooter enabled them; entries 98 and 75
                    // always close the report.
                    if (this.showFooter) {
                        writeLine(decodedStrings[90]);
                        writeLine(decodedStrings[89]);
                    }

                    writeLine(decodedStrings[98]);
                    writeLine(decodedStrings[75]);
                } catch (IOException var50) {
                    // An I/O failure is reported on standard error after entry 117; leaving
                    // saveBlock jumps to the closing code after it, so the writers are still
                    // flushed and closed.
                    System.err.println(decodedStrings[117] + var50.toString());
                    break saveBlock;
                }
            } catch (Throwable var51) {
                // Any other Throwable first flushes and closes all three writers, each failure
                // reported on its own, and is then rethrown.
                if (bw != null) {
                    try {
                        bw.flush();
                        bw.close();
                    } catch (Exception var43) {
                        System.err.println(decodedStrings[117] + var43.toString());
                    }
                }

                if (this.bl != null) {
                    try {
                        this.bl.flush();
                        this.bl.close();
                    } catch (Exception var42) {
                        System.err.println(decodedStrings[117] + var42.toString());
                    }
                }

                if (this.bc != null) {
                    try {
                        this.bc.flush();
                        this.bc.close();
                    } catch (Exception var41) {
                        System.err.println(decodedStrings[117] + var41.toString());
                    }
                }

                throw var51;
            }

            // Normal end: flush and close all three writers, then return so the closing code after
            // saveBlock, which serves the I/O-error path, does not run a second time.
            if (bw != null) {
                try {
                    bw.flush();
                    bw.close();
                } catch (Exception var46) {
                    System.err.println(decodedStrings[117] + var46.toString());
                }
            }

            if (this.bl != null) {
                try {
                    this.bl.flush();
                    this.bl.close();
                } catch (Exception var45) {
                    System.err.println(decodedStrings[117] + var45.toString());
                }
            }

            if (this.bc != null) {
                try {
                    this.bc.flush();
                    this.bc.close();
                } catch (Exception var44) {
                    System.err.println(decodedStrings[117] + var44.toString());
                }
            }

            return;
        }

        // Reached only after an IOException; closes the writers the same way as the normal path.
        if (bw != null) {
            try {
                bw.flush();
                bw.close();
            } catch (Exception var49) {
                System.err.println(decodedStrings[117] + var49.toString());
            }
        }

        if (this.bl != null) {
            try {
                this.bl.flush();
                this.bl.close();
            } catch (Exception var48) {
                System.err.println(decodedStrings[117] + var48.toString());
            }
        }

        if (this.bc != null) {
            try {
                this.bc.flush();
                this.bc.close();
            } catch (Exception var47) {
                System.err.println(decodedStrings[117] + var47.toString());
            }
        }

    }

    /**
     * Copies the named style file line by line into the report through writeLine. It returns true
     * when the file is missing, cannot be opened or cannot be read, each time after a message on
     * standard error, and false after a full copy. A read error part way through leaves the lines
     * already copied in the output, followed by the generated section.
     */
    private boolean loadStyleFile() {
        int skip = DalsalioDiff.skipFlag;
        boolean error = true;
        File defaultStyleFile = new File(this.cssFileName);
        if (!defaultStyleFile.exists()) {
            System.err.println(decodedStrings[69]);
            return error;
        }

        BufferedReader br;
        try {
            br = new BufferedReader(new FileReader(this.cssFileName));
        } catch (IOException var57) {
            System.err.println(decodedStrings[68]);
            return error;
        }

        try {
            String line;
            while ((line = br.readLine()) != null) {
                this.writeLine(line);
                if (skip != 0) {
                    break;
                }
            }

            if (br != null) {
                br.close();
            }

            return false;
        } catch (IOException var53) {
            System.err.println(decodedStrings[70]);
            return error;
        }
    }

    /**
     * Writes the generated style section from the fonts and colours given to setStyle and, as a
     * side effect, fixes the row layout by setting addSpace, startPremitPos and maxStringWidth,
     * which writeDiffRow and the body loops depend on. Each size is a font size, plus an offset
     * for some headings, scaled to 80% with integer division when resizeFont is set.
     */
    private void writeStyleBlock() {
        this.writeLine(decodedStrings[32]);
        // scale is 0, so every size starts from the font size as given.
        int scale = 0;
        int baseFontSize = this.titleFont.getSize() - scale;
        String titleFontName = this.titleFont.getFamily();
        int titleFontSize = baseFontSize;
        // Example: a 12-point title gives 12 * 80 / 100 = 9 when resizing.
        if (this.resizeFont) {
            titleFontSize = titleFontSize * 80 / 100;
        }

        this.writeLine(decodedStrings[43] + titleFontSize + decodedStrings[38]);
        // Three heading rules use the base size plus 6, plus 4 and plus 1; with base 12 and
        // resizing these become 14, 12 and 10.
        int headerFontH2Size = baseFontSize + 6;
        if (this.resizeFont) {
            headerFontH2Size = headerFontH2Size * 80 / 100;
        }

        this.writeLine(decodedStrings[49] + headerFontH2Size + decodedStrings[62] + decodedStrings[66] + decodedStrings[36] + decodedStrings[50] + decodedStrings[57]);
        int h3FontSize = baseFontSize + 4;
        if (this.resizeFont) {
            h3FontSize = h3FontSize * 80 / 100;
        }

        this.writeLine(decodedStrings[54] + h3FontSize + decodedStrings[62] + decodedStrings[66] + decodedStrings[36] + decodedStrings[50] + decodedStrings[57]);
        int h4FontSize = baseFontSize + 1;
        if (this.resizeFont) {
            h4FontSize = h4FontSize * 80 / 100;
        }

        this.writeLine(decodedStrings[30] + h4FontSize + decodedStrings[62] + decodedStrings[66] + decodedStrings[36] + decodedStrings[50] + decodedStrings[57]);
        String fgColor = this.toHex(this.fgColor);
        String bgColor = this.toHex(this.bgColor);
        String titleItalic = decodedStrings[31];
        // Style value 2 is Font.ITALIC and 1 is Font.BOLD; each selects entry 64 or entry 52 in
        // place of entry 31.
        if ((this.titleFont.getStyle() & 2) != 0) {
            titleItalic = decodedStrings[64];
        }

        String titleBold = decodedStrings[31];
        if ((this.titleFont.getStyle() & 1) != 0) {
            titleBold = decodedStrings[52];
        }

        // The navigation size is the base plus 1, also used by the two title-family rules further
        // down.
        int nav0Size = baseFontSize + 1;
        if (this.resizeFont) {
            nav0Size = nav0Size * 80 / 100;
        }

        this.writeLine(decodedStrings[41] + nav0Size + decodedStrings[62] + decodedStrings[28] + fgColor + "" + decodedStrings[53]);
        int bodyFontSize = this.bodyFont.getSize() - scale;
        if (this.resizeFont) {
            bodyFontSize = bodyFontSize * 80 / 100;
        }

        String bodyFontName = this.bodyFont.getFamily();
        // Body rules take their text colour from modifiedColor and their background from
        // insBgColor.
        String bodyFgColor = this.toHex(this.modifiedColor);
        String bodyBgColor = this.toHex(this.insBgColor);
        String bodyItalic = decodedStrings[31];
        if ((this.bodyFont.getStyle() & 2) != 0) {
            bodyItalic = decodedStrings[64];
        }

        String bodyBold = decodedStrings[31];
        if ((this.bodyFont.getStyle() & 1) != 0) {
            bodyBold = decodedStrings[52];
        }

        int headerFontSize = this.headerFont.getSize() - scale;
        if (this.resizeFont) {
            headerFontSize = headerFontSize * 80 / 100;
        }

        String headerFontName = this.headerFont.getFamily();
        // Header rules take their text colour from eTextColor and their background from
        // headerBgColor.
        String headerFgColor = this.toHex(this.eTextColor);
        String headerBgColor = this.toHex(this.headerBgColor);
        String headerItalic = decodedStrings[31];
        if ((this.headerFont.getStyle() & 2) != 0) {
            headerItalic = decodedStrings[64];
        }

        String headerBold = decodedStrings[31];
        if ((this.headerFont.getStyle() & 1) != 0) {
            headerBold = decodedStrings[52];
        }

        int changeFontSize = this.modifiedFont.getSize() - scale;
        if (this.resizeFont) {
            changeFontSize = changeFontSize * 80 / 100;
        }

        String changeFontName = this.modifiedFont.getFamily();
        // Change-table rules take their text colour from dstTextColor and their background from
        // srcTextColor.
        String changeTableFgColor = this.toHex(this.dstTextColor);
        String changeTableBgColor = this.toHex(this.srcTextColor);
        String changeItalic = decodedStrings[31];
        if ((this.modifiedFont.getStyle() & 2) != 0) {
            changeItalic = decodedStrings[64];
        }

        String changeBold = decodedStrings[31];
        if ((this.modifiedFont.getStyle() & 1) != 0) {
            changeBold = decodedStrings[52];
        }

        int tagFontSize = this.versionFont.getSize() - scale;
        if (this.resizeFont) {
            tagFontSize = tagFontSize * 80 / 100;
        }

        String tagFontName = this.versionFont.getFamily();
        // Tag rules take their text colour from versionTextColor and their background from
        // linkColor.
        String tagFgColor = this.toHex(this.versionTextColor);
        String tagBgColor = this.toHex(this.linkColor);
        String tagItalic = decodedStrings[31];
        if ((this.versionFont.getStyle() & 2) != 0) {
            tagItalic = decodedStrings[64];
        }

        String tagBold = decodedStrings[31];
        if ((this.versionFont.getStyle() & 1) != 0) {
            tagBold = decodedStrings[52];
        }

        // Two rules in the title font family at the navigation size, with the main foreground and
        // background colours.
        this.writeLine(decodedStrings[42] + titleFontName + decodedStrings[37] + decodedStrings[51] + nav0Size + decodedStrings[62] + decodedStrings[28] + fgColor + "" + decodedStrings[60] + bgColor + decodedStrings[56]);
        this.writeLine(decodedStrings[26] + titleFontName + decodedStrings[37] + decodedStrings[51] + nav0Size + decodedStrings[62] + decodedStrings[28] + fgColor + "" + decodedStrings[60] + bgColor + decodedStrings[56]);
        this.writeLine(decodedStrings[34]);
        this.writeLine(decodedStrings[47]);
        this.writeLine(decodedStrings[46] + changeFontName + decodedStrings[29] + decodedStrings[51] + changeFontSize + decodedStrings[62] + decodedStrings[66] + changeItalic + "" + decodedStrings[50] + changeBold + "" + decodedStrings[45] + decodedStrings[48]);
        // Body layout values. Side by side, each column row holds one leading field before its
        // marker, so addSpace is stringWidth; in one column both fields come first, so addSpace is
        // twice stringWidth, and plain format uses 0. With charHeight 7 and stringWidth 3,
        // maxStringWidth is 9 * 4 = 36 side by side and 9 * 7 = 63 in one column.
        layout:
        {
            if (this.sideBySide) {
                this.addSpace = 0;
                if (this.showLeadingSpace) {
                    this.addSpace = this.stringWidth;
                }

                this.startPremitPos = this.charHeight;
                this.maxStringWidth = (this.startPremitPos + 2) * (this.addSpace + 1);
                if (DalsalioDiff.skipFlag == 0) {
                    break layout;
                }
            }

            this.addSpace = 0;
            if (this.showLeadingSpace && !this.plainFormat) {
                this.addSpace = this.stringWidth + this.stringWidth;
            }

            this.startPremitPos = this.charHeight;
            this.maxStringWidth = (this.startPremitPos + 2) * (this.addSpace + 1);
        }

        // The change-table rule carries maxStringWidth as its first value.
        this.writeLine(decodedStrings[27] + this.maxStringWidth + decodedStrings[62] + decodedStrings[55] + changeFontName + decodedStrings[29] + decodedStrings[51] + changeFontSize + decodedStrings[62] + decodedStrings[66] + changeItalic + "" + decodedStrings[50] + changeBold + "" + decodedStrings[28] + changeTableFgColor + "" + decodedStrings[60] + changeTableBgColor + decodedStrings[63]);
        this.writeLine(decodedStrings[44] + tagFontName + decodedStrings[29] + decodedStrings[51] + tagFontSize + decodedStrings[62] + decodedStrings[66] + tagItalic + "" + decodedStrings[50] + tagBold + "" + decodedStrings[28] + tagFgColor + "" + decodedStrings[60] + tagBgColor + decodedStrings[56]);
        this.writeLine(decodedStrings[67] + tagFontName + decodedStrings[29] + decodedStrings[51] + tagFontSize + decodedStrings[62] + decodedStrings[66] + tagItalic + "" + decodedStrings[50] + tagBold + "" + decodedStrings[28] + tagFgColor + "" + decodedStrings[60] + tagBgColor + decodedStrings[56]);
        this.writeLine(decodedStrings[33] + titleFontName + decodedStrings[29] + decodedStrings[51] + titleFontSize + decodedStrings[62] + decodedStrings[66] + titleItalic + "" + decodedStrings[50] + titleBold + "" + decodedStrings[28] + fgColor + "" + decodedStrings[60] + bgColor + decodedStrings[56]);
        this.writeLine(decodedStrings[59] + headerFontName + decodedStrings[29] + decodedStrings[51] + headerFontSize + decodedStrings[62] + decodedStrings[66] + headerItalic + "" + decodedStrings[50] + headerBold + "" + decodedStrings[28] + headerFgColor + "" + decodedStrings[60] + headerBgColor + decodedStrings[56]);
        this.writeLine(decodedStrings[61] + bodyFontName + decodedStrings[29] + decodedStrings[51] + bodyFontSize + decodedStrings[62] + decodedStrings[66] + bodyItalic + "" + decodedStrings[50] + bodyBold + "" + decodedStrings[28] + bodyFgColor + "" + decodedStrings[60] + bodyBgColor + decodedStrings[56]);
        // The deletion rules reuse the body and header fonts with delBgColor as background; the
        // last two swap it into the foreground and use the text colour as background.
        String delColor = this.toHex(this.delBgColor);
        this.writeLine(decodedStrings[58] + bodyFontName + decodedStrings[29] + decodedStrings[51] + bodyFontSize + decodedStrings[62] + decodedStrings[66] + bodyItalic + "" + decodedStrings[50] + bodyBold + "" + decodedStrings[28] + bodyFgColor + "" + decodedStrings[60] + delColor + decodedStrings[56]);
        this.writeLine(decodedStrings[65] + headerFontName + decodedStrings[29] + decodedStrings[51] + headerFontSize + decodedStrings[62] + decodedStrings[66] + headerItalic + "" + decodedStrings[50] + headerBold + "" + decodedStrings[28] + headerFgColor + "" + decodedStrings[60] + delColor + decodedStrings[56]);
        this.writeLine(decodedStrings[35] + bodyFontName + decodedStrings[29] + decodedStrings[51] + bodyFontSize + decodedStrings[62] + decodedStrings[66] + bodyItalic + "" + decodedStrings[50] + bodyBold + "" + decodedStrings[28] + delColor + "" + decodedStrings[60] + bodyFgColor + decodedStrings[56]);
        this.writeLine(decodedStrings[39] + headerFontName + decodedStrings[29] + decodedStrings[51] + headerFontSize + decodedStrings[62] + decodedStrings[66] + headerItalic + "" + decodedStrings[50] + headerBold + "" + decodedStrings[28] + delColor + "" + decodedStrings[60] + headerFgColor + decodedStrings[56]);
        this.writeLine(decodedStrings[40]);
    }

    // Splits the combined diff buffer into the left and right column buffers and records the change blocks.
    private void computeLayout() {
        // Read once; the loops below test it to decide whether to leave after one pass.
        int skip = DalsalioDiff.skipFlag;
        this.srcBlock = 0;
        this.dstBlock = 0;
        // Fresh staging arrays; positions and block counters restart at 0, so the offsets stored
        // in chg1 and chg2 count from the start of the new column buffers.
        this.src = new char[262144];
        this.dst = new char[262144];
        int preRow = 0;
        this.srcPos = 0;
        this.dstPos = 0;
        boolean wasNewLine = true;
        boolean writeSrcChar = true;
        boolean writeDstChar = true;
        boolean inTag = false;
        this.startPos = 0;
        this.linesInMaxLine = 0;
        int srcLevel = 0;
        int dstLevel = 0;
        int padLines = 0;
        int leftOnly = 0;
        int rightOnly = 0;
        char lastChar = ' ';
        this.lineCount1 = 0;
        this.lineCount2 = 0;
        // start1 and start2 collect the four values of the open change on each side until the
        // block ends and they are appended to chg1 and chg2.
        int[] start1 = new int[4];
        int[] start2 = new int[4];
        start1[0] = -11;
        start1[1] = -11;
        start1[2] = -11;
        start1[3] = -11;
        start2[0] = -22;
        start2[1] = -22;
        start2[2] = -22;
        start2[3] = -22;
        // Change groups from an earlier run are dropped.
        if (this.chg1.size() > 0) {
            this.chg1.removeAllElements();
        }

        if (this.chg2.size() > 0) {
            this.chg2.removeAllElements();
        }

        // Measures stringWidth from the first line of diffBuf. Example with width 3: for '  1  1
        // ...' the space scan stops at index 2, the character at index 3 is neither '>' nor ')',
        // and the scan over non-spaces stops at index 3, giving 3.
        leadingWidth:
        {
            if (!this.showLeadingSpace) {
                this.stringWidth = 0;
                if (skip == 0) {
                    break leadingWidth;
                }
            }

            this.stringWidth = 1;
            while (this.stringWidth < this.diffBuf.length() && this.diffBuf.charAt(this.stringWidth) == ' ') {
                ++this.stringWidth;
                if (skip != 0) {
                    break;
                }
            }

            // A buffer that is all spaces from index 1 would leave stringWidth at its length; it
            // is pulled back by one so the following reads stay closer to the buffer end.
            if (this.stringWidth == this.diffBuf.length()) {
                --this.stringWidth;
            }

            // When the first line is '>' or ')', its left field is blank, so the space scan runs
            // on into the right field: for '     1>' (five spaces) it stops at 5 and (5 + 1) / 2
            // gives 3.
            if (this.diffBuf.length() > 2 && this.diffBuf.charAt(this.stringWidth + 1) == '>') {
                this.stringWidth = (this.stringWidth + 1) / 2;
                if (skip == 0) {
                    break leadingWidth;
                }
            }

            if (this.diffBuf.length() > 2 && this.diffBuf.charAt(this.stringWidth + 1) == ')') {
                this.stringWidth = (this.stringWidth + 1) / 2;
                if (skip == 0) {
                    break leadingWidth;
                }
            }

            while (this.stringWidth < this.diffBuf.length() && this.diffBuf.charAt(this.stringWidth) != ' ') {
                ++this.stringWidth;
                if (skip != 0) {
                    break;
                }
            }
        }

        // Default marker index; writeStyleBlock may change it later.
        this.addSpace = this.stringWidth;

        // One pass per character of diffBuf. At each line start the marker at preRow + 2 *
        // stringWidth decides which columns receive the line, and the following characters of the
        // line go to the same columns.
        while (preRow < this.diffBuf.length()) {
            if (preRow > 0) {
                wasNewLine = false;
                // A newline just passed means preRow starts a new line; the finished line's length
                // is compared with the longest so far.
                if (lastChar == '\n') {
                    wasNewLine = true;
                    --padLines;
                    if (this.linesInMaxLine < preRow - this.startPos) {
                        this.linesInMaxLine = preRow - this.startPos;
                        this.maxLineStart = this.startPos;
                    }

                    this.startPos = preRow;
                }
            }

            rowBlock:
            {
                if (wasNewLine) {
                    writeSrcChar = true;
                    writeDstChar = true;
                    // A line start with too few characters left for both fields and a marker is
                    // skipped without copying; lastChar keeps its newline, so every remaining
                    // position is skipped the same way.
                    if (preRow + this.stringWidth + this.stringWidth >= this.diffBuf.length()) {
                        break rowBlock;
                    }

                    // '(' and ')' lines belong to one-sided runs counted in leftOnly and
                    // rightOnly. The first other line after such a run adds the counts to the line
                    // totals and pads the shorter column with '|' filler lines; 3 '(' lines and 1
                    // ')' line give two filler lines on the right.
                    if (this.diffBuf.charAt(preRow + this.stringWidth + this.stringWidth) != '('
                            && this.diffBuf.charAt(preRow + this.stringWidth + this.stringWidth) != ')') {
                        if (leftOnly != 0 || rightOnly != 0) {
                            this.lineCount1 += leftOnly;
                            this.lineCount2 += rightOnly;
                            while (rightOnly > leftOnly) {
                                this.appendSrcChar('|');
                                this.appendSrcChar('\n');
                                ++this.lineCount1;
                                --rightOnly;
                                if (skip != 0) {
                                    break;
                                }
                            }

                            while (leftOnly > rightOnly) {
                                this.appendDstChar('|');
                                this.appendDstChar('\n');
                                ++this.lineCount2;
                                --leftOnly;
                                if (skip != 0) {
                                    break;
                                }
                            }
                        }

                        leftOnly = 0;
                        rightOnly = 0;
                    }

                    // '<' and '>' lines form a change block. On its first line, with both levels
                    // at 0, start1 and start2 take the current column offset plus stringWidth and
                    // the next line numbers.
                    if (this.diffBuf.charAt(preRow + this.stringWidth + this.stringWidth) == '<'
                            || this.diffBuf.charAt(preRow + this.stringWidth + this.stringWidth) == '>') {
                        if (dstLevel == 0 && srcLevel == 0) {
                            start1[0] = this.srcBlock * 262144 + this.srcPos + this.stringWidth;
                            start1[1] = this.lineCount1 + 1;
                            start2[0] = this.dstBlock * 262144 + this.dstPos + this.stringWidth;
                            start2[1] = this.lineCount2 + 1;
                            inTag = false;
                        }

                        // '<' lines go to the left column only and '>' lines to the right column
                        // only; srcLevel and dstLevel count them within the block.
                        if (this.diffBuf.charAt(preRow + this.stringWidth + this.stringWidth) == '<') {
                            writeDstChar = false;
                            ++srcLevel;
                            inTag = true;
                        }

                        if (this.diffBuf.charAt(preRow + this.stringWidth + this.stringWidth) == '>') {
                            writeSrcChar = false;
                            ++dstLevel;
                            inTag = true;
                        }
                    }

                    // '(' lines go to the left column only and ')' lines to the right column only.
                    if (this.diffBuf.charAt(preRow + this.stringWidth + this.stringWidth) == '('
                            || this.diffBuf.charAt(preRow + this.stringWidth + this.stringWidth) == ')') {
                        if (this.diffBuf.charAt(preRow + this.stringWidth + this.stringWidth) == '(') {
                            writeDstChar = false;
                            ++leftOnly;
                        }

                        if (this.diffBuf.charAt(preRow + this.stringWidth + this.stringWidth) == ')') {
                            writeSrcChar = false;
                            ++rightOnly;
                        }
                    }

                    if (this.diffBuf.charAt(preRow + this.stringWidth + this.stringWidth) != '<'
                            && this.diffBuf.charAt(preRow + this.stringWidth + this.stringWidth) != '>') {
                        if (srcLevel != 0 || dstLevel != 0) {
                            this.lineCount1 += srcLevel;
                            this.lineCount2 += dstLevel;
                            start1[2] = this.lineCount1 + 1;
                            start2[2] = this.lineCount2 + 1;
                            if (srcLevel == 0) {
                                start1[0] -= this.stringWidth;
                            }

                            if (dstLevel == 0) {
                                start2[0] -= this.stringWidth;
                            }

                            while (dstLevel > srcLevel) {
                                this.appendSrcChar('|');
                                this.appendSrcChar('\n');
                                ++this.lineCount1;
                                --dstLevel;
                                if (skip != 0) {
                                    break;
                                }
                            }

                            while (srcLevel > dstLevel) {
                                this.appendDstChar('|');
                                this.appendDstChar('\n');
                                ++this.lineCount2;
                                --srcLevel;
                                if (skip != 0) {
                                    break;
                                }
                            }

                            start1[3] = this.srcBlock * 262144 + this.srcPos - 1;
                            start2[3] = this.dstBlock * 262144 + this.dstPos - 1;
                            if (inTag) {
                                this.chg1.addElement(new Integer(start1[0]));
                                this.chg1.addElement(new Integer(start1[1]));
                                this.chg1.addElement(new Integer(start1[2]));
                                this.chg1.addElement(new Integer(start1[3]));
                                this.chg2.addElement(new Integer(start2[0]));
                                this.chg2.addElement(new Integer(start2[1]));
                                this.chg2.addElement(new Integer(start2[2]));
                                this.chg2.addElement(new Integer(start2[3]));
                            }
                        }

                        srcLevel = 0;
                        dstLevel = 0;
                    }

                    // ' ' and '.' lines go to both columns and count once on each side.
                    if (this.diffBuf.charAt(preRow + this.stringWidth + this.stringWidth) == ' '
                            || this.diffBuf.charAt(preRow + this.stringWidth + this.stringWidth) == '.') {
                        ++this.lineCount1;
                        ++this.lineCount2;
                    }

                    // A line whose first character is ';' counts on both sides but is copied to
                    // neither.
                    if (this.diffBuf.charAt(preRow) == ';') {
                        ++this.lineCount1;
                        ++this.lineCount2;
                        writeSrcChar = false;
                        writeDstChar = false;
                    }

                    // With leading fields shown, the left column receives the first field and the
                    // right column the second, and preRow jumps to the marker so the rest is
                    // copied from there.
                    if (this.showLeadingSpace) {
                        if (writeSrcChar) {
                            for (int p11 = 0; p11 < this.stringWidth; ++p11) {
                                this.appendSrcChar(this.diffBuf.charAt(preRow + p11));
                                if (skip != 0) {
                                    break;
                                }
                            }
                        }

                        if (writeDstChar) {
                            for (int p11 = 0; p11 < this.stringWidth; ++p11) {
                                this.appendDstChar(this.diffBuf.charAt(preRow + this.stringWidth + p11));
                                if (skip != 0) {
                                    break;
                                }
                            }
                        }

                        preRow = preRow + this.stringWidth + this.stringWidth;
                    }
                }

                // Copies the character, the marker at a line start, to each column the line
                // belongs to; the flags hold until the next line start, so the whole line and its
                // newline follow. A full staging array is moved into the column buffer, replacing
                // it on the first flush and appended on later ones.
                char p = this.diffBuf.charAt(preRow);
                if (writeSrcChar) {
                    this.src[this.srcPos] = p;
                    ++this.srcPos;
                    if (this.srcPos == 262144) {
                        if (this.srcBlock == 0) {
                            this.srcBuf = new StringBuffer(new String(this.src, 0, 262144));
                            if (skip != 0) {
                                this.srcBuf.append(this.src, 0, 262144);
                            }
                        } else {
                            this.srcBuf.append(this.src, 0, 262144);
                        }

                        ++this.srcBlock;
                        this.srcPos = 0;
                    }
                }

                if (writeDstChar) {
                    this.dst[this.dstPos] = p;
                    ++this.dstPos;
                    if (this.dstPos == 262144) {
                        if (this.dstBlock == 0) {
                            this.dstBuf = new StringBuffer(new String(this.dst, 0, 262144));
                            if (skip != 0) {
                                this.dstBuf.append(this.dst, 0, 262144);
                            }
                        } else {
                            this.dstBuf.append(this.dst, 0, 262144);
                        }

                        ++this.dstBlock;
                        this.dstPos = 0;
                    }
                }

                lastChar = p;
            }

            ++preRow;
            if (skip != 0) {
                break;
            }
        }

        // A one-sided run or change block still open at the end of diffBuf is closed the same way
        // as inside the loop; here the group is appended without testing inTag.
        if (leftOnly != 0 || rightOnly != 0) {
            this.lineCount1 += leftOnly;
            this.lineCount2 += rightOnly;
            while (rightOnly > leftOnly) {
                this.appendSrcChar('|');
                this.appendSrcChar('\n');
                ++this.lineCount1;
                --rightOnly;
                if (skip != 0) {
                    break;
                }
            }

            while (leftOnly > rightOnly) {
                this.appendDstChar('|');
                this.appendDstChar('\n');
                ++this.lineCount2;
                --leftOnly;
                if (skip != 0) {
                    break;
                }
            }
        }

        if (srcLevel != 0 || dstLevel != 0) {
            this.lineCount1 += srcLevel;
            this.lineCount2 += dstLevel;
            start1[2] = this.lineCount1 + 1;
            start2[2] = this.lineCount2 + 1;
            if (srcLevel == 0) {
                start1[0] -= this.stringWidth;
            }

            if (dstLevel == 0) {
                start2[0] -= this.stringWidth;
            }

            while (dstLevel > srcLevel) {
                this.appendSrcChar('|');
                this.appendSrcChar('\n');
                ++this.lineCount1;
                --dstLevel;
                if (skip != 0) {
                    break;
                }
            }

            while (srcLevel > dstLevel) {
                this.appendDstChar('|');
                this.appendDstChar('\n');
                ++this.lineCount2;
                --srcLevel;
                if (skip != 0) {
                    break;
                }
            }

            start1[3] = this.srcBlock * 262144 + this.srcPos - 1;
            start2[3] = this.dstBlock * 262144 + this.dstPos - 1;
            this.chg1.addElement(new Integer(start1[0]));
            this.chg1.addElement(new Integer(start1[1]));
            this.chg1.addElement(new Integer(start1[2]));
            this.chg1.addElement(new Integer(start1[3]));
            this.chg2.addElement(new Integer(start2[0]));
            this.chg2.addElement(new Integer(start2[1]));
            this.chg2.addElement(new Integer(start2[2]));
            this.chg2.addElement(new Integer(start2[3]));
        }

        String padding;
        if (!this.showLeadingSpace) {
            padding = decodedStrings[0];
        } else {
            padding = decodedStrings[1].substring(0, this.stringWidth * 2) + decodedStrings[0];
        }

        while (padLines > 0) {
            this.appendSrcChar('|');
            this.appendSrcChar('\n');
            ++this.lineCount1;
            this.appendDstChar('|');
            this.appendDstChar('\n');
            ++this.lineCount2;
            --padLines;
            if (skip != 0) {
                break;
            }
        }

        // A closing line of spaces as wide as the longest line, plus tabSpaces for each of its
        // tabs and two more tabs' worth when it has any, is added to both columns: 40 characters
        // with 3 tabs and tabSpaces 8 give 40 + 5 * 8 = 80 spaces.
        int tabCount = 0;
        for (int x = this.maxLineStart; x < this.maxLineStart + this.linesInMaxLine; ++x) {
            if (this.diffBuf.charAt(x) == '\t') {
                ++tabCount;
            }

            if (skip != 0) {
                break;
            }
        }

        if (tabCount > 0) {
            tabCount += 2;
        }

        int tabWidth = tabCount * this.tabSpaces;
        int padWidth = this.linesInMaxLine + tabWidth;

        for (int x = 0; x < padWidth; ++x) {
            this.appendSrcChar(' ');
            this.appendDstChar(' ');
            if (skip != 0) {
                break;
            }
        }

        this.appendSrcChar('\n');
        ++this.lineCount1;
        this.appendDstChar('\n');
        ++this.lineCount2;
        // Moves the partly filled staging arrays into the column buffers; when nothing was flushed
        // before, each buffer is created from its array.
        if (this.srcPos > 0) {
            if (this.srcBlock == 0) {
                this.srcBuf = new StringBuffer(new String(this.src, 0, this.srcPos));
                if (skip != 0) {
                    this.srcBuf.append(this.src, 0, this.srcPos);
                }
            } else {
                this.srcBuf.append(this.src, 0, this.srcPos);
            }
        }

        if (this.dstPos > 0) {
            if (this.dstBlock == 0) {
                this.dstBuf = new StringBuffer(new String(this.dst, 0, this.dstPos));
                if (skip != 0) {
                    this.dstBuf.append(this.dst, 0, this.dstPos);
                }
            } else {
                this.dstBuf.append(this.dst, 0, this.dstPos);
            }
        }

    }

    /**
     * Appends one character to the left column. A full 262144-character array becomes srcBuf on
     * the first flush and is appended on later ones, after which srcPos restarts at 0 and srcBlock
     * grows by one; computeLayout must flush the remainder itself at the end.
     */
    void appendSrcChar(char c) {
        this.src[this.srcPos] = c;
        ++this.srcPos;
        if (this.srcPos == 262144) {
            if (this.srcBlock == 0) {
                this.srcBuf = new StringBuffer(new String(this.src, 0, 262144));
                if (DalsalioDiff.skipFlag != 0) {
                    this.srcBuf.append(this.src, 0, 262144);
                }
            } else {
                this.srcBuf.append(this.src, 0, 262144);
            }

            ++this.srcBlock;
            this.srcPos = 0;
        }

    }

    /**
     * Right-column twin of appendSrcChar, working on dst, dstPos, dstBuf and dstBlock.
     */
    void appendDstChar(char d) {
        this.dst[this.dstPos] = d;
        ++this.dstPos;
        if (this.dstPos == 262144) {
            if (this.dstBlock == 0) {
                this.dstBuf = new StringBuffer(new String(this.dst, 0, 262144));
                if (DalsalioDiff.skipFlag != 0) {
                    this.dstBuf.append(this.dst, 0, 262144);
                }
            } else {
                this.dstBuf.append(this.dst, 0, 262144);
            }

            ++this.dstBlock;
            this.dstPos = 0;
        }

    }

    /**
     * Tells whether change locationNo has any right-column lines by comparing its first line
     * number, element 1 of its group in chg2, with the line number just past it, element 2; an
     * index beyond the recorded groups gives false.
     */
    private boolean hasDstChange(int locationNo) {
        if (locationNo * 4 + 1 >= this.chg2.size()) {
            return false;
        }
        return ((Integer) this.chg2.elementAt(locationNo * 4 + 1)).intValue()
                != ((Integer) this.chg2.elementAt(locationNo * 4 + 2)).intValue();
    }

    /**
     * Writes one line to bw followed by lineSep, or nothing when there is no main writer. Write
     * errors are swallowed, so header and navigation lines never end Save early.
     */
    private void writeLine(String str) {
        if (this.bw == null) return;
        try {
            if (this.inBlock) {
                this.bw.write(str + decodedStrings[2] + this.lineSep);
                if (DalsalioDiff.skipFlag == 0)
                    return;
            }

            this.bw.write(str + this.lineSep);
        } catch (Exception var2_3) {
        }
    }

    /**
     * Writes a heading like writeLine but first inserts a space before every File.separatorChar,
     * so with '/' as separator 'a/b/c' becomes 'a /b /c'.
     */
    private void writePath(String str) {
        int skip = DalsalioDiff.skipFlag;
        if (this.bw == null) {
            return;
        }
        String savedString = str;
        StringBuffer sb = new StringBuffer(savedString);
        escape:
        {
            if (str.indexOf(File.separatorChar) == -1) {
                if (skip == 0) {
                    break escape;
                }
            }

            sb = new StringBuffer("");
            for (int x = 0; x < savedString.length(); ++x) {
                char p = savedString.charAt(x);
                if (p == File.separatorChar) {
                    sb.append(' ');
                    sb.append(p);
                    if (skip != 0) {
                        sb.append(p);
                    }
                } else {
                    sb.append(p);
                }

                if (skip != 0) {
                    break;
                }
            }
        }

        String escaped = new String(sb);

        try {
            if (this.inBlock) {
                this.bw.write(escaped + decodedStrings[2] + this.lineSep);
                if (skip == 0)
                    return;
            }

            this.bw.write(escaped + this.lineSep);
        } catch (Exception var5_6) {
        }
    }

    /**
     * Writes the navigation row for change whatLocation among chg1.size() / 4 changes. Each layout
     * chooses one of four forms: the only change, where location 1 equals the count, the first,
     * the last, or a middle one that refers to both neighbours, so location 3 of 5 refers to 4 and
     * 2. The forms are checked in that order and the first that applies returns.
     */
    private void writeNavLinks() {
        int skip = DalsalioDiff.skipFlag;
        if (!this.showNav) {
            return;
        }
        int changes = this.chg1.size() / 4;
        if (!this.sideBySide) {
            // Single-column forms, each closed by entry 88.
            if (this.whatLocation == 1 && this.whatLocation == changes) {
                writeLine(decodedStrings[73]);
                if (this.showLineBreaks)
                    writeLine(decodedStrings[102]);
                writeLine(decodedStrings[120] + this.whatLocation + decodedStrings[126]);
                writeLine(decodedStrings[86] + changes + decodedStrings[124]);
                writeLine(decodedStrings[88]);
                if (skip == 0)
                    return;
            }
            if (this.whatLocation == 1) {
                int nextLine = this.whatLocation + 1;
                writeLine(decodedStrings[73]);
                if (this.showLineBreaks)
                    writeLine(decodedStrings[102]);
                writeLine(decodedStrings[120] + this.whatLocation + decodedStrings[123] + nextLine + decodedStrings[125]);
                writeLine(decodedStrings[88]);
                if (skip == 0)
                    return;
            }
            if (this.whatLocation == changes) {
                int previousLine = this.whatLocation - 1;
                writeLine(decodedStrings[73]);
                if (this.showLineBreaks)
                    writeLine(decodedStrings[102]);
                writeLine(decodedStrings[120] + this.whatLocation + decodedStrings[123] + previousLine + decodedStrings[119]);
                writeLine(decodedStrings[88]);
                if (skip == 0)
                    return;
            }
            // Middle location: the row refers to the next and the previous change.
            int previousLine = this.whatLocation - 1;
            int nextLine = this.whatLocation + 1;
            writeLine(decodedStrings[73]);
            if (this.showLineBreaks)
                writeLine(decodedStrings[102]);
            writeLine(decodedStrings[120] + this.whatLocation + decodedStrings[123] + nextLine + decodedStrings[121]);
            writeLine(decodedStrings[86] + previousLine + decodedStrings[122]);
            writeLine(decodedStrings[88]);
            if (skip == 0)
                return;
        }
        // Side-by-side forms add a second line-break entry between their link lines when
        // showLineBreaks is set.
        if (this.whatLocation == 1 && this.whatLocation == changes) {
            writeLine(decodedStrings[73]);
            if (this.showLineBreaks)
                writeLine(decodedStrings[102]);
            writeLine(decodedStrings[120] + this.whatLocation + decodedStrings[127]);
            if (this.showLineBreaks) writeLine(decodedStrings[102]);
            writeLine(decodedStrings[100] + changes + decodedStrings[116]);
            writeLine(decodedStrings[88]);
            if (skip == 0)
                return;
        }
        if (this.whatLocation == 1) {
            int nextLine = this.whatLocation + 1;
            writeLine(decodedStrings[73]);
            if (this.showLineBreaks)
                writeLine(decodedStrings[102]);
            writeLine(decodedStrings[120] + this.whatLocation + decodedStrings[123] + nextLine + decodedStrings[125]);
            if (this.showLineBreaks) writeLine(decodedStrings[102]);
            writeLine(decodedStrings[118]);
            writeLine(decodedStrings[88]);
            if (skip == 0)
                return;
        }
        if (this.whatLocation == changes) {
            int previousLine = this.whatLocation - 1;
            writeLine(decodedStrings[73]);
            if (this.showLineBreaks)
                writeLine(decodedStrings[102]);
            writeLine(decodedStrings[118]);
            if (this.showLineBreaks) writeLine(decodedStrings[102]);
            writeLine(decodedStrings[120] + this.whatLocation + decodedStrings[123] + previousLine + decodedStrings[119]);
            writeLine(decodedStrings[88]);
            if (skip == 0)
                return;
        }
        int previousLine = this.whatLocation - 1;
        int nextLine = this.whatLocation + 1;
        writeLine(decodedStrings[73]);
        if (this.showLineBreaks)
            writeLine(decodedStrings[102]);
        writeLine(decodedStrings[120] + this.whatLocation + decodedStrings[123] + nextLine + decodedStrings[125]);
        if (this.showLineBreaks) writeLine(decodedStrings[102]);
        writeLine(decodedStrings[100] + previousLine + decodedStrings[122]);
        writeLine(decodedStrings[88]);
    }

    // Writes one report row; in side-by-side mode the left row is held back until its right partner arrives.
    private void writeDiffRow(String row) {
        int skip = DalsalioDiff.skipFlag;
        // Nothing to write when neither the main writer nor the left-cell writer exists.
        if (this.bw == null && this.bl == null) {
            return;
        }
        StringBuffer sbPremit = new StringBuffer("");
        StringBuffer sb = new StringBuffer("");
        // The prefix is everything up to and including the marker at addSpace; when the character
        // at addSpace is '&', the prefix takes 3 more characters.
        int plsIdx = this.addSpace + 1;
        if (plsIdx < row.length() && row.charAt(plsIdx - 1) == '&') {
            plsIdx += 3;
        }
        // Filler rows (entry 18) take their prefix from entry 13 and a single space as body; all
        // other rows are split at plsIdx.
        String plsStr = decodedStrings[13].substring(0, plsIdx);
        String str = " ";
        if (!this.currentBgColor.equals(decodedStrings[18])) {
            plsStr = row.substring(0, plsIdx);
            str = row.substring(plsIdx);
        }
        char rcLast = ' ';
        // Prefix spaces become entry 5 unless the space sits between two non-space characters: in
        // '  12<' both leading spaces are replaced, while in '1 2' the middle space stays.
        for (int p = 0; p < plsStr.length(); ++p) {
            char lc = plsStr.charAt(p);
            char rc = 'w';
            if (p < plsStr.length() - 1) {
                rc = plsStr.charAt(p + 1);
            }
            premitChar:
            {
                if (lc == ' ') {
                    if (rcLast != ' ' && rc != ' ') {
                        sbPremit.append(lc);
                        if (skip == 0) {
                            break premitChar;
                        }
                    }
                    sbPremit.append(decodedStrings[5]);
                    if (skip != 0) {
                        sbPremit.append(lc);
                    }
                } else {
                    sbPremit.append(lc);
                }
            }
            rcLast = lc;
            if (skip != 0) {
                break;
            }
        }

        // expand tabs to the configured tab width
        expandTabs:
        {
            if (str.indexOf('\t') == -1) {
                if (skip == 0) {
                    break expandTabs;
                }
            }
            StringBuffer sbStr = new StringBuffer(str);
            StringBuffer temp = new StringBuffer();
            int length = sbStr.length();
            int column = 1;
            for (int i = 0; i < length; ++i) {
                char ch = sbStr.charAt(i);
                tabStop:
                {
                    if (ch == '\t') {
                        // A tab at zero-based column col is replaced by spaces up to the next
                        // multiple of tabSpaces above col, and the tab itself is dropped: with
                        // tabSpaces 8, col 3 gets 5 spaces and col 8 gets 8.
                        int col = column - 1;
                        int spaces = (col + this.tabSpaces) / this.tabSpaces * this.tabSpaces;
                        while (true) {
                            if (col >= spaces) {
                                break tabStop;
                            }
                            temp.append(' ');
                            ++col;
                            ++column;
                            if (skip != 0) {
                                break;
                            }
                        }
                    }
                    temp.append(ch);
                    ++column;
                }
                if (skip != 0) {
                    break;
                }
            }
            str = temp.toString();
        }
        // Body spaces: a space at the start or right after a literal space becomes entry 5.
        // Outside plain format the flag then clears, so runs alternate and 'a   b' with three
        // spaces becomes 'a', a space, entry 5, a space, 'b'. In plain format every space is
        // replaced.
        boolean allSpacesAsNbsp = false;
        if (this.plainFormat) {
            allSpacesAsNbsp = true;
        }
        boolean isPrevSpace = true;
        for (int i = 0; i < str.length(); ++i) {
            char ch = str.charAt(i);
            spaceChar:
            {
                if (ch == ' ' && isPrevSpace) {
                    sb.append(decodedStrings[5]);
                    isPrevSpace = allSpacesAsNbsp;
                    if (skip == 0) {
                        break spaceChar;
                    }
                }
                sb.append(ch);
                if (ch == ' ') {
                    isPrevSpace = true;
                    if (skip != 0) {
                        isPrevSpace = allSpacesAsNbsp;
                    }
                } else {
                    isPrevSpace = allSpacesAsNbsp;
                }
            }
            if (skip != 0) {
                break;
            }
        }
        // When the body text contains '<' and useEntities is set, each '<' in the built text is
        // replaced by entry 10.
        escapeLt:
        {
            if (str.indexOf('<') == -1) {
                if (skip == 0) {
                    break escapeLt;
                }
            }
            if (this.useEntities) {
                String s = new String(sb);
                sb = new StringBuffer("");
                for (int i = 0; i < s.length(); ++i) {
                    char ch = s.charAt(i);
                    if (ch == '<') {
                        sb.append(decodedStrings[10]);
                        if (skip != 0) {
                            sb.append(ch);
                        }
                    } else {
                        sb.append(ch);
                    }
                    if (skip != 0) {
                        break;
                    }
                }
            }
        }
        String s = new String(sb);
        // Plain format also inserts a space before each path separator, as writePath does.
        escapePath:
        {
            if (this.plainFormat) {
                if (s.indexOf(File.separatorChar) == -1) {
                    if (skip == 0) {
                        break escapePath;
                    }
                }
                StringBuffer pathBuf = new StringBuffer("");
                for (int i = 0; i < s.length(); ++i) {
                    char ch = s.charAt(i);
                    if (ch == File.separatorChar) {
                        pathBuf.append(' ');
                        pathBuf.append(ch);
                        if (skip != 0) {
                            pathBuf.append(ch);
                        }
                    } else {
                        pathBuf.append(ch);
                    }
                    if (skip != 0) {
                        break;
                    }
                }
                s = new String(pathBuf);
            }
        }

        String ss = new String(sbPremit);
        String es = s;
        String leftBefore = "";
        String leftChanged = "";
        String leftAfter = "";
        String rightBefore = "";
        String rightChanged = "";
        String rightAfter = "";
        try {
            if (this.inBlock) {
                this.bw.write(row + decodedStrings[2] + this.lineSep);
                if (skip == 0) {
                    return;
                }
            }
            // One-column rows are written at once; outside plain format emailChange switches entry
            // 19 to 11 and entry 21 to 17. With showLineBreaks the prefix goes in its own cell
            // built from entries 15 and 16.
            if (this.singleColumn) {
                String what = this.currentBgColor;
                if (!this.plainFormat) {
                    if (this.emailChange && this.currentBgColor.equals(decodedStrings[19])) {
                        what = decodedStrings[11];
                    }
                    if (this.emailChange && this.currentBgColor.equals(decodedStrings[21])) {
                        what = decodedStrings[17];
                    }
                }
                singleRow:
                {
                    if (this.showLineBreaks) {
                        this.bw.write(decodedStrings[15] + ss + decodedStrings[16] + decodedStrings[12] + what + "" + es + decodedStrings[6] + this.lineSep);
                        if (skip == 0) {
                            break singleRow;
                        }
                    }
                    this.bw.write(decodedStrings[22] + what + "" + es + decodedStrings[6] + this.lineSep);
                }
                if (skip == 0) {
                    return;
                }
            }
            // Left half: the finished cell is stored in savedStr rather than written, together
            // with its body, prefix and class for the in-line step; an empty body is replaced by
            // entry 5.
            if (this.leftBlockPending) {
                String what2 = this.currentBgColor;
                if (!this.plainFormat) {
                    if (this.emailChange && this.currentBgColor.equals(decodedStrings[19])) {
                        what2 = decodedStrings[11];
                    }
                    if (this.emailChange && this.currentBgColor.equals(decodedStrings[21])) {
                        what2 = decodedStrings[17];
                    }
                }
                if (es.length() == 0) {
                    es = decodedStrings[5];
                }
                leftRow:
                {
                    // The cell meant for bw ends in entry 16 and the one for bl in entry 6; when
                    // both writers exist, the bl form is the one kept.
                    if (this.showLineBreaks) {
                        if (this.bw != null) {
                            this.savedStr = decodedStrings[15] + ss + decodedStrings[16] + decodedStrings[12] + what2 + "" + es + decodedStrings[16] + this.lineSep;
                        }
                        if (this.bl == null) {
                            break leftRow;
                        }
                        this.savedStr = decodedStrings[15] + ss + decodedStrings[16] + decodedStrings[12] + what2 + "" + es + decodedStrings[6] + this.lineSep;
                        if (skip == 0) {
                            break leftRow;
                        }
                    }
                    if (this.bw != null) {
                        this.savedStr = decodedStrings[22] + what2 + "" + es + decodedStrings[16] + this.lineSep;
                    }
                    if (this.bl != null) {
                        this.savedStr = decodedStrings[22] + what2 + "" + es + decodedStrings[6] + this.lineSep;
                    }
                }
                this.savedSrcStr = this.currentBgColor;
                this.savedBuf = es;
                this.origSrcStr = ss;
                if (skip == 0) {
                    return;
                }
            }
            // Right half: optionally marks the in-line differences between the held left body and
            // this body, then writes the pair.
            if (this.rightBlockPending) {
                similarity:
                {
                    // The in-line step runs outside plain format when this right row carries entry
                    // 17 or 21, the '>' classes, and the held left row was built with entry 19,
                    // the '<' class.
                    if (!this.plainFormat
                            && (this.currentBgColor.equals(decodedStrings[17]) || this.currentBgColor.equals(decodedStrings[21]))
                            && this.savedSrcStr.equals(decodedStrings[19])) {
                        // Bodies are compared only when findMatches recorded a match starting
                        // inside the held left line, between savedSrcLineStart and srcScanPos;
                        // matchPos grows in offset order, so the scan stops at the first start
                        // beyond srcScanPos.
                        int sz = this.matchPos.size() / 4;
                        boolean match = false;
                        int p = 0;
                        while (p < sz) {
                            int mp = (Integer) this.matchPos.elementAt(p * 4);
                            if (mp > this.savedSrcLineStart && mp < this.srcScanPos) {
                                match = true;
                                if (skip == 0) {
                                    break;
                                }
                            }
                            if (mp > this.srcScanPos) {
                                break;
                            }
                            ++p;
                            if (skip != 0) {
                                break;
                            }
                        }
                        if (match) {
                            // Trims the common prefix (i1) and common suffix (i2 on the left, j2
                            // on the right) of the two bodies. Example: 'abcXdef' against
                            // 'abcYYdef' gives i1 = 3, i2 = 3 and j2 = 4, so the changed parts are
                            // 'X' and 'YY'.
                            int nLeft = this.savedBuf.length();
                            int nRight = es.length();
                            int i1 = 0;
                            while (i1 < nLeft && i1 < nRight && this.savedBuf.charAt(i1) == es.charAt(i1)) {
                                ++i1;
                                if (skip != 0) {
                                    break;
                                }
                            }
                            int i2 = nLeft - 1;
                            int j2 = nRight - 1;
                            while (i2 > i1 && j2 >= 0 && this.savedBuf.charAt(i2) == es.charAt(j2)) {
                                --i2;
                                --j2;
                                if (skip != 0) {
                                    break;
                                }
                            }
                            // When the right side runs out first, the left end is pushed out so
                            // the parts do not cross: 'abXc' against 'abc' gives i1 = 2 and j2 =
                            // 1, so i2 becomes 3, j2 becomes 2, and the parts are 'Xc' and 'c'.
                            if (j2 < i1) {
                                i2 += i1 - j2;
                                j2 = i1;
                            }
                            int j1 = i1;
                            if (i2 >= nLeft) {
                                i2 = nLeft - 1;
                            }
                            leftBefore = this.savedBuf.substring(0, i1);
                            leftAfter = this.savedBuf.substring(i2 + 1);
                            leftChanged = this.savedBuf.substring(i1, i2 + 1);
                            if (leftBefore.endsWith("")) {
                                String rest = this.savedBuf.substring(i1);
                                // When the changed text starts with entry 8 or entry 24, the split
                                // moves one character to the left.
                                if (rest.startsWith(decodedStrings[8]) || rest.startsWith(decodedStrings[24])) {
                                    --i1;
                                    leftBefore = this.savedBuf.substring(0, i1);
                                    leftAfter = this.savedBuf.substring(i2 + 1);
                                    leftChanged = this.savedBuf.substring(i1, i2 + 1);
                                }
                            }
                            // When the text after the change starts with entry 23 and the change
                            // ends with entry 14, the change is extended by two characters.
                            if (leftAfter.startsWith(decodedStrings[23]) && leftChanged.endsWith(decodedStrings[14])) {
                                int end = i2 + 2;
                                leftBefore = this.savedBuf.substring(0, i1);
                                leftAfter = this.savedBuf.substring(end + 1);
                                leftChanged = this.savedBuf.substring(i1, end + 1);
                            }
                            // The left changed part is wrapped in entries 7 and 9, and the right
                            // one, when j2 lies inside the right body, in entries 4 and 9.
                            this.savedBuf = leftBefore + decodedStrings[7] + leftChanged + decodedStrings[9] + leftAfter;
                            if (j2 < nRight) {
                                rightBefore = es.substring(0, j1);
                                rightAfter = es.substring(j2 + 1);
                                rightChanged = es.substring(j1, j2 + 1);
                                if (rightBefore.endsWith("")) {
                                    String rest = es.substring(j1);
                                    if (rest.startsWith(decodedStrings[8]) || rest.startsWith(decodedStrings[24])) {
                                        --j1;
                                        rightBefore = es.substring(0, j1);
                                        rightAfter = es.substring(j2 + 1);
                                        rightChanged = es.substring(j1, j2 + 1);
                                    }
                                }
                                if (rightAfter.startsWith(decodedStrings[23]) && rightChanged.endsWith(decodedStrings[14])) {
                                    int end = j2 + 2;
                                    rightBefore = es.substring(0, j1);
                                    rightAfter = es.substring(end + 1);
                                    rightChanged = es.substring(j1, end + 1);
                                }
                                es = rightBefore + decodedStrings[4] + rightChanged + decodedStrings[9] + rightAfter;
                            }
                        }
                        // With similarity on, the wrapped versions are rebuilt so that only
                        // characters outside a common subsequence of the two changed parts are
                        // wrapped; a part that differs in a few places then shows several short
                        // wrapped runs. When no match was found both parts are empty and nothing
                        // changes here.
                        if (this.sim) {
                            // the table is walked with the indexes of leftChanged and rightChanged, so it is built on them
                            int commonLen = this.commonSubsequenceLength(leftChanged, rightChanged);
                            if (commonLen > 0) {
                                int aLeft = leftChanged.length();
                                int aRight = rightChanged.length();
                                int lcs = commonLen;
                                boolean[] found1 = new boolean[aLeft];
                                boolean[] found2 = new boolean[aRight];
                                for (int i = 0; i < aLeft; ++i) {
                                    found1[i] = false;
                                    if (skip != 0) {
                                        break;
                                    }
                                }
                                for (int j = 0; j < aRight; ++j) {
                                    found2[j] = false;
                                    if (skip != 0) {
                                        break;
                                    }
                                }
                                // walk back through the LCS table marking the common characters
                                int i = aLeft;
                                while (i > 0) {
                                    int j = aRight;
                                    while (j > 0) {
                                        // A cell qualifies when its value is one more than its
                                        // left neighbour and not above the count still to place;
                                        // equal characters there are marked and the count drops,
                                        // unequal ones end the scan of this row, and either way
                                        // the walk moves to the next left position.
                                        if (this.lcsLen[i][j] <= lcs && this.lcsLen[i][j] == this.lcsLen[i][j - 1] + 1) {
                                            if (leftChanged.charAt(i - 1) != rightChanged.charAt(j - 1)) {
                                                break;
                                            }
                                            found1[i - 1] = true;
                                            found2[j - 1] = true;
                                            --lcs;
                                            if (skip == 0) {
                                                break;
                                            }
                                        }
                                        --j;
                                        if (skip != 0) {
                                            break;
                                        }
                                    }
                                    --i;
                                    if (skip != 0) {
                                        break;
                                    }
                                }
                                // Rebuilds the left body from leftBefore, then alternating runs of
                                // unmarked and marked characters, then leftAfter; each unmarked
                                // run is wrapped in entries 7 and 9. For 'XaY' with only 'a'
                                // marked the result is wrapped 'X', plain 'a', wrapped 'Y'.
                                this.savedBuf = leftBefore;
                                boolean s6 = false;
                                int s7 = 0;
                                int q = 0;
                                while (q < aLeft) {
                                    if (found1[q] != s6) {
                                        String s8 = leftChanged.substring(s7, q);
                                        String s9 = "";
                                        String s10 = "";
                                        if (!s6) {
                                            s9 = decodedStrings[7];
                                            s10 = decodedStrings[9];
                                        }
                                        this.savedBuf = this.savedBuf + s9 + s8 + s10;
                                        s6 = found1[q];
                                        s7 = q;
                                    }
                                    ++q;
                                    if (skip != 0) {
                                        break;
                                    }
                                }
                                String s8 = leftChanged.substring(s7, q);
                                String s9 = "";
                                String s10 = "";
                                if (!s6) {
                                    s9 = decodedStrings[7];
                                    s10 = decodedStrings[9];
                                }
                                this.savedBuf = this.savedBuf + s9 + s8 + s10;
                                this.savedBuf = this.savedBuf + leftAfter;
                                // Same rebuild for the right body, with entries 4 and 9.
                                String right = rightBefore;
                                boolean z1 = false;
                                int r7 = 0;
                                int r = 0;
                                while (r < aRight) {
                                    if (found2[r] != z1) {
                                        String s12 = rightChanged.substring(r7, r);
                                        String s13 = "";
                                        String s14 = "";
                                        if (!z1) {
                                            s13 = decodedStrings[4];
                                            s14 = decodedStrings[9];
                                        }
                                        right = right + s13 + s12 + s14;
                                        z1 = found2[r];
                                        r7 = r;
                                    }
                                    ++r;
                                    if (skip != 0) {
                                        break;
                                    }
                                }
                                String s12 = rightChanged.substring(r7, r);
                                String s13 = "";
                                String s14 = "";
                                if (!z1) {
                                    s13 = decodedStrings[4];
                                    s14 = decodedStrings[9];
                                }
                                right = right + s13 + s12 + s14;
                                es = right + rightAfter;
                            }
                        }
                        // The held left cell is rebuilt around the new body with the fixed class
                        // entry 11 in place of its earlier class, whether or not any marking took
                        // place.
                        if (this.showLineBreaks) {
                            if (this.bw != null) {
                                this.savedStr = decodedStrings[15] + this.origSrcStr + decodedStrings[16] + decodedStrings[12] + decodedStrings[11] + "" + this.savedBuf + decodedStrings[16] + this.lineSep;
                            }
                            if (this.bl == null) {
                                break similarity;
                            }
                            this.savedStr = decodedStrings[15] + this.origSrcStr + decodedStrings[16] + decodedStrings[12] + decodedStrings[11] + "" + this.savedBuf + decodedStrings[6] + this.lineSep;
                            if (skip == 0) {
                                break similarity;
                            }
                        }
                        if (this.bw != null) {
                            this.savedStr = decodedStrings[20] + this.savedBuf + decodedStrings[16] + this.lineSep;
                        }
                        if (this.bl != null) {
                            this.savedStr = decodedStrings[20] + this.savedBuf + decodedStrings[6] + this.lineSep;
                        }
                    }
                }
                // Class for the right cell, with the same emailChange swap as in the other
                // branches.
                String what3 = this.currentBgColor;
                if (!this.plainFormat) {
                    if (this.emailChange && this.currentBgColor.equals(decodedStrings[19])) {
                        what3 = decodedStrings[11];
                    }

                    if (this.emailChange && this.currentBgColor.equals(decodedStrings[21])) {
                        what3 = decodedStrings[17];
                    }
                }

                // An empty right body is replaced by entry 5, as for the left half.
                if (es.length() == 0) {
                    es = decodedStrings[5];
                }

                // Writes the pair: bw gets the held left cell followed by the right cell, joined
                // by entry 25 when showLineBreaks is set; bl gets only the held left cell; bc gets
                // only the right cell as a row of its own.
                rightRow:
                {
                    if (this.showLineBreaks) {
                        if (this.bw != null) {
                            this.bw.write(this.savedStr + decodedStrings[25] + ss + decodedStrings[16] + decodedStrings[12] + what3 + "" + es + decodedStrings[6] + this.lineSep);
                        }
                        if (this.bl != null) {
                            this.bl.write(this.savedStr);
                        }
                        if (this.bc == null) {
                            break rightRow;
                        }
                        this.bc.write(decodedStrings[15] + ss + decodedStrings[16] + decodedStrings[12] + what3 + "" + es + decodedStrings[6] + this.lineSep);
                        if (skip == 0) {
                            break rightRow;
                        }
                    }
                    if (this.bw != null) {
                        this.bw.write(this.savedStr + decodedStrings[12] + what3 + "" + es + decodedStrings[6] + this.lineSep);
                    }
                    if (this.bl != null) {
                        this.bl.write(this.savedStr);
                    }
                    if (this.bc != null) {
                        this.bc.write(decodedStrings[22] + what3 + "" + es + decodedStrings[6] + this.lineSep);
                    }
                }
                if (skip == 0) {
                    return;
                }
            }

            // Rows outside the one-column and pending modes, such as the summary row, are written
            // as prefix plus body.
            this.bw.write(ss + es + this.lineSep);
        } catch (Exception var21_19) {
        }
    }

    // Records the character ranges of changed line pairs that are similar enough to be shown as in-line changes.
    private void findMatches() {
        // Read once; the loops below test it to decide whether to leave after one pass.
        int skip = DalsalioDiff.skipFlag;
        int sz = this.chg1.size() / 4;
        // lineSimPct 50 gives 0.5.
        float pct = this.lineSimPct / 100.0F;
        for (int i = 0; i < sz; ++i) {
            int start1 = (Integer) this.chg1.elementAt(i * 4 + 1);
            int end1 = (Integer) this.chg1.elementAt(i * 4 + 2);
            int start2 = (Integer) this.chg2.elementAt(i * 4 + 1);
            int end2 = (Integer) this.chg2.elementAt(i * 4 + 2);
            // Only changes with lines on both sides are compared, and only their first min(len1,
            // len2) line pairs, so extra lines on the longer side are never recorded.
            if (start1 != end1 && (start2 != end2 || skip != 0)) {
                int len1 = end1 - start1;
                int len2 = end2 - start2;
                int len = len1;
                if (len1 > len2) {
                    len = len2;
                }
                // Line buffers of 131072 characters; each copied column line must fit in them.
                char[] sb1 = new char[131072];
                char[] sb2 = new char[131072];
                // Starting one before the recorded offset lets each line begin at p + 1. For k = 0
                // that is the recorded block start, which points at the marker, so comparison
                // starts at index 1; later lines begin at their line start and skip the leading
                // field and marker with addSpace + 1.
                int p1 = ((Integer) this.chg1.elementAt(i * 4)).intValue() - 1;
                int p2 = ((Integer) this.chg2.elementAt(i * 4)).intValue() - 1;
                for (int k = 0; k < len; ++k) {
                    int lineStart1 = p1 + 1;
                    p1 = lineStart1;
                    while (p1 < this.srcBuf.length() && this.srcBuf.charAt(p1) != '\n') {
                        ++p1;
                        if (skip != 0) break;
                    }
                    this.srcBuf.getChars(lineStart1, p1, sb1, 0);
                    String s1 = new String(sb1, 0, p1 - lineStart1);
                    int lineStart2 = p2 + 1;
                    p2 = lineStart2;
                    while (p2 < this.dstBuf.length() && this.dstBuf.charAt(p2) != '\n') {
                        ++p2;
                        if (skip != 0) break;
                    }
                    this.dstBuf.getChars(lineStart2, p2, sb2, 0);
                    String s2 = new String(sb2, 0, p2 - lineStart2);
                    int n1 = s1.length();
                    int n2 = s2.length();
                    int start = 1;
                    if (k != 0) {
                        start = this.addSpace + 1;
                    }
                    // Common prefix from start and common suffix from both ends, as in
                    // writeDiffRow, including the same fix when the right line runs out first.
                    while (start < n1 && start < n2) {
                        if (s1.charAt(start) != s2.charAt(start)) {
                            if (skip == 0) break;
                        }
                        ++start;
                        if (skip != 0) break;
                    }
                    int end = n1 - 1;
                    int endRight = n2 - 1;
                    while (end > start && end >= 0 && endRight >= 0) {
                        if (s1.charAt(end) != s2.charAt(endRight)) {
                            if (skip == 0) break;
                        }
                        --end;
                        --endRight;
                        if (skip != 0) break;
                    }
                    if (endRight < start) {
                        end += start - endRight;
                        endRight = start;
                    }
                    // Widths are the compared part of each line: n - (addSpace + 1), or n - 1 for
                    // the first line of the block, matching where start began.
                    int width1 = n1 - (this.addSpace + 1);
                    int width2 = n2 - (this.addSpace + 1);
                    if (k == 0) {
                        width1 = n1 - 1;
                        width2 = n2 - 1;
                    }
                    linePair:
                    {
                        // A pair is skipped when the differing spans collapse to one point and
                        // both lines are shorter than 3 characters.
                        if (start != end || start != endRight || width1 >= 3 || width2 >= 3 || skip != 0) {
                            // dist1 and dist2 are the changed spans, never negative; the wider
                            // side gets one more, equal widths add one to the right span and its
                            // end, and a right line longer by d has at least d changed characters.
                            int dist1 = end - start;
                            distance1:
                            {
                                if (dist1 < 0) {
                                    dist1 = 0;
                                    if (skip == 0) break distance1;
                                }
                                if (width1 > width2) {
                                    ++dist1;
                                }
                            }
                            int dist2 = endRight - start;
                            distance2:
                            {
                                if (dist2 < 0) {
                                    dist2 = 0;
                                    if (skip == 0) break distance2;
                                }
                                if (width2 > width1) {
                                    ++dist2;
                                }
                            }
                            if (width2 > width1 && dist2 < width2 - width1) {
                                dist2 = width2 - width1;
                            }
                            if (width2 == width1) {
                                ++dist2;
                                ++endRight;
                            }
                            // Recorded when each span is below pct of its width. Example:
                            // '<abcXdef' against '>abcYdef' give start, end and endRight 4, widths
                            // 7, dist1 0 and dist2 1 after the equal-width step, and 0 / 7 and 1 /
                            // 7 are below 0.5. A width of 0 makes the float quotient infinite or
                            // NaN, so the test fails.
                            if ((float) dist1 / width1 < pct && (float) dist2 / width2 < pct) {
                                try {
                                    int x1 = lineStart1 + start;
                                    int x2 = lineStart1 + end;
                                    int x3 = lineStart2 + start;
                                    int x4 = lineStart2 + endRight;
                                    this.matchPos.addElement(new Integer(x1));
                                    this.matchPos.addElement(new Integer(x2));
                                    this.matchPos.addElement(new Integer(x3));
                                    this.matchPos.addElement(new Integer(x4));
                                } catch (Exception var31) {
                                }
                                if (skip == 0) break linePair;
                            }
                            // Otherwise, with similarity on, a pair can still qualify when the
                            // characters left outside a common subsequence of the two lines,
                            // compared from the same start index, are below pct of each width.
                            if (this.sim) {
                                int commonCount = 0;
                                if (end >= start && endRight >= start) {
                                    int from = 1;
                                    if (k != 0) {
                                        from = this.addSpace + 1;
                                    }
                                    commonCount = this.commonSubsequenceLength(s1.substring(from), s2.substring(from));
                                }
                                if ((float) (width1 - commonCount) / width1 < pct && (float) (width2 - commonCount) / width2 < pct) {
                                    try {
                                        int x1 = lineStart1 + start;
                                        int x2 = lineStart1 + end;
                                        int x3 = lineStart2 + start;
                                        int x4 = lineStart2 + endRight;
                                        this.matchPos.addElement(x1);
                                        this.matchPos.addElement(x2);
                                        this.matchPos.addElement(x3);
                                        this.matchPos.addElement(x4);
                                    } catch (Exception var32) {
                                    }
                                }
                            }
                        }
                    }
                    if (skip != 0) break;
                }
            }

            if (skip != 0) break;
        }

    }

    /**
     * Returns the longest common subsequence length of a and b using the usual table: cell [i][j]
     * is one more than [i - 1][j - 1] when a[i - 1] equals b[j - 1], else the larger of the cells
     * above and to the left, preferring the one above on ties. The table stays in lcsLen and needs
     * (a.length() + 1) * (b.length() + 1) ints. Example: 'abc' and 'axc' give 2.
     */
    int commonSubsequenceLength(String a, String b) {
        int skip = DalsalioDiff.skipFlag;
        int alen = a.length();
        int blen = b.length();
        this.lcsLen = new int[alen + 1][blen + 1];
        for (int i = 1; i <= alen; ++i) {
            this.lcsLen[i][0] = 0;
            if (skip != 0) {
                break;
            }
        }
        for (int j = 0; j <= blen; ++j) {
            this.lcsLen[0][j] = 0;
            if (skip != 0) {
                break;
            }
        }
        for (int i = 1; i <= alen; ++i) {
            for (int j = 1; j <= blen; ++j) {
                cell:
                {
                    if (a.charAt(i - 1) == b.charAt(j - 1)) {
                        this.lcsLen[i][j] = this.lcsLen[i - 1][j - 1] + 1;
                        if (skip == 0) break cell;
                    }
                    if (this.lcsLen[i - 1][j] >= this.lcsLen[i][j - 1]) {
                        this.lcsLen[i][j] = this.lcsLen[i - 1][j];
                        if (skip != 0) {
                            this.lcsLen[i][j] = this.lcsLen[i][j - 1];
                        }
                    } else {
                        this.lcsLen[i][j] = this.lcsLen[i][j - 1];
                    }
                }
                if (skip != 0) break;
            }
            if (skip != 0) break;
        }
        return this.lcsLen[alen][blen];
    }

    /**
     * Formats the red, green and blue components as six uppercase hex digits without a prefix, two
     * per component with the high digit first; alpha is ignored. Digits below 10 are offset from
     * '0' (48) and the others from 'A' (65), so Color(255, 128, 0) gives 'FF8000'.
     */
    private String toHex(Color c) {
        int skip = DalsalioDiff.skipFlag;
        int r = c.getRed();
        int g = c.getGreen();
        int b = c.getBlue();

        char[] buf = new char[10];
        int hex;
        int low;

        hex = r / 16;
        low = r % 16;
        if (hex < 10) {
            buf[0] = (char) (hex + 48);
            if (skip != 0) {
                buf[0] = (char) ((char) (hex - 10) + 65);
            }
        } else {
            buf[0] = (char) ((char) (hex - 10) + 65);
        }

        if (low < 10) {
            buf[1] = (char) (low + 48);
            if (skip != 0) {
                buf[1] = (char) ((char) (low - 10) + 65);
            }
        } else {
            buf[1] = (char) ((char) (low - 10) + 65);
        }

        hex = g / 16;
        low = g % 16;
        if (hex < 10) {
            buf[2] = (char) (hex + 48);
            if (skip != 0) {
                buf[2] = (char) ((char) (hex - 10) + 65);
            }
        } else {
            buf[2] = (char) ((char) (hex - 10) + 65);
        }

        if (low < 10) {
            buf[3] = (char) (low + 48);
            if (skip != 0) {
                buf[3] = (char) ((char) (low - 10) + 65);
            }
        } else {
            buf[3] = (char) ((char) (low - 10) + 65);
        }

        hex = b / 16;
        low = b % 16;
        if (hex < 10) {
            buf[4] = (char) (hex + 48);
            if (skip != 0) {
                buf[4] = (char) ((char) (hex - 10) + 65);
            }
        } else {
            buf[4] = (char) ((char) (hex - 10) + 65);
        }

        if (low < 10) {
            buf[5] = (char) (low + 48);
            if (skip != 0) {
                buf[5] = (char) ((char) (low - 10) + 65);
            }
        } else {
            buf[5] = (char) ((char) (low - 10) + 65);
        }

        // Only the first six of the ten buffer slots are used.
        return new String(buf, 0, 6);
    }

    /**
     * Returns s with each non-overlapping occurrence of sub replaced by repl, searching left to
     * right and resuming just after each match, so replaceAll("aaa", "aa", "b") gives "ba"; s
     * itself is not changed.
     */
    static String replaceAll(String s, String sub, String repl) {
        int skip = DalsalioDiff.skipFlag;
        int p11 = 0;
        StringBuffer sb = new StringBuffer();
        int len;

        while ((len = s.indexOf(sub, p11)) >= 0) {
            sb.append(s.substring(p11, len));
            sb.append(repl);
            p11 = len + sub.length();
            if (skip != 0) {
                break;
            }
        }

        sb.append(s.substring(p11));
        return sb.toString();
    }
}
