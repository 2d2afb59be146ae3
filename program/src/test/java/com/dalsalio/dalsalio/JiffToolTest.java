/*
 * Tests the Jiff command-line comparer in two ways. First it launches Jiff in a child JVM and
 * checks its exit codes and standard error. Then it runs the Diffy engine in this JVM over two
 * small files, once for each pairing of the whitespace and case options. Diffy writes into a pipe
 * that the test must drain while the engine runs.
 */
package com.dalsalio.dalsalio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JiffToolTest {

    @TempDir
    File dir;

    /** Runs a command-line tool in its own JVM, as from its README command; returns exit code and stderr. */
    static String[] tool(Class<?> main, String... args) throws Exception {
        // The classpath joins this JVM's own path with the code-source locations of the tool class
        // and of the de.schlichtherle.io library, so the child finds both even if they are missing
        // from java.class.path.
        String cp = System.getProperty("java.class.path") + File.pathSeparator
                + main.getProtectionDomain().getCodeSource().getLocation().getPath() + File.pathSeparator
                + de.schlichtherle.io.File.class.getProtectionDomain().getCodeSource().getLocation().getPath();
        // Four fixed slots come before the tool's arguments: the java executable, -cp, the
        // classpath and the main class name.
        String[] cmd = new String[args.length + 4];
        cmd[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
        cmd[1] = "-cp";
        cmd[2] = cp;
        cmd[3] = main.getName();
        System.arraycopy(args, 0, cmd, 4, args.length);
        Process p = new ProcessBuilder(cmd).start();
        // Standard error is read to its end before waitFor. The exit code is returned as text in
        // slot 0 and standard error in slot 1.
        String err = new String(p.getErrorStream().readAllBytes());
        return new String[] {String.valueOf(p.waitFor()), err};
    }

    @Test
    void jiffChecksItsArgumentsBeforeComparing() throws Exception {
        String[] r = tool(Jiff.class, "-h");
        assertEquals("0", r[0]);
        assertTrue(r[1].startsWith("Usage: java Jiff [-options] <First file> <Second file>"), r[1]);
        // One file name gives exit code 102 and three give 101, so the two wrong counts can be
        // told apart.
        assertEquals("102", tool(Jiff.class, "a.txt")[0]);
        assertEquals("101", tool(Jiff.class, "a.txt", "b.txt", "c.txt")[0]);
        r = tool(Jiff.class, "-zz", "a.txt", "b.txt");   // an unknown option shows the usage and stops
        assertEquals("0", r[0]);
        assertTrue(r[1].contains("-w -white"), r[1]);
    }

    // DalsalioDiff hands the engine Jiff's options in this order (its compare()).
    long[] diffy(boolean ignoreWhitespace, boolean caseSensitive) throws Exception {
        File a = new File(dir, "a.txt"), b = new File(dir, "b.txt");
        Files.writeString(a.toPath(), "l1\nl2\nl3\nAlpha beta\nl5\n");
        Files.writeString(b.toPath(), "l1\nl2\nX3\nalpha  beta\nl5\nl6\n");
        PipedWriter w = new PipedWriter();
        PipedReader r = new PipedReader(w);
        // Only the two flags after the four leading false values change between runs; every other
        // argument stays the same.
        Diffy d = new Diffy(a.getPath(), b.getPath(), w, false, false, false, false, ignoreWhitespace,
                caseSensitive, false, false, 10, false, false, false, false, "", "", 0, 0, 8);
        d.start();
        char[] buf = new char[4096];
        // The pipe is drained until read stops returning data. The writer only has a small buffer,
        // so the engine could stall if nobody read it.
        while (r.read(buf) > 0) { }
        d.join(10000);
        return new long[] {d.getMetric(2), d.getMetric(3), d.getMetric(4)};
    }

    @Test
    void whitespaceAndCaseOptionsDecideWhichLinesMatch() throws Exception {
        // Only with both options on does the fourth-line pair count as a match. The first metric
        // then rises from 3 to 4 and the other two fall by one each.
        assertArrayEquals(new long[] {3, 2, 3}, diffy(false, true));
        assertArrayEquals(new long[] {3, 2, 3}, diffy(true, true));    // -w alone: case still differs
        assertArrayEquals(new long[] {3, 2, 3}, diffy(false, false));  // -c alone: blanks still differ
        assertArrayEquals(new long[] {4, 1, 2}, diffy(true, false));   // -w -c: the two lines match
    }
}
