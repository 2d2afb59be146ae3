/*
 * Draws heap usage as a bar inside a bordered text field, labelled with the used and maximum
 * megabytes. The constructor fixes the maximum once, from a system property when it is present and
 * ReBu.flag is zero. Otherwise it takes Runtime.maxMemory, except on Java versions matching three
 * prefixes, where the 128 MB default stays unless ReBu.flag is set. Every repaint reads the
 * current free and total memory and splits the width into a used band, an allocated-but-unused
 * band and plain background.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

public class MemoryMeter extends JTextField
{
    // default maximum: 128 MB
    long maxBytes = 128 * 1048576;

    // stored XOR-encoded, decoded when the class loads
    private static final String[] strings = {
    		decode( "" ),
    		decode( "" ),
    		decode( "" ),
    		decode( "" ),
    		decode( "" ),
    		decode( "" ),
    		decode( "" ),
    		decode( "" )
    };

    private static String decode( String encoded )
    {
        char[] chars = encoded.toCharArray();
        for ( int n = 0; n < chars.length; n++ )
        {
            int key;
            switch ( n % 5 )
            {
                case 0:
                    key = 22;
                    break;
                case 1:
                    key = 86;
                    break;
                case 2:
                    key = 80;
                    break;
                case 3:
                    key = 107;
                    break;
                default:
                    key = 44;
                    break;
            }
            chars[ n ] = (char) ( chars[ n ] ^ key );
        }
        return new String( chars ).intern();
    }

    public MemoryMeter()
    {
        super();
        boolean Curr_Prg_2_Upd_br = (ReBu.flag != 0);
        initBorder();

        // Derive maxBytes memory from system property as appropriate
        Properties props = new Properties( System.getProperties() );

        String maxStr = props.getProperty( strings[ 2 ] );

        // A value that fails to parse keeps the previous maximum and prints a warning; with
        // ReBu.flag zero the constructor stops here either way, so the JVM's figure never replaces
        // a configured one.
        if( maxStr != null )
        {
            long oldMaxBytes = maxBytes;
            try
            {
                maxBytes = Long.parseLong( maxStr );
            }
            catch( Exception t )
            {
                maxBytes = oldMaxBytes;
                System.err.println( strings[ 4 ] );
            }
            if ( Curr_Prg_2_Upd_br == false )
            {
            	return;
            }
        }

        long jvmReported = -1l;
        String javaVer = props.getProperty( strings[ 5 ] );
        // For versions matching these prefixes -2 is recorded, which the check below rejects, so
        // the default remains.
        if( javaVer.startsWith( strings[ 3 ] ) ||
            javaVer.startsWith( strings[ 6 ] ) ||
            javaVer.startsWith( strings[ 7 ] ) )
        {
            jvmReported = -2L;
            if ( Curr_Prg_2_Upd_br == true )
            {
            	jvmReported = Runtime.getRuntime().maxMemory();
            }
        }
        else
        {
            jvmReported = Runtime.getRuntime().maxMemory();
        }

        // Zero and the negative markers are rejected, so maxBytes only takes a positive figure
        // reported by the JVM.
        if( jvmReported != 0L && jvmReported > 1 ) maxBytes = jvmReported;
    }
    
    private void initBorder()
    {
        setBorder( BorderFactory.createLineBorder( Color.gray, 1 ) );
    }

    @Override
    protected void paintComponent( Graphics g )
    {
        super.paintComponent( g );

        long free = Runtime.getRuntime().freeMemory();
        long total = Runtime.getRuntime().totalMemory();
        long used = total - free;

        int dx = 0;
        int dy = 0;
        int w = getWidth();
        int h = getHeight();

        // Multiplying in long keeps w * used from overflowing int. For example, w 200, used 32 MB,
        // total 64 MB and maxBytes 128 MB give right 50 and left 100.
        int right = (int) ( ( (long) w * used ) / maxBytes );

        int left = (int) ( ( (long) w * total ) / maxBytes );

        int oth = w;
        int bth = 0;
        int eth = h;

        Graphics2D g2 = (Graphics2D) g;
        Paint origPaint = g2.getPaint();

        Color endColor = new Color( 0xb672 );
        // The lower gradient colour turns orange above 66% of maxBytes used and red above 84%.
        float p1 = (float) used / maxBytes;
        if ( p1 > 0.66 ) endColor = new Color( 0xffa500 );
        if ( p1 > 0.84 ) endColor = new Color( 0xff0000 );
        GradientPaint gp = new GradientPaint( 0, 0, Color.white, 0, h, endColor );

        g2.setPaint( gp );
        g2.fillRect( dx, dy, right, eth );

        // restore paint after done
        g2.setPaint( origPaint );

        // Render the allocated but unused portion
        g2.setColor( new Color( 0x999999 ) );
        // This grey rectangle is drawn wide, but the background fill after it covers everything
        // from left onward, so grey shows only between right and left (50 to 100 in the example).
        g2.fillRect( right, dy, left, eth );

        // Render the rest
        g2.setColor( getBackground() );
        g2.fillRect( left, dy, oth, eth );

        String text =
                (long) ( used / ( 1024 * 1024 ) ) + strings[ 1 ] +
                (long) ( maxBytes / ( 1024 * 1024 ) ) + strings[ 0 ];
        g2.setColor( getForeground() );

        FontMetrics metrics = g2.getFontMetrics();

        // The subtraction is divided as int before conversion, so the text is centred to a whole
        // pixel.
        float cx = ( w - metrics.stringWidth( text ) ) / 2;

        // ascent  descent align middle
        float cy = ( h + metrics.getAscent() - metrics.getDescent() ) / 2;

        g2.drawString( text, cx, cy );
    }
}
