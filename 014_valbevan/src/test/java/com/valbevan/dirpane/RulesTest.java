/*
 * Checks the pane's file rules on files made in a fresh temporary folder. These cover wildcard
 * matching, which files a listing shows and in what order, the file-type label, and the started
 * and finished events around each directory load.
 */
package com.valbevan.dirpane;

import static org.junit.jupiter.api.Assertions.*;

import com.valbevan.dirpane.event.LoadingEvent;
import com.valbevan.dirpane.event.TableLoadingEvent;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RulesTest {

    @TempDir
    Path tmp;

    /**
     * A negative size makes a folder; otherwise it writes a file of that many zero bytes.
     */
    File make(String name, int size) throws Exception {
        File f = tmp.resolve(name).toFile();
        if (size < 0) {
            f.mkdirs();
        } else {
            Files.write(f.toPath(), new byte[size]);
        }
        return f;
    }

    String[] names(TableDirectoryPane pane) {
        String[] names = new String[pane.getTableModel().getRowCount()];
        for (int i = 0; i < names.length; i++) {
            // Column 0 of the model holds the File itself.
            names[i] = ((File) pane.getTableModel().getValueAt(i, 0)).getName();
        }
        return names;
    }

    @Test
    void patternSearchMatchesWildcardsIgnoringCaseAndKeepsFolders() throws Exception {
        FileSystem fs = BasicFileSystem.getFileSystem();
        File dir = make("sub.d", -1);
        PatternSearcher txt = new PatternSearcher(fs, "*.txt");
        // Matching ignores case but must cover the whole name, so a.txt.bak fails; folders pass
        // any pattern.
        assertTrue(txt.accept(new File(tmp.toFile(), "a.TXT")));
        assertFalse(txt.accept(new File(tmp.toFile(), "a.txt.bak")));
        assertTrue(txt.accept(dir));
        // "*.*" and the empty pattern both accept a name with no dot.
        assertTrue(new PatternSearcher(fs, "*.*").accept(new File(tmp.toFile(), "Makefile")));
        assertTrue(new PatternSearcher(fs, "").accept(new File(tmp.toFile(), "Makefile")));
        PatternSearcher one = new PatternSearcher(fs, "?+[1].c");
        // ? stands for exactly one character, while + and the brackets match only themselves; the
        // two-character prefix xy fails.
        assertTrue(one.accept(new File(tmp.toFile(), "x+[1].c")));
        assertFalse(one.accept(new File(tmp.toFile(), "xy+[1].c")));
        assertTrue(new AcceptAllFileFilter().accept(new File(tmp.toFile(), "x")));
    }

    @Test
    void listingHidesDotFilesFiltersBySelectionModeAndSorts() throws Exception {
        make("b.txt", 10);
        make("A.txt", 3000);
        make(".hidden", 1);
        make("zdir", -1);
        make("Cdir", -1);
        TableDirectoryPane pane = new TableDirectoryPane(tmp.toFile());
        // Folders come before files, each group sorted ignoring case, and .hidden is left out.
        assertArrayEquals(new String[] {"Cdir", "zdir", "A.txt", "b.txt"}, names(pane));
        pane.sortByColumn(1);
        // Sorting by column 1, the size, puts b.txt (10 bytes) before A.txt (3000 bytes); folders
        // stay first.
        assertArrayEquals(new String[] {"Cdir", "zdir", "b.txt", "A.txt"}, names(pane));
        pane.sortByColumn(1);
        // A second sort on the same column reverses the order within each group.
        assertArrayEquals(new String[] {"zdir", "Cdir", "A.txt", "b.txt"}, names(pane));
        pane.sortByColumn(0);
        pane.setFileHidingEnabled(false);
        // With hiding off, .hidden sorts right after the two folders.
        assertEquals(".hidden", names(pane)[2]);
        pane.setFileSelectionMode(1);
        // Mode 1 keeps only folders.
        assertArrayEquals(new String[] {"Cdir", "zdir"}, names(pane));
        assertEquals("TXT file", new FileType(pane.getModel(), new File(tmp.toFile(), "b.txt")).toString());
    }

    @Test
    void loadingEventsFrameEachLoad() throws Exception {
        make("sub", -1);
        TableDirectoryPane pane = new TableDirectoryPane(tmp.toFile());
        List<String> seen = new ArrayList<>();
        pane.addLoadingListener(e -> seen.add(e.getType() + ":" + pane.isLoading() + ":"
                + ((TableLoadingEvent) e).getDirectory().getName()));
        pane.setCurrentDirectory(new File(tmp.toFile(), "sub"));
        pane.setCurrentDirectory(new File(tmp.toFile(), "none"));
        // Loading sub gives one started and one finished event, with isLoading true only during
        // the first; the missing folder none gives none.
        assertEquals(List.of(LoadingEvent.LOADING_STARTED + ":true:sub",
                LoadingEvent.LOADING_FINISHED + ":false:sub"), seen);
    }

}
