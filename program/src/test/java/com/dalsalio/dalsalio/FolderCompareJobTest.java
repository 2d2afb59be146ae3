/*
 * Runs folder compares on two temporary trees through one hub that all tests share. setUp builds
 * trees whose files are equal, changed, present on one side only or inside a subfolder, and points
 * the hub's home and temporary folder at them. listed() sets the three skip lists, starts
 * Dir_CompSel_Action on the event thread and waits for the worker gw. The tree tests write the
 * engine's result from jifbuf to a file, because ExpTreeFactory reads its input from a path. The
 * tests share c's fields, so each compare sets the fields it needs, and tmp_Dir is put back after
 * the test that changes it.
 */
package com.dalsalio.dalsalio;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pridanor.ecore.ExpTree;
import pridanor.ecore.ExpTreeFactory;
import pridanor.ecore.FileNode;
import pridanor.ecore.StyleFonts;
import pridanor.ecore.TreeColumn;

/**
 * Folder compare: the folders are chosen (Diropen), listed with the skip lists of "Folder ignore"
 * (Foco) applied, and the engine's compared listing marks each entry in the trees' models. The
 * window's tree panel stops on its hidden layout position, so the trees' models are built here
 * from the engine's result.
 */
class FolderCompareJobTest {

    static {
        // DalsalioRVM.main puts this (hidden) entry into the system properties before it builds the hub.
        System.getProperties().put("", "");
    }

    /**
     * The roots of the two trees, reset by setUp from the created "sub" folders to their parents.
     */
    static Path a, b;
    static JFrame frame = new JFrame();
    static DalsalioComp c;
    /**
     * Read when the class loads, before setUp changes it, so tearDown can restore it.
     */
    static String home = System.getProperty("user.home");

    @BeforeAll
    static void setUp() throws Exception {
        Path root = Files.createTempDirectory("fold");
        // createDirectories returns the deepest folder created, the "sub" folder, which is why the
        // two lines below step up to its parent.
        a = Files.createDirectories(root.resolve("a/sub"));
        b = Files.createDirectories(root.resolve("b/sub"));
        a = a.getParent();
        b = b.getParent();
        // These three files are identical on both sides. changed.txt below holds 4 bytes in a and
        // 8 bytes in b, the sizes checked in the combined tree.
        for (Path d : new Path[] { a, b }) {
            Files.writeString(d.resolve("equal.txt"), "same\n");
            Files.writeString(d.resolve("sub/s.txt"), "s\n");
            Files.writeString(d.resolve("x.tmp"), "t\n");
        }
        Files.writeString(a.resolve("changed.txt"), "one\n");
        Files.writeString(b.resolve("changed.txt"), "one two\n");
        Files.writeString(a.resolve("onlyleft.txt"), "l\n");
        Files.writeString(b.resolve("onlyright.txt"), "r\n");
        // The hub's settings folder then lands in the temporary root, not the real home.
        System.setProperty("user.home", root.toString());
        SwingUtilities.invokeAndWait(() -> {
            c = new DalsalioComp(frame, null, true, true);
            c.user_Home = root.toString(); // the hub keeps the system properties it first saw
            c.l4rk(); // the start makes the settings folder, where the recent folders are kept
            frame.pack(); // displayable, as the program's window is: dialogs take its font
        });
        // Set after the event-thread block, once c exists. The listing-error test points it at a
        // missing folder to make the compare fail.
        c.tmp_Dir = root.toString();
        c.show_Subs = true;
    }

    @AfterAll
    static void tearDown() throws Exception {
        SwingUtilities.invokeAndWait(frame::dispose);
        System.setProperty("user.home", home);
    }

    /**
     * Polls every 50 ms, up to 200 times (about 10 s), for a visible window of the type. fail
     * throws, so the return after it only satisfies the compiler.
     */
    static <T extends Window> T waitFor(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isVisible()) return type.cast(w);
            Thread.sleep(50);
        }
        fail("no " + type.getSimpleName());
        return null;
    }

    /**
     * invokeLater, not invokeAndWait: these commands open modal dialogs, and invokeAndWait would
     * block the test thread until the dialog closed.
     */
    static void command(String cmd) {
        SwingUtilities.invokeLater(() -> new CommandListener(c).actionPerformed(new ActionEvent(c, 0, cmd)));
    }

    /** Runs a folder compare with the given skip lists and returns both listings. */
    static List<Object> listed(String subs, String fils, String typs) throws Exception {
        c.igno_Subs = subs;
        c.igno_Fils = fils;
        c.igno_Typs = typs;
        c.ignoTyp_extensions = null;
        c.fir_CompareDir = a.toString();
        c.sec_CompareDir = b.toString();
        // The action runs on the event thread and starts the worker gw. join bounds the wait at 20
        // s.
        SwingUtilities.invokeAndWait(c::Dir_CompSel_Action);
        c.gw.join(20000);
        // Returns the first listing, a "|" marker, then the second listing: the shape the expected
        // lists are written in.
        List<Object> l = new ArrayList<>(c.folDiff.firstFiles);
        l.add("|");
        l.addAll(c.folDiff.secondFiles);
        return l;
    }

    @Test
    void chosenFoldersAreListedWithTheFolderIgnoreRulesApplied() throws Exception {
        // Folder ignore: only ".tmp" is typed as a skipped type. The default button stores it,
        // which the assertion on igno_Typs confirms after the compare.
        command("Foco");
        FolderCompareDialog foco = waitFor(FolderCompareDialog.class);
        SwingUtilities.invokeAndWait(() -> {
            foco.fieldIgnoSubs.setText("");
            foco.fieldIgnoFils.setText("");
            foco.fieldIgnoTyps.setText(".tmp");
            foco.getRootPane().getDefaultButton().doClick();
        });
        // Clearing both fields lets the later checks prove that the open dialog set the folder and
        // started a new worker.
        c.fir_CompareDir = null;
        c.gw = null;
        command("Diropen");
        FolderComboDialog open = waitFor(FolderComboDialog.class);
        SwingUtilities.invokeAndWait(() -> {
            List<JComboBox> combos = new ArrayList<>();
            collect(open.getContentPane(), combos);
            // The first two combo boxes, in component order, take the first and second folder.
            combos.get(0).setSelectedItem(a.toString());
            combos.get(1).setSelectedItem(b.toString());
            open.getRootPane().getDefaultButton().doClick();
        });
        // Waits up to about 5 s for the dialog's action to create the worker.
        for (int i = 0; i < 100 && c.gw == null; i++) Thread.sleep(50);
        c.gw.join(20000);
        assertEquals(".tmp", c.igno_Typs);
        assertEquals(a.toString(), c.fir_CompareDir);
        assertTrue(c.compare_Dirs);
        String sep = c.w_fileSeparator;
        // Entries inside a subfolder are listed after the folder, with a leading separator and
        // their path relative to the root. x.tmp is gone because of the ".tmp" type rule.
        assertEquals(List.of("changed.txt", "equal.txt", "onlyleft.txt", "sub", sep + "sub" + sep + "s.txt"),
                c.folDiff.firstFiles);
        assertEquals(List.of("changed.txt", "equal.txt", "onlyright.txt", "sub", sep + "sub" + sep + "s.txt"),
                c.folDiff.secondFiles);
    }

    /**
     * Searches depth first. A JComboBox is collected but not searched further.
     */
    static void collect(java.awt.Container p, List<JComboBox> out) {
        for (java.awt.Component x : p.getComponents()) {
            if (x instanceof JComboBox) out.add((JComboBox) x);
            else if (x instanceof java.awt.Container) collect((java.awt.Container) x, out);
        }
    }

    @Test
    void skipListsHideSubfoldersFilesAndTypesByNameOrWildcard() throws Exception {
        String sep = c.w_fileSeparator;
        // Skipping the subfolder "sub" hides both the folder and s.txt. x.tmp stays because the
        // type list is empty.
        assertEquals(List.of("changed.txt", "equal.txt", "onlyleft.txt", "x.tmp", "|",
                "changed.txt", "equal.txt", "onlyright.txt", "x.tmp"), listed("sub", "", ""));
        // The file list takes wildcards separated by ";": "only*" hides both one-sided files, and
        // "*.tmp" hides x.tmp.
        assertEquals(List.of("changed.txt", "equal.txt", "sub", sep + "sub" + sep + "s.txt", "|",
                "changed.txt", "equal.txt", "sub", sep + "sub" + sep + "s.txt"), listed("", "only*;*.tmp", ""));
        // The type ".txt" hides every .txt file, s.txt included, but not the "sub" folder.
        assertEquals(List.of("sub", "x.tmp", "|", "sub", "x.tmp"), listed("", "", ".txt"));
        // With iate on, ".tmp" keeps x.tmp and drops the .txt files, so the result equals the
        // ".txt" skip above.
        c.iate = true; // the type list turns into "only these types"
        try {
            assertEquals(List.of("sub", "x.tmp", "|", "sub", "x.tmp"), listed("", "", ".tmp"));
        } finally {
            c.iate = false;
        }
    }

    @Test
    void comparedListingMarksEachEntryInSplitAndCombinedTrees() throws Exception {
        // The engine marks each entry of the two listings: ' ' on both sides, '<' first folder only
        // or changed, '>' second folder only or changed. The trees are then built from its result.
        listed("", "", "");
        // jifbuf holds the engine's marked listing. It is written to a .ftr file for the factory
        // to read.
        String res = c.jifbuf.toString();
        Path ftr = Files.writeString(Files.createTempFile("cmp", ".ftr"), res);
        ExpTreeFactory f = new ExpTreeFactory();
        f.createComparedComponents(ftr.toString(), a.toString(), b.toString());
        // 4 equal, 3 changed, 6 only in this tree, 5 only in the other (a placeholder)
        assertEquals("changed.txt=3 equal.txt=4 onlyleft.txt=6 onlyright.txt=5 sub=4 [s.txt=4] x.tmp=4",
                marks((FileNode) f.getFirstModel().getRoot()));
        // The second tree swaps the one-sided marks: onlyleft.txt is the placeholder (5), and
        // onlyright.txt is its own (6).
        assertEquals("changed.txt=3 equal.txt=4 onlyleft.txt=5 onlyright.txt=6 sub=4 [s.txt=4] x.tmp=4",
                marks((FileNode) f.getSecondModel().getRoot()));
        // The combined build reads the same listing and must give the first model the same marks.
        // Its table finds a file under the key "FIL:" plus its name.
        f.createCombinationComponents(ftr.toString(), a.toString(), b.toString());
        FileNode changed = (FileNode) f.getFirstHashtable().get("FIL:changed.txt");
        assertEquals("changed.txt=3 equal.txt=4 onlyleft.txt=6 onlyright.txt=5 sub=4 [s.txt=4] x.tmp=4",
                marks((FileNode) f.getFirstModel().getRoot()));
        // The two sizes are those of a's and b's changed.txt, 4 and 8 bytes, as written in setUp.
        assertEquals("4", changed.getSizeString());
        assertEquals("8", changed.getSizeString2());
    }

    @Test
    void changedBackgroundSetOnABuiltTreeIsPainted() throws Exception {
        listed("", "", "");
        Path ftr = Files.writeString(Files.createTempFile("cmp", ".ftr"), c.jifbuf.toString());
        ExpTreeFactory f = new ExpTreeFactory();
        f.createComparedComponents(ftr.toString(), a.toString(), b.toString());
        // A 200 by 300 image, the same size the tree is given, so painting fills it.
        BufferedImage img = new BufferedImage(200, 300, BufferedImage.TYPE_INT_RGB);
        int[] y = new int[1];
        SwingUtilities.invokeAndWait(() -> {
            ExpTree t = new ExpTree(f.getFirstModel(), f.getFirstHashtable(), false, "Right");
            t.addColumn(new TreeColumn("Name", 200));
            t.setBackgroundDifferentColor(Color.red);
            t.setSize(200, 300);
            // Finds the row of changed.txt and takes the y one pixel below its top, inside the
            // row.
            for (int r = 0; r < t.getRowCount(); r++)
                if (t.getPathForRow(r).getLastPathComponent().toString().equals("changed.txt"))
                    y[0] = t.getRowBounds(r).y + 1;
            t.paint(img.getGraphics());
        });
        // x = 199 is the image's last column, to the right of the name text, where only the row
        // background is painted.
        assertEquals(Color.red.getRGB(), img.getRGB(199, y[0])); // the changed row, right of its name
    }

    @Test
    void styleFontsWithoutAChangedFontStillGiveTheRowHeight() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // An empty model and table: only the row height is checked, and no rows are needed.
            ExpTree t = new ExpTree(new DefaultTreeModel(null), new Hashtable(), false, "Left");
            StyleFonts s = new StyleFonts();
            s.changedFont = null; // changed files then take the deleted font on this side
            t.setStyleFonts(s);
            t.updateUI(); // as a look and feel change does
            // The row height is the deleted font's height plus 4, so a null changed font neither
            // fails nor sets the height.
            assertEquals(t.getFontMetrics(s.deletedFont).getHeight() + 4, t.getRowHeight());
        });
    }

    @Test
    void treeWithNoRowsHasASizeAndNoNameHit() throws Exception {
        ExpTreeFactory f = new ExpTreeFactory();
        // The empty components give a model with no visible rows once the root is hidden.
        f.createEmptyComponents(); // as the tree panel starts, its root hidden
        SwingUtilities.invokeAndWait(() -> {
            ExpTree t = new ExpTree(f.getFirstModel(), f.getFirstHashtable(), false, "Left");
            t.setRootVisible(false);
            assertEquals(0, t.getPreferredSize().width);
            // -1 means no row lies under the point (5, 5).
            assertEquals(-1, t.getRowForLocationNameHit(5, 5));
        });
    }

    @Test
    void typeListsWithManyTypesOrWithoutADotStillListTheFolders() throws Exception {
        StringBuilder many = new StringBuilder();
        // Builds 60 types, ".t0 " to ".t59 ", so 61 types in all once ".tmp" is added.
        for (int i = 0; i < 60; i++) many.append(".t").append(i).append(' ');
        assertEquals(List.of("changed.txt", "equal.txt", "onlyleft.txt", "|",
                "changed.txt", "equal.txt", "onlyright.txt"), listed("sub", "", many + ".tmp"));
        // "tmp" without a dot skips nothing: x.tmp is still listed on both sides.
        assertEquals(List.of("changed.txt", "equal.txt", "onlyleft.txt", "x.tmp", "|",
                "changed.txt", "equal.txt", "onlyright.txt", "x.tmp"), listed("sub", "", "tmp"));
    }

    @Test
    void listingThatCannotBeWrittenEndsTheCompareWithTheCursorBack() throws Exception {
        // A missing folder makes the listings fail, so this test checks the error path, not the
        // listing.
        c.tmp_Dir = a.resolve("missing").toString(); // no such folder: the listings cannot be made
        try {
            c.fir_CompareDir = a.toString();
            c.sec_CompareDir = b.toString();
            SwingUtilities.invokeAndWait(c::Dir_CompSel_Action);
            // Two error dialogs appear, the listing's and then the compare's, and each is closed
            // in turn so the worker can end.
            for (int i = 0; i < 2; i++) { // the listing's error, then the compare's
                JDialog d = waitFor(JDialog.class);
                SwingUtilities.invokeAndWait(d::dispose);
            }
            c.gw.join(20000);
            // After the failed compare the panel's cursor is back to the default one.
            assertEquals(Cursor.DEFAULT_CURSOR, c.pcom.getCursor().getType());
        } finally {
            // Restores the setUp value: a's parent is the temporary root.
            c.tmp_Dir = a.getParent().toString();
        }
    }

    /**
     * Writes each child as name=status, separated by spaces, with a folder's children in brackets
     * after it, recursively, for example "sub=4 [s.txt=4]".
     */
    static String marks(FileNode n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n.getChildCount(); i++) {
            FileNode k = (FileNode) n.getChildAt(i);
            s.append(i > 0 ? " " : "").append(k).append('=').append(k.getStatus());
            if (k.getChildCount() > 0) s.append(" [").append(marks(k)).append(']');
        }
        return s.toString();
    }
}
