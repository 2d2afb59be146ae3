/*
 * Provides static helpers that split separator-delimited paths into a name and a parent, and
 * derive a path relative to another path or to a tree's root FileNode. Canonical paths that cannot
 * be resolved are reported on standard output and treated as empty.
 */
package pridanor.ecore;

import java.io.File;
import java.io.IOException;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

// CHECKSTYLE:OFF

public class FileUtils
{

	/**
	 * Returns the text after the last separator, for example "a/b/c.txt" gives "c.txt". A path
	 * with no separator is returned whole.
	 */
	public static String calcNameFromPath(String s)
	{
		int i = s.lastIndexOf(File.separator);
		if (i != -1)
		{
			String s1 = s.substring(i + 1);
			return s1;
		}
		else
		{
			return s;
		}
	}

	/**
	 * Returns the text before the last separator, for example "a/b/c.txt" gives "a/b". "/a/b"
	 * gives "a" after the leading separator is dropped, and a path without a separator gives "".
	 */
	public static String calcParentNameFromPath(String s)
	{
		int i = s.lastIndexOf(File.separator);
		if (i != -1)
		{
			String s1 = s.substring(0, i);
			if (s1.startsWith(File.separator))
				s1 = s1.substring(1);
			return s1;
		}
		else
		{
			return "";
		}
	}

	/**
	 * Gives the path of file relative to file1, using canonical forms of both.
	 */
	public static String calcRelPath(File file, File file1)
	{
		String s;
		String s1;
		try
		{
			s = file.getCanonicalPath();
		}
		catch (IOException _ex)
		{
			System.out.println(strings[0]);
			s = "";
		}
		try
		{
			s1 = file1.getCanonicalPath();
		}
		catch (IOException _ex)
		{
			System.out.println(strings[1]);
			s1 = "";
		}
		return calcRelativePath(s, s1);
	}

	/**
	 * Like the File overload, but s is used as given and only file is made canonical.
	 */
	public static String calcRelPath(String s, File file)
	{
		String s1;
		try
		{
			s1 = file.getCanonicalPath();
		}
		catch (IOException _ex)
		{
			System.out.println(strings[1]);
			s1 = "";
		}
		return calcRelativePath(s, s1);
	}

	/**
	 * Finds s1 inside s and returns what follows it, without a leading separator. If s1 is not
	 * found, the result is "".
	 */
	public static String calcRelativePath(String s, String s1)
	{
		// On Windows, drive letters are uppercased on both sides so that "c:\p" and "C:\p" still
		// match.
		if (File.separatorChar == '\\' && s1.length() > 1 && s.length() > 1 && s1.charAt(1) == ':' && s.charAt(1) == ':')
		{
			String s2 = s.substring(0, 1).toUpperCase();
			String s3 = s1.substring(0, 1).toUpperCase();
			s = "" + s2 + s.substring(1);
			s1 = "" + s3 + s1.substring(1);
		}
		// The base may appear anywhere in s, not only at its start. An empty base matches at index
		// 0 and returns s minus any leading separator.
		int i = s.indexOf(s1);
		if (i != -1)
		{
			String s4 = s.substring(i + s1.length());
			if (s4.startsWith(File.separator))
				s4 = s4.substring(1);
			return s4;
		}
		else
		{
			return "";
		}
	}

	/**
	 * The tree's model must be a DefaultTreeModel whose root is a FileNode, or the casts fail.
	 */
	public static String extractRelPath(JTree jtree, String s)
	{
		File file = ((FileNode) ((DefaultTreeModel) jtree.getModel()).getRoot()).getFile();
		return calcRelPath(s, file);
	}

	/**
	 * Gives the path of filenode's file relative to the tree's root directory, for example root
	 * "/p" and node "/p/a/b" give "a/b".
	 */
	public static String extractRelPath(JTree jtree, FileNode filenode)
	{
		File file = ((FileNode) ((DefaultTreeModel) jtree.getModel()).getRoot()).getFile();
		File file1 = filenode.getFile();
		return calcRelPath(file1, file);
	}

	/**
	 * Messages printed when a canonical path cannot be resolved.
	 */
	private static final String[] strings;

	// decodes the string constants
	static
	{
		// Built the same way as the constants in ExpTreeFactory, with a different five-character
		// key cycle.
		String as[] = new String[2];
		String s = ""; char ac[] = s.toCharArray(); int i = ac.length; int k = 0;
		do
		{
			char c;
			switch(k % 5)
			{
			case 0:
				c = 'H';
				break;
			case 1:
				c = '\007';
				break;
			case 2:
				c = 'J';
				break;
			case 3:
				c = '\007';
				break;
			default:
				c = 'z';
				break;
			}
			ac[k] = (char)(ac[k] ^ c);
			k++;
		} while( k < i );
		as[0] = (new String(ac)).intern();
		s = ""; ac = s.toCharArray(); i = ac.length; k = 0;
		do
		{
			char c1;
			switch(k % 5)
			{
			case 0:
				c1 = 'H';
				break;
			case 1:
				c1 = '\007';
				break;
			case 2:
				c1 = 'J';
				break;
			case 3:
				c1 = '\007';
				break;
			default:
				c1 = 'z';
				break;
			}
			ac[k] = (char)(ac[k] ^ c1);
			k++;
		} while( k < i );
		as[1] = (new String(ac)).intern();
		strings = as;
	}
}
