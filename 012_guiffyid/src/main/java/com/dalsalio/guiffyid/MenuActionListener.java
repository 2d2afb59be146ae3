/*
 * Reopens a pair from the recent files menu: it finds which menu item fired, takes the two paths
 * stored at the same index, records the pair again, saves and rebuilds the menus, then compares.
 */
package com.dalsalio.guiffyid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import de.schlichtherle.io.File;

// A recent files menu item: compares its pair of files again.
class MenuActionListener implements ActionListener {

    private final DalsalioID id;

    MenuActionListener(DalsalioID id) {
        this.id = id;
    }

    public void actionPerformed(ActionEvent e) {
        int i = 0;
        // Matches by identity; one index i is shared by recentMenuItems, recentFirstPaths and
        // recentSecondPaths.
        while (i < id.recentMenuItems.length && id.recentMenuItems[i] != e.getSource()) {
            i++;
        }
        // A source not among the items does nothing.
        if (i == id.recentMenuItems.length) {
            return;
        }
        id.fir_pathName = (String) id.recentFirstPaths.elementAt(i);
        id.sec_pathName = (String) id.recentSecondPaths.elementAt(i);
        id.addRecentFiles(id.fir_pathName, id.sec_pathName);
        id.firstFile = new File(id.fir_pathName);
        id.secondFile = new File(id.sec_pathName);
        id.saveRecentFiles();
        id.buildRecentFileMenus();
        id.Compare_Action_From_Menu();
    }
}
