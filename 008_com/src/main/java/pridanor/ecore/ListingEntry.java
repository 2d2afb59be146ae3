/*
 * Parses one line of a text listing into fields: a one-character prefix, a name, a directory flag,
 * and size, date and time strings. parseInto resets every field before parsing, so one instance
 * can be reused from line to line. A field whose token is missing stays an empty string. A line
 * that contains the directory marker takes its date and time from after the marker; any other line
 * takes size, date and time from after the prefix.
 */
package pridanor.ecore;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

class ListingEntry {
   private final ExpTreeFactory factory;
   private String line;
   private String prefix;
   private String relName;
   private boolean dirFlag;
   private String size;
   private String date;
   private String time;
   /**
    * Finding this marker anywhere in a line makes it a directory entry.
    */
   private static final String dirMarker = decode("");

   ListingEntry(ExpTreeFactory factory) {
      this.factory = factory;
      this.clear();
   }

   // XOR-decodes an embedded string constant
   private static String decode(String encoded) {
      // Keys repeat every five characters, by position modulo 5. Running the loop twice gives back
      // the input, and the result is interned.
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 23;
               break;
            case 1:
               key = 24;
               break;
            case 2:
               key = 83;
               break;
            case 3:
               key = 83;
               break;
            default:
               key = 77;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   static void parseInto(ListingEntry entry, String line) {
      entry.parseLine(line);
   }

   public String getDate() {
      return this.date;
   }

   public boolean getDirFlag() {
      return this.dirFlag;
   }

   public String getPrefix() {
      return this.prefix;
   }

   public String getRelName() {
      return this.relName;
   }

   public String getSize() {
      return this.size;
   }

   public String getTime() {
      return this.time;
   }

   /**
    * When ForestPanel.flowFlag is set, the directory flag is cleared again and every line is
    * parsed as a file line.
    */
   private void parseLine(String line) {
      boolean flowFlag = ForestPanel.flowFlag;
      this.clear();
      this.line = line;
      // An empty line throws here, because substring needs at least one character.
      this.prefix = line.substring(0, 1);
      int index = line.lastIndexOf("");
      index = line.indexOf(" ", index);
      this.relName = line.substring(index + 1);
      index = line.indexOf(dirMarker);
      if (index != -1) {
         this.dirFlag = true;
         if (flowFlag) {
            this.dirFlag = false;
         }
      } else {
         this.dirFlag = false;
      }

      String fileLine;
      // For a directory, the first two whitespace tokens found five characters past the marker are
      // the date and time, and size stays empty. If a token is missing, the method returns with
      // whatever was read.
      if (this.dirFlag) {
         fileLine = line.substring(line.indexOf(dirMarker) + 5).trim();
         StringTokenizer dirStr = new StringTokenizer(fileLine);

         try {
            this.date = dirStr.nextToken();
            this.time = dirStr.nextToken();
            return;
         } catch (NoSuchElementException ex) {
            if (!flowFlag) {
               return;
            }
         }
      }

      // For a file, the first three tokens after the prefix are the size, date and time. A short
      // line leaves the missing fields empty, because the exception is swallowed.
      fileLine = line.substring(1).trim();
      StringTokenizer fileStr = new StringTokenizer(fileLine);

      try {
         this.size = fileStr.nextToken();
         this.date = fileStr.nextToken();
         this.time = fileStr.nextToken();
      } catch (NoSuchElementException ex) {
         ;
      }

   }

   /**
    * Every field is set to an empty string, not null, so each getter returns a non-null value.
    */
   private void clear() {
      this.line = "";
      this.prefix = "";
      this.relName = "";
      this.dirFlag = false;
      this.size = "";
      this.date = "";
      this.time = "";
   }
}
