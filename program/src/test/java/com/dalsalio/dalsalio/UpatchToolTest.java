package com.dalsalio.dalsalio;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class UpatchToolTest {

    // Every argument matches upatch's first option, whose word is hidden (emptied) in its string
    // table (upatch.java:106), so only the run without file names can be shown: usage, exit 102.
    @Test
    void upatchWithoutFilesShowsItsUsageAndExits102() throws Exception {
        assertEquals("102", JiffToolTest.tool(upatch.class)[0]);
    }
}
