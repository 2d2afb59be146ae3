/*
 * Runs, on its own thread, the public static method mains(String) of the class named at the start
 * of the command line, and passes the rest of the line as one String.
 */
package com.dalsalio.dalsalio;

public final class MainClassRunner extends Thread {

    public final String commandLine;

    public MainClassRunner (String commandLine){
      this.commandLine = commandLine;
    }

    public final void run (){
      // The command line is a class name, optionally followed by a space and its parameters
      final String classname;
      final String parameters;
      Object[] parms;
      
      int space = commandLine.indexOf(' ');
      // Splitting happens at the first space, so "pkg.Tool a b" gives class "pkg.Tool" and
      // parameter "a b". A space at index 0 is not a split point, and the whole line becomes the
      // class name.
      if (space > 0){
        classname = commandLine.substring (0,space);
        parameters = commandLine.substring (space + 1);
      } else {
        classname = commandLine;
        parameters = "";
      }

      parms = new Object[1];
      parms[0] = parameters;
      try{
        Class cl = Class.forName (classname);
        java.lang.reflect.Method mm = cl.getMethod ("mains",  new Class [] {String.class});
        mm.invoke (cl,parms);
      } catch (Exception exc){
        System.err.println ("couldn't run the " + classname);
        System.err.println ("Exception: " + exc);
      }
    }
  }
