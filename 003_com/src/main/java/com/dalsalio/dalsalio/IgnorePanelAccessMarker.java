package com.dalsalio.dalsalio;

/* Parameter type that tells IgnorePanelActionListener's package constructor from its private one;
   callers pass null. */
final class IgnorePanelAccessMarker {
}
