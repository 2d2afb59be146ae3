package com.dalsalio.guiffybd;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.nio.file.Files;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Biff's path: Biffy runs BDelta on two files and BiffWriter prints the result. */
class BiffTest {

	@TempDir
	File dir;

	static final byte[] A = "Hello binary world 0123456789abcdefghijklmnopqrstuvwxyz ABCDEFGHIJKLMNOPQRSTUVWXYZ the end.\n".getBytes();

	File file(String name, byte[] data) throws Exception {
		File f = new File(dir, name);
		Files.write(f.toPath(), data);
		return f;
	}

	/**
	 * Runs BDelta and BiffWriter as Biffy.start does. BDelta.compute(File,File,..) opens its source
	 * with a hidden (emptied) mode string and fails, so the source is opened here and handed to the
	 * stream form of compute, which does the comparing.
	 */
	static String biff(File a, File b, boolean onlyDiffs) throws Exception {
		return biff(a, b, onlyDiffs, false, 0);
	}

	static String biff(File a, File b, boolean onlyDiffs, boolean context, int contextRows) throws Exception {
		PipedWriter pw = new PipedWriter();
		PipedReader pr = new PipedReader(pw);
		Biffy biffy = new Biffy(pw);
		BiffWriter wr = new BiffWriter(pw, biffy);
		wr.set1stFile(a.getPath());
		wr.set2ndFile(b.getPath());
		long len = Math.max(a.length(), b.length());
		int digs = 0;
		for (; len > 0; len /= 16) digs++;
		wr.setNoDigs(Math.max(digs, 1) + 1);
		wr.setShowOnly(onlyDiffs, context, contextRows, false);
		wr.setPipRnot(true, null, null);
		BDelta delta = new BDelta();
		delta.setChunkSize(Math.max(a.length(), b.length()) > 16384 ? 128 : 16);
		Exception[] failed = new Exception[1];
		Thread t = new Thread(() -> {
			try (java.io.InputStream in = new java.io.FileInputStream(b)) {
				delta.compute(new RandomAccessFileSeekableSource(new java.io.RandomAccessFile(a, "r")), in, wr);
				wr.flush();
				wr.close();
				pw.close();   // Biffy closes the pipe after the writer
			} catch (Exception e) {
				failed[0] = e;
			}
		});
		t.start();
		StringBuilder sb = new StringBuilder();
		char[] buf = new char[4096];
		for (int n; (n = pr.read(buf)) != -1;) sb.append(buf, 0, n);
		t.join();
		assertNull(failed[0]);
		return sb.toString();
	}

	@Test
	void printsTheChangedBytesOfTwoFiles() throws Exception {
		byte[] b = new String(A).replace("world", "WORLD").replace("xyz", "XYZ!").getBytes();
		String out = biff(file("a", A), file("b", b), false);
		assertTrue(out.contains(" 34   < 78 79 7a "), out);
		assertTrue(out.contains("    34> 58 59 5a 21 "), out);
		assertTrue(out.contains(" 37 38  20 41 42 43"), out);   // after the insert, offsets differ by one
		String same = biff(file("c", A), file("d", A), false);
		assertFalse(same.contains("<") || same.contains(">"), same);
		assertTrue(same.contains(" 50 50  59 5a 20 74 68 65 20 65 6e 64 2e 0a"), same);
	}

	@Test
	void findsMovedAndChangedBlocksInLargeFiles() throws Exception {
		byte[] a = new byte[200000];
		new Random(7).nextBytes(a);
		byte[] b = a.clone();
		b[5] = 'Q';
		b[100000] = 'X';
		b[100001] = 'Y';
		String out = biff(file("r1", a), file("r2", b), true);
		assertTrue(out.contains("( 6 - 1869f )  matches  ( 6 - 1869f )"), out);
		assertTrue(out.contains("( 186a2 - 30d3f )  matches  ( 186a2 - 30d3f )"), out);
		assertEquals(4, out.split("\n").length - 2, out);   // two changed spots, old and new line each

		// 1000 bytes inserted at the front: the rest is still found, shifted by 0x3e8
		byte[] c = new byte[a.length + 1000];
		System.arraycopy(a, 0, c, 1000, a.length);
		out = biff(file("r3", a), file("r4", c), true);
		assertTrue(out.contains("( 0 - 30d3f )  matches  ( 3e8 - 31127 )"), out);

		// against an empty file everything is deleted
		out = biff(file("r5", A), file("e", new byte[0]), true);
		assertTrue(out.startsWith("  0   < 48 65 6c 6c"), out);
		assertFalse(out.contains(">"), out);
	}

	@Test
	void writesAllRowsToTheStringBufferWhenNotPiped() throws Exception {
		File a = file("s1", A);
		File b = file("s2", new String(A).replace("world", "WORLD").getBytes());
		StringBuffer sb = new StringBuffer();
		BiffWriter wr = new BiffWriter(new PipedWriter(), new Biffy(new PipedWriter()));
		wr.set1stFile(a.getPath());
		wr.set2ndFile(b.getPath());
		wr.setNoDigs(3);
		wr.setShowOnly(false, false, 0, false);
		wr.setPipRnot(false, sb, null);
		BDelta delta = new BDelta();
		delta.setChunkSize(16);
		try (java.io.InputStream in = new java.io.FileInputStream(b)) {
			delta.compute(new RandomAccessFileSeekableSource(new java.io.RandomAccessFile(a, "r")), in, wr);
		}
		wr.flush();
		wr.close();
		assertEquals(biff(a, b, false), sb.toString());
	}

	@Test
	void contextRowsDoNotOverlapOnAShortMatch() throws Exception {
		byte[] a = java.util.Arrays.copyOf(A, 60);
		String out = biff(file("k1", a), file("k2", a), false, true, 2);
		assertFalse(out.contains("matches"), out);   // 60 bytes are too few for 2+2 context rows
		assertEquals(4, out.split("\n").length, out);
	}
}
