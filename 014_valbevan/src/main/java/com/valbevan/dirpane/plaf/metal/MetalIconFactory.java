/*
 * Loads the Metal images once, when the class initializes, and shares them through static getters.
 * They are the file, directory and open-directory icons that the Metal directory pane UIs install,
 * plus the toolbar images. base must be resolved before the icon fields, which works because
 * static initializers run in textual order; each GIF path then resolves relative to this class's
 * package. A missing, unreadable or empty image leaves its field null, so installIcons in the pane
 * UIs may receive null.
 */
package com.valbevan.dirpane.plaf.metal;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class MetalIconFactory implements Serializable {
    /**
     * baseClassCache is still null at this point, since it is declared later, so classForName
     * always runs and fills the cache.
     */
    private static Class base = (MetalIconFactory.baseClassCache == null ? (baseClassCache = classForName("com.valbevan.dirpane.plaf.metal.MetalIconFactory")) : MetalIconFactory.baseClassCache);
    static Class baseClassCache;

    private static Icon fileIcon = makeIcon(base, "icons/File.gif");
    private static Icon directoryIcon = makeIcon(base, "icons/Directory.gif");
    private static Icon openDirectoryIcon = makeIcon(base, "icons/OpenDirectory.gif");

    private static Icon upFolderIcon = makeIcon(base, "icons/UpFolder.gif");
    private static Icon newFolderIcon = makeIcon(base, "icons/NewFolder.gif");
    private static Icon homeFolderIcon = makeIcon(base, "icons/HomeFolder.gif");
    private static Icon listViewIcon = makeIcon(base, "icons/ListView.gif");
    private static Icon detailsViewIcon = makeIcon(base, "icons/DetailsView.gif");

    public static Icon getUpFolderIcon() {
	return upFolderIcon;
    }

    public static Icon getHomeFolderIcon() {
	return homeFolderIcon;
    }

    public static Icon getNewFolderIcon() {
	return newFolderIcon;
    }

    public static Icon getListViewIcon() {
	return listViewIcon;
    }

    public static Icon getDetailsViewIcon() {
	return detailsViewIcon;
    }

    public static Icon getDirectoryIcon() {
	return directoryIcon;
    }

    public static Icon getOpenDirectoryIcon() {
	return openDirectoryIcon;
    }

    public static Icon getFileIcon() {
	return fileIcon;
    }

    /**
     * Reads the whole resource into a byte array and builds an ImageIcon from it. It returns null
     * for an absent resource, a read error or an empty file, and prints to standard error in the
     * last two cases.
     */
    public static Icon makeIcon(final Class baseClass, final String gifFile) {
	final byte[][] buffer = new byte[1][];
	try {
	    InputStream resource = baseClass.getResourceAsStream(gifFile);
	    if (resource == null) {
		return null;
	    }
	    BufferedInputStream in = new BufferedInputStream(resource);
	    ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
	    buffer[0] = new byte[1024];
	    int n;
	    // Each read returns at most 1024 bytes and returns -1 at end of stream, which ends the
	    // loop; a 10,000-byte file therefore takes at least ten passes.
	    while ((n = in.read(buffer[0])) > 0) {
		out.write(buffer[0], 0, n);
	    }
	    in.close();
	    out.flush();
	    buffer[0] = out.toByteArray();
	} catch (IOException ioe) {
	    System.err.println(ioe.toString());
	    return null;
	}
	if (buffer[0] == null) {
	    System.err.println(baseClass.getName() + "/" + gifFile + " not found.");
	    return null;
	}
	if (buffer[0].length == 0) {
	    System.err.println("warning: " + gifFile +
			       " is zero-length");
	    return null;
	}
	return new ImageIcon(buffer[0]);
    }

    /**
     * Turns the checked exception into an Error so the call is legal inside a static field
     * initializer.
     */
    static Class classForName(final String className) {
	try {
	    return Class.forName(className);
	} catch (final ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
