/*
 * Checks several helpers and dialogs on their own: DalsalioSS.fork, the order of the folder
 * history, the names given to grabbed keys, the open-files dialog and the colour dialog. The
 * dialog tests build the real Swing dialog and walk its component tree with collect. They press
 * buttons by action command with click, so nothing depends on layout positions.
 */
package com.dalsalio.dalsalio;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class MissingPartsTest {

    /**
     * Set by mains when fork starts this class, and read back by the fork test.
     */
    static String forked;

    /**
     * fork calls this method with the command line minus the class name, as the fork test's
     * assertion shows.
     */
    public static void mains(String cmdLine) {
        forked = cmdLine;
    }

    @Test
    void forkRunsTheClassInThisProgramAndCountsIt() throws Exception {
        int before = DalsalioSS.getrunningCount();
        new DalsalioSS().fork(MissingPartsTest.class.getName() + " -fork \"a\" \"b\"");
        // An empty event-thread task is awaited before forked is read, so a run that fork queued
        // there has finished first.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("-fork \"a\" \"b\"", forked);
        assertEquals(before + 1, DalsalioSS.getrunningCount());
    }

    @Test
    void historyPutsTheChosenPathFirstOnce() {
        // The null entry and the old place of the chosen path are dropped. The other entries keep
        // their order after it: /b, null, /a, /c gives /a, /b, /c.
        Vector h = new Vector(Arrays.asList("/b", null, "/a", "/c"));
        assertEquals(Arrays.asList("/a", "/b", "/c"), FolderComboDialog.withFirst("/a", h));
        // A null history gives a list holding only the chosen path.
        assertEquals(Arrays.asList("/a"), FolderComboDialog.withFirst("/a", null));
    }

    @Test
    void grabbedKeysAreNamedLikeShortcuts() {
        // F-keys and named keys keep their upper-case names and letters come back in lower case. A
        // lone modifier or an undefined code gives null.
        assertEquals("F5", GrabKeyDialog.keyName(null, KeyEvent.VK_F5));
        assertEquals("q", GrabKeyDialog.keyName(null, KeyEvent.VK_Q));
        assertEquals("BACK_SPACE", GrabKeyDialog.keyName(null, KeyEvent.VK_BACK_SPACE));
        assertNull(GrabKeyDialog.keyName(null, KeyEvent.VK_SHIFT));
        assertNull(GrabKeyDialog.keyName(null, KeyEvent.VK_UNDEFINED));
    }

    /**
     * The walk is depth-first with each parent added before its children, so the vector follows
     * tree order.
     */
    private static void collect(Container c, Vector out) {
        for (Component k : c.getComponents()) {
            out.add(k);
            if (k instanceof Container) collect((Container) k, out);
        }
    }

    /**
     * Every button with the command is clicked, not only the first one found.
     */
    private static void click(Vector parts, String cmd) {
        for (Object o : parts)
            if (o instanceof AbstractButton && cmd.equals(((AbstractButton) o).getActionCommand()))
                ((AbstractButton) o).doClick();
    }

    @Test
    void openFilesTakesOnlyACompleteChoice() throws Exception {
        JFrame f = new JFrame();
        FileComboDialog d = new FileComboDialog(f, false, true, null);
        try {
            Vector parts = new Vector();
            collect(d.getContentPane(), parts);
            Vector combos = new Vector();
            // The combos are taken in tree order: first file, second file, then the parent file.
            for (Object o : parts) if (o instanceof JComboBox) combos.add(o);
            ((JComboBox) combos.get(0)).setSelectedItem("/x/one");
            ((JComboBox) combos.get(1)).setSelectedItem("/x/two");
            click(parts, "SmartMerge");          // no parent file: refused
            assertFalse(d.isSmartMergeSelected());
            click(parts, "Compare");
            assertTrue(d.isCompareSelected());
            assertFalse(d.isAccepted());        // no parent: not a three-way choice
            assertEquals("/x/one", d.getFirstPath());
            // The second combo's choice is at the head of its history.
            assertEquals("/x/two", d.getSecondHistory().get(0));
            ((JComboBox) combos.get(2)).setSelectedItem("/x/base.txt");
            click(parts, "SmartMerge");
            assertTrue(d.isSmartMergeSelected() && d.isAccepted());
            // Only the file name is returned for the parent, not its folder.
            assertEquals("base.txt", d.getParentFileName());
        } finally {
            d.dispose();
            f.dispose();
        }
    }

    @Test
    void pickedColorGoesToTheChosenLineKindAndOkKeepsIt() {
        JFrame f = new JFrame();
        ColorDialog d = new ColorDialog(f, false);
        try {
            d.setInsertColor(Color.blue);
            d.setInsertBackground(Color.white);
            d.setMatchBackground(Color.white);
            d.showDialog();                    // not modal: returns at once
            Vector parts = new Vector();
            collect(d.getContentPane(), parts);
            JList list = null; JColorChooser chooser = null; JRadioButton back = null;
            for (Object o : parts) {
                if (o instanceof JList) list = (JList) o;
                if (o instanceof JColorChooser) chooser = (JColorChooser) o;
                // The first radio button that starts unselected is taken as the background choice.
                if (o instanceof JRadioButton && back == null && !((JRadioButton) o).isSelected()) back = (JRadioButton) o;
            }
            list.setSelectedIndex(1);          // inserted lines
            back.setSelected(true);            // their background
            chooser.setColor(Color.green);
            // Cancel leaves the stored background white even though the chooser now shows green.
            click(parts, "Cancel");
            assertEquals(Color.white, d.getInsertBackground());
            click(parts, "OK");
            assertEquals(Color.green, d.getInsertBackground());
            // OK stores only the chosen line kind and side. The insert text colour and the match
            // background keep their values.
            assertEquals(Color.blue, d.getInsertColor());
            assertEquals(Color.white, d.getMatchBackground());
        } finally {
            d.dispose();
            f.dispose();
        }
    }
}
