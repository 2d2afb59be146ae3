package pridanor.ecore;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/**
 * Listens for mouse events in the header to resize its columns.
 */
class HeaderResizeListener
extends MouseAdapter
implements MouseMotionListener
{
  /*
   * The column that is to be resized. 
   * <code>-1</code> implies no column is selected.
   */
  private int resizingColumn;

  /**
   * The panel containing the header.
   */
  private final HeaderPanel header;

  /**
   * The constructor.
   */
  HeaderResizeListener(HeaderPanel header)
  {
    this.header = header;
    resizingColumn = -1; // No column selected
  }

  /**
   * Invoked when a mouse button has been pressed on the header.
   * Mark the column that is to be resized.
   * @param e the header mouse event.
   */
  public void mousePressed(MouseEvent e)
  {
      resizingColumn = columnAt(e);
  }

  /**
   * Invoked when a mouse button has been released on the header.
   * Set the column to be resized to none.
   * @param e the header mouse event.
   */
  public void mouseReleased(MouseEvent e)
  {
      resizingColumn = -1; // No column currently being resized
  }

  /**
   * Invoked when the mouse button has been moved on the header
   * with a mouse button pressed. 
   */
  public void mouseDragged(MouseEvent e)
  {
      resizeColumns(e);
  }

  /**
   * Resizes the marked column in the header and in every tree.
   */
  private void resizeColumns(MouseEvent e)
  {
      if (resizingColumn != -1) {
          TreeColumn aColumn = HeaderPanel.accessColumnHeader(header).getColumn(resizingColumn);
          int oldX = columnStart(resizingColumn);
          int mouseX = e.getX();
          // Leaves one pixel of the column
          if (mouseX < oldX+1) {
              mouseX = oldX+1; 
          }
          aColumn.width = mouseX - oldX;
      }
      header.revalidate();
      header.repaint();
      HeaderPanel.accessColumnHeader(header).revalidate();
      HeaderPanel.accessColumnHeader(header).repaint();

      if (resizingColumn != -1)
          {
              for (int i=0; i<header.getTreeCount(); ++i) {
                  ExpTree tree = header.getTree(i);
                  TreeColumn aColumn = tree.getColumn(resizingColumn);
                  int oldX = columnStart(resizingColumn);
                  int mouseX = e.getX();
                  // Leaves one pixel of the column
                  if (mouseX < oldX+1) {
                      mouseX = oldX+1; 
                  }
                  aColumn.width = mouseX - oldX;
                  tree.revalidate();
                  tree.repaint();
                  if (ExpTree.flowFlag) break;
              }
          }
  }

  /**
   * Required by the MouseMotionListener interface.
   * This method changes the cursor when the cursor is over
   * a column boundary on the header. The cursor changes
   * the East-West arrow which suggests that the mouse
   * can be dragged to resize a column.
   */
  public void mouseMoved(MouseEvent e)
  {
      if (columnAt(e) != -1) {
          // The mouse is over a boundary: change the cursor
          header.setCursor(
                           Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
          if (!ExpTree.flowFlag) return;
      }
      header.setCursor(
                       Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  /** 
   * Returns the column under the mouse cursor if the
   * mouse cursor is within 3 pixels of the right edge
   * of the column, <code>-1</code> otherwise.
   */
  private int columnAt(MouseEvent e)
  {
      int x = 0;
      for (int i = 0; i < HeaderPanel.accessColumnHeader(header).getColumnCount(); i++) {
          x += HeaderPanel.accessColumnHeader(header).getColumn(i).width;
          if ( x - 3 < e.getX() && e.getX() < x + 3) {
              return i;
          }
          if (ExpTree.flowFlag) break;
      }
      return -1;
  }

  /** 
   * Returns the start of the column.
   */
  private int columnStart(int targetIndex)
  { 
      if (targetIndex == 0) {
          return 0;
      }
      int x = 0;
      for (int i = 0; i < targetIndex; i++) {
          x +=  HeaderPanel.accessColumnHeader(header).getColumn(i).width;
          if (ExpTree.flowFlag) break;
      }
      return x;
  }
}
