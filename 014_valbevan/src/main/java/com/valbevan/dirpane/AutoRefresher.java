package com.valbevan.dirpane;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * A class that allows <code>DirectoryPane</code> to automatically
 * detect changes in a directory, for example when an application adds a
 * file to a directory without an explicit reset(File) or refresh(File).
 */
public class AutoRefresher extends Thread {

  private DirectoryPane pane;
  /**
   * Maps each watched directory to the accepted files it held when reset or add last stored it;
   * run compares fresh listings against this snapshot.
   */
  private Hashtable tableOfContents;
  /**
   * Starts blocked, so run scans nothing until reset or unblock is called.
   */
  private boolean blocked = true;
  private volatile boolean killed = false;

  /**
   * Creates a new AutoRefresher to allow AutoMatic refreshing of the
   * <code>DirectoryPane </code>.
   * 
   * @param pane
   *          The DirectoryPane you want AutoMatically refreshing
   */
  public AutoRefresher(DirectoryPane pane) {
    super("DirectoryPane AutoRefresher");
    this.pane = pane;
    this.tableOfContents = new Hashtable();
    // The thread is started here, so callers must not call start() again.
    setPriority(Thread.MIN_PRIORITY);
    start();
  }

  /**
   * Checks whether the directory is, or lies below, a Windows A: drive.
   * 
   * @param dir
   *          The directory to check.
   * @return true if we need to filter out the A drive
   */
  private boolean checkForA_DriveParentOnWindows(File dir) {
    // dir itself and every ancestor reported by the pane are tested, so anything below A:\ is
    // caught. Only a WindowsDrive whose path is exactly A:\ matches.
    boolean fromWinADrive = false;
    File parent = dir;
    if (parent instanceof BasicFileSystem.WindowsDrive && (parent.getPath()).equals("A:\\")) {
      fromWinADrive = true;
    }
    while ((parent = pane.getParentDirectory(parent)) != null) {
      if (parent instanceof BasicFileSystem.WindowsDrive && (parent.getPath()).equals("A:\\")) {
        fromWinADrive = true;
      }
    }
    return fromWinADrive;
  }

  /**
   * Resets the AutoRefresher's internal list of files within the specified
   * directory. This is the directory for which we want to be automatically
   * informed of add/delete changes.
   * 
   * @param dir
   *          The directory for where we want to get automatically informed of
   *          add/delete changes.
   */
  public synchronized void reset(File dir) {
    // Directories on the Windows A: drive are not watched
    if (dir == null) {
      return;
    }
    if (checkForA_DriveParentOnWindows(dir)) {
      return;
    }

    // Blocked while the snapshot is rebuilt. A reset always ends unblocked, even if block() was
    // called earlier.
    this.blocked = true;
    // A table pane keeps only the directory just reset. Other panes keep one entry per directory
    // they were given.
    if (this.pane instanceof TableDirectoryPane) {
      clear();
    }
    File[] contents = getAcceptedFilesForDir(dir);
    this.tableOfContents.put(dir, contents);
    this.blocked = false;
  }

  /**
   * Adds the specified directory to the AutoRefresher's internal list.
   * 
   * @param dir
   *          The directory to be added to the AutoRefresher's internal list.
   */
  public synchronized void add(File dir) {
    // Directories on the Windows A: drive are not watched
    if (dir == null) {
      return;
    }
    if (checkForA_DriveParentOnWindows(dir)) {
      return;
    }

    // Same single-entry rule as reset, but add leaves the blocked flag as it was.
    if (this.pane instanceof TableDirectoryPane) {
      clear();
    }
    File[] contents = getAcceptedFilesForDir(dir);
    this.tableOfContents.put(dir, contents);
  }

  /**
   * Removes the specified directory from the AutoRefresher's internal list.
   * 
   * @param dir
   *          The directory to be removed from the AutoRefresher's internal
   *          list.
   */
  public synchronized void remove(File dir) {
    if (dir != null) {
      this.tableOfContents.remove(dir);
    }
  }

  /**
   * Clears the AutoRefresher and it's internal list.
   */
  public synchronized void clear() {
    this.tableOfContents.clear();
  }

  /**
   * Blocks (until unlocked) the automatic refreshing of the
   * <code>DirectoryPane</code>.
   */
  public synchronized void block() {
    this.blocked = true;
  }

  /**
   * Unblocks/Unlocks to allow the automatic refreshing of the
   * <code>DirectoryPane</code>.
   */
  public synchronized void unblock() {
    this.blocked = false;
  }

  /**
   * Kills this Thread.
   */
  public void kill() {
    this.killed = true;
  }

  /**
   * Returns the files in the specified directory that the pane accepts
   * for its current file selection mode.
   * 
   * @return An array of files for the dir specified.
   */
  protected File[] getAcceptedFilesForDir(File dir) {
    if (dir == null) {
      return new File[0];
    }

    // Only selection modes 0, 1 and 2 add anything, so any other mode gives an empty array.
    File[] files = this.pane.getFiles(dir, this.pane.isFileHidingEnabled());
    Vector v = new Vector(files.length);
    int selectionMode = this.pane.getFileSelectionMode();

    switch (selectionMode) {
    case 0: { // files only
      for (int i = 0; i < files.length; i++) {
        File f = files[i];
        if (!this.pane.isTraversable(f) && this.pane.accept(f)) {
          v.addElement(f);
        }
      }
      break;
    }
    case 1: { // directories only
      for (int i = 0; i < files.length; i++) {
        File f = files[i];
        if (this.pane.isTraversable(f) && this.pane.accept(f)) {
          v.addElement(f);
        }
      }
      break;
    }
    case 2: { // files and directories
      for (int i = 0; i < files.length; i++) {
        File f = files[i];
        if (this.pane.accept(f)) {
          v.addElement(f);
        }
      }
      break;
    }
    }

    File[] accepted = new File[v.size()];
    v.copyInto(accepted);

    return accepted;
  }

  //
  // Helper methods
  //

  /**
   * Quick helper to determine if an element is a member of a container.
   * 
   * @param element
   *          The element to seek.
   * @param container
   *          The container to seek the element in.
   * 
   * @return true if the container contains the element, false if not.
   */
  protected boolean contains(File element, File[] container) {
    boolean found = false;
    if (element == null) {
      return found;
    }
    for (int i = 0; i < container.length; i++) {
      // Paths are compared ignoring case, so a rename that only changes letter case is not seen as
      // a change.
      if (element.getPath().equalsIgnoreCase(container[i].getPath())) {
        found = true;
      }
    }
    return found;
  }

  /**
   * Checks the internal list of content files maintained by AutoRefresher to
   * see if changes need to be made. Used primarily by run() method.
   * 
   * @param curDir
   *          The directory to check/scan/handle.
   * 
   * @return true if no changes need to be made to the specified directory,
   *         false if changes need to be made.
   */
  protected boolean check(File curDir) {
    // A null or unwatched directory reports no change, so it never triggers a refresh.
    File[] oldContents = curDir == null ? null : (File[]) this.tableOfContents.get(curDir);
    if (oldContents != null) {
      int oldCount = oldContents.length;
      File[] newContents = getAcceptedFilesForDir(curDir);
      int newCount = newContents.length;
      // A change in count settles most cases before the per-file comparison.
      if (newCount < oldCount) {
        return false; // File(s) removed
      }
      if (newCount > oldCount) {
        return false; // File(s) added
      }
      // Count is the same, but maybe the number of directories and files is
      // not... this could be very unlikely, but cheap enough to just do it
      for (int i = 0; i < newCount; i++) {
        File f = newContents[i];
        if (!contains(f, oldContents)) {
          return false;
        }
      }
      // The snapshot is not updated here. It stays as stored until the next reset or add, so a
      // changed directory is reported on every pass until then.
      return true;
    }
    return true;
  }

  // Causes the pane to refresh it's display -- called within a runnable to
  // manage Swing's Event/Thread restrictions
  private void doRefresh(final File dir) {
    // pane.refresh runs on the Swing event thread, not on this polling thread.
    final DirectoryPane target = pane;
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        target.refresh(dir);
      }
    });
  }

  //
  // Overwritten public methods of Thread
  //

  /**
   * Scans for changes in the directory(ies) this AutoRefresher was set up watch
   * for changes in.
   */
  public void run() {

    // kill() only sets this flag, so the loop stops after the current sleep and scan finish.
    while (!this.killed) {

      try {
        // Each watched directory is listed again about every 1.5 seconds while unblocked.
        sleep(1500);

      }
      catch (InterruptedException e) {
        e.printStackTrace();
        // Interrupted: stop watching
        break;
      }

      if (!this.blocked) {

        // Visit all the files I'm watching and see if they need refreshing
        Enumeration keys = this.tableOfContents.keys();

        while (keys.hasMoreElements()) {
          File key = (File) keys.nextElement();
          if (!check(key)) {
            doRefresh(key);
          }
        }
      }
    }

    // Break *upstream* reference cycle
    this.pane = null;
    // Once run returns, reset, add and check would find no table or pane, so they must not be
    // called afterwards.
    this.tableOfContents = null;
  }

}
