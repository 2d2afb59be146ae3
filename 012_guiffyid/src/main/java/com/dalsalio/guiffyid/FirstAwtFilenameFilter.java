package com.dalsalio.guiffyid;

import java.io.FilenameFilter;

// The first file's AWT dialog filter: folders, and names ending with one of the group's extensions.
class FirstAwtFilenameFilter implements FilenameFilter {

    private final int count;
    private final String[] extensions;

    FirstAwtFilenameFilter(FileComboDialog dialog, int count, String[] extensions) {
        this.count = count;
        this.extensions = extensions;
    }

    public boolean accept(java.io.File dir, String name) {
        if (new java.io.File(dir, name).isDirectory()) {
            return true;
        }
        String lower = name.toLowerCase();
        for (int i = 0; i < count; i++) {
            if (extensions[i] != null && lower.endsWith(extensions[i].toLowerCase())) {
                return true;
            }
        }
        return false;
    }
}
