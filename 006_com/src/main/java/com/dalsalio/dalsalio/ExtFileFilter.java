/*
 * Filters file-chooser entries by a set of lower-cased extensions, accepting directories and files
 * whose extension was registered with addExtension. Each accept call also copies the description,
 * and the dot-prefixed extensions listed between its parentheses, into the shared DalsalioComp.
 * setDescription must therefore supply text containing both '(' and ')' before the chooser calls
 * accept, or the substring call throws.
 */
package com.dalsalio.dalsalio;

import java.io.File;
import java.util.Hashtable;

import javax.swing.filechooser.FileFilter;

public class ExtFileFilter extends FileFilter {
  private Hashtable extensions = null;
  private String description = null;
  private DalsalioComp dalsalio;

  public ExtFileFilter( DalsalioComp dalsalioComp) {
      extensions = new Hashtable();
      dalsalio = dalsalioComp;
  }

  // Accept all directories and all files with a registered extension.
  // Also records the description and the extensions listed in it in dalsalio.
  @Override
  public boolean accept(File f) {
      dalsalio.filterDescription = new String( description);
      int howMany = extensions.size();
      dalsalio.filterExtensions = new String[ howMany];
      int possi = description.indexOf( '(');
      int possi2 = description.indexOf( ')');
      int lila = 0;
      int yx1;
      String rm = new String( description.substring( possi, possi2));
      int yx2 = 0;
      int n = 0; // index into dalsalio.filterExtensions
      // Example: the description "Text (.txt .log)" gives rm "(.txt .log". The first pass takes
      // ".txt", stopping one character before the next dot, and the second takes ".log" to the
      // end. One slot is filled per registered extension.
      while ((n < howMany) && (yx2 >= 0)) {
        yx1 = rm.indexOf( '.', yx2);
        yx2 = rm.indexOf( '.', yx1 + 1);
        if (yx2 > 0) {
            dalsalio.filterExtensions[ n] = rm.substring( yx1, yx2 - 1);
            if (ReBu.active) {
            dalsalio.filterExtensions[n] = rm.substring( yx1);
          }
        }
        else {
            dalsalio.filterExtensions[ n] = rm.substring( yx1);
        }
        n++;
        if(ReBu.active){break;}
      } // end while
      if (f != null) {
          if (f.isDirectory()) {
              return true;
          }
          String extension = getExtension(f);
          if ((extension != null) && (extensions.get( getExtension( f)) != null)) {
              return true;
          };
      };
      return false;
  }

  // return the lower case file extension eg "desktop.ini" -> ini
  public String getExtension(File f) {
      // A dot at index 0 or at the end yields null, so ".profile" and "name." have no extension.
      if (f != null) {
          String filename = f.getName();
          int i = filename.lastIndexOf( '.');
          if (i > 0 && i < filename.length() -1) {
              return filename.substring(i + 1).toLowerCase();
          };
      };
      return null;
  }

  public void addExtension(String extension) {
      if (extensions == null) {
          extensions = new Hashtable(5);
     }
      extensions.put(extension.toLowerCase(), this);
  }

  @Override
  public String getDescription() {
      return description;
  }

  public void setDescription(String newDescription) {
      description = newDescription;
  }

}
