/*
 * Parses one line of a file listing into a one-character prefix, a name, a directory flag and
 * size, date and time strings. Other classes in the package run the parse through parseLineOf and
 * then read the results through the getters. Each parse clears every field first, so a reused
 * entry never keeps values from an earlier line. A line is treated as a directory when it contains
 * dirMarker. Directory lines supply only a date and a time. Other lines supply a size, a date and
 * a time.
 */
package pridanor.ecore;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

class FileEntry {
    /**
     * The reset makes every getter return an empty string, or false for the flag, until a line has
     * been parsed.
     */
    FileEntry(ExpTreeFactory factory) {
        this.factory = factory;
        reset();
    }
    
    public String getPrefix() {
        return prefix;
    }

    public String getRelName() {
        return relName;
    }

    public boolean getDirFlag() {
        return dirFlag;
    }

    public String getSize() {
        return size;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    private void reset() {
        line = "";
        prefix = "";
        relName = "";
        dirFlag = false;
        size = "";
        date = "";
        time = "";
    }

   /**
    * The order matters: the prefix, name and flag are set first, and the flag then chooses how the
    * rest of the line is tokenized.
    */
   private void parseLine(String l) {
        reset();
        line = l;
        
        // The first character is the prefix, so the line must be non-empty. An empty line throws
        // StringIndexOutOfBoundsException here, after reset has already cleared the fields.
        prefix = line.substring(0, 1);
       
        int index = line.lastIndexOf("");
        int i = line.indexOf(" ", index);
        relName = line.substring(i+1);
                  
        // The marker may appear anywhere in the line, and one occurrence is enough to make the
        // entry a directory.
        if (line.indexOf(dirMarker) != -1) {
            dirFlag = true;
        }
        else {
            dirFlag = false;
        }
        
        if (dirFlag) {
            // Tokenizing starts five characters past the first occurrence of the marker, and the
            // first two tokens become the date and the time.
            String subLine = line.substring(line.indexOf(dirMarker) + 5);
            subLine = subLine.trim();
            StringTokenizer st = new StringTokenizer(subLine);
            try {                
                date = st.nextToken();    
                time = st.nextToken();                     
            }
            catch (NoSuchElementException ex) {
                // ok, ignore it
            }
        }
        else {
            // Dropping the prefix character first keeps it from merging with the size token.
            String subLine = line.substring(1); // remove prefix
            subLine = subLine.trim();
            StringTokenizer st = new StringTokenizer(subLine);            
            try {                
                // Fields are filled in order until the tokens run out. With only two tokens after
                // the prefix, size and date are set, the third nextToken throws, and time stays
                // empty.
                size = st.nextToken();        
                date = st.nextToken();    
                time = st.nextToken();                     
            }
            catch (NoSuchElementException ex) {
                // ok, ignore it
            }
        }    
    }    
        
    private String line;
    private String prefix;
    private String relName;
    private boolean dirFlag;
    private String size;
    private String date;
    private String time;
    final ExpTreeFactory factory;
    
    private static final String dirMarker;
    
    static {
        // String is stored XOR-encoded
        String key = "";
        char[] chars = key.toCharArray();
        int n = chars.length;
        for (int i = 0; i < n; i++) {
            chars[i] = (char) ((int)chars[i] ^ (i % 5 == 0 ? 42
                       : i % 5 == 1 ? 83 : i % 5 == 2 ? 66
                       : i % 5 == 3 ? 102 : 101));
        }
        dirMarker = new String(chars).intern();
    }
    
    /**
     * Static entry point that lets other package classes parse a line into an existing entry.
     */
    static void parseLineOf(FileEntry f, String l) {
        f.parseLine(l);
    }
}
