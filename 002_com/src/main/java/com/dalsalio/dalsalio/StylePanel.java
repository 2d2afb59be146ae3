package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class StylePanel extends JPanel {
    private Font matchFont;
    private Font insertFont;
    private Font deleteFont;
    private Font linumFont;
    private Font fillrFont;
    private Color matchColor;
    private Color matchBackgroundColor;
    private Color insertColor;
    private Color insertBackgroundColor;
    private Color deleteColor;
    private Color deleteBackgroundColor;
    private Color changeBackgroundColor;
    private Color selectColor;
    private Color selectBackgroundColor;
    private Color linumColor;
    private Color linumBackgroundColor;
    private Color fillrColor;
    private Color fillrBackgroundColor;
    private Font defaultMatchFont;
    private Font defaultInsertFont;
    private Font defaultDeleteFont;
    private Font defaultLinumFont;
    private Font defaultFillrFont;
    private Color defaultMatchColor;
    private Color defaultMatchBackgroundColor;
    private Color defaultInsertColor;
    private Color defaultInsertBackgroundColor;
    private Color defaultDeleteColor;
    private Color defaultDeleteBackgroundColor;
    private Color defaultChangeBackgroundColor;
    private Color defaultSelectColor;
    private Color defaultSelectBackgroundColor;
    private Color defaultLinumColor;
    private Color defaultLinumBackgroundColor;
    private Color defaultFillrColor;
    private Color defaultFillrBackgroundColor;
    private JList<String> styleList;
    private JCheckBox defaultsCheckBox;
    private boolean okHit;
    private boolean applyHit;
    private JTextField topLinumLeftField;
    private JTextField topMatchField;
    private JTextField row3LinumRightField;
    private JTextField row3InsertField;
    private JTextField row3LinumLeftField;
    private JTextField row3SampleField;
    private JTextField row2LinumLeftField;
    private JTextField lowDeleteField;
    private JTextField row2LinumRightField;
    private JTextField row2SampleField;
    private JTextField topLinumRightField;
    private JTextField topSelectField;
    private JTextField midLinumRightField;
    private JTextField midInsertField;
    private JTextField midLinumLeftField;
    private JTextField midDeleteField;
    private JTextField row4LinumField;
    private JTextField row4FillrField;
    private String[] themeNames = { decodeString(13184, 17646), decodeString(13243, -21073), decodeString(13215, 11767), decodeString(13284, 10309), decodeString(13221, 74), decodeString(13202, 29269), decodeString(13189, 19875), decodeString(13230, -28217), decodeString(13228, -4309), decodeString(13231, 15140), decodeString(13193, 14244), decodeString(13242, -13948), decodeString(13198, -1132), decodeString(13206, 22343), decodeString(13210, 22470), decodeString(13213, 20291) };
    private JButton defaultButton;
    private JPanel host = this;
    private Frame owner;
    private TabdStylDialog styleDialog;
    private DalsalioComp dalsalioComp;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    public StylePanel(Frame owner, DalsalioComp dalsalioComp, TabdStylDialog styleDialog) {
        this.owner = owner;
        this.styleDialog = styleDialog;
        this.dalsalioComp = dalsalioComp;
        buildLayout();
    }

    @Override
    public Dimension getPreferredSize() {
        FontMetrics fontMetrics = getFontMetrics(getFont());
        int widestLabel = 3*fontMetrics.stringWidth(decodeString(13194, 29298));
        int needHeight = 17*fontMetrics.getHeight();
        return new Dimension(widestLabel + 40, needHeight + 40);
    }

    private void buildLayout() {
        GridBagLayout gridBagLayout = new GridBagLayout();
        setLayout(gridBagLayout);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        JPanel standardPanel;
        {
            standardPanel = new JPanel();
        }
        ButtonHandler buttonHandler = new ButtonHandler();
        defaultButton = new JButton(ReBu.grbGet(decodeString(13209, -29660)));
        defaultButton.addActionListener(buttonHandler);
        defaultButton.setActionCommand(decodeString(13234, 9011));
        standardPanel.add(defaultButton);
        JButton okButton = new JButton(ReBu.grbGet(decodeString(13191, 31911)));
        okButton.addActionListener(buttonHandler);
        okButton.setActionCommand(decodeString(13203, -13860));
        standardPanel.add(okButton);
        JButton cancelButton = new JButton(ReBu.grbGet(decodeString(13235, -4405)));
        cancelButton.addActionListener(buttonHandler);
        cancelButton.setActionCommand(decodeString(13217, -5681));
        standardPanel.add(cancelButton);
        gridBagLayout.setConstraints(standardPanel, gridBagConstraints);
        add(standardPanel);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 0.65;
        gridBagConstraints.gridheight = 8;
        {
            styleList = new JList<String>(themeNames);
        }
        styleList.setVisibleRowCount(8);
        JScrollPane styleListScrollPane = new JScrollPane(styleList);
        gridBagLayout.setConstraints(styleListScrollPane, gridBagConstraints);
        add(styleListScrollPane);
        ListHandler listHandler = new ListHandler();
        styleList.addListSelectionListener(listHandler);
        {
            defaultsCheckBox = new JCheckBox(ReBu.grbGet(decodeString(13208, -732)));
        }
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(20, 20, 0, 0);
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagLayout.setConstraints(defaultsCheckBox, gridBagConstraints);
        add(defaultsCheckBox);
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        JPanel stylePanel;
        {
            stylePanel = new JPanel();
        }
        stylePanel.setLayout(gridBagLayout);
        topLinumLeftField = new JTextField(ReBu.grbGet(decodeString(13195, 21212)), 5);
        topLinumLeftField.setForeground(linumColor);
        topLinumLeftField.setBackground(linumBackgroundColor);
        topLinumLeftField.setFont(linumFont);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.weightx = 0.05;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagLayout.setConstraints(topLinumLeftField, gridBagConstraints);
        stylePanel.add(topLinumLeftField);
        topMatchField = new JTextField(ReBu.grbGet(decodeString(13240, 16753)), 34);
        topMatchField.setForeground(matchColor);
        topMatchField.setBackground(matchBackgroundColor);
        topMatchField.setFont(matchFont);
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.weightx = 0.42;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagLayout.setConstraints(topMatchField, gridBagConstraints);
        stylePanel.add(topMatchField);
        midLinumLeftField = new JTextField(ReBu.grbGet(decodeString(13225, -28405)), 5);
        midLinumLeftField.setForeground(linumColor);
        midLinumLeftField.setBackground(linumBackgroundColor);
        midLinumLeftField.setFont(linumFont);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.weightx = 0.05;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagLayout.setConstraints(midLinumLeftField, gridBagConstraints);
        stylePanel.add(midLinumLeftField);
        midDeleteField = new JTextField(ReBu.grbGet(decodeString(13190, -29904)), 34);
        midDeleteField.setForeground(deleteColor);
        midDeleteField.setBackground(changeBackgroundColor);
        midDeleteField.setFont(deleteFont);
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.weightx = 0.42;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagLayout.setConstraints(midDeleteField, gridBagConstraints);
        stylePanel.add(midDeleteField);
        row3LinumLeftField = new JTextField(ReBu.grbGet(decodeString(13229, -7194)), 5);
        row3LinumLeftField.setForeground(linumColor);
        row3LinumLeftField.setBackground(linumBackgroundColor);
        row3LinumLeftField.setFont(linumFont);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.weightx = 0.05;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagLayout.setConstraints(row3LinumLeftField, gridBagConstraints);
        stylePanel.add(row3LinumLeftField);
        row3SampleField = new JTextField(" ");
        row3SampleField.setForeground(fillrColor);
        row3SampleField.setBackground(fillrBackgroundColor);
        row3SampleField.setFont(deleteFont);
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.weightx = 0.42;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagLayout.setConstraints(row3SampleField, gridBagConstraints);
        stylePanel.add(row3SampleField);
        row3LinumRightField = new JTextField(ReBu.grbGet(decodeString(13245, -22415)), 5);
        row3LinumRightField.setForeground(linumColor);
        row3LinumRightField.setBackground(linumBackgroundColor);
        row3LinumRightField.setFont(linumFont);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.weightx = 0.05;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagLayout.setConstraints(row3LinumRightField, gridBagConstraints);
        stylePanel.add(row3LinumRightField);
        row3InsertField = new JTextField(ReBu.grbGet(decodeString(13186, -29712)), 34);
        row3InsertField.setForeground(insertColor);
        row3InsertField.setBackground(insertBackgroundColor);
        row3InsertField.setFont(insertFont);
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.weightx = 0.42;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagLayout.setConstraints(row3InsertField, gridBagConstraints);
        stylePanel.add(row3InsertField);
        row2LinumLeftField = new JTextField(ReBu.grbGet(decodeString(13225, -28405)), 5);
        row2LinumLeftField.setForeground(linumColor);
        row2LinumLeftField.setBackground(linumBackgroundColor);
        row2LinumLeftField.setFont(linumFont);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.weightx = 0.05;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagLayout.setConstraints(row2LinumLeftField, gridBagConstraints);
        stylePanel.add(row2LinumLeftField);
        lowDeleteField = new JTextField(ReBu.grbGet(decodeString(13238, 11213)), 34);
        lowDeleteField.setForeground(deleteColor);
        lowDeleteField.setBackground(deleteBackgroundColor);
        lowDeleteField.setFont(deleteFont);
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.weightx = 0.42;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagLayout.setConstraints(lowDeleteField, gridBagConstraints);
        stylePanel.add(lowDeleteField);
        row2LinumRightField = new JTextField(ReBu.grbGet(decodeString(13229, -7194)), 5);
        row2LinumRightField.setForeground(linumColor);
        row2LinumRightField.setBackground(linumBackgroundColor);
        row2LinumRightField.setFont(linumFont);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.weightx = 0.05;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagLayout.setConstraints(row2LinumRightField, gridBagConstraints);
        stylePanel.add(row2LinumRightField);
        row2SampleField = new JTextField(" ");
        row2SampleField.setForeground(fillrColor);
        row2SampleField.setBackground(fillrBackgroundColor);
        row2SampleField.setFont(deleteFont);
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.weightx = 0.42;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagLayout.setConstraints(row2SampleField, gridBagConstraints);
        stylePanel.add(row2SampleField);
        topLinumRightField = new JTextField(ReBu.grbGet(decodeString(13195, 21212)), 5);
        topLinumRightField.setForeground(linumColor);
        topLinumRightField.setBackground(linumBackgroundColor);
        topLinumRightField.setFont(linumFont);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.weightx = 0.05;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagLayout.setConstraints(topLinumRightField, gridBagConstraints);
        stylePanel.add(topLinumRightField);
        topSelectField = new JTextField(ReBu.grbGet(decodeString(13232, -15922)), 34);
        topSelectField.setForeground(selectColor);
        topSelectField.setBackground(selectBackgroundColor);
        topSelectField.setFont(matchFont);
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.weightx = 0.42;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagLayout.setConstraints(topSelectField, gridBagConstraints);
        stylePanel.add(topSelectField);
        midLinumRightField = new JTextField(ReBu.grbGet(decodeString(13245, -22415)), 5);
        midLinumRightField.setForeground(linumColor);
        midLinumRightField.setBackground(linumBackgroundColor);
        midLinumRightField.setFont(linumFont);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.weightx = 0.05;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagLayout.setConstraints(midLinumRightField, gridBagConstraints);
        stylePanel.add(midLinumRightField);
        midInsertField = new JTextField(ReBu.grbGet(decodeString(13190, -29904)), 34);
        midInsertField.setForeground(insertColor);
        midInsertField.setBackground(changeBackgroundColor);
        midInsertField.setFont(insertFont);
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.weightx = 0.42;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagLayout.setConstraints(midInsertField, gridBagConstraints);
        stylePanel.add(midInsertField);
        row4LinumField = new JTextField(ReBu.grbGet(decodeString(13285, 16670)), 5);
        row4LinumField.setForeground(linumColor);
        row4LinumField.setBackground(linumBackgroundColor);
        row4LinumField.setFont(linumFont);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.weightx = 0.05;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagLayout.setConstraints(row4LinumField, gridBagConstraints);
        stylePanel.add(row4LinumField);
        row4FillrField = new JTextField(ReBu.grbGet(decodeString(13185, 4110)), 34);
        row4FillrField.setForeground(fillrColor);
        row4FillrField.setBackground(fillrBackgroundColor);
        row4FillrField.setFont(fillrFont);
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.weightx = 0.89;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagLayout.setConstraints(row4FillrField, gridBagConstraints);
        stylePanel.add(row4FillrField);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.weighty = .30;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagLayout.setConstraints(stylePanel, gridBagConstraints);
        add(stylePanel);

        new ListHandler();
        CheckHandler checkHandlerInstance = new CheckHandler();
        defaultsCheckBox.addItemListener(checkHandlerInstance);
    }

    public void showStyle() {
        okHit = false;
        applyHit = false;
        topLinumLeftField.setForeground(linumColor);
        topLinumLeftField.setBackground(linumBackgroundColor);
        topLinumLeftField.setFont(linumFont);
        topLinumLeftField.setText(ReBu.grbGet(decodeString(13195, 21212)));
        row3LinumRightField.setForeground(linumColor);
        row3LinumRightField.setBackground(linumBackgroundColor);
        row3LinumRightField.setFont(linumFont);
        row3LinumRightField.setText(ReBu.grbGet(decodeString(13245, -22415)));
        row3LinumLeftField.setForeground(linumColor);
        row3LinumLeftField.setBackground(linumBackgroundColor);
        row3LinumLeftField.setFont(linumFont);
        row3LinumLeftField.setText(ReBu.grbGet(decodeString(13229, -7194)));
        row2LinumLeftField.setForeground(linumColor);
        row2LinumLeftField.setBackground(linumBackgroundColor);
        row2LinumLeftField.setFont(linumFont);
        row2LinumLeftField.setText(ReBu.grbGet(decodeString(13225, -28405)));
        row2LinumRightField.setForeground(linumColor);
        row2LinumRightField.setBackground(linumBackgroundColor);
        row2LinumRightField.setFont(linumFont);
        row2LinumRightField.setText(ReBu.grbGet(decodeString(13229, -7194)));
        topLinumRightField.setForeground(linumColor);
        topLinumRightField.setBackground(linumBackgroundColor);
        topLinumRightField.setFont(linumFont);
        topLinumRightField.setText(ReBu.grbGet(decodeString(13195, 21212)));
        midLinumRightField.setForeground(linumColor);
        midLinumRightField.setBackground(linumBackgroundColor);
        midLinumRightField.setFont(linumFont);
        midLinumRightField.setText(ReBu.grbGet(decodeString(13245, -22415)));
        midLinumLeftField.setForeground(linumColor);
        midLinumLeftField.setBackground(linumBackgroundColor);
        midLinumLeftField.setFont(linumFont);
        midLinumLeftField.setText(ReBu.grbGet(decodeString(13225, -28405)));
        topMatchField.setForeground(matchColor);
        topMatchField.setBackground(matchBackgroundColor);
        topMatchField.setFont(matchFont);
        topMatchField.setText(ReBu.grbGet(decodeString(13240, 16753)));
        row3InsertField.setForeground(insertColor);
        row3InsertField.setBackground(insertBackgroundColor);
        row3InsertField.setFont(insertFont);
        row3InsertField.setText(ReBu.grbGet(decodeString(13186, -29712)));
        row3SampleField.setForeground(fillrColor);
        row3SampleField.setBackground(fillrBackgroundColor);
        row3SampleField.setFont(insertFont);
        row3SampleField.setText(" ");
        lowDeleteField.setForeground(deleteColor);
        lowDeleteField.setBackground(deleteBackgroundColor);
        lowDeleteField.setFont(deleteFont);
        lowDeleteField.setText(ReBu.grbGet(decodeString(13238, 11213)));
        row2SampleField.setForeground(fillrColor);
        row2SampleField.setBackground(fillrBackgroundColor);
        row2SampleField.setFont(insertFont);
        row2SampleField.setText(" ");
        topSelectField.setForeground(selectColor);
        topSelectField.setBackground(selectBackgroundColor);
        topSelectField.setFont(matchFont);
        topSelectField.setText(ReBu.grbGet(decodeString(13232, -15922)));
        midInsertField.setForeground(insertColor);
        midInsertField.setBackground(changeBackgroundColor);
        midInsertField.setFont(insertFont);
        midInsertField.setText(ReBu.grbGet(decodeString(13190, -29904)));
        midDeleteField.setForeground(deleteColor);
        midDeleteField.setBackground(changeBackgroundColor);
        midDeleteField.setFont(deleteFont);
        midDeleteField.setText(ReBu.grbGet(decodeString(13190, -29904)));
        row4LinumField.setForeground(linumColor);
        row4LinumField.setBackground(linumBackgroundColor);
        row4LinumField.setFont(linumFont);
        row4LinumField.setText(ReBu.grbGet(decodeString(13285, 16670)));
        row4FillrField.setForeground(fillrColor);
        row4FillrField.setBackground(fillrBackgroundColor);
        row4FillrField.setFont(fillrFont);
        row4FillrField.setText(ReBu.grbGet(decodeString(13185, 4110)));
        defaultMatchFont = matchFont;
        defaultInsertFont = insertFont;
        defaultDeleteFont = deleteFont;
        defaultLinumFont = linumFont;
        defaultFillrFont = fillrFont;
        defaultMatchColor = matchColor;
        defaultMatchBackgroundColor = matchBackgroundColor;
        defaultInsertColor = insertColor;
        defaultInsertBackgroundColor = insertBackgroundColor;
        defaultDeleteColor = deleteColor;
        defaultDeleteBackgroundColor = deleteBackgroundColor;
        defaultChangeBackgroundColor = changeBackgroundColor;
        defaultSelectColor = selectColor;
        defaultSelectBackgroundColor = selectBackgroundColor;
        defaultLinumColor = linumColor;
        defaultLinumBackgroundColor = linumBackgroundColor;
        defaultFillrColor = fillrColor;
        defaultFillrBackgroundColor = fillrBackgroundColor;
        styleList.setSelectedIndex(1);
    }

    private class CheckHandler implements ItemListener {
        @Override
        public void itemStateChanged(ItemEvent e) {
        }
    }

    private class ListHandler implements ListSelectionListener {
        @Override
        public void valueChanged(ListSelectionEvent e) {
            if (!e.getValueIsAdjusting()) {
                applyTheme();
            }
        }
    }

    public JButton getDefaultButton() {
        return defaultButton;
    }

    private class ButtonHandler implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent actionEvent) {
            if (actionEvent.getActionCommand().equals(decodeString(13203, -13860))) {
                okHit = true;
                styleDialog.setVisible(false);
            }
            if (actionEvent.getActionCommand().equals(decodeString(13234, 9011))) {
                applyHit = true;
            }
            if (actionEvent.getActionCommand().equals(decodeString(13217, -5681))) {
                styleDialog.setVisible(false);
            }
        }
    }

    public Color getMatchBackgroundColor() {
        return matchBackgroundColor;
    }

    public Color getMatchColor() {
        return matchColor;
    }

    public Color getInsertColor() {
        return insertColor;
    }

    public Color getInsertBackgroundColor() {
        return insertBackgroundColor;
    }

    public Color getDeleteColor() {
        return deleteColor;
    }

    public Color getDeleteBackgroundColor() {
        return deleteBackgroundColor;
    }

    public Color getChangeBackgroundColor() {
        return changeBackgroundColor;
    }

    public Color getSelectColor() {
        return selectColor;
    }

    public Color getSelectBackgroundColor() {
        return selectBackgroundColor;
    }

    public Color getLinumColor() {
        return linumColor;
    }

    public Color getLinumBackgroundColor() {
        return linumBackgroundColor;
    }

    public Color getFillrColor() {
        return fillrColor;
    }

    public Color getFillrBackgroundColor() {
        return fillrBackgroundColor;
    }

    public Font getMatchFont() {
        return matchFont;
    }

    public Font getInsertFont() {
        return insertFont;
    }

    public Font getDeleteFont() {
        return deleteFont;
    }

    public Font getLinumFont() {
        return linumFont;
    }

    public Font getFillrFont() {
        return fillrFont;
    }

    public boolean getOKHit() {
        return okHit;
    }

    public boolean getApplyHit() {
        return applyHit;
    }

    public void setMatchColor(Color color) {
        matchColor = color;
    }

    public void setMatchBackgroundColor(Color color) {
        matchBackgroundColor = color;
    }

    public void setInsertColor(Color color) {
        insertColor = color;
    }

    public void setInsertBackgroundColor(Color color) {
        insertBackgroundColor = color;
    }

    public void setDeleteColor(Color color) {
        deleteColor = color;
    }

    public void setDeleteBackgroundColor(Color color) {
        deleteBackgroundColor = color;
    }

    public void setChangeBackgroundColor(Color color) {
        changeBackgroundColor = color;
    }

    public void setSelectColor(Color color) {
        selectColor = color;
    }

    public void setSelectBackgroundColor(Color color) {
        selectBackgroundColor = color;
    }

    public void setLinumColor(Color color) {
        linumColor = color;
    }

    public void setLinumBackgroundColor(Color color) {
        linumBackgroundColor = color;
    }

    public void setFillrColor(Color color) {
        fillrColor = color;
    }

    public void setFillrBackgroundColor(Color color) {
        fillrBackgroundColor = color;
    }

    public void setMatchFont(Font font) {
        matchFont = font;
    }

    public void setInsertFont(Font font) {
        insertFont = font;
    }

    public void setDeleteFont(Font font) {
        deleteFont = font;
    }

    public void setLinumFont(Font font) {
        linumFont = font;
    }

    public void setFillrFont(Font font) {
        fillrFont = font;
    }

    private void applyTheme() {
        boolean busy = ReBu.isBusy();
        String themeName = styleList.getSelectedValue();
        if (themeName == null) {
            return;
        }
        firstStyle: {
            if (themeName.equals(decodeString(13192, -30179))) {
                matchColor = new Color(185, 185, 185);
                matchBackgroundColor = new Color(24, 21, 21);
                deleteColor = new Color(166, 51, 51);
                deleteBackgroundColor = new Color(36, 28, 28);
                insertColor = new Color(54, 149, 54);
                insertBackgroundColor = new Color(36, 28, 28);
                changeBackgroundColor = new Color(36, 28, 28);
                selectColor = new Color(230, 230, 230);
                selectBackgroundColor = new Color(155, 155, 155);
                linumColor = new Color(125, 125, 125);
                linumBackgroundColor = new Color(17, 19, 17);
                fillrColor = new Color(20, 20, 20);
                fillrBackgroundColor = new Color(50, 50, 50);
                if (defaultsCheckBox.isSelected()) {
                    matchFont = defaultMatchFont;
                    deleteFont = defaultDeleteFont;
                    insertFont = defaultInsertFont;
                    linumFont = defaultLinumFont;
                    fillrFont = defaultFillrFont;
                    if (!busy) {
                        break firstStyle;
                    }
                }
                matchFont = dalsalioComp.dalsalioMatchfont;
                deleteFont = dalsalioComp.dalsalioDeletfont;
                insertFont = dalsalioComp.dalsalioInserfont;
                linumFont = dalsalioComp.dalsalioLinumfont;
                fillrFont = dalsalioComp.dalsalioFillrfont;
            }
        }
        secondStyle: {
            if (themeName.equals(decodeString(13287, -6716))) {
                matchColor = defaultMatchColor;
                matchBackgroundColor = defaultMatchBackgroundColor;
                deleteColor = defaultDeleteColor;
                deleteBackgroundColor = defaultDeleteBackgroundColor;
                insertColor = defaultInsertColor;
                insertBackgroundColor = defaultInsertBackgroundColor;
                changeBackgroundColor = defaultChangeBackgroundColor;
                selectColor = defaultSelectColor;
                selectBackgroundColor = defaultSelectBackgroundColor;
                linumColor = defaultLinumColor;
                linumBackgroundColor = defaultLinumBackgroundColor;
                fillrColor = defaultFillrColor;
                fillrBackgroundColor = defaultFillrBackgroundColor;
                if (defaultsCheckBox.isSelected()) {
                    matchFont = defaultMatchFont;
                    deleteFont = defaultDeleteFont;
                    insertFont = defaultInsertFont;
                    linumFont = defaultLinumFont;
                    fillrFont = defaultFillrFont;
                    if (!busy) {
                        break secondStyle;
                    }
                }
                matchFont = dalsalioComp.dalsalioMatchfont;
                deleteFont = dalsalioComp.dalsalioDeletfont;
                insertFont = dalsalioComp.dalsalioInserfont;
                linumFont = dalsalioComp.dalsalioLinumfont;
                fillrFont = dalsalioComp.dalsalioFillrfont;
            }
        }
        thirdStyle: {
            if (themeName.equals(decodeString(13205, -10587))) {
                matchColor = new Color(4, 4, 2);
                matchBackgroundColor = new Color(255, 255, 255);
                deleteColor = new Color(208, 96, 0);
                deleteBackgroundColor = new Color(235, 205, 205);
                insertColor = new Color(0, 112, 0);
                insertBackgroundColor = new Color(205, 235, 205);
                changeBackgroundColor = new Color(205, 205, 235);
                selectColor = defaultSelectColor;
                selectBackgroundColor = defaultSelectBackgroundColor;
                linumColor = defaultLinumColor;
                linumBackgroundColor = defaultLinumBackgroundColor;
                fillrColor = defaultFillrColor;
                fillrBackgroundColor = defaultFillrBackgroundColor;
                if (defaultsCheckBox.isSelected()) {
                    matchFont = defaultMatchFont;
                    deleteFont = defaultDeleteFont;
                    insertFont = defaultInsertFont;
                    linumFont = defaultLinumFont;
                    fillrFont = defaultFillrFont;
                    if (!busy) {
                        break thirdStyle;
                    }
                }
                matchFont = dalsalioComp.dalsalioMatchfont;
                deleteFont = dalsalioComp.dalsalioDeletfont;
                insertFont = dalsalioComp.dalsalioInserfont;
                linumFont = dalsalioComp.dalsalioLinumfont;
                fillrFont = dalsalioComp.dalsalioFillrfont;
            }
        }
        otherStyles: {
            if (themeName.equals(decodeString(13241, 26900))) {
                matchColor = new Color(12, 12, 12);
                matchBackgroundColor = new Color(248, 244, 244);
                deleteColor = new Color(204, 102, 0);
                deleteBackgroundColor = new Color(235, 205, 205);
                insertColor = new Color(0, 102, 0);
                insertBackgroundColor = new Color(205, 235, 205);
                changeBackgroundColor = new Color(205, 205, 245);
                selectColor = new Color(255, 255, 102);
                selectBackgroundColor = new Color(105, 105, 240);
                linumColor = new Color(97, 98, 99);
                linumBackgroundColor = new Color(211, 212, 213);
                fillrColor = new Color(97, 98, 99);
                fillrBackgroundColor = new Color(231, 232, 233);
                if (defaultsCheckBox.isSelected()) {
                    matchFont = defaultMatchFont;
                    deleteFont = defaultDeleteFont;
                    insertFont = defaultInsertFont;
                    linumFont = defaultLinumFont;
                    fillrFont = defaultFillrFont;
                    if (!busy) {
                        break otherStyles;
                    }
                }
                matchFont = dalsalioComp.dalsalioMatchfont;
                deleteFont = dalsalioComp.dalsalioDeletfont;
                insertFont = dalsalioComp.dalsalioInserfont;
                linumFont = dalsalioComp.dalsalioLinumfont;
                fillrFont = dalsalioComp.dalsalioFillrfont;
                if (!busy) {
                    break otherStyles;
                }
            }
            if (themeName.equals(decodeString(13216, 22152))) {
                matchColor = new Color(48, 48, 48);
                matchBackgroundColor = new Color(255, 248, 243);
                deleteColor = new Color(204, 0, 51);
                deleteBackgroundColor = new Color(235, 205, 205);
                insertColor = new Color(0, 102, 0);
                insertBackgroundColor = new Color(205, 235, 205);
                changeBackgroundColor = new Color(205, 205, 245);
                selectColor = new Color(255, 255, 102);
                selectBackgroundColor = new Color(105, 105, 240);
                linumColor = new Color(97, 98, 99);
                linumBackgroundColor = new Color(211, 212, 213);
                fillrColor = new Color(97, 98, 99);
                fillrBackgroundColor = new Color(231, 232, 233);
                if (defaultsCheckBox.isSelected()) {
                    matchFont = defaultMatchFont;
                    deleteFont = defaultDeleteFont;
                    insertFont = defaultInsertFont;
                    linumFont = defaultLinumFont;
                    fillrFont = defaultFillrFont;
                    if (!busy) {
                        break otherStyles;
                    }
                }
                matchFont = dalsalioComp.dalsalioMatchfont;
                deleteFont = dalsalioComp.dalsalioDeletfont;
                insertFont = dalsalioComp.dalsalioInserfont;
                linumFont = dalsalioComp.dalsalioLinumfont;
                fillrFont = dalsalioComp.dalsalioFillrfont;
                if (!busy) {
                    break otherStyles;
                }
            }
            if (themeName.equals(decodeString(13199, 22274))) {
                matchColor = new Color(48, 48, 48);
                matchBackgroundColor = new Color(255, 255, 255);
                deleteColor = new Color(204, 0, 51);
                deleteBackgroundColor = new Color(235, 205, 205);
                insertColor = new Color(0, 102, 0);
                insertBackgroundColor = new Color(205, 235, 205);
                changeBackgroundColor = new Color(205, 205, 245);
                selectColor = new Color(255, 255, 102);
                selectBackgroundColor = new Color(161, 196, 230);
                linumColor = new Color(97, 98, 99);
                linumBackgroundColor = new Color(211, 212, 213);
                fillrColor = new Color(97, 98, 99);
                fillrBackgroundColor = new Color(231, 232, 233);
                if (defaultsCheckBox.isSelected()) {
                    matchFont = defaultMatchFont;
                    deleteFont = defaultDeleteFont;
                    insertFont = defaultInsertFont;
                    linumFont = defaultLinumFont;
                    fillrFont = defaultFillrFont;
                    if (!busy) {
                        break otherStyles;
                    }
                }
                matchFont = dalsalioComp.dalsalioMatchfont;
                deleteFont = dalsalioComp.dalsalioDeletfont;
                insertFont = dalsalioComp.dalsalioInserfont;
                linumFont = dalsalioComp.dalsalioLinumfont;
                fillrFont = dalsalioComp.dalsalioFillrfont;
                if (!busy) {
                    break otherStyles;
                }
            }
            if (themeName.equals(decodeString(13187, -2808))) {
                matchBackgroundColor = new Color(250, 240, 230);
                matchColor = new Color(100, 100, 100);
                deleteBackgroundColor = new Color(250, 240, 230);
                deleteColor = new Color(230, 25, 50);
                insertBackgroundColor = new Color(250, 240, 230);
                insertColor = new Color(75, 180, 75);
                changeBackgroundColor = new Color(250, 240, 230);
                selectColor = new Color(255, 255, 102);
                selectBackgroundColor = new Color(105, 105, 240);
                linumBackgroundColor = new Color(250, 240, 230);
                linumColor = new Color(100, 100, 100);
                fillrBackgroundColor = new Color(250, 240, 230);
                fillrColor = new Color(100, 100, 100);
                if (defaultsCheckBox.isSelected()) {
                    matchFont = new Font(decodeString(13237, -11687), Font.PLAIN, 12);
                    deleteFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    insertFont = new Font(decodeString(13196, 12291), Font.BOLD, 12);
                    linumFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    fillrFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    if (!busy) {
                        break otherStyles;
                    }
                }
                matchFont = dalsalioComp.dalsalioMatchfont;
                deleteFont = dalsalioComp.dalsalioDeletfont;
                insertFont = dalsalioComp.dalsalioInserfont;
                linumFont = dalsalioComp.dalsalioLinumfont;
                fillrFont = dalsalioComp.dalsalioFillrfont;
                if (!busy) {
                    break otherStyles;
                }
            }
            if (themeName.equals(decodeString(13220, 6548))) {
                matchBackgroundColor = new Color(0, 20, 0);
                matchColor = new Color(180, 230, 180);
                deleteBackgroundColor = new Color(0, 20, 0);
                deleteColor = new Color(50, 100, 0);
                insertBackgroundColor = new Color(0, 20, 0);
                insertColor = new Color(0, 225, 0);
                changeBackgroundColor = new Color(0, 20, 0);
                selectColor = new Color(0, 20, 0);
                selectBackgroundColor = new Color(0, 225, 0);
                linumBackgroundColor = new Color(180, 230, 180);
                linumColor = new Color(0, 20, 0);
                fillrBackgroundColor = new Color(200, 240, 200);
                fillrColor = new Color(0, 20, 0);
                if (defaultsCheckBox.isSelected()) {
                    matchFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    deleteFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    insertFont = new Font(decodeString(13196, 12291), Font.BOLD, 12);
                    linumFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    fillrFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    if (!busy) {
                        break otherStyles;
                    }
                }
                matchFont = dalsalioComp.dalsalioMatchfont;
                deleteFont = dalsalioComp.dalsalioDeletfont;
                insertFont = dalsalioComp.dalsalioInserfont;
                linumFont = dalsalioComp.dalsalioLinumfont;
                fillrFont = dalsalioComp.dalsalioFillrfont;
                if (!busy) {
                    break otherStyles;
                }
            }
            if (themeName.equals(decodeString(13224, -6788))) {
                matchBackgroundColor = new Color(21, 14, 0);
                matchColor = new Color(205, 180, 77);
                deleteBackgroundColor = new Color(21, 14, 0);
                deleteColor = new Color(155, 100, 0);
                insertBackgroundColor = new Color(21, 14, 0);
                insertColor = new Color(255, 128, 0);
                changeBackgroundColor = new Color(21, 14, 0);
                selectColor = new Color(21, 14, 0);
                selectBackgroundColor = new Color(255, 128, 0);
                linumBackgroundColor = new Color(205, 180, 77);
                linumColor = new Color(21, 14, 0);
                fillrBackgroundColor = new Color(215, 190, 87);
                fillrColor = new Color(21, 14, 0);
                if (defaultsCheckBox.isSelected()) {
                    matchFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    deleteFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    insertFont = new Font(decodeString(13196, 12291), Font.BOLD, 12);
                    linumFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    fillrFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    if (!busy) {
                        break otherStyles;
                    }
                }
                matchFont = dalsalioComp.dalsalioMatchfont;
                deleteFont = dalsalioComp.dalsalioDeletfont;
                insertFont = dalsalioComp.dalsalioInserfont;
                linumFont = dalsalioComp.dalsalioLinumfont;
                fillrFont = dalsalioComp.dalsalioFillrfont;
                if (!busy) {
                    break otherStyles;
                }
            }
            if (themeName.equals(decodeString(13211, -8477))) {
                matchBackgroundColor = new Color(255, 255, 255);
                matchColor = new Color(105, 105, 105);
                deleteBackgroundColor = new Color(255, 255, 255);
                deleteColor = new Color(200, 150, 150);
                insertBackgroundColor = new Color(255, 255, 255);
                insertColor = new Color(0, 0, 0);
                changeBackgroundColor = new Color(255, 255, 255);
                selectColor = new Color(255, 255, 255);
                selectBackgroundColor = new Color(0, 0, 0);
                linumBackgroundColor = new Color(105, 105, 105);
                linumColor = new Color(255, 255, 255);
                fillrBackgroundColor = new Color(231, 232, 233);
                fillrColor = new Color(97, 98, 99);
                if (defaultsCheckBox.isSelected()) {
                    matchFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    deleteFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    insertFont = new Font(decodeString(13196, 12291), Font.BOLD, 12);
                    linumFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    fillrFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    if (!busy) {
                        break otherStyles;
                    }
                }
                matchFont = dalsalioComp.dalsalioMatchfont;
                deleteFont = dalsalioComp.dalsalioDeletfont;
                insertFont = dalsalioComp.dalsalioInserfont;
                linumFont = dalsalioComp.dalsalioLinumfont;
                fillrFont = dalsalioComp.dalsalioFillrfont;
                if (!busy) {
                    break otherStyles;
                }
            }
            if (themeName.equals(decodeString(13222, -12049))) {
                matchBackgroundColor = new Color(0, 0, 0);
                matchColor = new Color(151, 151, 151);
                deleteBackgroundColor = new Color(96, 88, 88);
                deleteColor = new Color(75, 0, 0);
                insertBackgroundColor = new Color(88, 96, 88);
                insertColor = new Color(0, 75, 0);
                changeBackgroundColor = new Color(255, 255, 255);
                selectColor = new Color(255, 255, 255);
                selectBackgroundColor = new Color(0, 0, 0);
                linumBackgroundColor = new Color(105, 105, 105);
                linumColor = new Color(255, 255, 255);
                fillrBackgroundColor = new Color(231, 232, 233);
                fillrColor = new Color(97, 98, 99);
                if (defaultsCheckBox.isSelected()) {
                    matchFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    deleteFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    insertFont = new Font(decodeString(13196, 12291), Font.BOLD, 12);
                    linumFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    fillrFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    if (!busy) {
                        break otherStyles;
                    }
                }
                matchFont = dalsalioComp.dalsalioMatchfont;
                deleteFont = dalsalioComp.dalsalioDeletfont;
                insertFont = dalsalioComp.dalsalioInserfont;
                linumFont = dalsalioComp.dalsalioLinumfont;
                fillrFont = dalsalioComp.dalsalioFillrfont;
                if (!busy) {
                    break otherStyles;
                }
            }
            if (themeName.equals(decodeString(13226, 14836))) {
                matchBackgroundColor = new Color(0, 0, 0);
                matchColor = new Color(155, 155, 155);
                deleteBackgroundColor = new Color(0, 0, 0);
                deleteColor = new Color(255, 0, 0);
                insertColor = new Color(0, 255, 0);
                insertBackgroundColor = new Color(0, 0, 0);
                changeBackgroundColor = new Color(0, 0, 0);
                selectColor = new Color(0, 0, 0);
                selectBackgroundColor = new Color(0, 255, 0);
                linumBackgroundColor = new Color(155, 155, 155);
                linumColor = new Color(0, 0, 0);
                fillrBackgroundColor = new Color(231, 232, 233);
                fillrColor = new Color(97, 98, 99);
                if (defaultsCheckBox.isSelected()) {
                    matchFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    deleteFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    insertFont = new Font(decodeString(13196, 12291), Font.BOLD, 12);
                    linumFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    fillrFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    if (!busy) {
                        break otherStyles;
                    }
                }
                matchFont = dalsalioComp.dalsalioMatchfont;
                deleteFont = dalsalioComp.dalsalioDeletfont;
                insertFont = dalsalioComp.dalsalioInserfont;
                linumFont = dalsalioComp.dalsalioLinumfont;
                fillrFont = dalsalioComp.dalsalioFillrfont;
                if (!busy) {
                    break otherStyles;
                }
            }
            if (themeName.equals(decodeString(13233, -21483))) {
                matchBackgroundColor = new Color(200, 190, 180);
                matchColor = new Color(125, 100, 100);
                deleteBackgroundColor = new Color(200, 190, 180);
                deleteColor = new Color(130, 25, 25);
                insertBackgroundColor = new Color(200, 190, 180);
                insertColor = new Color(75, 80, 25);
                changeBackgroundColor = new Color(200, 190, 180);
                selectColor = new Color(200, 190, 180);
                selectBackgroundColor = new Color(75, 80, 25);
                linumBackgroundColor = new Color(125, 100, 100);
                linumColor = new Color(200, 190, 180);
                fillrBackgroundColor = new Color(231, 232, 233);
                fillrColor = new Color(97, 98, 99);
                if (defaultsCheckBox.isSelected()) {
                    matchFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    deleteFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    insertFont = new Font(decodeString(13196, 12291), Font.BOLD, 12);
                    linumFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    fillrFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    if (!busy) {
                        break otherStyles;
                    }
                }
                matchFont = dalsalioComp.dalsalioMatchfont;
                deleteFont = dalsalioComp.dalsalioDeletfont;
                insertFont = dalsalioComp.dalsalioInserfont;
                linumFont = dalsalioComp.dalsalioLinumfont;
                fillrFont = dalsalioComp.dalsalioFillrfont;
                if (!busy) {
                    break otherStyles;
                }
            }
            if (themeName.equals(decodeString(13201, -6678))) {
                matchBackgroundColor = new Color(180, 255, 245);
                matchColor = new Color(125, 175, 175);
                deleteBackgroundColor = new Color(180, 255, 245);
                deleteColor = new Color(180, 50, 125);
                insertBackgroundColor = new Color(180, 255, 245);
                insertColor = new Color(25, 180, 125);
                changeBackgroundColor = new Color(180, 255, 245);
                selectColor = new Color(180, 255, 245);
                selectBackgroundColor = new Color(25, 180, 125);
                linumBackgroundColor = new Color(125, 175, 175);
                linumColor = new Color(180, 255, 245);
                fillrBackgroundColor = new Color(231, 232, 233);
                fillrColor = new Color(97, 98, 99);
                if (defaultsCheckBox.isSelected()) {
                    matchFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    deleteFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    insertFont = new Font(decodeString(13196, 12291), Font.BOLD, 12);
                    linumFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    fillrFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    if (!busy) {
                        break otherStyles;
                    }
                }
                matchFont = dalsalioComp.dalsalioMatchfont;
                deleteFont = dalsalioComp.dalsalioDeletfont;
                insertFont = dalsalioComp.dalsalioInserfont;
                linumFont = dalsalioComp.dalsalioLinumfont;
                fillrFont = dalsalioComp.dalsalioFillrfont;
                if (!busy) {
                    break otherStyles;
                }
            }
            if (themeName.equals(decodeString(13219, 20610))) {
                matchBackgroundColor = new Color(129, 180, 135);
                matchColor = new Color(255, 255, 255);
                deleteBackgroundColor = new Color(129, 180, 135);
                deleteColor = new Color(255, 0, 0);
                insertBackgroundColor = new Color(129, 180, 135);
                insertColor = new Color(75, 230, 75);
                changeBackgroundColor = new Color(129, 180, 135);
                selectColor = new Color(129, 180, 135);
                selectBackgroundColor = new Color(75, 230, 75);
                linumBackgroundColor = new Color(255, 255, 255);
                linumColor = new Color(129, 180, 135);
                fillrBackgroundColor = new Color(231, 232, 233);
                fillrColor = new Color(97, 98, 99);
                if (defaultsCheckBox.isSelected()) {
                    matchFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    deleteFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    insertFont = new Font(decodeString(13196, 12291), Font.BOLD, 12);
                    linumFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    fillrFont = new Font(decodeString(13196, 12291), Font.PLAIN, 12);
                    if (!busy) {
                        break otherStyles;
                    }
                }
                matchFont = dalsalioComp.dalsalioMatchfont;
                deleteFont = dalsalioComp.dalsalioDeletfont;
                insertFont = dalsalioComp.dalsalioInserfont;
                linumFont = dalsalioComp.dalsalioLinumfont;
                fillrFont = dalsalioComp.dalsalioFillrfont;
                if (!busy) {
                    break otherStyles;
                }
            }
            if (themeName.equals(decodeString(13223, 13080))) {
                matchBackgroundColor = new Color(255, 204, 204);
                matchColor = new Color(102, 102, 255);
                deleteBackgroundColor = new Color(255, 204, 204);
                deleteColor = new Color(230, 75, 50);
                insertBackgroundColor = new Color(255, 204, 204);
                insertColor = new Color(75, 180, 75);
                changeBackgroundColor = new Color(255, 204, 204);
                selectColor = new Color(255, 204, 204);
                selectBackgroundColor = new Color(75, 180, 75);
                linumBackgroundColor = new Color(102, 102, 255);
                linumColor = new Color(255, 204, 204);
                fillrBackgroundColor = new Color(231, 232, 233);
                fillrColor = new Color(97, 98, 99);
                if (defaultsCheckBox.isSelected()) {
                    matchFont = new Font(decodeString(13212, -2746), Font.PLAIN, 12);
                    deleteFont = new Font(decodeString(13207, 25257), Font.ITALIC, 12);
                    insertFont = new Font(decodeString(13204, 7662), Font.ITALIC + Font.BOLD, 12);
                    linumFont = new Font(decodeString(13197, -29522), Font.PLAIN, 12);
                    fillrFont = new Font(decodeString(13197, -29522), Font.PLAIN, 12);
                    if (!busy) {
                        break otherStyles;
                    }
                }
                matchFont = dalsalioComp.dalsalioMatchfont;
                deleteFont = dalsalioComp.dalsalioDeletfont;
                insertFont = dalsalioComp.dalsalioInserfont;
                linumFont = dalsalioComp.dalsalioLinumfont;
                fillrFont = dalsalioComp.dalsalioFillrfont;
            }
        }
        topLinumLeftField.setForeground(linumColor);
        topLinumLeftField.setBackground(linumBackgroundColor);
        topLinumLeftField.setFont(linumFont);
        topLinumLeftField.setText(ReBu.grbGet(decodeString(13239, 27295)));
        row3LinumRightField.setForeground(linumColor);
        row3LinumRightField.setBackground(linumBackgroundColor);
        row3LinumRightField.setFont(linumFont);
        row3LinumRightField.setText(ReBu.grbGet(decodeString(13246, 26642)));
        row3LinumLeftField.setForeground(linumColor);
        row3LinumLeftField.setBackground(linumBackgroundColor);
        row3LinumLeftField.setFont(linumFont);
        row3LinumLeftField.setText(ReBu.grbGet(decodeString(13286, -27971)));
        row2LinumLeftField.setForeground(linumColor);
        row2LinumLeftField.setBackground(linumBackgroundColor);
        row2LinumLeftField.setFont(linumFont);
        row2LinumLeftField.setText(ReBu.grbGet(decodeString(13247, 9940)));
        row2LinumRightField.setForeground(linumColor);
        row2LinumRightField.setBackground(linumBackgroundColor);
        row2LinumRightField.setFont(linumFont);
        row2LinumRightField.setText(ReBu.grbGet(decodeString(13229, -7194)));
        topLinumRightField.setForeground(linumColor);
        topLinumRightField.setBackground(linumBackgroundColor);
        topLinumRightField.setFont(linumFont);
        topLinumRightField.setText(ReBu.grbGet(decodeString(13195, 21212)));
        midLinumRightField.setForeground(linumColor);
        midLinumRightField.setBackground(linumBackgroundColor);
        midLinumRightField.setFont(linumFont);
        midLinumRightField.setText(ReBu.grbGet(decodeString(13245, -22415)));
        midLinumLeftField.setForeground(linumColor);
        midLinumLeftField.setBackground(linumBackgroundColor);
        midLinumLeftField.setFont(linumFont);
        midLinumLeftField.setText(ReBu.grbGet(decodeString(13225, -28405)));
        topMatchField.setForeground(matchColor);
        topMatchField.setBackground(matchBackgroundColor);
        topMatchField.setFont(matchFont);
        topMatchField.setText(ReBu.grbGet(decodeString(13188, -29460)));
        row3InsertField.setForeground(insertColor);
        row3InsertField.setBackground(insertBackgroundColor);
        row3InsertField.setFont(insertFont);
        row3InsertField.setText(ReBu.grbGet(decodeString(13244, -31009)));
        row3SampleField.setForeground(fillrColor);
        row3SampleField.setBackground(fillrBackgroundColor);
        row3SampleField.setFont(insertFont);
        row3SampleField.setText(" ");
        lowDeleteField.setForeground(deleteColor);
        lowDeleteField.setBackground(deleteBackgroundColor);
        lowDeleteField.setFont(deleteFont);
        lowDeleteField.setText(ReBu.grbGet(decodeString(13218, -23101)));
        row2SampleField.setForeground(fillrColor);
        row2SampleField.setBackground(fillrBackgroundColor);
        row2SampleField.setFont(insertFont);
        row2SampleField.setText(" ");
        topSelectField.setForeground(selectColor);
        topSelectField.setBackground(selectBackgroundColor);
        topSelectField.setFont(matchFont);
        topSelectField.setText(ReBu.grbGet(decodeString(13200, 7328)));
        midInsertField.setForeground(insertColor);
        midInsertField.setBackground(changeBackgroundColor);
        midInsertField.setFont(insertFont);
        midInsertField.setText(ReBu.grbGet(decodeString(13236, -12484)));
        midDeleteField.setForeground(deleteColor);
        midDeleteField.setBackground(changeBackgroundColor);
        midDeleteField.setFont(deleteFont);
        midDeleteField.setText(ReBu.grbGet(decodeString(13190, -29904)));
        row4LinumField.setForeground(linumColor);
        row4LinumField.setBackground(linumBackgroundColor);
        row4LinumField.setFont(linumFont);
        row4LinumField.setText(ReBu.grbGet(decodeString(13214, -17505)));
        row4FillrField.setForeground(fillrColor);
        row4FillrField.setBackground(fillrBackgroundColor);
        row4FillrField.setFont(fillrFont);
        row4FillrField.setText(ReBu.grbGet(decodeString(13227, -15829)));
    }

    private static String decodeString(int n, int k) {
        int index = (n ^ 13223) & 0xffff;
        if (decodedStrings[index] != null) {
            return decodedStrings[index];
        }
        char[] ca = encodedStrings[index].toCharArray();
        int dk;
        // the first character selects the base key
        dk = ca[0] & 0xff;

        switch (dk) {
        case 0: dk = 80; break;
        case 1: dk = 34; break;
        case 2: dk = 195; break;
        case 3: dk = 10; break;
        case 4: dk = 245; break;
        case 5: dk = 252; break;
        case 6: dk = 142; break;
        case 7: dk = 145; break;
        case 8: dk = 227; break;
        case 9: dk = 85; break;
        case 10: dk = 134; break;
        case 11: dk = 180; break;
        case 12: dk = 33; break;
        case 13: dk = 139; break;
        case 14: dk = 240; break;
        case 15: dk = 174; break;
        case 16: dk = 188; break;
        case 17: dk = 58; break;
        case 18: dk = 156; break;
        case 19: dk = 243; break;
        case 20: dk = 249; break;
        case 21: dk = 38; break;
        case 22: dk = 144; break;
        case 23: dk = 92; break;
        case 24: dk = 149; break;
        case 25: dk = 42; break;
        case 26: dk = 83; break;
        case 27: dk = 225; break;
        case 28: dk = 11; break;
        case 29: dk = 70; break;
        case 30: dk = 111; break;
        case 31: dk = 137; break;
        case 32: dk = 115; break;
        case 33: dk = 39; break;
        case 34: dk = 103; break;
        case 35: dk = 253; break;
        case 36: dk = 181; break;
        case 37: dk = 124; break;
        case 38: dk = 248; break;
        case 39: dk = 207; break;
        case 40: dk = 226; break;
        case 41: dk = 162; break;
        case 42: dk = 199; break;
        case 43: dk = 15; break;
        case 44: dk = 56; break;
        case 45: dk = 1; break;
        case 46: dk = 140; break;
        case 47: dk = 235; break;
        case 48: dk = 205; break;
        case 49: dk = 125; break;
        case 50: dk = 233; break;
        case 51: dk = 172; break;
        case 52: dk = 74; break;
        case 53: dk = 217; break;
        case 54: dk = 208; break;
        case 55: dk = 77; break;
        case 56: dk = 193; break;
        case 57: dk = 81; break;
        case 58: dk = 211; break;
        case 59: dk = 36; break;
        case 60: dk = 238; break;
        case 61: dk = 135; break;
        case 62: dk = 221; break;
        case 63: dk = 14; break;
        case 64: dk = 98; break;
        case 65: dk = 159; break;
        case 66: dk = 122; break;
        case 67: dk = 146; break;
        case 68: dk = 101; break;
        case 69: dk = 105; break;
        case 70: dk = 60; break;
        case 71: dk = 239; break;
        case 72: dk = 254; break;
        case 73: dk = 161; break;
        case 74: dk = 154; break;
        case 75: dk = 114; break;
        case 76: dk = 97; break;
        case 77: dk = 32; break;
        case 78: dk = 133; break;
        case 79: dk = 99; break;
        case 80: dk = 189; break;
        case 81: dk = 182; break;
        case 82: dk = 104; break;
        case 83: dk = 4; break;
        case 84: dk = 109; break;
        case 85: dk = 158; break;
        case 86: dk = 148; break;
        case 87: dk = 69; break;
        case 88: dk = 30; break;
        case 89: dk = 229; break;
        case 90: dk = 95; break;
        case 91: dk = 87; break;
        case 92: dk = 160; break;
        case 93: dk = 79; break;
        case 94: dk = 96; break;
        case 95: dk = 41; break;
        case 96: dk = 126; break;
        case 97: dk = 100; break;
        case 98: dk = 61; break;
        case 99: dk = 169; break;
        case 100: dk = 138; break;
        case 101: dk = 40; break;
        case 102: dk = 13; break;
        case 103: dk = 250; break;
        case 104: dk = 202; break;
        case 105: dk = 22; break;
        case 106: dk = 231; break;
        case 107: dk = 187; break;
        case 108: dk = 213; break;
        case 109: dk = 200; break;
        case 110: dk = 88; break;
        case 111: dk = 194; break;
        case 112: dk = 28; break;
        case 113: dk = 123; break;
        case 114: dk = 48; break;
        case 115: dk = 204; break;
        case 116: dk = 206; break;
        case 117: dk = 170; break;
        case 118: dk = 12; break;
        case 119: dk = 218; break;
        case 120: dk = 18; break;
        case 121: dk = 37; break;
        case 122: dk = 151; break;
        case 123: dk = 224; break;
        case 124: dk = 66; break;
        case 125: dk = 0; break;
        case 126: dk = 236; break;
        case 127: dk = 89; break;
        case 128: dk = 244; break;
        case 129: dk = 230; break;
        case 130: dk = 175; break;
        case 131: dk = 5; break;
        case 132: dk = 136; break;
        case 133: dk = 214; break;
        case 134: dk = 118; break;
        case 135: dk = 198; break;
        case 136: dk = 3; break;
        case 137: dk = 246; break;
        case 138: dk = 119; break;
        case 139: dk = 25; break;
        case 140: dk = 255; break;
        case 141: dk = 120; break;
        case 142: dk = 209; break;
        case 143: dk = 59; break;
        case 144: dk = 197; break;
        case 145: dk = 72; break;
        case 146: dk = 65; break;
        case 147: dk = 63; break;
        case 148: dk = 237; break;
        case 149: dk = 153; break;
        case 150: dk = 116; break;
        case 151: dk = 54; break;
        case 152: dk = 131; break;
        case 153: dk = 82; break;
        case 154: dk = 167; break;
        case 155: dk = 67; break;
        case 156: dk = 26; break;
        case 157: dk = 176; break;
        case 158: dk = 192; break;
        case 159: dk = 75; break;
        case 160: dk = 247; break;
        case 161: dk = 190; break;
        case 162: dk = 76; break;
        case 163: dk = 47; break;
        case 164: dk = 53; break;
        case 165: dk = 183; break;
        case 166: dk = 179; break;
        case 167: dk = 251; break;
        case 168: dk = 44; break;
        case 169: dk = 55; break;
        case 170: dk = 93; break;
        case 171: dk = 102; break;
        case 172: dk = 2; break;
        case 173: dk = 107; break;
        case 174: dk = 27; break;
        case 175: dk = 94; break;
        case 176: dk = 228; break;
        case 177: dk = 128; break;
        case 178: dk = 166; break;
        case 179: dk = 171; break;
        case 180: dk = 121; break;
        case 181: dk = 43; break;
        case 182: dk = 106; break;
        case 183: dk = 127; break;
        case 184: dk = 9; break;
        case 185: dk = 215; break;
        case 186: dk = 117; break;
        case 187: dk = 35; break;
        case 188: dk = 222; break;
        case 189: dk = 23; break;
        case 190: dk = 21; break;
        case 191: dk = 147; break;
        case 192: dk = 223; break;
        case 193: dk = 108; break;
        case 194: dk = 216; break;
        case 195: dk = 203; break;
        case 196: dk = 52; break;
        case 197: dk = 152; break;
        case 198: dk = 210; break;
        case 199: dk = 241; break;
        case 200: dk = 84; break;
        case 201: dk = 31; break;
        case 202: dk = 143; break;
        case 203: dk = 168; break;
        case 204: dk = 130; break;
        case 205: dk = 24; break;
        case 206: dk = 7; break;
        case 207: dk = 68; break;
        case 208: dk = 86; break;
        case 209: dk = 163; break;
        case 210: dk = 220; break;
        case 211: dk = 110; break;
        case 212: dk = 91; break;
        case 213: dk = 184; break;
        case 214: dk = 177; break;
        case 215: dk = 155; break;
        case 216: dk = 232; break;
        case 217: dk = 49; break;
        case 218: dk = 51; break;
        case 219: dk = 20; break;
        case 220: dk = 62; break;
        case 221: dk = 150; break;
        case 222: dk = 17; break;
        case 223: dk = 113; break;
        case 224: dk = 141; break;
        case 225: dk = 173; break;
        case 226: dk = 186; break;
        case 227: dk = 6; break;
        case 228: dk = 242; break;
        case 229: dk = 90; break;
        case 230: dk = 157; break;
        case 231: dk = 64; break;
        case 232: dk = 164; break;
        case 233: dk = 50; break;
        case 234: dk = 8; break;
        case 235: dk = 196; break;
        case 236: dk = 45; break;
        case 237: dk = 219; break;
        case 238: dk = 78; break;
        case 239: dk = 165; break;
        case 240: dk = 29; break;
        case 241: dk = 201; break;
        case 242: dk = 112; break;
        case 243: dk = 212; break;
        case 244: dk = 129; break;
        case 245: dk = 234; break;
        case 246: dk = 46; break;
        case 247: dk = 132; break;
        case 248: dk = 73; break;
        case 249: dk = 178; break;
        case 250: dk = 191; break;
        case 251: dk = 71; break;
        case 252: dk = 57; break;
        case 253: dk = 19; break;
        case 254: dk = 16; break;
        case 255: dk = 185; break;
        }

        // even and odd positions use separate rolling keys derived from k
        int dk0 = (k & 0xff) - dk;
        if (dk0 < 0) {
            dk0 += 256;
        }
        int dk1 = ((k & 0xffff) >>> 8) - dk;
        if (dk1 < 0) {
            dk1 += 256;
        }
        for (int i = 0; i < ca.length; i++) {
            if (i % 2 == 0) {
                ca[i] ^= dk0;
                dk0 = ((dk0 >>> 3 | dk0 << 5) ^ ca[i]) & 0xff;
            } else {
                ca[i] ^= dk1;
                dk1 = ((dk1 >>> 3 | dk1 << 5) ^ ca[i]) & 0xff;
            }
        }
        String s = new String(ca).intern();
        decodedStrings[index] = s;
        return decodedStrings[index];
    }

    static {
        String[] strings = new String[68];
        int count = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '\u0004';
        int position = -1;
        // the packed text holds length-prefixed chunks, each xored with a key and a seven-step mask
        outer:
        while (true) {
            int key = 108;
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charIndex = 0;
                do {
                    int mask;
                    switch (charIndex % 7) {
                    case 0: mask = 47; break;
                    case 1: mask = 28; break;
                    case 2: mask = 38; break;
                    case 3: mask = 3; break;
                    case 4: mask = 46; break;
                    case 5: mask = 37; break;
                    default: mask = 127; break;
                    }
                    chars[charIndex] = (char) (chars[charIndex] ^ (key ^ mask));
                    charIndex++;
                } while (charIndex < chars.length);
                String decoded = new String(chars).intern();
                switch (stage) {
                case 0:
                    strings[count++] = decoded;
                    if ((position += chunkLength) < length) {
                        chunkLength = packed.charAt(position);
                        break;
                    }
                    encodedStrings = strings;
                    decodedStrings = new String[68];
                    break outer;
                default:
                    strings[count++] = decoded;
                    if ((position += chunkLength) < length) {
                        chunkLength = packed.charAt(position);
                        continue outer;
                    }
                    packed = "";
                    length = "".length();
                    chunkLength = '\b';
                    position = -1;
                    break;
                }
                key = 110;
                position++;
                chunk = packed.substring(position, position + chunkLength);
                stage = 0;
            }
        }
    }
}
