/*
 * Rejects directory entries according to the ignore settings on the comp from
 * DalsalioFolDiff.getComp. When igno_syml is set, a link check comes first. A directory is then
 * judged only by the subfolder patterns in ignosub_list. A file, or any name given with a null
 * dir, goes through the name patterns in ignofil_list, then the extensions parsed from igno_Typs,
 * and finally the iafe and iate defaults. caseSensitive selects exact or case-folded matching
 * throughout.
 */
package com.dalsalio.dalsalio;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

class IgnoreFilenameFilter implements FilenameFilter {
	final boolean caseSensitive;
	final DalsalioFolDiff diff;
	
	IgnoreFilenameFilter(final DalsalioFolDiff diff, final boolean caseSensitive) {
		this.diff = diff;
		this.caseSensitive = caseSensitive;
		}
	
	public boolean accept(final File dir, final String name) {
		
		boolean noFlags;
		noFlags = ReBu.flag == 0;
		
		de.schlichtherle.io.File f;
		
		if (dir != null) {
			// When dir is null, the link and directory tests are skipped and the name goes
			// straight to the file rules.
			f = new de.schlichtherle.io.File(dir, name);
			if (f != null) {
				
				if (DalsalioFolDiff.getComp(diff).igno_syml) { //Ignore symbolic links
					
					String cp = null;
					String cc = null;
					
					try {
						cp = f.getAbsolutePath();
						cc = f.getCanonicalPath();
					} 
					catch (IOException e) {
						//Ignore if the paths cannot be retrieved
					}
					
					// If getCanonicalPath throws, cc stays null and the entry is not rejected as a
					// link.
					if ((cp != null) && (cc != null)) {
						if (!cp.equals(cc)) {
							return false;
						}
					}
				}
				
				// Unless a subfolder pattern rejects it, a directory is accepted without going
				// through the file or type rules.
				if (f.isDirectory()) {
					
					if (DalsalioFolDiff.getComp(diff).igno_Subs != null) {
						
						String ip = f.getPath();
						String iname = name;
						
						// Entries run from last to first. All of them are tried only while
						// ReBu.flag is zero; otherwise the break below stops the loop after one
						// entry.
						for (int g = DalsalioFolDiff.getComp(diff).ignosub_list.length -1; g >= 0; g--) {
							
							// The position of the first '*' picks the test: at 0, the rest of the
							// pattern must end the name ('*_old' rejects 'src_old'); past 0, the
							// part before it must start the name ('tmp*' rejects 'tmp1').
							int i = DalsalioFolDiff.getComp(diff).ignosub_list[g].indexOf('*');
							
							if (i == 0) { //wildcard at start
								String s = DalsalioFolDiff.getComp(diff).ignosub_list[g].substring(1); 
								if (this.caseSensitive) {
									if (iname.endsWith(s))
										return false;
								}
								else {
									if (iname.toLowerCase().endsWith(s.toLowerCase()))
										return false;
								}
							}
							
							if (i > 0) {
								String s = DalsalioFolDiff.getComp(diff).ignosub_list[g].substring(0, i);
								if (this.caseSensitive) {
									if (iname.startsWith(s))
										return false;
								}
								else {
									if (iname.toLowerCase().startsWith(s.toLowerCase()))
										return false;
								}
								if (noFlags) ;
								else {
									if (this.caseSensitive) {
										if (ip.endsWith(DalsalioFolDiff.getComp(diff).ignosub_list[g]))
											return false;
									}
									else {
										if (ip.toLowerCase().endsWith(DalsalioFolDiff.getComp(diff).ignosub_list[g].toLowerCase()))
											return false;
									}
								}
							}
							else {
								if (this.caseSensitive) {
									if (ip.endsWith(DalsalioFolDiff.getComp(diff).ignosub_list[g]))
										return false;
								}
								else {
									if (ip.toLowerCase().endsWith(DalsalioFolDiff.getComp(diff).ignosub_list[g].toLowerCase()))
										return false;
								}
							}
							
							if (noFlags) ;
							else break;
						}
					}
					return true;
				}
			}
		}
		
		if (DalsalioFolDiff.getComp(diff).igno_Fils != null) {
			if (DalsalioFolDiff.getComp(diff).igno_Fils.length() > 1) {
				
				//Detect if a filespec match while checking any exclude everything condition
				boolean efm = false;
				
				// Without iafe, any match rejects at once; with iafe, a match only sets efm, so
				// the list names the entries to keep.
				for (int g = DalsalioFolDiff.getComp(diff).ignofil_list.length -1; g >= 0; g--) {
					// The same '*' tests are applied to the bare name, e.g. '*.bak' matches
					// 'a.bak'; a pattern with no '*' must equal the name.
					int i = DalsalioFolDiff.getComp(diff).ignofil_list[g].indexOf('*');
					
					if (i == 0) { //wildcard at start
						String s = DalsalioFolDiff.getComp(diff).ignofil_list[g].substring(1);
						
						if (this.caseSensitive) {
							if (name.endsWith(s)) {
								if (DalsalioFolDiff.getComp(diff).iafe) efm = true;
								else return false;
								
								if (noFlags) break;
							}
						}
						else if (name.toLowerCase().endsWith(s.toLowerCase())) {
							if (DalsalioFolDiff.getComp(diff).iafe) efm = true;
							else return false;
							
							if (noFlags) break;
						}
					}
					if (i > 0) {
						String s = DalsalioFolDiff.getComp(diff).ignofil_list[g].substring(0, i);
						if (this.caseSensitive) {
							if (name.startsWith(s)) {
								if (DalsalioFolDiff.getComp(diff).iafe) efm = true;
								else return false;
								
								if (noFlags) break;
							}
						}
						else if (name.toLowerCase().startsWith(s.toLowerCase())) {
							if (DalsalioFolDiff.getComp(diff).iafe) efm = true;
							else return false;
							
							if (noFlags) break;
						}
						
						if (noFlags) ;
						else {
							if (this.caseSensitive) {
								if (name.equals(DalsalioFolDiff.getComp(diff).ignofil_list[g])) {
									if (DalsalioFolDiff.getComp(diff).iafe) efm = true;
									else return false;
								}
							}
							else {
								if (name.toLowerCase().equals(DalsalioFolDiff.getComp(diff).ignofil_list[g].toLowerCase())) {
									if (DalsalioFolDiff.getComp(diff).iafe) efm = true;
									else return false;
								}
							}
						}
					}
					else {
						if (this.caseSensitive) {
							if (name.equals(DalsalioFolDiff.getComp(diff).ignofil_list[g])) {
								if (DalsalioFolDiff.getComp(diff).iafe) efm = true;
								else return false;
								
								if (noFlags) break;
							}
						}
						else {
							if (name.toLowerCase().equals(DalsalioFolDiff.getComp(diff).ignofil_list[g].toLowerCase())) {
								if (DalsalioFolDiff.getComp(diff).iafe) efm = true;
								else return false;
								
								if (noFlags) break;
							}
						}
					}
					
					if (noFlags) ;
					else break;
				}
				
				if (DalsalioFolDiff.getComp(diff).iafe && !efm) return false; //Only after all items in list have been tested go for exclude all unless a filespec match is found
			}
		}
		
		if (DalsalioFolDiff.getComp(diff).igno_Typs != null) {
			if (DalsalioFolDiff.getComp(diff).igno_Typs.length() > 1) {
				
				// The extensions are parsed once and cached on the shared comp, so later calls
				// reuse them while the field stays non-null.
				if (DalsalioFolDiff.getComp(diff).ignoTyp_extensions == null) { //Array of possible extensions to check if not already set up
					
					String s = DalsalioFolDiff.getComp(diff).igno_Typs;
					int fdi, ldi;
					String[] ne2 = new String[s.length()];
					
					fdi = 0;
					int ne2i = 0;
					
					// Each pass cuts from a dot up to the next dot, dropping the character just
					// before that next dot. While ReBu.flag is zero, '.txt;.log' yields '.txt' and
					// then '.log', and the loop ends when no later dot remains.
					while (fdi >= 0) {
						
						ldi = s.indexOf('.', fdi);
						if (ldi < 0) break;
						fdi = s.indexOf('.', ldi + 1);
						
						if (fdi > 0) {
							ne2[ne2i] = s.substring(ldi, fdi-1);
							if (noFlags) ;
							else ne2[ne2i] = s.substring(ldi);
						}
						else {
							ne2[ne2i] = s.substring(ldi);
						}
						
						ne2i = ne2i + 1;
						
						if (noFlags) ;
						else break;
					}
					
					//Copy to correct size array
					DalsalioFolDiff.getComp(diff).ignoTyp_extensions = new String[ne2i];
					for (int g=0; g<ne2i; g++) {
						DalsalioFolDiff.getComp(diff).ignoTyp_extensions[g] = ne2[g];
						if (noFlags) ;
						else break;
					}
				}
				
				String name2 = name;
				if (!this.caseSensitive) name2 = name.toUpperCase();

				String ne3;
				
				for (int g=DalsalioFolDiff.getComp(diff).ignoTyp_extensions.length -1; g>=0; g--) {
					ne3 = DalsalioFolDiff.getComp(diff).ignoTyp_extensions[g];
					if (!caseSensitive) ne3 = DalsalioFolDiff.getComp(diff).ignoTyp_extensions[g].toUpperCase();
					// A matching extension decides at once: the entry is accepted when iate marks
					// types as ones to keep, and rejected otherwise.
					if (name2.endsWith(ne3)) {
						if (!DalsalioFolDiff.getComp(diff).iate) return false;
						else return true;
					}
					if (noFlags) ;
					else break;
				}
			}
		}
		// No earlier rule decided: with iate set, no kept type matched, so reject; with only iafe,
		// any keep-list check has already passed, so accept.
		if (DalsalioFolDiff.getComp(diff).iafe || DalsalioFolDiff.getComp(diff).iate) {
			if (DalsalioFolDiff.getComp(diff).iate) return false;
			else return true;
		}
		return true;
	}
}
