/*
 * Adapts FileNode.compareFileNodes to the raw Comparator interface by casting both arguments to
 * FileNode and passing the held node along as context.
 */
package pridanor.ecore;

import java.util.Comparator;

class FileNodeComparator implements Comparator {

	final FileNode node;

	FileNodeComparator(FileNode n) {
		node = n;
	}

	public int compare(Object obj1, Object obj2) {
		FileNode n1 = (FileNode) obj1;
		FileNode n2 = (FileNode) obj2;
		return FileNode.compareFileNodes(node, n1, n2);
	}
}
