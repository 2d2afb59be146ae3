/*
 * Puts a status message, looked up through ReBu.grbGet with a key decoded at class load, into the
 * merge component's status line, shows and lays out the status panel, paints both at once, and
 * then lets the merge go on through continueAfterStatus. The order matters: the status is fully
 * painted before the continuation starts.
 */
package com.dalsalio.dalsalio;

class MergeStatusUpdater implements Runnable {
    final DalsalioMerge gfm;
    private static final 
    String mk = decode("");

// the stored string is XOR scrambled with a five value key
private static String decode(String s) {
    // The key for each char is chosen by its index mod 5, so index 8 gives 8 % 5 = 3 and key 56.
    char[] cs=s.toCharArray();
    for (int ii=0;ii<cs.length;ii++) {
        int key;
        switch (ii%5) {
            case 0: key=37; break;
            case 1: key=104; break;
            case 2: key=116; break;
            case 3: key=56; break;
            default: key=111; break;
        }
        cs[ii]=(char)(cs[ii]^key);
    }
    return new String(cs).intern();
}
MergeStatusUpdater(DalsalioMerge merge) { gfm = merge;}
public void run() {
    DalsalioMerge.getComp(gfm).statusLine.setText(
                         ReBu.grbGet(mk));
    DalsalioMerge.getComp(gfm).statusPanel.setVisible(true);
    // validate lays guifsrak out again so the newly visible panel has a size before it is painted.
    DalsalioMerge.getComp(gfm).guifsrak.validate();
    DalsalioMerge.getComp(gfm).statusPanel.paintImmediately(
                                       0,
                                       0,
                                       DalsalioMerge.getComp(gfm).statusPanel.getWidth(),
                                DalsalioMerge.getComp(gfm).statusPanel.getHeight());
    DalsalioMerge.getComp(gfm).statusLine.paintImmediately(
                                       0,
                                       0,
                                       DalsalioMerge.getComp(gfm).statusLine.getWidth(),
                                       DalsalioMerge.getComp(gfm).statusLine.getHeight());
    DalsalioMerge.getComp(gfm).continueAfterStatus();
}}
