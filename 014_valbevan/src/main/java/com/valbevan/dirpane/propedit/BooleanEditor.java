/*
 * Bean property editor for a Boolean property, using "true" and "false" as both display text and
 * Java source.
 */
package com.valbevan.dirpane.propedit;

import java.beans.PropertyEditorSupport;

public class BooleanEditor extends PropertyEditorSupport {

  public BooleanEditor() {
    super();
  }


  public String getJavaInitializationString() {
    if( ((Boolean)getValue()).booleanValue() == true )
      return "true";

	else
	  return "false";
  }


  public String getAsText() {
    if( ((Boolean)getValue()).booleanValue() == true )
      return "true";

	else
	  return "false";
  }
	

  /**
   * Case-insensitive: "TRUE" or "False" are accepted, while anything else, including " true" with
   * a leading space, throws IllegalArgumentException.
   */
  public void setAsText(String text) throws java.lang.IllegalArgumentException {
    if( text.toLowerCase().equals("true") )
      setValue(Boolean.TRUE);
    else
    if( text.toLowerCase().equals("false") )
      setValue(Boolean.FALSE);
    else
	  throw new IllegalArgumentException(text);
  }


  public String[] getTags() {
  	String result[] = { "true", "false" };
	return result;
  }
  

}
