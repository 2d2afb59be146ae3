package com.dalsalio.dalsalio;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EditSaveFindTest {

    static {
        // DalsalioRVM.main puts this (hidden) entry into the system properties before it builds the hub.
        System.getProperties().put("", "");
    }

    @TempDir
    File dir;
    JFrame f = new JFrame();
    DalsalioComp c;
    File a;

    /** Compares a file with a copy of itself through File > Compare, as the menu does. */
    @BeforeEach
    void compare() throws Exception {
        a = new File(dir, "a.txt");
        File b = new File(dir, "b.txt");
        Files.writeString(a.toPath(), "alpha\nbeta\ngamma\nbeta\n");
        Files.copy(a.toPath(), b.toPath());
        SwingUtilities.invokeAndWait(() -> {
            c = new DalsalioComp(f, null, true, true);
            c.l4rk(); // the start makes the settings folder here (saving records the recent files in it)
            f.pack(); // displayable (fonts for the find dialog), never shown
            c.runLazyInit();
            c.show_Lino = false; // the panes without line numbers, as the checks below read them
            DalsalioComp.merge_Is_Dirty = false; // static: another hub (test) may have left it set
            c.fir_pathName = a.getPath();
            c.sec_pathName = b.getPath();
            c.fileCompare.doClick();
        });
        c.gw.join(10000);
        SwingUtilities.invokeAndWait(() -> focus(c.jiftex1));
    }

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            if (c.findDialog != null) c.findDialog.dispose();
            f.dispose();
        });
    }

    void focus(JTextArea t) {
        for (FocusListener l : t.getFocusListeners()) l.focusGained(new FocusEvent(t, FocusEvent.FOCUS_GAINED));
    }

    void click(JTextArea t) {
        for (MouseListener l : t.getMouseListeners())
            l.mouseClicked(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
    }

    volatile boolean saving;

    /** Runs a save command, answering its file chooser with the given file (null: Cancel). */
    void save(Runnable command, File to) throws Exception {
        saving = true;
        Thread answer = new Thread(() -> {
            while (saving) {
                for (Window w : Window.getWindows()) {
                    JFileChooser fc = w.isVisible() ? chooser(w) : null;
                    if (fc != null) {
                        SwingUtilities.invokeLater(() -> {
                            if (to == null) fc.cancelSelection();
                            else { fc.setSelectedFile(to); fc.approveSelection(); }
                        });
                        return;
                    }
                }
                try { Thread.sleep(100); } catch (InterruptedException e) { return; }
            }
        });
        answer.start();
        SwingUtilities.invokeAndWait(command);
        saving = false;
        answer.join();
    }

    static JFileChooser chooser(Container p) {
        for (Component k : p.getComponents()) {
            if (k instanceof JFileChooser) return (JFileChooser) k;
            if (k instanceof Container && chooser((Container) k) != null) return chooser((Container) k);
        }
        return null;
    }

    @Test
    void cutsFromTheEditMenuAreUndoneStepByStepAfterAReload() throws Exception {
        SwingUtilities.invokeAndWait(c.viewRelo::doClick);
        c.gw.join(10000);
        String[] t = new String[4];
        SwingUtilities.invokeAndWait(() -> {
            focus(c.jiftex1);
            t[0] = c.jiftex1.getText();
            for (String w : new String[] {"beta", "gamma"}) {
                int s = c.jiftex1.getText().indexOf(w);
                c.jiftex1.select(s, s + w.length());
                c.editCut.doClick();
            }
            t[1] = c.jiftex1.getText();
            c.editUndo.doClick();
            c.editUndo.doClick();
            t[2] = c.jiftex1.getText();
            c.editRedo.doClick();
            t[3] = c.jiftex1.getText();
        });
        assertEquals(t[0].replaceFirst("beta", "").replace("gamma", ""), t[1]);
        assertTrue(c.fir_Is_Dirty);
        assertEquals(t[0], t[2]);
        assertEquals(t[0].replaceFirst("beta", ""), t[3]);
    }

    /**
     * Clicks in a pane at the given offset and types the keys through the window's key path, one at a
     * time, letting each edit's inline-difference refresh (its own thread) finish before the next.
     */
    void type(JTextArea pane, int at, String keys) throws Exception {
        SwingUtilities.invokeAndWait(() -> { pane.setCaretPosition(at); pane.requestFocusInWindow(); });
        for (int i = 0; i < 100 && !pane.isFocusOwner(); i++) Thread.sleep(50);
        for (char k : keys.toCharArray()) {
            Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
                new KeyEvent(f, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, k));
            settle();
        }
        assertTrue(pane.isFocusOwner(), "the focus left the pane typed in");
    }

    @Test
    void wordsTypedIntoEachPaneStayThereAndSavingWritesThem() throws Exception {
        File out = new File(dir, "out.txt"), listing = new File(dir, "diff.txt");
        c.show_Idif = true; // inline differences on, as after Options > Reset
        SwingUtilities.invokeAndWait(() -> f.setVisible(true));
        type(c.jiftex1, c.jiftex1.getText().indexOf("gamma"), "Xyz");
        type(c.jiftex2, c.jiftex2.getText().indexOf("beta"), "Qw");
        assertTrue(c.jiftex1.getText().contains("Xyzgamma"), c.jiftex1.getText());
        assertTrue(c.jiftex2.getText().contains("Qwbeta"), c.jiftex2.getText());
        save(c.fileSave1AS::doClick, out);
        assertEquals("alpha\nbeta\nXyzgamma\nbeta\n", Files.readString(out.toPath()));
        assertFalse(c.fir_Is_Dirty);
        save(c.fileSave::doClick, listing);
        assertEquals(" alpha\n beta\n gamma\n beta\n", Files.readString(listing.toPath()));
    }

    /**
     * Waits (10 s at most) until the window has handled what was posted to it and each edit's fill
     * task and inline-difference refresh are done. A window that stops fails the test, and the
     * highlight threads are interrupted so that it goes on for the next tests.
     */
    void settle() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        for (int idle = 0; idle < 2; idle = c.rats > 0 || c.hiding > 0 ? 0 : idle + 1) {
            // idle twice: the pass that counts rats down to 0 does its work after that
            CountDownLatch pass = new CountDownLatch(1);
            SwingUtilities.invokeLater(pass::countDown);
            if (!pass.await(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) {
                for (Thread t : Thread.getAllStackTraces().keySet()) if (t instanceof DiffHighlightThread) t.interrupt();
                fail("the window froze (or its refresh never ended)");
            }
        }
    }

    /** Copies a pane's line from the Edit menu and pastes it over the line 'over' (or before it), as a user does. */
    void paste(JTextArea pane, int line, int over, boolean replace) throws Exception {
        SwingUtilities.invokeAndWait(pane::requestFocusInWindow);
        for (int i = 0; i < 100 && !pane.isFocusOwner(); i++) Thread.sleep(50);
        SwingUtilities.invokeLater(() -> {
            try {
                pane.select(pane.getLineStartOffset(line), pane.getLineEndOffset(line));
                c.editCopy.doClick();
                int at = pane.getLineStartOffset(over);
                pane.select(at, replace ? pane.getLineEndOffset(over) : at);
                c.editPaste.doClick();
            } catch (BadLocationException e) {
                throw new IllegalStateException(e);
            }
        });
        settle();
    }

    @Test
    void linesPastedOverSelectedLinesNeverFreezeTheWindowAndFillersAreNotSaved() throws Exception {
        c.show_Idif = true; // inline differences on, as after Options > Reset
        SwingUtilities.invokeAndWait(() -> f.setVisible(true));
        paste(c.jiftex1, 0, 1, false); // " alpha\n" (with its marker column) before " beta"
        assertTrue(c.jiftex2.getText().startsWith(" alpha\n|\n beta"), c.jiftex2.getText());
        for (int i = 0; i < 10; i++) paste(c.jiftex1, 0, 4, true); // over the last " beta"
        for (int i = 0; i < 10; i++) paste(c.jiftex2, 3, 4, true); // " gamma" over " beta", below the filler
        File first = new File(dir, "first.txt"), second = new File(dir, "second.txt");
        save(c.fileSave1AS::doClick, first);
        save(c.fileSave2AS::doClick, second);
        assertEquals("alpha\nalpha\nbeta\ngamma\nalpha\n", Files.readString(first.toPath()));
        assertEquals("alpha\nbeta\ngamma\ngamma\n", Files.readString(second.toPath()));
    }

    @Test
    void cancellingSaveAsWritesNothingAndKeepsTheSideDirty() throws Exception {
        SwingUtilities.invokeAndWait(() -> c.jiftex1.insert("X", 1));
        assertTrue(c.fir_Is_Dirty);
        int[] rc = new int[1];
        save(() -> rc[0] = c.Sav1AS_Action(), null);
        assertEquals(1, rc[0]);
        assertTrue(c.fir_Is_Dirty);
        assertEquals("alpha\nbeta\ngamma\nbeta\n", Files.readString(a.toPath()));
    }

    @Test
    void editItemsFollowTheClickedSidesEditOption() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            c.allow_1stEditing = false;
            click(c.jiftex1);
            assertFalse(c.editCut.isEnabled());
            assertFalse(c.editPaste.isEnabled());
            String before = c.jiftex1.getText();
            c.jiftex1.select(1, 6);
            c.editCut.doClick();
            assertEquals(before, c.jiftex1.getText());
            click(c.jiftex2);
            assertTrue(c.editCut.isEnabled());
        });
    }

    @Test
    void findSearchesDownAndUpWrapsAndReportsNoMatch() throws Exception {
        int[][] sel = new int[6][];
        SwingUtilities.invokeAndWait(() -> {
            String text = c.jiftex1.getText();
            int first = text.indexOf("beta"), second = text.lastIndexOf("beta");
            c.jiftex1.setCaretPosition(1);
            c.toolFind.doClick();
            assertTrue(c.findDialog.isVisible());
            FindDialog.getFindField(c.findDialog).setText("BETA"); // match case is off
            Runnable next = () -> c.findDialog.getRootPane().getDefaultButton().doClick();
            next.run();
            sel[0] = new int[] {c.jiftex1.getSelectionStart(), first};
            c.toolNext.doClick(); // Tools > Next finds the next one without the dialog
            sel[1] = new int[] {c.jiftex1.getSelectionStart(), second};
            next.run();
            sel[2] = new int[] {c.jiftex1.getSelectionStart(), first}; // wrapped to the top
            FindDialog.getDownButton(c.findDialog).setSelected(false);
            next.run();
            sel[3] = new int[] {c.jiftex1.getSelectionStart(), second}; // up, wrapped to the bottom
            next.run();
            sel[4] = new int[] {c.jiftex1.getSelectionStart(), first};
            FindDialog.getFindField(c.findDialog).setText("delta");
            next.run();
            sel[5] = new int[] {c.jiftex1.getSelectionStart(), first}; // not found: selection stays
        });
        for (int[] s : sel) assertEquals(s[1], s[0]);
    }

    @Test
    void findDownInTheSingleViewWrapsToAMatchAtTheStart() throws Exception {
        String[] got = new String[2];
        SwingUtilities.invokeAndWait(() -> {
            c.viewToge.doClick(); // View > single view
            got[1] = c.jiftext.getText();
            c.jiftext.setCaretPosition(2);
            c.toolFind.doClick();
            FindDialog.getFindField(c.findDialog).setText(" alpha"); // its line only, at offset 0
            c.findDialog.getRootPane().getDefaultButton().doClick();
            got[0] = c.jiftext.getSelectionStart() + "-" + c.jiftext.getSelectionEnd();
        });
        assertTrue(got[1].startsWith(" alpha\n"), got[1]);
        assertEquals("0-6", got[0]);
    }

    @Test
    void findDownFromTheEndOfThePaneWrapsToTheStart() throws Exception {
        String[] got = new String[1];
        SwingUtilities.invokeAndWait(() -> {
            c.jiftex1.setCaretPosition(c.jiftex1.getDocument().getLength()); // below the last line
            c.toolFind.doClick();
            FindDialog.getFindField(c.findDialog).setText("alpha");
            c.findDialog.getRootPane().getDefaultButton().doClick();
            got[0] = c.jiftex1.getSelectionStart() + "-" + c.jiftex1.getSelectionEnd();
        });
        assertEquals("1-6", got[0]);
    }

    @Test
    void findUpFromTheStartWrapsToTheEndAndReachesOffsetZero() throws Exception {
        String[] got = new String[3];
        SwingUtilities.invokeAndWait(() -> {
            got[2] = c.jiftex1.getText();
            c.jiftex1.setCaretPosition(1);
            c.toolFind.doClick();
            for (Component k : c.findDialog.getContentPane().getComponents()) // the Up button
                if (k instanceof JRadioButton && k != FindDialog.getDownButton(c.findDialog)) ((JRadioButton) k).doClick();
            assertFalse(FindDialog.getDownButton(c.findDialog).isSelected());
            FindDialog.getFindField(c.findDialog).setText("gamma");
            c.findDialog.getRootPane().getDefaultButton().doClick();
            got[0] = "" + c.jiftex1.getSelectionStart();
            FindDialog.getFindField(c.findDialog).setText(" alpha"); // its line only, at offset 0
            c.findDialog.getRootPane().getDefaultButton().doClick();
            got[1] = c.jiftex1.getSelectionStart() + "-" + c.jiftex1.getSelectionEnd();
        });
        assertTrue(got[2].startsWith(" alpha\n"), got[2]);
        assertEquals("" + got[2].indexOf("gamma"), got[0]);
        assertEquals("0-6", got[1]);
    }

    @Test
    void marksBelowAFillerLineAreCollected() throws Exception {
        reload("alpha\nbeta\ngamma\nbeta\n", "alpha\ngamma\nbeta\n"); // the first beta gone
        SwingUtilities.invokeAndWait(() -> {
            assertTrue(c.jiftex2.getText().startsWith(" alpha\n|\n gamma\n"), c.jiftex2.getText());
            for (JTextArea pane : new JTextArea[] {c.jiftex1, c.jiftex2}) {
                int last = pane.getText().lastIndexOf(" beta");
                pane.replaceRange("=", last, last + 1); // the last line marked as a match anchor
            }
            DalsalioEditActs acts = new DalsalioEditActs(f, c);
            for (JTextArea pane : new JTextArea[] {c.jiftex1, c.jiftex2}) {
                c.jtex1_hasFocus = pane == c.jiftex1;
                c.jtex2_hasFocus = pane == c.jiftex2;
                pane.setCaretPosition(0);
                acts.GEAdMA_Action(); // Mark on the first line; the second mark collects them
            }
        });
        assertEquals("[4] [3]", c.fir_MAlis + " " + c.sec_MAlis);
    }

    /** Compares new contents of a.txt and b.txt through View > Reload. */
    void reload(String first, String second) throws Exception {
        Files.writeString(a.toPath(), first);
        Files.writeString(new File(dir, "b.txt").toPath(), second);
        SwingUtilities.invokeAndWait(c.viewRelo::doClick);
        c.gw.join(10000);
    }

    @Test
    void replaceLeftTakesTheLastBlockAfterTheBlankRowIsShortened() throws Exception {
        reload("a\nb\n", "a\nc\n");
        SwingUtilities.invokeAndWait(() -> {
            String text = c.jiftex1.getText();
            assertTrue(text.endsWith("<b\n   \n"), text);
            c.jiftex1.replaceRange("", text.length() - 3, text.length() - 1); // two of the blank row's spaces
            c.fir_Diffs_Index = 0;
            new DalsalioEditActs(f, c).GERep1_Action(); // the right block replaces the left one
        });
        assertTrue(c.jiftex1.getText().contains("c") && !c.jiftex1.getText().contains("b"), c.jiftex1.getText());
    }

    @Test
    void inlineMarksOfALongerLeftLineEndingInTheRightLine() throws Exception {
        reload("a\nxy>c\n", "a\nc\n"); // the right line's marker '>' and text close the left line
        c.hiding = 1;
        new LazyHids(c).run();
        assertEquals(0, c.hiding);
    }
}
