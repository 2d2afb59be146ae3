package com.dalsalio.inside;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.dalsalio.dalsalio.CommandListener;
import com.dalsalio.dalsalio.DalsalioComp;

class MergeRulesTest {

    static {
        // DalsalioRVM.main puts this (hidden) entry into the system properties before it builds the hub.
        System.getProperties().put("", "");
    }

    @TempDir
    File dir;

    // Opens the conflict file in the merge view, runs the merge-button commands, saves the merge.
    private String merge(String conflicts, boolean[] done, String... commands) throws Exception {
        File cvs = new File(dir, "conf.txt"), out = File.createTempFile("out", ".txt", dir);
        out.delete();                             // a new result file: no replace prompt
        Files.writeString(cvs.toPath(), conflicts);
        JFrame f = new JFrame();
        try {
            SwingUtilities.invokeAndWait(() -> {
                DalsalioComp c = new DalsalioComp(f, null, true, true);
                CommandListener menu = new CommandListener(c);
                c.isaoCVS = true;
                DalsalioComp.merge_Is_Dirty = false;  // no unsaved merge of an earlier test to ask about
                c.ccf_pathName = cvs.getPath();
                c.res_fileName = c.res_pathName = out.getPath();
                menu.actionPerformed(new ActionEvent(c, 0, "Ocvs"));
                for (String cmd : commands) menu.actionPerformed(new ActionEvent(c, 0, cmd));
                done[0] = c.mergeDone;
                menu.actionPerformed(new ActionEvent(c, 0, "SavMerg"));
            });
        } finally {
            SwingUtilities.invokeAndWait(f::dispose);
        }
        return Files.readString(out.toPath());
    }

    @Test
    void keptBothSidesOpenConflictsAndConflictFreeFiles() throws Exception {
        boolean[] done = new boolean[1];
        // block 1 keeps both sides (the middle button before a choice), block 2 stays open: it is
        // saved with its conflict marks
        assertEquals("a\nm1\nt1\nb\n<<<<<<< mine\nm2\n=======\nt2\n>>>>>>> theirs\nc\n",
                merge("a\n<<<<<<< mine\nm1\n=======\nt1\n>>>>>>> theirs\nb\n"
                        + "<<<<<<< mine\nm2\n=======\nt2\n>>>>>>> theirs\nc\n", done, "MidB"));
        assertFalse(done[0]);
        // a side left empty: taking it drops the other side's lines
        assertEquals("a\nc\n", merge("a\n<<<<<<< mine\n=======\nt1\n>>>>>>> theirs\nc\n", done, "1stB"));
        assertTrue(done[0]);
        // conflict marks with no side names after them
        assertEquals("a\nm1\nc\n", merge("a\n<<<<<<<\nm1\n=======\nt1\n>>>>>>>\nc\n", done, "1stB"));
        // nothing in conflict: the merge is done at once and saves the text unchanged
        assertEquals("a\nb\n", merge("a\nb\n", done));
        assertTrue(done[0]);
    }
}
