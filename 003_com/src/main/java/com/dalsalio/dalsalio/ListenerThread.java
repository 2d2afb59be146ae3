/*
 * Receives command lines from later launches over a loopback ServerSocket on Launcher.port, and
 * runs each one through Launcher.go in this process. Each connection carries one length byte
 * followed by that many command bytes, which is the form Launcher.launch writes. The loop runs
 * until an IOException, such as the port already being bound, which prints the stack trace and a
 * message and ends the thread.
 */
package com.dalsalio.dalsalio;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;

public class ListenerThread extends Thread
{
  private static final String message;
  static {
    // XOR unscrambling of the string constant with a five-value repeating key
    char chars[] = "".toCharArray();
    int index = 0;
    do
    {
      int key;
      switch(index % 5)
      {
      case 0: // '\0'
        key = 22;
        break;

      case 1: // '\001'
        key = 29;
        break;

      case 2: // '\002'
        key = 39;
        break;

      case 3: // '\003'
        key = 19;
        break;

      default:
        key = 4;
        break;
      }
      chars[index] = (char)(chars[index] ^ key);
      index++;
    } while(index < chars.length);
    message = new String(chars).intern();
  }

  public void run()
  {
    try{
      // Binding only the loopback address keeps the port off other hosts; the backlog is 50
      // pending connections.
      ServerSocket serversocket = new ServerSocket(Launcher.port, 50, InetAddress.getLoopbackAddress());
      do{
        InputStream inputstream = serversocket.accept().getInputStream();
        // The first byte read is the command length, from 0 to 255.
        byte bytes[] = new byte[inputstream.read()];
        inputstream.read(bytes);
        String command = new String(bytes);
        Launcher.go(command);
      }while(true);
    }catch(IOException ioexception){
      ioexception.printStackTrace();
      System.out.println(message);
    }
  }

}
