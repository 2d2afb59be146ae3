/*
 * Mouse handling for the two ExpTree views of a ForestPanel. A left double-click on a row passes
 * that node's relative path and its directory flag to the panel's caller through compare. A press
 * adjusts the selection when the pointer is beside a row rather than on it, and both press and
 * release can open the panel's popup menu. The popup is placed so that it stays inside the screen
 * edges and is tagged with the name of the tree it was opened from.
 */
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

class TreeMouseListener extends MouseAdapter {
    public void mouseClicked(MouseEvent e) {
        ExpTree tree = (ExpTree) e.getSource();
        
        boolean isDirectory = false;        
        
        // The exact location is tried first. When it misses, getRowForLocationNameHit supplies a
        // row, so a click beside a row can still pick its node.
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
               
        String nodePath = null;
        FileNode node = null;
        
        if (path != null) {
            node = ((FileNode) path.getLastPathComponent());
            nodePath = FileUtils.extractRelPath(tree, node);
            isDirectory = node.isDirectory();
        }
        else {
            int row = tree.getRowForLocationNameHit(e.getX(), e.getY());
            if (row != -1) {
                path = tree.getPathForRow(row);
                if (path != null) {
                    node = ((FileNode) path.getLastPathComponent());
                    nodePath = FileUtils.extractRelPath(tree, node);
                    isDirectory = node.isDirectory();
                }
            }
        }
                     
        // When the relative path is empty, it is rebuilt from the node's ancestors. The root at
        // index 0 is skipped and the rest are joined with File.separator and no trailing
        // separator: root, "a", "b" gives "a" + separator + "b". A node whose path holds only the
        // root still leaves "".
        if (nodePath != null && nodePath.length() < 1 && node != null) {
            // Empty relative path: build it from the node's ancestors
            TreeNode[] pp = node.getPath();
            
            if (pp != null) {
                for (int i = 0; i < pp.length; i++) {
                    if (i != 0) {
                        if (i == 1) {
                            nodePath = pp[i].toString();
                        }
                        else {
                            nodePath += pp[i].toString();                              
                        }                     
                        if (i < pp.length-1) {
                            nodePath += File.separator;  
                        }                        
                    }                     
                }
            }
        }
             
        // A compare happens only on a left-button double-click that resolved a node and only while
        // the panel has a caller.
        if (e.getClickCount() == 2 &&
              nodePath != null && 
              SwingUtilities.isLeftMouseButton(e) && ForestPanel.callerOf(panel) != null) {         
            ForestPanel.callerOf(panel).compare(nodePath, isDirectory);       
        }        
    }     
   
    public void mousePressed(MouseEvent e) {
        // The selection is updated before the popup check, so a right-press can change the
        // selection first.
        updateSelection(e);
        showPopup(e);    
    }    

    public void mouseReleased(MouseEvent e) {
        showPopup(e);
    }

    private void updateSelection(MouseEvent e) {
        ExpTree tree = (ExpTree)e.getSource();

        String property = new Properties(System.getProperties()).getProperty(PROPERTY_KEY);
        
        boolean controlDown = false;
        boolean shiftDown = false;
        
        // Clicks directly on a row are left to the JTree's own selection handling.
        if (tree.getRowForLocation(e.getX(), e.getY()) != -1)
        {            
        	return;                
        }
        else {
            int selRow = tree.getRowForLocationNameHit(e.getX(), e.getY());
            if (selRow != -1)
            {                           
                tree.getPathForRow(selRow);
                controlDown = (e.getModifiers() & InputEvent.CTRL_MASK) != 0;
                // When the property matches, the menu shortcut key takes the place of control
                if (property.startsWith(PROPERTY_PREFIX)) {                  
                    // The menu shortcut mask replaces the control test only when the system
                    // property's value starts with PROPERTY_PREFIX.
                    controlDown = (e.getModifiers() & Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()) != 0;
                }
                shiftDown = (e.getModifiers() & InputEvent.SHIFT_MASK) != 0;
                    
                if (!controlDown && !shiftDown) {
                    tree.clearSelection();
                    tree.addSelectionRow(selRow);
                    return;                                
                }
                           
                if (controlDown) {        
                    if (tree.isRowSelected(selRow)) {
                        tree.removeSelectionRow(selRow);
                        return;
                    }
                    else {
                        tree.addSelectionRow(selRow);
                        return;
                    }
                }            
                        
                if (shiftDown) {            
                    tree.addSelectionInterval(tree.getLeadSelectionRow(), selRow);
                    return;
                }            
            }              
            else if (e.getModifiers() == InputEvent.BUTTON1_MASK) {            
                tree.clearSelection();
                return;                
            }   
            else {                
                return;
            }
        } 
    }

    private void showPopup(MouseEvent e) {
        // isPopupTrigger may be true on either press or release depending on the platform, which
        // is why both handlers call this method.
        if (!e.isPopupTrigger()) {
            return;
        }

        if (ForestPanel.popupMenuOf(panel) == null) {
            return;
        }

        JTree tree = (JTree) e.getSource();

        TreePath path = tree.getPathForLocation(e.getX(), e.getY());

        // Make popup menu optional
        if (!tree.isSelectionEmpty() || panel.isAllowPopupWhenNoSelection()) {
            // p is converted to screen coordinates for the edge tests, while x and y stay in
            // component coordinates for show.
            Point p = e.getPoint();
            SwingUtilities.convertPointToScreen(p, e.getComponent());
            int x = e.getX();
            int y = e.getY();
        
            Dimension size = ForestPanel.popupMenuOf(panel).getPreferredSize();
                Dimension screenSize = ForestPanel.popupMenuOf(panel).getToolkit().getScreenSize();       
            
            int inset = screenSize.width - 90;
            
            // If the menu's right edge would pass 90 pixels short of the screen width, the menu
            // opens to the left of the pointer.
            if ((p.x + size.width) > inset) {
                x -= size.width;
            }
        
            // Vertically, if the menu would pass 34 pixels above the screen bottom, it opens
            // upward. For a 1080-pixel screen, a 300-pixel menu and p.y 900, 1200 exceeds 1046,
            // and 300 is not more than 866, so y drops by 300 and the menu ends at the pointer.
            inset = screenSize.height - 34;
            
                if ((p.y + size.height) > inset) {
                if (size.height > (p.y - 34)) {                                                      
                    // When there is not enough room above either, y - p.y + 34 moves the menu's
                    // top to screen y 34. It moves up by the menu height as well only when
                    // ReBu.flag is nonzero.
                    y = y - p.y + 34;                 
                    if (com.dalsalio.dalsalio.ReBu.flag != 0) {                        
                        y -= size.height; 
                    }
                }
                else {
                    y -= size.height; 
                }
            }

            // The tree name is stored on both the panel and the menu so that menu actions can tell
            // which tree opened it.
            ForestPanel.setPopupTreeName(panel, tree.getName()); 
            ForestPanel.popupMenuOf(panel).setName(tree.getName());     
            ForestPanel.popupMenuOf(panel).show(e.getComponent(), x, y);
        }
    }
    
    final ForestPanel panel;
    
    TreeMouseListener(ForestPanel panel) {
        this.panel = panel;
    }   
    
    private static final String PROPERTY_PREFIX;
    private static final String PROPERTY_KEY;
    
   static {
    // Strings are stored XOR-encoded
    String[] strings = { "", "" };
    // Each string is decoded with a key that cycles by i % 5, and the first array entry becomes
    // PROPERTY_PREFIX and the second PROPERTY_KEY.
    for (int s = 0; s < strings.length; s++) {
        char[] chars = strings[s].toCharArray();
        int n = chars.length;
        for (int i = 0; i < n; i++) {
            chars[i] = (char) ((int)chars[i] ^ (i % 5 == 0 ? 123
                       : i % 5 == 1 ? 109 : i % 5 == 2 ? 95
                       : i % 5 == 3 ? 6 : 86));
        }
        strings[s] = new String(chars).intern();
    }
    PROPERTY_PREFIX = strings[0];
    PROPERTY_KEY = strings[1];
   }
}
