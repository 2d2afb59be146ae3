/*
 * Window listener that decides what closing the main frame does. It asks in turn about unsaved
 * merge, first-file and second-file changes, and stops at the first answer other than Yes. It then
 * saves settings or offers to, calls any exit hook with whether the merge is clean, and finally
 * exits with a status code, tears down when fork_Run is set, or only hides the frame when no_Exit
 * is set. The six texts decoded at class load give the dialog messages and titles through
 * ReBu.grbGet.
 */
package com.dalsalio.dalsalio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

class MainWindowCloser extends WindowAdapter {

	static final private String[] grbCloseStrings;

	// decodes the six xor-masked strings, one per pass of the outer loop
	static {
		// Each outer pass decodes source and stores it at slot, then the switch on step picks the
		// next slot. Step -1 fills slot 0, step 0 fills slot 1, and so on until step 4 fills slot
		// 5 and publishes the array.
		String[] strings = new String[6];
		String[] target = strings;
		int slot = 0;
		String source = "";
		int step = -1;
		outer: while (true) {
			// step is copied here because the switch below overwrites it before the next pass.
			int current = step;
			char[] chars = source.toCharArray();
			int length = chars.length;
			int pos = 0;
			int limit = length;
			char[] buffer = chars;
			int state;
			if (length == 1) {
				state = 0;
			} else {
				state = 1;
			}
			while (true) {
				if (state == 0) {
					char[] masked = buffer;
					int index = pos;
					while (true) {
						char c = masked[index];
						int key;
						switch (pos % 5) {
							case 0:
								key = 52;
								break;
							case 1:
								key = 51;
								break;
							case 2:
								key = 39;
								break;
							case 3:
								key = 114;
								break;
							default:
								key = 72;
								break;
						}
						masked[index] = (char) (c ^ key);
						pos++;
						if (limit != 0) {
							break;
						}
						masked = buffer;
						index = limit;
					}
					state = 1;
					continue;
				}
				if (limit <= pos) {
					String decoded = new String(buffer).intern();
					switch (current) {
						case 0:
							target[slot] = decoded;
							target = strings;
							slot = 2;
							source = "";
							step = 1;
							continue outer;
						case 1:
							target[slot] = decoded;
							target = strings;
							slot = 3;
							source = "";
							step = 2;
							continue outer;
						case 2:
							target[slot] = decoded;
							target = strings;
							slot = 4;
							source = "";
							step = 3;
							continue outer;
						case 3:
							target[slot] = decoded;
							target = strings;
							slot = 5;
							source = "";
							step = 4;
							continue outer;
						case 4:
							target[slot] = decoded;
							// The static field is assigned only after all six slots have been
							// filled.
							grbCloseStrings = strings;
							break outer;
						default:
							target[slot] = decoded;
							target = strings;
							slot = 1;
							source = "";
							step = 0;
							continue outer;
					}
				}
				state = 0;
			}
		}
	}

	MainWindowCloser(DalsalioCLI cli) {
		this.cli = cli;
	}

	@Override
	public void windowClosing(WindowEvent event) {
		if (this.cli.comp.merge_Is_Dirty) {
			if (JOptionPane.showConfirmDialog (this.cli.frame,
					ReBu.grbGet (grbCloseStrings[4]),
					ReBu.grbGet (grbCloseStrings[5]),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE)
						!= JOptionPane.YES_OPTION) {
				return;
			}
			// The flag is cleared only after Yes, so the exit hook below is called with true once
			// the user has accepted losing the merge changes.
			this.cli.comp.merge_Is_Dirty = false;
		}
		if (this.cli.comp.fir_Is_Dirty) {
			if (JOptionPane.showConfirmDialog (this.cli.frame,
					ReBu.grbGet (grbCloseStrings[1]),
					ReBu.grbGet (grbCloseStrings[3]),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE)
						!= JOptionPane.YES_OPTION) {
				return;
			}
		}
		if (this.cli.comp.sec_Is_Dirty) {
			if (JOptionPane.showConfirmDialog (this.cli.frame,
					ReBu.grbGet (grbCloseStrings[2]),
					ReBu.grbGet (grbCloseStrings[0]),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE)
						!= JOptionPane.YES_OPTION) {
				return;
			}
		}
		// Quiet autosave takes priority, and the prompt appears only when quiet autosave is off.
		if (this.cli.comp.asav_Sets_Quiet) {
			this.cli.comp.save_Sets_Now (false);
		} else {
			if (this.cli.comp.asav_Sets_Prompt) {
				new SaveSetsConfirm (this.cli.frame, true, this.cli.comp)
					.showSset();
			}
		}
		// This runs whatever was done above, so a forked run with quiet autosave calls
		// save_Sets_Now twice, first with false and then with true.
		if (this.cli.comp.fork_Run) {
			this.cli.comp.save_Sets_Now(true);
		}
		if (this.cli.comp.hooker != null) {
			if (this.cli.comp.merge_Is_Dirty) {
				this.cli.comp.hooker.exithook (false);
			} else {
				this.cli.comp.hooker.exithook (true);
			}
		}
		// The frame is torn down only when no_Exit is false.
		if (!this.cli.comp.no_Exit) {
			if (this.cli.comp.fork_Run) {
				this.cli.frame.setVisible (false);
				this.cli.comp.setVisible (false);
				this.cli.comp.releaseForkResources();
				this.cli.frame.removeAll();
				this.cli.comp = null;
				// started is set to 20 before QuitCountdownTask is queued with this closer, and
				// the return keeps the nulled comp from being used below.
				DalsalioCLI.started = 20;
				SwingUtilities.invokeLater (new QuitCountdownTask (this));
				return;
			}
			this.cli.frame.dispose();
			// Without a first file argument, the exit code is always 0.
			if (!this.cli.firstFileArgGiven) {
				System.exit (0);
				return;
			}
			// Smart merges and plain merges share one rule: exit with 100 while mergesToDo is
			// non-zero, with 101 when none are left but merge_Saved is false, and otherwise with
			// 0. For example, mergesToDo 0 with merge_Saved true gives 0.
			if (this.cli.comp.isasmartmerge) {
				if (this.cli.comp.mergesToDo != 0) {
					System.exit (100);
				} else {
					if (!this.cli.comp.merge_Saved) {
						System.exit (101);
					}
				}
			} else {
				if (this.cli.comp.isamerge) {
					if (this.cli.comp.mergesToDo != 0) {
						System.exit (100);
					} else {
						if (!this.cli.comp.merge_Saved) {
							System.exit (101);
						}
					}
				}
			}
			System.exit (0);
			return;
		}
		// When no_Exit is set, a forked run calls programQuit and disposes the frame, and any
		// other run only hides the frame without disposing it.
		if (this.cli.comp.fork_Run) {
			DalsalioSS.programQuit();
			this.cli.frame.dispose();
			return;
		}
		this.cli.frame.setVisible (false);
	}

	final DalsalioCLI cli;
}
