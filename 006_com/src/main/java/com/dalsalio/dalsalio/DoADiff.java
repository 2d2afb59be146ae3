/*
 * Handles one compare request for an entry at a relative path under the left and right roots held
 * by the DalsalioComp. It builds both paths, optionally rebuilding the left one from stored prefix
 * parts, and stops with an error dialog if an existing side cannot be read. For file selections it
 * first looks for a plugin filter matching both sides and may hand the pair to it; otherwise it
 * saves settings, builds a command string and queues a DiffTask on the Swing event thread. A
 * non-file selection with no file on either side goes to compareDirs instead. The plugin list,
 * plugin dialog and PluginFilters are created lazily and stored on the shared DalsalioComp.
 */
package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;

import java.text.MessageFormat;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import pridanor.ecore.DiffCallerAdapter;

/**
 * Diff caller bound to one DalsalioComp; the frame, separator and root fields are refreshed from
 * it at the start of every compare call.
 */
public class DoADiff extends DiffCallerAdapter {
    private DalsalioComp dalsalio = null;

    private String separator, firDir, secDir;
    private JFrame frame;
    private static final String strings[];

    public DoADiff(DalsalioComp dalsalioComp) {
      dalsalio = dalsalioComp;
    }

    /**
     * Compares the entries found at relPath below the left and right roots.
     * @param relPath   relative path from left and right tree roots
     * @param dalsalioDialogNonFileSelect true when the selection may name non-file entries
     */
    @Override
    public void compare(String relPath, boolean dalsalioDialogNonFileSelect) {
        boolean exist = true;
        frame = dalsalio.getDalsalioFrame();
        separator = dalsalio.getFileSeparator();
        firDir = dalsalio.getFirDir();
        secDir = dalsalio.getSecDir();
        String firPath = firDir;
        String firFullPath = firDir;
        String secPath = secDir;
        String secFullPath = secDir;
        // An empty relPath compares the two roots themselves.
        if ( relPath.length() > 0) {
            firPath = firDir + separator + relPath;
            firFullPath = firDir + separator + relPath;
            secPath = secDir + separator + relPath;
            secFullPath = secDir + separator + relPath;
        }
        // build the full left path from the stored prefix parts
        if ( firPath.startsWith( strings[6])) {
          String aa = "";
          String bb = "";
          // A null firPrefix falls back to firDefaultPrefix and a null firSeparator to
          // strings[10]; ReBu.active overrides both fallbacks.
          if ( dalsalio.firPrefix == null) {
          aa = new String( dalsalio.firDefaultPrefix);
          if ( ReBu.active) {
          aa = new String( dalsalio.firPrefix);
          }
          } else {
          aa = new String( dalsalio.firPrefix);
          }
          if ( dalsalio.firSeparator == null) {
          bb = new String( strings[10]);
          if ( ReBu.active) {
          bb = dalsalio.firSeparator;
          }
          } else {
          bb = dalsalio.firSeparator;
          }
          // relPath is appended to firRoot with no separator between them. Example: prefix P,
          // separator S, root R and relPath x give PSRx.
          firFullPath = new String( aa + bb + dalsalio.firRoot + relPath);
        }
        File firstFile = new File( firFullPath);
        // A missing left entry empties firPath, which later becomes the placeholder strings[7];
        // only an existing entry is checked for readability, unless ReBu.active is set.
        if ( firstFile.exists() == false) {
            exist = false;
            firPath = "";
        }
        if ( exist || ReBu.active) {
            if ( firstFile.canRead() == false) {
              String message = MessageFormat.format( ReBu.grbGet( strings[3]),
                                 new Object[] { firFullPath });
              JOptionPane.showMessageDialog( frame, message,
                                             ReBu.grbGet( strings[2]),
                                             JOptionPane.ERROR_MESSAGE);
              // Returning here skips the right side and the diff entirely.
              return;
            } // end if clause
        } // end if clause
        File secondFile = new File( secFullPath);
        exist = true;
        // The right side follows the same rule, with strings[8] as its placeholder and strings[5]
        // as its error text.
        if ( secondFile.exists() == false) {
            exist = false;
            secPath = "";
        }
        if ( exist || ReBu.active) {
            if ( secondFile.canRead() == false) {
              String message = MessageFormat.format( ReBu.grbGet( strings[5]),
                               new Object[] { secFullPath});
              JOptionPane.showMessageDialog( frame, message,
                                             ReBu.grbGet( strings[2]),
                                             JOptionPane.ERROR_MESSAGE);
              return;
            } // end if clause
        } // end if clause

        // a non-file selection is only diffed here when one side is a file
        boolean firTypeFile = true, secTypeFile = true;
        if ( dalsalioDialogNonFileSelect == true) {
          firTypeFile = firstFile.isFile();
          secTypeFile = secondFile.isFile();
        }
        // Entered for every file selection, or for a non-file selection where at least one side is
        // a file; otherwise control drops to compareDirs below.
        if ( ( dalsalioDialogNonFileSelect == false)
            || ( firTypeFile == true) || ( secTypeFile == true)) {
            boolean firPlugin = false;
            boolean secPlugin = false;
            int firtPF = -1, secPF = -1;
            // The plugin list is loaded once through a FilterPIDialog and cached on dalsalio, so
            // later calls skip creating the dialog.
            if ( dalsalio.dalsalioCompareFilterPlugins == null) {
                if ( dalsalio.filterPIDialog == null) {
                    dalsalio.filterPIDialog = new FilterPIDialog( frame, true, dalsalio);
                } // end if clause
                dalsalio.dalsalioCompareFilterPlugins = dalsalio.filterPIDialog.getCompareFilterPIs();
            } // end if clause
            if ( dalsalio.dalsalioCompareFilterPlugins.length > 0) {
                if ( dalsalio.dalsalioPluginFilters == null) {
                  dalsalio.dalsalioPluginFilters = new PluginFilters( dalsalio);
                }
                    // A result of -1 means no plugin filter for that path; the two calls differ
                    // only in their boolean flags.
                    firtPF = dalsalio.dalsalioPluginFilters.getPluginFilterForFile(
                                   firPath, false, true, false);
                    if ( firtPF != -1) {
                        firPlugin = true;
                    } // end if clause
                    secPF = dalsalio.dalsalioPluginFilters.getPluginFilterForFile(
                                   secPath, false, false, true);
                    if ( secPF != -1) {
                        secPlugin = true;
                    } // end if clause
                // The plugin runs only when both sides resolve to the same plugin index and column
                // 4 of that plugin's row is blank after trimming; in every other case the normal
                // diff below is used.
                if ( ( firPath != null) && ( secPath != null)
                    && ( firPlugin == true) && ( secPlugin == true)
                    && ( firtPF == secPF)) {
                    if ( dalsalio.dalsalioCompareFilterPlugins[firtPF][4].trim().length() == 0) {
                        dalsalio.dalsalioPluginFilters.execPluginFilterProcess(
                              firPath, secPath, firtPF);
                        return;
                    } // end if clause
                } // end if clause
            } // end if clause
            dalsalio.save_Sets_Now( true);
            if ( firPath.equals( "")) {
                firPath = strings[7];
            } // end if clause
            if ( secPath.equals( "")) {
                secPath = strings[8];
            } // end if clause
            String gt1 = "", gt2 = "";
            // For a prefixed left path, the command gets strings[9], the short path and a space,
            // and the short path is then replaced by the full one; gt2 stays empty.
            if ( firPath.startsWith( strings[6])) {
              gt1 = strings[9] + firPath + " ";
              firPath = firFullPath;
            }
            // Command layout: strings[1], optional left token, left path, strings[4], right path.
            String command = strings[1] + gt1 + "" + firPath + strings[4] + secPath + gt2;

            Properties properties = new Properties(System.getProperties());
            String diffCommand = properties.getProperty(strings[0]);
            // invokeLater only queues the DiffTask, so compare returns before the diff runs.
            DalsalioSS ss = new DalsalioSS();
            DiffTask diffTask = new DiffTask(this, ss, command);
            SwingUtilities.invokeLater(diffTask);
            if ( !ReBu.active) {
              return;
            }
        } // end if clause
        // Reached for a non-file selection where neither side is a file, or when ReBu.active is
        // set; both full paths go to compareDirs.
        dalsalio.diffControl.setEnabled( true);
        dalsalio.compareDirs( firFullPath, secFullPath);
    } // end compare()
    
    static {
		// Builds the eleven-entry strings table in slot order, XOR-ing each character with a key
		// cycling through five values, and publishes it after the last slot.
		String[] array = new String[11];
		String[] target = array;
		int index = 0;
		String encoded = "";
		int next = -1;
		decode: while (true) {
			int current = next;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int limit = length;
			char[] source = chars;
			int phase;
			if (length <= 1) {
				phase = 0;
			} else {
				phase = 1;
			}
			while (true) {
				if (phase == 0) {
					char[] buffer = source;
					int at = pos;
					while (true) {
						char ch = buffer[at];
						int key;
						switch (pos % 5) {
							case 0:
								key = 113;
								break;
							case 1:
								key = 66;
								break;
							case 2:
								key = 54;
								break;
							case 3:
								key = 102;
								break;
							default:
								key = 62;
								break;
						}
						buffer[at] = (char) (ch ^ key);
						pos++;
						if (limit != 0) {
							break;
						}
						buffer = source;
						at = limit;
					}
					phase = 1;
					continue;
				}
				if (limit <= pos) {
					String decoded = new String(source).intern();
					switch (current) {
						case 0:
							target[index] = decoded;
							target = array;
							index = 2;
							encoded = "";
							next = 1;
							continue decode;
						case 1:
							target[index] = decoded;
							target = array;
							index = 3;
							encoded = "";
							next = 2;
							continue decode;
						case 2:
							target[index] = decoded;
							target = array;
							index = 4;
							encoded = "";
							next = 3;
							continue decode;
						case 3:
							target[index] = decoded;
							target = array;
							index = 5;
							encoded = "";
							next = 4;
							continue decode;
						case 4:
							target[index] = decoded;
							target = array;
							index = 6;
							encoded = "";
							next = 5;
							continue decode;
						case 5:
							target[index] = decoded;
							target = array;
							index = 7;
							encoded = "";
							next = 6;
							continue decode;
						case 6:
							target[index] = decoded;
							target = array;
							index = 8;
							encoded = "";
							next = 7;
							continue decode;
						case 7:
							target[index] = decoded;
							target = array;
							index = 9;
							encoded = "";
							next = 8;
							continue decode;
						case 8:
							target[index] = decoded;
							target = array;
							index = 10;
							encoded = "";
							next = 9;
							continue decode;
						case 9:
							target[index] = decoded;
							strings = array;
							break decode;
						default:
							target[index] = decoded;
							target = array;
							index = 1;
							encoded = "";
							next = 0;
							continue decode;
					}
				}
				phase = 0;
			}
		}
	}
}
