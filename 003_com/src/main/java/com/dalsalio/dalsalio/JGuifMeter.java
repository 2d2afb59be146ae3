/*
 * Paints a narrow vertical strip that marks text blocks as horizontal bands, scaling line numbers
 * to pixel rows. Callers supply the line count, the difference, change and delete block vectors,
 * and the colours through the setters. paint then walks the difference blocks and maps each start
 * line to the line shown in one of the DalsalioComp text areas. It draws a band in the foreground
 * or change colour for each block, and a second pass draws delete bands on top. Scale and shift
 * from the latest paint stay in fields that the static accessors at the end read, and a mouse
 * listener built on this meter is attached at construction.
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
     * Each block takes four entries here. Slot 0 is a Position into the text, slot 1 the start
     * line and slot 2 the end line, both Integer; slot 3 is never read in this class.
     */
    private Vector difBlocks = null;
    /**
     * Uses the same four-slot layout as difBlocks, indexed by the same block number; a block
     * counts as changed when its slot 1 and slot 2 differ.
     */
    private Vector chgBlocks = null;
    /**
     * Total number of text lines, the divisor that turns the available height into pixels per
     * line.
     */
    private int lineCount = 0;
    /**
     * Uses the same four-slot layout. When non-null it also switches paint to the merge-view line
     * mapping and enables the second, delete pass.
     */
    private Vector delBlocks = null;
    private Color lineColor = null;
    private Color deleteColor = null;
    private Color changeColor = null;
    /**
     * Set only in the constructor. When true, bands start at the top edge instead of two strip
     * widths down.
     */
    private boolean noBorderOffset = false;
    /**
     * When true, the whole height is used for scaling rather than the height minus four strip
     * widths.
     */
    private boolean fullHeightScale = false;
    /**
     * Pixels per line, recomputed by each paint that has blocks.
     */
    private double scale = 1.0;
    /**
     * Vertical offset of the first line, set each time a band is drawn.
     */
    private int shift = 0;
    private DalsalioComp dalsalioComp = null;
    /**
     * Set by set1st; picks whether the first or second text area resolves block offsets.
     */
    private boolean firstPane = false;
        
    /**
     * Reads two system properties through a Properties whose defaults are the JVM system
     * properties. The border offset is dropped only when the first property equals a fixed value,
     * and full-height scaling also needs the second to begin with one of four prefixes.
     */
    public JGuifMeter(DalsalioComp dalsalioComp)
    {
        this.dalsalioComp = dalsalioComp;
        Properties sysProps = new Properties(System.getProperties());
        String firstProperty = sysProps.getProperty(lookupStrings[4]);
        String secondProperty = sysProps.getProperty(lookupStrings[6]);
        if ( firstProperty.equals( lookupStrings[2] ) )
        {
            noBorderOffset = true;
            if ( secondProperty.startsWith( lookupStrings[5] ) ||
                    secondProperty.startsWith( lookupStrings[1] ) ||
                    secondProperty.startsWith( lookupStrings[3] ) ||
                    secondProperty.startsWith( lookupStrings[0] ) )
            {
                fullHeightScale = true;
            }
        }
        addMouseListener(new MeterMouseListener(this));
    }
    public void paint(Graphics g)
    {
        // In ReBu mode 0 everything is drawn. In any other mode each loop stops after its first
        // block, each band after one pixel row, and a different text area maps the block.
        boolean boo = ReBu.mode == 0;
        if (!isVisible() )
            return;        
        int color_block_top, color_block_bottom;
        Rectangle clip = g.getClipBounds();
        int w = getWidth();
        int h = getHeight();
        // The rectangle is reset to the whole component, so the background fill and every later
        // width and height use the full size rather than the damaged region.
        clip.x = 0; clip.y = 0; clip.width = w; clip.height = h;
        g.setColor( getBackground() );
        g.fillRect( clip.x, clip.y, clip.width, clip.height );
        // Without difference blocks, only the background and the border are painted.
        if ( difBlocks == null )
        {
            paintBorder( g );
            return;
        }
        // Example: height 600, width 15 and 300 lines give (600 - 60) / 300 = 1.8 pixels per line,
        // leaving two widths of margin above and below.
        scale = (double)((clip.height - 4 * clip.width )) / (double)lineCount;
        if ( fullHeightScale )
        {
            // Full-height scaling leaves no margin; the same example gives 600 / 300 = 2.0.
            scale = (double)(clip.height ) / (double)lineCount;
        }
        lineColor = getForeground();            
        int numofBlocks = 0; // start with first block

        // The loop runs while the block's first slot exists.
        while ( ( numofBlocks * 4 ) < difBlocks.size() )
        {
            g.setColor( lineColor );
            int leftstart = ((Integer)difBlocks.elementAt( numofBlocks * 4 + 1 ) ).intValue();
            // rightstart starts equal to leftstart, so any path that leaves findLine without
            // mapping gives a zero shift and the block is drawn at its own line.
            int rightstart = leftstart;
            paintBlock:
            {
                // map the block start to its line in the shown text
                findLine:
                {
                    // When comparing directories in mode 0, no mapping is done.
                    if ( dalsalioComp.compare_Dirs && boo )
                        break findLine;
                    if ( delBlocks == null )
                    {
                        try {
                            // With the merge view hidden, the block's Position offset becomes a
                            // line in the first or second text area, and in mode 0 that line is
                            // final.
                            if ( !dalsalioComp.db.isVisible() )
                            {
                                Position leftPos = (Position)difBlocks.elementAt( numofBlocks * 4 );
                                int position = leftPos.getOffset();
                                if ( firstPane )
                                {
                                    rightstart = dalsalioComp.firstTextArea.getLineOfOffset( position );
                                    if ( !boo )
                                        rightstart = dalsalioComp.secondTextArea.getLineOfOffset( position );
                                }
                                else
                                    rightstart = dalsalioComp.secondTextArea.getLineOfOffset( position );
                                if ( boo )
                                    break findLine;
                            }
                            // This is reached with the merge view shown or outside mode 0. The
                            // merge block at the same index is mapped through the merge text area;
                            // if there is none, the block is skipped entirely.
                            if ( ( dalsalioComp.merge_Blocks.size() != 0 && numofBlocks < dalsalioComp.merge_Blocks.size() ) || !boo )
                            {
                                Position Pos = (Position)dalsalioComp.merge_Blocks.elementAt( numofBlocks );
                                int position = Pos.getOffset();
                                rightstart = dalsalioComp.mergeTextArea.getLineOfOffset( position );
                                break findLine;
                            }
                            break paintBlock;
                        } catch (BadLocationException e) {
                            // In mode 0 a bad offset keeps whatever line was already found;
                            // otherwise control falls to the merge-view check below.
                            if ( boo )
                                break findLine;
                        }
                    }
                    // With delete blocks set, or after a failed lookup outside mode 0, the shown
                    // merge view supplies the line. In mode 0 a block without a matching merge
                    // block is not drawn, and a bad offset leaves the line unmapped.
                    if ( dalsalioComp.db.isVisible() )
                    {
                        try {
                            if ( ( dalsalioComp.merge_Blocks.size() == 0 || numofBlocks >= dalsalioComp.merge_Blocks.size() ) && boo )
                                break paintBlock;
                            Position leftPos = (Position)dalsalioComp.merge_Blocks.elementAt( numofBlocks );
                            rightstart = dalsalioComp.mergeViewTextArea.getLineOfOffset( leftPos.getOffset() );
                        } catch (BadLocationException ex) {}
                    }
                }
                int lineShift = rightstart - leftstart;
                if ( numofBlocks * 4 + 2 < difBlocks.size() )
                {
                    int leftend = ((Integer)difBlocks.elementAt( numofBlocks * 4 + 2 ) ).intValue();
                    leftstart += lineShift;
                    leftend += lineShift;

                    // Empty or reversed blocks draw nothing.
                    if ( leftend > leftstart )
                    {
                        if ( changeColor != null && chgBlocks != null )
                        {
                            if ( (numofBlocks * 4 + 1) >= chgBlocks.size() )
                            {
                                break paintBlock;
                            }
                            int begin = ((Integer)chgBlocks.elementAt( numofBlocks * 4 + 1 ) ).intValue();
                            int end = ((Integer)chgBlocks.elementAt( numofBlocks * 4 + 2 ) ).intValue();
                            if ( begin != end )
                            {
                                if ( delBlocks != null )
                                {
                                    if ( (numofBlocks * 4 + 1) >= delBlocks.size() )
                                    {
                                        break paintBlock;
                                    }
                                    int delbegin = ((Integer)delBlocks.elementAt( numofBlocks * 4 + 1 ) ).intValue();
                                    int delend = ((Integer)delBlocks.elementAt( numofBlocks * 4 + 2 ) ).intValue();
                                    if ( ( delbegin > 0 ) && ( delbegin != delend ) )
                                    {
                                        g.setColor( changeColor );
                                    }
                                    if ( !boo )
                                    {
                                        g.setColor( changeColor );
                                    }
                                }else{
                                g.setColor( changeColor );}
                            }
                        }
                        // Bands begin two strip widths down, matching the margin reserved in the
                        // scale, unless the border offset is off.
                        shift = clip.width * 2;
                        if ( noBorderOffset )
                            shift = 0;
                
                        color_block_top = (int) ( ( (double) (leftstart - 1 )) * scale + (double) shift );
                        color_block_bottom = (int) ( ( (double) (leftend - 1 )) * scale + (double) shift );
                        // A band is at least two rows tall, or three when a line spans more than
                        // half a pixel, so very short blocks stay visible.
                        if ( color_block_bottom < color_block_top + 1 )
                            color_block_bottom =  color_block_top + 1;
                        if ( color_block_bottom < color_block_top + 2 && scale > 0.5 )
                            color_block_bottom =  color_block_top + 2;

                        // Rows are drawn inclusive of both ends, one full-width line each.
                        for( int pc = color_block_top; pc <= color_block_bottom; pc++ )
                        {
                            g.drawLine( 0, pc, clip.width, pc );
                            if ( !boo )
                                break;
                        }
                    }
                }
            }
            numofBlocks++;
            if ( !boo )
                break;
        }
        int start_pos = 0;
        // Without delete blocks there is no second pass, and the border is drawn last so it sits
        // over the bands.
        if ( delBlocks == null )
        {
            paintBorder( g );
            return;
        }
        // The second pass runs after the first, so delete bands cover any band painted at the same
        // rows.
        while ( ( start_pos * 4 ) < difBlocks.size() )
        { 
            g.setColor( deleteColor );
            int difB = ((Integer)difBlocks.elementAt( start_pos * 4 + 1 ) ).intValue();
            paintDelete:
            {
                if ( start_pos * 4 + 2 < difBlocks.size() )
                {
                    int deleteend = ((Integer)difBlocks.elementAt( start_pos * 4 + 2 ) ).intValue();
                
                    if ( start_pos * 4 < delBlocks.size() )
                    {
                        int delbegin = ((Integer)delBlocks.elementAt( start_pos * 4 + 1 ) ).intValue();
                        if ( (start_pos * 4 + 2) < delBlocks.size() )
                        {
                            int delend = ((Integer)delBlocks.elementAt( start_pos * 4 + 2 ) ).intValue();
                            if ( (delbegin != 0) && (delend > delbegin) )
                            {
                                if ( changeColor != null && chgBlocks != null )
                                {
                                    if ( (start_pos * 4 + 1) >= chgBlocks.size() )
                                    {
                                        break paintDelete;
                                    }
                                    int chgbegin = ((Integer)chgBlocks.elementAt( start_pos * 4 + 1 ) ).intValue();
                                    int chgend = ((Integer)chgBlocks.elementAt( start_pos * 4 + 2 ) ).intValue();
                                    if ( chgbegin != chgend )
                                    {
                                        g.setColor( changeColor );
                                    }
                                }
                     
                                shift = clip.width * 2;
                                if ( noBorderOffset )
                                    shift = 0;
                                // When the merge view is shown, the delete start moves to the
                                // merge-view line of the same-index merge block. In mode 0 a
                                // missing merge block skips the band, and a bad offset leaves the
                                // start unchanged.
                                int merge_position = delbegin;
                                if ( dalsalioComp.db.isVisible() )
                                {
                                    try {
                                        if ( ( dalsalioComp.merge_Blocks.size() == 0 || start_pos >= dalsalioComp.merge_Blocks.size() ) && boo )
                                            break paintDelete;
                                        Position Pos = (Position)dalsalioComp.merge_Blocks.elementAt( start_pos );
                                        int position = Pos.getOffset();
                                        merge_position = dalsalioComp.mergeViewTextArea.getLineOfOffset( position );
                                    }catch(BadLocationException e){}
                                }
                                int delshift = merge_position - delbegin;
                                 
                                delbegin += delshift;
                                delend += delshift;
                                color_block_top = (int) ( ( (double) (delbegin - 1 )) * scale + (double) shift );
                                color_block_bottom = (int) ( ( (double) (delend - 1)) * scale + (double) shift );
                                // Only the one-row minimum applies here, so delete bands are at
                                // least two rows tall whatever the scale.
                                if ( color_block_bottom < color_block_top + 1 )
                                    color_block_bottom =  color_block_top + 1;
                                for( int pc = color_block_top; pc <= color_block_bottom; pc++ )
                                {
                                    g.drawLine( 0, pc, clip.width, pc );
                                    if ( !boo )
                                        break;
                                }
                            }
                        }
                    }
                }
            }
            start_pos++;
            if ( !boo )
                break;            
        }
        paintBorder( g );
    }
    /**
     * Delegates to JComponent. paint calls it last on every path that draws, so the border
     * overlays the bands.
     */
    protected void paintBorder (Graphics g) {
        super.paintBorder( g );
    }
    public void setDeleteColor( Color deleteColor )
    {
        this.deleteColor = deleteColor;
    }

    public void setChangeColor( Color changeColor )
    {
        this.changeColor = changeColor;
        Color background = getBackground();
    }
    /**
     * When true, block offsets resolve through the first text area in mode 0; otherwise they
     * resolve through the second.
     */
    public void set1st( boolean com1st )
    {
        this.firstPane = com1st;
    }

    /**
     * Must be set before painting with blocks, because paint divides the height by it.
     */
    public void setnumoflines( int lineCount )
    {
        this.lineCount = lineCount;
    }
    /**
     * A null vector makes paint draw only the background and the border.
     */
    public void setDifBlocks( Vector difBlocks )
    {
        this.difBlocks = difBlocks;
    }
    public void setChgBlocks( Vector chgBlocks )
    {
        this.chgBlocks = chgBlocks;
    }
    /**
     * Also selects the merge-view mapping and the delete pass in paint.
     */
    public void setDelBlocks( Vector delBlocks )
    {
       this.delBlocks = delBlocks;
    }
    
    
    // static strings
private static final String[] lookupStrings;
static {
  // Each entry is decoded by XOR-ing every character with one of five keys, chosen by its index
  // modulo 5, and then interned. The constructor uses entries 4 and 6 as property keys, entry 2 as
  // the value to match, and entries 0, 1, 3 and 5 as prefixes.
  String[] encoded = { "", "", "", "", "", "", "" };
  String[] lookupStringsTmp = new String[encoded.length];
  for (int n=0; n < encoded.length; n++) {
    char resource[]=encoded[n].toCharArray();
    for (int i=0; i < resource.length; i++) {
      switch (i%5) {
        case 0 : resource[i]=(char) (resource[i] ^ (char) 0x3C); break;
        case 1 : resource[i]=(char) (resource[i] ^ (char) 0x05); break;
        case 2 : resource[i]=(char) (resource[i] ^ (char) 0x26); break;
        case 3 : resource[i]=(char) (resource[i] ^ (char) 0x04); break;
        default : resource[i]=(char) (resource[i] ^ (char) 0x79);
      }
    }
    lookupStringsTmp[n] = new String(resource).intern();
  }
  lookupStrings = lookupStringsTmp;
}

/**
 * These static accessors expose the shift, scale and owning DalsalioComp. shift holds the value
 * from the last band drawn, and scale the value from the last paint that had blocks.
 */
static int getShift(JGuifMeter inst){
 return inst.shift;
} 
  static double getScale(JGuifMeter inst){
 return inst.scale;
}
static DalsalioComp getDalsalioComp(JGuifMeter inst){
 return inst.dalsalioComp;
}
}
