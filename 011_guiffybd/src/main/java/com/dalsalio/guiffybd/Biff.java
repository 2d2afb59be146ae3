/*
 * Command-line tool that compares two files through a Biffy, which writes its report into a
 * PipedWriter. main parses the options and two file names into Biffy setters and makes relative
 * names absolute against the working directory. It then calls start and copies everything from the
 * connected PipedReader to standard output until end of stream. Exit codes are 101 for bad
 * arguments, 103 for a read failure and 0 for success; a help or unknown dash option prints usage
 * and returns.
 */
package com.dalsalio.guiffybd;

import java.io.File;
import java.io.IOException;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.util.Properties;

/*****************************************************************************
* main purpose for the this class is as follows:
    To call Biffy

*****************************************************************************/

public class Biff
      {

      /*────────────────────────────────────*/
      public static void main(String[] args)
      throws IOException
      /*────────────────────────────────────*/
            {
            String firsty = null;
            String secondy = null;
            int uav = 0;
            int rawr =  0;
            int x = 0;
            int y = 0;
            int z = 0;
            String ei = null;
            boolean bshochar = true;
            boolean bcntxdiff = false;
            int shocontext = 0;

            /* create a piped writer and reader, for feeding the Biffy */
            PipedWriter pipewriter = new PipedWriter();
            // The reader is connected before Biffy receives the writer. Piped streams block the
            // writer when their buffer fills, so output flows only while the loop below drains it.
            PipedReader pipereader = new PipedReader(pipewriter);

            Biffy BifferGene = new Biffy(pipewriter);

            // Options are tested top-down with startsWith, so order decides. Any argument
            // beginning "-d" acts as -diffs, and any dash argument not matched earlier falls into
            // the help branch.
            for (x = 0;
                  x < args.length; x++)
                  {
                  // Matching uses a lowercase copy, while -enf reads the original argument so the
                  // encoding name keeps its case.
                  String bug = args[x].toLowerCase();
                  if (bug.startsWith("-chars"))
                        {
                        BifferGene.setShowChars(false);
                        }

                  else if (bug.startsWith("-diffs") ||
                        bug.startsWith("-d"))
                        {
                        BifferGene.setShowOnlyDiffs(true);
                        }
                  else if (bug.startsWith("-enf"))
                        {
                        // Strips the four-character "-enf" prefix: "-enfUTF8" passes "UTF8", and a
                        // bare "-enf" passes an empty string.
                        BifferGene.setFileEncoding(args[x].substring(4));
                        }
                  else if (bug.startsWith("-text") ||
                        bug.startsWith("-t"))
                        {
                        bcntxdiff = true;
                        // default context size when no number is given
                        shocontext = 1;
                        /* Go looking for the numeric option, skip over the parameter if present */
                        for (int xx = 0; xx < bug.length(); xx++)
                              {
                              // Parses from the first digit to the end: "-t2" gives 2 and "-text3"
                              // gives 3. "-t2x" fails to parse and falls back to 1, and "-t" with
                              // no digit keeps 1.
                              if (Character.isDigit(bug.charAt(xx)))
                                    {
                                    String sicent = bug.substring(xx);
                                    try
                                          {
                                          shocontext = Integer.parseInt(sicent);
                                          }
                                    catch (Exception beat)
                                          {
                                          shocontext = 1;
                                          }
                                    break;
                                    }
                              }
                        BifferGene.setShowContextDiffs(bcntxdiff);
                        BifferGene.setShowContextSize(shocontext);
                        }
                  else if (bug.startsWith("-help") ||
                        bug.startsWith("-h") ||
                        bug.startsWith("-"))
                        {
                        showUsage();
                        return;
                        }

                  /* File Input, use the first File Opened Input, then the Second */
                  else
                        {
                        // Non-option arguments fill the first name, then the second; a third
                        // prints usage and exits with 101.
                        if (firsty == null)
                              {
                              /* First Filename */
                              firsty = args[x];
                              }
                        else if (secondy == null)
                              {
                              /* Second Filename */
                              secondy = args[x];
                              }

                        /* Additional args nyet supported */
                        else
                              {
                              showUsage();
                              System.exit(101);
                              }
                        }
                  // end of for ()
                  }

            /* Both filenames are needed */
            if (firsty == null || secondy == null)
                  {
                  showUsage();
                  System.exit(101);
                  }

            /* We'll take it from here, dude. */
            Properties baltere = new Properties(System.getProperties());
            String yt = baltere.getProperty("file.separator");
            String pwd = baltere.getProperty("user.dir");
            String buttz = baltere.getProperty("user.home");
            String oss = baltere.getProperty("os.name");
            String sp = ".dalsalio";
            if (oss.startsWith("Mac"))
                  {
                  String macsp = "Dalsalio Prefs";
                  }

            File cumlaude = new File(firsty);
            // Relative names get the working directory and separator prefixed: "a.bin" with
            // user.dir "/home/u" becomes "/home/u/a.bin". Absolute names stay unchanged.
            if (!(cumlaude.isAbsolute()))
                  {
                  firsty = pwd + yt + firsty;
                  }
            cumlaude = new File(secondy);
            if (!(cumlaude.isAbsolute()))
                  {
                  secondy = pwd + yt + secondy;
                  }

            BifferGene.set1stFile(firsty);
            BifferGene.set2ndFile(secondy);

            /* start the show... */
            BifferGene.start();

            /* now, read all available data and output... */
            try
                  {
                  char buf[] = new char[4096];
                  int red;
                  
                  // read returns the count of characters copied into buf, or -1 once the writer
                  // side is closed and drained, which ends the loop.
                  while ((red = pipereader.read(buf)) != -1)
                        {
                        // Characters are printed exactly as received, with no line-ending
                        // conversion.
                        String tin = new String(buf, 0, red); // no \r\n converting
                        System.out.print(tin);
                        }
                  }
            catch (Exception e)
                  {
                  // Any read failure, including a broken pipe, is reported on stderr and ends with
                  // exit code 103.
                  System.err.println("Biff error: " + e.toString());
                  System.exit(103);
                  }

            // An explicit exit ends the JVM with status 0 once the stream has been fully copied.
            System.exit(0);
            } // end of main()

      /**
       * Writes to stderr so that usage text never mixes with the diff report on stdout.
       */
      private static void showUsage()
            {
            System.err.println("Usage: java Biff [-options] <First file> <Second file>");
            System.err.println("Biff Compares two binary files and displays the differences.");
            System.err.println("");
            System.err.println("Where options include:");
            System.err.println("    -chars       : don't show the Characters");
            System.err.println("    -d -diffs    : only show the Differences");
            System.err.println("                   ie. -enfUTF8 or -enfSJIS");
            System.err.println("    -h -help     : show this Help message");
            System.err.println("    -t -text NN  : show differences within NN * 16 bytes of conText");
            System.err.println("                   NN defaults to 1, ie. -t2 or -text3");
            }
      } // end of Biff
