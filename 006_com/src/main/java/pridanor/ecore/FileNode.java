/*
 * Represents one file or directory as a Swing tree node, used to compare two file trees: each node
 * carries a comparison status plus modified-time and size text for two sides. The children of a
 * directory are listed lazily by explore() and registered with the owning ExpTree through
 * insertInHashtable. The *InAllNodes methods push one value down a whole subtree recursively. Two
 * system properties read in the constructors decide whether children are bulk-sorted or inserted
 * one at a time. The comparison methods supply the ordering used by the package's comparators.
 */
package pridanor.ecore;

import java.awt.Cursor;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class FileNode extends DefaultMutableTreeNode {

    /**
     * Status codes are consecutive from -1, so getStatusString can map each one to a slot of its
     * label array by adding 1.
     */
    public static final int ROOT = -1;
    public static final int UNKNOWN = 0;
    public static final int LEFT_ONLY = 1;
    public static final int RIGHT_ONLY = 2;
    public static final int DIFFERENT = 3;
    public static final int MATCHING = 4;
    public static final int MISSING = 5;
    public static final int THIS_ONLY = 6;
    
    /**
     * True once explore or exploreRoots has listed this node's children, which makes later calls
     * return at once.
     */
    private boolean explored = false;
	private boolean root = false;
	private boolean directory = false;
	private int status = UNKNOWN;
	/**
	 * Receives the wait cursor during long listings and the hashtable registration of each new
	 * child.
	 */
	private ExpTree tree;
	private String modifiedString = "";
	private String sizeString = "";
	private String modifiedString2 = "";
	private String sizeString2 = "";
    private boolean truncated = false;
    /**
     * Both settings are read once per node in the constructor and consulted by explore and
     * findInsertionIndex to choose between bulk sorting and per-child insertion.
     */
    private String platformName;
    private String sortOverride;

    /**
     * Builds the label by indexing an eight-entry array with status + 1, so ROOT (-1) uses slot 0
     * and THIS_ONLY (6) uses slot 7; for example DIFFERENT (3) gives slot 4, which is strings[8].
     * Any code outside -1..6 falls back to strings[5].
     */
    public String getStatusString() {
    	String uiStrings[] = {strings[2], strings[1], strings[0], strings[3], strings[8], strings[7], strings[6], strings[4]};
    	String res;
    	if (status + 1 >= 0 && status + 1 < uiStrings.length) {
    		res = uiStrings[status + 1];
    	} else { 
    		res = strings[5];
    	}
    	return res;
	}

    public FileNode(File file, ExpTree tree) {
		super();
		setUserObject(file);
		this.tree = tree;
		// Wrapping the system properties as defaults means getProperty falls through to them, and
		// a missing key yields null, which leaves sortOverride unset.
		Properties defaults = new Properties(System.getProperties());
		platformName = defaults.getProperty(strings[10]);
		sortOverride = defaults.getProperty(strings[9]);
	}

    public FileNode(de.schlichtherle.io.File file, ExpTree tree) {
		super();
		setUserObject(file);
		this.tree = tree;
		Properties defaults = new Properties(System.getProperties());
		platformName = defaults.getProperty(strings[10]);
		sortOverride = defaults.getProperty(strings[9]);
	}

	/**
	 * Clears per-node comparison state and the explored flag, but keeps the file, the tree, the
	 * two property settings and any existing children.
	 */
	public void reset() {
		explored = false;
		root = false;
		directory = false;
		status = UNKNOWN;
		modifiedString = "";
		sizeString = "";
		modifiedString2 = "";
		sizeString2 = "";
        truncated = false;
	}
	
    public void initStatus(int s) {
		status = s;
	}
    public void setStatus(int s) {
		status = s;
	}
    public int getStatus() {
		return(status);
	}
	public void setStatusInAllNodes(int s) {
		setStatus(s);
		if (getChildCount() != 0) {
			// Set the status of all children and their descendants
			for (Enumeration en = children(); en.hasMoreElements();)
				((FileNode) (en.nextElement())).setStatusInAllNodes(s);
		}
	}
	/**
	 * A MISSING node keeps its own status, but its descendants are still visited and updated.
	 */
	public void setStatusInAllNonMissingNodes(int s) {
		if (getStatus() != MISSING)
			setStatus(s);
		if (getChildCount() != 0) {
			// Set the status of all children and their descendants
			for (Enumeration en = children(); en.hasMoreElements();)
				((FileNode) (en.nextElement())).setStatusInAllNonMissingNodes(s);
		}
	}
	public void setTree(ExpTree t) {
		tree = t;
	}
	public ExpTree getTree() {
		return(tree);
	}
	public void setTreeInAllNodes(ExpTree t) {
		setTree(t);
		if (getChildCount() != 0) {
			// Set the tree of all children and their descendants
			for (Enumeration en = children(); en.hasMoreElements();)
				((FileNode) (en.nextElement())).setTreeInAllNodes(t);
		}
	}
	private void setFileSystemRoot(boolean r) {
		root = r;
	}	
    private boolean isFileSystemRoot() {
		return(root);
	}
    public void setDirWannaBe(boolean d) {
		directory = d;
	}
    public void setFile(de.schlichtherle.io.File newFile) {
		setUserObject(newFile);
	}	
    public de.schlichtherle.io.File getFile() {
		return((de.schlichtherle.io.File) getUserObject());
	}
    /**
     * The model root and filesystem roots always accept children; other nodes rely on the flag
     * from setDirWannaBe rather than querying the disk.
     */
    public boolean getAllowsChildren() {
        if (getParent() == null) {
            return true;
        }
        if (isFileSystemRoot()) {
            return true;
        }
        return isDirectory();
    }
    /**
     * Reporting false before exploration lets the JTree draw an expand handle on directories whose
     * children are not yet listed.
     */
    public boolean isLeaf() {
        if (getParent() == null) {
            return false;
        }
        if (isFileSystemRoot()) {
            return false;
        }
        return !isDirectory();
    }
    public boolean isDirectory() {
		return(directory);
	}

	public boolean isExplored() {
		return explored;
	}

	public void setExplored(boolean explored) {
		this.explored = explored;
	}

	public String getModifiedString() {
		return modifiedString;
	}

	public void setModifiedString(String modifiedString) {
		this.modifiedString = modifiedString;
	}

	public String getModifiedString2() {
		return modifiedString2;
	}

	public void setModifiedString2(String modifiedString2) {
		this.modifiedString2 = modifiedString2;
	}

	public boolean isTruncated() {
		return truncated;
	}

	public void setTruncated(boolean truncated) {
		this.truncated = truncated;
	}

	public void setModifiedStringInAllNodes(String m) {
		setModifiedString(m);
		if (getChildCount() != 0) {
			// Set the modified string of all children and their descendants
			for (Enumeration en = children(); en.hasMoreElements();)
				((FileNode) (en.nextElement())).setModifiedStringInAllNodes(m);
		}
	}

	public String getSizeString() {
		return sizeString;
	}

	public void setSizeString(String sizeString) {
		this.sizeString = sizeString;
	}

	public String getSizeString2() {
		return sizeString2;
	}

	public void setSizeString2(String sizeString2) {
		this.sizeString2 = sizeString2;
	}

	public void setSizeStringInAllNodes(String m) {
		setSizeString(m);
		if (getChildCount() != 0) {
			// Set the size string of all children and their descendants
			for (Enumeration en = children(); en.hasMoreElements();)
				((FileNode) (en.nextElement())).setSizeStringInAllNodes(m);
		}
	}

	/**
	 * Shows only the last path element, e.g. "/home/a/b.txt" gives "b.txt". When there is no
	 * separator, or it is the final character, as in a root such as "/", the whole string is
	 * shown.
	 */
	public String toString() {
		String s = ((de.schlichtherle.io.File)getUserObject()).toString(); 
		int index = s.lastIndexOf(de.schlichtherle.io.File.separator);
		if ((index != -1) && (index != s.length()-1)) {
			return(s.substring(index+1));
		} else {
			return(s);
		}
	}
    public void explore() {
        if (isExplored()) {
            return;
        }

        boolean sort = false;
        // Bulk sorting is used only when platformName does not start with strings[11] and no
        // override property is set.
        if (platformName.startsWith(strings[11]) || (sortOverride != null)) {
            sort = false;
        } else {
            sort = true;
        }
        
        // listFiles returns null for a non-directory or on an I/O error; the node is still marked
        // explored, with no children.
        File[] list = getFile().listFiles();
        if (list != null) {
            int flength = list.length;
            if (sort) {
                // The wait cursor is shown only for more than 100 entries, and it is reset after
                // the add loop in this sorted branch only.
                if (flength > 100)
                    tree.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // The array is already in final order, so the loop below can append with add.
                Arrays.sort(list, new FileSortComparator(this));
            }
            // Pre-sizing the protected children Vector avoids repeated growth while many nodes are
            // added.
            if (flength > 0) {
                if (children != null)
                    children.ensureCapacity(list.length);
                else
                    children = new Vector(list.length);
            }
            if (sort) {
                for (int i = 0; i < list.length; i++) {
                    FileNode newNode = new FileNode(list[i], this.tree);
                    newNode.setDirWannaBe(list[i].isDirectory());
                    add(newNode);
                    tree.insertInHashtable(newNode);
                }
                if (list.length > 100)
                    tree.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            } else {
                // Without a bulk sort, each child is placed by findInsertionIndex against the
                // children added so far, which keeps the list ordered at the cost of one scan per
                // child.
                for (int i = 0; i < list.length; i++) {
                    FileNode newNode = new FileNode(list[i], this.tree);
                    newNode.setDirWannaBe(list[i].isDirectory());
                    insert(newNode, findInsertionIndex(newNode));
                    tree.insertInHashtable(newNode);
                }
            }
        }
        explored = true;
    }
	
	/**
	 * Walks the whole subtree depth-first, listing every directory on disk beneath this node.
	 */
	public void exploreAll() {
		explore();
		if (getChildCount() != 0) {
			for (Enumeration en = children(); en.hasMoreElements();) {
				FileNode fN = ((FileNode) (en.nextElement())); 
				fN.exploreAll();
			}
		}
	}
	
	/**
	 * Roots are appended in the order listRoots returns them, unsorted, and each is flagged as a
	 * directory so it can be expanded.
	 */
	public void exploreRoots() {
		if (isExplored())
			return;
		File[] list = de.schlichtherle.io.File.listRoots();
		for (int i = 0; i < list.length; i++) {
			FileNode newN = new FileNode(list[i], this.tree);
			newN.setFileSystemRoot(true);
			newN.setDirWannaBe(true);
			add(newN);
			tree.insertInHashtable(newN);
		}
		explored = true;
	}
	
	/**
	 * Gives the position at which newNode keeps the children ordered, or 0 when no children exist
	 * yet.
	 */
	public int findInsertionIndex(FileNode newNode) {
		if (children == null)
			return(0);

        boolean sort = false;
        if (platformName.startsWith(strings[11]) || (sortOverride != null)) {
            sort = false;
        } else {
            sort = true;
        }
        
        if (sort) {
            // Use binarySearch to find the insertion point by compare name
            // to names of existing nodes.
            NodeSortComparator nodecomp = new NodeSortComparator(this);
            // Correct only if children are already ordered consistently with NodeSortComparator;
            // an equal element returns its own index, so the new node goes before it. For example,
            // a result of -3 becomes insertion point 2.
            int index = Collections.binarySearch(children, newNode, nodecomp);
            
            // When an exact match isn't possible, binarySearch returns
            //  (-(insertion point) - 1)
            // Just make that positive, and return it.
            
            if (index < 0)
                index = -index - 1;
            
            return(index);
        } else {
            // Counts the children whose names compare less than or equal to the new name and stops
            // at the first greater one, so equal names go after. For example, with a, c and e and
            // a new "d", the result is 2.
            int insertionIndex = 0;
            for (Enumeration en = children(); en.hasMoreElements();) {
                FileNode fN = ((FileNode) (en.nextElement()));
                if (compareNames((newNode.getFile()).getName(), (fN.getFile()).getName()) >= 0)
                    insertionIndex++;
                else
                    break;
            }
            return(insertionIndex);
        }
	}
	
	// Compares files; files and dirs are arranged together in
	// alphabetical order.  On Windows, dirs are first. 
	private int compareFiles(de.schlichtherle.io.File f1, de.schlichtherle.io.File f2) {
		// A backslash separator is taken as Windows, where directories sort before files;
		// otherwise File.compareTo alone decides.
		if (de.schlichtherle.io.File.separatorChar == '\\') {
			if ((f1.isDirectory() && f2.isDirectory()) || 
				   (!f1.isDirectory() && !f2.isDirectory())) {
				return(f1.compareTo(f2));
			} else if (f1.isDirectory() && !f2.isDirectory()) {
				return(-1);
			} else if (!f1.isDirectory() && f2.isDirectory()) {
				// Files are after directories.
				return(1);
			}
		}
		return(f1.compareTo(f2));
	}

    /**
     * Same ordering as compareFiles, but it uses each node's directory flag and name comparison
     * instead of querying the disk.
     */
    private int compareNodes(FileNode infN1, FileNode infN2) {
        de.schlichtherle.io.File f1 = infN1.getFile();
        de.schlichtherle.io.File f2 = infN2.getFile();
        if (de.schlichtherle.io.File.separatorChar == '\\') {
            if ((infN1.isDirectory() && infN2.isDirectory()) || 
                (!infN1.isDirectory() && !infN2.isDirectory())) {
                return(compareNames(f1.getName(), f2.getName()));
            } else if (infN1.isDirectory() && !infN2.isDirectory()) {
                return(-1);
            } else if (!infN1.isDirectory() && infN2.isDirectory()) {
                // Files are after directories.
                return(1);
            }
        }
        return(compareNames(f1.getName(), f2.getName()));
    }

    /**
     * Case-insensitive on Windows or when the override is set. Otherwise "B" sorts before "a",
     * because 66 is less than 97.
     */
    private int compareNames(String f1, String f2) {
        if (de.schlichtherle.io.File.separatorChar == '\\' || (sortOverride != null)) {
            return(f1.toLowerCase().compareTo(f2.toLowerCase()));
        } else {
            return(f1.compareTo(f2));
        }
    }

	// These two static methods are needed by the comparators.
	
	static int compareFilesFor(FileNode caller, de.schlichtherle.io.File f1, de.schlichtherle.io.File f2) {
		return(caller.compareFiles(f1, f2));
	}
	
	static int compareNodesFor(FileNode caller, FileNode infN1, FileNode infN2) {
		return(caller.compareNodes(infN1, infN2));
	}

    /**
     * Label and property-key table filled once by the static block; getStatusString, the
     * constructors and explore index into it.
     */
    private static final String[] strings;

    static {
        String[] encoded = new String[] { // 12 strings
            "", "", "", "", "", "", "", "", "", "", "", ""
        };
        strings = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            strings[n] = decode(encoded[n]);
        }
    }

    // Undoes the XOR obfuscation of the string table.
    private static String decode(String s) {
        // XORs each character with a key that cycles by position modulo 5; for example, position 7
        // uses the key for 7 % 5 = 2, which is 101. Applying it twice restores the input.
        char[] chars = s.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int key;
            switch (n % 5) {
                case 0:
                    key = 55;
                    break;
                case 1:
                    key = 71;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 105;
                    break;
                default:
                    key = 49;
                    break;
            }
            chars[n] = (char) (chars[n] ^ key);
        }
        // Interning lets equal results share one String instance.
        return new String(chars).intern();
    }
}
