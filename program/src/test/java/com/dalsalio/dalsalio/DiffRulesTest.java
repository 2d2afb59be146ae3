/*
 * Checks the diff engine's counts under each ignore option, then the hub's full file compare.
 * metrics() runs a Diffy thread on two temporary files, drains its piped output and reads counters
 * 2 to 7 once the thread ends. The second test builds the hub on the event thread, starts the
 * compare, waits for its worker gw and drains the event queue before checking. It then steps
 * through the found blocks with the Ndif and Pdif commands and switches to the single view with
 * Toge.
 */
package com.dalsalio.dalsalio;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.nio.file.Files;
import java.text.MessageFormat;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DiffRulesTest {

    static {
        // The static block runs once, when the class loads, so this entry is in the system
        // properties before any test builds a hub or a Diffy.
        System.getProperties().put("", "");
    }

    @TempDir
    File dir;

    /** Metrics 2..7 (matched, deleted, inserted lines; delete, insert, change blocks) as the hub's compare asks. */
    private String metrics(String left, String right, boolean whiteSpace, boolean ignoreCase, boolean blanks)
            throws Exception {
        // Both files go in the JUnit temporary folder, which is removed after each test.
        File a = File.createTempFile("left", ".txt", dir), b = File.createTempFile("right", ".txt", dir);
        Files.writeString(a.toPath(), left);
        Files.writeString(b.toPath(), right);
        // Diffy writes its listing into this pipe, and the loop below must read all of it: a full
        // pipe blocks the writer, and the thread would never end.
        PipedWriter w = new PipedWriter();
        PipedReader r = new PipedReader(w);
        Diffy d = new Diffy(a.getPath(), b.getPath(), w, false, false, false, false, whiteSpace, !ignoreCase,
                false, false, 10, false, false, false, false, "", "", 0, 0, 8);
        // The case flag goes to the constructor negated, and setBlanks is called before start(),
        // while the thread is not yet running.
        d.setBlanks(blanks);
        d.start();
        while (r.read(new char[4096]) > 0) ;
        // join waits at most 10 s, and the counters are read afterwards in any case.
        d.join(10000);
        String m = "";
        // Gives, for example, "2,3,2,0,0,1": counters 2 to 7 with a comma between each pair and
        // none after the last.
        for (int i = 2; i < 8; i++) m += d.getMetric(i) + (i < 7 ? "," : "");
        return m;
    }

    @Test
    void ignoreOptionsChangeWhatCountsAsADifference() throws Exception {
        String l = "one\ntwo  words\nThree\n\nfour\n", r = "one\ntwo words\nthree\nfour\n";
        // With no option only "one" and "four" match (2). "two  words", "Three" and the blank line
        // are deleted (3), and "two words" and "three" are inserted (2), all in one change block.
        assertEquals("2,3,2,0,0,1", metrics(l, r, false, false, false));
        assertEquals("3,2,1,0,0,1", metrics(l, r, true, false, false));   // white space
        assertEquals("3,2,1,1,0,1", metrics(l, r, false, true, false));   // case
        assertEquals("3,1,1,0,0,1", metrics(l, r, false, true, true));    // and the blank line too
        // With all three options every right line finds its match: 4 matched and nothing else.
        assertEquals("4,0,0,0,0,0", metrics(l, r, true, true, true));
        // Leading spaces count as white space too, so "  x" matches "x".
        assertEquals("2,0,0,0,0,0", metrics("  x\ny\n", "x\ny\n", true, false, false));
        // an inserted, a deleted and a changed line make one block of each kind
        assertEquals("3,2,2,1,1,1", metrics("a\nb\nc\nd\ne\n", "a\nnew\nb\nC\nd\n", false, false, false));
    }

    @Test
    void comparedFilesShowTheirBlocksAndNextPreviousStepThroughThem() throws Exception {
        File a = new File(dir, "a.txt"), b = new File(dir, "b.txt");
        Files.writeString(a.toPath(), "alpha\nbeta\ngamma\ndelta\nepsilon\n");
        Files.writeString(b.toPath(), "alpha\nBETA\ngamma\nepsilon\nzeta\n");
        JFrame f = new JFrame();
        DalsalioComp[] hub = new DalsalioComp[1];
        SwingUtilities.invokeAndWait(() -> {
            DalsalioComp c = hub[0] = new DalsalioComp(f, null, true, true);
            c.runLazyInit();
            c.Resets_Action();   // the line-end setting is read under a hidden key; Reset gives it
            c.fir_pathName = a.getPath();
            c.sec_pathName = b.getPath();
        });
        DalsalioComp c = hub[0];
        CommandListener menu = new CommandListener(c);
        try {
            // Both line-number settings must give the same blocks and counts.
            for (boolean numbers : new boolean[] { false, true }) {
                c.show_Lino = numbers;
                SwingUtilities.invokeAndWait(c.fileCompare::doClick);
                c.gw.join(10000);
                SwingUtilities.invokeAndWait(() -> { });   // the compare's last tasks
                // each file in its own pane: a changed, a deleted and an inserted block
                assertTrue(c.jiftex1.getText().contains("<beta") && !c.jiftex1.getText().contains("BETA"));
                assertTrue(c.jiftex2.getText().contains(">BETA") && c.jiftex2.getText().contains(">zeta"));
                assertFalse(c.jiftex2.getText().contains("delta"));
                assertEquals(12, c.fir_Diffs.size());   // four entries a block
                assertEquals(4, c.mrgList.getItemCount());   // "<...>", #1 .. #3
                // The status counts are 3 matched (alpha, gamma, epsilon), 2 deleted (beta, delta)
                // and 2 inserted (BETA, zeta).
                assertEquals(MessageFormat.format(ReBu.grbGet("sm_FileCompareFin"), 3, 2, 2), c.jifStatus.getText());
            }
            // After a compare, the first block is the current one.
            assertEquals(0, c.fir_Diffs_Index);
            int[] steps = new int[3];
            for (int i = 0; i < 3; i++) {
                SwingUtilities.invokeAndWait(() -> menu.actionPerformed(new ActionEvent(c, 0, "Ndif")));
                steps[i] = c.fir_Diffs_Index;
            }
            // Ndif moves from 0 to 1 to 2, then wraps from the last block back to 0.
            assertArrayEquals(new int[] {1, 2, 0}, steps);
            SwingUtilities.invokeAndWait(() -> menu.actionPerformed(new ActionEvent(c, 0, "Pdif")));
            // Pdif from block 0 wraps back to the last block, 2.
            assertEquals(2, c.fir_Diffs_Index);
            SwingUtilities.invokeAndWait(() -> menu.actionPerformed(new ActionEvent(c, 0, "Toge")));
            assertFalse(c.split_View);
            // The single view keeps its own list, with the same 12 entries, and shows both sides'
            // marked lines in one text.
            assertEquals(12, c.tog_Diffs.size());
            assertTrue(c.jiftext.getText().contains("<beta") && c.jiftext.getText().contains(">BETA"));
        } finally {
            // The frame is disposed on the event thread even when an assertion fails.
            SwingUtilities.invokeAndWait(f::dispose);
        }
    }
}
