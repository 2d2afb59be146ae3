/*
 * A Swing file chooser filter that accepts directories and files whose lowercase extension was
 * registered with addExtension. Each accept() call also copies the description to DalsalioBD and
 * parses its parenthesised part into gufy.dirFile_extensions. setDescription must be given text
 * with both '(' and ')' before the first accept(), or the string calls throw.
 */
package com.dalsalio.guiffybd;

import java.io.File;
import java.util.Hashtable;

import javax.swing.filechooser.FileFilter;

public class ExtFileFilter extends FileFilter
{
	private Hashtable	extensions = null;
	private String		description = null;

	private DalsalioBD	gufy;

//========================================================
	public ExtFileFilter(DalsalioBD gufy)
	{
		extensions = new Hashtable();
		this.gufy = gufy;
	}

//========================================================
	public boolean accept(File f)
	{
		int i, n, p, r;
		int indexl, indexh;

		gufy.dirFile_description = new String(description);

		n = extensions.size();

		gufy.dirFile_extensions = new String[n];

		// Substring runs from '(' up to but not including ')'; "Bin (.bin .dat)" gives "(.bin
		// .dat".
		indexl = description.indexOf('(');
		indexh = description.indexOf(')');
		String toks = new String(description.substring(indexl, indexh));

		p = r = 0;
		for (i = 0; i < n; i++)
		{
			if (p >= 0)
			{
				// With two extensions, r=1,p=6 gives ".bin" (p-1 drops the space), then r=6,p=-1
				// gives ".dat" to the end; fewer dots than extensions leave later entries null.
				r = toks.indexOf('.', p);
				p = toks.indexOf('.', r + 1);
				if (p > 0)
				{
					gufy.dirFile_extensions[i] = toks.substring(r, p - 1);
				}
				else
				{
					gufy.dirFile_extensions[i] = toks.substring(r);
				}
			}
		}

		if (f != null)
		{
			if (f.isDirectory())
			{
				return true;
			}
			// Lookup keys have no leading dot, so extensions must be registered as "bin", not
			// ".bin".
			if (getExtension(f) != null && extensions.get(getExtension(f)) != null)
			{
				return true;
			}
		}
		return false;
	}

//========================================================
	public String getExtension(File f)
	{
		if (f != null)
		{
			String filename = f.getName();
			int i = filename.lastIndexOf('.');
			// Returns null for no dot, a leading dot as in ".profile", or a trailing dot; "A.BIN"
			// gives "bin".
			if (i > 0 && i < filename.length() - 1)
			{
				return filename.substring(i + 1).toLowerCase();
				}
			};
		return null;
	}

//========================================================
	public void addExtension(String extension)
	{
		if (extensions == null)
		{
			extensions = new Hashtable(5);
		}
		// Only key presence matters; the filter itself is stored as the value.
		extensions.put(extension.toLowerCase(), this);
	}

//========================================================
	public String getDescription()
	{
		return description;
	}

//========================================================
	public void setDescription(String description)
	{
		this.description = description;
	}

}
