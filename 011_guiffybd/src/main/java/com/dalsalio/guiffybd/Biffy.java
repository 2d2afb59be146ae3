/*
 * Runs a comparison of two files on its own thread and streams the formatted result into a
 * PipedWriter. Callers set the file names, encoding, display options and output target through the
 * setters before start(); run() reads them once. run() sizes the hex offset width and the delta
 * chunk size from the larger file's length, configures a BiffWriter and BDelta, and runs the
 * comparison. Any exception is stored for getExcepMessage(). The pipe is always flushed and closed
 * last, so a connected reader sees end of stream even after a failure.
 */
package com.dalsalio.guiffybd;

import java.io.File;
import java.io.PipedWriter;

import javax.swing.SwingUtilities;

public class Biffy extends Thread
{
	private PipedWriter		bif_Out;
	/**
	 * Reset to 0 at the start of each run and exposed through getPointer/setPointer; BiffWriter
	 * receives this instance.
	 */
	private long			fir_Pointer;
	private long			fir_Length;
	private long			sec_Length;
	private String			fir_Name;
	private String			sec_Name;
	/**
	 * Width of the offset column: hex digits of the larger file length plus one, set by run().
	 */
	int						linodigs = 0;
	private String			fileEncoding;
	private boolean			showOnly;
	private boolean			showContext;
	private int				contextSize;
	private boolean			showChars;

	private boolean			pipRnot = true;
	private StringBuffer	dStrBuf = null;
	private DalsalioBD		gufy = null;

	public String			excepMsg;

//========================================================
	public Biffy(PipedWriter bif_Out)
	{
		gufy = null;
		dStrBuf = null;
		fir_Length = -1;
		sec_Length = -1;
		fir_Name = null;
		sec_Name = null;
		this.bif_Out = bif_Out;
		fir_Pointer = 0;
		showOnly = false;
		showContext = false;
		contextSize = 16;
		fileEncoding = null;
		showChars = true;
		excepMsg = null;
		pipRnot = true;
	}

//========================================================
	public void set1stFile(String name)
	{
		fir_Name = name;
	}

//========================================================
	public void set2ndFile(String name)
	{
		sec_Name = name;
	}

//========================================================
	public void setFileEncoding(String encode)
	{
		fileEncoding = encode;
	}

//========================================================
	public void setShowOnlyDiffs(boolean state)
	{
		// Turning diffs-only on switches context mode off; turning it off leaves context mode as
		// it was.
		showOnly = state;
		if (state)
		{
			showContext = false;
		}
	}

//========================================================
	public void setShowContextDiffs(boolean state)
	{
		// Context mode and diffs-only mode are exclusive only when one is switched on.
		showContext = state;
		if (state)
		{
			showOnly = false;
		}
	}

//========================================================
	public void setShowContextSize(int n_bytes)
	{
		contextSize = n_bytes;
		// The setter clamps to the range 1..8, so 0 becomes 1 and 12 becomes 8.
		if (n_bytes < 1)
		{
			contextSize = 1;
		}
		if (n_bytes > 8)
		{
			contextSize = 8;
		}
	}

//========================================================
	public void setShowChars(boolean state)
	{
		showChars = state;
	}

//========================================================
	public void setpipRnot(boolean state)
	{
		pipRnot = state;
	}

//========================================================
	public void setStrBuf(StringBuffer stb)
	{
		dStrBuf = stb;
	}

//========================================================
	public void setDalsalioComp(DalsalioBD gufy)
	{
		this.gufy = gufy;
	}

//========================================================
	public String getExcepMessage()
	{
		return excepMsg;
	}

//========================================================
	public long getLength()
	{
		return fir_Length;
	}

//========================================================
	public long getPointer()
	{
		return fir_Pointer;
	}

//========================================================
	public void setPointer(long pos)
	{
		fir_Pointer = pos;
	}

//========================================================
	public void run()
	{
		long len, maxLen;
		int nodigs;
		int chunkSize;

		// - Reset number of digits for output
		linodigs = 0;

		BDelta biff = new BDelta();				// - Delta computation
		BiffWriter wr = new BiffWriter(bif_Out, this);

		File firF = new File(fir_Name);
		File secF = new File(sec_Name);

		// File.length() gives 0 for a missing file, so a bad path is only caught later by the
		// comparison itself.
		fir_Length = firF.length();
		sec_Length = secF.length();
		fir_Pointer = 0;

		// The progress bar is prepared only when output goes to the GUI rather than the pipe;
		// Swing components are touched through invokeLater on the event thread.
		if (!pipRnot && (gufy != null))
		{
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					gufy.jifProgress.setMaximum(1000);
					gufy.jifProgress.setValue(0);
					gufy.jifProgress.paintImmediately(0, 0, gufy.jifProgress.getWidth(), gufy.jifProgress.getHeight());
					gufy.repaintMemMeter();
				}
			});
		}

		// - Compute number of digits of largest file for output format
		len = fir_Length;
		if (sec_Length > len)
		{
			len = sec_Length;
		}
		maxLen = len;
		nodigs = linodigs = 0;
		// Counts hex digits; for 300 bytes, 300/16=18, 18/16=1, 1/16=0 gives 3 digits and linodigs
		// 4.
		while (len > 0)
		{
			len = len / 16;
			nodigs += 1;
		}
		// Empty files never enter the loop, so at least one digit is kept and linodigs becomes 2.
		if (nodigs < 1)
		{
			nodigs = 1;
		}
		linodigs = nodigs + 1;

		// - Adapt chunk size to compare length
		chunkSize = 16;
		// Later tests override earlier ones, so the largest threshold passed wins; 20000 bytes
		// gives 128, and more than 102400000 bytes gives 1024.
		if (maxLen > 1024) chunkSize = 32;
		if (maxLen > 4096) chunkSize = 64;
		if (maxLen > 16384) chunkSize = 128;
		if (maxLen > 32768) chunkSize = 256;
		if (maxLen > 500 * 100 * 1024) chunkSize = 512;
		if (maxLen > 1000 * 100 * 1024) chunkSize = 1024;

		try
		{
			// - Run delta computation and output formatting
			wr.set1stFile(fir_Name);		// -.
			wr.set2ndFile(sec_Name);		// -+- Info and pars for output
			wr.setNoDigs(linodigs);			// -+  formatting
			wr.setEncoding(fileEncoding);	// -'
			wr.setShowOnly(showOnly, showContext, contextSize, showChars);
			wr.setPipRnot(pipRnot, dStrBuf, gufy);
			biff.setChunkSize(chunkSize);
			biff.compute(firF, secF, wr);	// - Compare
			wr.flush();						// - Flush output
			wr.close();						// - Close writer
		}
		catch (Exception e)
		{
			// wr.close() is skipped on failure, so the pipe is closed below instead.
			System.err.println("Biffy: Error while comparing binaries: " + e);
			excepMsg = new String(e.toString());
		}

		if (bif_Out != null)
		{
			try
			{
				bif_Out.flush();
				// Close errors are ignored because the comparison result or its error is already
				// recorded.
				bif_Out.close();
			}
			catch (Exception e)
			{
			}
		}
	}
}
