package com.dalsalio.dalsalio;

public class GRC {
// dalsalio major release identifier
public static final int DALSALIO_MAJOR_RELEASE = 11;

// dalsalio minor release identifier
public static final int DALSALIO_MINOR_RELEASE = 14;

// dalsalio build number
public static final int DALSALIO_BUILD_NUMBER = 520;
}
