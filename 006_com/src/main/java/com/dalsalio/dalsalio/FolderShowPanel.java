/*
 * Holds eight boolean folder show options (subs, arcs, details, defaultFont, mats, adds, dels,
 * chgs) and edits them through matching checkboxes laid out in one GridBag column. Callers set the
 * fields through the setters, then call showFsho to copy them into the boxes. The Done command
 * copies the boxes back into the fields before notifying optsDialog, while Cancel and Default only
 * forward to optsDialog and leave the fields alone. arcsBox is enabled only while subsBox is
 * checked, unless ReBu.forceEnable is set.
 */
package com.dalsalio.dalsalio;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel to enter and update the folder show options 
 */
public class FolderShowPanel extends JPanel {
	
	/**
	 * Committed option values, changed only by the setters or by the Done action, so unsaved
	 * checkbox edits never reach the getters.
	 */
	private boolean subs,arcs,details,defaultFont,mats,adds,dels,chgs;
    private JCheckBox subsBox,arcsBox,detailsBox,defaultFontBox,matsBox,addsBox,delsBox,chgsBox;
	private JButton helpButton,defaultButton;
	private Frame frame;
	private TabdOptsDialog optsDialog;
	private DalsalioComp comp;

	/**
	 * The boxes start unchecked and stay so until showFsho copies the fields into them.
	 */
	public FolderShowPanel(Frame frame, DalsalioComp comp, TabdOptsDialog optsDialog) {
		super();
		this.frame=frame;
		this.optsDialog=optsDialog;
		this.comp = comp;
		buildLayout();
	}		

	// get preferred size for layout manager
	@Override
	public Dimension getPreferredSize() {
		// Sizes the panel as 22 text rows by two columns as wide as labels[18], plus 10 pixels per
		// column; e.g. a 150 px string and 16 px line height give 2*150+2*10 = 320 by 22*16 = 352.
		final int rows = 22;
		final int columns = 2;
		final int pixwidth = 10;
		FontMetrics fontMetrics = getFontMetrics(getFont());
		int width = columns * fontMetrics.stringWidth(labels[18]);
		int height = rows * fontMetrics.getHeight();
		return new Dimension(width + pixwidth * columns, height);
	}

	// build the panel layout
	private void buildLayout() {
		GridBagLayout gblayout = new GridBagLayout();
		this.setLayout(gblayout);
		GridBagConstraints constraints = new GridBagConstraints();
		
		// The button row is added first but sits at gridy 11, below rows 0 to 10, because
		// GridBagLayout places by gridy and not by order of adding.
		constraints.gridx = 0;
		constraints.gridy = 11;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.SOUTH;
		JPanel firstButtons = new JPanel();
		defaultButton = new JButton(ReBu.grbGet(labels[17]));
		// A single listener serves every button and subsBox and tells them apart by action
		// command, so each command set below must match one compared in actionPerformed.
		FolderShowListener showListener = new FolderShowListener();
		defaultButton.addActionListener(showListener);
		defaultButton.setActionCommand(labels[15]);
		firstButtons.add(defaultButton);
		JButton doneButton = new JButton(ReBu.grbGet(labels[4]));
		doneButton.addActionListener(showListener);
		doneButton.setActionCommand(labels[12]);
		firstButtons.add(doneButton);
		JButton cancelButton = new JButton(ReBu.grbGet(labels[5]));
		cancelButton.addActionListener(showListener);
		cancelButton.setActionCommand(labels[2]);
		firstButtons.add(cancelButton);
		// The help button gets no listener here; showFsho registers it with comp.helpBroker.
		helpButton = new JButton(ReBu.grbGet(labels[10])); 
		firstButtons.add(helpButton);
		// REMAINDER overrides the width of 2 set above, so the button row spans the rest of its
		// row.
		constraints.gridwidth = GridBagConstraints.REMAINDER; 		
		gblayout.setConstraints(firstButtons, constraints); 
		add(firstButtons);
		
		// The one constraints object is reused for every component, which works because
		// setConstraints stores a copy; each block therefore resets every field it relies on.
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(0, 0, 0, 0);
		JLabel topLabel = new JLabel(labels[1]);
		gblayout.setConstraints(topLabel, constraints);
		add(topLabel);
				
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		
		subsBox = new JCheckBox(ReBu.grbGet(labels[6])); // subs check box
		gblayout.setConstraints(subsBox, constraints);                 
		add(subsBox);                                  
		subsBox.addActionListener(showListener);
		// subsBox is the only checkbox with a command, because toggling it must change arcsBox
		// right away; the other boxes are read only on Done.
		subsBox.setActionCommand(labels[7]);
		
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		// The left inset of 20 indents arcsBox under subsBox, and the next block resets it to zero
		// so later rows are not indented.
		constraints.insets = new Insets(0, 20, 0, 0);
		
		constraints.anchor = GridBagConstraints.NORTHWEST;
		arcsBox = new JCheckBox(ReBu.grbGet(labels[14])); // arcs check box
		gblayout.setConstraints(arcsBox, constraints);     
		add(arcsBox);	
		
		constraints.gridx = 0;
		constraints.gridy = 3;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.insets = new Insets(0, 0, 0, 0);
		constraints.anchor = GridBagConstraints.NORTHWEST;
		detailsBox = new JCheckBox(ReBu.grbGet(labels[3])); // details check box
		gblayout.setConstraints(detailsBox, constraints);    
		add(detailsBox);
					
		constraints.gridx = 0;
		constraints.gridy = 4;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		defaultFontBox = new JCheckBox(ReBu.grbGet(labels[9])); // default font check box
		gblayout.setConstraints(defaultFontBox, constraints);  
		add(defaultFontBox);
		
		constraints.gridx = 0;
		constraints.gridy = 5;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		// Rows 0, 5 and 10 hold labels[1] in one column and act as headings or spacers between the
		// option groups.
		JLabel middleLabel = new JLabel(labels[1]);
		gblayout.setConstraints(middleLabel, constraints);
		add(middleLabel);
		
		constraints.gridx = 0;
		constraints.gridy = 6;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.insets = new Insets(0, 0, 0, 0);
		constraints.anchor = GridBagConstraints.NORTHWEST;
		matsBox = new JCheckBox(ReBu.grbGet(labels[16])); // mats check box
		gblayout.setConstraints(matsBox, constraints);     
		add(matsBox);	
		
		constraints.gridx = 0;
		constraints.gridy = 7;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		addsBox = new JCheckBox(ReBu.grbGet(labels[11])); // adds check box
		gblayout.setConstraints(addsBox, constraints);    
		add(addsBox);
		
		constraints.gridx = 0;
		constraints.gridy = 8;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		delsBox = new JCheckBox(ReBu.grbGet(labels[13])); // dels check box
		gblayout.setConstraints(delsBox, constraints);   
		add(delsBox);
		
		constraints.gridx = 0;
		constraints.gridy = 9;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		chgsBox = new JCheckBox(ReBu.grbGet(labels[8])); // chgs check box
		gblayout.setConstraints(chgsBox, constraints);  
		add(chgsBox);
				
		constraints.gridx = 0;
		constraints.gridy = 10;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(0, 0, 0, 0);
		JLabel bottomLabel = new JLabel(labels[1]); 
		gblayout.setConstraints(bottomLabel, constraints);
		add(bottomLabel);
	}
	
	// repaint checkbox values when folder show panel displayed
	public void showFsho() {
		// arcsBox is set from the stored value first and then cleared when subs is false, so
		// stored arcs=true with subs=false shows as unchecked and will be saved as false on Done.
		subsBox.setSelected(subs);
		arcsBox.setSelected(arcs);
		if(!subs) {
			arcsBox.setEnabled(false);
			arcsBox.setSelected(false);
			if(ReBu.forceEnable)
				arcsBox.setEnabled(true);
		} else
			arcsBox.setEnabled(true);
			
		detailsBox.setSelected(details);
		defaultFontBox.setSelected(defaultFont);
		matsBox.setSelected(mats);
		addsBox.setSelected(adds);
		delsBox.setSelected(dels);
		chgsBox.setSelected(chgs);
      // Registration runs on every showFsho call, so the help button is only wired once the panel
      // has been shown at least once.
      comp.helpBroker.enableHelpOnButton(helpButton, labels[0], null);
	}
		
	// get show options
	public JButton getDefaultButton() {
		// The getters return the committed fields and not the live checkbox state, so edits made
		// since the last Done are not seen.
		return defaultButton;
	}
	public boolean getSubs() {
		return subs;
	}
	public boolean getArcs() {
		return arcs;
	}
	public boolean getDetails() {
		return details;
	}
	public boolean getDefaultFont() {
		return defaultFont;
	}
	public boolean getMats() {
		return mats;
	}
	public boolean getAdds() {
		return adds;
	}
	public boolean getDels() {
		return dels;
	}
	public boolean getChgs() {
		return chgs;
	}
	
	
	// set show options
	public void setSubs(boolean p) {
		// The setters only change fields; the boxes show the new values on the next showFsho.
		subs = p;
	}
	public void setArcs(boolean p) {
		arcs = p;
	}
	public void setDetails(boolean p) {
		details = p;
	}
	public void setDefaultFont(boolean p) {
		defaultFont = p;
	}
	public void setMats(boolean p) {
		mats = p;
	}
	public void setAdds(boolean p) {
		adds = p;
	}
	public void setDels(boolean p) {
		dels = p;
	}
	public void setChgs(boolean p) {
		chgs = p;
	}

    /**
     * Nineteen strings, indexed throughout, serve as text passed to ReBu.grbGet, as action
     * commands, as the help id and as the sizing sample.
     */
    private static final String[] labels;

    static {
        String[] encoded = {
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", ""
        };
        String[] grblabel = new String[19];
        // Each entry is decoded by position: every character is XORed with a key that cycles
        // through five values by index, then the result is interned.
        for (int _idx = 0; _idx < grblabel.length; _idx++) {
            char[] _cachedChars = encoded[_idx].toCharArray();
            int _mxidx = _cachedChars.length;
            int _sidx = 0;
            // xor every character with a five-value repeating key
            do {
                int _pr2;
                // Character index modulo 5 picks the key value, so indices 0 and 5 both use 3 and
                // indices 3 and 4 both use 51.
                switch (_sidx % 5) {
                    case 0: _pr2 = 3; break;
                    case 1: _pr2 = 33; break;
                    case 2: _pr2 = 9; break;
                    case 3: _pr2 = 51; break;
                    default: _pr2 = 51; break;
                }
                _cachedChars[_sidx] = (char) (_cachedChars[_sidx] ^ _pr2);
                _sidx++;
            } while (_sidx < _mxidx);
            grblabel[_idx] = (new String(_cachedChars)).intern();
        }
        labels = grblabel;
    }

    /**
     * Display listener class for FolderShowPanel
     */
	private class FolderShowListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Done copies every box into its field before calling optsDialog, so the dialog reads
			// the new values through the getters.
			if(e.getActionCommand().equals(labels[12])) {	// done, update attributes to panel settings	
               subs = subsBox.isSelected();
               arcs = arcsBox.isSelected();
               details = detailsBox.isSelected();
               defaultFont = defaultFontBox.isSelected();
               mats = matsBox.isSelected();
               adds = addsBox.isSelected();
               dels = delsBox.isSelected();
               chgs = chgsBox.isSelected();
			    optsDialog.doneFolderShowButtonPressed();
			} else if (e.getActionCommand().equals(labels[2])) {  // cancel folder show panel
				// Cancel leaves the fields unchanged, so the next showFsho restores the last
				// committed values.
				optsDialog.cancelFolderShowButtonPressed();
			} else if (e.getActionCommand().equals(labels[15])) { // default folder show panel options
				// Default changes no field here; resetting the options is left to optsDialog.
				optsDialog.defaultFolderShowButtonPressed();
			} else if(e.getActionCommand().equals(labels[7])) {
				// Repeats the subs and arcs rule from showFsho live, so unchecking subs clears
				// arcsBox at once, and ReBu.forceEnable only re-enables it without checking it
				// again.
				if(subsBox.isSelected()) 
					arcsBox.setEnabled(true);	
				else {
					arcsBox.setEnabled(false);
					arcsBox.setSelected(false);							
                 if(ReBu.forceEnable) 
						arcsBox.setEnabled(true);								
				}
			}
		}
	}
}
