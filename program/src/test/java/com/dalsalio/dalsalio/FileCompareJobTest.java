package com.dalsalio.dalsalio;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileCompareJobTest {

    static {
        // DalsalioRVM.main puts this (hidden) entry into the system properties before it builds the hub.
        System.getProperties().put("", "");
    }

    @TempDir
    File dir;

    private static String waitForStatus(DalsalioComp c, String text) throws Exception {
        for (int i = 0; i < 200 && !c.jifStatus.getText().equals(text); i++) Thread.sleep(50);
        return c.jifStatus.getText();
    }

    @Test
    void openDialogAndRecentFilesMenuCompareTheTwoFiles() throws Exception {
        File a = new File(dir, "a.txt"), b = new File(dir, "b.txt");
        Files.writeString(a.toPath(), "line 1\nline 2\nline 3\nline 4\nline 5\nline 6\nline 7\nline 8\nline 9\n"
                + "line 10\nline 11\nline 12\n");
        Files.writeString(b.toPath(), "line 1\nline 2\nline 2b\nline 3\nline 4\nline 5\nline 6 changed\nline 7\n"
                + "line 8\nline 10\nline 11\nline 12\n");
        String home = System.getProperty("user.home");
        System.setProperty("user.home", dir.getPath());
        JFrame f = new JFrame();
        DalsalioComp[] hub = new DalsalioComp[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                DalsalioComp c = hub[0] = new DalsalioComp(f, null, true, true);
                c.l4rk();   // the start makes the settings folder here
                c.runLazyInit();
                DalsalioComp.merge_Is_Dirty = false;   // static: another test's merge may have left it set
                c.last_1st_Pth = a;    // the dialog offers the last files used
                c.last_2nd_Pth = b;
            });
            DalsalioComp c = hub[0];
            SwingUtilities.invokeLater(c.fileFirOpen::doClick);   // File > Open: a modal dialog
            Window open = null;
            for (int i = 0; i < 100 && open == null; i++, Thread.sleep(50))
                if (c.filecomboDialog != null && c.filecomboDialog.isVisible()) open = c.filecomboDialog;
            assertNotNull(open);
            SwingUtilities.invokeLater(() -> c.filecomboDialog.getRootPane().getDefaultButton().doClick());
            String done = MessageFormat.format(ReBu.grbGet("sm_FileCompareFin"), 10, 2, 2);
            assertEquals(done, waitForStatus(c, done));
            assertTrue(c.jiftex1.getText().contains("line 9") && c.jiftex2.getText().contains("line 2b"));

            // the pair is now first in File > Recent files; picking it compares again
            assertEquals(1, c.RecentFiles.getItemCount());
            SwingUtilities.invokeAndWait(() -> { c.jifStatus.setText(""); c.rfm2[0].doClick(); });
            assertEquals(done, waitForStatus(c, done));
            assertEquals(b.getPath(), c.sec_pathName);
        } finally {
            SwingUtilities.invokeAndWait(() -> { if (hub[0] != null && hub[0].filecomboDialog != null)
                hub[0].filecomboDialog.dispose(); f.dispose(); });
            System.setProperty("user.home", home);
        }
    }

    @Test
    void savedDiffDataKeepsALastLineWithoutLineEnd() throws Exception {
        File out = new File(dir, "diff.txt");
        JFrame f = new JFrame();
        try {
            SwingUtilities.invokeAndWait(() -> {
                DalsalioComp c = new DalsalioComp(f, null, true, true);
                c.auto_Diff = true;                       // the file named on the command line: no chooser
                c.auto_Diff_fileName = out.getPath();
                c.ddata = "<a\n>b".toCharArray();
                c.dSiz = c.ddata.length;
                c.save_Action();                          // File > Save diff data
            });
            assertEquals("<a\n>b\n", Files.readString(out.toPath()));
        } finally {
            SwingUtilities.invokeAndWait(f::dispose);
        }
    }

    @Test
    void launcherHandsItsCommandToTheRunningInstance() throws Exception {
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Launcher.port = free.getLocalPort();
        }
        ListenerThread running = new ListenerThread();   // what the first launcher started
        running.setDaemon(true);
        running.start();
        // wait until it listens; a probe bound to the port could take it from the listener first
        for (int i = 0; i < 250 && Arrays.stream(running.getStackTrace())
                .noneMatch(e -> e.getMethodName().equals("accept")); i++) Thread.sleep(20);
        Launcher.runningCount = 0;   // the new launcher's own process runs no instance yet
        int before = Launcher.getrunningCount();
        new Launcher().launch("com.dalsalio.dalsalio.DalsalioCLI a.txt b.txt");
        // the running instance reads the command from the socket and starts it (Launcher.go)
        for (int i = 0; i < 100 && Launcher.getrunningCount() == before; i++) Thread.sleep(50);
        assertEquals(before + 1, Launcher.getrunningCount());
    }

    @Test
    void freshLauncherLooksForTheInstanceAlreadyListening() throws Exception {
        try (ServerSocket running = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            running.setSoTimeout(5000);
            Launcher.port = running.getLocalPort();
            Launcher.runningCount = 0;   // a new process: it runs no instance of its own
            new Launcher().launch("com.dalsalio.dalsalio.DalsalioCLI a.txt b.txt");
            try (Socket s = running.accept()) {
                InputStream in = s.getInputStream();
                byte[] bytes = new byte[in.read()];
                assertEquals(bytes.length, in.readNBytes(bytes, 0, bytes.length));
                assertEquals("com.dalsalio.dalsalio.DalsalioCLI a.txt b.txt", new String(bytes));
            }
            assertEquals(0, Launcher.getrunningCount());   // handed over, nothing started here
        }
    }
}
