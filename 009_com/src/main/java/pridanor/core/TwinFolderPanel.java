package pridanor.core;

import com.dalsalio.dalsalio.DalsalioComp;
import com.dalsalio.dalsalio.JSreeScroll;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Shows the left and right folder trees, either both inside one split pane or only one of them.
 * Double-clicking a node, or choosing "Compare" from the popup, passes its relative path to the
 * DiffEngine.
 */
public class TwinFolderPanel 
		extends JPanel 
		implements ActionListener {
	
	private DiffEngine comparator;
	
	private String[] dirs = { "c:", "d:", "e:" };
	
    private JTree leftTree;
    private JTree rightTree;

    private JSplitPane twinSplitPane;

    private JPopupMenu popupMenu;
    private JMenuItem compareMenuItem;
    private JMenuItem copyMenuItem;

    private String popupTreeName;
     
    private JSreeScroll scroll = null;
    
	public TwinFolderPanel(DiffEngine comp, DefaultTreeModel leftModel, DefaultTreeModel rightModel,
				int status, boolean orientSplit)
			{
		super();

		comparator = comp;
		
        createPopupMenu();
        // One listener serves both trees and tells them apart by the event source.
        PopupListener popupListener = new PopupListener(this);

        leftTree = new JTree(leftModel);
        // "Left" and "Right" are the names actionPerformed compares popupTreeName with. Renaming a
        // tree stops popup actions from reaching it.
        leftTree.setName("Left");

        leftTree.setCellRenderer(new DiffTreeCellRenderer());
        leftTree.setBackground(DalsalioComp.currentInstance.dalsalioMatchBackg) ;
	    leftTree.setForeground(DalsalioComp.currentInstance.dalsalioMatchColor);
        

        makeTreeSelectable(leftTree);
        makeAllNodesViewable(leftTree);

        leftTree.addMouseListener(popupListener);

        rightTree = new JTree(rightModel);
        rightTree.setName("Right");

        rightTree.setCellRenderer(new DiffTreeCellRenderer());

        rightTree.setBackground(DalsalioComp.currentInstance.dalsalioMatchBackg) ;
	    rightTree.setForeground(DalsalioComp.currentInstance.dalsalioMatchColor);
        
        makeTreeSelectable(rightTree);
        makeAllNodesViewable(rightTree);

        rightTree.addMouseListener(popupListener);

        Dimension dim = new Dimension(10, 10);
        leftTree.setMinimumSize(dim);
        rightTree.setMinimumSize(dim);
    
		// status: 3 = both trees, 1 = left tree only, 2 = right tree only
		if (status == 3) {
			// Both trees sit in one split pane inside a single scroll pane, so they scroll
			// together as one view. When orientSplit is true they sit side by side; when false,
			// left is stacked above right.
			twinSplitPane = new JSplitPane();
			if (orientSplit) 
			      twinSplitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
			 
			 else 
			      twinSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
			 
			twinSplitPane.setLeftComponent(leftTree);
			twinSplitPane.setRightComponent(rightTree);
			
			// A one pixel divider.
			twinSplitPane.setDividerSize(1);
			
			  // Unlike the single-tree panes, this one does not get backing-store scrolling.
			  scroll = new JSreeScroll(twinSplitPane,
						ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
						ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED, DalsalioComp.currentInstance);

		}
			else if (status == 1) {
				// Reuses DalsalioComp.currentInstance.firTree when it exists, making leftTree its viewport view in place
				// of the previous one. A status other than 1, 2 or 3 leaves scroll null.
				if (DalsalioComp.currentInstance.firTree == null) {
					scroll = new JSreeScroll(leftTree,
							ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
							ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED, DalsalioComp.currentInstance);
					scroll.getViewport().setBackingStoreEnabled(true);
				}
				else {
					DalsalioComp.currentInstance.firTree.getViewport().add(leftTree);
					scroll = DalsalioComp.currentInstance.firTree;					
				}
			}
			else if (status == 2){
				// The same rule applies to the right tree with DalsalioComp.currentInstance.secTree.
				if (DalsalioComp.currentInstance.secTree == null) {
					scroll = new JSreeScroll(rightTree,
						ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
						ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED, DalsalioComp.currentInstance);
					scroll.getViewport().setBackingStoreEnabled(true);
				}
				else {
					DalsalioComp.currentInstance.secTree.getViewport().add(rightTree);
					scroll = DalsalioComp.currentInstance.secTree;
				}
			}
	}
	
	
    /**
     * Called when one of the popup menu items is clicked.
     * @param actionEvent the ActionEvent containing the menu details.
     */
    public void actionPerformed(ActionEvent actionEvent) 
            {String selectedPath = null;
        // popupTreeName decides which tree's selection the menu acts on. Any other name leaves
        // selectedPath null, and the action is dropped.
        if (popupTreeName.equals("Left")) {
            selectedPath = getSelectedFileOrFolderForTree(leftTree);
        } else if (popupTreeName.equals("Right")) {
            selectedPath = getSelectedFileOrFolderForTree(rightTree);
        }

        if (selectedPath == null) {
            return;
        }

        // These command strings must match the ones set in createPopupMenu.
        if (actionEvent.getActionCommand().equals("copy")) {
            // Copying is not implemented.
        }
        else if (actionEvent.getActionCommand().equals("compare")) {
        	comparator.compare(selectedPath);
        }                                
    }

    /**
     * Create the popup menu into which our menu items will be added.
     */
    private void createPopupMenu() {
        popupMenu = new JPopupMenu();

        // The compare menu item
        compareMenuItem = new JMenuItem("Compare");
        compareMenuItem.addActionListener(this);
        compareMenuItem.setActionCommand("compare");
        popupMenu.add(compareMenuItem);

        // The copy files menu item
        copyMenuItem = new JMenuItem("Copy to other folder");
        copyMenuItem.addActionListener(this);
        copyMenuItem.setActionCommand("copy");
        popupMenu.add(copyMenuItem);
    }

	/**
	 * Returns null when the constructor got a status other than 1, 2 or 3.
	 */
	public JSreeScroll getScroll() {
		return scroll;
	}

    
    /**
     * Returns the selected node's relative path, or null when nothing is selected. The node's user
     * object must be a DiffInfo.
     */
    private String getSelectedFileOrFolderForTree(JTree tree)
            {DefaultMutableTreeNode node = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
        if (node == null) {
            return null;
        }

        // Retrieve the info of the selected node
        DiffInfo fileInfo = (DiffInfo)node.getUserObject();

        return fileInfo.getRelativePath();
    }

    /**
     * Ensures all the nodes in the tree are viewable.
     * @param tree the tree to view
     */
    private void makeAllNodesViewable(JTree tree)
            {DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode)model.getRoot();

        Enumeration nodeEnum = root.depthFirstEnumeration();
        while (nodeEnum.hasMoreElements()) {
            DefaultMutableTreeNode node =
                    (DefaultMutableTreeNode)nodeEnum.nextElement();
            tree.makeVisible(new TreePath(node.getPath()));
        }
    }

    /**
     * Sets the selection mode for the tree and adds a listener so we can
     * detect when a new item is selected.
     * @param tree the tree to set the selection mode for
     */
    private void makeTreeSelectable(JTree tree) {



        // Set the selection mode and add the listener
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.addTreeSelectionListener(new TreeSelectionListener() {

            public void valueChanged(TreeSelectionEvent e) {
                // Retrieve the node that was selected
                JTree tree = (JTree)e.getSource();
                DefaultMutableTreeNode node = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
                if (node == null) {
                    return;
                }

                // Retrieve the info of the selected node
                DiffInfo fileInfo = (DiffInfo)node.getUserObject();


            }
        });
    }

	/**
	 * twinSplitPane exists only when the constructor got status 3. A proportional location of 0.5
	 * splits the space evenly, and it has an effect only once the split pane is realized on
	 * screen.
	 */
	public void setDividerInMiddle() {
			twinSplitPane.setDividerLocation(0.5);
	}

    /**
     * Class that displays the popup menu and handles mouse events on either
     * the left or right file tree panels.
     */
    static class PopupListener extends MouseAdapter {

    	private final TwinFolderPanel owner;

        /**
         * Create the popup listener for the given folder comparison panel.
         */
    	PopupListener(TwinFolderPanel foldPanel) {
            owner = foldPanel;
        }

        /**
         * Displays the popup menu if the event is a popup trigger.
         * @param mouseEvent the MouseEvent containing the popup details.
         */
        private void maybeShowPopup(MouseEvent mouseEvent) {
            if (mouseEvent.isPopupTrigger()) {
                // Setup the menu item states
                JTree tree = (JTree)mouseEvent.getSource();
                // Set before the menu is shown so that actionPerformed reads the selection of the
                // tree that was clicked.
                owner.popupTreeName = tree.getName();
                TreePath path = tree.getPathForLocation(mouseEvent.getX(),
                        mouseEvent.getY());

                boolean enableMenus = (owner.getSelectedFileOrFolderForTree(tree) != null);

                owner.compareMenuItem.setEnabled(enableMenus);
                owner.copyMenuItem.setEnabled(enableMenus);

                // Show the menu
                owner.popupMenu.show(mouseEvent.getComponent(),
                        mouseEvent.getX(), mouseEvent.getY());
            }
        }

        /**
         * Called when the mouse button is pressed. Shows the popup menu if this is the trigger.
         * @param mouseEvent the MouseEvent containing the mouse details.
         */
        public void mousePressed(MouseEvent mouseEvent) {
            maybeShowPopup(mouseEvent);
        }

        /**
         * Called when the mouse button is released. Shows the popup menu if this is the trigger.
         * @param mouseEvent the MouseEvent containing the mouse details.
         */
        public void mouseReleased(MouseEvent mouseEvent) {
            maybeShowPopup(mouseEvent);
        }

        /**
         * Called when the mouse button is clicked.
         * Compares the selected file or folder when the user
         * double-clicks a row with the left mouse button.
         * @param mouseEvent the MouseEvent containing the mouse details.
         */
        public void mouseClicked(MouseEvent mouseEvent) {
            JTree tree = (JTree)mouseEvent.getSource();
            String selectedPath = owner.getSelectedFileOrFolderForTree(tree);
            int row = tree.getRowForLocation(mouseEvent.getX(), mouseEvent.getY());

            // A row of -1 means the click hit no row. The compared path is the current selection,
            // and a click count of exactly 2 keeps a triple click from comparing twice.
            if ((row != -1) && (selectedPath != null)
                    && (mouseEvent.getClickCount() == 2) // Double-click
                	&& (SwingUtilities.isLeftMouseButton(mouseEvent))) {
            	owner.comparator.compare (selectedPath);
            }
        }
    }
}
