package pridanor.ecore;

import java.io.File;
import java.io.IOException;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

public class FileUtils {

    /**
     * Wraps the message in an IOException so callers handle it like any other I/O failure.
     */
    private static void abort(String msg) throws IOException {
        throw new IOException(msg);
    }

    /**
     * REVERSE-SCAN PATH -- find file or directory name in path.
     */

    public static String calcNameFromPath(String path) {
        // "a/b" gives "b" with a slash separator. A path with no separator comes back unchanged,
        // and a trailing separator yields "".
        int index = path.lastIndexOf(File.separator);
        if (index != -1) {
            return path.substring(index + 1);
        }
        return path;
    }

    /**
     * REVERSE-SCAN-FOR PARENT DIRECTORY -- find name of parent of file
     * or directory.
     */

    public static String calcParentNameFromPath(String path) {
        // With a slash separator, "/a/b/c" gives "a/b", with the single leading separator removed.
        // "/a" gives "", as does a path with no separator.
        if (path.lastIndexOf(File.separator) != -1) {
            String parent = path.substring(0, path
                .lastIndexOf(File.separator));
            if (parent.startsWith(File.separator)) {
                parent = parent.substring(1);
            }
            return parent;
        }
        return "";
    }

    /**
     * CALC-REL-PATH -- return file path relative to other file.
     *
     * @return the part of the canonical path of `path` that follows
     *         the canonical path of `otherFile`, without a leading
     *         separator. If the canonical path of `otherFile` does not
     *         occur in that of `path`, the empty string is returned.
     *         A canonical path that cannot be resolved is treated as
     *         the empty string.
     */

    public static String calcRelPath(File path, File otherFile) {
        String folder, me;
        try {
            folder = path.getCanonicalPath();
        } catch (IOException ioe) {
            System.out.println("canonical path failed 1");
            folder = "";
        }
        try {
            me = otherFile.getCanonicalPath();
        } catch (IOException ioe) {
            System.out.println("canonical path failed 2");
            me = "";
        }
        return calcRelativePath(folder, me);
    }

    /**
     * CALC-REL-PATH -- return file path relative to other file.
     * Like above, except `path` is already the canonical path.
     */

    public static String calcRelPath(String path, File otherFile) {
        String me;
        try {
            me = otherFile.getCanonicalPath();
        } catch (IOException ioe) {
            System.out.println("canonical path failed 2");
            me = "";
        }
        return calcRelativePath(path, me);
    }

    public static String calcRelativePath(String path, String otherPath) {

        // On Windows the drive letters of both paths are uppercased, so "c:\x" and "C:\x" compare
        // equal.
        if (File.separatorChar == '\\' && otherPath.length() > 1
            && path.length() > 1
            && otherPath.charAt(1) == ':' && path.charAt(1) == ':') {
            // as we're comparing drives on windows platform, compare
            // them case-insensitive. eventually adjust both paths
            // to uppercase drive names.
            String drv1 = path.substring(0, 1).toUpperCase();
            String drv2 = otherPath.substring(0, 1).toUpperCase();
            path = new StringBuffer().append(drv1).append(
                path.substring(1)).toString();
            otherPath = new StringBuffer().append(drv2).append(
                otherPath.substring(1)).toString();
        }

        int commonLength;
        // indexOf matches otherPath anywhere, not only as a prefix. "/r/a/b" with "/r" gives
        // "a/b". An empty otherPath, as after a failed canonicalization, matches at 0 and returns
        // path minus a leading separator.
        if ((commonLength = path.indexOf(otherPath)) == -1) {
            // Return empty path for no common stuff
            return "";
        } else {
            // Return path after common
            String result = path.substring(commonLength
                + otherPath.length());
            if (result.startsWith(File.separator)) {
                result = result.substring(1);
            }
            return result;
        }
    }

    /**
     * The tree's model must be a DefaultTreeModel whose root is a FileNode. Paths are made
     * relative to that root's file.
     */
    public static String extractRelPath(JTree tree, String filename) {
        FileNode fileNodeRoot = (FileNode) ((DefaultTreeModel) tree
            .getModel()).getRoot();
        File rootFile = fileNodeRoot.getFile();
        return calcRelPath(filename, rootFile);
    }

    public static String extractRelPath(JTree tree, FileNode node) {
        FileNode fileNodeRoot = (FileNode) ((DefaultTreeModel) tree
            .getModel()).getRoot();
        File rootFile = fileNodeRoot.getFile();
        return calcRelPath(node.getFile(), rootFile);
    }
}
