/*
 * Shows the merge progress state at once. It sets the status text from a resource, shows the
 * cancel button, lays out the panel again, and repaints synchronously.
 */
package com.dalsalio.dalsalio;

class MergeViewRunnable implements Runnable
{
	private final DalsalioMerge merge;
	/**
	 * Resource key for the status message, built once when the class loads.
	 */
	private static final String lookupKey;
	static
	{
		// Decode the key by XOR-ing each character with a key that repeats every five positions
		char[] buffer = "".toCharArray();
		for (int pos = 0; pos < buffer.length; pos++)
		{
			int x;
			switch (pos % 5)
			{
				case 0:
					x = 0x0000000b;
					break;
				case 1:
					x = 0x00000008;
					break;
				case 2:
					x = 0x00000042;
					break;
				case 3:
					x = 0x00000053;
					break;
				default:
					x = 0x0000000d;
					break;
			}
			buffer[pos] = (char)(buffer[pos] ^ x);
		}
		lookupKey = new String(buffer).intern();
	}

	MergeViewRunnable(DalsalioMerge guiffymerge)
	{
		merge = guiffymerge;
	}

	public void run()
	{
		DalsalioMerge.getOwner(merge).jifStatus.setText(ReBu.grbGet(lookupKey));
		// paintImmediately draws now instead of queueing a repaint, so the message appears before
		// any further work on this thread.
		DalsalioMerge.getOwner(merge).jifStatus.paintImmediately(0, 0, DalsalioMerge.getOwner(merge).jifStatus.getWidth(), DalsalioMerge.getOwner(merge).jifStatus.getHeight());
		DalsalioMerge.getOwner(merge).jifCancel.setVisible(true);
		// Validating after making the cancel button visible lays it out before it is painted, so
		// it is drawn at its real size.
		DalsalioMerge.getOwner(merge).guifsrak.validate();
		DalsalioMerge.getOwner(merge).jifCancel.paintImmediately(0, 0, DalsalioMerge.getOwner(merge).jifCancel.getWidth(), DalsalioMerge.getOwner(merge).jifCancel.getHeight());
		DalsalioMerge.getOwner(merge).RePaint_Immed();
	}
}
