package com.dalsalio.guiffyid;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileOutputStream;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.io.IOException;
import java.io.PrintStream;

import javax.imageio.ImageIO;

import org.imgscalr.Scalr;

/**
 * The image compare without a window (DalsalioIDCLI's compare option): the two images are
 * compared by the window's rules (DalsalioID.Compare_Action), the difference image is written
 * to sav_pathName and the percentages to metricsFn when they are given.
 * Compare_Img() gives 0 when no pixel differs beyond the threshold, 1 when some do (or the
 * sizes can't be matched), -6 when an image can't be read.
 */
public class DalsalioIDS {

    // options, as the command line sets them
    public boolean showOvVal = false;     // differences over a gray first image, else on black
    public boolean resizeOK = true;       // scale the smaller image to the larger one's size
    public String  filterVal = null;      // null: DalsalioImageDiff's own filter
    public String  metricsFn = null;      // file for the percentages
    public int     threshVal = 0;         // percent of the largest RGB difference ignored
    public int     scaleVal = 100;        // percent both images are scaled to
    public String  overrideDir = null;    // settings folder given on the command line
    public String  fir_pathName = null;
    public String  fir_fileName = null;
    public String  sec_pathName = null;
    public String  sec_fileName = null;
    public String  sav_pathName = null;
    public String  sav_fileName = null;
    // relative names are taken from the current folder
    public String  tempDir = System.getProperty("user.dir");
    public String  fileSeparator = File.separator;
    // results
    public BufferedImage fir_img = null;
    public BufferedImage sec_img = null;
    public BufferedImage dif_img = null;
    public double diffPct;
    public double colorPct;

    public int Compare_Img() throws IOException {
        try {
            fir_img = ImageIO.read(new File(fir_pathName));
            sec_img = ImageIO.read(new File(sec_pathName));
        } catch (IOException e) {
            System.err.println(e);
            return -6;
        }
        if (fir_img == null || sec_img == null) {
            System.err.println((fir_img == null ? fir_pathName : sec_pathName) + ": ?");
            return -6;
        }
        // Different sizes: scale the smaller image up to the larger one
        if (fir_img.getWidth() != sec_img.getWidth() || fir_img.getHeight() != sec_img.getHeight()) {
            int firstArea = fir_img.getWidth() * fir_img.getHeight();
            int secondArea = sec_img.getWidth() * sec_img.getHeight();
            if (resizeOK) {
                if (firstArea <= secondArea) {
                    fir_img = resize(fir_img, sec_img.getWidth(), sec_img.getHeight());
                } else {
                    sec_img = resize(sec_img, fir_img.getWidth(), fir_img.getHeight());
                }
            }
            // allow two pixels off
            if (!resizeOK || Math.abs(fir_img.getWidth() - sec_img.getWidth()) > 2
                    || Math.abs(fir_img.getHeight() - sec_img.getHeight()) > 2) {
                diffPct = 100;
                colorPct = 100;
                writeMetrics();
                return 1;
            }
        }
        if (scaleVal != 100) {
            int w = fir_img.getWidth() * scaleVal / 100;
            int h = fir_img.getHeight() * scaleVal / 100;
            fir_img = resize(fir_img, w, h);
            sec_img = resize(sec_img, w, h);
        }
        DalsalioImageDiff imageDiff = new DalsalioImageDiff();
        if (showOvVal) {
            dif_img = imageDiff.luminosity(fir_img);
        } else {
            dif_img = new BufferedImage(fir_img.getWidth(), fir_img.getHeight(),
                BufferedImage.TYPE_INT_RGB);
            Graphics2D g2d = dif_img.createGraphics();
            g2d.setColor(Color.black);
            g2d.fillRect(0, 0, dif_img.getWidth(), dif_img.getHeight());
            g2d.dispose();
        }
        imageDiff.threshVal = threshVal;
        if (filterVal != null) {
            imageDiff.filterVal = filterVal;
        }
        imageDiff.showOvVal = showOvVal;
        imageDiff.imageDiff(fir_img, sec_img, dif_img);
        diffPct = imageDiff.diffPct;
        colorPct = imageDiff.colorPct;
        if (sav_pathName != null) {
            // the format is the file name's suffix
            String format = sav_pathName.substring(sav_pathName.lastIndexOf('.') + 1);
            if (!ImageIO.write(dif_img, format, new File(sav_pathName))) {
                System.err.println(sav_pathName + ": " + format + "?");
            }
        }
        writeMetrics();
        return diffPct > 0 ? 1 : 0;
    }

    private static BufferedImage resize(BufferedImage img, int width, int height) {
        return Scalr.resize(img, Scalr.Method.ULTRA_QUALITY,
            width, height, new BufferedImageOp[] {Scalr.OP_ANTIALIAS});
    }

    // The percentages of differing pixels and of color difference, one per line
    private void writeMetrics() throws IOException {
        if (metricsFn == null) {
            return;
        }
        PrintStream out = new PrintStream(new FileOutputStream(metricsFn));
        out.println("diffPct=" + diffPct);
        out.println("colorPct=" + colorPct);
        out.close();
    }
}
