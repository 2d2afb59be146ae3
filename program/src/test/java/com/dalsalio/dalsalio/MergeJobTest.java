/*
 * Runs whole merge jobs through the command strings the menus send to CommandListener, from
 * loading the input to writing the result file in a temporary folder. A CVS conflict file and a
 * two-way merge of two files are each shown as marked blocks. One side is taken per block, and the
 * saved text is compared with the expected lines. A third test points the result at a folder that
 * does not exist and checks that the merge stays marked unsaved after two save routes fail. The
 * static merge_Is_Dirty flag is shared by every hub, so each test clears it before merging.
 */
package com.dalsalio.dalsalio;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MergeJobTest {

    static {
        // DalsalioRVM.main puts this (hidden) entry into the system properties before it builds the hub.
        System.getProperties().put("", "");
    }

    @TempDir
    File dir;

    @Test
    void cvsConflictFileOpensSplitAndSavesTheChosenSides() throws Exception {
        File cvs = new File(dir, "conf.txt"), out = new File(dir, "out.txt");
        // Two conflict regions with mine and theirs labels. The pane shows them as '<' and '>'
        // lines between common lines marked with a space, as the first assertion checks.
        Files.writeString(cvs.toPath(), "a\n<<<<<<< mine\nm1\n=======\nt1\n>>>>>>> theirs\nb\n"
                + "<<<<<<< mine\nm2\n=======\nt2\n>>>>>>> theirs\nc\n");
        JFrame f = new JFrame();
        String[] text = new String[2];
        DalsalioComp[] hub = new DalsalioComp[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                DalsalioComp c = hub[0] = new DalsalioComp(f, null, true, true);
                CommandListener menu = new CommandListener(c);
                c.isaoCVS = true;                 // the file named on the command line: no chooser
                DalsalioComp.merge_Is_Dirty = false;  // no unsaved merge of an earlier test to ask about
                c.ccf_pathName = cvs.getPath();
                c.res_fileName = c.res_pathName = out.getPath();
                // Ocvs opens the file named in ccf_pathName. The whole job runs inside one
                // invokeAndWait, so the commands follow one another on the event thread.
                menu.actionPerformed(new ActionEvent(c, 0, "Ocvs"));
                text[0] = c.mrgtext.getText();
                text[1] = c.fir_mergName + "|" + c.sec_mergName;
                // The first command takes mine for the first block and the second takes theirs for
                // the second block.
                menu.actionPerformed(new ActionEvent(c, 0, "1stB"));
                menu.actionPerformed(new ActionEvent(c, 0, "2ndB"));
                assertTrue(c.fileSaveMerg.isEnabled());
                menu.actionPerformed(new ActionEvent(c, 0, "SavMerg"));   // File > Save merge
            });
            assertTrue(text[0].startsWith(" a\n<m1\n>t1\n b\n<m2\n>t2\n c\n"), text[0]);
            // The side names come from the labels after the conflict markers.
            assertEquals("mine|theirs", text[1]);
            assertTrue(hub[0].mergeDone);
            // The saved file has no markers and keeps only the chosen sides: m1 from the first
            // block and t2 from the second.
            assertEquals("a\nm1\nb\nt2\nc\n", Files.readString(out.toPath()));
        } finally {
            SwingUtilities.invokeAndWait(f::dispose);
        }
    }

    @Test
    void twoWayMergeOffersTheBlocksAndSavesTheChosenSides() throws Exception {
        File a = new File(dir, "a.txt"), b = new File(dir, "b.txt"), out = new File(dir, "out.txt");
        Files.writeString(a.toPath(), "alpha\nbeta\ngamma\ndelta\nepsilon\n");
        Files.writeString(b.toPath(), "alpha\nBETA\ngamma\nepsilon\nzeta\n");
        JFrame f = new JFrame();
        DalsalioComp[] hub = new DalsalioComp[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                DalsalioComp c = hub[0] = new DalsalioComp(f, null, true, true);
                c.runLazyInit();
                c.Resets_Action();   // the line-end setting is read under a hidden key; Reset gives it
                DalsalioComp.merge_Is_Dirty = false;
                c.fir_pathName = a.getPath();
                c.sec_pathName = b.getPath();
                c.res_fileName = c.res_pathName = out.getPath();
                new CommandListener(c).actionPerformed(new ActionEvent(c, 0, "Merge"));
            });
            DalsalioComp c = hub[0];
            // The join waits at most ten seconds, and the pane is opened only after it returns.
            c.gw.join(10000);
            SwingUtilities.invokeAndWait(() -> {
                // the worker's follow-up that opens the merge pane compares hidden names, so the
                // pane is opened as the conflict-file merge opens it
                c.showMergeEditor();
                // There are three blocks: beta against BETA, delta only in the first file, and
                // zeta only in the second. The common lines alpha, gamma and epsilon carry the
                // space marker.
                assertTrue(c.mrgtext.getText().startsWith(" alpha\n<beta\n>BETA\n gamma\n<delta\n epsilon\n>zeta\n"));
                assertEquals(3, c.merge_Blocks.size());
                CommandListener menu = new CommandListener(c);
                menu.actionPerformed(new ActionEvent(c, 0, "1stB"));   // beta, not BETA
                menu.actionPerformed(new ActionEvent(c, 0, "2ndB"));   // delta dropped
                menu.actionPerformed(new ActionEvent(c, 0, "2ndB"));   // zeta kept
                menu.actionPerformed(new ActionEvent(c, 0, "SavMerg"));
            });
            // The result follows the three choices: beta from the first file, no delta, and zeta
            // from the second file.
            assertEquals("alpha\nbeta\ngamma\nepsilon\nzeta\n", Files.readString(out.toPath()));
        } finally {
            SwingUtilities.invokeAndWait(f::dispose);
        }
    }

    @Test
    void mergeSaveThatFailsLeavesTheMergeUnsaved() throws Exception {
        // The result path is in a folder that is never created, so writing it fails.
        File cvs = new File(dir, "conf.txt"), out = new File(dir, "missing/out.txt");   // no such folder
        Files.writeString(cvs.toPath(), "a\n<<<<<<< mine\nm1\n=======\nt1\n>>>>>>> theirs\nb\n");
        JFrame f = new JFrame();
        DalsalioComp[] hub = new DalsalioComp[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                DalsalioComp c = hub[0] = new DalsalioComp(f, null, true, true);
                CommandListener menu = new CommandListener(c);
                c.isaoCVS = true;
                DalsalioComp.merge_Is_Dirty = false;
                c.ccf_pathName = cvs.getPath();
                c.res_fileName = c.res_pathName = out.getPath();
                menu.actionPerformed(new ActionEvent(c, 0, "Ocvs"));
                menu.actionPerformed(new ActionEvent(c, 0, "1stB"));
                // Taking one side already marks the merge done and dirty, before any save.
                assertTrue(hub[0].mergeDone && DalsalioComp.merge_Is_Dirty);
            });
            // The command is queued with invokeLater, so the test thread stays free to find and
            // close the error dialog the command shows.
            SwingUtilities.invokeLater(() -> new CommandListener(hub[0]).actionPerformed(new ActionEvent(hub[0], 0, "MidB")));
            JDialog d = shownDialog();   // the write error
            SwingUtilities.invokeAndWait(d::dispose);
            // An empty task lets the rest of the queued command finish after its dialog closes.
            SwingUtilities.invokeAndWait(() -> { });
            assertFalse(out.exists());
            assertTrue(DalsalioComp.merge_Is_Dirty);
            // This is the second save route. It must also leave the flag set when the write fails.
            SwingUtilities.invokeAndWait(() -> new DalsalioAction(hub[0]).saveMerge());   // saves on a DalsalioActionClearDirtyThread
            d = shownDialog();
            SwingUtilities.invokeAndWait(d::dispose);
            // All live threads are scanned, and each one of this type is joined for up to ten
            // seconds. The flag is then read only after the save thread has ended.
            for (Thread t : Thread.getAllStackTraces().keySet())
                if (t instanceof DalsalioActionClearDirtyThread) t.join(10000);
            assertTrue(DalsalioComp.merge_Is_Dirty);
        } finally {
            DalsalioComp.merge_Is_Dirty = false;
            SwingUtilities.invokeAndWait(f::dispose);
        }
    }

    static JDialog shownDialog() throws InterruptedException {
        // Polls up to 200 times, 50 ms apart, about ten seconds in all, for any visible JDialog.
        for (int i = 0; i < 200; i++) {
            for (java.awt.Window w : java.awt.Window.getWindows())
                if (w instanceof JDialog && w.isVisible()) return (JDialog) w;
            Thread.sleep(50);
        }
        // fail throws, so this return only gives the method the value its signature needs.
        return fail("no dialog");
    }
}
