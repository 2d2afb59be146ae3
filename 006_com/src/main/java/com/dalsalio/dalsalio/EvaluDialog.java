package com.dalsalio.dalsalio;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Dialog showing the evaluation message, one label per line, with two buttons.
 */
public class EvaluDialog extends JDialog {
	private String evalMessage;

	private boolean cancelled;

	private int mode;

	private JDialog dialog = this;

	private Frame frame;

	private DalsalioComp dalsalioComp;

	private static final String strings[];

	/**
	 * Constructor
	 * @param frame - Frame
	 * @param dalsalioComp
	 * @param modal -- set to true if the dialog is modal
	 * @param newMode - The mode on which to operate
	 */
	public EvaluDialog(Frame frame, DalsalioComp dalsalioComp, boolean modal, int newMode) {
		super(frame, ReBu.grbGet(strings[1]), modal);

		this.frame = frame;
		this.dalsalioComp = dalsalioComp;
		mode = newMode;
	}

	/**
	 * Returns the preferred size of the dialog -- the size necessary to display
	 * the dialog completely.
	 * @return the preferred size of the dialog
	 */
	@Override
	public Dimension getPreferredSize() {
		// Provide some extra room on the right side
		int px = (int) (180 * dalsalioComp.uiScale);

		// Provide some extra room on the bottom
		int py = (int) (10 * dalsalioComp.uiScale);

		// room for 22 text lines
		FontMetrics metrics = getFontMetrics(getFont());
		int w = metrics.stringWidth(strings[0]) + px;
		int h = (22 * metrics.getHeight()) + py;

		return new Dimension(w, h);
	}

	/**
	 * Create the components for the dialog but don't actually lay them out yet.
	 */
	public void createComponents() {
		GridBagLayout l = new GridBagLayout();
		getContentPane().setLayout(l);
		GridBagConstraints c = new GridBagConstraints();

		// ------------------------------------------------------------------------------
		// Top label
		// ------------------------------------------------------------------------------

		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		JLabel topLabel = new JLabel(strings[2]);
		l.setConstraints(topLabel, c);
		getContentPane().add(topLabel);

		// ==========================================================================
		// One label for each line of the evaluation message
		// ==========================================================================

		c.gridx = 0;
		c.gridy = -1;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		int from = -1;
		while (from < evalMessage.length()) {
			int lineEnd = evalMessage.indexOf('\n', from + 1);
			if (lineEnd < (from + 1)) {
				break;
			} // end if clause
			String aLine = evalMessage.substring(from + 1, lineEnd);
			JLabel lineLabel = new JLabel(aLine);
			l.setConstraints(lineLabel, c);
			getContentPane().add(lineLabel);
			from = lineEnd;
			if ((ReBu.flag != 0)) {
				break;
			}
		} // end while (from < eos)

		c.gridx = 0;
		c.gridy = 15;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		JLabel bottomLabel = new JLabel(strings[2]);
		l.setConstraints(bottomLabel, c);
		getContentPane().add(bottomLabel);

		// ==========================================================================
		// Button row
		// ==========================================================================

		c.gridx = 0;
		c.gridy = 16;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.SOUTH;
		c.gridwidth = GridBagConstraints.REMAINDER;
		JPanel buttonPanel = new JPanel();

		JButton firstButton = new JButton(ReBu.grbGet(strings[3]));
		EvaluDialogListener evaluDialogListener = new EvaluDialogListener(this, null);
		firstButton.addActionListener(evaluDialogListener);
		firstButton.setActionCommand(strings[5]);
		buttonPanel.add(firstButton);
		JButton secondButton = null;

		secondButton = new JButton(ReBu.grbGet(strings[4]));
		secondButton.addActionListener(evaluDialogListener);
		secondButton.setActionCommand(strings[6]);
		buttonPanel.add(secondButton);
		l.setConstraints(buttonPanel, c);
		getContentPane().add(buttonPanel);

		getRootPane().setDefaultButton(firstButton);

		bindEscapeKey(getRootPane());

		addWindowListener(new DialogWindowListener(this));
		// ==========================================================================
	} // end of method createComponents

	/**
	 * Shows the dialog centered on its parent.
	 */
	public void showEvalu() {
		// Make sure the dialog is not cancelled...
		cancelled = false;

		setSize(getPreferredSize());

		// Center on the parent ...
		Rectangle r = getParent().getBounds();
		Rectangle r2 = getBounds();

		int x = r.x + (r.width - r2.width) / 2;
		int y = r.y + (r.height - r2.height) / 2;

		setLocation(x, y);

		super.setVisible(true);
	}

	/**
	 * Explicitly set the message to use for the dialog. This must be called
	 * before createComponents() can be called.
	 * @param message - The evaluation message
	 */
	public void setEvalMessage(String message) {
		evalMessage = message;
	}

	/**
	 * Registers the escape key action on the given component.
	 * @param comp - The JComponent we are working with.
	 */
	private void bindEscapeKey(JComponent comp) {
		comp.registerKeyboardAction(new EvaluDialogCloseAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	}

	/**
	 * Change the boolean cancelled
	 * @param value - The new value for the cancelled variable
	 * @return the new value for the cancelled variable
	 */
	static boolean setCancelled(EvaluDialog evaluDialog, boolean value) {
		evaluDialog.cancelled = value;

		return value;
	}

	/**
	 * Simple accessor method
	 * @return the DalsalioComp associated with the main object
	 */
	static DalsalioComp getDalsalioComp(EvaluDialog evaluDialog) {
		return evaluDialog.dalsalioComp;
	}

	/**
	 * Simple accessor method
	 * @return the <code>Frame</code> from the constructor
	 */
	static Frame getFrame(EvaluDialog evaluDialog) {
		return evaluDialog.frame;
	}

	/**
	 * Simple accessor method
	 * @return the <code>JDialog</code> itself.
	 */
	static JDialog getDialog(EvaluDialog evaluDialog) {
		return evaluDialog.dialog;
	}
	
	static {
		String[] array = new String[7];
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
			if (length == 1) {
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
								key = 45;
								break;
							case 1:
								key = 80;
								break;
							case 2:
								key = 58;
								break;
							case 3:
								key = 14;
								break;
							default:
								key = 94;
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
