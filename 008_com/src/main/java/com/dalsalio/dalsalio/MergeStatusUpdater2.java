/*
 * Runnable that closes out a merge's progress display: it hides the progress bar, lays out the
 * surrounding container again, then shows a status message from the resource bundle, repainting
 * each changed component at once.
 */
package com.dalsalio.dalsalio;

final class MergeStatusUpdater2 implements Runnable {
  private final DalsalioMerge merge;
  static private final String textKey;

  MergeStatusUpdater2(DalsalioMerge merge) {
    this.merge = merge;
  }
  
  // decodes the resource key of the status text
  static {
	  // Each character is XORed with one of five keys picked by its index modulo 5, and the result
	  // is interned so every use shares one string.
	  char chars[] = "".toCharArray();
	  for (int x = 0; x < chars.length; x++) {
	   switch (x % 5) {
	   case 0 : chars[x] ^= 0x78; break;
	   case 1 : chars[x] ^= 0x3e; break;
	   case 2 : chars[x] ^= 0x1a; break;
	   case 3 : chars[x] ^= 0x47; break;
	   default: chars[x] ^= 0x70; break;
	   }
	  }
	  textKey = new String(chars).intern();
	 }


  public void run() {
    DalsalioMerge.getGui(merge).jifProgress.setVisible(false);
    // Validating after the hide lets the layout reclaim the space the progress bar occupied.
    DalsalioMerge.getGui(merge).guifsrak.validate();
    // paintImmediately redraws the whole bounds now instead of queuing a repaint, so the hidden
    // bar vanishes before the status text changes.
    DalsalioMerge.getGui(merge).jifProgress.paintImmediately(0, 0, DalsalioMerge.getGui(merge).jifProgress.getWidth(), DalsalioMerge.getGui(merge).jifProgress.getHeight());
    DalsalioMerge.getGui(merge).jifStatus.setText(ReBu.grbGet(textKey));
    DalsalioMerge.getGui(merge).jifStatus.paintImmediately(0, 0, DalsalioMerge.getGui(merge).jifStatus.getWidth(), DalsalioMerge.getGui(merge).jifStatus.getHeight());
  }
}
