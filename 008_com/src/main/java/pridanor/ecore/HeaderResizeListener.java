/*
 * Lets the user resize columns by dragging their borders in a header panel. Each new width is
 * copied to the same column in every tree the panel holds. Moving the pointer within three pixels
 * of a column's right edge shows the resize cursor. Pressing there records that column as the drag
 * target; dragging sets its width to the distance from its left edge to the pointer; releasing
 * ends the drag.
 */
package pridanor.ecore;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

class HeaderResizeListener extends MouseAdapter implements MouseMotionListener {
   private final HeaderPanel headerPanel;
   /**
    * Index of the column being dragged, or -1 when no drag is in progress.
    */
   private int dragColumn;

   HeaderResizeListener(HeaderPanel headerPanel) {
      this.headerPanel = headerPanel;
      this.dragColumn = -1;
   }

   /**
    * Gives a column's left x as the sum of the widths of the columns before it. Example: widths
    * 100, 80 and 60 with startColumn 2 give 180. Column 0 always starts at 0.
    */
   private int columnStartX(int startColumn) {
      boolean flowFlag = ForestPanel.flowFlag;
      if (startColumn == 0) {
         return 0;
      } else {
         int x = 0;
         int i = 0;
         // with the flag set, the first pass runs before the bound check
         boolean skipCheck = flowFlag;

         while(true) {
            if (!skipCheck && !(i < startColumn)) {
               break;
            }

            skipCheck = false;
            int w = HeaderPanel.getHeaderTable(this.headerPanel).getColumn(i).width;
            x += w;
            ++i;
         }

         return x;
      }
   }

   /**
    * Walks the running right edges of the columns and returns the first column whose edge lies
    * strictly within 3 pixels of the pointer. Example: widths 100 and 80 give edges 100 and 180,
    * so x from 178 to 182 returns 1. Returns -1 when no edge is close.
    */
   private int findResizeColumn(MouseEvent me) {
      boolean flowFlag = ForestPanel.flowFlag;
      int actualIndex = 0;
      int i = 0;
      boolean skipCheck = flowFlag;

      while(true) {
         if (!skipCheck && !(i < HeaderPanel.getHeaderTable(this.headerPanel).getColumnCount())) {
            break;
         }

         skipCheck = false;
         int w = HeaderPanel.getHeaderTable(this.headerPanel).getColumn(i).width;
         actualIndex += w;
         if (actualIndex - 3 < me.getX() && me.getX() < actualIndex + 3) {
            return i;
         }

         ++i;
      }

      return -1;
   }

   public void mouseDragged(MouseEvent me) {
      this.resizeColumn(me);
   }

   /**
    * Shows the resize cursor over an edge; elsewhere it sets the default cursor.
    */
   public void mouseMoved(MouseEvent me) {
      if (this.findResizeColumn(me) != -1) {
         this.headerPanel.setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
         if (!ForestPanel.flowFlag) {
            return;
         }
      }

      this.headerPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }

   public void mousePressed(MouseEvent me) {
      this.dragColumn = this.findResizeColumn(me);
   }

   public void mouseReleased(MouseEvent me) {
      this.dragColumn = -1;
   }

   /**
    * The width is the pointer x minus the column's left edge, kept to at least 1. Example: start
    * 180 with the pointer at 150 clamps x to 181, which gives width 1. The header is revalidated
    * and repainted even when no drag is active.
    */
   private void resizeColumn(MouseEvent me) {
      boolean flowFlag = ForestPanel.flowFlag;
      if (this.dragColumn != -1) {
         TreeColumn resizeCol = HeaderPanel.getHeaderTable(this.headerPanel).getColumn(this.dragColumn);
         int start = this.columnStartX(this.dragColumn);
         int x = me.getX();
         if (x < start + 1) {
            x = start + 1;
         }

         resizeCol.width = x - start;
      }

      this.headerPanel.revalidate();
      this.headerPanel.repaint();
      HeaderPanel.getHeaderTable(this.headerPanel).revalidate();
      HeaderPanel.getHeaderTable(this.headerPanel).repaint();
      // The same width goes to column dragColumn of every tree, so the tree columns match the
      // header column.
      if (this.dragColumn != -1) {
         int i = 0;
         boolean skipCheck = flowFlag;

         while(true) {
            if (!skipCheck && !(i < this.headerPanel.getTreeCount())) {
               break;
            }

            skipCheck = false;
            ExpTree t = this.headerPanel.getTree(i);
            TreeColumn c = t.getColumn(this.dragColumn);
            int start = this.columnStartX(this.dragColumn);
            int x = me.getX();
            if (x < start + 1) {
               x = start + 1;
            }

            c.width = x - start;
            t.revalidate();
            t.repaint();
            ++i;
         }

      }
   }
}
