package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JComponent;

//	Summary   
//		Change height scrolling indicator corresponds to actual modify children.
//	  
public class JGuifMeter extends JComponent {
	// Attributes
	public Vector Dif_Blocks = null;	// Modified line blocks
	public int numoflines = 0;			// Number of lines
	public Vector Del_Blocks = null;	// Deleted line blocks
	public Color Del_Color = null;		// Color of deleted line blocks

	// Summary
	//		Show scrolling indicator on scroll bar in accord 
	//		with the modifying block.
	//		
	//	Parameters
	//	  g 	: System graphics pointer 
	//		  
	//	Implementation
	//	  Main modifying block is filled with foreground color,
	//		 changed line block is also shown if it is specified.
	//		
	public final void paint(Graphics g) {
		if (!isVisible())
			return;
		int i, j, k, l, m, n, p, q;
		Rectangle clip = g.getClipBounds();
		int len = getWidth();
		int wid = getHeight();
		// The clip is widened to the whole component, so every paint redraws all of it.
		clip.x = 0;
		clip.y = 0;
		clip.width = len;
		clip.height = wid;
		g.setColor(getBackground());
		g.fillRect(clip.x, clip.y, clip.width, clip.height);
		if (Dif_Blocks == null)
			return;
		// Pixels per line, with one component width left free at each end. For example, height
		// 400, width 20 and 100 lines give d = 3.6. numoflines must be positive.
		double d = (double)(clip.height - 2 * clip.width) / numoflines;
		
		// Color of fill block
		g.setColor(getForeground());

		// Draw the main modifying block
		for (i = 0; i * 4 < Dif_Blocks.size(); i++) {
			p = ((Integer)Dif_Blocks.elementAt(i * 4 + 1)).intValue();
			if (i * 4 + 2 < Dif_Blocks.size()) {
				q = ((Integer)Dif_Blocks.elementAt(i * 4 + 2)).intValue();
				if (q > p) {
					j = (int)(clip.width + (p - 1) * d);
					k = (int)(clip.width + (q - 1) * d);
					// Each block is at least two pixel rows high, and three when d > 0.5.
					if (k < j + 1)
						k = j + 1;
					if (k < j + 2 && d > 0.5)
						k = j + 2;
					for (l = j; l <= k; l++)
						g.drawLine(0, l, clip.width, l);
				}
			}
		}
		if (Del_Blocks == null)
			return;

		// Color of deleted block
		g.setColor(Del_Color);

		// Draw the deleted block
		for (i = 0; i * 4 < Dif_Blocks.size(); i++) {
			m = ((Integer)Dif_Blocks.elementAt(i * 4 + 1)).intValue();
			if (i * 4 + 2 < Dif_Blocks.size()) {
				n = ((Integer)Dif_Blocks.elementAt(i * 4 + 2)).intValue();
				// Del_Blocks is indexed in step with Dif_Blocks; a start of 0 means that group has
				// no deleted block.
				p = ((Integer)Del_Blocks.elementAt(i * 4 + 1)).intValue();
				if (i * 4 + 2 < Del_Blocks.size()) {
					q = ((Integer)Del_Blocks.elementAt(i * 4 + 2)).intValue();
					if (p != 0 && q > p) {
						j = (int)(clip.width + (p - 1) * d);
						k = (int)(clip.width + (q - 1) * d);
						if (k < j + 1)
							k = j + 1;
						for (l = j; l <= k; l++)
							g.drawLine(0, l, clip.width, l);
					}
				}
			}
		}
	}
}
