package com.dalsalio.dalsalio;

import java.lang.reflect.Method;

import javax.swing.SwingUtilities;

/**
 * Starts further compare windows in this same program ("fork") and counts the windows that
 * run so: each one quits through programQuit, and the program ends with the last of them.
 * A fork command is a class name followed by its command line, e.g.
 * com.dalsalio.dalsalio.DalsalioCLI -fork "first" "second"; the class's mains(String)
 * gets the command line, else its main(String[]) gets it split at the blanks.
 */
public class DalsalioSS {

    /** Windows that quit through programQuit. */
    private static int runningCount = 0;

    public DalsalioSS() {
    }

    public static synchronized int getrunningCount() {
        return runningCount;
    }

    /** Counts one more running window, the one that started the first fork. */
    public static synchronized void bumprunningCount() {
        runningCount++;
    }

    /** One window has quit; the program ends when none is left. */
    public static void programQuit() {
        synchronized (DalsalioSS.class) {
            runningCount--;
            if (runningCount > 0) return;
        }
        System.exit(0);
    }

    /** Runs the command's class in this program, on the event thread. */
    public void fork(String command) {
        String cmd = command.trim();
        int sp = cmd.indexOf(' ');
        final String className = sp < 0 ? cmd : cmd.substring(0, sp);
        final String cmdLine = sp < 0 ? "" : cmd.substring(sp + 1).trim();
        bumprunningCount();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    Class cl = Class.forName(className);
                    try {
                        Method m = cl.getMethod("mains", new Class[] { String.class });
                        m.invoke(null, new Object[] { cmdLine });
                    } catch (NoSuchMethodException nsm) {
                        Method m = cl.getMethod("main", new Class[] { String[].class });
                        String[] args = cmdLine.length() == 0 ? new String[0] : cmdLine.split(" +");
                        m.invoke(null, new Object[] { args });
                    }
                } catch (Exception e) {
                    System.err.println("fork failed: " + command);
                    e.printStackTrace();
                    programQuit();
                }
            }
        });
    }
}
