/*
 * Models one file or directory in a Swing explorer tree, with the File held as the node's user
 * object and child nodes built from the file system only when asked. explore() lists one directory
 * level. It either sorts every entry first and appends them in order, or, on Java 1.1 or when
 * mrj.version is set, inserts each child at the slot findInsertionIndex computes. exploreAll
 * repeats this depth first, and exploreRoots builds top-level nodes from File.listRoots. Each
 * created child is registered with the owning ExpTree through insertInHashtable. Each node also
 * carries a comparison status and two modified/size string pairs, and recursive setters push a
 * value down a whole subtree.
 */
package pridanor.ecore;

import java.awt.Cursor;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A file node as used by the explorer tree.
 */
public class FileNode extends DefaultMutableTreeNode {

    /**
     * getStatusString maps these by status + 1 into its name array, so ROOT (-1) lands on index 0;
     * any new constant needs a matching entry at the same position there.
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
     * Set by explore and exploreRoots so a second call does not list the directory again; cleared
     * by reset and setExplored(false).
     */
    private boolean explored;
    private boolean fileSystemRoot;
    /**
     * Directory flag captured once when the node is created, true for every file system root;
     * isDirectory returns it without asking the disk again.
     */
    private boolean dirWannaBe;
    private ExpTree tree;
    private int status;
    private String modifiedString;
    private String sizeString;
    /**
     * Read from system properties in the constructor; together with mrjVersion it selects the
     * sorting and insertion strategy.
     */
    private String javaVersion;
    private String mrjVersion;
    private String modifiedString2;
    private String sizeString2;

    /**
     * With a backslash separator, a directory sorts before a file, so directory "b" against file
     * "a" gives -1; otherwise, and for two entries of the same kind, File.compareTo decides, which
     * on Windows ignores case.
     */
    private int compareFilesAsFiles(File a, File b) {
        // On Windows, directories are sorted ahead of files.
        if (File.separatorChar == '\\') {
            if (a.isDirectory() && b.isDirectory() || !a.isDirectory()
                && !b.isDirectory()) {
                return a.compareTo(b);
            } else if (a.isDirectory() && !b.isDirectory()) {
                return -1;
            } else if (!a.isDirectory() && b.isDirectory()) {
                return 1;
            }

        }
        return a.compareTo(b);
    }

    /**
     * Used by the linear insertion path: on Java 1.1 or MRJ it compares lowercased names when the
     * separator is a backslash or MRJ is present, so "Readme" vs "apple" compares "readme" to
     * "apple" and is positive; otherwise it is a case-sensitive string compare, and on newer Java
     * File.compareTo is used.
     */
    private int compareNamesAsFiles(String fa, String fb) {

        if (javaVersion.startsWith("1.1") || mrjVersion != null) {
            // MRJ and Windows compare case-insensitively.
            if (File.separatorChar == '\\' || mrjVersion != null) {
                return fa.toLowerCase().compareTo(fb.toLowerCase());
            } else {
                return fa.compareTo(fb);
            }
        }
        return new File(fa).compareTo(new File(fb));
    }

    /**
     * Same ordering as compareFilesAsFiles, but directory-ness comes from the nodes' cached flags;
     * binary search over children sorted by the other comparator only works while the two agree.
     */
    private int compareNodesAsFiles(FileNode nodeA, FileNode nodeB) {
        File a = nodeA.getFile();
        File b = nodeB.getFile();

        // On Windows, directories are sorted ahead of files.
        if (File.separatorChar == '\\') {
            if (nodeA.isDirectory() && nodeB.isDirectory()
                || !nodeA.isDirectory() && !nodeB.isDirectory()) {
                return a.compareTo(b);
            } else if (nodeA.isDirectory() && !nodeB.isDirectory()) {
                return -1;
            } else if (!nodeA.isDirectory() && nodeB.isDirectory()) {
                return 1;
            }

        }
        return a.compareTo(b);
    }

    /**
     * Package-level hooks that let other classes use a node's private comparators.
     */
    static int accessCompareFiles(FileNode node, File a, File b) {
        return node.compareFilesAsFiles(a, b);
    }

    static int accessCompareNodes(FileNode node, FileNode a, FileNode b) {
        return node.compareNodesAsFiles(a, b);
    }

    /**
     * A new node starts unexplored, UNKNOWN, not a directory and with empty strings; callers set
     * the directory flag afterwards.
     */
    public FileNode(File file, ExpTree tree) {
        super();
        explored = false;
        fileSystemRoot = false;
        dirWannaBe = false;
        status = UNKNOWN;
        modifiedString = "";
        sizeString = "";
        modifiedString2 = "";
        sizeString2 = "";
        setUserObject(file);
        this.tree = tree;

        // Find out what sort of Java we have.
        Properties p = new Properties(System.getProperties());
        javaVersion = p.getProperty("java.version");
        mrjVersion = p.getProperty("mrj.version");
    }

    /**
     * EXPLORE -- Expand one level of the file hierarchy.
     *
     * Will do nothing if node is currently explored, or if node is
     * not a directory.
     *
     * @see #exploreRoots()
     * @see #exploreAll()
     */

    public void explore() {
        if (isExplored()) {
            return;
        }

        // False on Java 1.1 or when mrj.version exists, which forces one-by-one sorted insertion.
        boolean useFastInit = javaVersion.startsWith("1.1")
            || mrjVersion != null ? false : true;

        // listFiles returns null for a non-directory or when the listing fails; the node then gets
        // no children but is still marked explored.
        File[] entries = getFile().listFiles();
        if (entries == null) {
            // This file is not a directory
        } else {
            // The file is a directory
            if (useFastInit) {
                // Sort all entries up front
                if (entries.length > 100) {
                    tree.setCursor(Cursor
                        .getPredefinedCursor(Cursor.WAIT_CURSOR));
                }
                Arrays.sort(entries, new Comparator() {
                    public int compare(Object a, Object b) {
                        File fa = (File) a;
                        File fb = (File) b;
                        return compareFilesAsFiles(fa, fb);
                    }
                });
            }
            // children is the inherited vector, null until the first child is added, so it is
            // created or grown to the listing size.
            if (entries.length > 0) {
                if (children != null) {
                    children.ensureCapacity(entries.length);
                } else {
                    children = new Vector(entries.length);
                }
            }
            if (useFastInit) {
                // Entries are already sorted; append them in order
                for (int i = 0; i < entries.length; ++i) {
                    FileNode node = new FileNode(entries[i], tree);
                    // The child's directory flag is taken from the disk here, at creation.
                    node.setDirWannaBe(entries[i].isDirectory());
                    add(node);
                    // Registers the child with the owning tree.
                    tree.insertInHashtable(node);
                }
                if (entries.length > 100) {
                    tree.setCursor(Cursor
                        .getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            } else {
                // Java 1.1 or MRJ: insert each node at its sorted position
                for (int i = 0; i < entries.length; ++i) {
                    FileNode node = new FileNode(entries[i], tree);
                    node.setDirWannaBe(entries[i].isDirectory());
                    // Each insert scans the existing children, so this path is quadratic in the
                    // number of entries.
                    insert(node, findInsertionIndex(node));
                    tree.insertInHashtable(node);
                }
            }
        }

        // Set even when the listing was null, so retrying needs setExplored(false) or reset.
        explored = true;
    }

    /**
     * EXPLORE-ALL -- Fully expand file hierarchy.
     *
     * @see #explore()
     * @see #exploreRoots()
     */

    public void exploreAll() {
        // Explored nodes are skipped by explore, so a repeated call only walks down into the
        // existing children.
        explore();
        if (getChildCount() == 0) {
            return;
        }
        Enumeration e = children();
        while (e.hasMoreElements()) {
            FileNode node = (FileNode) e.nextElement();
            node.exploreAll();
        }
    }

    /**
     * EXPLORE-ROOTS -- Explore list of roots for file hierarchy.
     *
     * Constructs top-level nodes for the file system tree. Does
     * nothing if already explored.
     *
     * @see #explore()
     * @see #exploreAll()
     */

    public void exploreRoots() {
        if (isExplored()) {
            return;
        }

        File[] roots = File.listRoots();
        for (int i = 0; i < roots.length; ++i) {
            FileNode node = new FileNode(roots[i], tree);
            // The root flag makes isLeaf and getAllowsChildren treat the root as a container
            // whatever the directory flag says.
            node.setFileSystemRoot(true);
            node.setDirWannaBe(true);
            add(node);
            tree.insertInHashtable(node);
        }
        explored = true;
    }

    /**
     * FIND-INSERTION-INDEX -- Finds existing will-be child.
     *
     * Finds already existing will-be child of node and returns index
     * where it is, or is to be, inserted.
     */

    public int findInsertionIndex(FileNode node) {

        // The fast path assumes children are sorted by compareNodesAsFiles. A match returns that
        // index; otherwise binarySearch gives -(insertion point) - 1, so -3 becomes 2.
        boolean useFastInit = javaVersion.startsWith("1.1")
            || mrjVersion != null ? false : true;

        int counter = 0;

        // Check if there are no children
        if (children == null) {
            return 0;
        }

        if (useFastInit) {
            // Binary search over the sorted children
            int index = Collections.binarySearch(children, node,
                new Comparator() {
                    public int compare(Object a, Object b) {
                        FileNode na = (FileNode) a;
                        FileNode nb = (FileNode) b;
                        return compareNodesAsFiles(na, nb);
                    }
                });
            if (index >= 0) {
                return index;
            } else {
                // No exact match. Get insertion index from binary
                // search.
                return -index - 1;
            }
        }

        // java.version 1.1, MRJ, etc.

        Enumeration e = children();
        while (e.hasMoreElements()) {
            FileNode nd = (FileNode) e.nextElement();
            if (compareNamesAsFiles(node.getFile().getName(), nd
                .getFile().getName()) < 0) {
                break;
            }
            ++counter;
        }
        return counter;
    }

    /**
     * A node without a parent and a file system root always allow children; other nodes rely on
     * the cached directory flag.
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

    public File getFile() {
        return (File) getUserObject();
    }

    public String getModifiedString() {
        return modifiedString;
    }

    public String getModifiedString2() {
        return modifiedString2;
    }

    public String getSizeString() {
        return sizeString;
    }

    public String getSizeString2() {
        return sizeString2;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Status 4 (MATCHING) reads index 5 "MATCHING"; a value below -1 or above 6 yields
     * "<undefined>".
     */
    public String getStatusString() {
        String[] statusStrings = { "ROOT", "UNKNOWN", "LEFT_ONLY",
            "RIGHT_ONLY", "DIFFERENT", "MATCHING", "MISSING",
            "THIS_ONLY" };
        if (status + 1 < 0 || status + 1 >= statusStrings.length) {
            return "<undefined>";
        } else {
            return statusStrings[status + 1];
        }

    }

    public ExpTree getTree() {
        return tree;
    }

    public void initStatus(int theStatus) {
        status = theStatus;
    }

    public boolean isDirectory() {
        return dirWannaBe;
    }

    public boolean isExplored() {
        return explored;
    }

    private boolean isFileSystemRoot() {
        return fileSystemRoot;
    }

    /**
     * Mirrors getAllowsChildren, so a directory shows as expandable before it has been explored.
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

    /**
     * Clears flags, status and strings, but leaves the file, tree and existing children in place.
     */
    public void reset() {
        explored = false;
        fileSystemRoot = false;
        dirWannaBe = false;
        status = UNKNOWN;
        modifiedString = "";
        sizeString = "";
        modifiedString2 = "";
        sizeString2 = "";
    }

    public void setDirWannaBe(boolean value) {
        dirWannaBe = value;
    }

    public void setExplored(boolean v) {
        explored = v;
    }

    public void setFile(File f) {
        setUserObject(f);
    }

    private void setFileSystemRoot(boolean v) {
        fileSystemRoot = v;
    }

    public void setModifiedString(String s) {
        modifiedString = s;
    }

    public void setModifiedString2(String s) {
        modifiedString2 = s;
    }

    /* recursive counterpart to setModifiedString */
    public void setModifiedStringInAllNodes(String s) {
        setModifiedString(s);
        if (getChildCount() == 0) {
            return;
        }
        Enumeration e = children();
        while (e.hasMoreElements()) {
            FileNode nd = (FileNode) e.nextElement();
            nd.setModifiedStringInAllNodes(s);
        }
    }

    public void setSizeString(String s) {
        sizeString = s;
    }

    public void setSizeString2(String s) {
        sizeString2 = s;
    }

    /* recursive counterpart to setSizeString */
    public void setSizeStringInAllNodes(String s) {
        setSizeString(s);
        if (getChildCount() == 0) {
            return;
        }
        Enumeration e = children();
        while (e.hasMoreElements()) {
            FileNode nd = (FileNode) e.nextElement();
            nd.setSizeStringInAllNodes(s);
        }
    }

    public void setStatus(int s) {
        status = s;
    }

    /**
     * set status of all nodes of a tree rooted by this node
     * in one run.
     */
    public void setStatusInAllNodes(int theStatus) {
        setStatus(theStatus);
        if (getChildCount() == 0) {
            return;
        }
        Enumeration e = children();
        while (e.hasMoreElements()) {
            FileNode nd = (FileNode) e.nextElement();
            nd.setStatusInAllNodes(theStatus);
        }
    }

    /**
     * set status of all non-missing nodes of a tree rooted by
     * this node in one run.
     */
    public void setStatusInAllNonMissingNodes(int theStatus) {
        // A MISSING node keeps its status, but its children are still visited and may change.
        if (getStatus() != MISSING) {
            setStatus(theStatus);
        }
        if (getChildCount() == 0) {
            return;
        }
        Enumeration e = children();
        while (e.hasMoreElements()) {
            FileNode nd = (FileNode) e.nextElement();
            nd.setStatusInAllNonMissingNodes(theStatus);
        }
    }

    public void setTree(ExpTree t) {
        tree = t;
    }

    /**
     * Recursively sets the owning tree on this node and every child created so far.
     */
    public void setTreeInAllNodes(ExpTree t) {
        setTree(t);
        if (getChildCount() == 0) {
            return;
        }
        Enumeration e = children();
        while (e.hasMoreElements()) {
            FileNode nd = (FileNode) e.nextElement();
            nd.setTreeInAllNodes(t);
        }
    }

    /**
     * "C:\dir\file.txt" gives "file.txt"; "C:\" or "/" ends in the separator, so the full path is
     * returned.
     */
    public String toString() {
        String path = ((File) getUserObject()).toString();
        int ind = path.lastIndexOf(File.separator);
        if (ind == -1 || ind == path.length() - 1) {
            // No separator, or a trailing one. Return complete path
            return path;
        }
        // Return the path after the last separator
        return path.substring(ind + 1);
    }
}
