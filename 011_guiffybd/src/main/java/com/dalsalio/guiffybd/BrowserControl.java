package com.dalsalio.guiffybd;

import java.awt.Desktop;
import java.awt.Frame;
import java.net.URI;
import java.net.URL;

/**
 * Opens a URL in the system browser through java.awt.Desktop.
 */
public class BrowserControl
{
	private Frame		myparent = null;
	private DalsalioBD	gufy = null;

//========================================================
	public BrowserControl(Frame mypar, DalsalioBD gufy)
	{
		myparent = mypar;
		this.gufy = gufy;
	}

//========================================================
/*========================================================
<UM>
public int displayURL(String url)<br>
-----------------------------------<br>
This methods launches a browser to display a specified URL.<br>
<br>
Parameters:
<br><br>
<b>url</b> - The URL to be displayed.<br>
<br>
Returns:<br>
<br>
<b>int</b> - zero if successful, -1 if error.<br>
<br>
</UM>
========================================================*/
	public int displayURL(String url)
	{
		try
		{
			// A malformed URL, or a platform without Desktop browse support, ends in the catch and
			// returns -1.
			URI uri = (new URL(url)).toURI();

			Desktop.getDesktop().browse(uri);
		}
		catch (Exception x)
		{
			// couldn't launch browser
			System.err.println("Could not launch browser");
			System.err.println("Caught: " + x);
			return -1;
		}

		return 0;
	}
}
