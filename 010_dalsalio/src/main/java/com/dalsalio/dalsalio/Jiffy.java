package com.dalsalio.dalsalio;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PipedWriter;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.Writer;
import java.util.Properties;
import java.util.Vector;

import org.apache.regexp.RE;

public class Jiffy extends Thread {
   /**
    * Bounds on the context size compareSection asks of a realigning run, before contextPad is
    * added: it takes depth / 3 clamped into this range. The constructor sets min_context to 1 in
    * dirMode, and compareSection then skips the clamp and always uses 1.
    */
   public static int min_context = 3, max_context = 6;
   /**
    * Counters read by getMetric and handed to dalsalioComp: 0 and 1 are the current left and right
    * line numbers, 2 counts common lines, 3 left lines in removed or changed blocks, 4 right lines
    * in added or changed blocks, and 5, 6 and 7 count deleted, inserted and changed blocks. In
    * dirMode, entries starting with "   <DIR>" are left out of 0, 1 and 2.
    */
   public static int[] metrics = new int[8];
   public static String excepMessage = null;
   /**
    * Opened read-only by run on the paths being compared (the UTF8 copies when conversion took
    * place) and read only through readLeftLine and readRightLine.
    */
   public static RandomAccessFile LEFT, RIGHT;
   /**
    * A 64 KB window of LEFT: lfStart and lfEnd are the file offsets of its first and last valid
    * byte, and -1 for both places every position outside the window, which forces a read.
    */
   public static byte[] LFBUF = new byte[65536];
   public static long lfStart = -1, lfEnd = -1;
   public static byte[] RTBUF = new byte[65536];
   public static long rtStart = -1, rtEnd = -1;
   /**
    * File lengths in bytes, set when run opens the files; at or beyond its size a side gets a
    * marker text instead of a read, and run closes only a file whose size was set.
    */
   public static long lfSize = -1, rtSize = -1;
   public static String lnLeft, lnRight;
   /**
    * lfPos and rtPos are the offsets of the lines being read; each read leaves the offset of the
    * following line in lfNewPos or rtNewPos, and the loops in run and compareSection copy the new
    * values into the positions at the top of each step, so setting a new position back makes a
    * line be read again.
    */
   public static long lfPos, rtPos, lfNewPos, rtNewPos;
   public String leftPath;  // left file name
   public String rightPath; // right file name
   /**
    * Shared by every instance even though the constructor assigns it through this; run closes it
    * at the end, which ends the stream for the reading side of the pipe.
    */
   public static PipedWriter outWriter;
   /**
    * run sizes outBuf at colWidth * 4096 characters; outCount is how many are in use.
    */
   public static int outBufSize;
   public static char[] outBuf;
   public static int outCount;
   /**
    * When true, writeLine prints a separator for a run of common lines instead of the lines
    * themselves; skipUnchanged forces it on.
    */
   public boolean showMatches;
   /**
    * Passed to compareSection as showExcess, selecting the "@" block headers.
    */
   public boolean showLeft;
   /**
    * Passed to compareSection as replaceMode and to writeLine as skipping, so common lines are
    * counted but not printed and blocks use the "d" and "a" headers.
    */
   public boolean showRight;
   /**
    * Set by the constructor: true only outside dirMode, with skipColumns 0, case-sensitive and not
    * ignoring blanks; run then compares with String.equals instead of calling linesMatch.
    */
   public boolean quickCompare;
   public boolean ignoreBlanks;
   public boolean caseSensitive;
   public static boolean blanks;
   /**
    * Passed on as showLineNums, which adds line-number columns to listed lines.
    */
   public boolean contextOnly;
   public boolean skipUnchanged;
   public int contextLines;  // context shown when skipUnchanged is true
   /**
    * useVerifier and verifyFiles choose which fields of dirMode listing lines are compared;
    * checkDirs and checkFiles make equal entries go on to compare the files they name.
    */
   public boolean useVerifier;
   public boolean verifyFiles;
   public boolean checkDirs;
   public boolean checkFiles;
   /**
    * Filters that act only in dirMode and are all true after construction: with mats false common
    * entries are hidden, and dels, adds and chgs hide removed, added and changed entries; hidden
    * entries are still counted.
    */
   public static boolean mats, adds, dels, chgs;
   /**
    * Makes lines count as folder-listing entries: directory entries go uncounted, fields are
    * compared at fixed positions and the filters above apply.
    */
   public static boolean dirMode;
   public String leftDir;
   public String rightDir;
   /**
    * 1-based column range skipColumns through startCol is cut out of each line before comparing,
    * outside dirMode; 0 turns cutting off.
    */
   public int skipColumns;
   public int startCol;
   public int tabWidth;
   /**
    * Added to the context size to give the window length compareSection looks for.
    */
   public int contextPad;
   /**
    * regExCount patterns in regExStrings, compiled into regExes by setRegExs; a slot whose pattern
    * failed to compile stays null and run skips it.
    */
   public static int regExCount;
   public static String[] regExStrings;
   public static RE[] regExes;
   public static String fileEncoding;
   /**
    * Unless set through setkeyRnot, run stops once either line counter reaches 321, and the rest
    * of the files goes uncompared.
    */
   public boolean keyRnot;
   /**
    * Appended to every output line, headers and separators included; the constructor sets "\n".
    */
   public static String eol;
   public static String fileSep;
   /**
    * encoding is fileEncoding or, when that is null, the platform's file.encoding; the line
    * readers choose their decoding from it.
    */
   public static String defEncoding, encoding;
   /**
    * Ring of 100 recent file-comparison results keyed by left file path, used by linesMatch in
    * dirMode; cacheIndex is the last slot written and -1 means empty, and lookups stop at the
    * first null slot, so clearing the slots and setting cacheIndex to -1 go together.
    */
   public static String[] cachePaths = new String[100];
   public static boolean[] cacheResults = new boolean[100];
   public static int cacheIndex = 0;
   /**
    * Filled by compareSection for one read-ahead: element k of leftLines is the k-th left line
    * from the mismatch and element k of leftOffsets its file offset as a Long, and likewise on the
    * right; the offsets let the caller resume at any line once the block is found.
    */
   public static Vector leftOffsets, rightOffsets,
                        leftLines, rightLines;
   // A caller's readers and per-side encodings take the place of the files' own.
   public static Reader leftReader, rightReader;
   public static String leftEncoding, rightEncoding;
   // Given a buffer, the output goes there instead of the pipe; given the comp, it gets the metrics.
   public static StringBuffer strBuf;
   public static DalsalioComp dalsalioComp;
   // Text verification of folder entries, when set, compares with these settings.
   public static boolean veriTxt, veriCase, veriWhite;
   public static int veriBegin, veriEnd;

   /**
    * Copies the options and resets the shared static state, so it must come before the setters,
    * whose values it would otherwise overwrite.
    */
   public Jiffy(String leftPath, String rightPath, PipedWriter outWriter,
                boolean showMatches, boolean contextOnly, boolean showLeft,
                boolean showRight, boolean ignoreBlanks, boolean caseSensitive,
                boolean contextOnly_, boolean skipUnchanged, int contextLines,
                boolean useVerifier, boolean verifyFiles, boolean checkDirs,
                boolean checkFiles, boolean dirMode,
                String leftDir, String rightDir, int skipColumns, int startCol,
                int tabWidth, int contextPad) {
      this.leftPath = leftPath;
      this.rightPath = rightPath;
      this.outWriter = outWriter;
      this.showMatches = showMatches;
      this.showLeft = showLeft;
      this.showRight = showRight;
      this.ignoreBlanks = ignoreBlanks;
      this.caseSensitive = caseSensitive;
      this.contextOnly = contextOnly_;
      this.skipUnchanged = skipUnchanged;
      this.contextLines = contextLines;
      this.useVerifier = useVerifier;
      this.verifyFiles = verifyFiles;
      this.checkDirs = checkDirs;
      this.checkFiles = checkFiles;
      this.dirMode = dirMode;
      this.leftDir = leftDir;
      this.rightDir = rightDir;
      this.skipColumns = skipColumns;
      this.startCol = startCol;
      this.tabWidth = tabWidth;
      this.contextPad = contextPad;
      // Any option that needs more than exact equality turns quickCompare off and sends every pair
      // through linesMatch.
      quickCompare = true;
      if (dirMode)
         quickCompare = false;
      if (skipColumns != 0)
         quickCompare = false;
      if (caseSensitive == false)
         quickCompare = false;
      if (ignoreBlanks == true)
         quickCompare = false;
      // The statics keep whatever a previous instance left, so encoding, readers, output buffer,
      // comp, text verification, patterns, filters and eol are put back to their defaults here.
      fileEncoding = null;
      leftEncoding = rightEncoding = null;
      leftReader = rightReader = null;
      strBuf = null;
      dalsalioComp = null;
      veriTxt = false;
      keyRnot = false;
      excepMessage = null;
      regExCount = 0;
      regExStrings = new String[10];
      // In dirMode compareSection then uses a window of 1 + contextPad entries instead of one
      // derived from the read-ahead depth.
      if (dirMode == true)
         min_context = 1;
      else
         min_context = 3;
      // A new comparison of folder listings with file checks starts with an empty result cache.
      if (dirMode && (checkDirs || checkFiles)) {
         for (int i = 0; i < 100; i++)
            cachePaths[i] = null;
         cacheIndex = -1;
      }
      blanks = false;
      mats = adds = dels = chgs = true;
      eol = "\n";
      outCount = 0;
   }

   /**
    * Byte-compares two files in 4096-byte chunks, stopping at the first differing byte or
    * differing chunk length, and decides in the finally block: the result is true only when the
    * first file reached end of stream and the next read of the second also gives -1, so a longer
    * second file counts as different. A file that can't be opened gives false, and two empty files
    * give true.
    */
   private static boolean filesIdentical(String oldFile, String newFile) {
      FileInputStream oldIn = null, newIn = null;
      boolean same = true;
      byte oldData[] = new byte[4096];
      byte newData[] = new byte[4096];
      int i, oldCount = 0, newCount = 0;

      try {
         oldIn = new FileInputStream(oldFile);
         newIn = new FileInputStream(newFile);
         // The loop leaves with oldCount at -1 only when the first file ended with every earlier
         // chunk equal, which is what the finally block tests.
         for (;;) {
            oldCount = oldIn.read(oldData);
            if (oldCount == -1)
               break;
            newCount = newIn.read(newData);
            if (oldCount != newCount)
               break;
            for (i = 0; i < oldCount; i++)
               if (oldData[i] != newData[i])
                  break;
            if (i < oldCount)
               break;
         }
      }
      catch (IOException e) {
         return false;
      }
      finally {
         // With the first stream never opened there is nothing to close; with only the second
         // failing, the first is closed before returning false.
         if (oldIn == null)
            return false;
         if (newIn == null) {
            try {
               oldIn.close();
            }
            catch (IOException e) {
            }
            return false;
         }
         // oldCount other than -1 means the loop left on a difference; otherwise the second file
         // must be at its end too.
         if (oldCount != -1)
            same = false;
         else {
            try {
               newCount = newIn.read(newData);
            }
            catch (IOException e) {
               return false;
            }
            if (newCount != -1)
               same = false;
         }
         try {
            oldIn.close();
         }
         catch (IOException e) {
            return false;
         }
         try {
            newIn.close();
         }
         catch (IOException e) {
            return false;
         }
      }
      return same;
   }

   private static int checksumLines(int rightCount) {
      int sum = 0;
      for (int i = 0; i < rightCount; i++) {
         int lineLen = ((String)rightLines.elementAt(i)).length();
         String str = (String)rightLines.elementAt(i);
         int lineSum = 0;
         for (int j = 0; j < lineLen; j++)
            lineSum += (str.charAt(j) * (i + 1) * (j + 1));
         sum += lineSum;
      }
      return sum;
   }

   private static void writeCommonBlock(int blkHdrStart, int rightCount)
   throws IOException {
      int rangeStart = metrics[2] + metrics[3],
          rangeEnd = rangeStart + blkHdrStart - 1;
      int contentCheckSum = checksumLines(rightCount);
      writeOutput("@C: " + rangeStart + ", " + rangeEnd + "= " + contentCheckSum +
                  "~ " + rightCount + eol);
      metrics[3] += blkHdrStart;
      metrics[0] += blkHdrStart;
      metrics[4] += rightCount;
      metrics[1] += rightCount;
   }

   private static void writeLeftRange(int leftCount, boolean showExcess, char offChar,
                               int rightCount, boolean replaceMode, boolean showLineNums,
                               int colWidth)
   throws IOException {
      int rangeStart = metrics[2] + metrics[3],
          rangeEnd = rangeStart + leftCount - 1;
      if (showExcess || replaceMode) {
         if (showExcess) {
            if (leftCount > 1)
               writeOutput("@" + offChar + ": " + rangeStart + ", " +
                        rangeEnd + eol);
            else
               writeOutput("@" + offChar + ": " + rangeStart + eol);
         }
         else
            writeOutput("d" + (rangeStart + 1) + " " + leftCount + eol);
      }
      // metrics[3] counts the whole block whether or not lines are listed; in replaceMode no
      // per-line loop runs, so the left line number jumps by the block size.
      metrics[3] += leftCount;
      if (replaceMode) {
         metrics[0] += leftCount;
         return;
      }
      for (int i = 0; i < leftCount; i++) {
         ++metrics[0];
         // In dirMode directory entries are listed but not counted, and file entries may be hidden
         // by the dels and chgs filters after being counted.
         if (dirMode == true) {
            String str = (String) leftLines.elementAt(i);
            if (str.startsWith("   <DIR>") == true) {
               // directory lines are shown but not counted
               --metrics[0];
            }
            else {
               if ((offChar == 'D') && (dels == false))
                  continue;
               // For a change, a left entry counts as matched when some right entry of the block
               // has the same text from index 33 on; an entry shorter than 35 characters is
               // compared as " ", which equals no right substring of two or more characters.
               // Matched entries are hidden when chgs is false and unmatched ones when dels is
               // false.
               if (offChar == 'C') {
                  if ((chgs == false) || (dels == false)) {
                     boolean match = false;
                     int  len = str.length();
                     String matchStr = " ";
                     if (len >= 35)
                        matchStr = str.substring(33);
                     for (int j = 0; j < rightCount; j++) {
                         String str1 = (String) rightLines.elementAt(j);
                         len = str1.length();
                         if (len >= 35){
                            String s = str1.substring(33);
                            if (matchStr.equals(s)) {
                               match = true;
                               break;
                            }
                         }
                     }
                     boolean output = true;
                     if (match && (chgs == false))
                        output = false;
                     if ((match == false) && (dels == false))
                        output = false;
                     if (output == false)
                        continue;
                  }
               }
            }
         }
         if (showLineNums == false)
            writeOutput("<" + leftLines.elementAt(i) + eol);
         else {
            String leftNo = String.valueOf(metrics[0]);
            writeOutput("          ".substring(leftNo.length(), colWidth) + leftNo +
                        "          ".substring(0, colWidth) +
                        "<" + leftLines.elementAt(i) + eol);
         }
      }
   }

   private static void writeRightRange(int rightCount, boolean showExcess, char offChar,
                                int leftCount, boolean replaceMode, boolean showLineNums,
                                int colWidth)
   throws IOException {
      int rangeStart = metrics[2] + metrics[3];
      if (showExcess || replaceMode) {
         if (showExcess) {
            int contentCheckSum = checksumLines(rightCount);
            writeOutput("@I: " + rangeStart + ", " + rangeStart + "= " +
                        contentCheckSum + "~ " + rightCount + eol);
            metrics[1] += rightCount;
            metrics[4] += rightCount;
            return;
         }
         else
            writeOutput("a" + rangeStart + " " + rightCount + eol);
      }
      for (int i = 0; i < rightCount; i++) {
         ++metrics[1];
         // dirMode treats right entries the same way writeLeftRange treats left ones, with adds
         // taking the place of dels.
         if (dirMode == true) {
            String str = (String) rightLines.elementAt(i);
            if (str.startsWith("   <DIR>") == true) {
               // directory lines are shown but not counted
               --metrics[1];
            }
            else {
               if ((offChar == 'I') && (adds == false))
                  continue;
               if (offChar == 'C') {
                  if ((chgs == false) || (adds == false)) {
                     boolean match = false;
                     int  len = str.length();
                     String matchStr = " ";
                     if (len >= 35)
                        matchStr = str.substring(33);
                     for (int j = 0; j < leftCount; j++) {
                         String str1 = (String) leftLines.elementAt(j);
                         len = str1.length();
                         if (len >= 35){
                            String s = str1.substring(33);
                            if (matchStr.equals(s)) {
                               match = true;
                               break;
                            }
                         }
                     }
                     boolean output = true;
                     if (match && (chgs == false))
                        output = false;
                     if ((match == false) && (adds == false))
                        output = false;
                     if (output == false)
                        continue;
                  }
               }
            }
         }
         if (replaceMode)
            writeOutput(rightLines.elementAt(i) + eol);
         else if (showLineNums == false)
            writeOutput(">" + rightLines.elementAt(i) + eol);
         else {
            String rightNo = String.valueOf(metrics[1]);
            // Numbered form mirrors writeLeftRange: colWidth blanks, then the right number
            // right-aligned, then ">".
            writeOutput("          ".substring(0, colWidth) +
                        "          ".substring(rightNo.length(), colWidth) +
                        rightNo + ">" + rightLines.elementAt(i) + eol);
         }
      }
      // metrics[4] grows by the full block size, entries hidden by the filters included.
      metrics[4] += rightCount;
   }

   /**
    * Prints the leading context before a difference when unchanged runs are collapsed. diffPrefix
    * is the count of common lines since the last difference, of which writeLine already printed
    * the first contextLines as trailing context, and levelPositions is a ring of 50 left offsets
    * with level at the newest. A separator marks that more than 2 * contextLines lines were
    * common, so some were hidden; then up to contextLines of the newest are reread and printed.
    * With contextLines 3: 2 common lines add nothing, 5 show the last 2, 10 show a separator and
    * the last 3.
    */
   private static void skipUnchanged(long[] levelPositions, int level,
                                     int contextLines,
                                     int diffPrefix, boolean showLineNums,
                                     int colWidth)
   throws IOException {
      if (diffPrefix > 2 * contextLines) {
         String sep = "..........";
         int cw = colWidth;
         writeOutput(" " + sep.substring(1, cw) + " " +
                     sep.substring(1, cw) + " " + eol);
      }
      if (diffPrefix <= contextLines)
         return;
      int linesToShow = contextLines;
      if ((diffPrefix > linesToShow) && (diffPrefix < 2 * contextLines))
         linesToShow = diffPrefix - contextLines;
      // writeLine counts each reprinted line again, so the counters are wound back first by the
      // number about to be reprinted.
      metrics[0] -= linesToShow;
      metrics[1] -= linesToShow;
      metrics[2] -= linesToShow;
      for (; linesToShow > 0; linesToShow--) {
         // Oldest first: with level 1 and 3 lines to show, slots 49, 0 and 1 are read, the ring
         // wrapping below 0 by adding 50. Only lfPos is set, and readLeftLine changes lfNewPos,
         // which run puts back afterwards.
         int tempLevel = level - linesToShow + 1;
         if (tempLevel < 0)
            tempLevel += 50;
         lfPos = levelPositions[tempLevel];
         writeLine(readLeftLine(), false, false, false, showLineNums, false,
                   contextLines, 0, colWidth);
      }
   }

   /**
    * Counts one common line on both sides and prints it according to the flags. run passes
    * showMatches as noIncr, needSeparator as separator, showRight as skipping, contextOnly as
    * showLineNums, skipUnchanged as skipping2, contextLines as prevContext and its count of common
    * lines since the last difference as diffPrefix. With noIncr false the line is printed; with
    * noIncr true it is not, and either a separator appears when separator is set or, under
    * skipping2, the line is printed after all while diffPrefix is below prevContext.
    */
   private static void writeLine(String line, boolean noIncr, boolean separator,
                          boolean skipping, boolean showLineNums, boolean skipping2,
                          int prevContext, int diffPrefix, int colWidth)
   throws IOException {
      ++metrics[0];
      ++metrics[1];
      ++metrics[2];
      // In dirMode directory entries are not counted, and with mats false other common entries are
      // counted but not printed.
      if (dirMode == true) {
         if (line.startsWith("   <DIR>") == true) {
            --metrics[0];
            --metrics[1];
            --metrics[2];
         }
         else {
            if (mats == false)
               return;
         }
      }
      // skipping keeps the counts and prints nothing.
      if (skipping == true)
         return;
      if (noIncr == false) {
         if (showLineNums == false)
            writeOutput(" " + line + eol);
         else {
            String leftNo = String.valueOf(metrics[0]);
            String rightNo = String.valueOf(metrics[1]);
            writeOutput("          ".substring(leftNo.length(), colWidth) +
                        leftNo +
                        "          ".substring(rightNo.length(), colWidth) +
                        rightNo + " " + line + eol);
         }
      }
      else {
         if (skipping2 == false) {
            // A blank, colWidth - 1 dots, a blank, colWidth - 1 dots and a blank, so colWidth 3
            // gives " .. .. ".
            if (separator == true) {
               String sep = "..........";
               int cw = colWidth;
               writeOutput(" " + sep.substring(1, cw) + " " +
                           sep.substring(1, cw) + " " + eol);
            }
         }
         else {
            if (diffPrefix >= prevContext)
               return;
            // The recursive call counts the line again, so the increments made above are taken
            // back first.
            metrics[0] -= 1; metrics[1] -= 1; metrics[2] -= 1;
            writeLine(line, false, separator, skipping, showLineNums, false,
                      prevContext, diffPrefix, colWidth);
         }
      }
   }

   // reads ahead on both sides until a run of matching lines realigns the files,
   // then writes the deleted, inserted or changed block found before it
   private static void compareSection(boolean showExcess, boolean replaceMode,
                                 boolean ignoreBlanks, boolean caseSensitive,
                                 boolean showLineNums, int colWidth,
                                 boolean useVerifier, boolean verifyFiles,
                                 boolean checkDirs, boolean checkFiles, boolean dirMode,
                                 String leftDir, String rightDir, int skipColumns,
                                 int startCol, int tabWidth, int contextPad)
   throws IOException {
      // Read-ahead starts at lfNewPos and rtNewPos, which run points at the mismatched pair; depth
      // is the index of the newest line on each side, so every Vector holds depth + 1 elements
      // when matching is tried.
      leftOffsets = new Vector(10, 100);
      rightOffsets = new Vector(10, 100);
      leftLines = new Vector(10, 100);
      rightLines = new Vector(10, 100);
      // Depth at which each side first ran past its end, -1 while it has not.
      int leftEOFAt = -1;
      int rightEOFAt = -1;
      int depth = 0;
      while (true) {
         lfPos = lfNewPos;
         rtPos = rtNewPos;
         leftOffsets.addElement(Long.valueOf(lfPos));
         rightOffsets.addElement(Long.valueOf(rtPos));
         // Past the end the position does not advance, so each later step adds another marker at
         // the same offset; markers on both sides are equal strings, which lets a block that runs
         // to the end of one file realign against the other side's end.
         if (lfPos < lfSize)
            leftLines.addElement(new String(readLeftLine()));
         else {
            // marker line past the end of the file
            leftLines.addElement(new String("\r\b-e_O_f-\f\n"));
            if (leftEOFAt == -1)
               leftEOFAt = depth;
         }
         if (rtPos < rtSize)
            rightLines.addElement(new String(readRightLine()));
         else {
            rightLines.addElement(new String("\r\b-e_O_f-\f\n"));
            if (rightEOFAt == -1)
               rightEOFAt = depth;
         }
         // Matching starts at depth 1. While both sides have data it is tried at every step; once
         // only one side has ended it is tried for 100 more steps past that end, then the loop
         // only reads until the other side ends as well, after which matching resumes.
         if (depth != 0 && (leftEOFAt <= -1 && rightEOFAt <= -1
               || (leftEOFAt <= -1 || rightEOFAt != -1 || depth <= leftEOFAt + 100)
               && (rightEOFAt <= -1 || leftEOFAt != -1 || depth <= rightEOFAt + 100))) {
            // With min 3 and max 6: depth 4 gives 1, raised to 3; depth 15 gives 5; depth 30 gives
            // 10, cut to 6.
            int context = min_context;
            if (context > 1) {
               context = depth / 3;
               if (context > max_context)
                  context = max_context;
               if (context < min_context)
                  context = min_context;
            }
            // window is the run length sought; back is how far the run reaches behind the newest
            // line, at most window - 1 and at most depth - 1, and base = depth - back is where the
            // run starts on the side it is taken from.
            int window = context + contextPad;
            int back = depth - 1;
            if (depth > window - 1)
               back = window - 1;
            int base = depth - back;
            // In every test below, a success leaves a counter that, after its decrement, makes the
            // block on the run's own side exactly base lines long and the block on the other side
            // offset = shift - back lines; the deletion and insertion tests are the case where the
            // other side's block is empty.
            if (depth >= window - 1) {
               // lines deleted on the left: the newest left lines match the first right lines
               boolean deleted = true;
               int k;
               // Deletion test: left lines from base on against right lines from 0 on; reaching
               // the newest line ends the test with success early, so a shallow read-ahead accepts
               // a run shorter than window.
               for (k = 0; k < window; k++) {
                  if (!linesMatch((String) leftLines.elementAt(base + k), (String) rightLines.elementAt(k),
                                  ignoreBlanks, caseSensitive, useVerifier, verifyFiles, checkDirs,
                                  checkFiles, dirMode, leftDir, rightDir, skipColumns, startCol, tabWidth)) {
                     deleted = false;
                     break;
                  }
                  if (depth - k == 1) {
                     k++;
                     break;
                  }
               }
               // With window 3, left X, A, B and right A, B, C at depth 2 give back 1 and base 1;
               // left 1..2 equal right 0..1, so the single left line X is reported as deleted.
               if (deleted) {
                  k--;
                  metrics[5]++;
                  writeLeftRange(depth - k, showExcess, 'D', 0, replaceMode, showLineNums, colWidth);
                  // Both sides resume at the start of the realigned run, which run then reads
                  // again as common lines.
                  lfNewPos = (Long) leftOffsets.elementAt(depth - k);
                  rtNewPos = (Long) rightOffsets.elementAt(0);
                  return;
               }
               // lines inserted on the right: the newest right lines match the first left lines
               boolean inserted = true;
               int n;
               for (n = 0; n < window; n++) {
                  if (!linesMatch((String) rightLines.elementAt(base + n), (String) leftLines.elementAt(n),
                                  ignoreBlanks, caseSensitive, useVerifier, verifyFiles, checkDirs,
                                  checkFiles, dirMode, leftDir, rightDir, skipColumns, startCol, tabWidth)) {
                     inserted = false;
                     break;
                  }
                  if (depth - n == 1) {
                     n++;
                     break;
                  }
               }
               if (inserted) {
                  n--;
                  metrics[6]++;
                  writeRightRange(depth - n, showExcess, 'I', 0, replaceMode, showLineNums, colWidth);
                  lfNewPos = (Long) leftOffsets.elementAt(0);
                  rtNewPos = (Long) rightOffsets.elementAt(depth - n);
                  return;
               }
               // changed lines: both sides realign at different offsets
               for (int shift = 1; shift <= depth; shift++) {
                  int offset = shift - back;
                  boolean leftFound = true;
                  int m;
                  for (m = 0; m < window; m++) {
                     if (offset < 0 && offset + m < 0) {
                        leftFound = false;
                     }
                     else {
                        if (!linesMatch((String) leftLines.elementAt(base + m),
                                        (String) rightLines.elementAt(offset + m),
                                        ignoreBlanks, caseSensitive, useVerifier, verifyFiles, checkDirs,
                                        checkFiles, dirMode, leftDir, rightDir, skipColumns, startCol,
                                        tabWidth)) {
                           leftFound = false;
                           break;
                        }
                        if (depth - m == 1) {
                           m++;
                           leftFound = true;
                           break;
                        }
                     }
                  }
                  if (leftFound == false) {
                     boolean rightFound = true;
                     int r;
                     for (r = 0; r < window; r++) {
                        if (offset < 0 && offset + r < 0) {
                           rightFound = false;
                        }
                        else {
                           if (!linesMatch((String) rightLines.elementAt(base + r),
                                           (String) leftLines.elementAt(offset + r),
                                           ignoreBlanks, caseSensitive, useVerifier, verifyFiles, checkDirs,
                                           checkFiles, dirMode, leftDir, rightDir, skipColumns, startCol,
                                           tabWidth)) {
                              rightFound = false;
                              break;
                           }
                           if (depth - r == 1) {
                              r++;
                              rightFound = true;
                              break;
                           }
                        }
                     }
                     if (rightFound) {
                        r--;
                        int rightCount = depth - r;
                        int leftCount = shift - r;
                        // A block with an empty side is not reported here; the shift loop goes on,
                        // and if every shift fails the read-ahead deepens by one.
                        if (leftCount >= 1 && rightCount >= 1) {
                           metrics[7]++;
                           // With both showExcess and replaceMode the change becomes one
                           // writeCommonBlock header; otherwise old and new lines are written, the
                           // right side without a header of its own.
                           if (showExcess && replaceMode)
                              writeCommonBlock(leftCount, rightCount);
                           else {
                              writeLeftRange(leftCount, showExcess, 'C', rightCount, replaceMode,
                                             showLineNums, colWidth);
                              writeRightRange(rightCount, false, 'C', leftCount, replaceMode,
                                              showLineNums, colWidth);
                           }
                           // Both sides resume where the realigned run begins, leftCount and
                           // rightCount lines into their read-aheads.
                           lfNewPos = (Long) leftOffsets.elementAt(leftCount);
                           rtNewPos = (Long) rightOffsets.elementAt(rightCount);
                           return;
                        }
                     }
                  }
                  else {
                     m--;
                     int leftCount = depth - m;
                     int rightCount = shift - m;
                     if (leftCount >= 1 && rightCount >= 1) {
                        metrics[7]++;
                        if (showExcess && replaceMode)
                           writeCommonBlock(leftCount, rightCount);
                        else {
                           writeLeftRange(leftCount, showExcess, 'C', rightCount, replaceMode,
                                          showLineNums, colWidth);
                           writeRightRange(rightCount, false, 'C', leftCount, replaceMode,
                                           showLineNums, colWidth);
                        }
                        lfNewPos = (Long) leftOffsets.elementAt(leftCount);
                        rtNewPos = (Long) rightOffsets.elementAt(rightCount);
                        return;
                     }
                  }
               }
            }
         }
         depth++;
      }
   }

   /**
    * Decides whether two lines are equal under the comparison options: it first builds a compared
    * form of each line (columns cut out, or listing fields selected in dirMode), then compares
    * with or without case and with or without spaces and tabs, and in dirMode with file checks may
    * go on to compare the files the entries name. Both lines get the same treatment throughout.
    */
   private static boolean linesMatch(String left, String right, boolean ignoreBlanks,
                                     boolean caseSensitive, boolean useVerifier,
                                     boolean verifyFiles, boolean checkDirs, boolean checkFiles,
                                     boolean dirMode, String leftDir, String rightDir,
                                     int skipColumns, int startCol, int tabWidth) {
      String leftCmp = null;
      String rightCmp = null;
      // Column cutting applies only outside dirMode; tabs are expanded first so columns count
      // display positions.
      if (!dirMode && skipColumns != 0) {
         // expand tabs so that columns can be cut out
         String leftExp;
         if (left.indexOf('\t') != -1) {
            StringBuffer in = new StringBuffer(left);
            StringBuffer out = new StringBuffer();
            int len = in.length();
            int col = 1;
            for (int j = 0; j < len; j++) {
               char ch = in.charAt(j);
               if (ch == '\t') {
                  int pos = col - 1;
                  // Next tab stop is the next multiple of tabWidth after pos: with tabWidth 4,
                  // "ab\tc" reaches the tab at pos 2, pads to 4 and becomes "ab  c". tabWidth must
                  // not be 0 when a line holds a tab.
                  int nextStop = (pos + tabWidth) / tabWidth * tabWidth;
                  while (pos < nextStop) {
                     out.append(' ');
                     pos++;
                     col++;
                  }
               }
               else {
                  out.append(ch);
                  col++;
               }
            }
            leftExp = out.toString();
         }
         else
            leftExp = left;
         String rightExp;
         if (right.indexOf('\t') != -1) {
            StringBuffer in = new StringBuffer(right);
            StringBuffer out = new StringBuffer();
            int len = in.length();
            int col = 1;
            for (int j = 0; j < len; j++) {
               char ch = in.charAt(j);
               if (ch == '\t') {
                  int pos = col - 1;
                  int nextStop = (pos + tabWidth) / tabWidth * tabWidth;
                  while (pos < nextStop) {
                     out.append(' ');
                     pos++;
                     col++;
                  }
               }
               else {
                  out.append(ch);
                  col++;
               }
            }
            rightExp = out.toString();
         }
         else
            rightExp = right;
         // When skipColumns is beyond either expanded line, the lines are compared whole.
         // Otherwise 1-based columns skipColumns through startCol are dropped: with 3 and 5,
         // "abcdefgh" keeps "ab" and "fgh" and compares "abfgh". A part whose bound is at least
         // the line length minus one becomes "\n".
         if (skipColumns <= leftExp.length() && skipColumns <= rightExp.length()) {
            // skipColumns 1 keeps no head, so only the text from index startCol on is compared.
            if (skipColumns == 1) {
               if (startCol >= leftExp.length() - 1)
                  leftCmp = "\n";
               else
                  leftCmp = leftExp.substring(startCol);
               if (startCol >= rightExp.length() - 1)
                  rightCmp = "\n";
               else
                  rightCmp = rightExp.substring(startCol);
            }
            else {
               String leftHead;
               if (skipColumns >= leftExp.length() - 1)
                  leftHead = "\n";
               else
                  leftHead = leftExp.substring(0, skipColumns - 1);
               String rightHead;
               if (skipColumns >= rightExp.length() - 1)
                  rightHead = "\n";
               else
                  rightHead = rightExp.substring(0, skipColumns - 1);
               String leftTail;
               if (startCol >= leftExp.length() - 1)
                  leftTail = "\n";
               else
                  leftTail = leftExp.substring(startCol);
               String rightTail;
               if (startCol >= rightExp.length() - 1)
                  rightTail = "\n";
               else
                  rightTail = rightExp.substring(startCol);
               leftCmp = leftHead.concat(leftTail);
               rightCmp = rightHead.concat(rightTail);
            }
         }
         else {
            leftCmp = leftExp;
            rightCmp = rightExp;
         }
      }
      else if (dirMode && (useVerifier || verifyFiles)) {
         // Listing lines are compared by fields: both flags compare from index 33 on, useVerifier
         // alone joins the first 12 characters with the text from 33 on, and verifyFiles alone
         // compares from 12 on; if either line is shorter than 35 characters, both are compared
         // whole.
         if (left.length() >= 35 && right.length() >= 35) {
            if (useVerifier && verifyFiles) {
               leftCmp = left.substring(33);
               rightCmp = right.substring(33);
            }
            else if (useVerifier) {
               String leftHead = left.substring(0, 12);
               String rightHead = right.substring(0, 12);
               String leftTail = left.substring(33);
               String rightTail = right.substring(33);
               leftCmp = leftHead.concat(leftTail);
               rightCmp = rightHead.concat(rightTail);
            }
            else if (verifyFiles) {
               leftCmp = left.substring(12);
               rightCmp = right.substring(12);
            }
         }
         else {
            leftCmp = left;
            rightCmp = right;
         }
      }
      else {
         leftCmp = left;
         rightCmp = right;
      }
      boolean equals;
      if (!ignoreBlanks) {
         if (caseSensitive)
            equals = leftCmp.equals(rightCmp);
         else
            equals = leftCmp.equalsIgnoreCase(rightCmp);
      }
      else {
         // ignoreBlanks removes spaces and tabs only, anywhere in the line, so "a b" equals "ab"
         // while other whitespace still counts.
         char[] leftChars = new char[leftCmp.length() + 20];
         StringBuffer leftBuf = new StringBuffer("");
         if (leftCmp.length() > 0) {
            leftCmp.getChars(0, leftCmp.length(), leftChars, 0);
            for (int j = 0; j < leftCmp.length(); j++) {
               if (leftChars[j] != ' ' && leftChars[j] != '\t')
                  leftBuf.append(leftChars[j]);
            }
         }
         String leftStripped = new String(leftBuf);
         char[] rightChars = new char[rightCmp.length() + 20];
         StringBuffer rightBuf = new StringBuffer("");
         if (rightCmp.length() > 0) {
            rightCmp.getChars(0, rightCmp.length(), rightChars, 0);
            for (int j = 0; j < rightCmp.length(); j++) {
               if (rightChars[j] != ' ' && rightChars[j] != '\t')
                  rightBuf.append(rightChars[j]);
            }
         }
         String rightStripped = new String(rightBuf);
         if (caseSensitive)
            equals = leftStripped.equals(rightStripped);
         else
            equals = leftStripped.equalsIgnoreCase(rightStripped);
      }
      // For equal entries in dirMode with file checks, the name from index 34 on is joined to
      // leftDir and rightDir with the platform separator, and the files themselves decide the
      // result.
      if (equals && dirMode && (checkDirs || checkFiles) && left.length() > 34 && right.length() > 34) {
         // matching directory entries: compare the files themselves
         String leftName = left.substring(34);
         String rightName = right.substring(34);
         String leftFile = leftDir + fileSep + leftName;
         String rightFile = rightDir + fileSep + rightName;
         boolean same = false;
         int verifyResult = 0;
         File file = new File(leftFile);
         File file1 = new File(rightFile);
         // When neither path is a regular file, such as two directories, the entries stay equal
         // with no file comparison.
         if (!file.isFile() && !file1.isFile())
            return true;
         // A cached result for this left path ends the check early; the scan stops at the first
         // empty slot.
         if (cacheIndex > -1) {
            for (int j = 0; j < 100 && cachePaths[j] != null; j++) {
               if (cachePaths[j].equals(leftFile))
                  return cacheResults[j];
            }
         }
         // A verifier result of 1 means same and 0 different; -1 leaves the decision to the byte
         // comparison below, which checkDirs also forces.
         if (checkFiles) {
            verifyResult = compareWithVerifier(leftFile, rightFile, ignoreBlanks, caseSensitive,
                                               skipColumns, startCol, tabWidth);
            if (verifyResult == 1)
               same = true;
            if (verifyResult == 0)
               same = false;
         }
         if (checkDirs || verifyResult == -1)
            same = filesIdentical(leftFile, rightFile);
         // The write index runs 0, 1, ..., 99 and back to 0, so the oldest of 100 results is
         // replaced first.
         if (cacheIndex == -1)
            cacheIndex = 0;
         else if (cacheIndex == 99)
            cacheIndex = 0;
         else
            cacheIndex++;
         cachePaths[cacheIndex] = leftFile;
         cacheResults[cacheIndex] = same;
         return same;
      }
      if (dirMode && equals && left.length() > 34 && right.length() > 34) {
         String leftName = left.substring(34);
         String rightName = right.substring(34);
         String leftFile = leftDir + fileSep + leftName;
         String rightFile = rightDir + fileSep + rightName;
         File file = new File(leftFile);
         File file1 = new File(rightFile);
         if (!file.isFile() && !file1.isFile())
            equals = true;
      }
      return equals;
   }

   /**
    * Hands a file pair to Viffy and returns what its verify gives, which linesMatch reads as 1 for
    * same, 0 for different and -1 for a byte comparison. Returns 0 without Viffy when neither path
    * is a regular file.
    */
   private static int compareWithVerifier(String leftFile, String rightFile, boolean ignoreBlanks,
                                          boolean caseSensitive, int skipColumns, int startCol,
                                          int tabWidth) {
      File file = new File(leftFile);
      File file1 = new File(rightFile);
      if (!file.isFile() && !file1.isFile())
         return 0;
      // setVeriTxT's values replace the caller's blank, case and column settings for this check.
      if (veriTxt) {
         ignoreBlanks = veriWhite;
         caseSensitive = veriCase;
         skipColumns = veriBegin;
         startCol = veriEnd;
      }
      Viffy viffy = new Viffy(leftFile, rightFile, ignoreBlanks, caseSensitive, skipColumns,
                              startCol, tabWidth, fileEncoding, fileEncoding);
      // Both files are read with fileEncoding, and blanks passes on the setBlanks choice.
      viffy.setRegExs(regExStrings, new String[regExCount], regExCount);
      viffy.setBlanks(blanks);
      return viffy.verify();
   }

   /**
    * Returns the left line starting at lfPos without its terminator and sets lfNewPos to the next
    * line's offset; callers check lfPos < lfSize first. The window is reused while lfPos lies
    * inside it, otherwise 64 KB are read from lfPos. An I/O error gives the text "Fir at ERR" as
    * the line and leaves lfNewPos as it was.
    */
   private static String readLeftLine() {
      if (lfPos < lfStart || lfPos > lfEnd) {
         int readLen;
         try {
            LEFT.seek(lfPos);
            readLen = LEFT.read(LFBUF);
         }
         catch (IOException e) {
            return "Fir at ERR";
         }
         lfStart = lfPos;
         lfEnd = lfPos + readLen - 1L;
      }
      // crlf becomes 1 for a CR LF ending, so the CR is kept out of the text but still stepped
      // over.
      int crlf = 0;
      int start = (int) (lfPos - lfStart);
      int last = (int) (lfEnd - lfStart);
      int i;
      // a line ends at LF or at a CR that is not followed by LF
      for (i = start; i < last && (LFBUF[i] != 10 && (LFBUF[i] != 13 || i >= last - 1 || LFBUF[i + 1] == 10)); i++)
         ;
      if (i == last) {
         // the line may run past the buffer: reload starting at the line
         int readLen;
         try {
            LEFT.seek(lfPos);
            readLen = LEFT.read(LFBUF);
         }
         catch (IOException e) {
            return "Fir at ERR";
         }
         lfStart = lfPos;
         lfEnd = lfPos + readLen - 1L;
         // After the reload the line starts at index 0 and this scan also checks the window's last
         // byte, where a CR ends the line; with no terminator found, i ends one past that byte.
         start = (int) (lfPos - lfStart);
         int end = (int) (lfEnd - lfStart);
         for (i = start; i <= end && (LFBUF[i] != 10 && (LFBUF[i] != 13 || (i >= end || LFBUF[i + 1] == 10) && i != end)); i++)
            ;
      }
      if (i > 0 && LFBUF[i - 1] == 13 && LFBUF[i] == 10)
         crlf = 1;
      int len = i - start - crlf;
      String line = null;
      // Cp1252 decodes with the platform default charset; every other encoding, including the UTF8
      // copies made by run, decodes as UTF8.
      if (encoding.equals("Cp1252"))
         line = new String(LFBUF, start, len);
      else {
         try {
            line = new String(LFBUF, start, len, "UTF8");
         }
         catch (Exception e) {
            System.err.println("Error: " + e.toString());
         }
      }
      // Next offset = start + text length + 1 for a CR before LF + 1 for the terminator when it
      // lies inside the window. For "ab\r\ncd" at offset 0 the scan stops at the LF at index 3,
      // len is 2, and lfNewPos becomes 0 + 2 + 1 + 1 = 4, the start of "cd".
      lfNewPos = lfPos + len + crlf + (lfStart + i > lfEnd ? 0L : 1L);
      return line;
   }

   /**
    * Text of the exception from run's copying step, null when none has occurred since
    * construction.
    */
   public final String getExcepMessage() {
      return excepMessage;
   }

   /**
    * Size of the left file in bytes once run has opened it.
    */
   public final long getLength() {
      return lfSize;
   }

   /**
    * Indexes as laid out at metrics; anything outside 0 to 7 gives -1.
    */
   public final int getMetric(int index) {
      if (index >= 0 && index <= 7)
         return metrics[index];
      return -1;
   }

   public final long getPointer() {
      return lfPos;
   }

   /**
    * Appends to outBuf and first hands the buffer to outWriter when fewer than len + 12 characters
    * are free. Write errors are ignored and the buffered text is dropped. A string longer than the
    * buffer gets a larger one.
    */
   // The buffered output goes to the caller's buffer when one is set, else to the pipe.
   private static void writeOut() throws IOException {
      if (strBuf != null)
         strBuf.append(outBuf, 0, outCount);
      else
         outWriter.write(outBuf, 0, outCount);
   }

   /**
    * With outBufSize 8192 and outCount 8100, a 100-character line exceeds 8192 - 8100 - 12 = 80,
    * so the buffer is sent first and the line starts a fresh one. outBuf must exist already; run
    * allocates it before its comparison loop.
    */
   private static void writeOutput(String line) {
      int len = line.length();
      if (len > outBufSize - outCount - 12) {
         try {
            writeOut();
         }
         catch (Exception e) {
         }
         outCount = 0;
         if (len > outBufSize - 12) {
            outBufSize = len + 12;
            outBuf = new char[outBufSize];
         }
      }
      line.getChars(0, len, outBuf, outCount);
      outCount += len;
   }

   /**
    * Performs the whole comparison when the thread starts: settles the encoding and makes UTF8
    * copies if needed, opens both files, walks them line by line writing common lines and handing
    * mismatches to compareSection, then flushes output, reports metrics, closes files and deletes
    * the copies. An exception in the main loop ends it with a message on standard error, and the
    * closing steps still run.
    */
   public final void run() {
      boolean needSeparator = true;
      // Ring of the left offsets of the last 50 common lines with posIndex as the next slot, from
      // which skipUnchanged rereads context.
      long[] linePositions = new long[50];
      int posIndex = 0;
      // matchCount counts common lines since the last difference; colWidth is the width of each
      // line-number column.
      int matchCount = 0;
      int colWidth = 0;
      File leftCopy = null, rightCopy = null;
      Properties props = new Properties(System.getProperties());
      fileSep = props.getProperty("file.separator");
      defEncoding = props.getProperty("file.encoding");
      encoding = fileEncoding;
      if (encoding == null)
         encoding = defEncoding;
      // Files are read directly only when neither side has a reader or an encoding of its own and
      // encoding is one of those listed; otherwise both are copied to UTF8 first.
      if (leftReader != null || rightReader != null || leftEncoding != null || rightEncoding != null
            || !encoding.equals("ASCII") && !encoding.startsWith("ANSI_X3.4-") && !encoding.startsWith("ISO8859_")
            && !encoding.startsWith("8859_1") && !encoding.equals("UTF8") && !encoding.equals("ibm-437")
            && !encoding.equals("Cp850") && !encoding.equals("Cp1252")) {
         // convert both files to UTF8 temporary copies and compare those
         String homeDir = props.getProperty("user.home");
         String userName = props.getProperty("user.name");
         String tmpDir = props.getProperty("java.io.tmpdir");
         String tmpPrefix;
         if (tmpDir == null)
            tmpPrefix = homeDir + fileSep;
         else
            tmpPrefix = tmpDir + fileSep;
         String user;
         if (userName == null)
            user = " gsiusr";
         else
            user = userName;
         // Each comparison creates its own two files with unique names.
         char[] cbuf = new char[4096];
         try {
            // createTempFile needs a prefix of at least three characters, which the ".ut" suffix
            // guarantees; each call gets a new unique name in the temporary directory.
            leftCopy = File.createTempFile(user + ".ut", ".ut1", new File(tmpPrefix));
            String leftTmp = leftCopy.getPath();
            rightCopy = File.createTempFile(user + ".ut", ".ut2", new File(tmpPrefix));
            String rightTmp = rightCopy.getPath();
            FileOutputStream leftOut = new FileOutputStream(leftTmp);
            FileInputStream leftIn = null;
            Reader reader = null;
            Writer writer = null;
            try {
               // A caller's reader takes the place of the left file, so no stream is opened;
               // otherwise the file is decoded with leftEncoding or, failing that, encoding.
               leftIn = (leftReader != null) ? null : new FileInputStream(leftPath);
               reader = (leftReader != null) ? leftReader : new BufferedReader(new InputStreamReader(
                     leftIn, (leftEncoding != null) ? leftEncoding : encoding));
               writer = new BufferedWriter(new OutputStreamWriter(leftOut, "UTF8"));
               int readLen;
               while ((readLen = reader.read(cbuf)) != -1)
                  writer.write(cbuf, 0, readLen);
               // Closing here lets errors reach the outer catch; the second closes in finally then
               // have no effect, as Closeable's contract states, and after a failure they release
               // whatever was opened.
               reader.close();
               writer.flush();
               writer.close();
            }
            finally {
               closeQuietly(reader);
               closeQuietly(leftIn);
               closeQuietly(writer);
               closeQuietly(leftOut);
            }
            FileOutputStream rightOut = new FileOutputStream(rightTmp);
            FileInputStream rightIn = null;
            Reader reader1 = null;
            Writer writer1 = null;
            try {
               rightIn = (rightReader != null) ? null : new FileInputStream(rightPath);
               reader1 = (rightReader != null) ? rightReader : new BufferedReader(new InputStreamReader(
                     rightIn, (rightEncoding != null) ? rightEncoding : encoding));
               writer1 = new BufferedWriter(new OutputStreamWriter(rightOut, "UTF8"));
               int readLen1;
               while ((readLen1 = reader1.read(cbuf)) != -1)
                  writer1.write(cbuf, 0, readLen1);
               reader1.close();
               writer1.flush();
               writer1.close();
            }
            finally {
               closeQuietly(reader1);
               closeQuietly(rightIn);
               closeQuietly(writer1);
               closeQuietly(rightOut);
            }
            // The copies are compared only when both were written; after a failure excepMessage is
            // set and the original paths stay in use.
            leftPath = leftTmp;
            rightPath = rightTmp;
         }
         catch (Exception e) {
            System.err.println("Error: " + e.toString());
            excepMessage = e.toString();
         }
      }
      eol.length();
      // All eight counters start again from 0 for this comparison.
      metrics[3] = metrics[2] = metrics[1] = metrics[0] = 0;
      metrics[7] = metrics[6] = metrics[5] = metrics[4] = 0;
      // Collapsing unchanged runs relies on writeLine's noIncr path, so showMatches is forced on
      // and at least one context line is kept.
      if (skipUnchanged) {
         showMatches = true;
         if (contextLines == 0)
            contextLines = 1;
      }
      try {
         LEFT = new RandomAccessFile(leftPath, "r");
         lfSize = LEFT.length();
         RIGHT = new RandomAccessFile(rightPath, "r");
         rtSize = RIGHT.length();
         long maxSize = lfSize;
         if (rtSize > maxSize)
            maxSize = rtSize;
         // line number column width from the digits of the larger file size
         long rest = maxSize / 10L;
         int digits = 0;
         while (rest > 0L) {
            rest /= 10L;
            digits++;
         }
         // colWidth is the digit count of the larger size, at least 2: a larger file of 12345
         // bytes gives 1234, 4 digits, colWidth 5.
         if (digits < 1)
            digits = 1;
         colWidth = digits + 1;
         // The output buffer grows with colWidth, e.g. 20480 characters for colWidth 5.
         outBufSize = colWidth * 4096;
         outBuf = new char[outBufSize];
         lfPos = 0L;
         rtPos = 0L;
         lfNewPos = 0L;
         rtNewPos = 0L;
         while (true) {
            lfPos = lfNewPos;
            rtPos = rtNewPos;
            // A normal end needs both sides exhausted; a side that ends first keeps giving an end
            // text until the other side is consumed.
            if (!keyRnot && (metrics[0] >= 321 || metrics[1] >= 321) || lfPos >= lfSize && rtPos >= rtSize)
               break;
            // The two end texts differ from each other even ignoring case and blanks, so a
            // remaining line normally fails against an exhausted side and compareSection reports
            // the rest.
            if (lfPos < lfSize)
               lnLeft = readLeftLine();
            else
               lnLeft = "Fir at EOF 1st";
            if (rtPos < rtSize)
               lnRight = readRightLine();
            else
               lnRight = "sec_ at EOF 1st";
            boolean match = true;
            boolean leftSkip = false;
            boolean rightSkip = false;
            // Under quickCompare's settings linesMatch would amount to String.equals, so the call
            // is skipped.
            if (quickCompare) {
               if (!lnLeft.equals(lnRight))
                  match = false;
            }
            else if (!linesMatch(lnLeft, lnRight, ignoreBlanks, caseSensitive, useVerifier, verifyFiles,
                                 checkDirs, checkFiles, dirMode, leftDir, rightDir, skipColumns,
                                 startCol, tabWidth))
               match = false;
            if (!match) {
               // lines matching one of the regular expressions are ignored
               if (regExCount > 0 && !dirMode) {
                  boolean leftHit = false;
                  boolean rightHit = false;
                  int k;
                  // The first usable pattern that matches either line decides: matching both, the
                  // pair counts as common; matching one, that line alone is skipped and the other
                  // side's line waits for the next step.
                  for (k = 0; k < regExCount; k++) {
                     if (regExes[k] == null)
                        continue;
                     leftHit = regExes[k].match(lnLeft);
                     rightHit = regExes[k].match(lnRight);
                     if (leftHit || rightHit)
                        break;
                  }
                  if (k < regExCount) {
                     match = true;
                     if (leftHit && !rightHit)
                        leftSkip = true;
                     if (!leftHit && rightHit)
                        rightSkip = true;
                  }
               }
               // With setBlanks(true), an empty or all-whitespace line is skipped on its own side;
               // with both blank, both move on.
               if (blanks && !dirMode) {
                  int k;
                  for (k = 0; k < lnLeft.length() && Character.isWhitespace(lnLeft.charAt(k)); k++)
                     ;
                  if (k == lnLeft.length()) {
                     match = true;
                     leftSkip = true;
                  }
                  int n;
                  for (n = 0; n < lnRight.length() && Character.isWhitespace(lnRight.charAt(n)); n++)
                     ;
                  if (n == lnRight.length()) {
                     match = true;
                     rightSkip = true;
                  }
               }
               if (!match) {
                  // skipUnchanged rereads context lines and moves the left position
                  long savedPos = lfPos;
                  if (skipUnchanged) {
                     // Stepped back to the newest common line's slot before skipUnchanged reads
                     // the ring.
                     posIndex--;
                     skipUnchanged(linePositions, posIndex, contextLines, matchCount, contextOnly, colWidth);
                  }
                  // compareSection starts reading at lfNewPos and rtNewPos, so both are pointed
                  // back at the mismatched pair, undoing the advance from reading it and any move
                  // made by skipUnchanged.
                  lfNewPos = savedPos;
                  rtNewPos = rtPos;
                  // Arguments map by position: showLeft arrives as showExcess, showRight as
                  // replaceMode and contextOnly as showLineNums. On return lfNewPos and rtNewPos
                  // point where the realigned run begins.
                  compareSection(showLeft, showRight, ignoreBlanks, caseSensitive, contextOnly, colWidth,
                                 useVerifier, verifyFiles, checkDirs, checkFiles, dirMode, leftDir,
                                 rightDir, skipColumns, startCol, tabWidth, contextPad);
                  // In dirMode with file checks the cached results are dropped after every block.
                  if (dirMode && (checkDirs || checkFiles)) {
                     for (int k = 0; k < 100; k++)
                        cachePaths[k] = null;
                     cacheIndex = -1;
                  }
                  // The next common line starts a new run: a separator may be due and the context
                  // count restarts.
                  needSeparator = true;
                  matchCount = 0;
                  continue;
               }
            }
            if (match) {
               // The left line is written as common unless only the right line is being skipped,
               // in which case the left line waits for the next step.
               if (!rightSkip || leftSkip && rightSkip) {
                  if (posIndex < 0)
                     posIndex = 0;
                  // posIndex can be -1 after skipUnchanged, hence the reset; the slot index wraps
                  // from 49 to 0.
                  linePositions[posIndex] = lfPos;
                  if (posIndex < 49)
                     posIndex++;
                  else
                     posIndex = 0;
                  writeLine(lnLeft, showMatches, needSeparator, showRight, contextOnly, skipUnchanged,
                            contextLines, matchCount, colWidth);
                  matchCount++;
                  // Outside skipUnchanged only the first common line of a run may print a
                  // separator, so a run shown through separators takes one line.
                  if (!skipUnchanged)
                     needSeparator = false;
               }
               if (!leftSkip && !rightSkip)
                  continue;
               // an ignored line on one side: reread the other side's line
               if (leftSkip && !rightSkip)
                  rtNewPos = rtPos;
               if (rightSkip && !leftSkip)
                  lfNewPos = lfPos;
            }
         }
      }
      catch (Exception e) {
         System.err.println("Error: " + e.toString());
      }
      // Trailing common lines get the same treatment as before a difference: a separator if more
      // than 2 * contextLines were common, then the last lines reread.
      if (skipUnchanged) {
         try {
            posIndex--;
            skipUnchanged(linePositions, posIndex, contextLines, matchCount, contextOnly, colWidth);
         }
         catch (Exception e) {
         }
      }
      // The comp receives the counters in index order 0 to 7.
      if (dalsalioComp != null)
         dalsalioComp.setMetrics(metrics[0], metrics[1], metrics[2], metrics[3], metrics[4], metrics[5],
                                 metrics[6], metrics[7]);
      // Text still in outBuf is sent before closing; the close lets the reading side of the pipe
      // see end of stream.
      if (outWriter != null) {
         try {
            if (outCount > 0)
               writeOut();
            outWriter.flush();
            outWriter.close();
         }
         catch (Exception e) {
         }
      }
      // A file is closed only when its length was read.
      if (lfSize > -1L) {
         try {
            LEFT.close();
         }
         catch (Exception e) {
         }
      }
      if (rtSize > -1L) {
         try {
            RIGHT.close();
         }
         catch (Exception e) {
         }
      }
      // the temporary copies are removed once the comparison has read them
      if (leftCopy != null)
         leftCopy.delete();
      if (rightCopy != null)
         rightCopy.delete();
   }

   /**
    * Closes a stream that may be null, ignoring any IOException, so in a finally block one failing
    * close does not skip the others.
    */
   private static void closeQuietly(Closeable stream) {
      if (stream == null)
         return;
      try {
         stream.close();
      }
      catch (IOException e) {
      }
   }

   /**
    * Mirror of readLeftLine for RIGHT, RTBUF and rtPos: returns the right line at rtPos without
    * its terminator and leaves the next line's offset in rtNewPos; callers check rtPos < rtSize
    * first.
    */
   private static String readRightLine() {
      if (rtPos < rtStart || rtPos > rtEnd) {
         int readLen;
         try {
            RIGHT.seek(rtPos);
            readLen = RIGHT.read(RTBUF);
         }
         catch (IOException e) {
            return "Fir at ERR";
         }
         rtStart = rtPos;
         rtEnd = rtPos + readLen - 1L;
      }
      int crlf = 0;
      int start = (int) (rtPos - rtStart);
      int last = (int) (rtEnd - rtStart);
      int i;
      // a line ends at LF or at a CR that is not followed by LF
      for (i = start; i < last && (RTBUF[i] != 10 && (RTBUF[i] != 13 || i >= last - 1 || RTBUF[i + 1] == 10)); i++)
         ;
      if (i == last) {
         // the line may run past the buffer: reload starting at the line
         int readLen;
         try {
            RIGHT.seek(rtPos);
            readLen = RIGHT.read(RTBUF);
         }
         catch (IOException e) {
            return "Fir at ERR";
         }
         rtStart = rtPos;
         rtEnd = rtPos + readLen - 1L;
         start = (int) (rtPos - rtStart);
         int end = (int) (rtEnd - rtStart);
         for (i = start; i <= end && (RTBUF[i] != 10 && (RTBUF[i] != 13 || (i >= end || RTBUF[i + 1] == 10) && i != end)); i++)
            ;
      }
      if (i > 0 && RTBUF[i - 1] == 13 && RTBUF[i] == 10)
         crlf = 1;
      int len = i - start - crlf;
      String line = null;
      if (encoding.equals("Cp1252"))
         line = new String(RTBUF, start, len);
      else {
         try {
            line = new String(RTBUF, start, len, "UTF8");
         }
         catch (Exception e) {
            System.err.println("Error: " + e.toString());
         }
      }
      rtNewPos = rtPos + len + crlf + (rtStart + i > rtEnd ? 0L : 1L);
      return line;
   }

   /**
    * The filters are static, so each setter affects every instance; the constructor resets adds,
    * dels, chgs and mats to true, so these belong after it.
    */
   public final void setAdds(boolean adds) {
      Jiffy.adds = adds;
   }

   /**
    * With true, run treats empty or whitespace-only lines as skippable outside dirMode, and Viffy
    * receives the same flag.
    */
   public final void setBlanks(boolean blanks) {
      Jiffy.blanks = blanks;
   }

   public final void setChgs(boolean chgs) {
      Jiffy.chgs = chgs;
   }

   public final void setDels(boolean dels) {
      Jiffy.dels = dels;
   }

   public final void setEOL(String eol) {
      Jiffy.eol = eol;
   }

   /**
    * Encoding for reading both files and for Viffy; null, the constructor's reset, means the
    * platform's file.encoding.
    */
   public final void setFileEncoding(String fileEncoding) {
      Jiffy.fileEncoding = fileEncoding;
   }

   public final void setMats(boolean mats) {
      Jiffy.mats = mats;
   }

   /**
    * Compiles the first count patterns with org.apache.regexp.RE; a pattern that fails to compile
    * leaves its slot null, which run skips, and count 0 keeps the old arrays but sets regExCount
    * to 0 so none is used.
    */
   public final void setRegExs(String[] patterns, int count) {
      if (count > 0) {
         regExStrings = new String[count];
         regExes = new RE[count];
      }
      regExCount = count;
      for (int i = 0; i < count; i++) {
         regExStrings[i] = patterns[i];
         try {
            regExes[i] = new RE(regExStrings[i]);
         }
         catch (Exception e) {
            System.err.println("RE error: " + regExStrings[i]);
         }
      }
   }

   /**
    * A reader set here replaces the left file's contents and makes run copy both sides to UTF8
    * first; run closes the reader after copying it.
    */
   public final void set1stReader(Reader reader) {
      leftReader = reader;
   }

   public final void set2ndReader(Reader reader) {
      rightReader = reader;
   }

   /**
    * Encoding for decoding the left file only; setting it also makes run produce the UTF8 copies.
    */
   public final void set1stFileEncoding(String encoding) {
      leftEncoding = encoding;
   }

   public final void set2ndFileEncoding(String encoding) {
      rightEncoding = encoding;
   }

   /**
    * The constructor clears the buffer, so it must be set afterwards to take effect.
    */
   public final void setStrBuf(StringBuffer buffer) {
      strBuf = buffer;
   }

   /**
    * Receives the eight counters when run finishes.
    */
   public final void setDalsalioComp(DalsalioComp comp) {
      dalsalioComp = comp;
   }

   /**
    * Switches on the settings compareWithVerifier uses instead of the caller's: begin takes the
    * place of skipColumns and end of startCol, as linesMatch uses them. They stay on until the
    * next constructor call.
    */
   public final void setVeriTxT(boolean caseSensitive, boolean ignoreWhite, int begin, int end) {
      veriTxt = true;
      veriCase = caseSensitive;
      veriWhite = ignoreWhite;
      veriBegin = begin;
      veriEnd = end;
   }

   /**
    * Instance field read by run's loop condition; the constructor clears it.
    */
   public final void setkeyRnot(boolean keyRnot) {
      this.keyRnot = keyRnot;
   }

   public final void setpipRnot(boolean pipRnot) {
   }
}
