/*
 * Loads a fixed set of GIF icons once, when the class is first initialised, and hands the shared
 * instances out through static getters. Each icon field is filled by makeIcon, which reads a
 * resource found relative to the class object in baseClass, buffers its bytes and wraps them in an
 * ImageIcon. A missing, unreadable or empty resource yields a null icon plus a message on standard
 * error. classForName supplies that class object and turns a failed lookup into
 * NoClassDefFoundError.
 */
package com.valbevan.dirpane.plaf.windows;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class WindowsIconFactory implements Serializable {

  /**
   * Holds the resolved class object; the baseClass initialiser fills it when it is null and reuses
   * it when already set.
   */
  static Class				cachedClass;

  /**
   * Must stay above the icon fields: static initialisers run in textual order, so an icon field
   * placed earlier would pass a null base class to makeIcon and fail on getResourceAsStream.
   */
  private static Class			baseClass = (WindowsIconFactory.cachedClass == null) ? (WindowsIconFactory.cachedClass = classForName("com.valbevan.dirpane.plaf.windows.WindowsIconFactory")) : WindowsIconFactory.cachedClass;

  /**
   * Relative paths resolve against this class's package, so "icons/File.gif" is looked up as
   * com/valbevan/dirpane/plaf/windows/icons/File.gif on the class path.
   */
  private static Icon 			floppyDriveIcon = makeIcon(baseClass, "icons/FloppyDrive.gif");
  private static Icon 			fileIcon = makeIcon(baseClass, "icons/File.gif");

  private static Icon			upFolderIcon = makeIcon(baseClass, "icons/UpFolder.gif");
  private static Icon 			newFolderIcon = makeIcon(baseClass, "icons/NewFolder.gif");
  private static Icon 			homeFolderIcon = makeIcon(baseClass, "icons/HomeFolder.gif");
  private static Icon 			listViewIcon = makeIcon(baseClass, "icons/ListView.gif");
  private static Icon 			detailsViewIcon = makeIcon(baseClass, "icons/DetailsView.gif");




	/* - Return the "up folder" icon. ------------------------------------- */
  public static Icon getUpFolderIcon() {
    // Every getter returns the same instance on each call, or null when loading that icon failed.
    return upFolderIcon;
  }




	/* - Return the "home folder" icon. ----------------------------------- */
  public static Icon getHomeFolderIcon() {
    return homeFolderIcon;
  }




	/* - Return the "new folder" icon. ------------------------------------ */
  public static Icon getNewFolderIcon() {
    return newFolderIcon;
  }




	/* - Return the list view icon. --------------------------------------- */
  public static Icon getListViewIcon() {
    return listViewIcon;
  }




	/* - Return the details view icon. ------------------------------------ */
  public static Icon getDetailsViewIcon() {
    return detailsViewIcon;
  }




	/* - Return the floppy drive icon. ------------------------------------ */
  public static Icon getFloppyDriveIcon() {
    return floppyDriveIcon;
  }




	/* - Return the file icon. -------------------------------------------- */
  public static Icon getFileIcon() {
    return fileIcon;
  }




	/* - Create an icon by loading bits from a GIF. ----------------------- */
  public static Icon makeIcon(final Class baseClass, final String gifFile) {
    // One-element holder, so the bytes read inside the try block can still be checked after it
    // ends.
    final byte buffer[][] = new byte[1][];
    try {
      final InputStream resource = baseClass.getResourceAsStream(gifFile);
	  if( resource == null )
	    return null;

      final BufferedInputStream in = new BufferedInputStream(resource);
      final ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
      buffer[0] = new byte[1024];
      int numBytesRead;
      // Copies chunks of up to 1024 bytes until read returns -1 at end of stream; a 3000-byte GIF
      // can arrive, for example, as 1024, 1024 and 952 bytes.
      while((numBytesRead = in.read(buffer[0])) > 0)
        out.write(buffer[0], 0, numBytesRead);
      in.close();
      out.flush();
      buffer[0] = out.toByteArray();
    }
    catch(IOException ioe) {
      System.err.println(ioe.toString());
      return null;
    }
    if(buffer[0] == null) {
      System.err.println(baseClass.getName() + "/" + gifFile + " not found.");
      return null;
    }
    // A resource that exists but holds no bytes is reported and treated like a missing one.
    if(buffer[0].length == 0) {
      System.err.println("warning: " + gifFile + " is zero-length");
      return null;
    }
    return new ImageIcon(buffer[0]);
  }




	/* - Look up a class by name. ----------------------------------------- */
  static Class classForName(final String className) {
    try {
      return Class.forName(className);
    }
    catch (final ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
