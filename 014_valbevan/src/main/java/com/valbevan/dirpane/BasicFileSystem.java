package com.valbevan.dirpane;

import com.valbevan.dirpane.resources.LocalizedStringTable;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.AccessController;
import java.security.PrivilegedExceptionAction;
import java.util.Vector;

/**
 * This is the default implementation of FileSystem used internal to all
 * AbstractDirectoryPane.
 */
public abstract class BasicFileSystem extends FileSystem {

  /**
   * Each one is created on the first getFileSystem call that needs it and reused after that.
   */
  public static FileSystem windowsFileSystem = null;
  public static FileSystem unixFileSystem = null;
  public static FileSystem macFileSystem = null;
  public static FileSystem genericFileSystem = null;

  /**
   * A helper method for getting the proper filesystem for the platform
   * DirectoryPane is being used on....
   */
  public static FileSystem getFileSystem() {
    // The platform is chosen only by the separator character. A runtime using '/' therefore always
    // gets the Unix file system.
    if (File.separatorChar == '\\') {
      if (windowsFileSystem == null) {
        windowsFileSystem = new WindowsFileSystem();
      }
      return windowsFileSystem;
    }
    else if (File.separatorChar == '/') {
      if (unixFileSystem == null) {
        unixFileSystem = new UnixFileSystem();
      }
      return unixFileSystem;
    }
    else if (File.separatorChar == ':') {
      if (macFileSystem == null) {
        macFileSystem = new MacFileSystem();
      }
      return macFileSystem;
    }
    else {
      if (genericFileSystem == null) {
        genericFileSystem = new GenericFileSystem();
      }
      return genericFileSystem;
    }
  }

  /**
   * Defaults to java.io.File and fills the shared fileClass cache on first use.
   */
  private Class fileSubType = (fileClass == null ? (fileClass = classForName("java.io.File"))
      : fileClass);

  /**
   * Set the subtype of file this filesystem, by default, will present objects
   * as when it creates instances of files. The subtype passed into this method
   * must be a subtype of File, otherwise the method handles the error and does
   * nothing. This method may be used to change the behavior of how files are
   * represented within the <code>DirectoryPane</code>, but should be used in
   * moderation with subtypes of File that do not change the File subtype
   * method signatures: getAbsolutePath(), getCanonicalPath(), etc.
   * 
   * @param type
   *          A subtype of File to be returned when methods from this file
   *          system (those that would return a File object) are invoked.
   */
  public void setFileSubType(Class type) {
    // A rejected type raises no error, and the previous subtype stays in place.
    if (!isFileSubType(type)) {
      return;
    }
    this.fileSubType = type;
  }

  /**
   * Gets the subtype of file this filesystem, by default, will present objects
   * as when it creates instances of files.
   * 
   * @return A subtype of File to be returned when methods from this file system
   *         (those that would return a File object) are invoked.
   */
  public Class getFileSubType() {
    return this.fileSubType;
  }

  /**
   * Create a file object appropriate for the current file system.
   */
  public File createFileObject(String path) {
    Constructor constructor = null;
    Class[] param = {stringClass == null ? (stringClass = classForName("java.lang.String"))
        : stringClass};

    try {
      // If the subtype has no (String) constructor, a plain File is built. If that constructor
      // fails, a plain File is built too.
      constructor = getFileSubType().getConstructor(param);
    }
    catch (NoSuchMethodException e) {
      return createDefaultFileObject(path);
    }

    // Attempt to create a custom subtype for the O/S Platform the user is using
    File file = null;
    try {
      String[] args = {path};
      file = (File) constructor.newInstance(args);
    }
    catch (Exception e) {
      file = new File(path);
    }

    return file;
  }

  /**
   * Create a file object appropriate for the current file system.
   */
  public File createFileObject(String path, String filename) {
    Constructor constructor = null;
    // Both parameter slots resolve to String. The second slot reuses the cache filled by the
    // first.
    Class[] param = {stringClass == null ? (stringClass = classForName("java.lang.String"))
        : stringClass,
                     stringClass == null ? (stringClass = classForName("java.lang.String"))
                         : stringClass};

    try {
      constructor = getFileSubType().getConstructor(param);
    }
    catch (NoSuchMethodException e) {
      return createDefaultFileObject(path, filename);
    }

    // Attempt to create a custom subtype for the O/S Platform the user is using
    File file = null;
    try {
      String[] args = {path, filename};
      file = (File) constructor.newInstance(args);
    }
    catch (Exception e) {
      file = new File(path, filename);
    }

    return file;
  }

  /**
   * Create a file object appropriate for the current file system.
   */
  public File createFileObject(File dir, String filename) {
    // The subtype needs both the (String) and the (File, String) constructors. If either is
    // missing, every call goes to createDefaultFileObject, even when dir is null.
    Constructor constructor1 = null;
    Constructor constructor2 = null;
    Class[] param1 = {stringClass == null ? (stringClass = classForName("java.lang.String"))
        : stringClass};
    try {
      constructor1 = getFileSubType().getConstructor(param1);
    }
    catch (NoSuchMethodException e) {
      return createDefaultFileObject(dir, filename);
    }

    Class[] param2 = {fileClass == null ? (fileClass = classForName("java.io.File")) : fileClass,
                      stringClass == null ? (stringClass = classForName("java.lang.String"))
                          : stringClass};
    try {
      constructor2 = getFileSubType().getConstructor(param2);
    }
    catch (NoSuchMethodException e) {
      return createDefaultFileObject(dir, filename);
    }

    // With no directory, filename is used as the whole path.
    if (dir == null) {
      // Attempt to create a custom subtype for the O/S Platform the user is
      // using
      File file = null;
      try {
        String[] args = {filename};
        file = (File) constructor1.newInstance(args);
      }
      catch (Exception e) {
        file = new File(filename);
      }

      return file;
    }

    // Attempt to create a custom subtype for the O/S Platform the user is using
    File file = null;
    try {
      Object[] args = {dir, filename};
      file = (File) constructor2.newInstance(args);
    }
    catch (Exception e) {
      file = new File(dir, filename);
    }

    return file;
  }

  /**
   * Create a default file object (without the O/S Platform specific features of
   * the native filesystem) for the specified path name. This method is named
   * <b>default</b>File because when the user switches between the native file
   * systems fo Windows/Unix/Mac, those objects may do special things/perform
   * special logic. Thus, certain type of <code>File</code> objects may be
   * mapped into different formats when displayed on the other platform (in a
   * .jar or .zip file, for example). This method allows access to the Java
   * primitive <code>File</code> implementations that don't do this extra
   * work. <i>Note to subclasses:</i> the majority of <code>File</code> objects
   * created via this method will be "path objects"--files used as paths to get
   * to other files (for example: <i>user.home</i>).
   */
  public File createDefaultFileObject(String path) {
    return new File(path);
  }

  /**
   * Create a default file object (without the O/S Platform specific features of
   * the native filesystem) for the specified path/filename combination.This
   * method is named <b>default</b>File because when the user swtiches between
   * the native file systems fo Windows/Unix/Mac, those objects may do special
   * things/perform special logic. Thus, certain type of <code>File</code>
   * objects may be mapped into different formats when displayed on the other
   * platform (in a .jar or .zip file, for example). This method allows access
   * to the Java primitive <code>File</code> implementations that don't do this
   * extra work. <i>Note to subclasses:</i> the majority of <code>File</code>
   * objects created via this method will be "path objects"--files used as paths
   * to get to other files (for example: <i>user.home/test.txt </i>).
   */
  public File createDefaultFileObject(String path, String filename) {
    return new File(path, filename);
  }

  /**
   * Create a default file object (without the O/S Platform specific features of
   * the native filesystem) for the specified path/name combination. This method
   * is named <b>default</b>File because when the user swtiches between the
   * native file systems fo Windows/Unix/Mac, those objects may do special
   * things/perform special logic. Thus, certain type of <code>File</code>
   * objects may be mapped into different formats when displayed on the other
   * platform (in a .jar or .zip file, for example). This method allows access
   * to the Java primitive <code>File</code> implementations that don't do this
   * extra work. <i>Note to subclasses:</i> the majority of <code>File</code>
   * objects created via this method will be "path objects"--files used as paths
   * to get to other files (for example: <i>user.home/test.txt </i>).
   */
  public File createDefaultFileObject(File dir, String path) {
    // Same null-directory rule as createFileObject(File, String).
    if (dir == null) {
      return new File(path);
    }
    return new File(dir, path);

  }

  /**
   * Returns the home or "user" directory for this FileSystem.
   */
  public File getHomeDirectory() {
    // Goes through createFileObject, so platform overrides apply. For example, a path equal to the
    // root's path yields the shared root object.
    return createFileObject(System.getProperty("user.home"));
  }

  /**
   * Returns the application directory for this FileSystem.
   */
  public File getWorkingDirectory() {
    return createFileObject(System.getProperty("user.dir"));
  }

  /**
   * Retrieves the parent directory of a file/directory on this file system.
   */
  public File getParentDirectory(File dir) {
    // Returns null for a null argument or a path with no parent. The parent is rebuilt from its
    // path string, so it takes the current subtype.
    if (dir != null) {
      String parentFilename = dir.getParent();
      if (parentFilename != null) {
        return createFileObject(parentFilename);
      }
    }
    return null;
  }

  /**
   * Loads an <code>Object</code> into the OS filesystem.
   * <p>
   * <b>NOTE:</b> This default implementation does not make a write into the
   * filesystem--it always returns <code>null</code>.
   * 
   * @param obj
   *          The object to be loaded into the OS filesystem.
   * @param parentDir
   *          The (existing) parent directory to load the <code>File</code> to.
   * @param overwritePermissionGranted
   *          Force overwrite of file
   * @return The new (loaded) <code>File</code>--or <code>null</code> if the
   *         object could not be saved to a <code>File</code>.
   */
  public File loadIntoFileSystem(Object obj, File parentDir, boolean overwritePermissionGranted)
      throws IOException {
    if (overwritePermissionGranted) {
      // If we are going to overwrite...
      // TODO: Need to overwrite the file here...
      return null;
    }
    else {
      // If we are *not* going to overwrite...
      if (doesFileExist((File) obj)) {
        // TODO: Need generate a File wrapper here
        return null;
      }
    }

    // Else, return null for now
    return null;
  }

  /**
   * Retrieves the contents of a <code>File</code> from the OS filesystem into a
   * new <code>Object</code>.
   * <p>
   * <b>NOTE:</b> This default implementation is not really a valid filesystem
   * itself. Thus, it is not possible to store <code>Object</code>s in this
   * filesystem they can be as easily retrieved back out again. Thus, this
   * default method always returns <code>null</code>.
   * 
   * @param holder
   *          The file <i>holding</i> the contents file to be retrieved from the
   *          OS filesystem.
   * @return The new Object containing the contents of 'holder'.
   */
  public Object retrieveFromFileSystem(File holder) throws IOException {
    return null;
  }

  /**
   * Determine if a child file belongs to the current FileSystem.
   */
  public boolean belongsToFileSystem(File childFile) {
    boolean result = false;
    if (childFile != null) {
      File parentFile = childFile;
      // The file itself is tested before its ancestors, so a root belongs to its own file system.
      // The walk ends when getParentDirectory returns null.
      do {
        if (isFileSystemRoot(parentFile)) {
          result = true;
          break;
        }
      }
      while ((parentFile = getParentDirectory(parentFile)) != null);
    }
    return result;
  }

  /**
   * This method returns all the files in the specified directory.
   */
  public File[] getFiles(File dir, boolean useFileHiding) {
    Vector files = new Vector();
    // list() returns null for a non-directory or on an I/O error. That case gives an empty array
    // instead of an exception.
    String[] names = dir.list();
    int nameCount = (names == null) ? 0 : names.length;
    for (int i = 0; i < nameCount; i++) {
      // Each child is built through createFileObject(File, String), so it takes the configured
      // subtype and any platform override.
      File f = createFileObject(dir, names[i]);
      if (useFileHiding) {
        if (!isHiddenFile(f)) {
          files.addElement(f);
        }
      }
      else {
        files.addElement(f);
      }
    }
    File[] fileArray = new File[files.size()];
    files.copyInto(fileArray);
    return fileArray;
  }

  /**
   * Checks the specified <code>File</code> to determine if it exists on the
   * native filesystem.
   */
  public boolean doesFileExist(File file) {
    return file.exists();
  }

  /**
   * Checks the specified file to determine if it is READ-ONLY.
   */
  public boolean isReadOnly(File file) {
    return !file.canWrite();
  }

  /**
   * Checks the specified file to determine if it is possible to <code>READ</code>
   * (or return in a format for the native filesystem-- <code>READ</code>
   * permission) the file in our OS filesystem.
   */
  public boolean isProtected(File file) {
    return !file.canRead();
  }

  /**
   * Checks the specified <code>File</code> to determine if it is also a
   * traversable directory.
   */
  public boolean isTraversable(File file) {
    return file.isDirectory();
  }

  /**
   * Checks the specified <code>File</code> to determine if it is also a
   * regular file as defined by our OS filesystem.
   */
  public boolean isRegularFile(File file) {
    return file.isFile();
  }

  /**
   * Checks the specified <code>File</code> to determine if it is also an
   * "absolute" file as defined by our OS filesystem.
   */
  public boolean isAbsolute(File file) {
    return file.isAbsolute();
  }

  /**
   * Checks the specified <code>File</code> to determine the length (size) of
   * the <code>File</code> in our OS filesystem.
   */
  public long getLength(File file) {
    return file.length();
  }

  /**
   * Checks the specified <code>File</code> to determine the absolute path of
   * the <code>File</code> in the OS filesystem.
   */
  public String getAbsolutePath(File file) {
    return file.getAbsolutePath();
  }

  /**
   * Checks the specified <code>File</code> to determine the canonical path of
   * the <code>File</code> in the OS filesystem.
   */
  public String getCanonicalPath(File file) throws IOException {
    return file.getCanonicalPath();
  }

  /**
   * Checks the specified <code>File</code> to determine the date/time when the
   * <code>File</code> was last modified in the OS filesystem.
   */
  public long getLastModifiedTime(File file) {
    return file.lastModified();
  }

  /**
   * Creates the <code>File</code> represented by this <code>File</code>
   * object in the OS filesystem.
   */
  public boolean createDirectory(File file) {
    return file.mkdir();
  }

  /**
   * Creates a <code>File</code> and any parent dirs in the OS filesystem.
   */
  public boolean createDirectories(File file) {
    return file.mkdirs();
  }

  /**
   * Deletes the <code>File</code> represented by this <code>File</code>
   * object from the OS filesystem.
   */
  public boolean deleteFile(File file) {
    return file.delete();
  }

  /**
   * Renames the <code>File</code> represented by this <code>File</code>
   * object in the OS filesystem.
   */
  public boolean renameFile(File file, File dest) {
    return file.renameTo(dest);
  }

  /**
   * Class caches shared by the reflective lookups, filled on first use.
   */
  static Class fileClass;
  static Class stringClass;

  // Lazily resolves a class by name
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      // A missing core class is raised as an Error rather than a checked exception, so callers
      // need no try block.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  // Sub-type example for windows drives
  public static class WindowsDrive extends File {

    /**
     * A drive shown as a directory below the Windows root. Its attributes are fixed values and are
     * not read from the disk.
     */
    private File winroot;
    private String drivename;

    protected WindowsDrive(File root, String drive) {
      super(drive);
      this.drivename = drive;
      this.winroot = root;
    }

    // Overwritten from File
    public boolean canRead() {
      return true;
    }

    public boolean canWrite() {
      return true;
    }

    public boolean delete() {
      return false;
    }

    public boolean exists() {
      return true;
    }

    public String getAbsolutePath() {
      return this.drivename;
    }

    public String getCanonicalPath() throws IOException {
      // Always throws, so code that asks for a canonical path must handle IOException for drives
      // and roots.
      throw new IOException();
    }

    public String getName() {
      return this.drivename;
    }

    public String getParent() {
      // Walking up from a drive leads to the path of the root object it was created with.
      return this.winroot.getPath();
    }

    public String getPath() {
      return this.drivename;
    }

    public boolean isAbsolute() {
      return true;
    }

    public boolean isDirectory() {
      return true;
    }

    public boolean isFile() {
      return false;
    }

    public long lastModified() {
      return (long) 0;
    }

    public long length() {
      return (long) 0;
    }

    public boolean renameTo() {
      return false;
    }

  }

  // --[Sub-type example]--
  public static class WindowsRoot extends File {

    private static final Object[] noArgs = new Object[0];
    private static final Class[] noArgTypes = new Class[0];

    // The method we're lookig for
    private static Method listRootsMethod = null;
    private static boolean listRootsMethodChecked = false;
    /**
     * A class cache separate from BasicFileSystem.fileClass.
     */
    static Class fileClass;

    protected WindowsRoot() {
      super("");
    }

    // Overwritten from File
    public boolean canRead() {
      return true;
    }

    public boolean canWrite() {
      return false;
    }

    public boolean delete() {
      return false;
    }

    public boolean equals(Object obj) {
      // Equality is by identity, so only the instance held by the file system counts as the root.
      return (this == obj);
    }

    public boolean exists() {
      return true;
    }

    public String getAbsolutePath() {
      return getName();
    }

    public String getCanonicalPath() throws IOException {
      throw new IOException();
    }

    // Use name of localhost as the filesystem name
    public String getName() {
      // The localized text is used only when the host name cannot be resolved. The lookup runs
      // again on every call, and getPath and getAbsolutePath depend on it.
      String hostName = LocalizedStringTable.getString("WindowsRoot.hostName");
      try {
        hostName = InetAddress.getLocalHost().getHostName();
      }
      catch (UnknownHostException e) {
      }
      return hostName;
    }

    public String getParent() {
      return null;
    }

    public String getPath() {
      return getName();
    }

    public boolean isAbsolute() {
      return true;
    }

    public boolean isDirectory() {
      return true;
    }

    public boolean isFile() {
      return false;
    }

    public long lastModified() {
      return (long) 0;
    }

    public long length() {
      return (long) 0;
    }

    // Return list of available drives
    public String[] list() {
      return list(null);
    }

    // TODO: filter is being ignored for now
    public String[] list(FilenameFilter filter) {
      // Look up File.listRoots() reflectively, once
      if (!listRootsMethodChecked) {
        try {
          listRootsMethod = (fileClass == null ? (fileClass = classForName("java.io.File"))
              : fileClass).getMethod("listRoots", noArgTypes);
        }
        catch (NoSuchMethodException e) {
        }
        finally {
          // Set in finally so the lookup is tried only once. If it failed, listRootsMethod stays
          // null and every later call uses the probing fallback.
          listRootsMethodChecked = true;
        }
      }
      if (listRootsMethod != null) {
        // The roots are listed with this class's own permissions
        // Now invoke method
        try {
          File[] roots = (File[]) AccessController.doPrivileged(new PrivilegedExceptionAction() {
            public Object run() throws Exception {
              return listRootsMethod.invoke(null, noArgs);
            }
          });
          String[] drives = new String[roots.length];
          for (int idx = 0; idx < roots.length; idx++) {
            drives[idx] = roots[idx].toString();
          }
          return drives;
        }
        catch (Exception e) {
          e.printStackTrace();
        }
        // Reached only when the reflective call failed. WindowsFileSystem.getFiles treats a null
        // listing as empty.
        return null;
      }
      // Fallback: probe the drive letters
      else {
        Vector driveVector = new Vector();
        String floppy = "A:\\";
        driveVector.addElement(floppy); // treat the floppy as a special case...
        // C: to Z: are kept only if they exist. A: is always listed without a check, and B: is
        // never listed.
        for (char c = 'C'; c <= 'Z'; ++c) {
          final char[] drv = new char[] {c, ':', '\\'};
          String drvName = new String(drv);
          File drvFile = new File(drvName);
          if (drvFile.exists()) {
            driveVector.addElement(drvName);
          }
        }
        String[] drives = new String[driveVector.size()];
        driveVector.copyInto(drives);
        return drives;
      }
    }

    public boolean mkdir() {
      return false;
    }

    public boolean mkdirs() {
      return false;
    }

    public boolean renameTo() {
      return false;
    }

    // Lazily resolves a class by name
    static Class classForName(String className) {
      try {
        return Class.forName(className);
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }

  }

  public static class MacRoot extends File {

    protected MacRoot() {
      super("/");
    }

    // Overwritten from File
    public boolean canRead() {
      return true;
    }

    public boolean canWrite() {
      return false;
    }

    public boolean delete() {
      return false;
    }

    public boolean equals(Object obj) {
      // Identity equality, as in WindowsRoot: only the file system's own instance matches.
      return (this == obj);
    }

    public boolean exists() {
      return true;
    }

    public String getAbsolutePath() {
      return getName();
    }

    public String getCanonicalPath() throws IOException {
      throw new IOException();
    }

    public String getName() {
      return "/";
    }

    public String getParent() {
      return null;
    }

    public String getPath() {
      return getName();
    }

    public boolean isAbsolute() {
      return true;
    }

    public boolean isDirectory() {
      return true;
    }

    public boolean isFile() {
      return false;
    }

    public boolean renameTo() {
      return false;
    }

  }

  public static class UnixRoot extends File {

    protected UnixRoot() {
      super("/");
    }

    // Overwritten from File
    public boolean canRead() {
      return true;
    }

    public boolean canWrite() {
      return false;
    }

    public boolean delete() {
      return false;
    }

    public boolean equals(Object obj) {
      // Identity equality, as in WindowsRoot: only the file system's own instance matches.
      return (this == obj);
    }

    public boolean exists() {
      return true;
    }

    public String getAbsolutePath() {
      return getName();
    }

    public String getCanonicalPath() throws IOException {
      throw new IOException();
    }

    public String getName() {
      return "/";
    }

    public String getParent() {
      return null;
    }

    public String getPath() {
      return getName();
    }

    public boolean isAbsolute() {
      return true;
    }

    public boolean isDirectory() {
      return true;
    }

    public boolean isFile() {
      return false;
    }

    public boolean renameTo() {
      return false;
    }

  }

  /**
   * If another filesystem is not recognized this filesystem is used as a
   * last-ditch fallback.
   */
  public static class GenericFileSystem extends BasicFileSystem {

    private File root;

    public GenericFileSystem() {
      // root is not set yet, so bypass the root check of createFileObject
      File home = super.createFileObject(System.getProperty("user.home"));
      root = home;
      String parentPath = home.getParent();
      // Climbs from the home directory until a path has no parent. That top path becomes the root.
      while (parentPath != null) {
        root = createFileObject(parentPath);
        parentPath = root.getParent();
      }
    }

    public String getFileSeparator() {
      return File.separator;
    }

    public File getFileSystemRoot() {
      return root;
    }

    public boolean isFileSystemRoot(File f) {
      // Plain File equality here, unlike the root classes, so any File with the same path counts
      // as the root.
      return root.equals(f);
    }

    public boolean isHiddenFile(File f) {
      return false;
    }

    public int getDirectoryType(File dir) {
      return 3;
    }

    public File createFileObject(String path) {
      // A null path also yields the root.
      if (path == null || path.equals(root.getPath())) {
        return root;
      }
      return super.createFileObject(path);
    }


    public File getParentDirectory(File dir) {
      if (dir == null || root.equals(dir)) {
        return null;
      }
      String parentFilename = dir.getParent();
      if (parentFilename == null) {
        return null;
      }
      else if (parentFilename.equals(root.getPath())) {
        return root;
      }
      else {
        return createFileObject(parentFilename);
      }
    }

  }

  public static class WindowsFileSystem extends BasicFileSystem {

    Vector drivenames = new Vector();
    String floppy = "A:\\";
    File winroot;

    public WindowsFileSystem() {
      // Only C:\ to Z:\ go into drivenames. A:\ is held separately in floppy, and B:\ is in
      // neither, so a B:\ path becomes a plain File.
      for (char c = 'C'; c <= 'Z'; ++c) {
        final char[] device = new char[] {c, ':', '\\'};
        String devName = new String(device);
        drivenames.addElement(devName);
      }
      winroot = new WindowsRoot();
    }

    public String getFileSeparator() {
      return "\\";
    }

    public boolean isFileSystemRoot(File f) {
      return winroot.equals(f);
    }

    public File getFileSystemRoot() {
      return winroot;
    }

    public boolean isHiddenFile(File f) {
      return false;
    }

    public int getDirectoryType(File dir) {
      // Identity test, so only the shared root instance gives 0.
      if (dir == winroot) {
        return 0;
      }
      else if ((dir.getName().toUpperCase()).equals(floppy)) {
        return 1;
      }
      else if (drivenames.contains((dir.getName().toUpperCase()))) {
        return 2;
      }
      else {
        return 3;
      }
    }

    public File createFileObject(File dir, String filename) {
      // Just pass it up for now...
      return super.createFileObject(dir, filename);
    }

    public File createFileObject(String path) {
      // A null path, or one matching the host name in any letter case, yields the shared root.
      if (path == null || (path.toLowerCase()).equals(winroot.getName().toLowerCase())) {
        return winroot;
      }
      // Support for WindowsDrive
      else if ((path.toUpperCase()).equals(floppy) || drivenames.contains(path.toUpperCase())) {
        return createWindowsDrive(path);
      }
      else {
        return super.createFileObject(path);
      }
    }

    // Convert any results of File to WindowsDrive when necessary
    public File[] getFiles(File dir, boolean useFileHiding) {
      Vector files = new Vector();
      String[] names = dir.list();
      int nameCount = (names == null) ? 0 : names.length;
      for (int i = 0; i < nameCount; i++) {
        File f;
        // Children of the root are drive strings from WindowsRoot.list. They are wrapped as drives
        // rather than resolved against the root's host-name path.
        if (dir == winroot) { // If the O/S really says it's a drive...
          f = createWindowsDrive(names[i]);
        }
        else { // Not part of root
          f = createFileObject(dir, names[i]);
        }

        if (useFileHiding) {
          if (!isHiddenFile(f)) {
            files.addElement(f);
          }
        }
        else {
          files.addElement(f);
        }

      }
      File[] fileArray = new File[files.size()];
      files.copyInto(fileArray);
      return fileArray;
    }

    // Creates a drive entry below the Windows root
    public File createWindowsDrive(String drive) {
      return new WindowsDrive(winroot, drive);
    }

    public File getParentDirectory(File dir) {
      if (dir == null || winroot.equals(dir)) {
        return null;
      }
      else if (dir instanceof WindowsDrive) {
        // Every drive's parent is the shared root, whatever its path.
        return winroot;
      }
      String parentFilename = dir.getParent();
      // For C:\data the parent string C:\ matches a drive name, so the walk goes data, then drive,
      // then root.
      if (parentFilename != null) {
        return createFileObject(parentFilename);
      }
      return null;
    }

  }

  public static class MacFileSystem extends BasicFileSystem {

    private File root = new MacRoot();

    public MacFileSystem() {
    }

    public String getFileSeparator() {
      return ":";
    }

    public boolean isFileSystemRoot(File f) {
      return root.equals(f);
    }

    public File getFileSystemRoot() {
      return root;
    }

    public boolean isHiddenFile(File f) {
      return false;
    }

    public File createFileObject(String path) {
      // Matching "/" in any letter case, or a null path, yields the shared MacRoot.
      if (path == null || (path.toLowerCase()).equals(root.getPath().toLowerCase())) {
        return root;
      }
      return super.createFileObject(path);
    }

    public int getDirectoryType(File dir) {
      if (isFileSystemRoot(dir)) {
        return 0;
      }
      else if (isFileSystemRoot(getParentDirectory(dir))) {
        return 2;
      }
      return 3;
    }

    public File getParentDirectory(File dir) {
      if (dir == null || root.equals(dir)) {
        return null;
      }
      String parentFilename = dir.getParent();
      if (parentFilename == null) {
        return null;
      }
      else if (parentFilename.equals(root.getPath())) {
        return root;
      }
      return createFileObject(parentFilename);
    }

  }

  public static class UnixFileSystem extends BasicFileSystem {

    private File root;

    public UnixFileSystem() {
      this.root = new UnixRoot();
    }

    public String getFileSeparator() {
      return "/";
    }

    public boolean isFileSystemRoot(File f) {
      return root.equals(f);
    }

    public File getFileSystemRoot() {
      return root;
    }

    public boolean isHiddenFile(File f) {
      if (f != null) {
        String filename = f.getName();
        // Names starting with a dot, such as .profile, count as hidden.
        if (filename.charAt(0) == '.') {
          return true;
        }
        return false;
      }
      return false;
    }

    public File createFileObject(String path) {
      // Only exactly "/" maps to the shared UnixRoot. Every other path goes through the subtype
      // constructor.
      if (path == null || path.equals(root.getPath())) {
        return root;
      }
      return super.createFileObject(path);
    }

    // Unix doesn't support a special define: Primitive or Removable
    public int getDirectoryType(File dir) {
      return 3;
    }

    public File getParentDirectory(File dir) {
      if (dir == null || root.equals(dir)) {
        return null;
      }
      String parentFilename = dir.getParent();
      if (parentFilename == null) {
        return null;
      }
      else if (parentFilename.equals(root.getPath())) {
        return root;
      }
      return createFileObject(parentFilename);
    }

  }

}
