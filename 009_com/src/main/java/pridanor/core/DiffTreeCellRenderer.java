package pridanor.core;

import com.dalsalio.dalsalio.DalsalioComp;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Class for rendering a tree cell according to an item's diff status.
 * The foreground color depends on the item's status and on the name of the tree
 * being rendered ("Together", "Left" or "Right").
 * */
public class DiffTreeCellRenderer extends DefaultTreeCellRenderer {

  /** Selected item background color. */
  private Color backgroundSelectionColor;

  /** Background color unselected item. */
  private Color backgColor;

  /** Color for matched items. */
  private Color matchingColor;

  /** Color for deleted items. */
  private Color deletedColor;

  /** Color for inserted items. */
  private Color insertedColor;

  /** Color for missing items. */
  private Color missingColor;

  /** Icon for directory leaves. */
  ImageIcon tutorialIcon;

  /** Constructor. */
  public DiffTreeCellRenderer() {
    super();

    // The path is resolved relative to this class's package, so the image must sit beside it under
    // images.
    tutorialIcon = new ImageIcon(this.getClass().getResource("images/folder.gif"));

    backgroundSelectionColor = new Color(192, 192, 192);
    backgColor = DalsalioComp.currentInstance.dalsalioMatchBackg;
    matchingColor = DalsalioComp.currentInstance.dalsalioMatchColor;
    deletedColor = DalsalioComp.currentInstance.dalsalioDeletColor;
    insertedColor = DalsalioComp.currentInstance.dalsalioInserColor;
    // Missing items use the background color, so their unselected text blends into the background.
    missingColor = DalsalioComp.currentInstance.dalsalioMatchBackg;
  }

  /**
   * Begin rendering a tree item cell with diff information.
   *
   * @param tree JTree corresponding to tree to be rendered.
   * @param value Object corresponding to cell being rendered.
   * @param sel boolean corresponding with whether cell item is selected.
   * @param expanded boolean corresponding with whether cell item is expanded.
   * @param leaf boolean corresponding with whether cell item is leaf.
   * @param row int corresponding to cell row in the tree view.
   * @param hasFocus boolean corresponding to whether cell has focus.
   * @return this renderer component.
   * */
  public Component getTreeCellRendererComponent(JTree tree, Object value,
      boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {

    // Must run first: it sets the default icon and colors, which the code below then overrides.
    super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row,
        hasFocus);

    // Only directories shown as leaves, such as empty ones, get the folder icon. Expanded
    // directories keep the default icon.
    if (leaf && isDirectory(value)) {
      setIcon(tutorialIcon);
    }
    setBackgroundSelectionColor(backgroundSelectionColor);
    setBackgroundNonSelectionColor(backgColor);
    Color theColor;
    // Every tree using this renderer must have a name set, or getName returns null and this call
    // fails.
    if (tree.getName().equals("Together")) {
      // the combined tree is colored by the item's status only
      if (isLeftOnly(value)) {
        theColor = deletedColor;
        setForeground(theColor);
      } else if (isRightOnly(value)) {
        theColor = insertedColor;
        setForeground(theColor);
      } else if (isDifferent(value)) {
        theColor = new Color(0, 255, 255);
        setForeground(theColor);
      } else {
        theColor = matchingColor;
        setForeground(theColor);
      }
    } else {
      // Side trees color every mismatch with their own side's color: deleted on the left, inserted
      // on the right, and cyan for any other name.
      if (tree.getName().equals("Left")) {
        theColor = deletedColor;
      } else if (tree.getName().equals("Right")) {
        theColor = insertedColor;
      } else {
        theColor = new Color(0, 255, 255);
      }

      if (isDifferent(value)) {
        setForeground(theColor);
      } else if (isLeftOnly(value)) {
        setForeground(theColor);
      } else if (isRightOnly(value)) {
        setForeground(theColor);
      } else if (isMissing(value)) {
        // Checked only after the three mismatch states, so MISSING never takes the side color.
        setForeground(missingColor);
      } else {// identical
        // Reached by SAME and UNKNOWN.
        setForeground(matchingColor);
      }
    }

    return this;
  }

  /** Returns whether the item is a different comparison. */
  protected boolean isDifferent(Object value) {
    // Every node in the tree must be a DefaultMutableTreeNode whose user object is a DiffInfo.
    // Otherwise a cast here fails during painting.
    DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
    Object o = node.getUserObject();
    DiffInfo treeData = (DiffInfo) o;
    return (treeData.getStatus() == DiffInfo.DIFFERENT);
  }

  /** Returns whether the item is a directory. */
  protected boolean isDirectory(Object value) {
    DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
    Object o = node.getUserObject();
    DiffInfo treeData = (DiffInfo) o;
    return treeData.isDirectory();
  }

  /** Returns whether the item is a left only file. */
  protected boolean isLeftOnly(Object value) {
    DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
    Object o = node.getUserObject();
    DiffInfo treeData = (DiffInfo) o;
    return (treeData.getStatus() == DiffInfo.LEFT_ONLY);
  }

  /** Returns whether the item is missing from both sides. */
  protected boolean isMissing(Object value) {
    DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
    Object o = node.getUserObject();
    DiffInfo treeData = (DiffInfo) o;
    return (treeData.getStatus() == DiffInfo.MISSING);
  }

  /** Returns whether the item is a right only file. */
  protected boolean isRightOnly(Object value) {
    DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
    Object o = node.getUserObject();
    DiffInfo treeData = (DiffInfo) o;
    return (treeData.getStatus() == DiffInfo.RIGHT_ONLY);
  }

  private void logit(Object value) {
    DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
    Object o = node.getUserObject();
    DiffInfo treeData = (DiffInfo) o;
  }

}
