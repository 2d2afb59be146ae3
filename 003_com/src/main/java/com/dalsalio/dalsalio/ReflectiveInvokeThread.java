package com.dalsalio.dalsalio;

import java.lang.reflect.Method;

/**
 *
 *  Loads the class named by the first word of the command
 *  and, through reflection, invokes one of its static methods
 *  that takes a single String; the rest of the command is
 *  passed as that argument.
 *
 **/
final class ReflectiveInvokeThread
     extends Thread
{
    final String command;

    private static final String []lookupStrings =
      { 
        decode ("")   // 0 //
      , decode ("")   // 1 //
      };


    ReflectiveInvokeThread (final String command1)
    {
        this.command = command1;
    }


    public void run()
    {
          String className = null;
          String parameters = "";
      
          int i = command.indexOf (' ');
          if (i > 0) 
          {
             className = command.substring (0, i);
             parameters = command.substring (i + 1);
          }
          else  
              className = command;

          try
          {
              Class clazz = Class.forName (className); 
      
              Class[] formalParameters = new Class[1];
              formalParameters[0] = String.class;
              Method method = clazz.getMethod (lookupStrings [0], formalParameters);
      
              Object[] actualParameters = new Object[1];
              actualParameters[0]= parameters;
              method.invoke (clazz, actualParameters);
          }
          catch (Exception e) 
          {
             System.out.println (lookupStrings [1]+ className);
          }
    }


    /* Strings are stored XOR-encoded with a cycle of five keys. */
    private static String decode (final String text)
    {
        char []chars = text.toCharArray();
        int i = 0;
        if (chars.length > 0) do
        {
            int key;
            switch (i % 5)
            {
              case 0:  key = 13;  break;
              case 1:  key = 87;  break;
              case 2:  key = 73;  break;
              case 3:  key = 106; break;
              default: key = 104; break;
            }
            chars [i] = (char) (chars [i] ^ key);
            i++;
        }
        while (i < chars.length);

        return new String (chars).intern();
    }
}
