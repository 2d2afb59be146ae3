/*
 * Builds and extends tree models for a directory comparison from a text listing, where each line
 * starts with ' ', '<' or '>' and is followed by size, date, time and a relative path. Each tree's
 * hashtable maps "DIR:" or "FIL:" plus the relative path to its FileNode, so later lines find
 * entries already made and children find their parent. The combination methods fill one tree whose
 * nodes hold both sides' size and date, and the compared methods fill two trees in step. The
 * update methods add another listing under a prefix into the models already held, so a create
 * method or a constructor must run first.
 */
package pridanor.ecore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.tree.DefaultTreeModel;

// node status codes: 0 unknown, 3 different, 4 matching, 5 missing, 6 this side only
public class ExpTreeFactory {
  
  // instance variables
  private DefaultTreeModel firstModel;
  /**
   * In combination mode this stays an empty placeholder root.
   */
  private DefaultTreeModel secondModel;
  /**
   * Keys carry a "DIR:" or "FIL:" prefix, so a file and a directory with the same relative path
   * are separate entries.
   */
  private Hashtable firstHashtable;
  private Hashtable secondHashtable;
  
  // constructors
  
  public ExpTreeFactory() 
  {
    createEmptyComponents();
  }
  
  public ExpTreeFactory(
      DefaultTreeModel firstModel, 
      DefaultTreeModel secondModel, 
	    Hashtable firstHashtable, 
      Hashtable secondHashtable) 
  { 
    this.firstModel    = firstModel;
    this.secondModel   = secondModel;
    this.firstHashtable  = firstHashtable; 
    this.secondHashtable = secondHashtable;
  }
  
  /**
   * Adopts the first tree's model and table, so later update calls insert into nodes that tree
   * already holds; the second side starts empty.
   */
  public ExpTreeFactory(ExpTree firstTree) { 

    firstModel     = (DefaultTreeModel) firstTree.getModel();
    secondModel    = createEmptyTreeModel();
	  firstHashtable   = firstTree.getHashtable();
    secondHashtable  = createEmptyHashtable();
  }
  
  public ExpTreeFactory(ExpTree firstTree, ExpTree secondTree) { 

    firstModel     = (DefaultTreeModel) firstTree.getModel();
    secondModel    = (DefaultTreeModel) secondTree.getModel();
	  firstHashtable   = firstTree.getHashtable();
    secondHashtable  = secondTree.getHashtable();
  }
  
  // private
  
  private void addCombinationNodes(
      String listRootPath, String prefix,
      FileNode fileNode1, String rootPath1, 
      Hashtable hashtable1) {
    
    // Builds a single tree in which one node keeps the first side's size and date (setSizeString)
    // and the second side's (setSizeString2). Take a '>' line followed by a '<' line for the same
    // path: the first creates the node with status 5 and the second size and date. The second
    // finds it at 5, turns it to 3 and fills in the first size and date. In the reverse order the
    // node goes from 6 to 3. Lines starting with any other character are ignored.
    BufferedReader in = null;
    File theFile = new File(listRootPath);
    Parser fileLineParser = new Parser();
    
    // A missing listing file leaves the tree as it was. Any other read error is printed and stops
    // reading, and the nodes already added are kept.
    try {
      in = new BufferedReader(new FileReader(theFile));
      String line = in.readLine();

      while (line != null) {    
        // An empty line is skipped without being parsed.
        if (line.length() == 0) {
          line = in.readLine();
          continue;
        }
        fileLineParser.parseLine(line);
        String operator = fileLineParser.getPrefix();
        String filePath = fileLineParser.getRelName();
        // The leading separator is dropped so that keys and prefix + path come out the same
        // whether or not the listing writes it.
        if (filePath.startsWith(File.separator))
          filePath = filePath.substring(1);
        filePath = prefix + filePath;
        String fileName = FileUtils.calcNameFromPath(filePath);
        String parentName = FileUtils.calcParentNameFromPath(filePath);
        boolean isDirectory = fileLineParser.getDirFlag();
        // Same key prefix that createNode uses, so this lookup finds nodes that earlier lines
        // created.
        String isDirectoryPrefix = isDirectory 
          ? "DIR:" 
            : "FIL:";
        
        String size = fileLineParser.getSize();
        String date = fileLineParser.getDate();
        String time = fileLineParser.getTime();
        
        // Date and time are kept as one string; if both are absent it is a single space.
        date += " " + time;

        // A matching line gets both size/date pairs from this one line, and no lookup is made
        // before creating the node.
        if (operator.equals(" ")) {
          createNode(isDirectory, fileName, filePath, 
              parentName, rootPath1, hashtable1, 
              fileNode1, 4, 
              size, date, size, date);
        } else
          if (operator.equals("<")) {
          
          // get FileNode of files already listed
            
            FileNode fileNode2 = (FileNode) hashtable1.get(
                isDirectoryPrefix + filePath);
          
            if (fileNode2 == null)
              fileNode2 = createNode(isDirectory, fileName, 
                  filePath, parentName, rootPath1, hashtable1, 
                  fileNode1, 6, size, 
                  date, "", "");
          
            // Status 5 means an earlier '>' line made this node, so the entry now exists on both
            // sides and is marked different.
            if (fileNode2.getStatus() == 5) {
              fileNode2.setStatus(3);
              fileNode2.setSizeString(size);
              fileNode2.setModifiedString(date);
            }
          } else
            if (operator.equals(">")) {
            
            // get FileNode of files already listed
              
              FileNode fileNode2 = (FileNode) hashtable1.get(
                  isDirectoryPrefix + filePath);
            
              if (fileNode2 == null)
                fileNode2 = createNode(isDirectory, fileName, 
                    filePath, parentName, rootPath1, hashtable1, 
                    fileNode1, 5, 
                    "", "", size, date);

              // Status 6 means an earlier '<' line made this node, so it becomes different and
              // takes the second side's size and date.
              if (fileNode2.getStatus() == 6) {
                fileNode2.setStatus(3);
                fileNode2.setSizeString2(size);
                fileNode2.setModifiedString2(date);
              }
            }
        
        line = in.readLine();
      }
    } catch (FileNotFoundException e) {
    } catch (IOException ex) {
      ex.printStackTrace();
    }
    finally {
      // Closing is attempted after errors too, and a failure to close is ignored.
      try {
        if (in != null)
          in.close();
      } catch (IOException ex) {}
    }
  }

  
  // private
  
  private void addComparedNodes(
      String listRootPath, String prefix, String prefix2,
      FileNode fileNode1, String rootPath1, 
      Hashtable hashtable1,
      FileNode fileNode2, String rootPath2, 
      Hashtable hashtable2) {
    
    // Builds two trees in step, and every path in the listing gets a node in each tree. The side
    // holding the entry gets status 6 with its size and date, the other side status 5 with blanks,
    // and a matching line gives status 4 in both. Each node stores only its own side's size and
    // date, through setSizeString.
    BufferedReader in = null;
    File theFile = new File(listRootPath);
    Parser fileLineParser = new Parser();
    
    try {
      in = new BufferedReader(new FileReader(theFile));
      String line = in.readLine();

      while (line != null) {  
        // parseLine takes the first character with substring(0, 1), which throws on an empty line,
        // so empty lines are skipped here.
        if (line.length() == 0) {
          line = in.readLine();
          continue;
        }
        fileLineParser.parseLine(line);
        String operator = fileLineParser.getPrefix();
        String filePath = fileLineParser.getRelName();
        if (filePath.startsWith(File.separator))
          filePath = filePath.substring(1);
        // Each tree has its own prefix (updateDualComponents); both are the same otherwise.
        String filePath2 = prefix2 + filePath;
        String parentName2 = FileUtils.calcParentNameFromPath(filePath2);
        filePath = prefix + filePath;
        String fileName = FileUtils.calcNameFromPath(filePath);
        String parentName = FileUtils.calcParentNameFromPath(filePath);
        boolean isDirectory = fileLineParser.getDirFlag();
        String isDirectoryPrefix = isDirectory 
          ? "DIR:" 
            : "FIL:";
        
        String size = fileLineParser.getSize();
        String date = fileLineParser.getDate();
        String time = fileLineParser.getTime();
        
        date += " " + time;
     
        if (operator.equals(" ")) {
          createNode(isDirectory, fileName, filePath, 
              parentName, rootPath1, hashtable1, 
              fileNode1, 4, 
              size, date, "", "");
          createNode(isDirectory, fileName, filePath2, 
              parentName2, rootPath2, hashtable2, 
              fileNode2, 4, 
              size, date, "", "");
        } else
          if (operator.equals("<")) {
          
          // get FileNode of files already listed
            
            FileNode fileNode1b = (FileNode) hashtable1.get(
                isDirectoryPrefix + filePath);
          
            if (fileNode1b == null)
              fileNode1b = createNode(isDirectory, fileName, 
                  filePath, parentName, rootPath1, hashtable1, 
                  fileNode1, 6, size, 
                  date, "", "");
          
            FileNode fileNode2b = (FileNode) hashtable2.get(
                isDirectoryPrefix + filePath2);
          
            if (fileNode2b == null)
              fileNode2b = createNode(isDirectory, fileName, 
                  filePath2, parentName2, rootPath2, hashtable2, 
                  fileNode2, 5, "", "", "", "");

            int status1 = fileNode1b.getStatus();
            int status2 = fileNode2b.getStatus();
            // Take a '>' line followed by a '<' line for one path: the first leaves the left node
            // at 5 and the right at 6. Here the left node is found at 5, so both become 3 and the
            // left node takes this line's size and date. A 6/5 pair is left unchanged, as when
            // both nodes were just created.
            if (status1 == 5) {
              fileNode1b.setStatus(3);
              fileNode1b.setSizeString(size);
              fileNode1b.setModifiedString(date);
              fileNode2b.setStatus(3);
            } else
              if (status1 == 6 && status2 == 5) {
              } else
                if (status1 == 6 && status2 == 6) {
                  // Both nodes at 6 are marked different in the same way as the status 5 case.
                  fileNode1b.setStatus(3);
                  fileNode1b.setSizeString(size);
                  fileNode1b.setModifiedString(date);
                  fileNode2b.setStatus(3);
                }
          } else
            if (operator.equals(">")) {
            
            // get FileNode of files already listed
              
              FileNode fileNode2b = (FileNode) hashtable2.get(
                  isDirectoryPrefix + filePath2);
            
              if (fileNode2b == null)
                fileNode2b = createNode(isDirectory, fileName, 
                    filePath2, parentName2, rootPath2, hashtable2, 
                    fileNode2, 6, size, 
                    date, "", "");
              
              FileNode fileNode1b = (FileNode) hashtable1.get(
                  isDirectoryPrefix + filePath);
            
              if (fileNode1b == null)
                fileNode1b = createNode(isDirectory, fileName, 
                    filePath, parentName, rootPath1, hashtable1, 
                    fileNode1, 5, 
                    "", "", "", "");

              // This mirrors the '<' branch with the sides swapped: a right node found at 5, made
              // by an earlier '<' line, turns both nodes to 3 and takes this line's size and date.
              int status1 = fileNode1b.getStatus();
              int status2 = fileNode2b.getStatus();
              if (status2 == 5) {
                fileNode2b.setStatus(3);
                fileNode2b.setSizeString(size);
                fileNode2b.setModifiedString(date);
                fileNode1b.setStatus(3);
              } else
                if (status2 == 6 && status1 == 5) {
                } else
                  if (status2 == 6 && status1 == 6) {
                    fileNode2b.setStatus(3);
                    fileNode2b.setSizeString(size);
                    fileNode2b.setModifiedString(date);
                    fileNode1b.setStatus(3);
                  }
            }
          
        line = in.readLine();
      }
    } catch (FileNotFoundException e) {
    } catch (IOException ex) {
      ex.printStackTrace();
    }
    finally {
      try {
        if (in != null)
          in.close();
      } catch (IOException ex) {}
    }
  }

  /**
   * Starts a fresh combined view with new tables and an empty second model, then fills the first
   * tree from the listing. The first model is wrapped round the root only after filling, so the
   * inserts need no model events.
   */
  public void createCombinationComponents(
      String listRootPath, String firstRootPath, String secondRootPath) {

  // create two empty hash tables and an empty model
    
    firstHashtable  = createEmptyHashtable();
    secondHashtable = createEmptyHashtable();
    secondModel = createEmptyTreeModel();

  // create two file nodes
    
    File rootDirectory1 = new File(firstRootPath);
    // The root's file is the root path itself; createNode joins that path with each relative path
    // to form a node's file.
    FileNode fileNode1 = new FileNode(rootDirectory1, null);
    fileNode1.setDirWannaBe(true);
    File rootDirectory2 = new File(secondRootPath);
    FileNode fileNode2 = new FileNode(rootDirectory2, null);
    fileNode2.setDirWannaBe(true);
    
 // add file nodes
    
    addCombinationNodes(
        listRootPath, "",
        fileNode1, firstRootPath, 
        firstHashtable);
    
 // create a root file node with a default tree model (for the tree) 
    
    firstModel  = new DefaultTreeModel(fileNode1);
  }

  /**
   * Starts a fresh two-tree comparison. An empty prefix on both sides means listing paths are
   * taken as relative to each root.
   */
  public void createComparedComponents(
      String listRootPath, String firstRootPath, String secondRootPath) {

  // create two empty hash tables
    
    firstHashtable  = createEmptyHashtable();
    secondHashtable = createEmptyHashtable();

  // create two file nodes
    
    File rootDirectory1 = new File(firstRootPath);
    FileNode fileNode1 = new FileNode(rootDirectory1, null);
    fileNode1.setDirWannaBe(true);
    File rootDirectory2 = new File(secondRootPath);
    FileNode fileNode2 = new FileNode(rootDirectory2, null);
    fileNode2.setDirWannaBe(true);
    
 // add file nodes
    
    addComparedNodes(
        listRootPath, "", "",
        fileNode1, firstRootPath, firstHashtable,
        fileNode2, secondRootPath, secondHashtable);
  
 // create two root file nodes with default tree models (for the two trees) 
        
    firstModel  = new DefaultTreeModel(fileNode1);
    // Models wrap the roots only after they are filled, so the inserts need no model events.
    secondModel = new DefaultTreeModel(fileNode2);
  }

  /**
   * Resets both sides to empty models and tables; the no-argument constructor uses this.
   */
  public void createEmptyComponents() {

    firstModel = createEmptyTreeModel();
    secondModel = createEmptyTreeModel();
          
    firstHashtable = createEmptyHashtable();
    secondHashtable = createEmptyHashtable();
  }
  
  private Hashtable createEmptyHashtable() {
    
    Hashtable ht = new Hashtable();
    return ht;
  }
  
  private DefaultTreeModel createEmptyTreeModel() {
    
    // The update methods use the root file's getAbsolutePath as the base for new nodes, so on an
    // empty model this name is resolved against the working directory.
    File rootDirectory = new File("[Invisible root node]");
    FileNode fileNode = new FileNode(rootDirectory, null);
    fileNode.setDirWannaBe(true);
    DefaultTreeModel dm = new DefaultTreeModel(fileNode);
    return dm;
  }

  // methods
  
  // private
  
  private FileNode createNode(boolean isDirectory, 
            String fileName,
            String filePath,
            String parentName,      
            String rootPath,
            Hashtable hashtable, 
            FileNode fileNode,
            int status,
            String sizeString,
            String modString,
            String sizeString2,
            String modString2)     
  {
    // Creates one node, registers it in the table and hangs it under its parent. The parent is
    // looked up as "DIR:" + parentName, so it is found only if its directory line came earlier
    // under that same relative path. Otherwise, and whenever parentName is empty, the node goes
    // under the root. With '/' as separator, rootPath "/r" and filePath "a/b.txt", the node's file
    // is "/r/a/b.txt" and its key is "FIL:a/b.txt".
    String prefix = "";
    if (isDirectory)
      prefix = "DIR:";
    else
      prefix = "FIL:";
 
    String fullPathName = rootPath + File.separator + filePath;
    File f = new File(fullPathName);
    FileNode newFileNode = new FileNode(f, null);
    newFileNode.setStatus(status);
    newFileNode.setSizeString(sizeString);
    newFileNode.setModifiedString(modString);
    newFileNode.setSizeString2(sizeString2);
    newFileNode.setModifiedString2(modString2);
    
    if (isDirectory) {
      newFileNode.setDirWannaBe(true);
    }

    // An existing entry under the same key is replaced in the table, while the earlier node stays
    // in the tree.
    hashtable.put(prefix + filePath, newFileNode);
    
    if (parentName.equals("")) {
      fileNode.insert(newFileNode, fileNode.findInsertionIndex(newFileNode));
      fileNode.setExplored(true);
    }
    else {
      FileNode parentNode = 
             (FileNode) hashtable.get(
                 "DIR:" + parentName);
      if (parentNode != null) {
        parentNode.insert(newFileNode, parentNode.findInsertionIndex(newFileNode));
        parentNode.setExplored(true);
      }
      else {
        fileNode.insert(newFileNode, fileNode.findInsertionIndex(newFileNode));
        fileNode.setExplored(true);
      }
    }
    
    return newFileNode;
  }

  // public
  
  public Hashtable getFirstHashtable() {
    return firstHashtable;
  }  

  public DefaultTreeModel getFirstModel()
  {
    return firstModel;
  }

  public Hashtable getSecondHashtable() {
    return secondHashtable;
  }
  
  public DefaultTreeModel getSecondModel()
  {
    return secondModel;
  }

  public void updateCombinationComponents(
      String listRootPath, String rootPath) {
    
    // The root path becomes the prefix of every listing path, so a trailing separator is added.
    // With '/' as separator, "sub" becomes "sub/" and "/x.txt" is stored as "sub/x.txt".
    if (!rootPath.endsWith(File.separator))
      rootPath += File.separator;

    // New nodes go under the current root, and that root's absolute path is the base of each new
    // node's file.
    FileNode fileNode1 = (FileNode)  firstModel.getRoot();
    String rootPath1 = fileNode1.getFile().getAbsolutePath();

    addCombinationNodes(
        listRootPath, rootPath, 
        fileNode1, rootPath1, firstHashtable);
  }

  /**
   * As updateComponents, for a listing whose two sides sit under different names (rootPath1 in
   * the first tree, rootPath2 in the second).
   */
  public void updateDualComponents(
      String listRootPath, String rootPath1, String rootPath2) {

    if (!rootPath1.endsWith(File.separator))
      rootPath1 += File.separator;
    if (!rootPath2.endsWith(File.separator))
      rootPath2 += File.separator;

    FileNode fileNode1 = (FileNode)  firstModel.getRoot();
    FileNode fileNode2 = (FileNode)  secondModel.getRoot();

    addComparedNodes(
        listRootPath, rootPath1, rootPath2,
        fileNode1, fileNode1.getFile().getAbsolutePath(), firstHashtable,
        fileNode2, fileNode2.getFile().getAbsolutePath(), secondHashtable);
  }

  /**
   * Merges one more listing into both existing trees, using the same prefix on each side.
   */
  public void updateComponents(
      String listRootPath, String rootPath) {

    if (!rootPath.endsWith(File.separator))
      rootPath += File.separator;
    
    FileNode fileNode1 = (FileNode)  firstModel.getRoot();
    FileNode fileNode2 = (FileNode)  secondModel.getRoot();
    String rootPath1 = fileNode1.getFile().getAbsolutePath();
    String rootPath2 = fileNode2.getFile().getAbsolutePath();

    addComparedNodes(
        listRootPath, rootPath, rootPath,
        fileNode1, rootPath1, firstHashtable, 
        fileNode2, rootPath2, secondHashtable);
  }
  
  /**
   * Splits one listing line into operator, size, date, time, directory flag and relative path. The
   * getters return the values of the last line parsed, and any field missing from that line is an
   * empty string.
   */
  class Parser {
    private String line;
    private String prefix;
    private String relName;
    private boolean dirFlag;
    private String size;
    private String date;

    private String time;

    Parser() {
      reset();
    }

    public String getDate() {
      return date;
    }

    public boolean getDirFlag() {
      return dirFlag;
    }

    public String getPrefix() {
      return prefix;
    }

    public String getRelName() {
      return relName;
    }

    public String getSize() {
      return size;
    }

    public String getTime() {
      return time;
    }

    private void parseLine(String line) {

      reset();
      
      this.line = line;
      
      prefix = line.substring(0, 1);
      // The path starts after the first space that follows the last colon, which is expected to
      // sit in the time. For "> 512 <date> 10:15 docs/a.txt" the path is "docs/a.txt". With no
      // colon the search starts from -1, which indexOf treats as 0, so the path starts after the
      // first space.
      relName = line.substring(line.indexOf(" ", line.lastIndexOf(":")) + 1);
        
      // "<DIR>" anywhere in the line marks a directory. Directory lines carry no size, so size
      // stays empty.
      if (line.indexOf("<DIR>") != -1) {
        dirFlag = true;
      } else
        dirFlag = false;

      String subLine; 
      StringTokenizer tokenizer;
      
      if (dirFlag) {
        // Adding 5 skips the five characters of "<DIR>"; date and time are the next two tokens.
        subLine = line.substring(line.indexOf("<DIR>") + 5).trim();
        tokenizer = new StringTokenizer(subLine);
        
        // A short line runs out of tokens, and the fields not yet read stay empty instead of
        // failing the parse.
        try {
          date = tokenizer.nextToken();
          time = tokenizer.nextToken();
        } catch (NoSuchElementException ex) {
        }
          
      } else {
        // Skips the operator character; the first three tokens are size, date and time.
        subLine = line.substring(1).trim();
        tokenizer = new StringTokenizer(subLine);
        
        try {
          size = tokenizer.nextToken();
          date = tokenizer.nextToken();
          time = tokenizer.nextToken();
        } catch (NoSuchElementException ex) {
        }
      }
    }
    /**
     * Runs before each parse so that no value from the previous line carries over.
     */
    private void reset() {
      line = "";
      prefix = "";
      relName = "";
      dirFlag = false;
      size = "";
      date = "";
      time = "";
    }
  }
}
