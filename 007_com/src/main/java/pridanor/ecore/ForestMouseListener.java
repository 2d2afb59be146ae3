package pridanor.ecore;

import de.schlichtherle.io.File;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Properties;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * <p>
 * A mouse listener for the <code>ExpTree</code> objects of a
 * <code>ForestPanel</code>.
 * </p>
 */

class ForestMouseListener extends MouseAdapter {

    /**
     * A reference to the enclosing ForestPanel. 
     */
    private final ForestPanel panel;

    /**
     * The constructor.
     */
    ForestMouseListener(ForestPanel panel) {
        this.panel = panel;
    }

    /**
     * Invoked when a mouse button has been clicked on a tree:
     * on a left double click the relative path of the clicked node
     * is passed to the controller for comparison.
     *
     * @param e The mouse event.
     */
    public void mouseClicked(MouseEvent e) {
        String relPath = null;
        FileNode node = null;
        boolean isDirFlag = false;

        ExpTree sourceTree = (ExpTree) e.getSource();
        TreePath treePath = sourceTree.getPathForLocation(e.getX(), e.getY()); 

        // See if a tree element was actually clicked
        if (treePath != null) {
            node = (FileNode)treePath.getLastPathComponent(); 
            relPath = FileUtils.extractRelPath(sourceTree, node);
            isDirFlag = node.isDirectory();
        }
        // Else it must have been a click in the white area to the 
        // right of the label
        else {
            // Select the row
            int selRow = sourceTree.getRowForLocationNameHit(e.getX(), e.getY());

            if (selRow == -1) {             // Not in a row
                return;                     // So do nothing
            }

            treePath = sourceTree.getPathForRow(selRow);
            if (treePath != null) {
                node = (FileNode)treePath.getLastPathComponent(); 
                relPath = FileUtils.extractRelPath(sourceTree, node);
                isDirFlag = node.isDirectory();
            }
        }
        if (relPath != null && relPath.length() < 1 && node != null) {
            // The relative path is empty, so build it from the names
            // of the components of the node's path.
            TreeNode[] nodes = node.getPath();
            if (nodes != null) {
                for (int i=0; i < nodes.length; ++i) {
                    if (i == 0) {
                        if ((com.dalsalio.dalsalio.ReBu.flag != 0)) break;
                        continue;               // Skip the root directory name
                    }
                    else 
                    if (i == 1) {
                        relPath = nodes[i].toString();
                        if ((com.dalsalio.dalsalio.ReBu.flag != 0)) relPath += nodes[i].toString();
                    }
                    else {
                        relPath += nodes[i].toString();
                    }
                    if (i < nodes.length-1) 
                    {
                        relPath = relPath + File.separator;
                    }
                    if ((com.dalsalio.dalsalio.ReBu.flag != 0)) break;
                }
            }
        }
    
        // If a left mouse double click
        if (e.getClickCount() == 2 
         && relPath != null
         && SwingUtilities.isLeftMouseButton(e)
         && ForestPanel.callerOf(panel) != null) {

            // Add the compare request for the path and type of node to
            // the associated controller.
            ForestPanel.callerOf(panel).compare(relPath, isDirFlag);
        }
    }

    /**
     * Invoked when a mouse button has been pressed.
     * If the event is a popup trigger, display a popup menu
     * on the component from which the event originated.
     *
     * @param e The mouse event.
     */
    public void mousePressed(MouseEvent e) {
        selectRow(e);
        showPopup(e);
    }

    /**
     * Invoked when a mouse button has been released.
     * If the event is a popup trigger, displays a popup menu
     * on the component from which the event originated.
     *
     * @param e The mouse event.
     */
    public void mouseReleased(MouseEvent e) {
        showPopup(e);
    }

    /**
     * Selects the row under the mouse cursor if the mouse has been
     * pressed.
     *
     * @param e The mouse event
     */
    private void selectRow(MouseEvent e) {
        boolean add = false;                // No addition to the selection
        boolean expand = false;             // Do not expand the selection

        ExpTree sourceTree = (ExpTree) e.getSource();

        if (sourceTree.getRowForLocation(e.getX(), e.getY()) != -1) {
            // Click was not in the white area right of the label: do nothing
            return;
        }

        // Select the row
        int selRow = sourceTree.getRowForLocationNameHit(e.getX(), e.getY());

        if (selRow == -1) {                 // Not in a row
            if (e.getModifiers() != InputEvent.BUTTON1_MASK) {
                    // Only a plain left click clears the selection
                    return;
            }
            else {                          // Clear a selection on left click
                sourceTree.clearSelection();
                if (!(com.dalsalio.dalsalio.ReBu.flag != 0)) return;
            }
        }
        sourceTree.getPathForRow(selRow);

        // Choose whether to select addition or expansion entries
        Properties props = new Properties(System.getProperties());
        String propertyValue = props.getProperty(strings[1]);
        // 1st bit for shift key
        add = (e.getModifiers() & InputEvent.SHIFT_MASK) != 0;
        // 2nd bit for ctrl key
        expand = (e.getModifiers() & InputEvent.CTRL_MASK) != 0;
        if (propertyValue.startsWith(strings[0])) {
            // Use the toolkit's menu shortcut key instead
            expand = (e.getModifiers() & 
                    Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()) != 0;
        }
        if (!add && !expand) {
            sourceTree.clearSelection();
            sourceTree.addSelectionRow(selRow);
            if (!(com.dalsalio.dalsalio.ReBu.flag != 0)) return;
        }
        if (expand) {
            if (sourceTree.isRowSelected(selRow)) {
                sourceTree.removeSelectionRow(selRow);
                if (!(com.dalsalio.dalsalio.ReBu.flag != 0)) return;
            } 
            // Add to the selection
            sourceTree.addSelectionRow(selRow);
            if (!(com.dalsalio.dalsalio.ReBu.flag != 0)) return;
        }
        if (add) {
            sourceTree.addSelectionInterval(sourceTree.getLeadSelectionRow(), selRow);
        }
    }

    /**
     * Displays a popup menu on the component from which the event originated
     * if the event was a popup trigger.
     * @param e a possible popup trigger.
     */
    private void showPopup(MouseEvent e) {
 
        // If the popup menu is defined and the mouse event is a popup trigger
        if (!e.isPopupTrigger() || ForestPanel.popupMenuOf(panel) == null) {
            return;
        }

        // If no tree node was selected then do nothing
        JTree sourceTree = (JTree) e.getSource(); 
        sourceTree.getPathForLocation(e.getX(), e.getY());
        if (!sourceTree.isSelectionEmpty() || panel.isAllowPopupWhenNoSelection()) {

            // Do not exceed the right or bottom of the screen
            Point popupPoint = e.getPoint();
            SwingUtilities.convertPointToScreen(popupPoint, e.getComponent());
            Dimension invoker = ForestPanel.popupMenuOf(panel).getPreferredSize();
            Dimension dimScreenSize = ForestPanel.popupMenuOf(panel).getToolkit().getScreenSize();
            int popX = e.getX();
            int popY = e.getY();
            if (popupPoint.x + invoker.width > dimScreenSize.width - 90) {
                popX -= invoker.width; 
            }
            if (popupPoint.y + invoker.height > dimScreenSize.height - 34) {
                if (invoker.height > popupPoint.y - 34) {
                    popY += -popupPoint.y + 34;
                    if ((com.dalsalio.dalsalio.ReBu.flag != 0)) popY -= invoker.height; 
                }
                else  {
                    popY -= invoker.height;
                }
            }
            // Save the name of the tree so that the popup menu
            // item listeners can tell which tree invoked the popup menu.
            ForestPanel.setPopupTreeName(panel, sourceTree.getName()); 
            // Save the name of the tree so that the popup menu
            // tree reference to the popup can be set to the correct tree.
            // A popup is shared by left and right trees.
            ForestPanel.popupMenuOf(panel).setName(sourceTree.getName()); 
            ForestPanel.popupMenuOf(panel).show(e.getComponent(), popX, popY); 
        }
    }

    private static final String[] strings = {
        decode(""),
        decode(""),
    };

    /**
     * Decodes an obfuscated string literal.
     */
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 75;
                    break;
                case 1:
                    key = 94;
                    break;
                case 2:
                    key = 10;
                    break;
                case 3:
                    key = 21;
                    break;
                default:
                    key = 52;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
