/*
 * Runs the comparison engines Diffy and Jiffy as threads that write their reports into a pipe.
 * Each engine test writes two files into a fresh temporary folder, starts the engine and drains
 * the pipe until the writer closes. It then joins the thread and checks the report text or the
 * values returned by getMetric. The last test checks how KeyEventTranslator turns key events into
 * modifier letters, key codes and typed characters.
 */
package com.dalsalio.dalsalio;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Label;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CompareEngineTest {

    @TempDir
    File dir;

    @Test
    void diffyComparesTwoFilesLineByLine() throws Exception {
        File a = new File(dir, "a.txt"), b = new File(dir, "b.txt");
        Files.writeString(a.toPath(), "line one\nline two\nline three\nshared a\nshared b\n");
        Files.writeString(b.toPath(), "line one\nline 2\nline three\nshared a\nshared b\nadded\n");
        PipedWriter w = new PipedWriter();
        // The test thread reads while the engine writes, so the writer is not blocked for good on
        // a full pipe buffer.
        PipedReader r = new PipedReader(w);
        Diffy d = new Diffy(a.getPath(), b.getPath(), w, false, false, true, false, false, true,
                false, false, 0, false, false, true, true, null, "\n", 0, 0, 8);
        d.start();
        StringBuilder out = new StringBuilder();
        char[] buf = new char[4096];
        // read returns -1 once the engine closes the writer, which ends the loop.
        for (int n; (n = r.read(buf)) > 0; ) out.append(buf, 0, n);
        d.join(10000);
        String text = out.toString();
        assertTrue(text.contains("line two") && text.contains("line 2") && text.contains("added"), text);
        assertTrue(text.contains(" shared a"), text);
        // Metrics 0 and 1 match the line counts of a and b, 5 and 6; metric 8 reads -1 for this
        // pair.
        assertEquals(5, d.getMetric(0));
        assertEquals(6, d.getMetric(1));
        assertEquals(-1, d.getMetric(8));
    }

    // Reads the engine's whole report; an engine thread that dies before writing leaves the pipe open.
    private static String read(PipedReader r) {
        // Runs the drain on another thread and fails it after 20 seconds, so a closed-over engine
        // failure cannot hang the suite.
        return assertTimeoutPreemptively(Duration.ofSeconds(20), () -> {
            StringBuilder out = new StringBuilder();
            char[] buf = new char[4096];
            for (int n; (n = r.read(buf)) > 0; ) out.append(buf, 0, n);
            return out.toString();
        });
    }

    @Test
    void diffyReportsALineLongerThanItsOutputBuffer() throws Exception {
        File a = new File(dir, "a.txt"), b = new File(dir, "b.txt");
        // A 20000-character line in b only, which the report must carry in full.
        String longLine = "x".repeat(20000);
        Files.writeString(a.toPath(), "one\ntwo\nthree\n");
        Files.writeString(b.toPath(), "one\n" + longLine + "\nthree\n");
        PipedWriter w = new PipedWriter();
        PipedReader r = new PipedReader(w);
        Diffy d = new Diffy(a.getPath(), b.getPath(), w, false, false, true, false, false, true,
                false, false, 0, false, false, true, true, null, "\n", 0, 0, 8);
        d.start();
        String text = read(r);
        d.join(10000);
        assertTrue(text.contains(longLine), text.length() + " characters");
    }

    @Test
    void jiffyComparesAndReportsLinesLongerThanItsBuffers() throws Exception {
        File a = new File(dir, "a.txt"), b = new File(dir, "b.txt");
        String longLine = "x".repeat(65536);   // as long as the read buffer; the lines differ after it
        Files.writeString(a.toPath(), "one\n" + longLine + "A\nthree\nfour\nfive\n");
        Files.writeString(b.toPath(), "one\n" + longLine + "B\nthree\nfour\nfive\n");
        PipedWriter w = new PipedWriter();
        PipedReader r = new PipedReader(w);
        Jiffy j = new Jiffy(a.getPath(), b.getPath(), w, false, false, false, false, false, true,
                false, false, 0, false, false, false, false, false, "", "", 0, 0, 8, 0);
        j.start();
        String text = read(r);
        j.join(10000);
        // The report is expected to show the 65536-character common part as one line marked by a
        // space, and the differing tails as <A and >B.
        assertTrue(text.contains(" " + longLine + "\n"), text.length() + " characters");
        assertTrue(text.contains("\n<A\n>B\n"), text.length() + " characters");
    }

    @Test
    void diffySkipsAnIgnorePatternThatDoesNotCompile() throws Exception {
        File a = new File(dir, "a.txt"), b = new File(dir, "b.txt");
        Files.writeString(a.toPath(), "same 1\nsame 2\nstamp 10:01\nsame 3\nsame 4\n");
        Files.writeString(b.toPath(), "same 1\nsame 2\nstamp 11:45\nsame 3\nsame 4\n");
        PipedWriter w = new PipedWriter();
        PipedReader r = new PipedReader(w);
        Diffy d = new Diffy(a.getPath(), b.getPath(), w, false, false, true, false, false, true,
                false, false, 0, false, false, true, true, null, "\n", 0, 0, 8);
        d.setRegExs(new String[] {"(", "^stamp"}, 2);   // the first one is not a valid expression
        d.start();
        read(r);
        d.join(10000);
        // b still counts 5 lines; with the stamp lines ignored by the second pattern, metrics 3 to
        // 6 add up to zero.
        assertEquals(5, d.getMetric(1));
        assertEquals(0, d.getMetric(3) + d.getMetric(4) + d.getMetric(5) + d.getMetric(6));
    }

    @Test
    void keysAreTranslatedWithTheirModifiers() {
        Label src = new Label();
        KeyEventTranslator.Key k = KeyEventTranslator.translateKeyEvent(new KeyEvent(src, KeyEvent.KEY_PRESSED, 0,
                KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK, KeyEvent.VK_F, 'F'));
        // Ctrl with Shift on F gives the letters CS, the key code, and no input character.
        assertEquals("CS", k.modifiers);   // as the shortcut readers take it before "+key"
        assertEquals(KeyEvent.VK_F, k.key);
        assertEquals('\0', k.input);
        // a plain printable key waits for its KEY_TYPED event, where shift is part of the character
        assertNull(KeyEventTranslator.translateKeyEvent(new KeyEvent(src, KeyEvent.KEY_PRESSED, 0,
                KeyEvent.SHIFT_DOWN_MASK, KeyEvent.VK_A, 'A')));
        k = KeyEventTranslator.translateKeyEvent(new KeyEvent(src, KeyEvent.KEY_TYPED, 0,
                KeyEvent.SHIFT_DOWN_MASK, KeyEvent.VK_UNDEFINED, 'A'));
        // The typed event gives only its character, with null modifiers.
        assertNull(k.modifiers);
        assertEquals('A', k.input);
        // Pressing Ctrl on its own gives no key.
        assertNull(KeyEventTranslator.translateKeyEvent(new KeyEvent(src, KeyEvent.KEY_PRESSED, 0,
                KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED)));
    }
}
