/*
 * A Swing file-chooser filter that accepts directories and files whose lower-cased extension was
 * added with addExtension. Each accept call also copies the description into app.lastMessage and
 * splits the parenthesised part of the description into app.labelTexts, one entry per registered
 * extension, so setDescription must be called first.
 */
package com.dalsalio.guiffyid;

import java.io.File;
import java.util.Hashtable;

import javax.swing.filechooser.FileFilter;

public class ExtFileFilter extends FileFilter {

    private Hashtable extensions = null;
    private String description = null;
    private DalsalioID app;

    public ExtFileFilter(DalsalioID app) {
      extensions = new Hashtable();
      this.app = app;
    }
    //Accept all directories and all files with a registered extension.
    @Override
    public boolean accept(File f) {
        boolean flag = ReBu.flag;
	app.lastMessage = new String(description);

	int lsize = extensions.size();
	app.labelTexts = new String[lsize];
	// The description must contain ( before ), and the substring excludes the closing bracket. For
	// Text (.txt .log) with two extensions, shortList is (.txt .log, giving .txt, with the one
	// separator character before the next dot dropped, and then .log.
	int openParanth = description.indexOf('(');
	int closeParanth = description.indexOf(')');
	String shortList = new String(description.substring(openParanth, closeParanth));
	int anchor = 0;
	int lastAnchor = 0;
	int count;
	for (count = 0; count < lsize && lastAnchor >= 0; count++) {
	  anchor = shortList.indexOf('.', lastAnchor);
	  lastAnchor = shortList.indexOf('.', anchor + 1);
	  if (lastAnchor > 0) {
	    app.labelTexts[count] = shortList.substring(anchor, lastAnchor - 1);
	    if (flag)
	      app.labelTexts[count] = shortList.substring(anchor);
	  } else
	    app.labelTexts[count] = shortList.substring(anchor);
	  if (flag)
	    break;
	}

        if (f != null) {
            if (f.isDirectory()) {
                return true;
            }
            String extension = getExtension(f);
            if (extension != null && extensions.get(getExtension(f)) != null) {
                return true;
            }
        }

        return false;
    }

    //Return the extension portion of the file's name .
    public String getExtension(File f) {
        if (f != null) {
            String filename = f.getName();
            int i = filename.lastIndexOf('.');
            // A leading dot, as in .profile, or a trailing dot yields null.
            if (i > 0 && i < filename.length() - 1) {
                return filename.substring(i+1).toLowerCase();
            };
        }
        return null;
    }


    public void addExtension(String extension) {
        if (extensions == null) {
            extensions = new Hashtable(5);
        }
        // Only key presence matters, since the value is never read, and lower-casing makes matches
        // case-insensitive.
        extensions.put((extension.toLowerCase()), this);
    }

    //The description of this filter.
    @Override
    public String getDescription() {
        return description;
    }

    //Set the description of this filter.
    public void setDescription(String description) {
        this.description = description;
    }

}
