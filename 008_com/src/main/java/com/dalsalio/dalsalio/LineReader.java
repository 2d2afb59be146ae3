/*
 * Opens a buffered reader over the given Reader, over the file with the default charset, or over
 * the file decoded with a named charset. It also holds a fixed table of 32770 line nodes and a
 * counts array created on demand.
 */
package com.dalsalio.dalsalio;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

class LineReader
{
	BufferedReader reader;
	StringTreeNode[] lines;
	public int maxLine;
	int[] counts;

	LineReader( String fname, String charset, Reader r)
	{
		boolean b = ReBu.flag != 0;
		lines = new StringTreeNode[32770];
		counts = null;
		if( r != null)
		{
			reader = new BufferedReader( r);
			if( ! b)
				return;
		}
		try
		{
			if( charset == null)
			{
				reader = new BufferedReader( new FileReader( fname));
				if( ! b)
				  return;
			}
			FileInputStream inStream =
			  new FileInputStream( fname);
			reader = new BufferedReader(
			  new InputStreamReader( inStream,
			    charset));
		}
		catch( IOException e)
		{
			// Any open failure, including an unknown charset name, prints the file name and the
			// exception to standard error and ends the JVM with status 1.
			System.err.println( strings[1]+fname);
			System.err.println( strings[0]+e);
			System.exit(1);
		}
	}
	void allocateCounts()
	{
		// Sized two slots past the line table, which gives 32772 entries.
		counts = new int[lines.length+2];
	}

    private final static String strings[] = { "", "" };
}
