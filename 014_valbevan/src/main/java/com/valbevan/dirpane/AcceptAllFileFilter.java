package com.valbevan.dirpane;

import com.valbevan.dirpane.resources.LocalizedStringTable;

import java.io.File;

/**
 * The utility 'AcceptAllFileFilter' class.
 */
public final class AcceptAllFileFilter extends FileFilter {

  /**
   * Looked up once when each filter is created; setDescription replaces it for that instance only.
   */
  String description = LocalizedStringTable.getString("DirectoryPane.acceptAllDescription");

  /**
   * Accept all files according to this filter.
   */
  public boolean accept(File f) {
    return true;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String desc) {
    description = desc;
  }

}
