package com.dalsalio.dalsalio;

/* Parameter type that tells RowSelectionListener's package constructor from its private one;
   FilterPIDialog passes null. */
final class AccessMarker {
}
