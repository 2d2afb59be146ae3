/*
 * Paints each row of an ExpTree comparison view as a status-coloured label inside a horizontal
 * panel. getTreeCellRendererComponent lets the default renderer prepare the label first. It then
 * picks the font colour, background and icon from the node's FileNode status code and from the
 * tree's name, "Left" or "Right", taking every colour from the ExpTree. The five status icons
 * follow the look and feel's default leaf icon and are reset whenever updateUI runs.
 */
package pridanor.ecore;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class ExpTreeCellRenderer extends DefaultTreeCellRenderer {
  
  /**
   * All five start as the default leaf icon and updateLook puts them back to it, so statuses
   * differ only by colour unless these are replaced.
   */
  Icon deletedIcon = getDefaultLeafIcon();
  Icon insertedIcon = getDefaultLeafIcon();
  Icon changedIcon = getDefaultLeafIcon();
  Icon unknownIcon = getDefaultLeafIcon();
  Icon matchingIcon = getDefaultLeafIcon();
  
  /**
   * The tree paints this panel rather than the label; it holds this renderer, a 20-pixel gap and a
   * right-aligned label created with empty text.
   */
  private JPanel panel = new JPanel();
  private JLabel sizeLabel;
  private Component strut = Box.createHorizontalStrut(20);
  
  public ExpTreeCellRenderer() {
    sizeLabel = new JLabel("", JLabel.RIGHT);
    panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    panel.add(this); 
    panel.add(strut);
    panel.add(sizeLabel);
    panel.setOpaque(false);
  }

  /**
   * Looks up the name relative to this class on the class path; a null name, or any exception from
   * the lookup, gives null.
   */
  private Image getImageResource(String imageName) {
    if (imageName == null)
      return null;
    
    Image image = null;
    java.awt.Toolkit tk = java.awt.Toolkit.getDefaultToolkit();
    
    try {
      image = tk.getImage(getClass().getResource(imageName));
    } catch (Exception e) {
      return null;
    }
    
    return image;
  }

  public Component getTreeCellRendererComponent(
      JTree tree,
      Object value,
      boolean selected,
      boolean expanded,
      boolean leaf,
      int row,
      boolean hasFocus) {

    Color bgColor = null;
    Color fontColor = null;
    
    Icon icon = null;
    // Colours come from the ExpTree, so this renderer works only on an ExpTree; any other JTree
    // fails this cast.
    ExpTree expTree = (ExpTree) tree;
    
    // Runs first so that its label setup, including the folder icons for directories, is in place
    // before the status overrides below replace colour and icon.
    super.getTreeCellRendererComponent(
        tree, value, selected, expanded, leaf, row, hasFocus);
    
    setText("");
    setBackgroundSelectionColor(getBackgroundSelectionColor());
    
    // An unnamed tree gets the default look with no status colours.
    if (tree.getName() == null)
      return panel;
    
    // In the left tree, entries found only on this side use the deleted colours and icon, and in
    // the right tree the inserted ones; any other name gets cyan text and no background or icon.
    if (tree.getName().equals("Left")) {
      fontColor = expTree.getDeletedColor();
      bgColor = expTree.getBackgroundDeletedColor();
      icon = deletedIcon;
    } else
      if (tree.getName().equals("Right")) {
        fontColor = expTree.getInsertedColor();
        bgColor = expTree.getBackgroundInsertedColor();
        icon = insertedIcon;
      } else
        fontColor = new Color(0, 255, 255);

  // enhanced background and font color for difference to expTree
    
    Color differentFontColor = expTree.getDifferentColor();
    Color differentBgColor = expTree.getBackgroundDifferentColor();
    
    // A null "different" colour falls back to the side's deleted or inserted colour; for other
    // tree names it stays null.
    if (tree.getName().equals("Left")) {
      if (differentFontColor == null)
        differentFontColor = expTree.getDeletedColor();
      if (differentBgColor == null)
        differentBgColor = expTree.getBackgroundDeletedColor();
    } else
      if (tree.getName().equals("Right")) {
        if (differentFontColor == null)
          differentFontColor = expTree.getInsertedColor();
        if (differentBgColor == null)
          differentBgColor = expTree.getBackgroundInsertedColor();
      } 

  // Directories keep the folder icon from super, and only files get a status icon. Foreground is
  // set after super in every branch, so status colours show on selected rows too.
  if (isDifferent(value)) {
      setBackgroundNonSelectionColor(differentBgColor);
      setForeground(differentFontColor);
      if (!isDirectory(value)) setIcon(changedIcon);
    } else
      if (isThisOnly(value)) {
        setBackgroundNonSelectionColor(bgColor);
        setForeground(fontColor);
        if (!isDirectory(value)) setIcon(icon);
      } else
        if (isMissing(value)) {
          setBackgroundNonSelectionColor(expTree.getBackgroundMissingColor());
          setForeground(expTree.getMissingColor());
          // A missing entry shows the other side's icon: insertedIcon in the left tree,
          // deletedIcon in the right.
          if (tree.getName().equals("Left")) {
            if (!isDirectory(value)) setIcon(insertedIcon);
          } else
            if (!isDirectory(value)) setIcon(deletedIcon);
        } else
          if (isMatching(value)) {
            setBackgroundNonSelectionColor(expTree.getBackgroundMatchingColor());
            setForeground(expTree.getMatchingColor());
            if (!isDirectory(value)) setIcon(matchingIcon);
          } else
            if (isUnknown(value)) {
              setBackgroundNonSelectionColor(expTree.getBackgroundUnknownColor());
              setForeground(expTree.getUnknownColor());
              if (!isDirectory(value)) setIcon(unknownIcon);
            } else {
              // Any other status code takes the unknown colours but keeps the icon super chose.
              setBackgroundNonSelectionColor(expTree.getBackgroundUnknownColor());
              setForeground(expTree.getUnknownColor());
            }
   
  return panel;
  }

  // status 3: different
  private boolean isDifferent(Object value) {

    FileNode fileNode = (FileNode) value;
    return fileNode.getStatus() == 3;
  }
  
  private boolean isDirectory(Object value) {
  
    return ((FileNode) value).isDirectory();
  }

  // status 4: matching
  private boolean isMatching(Object value) {
    
    FileNode fileNode = (FileNode) value;
    return fileNode.getStatus() == 4;
  }
  
  // status 5: missing
  private boolean isMissing(Object value) {
    
    FileNode fileNode = (FileNode) value;
    return fileNode.getStatus() == 5;
  }

  // status 6: present on this side only
  private boolean isThisOnly(Object value) {
    
    FileNode fileNode = (FileNode) value;
    return fileNode.getStatus() == 6;
  }
  
  // status 0: unknown
  private boolean isUnknown(Object value) {
    
    FileNode fileNode = (FileNode) value;
    return fileNode.getStatus() == 0;
  }
  
  /**
   * Reloads the current look and feel's default icons into the inherited folder and leaf icons and
   * into all five status icons.
   */
  private void updateLook() { 

    setOpenIcon(getDefaultOpenIcon());
    setClosedIcon(getDefaultClosedIcon());
    setLeafIcon(getDefaultLeafIcon());
    deletedIcon   = getDefaultLeafIcon();
    insertedIcon  = getDefaultLeafIcon();
    changedIcon   = getDefaultLeafIcon();
    unknownIcon   = getDefaultLeafIcon();
    matchingIcon  = getDefaultLeafIcon();
  }
  
  /**
   * Swing calls this on look-and-feel changes, so the icons follow the new defaults.
   */
  public void updateUI() {
    
    super.updateUI();
    updateLook();
  }
}
