package com.valbevan.dirpane;

import java.io.File;

/**
 * The file system a {@link DirectoryPane} browses: how it lists, names, creates
 * and renames files. {@link BasicFileSystem#getFileSystem()} gives the one for
 * this platform.
 */
public abstract class FileSystem {

  public abstract String getFileSeparator();

  public abstract File getFileSystemRoot();

  public abstract boolean isFileSystemRoot(File f);

  public abstract boolean isHiddenFile(File f);

  /**
   * 0 the computer (root), 1 a floppy drive, 2 a hard drive, 3 a plain directory.
   */
  public abstract int getDirectoryType(File dir);

  public abstract File createFileObject(String path);

  public abstract File createFileObject(File dir, String filename);

  public abstract File getParentDirectory(File dir);

  public abstract File[] getFiles(File dir, boolean useFileHiding);

  public abstract boolean isTraversable(File file);

  public abstract boolean isReadOnly(File file);

  public abstract long getLength(File file);

  public abstract long getLastModifiedTime(File file);

  public abstract boolean doesFileExist(File file);

  public abstract boolean createDirectory(File file);

  public abstract boolean renameFile(File file, File dest);

  /**
   * Whether <code>type</code> is File or one of its subtypes.
   */
  protected boolean isFileSubType(Class type) {
    return type != null && File.class.isAssignableFrom(type);
  }

}
