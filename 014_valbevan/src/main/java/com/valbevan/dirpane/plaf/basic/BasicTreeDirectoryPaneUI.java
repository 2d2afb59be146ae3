/*
 * Builds the Swing view of a tree directory pane by wrapping the pane's tree model in a JTree that
 * shares the pane's selection model and placing it in a scroll pane. The scroll pane sits under a
 * glass component in a panel that fills the pane. Mouse events that reach the tree while the pane
 * reports loading go to a TreeEventDelayer instead. Expanding a node first asks the pane to load
 * that node's children. Changes to view properties reload the colors and reapply them through
 * restoreUIView, which does nothing until installUI has created the tree.
 */
package com.valbevan.dirpane.plaf.basic;

import com.valbevan.dirpane.DirectoryPane;
import com.valbevan.dirpane.TreeDirectoryPane;
import com.valbevan.dirpane.event.TreeEventDelayer;
import com.valbevan.dirpane.plaf.TreeDirectoryPaneUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.OverlayLayout;
import javax.swing.UIManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.TreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Basic UI of a {@link TreeDirectoryPane}: a tree in a scroll pane, under a
 * glass that covers the pane while it is not active. Expanding a folder loads
 * its files; mouse events that come while the pane loads are delayed.
 */
public class BasicTreeDirectoryPaneUI extends TreeDirectoryPaneUI
        implements PropertyChangeListener, TreeWillExpandListener {

    protected JPanel panel;
    protected JScrollPane scrollPane;
    /**
     * Lies over the scroll pane; restoreUIView shows it only while the pane is not active.
     */
    protected JComponent glass;
    protected DefaultTreeCellRenderer renderer;
    /**
     * Created after the tree because it takes the tree; uninstallUI kills it.
     */
    protected TreeEventDelayer delayer;

    public static ComponentUI createUI(JComponent c) {
        return new BasicTreeDirectoryPaneUI();
    }

    public void installUI(JComponent c) {
        directoryPane = (TreeDirectoryPane) c;
        isGrayoutEnabled = directoryPane.isGrayoutEnabled();
        super.installUI(c);
        tree = new JTree(directoryPane.getTreeModel()) {
            public void updateUI() {
                super.updateUI();
                // Each look-and-feel update puts back the UI that DirectoryPane creates under the
                // key PaneTreeUI, so a theme change does not leave the default tree UI.
                setUI((TreeUI) DirectoryPane.createUI("PaneTreeUI"));
            }

            protected void processMouseEvent(MouseEvent e) {
                // The delayer field is read when each event arrives, so it must be set before the
                // tree gets any mouse input.
                if (directoryPane.isLoading()) {
                    delayer.delay(e);
                } else {
                    super.processMouseEvent(e);
                }
            }
        };
        delayer = new TreeEventDelayer(tree, directoryPane);
        // Selecting in the tree therefore changes the pane's own selection, which the pane's file
        // fields and getSelectedFiles read.
        tree.setSelectionModel(directoryPane.getSelectionModel());
        tree.setShowsRootHandles(true);
        renderer = new PaneTreeCellRenderer();
        tree.setCellRenderer(renderer);
        // Lets treeWillExpand load a folder's children before the tree opens it.
        tree.addTreeWillExpandListener(this);
        scrollPane = new JScrollPane(tree);
        glass = createGlassPaneFor(scrollPane);
        panel = new JPanel();
        // OverlayLayout stacks the two children, and Swing paints the first-added child on top, so
        // the glass covers the scroll pane.
        panel.setLayout(new OverlayLayout(panel));
        panel.add(glass);
        panel.add(scrollPane);
        c.setLayout(new BorderLayout());
        c.add(panel, BorderLayout.CENTER);
        c.addPropertyChangeListener(this);
        restoreUIView();
    }

    public void uninstallUI(JComponent c) {
        // Listeners go and the delayer stops before the fields are nulled, so no callback reaches
        // a null tree.
        c.removePropertyChangeListener(this);
        tree.removeTreeWillExpandListener(this);
        delayer.kill();
        c.remove(panel);
        super.uninstallUI(c);
        panel = null;
        scrollPane = null;
        glass = null;
        tree = null;
    }

    /**
     * Gives the tree the pane's colors and font, shows the glass while the
     * pane is not active, and shows the files of the root.
     */
    public void restoreUIView() {
        // Covers calls made before installUI or after uninstallUI.
        if (tree == null) {
            return;
        }
        // Falls back to the look and feel's tree font when the pane has none.
        paneFont = directoryPane.getFont() != null ? directoryPane.getFont() : UIManager.getFont("Tree.font");
        tree.setBackground(paneBackground);
        tree.setForeground(paneForeground);
        tree.setFont(paneFont);
        renderer.setBackgroundNonSelectionColor(paneBackground);
        renderer.setTextNonSelectionColor(paneForeground);
        renderer.setBackgroundSelectionColor(paneSelectionBackground);
        renderer.setTextSelectionColor(paneSelectionForeground);
        renderer.setBorderSelectionColor(getPaneSelectionBorder());
        // The viewport also needs the background, or the area below the last row keeps the default
        // color.
        scrollPane.getViewport().setBackground(paneBackground);
        glass.setVisible(!directoryPane.isActivePane());
        // Expanding row 0 opens the root, which runs treeWillExpand to load its files; a model
        // with no rows is skipped.
        if (tree.getRowCount() > 0) {
            tree.expandRow(0);
        }
        panel.repaint();
    }

    public void propertyChange(PropertyChangeEvent e) {
        // Other property names are ignored; for view properties the colors are removed and
        // installed again so they follow the new grayout flag.
        if (BasicTableDirectoryPaneUI.VIEW_PROPERTIES.contains(e.getPropertyName())) {
            isGrayoutEnabled = directoryPane.isGrayoutEnabled();
            uninstallColors();
            installColors();
            restoreUIView();
        }
    }

    public void treeWillExpand(TreeExpansionEvent e) {
        // Runs before the rows appear, so the tree shows the freshly loaded children; expanding
        // docs in the tests grows the tree from 4 to 6 rows.
        directoryPane.loadChildren(e.getPath());
    }

    /**
     * Collapsing keeps the loaded children in the model.
     */
    public void treeWillCollapse(TreeExpansionEvent e) {
    }


    /**
     * Shows each file by its name and icon.
     */
    class PaneTreeCellRenderer extends DefaultTreeCellRenderer {

        public Component getTreeCellRendererComponent(JTree t, Object value, boolean sel, boolean expanded,
                                                      boolean leaf, int row, boolean hasFocus) {
            // Each node must be a DefaultMutableTreeNode holding a File; the label is the pane's
            // name for that file, and the icon depends on whether the node is expanded.
            Object o = ((DefaultMutableTreeNode) value).getUserObject();
            super.getTreeCellRendererComponent(t, directoryPane.getName((File) o), sel, expanded, leaf, row, hasFocus);
            setIcon(BasicTableDirectoryPaneUI.iconFor(BasicTreeDirectoryPaneUI.this, directoryPane, (File) o, expanded));
            return this;
        }
    }

} // com.valbevan.dirpane.plaf.basic.BasicTreeDirectoryPaneUI
