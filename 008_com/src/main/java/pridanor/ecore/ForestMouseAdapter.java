/*
 * Handles mouse input on the panel's expandable trees. A press first updates the row selection,
 * then checks for the popup menu. A release checks for the popup menu again, because platforms
 * differ on which of the two events is the popup trigger. A left double-click on a row, or beside
 * its name, gives that node's path relative to the tree. The panel's caller is then asked to
 * compare that entry, with a flag saying whether it is a directory.
 */
package pridanor.ecore;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

class ForestMouseAdapter extends MouseAdapter {
   private final ForestPanel panel;

   ForestMouseAdapter(ForestPanel panel) {
      this.panel = panel;
   }

   /**
    * Acts only when the press misses every row's normal bounds; a press squarely on a row is left
    * to the tree's own handling. The raw modifier bits are the standard InputEvent masks: 1 is
    * shift, 2 is control and 16 is the first button. When ReBu.flag is nonzero, the early returns
    * below are skipped, and later branches run as well.
    */
   private void selectRowsOnPress(MouseEvent event) {
      boolean flowFlag = (com.dalsalio.dalsalio.ReBu.flag != 0);
      ExpTree tree = (ExpTree)event.getSource();
      if (tree.getRowForLocation(event.getX(), event.getY()) == -1) {
         int row = tree.getRowForLocationNameHit(event.getX(), event.getY());
         // No row was hit even by name. Only a plain first-button press, with no other modifier
         // bits, clears the selection; any other press is ignored.
         if (row == -1) {
            if (event.getModifiers() != 16) {
               return;
            }

            tree.clearSelection();
            if (!flowFlag) {
               return;
            }
         }

         TreePath path = tree.getPathForRow(row);
         int shiftMask = event.getModifiers() & 1;
         int controlMask = event.getModifiers() & 2;
         boolean isShiftDown = shiftMask == 0 ? false : true;
         boolean isControlDown = controlMask == 0 ? false : true;
         // With no modifier, the hit row becomes the only selected row.
         if (!isShiftDown && !isControlDown) {
            tree.clearSelection();
            tree.addSelectionRow(row);
            if (!flowFlag) {
               return;
            }
         }

         // Control toggles the row: a selected row is removed and an unselected one is added.
         // Because this branch returns first, control wins when shift is also held.
         if (isControlDown) {
            if (tree.isRowSelected(row)) {
               tree.removeSelectionRow(row);
               if (!flowFlag) {
                  return;
               }
            }

            tree.addSelectionRow(row);
            if (!flowFlag) {
               return;
            }
         }

         // Shift adds the span from the lead row to the hit row to the selection. For example,
         // lead row 2 and hit row 5 add rows 2 to 5.
         if (isShiftDown) {
            tree.addSelectionInterval(tree.getLeadSelectionRow(), row);
         }
      }
   }

   private void showPopupIfTrigger(MouseEvent event) {
      if (event.isPopupTrigger() && ForestPanel.popupMenuOf(this.panel) != null) {
         JTree tree = (JTree)event.getSource();
         TreePath path = tree.getPathForLocation(event.getX(), event.getY());
         // A menu needs a selection unless the panel allows it with none.
         if (!tree.isSelectionEmpty() || this.panel.isAllowPopupWhenNoSelection()) {
            Point popupPos = event.getPoint();
            SwingUtilities.convertPointToScreen(popupPos, event.getComponent());
            Dimension popupSize = ForestPanel.popupMenuOf(this.panel).getPreferredSize();
            Dimension screenSize = ForestPanel.popupMenuOf(this.panel).getToolkit().getScreenSize();
            // Insets keep the menu clear of the screen's right and bottom edges. Example: on a
            // screen 1920 wide, a menu 200 wide pressed at screen x 1700 gives 1900, which is
            // above 1830, so x moves 200 to the left and the menu opens leftward.
            int popupBottomInset = 34;
            int popupRightInset = 90;
            int x = event.getX();
            int y = event.getY();
            if (popupPos.x + popupSize.width > screenSize.width - popupRightInset) {
               x -= popupSize.width;
            }

            if (popupPos.y + popupSize.height > screenSize.height - popupBottomInset) {
               // If the menu is taller than the room above the press, y is set so that the menu's
               // top lands 34 pixels below the top of the screen. Otherwise the menu opens upward
               // by its own height.
               if (popupSize.height > popupPos.y - popupBottomInset) {
                  y = y - popupPos.y + popupBottomInset;
                  if ((com.dalsalio.dalsalio.ReBu.flag != 0)) {
                     y -= popupSize.height;
                  }
               } else {
                  y -= popupSize.height;
               }
            }

            // Both the panel and the menu take the invoking tree's name before the menu is shown.
            ForestPanel.setPopupTreeName(this.panel, tree.getName());
            ForestPanel.popupMenuOf(this.panel).setName(tree.getName());
            ForestPanel.popupMenuOf(this.panel).show(event.getComponent(), x, y);
         }
      }
   }

   public void mouseClicked(MouseEvent event) {
      ExpTree tree = (ExpTree)event.getSource();
      // When the click misses normal row bounds, the name-hit lookup is used instead, as in
      // selectRowsOnPress. relPath stays null if neither lookup finds a row, and that blocks the
      // compare call.
      TreePath path = tree.getPathForLocation(event.getX(), event.getY());
      String relPath = null;
      boolean isDir = false;
      if (path != null) {
         FileNode node = (FileNode)path.getLastPathComponent();
         relPath = FileUtils.extractRelPath(tree, node);
         isDir = node.isDirectory();
      } else {
         int localRow = tree.getRowForLocationNameHit(event.getX(), event.getY());
         if (localRow != -1) {
            TreePath localPath = tree.getPathForRow(localRow);
            if (localPath != null) {
               FileNode localNode = (FileNode)localPath.getLastPathComponent();
               relPath = FileUtils.extractRelPath(tree, localNode);
               isDir = localNode.isDirectory();
            }
         }
      }

      // Needs exactly two clicks, a resolved row, the left button and a non-null caller.
      if (event.getClickCount() == 2 && relPath != null && SwingUtilities.isLeftMouseButton(event) && ForestPanel.callerOf(this.panel) != null) {
         ForestPanel.callerOf(this.panel).compare(relPath, isDir);
      }

   }

   public void mousePressed(MouseEvent event) {
      this.selectRowsOnPress(event);
      this.showPopupIfTrigger(event);
   }

   public void mouseReleased(MouseEvent event) {
      this.showPopupIfTrigger(event);
   }
}
