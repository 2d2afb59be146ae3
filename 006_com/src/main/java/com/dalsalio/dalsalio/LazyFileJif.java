package com.dalsalio.dalsalio;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.swing.JOptionPane;

// writes the jif text of the owner component to a file in the background
//
// two arguments:
// owner: DalsalioComp component
// kind: suffix of the jif file name, also selects which jif path gets recorded
public class LazyFileJif extends Thread
{
	private DalsalioComp owner = null;
	private String kind = null;

	// stored XOR-encoded, decoded when the class loads
	private static final String strings[] = {
		decode( "" ),
		decode( "" ),
		decode( "" ),
		decode( "" ),
		decode( "" ),
		decode( "" ),
		decode( "" )
	};

	private static String decode( String encoded )
	{
		char[] chars = encoded.toCharArray();
		for ( int n = 0; n < chars.length; n++ )
		{
			int key;
			switch ( n % 5 )
			{
				case 0:
					key = 104;
					break;
				case 1:
					key = 110;
					break;
				case 2:
					key = 93;
					break;
				case 3:
					key = 16;
					break;
				default:
					key = 105;
					break;
			}
			chars[ n ] = (char) ( chars[ n ] ^ key );
		}
		return new String( chars ).intern();
	}

	public LazyFileJif( DalsalioComp owner, String kind )
	{
		this.owner = owner;
		this.kind = kind;
	}

	@Override
	public void run()
	{
		boolean Curr_Prg_2_Upd_br = ReBu.controlFlag;

		BufferedWriter out = null;

		String tmpPath = null;

		String tmpFile_L = null;
		if ( owner.jifDirectory == null && Curr_Prg_2_Upd_br == false )
		{
			tmpFile_L = new String( owner.defaultJifDirectory + owner.jifNamePrefix );
		}
		else
		{
			tmpFile_L = new String( owner.jifDirectory + owner.jifNamePrefix );
		}

		String tmpFile_R = null;
		if ( owner.jifBaseName == null && Curr_Prg_2_Upd_br == false )
		{
			tmpFile_R = new String( strings[ 2 ] );
		}
		else
		{
			tmpFile_R = owner.jifBaseName;
		}

		tmpPath = new String( tmpFile_L + tmpFile_R + kind );

		if ( kind.equals( strings[ 6 ] ) )
		{
			owner.secondJifPath = tmpPath;
		}
		if ( kind.equals( strings[ 1 ] ) )
		{
			owner.firstJifPath = tmpPath;
		}

		try
		{
			// Create Writer
			FileOutputStream fos = new FileOutputStream( tmpPath );
			out = new BufferedWriter( new OutputStreamWriter( fos, strings[ 0 ] ) );

			// Write buffer
			int hi = owner.jifText.length();
			int lo = 0;
			char[] tbuf = new char[ 8 * 1024 ];
			while ( lo < hi )
			{
				int count = Math.min( hi - lo, tbuf.length );
				owner.jifText.getChars( lo, lo + count, tbuf, 0 );
				out.write( tbuf, 0, count );
				lo += count;
				if ( Curr_Prg_2_Upd_br == true )
				{
					break;
				}
			}
			out.flush();
		}
		catch ( IOException e )
		{
			// Display the error to the Dalsalio user
			JOptionPane.showMessageDialog( owner.frame, e.getClass().getName() + strings[ 5 ] + e.getMessage(), strings[ 4 ], JOptionPane.ERROR_MESSAGE );
		}
		finally
		{
			// No matter what happens...
			if ( out != null ) try
			{
				out.close();
			}
			catch ( IOException e )
			{
				// Display the error to the Dalsalio user
				JOptionPane.showMessageDialog( owner.frame, e.getClass().getName() + strings[ 5 ] + e.getMessage(), strings[ 3 ], JOptionPane.ERROR_MESSAGE );
			}
		}

		// the jif text is no longer needed
		owner.jifText = null;
		// free some memory
		System.gc();
	}
}
