package pridanor.ecore;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileInputStream;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.tree.DefaultTreeModel;

/**
 * Factory class for creation of JTree models to be used in ExpTree.
 */
public class ExpTreeFactory
{
    /**
     * Model for the first JTree object in ExpTree.
     *
     * @see javax.swing.JTree
     * @see DefaultTreeModel
     * @see ExpTree
     */
    private DefaultTreeModel firstModel;

    /**
     * Model for the second JTree object in ExpTree.
     *
     * @see javax.swing.JTree
     * @see DefaultTreeModel
     * @see ExpTree
     */
    private DefaultTreeModel secondModel;

    /**
     * Hashtable holding references to the tree nodes in the first JTree object
     * in ExpTree.
     *
     * @see DefaultTreeModel
     * @see ExpTree
     */
    private Hashtable firstHashtable;

    /**
     * Hashtable holding references to the tree nodes in the second JTree object
     * in ExpTree.
     *
     * @see DefaultTreeModel
     * @see ExpTree
     */
    private Hashtable secondHashtable;

    /**
     * Strings used by this class, decoded from their stored form.
     */
    private static final String[] decodedStrings;

    static
    {
        String[] encoded = { "", "", "", "", "", "", "", "", "" };
        decodedStrings = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++)
        {
            decodedStrings[i] = decode(encoded[i]);
        }
    }

    /**
     * Reverses the XOR encoding of a stored string.
     */
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 23;
                    break;
                case 1:
                    key = 73;
                    break;
                case 2:
                    key = 87;
                    break;
                case 3:
                    key = 9;
                    break;
                default:
                    key = 16;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Constructor.
     */
    public ExpTreeFactory()
    {
        createEmptyComponents();
    }

    /**
     * Constructor.
     *
     * @param firstModel Model for the first JTree
     *     object in ExpTree.
     * @param secondModel Model for the second JTree
     *     object in ExpTree.
     * @param firstHashtable Hashtable holding references to the tree nodes
     *     in the first JTree object in ExpTree.
     * @param secondHashtable Hashtable holding references to the tree nodes
     *     in the second JTree object in ExpTree.
     */
    public ExpTreeFactory(DefaultTreeModel firstModel,
                          DefaultTreeModel secondModel,
                          Hashtable firstHashtable,
                          Hashtable secondHashtable)
    {
        this.firstModel = firstModel;
        this.secondModel = secondModel;
        this.firstHashtable = firstHashtable;
        this.secondHashtable = secondHashtable;
    }

    /**
     * Constructor.
     *
     * @param firstTree Tree structure used as the data source for the first model.
     * @param secondTree Tree structure used as the data source for the second model.
     */
    public ExpTreeFactory(ExpTree firstTree, ExpTree secondTree)
    {
        this.firstModel = (DefaultTreeModel)firstTree.getModel();
        this.secondModel = (DefaultTreeModel)secondTree.getModel();
        this.firstHashtable = firstTree.getHashtable();
        this.secondHashtable = secondTree.getHashtable();
    }

    /**
     * Constructor.
     *
     * @param firstTree Tree structure used as the data source for the first model.
     *     The second model is empty.
     */
    public ExpTreeFactory(ExpTree firstTree)
    {
        this.firstModel = (DefaultTreeModel)firstTree.getModel();
        this.secondModel = createEmptyModel();
        this.firstHashtable = firstTree.getHashtable();
        this.secondHashtable = createEmptyHashtable();
    }

    /**
     * Sets the data members to default instance (i.e. empty component) values.
     */
    public void createEmptyComponents()
    {
        firstModel = createEmptyModel();
        secondModel = createEmptyModel();
        firstHashtable = createEmptyHashtable();
        secondHashtable = createEmptyHashtable();
    }

    /**
     * Getter method for data member firstModel.
     *
     * @return Instance of DefaultTreeModel.
     * @see DefaultTreeModel
     */
    public DefaultTreeModel getFirstModel()
    {
        return firstModel;
    }

    /**
     * Getter method for data member secondModel.
     *
     * @return Instance of DefaultTreeModel.
     * @see DefaultTreeModel
     */
    public DefaultTreeModel getSecondModel()
    {
        return secondModel;
    }

    /**
     * Getter method for data member firstHashtable.
     *
     * @return Instance of Hashtable.
     */
    public Hashtable getFirstHashtable()
    {
        return firstHashtable;
    }

    /**
     * Getter method for data member secondHashtable.
     *
     * @return Instance of Hashtable.
     */
    public Hashtable getSecondHashtable()
    {
        return secondHashtable;
    }

    /**
     * Creates an empty DefaultTreeModel structure. Essentially, the tree
     * consists of an empty root item.
     */
    private DefaultTreeModel createEmptyModel()
    {
        File emptyFile = new File(decodedStrings[2]);
        FileNode emptyFileNode = new FileNode(emptyFile, null);
        emptyFileNode.setDirWannaBe(true);
        DefaultTreeModel outputModel = new DefaultTreeModel(emptyFileNode);
        return outputModel;
    }

    /**
     * Creates an empty Hashtable.
     */
    private Hashtable createEmptyHashtable()
    {
        Hashtable outputHashtable = new Hashtable();
        return outputHashtable;
    }

    /**
     * Creates two tree structures based on the contents of the list of files
     * stored in the selected file. The nodes of both trees are matched by
     * their names relative to their root directories.
     * This method reads one line at a time and adds the nodes to the trees
     * immediately.
     *
     * @param filename Name of the file holding a list of the files.
     * @param oldRoot Root directory of the first tree.
     * @param newRoot Root directory of the second tree.
     */
    public void createComparedComponents(String filename,
                                         String oldRoot,
                                         String newRoot)
    {
        // The hashtables to use when finding a node
        firstHashtable = createEmptyHashtable();
        secondHashtable = createEmptyHashtable();
        // The empty root node for the first old tree
        File firstRootFile = new File(oldRoot);
        FileNode firstRootNode = new FileNode(firstRootFile, null);
        firstRootNode.setDirWannaBe(true);
        // The empty root node for the second new tree
        File secondRootFile = new File(newRoot);
        FileNode secondRootNode = new FileNode(secondRootFile, null);
        secondRootNode.setDirWannaBe(true);
        // Populate the trees based on the list in the supplied file
        populateComparedTrees(filename, "", "", firstRootNode, oldRoot,
                              firstHashtable,
                              secondRootNode, newRoot, secondHashtable);
        // Generate the root nodes
        firstModel = new DefaultTreeModel(firstRootNode);
        secondModel = new DefaultTreeModel(secondRootNode);
    }

    /**
     * Creates a combination of old and new trees based on a file list. Status
     * values are set according to whether the files are present in one or both
     * trees.<br><br>
     * The destination tree is empty in this case.
     *
     * This method reads one line at a time and adds the nodes to the tree
     * immediately.
     *
     * @param filename The list of node paths.
     * @param sourceRoot Root directory of the populated tree.
     * @param destRoot Root directory of the destination tree.
     * @see #updateCombinationComponents(String, String)
     */
    public void createCombinationComponents(String filename,
                                            String sourceRoot,
                                            String destRoot )
    {
        // The hashtables to use when finding a node
        firstHashtable = createEmptyHashtable();
        secondHashtable = createEmptyHashtable();
        secondModel = createEmptyModel();
        // The empty root node for the first old tree
        File firstRootFile = new File(sourceRoot);
        FileNode sourceRootNode = new FileNode(firstRootFile, null);
        sourceRootNode.setDirWannaBe(true);
        // The empty root node for the destination tree
        File secondRootFile = new File(destRoot);
        FileNode destRootNode = new FileNode(secondRootFile, null);
        destRootNode.setDirWannaBe(true);
        // Populate the trees based on the list in the supplied file
        populateTree(filename, "", sourceRootNode, sourceRoot, firstHashtable);
        // Generate the root node
        firstModel = new DefaultTreeModel(sourceRootNode);
    }

    /**
     * Populate a combination of old and new trees based on a file list. Status
     * values are set according to whether the files are present in one or
     * both trees.
     *
     * @param filename The list of node paths.
     * @param root The root directory name, i.e. the nodes in the tree do not
     *     include this part of the path.
     * @param treeRoot The root node in the tree.
     * @param treeRootFilename The file name of the root node.
     * @param hashtable Hashtable to store Tree Nodes, not involved in building
     *     the tree itself, but it is what we use to build the tree. It could also
     *     be used later to find an element of the tree without having to traverse
     *     the whole tree.
     */
    private void populateTree(String filename, String root,
                              FileNode treeRoot, String treeRootFilename,
                              Hashtable hashtable )
    {
        boolean dir, merge = false;
        String line;
        String prefix, relName, absName, path, parentPath;
        String type;
        String thisDate, thisTime;
        String totalDate, thisSpace;
        int i;
        String previousDir = null;
        // This Vector holds the list of directory names
        Vector dirNames = new Vector(100, 100);
        // This Vector holds the list of directory paths
        Vector dirPaths = new Vector(100, 100);
        // This Vector holds the list of files
        Vector files = new Vector(100, 100);
        Properties props = new Properties (System.getProperties());
        String systemName =
            props.getProperty (decodedStrings[4]);
        if (systemName.startsWith(decodedStrings[7]))
        {
            merge = true;
        }
        if (systemName.startsWith(decodedStrings[6]))
        {
            merge = true;
        }
        if (systemName.startsWith(decodedStrings[8]))
        {
            merge = true;
        }
        // Open the file as a textfile
        BufferedReader br = null;
        FileEntry fileEntry = new FileEntry(this);
        // First, one line from the file is input
        try
        {
            FileInputStream fis;
            fis = new FileInputStream(filename);
            br = new BufferedReader(new InputStreamReader(fis, decodedStrings[3]));
            line = br.readLine();
            while (line != null)
            {
                // Parse the line into its components
                FileEntry.parseLine(fileEntry, line);
                prefix = fileEntry.getPrefix();
                relName = fileEntry.getRelName();
                // Delete the leading slash, if there is one
                if (relName.startsWith(File.separator))
                {
                    relName = relName.substring(1);
                }
                absName = root + relName;
                // Work out the properties of the line
                path = FileUtils.calcNameFromPath(absName);
                parentPath = FileUtils.calcParentNameFromPath(absName);
                dir = fileEntry.getDirFlag();
                type = decodedStrings[0];
                if (dir)
                {
                    type = decodedStrings[1];
                }
                thisSpace = fileEntry.getSize();
                thisDate = fileEntry.getDate();
                thisTime = fileEntry.getTime();
                // Combine date and time into one string
                totalDate = thisDate + " " + thisTime;
                if (prefix.equals(" "))
                {
                    if (files.size() > 0)
                    {
                        files.removeAllElements();
                    }
                    addFileNode(dir, path, absName, parentPath, treeRootFilename,
                                 hashtable,
                                 treeRoot,
                                 4,
                                 thisSpace, totalDate, thisSpace, totalDate);
                }
                else if (prefix.equals(""))
                {
                    if (files.size() > 0)
                    {
                        files.removeAllElements();
                    }
                    if (type.equals(decodedStrings[1]))
                    {
                        previousDir = absName;
                    }
                    addFileNode(dir, path, absName, parentPath, treeRootFilename,
                                 hashtable,
                                 treeRoot,
                                 4,
                                 thisSpace, totalDate, thisSpace, totalDate);
                }
                // Differences - remember the directory name to merge
                // new files into the same directory
                else if (prefix.equals(""))
                {
                    if (type.equals(decodedStrings[1]))
                    {
                        if (!previousDir.equals(absName))
                        {
                            if (merge == true)
                            {
                                dirNames.addElement(previousDir);
                                dirPaths.addElement(absName);
                            }
                        }
                    }
                }
                // OLD
                else if (prefix.equals(""))
                {
                    FileNode fileNode = (FileNode)hashtable.get(type + absName);
                    if (fileNode == null)
                    {
                        fileNode = addFileNode(dir, path, absName, parentPath, treeRootFilename,
                                     hashtable,
                                     treeRoot, 6, thisSpace, totalDate, "", "");
                    }
                    if (type.equals(decodedStrings[0]))
                    {
                        if (merge == true)
                        {
                            // Save up all the files in this directory
                            files.addElement(absName);
                        }
                    }
                    if (fileNode.getStatus() == 5)
                    {
                        fileNode.setStatus(3);
                        fileNode.setSizeString(thisSpace);
                        fileNode.setModifiedString(totalDate);
                    }
                }
                // NEW
                else if (prefix.equals(""))
                {
                    FileNode fileNode = (FileNode)hashtable.get(type + absName);
                    if (fileNode == null)
                    {
                        if (type.equals(decodedStrings[0]))
                        {
                            if (dirPaths.size() > 0)
                            {
                                // Check if a previous directory is present
                                int found = -1;
                                for (i = dirPaths.size() - 1; i >= 0; i--)
                                {
                                    if (((String)dirPaths.elementAt(i)).equals(parentPath))
                                    {
                                        found = i;
                                        break;
                                    }
                                }
                                if (found >= 0)
                                {
                                    // Make up a new path for the file
                                    String tempDirString =
                                        (String)dirNames.elementAt(found);
                                    absName = tempDirString + File.separator + path;
                                }
                                // Procedure to remove previous entries
                                if (found < dirPaths.size() - 1)
                                {
                                    for (i = dirPaths.size() - 1; i > found; i--)
                                    {
                                        dirNames.removeElementAt(i);
                                        dirPaths.removeElementAt(i);
                                    }
                                }
                                // Find the new node for this file
                                fileNode = (FileNode)hashtable.get(type + absName);
                            }
                        }
                        if (fileNode == null)
                        {
                            if (files.size() > 0)
                            {
                                // Match the filename regardless of case
                                String newAbsName = absName.toLowerCase();
                                int ii;
                                boolean fileFound = false;
                                for (ii = 0; ii < files.size(); ii++)
                                {
                                    String lcString = newAbsName;
                                    if (lcString.equals(
                                                ((String)files.elementAt(ii)).toLowerCase()))
                                    {
                                        fileFound = true;
                                        break;
                                    }
                                }
                                if (fileFound)
                                {
                                    if (ii < files.size())
                                    {
                                        absName = (String)files.elementAt(ii);
                                        fileNode =
                                            (FileNode)hashtable.get(type + absName);
                                    }
                                }
                            }
                            if (fileNode == null)
                            {
                                fileNode = addFileNode(dir, path, absName, parentPath,
                                             treeRootFilename, hashtable, treeRoot,
                                             5, "", "",
                                             thisSpace, totalDate);
                            }
                        }
                    }
                    if (fileNode.getStatus() == 6)
                    {
                        fileNode.setStatus(3);
                        fileNode.setSizeString2(thisSpace);
                        fileNode.setModifiedString2(totalDate);
                    }
                }
                line = br.readLine();
            }
        } catch (FileNotFoundException e)
        {
            // Continue without the file
        } catch (IOException e)
        {
            e.printStackTrace();
        } finally
        {
            // Close the file
            try
            {
                if (br != null)
                {
                    br.close();
                }
            } catch (IOException e)
            {
                // Null op
            }
        }
    }

    /**
     * Updates the two trees based on a file list. Status values are set
     * according to whether the files are present in one tree only, or in both
     * trees.
     *
     * @param filename Name of the file holding a list of the files.
     * @param root The root directory name, i.e. the nodes in the tree do not
     *     include this part of the path.
     * @see #createComparedComponents(String, String, String)
     */
    public void updateComponents(String filename, String root)
    {
        // Sanity check
        if (!root.endsWith(File.separator))
        {
            root = root + File.separator;
        }
        FileNode firstRootNode = (FileNode)firstModel.getRoot();
        FileNode secondRootNode = (FileNode)secondModel.getRoot();
        String firstRootFilename = firstRootNode.getFile().getAbsolutePath();
        String secondRootFilename = secondRootNode.getFile().getAbsolutePath();
        populateComparedTrees(filename, root, root,
                               firstRootNode, firstRootFilename, firstHashtable,
                               secondRootNode, secondRootFilename, secondHashtable);
    }

    /**
     * Updates the two trees based on a file list, using separate root
     * directory names for the two trees. Status values are set according to
     * whether the files are present in one tree only, or in both trees.
     *
     * @param firstFilename Name of the file holding a list of the files.
     * @param firstRoot The root directory name of the first (old) tree, i.e.
     *     the nodes in the tree do not include this part of the path.
     * @param secondRoot The root directory name of the second (new) tree, i.e.
     *     the nodes in the tree do not include this part of the path.
     */
    public void updateDualComponents(String firstFilename, String firstRoot,
                                     String secondRoot)
    {
        // Sanity check
        if (!firstRoot.endsWith(File.separator))
        {
            firstRoot = firstRoot + File.separator;
        }
        if (!secondRoot.endsWith(File.separator))
        {
            secondRoot = secondRoot + File.separator;
        }
        FileNode tempFirstRootNode = (FileNode)firstModel.getRoot();
        FileNode tempSecondRootNode = (FileNode)secondModel.getRoot();
        String firstRootFilename = tempFirstRootNode.getFile().getAbsolutePath();
        String secondRootFilename = tempSecondRootNode.getFile().getAbsolutePath();
        populateComparedTrees(firstFilename, firstRoot, secondRoot,
                               tempFirstRootNode, firstRootFilename, firstHashtable,
                               tempSecondRootNode, secondRootFilename, secondHashtable);
    }

    /**
     * Populates the two trees based on a file list. Status values are set
     * according to whether the files are present in one tree only, or in both
     * trees.
     *
     * @param filename Name of the file holding a list of the files.
     * @param firstRoot The root directory name for the first tree, i.e. the
     *     nodes in the tree do not include this part of the path.
     * @param secondRoot The root directory name for the second tree, i.e. the
     *     nodes in the tree do not include this part of the path.
     * @param firstRootNode The root node of the first (old) tree.
     * @param firstRootFilename The file name of the first root node.
     * @param firstHashtable Hashtable of the nodes in the first tree.
     * @param secondRootNode The root node of the second (new) tree.
     * @param secondRootFilename The file name of the second root node.
     * @param secondHashtable Hashtable of the nodes in the second tree.
     */
    private void populateComparedTrees(String filename,
                       String firstRoot, String secondRoot,
                       FileNode firstRootNode, String firstRootFilename, Hashtable firstHashtable,
                       FileNode secondRootNode, String secondRootFilename, Hashtable secondHashtable)
    {
        int i, iii;
        String line;
        String prefix, relName;
        String thisDate, thisTime, thisSpace;
        String totalDate;
        FileNode fileNode;
        FileNode seconddFileNode;
        // These Vectors hold the directory names (old) and paths (new)
        // used to place later entries in the matching directory
        Vector firstDirNames = new Vector(100, 100);
        Vector secondDirPaths = new Vector(100, 100);
        // This Vector holds the list of files
        Vector files = new Vector(100, 100);
        String previousDir = null;
        boolean merge = false;
        Properties props = new Properties (System.getProperties());
        String systemName =
            props.getProperty (decodedStrings[4]);
        if (systemName.startsWith(decodedStrings[7]))
        {
            merge = true;
        }
        if (systemName.startsWith(decodedStrings[6]))
        {
            merge = true;
        }
        if (systemName.startsWith(decodedStrings[8]))
        {
            merge = true;
        }
        BufferedReader br = null;
        FileEntry fileEntry = new FileEntry(this);
        boolean dir;
        String firstType;
        String firstAbsName;
        String firstPath;
        String firstParentPath;
        String secondType;
        String secondAbsName;
        String secondPath;
        String secondParentPath;
        try
        {
            FileInputStream fis;
            fis = new FileInputStream(filename);
            br = new BufferedReader(new InputStreamReader(fis, decodedStrings[3]));
            line = br.readLine();
            while (line != null)
            {
                // Parse the line into its components
                FileEntry.parseLine(fileEntry, line);
                prefix = fileEntry.getPrefix();
                relName = fileEntry.getRelName();
                // Delete the leading slash, if there is one
                if (relName.startsWith(File.separator))
                {
                    relName = relName.substring(1);
                }
                // Work out the properties for the first tree
                firstAbsName = firstRoot + relName;
                firstPath = FileUtils.calcNameFromPath(firstAbsName);
                firstParentPath = FileUtils.calcParentNameFromPath(firstAbsName);
                // Work out the properties for the second tree
                secondAbsName = secondRoot + relName;
                secondPath = FileUtils.calcNameFromPath(secondAbsName);
                secondParentPath = FileUtils.calcParentNameFromPath(secondAbsName);
                dir = fileEntry.getDirFlag();
                firstType = decodedStrings[0];
                if (dir)
                {
                    firstType = decodedStrings[1];
                }
                secondType = firstType;
                thisSpace = fileEntry.getSize();
                thisDate = fileEntry.getDate();
                thisTime = fileEntry.getTime();
                // Combine date and time into one string
                totalDate = thisDate + " " + thisTime;
                // Both old and new
                if (prefix.equals(" "))
                {
                    if (files.size() > 0)
                    {
                        files.removeAllElements();
                    }
                    fileNode =
                        addFileNode(dir, firstPath, firstAbsName,
                             firstParentPath, firstRootFilename,
                             firstHashtable,
                             firstRootNode,
                             4,
                             thisSpace, totalDate, "", "");
                    seconddFileNode =
                        addFileNode(dir, secondPath, secondAbsName,
                             secondParentPath, secondRootFilename,
                             secondHashtable,
                             secondRootNode,
                             4,
                             thisSpace, totalDate, "", "");
                }
                // First tree only
                else if (prefix.equals(""))
                {
                    if (files.size() > 0)
                    {
                        files.removeAllElements();
                    }
                    if (firstType.equals(decodedStrings[1]))
                    {
                        previousDir = firstAbsName;
                    }
                    fileNode =
                        addFileNode(dir, firstPath, firstAbsName,
                             firstParentPath, firstRootFilename,
                             firstHashtable,
                             firstRootNode,
                             4,
                             thisSpace, totalDate, "", "");
                }
                // Differences - remember the directory name to merge
                // new files into the same directory
                else if (prefix.equals(""))
                {
                    if (firstType.equals(decodedStrings[1]))
                    {
                        if (!previousDir.equals(secondAbsName))
                        {
                            if (merge == true)
                            {
                                firstDirNames.addElement(previousDir);
                                secondDirPaths.addElement(secondAbsName);
                            }
                        }
                    }
                    // New
                    fileNode =
                        addFileNode(dir, secondPath, secondAbsName,
                                 secondParentPath, secondRootFilename,
                                 secondHashtable,
                                 secondRootNode,
                                 4, thisSpace, totalDate, "", "");
                }
                // Old entry
                else if (prefix.equals(""))
                {
                    // Old
                    fileNode = (FileNode)firstHashtable.get(firstType + firstAbsName);
                    if (fileNode == null)
                    {
                        fileNode =
                            addFileNode(dir, firstPath, firstAbsName,
                                 firstParentPath, firstRootFilename,
                                 firstHashtable,
                                 firstRootNode,
                                 6, thisSpace, totalDate, "", "");
                    }
                    if (firstType.equals(decodedStrings[0]))
                    {
                        if (firstDirNames.size() > 0)
                        {
                            // Check if a previous directory is present
                            int found = -1;
                            for (i = firstDirNames.size() - 1; i >= 0; i--)
                            {
                                if (((String)firstDirNames.elementAt(i)).equals(firstParentPath))
                                {
                                    found = i;
                                    break;
                                }
                            }
                            if (found >= 0)
                            {
                                // Make up a new path for the file
                                String tempDirString =
                                    (String)secondDirPaths.elementAt(found);
                                secondAbsName = tempDirString + File.separator + firstPath;
                                secondParentPath = FileUtils.calcParentNameFromPath(secondAbsName);
                            }
                        }
                        if (merge == true)
                        {
                            // Save up all the files in this directory
                            files. addElement(firstAbsName);
                        }
                    }
                    seconddFileNode =
                        (FileNode)secondHashtable.get(firstType + secondAbsName);
                    if (seconddFileNode == null)
                    {
                        seconddFileNode =
                            addFileNode(dir, secondPath, secondAbsName,
                                 secondParentPath, secondRootFilename,
                                 secondHashtable,
                                 secondRootNode,
                                 5, "", "", "", "");
                    }
                    int firstStatus = fileNode.getStatus();
                    int seconddStatus = seconddFileNode.getStatus();
                    if (firstStatus == 5)
                    {
                        fileNode.setStatus(3);
                        fileNode.setSizeString(thisSpace);
                        fileNode.setModifiedString(totalDate);
                        // New
                        seconddFileNode.setStatus(3);
                    }
                    else if (firstStatus == 6 &&
                             seconddStatus == 5)
                    {
                        // Nothing to do
                    }
                    else if (firstStatus == 6 &&
                             seconddStatus == 6)
                    {
                        fileNode.setStatus(3);
                        fileNode.setSizeString(thisSpace);
                        fileNode.setModifiedString(totalDate);
                        // New
                        seconddFileNode.setStatus(3);
                    }
                }
                // New entry
                else if (prefix.equals(""))
                {
                    seconddFileNode =
                        (FileNode)secondHashtable.get(secondType + secondAbsName);
                    if (seconddFileNode == null)
                    {
                        seconddFileNode =
                            addFileNode(dir, secondPath, secondAbsName,
                                 secondParentPath, secondRootFilename,
                                 secondHashtable, secondRootNode,
                                 6,
                                 thisSpace, totalDate, "", "");
                    }
                    if (secondType.equals(decodedStrings[0]))
                    {
                        if (secondDirPaths.size() > 0)
                        {
                            // Check if a previous directory is present
                            int found = -1;
                            for (i = secondDirPaths.size() - 1; i >= 0; i--)
                            {
                                if (((String)secondDirPaths.elementAt(i)).
                                                            equals(secondParentPath))
                                {
                                    found = i;
                                    break;
                                }
                            }
                            if (found >= 0)
                            {
                                // Make up a new path for the file
                                String tempDirString =
                                    (String)firstDirNames.elementAt(found);
                                firstAbsName = tempDirString + File.separator + secondPath;
                                firstPath = FileUtils.calcNameFromPath(firstAbsName);
                                firstParentPath = FileUtils.calcParentNameFromPath(firstAbsName);
                            }
                            // Procedure to remove previous entries
                            if (found < secondDirPaths.size() - 1)
                            {
                                for (iii = secondDirPaths.size() - 1; iii > found; iii--)
                                {
                                    firstDirNames.removeElementAt(iii);
                                    secondDirPaths.removeElementAt(iii);
                                }
                            }
                        }
                    }
                    // Look for the node in the first tree, matching the saved
                    // files regardless of case
                    fileNode = (FileNode)firstHashtable.get(firstType + firstAbsName);
                    if ((fileNode == null) && (files.size() > 0))
                    {
                        String newAbsName = firstAbsName.toLowerCase();
                        boolean fileFound = false;
                        int ii;
                        for (ii = 0; ii < files.size(); ii++)
                        {
                            String lcString = newAbsName;
                            if (lcString.equals(((String)files.elementAt(ii)).toLowerCase()))
                            {
                                fileFound = true;
                                break;
                            }
                        }
                        if (fileFound)
                        {
                            if (ii < files.size())
                            {
                                firstAbsName = (String)files.elementAt(ii);
                                fileNode = (FileNode)firstHashtable.get(firstType + firstAbsName);
                                if (fileNode != null)
                                {
                                    // Remove the second tree's node for the matched file
                                    String tempFileAbsName = FileUtils.
                                        calcNameFromPath(firstAbsName);
                                    String tempFileParentPath = FileUtils.
                                        calcParentNameFromPath(secondAbsName);
                                    if (tempFileParentPath != null)
                                    {
                                        if (tempFileParentPath.length() > 0)
                                        {
                                            tempFileParentPath =
                                                tempFileParentPath + File.separator;
                                        }
                                    }
                                    String tempPartPath = tempFileParentPath + tempFileAbsName;
                                    FileNode oldFileNode =
                                        (FileNode)secondHashtable.get(firstType + tempPartPath);
                                    if (oldFileNode != null)
                                    {
                                        try
                                        {
                                            secondModel.removeNodeFromParent(oldFileNode);
                                            secondHashtable.remove(firstType + tempPartPath);
                                        } catch (Exception dontcare)
                                        {
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Failed to find the tree node, so add one
                    if (fileNode == null)
                    {
                        fileNode =
                            addFileNode(dir, firstPath, firstAbsName, firstParentPath,
                                     firstRootFilename, firstHashtable, firstRootNode,
                                     5,
                                     "", "", "", "");
                    }
                    int firstStatus = fileNode.getStatus();
                    int seconddStatus = seconddFileNode.getStatus();
                    if (seconddStatus == 5)
                    {
                        fileNode.setStatus(3);
                        seconddFileNode.setStatus(3);
                        seconddFileNode.setSizeString(thisSpace);
                        seconddFileNode.setModifiedString(totalDate);
                    }
                    else if (seconddStatus == 6 &&
                             firstStatus == 5)
                    {
                        // Nothing to do
                    }
                    else if (seconddStatus == 6 &&
                             firstStatus == 6)
                    {
                        fileNode.setStatus(3);
                        seconddFileNode.setStatus(3);
                        seconddFileNode.setSizeString(thisSpace);
                        seconddFileNode.setModifiedString(totalDate);
                    }
                }
                line = br.readLine();
            }
        } catch (FileNotFoundException e)
        {
            System.err.println(decodedStrings[5]);
        } catch (IOException e)
        {
            e.printStackTrace();
        } finally
        {
            // Close the file
            try
            {
                if (br != null)
                {
                    br.close();
                }
            } catch (IOException e)
            {
                // Null op
            }
        }
    }

    /**
     * Updates the first tree based on a file list. Status values are set
     * according to whether the files are present in one tree only, or in both
     * trees.
     *
     * @param filename Name of the file holding a list of the files.
     * @param destRoot The root directory name, i.e. the nodes in the tree do not
     *     include this part of the path.
     * @see #createCombinationComponents(String, String, String)
     */
    public void updateCombinationComponents(String filename,
                                            String destRoot)
    {
        // Sanity check
        if (!destRoot.endsWith(File.separator))
        {
            destRoot = destRoot + File.separator;
        }
        FileNode treeRoot = (FileNode)firstModel.getRoot();
        String treeRootFilename = treeRoot.getFile().getAbsolutePath();
        populateTree(filename, destRoot, treeRoot, treeRootFilename, firstHashtable);
    }

    /**
     * Adds a new FileNode entry to the tree and to the hashtable.
     *
     * @param dir If true, this entry is a directory.
     * @param path The name of the entry.
     * @param absName The path of the entry relative to the tree root; used as
     *     the hashtable key.
     * @param parentPath Path of the parent directory; empty for the root.
     * @param treeRootFilename File name of the root node.
     * @param hashtable Hashtable of tree nodes.
     * @param treeRoot Root node of the tree, used when no parent node is found.
     * @param status One of the status flags indicating whether a file is in a tree.
     * @param thisSpace Size in bytes.
     * @param totalDate Combined date and time.
     * @param thisSpace2 Size in bytes, for an alternative tree, if the model is that
     * of a compare between old and new trees.
     * @param totalDate2 Combined date and time, for an alternative tree, if the model is that
     * of a compare between old and new trees.
     * @return The FileNode that has been added.
     */
    private FileNode addFileNode(boolean dir, String path, String absName, String parentPath,
                      String treeRootFilename,
                      Hashtable hashtable,
                      FileNode treeRoot,
                      int status,
                      String thisSpace, String totalDate,
                      String thisSpace2, String totalDate2)
    {
        String type;
        String partPath = absName;
        partPath = treeRootFilename + File.separator + partPath;
        File okFile = new File(partPath);
        FileNode fileNode = new FileNode(okFile, null);
        fileNode.setStatus(status);
        fileNode.setSizeString(thisSpace);
        fileNode.setModifiedString(totalDate);
        fileNode.setSizeString2(thisSpace2);
        fileNode.setModifiedString2(totalDate2);
        if (dir)
        {
            fileNode.setDirWannaBe(true);
            type = decodedStrings[1];
        }
        else
        {
            type = decodedStrings[0];
        }
        hashtable.put(type + absName, fileNode);
        // Add the node to the tree
        if (parentPath.equals(""))
        {
            treeRoot.insert(fileNode, treeRoot.findInsertionIndex(fileNode));
            treeRoot.setExplored(true);
            return(fileNode);
        }
        FileNode tempFileNode =
            (FileNode)hashtable.get(decodedStrings[1] + parentPath);
        // Check if we have found the parent
        if (tempFileNode != null)
        {
            tempFileNode.insert(fileNode,
                         tempFileNode.findInsertionIndex(fileNode));
            tempFileNode.setExplored(true);
        }
        else
        {
            treeRoot.insert(fileNode, treeRoot.findInsertionIndex(fileNode));
            treeRoot.setExplored(true);
        }
    return(fileNode);
    }
}
