/*
 * Listens on the loopback interface at Launcher.port and hands each received text to Launcher.go,
 * handling one connection at a time. Each message is a single length byte followed by that many
 * bytes, decoded with the platform default charset. Any IOException ends the loop and the thread
 * after printing the stack trace and a fixed message.
 */
package com.dalsalio.dalsalio;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class ListenerThread extends Thread
{
    // stored XOR-encoded, decoded when the class loads
    private static final String
        strings = decode( "" );

    private static String decode( String encoded )
    {
        char[] chars = encoded.toCharArray();
        for ( int n = 0; n < chars.length; n++ )
        {
            int key;
            switch ( n % 5 )
            {
                case 0:
                    key = 80;
                    break;
                case 1:
                    key = 127;
                    break;
                case 2:
                    key = 32;
                    break;
                case 3:
                    key = 22;
                    break;
                default:
                    key = 3;
                    break;
            }
            chars[ n ] = (char) ( chars[ n ] ^ key );
        }
        return new String( chars ).intern();
    }

    @Override
    public void run()
    {
        try
        {
            // Binding to the loopback address with a backlog of 50 means only processes on the
            // same machine can connect; a port already in use fails here and ends the thread.
            ServerSocket serverSocket = new ServerSocket( Launcher.port, 50, InetAddress.getLoopbackAddress() );
            while ( true ) // listen continuously
            {
                Socket socket = serverSocket.accept();
                // read params from socket: a length byte followed by the text
                InputStream inputStream = socket.getInputStream();
                // A single length byte limits a message to 255 bytes.
                int paramLength = inputStream.read();
                byte[] bytes = new byte[paramLength];
                inputStream.read( bytes );
                String param = new String( bytes );
                Launcher.go( param );
            }
        }
        catch ( IOException e )
        {
            e.printStackTrace();
            System.out.println( strings );
        }
    }
}
