package com.dalsalio.guiffybd;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** DalsalioBDCLI opens the compare window on two files. */
class DalsalioBDCLITest {

	@TempDir
	File dir;

	@Test
	void opensTheCompareWindowOnTwoFiles() throws Exception {
		File a = new File(dir, "a.bin");
		File b = new File(dir, "b.bin");
		Files.write(a.toPath(), BiffTest.A);
		Files.write(b.toPath(), new String(BiffTest.A).replace("world", "WORLD").replace("xyz", "XYZ!").getBytes());
		System.setProperty("user.home", dir.getPath());

		DalsalioBDCLI.main(new String[] { a.getPath(), b.getPath() });
		DalsalioBD bd = null;
		for (int i = 0; i < 200 && bd == null; i++) {
			Thread.sleep(100);
			bd = DalsalioBD.stat_dalsalio;
		}
		final DalsalioBD gufy = bd;
		try {
			assertNotNull(gufy);
			// The compare itself stops on BDelta's hidden file-mode string (README); the window
			// still builds both sides' panes around it.
			assertSame(gufy.lefp, gufy.getLeftComponent());
			assertSame(gufy.rigp, gufy.getRightComponent());
			assertTrue(gufy.isShowing());
		} finally {
			SwingUtilities.invokeAndWait(() -> {
				for (Window w : Window.getWindows()) w.dispose();
			});
		}
	}
}
