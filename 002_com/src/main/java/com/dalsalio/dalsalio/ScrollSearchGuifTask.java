/*
 * Waits out the shared rats counter of the DalsalioSearch component by re-posting itself on the
 * Swing event queue. It then scrolls guifScroll_Bar to the position captured at construction.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class ScrollSearchGuifTask implements Runnable {

    final DalsalioSearch owner;
    final int position;

    ScrollSearchGuifTask(DalsalioSearch owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        boolean _z = (ReBu.flag == 0);
        // Starting from 2, the first pass leaves 1 and re-posts; the second reaches 0 and scrolls.
        DalsalioSearch.getComp(owner).rats = DalsalioSearch.getComp(owner).rats - 1;
        // re-post until the delay counter runs out
        if(DalsalioSearch.getComp(owner).rats>0) {
            SwingUtilities.invokeLater(this);
            if (_z) return;
        }
        DalsalioSearch.getComp(owner).guifScroll_Bar.setValue(position);
    }
}
