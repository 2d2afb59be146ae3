/*
 * Compares two text inputs line by line and reports through verify whether they count as equal.
 * The constructor fixes paths, encodings, case and whitespace switches, range specs and tab width.
 * The setters add optional readers, blank-line skipping, whitespace modes and ignore patterns, and
 * must be called before verify, which reads them all. verify decodes the range specs into shared
 * start and end fields, pairs up lines from both inputs and asks linesMatch about each pair. On a
 * mismatch it may first skip a line on one side that matches a pattern or is blank before
 * declaring a difference.
 */
package com.dalsalio.dalsalio;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import org.apache.regexp.RE;

public class Viffy {
   private String firstPath = null;
   private String secondPath = null;
   private Reader firstReader = null;
   private Reader secondReader = null;
   private boolean ignoreWhitespace = false;
   private boolean caseSensitive = false;
   private boolean blanks = false;
   private boolean ignoredFlag = false;
   /**
    * Range specs as given to the constructor; verify splits each into a start and an end held in
    * the four fields below, which linesMatch then reads as column positions.
    */
   private int firstRangeSpec = 0;
   private int secondRangeSpec = 0;
   private int firstStartLine = 0;
   private int secondStartLine = 0;
   private int firstEndLine = 0;
   private int secondEndLine = 0;
   /**
    * Used as a divisor during tab expansion, so it must be positive whenever a range spec is
    * nonzero and a line holds a tab.
    */
   private int tabWidth = 0;
   private int regexCount = 0;
   private String[] regexSources = null;
   private RE[] regexes;
   private String firstEncoding = null;
   private String secondEncoding = null;
   /**
    * Whitespace modes take effect only when ignoreWhitespace is set; if none is chosen, verify
    * turns all three on and they stay on for later calls.
    */
   private boolean ignoreLeadingWhitespace = false;
   private boolean ignoreEmbeddedWhitespace = false;
   private boolean ignoreTrailingWhitespace = false;

   /**
    * When a split is given, both lines get their tabs expanded and the configured column spans cut
    * out. If mySpaces is set, spaces and tabs are then dropped by position according to the three
    * whitespace modes, and the results are compared with or without case.
    */
   private boolean linesMatch(
      String myLineA, String myLineB, boolean mySpaces, boolean myCase,
      boolean myTabs, boolean myCol, boolean myStarts, boolean myEnds,
      boolean myTabsUseSwitches, String myTabsList, String myTabsListSep,
      int myFirstSplit, int mySecondSplit, int myTabWidth) {

      String lineA = null;
      String lineB = null;
      int i, j, c, newCount, front, back;
      StringBuffer abc = null;
      StringBuffer def = null;

      // Tab expansion and column cutting happen only for a nonzero first range spec; verify always
      // passes false for myTabsUseSwitches.
      if (!myTabsUseSwitches && myFirstSplit != 0) {
         if (myLineA.indexOf('\t') != -1) {
            abc = new StringBuffer(myLineA);
            def = new StringBuffer();
            j = abc.length();
            // c is the 1-based column of the next output character, so c - 1 counts the characters
            // written so far.
            c = 1;

            for (i = 0; i < j; ++i) {
               if (abc.charAt(i) == '\t') {
                  // pad with spaces up to the next tab stop
                  newCount = c - 1;
                  // Next multiple of the tab width strictly above the current count; with width 4,
                  // a tab after "ab" (count 2) gives stop 4 and two spaces, and a tab at the line
                  // start gives four spaces.
                  int tabStop = (newCount + myTabWidth) / myTabWidth * myTabWidth;
                  while (tabStop > newCount) {
                     def.append(' ');
                     ++newCount;
                     ++c;
                  }
               } else {
                  def.append(abc.charAt(i));
                  ++c;
               }
            }

            lineA = def.toString();
         } else {
            lineA = myLineA;
         }

         if (myLineB.indexOf('\t') != -1) {
            abc = new StringBuffer(myLineB);
            def = new StringBuffer();
            j = abc.length();
            c = 1;

            for (i = 0; i < j; ++i) {
               if (abc.charAt(i) == '\t') {
                  // pad with spaces up to the next tab stop
                  newCount = c - 1;
                  int tabStop = (newCount + myTabWidth) / myTabWidth * myTabWidth;
                  while (tabStop > newCount) {
                     def.append(' ');
                     ++newCount;
                     ++c;
                  }
               } else {
                  def.append(abc.charAt(i));
                  ++c;
               }
            }

            lineB = def.toString();
         } else {
            lineB = myLineB;
         }

         // Pass 0 cuts the end pair and runs only when verify decoded a two-part first spec; pass
         // 1 cuts the start pair. Each pass applies the same cut to both lines, with the
         // first-side value as the 1-based column where the cut begins and the second-side value
         // as the index where text resumes.
         for (front = 0; front < 2; ++front) {
            if (front == 0 && firstEndLine == 0) {
               continue;
            }

            if (front == 0 && firstEndLine > 0) {
               back = firstEndLine;
               c = secondEndLine;
            } else {
               back = firstStartLine;
               c = secondStartLine;
            }

            if (back > lineA.length()) {
               // the cut starts past the end, so the line stays whole
            } else if (back == 1) {
               // A cut from column 1 keeps only the text from index c on; with c = 2, "abcdef"
               // becomes "cdef".
               if (c >= lineA.length() - 1) {
                  lineA = "";
               } else {
                  lineA = lineA.substring(c);
               }
            } else {
               // Example: back 3 and c 5 on "abcdefgh" keep "ab" and "fgh", giving "abfgh", so
               // columns 3 to 5 are removed; when either bound reaches length - 1 its part is
               // empty.
               String first;
               if (back >= lineA.length() - 1) {
                  first = "";
               } else {
                  first = lineA.substring(0, back - 1);
               }

               String last;
               if (c >= lineA.length() - 1) {
                  last = "";
               } else {
                  last = lineA.substring(c);
               }

               lineA = first.concat(last);
            }

            if (back > lineB.length()) {
               // the cut starts past the end, so the line stays whole
            } else if (back == 1) {
               if (c >= lineB.length() - 1) {
                  lineB = "";
               } else {
                  lineB = lineB.substring(c);
               }
            } else {
               String first;
               if (back >= lineB.length() - 1) {
                  first = "";
               } else {
                  first = lineB.substring(0, back - 1);
               }

               String last;
               if (c >= lineB.length() - 1) {
                  last = "";
               } else {
                  last = lineB.substring(c);
               }

               lineB = first.concat(last);
            }
         }
      } else {
         lineA = myLineA;
         lineB = myLineB;
      }

      // Without mySpaces the whitespace modes play no part and only case sensitivity decides.
      if (!mySpaces) {
         return myCase ? lineA.equals(lineB) : lineA.equalsIgnoreCase(lineB);
      } else {
         char[] charsA = new char[lineA.length() + 20];
         char[] charsB = new char[lineB.length() + 20];
         StringBuffer s = new StringBuffer("");

         if (lineA.length() > 0) {
            lineA.getChars(0, lineA.length(), charsA, 0);

            // front stops at the first non-blank index, or at the length for an all-blank line;
            // back stops at the last non-blank index but never goes below 0.
            for (front = 0; front < lineA.length() && (charsA[front] == ' ' || charsA[front] == '\t'); ++front) {
               ;
            }

            for (back = lineA.length() - 1; back > 0 && (charsA[back] == ' ' || charsA[back] == '\t'); --back) {
               ;
            }

            // Non-blank characters are always kept; a space or tab is dropped only if it lies in a
            // region whose ignore mode is on. With only leading ignored, "  a b  " gives front 2
            // and back 4, so the result is "a b  ".
            for (i = 0; i < lineA.length(); ++i) {
               if (charsA[i] != ' ' && charsA[i] != '\t') {
                  s.append(charsA[i]);
               } else if (i < front && !ignoreLeadingWhitespace) {
                  s.append(charsA[i]);
               } else if (i > back && !ignoreTrailingWhitespace) {
                  s.append(charsA[i]);
               } else if (i > front && i < back && !ignoreEmbeddedWhitespace) {
                  s.append(charsA[i]);
               }
            }
         }

         String resultA = new String(s);
         // The buffer is reused for the second line, so it is cleared once the first result is
         // copied out.
         s.setLength(0);
         if (lineB.length() > 0) {
            lineB.getChars(0, lineB.length(), charsB, 0);

            for (front = 0; front < lineB.length() && (charsB[front] == ' ' || charsB[front] == '\t'); ++front) {
               ;
            }

            for (back = lineB.length() - 1; back > 0 && (charsB[back] == ' ' || charsB[back] == '\t'); --back) {
               ;
            }

            for (i = 0; i < lineB.length(); ++i) {
               if (charsB[i] != ' ' && charsB[i] != '\t') {
                  s.append(charsB[i]);
               } else if (i < front && !ignoreLeadingWhitespace) {
                  s.append(charsB[i]);
               } else if (i > back && !ignoreTrailingWhitespace) {
                  s.append(charsB[i]);
               } else if (i > front && i < back && !ignoreEmbeddedWhitespace) {
                  s.append(charsB[i]);
               }
            }
         }

         String resultB = new String(s);
         return myCase ? resultA.equals(resultB) : resultA.equalsIgnoreCase(resultB);
      }
   }

   /**
    * A supplied reader takes precedence over the file path in verify, which wraps it and closes it
    * at the end.
    */
   public void set1stReader(Reader reader) {
      firstReader = reader;
   }

   public void set2ndReader(Reader reader) {
      secondReader = reader;
   }

   /**
    * When set, verify lets either side skip a line made only of whitespace, or an empty line,
    * instead of reporting a difference.
    */
   public void setBlanks(boolean myIgnoreBlank) {
      blanks = myIgnoreBlank;
   }

   public void setIgnoreEmbeddedWhiteSpace(boolean myIgnoreCol) {
      ignoreEmbeddedWhitespace = myIgnoreCol;
   }

   public void setIgnoreLeadingWhiteSpace(boolean myIgnoreStarts) {
      ignoreLeadingWhitespace = myIgnoreStarts;
   }

   public void setIgnoreTrailingWhiteSpace(boolean myIgnoreEnds) {
      ignoreTrailingWhitespace = myIgnoreEnds;
   }

   /**
    * Compiles the first myRegExCount patterns; one that fails to compile is reported on standard
    * error and leaves a null slot that verify skips. A count of zero keeps the previous arrays but
    * disables matching.
    */
   public void setRegExs(String[] myRegExs, int myRegExCount) {
      if (myRegExCount > 0) {
         regexSources = new String[myRegExCount];
         regexes = new RE[myRegExCount];
      }

      regexCount = myRegExCount;

      for (int i = 0; i < myRegExCount; ++i) {
         regexSources[i] = myRegExs[i];

         try {
            regexes[i] = new RE(regexSources[i]);
         } catch (Exception ex) {
            System.err.println(strings[3] + regexSources[i]);
         }
      }
   }

   // Returns 1 when both inputs match, 0 when they differ and -1 on a read or close error.
   public int verify() {
      BufferedReader readerA = null;
      BufferedReader readerB = null;
      FileInputStream streamA = null;
      FileInputStream streamB = null;
      int result = 1;
      // Each call recomputes start and end from the specs, so a spec of 999 or less yields only a
      // start, with end 0.
      firstStartLine = firstRangeSpec;
      firstEndLine = 0;
      secondStartLine = secondRangeSpec;
      secondEndLine = 0;
      // a range above 999 holds two values as first * 1000 + second
      if (firstRangeSpec > 999) {
         // Example: 3005 decodes to start 3 and end 5.
         firstStartLine = firstRangeSpec / 1000;
         firstEndLine = firstRangeSpec % 1000;
      }

      if (secondRangeSpec > 999) {
         secondStartLine = secondRangeSpec / 1000;
         secondEndLine = secondRangeSpec % 1000;
      }

      // The swap is keyed on the first side alone but also swaps the second side's pair; 20005
      // becomes start 5 and end 20.
      if (firstRangeSpec > 999 && firstStartLine > firstEndLine) {
         int temp = firstStartLine;
         firstStartLine = firstEndLine;
         firstEndLine = temp;
         temp = secondStartLine;
         secondStartLine = secondEndLine;
         secondEndLine = temp;
      }

      if (ignoreWhitespace && !ignoreLeadingWhitespace && !ignoreEmbeddedWhitespace && !ignoreTrailingWhitespace) {
         ignoreLeadingWhitespace = true;
         ignoreEmbeddedWhitespace = true;
         ignoreTrailingWhitespace = true;
      }

      // A reader wins over a path; with no encoding the file goes through FileReader in the
      // platform default charset, otherwise through an InputStreamReader with the named charset.
      try {
         if (firstReader != null) {
            readerA = new BufferedReader(firstReader);
         } else if (firstEncoding == null) {
            readerA = new BufferedReader(new FileReader(firstPath));
         } else {
            streamA = new FileInputStream(firstPath);
            readerA = new BufferedReader(new InputStreamReader(streamA, firstEncoding));
         }

         if (secondReader != null) {
            readerB = new BufferedReader(secondReader);
         } else if (secondEncoding == null) {
            readerB = new BufferedReader(new FileReader(secondPath));
         } else {
            streamB = new FileInputStream(secondPath);
            readerB = new BufferedReader(new InputStreamReader(streamB, secondEncoding));
         }

         // Both sides start from strings[1]; the read and good flags decide which side reads next,
         // and donA and donB record that an input has ended.
         String textLineA = strings[1];
         String textLineB = strings[1];
         boolean readA = true;
         boolean readB = true;
         boolean goodA = true;
         boolean goodB = true;
         boolean donA = false;
         boolean donB = false;

         // Pairs are compared until a mismatch sets result to 0 or both inputs end in the same
         // round; a side whose read and good flags are both false keeps its current line for the
         // next round.
         while (result == 1) {
            if (readA || goodA) {
               textLineA = readerA.readLine();
            }

            if (readB || goodB) {
               textLineB = readerB.readLine();
            }

            // An ended side yields null every round and then takes its fill-in line from strings,
            // so the other side keeps being compared until it ends too or differs.
            if (donA) {
               textLineA = null;
            }

            if (donB) {
               textLineB = null;
            }

            if (textLineA == null && textLineB == null) {
               break;
            }

            if (textLineA == null) {
               donA = true;
               textLineA = strings[2];
            }

            if (textLineB == null) {
               donB = true;
               textLineB = strings[0];
            }

            readA = true;
            readB = true;
            goodA = true;
            goodB = true;
            if (!linesMatch(textLineA, textLineB, ignoreWhitespace, caseSensitive, false, false, false, false, false, "", "", firstRangeSpec, secondRangeSpec, tabWidth)) {
               readA = false;
               readB = false;
               goodA = false;
               goodB = false;
               int i;
               // Each non-null pattern is tried on both lines; the first pattern matching either
               // line ends the search and the loop continues, reading anew only on the matching
               // side while the other waits. With pattern ^#, "# note" against "x = 1" advances
               // only the first side.
               if (regexCount > 0) {
                  for (i = 0; i < regexCount; ++i) {
                     if (regexes[i] == null) {
                        continue;
                     }
                     goodA = regexes[i].match(textLineA);
                     goodB = regexes[i].match(textLineB);
                     if (goodA || goodB) {
                        break;
                     }
                  }

                  if (i < regexCount) {
                     continue;
                  }
               }

               readA = false;
               readB = false;
               goodA = false;
               goodB = false;
               // A side whose line is empty or all whitespace by Character.isWhitespace advances
               // while the other keeps its line; if neither is blank, the pair is a real
               // difference.
               if (blanks) {
                  for (i = 0; i < textLineA.length() && Character.isWhitespace(textLineA.charAt(i)); ++i) {
                     ;
                  }

                  if (i == textLineA.length()) {
                     readA = true;
                  }

                  for (i = 0; i < textLineB.length() && Character.isWhitespace(textLineB.charAt(i)); ++i) {
                     ;
                  }

                  if (i == textLineB.length()) {
                     readB = true;
                  }

                  // skip a blank line on either side
                  if (readA || readB) {
                     continue;
                  }
               }

               result = 0;
            }
         }
      } catch (IOException ex) {
         // An IOException, including an unsupported encoding, gives -1; a raw stream is closed
         // here only when no reader was built around it, since otherwise closing the reader below
         // closes it.
         result = -1;
         try {
            if (readerA == null && streamA != null) streamA.close();
            if (readerB == null && streamB != null) streamB.close();
         } catch (IOException ex2) {
         }
      }

      // Closing the BufferedReader also closes the wrapped reader, including one passed to
      // set1stReader or set2ndReader; any failure here, including a reader that was never opened,
      // sets -1.
      try {
         readerA.close();
      } catch (Exception ex) {
         result = -1;
      }

      try {
         readerB.close();
      } catch (Exception ex) {
         result = -1;
      }

      return result;
   }


   /**
    * Filled once at class load; index 1 seeds the line variables in verify, indexes 2 and 0
    * replace the line of the first and second input once it has ended, and index 3 prefixes
    * pattern compile errors.
    */
   private static final String[] strings;

   /**
    * Range specs of 0 turn off column cutting and tab expansion; pattern matching, blank skipping
    * and the three whitespace modes start off until their setters are called.
    */
   public Viffy(String myFirstFile, String mySecondFile, boolean mySpaces, boolean myCase, int myFirstRange, int mySecondRange, int myTabWidth, String myFirstEncoding, String mySecondEncoding) {
      firstPath = myFirstFile;
      secondPath = mySecondFile;
      ignoreWhitespace = mySpaces;
      caseSensitive = myCase;
      ignoredFlag = false;
      firstRangeSpec = myFirstRange;
      secondRangeSpec = mySecondRange;
      tabWidth = myTabWidth;
      firstEncoding = myFirstEncoding;
      secondEncoding = mySecondEncoding;
      ignoreLeadingWhitespace = false;
      ignoreEmbeddedWhitespace = false;
      ignoreTrailingWhitespace = false;
      regexCount = 0;
      regexSources = new String[10];
      blanks = false;
      firstReader = null;
      secondReader = null;
   }

   static {
      strings = new String[] { unmask(""), unmask(""), unmask(""), unmask("") };
   }

   // Reverses the XOR masking applied to the stored strings, using a repeating five-value key.
   private static String unmask(String masked) {
      char[] chars = masked.toCharArray();
      for (int index = 0; index < chars.length; ++index) {
         int key;
         switch (index % 5) {
            case 0:
               key = 121;
               break;
            case 1:
               key = 89;
               break;
            case 2:
               key = 124;
               break;
            case 3:
               key = 29;
               break;
            default:
               key = 42;
               break;
         }
         chars[index] = (char) (chars[index] ^ key);
      }
      return new String(chars).intern();
   }
}
