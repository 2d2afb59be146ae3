package pridanor.ecore;

import java.util.Comparator;

/**
 * A comparator for <code>FileNode</code> objects.
 */
class FileNodeComparator implements Comparator
{
    /**
     * The root node containing the semantics the <code>Comparator</code>
     * interface needs.
     */
    private final FileNode node;

    /**
     * The constructor.
     * The root node containing the semantics the <code>Comparator</code>
     * interface needs.
     */
    FileNodeComparator(FileNode node) {
        this.node = node;
    }

    /**
     * Compare two <code>FileNode</code> objects to permit sorting
     * the siblings of a file node.
     *
     * @param o1 An object to compare. Must be a <code>FileNode</code> object.
     * @param o2 The other object to compare. Must be a <code>FileNode</code> object.
     */
    public int compare(Object o1, Object o2) {
        FileNode f1 = (FileNode) o1;
        FileNode f2 = (FileNode) o2;
        return FileNode.accessCompareNodes(node, f1, f2);
    }
}
