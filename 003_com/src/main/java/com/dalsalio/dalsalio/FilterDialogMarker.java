package com.dalsalio.dalsalio;

/* Parameter type that tells ButtonActionListener4's package constructor from its private one;
   FilterPIDialog passes null. */
final class FilterDialogMarker {
}
