/*
 * Bean property editor that converts a JTable auto-resize mode between its int value, a display
 * label and a Java source literal. getAsText, setAsText and getTags share the same five labels, so
 * a label picked from getTags round-trips through setAsText.
 */
package com.valbevan.dirpane.propedit;

import java.beans.PropertyEditorSupport;

import javax.swing.JTable;

public class AutoResizeModeEditor extends PropertyEditorSupport {

  public AutoResizeModeEditor() {
    super();
  }


  /**
   * Emits the literal digit of each JTable constant, e.g. AUTO_RESIZE_LAST_COLUMN gives "3"; any
   * other int gives "-1". The value must be a non-null Integer, or the cast and intValue call
   * throw.
   */
  public String getJavaInitializationString() {
    if( ((Integer)getValue()).intValue() == JTable.AUTO_RESIZE_ALL_COLUMNS )
      return "4";

    if( ((Integer)getValue()).intValue() == JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS )
      return "2";
		
    if( ((Integer)getValue()).intValue() == JTable.AUTO_RESIZE_NEXT_COLUMN )
      return "1";
		
    if( ((Integer)getValue()).intValue() == JTable.AUTO_RESIZE_LAST_COLUMN )
      return "3";
		
    if( ((Integer)getValue()).intValue() == JTable.AUTO_RESIZE_OFF )
      return "0";

    return "-1";
  }


  public String getAsText() {
    if( ((Integer)getValue()).intValue() == JTable.AUTO_RESIZE_ALL_COLUMNS )
      return "All columns";

    if( ((Integer)getValue()).intValue() == JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS )
      return "Subsequent columns";
		
    if( ((Integer)getValue()).intValue() == JTable.AUTO_RESIZE_NEXT_COLUMN )
      return "Next column";
		
    if( ((Integer)getValue()).intValue() == JTable.AUTO_RESIZE_LAST_COLUMN )
      return "Last column";
		
    if( ((Integer)getValue()).intValue() == JTable.AUTO_RESIZE_OFF )
      return "Off";

    return "Unknown mode";
  }
	

  /**
   * Matching is exact and case-sensitive: "off" is rejected with an IllegalArgumentException
   * carrying the text.
   */
  public void setAsText(String text) throws java.lang.IllegalArgumentException {
    if( text.equals("All columns") )
      setValue(new Integer(JTable.AUTO_RESIZE_ALL_COLUMNS));
    else
    if( text.equals("Subsequent columns") )
      setValue(new Integer(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS));
    else
    if( text.equals("Next column") )
      setValue(new Integer(JTable.AUTO_RESIZE_NEXT_COLUMN));
    else
    if( text.equals("Last column") )
      setValue(new Integer(JTable.AUTO_RESIZE_LAST_COLUMN));
    else
    if( text.equals("Off") )
      setValue(new Integer(JTable.AUTO_RESIZE_OFF));
    else
	  throw new IllegalArgumentException(text);
  }


  /**
   * A new array is built on each call, so callers may change it; its labels must stay identical to
   * those tested in setAsText.
   */
  public String[] getTags() {
  	String result[] = { "All columns", "Subsequent columns", "Next column", "Last column", "Off" };
	return result;
  }
  

}
