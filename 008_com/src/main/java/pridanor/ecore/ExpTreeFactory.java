/*
 * Builds the two Swing tree models of FileNode objects, each paired with a Hashtable index, that
 * the rest of the package displays, and fills them from a listing file read line by line through
 * ListingEntry. A factory starts out empty, from existing models, or from one or two ExpTree
 * instances; the create and update methods then rebuild or extend that shared state. loadListing
 * fills only the first tree, and loadComparedListing fills both side by side. addNode creates
 * every node, indexes it by a key prefix plus its relative path, and hangs it under its parent
 * directory or the root. The getters hand the results to callers after loading.
 */
package pridanor.ecore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;

import javax.swing.tree.DefaultTreeModel;

// CHECKSTYLE:OFF

public class ExpTreeFactory
{

    /**
     * Models whose roots are the FileNode trees that loading attaches new nodes to.
     */
    private DefaultTreeModel        firstModel,
                                    secondModel;

    /**
     * Indexes from key prefix plus relative path to the FileNode in the matching model, used to
     * find existing entries and parent directories.
     */
    private Hashtable               firstHashtable,
                                    secondHashtable;

    /**
     * Starts with two placeholder roots and empty indexes, so the getters never return null before
     * a load.
     */
    public ExpTreeFactory()
    {
        createEmptyComponents();
    }

    /**
     * Wraps already built models and indexes without copying them, so later loads change the
     * caller's objects.
     */
    public ExpTreeFactory(DefaultTreeModel defaulttreemodel,
            DefaultTreeModel defaulttreemodel1, Hashtable hashtable,
            Hashtable hashtable1)
    {
        firstModel = defaulttreemodel;
        secondModel = defaulttreemodel1;
        firstHashtable = hashtable;
        secondHashtable = hashtable1;
    }

    /**
     * Reuses the tree and index of one ExpTree as the first side and gives the second side a fresh
     * placeholder root and empty index.
     */
    public ExpTreeFactory(ExpTree exptree)
    {
        firstModel = (DefaultTreeModel) exptree.getModel();
        secondModel = createRootModel();
        firstHashtable = exptree.getHashtable();
        secondHashtable = createHashtable();
    }

    /**
     * Shares both ExpTree models and indexes, so updateComponents can merge a listing into trees
     * already on screen.
     */
    public ExpTreeFactory(ExpTree exptree, ExpTree exptree1)
    {
        firstModel = (DefaultTreeModel) exptree.getModel();
        secondModel = (DefaultTreeModel) exptree1.getModel();
        firstHashtable = exptree.getHashtable();
        secondHashtable = exptree1.getHashtable();
    }

    /**
     * Reads listing file s and merges each entry into one tree under root filenode, with s1
     * prepended to each relative name and s2 as the base directory for new File objects. Entries
     * are joined to their parents through the index, so a directory line must come before the
     * lines inside it. If the file is missing the tree is left untouched, and read errors are
     * printed and loading stops.
     */
    private void loadListing(String s, String s1, FileNode filenode, String s2,
            Hashtable hashtable)
    {
        // The loop alternates between a step that ends on end of input and a step that handles a
        // line, and this flag chooses which step comes first.
        boolean statement_1 = !pridanor.ecore.ForestPanel.x;
        BufferedReader bufferedreader = null;
        ListingEntry listingentry = new ListingEntry(this);
        try
        {
            FileInputStream fileinputstream = new FileInputStream(s);
            // The file is decoded with the charset named by strings[1].
            bufferedreader = new BufferedReader(new InputStreamReader(
                    fileinputstream, strings[1]));
            // when set, the current line is checked for the end of the listing
            boolean statement = statement_1;
            // The first line is read before the loop so the end check can see null before any
            // parsing.
            String s3 = bufferedreader.readLine();
            do
            {
                if (statement)
                {
                    if (s3 == null)
                    {
                        break;
                    }
                    statement = false;
                }
                else
                {
                    // One ListingEntry is reused and refilled for every line, so its getters only
                    // reflect the current line.
                    ListingEntry.parseInto(listingentry, s3);
                    String s4 = listingentry.getPrefix();
                    String s5 = listingentry.getRelName();
                    // The leading separator is dropped so that joining with s1 gives a relative
                    // path. For example, "/a/b.txt" with s1 "" becomes "a/b.txt", with name
                    // "b.txt" and parent "a".
                    if (s5.startsWith(File.separator))
                        s5 = s5.substring(1);
                    String s6 = "" + s1 + s5;
                    String s7 = FileUtils.calcNameFromPath(s6);
                    String s8 = FileUtils.calcParentNameFromPath(s6);
                    boolean flag = listingentry.getDirFlag();
                    // This key prefix must match the one addNode picks, or the lookups below miss
                    // nodes that already exist.
                    String prefix = strings[3];
                    if( pridanor.ecore.ForestPanel.x ) {
                        prefix = strings[2];
                    }
                    if (!flag)
                        prefix = strings[2];
                    String s9 = listingentry.getSize();
                    String s10 = listingentry.getDate();
                    // The date and time are joined with a space into the single modified string
                    // stored on the node.
                    String s11 = "" + s10 + " " + listingentry.getTime();
                    // The labeled block lets each case leave early and still reach the read of the
                    // next line.
                    entry:
                    {
                        // A single-space prefix adds a node with status 4 whose size and modified
                        // strings are set for both columns.
                        if (s4.equals(" "))
                        {
                            addNode(flag, s7, s6, s8, s2, hashtable, filenode, 4,
                                    s9, s11, s9, s11);
                            if (!pridanor.ecore.ForestPanel.x) {
                                break entry;
                            }
                        }
                        // An empty prefix reuses the node already indexed under the same key, or
                        // adds one with status 6. Only a node that is in status 5 is switched to 3
                        // and given this line's size and date in the first column.
                        if (s4.equals(""))
                        {
                            String nodeKey = prefix + s6;
                            FileNode filenode3 = (FileNode) hashtable.get(nodeKey);
                            if (filenode3 == null)
                                filenode3 = addNode(flag, s7, s6, s8, s2,
                                        hashtable, filenode, 6, s9, s11, "", "");
                            if (filenode3.getStatus() != 5)
                                break entry;
                            filenode3.setStatus(3);
                            filenode3.setSizeString(s9);
                            filenode3.setModifiedString(s11);
                            if (!pridanor.ecore.ForestPanel.x) {
                                break entry;
                            }
                        }
                        // Reached only when ForestPanel.x is set, because otherwise every path
                        // through the block above leaves the entry block. It writes the second
                        // column and moves a status 6 node to 3.
                        if (s4.equals(""))
                        {
                            String s15 = prefix + s6;
                            FileNode filenode5 = (FileNode) hashtable.get(s15);
                            if (filenode5 == null)
                                filenode5 = addNode(flag, s7, s6, s8, s2,
                                        hashtable, filenode, 5, "", "", s9, s11);
                            if (filenode5.getStatus() != 6)
                                break entry;
                            filenode5.setStatus(3);
                            filenode5.setSizeString2(s9);
                            filenode5.setModifiedString2(s11);
                        }
                    }
                    // After the next line is read the flag is set, so the following pass checks it
                    // for end of input before parsing.
                    s3 = bufferedreader.readLine();
                    statement = true;
                }
            } while( true );
        }
        catch (FileNotFoundException _ex)
        {
        }
        catch (IOException ioexception)
        {
            // A read error ends loading, and nodes added so far stay in the tree.
            ioexception.printStackTrace();
        }
        finally
        {
            try
            {
                if (bufferedreader != null)
                    bufferedreader.close();
            }
            catch (IOException _ex)
            {
            }
        }
    }

    /**
     * Works like loadListing but feeds two trees at once: filenode, s2 and hashtable describe the
     * first side, and filenode1, s3 and hashtable1 describe the second. Each listed path gets a
     * node in both trees, so the two stay aligned for comparison. When a side has no node for a
     * path, it gets a node with blank size and date.
     */
    private void loadComparedListing(String s, String s1,
            FileNode filenode, String s2, Hashtable hashtable,
            FileNode filenode1, String s3, Hashtable hashtable1)
    {
        boolean statement = !pridanor.ecore.ForestPanel.x,
                next = false;
        BufferedReader bufferedreader = null;
        ListingEntry listingentry = new ListingEntry(this);
        try
        {
            FileInputStream fileinputstream = new FileInputStream(s);
            bufferedreader = new BufferedReader(new InputStreamReader(
                    fileinputstream, strings[1]));
            // when set, the current line is checked for the end of the listing
            next = statement;
            String s4 = bufferedreader.readLine();
            do
            {
                if (next)
                {
                    if (s4 == null)
                    {
                        break;
                    }
                    next = false;
                }
                else
                {
                    ListingEntry.parseInto(listingentry, s4);
                    String s5 = listingentry.getPrefix();
                    String s6 = listingentry.getRelName();
                    if (s6.startsWith(File.separator))
                        s6 = s6.substring(1);
                    String s7 = "" + s1 + s6;
                    String s8 = FileUtils.calcNameFromPath(s7);
                    String s9 = FileUtils.calcParentNameFromPath(s7);
                    boolean flag = listingentry.getDirFlag();
                    String prefix = strings[3];
                    if( pridanor.ecore.ForestPanel.x ) {
                        prefix = strings[2];
                    }
                    if (!flag) {
                        prefix = strings[2];
                    }
                    String s10 = listingentry.getSize();
                    String s11 = listingentry.getDate();
                    String s12 = "" + s11 + " " + listingentry.getTime();
                    entry:
                    {
                        // A single-space prefix adds the same entry to both trees with status 4
                        // and this line's size and date in the first column only.
                        if (s5.equals(" "))
                        {
                            addNode(flag, s8, s7, s9, s2,
                                    hashtable, filenode, 4, s10, s12, "", "");
                            addNode(flag, s8, s7, s9, s3,
                                    hashtable1, filenode1, 4, s10, s12, "", "");
                            if (!pridanor.ecore.ForestPanel.x) {
                                break entry;
                            }
                        }
                        // An empty prefix works from the first tree. Its node defaults to status 6
                        // with data, and the partner node in the second tree defaults to status 5
                        // with blanks. These statuses then decide whether both are marked 3.
                        if (s5.equals(""))
                        {
                            String s17 = prefix + s7;
                            FileNode filenode5 = (FileNode) hashtable.get(s17);
                            if (filenode5 == null)
                                filenode5 = addNode(flag, s8, s7, s9, s2,
                                        hashtable, filenode, 6, s10, s12, "", "");
                            FileNode filenode7 = (FileNode) hashtable1.get(s17);
                            if (filenode7 == null)
                                filenode7 = addNode(flag, s8, s7, s9, s3,
                                        hashtable1, filenode1, 5, "", "", "", "");
                            int seasons = filenode5.getStatus();
                            int aummer = filenode7.getStatus();
                            // If the first-side node was waiting in status 5, both nodes become 3
                            // and the first side takes this line's size and date.
                            if (seasons == 5)
                            {
                                filenode5.setStatus(3);
                                filenode5.setSizeString(s10);
                                filenode5.setModifiedString(s12);
                                filenode7.setStatus(3);
                                if( !pridanor.ecore.ForestPanel.x ) {
                                    break entry;
                                }
                            }
                            // A pair just created by this line, 6 on the first side and 5 on the
                            // second, is left as it is.
                            if (seasons == 6 && aummer == 5)
                                break entry;
                            // When both sides are already 6, both become 3. Any other pairing
                            // leaves them unchanged.
                            if (seasons == 6 && aummer == 6)
                            {
                                filenode5.setStatus(3);
                                filenode5.setSizeString(s10);
                                filenode5.setModifiedString(s12);
                                filenode7.setStatus(3);
                                if( !pridanor.ecore.ForestPanel.x ) {
                                    break entry;
                                }
                            }
                            else
                            {
                                break entry;
                            }
                        }
                        // Mirrors the block above with the two trees swapped, so it updates the
                        // second-side node's size and date. Like in loadListing, it is reached
                        // only when ForestPanel.x is set.
                        if (s5.equals(""))
                        {
                            String s23 = prefix + s7;
                            FileNode filenode9 = (FileNode) hashtable1.get(s23);
                            if (filenode9 == null)
                                filenode9 = addNode(flag, s8, s7, s9, s3,
                                        hashtable1, filenode1, 6, s10, s12, "", "");
                            FileNode filenode11 = (FileNode) hashtable.get(s23);
                            if (filenode11 == null)
                                filenode11 = addNode(flag, s8, s7, s9, s2,
                                        hashtable, filenode, 5, "", "", "", "");
                            int autumn = filenode11.getStatus();
                            int winter = filenode9.getStatus();
                            if (winter == 5)
                            {
                                filenode11.setStatus(3);
                                filenode9.setStatus(3);
                                filenode9.setSizeString(s10);
                                filenode9.setModifiedString(s12);
                                if( !pridanor.ecore.ForestPanel.x ) {
                                    break entry;
                                }
                            }
                            if (winter == 6 && autumn == 5)
                                break entry;
                            if (winter == 6 && autumn == 6)
                            {
                                filenode11.setStatus(3);
                                filenode9.setStatus(3);
                                filenode9.setSizeString(s10);
                                filenode9.setModifiedString(s12);
                            }
                        }
                    }
                    // Same alternation as in loadListing: the line just read is checked for end of
                    // input on the next pass.
                    s4 = bufferedreader.readLine();
                    next = true;
                }
            } while( true );
        }
        catch (FileNotFoundException _ex)
        {
        }
        catch (IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        finally
        {
            try
            {
                if (bufferedreader != null)
                    bufferedreader.close();
            }
            catch (IOException _ex)
            {
            }
        }
    }

    /**
     * Rebuilds the first side from listing s under a root directory s1, and leaves the second side
     * as a fresh placeholder with an empty index. Both indexes are replaced first, so nodes from
     * earlier loads can no longer be found.
     */
    public void createCombinationComponents(String s, String s1, String s2)
    {
        firstHashtable = createHashtable();
        secondHashtable = createHashtable();
        secondModel = createRootModel();
        File file = new File(s1);
        FileNode filenode = new FileNode(file, null);
        filenode.setDirWannaBe(true);
        File file2 = new File(s2);
        FileNode filenode2 = new FileNode(file2, null);
        filenode2.setDirWannaBe(true);
        // The root's own File supplies no base. Relative names start empty, and s1 is passed as
        // the base for each node's File.
        loadListing(s, "", filenode, s1, firstHashtable);
        // The model is created after loading, so the root already holds its children.
        firstModel = new DefaultTreeModel(filenode);
    }

    /**
     * Rebuilds both sides from one listing s, with root directories s1 and s2, and replaces both
     * indexes and both models.
     */
    public void createComparedComponents(String s, String s1, String s2)
    {
        firstHashtable = createHashtable();
        secondHashtable = createHashtable();
        File file = new File(s1);
        FileNode filenode = new FileNode(file, null);
        filenode.setDirWannaBe(true);
        File file1 = new File(s2);
        FileNode filenode1 = new FileNode(file1, null);
        filenode1.setDirWannaBe(true);
        loadComparedListing(s, "", filenode, s1, firstHashtable, filenode1, s2, secondHashtable);
        firstModel = new DefaultTreeModel(filenode);
        secondModel = new DefaultTreeModel(filenode1);
    }

    /**
     * Resets the factory to two placeholder roots and two empty indexes, and drops everything
     * loaded before.
     */
    public void createEmptyComponents()
    {
        firstModel = createRootModel();
        secondModel = createRootModel();
        firstHashtable = createHashtable();
        secondHashtable = createHashtable();
    }

    private Hashtable createHashtable()
    {
        return new Hashtable();
    }

    /**
     * Makes a root node for the path strings[0], marked as a directory so the tree shows it as
     * expandable.
     */
    private DefaultTreeModel createRootModel()
    {
        File file = new File(strings[0]);
        FileNode filenode = new FileNode(file, null);
        filenode.setDirWannaBe(true);
        return new DefaultTreeModel(filenode);
    }

    /**
     * Creates a node for relative path s1, named s, with parent path s2, under base directory s3.
     * It sets status i and two size/date column pairs (s4/s5 and s6/s7), then indexes and attaches
     * the node. It returns the new node so callers can update it further.
     */
    private FileNode addNode(boolean flag, String s, String s1, String s2,
            String s3, Hashtable hashtable, FileNode filenode, int i, String s4,
            String s5, String s6, String s7)
    {
        String nullDir = "";
        // The node's File combines the base and the relative path, for example base "/root" and
        // "a/b.txt" give "/root/a/b.txt".
        String nodePath = "" + s3 + File.separator + s1;
        File file = new File(nodePath);
        FileNode filenode1 = new FileNode(file, null);
        filenode1.setStatus(i);
        filenode1.setSizeString(s4);
        filenode1.setModifiedString(s5);
        filenode1.setSizeString2(s6);
        filenode1.setModifiedString2(s7);
        String prefix1 = nullDir;
        // Directories are flagged and indexed under the directory prefix, and files under
        // strings[2]. The loaders use the same rule when they look nodes up.
        if (flag)
        {
            filenode1.setDirWannaBe(true);
            prefix1 = strings[3];
            if( pridanor.ecore.ForestPanel.x ) {
                prefix1 = strings[2];
            }
        }
        else
        {
            prefix1 = strings[2];
        }
        // An entry with the same key replaces the older one in the index, but the older node stays
        // in the tree.
        String key1 = prefix1 + s1;
        hashtable.put(key1, filenode1);
        // An entry with an empty parent path belongs directly under the root.
        if (s2.equals(""))
        {
            filenode.insert(filenode1, filenode.findInsertionIndex(filenode1));
            filenode.setExplored(true);
            if (!pridanor.ecore.ForestPanel.x) {
                return filenode1;
            }
        }
        // Parents are always looked up under the strings[3] prefix. For parent "a" the key is
        // strings[3] + "a", which addNode registers for a directory when ForestPanel.x is clear.
        FileNode parentnode = (FileNode) hashtable.get(strings[3] + s2);
        if (parentnode != null)
        {
            parentnode.insert(filenode1, parentnode.findInsertionIndex(filenode1));
            parentnode.setExplored(true);
            if (!pridanor.ecore.ForestPanel.x) {
                return filenode1;
            }
        }
        // Fallback: when the parent is not indexed yet, the node goes under the root instead of
        // being dropped.
        filenode.insert(filenode1, filenode.findInsertionIndex(filenode1));
        filenode.setExplored(true);
        return filenode1;
    }

    public Hashtable getFirstHashtable()
    {
        return firstHashtable;
    }

    public DefaultTreeModel getFirstModel()
    {
        return firstModel;
    }

    public Hashtable getSecondHashtable()
    {
        return secondHashtable;
    }

    public DefaultTreeModel getSecondModel()
    {
        return secondModel;
    }

    /**
     * Merges listing s into the existing first tree, treating every entry as relative to
     * subdirectory s1. The tree's root path is the base, and the current first index is used so
     * existing parents are found.
     */
    public void updateCombinationComponents(String s, String s1)
    {
        // The trailing separator keeps names apart: "sub" with entry "x.txt" gives "sub/x.txt" and
        // parent "sub", not "subx.txt".
        if (!s1.endsWith(File.separator))
            s1 = s1 + File.separator;
        FileNode root = (FileNode) firstModel.getRoot();
        loadListing(s, s1, root, root.getFile().getAbsolutePath(), firstHashtable);
    }

    /**
     * Merges listing s into both existing trees under subdirectory s1, using each root's absolute
     * path as that side's base directory.
     */
    public void updateComponents(String s, String s1)
    {
        if (!s1.endsWith(File.separator))
            s1 = s1 + File.separator;
        FileNode f1node = (FileNode) firstModel.getRoot();
        FileNode f2node = (FileNode) secondModel.getRoot();
        String s2 = f1node.getFile().getAbsolutePath();
        String s3 = f2node.getFile().getAbsolutePath();
        loadComparedListing(s, s1, f1node, s2, firstHashtable, f2node, s3, secondHashtable);
    }

    /**
     * Constants shared by the loaders: the placeholder root path, the listing charset, and the two
     * key prefixes.
     */
    private static final String[] strings;

    // decodes the string constants
    static
    {
        // Builds each constant by XORing every character of its source string with a key that
        // repeats every five positions.
        String as[] = new String[4];
        String s = ""; char ac[] = s.toCharArray(); int i = ac.length; int k = 0;
        do
        {
            char c;
            switch(k % 5)
            {
            case 0:
                c = '\017';
                break;
            case 1:
                c = '\023';
                break;
            case 2:
                c = '\'';
                break;
            case 3:
                c = 'x';
                break;
            default:
                c = 'w';
                break;
            }
            ac[k] = (char)(ac[k] ^ c);
            k++;
        } while( k < i );
        as[0] = (new String(ac)).intern();
        s = ""; ac = s.toCharArray(); i = ac.length; k = 0;
        do
        {
            char c1;
            switch(k % 5)
            {
            case 0:
                c1 = '\017';
                break;
            case 1:
                c1 = '\023';
                break;
            case 2:
                c1 = '\'';
                break;
            case 3:
                c1 = 'x';
                break;
            default:
                c1 = 'w';
                break;
            }
            ac[k] = (char)(ac[k] ^ c1);
            k++;
        } while( k < i );
        as[1] = (new String(ac)).intern();
        s = ""; ac = s.toCharArray(); i = ac.length; k = 0;
        do
        {
            char c2;
            switch(k % 5)
            {
            case 0:
                c2 = '\017';
                break;
            case 1:
                c2 = '\023';
                break;
            case 2:
                c2 = '\'';
                break;
            case 3:
                c2 = 'x';
                break;
            default:
                c2 = 'w';
                break;
            }
            ac[k] = (char)(ac[k] ^ c2);
            k++;
        } while( k < i );
        as[2] = (new String(ac)).intern();
        s = ""; ac = s.toCharArray(); i = ac.length; k = 0;
        do
        {
            char c3;
            switch(k % 5)
            {
            case 0:
                c3 = '\017';
                break;
            case 1:
                c3 = '\023';
                break;
            case 2:
                c3 = '\'';
                break;
            case 3:
                c3 = 'x';
                break;
            default:
                c3 = 'w';
                break;
            }
            ac[k] = (char)(ac[k] ^ c3);
            k++;
        } while( k < i );
        as[3] = (new String(ac)).intern();
        strings = as;
    }
}
