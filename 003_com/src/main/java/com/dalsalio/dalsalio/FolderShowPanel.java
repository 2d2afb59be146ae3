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
 * Panel of check boxes for the folder show options
 */
public
class FolderShowPanel extends JPanel {
    private boolean subs;
    private boolean arcs;
    private boolean details;
    private boolean defaultFont;
    private boolean mats;
    private boolean adds;
    private boolean dels;
    private boolean chgs;

    private JCheckBox subsBox;
    private JCheckBox arcsBox;
    private JCheckBox detailsBox;
    private JCheckBox defaultFontBox;
    private JCheckBox matsBox;
    private JCheckBox addsBox;
    private JCheckBox delsBox;
    private JCheckBox chgsBox;
    private JButton helpButton;
    private JButton defaultButton;
    private Frame frame;
    private TabdOptsDialog optsDialog;
    private DalsalioComp dalsalioComp;

    // The panel's strings, stored XOR-encoded
    private static final String[] labels;

    static {
        String[] encoded = {
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", ""
        };
        labels = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 71;
                        break;
                    case 1:
                        key = 48;
                        break;
                    case 2:
                        key = 48;
                        break;
                    case 3:
                        key = 102;
                        break;
                    default:
                        key = 105;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            labels[index] = new String(chars).intern();
        }
    }

    /**
     * Constructor
     *
     * @param frame      reference to the app frame
     * @param gc         reference to the application
     * @param ptsDialog  the options dialog
     */
    public FolderShowPanel(Frame frame, DalsalioComp gc, TabdOptsDialog ptsDialog) {
        super();
        this.frame = frame;
        optsDialog = ptsDialog;
        dalsalioComp = gc;
        buildLayout();
    }

    /**
     * Returns the preferred size
     *
     * @return the size
     */
    public Dimension getPreferredSize() {
        FontMetrics fm = getFontMetrics(getFont());
        int w = fm.stringWidth(labels[0]);
        int h = fm.getHeight();
        int wIn = w * 2;
        int hIn = h * 20;

        int bdWidth = 10;
        int bdHt = 15;
        return new Dimension(wIn + 2 * bdWidth, hIn + 2 * bdHt);
    }

    /**
     * Builds the main layout
     */
    private void buildLayout() {
        GridBagLayout gbl = new GridBagLayout();
        setLayout(gbl);
        GridBagConstraints gbc = new GridBagConstraints();

        // Build the panel for the buttons
        gbc.gridx = 0;
        gbc.gridy = 11;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.SOUTH;
        JPanel buttonPanel = new JPanel();
        defaultButton = new JButton(ReBu.grbGet(labels[7]));
        ActionHandler handler = new ActionHandler();
        defaultButton.addActionListener(handler);
        defaultButton.setActionCommand(labels[17]);
        buttonPanel.add(defaultButton);
        JButton button = new JButton(ReBu.grbGet(labels[3]));
        button.addActionListener(handler);
        button.setActionCommand(labels[10]);
        buttonPanel.add(button);
        button = new JButton(ReBu.grbGet(labels[2]));
        button.addActionListener(handler);
        button.setActionCommand(labels[16]);
        buttonPanel.add(button);
        helpButton = new JButton(ReBu.grbGet(labels[8]));
        buttonPanel.add(helpButton);

        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(buttonPanel, gbc);
        add(buttonPanel);

        // Set up the check boxes
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0, 0, 0, 0);
        JLabel space = new JLabel(labels[4]);
        gbl.setConstraints(space, gbc);
        add(space);

        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        subsBox = new JCheckBox(ReBu.grbGet(labels[6]));
        gbl.setConstraints(subsBox, gbc);
        add(subsBox);
        subsBox.addActionListener(handler);
        subsBox.setActionCommand(labels[14]);

        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.insets = new Insets(0, 20, 0, 0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        arcsBox = new JCheckBox(ReBu.grbGet(labels[1]));
        gbl.setConstraints(arcsBox, gbc);
        add(arcsBox);

        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        detailsBox = new JCheckBox(ReBu.grbGet(labels[13]));
        gbl.setConstraints(detailsBox, gbc);
        add(detailsBox);

        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        defaultFontBox = new JCheckBox(ReBu.grbGet(labels[12]));
        gbl.setConstraints(defaultFontBox, gbc);
        add(defaultFontBox);

        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        space = new JLabel(labels[4]);
        gbl.setConstraints(space, gbc);
        add(space);

        gbc.gridx = 0;
        gbc.gridy = 6;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        matsBox = new JCheckBox(ReBu.grbGet(labels[11]));
        gbl.setConstraints(matsBox, gbc);
        add(matsBox);

        gbc.gridx = 0;
        gbc.gridy = 7;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        addsBox = new JCheckBox(ReBu.grbGet(labels[15]));
        gbl.setConstraints(addsBox, gbc);
        add(addsBox);

        gbc.gridx = 0;
        gbc.gridy = 8;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        delsBox = new JCheckBox(ReBu.grbGet(labels[9]));
        gbl.setConstraints(delsBox, gbc);
        add(delsBox);

        gbc.gridx = 0;
        gbc.gridy = 9;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        chgsBox = new JCheckBox(ReBu.grbGet(labels[5]));
        gbl.setConstraints(chgsBox, gbc);
        add(chgsBox);

        gbc.gridx = 0;
        gbc.gridy = 10;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0, 0, 0, 0);
        space = new JLabel(labels[4]);
        gbl.setConstraints(space, gbc);
        add(space);
    }

    /**
     * Applies the settings to the panel and enables its components
     * according to their dependencies.
     */
    public void showFsho() {
        subsBox.setSelected(subs);
        arcsBox.setSelected(arcs);
        if (!subs) {
            arcsBox.setEnabled(false);
            arcsBox.setSelected(false);
            if (ReBu.flag != 0)
                arcsBox.setEnabled(true);
        } else
            arcsBox.setEnabled(true);
        detailsBox.setSelected(details);
        defaultFontBox.setSelected(defaultFont);
        matsBox.setSelected(mats);
        addsBox.setSelected(adds);
        delsBox.setSelected(dels);
        chgsBox.setSelected(chgs);
        dalsalioComp.dalsalioHB.enableHelpOnButton(helpButton, labels[18], null);
    }

    /**
     * Returns a reference to the default button.
     *
     * @return the button
     */
    public JButton getDefaultButton() {
        return defaultButton;
    }

    /**
     * Returns the subs setting
     *
     * @return true or false
     */
    public boolean getSubs() {
        return subs;
    }

    /**
     * Returns the arcs setting
     *
     * @return true or false
     */
    public boolean getArcs() {
        return arcs;
    }

    /**
     * Returns the details setting
     *
     * @return true or false
     */
    public boolean getDetails() {
        return details;
    }

    /**
     * Returns the default font setting
     *
     * @return true or false
     */
    public boolean getDefaultFont() {
        return defaultFont;
    }

    /**
     * Returns the mats setting
     *
     * @return true or false
     */
    public boolean getMats() {
        return mats;
    }

    /**
     * Returns the adds setting
     *
     * @return true or false
     */
    public boolean getAdds() {
        return adds;
    }

    /**
     * Returns the dels setting
     *
     * @return true or false
     */
    public boolean getDels() {
        return dels;
    }

    /**
     * Returns the chgs setting
     *
     * @return true or false
     */
    public boolean getChgs() {
        return chgs;
    }

    /**
     * Sets the subs setting
     *
     * @param sb the subs setting
     */
    public void setSubs(boolean sb) {
        subs = sb;
    }

    /**
     * Sets the arcs setting
     *
     * @param arc the arcs setting
     */
    public void setArcs(boolean arc) {
        arcs = arc;
    }

    /**
     * Sets the details setting
     *
     * @param details the details setting
     */
    public void setDetails(boolean details) {
        this.details = details;
    }

    /**
     * Sets the default font setting
     *
     * @param defaultFont the default font setting
     */
    public void setDefaultFont(boolean defaultFont) {
        this.defaultFont = defaultFont;
    }

    /**
     * Sets the mats setting
     *
     * @param mat the mats setting
     */
    public void setMats(boolean mat) {
        mats = mat;
    }

    /**
     * Sets the adds setting
     *
     * @param ad the adds setting
     */
    public void setAdds(boolean ad) {
        adds = ad;
    }

    /**
     * Sets the dels setting
     *
     * @param del the dels setting
     */
    public void setDels(boolean del) {
        dels = del;
    }

    /**
     * Sets the chgs setting
     *
     * @param ch the chgs setting
     */
    public void setChgs(boolean ch) {
        chgs = ch;
    }

    /**
     * Handles the panel's button and check box actions
     */
    private class ActionHandler implements ActionListener {

        /**
         * Handles an action event
         *
         * @param evt the action event
         */
        public void actionPerformed(ActionEvent evt) {
            String str = evt.getActionCommand();
            if (str.equals(labels[10])) {
                storeAddsFields();
                storeChgsFields();
                storeDefaultFontFields();
                storeArcsFields();
                storeDelsFields();
                storeDetailsFields();
                storeMatsFields();
                storeSubsFields();
                disposeDialog();
                optsDialog.openTabdPrefs();
            } else if (str.equals(labels[16])) {
                clearAllFields();
                showFsho();
                enableAll();
            } else if (str.equals(labels[17])) {
                optsDialog.setDefaultFsho();
                subs = optsDialog.getFshoSubs();
                arcs = optsDialog.getFshoArcs();
                details = optsDialog.getFshoDetails();
                defaultFont = optsDialog.getFshoDefaultFont();
                mats = optsDialog.getFshoMats();
                adds = optsDialog.getFshoAdds();
                dels = optsDialog.getFshoDels();
                chgs = optsDialog.getFshoChgs();
                showFsho();
            } else if (str.equals(labels[14])) {
                storeSubsFields();
                showFsho();
            }
        }

        /**
         * Store the addsBox field
         */
        private void storeAddsFields() {
            adds = addsBox.isSelected();
        }

        /**
         * Stores the chgsBox field
         */
        private void storeChgsFields() {
            chgs = chgsBox.isSelected();
        }

        /**
         * Stores the defaultFontBox field
         */
        private void storeDefaultFontFields() {
            defaultFont = defaultFontBox.isSelected();
        }

        /**
         * Stores the arcsBox field
         */
        private void storeArcsFields() {
            arcs = arcsBox.isSelected();
        }

        /**
         * Stores the delsBox field
         */
        private void storeDelsFields() {
            dels = delsBox.isSelected();
        }

        /**
         * Stores the detailsBox field
         */
        private void storeDetailsFields() {
            details = detailsBox.isSelected();
        }

        /**
         * Stores the matsBox field
         */
        private void storeMatsFields() {
            mats = matsBox.isSelected();
        }

        /**
         * Stores the subsBox field and updates the arcsBox state
         */
        private void storeSubsFields() {
            boolean selected = subsBox.isSelected();
            subs = selected;
            if (!selected) {
                arcsBox.setEnabled(false);
                arcsBox.setSelected(false);
                arcs = false;
                if (ReBu.flag != 0)
                    arcsBox.setEnabled(true);
            } else
                arcsBox.setEnabled(true);
        }

        /**
         * Clears all fields
         */
        private void clearAllFields() {
            subs = false;
            arcs = false;
            details = false;
            defaultFont = false;
            mats = false;
            adds = false;
            dels = false;
            chgs = false;
        }

        /**
         * Enables all check boxes
         */
        private void enableAll() {
            subsBox.setEnabled(true);
            arcsBox.setEnabled(true);
            detailsBox.setEnabled(true);
            defaultFontBox.setEnabled(true);
            matsBox.setEnabled(true);
            addsBox.setEnabled(true);
            delsBox.setEnabled(true);
            chgsBox.setEnabled(true);
        }

        /**
         * Close the panel's dialog
         */
        private void disposeDialog() {
            optsDialog.disposeFolderShowDialog();
        }
    }
}
