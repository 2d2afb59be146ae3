package com.dalsalio.inside;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

// PatchU reads hunks out of the patch text by hidden (emptied) markers, so these tests hand it
// hunks as its buildChunks makes them and run the rules that place and apply them.
class PatchRulesTest {

    static UnifiedChunk hunk(int oldStart, String[] old, String[] now) {
        UnifiedChunk c = new UnifiedChunk();
        c.valid = true;
        c.oldStartLine = oldStart;
        c.oldRange = old.length;
        c.deletelines = Arrays.asList(old);
        c.lines = Arrays.asList(now);
        return c;
    }

    static String patch(PatchU p, boolean fuzz, List<String> data, UnifiedChunk... hunks) throws Exception {
        Method locate = PatchU.class.getDeclaredMethod("locateChunkContext", List.class, List.class, boolean.class);
        Method apply = PatchU.class.getDeclaredMethod("applyChunks", List.class, List.class);
        locate.setAccessible(true);
        apply.setAccessible(true);
        locate.invoke(p, data, Arrays.asList(hunks), fuzz);
        return (String) apply.invoke(p, data, Arrays.asList(hunks));
    }

    @Test
    void hunksApplyInPlaceAtAnOffsetOrAreRejected() throws Exception {
        List<String> data = Arrays.asList("x", "y", "l1", "l2", "l3", "l4", "l5", "l6");
        // meant for line 2 of a file without x and y: found two lines down
        UnifiedChunk moved = hunk(1, new String[] {"l2", "l3"}, new String[] {"l2", "L3"});
        UnifiedChunk missing = hunk(3, new String[] {"zz"}, new String[] {"ZZ"});
        // the next hunk is looked for at the offset the one before was found at
        UnifiedChunk tail = hunk(5, new String[] {"l6"}, new String[] {"l6", "l7"});
        PatchU p = new PatchU();
        assertEquals("x\ny\nl1\nl2\nL3\nl4\nl5\nl6\nl7\n", patch(p, false, data, moved, missing, tail));
        assertTrue(moved.applied && tail.applied);
        assertEquals(2, moved.contextLineOffset);
        assertEquals(2, tail.contextLineOffset);
        assertFalse(missing.contextFound || missing.applied);
        assertEquals(2, p.applied_Chunks);
    }

    @Test
    void invalidHunksAreSkippedAndFuzzIgnoresBlanks() throws Exception {
        List<String> data = Arrays.asList("a", "  b  c ", "d");
        UnifiedChunk bad = hunk(0, new String[] {"a"}, new String[] {"A"});
        bad.valid = false;
        UnifiedChunk spaced = hunk(1, new String[] {"b c"}, new String[] {"B"});
        assertEquals("a\n  b  c \nd\n", patch(new PatchU(), false, data, bad, spaced));
        assertFalse(bad.applied || spaced.contextFound);
        spaced = hunk(1, new String[] {"b c"}, new String[] {"B"});
        PatchU p = new PatchU();
        p.LINE_SEPARATOR = "\r\n";
        assertEquals("a\r\nB\r\nd\r\n", patch(p, true, data, spaced));
    }

    @Test
    void hunkWhoseLeadingLinesEndTheFileIsRejected() throws Exception {
        List<String> data = Arrays.asList("a", "b", "c");
        // not at line 0; one line down "b", "c" match but the file ends before "d"
        UnifiedChunk tail = hunk(0, new String[] {"b", "c", "d"}, new String[] {"B"});
        assertEquals("a\nb\nc\n", patch(new PatchU(), false, data, tail));
        assertFalse(tail.contextFound || tail.applied);
    }

    @Test
    void hunkHeaderWithOneRangeGivesAnInvalidHunk() throws Exception {
        Method build = PatchU.class.getDeclaredMethod("buildChunks", List.class);
        build.setAccessible(true);
        // whatever the hidden markers are, this header does not read as two ranges
        List<?> hunks = (List<?>) build.invoke(new PatchU(), Arrays.asList("@@ -1 @@"));
        assertEquals(1, hunks.size());
        assertFalse(((UnifiedChunk) hunks.get(0)).valid);
    }
}
