/*
 * Draws a vertical strip that marks difference blocks as horizontal bands, mapping line numbers to
 * pixel rows across the component's height. Callers supply the line count, the block vectors and
 * the colors through the setters before painting. Each vector holds four entries per block: a
 * Position at index 0 and start and end line Integers at 1 and 2. paint draws one pass of bands
 * from difBlocks and, when delBlocks is set, a second pass from delBlocks. The scale and offset
 * that paint computes are kept in fields, and the static getters return the values from the most
 * recent paint.
 */
package com.dalsalio.guiffybd;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

public class JGuifMeter extends JComponent  {

	/**
	 * Four entries per block; paint reads the Position at index 0 and the start and end lines at
	 * indexes 1 and 2.
	 */
	private  Vector difBlocks = null;
	private  Vector chgBlocks = null;
	private  int lineCount=0;  
	private  Vector delBlocks = null;  
	private Color foregroundColor = null;
	private Color deleteColor = null;
	private Color changeColor = null;
	private boolean noMargin = false;
	private boolean fullHeight = false;
	/**
	 * Pixels per line, recomputed on each paint; it stays 1.0 until the first paint.
	 */
	private double scale = 1.0;
	private int offset = 0;
	private DalsalioBD mf;
	private boolean first = false;
	/**
	 * When true, paint draws from the recorded start lines instead of looking up the live Position
	 * offsets.
	 */
	private boolean suppressed = false;

	private static final String[] STRINGS = {
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode("")
	};

	// strings are stored XOR-encoded with a five-value key
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 90;
				break;
			case 1:
				key = 127;
				break;
			case 2:
				key = 89;
				break;
			case 3:
				key = 102;
				break;
			default:
				key = 116;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	public JGuifMeter(DalsalioBD mf) {
		
		this.mf = mf;
		
		// The system properties serve as defaults, so each lookup falls through to them.
		Properties props = new Properties(System.getProperties());
		String matchValue = props.getProperty(STRINGS[6]); 
		String prefixValue = props.getProperty(STRINGS[4]); 
		
		// noMargin is set when the first property equals a fixed value, and fullHeight is also set
		// when the second property starts with any of four prefixes.
		if (matchValue.equals(STRINGS[5])) { 
			noMargin = true;
			if (prefixValue.startsWith(STRINGS[2])
					|| prefixValue.startsWith(STRINGS[3])
					|| prefixValue.startsWith(STRINGS[0])
					|| prefixValue.startsWith(STRINGS[1])) { 
				fullHeight = true;
			}
		}
		
		addMouseListener(new MeterMouseListener(this));
		
		}

	@Override
	public void paint( Graphics g2 ) {
		
		if (!isVisible()) return;

			Rectangle clip = g2.getClipBounds();
			int w = getWidth();
			int h = getHeight();
			
			// The clip is replaced by the whole component bounds, so each paint clears and redraws
			// the full strip.
			clip.x = 0;
			clip.y = 0;
			clip.width = w;
			clip.height = h;
			
			g2.setColor( getBackground());
			g2.fillRect( clip.x, clip.y, clip.width, clip.height );
			
			int i2 = 0;
									 
			// With no block data, only the border is drawn.
			if (difBlocks == null) {			
				paintBorder(g2);
				return;
			}

			// the bars leave a margin of two widths at each end
			int i = clip.height - 4 * clip.width;  
			// With a height of 404 and a width of 10, i is 364, and 182 lines give a scale of 2.0;
			// fullHeight uses all 404 pixels instead.
			scale = (double)i/(double)lineCount;
			if (fullHeight) {
				scale = (double)clip.height/(double)lineCount;				
			}
			
			foregroundColor = getForeground();
			
			for (i2=0; i2*4<difBlocks.size(); i2++) {
	
				g2.setColor(foregroundColor);
					
				Integer difsumofrmv = (Integer)difBlocks.elementAt(i2*4+1);
				int difblock1 = difsumofrmv.intValue();
				int difmov = difblock1;
				
				// Without delBlocks, the start line is read from the Position, so the band follows
				// edits made in the text area that set1st selects; on BadLocationException the
				// recorded line is kept and the shift is 0.
				if (!suppressed) {					
					if (delBlocks == null) {
						try {
							Position p0 = (Position)difBlocks.elementAt(i2*4);
							int off = p0.getOffset();
							if (first) {
								difmov = mf.firstTextArea.getLineOfOffset(off);								
							}
							else {
								difmov = mf.secondTextArea.getLineOfOffset(off);
							}

						}
						catch (BadLocationException ble) {
						}
					}
				}

				// how far the block has moved from its recorded line
				int difshift = difmov - difblock1;

				if (i2*4+2 >= difBlocks.size()) {
					continue;
				}
				
				Integer difsumofblock2 = (Integer)difBlocks.elementAt(i2*4+2);
				int difblock2 = difsumofblock2.intValue();	
				
				int start = difblock1 + difshift;
				int end = difblock2 + difshift;

				// Empty or reversed ranges draw nothing.
				if (end <= start) {
					continue;
				}
				
				// The change color is used only when the chgBlocks group has different start and
				// end lines; if delBlocks is set, its start must also be above 0 and differ from
				// its end.
				if (changeColor != null && chgBlocks != null) {					
						
					Integer difblock1a;
						
					if (i2*4+1 < chgBlocks.size()) {
						difblock1a = (Integer)chgBlocks.elementAt(i2*4+1);
					} else {
						continue;
					}
					Integer difblock2a = (Integer)chgBlocks.elementAt(i2*4+2);
						
					if (difblock1a.intValue() != difblock2a.intValue()){
								
						if (delBlocks != null) {	
									
							Integer difdel1;
							Integer difdel2;
										
							if (i2*4+1 < delBlocks.size()) {
								difdel1 = (Integer)delBlocks.elementAt(i2*4+1);
							} else {
								continue;
							}	
							difdel2 = (Integer)delBlocks.elementAt(i2*4+2);
										
							if (difdel1.intValue() > 0) {
								if (difdel1.intValue() != difdel2.intValue()) {
										g2.setColor(changeColor);
								} 	
							}																				
										
						} else {
		
							g2.setColor(changeColor);		
										
						}					
								
					}
						
				}
					
				offset = 2 * clip.width;
				
				if (noMargin) {
					offset = 0;
				}  
				

				int y = (int)(offset + (start - 1) * scale);
				int y2 = (int)(offset + (end - 1) * scale);
				
				// Bands are at least 1 pixel apart, or 2 when scale is above 0.5, so even a
				// one-line block stays visible; the loop draws every row from y through y2
				// inclusive.
				if (y2 < y + 1) {
					y2 = y + 1;
				}
				
				if (y2 < y + 2 && scale > .5) {
					y2 = y + 2;
				}
				
				for (int j = y; j <= y2 ; j++) {
					g2.drawLine( 0,j, clip.width, j);
				}
			}

		
		if (delBlocks == null) {		
			paintBorder(g2);
			return;
		}
		
		// Deletion pass: a band is drawn only when the delBlocks start is nonzero and its end is
		// greater than its start.
		for (i2=0; i2*4<difBlocks.size(); i2++) {
			

			g2.setColor(deleteColor);
			
			Integer tmp1 = (Integer)difBlocks.elementAt(i2*4+1);
			tmp1.intValue();
			
			if (i2*4+2 < difBlocks.size()) {
				Integer tmp2 = (Integer)difBlocks.elementAt(i2*4+2);
				tmp2.intValue();	
			} else {
				continue;
			}
			
			if ((i2 * 4) < delBlocks.size()) {
				Integer difdel1 = (Integer)delBlocks.elementAt(i2*4+1);
				if ((i2*4+2) < delBlocks.size()) {
					Integer difdel2 = (Integer)delBlocks.elementAt((i2*4+2));						
					if (difdel1.intValue() != 0) {
						if (difdel2.intValue() > difdel1.intValue()) {
							
							if (changeColor != null && chgBlocks != null) {	
								Integer difblock1a;		
								if (i2*4+1 < chgBlocks.size()) {
									difblock1a = (Integer)chgBlocks.elementAt(i2*4+1);
								} else {
									continue;
								}
								Integer difblock2a = (Integer)chgBlocks.elementAt(i2*4+2);
								if (difblock1a.intValue() != difblock2a.intValue()) {									
										g2.setColor(changeColor);														
								}
							} 
						
							offset = 2 * clip.width;
							
							if (noMargin) {
								offset = 0;
							}  							

							int diflift = difdel1.intValue()-difdel1.intValue();
							int x = difdel1.intValue() + diflift;
							int x2 = difdel2.intValue() + diflift;  
							// Rows come from the delBlocks lines with the same offset and scale as
							// the first pass, but only the 1-pixel minimum applies here.
							int y = (int)( offset + (x-1)*scale);
							int y2 = (int)( offset + (x2-1)*scale);
							if( y2 < y+1 ) y2 = y+1;
							
							for( int j=y;j<=y2;j++) {
								g2.drawLine( 0, j, clip.width, j);
							}							 							
						}													
					}
				} 
			}
		}
				
		paintBorder( g2 );
		
	} // paint method

	@Override
	protected void paintBorder( Graphics g ) {
		super.paintBorder( g );
	}

	public void setDeleteColor(Color deleteColor) {
		this.deleteColor = deleteColor;	
	}

	public void setChangeColor(Color changeColor) {
		this.changeColor = changeColor;
		changeColor = getBackground(); 			
	}

	/**
	 * Chooses whether paint resolves positions in firstTextArea or secondTextArea.
	 */
	public void set1st(boolean first) {
		this.first = first;	
	}

	public void setnumoflines(int lineCount) {
		this.lineCount = lineCount;	
	}

	public void setDifBlocks(Vector difBlocks) {
		this.difBlocks = difBlocks;	
	}

	public void setChgBlocks(Vector chgBlocks) {
		this.chgBlocks = chgBlocks;	
	}

	public void setDelBlocks(Vector delBlocks) {
		this.delBlocks = delBlocks;	
	}

	/**
	 * Returns the offset from the last paint, which is 0 before any paint.
	 */
	static int getOffset2(JGuifMeter mm) {
		return mm.offset;
	}

	static double getScale(JGuifMeter mm) {
		return mm.scale;
	}
	
	static DalsalioBD getOwner(JGuifMeter mm) {
		return mm.mf;
	}

}
