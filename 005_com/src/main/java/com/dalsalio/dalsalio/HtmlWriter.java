package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.swing.JOptionPane;

/**
 * Writes the aligned compare listing as an HTML page: one table row per aligned line, the first
 * file on the left and the second on the right, lines only in the first file in the delete
 * colour, lines only in the second in the insert colour and filler rows left empty.
 * setSourcesAndData is the last call and writes the file.
 */
public class HtmlWriter {

    public Color matchBackg, matchColor, deletColor, inserColor;
    public Font matchFont, deletFont, inserFont;
    public String encoding;
    public String eol = "\n";

    public final void setColorsAndFonts(Color mb, Color mc, Color dc, Color ic, Font mf, Font df, Font inf) {
        matchBackg = mb;
        matchColor = mc;
        deletColor = dc;
        inserColor = ic;
        matchFont = mf;
        deletFont = df;
        inserFont = inf;
    }

    /** The file separator is not needed for the page and is ignored. */
    public final void setEncodingAndEol(String enc, String fileSeparator, String eolOptions) {
        encoding = enc;
        if (eolOptions != null && eolOptions.length() > 0) {
            eol = eolOptions;
        }
    }

    public final void setSourcesAndData(String savFileName, String savPathName, String savPareName, Frame frame,
            DalsalioComp comp, String firPath, String secPath, int dSiz, int d1in, int d2in, int dKey,
            char[] ddata, char[] ddat1, char[] ddat2) {
        String[] left = lines(ddat1, d1in);
        String[] right = lines(ddat2, d2in);
        BufferedWriter out = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(savPathName);
            out = new BufferedWriter(encoding == null ? new OutputStreamWriter(fos)
                                                      : new OutputStreamWriter(fos, encoding));
            out.write("<html><head><title>" + escape(savFileName) + "</title></head>" + eol);
            out.write("<body style=\"background:" + hex(matchBackg) + ";color:" + hex(matchColor) + "\">" + eol);
            out.write("<table cellspacing=\"0\" cellpadding=\"1\" width=\"100%\">" + eol);
            // A folder compare is headed by its two folders.
            if (comp.compare_Dirs) {
                firPath = comp.fir_CompareDir;
                secPath = comp.sec_CompareDir;
            }
            out.write("<tr><th>" + escape(firPath) + "</th><th>" + escape(secPath) + "</th></tr>" + eol);
            int n = Math.max(left.length, right.length);
            for (int i = 0; i < n; i++) {
                out.write("<tr>" + cell(i < left.length ? left[i] : "|", dKey)
                        + cell(i < right.length ? right[i] : "|", dKey) + "</tr>" + eol);
            }
            out.write("</table></body></html>" + eol);
        } catch (IOException ioe) {
            JOptionPane.showMessageDialog(frame, ioe.getClass().getName() + ": " + ioe.getMessage(),
                    "Dalsalio Error", JOptionPane.ERROR_MESSAGE);
        } finally {
            try {
                if (out != null) out.close();
                else if (fos != null) fos.close();
            } catch (IOException ioe) {
                JOptionPane.showMessageDialog(frame, ioe.getClass().getName() + ": " + ioe.getMessage(),
                        "Dalsalio Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    // One line of a column: the line-number field, the marker, then the text. A line starting
    // with '|' is a filler row.
    private String cell(String line, int dKey) {
        if (line.startsWith("|")) {
            return "<td></td>";
        }
        String num = line.length() > dKey ? line.substring(0, dKey) : line;
        char mark = line.length() > dKey ? line.charAt(dKey) : ' ';
        String text = line.length() > dKey + 1 ? line.substring(dKey + 1) : "";
        Color col = matchColor;
        Font font = matchFont;
        if (mark == '<') {
            col = deletColor;
            font = deletFont;
        } else if (mark == '>') {
            col = inserColor;
            font = inserFont;
        }
        String style = "color:" + hex(col);
        if (font != null) {
            style += ";font-family:'" + font.getFamily() + "',monospace";
            if (font.isBold()) style += ";font-weight:bold";
            if (font.isItalic()) style += ";font-style:italic";
        }
        return "<td style=\"" + style + "\"><pre style=\"margin:0\">" + escape(num + " " + text) + "</pre></td>";
    }

    private static String[] lines(char[] data, int len) {
        if (data == null || len <= 0) return new String[0];
        String s = new String(data, 0, len);
        if (s.endsWith("\n")) s = s.substring(0, s.length() - 1);
        return s.split("\n", -1);
    }

    private static String hex(Color c) {
        if (c == null) return "inherit";
        return String.format("#%02x%02x%02x", c.getRed(), c.getGreen(), c.getBlue());
    }

    private static String escape(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
