/*
 * Drives the tabbed options dialog and the syntax-type table the way the hub uses them. Each test
 * builds a fresh frame and DalsalioComp and disposes them in a finally block. Two tests open the
 * dialog without modality, click its buttons and check that a panel's choice is kept only on OK,
 * and that check boxes follow the values handed in before the dialog shows. The syntax test fills
 * the type table from the syntax dialog and looks up styles by file name. The ignore test reads
 * back the regex rows collected when the default button is clicked.
 */
package com.dalsalio.dalsalio;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.help.HelpSet;

import org.junit.jupiter.api.Test;

class OptionsTabsTest {

    static {
        // DalsalioRVM.main puts this (hidden) entry into the system properties before it builds the hub.
        System.getProperties().put("", "");
    }


    @Test
    void compareMergeTabKeepsItsChoiceOnlyOnOk() throws Exception {
        JFrame f = new JFrame();
        DalsalioComp comp = new DalsalioComp(f, new JPanel(), false, false);
        // Gives the hub a help broker from the bundled help set before the options dialog is built
        // from it; the ignore test further down builds its dialog without setting one.
        comp.dalsalioHB = new HelpSet(null, DalsalioComp.class.getResource("help/DalsalioHelp.hs")).createHelpBroker();
        TabdOptsDialog d = new TabdOptsDialog(f, false, comp);
        try {
            CompareMergePanel p = d.getCompareMergeDialog();
            // The compare-merge panel is the tab at index 2 and the folder-show panel the tab at
            // index 4, which is why setTab(2) below opens the panel under test.
            assertSame(p, d.getTabbedPane().getComponentAt(2));
            assertSame(d.getFolderShowDialog(), d.getTabbedPane().getComponentAt(4));
            // The default button shares its parent with the Cancel and OK buttons, so that row's
            // children at indices 1 and 2 are reached through it.
            java.awt.Container row = p.getDefaultButton().getParent();
            d.setTab(2);
            d.showTabdOpts();                                   // not modal: returns at once
            CompareMergePanel.onRadioOf(p).doClick();
            // Clicking the on radio deselects the off radio, so the two act as one choice.
            assertFalse(CompareMergePanel.offRadioOf(p).isSelected());
            ((AbstractButton) row.getComponent(1)).doClick();  // Cancel
            // Cancel hides the dialog and leaves getOnsw false, so the on click made before it was
            // not kept.
            assertFalse(d.isVisible());
            assertFalse(p.getOnsw());
            d.showTabdOpts();
            CompareMergePanel.onRadioOf(p).doClick();
            ((AbstractButton) row.getComponent(2)).doClick();  // OK
            // After reopening, the same click followed by OK is stored, and getOnsw turns true.
            assertTrue(p.getOnsw());
            p.getDefaultButton().doClick();                    // the hub's starting choice
            // The default button selects off again even though OK last stored on.
            assertTrue(CompareMergePanel.offRadioOf(p).isSelected());
            assertFalse(CompareMergePanel.onRadioOf(p).isSelected());
        } finally {
            d.dispose();
            f.dispose();
        }
    }

    @Test
    void showTabTicksItsBoxesOnlyWhileTheirOptionsAreOn() throws Exception {
        JFrame f = new JFrame();
        DalsalioComp comp = new DalsalioComp(f, new JPanel(), false, false);
        comp.dalsalioHB = new HelpSet(null, DalsalioComp.class.getResource("help/DalsalioHelp.hs")).createHelpBroker();
        TabdOptsDialog d = new TabdOptsDialog(f, false, comp);
        try {
            ShowPanel p = d.getShowDialog();
            // setOnly(false) with setText(false) is the show-all case; together with
            // setOver(true), both boxes come out ticked when the dialog shows.
            p.setOnly(false);
            p.setText(false);                                   // show all
            p.setOver(true);
            d.showTabdOpts();                                   // not modal: returns at once
            assertTrue(ShowPanel.accessEnableCheck(p).isSelected());
            assertTrue(ShowPanel.accessOverCheck(p).isSelected());
            // After takedown, the values set next decide the boxes on the following showTabdOpts,
            // so the panel values are read each time the dialog shows, not only once.
            d.takedown();
            p.setText(true);                                    // changed since, as SideActs hands it in
            p.setOver(false);
            d.showTabdOpts();
            assertFalse(ShowPanel.accessEnableCheck(p).isSelected());
            assertFalse(ShowPanel.accessOverCheck(p).isSelected());
        } finally {
            d.dispose();
            f.dispose();
        }
    }

    @Test
    void syntaxStyleComesFromTheFirstRowWhoseExtensionEndsTheName() throws Exception {
        JFrame f = new JFrame();
        DalsalioComp comp = new DalsalioComp(f, new JPanel(), false, false);
        try {
            SyntaxFilters filters = new SyntaxFilters(comp);
            // With dalsalioSyntaxTypes still unset, the lookup falls back to text/plain.
            assertEquals("text/plain", filters.getSyntaxStyleForFile("/x/a.c"));   // no types yet
            comp.dalsalioSyntaxTypes = new SyntaxFTDialog(f, false, comp).getSynftdata();
            // The syntax dialog supplies 24 rows, and row 1 is the C row, which is why clearing
            // its second column below turns a.c back to plain text.
            assertEquals(24, comp.dalsalioSyntaxTypes.length);
            // A.H maps to text/c, so the extension match ignores case.
            assertEquals("text/c", filters.getSyntaxStyleForFile("/x/A.H"));
            assertEquals("text/java", filters.getSyntaxStyleForFile("/x/Main.java"));
            // A name with no extension matches no row and gets text/plain.
            assertEquals("text/plain", filters.getSyntaxStyleForFile("/x/readme"));
            comp.dalsalioSyntaxTypes[1][1] = null;                              // C row without extensions
            assertEquals("text/plain", filters.getSyntaxStyleForFile("/x/a.c"));
        } finally {
            f.dispose();
        }
    }

    @Test
    void ignoreRegexTakesTheTypeOfItsOwnRow() throws Exception {
        JFrame f = new JFrame();
        DalsalioComp comp = new DalsalioComp(f, new JPanel(), false, false);
        TabdOptsDialog d = new TabdOptsDialog(f, false, comp);
        try {
            IgnorePanel p = d.getIgnoreDialog();
            // The second row's combo box and regex field are both at index 1 of their arrays.
            javax.swing.JComboBox row2 = IgnorePanel.getComboBoxes(p)[1];
            row2.addItem("second");                             // the type names are hidden (all empty)
            row2.setSelectedItem("second");
            IgnorePanel.getRegExFields(p)[1].setText("a+");    // first row left empty
            p.getDefaultButton().doClick();                    // its command matches OK's (hidden)
            // Only the filled row is collected: the count is 1, and slot 0 of each result array
            // holds row 2's regex and type, so empty rows are skipped and entries are packed from
            // index 0.
            assertEquals(1, p.getReExi());
            assertEquals("a+", p.getReExs()[0]);
            assertEquals("second", p.getReTypes()[0]);
        } finally {
            d.dispose();
            f.dispose();
        }
    }
}
