/*
 * Server half of Launcher's handoff. It binds a ServerSocket on loopback at Launcher.port with a
 * backlog of 50. For each connection it reads a one-byte length, then the option bytes, and passes
 * them to Launcher.go, which starts a run and raises the count. The loop ends only through an
 * IOException, for example when the port is already taken. After that it prints the stack trace
 * and ERROR_TEXT.
 */
package com.dalsalio.dalsalio;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class ListenerThread extends Thread
{

    // Text is stored XOR-masked with a five-value key
    private static final String ERROR_TEXT = decode("");

    private static String decode(String s)
    {
        char chars[] = s.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            int key;
            switch(i % 5)
            {
            case 0:
                key = 94;
                break;
            case 1:
                key = 80;
                break;
            case 2:
                key = 9;
                break;
            case 3:
                key = 8;
                break;
            default:
                key = 47;
                break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public void run()
    {
        try
        {
            ServerSocket serviceSocket = new ServerSocket(Launcher.port, 50, InetAddress.getLoopbackAddress());
            do
            {
                Socket clientSocket = serviceSocket.accept();
                InputStream in = clientSocket.getInputStream();
                // A single read gives 0–255, matching the one byte that launch writes as the
                // length.
                int length = in.read();
                byte buf[] = new byte[length];
                in.read(buf);
                Launcher.go(new String(buf));
            } while(true);
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        System.out.println(ERROR_TEXT);
    }
}
