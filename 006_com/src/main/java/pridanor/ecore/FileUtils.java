/*
 * Static helpers that compute a file's path relative to the root node of a JTree's model, and that
 * split a path into its parent part and last name. extractRelPath takes the root FileNode from the
 * tree's DefaultTreeModel, both paths are canonicalised, and calcRelativePath removes the root
 * prefix. A failed canonicalisation prints a message from the string table and continues with an
 * empty string.
 */
package pridanor.ecore;

import de.schlichtherle.io.File;

import java.io.IOException;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

public class FileUtils {

    public static String extractRelPath(JTree tree, FileNode fN) {
        FileNode root = (FileNode) ((DefaultTreeModel) tree.getModel()).getRoot();
        File r = root.getFile();
        return(calcRelPath(fN.getFile(), r));
    }

    public static String extractRelPath(JTree tree, String s) {
        FileNode root = (FileNode) ((DefaultTreeModel) tree.getModel()).getRoot();
        File r = root.getFile();
        return(calcRelPath(s, r));
    }

    /**
     * If either getCanonicalPath fails, an empty string is passed on in its place.
     */
    public static String calcRelPath(File f, File root) {
        String p = "", r = "";
        try {
            p = f.getCanonicalPath();
        } catch (IOException e) {
            System.out.println(strings[0]);
        }
        try {
            r = root.getCanonicalPath();
        } catch (IOException e) {
            System.out.println(strings[1]);
        }
        return(calcRelativePath(p, r));
    }

    public static String calcRelPath(String s, File root) {
        String r = "";
        try {
            r = root.getCanonicalPath();
        } catch (IOException e) {
            System.out.println(strings[1]);
        }
        return(calcRelativePath(s, r));
    }

	/**
	 * Expects canonical paths. p has the root removed when r occurs anywhere inside it; otherwise,
	 * on Windows, p loses its first r.length() characters, and elsewhere the result is "".
	 */
	public static String calcRelativePath(String p, String r) {
        // On Windows, the drive letter case can vary, so normalise it to
        // upper case to avoid any mixups
        if (File.separatorChar == '\\') {
            if (r.length() > 1 && p.length() > 1) {
                if (r.charAt(1) == ':' && p.charAt(1) == ':') {
                    String firstLetterP = p.substring(0, 1).toUpperCase();
                    String firstLetterR = r.substring(0, 1).toUpperCase();
                    p = firstLetterP + p.substring(1);
                    r = firstLetterR + r.substring(1);
                }
            }
        }
        // For example, p = "C:\data\x\y.txt" and r = "C:\data" leave "\x\y.txt", which becomes
        // "x\y.txt" once the separator is dropped.
        int index = p.indexOf(r);
        if (index != -1) {
			String rel = p.substring(index + r.length());
			// Remove any separator
			if (rel.startsWith(File.separator))
				rel = rel.substring(1);
			return(rel);
		} else if (File.separatorChar == '\\') {
            // Root not found in the path: strip the root's length instead
            String rel = p.substring(r.length());
            // Remove any separator
            if (rel.startsWith(File.separator))
                rel = rel.substring(1);
            return(rel);
		}
		return("");
	}

	/**
	 * For example, "a/b/c.txt" gives "a/b" and "/a/b" gives "a". A path with no separator, or with
	 * only a leading one, gives "".
	 */
	public static String calcParentNameFromPath(String path) {
		int index = path.lastIndexOf(File.separator);
		if (index != -1) {
			String rel = path.substring(0, index);
			// Remove any separator
			if (rel.startsWith(File.separator))
				rel = rel.substring(1);
			return(rel);
		}
		return("");
	}

    /**
     * Returns the text after the last separator, the whole path when there is none, and "" when
     * the path ends in a separator.
     */
    public static String calcNameFromPath(String path) {
        int index = path.lastIndexOf(File.separator);
        if (index != -1) {
            return(path.substring(index + 1));
        }
        return(path);
    }
    
    /**
     * Holds the two messages printed when canonicalisation fails, filled once at class load.
     */
    private static final String[] strings;

    static {
        String[] encoded = new String[] { // 2 strings
            "", ""
        };
        strings = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            strings[n] = decode(encoded[n]);
        }
    }

    // Undoes the XOR obfuscation of the string table.
    private static String decode(String s) {
        // Applies the same cycling five-key XOR as FileNode's table, with its own key values.
        char[] chars = s.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int key;
            switch (n % 5) {
                case 0:
                    key = 82;
                    break;
                case 1:
                    key = 51;
                    break;
                case 2:
                    key = 112;
                    break;
                case 3:
                    key = 47;
                    break;
                default:
                    key = 56;
                    break;
            }
            chars[n] = (char) (chars[n] ^ key);
        }
        return new String(chars).intern();
    }

}
