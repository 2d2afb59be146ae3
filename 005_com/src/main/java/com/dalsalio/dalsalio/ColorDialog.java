/*
 * Holds nine line colors for the hub and lets the user edit them through five read-only sample
 * fields. The caller stores colors through the setters, then showDialog copies them onto the
 * samples, loads the chooser and shows the dialog. List and radio changes go through
 * updateSelection, which loads the chosen sample's text or background color into the chooser; a
 * picked color goes through onColorTypeChanged, which paints it onto that sample. The OK handler
 * here copies sample colors back into the Current_ fields, which the hub then reads through the
 * getters.
 */
package com.dalsalio.dalsalio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

/**
 * Colors dialog: text and background colors of matching, inserted, deleted, changed and
 * selected lines. Pick a line kind in the list and Text or Background, then a color; the
 * samples show the result. OK keeps the colors (ColorDialogActionListener and here),
 * Cancel and Escape keep the old ones.
 */
public class ColorDialog extends JDialog {

    /** The kept colors; the hub reads them after showDialog. */
    public Color Current_BackgrondColor, Current_matchForeColor, Current_inserForeColor,
            Current_deletForeColor, Current_inserBackColor, Current_deletBackColor,
            Current_changBackColor, Current_selecBackColor, Current_selecForeColor;

    /** Samples of the line kinds in the colors being chosen. */
    public JTextField matchSample, insertSample, deleteSample, changeSample, selectSample;

    /**
     * Indexes shared by typeList and samples, both built in the order match, inserted, deleted,
     * changed, selected, so index 3 is always changed lines.
     */
    private static final int MATCH = 0, CHANGE = 3;

    /**
     * Same order as the typeList entries, so a list index picks its sample directly.
     */
    private JTextField[] samples;
    private JList typeList;
    private JRadioButton textRadio, backRadio;
    private JColorChooser chooser;
    private JButton okButton;

    public ColorDialog(Frame frame, boolean modal) {
        super(frame, ReBu.grbGet("mi_Color.text"), modal);
        buildLayout();
    }

    /**
     * A non-editable 30-column field showing the resource text for key; it serves only as a color
     * sample.
     */
    private JTextField sample(String key) {
        JTextField field = new JTextField(ReBu.grbGet(key), 30);
        field.setEditable(false);
        return field;
    }

    private void buildLayout() {
        getContentPane().setLayout(new BorderLayout());
        typeList = new JList(new String[] { ReBu.grbGet("fd_match"), ReBu.grbGet("fd_inser"),
            ReBu.grbGet("fd_delet"), ReBu.grbGet("co_chang"), ReBu.grbGet("co_selec") });
        typeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Starting on match keeps chosenSample and editsText on a real index before the user
        // clicks anything.
        typeList.setSelectedIndex(MATCH);
        typeList.addListSelectionListener(new ColorDialogSelectionListener(this));
        JPanel west = new JPanel(new BorderLayout());
        west.add(new JScrollPane(typeList), BorderLayout.CENTER);
        JPanel side = new JPanel(new GridLayout(2, 1));
        textRadio = new JRadioButton(ReBu.grbGet("co_text"), true);
        backRadio = new JRadioButton(ReBu.grbGet("co_backg"));
        ButtonGroup group = new ButtonGroup();
        group.add(textRadio);
        group.add(backRadio);
        ColorDialogItemListener itemListener = new ColorDialogItemListener(this);
        textRadio.addItemListener(itemListener);
        backRadio.addItemListener(itemListener);
        side.add(textRadio);
        side.add(backRadio);
        west.add(side, BorderLayout.SOUTH);
        getContentPane().add(west, BorderLayout.WEST);

        chooser = new JColorChooser();
        // The chooser's own preview is replaced by an empty panel; the sample fields below show
        // the colors instead.
        chooser.setPreviewPanel(new JPanel());
        chooser.getSelectionModel().addChangeListener(new ColorDialogChangeListener(this));
        getContentPane().add(chooser, BorderLayout.CENTER);

        matchSample = sample("fd_mtext");
        insertSample = sample("fd_itext");
        deleteSample = sample("fd_dtext");
        changeSample = sample("co_ctext");
        selectSample = sample("co_stext");
        samples = new JTextField[] { matchSample, insertSample, deleteSample, changeSample,
            selectSample };
        JPanel south = new JPanel(new BorderLayout());
        JPanel samplePanel = new JPanel(new GridLayout(samples.length, 1));
        samplePanel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        for (int i = 0; i < samples.length; i++)
            samplePanel.add(samples[i]);
        south.add(samplePanel, BorderLayout.CENTER);

        ColorDialogActionListener listener = new ColorDialogActionListener(this);
        JPanel buttons = new JPanel();
        okButton = new JButton(ReBu.grbGet("fd_okbut"));
        okButton.setActionCommand("OK");
        // Copies the inserted, deleted, changed and selected backgrounds plus the selected text
        // color into the Current_ fields; ColorDialogActionListener is added to the same button as
        // a second listener.
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Current_inserBackColor = insertSample.getBackground();
                Current_deletBackColor = deleteSample.getBackground();
                Current_changBackColor = changeSample.getBackground();
                Current_selecBackColor = selectSample.getBackground();
                Current_selecForeColor = selectSample.getForeground();
            }
        });
        okButton.addActionListener(listener);
        buttons.add(okButton);
        JButton cancel = new JButton(ReBu.grbGet("fd_cabut"));
        cancel.setActionCommand("Cancel");
        cancel.addActionListener(listener);
        buttons.add(cancel);
        south.add(buttons, BorderLayout.SOUTH);
        getContentPane().add(south, BorderLayout.SOUTH);

        // Enter fires OK through the default button; Escape only hides the dialog, without copying
        // sample colors into the Current_ fields.
        getRootPane().setDefaultButton(okButton);
        getRootPane().registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /** The sample of the chosen line kind: its text or background color is edited. */
    private JTextField chosenSample() {
        // With nothing selected the list returns -1, which falls back to the match sample instead
        // of indexing the array at -1.
        int i = typeList.getSelectedIndex();
        return samples[i < 0 ? MATCH : i];
    }

    /** Changed lines have a background color only. */
    private boolean editsText() {
        // False for changed lines even when Text is checked, so their edits always go to the
        // background.
        return textRadio.isSelected() && typeList.getSelectedIndex() != CHANGE;
    }

    /** The list selection changed: the chooser shows that line kind's color. */
    static void updateSelection(ColorDialog d) {
        // The Text radio is disabled while changed lines are chosen, matching editsText.
        enableText(d);
        JTextField s = d.chosenSample();
        // Example: list on deleted (index 2) with Background checked loads deleteSample's
        // background; on changed (index 3) the background is loaded even with Text checked.
        Color c = d.editsText() ? s.getForeground() : s.getBackground();
        // Skipped when the sample has no color or the chooser already shows it.
        if (c != null && !c.equals(d.chooser.getColor()))
            d.chooser.setColor(c);
    }

    private static void enableText(ColorDialog d) {
        d.textRadio.setEnabled(d.typeList.getSelectedIndex() != CHANGE);
    }

    /** Text or Background was switched: show that color in the chooser. */
    static void applyColors(ColorDialog d) {
        // Switching Text or Background needs the same work as a list change: reload the chooser
        // from the current sample and mode.
        updateSelection(d);
    }

    /** A color was picked: it becomes the chosen line kind's text or background color. */
    static void onColorTypeChanged(ColorDialog d) {
        JTextField s = d.chosenSample();
        Color c = d.chooser.getColor();
        // Example: inserted (index 1) chosen with Text checked makes the picked color
        // insertSample's foreground; with Background checked it becomes its background.
        if (d.editsText())
            s.setForeground(c);
        else
            s.setBackground(c);
        // changed lines are drawn in the matching text color
        d.changeSample.setForeground(d.matchSample.getForeground());
    }

    /** Shows the kept colors and waits (modal) until OK, Cancel or Escape. */
    public void showDialog() {
        // Null kept colors leave the sample as it is (see setSample); changeSample takes the
        // matching text color because changed lines have no text color of their own.
        setSample(matchSample, Current_matchForeColor, Current_BackgrondColor);
        setSample(insertSample, Current_inserForeColor, Current_inserBackColor);
        setSample(deleteSample, Current_deletForeColor, Current_deletBackColor);
        setSample(changeSample, Current_matchForeColor, Current_changBackColor);
        setSample(selectSample, Current_selecForeColor, Current_selecBackColor);
        updateSelection(this);
        pack();
        Rectangle pr = getParent().getBounds();
        // Centres on the parent: parent x 100, width 800 and dialog width 400 give x = 100 + (800
        // - 400) / 2 = 300; a dialog wider than its parent starts left of it.
        setLocation(pr.x + (pr.width - getWidth()) / 2, pr.y + (pr.height - getHeight()) / 2);
        okButton.requestFocus();
        // Blocks here until the dialog is hidden only when it was built modal; otherwise returns
        // at once.
        setVisible(true);
    }

    private static void setSample(JTextField s, Color fore, Color back) {
        if (fore != null) s.setForeground(fore);
        if (back != null) s.setBackground(back);
    }

    /**
     * Changed and selected samples take the match font as well; a null font leaves all samples
     * unchanged.
     */
    public void setMatchFont(Font f) { if (f != null) { matchSample.setFont(f); changeSample.setFont(f); selectSample.setFont(f); } }
    public void setInsertFont(Font f) { if (f != null) insertSample.setFont(f); }
    public void setDeleteFont(Font f) { if (f != null) deleteSample.setFont(f); }

    /**
     * Setters only store; the samples are refreshed from these fields on the next showDialog.
     */
    public void setMatchBackground(Color c) { Current_BackgrondColor = c; }
    public void setMatchColor(Color c) { Current_matchForeColor = c; }
    public void setInsertBackground(Color c) { Current_inserBackColor = c; }
    public void setInsertColor(Color c) { Current_inserForeColor = c; }
    public void setDeleteBackground(Color c) { Current_deletBackColor = c; }
    public void setDeleteColor(Color c) { Current_deletForeColor = c; }
    public void setChangeBackground(Color c) { Current_changBackColor = c; }
    public void setSelectionBackground(Color c) { Current_selecBackColor = c; }
    public void setSelectionColor(Color c) { Current_selecForeColor = c; }

    /**
     * Getters return the kept fields, not the samples, so edits that were never copied back by OK
     * are not seen here.
     */
    public Color getMatchBackground() { return Current_BackgrondColor; }
    public Color getMatchColor() { return Current_matchForeColor; }
    public Color getInsertBackground() { return Current_inserBackColor; }
    public Color getInsertColor() { return Current_inserForeColor; }
    public Color getDeleteBackground() { return Current_deletBackColor; }
    public Color getDeleteColor() { return Current_deletForeColor; }
    public Color getChangeBackground() { return Current_changBackColor; }
    public Color getSelectionBackground() { return Current_selecBackColor; }
    public Color getSelectionColor() { return Current_selecForeColor; }
}
