package pridanor.ecore;

import de.schlichtherle.io.File;

import java.util.Comparator;

/**
 * A comparator to support sorting.
 */
class FileComparator implements Comparator
{
    /**
     * The root node containing the semantics the <code>Comparator</code>
     * interface needs.
     */
    private final FileNode node;

    /**
     * The constructor.
     * @param node the node containing the necessary semantics.
     */
    FileComparator(FileNode node) {
        this.node = node;
    }

    /**
     * Compare two file objects to permit sorting.
     *
     * @param o1 An object to compare. Must be a <code>File</code> object.
     * @param o2 The other object to compare Must be a <code>File</code> object.
     */
    public int compare(Object o1, Object o2) {
        File f1 = (File) o1;
        File f2 = (File) o2;
        return FileNode.accessCompareFiles(node, f1, f2);
    }
}
