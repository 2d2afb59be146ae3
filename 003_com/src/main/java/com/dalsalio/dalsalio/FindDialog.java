/*
 * Builds and shows a Swing search dialog for a DalsalioComp editor, with a text field, up/down
 * direction radio buttons, a match-case check box and two push buttons. All of its text comes from
 * an 18-entry static table that a class initializer fills by XOR-decoding; many entries are then
 * passed through ReBu.grbGet. The constructor stores the editor and lays out the components.
 * showFind sizes and centers the dialog, refreshes the scope label from the editor's split-view
 * fields, and then either searches at once through a lazily created DalsalioSearch or shows the
 * dialog. Static package-level accessors give other classes access to the private components and
 * the search object.
 */
package com.dalsalio.dalsalio;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

//FindDialog.java - implement search dialog.

public class FindDialog extends JDialog{
	private JTextField searchField;
	private JRadioButton upButton, downButton;
	private JCheckBox matchCase;
	private JLabel scopeLabel;
    /**
     * Read by buildLayout, showFind and setFindIn for its split_View and splitViewFlag fields, and
     * handed to DalsalioSearch when a search object is first built.
     */
    private DalsalioComp editor;
    private Frame owner;
    /**
     * Starts null and is created on the first immediate search in showFind; setSearch can also
     * replace it, so one instance is shared between this class and callers of the accessors.
     */
    private DalsalioSearch search = null;
    /**
     * Holds 18 entries, indexes 0 to 17, written once by the static initializer; some are display
     * text, some are used raw and two serve as button action commands.
     */
    private static final String[] labels;

    // decodes the string table
    static {
        // Each pass of the outer loop XORs one encoded string in place and stores it in
        // decoded[index]; the switch then picks the next slot and string until all 18 are written.
        String[] decoded = new String[18];
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        int next = -1;
        // current takes the value of next from the previous pass, and the switch below uses it to
        // decide which slot comes next.
        decode: while (true) {
            int current = next;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int end = length;
            char[] buffer = chars;
            int state;
            // Starts in the XOR step (state 0) or the end check (state 1) depending on the length;
            // the inner loop then alternates between them, one character per XOR step.
            if (length <= 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    char[] work = buffer;
                    int slot = pos;
                    while (true) {
                        char c = work[slot];
                        int key;
                        // The key cycles with the character position modulo 5 through 9, 89, 8, 29
                        // and 58; for example, position 7 gives 7 % 5 = 2 and key 8, and position
                        // 10 wraps to key 9.
                        switch (pos % 5) {
                            case 0:
                                key = 9;
                                break;
                            case 1:
                                key = 89;
                                break;
                            case 2:
                                key = 8;
                                break;
                            case 3:
                                key = 29;
                                break;
                            default:
                                key = 58;
                                break;
                        }
                        work[slot] = (char) (c ^ key);
                        // Advancing pos here is what lets the end check below eventually see pos
                        // >= end and finish the string.
                        pos++;
                        if ((end = end) != 0) {
                            break;
                        }
                        work = buffer;
                        slot = end;
                    }
                    state = 1;
                    continue;
                }
                // Once every character has been XORed, the buffer becomes an interned String and
                // the switch stores it.
                if ((end = end) <= pos) {
                    String value = new String(buffer).intern();
                    int limit = end;
                    // Slots fill in order: the first pass has current -1 and takes the default
                    // branch into index 0 with next 0, case 0 writes index 1, and so on up to case
                    // 16, which writes index 17.
                    switch (current) {
                        case 0:
                            target[index] = value;
                            target = decoded;
                            index = 2;
                            encoded = "";
                            next = 1;
                            continue decode;
                        case 1:
                            target[index] = value;
                            target = decoded;
                            index = 3;
                            encoded = "";
                            next = 2;
                            continue decode;
                        case 2:
                            target[index] = value;
                            target = decoded;
                            index = 4;
                            encoded = "";
                            next = 3;
                            continue decode;
                        case 3:
                            target[index] = value;
                            target = decoded;
                            index = 5;
                            encoded = "";
                            next = 4;
                            continue decode;
                        case 4:
                            target[index] = value;
                            target = decoded;
                            index = 6;
                            encoded = "";
                            next = 5;
                            continue decode;
                        case 5:
                            target[index] = value;
                            target = decoded;
                            index = 7;
                            encoded = "";
                            next = 6;
                            continue decode;
                        case 6:
                            target[index] = value;
                            target = decoded;
                            index = 8;
                            encoded = "";
                            next = 7;
                            continue decode;
                        case 7:
                            target[index] = value;
                            target = decoded;
                            index = 9;
                            encoded = "";
                            next = 8;
                            continue decode;
                        case 8:
                            target[index] = value;
                            target = decoded;
                            index = 10;
                            encoded = "";
                            next = 9;
                            continue decode;
                        case 9:
                            target[index] = value;
                            target = decoded;
                            index = 11;
                            encoded = "";
                            next = 10;
                            continue decode;
                        case 10:
                            target[index] = value;
                            target = decoded;
                            index = 12;
                            encoded = "";
                            next = 11;
                            continue decode;
                        case 11:
                            target[index] = value;
                            target = decoded;
                            index = 13;
                            encoded = "";
                            next = 12;
                            continue decode;
                        case 12:
                            target[index] = value;
                            target = decoded;
                            index = 14;
                            encoded = "";
                            next = 13;
                            continue decode;
                        case 13:
                            target[index] = value;
                            target = decoded;
                            index = 15;
                            encoded = "";
                            next = 14;
                            continue decode;
                        case 14:
                            target[index] = value;
                            target = decoded;
                            index = 16;
                            encoded = "";
                            next = 15;
                            continue decode;
                        case 15:
                            target[index] = value;
                            target = decoded;
                            index = 17;
                            encoded = "";
                            next = 16;
                            continue decode;
                        case 16:
                            target[index] = value;
                            // The static field is assigned only after index 17 is written, and
                            // then the outer loop is exited.
                            labels = decoded;
                            break decode;
                        default:
                            target[index] = value;
                            target = decoded;
                            index = 1;
                            encoded = "";
                            next = 0;
                            continue decode;
                    }
                }
                state = 0;
            }
        }
    }


	public FindDialog(Frame owner, boolean modal, DalsalioComp editor) {
		// The title is labels[17] run through ReBu.grbGet; the owner frame is later used as the
		// parent when showFind centers the dialog.
		super(owner, ReBu.grbGet(labels[17]), modal);
		this.owner = owner;
		this.editor = editor;
		// Must run after editor is assigned, because buildLayout reads editor.split_View to choose
		// the scope label text.
		buildLayout();
	}

	@Override
	public Dimension getPreferredSize() {
		// The width is twice the pixel width of labels[16] and the height is 14 text lines, each
		// plus 20; for example, a 100 px string and a 16 px line give 220 x 244.
		FontMetrics metrics = getFontMetrics(getFont());
		int width = metrics.stringWidth(labels[16]);
		width = 2*width;
		int height = metrics.getHeight();
		height = 14*height;
		return new Dimension(width + 20, height + 20);
	}

	/**
	 * Places components on a GridBagLayout in rows 0 to 10 by reusing one GridBagConstraints; each
	 * field is reset before each add because the layout copies the constraints at setConstraints.
	 */
	private void buildLayout() {
		// Layout of Find dialog components:
		// scopeLabel
		// searchLabel | searchField
		// direction radio buttons | buttons
		// matchCase checkbox |

		int flag = ReBu.flag;
		GridBagLayout layout = new GridBagLayout();
		getContentPane().setLayout(layout);
		GridBagConstraints cons = new GridBagConstraints();

		cons.gridx = 0;
		cons.gridy = 0;
		cons.gridwidth = 2;
		cons.gridheight = 1;
		cons.anchor = GridBagConstraints.NORTHWEST;
		// labels[8] is used raw, without ReBu.grbGet, here and again in row 4.
		JLabel frameLabel = new JLabel(labels[8]);
		layout.setConstraints(frameLabel, cons);
		getContentPane().add(frameLabel);

		// search scope label, its text depends on the view mode
		cons.gridx = 0;
		cons.gridy = 1;
		cons.gridwidth = 3;
		cons.gridheight = 1;
		cons.anchor = GridBagConstraints.NORTHWEST;
		// With ReBu.flag 0, split view plus splitViewFlag gives labels[0], split view alone gives
		// labels[1], and otherwise labels[2]; the labelled block lets the first match skip the
		// later assignments.
		scope: {
			if (editor.split_View)   {
	          	if (editor.splitViewFlag)  {
	           		scopeLabel = new JLabel(ReBu.grbGet(labels[0]));
	           		if (flag == 0)
	           			break scope;
	          	}
		   		scopeLabel = new JLabel(ReBu.grbGet(labels[1]));
		   		if (flag == 0)
		   			break scope;
	    	}
	    	scopeLabel = new JLabel(ReBu.grbGet(labels[2]));
		}
		layout.setConstraints(scopeLabel, cons);
		getContentPane().add(scopeLabel);

		cons.gridx = 0;
		cons.gridy = 2;
		cons.gridwidth = 3;
		cons.gridheight = 1;
		cons.anchor = GridBagConstraints.NORTHWEST;
		frameLabel = new JLabel(ReBu.grbGet(labels[6]));
		layout.setConstraints(frameLabel, cons);
		getContentPane().add(frameLabel);
		cons.gridx = 0;
		cons.gridy = 3;
		cons.gridwidth = 3;
		cons.gridheight = 1;
		cons.anchor = GridBagConstraints.NORTHWEST;
		frameLabel = new JLabel(ReBu.grbGet(labels[12]));
		layout.setConstraints(frameLabel, cons);
		getContentPane().add(frameLabel);

		cons.gridx = 0;
		cons.gridy = 4;
		cons.gridwidth = 1;
		cons.gridheight = 1;
		cons.anchor = GridBagConstraints.NORTHWEST;
		frameLabel = new JLabel(labels[8]);
		layout.setConstraints(frameLabel, cons);
		getContentPane().add(frameLabel);

		// label next to the search field
		cons.gridx = 0;
		cons.gridy = 5;
		cons.gridwidth = 1;
		cons.gridheight = 1;
		cons.anchor = GridBagConstraints.NORTHWEST;
		// Row 5 pairs this label in column 0 with the search field, which spans columns 1 and 2.
		JLabel searchLabel = new JLabel(
				ReBu.grbGet(labels[5]));
		layout.setConstraints(searchLabel, cons);
		getContentPane().add(searchLabel);

		// allocates a text field where user enters string to search for
		searchField = new JTextField("", 16);
		cons.gridx = 1;
		cons.gridy = 5;
		cons.gridwidth = 2;
		cons.gridheight = 1;
		cons.anchor = GridBagConstraints.NORTHEAST;
		layout.setConstraints(searchField, cons);
		getContentPane().add(searchField);

		// label above the radio buttons
		cons.gridx = 0;
		cons.gridy = 6;
		cons.gridwidth = 1;
		cons.gridheight = 1;
		cons.anchor = GridBagConstraints.NORTHWEST;
		searchLabel = new JLabel(ReBu.grbGet(labels[10]));
		layout.setConstraints(searchLabel, cons);
		getContentPane().add(searchLabel);

		// up search radio button
		cons.gridx = 0;
		cons.gridy = 7;
		cons.gridwidth = 1;
		cons.gridheight = 1;
		cons.anchor = GridBagConstraints.NORTHWEST;
		// The up button text joins a grbGet lookup of labels[14] with the raw labels[9].
		upButton = new JRadioButton(ReBu.grbGet(labels[14]) + labels[9]);
		layout.setConstraints(upButton, cons);
		getContentPane().add(upButton);

		// down search radio button
		cons.gridx = 1;
		cons.gridy = 7;
		cons.gridwidth = 1;
		cons.gridheight = 1;
		cons.anchor = GridBagConstraints.NORTHWEST;
		// by default, the down button is initially selected
		downButton = new JRadioButton(ReBu.grbGet(labels[11]));
		downButton.setSelected(true);
		layout.setConstraints(downButton, cons);
		getContentPane().add(downButton);

		// put up and down buttons into button group to force single selection
		ButtonGroup dirsGroup = new ButtonGroup();
		dirsGroup.add(upButton);
		dirsGroup.add(downButton);

		// Match Case checkbox
		cons.gridx = 0;
		cons.gridy = 9;
		cons.gridwidth = 2;
		cons.gridheight = 1;
		cons.anchor = GridBagConstraints.SOUTHWEST;
		matchCase = new JCheckBox(ReBu.grbGet(labels[4]));
		layout.setConstraints(matchCase, cons);
		getContentPane().add(matchCase);

		// pushbuttons
		cons.gridx = 2;
		cons.gridy = 7;
		cons.gridwidth = 1;
		cons.gridheight = 2;
		cons.anchor = GridBagConstraints.EAST;

		// use same listener for both buttons
		ButtonActionListener5 buttonListener = new ButtonActionListener5(this, null);

		// first pushbutton
		JButton button = new JButton(ReBu.grbGet(labels[13]));
		button.addActionListener(buttonListener);
		button.setActionCommand(labels[7]);
		layout.setConstraints(button, cons);
		getContentPane().add(button);

		cons.gridx = 2;
		cons.gridy = 10;
		cons.anchor = GridBagConstraints.SOUTHEAST;

		// second pushbutton
		JButton closeButton = new JButton(ReBu.grbGet(labels[15]));
		closeButton.addActionListener(buttonListener);
		closeButton.setActionCommand(labels[3]);
		layout.setConstraints(closeButton, cons);
		getContentPane().add(closeButton);

		// pressing Enter triggers the first pushbutton
		getRootPane().setDefaultButton(button);

		// handle the Escape key on the root pane
		registerEscapeKey(getRootPane());

		// Registered last, after all components have been added.
		addWindowListener(new WindowCloseListener4(this));
	}

	/**
	 * When searchOnStart is true and the field has text, searches at once and, with ReBu.flag 0,
	 * returns without making the dialog visible; otherwise it focuses the field and shows the
	 * dialog.
	 */
	public void showFind(boolean searchOnStart) {
		int flag = ReBu.flag;
		// Sets the size first so that getBounds below returns the new size for centering.
		setSize(getPreferredSize());
		// Centers over the parent; for example, a parent at x 100 with width 800 and a dialog 220
		// wide gives x = 100 + (800 - 220) / 2 = 390, and the same is done for y.
		Rectangle rect1 = this.getParent().getBounds();
		Rectangle rect2 = this.getBounds();
		// position window centered within parent frame
		setLocation(rect1.x + (rect1.width - rect2.width) / 2, rect1.y
				+ (rect1.height - rect2.height) / 2);
		// update the scope label
		scope: {
			// Repeats the scope selection from buildLayout so the label follows changes in the
			// editor's split-view state between showings.
			if (editor.split_View)   {
	           	if (editor.splitViewFlag)  {
	  					scopeLabel.setText(ReBu.grbGet(labels[0]));
	  					if (flag == 0) 
	  						break scope;
	            }
	  			scopeLabel.setText(ReBu.grbGet(labels[1]));
	  			if (flag != 0) 
	  				scopeLabel.setText(ReBu.grbGet(labels[2]));
	    	}
	    	else
	    		scopeLabel.setText(ReBu.grbGet(labels[2]));
		}
		// search right away instead of showing the dialog
		if (searchOnStart && searchField.getText().length() > 0) {
			// Built on first use and kept in the field, so later immediate searches reuse the same
			// DalsalioSearch.
			if (search == null) {
				search = new DalsalioSearch(editor);
			}
			// The down button is selected by default, so a search runs downward unless the user
			// picked up; the field and the match-case state are passed at call time.
			if (this.downButton.isSelected()) {
				search.Find_Search_Dn(this.searchField, matchCase.isSelected());
				if (flag == 0) 
					return;   
			}
			search.Find_Search_Up(this.searchField, matchCase.isSelected());
			if (flag == 0) 
				return;   
		}
		// Focus is requested before setVisible, so typing goes to the search field once the dialog
		// appears.
		searchField.requestFocus();
		super.setVisible(true);
	}

	/**
	 * Updates only the scope label, with the same three-way choice as showFind, without resizing
	 * or showing the dialog.
	 */
	public void setFindIn() {
		int flag = ReBu.flag;
			if (editor.split_View)   {
	           	if (editor.splitViewFlag)  {
	  					scopeLabel.setText(ReBu.grbGet(labels[0]));
	  					if (flag == 0) 
	  						return;
	            }
	  			scopeLabel.setText(ReBu.grbGet(labels[1]));
	  			if (flag == 0) 
	  				return;
	    	}
	    	scopeLabel.setText(ReBu.grbGet(labels[2]));
	}


	private void registerEscapeKey(JComponent pane) {
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT on the root pane makes Escape fire whichever
		// component inside the dialog has focus.
		pane.registerKeyboardAction(new EscapeKeyAction6(this), KeyStroke
				.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	}

	/**
	 * The static accessors below take the dialog as an argument and let code in this package reach
	 * its private fields.
	 */
	static DalsalioComp getEditor(FindDialog dialog) {
		return dialog.editor;
	}

	static JLabel getScopeLabel(FindDialog dialog) {
		return dialog.scopeLabel;
	}

	static DalsalioSearch getSearch(FindDialog dialog) {
		return dialog.search;
	}

	/**
	 * Replaces the shared search object and returns the same value, so a caller can assign and use
	 * it in one expression.
	 */
	static DalsalioSearch setSearch(FindDialog dialog, DalsalioSearch search) {
		dialog.search = search;
		return search;
	}

	static JRadioButton getDownButton(FindDialog dialog) {
		return dialog.downButton;
	}

	static JTextField getSearchField(FindDialog dialog) {
		return dialog.searchField;
	}

	static JCheckBox getMatchCase(FindDialog dialog) {
		return dialog.matchCase;
	}
	
}
