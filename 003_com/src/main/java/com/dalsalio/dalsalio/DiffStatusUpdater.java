/*
 * Shows a fixed status message, decoded once when the class loads, in the diff component's
 * jifStatus field and paints it at once.
 */
package com.dalsalio.dalsalio;

class DiffStatusUpdater implements Runnable {
    final 
    DalsalioFolDiff gfd;
    private static final
  String message =  decode("");

// the stored string is XOR scrambled with a five value key
private static String decode(String s) {
    // Each char is XORed with a key picked by its index mod 5, so index 6 uses 6 % 5 = 1 and key
    // 20; the result is interned.
    char[] cs=s.toCharArray();
    for (int ii=0;ii<cs.length;ii++) {
        int key;
        switch (ii%5) {
            case 0: key=85; break;
            case 1: key=20; break;
            case 2: key=59; break;
            case 3: key=65; break;
            default: key=41; break;
        }
        cs[ii]=(char)(cs[ii]^key);
    }
    return new String(cs).intern();
}
DiffStatusUpdater(DalsalioFolDiff diff) {
    gfd = diff;
}
public void run() {
    DalsalioFolDiff.getComp(gfd).jifStatus.setText(message);
    // paintImmediately repaints the whole field synchronously instead of queueing a repaint, so
    // the text shows before run returns.
    DalsalioFolDiff.getComp(gfd).jifStatus.paintImmediately(
      0,
      0, 
      DalsalioFolDiff.getComp(gfd).jifStatus.getWidth(), 
      DalsalioFolDiff.getComp(gfd).jifStatus.getHeight());
}}
