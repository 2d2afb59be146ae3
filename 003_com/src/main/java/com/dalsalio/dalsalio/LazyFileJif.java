/*
 * Writes comp.jifText to a file on a background thread and then releases the text. The path joins
 * four parts: the directory (comp.jifDir, or comp.defaultJifDir when that is null),
 * comp.jifBaseName, a tag (comp.jifTag, or a fixed default) and the suffix given to the
 * constructor. For the two recognised suffixes the path is also stored in comp.firstJifPath or
 * comp.secondJifPath, so other code can find the file. Write and close errors appear in error
 * dialogs over comp.afr rather than being thrown. comp.jifText must be set before start, because
 * run reads it and then sets it to null.
 */
package com.dalsalio.dalsalio;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.swing.JOptionPane;

public class LazyFileJif extends Thread
{
  private DalsalioComp comp;
  private String suffix;
  private static final String[] strings;
  static {
    String[] ss = new String[7];
    ss[0] = unscramble("");
    ss[1] = unscramble("");
    ss[2] = unscramble("");
    ss[3] = unscramble("");
    ss[4] = unscramble("");
    ss[5] = unscramble("");
    ss[6] = unscramble("");
    strings = ss;
  }

  // Reverses the XOR scrambling of a string constant (five-value repeating key)
  private static String unscramble(String s)
  {
    char chars[] = s.toCharArray();
    int index = 0;
    do
    {
      int key;
      switch(index % 5)
      {
      case 0: // '\0'
        key = 86;
        break;

      case 1: // '\001'
        key = 94;
        break;

      case 2: // '\002'
        key = 107;
        break;

      case 3: // '\003'
        key = 115;
        break;

      default:
        key = 124;
        break;
      }
      chars[index] = (char)(chars[index] ^ key);
      index++;
    } while(index < chars.length);
    return new String(chars).intern();
  }

  public LazyFileJif(DalsalioComp guiffycomp, String s)
  {
    comp = guiffycomp;
    suffix = s;
  }

  public void run()
  {
    int i = ReBu.flag;
    String dir = null;
    if(comp.jifDir == null){
      dir = new String(comp.defaultJifDir + comp.jifBaseName);
      if(i != 0)
        dir = new String(comp.jifDir + comp.jifBaseName);
    }else{
      dir = new String(comp.jifDir + comp.jifBaseName);
    }
    String tag = "";
    if(comp.jifTag != null){
      tag = comp.jifTag;
    }else{
      tag = new String(strings[5]);
      if(i != 0)
        tag = comp.jifTag;
    }

    String path = new String(dir + tag + suffix);
    if(suffix.equals(strings[1])){
      comp.secondJifPath = path;
    }
    if(suffix.equals(strings[0])){
      comp.firstJifPath = path;
    }
    BufferedWriter bufferedwriter = null;
    try
    {
      FileOutputStream fileoutputstream = new FileOutputStream(path);
      // The encoding name comes from a string constant; an unsupported name raises
      // UnsupportedEncodingException, which is an IOException, and so it lands in the dialog
      // below.
      bufferedwriter = new BufferedWriter(new OutputStreamWriter(fileoutputstream, strings[3]));
      int total = comp.jifText.length();
      int chunk = 8192;
      char buffer[] = new char[chunk];
      // Copies 8192 chars at a time through one reused buffer, with end clipping the last chunk to
      // total. For example, 20000 chars go out as 8192, 8192 and 3616.
      for(int start = 0; start < total;){
        int end = Math.min(start + chunk, total);
        comp.jifText.getChars(start, end, buffer, 0);
        bufferedwriter.write(buffer, 0, end - start);
        start += chunk;
        if(i != 0)
          break;
      }

      bufferedwriter.flush();
    }
    catch(IOException ioexception)
    {
      String exceptionName = ioexception.getClass().getName();
      JOptionPane.showMessageDialog(comp.afr, exceptionName + strings[2] + ioexception.getMessage(), strings[6], JOptionPane.ERROR_MESSAGE);
    }
    finally
    {
      // Closing in finally releases the file even when writing failed; a close failure gets its
      // own dialog with a different title.
      if(bufferedwriter != null)
        try
        {
          bufferedwriter.close();
        }
        catch(IOException ioexception1)
        {
          String exceptionName = ioexception1.getClass().getName();
          JOptionPane.showMessageDialog(comp.afr, exceptionName + strings[2] + ioexception1.getMessage(), strings[4], JOptionPane.ERROR_MESSAGE);
        }
    }

    // Drops the reference to the possibly large text and asks the VM to collect it.
    comp.jifText = null;
    System.gc();
  }
}
