/*
 * Holds the major, minor and build release numbers as public compile-time constants, which Java
 * inlines into classes that use them, so those classes must be recompiled after a change.
 */
package com.dalsalio.dalsalio;

/**
 * Dalsalio release numbers
 */
public class GRC {
    public static final int DALSALIO_MAJOR_RELEASE = 11;
    public static final int DALSALIO_MINOR_RELEASE = 7;
    public static final int DALSALIO_BUILD_NUMBER = 470;
}
