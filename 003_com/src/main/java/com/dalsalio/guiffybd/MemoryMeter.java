package com.dalsalio.guiffybd;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

public class MemoryMeter extends JTextField {
	

	// Default maximum of 128 MB, used unless a better value is found
	long maxBytes = 128 * 1024 * 1024;

	private static final String[] STRINGS = {
		decode(""),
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
				key = 77;
				break;
			case 1:
				key = 91;
				break;
			case 2:
				key = 121;
				break;
			case 3:
				key = 121;
				break;
			default:
				key = 22;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public MemoryMeter() {
		
		initBorder();
 	
		// an optional system property gives the maximum in bytes
		Properties properties = new Properties(System.getProperties());
		String maxMemory = properties.getProperty(STRINGS[7]);
		
		if (maxMemory != null) {
			// try to set maxBytes here, if it fails then use default set above.	
			long oldMaxBytes = maxBytes;
			try {
				maxBytes = Long.parseLong(maxMemory);
			}
			catch (Exception e) {
				// restore old value and print message
				maxBytes = oldMaxBytes;
				System.err.println(STRINGS[4]);
			}
			// skip all remaining checks
			return;
		}
		
		String prefixValue = properties.getProperty(STRINGS[2]);
		
		long newMaxBytes = -1L;
		
		if (prefixValue.startsWith(STRINGS[3]) || prefixValue.startsWith(STRINGS[5]) || prefixValue.startsWith(STRINGS[6])) {
			// the runtime maximum is not used here, so the default stays
			newMaxBytes = -2L;
		}
		else {
			newMaxBytes = Runtime.getRuntime().maxMemory();
		}
		
		// keep the default unless a usable maximum was found
		if (newMaxBytes != 0L && newMaxBytes > 1L) {
			maxBytes = newMaxBytes;
		}
		
	} // constructor

	/**
	 * Gives the meter a thin gray border.
	 */
	private void initBorder() {
		    this.setBorder(BorderFactory.
		       createLineBorder(Color.gray, 1));		
		
	}
	
	/**
	 * Paints the meter: used memory as a gradient bar, allocated memory
	 * in gray, the rest in the background color, with the figures centered.
	 */
	@Override
	protected void paintComponent(Graphics g) {
		
		super.paintComponent(g);

		long freeMemory =  Runtime.getRuntime().freeMemory();
		long totalMemory =  Runtime.getRuntime().totalMemory();
		
		long mayUseMoreMemory = totalMemory - freeMemory;

		long nowUsedMemory = totalMemory;
		int w = this.getWidth();
		int h = this.getHeight();
		int x = 0;
		int y = 0;
		
		int usedMemBar = (int)(w * mayUseMoreMemory /  maxBytes);
		int nowUsedMemBar =   (int) (w * nowUsedMemory / maxBytes);
		int freeMemBar = w;
		
		int height = h;
		
		Graphics2D g2 = (Graphics2D)g;
		
		Paint oldPaint = g2.getPaint();
		   
		
		// paint used section with a gradient color
  
		float memPct = (float)mayUseMoreMemory/(float)maxBytes;
		  
		Color toColor = new Color(0x00B672);
		
		if (memPct > .66) // Orange
			toColor = new Color(0xFFA500);

		if (memPct > .84) // Red
			toColor = new Color(0xFF0000);

		
		g2.setPaint(new GradientPaint(0.0f, 0.0f, Color.white, 0.0f, (float)h, toColor));
  
		g2.fillRect(x, y, usedMemBar, height);

		// restore the Paint
		g2.setPaint(oldPaint);
		 
		// set the color for the allocated but unused section
		g2.setColor(new Color(0x999999));		
		g2.fillRect(usedMemBar, y, nowUsedMemBar, height);
		
		// set the color for the unallocated section
		g2.setColor(this.getBackground());
		g2.fillRect(nowUsedMemBar, y, freeMemBar, height);
		
		String used = (mayUseMoreMemory / (1024L * 1024L)) + STRINGS[0] + (maxBytes /  (1024L * 1024L)) + STRINGS[1];

		// Paint the numbers in the middle of our meter
		g2.setColor(this.getForeground());
 	
		FontMetrics fm = g2.getFontMetrics();
		
		g2.drawString(used, (float)((w - fm.stringWidth(used)) / 2), (float)((h + fm.getAscent() - fm.getDescent()) / 2));

	} // paintComponent
	
} // class MemoryMeter
