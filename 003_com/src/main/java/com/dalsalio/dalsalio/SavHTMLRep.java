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

public class SavHTMLRep {
    /**
     * Main output for the header lines and for every diff row. Save sets it to wrt, and it stays
     * null when comparison supplies htm_1stTableWriter but no htm_Writer; writeLine and
     * writePathLine then write nothing.
     */
    private BufferedWriter writer = null;
    /**
     * Wraps comparison.htm_1stTableWriter when present. It gets the opening and closing lines, and
     * in the two-document walk the left cell of each row; Save flushes and closes it in its
     * finally block.
     */
    private BufferedWriter firstTableWriter = null;
    /**
     * Wraps comparison.htm_2ndTableWriter when present. It gets the same opening and closing lines
     * as the other outputs, plus the right cell of each two-document row on its own.
     */
    private BufferedWriter secondTableWriter = null;
    /**
     * Chooses the walk in Save: false scans comparison.unifiedDoc alone, true scans
     * comparison.leftDoc and comparison.rightDoc in turn and joins each left and right line into
     * one row. It also changes how markerIndex is derived and the shape of the change navigation
     * lines.
     */
    private boolean singlePane;
    /**
     * Set by setStyle. When true, Save first reads the listing file, trims fixed columns out of
     * each line, looks lines up in the file trees to pick status classes, and writes file counts
     * instead of diff statistics; writeDiffLine also replaces every text space and spaces out
     * separator characters.
     */
    private boolean fileMode;
    /**
     * Colors stored by setStyle; toHex turns each into six hex digits while the header is written.
     * markerColor serves as text color in two of the header rules and as background color in two
     * others.
     */
    private Color mainText, mainBackground, thirdText, thirdBackground, secondText, secondBackground, markerColor,
            fourthText, fourthBackground, fifthText, fifthBackground;
    /**
     * Fonts stored by setStyle. Save reads the family, the point size and the ITALIC and BOLD bits
     * of each one, so all five must be non-null before Save runs.
     */
    private Font mainFont, thirdFont, secondFont, fourthFont, fifthFont;
    /**
     * Set by setFormat. lineEnd ends every written line; encoding, when non-null, is used both to
     * open the output file and to name the charset in the header.
     */
    private String tagPrefix, lineEnd, encoding;
    /**
     * When true, every font size in the header is scaled to 80 percent with integer division, so a
     * 12 point size becomes 9.
     */
    private boolean compact;
    /**
     * When true, writeLine, writePathLine and writeDiffLine write their input with strings[0]
     * before the line end, and writeDiffLine skips its row layout.
     */
    private boolean useSuffix = false;
    /**
     * inFirstPass makes writeDiffLine write each row at once and is set only for the unified walk.
     * In the two-document walk exactly one of leftLinePending and rightLinePending is set before
     * each writeDiffLine call, telling it which half of the row it is given.
     */
    private boolean inFirstPass = false, leftLinePending = false, rightLinePending = false;
    /**
     * Left half of the current two-document row, kept between the left and right writeDiffLine
     * calls: pendingOutput is the finished left cell, pendingText its processed text,
     * pendingGutter its gutter part and pendingType the class it was built with. Save clears all
     * four before each left line.
     */
    private String pendingOutput = "", pendingText = "", pendingGutter = "", pendingType = "";
    /**
     * insideBlock makes writeDiffLine use strings[71] instead of strings[11] and strings[93]
     * instead of strings[15] as the row class; Save sets or clears it as lines are classified.
     * inChange is updated by Save on each classified line.
     */
    private boolean inChange = false, insideBlock = false;
    /**
     * One-based number of the change whose navigation lines writeChangeHeader writes. Save raises
     * it just before each writeChangeHeader call, and writeChangeHeader compares it with the
     * change count fir_Diffs.size() / 4.
     */
    private int changeIndex = 0;
    /**
     * Class name used for the next row, chosen by Save from the line's marker character. Reading
     * strings in this initializer works because the static initializer has filled the table before
     * any instance field is initialized.
     */
    private String currentClass = strings[38];
    /**
     * markerIndex is the column of each line's marker character and the place where writeDiffLine
     * splits gutter from text. The left and right offsets index leftDoc and rightDoc: the scan
     * position, the start of the current line and the start of the line just handled.
     */
    private int markerIndex = 0, tabCharWidth = 0, gutterWidth = 0, leftPos = 1, leftLineStart = 0, prevLeftStart = 0,
            rightPos = 1, rightLineStart = 0, prevRightStart = 0;
    /**
     * Current left and right line texts in the two-document walk, each without its newline.
     */
    private String leftLine = "", rightLine = "";
    /**
     * The comparison being saved, stored at the start of Save. The other methods read its
     * documents, lists, flags and trees through this field, so they only work during or after a
     * Save call.
     */
    private DalsalioComp comparison = null;
    /**
     * Length table left by the last lcsLength call. writeDiffLine walks it backwards straight
     * after calling lcsLength, so the table matches the two strings just measured.
     */
    int[][] lcsTable = null;

    /**
     * Stores the report style without checking anything. Mind the argument order: stc and sbc
     * become the second style's colors and ttc and tbc the third's, while sfn becomes secondFont,
     * ofn thirdFont and dmk markerColor. Null fonts or colors surface later, when Save reads them.
     */
    public void setStyle(boolean sp, boolean fm, boolean cp, Color mtc, Color mbc, Color stc, Color sbc, Color ttc, Color tbc, Color dmk,
            Color ftc, Color fbc, Color fvtc, Color fvbc, Font mfn, Font sfn, Font ofn, Font ffn, Font fvfn)
    {
        this.singlePane = sp;
        this.fileMode = fm;
        this.compact = cp;
        this.mainText = mtc;
        this.mainBackground = mbc;
        this.thirdText = ttc;
        this.thirdBackground = tbc;
        this.secondText = stc;
        this.secondBackground = sbc;
        markerColor = dmk;
        this.fourthText = ftc;
        this.fourthBackground = fbc;
        this.fifthText = fvtc;
        this.fifthBackground = fvbc;
        this.mainFont = mfn;
        this.secondFont = sfn;
        this.thirdFont = ofn;
        this.fourthFont = ffn;
        this.fifthFont = fvfn;
    }

    /**
     * Stores the output charset, tagPrefix and the line terminator. A null enc makes Save open a
     * default-charset writer and name the charset from the system property strings[23] in the
     * header.
     */
    public void setFormat(String enc, String tgp, String lie) {
        encoding = enc;
        tagPrefix = tgp;
        lineEnd = lie;
    }

    /**
     * Writes the whole report in one call. The main output is comparison.htm_Writer when present,
     * nothing when only htm_1stTableWriter is present, and otherwise a new file at path rtm. The
     * path lines come from lrp and ltp for text comparisons and from rrp and rtp in fileMode. An
     * IOException in the main block, such as a file that cannot be opened, stops the report and
     * shows a dialog on frm; all outputs are then flushed and closed.
     */
    public void Save(String lfm, String rtm, String dir, Frame frm,
            DalsalioComp glob, String lrp, String ltp, String rrp, String rtp, boolean Fil)
    {
        BufferedWriter wrt = null;
        comparison = glob;
        // In fileMode the listing at comparison.listingPath is loaded into comparison.listingText
        // first, with one '\n' appended per line read. A read error only shows a dialog, and Save
        // goes on with whatever text was collected.
        if (fileMode) {
            comparison.listingText = new StringBuffer();
            BufferedReader brd = null;
            String txt = null;
            try {
                FileInputStream fis = new FileInputStream(comparison.listingPath);
                // The listing is decoded with the charset named by strings[56], independent of the
                // output encoding.
                brd = new BufferedReader(new InputStreamReader(fis, strings[56]));
                while (true) {
                    txt = brd.readLine();
                    if (txt == null) {
                        break;
                    }
                    comparison.listingText.append(txt).append("\n");
                }
            }
            catch (IOException e) {
                // This dialog is parented on comparison.frame rather than frm and shows the
                // exception class name and message, after which the report is still written.
                JOptionPane.showMessageDialog(comparison.frame, e.getClass().getName() + strings[8] + e.getMessage(),
                        strings[75], JOptionPane.ERROR_MESSAGE);
            }
            finally {
                if (brd != null) {
                    try {
                        brd.close();
                    }
                    catch (IOException e) {
                        JOptionPane.showMessageDialog(comparison.frame, e.getClass().getName() + strings[8]
                                + e.getMessage(), strings[7], JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
        }
        try {
            int ei = 0, ni = 0;
            ei = lfm.indexOf('.');
            if (ei == -1) {
                ei = lfm.length();
            }
            lfm.substring(0, ei);
            ni = rtm.indexOf('.');
            if (ni == -1) {
                ni = rtm.length();
            }
            rtm.substring(0, ni);
            // td only names the charset in the header: the configured encoding, or the system
            // property strings[23] when encoding is null.
            String td = encoding;
            if (encoding == null) {
                Properties sp = new Properties(System.getProperties());
                td = sp.getProperty(strings[23]);
            }
            // A writer supplied by comparison takes precedence over creating a file. If only
            // htm_1stTableWriter is supplied, wrt stays null and nothing goes to the main output.
            if (comparison.htm_Writer != null || comparison.htm_1stTableWriter != null) {
                if (comparison.htm_Writer != null) {
                    wrt = new BufferedWriter(comparison.htm_Writer);
                }
            } else {
                // rtm is used as the output file path here, opened with the configured encoding or
                // with the platform default when encoding is null.
                FileOutputStream ofl = new FileOutputStream(rtm);
                if (encoding == null) {
                    wrt = new BufferedWriter(new OutputStreamWriter(ofl));
                } else {
                    wrt = new BufferedWriter(new OutputStreamWriter(ofl, encoding));
                }
            }
            String ien = EncodingNameMapper.toIana(td);
            // writer must be set before the first writeLine call, since writeLine does nothing
            // while writer is null.
            writer = wrt;
            writeLine(strings[12]);
            writeLine(strings[82]);
            writeLine(strings[73]);
            writeLine(strings[64]);
            // The name that EncodingNameMapper.toIana returns for td is placed between two fixed
            // fragments.
            writeLine(strings[42] + ien + strings[79]);
            // Text comparisons write one more line here than fileMode reports before strings[92].
            if (!fileMode) {
                writeLine(strings[57]);
                writeLine(strings[92]);
            }
            else {
                writeLine(strings[92]);
            }
            writeLine(strings[19]);
            // ofs is zero, so each size below starts from the font's own point size and is then
            // scaled when compact is on.
            int ofs = 0, mps = 0, tps = 0, fps = 0, fvps = 0;
            mps = mainFont.getSize() - ofs;
            String mfn = mainFont.getFamily();
            int ps = mps;
            if (compact) {
                // With compact on, a 12 point main font gives ps = 12 * 80 / 100 = 9 after integer
                // division.
                ps = (ps * 80) / 100;
            }
            writeLine(strings[40] + ps + strings[22]);
            // Three heading sizes derive from the main size at +6, +4 and +1 points, each scaled
            // on its own: a 12 point font gives 18, 16 and 13, or 14, 12 and 10 when compact.
            tps = mps + 6;
            if (compact) {
                tps = (tps * 80) / 100;
            }
            // The three heading rules share the same trailing fragments and differ only in their
            // leading fragment and size.
            writeLine(strings[6] + tps + strings[52] + strings[3] + strings[99] + strings[84] + strings[27]);
            tps = mps + 4;
            if (compact) {
                tps = (tps * 80) / 100;
            }
            writeLine(strings[10] + tps + strings[52] + strings[3] + strings[99] + strings[84] + strings[27]);
            fps = mps + 1;
            if (compact) {
                fps = (fps * 80) / 100;
            }
            writeLine(strings[26] + fps + strings[52] + strings[3] + strings[99] + strings[84] + strings[27]);
            String mbc = toHex(mainBackground), mtc = toHex(mainText);
            // Each style takes strings[29] by default, strings[9] when the font has the ITALIC bit
            // and, in a separate variable, strings[86] when it has the BOLD bit, so a bold italic
            // font sets both.
            String mfwt = strings[29];
            if ((mainFont.getStyle() & Font.ITALIC) != 0) {
                mfwt = strings[9];
            }
            String mfyt = strings[29];
            if ((mainFont.getStyle() & Font.BOLD) != 0) {
                mfyt = strings[86];
            }
            fvps = mps + 1;
            if (compact) {
                fvps = (fvps * 80) / 100;
            }
            // fvps is the main size plus one point like fps; this rule and the two after it use
            // the main background color mbc.
            writeLine(strings[76] + fvps + strings[52] + strings[98] + mbc + "" + strings[85]);
            int
                ips = 0;
            String ifn = null, ibc, itc;
            // The same size, family, colors and style words are now derived for the second, third,
            // fourth and fifth fonts, each scaled separately when compact is on.
            ips = secondFont.getSize() - ofs;
            if (compact) {
                ips = (ips * 80) / 100;
            }
            ifn = secondFont.getFamily();
            ibc = toHex(secondBackground);
            itc = toHex(secondText);
            String iwt = strings[29];
            if ((secondFont.getStyle() & Font.ITALIC) != 0) {
                iwt = strings[9];
            }
            String iyt = strings[29];
            if ((secondFont.getStyle() & Font.BOLD) != 0) {
                iyt = strings[86];
            }
            int ops = 0;
            String ofn = null, obc, otc;
            ops = thirdFont.getSize() - ofs;
            if (compact) {
                ops = (ops * 80) / 100;
            }
            ofn = thirdFont.getFamily();
            obc = toHex(thirdBackground);
            otc = toHex(thirdText);
            String owt = strings[29];
            if ((thirdFont.getStyle() & Font.ITALIC) != 0) {
                owt = strings[9];
            }
            String oyt = strings[29];
            if ((thirdFont.getStyle() & Font.BOLD) != 0) {
                oyt = strings[86];
            }
            int fps1 = fourthFont.getSize() - ofs;
            if (compact) {
                fps1 = (fps1 * 80) / 100;
            }
            String ffn = fourthFont.getFamily();
            String fbc = toHex(fourthBackground), ftc = toHex(fourthText);
            String fwt = strings[29];
            if ((fourthFont.getStyle() & Font.ITALIC) != 0) {
                fwt = strings[9];
            }
            String fyt = strings[29];
            if ((fourthFont.getStyle() & Font.BOLD) != 0) {
                fyt = strings[86];
            }
            int vps1 = fifthFont.getSize() - ofs;
            if (compact) {
                vps1 = (vps1 * 80) / 100;
            }
            String vfn = fifthFont.getFamily();
            String vbc = toHex(fifthBackground), vtc = toHex(fifthText);
            String vwt = strings[29];
            if ((fifthFont.getStyle() & Font.ITALIC) != 0) {
                vwt = strings[9];
            }
            String vyt = strings[29];
            if ((fifthFont.getStyle() & Font.BOLD) != 0) {
                vyt = strings[86];
            }
            // Two rules with the main family, the fvps size, the main background and the main text
            // color, differing only in their leading fragment.
            writeLine(strings[32] + mfn + strings[51] + strings[54] + fvps + strings[52] + strings[98] + mbc + ""
                    + strings[89] + mtc + strings[45]);
            writeLine(strings[47] + mfn + strings[51] + strings[54] + fvps + strings[52] + strings[98] + mbc + ""
                    + strings[89] + mtc + strings[45]);
            writeLine(strings[94]);
            writeLine(strings[2]);
            // Fourth-font rule without colors; the gutter rule below repeats the fourth font with
            // a width, a background and a text color.
            writeLine(strings[33] + ffn + strings[70] + strings[54] + fps1 + strings[52] + strings[3] + fwt + ""
                    + strings[84] + fyt + "" + strings[16] + strings[43]);
            // markerIndex is the number of columns before the marker: linoWidth when line numbers
            // are shown in the two-document walk, twice linoWidth in the unified walk of a text
            // comparison, and 0 otherwise. gutterWidth is (markerIndex + 1) * (tabcharwide + 2).
            if (singlePane) {
                markerIndex = 0;
                if (comparison.show_Lino) {
                    markerIndex = comparison.linoWidth;
                }
                tabCharWidth = comparison.tabcharwide;
                // For example, linoWidth 5 in the unified walk of a text comparison gives
                // markerIndex 10 and, with tabcharwide 7, a gutter width of 11 * 9 = 99.
                gutterWidth = ((markerIndex + 1) * (tabCharWidth + 2));
            }
            else {
                markerIndex = 0;
                if (comparison.show_Lino && !fileMode) {
                    markerIndex = comparison.linoWidth + comparison.linoWidth;
                }
                tabCharWidth = comparison.tabcharwide;
                gutterWidth = ((markerIndex + 1) * (tabCharWidth + 2));
            }
            // The gutter rule carries gutterWidth as its first value, followed by the fourth
            // font's family, size, style words and colors.
            writeLine(strings[48] + gutterWidth + strings[52] + strings[25] + ffn + strings[70] + strings[54] + fps1
                    + strings[52] + strings[3] + fwt + "" + strings[84] + fyt + "" + strings[98] + fbc + ""
                    + strings[89] + ftc + strings[44]);
            writeLine(strings[49] + vfn + strings[70] + strings[54] + vps1 + strings[52] + strings[3] + vwt + ""
                    + strings[84] + vyt + "" + strings[98] + vbc + "" + strings[89] + vtc + strings[45]);
            writeLine(strings[50] + vfn + strings[70] + strings[54] + vps1 + strings[52] + strings[3] + vwt + ""
                    + strings[84] + vyt + "" + strings[98] + vbc + "" + strings[89] + vtc + strings[45]);
            // The main, third and second styles each get a rule with their family, scaled size,
            // style words, background and text color.
            writeLine(strings[18] + mfn + strings[70] + strings[54] + ps + strings[52] + strings[3] + mfwt + ""
                    + strings[84] + mfyt + "" + strings[98] + mbc + "" + strings[89] + mtc + strings[45]);
            writeLine(strings[20] + ofn + strings[70] + strings[54] + ops + strings[52] + strings[3] + owt + ""
                    + strings[84] + oyt + "" + strings[98] + obc + "" + strings[89] + otc + strings[45]);
            writeLine(strings[39] + ifn + strings[70] + strings[54] + ips + strings[52] + strings[3] + iwt + ""
                    + strings[84] + iyt + "" + strings[98] + ibc + "" + strings[89] + itc + strings[45]);
            // markerColor is the text color over the second and third backgrounds in the next two
            // rules, then the background with those same colors as text in the two after, giving a
            // normal and a swapped variant of each.
            String nhc = toHex(markerColor);
            writeLine(strings[58] + ifn + strings[70] + strings[54] + ips + strings[52] + strings[3] + iwt + ""
                    + strings[84] + iyt + "" + strings[98] + ibc + "" + strings[89] + nhc + strings[45]);
            writeLine(strings[69] + ofn + strings[70] + strings[54] + ops + strings[52] + strings[3] + owt + ""
                    + strings[84] + oyt + "" + strings[98] + obc + "" + strings[89] + nhc + strings[45]);
            writeLine(strings[96] + ifn + strings[70] + strings[54] + ips + strings[52] + strings[3] + iwt + ""
                    + strings[84] + iyt + "" + strings[98] + nhc + "" + strings[89] + ibc + strings[45]);
            writeLine(strings[28] + ofn + strings[70] + strings[54] + ops + strings[52] + strings[3] + owt + ""
                    + strings[84] + oyt + "" + strings[98] + nhc + "" + strings[89] + obc + strings[45]);
            writeLine(strings[35]);
            writeLine(strings[53]);
            writeLine(strings[78]);
            if (!fileMode) {
                writeLine(strings[81]);
                writeLine(strings[14]);
            }
            else {
                writeLine(strings[14]);
            }
            // The report is stamped with the current date and time in the default locale's FULL
            // date and time formats.
            Date date = new Date();
            DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL);
            writeLine(strings[31] + fmt.format(date) + strings[5]);
            writeLine(strings[88]);
            writeLine(strings[72]);
            writeLine(strings[36]);
            writeLine(strings[80]);
            writeLine(strings[61]);
            String txt = " ";
            // The summary pattern is filled by MessageFormat: for text comparisons with the change
            // count and diffStats[2] to diffStats[4], in fileMode with the changed, left-only,
            // right-only and identical file counts.
            if (!fileMode) {
                txt = ReBu.grbGet(strings[63]);
                int dcc = 0;
                // fir_Diffs holds four entries per change, so a size of 12 means 3 changes; the
                // same division gives the change count wherever it is needed.
                dcc = comparison.fir_Diffs.size() / 4;
                txt = MessageFormat.format(txt, new Object[] {new Integer(dcc), new Long(comparison.diffStats[2]),
                        new Long(comparison.diffStats[3]), new Long(comparison.diffStats[4])});
            }
            else {
                txt = MessageFormat.format(ReBu.grbGet(strings[60]),
                        new Object[] {new Integer(comparison.changedFileCount), new Integer(comparison.leftOnlyFileCount),
                                new Integer(comparison.rightOnlyFileCount), new Integer(comparison.identicalFileCount)});
            }
            // No pass flag is set yet, so writeDiffLine takes its last branch and writes the
            // rewritten gutter and text straight to writer.
            writeDiffLine(txt);
            writeLine(strings[59]);
            writeLine(strings[80]);
            toHex(mainText);
            writeLine(strings[24]);
            toHex(mainBackground);
            // writePathLine spaces out separator characters; fileMode decides which pair of path
            // arguments is shown.
            if (!fileMode) {
                writePathLine(strings[77] + lrp);
            }
            else {
                writePathLine(strings[90] + rrp);
            }
            writeLine(strings[83]);
            toHex(mainText);
            writeLine(strings[37]);
            toHex(mainBackground);
            if (!fileMode) {
                writePathLine(strings[1] + ltp);
            }
            else {
                writePathLine(strings[30] + rtp);
            }
            writeLine(strings[83]);
            writeLine(strings[67]);
            writeLine(strings[17]);
            // The side outputs are wrapped only now, so the header above goes to the main output
            // alone.
            if (comparison.htm_1stTableWriter != null) {
                firstTableWriter = new BufferedWriter(comparison.htm_1stTableWriter);
            }
            if (comparison.htm_2ndTableWriter != null) {
                secondTableWriter = new BufferedWriter(comparison.htm_2ndTableWriter);
            }
            // The opening line strings[66] is copied, ending with lineEnd, to every output that
            // exists.
            String tag = strings[66];
            writeLine(tag);
            if (firstTableWriter != null) {
                firstTableWriter.write(tag + lineEnd);
            }
            if (secondTableWriter != null) {
                secondTableWriter.write(tag + lineEnd);
            }
            // Unified walk: comparison.unifiedDoc is read one character at a time, and each
            // newline closes a line running from tzp up to it, which is classified by its marker
            // and passed to writeDiffLine.
            if (!singlePane) {
                int tzp = 0, grl = 0, dcc = 0;
                String lyn = null, ltp1 = null;
                char ltp2, cpo1 = 'X';
                grl = 1;
                tzp = 0;
                // inFirstPass makes writeDiffLine write each row at once, and changeIndex restarts
                // at 0 so the first change header is numbered 1.
                inFirstPass = true;
                changeIndex = 0;
                if (fileMode) {
                    comparison.setUnifiedTreeExpanded(false);
                    comparison.setTreeExpanded(false);
                }
                // With at least one change, a navigation block holding the change count is written
                // before the first line; the same block is written again after the walk.
                dcc = comparison.fir_Diffs.size() / 4;
                if (dcc > 0) {
                    writeLine(strings[80]);
                    if (comparison.show_Gutter) {
                        writeLine(strings[74]);
                    }
                    writeLine(strings[95]);
                    writeLine(strings[21] + (dcc) + strings[62]);
                    writeLine(strings[67]);
                }
                // The scan starts at offset 1 with tzp at 0, so the first line begins at offset 0.
                // A failing getText ends the walk early, but the closing lines are still written.
                while (grl < comparison.unifiedDoc.getLength()) {
                    try {
                        lyn = comparison.unifiedDoc.getText(grl, 1);
                    }
                    catch (Exception e) {
                        break;
                    }
                    // A line only becomes a row at its newline, so text after the document's last
                    // newline produces no row.
                    if (lyn.startsWith("\n")) {
                        String nfn = "";
                        boolean dLn = false;
                        try {
                            // ltp1 is the line without its newline; tzp moves past the newline
                            // once the line has been handled.
                            ltp1 = comparison.unifiedDoc.getText(tzp, grl - tzp);
                        }
                        catch (Exception e) {
                            break;
                        }
                        // Lines longer than 34 characters yield a key from column 35 onward, taken
                        // before any trimming; fileMode uses it to find the line's node in the
                        // file tree.
                        if (ltp1.length() > 34) {
                            nfn = ltp1.substring(35);
                        }
                        // With show_Dets the line keeps all its columns. If the text from column 4
                        // starts with strings[34], the character at column 4 is replaced by
                        // strings[46] and dLn is set, which is passed on to the tree lookup.
                        if (fileMode && comparison.show_Dets) {
                            if (fileMode && ltp1.length() > 5 && ltp1.substring(4).startsWith(strings[34])) {
                                ltp1 = ltp1.substring(0, 4) + strings[46] + ltp1.substring(5);
                                dLn = true;
                            }
                        }
                        else if (fileMode) {
                            // Without show_Dets, fileMode keeps column 0, columns 3 to 8 and
                            // everything from column 34, so a 50-character line shrinks to 1 + 6 +
                            // 16 = 23. The strings[34] test then looks at column 2, and a line
                            // failing it has columns 2 to 6 replaced by strings[87].
                            if (ltp1.length() > 34) {
                                ltp1 = ltp1.substring(0, 1) + ltp1.substring(3, 9) + ltp1.substring(34);
                            }
                            if (fileMode && ltp1.length() > 5) {
                                if (ltp1.substring(2).startsWith(strings[34])) {
                                    ltp1 = ltp1.substring(0, 2) + strings[46] + ltp1.substring(3);
                                    dLn = true;
                                }
                                else {
                                    ltp1 = ltp1.substring(0, 2) + strings[87] + ltp1.substring(7);
                                }
                            }
                        }
                        // The marker is the first character when that is '|', otherwise the
                        // character at markerIndex. Only ' ', '.', '(', ')', '<' and '>' produce a
                        // row here, so a line with any other marker is left out.
                        ltp2 = ltp1.charAt(0) == '|' ? ltp1.charAt(0) : ltp1.charAt(markerIndex);
                        // The markers ' ', '(' and ')' all give plain rows with strings[38]; '.'
                        // uses strings[68].
                        if (ltp2 == ' ') {
                            currentClass = strings[38];
                            writeDiffLine(ltp1);
                        }
                        if (ltp2 == '.') {
                            currentClass = strings[68];
                            writeDiffLine(ltp1);
                        }
                        if (ltp2 == '(') {
                            currentClass = strings[38];
                            writeDiffLine(ltp1);
                        }
                        if (ltp2 == ')') {
                            currentClass = strings[38];
                            writeDiffLine(ltp1);
                        }
                        // A '<' line after a ' ', '(' or ')' line opens a new change: changeIndex
                        // rises, insideBlock is set when isDiffAt(changeIndex - 1) is true, and
                        // the change's navigation lines are written before the row.
                        if (ltp2 == '<') {
                            if (cpo1 == ' ' || cpo1 == '(' || cpo1 == ')') {
                                changeIndex++;
                                insideBlock = false;
                                if (isDiffAt(changeIndex - 1)) {
                                    insideBlock = true;
                                }
                                writeChangeHeader();
                            }
                            currentClass = strings[11];
                            // In fileMode the key loses a leading separator and is looked up in
                            // unifiedTree with dLn. A node with status 3 selects strings[71], any
                            // other node found keeps strings[11], and a missing node leaves the
                            // class as it was.
                            if (fileMode) {
                                if (nfn.charAt(0) == File.separatorChar) {
                                    nfn = nfn.substring(1);
                                }
                                FileNode nde = comparison.unifiedTree.findInHashtable(nfn, dLn);
                                if (nde != null) {
                                    if (nde.getStatus() != 3) {
                                        currentClass = strings[11];
                                    }
                                    else {
                                        currentClass = strings[71];
                                    }
                                }
                            }
                            // The '<' marker itself is replaced by strings[46], the same text
                            // writeDiffLine substitutes for '<' when escapeTags is on.
                            writeDiffLine(ltp1.substring(0, markerIndex) + strings[46] + ltp1.substring(markerIndex + 1));
                        }
                        // '>' lines open a change the same way but always clear insideBlock. They
                        // use strings[15], or strings[93] for a fileMode node with status 3, and
                        // keep their marker.
                        if (ltp2 == '>') {
                            if (cpo1 == ' ' || cpo1 == '(' || cpo1 == ')') {
                                changeIndex++;
                                insideBlock = false;
                                writeChangeHeader();
                            }
                            currentClass = strings[15];
                            if (fileMode) {
                                if (nfn.charAt(0) == File.separatorChar) {
                                    nfn = nfn.substring(1);
                                }
                                FileNode nde = comparison.unifiedTree.findInHashtable(nfn, dLn);
                                if (nde != null) {
                                    if (nde.getStatus() != 3) {
                                        currentClass = strings[15];
                                    }
                                    else {
                                        currentClass = strings[93];
                                    }
                                }
                            }
                            writeDiffLine(ltp1);
                        }
                        // cpo1 remembers this line's marker so the next line can tell whether a
                        // change run has just begun.
                        tzp = grl + 1;
                        cpo1 = ltp2;
                    }
                    grl++;
                }
            }
            else {
                // Two-document walk: the left and right documents are read one line at a time in
                // turn. writeDiffLine buffers the left line, and the right line completes the row.
                int dcc = 0;
                String lyn = null;
                char ltp2, cpo1 = 'X';
                leftLine = null;
                leftPos = 1;
                leftLineStart = 0;
                String rgn = null;
                char rtp2, rtp1 = 'X';
                rightLine = null;
                rightPos = 1;
                rightLineStart = 0;
                // inFirstPass stays false, so writeDiffLine follows the pending flags instead of
                // writing each line at once.
                inFirstPass = false;
                if (fileMode) {
                    comparison.setTreeExpanded(false);
                }
                // The leading navigation block here has a gutter slot on each side when
                // show_Gutter is on.
                dcc = comparison.fir_Diffs.size() / 4;
                if (dcc > 0) {
                    writeLine(strings[80]);
                    if (comparison.show_Gutter) {
                        writeLine(strings[74]);
                    }
                    writeLine(strings[91]);
                    if (comparison.show_Gutter) {
                        writeLine(strings[74]);
                    }
                    writeLine(strings[65] + (dcc) + strings[62]);
                    writeLine(strings[67]);
                }
                // Each outer round handles one left line and then one right line, so the n-th left
                // line is paired with the n-th right line. The walk ends as soon as either
                // document is used up.
                while (leftPos < comparison.leftDoc.getLength() && rightPos < comparison.rightDoc.getLength()) {
                    // Advance leftPos to the next newline. If getText fails, the scan stops with
                    // lyn holding the last character read.
                    while (leftPos < comparison.leftDoc.getLength()) {
                        try {
                            lyn = comparison.leftDoc.getText(leftPos, 1);
                        }
                        catch (Exception e) {
                            break;
                        }
                        if (lyn.startsWith("\n")) {
                            break;
                        }
                        leftPos++;
                    }
                    // The walk stops once leftPos + 1 reaches the end of leftDoc, so a line whose
                    // newline is the document's last character does not become a row.
                    if (leftPos + 1 >= comparison.leftDoc.getLength()) {
                        break;
                    }
                    // Setting leftLinePending tells writeDiffLine to build this line's cell
                    // without writing it. The pending fields are cleared so nothing from the
                    // previous row carries over.
                    leftLinePending = true;
                    rightLinePending = false;
                    pendingOutput = pendingText = pendingGutter = pendingType = "";
                    // Only a left scan that stopped on a newline produces a left cell.
                    if (lyn.startsWith("\n")) {
                        String nfn = "";
                        boolean dLn = false;
                        try {
                            // The left line runs from leftLineStart up to the newline and goes
                            // through the same fileMode column trimming as in the unified walk.
                            leftLine = comparison.leftDoc.getText(leftLineStart, leftPos - leftLineStart);
                        }
                        catch (Exception e) {
                            break;
                        }
                        if (leftLine.length() > 34) {
                            nfn = leftLine.substring(35);
                        }
                        if (fileMode && comparison.show_Dets) {
                            if (fileMode && leftLine.length() > 5 && leftLine.substring(4).startsWith(strings[34])) {
                                leftLine = leftLine.substring(0, 4) + strings[46] + leftLine.substring(5);
                                dLn = true;
                            }
                        }
                        else if (fileMode) {
                            if (leftLine.length() > 34) {
                                leftLine = leftLine.substring(0, 1) + leftLine.substring(3, 9) + leftLine.substring(34);
                            }
                            if (fileMode && leftLine.length() > 5) {
                                if (leftLine.substring(2).startsWith(strings[34])) {
                                    leftLine = leftLine.substring(0, 2) + strings[46] + leftLine.substring(3);
                                    dLn = true;
                                }
                                else {
                                    leftLine = leftLine.substring(0, 2) + strings[87] + leftLine.substring(7);
                                }
                            }
                        }
                        ltp2 = leftLine.charAt(0) == '|' ? leftLine.charAt(0) : leftLine.charAt(markerIndex);
                        // '=' markers are treated as ' ', so those lines print as plain rows with
                        // strings[38].
                        if (ltp2 == '=') {
                            ltp2 = ' ';
                        }
                        // '|' lines use strings[97], for which writeDiffLine prints filler instead
                        // of the line's own gutter and text. The first '|' of a run opens a
                        // change: in fileMode only after a ' ' or '(' line, in a text comparison
                        // after any line except a '<' one.
                        if (ltp2 == '|') {
                            if (cpo1 != ltp2) {
                                inChange = true;
                                currentClass = strings[97];
                                if (fileMode) {
                                    if (cpo1 == ' ' || cpo1 == '(') {
                                        changeIndex++;
                                        writeChangeHeader();
                                    }
                                }
                                else {
                                    if (cpo1 != '<') {
                                        changeIndex++;
                                        writeChangeHeader();
                                    }
                                    else {
                                        inChange = false;
                                    }
                                }
                                writeDiffLine(leftLine);
                            }
                            else {
                                inChange = false;
                                currentClass = strings[97];
                                writeDiffLine(leftLine);
                            }
                        }
                        // '.' lines always clear insideBlock and use strings[68].
                        if (ltp2 == '.') {
                            inChange = true;
                            insideBlock = false;
                            currentClass = strings[68];
                            writeDiffLine(leftLine);
                        }
                        // ' ' and '(' lines clear insideBlock and use strings[38]; their two
                        // branches differ only in how they set inChange.
                        if (ltp2 == ' ') {
                            if (cpo1 != ltp2) {
                                inChange = true;
                                insideBlock = false;
                                currentClass = strings[38];
                                writeDiffLine(leftLine);
                            }
                            else {
                                inChange = false;
                                currentClass = strings[38];
                                writeDiffLine(leftLine);
                            }
                        }
                        if (ltp2 == '(') {
                            if (cpo1 != ltp2) {
                                inChange = true;
                                insideBlock = false;
                                currentClass = strings[38];
                                writeDiffLine(leftLine);
                            }
                            else {
                                inChange = false;
                                currentClass = strings[38];
                                writeDiffLine(leftLine);
                            }
                        }
                        // The first '<' of a run opens a change, in fileMode only after a ' ' or
                        // '(' line and otherwise always. Every '<' line looks its key up in
                        // leftTree and has its marker replaced by strings[46], as in the unified
                        // walk.
                        if (ltp2 == '<') {
                            if (cpo1 != ltp2) {
                                inChange = true;
                                insideBlock = false;
                                currentClass = strings[11];
                                if (fileMode) {
                                    if (cpo1 == ' ' || cpo1 == '(') {
                                        changeIndex++;
                                        writeChangeHeader();
                                    }
                                }
                                else {
                                    changeIndex++;
                                    writeChangeHeader();
                                }
                                if (fileMode) {
                                    if (nfn.charAt(0) == File.separatorChar) {
                                        nfn = nfn.substring(1);
                                    }
                                    FileNode nde = comparison.leftTree.findInHashtable(nfn, dLn);
                                    if (nde != null) {
                                        if (nde.getStatus() != 3) {
                                            currentClass = strings[11];
                                        }
                                        else {
                                            currentClass = strings[71];
                                        }
                                    }
                                }
                                writeDiffLine(leftLine.substring(0, markerIndex) + strings[46] + leftLine.substring(markerIndex + 1));
                            }
                            else {
                                inChange = false;
                                currentClass = strings[11];
                                if (fileMode) {
                                    if (nfn.charAt(0) == File.separatorChar) {
                                        nfn = nfn.substring(1);
                                    }
                                    FileNode nde = comparison.leftTree.findInHashtable(nfn, dLn);
                                    if (nde != null) {
                                        if (nde.getStatus() != 3) {
                                            currentClass = strings[11];
                                        }
                                        else {
                                            currentClass = strings[71];
                                        }
                                    }
                                }
                                writeDiffLine(leftLine.substring(0, markerIndex) + strings[46] + leftLine.substring(markerIndex + 1));
                            }
                        }
                        // '>' on the left never opens a change; its class follows the leftTree
                        // lookup in the same way as '<'.
                        if (ltp2 == '>') {
                            if (cpo1 != ltp2) {
                                inChange = true;
                                insideBlock = false;
                                currentClass = strings[15];
                                if (fileMode) {
                                    if (nfn.charAt(0) == File.separatorChar) {
                                        nfn = nfn.substring(1);
                                    }
                                    FileNode nde = comparison.leftTree.findInHashtable(nfn, dLn);
                                    if (nde != null) {
                                        if (nde.getStatus() != 3) {
                                            currentClass = strings[15];
                                        }
                                        else {
                                            currentClass = strings[93];
                                        }
                                    }
                                }
                                writeDiffLine(leftLine);
                            }
                            else {
                                inChange = false;
                                currentClass = strings[15];
                                if (fileMode) {
                                    if (nfn.charAt(0) == File.separatorChar) {
                                        nfn = nfn.substring(1);
                                    }
                                    FileNode nde = comparison.leftTree.findInHashtable(nfn, dLn);
                                    if (nde != null) {
                                        if (nde.getStatus() != 3) {
                                            currentClass = strings[15];
                                        }
                                        else {
                                            currentClass = strings[93];
                                        }
                                    }
                                }
                                writeDiffLine(leftLine);
                            }
                        }
                        // prevLeftStart keeps the start of the line just handled, which
                        // writeDiffLine compares against the diff positions; leftLineStart moves
                        // past the newline.
                        prevLeftStart = leftLineStart;
                        leftLineStart = leftPos + 1;
                        // cpo1 holds this row's left marker, which the right-side '>' test below
                        // reads.
                        cpo1 = ltp2;
                    }
                    // Step over the left newline so the next round scans a fresh line.
                    leftPos++;
                    // Scan the right document the same way; rgn holds the last character read.
                    while (rightPos < comparison.rightDoc.getLength()) {
                        try {
                            rgn = comparison.rightDoc.getText(rightPos, 1);
                        }
                        catch (Exception e) {
                            break;
                        }
                        if (rgn.startsWith("\n")) {
                            break;
                        }
                        rightPos++;
                    }
                    // Switching the flags makes the next writeDiffLine call complete the row with
                    // the buffered left cell.
                    rightLinePending = true;
                    leftLinePending = false;
                    // Only a right scan that stopped on a newline completes the row.
                    if (rgn.startsWith("\n")) {
                        String rfn = "";
                        boolean dLn = false;
                        try {
                            rightLine = comparison.rightDoc.getText(rightLineStart, rightPos - rightLineStart);
                        }
                        catch (Exception e) {
                            break;
                        }
                        if (rightLine.length() > 34) {
                            rfn = rightLine.substring(35);
                        }
                        if (fileMode && comparison.show_Dets) {
                            if (fileMode && rightLine.length() > 5 && rightLine.substring(4).startsWith(strings[34])) {
                                rightLine = rightLine.substring(0, 4) + strings[46] + rightLine.substring(5);
                                dLn = true;
                            }
                        }
                        else if (fileMode) {
                            if (rightLine.length() > 34) {
                                rightLine = rightLine.substring(0, 1) + rightLine.substring(3, 9) + rightLine.substring(34);
                            }
                            if (fileMode && rightLine.length() > 5) {
                                if (rightLine.substring(2).startsWith(strings[34])) {
                                    rightLine = rightLine.substring(0, 2) + strings[46] + rightLine.substring(3);
                                    dLn = true;
                                }
                                else {
                                    rightLine = rightLine.substring(0, 2) + strings[87] + rightLine.substring(7);
                                }
                            }
                        }
                        // The right line is trimmed and classified like the left one, against its
                        // own previous marker rtp1. Right lines never open a change, and ')' takes
                        // the place of '(' among the plain markers.
                        rtp2 = rightLine.charAt(0) == '|' ? rightLine.charAt(0) : rightLine.charAt(markerIndex);
                        if (rtp2 == '=') {
                            rtp2 = ' ';
                        }
                        // Right '|' lines use strings[97] like left ones.
                        if (rtp2 == '|') {
                            if (rtp1 != rtp2) {
                                inChange = true;
                                currentClass = strings[97];
                                writeDiffLine(rightLine);
                            }
                            else {
                                inChange = false;
                                currentClass = strings[97];
                                writeDiffLine(rightLine);
                            }
                        }
                        if (rtp2 == '.') {
                            inChange = true;
                            insideBlock = false;
                            currentClass = strings[68];
                            writeDiffLine(rightLine);
                        }
                        if (rtp2 == ' ') {
                            if (rtp1 != rtp2) {
                                inChange = true;
                                insideBlock = false;
                                currentClass = strings[38];
                                writeDiffLine(rightLine);
                            }
                            else {
                                inChange = false;
                                currentClass = strings[38];
                                writeDiffLine(rightLine);
                            }
                        }
                        if (rtp2 == ')') {
                            if (rtp1 != rtp2) {
                                inChange = true;
                                insideBlock = false;
                                currentClass = strings[38];
                                writeDiffLine(rightLine);
                            }
                            else {
                                inChange = false;
                                currentClass = strings[38];
                                writeDiffLine(rightLine);
                            }
                        }
                        // Right '<' lines look up rfn, the right line's own key, in rightTree.
                        if (rtp2 == '<') {
                            if (rtp1 != rtp2) {
                                inChange = true;
                                insideBlock = false;
                                currentClass = strings[11];
                                if (fileMode) {
                                    if (rfn.charAt(0) == File.separatorChar) {
                                        rfn = rfn.substring(1);
                                    }
                                    FileNode nde = comparison.rightTree.findInHashtable(rfn, dLn);
                                    if (nde != null) {
                                        if (nde.getStatus() != 3) {
                                            currentClass = strings[11];
                                        }
                                        else {
                                            currentClass = strings[71];
                                        }
                                    }
                                }
                                writeDiffLine(rightLine.substring(0, markerIndex) + strings[46] + rightLine.substring(markerIndex + 1));
                            }
                            else {
                                inChange = false;
                                currentClass = strings[11];
                                if (fileMode) {
                                    if (rfn.charAt(0) == File.separatorChar) {
                                        rfn = rfn.substring(1);
                                    }
                                    FileNode nde = comparison.rightTree.findInHashtable(rfn, dLn);
                                    if (nde != null) {
                                        if (nde.getStatus() != 3) {
                                            currentClass = strings[11];
                                        }
                                        else {
                                            currentClass = strings[71];
                                        }
                                    }
                                }
                                writeDiffLine(rightLine.substring(0, markerIndex) + strings[46] + rightLine.substring(markerIndex + 1));
                            }
                        }
                        // A '>' run on the right sets insideBlock and strings[93] when the left
                        // line of the same row is '<', and otherwise clears insideBlock and uses
                        // strings[15]. In fileMode a node found by the rightTree lookup then
                        // decides the class.
                        if (rtp2 == '>') {
                            if (rtp1 != rtp2) {
                                inChange = true;
                                if (cpo1 == '<') {
                                    currentClass = strings[93];
                                    insideBlock = true;
                                }
                                else {
                                    currentClass = strings[15];
                                    insideBlock = false;
                                }
                                if (fileMode) {
                                    if (rfn.charAt(0) == File.separatorChar) {
                                        rfn = rfn.substring(1);
                                    }
                                    FileNode nde = comparison.rightTree.findInHashtable(rfn, dLn);
                                    if (nde != null) {
                                        if (nde.getStatus() != 3) {
                                            currentClass = strings[15];
                                        }
                                        else {
                                            currentClass = strings[93];
                                        }
                                    }
                                }
                                writeDiffLine(rightLine);
                            }
                            else {
                                inChange = false;
                                currentClass = strings[15];
                                if (fileMode) {
                                    if (rfn.charAt(0) == File.separatorChar) {
                                        rfn = rfn.substring(1);
                                    }
                                    FileNode nde = comparison.rightTree.findInHashtable(rfn, dLn);
                                    if (nde != null) {
                                        if (nde.getStatus() != 3) {
                                            currentClass = strings[15];
                                        }
                                        else {
                                            currentClass = strings[93];
                                        }
                                    }
                                }
                                writeDiffLine(rightLine);
                            }
                        }
                        // The right offsets advance the same way as the left ones.
                        prevRightStart = rightLineStart;
                        rightLineStart = rightPos + 1;
                        rtp1 = rtp2;
                    }
                    // Step over the right newline.
                    rightPos++;
                }
            }
            // inFirstPass is cleared after either walk; the trailing navigation block then mirrors
            // the leading one of the walk that ran.
            inFirstPass = false;
            int dcc = comparison.fir_Diffs.size() / 4;
            if (!singlePane) {
                if (dcc > 0) {
                    writeLine(strings[80]);
                    if (comparison.show_Gutter) {
                        writeLine(strings[74]);
                    }
                    writeLine(strings[95]);
                    writeLine(strings[21] + (dcc) + strings[62]);
                    writeLine(strings[67]);
                }
            }
            else {
                if (dcc > 0) {
                    writeLine(strings[80]);
                    if (comparison.show_Gutter) {
                        writeLine(strings[74]);
                    }
                    writeLine(strings[91]);
                    if (comparison.show_Gutter) {
                        writeLine(strings[74]);
                    }
                    writeLine(strings[65] + (dcc) + strings[62]);
                    writeLine(strings[67]);
                }
            }
            // The closing line strings[17] goes to every output, as the opening line did.
            tag = strings[17];
            writeLine(tag);
            if (firstTableWriter != null) {
                firstTableWriter.write(tag + lineEnd);
            }
            if (secondTableWriter != null) {
                secondTableWriter.write(tag + lineEnd);
            }
            // The last two lines go to the main output only.
            writeLine(strings[55]);
            writeLine(strings[41]);
        }
        catch (IOException e) {
            JOptionPane.showMessageDialog(frm, e.getClass().getName() + strings[8] + e.getMessage(),
                    strings[4], JOptionPane.ERROR_MESSAGE);
        }
        finally {
            // Each output is flushed and closed on its own, so a failure on one is printed to
            // System.err and the others are still closed. Closing a BufferedWriter also closes the
            // writer it wraps, so comparison's writers are closed too.
            if (wrt != null) {
                try {
                    wrt.flush();
                    wrt.close();
                }
                catch (Exception e) {
                    System.err.println(strings[13] + e.toString());
                }
            }
            if (firstTableWriter != null) {
                try {
                    firstTableWriter.flush();
                    firstTableWriter.close();
                }
                catch (Exception e) {
                    System.err.println(strings[13] + e.toString());
                }
            }
            if (secondTableWriter != null) {
                try {
                    secondTableWriter.flush();
                    secondTableWriter.close();
                }
                catch (Exception e) {
                    System.err.println(strings[13] + e.toString());
                }
            }
        }
        // listingText was loaded only for this save and is dropped here, also after an IOException
        // has been reported.
        if (fileMode) {
            comparison.listingText = null;
        }
    }

    /**
     * Tells whether change nb (zero-based) has different values in the second and third of its
     * four Integer entries in comparison.diffLines; nb = 2 compares elements 9 and 10. Returns
     * false when the second entry's index is past the end of the list.
     */
    private boolean isDiffAt(int nb) {
        if ((nb * 4) + 1 >= comparison.diffLines.size()) {
            return false;
        }
        if (((Integer) comparison.diffLines.elementAt((nb * 4) + 1)).intValue()
                != ((Integer) comparison.diffLines.elementAt((nb * 4) + 2)).intValue())
        {
            return true;
        }
        return false;
    }

    /**
     * Writes one line to writer followed by lineEnd. It does nothing while writer is null, and any
     * write exception is dropped so the report carries on.
     */
    private void writeLine(String txt) {
        if (writer == null) {
            return;
        }
        try {
            // With useSuffix on, strings[0] goes between the text and lineEnd.
            if (useSuffix) {
                writer.write((txt + strings[0] + lineEnd));
                return;
            }
            writer.write((txt + lineEnd));
        }
        catch (Exception e) {}
    }

    /**
     * Writes a path line to writer with a space inserted before every File.separatorChar, so with
     * '/' as separator "a/b/c" becomes "a /b /c". Write exceptions are dropped.
     */
    private void writePathLine(String txt) {
        if (writer == null) {
            return;
        }
        StringBuffer sbr = new StringBuffer("");
        String str = txt;
        if (txt.indexOf(File.separatorChar) != -1) {
            sbr = new StringBuffer("");
            for (int gz = 0; gz < str.length(); gz++) {
                char ctg = str.charAt(gz);
                if (ctg == File.separatorChar) {
                    sbr.append(' ');
                    sbr.append(ctg);
                }
                else {
                    sbr.append(ctg);
                }
            }
            str = new String(sbr);
        }
        str = new String(sbr);
        try {
            if (useSuffix) {
                writer.write((str + strings[0] + lineEnd));
                return;
            }
            writer.write((str + lineEnd));
        }
        catch (Exception e) {}
    }

    /**
     * Writes the navigation lines for change changeIndex out of the fir_Diffs.size() / 4 changes.
     * Four cases are handled: the only change, the first of several, the last of several and one
     * in the middle, using changeIndex + 1 and changeIndex - 1 as neighbours. For change 3 of 5
     * the middle case writes 3 with next 4, then previous 2.
     */
    private void writeChangeHeader() {
        // The change count is recomputed from fir_Diffs on each call.
        int dcc = comparison.fir_Diffs.size() / 4;
        if (!singlePane) {
            // The only-change case must be tested first, since change 1 of 1 also satisfies both
            // the first and the last tests below.
            if (changeIndex == 1 && changeIndex == dcc) {
                writeLine(strings[80]);
                if (comparison.show_Gutter) {
                    writeLine(strings[74]);
                }
                writeLine(strings[117] + changeIndex + strings[115]);
                writeLine(strings[21] + (dcc) + strings[116]);
                writeLine(strings[67]);
                return;
            }
            // First of several changes: only the next number, changeIndex + 1, is written.
            if (changeIndex == 1) {
                int nxt = changeIndex;
                nxt++;
                writeLine(strings[80]);
                if (comparison.show_Gutter) {
                    writeLine(strings[74]);
                }
                writeLine(strings[117] + changeIndex + strings[122] + (nxt) + strings[119]);
                writeLine(strings[67]);
                return;
            }
            // Last of several changes: only the previous number, changeIndex - 1, is written.
            if (changeIndex == dcc) {
                int rvs = changeIndex;
                rvs--;
                writeLine(strings[80]);
                if (comparison.show_Gutter) {
                    writeLine(strings[74]);
                }
                writeLine(strings[117] + changeIndex + strings[122] + (rvs) + strings[118]);
                writeLine(strings[67]);
                return;
            }
            // Middle change: the next number goes on one line and the previous number on the line
            // after it.
            int rvs = changeIndex;
            rvs--;
            int nxt = changeIndex;
            nxt++;
            writeLine(strings[80]);
            if (comparison.show_Gutter) {
                writeLine(strings[74]);
            }
            writeLine(strings[117] + changeIndex + strings[122] + (nxt) + strings[120]);
            writeLine(strings[21] + (rvs) + strings[121]);
            writeLine(strings[67]);
        }
        else {
            // In the two-document layout each case can write two gutter lines when show_Gutter is
            // on, and strings[124] fills the place of the missing neighbour number in the first
            // and last cases.
            if (changeIndex == 1 && changeIndex == dcc) {
                writeLine(strings[80]);
                if (comparison.show_Gutter) {
                    writeLine(strings[74]);
                }
                writeLine(strings[117] + changeIndex + strings[123]);
                if (comparison.show_Gutter) {
                    writeLine(strings[74]);
                }
                writeLine(strings[65] + (dcc) + strings[62]);
                writeLine(strings[67]);
                return;
            }
            if (changeIndex == 1) {
                int nxt = changeIndex;
                nxt++;
                writeLine(strings[80]);
                if (comparison.show_Gutter) {
                    writeLine(strings[74]);
                }
                writeLine(strings[117] + changeIndex + strings[122] + (nxt) + strings[119]);
                if (comparison.show_Gutter) {
                    writeLine(strings[74]);
                }
                writeLine(strings[124]);
                writeLine(strings[67]);
                return;
            }
            if (changeIndex == dcc) {
                int rvs = changeIndex;
                rvs--;
                writeLine(strings[80]);
                if (comparison.show_Gutter) {
                    writeLine(strings[74]);
                }
                writeLine(strings[124]);
                if (comparison.show_Gutter) {
                    writeLine(strings[74]);
                }
                writeLine(strings[117] + changeIndex + strings[122] + (rvs) + strings[118]);
                writeLine(strings[67]);
                return;
            }
            int rvs = changeIndex;
            rvs--;
            int nxt = changeIndex;
            nxt++;
            writeLine(strings[80]);
            if (comparison.show_Gutter) {
                writeLine(strings[74]);
            }
            writeLine(strings[117] + changeIndex + strings[122] + (nxt) + strings[119]);
            if (comparison.show_Gutter) {
                writeLine(strings[74]);
            }
            writeLine(strings[65] + (rvs) + strings[118]);
            writeLine(strings[67]);
        }
    }

    /**
     * Turns one line into output and sends it according to the pass flags. In the unified walk the
     * row is written at once. For a left line only the left cell is built, into the pending
     * fields. For the right line the changed middles can be marked first; then writer gets the
     * joined row, firstTableWriter the left cell and secondTableWriter the right cell. Write
     * exceptions are dropped.
     */
    private void writeDiffLine(String txt) {
        // Nothing is built when neither writer nor firstTableWriter exists; secondTableWriter
        // alone does not count.
        if (writer == null && firstTableWriter == null) {
            return;
        }
        StringBuffer nsb = new StringBuffer("");
        StringBuffer osb = new StringBuffer("");
        String nwt = null, owt;
        // The line is split after the marker at idx = markerIndex + 1, so with markerIndex 10 the
        // first 11 characters form the gutter part.
        int prv = 32, nrt = 119, idx = markerIndex + 1;
        // When the marker position holds '&', the split moves three characters further, so those
        // characters stay with the gutter part.
        if (idx < txt.length() && txt.charAt(idx - 1) == '&') {
            idx += 3;
        }
        // strings[97] rows replace the gutter with the first idx characters of strings[110] and
        // the text with a single space.
        nwt = strings[110].substring(0, idx);
        owt = " ";
        // Every other class splits txt itself, so txt must be at least idx characters long here.
        if (!currentClass.equals(strings[97])) {
            nwt = txt.substring(0, idx);
            owt = txt.substring(idx);
        }
        // Gutter spaces: a space at the start, or next to another space, becomes strings[103],
        // while a single space between two other characters stays. In "  12 <" both leading spaces
        // are replaced and the one before '<' is kept.
        for (int ems = 0; ems < nwt.length(); ems++) {
            char ctg = nwt.charAt(ems);
            nrt = 119;
            // nrt is the next character, or 119 for the last one, which is not a space and so
            // never forces a replacement.
            if (ems < nwt.length() - 1) {
                nrt = nwt.charAt(ems + 1);
            }
            if (ctg == ' ') {
                if (prv != ' ' && nrt != ' ') {
                    nsb.append(ctg);
                }
                else {
                    nsb.append(strings[103]);
                }
            }
            else {
                nsb.append(ctg);
            }
            prv = ctg;
        }
        // expand tabs to the next tab stop
        if (owt.indexOf(9) != -1) {
            StringBuffer buf = new StringBuffer(owt);
            StringBuffer bOT = new StringBuffer();
            int sln = buf.length();
            // Columns are counted from 1 in nce. With comparison.tabsat 4, "ab\tc" gets two spaces
            // so 'c' lands in column 5, and a tab in column 1 gets four; tabsat must be positive
            // here.
            int nce = 1;
            for (int b = 0; b < sln; b++) {
                char ctg = buf.charAt(b);
                if (ctg == '\t') {
                    for (int k = nce - 1, l = (((k + comparison.tabsat) / comparison.tabsat) * comparison.tabsat);
                            k < l; nce++)
                    {
                        bOT.append(' ');
                        k++;
                    }
                }
                else {
                    bOT.append(ctg);
                    nce++;
                }
            }
            owt = bOT.toString();
        }
        // Text spaces: in fileMode every space becomes strings[103]. Otherwise sfn alternates
        // within a run, so in "a  b" the first space stays and the second is replaced, and a
        // leading space is replaced.
        boolean sfn = true;
        for (int i1 = 0; i1 < owt.length(); i1++) {
            char ctg = owt.charAt(i1);
            if (ctg == ' ') {
                if (sfn) {
                    sfn = fileMode;
                    osb.append(strings[103]);
                }
                else {
                    osb.append(ctg);
                    sfn = true;
                }
            }
            else {
                sfn = fileMode;
                osb.append(ctg);
            }
        }
        // With comparison.escapeTags on, every '<' in the text part is replaced by strings[46];
        // the gutter part is not escaped here.
        if (owt.indexOf('<') != -1) {
            if (comparison.escapeTags) {
                String dst = new String(osb);
                osb = new StringBuffer("");
                for (int xe = 0; xe < dst.length(); xe++) {
                    char xyz = dst.charAt(xe);
                    if (xyz == '<') {
                        osb.append(strings[46]);
                    }
                    else {
                        osb.append(xyz);
                    }
                }
            }
        }
        String Res = new String(osb);
        // fileMode text gets a space before each separator character, as in writePathLine.
        if (fileMode && Res.indexOf(File.separatorChar) != -1) {
            StringBuffer rtg = new StringBuffer("");
            for (int rrf = 0; rrf < Res.length(); rrf++) {
                char ctg = Res.charAt(rrf);
                if (ctg == File.separatorChar) {
                    rtg.append(' ');
                    rtg.append(ctg);
                }
                else {
                    rtg.append(ctg);
                }
            }
            Res = new String(rtg);
        }
        // tmp is the rewritten gutter part and Res the rewritten text part; every branch below
        // builds its row from these two.
        String tmp = new String(nsb);
        String lhd = "", lmd = "", ltl = "", rhd = "", rmd = "", rtl = "";
        try {
            // useSuffix writes the raw line with strings[0] and skips the row layout.
            if (useSuffix) {
                writer.write((txt + strings[0] + lineEnd));
                return;
            }
            // Unified rows: outside fileMode insideBlock turns strings[11] into strings[71] and
            // strings[15] into strings[93], and the row has a gutter cell only when show_Gutter is
            // on.
            if (inFirstPass) {
                String jrp = currentClass;
                if (!fileMode) {
                    if (insideBlock && currentClass.equals(strings[11])) {
                        jrp = strings[71];
                    }
                    if (insideBlock && currentClass.equals(strings[15])) {
                        jrp = strings[93];
                    }
                }
                if (comparison.show_Gutter) {
                    writer.write(strings[106] + tmp + strings[83] + strings[113] + jrp + "" + Res + strings[59]
                            + lineEnd);
                }
                else {
                    writer.write(strings[105] + jrp + "" + Res + strings[59] + lineEnd);
                }
                return;
            }
            // Left half: the cell is built but not written. When writer and firstTableWriter both
            // exist, the firstTableWriter form ending in strings[59] replaces the one ending in
            // strings[83].
            if (leftLinePending) {
                String mrp = currentClass;
                // Here strings[11] becomes strings[71] under insideBlock even in fileMode, while
                // strings[15] is changed only outside fileMode.
                if (insideBlock && currentClass.equals(strings[11])) {
                    mrp = strings[71];
                }
                if (!fileMode) {
                    if (insideBlock && currentClass.equals(strings[11])) {
                        mrp = strings[71];
                    }
                    if (insideBlock && currentClass.equals(strings[15])) {
                        mrp = strings[93];
                    }
                }
                // An empty text part is replaced by strings[103], so the cell never ends up empty.
                if (Res.length() == 0) {
                    Res = strings[103];
                }
                if (comparison.show_Gutter) {
                    if (writer != null) {
                        pendingOutput = strings[106] + tmp + strings[83] + strings[113] + mrp + "" + Res + strings[83]
                                + lineEnd;
                    }
                    if (firstTableWriter != null) {
                        pendingOutput = strings[106] + tmp + strings[83] + strings[113] + mrp + "" + Res + strings[59]
                                + lineEnd;
                    }
                }
                else {
                    if (writer != null) {
                        pendingOutput = strings[105] + mrp + "" + Res + strings[83] + lineEnd;
                    }
                    if (firstTableWriter != null) {
                        pendingOutput = strings[105] + mrp + "" + Res + strings[59] + lineEnd;
                    }
                }
                // The raw class, the processed text and the gutter are kept for the right-hand
                // call, which may rebuild the left cell from them.
                pendingType = currentClass;
                pendingText = Res;
                pendingGutter = tmp;
                return;
            }
            // Right half: when a text-comparison row pairs a left strings[11] line with a right
            // strings[15] or strings[93] line, the two texts may be compared for intraline marking
            // before the row is written.
            if (rightLinePending) {
                if (!fileMode
                        && (currentClass.equals(strings[93]) || currentClass.equals(strings[15]))
                        && pendingType.equals(strings[11]))
                {
                    boolean hli = false;
                    // diffPositions holds four entries per difference, the first a Position. hli
                    // is set when any such offset lies strictly between prevLeftStart, the start
                    // of this row's left line, and leftPos, just past its newline; the scan stops
                    // at the first offset beyond leftPos, which relies on ascending order.
                    int jk = 0, jl = 0, rpe = comparison.diffPositions.size() / 4;
                    for (jk = 0; jk < rpe; jk++) {
                        jl = ((Position) comparison.diffPositions.elementAt(jk * 4)).getOffset();
                        if (jl > prevLeftStart && jl < leftPos) {
                            hli = true;
                            break;
                        }
                        if (jl > leftPos) {
                            break;
                        }
                    }
                    // Without both hli and show_Idif, the head, middle and tail parts stay empty,
                    // and the show_Ichr step below finds nothing to compare.
                    if (hli && comparison.show_Idif) {
                        // trim the common head and tail of both lines, leaving the changed middle
                        int mm = pendingText.length();
                        int nn = Res.length();
                        int x = 0;
                        while (x < mm && x < nn && pendingText.charAt(x) == Res.charAt(x)) {
                            x++;
                        }
                        // Example: "abcXdef" against "abcYYdef" gives x = 3, and the tail loop
                        // stops at ty = 3 and tx = 4, so the left splits into "abc", "X", "def"
                        // and the right into "abc", "YY", "def".
                        int ty = mm - 1, tx = nn - 1;
                        while (ty > x && tx >= 0 && pendingText.charAt(ty) == Res.charAt(tx)) {
                            ty--;
                            tx--;
                        }
                        // If the right's common tail reached back over the common head, tx is
                        // pulled back to x and ty moves by the same amount.
                        if (tx < x) {
                            ty += (x - tx);
                            tx = x;
                        }
                        int junk = x;
                        // ty is clamped so the tail substring starts no later than the end of the
                        // left text.
                        if (ty >= mm) {
                            ty = mm - 1;
                        }
                        lhd = pendingText.substring(0, x);
                        ltl = pendingText.substring(ty + 1);
                        lmd = pendingText.substring(x, ty + 1);
                        if (lhd.endsWith("")) {
                            String nld = pendingText.substring(x);
                            // When the left middle begins with strings[107] or strings[112], the
                            // split moves one character left so that character joins the middle.
                            if (nld.startsWith(strings[107]) || nld.startsWith(strings[112])) {
                                x--;
                                lhd = pendingText.substring(0, x);
                                ltl = pendingText.substring(ty + 1);
                                lmd = pendingText.substring(x, ty + 1);
                            }
                        }
                        // When the tail starts with strings[100] and the middle ends with
                        // strings[104], the middle is extended two characters into the tail via
                        // zed = ty + 2.
                        if (ltl.startsWith(strings[100]) && lmd.endsWith(strings[104])) {
                            int zed = ty + 2;
                            lhd = pendingText.substring(0, x);
                            ltl = pendingText.substring(zed + 1);
                            lmd = pendingText.substring(x, zed + 1);
                        }
                        // The left middle is wrapped between strings[111] and strings[108]; the
                        // right middle below uses strings[109] as its opening.
                        pendingText = lhd + strings[111] + lmd + strings[108] + ltl;
                        // The right side is split at junk, the head length taken before any
                        // adjustment of x, and gets its own one-character adjustment.
                        if (tx < nn) {
                            rhd = Res.substring(0, junk);
                            rtl = Res.substring(tx + 1);
                            rmd = Res.substring(junk, tx + 1);
                            if (rhd.endsWith("")) {
                                String nld = Res.substring(junk);
                                if (nld.startsWith(strings[107]) || nld.startsWith(strings[112])) {
                                    junk--;
                                    rhd = Res.substring(0, junk);
                                    rtl = Res.substring(tx + 1);
                                    rmd = Res.substring(junk, tx + 1);
                                }
                            }
                            if (rtl.startsWith(strings[100]) && rmd.endsWith(strings[104])) {
                                int zed = tx + 2;
                                rhd = Res.substring(0, junk);
                                rtl = Res.substring(zed + 1);
                                rmd = Res.substring(junk, zed + 1);
                            }
                            Res = rhd + strings[109] + rmd + strings[108] + rtl;
                        }
                    }
                    if (comparison.show_Ichr) {
                        // the table is walked with the indexes of lmd and rmd, so it is built on them
                        int gtf = lcsLength(lmd, rmd);
                        // Character marking: when the middles share at least one character, the
                        // table from lcsLength is walked to mark shared characters, xyz for lmd
                        // and brk for rmd, and the wrapped texts built above are rebuilt from
                        // those marks.
                        if (gtf > 0) {
                            int mm = lmd.length();
                            int nn = rmd.length();
                            int tpz = gtf;
                            // One mark per character of each middle, all starting false.
                            boolean[] xyz = new boolean[mm];
                            boolean[] brk = new boolean[nn];
                            for (int ty = 0; ty < mm; ty++) {
                                xyz[ty] = false;
                            }
                            for (int tx = 0; tx < nn; tx++) {
                                brk[tx] = false;
                            }
                            // walk the LCS table back, marking characters common to both middles
                            for (int xe = mm; xe > 0; xe--) {
                                for (int ye = nn; ye > 0; ye--) {
                                    // For each left index from the end, the first column from the
                                    // right whose value is at most tpz and one above its left
                                    // neighbour is examined; equal characters are marked and tpz
                                    // drops, and either way the walk moves to the next left index.
                                    // For "abXc" against "abYc", a, b and c get marked on both
                                    // sides but X and Y do not.
                                    if (lcsTable[xe][ye] <= tpz && lcsTable[xe][ye] == lcsTable[xe][ye - 1] + 1) {
                                        if (lmd.charAt(xe - 1) == rmd.charAt(ye - 1)) {
                                            xyz[xe - 1] = true;
                                            brk[ye - 1] = true;
                                            tpz--;
                                        }
                                        break;
                                    }
                                }
                            }
                            // The left text is rebuilt as the head, then the runs of lmd split
                            // wherever the mark changes, unmarked runs between strings[111] and
                            // strings[108] and marked runs plain, then the tail.
                            pendingText = lhd;
                            boolean grl = false;
                            int nce = 0;
                            int i1;
                            for (i1 = 0; i1 < mm; i1++) {
                                if (xyz[i1] != grl) {
                                    String seg = lmd.substring(nce, i1);
                                    String pre = "", post = "";
                                    if (!grl) {
                                        pre = strings[111];
                                        post = strings[108];
                                    }
                                    pendingText = pendingText + pre + seg + post;
                                    grl = xyz[i1];
                                    nce = i1;
                                }
                            }
                            // The last run, up to the end of lmd, is added after the loop.
                            String seg = lmd.substring(nce, i1);
                            String pre = "", post = "";
                            if (!grl) {
                                pre = strings[111];
                                post = strings[108];
                            }
                            pendingText = pendingText + pre + seg + post;
                            pendingText = pendingText + ltl;
                            // The right text is rebuilt in the same way from brk, with
                            // strings[109] as the opening.
                            String osd = rhd;
                            grl = false;
                            nce = 0;
                            int ems;
                            for (ems = 0; ems < nn; ems++) {
                                if (brk[ems] != grl) {
                                    String rseg = rmd.substring(nce, ems);
                                    String rpre = "", rpost = "";
                                    if (!grl) {
                                        rpre = strings[109];
                                        rpost = strings[108];
                                    }
                                    osd = osd + rpre + rseg + rpost;
                                    grl = brk[ems];
                                    nce = ems;
                                }
                            }
                            String rseg = rmd.substring(nce, ems);
                            String rpre = "", rpost = "";
                            if (!grl) {
                                rpre = strings[109];
                                rpost = strings[108];
                            }
                            osd = osd + rpre + rseg + rpost;
                            Res = osd + rtl;
                        }
                    }
                    // The left cell is rebuilt from pendingText with the fixed class strings[71],
                    // or with strings[102] as its start when there is no gutter.
                    if (comparison.show_Gutter) {
                        if (writer != null) {
                            pendingOutput = strings[106] + pendingGutter + strings[83] + strings[113]
                                    + strings[71] + "" + pendingText + strings[83] + lineEnd;
                        }
                        if (firstTableWriter != null) {
                            pendingOutput = strings[106] + pendingGutter + strings[83] + strings[113]
                                    + strings[71] + "" + pendingText + strings[59] + lineEnd;
                        }
                    }
                    else {
                        if (writer != null) {
                            pendingOutput = strings[102] + pendingText + strings[83] + lineEnd;
                        }
                        if (firstTableWriter != null) {
                            pendingOutput = strings[102] + pendingText + strings[59] + lineEnd;
                        }
                    }
                }
                // The right cell's class gets the same insideBlock change outside fileMode.
                String mdf = currentClass;
                if (!fileMode) {
                    if (insideBlock && currentClass.equals(strings[11])) {
                        mdf = strings[71];
                    }
                    if (insideBlock && currentClass.equals(strings[15])) {
                        mdf = strings[93];
                    }
                }
                // An empty right text becomes strings[103], as for the left cell.
                if (Res.length() == 0) {
                    Res = strings[103];
                }
                // writer gets the joined row, pendingOutput followed by the right cell;
                // firstTableWriter gets only the left cell; secondTableWriter gets only the right
                // cell, begun like a standalone row.
                if (comparison.show_Gutter) {
                    if (writer != null) {
                        writer.write(pendingOutput + strings[101] + tmp + strings[83] + strings[113] + mdf + ""
                                + Res + strings[59] + lineEnd);
                    }
                    if (firstTableWriter != null) {
                        firstTableWriter.write(pendingOutput);
                    }
                    if (secondTableWriter != null) {
                        secondTableWriter.write(strings[106] + tmp + strings[83] + strings[113] + mdf + ""
                                + Res + strings[59] + lineEnd);
                    }
                }
                else {
                    if (writer != null) {
                        writer.write(pendingOutput + strings[113] + mdf + "" + Res + strings[59] + lineEnd);
                    }
                    if (firstTableWriter != null) {
                        firstTableWriter.write(pendingOutput);
                    }
                    if (secondTableWriter != null) {
                        secondTableWriter.write(strings[105] + mdf + "" + Res + strings[59] + lineEnd);
                    }
                }
                // Returning here skips the fallback write below.
                return;
            }
            // With no pass flag set, as for the summary line written by Save, gutter and text are
            // written back to back on writer.
            writer.write((tmp + Res + lineEnd));
        }
        catch (Exception e) {}
    }

    /**
     * Fills lcsTable with longest-common-subsequence lengths, where cell [i][j] holds the length
     * for the first i characters of X and the first j of Y and row and column 0 hold 0. Returns
     * the full length, so "abXc" and "abYc" give 3. The table takes (m + 1) * (n + 1) ints and is
     * replaced on every call.
     */
    int lcsLength(String X, String Y) {
        int i = 0, j = 0;
        int m = X.length(), n = Y.length();
        lcsTable = new int[m + 1][n + 1];
        for (i = 1; i <= m; i++) {
            lcsTable[i][0] = 0;
        }
        for (j = 0; j <= n; j++) {
            lcsTable[0][j] = 0;
        }
        // Row by row, a cell takes the diagonal plus one on a match, else the larger of the cell
        // above and the cell to the left.
        for (i = 1; i <= m; i++) {
            for (j = 1; j <= n; j++) {
                if (X.charAt(i - 1) == Y.charAt(j - 1)) {
                    lcsTable[i][j] = lcsTable[i - 1][j - 1] + 1;
                }
                else if (lcsTable[i - 1][j] >= lcsTable[i][j - 1]) {
                    lcsTable[i][j] = lcsTable[i - 1][j];
                }
                else {
                    lcsTable[i][j] = lcsTable[i][j - 1];
                }
            }
        }
        return lcsTable[m][n];
    }

    /**
     * Formats a color's red, green and blue as six uppercase hex digits with no prefix, ignoring
     * alpha. Color(255, 128, 0) gives "FF8000": 255 splits into 15 and 15, 128 into 8 and 0, and 0
     * into 0 and 0.
     */
    private String toHex(Color clr) {
        int u = 0, v = 0, x = 0;
        u = clr.getRed();
        v = clr.getGreen();
        x = clr.getBlue();
        char[] rgb = {' ', ' ', ' ', ' ', ' ', ' '};
        int hi = u / 16, lo = u % 16;
        // Digit values below 10 map from '0', which is 48, and the rest from 'A'.
        rgb[0] = (char) (hi < 10 ? hi + 48 : (char) (hi - 10) + 'A');
        rgb[1] = (char) (lo < 10 ? lo + 48 : (char) (lo - 10) + 'A');
        hi = v / 16;
        lo = v % 16;
        rgb[2] = (char) (hi < 10 ? hi + 48 : (char) (hi - 10) + 'A');
        rgb[3] = (char) (lo < 10 ? lo + 48 : (char) (lo - 10) + 'A');
        hi = x / 16;
        lo = x % 16;
        rgb[4] = (char) (hi < 10 ? hi + 48 : (char) (hi - 10) + 'A');
        rgb[5] = (char) (lo < 10 ? lo + 48 : (char) (lo - 10) + 'A');
        return new String(rgb, 0, 6);
    }

    /**
     * Replaces each occurrence of repl in text with with, scanning left to right and resuming
     * after each match, so replacing "aa" in "aaa" with "b" gives "ba". repl is matched literally,
     * not as a pattern.
     */
    static String replace(String text, String repl, String with) {
        StringBuffer buf = new StringBuffer();
        int ems = 0;
        int xe;
        while ((xe = text.indexOf(repl, ems)) >= 0) {
            buf.append(text.substring(ems, xe));
            buf.append(with);
            ems = xe + repl.length();
        }
        // The rest after the last match, or the whole text when nothing matched, is appended.
        buf.append(text.substring(ems));
        return buf.toString();
    }

    /**
     * Fixed text fragments for the whole report, 125 entries indexed 0 to 124, filled once by the
     * static initializer below.
     */
    private static final String[] strings;

    static {
        // The initializer is a loop whose state strsIdx says where the next result goes. It starts
        // at -1, so the default branch stores the first result at index 0; after that each case k
        // stores its result at index k + 1.
        String[] strs = new String[125];
        String str = "";
        int strsIdx = -1;
        decode:
        for (int strIdx = 0;;) {
            char[] chars = str.toCharArray();
            int charsIdx = 0;
            for (int charsMax = chars.length; charsIdx < charsMax;) {
                // Each character is XORed with one of five key values chosen by its index modulo
                // 5; XOR with the same key twice gives back the input.
                chars[charsIdx] ^= switch (charsIdx % 5) {
                    case 0 -> 117;
                    case 1 -> 63;
                    case 2 -> 55;
                    case 3 -> 84;
                    default -> 27;
                };
                ++charsIdx;
            }
            // Results are interned, so equal entries share one String instance.
            String string = new String(chars).intern();
            switch (strsIdx) {
              case 0: strs[strIdx] = string;
                strs = strs;
                strIdx = 2;
                str = "";
                strsIdx = 1;
              break;
              case 1: strs[strIdx] = string;
                strs = strs;
                strIdx = 3;
                str = "";
                strsIdx = 2;
              break;
              case 2: strs[strIdx] = string;
                strs = strs;
                strIdx = 4;
                str = "";
                strsIdx = 3;
              break;
              case 3: strs[strIdx] = string;
                strs = strs;
                strIdx = 5;
                str = "";
                strsIdx = 4;
              break;
              case 4: strs[strIdx] = string;
                strs = strs;
                strIdx = 6;
                str = "";
                strsIdx = 5;
              break;
              case 5: strs[strIdx] = string;
                strs = strs;
                strIdx = 7;
                str = "";
                strsIdx = 6;
              break;
              case 6: strs[strIdx] = string;
                strs = strs;
                strIdx = 8;
                str = "";
                strsIdx = 7;
              break;
              case 7: strs[strIdx] = string;
                strs = strs;
                strIdx = 9;
                str = "";
                strsIdx = 8;
              break;
              case 8: strs[strIdx] = string;
                strs = strs;
                strIdx = 10;
                str = "";
                strsIdx = 9;
              break;
              case 9: strs[strIdx] = string;
                strs = strs;
                strIdx = 11;
                str = "";
                strsIdx = 10;
              break;
              case 10: strs[strIdx] = string;
                strs = strs;
                strIdx = 12;
                str = "";
                strsIdx = 11;
              break;
              case 11: strs[strIdx] = string;
                strs = strs;
                strIdx = 13;
                str = "";
                strsIdx = 12;
              break;
              case 12: strs[strIdx] = string;
                strs = strs;
                strIdx = 14;
                str = "";
                strsIdx = 13;
              break;
              case 13: strs[strIdx] = string;
                strs = strs;
                strIdx = 15;
                str = "";
                strsIdx = 14;
              break;
              case 14: strs[strIdx] = string;
                strs = strs;
                strIdx = 16;
                str = "";
                strsIdx = 15;
              break;
              case 15: strs[strIdx] = string;
                strs = strs;
                strIdx = 17;
                str = "";
                strsIdx = 16;
              break;
              case 16: strs[strIdx] = string;
                strs = strs;
                strIdx = 18;
                str = "";
                strsIdx = 17;
              break;
              case 17: strs[strIdx] = string;
                strs = strs;
                strIdx = 19;
                str = "";
                strsIdx = 18;
              break;
              case 18: strs[strIdx] = string;
                strs = strs;
                strIdx = 20;
                str = "";
                strsIdx = 19;
              break;
              case 19: strs[strIdx] = string;
                strs = strs;
                strIdx = 21;
                str = "";
                strsIdx = 20;
              break;
              case 20: strs[strIdx] = string;
                strs = strs;
                strIdx = 22;
                str = "";
                strsIdx = 21;
              break;
              case 21: strs[strIdx] = string;
                strs = strs;
                strIdx = 23;
                str = "";
                strsIdx = 22;
              break;
              case 22: strs[strIdx] = string;
                strs = strs;
                strIdx = 24;
                str = "";
                strsIdx = 23;
              break;
              case 23: strs[strIdx] = string;
                strs = strs;
                strIdx = 25;
                str = "";
                strsIdx = 24;
              break;
              case 24: strs[strIdx] = string;
                strs = strs;
                strIdx = 26;
                str = "";
                strsIdx = 25;
              break;
              case 25: strs[strIdx] = string;
                strs = strs;
                strIdx = 27;
                str = "";
                strsIdx = 26;
              break;
              case 26: strs[strIdx] = string;
                strs = strs;
                strIdx = 28;
                str = "";
                strsIdx = 27;
              break;
              case 27: strs[strIdx] = string;
                strs = strs;
                strIdx = 29;
                str = "";
                strsIdx = 28;
              break;
              case 28: strs[strIdx] = string;
                strs = strs;
                strIdx = 30;
                str = "";
                strsIdx = 29;
              break;
              case 29: strs[strIdx] = string;
                strs = strs;
                strIdx = 31;
                str = "";
                strsIdx = 30;
              break;
              case 30: strs[strIdx] = string;
                strs = strs;
                strIdx = 32;
                str = "";
                strsIdx = 31;
              break;
              case 31: strs[strIdx] = string;
                strs = strs;
                strIdx = 33;
                str = "";
                strsIdx = 32;
              break;
              case 32: strs[strIdx] = string;
                strs = strs;
                strIdx = 34;
                str = "";
                strsIdx = 33;
              break;
              case 33: strs[strIdx] = string;
                strs = strs;
                strIdx = 35;
                str = "";
                strsIdx = 34;
              break;
              case 34: strs[strIdx] = string;
                strs = strs;
                strIdx = 36;
                str = "";
                strsIdx = 35;
              break;
              case 35: strs[strIdx] = string;
                strs = strs;
                strIdx = 37;
                str = "";
                strsIdx = 36;
              break;
              case 36: strs[strIdx] = string;
                strs = strs;
                strIdx = 38;
                str = "";
                strsIdx = 37;
              break;
              case 37: strs[strIdx] = string;
                strs = strs;
                strIdx = 39;
                str = "";
                strsIdx = 38;
              break;
              case 38: strs[strIdx] = string;
                strs = strs;
                strIdx = 40;
                str = "";
                strsIdx = 39;
              break;
              case 39: strs[strIdx] = string;
                strs = strs;
                strIdx = 41;
                str = "";
                strsIdx = 40;
              break;
              case 40: strs[strIdx] = string;
                strs = strs;
                strIdx = 42;
                str = "";
                strsIdx = 41;
              break;
              case 41: strs[strIdx] = string;
                strs = strs;
                strIdx = 43;
                str = "";
                strsIdx = 42;
              break;
              case 42: strs[strIdx] = string;
                strs = strs;
                strIdx = 44;
                str = "";
                strsIdx = 43;
              break;
              case 43: strs[strIdx] = string;
                strs = strs;
                strIdx = 45;
                str = "";
                strsIdx = 44;
              break;
              case 44: strs[strIdx] = string;
                strs = strs;
                strIdx = 46;
                str = "";
                strsIdx = 45;
              break;
              case 45: strs[strIdx] = string;
                strs = strs;
                strIdx = 47;
                str = "";
                strsIdx = 46;
              break;
              case 46: strs[strIdx] = string;
                strs = strs;
                strIdx = 48;
                str = "";
                strsIdx = 47;
              break;
              case 47: strs[strIdx] = string;
                strs = strs;
                strIdx = 49;
                str = "";
                strsIdx = 48;
              break;
              case 48: strs[strIdx] = string;
                strs = strs;
                strIdx = 50;
                str = "";
                strsIdx = 49;
              break;
              case 49: strs[strIdx] = string;
                strs = strs;
                strIdx = 51;
                str = "";
                strsIdx = 50;
              break;
              case 50: strs[strIdx] = string;
                strs = strs;
                strIdx = 52;
                str = "";
                strsIdx = 51;
              break;
              case 51: strs[strIdx] = string;
                strs = strs;
                strIdx = 53;
                str = "";
                strsIdx = 52;
              break;
              case 52: strs[strIdx] = string;
                strs = strs;
                strIdx = 54;
                str = "";
                strsIdx = 53;
              break;
              case 53: strs[strIdx] = string;
                strs = strs;
                strIdx = 55;
                str = "";
                strsIdx = 54;
              break;
              case 54: strs[strIdx] = string;
                strs = strs;
                strIdx = 56;
                str = "";
                strsIdx = 55;
              break;
              case 55: strs[strIdx] = string;
                strs = strs;
                strIdx = 57;
                str = "";
                strsIdx = 56;
              break;
              case 56: strs[strIdx] = string;
                strs = strs;
                strIdx = 58;
                str = "";
                strsIdx = 57;
              break;
              case 57: strs[strIdx] = string;
                strs = strs;
                strIdx = 59;
                str = "";
                strsIdx = 58;
              break;
              case 58: strs[strIdx] = string;
                strs = strs;
                strIdx = 60;
                str = "";
                strsIdx = 59;
              break;
              case 59: strs[strIdx] = string;
                strs = strs;
                strIdx = 61;
                str = "";
                strsIdx = 60;
              break;
              case 60: strs[strIdx] = string;
                strs = strs;
                strIdx = 62;
                str = "";
                strsIdx = 61;
              break;
              case 61: strs[strIdx] = string;
                strs = strs;
                strIdx = 63;
                str = "";
                strsIdx = 62;
              break;
              case 62: strs[strIdx] = string;
                strs = strs;
                strIdx = 64;
                str = "";
                strsIdx = 63;
              break;
              case 63: strs[strIdx] = string;
                strs = strs;
                strIdx = 65;
                str = "";
                strsIdx = 64;
              break;
              case 64: strs[strIdx] = string;
                strs = strs;
                strIdx = 66;
                str = "";
                strsIdx = 65;
              break;
              case 65: strs[strIdx] = string;
                strs = strs;
                strIdx = 67;
                str = "";
                strsIdx = 66;
              break;
              case 66: strs[strIdx] = string;
                strs = strs;
                strIdx = 68;
                str = "";
                strsIdx = 67;
              break;
              case 67: strs[strIdx] = string;
                strs = strs;
                strIdx = 69;
                str = "";
                strsIdx = 68;
              break;
              case 68: strs[strIdx] = string;
                strs = strs;
                strIdx = 70;
                str = "";
                strsIdx = 69;
              break;
              case 69: strs[strIdx] = string;
                strs = strs;
                strIdx = 71;
                str = "";
                strsIdx = 70;
              break;
              case 70: strs[strIdx] = string;
                strs = strs;
                strIdx = 72;
                str = "";
                strsIdx = 71;
              break;
              case 71: strs[strIdx] = string;
                strs = strs;
                strIdx = 73;
                str = "";
                strsIdx = 72;
              break;
              case 72: strs[strIdx] = string;
                strs = strs;
                strIdx = 74;
                str = "";
                strsIdx = 73;
              break;
              case 73: strs[strIdx] = string;
                strs = strs;
                strIdx = 75;
                str = "";
                strsIdx = 74;
              break;
              case 74: strs[strIdx] = string;
                strs = strs;
                strIdx = 76;
                str = "";
                strsIdx = 75;
              break;
              case 75: strs[strIdx] = string;
                strs = strs;
                strIdx = 77;
                str = "";
                strsIdx = 76;
              break;
              case 76: strs[strIdx] = string;
                strs = strs;
                strIdx = 78;
                str = "";
                strsIdx = 77;
              break;
              case 77: strs[strIdx] = string;
                strs = strs;
                strIdx = 79;
                str = "";
                strsIdx = 78;
              break;
              case 78: strs[strIdx] = string;
                strs = strs;
                strIdx = 80;
                str = "";
                strsIdx = 79;
              break;
              case 79: strs[strIdx] = string;
                strs = strs;
                strIdx = 81;
                str = "";
                strsIdx = 80;
              break;
              case 80: strs[strIdx] = string;
                strs = strs;
                strIdx = 82;
                str = "";
                strsIdx = 81;
              break;
              case 81: strs[strIdx] = string;
                strs = strs;
                strIdx = 83;
                str = "";
                strsIdx = 82;
              break;
              case 82: strs[strIdx] = string;
                strs = strs;
                strIdx = 84;
                str = "";
                strsIdx = 83;
              break;
              case 83: strs[strIdx] = string;
                strs = strs;
                strIdx = 85;
                str = "";
                strsIdx = 84;
              break;
              case 84: strs[strIdx] = string;
                strs = strs;
                strIdx = 86;
                str = "";
                strsIdx = 85;
              break;
              case 85: strs[strIdx] = string;
                strs = strs;
                strIdx = 87;
                str = "";
                strsIdx = 86;
              break;
              case 86: strs[strIdx] = string;
                strs = strs;
                strIdx = 88;
                str = "";
                strsIdx = 87;
              break;
              case 87: strs[strIdx] = string;
                strs = strs;
                strIdx = 89;
                str = "";
                strsIdx = 88;
              break;
              case 88: strs[strIdx] = string;
                strs = strs;
                strIdx = 90;
                str = "";
                strsIdx = 89;
              break;
              case 89: strs[strIdx] = string;
                strs = strs;
                strIdx = 91;
                str = "";
                strsIdx = 90;
              break;
              case 90: strs[strIdx] = string;
                strs = strs;
                strIdx = 92;
                str = "";
                strsIdx = 91;
              break;
              case 91: strs[strIdx] = string;
                strs = strs;
                strIdx = 93;
                str = "";
                strsIdx = 92;
              break;
              case 92: strs[strIdx] = string;
                strs = strs;
                strIdx = 94;
                str = "";
                strsIdx = 93;
              break;
              case 93: strs[strIdx] = string;
                strs = strs;
                strIdx = 95;
                str = "";
                strsIdx = 94;
              break;
              case 94: strs[strIdx] = string;
                strs = strs;
                strIdx = 96;
                str = "";
                strsIdx = 95;
              break;
              case 95: strs[strIdx] = string;
                strs = strs;
                strIdx = 97;
                str = "";
                strsIdx = 96;
              break;
              case 96: strs[strIdx] = string;
                strs = strs;
                strIdx = 98;
                str = "";
                strsIdx = 97;
              break;
              case 97: strs[strIdx] = string;
                strs = strs;
                strIdx = 99;
                str = "";
                strsIdx = 98;
              break;
              case 98: strs[strIdx] = string;
                strs = strs;
                strIdx = 100;
                str = "";
                strsIdx = 99;
              break;
              case 99: strs[strIdx] = string;
                strs = strs;
                strIdx = 101;
                str = "";
                strsIdx = 100;
              break;
              case 100: strs[strIdx] = string;
                strs = strs;
                strIdx = 102;
                str = "";
                strsIdx = 101;
              break;
              case 101: strs[strIdx] = string;
                strs = strs;
                strIdx = 103;
                str = "";
                strsIdx = 102;
              break;
              case 102: strs[strIdx] = string;
                strs = strs;
                strIdx = 104;
                str = "";
                strsIdx = 103;
              break;
              case 103: strs[strIdx] = string;
                strs = strs;
                strIdx = 105;
                str = "";
                strsIdx = 104;
              break;
              case 104: strs[strIdx] = string;
                strs = strs;
                strIdx = 106;
                str = "";
                strsIdx = 105;
              break;
              case 105: strs[strIdx] = string;
                strs = strs;
                strIdx = 107;
                str = "";
                strsIdx = 106;
              break;
              case 106: strs[strIdx] = string;
                strs = strs;
                strIdx = 108;
                str = "";
                strsIdx = 107;
              break;
              case 107: strs[strIdx] = string;
                strs = strs;
                strIdx = 109;
                str = "";
                strsIdx = 108;
              break;
              case 108: strs[strIdx] = string;
                strs = strs;
                strIdx = 110;
                str = "";
                strsIdx = 109;
              break;
              case 109: strs[strIdx] = string;
                strs = strs;
                strIdx = 111;
                str = "";
                strsIdx = 110;
              break;
              case 110: strs[strIdx] = string;
                strs = strs;
                strIdx = 112;
                str = "";
                strsIdx = 111;
              break;
              case 111: strs[strIdx] = string;
                strs = strs;
                strIdx = 113;
                str = "";
                strsIdx = 112;
              break;
              case 112: strs[strIdx] = string;
                strs = strs;
                strIdx = 114;
                str = "";
                strsIdx = 113;
              break;
              case 113: strs[strIdx] = string;
                strs = strs;
                strIdx = 115;
                str = "";
                strsIdx = 114;
              break;
              case 114: strs[strIdx] = string;
                strs = strs;
                strIdx = 116;
                str = "";
                strsIdx = 115;
              break;
              case 115: strs[strIdx] = string;
                strs = strs;
                strIdx = 117;
                str = "";
                strsIdx = 116;
              break;
              case 116: strs[strIdx] = string;
                strs = strs;
                strIdx = 118;
                str = "";
                strsIdx = 117;
              break;
              case 117: strs[strIdx] = string;
                strs = strs;
                strIdx = 119;
                str = "";
                strsIdx = 118;
              break;
              case 118: strs[strIdx] = string;
                strs = strs;
                strIdx = 120;
                str = "";
                strsIdx = 119;
              break;
              case 119: strs[strIdx] = string;
                strs = strs;
                strIdx = 121;
                str = "";
                strsIdx = 120;
              break;
              case 120: strs[strIdx] = string;
                strs = strs;
                strIdx = 122;
                str = "";
                strsIdx = 121;
              break;
              case 121: strs[strIdx] = string;
                strs = strs;
                strIdx = 123;
                str = "";
                strsIdx = 122;
              break;
              case 122: strs[strIdx] = string;
                strs = strs;
                strIdx = 124;
                str = "";
                strsIdx = 123;
              break;
              // Case 123 stores the last entry, index 124, assigns the finished array to strings
              // and leaves the labelled loop.
              case 123: strs[strIdx] = string;
                strings = strs;
              break decode;
              // Reached only on the first pass, while strsIdx is still -1.
              default: strs[strIdx] = string;
                strs = strs;
                strIdx = 1;
                strsIdx = 0;
              break;
            }
        }
    }
}
