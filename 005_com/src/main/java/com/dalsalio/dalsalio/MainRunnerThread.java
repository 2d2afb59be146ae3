package com.dalsalio.dalsalio;

import java.lang.reflect.Method;

/**
 * Calls the static mains(String) method of the class named at the start of
 * the command line, passing the rest of the line as its argument.
 */
public final class MainRunnerThread extends Thread {

    public final String commandLine;

    public MainRunnerThread(String str) {

        this.commandLine = str;

    }


    public final void run() {

        String theClassName = null;
        String theArgs = "";
        String theCommand = commandLine;

        // Only the first space splits. "Foo a b" gives class Foo and the argument "a b". With no
        // space, or a space at index 0, the whole line is taken as the class name.
        int index = theCommand.indexOf(' ');

        if (index > 0) {
            theClassName = theCommand.substring(0, index);
            theArgs = theCommand.substring(index + 1);
        } else {
            theClassName = theCommand;
        }

        Object args[] = {new String[1]};
        // This replaces the String array, so the method receives a single String.
        args[0] = theArgs;

        try {
            Class theTestClass = Class.forName(theClassName);
            Class theParamTypes[] = {String.class};
            Method theMain = theTestClass.getMethod("mains", theParamTypes);
            // The class object is passed as the receiver, which a static method ignores.
            theMain.invoke(theTestClass, args);
        } catch (Exception e) {
           System.err.println("couldn't run the " + theClassName);
           System.err.println("Exception: " +e);
        }

    }

}
