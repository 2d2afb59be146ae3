/*
 * Starts either a Swing image-comparison window or a headless comparison, chosen by whether any
 * argument begins with the prefix TEXT[14]. mains splits one command string into an array and
 * hands it to main, which scans the arguments and routes them to launchGui or runCompareCli. Both
 * paths copy system properties into the shared static settings, parse prefixed options into a
 * DalsalioID or DalsalioIDS instance, and resolve relative file names against javaLibDir. On
 * success the window path schedules a Runnable on the event dispatch thread and records which one
 * in startupMode. The headless path ends the JVM with System.exit, using the comparison result as
 * the status. Every message and option prefix comes from TEXT, filled once when the class loads.
 */
package com.dalsalio.guiffyid;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileOutputStream;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

public class DalsalioIDCLI {

	/**
	 * Decoded strings addressed only by fixed position, so the order of entries in encoded must
	 * not change; indices up to 87 are read, matching the 88 entries.
	 */
	private static final String[] TEXT;

	// Texts are stored XOR-masked and unmasked once when the class loads.
	static {
		String[] encoded = {
				"", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			// Each character is XORed with one of five masks picked by its position within its own
			// string, so the pattern repeats every five characters; for example, the character at
			// position 7 has 7 % 5 = 2 and uses mask 109.
			char[] chars = encoded[n].toCharArray();
			for (int k = 0; k < chars.length; k++) {
				int mask;
				switch (k % 5) {
				case 0:
					mask = 110;
					break;
				case 1:
					mask = 10;
					break;
				case 2:
					mask = 109;
					break;
				case 3:
					mask = 97;
					break;
				default:
					mask = 27;
					break;
				}
				// XOR with the same mask undoes itself, so running this loop again over a decoded
				// string would give back its masked form.
				chars[k] = (char) (chars[k] ^ mask);
			}
			// Interning lets equal decoded strings share one instance from the string pool.
			decoded[n] = new String(chars).intern();
		}
		TEXT = decoded;
	}

	/**
	 * Splits a single command line string into arguments (double quotes group
	 * words containing spaces) and passes them on to {@link #main(String[])}.
	 */
	public static void mains(String args) throws IOException {
		boolean altFlow = ReBu.altFlow;
		int idx = 0;
		int quoteStringFlag = 0;
		int splitFront = 0;
		int argsCount = 0;
		// The slot count is one more than the number of spaces, counting spaces inside quotes too,
		// so it can exceed the real argument count. For a "b c" (seven characters, two spaces),
		// three slots are made but only two are filled, "a" and "b c", and the last stays null;
		// main and the option loops skip null entries.
		if (args.length() > 0) {
			argsCount++;
		}
		for (int i = 0; i < args.length(); i++) {
			if (args.charAt(i) == ' ')
				argsCount++;
			if (altFlow)
				break;
		}
		String[] argsArry = new String[argsCount];
		if (argsCount > 0) {
			splitFront = 0;
			idx = 0;
			quoteStringFlag = 0;
			int i = 0;
			while (i < args.length()) {
				nextChar: {
					// A space outside quotes ends the current argument; if a quote follows, it is
					// skipped and quote mode starts, so the next argument begins after the quote.
					if (args.charAt(i) == ' ' && quoteStringFlag == 0x00000000) {
						argsArry[idx] = args.substring(splitFront, i);
						if (i + 1 < args.length() && args.charAt(i + 1) == '"') {
							// do quote string
							quoteStringFlag = 1;
							i++;
						}
						idx++;
						splitFront = i + 1;
						if (!altFlow)
							break nextChar;
					}
					// A quote as the very first character opens a quoted first argument, and its
					// text starts after that quote.
					if (i == 0 && args.charAt(i) == '"'
							&& quoteStringFlag == 0x00000000) {
						quoteStringFlag = 1;
						splitFront = i + 1;
						if (!altFlow)
							break nextChar;
					}
					// A closing quote counts only when a space follows it; i moves onto that
					// space, and the substring stops before the quote at i - 1.
					if (args.charAt(i) == '"'
							&& quoteStringFlag == 0x00000001
							&& ((i + 1 < args.length()) && args.charAt(i + 1) == ' ')) {
						// closing quote, drop it
						quoteStringFlag = 0;
						i++;
						argsArry[idx] = args.substring(splitFront, i - 1);
						if (((i + 1 < args.length()) && args.charAt(i + 1) == '"')) {
							// another quoted argument follows
							quoteStringFlag = 1;
							i++;
						}
						idx++;
						splitFront = i + 1;
					}
				}
				i++;
				if (altFlow)
					break;
			}
			// The last argument runs to the end of the string; if quote mode is still on, its
			// final character, taken as the closing quote, is dropped.
			if (quoteStringFlag == 0x00000000) {
				argsArry[idx] = args.substring(splitFront);
				if (altFlow) {
					argsArry[idx] = args.substring(splitFront, i - 1);
				}
			} else {
				argsArry[idx] = args.substring(splitFront, i - 1);
			}
		}
		// argsArry may end with null entries when quoted arguments contained spaces.
		main(argsArry);
	}

	/**
	 * Built from the system properties as defaults, so lookups fall back to them; launchGui and
	 * runCompareCli both replace it on every call.
	 */
	static Properties settings = null;
	/**
	 * Records which startup Runnable launchGui scheduled: 1 for the placeholder layout and 7 for
	 * image loading.
	 */
	static int startupMode = 0;
	/**
	 * Set only when launchGui is started without a second file name.
	 */
	static GradientButton placeholderButton = null;

	public static void main(String[] args) throws IOException {
		boolean altFlow = ReBu.altFlow;
		int length = args.length;
		boolean compareRequested = false;
		// Arguments are compared in lower case, so the compare prefix matches in any letter case.
		for (int i = 0; i < length; i++) {
			if (args[i] != null
					&& args[i].toLowerCase().startsWith(TEXT[14])) {
				compareRequested = true;
			}
			if (altFlow)
				break;
		}
		// Without the compare prefix the window starts; when ReBu.altFlow is true there is no
		// early return, so the headless comparison runs after it as well.
		if (!compareRequested) {
			launchGui(args);
			if (!altFlow) {
				return;
			}
		}
		runCompareCli(args);
	}

	private static void launchGui(String[] args) throws IOException {
		boolean altFlow = ReBu.altFlow;
		// getProperty falls back to the system properties, while put (below) writes only into
		// settings until it is installed as the system set.
		settings = new Properties(System.getProperties());
		settings.getProperty(TEXT[1]);
		settings.getProperty(TEXT[17]);
		settings.getProperty(TEXT[18]);
		String configFileName = TEXT[5];
		// The value of system property TEXT[2] is tested by prefix to choose platform-specific
		// steps; it must be set, since a null value would make the startsWith calls throw
		// NullPointerException.
		String windowTitle = settings.getProperty(TEXT[2]);

		if (windowTitle.startsWith(TEXT[21])) {
			String platformName = TEXT[8];
		}
		// setProperties installs settings itself as the system property set, so the setProperty
		// call after it writes into settings; that order keeps the added entry and the new
		// property together.
		if (windowTitle
				.startsWith(TEXT[3])) {
			String platformName = TEXT[22];
			settings.getProperty(TEXT[6]);
			settings.put(TEXT[59], TEXT[40]);
			System.setProperties(settings);
			System.setProperty(TEXT[54], TEXT[66]);
		}
		try {
			// An explicit look-and-feel property wins. Otherwise the TEXT[3] prefix and any
			// unmatched prefix get the platform look and feel, and four other prefixes get the
			// class named by TEXT[26]. Any failure is only printed, and the current look and feel
			// stays.
			String lnf = settings.getProperty(TEXT[49]);
			if (lnf == null) {
				chooseLnf: {
					if (windowTitle
							.startsWith(TEXT[3])) {
						UIManager
								.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
						if (!altFlow)
							break chooseLnf;
					}
					if (windowTitle.startsWith(TEXT[51])
							|| windowTitle.startsWith(TEXT[63])
							|| windowTitle.startsWith(TEXT[27])
							|| windowTitle.startsWith(TEXT[35])) {
						UIManager
								.setLookAndFeel(TEXT[26]);
						if (!altFlow)
							break chooseLnf;
					}
					UIManager
							.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
					if (altFlow) {
						UIManager.setLookAndFeel(lnf);
					}
				}
			} else {
				UIManager.setLookAndFeel(lnf);
			}
		} catch (Exception ulfe) {
			System.err.println(TEXT[46]
					+ ulfe);
		}
		ReBu.grbOpn(TEXT[29]);

		final JFrame frame = new JFrame(TEXT[44]);
		final DalsalioID dalsalioID = new DalsalioID(frame, null, true, true);
		frame.setTitle(TEXT[47]);
		dalsalioID.no_Exit = false;
		frame.setIconImage(Toolkit.getDefaultToolkit().getImage(
				dalsalioID.getClass().getResource(TEXT[56])));

		final ControlActionListener controlActionListener = new ControlActionListener(
				dalsalioID);
		// This first pass reads only the settings-directory override (the text after its first 12
		// characters) and the SWT opt-out, because both must be known before ensureSettingsDir and
		// getSavedSettings run below; the second pass handles every other option.
		boolean SWTOffer = true;
		int lengthArgs = args.length;
		for (int i = 0; i < lengthArgs; i++) {
			nextArg: if (args[i] != null) {
				String argLowerCase = args[i].toLowerCase();
				if (argLowerCase.startsWith(TEXT[16])) {
					dalsalioID.settingsDirOverride = args[i].substring(12);
					if (!altFlow)
						break nextArg;
				}
				if (argLowerCase.startsWith(TEXT[43])) {
					SWTOffer = false;
				}
			}
			if (altFlow)
				break;
		}
		boolean SWTOn = false;
		// SWTOn becomes true only when TEXT[32] appears inside system property TEXT[53] and a file
		// by that name exists; a missing TEXT[53] property would throw NullPointerException here.
		if (SWTOffer == true) {
			// SWT is used only when it is on the class path and present on disk
			int lengthSettings = settings.getProperty(TEXT[53])
					.indexOf(TEXT[32]);
			if (lengthSettings > -1) {
				if (new File(TEXT[32]).exists()) {
					SWTOn = true;
				}
				if (altFlow) {
					SWTOn = false;
				}
			} else {
				SWTOn = false;
			}
		}

		dalsalioID.SWTOn = SWTOn;
		// The settings directory is prepared before saved settings are loaded, and those saved
		// settings fill O_frlocation and the bounds used for sizing below.
		dalsalioID.ensureSettingsDir();
		frame.setTitle(TEXT[47]);
		dalsalioID.guifScroll_Bar.setVisible(false);
		dalsalioID.togpScroll_Bar.setVisible(false);
		dalsalioID.getSavedSettings(frame, dalsalioID, false);
		dalsalioID.grfdlid(dalsalioID);
		// Bounds are read before any setSize or pack, so every centering below starts from the
		// frame's position at creation.
		Rectangle bounds = frame.getBounds();
		Dimension scrSize = frame.getToolkit().getScreenSize();
		sizing: {
			// Without a saved location the saved or default bounds are used, raised to a 780x540
			// frame and a 774x366 panel on screens wider than 1000 and taller than 750. On a
			// 1920x1080 screen with bounds at 0,0, the frame goes to x = (1920 - 780) / 2 = 570
			// and y = (1080 - 540) / 2 = 270.
			if (dalsalioID.O_frlocation == null) {
				if (scrSize.width > 1000 && scrSize.height > 750) {
					dalsalioID.O_guBounds.width = 774;
					dalsalioID.O_guBounds.height = 366;
					dalsalioID.O_frBounds.width = 780;
					dalsalioID.O_frBounds.height = 540;
				}
				frame.setSize(dalsalioID.O_frBounds.width, dalsalioID.O_frBounds.height);
				dalsalioID.setPreferredSize(new Dimension(
						dalsalioID.O_guBounds.width, dalsalioID.O_guBounds.height));
				frame.pack();
				frame.setLocation(bounds.x + (scrSize.width - dalsalioID.O_frBounds.width) / 2,
						bounds.y
								+ (scrSize.height - dalsalioID.O_frBounds.height) / 2);
				if (!altFlow)
					break sizing;
			}
			settings.getProperty(TEXT[6]);
			dalsalioID.number_of_Screens = GraphicsEnvironment
					.getLocalGraphicsEnvironment().getScreenDevices().length;
			// The saved location is used only when at least as many screens are attached as when
			// it was saved; the panel then gets 23 pixels more width and 4 more height than its
			// saved bounds.
			if (dalsalioID.number_of_Screens >= dalsalioID.saved_number_of_Screens) {
				frame.setSize(dalsalioID.O_frBounds.width, dalsalioID.O_frBounds.height);
				dalsalioID.setPreferredSize(new Dimension(
						dalsalioID.O_guBounds.width + 23,
						dalsalioID.O_guBounds.height + 4));
				frame.pack();
				frame.setLocation(dalsalioID.O_frlocation);
				if (!altFlow)
					break sizing;
			}
			// previously opened on more screens than are present now: use a default size
			dalsalioID.O_guBounds.width = 632;
			dalsalioID.O_guBounds.height = 316;
			dalsalioID.O_frBounds.width = 640;
			dalsalioID.O_frBounds.height = 480;
			frame.setSize(dalsalioID.O_frBounds.width, dalsalioID.O_frBounds.height);
			if (scrSize.width > 1000 && scrSize.height > 750) {
				dalsalioID.O_guBounds.width = 774;
				dalsalioID.O_guBounds.height = 366;
				dalsalioID.O_frBounds.width = 780;
				dalsalioID.O_frBounds.height = 540;
			}
			dalsalioID.setPreferredSize(new Dimension(
					dalsalioID.O_guBounds.width, dalsalioID.O_guBounds.height));
			frame.pack();
			// center the frame
			frame.setLocation(
					bounds.x
							+ (scrSize.width - dalsalioID.O_frBounds.width)
							/ 2,
					bounds.y
							+ (scrSize.height - dalsalioID.O_frBounds.height)
							/ 2);
		}
		// Closing is left to WindowCloser instead of the frame's own handling.
		frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowCloser(dalsalioID, frame));

		int lengthEmbedded_Args = args.length;
		String anArg = null;

		// Runs before the second pass, which writes into the panel's widgets such as showOverC,
		// filterCB and the threshold and scale fields.
		dalsalioID.doLazyInit();

		// Each option is matched by its lower-case prefix, but its value is cut from the original
		// argument at a fixed offset, so the value keeps its letter case. When ReBu.altFlow is
		// false, the first matching branch ends the iteration through the labelled break.
		for (int i = 0; i < lengthEmbedded_Args; i++) {
			nextArg: if (args[i] != null) {
				anArg = args[i].toLowerCase();
				if (anArg.startsWith(TEXT[48])) {
					// best fit the image to the screen
					dalsalioID.bestFitVal = true;
					dalsalioID.actualSizeVal = false;
					if (!altFlow)
						break nextArg;
				}
				if (anArg.startsWith(TEXT[24])) {
					dalsalioID.showOvVal = true;
					dalsalioID.showOverC.setSelected(true);
					if (!altFlow)
						break nextArg;
				}
				if (anArg.startsWith(TEXT[4])) {
					dalsalioID.filterVal = args[i].substring(8);
					dalsalioID.filterCB.setSelectedItem(dalsalioID.filterVal);
					if (!altFlow)
						break nextArg;
				}
				if (anArg.startsWith(TEXT[19])) {
					dalsalioID.threshT.setText(args[i].substring(11));
					// Integer.parseInt throws NumberFormatException on a value that is not a whole
					// number, and nothing in this method catches it.
					dalsalioID.threshVal = Integer.parseInt(args[i]
							.substring(11));
					dalsalioID.threshS.setValue(dalsalioID.threshVal);
					if (!altFlow)
						break nextArg;
				}
				if (anArg.startsWith(TEXT[13])) {
					dalsalioID.scaleT.setText(args[i].substring(6));
					dalsalioID.scaleVal = Integer.parseInt(args[i]
							.substring(6));
					if (!altFlow)
						break nextArg;
				}
				// redirect System.err to a log file
				if (anArg.startsWith(TEXT[0])) {
					// The log file is created when missing, ignoring failure, then opened for
					// appending; when opening succeeds, the break applies whatever ReBu.altFlow
					// is.
					File errFile = new File(TEXT[9]);
					if (!errFile.exists()) {
						try {
							errFile.createNewFile();
						} catch (IOException ioe) {
							// ignored, the redirection below is best effort
						}
					}
					try {
						FileOutputStream fileOutputStream = new FileOutputStream(
								TEXT[9], true);
						PrintStream ps = new PrintStream(fileOutputStream);
						System.setErr(ps);
						break nextArg;
					} catch (IOException ioe) {
						if (!altFlow)
							break nextArg;
					}
				}
				if (anArg.startsWith(TEXT[16])) {
					dalsalioID.settingsDirOverride = args[i].substring(12);
					if (!altFlow)
						break nextArg;
				}
				if (anArg.startsWith(TEXT[50])) {
					dalsalioID.no_Exit = true;
					if (!altFlow)
						break nextArg;
				}
				if (anArg.startsWith(TEXT[58])) {
					dalsalioID.no_Exit = false;
					if (!altFlow)
						break nextArg;
				}
				if (anArg.startsWith(TEXT[62])) {
					dalsalioID.allow_Compare_Files = false;
					if (!altFlow)
						break nextArg;
				}
				if (anArg.startsWith(TEXT[36])) {
					dalsalioID.allow_saves = false;
					if (!altFlow)
						break nextArg;
				}
				if (anArg.startsWith(TEXT[61])) {
					// The value after the first three characters goes into p1s and becomes the
					// first button's text and tooltip.
					String s2 = "" + args[i].substring(3) + "";
					dalsalioID.p1s = s2;
					dalsalioID.guiffir_But.setToolTipText(s2);
					dalsalioID.guiffir_But.setText(s2);
					if (!altFlow)
						break nextArg;
				}
				if (anArg.startsWith(TEXT[42])) {
					String s2 = "" + args[i].substring(3) + "";
					dalsalioID.p2s = s2;
					dalsalioID.guifsec_But.setToolTipText(s2);
					dalsalioID.guifsec_But.setText(s2);
					if (!altFlow)
						break nextArg;
				}
				// Applies a fixed layout: vertical split view with toolbar, a 600x450 frame and a
				// 600x350 panel, centered using the bounds and screen size read earlier; on a
				// 1280x1024 screen that is x = (1280 - 600) / 2 = 340 and y = (1024 - 450) / 2 =
				// 287.
				if (anArg.startsWith(TEXT[37])) {
					dalsalioID.split_View = true;
					dalsalioID.split_Vert = true;
					dalsalioID.guiftolb.setVisible(true);
					dalsalioID.view_Tbar = true;
					dalsalioID.guifsrak.setVisible(true);
					dalsalioID.guiffrak.setVisible(true);
					dalsalioID.asav_Sets_Prompt = true;
					dalsalioID.asav_Sets_Quiet = false;

					dalsalioID.O_frBounds = new Rectangle(600, 450);
					dalsalioID.O_guBounds = new Rectangle(600, 350);

					dalsalioID.guifScroll_Bar.setVisible(false);
					dalsalioID.togpScroll_Bar.setVisible(false);

					frame.setSize(dalsalioID.O_frBounds.width, dalsalioID.O_frBounds.height);
					dalsalioID.setPreferredSize(new Dimension(
							dalsalioID.O_guBounds.width, dalsalioID.O_guBounds.height));
					frame.pack();
					frame.setLocation(
							bounds.x
									+ (scrSize.width - dalsalioID.O_frBounds.width)
									/ 2,
							bounds.y
									+ (scrSize.height - dalsalioID.O_frBounds.height)
									/ 2);
					if (!altFlow)
						break nextArg;
				}
				// Like the p1s option, but stores into h1s; this one and the next set the same
				// buttons, so whichever option comes later in the arguments sets the visible text.
				if (anArg.startsWith(TEXT[60])) {
					String s2 = args[i].substring(3);
					dalsalioID.h1s = s2;
					dalsalioID.guiffir_But.setToolTipText(s2);
					dalsalioID.guiffir_But.setText(s2);
					if (!altFlow)
						break nextArg;
				}
				if (anArg.startsWith(TEXT[30])) {
					String s2 = args[i].substring(3);
					dalsalioID.h2s = s2;
					dalsalioID.guifsec_But.setToolTipText(s2);
					dalsalioID.guifsec_But.setText(s2);
					if (!altFlow)
						break nextArg;
				}
				// An argument with none of the three excluded prefixes is a file name: the first
				// one found fills the fir_ fields and the second the sec_ fields; a third falls
				// through to the usage report below.
				if (!anArg.startsWith(TEXT[10])
						&& !anArg.startsWith(TEXT[15])
						&& !anArg.startsWith("")) {
					if (dalsalioID.fir_fileName == null) {
						dalsalioID.fir_fileName = args[i];
						dalsalioID.fir_pathName = args[i];
						if (!altFlow)
							break nextArg;
					}
					if (dalsalioID.sec_fileName == null) {
						dalsalioID.sec_fileName = args[i];
						dalsalioID.sec_pathName = args[i];
						if (!altFlow)
							break nextArg;
					}
				}
				// unrecognised argument: report it and show the usage page
				String commandLine = TEXT[38];
				for (int ii = 0; ii < lengthEmbedded_Args; ii++) {
					commandLine = commandLine + " " + args[ii];
					if (altFlow)
						break;
				}
				dalsalioID.statusLabel.setText(TEXT[52]
						+ commandLine);
				frame.setVisible(true);
				showUsagePage(dalsalioID);
				return;
			}
			if (altFlow)
				break;
		}
		dalsalioID.format_Headers();

		// getDeclaredMethod finds only methods declared in DalsalioID's own class with no
		// parameters; any failure here is printed with its stack trace and startup goes on.
		if (windowTitle
				.startsWith(TEXT[3])) {
			try {
				Class BasicGui = dalsalioID.getClass();
				OSXAdapter.setAboutHandler(dalsalioID, BasicGui
						.getDeclaredMethod(
								TEXT[28],
								(Class[]) null));
				OSXAdapter.setQuitHandler(dalsalioID, BasicGui
						.getDeclaredMethod(
								"",
								(Class[]) null));
				OSXAdapter.setPreferencesHandler(null, null);
			} catch (Exception e) {
				System.err.println(TEXT[64]);
				e.printStackTrace();
			}
		}

		// no files given: show a placeholder button instead of the images
		if (dalsalioID.sec_fileName == null) {
			dalsalioID.guifScroll_Bar.setVisible(true);
			placeholderButton = new GradientButton(new ImageIcon(dalsalioID
					.getClass().getResource(TEXT[65])));
			placeholderButton.setGradient(dalsalioID.dalsalioMatchBackg,
					dalsalioID.dalsalioMatchBackg);
			placeholderButton.setText(TEXT[41]);
			Font font = new Font(TEXT[55], Font.BOLD | Font.ITALIC, 14);
			placeholderButton.setFont(font);
			Dimension bsize = new Dimension(400, 300);
			placeholderButton.setFocusPainted(false);
			placeholderButton.setRolloverEnabled(false);
			placeholderButton.addActionListener(controlActionListener);

			placeholderButton
					.setActionCommand(TEXT[31]);
			placeholderButton.setMaximumSize(bsize);
			placeholderButton.setMinimumSize(bsize);
			placeholderButton.setPreferredSize(bsize);
			placeholderButton.setBackground(dalsalioID.dalsalioMatchBackg);
			placeholderButton.setForeground(dalsalioID.dalsalioInserColor);

			placeholderButton
					.setGBorder(UIManager.getColor(TEXT[33]));
			dalsalioID.setLeftComponent(placeholderButton);

			dalsalioID.setDividerSize(0);
			dalsalioID.setRightComponent(null);
			startupMode = 1;
			Runnable doLaunch = new LayoutRunnable(frame, dalsalioID);
			SwingUtilities.invokeLater(doLaunch);
			return;
		}
		// The frame becomes visible before the file checks, so the error dialogs below have a
		// shown parent.
		frame.setVisible(true);
		File firFileFile = new File(dalsalioID.fir_fileName);
		// Relative names are resolved against javaLibDir rather than the working directory, and
		// both the file and path fields take the joined name; for example, a.png with javaLibDir
		// /opt/app and separator / becomes /opt/app/a.png.
		if (!firFileFile.isAbsolute()) {
			dalsalioID.fir_pathName = (dalsalioID.javaLibDir
					+ dalsalioID.fileSeparator + dalsalioID.fir_fileName);
			dalsalioID.fir_fileName = dalsalioID.fir_pathName;
			firFileFile = new File(dalsalioID.fir_fileName);
		}
		File secFileFile = new File(dalsalioID.sec_fileName);
		if (!secFileFile.isAbsolute()) {
			dalsalioID.sec_pathName = (dalsalioID.javaLibDir
					+ dalsalioID.fileSeparator + dalsalioID.sec_fileName);
			dalsalioID.sec_fileName = dalsalioID.sec_pathName;
			secFileFile = new File(dalsalioID.sec_fileName);
		}
		// Each failed check shows a localized message from ReBu.grbGet, formatted with the path,
		// and returns with the frame open and no images loaded; the first file is checked before
		// the second.
		if (!firFileFile.exists()) {
			JOptionPane
					.showMessageDialog(
							frame,
							MessageFormat
									.format(
											ReBu
													.grbGet(TEXT[45]),
											new Object[] { dalsalioID.fir_fileName }),
							ReBu.grbGet(TEXT[34]),
							JOptionPane.ERROR_MESSAGE);
			return;
		} else {
			if (!firFileFile.canRead()) {
				JOptionPane
						.showMessageDialog(
								frame,
								MessageFormat
										.format(
												ReBu
														.grbGet(TEXT[67]),
												new Object[] { dalsalioID.fir_fileName }),
								ReBu.grbGet(TEXT[34]),
								JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
		if (!secFileFile.exists()) {
			JOptionPane
					.showMessageDialog(
							frame,
							MessageFormat
									.format(
											ReBu
													.grbGet(TEXT[39]),
											new Object[] { dalsalioID.sec_fileName }),
							ReBu.grbGet(TEXT[34]),
							JOptionPane.ERROR_MESSAGE);
			return;
		} else {
			if (!secFileFile.canRead()) {
				JOptionPane
						.showMessageDialog(
								frame,
								MessageFormat
										.format(
												ReBu
														.grbGet(TEXT[57]),
												new Object[] { dalsalioID.sec_fileName }),
								ReBu.grbGet(TEXT[34]),
								JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
		// Both scroll panes are set up side by side with the divider at half the width before
		// loading starts, and the shared vertical scroll bar is attached to diffScrollPane.
		dalsalioID.setDividerSize(dalsalioID.dividerSize);
		dalsalioID.setLeftComponent(dalsalioID.firstScrollPane);
		dalsalioID.setRightComponent(dalsalioID.secondScrollPane);
		dalsalioID.setDividerLocation(0.5D);
		int height = dalsalioID.getHeight();
		int width = dalsalioID.getWidth();
		new Dimension(width, height / 2);
		dalsalioID.diffSplitPane.setBorder(new EmptyBorder(0, 0, 0, 0));
		dalsalioID.diffSplitPane.setVisible(true);
		dalsalioID.diffScrollPane.setVerticalScrollBar(dalsalioID.guifScroll_Bar);
		startupMode = 7;
		Runnable doAction = new ImageLoaderRunnable(dalsalioID);

		// lets go async
		SwingUtilities.invokeLater(doAction);
	}

	/**
	 * Compares two images without a GUI and exits with the comparison result.
	 */
	private static void runCompareCli(String[] args) throws IOException {
		boolean altFlow = ReBu.altFlow;
		// Reads the same properties as launchGui but changes no look and feel and no system
		// properties.
		settings = new Properties(System.getProperties());
		settings.getProperty(TEXT[1]);
		settings.getProperty(TEXT[17]);
		settings.getProperty(TEXT[18]);
		String configFileName = TEXT[5];
		String windowTitle = settings.getProperty(TEXT[2]);

		if (windowTitle.startsWith(TEXT[21])) {
			String platformName = TEXT[8];
		}
		if (windowTitle
				.startsWith(TEXT[3])) {
			String platformName = TEXT[22];
			settings.getProperty(TEXT[6]);
		}

		DalsalioIDS dalsalioIDS = new DalsalioIDS();

		int lengthArgs = args.length;
		for (int i = 0; i < lengthArgs; i++) {
			nextArg: if (args[i] != null) {
				String argLowerCase = args[i].toLowerCase();
				// The compare prefix itself carries no value and is skipped.
				if (argLowerCase.startsWith(TEXT[14])
						&& !altFlow) {
					break nextArg;
				}
				if (argLowerCase.startsWith(TEXT[24])) {
					dalsalioIDS.showOvVal = true;
					if (!altFlow)
						break nextArg;
				}
				if (argLowerCase.startsWith(TEXT[7])) {
					dalsalioIDS.resizeOK = false;
					if (!altFlow)
						break nextArg;
				}
				if (argLowerCase.startsWith(TEXT[4])) {
					dalsalioIDS.filterVal = args[i].substring(8);
					if (!altFlow)
						break nextArg;
				}
				if (argLowerCase.startsWith(TEXT[11])) {
					dalsalioIDS.metricsFn = args[i].substring(9);
					if (!altFlow)
						break nextArg;
				}
				if (argLowerCase.startsWith(TEXT[19])) {
					dalsalioIDS.threshVal = Integer.parseInt(args[i]
							.substring(11));
					if (!altFlow)
						break nextArg;
				}
				if (argLowerCase.startsWith(TEXT[13])) {
					dalsalioIDS.scaleVal = Integer.parseInt(args[i]
							.substring(6));
					if (!altFlow)
						break nextArg;
				}
				// redirect System.err to a log file
				if (argLowerCase.startsWith(TEXT[0])) {
					File errFile = new File(TEXT[9]);
					if (!errFile.exists()) {
						try {
							errFile.createNewFile();
						} catch (IOException ioe) {
							// ignored, the redirection below is best effort
						}
					}
					try {
						FileOutputStream fileOutputStream = new FileOutputStream(
								TEXT[9], true);
						PrintStream ps = new PrintStream(fileOutputStream);
						System.setErr(ps);
						break nextArg;
					} catch (IOException ioe) {
						if (!altFlow)
							break nextArg;
					}
				}
				if (argLowerCase.startsWith(TEXT[16])) {
					dalsalioIDS.settingsDirOverride = args[i].substring(12);
					if (!altFlow)
						break nextArg;
				}
				// help
				if (argLowerCase.startsWith(TEXT[10])
						|| argLowerCase.startsWith(TEXT[15])
						|| argLowerCase.startsWith("")) {
					printUsage();
					System.exit(-1);
				}
				// Positional names fill in order: first image, second image, then a save target; a
				// fourth name prints usage and exits with status -1.
				if (dalsalioIDS.fir_fileName == null) {
					dalsalioIDS.fir_fileName = args[i];
					dalsalioIDS.fir_pathName = args[i];
					if (!altFlow)
						break nextArg;
				}
				if (dalsalioIDS.sec_fileName == null) {
					dalsalioIDS.sec_fileName = args[i];
					dalsalioIDS.sec_pathName = args[i];
					if (!altFlow)
						break nextArg;
				}
				if (dalsalioIDS.sav_fileName == null) {
					dalsalioIDS.sav_fileName = args[i];
					dalsalioIDS.sav_pathName = args[i];
					if (altFlow) {
						printUsage();
						System.exit(-1);
					}
				} else {
					// one too many files
					printUsage();
					System.exit(-1);
				}
			}
			if (altFlow)
				break;
		}
		// both input files are required
		if (dalsalioIDS.sec_fileName == null) {
			printUsage();
			System.exit(-1);
		}
		File firFileFile = new File(dalsalioIDS.fir_fileName);
		if (!firFileFile.isAbsolute()) {
			dalsalioIDS.fir_pathName = (dalsalioIDS.javaLibDir
					+ dalsalioIDS.fileSeparator + dalsalioIDS.fir_fileName);
			dalsalioIDS.fir_fileName = dalsalioIDS.fir_pathName;
			firFileFile = new File(dalsalioIDS.fir_fileName);
		}
		File secFileFile = new File(dalsalioIDS.sec_fileName);
		if (!secFileFile.isAbsolute()) {
			dalsalioIDS.sec_pathName = (dalsalioIDS.javaLibDir
					+ dalsalioIDS.fileSeparator + dalsalioIDS.sec_fileName);
			dalsalioIDS.sec_fileName = dalsalioIDS.sec_pathName;
			secFileFile = new File(dalsalioIDS.sec_fileName);
		}
		// A relative metrics name is resolved against javaLibDir like the images, but it is not
		// checked for existence.
		if (dalsalioIDS.metricsFn != null) {
			File metricsFile = new File(dalsalioIDS.metricsFn);
			if (!metricsFile.isAbsolute()) {
				dalsalioIDS.metricsFn = (dalsalioIDS.javaLibDir
						+ dalsalioIDS.fileSeparator + dalsalioIDS.metricsFn);
			}
		}
		// Each failed check exits with its own status: -2 first file missing, -4 first unreadable,
		// -3 second missing, -5 second unreadable.
		if (!firFileFile.exists()) {
			System.err
					.println(TEXT[23]
							+ dalsalioIDS.fir_fileName);
			System.exit(-2);
		}
		if (!firFileFile.canRead()) {
			System.err
					.println(TEXT[25]
							+ dalsalioIDS.fir_fileName);
			System.exit(-4);
		}
		if (!secFileFile.exists()) {
			System.err
					.println(TEXT[12]
							+ dalsalioIDS.sec_fileName);
			System.exit(-3);
		}
		if (!secFileFile.canRead()) {
			System.err
					.println(TEXT[20]
							+ dalsalioIDS.sec_fileName);
			System.exit(-5);
		}
		// Compare_Img's return value becomes the process exit status.
		System.exit(dalsalioIDS.Compare_Img());
	}

	/* Shows the bundled usage page in place of the images */
	private static void showUsagePage(DalsalioID dalsalioID) {
		// Loads resource TEXT[87], found through DalsalioID's class, into a read-only HTML pane
		// that replaces both image panes; failing to read it ends the process with status 1.
		JEditorPane htmlPane = null;
		URL helpURL = dalsalioID.getClass().getResource(TEXT[87]);
		try {
			htmlPane = new JEditorPane(helpURL);
		} catch (IOException e) {
			System.err.println(TEXT[86] + e);
			System.exit(1);
		}
		htmlPane.setEditable(false);
		JScrollPane trackScroll = new JScrollPane(htmlPane);
		dalsalioID.setLeftComponent(trackScroll);
		dalsalioID.setDividerSize(0);
		dalsalioID.setRightComponent(null);
		dalsalioID.guifScroll_Bar.setVisible(false);
		dalsalioID.togpScroll_Bar.setVisible(false);
	}

	/* Prints the command line usage */
	private static void printUsage() {
		// Eighteen lines go to standard error in the index order written here rather than TEXT
		// order, so editing the help text means keeping this sequence.
		System.err.println(TEXT[74]);
		System.err.println(TEXT[80]);
		System.err.println(TEXT[84]);
		System.err.println(TEXT[79]);
		System.err.println(TEXT[75]);
		System.err.println(TEXT[85]);
		System.err.println(TEXT[68]);
		System.err.println(TEXT[71]);
		System.err.println(TEXT[83]);
		System.err.println(TEXT[76]);
		System.err.println(TEXT[82]);
		System.err.println(TEXT[77]);
		System.err.println(TEXT[73]);
		System.err.println(TEXT[78]);
		System.err.println(TEXT[81]);
		System.err.println(TEXT[69]);
		System.err.println(TEXT[70]);
		System.err.println(TEXT[72]);
	}

}
