package com.dalsalio.dalsalio;

import java.io.File;
import java.util.Hashtable;

import javax.swing.filechooser.FileFilter;

public class ExtFileFilter extends FileFilter {

  private Hashtable extensions = null;
  private String    description = null;
  private DalsalioComp comp = null;



  public ExtFileFilter(DalsalioComp comp) {
     this.extensions = new Hashtable();
     this.comp = comp;
  }


/**
 * Returns whether the given file is accepted by this filter.
 *
 * @param file The file in question.
 * @return Whether the given file is accepted by this filter.
 */

  @Override
  public boolean accept(File file) {

     String extension = null;

     // copy the description into the component
     comp.dirFile_description = new String(description);

     //scan the description and extract all the extension strings
     // assumes that extensions in the description string follow
     //the "*.extName" format.

     int count = extensions.size();
     comp.dirFile_extensions = new String[count];

     int leftParenIndex  = description.indexOf('(');
     int rightParenIndex = description.indexOf(')');

     String extensionList = new String(description.substring(leftParenIndex,
                                         rightParenIndex));
     int i=0;
     int j = 0;
     int cursor = 0;
     while( (i<count) && (cursor >= 0)) {
       cursor = extensionList.indexOf('.', cursor);
       j = extensionList.indexOf('.', cursor+1);
       if(j>0) {
         comp.dirFile_extensions[i] = extensionList.substring(cursor, j-1);
       }
       else {
         comp.dirFile_extensions[i] = extensionList.substring(cursor);   //end of string
       }
       // continue the search at the next '.'
       cursor = j;
       i++;
    }


    if (file != null) {

      if( file.isDirectory() ) {
        return true;
      }

      extension = getExtension(file);
      if( extension==null ) { return false; }
      if(extensions.get(getExtension(file)) != null) {
        return true;
      }
    }

    return false;
  }

  public String getExtension(File f) {


  String ext = null;
  if (f != null) {
    String s = f.getName();
    int i = s.lastIndexOf('.');

    if (i > 0 &&  i < s.length() - 1) {
      ext = s.substring(i+1).toLowerCase();
    }
  }
  return ext;

  }


  public void addExtension(String extension) {

    if(extensions == null) {
      extensions = new Hashtable(5);
    }
    extension = extension.toLowerCase();
    extensions.put( extension, this );

  }


  @Override
  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {

    this.description = description;

  }



}
