/*
 * Drives the Options menu of a DalsalioComp hub the way a user would. A command goes through
 * CommandListener, the dialog it opens is found among the visible windows, its fields are set, and
 * a button is clicked by its action command. Settings are saved into a temporary home folder and
 * read into a second hub on the same frame, so the tests check both the live panes and what a
 * later start reads back. The last three tests build the font, style and font-category panels on
 * their own and change their selections directly.
 */
package com.dalsalio.dalsalio;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class OptionsSettingsTest {

    static {
        // DalsalioRVM.main puts this (hidden) entry into the system properties before it builds the hub.
        System.getProperties().put("", "");
    }

    /** A hub whose settings folder is a new empty one, as at a first start. */
    private static DalsalioComp hub(JFrame f, File home) throws Exception {
        // The hub is built on the event thread. user_Home is set only after construction, and the
        // preferences folder under it is made so a save has somewhere to write.
        DalsalioComp[] c = new DalsalioComp[1];
        SwingUtilities.invokeAndWait(() -> { c[0] = new DalsalioComp(f, null, true, true); f.pack(); });
        c[0].user_Home = home.getPath();
        DalsalioComp.merge_Is_Dirty = false;             // one flag for all hubs: no merge is open here
        new File(home, c[0].dalsalio_Prefs).mkdirs();
        return c[0];
    }

    /** Runs a menu command as the menu item does; a modal dialog it opens is returned. */
    private static <T extends Window> T command(DalsalioComp c, String cmd, Class<T> dialog) throws Exception {
        // invokeLater keeps the test thread free to search for the modal dialog the command opens.
        SwingUtilities.invokeLater(() -> new CommandListener(c).actionPerformed(new ActionEvent(c, 0, cmd)));
        // With a dialog type given, this polls up to 100 times, 100 ms apart, for a visible window
        // of that type. With null, the loop never runs.
        for (int i = 0; dialog != null && i < 100; i++, Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (dialog.isInstance(w) && w.isVisible()) return dialog.cast(w);
        // Reached with null, or when no dialog appeared in time. An empty task then waits until
        // the queued command has run, and null is returned.
        SwingUtilities.invokeAndWait(() -> { });
        return null;
    }

    private static <T> T find(Container in, Class<T> type, String cmd) {
        for (Component k : in.getComponents()) {
            // When cmd is given, a match is cast to AbstractButton, so cmd only makes sense with
            // button types. The search is depth-first and returns the first match.
            if (type.isInstance(k) && (cmd == null || cmd.equals(((AbstractButton) k).getActionCommand())))
                return type.cast(k);
            T t = k instanceof Container ? find((Container) k, type, cmd) : null;
            if (t != null) return t;
        }
        return null;
    }

    private static void click(Container in, String cmd) throws Exception {
        // If no button carries cmd, find returns null and the failure surfaces from invokeAndWait
        // as an InvocationTargetException.
        SwingUtilities.invokeAndWait(() -> find(in, AbstractButton.class, cmd).doClick());
        SwingUtilities.invokeAndWait(() -> { });         // the command that opened the dialog ends
    }

    @Test
    void fontAndColourShowInThePanesAndAreReadBackAtTheNextStart() throws Exception {
        File home = Files.createTempDirectory("opts").toFile();
        JFrame f = new JFrame();
        try {
            DalsalioComp c = hub(f, home);
            FontDialog fd = command(c, "Fonts", FontDialog.class);
            SwingUtilities.invokeAndWait(() -> {
                // Category 0 is the one the jiftex1 pane follows, as the assertions after OK show.
                fd.typeList.setSelectedIndex(0);
                fd.choiceList.setSelectedValue("Serif", true);
                fd.choiceSize.setSelectedItem("20");
            });
            click(fd, "OK");
            // OK applies the font to the pane at once, before any save.
            assertEquals("Serif", c.jiftex1.getFont().getName());
            assertEquals(20, c.jiftex1.getFont().getSize());

            // One light colour is used for both the live check and the check after the reload.
            Color blue = new Color(200, 220, 240);
            ColorDialog cd = command(c, "Color", ColorDialog.class);
            JRadioButton back = find(cd, JRadioButton.class, null);
            SwingUtilities.invokeAndWait(() -> {
                ((AbstractButton) back.getParent().getComponent(1)).doClick();   // Background
                find(cd, JColorChooser.class, null).setColor(blue);
            });
            click(cd, "OK");
            assertEquals(blue, c.jiftex1.getBackground());

            SaveSetsDialog sd = command(c, "SavSet", SaveSetsDialog.class);
            // Quiet is set before Save, so the saved file records it and the reloaded hub has
            // asav_Sets_Quiet true.
            click(sd, "Quiet");
            click(sd, "Save");
            assertTrue(new File(home, ".dalsalio/DalsalioSettings.sob").isFile());

            // A second hub on the same frame and home stands in for the next start.
            DalsalioComp d = hub(f, home);
            SwingUtilities.invokeAndWait(() -> d.getSavedSettings(f, d, false));
            File a = new File(home, "a.txt"), b = new File(home, "b.txt");
            Files.writeString(a.toPath(), "same\nold\n");
            Files.writeString(b.toPath(), "same\nnew\n");
            d.fir_fileName = d.fir_pathName = a.getPath();
            d.sec_fileName = d.sec_pathName = b.getPath();
            // Compare is sent without waiting for a dialog. The loop then polls for up to ten
            // seconds until the first file's text is in the pane.
            command(d, "Compare", null);
            for (int i = 0; i < 100 && !d.jiftex1.getText().contains("old"); i++) Thread.sleep(100);
            assertTrue(d.jiftex1.getText().contains("old"));
            // Font and colour are checked on the reloaded hub only after text has loaded.
            assertEquals("Serif", d.jiftex1.getFont().getName());
            assertEquals(20, d.jiftex1.getFont().getSize());
            assertEquals(blue, d.jiftex1.getBackground());
            assertTrue(d.asav_Sets_Quiet);
        } finally {
            SwingUtilities.invokeAndWait(f::dispose);
        }
    }

    @Test
    void exitSavesOnlyAsChosenAndEverySettingIsReadBackInItsPlace() throws Exception {
        File home = Files.createTempDirectory("opts").toFile();
        File sets = new File(home, ".dalsalio/DalsalioSettings.sob");
        JFrame f = new JFrame();
        try {
            DalsalioComp c = hub(f, home);
            c.getSavedSettings(f, c, false);             // no settings file yet: the defaults stay
            assertEquals(8, c.tabsat);
            c.asav_Sets_Prompt = false;
            c.asav_Sets_Quiet = false;
            command(c, "Exit", null);                    // saving off: nothing is written
            assertFalse(sets.exists());

            // Settings of different types are changed, so the read-back below checks that each one
            // lands in its own field.
            c.tabsat = 3;
            c.igno_Typs = "*.o";
            c.togJT_secmod_wid = 77;                     // the last value in the file
            c.asav_Sets_Quiet = true;
            command(c, "Exit", null);                    // quiet: saved with no prompt
            assertTrue(sets.isFile());

            // Reading into a new hub shows the values came from the file, not from the hub that
            // saved them.
            DalsalioComp d = hub(f, home);
            d.getSavedSettings(f, d, false);
            assertEquals(3, d.tabsat);
            assertEquals("*.o", d.igno_Typs);
            assertEquals(77, d.togJT_secmod_wid);
            assertTrue(d.asav_Sets_Quiet);
            // The prompt setting of false was saved and read back too, not only the fields changed
            // above.
            assertFalse(d.asav_Sets_Prompt);
        } finally {
            SwingUtilities.invokeAndWait(f::dispose);
        }
    }

    @Test
    void toolBarOptionsHideABarOnOkNotOnCancelAndResetBringsItBack() throws Exception {
        JFrame f = new JFrame();
        try {
            DalsalioComp c = hub(f, Files.createTempDirectory("opts").toFile());
            ToolbarOptsDialog t = command(c, "Tops", ToolbarOptsDialog.class);
            // The click toggles the toolbar box while the dialog is open, and OK then hides the
            // bar.
            SwingUtilities.invokeAndWait(() -> c.viewTbar.doClick());
            click(t, "OK");
            assertFalse(c.guiftolb.isVisible());
            t = command(c, "Tops", ToolbarOptsDialog.class);
            SwingUtilities.invokeAndWait(() -> c.viewTbar.doClick());
            // Cancel undoes the second click: the box goes back to unticked and the bar stays
            // hidden.
            click(t, "Cancel");
            assertFalse(c.viewTbar.isSelected());
            assertFalse(c.guiftolb.isVisible());
            c.tabsat = 3;
            command(c, "Reset", null);                   // Options > Reset: every option to its default
            // Reset shows the bar again and sets tabsat from 3 back to 8, the default already seen
            // after a first start.
            assertTrue(c.guiftolb.isVisible());
            assertEquals(8, c.tabsat);
        } finally {
            SwingUtilities.invokeAndWait(f::dispose);
        }
    }

    @Test
    void pickingAnotherStyleShowsItsOwnFontAndLeavesItUnchanged() throws Exception {
        JFrame f = new JFrame();
        FontDialog[] fd = new FontDialog[1];
        Object[] got = new Object[3];
        try {
            SwingUtilities.invokeAndWait(() -> {
                fd[0] = new FontDialog(f, false);
                // Each line kind gets its own family, style and size, so the one shown can be told
                // apart.
                fd[0].setMatchFont(new Font("Serif", Font.PLAIN, 12));
                fd[0].setInserFont(new Font("SansSerif", Font.BOLD, 16));
                fd[0].setDeletFont(new Font("Monospaced", Font.ITALIC, 12));
                fd[0].setMatchForeColor(Color.black); fd[0].setMatchBackColor(Color.white);
                fd[0].setInserForeColor(Color.black); fd[0].setInserBackColor(Color.white);
                fd[0].setDeletForeColor(Color.black); fd[0].setDeletBackColor(Color.white);
                fd[0].showPreview(); // not modal: returns at once
                fd[0].typeList.setSelectedIndex(1); // inserted lines
                // After the switch, the sample, the size box and the bold box all read from the
                // inserted-lines font.
                got[0] = fd[0].id.getFont();
                got[1] = fd[0].choiceSize.getSelectedItem();
                got[2] = fd[0].checkBold.isSelected();
            });
            // The sample equals the font set above, 16-point bold SansSerif, so showing the style
            // has not changed it.
            assertEquals(new Font("SansSerif", Font.BOLD, 16), got[0]);
            assertEquals("16", got[1]);
            assertEquals(true, got[2]);
        } finally {
            SwingUtilities.invokeAndWait(() -> { fd[0].dispose(); f.dispose(); });
        }
    }

    @Test
    void clearingTheStyleListSelectionIsNoError() throws Exception {
        JFrame f = new JFrame();
        try {
            SwingUtilities.invokeAndWait(() -> {
                StylePanel p = new StylePanel(f, null, null);
                p.showStyle();                                   // shows the first style selected
                javax.swing.JList<?> styles = find(p, javax.swing.JList.class, null);
                styles.clearSelection();                         // as a ctrl-click on the selected style
                // The test passes when clearing the selection leaves null and nothing throws along
                // the way.
                assertNull(styles.getSelectedValue());
            });
        } finally {
            SwingUtilities.invokeAndWait(f::dispose);
        }
    }

    @Test
    void clearingTheFontCategoryThenTickingBoldIsNoError() throws Exception {
        JFrame f = new JFrame();
        try {
            SwingUtilities.invokeAndWait(() -> {
                FontPanel p = new FontPanel(f, null, null);
                Font font = new Font("Serif", Font.PLAIN, 12);
                p.setMatchFont(font); p.setInsertFont(font); p.setDeleteFont(font);
                p.setLinumFont(font); p.setFillrFont(font);
                p.showFont();                                    // shows the match category selected
                find(p, javax.swing.JList.class, null).clearSelection(); // as a ctrl-click on it
                javax.swing.JCheckBox bold = find(p, javax.swing.JCheckBox.class, null);
                // Ticking bold with no category selected must still tick the box and throw
                // nothing.
                bold.doClick();
                assertTrue(bold.isSelected());
            });
        } finally {
            SwingUtilities.invokeAndWait(f::dispose);
        }
    }
}
