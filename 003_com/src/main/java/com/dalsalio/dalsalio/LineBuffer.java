package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileInputStream;
import de.schlichtherle.io.FileReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Date;

/**
 * A line buffer that buffers lines from a reader.
 **/
class LineBuffer  {
  /**
   * The BufferedReader used.
   **/
  BufferedReader reader;

  Date modified;

    /**
   * The line number of the last line in the file.
   **/
  public int maxLine;
  
  /**
   * The Length in characters of the largest line of text in the file.
   **/
  public int widestLine;
  
  /**
   * The information about the lines.
   **/
  LineInfo[] lines;

    /** The line index*/
    int[][] lineIndex;

  /**
   * The offsets of the lines in allocated space, if they are allocated.
   * null if not.
   **/
  int[] offsets;

  /**
   * A string to show as an error message if some error prevented the opening
   * or reading from the stream that fills the buffer.
   **/
  String error;

  private static final String[] strings = {
      decode(""), decode("")
  };

  private static String decode(String text)
  {
      final char[] chars=text.toCharArray ();
      for (int k=0;k<chars.length;k++)
      {
          int key;
          switch (k % 5)
          {
              case 0: key=20; break;
              case 1: key=63; break;
              case 2: key=88; break;
              case 3: key=62; break;
              default: key=67; break;
          }
          chars[k]=(char)(chars[k]^key);
      }
      return new String (chars).intern ();
  }

  /**
   * Constructs a LineBuffer from a reader or from a path. The reader is
   * used if it is not null; otherwise the file is opened, with the given
   * encoding if it is not null.
   * @param path the pathname of the file to load
   * @param encoding the encoding of the file, or null
   * @param reader a reader to filter the input
   **/
  LineBuffer(String path, String encoding, Reader reader)
  {
      int dbgr = ReBu.flag;
      widestLine = 0;
      lines = new LineInfo[65538];
      lineIndex = new int [8192][2];
      offsets = null;
      error = null;
      if( reader != null) {
          this.reader = new BufferedReader (reader);
          if (dbgr == 0) return;
      }
      try {
          if( encoding == null ) {  
              this.reader = new BufferedReader(new FileReader(path));
              File sourceFile = new File(path);
              this.modified = new Date(sourceFile.lastModified());
              if (dbgr == 0) return;
          }
          FileInputStream fis                   
              = new FileInputStream(path);
          this.reader = new BufferedReader(new InputStreamReader(fis, encoding));
          File sourceFile = new File(path);
          this.modified = new Date(sourceFile.lastModified());
      }
      catch(IOException e) {
          System.err.println(strings[1] + path);
          System.err.println(strings[0] + e);
          error = new String(e.toString());
      }
  }
  /**
   * Allocates the offsets array.
   **/
  void allocateOffsets() {
    offsets = new int[lines.length+2];
  }
}
