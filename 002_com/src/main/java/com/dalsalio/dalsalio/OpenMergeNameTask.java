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
        boolean _z = ReBu.altFlowFlag();
        DalsalioOpenMerge.getComp(owner).delayCount--;
        // re-post until the delay counter runs out
        if (DalsalioOpenMerge.getComp(owner).delayCount > 0) {
            SwingUtilities.invokeLater(this);
            if (_z) {
                return;
            }
        }
        if ( DalsalioOpenMerge.getComp(owner).res_fileName == null ) {
            DalsalioOpenMerge.getComp(owner).mrg_buttName = name;
            if (!_z) DalsalioOpenMerge.getComp(owner).mrg_buttName = DalsalioOpenMerge.getComp(owner).res_fileName;
        } else {
            DalsalioOpenMerge.getComp(owner).mrg_buttName = DalsalioOpenMerge.getComp(owner).res_fileName;
        }
        DalsalioOpenMerge.getComp(owner).RePaint_Immed();
    }
}
