/*
 * Thread body that calls callLoadCvsFile only when callPickCvsWithXFile returns zero or more; a
 * negative result skips loading.
 */
package com.dalsalio.dalsalio;

class DalsalioOpenMergeFirstThread extends Thread {
  final DalsalioOpenMerge merge;
DalsalioOpenMergeFirstThread (DalsalioOpenMerge merge) {this.merge = merge;}
@Override
public void run () {
  int msgNo = -1;
  if (DalsalioOpenMerge.callPickCvsWithXFile (this.merge) >= 0) {
    DalsalioOpenMerge.callLoadCvsFile (this.merge);
  }
}
}
