package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * A variation on BasicSplitPaneDivider with Motif flavour.
 * Here, we repaint to get a Motif-like look.
 */
public class DalsalioMotifSplitPaneDivider extends BasicSplitPaneDivider {
	
	/**
	 * Width of the thumb for a horizontal split
	 */
	public int hThumbWidth  = 12;
       
	/**
	 * Height of the thumb for a horizontal split
	 */
	public int hThumbHeight = 18;
       
	/**
	 * Width of the thumb for a vertical split
	 */
	public int vThumbWidth = 18;
       
	/**
	 * Height of the thumb for a vertical split
	 */
	public int vThumbHeight = 12;
   
   /**
    * Color to use for 3D effects.
    */
   public Color highlightColor;
   
   /**
    * Color to use for 3D effects.
    */
   public Color shadowColor;

   /**
    * Color to use for the focus.
    */
   public Color focusedColor;
   
   
   /**
    * Colors come from the look and feel's SplitPane keys; a key that is not defined leaves its
    * color null.
    */
   public DalsalioMotifSplitPaneDivider(BasicSplitPaneUI ui) {
       super(ui);
       this.highlightColor=
         UIManager.getColor( "SplitPane.highlight" );
       this.shadowColor=
         UIManager.getColor( "SplitPane.shadow" );
       this.focusedColor=
         UIManager.getColor( "SplitPane.activeThumb" );
       // 12 + 6 = 18 pixels, leaving 3 pixels on each side of the 12-pixel thumb.
       this.setDividerSize(hThumbWidth+6);
   }          

   /**
    * Overriden to paint a Motif style divider
    *
    * @param g
    *          the Graphics context in which to paint
    */
   public final void paint(Graphics g) {
  	   this.getBackground();
	   Dimension size = this.getSize();
       g.setColor(this.getBackground());
       // Clears the whole divider first, since only the groove and the thumb are drawn after.
       g.fillRect( 0, 0, size.width, size.height);
       if (this.getBasicSplitPaneUI().getOrientation() == 
           JSplitPane.HORIZONTAL_SPLIT) { 
           // The thumb is centered across the divider at a fixed 30 pixels from the top; with
           // width 18, startX is 9 - 6 = 3.
           int startX = size.width/2-hThumbWidth/2;
           int startY = 30;
           g.setColor(shadowColor);
           // Shadow one pixel left of center plus highlight at center draw a two-pixel groove.
           g.drawLine(size.width/2-1,0,size.width/2-1, size.height);
           g.setColor(highlightColor);
           g.drawLine(size.width/2, 0,size.width/2, size.height);
           // The thumb fill shows the focus color only while the split pane has focus.
           g.setColor(splitPane.hasFocus() ? focusedColor : getBackground());
           // The fill is inset one pixel so that highlight top and left edges and shadow bottom
           // and right edges form the bevel.
           g.fillRect(startX+1,startY+1, hThumbWidth-2, hThumbHeight-1);
           g.setColor( highlightColor  );
           g.drawLine(startX,startY, startX+hThumbWidth-1, startY);
           g.drawLine(startX,startY+1, startX, startY+hThumbHeight-1);
           g.setColor( this.shadowColor);
           g.drawLine(1+startX,startY+hThumbHeight-1, 
                      startX+hThumbWidth-1,startY+hThumbHeight-1);
           g.drawLine(startX+hThumbWidth-1,startY+1,
                      startX+hThumbWidth-1,startY+hThumbHeight-2);
         }
       else  {
           // The thumb sits a fixed 40 pixels from the right edge and is centered vertically.
           int startX = size.width-40;
           int startY = size.height/2-vThumbHeight/2;
           g.setColor(shadowColor);
           g.drawLine(0,size.height/2-1, size.width,size.height/2-1);
           g.setColor(highlightColor);
           g.drawLine(0,size.height/2, size.width,size.height/2);
           g.setColor(splitPane.hasFocus() ? focusedColor : getBackground());
           g.fillRect(startX+1,startY+1,vThumbWidth-1,vThumbHeight-1);
           g.setColor(highlightColor);
           g.drawLine(startX,startY,startX+vThumbWidth,startY);
           g.drawLine(startX,startY+1,startX,startY+vThumbHeight);
           g.setColor(shadowColor);
           g.drawLine(startX+1,startY+vThumbHeight,
                      startX+vThumbWidth,startY+vThumbHeight);
           g.drawLine(startX+vThumbWidth,startY+1,
                      startX+vThumbWidth,startY+vThumbHeight-1);
       }
      // Paint the children last.
      super.paint(g);
   }
 
}
