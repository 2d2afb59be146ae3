/*
 * Builds a DalsalioComp hub on a bare JFrame and drives its merge editor and its file-type list
 * through the hub's fields and methods. The merge tests feed a buffer in which each line starts
 * with a marker character, open the editor on the event thread and read the pane text back.
 * Because merge_Is_Dirty is static and shared by all hubs, each merge test clears it in finally.
 */
package com.dalsalio.dalsalio;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class HubMergeTest {

    static {
        // DalsalioRVM.main puts this (hidden) entry into the system properties before it builds the hub.
        System.getProperties().put("", "");
    }

    @Test
    void takingABlockMergesItAndUndoGivesItBack() throws Exception {
        JFrame f = new JFrame();
        // One-element arrays let the event-thread lambda hand its hub and texts back to the test
        // thread.
        DalsalioComp[] hub = new DalsalioComp[1];
        String[] text = new String[4];
        SwingUtilities.invokeAndWait(() -> {
            DalsalioComp c = hub[0] = new DalsalioComp(f, null, true, true);
            c.show_Lino = false;
            // Lines are marked with a space, '<' and '>'. With line numbers off, the pane shows
            // this buffer unchanged, as the first assertion checks.
            c.jifbuf = new StringBuffer(" same\n<old\n>new\n end\n");
            c.showMergeEditor();
            text[0] = c.mrgtext.getText();
            c.guif1st_But_WasSelected = true;
            c.selectFirstSide();
            text[1] = c.mrgtext.getText();
            text[2] = (String) c.mrgList.getItemAt(1);
            c.Undo_block_Action();
            text[3] = c.mrgtext.getText();
        });
        try {
            assertEquals(" same\n<old\n>new\n end\n", text[0]);
            // Taking the first side turns the '<' line into a common line and marks the other
            // side's line with '-'.
            assertEquals(" same\n old\n-new\n end\n", text[1]);
            // The block's list entry reads "1" while a side is taken and "#1" again after the
            // undo, and one merge is left to do.
            assertEquals("1", text[2]);
            assertEquals(text[0], text[3]);
            assertEquals("#1", hub[0].mrgList.getItemAt(1));
            assertEquals(1, hub[0].mergesToDo);
            assertFalse(hub[0].mergeDone);
        } finally {
            DalsalioComp.merge_Is_Dirty = false;   // static: the unsaved merge would hold up later tests' commands
            SwingUtilities.invokeAndWait(f::dispose);
        }
    }

    @Test
    void openedMergeGoesToItsFirstBlockBeforeThePaneIsLaidOut() throws Exception {
        JFrame f = new JFrame();
        DalsalioComp[] hub = new DalsalioComp[1];
        SwingUtilities.invokeAndWait(() -> {
            DalsalioComp c = hub[0] = new DalsalioComp(f, null, true, true);
            c.show_Lino = false;
            c.jifbuf = new StringBuffer(" same\n<old\n>new\n end\n");
            c.showMergeEditor();   // split view; the merge pane has no size yet
        });
        try {
            // Six empty tasks, each awaited in turn, let the scroll steps that showMergeEditor
            // queued run before the position is read.
            for (int i = 0; i < 6; i++) SwingUtilities.invokeAndWait(() -> { });   // the queued scroll steps
            assertEquals(6, hub[0].mtextPos);   // the first block, " same\n" past the start
        } finally {
            DalsalioComp.merge_Is_Dirty = false;
            SwingUtilities.invokeAndWait(f::dispose);
        }
    }

    @Test
    void fileTypesDialogEditsTheTypeList() {
        JFrame f = new JFrame();
        DalsalioComp c = new DalsalioComp(f, null, true, true);
        f.dispose();
        // n is the index the new type gets: openActionF appends it and selects it, as the next
        // assertion checks.
        int n = c.fType_Desc.size();
        c.openActionF("Go Sources", ".go");
        assertEquals(n, c.fType_Selt);
        c.saveActionF("Go Sources", ".go .mod");
        // Saving under the same description replaces the extension list at index n.
        assertEquals(".go .mod", c.fType_Exts.elementAt(n));
        c.delActionF("Go Sources");
        assertEquals(n, c.fType_Desc.size());
        // Deleting the type brings the list back to its old size and moves the selection back to
        // index 0.
        assertEquals(0, c.fType_Selt);
    }
}
