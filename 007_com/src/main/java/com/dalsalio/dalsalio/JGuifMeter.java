/*
 * Paints a narrow meter bar that places each difference block of the compared text on a vertical
 * strip, scaled so the whole line count fits the component height. The owner passes the block
 * vectors and the line count through the setters. Each block is a group of four entries: the first
 * is a Position and the next two are the start and end lines. paint draws the difference markers
 * first, then, when delete blocks are set, a second pass of delete markers over them. Block lines
 * are remapped through the text areas of the shared DalsalioComp, and the gutter and scale from
 * painting are exposed through static accessors.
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

/**
 * Manages painting of not only the difference markers but also the block match
 * markers for the Meter Widget bar.
 */
public class JGuifMeter extends JComponent {

    /**
     * Difference blocks, four entries per block: i*4 holds a Position, i*4+1 the start line and
     * i*4+2 the end line; when null only the background and border are painted.
     */
    private Vector difBlocks = null;
    /**
     * Change ranges in the same four-entry layout; only the start (i*4+1) and end (i*4+2) entries
     * are read, and equal values mean the block has no change.
     */
    private Vector chgBlocks = null;
    private int numOfLines = 0;
    /**
     * Delete ranges in the same layout; when null the delete pass is skipped and difference
     * markers take their line from the text areas instead of the merge view.
     */
    private Vector delBlocks = null;
    private Color foregroundColor = null;
    private Color deleteColor = null;
    private Color changeColor = null;
    /**
     * Set from a system property in the constructor; shrinks the top gutter to 3 pixels.
     */
    private boolean compact = false;
    private double scale = 1.000;
    private int gutter = 0;
    private DalsalioComp comp = null;
    /**
     * Makes paint map a block's Position through jiftex1 instead of jiftex2.
     */
    private boolean firstLine = false;
    private static final String[] strings;
    static {
        // Builds two strings by XOR-ing each character with a key that repeats every five
        // characters; strings[1] is a property name and strings[0] the value it is compared with.
        String obfStr = "";
		char[] chars = obfStr.toCharArray();
		int len = chars.length;
		for (int index = 0; index < len; index++) {
			chars[index] = (char)(chars[index] ^ (index % 5 == 0 ? '\b' : index % 5 == 1 ? '\016' : index % 5 == 2 ? 'p' : index % 5 == 3 ? '@' : 'Q'));
		}    
		String obfStr2 = new String(chars).intern();
		String obfStr3 = "";
		char[] chars2 = obfStr3.toCharArray();
		int len2 = chars2.length;
		for (int index2 = 0; index2 < len2; index2++) {
			chars2[index2] = (char)(chars2[index2] ^ (index2 % 5 == 0 ? '\b' : index2 % 5 == 1 ? '\016' : index2 % 5 == 2 ? 'p' : index2 % 5 == 3 ? '@' : 'Q'));
		}    
		String ofStr4 = new String(chars2).intern();
		strings = new String[]{obfStr2, ofStr4};
    }

    public JGuifMeter(DalsalioComp comp) {
        this.comp = comp;
        // The Properties uses the system properties as defaults, so getProperty reads the system
        // property of that name; compact mode turns on only when it equals strings[0].
        Properties p = new Properties(System.getProperties());
        if (p.getProperty(strings[1]).equals(strings[0])) {
            compact = true;
        }
        addMouseListener(new MeterMouseAdapter(this));
    }

    /**
     * Draws the difference blocks, then the delete blocks in the delete color.
     * Blocks that have a change are painted in the change color.
     */
    public void paint(Graphics g) {
    	
    	// When this flag is nonzero, each loop below stops after its first block, each marker
    	// after one row, and several fallbacks that keep a block at its stored line are bypassed.
    	boolean b = (ReBu.flag != 0);
        
    	if (isVisible() == false) {
            return;
        }
        int base = 0;
        int i = 0;
        Rectangle clip = g.getClipBounds();
        int maxWidth = getWidth();
        int maxHeight = getHeight();
        // The clip is reset to the whole component, so every paint redraws the full bar whatever
        // region was dirty.
        clip.x = 0;
        clip.y = 0;
        clip.width = maxWidth;
        clip.height = maxHeight;
        
        // Fill the background.
        g.setColor(getBackground());
        g.fillRect(clip.x, clip.y, clip.width, clip.height);
        if (difBlocks == null) {
            paintBorder(g);
            return;
        }
        // Height minus four widths is spread over all lines; height 400, width 10 and 180 lines
        // give (400-40)/180 = 2.0 pixels per line, so setnumoflines must set a positive count
        // first.
        scale = (double) (clip.height - clip.width * 4) / (double) numOfLines;
        foregroundColor = getForeground();
        i = 0;
        	while (i * 4 < difBlocks.size()) {

        		// Paint the difference markers.
        		g.setColor(foregroundColor);
        		// The stored start line is the default base; the blocks below may replace it with
        		// a looked-up line. Leaving 'found' draws the block at base, leaving 'skip' draws
        		// nothing for it.
        		int blockStart = ((Integer) difBlocks.elementAt(i * 4 + 1)).intValue();
        		base = blockStart;
        		skip:
        		{
        			found:
        			{
        				// When comparing directories the stored lines are used unchanged.
        				if (comp.compare_Dirs && !b)
        					break found;
        				if (delBlocks == null) {
        					try {
        						// Without a visible merge pane the block's own Position is turned
        						// into a line of the first or second text area.
        						if (comp.mrgsp.isVisible() == false)
        						{
        							Position p = (Position) difBlocks.elementAt(i * 4);
        							int matchOffset = p.getOffset();
        							if (firstLine)
        							{
        								base = comp.jiftex1.getLineOfOffset(matchOffset);
        								if (!b)
        									break found;
        							}
        							base = comp.jiftex2.getLineOfOffset(matchOffset);
        							if (!b)
        								break found;
        						}
        						// With the merge pane showing, a block with a matching merge
        						// Position goes to that Position's line in mrgtext; a block
        						// without one is not drawn.
        						if ((comp.merge_Blocks.size() != 0 && i < comp.merge_Blocks.size()) || b)
        						{
        							Position s = (Position) comp.merge_Blocks.elementAt(i);
        							int matchOffset = s.getOffset();
        							base = comp.mrgtext.getLineOfOffset(matchOffset);
        							break found;
        						}
        						break skip;
        					} catch (BadLocationException e) {
        						if (!b)
        							break found;
        					}
        				}
        				// Reached when delete blocks exist: in the merge view the line comes from
        				// merge_Blocks through mrttext, and blocks lacking a merge entry are
        				// skipped.
        				if (comp.mrgsp.isVisible()) {
        					try {
        						if ((comp.merge_Blocks.size() == 0 || i >= comp.merge_Blocks.size()) && !b)
        							break skip;
        						Position s = (Position) comp.merge_Blocks.elementAt(i);
        						int matchOffset = s.getOffset();
        						base = comp.mrttext.getLineOfOffset(matchOffset);
        					} catch (BadLocationException e) {}
        				}
        			}
        			int delta = base - blockStart;
        			if (i * 4 + 2 < difBlocks.size()) {
        				Integer mL = (Integer) difBlocks.elementAt(i * 4 + 2);
        				int start = blockStart + delta;
        				int end = mL.intValue() + delta;
        				if (end > start) {
        					if ((changeColor != null) && (chgBlocks != null)) {
        						if(i * 4 + 1 >= chgBlocks.size())
        							break skip;
        						Integer cS = (Integer) chgBlocks.elementAt(i * 4 + 1);
        						Integer cE = (Integer) chgBlocks.elementAt(i * 4 + 2);
        						int changeStart = cS.intValue();
        						int changeEnd = cE.intValue();
        						if (changeStart != changeEnd) {
        							if (delBlocks != null) {
        								if(i * 4 + 1 >= delBlocks.size())
        									break skip;
        								Integer dS = (Integer) delBlocks.elementAt(i * 4 + 1);
        								Integer dE = (Integer) delBlocks.elementAt(i * 4 + 2);
        								int deleteStart = dS.intValue();
        								int deleteEnd = dE.intValue();
        								if ((deleteStart > 0) && (deleteStart != deleteEnd)) {
        									g.setColor(changeColor);
        									if (b)
        									{
        						                g.setColor(changeColor);	
        									}
        								}
        							} else {
        								g.setColor(changeColor);
        							}
        						}
        					}
        					gutter = clip.width * 2;
        					if(compact)
        					{
        						gutter = 3;	
        					}
        					int yS = (int) (gutter + (start - 1) * scale);
        					int yE = (int) (gutter + (end - 1) * scale);
        					// A marker spans at least two rows, and three when one line is more
        					// than half a pixel, so single-line blocks stay visible.
        					if (yE < yS + 1)
        					{
        						yE = (yS+1);
        					}
        					if ((yE < (yS+2)) && (scale > (.5)))
        					{
        						yE = yS+2;
        					}
        					for (int j = yS; j <= yE; j++) {
        						g.drawLine(0, j, clip.width, j);
        						if (b)
        						{
        							break;
        						}
        					}
        				}
        			}
        		}
        		i++;
        		if (b)
        		{
        			break;
        		}
        	}
        if(delBlocks == null)
        {
        	paintBorder(g);
        	return;
        }
        
        int cnt = 0;
        	// Second pass over the same block indices, drawing delete ranges over the difference
        	// markers in the delete colour, or the change colour when the block's change range is
        	// non-empty.
        	while (cnt * 4 < difBlocks.size()) {

        		// Paint the delete markers.
        		g.setColor(deleteColor);
        		((Integer) difBlocks.elementAt(cnt * 4 + 1)).intValue();
        		skip:
        		{
        			if (cnt * 4 + 2 < difBlocks.size()) {
        				((Integer) difBlocks.elementAt(cnt * 4 + 2)).intValue();
        				if (cnt * 4 < delBlocks.size()) {
        					int start = ((Integer) delBlocks.elementAt(cnt * 4 + 1)).intValue();
        					if (cnt * 4 + 2 < delBlocks.size()) {
        						int del_end = ((Integer) delBlocks.elementAt(cnt * 4 + 2)).intValue();
        						if ((start != 0) && (del_end > start)) {
        							if ((changeColor != null) && (chgBlocks != null)) {
        								if(cnt * 4 + 1 >= chgBlocks.size())
        									break skip;
        								int changeStart = ((Integer) chgBlocks
        										.elementAt(cnt * 4 + 1)).intValue();
        								int changeEnd = ((Integer) chgBlocks
        										.elementAt(cnt * 4 + 2)).intValue();
        								if (changeStart != changeEnd) {
        									g.setColor(changeColor);
        								}
        							}
        							gutter = clip.width * 2;
        							if(compact)
        							{
        								gutter = 3;	
        							}
        							// In the merge view the delete range moves to its merge
        							// Position's line in mrttext, keeping its length; otherwise it
        							// keeps its stored lines.
        							int md = start;
        							if (comp.mrgsp.isVisible()) {
        								try 	{
        									if((comp.merge_Blocks.size() == 0 || cnt >= comp.merge_Blocks.size()) && !b)
        										break skip;
        									Position s = (Position) comp.merge_Blocks.elementAt(cnt);
        									int matchOffset = s.getOffset();
        									md = comp.mrttext.getLineOfOffset(matchOffset);
        								} catch (BadLocationException e) {}
        							}
        							int mediate = md - start;
        							start += mediate;
        							del_end += mediate;
        							// Here yE is the top row and yS the bottom; the bottom is kept
        							// at least one row below the top.
        							int yE = (int) (gutter + (start - 1) * scale);
        							int yS = (int) (gutter + (del_end - 1) * scale);
        							if (yS < yE + 1)
        							{
        								yS = (yE + 1);
        							}
        							for (int j = yE; j <= yS; j++) {
        								g.drawLine(0, j, clip.width, j);
        								if(b)
        								{
        									break;
        								}
        							}
        						}
        					}
        				}
        			}
        		}
        		cnt++;
        		if(b)
        		{
        			break;
        		}
        	}
        paintBorder(g);
    }

    /**
     * paint calls this last, on its early returns too, so the border lies over the markers.
     */
    protected void paintBorder(Graphics g) {
        super.paintBorder(g);
    }

    public void setDeleteColor(Color deleteColor) {
        this.deleteColor = deleteColor;
    }

    /**
     * Only on a pure white background with a light foreground (every channel above 200): if the
     * change colour is light too, each of its channels strictly between 200 and 235 drops by 50,
     * so (220, 230, 240) becomes (170, 180, 240); the foreground gets the same darkening and is
     * applied.
     */
    public void setChangeColor(Color changeColor) {
        this.changeColor = changeColor;
        Color my_background = getBackground();
        if ((my_background.getRed() == 255)
                && (my_background.getGreen() == 255)
                && (my_background.getBlue() == 255)) {
            {
                Color myfC = getForeground();
                if ((myfC.getRed() > 200) && (myfC.getGreen() > 200)
                        && (myfC.getBlue() > 200)) {

                    if ((this.changeColor.getRed() > 200)
                            && (this.changeColor.getGreen() > 200) && (this.changeColor
                            .getBlue() > 200)) {
                        int R = this.changeColor.getRed();
                        int G = this.changeColor.getGreen();
                        int B = this.changeColor.getBlue();
                        if ((R > 200) && (R < 235)) {
                            R -= 50;
                        }
                        if ((G > 200) && (G < 235)) {
                            G -= 50;
                        }
                        if ((B > 200) && (B < 235)) {
                            B -= 50;
                        }
                        this.changeColor = new Color(R, G, B);
                    }

                    if ((myfC.getRed() > 200) && (myfC.getGreen() > 200)
                            && (myfC.getBlue() > 200)) {
                        int R = myfC.getRed();
                        int G = myfC.getGreen();
                        int B = myfC.getBlue();
                        if ((R > 200) && (R < 235)) {
                            R -= 50;
                        }
                        if ((G > 200) && (G < 235)) {
                            G -= 50;
                        }
                        if ((B > 200) && (B < 235)) {
                            B -= 50;
                        }
                        foregroundColor = new Color(R, G, B);
                        setForeground(foregroundColor);
                    }
                }
            }
        }
    }
    
    public void set1st(boolean first)
    {
    	firstLine = first;
    }

    /**
     * Divisor of the pixels-per-line scale in paint.
     */
    public void setnumoflines(int n) {
        numOfLines = n;
    }

    /**
     * Stored by reference; the setters do not repaint, so the caller must.
     */
    public void setDifBlocks(Vector db) {
        difBlocks = db;
    }

    public void setChgBlocks(Vector cb) {
        chgBlocks = cb;
    }

    public void setDelBlocks(Vector db) {
        delBlocks = db;
    }

	/**
	 * These return the values from the last paint; gutter stays 0 and scale 1.0 until a paint has
	 * reached the markers.
	 */
	static int getGutter(JGuifMeter meter) {
		return meter.gutter;
	}

	static double getScale(JGuifMeter meter) {
		return meter.scale;
	}

	static DalsalioComp getComp(JGuifMeter meter) {
		return meter.comp;
	}

}
