/*
 * Drives table and tree directory panes end to end through their companion buttons, fields,
 * editors and UI components. Before each test a fresh temporary folder is filled with a.txt, b.md
 * and a docs folder holding c.txt and an empty sub folder. Each test builds a pane on that folder
 * and acts through doClick, posted actions, synthetic mouse events or the pane's own setters. It
 * then checks the file system, the model's rows, the current directory or a field's text. The
 * timing tests run their events through SwingUtilities.invokeAndWait or a shown frame so that work
 * on the event thread takes place before the checks.
 */
package com.valbevan.dirpane;

import static org.junit.jupiter.api.Assertions.*;

import com.valbevan.dirpane.comp.GoUpButton;
import com.valbevan.dirpane.comp.ListViewButton;
import com.valbevan.dirpane.comp.NewFolderButton;
import com.valbevan.dirpane.comp.PatternSearchField;
import com.valbevan.dirpane.comp.TableFilenameField;
import com.valbevan.dirpane.comp.TreeFilenameField;
import com.valbevan.dirpane.event.TreeLoadingEvent;
import com.valbevan.dirpane.plaf.TableDirectoryPaneUI;
import com.valbevan.dirpane.plaf.TreeDirectoryPaneUI;
import com.valbevan.dirpane.propedit.ViewModeEditor;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PaneJobsTest {

    /**
     * JUnit gives each test a new empty folder, so files created by one test never reach another.
     */
    @TempDir
    Path tmp;
    File dir;

    @BeforeEach
    void files() throws Exception {
        dir = tmp.toFile();
        new File(dir, "docs/sub").mkdirs();
        Files.writeString(tmp.resolve("a.txt"), "a");
        Files.writeString(tmp.resolve("b.md"), "b");
        Files.writeString(tmp.resolve("docs/c.txt"), "c");
    }

    /**
     * Counts the rows of the pane's table model, which are the files the listing shows.
     */
    int rows(TableDirectoryPane pane) {
        return pane.getTableModel().getRowCount();
    }

    @Test
    void tablePaneButtonsGoUpIntoNewFolderAndListView() {
        TableDirectoryPane pane = new TableDirectoryPane(new File(dir, "docs"));
        // docs holds sub and c.txt, giving 2 rows.
        assertEquals(2, rows(pane));
        new GoUpButton(pane).doClick();
        assertEquals(dir, pane.getCurrentDirectory());
        // The parent shows docs, a.txt and b.md, giving 3 rows.
        assertEquals(3, rows(pane));
        JTable table = ((TableDirectoryPaneUI) pane.getUI()).getUITable();
        // A click count of 2 at x 5 in row 0, which holds the docs folder since folders sort
        // first, opens that folder.
        table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0,
                5, table.getCellRect(0, 0, true).y + 2, 2, false, java.awt.event.MouseEvent.BUTTON1));
        assertEquals(new File(dir, "docs"), pane.getCurrentDirectory());
        NewFolderButton newFolder = new NewFolderButton(pane);
        // The second click finds NewFolder taken and makes NewFolder2, so docs then lists sub,
        // c.txt and both new folders, 4 rows.
        newFolder.doClick();
        newFolder.doClick();
        assertTrue(new File(dir, "docs/NewFolder").isDirectory() && new File(dir, "docs/NewFolder2").isDirectory());
        assertEquals(4, rows(pane));
        ListViewButton list = new ListViewButton(pane);
        list.doClick();
        assertEquals("listview", pane.getViewMode());
        // List view leaves the table with a single column.
        assertEquals(1, table.getColumnCount());
    }

    @Test
    void patternFieldFiltersAndFilenameFieldFollowsSelection() {
        TableDirectoryPane pane = new TableDirectoryPane(dir);
        PatternSearchField pattern = new PatternSearchField(pane);
        // Matching ignores case and keeps folders, so docs and a.txt remain, 2 rows; b.md is
        // dropped.
        pattern.setText("*.TXT");
        pattern.postActionEvent();
        assertEquals(2, rows(pane));
        // "*.*" matches every name and brings the full listing back.
        pattern.setText("*.*");
        pattern.postActionEvent();
        TableFilenameField name = new TableFilenameField(pane);
        pane.getSelectionModel().setSelectionInterval(0, 2);
        // Rows 0 to 2 are docs, a.txt and b.md; the field lists only the files, joined by a quote,
        // a space and a quote.
        assertEquals("a.txt\" \"b.md", name.getText());
        pane.setCurrentDirectory(new File(dir, "docs"));
        // Changing the directory clears the selection, so the field empties.
        assertEquals("", name.getText());
    }

    @Test
    void cellEditorRenamesTheFile() {
        TableDirectoryPane pane = new TableDirectoryPane(dir);
        JTable table = ((TableDirectoryPaneUI) pane.getUI()).getUITable();
        // Row 1 is a.txt, because the docs folder takes row 0.
        pane.getSelectionModel().setSelectionInterval(1, 1);
        assertTrue(table.editCellAt(1, 0));
        // The editor is a container whose second child is the text field holding the name.
        JTextField field = (JTextField) ((Container) table.getEditorComponent()).getComponent(1);
        assertEquals("a.txt", field.getText());
        field.setText("renamed.txt");
        table.getCellEditor().stopCellEditing();
        assertTrue(new File(dir, "renamed.txt").exists());
        // After the rename, renamed.txt sorts after b.md, so it moves to row 2.
        assertEquals("renamed.txt", ((File) table.getValueAt(2, 0)).getName());
    }

    @Test
    void doubleClickOnTheSelectedRowStartsNoRename() throws Exception {
        TableDirectoryPane pane = new TableDirectoryPane(dir);
        JTable table = ((TableDirectoryPaneUI) pane.getUI()).getUITable();
        pane.getSelectionModel().setSelectionInterval(1, 1);
        int y = table.getCellRect(1, 0, true).y + 2;
        // Two presses on the already selected row, with click counts 1 and 2, are sent on the
        // event thread.
        SwingUtilities.invokeAndWait(() -> {
            for (int clicks = 1; clicks <= 2; clicks++) {
                table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, 5, y, clicks, false,
                        MouseEvent.BUTTON1));
            }
        });
        // The sleep gives any delayed edit time to start, and the empty invokeAndWait lets queued
        // events run before the check.
        Thread.sleep(700);
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(table.isEditing());
    }

    @Test
    void filenameFieldGivenItsPaneLaterClearsTheSelectionWhenClicked() {
        TableDirectoryPane pane = new TableDirectoryPane(dir);
        // Built with no pane; the pane is attached afterwards, and a click on the field must then
        // clear the pane's selection.
        TableFilenameField name = new TableFilenameField();
        name.setDirectoryPane(pane);
        pane.getSelectionModel().setSelectionInterval(1, 1);
        name.dispatchEvent(new MouseEvent(name, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
        assertEquals(0, pane.getSelectedFiles().length);
    }

    @Test
    void treeFilenameFieldMovedToAnotherPaneIgnoresTheOldPane() {
        TreeDirectoryPane first = new TreeDirectoryPane(dir);
        TreeDirectoryPane second = new TreeDirectoryPane(dir);
        TreeFilenameField name = new TreeFilenameField(first);
        name.setDirectoryPane(second);
        ((TreeDirectoryPaneUI) second.getUI()).getUITree().setSelectionRow(2);
        assertEquals("a.txt", name.getText());
        first.setCurrentDirectory(new File(dir, "docs"));
        // A change in the first pane must leave the field's text alone once it follows the second
        // pane.
        assertEquals("a.txt", name.getText());
    }

    @Test
    void viewModeEditorWritesTheStoredModeAsAJavaString() {
        ViewModeEditor editor = new ViewModeEditor();
        editor.setAsText("List");
        // The editor maps the shown name "List" to the stored mode and writes it as a quoted Java
        // literal.
        assertEquals("\"listview\"", editor.getJavaInitializationString());
    }

    @Test
    void treePaneLoadsFoldersOnExpandAndFieldFollows() {
        TreeDirectoryPane pane = new TreeDirectoryPane(dir);
        JTree tree = ((TreeDirectoryPaneUI) pane.getUI()).getUITree();
        // The root and its three entries give 4 rows.
        assertEquals(4, tree.getRowCount());
        List<TreePath> loaded = new ArrayList<>();
        // Listening starts after construction, so only the loads caused by this test are recorded.
        pane.addLoadingListener(e -> loaded.add(((TreeLoadingEvent) e).getPath()));
        tree.expandRow(1);
        assertEquals(6, tree.getRowCount());
        // This one expansion records two events, and the second of them carries the docs path.
        assertEquals(tree.getPathForRow(1), loaded.get(1));
        TreeFilenameField name = new TreeFilenameField(pane);
        // Row 3 is c.txt, after the root, docs and sub.
        tree.setSelectionRow(3);
        assertEquals("c.txt", name.getText());
        assertEquals(new File(dir, "docs/c.txt"), pane.getSelectedFiles()[0]);
        new GoUpButton(pane).doClick();
        // Going up makes the folder's parent the new root.
        assertEquals(dir.getParentFile(), ((DefaultMutableTreeNode) pane.getTreeModel().getRoot()).getUserObject());
    }

    @Test
    void autoRefreshShowsFilesAddedBehindThePane() throws Exception {
        TableDirectoryPane pane = new TableDirectoryPane(dir);
        JFrame frame = new JFrame();
        try {
            SwingUtilities.invokeAndWait(() -> {
                frame.add(pane);
                frame.pack();
            });
            Files.writeString(tmp.resolve("late.txt"), "x");
            // Polls for up to 50 × 100 ms, 5 seconds in all, until the shown pane lists late.txt
            // as a fourth row.
            for (int i = 0; i < 50 && rows(pane) < 4; i++) {
                Thread.sleep(100);
            }
            assertEquals(4, rows(pane));
        } finally {
            // Disposed on the event thread, even when the check fails.
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }

    @Test
    void inactivePaneIsGrayedAndCustomizerSetsColumns() {
        TableDirectoryPane pane = new TableDirectoryPane(dir);
        JTable table = ((TableDirectoryPaneUI) pane.getUI()).getUITable();
        pane.setActivePane(false);
        assertEquals(pane.getNotActiveBackground(), table.getBackground());
        pane.setActivePane(true);
        assertEquals(pane.getBackground(), table.getBackground());
        // The bean info must describe 16 properties.
        assertEquals(16, new TableDirectoryPaneBeanInfo().getPropertyDescriptors().length);
        TableDirectoryPaneCustomizer customizer = new TableDirectoryPaneCustomizer();
        customizer.setObject(pane);
        for (Component c : customizer.getComponents()) {
            // Flips the File length and Read only checkboxes; the Customize Pane button then
            // applies the choice.
            if (c instanceof Checkbox && ((Checkbox) c).getLabel().matches("File length|Read only")) {
                ((Checkbox) c).setState(!((Checkbox) c).getState());
            }
        }
        for (Component c : customizer.getComponents()) {
            if (c instanceof Button && ((Button) c).getLabel().equals("Customize Pane")) {
                c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, ""));
            }
        }
        assertEquals("Type", table.getColumnName(1));
        // After the flip, column 1 is Type and column 3 holds a Boolean, which is false for a.txt
        // in row 1.
        assertEquals(Boolean.FALSE, table.getValueAt(1, 3));
    }

}
