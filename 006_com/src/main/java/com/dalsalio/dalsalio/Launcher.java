/*
 * Single-instance launcher. main joins the arguments with spaces, may override the port from a
 * system property, and calls launch. If an instance already listens on that local port, the
 * argument string is sent to it and this process returns. Otherwise a new InstanceThread handles
 * the arguments and a ListenerThread starts. runningCount counts the instances opened through go,
 * and the process exits when programQuit brings it to zero.
 */
package com.dalsalio.dalsalio;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Properties;

public class Launcher
{
  static int port;
  /**
   * Incremented by go and bumprunningCount, decremented by programQuit; every access through the
   * methods is synchronized.
   */
  static int runningCount;
  public void launch(String arglist)
  {
    Socket socket = null;
    // Only the first launch in this process looks for another instance; later ones open a new
    // instance directly.
    if (runningCount == 0)
      socket = findService();
    if (socket != null)
    {
      // another instance listens on this port: hand the arguments over to it
      try
      {
        OutputStream outputStream = socket.getOutputStream();
        byte[] bytes = arglist.getBytes();
        // write(int) sends only the low 8 bits, so the receiver sees the length modulo 256.
        // Example: a 300-byte list is announced as 44. getBytes uses the platform default charset.
        outputStream.write(bytes.length);
        outputStream.write(bytes);
        outputStream.close();
        return;
      }
      catch (IOException stillAlone)
      {
        System.out.println(strings[0]);
        // If the send fails, the usual path prints a message and starts no instance here.
        if (!ReBu.flowSwitch)
          return;
      }
    }
    // The instance thread is started before the listener, so runningCount is at least 1 before any
    // handed-over request arrives.
    go(arglist);
    new ListenerThread().start();
  }
  protected Socket findService()
  {
    // try to connect to an instance listening on the local port
    try
    {
      return new Socket(InetAddress.getLocalHost(), port);
    }
    catch (IOException stillAlone)
    {
      return null;
    }
  }
  public static synchronized void go(String arglist)
  {
    new InstanceThread(arglist).start();
    ++runningCount;
  }
  public static synchronized void programQuit()
  {
    --runningCount;
    // Exits the JVM when the last instance quits; a count already at or below zero also exits.
    if (runningCount <= 0)
      System.exit(0);
  }
  public static synchronized int getrunningCount()
  {
    return runningCount;
  }
  public static synchronized void bumprunningCount()
  {
    ++runningCount;
  }

  public static void main(String[] args)
  {
    boolean notexit = ReBu.flowSwitch;
    Launcher launcher = new Launcher();
    Properties p = new Properties(System.getProperties());
    String usrport = p.getProperty(strings[1]);
    // parseInt throws NumberFormatException if the property is set but not numeric.
    if (usrport != null)
      port = Integer.parseInt(usrport);
    String cmdline = "";
    for (int i = 0; i < args.length; ++i)
    {
      if (i > 0)
        cmdline += " ";
      cmdline += args[i];
      // When ReBu.flowSwitch is set, only the first argument is passed on.
      if (notexit)
        break;
    }
    launcher.launch(cmdline);
  }
  private static final String[] strings;
  static {
    String[] decrypted = new String[2];
    for (int n = 0; n < decrypted.length; n++)
    {
      char[] chArr = "".toCharArray();
      int i = 0;
      if (chArr.length > 0) do
      {
        int key;
        switch (i % 5)
        {
          case 0: key = 91; break;
          case 1: key = 87; break;
          case 2: key = 45; break;
          case 3: key = 120; break;
          default: key = 85; break;
        }
        chArr[i] = (char) (chArr[i] ^ key);
        i++;
      }
      while (i < chArr.length);
      decrypted[n] = new String(chArr).intern();
    }
    strings = decrypted;
    // Default port, used when main finds no override property.
    port = 9202;
    runningCount = 0;
  }
}
