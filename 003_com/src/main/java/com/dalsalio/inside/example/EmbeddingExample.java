package com.dalsalio.inside.example;

import com.dalsalio.inside.DalsalioDiff;
import com.dalsalio.inside.DalsalioFrame;
import com.dalsalio.inside.DalsalioPanel;
import com.dalsalio.inside.DalsalioReport;
import com.dalsalio.inside.DalsalioSureMerge;
import com.dalsalio.inside.DalsalioUPatch;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PipedReader;
import java.io.PipedWriter;

import javax.swing.JFrame;

/**
 * Plays the calling program of the com.dalsalio.inside API: it opens a DalsalioFrame comparing
 * two files, puts a DalsalioPanel doing a three-way merge into a window of its own, and runs
 * DalsalioDiff, DalsalioReport, DalsalioSureMerge and DalsalioUPatch on the files named on its
 * command line, printing each call's result or what stopped it.
 * <p>
 * usage: EmbeddingExample FIRST SECOND PARENT PATCH OUTDIR
 * <br>the frame compares FIRST and SECOND; the panel merges them from PARENT into
 * OUTDIR/panel-merge.txt; DalsalioDiff prints their differences; DalsalioReport writes
 * OUTDIR/report.html; DalsalioSureMerge writes OUTDIR/merged.txt; DalsalioUPatch applies the
 * unified diff PATCH to PARENT into OUTDIR/patched.txt.
 */
public class EmbeddingExample {

  public static void main(String[] args) throws Exception {
    if (args.length < 5) {
      System.err.println("usage: EmbeddingExample FIRST SECOND PARENT PATCH OUTDIR");
      System.exit(2);
    }
    File out = new File(args[4]);
    out.mkdirs();

    try {
      final DalsalioFrame frame = new DalsalioFrame(false);
      frame.setDalsalioExit(saved -> frame.dispose());
      frame.set1stFile(args[0]);
      frame.set2ndFile(args[1]);
      frame.compareFiles(true);
      System.out.println("DalsalioFrame: comparing " + args[0] + " with " + args[1]);
    } catch (Exception e) {
      stopped("DalsalioFrame", e);
    }

    try {
      DalsalioPanel panel = new DalsalioPanel(false);
      JFrame window = new JFrame("Three-way merge");
      window.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      window.getContentPane().add(panel);
      window.setSize(800, 600);
      window.setVisible(true);
      panel.set1stFile(args[0]);
      panel.set2ndFile(args[1]);
      panel.setParentFile(args[2]);
      panel.setResultFile(new File(out, "panel-merge.txt").getPath());
      panel.setDalsalioExit(saved -> System.out.println("DalsalioPanel: merge ended, saved: " + saved));
      panel.mergeFiles(true);
      System.out.println("DalsalioPanel: merging " + args[0] + " and " + args[1] + " from " + args[2]);
    } catch (Exception e) {
      stopped("DalsalioPanel", e);
    }

    // DalsalioDiff writes its result into a pipe, read here as it comes.
    PipedWriter pipe = new PipedWriter();
    final BufferedReader diffOut = new BufferedReader(new PipedReader(pipe));
    DalsalioDiff diff = new DalsalioDiff(pipe);
    diff.set1stFile(args[0]);
    diff.set2ndFile(args[1]);
    Thread reader = new Thread() {
      public void run() {
        try {
          for (String line; (line = diffOut.readLine()) != null;)
            System.out.println(line);
        } catch (IOException e) {
        }
      }
    };
    reader.setDaemon(true);
    reader.start();
    diff.start();
    diff.join();
    reader.join(2000);
    System.out.println("DalsalioDiff: status " + diff.getStatus() + ", " + diff.getLinesDeleted()
        + " lines deleted, " + diff.getLinesInserted() + " inserted");

    try {
      DalsalioReport report = new DalsalioReport();
      report.set1stFile(args[0]);
      report.set2ndFile(args[1]);
      report.setRepFile(new File(out, "report.html").getPath());
      report.start();
      report.join();
      System.out.println("DalsalioReport: status " + report.getStatus() + ", "
          + report.getNumberofChanges() + " changes");
    } catch (Exception e) {
      stopped("DalsalioReport", e);
    }

    try {
      DalsalioSureMerge merge = new DalsalioSureMerge();
      merge.set1stFile(args[0]);
      merge.set2ndFile(args[1]);
      merge.setParentFile(args[2]);
      merge.setResultFile(new File(out, "merged.txt").getPath());
      merge.start();
      merge.join();
      System.out.println("DalsalioSureMerge: status " + merge.getStatus() + ", "
          + merge.getNumberofChanges() + " changes, " + merge.getNumberofAttentions() + " attentions");
    } catch (Exception e) {
      stopped("DalsalioSureMerge", e);
    }

    DalsalioUPatch patch = new DalsalioUPatch();
    patch.setOrgFile(args[2]);
    patch.setPatFile(args[3]);
    patch.setOutFile(new File(out, "patched.txt").getPath());
    patch.start();
    patch.join();
    System.out.println("DalsalioUPatch: status " + patch.getStatus() + ", "
        + patch.getNumberofAppliedChunks() + " of " + patch.getNumberofChunks() + " chunks applied");
  }

  private static void stopped(String call, Exception e) {
    String at = "";
    for (StackTraceElement frame : e.getStackTrace())
      if (frame.getClassName().startsWith("com.dalsalio.")) {
        at = " at " + frame;
        break;
      }
    System.out.println(call + ": stopped: " + e + at);
  }
}
