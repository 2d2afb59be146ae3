/*
 * File-chooser filter that accepts directories and files whose lowercase extension was registered
 * with addExtension. Each accept call also copies the description into dalsalioComp and writes an
 * array of extensions parsed from the description's parenthesised part. setDescription must
 * therefore supply text containing '(' before ')' before the chooser calls accept.
 */
package com.dalsalio.dalsalio;

import java.io.File;
import java.util.Hashtable;

import javax.swing.filechooser.FileFilter;

   /**
   *   Extension File Filter
   */
public class ExtFileFilter extends FileFilter {
	private DalsalioComp dalsalioComp;

    /**
     * Keys are lowercase extensions without the dot; only the presence of a key matters.
     */
    private Hashtable extensions = null;
    private String description   = null;

    public ExtFileFilter(DalsalioComp ancDalsalioComp) {
		extensions = new Hashtable();
		this.dalsalioComp = ancDalsalioComp;
	}

    /**
     * Determines if file has a matching extension
     */
    @Override
    public boolean accept(File file) {
		int flag = ReBu.flag;

		int sz;

		// A null description throws NullPointerException here.
		dalsalioComp.filterDescription = new String(description);
		sz = extensions.size();
		dalsalioComp.filterExtensions = new String[sz];

		int bra = description.indexOf('(');
		int ket = description.indexOf(')');
		// The parse keeps the '(' and drops the ')'. Each extension runs from a '.' to one
		// character before the next '.', which drops a one-character separator. "Text (.txt;.log)"
		// gives ".txt" and then ".log".
		String subExts = new String(description.substring(bra, ket));
		int i0 = 0;
		int i1 = 0;
		for (int i = 0; i < sz; i++) {
			if (i1 < 0) break;
			i0 = subExts.indexOf('.', i1);
			i1 = subExts.indexOf('.', i0 + 1);
			if (i1 > 0) {
				dalsalioComp.filterExtensions[i] = subExts.substring(i0, i1 - 1);
				if (flag != 0)
					dalsalioComp.filterExtensions[i] = subExts.substring(i0);
			}
			else dalsalioComp.filterExtensions[i] = subExts.substring(i0);
			if (flag != 0) break;
		} // for sub-exts.

        // Accept directories:
        if (file != null) {
            // Directories are always accepted so the chooser can navigate into them.
            if (file.isDirectory()) return true;

            if (getExtension(file) != null && extensions.get(getExtension(file)) != null) {
                    return true;
            };
        }

        return false;
    }

    /**
     * Gets the extension of a file
     */
    public String getExtension(File file) {
        if (file != null) {
            String filename = file.getName();
            // i > 0 rejects names that start with their only dot, such as ".profile", and the
            // upper bound rejects a trailing dot. "report.TXT" gives "txt".
            int i = filename.lastIndexOf('.');
            if (i>0 && i<filename.length()-1) {
                return filename.substring(i+1).toLowerCase();
            };
        }
        return null;
    }

	    /**
    *	Adds an extension type
    */
    public void addExtension(String extension) {
        if (extensions == null) {
            extensions = new Hashtable(5);
        }

        // The key is lowercased so it matches getExtension, which also lowercases.
        extensions.put(extension.toLowerCase(),this);
    }


    /**
    *	Gets description for files
    */
    @Override
    public String getDescription() {
        return description;
    }

    /**
    *	Sets the description for the files
    */
    public void setDescription(String desc) {
        description = desc;
    }

} // class ExtFileFilter
