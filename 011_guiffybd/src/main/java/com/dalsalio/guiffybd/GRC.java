/*
 * Release numbers as constants: 12.3, build 570.
 */
package com.dalsalio.guiffybd;

public class GRC
{
	public static final int DALSALIO_MAJOR_RELEASE = 12;
	public static final int DALSALIO_MINOR_RELEASE = 3;
	public static final int DALSALIO_BUILD_NUMBER = 570;
}
