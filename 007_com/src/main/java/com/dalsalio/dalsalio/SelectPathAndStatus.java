/*
 * Selects a tree path in the first tree and then writes a formatted count summary to the status
 * bar, painting it at once.
 */
package com.dalsalio.dalsalio;

import java.text.MessageFormat;

import javax.swing.tree.TreePath;

class SelectPathAndStatus implements Runnable
{
	private final DalsalioSideActs sideActs;
	private final TreePath path;
	/**
	 * Resource key for the status pattern, built once when the class loads.
	 */
	private static final String lookupKey;

	static
	{
		// Decode the key by XOR-ing each character with a key that repeats every five positions
		char[] buffer = "".toCharArray();
		for (int pos = 0; pos < buffer.length; pos++)
		{
			int xv;
			switch (pos % 5)
			{
			case 0:
				xv = 0x0000003d;
				break;
			case 1:
				xv = 0x00000046;
				break;
			case 2:
				xv = 0x0000000c;
				break;
			case 3:
				xv = 0x00000049;
				break;
			default:
				xv = 0x0000005a;
				break;
			}
			buffer[pos] = (char) (buffer[pos] ^ xv);
		}
		lookupKey = new String(buffer).intern();
	}

	SelectPathAndStatus(DalsalioSideActs guiffysideacts, TreePath treepath) // NO_UCD (use default)
	{
		sideActs = guiffysideacts;
		path = treepath;
	}

	@Override
	public void run()
	{
		// Selecting the path fires the tree's selection listeners before the status text is set.
		DalsalioSideActs.getComp(sideActs).firJTree.setSelectionPath(path);
		String s = ReBu.grbGet(lookupKey);
		// The four counts become arguments {0} to {3} of the pattern, in this order: met2,
		// files_Changed, met3, met4. MessageFormat formats plain number arguments with the
		// locale's number format, so 1234 shows as "1,234" in an English locale.
		Object aobj[] =
		{ new Integer(DalsalioSideActs.getComp(sideActs).met2), new Integer(DalsalioSideActs.getComp(sideActs).files_Changed), new Integer(DalsalioSideActs.getComp(sideActs).met3), new Integer(DalsalioSideActs.getComp(sideActs).met4) };
		// The counts are read when this runs, not when the runnable was built, so the text shows
		// their current values.
		DalsalioSideActs.getComp(sideActs).jifStatus.setText(MessageFormat.format(s, aobj));
		DalsalioSideActs.getComp(sideActs).jifStatus.paintImmediately(0, 0, DalsalioSideActs.getComp(sideActs).jifStatus.getWidth(), DalsalioSideActs.getComp(sideActs).jifStatus.getHeight());
	}
}
