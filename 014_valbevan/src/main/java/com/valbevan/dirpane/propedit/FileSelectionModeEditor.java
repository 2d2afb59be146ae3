/*
 * Bean property editor mapping an int file-selection mode of 0, 1 or 2 to the labels Files only,
 * Directories only and Files and Directories, and back again.
 */
package com.valbevan.dirpane.propedit;

import java.beans.PropertyEditorSupport;

public class FileSelectionModeEditor extends PropertyEditorSupport {

  public FileSelectionModeEditor() {
    super();
  }


  /**
   * The source literal is the int itself, e.g. 1 gives "1"; values outside 0 to 2 give "-1".
   */
  public String getJavaInitializationString() {
    if( ((Integer)getValue()).intValue() == 0 )
      return "0";

    if( ((Integer)getValue()).intValue() == 1 )
      return "1";
		
    if( ((Integer)getValue()).intValue() == 2 )
      return "2";

    return "-1";
  }


  public String getAsText() {
    if( ((Integer)getValue()).intValue() == 0 )
      return "Files only";

    if( ((Integer)getValue()).intValue() == 1 )
      return "Directories only";
		
    if( ((Integer)getValue()).intValue() == 2 )
      return "Files and Directories";

    return "Unknown mode";
  }
	

  /**
   * Labels must match getTags exactly, case included; anything else throws
   * IllegalArgumentException.
   */
  public void setAsText(String text) throws java.lang.IllegalArgumentException {
    if( text.equals("Files only") )
      setValue(new Integer(0));
    else
    if( text.equals("Directories only") )
      setValue(new Integer(1));
    else
    if( text.equals("Files and Directories") )
      setValue(new Integer(2));
	else
	  throw new IllegalArgumentException(text);
  }


  public String[] getTags() {
  	String result[] = { "Files only", "Directories only", "Files and Directories" };
	return result;
  }
  

}
