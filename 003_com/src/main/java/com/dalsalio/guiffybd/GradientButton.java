/*
 * Paints a JButton whose background is a two-color linear gradient in one of four directions, with
 * a one-pixel border, and lets the look-and-feel delegate draw the label and icon on top. Every
 * constructor sets default or given colors and direction, a black border, and registers the button
 * as its own mouse listener. mouseEntered and mouseExited flip the hovered flag, and
 * paintComponent reverses the two colors while it is set. The setters only store values, so a
 * change shows on the next paint.
 */
package com.dalsalio.guiffybd;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
* Gradient JButton: a button with a gradient background whose
* colors are swapped while the mouse is over it.
*
*/
public class GradientButton extends JButton implements MouseListener
{
    /**
     * Color at the first gradient point when not hovered, and at the second point when hovered.
     */
    private Color startColor;
    /**
     * Used opposite to startColor: at the second point normally, at the first while hovered.
     */
    private Color endColor;
    /**
     * Expected to be one of the four direction constants. Any other value sets no gradient in
     * paintComponent, so the fill uses whatever color the graphics copy already carries.
     */
    private int   direction;
    /**
     * Color of the one-pixel outline drawn after the fill.
     */
    private Color borderColor;

    private static final Color defaultStartColor = new Color( 250, 180, 250 );
    private static final Color defaultEndColor   = new Color( 180, 250, 180 );

    /**
     * Values read by paintComponent to choose the gradient's two end points.
     */
    public static final int TOP_TO_BOTTOM         = 0;
    public static final int LEFT_TO_RIGHT         = 1;
    public static final int TOP_LEFT_TO_BOTTOM_RIGHT   = 2;
    public static final int BOTTOM_LEFT_TO_TOP_RIGHT = 3;

    /**
     * Holds 1 between mouseEntered and mouseExited and 0 otherwise; paintComponent tests only
     * these two values.
     */
    private int hovered;

    /**
     * Uses the default colors, top-to-bottom direction and a black border, with no text or icon.
     */
    public GradientButton()
    {
        startColor  = defaultStartColor;
        endColor    = defaultEndColor;
        direction   = TOP_TO_BOTTOM;
        borderColor = Color.black;

		this.addMouseListener(this);
    }

    public GradientButton(Action action)
    {
        super(action);
        startColor  = defaultStartColor;
        endColor    = defaultEndColor;
        direction   = TOP_TO_BOTTOM;
        borderColor = Color.black;

		this.addMouseListener(this);

    }

    public GradientButton(Icon icon)
    {
        super(icon);
        startColor  = defaultStartColor;
        endColor    = defaultEndColor;
        direction   = TOP_TO_BOTTOM;
        borderColor = Color.black;

		this.addMouseListener(this);

    }

    public GradientButton(String text)
    {
        super(text);
        startColor  = defaultStartColor;
        endColor    = defaultEndColor;
        direction   = TOP_TO_BOTTOM;
        borderColor = Color.black;

		this.addMouseListener(this);

    }

    public GradientButton(String text, Icon icon)
    {
        super(text, icon);
        startColor  = defaultStartColor;
        endColor    = defaultEndColor;
        direction   = TOP_TO_BOTTOM;
        borderColor = Color.black;

		this.addMouseListener(this);

    }

    /**
     * Takes the colors and direction as given, with no text or icon; the direction is not checked
     * against the constants.
     */
    public GradientButton(Color  start,
	                      Color  end,
	                      int    dir)
    {
        startColor  = start;
        endColor    = end;
        direction   = dir;
        borderColor = Color.black;

		this.addMouseListener(this);

    }

    public GradientButton(Color  start,
	                      Color  end,
                          int    dir,
						  Icon   icon)
    {
        super(icon);
        startColor  = start;
        endColor    = end;
        direction   = dir;
        borderColor = Color.black;

		this.addMouseListener(this);

    }

    public GradientButton(Color  start,
	                      Color  end,
                          int    dir,
						  String text)
    {
        super(text);
        startColor  = start;
        endColor    = end;
        direction   = dir;
        borderColor = Color.black;

		this.addMouseListener(this);

    }

    public GradientButton(Color  start,
	                      Color  end,
                          int    dir,
						  String text,
						  Icon   icon)
    {
        super(text, icon);
        startColor  = start;
        endColor    = end;
        direction   = dir;
        borderColor = Color.black;

		this.addMouseListener(this);

    }

    /**
     * Leaves direction and border unchanged.
     */
    public void setGradient(Color start, Color end)
    {
        startColor = start;
        endColor   = end;
    }

    public void setGradient(Color start, Color end , int dir)
    {
        startColor = start;
        endColor   = end;
        direction  = dir;
    }

    /**
     * Changes only the outline; the gradient fill is unaffected.
     */
    public void setGBorder(Color clor)
    {
        borderColor = clor;
    }

//=========================================================================
//     MouseListener
//=========================================================================
    // At the moment they are empty, for now
    public void mouseClicked(MouseEvent e){;}
    public void mousePressed(MouseEvent e){;}
    public void mouseReleased(MouseEvent e){;}
    public void mouseEntered(MouseEvent e){hovered = 1;}
    /**
     * Returning to 0 restores the start-to-end color order on the next paint.
     */
    public void mouseExited(MouseEvent e){hovered  = 0;}
//=========================================================================

    private Graphics2D paintGraphics = null;

    protected void paintComponent(Graphics graphic)
    {
        // Set on every paint so that the delegate does not fill its own background over the
        // gradient when ui.update runs below.
        setContentAreaFilled(false); // the background is painted here, not by the UI delegate

        // Without a delegate nothing is painted, not even the gradient.
        if(ui != null)
        {
            // Works on a copy so that setting the paint and disposing leave the caller's Graphics
            // state unchanged.
            Graphics g = ((graphic == null) ? null : graphic.create());

            paintGraphics = (Graphics2D) g;

			// Each direction takes its two end points from the current size. For example, on a
			// 100x30 button TOP_TO_BOTTOM runs from (0,0) to (0,30), and hovering swaps which
			// color sits at which end.
			if(direction == TOP_TO_BOTTOM)
            {
                if(hovered == 0)//not hovered
                {
                    paintGraphics.setPaint(new GradientPaint(new Point(0, 0),
														     startColor,
														     new Point(0, this.getHeight()),
														     endColor));
                }
                if(hovered == 1)//hovered
                {
                    paintGraphics.setPaint(new GradientPaint(new Point(0, 0),
														     endColor,
														     new Point(0, this.getHeight()),
														     startColor));
                }
            }
			// On a 100x30 button the gradient runs from (0,0) to (100,0), so the colors vary only
			// across the width.
			if(direction == LEFT_TO_RIGHT)
            {
                if(hovered == 0)//not hovered
                {
                    paintGraphics.setPaint(new GradientPaint(new Point(0, 0),
														     startColor,
														     new Point(this.getWidth(), 0),
														     endColor));
                }
                if(hovered == 1)//hovered
                {
                    paintGraphics.setPaint(new GradientPaint(new Point(0, 0),
														     endColor,
														     new Point(this.getWidth(), 0),
														     startColor));
                }
            }
			// A diagonal: on a 100x30 button it runs from (0,0) to (100,30).
			if(direction == TOP_LEFT_TO_BOTTOM_RIGHT)
            {
                if(hovered == 0)//not hovered
                {
                    paintGraphics.setPaint(new GradientPaint(new Point(0, 0),
														     startColor,
														     new Point(this.getWidth(), this.getHeight()),
														     endColor));
                }
                if(hovered == 1)//hovered
                {
                    paintGraphics.setPaint(new GradientPaint(new Point(0, 0),
														     endColor,
														     new Point(this.getWidth(), this.getHeight()),
														     startColor));
                }
            }
			// Starts at the bottom-left corner: on a 100x30 button it runs from (0,30) to (100,0).
			if(direction == BOTTOM_LEFT_TO_TOP_RIGHT)
            {
                if(hovered == 0)//not hovered
                {
                    paintGraphics.setPaint(new GradientPaint(new Point(0, this.getHeight()),
														     startColor,
														     new Point(this.getWidth(), 0),
														     endColor));
                }
                if(hovered == 1)//hovered
                {
                    paintGraphics.setPaint(new GradientPaint(new Point(0, this.getHeight()),
														     endColor,
														     new Point(this.getWidth(), 0),
														     startColor));
                }
            }


            // Fills the whole button with the chosen paint before the outline and the delegate
            // draw over it.
            paintGraphics.fillRect(0, 0, this.getWidth(), this.getHeight());
            paintGraphics.setPaint(borderColor);
            // drawRect covers width+1 by height+1 pixels, so subtracting 1 keeps the outline on
            // the last column and row, for example 0..99 by 0..29 on a 100x30 button.
            paintGraphics.drawRect(0, 0, this.getWidth()-1, this.getHeight()-1);

            try
            {
                // The delegate draws the text, icon and focus over the gradient, and the finally
                // block releases the copy even if painting throws.
                ui.update(paintGraphics, this);
            }
            finally
            {
                g.dispose();
                paintGraphics.dispose();
            }
        }
    }
}
