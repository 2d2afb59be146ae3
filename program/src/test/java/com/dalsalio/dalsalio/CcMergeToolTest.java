package com.dalsalio.dalsalio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Both entries stop on a system property read under a hidden (emptied) key before they parse their
// arguments (DalsalioCCXDiffMerge.java:49, DalsalioCCDiffMerge.java:95). The step they take when the
// two versions match, copying the first one to the result, is shown here.
class CcMergeToolTest {

    @TempDir
    File dir;

    @Test
    void matchingVersionsAreCopiedToTheResult() throws Exception {
        File first = new File(dir, "first.txt"), out = new File(dir, "out.txt");
        Files.writeString(first.toPath(), "same\r\nlines\n");
        for (Class<?> entry : new Class<?>[] {DalsalioCCXDiffMerge.class, DalsalioCCDiffMerge.class}) {
            Method copy = entry.getDeclaredMethod("copyFile", String.class, String.class, boolean.class, PrintStream.class);
            copy.setAccessible(true);
            assertEquals(0, copy.invoke(null, first.getPath(), out.getPath(), false, null));
            assertEquals("same\r\nlines\n", Files.readString(out.toPath()));
            ByteArrayOutputStream log = new ByteArrayOutputStream();
            assertEquals(1, copy.invoke(null, new File(dir, "none").getPath(), out.getPath(), true, new PrintStream(log, true)));
            assertTrue(log.toString().contains("FileNotFoundException"), log.toString());
            out.delete();
        }
    }
}
