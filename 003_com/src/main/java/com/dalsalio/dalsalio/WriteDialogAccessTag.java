package com.dalsalio.dalsalio;

/* Parameter type that tells WriteDialogListener's package constructor from its private one;
   WriteDialog passes null. */
final class WriteDialogAccessTag {
}
