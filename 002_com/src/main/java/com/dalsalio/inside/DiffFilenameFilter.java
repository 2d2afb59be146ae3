/*
 * Decides, for each name in a listed directory, whether that entry takes part in a comparison,
 * using ignore settings read from the shared DalsalioDiff object. An entry first faces the
 * symbolic link check. Directories are then judged only by the subfolder patterns, while other
 * entries pass through the file name patterns and then the file type suffixes. A star at the start
 * of a pattern matches a name ending, a star later on matches a name beginning, and the "except"
 * switches turn file and type matches into allow lists. The parsed type list is cached on the diff
 * object and reused by later calls.
 */
package com.dalsalio.inside;

import com.dalsalio.dalsalio.ReBu;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

class DiffFilenameFilter implements FilenameFilter
{
	/**
	 * When false, both the name and each pattern are lowercased (uppercased for types) before
	 * comparing, so a folder named Build matches the pattern "build*".
	 */
	final boolean caseSensitive;
	final DalsalioDiff diff;

	DiffFilenameFilter(DalsalioDiff diff, boolean caseSensitive)
	{
		this.diff = diff;
		this.caseSensitive = caseSensitive;
	}

	@Override
	public boolean accept(File fDir, String s)
	{
		try {
			boolean testMode = (ReBu.flag != 0);
			de.schlichtherle.io.File f = null;
			if (fDir != null)
			{
				f = new de.schlichtherle.io.File(fDir, s);
				if (f != null)
				{
					// entries whose absolute and canonical paths differ (links) are rejected
					if (DalsalioDiff.getIgnoreSymbolicLinks(diff))
					{
						String sAbsPath = null;
						String sCanPath = null;
						// If resolving a path throws, that path stays null and the entry is not
						// rejected as a link.
						try {
							sAbsPath = f.getAbsolutePath();
							sCanPath = f.getCanonicalPath();
						} catch (IOException e)
						{
						}
						if (sAbsPath != null && sCanPath != null && !sAbsPath.equals(sCanPath))
							return false;
					}
	
					if (f.isDirectory())
					{
						// Without subfolder patterns every directory is accepted, and directories
						// never reach the file and type rules below.
						if (DalsalioDiff.getIgnoreSubs(diff) == null)
							return true;

						String sFullPath = f.getPath();
	
						// Example: "*.bak" rejects a folder named old.bak, "tmp*" rejects tmp2,
						// and a pattern without a star, such as gen, rejects any folder whose full
						// path ends with gen.
						for (int i = this.diff.ignoreSubPaths.length-1; i >= 0; i--)
						{
							int nAstPos = this.diff.ignoreSubPaths[i].indexOf('*');
							if (nAstPos == 0)
							{
								String sEnding = this.diff.ignoreSubPaths[i].substring(1);
								if (caseSensitive)
								{
									if (s.endsWith(sEnding))
										return false;
								}
								else
								{
									if (s.toLowerCase().endsWith(sEnding.toLowerCase()))
										return false;
								}
							}
							if (nAstPos > 0)
							{
								String sBeginning = this.diff.ignoreSubPaths[i].substring(0, nAstPos);
								if (caseSensitive)
								{
									if (s.startsWith(sBeginning))
										return false;
								}
								else
								{
									if (s.toLowerCase().startsWith(sBeginning.toLowerCase()))
										return false;
								}
							}
							// patterns without a prefix part are compared with the end of the full path
							if (nAstPos <= 0 || testMode)
							{
								if (caseSensitive)
								{
									if (sFullPath.endsWith(this.diff.ignoreSubPaths[i]))
										return false;
								}
								else
								{
									if (sFullPath.toLowerCase().endsWith(this.diff.ignoreSubPaths[i].toLowerCase()))
										return false;
								}
							}

							if (testMode)
								break;
						}
						// No subfolder pattern matched, so the directory is kept.
						return true;
					}
				}
			}

			// A setting of zero or one character counts as having no file patterns.
			if (DalsalioDiff.getIgnoreFils(diff) != null && DalsalioDiff.getIgnoreFils(diff).length() > 1)
			{
				// Records whether a name matched in allow-list mode, where a match keeps the entry
				// instead of rejecting it.
				boolean fTypeFound = false;
				for (int i = this.diff.ignoreFilPaths.length-1; i >= 0; i--)
				{
					int nAstPos = this.diff.ignoreFilPaths[i].indexOf('*');
					if (nAstPos == 0)
					{
						String sEnding = this.diff.ignoreFilPaths[i].substring(1);
						if (caseSensitive)
						{
							if (s.endsWith(sEnding))
							{
								if (!DalsalioDiff.getIgnoreAllFilsExcept(diff))
									return false;
								fTypeFound = true;
								if (!testMode)
									break;
							}
						}
						else
						{
							if (s.toLowerCase().endsWith(sEnding.toLowerCase()))
							{
								if (!DalsalioDiff.getIgnoreAllFilsExcept(diff))
									return false;
								fTypeFound = true;
								if (!testMode)
									break;
							}
						}
					}
					if (nAstPos > 0)
					{
						String sBeginning = this.diff.ignoreFilPaths[i].substring(0, nAstPos);
						if (caseSensitive)
						{
							if (s.startsWith(sBeginning))
							{
								if (!DalsalioDiff.getIgnoreAllFilsExcept(diff))
									return false;
								fTypeFound = true;
								if (!testMode)
									break;
							}
						}
						else
						{
							if (s.toLowerCase().startsWith(sBeginning.toLowerCase()))
							{
								if (!DalsalioDiff.getIgnoreAllFilsExcept(diff))
									return false;
								fTypeFound = true;
								if (!testMode)
									break;
							}
						}
					}
					// patterns without a prefix part must match the whole name
					if (nAstPos <= 0 || testMode)
					{
						if (caseSensitive)
						{
							if (s.equals(this.diff.ignoreFilPaths[i]))
							{
								if (!DalsalioDiff.getIgnoreAllFilsExcept(diff))
									return false;
								fTypeFound = true;
								if (!testMode)
									break;
							}
						}
						else
						{
							if (s.toLowerCase().equals(this.diff.ignoreFilPaths[i].toLowerCase()))
							{
								if (!DalsalioDiff.getIgnoreAllFilsExcept(diff))
									return false;
								fTypeFound = true;
								if (!testMode)
									break;
							}
						}
					}

					if (testMode)
						break;
				}
				// In allow-list mode a file matching no pattern is dropped, e.g. with patterns
				// "*.java" and "Makefile" the name notes.txt is rejected.
				if (DalsalioDiff.getIgnoreAllFilsExcept(diff) && fTypeFound == false)
					return false;
			}

			if (DalsalioDiff.getIgnoreTyps(diff) != null && DalsalioDiff.getIgnoreTyps(diff).length() > 1)
			{
				// Parsing runs only while the diff holds no cached array; afterwards this filter
				// reuses that array rather than rereading the setting.
				if (this.diff.fileTypes == null)
				{
					// split the type list into entries that each start at a dot
					String sTypes = DalsalioDiff.getIgnoreTyps(diff);
					// Sized by the string length, an upper bound because each entry needs its own
					// dot.
					String sTls[] = new String[sTypes.length()];
					int nDot2 = 0;
					int nLength = 0;
					while (nDot2 >= 0)
					{
						int nDot1 = sTypes.indexOf('.', nDot2);
						if (nDot1 < 0)
							break;
						// Example: ".java;.xml" gives nDot1 0 and nDot2 6, so substring(0, 5)
						// yields ".java" with the separator before the next dot dropped; the last
						// entry runs to the end, ".xml".
						nDot2 = sTypes.indexOf('.', nDot1 + 1);
						if (nDot2 > 0 && !testMode)
							sTls[nLength] = sTypes.substring(nDot1, nDot2-1);
						else
							sTls[nLength] = sTypes.substring(nDot1);
	
						nLength++;
	
						if (testMode)
							break;
					}
		
					this.diff.fileTypes = new String[nLength];
		
					for (int i = 0; i < nLength; i++)
					{
						this.diff.fileTypes[i] = sTls[i];
		
						if (testMode)
							break;
					}
				}

				String sChk = s;
				if (!caseSensitive)
					sChk = s.toUpperCase();

				// The first suffix that matches decides: accept in type allow-list mode, reject
				// otherwise.
				for (int i = this.diff.fileTypes.length-1; i >= 0; i--)
				{
					String sComp = this.diff.fileTypes[i];
					if (!caseSensitive)
						sComp = this.diff.fileTypes[i].toUpperCase();
					if (sChk.endsWith(sComp))
					{
						if (DalsalioDiff.getIgnoreAllTypsExcept(diff))
							return true;
						else
							return false;
					}
		
					if (testMode)
						break;

				}

			}

			// Reached when no type matched or no type list is set: the entry is kept unless type
			// allow-list mode is on.
			if (!DalsalioDiff.getIgnoreAllFilsExcept(diff) && !DalsalioDiff.getIgnoreAllTypsExcept(diff))
				return true;
			if (DalsalioDiff.getIgnoreAllTypsExcept(diff))
				return false;
			else
				return true;
		} catch (RuntimeException _ex)
		{
			throw _ex;
		}
	}
}
