package com.dalsalio.dalsalio;

import java.util.StringTokenizer;

import org.fife.ui.rsyntaxtextarea.SyntaxConstants;

/**
 * Picks the syntax style of a file from the hub's syntax file types (comp.dalsalioSyntaxTypes,
 * rows of [syntax style, extensions] as SyntaxFTDialog edits them). Extensions are separated by
 * spaces, as in the hub's file type table (".c .h").
 */
public class SyntaxFilters {

    private DalsalioComp comp;

    public SyntaxFilters(DalsalioComp comp) {
        this.comp = comp;
    }

    /** The style of the first row one of whose extensions ends the file's name; plain text if none. */
    public String getSyntaxStyleForFile(String path) {
        if (path == null || comp.dalsalioSyntaxTypes == null)
            return SyntaxConstants.SYNTAX_STYLE_NONE;
        String name = path.toLowerCase();
        for (int i = 0; i < comp.dalsalioSyntaxTypes.length; i++) {
            String[] row = comp.dalsalioSyntaxTypes[i];
            if (row == null || row[0] == null || row[1] == null)
                continue;
            StringTokenizer st = new StringTokenizer(row[1]);
            while (st.hasMoreTokens()) {
                if (name.endsWith(st.nextToken().toLowerCase()))
                    return row[0];
            }
        }
        return SyntaxConstants.SYNTAX_STYLE_NONE;
    }
}
