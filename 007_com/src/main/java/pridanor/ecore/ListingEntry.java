package pridanor.ecore;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * <p>
 * A listing entry represents a line in a file or directory listing.
 * It has several fields: prefix, relName, dirFlag, size, date and time.
 * </p>
 * <ul>
 *   <li>prefix is the first character of the line.</li>
 *
 *   <li>relName is the name parsed from the line.</li>
 *
 *   <li>dirFlag is true if the line denotes a directory, otherwise
 *       false.</li>
 *
 *   <li>size (currently only a string) represents the size of a file.
 *       If the entry is a directory, then it is the empty string.
 *
 *   <li>date is the string representation of the date the file was last modified.
 *
 *   <li>time is the string representation of the time the file was last
 *       modified.
 * </ul>
 */

class ListingEntry {

    /**
     * A reference to the original input string.
     */
    private String rawLine;

    /**
     * The prefix displayed at the beginning of the line.
     */
    private String prefix;

    /**
     * The name parsed from the line.
     */
    private String relName;

    /**
     * True if the entry is a directory.
     */
    private boolean dirFlag;

    /**
     * The size of the file (currently only as a string).
     * If the entry is a directory (as given by <code>dirFlag</code>),
     * then size is the empty string.
     */
    private String size;

    /**
     * The date the file was last modified. The date is represented as
     * a string.
     */
    private String date;

    /**
     * The time the file was last modified. The time is represented as
     * a string.
     */
    private String time;

    /**
     * A reference to the factory that created the entry.
     */
    private final ExpTreeFactory factory;

    /**
     * <p>
     * The constructor.
     * </p>
     */
    ListingEntry(ExpTreeFactory factory) {
        this.factory = factory;
        this.reset();
    }

    /**
     * Returns a parsed prefix from a listing line.
     */
    public String getPrefix() {
        return prefix;
    }

    /**
     * Returns a parsed relative path name from a listing line.
     */
    public String getRelName() {
        return relName;
    }

    /**
     * Returns a boolean indicator that shows whether the file in a listing  
     * line is a directory or not. 
     */
    public boolean getDirFlag() {
        return dirFlag;
    }

    /**
     * Returns a parsed file size (currently as a string) from a listing line
     */
    public String getSize() {
        return size;
    }

    /**
     * Returns a parsed file (last modified) date as a string from a listing line
     */
    public String getDate() {
        return date;
    }

    /**
     * Returns a parsed file (last modified) time as a string from a listing line
     */
    public String getTime() {
        return time;
    }

    /**
     * Resets a listing entry to empty strings or flags set false.
     */
    private void reset() {
        rawLine  = "";
        prefix  = "";
        relName = "";
        dirFlag = false;
        size    = "";
        date    = "";
        time    = "";
    }

    /**
     * Parses a text line from a listing (e.g. a directory listing)
     * into its component tokens.
     *
     * @param line The line to parse.
     */
    private void parse(String line) {

        // Reset old values just to be safe
        reset();
        this.rawLine = line;

        // Parse out the prefix with an assumption about its size
        prefix = line.substring(0, 1);

        relName = line.substring(line.indexOf(" ", 
                                              line.lastIndexOf(""))+1);
        if (line.indexOf(strings) != -1) {
            dirFlag = true;
            if (ExpTree.flowFlag) dirFlag = false; 
        }
        else {
            dirFlag = false;
        }
        if (dirFlag) {
            int i = line.indexOf(strings);
            String rest = line.substring(i+5).trim();
            StringTokenizer st = new StringTokenizer(rest);
            try {
                date = st.nextToken();
                time = st.nextToken();
                return;
            }
            catch (NoSuchElementException e) {
                if (!ExpTree.flowFlag) return;
            }
        }
        String rest = line.substring(1).trim();
        StringTokenizer st = new StringTokenizer(rest);
        try {
            size = st.nextToken();
            date = st.nextToken();
            time = st.nextToken();
        }
        catch (NoSuchElementException e) {
            // Missing fields stay empty
        }
    }

    /**
     * This method provides package access to
     * the private method <code>parse</code>.
     *
     */
    static void parseLine(ListingEntry dl, String line) {
        dl.parse(line);
    }

    private static final String strings = decode("");

    /**
     * Decodes an obfuscated string literal.
     */
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 1;
                    break;
                case 1:
                    key = 70;
                    break;
                case 2:
                    key = 81;
                    break;
                case 3:
                    key = 102;
                    break;
                default:
                    key = 65;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
