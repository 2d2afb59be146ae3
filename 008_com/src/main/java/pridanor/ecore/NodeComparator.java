/*
 * Adapts FileNode's node comparison to a Comparator. Both arguments are cast to FileNode and
 * passed, with the owning node, to accessCompareNodes.
 */
package pridanor.ecore;

import java.util.Comparator;

final class NodeComparator implements Comparator {
   private final FileNode owner;

   NodeComparator(FileNode owner) {
      this.owner = owner;
   }

   public int compare(Object o1, Object o2) {
      FileNode f1 = (FileNode)o1;
      FileNode f2 = (FileNode)o2;
      return FileNode.accessCompareNodes(this.owner, f1, f2);
   }
}
