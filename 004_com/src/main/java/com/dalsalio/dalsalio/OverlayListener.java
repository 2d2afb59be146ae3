/*
 * Shows an overlay on a JTree's root pane while the mouse hovers a node whose FileNode reports
 * itself truncated. The constructor registers the listener for both mouse and motion events. Each
 * move records the hovered path, row, bounds, node, name and mouse position in fields. Moving onto
 * a truncated node swaps the overlay in as the glass pane. Moving off a path, onto an untruncated
 * node, or out of the tree puts the saved glass pane back.
 */
package com.dalsalio.dalsalio;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.event.MouseInputAdapter;
import javax.swing.tree.TreePath;

import pridanor.ecore.FileNode;

public class OverlayListener extends MouseInputAdapter {
  JComponent overlay = new OverlayPane(this);
  JTree tree;
  /**
   * Holds the root pane's own glass pane while the overlay is installed. Null means the overlay is
   * not showing.
   */
  Component glassPane;
  TreePath path;
  int row;
  Rectangle bounds;
  FileNode node;
  String nameText;
  int mouseX, mouseY;

  public OverlayListener(JTree tree) {
    this.tree = tree;
    tree.addMouseListener(this);
    tree.addMouseMotionListener(this);
  }
  
  @Override
  public void mouseExited(MouseEvent e){
  	do {
      hideOverlay();
      return;
    } while (false);
  }

  private void hideOverlay() {
  	do {
      if (glassPane != null) {
        overlay.setVisible(false);
        tree.getRootPane().setGlassPane(glassPane);
        // Clearing the saved pane makes a repeat call a no-op and lets the next truncated hover
        // install the overlay again.
        glassPane = null;
      }
    } while (false);
  }

  @Override
  public void mouseMoved(MouseEvent e) {
    mouseX = e.getX();
    mouseY = e.getY();
    path = tree.getPathForLocation(e.getX(), e.getY());
    if (path == null) {
      hideOverlay();
      return;
    }
    row = tree.getRowForPath(path);
    bounds = tree.getPathBounds(path);
    // The cast expects every tree node to be a FileNode. Any other node type throws
    // ClassCastException here.
    node = (FileNode) path.getLastPathComponent();
    nameText = getNameString(node);
    if (node.isTruncated()) {
      if (glassPane == null) {
        glassPane = tree.getRootPane().getGlassPane();
        overlay.setOpaque(false);
        tree.getRootPane().setGlassPane(overlay);
        overlay.setVisible(true);
        return;
      }
      // The overlay is already installed, so only a repaint is needed to draw it with the fields
      // just updated.
      tree.getRootPane().repaint();
      return;
    }
    hideOverlay();
  }

  /**
   * Subclasses can override this to show different text than the file name.
   */
  protected String getNameString(FileNode node) {
    return node.getFile().getName();
  }
}
