/*
 * Bean property editor for a String view-mode property whose stored values are "detailsview" and
 * "listview", shown to users as Details and List.
 */
package com.valbevan.dirpane.propedit;

import java.beans.PropertyEditorSupport;

public class ViewModeEditor extends PropertyEditorSupport {

  public ViewModeEditor() {
    super();
  }


  /**
   * Returns a quoted Java string literal, so "listview" yields the eight letters wrapped in double
   * quotes; any other value gives "-1".
   */
  public String getJavaInitializationString() {
    if( ((String)getValue()).equals("detailsview") )
      return "\"detailsview\"";

    if( ((String)getValue()).equals("listview") )
      return "\"listview\"";
		
    return "-1";
  }


  public String getAsText() {
    if( ((String)getValue()).equals("detailsview") )
      return "Details";

    if( ((String)getValue()).equals("listview") )
      return "List";
		
    return "Unknown mode";
  }
	

  /**
   * Turns a display label back into its stored value; an unknown label throws
   * IllegalArgumentException.
   */
  public void setAsText(String text) throws java.lang.IllegalArgumentException {
    if( text.equals("Details") )
      setValue("detailsview");
    else
    if( text.equals("List") )
      setValue("listview");
    else
	  throw new IllegalArgumentException(text);
  }


  public String[] getTags() {
  	String result[] = { "Details", "List" };
	return result;
  }
  

}
