package com.dalsalio.dalsalio.example;

import com.dalsalio.dalsalio.DalsalioCCXDiffMerge;

/**
 * Plays the version-control tool that calls DalsalioCCXDiffMerge: when two changed copies of a
 * file meet, the tool calls the entry with the common parent, the two versions and the path of the
 * result; the entry's exit code (0: merged and saved, else not) is the merge's outcome, which ends
 * this process as it ends the tool's merge step. The option words the entry expects before the
 * parent and before the output stand in its hidden string table, which is now empty, so the tool
 * passes them as the entry holds them.
 * <p>
 * usage: CcMergeHost PARENT FIRST SECOND OUTPUT
 */
public class CcMergeHost {

  static final String PARENT_OPTION = "";
  static final String OUTPUT_OPTION = "";

  public static void main(String[] args) throws Exception {
    if (args.length < 4) {
      System.err.println("usage: CcMergeHost PARENT FIRST SECOND OUTPUT");
      System.exit(2);
    }
    System.out.println("merging " + args[1] + " and " + args[2] + " from " + args[0] + " into " + args[3]);
    DalsalioCCXDiffMerge.main(new String[] {PARENT_OPTION, args[0], OUTPUT_OPTION, args[3], args[1], args[2]});
  }
}
