package pridanor.core;

import com.dalsalio.dalsalio.DalsalioComp;
import com.dalsalio.dalsalio.JTreeScroll;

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
 * A single merged folder tree. Double-clicking a node, or choosing "Compare" from its popup menu,
 * passes the node's relative path to the DiffEngine.
 */
public class TogetherFolderPanel 
		extends JPanel  
		implements ActionListener {
	
	private DiffEngine comparator;
	
	private String[] dirs = { "c:", "d:", "e:" };
	
    private JTree togetherTree;

    private JSplitPane twinSplitPane;

    private JPopupMenu popupMenu;
    private JMenuItem compareMenuItem;
    private JMenuItem copyMenuItem;

    private String popupTreeName;
     
    private JTreeScroll scroll = null;

	public TogetherFolderPanel(DiffEngine comp, DefaultTreeModel togetherModel)
			{
		super();

		comparator = comp;
		
        createPopupMenu();
        PopupListener popupListener = new PopupListener(this);

        // Every node in this model must be a DefaultMutableTreeNode whose user object is a
        // DiffInfo. Otherwise the casts in the selection and popup code throw ClassCastException.
        togetherTree = new JTree(togetherModel);
        togetherTree.setName("Together");

        togetherTree.setCellRenderer(new DiffTreeCellRenderer());
        togetherTree.setBackground(DalsalioComp.currentInstance.dalsalioMatchBackg) ;
	    togetherTree.setForeground(DalsalioComp.currentInstance.dalsalioMatchColor);
        

        makeTreeSelectable(togetherTree);
        makeAllNodesViewable(togetherTree);

        togetherTree.addMouseListener(popupListener);
        // A 10 by 10 pixel minimum lets a surrounding layout shrink the tree far below its
        // preferred size.
        Dimension dim = new Dimension(10, 10);
        togetherTree.setMinimumSize(dim);
        
		// When DalsalioComp.currentInstance.togTree already exists, that scroll pane is reused and this tree becomes its
		// viewport view, replacing the one it showed. The reused pane keeps its own scroll mode,
		// so backing store is switched on only for a newly built pane.
		if (DalsalioComp.currentInstance.togTree == null) {
			scroll = new JTreeScroll(togetherTree,
					ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
					ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED, DalsalioComp.currentInstance);
			scroll.getViewport().setBackingStoreEnabled(true);

		}		
		else {
			DalsalioComp.currentInstance.togTree.getViewport().add(togetherTree);
			scroll = DalsalioComp.currentInstance.togTree;			
		}  
		
	}
	
    /**
     * Called when one of the popup menu items is clicked.
     * @param actionEvent the ActionEvent containing the menu details.
     */
    public void actionPerformed(ActionEvent actionEvent) 
            { String selectedPath = getSelectedFileOrFolderForTree(togetherTree);
                // No node is selected, so there is no path to act on.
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
    
	public JTreeScroll getScroll() {
		return scroll;
	}

    
    /**
     * Returns the selected node's relative path, or null when nothing is selected. Under
     * single-tree selection the last selected component is the only selected node.
     */
    private String getSelectedFileOrFolderForTree(JTree tree)
            {DefaultMutableTreeNode node = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
        if (node == null) {
            return null;
        }

        // Retrieve the info of the selected node
        DiffInfo fileInfo = (DiffInfo) node.getUserObject();

        return fileInfo.getRelativePath();
    }

    /**
     * Ensures all the nodes in the tree are viewable.
     * @param tree the tree to view
     */
    private void makeAllNodesViewable(JTree tree)
            {  DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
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
     * Class that displays the popup menu and handles mouse events on
     * the file tree.
     */
    static class PopupListener extends MouseAdapter {

    	private final TogetherFolderPanel owner;

        /**
         * Create the popup listener for the given folder comparison panel.
         */
    	PopupListener(TogetherFolderPanel foldPanel) {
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
                // Records which tree raised the popup; for this panel it is always "Together".
                owner.popupTreeName = tree.getName();
                TreePath path = tree.getPathForLocation(mouseEvent.getX(),
                        mouseEvent.getY());                          

                // The menu items depend on the current selection, not on whether the pointer is
                // over a row.
                boolean enableMenus = (owner.getSelectedFileOrFolderForTree(tree) != null);

                owner.compareMenuItem.setEnabled(enableMenus);
                owner.copyMenuItem.setEnabled(enableMenus);

                // Show the menu
                owner.popupMenu.show(mouseEvent.getComponent(),
                        mouseEvent.getX(), mouseEvent.getY());
            }
        }

        /**
         * Called when the mouse button is pressed. Shows the popup menu if this is a popup trigger.
         * @param mouseEvent the MouseEvent containing the mouse details.
         */
        public void mousePressed(MouseEvent mouseEvent) {
            maybeShowPopup(mouseEvent);
        }

        /**
         * Called when the mouse button is released. Shows the popup menu if this is a popup trigger.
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

            // A row of -1 means the click hit no row, for example the blank area below the last
            // one. The path compared is the current selection. A click count of exactly 2 means a
            // third rapid click does not compare again.
            if ((row != -1) && (selectedPath != null)
                    && (mouseEvent.getClickCount() == 2) // Double-click
                	&& (SwingUtilities.isLeftMouseButton(mouseEvent))) {
            	owner.comparator.compare (selectedPath);
            }
        }
    }
}
