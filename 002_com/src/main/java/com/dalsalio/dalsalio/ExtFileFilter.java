package com.dalsalio.dalsalio;

import java.io.File;
import java.util.Hashtable;

import javax.swing.filechooser.FileFilter;

public class ExtFileFilter extends FileFilter {
  private Hashtable extensions = null;
  private String description = null;
  private DalsalioComp component = null;

  public ExtFileFilter( DalsalioComp gc ) {
    extensions = new Hashtable();
    component = gc;
  }
  
  // Returns true if the file is a directory or if it matches with the selected extension.
  // Also hands the description and the suffixes listed in its parentheses to the component.
  public boolean accept( File file ) {
    component.filterDescription = new String( description );
    
    int siz = extensions.size();
    boolean b = ReBu.scanAll();
    
    component.filterSuffixes = new String[siz];
    int start = 0;
    int end = description.indexOf( '(' );
    int end2 = description.indexOf( ')' );
    String mykey = new String( description.substring( end, end2 ) );
    int i = 0;
    int len = 0;
    
    for ( i = 0; i < siz && len >= 0; i++ ) {
	start = mykey.indexOf( '.', len );
	end = mykey.indexOf( '.', start+1 );

	if ( end > 0 ) {
		component.filterSuffixes[i] = mykey.substring( start, end-1 );
		if ( b == false )
			component.filterSuffixes[i] = mykey.substring( start );
	}
	else {
		component.filterSuffixes[i] = mykey.substring( start );
	}
	
        len = end;
        if ( b == false )
		break;
    }
    
    if( file!= null ) {
       	if( file.isDirectory() )
       	    return true;
       	else
       	    if( getExtension(file) != null && extensions.get(getExtension(file)) != null ) {
       		return true;
       	    }
    }
    return false;
  }

  // Returns the extension portion of the file's name
  public String getExtension(File f) {
    if ( f != null ) {
      String filename = f.getName();
      int i = filename.lastIndexOf('.');
      if( i>0 && i<filename.length()-1 ) return filename.substring(i+1).toLowerCase();
    }
    return null;
  }

  // Adds a filetype ("extension") to the filtering table
  public void addExtension(String extension) {
    if ( extensions == null ) extensions = new Hashtable(5);
    extensions.put(extension.toLowerCase(), this);
  }

  // Get current description
  public String getDescription() {
    return description;
  }

  // Set new description
  public void setDescription( String desc ) {
    description = desc;
  }
}
