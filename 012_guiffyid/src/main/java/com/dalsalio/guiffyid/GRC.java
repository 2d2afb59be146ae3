/*
 * Release numbers: major 11, minor 8, build 480, as compile-time constants.
 */
package com.dalsalio.guiffyid;

public class GRC {
  public static final int DALSALIO_MAJOR_RELEASE = 11;
  public static final int DALSALIO_MINOR_RELEASE = 8;
  public static final int DALSALIO_BUILD_NUMBER = 480;
}
