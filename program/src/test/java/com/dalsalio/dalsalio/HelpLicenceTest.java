/*
 * Drives the help menu and the licence check of a DalsalioComp hub that is built on a bare JFrame,
 * then inspects the windows and fields they leave behind. The windows appear asynchronously, so
 * both tests poll Window.getWindows through shown(). Each test disposes what it opened in a
 * finally block, so later tests start without stray windows.
 */
package com.dalsalio.dalsalio;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class HelpLicenceTest {

    static {
        // DalsalioRVM.main puts this (hidden) entry into the system properties before it builds the hub.
        System.getProperties().put("", "");
    }

    private static Window shown(Class<?> type, Window other) throws InterruptedException {
        // The sleep sits in the loop's update clause, so it runs only after a full scan finds no
        // match. That gives up to 100 scans at 100 ms each, about ten seconds, before null is
        // returned.
        for (int i = 0; i < 100; i++, Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w != other && w.isVisible()) return w;
        return null;
    }

    @Test
    void helpMenuOpensTheHelpSetWindow() throws Exception {
        JFrame f = new JFrame();
        DalsalioComp c = new DalsalioComp(f, null, true, true);
        SwingUtilities.invokeAndWait(() -> new CommandListener(c).actionPerformed(new ActionEvent(c, 0, "Contents")));
        // The hub's own frame is excluded, so the first other visible JFrame is taken as the help
        // window.
        Window help = shown(JFrame.class, f);
        try {
            assertEquals("Dalsalio Help", ((Frame) help).getTitle());
            assertEquals("TOC", c.dalsalioHB.getCurrentView());
            assertEquals("intro", c.dalsalioHB.getCurrentID().id);
            // The second command goes to the same hub, and the check is that the same help
            // browser's current ID has moved to support.
            SwingUtilities.invokeAndWait(() -> new CommandListener(c).actionPerformed(new ActionEvent(c, 0, "Support")));
            assertEquals("support", c.dalsalioHB.getCurrentID().id);
        } finally {
            // Every window in the JVM is disposed, not only the help window, and each disposal
            // runs on the event thread.
            for (Window w : Window.getWindows()) SwingUtilities.invokeAndWait(w::dispose);
        }
    }

    /** Runs the evaluation check; the dialog it shows is closed as a user would. */
    private static boolean evaluation(DalsalioComp c) throws Exception {
        // The check does not return while its dialog is up, so it runs on its own thread while
        // this thread looks for the dialog. The one-element array carries the result out of the
        // lambda.
        boolean[] ok = new boolean[1];
        Thread t = new Thread(() -> ok[0] = c.drnmdlrex());
        t.start();
        Window d = shown(EvaluDialog.class, null);
        assertNotNull(d, "the evaluation dialog shows in the period and after it");
        SwingUtilities.invokeAndWait(d::dispose);
        // The join waits at most ten seconds; if the thread has not finished by then, ok[0] still
        // holds its false default.
        t.join(10000);
        return ok[0];
    }

    @Test
    void withoutAValidKeyOnlyTheEvaluationPeriodLetsTheProgramStart() throws Exception {
        JFrame f = new JFrame();
        DalsalioComp c = new DalsalioComp(f, null, true, true);
        f.pack();
        try {
            // A fresh temporary directory stands in as the user's home, so the checks below see
            // only the key files this test writes.
            File home = Files.createTempDirectory("lic").toFile();
            c.user_Home = home.getPath();
            assertFalse(c.l4rk());                                // no key file
            File prefs = new File(home, c.dalsalio_Prefs);
            // The first check leaves the preferences folder created under that home, and the next
            // steps write key files into it.
            assertTrue(prefs.isDirectory());
            Files.write(new File(prefs, "Gs13.key").toPath(), new byte[] { 1 });
            assertFalse(c.l4rk());                                // a withdrawn key is never read
            new File(prefs, "Gs13.key").delete();
            Files.write(new File(prefs, "Gs7.key").toPath(), "not a key".getBytes());
            assertFalse(c.l4rk());                                // an unreadable key is refused

            c.install_Date = new Date();
            assertTrue(evaluation(c));                            // day 1 of 21
            // The install date goes back 22 × 24 × 3600 × 1000 = 1,900,800,000 ms, one day past
            // the 21 days noted at the first call.
            c.install_Date = new Date(System.currentTimeMillis() - 22L * 24 * 3600 * 1000);
            assertFalse(evaluation(c));                           // expired: the start stops
        } finally {
            f.dispose();
        }
    }
}
