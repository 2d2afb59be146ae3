/*
 * Orders de.schlichtherle.io.File objects for the raw Comparator interface by casting both
 * arguments and delegating to FileNode.accessCompareFiles with the held node.
 */
package pridanor.ecore;

import de.schlichtherle.io.File;

import java.util.Comparator;

class FileObjectComparator implements Comparator {

	final FileNode node;

	FileObjectComparator(FileNode n) {
		node = n;
	}

	public int compare(Object obj1, Object obj2) {
		// An argument that is not a de.schlichtherle File throws ClassCastException here.
		File f1 = (File) obj1;
		File f2 = (File) obj2;
		return FileNode.accessCompareFiles(node, f1, f2);
	}
}
