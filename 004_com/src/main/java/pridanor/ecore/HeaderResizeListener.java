/*
 * Lets the user drag column borders in a header panel to resize columns. A press within three
 * pixels of a column's right edge records that column's index. Each drag then sets the column's
 * width from the mouse x, first in the header tree and then in every tree the panel holds. Release
 * clears the index. Mouse movement switches the cursor to a resize arrow while it is near a
 * border.
 */
package pridanor.ecore;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

class HeaderResizeListener extends MouseAdapter implements MouseMotionListener {

	/**
	 * Index of the column being dragged, or -1 when no drag is in progress; mousePressed sets it
	 * and mouseReleased clears it.
	 */
	private int resizeColumn = -1;

	final HeaderPanel panel;

	HeaderResizeListener(HeaderPanel panel) {
		this.panel = panel;
	}

	public void mousePressed(MouseEvent event) {
		resizeColumn = columnAt(event);
	}

	public void mouseReleased(MouseEvent event) {
		resizeColumn = -1;
	}

	public void mouseDragged(MouseEvent event) {
		resizeToMouse(event);
	}

	private void resizeToMouse(MouseEvent event) {
		if (resizeColumn != -1) {
			TreeColumn column = HeaderPanel.headerTreeOf(panel).getColumn(resizeColumn);
			int columnStart = columnStart(resizeColumn);
			int mouseX = event.getX();
			// The clamp keeps the width at least 1 pixel: if the column starts at 120 and the
			// mouse is at 100, mouseX becomes 121 and the width 1.
			if (mouseX < columnStart + 1) {
				mouseX = columnStart + 1;
			}
			column.width = mouseX - columnStart;
		}
		// Revalidation and repaint run even when no column is being resized.
		panel.revalidate();
		panel.repaint();
		HeaderPanel.headerTreeOf(panel).revalidate();
		HeaderPanel.headerTreeOf(panel).repaint();
		if (resizeColumn != -1) {
			int i = 0;
			// Each tree the panel holds gets the same width for the same column index, so every
			// tree's getColumn must accept resizeColumn.
			while (i < panel.getTreeCount()) {
				ExpTree tree = panel.getTree(i);
				TreeColumn column = tree.getColumn(resizeColumn);
				int columnStart = columnStart(resizeColumn);
				int mouseX = event.getX();
				if (mouseX < columnStart + 1) {
					mouseX = columnStart + 1;
				}
				column.width = mouseX - columnStart;
				tree.revalidate();
				tree.repaint();
				i++;
			}
		}
	}

	public void mouseMoved(MouseEvent event) {
		if (columnAt(event) != -1) {
			panel.setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
		} else {
			panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Accumulates each column's right edge and returns the first column whose edge lies strictly
	 * within 3 pixels of the mouse x. With widths 100 and 50, x=102 returns column 0, x=148
	 * returns column 1, and x=103 returns -1.
	 */
	private int columnAt(MouseEvent event) {
		int x = 0;
		int i = 0;
		while (i < HeaderPanel.headerTreeOf(panel).getColumnCount()) {
			x += HeaderPanel.headerTreeOf(panel).getColumn(i).width;
			if (x - 3 < event.getX() && event.getX() < x + 3) {
				return i;
			}
			++i;
		}
		return -1;
	}

	/**
	 * Sums the widths of the columns before the given index; with widths 100 and 50, column 2
	 * starts at 150.
	 */
	private int columnStart(int column) {
		if (column == 0) {
			return 0;
		}
		int columnStart = 0;
		int i = 0;
		while (i < column) {
			columnStart += HeaderPanel.headerTreeOf(panel).getColumn(i).width;
			++i;
		}
		return columnStart;
	}
}
