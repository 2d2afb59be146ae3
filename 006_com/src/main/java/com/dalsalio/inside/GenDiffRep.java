/*
 * Renders a line-marked comparison listing, held in a StringBuffer, as a styled report written
 * line by line to a file or to writers supplied by the caller. The setters only store options and
 * must all run before Save, with setStyle first, because setOptions and setInline read the compact
 * flag it sets. Save calls buildLineMaps, which splits the listing into a first and a second
 * buffer with equal line counts and records each change as four Integers in firstRanges and
 * secondRanges. It then calls markWordDiffs to record inline ranges in alignedPairs, and writes
 * the head, a style sheet, the title rows and either a unified or a side-by-side pass. Each row
 * goes through writeRow, which reads shared fields the caller sets just before it (rowType,
 * markedLine, unifiedPass, leftRow, rightRow); in the side-by-side pass writeRow holds the left
 * row in pendingLine until the right row arrives.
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

/**
 * Each call of Save reads the options stored earlier by the setters and leaves its results
 * (buffers, ranges, counters) in fields, so getChangesCount reports on the last Save.
 */
public class GenDiffRep
{
 /**
  * Staging arrays of 262144 characters for the first and second buffers; each full array is copied
  * into firstBuffer or secondBuffer, so an offset in those buffers equals chunk * 262144 +
  * position.
  */
 private char[] charBufA;
 private char[] charBufB;
 /**
  * Next free index in charBufA and charBufB; reset to 0 after every flush of a full chunk.
  */
 private int bufAPos;
 private int bufBPos;
 /**
  * Number of full chunks already copied into firstBuffer and secondBuffer; when a flush happens at
  * count 0, the buffer is created from the chunk instead of appended to.
  */
 private int bufAChunk;
 private int bufBChunk;

 /**
  * Four Integers per change, written by buildLineMaps: the offset in firstBuffer where the change
  * starts, its first line number, the line number after it, and the offset of its last character.
  * secondRanges holds the same values for secondBuffer, so size / 4 is the change count.
  */
 private Vector firstRanges = new Vector(10, 100);
 private int prevFirst = -1;
 /**
  * Running count of lines placed in firstBuffer (secondLine does the same for secondBuffer);
  * buildLineMaps derives the line numbers stored in the ranges from it.
  */
 private int firstLine = 0;
 private Vector secondRanges = new Vector(10, 100);
 private int prevSecond = -1;
 private int secondLine = 0;
 /**
  * Length and start offset of the longest input line found by buildLineMaps, used to size the
  * padding line that ends both buffers; lineStart is the offset where the current input line
  * began.
  */
 private int maxLineLen;
 private int maxLineStart;
 private int lineStart;
 /**
  * Four Integers per inline-marked line pair, filled by markWordDiffs: the start and end offsets
  * in firstBuffer, then the start and end offsets in secondBuffer. writeRow reads only the first
  * value of each group.
  */
 private Vector alignedPairs = new Vector(10, 100);

 /**
  * Buffered streams opened by Save; each non-null one is flushed and closed in Save's finally
  * block.
  */
 private BufferedWriter mainOut = null;
 private BufferedWriter altOut = null;
 private BufferedWriter sideOut = null;
 /**
  * Set by setStyle; compact also changes how setOptions, setInline, the row preparation in Save
  * and writeRow behave.
  */
 private boolean sideBySide;
 private boolean compact;
 private Color titleBackground;
 private Color titleForeground;
 private Color rowBackground;
 private Color rowForeground;
 private Color dimForeground;
 private Color lineColor;
 private Color changeColor;
 private Color deleteColor;
 private Color addColor;
 private Color headerColor;
 private Color footerColor;
 private Font baseFont;
 private Font monoFont;
 private Font italicFont;
 private Font titleFont;
 private Font footerFont;
 private String styleFile = null;
 private String lineSep;
 private String encoding;
 private boolean smallText;
 private boolean showContext = true;
 private boolean lineBreaks = true;
 private boolean escapeAngle = true;
 private boolean inlineEnabled = true;
 private int similarityPercent = 50;
 private boolean markAdds = false;
 private boolean fuzzyMatch = true;
 private boolean showMoves = false;
 private boolean showNavbar = true;
 private boolean showFooter = false;
 /**
  * Writers given by setWriters; when both mainWriter and altWriter are null, Save opens the file
  * named by its second argument instead.
  */
 private Writer mainWriter = null;
 private Writer altWriter = null;
 private Writer sideWriter = null;
 private int tabWidth = 8;
 private String leftHeader = null;
 private String rightHeader = null;
 private boolean showDetails = false;
 private boolean writeMarker = false;
 /**
  * Select the branch that writeRow takes: unifiedPass writes each row at once, leftRow only stores
  * the row, and rightRow writes the stored left row together with the current one.
  */
 private boolean unifiedPass = false;
 private boolean leftRow = false;
 private boolean rightRow = false;
 /**
  * Left half of the current side-by-side pair: the finished line, its text, its prefix and its row
  * type, kept until the right row of the same pair is written; Save clears them before each pair.
  */
 private String pendingLine = "";
 private String pendingText = "";
 private String pendingPrefix = "";
 private String pendingType = "";
 private boolean inChange = false;
 /**
  * When true, writeRow switches a removed or added row type to its alternate type (outside compact
  * mode only).
  */
 private boolean markedLine = false;
 /**
  * Index of the current change block, counted from 1; writeChangeMarker compares it with the total
  * from firstRanges to choose between first, middle, last and only-change navigation.
  */
 private int changeCount = 0;
 /**
  * Row type key written into each row; Save assigns it from the marker character just before every
  * writeRow call.
  */
 private String rowType = strings[39];
 /**
  * Column of the marker character in a line. buildLineMaps sets it to leadingSpaces,
  * writeStyleSheet recomputes it for the chosen pass, and the compact first pass sets it to 0.
  */
 private int markerCol = 0;
 /**
  * rowHeight is the base font size times 19 / 30; writeStyleSheet derives tableHeight from it and
  * from markerCol.
  */
 private int baseRowHeight = 0;
 private int rowHeight = 0;
 private int tableHeight = 0;
 /**
  * Width of one line-number column in the input listing, detected by buildLineMaps; 0 when
  * showContext is false.
  */
 private int leadingSpaces = 0;
 // Scan positions and line starts within the first and second buffers
 private int firstPos = 1;
 private int firstLineStart = 0;
 /**
  * Start offset of the left line written most recently, kept so writeRow can test which
  * alignedPairs fall inside that line.
  */
 private int prevFirstLineStart = 0;
 private int secondPos = 1;
 private int secondLineStart = 0;
 private int prevSecondLineStart = 0;
 // Current line text of the side-by-side pass
 private String firstLineText = "";
 private String secondLineText = "";

 /**
  * Counts passed in by setMetrics and setFolderMetrics; Save formats them into the summary row.
  */
 private long metricOne = 0;
 private long metricTwo = 0;
 private long metricThree = 0;
 private int folderFileCount = 0;
 private int folderDirCount = 0;
 private int folderSameCount = 0;
 private int folderDiffCount = 0;
 /**
  * inputBuffer is the listing passed to Save; buildLineMaps builds firstBuffer and secondBuffer
  * from it, one buffer per side.
  */
 private StringBuffer inputBuffer;
 private StringBuffer firstBuffer;
 private StringBuffer secondBuffer;
 /**
  * Table left by the most recent lcsLength call; writeRow traces back through it, so that call
  * must come right before the traceback and use the same two strings.
  */
 int[][] lcsTable = null;
 /**
  * Maps a row key (the text after column 35 of an input line) to the row type seen for it in the
  * compact first pass; a key met a second time gets the alternate type.
  */
 private HashMap rowTypes = new HashMap();
 private static final String[] strings;

 // Decodes the XOR-obfuscated string table
 static {
   String[] encoded = {
     "", "", "", "", "", "", "", "", "", "",
     "", "", "", "", "", "", "", "", "", "",
     "", "", "", "", "", "", "", "", "", "",
     "", "", "", "", "", "", "", "", "", "",
     "", "", "", "", "", "", "", "", "", "",
     "", "", "", "", "", "", "", "", "", "",
     "", "", "", "", "", "", "", "", "", "",
     "", "", "", "", "", "", "", "", "", "",
     "", "", "", "", "", "", "", "", "", "",
     "", "", "", "", "", "", "", "", "", "",
     "", "", "", "", "", "", "", "", "", "",
     "", "", "", "", "", "", "", "", "", "",
     "", "", "", "", "", "", "", "", ""
   };
   String[] decoded = new String[encoded.length];
   for (int idx = 0; idx < encoded.length; idx++) {
     char[] chars = encoded[idx].toCharArray();
     for (int pos = 0; pos < chars.length; pos++) {
       int key;
       // The key cycles through five values by character position, so positions 0, 5, 10 and so on
       // share one key.
       switch (pos % 5) {
         case 0:
           key = 96;
           break;
         case 1:
           key = 56;
           break;
         case 2:
           key = 95;
           break;
         case 3:
           key = 86;
           break;
         default:
           key = 42;
           break;
       }
       chars[pos] = (char) (chars[pos] ^ key);
     }
     decoded[idx] = new String(chars).intern();
   }
   strings = decoded;
 }

 /**
  * Only stores the arguments. Save reads baseFont without a null check and writeStyleSheet reads
  * every font and color, so this must be called before Save. The parameter order (dimForeground
  * before lineColor, then rowBackground) differs from the field order.
  */
 public void setStyle(boolean sideBySide,
                      boolean compact,
                      boolean smallText,
                      Color titleBackground,
                      Color titleForeground,
                      Color dimForeground,
                      Color lineColor,
                      Color rowBackground,
                      Color rowForeground,
                      Color changeColor,
                      Color deleteColor,
                      Color addColor,
                      Color headerColor,
                      Color footerColor,
                      Font baseFont,
                      Font italicFont,
                      Font monoFont,
                      Font titleFont,
                      Font footerFont) {
    this.sideBySide = sideBySide;
    this.compact = compact;
    this.smallText = smallText;
    this.titleBackground = titleBackground;
    this.titleForeground = titleForeground;
    this.rowBackground = rowBackground;
    this.rowForeground = rowForeground;
    this.dimForeground = dimForeground;
    this.lineColor = lineColor;
    this.changeColor = changeColor;
    this.deleteColor = deleteColor;
    this.addColor = addColor;
    this.headerColor = headerColor;
    this.footerColor = footerColor;
    this.baseFont = baseFont;
    this.italicFont = italicFont;
    this.monoFont = monoFont;
    this.titleFont = titleFont;
    this.footerFont = footerFont;
  }

  /**
   * A non-null name makes Save copy that file into the head in place of the built-in style sheet,
   * unless reading the file fails.
   */
  public void setStyleFile(String styleFileName) {
    this.styleFile = styleFileName;
  }

  /**
   * lineSep ends every written line. With a null encoding, Save opens the file with the platform
   * default and takes the name written into the head from a system property.
   */
  public void setFormat(String encoding, String lineSep) {
    this.encoding = encoding;
    this.lineSep = lineSep;
  }

  /**
   * Read only outside compact mode, as arguments 1 to 3 of the summary pattern, after the change
   * count.
   */
  public void setMetrics(long metricOne, long metricTwo, long metricThree ) {
    this.metricOne = metricOne;
    this.metricTwo = metricTwo;
    this.metricThree = metricThree;
  }

  /**
   * Read in compact mode as the four arguments of the summary pattern.
   */
  public void setFolderMetrics(int fileCount, int dirCount, int sameCount, int diffCount) {
    this.folderFileCount = fileCount;
    this.folderDirCount = dirCount;
    this.folderSameCount = sameCount;
    this.folderDiffCount = diffCount;
  }

  /**
   * Reads compact, so setStyle must be called first. In compact mode showContext is forced to
   * false, which makes buildLineMaps treat the listing as having no line-number columns.
   */
  public void setOptions(boolean showContext, boolean lineBreaks, boolean escapeAngle, int tabWidth) {
    if(compact) {
      this.showContext = false;
      if((DalsalioDiff.debugMode != 0)) {
        this.showContext = showContext;
      }
    } else {
      this.showContext = showContext;
    }
    this.lineBreaks = lineBreaks;
    this.escapeAngle = escapeAngle;
    this.tabWidth = tabWidth;
  }

  /**
   * When false, neither the top and bottom navigation blocks nor the per-change markers are
   * written.
   */
  public void setShowNavbar(boolean showNavbar) {
    this.showNavbar = showNavbar;
  }

  /**
   * With a footer, Save skips the date block at the top, writes a different date line there
   * instead, and adds two closing lines at the end.
   */
  public void setFooter(boolean showFooter) {
    this.showFooter = showFooter;
  }

  /**
   * Only used in compact mode, where it moves the row-preparation test from column 2 to column 4
   * and skips the column cut.
   */
  public void setShowDetails(boolean showDetails) {
    this.showDetails = showDetails;
  }

  /**
   * Also reads compact: in compact mode inline marking is switched off, the threshold drops to 1
   * percent, and the arguments are ignored.
   */
  public void setInline(boolean inlineEnabled, int similarityPercent, boolean markAdds, boolean fuzzyMatch, boolean showMoves) {
    if(compact) {
      this.inlineEnabled = false;
      this.similarityPercent = 1;
      this.markAdds = false;
      this.fuzzyMatch = false;
      this.showMoves = false;
      if(!(DalsalioDiff.debugMode != 0)){
        return;
      }
    }
    this.inlineEnabled = inlineEnabled;
    this.similarityPercent = similarityPercent;
    this.markAdds = markAdds;
    this.fuzzyMatch = fuzzyMatch;
    this.showMoves = showMoves;
  }

  /**
   * If only altWriter is given, Save leaves mainOut null, so writeLine drops every line and rows
   * reach only altOut and sideOut.
   */
  public void setWriters(Writer mainWriter, Writer altWriter, Writer sideWriter) {
    this.mainWriter = mainWriter;
    this.altWriter = altWriter;
    this.sideWriter = sideWriter;
  }

  /**
   * A null header makes Save build that title from a fixed prefix and the display name passed to
   * Save.
   */
  public void setHeaders(String leftHeader, String rightHeader) {
    this.leftHeader = leftHeader;
    this.rightHeader = rightHeader;
  }

  /**
   * Change count copied by Save for the summary row.
   */
  private int changeTotal = 0;
  /**
   * Reflects the last buildLineMaps run, so it returns 0 before the first Save.
   */
  public int getChangesCount() {
    return firstRanges.size() / 4;
  }


 /**
  * Order matters here: the buffers and ranges must exist before inline marking, and markerCol and
  * rowHeight must be set before the style sheet and the rows are written. The display names are
  * used only when no header text was set.
  */
 public void Save(StringBuffer bufferTemp, String s, String leftDisplayName, String rightDisplayName, boolean unused) {
    boolean debugFlag = (DalsalioDiff.debugMode != 0);
    BufferedWriter bufferedWriter = null;
    inputBuffer = bufferTemp;
    firstBuffer = new StringBuffer();
    secondBuffer = new StringBuffer();
    // Builds firstBuffer, secondBuffer and the change ranges; every later step reads them.
    buildLineMaps();
    // alignedPairs is cleared here because markWordDiffs only appends to it, and pairs left from
    // an earlier Save would mark the wrong offsets.
    if (alignedPairs.size() > 0) {
      alignedPairs.removeAllElements();
    }
    if (inlineEnabled) {
      markWordDiffs();
    }
    // Integer arithmetic: a 12-point base font gives 12 * 19 / 30 = 228 / 30 = 7.
    rowHeight = baseFont.getSize() * 19 / 30;
    try {
      String ianaName;
      String usedEncoding = encoding;
      // With no encoding set, the name for the head is looked up in the system properties, while
      // the stream itself uses the platform default.
      if (encoding == null) {
        Properties p = new Properties(System.getProperties());
        usedEncoding = p.getProperty(strings[21]);
      }
      // Write to the given writer if there is one, otherwise create the file
      if (mainWriter == null && altWriter == null) {
        // Creates the named file; without an encoding, the OutputStreamWriter uses the platform
        // default charset.
        FileOutputStream baseStream = new FileOutputStream(s);
        if(encoding == null){
          bufferedWriter = new BufferedWriter(new OutputStreamWriter(baseStream));
        }else{
          bufferedWriter = new BufferedWriter(new OutputStreamWriter(baseStream, encoding));
        }
      } else if (mainWriter != null) {
        bufferedWriter = new BufferedWriter(mainWriter);
      }
      // EncodingNameMapper.toIana turns the Java encoding name into the name written into the head
      // line below.
      ianaName = EncodingNameMapper.toIana(usedEncoding);
      mainOut = bufferedWriter;
      writeLine(strings[29]);
      writeLine(strings[37]);
      writeLine(strings[2]);
      writeLine(strings[46]);
      writeLine(strings[50] + ianaName + strings[8]);
      if(!compact){
        writeLine(strings[12]);
        if(debugFlag){
          writeLine(strings[31]);
        }
      }else{
        writeLine(strings[31]);
      }
      // 0 means the style file was copied completely; applyStyleFile returns 1 when the file is
      // missing or cannot be read.
      int styleStatus = 0;
      if (styleFile != null) {
        styleStatus = applyStyleFile();
      }
      // Fall back to the built-in style sheet when no style file is set or it fails
      if(styleFile == null || styleStatus != 0){
        writeStyleSheet();
      }
      writeLine(strings[38]);
      writeLine(strings[26]);
      if(!showFooter) {
        if(!compact){
          writeLine(strings[28]);
          if(debugFlag){
            writeLine(strings[23]);
          }
        }else{
          writeLine(strings[23]);
        }
      }
      Date date = new Date();
      // FULL style for both date and time, formatted in the default locale.
      DateFormat d = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL);
      if(!showFooter) {
        writeLine(strings[14] + d.format(date) + strings[51]);
        writeLine(strings[40]);
        writeLine(strings[27]);
      }
      if(showFooter || debugFlag) {
        writeLine(strings[54] + d.format(date) + strings[51]);
      }
      writeLine(strings[9]);
      writeLine(strings[34]);
      writeLine(strings[30]);
      // s is reused as the summary text. Outside compact mode the pattern from ReBu receives the
      // change count and the three metrics as arguments 0 to 3; in compact mode another pattern
      // receives the four folder counts.
      s = " ";
      if(!compact){
        s = ReBu.grbGet(strings[35]);
        changeTotal = firstRanges.size() / 4;
        s = MessageFormat.format(s, new Integer(changeTotal), new Long(metricOne), new Long(metricTwo), new Long(metricThree));
        if(debugFlag){
          s = MessageFormat.format(ReBu.grbGet(strings[20]), 
            new Integer(folderFileCount), new Integer(folderDirCount), new Integer(folderSameCount), new Integer(folderDiffCount));
        }
      }else{
        s = MessageFormat.format(ReBu.grbGet(strings[20]), 
          new Integer(folderFileCount), new Integer(folderDirCount), new Integer(folderSameCount), new Integer(folderDiffCount));
      }
      writeRow(s);
      writeLine(strings[48]);
      writeLine(strings[34]);
      hexColor(titleBackground);
      writeLine(strings[24]);
      hexColor(titleForeground);
      // Outside compact mode the left title is a fixed prefix plus leftDisplayName when no header
      // was set, and the header itself otherwise; compact mode uses a different prefix.
      if(!compact){
        if (leftHeader == null) {
          writeHeaderLine(strings[7] + leftDisplayName);
        }
        if (leftHeader != null || debugFlag) {
          writeHeaderLine(leftHeader);
        }
      }
      if(compact || debugFlag){
        if (leftHeader == null) {
          writeHeaderLine(strings[25] + leftDisplayName);
          if(debugFlag){
            writeHeaderLine(leftHeader);
          }
        } else {
          writeHeaderLine(leftHeader);
        }
      }
      writeLine(strings[13]);
      hexColor(titleBackground);
      writeLine(strings[43]);
      hexColor(titleForeground);
      if(!compact){
        if (rightHeader == null) {
          writeHeaderLine(strings[18] + rightDisplayName);
        }
        if (rightHeader != null || debugFlag) {
          writeHeaderLine(rightHeader);
        }
      }
      if(compact || debugFlag){
        if (rightHeader == null) {
          writeHeaderLine(strings[44] + rightDisplayName);
          if(debugFlag){
            writeHeaderLine(rightHeader);
          }
        } else {
          writeHeaderLine(rightHeader);
        }
      }
      writeLine(strings[13]);
      writeLine(strings[5]);
      writeLine(strings[4]);
      // The alt and side writers get only the opening and closing lines and the rows of the
      // side-by-side pass, never the head or the navigation.
      if (altWriter != null) {
        altOut = new BufferedWriter(altWriter);
      }
      if (sideWriter != null) {
        sideOut = new BufferedWriter(sideWriter);
      }
      // Same opening line for the main, alt and side writers
      String openLine = strings[32];
      writeLine(openLine);
      if (altOut != null) {
        altOut.write(openLine + lineSep);
      }
      if (sideOut != null) {
        sideOut.write(openLine + lineSep);
      }
      if(compact) {
        // First pass: remember the row type of every compact line by its key
        char[] rowChars = new char[262144];
        // pos starts at 1, so index 0 is never taken as a line end; the first line begins at
        // lineBegin 0.
        int pos = 1;
        int lineBegin = 0;
        // markerCol 0 makes the marker the first character of each prepared line in the compact
        // passes.
        unifiedPass = true;
        markerCol = 0;
        while (pos < inputBuffer.length()) {
          if (inputBuffer.charAt(pos) == '\n') {
            int lineLen = pos - lineBegin;
            inputBuffer.getChars(lineBegin, pos, rowChars, 0);
            String currR = new String(rowChars, 0, lineLen);
            String rowKey = "";
            // The key for rowTypes is everything after column 35; lines of 35 characters or fewer
            // share the empty key.
            if (currR.length() > 34) {
              rowKey = currR.substring(35);
            }
            // Compact row preparation, repeated in every pass. Columns 0, 3 to 8 and 34 onward are
            // kept, so a 40-character line becomes 1 + 6 + 6 = 13 characters. Then either column 2
            // is replaced by one table entry, when the rest of the line starts with another entry,
            // or columns 2 to 6 are replaced by a third entry. With showDetails the test is made
            // at column 4 and the column cut is skipped.
            prepare: {
              if(compact && showDetails) {
                if(currR.length() <= 5 || !currR.substring(4).startsWith(strings[47])){
                  break prepare;
                }
                currR = currR.substring(0, 4) + strings[53] + currR.substring(5);
                if(!debugFlag){
                  break prepare;
                }
              }
              if(compact) {
                if(currR.length() > 34){
                  currR = currR.substring(0, 1) + currR.substring(3, 9) + currR.substring(34);
                }
                if(currR.length() > 5) {
                  if(currR.substring(2).startsWith(strings[47])) {
                    currR = currR.substring(0, 2) + strings[53] + currR.substring(3);
                    if(!debugFlag){
                      break prepare;
                    }
                  }
                  currR = currR.substring(0, 2) + strings[52] + currR.substring(7);
                }
              }
            }
            char cch;
            if (currR.charAt(0) == '|') {
              cch = currR.charAt(0);
              if(debugFlag){
                cch = currR.charAt(markerCol);
              }
            } else {
              cch = currR.charAt(markerCol);
            }
            // This pass writes nothing; it only fills rowTypes for the unified pass that follows.
            if (cch == ' ') {
              rowType = strings[39];
            } else if (cch == '.') {
              rowType = strings[49];
            } else if (cch == '(') {
              rowType = strings[39];
            } else if (cch == ')') {
              rowType = strings[39];
            } else if (cch == '<') {
              rowType = strings[16];
              if(rowTypes.get(rowKey) == null){
                rowTypes.put(rowKey, strings[16]);
                if(debugFlag){
                  rowTypes.put(rowKey, strings[42]);
                }
              }else{
                rowTypes.put(rowKey, strings[42]);
              }
            } else if (cch == '>') {
              rowType = strings[6];
              if(rowTypes.get(rowKey) == null){
                rowTypes.put(rowKey, strings[6]);
                if(debugFlag){
                  rowTypes.put(rowKey, strings[19]);
                }
              }else{
                rowTypes.put(rowKey, strings[19]);
              }
            }
            // The next line begins just after this newline.
            lineBegin = pos + 1;
          }
          pos++;
          if(debugFlag) {
            break;
          }
        }
      }
      // Unified pass: each input line is prepared as above and written as one row, with a change
      // marker before each block of '<' or '>' lines.
      if(!sideBySide) {
        char pch = 'X';
        char[] rowChars = new char[262144];
        int pos = 1;
        int lineBegin = 0;
        unifiedPass = true;
        if(showNavbar) {
          // The top navigation is written only when at least one change was recorded.
          int changes = firstRanges.size() / 4;
          if (changes > 0) {
            writeLine(strings[34]);
            if(lineBreaks){
              writeLine(strings[17]);
            }
            writeLine(strings[45]);
            writeLine(strings[11] + changes + strings[36]);
            writeLine(strings[5]);
          }
        }
        while (pos < inputBuffer.length()) {
          char cch = inputBuffer.charAt(pos);
          // Lines longer than the row buffer are cut
          if (pos - lineBegin > 262143) {
            cch = '\n';
          }
          if (cch == '\n') {
            // lineBegin marks the first character of the current line; the copied text excludes
            // the newline.
            int lineLen = pos - lineBegin;
            inputBuffer.getChars(lineBegin, pos, rowChars, 0);
            String currR4 = new String(rowChars, 0, lineLen);
            String rowKey = "";
            if (currR4.length() > 34) {
              rowKey = currR4.substring(35);
            }
            prepareUnified: {
              if(compact && showDetails) {
                if(currR4.length() <= 5 || !currR4.substring(4).startsWith(strings[47])){
                  break prepareUnified;
                }
                currR4 = currR4.substring(0, 4) + strings[53] + currR4.substring(5);
                if(!debugFlag){
                  break prepareUnified;
                }
              }
              if(compact) {
                if(currR4.length() > 34){
                  currR4 = currR4.substring(0, 1) + currR4.substring(3, 9) + currR4.substring(34);
                }
                if(currR4.length() > 5) {
                  if(currR4.substring(2).startsWith(strings[47])) {
                    currR4 = currR4.substring(0, 2) + strings[53] + currR4.substring(3);
                    if(!debugFlag){
                      break prepareUnified;
                    }
                  }
                  currR4 = currR4.substring(0, 2) + strings[52] + currR4.substring(7);
                }
              }
            }
            char marker;
            if (currR4.charAt(0) == '|') {
              marker = currR4.charAt(0);
              if(debugFlag){
                marker = currR4.charAt(markerCol);
              }
            } else {
              marker = currR4.charAt(markerCol);
            }
            if (marker == ' ') {
              rowType = strings[39];
              writeRow(currR4);
            } else if (marker == '.') {
              rowType = strings[49];
              writeRow(currR4);
            } else if (marker == '(') {
              rowType = strings[39];
              writeRow(currR4);
            } else if (marker == ')') {
              rowType = strings[39];
              writeRow(currR4);
            } else if (marker == '<') {
              if(pch == ' ' || pch == '(' || pch == ')'){
                changeCount++;
                markedLine = false;
                if(isChangedAt(changeCount - 1)){
                  markedLine = true;
                }
                writeChangeMarker();
              }
              rowType = strings[16];
              if(compact) {
                // In compact mode the row type comes from the first pass: a key stored there
                // decides the type, while a missing key keeps the plain removed type and clears
                // markedLine.
                String found = (String)rowTypes.get(rowKey);
                if(found == null){
                  rowType = strings[16];
                  markedLine = false;
                }
                if(found != null || debugFlag){
                  if(found.startsWith("")){
                    rowType = strings[42];
                    markedLine = true;
                    if(debugFlag){
                      rowType = strings[16];
                      markedLine = false;
                    }
                  }else{
                    rowType = strings[16];
                    markedLine = false;
                  }
                }
              } 
              // Removed rows have the character at markerCol replaced by a table entry before they
              // are written; added rows below are written unchanged.
              writeRow(currR4.substring(0, markerCol) + strings[53] + currR4.substring(markerCol + 1));
            } else if (marker == '>') {
              if(pch == ' ' || pch == '(' || pch == ')'){
                changeCount++;
                markedLine = false;
                writeChangeMarker();
              }
              rowType = strings[6];
              if(compact) {
                String found = (String)rowTypes.get(rowKey);
                if(found == null){
                  rowType = strings[6];
                  markedLine = false;
                }
                if(found != null || debugFlag){
                  if(found.startsWith("")){
                    rowType = strings[19];
                    markedLine = true;
                    if(debugFlag){
                      rowType = strings[6];
                      markedLine = false;
                    }
                  }else{
                    rowType = strings[6];
                    markedLine = false;
                  }
                }
              } 
              writeRow(currR4);
            }
            lineBegin = pos + 1;
            // pch holds the previous row's marker; it starts as 'X', which matches none of the
            // context markers.
            pch = marker;
          }
          pos++;
          if(debugFlag) {
            break;
          }
        }
      }
      // Side-by-side pass: firstBuffer and secondBuffer are walked in step, one line from each per
      // iteration. pchR keeps the marker of the latest left line and pchL2 that of the latest
      // right line; these decide where a change block begins.
      if(sideBySide || debugFlag) {
        char pchR = 'X';
        firstLineText = null;
        char pchL = 'X';
        char[] rowCharsL = new char[262144];
        firstPos = 1;
        firstLineStart = 0;
        char pchL2 = 'X';
        secondLineText = null;
        char pchScanR = 'X';
        char[] rowCharsR = new char[262144];
        secondPos = 1;
        secondLineStart = 0;
        unifiedPass = false;
        if(showNavbar) {
          int changes = firstRanges.size() / 4;
          if (changes > 0) {
            writeLine(strings[34]);
            if(lineBreaks){
              writeLine(strings[17]);
            }
            writeLine(strings[1]);
            if(lineBreaks){
              writeLine(strings[17]);
            }
            writeLine(strings[0] + changes + strings[36]);
            writeLine(strings[5]);
          }
        }
        // Stops as soon as either buffer is used up; buildLineMaps gives both buffers the same
        // number of lines.
        while (firstPos < firstBuffer.length() && secondPos < secondBuffer.length()) {
          // Read next line from first buffer
          while (firstPos < firstBuffer.length()) {
            pchL = firstBuffer.charAt(firstPos);
            if (pchL == '\n') {
              break;
            }
            if (firstPos - firstLineStart > 262143) {
              pchL = '\n';  // Force line break for long lines
              if(!debugFlag) {
                break;
              }
            }
            firstPos++;
            if(debugFlag) {
              break;
            }
          }
          // Both buffers end with a padding line and a newline, so this break fires on that last
          // newline and the padding line is never written as a row.
          if (firstPos + 1 >= firstBuffer.length()) {
            break;
          }
          // The stored left row is reset before each pair, so a pair never inherits text from the
          // previous one.
          leftRow = true;
          rightRow = false;
          pendingLine = "";
          pendingText = "";
          pendingPrefix = "";
          pendingType = "";
          if (pchL == '\n') {
            int lineLen = firstPos - firstLineStart;
            firstBuffer.getChars(firstLineStart, firstPos, rowCharsL, 0);
            firstLineText = new String(rowCharsL, 0, lineLen);
            String rowKey = "";
            if (firstLineText.length() > 34) {
              rowKey = firstLineText.substring(35);
            }
            prepareLeft: {
              if(compact && showDetails) {
                if(firstLineText.length() <= 5 || !firstLineText.substring(4).startsWith(strings[47])){
                  break prepareLeft;
                }
                firstLineText = firstLineText.substring(0, 4) + strings[53] + firstLineText.substring(5);
                if(!debugFlag){
                  break prepareLeft;
                }
              }
              if(compact) {
                if(firstLineText.length() > 34){
                  firstLineText = firstLineText.substring(0, 1) + firstLineText.substring(3, 9) + firstLineText.substring(34);
                }
                if(firstLineText.length() > 5) {
                  if(firstLineText.substring(2).startsWith(strings[47])) {
                    firstLineText = firstLineText.substring(0, 2) + strings[53] + firstLineText.substring(3);
                    if(!debugFlag){
                      break prepareLeft;
                    }
                  }
                  firstLineText = firstLineText.substring(0, 2) + strings[52] + firstLineText.substring(7);
                }
              }
            }
            char cch;
            if (firstLineText.charAt(0) == '|') {
              cch = firstLineText.charAt(0);
              if(debugFlag){
                cch = firstLineText.charAt(markerCol);
              }
            } else {
              cch = firstLineText.charAt(markerCol);
            }
            // '|' marks a filler line that buildLineMaps inserted to balance the two sides;
            // writeRow writes it with a fixed blank prefix.
            if (cch == '|') {
              if (pchR != cch) {
                inChange = true;
                rowType = strings[15];
                // Outside compact mode, a filler opens a new change block unless the previous left
                // line was '<', whose block already got its marker; in compact mode, only a
                // previous ' ' or '(' line opens one.
                adjust: {
                  if(compact) {
                    if(pchR != ' ' && pchR != '(') {
                      break adjust;
                    }
                    changeCount++;
                    writeChangeMarker();
                    if(!debugFlag) {
                      break adjust;
                    }
                  }
                  if (pchR != '<') {
                    changeCount++;
                    writeChangeMarker();
                    if(debugFlag) {
                      inChange = false;
                    }
                  } else {
                    inChange = false;
                  }
                }
                writeRow(firstLineText);
              }
              if (pchR == cch || debugFlag) {
                inChange = false;
                rowType = strings[15];
                writeRow(firstLineText);
              }
            } else if (cch == '.') {
              inChange = true;
              markedLine = false;
              rowType = strings[49];
              writeRow(firstLineText);
            } else if (cch == ' ') {
              if (pchR != cch) {
                inChange = true;
                markedLine = false;
                rowType = strings[39];
                writeRow(firstLineText);
              }
              if (pchR == cch || debugFlag) {
                inChange = false;
                rowType = strings[39];
                writeRow(firstLineText);
              }
            } else if (cch == '(') {
              if (pchR != cch) {
                inChange = true;
                markedLine = false;
                rowType = strings[39];
                writeRow(firstLineText);
              }
              if (pchR == cch || debugFlag) {
                inChange = false;
                rowType = strings[39];
                writeRow(firstLineText);
              }
            } else if (cch == '<') {
              if (pchR != cch) {
                inChange = true;
                markedLine = false;
                rowType = strings[16];
                // Resetting pchL2 from '>' makes the next right '>' row count as the start of a
                // new run.
                if (pchL2 == '>') {
                  pchL2 = ' ';
                }
                // Outside compact mode every new '<' run gets a change marker; in compact mode
                // only a run that follows a ' ' or '(' line does.
                if (compact) {
                  if (pchR == ' ' || pchR == '(') {
                    changeCount++;
                    writeChangeMarker();
                    if (debugFlag) {
                      changeCount++;
                      writeChangeMarker();
                    }
                  }
                } else {
                  changeCount++;
                  writeChangeMarker();
                }
                if(compact) {
                  String found = (String)rowTypes.get(rowKey);
                  if(found == null){
                    rowType = strings[16];
                    markedLine = false;
                  }
                  if(found != null || debugFlag){
                    if(found.startsWith("")){
                      rowType = strings[42];
                      markedLine = true;
                      if(debugFlag){
                        rowType = strings[16];
                        markedLine = false;
                      }
                    }else{
                      rowType = strings[16];
                      markedLine = false;
                    }
                  }
                } 
                writeRow(firstLineText.substring(0, markerCol) + strings[53] + firstLineText.substring(markerCol + 1));
              }
              if (pchR == cch || debugFlag) {
                inChange = false;
                rowType = strings[16];
                if(compact) {
                  String found = (String)rowTypes.get(rowKey);
                  if(found == null){
                    rowType = strings[16];
                    markedLine = false;
                  }
                  if(found != null || debugFlag){
                    if(found.startsWith("")){
                      rowType = strings[42];
                      markedLine = true;
                      if(debugFlag){
                        rowType = strings[16];
                        markedLine = false;
                      }
                    }else{
                      rowType = strings[16];
                      markedLine = false;
                    }
                  }
                } 
                writeRow(firstLineText.substring(0, markerCol) + strings[53] + firstLineText.substring(markerCol + 1));
              }
            } else if (cch == '>') {
              if (pchR != cch) {
                inChange = true;
                markedLine = false;
                rowType = strings[6];
                writeRow(firstLineText);
                if(debugFlag){
                  inChange = false;
                  rowType = strings[6];
                  writeRow(firstLineText);
                }
              } else {
                inChange = false;
                rowType = strings[6];
                writeRow(firstLineText);
              }
            }
            // prevFirstLineStart keeps this line's start and firstLineStart moves past its
            // newline; writeRow uses prevFirstLineStart and firstPos to find alignedPairs inside
            // this line.
            prevFirstLineStart = firstLineStart;
            firstLineStart = firstPos + 1;
            pchR = cch;
          }
          // Steps past the newline so the next scan starts on the following line.
          firstPos++;
          // Read next line from second buffer
          while (secondPos < secondBuffer.length()) {
            pchScanR = secondBuffer.charAt(secondPos);
            if (pchScanR == '\n') {
              break;
            }
            if (secondPos - secondLineStart > 262143) {
              pchScanR = '\n';  // Force line break for long lines
              if(!debugFlag) {
                break;
              }
            }
            secondPos++;
            if(debugFlag) {
              break;
            }
          }
          rightRow = true;
          leftRow = false;
          if (pchScanR == '\n') {
            int lineLen = secondPos - secondLineStart;
            secondBuffer.getChars(secondLineStart, secondPos, rowCharsR, 0);
            secondLineText = new String(rowCharsR, 0, lineLen);
            String rowKey = "";
            if (secondLineText.length() > 34) {
              rowKey = secondLineText.substring(35);
            }
            prepareRight: {
              if(compact && showDetails) {
                if(secondLineText.length() <= 5 || !secondLineText.substring(4).startsWith(strings[47])){
                  break prepareRight;
                }
                secondLineText = secondLineText.substring(0, 4) + strings[53] + secondLineText.substring(5);
                if(!debugFlag){
                  break prepareRight;
                }
              }
              if(compact) {
                if(secondLineText.length() > 34){
                  secondLineText = secondLineText.substring(0, 1) + secondLineText.substring(3, 9) + secondLineText.substring(34);
                }
                if(secondLineText.length() > 5) {
                  if(secondLineText.substring(2).startsWith(strings[47])) {
                    secondLineText = secondLineText.substring(0, 2) + strings[53] + secondLineText.substring(3);
                    if(!debugFlag){
                      break prepareRight;
                    }
                  }
                  secondLineText = secondLineText.substring(0, 2) + strings[52] + secondLineText.substring(7);
                }
              }
            }
            char cch;
            if (secondLineText.charAt(0) == '|') {
              cch = secondLineText.charAt(0);
              if(debugFlag){
                cch = secondLineText.charAt(markerCol);
              }
            } else {
              cch = secondLineText.charAt(markerCol);
            }
            if (cch == '|') {
              if(pchL2 != cch){
                inChange = true;
                rowType = strings[15];
                writeRow(secondLineText);
              }
              if(pchL2 == cch || debugFlag){
                inChange = false;
                rowType = strings[15];
                writeRow(secondLineText);
              }
            } else if (cch == '.') {
              inChange = true;
              markedLine = false;
              rowType = strings[49];
              writeRow(secondLineText);
            } else if (cch == ' ') {
              if(pchL2 != cch){
                inChange = true;
                markedLine = false;
                rowType = strings[39];
                writeRow(secondLineText);
              }
              if(pchL2 == cch || debugFlag){
                inChange = false;
                rowType = strings[39];
                writeRow(secondLineText);
              }
            } else if (cch == ')') {
              if(pchL2 != cch){
                inChange = true;
                markedLine = false;
                rowType = strings[39];
                writeRow(secondLineText);
              }
              if(pchL2 == cch || debugFlag){
                inChange = false;
                rowType = strings[39];
                writeRow(secondLineText);
              }
            } else if (cch == '<') {
              if(pchL2 != cch){
                inChange = true;
                markedLine = false;
                rowType = strings[16];
                writeRow(secondLineText.substring(0, markerCol) + strings[53] + secondLineText.substring(markerCol + 1));
              }
              if(pchL2 == cch || debugFlag){
                inChange = false;
                rowType = strings[16];
                writeRow(secondLineText.substring(0, markerCol) + strings[53] + secondLineText.substring(markerCol + 1));
              }
            } else if (cch == '>') {
              if(pchL2 != cch){
                inChange = true;
                // pchR now holds the marker of the left line of this same pair, so an added line
                // next to a removed one gets the changed-pair type and markedLine.
                if(pchR == '<') {
                  rowType = strings[19];
                  markedLine = true;
                  if(debugFlag){
                    rowType = strings[6];
                    markedLine = false;
                  }
                } else {
                  rowType = strings[6];
                  markedLine = false;
                }
                if(compact) {
                  String found = (String)rowTypes.get(rowKey);
                  if(found == null){
                    rowType = strings[6];
                    markedLine = false;
                  }
                  if(found != null || debugFlag){
                    if(found.startsWith("")){
                      rowType = strings[19];
                      markedLine = true;
                      if(debugFlag){
                        rowType = strings[6];
                        markedLine = false;
                      }
                    }else{
                      rowType = strings[6];
                      markedLine = false;
                    }
                  }
                } 
                writeRow(secondLineText);
              }
              if(pchL2 == cch || debugFlag){
                inChange = false;
                rowType = strings[6];
                if(compact) {
                  String found = (String)rowTypes.get(rowKey);
                  if(found == null){
                    rowType = strings[6];
                    markedLine = false;
                  }
                  if(found != null || debugFlag){
                    if(found.startsWith("")){
                      rowType = strings[19];
                      markedLine = true;
                      if(debugFlag){
                        rowType = strings[6];
                        markedLine = false;
                      }
                    }else{
                      rowType = strings[6];
                      markedLine = false;
                    }
                  }
                } 
                writeRow(secondLineText);
              }
            }
            // Same bookkeeping as on the left: remember this line's start and move past its
            // newline.
            prevSecondLineStart = secondLineStart;
            secondLineStart = secondPos + 1;
            pchL2 = cch;
          }
          secondPos++;
        }
      }
      // The bottom navigation repeats the top one for the pass that was written.
      unifiedPass = false;
      if(showNavbar) {
        int changes = firstRanges.size() / 4;
        navbar: {
          if(!sideBySide) {
            if(changes <= 0) {
              break navbar;
            }
            writeLine(strings[34]);
            if(lineBreaks){
              writeLine(strings[17]);
            }
            writeLine(strings[45]);
            writeLine(strings[11] + changes + strings[36]);
            writeLine(strings[5]);
            if(!debugFlag) {
              break navbar;
            }
          }
          if(changes > 0) {
            writeLine(strings[34]);
            if(lineBreaks){
              writeLine(strings[17]);
            }
            writeLine(strings[1]);
            if(lineBreaks){
              writeLine(strings[17]);
            }
            writeLine(strings[0] + changes + strings[36]);
            writeLine(strings[5]);
          }
        }
      }
      // The same closing line goes to all three streams, so each stream is a complete block.
      String closeLine = strings[4];
      writeLine(closeLine);
      if (altOut != null) {
        altOut.write(closeLine + lineSep);
      }
      if (sideOut != null) {
        sideOut.write(closeLine + lineSep);
      }
      // Footer lines are added only when setFooter was called with true.
      if(showFooter) {
        writeLine(strings[3]);
        writeLine(strings[33]);
      }
      writeLine(strings[22]);
      writeLine(strings[41]);
    } catch (IOException e) {
      System.err.println(strings[10] + e.toString());
    }
    finally {
      // Each stream is closed in its own try, so one failure does not leave the others open.
      // Closing a BufferedWriter also closes the writer it wraps, including one passed to
      // setWriters.
      if (bufferedWriter != null) {
        try {
          bufferedWriter.flush();
          bufferedWriter.close();
        } catch (Exception e) {
          System.err.println(strings[10] + e.toString());
        }
      }
      if (altOut != null) {
        try {
          altOut.flush();
          altOut.close();
        } catch (Exception e) {
          System.err.println(strings[10] + e.toString());
        }
      }
      if (sideOut != null) {
        try {
          sideOut.flush();
          sideOut.close();
        } catch (Exception e) {
          System.err.println(strings[10] + e.toString());
        }
      }
    }
  }

 /**
  * Copies the style file line by line through writeLine and returns 0. It returns 1 when the file
  * is missing, cannot be opened or fails mid-read; in that last case the lines already copied stay
  * and Save then appends the built-in sheet as well.
  */
 private int applyStyleFile()
  {
    boolean debugFlag2 = (DalsalioDiff.debugMode != 0);
    int styleStatus = 1;
    if (!new File(styleFile).exists()) {
        System.err.println(strings[115]);
        return styleStatus;
    }
    BufferedReader br = null;
    try {
      br = new BufferedReader(new FileReader(styleFile));
    } catch (IOException e) {
      System.err.println(strings[116]);
      return styleStatus;
    }
    try {
      String style;
      while ((style = br.readLine()) != null) {
        writeLine(style);
        if(debugFlag2) {
          break;
        }
      }
      if(br != null) {
        br.close();
      }
    } catch (IOException e) {
      System.err.println(strings[114]);
      return styleStatus;
    }
    return 0;
  }

  /**
   * Writes the built-in style rules from the fonts and colors given to setStyle, then fixes
   * markerCol and tableHeight for the chosen pass. Save calls it only when no style file was
   * copied.
   */
  private void writeStyleSheet() {
    writeLine(strings[68]);
    int fontAdjust = 0;
    // fontAdjust is 0, so sizes are taken from the fonts unchanged.
    int baseSize = baseFont.getSize() - fontAdjust;
    String baseFace = baseFont.getFamily();
    int bodySize = baseSize;
    // smallText scales each size to 80 percent with integer division: 12 becomes 9, and 18 (12 +
    // 6) becomes 14.
    if (smallText) {
        bodySize = bodySize * 80 / 100;
    }
    writeLine(strings[81] + bodySize + strings[91]);
    // Three heading sizes, base + 6, base + 4 and base + 1, each scaled separately when smallText
    // is set.
    int sizePlusSix = baseSize + 6;
    if (smallText) {
        sizePlusSix = sizePlusSix * 80 / 100;
    }
    writeLine(strings[57] + sizePlusSix + strings[67] + strings[83] + strings[76] + strings[61] + strings[96]);
    int sizePlusFour = baseSize + 4;
    if (smallText) {
        sizePlusFour = sizePlusFour * 80 / 100;
    }
    writeLine(strings[79] + sizePlusFour + strings[67] + strings[83] + strings[76] + strings[61] + strings[96]);
    int sizePlusOne = baseSize + 1;
    if (smallText) {
        sizePlusOne = sizePlusOne * 80 / 100;
    }
    writeLine(strings[56] + sizePlusOne + strings[67] + strings[83] + strings[76] + strings[61] + strings[96]);
    String titleFgHex = hexColor(titleForeground);
    String titleBgHex = hexColor(titleBackground);
    String bodyStyle = strings[93];
    // java.awt.Font style bits: 2 is ITALIC and 1 is BOLD; each bit picks a different table entry
    // for the rule.
    if ((baseFont.getStyle() & 2) != 0) {
      bodyStyle = strings[75];
    }
    String bodyDecor = strings[93];
    if ((baseFont.getStyle() & 1) != 0) {
      bodyDecor = strings[69];
    }
    int textSize = baseSize + 1;
    if (smallText) {
        textSize = textSize * 80 / 100;
    }
    writeLine(strings[78] + textSize + strings[67] + strings[80] + titleFgHex + "" + strings[72]);
    int italicSize = italicFont.getSize() - fontAdjust;
    if (smallText) {
      italicSize = italicSize * 80 / 100;
    }
    String italicFace = italicFont.getFamily();
    String italicColor = hexColor(lineColor);
    String italicFg = hexColor(dimForeground);
    String italicStyle = strings[93];
    if ((italicFont.getStyle() & 2) != 0) {
      italicStyle = strings[75];
    }
    String italicDecor = strings[93];
    if ((italicFont.getStyle() & 1) != 0) {
      italicDecor = strings[69];
    }
    int monoSize = monoFont.getSize() - fontAdjust;
    if (smallText) {
      monoSize = monoSize * 80 / 100;
    }
    String monoFace = monoFont.getFamily();
    String monoFg = hexColor(rowForeground);
    String monoBg = hexColor(rowBackground);
    String monoStyle = strings[93];
    if ((monoFont.getStyle() & 2) != 0) {
      monoStyle = strings[75];
    }
    String monoDecor = strings[93];
    if ((monoFont.getStyle() & 1) != 0) {
      monoDecor = strings[69];
    }
    int titleFontSize = titleFont.getSize() - fontAdjust;
    if (smallText) {
      titleFontSize = titleFontSize * 80 / 100;
    }
    String titleFace = titleFont.getFamily();
    String titleFg = hexColor(addColor);
    String titleBg = hexColor(deleteColor);
    String titleStyle = strings[93];
    if ((titleFont.getStyle() & 2) != 0) {
      titleStyle = strings[75];
    }
    String titleDecor = strings[93];
    if ((titleFont.getStyle() & 1) != 0) {
      titleDecor = strings[69];
    }
    int footerSize = footerFont.getSize() - fontAdjust;
    if (smallText) {
      footerSize = footerSize * 80 / 100;
    }
    String footerFace = footerFont.getFamily();
    String footerFg = hexColor(footerColor);
    String footerBg = hexColor(headerColor);
    String footerStyle = strings[93];
    if ((footerFont.getStyle() & 2) != 0) {
      footerStyle = strings[75];
    }
    String footerDecor = strings[93];
    if ((footerFont.getStyle() & 1) != 0) {
      footerDecor = strings[69];
    }
    writeLine(strings[71] + baseFace + strings[89] + strings[77] + textSize + strings[67] + strings[80] + titleFgHex + "" + strings[85] + titleBgHex + strings[59]);
    writeLine(strings[86] + baseFace + strings[89] + strings[77] + textSize + strings[67] + strings[80] + titleFgHex + "" + strings[85] + titleBgHex + strings[59]);
    writeLine(strings[88]);
    writeLine(strings[94]);
    writeLine(strings[90] + titleFace + strings[58] + strings[77] + titleFontSize + strings[67] + strings[83] + titleStyle + "" + strings[61] + titleDecor + "" + strings[70] + strings[87]);
    // Marker column and the height used for link-based navigation
    if(sideBySide) {
      // Example: with rowHeight 7 and leadingSpaces 3, side by side gives markerCol 3 and
      // tableHeight (7 + 2) * 4 = 36.
      markerCol = 0;
      if(showContext) {
        markerCol = leadingSpaces;
      }
      baseRowHeight = this.rowHeight;
      tableHeight = (baseRowHeight + 2) * (markerCol + 1);
    }
    // The unified pass reads lines from the raw listing, which carries both number columns, so its
    // marker sits at twice the column width: markerCol 6 gives (7 + 2) * 7 = 63. When a style file
    // is used, this method is skipped and markerCol keeps the value buildLineMaps set.
    if(!sideBySide || (DalsalioDiff.debugMode != 0)) {
      markerCol = 0;
      if(showContext && !compact) {
        markerCol = leadingSpaces + leadingSpaces;
      }
      baseRowHeight = this.rowHeight;
      tableHeight = (baseRowHeight + 2) * (markerCol + 1);
    }

    writeLine(strings[64] + tableHeight + strings[67] + strings[92] + titleFace + strings[58] + strings[77] + titleFontSize + strings[67] + strings[83] + titleStyle + "" + strings[61] + titleDecor + "" + strings[80] + titleFg + "" + strings[85] + titleBg + strings[65]);
    writeLine(strings[84] + footerFace + strings[58] + strings[77] + footerSize + strings[67] + strings[83] + footerStyle + "" + strings[61] + footerDecor + "" + strings[80] + footerFg + "" + strings[85] + footerBg + strings[59]);
    writeLine(strings[66] + footerFace + strings[58] + strings[77] + footerSize + strings[67] + strings[83] + footerStyle + "" + strings[61] + footerDecor + "" + strings[80] + footerFg + "" + strings[85] + footerBg + strings[59]);
    writeLine(strings[60] + baseFace + strings[58] + strings[77] + bodySize + strings[67] + strings[83] + bodyStyle + "" + strings[61] + bodyDecor + "" + strings[80] + titleFgHex + "" + strings[85] + titleBgHex + strings[59]);
    writeLine(strings[95] + monoFace + strings[58] + strings[77] + monoSize + strings[67] + strings[83] + monoStyle + "" + strings[61] + monoDecor + "" + strings[80] + monoFg + "" + strings[85] + monoBg + strings[59]);
    writeLine(strings[55] + italicFace + strings[58] + strings[77] + italicSize + strings[67] + strings[83] + italicStyle + "" + strings[61] + italicDecor + "" + strings[80] + italicColor + "" + strings[85] + italicFg + strings[59]);
    // changeColor is the background of one pair of rules and the foreground of the next pair, with
    // the matching text colors swapped in.
    String changeHex = hexColor(changeColor);
    writeLine(strings[74] + italicFace + strings[58] + strings[77] + italicSize + strings[67] + strings[83] + italicStyle + "" + strings[61] + italicDecor + "" + strings[80] + italicColor + "" + strings[85] + changeHex + strings[59]);
    writeLine(strings[62] + monoFace + strings[58] + strings[77] + monoSize + strings[67] + strings[83] + monoStyle + "" + strings[61] + monoDecor + "" + strings[80] + monoFg + "" + strings[85] + changeHex + strings[59]);
    writeLine(strings[73] + italicFace + strings[58] + strings[77] + italicSize + strings[67] + strings[83] + italicStyle + "" + strings[61] + italicDecor + "" + strings[80] + changeHex + "" + strings[85] + italicColor + strings[59]);
    writeLine(strings[63] + monoFace + strings[58] + strings[77] + monoSize + strings[67] + strings[83] + monoStyle + "" + strings[61] + monoDecor + "" + strings[80] + changeHex + "" + strings[85] + monoFg + strings[59]);
    writeLine(strings[82]);
  }

  // Splits the diff buffer into the first and second buffers and records the change ranges
  private void buildLineMaps() {
    boolean debugFlag2 = (DalsalioDiff.debugMode != 0);
    bufAChunk = 0;
    bufBChunk = 0;
    // Fresh staging arrays; appendFirst and appendSecond write into them, so they must exist
    // before any filler line is added.
    charBufA = new char[262144];
    charBufB = new char[262144];
    int jj = 0;
    bufAPos = 0;
    bufBPos = 0;
    int atLineStart = 1;
    int toFirst = 1;
    int toSecond = 1;
    int changeFound = 0;
    lineStart = 0;
    maxLineLen = 0;
    int openLt = 0;
    int openGt = 0;
    int pendingRows = 0;
    int openParen = 0;
    int closeParen = 0;
    char pch = ' ';
    firstLine = 0;
    secondLine = 0;
    // Per-change records being assembled: start offset, first line, line after the change, end
    // offset. The negative fill values are overwritten before any record is added.
    int prefixParts[] = new int[4];
    int prefixSecond[] = new int[4];
    prefixParts[0] = -11;
    prefixParts[1] = -11;
    prefixParts[2] = -11;
    prefixParts[3] = -11;
    prefixSecond[0] = -22;
    prefixSecond[1] = -22;
    prefixSecond[2] = -22;
    prefixSecond[3] = -22;
        if(firstRanges.size() > 0) {
          firstRanges.removeAllElements();
        }
        if (secondRanges.size() > 0) {
          secondRanges.removeAllElements();
        }
        // Detects the column width from the first input line. Spaces are skipped from index 1; if
        // the character after that run is '>' or ')', the run covers both columns and is halved,
        // otherwise the following non-space characters are skipped too. For example, " 1 1 x"
        // gives 2, and "   1>x" gives (3 + 1) / 2 = 2.
        leading: {
          if(!showContext) {
            leadingSpaces = 0;
            if(!debugFlag2) {
              break leading;
            }
          }
          leadingSpaces = 1;
          while (leadingSpaces < inputBuffer.length() 
            && inputBuffer.charAt(leadingSpaces) == ' ') {
            leadingSpaces++;
            if(debugFlag2) {
              break;
            }
          }
          // If everything after index 0 is spaces, back off one so later charAt calls stay in
          // range.
          if(leadingSpaces == inputBuffer.length()) {
            leadingSpaces--;
          }
          width: {
            if(inputBuffer.length() > 2 
              && inputBuffer.charAt(leadingSpaces + 1) == '>') {
              leadingSpaces = (leadingSpaces + 1) / 2;
              if(!debugFlag2) {
                break width;
              }
            }
            if(inputBuffer.length() > 2 
              && inputBuffer.charAt(leadingSpaces + 1) == ')') {
              leadingSpaces = (leadingSpaces + 1) / 2;
              if(!debugFlag2) {
                break width;
              }
            }
            while (leadingSpaces < inputBuffer.length() 
              && inputBuffer.charAt(leadingSpaces) != ' ') {
                leadingSpaces++;
                if(debugFlag2) {
                  break;
                }
            }
          }
        }
        // Initial marker column for side-by-side rows; writeStyleSheet may change it.
        markerCol = leadingSpaces;
        while (jj < inputBuffer.length()) {
          // Each character after a newline begins a new input line; the length of the line just
          // finished updates the longest-line record.
          if (jj > 0)
          {
            atLineStart = 0;
            if (pch == '\n')
            {
              atLineStart = 1;
              pendingRows--;
              if (maxLineLen < jj - lineStart)
              {
                maxLineLen = jj - lineStart;
                maxLineStart = lineStart;
              }
              lineStart = jj;
            }
          }
          lineBody: {
            // toFirst and toSecond decide which buffers receive this line; each marker test below
            // may clear one of them.
            if (atLineStart != 0)
            {
              toFirst = 1;
              toSecond = 1;
              // Once the remaining input is too short to hold both number columns and a marker,
              // this character is dropped; pch stays '\n', so every later character takes this
              // path too.
              if (jj + leadingSpaces + leadingSpaces >= inputBuffer.length()) {
                break lineBody;
              }
              // A line that is neither '(' nor ')' closes a run of those lines: both line counters
              // move past the run, and the side with fewer lines receives '|' filler lines, so
              // both buffers keep the same line count.
              if (inputBuffer.charAt(jj + leadingSpaces + leadingSpaces) != '('
                && inputBuffer.charAt(jj + leadingSpaces + leadingSpaces) != ')')
              {
                if (openParen != 0 || closeParen != 0)
                {
                  firstLine += openParen;
                  secondLine += closeParen;
                  while (closeParen > openParen)
                  {
                    appendFirst('|');
                    appendFirst('\n');
                    firstLine++;
                    closeParen--;
                    if(debugFlag2) {
                      break;
                    }
                  }
                  while (openParen > closeParen)
                  {
                    appendSecond('|');
                    appendSecond('\n');
                    secondLine++;
                    openParen--;
                    if(debugFlag2) {
                      break;
                    }
                  }
                }
                openParen = 0;
                closeParen = 0;
              }
              if ((inputBuffer.charAt(jj + leadingSpaces + leadingSpaces) == '<')
                || inputBuffer.charAt(jj + leadingSpaces + leadingSpaces) == '>')
              {
                // First '<' or '>' line of a block: record the start offsets (chunk * 262144 +
                // position, plus the column width, so the offset lands on the marker) and the next
                // line number on each side.
                if (openGt == 0 && openLt == 0)
                {
                  prefixParts[0] = bufAChunk * 262144 + bufAPos + leadingSpaces;
                  prefixParts[1] = firstLine + 1;
                  prefixSecond[0] = bufBChunk * 262144 + bufBPos + leadingSpaces;
                  prefixSecond[1] = secondLine + 1;
                  changeFound = 0;
                }
                // '<' lines go only to the first buffer, and '>' lines only to the second.
                if (inputBuffer.charAt(jj + leadingSpaces + leadingSpaces) == '<')
                {
                  toSecond = 0;
                  openLt++;
                  changeFound = 1;
                }
                if (inputBuffer.charAt(jj + leadingSpaces + leadingSpaces) == '>')
                {
                  toFirst = 0;
                  openGt++;
                  changeFound = 1;
                }
              }
              if (inputBuffer.charAt(jj + leadingSpaces + leadingSpaces) == '('
                || inputBuffer.charAt(jj + leadingSpaces + leadingSpaces) == ')')
              {
                if (inputBuffer.charAt(jj + leadingSpaces + leadingSpaces) == '(')
                {
                  toSecond = 0;
                  openParen++;
                }
                if (inputBuffer.charAt(jj + leadingSpaces + leadingSpaces) == ')')
                {
                  toFirst = 0;
                  closeParen++;
                }
              }
              // The first line that is neither '<' nor '>' ends the block. The line numbers after
              // it are stored, the shorter side is padded with '|' lines, the end offsets are
              // taken just before this line, and the four values per side are appended. A side
              // with no lines has its start offset pulled back by the column width; for example, 2
              // '<' and 3 '>' lines add one filler line to the first buffer.
              if (inputBuffer.charAt(jj + leadingSpaces + leadingSpaces) != '<'
                && inputBuffer.charAt(jj + leadingSpaces + leadingSpaces) != '>')
              {
                if (openLt != 0 || openGt != 0)
                {
                  firstLine += openLt;
                  secondLine += openGt;
                  prefixParts[2] = firstLine + 1;
                  prefixSecond[2] = secondLine + 1;
                  if (openLt == 0)
                    prefixParts[0] -= leadingSpaces;
                  if (openGt == 0)
                    prefixSecond[0] -= leadingSpaces;
                  while (openGt > openLt)
                  {
                    appendFirst('|');
                    appendFirst('\n');
                    firstLine++;
                    openGt--;
                    if(debugFlag2) {
                      break;
                    }
                  }
                  while (openLt > openGt)
                  {
                    appendSecond('|');
                    appendSecond('\n');
                    secondLine++;
                    openLt--;
                    if(debugFlag2) {
                      break;
                    }
                  }
                  prefixParts[3] = bufAChunk * 262144 + bufAPos - 1;
                  prefixSecond[3] = bufBChunk * 262144 + bufBPos - 1;
                  if (changeFound != 0)
                  {
                    firstRanges.addElement(new Integer(prefixParts[0]));
                    firstRanges.addElement(new Integer(prefixParts[1]));
                    firstRanges.addElement(new Integer(prefixParts[2]));
                    firstRanges.addElement(new Integer(prefixParts[3]));
                    secondRanges.addElement(new Integer(prefixSecond[0]));
                    secondRanges.addElement(new Integer(prefixSecond[1]));
                    secondRanges.addElement(new Integer(prefixSecond[2]));
                    secondRanges.addElement(new Integer(prefixSecond[3]));
                  }
                }
                openLt = 0;
                openGt = 0;
              }
              // Context lines (' ' or '.') go to both buffers and advance both counters.
              if (inputBuffer.charAt(jj + leadingSpaces + leadingSpaces) == ' '
                || inputBuffer.charAt(jj + leadingSpaces + leadingSpaces) == '.')
              {
                firstLine++;
                secondLine++;
              }
              // A ';' in column 0 advances both line counters but keeps the whole line out of both
              // buffers.
              if (inputBuffer.charAt(jj) == ';')
              {
                firstLine++;
                secondLine++;
                toFirst = 0;
                toSecond = 0;
              }
              // The first number column goes to the first buffer and the second column to the
              // second; then jj jumps to the marker, which is copied below like the rest of the
              // line.
              if(showContext) { 
                if (toFirst != 0) {
                  for (int k = 0; k < leadingSpaces; k++) {
                    appendFirst(inputBuffer.charAt(jj + k));
                    if(debugFlag2) {
                      break;
                    }
                  }
                }
                if (toSecond != 0) {
                  for (int k = 0; k < leadingSpaces; k++) {
                    appendSecond(inputBuffer.charAt(jj + leadingSpaces + k));
                    if(debugFlag2) {
                      break;
                    }
                  } 
                }
                jj = jj + leadingSpaces + leadingSpaces;
              }
            }
            // Every character of the line, including the newline, goes to the buffers chosen at
            // line start, and full chunks are flushed the same way appendFirst does.
            char cch = inputBuffer.charAt(jj);
            if (toFirst != 0)
            {
              charBufA[bufAPos] = cch;
              bufAPos++;
              if (bufAPos == 262144)
              {
                if (bufAChunk == 0)
                {
                  firstBuffer = new StringBuffer(new String(charBufA, 0, 262144));
                  if(debugFlag2) {
                    firstBuffer.append(charBufA, 0, 262144);
                  }
                }
                else
                {
                  firstBuffer.append(charBufA, 0, 262144);
                }
                bufAChunk++;
                bufAPos = 0;
              }
            }
            if (toSecond != 0)
            {
              charBufB[bufBPos] = cch;
              bufBPos++;
              if (bufBPos == 262144)
              {
                if (bufBChunk == 0)
                {
                  secondBuffer = new StringBuffer(new String(charBufB, 0, 262144));
                  if(debugFlag2) {
                    secondBuffer.append(charBufB, 0, 262144);
                  }
                }
                else
                {
                  secondBuffer.append(charBufB, 0, 262144);
                }
                bufBChunk++;
                bufBPos = 0;
              }
            }
            pch = cch;
          }
          jj++;
          if(debugFlag2) {
            break;
          }
        }
        // Runs still open at the end of the input are closed the same way as inside the loop; an
        // open '<' or '>' block is always recorded.
        if (openParen != 0 || closeParen != 0)
        {
          firstLine += openParen;
          secondLine += closeParen;
          while (closeParen > openParen)
          {
            appendFirst('|');
            appendFirst('\n');
            firstLine++;
            closeParen--;
            if(debugFlag2) {
              break;
            }
          }
          while (openParen > closeParen)
          {
            appendSecond('|');
            appendSecond('\n');
            secondLine++;
            openParen--;
            if(debugFlag2) {
              break;
            }
          }
        }
        if (openLt != 0 || openGt != 0)
        {
          firstLine += openLt;
          secondLine += openGt;
          prefixParts[2] = firstLine + 1;
          prefixSecond[2] = secondLine + 1;
          if (openLt == 0)
            prefixParts[0] -= leadingSpaces;
          if (openGt == 0)
            prefixSecond[0] -= leadingSpaces;
          while (openGt > openLt)
          {
            appendFirst('|');
            appendFirst('\n');
            firstLine++;
            openGt--;
            if(debugFlag2) {
              break;
            }
          }
          while (openLt > openGt)
          {
            appendSecond('|');
            appendSecond('\n');
            secondLine++;
            openLt--;
            if(debugFlag2) {
              break;
            }
          }
          prefixParts[3] = bufAChunk * 262144 + bufAPos - 1;
          prefixSecond[3] = bufBChunk * 262144 + bufBPos - 1;
          firstRanges.addElement(new Integer(prefixParts[0]));
          firstRanges.addElement(new Integer(prefixParts[1]));
          firstRanges.addElement(new Integer(prefixParts[2]));
          firstRanges.addElement(new Integer(prefixParts[3]));
          secondRanges.addElement(new Integer(prefixSecond[0]));
          secondRanges.addElement(new Integer(prefixSecond[1]));
          secondRanges.addElement(new Integer(prefixSecond[2]));
          secondRanges.addElement(new Integer(prefixSecond[3]));
        }
        String leadTemplate = strings[118];
        String tailTemplate = strings[117];
        String paddingB = "";
        if(!showContext) {
          paddingB = tailTemplate;
        } else {
          paddingB = leadTemplate.substring(0, leadingSpaces*2) + tailTemplate;
        }
        while (pendingRows > 0)
        {
          appendFirst('|');
          appendFirst('\n');
          firstLine++;
          appendSecond('|');
          appendSecond('\n');
          secondLine++;
          pendingRows--;
          if(debugFlag2) {
            break;
          }
        }
        // Pad both buffers to the width of the longest line, tabs included
        int tabCount = 0;
        // Only tabs in the longest line are counted, and any tabs add two more to the count: 3
        // tabs with tabWidth 8 give (3 + 2) * 8 = 40 extra spaces.
        for (int pos = maxLineStart; pos < maxLineStart + maxLineLen; pos++)
        {
          if (inputBuffer.charAt(pos) == '\t') {
            tabCount++;
          }
          if(debugFlag2){
            break;
          }
        }
        if (tabCount > 0) {
          tabCount += 2;
        }
        int tabExtra = tabCount * tabWidth;

        // The padding line of maxLineLen + tabExtra spaces is appended to both buffers and becomes
        // the last line of each.
        for (int pos = 0; pos < maxLineLen + tabExtra; pos++)
        {
          appendFirst(' ');
          appendSecond(' ');
          if(debugFlag2){
            break;
          }
        }
        appendFirst('\n');
        firstLine++;
        appendSecond('\n');
        secondLine++;
        // Copies the last partial chunk; with no full chunk yet the buffer is created from it,
        // otherwise it is appended.
        if (bufAPos > 0)
        {
          if (bufAChunk == 0)
          {
            firstBuffer = new StringBuffer(new String(charBufA, 0, bufAPos));
            if(debugFlag2) {
              firstBuffer.append(charBufA, 0, bufAPos);
            }
          }
          else
          {
            firstBuffer.append(charBufA, 0, bufAPos);
          }
        }
        if (bufBPos > 0) {
          if (bufBChunk == 0) {
            secondBuffer = new StringBuffer(new String(charBufB, 0, bufBPos));
            if(debugFlag2){
              secondBuffer.append(charBufB, 0, bufBPos);
            }
          }
          else
          {
            secondBuffer.append(charBufB, 0, bufBPos);
          }
        }
  }

  // Appends to the first buffer in 256K chunks
  void appendFirst(char c) {
    // Precondition: charBufA exists, since buildLineMaps allocates it. Chunks are appended in
    // order and each holds exactly 262144 characters, which keeps chunk * 262144 + bufAPos equal
    // to the index in firstBuffer.
    charBufA[bufAPos] = c;
    bufAPos++;
    if (bufAPos == 262144) {
      if (bufAChunk == 0) {
        firstBuffer = new StringBuffer(new String(charBufA, 0, 262144));
        if((DalsalioDiff.debugMode != 0)) {
          firstBuffer.append(charBufA, 0, 262144);
        }
      } else {
        firstBuffer.append(charBufA, 0, 262144);
      }
      bufAChunk++;
      bufAPos = 0;
    }
  }

  /**
   * Same chunking as appendFirst, for charBufB and secondBuffer.
   */
  void appendSecond(char c) {
    charBufB[bufBPos] = c;
    bufBPos++;
    if (bufBPos == 262144) {
      if (bufBChunk == 0) {
        secondBuffer = new StringBuffer(new String(charBufB, 0, 262144));
        if((DalsalioDiff.debugMode != 0)) {
          secondBuffer.append(charBufB, 0, 262144);
        }
      } else {
        secondBuffer.append(charBufB, 0, 262144);
      }
      bufBChunk++;
      bufBPos = 0;
    }
  }

  private boolean isChangedAt(int idx) {
    if (idx * 4 + 1 >= secondRanges.size()) {
      return false;
    }
    if (((Integer)secondRanges.elementAt(idx * 4 + 1)).intValue() !=
        ((Integer)secondRanges.elementAt(idx * 4 + 2)).intValue()) {
      return true;
    }
    return false;
  }

  /**
   * Does nothing while mainOut is null. Every line ends with lineSep, and write errors are
   * swallowed, so they never reach Save's catch.
   */
  private void writeLine(String content) {
      if (mainOut == null) {
        return;
      }
      try {
        if (writeMarker) {
          mainOut.write(content + strings[106] + lineSep);
          if(!(DalsalioDiff.debugMode != 0)) {
            return;
          }
        }
        mainOut.write(content + lineSep);
      } catch (Exception e2) {
      }
  }

  /**
   * Puts a space before each platform separator: on a '/' system, "a/b/c" becomes "a /b /c". Like
   * writeLine, it ignores a null mainOut and swallows write errors.
   */
  private void writeHeaderLine(String content) {
      boolean debugFlag2 = (DalsalioDiff.debugMode != 0);
      if (mainOut == null) {
        return;
      }
      String header = content;
      StringBuffer sb = new StringBuffer(header);
      // Put a space before each path separator
      if(content.indexOf(File.separatorChar) != -1 || debugFlag2) {
        sb = new StringBuffer("");
        for(int jj = 0; jj < header.length(); jj++) {
            char cch = header.charAt(jj);
            if(cch == File.separatorChar) {
                sb.append(' ');
                sb.append(cch);
                if(debugFlag2) {
                  sb.append(cch);
                }
            } else {
                  sb.append(cch);
            }
            if(debugFlag2) {
              break;
            }
        }  
      }
      header = new String(sb);
     try {
        if (writeMarker) {
          mainOut.write(header + strings[106] + lineSep);
          if(!debugFlag2) {
            return;
          }
        }
        mainOut.write(header + lineSep);
      } catch (Exception e2) {
      }
  }

  /**
   * Writes the navigation block before a change: a link to the next change for the first change,
   * to the previous change for the last, to both for a middle one, and a single form when there is
   * only one change. With 3 changes and changeCount 2, previous is 1 and next is 3. The unified
   * and side-by-side layouts use different table entries.
   */
  private void writeChangeMarker()
  {
    boolean debugFlag2 = (DalsalioDiff.debugMode != 0);
    if(!showNavbar) {
      return;
    }
    int changes = firstRanges.size() / 4;
    if(!sideBySide) {
        if (changeCount == 1 && changeCount == changes)
        {
          writeLine(strings[34]);
          if(lineBreaks){
            writeLine(strings[17]);
          }
          writeLine(strings[126] + changeCount + strings[120]);
          writeLine(strings[11] + changes + strings[125]);
          writeLine(strings[5]);
          if(!debugFlag2){
            return;
          }
        }
        if (changeCount == 1)
        {
          int next = changeCount + 1;
          writeLine(strings[34]);
          if(lineBreaks){
            writeLine(strings[17]);
          }
          writeLine(strings[126] + changeCount + strings[121] + next + strings[119]);
          writeLine(strings[5]);
          if(!debugFlag2){
            return;
          }
        }
        if (changeCount == changes)
        {
          int previous = changeCount - 1;
          writeLine(strings[34]);
          if(lineBreaks){
            writeLine(strings[17]);
          }
          writeLine(strings[126] + changeCount + strings[121] + previous + strings[128]);
          writeLine(strings[5]);
          if(!debugFlag2){
            return;
          }
        }
        int previous = changeCount - 1;
        int next = changeCount + 1;
        writeLine(strings[34]);
        if(lineBreaks){
          writeLine(strings[17]);
        }
        writeLine(strings[126] + changeCount + strings[121] + next + strings[127]);
        writeLine(strings[11] + previous + strings[124]);
        writeLine(strings[5]);
      if(!debugFlag2){
        return;
      }
    }
    if(changeCount == 1 && changeCount == changes)
    {
      writeLine(strings[34]);
      if(lineBreaks){
        writeLine(strings[17]);
      }
      writeLine(strings[126] + changeCount + strings[123]);
      if(lineBreaks){
        writeLine(strings[17]);
      }
      writeLine(strings[0] + changes + strings[36]);
      writeLine(strings[5]);
      if(!debugFlag2){
        return;
      }
    }
    if(changeCount == 1)
    {
      int next = changeCount + 1;
      writeLine(strings[34]);
      if(lineBreaks){
        writeLine(strings[17]);
      }
      writeLine(strings[126] + changeCount + strings[121] + next + strings[119]);
      if(lineBreaks){
        writeLine(strings[17]);
      }
      writeLine(strings[122]);
      writeLine(strings[5]);
      if(!debugFlag2){
        return;
      }
    }
    if(changeCount == changes)
    {
      int previous = changeCount - 1;
      writeLine(strings[34]);
      if(lineBreaks){
        writeLine(strings[17]);
      }
      writeLine(strings[122]);
      if(lineBreaks){
        writeLine(strings[17]);
      }
      writeLine(strings[126] + changeCount + strings[121] + previous + strings[128]);
      writeLine(strings[5]);
      if(!debugFlag2){
        return;
      }
    }
    int previous = changeCount - 1;
    int next = changeCount + 1;
    writeLine(strings[34]);
    if(lineBreaks){
      writeLine(strings[17]);
    }
    writeLine(strings[126] + changeCount + strings[121] + next + strings[119]);
    if(lineBreaks){
      writeLine(strings[17]);
    }
    writeLine(strings[0] + previous + strings[124]);
    writeLine(strings[5]);
  }

 /**
  * Splits a row into its prefix (the number columns and marker, markerCol + 1 characters) and its
  * text, rewrites spaces, tabs and '<' characters, then writes the result according to the pass
  * flags. Does nothing when neither mainOut nor altOut exists.
  */
 private void writeRow(String textTXT)
 {
   boolean debugFlag2 = (DalsalioDiff.debugMode != 0);
   if (mainOut == null && altOut == null) {
     return;
   }
   StringBuffer sb = new StringBuffer("");
   StringBuffer sbTag = new StringBuffer("");
   int len = markerCol + 1;
   // When the character at the marker column is '&', three more characters join the prefix:
   // markerCol 4 gives a prefix of 8 characters instead of 5.
   if ((len < textTXT.length()) && 
     (textTXT.charAt(len - 1) == '&')) {
     len += 3;
   }
   // Filler rows keep a fixed prefix from the table and a single space as text; every other row is
   // split at len.
   String pfxSrcHTML = strings[103].substring(0, len);
   String textSrcHTML = " ";
   if (!rowType.equals(strings[15])) {
     pfxSrcHTML = textTXT.substring(0, len);
     textSrcHTML = textTXT.substring(len);
   }
   char charX = ' ';
   for (int ii2 = 0; ii2 < pfxSrcHTML.length(); ii2++) {
     char  ch2 = pfxSrcHTML.charAt(ii2);
     char  nextCh2 = 'w';
     if (ii2 < pfxSrcHTML.length() - 1) {
       nextCh2 = pfxSrcHTML.charAt(ii2 + 1);
     }
     // A space in the prefix stays literal only when both neighbours are non-spaces; spaces at the
     // edges or inside runs are replaced by a table entry.
     if (ch2 == ' ')
     {
       if ((charX != ' ') && (nextCh2 != ' ')) {
         sb.append(ch2);
       }
       if ((charX == ' ') || (nextCh2 == ' ') || debugFlag2) {
         sb.append(strings[110]);
         if(debugFlag2) {
           sb.append(ch2);
         }
       }
     } 
     else 
     {
         sb.append(ch2);
     }
     charX = ch2;
     if(debugFlag2) {
        break;
     }
   }
   // Expand tabs to the tab width
   if (textSrcHTML.indexOf('\t') != -1 || debugFlag2) {
     StringBuffer sbTemp = new StringBuffer(textSrcHTML);
     StringBuffer sbExpanded = new StringBuffer();
     int len2 = sbTemp.length();
     // pos2 is the 1-based output column. A tab is replaced by spaces up to the next multiple of
     // tabWidth and is not copied itself: with tabWidth 8, "ab\tc" becomes "ab" plus 6 spaces,
     // putting 'c' in column 9.
     int pos2 = 1;
     for (int ii2 = 0; ii2 < len2; ii2++) {
       char  ch2 = sbTemp.charAt(ii2);
       expand: {
         if (ch2 == '\t') {
           int pos3 = pos2 - 1;
           int tabStop = (pos3 + tabWidth) / tabWidth * tabWidth;
           do {
             if (pos3 >= tabStop) {
               break expand;
             }
             sbExpanded.append(' ');
             pos3++;
             pos2++;
           } while (!debugFlag2);
         }
         sbExpanded.append(ch2);
         pos2++;
       }
       if(debugFlag2) {
        break;
       }
     }
     textSrcHTML = sbExpanded.toString();
   }
   // A space met while white2 is true becomes a table entry. Outside compact mode a replaced space
   // is followed by a literal one, so runs alternate, beginning with a replacement at the line
   // start and with a literal space after any other character. In compact mode every space is
   // replaced.
   boolean lastSpace = false;
   if(compact) {
     lastSpace = true;
   }
   boolean white2 = true;
   for (int ii2 = 0; ii2 < textSrcHTML.length(); ii2++) {
     char  ch2 = textSrcHTML.charAt(ii2);
     spaces: {
       if (ch2 == ' ' && white2) {
         sbTag.append(strings[110]);
         white2 = lastSpace;
         if(!debugFlag2) {
           break spaces;
         }
       }
       sbTag.append(ch2);
       if(ch2 == ' ') {
         white2 = true;
         if(debugFlag2) {
           white2 = lastSpace;
         }
       } else {
         white2 = lastSpace;
       }
     }
     if(debugFlag2) {
      break;
     }
   }
   // Runs only when the text contains '<' and escapeAngle is set; each '<' is then replaced by a
   // table entry.
   if (textSrcHTML.indexOf('<') != -1 || debugFlag2) {
     if (escapeAngle) {
       String strAngle = new String(sbTag);
       sbTag = new StringBuffer("");
       for (int ii2 = 0; ii2 < strAngle.length(); ii2++) {
         char  ch2 = strAngle.charAt(ii2);
         if (ch2 == '<') {
           sbTag.append(strings[53]);
           if(debugFlag2) {
             sbTag.append(ch2);
           }
         } else {
           sbTag.append(ch2);
         }
         if(debugFlag2) {
          break;
         }
       }
     }
   }
   String maskedSrcHTML = new String(sbTag);
   // Compact rows get a space before each path separator, as writeHeaderLine does for titles.
   if(compact) {
     if(maskedSrcHTML.indexOf(File.separatorChar) != -1 || debugFlag2) {
       StringBuffer sbPath = new StringBuffer("");
       for(int jj = 0; jj < maskedSrcHTML.length(); jj++) {
         char cch = maskedSrcHTML.charAt(jj);
         if(cch == File.separatorChar) {
          sbPath.append(' ');
          sbPath.append(cch);
          if(debugFlag2) {
            sbPath.append(cch);
          }
        } else {
             sbPath.append(cch);
        }
        if(debugFlag2) {
       	  break;
        }
      }  
      maskedSrcHTML = new String(sbPath);
     }
   }
   pfxSrcHTML = new String(sb);
   textSrcHTML = maskedSrcHTML;
   String pfxMainHTML = "";
   String pfxMainHTML2 = "";
   String pfxMainHTML3 = "";
   String textMainHTML = "";
   String textMainHTML2 = "";
   String textMainHTML3 = "";
   try {
     if (writeMarker) {
       mainOut.write(textTXT + strings[106] + lineSep);
       if (!debugFlag2) {
         return;
       }
     }
     // Unified rows are written at once; outside compact mode, markedLine upgrades a removed or
     // added type to its alternate.
     if (unifiedPass) {
       String rowType1 = rowType;
       if(!compact) {
         if(markedLine && rowType.equals(strings[16])) {
           rowType1 = strings[42];
         }
         if(markedLine && rowType.equals(strings[6])) {
           rowType1 = strings[19];
         }
       }
       if(lineBreaks) {
         mainOut.write(strings[98] + pfxSrcHTML + strings[13] + strings[97] + rowType1 + "" + textSrcHTML + strings[48] + lineSep);
       }
       if(!lineBreaks || debugFlag2) {
         mainOut.write(strings[111] + rowType1 + "" + textSrcHTML + strings[48] + lineSep);
       }
       if (!debugFlag2) {
         return;
       }
     }
     // A left row is only stored. The line for mainOut is left open for the right half; when
     // altOut is present, the stored line is closed instead, because altOut receives it alone. An
     // empty text is replaced by a table entry.
     if (leftRow) {
       String rowType1 = rowType;
       if(!compact) {
         if(markedLine && rowType.equals(strings[16])) {
           rowType1 = strings[42];
         }
         if(markedLine && rowType.equals(strings[6])) {
           rowType1 = strings[19];
         }
       }
       if (textSrcHTML.length() == 0) {
         textSrcHTML = strings[110];
       }
       // The left row is kept until the matching right row is written
       if(lineBreaks) {
         if (mainOut != null) {
           pendingLine = strings[98] + pfxSrcHTML + strings[13] + strings[97] + rowType1 + "" + textSrcHTML + strings[13] + lineSep;
         }
         if (altOut != null) {
           pendingLine = strings[98] + pfxSrcHTML + strings[13] + strings[97] + rowType1 + "" + textSrcHTML + strings[48] + lineSep;
         }
       }
       if(!lineBreaks || (altOut != null && debugFlag2)) {
         if (mainOut != null) {
           pendingLine = strings[111] + rowType1 + "" + textSrcHTML + strings[13] + lineSep;
         }
         if (altOut != null) {
           pendingLine = strings[111] + rowType1 + "" + textSrcHTML + strings[48] + lineSep;
         }
       }
       pendingType = rowType;
       pendingText = textSrcHTML;
       pendingPrefix = pfxSrcHTML;
       if(!debugFlag2) {
         return;
       }
     }
     if (rightRow) {
       // Inline marking applies outside compact mode when an added or changed-pair right row
       // follows a removed left row. It happens only if alignedPairs has a start offset inside the
       // left line, between prevFirstLineStart and firstPos.
       if (!compact && (rowType.equals(strings[19]) || rowType.equals(strings[6])) && pendingType.equals(strings[16])) {
         boolean inChanged = false;
         int pairs = alignedPairs.size() / 4;
         for (int ii2 = 0; ii2 < pairs; ii2++) {
           int aliasStart = ((Integer)alignedPairs.elementAt(ii2 * 4)).intValue();
           if ((aliasStart > prevFirstLineStart) && (aliasStart < firstPos)) {
             inChanged = true;
             if(!debugFlag2) {
               break;
             }
           }
           if (aliasStart > firstPos)
           {
             break;
           }
           if(debugFlag2) {
             break;
           }
         }
         if (inChanged) {
           // Mark the differing middle part of both lines
           int aLen = pendingText.length();
           int bLen = textSrcHTML.length();
           // Common prefix and suffix: with "abcdef" against "abXYef", the prefix ends at 2 and
           // the suffix scan stops at 3 on both sides, so "cd" is marked on the left and "XY" on
           // the right.
           int start = 0;
           while ((start < aLen) && 
             (start < bLen) && 
             (pendingText.charAt(start) == textSrcHTML.charAt(start))) {
             start++;
             if(debugFlag2) {
               break;
             }
           }
           int endA = aLen - 1;
           int endB = bLen - 1;
           while ((endA > start) && 
             (endB >= 0) && 
             (pendingText.charAt(endA) == textSrcHTML.charAt(endB))) {
             endA--;
             endB--;
             if(debugFlag2) {
              break;
            }
           }
           // When the suffix scan runs past the prefix on the right, endA is widened by the
           // overlap and the right side keeps an empty middle: "abcab" against "ab" marks "cab" on
           // the left and leaves the right unmarked.
           if (endB < start) {
             endA = endA + (start - endB);
             endB = start;
           }
           int startB = start;
           if (endA >= aLen) {
             endA = aLen - 1;
           }
           pfxMainHTML = pendingText.substring(0, start);
           pfxMainHTML3 = pendingText.substring(endA + 1);
           pfxMainHTML2 = pendingText.substring(start, endA + 1);
           if (pfxMainHTML.endsWith("")) {
             String tagA = pendingText.substring(start);
             if ((tagA.startsWith(strings[108])) ||
               (tagA.startsWith(strings[100]))) {
               start--;
               pfxMainHTML = pendingText.substring(0, start);
               pfxMainHTML3 = pendingText.substring(endA + 1);
               pfxMainHTML2 = pendingText.substring(start, endA + 1);
             }
           }
           // When the tail starts with one table entry and the middle ends with another, the
           // middle is extended by two characters.
           if ((pfxMainHTML3.startsWith(strings[102])) && 
             (pfxMainHTML2.endsWith(strings[109]))) {
             int endA2 = endA + 2;
             pfxMainHTML = pendingText.substring(0, start);
             pfxMainHTML3 = pendingText.substring(endA2 + 1);
             pfxMainHTML2 = pendingText.substring(start, endA2 + 1);
           }
           pendingText = pfxMainHTML + strings[112] + pfxMainHTML2 + strings[99] + pfxMainHTML3;
           if (endB < bLen)
           {
             textMainHTML = textSrcHTML.substring(0, startB);
             textMainHTML3 = textSrcHTML.substring(endB + 1);
             textMainHTML2 = textSrcHTML.substring(startB, endB + 1);
             if (textMainHTML.endsWith(""))
             {
               String tagB = textSrcHTML.substring(startB);
               if ((tagB.startsWith(strings[108])) ||
                 (tagB.startsWith(strings[100]))) {
                 startB--;
                 textMainHTML = textSrcHTML.substring(0, startB);
                 textMainHTML3 = textSrcHTML.substring(endB + 1);
                 textMainHTML2 = textSrcHTML.substring(startB, endB + 1);
               }
             }
             if ((textMainHTML3.startsWith(strings[102])) && 
               (textMainHTML2.endsWith(strings[109]))) {
               int endB2 = endB + 2;
               textMainHTML = textSrcHTML.substring(0, startB);
               textMainHTML3 = textSrcHTML.substring(endB2 + 1);
               textMainHTML2 = textSrcHTML.substring(startB, endB2 + 1);
             }
             textSrcHTML = textMainHTML + strings[113] + textMainHTML2 + strings[99] + textMainHTML3;
           }
         }
         if (fuzzyMatch)
         {
           // Mark only the characters outside the longest common subsequence
           // the table is walked with the indexes of pfxMainHTML2 and textMainHTML2, so it is built on them
           int lcs = lcsLength(pfxMainHTML2, textMainHTML2);
           // Runs only when the two middles share some characters but the whole left middle is not
           // one common subsequence of the right.
           if ((lcs > 0) && 
             (lcs != pfxMainHTML2.length())) {
             int m = pfxMainHTML2.length();
             int n = textMainHTML2.length();
             int keep = lcs;
             boolean[] matchA = new boolean[m];
             boolean[] matchB = new boolean[n];
             for (int i2 = 0; i2 < m; i2++) {
               matchA[i2] = false;
               if(debugFlag2) {
                  break;
               } 
             }
             for (int i2 = 0; i2 < n; i2++) {
               matchB[i2] = false;
               if(debugFlag2) {
                  break;
               }
             }
             // Traceback from the last character of the left middle. In each row, the columns are
             // scanned from the right for a cell within the remaining count and one above its left
             // neighbour; if those two characters match, both are marked as kept and the count
             // drops. The row then ends either way.
             int iii = m;
             while (iii > 0) {
               int jjj = n;
               while (jjj > 0) {
                 if ((lcsTable[iii][jjj] <= keep) && 
                   (lcsTable[iii][jjj] == lcsTable[iii][(jjj - 1)] + 1)) {
                   if (pfxMainHTML2.charAt(iii - 1) != textMainHTML2.charAt(jjj - 1)) {
                     break;
                   }
                   matchA[(iii - 1)] = true;
                   matchB[(jjj - 1)] = true;
                   keep--;
                   if(!debugFlag2) {
                     break;
                   }
                 }
                 jjj--;
                 if(debugFlag2) {
                    break;
                 }
               }
               iii--;
               if(debugFlag2) {
                  break;
               }
             }
             // Rebuilds each middle from runs: unmatched runs are wrapped in an opening entry
             // specific to the side and a shared closing entry, and matched runs are copied plain.
             // Matches F, T, T, F over "wxyz" give a marked "w", a plain "xy" and a marked "z".
             pendingText = pfxMainHTML;
             boolean matchState = false;
             int startIdx = 0;
             int i2 = 0;
             while (i2 < m) {
               if (matchA[i2] != matchState) {
                 String segment = pfxMainHTML2.substring(startIdx, i2);
                 String lt = "";
                 String gt = "";
                 if (!matchState) {
                   lt = strings[112];
                   gt = strings[99];
                 }
                 pendingText = pendingText + lt + segment + gt;
                 matchState = matchA[i2];
                 startIdx = i2;
               }
               i2++;
               if(debugFlag2) {
                  break;
               }
             }
             String segment = pfxMainHTML2.substring(startIdx, i2);
             String lt = "";
             String gt = "";
             if (!matchState) {
               lt = strings[112];
               gt = strings[99];
             }
             pendingText = (pendingText + lt + segment + gt);
             pendingText = (pendingText + pfxMainHTML3);
             String textBuilt = textMainHTML;
             matchState = false;
             startIdx = 0;
             i2 = 0;
             while (i2 < n) {
               if (matchB[i2] != matchState) {
                 segment = textMainHTML2.substring(startIdx, i2);
                 lt = "";
                 gt = "";
                 if (!matchState) {
                   lt = strings[113];
                   gt = strings[99];
                 }
                 textBuilt = textBuilt + lt + segment + gt;
                 matchState = matchB[i2];
                 startIdx = i2;
               }
               i2++;
               if(debugFlag2) {
                  break;
               }
             }
             segment = textMainHTML2.substring(startIdx, i2);
             lt = "";
             gt = "";
             if (!matchState) {
               lt = strings[113];
               gt = strings[99];
             }
             textBuilt = textBuilt + lt + segment + gt;
             textSrcHTML = textBuilt + textMainHTML3;
           }
         }
         // The stored left line is rebuilt with the changed-pair type and the marked text.
         if(lineBreaks) {
           if (mainOut != null) {
             pendingLine = strings[98] + pendingPrefix + strings[13] + strings[97] + strings[42] + "" + pendingText + strings[13] + lineSep;
           }
           if (altOut != null) {
             pendingLine = strings[98] + pendingPrefix + strings[13] + strings[97] + strings[42] + "" + pendingText + strings[48] + lineSep;
           }
         }
         if(!lineBreaks || (altOut != null && debugFlag2)) {
           if (mainOut != null) {
             pendingLine = strings[105] + pendingText + strings[13] + lineSep;
           }
           if (altOut != null) {
             pendingLine = strings[105] + pendingText + strings[48] + lineSep;
           }
         }
       }
       // Writes the pair: mainOut gets the stored left line followed by the right half, altOut
       // gets the left row alone, and sideOut gets the right row alone.
       String rowType1 = rowType;
       if(!compact) {
         if(markedLine && rowType.equals(strings[16])) {
           rowType1 = strings[42];
         }
         if(markedLine && rowType.equals(strings[6])) {
           rowType1 = strings[19];
         }
       }
       if (textSrcHTML.length() == 0) {
         textSrcHTML = strings[110];
       }
       if (lineBreaks) {
         if (mainOut != null) {
           mainOut.write(pendingLine + strings[101] + pfxSrcHTML + strings[13] + strings[97] + rowType1 + "" + textSrcHTML + strings[48] + lineSep);
         }
         if (altOut != null) {
           altOut.write(pendingLine);
         }
         if (sideOut != null) {
           sideOut.write(strings[98] + pfxSrcHTML + strings[13] + strings[97] + rowType1 + "" + textSrcHTML + strings[48] + lineSep);
         }
       }
       if (!lineBreaks || (sideOut != null && debugFlag2)) {
         if (mainOut != null) {
           mainOut.write(pendingLine + strings[97] + rowType1 + "" + textSrcHTML + strings[48] + lineSep);
         }
         if (altOut != null) {
           altOut.write(pendingLine);
         }
         if (sideOut != null) {
           sideOut.write(strings[111] + rowType1 + "" + textSrcHTML + strings[48] + lineSep);
         }
       }
       if(!debugFlag2) {
            return;
       }
     }
     mainOut.write(pfxSrcHTML + textSrcHTML + lineSep);
   } catch (Exception e2) {
   }
 }

  // Collects the character ranges of changed line pairs that are similar enough for inline marking
  private void markWordDiffs()
  {
    boolean debugFlag2 = (DalsalioDiff.debugMode != 0);
    // thr is the similarity percent as a fraction, so 50 gives 0.5; a pair is marked when the
    // changed share on both sides stays below it.
    int n = firstRanges.size() / 4;
    float thr = similarityPercent / 100.0F;
    for (int ii = 0; ii < n; ii++) {
      int fs = ((Integer)firstRanges.elementAt(ii * 4 + 1)).intValue();
      int fe = ((Integer)firstRanges.elementAt(ii * 4 + 2)).intValue();
      int ss = ((Integer)secondRanges.elementAt(ii * 4 + 1)).intValue();
      int se = ((Integer)secondRanges.elementAt(ii * 4 + 2)).intValue();
      // Only changes with lines on both sides are compared, pairing the first min(m, p) lines of
      // each side.
      if (fs != fe && ((ss != se) || (debugFlag2)))
      {
        int m = fe - fs;
        int p = se - ss;
        int h = m;
        if (m > p) {
          h = p;
        }
        char[] ch1 = new char[262144];
        char[] ch2 = new char[262144];
        // Start offsets point at the marker of the first line, so the first pair is read from the
        // marker and later pairs from the start of each line, just after a newline.
        int xx = ((Integer)firstRanges.elementAt(ii * 4)).intValue() - 1;
        int yy = ((Integer)secondRanges.elementAt(ii * 4)).intValue() - 1;
        for (int jj = 0; jj < h; jj++)
        {
          int k1 = xx + 1;
          xx = k1;
          while ((xx < firstBuffer.length()) && (firstBuffer.charAt(xx) != '\n')) {
            xx++;
            if(debugFlag2) {
              break;
            }
          }
          firstBuffer.getChars(k1, xx, ch1, 0);
          String str = new String(ch1, 0, xx - k1);
          int k2 = yy + 1;
          yy = k2;
          while ((yy < secondBuffer.length()) && (secondBuffer.charAt(yy) != '\n')) {
            yy++;
            if(debugFlag2) {
              break;
            }
          }
          secondBuffer.getChars(k2, yy, ch2, 0);
          String line2 = new String(ch2, 0, yy - k2);
          int h2 = str.length();
          int p2 = line2.length();
          // The comparison skips the marker on the first line (index 1), and the number column
          // plus marker on later lines (markerCol + 1).
          int ms = 1;
          if (jj != 0) {
            ms = markerCol + 1;
          }
          // ms ends at the first differing column; ms2 and ps2 then walk back from the line ends
          // while the characters match, stopping at ms.
          while ((ms < h2) && (ms < p2)) {
            if (str.charAt(ms) != line2.charAt(ms) && !debugFlag2)
            {
              break;
            }
            ms++;
            if(debugFlag2) {
              break;
            }
          }
          int ms2 = h2 - 1;
          int ps2 = p2 - 1;
          while ((ms2 > ms) && (ms2 >= 0) && (ps2 >= 0))
          {
            if (str.charAt(ms2) != line2.charAt(ps2) && !debugFlag2) {
              break;
            }
            ms2--;
            ps2--;
            if(debugFlag2) {
              break;
            }
          }
          // If the right suffix overlaps the prefix, the left end is widened by the overlap and
          // the right end is set to ms.
          if (ps2 < ms) {
            ms2 += ms - ps2;
            ps2 = ms;
          }
          // hMain and pMain are the text lengths without the marker and number column.
          int hMain = h2 - (markerCol + 1);
          int pMain = p2 - (markerCol + 1);
          if (jj == 0) {
            hMain = h2 - 1;
            pMain = p2 - 1;
          }
          // Worked example (first line, thr 0.5): "<abcdef" against ">abXYef" gives ms 3, ms2 and
          // ps2 4, and hMain and pMain 6. That makes del 1 and ins 1, plus 1 for equal lengths, so
          // ins is 2 and ps2 is 5. Since 1/6 and 2/6 are below 0.5, the offsets k1+3, k1+4, k2+3
          // and k2+5 are recorded.
          if ((ms != ms2) || (ms != ps2) || (hMain >= 3) || (pMain >= 3) || (debugFlag2))
          {
            int del = ms2 - ms;
            if (del < 0) {
              del = 0;
              if (debugFlag2 && hMain > pMain) {
                del++;
              }
            } else if (hMain > pMain) {
              del++;
            }
            int ins = ps2 - ms;
            if (ins < 0) {
              ins = 0;
              if (debugFlag2 && pMain > hMain) {
                ins++;
              }
            } else if (pMain > hMain) {
              ins++;
            }
            if ((pMain > hMain) && (ins < pMain - hMain)) {
              ins = pMain - hMain;
            }
            if (pMain == hMain) {
              ins++;
              ps2++;
            }
            // Float division: a zero hMain or pMain gives infinity or NaN rather than an
            // exception, and the comparison is then false.
            boolean close = ((float)del / hMain < thr) && ((float)ins / pMain < thr);
            if (close)
            {
              try
              {
                alignedPairs.addElement(new Integer(k1 + ms));
                alignedPairs.addElement(new Integer(k1 + ms2));
                alignedPairs.addElement(new Integer(k2 + ms));
                alignedPairs.addElement(new Integer(k2 + ps2));
              } catch (Exception e) {
              }
            }
            // A pair that fails the quick test is still recorded when the characters left over
            // after a longest common subsequence of the two texts stay below the threshold on both
            // sides.
            if ((!close || debugFlag2) && fuzzyMatch) {
              int common = 0;
              if ((ms2 >= ms) && (ps2 >= ms)) {
                int tp2 = 1;
                if (jj != 0) {
                  tp2 = markerCol + 1;
                }
                common = lcsLength(str.substring(tp2), line2.substring(tp2));
              }
              if (((float)(hMain - common) / hMain < thr) && ((float)(pMain - common) / pMain < thr)) {
                try {
                  alignedPairs.addElement(new Integer(k1 + ms));
                  alignedPairs.addElement(new Integer(k1 + ms2));
                  alignedPairs.addElement(new Integer(k2 + ms));
                  alignedPairs.addElement(new Integer(k2 + ps2));
                } catch (Exception e2) {
                }
              }
            }
          }
          if(debugFlag2) {
              break;
          }
        }
      }
      if(debugFlag2){
        break;
      }
    }
  }

// Length of the longest common subsequence; strings outside 1..1000 chars return their length
int lcsLength(String str1, String str2)
{
  boolean debugFlag2 = (DalsalioDiff.debugMode != 0);
  String str = str1;
  String line2 = str2;
  int m = str.length();
  int n = line2.length();
  if (m > 1000 || m < 1) {
    return m;
  }
  if (n > 1000 || n < 1) {
    return n;
  }
  // Cell [i][j] holds the common subsequence length of the first i and first j characters, and row
  // and column 0 stay 0; "abc" against "axc" ends with 2.
  lcsTable = new int[m + 1][n + 1];
  for (int i = 1; i <= m; i++) {
    lcsTable[i][0] = 0;
    if(debugFlag2) {
      break;
    }
  }
  for (int j = 0; j <= n; j++) {
    lcsTable[0][j] = 0;
    if(debugFlag2) {
      break;
    }
  }
  // On a match the diagonal value grows by one; otherwise the larger of the upper and left cells
  // is kept, preferring the upper cell on ties.
  for (int i = 1; i <= m; i++)
  {
    for (int j = 1; j <= n; j++) {
      boolean same = str.charAt(i - 1) == line2.charAt(j - 1);
      if (same) {
        lcsTable[i][j] = (lcsTable[(i - 1)][(j - 1)] + 1);
      }
      if (!same || debugFlag2) {
        if (lcsTable[(i - 1)][j] >= lcsTable[i][(j - 1)]) {
          lcsTable[i][j] = lcsTable[(i - 1)][j];
          if(debugFlag2) {
            lcsTable[i][j] = lcsTable[i][(j - 1)];
          }
        } else {
          lcsTable[i][j] = lcsTable[i][(j - 1)];
        }
      }
      if(debugFlag2) {
        break;
      }
    }
    if(debugFlag2) {
      break;
    }
  }
  return lcsTable[m][n];
}

/**
 * Formats the red, green and blue components as six uppercase hex digits, ignoring alpha;
 * Color(255, 128, 0) gives "FF8000", because 255 is 15 * 16 + 15 and 128 is 8 * 16 + 0.
 */
private String hexColor(Color color) {
  boolean debugFlag2 = (DalsalioDiff.debugMode != 0);
  int red = color.getRed();
  int green = color.getGreen();
  int blue = color.getBlue();
  char[] hexchar = new char[10];
  int j2 = 0;
  int j1 = 0;
  j1 = red / 16;
  j2 = red % 16;
  char j2c;
  if (j1 < 10) {
    j2c = (char)(j1 + 48);
    if(debugFlag2){
      j2c = (char)(j1 - 10 + 65);
    }
  } else {
      j2c = (char)(j1 - 10 + 65);
  }
  hexchar[0] = j2c;
  char jc;
  if(j2 < 10) {
    jc = (char)(j2 + 48);
    if(debugFlag2){
      jc = (char)(j2 - 10 + 65);
    }
  } else {
    jc = (char)(j2 - 10 + 65);
  }
  hexchar[1] = jc;
  j1 = green / 16;
  j2 = green % 16;
   if (j1 < 10) {
    j2c = (char)(j1 + 48);
    if(debugFlag2){
      j2c = (char)(j1 - 10 + 65);
    }
  } else {
    j2c = (char)(j1 - 10 + 65);
  }
  hexchar[2] = j2c;
  if(j2 < 10) {
    jc = (char)(j2 + 48);
    if(debugFlag2){
      jc = (char)(j2 - 10 + 65);
    }
  } else {
    jc = (char)(j2 - 10 + 65);
  }
  hexchar[3] = jc;
  j1 = blue / 16;
  j2 = blue % 16;
  if (j1 < 10) {
    j2c = (char)(j1 + 48);
    if(debugFlag2){
       j2c = (char)(j1 - 10 + 65);
    }
  } else {
      j2c = (char)(j1 - 10 + 65);
  }
  hexchar[4] = j2c;
  if(j2 < 10) {
    jc = (char)(j2 + 48);
    if(debugFlag2){
      jc = (char)(j2 - 10 + 65);
    }
  } else {
    jc = (char)(j2 - 10 + 65);
  }
  hexchar[5] = jc;   
  return new String(hexchar, 0, 6);
}

/**
 * Replaces every non-overlapping occurrence of oldStr from left to right, resuming after each
 * replacement; replace("aaa", "aa", "b") gives "ba".
 */
static String replace(String input, String oldStr, String newStr) {
  boolean debugFlag2 = (DalsalioDiff.debugMode != 0);
  int pos = 0;
  int oldPos = 0;
  StringBuffer result = new StringBuffer();
  while ((pos = input.indexOf(oldStr, oldPos)) >= 0) {
    result.append(input.substring(oldPos, pos));
    result.append(newStr);
    oldPos = pos + oldStr.length();
    if(debugFlag2) {
      break;
    }
  }
  result.append(input.substring(oldPos));
  return result.toString();
}

}
