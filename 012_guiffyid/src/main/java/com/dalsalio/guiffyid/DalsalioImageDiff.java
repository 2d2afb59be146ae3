/*
 * Compares two images pixel by pixel and paints the differing pixels into a third image, recording
 * what share of pixels differ and how large the differences are; it can also build a grayscale
 * copy of an image. imageDiff reads threshVal, filterVal and showOvVal, which a caller sets before
 * the call, and leaves its results in diffPct and colorPct. The static initializer derives
 * filterKey through processKey, and each new instance starts with filterVal set to it.
 */
package com.dalsalio.guiffyid;

import java.awt.Color;
import java.awt.image.BufferedImage;

public class DalsalioImageDiff {
	/**
	 * Percentage, 0 to 100, of the largest per-pixel difference of 765 at or below which a pixel
	 * counts as unchanged.
	 */
	public int threshVal = 0;
	public String filterVal = filterKey;
	public boolean showOvVal = false;
	/**
	 * Percent of compared pixels over the threshold, set by each imageDiff call.
	 */
	public double diffPct;
	/**
	 * Summed channel difference as a percent of its largest possible value, set by imageDiff.
	 */
	public double colorPct;
	private static final String filterKey;
	public static final Color PURPLE = new Color(0x48, 0, 0x48);
	public static final Color DARKRED = new Color(0x66, 0, 0);
	public static final Color PINK = new Color(0xff, 0x66, 0x66);
	public static final Color PALEPINK = new Color(0xff, 0xcc, 0xcc);
	static {
		// Each character is XORed with processKey for its index before the result is interned.
		char[] data = "FPS".toCharArray();
		for (int i = 0; data.length > i; i++)
			data[i] = (char) ((processKey(i) ^ data[i]));
		filterKey = new String(data).intern();
	}
	/**
	 * Only the overlap of the two images is compared; diffImage is written only where the
	 * difference exceeds the threshold, so its other pixels keep what they held.
	 */
	public void imageDiff(BufferedImage image1, BufferedImage image2,BufferedImage diffImage) {
		int width = image1.getWidth(null);
		int width2 = image2.getWidth(null);
		int height = image1.getHeight(null);
		int height2 = image2.getHeight(null);
		if (width2 < width) {
			width = width2;
		}
		if (height2 < height) {
			height = height2;
		}
		long totalImpact = 0;
		long diffCount = 0;
		// Example: threshVal 10 gives 0.1 * 765 = 76.5, truncated to 76.
		long thresh = (long) ((threshVal/ 100.0d) * 765.0d);
		long tresh0 = 0;
		// These bands split the 0 to 765 range at 252, 504 and 688 to shade pixels by difference
		// size.
		long tresh1 = 3 * 0x54;
		long tresh2 = 6 * 0x54;
		long tresh3 = 688;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int rgb1 = image1.getRGB(x, y);
				int rgb2 = image2.getRGB(x, y);
				// Alpha is ignored; only the red, green and blue bytes are compared.
				int r1 = (rgb1 >> 16 & 0xFF);
				int r2 = (rgb2 >> 16 & 0xFF);
				int g1 = (rgb1 >> 8 & 0xFF);
				int g2 = (rgb2 >> 8 & 0xFF);
				int b1 = (rgb1 & 0xFF);
				int b2 = (rgb2 & 0xFF);
				long r_diff = Math.abs(r1 - r2);
				long g_diff = Math.abs(g1 - g2);
				long b_diff = Math.abs(b1 - b2);
				long rgbDiff = r_diff + g_diff + b_diff;
				// Strictly greater, so with threshVal 0 any nonzero difference counts.
				if (rgbDiff > thresh) {
					diffCount++;
					totalImpact += r_diff+g_diff+b_diff;
					if (filterVal.startsWith("")) {
						if (showOvVal)
							diffImage.setRGB(x, y, Color.RED.getRGB());
						else
							diffImage.setRGB(x, y, Color.WHITE.getRGB());
					} else if (filterVal.startsWith("")) {
						// With showOvVal, sums above 688 are pale pink, above 504 pink, above 252
						// red, else dark red; without it the bands are white, light gray, gray and
						// dark gray.
						if (showOvVal)
							if (rgbDiff>tresh3)
								diffImage.setRGB(x, y, PALEPINK.getRGB());
							else if (rgbDiff>tresh2)
									diffImage.setRGB(x, y, PINK.getRGB());
									else if(rgbDiff>tresh1)
										diffImage.setRGB(x, y, Color.RED.getRGB());
										else diffImage.setRGB(x, y, DARKRED.getRGB());
						else if (rgbDiff>tresh3)
								diffImage.setRGB(x, y, Color.WHITE.getRGB());
							else if (rgbDiff>tresh2)
									diffImage.setRGB(x, y, Color.LIGHT_GRAY.getRGB());
								else if(rgbDiff>tresh1)
									diffImage.setRGB(x, y, Color.GRAY.getRGB());
								else diffImage.setRGB(x, y, Color.DARK_GRAY.getRGB());
					} else if (filterVal.startsWith(""))
							if (rgbDiff>tresh3)
								diffImage.setRGB(x, y, Color.YELLOW.getRGB());
							else if (rgbDiff>tresh2)
								diffImage.setRGB(x, y, Color.ORANGE.getRGB());
								else if(rgbDiff>tresh1)
									diffImage.setRGB(x, y, Color.RED.getRGB());
								else diffImage.setRGB(x, y, PURPLE.getRGB()); // violet 	0x48, 0, 0x48
				}
			}
		}
		long max = width * height;
		// With zero width or height both ratios are 0 over 0 and become NaN.
		diffPct = (diffCount / ((double) max)) * 100.0d;
		// Example: in a 2 by 1 overlap, one pixel differing by 255 per channel gives 765 / 6 / 255
		// * 100 = 50.
		colorPct = (totalImpact/((double) (width * height * 3))/255)*100;
	}
	public BufferedImage luminosity(BufferedImage source) {
		BufferedImage gray = new BufferedImage(source.getWidth(),source.getHeight(),source.getType());
		for (int i = 0; i < source.getWidth(); i++)
			for (int j = 0; j < source.getHeight(); j++) {
				int alpha = new Color(source.getRGB(i, j)).getAlpha();
				// The weights sum to 0.99, so pure white maps to 252.
				int gl = (int) (.21*new Color(source.getRGB(i, j)).getRed() + .71* new Color(source.getRGB(i, j)).getGreen() + .07 * new Color(source.getRGB(i, j)).getBlue());
				gray.setRGB(i, j, packArgb(alpha, gl, gl, gl));
			}
		return gray;
	}
	private int packArgb(int a, int r, int g, int b) {
		// Addition binds tighter than shifting, so the running sum moves left 8 bits before each
		// channel is added; a=255, r=1, g=2, b=3 gives 0xFF010203.
		return (((0 + a << 8) + r << 8) + g << 8) + b;
	}
	/**
	 * Returns one of seven fixed values, cycling with the index modulo 7.
	 */
	private static int processKey(int i) {
		 switch(i % 7) {
         case 0:
			 return 0x04;
         case 1:
			 return 0x76;
         case 2:
			 return 0x04;
         case 3:
			 return 0x31;
         case 4:
			 return 0x6F;
         case 5:
			 return 0x12;
         default:
        	 return 0x6D;
         }
	}
}
