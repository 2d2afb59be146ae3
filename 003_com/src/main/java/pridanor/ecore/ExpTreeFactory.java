/*
 * Builds Swing tree models of FileNode objects from a text listing, read one line at a time
 * through ListingLineParser, and keeps for each model a Hashtable that indexes its nodes by a type
 * constant followed by the relative path. The create methods replace both models and hashtables.
 * The update methods add to the current ones, so a model must already be set. Every node goes
 * through addNode, which files it in the hashtable and hangs it under its parent directory node,
 * or under the root. Entries seen for one side get status 5 or 6 and move to 3 once the other
 * side's line finds them. Vectors of directory pairs and file paths let a line find a node stored
 * under a differently named directory or a name in other letter case.
 */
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
* This class is responsible for creating the file trees.
*/
public class ExpTreeFactory {
  /**
   * Tree models whose roots are FileNodes; the create methods swap in new model objects, while the
   * update methods insert into the existing ones.
   */
  private DefaultTreeModel firstModel = null;
  private DefaultTreeModel secondModel = null;
  /**
   * Each table maps type constant + relative path to the FileNode in the matching model, so a
   * later listing line can find an existing node without walking the tree; it must be kept in step
   * with its model.
   */
  private Hashtable firstHashtable = null;
  private Hashtable secondHashtable = null;

  // Encoded string table, decoded once when the class is loaded
  private static final String[] STRINGS = {
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode("")
  };

  /**
   * Key prefixes keep a directory and a file with the same relative path under separate hashtable
   * keys.
   */
  private final static String DIR_TYPE = STRINGS[0];
  private final static String FILE_TYPE = STRINGS[1];
  /**
   * Name of the root File used by createEmptyModel.
   */
  private final static String FILE_NAME = STRINGS[2];
  private final static String OS_NAME_KEY = STRINGS[4];
  /**
   * Printed to standard error by buildComparedTrees when the listing file cannot be opened.
   */
  private final static String MSG = STRINGS[6];
  /**
   * Charset used to decode the listing file's bytes into lines.
   */
  private final static String CHARSET = STRINGS[7];

  // Reverses the XOR encoding of a string table entry
  private static String decode(String encoded) {
    // Each character is XORed with one of five keys chosen by its index mod 5, so indexes 0, 5 and
    // 10 share key 44 and index 7 uses key 76 (7 % 5 = 2).
    char[] chars = encoded.toCharArray();
    for (int idx = 0; idx < chars.length; idx++) {
      int key;
      switch (idx % 5) {
        case 0:
          key = 44;
          break;
        case 1:
          key = 72;
          break;
        case 2:
          key = 76;
          break;
        case 3:
          key = 46;
          break;
        default:
          key = 82;
          break;
      }
      chars[idx] = (char) (chars[idx] ^ key);
    }
    // Interned, so equal decoded strings share one instance.
    return new String(chars).intern();
  }

  /**
  * Constructor 
  */
  public ExpTreeFactory() {
    // Starts with two empty root-only models and two empty hashtables.
    createEmptyComponents();
  }
  
  public ExpTreeFactory(DefaultTreeModel firstModel,
			DefaultTreeModel secondModel,
			Hashtable firstHashtable,
			Hashtable secondHashtable) {
    // Stores the given references without copying, so nodes added later also show up in the
    // caller's models and tables.
    this.firstModel = firstModel;
    this.secondModel = secondModel;
    this.firstHashtable = firstHashtable;
    this.secondHashtable = secondHashtable;
  }

  public ExpTreeFactory(ExpTree firstTree, ExpTree secondTree) {
    // The casts need both trees' models to be DefaultTreeModel, otherwise a ClassCastException is
    // thrown.
    this.firstModel = (DefaultTreeModel) firstTree.getModel();
    this.secondModel = (DefaultTreeModel) secondTree.getModel();
    this.firstHashtable = firstTree.getHashtable();
    this.secondHashtable = secondTree.getHashtable();
  }

  public ExpTreeFactory(ExpTree tree) {
    // Only the first side comes from the tree; the second side starts as an empty model with a
    // fresh hashtable.
    this.firstModel = (DefaultTreeModel) tree.getModel();
    secondModel = createEmptyModel();
    this.firstHashtable = tree.getHashtable();
    secondHashtable = createHashtable();
  }

  /**
  * This method resets both models and both hashtables to empty ones.
  */
  public void createEmptyComponents() {
    // Fresh objects each time; callers that still hold the old models or tables keep their old
    // contents.
    firstModel = createEmptyModel();
    secondModel = createEmptyModel();
    firstHashtable = createHashtable();
    secondHashtable = createHashtable();
  }

  // Getters
  public DefaultTreeModel getFirstModel() {
    return firstModel;
  }

  public DefaultTreeModel getSecondModel() {
    return secondModel;
  }

  public Hashtable getFirstHashtable() {
    return firstHashtable;
  }

  public Hashtable getSecondHashtable() {
    return secondHashtable;
  }

  // Creates an empty model
  private DefaultTreeModel createEmptyModel() {
    // The root is flagged as a directory with setDirWannaBe, as are all directory nodes that
    // addNode creates.
    File root = new File(FILE_NAME);
    FileNode rootNode = new FileNode ( root, null);
    rootNode.setDirWannaBe(true);
    return new DefaultTreeModel(rootNode);
  }

  // Creates an empty hashtable
  private Hashtable createHashtable() {
    return new Hashtable();
  }

  /**
  * This method builds both trees from a listing file.
  */
  public void createComparedComponents(String iFileName, String rootName1,
                                       String rootName2) {
    // Reset the hashtables
    firstHashtable = createHashtable();
    // Fresh tables before parsing, so no keys from an earlier build can match lines of this
    // listing.
    secondHashtable = createHashtable();
    
    // Reset the models
    File root1 = new File(rootName1);
    // New root nodes for both sides; the root names also serve as the absolute-path prefix that
    // addNode joins to each relative path.
    FileNode rootNode1 = new FileNode ( root1, null);
    rootNode1.setDirWannaBe(true);

    File root2 = new File(rootName2);
    FileNode rootNode2 = new FileNode ( root2, null);
    rootNode2.setDirWannaBe(true);

    // Empty path prefixes keep the stored relative paths exactly as the parser returns them.
    buildComparedTrees(iFileName, "", "", 
                       rootNode1, rootName1, firstHashtable, 
                       rootNode2, rootName2, secondHashtable);

    // The models are swapped in only after parsing ends, so getters called during the build still
    // return the previous models.
    firstModel = new DefaultTreeModel(rootNode1);
    secondModel = new DefaultTreeModel(rootNode2);
  }

  /**
  * This method builds the first tree from a listing file and leaves
  * the second tree empty.
  */
  public void createCombinationComponents(String iFileName, 
                                          String rootName1, 
                                          String rootName2) {
    // Reset the hashtables
    firstHashtable = createHashtable();
    // Only the first side is rebuilt from the listing; the second side is reset to an empty model
    // and table.
    secondHashtable = createHashtable();

    // Reset the models
    secondModel = createEmptyModel();

    File root1 = new File(rootName1);
    FileNode rootNode1 = new FileNode ( root1, null);
    rootNode1.setDirWannaBe(true);

    File root2 = new File(rootName2);
    FileNode rootNode2 = new FileNode ( root2, null);
    rootNode2.setDirWannaBe(true);

    // Entries for both sides go into this single tree and table; each node's status and its first
    // or second size/date pair show which sides it was seen on.
    buildTree(iFileName, "",  rootNode1, rootName1, firstHashtable);

    firstModel = new DefaultTreeModel(rootNode1);
  }

  /**
   * Parses the listing into one tree. Lines are handled by prefix; a node created for one side is
   * completed when a later line for the other side finds it.
   */
  private void buildTree(String iFileName, String iRootPath, 
                         FileNode iRootNode, String iRootKey, Hashtable iHashtable) {
    // The static flag is read once, so a change during parsing does not affect this call.
    boolean reverseMode = ExpTree.reverseMode;
    boolean isDirFile = false;
    String type;
    String lastDirIdxStr = null; // Path of the last directory entry
    String dirName; // dir name
    String parName; // parent name
    // vLastDirIdx and vDirName are parallel: the same index pairs a remembered directory path with
    // a later directory path. vOtherName collects file paths for case-insensitive matching and is
    // cleared whenever a line takes one of the first two prefix branches.
    Vector vLastDirIdx = new Vector(100, 100); // Directory paths paired with vDirName
    Vector vDirName = new Vector(100, 100);
    Vector vOtherName = new Vector(100, 100);
    boolean trackRenames = false;
    // Path and name matching across directories is turned on when this system property's value
    // starts with any of three prefixes from the string table.
    String sysName = new Properties(System.getProperties()).getProperty(OS_NAME_KEY);
    if (sysName.startsWith(STRINGS[8])) {
      trackRenames = true;
    }
    if (sysName.startsWith(STRINGS[5])) {
      trackRenames = true;
    }
    if (sysName.startsWith(STRINGS[3])) {
      trackRenames = true;
    }
 
    BufferedReader br = null;
    ListingLineParser lp = new ListingLineParser(this);
    try {
      String line;
      br = new BufferedReader(new InputStreamReader(new FileInputStream(iFileName), CHARSET));
      while ((line = br.readLine()) != null) {
        // parseLine fills lp with the fields of this line; the getters below read those fields.
        ListingLineParser.parseLine(lp, line);
        String s = lp.getPrefix();
        String relpName = lp.getRelName();
        // Drops a leading separator so that joining gives one separator, e.g. root "a/" with
        // "/b/c" becomes "a/b/c" rather than "a//b/c".
        if (relpName.startsWith(File.separator)) relpName = relpName.substring(1);
        String fullName1 = iRootPath + relpName;
        // File name and parent path come from FileUtils; the parent path is later used as the key
        // of the parent directory in addNode.
        String name1 = FileUtils.calcNameFromPath(fullName1);
        dirName = FileUtils.calcParentNameFromPath(fullName1);
        isDirFile = lp.getDirFlag();

        if (isDirFile) {
          type = DIR_TYPE;
          if (reverseMode) type = FILE_TYPE;
        }
        else {
          type = FILE_TYPE;
        }
        String sizeS = lp.getSize();
        String modS = lp.getDate() + " " + lp.getTime();
        // Added with status 4, with the same size and date stored as both the first and second
        // pair.
        if (s.equals(" ")) {
          if (vOtherName.size() > 0) {
            vOtherName.removeAllElements();
          }
          // addNode is called without a prior lookup, so a repeated line puts a new node under the
          // same key in the table while the earlier node stays in the tree.
          addNode(isDirFile, name1, fullName1, dirName, iRootKey, iHashtable, iRootNode, 
                  4,
		  sizeS, modS, sizeS, modS);
          if (!reverseMode) continue;
        }
        if (s.equals("")) {
          if (vOtherName.size() > 0) {
            vOtherName.removeAllElements();
          }
          if (type.equals(DIR_TYPE)) {
            // Remembered so that a later directory line can be paired with it.
            lastDirIdxStr = fullName1;
          }
          addNode(isDirFile, name1, fullName1, dirName, iRootKey, iHashtable, iRootNode, 
                  4, 
		  sizeS, modS, sizeS, modS);
          if (!reverseMode) continue;
        }
        if (s.equals("")) {
          // A directory whose path differs from the remembered one is stored as a pair, remembered
          // path at the same index in vLastDirIdx and this path in vDirName; other lines of this
          // prefix add nothing.
          if (type.equals(DIR_TYPE) && (!lastDirIdxStr.equals(fullName1)) && trackRenames) {
            vLastDirIdx.addElement(lastDirIdxStr);
            vDirName.addElement(fullName1);
            if (!reverseMode) continue;
          } else {
            if (reverseMode) break;
            continue;
          }
        }
        if (s.equals("")) {
          // Attempt to locate node in hashtable
          FileNode fn1 = (FileNode)iHashtable.get(type + fullName1);
          if (fn1 == null) {
            // Does not exist so create
            fn1 = addNode(isDirFile, name1, fullName1, dirName, iRootKey, iHashtable, iRootNode, 
                          6, 
                          sizeS, modS, "", "");

          }
          // Only file paths are collected, and only when matching is turned on.
          if (type.equals(FILE_TYPE) && trackRenames) {
            vOtherName.addElement(fullName1);
          }
          // A node first created from the other side's line (status 5) is completed here: status 3
          // and the first size/date pair.
          if (fn1.getStatus() == 5) {
            fn1.setStatus(3);
            fn1.setSizeString(sizeS);
            fn1.setModifiedString(modS);
          }
        }
        else if (s.equals("")) {
          // Attempt to locate node in hashtable
          FileNode fn2 = (FileNode)iHashtable.get(type + fullName1);
          if (fn2 == null) {
            // Before creating a node, a file whose parent directory was collected in vDirName is
            // looked up under the paired directory instead.
            if (type.equals(FILE_TYPE) && vDirName.size() > 0) {
              // Look for a collected directory matching the parent directory
              int fDirIndx = -1;
              // Searches from the newest pair back, so the most recent pairing for a directory
              // wins.
              for (int idx = vDirName.size() - 1; idx >= 0; idx--) {
                if (((String)vDirName.elementAt(idx)).equals(dirName)) {
                  fDirIndx = idx;
                  break;
                }
              }
              if (fDirIndx >= 0) {
                parName = (String)vLastDirIdx.elementAt(fDirIndx);
                // E.g. with pair (x, y) and a line for "y/f", the path becomes "x" + separator +
                // "f".
                fullName1 = parName + File.separator + name1;
              }
              // Drop the entries after the match
              if (fDirIndx < vDirName.size() - 1) {
                // Pairs newer than the match are dropped; with no match (fDirIndx = -1) the loop
                // runs down to index 0 and empties both vectors.
                for (int idx = vDirName.size() - 1; idx > fDirIndx; idx--) {
                  vDirName.removeElementAt(idx);
                  vLastDirIdx.removeElementAt(idx);
                }
              }
              // Attempt to locate node in hashtable again
              fn2 = (FileNode)iHashtable.get(type + fullName1);
            }
          }
          if (fn2 == null) {
            String lowered = fullName1.toLowerCase();
            if (vOtherName.size() > 0) {
              // fileIdx starts at size() and means "not found" unless the loop finds a match; the
              // first case-insensitive match wins.
              int fileIdx = vOtherName.size();
              for (int idx=0;idx<vOtherName.size();idx++) {
                // Case-insensitive match against the collected file names
                if (lowered.equals(((String)vOtherName.elementAt(idx)).toLowerCase())) {
                  fileIdx = idx;
                  break;
                }
              }
              if (fileIdx < vOtherName.size()) {
                // The collected spelling replaces this line's path, so the lookup uses the key the
                // node was stored under.
                fullName1 = (String)vOtherName.elementAt(fileIdx);
                // Attempt to locate node in hashtable again
                fn2 = (FileNode)iHashtable.get(type + fullName1);
              }
            }
            if (fn2 == null) {
              // Does not exist so create
              fn2 = addNode(isDirFile, name1, fullName1, dirName, iRootKey, iHashtable, iRootNode, 
                            5, 
                            "", "", sizeS, modS);

            }
          }
          // A node created earlier from this side's counterpart line (status 6) now gets status 3
          // and the second size/date pair.
          if (fn2.getStatus() == 6) {
            fn2.setStatus(3);
            // Set size and modified string2
            fn2.setSizeString2(sizeS);
            fn2.setModifiedString2(modS);
          }
        }
        if (reverseMode) break;
      }
    } catch (FileNotFoundException e) {
      // Missing listing files are ignored
    } catch (IOException e) {
      // A missing listing adds nothing. On any other read error the nodes added before the failure
      // stay in the tree, and the reader is closed in finally either way.
      e.printStackTrace();
    } finally {
      try {
        if (br != null) br.close();
      } catch (IOException e) {}
    }
  }

  /**
  * Perform an incremental update on the current tree with the contents
  * of a new listing file.  This assumes that a valid tree has already
  * been read in.
  */
  public void updateComponents(String iFileName, String iRootName1) {
    // Normalize the root name.
    if (!iRootName1.endsWith(File.separator)) 
      iRootName1 += File.separator;
    // After the separator is appended, "dir" becomes "dir" + separator, so each relative path from
    // the listing is stored under that directory in both trees.
    FileNode rootNode1 = (FileNode)firstModel.getRoot();
    FileNode rootNode2 = (FileNode)secondModel.getRoot();
    String rootPath1 = rootNode1.getFile().getAbsolutePath();
    String rootPath2 = rootNode2.getFile().getAbsolutePath();
    buildComparedTrees(iFileName, iRootName1, iRootName1, 
                       rootNode1, rootPath1, firstHashtable, 
                       rootNode2, rootPath2, secondHashtable);
  }

  /**
  * Perform an incremental update on the current tree with the contents
  * of a new listing file.  This assumes that a valid tree has already
  * been read in.
  */
  public void updateDualComponents(String iFileName, String iRootName1, 
                                   String iRootName2) {
    // Normalize the root names.
    if (!iRootName1.endsWith(File.separator)) 
      iRootName1 += File.separator;
    if (!iRootName2.endsWith(File.separator)) 
      iRootName2 += File.separator;
    FileNode rootNode1 = (FileNode)firstModel.getRoot();
    FileNode rootNode2 = (FileNode)secondModel.getRoot();
    String rootPath1 = rootNode1.getFile().getAbsolutePath();
    String rootPath2 = rootNode2.getFile().getAbsolutePath();
    buildComparedTrees(iFileName, iRootName1, iRootName2, 
                       rootNode1, rootPath1, firstHashtable, 
                       rootNode2, rootPath2, secondHashtable);
  }

  /**
   * Parses the listing into two trees at once. Each line's prefix chooses whether it adds to the
   * first tree, the second tree, or both, and the node pairs fn1/fn2 get their statuses
   * reconciled. Here vLastDirIdx holds first-tree paths and vDirName holds the paired second-tree
   * paths.
   */
  private void buildComparedTrees(String iFileName,
                                  String iRootPath1, String iRootPath2, 
				  FileNode iRootNode1, String iRootKey1, 
				  Hashtable iHashtable1,
				  FileNode iRootNode2, String iRootKey2, 
				  Hashtable iHashtable2) {
    boolean reverseMode = ExpTree.reverseMode;
    FileNode fn1 = null;
    FileNode fn2 = null;
    boolean isDirFile = false;
    boolean trackRenames = false;
    String type;
    String lastDirIdxStr = null; // Path of the last directory entry
    String dirName; // dir name
    String parName; // parent name
    String fullName1; // full relative path to name
    String name1; // file name
    String searchName; // search name
    Vector vLastDirIdx = new Vector(100, 100); // Directory paths paired with vDirName
    Vector vDirName = new Vector(100, 100);
    Vector vOtherName = new Vector(100, 100);
    String sysName = new Properties(System.getProperties()).getProperty(OS_NAME_KEY);
    if(sysName.startsWith(STRINGS[8])) {
      trackRenames = true;
    }
    if(sysName.startsWith(STRINGS[5])) {
      trackRenames = true;
    }
    if(sysName.startsWith(STRINGS[3])) {
      trackRenames = true;
    }
 
    BufferedReader br = null;
    ListingLineParser lp = new ListingLineParser(this);
    try {
      String line;
      br = new BufferedReader(new InputStreamReader(new FileInputStream(iFileName), CHARSET));
      while ((line = br.readLine()) != null) {
	ListingLineParser.parseLine(lp, line);
	String s = lp.getPrefix();
	String relpName = lp.getRelName();
	if (relpName.startsWith(File.separator)) relpName = relpName.substring(1);
	fullName1 = iRootPath1 + relpName;
	name1 =  FileUtils.calcNameFromPath(fullName1);
	dirName = FileUtils.calcParentNameFromPath(fullName1);
	// The same relative path is placed under each side's prefix, giving a separate key and parent
	// for each tree.
	String fullName2 = iRootPath2 + relpName;
	String name2 =  FileUtils.calcNameFromPath(fullName2);
	String parName2 = FileUtils.calcParentNameFromPath(fullName2);
	isDirFile = lp.getDirFlag();
        if (isDirFile) {
          type = DIR_TYPE;
	  if (reverseMode) type = FILE_TYPE;
        }
        else {
          type = FILE_TYPE;
        }
	String sizeS = lp.getSize();
	String modS = lp.getDate() + " " + lp.getTime();

 	if (s.equals(" ")) {
          if (vOtherName.size() > 0) {
            vOtherName.removeAllElements();
          }
	  // Added to both trees with status 4; only the first size/date pair is set on each.
	  addNode(isDirFile, name1, fullName1, dirName, iRootKey1, iHashtable1, iRootNode1, 
		  4,
		  sizeS, modS, "", "");
	  addNode(isDirFile, name2, fullName2, parName2, iRootKey2, iHashtable2, iRootNode2, 
		  4,
		  sizeS, modS, "", "");
	  if (!reverseMode) continue;
	}
	if (s.equals("")) {
          if (vOtherName.size() > 0) {
            vOtherName.removeAllElements();
          }
          if (type.equals(DIR_TYPE)) {
            lastDirIdxStr = fullName1;
          }
	  // Added to the first tree only; directories are remembered for pairing with later
	  // second-side directory lines.
	  addNode(isDirFile, name1, fullName1, dirName, iRootKey1, iHashtable1, iRootNode1, 
		  4, 
		  sizeS, modS, "", "");
	  if (!reverseMode) continue;
	}
	if (s.equals("")) {
	  // A second-side directory that differs from the remembered first-side one is stored as a
	  // pair; the directory itself is still added to the second tree.
	  if (type.equals(DIR_TYPE) && (!lastDirIdxStr.equals(fullName2)) && trackRenames) {
	    vLastDirIdx.addElement(lastDirIdxStr);
	    vDirName.addElement(fullName2);
	  }
	  addNode(isDirFile, name2, fullName2, parName2, iRootKey2, iHashtable2, iRootNode2, 
		  4, 
		  sizeS, modS, "", "");
	  if (!reverseMode) continue;
	}
	if (s.equals("")) {
	  // Attempt to locate node in first hashtable
	  fn1 = (FileNode)iHashtable1.get(type + fullName1);
	  if (fn1 == null) {
	    // Does not exist so create
	    fn1 = addNode(isDirFile, name1, fullName1, dirName, iRootKey1, iHashtable1, iRootNode1, 
			  6, 
			  sizeS, modS, "", "");

	  }
          // For a file whose parent directory is a remembered first-side path, the second-side
          // path is redirected into the paired directory, e.g. pair (a, b) turns "a/f" into "b/f",
          // and the parent path is recomputed to match.
          if (type.equals(FILE_TYPE) && vLastDirIdx.size() > 0) {
            // Look for a collected directory matching the parent directory
            int fDirIndx = -1;
            for (int idx = vLastDirIdx.size() - 1; idx >= 0; idx--) {
              if (((String)vLastDirIdx.elementAt(idx)).equals(dirName)) {
                fDirIndx = idx;
                break;
              }
            }
            if (fDirIndx >= 0) {
              parName = (String)vDirName.elementAt(fDirIndx);
              fullName2 = parName + File.separator + name1;
              parName2 = FileUtils.calcParentNameFromPath(fullName2);
            }
          }
          if (type.equals(FILE_TYPE) && trackRenames) {
            vOtherName.addElement(fullName1);
          }
	  // Attempt to locate node in second hashtable
	  fn2 = (FileNode)iHashtable2.get(type + fullName2);
	  if (fn2 == null) {
	    // Does not exist so create
	    fn2 = addNode(isDirFile, name2, fullName2, parName2, iRootKey2, iHashtable2, iRootNode2, 
			  5, 
			  "", "", "", "");

	  }
	  int fnStatus1 = fn1.getStatus();
	  int fnStatus2 = fn2.getStatus();
          // Status 5 on fn1 means the other side has already been seen, so both nodes become 3.
          // Two fresh status 6 nodes also become 3; any other pair is left unchanged.
          if (fnStatus1 == 5) {
            fn1.setStatus(3);
            fn1.setSizeString(sizeS);
            fn1.setModifiedString(modS);
            fn2.setStatus(3);
            if (!reverseMode) continue;
          }
          if (fnStatus1 == 6 &&
              fnStatus2 == 6) {
            fn1.setStatus(3);
            fn1.setSizeString(sizeS);
            fn1.setModifiedString(modS);
            fn2.setStatus(3);
            if (!reverseMode) continue;
          } else {
            if (reverseMode) break;
            continue;
          }
	}
	if (s.equals("")) {
	  // Attempt to locate node in second hashtable
	  fn2 = (FileNode)iHashtable2.get(type + fullName2);
	  if (fn2 == null) {
	    // Does not exist so create
	    fn2 = addNode(isDirFile, name2, fullName2, parName2, iRootKey2, iHashtable2, iRootNode2, 
			  6, 
			  sizeS, modS, "", "");
	  }
          if (type.equals(FILE_TYPE) && vDirName.size() > 0) {
            // Look for a collected directory matching the parent directory
            int fDirIndx = -1;
            for (int idx = vDirName.size() - 1; idx >= 0; idx--) {
              // Matches this line's second-side parent against the paired directories, newest
              // first, and maps the path back into the first tree's directory.
              if (((String)vDirName.elementAt(idx)).equals(parName2)) {
                fDirIndx = idx;
                break;
              }
            }
            if (fDirIndx >= 0) {
              parName = (String)vLastDirIdx.elementAt(fDirIndx);
              fullName1 = parName + File.separator + name2;
              name1 = FileUtils.calcNameFromPath(fullName1);
              dirName = FileUtils.calcParentNameFromPath(fullName1);
            }
            // Drop the entries after the match
            if (fDirIndx < vDirName.size() - 1) {
              // Pairs newer than the match are dropped; with no match, both vectors are emptied.
              for (int idx = vDirName.size() - 1; idx > fDirIndx; idx--) {
                vLastDirIdx.removeElementAt(idx);
                vDirName.removeElementAt(idx);
              }
            }
          }
	  // Attempt to locate node in first hashtable
	  fn1 = (FileNode)iHashtable1.get(type + fullName1);
	  // Case-insensitive fallback over the first-side file paths collected since the last line of
	  // the first two prefix branches.
	  if (fn1 == null && vOtherName.size() > 0) {
            searchName = fullName1.toLowerCase();
            int fileIdx = vOtherName.size();
            for (int idx=0;idx<vOtherName.size();idx++) {
              // Case-insensitive match against the collected file names
              if (searchName.equals(((String)vOtherName.elementAt(idx)).toLowerCase())) {
                fileIdx = idx;
                break;
              }
            }
            if (fileIdx < vOtherName.size()) {
              fullName1 = (String)vOtherName.elementAt(fileIdx);
              // Attempt to locate node in first hashtable again
              fn1 = (FileNode)iHashtable1.get(type + fullName1);
              if (fn1!=null) {
                // Remove the matching node from the second tree
                String fileName2 = FileUtils.calcNameFromPath(fullName1);
                // The node to drop sits in fullName2's parent directory under the file name taken
                // from the matched first-side path, e.g. parent "d" and match "d/A.txt" give
                // "d/A.txt".
                String dirName2 = FileUtils.calcParentNameFromPath(fullName2);
                if ((dirName2!=null) && (dirName2.length()>0))
                  dirName2 = dirName2 + File.separator;
                String fnName2 = dirName2 + fileName2;
                FileNode fn2old = (FileNode)iHashtable2.get(type + fnName2);
                if (fn2old!=null) {
                  try {
                    // The node is removed through secondModel rather than a model passed in; any
                    // exception is swallowed, and then the hashtable key is kept as well.
                    secondModel.removeNodeFromParent(fn2old);
                    iHashtable2.remove(type + fnName2);
                  }catch (Exception ex) {
                  }
                }
              }
            }
          }
	  // Still unmatched: created in the first tree with status 5 and no size or date.
	  if (fn1 == null) {
	    // Does not exist so create
	    fn1 = addNode(isDirFile, name1, fullName1, dirName, iRootKey1, iHashtable1, iRootNode1, 
			  5, 
			  "", "", "", "");
	  }
	  int fnStatus1 = fn1.getStatus();
	  int fnStatus2 = fn2.getStatus();
          // If the second-side node was waiting (status 5), both become 3 and it takes this line's
          // size and date; two fresh status 6 nodes are handled the same way.
          if (fnStatus2 == 5) {
            fn1.setStatus(3);
            fn2.setStatus(3);
            fn2.setSizeString(sizeS);
            fn2.setModifiedString(modS);
            if (!reverseMode) continue;
          }
          if (fnStatus2 == 6 &&
              fnStatus1 == 6) {
            fn1.setStatus(3);
            fn2.setStatus(3);
            fn2.setSizeString(sizeS);
            fn2.setModifiedString(modS);
          }
	}
	if (reverseMode) break;
      }
    } catch (FileNotFoundException e) {
      // A missing listing is reported and leaves both trees as they were.
      System.err.println(MSG);
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try {
        if (br != null) br.close();
      } catch (IOException e) {}
    }
  }

  /**
  * Perform an incremental update on the current tree with the contents
  * of a new listing file.  This assumes that a valid tree has already
  * been read in.
  */
  public void updateCombinationComponents(String iFileName, String root1) {
    // Normalize the root name.
    if (!root1.endsWith(File.separator)) 
      root1 += File.separator;
    FileNode rootNode = (FileNode)firstModel.getRoot();
    String rootKey = rootNode.getFile().getAbsolutePath();
    buildTree(iFileName, root1, rootNode, rootKey, firstHashtable);
  }

  // Adds a node to the hashtable and inserts it under its parent node,
  // or under the root node if no parent is found
  private FileNode addNode(boolean isDir, String name, String relName, String parRelName,
                           String rootName, Hashtable iHashtable, FileNode iRootNode,
			   int inStatus, String inStr, String modStr, 
			   String inStr2, String modStr2)
  {
    boolean reverseMode = ExpTree.reverseMode;
    String type;
    // E.g. rootName "/data" and relName "a/b.txt" give "/data" + separator + "a/b.txt".
    String fullName = rootName + File.separator + relName;
    File f = null;
    FileNode rNode = null;

    f = new File(fullName);
    // Create and store the new FileNode
    rNode = new FileNode(f, null);
    rNode.setStatus(inStatus);
    rNode.setSizeString(inStr);
    rNode.setModifiedString(modStr);
    rNode.setSizeString2(inStr2);
    rNode.setModifiedString2(modStr2);
    if (isDir) {
      rNode.setDirWannaBe(true);
      type = DIR_TYPE;
      if (reverseMode) type = FILE_TYPE;
    }
    else {
      type = FILE_TYPE;
    }
    // put replaces any node already stored under this key; the replaced node stays in the tree.
    iHashtable.put(type + relName, rNode);

    // An empty parent path marks a top-level entry, which goes directly under the root.
    if (parRelName.equals("")) {
      // its parent is the base node
      iRootNode.insert(rNode,iRootNode.findInsertionIndex(rNode));
      iRootNode.setExplored(true);
      if (!reverseMode) return rNode;
    }
    // Find the parent object 
    FileNode rParent = (FileNode)iHashtable.get(DIR_TYPE + parRelName);
    if (rParent != null) {
      // findInsertionIndex picks the position among the parent's existing children, and
      // setExplored(true) is called on the parent once it has a child.
      rParent.insert(rNode,rParent.findInsertionIndex(rNode));
      rParent.setExplored(true);
      if (!reverseMode) return rNode;
    }
    // Parent node did not exist, so make the root the parent
    iRootNode.insert(rNode,iRootNode.findInsertionIndex(rNode));
    iRootNode.setExplored(true);
    return rNode;
  }
}
