package com.dalsalio.dalsalio;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DiffRulesTest {

    static {
        System.getProperties().put("", "");
    }

    @TempDir
    File dir;

    /** Metrics 2..7 (matched, deleted, inserted lines; delete, insert, change blocks) as the hub's compare asks. */
    private String metrics(String left, String right, boolean whiteSpace, boolean ignoreCase, boolean blanks)
            throws Exception {
        File a = File.createTempFile("left", ".txt", dir), b = File.createTempFile("right", ".txt", dir);
        Files.writeString(a.toPath(), left);
        Files.writeString(b.toPath(), right);
        PipedWriter w = new PipedWriter();
        PipedReader r = new PipedReader(w);
        Diffy d = new Diffy(a.getPath(), b.getPath(), w, false, false, false, false, whiteSpace, !ignoreCase,
                false, false, 10, false, false, false, false, "", "", 0, 0, 8);
        d.setBlanks(blanks);
        d.start();
        while (r.read(new char[4096]) > 0) ;
        d.join(10000);
        String m = "";
        for (int i = 2; i < 8; i++) m += d.getMetric(i) + (i < 7 ? "," : "");
        return m;
    }

    @Test
    void ignoreOptionsChangeWhatCountsAsADifference() throws Exception {
        String l = "one\ntwo  words\nThree\n\nfour\n", r = "one\ntwo words\nthree\nfour\n";
        assertEquals("2,3,2,0,0,1", metrics(l, r, false, false, false));
        assertEquals("3,2,1,0,0,1", metrics(l, r, true, false, false));   // white space
        assertEquals("3,2,1,1,0,1", metrics(l, r, false, true, false));   // case
        assertEquals("3,1,1,0,0,1", metrics(l, r, false, true, true));    // and the blank line too
        assertEquals("4,0,0,0,0,0", metrics(l, r, true, true, true));
        assertEquals("2,0,0,0,0,0", metrics("  x\ny\n", "x\ny\n", true, false, false));
        // an inserted, a deleted and a changed line make one block of each kind
        assertEquals("3,2,2,1,1,1", metrics("a\nb\nc\nd\ne\n", "a\nnew\nb\nC\nd\n", false, false, false));
    }

    @Test
    void theViewFindsTheBlocksAndNextPreviousStepThroughThem() throws Exception {
        JFrame f = new JFrame();
        DalsalioComp[] hub = new DalsalioComp[1];
        SwingUtilities.invokeAndWait(() -> {
            DalsalioComp c = hub[0] = new DalsalioComp(f, null, true, true);
            c.show_Lino = false;
            c.fir_pathName = "a.txt";
            c.sec_pathName = "b.txt";
            // the engine's lines: ' ' match, '<' only in the first file, '>' only in the second
            c.jifbuf = new StringBuffer(" 1\n 2\n>2b\n 3\n<6\n>6x\n 7\n<9\n 10\n");
            c.jSize = c.jifbuf.length();
            c.refreshCompareView(false, true, false);
        });
        DalsalioComp c = hub[0];
        CommandListener menu = new CommandListener(c);
        try {
            // four entries a block: start position, first line, line after it, end position
            int[][] first = {{3, 3}, {5, 6}, {7, 8}}, second = {{3, 4}, {5, 6}, {7, 7}};
            for (int i = 0; i < 3; i++) {
                assertEquals(first[i][0], c.fir_Diffs.get(i * 4 + 1));
                assertEquals(first[i][1], c.fir_Diffs.get(i * 4 + 2));
                assertEquals(second[i][0], c.sec_Diffs.get(i * 4 + 1));
                assertEquals(second[i][1], c.sec_Diffs.get(i * 4 + 2));
            }
            assertEquals(12, c.fir_Diffs.size());
            assertEquals(4, c.mrgList.getItemCount());   // "<...>", #1 .. #3
            assertTrue(c.jiftex1.getText().startsWith(" 1\n 2\n|\n 3\n<6\n"));
            SwingUtilities.invokeAndWait(() -> { });   // the compare's last task went to the first one
            assertEquals(0, c.fir_Diffs_Index);
            int[] steps = new int[3];
            for (int i = 0; i < 3; i++) {
                SwingUtilities.invokeAndWait(() -> menu.actionPerformed(new ActionEvent(c, 0, "Ndif")));
                steps[i] = c.fir_Diffs_Index;
            }
            assertArrayEquals(new int[] {1, 2, 0}, steps);
            SwingUtilities.invokeAndWait(() -> menu.actionPerformed(new ActionEvent(c, 0, "Pdif")));
            assertEquals(2, c.fir_Diffs_Index);
            SwingUtilities.invokeAndWait(() -> menu.actionPerformed(new ActionEvent(c, 0, "Toge")));
            assertFalse(c.split_View);
            assertEquals(12, c.tog_Diffs.size());
            assertTrue(c.jiftext.getText().contains(">2b\n 3\n<6\n>6x\n"));
        } finally {
            SwingUtilities.invokeAndWait(f::dispose);
        }
    }
}
