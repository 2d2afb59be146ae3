package com.valbevan.dirpane;

import com.valbevan.dirpane.event.LoadingEvent;
import com.valbevan.dirpane.event.LoadingListener;
import com.valbevan.dirpane.resources.LocalizedStringTable;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * Super-class of the panes showing the files of a directory
 * ({@link TableDirectoryPane}, {@link TreeDirectoryPane}). It holds the
 * current directory, the filter, the selection mode and the actions shared
 * by the buttons of the library, and fires "directoryChanged" property
 * changes and {@link LoadingEvent}s.
 */
public abstract class DirectoryPane extends JComponent {

  /**
   * The file system browsed
   */
  protected FileSystem fileSystem = BasicFileSystem.getFileSystem();

  protected File currentDirectory = null;
  protected String userLocation = null;
  protected FileFilter fileFilter = new AcceptAllFileFilter();

  /**
   * 0 files only, 1 directories only, 2 files and directories
   */
  protected int fileSelectionMode = 2;
  protected boolean fileHidingEnabled = true;
  protected boolean editable = true;
  protected boolean activePane = true;
  protected boolean grayoutEnabled = true;
  protected boolean loading = false;

  protected Color notActiveBackground = UIManager.getColor("control");
  protected Color selectionBackground = null;
  protected Color selectionForeground = null;

  /**
   * Watches the shown directories while the pane is displayable
   */
  protected AutoRefresher autoRefresher = null;

  private Action goUpAction = new AbstractAction(LocalizedStringTable.getString("DirectoryPane.goUpAction")) {
    public void actionPerformed(ActionEvent e) {
      File parent = getParentDirectory(currentDirectory);
      if (parent != null) {
        setCurrentDirectory(parent);
      }
    }
  };

  private Action newFolderAction = new AbstractAction(LocalizedStringTable.getString("DirectoryPane.newFolderAction")) {
    public void actionPerformed(ActionEvent e) {
      createNewFolder();
    }
  };


  /*------------------------------------------------------------|
   |  UI DELEGATES
   |------------------------------------------------------------*/
  /**
   * Creates the delegate <code>kind</code> ("TableDirectoryPaneUI", "PaneTableUI", ...)
   * of the current look and feel, or the basic one where the look and feel has none.
   */
  public static ComponentUI createUI(String kind) {
    String id = UIManager.getLookAndFeel().getID();
    String laf = id.equals("Metal") ? "metal.Metal" : id.equals("Windows") ? "windows.Windows"
        : id.equals("Motif") ? "motif.Motif" : (id.equals("Mac") || id.equals("Platinum")) ? "mac.Mac" : "basic.Basic";
    ComponentUI ui = newUI(laf + kind);
    return ui != null ? ui : newUI("basic.Basic" + kind);
  }

  private static ComponentUI newUI(String name) {
    try {
      return (ComponentUI) Class.forName("com.valbevan.dirpane.plaf." + name).getDeclaredConstructor().newInstance();
    }
    catch (ClassNotFoundException e) {
      return null;
    }
    catch (Exception e) {
      throw new IllegalStateException(e.toString());
    }
  }


  /*------------------------------------------------------------|
   |  DIRECTORY
   |------------------------------------------------------------*/
  /**
   * Loads the files of <code>dir</code> into the view.
   */
  protected abstract void load(File dir);

  /**
   * Reloads <code>dir</code> if the pane shows it.
   */
  public abstract void refresh(File dir);

  public File getCurrentDirectory() {
    return currentDirectory;
  }

  /**
   * Shows <code>dir</code> and fires "directoryChanged". A file that is not a
   * directory is ignored.
   */
  public void setCurrentDirectory(File dir) {
    if (dir == null || !isTraversable(dir)) {
      return;
    }
    File old = currentDirectory;
    currentDirectory = dir;
    load(dir);
    if (autoRefresher != null) {
      autoRefresher.reset(dir);
    }
    firePropertyChange("directoryChanged", old, dir);
  }

  public String getCurrentLocation() {
    return currentDirectory == null ? null : currentDirectory.getPath();
  }

  public void setCurrentLocation(String path) {
    setCurrentDirectory(fileSystem.createFileObject(path));
  }

  /**
   * The location the user gave the pane to start in
   */
  public String getUserLocation() {
    return userLocation;
  }

  public void setUserLocation(String path) {
    userLocation = path;
    setCurrentLocation(path);
  }

  /**
   * Returns the file system the pane browses.
   */
  public FileSystem getModel() {
    return fileSystem;
  }

  /**
   * Returns the files of <code>dir</code> to show: those the filter accepts,
   * only directories in "directories only" mode, directories first, then by name.
   */
  public File[] listFiles(File dir) {
    File[] all = getFiles(dir, fileHidingEnabled);
    Vector v = new Vector();
    for (int i = 0; i < all.length; i++) {
      if (accept(all[i]) && (fileSelectionMode != 1 || isTraversable(all[i]))) {
        v.addElement(all[i]);
      }
    }
    File[] files = new File[v.size()];
    v.copyInto(files);
    Arrays.sort(files, new Comparator() {
      public int compare(Object a, Object b) {
        return compareFiles((File) a, (File) b);
      }
    });
    return files;
  }

  /**
   * Directories before files, then names ignoring case.
   */
  protected int compareFiles(File a, File b) {
    boolean da = isTraversable(a);
    if (da != isTraversable(b)) {
      return da ? -1 : 1;
    }
    return getName(a).compareToIgnoreCase(getName(b));
  }

  /**
   * Creates a new folder ("NewFolder", "NewFolder2", ...) in the current directory.
   *
   * @return the folder, or null if none could be created
   */
  public File createNewFolder() {
    if (!editable || currentDirectory == null || isReadOnly(currentDirectory)) {
      return null;
    }
    String name = LocalizedStringTable.getString("DirectoryPane.defaultNewFolderName");
    File f = fileSystem.createFileObject(currentDirectory, name);
    for (int i = 2; fileSystem.doesFileExist(f); i++) {
      f = fileSystem.createFileObject(currentDirectory, name + i);
    }
    if (!fileSystem.createDirectory(f)) {
      return null;
    }
    refresh(currentDirectory);
    return f;
  }

  /**
   * Renames <code>f</code> to <code>name</code> in its directory.
   *
   * @return the renamed file, or null if it could not be renamed
   */
  public File renameFile(File f, String name) {
    File parent = getParentDirectory(f);
    File dest = fileSystem.createFileObject(parent, name);
    if (!editable || name.length() == 0 || fileSystem.doesFileExist(dest) || !fileSystem.renameFile(f, dest)) {
      return null;
    }
    refresh(parent);
    return dest;
  }

  public File[] getFiles(File dir, boolean useFileHiding) {
    return fileSystem.getFiles(dir, useFileHiding);
  }

  public File getParentDirectory(File f) {
    return fileSystem.getParentDirectory(f);
  }

  public boolean isTraversable(File f) {
    return fileSystem.isTraversable(f);
  }

  public boolean isReadOnly(File f) {
    return f == null || fileSystem.isReadOnly(f);
  }

  /**
   * The name shown for <code>f</code>; a root shows its path.
   */
  public String getName(File f) {
    String name = f.getName();
    return name.length() == 0 ? f.getPath() : name;
  }

  public boolean accept(File f) {
    return fileFilter == null || fileFilter.accept(f);
  }

  public FileFilter getFileFilter() {
    return fileFilter;
  }

  public void setFileFilter(FileFilter filter) {
    FileFilter old = fileFilter;
    fileFilter = filter;
    firePropertyChange("fileFilter", old, filter);
    refresh(currentDirectory);
  }

  public Action getGoUpAction() {
    return goUpAction;
  }

  public Action getNewFolderAction() {
    return newFolderAction;
  }


  /*------------------------------------------------------------|
   |  LOADING
   |------------------------------------------------------------*/
  public boolean isLoading() {
    return loading;
  }

  public void addLoadingListener(LoadingListener l) {
    listenerList.add(LoadingListener.class, l);
  }

  public void removeLoadingListener(LoadingListener l) {
    listenerList.remove(LoadingListener.class, l);
  }

  /**
   * Sets the loading state from <code>e</code> and passes it to the listeners.
   */
  protected void fireLoadingChanged(LoadingEvent e) {
    loading = e.getType() == LoadingEvent.LOADING_STARTED;
    Object[] listeners = listenerList.getListenerList();
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == LoadingListener.class) {
        ((LoadingListener) listeners[i + 1]).loadingChanged(e);
      }
    }
  }


  /*------------------------------------------------------------|
   |  AUTO REFRESH
   |------------------------------------------------------------*/
  public void addNotify() {
    super.addNotify();
    if (autoRefresher == null) {
      autoRefresher = new AutoRefresher(this);
      autoRefresher.reset(currentDirectory);
    }
  }

  public void removeNotify() {
    super.removeNotify();
    if (autoRefresher != null) {
      autoRefresher.kill();
      autoRefresher = null;
    }
  }


  /*------------------------------------------------------------|
   |  PROPERTIES
   |------------------------------------------------------------*/
  public int getFileSelectionMode() {
    return fileSelectionMode;
  }

  public void setFileSelectionMode(int mode) {
    int old = fileSelectionMode;
    fileSelectionMode = mode;
    firePropertyChange("fileSelectionMode", old, mode);
    refresh(currentDirectory);
  }

  public boolean isFileHidingEnabled() {
    return fileHidingEnabled;
  }

  public void setFileHidingEnabled(boolean b) {
    boolean old = fileHidingEnabled;
    fileHidingEnabled = b;
    firePropertyChange("fileHidingEnabled", old, b);
    refresh(currentDirectory);
  }

  public boolean isEditable() {
    return editable;
  }

  public void setEditable(boolean b) {
    boolean old = editable;
    editable = b;
    firePropertyChange("editable", old, b);
  }

  public boolean isActivePane() {
    return activePane;
  }

  public void setActivePane(boolean b) {
    boolean old = activePane;
    activePane = b;
    firePropertyChange("activePane", old, b);
  }

  public boolean isGrayoutEnabled() {
    return grayoutEnabled;
  }

  public void setGrayoutEnabled(boolean b) {
    boolean old = grayoutEnabled;
    grayoutEnabled = b;
    firePropertyChange("grayoutEnabled", old, b);
  }

  public Color getNotActiveBackground() {
    return notActiveBackground;
  }

  public void setNotActiveBackground(Color c) {
    Color old = notActiveBackground;
    notActiveBackground = c;
    firePropertyChange("notActiveBackground", old, c);
  }

  public Color getSelectionBackground() {
    return selectionBackground;
  }

  public void setSelectionBackground(Color c) {
    Color old = selectionBackground;
    selectionBackground = c;
    firePropertyChange("selectionBackground", old, c);
  }

  public Color getSelectionForeground() {
    return selectionForeground;
  }

  public void setSelectionForeground(Color c) {
    Color old = selectionForeground;
    selectionForeground = c;
    firePropertyChange("selectionForeground", old, c);
  }

} // com.valbevan.dirpane.DirectoryPane
