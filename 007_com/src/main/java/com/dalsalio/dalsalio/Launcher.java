/*
 * Forwards the joined command-line arguments to an instance already listening on a local port, or,
 * if none answers, runs them here. Running here starts a CommandThread through go and then a
 * ListenerThread. runningCount is shared class state, guarded by the class lock in go, programQuit
 * and the accessors; when programQuit drops it to zero or below, the JVM exits.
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
     * Default port, replaced in main when the system property named by strings[1] is set.
     */
    static int port = 9202;
    static int runningCount = 0;  // Dalsalio diff windows still running
    static Class serviceClass; 

    public void launch(String params) {
	// Another instance is looked for only while this process has no windows counted.
	Socket s = runningCount == 0 ? findService() : null;
	if (s != null) {
	    try {
		OutputStream out = s.getOutputStream();
		byte [] bytes = params.getBytes();
		// write(int) sends only the low 8 bits, so 300 bytes of parameters are announced as 44.
		out.write(bytes.length); // !!! one-byte size
		out.write(bytes);
		out.close();
		return;
	    } catch (IOException e) {
		System.out.println(strings[0]);
		if (!ReBu.debug) {
		    return;
		}
	    }
	}
	go(params);
	ListenerThread listener = new ListenerThread();
	listener.start();
    }

    protected Socket findService() {
	try {
	    InetAddress localhost = InetAddress.getLocalHost();
	    // Succeeds only if some process is accepting connections on this port of the local host.
	    return new Socket(localhost, port);
	} catch (IOException e) {
	    // no running instance is listening
	}
	return null;
    }

    public static synchronized void go(String params) {
	CommandThread cmd = new CommandThread(params);
	cmd.start();
	// Counted after the thread starts; programQuit undoes each count.
	runningCount++;
    }

    public static synchronized void programQuit() {
	runningCount--;
	if (runningCount <= 0) {
	    System.exit(0);
	}
    }

    public static synchronized int getrunningCount() {
        return runningCount;
    }

    public static synchronized void bumprunningCount() {
	runningCount++;
    }

    public static void main(String par[]) {
        boolean debug = ReBu.debug;
	Launcher launcher = new Launcher();

	// System properties become defaults, so getProperty falls back to them.
	Properties properties = new Properties(System.getProperties());
	String portString = properties.getProperty(strings[1]);
	if (portString != null) {
	    // A non-numeric value throws NumberFormatException out of main.
	    port = Integer.parseInt(portString);
	}

	// Concatenate command line arguments.
	String params = "";
	// Joins the arguments with single spaces, so ["a", "b"] becomes "a b".
	for (int i=0; i<par.length; i++) {
	    if (i > 0) {
		params += " ";
	    }
	    params += par[i];
	    if (debug) {
		break;
	    }
	}

	launcher.launch(params);
    }

    // Resolves a class by name.
    static Class loadClass(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e) {
	    // Rethrown as an Error so callers need not handle a checked exception.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    private static final String[] strings;
    static {
        String[] s = new String[2];
        s[0] = decode("");
        s[1] = decode("");
        strings = s;
    }

    // Undoes the XOR scrambling of a string constant.
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        // Each character is XORed with one of five keys chosen by its index modulo 5, so applying
        // decode twice returns the input.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 91;
                    break;
                case 1:
                    key = 3;
                    break;
                case 2:
                    key = 34;
                    break;
                case 3:
                    key = 20;
                    break;
                default:
                    key = 29;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
