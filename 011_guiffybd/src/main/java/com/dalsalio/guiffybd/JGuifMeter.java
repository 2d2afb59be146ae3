/*
 * Draws a narrow overview of difference blocks for one text pane and scrolls to a line on a double
 * click. The setters store Vectors that paint reads four entries per block: entries i*4+1 and
 * i*4+2 hold the start and end lines. When del_Blocks is null, entry i*4 is a Position in text
 * area 1 or 2, chosen by is1st. paint draws difference bars first and then delete bars, leaving
 * linestopixs and b_offset for MeterListener to map a click back to a scroll value.
 */
package com.dalsalio.guiffybd;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

/**
 * Little meter box that paints the difference, change and delete blocks
 * as colored bars; a double click scrolls the text to the clicked line.
 */
public class JGuifMeter extends JComponent {
	private Vector dif_Blocks = null;
	private Vector chg_Blocks = null;
	private int numoflines = 0;
	private Vector del_Blocks = null;
	private Color for_Color = null;
	private Color del_Color = null;
	private Color chg_Color = null;
	private boolean MacOSX = false;
	private boolean NoMacBut = false;
	/**
	 * Pixels per text line, recomputed on each paint that has blocks; the click handler divides by
	 * it, and it stays 1 until that first paint.
	 */
	private double linestopixs = 1;
	private int b_offset = 0;
	private DalsalioBD gufy;
	private boolean is1st = false;
	private boolean compare_Dirs = false;

	public JGuifMeter(DalsalioBD gufy) {
		this.gufy = gufy;
		Properties props = new Properties(System.getProperties());
		String OSName = props.getProperty("os.name");
		String OSVersion = props.getProperty("os.version");
		if (OSName.equals("Mac OS X")) {
			MacOSX = true;
			// On these versions, the scale uses the full height with no reserved margin.
			if ((OSVersion.startsWith("10.7")) || (OSVersion.startsWith("10.8")) || (OSVersion.startsWith("10.9"))
					|| (OSVersion.startsWith("10.10"))) {
				NoMacBut = true;
			}
		}
		addMouseListener(new MeterListener());
	}

	public void paint(Graphics g) {
		if(!isVisible()) return;

		Rectangle r = g.getClipBounds();
		int this_Width = getWidth();
		int this_Height = getHeight();
		r.x = 0;
		r.y = 0;
		r.width = this_Width;
		r.height = this_Height;
		
		g.setColor(getBackground());
		g.fillRect(r.x, r.y, r.width, r.height);
		if (dif_Blocks == null) {
			paintBorder(g);
			return;
		}

		// scale from text lines to meter pixels
		linestopixs = (double) (r.height - 4 * r.width) / numoflines;
		if (NoMacBut)
			linestopixs = (double) (r.height) / numoflines;

		for_Color = getForeground();
		for (int i = 0; i * 4 < dif_Blocks.size(); i++) {

			g.setColor(for_Color);

			int element_a = ((Integer) dif_Blocks.elementAt(i * 4 + 1)).intValue();
			int offseta_toauto = 0;

			int original = element_a;
			if(compare_Dirs){
				original = element_a;
			} else {
				// Without delete blocks, the start line is recomputed from the Position's current
				// offset so the bar follows edits, and the same shift is applied to both ends.
				if(del_Blocks == null) {
					try {
						Position pA = (Position) dif_Blocks.elementAt(i * 4 + 0);
						int iA = pA.getOffset();
						if(is1st) {
							original = gufy.jiftex1.getLineOfOffset(iA);
						} else {
							original = gufy.jiftex2.getLineOfOffset(iA);
						}
					} catch (BadLocationException ble) {
						original = element_a;
					}
				}
			}
			offseta_toauto = original - element_a;

			if (i * 4 + 2 >= dif_Blocks.size()) continue;

			int element_b = ((Integer) dif_Blocks.elementAt(i * 4 + 2)).intValue();

			element_a += offseta_toauto;
			element_b += offseta_toauto;

			if (element_b <= element_a)
				continue;

			// A block gets the change color when its two change entries differ; with delete blocks
			// present, the delete start must also be above zero and differ from its end.
			if ((chg_Color != null) && (chg_Blocks != null)) {
				if (i * 4 + 1 >= chg_Blocks.size())
					continue;
				if (((Integer) chg_Blocks.elementAt(i * 4 + 1)).intValue() != ((Integer) chg_Blocks
						.elementAt(i * 4 + 2)).intValue()) {
					if (del_Blocks == null) {
						g.setColor(chg_Color);
					} else {
						if (i * 4 + 1 >= del_Blocks.size())
							continue;

						int paay = ((Integer) del_Blocks.elementAt(i * 4 + 1)).intValue();
						int paay2 = ((Integer) del_Blocks.elementAt(i * 4 + 2)).intValue();
						if ((paay > 0) && (paay != paay2))
							g.setColor(chg_Color);
					}
				}
			}

			b_offset = 2 * r.width;

			if (MacOSX) {
				b_offset = 0;
			}

			int y_a = (int) (b_offset + (element_a - 1) * linestopixs);
			int y_b = (int) (b_offset + (element_b - 1) * linestopixs);

			if (y_b < (y_a + 1))
				y_b = y_a + 1;

			// Keeps tiny blocks visible: at least 2 pixels tall when a line spans more than half a
			// pixel, and at least 1 pixel otherwise.
			if ((y_b < (y_a + 2)) && (linestopixs > .5)) {
				y_b = y_a + 2;
			}

			for (int q = y_a; q <= y_b; q++) {
				g.drawLine(0, q, r.width, q);
			}

		}
		
		if (del_Blocks == null) {
			paintBorder(g);
			return;
		}
	
		// The second pass draws delete bars from the raw del_Blocks lines, without the Position
		// shift, on top of the first pass.
		for (int i = 0; i * 4 < dif_Blocks.size(); i++) {
	
			g.setColor(del_Color);
			int element_a = ((Integer) dif_Blocks.elementAt(i * 4 + 1)).intValue();
		
		
			if (i * 4 + 2 >= dif_Blocks.size())
				continue;
	
			int element_b = ((Integer) dif_Blocks.elementAt(i * 4 + 2)).intValue();
	
			if (i * 4 >= del_Blocks.size())
				continue;
	
			int paay = ((Integer) del_Blocks.elementAt(i * 4 + 1)).intValue();
			if (i * 4 + 2 >= del_Blocks.size())
				continue;
	
			int paay2 = ((Integer) del_Blocks.elementAt(i * 4 + 2)).intValue();
	
			// Skips empty delete ranges, where the start is 0 or the end is not after the start.
			if ((paay == 0) || (paay2 <= paay))
				continue;
	
			if ((chg_Color != null) && (chg_Blocks != null)) {
				if (i * 4 + 1 >= chg_Blocks.size())
					continue;
				if (((Integer) chg_Blocks.elementAt(i * 4 + 1)).intValue() != ((Integer) chg_Blocks
						.elementAt(i * 4 + 2)).intValue())
					g.setColor(chg_Color);
			}
	
			b_offset = 2 * r.width;
	
			if (MacOSX) {
				b_offset = 0;
			}
	
			int offseta_toauto = 0;
			int element_atopaay = paay + offseta_toauto;
			int element_atob = paay2 + offseta_toauto;
	
			int y_a = (int) (b_offset + (element_atopaay - 1) * linestopixs);
			int y_b = (int) (b_offset + (element_atob - 1) * linestopixs);
	
			if (y_b < (y_a + 1))
				y_b = y_a + 1;
	
			for (int q = y_a; q <= y_b; q++) {
				g.drawLine(0, q, r.width, q);
			}
	
		}
		paintBorder(g);
	}

	protected void paintBorder(Graphics g) {
		super.paintBorder(g);
	}

	public void setDeleteColor(Color n_delColor) {
		del_Color = n_delColor;
	}

	public void setChangeColor(Color n_chgColor) {
		chg_Color = n_chgColor;
		Color mrgC = getBackground();

	}

	public void set1st(boolean n_1st) { is1st = n_1st; }

	public void setnumoflines(int n_numoflines) {
		numoflines = n_numoflines;
	}

	public void setDifBlocks(Vector n_dBlocks) {
		dif_Blocks = n_dBlocks;
	}

	public void setChgBlocks(Vector n_cBlocks) {
		chg_Blocks = n_cBlocks;
	}

	public void setDelBlocks(Vector n_delBlocks) {
		del_Blocks = n_delBlocks;
	}

	class MeterListener extends MouseAdapter {
		public void mouseClicked(MouseEvent event) {
			if (event.getClickCount() == 2) {
				int x = event.getX();
				int y = event.getY();
	
				y = y - b_offset;
	
				if (y < 0)
					y = 0;
				double pixstolines = (double) 1 / linestopixs;
				y = (int) (y * pixstolines);
	
				y = y * getFontMetrics( gufy.dalsalioMatchfont ).getHeight();
	
				gufy.guifScroll_Bar.setValue(y);
				gufy.togpScroll_Bar.setValue(y);
	
			}
		}

		public void mousePressed(MouseEvent event) {
		}

		public void mouseReleased(MouseEvent event) {
		}
	}
}
