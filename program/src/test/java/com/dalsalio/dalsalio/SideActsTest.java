/*
 * Checks DalsalioSideActs against a hub built on a plain frame. It confirms that the menu slots
 * are the hub's own items and that clearing shortcuts reaches items in both the file and help
 * menus. It also checks that the reset action restores options and bars, and that a shortcut
 * confirmed in the dialog is bound again. The last test replaces the help set and the shortcut
 * dialog with anonymous subclasses, so ShortsSide_Action runs without user input.
 */
package com.dalsalio.dalsalio;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class SideActsTest {

    static {
        // DalsalioRVM.main puts this (hidden) entry into the system properties before it builds the hub.
        System.getProperties().put("", "");
    }


    @Test
    void shortcutSlotsAreTheHubsMenuItemsAndClearTogether() throws Exception {
        JFrame f = new JFrame();
        DalsalioComp comp = new DalsalioComp(f, new JPanel(), false, false);
        try {
            DalsalioSideActs acts = new DalsalioSideActs(f, comp);
            // GetMenit maps slot numbers to the hub's items: slots 0, 27, 56 and 67 land on items
            // of different menus, while slot 8 has no item.
            assertSame(comp.fileFirOpen, acts.GetMenit(0));
            assertSame(comp.editCopy, acts.GetMenit(27));
            assertSame(comp.fileSavSet, acts.GetMenit(56));
            assertSame(comp.toolNext, acts.GetMenit(67));
            assertNull(acts.GetMenit(8));                  // an item this menu does not have
            assertSame(comp.helpAbout, acts.GetMenit(120)); // out of range: the last slot
            assertNotNull(comp.fileFirOpen.getAccelerator());
            // ClearShortcuts removes the accelerator from the first file item and from the help
            // contents item alike.
            acts.ClearShortcuts();
            assertNull(comp.fileFirOpen.getAccelerator());
            assertNull(comp.helpContents.getAccelerator());
        } finally {
            f.dispose();
        }
    }

    @Test
    void resetPutsOptionsAndBarsBackToTheirDefaults() throws Exception {
        JFrame f = new JFrame();
        DalsalioComp comp = new DalsalioComp(f, new JPanel(), false, false);
        try {
            comp.ignore_Case = true;
            comp.ignore_Whitespace = true;
            comp.viewTbar.setSelected(false);
            comp.guifmemb.setVisible(true);
            // Resets_Action sets both ignore flags back to false, ticks the toolbar item, hides
            // guifmemb and leaves a sideActs object on the hub.
            new DalsalioAction(comp).Resets_Action();
            assertFalse(comp.ignore_Case);
            assertFalse(comp.ignore_Whitespace);
            assertTrue(comp.viewTbar.isSelected());
            assertFalse(comp.guifmemb.isVisible());
            assertNotNull(comp.sideActs);
        } finally {
            f.dispose();
        }
    }

    @Test
    void confirmedShortcutOfTheLastMenuSlotIsBoundAgain() throws Exception {
        JFrame f = new JFrame();
        DalsalioComp comp = new DalsalioComp(f, new JPanel(), false, false);
        try {
            DalsalioSideActs acts = new DalsalioSideActs(f, comp);
            // This help set's broker ignores setCurrentView, so the action can set a view without
            // real help content.
            comp.dalsalioHS = new javax.help.HelpSet() {           // its view name is a hidden string here
                public javax.help.HelpBroker createHelpBroker() {
                    return new javax.help.DefaultHelpBroker() { public void setCurrentView(String v) { } };
                }
            };
            acts.shortcutDialog = new ShortcutDialog(f, true, comp) {
                boolean ok;
                // Column 1 of row 83 holds the key text; writing C+F9 there and setting the OK
                // flag behaves like an edited, confirmed dialog.
                public void showShort() { getShortdata()[83][1] = "C+F9"; ok = true; }  // as OK after an edit
                public boolean getOKHit() { return ok; }
            };
            acts.ShortsSide_Action();
            assertNotNull(comp.helpAbout.getAccelerator());
            // The bound accelerator equals what _parseKey makes of C+F9, so the entry in row 83
            // ends up on helpAbout.
            assertEquals(acts._parseKey("C+F9"), comp.helpAbout.getAccelerator());
        } finally {
            f.dispose();
        }
    }
}
