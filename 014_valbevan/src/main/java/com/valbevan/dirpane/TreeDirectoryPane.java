/*
 * Holds the current directory as the root node of a DefaultTreeModel whose nodes carry File user
 * objects, and fills a folder's children only when loadChildren is called for its path. The model
 * asks each node whether it allows children, so a folder shows as expandable before its files are
 * loaded. Each loadChildren is wrapped in started and finished loading events and registers the
 * folder with the auto-refresher when there is one. refresh finds the first node holding a folder
 * and reloads it, or drops the folder from the auto-refresher.
 */
package com.valbevan.dirpane;

import com.valbevan.dirpane.event.LoadingEvent;
import com.valbevan.dirpane.event.TreeLoadingEvent;
import com.valbevan.dirpane.plaf.TreeDirectoryPaneUI;

import java.io.File;
import java.util.Enumeration;

import javax.swing.UIManager;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * A {@link DirectoryPane} showing its current directory as the root of a tree;
 * the files of a folder are loaded when the folder is expanded.
 */
public class TreeDirectoryPane extends DirectoryPane {

  public static final String uiClassID = "TreeDirectoryPaneUI";

  /**
   * The true flag makes the tree treat nodes by allowsChildren, so an unloaded folder is not shown
   * as a leaf.
   */
  protected DefaultTreeModel treeModel = new DefaultTreeModel(null, true);
  protected TreeSelectionModel selectionModel = new DefaultTreeSelectionModel();

  /**
   * Creates a pane on the working directory.
   */
  public TreeDirectoryPane() {
    this(null);
  }

  /**
   * Creates a pane on <code>dir</code>.
   */
  public TreeDirectoryPane(File dir) {
    setBackground(UIManager.getColor("Tree.background"));
    updateUI();
    setCurrentDirectory(dir != null ? dir : fileSystem.createFileObject(System.getProperty("user.dir")));
  }

  public void updateUI() {
    setUI(createUI(uiClassID));
  }

  public String getUIClassID() {
    return uiClassID;
  }

  protected void load(File dir) {
    // A fresh root replaces the whole previous tree, discarding every loaded subfolder.
    DefaultMutableTreeNode root = new DefaultMutableTreeNode(dir, true);
    treeModel.setRoot(root);
    loadChildren(new TreePath(root));
    // The UI may be absent, so the view is restored only when one is installed.
    if (ui != null) {
      ((TreeDirectoryPaneUI) ui).restoreUIView();
    }
  }

  /**
   * Loads the files of the folder at <code>path</code> as its children.
   */
  public void loadChildren(TreePath path) {
    DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
    File dir = (File) node.getUserObject();
    fireLoadingChanged(new TreeLoadingEvent(this, LoadingEvent.LOADING_STARTED, path));
    // Old children are removed first, so a reload of an expanded folder drops the subtrees loaded
    // below it.
    node.removeAllChildren();
    File[] files = listFiles(dir);
    for (int i = 0; i < files.length; i++) {
      // Folders are created allowing children and plain files not, which decides which nodes show
      // an expand control.
      node.add(new DefaultMutableTreeNode(files[i], isTraversable(files[i])));
    }
    treeModel.nodeStructureChanged(node);
    if (autoRefresher != null) {
      autoRefresher.add(dir);
    }
    fireLoadingChanged(new TreeLoadingEvent(this, LoadingEvent.LOADING_FINISHED, path));
  }

  /**
   * Reloads the node of <code>dir</code>; a directory no longer in the tree is
   * no longer watched.
   */
  public void refresh(File dir) {
    DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel.getRoot();
    if (dir == null || root == null) {
      return;
    }
    // The search is breadth-first and stops at the first node holding dir, so a folder nearer the
    // root wins.
    for (Enumeration e = root.breadthFirstEnumeration(); e.hasMoreElements(); ) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
      if (dir.equals(node.getUserObject())) {
        loadChildren(new TreePath(node.getPath()));
        return;
      }
    }
    // No node holds dir any more, so it is no longer watched.
    if (autoRefresher != null) {
      autoRefresher.remove(dir);
    }
  }

  public DefaultTreeModel getTreeModel() {
    return treeModel;
  }

  public TreeSelectionModel getSelectionModel() {
    return selectionModel;
  }

  public void addTreeSelectionListener(TreeSelectionListener l) {
    selectionModel.addTreeSelectionListener(l);
  }

  public void removeTreeSelectionListener(TreeSelectionListener l) {
    selectionModel.removeTreeSelectionListener(l);
  }

  public File[] getSelectedFiles() {
    TreePath[] paths = selectionModel.getSelectionPaths();
    // A null selection yields an empty array rather than null.
    File[] files = new File[paths == null ? 0 : paths.length];
    for (int i = 0; i < files.length; i++) {
      files[i] = (File) ((DefaultMutableTreeNode) paths[i].getLastPathComponent()).getUserObject();
    }
    return files;
  }

  public boolean isSelectionEmpty() {
    return selectionModel.isSelectionEmpty();
  }

  public void clearSelection() {
    selectionModel.clearSelection();
  }

} // com.valbevan.dirpane.TreeDirectoryPane
