package com.dalsalio.dalsalio;

final class MergeStatusUpdater2 implements Runnable {
  private final DalsalioMerge merge;
  static private final String textKey;

  MergeStatusUpdater2(DalsalioMerge merge) {
    this.merge = merge;
  }
  
  // decodes the resource key of the status text
  static {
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
    DalsalioMerge.getGui(merge).progressBar.setVisible(false);
    DalsalioMerge.getGui(merge).guifsrak.validate();
    DalsalioMerge.getGui(merge).progressBar.paintImmediately(0, 0, DalsalioMerge.getGui(merge).progressBar.getWidth(), DalsalioMerge.getGui(merge).progressBar.getHeight());
    DalsalioMerge.getGui(merge).statusLabel.setText(ReBu.grbGet(textKey));
    DalsalioMerge.getGui(merge).statusLabel.paintImmediately(0, 0, DalsalioMerge.getGui(merge).statusLabel.getWidth(), DalsalioMerge.getGui(merge).statusLabel.getHeight());
  }
}
