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
 * Performs creation and management of the data structures for an expandable
 * file tree to show the results of scanning a directory or comparing two
 * directories.
 *
 * @see FileNode
 */
public class ExpTreeFactory
{
    private DefaultTreeModel firstModel;
    private DefaultTreeModel secondModel;
    private Hashtable firstHashtable;
    private Hashtable secondHashtable;
    // String table, stored encoded and decoded once when the class is loaded
    private static final String[] strings;

    static
    {
        final String[] encoded = { "", "", "", "", "", "", "", "", "" };
        String[] strings3 = new String[9];
        for (int n = 0; n < encoded.length; n++)
        {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++)
            {
                int other;
                switch (i % 5)
                {
                    case 0:
                        other = 23;
                        break;
                    case 1:
                        other = 11;
                        break;
                    case 2:
                        other = 103;
                        break;
                    case 3:
                        other = 122;
                        break;
                    default:
                        other = 115;
                }
                chars[i] = (char) (chars[i] ^ other);
            }
            strings3[n] = (new String(chars)).intern();
        }
        strings = strings3;
    }

    /**
     * Constructor for a default <code>DefaultTreeModel</code> and
     * <code>Hashtable</code>.
     */
    public ExpTreeFactory()
    {
        super();
        createEmptyComponents();
    }

    /**
     * Constructor for a <code>DefaultTreeModel</code> and
     * <code>Hashtable</code> components.
     *
     * @param firstModel    DefaultTreeModel containing the first set of nodes
     * @param secondModel   DefaultTreeModel containing the second set of nodes
     * @param firstHashtable   Hashtable containing the first set of nodes
     * @param secondHashtable   Hashtable containing the second set of nodes
     */
    public ExpTreeFactory(final DefaultTreeModel firstModel,
                   final DefaultTreeModel secondModel,
                   final Hashtable firstHashtable,
                   final Hashtable secondHashtable)
    {
        super();
        this.firstModel = firstModel;
        this.secondModel = secondModel;
        this.firstHashtable = firstHashtable;
        this.secondHashtable = secondHashtable;
    }

    /**
     * Constructor taking the components of two existing trees.
     *
     * @param firstTree     ExpTree providing the first model and hashtable
     * @param secondTree    ExpTree providing the second model and hashtable
     */
    public ExpTreeFactory(final ExpTree firstTree, final ExpTree secondTree)
    {
        super();
        this.firstModel = (DefaultTreeModel) firstTree.getModel();
        this.secondModel = (DefaultTreeModel) secondTree.getModel();
        this.firstHashtable = firstTree.getHashtable();
        this.secondHashtable = secondTree.getHashtable();
    }

    /**
     * Constructor taking the components of one existing tree; the second
     * components are created empty.
     *
     * @param firstTree     ExpTree providing the first model and hashtable
     */
    public ExpTreeFactory(final ExpTree firstTree)
    {
        super();
        this.firstModel = (DefaultTreeModel) firstTree.getModel();
        this.secondModel = newEmptyModel();
        this.firstHashtable = firstTree.getHashtable();
        this.secondHashtable = newHashtable();
    }

    /**
     * Create empty DefaultTreeModels and empty Hashtables.
     */
    public void createEmptyComponents()
    {
        firstModel = newEmptyModel();
        secondModel = newEmptyModel();
        firstHashtable = newHashtable();
        secondHashtable = newHashtable();
    }

    /**
     * Get the DefaultTreeModel for the first location.
     *
     * @return      DefaultTreeModel for the first location
     */
    public DefaultTreeModel getFirstModel()
    {
        return firstModel;
    }

    /**
     * Get the DefaultTreeModel for the second location.
     *
     * @return      DefaultTreeModel for the second location
     */
    public DefaultTreeModel getSecondModel()
    {
        return secondModel;
    }

    /**
     * Get the Hashtable for the first location.
     *
     * @return      Hashtable for the first location
     */
    public Hashtable getFirstHashtable()
    {
        return firstHashtable;
    }

    /**
     * Get the Hashtable for the second location.
     *
     * @return      Hashtable for the second location
     */
    public Hashtable getSecondHashtable()
    {
        return secondHashtable;
    }

    /**
     * Create a tree model with an empty root node.
     *
     * @return      DefaultTreeModel with an empty root FileNode
     */
    private DefaultTreeModel newEmptyModel()
    {
        final File rootNode = new File(strings[8]);
        final FileNode expRootNode = new FileNode(rootNode, null);
        expRootNode.setDirWannaBe(true);
        return new DefaultTreeModel(expRootNode);
    }

    /**
     * Create an empty Hashtable.
     *
     * @return      Hashtable an empty Hashtable instance
     */
    private Hashtable newHashtable()
    {
        return new Hashtable();
    }

    /**
     * Create the components of two compared trees from a listing file.
     *
     * @param listingFile   String name of the listing file to read
     * @param firstBase     String name of the first directory being compared
     * @param secondBase    String name of the second directory being compared
     */
    public void createComparedComponents(final String listingFile,
                                  final String firstBase,
                                  final String secondBase)
    {
        firstHashtable = newHashtable();
        secondHashtable = newHashtable();
        final File firstRootNode = new File(firstBase);
        final FileNode expFirstRootNode = new FileNode(firstRootNode, null);
        expFirstRootNode.setDirWannaBe(true);
        final File secondRootNode = new File(secondBase);
        final FileNode expSecondRootNode = new FileNode(secondRootNode, null);
        expSecondRootNode.setDirWannaBe(true);
        populateComparedTrees(listingFile, "", "", expFirstRootNode, firstBase,
                firstHashtable, expSecondRootNode, secondBase, secondHashtable);
        firstModel = new DefaultTreeModel(expFirstRootNode);
        secondModel = new DefaultTreeModel(expSecondRootNode);
    }

    /**
     * Create the components of a single combined tree from a listing file.
     * The second model is left empty.
     *
     * @param listingFile   String name of the listing file to read
     * @param firstBase     String name of the first directory
     * @param secondBase    String name of the second directory
     */
    public void createCombinationComponents(final String listingFile,
                                     final String firstBase,
                                     final String secondBase)
    {
        firstHashtable = newHashtable();
        secondHashtable = newHashtable();
        secondModel = newEmptyModel();

        // Root node of the combined tree for the first directory
        final File firstRootNode = new File(firstBase);
        final FileNode expFirstRootNode = new FileNode(firstRootNode, null);
        expFirstRootNode.setDirWannaBe(true);
        final File secondRootNode = new File(secondBase);
        final FileNode expSecondRootNode = new FileNode(secondRootNode, null);
        expSecondRootNode.setDirWannaBe(true);
        populateCombinedTree(listingFile, "", expFirstRootNode, firstBase, firstHashtable);
        firstModel = new DefaultTreeModel(expFirstRootNode);
    }

    /**
     * Read a listing file and add the files described therein to a single tree.
     *
     * @param listingFile     The input listing file.
     * @param prefix          Path prefix put before each relative name.
     * @param rootNode        The root node to add the tree to.
     * @param base            The directory being scanned.
     * @param hashtable       The hashtable with the nodes of the tree.
     */
    private void populateCombinedTree(final String listingFile,
                                      final String prefix,
                                      final FileNode rootNode,
                                      final String base,
                                      final Hashtable hashtable)
    {
        final boolean treeFaster = ExpTree.treeFaster;

        // Initial capacity and capacity increment of the Vectors
        int countDirs = 100;
        int countFiles = 100;
        int vectGrow = 100;
        // The directory most recently read
        String lastDirName = null;
        // Directories and their counterparts, and the files read since the
        // last directory entry
        Vector vDirToAdd = new Vector(countDirs, vectGrow);
        Vector vDirToAddName = new Vector(countDirs, vectGrow);
        Vector vFileToAdd = new Vector(countFiles, vectGrow);

        boolean slowerTree = false;
        final Properties props = new Properties(System.getProperties());
        final String os = props.getProperty(strings[6]);

        // Some operating systems need the extra matching of names
        if (os.startsWith(strings[5]))
        {
            slowerTree = true;
        }

        if (os.startsWith(strings[1]))
        {
            slowerTree = true;
        }

        if (os.startsWith(strings[4]))
        {
            slowerTree = true;
        }

        // Read each entry in the listing file, do some tests and call addNode()
        BufferedReader in = null;
        final ListingEntry entry = new ListingEntry(this);
        try
        {
            final FileInputStream fis = new FileInputStream(listingFile);
            in = new BufferedReader(new InputStreamReader(fis, strings[3]));
            String line = in.readLine();
            while (line != null)
            {
                ListingEntry.parseLine(entry, line);
                final String prefix2 = entry.getPrefix();
                String fullName = entry.getRelName();
                // Remove any leading separator
                if (fullName.startsWith(File.separator))
                {
                    fullName = fullName.substring(1);
                }
                fullName = prefix + fullName;

                final String name = FileUtils.calcNameFromPath(fullName);
                final String parentName = FileUtils.calcParentNameFromPath(fullName);

                final boolean isDir = entry.getDirFlag();
                String ext;

                if (isDir)
                {
                    ext = strings[2];
                    if (treeFaster)
                    {
                        ext = strings[0];
                    }
                }
                else
                {
                    ext = strings[0];
                }

                final String size = entry.getSize();
                final String modified = entry.getDate() + " " + entry.getTime();

                tests:
                {
                    if (prefix2.equals(" "))
                    {
                        vFileToAdd.removeAllElements();
                        addNode(isDir, name, fullName, parentName, base, hashtable, rootNode, 4,
                                size, modified, size, modified);
                        if (!treeFaster) break tests; // skip rest of the tests
                    }

                    if (prefix2.equals(""))
                    {
                        vFileToAdd.removeAllElements();
                        if (ext.equals(strings[2]))
                        {
                            lastDirName = fullName;
                        }
                        addNode(isDir, name, fullName, parentName, base, hashtable, rootNode, 4,
                                size, modified, size, modified);
                        if (!treeFaster) break tests; // skip rest of the tests
                    }

                    // Remember a directory whose name differs from the last one read
                    if (prefix2.equals(""))
                    {
                        if (ext.equals(strings[2]) &&
                            (!lastDirName.equals(fullName)) &&
                            slowerTree == true)
                        {
                            vDirToAdd.addElement(lastDirName);
                            vDirToAddName.addElement(fullName);
                            if (!treeFaster) break tests; // skip rest of the tests
                        }
                        else
                        {
                            break tests;
                        }
                    }

                    if (prefix2.equals(""))
                    {
                        FileNode newNode = (FileNode) hashtable.get(ext + fullName);
                        if (newNode == null)
                        {
                            newNode = addNode(isDir, name, fullName, parentName,
                                    base, hashtable, rootNode,
                                    6, size, modified, "", "");
                        }
                        // Keep the files read since the last directory
                        if (ext.equals(strings[0]) && slowerTree == true)
                        {
                            vFileToAdd.addElement(fullName);
                        }
                        if (newNode.getStatus() == 5)
                        {
                            newNode.setStatus(3);
                            newNode.setSizeString(size);
                            newNode.setModifiedString(modified);
                        }
                    }
                    else
                    {
                        if (prefix2.equals(""))
                        {
                            FileNode newNode = (FileNode) hashtable.get(ext + fullName);
                            if (newNode == null)
                            {
                                if (ext.equals(strings[0]) && vDirToAddName.size() > 0)
                                {
                                    // Find the most recent directory containing the current file
                                    int current = vDirToAddName.size() - 1;
                                    while (current >= 0
                                            && !((String) vDirToAddName.elementAt(current)).equals(parentName))
                                    {
                                        current--;
                                        if (treeFaster) break;
                                    }
                                    // Construct the full name under the matching directory
                                    if (current >= 0)
                                    {
                                        String dirName = (String) vDirToAdd
                                                .elementAt(current);
                                        dirName = dirName + File.separator + name;
                                        fullName = dirName;
                                    }
                                    // Remove entries for later directories
                                    if (current < vDirToAddName.size() - 1)
                                    {
                                        for (int i = vDirToAddName.size() - 1; i > current; i--)
                                        {
                                            vDirToAdd.removeElementAt(i);
                                            vDirToAddName.removeElementAt(i);
                                            if (treeFaster) break;
                                        }
                                    }
                                    newNode = (FileNode) hashtable.get(ext + fullName);
                                }
                                if (newNode == null && vFileToAdd.size() > 0)
                                {
                                    // Look for a file read earlier whose name differs only in case
                                    final String test = fullName.toLowerCase();
                                    int current = 0;
                                    while (current < vFileToAdd.size()
                                            && !test.equals(((String) vFileToAdd
                                                    .elementAt(current)).toLowerCase()))
                                    {
                                        current++;
                                        if (treeFaster) break;
                                    }
                                    // Get the FileNode for existing files.
                                    if (current < vFileToAdd.size())
                                    {
                                        fullName = (String) vFileToAdd.elementAt(current);
                                        newNode = (FileNode) hashtable.get(ext + fullName);
                                    }
                                    if (newNode == null)
                                    {
                                        newNode = addNode(isDir, name, fullName, parentName,
                                                base, hashtable, rootNode, 5, "", "",
                                                size, modified);
                                    }
                                }
                                if (newNode == null)
                                {
                                    newNode = addNode(isDir, name, fullName, parentName,
                                            base, hashtable, rootNode, 5, "", "",
                                            size, modified);
                                }
                            }
                            if (newNode.getStatus() == 6)
                            {
                                newNode.setStatus(3);
                                newNode.setSizeString2(size);
                                newNode.setModifiedString2(modified);
                            }
                        }
                    }
                }

                line = in.readLine();
                if (treeFaster) break;
            }
        }
        catch (FileNotFoundException ex)
        {
            return;
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
            return;
        }
        finally
        {
            try
            {
                if (in != null)
                {
                    in.close();
                }
            }
            catch (IOException e)
            {
            }
        }
    }

    /**
     * Update the existing tree components from a listing file, using the
     * same base for both trees.
     */
    public void updateComponents(final String listingFile, final String newBase)
    {
        String base = newBase;
        if (!base.endsWith(File.separator))
        {
            base += File.separator;
        }
        final FileNode firstRootNode = (FileNode)firstModel.getRoot();
        final FileNode secondRootNode = (FileNode)secondModel.getRoot();
        final String firstBase = firstRootNode.getFile().getAbsolutePath();
        final String secondBase = secondRootNode.getFile().getAbsolutePath();
        populateComparedTrees(listingFile, base, base, firstRootNode, firstBase,
                              firstHashtable, secondRootNode, secondBase, secondHashtable);
    }

    /**
     * Update the existing tree components from a listing file, using a
     * separate base for each tree.
     */
    public void updateDualComponents(final String listingFile,
                              String firstBase,
                              String secondBase)
    {
        if (!firstBase.endsWith(File.separator))
        {
            firstBase += File.separator;
        }
        if (!secondBase.endsWith(File.separator))
        {
            secondBase += File.separator;
        }

        final FileNode firstRootNode = (FileNode)firstModel.getRoot();
        final FileNode secondRootNode = (FileNode)secondModel.getRoot();
        final String firstRoot = firstRootNode.getFile().getAbsolutePath();
        final String secondRoot = secondRootNode.getFile().getAbsolutePath();
        populateComparedTrees(listingFile, firstBase, secondBase, firstRootNode, firstRoot,
                              firstHashtable, secondRootNode, secondRoot, secondHashtable);
    }

    /**
     * Read a listing file and populate two compared trees with the files
     * described therein.
     *
     * @param listingFile       The input listing file.
     * @param firstBase         Path prefix for names in the first tree.
     * @param secondBase        Path prefix for names in the second tree.
     * @param firstRootNode     The root node of the first tree.
     * @param firstRoot         The first directory.
     * @param firstHashtable    The hashtable with the nodes of the first tree.
     * @param secondRootNode    The root node of the second tree.
     * @param secondRoot        The second directory.
     * @param secondHashtable   The hashtable with the nodes of the second tree.
     */
    private void populateComparedTrees(final String listingFile,
                                       final String firstBase,
                                       final String secondBase,
                                       final FileNode firstRootNode,
                                       final String firstRoot,
                                       final Hashtable firstHashtable,
                                       final FileNode secondRootNode,
                                       final String secondRoot,
                                       final Hashtable secondHashtable)
    {
        final boolean treeFaster = ExpTree.treeFaster;
        String firstFullName = null, secondFullName = null;
        String firstName = null, secondName = null;
        String firstParentName = null, secondParentName = null;

        // Initial capacity and capacity increment of the Vectors
        int countDirs = 100;
        int countFiles = 100;
        int vectGrow = 100;
        // The directory most recently read
        String lastDirName = null;
        // Directories of the first tree and their counterparts in the second,
        // and the files read since the last directory entry
        final Vector vDirToAdd = new Vector(countDirs, vectGrow);
        final Vector vDirToAddName = new Vector(countDirs, vectGrow);
        final Vector vFileToAdd = new Vector(countFiles, vectGrow);

        boolean slowerTree = false;
        final Properties props = new Properties(System.getProperties());
        final String os = props.getProperty(strings[6]);

        // Some operating systems need the extra matching of names
        if (os.startsWith(strings[5]))
        {
            slowerTree = true;
        }

        if (os.startsWith(strings[1]))
        {
            slowerTree = true;
        }

        if (os.startsWith(strings[4]))
        {
            slowerTree = true;
        }

        // Read each entry in the listing file, do some tests and call addNode()
        BufferedReader in = null;
        final ListingEntry entry = new ListingEntry(this);
        try
        {
            final FileInputStream fis = new FileInputStream(listingFile);
            in = new BufferedReader(new InputStreamReader(fis, strings[3]));
            String line = in.readLine();
            while (line != null)
            {
                ListingEntry.parseLine(entry, line);
                final String prefix2 = entry.getPrefix();
                String fullName = entry.getRelName();
                // Remove any leading separator
                if (fullName.startsWith(File.separator))
                {
                    fullName = fullName.substring(1);
                }
                firstFullName = firstBase + fullName;
                firstName = FileUtils.calcNameFromPath(firstFullName);
                firstParentName = FileUtils.calcParentNameFromPath(firstFullName);
                secondFullName = secondBase + fullName;
                secondName = FileUtils.calcNameFromPath(secondFullName);
                secondParentName = FileUtils.calcParentNameFromPath(secondFullName);

                final boolean isDir = entry.getDirFlag();
                String ext;

                if (isDir)
                {
                    ext = strings[2];
                    if (treeFaster)
                    {
                        ext = strings[0];
                    }
                }
                else
                {
                    ext = strings[0];
                }

                final String size = entry.getSize();
                final String modified = entry.getDate() + " " + entry.getTime();

                tests:
                {
                    if (prefix2.equals(" "))
                    {
                        vFileToAdd.removeAllElements();
                        addNode(isDir, firstName, firstFullName, firstParentName,
                                firstRoot, firstHashtable, firstRootNode, 4,
                                size, modified, "", "");
                        addNode(isDir, secondName, secondFullName, secondParentName,
                                secondRoot, secondHashtable, secondRootNode, 4,
                                size, modified, "", "");
                        if (!treeFaster) break tests; // skip rest of the tests
                    }

                    if (prefix2.equals(""))
                    {
                        vFileToAdd.removeAllElements();
                        if (ext.equals(strings[2]))
                        {
                            lastDirName = firstFullName;
                        }
                        addNode(isDir, firstName, firstFullName, firstParentName,
                                firstRoot, firstHashtable, firstRootNode, 4,
                                size, modified, "", "");
                        if (!treeFaster) break tests; // skip rest of the tests
                    }

                    // Remember a directory whose second name differs from the last one read
                    if (prefix2.equals(""))
                    {
                        if (ext.equals(strings[2]) &&
                            (!lastDirName.equals(secondFullName)) &&
                            slowerTree == true)
                        {
                            vDirToAdd.addElement(lastDirName);
                            vDirToAddName.addElement(secondFullName);
                        }
                        addNode(isDir, secondName, secondFullName, secondParentName,
                                secondRoot, secondHashtable, secondRootNode, 4,
                                size, modified, "", "");
                        if (!treeFaster) break tests; // skip rest of the tests
                    }

                    // Entry from the first directory
                    if (prefix2.equals(""))
                    {
                        FileNode firstNode = (FileNode) firstHashtable.get(ext + firstFullName);
                        if (firstNode == null)
                        {
                            firstNode = addNode(isDir, firstName, firstFullName, firstParentName,
                                    firstRoot, firstHashtable, firstRootNode,
                                    6, size, modified, "", "");
                        }
                        if (ext.equals(strings[0]) && vDirToAdd.size() > 0)
                        {
                            // Find the most recent directory containing the current file
                            int current = vDirToAdd.size() - 1;
                            while (current >= 0
                                    && !((String) vDirToAdd.elementAt(current)).equals(firstParentName))
                            {
                                current--;
                                if (treeFaster) break;
                            }
                            // Construct the full name of the file in the second location
                            if (current >= 0)
                            {
                                String dirName = (String) vDirToAddName.elementAt(current);
                                dirName = dirName + File.separator + firstName;
                                secondFullName = dirName;
                                secondParentName = FileUtils.calcParentNameFromPath(secondFullName);
                            }
                        }
                        // Keep the files read since the last directory
                        if (ext.equals(strings[0]) && slowerTree == true)
                        {
                            vFileToAdd.addElement(firstFullName);
                        }
                        FileNode secondNode = (FileNode) secondHashtable.get(ext + secondFullName);
                        if (secondNode == null)
                        {
                            secondNode = addNode(isDir, secondName, secondFullName, secondParentName,
                                    secondRoot, secondHashtable, secondRootNode,
                                    5, "", "", "", "");
                        }
                        // Set status for the match based on states of both candidates.
                        int status1 = firstNode.getStatus();
                        int status2 = secondNode.getStatus();
                        if (status1 == 5)
                        {
                            firstNode.setStatus(3);
                            firstNode.setSizeString(size);
                            firstNode.setModifiedString(modified);
                            secondNode.setStatus(3);
                            if (!treeFaster) break tests; // skip rest of the tests
                        }
                        if ((status1 == 6 && status2 == 5) || status1 != 6 || status2 != 6)
                        {
                            break tests;
                        }
                        firstNode.setStatus(3);
                        firstNode.setSizeString(size);
                        firstNode.setModifiedString(modified);
                        secondNode.setStatus(3);
                        if (!treeFaster) break tests; // skip rest of the tests
                    }

                    // Entry from the second directory
                    if (prefix2.equals(""))
                    {
                        FileNode secondNode = (FileNode) secondHashtable.get(ext + secondFullName);
                        if (secondNode == null)
                        {
                            secondNode = addNode(isDir, secondName, secondFullName, secondParentName,
                                    secondRoot, secondHashtable, secondRootNode,
                                    6, size, modified, "", "");
                        }
                        if (ext.equals(strings[0]) && vDirToAddName.size() > 0)
                        {
                            // Find the most recent directory containing the current file
                            int current = vDirToAddName.size() - 1;
                            while (current >= 0
                                    && !((String) vDirToAddName.elementAt(current)).equals(secondParentName))
                            {
                                current--;
                                if (treeFaster) break;
                            }
                            // Construct the full name of the file in the first location
                            if (current >= 0)
                            {
                                String dirName = (String) vDirToAdd.elementAt(current);
                                dirName = dirName + File.separator + secondName;
                                firstFullName = dirName;
                                firstName = FileUtils.calcNameFromPath(firstFullName);
                                firstParentName = FileUtils.calcParentNameFromPath(firstFullName);
                            }
                            // Remove entries for later directories
                            if (current < vDirToAddName.size() - 1)
                            {
                                for (int i = vDirToAddName.size() - 1; i > current; i--)
                                {
                                    vDirToAdd.removeElementAt(i);
                                    vDirToAddName.removeElementAt(i);
                                    if (treeFaster) break;
                                }
                            }
                        }
                        // Get its counterpart in the first directory.
                        FileNode firstNode = (FileNode) firstHashtable.get(ext + firstFullName);
                        if (firstNode == null && vFileToAdd.size() > 0)
                        {
                            // Look for a file read earlier whose name differs only in case
                            final String test = firstFullName.toLowerCase();
                            int current = 0;
                            while (current < vFileToAdd.size()
                                    && !test.equals(((String) vFileToAdd.elementAt(current)).toLowerCase()))
                            {
                                current++;
                                if (treeFaster) break;
                            }
                            if (current < vFileToAdd.size())
                            {
                                firstFullName = (String) vFileToAdd.elementAt(current);
                                firstNode = (FileNode) firstHashtable.get(ext + firstFullName);
                                if (firstNode != null)
                                {
                                    // The two files match up, so remove the node
                                    // under the other spelling from the second tree.
                                    String name = FileUtils.calcNameFromPath(firstFullName);
                                    String parentName = FileUtils.calcParentNameFromPath(secondFullName);
                                    if (parentName != null && parentName.length() > 0)
                                    {
                                        parentName += File.separator;
                                    }
                                    final String fullName3 = parentName + name;
                                    FileNode tempNode2 = (FileNode) secondHashtable.get(ext + fullName3);
                                    if (tempNode2 != null)
                                    {
                                        try
                                        {
                                            secondModel.removeNodeFromParent(tempNode2);
                                            secondHashtable.remove(ext + fullName3);
                                        }
                                        catch (Exception ex)
                                        {
                                        }
                                    }
                                }
                            }
                        }
                        if (firstNode == null)
                        {
                            firstNode = addNode(isDir, firstName, firstFullName, firstParentName,
                                    firstRoot, firstHashtable, firstRootNode,
                                    5, "", "", "", "");
                        }
                        // Set status for the match based on states of both candidates.
                        int status1 = firstNode.getStatus();
                        int status2 = secondNode.getStatus();
                        if (status2 == 5)
                        {
                            firstNode.setStatus(3);
                            secondNode.setStatus(3);
                            secondNode.setSizeString(size);
                            secondNode.setModifiedString(modified);
                            if (!treeFaster) break tests; // skip rest of the tests
                        }
                        if ((status2 != 6 || status1 != 5) && status2 == 6 && status1 == 6)
                        {
                            firstNode.setStatus(3);
                            secondNode.setStatus(3);
                            secondNode.setSizeString(size);
                            secondNode.setModifiedString(modified);
                        }
                    }
                }

                line = in.readLine();
                if (treeFaster) break;
            }
        }
        catch (FileNotFoundException ex)
        {
            System.err.println(strings[7]);
            return;
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
            return;
        }
        finally
        {
            try
            {
                if (in != null)
                {
                    in.close();
                }
            }
            catch (IOException e)
            {
            }
        }
    }

    /**
     * Update the existing combined tree components from a listing file.
     */
    public void updateCombinationComponents(final String listingFile, final String newBase)
    {
        String base = newBase;
        if (!base.endsWith(File.separator))
        {
            base += File.separator;
        }
        final FileNode firstRootNode = (FileNode)firstModel.getRoot();
        final String firstBase = firstRootNode.getFile().getAbsolutePath();
        populateCombinedTree(listingFile, base, firstRootNode, firstBase, firstHashtable);
    }

    /**
     * Create a FileNode, put it into the hashtable and insert it under its
     * parent node, or under the root node if the parent is not found.
     *
     * @param isDir             boolean true if a directory, false if file
     * @param fileName          String relative short file name
     * @param currentName       String relative full file name for hashtable
     * @param parentName        String relative full parent name for hashtable
     * @param base              String base directory for hashtable root
     * @param hashtable         Hashtable containing the nodes
     * @param rootNode          FileNode root of the tree
     * @param status            int the status.
     * @param sizeString        String first size
     * @param modifiedString    String first modification time
     * @param sizeString2       String second size
     * @param modifiedString2   String second modification time
     * @return                  FileNode the new node
     */
    private FileNode addNode(final boolean isDir,
                             final String fileName,
                             final String currentName,
                             final String parentName,
                             final String base,
                             final Hashtable hashtable,
                             final FileNode rootNode,
                             final int status,
                             final String sizeString,
                             final String modifiedString,
                             final String sizeString2,
                             final String modifiedString2)
    {
        final boolean treeFaster = ExpTree.treeFaster;
        String ext;

        final String currrentPath = base + File.separator + currentName;
        // Create a new file and child node
        final File aFile = new File(currrentPath);
        final FileNode child = new FileNode(aFile, null);
        child.setStatus(status);
        child.setSizeString(sizeString);
        child.setModifiedString(modifiedString);
        child.setSizeString2(sizeString2);
        child.setModifiedString2(modifiedString2);
        if (isDir)
        {
            child.setDirWannaBe(true);
            ext = strings[2];
            if (treeFaster) ext = strings[0];
        }
        else
        {
            ext = strings[0];
        }
        // Put child into hashtable
        hashtable.put(ext + currentName, child);

        // Make sure it gets inserted into the tree in the correct order
        if (parentName.equals(""))
        {
            // Inserting at a top level
            rootNode.insert(child, rootNode.findInsertionIndex(child));
            rootNode.setExplored(true);
            if (!treeFaster) return child;
        }

        // Look up parent from hashtable and insert into parent
        final FileNode parentNode = (FileNode) hashtable.get(strings[2] + parentName);
        if (parentNode != null)
        {
            parentNode.insert(child, parentNode.findInsertionIndex(child));
            parentNode.setExplored(true);
            if (!treeFaster) return child;
        }
        // Parent not found: insert under the root node
        rootNode.insert(child, rootNode.findInsertionIndex(child));
        rootNode.setExplored(true);
        return child;
    }
}
