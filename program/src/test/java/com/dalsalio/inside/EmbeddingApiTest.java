/*
 * Exercises the embedding classes DalsalioFrame and DalsalioPanel as an outside caller would. Each
 * test builds them on the event thread, sets files or options through their setters, and starts a
 * compare or merge. It then polls the hub's DalsalioComp for the result instead of reading it
 * right after the call. The OEM key test shows that a bad key leaves the frame at the evaluation
 * dialog, and every test disposes its windows in finally.
 */
package com.dalsalio.inside;

import static org.junit.jupiter.api.Assertions.*;

import com.dalsalio.dalsalio.DalsalioComp;
import com.dalsalio.dalsalio.EvaluDialog;

import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EmbeddingApiTest {

    static {
        // DalsalioRVM.main puts this (hidden) entry into the system properties before it builds the hub;
        // without it the frame and panel stop in new DalsalioComp at JGuifMeter's hidden property key.
        System.getProperties().put("", "");
    }

    @TempDir
    Path dir;

    /**
     * Polls every 100 ms, at most 100 times (about 10 seconds), and returns the condition's last
     * value, so a timeout yields false for assertTrue to report.
     */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Thread.sleep(100);
        return done.getAsBoolean();
    }

    /**
     * Builds the frame on the event thread and passes it out through a one-slot array, because a
     * lambda cannot assign a local variable.
     */
    private static DalsalioFrame newFrame() throws Exception {
        DalsalioFrame[] f = new DalsalioFrame[1];
        SwingUtilities.invokeAndWait(() -> f[0] = new DalsalioFrame(false));
        return f[0];
    }

    @Test
    void frameComparesTheCallersFiles() throws Exception {
        Path one = Files.writeString(dir.resolve("one.txt"), "a\nb\nc\n");
        // Only the middle line differs, b against B, so each side's text pane holds its own
        // version.
        Path two = Files.writeString(dir.resolve("two.txt"), "a\nB\nc\n");
        DalsalioFrame f = newFrame();
        DalsalioComp c = DalsalioFrame.getComp(f);
        try {
            f.setShowLineNumbers(false);
            f.set1stFile(one.toString());
            f.set2ndFile(two.toString());
            f.compareFiles(false);
            // Waits until the second pane shows B, and only then checks the first pane.
            assertTrue(waitFor(() -> c.jiftex2.getText().contains("B")));
            assertTrue(c.jiftex1.getText().contains("b"));
        } finally {
            SwingUtilities.invokeAndWait(f::dispose);
        }
    }

    @Test
    void frameReportsTheViewTheCallerSet() throws Exception {
        DalsalioFrame f = newFrame();
        try {
            f.setViewTogether(true);
            assertTrue(f.getViewTogether());
            f.setViewTogether(false);
            assertFalse(f.getViewTogether());
        } finally {
            SwingUtilities.invokeAndWait(f::dispose);
        }
    }

    @Test
    void panelMergesTheCallersCvsFileWithoutAskingForIt() throws Exception {
        // One conflict block: the lines between <<<<<<< and ======= are one side (B), and the
        // lines up to >>>>>>> are the other side (b).
        Path cvs = Files.writeString(dir.resolve("conf.txt"), "a\n<<<<<<< mine.txt\nB\n=======\nb\n>>>>>>> 1.2\nc\n");
        JFrame host = new JFrame();
        DalsalioPanel[] p = new DalsalioPanel[1];
        // The panel is added to a host frame on the event thread, and getDalsalioComp then exposes
        // the hub inside it.
        SwingUtilities.invokeAndWait(() -> host.add(p[0] = new DalsalioPanel(false)));
        DalsalioComp c = DalsalioPanel.getDalsalioComp(p[0]);
        try {
            p[0].setCVSFile(cvs.toString());
            p[0].mergeCVSFile(false);
            // mergesToDo reaching 1 counts the single conflict block; the merge text then holds B,
            // and isaoCVS is false after the call.
            assertTrue(waitFor(() -> c.mergesToDo == 1));
            assertTrue(c.mrgtext.getText().contains("B"));
            assertFalse(c.isaoCVS);
        } finally {
            SwingUtilities.invokeAndWait(host::dispose);
        }
    }

    @Test
    void panelReportsTheViewAndFolderDetailsTheCallerSet() throws Exception {
        JFrame host = new JFrame();
        DalsalioPanel[] p = new DalsalioPanel[1];
        SwingUtilities.invokeAndWait(() -> host.add(p[0] = new DalsalioPanel(false)));
        try {
            // After setShowFolderDetails(false), the getter reports false while the hub's
            // show_Fnod reads true, so the two flags hold opposite senses.
            SwingUtilities.invokeAndWait(() -> p[0].setShowFolderDetails(false));
            assertFalse(p[0].getShowFolderDetails());
            assertTrue(DalsalioPanel.getDalsalioComp(p[0]).show_Fnod);
            p[0].setViewTogether(true);
            assertTrue(p[0].getViewTogether());
        } finally {
            SwingUtilities.invokeAndWait(host::dispose);
        }
    }

    @Test
    void aWrongOemKeyLeavesTheFrameOnTheEvaluationCheck() throws Exception {
        DalsalioFrame f = newFrame();
        // A stream whose bytes do not form a valid key; the frame is then shown later on the event
        // thread.
        f.setOEMLicenseKey(new ByteArrayInputStream("not a licence key".getBytes()));
        SwingUtilities.invokeLater(() -> f.setVisible(true));
        Window[] eval = new Window[1];
        try {
            assertTrue(waitFor(() -> {
                for (Window w : Window.getWindows())
                    if (w instanceof EvaluDialog && w.isVisible()) eval[0] = w;
                return eval[0] != null;
            }));
        } finally {
            // The evaluation dialog is disposed only if it was found, and the frame after it.
            SwingUtilities.invokeAndWait(() -> { if (eval[0] != null) eval[0].dispose(); f.dispose(); });
        }
    }

    @Test
    void callerCanChooseExitOnClose() throws Exception {
        DalsalioFrame f = newFrame();
        try {
            // Only checks that EXIT_ON_CLOSE can be set without error; dispose does not fire the
            // close operation, so the JVM keeps running.
            SwingUtilities.invokeAndWait(() -> f.setDefaultCloseOperation(DalsalioFrame.EXIT_ON_CLOSE));
        } finally {
            SwingUtilities.invokeAndWait(f::dispose);
        }
    }
}
