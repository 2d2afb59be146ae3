package com.dalsalio.dalsalio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ExtFileFilterTest {

    @Test
    void chooserFilterTakesItsTypesAndHandsThemToTheHub() throws Exception {
        JFrame f = new JFrame();
        DalsalioComp[] hub = new DalsalioComp[1];
        SwingUtilities.invokeAndWait(() -> hub[0] = new DalsalioComp(f, null, true, true));
        try {
            ExtFileFilter filter = new ExtFileFilter(hub[0]);
            filter.setDescription("Java (*.java; *.jav)");
            filter.addExtension("JAVA");
            filter.addExtension("jav");
            File dir = Files.createTempDirectory("eff").toFile();
            assertTrue(filter.accept(dir));
            assertTrue(filter.accept(new File(dir, "A.Java")));
            assertFalse(filter.accept(new File(dir, "a.txt")));
            assertFalse(filter.accept(new File(dir, "java")));
            assertEquals("Java (*.java; *.jav)", hub[0].dirFile_description);
            assertEquals(2, hub[0].dirFile_extensions.length);
            assertTrue(hub[0].dirFile_extensions[0].startsWith(".java"));
            assertEquals(".jav", hub[0].dirFile_extensions[1]);
        } finally {
            SwingUtilities.invokeAndWait(f::dispose);
        }
    }
}
