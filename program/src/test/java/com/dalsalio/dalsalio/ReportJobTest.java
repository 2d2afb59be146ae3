/*
 * Builds a hub on the event thread, feeds it a compare result and fires the Save HTML command,
 * then reads the written file back for the tests to match. The helper sets the paths and the
 * folder flag first and refreshes the view. Only after that does it switch auto HTML on with the
 * temp file name, and then the command runs.
 */
package com.dalsalio.dalsalio;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Reports: the Save HTML command writes the shown compare result (as the compare worker hands it to
 * refreshCompareView) side by side, first-only lines in the delete colour, second-only lines in the
 * insert colour. The report file is named as the command line's HTML option names it.
 */
class ReportJobTest {

    static {
        // DalsalioRVM.main puts this (hidden) entry into the system properties before it builds the hub.
        System.getProperties().put("", "");
    }

    /**
     * Returns the whole HTML report; folders decides whether the table heads show the folder pair
     * or the file pair.
     */
    static String report(boolean folders, String result) throws Exception {
        JFrame f = new JFrame();
        Path out = Files.createTempFile("rep", ".html");
        try {
            SwingUtilities.invokeAndWait(() -> {
                DalsalioComp c = new DalsalioComp(f, null, true, true);
                c.show_Lino = false;
                c.compare_Dirs = folders;
                c.fir_CompareDir = "/first";
                c.sec_CompareDir = "/second";
                c.fir_pathName = "/first/a.txt";
                c.sec_pathName = "/second/a.txt";
                c.jifbuf = new StringBuffer(result);
                // jSize is given the result's length in chars, so it matches the buffer handed in.
                c.jSize = result.length();
                c.refreshCompareView(false, false, false);
                c.auto_Html = true;
                c.auto_Html_fileName = out.toString();
                new CommandListener(c).actionPerformed(new ActionEvent(c, 0, "SavHTML"));
            });
            // Read after invokeAndWait has returned, so the command has finished writing on the
            // event thread.
            return Files.readString(out);
        } finally {
            SwingUtilities.invokeAndWait(f::dispose);
        }
    }

    /**
     * Formats a colour as the inline style fragment the report uses; for example red 255, green 0,
     * blue 16 gives color:#ff0010.
     */
    static String hex(java.awt.Color col) {
        return String.format("color:#%02x%02x%02x", col.getRed(), col.getGreen(), col.getBlue());
    }

    @Test
    void savedFolderReportListsWhatDiffers() throws Exception {
        // Lines starting with < belong to the first side only, lines starting with > to the second
        // only, and a leading space marks a line both sides share.
        String html = report(true, "           5 01-Jan-2026 10:00:00 equal.txt\n"
                + "<          4 01-Jan-2026 10:00:00 changed.txt\n"
                + ">          8 01-Jan-2026 10:00:00 changed.txt\n"
                + "<          2 01-Jan-2026 10:00:00 onlyleft.txt\n");
        assertTrue(html.contains("<th>/first</th><th>/second</th>"), html);
        String del = hex(DalsalioComp.DC_delet), ins = hex(DalsalioComp.DC_inser);
        // A < line followed by a > line shares one table row, with the deletion colour on the left
        // and the insertion colour on the right.
        assertTrue(html.matches("(?s).*<tr><td style=\"" + del + "[^>]*><pre[^>]*> +4 01-Jan-2026 10:00:00 changed.txt</pre></td>"
                + "<td style=\"" + ins + "[^>]*><pre[^>]*> +8 01-Jan-2026 10:00:00 changed.txt</pre></td></tr>.*"), html);
        // A < line with no > line after it gets an empty right cell.
        assertTrue(html.matches("(?s).*<td style=\"" + del + "[^>]*><pre[^>]*> +2 01-Jan-2026 10:00:00 onlyleft.txt</pre></td><td></td></tr>.*"), html);
        // An equal line is followed by a styled right cell, so both sides show it.
        assertTrue(html.contains("10:00:00 equal.txt</pre></td><td style"), html);
    }

    @Test
    void fileReportShowsThePairAndEscapesMarkup() throws Exception {
        String html = report(false, " same\n<a <b> & c\n>a <i> & c\n");
        assertTrue(html.contains("<th>/first/a.txt</th><th>/second/a.txt</th>"), html);
        // The <, > and & in the text are escaped, and the side mark shows as a space before a.
        assertTrue(html.contains("> a &lt;b&gt; &amp; c</pre>"), html);
        assertTrue(html.contains("> a &lt;i&gt; &amp; c</pre>"), html);
        assertTrue(html.contains("> same</pre>"), html);
    }
}
