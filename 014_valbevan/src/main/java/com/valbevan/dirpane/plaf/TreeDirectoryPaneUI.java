package com.valbevan.dirpane.plaf;

import com.valbevan.dirpane.TreeDirectoryPane;
import com.valbevan.dirpane.plaf.basic.BasicPaneTreeUI;
import com.valbevan.misc.GlassPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.TreePath;

/**
 * Super-UI-class for tree-based implementations
 * of {@link com.valbevan.dirpane.TreeDirectoryPane}.
 */
public abstract class TreeDirectoryPaneUI extends DirectoryPaneUI {

    /**
     * The {@link com.valbevan.dirpane.TreeDirectoryPane} using this UI
     */
    protected TreeDirectoryPane directoryPane = null;

    /**
     * The {@link javax.swing.JTree} of the UI
     */
    protected JTree tree = null;


    /*------------------------------------------------------------|
     |  UI INSTALLATION
     |------------------------------------------------------------*/
    /**
     * Installs icons and colors.
     */
    public void installUI(JComponent c) {
        super.installUI(c);
        // installColors reads directoryPane, so a subclass must set directoryPane before this
        // installUI runs.
        installColors();
    } // XXX installUI(:JComponent)


    /**
     * Uninstalls colors and icons.
     */
    public void uninstallUI(JComponent c) {
        uninstallColors();
        // Colors are cleared before super clears the icons, the reverse of the install order.
        super.uninstallUI(c);
    } // XXX uninstallUI(:JComponent)


    /**
     * Installs colors.
     */
    protected void installColors() {
        // Sets pane colors
        if (paneBackground == null) {
            // paneBackground acts as the installed marker. If it is already set, no color is taken
            // from the pane or UIManager.
            paneActiveBackground = directoryPane.getBackground();
            paneNotActiveBackground = directoryPane.getNotActiveBackground();
            // If pane is not active, set to the 'not-active' color
            if (directoryPane.isGrayoutEnabled()) {
                // With grayout, the background follows the active state only at install time.
                if (directoryPane.isActivePane()) {
                    paneBackground = paneActiveBackground;
                } else {
                    paneBackground = paneNotActiveBackground;
                }
            } else {
                paneBackground = paneActiveBackground;
            }

            Color fg = directoryPane.getForeground();
            if (fg == null) {
                // A pane color wins, and null falls back to the Tree defaults. The same rule
                // applies to both selection colors.
                paneForeground = UIManager.getColor("Tree.foreground");
            } else {
                paneForeground = fg;
            }

            Color sfg = directoryPane.getSelectionForeground();
            if (sfg == null) {
                paneSelectionForeground = UIManager.getColor("Tree.selectionForeground");
            } else {
                paneSelectionForeground = sfg;
            }

            Color sbg = directoryPane.getSelectionBackground();
            if (sbg == null) {
                paneSelectionBackground = UIManager.getColor("Tree.selectionBackground");
            } else {
                paneSelectionBackground = sbg;
            }

            // The selection border always comes from UIManager; the pane offers no override.
            paneSelectionBorder = UIManager.getColor("Tree.selectionBorderColor");
        }
    } // XXX installColors()


    /**
     * Uninstalls colors.
     */
    protected void uninstallColors() {
        paneBackground = null;
        paneForeground = null;
        paneActiveBackground = null;
        paneNotActiveBackground = null;
        paneSelectionForeground = null;
        paneSelectionBackground = null;
        paneSelectionBorder = null;
    } // XXX uninstallColors()


    /**
     * Creates the glass pane, which keeps mouse presses
     * from removing the selection.
     *
     * @param c the container for which the glass pane will be created
     * @return the new glass pane
     */
    protected JComponent createGlassPaneFor(Container c) {
        // Each call makes a new glass that starts hidden.
        return new CoverGlass(this, c);
    } // XXX createGlassPaneFor(:Container):JComponent


    /*------------------------------------------------------------|
     |  PUBLIC AND PROTECTED
     |------------------------------------------------------------*/
    /**
     * Returns the pane using this <code>DirectoryPaneUI</code>
     *
     * @return TreeDirectoryPane
     */
    public TreeDirectoryPane getDirectoryPane() {
        return directoryPane;
    } // XXX getDirectoryPane()


    /**
     * Returns the tree of the UI.
     *
     * @return the tree used in the UI
     */
    public JTree getUITree() {
        return tree;
    } // XXX getUITree()


    /**
     * Restores the current view of the
     * UI, whichever was the view of the UI.
     */
    public abstract void restoreUIView();


    /*---------------------------------------------------------------+
     | CUSTOM GLASS PANE
     |---------------------------------------------------------------*/
    /**
     * A {@link com.valbevan.misc.GlassPanel} to cover the directory pane for which UI
     * it is written.
     */
    protected static class CoverGlass extends GlassPanel {

        private final TreeDirectoryPaneUI paneUI;


        public CoverGlass(TreeDirectoryPaneUI paneUI, Container c) {
            super(c);
            this.paneUI = paneUI;
            setVisible(false);
        } // XXX constructor(:TreeDirectoryPaneUI,:Container)


        public void processMouseEvent(MouseEvent e) {

            if (e.getID() == MouseEvent.MOUSE_PRESSED) {

                // Any press makes the pane active, whether or not the press is passed on.
                paneUI.directoryPane.setActivePane(true);

                // Right-button presses always pass, whatever the selection.
                if ((e.getModifiers() & MouseEvent.BUTTON3_MASK) > 0) {
                    super.processMouseEvent(e);

                } else {

                    MouseEvent targetEvent = SwingUtilities.convertMouseEvent(this, e, targetContainer);
                    int targetX = targetEvent.getX();
                    int targetY = targetEvent.getY();
                    Component x = SwingUtilities.getDeepestComponentAt(targetContainer, targetX, targetY);
                    boolean hitExpandControl = false;
                    boolean hitScrollBar = false;

                    if (x instanceof JTree) {

                        // check whether the press hits an expand control of the tree
                        JTree tree = (JTree) x;
                        // The expand-control test works in tree coordinates, so the point is
                        // converted a second time, from the container into the tree.
                        MouseEvent treeEvent = SwingUtilities.convertMouseEvent(targetContainer, targetEvent, tree);
                        int treeX = treeEvent.getX();
                        int treeY = treeEvent.getY();
                        // The tree's UI must be a BasicPaneTreeUI; any other TreeUI throws
                        // ClassCastException here.
                        BasicPaneTreeUI ui = (BasicPaneTreeUI) tree.getUI();
                        TreePath path =
                                ui.getClosestPathForLocation(tree, treeX, treeY);
                        // Presses on an expand handle pass through, so nodes can still be expanded
                        // or collapsed while a selection exists.
                        hitExpandControl = ui.isLocationInExpandControl(path, treeX, treeY);
                    } else if (x instanceof JScrollBar) {
                        hitScrollBar = true;
                    }

                    // A press is consumed while the pane has a selection,
                    // unless it hits an expand control or a scroll bar.
                    if (hitExpandControl || hitScrollBar || paneUI.directoryPane.isSelectionEmpty()) {
                        super.processMouseEvent(e);
                    } else {
                        e.consume();
                    }
                }

            } else if (e.getID() == MouseEvent.MOUSE_RELEASED) {
                // Releases always pass. Other mouse event ids get no super call here.
                super.processMouseEvent(e);
            }
        } //    processMouseEvent(:MouseEvent)


    } //    CoverGlass


} // com.valbevan.dirpane.plaf.TreeDirectoryPaneUI
