/*
 * Adapts FileNode.compareFiles to a Comparator over File objects. It casts both arguments to File
 * and passes them, with the owning node, to that method.
 */
package pridanor.ecore;

import java.io.File;
import java.util.Comparator;

final class FileComparator implements Comparator {
   private final FileNode owner;

   FileComparator(FileNode owner) {
      this.owner = owner;
   }

   public int compare(Object o1, Object o2) {
      File f1 = (File)o1;
      File f2 = (File)o2;
      return FileNode.compareFiles(this.owner, f1, f2);
   }
}
