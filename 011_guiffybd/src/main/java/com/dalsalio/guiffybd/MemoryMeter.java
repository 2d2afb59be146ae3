package com.dalsalio.guiffybd;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class MemoryMeter extends JTextField {

	private JLabel label;
	
	public MemoryMeter() {
		
		initComponents();

		// override max memory amount
		Properties properties = new Properties(System.getProperties());
		// A dalsalio.xmx system property sets the meter's maximum in bytes. If it does not parse,
		// the 128 MB default stays.
		String tmpXmx = properties.getProperty("dalsalio.xmx");
		if(tmpXmx != null) {
			long tmpLong = maxMemory;
			try { maxMemory = Long.parseLong(tmpXmx); } 
			catch (Exception e) { maxMemory = tmpLong; System.err.println("Exception parsing dalsalio.xmx"); }
		} else {
			long TotalMemory = -1;
			String version = properties.getProperty("java.version");
			if(version.startsWith("1.2") || version.startsWith("1.3") || version.startsWith("1.1"))
				TotalMemory  = -2;
			else
				TotalMemory = Runtime.getRuntime().maxMemory();
			// Only a runtime limit above 1 replaces the default. The -2 set for 1.1 to 1.3
			// runtimes keeps 128 MB.
			if (TotalMemory != 0 && TotalMemory > 1) maxMemory = TotalMemory;
		}
	}
	  
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		setBorder(BorderFactory.createLineBorder(Color.gray, 1));

	}
	
	@Override
	protected void paintComponent (Graphics g) {
		
		  super.paintComponent (g);
		  
		  // calculate values
		  long freeMemory = Runtime.getRuntime().freeMemory();
		  long totalMemory = Runtime.getRuntime().totalMemory();
		  long usedMemory = totalMemory - freeMemory;

		  int x = 0;
		  int y = 0;
		  int width = getWidth ();
		  int height = getHeight ();
		  // Multiplying before dividing keeps integer precision. For example, 64 MB used of 128 MB
		  // on a 200-pixel bar gives used = 100.
		  int used = (int) ((usedMemory * width) / maxMemory);
		  int right = (int) ((totalMemory * width) / maxMemory);

		  // color used memory using current gradient
		    Graphics2D g2 = (Graphics2D) g;
		    Paint oldPaint = g2.getPaint ();
		    float ratio = (float) usedMemory / maxMemory;
		    Color endColor = new Color (0xB672);
		    // The bar turns orange above 66% of the maximum and red above 84%. Otherwise it uses
		    // the default end color.
		    if (ratio > .66)
		    	endColor = new Color (0xFFA500);
		    if (ratio > .84)
			    	endColor = new Color (0xFF0000);
		    // The gradient runs top to bottom, from white to the end color.
		    g2.setPaint (new GradientPaint (0, 0, Color.white, 0, height, endColor));
		    g2.fillRect (x, y, used, height);
		    
		  // color allocated memory in gray
		    g2.setPaint (oldPaint);
		    g2.setColor (new Color (0x999999));
		    g2.fillRect (used, y, right, height);
		    
		  // color the rest using background color
		    g2.setColor (getBackground ());
		    g2.fillRect (right, y, width, height);

		  // draw memory text
		    String message = (usedMemory / (1024 * 1024)) + " of " + (maxMemory / (1024 * 1024)) + " MB used";
		    g2.setColor (getForeground ());
		    FontMetrics fm = g2.getFontMetrics ();
		    // Subtracting the descent from the ascent centers the glyphs vertically, not just the
		    // baseline.
		    g2.drawString (message,
		       (float) ((width - fm.stringWidth (message)) / 2),
		       (float) ((height + fm.getAscent () - fm.getDescent ()) / 2));
		  
	}
	
	long maxMemory = 128 * 1048576L;

}
