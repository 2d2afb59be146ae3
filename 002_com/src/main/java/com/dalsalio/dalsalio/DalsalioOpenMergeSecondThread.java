/*
 * Thread body that calls callLoadSavFile only when callPickSavWithXFile returns zero or more; a
 * negative result skips loading.
 */
package com.dalsalio.dalsalio;

class DalsalioOpenMergeSecondThread extends Thread {
final DalsalioOpenMerge merge;
DalsalioOpenMergeSecondThread (DalsalioOpenMerge merge) {this.merge = merge;}
@Override
public void run () {
  int msgNo = -1;
  if (DalsalioOpenMerge.callPickSavWithXFile (this.merge) >= 0) {
    DalsalioOpenMerge.callLoadSavFile (this.merge);
  }
}
}
