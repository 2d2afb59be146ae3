/*
 * Starts DalsalioRVM.main on a daemon thread with user.home pointed at a new temp folder, so the
 * run sees an empty home folder. It polls for the evaluation dialog, hides it, then waits for the
 * hub frame. The old user.home value is restored in finally.
 */
package com.dalsalio.dalsalio;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class RvmStartTest {

    /**
     * Polls every 100 ms for up to 300 tries, about 30 seconds, and returns the first visible
     * window of the given type, or null if none appears.
     */
    private static Window waitFor(Class<?> type) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isVisible()) return w;
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    void mainOpensTheHubWindowOnceTheEvaluationDialogIsDone() throws Exception {
        String home = System.getProperty("user.home");
        System.setProperty("user.home", Files.createTempDirectory("rvm").toString());
        try {
            // A daemon thread, so a main that does not return cannot keep the JVM alive;
            // exceptions from main are swallowed, and the waits below decide the result.
            Thread t = new Thread(() -> { try { DalsalioRVM.main(new String[0]); } catch (Exception e) { } });
            t.setDaemon(true);
            t.start();
            Window eval = waitFor(EvaluDialog.class);
            assertNotNull(eval, "the evaluation check runs before the window shows");
            // Hiding the evaluation dialog is what lets main go on to show the hub frame.
            SwingUtilities.invokeAndWait(() -> eval.setVisible(false));
            JFrame frame = (JFrame) waitFor(JFrame.class);
            assertNotNull(frame);
            assertSame(frame, SwingUtilities.getWindowAncestor(DalsalioComp.currentInstance));
            // The hub frame carries seven menus, and the merge pane mrgsp starts hidden.
            assertEquals(7, frame.getJMenuBar().getMenuCount());
            assertFalse(DalsalioComp.currentInstance.mrgsp.isVisible());
            SwingUtilities.invokeAndWait(() -> { frame.dispose(); eval.dispose(); });
        } finally {
            System.setProperty("user.home", home);
        }
    }
}
