/*
 * Builds Swing tree models that show how two folders differ, from two sources: a walk of the
 * folders on disk, and a line-based listing whose first character marks each entry as in both ('
 * '), left only ('<') or right only ('>'). Each tree node holds a DiffInfo with a name, relative
 * path, status number and directory flag, and that DiffInfo is also stored in a per-tree Hashtable
 * so that later lines or passes can find a path's node and its parent's node by key. For the left
 * and right trees, call the directory setters first, then both create methods, which also record
 * the canonical paths. After those, fillOutLeftTree and fillOutRightTree add ghost nodes, and
 * populate applies statuses from the listing. The first, second and together trees are built from
 * the listing alone; status 4 marks ' ', 1 marks '<', 2 marks '>', 5 marks a ghost and 3 marks a
 * path with both a '<' and a '>' entry.
 */
package pridanor.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Hashtable;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * Holds the state for one compare; each create method replaces one model, and each getter returns
 * null until its create method has run.
 */
public class DiffTreeController  {

    /**
     * Maps "KEY:" plus the relative path to its DiffInfo. Entries are only removed when the first
     * and second trees are rebuilt together or the together tree is rebuilt, so other later calls
     * on the same instance find nodes left by an earlier one.
     */
    private Hashtable leftHashtable = new Hashtable(); //For both folders and files
    /**
     * Entries for the right folder, keyed like leftHashtable; filled by makeTree through
     * createRightDefaultTreeModel and given ghosts by fillOutRightTree.
     */
    private Hashtable rightHashtable = new Hashtable(); //For both folders and files
    /**
     * Keyed "KEY:" plus relative path; filled by createFirstAndSecondDefaultTreeModels and
     * createFirstDefaultTreeModel.
     */
    private Hashtable firstHashtable = new Hashtable(); //For both folders and files
    /**
     * Keyed "KEY:" plus relative path; filled by createFirstAndSecondDefaultTreeModels and
     * createSecondDefaultTreeModel.
     */
    private Hashtable secondHashtable = new Hashtable(); //For both folders and files
    /**
     * Keyed by the line's symbol followed by the path, with no "KEY:" prefix, so one path can have
     * up to three entries.
     */
    private Hashtable togetherHashtable = new Hashtable(); //For both folders and files

    private String leftDirectory;
    /**
     * Canonical form of leftDirectory, set by createLeftDefaultTreeModel and used as the base when
     * cutting relative paths; "" when it could not be resolved.
     */
    private String leftDirectoryCanonicalPath;
    private String rightDirectory;
    private String rightDirectoryCanonicalPath;

    private DefaultTreeModel leftDefaultTreeModel;
    private DefaultTreeModel rightDefaultTreeModel;
    private DefaultTreeModel firstDefaultTreeModel;
    private DefaultTreeModel secondDefaultTreeModel;
    private DefaultTreeModel togetherDefaultTreeModel;

    public DiffTreeController() {
    }

    /**
     * Returns the text after the last File.separator: with '/' as separator, "a/b/c.txt" gives
     * "c.txt". A path with no separator is returned whole.
     */
    private String calcNameFromPath(String relativePath) {
        int lastSeparator = relativePath.lastIndexOf(File.separator);
        if (lastSeparator != -1) {
            return relativePath.substring(lastSeparator + 1);
        } else {
            return relativePath;
        }
    }

    /**
     * Returns everything before the last separator, with one leading separator dropped:
     * "a/b/c.txt" gives "a/b", and "/c.txt" gives "". A path with no separator also gives "",
     * which callers treat as meaning the parent is the root.
     */
    private String calcParentNameFromPath(String relativePath) {
        int lastSeparator = relativePath.lastIndexOf(File.separator);
        if (lastSeparator != -1) {
            String parentPath = relativePath.substring(0,lastSeparator);
            if (parentPath.startsWith(File.separator)) {
                parentPath = parentPath.substring(1);
            }
            return parentPath;
        } else {
            return "";
        }
    }

    /**
     * Takes the part of canonicalPath after the first place folderCanonicalPath occurs in it,
     * minus one leading separator: "/data/left/a/b" against "/data/left" gives "a/b", and the
     * folder itself gives "". The match comes from indexOf, not a prefix test. When
     * folderCanonicalPath is "", the match is at 0 and the whole path without its leading
     * separator comes back.
     */
    private String calcRelativePath(String canonicalPath, String folderCanonicalPath) {
        int loc = canonicalPath.indexOf(folderCanonicalPath);
        if (loc != -1) {
            String relativePath = canonicalPath.substring(loc + folderCanonicalPath.length());
            if (relativePath.startsWith(File.separator)) {
                relativePath = relativePath.substring(1);
            }
            return relativePath;
        } else {
            return "";
        }
    }

    /**
     * Builds the first and second trees in one pass so each listed path appears in both: a ' '
     * line adds a node to each, and a '<' or '>' line adds a real node on its own side and a ghost
     * on the other. Both Hashtables are cleared first so keys from an earlier listing cannot
     * match.
     */
    public void createFirstAndSecondDefaultTreeModels(String mainFile) {

        firstHashtable.clear();
        secondHashtable.clear();
        // Roots are not stored in the Hashtables; createNode attaches to the root directly when
        // the parent path is "", so no root key is needed.
        DiffInfo rootInfoFirst = new DiffInfo("");
        rootInfoFirst.setRelativePath("");
        DefaultMutableTreeNode rootTreeNodeFirst = new DefaultMutableTreeNode(rootInfoFirst);
        rootInfoFirst.setTreeNode(rootTreeNodeFirst);
        DiffInfo rootInfoSecond = new DiffInfo("");
        rootInfoSecond.setRelativePath("");
        DefaultMutableTreeNode rootTreeNodeSecond = new DefaultMutableTreeNode(rootInfoSecond);
        rootInfoSecond.setTreeNode(rootTreeNodeSecond);

        BufferedReader in = null;
        File file = new File(mainFile);
        try {
            in = new BufferedReader(new FileReader(file));
            String str = in.readLine();
            while (str != null) {
                // An empty line carries no entry and is skipped.
                if (str.length() == 0) {
                    str = in.readLine();
                    continue;
                }
                String symbol = str.substring(0,1);
                // The path starts after the first space that follows the last ':'; with no ':'
                // lastIndexOf gives -1 and the search starts at 0. In "> x:y a/b" the last ':' is
                // at 3 and the next space at 5, so the path is "a/b".
                String relativePath = str.substring(str.indexOf(" ", str.lastIndexOf(":")) + 1);
                // Dropping a leading separator keeps the path in the same form as the parent keys
                // made by calcParentNameFromPath.
                if (relativePath.startsWith(File.separator)) {
                    relativePath = relativePath.substring(1);
                }
                String name = calcNameFromPath(relativePath);
                String parentRelPath = calcParentNameFromPath(relativePath);
                if (symbol.equals(" ")) { //unchanged
                    createNode(str, name, relativePath, parentRelPath,
                               firstHashtable, rootTreeNodeFirst, 4);
                    createNode(str, name, relativePath, parentRelPath,
                               secondHashtable, rootTreeNodeSecond, 4);

                } else if (symbol.equals("<")) { //removed or changed
                    // Any earlier line for this path has already put a node in firstHashtable (a
                    // '>' line leaves a ghost there), so a status-1 node is made only when the
                    // path is first seen.
                    DiffInfo newInfoFirst = (DiffInfo)firstHashtable.get("KEY:" + relativePath);
                    if (newInfoFirst == null) { //normally in firstHashtable that we are processing
                        newInfoFirst = createNode(str, name, relativePath, parentRelPath,
                                                  firstHashtable, rootTreeNodeFirst, 1);
                    }

                    DiffInfo newInfoSecond = (DiffInfo)secondHashtable.get("KEY:" + relativePath);
                    if (newInfoSecond == null) { //this branch means we have changed to a < from a >
                        newInfoSecond = createNode(str, name, relativePath, parentRelPath,
                                                   secondHashtable, rootTreeNodeSecond, 5);
                    }
                    //Check the status of each marker
                    int infoStatusFirst = newInfoFirst.getStatus();
                    int infoStatusSecond = newInfoSecond.getStatus();
                    // Status 5 on the first side means an earlier '>' line made it as a ghost, so
                    // the path was seen on both sides: "> a" then "< a" leaves both nodes at 3.
                    // The 1-and-5 case is a first sighting and keeps the statuses just set.
                    if (infoStatusFirst == 5) {
                        newInfoFirst.setStatus(3);
                        newInfoSecond.setStatus(3);
                    } else if (infoStatusFirst == 1 &&
                               infoStatusSecond == 5) {
                        //do nothing as already set just above
                    } else if (infoStatusFirst == 1 &&
                               infoStatusSecond == 2) {
                        newInfoFirst.setStatus(3);
                        newInfoSecond.setStatus(3);
                    }
                } else if (symbol.equals(">")) { //added or changed
                    // Mirror of the '<' branch: a real status-2 node on the second side and a
                    // ghost on the first.
                    DiffInfo newInfoSecond = (DiffInfo)secondHashtable.get("KEY:" + relativePath);
                    if (newInfoSecond == null) { //normally in secondHashtable we are processing
                        newInfoSecond = createNode(str, name, relativePath, parentRelPath,
                                                   secondHashtable, rootTreeNodeSecond, 2);
                    }
                    //now create the ghost node in first
                    DiffInfo newInfoFirst = (DiffInfo)firstHashtable.get("KEY:" + relativePath);
                    if (newInfoFirst == null) { //this branch means we have changed to a > from a <
                        newInfoFirst = createNode(str, name, relativePath, parentRelPath,
                                                  firstHashtable, rootTreeNodeFirst, 5);
                    }
                    //Check the status of each marker
                    int infoStatusFirst = newInfoFirst.getStatus();
                    int infoStatusSecond = newInfoSecond.getStatus();
                    // With "< a" then "> a", the second-side node is the ghost from the '<' line,
                    // status 5, so both become 3.
                    if (infoStatusSecond == 5) {
                        newInfoFirst.setStatus(3);
                        newInfoSecond.setStatus(3);
                    } else if (infoStatusFirst == 5 &&
                               infoStatusSecond == 2) {
                        //do nothing as already set just above
                    } else if (infoStatusFirst == 1 &&
                               infoStatusSecond == 2) {
                        newInfoFirst.setStatus(3);
                        newInfoSecond.setStatus(3);
                    }
                }
                str = in.readLine();
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
            }
        }
        // The models are made even when the listing could not be opened or was only partly read;
        // they then hold just the root or the nodes made so far.
        firstDefaultTreeModel = new DefaultTreeModel(rootTreeNodeFirst);
        secondDefaultTreeModel = new DefaultTreeModel(rootTreeNodeSecond);
    }

    /**
     * Builds only the first tree, leaving out '>' lines, so it shows ' ' and '<' entries with
     * statuses 4 and 1. firstHashtable is not cleared; put replaces the entry for each path read.
     */
    public void createFirstDefaultTreeModel(String mainFile) {
        TreeNode rootNode = makeTreeFromFolderCompareOutput(mainFile, firstHashtable, ">");
        firstDefaultTreeModel = new DefaultTreeModel(rootNode);
    }

    /**
     * Needs setLeftDirectory first. The canonical path found here is the base for relative paths
     * in makeTree and fillOutRightTree.
     */
    public void createLeftDefaultTreeModel() {
        File leftNode = new File(leftDirectory);
        // get the canonical path for comparing later
        try   {
            leftDirectoryCanonicalPath = leftNode.getCanonicalPath();
        } catch (IOException e) {
            System.out.println("canonical path failed");
            // With "" as base, calcRelativePath returns each entry's whole canonical path without
            // its leading separator, so keys hold those paths.
            leftDirectoryCanonicalPath = "";
        }
        DefaultMutableTreeNode rootNode = makeTree(leftNode, leftHashtable, leftDirectoryCanonicalPath);
        leftDefaultTreeModel = new DefaultTreeModel(rootNode);
    }

    /**
     * Makes the DiffInfo and tree node for one listing line and stores it under "KEY:" plus
     * fullName. It hangs the node under the parent's node from the same Hashtable, or under the
     * root when parentFullName is "". The parent must already be in the Hashtable, so a
     * directory's line has to come before its children's lines. A line containing "<DIR>" anywhere
     * marks the entry as a directory.
     */
    private DiffInfo createNode(String str, String name, String fullName, String parentFullName, Hashtable hashtable,
                              DefaultMutableTreeNode rootTreeNode, int nodeStatus) {
        DiffInfo newInfo = new DiffInfo(name);
        newInfo.setRelativePath(fullName);
        newInfo.setStatus(nodeStatus);
        if (str.indexOf("<DIR>") != -1) {
            newInfo.setDirectory(true);
        }
        DefaultMutableTreeNode newTreeNode = new DefaultMutableTreeNode(newInfo);
        newInfo.setTreeNode(newTreeNode);
        hashtable.put("KEY:" + fullName, newInfo);
        if (parentFullName.equals("")) {
            rootTreeNode.add(newTreeNode);
        } else {
            DiffInfo parentInfo = (DiffInfo)hashtable.get("KEY:" +
                                                         parentFullName);
            DefaultMutableTreeNode parentTreeNode = parentInfo.getTreeNode();
            // A parent entry whose tree node was never set falls back to the root.
            if (parentTreeNode != null) {
                parentTreeNode.add(newTreeNode);
            } else {
                rootTreeNode.add(newTreeNode);
                System.out.println("Should never happenXXXXXXXXX");
            }
        }
        return newInfo;
    }

    /**
     * Needs setRightDirectory first. The canonical path found here is the base for relative paths
     * in makeTree and fillOutLeftTree.
     */
    public void createRightDefaultTreeModel() {
        File rightNode = new File(rightDirectory);
        // get the canonical path for comparing later
        try   {
            rightDirectoryCanonicalPath = rightNode.getCanonicalPath();
        } catch (IOException e) {
            System.out.println("canonical path failed");
            rightDirectoryCanonicalPath = "";
        }
        DefaultMutableTreeNode rootNode = makeTree(rightNode, rightHashtable, rightDirectoryCanonicalPath);
        rightDefaultTreeModel = new DefaultTreeModel(rootNode);
    }

    /**
     * Mirror of createFirstDefaultTreeModel: leaves out '<' lines, so the second tree holds ' '
     * and '>' entries.
     */
    public void createSecondDefaultTreeModel(String mainFile) {
        TreeNode rootNode = makeTreeFromFolderCompareOutput(mainFile, secondHashtable, "<");
        secondDefaultTreeModel = new DefaultTreeModel(rootNode);
    }

    /**
     * Builds one combined tree in which a path can appear once per symbol, since entries are keyed
     * by symbol plus path. togetherHashtable is cleared first so nodes from an earlier listing are
     * not used as parents.
     */
    public void createTogetherDefaultTreeModel(String mainFile) {

        togetherHashtable.clear();
        DiffInfo rootInfo = new DiffInfo("");
        rootInfo.setRelativePath("");
        DefaultMutableTreeNode rootTreeNode = new DefaultMutableTreeNode(rootInfo);
        rootInfo.setTreeNode(rootTreeNode);
        // prevTreeNode is never reassigned, so the model at the end is rooted at rootTreeNode.
        DefaultMutableTreeNode prevTreeNode = rootTreeNode;
        DefaultMutableTreeNode newTreeNode = null;
        DiffInfo parentInfo = null;
        DefaultMutableTreeNode parentTreeNode = null;

        // Symbol of the most recent line containing "<DIR>"; used as a fallback when a child's own
        // symbol has no parent entry.
        String lastDirectorySymbol = null;

        BufferedReader in = null;
        File file = new File(mainFile);
        try {
            in = new BufferedReader(new FileReader(file));
            String str = in.readLine();
            while (str != null) {
                if (str.length() == 0) {
                    str = in.readLine();
                    continue;
                }
                String symbol = str.substring(0,1);
                String relativePath = str.substring(str.indexOf(" ", str.lastIndexOf(":")) + 1);
                if (relativePath.startsWith(File.separator)) {
                    relativePath = relativePath.substring(1);
                }
                String name = calcNameFromPath(relativePath);
                String parentRelPath = calcParentNameFromPath(relativePath);
                DiffInfo newInfo = new DiffInfo(name);
                newInfo.setRelativePath(relativePath);
                if (symbol.equals(" ")) {
                    newInfo.setStatus(4);
                } else if (symbol.equals("<")) {
                    newInfo.setStatus(1);
                } else if (symbol.equals(">")) {
                    newInfo.setStatus(2);
                }
                if (str.indexOf("<DIR>") != -1) {
                    newInfo.setDirectory(true);
                }
                newTreeNode = new DefaultMutableTreeNode(newInfo);
                newInfo.setTreeNode(newTreeNode);
                togetherHashtable.put(symbol + relativePath, newInfo);
                if (parentRelPath.equals("")) {
                    rootTreeNode.add(newTreeNode);
                } else {
                    // The parent is tried under the child's own symbol, then the last directory
                    // line's symbol, then '>' and then '<'. For "< d" marked <DIR> followed by ">
                    // d/f", ">d" is absent and lastDirectorySymbol is "<", so f goes under the '<'
                    // node for d. A parent found under none of these keys leaves the child at the
                    // root.
                    parentInfo = (DiffInfo)togetherHashtable.get(symbol + parentRelPath);
                    if (parentInfo == null) {
                        if (lastDirectorySymbol != null) { //try the last encountered directory-type symbol
                            parentInfo = (DiffInfo)togetherHashtable.get(lastDirectorySymbol + parentRelPath);
                        }
                        if (parentInfo == null) {
                            parentInfo = (DiffInfo)togetherHashtable.get(">" + parentRelPath);
                        }
                        if (parentInfo == null) {
                            parentInfo = (DiffInfo)togetherHashtable.get("<" + parentRelPath);
                        }
                    }
                    parentTreeNode = null;
                    if (parentInfo != null) {
                        parentTreeNode = parentInfo.getTreeNode();
                    }
                    if (parentTreeNode != null) {
                        parentTreeNode.add(newTreeNode);
                    } else {
                        rootTreeNode.add(newTreeNode);
                    }
                }
                // Set after the node is attached, so a directory line's symbol applies from the
                // next line on.
                if (str.indexOf("<DIR>") != -1) {
                    lastDirectorySymbol = new String(symbol);
                }
                str = in.readLine();
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
            }
        }
        togetherDefaultTreeModel = new DefaultTreeModel(prevTreeNode);
    }

    /**
     * Walks the right folder on disk and gives the left tree a status-5 ghost for every path it
     * lacks. Both create methods must run first: the right canonical path is the base for relative
     * paths, and the left root entry under "KEY:" is the parent for top-level ghosts.
     */
    public void fillOutLeftTree() {
        File rightNode = new File(rightDirectory);
        fillTree(rightNode, rightHashtable, rightDirectoryCanonicalPath, leftHashtable);
    }

    /**
     * Mirror of fillOutLeftTree: walks the left folder and adds ghosts to the right tree, using
     * the left canonical path and the right root entry.
     */
    public void fillOutRightTree() {
        File leftNode = new File(leftDirectory);
        fillTree(leftNode, leftHashtable, leftDirectoryCanonicalPath, rightHashtable);
    }

    /**
     * Visits node and then, depth first, its children that are not symbolic links. A directory is
     * handled before its contents, so a directory missing from destHashtable has its ghost before
     * any child looks up its parent. The walked root, whose relative path is "", never gets a
     * ghost. Ghosts are appended after their parent's existing children.
     */
    private void fillTree(File node, Hashtable sourceHashtable, String sourceCanonicalPath, Hashtable destHashtable) {

        String shortName = node.getName();
        // get the canonical path for comparing later
        String canonicalPath;
        try   {
            canonicalPath = node.getCanonicalPath();
        } catch (IOException e) {
            System.out.println("canonical path failed");
            canonicalPath = "";
        }
        String nodeRelativePath = calcRelativePath(canonicalPath, sourceCanonicalPath);
        DiffInfo myInfo = (DiffInfo)destHashtable.get("KEY:" + nodeRelativePath);
        if ((myInfo == null) && (!nodeRelativePath.equals(""))) { //Need to make a ghost
            System.out.println("creating ghost in destHashtable");
            myInfo = new DiffInfo(shortName);
            myInfo.setRelativePath(nodeRelativePath);
            myInfo.setStatus(5);
            if (node.isDirectory()) {
                myInfo.setDirectory(true);
            }
            destHashtable.put("KEY:" + nodeRelativePath, myInfo);
            String parentNodeRelativePath = calcParentNameFromPath(nodeRelativePath);
            DefaultMutableTreeNode newTreeNode = new DefaultMutableTreeNode(myInfo);
            myInfo.setTreeNode(newTreeNode);
            //add this new node to the tree
            DiffInfo parentInfo = (DiffInfo)destHashtable.get("KEY:" +
                                                         parentNodeRelativePath);
            DefaultMutableTreeNode parentTreeNode = parentInfo.getTreeNode();
            if (parentTreeNode != null) {
                parentTreeNode.add(newTreeNode);
            } else {
                System.out.println("Should never happen YYYYYYYYYYYYYYYYYYYY");
            }
        }

        if (node.isDirectory()) {
            String[] chList = node.list();
            // list() returns null when the path is not a readable directory; that is treated as
            // having no children.
            if (chList == null) {
                chList = new String[0];
            }
            for (int i = 0; i < chList.length; i++) {
                File myFile = new File(node, chList[i]);
                // Skipping symbolic links also keeps a link to an ancestor from making the
                // recursion endless.
                if (!Files.isSymbolicLink(myFile.toPath())) {
                    fillTree(myFile, sourceHashtable, sourceCanonicalPath, destHashtable);
                }
            }
        }
    }

    public DefaultTreeModel getFirstDefaultTreeModel() {
        return firstDefaultTreeModel;
    }

    public DefaultTreeModel getLeftDefaultTreeModel() {
        return leftDefaultTreeModel;
    }

    public String getLeftDirectoryCanonicalPath() {
        return leftDirectoryCanonicalPath;
    }

    public DefaultTreeModel getRightDefaultTreeModel() {
        return rightDefaultTreeModel;
    }

    public String getRightDirectoryCanonicalPath() {
        return rightDirectoryCanonicalPath;
    }

    public DefaultTreeModel getSecondDefaultTreeModel() {
        return secondDefaultTreeModel;
    }

    public DefaultTreeModel getTogetherDefaultTreeModel() {
        return togetherDefaultTreeModel;
    }

    /**
     * Builds the node for node and, recursively, for its children in the order File.list returns
     * them. An existing DiffInfo for the same relative path is reused with its status and
     * directory flag, but it always gets a fresh tree node, so a rebuild rebinds earlier entries
     * to the new tree. The folder itself is stored under "KEY:".
     */
    private DefaultMutableTreeNode makeTree(File node, Hashtable hashtable, String rootCanonicalPath) {

        String shortName = node.getName();
        //get the canonical path for comparing later
        String canonicalPath;
        try   {
            canonicalPath = node.getCanonicalPath();
        } catch (IOException e) {
            System.out.println("canonical path failed");
            canonicalPath = "";
        }
        String nodeRelativePath = calcRelativePath(canonicalPath, rootCanonicalPath);
        DiffInfo myInfo = (DiffInfo)hashtable.get("KEY:" + nodeRelativePath);
        if (myInfo == null) {
            // Both branches store under the same key; the root differs only in being named ""
            // instead of its folder name.
            if  (nodeRelativePath.equals("")) { //Special case
                myInfo = new DiffInfo("");
                myInfo.setRelativePath(nodeRelativePath);
                hashtable.put("KEY:" + nodeRelativePath, myInfo);
            } else { //Normal case
                myInfo = new DiffInfo(shortName);
                myInfo.setRelativePath(nodeRelativePath);
                hashtable.put("KEY:" + nodeRelativePath, myInfo);
            }
        }
        DefaultMutableTreeNode newTreeNode = new DefaultMutableTreeNode(myInfo);
        myInfo.setTreeNode(newTreeNode);

        if (node.isDirectory()) {
            myInfo.setDirectory(true);
            String[] chList = node.list();
            if (chList == null) {
                chList = new String[0];
            }
            for (int i = 0; i < chList.length; i++) {
                File myFile = new File(node, chList[i]);
                if (!Files.isSymbolicLink(myFile.toPath())) {
                    newTreeNode.add(makeTree(myFile, hashtable, rootCanonicalPath));
                }
            }
            return newTreeNode;
        } else {
            return newTreeNode;
        }
    }

    /**
     * Reads the listing into a tree for one side, skipping empty lines and lines whose first
     * character is skipSymbol. Each entry is stored under "KEY:" plus its path and attached under
     * its parent's entry, so a directory's line must come before its children's. The returned root
     * is not stored; a listing that cannot be opened gives a root with no children.
     */
    private TreeNode makeTreeFromFolderCompareOutput(String mainFile, Hashtable hashtable, String skipSymbol) {

        DiffInfo rootInfo = new DiffInfo("");
        rootInfo.setRelativePath("");
        DefaultMutableTreeNode rootTreeNode = new DefaultMutableTreeNode(rootInfo);
        rootInfo.setTreeNode(rootTreeNode);

        BufferedReader in = null;
        File file = new File(mainFile);
        try {
            in = new BufferedReader(new FileReader(file));
            String str = in.readLine();
            while (str != null) {
                if (str.length() == 0) {
                    str = in.readLine();
                    continue;
                }
                String symbol = str.substring(0,1);
                if (symbol.equals(skipSymbol)) {
                    str = in.readLine();
                    continue;
                }
                String relativePath = str.substring(str.indexOf(" ", str.lastIndexOf(":")) +
                                                    1);
                if (relativePath.startsWith(File.separator)) {
                    relativePath = relativePath.substring(1);
                }
                String name = calcNameFromPath(relativePath);
                String parentRelPath = calcParentNameFromPath(relativePath);
                DiffInfo newInfo = new DiffInfo(name);
                newInfo.setRelativePath(relativePath);
                if (symbol.equals(" ")) {
                    newInfo.setStatus(4);
                } else if (symbol.equals("<")) {
                    newInfo.setStatus(1);
                } else if (symbol.equals(">")) {
                    newInfo.setStatus(2);
                }
                if (str.indexOf("<DIR>") != -1) {
                    newInfo.setDirectory(true);
                }
                DefaultMutableTreeNode newTreeNode = new DefaultMutableTreeNode(newInfo);
                newInfo.setTreeNode(newTreeNode);
                hashtable.put("KEY:" + relativePath, newInfo);
                if (parentRelPath.equals("")) {
                    rootTreeNode.add(newTreeNode);
                } else {
                    DiffInfo parentInfo = (DiffInfo)hashtable.get("KEY:" + parentRelPath);
                    DefaultMutableTreeNode parentTreeNode = parentInfo.getTreeNode();
                    if (parentTreeNode != null) {
                        parentTreeNode.add(newTreeNode);
                    } else {
                        rootTreeNode.add(newTreeNode);
                    }
                }
                str = in.readLine();
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
            }
        }
        return rootTreeNode;
    }

    /**
     * Applies the listing's statuses to the left and right entries made by makeTree, plus any
     * ghosts from the fill methods, and adds no nodes, so both create methods must run first. A '
     * ' line sets status 4 on whichever sides have the path. A '<' line sets the left entry to 1
     * and a '>' line sets the right entry to 2, each expecting that side to have an entry. When a
     * path has both, the later line sees the other side's 1 or 2 and sets both to 3: "< a" then ">
     * a" gives left 1, then right 2 with left still 1, so both 3.
     */
    public void populate(String leftDirectory, String rightDirectory, String mainFile) {
        BufferedReader in = null;
        System.out.println("populate");

        File file = new File(mainFile);
        try {
            in = new BufferedReader(new FileReader(file));
            String str = in.readLine();
            while (str != null) {
                if (str.length() == 0) {
                    str = in.readLine();
                    continue;
                }
                String relativePath = str.substring(str.indexOf(" ", str.lastIndexOf(":")) +
                                                    1);
                if (relativePath.startsWith(File.separator)) {
                    relativePath = relativePath.substring(1);
                }
                DiffInfo leftInfo = (DiffInfo)leftHashtable.get("KEY:" + relativePath);
                DiffInfo rightInfo = (DiffInfo)rightHashtable.get("KEY:" + relativePath);
                if (str.substring(0, 1).equals(" ")) { //both folders or both files
                    if (leftInfo != null) {
                        leftInfo.setStatus(4);
                    }
                    if (rightInfo != null) {
                        rightInfo.setStatus(4);
                    }
                    // A "<DIR>" marker sets the directory flag but never clears it.
                    if (str.indexOf("<DIR>") != -1) {
                        if (leftInfo != null) {
                            leftInfo.setDirectory(true);
                        }
                        if (rightInfo != null) {
                            rightInfo.setDirectory(true);
                        }
                    }
                } else if (str.substring(0, 1).equals("<")) { //in left but not right - removed marker
                    leftInfo.setStatus(1);
                    //Mark both when the opposite side is an added marker
                    if (rightInfo != null) {
                        // Only an earlier '>' line leaves status 2 on the right; a ghost at 5 or
                        // an entry at 4 is left as it is.
                        int rightType = rightInfo.getStatus();
                        if (rightType == 2) {
                            leftInfo.setStatus(3);
                            rightInfo.setStatus(3);
                        }
                    }
                    if (str.indexOf("<DIR>") != -1) {
                        leftInfo.setDirectory(true);
                    }
                } else if (str.substring(0, 1).equals(">")) { //in right but not left - added marker
                    rightInfo.setStatus(2);
                    //Mark both when the opposite side is a removed marker
                    if (leftInfo != null) {
                        // Only an earlier '<' line leaves status 1 on the left, so the pair
                        // becomes 3 in either line order.
                        int leftType = leftInfo.getStatus();
                        if (leftType == 1) {
                            leftInfo.setStatus(3);
                            rightInfo.setStatus(3);
                        }
                    }
                    if (str.indexOf("<DIR>") != -1) {
                        rightInfo.setDirectory(true);
                    }
                }

                str = in.readLine();
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
            }
        }

    }

    /**
     * Must be called before createLeftDefaultTreeModel and fillOutRightTree, which build a File
     * from this path.
     */
    public void setLeftDirectory(String leftDirectory) {
        this.leftDirectory = leftDirectory;
    }

    /**
     * Must be called before createRightDefaultTreeModel and fillOutLeftTree, which build a File
     * from this path.
     */
    public void setRightDirectory(String rightDirectory) {
        this.rightDirectory = rightDirectory;
    }
}
