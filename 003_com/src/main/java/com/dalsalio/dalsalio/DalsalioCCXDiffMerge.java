/*
 * Launches a file comparison or three-way merge from command-line arguments and turns the outcome
 * into the process exit code. main parses the arguments and resolves relative paths against a
 * directory read from the system properties. It logs to an existing log file when one is found. In
 * merge mode it first streams a DalsalioDiff run through a pipe; if the two inputs match, it
 * copies the first into the result file and exits without a window. Otherwise a DalsalioFrame is
 * shown and polled until hidden, and the exit code comes from the result file or the frame's
 * change count.
 */
package com.dalsalio.dalsalio;

import com.dalsalio.inside.DalsalioDiff;
import com.dalsalio.inside.DalsalioFrame;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.io.PrintStream;
import java.util.Properties;

import javax.swing.UIManager;

public class DalsalioCCXDiffMerge {

    /**
     * Static flag set once in main; copyFile gets its own copy as a parameter rather than reading
     * this field.
     */
    static boolean logEnabled=false;

    public static void main(String[] args)   throws IOException {

        String file1=null;
        String file2=null;
        String parentFile=null;
        String resultFile=null;
        String mergeModeHeader=null;
        String header1=null;
        String header2=null;
        String mergeHeader=null;
        boolean ignoreWhitespace=false;
        int mode=0;
        boolean v=false;
        boolean h=false;

        FileOutputStream rgFile=null;
        PrintStream  ds=null;

        // The system properties act as defaults here, so each getProperty below falls back to
        // them; the four keys are taken from the strings table.
        Properties  p=new Properties(System.getProperties());
        String osName = p.getProperty(strings[26]);
        String fs = p.getProperty(strings[43]);
        String k  = p.getProperty(strings[11]);
        String logBase = p.getProperty(strings[16]);


        // Middle path segment of the log location, swapped for another when the OS name starts
        // with a given prefix; the path becomes logBase, fs, osTr, fs and then a fixed file name.
        String osTr=strings[22];

        if (osName.startsWith(strings[30])) osTr=strings[17];

        String rgFilen=logBase+fs+osTr+fs+strings[1];

        File f=new File(rgFilen);

        // Logging is only enabled when the log file already exists
        try {
            if (f.exists() != false) {
                rgFile = new FileOutputStream(rgFilen, true);
                logEnabled= true;
            } else {
                logEnabled=false;
            }
       } catch (IOException e2) {
            System.err.println(strings[24]+rgFilen);
        }

        if (logEnabled) {
            // ds stays null when logging is off, which is why every later write to it sits behind
            // a logEnabled check.
            ds = new PrintStream(rgFile);
            ds.println(strings[23]);
            ds.println(strings[28]);
            for (int argIndex = 0; argIndex < args.length; argIndex++) {
                ds.println(strings[5] + argIndex + strings[39] + args[argIndex]);
            }
        }

        // Options are matched case-insensitively by prefix; a value-taking option consumes the
        // next argument through the index, so it must not be the last argument or the array index
        // runs past the end.
        for (int L1 = 0; L1 < args.length; L1++) {


            if (args[L1]==null) continue;

            String mt=args[L1].toLowerCase();

            // Giving a parent file is what switches the run to merge mode (mode 1).
            if (mt.startsWith(strings[29])) {
                parentFile=args[++L1];
                mode=1;
                continue;
            }

            if (mt.startsWith(strings[40])) {
                resultFile=args[++L1];
                continue;
            }

            // Header values are assigned in order of appearance: with a parent option earlier on
            // the line, three header options fill mergeModeHeader, header1 and header2; a header
            // given before the parent option goes to header1 because mode is still 0; any beyond
            // these are consumed and dropped.
            if (mt.startsWith(strings[38])) {
                String t="";
                if (mode==1 && mergeModeHeader==null)  {
                   t=args[L1+1];
                   mergeModeHeader=t;L1++;continue;
                }

                t=args[L1+1];
                if (header1==null) {header1=t;L1++;continue;}
                if (header2==null) {header2=t;L1++;continue;}
                L1++;continue;
            }

            // h and v exclude each other, so whichever of the two options comes last wins.
            if (mt.startsWith(strings[25])) {
                v=false;h=true;continue;
            }

            if (mt.startsWith(strings[31])) {
                v=true;h=false;continue;
            }

            if (mt.startsWith(strings[35])) {
                ignoreWhitespace=true;continue;
            }

            if (mt.startsWith("")) {
                if (logEnabled) ds.println(strings[21] + L1+strings[39] + args[L1]);
                continue;
            }

            if (file1==null) {file1=args[L1];continue;}
            if (file2==null) {file2=args[L1];continue;}

            String as=args[L1];
            if (logEnabled) ds.println(strings[15] + as);
        }

        if (file1.startsWith("")) { file1=""+file1; }
        if (file2.startsWith("")) { file2=""+file2; }

        if (mode==1 ) {
            if (parentFile.startsWith("")) { parentFile=""+parentFile; }
            if (resultFile.startsWith("")) { resultFile=""+resultFile; }
        }

        // Relative paths are anchored at directory k with the platform separator; absolute paths
        // pass through untouched.
        if ( !(new File(file1).isAbsolute())) {file1    =k+fs+file1; }
        if ( !(new File(file2).isAbsolute())) {file2=k+fs+file2; }

        if (mode==1 ) {
            // Parent and result paths are resolved only in merge mode, and only when they were
            // supplied.
            if (parentFile!=null &&  !(new File(parentFile).isAbsolute()))
             {parentFile=   k+fs+parentFile;}
            if (resultFile!=null &&  !(new File(resultFile).isAbsolute()))
             {resultFile=k+fs+resultFile;}
        }
        if (logEnabled) {
            if (mode==1 ) {
                ds.println(strings[42]);
            } else  ds.println(strings[2]);
            ds.println(strings[14] + file1);
            ds.println(strings[41] + file2);
            if (mode==1 ) {
            ds.println(strings[20] + parentFile);
            ds.println(strings[37] + resultFile);
            }
            if (header1!=null)  ds.println(strings[19] + header1);
            if (header2!=null)  ds.println(strings[3] + header2);
            if (mode==1 && mergeHeader!=null)  ds.println(strings[32] + mergeHeader);
            if (ignoreWhitespace) ds.println(strings[12] + ignoreWhitespace);
            ds.println(strings[36] + v);
            ds.println(strings[4] + h);
        }

        if (mode==1 ) {
            int status=0;

            // The diff writes into the piped writer while this thread reads the paired reader; a
            // pipe holds a bounded buffer, so the output must be drained here or the writer
            // stalls.
            PipedWriter ediffPw = new PipedWriter();
            PipedReader ediffPr = new PipedReader(ediffPw);

            DalsalioDiff ediffRunnable = new DalsalioDiff(ediffPw);
            ediffRunnable.set1stFile(file1);
            ediffRunnable.set2ndFile(file2);
            if (ignoreWhitespace) ediffRunnable.setIgnoreWhitespace(ignoreWhitespace);
            ediffRunnable.setVerifyTxt(true);

            ediffRunnable.start();

            // Drain the diff output so the diff thread can finish
            try {
                char[] buffer = new char[4096];
                int count;
                // read returns -1 only once the writing side is closed, so this loop ends when the
                // diff has finished its output; the text itself is discarded.
                while ((count = ediffPr.read(buffer)) != -1) {
                    String chunk = new String(buffer, 0, count);
                }
            } catch (Exception such) {
                System.err.println(strings[10] + such.toString());
                if (logEnabled) { ds.println(strings[10] + such.toString());
                    ds.println(strings[9]);
                    ds.flush();ds.close();}
                System.exit(1);
            }

            // The status is read only after draining; any nonzero value ends the process with exit
            // code 1 and no window.
            status=ediffRunnable.getStatus();
            if ( status!=0 ) {
                System.err.println(strings[33] + status);
                 if (logEnabled) {ds.println(strings[33] + status);
                               ds.println(strings[9]);
                               ds.flush();ds.close();}
                System.exit(1);
            }

            // When the diff reports matching files, the first file is copied to the result file
            // and the process exits 0 on success or 1 if copying fails, so the frame never opens.
            boolean fRs=ediffRunnable.getFilesMatchResult();
            if (fRs) {
                if (logEnabled) ds.println(strings[34]);

                if (copyFile(file1, resultFile, logEnabled, ds) ==0) {
                    if (logEnabled) {
                        ds.println(strings[13]);
                        ds.println(strings[8]);
                        ds.flush();ds.close();}
                        System.exit(0);
                } else {
                    if (logEnabled) {
                        ds.println(strings[9]);
                        ds.flush();ds.close();}
                        System.exit(1);
                }
            } else {
                if (logEnabled) ds.println(strings[6]);
            }
        }

        try {
            // Failure to set the system look and feel is only reported; the frame then opens with
            // the default look.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception ex)  {
            System.err.println(strings[7] + ex);
        }

        DalsalioFrame dalsalioFrame = new DalsalioFrame(true);

        dalsalioFrame.set1stFile(file1);
        dalsalioFrame.set2ndFile(file2);
        if (header1!=null) dalsalioFrame.setH1(header1);
        if (header2!=null) dalsalioFrame.setH2(header2);
        if (ignoreWhitespace) dalsalioFrame.setIgnoreWhitespace(ignoreWhitespace);
        if (v) dalsalioFrame.setViewSplitVertical(v);
        if (h) dalsalioFrame.setViewSplitHorizontal(h);

        // Merge mode passes parent and result paths to the frame; compare mode instead turns
        // merging off before comparing.
        if (mode==1) {
            dalsalioFrame.setParentFile(parentFile);
            dalsalioFrame.setResultFile(resultFile);
            if (mergeHeader!=null) dalsalioFrame.setHM(mergeHeader);
            try {
                dalsalioFrame.mergeFiles(true);
            } catch (Exception ex)  {
                System.err.println(strings[18]+ex);
                if (logEnabled) {
                    ds.println(strings[18]+ex);
                    ds.println(strings[9]);
                    ds.flush();ds.close(); }
                System.exit(1);
            }
        }
        else {   
            dalsalioFrame.setAllowMerges(false);
            try {
                dalsalioFrame.compareFiles(true);
            } catch (Exception ex)  {
                System.err.println(strings[18]+ex);
                if (logEnabled) {
                    ds.println(strings[18]+ex);
                    ds.println(strings[9]);
                    ds.flush();ds.close(); }
                System.exit(1);
            }
        }

        // main has nothing else keeping it running, so it polls every 250 ms until the frame is
        // hidden; an interrupted sleep exits with 1.
        while (dalsalioFrame.isVisible()) {
            try {
                Thread.sleep(250);
            } catch (Exception ex) {
                System.err.println(strings[18] + ex);
                if (logEnabled) {
                    ds.println(strings[18]+ex);
                    ds.println(strings[9]);
                }
                System.exit(1);
            }
        }

        // Merge mode returns 0 only if the result file exists after the window closes; compare
        // mode returns 0 only when getNumberofChanges reports zero, so a count of 3 gives exit
        // code 1.
        int io=0;
        if (mode==1) {

            if (new File(resultFile).exists()) {
                io=0;
            } else {
                io=1;
            }
        }
        else {
            int unsaved=dalsalioFrame.getNumberofChanges();

            if (unsaved==0) io=0; else io=1 ;
        }

        if (logEnabled) {
            ds.println(strings[27] + io);
            ds.flush();ds.close();
        }
        System.exit( io);
    }

    /**
     * Copies byte by byte in 8192-byte blocks, replacing any existing destination content; returns
     * 0 after both streams close and 1 on any IOException, which is logged if enabled.
     */
    private static int copyFile(String sourceFile, String destFile, boolean logEnabled, PrintStream ds) {
        InputStream in = null;
        FileOutputStream out = null;
        File sourceF = new File(sourceFile);
        File destF = new File(destFile);
        try {
            in = new FileInputStream(sourceF);
            out = new FileOutputStream(destF);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) out.write(buffer, 0, length);
            in.close();
            out.close();
            return 0;
        } catch (IOException e) {
            if (logEnabled) ds.println(strings[0]+e);
            return 1;
        }
    }

    /**
     * Filled once in the static initializer below; main and copyFile refer to entries only by
     * index.
     */
    private static final String[] strings;
    static {
        // Encoded constants, decoded by XOR with a repeating five-value key
        String[] encoded = {
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", ""
        };

        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int pos = 0;

            // The length check keeps the do-while from touching chars[0] of an empty entry.
            if (chars.length > 0) do {
                int key;
                // The key cycles with pos modulo 5, so position 7 gives 7 % 5 = 2 and uses 17, and
                // position 8 uses 114.
                switch (pos % 5) {
                    case 0: key = 17; break;
                    case 1: key = 125; break;
                    case 2: key = 17; break;
                    case 3: key = 114; break;
                    default: key = 9; break;
                }
                // XOR with the same key twice restores the value (c ^ 17 ^ 17 == c), and the cast
                // keeps the result a 16-bit char.
                chars[pos] = (char) (chars[pos] ^ key);

                pos++;
            } while (pos < chars.length);

            // Interning makes equal decoded entries share one String instance.
            encoded[index] = new String(chars).intern();
        }

        strings = encoded;
    }
}
