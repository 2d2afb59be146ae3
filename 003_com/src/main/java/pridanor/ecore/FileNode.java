/*
 * A DefaultMutableTreeNode that wraps a file for an ExpTree, together with a comparison status,
 * two pairs of size and modified strings, and lazy child loading. explore lists the file's
 * children once and registers each new node in the tree's hashtable. It either sorts the array
 * with FileComparator and appends in that order, or inserts each child at findInsertionIndex.
 * exploreAll and the InAllNodes setters recurse over the subtree. Many methods read
 * ExpTree.reversedMode; when it is true, the recursions and listing loops stop after the first
 * child. Two system properties read in the constructor choose between these insertion paths and
 * between case-sensitive and case-insensitive name comparison.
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
     * Filled by the static block; its entries serve as property keys, a name prefix and status
     * labels.
     */
    private static final String strings[];
    /**
     * Status codes run from ROOT (-1) to THIS_ONLY (6), so getStatusString shifts them by one to
     * index its eight-entry table.
     */
    public static final int ROOT = -1;
    public static final int UNKNOWN = 0;
    public static final int LEFT_ONLY = 1;
    public static final int RIGHT_ONLY = 2;
    public static final int DIFFERENT = 3;
    public static final int MATCHING = 4;
    public static final int MISSING = 5;
    public static final int THIS_ONLY = 6;
    private boolean explored = false;
    private boolean rootNode = false;
    private boolean dirWannaBe = false;
    private int status = UNKNOWN;
    private ExpTree tree;
    private String modifiedString = "";
    private String sizeString = "";
    private String modifiedString2 = "";
    private String sizeString2 = "";
    private boolean truncated = false;

    /**
     * Example: MATCHING (4) gives index 5, which is strings[3]; THIS_ONLY (6) gives index 7, which
     * is strings[10]; a status of 99 or below -1 fails the range check and returns strings[4].
     */
    public String getStatusString() {

        String statusStrings[] =
           { strings[5],
             strings[8],
             strings[6],
             strings[11],
             strings[9],
             strings[3],
             strings[7],
             strings[10],
           };

        // Status values start at ROOT (-1)
        int index = status + 1;
        if (index >= 0 && index < statusStrings.length)
            return statusStrings[index];

        return strings[4];
    }

    /**
     * Values of two system properties, captured when the node is built. explore and
     * findInsertionIndex call startsWith on firstProperty, so it must be non-null by then;
     * secondProperty is only tested for null.
     */
    private String firstProperty;
    private String secondProperty;

    /**
     * Wrapping the system properties as defaults makes getProperty fall through to the current
     * system values for both keys.
     */
    public FileNode(File file, ExpTree tree) {
        setUserObject(file);
        this.tree = tree;
        Properties properties =
            new Properties(System.getProperties());
        firstProperty = properties.getProperty(strings[1]);
        secondProperty = properties.getProperty(strings[2]);
    }

    /**
     * getFile and toString cast the user object to de.schlichtherle.io.File, so a node built with
     * the java.io.File constructor works there only if the object passed is of that type.
     */
    public FileNode(de.schlichtherle.io.File file, ExpTree tree) {
        setUserObject(file);
        this.tree = tree;
        Properties properties =
            new Properties(System.getProperties());
        firstProperty = properties.getProperty(strings[1]);
        secondProperty = properties.getProperty(strings[2]);
    }

    /**
     * Clears flags, status and display strings, but keeps the user object, the tree, the captured
     * properties and any existing children.
     */
    public void reset() {
        explored = false;
        rootNode = false;
        dirWannaBe = false;
        status = UNKNOWN;
        modifiedString = "";
        sizeString = "";
        modifiedString2 = "";
        sizeString2 = "";
        truncated = false;
    }

    public void initStatus(int istatus) {
        status = istatus;
    }

    public void setStatus(int istatus) {
        status = istatus;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Sets this node's status, then recurses depth-first. In normal mode it covers the whole
     * subtree; in reversed mode each level visits only its first child.
     */
    public void setStatusInAllNodes(int istatus) {

        boolean firstTime = !ExpTree.reversedMode;

        setStatus(istatus);
        Enumeration children;
        if (getChildCount() != 0) {
            children = children();
            while (children.hasMoreElements()) {
                FileNode next = (FileNode)children.nextElement();
                next.setStatusInAllNodes(istatus);
                if (!firstTime)
                    return;
            }
        }
    }

    /**
     * MISSING nodes keep their status, but their children are still visited and updated.
     */
    public void setStatusInAllNonMissingNodes(int istatus) {

        boolean firstTime = !ExpTree.reversedMode;

        if (getStatus() != MISSING)
            setStatus(istatus);
        Enumeration children;
        if (getChildCount() != 0) {
            children = children();
            while (children.hasMoreElements()) {
                FileNode next = (FileNode)children.nextElement();
                next.setStatusInAllNonMissingNodes(istatus);
                if (!firstTime)
                    return;
            }
        }
    }

    public void setTree(ExpTree itree) {
        tree = itree;
    }

    public ExpTree getTree() {
        return tree;
    }

    /**
     * Same depth-first walk as setStatusInAllNodes, pointing each node at the given tree.
     */
    public void setTreeInAllNodes(ExpTree itree) {

        boolean firstTime = !ExpTree.reversedMode;

        setTree(itree);
        Enumeration children;
        if (getChildCount() != 0) {
            children = children();
            while (children.hasMoreElements()) {
                FileNode next = (FileNode)children.nextElement();
                next.setTreeInAllNodes(itree);
                if (!firstTime)
                    return;
            }
        }
    }

    /**
     * Only exploreRoots sets this flag; it makes a node non-leaf and able to hold children
     * whatever dirWannaBe says.
     */
    private void setRootNode(boolean ist) {
        rootNode = ist;
    }

    private boolean isRootNode() {
        return rootNode;
    }

    /**
     * dirWannaBe is the only source of isDirectory. explore sets it from File.isDirectory when a
     * child is created, and nothing here refreshes it later.
     */
    public void setDirWannaBe(boolean ist) {
        dirWannaBe = ist;
    }

    public void setFile(de.schlichtherle.io.File file) {
        setUserObject(file);
    }

    public de.schlichtherle.io.File getFile() {
        return (de.schlichtherle.io.File)getUserObject();
    }

    @Override
    public boolean getAllowsChildren() {

        // A node without a parent always allows children, so the top of a tree can always be
        // expanded.
        if (getParent() == null) {
            return true;
        }
        if (isRootNode()) {
            return true;
        }
        return isDirectory();
    }

    @Override
    public boolean isLeaf() {

        // Leaf status follows the stored directory flag, not the file system, except for
        // parentless and root nodes, which are never leaves.
        if (getParent() == null)
            return false;

        if (isRootNode())
            return false;

        return !isDirectory();
    }

    public boolean isDirectory() {
        return dirWannaBe;
    }

    public boolean isExplored() {
        return explored;
    }

    public void setExplored(boolean ist) {
        explored = ist;
    }

    public String getModifiedString() {
        return modifiedString;
    }

    public void setModifiedString(String s) {
        modifiedString = s;
    }

    public String getModifiedString2() {
        return modifiedString2;
    }

    public void setModifiedString2(String s) {
        modifiedString2 = s;
    }

    public boolean isTruncated() {
        return truncated;
    }

    public void setTruncated(boolean ist) {
        truncated = ist;
    }

    public void setModifiedStringInAllNodes(String s) {

        boolean firstTime = !ExpTree.reversedMode;

        // Same depth-first walk as setStatusInAllNodes, applied to the first modified string only;
        // modifiedString2 is not touched.
        setModifiedString(s);
        Enumeration children;
        if (getChildCount() != 0) {
            children = children();
            while (children.hasMoreElements()) {
                FileNode next = (FileNode)children.nextElement();
                next.setModifiedStringInAllNodes(s);
                if (!firstTime)
                    return;
            }
        }
    }

    public String getSizeString() {
        return sizeString;
    }

    public void setSizeString(String s) {
        sizeString = s;
    }

    public String getSizeString2() {
        return sizeString2;
    }

    public void setSizeString2(String s) {
        sizeString2 = s;
    }

    public void setSizeStringInAllNodes(String s) {

        boolean firstTime = !ExpTree.reversedMode;

        // Same depth-first walk, applied to the first size string only; sizeString2 is not
        // touched.
        setSizeString(s);
        Enumeration children;
        if (getChildCount() != 0) {
            children = children();
            while (children.hasMoreElements()) {
                FileNode next = (FileNode)children.nextElement();
                next.setSizeStringInAllNodes(s);
                if (!firstTime)
                    return;
            }
        }
    }

    @Override
    public String toString() {
        de.schlichtherle.io.File file =
            ((de.schlichtherle.io.File)getUserObject());
        // Example: "/a/b/c.txt" gives "c.txt". A name ending in the separator, or containing none,
        // is returned whole.
        String filename = file.toString();
        // Get only the filename
        int index = filename.lastIndexOf(de.schlichtherle.io.File.separator);
        if (index != -1 && index != filename.length()-1) {
            return filename.substring(index+1);
        }
        else {
            return filename;
        }
    }

    public void explore() {

        boolean firstTime = !ExpTree.reversedMode;

        // Guarded by the explored flag, so listing happens once until reset clears it.
        if (!isExplored()) {
            boolean foundMKS = false;
            // foundMKS selects per-item sorted insertion instead of sorting the array up front,
            // and also disables the wait cursor.
            if (firstProperty.startsWith(strings[0]) ||
                    secondProperty != null) {
                foundMKS = true;
            }

            File[] files = getFile().listFiles();
            if (files != null) {
                if (!foundMKS) {
                    // More than 100 files shows a wait cursor around the sort; it is reset at the
                    // end of the sorted-append path below.
                    if (files.length > 100) {
                        tree.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    }
                    Arrays.sort(files, new FileComparator(this));
                }
                // children is the Vector inherited from DefaultMutableTreeNode. It is pre-sized to
                // the listing length, and in reversed mode an existing vector is swapped for a new
                // empty one.
                if (files.length > 0) {
                    if (children != null) {
                        children.ensureCapacity(files.length);
                        if (!firstTime)
                            children = new Vector<>(files.length);
                    }
                    else {
                        children = new Vector<>(files.length);
                    }
                }

                // Files not sorted up front are inserted one by one at their place
                boolean insertSorted = foundMKS;
                if (!foundMKS) {
                    // Appends in the order FileComparator produced. Normal mode adds every file;
                    // reversed mode adds only the first.
                    for (int i = 0; i < files.length; i++) {
                        FileNode newChild = new FileNode(files[i], tree);
                        newChild.setDirWannaBe(files[i].isDirectory());
                        add(newChild);
                        tree.insertInHashtable(newChild);
                        if (!firstTime)
                            break;
                    }
                    if (files.length > 100) {
                        tree.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        // After the sorted append, insertSorted becomes true only in reversed mode
                        // with more than 100 files; in normal mode it stays false.
                        insertSorted = !firstTime;
                    }
                }
                if (insertSorted) {
                    // Each node is placed against the children already present, so the vector
                    // stays ordered by the rule findInsertionIndex uses.
                    for (int i = 0; i < files.length; i++) {
                        FileNode newChild = new FileNode(files[i], tree);
                        newChild.setDirWannaBe(files[i].isDirectory());
                        insert(newChild, findInsertionIndex(newChild));
                        tree.insertInHashtable(newChild);
                        if (!firstTime)
                            break;
                    }
                }
            }
            // Set even when listFiles returns null, so an unlistable file is not listed again
            // until reset.
            setExplored(true);
        }
    }

    /**
     * Explores this node, then each child in turn, which lists the whole subtree below; in
     * reversed mode only the first child of each level is followed.
     */
    public void exploreAll() {

        boolean firstTime = !ExpTree.reversedMode;

        explore();
        Enumeration children;
        if (getChildCount() != 0) {
            children = children();
            while (children.hasMoreElements()) {
                FileNode next = (FileNode)children.nextElement();
                next.exploreAll();
                if (!firstTime)
                    return;
            }
        }
    }

    public void exploreRoots() {

        boolean firstTime = !ExpTree.reversedMode;

        // Children are the file system roots, marked as root nodes and directories so they can
        // always be expanded.
        if (!isExplored()) {
            File[] children = de.schlichtherle.io.File.listRoots();
            for (int i = 0; i < children.length; i++) {
                FileNode newChild = new FileNode(children[i], tree);
                newChild.setRootNode(true);
                newChild.setDirWannaBe(true);
                add(newChild);
                tree.insertInHashtable(newChild);
                if (!firstTime)
                    break;
            }
            setExplored(true);
        }
    }

    /**
     * Gives the index at which newChild keeps the children ordered. With no children vector, the
     * answer is 0.
     */
    public int findInsertionIndex(FileNode newChild) {

        boolean firstTime = !ExpTree.reversedMode;

        if (children == null)
            return 0;
        boolean foundMKS = false;
        if (firstProperty.startsWith(strings[0]) ||
                secondProperty != null) {
            foundMKS = true;
        }

        if (!foundMKS) {
            // Binary search with FileNodeComparator. A miss returns -(insertion point) - 1, which
            // the last line turns back into the insertion point. Example: children "a", "c" and
            // new "b" give -2, so the index is 1. In normal mode an exact match returns its own
            // index.
            int found = Collections.binarySearch(children, newChild,
                new FileNodeComparator(this));
            if (found >= 0 && firstTime)
                return found;
            return -found - 1;
        }
        else {
            // Linear scan by name
            int index = 0;
            Enumeration siblings = children();
            while (siblings.hasMoreElements()) {
                FileNode sibling = (FileNode)siblings.nextElement();
                if (compareNames(newChild.getFile().getName(),
                        sibling.getFile().getName()) < 0 && firstTime)
                    break;
                index++;
                if (!firstTime)
                    break;
            }
            return index;
        }
    }

    /**
     * With a backslash separator, directories sort before files and same-kind pairs use
     * File.compareTo; otherwise the order is File.compareTo alone. This method is only reached
     * through compareFilesVia.
     */
    private int compareFiles(de.schlichtherle.io.File file1,
            de.schlichtherle.io.File file2) {
        if (de.schlichtherle.io.File.separatorChar == '\\') {
            // On Windows, directories come before files
            if (((file1.isDirectory() && file2.isDirectory()) ||
                 (!file1.isDirectory() && !file2.isDirectory()))) {
                return file1.compareTo(file2);
            } else if (file1.isDirectory() && !file2.isDirectory()) {
                return -1;
            } else if (!file1.isDirectory() && file2.isDirectory()) {
                return +1;
            }
        }
        return file1.compareTo(file2);
    }

    /**
     * Like compareFiles, but it uses the stored directory flags rather than the file system, and
     * compares names with compareNames.
     */
    private int compareNodes(FileNode node1, FileNode node2) {
        de.schlichtherle.io.File file1 = node1.getFile();
        de.schlichtherle.io.File file2 = node2.getFile();
        if (de.schlichtherle.io.File.separatorChar == '\\') {
            // On Windows, directories come before files
            if (((node1.isDirectory() && node2.isDirectory()) ||
                 (!node1.isDirectory() && !node2.isDirectory()))) {
                return compareNames(file1.getName(), file2.getName());
            } else if (node1.isDirectory() && !node2.isDirectory()) {
                return -1;
            } else if (!node1.isDirectory() && node2.isDirectory()) {
                return +1;
            }
        }
        return compareNames(file1.getName(), file2.getName());
    }

    /**
     * The names compare case-insensitively only when reversedMode is false. Example: "B" against
     * "a" is positive that way ("b" > "a"), but negative case-sensitively ('B' is 66, 'a' is 97).
     */
    private int compareNames(String fileName1, String fileName2) {
        if (de.schlichtherle.io.File.separatorChar == '\\' ||
                secondProperty != null) {
            // Case-insensitive on Windows or when the second property is set
            if (!ExpTree.reversedMode)
                return fileName1.toLowerCase().compareTo(fileName2.toLowerCase());
            else
                return fileName1.compareTo(fileName2);
        } else {
            return fileName1.compareTo(fileName2);
        }
    }

    /**
     * These static entry points let comparators in this package call the private compare methods
     * of a given node, so comparisons follow that node's captured properties.
     */
    static int compareFilesVia(FileNode that,
            de.schlichtherle.io.File file1,
            de.schlichtherle.io.File file2) {
        return that.compareFiles(file1, file2);
    }

    static int compareNodesVia(FileNode that,
            FileNode node1, FileNode node2) {
        return that.compareNodes(node1, node2);
    }

    static {
        // Same scheme as a twelve-slot chain: the default case (step -1) fills slot 0, and cases 0
        // to 9 fill slots 1 to 10. Case 10 fills slot 11 and publishes the array as strings. The
        // five XOR keys, cycled by position mod 5, differ from those in the renderer.
        String[] decoded = new String[12];
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        int step = -1;
        decode:
        while (true) {
            int currentStep = step;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position = 0;
            int end = length;
            char[] buffer = chars;
            int state;
            // The length picks whether the first XOR step runs before or after the end check.
            if (length <= 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    char[] work = buffer;
                    int at = position;
                    while (true) {
                        char ch = work[at];
                        int key;
                        switch (position % 5) {
                            case 0:
                                key = 93;
                                break;
                            case 1:
                                key = 2;
                                break;
                            case 2:
                                key = 98;
                                break;
                            case 3:
                                key = 3;
                                break;
                            default:
                                key = 74;
                                break;
                        }
                        work[at] = (char) (ch ^ key);
                        position++;
                        if (end != 0) {
                            break;
                        }
                        work = buffer;
                        at = end;
                    }
                    state = 1;
                    continue;
                }
                // Once position reaches end, the buffer is interned and stored in the slot that
                // currentStep selects.
                if (end <= position) {
                    String value = new String(buffer).intern();
                    switch (currentStep) {
                        case 0:
                            target[index] = value;
                            target = decoded;
                            index = 2;
                            encoded = "";
                            step = 1;
                            continue decode;
                        case 1:
                            target[index] = value;
                            target = decoded;
                            index = 3;
                            encoded = "";
                            step = 2;
                            continue decode;
                        case 2:
                            target[index] = value;
                            target = decoded;
                            index = 4;
                            encoded = "";
                            step = 3;
                            continue decode;
                        case 3:
                            target[index] = value;
                            target = decoded;
                            index = 5;
                            encoded = "";
                            step = 4;
                            continue decode;
                        case 4:
                            target[index] = value;
                            target = decoded;
                            index = 6;
                            encoded = "";
                            step = 5;
                            continue decode;
                        case 5:
                            target[index] = value;
                            target = decoded;
                            index = 7;
                            encoded = "";
                            step = 6;
                            continue decode;
                        case 6:
                            target[index] = value;
                            target = decoded;
                            index = 8;
                            encoded = "";
                            step = 7;
                            continue decode;
                        case 7:
                            target[index] = value;
                            target = decoded;
                            index = 9;
                            encoded = "";
                            step = 8;
                            continue decode;
                        case 8:
                            target[index] = value;
                            target = decoded;
                            index = 10;
                            encoded = "";
                            step = 9;
                            continue decode;
                        case 9:
                            target[index] = value;
                            target = decoded;
                            index = 11;
                            encoded = "";
                            step = 10;
                            continue decode;
                        case 10:
                            target[index] = value;
                            strings = decoded;
                            break decode;
                        default:
                            target[index] = value;
                            target = decoded;
                            index = 1;
                            encoded = "";
                            step = 0;
                            continue decode;
                    }
                }
                state = 0;
            }
        }
    }
}
