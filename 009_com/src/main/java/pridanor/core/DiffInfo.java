package pridanor.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Class representing a compare between two items.
 * This class contains the comparison status, the item's name and paths,
 * diff statistics, and a reference to the tree node associated with the item.
 * */
public class DiffInfo {
  /** Status of item file uninitialized */
  public static final int UNKNOWN = 0;

  /** Status of comparison missing file on right */
  public static final int LEFT_ONLY = 1;

  /** Status of comparison missing file on left */
  public static final int RIGHT_ONLY = 2;

  /** Status of comparison non-matching files */
  public static final int DIFFERENT = 3;

  /** Status of comparison matching files */
  public static final int SAME = 4;

  /** Status of both sides of comparison missing file on right and left */
  public static final int MISSING = 5;

  /**
   * Current status of item.
   * This value is used to choose the item's color in the tree view.
   * */
  private int status = UNKNOWN;

  /** Number of delete blocks for item comparisons */
  private long deleteBlocks;

  /** Number of insert blocks for item comparisons */
  private long insertBlocks;

  /** Number of changed blocks for item comparisons */
  private long changeBlocks;

  /** Number of lines that have not changed between the two items compared */
  private long linesTheSame;

  /** Number of lines deleted between the two items compared */
  private long linesDeleted;

  /** Number of lines inserted between the two items compared */
  private long linesInserted;

  /** signals item type directory versus file */
  private boolean directory;

  /** Text name for item being compared used for the tree view node text */
  private String name;

  /** The relative path - it's the path in the tree, no root attached */
  private String relativePath;

  /** The absolute path - as it lives in the File System */
  private String absolutePath;

  /** Reference to tree node associated with item */
  private DefaultMutableTreeNode treeNode;

  /** Empty constructor */
  public DiffInfo() {
  }

  /**
   * Constructor with name argument.
   * This name is used for the item text in the tree view.
   * */
  public DiffInfo(String name) {
    // This name becomes the node's label in the tree, through toString.
    this.name = name;
  }

  /**
   * Returns the absolute path of the item.
   *
   * @return the absolute path of this item's file
   * */
  public String getAbsolutePath() {
    return absolutePath;
  }

  /**
   * Returns the changed block count.
   *
   * @return long corresponding to total changed block count for the item comparison.
   * */
  public long getChangeBlocks() {
    return changeBlocks;
  }

  /**
   * Returns the delete block count.
   *
   * @return long corresponding to total delete block count for the item comparison.
   * */
  public long getDeleteBlocks() {
    return deleteBlocks;
  }

  /**
   * Returns the inserted block count.
   *
   * @return long corresponding to total inserted block count for the item comparison.
   * */
  public long getInsertBlocks() {
    return insertBlocks;
  }

  /**
   * Returns total deleted line count.
   *
   * @return long corresponding to total deleted line count for the item comparison.
   * */
  public long getLinesDeleted() {
    return linesDeleted;
  }

  /**
   * Returns total inserted line count.
   *
   * @return long corresponding to total inserted line count for the item comparison.
   * */
  public long getLinesInserted() {
    return linesInserted;
  }

  /**
   * Returns lines the same line count.
   *
   * @return long corresponding to lines the same line count for the item comparison.
   * */
  public long getLinesTheSame() {
    return linesTheSame;
  }

  /**
   * Returns the item's name.
   *
   * @return String corresponding to the user object item's name.
   * */
  public String getName() {
    return name;
  }

  /**
   * Returns the relative path - ie exclusive of the root
   *
   * @return the relative path of this item's file
   * */
  public String getRelativePath() {
    return relativePath;
  }

  /**
   * Returns the current status of the item.
   *
   * @return int corresponding to one of the defined status codes.
   * */
  public int getStatus() {
    return status;
  }

  /**
   * Returns the reference to the corresponding tree node.
   *
   * @return DefaultMutableTreeNode corresponding to tree node.
   * */
  public DefaultMutableTreeNode getTreeNode() {
    return treeNode;
  }

  /**
   * Returns whether this item is a directory.
   *
   * @return boolean with true for directories and false for files.
   * */
  public boolean isDirectory() {
    return directory;
  }

  /**
   * Parse diff output string to extract statistics.
   *
   * @param message String corresponding to Diff output message.
   * @param postFix String corresponding to statistic to parse.
   * @return long corresponding to parsed value, or -1 if none was found.
   * */
  private long parseLine(String message, String postFix) {
    // Stays -1 when the label is absent or the text before it is not a whole number, so callers
    // can tell "not found" from a real zero.
    long parsedValue = -1;
    int i = message.indexOf(postFix);
    if (i != -1) {
      // Only the text before the first occurrence of the label is parsed. For example, "  12
      // Delete Blocks" gives "  12", which trims to 12.
      String sub = message.substring(0, i);
      try {
        // A prefix such as "x 12" makes parseLong throw, and the value stays -1.
        parsedValue = Long.parseLong(sub.trim());
      } catch (NumberFormatException ex) {
        // Pretend nothing happened
      }
    }
    return parsedValue;
  }

  /**
   * Sets the absolute path of the item.
   *
   * @param s String corresponding to absolute path for item.
   * */
  public void setAbsolutePath(String s) {
    absolutePath = s;
  }

  /**
   * Sets whether the item is a file or directory.
   *
   * @param b boolean with true for directories and false for files.
   * */
  public void setDirectory(boolean b) {
    directory = b;
  }

  /**
   * Sets the relative path from the root of the tree
   *
   * @param s String corresponding to relative path for item.
   * */
  public void setRelativePath(String s) {
    relativePath = s;
  }

  /**
   * Set item statistics from diff output.
   *
   * @param s String corresponding to entire diff output for item comparison.
   * */
  public void setStatsFromJiffyOutput(String s) {
    // Expects fixed-position output: three lines that are skipped, then six statistic lines in
    // this exact order. Reordering the reads below would assign each count to the wrong field.
    BufferedReader bufferedReader = new BufferedReader(new StringReader(s));
    String line;
    try {
      // The first three lines carry no statistics and are read only to move past them.
      line = bufferedReader.readLine();
      line = bufferedReader.readLine();
      line = bufferedReader.readLine();
      line = bufferedReader.readLine();
      // The line must be non-null, because parseLine calls indexOf on it. Output shorter than nine
      // lines therefore ends in an exception from here on, not an IOException.
      deleteBlocks = parseLine(line, " Delete Blocks");
      line = bufferedReader.readLine();
      insertBlocks = parseLine(line, " Insert Blocks");
      line = bufferedReader.readLine();
      changeBlocks = parseLine(line, " Change Blocks");
      line = bufferedReader.readLine();
      linesTheSame = parseLine(line, " Lines The Same");
      line = bufferedReader.readLine();
      linesDeleted = parseLine(line, " Lines Deleted");
      line = bufferedReader.readLine();
      linesInserted = parseLine(line, " Lines Inserted");
    } catch (IOException ex) {
      // No help left for us
    } finally {
      try {
        // Closing happens in finally so the reader is released even when parsing stops early. Any
        // error from close is ignored.
        bufferedReader.close();
      } catch (Exception ex) {
        // Not much hope left at this point, ignoring
      }
    }
  }

  /**
   * Set item's current status.
   *
   * @param status int corresponding to one of the defined status codes.
   * */
  public void setStatus(int status) {
    // The renderer compares this against the constants above. Any other value is drawn with the
    // matching color.
    this.status = status;
  }

  /**
   * Reference to tree node associated with item.
   * */
  public void setTreeNode(DefaultMutableTreeNode treeNode) {
    this.treeNode = treeNode;
  }

  /**
   * Return string representation of item.
   *
   * @return String corresponding to item name.
   * */
  public String toString() {
    // DefaultMutableTreeNode displays its user object through toString, so this is the text shown
    // in the tree. It is null after the empty constructor.
    return name;
  }

}
