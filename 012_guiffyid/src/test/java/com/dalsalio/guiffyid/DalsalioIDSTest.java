/*
 * Tests DalsalioIDS.Compare_Img on small PNGs written to a temp folder: its result (1 when the
 * images differ, 0 when they match, -6 when the second file is no readable image), diffPct and
 * colorPct, the saved difference image and metrics file, the threshold, the overlay, and how size
 * mismatches and scaleVal are handled.
 */
package com.dalsalio.guiffyid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DalsalioIDSTest {

    @TempDir
    Path dir;

    // a 20x10 gradient; 'changed' pixels at (5..6, 2) get the given color
    private String png(String name, int w, int h, Color changed) throws Exception {
        // TYPE_INT_RGB has no alpha, so the compared RGB values are exactly the colors set.
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                img.setRGB(x, y, new Color(10 * x % 256, 20 * y % 256, 100).getRGB());
        if (changed != null) {
            img.setRGB(5, 2, changed.getRGB());
            img.setRGB(6, 2, changed.getRGB());
        }
        File f = dir.resolve(name).toFile();
        ImageIO.write(img, "png", f);
        return f.getPath();
    }

    private DalsalioIDS ids(String a, String b) {
        DalsalioIDS cp = new DalsalioIDS();
        cp.fir_pathName = a;
        cp.sec_pathName = b;
        return cp;
    }

    @Test
    void comparesTwoImagesWritesMetricsAndDiffImage() throws Exception {
        String a = png("a.png", 20, 10, null);
        DalsalioIDS cp = ids(a, png("b.png", 20, 10, Color.white));
        cp.metricsFn = dir.resolve("m.txt").toString();
        cp.sav_pathName = dir.resolve("d.png").toString();
        assertEquals(1, cp.Compare_Img());
        assertEquals(1.0, cp.diffPct, 1e-9);   // 2 of 200 pixels
        BufferedImage d = ImageIO.read(new File(cp.sav_pathName));
        // In the saved difference image changed pixels are white and unchanged ones black.
        assertEquals(Color.white.getRGB(), d.getRGB(5, 2));
        assertEquals(Color.black.getRGB(), d.getRGB(4, 2));
        assertTrue(Files.readString(dir.resolve("m.txt")).startsWith("diffPct=1.0"));
        // An identical copy gives 0.
        assertEquals(0, ids(a, png("c.png", 20, 10, null)).Compare_Img());
    }

    @Test
    void thresholdOverlayAndColorRules() throws Exception {
        String a = png("a.png", 20, 10, Color.black);
        String b = png("b.png", 20, 10, new Color(20, 20, 20));   // differs by 60 of 765 there
        DalsalioIDS cp = ids(a, b);
        cp.threshVal = 10;                                        // 76 of 765 ignored
        assertEquals(0, cp.Compare_Img());
        cp = ids(a, b);
        // At 5 the cut is 5% of 765, 38, below the 60 difference, so the pixels count.
        cp.threshVal = 5;
        cp.showOvVal = true;
        assertEquals(1, cp.Compare_Img());
        // With the overlay on, differing pixels are marked red.
        assertEquals(Color.RED.getRGB(), cp.dif_img.getRGB(5, 2));
        // Each differing pixel adds 60/3/255 = 0.0784; two of them over 200 pixels, times 100,
        // give about 0.0784 percent.
        assertEquals(60.0 / 3 / 255 / 200 * 2 * 100, cp.colorPct, 1e-9);
        // elsewhere the overlay is the first image's gray
        int g = cp.dif_img.getRGB(0, 0) & 0xFF;
        // Equal blue and green bytes show the pixel is gray.
        assertEquals(g, cp.dif_img.getRGB(0, 0) >> 8 & 0xFF);
    }

    @Test
    void sizesScaleFailures() throws Exception {
        String a = png("a.png", 20, 10, null);
        String big = png("big.png", 40, 20, null);
        DalsalioIDS cp = ids(a, big);
        cp.resizeOK = false;
        // With resizing off, a size mismatch counts as fully different: 100 percent.
        assertEquals(1, cp.Compare_Img());
        assertEquals(100.0, cp.diffPct);
        cp = ids(a, big);
        cp.Compare_Img();
        // 20x10 against 40x20: a scale of 2 fits both sides, so the first image is drawn 40 wide.
        assertEquals(40, cp.fir_img.getWidth());                  // the smaller one is scaled up
        cp = ids(a, png("tall.png", 20, 40, null));               // no scale matches both sides
        assertEquals(1, cp.Compare_Img());
        assertEquals(100.0, cp.diffPct);
        cp = ids(a, png("c.png", 20, 10, null));
        // A scale of 50 halves the working size: 20 wide gives a 10-wide difference image.
        cp.scaleVal = 50;
        assertEquals(0, cp.Compare_Img());
        assertEquals(10, cp.dif_img.getWidth());
        Files.writeString(dir.resolve("x.png"), "no image");
        // Text saved as a .png and a missing file both give -6.
        assertEquals(-6, ids(a, dir.resolve("x.png").toString()).Compare_Img());
        assertEquals(-6, ids(a, dir.resolve("none.png").toString()).Compare_Img());
    }
}
