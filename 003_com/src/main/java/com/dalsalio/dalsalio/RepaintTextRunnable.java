/*
 * Puts the resource text for statusText into the comp's jifStatus label and paints it
 * synchronously with paintImmediately instead of waiting for a queued repaint.
 */
package com.dalsalio.dalsalio;

class RepaintTextRunnable implements Runnable {
	final DalsalioViewActs acts;
	
	RepaintTextRunnable(final DalsalioViewActs acts) {
		this.acts = acts;
	}
	
	private static final String statusText = "";
	
	public void run() {
		int guifSF_Width, guifSF_Height;
		// The label's size is read before setText, so the painted area is the label's bounds as
		// they were at that moment.
		guifSF_Width = DalsalioViewActs.getComp(acts).jifStatus.getWidth();
		guifSF_Height = DalsalioViewActs.getComp(acts).jifStatus.getHeight();
		DalsalioViewActs.getComp(acts).jifStatus.setText(ReBu.grbGet(statusText));
		DalsalioViewActs.getComp(acts).jifStatus.paintImmediately(0, 0, guifSF_Width, guifSF_Height);
	}
}
