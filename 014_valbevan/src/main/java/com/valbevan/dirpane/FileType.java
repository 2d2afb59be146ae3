package com.valbevan.dirpane;

import com.valbevan.dirpane.resources.LocalizedStringTable;

import java.io.File;

/**
 * The kind of a file, shown in the type column of a {@link TableDirectoryPane}:
 * "Folder", a drive, or the file's extension followed by "file" ("TXT file").
 * Types sort by their text.
 */
public class FileType implements Comparable {

  private final String description;

  public FileType(FileSystem fs, File f) {
    if (fs.isTraversable(f)) {
      int type = fs.getDirectoryType(f);
      description = LocalizedStringTable.getString(type == 0 ? "DefaultFileView.computerDescription"
          : type == 1 ? "DefaultFileView.floppyDriveDescription"
          : type == 2 ? "DefaultFileView.hardDriveDescription"
          : "DefaultFileView.genericFolderDescription");
    }
    else {
      String name = f.getName();
      int dot = name.lastIndexOf('.');
      String generic = LocalizedStringTable.getString("DefaultFileView.genericFileDescription");
      description = (dot > 0 && dot < name.length() - 1)
          ? name.substring(dot + 1).toUpperCase() + " " + generic : generic;
    }
  }

  public int compareTo(Object o) {
    return description.compareToIgnoreCase(o.toString());
  }

  public String toString() {
    return description;
  }

}
