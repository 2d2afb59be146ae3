/*
 * Builds an HTML page from a DalsalioComp's comparison result and can also send the table cells to
 * two extra writers the comp provides. setStyle and setFormat must run before Save, because Save
 * reads the fonts, colors, encoding and line separator they store to write the header and style
 * sheet. Save then reads either the single document jifDoct or the pair jifDoc1 and jifDoc2 one
 * newline-ended line at a time, and the marker character at column charColumn picks each row's
 * class. writeRow turns a line into markup; in the side-by-side pass it holds a first-side cell in
 * the pending fields until the matching second-side line arrives, then writes both. writeChangeNav
 * writes links between change blocks as currentDiffIndex grows, and longestCommonSubsequence fills
 * the table writeRow walks to mark changed characters.
 */
package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileInputStream;
import de.schlichtherle.io.FileOutputStream;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.text.Position;

import pridanor.ecore.FileNode;

// SavHTMLRep saves the diff report as html
public class SavHTMLRep {
  /**
   * Receives the page. It holds either the file opened from outputName or a wrapper around
   * comp.htm_Writer, and stays null when the comp supplies only table writers; writeLine and
   * writeEscapedLine then write nothing.
   */
  private BufferedWriter mainWriter = null;
  /**
   * Wraps comp.htm_1stTableWriter when present. It gets the table start and end lines and, for
   * each side-by-side row, only the buffered first-side cell.
   */
  private BufferedWriter firstTableWriter = null;
  /**
   * Wraps comp.htm_2ndTableWriter when present. It gets the table start and end lines and, for
   * each side-by-side row, only the second-side cell.
   */
  private BufferedWriter secondTableWriter = null;
  /**
   * True selects the side-by-side pass over jifDoc1 and jifDoc2, false the single-column pass over
   * jifDoct. It also sets how wide the gutter is and which navigation layout writeChangeNav
   * writes.
   */
  private boolean compact;
  /**
   * When set, lines carry an entry path from column 35 that is looked up as a FileNode. Save then
   * loads comp.folderTrees, rewrites the line columns and picks row classes from the node status,
   * and writeRow replaces every space and spaces out separator characters.
   */
  private boolean fileMode;
  private Color foregroundColor;
  private Color backgroundColor;
  private Color tableForeground;
  private Color tableBackground;
  private Color headingForeground;
  private Color headingBackground;
  private Color altForeground;
  private Color altBackground;
  private Color footerForeground;
  private Color footerBackground;
  private Color codeForeground;
  private Font bodyFont;
  private Font tableFont;
  private Font headingFont;
  private Font footerFont;
  private Font codeFont;
  private String prefix;
  private String lineSeparator;
  private String encoding;
  /**
   * When set, each font size in the style sheet is cut to 80 percent by integer division, so 12
   * becomes 9.
   */
  private boolean smallFonts;
  private boolean trailingMarker = false;
  /**
   * True only during the single-column pass. writeRow then writes each row straight to mainWriter
   * instead of pairing sides.
   */
  private boolean inDiffPass = false;
  /**
   * During the side-by-side pass exactly one of firstSideLine and secondSideLine is set. Save sets
   * them just before each side's line, and writeRow picks its output path from them.
   */
  private boolean firstSideLine = false;
  private boolean secondSideLine = false;
  /**
   * The pending fields hold the first side's finished cell markup, its text, its gutter and its
   * class until the second side's writeRow merges them; Save clears them before each first-side
   * line.
   */
  private String pendingLine = "";
  private String pendingText = "";
  private String pendingPrefix = "";
  private String pendingKind = "";
  private boolean inTag = false;
  /**
   * For a '<' or '>' row, writeRow swaps class strings[27] for strings[38] and strings[39] for
   * strings[19] when this is set. The single-column pass sets it from hasChangeAt; the
   * side-by-side pass sets it when a '>' run follows a '<' line.
   */
  private boolean tagSpan = false;
  /**
   * Counts from 1 the change block being written. It goes up as each block starts, and
   * writeChangeNav reads it to choose the only, first, last or middle navigation form.
   */
  private int currentDiffIndex = 0;
  /**
   * Row class chosen from the marker before each writeRow call. The value strings[31] makes
   * writeRow drop the line's text, and strings[27] and strings[39] are the ones tagSpan can swap.
   */
  private String currentTagClass = SavHTMLRep.strings[1];
  /**
   * Column of the marker character in each document line, and so the width of the line-number
   * gutter before it. Save sets it from comp.lino_Width.
   */
  private int charColumn = 0;
  private int tabCharWidth = 0;
  /**
   * Width in the page style, computed in Save as (tabCharWidth + 2) * (charColumn + 1).
   */
  private int gutterWidth = 0;
  /**
   * Scan state for jifDoc1. firstPos is the offset being read, firstStart the start of the current
   * line and firstPrevStart the start of the line just buffered. writeRow uses firstPrevStart and
   * firstPos to find diff offsets on that buffered line.
   */
  private int firstPos = 1;
  private int firstStart = 0;
  private int firstPrevStart = 0;
  /**
   * Scan state for jifDoc2, kept the same way as the first-side fields but not read by writeRow.
   */
  private int secondPos = 1;
  private int secondStart = 0;
  private int secondPrevStart = 0;
  /**
   * Current line of each side after the fileMode column rewrite; the marker and row text are taken
   * from it.
   */
  private String firstLine = "";
  private String secondLine = "";
  /**
   * Source of the documents, the fir_Diffs list, the tree lookups and the display options. It is
   * replaced at the start of every Save.
   */
  private DalsalioComp comp = null;
  /**
   * Table filled by longestCommonSubsequence and walked by writeRow right after. Each call that
   * builds a table replaces it; calls that build none leave it as it was.
   */
  int[][] lcsTable = (int[][]) null;
  /**
   * Markup and message texts built once in the static initializer. Every strings index in the
   * class refers to this 126-entry table.
   */
  private static final String[] strings;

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
      "", "", "", "", "", ""
    };
    // decoded has a fixed length of 126 and encoded is read at the same index, so encoded must
    // hold at least 126 entries or the loop throws ArrayIndexOutOfBoundsException.
    String[] decoded = new String[126];
    for (int index = 0; index < decoded.length; index++) {
      char[] chars = encoded[index].toCharArray();
      int position = 0;
      // each character is xor-ed with a repeating five value key, the first one without a bounds check
      if (chars.length > 0) do {
        int key;
        // position % 5 picks one of five keys, so the key sequence starts over every five
        // characters: characters 0, 5 and 10 all use the first key.
        switch (position % 5) {
          case 0:
            key = 107;
            break;
          case 1:
            key = 97;
            break;
          case 2:
            key = 32;
            break;
          case 3:
            key = 54;
            break;
          default:
            key = 34;
            break;
        }
        chars[position] = (char) (chars[position] ^ key);
        position++;
      } while (position < chars.length);
      // Interned, so each decoded text is one shared instance for the life of the class.
      decoded[index] = new String(chars).intern();
    }
    strings = decoded;
  }

  /**
   * Stores every style option for the next Save. Save calls getSize, getFamily and getStyle on all
   * five fonts and passes all eleven colors to toHexColor, so none may be null when Save runs.
   * Note that headingForeground and headingBackground come before the table colors here, unlike
   * the field order.
   */
  public void setStyle(boolean compact, boolean fileMode, boolean smallFonts, Color foregroundColor, Color backgroundColor, Color headingForeground, Color headingBackground, Color tableForeground, Color tableBackground, Color altForeground, Color altBackground, Color footerForeground, Color footerBackground, Color codeForeground, Font bodyFont, Font headingFont, Font tableFont, Font footerFont, Font codeFont) {
    this.compact = compact;
    this.fileMode = fileMode;
    this.smallFonts = smallFonts;
    this.foregroundColor = foregroundColor;
    this.backgroundColor = backgroundColor;
    this.tableForeground = tableForeground;
    this.tableBackground = tableBackground;
    this.headingForeground = headingForeground;
    this.headingBackground = headingBackground;
    this.altForeground = altForeground;
    this.altBackground = altBackground;
    this.footerForeground = footerForeground;
    this.footerBackground = footerBackground;
    this.codeForeground = codeForeground;
    this.bodyFont = bodyFont;
    this.headingFont = headingFont;
    this.tableFont = tableFont;
    this.footerFont = footerFont;
    this.codeFont = codeFont;
  }

  /**
   * encoding names the charset for a file opened by Save and may be null. In that case the file is
   * written with the platform default charset, and the header reports the charset named by the
   * system property strings[93]. lineSeparator is added after every written line.
   */
  public void setFormat(String encoding, String prefix, String lineSeparator) {
    this.encoding = encoding;
    this.prefix = prefix;
    this.lineSeparator = lineSeparator;
  }

  /**
   * Writes the whole page in one pass: the optional listing load, header and style sheet, summary
   * and column titles, the rows from one of two passes, the closing navigation and the end lines.
   * IOExceptions show a dialog on frame. The finally block flushes and closes every writer it
   * wrapped; closing a BufferedWriter also closes the comp writer inside it.
   */
  public void Save(String firstName, String outputName, String secondName, Frame frame, DalsalioComp dalsalioComp, String firstTitle, String secondTitle, String firstDirTitle, String secondDirTitle, boolean option) {
    // Holds ReBu.flag != 0 for the whole call. The paths described in this method are the ones
    // taken when it is false.
    boolean flag = (ReBu.flag != 0);
    BufferedWriter bufferedWriter = null;
    this.comp = dalsalioComp;
    // In fileMode the whole comp.folderTrees file is read into a fresh comp.listingText before any
    // output, with one newline added per line. It is read with the charset strings[100], and the
    // buffer is set to null again at the end of Save.
    if (this.fileMode) {
      this.comp.listingText = new StringBuffer();
      BufferedReader bufferedReader = null;
      try {
        FileInputStream fileInputStream = new FileInputStream(this.comp.folderTrees);
        bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream, strings[100]));
        do {
          String listingLine;
          if ((listingLine = bufferedReader.readLine()) == null) {
            break;
          }
          this.comp.listingText.append(listingLine).append("\n");
        } while (!flag);
      }
      catch (IOException ex) {
        // A read failure is only reported. Save goes on with whatever lines were already added.
        JOptionPane.showMessageDialog(this.comp.afr, ex.getClass().getName() + strings[63] + ex.getMessage(), strings[49], JOptionPane.ERROR_MESSAGE);
      }
      finally {
        // The reader is closed in finally so the file is released even after a read error; a close
        // failure gets its own dialog title, strings[101].
        if (bufferedReader != null) {
          try {
            bufferedReader.close();
          }
          catch (IOException ex) {
            JOptionPane.showMessageDialog(this.comp.afr, ex.getClass().getName() + strings[63] + ex.getMessage(), strings[101], JOptionPane.ERROR_MESSAGE);
          }
        }
      }
    }
    try {
      int firstDot = firstName.indexOf(46);
      if (firstDot == -1) {
        firstDot = firstName.length();
      }
      firstName.substring(0, firstDot);
      int outputDot = outputName.indexOf(46);
      if (outputDot == -1) {
        outputDot = outputName.length();
      }
      outputName.substring(0, outputDot);
      // charsetName is only used for the header's charset declaration. Without an encoding it
      // comes from the system properties, so it names the default the writer below will use.
      String charsetName = this.encoding;
      if (this.encoding == null) {
        charsetName = new Properties(System.getProperties()).getProperty(strings[93]);
      }
      // If neither comp.htm_Writer nor comp.htm_1stTableWriter is set, a new file named outputName
      // is opened. Otherwise comp.htm_Writer is wrapped if present. When only table writers exist,
      // bufferedWriter stays null and no page is written.
      if (this.comp.htm_Writer == null && this.comp.htm_1stTableWriter == null) {
        FileOutputStream fileOutputStream = new FileOutputStream(outputName);
        // Without an encoding the OutputStreamWriter uses the platform default charset, which
        // matches the name taken from the system properties above.
        if (this.encoding == null) {
          bufferedWriter = new BufferedWriter(new OutputStreamWriter(fileOutputStream));
        } else {
          bufferedWriter = new BufferedWriter(new OutputStreamWriter(fileOutputStream, this.encoding));
        }
      } else if (this.comp.htm_Writer != null) {
        bufferedWriter = new BufferedWriter(this.comp.htm_Writer);
      }
      // EncodingNameMapper turns the charset name into its IANA form before it goes into the
      // header line below.
      String ianaName = EncodingNameMapper.toIana(charsetName);
      // mainWriter must be set before the first writeLine, which writes nothing while it is null.
      this.mainWriter = bufferedWriter;
      this.writeLine(strings[69]);
      this.writeLine(strings[55]);
      this.writeLine(strings[56]);
      this.writeLine(strings[115]);
      this.writeLine(strings[86] + ianaName + strings[105]);
      // Which extra header line is written depends on fileMode: strings[76] for a file comparison,
      // strings[61] in fileMode.
      if (!this.fileMode) {
        this.writeLine(strings[76]);
        if (flag) {
          this.writeLine(strings[61]);
        }
      } else {
        this.writeLine(strings[61]);
      }
      this.writeLine(strings[91]);
      // sizeOffset is zero, so each size below starts from the font's own point size before any
      // scaling.
      int sizeOffset = 0;
      int bodySize = this.bodyFont.getSize() - sizeOffset;
      String bodyFamily = this.bodyFont.getFamily();
      // With smallFonts, a 12-point body gives 12 * 80 / 100 = 9, because integer division drops
      // the fraction.
      int scaledSize = bodySize;
      if (this.smallFonts) {
        scaledSize = scaledSize * 80 / 100;
      }
      this.writeLine(strings[53] + scaledSize + strings[96]);
      // The title, large and medium sizes are 6, 4 and 1 points above the body size before
      // scaling. A 12-point body gives 18, 16 and 13, or 14, 12 and 10 with smallFonts.
      int titleSize = bodySize + 6;
      if (this.smallFonts) {
        titleSize = titleSize * 80 / 100;
      }
      this.writeLine(strings[90] + titleSize + strings[125] + strings[80] + strings[84] + strings[106] + strings[120]);
      int largeSize = bodySize + 4;
      if (this.smallFonts) {
        largeSize = largeSize * 80 / 100;
      }
      this.writeLine(strings[104] + largeSize + strings[125] + strings[80] + strings[84] + strings[106] + strings[120]);
      int mediumSize = bodySize + 1;
      if (this.smallFonts) {
        mediumSize = mediumSize * 80 / 100;
      }
      this.writeLine(strings[98] + mediumSize + strings[125] + strings[80] + strings[84] + strings[106] + strings[120]);
      String bodyBackgroundHex = this.toHexColor(this.backgroundColor);
      String bodyForegroundHex = this.toHexColor(this.foregroundColor);
      String bodyStyle = strings[73];
      // In the Font style bits, 2 is Font.ITALIC and 1 is Font.BOLD. Each font therefore gets
      // strings[112] or strings[73] as its style and strings[88] or strings[73] as its weight; the
      // same test is repeated below for the heading, table, footer and code fonts.
      if ((this.bodyFont.getStyle() & 2) != 0) {
        bodyStyle = strings[112];
      }
      String bodyWeight = strings[73];
      if ((this.bodyFont.getStyle() & 1) != 0) {
        bodyWeight = strings[88];
      }
      // textSize equals mediumSize, body size plus one, and is used for the page-level rules
      // written next.
      int textSize = bodySize + 1;
      if (this.smallFonts) {
        textSize = textSize * 80 / 100;
      }
      this.writeLine(strings[102] + textSize + strings[125] + strings[51] + bodyBackgroundHex + "" + strings[113]);
      int headingSize = this.headingFont.getSize() - sizeOffset;
      if (this.smallFonts) {
        headingSize = headingSize * 80 / 100;
      }
      String headingFamily = this.headingFont.getFamily();
      String headingBackgroundHex = this.toHexColor(this.headingBackground);
      String headingForegroundHex = this.toHexColor(this.headingForeground);
      String headingStyle = strings[73];
      if ((this.headingFont.getStyle() & 2) != 0) {
        headingStyle = strings[112];
      }
      String headingWeight = strings[73];
      if ((this.headingFont.getStyle() & 1) != 0) {
        headingWeight = strings[88];
      }
      int tableSize = this.tableFont.getSize() - sizeOffset;
      if (this.smallFonts) {
        tableSize = tableSize * 80 / 100;
      }
      String tableFamily = this.tableFont.getFamily();
      String tableBackgroundHex = this.toHexColor(this.tableBackground);
      String tableForegroundHex = this.toHexColor(this.tableForeground);
      String tableStyle = strings[73];
      if ((this.tableFont.getStyle() & 2) != 0) {
        tableStyle = strings[112];
      }
      String tableWeight = strings[73];
      if ((this.tableFont.getStyle() & 1) != 0) {
        tableWeight = strings[88];
      }
      int footerSize = this.footerFont.getSize() - sizeOffset;
      if (this.smallFonts) {
        footerSize = footerSize * 80 / 100;
      }
      String footerFamily = this.footerFont.getFamily();
      String footerForegroundHex = this.toHexColor(this.footerForeground);
      // The colors cross over: the footer rule takes its background from altBackground, and the
      // two code rules below take theirs from footerBackground.
      String altBackgroundHex = this.toHexColor(this.altBackground);
      String footerStyle = strings[73];
      if ((this.footerFont.getStyle() & 2) != 0) {
        footerStyle = strings[112];
      }
      String footerWeight = strings[73];
      if ((this.footerFont.getStyle() & 1) != 0) {
        footerWeight = strings[88];
      }
      int codeSize = this.codeFont.getSize() - sizeOffset;
      if (this.smallFonts) {
        codeSize = codeSize * 80 / 100;
      }
      String codeFamily = this.codeFont.getFamily();
      String codeForegroundHex = this.toHexColor(this.codeForeground);
      String footerBackgroundHex = this.toHexColor(this.footerBackground);
      String codeStyle = strings[73];
      if ((this.codeFont.getStyle() & 2) != 0) {
        codeStyle = strings[112];
      }
      String codeWeight = strings[73];
      if ((this.codeFont.getStyle() & 1) != 0) {
        codeWeight = strings[88];
      }
      // The two page-level rules share body family, textSize and the body colors; only their
      // leading selector text, strings[67] or strings[124], differs.
      this.writeLine(strings[67] + bodyFamily + strings[66] + strings[122] + textSize + strings[125] + strings[51] + bodyBackgroundHex + "" + strings[58] + bodyForegroundHex + strings[72]);
      this.writeLine(strings[124] + bodyFamily + strings[66] + strings[122] + textSize + strings[125] + strings[51] + bodyBackgroundHex + "" + strings[58] + bodyForegroundHex + strings[72]);
      this.writeLine(strings[117]);
      this.writeLine(strings[111]);
      this.writeLine(strings[75] + footerFamily + strings[78] + strings[122] + footerSize + strings[125] + strings[80] + footerStyle + "" + strings[106] + footerWeight + "" + strings[79] + strings[57]);
      // compact reserves one comp.lino_Width field before the marker when line numbers are shown.
      // The single-column layout reserves two, or none in fileMode. With lino_Width 5 and
      // tabcharwide 7, compact gives gutterWidth (7 + 2) * 6 = 54, and single-column outside
      // fileMode gives (7 + 2) * 11 = 99.
      layout: {
        if (this.compact) {
          this.charColumn = 0;
          if (this.comp.show_Lino) {
            this.charColumn = this.comp.lino_Width;
          }
          this.tabCharWidth = this.comp.tabcharwide;
          this.gutterWidth = (this.tabCharWidth + 2) * (this.charColumn + 1);
          if (!flag) {
            break layout;
          }
        }
        this.charColumn = 0;
        if (this.comp.show_Lino && !this.fileMode) {
          this.charColumn = this.comp.lino_Width + this.comp.lino_Width;
        }
        this.tabCharWidth = this.comp.tabcharwide;
        this.gutterWidth = (this.tabCharWidth + 2) * (this.charColumn + 1);
      }
      // gutterWidth becomes part of this rule, together with the footer font and the
      // footer-foreground and alt-background colors.
      this.writeLine(strings[44] + this.gutterWidth + strings[125] + strings[109] + footerFamily + strings[78] + strings[122] + footerSize + strings[125] + strings[80] + footerStyle + "" + strings[106] + footerWeight + "" + strings[51] + footerForegroundHex + "" + strings[58] + altBackgroundHex + strings[59]);
      this.writeLine(strings[94] + codeFamily + strings[78] + strings[122] + codeSize + strings[125] + strings[80] + codeStyle + "" + strings[106] + codeWeight + "" + strings[51] + codeForegroundHex + "" + strings[58] + footerBackgroundHex + strings[72]);
      this.writeLine(strings[92] + codeFamily + strings[78] + strings[122] + codeSize + strings[125] + strings[80] + codeStyle + "" + strings[106] + codeWeight + "" + strings[51] + codeForegroundHex + "" + strings[58] + footerBackgroundHex + strings[72]);
      // This rule uses scaledSize, the body size without the +1 that textSize adds.
      this.writeLine(strings[74] + bodyFamily + strings[78] + strings[122] + scaledSize + strings[125] + strings[80] + bodyStyle + "" + strings[106] + bodyWeight + "" + strings[51] + bodyBackgroundHex + "" + strings[58] + bodyForegroundHex + strings[72]);
      this.writeLine(strings[87] + tableFamily + strings[78] + strings[122] + tableSize + strings[125] + strings[80] + tableStyle + "" + strings[106] + tableWeight + "" + strings[51] + tableBackgroundHex + "" + strings[58] + tableForegroundHex + strings[72]);
      this.writeLine(strings[99] + headingFamily + strings[78] + strings[122] + headingSize + strings[125] + strings[80] + headingStyle + "" + strings[106] + headingWeight + "" + strings[51] + headingBackgroundHex + "" + strings[58] + headingForegroundHex + strings[72]);
      // altForeground is used in the last four rules: as foreground in two of them and as
      // background in the other two.
      String altForegroundHex = this.toHexColor(this.altForeground);
      this.writeLine(strings[65] + headingFamily + strings[78] + strings[122] + headingSize + strings[125] + strings[80] + headingStyle + "" + strings[106] + headingWeight + "" + strings[51] + headingBackgroundHex + "" + strings[58] + altForegroundHex + strings[72]);
      this.writeLine(strings[83] + tableFamily + strings[78] + strings[122] + tableSize + strings[125] + strings[80] + tableStyle + "" + strings[106] + tableWeight + "" + strings[51] + tableBackgroundHex + "" + strings[58] + altForegroundHex + strings[72]);
      this.writeLine(strings[97] + headingFamily + strings[78] + strings[122] + headingSize + strings[125] + strings[80] + headingStyle + "" + strings[106] + headingWeight + "" + strings[51] + altForegroundHex + "" + strings[58] + headingBackgroundHex + strings[72]);
      this.writeLine(strings[85] + tableFamily + strings[78] + strings[122] + tableSize + strings[125] + strings[80] + tableStyle + "" + strings[106] + tableWeight + "" + strings[51] + altForegroundHex + "" + strings[58] + tableBackgroundHex + strings[72]);
      this.writeLine(strings[50]);
      this.writeLine(strings[89]);
      this.writeLine(strings[47]);
      if (!this.fileMode) {
        this.writeLine(strings[123]);
        if (flag) {
          this.writeLine(strings[43]);
        }
      } else {
        this.writeLine(strings[43]);
      }
      // DateFormat style 0 is DateFormat.FULL for both date and time, in the default locale, so
      // the time stamp is written in its longest form.
      Date date = new Date();
      DateFormat dateFormat = DateFormat.getDateTimeInstance(0, 0);
      this.writeLine(strings[118] + dateFormat.format(date) + strings[64]);
      this.writeLine(strings[42]);
      this.writeLine(strings[54]);
      this.writeLine(strings[81]);
      this.writeLine(strings[12]);
      this.writeLine(strings[103]);
      // fir_Diffs holds four elements per change, so its size divided by 4 is the change count. A
      // file comparison fills the pattern from ReBu.grbGet(strings[77]) with that count and
      // xifferMetric[2] to [4]. fileMode uses strings[121] with met2, files_Changed, met3 and
      // met4.
      String summary;
      summaryBlock: {
        if (!this.fileMode) {
          String pattern = ReBu.grbGet(strings[77]);
          int diffCount = this.comp.fir_Diffs.size() / 4;
          summary = MessageFormat.format(pattern, new Integer(diffCount), new Long(this.comp.xifferMetric[2]), new Long(this.comp.xifferMetric[3]), new Long(this.comp.xifferMetric[4]));
          if (!flag) {
            break summaryBlock;
          }
        }
        summary = MessageFormat.format(ReBu.grbGet(strings[121]), new Integer(this.comp.met2), new Integer(this.comp.files_Changed), new Integer(this.comp.met3), new Integer(this.comp.met4));
      }
      // No pass flag is set yet, so writeRow takes its last path and writes the summary as one
      // plain line, with the gutter part taken from its first charColumn + 1 characters.
      this.writeRow(summary);
      this.writeLine(strings[34]);
      this.writeLine(strings[12]);
      this.toHexColor(this.foregroundColor);
      this.writeLine(strings[119]);
      this.toHexColor(this.backgroundColor);
      // Column headings use the titles for a file comparison and the directory titles in fileMode.
      // writeEscapedLine puts a space before each separator character in them.
      firstHeader: {
        if (!this.fileMode) {
          this.writeEscapedLine(strings[107] + firstTitle);
          if (!flag) {
            break firstHeader;
          }
        }
        this.writeEscapedLine(strings[68] + firstDirTitle);
      }
      this.writeLine(strings[28]);
      this.toHexColor(this.foregroundColor);
      this.writeLine(strings[46]);
      this.toHexColor(this.backgroundColor);
      secondHeader: {
        if (!this.fileMode) {
          this.writeEscapedLine(strings[116] + secondTitle);
          if (!flag) {
            break secondHeader;
          }
        }
        this.writeEscapedLine(strings[48] + secondDirTitle);
      }
      this.writeLine(strings[28]);
      this.writeLine(strings[4]);
      this.writeLine(strings[82]);
      // Table writers are wrapped only when the comp provides them. They never get the page
      // header, only the table start and end lines and the row cells.
      if (this.comp.htm_1stTableWriter != null) {
        this.firstTableWriter = new BufferedWriter(this.comp.htm_1stTableWriter);
      }
      if (this.comp.htm_2ndTableWriter != null) {
        this.secondTableWriter = new BufferedWriter(this.comp.htm_2ndTableWriter);
      }
      // The same table start line opens the page table and each table writer, and strings[82]
      // closes all three at the end.
      String tableStart = strings[114];
      this.writeLine(tableStart);
      if (this.firstTableWriter != null) {
        this.firstTableWriter.write(tableStart + this.lineSeparator);
      }
      if (this.secondTableWriter != null) {
        this.secondTableWriter.write(tableStart + this.lineSeparator);
      }
      // Only one pass runs. The single-column branch always leaves through break rows, so the
      // side-by-side code after it runs only when compact is true.
      rows: {
        if (!this.compact) {
          // single column report read from the unified document
          char previousMarker = 'X';
          String line = null;
          String nextChar = null;
          // position starts at 1, so offset 0 is never tested as a line end, but lineStart 0 still
          // includes that character in the first line.
          int position = 1;
          int lineStart = 0;
          this.inDiffPass = true;
          this.currentDiffIndex = 0;
          // In fileMode the comp marks its diff regions before the single document is read.
          if (this.fileMode) {
            this.comp.markToggleDiffRegions();
            this.comp.markSecondDiffRegions();
          }
          // A navigation row with the change count goes before the rows, and only when there is at
          // least one change.
          int diffCount = this.comp.fir_Diffs.size() / 4;
          if (diffCount > 0) {
            this.writeLine(strings[12]);
            if (this.comp.show_Lino) {
              this.writeLine(strings[15]);
            }
            this.writeLine(strings[108]);
            this.writeLine(strings[10] + diffCount + strings[16]);
            this.writeLine(strings[4]);
          }
          // Reads jifDoct one character at a time and writes a row at each newline, so any text
          // after the last newline is never written. A failed read leaves the scan block and so
          // ends the whole pass through break rows; reaching the end of the document does the
          // same.
          while (true) {
            scan: {
              if (position < this.comp.jifDoct.getLength()) {
                try {
                  nextChar = this.comp.jifDoct.getText(position, 1);
                }
                catch (Exception ex) {
                  if (!flag) {
                    break scan;
                  }
                }
                // At a newline, the text from lineStart up to but not including it becomes the
                // line; a failed read here also ends the pass.
                if (nextChar.startsWith("\n")) {
                  try {
                    line = this.comp.jifDoct.getText(lineStart, position - lineStart);
                  }
                  catch (Exception ex) {
                    if (!flag) {
                      break scan;
                    }
                  }
                  boolean markedEntry = false;
                  String entryPath = "";
                  // entryPath is everything from column 35, taken before the line is rewritten;
                  // lines of 34 characters or fewer leave it empty.
                  if (line.length() > 34) {
                    entryPath = line.substring(35);
                  }
                  // With show_Dets the line keeps all its columns, and only a strings[45] match at
                  // column 4 is replaced by strings[37] and flags the entry as marked. Without
                  // show_Dets, a line longer than 34 keeps column 0, columns 3 to 8 and everything
                  // from column 34, so a 40-character line becomes 1 + 6 + 6 = 13 characters.
                  details: {
                    if (this.fileMode && this.comp.show_Dets) {
                      if (!this.fileMode || line.length() <= 5 || !line.substring(4).startsWith(strings[45])) {
                        break details;
                      }
                      line = line.substring(0, 4) + strings[37] + line.substring(5);
                      markedEntry = true;
                      if (!flag) {
                        break details;
                      }
                    }
                    if (this.fileMode) {
                      if (line.length() > 34) {
                        line = line.substring(0, 1) + line.substring(3, 9) + line.substring(34);
                      }
                      // After that cut, a strings[45] match at column 2 is replaced by strings[37]
                      // and flags the entry; otherwise columns 2 to 6 are replaced by strings[52].
                      // Both steps need more than five characters.
                      if (this.fileMode && line.length() > 5) {
                        if (line.substring(2).startsWith(strings[45])) {
                          line = line.substring(0, 2) + strings[37] + line.substring(3);
                          markedEntry = true;
                          if (!flag) {
                            break details;
                          }
                        }
                        line = line.substring(0, 2) + strings[52] + line.substring(7);
                      }
                    }
                  }
                  char marker;
                  // The marker is the character at charColumn, just after the line-number gutter.
                  // For a line starting with '|' it is taken from column 0 instead; the
                  // single-column pass has no branch for '|', so such a line writes nothing.
                  if (line.charAt(0) == '|') {
                    marker = line.charAt(0);
                    if (flag) {
                      marker = line.charAt(this.charColumn);
                    }
                  } else {
                    marker = line.charAt(this.charColumn);
                  }
                  markerBlock: {
                    // ' ', '(' and ')' lines are unchanged text written with class strings[1]; '.'
                    // lines use strings[60].
                    if (marker == ' ') {
                      this.currentTagClass = strings[1];
                      this.writeRow(line);
                      if (!flag) {
                        break markerBlock;
                      }
                    }
                    if (marker == '.') {
                      this.currentTagClass = strings[60];
                      this.writeRow(line);
                      if (!flag) {
                        break markerBlock;
                      }
                    }
                    if (marker == '(') {
                      this.currentTagClass = strings[1];
                      this.writeRow(line);
                      if (!flag) {
                        break markerBlock;
                      }
                    }
                    if (marker == ')') {
                      this.currentTagClass = strings[1];
                      this.writeRow(line);
                      if (!flag) {
                        break markerBlock;
                      }
                    }
                    // A '<' right after an unchanged line starts a new change block: the counter
                    // goes up and navigation is written before the row. tagSpan is set when
                    // hasChangeAt finds different values for that block.
                    if (marker == '<') {
                      if (previousMarker == ' ' || previousMarker == '(' || previousMarker == ')') {
                        ++this.currentDiffIndex;
                        this.tagSpan = false;
                        if (this.hasChangeAt(this.currentDiffIndex - 1)) {
                          this.tagSpan = true;
                        }
                        this.writeChangeNav();
                      }
                      // In fileMode the entry's node in togJTree decides the class. Status 3 gives
                      // strings[38], any other status keeps strings[27], and an entry that is not
                      // found also keeps strings[27].
                      this.currentTagClass = strings[27];
                      if (this.fileMode) {
                        // Lookups use the path without a leading separator. markedEntry tells
                        // findInHashtable whether the line carried the strings[45] mark.
                        if (entryPath.charAt(0) == File.separatorChar) {
                          entryPath = entryPath.substring(1);
                        }
                        FileNode fileNode = this.comp.togJTree.findInHashtable(entryPath, markedEntry);
                        if (fileNode != null) {
                          if (fileNode.getStatus() != 3) {
                            this.currentTagClass = strings[27];
                            if (flag) {
                              this.currentTagClass = strings[38];
                            }
                          } else {
                            this.currentTagClass = strings[38];
                          }
                        }
                      }
                      // In the written row, the '<' marker at charColumn is replaced by
                      // strings[37]; '>' rows keep their marker.
                      this.writeRow(line.substring(0, this.charColumn) + strings[37] + line.substring(this.charColumn + 1));
                      if (!flag) {
                        break markerBlock;
                      }
                    }
                    if (marker == '>') {
                      // '>' starts a block the same way as '<', but never sets tagSpan. Its class
                      // comes from strings[39], or from strings[19] for a status-3 node.
                      if (previousMarker == ' ' || previousMarker == '(' || previousMarker == ')') {
                        ++this.currentDiffIndex;
                        this.tagSpan = false;
                        this.writeChangeNav();
                      }
                      this.currentTagClass = strings[39];
                      if (this.fileMode) {
                        if (entryPath.charAt(0) == File.separatorChar) {
                          entryPath = entryPath.substring(1);
                        }
                        FileNode fileNode = this.comp.togJTree.findInHashtable(entryPath, markedEntry);
                        if (fileNode != null) {
                          if (fileNode.getStatus() != 3) {
                            this.currentTagClass = strings[39];
                            if (flag) {
                              this.currentTagClass = strings[19];
                            }
                          } else {
                            this.currentTagClass = strings[19];
                          }
                        }
                      }
                      this.writeRow(line);
                    }
                  }
                  // lineStart moves past the newline, and the marker is kept so the next line can
                  // tell whether a change block starts.
                  lineStart = position + 1;
                  previousMarker = marker;
                }
                ++position;
                if (!flag) {
                  continue;
                }
              }
            }
            if (flag) {
              break;
            }
            break rows;
          }
        }
        // side by side report read from the first and second documents
        char previousFirstMarker = 'X';
        // Both documents are read in step, one line from jifDoc1 and then one from jifDoc2, and
        // the pass stops as soon as either runs out.
        this.firstLine = null;
        String firstChar = null;
        this.firstPos = 1;
        this.firstStart = 0;
        char previousSecondMarker = 'X';
        this.secondLine = null;
        String secondChar = null;
        this.secondPos = 1;
        this.secondStart = 0;
        // currentDiffIndex is not reset here; it goes on from its current value, which is 0 for a
        // new instance.
        this.inDiffPass = false;
        if (this.fileMode) {
          this.comp.markSecondDiffRegions();
        }
        // The count row written here has a line-number filler for each side when comp.show_Lino is
        // set.
        int diffCount = this.comp.fir_Diffs.size() / 4;
        if (diffCount > 0) {
          this.writeLine(strings[12]);
          if (this.comp.show_Lino) {
            this.writeLine(strings[15]);
          }
          this.writeLine(strings[110]);
          if (this.comp.show_Lino) {
            this.writeLine(strings[15]);
          }
          this.writeLine(strings[17] + diffCount + strings[16]);
          this.writeLine(strings[4]);
        }
        while (this.firstPos < this.comp.jifDoc1.getLength() && this.secondPos < this.comp.jifDoc2.getLength()) {
          // Moves firstPos to the next newline in jifDoc1; a failed read stops the scan where it
          // is.
          while (this.firstPos < this.comp.jifDoc1.getLength()) {
            try {
              firstChar = this.comp.jifDoc1.getText(this.firstPos, 1);
            }
            catch (Exception ex) {
              if (!flag) {
                break;
              }
            }
            if (firstChar.startsWith("\n")) {
              break;
            }
            ++this.firstPos;
            if (flag) {
              break;
            }
          }
          // The pass ends when the newline found is the last or next-to-last character of jifDoc1,
          // so the line ending with the document's final newline is not written.
          if (this.firstPos + 1 >= this.comp.jifDoc1.getLength()) {
            break;
          }
          // The side flags tell writeRow to buffer this line, and the pending fields are cleared
          // so the next pair starts empty.
          this.firstSideLine = true;
          this.secondSideLine = false;
          this.pendingLine = "";
          this.pendingText = "";
          this.pendingPrefix = "";
          this.pendingKind = "";
          if (firstChar.startsWith("\n")) {
            try {
              // The line runs from firstStart up to the newline; a failed read ends the pass.
              this.firstLine = this.comp.jifDoc1.getText(this.firstStart, this.firstPos - this.firstStart);
            }
            catch (Exception ex) {
              if (!flag) {
                break;
              }
            }
            boolean markedEntry = false;
            String entryPath = "";
            if (this.firstLine.length() > 34) {
              entryPath = this.firstLine.substring(35);
            }
            details: {
              if (this.fileMode && this.comp.show_Dets) {
                if (!this.fileMode || this.firstLine.length() <= 5 || !this.firstLine.substring(4).startsWith(strings[45])) {
                  break details;
                }
                this.firstLine = this.firstLine.substring(0, 4) + strings[37] + this.firstLine.substring(5);
                markedEntry = true;
                if (!flag) {
                  break details;
                }
              }
              if (this.fileMode) {
                if (this.firstLine.length() > 34) {
                  this.firstLine = this.firstLine.substring(0, 1) + this.firstLine.substring(3, 9) + this.firstLine.substring(34);
                }
                if (this.fileMode && this.firstLine.length() > 5) {
                  if (this.firstLine.substring(2).startsWith(strings[45])) {
                    this.firstLine = this.firstLine.substring(0, 2) + strings[37] + this.firstLine.substring(3);
                    markedEntry = true;
                    if (!flag) {
                      break details;
                    }
                  }
                  this.firstLine = this.firstLine.substring(0, 2) + strings[52] + this.firstLine.substring(7);
                }
              }
            }
            char marker;
            if (this.firstLine.charAt(0) == '|') {
              marker = this.firstLine.charAt(0);
              if (flag) {
                marker = this.firstLine.charAt(this.charColumn);
              }
            } else {
              marker = this.firstLine.charAt(this.charColumn);
            }
            // '=' counts as an unchanged line on both sides.
            if (marker == '=') {
              marker = ' ';
            }
            markerBlock: {
              // A '|' line is a filler whose text writeRow ignores. When it starts a run, outside
              // fileMode it opens a new change block unless it follows '<'. In fileMode it opens
              // one only after ' ' or '('.
              if (marker == '|') {
                if (previousFirstMarker != marker) {
                  this.inTag = true;
                  this.currentTagClass = strings[31];
                  navigation: {
                    if (this.fileMode) {
                      if (previousFirstMarker != ' ' && previousFirstMarker != '(') {
                        break navigation;
                      }
                      ++this.currentDiffIndex;
                      this.writeChangeNav();
                      if (!flag) {
                        break navigation;
                      }
                    }
                    if (previousFirstMarker != '<') {
                      ++this.currentDiffIndex;
                      this.writeChangeNav();
                      if (flag) {
                        this.inTag = false;
                      }
                    } else {
                      this.inTag = false;
                    }
                  }
                  this.writeRow(this.firstLine);
                  if (!flag) {
                    break markerBlock;
                  }
                }
                this.inTag = false;
                this.currentTagClass = strings[31];
                this.writeRow(this.firstLine);
                if (!flag) {
                  break markerBlock;
                }
              }
              // '.' rows always use class strings[60], and tagSpan is cleared so it cannot carry
              // into later rows.
              if (marker == '.') {
                this.inTag = true;
                this.tagSpan = false;
                this.currentTagClass = strings[60];
                this.writeRow(this.firstLine);
                if (!flag) {
                  break markerBlock;
                }
              }
              // ' ' and '(' lines use class strings[1] whether they start a run or continue one;
              // only inTag differs.
              if (marker == ' ') {
                if (previousFirstMarker != marker) {
                  this.inTag = true;
                  this.tagSpan = false;
                  this.currentTagClass = strings[1];
                  this.writeRow(this.firstLine);
                  if (!flag) {
                    break markerBlock;
                  }
                }
                this.inTag = false;
                this.currentTagClass = strings[1];
                this.writeRow(this.firstLine);
                if (!flag) {
                  break markerBlock;
                }
              }
              if (marker == '(') {
                if (previousFirstMarker != marker) {
                  this.inTag = true;
                  this.tagSpan = false;
                  this.currentTagClass = strings[1];
                  this.writeRow(this.firstLine);
                  if (!flag) {
                    break markerBlock;
                  }
                }
                this.inTag = false;
                this.currentTagClass = strings[1];
                this.writeRow(this.firstLine);
                if (!flag) {
                  break markerBlock;
                }
              }
              // When a '<' run starts, outside fileMode it always opens a new change block. In
              // fileMode it opens one only after ' ' or '('. The class then comes from the entry's
              // node in firJTree.
              if (marker == '<') {
                if (previousFirstMarker != marker) {
                  this.inTag = true;
                  this.tagSpan = false;
                  this.currentTagClass = strings[27];
                  if (this.fileMode) {
                    if (previousFirstMarker == ' ' || previousFirstMarker == '(') {
                      ++this.currentDiffIndex;
                      this.writeChangeNav();
                      if (flag) {
                        ++this.currentDiffIndex;
                        this.writeChangeNav();
                      }
                    }
                  } else {
                    ++this.currentDiffIndex;
                    this.writeChangeNav();
                  }
                  if (this.fileMode) {
                    if (entryPath.charAt(0) == File.separatorChar) {
                      entryPath = entryPath.substring(1);
                    }
                    FileNode fileNode = this.comp.firJTree.findInHashtable(entryPath, markedEntry);
                    if (fileNode != null) {
                      if (fileNode.getStatus() != 3) {
                        this.currentTagClass = strings[27];
                        if (flag) {
                          this.currentTagClass = strings[38];
                        }
                      } else {
                        this.currentTagClass = strings[38];
                      }
                    }
                  }
                  // The marker character at charColumn is replaced by strings[37], as in the
                  // single-column pass.
                  this.writeRow(this.firstLine.substring(0, this.charColumn) + strings[37] + this.firstLine.substring(this.charColumn + 1));
                  if (!flag) {
                    break markerBlock;
                  }
                }
                // Later lines of a '<' run get the same class and marker change, but no
                // navigation.
                this.inTag = false;
                this.currentTagClass = strings[27];
                if (this.fileMode) {
                  if (entryPath.charAt(0) == File.separatorChar) {
                    entryPath = entryPath.substring(1);
                  }
                  FileNode fileNode = this.comp.firJTree.findInHashtable(entryPath, markedEntry);
                  if (fileNode != null) {
                    if (fileNode.getStatus() != 3) {
                      this.currentTagClass = strings[27];
                      if (flag) {
                        this.currentTagClass = strings[38];
                      }
                    } else {
                      this.currentTagClass = strings[38];
                    }
                  }
                }
                this.writeRow(this.firstLine.substring(0, this.charColumn) + strings[37] + this.firstLine.substring(this.charColumn + 1));
                if (!flag) {
                  break markerBlock;
                }
              }
              // First-side '>' lines never write navigation; their class is strings[39], or
              // strings[19] for a status-3 node in firJTree.
              if (marker == '>') {
                if (previousFirstMarker != marker) {
                  this.inTag = true;
                  this.tagSpan = false;
                  this.currentTagClass = strings[39];
                  if (this.fileMode) {
                    if (entryPath.charAt(0) == File.separatorChar) {
                      entryPath = entryPath.substring(1);
                    }
                    FileNode fileNode = this.comp.firJTree.findInHashtable(entryPath, markedEntry);
                    if (fileNode != null) {
                      if (fileNode.getStatus() != 3) {
                        this.currentTagClass = strings[39];
                        if (flag) {
                          this.currentTagClass = strings[19];
                        }
                      } else {
                        this.currentTagClass = strings[19];
                      }
                    }
                  }
                  this.writeRow(this.firstLine);
                  if (!flag) {
                    break markerBlock;
                  }
                }
                this.inTag = false;
                this.currentTagClass = strings[39];
                if (this.fileMode) {
                  if (entryPath.charAt(0) == File.separatorChar) {
                    entryPath = entryPath.substring(1);
                  }
                  FileNode fileNode = this.comp.firJTree.findInHashtable(entryPath, markedEntry);
                  if (fileNode != null) {
                    if (fileNode.getStatus() != 3) {
                      this.currentTagClass = strings[39];
                      if (flag) {
                        this.currentTagClass = strings[19];
                      }
                    } else {
                      this.currentTagClass = strings[19];
                    }
                  }
                }
                this.writeRow(this.firstLine);
              }
            }
            // firstPrevStart keeps this line's start for writeRow's diff-offset check on the
            // second side, and firstStart moves past the newline.
            this.firstPrevStart = this.firstStart;
            this.firstStart = this.firstPos + 1;
            previousFirstMarker = marker;
          }
          // Steps past the newline so the next scan starts on the following line.
          ++this.firstPos;
          // Moves secondPos to the next newline in jifDoc2. Unlike the first side, there is no
          // check for a final line here.
          while (this.secondPos < this.comp.jifDoc2.getLength()) {
            try {
              secondChar = this.comp.jifDoc2.getText(this.secondPos, 1);
            }
            catch (Exception ex) {
              if (!flag) {
                break;
              }
            }
            if (secondChar.startsWith("\n")) {
              break;
            }
            ++this.secondPos;
            if (flag) {
              break;
            }
          }
          this.secondSideLine = true;
          this.firstSideLine = false;
          // The second-side line goes through the same rewrite and marker rules, but looks entries
          // up in secJTree.
          if (secondChar.startsWith("\n")) {
            try {
              this.secondLine = this.comp.jifDoc2.getText(this.secondStart, this.secondPos - this.secondStart);
            }
            catch (Exception ex) {
              if (!flag) {
                break;
              }
            }
            boolean markedEntry = false;
            String entryPath = "";
            if (this.secondLine.length() > 34) {
              entryPath = this.secondLine.substring(35);
            }
            details: {
              if (this.fileMode && this.comp.show_Dets) {
                if (!this.fileMode || this.secondLine.length() <= 5 || !this.secondLine.substring(4).startsWith(strings[45])) {
                  break details;
                }
                this.secondLine = this.secondLine.substring(0, 4) + strings[37] + this.secondLine.substring(5);
                markedEntry = true;
                if (!flag) {
                  break details;
                }
              }
              if (this.fileMode) {
                if (this.secondLine.length() > 34) {
                  this.secondLine = this.secondLine.substring(0, 1) + this.secondLine.substring(3, 9) + this.secondLine.substring(34);
                }
                if (this.fileMode && this.secondLine.length() > 5) {
                  if (this.secondLine.substring(2).startsWith(strings[45])) {
                    this.secondLine = this.secondLine.substring(0, 2) + strings[37] + this.secondLine.substring(3);
                    markedEntry = true;
                    if (!flag) {
                      break details;
                    }
                  }
                  this.secondLine = this.secondLine.substring(0, 2) + strings[52] + this.secondLine.substring(7);
                }
              }
            }
            char marker;
            if (this.secondLine.charAt(0) == '|') {
              marker = this.secondLine.charAt(0);
              if (flag) {
                marker = this.secondLine.charAt(this.charColumn);
              }
            } else {
              marker = this.secondLine.charAt(this.charColumn);
            }
            if (marker == '=') {
              marker = ' ';
            }
            markerBlock: {
              // Second-side branches never write navigation or change currentDiffIndex; blocks are
              // counted only from the first side.
              if (marker == '|') {
                if (previousSecondMarker != marker) {
                  this.inTag = true;
                  this.currentTagClass = strings[31];
                  this.writeRow(this.secondLine);
                  if (!flag) {
                    break markerBlock;
                  }
                }
                this.inTag = false;
                this.currentTagClass = strings[31];
                this.writeRow(this.secondLine);
                if (!flag) {
                  break markerBlock;
                }
              }
              if (marker == '.') {
                this.inTag = true;
                this.tagSpan = false;
                this.currentTagClass = strings[60];
                this.writeRow(this.secondLine);
                if (!flag) {
                  break markerBlock;
                }
              }
              if (marker == ' ') {
                if (previousSecondMarker != marker) {
                  this.inTag = true;
                  this.tagSpan = false;
                  this.currentTagClass = strings[1];
                  this.writeRow(this.secondLine);
                  if (!flag) {
                    break markerBlock;
                  }
                }
                this.inTag = false;
                this.currentTagClass = strings[1];
                this.writeRow(this.secondLine);
                if (!flag) {
                  break markerBlock;
                }
              }
              // On this side ')' is handled as an unchanged line, the way the first side handles
              // '('.
              if (marker == ')') {
                if (previousSecondMarker != marker) {
                  this.inTag = true;
                  this.tagSpan = false;
                  this.currentTagClass = strings[1];
                  this.writeRow(this.secondLine);
                  if (!flag) {
                    break markerBlock;
                  }
                }
                this.inTag = false;
                this.currentTagClass = strings[1];
                this.writeRow(this.secondLine);
                if (!flag) {
                  break markerBlock;
                }
              }
              if (marker == '<') {
                if (previousSecondMarker != marker) {
                  this.inTag = true;
                  this.tagSpan = false;
                  this.currentTagClass = strings[27];
                  if (this.fileMode) {
                    if (entryPath.charAt(0) == File.separatorChar) {
                      entryPath = entryPath.substring(1);
                    }
                    FileNode fileNode = this.comp.secJTree.findInHashtable(entryPath, markedEntry);
                    if (fileNode != null) {
                      if (fileNode.getStatus() != 3) {
                        this.currentTagClass = strings[27];
                        if (flag) {
                          this.currentTagClass = strings[38];
                        }
                      } else {
                        this.currentTagClass = strings[38];
                      }
                    }
                  }
                  this.writeRow(this.secondLine.substring(0, this.charColumn) + strings[37] + this.secondLine.substring(this.charColumn + 1));
                  if (!flag) {
                    break markerBlock;
                  }
                }
                this.inTag = false;
                this.currentTagClass = strings[27];
                if (this.fileMode) {
                  if (entryPath.charAt(0) == File.separatorChar) {
                    entryPath = entryPath.substring(1);
                  }
                  FileNode fileNode = this.comp.secJTree.findInHashtable(entryPath, markedEntry);
                  if (fileNode != null) {
                    if (fileNode.getStatus() != 3) {
                      this.currentTagClass = strings[27];
                      if (flag) {
                        this.currentTagClass = strings[38];
                      }
                    } else {
                      this.currentTagClass = strings[38];
                    }
                  }
                }
                this.writeRow(this.secondLine.substring(0, this.charColumn) + strings[37] + this.secondLine.substring(this.charColumn + 1));
                if (!flag) {
                  break markerBlock;
                }
              }
              // previousFirstMarker is now the marker of the first-side line paired with this one.
              // A '>' run opposite a '<' line gets class strings[19] with tagSpan set; otherwise
              // it gets strings[39].
              if (marker == '>') {
                if (previousSecondMarker != marker) {
                  this.inTag = true;
                  if (previousFirstMarker == '<') {
                    this.currentTagClass = strings[19];
                    this.tagSpan = true;
                    if (flag) {
                      this.currentTagClass = strings[39];
                      this.tagSpan = false;
                    }
                  } else {
                    this.currentTagClass = strings[39];
                    this.tagSpan = false;
                  }
                  if (this.fileMode) {
                    if (entryPath.charAt(0) == File.separatorChar) {
                      entryPath = entryPath.substring(1);
                    }
                    FileNode fileNode = this.comp.secJTree.findInHashtable(entryPath, markedEntry);
                    if (fileNode != null) {
                      if (fileNode.getStatus() != 3) {
                        this.currentTagClass = strings[39];
                        if (flag) {
                          this.currentTagClass = strings[19];
                        }
                      } else {
                        this.currentTagClass = strings[19];
                      }
                    }
                  }
                  this.writeRow(this.secondLine);
                  if (!flag) {
                    break markerBlock;
                  }
                }
                this.inTag = false;
                this.currentTagClass = strings[39];
                if (this.fileMode) {
                  if (entryPath.charAt(0) == File.separatorChar) {
                    entryPath = entryPath.substring(1);
                  }
                  FileNode fileNode = this.comp.secJTree.findInHashtable(entryPath, markedEntry);
                  if (fileNode != null) {
                    if (fileNode.getStatus() != 3) {
                      this.currentTagClass = strings[39];
                      if (flag) {
                        this.currentTagClass = strings[19];
                      }
                    } else {
                      this.currentTagClass = strings[19];
                    }
                  }
                }
                this.writeRow(this.secondLine);
              }
            }
            // Same bookkeeping as the first side. The marker is kept to tell run starts on this
            // side.
            this.secondPrevStart = this.secondStart;
            this.secondStart = this.secondPos + 1;
            previousSecondMarker = marker;
          }
          ++this.secondPos;
          if (flag) {
            break;
          }
        }
      }
      this.inDiffPass = false;
      // The closing navigation row repeats the opening one: one line-number filler in the
      // single-column layout, one per side in the side-by-side layout.
      int diffCount = this.comp.fir_Diffs.size() / 4;
      footer: {
        if (!this.compact) {
          if (diffCount <= 0) {
            break footer;
          }
          this.writeLine(strings[12]);
          if (this.comp.show_Lino) {
            this.writeLine(strings[15]);
          }
          this.writeLine(strings[108]);
          this.writeLine(strings[10] + diffCount + strings[16]);
          this.writeLine(strings[4]);
          if (!flag) {
            break footer;
          }
        }
        if (diffCount > 0) {
          this.writeLine(strings[12]);
          if (this.comp.show_Lino) {
            this.writeLine(strings[15]);
          }
          this.writeLine(strings[110]);
          if (this.comp.show_Lino) {
            this.writeLine(strings[15]);
          }
          this.writeLine(strings[17] + diffCount + strings[16]);
          this.writeLine(strings[4]);
        }
      }
      // The same end line closes the page table and both table writers.
      String tableEnd = strings[82];
      this.writeLine(tableEnd);
      if (this.firstTableWriter != null) {
        this.firstTableWriter.write(tableEnd + this.lineSeparator);
      }
      if (this.secondTableWriter != null) {
        this.secondTableWriter.write(tableEnd + this.lineSeparator);
      }
      this.writeLine(strings[95]);
      this.writeLine(strings[71]);
    }
    catch (IOException ex) {
      JOptionPane.showMessageDialog(frame, ex.getClass().getName() + strings[63] + ex.getMessage(), strings[62], JOptionPane.ERROR_MESSAGE);
    }
    finally {
      if (bufferedWriter != null) {
        try {
          bufferedWriter.flush();
          bufferedWriter.close();
        }
        catch (Exception ex) {
          System.err.println(strings[70] + ex.toString());
        }
      }
      if (this.firstTableWriter != null) {
        try {
          this.firstTableWriter.flush();
          this.firstTableWriter.close();
        }
        catch (Exception ex) {
          System.err.println(strings[70] + ex.toString());
        }
      }
      if (this.secondTableWriter != null) {
        try {
          this.secondTableWriter.flush();
          this.secondTableWriter.close();
        }
        catch (Exception ex) {
          System.err.println(strings[70] + ex.toString());
        }
      }
    }
    // listingText is only needed while the page is built, so the buffer loaded at the start is
    // dropped.
    if (this.fileMode) {
      this.comp.listingText = null;
    }
  }

  /**
   * Compares the second and third of the four fir_Diffs elements for block diffIndex, counted from
   * 0, as Integers. For diffIndex 2 these are elements 9 and 10. It returns false when element
   * diffIndex * 4 + 1 is past the end of the list.
   */
  private boolean hasChangeAt(int diffIndex) {
    if (diffIndex * 4 + 1 >= this.comp.fir_Diffs.size()) {
      return false;
    }
    if (((Integer) this.comp.fir_Diffs.elementAt(diffIndex * 4 + 1)).intValue() != ((Integer) this.comp.fir_Diffs.elementAt(diffIndex * 4 + 2)).intValue()) {
      return true;
    }
    return false;
  }

  /**
   * Writes text and lineSeparator to mainWriter. It does nothing while mainWriter is null and
   * swallows write errors, so a failing output does not stop Save.
   */
  private void writeLine(String text) {
    if (this.mainWriter == null) {
      return;
    }
    try {
      if (this.trailingMarker) {
        this.mainWriter.write(text + strings[0] + this.lineSeparator);
        if (!(ReBu.flag != 0)) {
          return;
        }
      }
      this.mainWriter.write(text + this.lineSeparator);
    }
    catch (Exception ex) {
      // write failures are ignored
    }
  }

  /**
   * Works like writeLine, but first puts a space before each File.separatorChar. With '/' as the
   * separator, "a/b/c" becomes "a /b /c"; text without a separator is written as it is.
   */
  private void writeEscapedLine(String text) {
    boolean flag = (ReBu.flag != 0);
    if (this.mainWriter == null) {
      return;
    }
    String source = text;
    StringBuffer stringBuffer = new StringBuffer(text);
    spacing: {
      if (text.indexOf(File.separatorChar) == -1) {
        if (!flag) {
          break spacing;
        }
      }
      stringBuffer = new StringBuffer("");
      int index = 0;
      while (index < source.length()) {
        char ch = source.charAt(index);
        if (ch == File.separatorChar) {
          stringBuffer.append(' ');
          stringBuffer.append(ch);
          if (flag) {
            stringBuffer.append(ch);
          }
        } else {
          stringBuffer.append(ch);
        }
        ++index;
        if (flag) {
          break;
        }
      }
      new String(stringBuffer);
    }
    String escaped = new String(stringBuffer);
    try {
      if (this.trailingMarker) {
        this.mainWriter.write(escaped + strings[0] + this.lineSeparator);
        if (!flag) {
          return;
        }
      }
      this.mainWriter.write(escaped + this.lineSeparator);
    }
    catch (Exception ex) {
      // write failures are ignored
    }
  }

  /**
   * Writes the navigation row for currentDiffIndex among fir_Diffs.size() / 4 blocks, in one of
   * four forms: only block, first block (link forward to index + 1), last block (link back to
   * index - 1) or middle block (both links). For 3 blocks and index 2, the middle form links to 3
   * and 1.
   */
  private void writeChangeNav() {
    boolean flag = (ReBu.flag != 0);
    int diffCount = this.comp.fir_Diffs.size() / 4;
    if (!this.compact) {
      // The only-block case must be tested first; index 1 would otherwise also match the
      // first-block case. This single-column form has one line-number filler per row.
      if (this.currentDiffIndex == 1 && this.currentDiffIndex == diffCount) {
        this.writeLine(strings[12]);
        if (this.comp.show_Lino) {
          this.writeLine(strings[15]);
        }
        this.writeLine(strings[9] + this.currentDiffIndex + strings[11]);
        this.writeLine(strings[10] + diffCount + strings[7]);
        this.writeLine(strings[4]);
        if (!flag) {
          return;
        }
      }
      if (this.currentDiffIndex == 1) {
        int nextIndex = this.currentDiffIndex + 1;
        this.writeLine(strings[12]);
        if (this.comp.show_Lino) {
          this.writeLine(strings[15]);
        }
        this.writeLine(strings[9] + this.currentDiffIndex + strings[6] + nextIndex + strings[13]);
        this.writeLine(strings[4]);
        if (!flag) {
          return;
        }
      }
      if (this.currentDiffIndex == diffCount) {
        int previousIndex = this.currentDiffIndex - 1;
        this.writeLine(strings[12]);
        if (this.comp.show_Lino) {
          this.writeLine(strings[15]);
        }
        this.writeLine(strings[9] + this.currentDiffIndex + strings[6] + previousIndex + strings[14]);
        this.writeLine(strings[4]);
        if (!flag) {
          return;
        }
      }
      int previousIndex = this.currentDiffIndex - 1;
      int nextIndex = this.currentDiffIndex + 1;
      this.writeLine(strings[12]);
      if (this.comp.show_Lino) {
        this.writeLine(strings[15]);
      }
      this.writeLine(strings[9] + this.currentDiffIndex + strings[6] + nextIndex + strings[8]);
      this.writeLine(strings[10] + previousIndex + strings[3]);
      this.writeLine(strings[4]);
      if (!flag) {
        return;
      }
    }
    // The side-by-side forms below have a line-number filler before each side's cell.
    if (this.currentDiffIndex == 1 && this.currentDiffIndex == diffCount) {
      this.writeLine(strings[12]);
      if (this.comp.show_Lino) {
        this.writeLine(strings[15]);
      }
      this.writeLine(strings[9] + this.currentDiffIndex + strings[2]);
      if (this.comp.show_Lino) {
        this.writeLine(strings[15]);
      }
      this.writeLine(strings[17] + diffCount + strings[16]);
      this.writeLine(strings[4]);
      if (!flag) {
        return;
      }
    }
    // The first block links forward in one cell; strings[5] fills the other cell, where no back
    // link exists.
    if (this.currentDiffIndex == 1) {
      int nextIndex = this.currentDiffIndex + 1;
      this.writeLine(strings[12]);
      if (this.comp.show_Lino) {
        this.writeLine(strings[15]);
      }
      this.writeLine(strings[9] + this.currentDiffIndex + strings[6] + nextIndex + strings[13]);
      if (this.comp.show_Lino) {
        this.writeLine(strings[15]);
      }
      this.writeLine(strings[5]);
      this.writeLine(strings[4]);
      if (!flag) {
        return;
      }
    }
    // For the last block, strings[5] fills the forward cell and the back link goes in the second
    // cell.
    if (this.currentDiffIndex == diffCount) {
      int previousIndex = this.currentDiffIndex - 1;
      this.writeLine(strings[12]);
      if (this.comp.show_Lino) {
        this.writeLine(strings[15]);
      }
      this.writeLine(strings[5]);
      if (this.comp.show_Lino) {
        this.writeLine(strings[15]);
      }
      this.writeLine(strings[9] + this.currentDiffIndex + strings[6] + previousIndex + strings[14]);
      this.writeLine(strings[4]);
      if (!flag) {
        return;
      }
    }
    int previousIndex = this.currentDiffIndex - 1;
    int nextIndex = this.currentDiffIndex + 1;
    this.writeLine(strings[12]);
    if (this.comp.show_Lino) {
      this.writeLine(strings[15]);
    }
    this.writeLine(strings[9] + this.currentDiffIndex + strings[6] + nextIndex + strings[13]);
    if (this.comp.show_Lino) {
      this.writeLine(strings[15]);
    }
    this.writeLine(strings[17] + previousIndex + strings[14]);
    this.writeLine(strings[4]);
  }

  /**
   * Turns one document line into table markup. The first charColumn + 1 characters become the
   * gutter; the rest is tab-expanded, space-protected, optionally tag-escaped and
   * separator-spaced. It is then written directly in the single-column pass, buffered for a
   * first-side line, or merged with the buffer for a second-side line; any other call writes
   * gutter and text as one plain line.
   */
  private void writeRow(String line) {
    boolean flag = (ReBu.flag != 0);
    if (this.mainWriter == null && this.firstTableWriter == null) {
      return;
    }
    StringBuffer prefixBuffer = new StringBuffer("");
    StringBuffer textBuffer = new StringBuffer("");
    // split ends the gutter just after the marker. When the character at the marker column is '&',
    // the gutter takes three more characters: charColumn 5 gives split 6, or 9 after an '&'.
    int split = this.charColumn + 1;
    if (split < line.length() && line.charAt(split - 1) == '&') {
      split += 3;
    }
    String head = strings[18].substring(0, split);
    String body = " ";
    // For class strings[31] the line's text is dropped: the gutter is the first split characters
    // of strings[18] and the body is a single space.
    if (!this.currentTagClass.equals(strings[31])) {
      head = line.substring(0, split);
      body = line.substring(split);
    }
    char previous = ' ';
    int headIndex = 0;
    // In the gutter, a space is kept only between two non-spaces; every other space becomes
    // strings[33]. previous starts as ' ', so a leading space is always replaced: in " 3 a" only
    // the space between '3' and 'a' is kept.
    while (headIndex < head.length()) {
      char ch = head.charAt(headIndex);
      char next = 'w';
      if (headIndex < head.length() - 1) {
        next = head.charAt(headIndex + 1);
      }
      headChar: {
        if (ch == ' ') {
          if (previous != ' ' && next != ' ') {
            prefixBuffer.append(ch);
            if (!flag) {
              break headChar;
            }
          }
          prefixBuffer.append(strings[33]);
          if (flag) {
            prefixBuffer.append(ch);
          }
        } else {
          prefixBuffer.append(ch);
        }
      }
      previous = ch;
      ++headIndex;
      if (flag) {
        break;
      }
    }
    tabs: {
      // Tabs are expanded to the next multiple of comp.tabsat, counted from the start of the body.
      // With tabsat 4, "ab\tc" becomes "ab", two spaces and "c", so c lands at index 4. tabsat
      // must not be zero, or the division throws an ArithmeticException that the try below does
      // not cover.
      if (body.indexOf(9) == -1) {
        if (!flag) {
          break tabs;
        }
      }
      StringBuffer source = new StringBuffer(body);
      StringBuffer expanded = new StringBuffer();
      int length = source.length();
      int column = 1;
      int sourceIndex = 0;
      while (sourceIndex < length) {
        char ch = source.charAt(sourceIndex);
        tabChar: {
          if (ch == '\t') {
            int from = column - 1;
            int to = (from + this.comp.tabsat) / this.comp.tabsat * this.comp.tabsat;
            do {
              if (from >= to) {
                break tabChar;
              }
              expanded.append(' ');
              ++from;
              ++column;
            } while (!flag);
          }
          expanded.append(ch);
          ++column;
        }
        ++sourceIndex;
        if (flag) {
          break;
        }
      }
      body = expanded.toString();
    }
    // Outside fileMode, a space is replaced by strings[33] only as the body's first character or
    // after a replaced-space slot. In a run the spaces alternate, so "a   b" keeps its first and
    // third spaces and replaces the second. In fileMode spaceStateAfter is 1, so every space is
    // replaced.
    int spaceStateAfter = 0;
    if (this.fileMode) {
      spaceStateAfter = 1;
    }
    int replaceSpace = 1;
    int bodyIndex = 0;
    while (bodyIndex < body.length()) {
      char ch = body.charAt(bodyIndex);
      bodyChar: {
        if (ch == ' ' && replaceSpace == 1) {
          textBuffer.append(strings[33]);
          replaceSpace = spaceStateAfter;
          if (!flag) {
            break bodyChar;
          }
        }
        textBuffer.append(ch);
        if (ch == ' ') {
          replaceSpace = 1;
          if (flag) {
            replaceSpace = spaceStateAfter;
          }
        } else {
          replaceSpace = spaceStateAfter;
        }
      }
      ++bodyIndex;
      if (flag) {
        break;
      }
    }
    // When comp.escapeTags is set and the body contains '<', each '<' in the text built so far is
    // replaced by strings[37].
    escape: {
      if (body.indexOf(60) == -1) {
        if (!flag) {
          break escape;
        }
      }
      if (this.comp.escapeTags) {
        String raw = new String(textBuffer);
        textBuffer = new StringBuffer("");
        int rawIndex = 0;
        do {
          if (rawIndex >= raw.length()) {
            break;
          }
          char ch = raw.charAt(rawIndex);
          if (ch == '<') {
            textBuffer.append(strings[37]);
            if (flag) {
              textBuffer.append(ch);
            }
          } else {
            textBuffer.append(ch);
          }
          ++rawIndex;
        } while (!flag);
      }
    }
    String text = new String(textBuffer);
    // In fileMode a space goes before each File.separatorChar, as in writeEscapedLine.
    separators: {
      if (this.fileMode) {
        if (text.indexOf(File.separatorChar) == -1) {
          if (!flag) {
            break separators;
          }
        }
        StringBuffer spaced = new StringBuffer("");
        int textIndex = 0;
        while (textIndex < text.length()) {
          char ch = text.charAt(textIndex);
          if (ch == File.separatorChar) {
            spaced.append(' ');
            spaced.append(ch);
            if (flag) {
              spaced.append(ch);
            }
          } else {
            spaced.append(ch);
          }
          ++textIndex;
          if (flag) {
            break;
          }
        }
        text = new String(spaced);
      }
    }
    String gutterText = new String(prefixBuffer);
    String content = text;
    String oldHead = "";
    String oldMiddle = "";
    String oldTail = "";
    String newHead = "";
    String newMiddle = "";
    String newTail = "";
    try {
      if (this.trailingMarker) {
        this.mainWriter.write(line + strings[0] + this.lineSeparator);
        if (!flag) {
          return;
        }
      }
      // Single-column row. Outside fileMode, tagSpan turns strings[27] into strings[38] and
      // strings[39] into strings[19]. The gutter cell is written only when comp.show_Lino is set.
      if (this.inDiffPass) {
        String tagClass = this.currentTagClass;
        if (!this.fileMode) {
          if (this.tagSpan && this.currentTagClass.equals(strings[27])) {
            tagClass = strings[38];
          }
          if (this.tagSpan && this.currentTagClass.equals(strings[39])) {
            tagClass = strings[19];
          }
        }
        output: {
          if (this.comp.show_Lino) {
            this.mainWriter.write(strings[23] + gutterText + strings[28] + strings[36] + tagClass + "" + content + strings[34] + this.lineSeparator);
            if (!flag) {
              break output;
            }
          }
          this.mainWriter.write(strings[40] + tagClass + "" + content + strings[34] + this.lineSeparator);
        }
        if (!flag) {
          return;
        }
      }
      // First side: nothing is written yet. Here tagSpan turns strings[27] into strings[38] even
      // in fileMode, but turns strings[39] into strings[19] only outside it. Empty text becomes
      // strings[33] so the cell is never empty.
      if (this.firstSideLine) {
        String tagClass = this.currentTagClass;
        if (this.tagSpan && this.currentTagClass.equals(strings[27])) {
          tagClass = strings[38];
        }
        if (!this.fileMode) {
          if (this.tagSpan && this.currentTagClass.equals(strings[27])) {
            tagClass = strings[38];
          }
          if (this.tagSpan && this.currentTagClass.equals(strings[39])) {
            tagClass = strings[19];
          }
        }
        if (content.length() == 0) {
          content = strings[33];
        }
        // pendingLine ends in strings[28] when built for mainWriter and in strings[34] when built
        // for firstTableWriter; when both writers exist, the second assignment is the one kept.
        pending: {
          if (this.comp.show_Lino) {
            if (this.mainWriter != null) {
              this.pendingLine = strings[23] + gutterText + strings[28] + strings[36] + tagClass + "" + content + strings[28] + this.lineSeparator;
            }
            if (this.firstTableWriter == null) {
              break pending;
            }
            this.pendingLine = strings[23] + gutterText + strings[28] + strings[36] + tagClass + "" + content + strings[34] + this.lineSeparator;
            if (!flag) {
              break pending;
            }
          }
          if (this.mainWriter != null) {
            this.pendingLine = strings[40] + tagClass + "" + content + strings[28] + this.lineSeparator;
          }
          if (this.firstTableWriter != null) {
            this.pendingLine = strings[40] + tagClass + "" + content + strings[34] + this.lineSeparator;
          }
        }
        // The class, text and gutter are kept so the second side can re-mark this cell.
        this.pendingKind = this.currentTagClass;
        this.pendingText = content;
        this.pendingPrefix = gutterText;
        if (!flag) {
          return;
        }
      }
      if (this.secondSideLine) {
        // Intraline marking runs only outside fileMode, for a '>'-class second line paired with a
        // buffered strings[27] first line.
        if (!this.fileMode && (this.currentTagClass.equals(strings[19]) || this.currentTagClass.equals(strings[39])) && this.pendingKind.equals(strings[27])) {
          int markCount = this.comp.fir_Diffs.size() / 4;
          int inside = 0;
          int markIndex = 0;
          // Scans fir_Diffs in order for a change whose start Position lies strictly between
          // firstPrevStart and firstPos, which is on the buffered first-side line. The scan stops
          // at the first hit, at the first offset past firstPos, or at the end of the list. Every
          // path after it ends with break, so the enclosing loop runs once.
          while (true) {
            marks: {
              if (markIndex < markCount) {
                int offset = ((Position) this.comp.fir_Diffs.elementAt(markIndex * 4)).getOffset();
                if (offset > this.firstPrevStart && offset < this.firstPos) {
                  inside = 1;
                  if (!flag) {
                    break marks;
                  }
                }
                if (offset <= this.firstPos) {
                  ++markIndex;
                  if (!flag) {
                    continue;
                  }
                }
              }
            }
            // mark the changed middle part of both lines
            if (inside == 1 && this.comp.show_Idif) {
              int oldLength = this.pendingText.length();
              int newLength = content.length();
              int start = 0;
              // start becomes the length of the common prefix, and the next loop trims the common
              // suffix without letting the old end pass start. For old "abcXdef" and new
              // "abcYYdef", start is 3, oldEnd 3 and newEnd 4, so the middles are "X" and "YY".
              while (start < oldLength && start < newLength && this.pendingText.charAt(start) == content.charAt(start)) {
                ++start;
                if (flag) {
                  break;
                }
              }
              int oldEnd = oldLength - 1;
              int newEnd = newLength - 1;
              while (oldEnd > start && newEnd >= 0 && this.pendingText.charAt(oldEnd) == content.charAt(newEnd)) {
                --oldEnd;
                --newEnd;
                if (flag) {
                  break;
                }
              }
              // When prefix and suffix cover the whole new text, newEnd falls below start; both
              // ends then move right by the same amount so the new middle keeps one character. Old
              // "abXc" against new "abc" gives start 2, oldEnd 2 and newEnd 1, moved to 3 and 2,
              // so the middles are "Xc" and "c".
              if (newEnd < start) {
                oldEnd += start - newEnd;
                newEnd = start;
              }
              int newStart = start;
              if (oldEnd >= oldLength) {
                oldEnd = oldLength - 1;
              }
              oldHead = this.pendingText.substring(0, start);
              oldTail = this.pendingText.substring(oldEnd + 1);
              oldMiddle = this.pendingText.substring(start, oldEnd + 1);
              // If the text just after the head begins with strings[20] or strings[41], the
              // boundary moves one character left so that character joins the middle.
              if (oldHead.endsWith("")) {
                String rest = this.pendingText.substring(start);
                if (rest.startsWith(strings[20]) || rest.startsWith(strings[41])) {
                  --start;
                  oldHead = this.pendingText.substring(0, start);
                  oldTail = this.pendingText.substring(oldEnd + 1);
                  oldMiddle = this.pendingText.substring(start, oldEnd + 1);
                }
              }
              // When the tail begins with strings[24] and the middle ends with strings[29], the
              // middle takes two more characters from the tail.
              if (oldTail.startsWith(strings[24]) && oldMiddle.endsWith(strings[29])) {
                int extendedEnd = oldEnd + 2;
                oldHead = this.pendingText.substring(0, start);
                oldTail = this.pendingText.substring(extendedEnd + 1);
                oldMiddle = this.pendingText.substring(start, extendedEnd + 1);
              }
              // The old middle is wrapped in strings[35] and strings[21], and the new middle below
              // in strings[25] and strings[21].
              this.pendingText = oldHead + strings[35] + oldMiddle + strings[21] + oldTail;
              if (newEnd < newLength) {
                newHead = content.substring(0, newStart);
                newTail = content.substring(newEnd + 1);
                newMiddle = content.substring(newStart, newEnd + 1);
                if (newHead.endsWith("")) {
                  String rest = content.substring(newStart);
                  if (rest.startsWith(strings[20]) || rest.startsWith(strings[41])) {
                    --newStart;
                    newHead = content.substring(0, newStart);
                    newTail = content.substring(newEnd + 1);
                    newMiddle = content.substring(newStart, newEnd + 1);
                  }
                }
                if (newTail.startsWith(strings[24]) && newMiddle.endsWith(strings[29])) {
                  int extendedEnd = newEnd + 2;
                  newHead = content.substring(0, newStart);
                  newTail = content.substring(extendedEnd + 1);
                  newMiddle = content.substring(newStart, extendedEnd + 1);
                }
                content = newHead + strings[25] + newMiddle + strings[21] + newTail;
              }
            }
            // mark the changed characters inside the middle parts
            if (this.comp.show_Ichr) {
              // the table is walked with the indexes of oldMiddle and newMiddle, so it is built on them
              int common = this.longestCommonSubsequence(oldMiddle, newMiddle);
              // Character marking needs at least one shared character and at least one unshared
              // old character. If either middle falls outside 1 to 1000 characters, the call
              // returns the old middle's length and this test skips the walk; with no middles
              // computed above, both are empty and common is 0.
              if (common > 0 && common != oldMiddle.length()) {
                int oldLength = oldMiddle.length();
                int newLength = newMiddle.length();
                int remaining = common;
                boolean[] oldMatched = new boolean[oldLength];
                boolean[] newMatched = new boolean[newLength];
                int oldIndex = 0;
                while (oldIndex < oldLength) {
                  oldMatched[oldIndex] = false;
                  ++oldIndex;
                  if (flag) {
                    break;
                  }
                }
                int newIndex = 0;
                while (newIndex < newLength) {
                  newMatched[newIndex] = false;
                  ++newIndex;
                  if (flag) {
                    break;
                  }
                }
                // Walks the table from the bottom row up and takes at most one match per row. It
                // scans columns right to left, and the first cell whose value is at most remaining
                // and one more than its left neighbour marks both characters if they are equal.
                // Either way that row ends, and the walk moves up with the columns reset.
                int row = oldLength;
                backtrack: while (row > 0) {
                  int col = newLength;
                  while (true) {
                    cell: {
                      if (col > 0) {
                        if (this.lcsTable[row][col] <= remaining && this.lcsTable[row][col] == this.lcsTable[row][col - 1] + 1) {
                          if (oldMiddle.charAt(row - 1) != newMiddle.charAt(col - 1)) {
                            break cell;
                          }
                          oldMatched[row - 1] = true;
                          newMatched[col - 1] = true;
                          --remaining;
                          if (!flag) {
                            break cell;
                          }
                        }
                        --col;
                        if (!flag) {
                          continue;
                        }
                      }
                    }
                    --row;
                    if (flag) {
                      break;
                    }
                    continue backtrack;
                  }
                  break;
                }
                // The old side is rebuilt from oldHead as alternating runs, with each unmatched
                // run wrapped in strings[35] and strings[21]; this replaces the whole-middle wrap
                // made above. Matched flags false, true, true over "abc" give a wrapped "a"
                // followed by plain "bc".
                this.pendingText = oldHead;
                boolean oldRunMatched = false;
                int oldRunStart = 0;
                int oldPos = 0;
                while (oldPos < oldLength) {
                  if (oldMatched[oldPos] != oldRunMatched) {
                    String run = oldMiddle.substring(oldRunStart, oldPos);
                    String open = "";
                    String close = "";
                    if (!oldRunMatched) {
                      open = strings[35];
                      close = strings[21];
                    }
                    this.pendingText = this.pendingText + open + run + close;
                    oldRunMatched = oldMatched[oldPos];
                    oldRunStart = oldPos;
                  }
                  ++oldPos;
                  if (flag) {
                    break;
                  }
                }
                // The run still open when the loop ends is added here; it is wrapped only if it is
                // unmatched.
                String oldRun = oldMiddle.substring(oldRunStart, oldPos);
                String oldOpen = "";
                String oldClose = "";
                if (!oldRunMatched) {
                  oldOpen = strings[35];
                  oldClose = strings[21];
                }
                String oldRebuilt = this.pendingText + oldOpen + oldRun + oldClose;
                this.pendingText = oldRebuilt + oldTail;
                // The new side is rebuilt the same way from newHead, with unmatched runs wrapped
                // in strings[25] and strings[21].
                String newText = newHead;
                boolean newRunMatched = false;
                int newRunStart = 0;
                int newPos = 0;
                while (newPos < newLength) {
                  if (newMatched[newPos] != newRunMatched) {
                    String run = newMiddle.substring(newRunStart, newPos);
                    String open = "";
                    String close = "";
                    if (!newRunMatched) {
                      open = strings[25];
                      close = strings[21];
                    }
                    newText = newText + open + run + close;
                    newRunMatched = newMatched[newPos];
                    newRunStart = newPos;
                  }
                  ++newPos;
                  if (flag) {
                    break;
                  }
                }
                String newRun = newMiddle.substring(newRunStart, newPos);
                String newOpen = "";
                String newClose = "";
                if (!newRunMatched) {
                  newOpen = strings[25];
                  newClose = strings[21];
                }
                String newRebuilt = newText + newOpen + newRun + newClose;
                content = newRebuilt + newTail;
              }
            }
            // The buffered first cell is rebuilt from the marked pendingText with class
            // strings[38]. The line-number form carries pendingPrefix as its gutter; without line
            // numbers the cell starts with strings[22].
            if (this.comp.show_Lino) {
              if (this.mainWriter != null) {
                this.pendingLine = strings[23] + this.pendingPrefix + strings[28] + strings[36] + strings[38] + "" + this.pendingText + strings[28] + this.lineSeparator;
              }
              if (this.firstTableWriter == null) {
                break;
              }
              this.pendingLine = strings[23] + this.pendingPrefix + strings[28] + strings[36] + strings[38] + "" + this.pendingText + strings[34] + this.lineSeparator;
              if (!flag) {
                break;
              }
            }
            if (this.mainWriter != null) {
              this.pendingLine = strings[22] + this.pendingText + strings[28] + this.lineSeparator;
            }
            if (this.firstTableWriter != null) {
              this.pendingLine = strings[22] + this.pendingText + strings[34] + this.lineSeparator;
            }
            break;
          }
        }
        // The second cell's class follows the same tagSpan swap used for single-column rows.
        String tagClass = this.currentTagClass;
        if (!this.fileMode) {
          if (this.tagSpan && this.currentTagClass.equals(strings[27])) {
            tagClass = strings[38];
          }
          if (this.tagSpan && this.currentTagClass.equals(strings[39])) {
            tagClass = strings[19];
          }
        }
        if (content.length() == 0) {
          content = strings[33];
        }
        // mainWriter gets both cells in one row, the buffered first cell followed by this one;
        // firstTableWriter gets only the first cell and secondTableWriter only this one. With line
        // numbers, the second cell is preceded by strings[32] and its own gutter.
        output: {
          if (this.comp.show_Lino) {
            if (this.mainWriter != null) {
              this.mainWriter.write(this.pendingLine + strings[32] + gutterText + strings[28] + strings[36] + tagClass + "" + content + strings[34] + this.lineSeparator);
            }
            if (this.firstTableWriter != null) {
              this.firstTableWriter.write(this.pendingLine);
            }
            if (this.secondTableWriter == null) {
              break output;
            }
            this.secondTableWriter.write(strings[23] + gutterText + strings[28] + strings[36] + tagClass + "" + content + strings[34] + this.lineSeparator);
            if (!flag) {
              break output;
            }
          }
          if (this.mainWriter != null) {
            this.mainWriter.write(this.pendingLine + strings[36] + tagClass + "" + content + strings[34] + this.lineSeparator);
          }
          if (this.firstTableWriter != null) {
            this.firstTableWriter.write(this.pendingLine);
          }
          if (this.secondTableWriter != null) {
            this.secondTableWriter.write(strings[40] + tagClass + "" + content + strings[34] + this.lineSeparator);
          }
        }
        if (!flag) {
          return;
        }
      }
      // Reached when no pass flag is set, as for the summary row: gutter and text go out as one
      // plain line.
      this.mainWriter.write(gutterText + content + this.lineSeparator);
    }
    catch (Exception ex) {
      // write failures are ignored
    }
  }

  /**
   * Fills lcsTable so that cell [i][j] holds the length of the longest common subsequence of the
   * first i characters of first and the first j characters of second. Equal characters take the
   * diagonal plus one; otherwise the cell takes the larger of the upper and left cells. "abc" and
   * "ac" give 2.
   */
  int longestCommonSubsequence(String first, String second) {
    boolean flag = (ReBu.flag != 0);
    int rowStart = 0;
    int columnStart = 0;
    int firstLength = first.length();
    int secondLength = second.length();
    // Each length is capped at 1000, so the table is at most 1001 by 1001 ints; an empty first
    // string returns 0 at once.
    if (firstLength <= 1000 && firstLength >= 1) {
      if (secondLength <= 1000 && secondLength >= 1) {
        this.lcsTable = new int[firstLength + 1][secondLength + 1];
        int row = rowStart + 1;
        while (row <= firstLength) {
          this.lcsTable[row][0] = 0;
          ++row;
          if (flag) {
            break;
          }
        }
        int column = columnStart;
        while (column <= secondLength) {
          this.lcsTable[0][column] = 0;
          ++column;
          if (flag) {
            break;
          }
        }
        int i = rowStart + 1;
        while (i <= firstLength) {
          int j = columnStart + 1;
          while (j <= secondLength) {
            cell: {
              if (first.charAt(i - 1) == second.charAt(j - 1)) {
                this.lcsTable[i][j] = this.lcsTable[i - 1][j - 1] + 1;
                if (!flag) {
                  break cell;
                }
              }
              // On a tie the upper cell is taken; the walk in writeRow reads only values and left
              // neighbours, so either choice gives the same numbers.
              if (this.lcsTable[i - 1][j] >= this.lcsTable[i][j - 1]) {
                this.lcsTable[i][j] = this.lcsTable[i - 1][j];
                if (flag) {
                  this.lcsTable[i][j] = this.lcsTable[i][j - 1];
                }
              } else {
                this.lcsTable[i][j] = this.lcsTable[i][j - 1];
              }
            }
            ++j;
            if (flag) {
              break;
            }
          }
          ++i;
          if (flag) {
            break;
          }
        }
        return this.lcsTable[firstLength][secondLength];
      }
      // no table is built, so the first length is returned and the caller does not walk the table
      return firstLength;
    }
    return firstLength;
  }

  /**
   * Formats the red, green and blue channels as six uppercase hex digits with no prefix; alpha is
   * ignored. Each channel is split into value / 16 and value % 16, and digit n maps to '0' + n
   * below 10 and 'A' + n - 10 otherwise. Color(255, 128, 0) gives "FF8000"; only six of the ten
   * array slots are used.
   */
  private String toHexColor(Color color) {
    boolean flag = (ReBu.flag != 0);
    int red = color.getRed();
    int green = color.getGreen();
    int blue = color.getBlue();
    char[] cArray = new char[10];
    int redHigh = red / 16;
    int redLow = red % 16;
    char redHighDigit;
    if (redHigh < 10) {
      redHighDigit = (char) (redHigh + 48);
      if (flag) {
        redHighDigit = (char) ((char) (redHigh - 10) + 65);
      }
    } else {
      redHighDigit = (char) ((char) (redHigh - 10) + 65);
    }
    cArray[0] = redHighDigit;
    char redLowDigit;
    if (redLow < 10) {
      redLowDigit = (char) (redLow + 48);
      if (flag) {
        redLowDigit = (char) ((char) (redLow - 10) + 65);
      }
    } else {
      redLowDigit = (char) ((char) (redLow - 10) + 65);
    }
    cArray[1] = redLowDigit;
    int greenHigh = green / 16;
    int greenLow = green % 16;
    char greenHighDigit;
    if (greenHigh < 10) {
      greenHighDigit = (char) (greenHigh + 48);
      if (flag) {
        greenHighDigit = (char) ((char) (greenHigh - 10) + 65);
      }
    } else {
      greenHighDigit = (char) ((char) (greenHigh - 10) + 65);
    }
    cArray[2] = greenHighDigit;
    char greenLowDigit;
    if (greenLow < 10) {
      greenLowDigit = (char) (greenLow + 48);
      if (flag) {
        greenLowDigit = (char) ((char) (greenLow - 10) + 65);
      }
    } else {
      greenLowDigit = (char) ((char) (greenLow - 10) + 65);
    }
    cArray[3] = greenLowDigit;
    int blueHigh = blue / 16;
    int blueLow = blue % 16;
    char blueHighDigit;
    if (blueHigh < 10) {
      blueHighDigit = (char) (blueHigh + 48);
      if (flag) {
        blueHighDigit = (char) ((char) (blueHigh - 10) + 65);
      }
    } else {
      blueHighDigit = (char) ((char) (blueHigh - 10) + 65);
    }
    cArray[4] = blueHighDigit;
    char blueLowDigit;
    if (blueLow < 10) {
      blueLowDigit = (char) (blueLow + 48);
      if (flag) {
        blueLowDigit = (char) ((char) (blueLow - 10) + 65);
      }
    } else {
      blueLowDigit = (char) ((char) (blueLow - 10) + 65);
    }
    cArray[5] = blueLowDigit;
    return new String(cArray, 0, 6);
  }

  /**
   * Replaces each non-overlapping match of target, scanning left to right and resuming after each
   * replacement, so ("aaa", "aa", "b") gives "ba". Text without target comes back with the same
   * content.
   */
  static String replaceAllOf(String text, String target, String replacement) {
    boolean flag = (ReBu.flag != 0);
    int start = 0;
    StringBuffer stringBuffer = new StringBuffer();
    int found;
    while ((found = text.indexOf(target, start)) >= 0) {
      stringBuffer.append(text.substring(start, found));
      stringBuffer.append(replacement);
      start = found + target.length();
      if (flag) {
        break;
      }
    }
    // The text after the last match, or the whole text when nothing matched, is added after the
    // loop.
    stringBuffer.append(text.substring(start));
    return stringBuffer.toString();
  }
}
