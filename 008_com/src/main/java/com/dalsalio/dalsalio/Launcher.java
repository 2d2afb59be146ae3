/*
 * Makes one process own a loopback port and lets later launches hand their options to it. When no
 * launch has run yet in this process, launch tries to connect to `port`. If that works, it sends
 * the joined command-line options and returns. Otherwise go starts a LaunchThread for the options
 * and counts it in runningCount, and a ListenerThread accepts options forwarded by later launches.
 * programQuit lowers the count and ends the JVM once it reaches zero.
 */
package com.dalsalio.dalsalio;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Properties;

public class Launcher {

    /**
     * Port shared by the client side in launch and the server side in ListenerThread; main may
     * replace it before either uses it.
     */
    static int port = 9202;

    // Texts are stored XOR-masked with a five-value key
    private static final String STRINGS[] = {
        decode(""), decode("")
    };

    /**
     * XORs each char with a key picked by index mod 5, so one call both masks and unmasks; for
     * example, index 7 uses the key for 7 % 5 = 2.
     */
    private static String decode(String s)
    {
        char chars[] = s.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            int key;
            switch(i % 5)
            {
            case 0:
                key = 41;
                break;
            case 1:
                key = 10;
                break;
            case 2:
                key = 90;
                break;
            case 3:
                key = 44;
                break;
            default:
                key = 45;
                break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * A null result tells launch that nothing listens on the port, so this process must run the
     * options itself.
     */
    protected Socket findService()
    {
        try
        {
            return new Socket(InetAddress.getLoopbackAddress(), port);
        }
        catch(IOException e)
        {
            return null;
        }
    }

    /**
     * The count methods share the class lock, so increments from ListenerThread and decrements
     * from programQuit do not race.
     */
    public static synchronized void go(String project)
    {
        (new LaunchThread(project)).start();
        runningCount++;
    }

    public static synchronized void bumprunningCount()
    {
        runningCount++;
    }

    public static synchronized void programQuit()
    {
        runningCount--;
        if(runningCount <= 0)
            System.exit(0);
    }

    public static synchronized int getrunningCount()
    {
        return runningCount;
    }

    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException cnf)
        {
            throw new NoClassDefFoundError(cnf.getMessage());
        }
    }

    public void launch(String options)
    {
        Socket socket = null;
        if(runningCount == 0)
            socket = findService();
        if(socket != null)
            try
            {
                OutputStream out = socket.getOutputStream();
                byte outbuf[] = options.getBytes();
                // OutputStream.write(int) sends only the low eight bits, so the prefix holds the
                // byte length modulo 256; ListenerThread reads it back as one byte.
                out.write(outbuf.length);
                out.write(outbuf);
                out.close();
                return;
            }
            catch(IOException e)
            {
                // A failed send prints a message and still returns, so nothing is started locally.
                System.out.println(STRINGS[1]);
                return;
            }
        // No listener answered, so run the options here and become the listener for later
        // launches.
        go(options);
        (new ListenerThread()).start();
    }

    public static void main(String args[])
    {
        Launcher launcher = new Launcher();
        // The system properties serve as defaults, so getProperty falls back to them.
        Properties properties = new Properties(System.getProperties());
        String portString = properties.getProperty(STRINGS[0]);
        if(portString != null)
            port = Integer.parseInt(portString);
        StringBuffer opts = new StringBuffer();
        // Arguments are joined with single spaces; no arguments give an empty string.
        for(int i = 0; i < args.length; i++)
        {
            if(i > 0)
                opts.append(" ");
            opts.append(args[i]);
        }

        launcher.launch(opts.toString());
    }

    static int runningCount = 0;
    static Class clazz;

}
