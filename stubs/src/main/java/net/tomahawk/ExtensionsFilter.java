// Stand-in for net.tomahawk.ExtensionsFilter (the extension filter of a native file dialog
// library, not served by any registry): a description and a list of extensions, given without
// the dot; "*" accepts every file.
package net.tomahawk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.swing.filechooser.FileFilter;

public class ExtensionsFilter extends FileFilter {

    private final String description;
    private final List<String> extensions;

    public ExtensionsFilter(String description, List<String> extensions) {
        this.description = description;
        this.extensions = new ArrayList<String>(extensions);
    }

    public boolean accept(File f) {
        if (f.isDirectory()) return true;
        String name = f.getName().toLowerCase();
        for (String ext : extensions) {
            if (ext == null) continue;
            String e = ext.trim().toLowerCase();
            if (e.equals("*") || e.length() == 0 || name.endsWith("." + e)) return true;
        }
        return false;
    }

    public String getDescription() {
        return description;
    }
}
