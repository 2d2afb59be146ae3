/*
 * Makes one process serve every launch. main joins the arguments into a command line, and launch
 * first tries the loopback port (default 9202, replaceable by a system property); if another
 * instance answers, the command is sent there and launch returns. Otherwise go starts a
 * ReflectiveInvokeThread for the command, and a ListenerThread accepts commands from later
 * launches on that port. runningCount counts started commands and is changed only inside
 * synchronized static methods. programQuit exits the JVM once the count drops to zero.
 */
package com.dalsalio.dalsalio;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Properties;

public class Launcher
{
  /**
   * Loopback port shared with ListenerThread; main replaces it from a system property before any
   * socket is opened.
   */
  static int port = 9202;
  /**
   * Raised by go and bumprunningCount, lowered by programQuit, which exits the JVM at zero.
   */
  static int runningCount = 0;
  private static final String[] strings;
  static {
    String[] ss = new String[2];
    ss[0] = unscramble("");
    ss[1] = unscramble("");
    strings = ss;
  }

  // Reverses the XOR scrambling of a string constant (five-value repeating key)
  private static String unscramble(String s)
  {
    char chars[] = s.toCharArray();
    int index = 0;
    if (chars.length > 0) do
    {
      int key;
      switch(index % 5)
      {
      case 0: // '\0'
        key = 115;
        break;

      case 1: // '\001'
        key = 17;
        break;

      case 2: // '\002'
        key = 47;
        break;

      case 3: // '\003'
        key = 86;
        break;

      default:
        key = 94;
        break;
      }
      chars[index] = (char)(chars[index] ^ key);
      index++;
    } while(index < chars.length);
    return new String(chars).intern();
  }

  public void launch(String s)
  {
    Socket socket = null;
    // Only a process with nothing started yet looks for another instance; once this one runs
    // commands, it serves them itself.
    if(runningCount == 0)
      socket = findService();
    if(socket != null){
    	try
    	{
    		OutputStream outputstream = socket.getOutputStream();
    		byte bytes[] = s.getBytes();
    		// The length goes out as one byte, because write keeps only its low eight bits.
    		// ListenerThread reads it back with a single read() before reading the command bytes.
    		outputstream.write(bytes.length);
    		outputstream.write(bytes);
    		outputstream.close();
    		return;
    	}
    	catch(IOException ioexception)
    	{
    		// If handing off fails and ReBu.flag is zero, nothing is started locally; otherwise
    		// execution falls through and the command runs here.
    		System.out.println(strings[1]);
    		if(ReBu.flag == 0)
    			return;
    	}
    }
    // No instance answered, so the command runs in this process and a listener starts so that
    // later launches are forwarded here.
    go(s);
    ListenerThread listenerthread = new ListenerThread();
    listenerthread.start();
  }

  protected Socket findService()
  {
    try
    {
      // A refused connection means nothing is listening, so null tells launch to run the command
      // locally.
      return new Socket(InetAddress.getLoopbackAddress(), port);
    }
    catch(IOException ioexception)
    {
      return null;
    }
  }

  public static synchronized void go(String s)
  {
    ReflectiveInvokeThread reflectiveinvokethread = new ReflectiveInvokeThread(s);
    reflectiveinvokethread.start();
    runningCount++;
  }

  public static synchronized void programQuit()
  {
    runningCount--;
    // The JVM exits when the last started command quits.
    if(runningCount <= 0)
      System.exit(0);
  }

  public static synchronized int getrunningCount()
  {
    return runningCount;
  }

  public static synchronized void bumprunningCount()
  {
    runningCount++;
  }

  public static void main(String args[])
  {
    int i = ReBu.flag;
    Launcher launcher = new Launcher();
    Properties properties = new Properties(System.getProperties());
    String portValue = properties.getProperty(strings[0]);
    if(portValue != null)
      port = Integer.parseInt(portValue);
    // join the arguments into one command line
    String s = "";

    for(int n = 0; n < args.length; n++)
    {
      if(n > 0)
        s = s.concat(" ");
      s = s.concat(args[n]);
      if(i != 0)
        break;
    }

    launcher.launch(s);
  }
}
