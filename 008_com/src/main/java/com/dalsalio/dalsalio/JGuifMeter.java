/*
 * Paints a vertical overview strip of a comparison, turning each difference block into a
 * horizontal band whose vertical position is its line range scaled to the component height. The
 * block vectors hold four entries per block: a Position at k*4, and start and end line Integers at
 * k*4+1 and k*4+2. They are supplied through the setters before painting. paint draws difference
 * bands in the foreground or change color, then deletion bands in the delete color, shifting lines
 * to where each block sits in the visible text area. It stores scale and offset for the static
 * accessors, which serve code holding the component, such as the mouse listener it registers.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

public class JGuifMeter extends JComponent {
	/**
	 * Four entries per block; the entry at k*4+3 is never read here.
	 */
	private Vector difBlocks = null;
	private Vector chgBlocks = null;
	/**
	 * Divisor for scale, so it should match the line count of the compared text.
	 */
	private  int numOfLines = 0;
	private Vector delBlocks = null;
	private Color currentColor = null;
	private Color deleteColor = null;
	private Color changeColor = null;
	private boolean compactMode = false;
	/**
	 * Both are rewritten by each paint and read through getScale and getOffset2; before the first
	 * paint they are 1 and 0.
	 */
	private double scale = 1;
	private int offset = 0;
	private DalsalioComp dalsalio;
	/**
	 * When true, the lookup maps block positions through firstTextArea before secondTextArea.
	 */
	private boolean first = false;
	
	public JGuifMeter(DalsalioComp g) {
		dalsalio = g;
		Properties p = new Properties(System.getProperties());
		// Properties built with the system properties as defaults, so this reads the system
		// property named by keys[1] and compares it with keys[0].
		if ( p.getProperty(keys[1]).equals(keys[0]) )
			compactMode = true;
		
		addMouseListener(new MeterMouseListener(this));
	}

	static int getOffset2(JGuifMeter rp) {
		return rp.offset;
	}
	
	static double getScale(JGuifMeter rp) {
		return rp.scale;
	}
	
	static DalsalioComp getDalsalio(JGuifMeter rp) {
		return rp.dalsalio;
	}
	
	@Override
	public void paint(Graphics g) {
		// A nonzero flag forces the k == 0 pass of both loops regardless of the bound. It also
		// lets the lookup fall through from one text area to the next instead of stopping at the
		// first match.
		int val = ReBu.flag;
		if (! isVisible())
			return;

		// The clip is widened to the whole component, so every paint redraws the full strip.
		Rectangle area = g.getClipBounds();
		int clpWidth = getWidth();
		int clpHeight = getHeight();
		area.x = 0;
		area.y = 0;
		area.width = clpWidth;
		area.height = clpHeight;
		g.setColor(getBackground());
		g.fillRect(area.x, area.y, area.width, area.height);

		if (difBlocks == null) {
			paintBorder(g);
			return;
		}
		
		// Leaves a margin of two widths at top and bottom; for example, height 400, width 20 and
		// 1000 lines give (400-80)/1000 = 0.32 px per line.
		scale = ((double) (area.height - (area.width * 4))) / (double) numOfLines;
		
		// Reset on every paint because setChangeColor may have replaced the foreground.
		currentColor = getForeground();

		// with the flag set, the first pass runs before the bound is tested
		for (int k = 0; (val != 0 && k == 0) || (k * 4) < difBlocks.size(); k++) {
			// Reset for each block because the previous block may have switched to changeColor.
			g.setColor(currentColor);
			
			// -------
			
			int startLine = ((Integer) difBlocks.elementAt((k * 4) + 1)).intValue();
			// line starts at startLine, so a lookup that resolves nothing leaves the shift at
			// zero.
			int line = startLine;
			
			lookup: {
				// Comparing directories with the flag clear skips the lookup entirely.
				if (dalsalio.compare_Dirs && val == 0)
					break lookup;
				
				// With no deletion data and the merge panel hidden, the block's Position becomes a
				// line in the first or second text area. Otherwise the k-th merge position is
				// resolved in mergeTextArea.
				if (delBlocks == null) {
					try {
						if (!dalsalio.mergePanel.isVisible()) {
							int pos = ((Position) difBlocks.elementAt(k * 4)).getOffset();
							if (first) {
								line = dalsalio.firstTextArea.getLineOfOffset(pos);
								if (val == 0)
									break lookup;
							}
							line = dalsalio.secondTextArea.getLineOfOffset(pos);
							if (val == 0)
								break lookup;
						}
						if (dalsalio.merge_Blocks.size() != 0 && k < dalsalio.merge_Blocks.size()) {
							Position mrgBlocks = (Position) dalsalio.merge_Blocks.elementAt(k);
							line = dalsalio.mergeTextArea.getLineOfOffset(mrgBlocks.getOffset());
							break lookup;
						}
						// No merge position exists for this block, so it is not drawn at all.
						continue;
					}
					catch (BadLocationException ble) {
						// With the flag clear, a bad offset keeps whatever line was set so far.
						if (val == 0)
							break lookup;
					}
				}
				
				// When the merge panel is shown, the start line comes from resultTextArea; a block
				// with no k-th merge position is skipped.
				if (dalsalio.mergePanel.isVisible()) {
					try {
						if (dalsalio.merge_Blocks.size() == 0 || k >= dalsalio.merge_Blocks.size())
							continue;
						Position mrgBlocks = (Position) dalsalio.merge_Blocks.elementAt(k);
						line = dalsalio.resultTextArea.getLineOfOffset(mrgBlocks.getOffset());
					}
					catch (BadLocationException ble) {
					}
				}
			}
			
			int shift = line - startLine;
	
			if (((k * 4) + 2) >= difBlocks.size()) {
				continue;
			}
	
			// -------
	
			int endLine = ((Integer) difBlocks.elementAt((k * 4) + 2)).intValue();
			int fromLine = startLine + shift;
			int toLine = endLine + shift;
			
			// Empty or inverted ranges draw nothing.
			if (!(toLine > fromLine)) {
				continue;
			}
			
			// -------
			
			if (changeColor != null && chgBlocks != null) {
				
					if( ((k * 4) + 1) >= chgBlocks.size() )
						continue;
					
					// Uses changeColor when the change block's start and end differ. If deletion
					// data exists, it also requires a deletion start above zero that differs from
					// its end.
					if ( ((Integer) chgBlocks.elementAt( ((k * 4) + 1) )).intValue() != ((Integer) chgBlocks.elementAt( ((k * 4) + 2) )).intValue() ) {
						if (delBlocks != null) {
							if (((k * 4) + 1) >= delBlocks.size())
								continue;
							
							int delStart = ((Integer) delBlocks.elementAt((k * 4) + 1)).intValue();
							int delEnd = ((Integer) delBlocks.elementAt((k * 4) + 2)).intValue();
							if (delStart > 0 && delStart != delEnd)
								g.setColor(changeColor);
						} else {
							g.setColor(changeColor);
						}
					}

					}
			// -------
			
		offset = (area.width * 2);
        
		// Compact mode replaces the two-width margin with a fixed 3 px.
		if (compactMode)
			offset = 3;  // offset in the y-axis of the Meter block.
		
		int y1 = (int) ((1 * offset) + (fromLine - 1) * scale);
		int y2 = (int) ((1 * offset) + (toLine - 1) * scale);

		// Guarantees at least two pixel rows, and three when scale exceeds 0.5, so tiny blocks
		// stay visible.
		if (y2 < y1 + 1) {
			y2 = y1 + 1;
		}
		
		if (y2 < y1 + 2 && scale > 0.5) {
			y2 = y1 + 2;
		}

		// Inclusive, so rows y1 through y2 are all filled across the full width.
		for (int y = y1; y <= y2; y++) {
			g.drawLine(0, y, area.width, y);
		}
		}
	
		// Without deletion data only the border is added over the difference bands.
		if (delBlocks == null) {
			paintBorder(g);
			return;
		}

		// with the flag set, the first pass runs before the bound is tested
		for (int k = 0; (val != 0 && k == 0) || (k * 4) < difBlocks.size(); k++) {
				g.setColor(deleteColor);
				// -------
				((Integer) difBlocks.elementAt((k * 4) + 1)).intValue();
				// -------

				if (((k * 4) + 2) >= difBlocks.size()) {
					continue;
				}
				
				((Integer) difBlocks.elementAt((k * 4) + 2)).intValue();

				if (k * 4 >= delBlocks.size()) {
					continue;
				}

				int ll1, ll2;
				
				
				    ll1 = ((Integer) delBlocks.elementAt((k * 4) + 1)).intValue();
					
							
					if (((k * 4) + 2) >= delBlocks.size()) {
						continue;
					}
					
					ll2 = ((Integer) delBlocks.elementAt((k * 4) + 2)).intValue();
				
					if ((ll1 == 0)) {
					continue;
					}
					
					if (!(ll2 > ll1)) {
					continue;
					}
				
				
				// Here a differing change block alone is enough to pick changeColor.
				if (changeColor != null && chgBlocks != null)
					{
					
					if ( ((k * 4) + 1) >= chgBlocks.size() )
						continue;
					
					if ( ((Integer) chgBlocks.elementAt( ((k * 4) + 1) )).intValue() != ((Integer) chgBlocks.elementAt( ((k * 4) + 2) )).intValue() )
						{
						g.setColor(changeColor);
						}
					}
					
				offset = (area.width * 2);
		        
				if (compactMode)
					offset = 3;  // offset in the y-axis of the Meter block.
				
				// Without the merge panel the band is drawn at the deletion lines themselves.
				int line = ll1;
				if (dalsalio.mergePanel.isVisible()) {
					try {
						if (dalsalio.merge_Blocks.size() == 0 || k >= dalsalio.merge_Blocks.size())
							continue;
						Position mrgBlocks = (Position) dalsalio.merge_Blocks.elementAt(k);
						line = dalsalio.resultTextArea.getLineOfOffset(mrgBlocks.getOffset());
					}
					catch(BadLocationException ble) {
					}
					}
					
					int shift = line - ll1;
					int fromLine = ll1 + shift;
					int toLine = ll2 + shift;
					
					// Same line-to-pixel mapping as the first pass, but with only the two-row
					// minimum.
					int y1 = (int) ((1 * offset) + (fromLine-1) * scale);
					int y2 = (int) ((1 * offset) + (toLine-1) * scale);
					
					if (y2 < y1 + 1) {
						y2 = y1 + 1;
					}
					
					for (int y = y1; y <= y2; y++) {
						g.drawLine(0, y, area.width, y);
					}

				}
		
		// Drawn last so the border sits over the bands.
		paintBorder(g);
	}
	

	protected void paintBorder(Graphics g) {
		super.paintBorder(g);
	}
	
	public void set1st(boolean bool) {
		first = bool;
	}

	/**
	 * On a pure white background with a foreground whose channels all exceed 200, each channel
	 * between 201 and 234 is lowered by 50. This applies to the change color when all its channels
	 * exceed 200, and always to the foreground. For example, (220,230,240) becomes (170,180,240);
	 * channels of 235 or more stay unchanged.
	 */
	public void setChangeColor(Color c) {
		changeColor = c;
		Color back = getBackground();
		if (back.getRed() == 255 && back.getGreen() == 255
				&& back.getBlue() == 255) {
			Color fore = getForeground();
			if (fore.getRed() > 200 && fore.getGreen() > 200
					&& fore.getBlue() > 200) {
				if (changeColor.getRed() > 200 && changeColor.getGreen() > 200
						&& changeColor.getBlue() > 200) {
					int itemp[] = new int[3];
					itemp[0] = changeColor.getRed();
					itemp[1] = changeColor.getGreen();
					itemp[2] = changeColor.getBlue();
					for (int i = 0; i < 3; i++) {
						if (itemp[i] > 200 && itemp[i] < 235) {
							itemp[i] -= 50;
						}
					}
					changeColor = new Color(itemp[0], itemp[1], itemp[2]);
				}
				if (fore.getRed() > 200 && fore.getGreen() > 200
						&& fore.getBlue() > 200) {
					int itemp[] = new int[3];
					itemp[0] = fore.getRed();
					itemp[1] = fore.getGreen();
					itemp[2] = fore.getBlue();
					for (int i = 0; i < 3; i++) {
						if (itemp[i] > 200 && itemp[i] < 235) {
							itemp[i] -= 50;
						}
					}
					currentColor = new Color(itemp[0], itemp[1], itemp[2]);
					setForeground(currentColor);
				}
			}
		}

	}
	/**
	 * These setters keep the given vector reference and request no repaint; the new data shows at
	 * the next paint.
	 */
	public void setChgBlocks(Vector c) {
		chgBlocks = c;
	}
	public void setDelBlocks(Vector d) {
		delBlocks = d;
	}

	public void setDeleteColor(Color d) {
		deleteColor = d;
	}

	public void setDifBlocks(Vector b) {
		difBlocks = b;
	}

	public void setnumoflines(int n) {
		numOfLines = n;
	}

	/**
	 * Both entries are produced by identical steps from the same source string, so they hold the
	 * same text.
	 */
	final private static String keys[];
	static {
		String[] tmp = new String[2];
		String obfuscated = "";
		char[] tmpChar = obfuscated.toCharArray();
		int chrLen = tmpChar.length;
		for(int i = 0; i < chrLen; i++) { 
			// Each character is XORed with one of five masks chosen by its position modulo 5.
			int j = i % 5; 
			switch(j) { 
			case 0: tmpChar[i] ^= 61; break; 
			case 1: tmpChar[i] ^= 44; break; 
			case 2: tmpChar[i] ^= 70; break; 
			case 3: tmpChar[i] ^= 1; break; 
			default: tmpChar[i] ^= 68; 
			} 
		}
		tmp[0]= new String(tmpChar).intern();
		// Reloaded because the first pass changed tmpChar in place.
		tmpChar = obfuscated.toCharArray();
		
		for(int i = 0; i < chrLen; i++) { 
			int j = i % 5; 
			switch(j) { 
			case 0: tmpChar[i] ^= 61; break; 
			case 1: tmpChar[i] ^= 44; break; 
			case 2: tmpChar[i] ^= 70; break; 
			case 3: tmpChar[i] ^= 1; break; 
			default: tmpChar[i] ^= 68; 
			} 
		}
		tmp[1]=new String(tmpChar).intern();
		keys = tmp;
	}
	
}
