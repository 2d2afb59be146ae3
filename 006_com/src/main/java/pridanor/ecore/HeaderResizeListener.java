/*
 * Lets the user resize columns by dragging in a HeaderPanel. The mouse-move handler shows a resize
 * cursor near a column's right edge. A press records which column edge was grabbed, each drag sets
 * that column's width in the header's column tree and in every tree the header holds, and a
 * release ends the drag. Column positions are always derived by summing the widths held in the
 * header's column tree.
 */
package pridanor.ecore;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

class HeaderResizeListener extends MouseAdapter implements MouseMotionListener {    
    public void mousePressed(MouseEvent e) {
        // Records the grabbed column, or -1 when the press is not near any column edge, which
        // turns later drags into repaints only.
        resizingColumn = columnAt(e);
    }
    
    public void mouseReleased(MouseEvent e) {    
        resizingColumn = -1;            
    }    
        
    public void mouseDragged(MouseEvent e) {    
        resizeColumn(e);
    }    
        
    private void resizeColumn(MouseEvent e) {        
            
        // The new width is the pointer x minus the column's left edge, with a minimum of 1. With
        // widths 100 and 50, dragging column 1 to x=160 gives 60, while x=90 is clamped to 101 and
        // gives 1.
        if (resizingColumn != -1) {    
            TreeColumn c = HeaderPanel.getColumnTree(header).getColumn(resizingColumn);       
            int columnStart = columnStart(resizingColumn);
            int newWidth = e.getX();            
            if (newWidth < (columnStart + 1)) {
                newWidth = columnStart + 1;
            }            
            c.width = newWidth - columnStart;   
        }
        // The header and the column tree are revalidated and repainted on every drag, even when no
        // column is being resized.
        header.revalidate();
        header.repaint();  
        HeaderPanel.getColumnTree(header).revalidate(); 
        HeaderPanel.getColumnTree(header).repaint();
             
        if (resizingColumn != -1) {    
               // Every tree gets the same width for the column. The start is measured from the
               // column tree's widths, so the trees stay aligned with the header.
               for (int i = 0; i < header.getTreeCount(); i++) {                  
                ExpTree tree = header.getTree(i);
                TreeColumn tc = tree.getColumn(resizingColumn);          
                int cs = columnStart(resizingColumn);
                int newWidth = e.getX();            
                if (newWidth < (cs + 1)) {
                    newWidth = cs + 1;
                }
            
                tc.width = newWidth - cs;
                tree.revalidate(); 
                tree.repaint();             
            } 
        }
    }  

    public void mouseMoved(MouseEvent e) {
        if (columnAt(e) != -1) {
            header.setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
        } 
        else {
            header.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Returns the first column whose right edge is within 3 pixels of the pointer, exclusive. With
     * widths 100 and 50, x from 98 to 102 hits column 0 and x from 148 to 152 hits column 1.
     */
    private int columnAt(MouseEvent ev) {
        int length = 0;
        for (int i = 0; i < HeaderPanel.getColumnTree(header).getColumnCount(); i++) {
            length += HeaderPanel.getColumnTree(header).getColumn(i).width;
            if ((length - 3 < ev.getX()) &&
                 (ev.getX() < length + 3)) {
                return i; 
            }
        }
        return -1;
    } 

    private int columnStart(int column) {
        // Sums the widths of the columns before the given one. Column 0 starts at 0, and column 2
        // with widths 100 and 50 starts at 150.
        int x = 0;
        if (column == 0) {
            return x;
        }
        for (int i = 0; i < column; i++) {
            x += HeaderPanel.getColumnTree(header).getColumn(i).width;
        }
        return x;
    }
    
    /**
     * Holds -1 whenever no drag is in progress.
     */
    private int resizingColumn = -1;
    final HeaderPanel header;
    
    HeaderResizeListener(HeaderPanel h) {
        header = h;
    }    
}
