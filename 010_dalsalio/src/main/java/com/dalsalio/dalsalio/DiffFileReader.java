package com.dalsalio.dalsalio;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a file for diffing, optionally with a given character encoding.
 */
public class DiffFileReader {  
  public BufferedReader m_reader;   // The BufferedReader object.
  public int  lineCount;
  /**
   * Fixed at 32770 entries, and nothing here grows it.
   */
  public StringTreeNode[] lineTable = new StringTreeNode[32770]; // Line nodes
  public int[] lineIndex = null;

  /**
   * A null cset uses the platform default encoding. Any open failure, including an unknown charset
   * name, exits the JVM with status 1.
   */
  public DiffFileReader(String s, String cset) {
    try {
      if(cset==null) {
	    // the default encoding.
        m_reader = new BufferedReader(new FileReader(s));
      } else {
        // use the desired encoding character set
        FileInputStream fin = new FileInputStream(s);
        m_reader = new BufferedReader(new InputStreamReader(fin, cset) );
      }
    }catch(IOException e) {
      System.err.println("Diffy can't read file "+ s);
      System.err.println("Error Exception was:" + e);
      System.exit(1);
	}
  }
  
  /** Reads a caller's text in place of a file. */
  public DiffFileReader(java.io.Reader r) {
    m_reader = new BufferedReader(r);
  }

  /**
   * Allocates the line traversal array, sized from the line table.
   */
  public final void allocateLineIndex() {
    // Two slots longer than lineTable, so 32772 entries.
    this.lineIndex = new int[this.lineTable.length + 2];
  }
}
