/*
 * Waits out the shared rats counter of the DalsalioOpenMerge component by re-posting itself on the
 * Swing event queue. It then sets hms to res_fileName, falling back to the constructor's name when
 * that is null, and repaints immediately.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class OpenMergeNameTask implements Runnable {

    final String name;
    final DalsalioOpenMerge owner;

    OpenMergeNameTask(DalsalioOpenMerge owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public void run() {
        boolean _z = (ReBu.flag == 0);
        // Starting from 2, the first pass leaves 1 and re-posts; the second reaches 0 and sets
        // hms.
        DalsalioOpenMerge.getComp(owner).rats--;
        // re-post until the delay counter runs out
        if (DalsalioOpenMerge.getComp(owner).rats > 0) {
            SwingUtilities.invokeLater(this);
            if (_z) {
                return;
            }
        }
        // A non-null res_fileName always wins over the stored name.
        if ( DalsalioOpenMerge.getComp(owner).res_fileName == null ) {
            DalsalioOpenMerge.getComp(owner).hms = name;
            if (!_z) DalsalioOpenMerge.getComp(owner).hms = DalsalioOpenMerge.getComp(owner).res_fileName;
        } else {
            DalsalioOpenMerge.getComp(owner).hms = DalsalioOpenMerge.getComp(owner).res_fileName;
        }
        DalsalioOpenMerge.getComp(owner).RePaint_Immed();
    }
}
